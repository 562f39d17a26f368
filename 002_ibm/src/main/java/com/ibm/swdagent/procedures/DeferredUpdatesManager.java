package com.ibm.swdagent.procedures;

import com.ibm.swdagent.beans.Update;
import com.ibm.swdagent.beans.UpdateStatus;
import com.ibm.swdagent.engine.Database;
import com.ibm.swdagent.engine.Engine;
import com.ibm.swdagent.engine.UpdateNotFoundException;
import com.ibm.swdagent.gur.LevelVersionParser;
import com.ibm.swdagent.log.Log;
import com.ibm.swdagent.sdk.SdkSettings;

import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Reconciles updates stored as DEFERRED against the list fetched by GUR, deciding which deferred
 * entries stay visible and which become NOT_SUPPORTED.
 */
public class DeferredUpdatesManager {

	private Logger logger=Log.getLogger("ENGINE_LOGGER");

	
	/**
	 * Receives a update array from GUR as pick list before being analyzed to check
	 * if they have already been installed and/or skipped. If an update is found 
	 * as already DEFERRED, we will add it to the update list and thus showing it to user
	 * @param updatesList updates fetched by GUR
	 * @return the pick list, with supported deferred updates replacing their incoming counterparts
	 */
	public Update[] manageDeferredPackages(Update[] updatesList) {
		
		Database db = Engine.getInstance().getDatabase();
		//Search in DB the updates with DEFERRED status
		Update[] deferredUpdates = db.getUpdatesWithStatus(UpdateStatus.DEFERRED);
		//Create an empty vector to ADD / REMOVE updates
		Vector returnList = new Vector();
		//Move the incoming updatesList to the vector so operations can be done easily
		for (int i = 0; i < updatesList.length; i++) {
			returnList.add(updatesList[i]);
		}
		//For each of the deferred updates, check if they are supported
		for (int i = 0; i < deferredUpdates.length; i++) {
			// A deferred update counts as supported only when an incoming entry with the same id
			// has status CREATED; otherwise it is marked NOT_SUPPORTED below.
			if (isUpdateSupported(deferredUpdates[i], updatesList)) {
				//Updates will be shown
				logger.log(Level.INFO,"The update " + deferredUpdates[i].getId() + " is still supported");
				//Check if the incoming deferred update is OLDER than the one already fetched
				if(isUpdateAtLowLevel(deferredUpdates[i], updatesList)) {
					//The deferred update must no be shown anymore, set its status to NOT_SUPPORTED
					try {
						logger.warning("The update " + deferredUpdates[i].getId() + " is at low level, we will change its status to Not Supported");
						db.changeStatus(deferredUpdates[i], UpdateStatus.NOT_SUPPORTED);
					} catch (UpdateNotFoundException e) {
						logger.severe("The update " + deferredUpdates[i].getId() + " was not found in the database " + e.getMessage());
						e.printStackTrace();
					}
				} else {
					// Reached either when the deferred level is not lower, or when no incoming
					// entry matches both id and name.
					logger.info("The update " + deferredUpdates[i] + " will be added to the pickList");
					//This is the case in which the incoming update has a higher level,
					//then we need to replace this level with the retrieved deferred one
					//Get position of the update in the incoming list
					int pos = getPositionInVector(deferredUpdates[i], returnList);
					// Matching here is by id only, so the first entry with that id is replaced
					// even if its name differs.
					if (pos > -1) {
						//Remove the incoming update and add the deferred
						returnList.remove(pos);
						// The deferred update is appended at the end, so the pick list order
						// changes for replaced entries.
						returnList.add(deferredUpdates[i]);
					} else {
						//Not expected: the update was matched by id in updatesList,
						//so in theory it MUST be there.
						logger.severe("The update " + deferredUpdates[i] + " has not been added to the picklist");
					}
				}
			} else {
				//Updates deferred wont be shown
				try {
					logger.warning("The update " + deferredUpdates[i].getId() + " will change its status to Not Supported");
					db.changeStatus(deferredUpdates[i], UpdateStatus.NOT_SUPPORTED);
				} catch (UpdateNotFoundException e) {
					logger.severe("The update " + deferredUpdates[i].getId() + " was not found in the database " + e.getMessage());
					e.printStackTrace();
				}
			}
		}
		
		// Copies back into an array; the result holds the incoming entries minus replaced ones
		// plus the appended deferred ones, so its size equals the input size.
		Update[] returnArray = new Update[returnList.size()];
		for (int i = 0; i < returnList.size(); i++) {
			returnArray[i] = (Update) returnList.get(i);
		}
		return returnArray;
	}


	/**
	 * @param reviewedUpdate The deferred update that is going to be analyzed
	 * @param updateList Array resulted from GUR 
	 * @return true if an update with the same id in the GUR candidates has
	 * status CREATED, false otherwise
	 */
	private boolean isUpdateSupported(Update reviewedUpdate, Update[] updateList){
		for (int i = 0; i < updateList.length; i++) {
			// Only the first matching id with status CREATED decides; later entries with the same
			// id are checked only if earlier ones were not CREATED.
			if (reviewedUpdate.getId().equals(updateList[i].getId())) {
				System.out.println("Drinnen -> " + updateList[i].getStatus());
				if (updateList[i].getStatus().equals(UpdateStatus.CREATED)) {
					System.out.println("true will be returned");
					return true;
				}
			}
		}
		logger.log(Level.SEVERE,"The update " + reviewedUpdate.getId() + " is NOT supported");
		return false;
	}
	
	/**
	 * @param reviewedUpdate Deferred update under analysis
	 * @param updateList Resulting array from GUR
	 * @return true if the Deferred update is OLDER that the corresponding 
	 * fetched update by GUR, false otherwise
	 */
	private boolean isUpdateAtLowLevel(Update reviewedUpdate, Update[] updateList) {
		for (int i = 0; i < updateList.length; i++) {
			// Both id and update name must match; the first such entry decides the result, and
			// later duplicates are ignored.
			if (reviewedUpdate.getId().equals(updateList[i].getId()) && reviewedUpdate.getUpdateName().equals(updateList[i].getUpdateName())) {
				//Check if the version of the deferred one is smaller that the would be shown one
				//Check with ^ matcher					
				if (!LevelVersionParser.parseVersion("^" + reviewedUpdate.getUpdateVersion(),updateList[i].getUpdateVersion()) && !LevelVersionParser.parseVersion(reviewedUpdate.getUpdateVersion(),updateList[i].getUpdateVersion())) {
					//The update with DEFERRED has an OLDER level, therefore its status must
					//be changed to NOT_SUPPORTED
					logger.log(Level.SEVERE,"The reviewed update " + reviewedUpdate.getId() + " is at a LOWER level, the status must be changed to NOT_SUPPORTED" );
					// Lower means neither the caret-prefixed version check nor the plain version
					// check accepted the deferred version against the incoming one.
					return true;
				}
				logger.log(Level.INFO,"The reviewed update " + reviewedUpdate + " is at a NORMAL level");
				return false;
			}
		}
		// With no entry matching both id and name, the deferred update is treated as not lower and
		// therefore kept.
		return false;
	}
	
	/**
	 * Finds the position of the update with the same id as the deferred one.
	 * @param deferredUpdate the deferred update to look for
	 * @param list the updates to search
	 * @return the index of the matching update, or -1 if there is none
	 */
	private int getPositionInVector(Update deferredUpdate, Vector list) {
		for (int i = 0; i < list.size(); i++) {
			if (deferredUpdate.getId().equals(((Update)list.elementAt(i)).getId())) {
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * Test harness: seeds the database, then runs the reconciliation on every stored update and
	 * prints the pick list.
	 */
	public static void main(String[] args) {
		Engine.createInstance(new SdkSettings());
		//Fill database with test values
		Database db = Engine.getInstance().getDatabase();
		//Insert updates
		generateUpdates(db);
		//Show inserted updates
		Update[] updates = db.getAllUpdates(true);
		System.out.println("Printing all updates from DB");
		for (int i = 0; i < updates.length; i++) {
			System.out.println(updates[i].getId() + " " + updates[i].getStatus());
		}
		System.out.println("Printing all deferred updates from DB");
		Update[] deferredUpdates = db.getUpdatesWithStatus(UpdateStatus.DEFERRED);
		for (int i = 0; i <  deferredUpdates.length; i++) {
			System.out.println(deferredUpdates[i].getId() + " " + deferredUpdates[i].getStatus());
		}
		DeferredUpdatesManager dum = new DeferredUpdatesManager();
		Update[] pickList = dum.manageDeferredPackages(updates);

		System.out.println("\nThe pick list then is \n");
		for (int i = 0; i < pickList.length; i++) {
			System.out.println(pickList[i].getId() + " " + pickList[i].getStatus());
		}
	}
	
	
	private static void generateUpdates(Database db) {
		for (int i = 0; i < 10; i++) {
			Update tempUpdate = new Update();
			tempUpdate.setStatus(UpdateStatus.CREATED);
			tempUpdate.setId("abc_0"+i);
			tempUpdate.setUpdateName("myUpdate0"+i);
			// Versions follow the pattern i + ".00" + i; for i = 3 that gives "3.003".
			tempUpdate.setUpdateVersion(i+".00"+i);
			db.insertUpdate(tempUpdate);
			// Even indices 0, 2, 4, 6 and 8 are moved to DEFERRED, giving five deferred updates.
			if (i % 2 == 0) {
				try {
					System.out.println(tempUpdate.getId()+ " sera diferido");
					db.changeStatus(tempUpdate,UpdateStatus.DEFERRED);
				} catch (UpdateNotFoundException e) {
					e.printStackTrace();
				}
			}
		}
		// A second CREATED copy is inserted only for ids abc_00, abc_02 and abc_04, so only those
		// deferred ids also have a CREATED entry in the list.
		for (int i = 0; i < 10; i+=2) {
			Update tempUpdate = new Update();
			tempUpdate.setStatus(UpdateStatus.CREATED);
			tempUpdate.setId("abc_0"+i);
			tempUpdate.setUpdateName("myUpdate0"+i);
			tempUpdate.setUpdateVersion(i+".00"+i);
			if (i == 0)
				db.insertUpdate(tempUpdate);
			if (i == 2)
				db.insertUpdate(tempUpdate);
			if (i == 4)
				db.insertUpdate(tempUpdate);
			}
	}

}
