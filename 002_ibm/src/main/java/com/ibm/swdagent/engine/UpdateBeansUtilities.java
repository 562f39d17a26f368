package com.ibm.swdagent.engine;

import com.ibm.swdagent.beans.FileToDownloadInfo;
import com.ibm.swdagent.beans.Update;
import com.ibm.swdagent.beans.UpdateDetails;
import com.ibm.swdagent.beans.UpdateStatus;
import com.ibm.swdagent.sdk.SdkSettings;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public class UpdateBeansUtilities {
	
	/**
	 * 
	 * Update the descriptor File and the local pathtoDownload save information
	 * 
	 * @param upd
	 * @param logger
	 */
	public static void updateTheDescriptorInformation ( Update upd, Logger logger
			) {
				//Set the new folder in upd file
				
		logger.info("Setting the new Folder for the Update: " + upd);
		
		//Update the folder information
		String newFolderContainer = new StringBuffer().append(SdkSettings.getInstance().getSessionFolder())
		.append("/").append(upd.getId()).append("/").toString();
		
		logger.info("Setting the new Folder conatiner to: " + newFolderContainer);
		upd.setLocalContainerFolderName(newFolderContainer);
		
		//Update the descriptor name with the local name and the container name
		Set sDescriptor = upd.getDescriptorFiles();
		Set snewDescriptors = new HashSet();
		
		Iterator i = sDescriptor.iterator();
		while (i.hasNext())
		{
			FileToDownloadInfo finfo = (FileToDownloadInfo) i.next();
			File f = new File ( finfo.getLocalPathtoDownload());
			// Only the file name is kept from the old path and it is moved into the session folder
			// of the update; for example "x\a.xml" becomes "<session>\<id>\a.xml".
			finfo.setLocalPathtoDownload( new StringBuffer().append(upd.getLocalContainerFolderName()).append(f.getName()).toString());
			snewDescriptors.add(finfo);
		}
		upd.setDescriptorFiles(snewDescriptors);
		
		logger.info(new StringBuffer().append("The Descriptors were updated to : ").append(upd.getDescriptorFiles()).toString());
				
	}

	
	/**
	 * Look for each Update in the Data Bases and return the ones found
	 * @param updDetails
	 * @param logger
	 * @return the updates found, or null when updDetails is null
	 */
	public static Update[] getUpdatesFromUpdateDetails (UpdateDetails[] updDetails, Logger logger)
	{
		if (updDetails == null)
		{
			logger.severe("Call to the process with null parameter.");
			return null;
		}
		
		logger.info("Tranform the updateDetails in updates, updates to transform: " + updDetails.length);
		Set sUpdates = new HashSet();
		for (int i=0; i< updDetails.length; i++)
		{
			try{
				logger.info("Searching the Update in the Data Base: " + updDetails[i].getId());
				// Updates missing from the database are logged and skipped, so the result can be
				// shorter than the input, and duplicates collapse in the set.
				sUpdates.add( Engine.getInstance().getDatabase().getUpdateFromAllDB( updDetails[i].getId()));
			}catch(Exception e)
			{
				logger.severe("Unable to install the Update because it does not exist in the Data Base ");
			}
		}
		
		logger.info("Updates returned: " + sUpdates);
		
		return (Update[])sUpdates.toArray( new Update[sUpdates.size()]);
	}  
	
	
	/**
	 * This makes a deep copy by serialising to memory and reading it back, so orig and everything
	 * it references must be Serializable. If either step fails, the stack trace is printed and
	 * null is returned.
	 */
	public static Object cloneObject(Object orig )
	{
		Object obj = null;
		try {     
       // Write the object out to a byte array     
			ByteArrayOutputStream bos = new ByteArrayOutputStream();    
			ObjectOutputStream out = new ObjectOutputStream(bos);      
			out.writeObject(orig);      
			out.flush(); 
			out.close();          
          
       // Make an input stream from the byte array    
       // and read a copy of the object back in.     
			ObjectInputStream in = new ObjectInputStream( new ByteArrayInputStream(bos.toByteArray()));      
			obj = in.readObject();     
			in.close();
		}     
		catch(IOException e) {       
        	e.printStackTrace();     
        }     
        catch(ClassNotFoundException cnfe) {       
        	cnfe.printStackTrace();     
        }      
		return obj;   
	}

	
	/**
	 * @param s
	 * @return a deep copy of the updates in s
	 */
	public static Update[] cloneSet(Collection s)
	{
		Set values = new HashSet(s);
		// A HashSet is serialisable, so the copy holds new Update objects detached from the
		// database's instances.
		Set newValues = (Set)UpdateBeansUtilities.cloneObject(values);
		return (Update[])newValues.toArray( new Update[newValues.size()]);
	}
	
	public static Update[] joinUpdatesList (Update[] upd01, Update[] upd02, Logger logger)
	{
		Set set01 = new HashSet();
		Set set02 = new HashSet();
		
		if ( upd01 == null )
			logger.info("Length of the first array zero, null value");
		else
		{
			logger.info("Length of the first array" + upd01.length);
			// A null array is treated as empty, so a single null argument still joins cleanly.
			set01.addAll( Arrays.asList(upd01) );
		}
		if ( upd02 == null )
			logger.info("Length of the first array zero, null value");
		else
		{
			logger.info("Length of the first array" + upd02.length);
			set02.addAll( Arrays.asList(upd02) );
		}		
		
		//Join the two Lists
		set01.addAll(set02);
		
		logger.info("Length of the two lists:" + set01.size());
		logger.info("content of the two lists:" + set01);
		
		// The joined result is a deep copy, so changing it does not affect the updates passed in.
		return UpdateBeansUtilities.cloneSet( set01);
		
	}
	
	public static void printArray (String title, Update[] updates, Logger logger)
	{
		try{		
			StringBuffer sb = new StringBuffer();			
			sb.append("--------------------------------------");
			sb.append(title);
			sb.append("--------------------------------------");
			
			if ( updates == null )
				sb.append("\n\rthe updates has a null value, unable to display it");
			else{
			
				sb.append("\n\rUpdates to print: ");
				sb.append(updates.length);
				for (int i=0; i< updates.length; i++)
				{
					sb.append("\n\rUpdate id, status: ");
					sb.append(updates[i]);
				}
			}
			sb.append("\n\r--------------------------------------");
			
			logger.info( sb.toString() );
		
		}catch(Exception e)
		{
			logger.log(Level.SEVERE, "There is a error in the process, but this error should not halt the app", e);
		}
	}
	
	public static void printArray (String title, UpdateDetails[] updates, Logger logger)
	{
		try{
			
			StringBuffer sb = new StringBuffer();			
			sb.append("--------------------------------------");
			sb.append(title);
			sb.append("--------------------------------------");
			
			if ( updates == null )
				sb.append("\n\rthe updates has a null value, unable to display it");
			else{
			
				sb.append("\n\rUpdates to print: ");
				sb.append(updates.length);
				for (int i=0; i< updates.length; i++)
				{
					sb.append("\n\rUpdate id, status: ");
					sb.append(updates[i].getId());
					sb.append(" ");
					sb.append(updates[i].getStatus());
				}
			}
			sb.append("\n\r--------------------------------------");
			
			logger.info( sb.toString() );
			
		}catch(Exception e)
		{
			logger.log(Level.SEVERE, "There is a error in the process, but this error should not halt the app", e);
		}
	}
	

	/**
	 * The method generate the updateDetails that have the updates that were installed for the deferred and
 	 * immediate processes
	 */
	public static UpdateDetails[] getUpdateDetailsFromUpdates( Update[] updatesInstalled, Logger logger)
	{
		
		if (updatesInstalled == null)
		{
			logger.severe("Unable to get the Update Details because the Update array is null");
			return null;
		}
		
		// The array keeps the input order and length; a null element throws a
		// NullPointerException.
		UpdateDetails[] updateDetails = new UpdateDetails[updatesInstalled.length];
		for (int i=0; i<updateDetails.length; i++)
		{
			updateDetails[i] = updatesInstalled[i].getUpdateDetails();
		}
		return updateDetails;
		
	}

	/**
	 * @param updates, full list of updates
	 * @param updStatus, the status of the updates to delete
	 * @param logger
	 * @return the updates whose id is not among the updates with the given status
	 */
	public static Update[] clearUpdatesWithStatusFromList ( Update[] updates, UpdateStatus updStatus, Logger logger)
	{
		if ( updates == null)
		{
			logger.severe(new StringBuffer().append("Unable to delete updates with status: ").append(updStatus).append(" because the main list is null").toString());
			return null;
		}
		
		// Get the updates which match the passed status
		Update[] updatesToDelete = Engine.getInstance().getDatabase().getUpdatesWithStatus(updStatus);
		
		//Print for logging the updates with the status and the updates list
		UpdateBeansUtilities.printArray( new StringBuffer().append("Complete list, delete from list updates with status: ").append(updStatus).toString(), updates, logger );
		UpdateBeansUtilities.printArray( new StringBuffer().append("Updates with status: ").append(updStatus).append(" To delete from the list").toString(), updatesToDelete, logger );
		
		Set sUpdatesToReturn = new HashSet();
		boolean addUpdate = true;
		
		for (int i=0; i<updates.length; i++)
		{
			try{
				addUpdate = true; //Assume to add the update
				logger.severe(new StringBuffer().append("Verify if the update exist in the list to delete: ").append(updates[i]).toString());
					for (int j=0; j<updatesToDelete.length; j++)
					{
						// Updates are matched by id, not by object identity, so a copy of an
						// update with the given status is still removed.
						if (  updatesToDelete[j].getId().equals( updates[i].getId() ) ){
							addUpdate = false;
							break;
						}		
					}
				//Add the update in case it doesn't exist in the list to delete
				if ( addUpdate ){
					logger.info(new StringBuffer().append("The update will be NOT deleted: ").append(updates[i]).toString());
					sUpdatesToReturn.add(updates[i]);
				}
				else
					logger.info(new StringBuffer().append("The update will be deleted: ").append(updates[i]).toString());
				
			}catch(Exception e)
			{
				// An update that throws during the comparison, such as one with a null id, is left
				// out of the result.
				logger.severe(new StringBuffer().append("Unable to process the update ").toString());
			}
		}
		
		// The result comes from a HashSet, so the input order is not kept.
		return (Update[])sUpdatesToReturn.toArray(new Update[sUpdatesToReturn.size()]);
	}

	
}
