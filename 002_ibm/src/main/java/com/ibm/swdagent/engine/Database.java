package com.ibm.swdagent.engine;

import com.ibm.swdagent.beans.FileToDownloadInfo;
import com.ibm.swdagent.beans.Update;
import com.ibm.swdagent.beans.UpdateStatus;
import com.ibm.swdagent.egather.EgatherManager;
import com.ibm.swdagent.gur.GUR2;
import com.ibm.swdagent.log.Log;
import com.ibm.swdagent.procedures.UpdateBeanManager;
import com.ibm.swdagent.settings.ElementNamesAndValues;
import com.ibm.swdagent.settings.XmlPropertiesManager;
import com.ibm.swdagent.util.DeferTimeManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Keeps updates in two maps keyed by update id: temporary statuses (CREATED, CANDIDATE, PICK_LIST)
 * live only in the temporary map, every other status lives in the persistent map. Only registering
 * into the persistent map writes the file.
 */
public class Database {

	private File dbFile;

	private DataBaseData databaseData = new DataBaseData();

	private static Logger logger = Log.getLogger("DATABASE_LOGGER");

	/**
	 * DataBase class construct reads the database from the file and initilize it
	 *  
	 */
	public Database(File dbFile) {
		logger.info("Creating the Data Base instance");
		this.dbFile = dbFile;
		initializeDataBase();
	}
	
	/**
	 * saves the data base when the service stop is called
	 */
	public void shutDown(){
		// saves the data bases information
		save();		
	}

	/**
	 * execute all the tasks necessary to initializes the data base
	 */
	private void initializeDataBase() {
		// The steps must run in this order: loading replaces databaseData, so any earlier change
		// would be lost, and undefined updates must be resolved before the remaining ones are
		// deleted.
		logger.info("Loading the Data Base from file");
		loadDataBaseFromFile();

		// if the application is started then all the temporary updates must be
		// deleted
		cleanTemporaryUpdates();

		// check if all the defer updates expired and update the update status
		// accordingly
		expireDeferredUpdates();
		
		//updates with undfined status are analyzed, just at the beginning of the application
		updateUndefinedUpdates();
		
		//delete the ones with undefined status
		cleanUndefinedUpdates();

	}

	/**
	 * deletes all the updates with the status undefined 
	 *
	 */
	private void cleanUndefinedUpdates(){
		try {
			// Iterates the live key set so entries can be removed through the iterator; removing
			// through the map during the loop would throw a ConcurrentModificationException.
			// Removals here are not saved until the next persistent registration or shutDown.
			logger.info("Deleting the updates with undefined status");				
			Map map = databaseData.sessionUpdatesMap;
			// getting the update id as string
			Set skeys = map.keySet();
			Update tmpUpd = null;
			// Looping all the updates
			for (Iterator i = skeys.iterator(); i.hasNext();) {
				String sid = (String) i.next();
				tmpUpd = (Update) map.get(sid);
				if (tmpUpd.getStatus().equals(UpdateStatus.INSTALL_UNDEFINED)) {
					logger.info("Deleting the update: " + sid + " : " + tmpUpd);
					// remove from the map through the iterator
					i.remove();				
				}	
			}
		} catch (Exception e) {
			logger.log(Level.SEVERE,"Error while deleting the update with undefined status",e);
		}
	}
	
	/**
	 * search for the updates with undefined status, and changes the update status:
	 * installed if the install is detected, install failed otherwise
	 * 
	 */
	private void updateUndefinedUpdates(){
		try {
			logger.info("Updating updates with undefined status");
			//getting the update with undefined status, this is an existing updates here
			Update undefinedUpdates[] = getUpdatesWithStatus(UpdateStatus.INSTALL_UNDEFINED);			
			logger.info("The update with undefined status are: " + undefinedUpdates.length);
			if(undefinedUpdates.length==0){
				logger.info("There are no update with undfined status, leaving the process");
				return;				
			}			
			logger.info("running egather");		
			// creating the parser
			EgatherManager.invalidateEgatherParser();
			GUR2 gur = new GUR2();
			gur.setEGathererParser(EgatherManager.getEgather());				

			logger.info("processing the undefined updates");
			Update tmpUpd = null;
			for (int i = 0; i < undefinedUpdates.length; i++) {
				tmpUpd = undefinedUpdates[i];
				logger.info("Working with the update number: " + i + ", The update before the change is: " + tmpUpd);
				//loads the template					
				gur.setXmlDescriptor(GUR2.extractDocumentFormUpdate(tmpUpd));
				UpdateStatus tmpUpdStat;
				// A true detection result means the update is already present, so it counts as
				// installed; otherwise the earlier install attempt is treated as failed.
				if(gur.evaluateDetectInstall()){
					logger.info("The update is NOT APPLICABLE, change the status to Installed");
					tmpUpdStat = UpdateStatus.INSTALLED;
				}else{
					logger.info("The update is APPLICABLE, change the status to Install failed");
					tmpUpdStat = UpdateStatus.INSTALL_FAILED;					
				}					
				changeStatus(tmpUpd,tmpUpdStat);
				tmpUpd.setStatus(tmpUpdStat);
				logger.info("The update was successfully updated - The update after the change is: " + tmpUpd);
			}							
		}
		catch (Exception e) {			
			// One failing update aborts the rest of the loop; those left undefined are then
			// deleted by cleanUndefinedUpdates.
			logger.log(Level.SEVERE,"Error while updating the undefined updates",e);			
		}
		
	}

	/**
	 * load the database from the file
	 */
	private void loadDataBaseFromFile() {
		try {
			logger.info("Reading the Data Base from: " + dbFile);
			// Any failure, including a missing file on first run or an incompatible saved class,
			// keeps the empty DataBaseData created at field initialization. The stream is not
			// closed here.
			ObjectInputStream is = new ObjectInputStream(new FileInputStream(dbFile));
			databaseData = (DataBaseData) is.readObject();
			logger.info("Data Base successfully loaded from: " + dbFile);
		}
		catch (Exception e) {
			logger.info("Unable to load the Data Base, there is no problem, creating a new one. Error: " + e.getMessage());
		}
		logger.info("Data Base created");
		logger.info("Data Base information after reading from the file");
		displayDataBaseContents();
	}

	private void displayDataBaseContents() {
		logger.info("Persistente information : " + databaseData.sessionUpdatesMap);
		logger.info("Temporary information" + databaseData.tmpSessionUpdatesMap);
	}

	/**
	 * saves the information to the disk
	 *  
	 */
	private synchronized void save() {
		try {
			logger.info("Saving the Data Base file");
			ObjectOutputStream os = new ObjectOutputStream(new FileOutputStream(dbFile));
			os.writeObject(databaseData);
			os.close();
		}
		catch (IOException e) {
			logger.log(Level.SEVERE,"Unable to save the data base due to: ", e);
		}
	}

	private boolean isTemporaryUpdateStatus(UpdateStatus updStatus) {
		return updStatus.equals(UpdateStatus.CREATED) || updStatus.equals(UpdateStatus.CANDIDATE) || updStatus.equals(UpdateStatus.PICK_LIST);
	}

	private boolean isTemporaryUpdate(Update upd) {
		return isTemporaryUpdateStatus(upd.getStatus());
	}

	/**
	 * insert a new update into the date base
	 * 
	 * @param update
	 *            the update to insert
	 */
	public void insertUpdate(Update update) {
		logger.info("Inserting the Update " + update);
		//the update must be in a candidate status		
		if (!update.getStatus().equals(UpdateStatus.CANDIDATE)){
			// Inserting a non-candidate update is rejected, so every new entry starts in the
			// temporary map and is not written to disk.
			throw new IllegalArgumentException("Only Candidate status is allowed to insert in the DataBase");
		}
		//update the update information taken from the descriptor file
		logger.info("Update the descriptor update information");
		UpdateBeansUtilities.updateTheDescriptorInformation(update,logger);
		logger.info("Creating a copy of the update to insert, source : " + update);
		//creates a copy of the update to insert
		Update updcloned = (Update) update.clone();
		logger.info("Copy created of the update to insert, target: " + updcloned);
		logger.info("registering the update in the data base");
		//insert the new node
		registerUpdate(updcloned);		
	}

	/**
	 * remove the update from the persitance map and from the temporary map, the search is done on both maps
	 * @param update the update to delete
	 */
	private void removeUpdateFromAllDB(Update update){
		try {
			logger.info("Deleting from the DB the Update " + update);
			//gets the update from all DB
			Update updToDelete = getUpdateFromAllDB(update.getId());	

			// Picks the map from the stored copy's status, not the caller's, since the two may
			// differ.
			if (isTemporaryUpdate(updToDelete)) {
				logger.info("This is a temporary update, remove from the temporary list");	
				databaseData.tmpSessionUpdatesMap.remove(updToDelete.getId());
				
			} else {
				logger.info("This is a persistent update, remove from the persistent list");
				databaseData.sessionUpdatesMap.remove(updToDelete.getId());								
			}			
		}catch(Exception e){
			logger.log(Level.SEVERE,"Unable to delete the Update, because it does not exist in the DB",e);
		}
	}
	
	/**
	 * 
	 * @param id the update id to get
	 * @return the update asociasted to the id, if it is in the persistence or in the temporary files
	 * @throws UpdateNotFoundException if the update was not found in any of the DB
	 */
	public Update getUpdateFromAllDB(String id)	throws UpdateNotFoundException {
		Update upd = null;
		//after this try this is a persitant update
		try{
			upd = getUpdate(id,false);
		}catch(UpdateNotFoundException e){
			logger.info("Unable to find the Update in the persistence list, searching in the temporary");
			//if it does not appears in the persitance list then try to find in the temporary
			upd = getUpdate(id,true);
		}
        return upd;
	}
	
	/**
	 * 
	 * @param id the update id to get
	 * @return the update associated to the id
	 * @throws UpdateNotFoundException
	 */
	public Update getUpdate(String id) throws UpdateNotFoundException {
		return getUpdate(id, false);
	}

	public Update getUpdate(String id, boolean temporaryUpdate)	throws UpdateNotFoundException {
		logger.info("Looking for the Update: " + id);
		Map dbMap;
		if(temporaryUpdate){
			dbMap = databaseData.tmpSessionUpdatesMap;
		}else{
			dbMap = databaseData.sessionUpdatesMap;	
		}	
		if(!dbMap.containsKey(id)){
			logger.info("Unable to find the id : " + id + " using the temporary DB : " + temporaryUpdate + "The Data Base contents are : " + dbMap);
			throw new UpdateNotFoundException("Unable to find the Update: " + id);			
		}		
		Update upd = (Update) dbMap.get(id);
		logger.info("Returning the Update " + upd);
        // Callers always receive a clone; changes must go back through changeStatus or
        // insertUpdate to take effect.
        return (Update) upd.clone();
	}

	/**
	 * returns all the persistance Updates
	 * 
	 * @return all the updates
	 */
	public Update[] getAllUpdates() {
		return getAllUpdates(false);
	}

	public Update[] getAllUpdates(boolean temporary) {
		if (temporary) {
			// Values are copied into a set and cloned, so callers cannot change the maps through
			// the result; array order is unspecified.
			Set supds = new HashSet(databaseData.tmpSessionUpdatesMap.values());			
			return UpdateBeansUtilities.cloneSet(supds);
		}
		else {
			Set supds = new HashSet(databaseData.sessionUpdatesMap.values());
			return UpdateBeansUtilities.cloneSet(supds);
		}
	}

	/**
	 * set the time to deferred time
	 * 
	 * @param defupdate
	 */
	private void deferUpdate(Update defupdate) {
		// checks all the time zones with a -8 hours offset
		String[] ids = TimeZone.getAvailableIDs(-8 * 60 * 60 * 1000);
		if (ids.length == 0) {
			logger.log(Level.SEVERE,"There was not possible to get the available IDs");
		}
		SimpleTimeZone pdt = new SimpleTimeZone(-8 * 60 * 60 * 1000, ids[0]);
		// creates the deferred calendar
		Calendar deferredDate = new GregorianCalendar(pdt);
		// creates the current date
		Date currentDate = new Date();
		// set the calendar time
		deferredDate.setTime(currentDate);
		// set the time to the update
		defupdate.setDeferredDate(deferredDate);
		
		// Deferring forces the scheduler on, weekly with frequency 2, all search mode and notify
		// options, only when it was disabled, so existing user settings are left untouched.
		if(!XmlPropertiesManager.getUserSettingsManager().isSchedulerAbilityEnabled()){
			//change the value to enable the scheduler
	        XmlPropertiesManager.getUserSettingsManager().setSchedulerAbility(true);
	        XmlPropertiesManager.getUserSettingsManager().setSchedulerInterval(ElementNamesAndValues.WEEKLY);
	        XmlPropertiesManager.getUserSettingsManager().setSchedulerFrequency(2);
	        XmlPropertiesManager.getUserSettingsManager().setSchedulerSearchMode(ElementNamesAndValues.ALL);
	        XmlPropertiesManager.getUserSettingsManager().setSchedulerNotifyOptions(ElementNamesAndValues.NOTIFY);
			logger.log(Level.WARNING,"The scheduler settings have been modified due to a deferred package");
		}			
	}

	private String getDateFromCalendar(Calendar cal) {
		try {
			return cal.getTime().toString();
		}
		catch (Exception e) {
			// Covers a null deferred date on updates that were never deferred.
			return "There is no date";
		}
	}

	private void expireDeferredUpdates() {
		logger.info("Start to expire defered updates");
		DeferTimeManager defTimeManager = new DeferTimeManager();
		Set supds = new HashSet();
		// Iterates a snapshot because registerUpdate puts into the persistent map during the loop.
		// The update is modified in place, so registering it also saves the file.
		supds = new HashSet(databaseData.sessionUpdatesMap.values());
		Update tmpUpd = null;
		// loopwing the persistance information
		for (Iterator i = supds.iterator(); i.hasNext();) {
			tmpUpd = (Update) i.next();
			try {
				logger.info("Verify if the update is in deferred status and when it was deferred " + tmpUpd.getStatus() + " "	+ this.getDateFromCalendar(tmpUpd.getDeferredDate()));
				if ((tmpUpd.getStatus().equals(UpdateStatus.DEFERRED))
						&& defTimeManager.isExpired(tmpUpd.getDeferredDate())) {
					logger.info("Update to expire: " + tmpUpd.getId());
					tmpUpd.setStatus(UpdateStatus.EXPIRED);
					registerUpdate(tmpUpd);
				} else {
					logger.info("the Update will not be expired: " + tmpUpd);
				}
			}catch (Exception e) {
				logger.log(Level.SEVERE,"There is a problem determining if the Update should be expired, it will NOT be expired" 
						+ tmpUpd, e);
			}
		}//for 
		logger.info("Done to expire defered updates");
	}

	public Update[] getUpdatesWithStatus(UpdateStatus updStatus) {
		Map dbMap;
		//get the corresponding hash
		if(isTemporaryUpdateStatus(updStatus)){
			logger.finest("Returning the temporary data "+databaseData.tmpSessionUpdatesMap);
			dbMap = databaseData.tmpSessionUpdatesMap;
		}else{
			logger.finest("Returning the persistance data "+databaseData.sessionUpdatesMap);
			dbMap = databaseData.sessionUpdatesMap;			
		}
		logger.info("Looking for updates with status " + updStatus);
		//unordered Set	
		Set sToReturn = new HashSet();
		Set supds = new HashSet(dbMap.values());		
		Update tmpUpd=null;
		//loops the persistance information		
		for (Iterator i = supds.iterator(); i.hasNext();) {						
			tmpUpd = (Update) i.next();
			if(tmpUpd.getStatus().equals(updStatus))
				sToReturn.add(tmpUpd);
		}
		logger.info("Updates with status : " + updStatus + " Total: " + sToReturn.size());
		return UpdateBeansUtilities.cloneSet(sToReturn);
	}		
	
	/**
	 * reloads the xml bean content of the update stored in the persistent data base
	 * 
	 * @param update Update whose stored copy is reloaded
	 * @param updateStatus new update status
	 */
	private void updateBeanContent(Update update, UpdateStatus updateStatus){
		//do not overwrite if the updates are: INSTALLED or DEFERRED or CANDIDATE or CREATED
		if(		update.getStatus().equals(UpdateStatus.INSTALLED) ||
				update.getStatus().equals(UpdateStatus.DEFERRED) ||
				update.getStatus().equals(UpdateStatus.CANDIDATE) ||
				update.getStatus().equals(UpdateStatus.CREATED)){
			return;		
		}
		//updates the xmlBean to see the status change;
		try{				
			//get the DB xml bean
			Update tmpUpdate = getUpdate(update.getId(),false);
			if(tmpUpdate.getStatus().equals(UpdateStatus.NOT_SUPPORTED)){
				logger.info("the xml file will not be updated" + update);				
			}
			else{
				logger.info("Updating the xml bean content" + update);
				//load the content of the given xml bean into the DB xml bean
				UpdateBeanManager.loadUpdateFromXMLFile(tmpUpdate);
				//register again into the DB
				registerUpdate(tmpUpdate);
			}			
			//clean memory
			tmpUpdate = null;		
		}catch(Exception e){
			// the update is not in the persistent data base, nothing to reload
		}		
	}
	
	/**
	 * Change the update status from UpdateStatus to the new UpdateStatus updStatus
	 * 
	 * @param upd
	 *            update to change the status
	 * @param updStatus
	 *            new update status
	 * @throws UpdateNotFoundException
	 *  
	 */
	public void changeStatus(Update upd, UpdateStatus updStatus) throws UpdateNotFoundException {
		// Works on a copy so the caller's object keeps its old status; the old status picks which
		// map to remove from.
		Update update = (Update) UpdateBeansUtilities.cloneObject(upd);
		logger.info("Changing the Update from " + update.getStatus() + " to " + updStatus);
		
		boolean isTemporaryUpdate = isTemporaryUpdate(update);
		boolean isUpdateStatusTemporary = isTemporaryUpdateStatus(updStatus);
		
		// Runs before the status change, so a reload registers the stored copy under its old
		// status, which the registration below then overwrites.
		updateBeanContent(upd, updStatus);		
		
		// set the time to defere to the update to change
		if (updStatus.equals(UpdateStatus.DEFERRED)) {
			logger.warning("The update will be deferred updating the xml properties and time the update is deferred");
			// defer the time
			deferUpdate(update);
		}
		
		// Crossing between temporary and persistent statuses needs the old map entry removed,
		// otherwise the same id would be left in both maps. Same-side changes simply overwrite by
		// id. Exactly one of the four branches runs.
		if (!isTemporaryUpdate && isUpdateStatusTemporary) {			
			removeUpdateFromAllDB(update);			
			update.setStatus(updStatus);
			registerUpdate(update);		
		}
		if (!isTemporaryUpdate && !isUpdateStatusTemporary) {			
			update.setStatus(updStatus);
			registerUpdate(update);		
		}
		if (isTemporaryUpdate && isUpdateStatusTemporary) {			
			update.setStatus(updStatus);
			registerUpdate(update);		
		}		
		if (isTemporaryUpdate && !isUpdateStatusTemporary) {			
			removeUpdateFromAllDB(update);			
			update.setStatus(updStatus);
			registerUpdate(update);		
		}
	}

	/**
	 * deletes all the updates from the temporary list, used when the service is
	 * started.
	 *  
	 */
	public void cleanTemporaryUpdates() {
		logger.info("Deleting the temporary updates list");
		// Temporary updates belong to one run only; clearing them in memory is enough because they
		// are only on disk if a save happened while they were present.
		databaseData.tmpSessionUpdatesMap.clear();
	}

	/**
	 * deletes expired and not supported updates
	 *
	 */
	public void deleteExpiredAndNotSupportedUpdates(){
		logger.info("Start Deleting the Expired and not supported updates");		
		Map dbMap = databaseData.sessionUpdatesMap;
		Set supds = new HashSet();
		// gets all the data
		supds = new HashSet(dbMap.values());
		Update tmpUpd = null;
		// loops the persistance information
		for (Iterator i = supds.iterator(); i.hasNext();) {
			tmpUpd = (Update) i.next();
			if ((tmpUpd.getStatus().equals(UpdateStatus.EXPIRED)) || (tmpUpd.getStatus().equals(UpdateStatus.NOT_SUPPORTED))) {
				try{
						//delete the update info and the execuable
						logger.warning("Deleting the execuable file " + tmpUpd.getInstallationFiles());
						Set sFiles = tmpUpd.getInstallationFiles();
						for (Iterator ifiles = sFiles.iterator(); ifiles.hasNext();) {
							FileToDownloadInfo finfo = (FileToDownloadInfo) ifiles.next();
							String fileName = finfo.getLocalPathtoDownload();
							logger.info("Delete the file: "	+fileName);
							File fDelete = new File(fileName);
							if(fDelete.delete()){
								logger.info("The file was deleted: "	+fileName);
							}	else{
								logger.severe("Unable to delete the file: "+fileName+" The file exists: " + fDelete.exists());	
							}
						}//for
						logger.warning("Deleting the Update from DB: " + tmpUpd);
						dbMap.remove(tmpUpd.getId());
				}catch(Exception e){
					logger.severe("Unable to delete the Expired or not supported update due to, " + e.getMessage());
				}
			}
		}//for
		logger.info("Done Deleting the Expired and not supported updates");		
	}
	
	/**
	 * register the update into the session update list
	 * 
	 * @param update
	 *            the update to register
	 *  
	 */
	private void registerUpdate(Update update) {
		// Only persistent registrations trigger a full file write; frequent temporary changes cost
		// no disk I/O.
		if (isTemporaryUpdate(update)) {
			logger.info("Registering update in the TMP Session list: " + update);
			String sId = update.getId();
			databaseData.tmpSessionUpdatesMap.put(sId,update);
			logger.info("contents are : " + databaseData.tmpSessionUpdatesMap);
		}
		else {
			logger.info("Registering update in the PERSITENCE Session list: " + update);
			String sId = update.getId();
			databaseData.sessionUpdatesMap.put(sId,update);
			logger.info("contents are : " + databaseData.sessionUpdatesMap);
			//saves the information in the data base in the disk
			logger.info("Saving the DB info");			
			save();
		}
	}
}
