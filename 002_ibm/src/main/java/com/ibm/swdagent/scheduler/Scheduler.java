/*
 * Decides on each launch whether a scheduled update check is due and, if so, runs it in one of
 * three modes, then stores today as the last run and exits the process. start calls isTimeToRun,
 * which parses the stored last-run text through the months table and hands the date to
 * calculateWeekly or calculateMonthly. Only on a true result does executeSchedulerProcess pick a
 * mode from the user settings. Each mode starts the SDK, filters the applicable updates by
 * severity, then passes them to sdk.installUpdates or just reports them, showing a native tray
 * balloon through the shared message fields. The month and weekday tables are static and filled
 * lazily by isTimeToRun, so updateLastRunTime depends on that call having run first.
 */
package com.ibm.swdagent.scheduler;

import com.ibm.swdagent.beans.UpdateDetails;
import com.ibm.swdagent.beans.UpdateStatus;
import com.ibm.swdagent.filedownloader.exception.NotEnoughSpaceException;
import com.ibm.swdagent.jni.JNITools;
import com.ibm.swdagent.log.Log;
import com.ibm.swdagent.nls.ResourceManager;
import com.ibm.swdagent.nls.ResourceStringParser;
import com.ibm.swdagent.procedures.ApplicationManagement;
import com.ibm.swdagent.sdk.Sdk;
import com.ibm.swdagent.sdk.SdkSettings;
import com.ibm.swdagent.sdk.TaskException;
import com.ibm.swdagent.sdk.UtsException;
import com.ibm.swdagent.settings.XmlPropertiesManager;
import com.ibm.swdagent.util.AnotherInstanceRunningException;
import com.ibm.swdagent.util.Tools;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

public class Scheduler {
     
    /** Scheduler invocation mode. */
    private static final String SCHEDULER_INVOKE_MODE = "SCHEDULER";
    private static Logger logger = Log.getLogger("GENERAL_LOGGER");
    
    // for converting month and week day names stored in the settings
	// to calendar values and back
	private static Hashtable months;
    private static Hashtable weekDays;
        
    // Set the Client SDK to be used. 
    private Sdk sdk = new Sdk( new SdkSettings()); 
    /**
     * Supplies the localized balloon texts by key, such as MSG_ERROR_DISK_SPACE and EXIT_TEXT.
     */
    private ResourceStringParser rsp = ResourceManager.getStrings(); 
   
    /**
     * Fixed title for every balloon; it also prefixes the tooltip as "title: message".
     */
    private String mtitle        = "ThinkVantage"; 
    private String mmessage; 
    private String mtoolTipText; 
    private String mcloseString; 
    private String mopenString; 
    /**
     * micon and mtimeout, like the strings above, are filled just before each showTrayIcon call,
     * and every such call in this class sets them to 1 and 10.
     */
    int micon; 
    int mtimeout; 
     
    /** Method that loads the required libraries */ 
    static { 
    	// Runs at class initialization so the native showTrayIcon can bind; if the library cannot
    	// be loaded, the class fails to initialize before any scheduling check runs.
    	System.loadLibrary("jniballoon");     
    	
    }
    /**
     * When no run is due, this launches the CLOSE_MANUAL process as the logged-in user and exits
     * with status 0; when a run is due, executeSchedulerProcess ends the process itself.
     */
    public void start(String[] arguments) {
		
		if(isTimeToRun()){
			executeSchedulerProcess();
		    }else{
		    	logger.log(Level.INFO, "Is not time to run an update, the application will be terminated.");
		    	JNITools.executeProcessAsLoggedUser("CLOSE_MANUAL");
		    	 System.exit(0);
		    }
	}
	
	private boolean isTimeToRun(){
		 // The shared tables are filled on first use here; updateLastRunTime later reads months,
		 // so it must not run before this method.
		 if(months == null)
		        setMonths();
		    
		    if(weekDays == null)
		        setWeeks();
		    
			boolean validate = false;
			String lastRun = XmlPropertiesManager.getUCSettingsManager().getSchedulerLastRunUpdate();
			// The stored text is split on whitespace into three tokens: a month key from months,
			// the day with a trailing comma, and the year. Any other token count makes nextToken
			// throw out of this method.
			StringTokenizer token = new StringTokenizer(lastRun);
			System.out.println("last Run Date: " + lastRun);
			
			int lastRunYear = 0;
			int lastRunMonth = 0;
			int lastRunDay = 0;
			
			
			while(token.hasMoreTokens()){
				
				String newToken = token.nextToken().toString();
				
				// The month number comes from the months table and is zero-based like
				// GregorianCalendar.MONTH, so "Mar" gives 2 and can go straight into set below.
				lastRunMonth = new Integer(months.get(newToken).toString());
				
				String dayToken = token.nextToken().toString();
				
				dayToken.indexOf(",");
				
				// The day is the text before the comma, so "15," gives 15; a day token with no
				// comma makes indexOf return -1 and substring throw.
				lastRunDay = new Integer(dayToken.substring(0, dayToken.indexOf(",")));
				
				lastRunYear  = new Integer(token.nextToken().toString());
				}
			
			// The frequency counts weeks or months, depending on the interval read next.
			int schedulerFrecuency = XmlPropertiesManager.getUserSettingsManager().getSchedulerFrequency();
			
			String schedulerInterval = XmlPropertiesManager.getUserSettingsManager().getSchedulerInterval();
			
			boolean autoRun  = XmlPropertiesManager.getUserSettingsManager().isSchedulerAbilityEnabled();
			System.out.println("Scheduler Abailability: " + autoRun);
			
			GregorianCalendar lastRunDate = new GregorianCalendar();
			GregorianCalendar toDay       = new GregorianCalendar();
			
			//logging
			logger.log(Level.INFO, "Scheduler:" + "\n" +
										"      -Frecuency: " + schedulerFrecuency + "\n" +
										"      -Interval: " + schedulerInterval + "\n" + 
										"      -Day of the Week: " + XmlPropertiesManager.getUserSettingsManager().getSchedulerRunAt());
			
			// Only year, month and day are replaced, so lastRunDate keeps today's time of day; the
			// helpers compare calendar fields only, never exact instants.
			lastRunDate.setTimeZone(toDay.getTimeZone());
			
			lastRunDate.set(lastRunYear, lastRunMonth, lastRunDay );
			int period = 0;
			
			
			// With scheduling disabled, or with an interval other than WEEKLY or MONTHLY, validate
			// stays false and start exits without running.
			if(autoRun){
				
				if(schedulerInterval.equals("WEEKLY")){
					
					// The configured weekday name becomes a DAY_OF_WEEK number through weekDays;
					// for example FRIDAY gives 6. A name missing from the table makes get return
					// null and toString throw.
					int schedulerWeekDay = new Integer(weekDays.get(
							XmlPropertiesManager.getUserSettingsManager().getSchedulerRunAt()).toString());
					
					validate = calculateWeekly(schedulerFrecuency, schedulerWeekDay, lastRunDate);
				}
				else if(schedulerInterval.equals("MONTHLY")) {
					
					// Monthly runs target the same day of the month as the last run, so that day
					// is passed as the target.
					validate = calculateMonthly(schedulerFrecuency, lastRunDate.get(GregorianCalendar.DATE), lastRunDate);
				}
				
				logger.log(Level.INFO, "\nLast Run -> " + 
						"Day: " + lastRunDate.get(GregorianCalendar.DAY_OF_MONTH) + ", " +
						"Month: " + (lastRunDate.get(GregorianCalendar.MONTH) + 1) + ", " +
						"Year: " + lastRunDate.get(GregorianCalendar.YEAR) +  "\n" +
						"Today    -> " + 
						"Day: " + toDay.get(GregorianCalendar.DAY_OF_MONTH) + ", " +
						"Month: " + (toDay.get(GregorianCalendar.MONTH) + 1) + ", " + 
						"Year: " + toDay.get(GregorianCalendar.YEAR) + "\n" +
						"Validation: " + validate);
			}//no autorun activated
			else 
				logger.log(Level.INFO, "Scheduler is not Activated, the system will shotdown the application.");
			
			return validate;
	}
	
	/**
	 * Weeks are counted from WEEK_OF_YEAR alone, so two days in the same calendar week are 0 weeks
	 * apart whatever their weekdays.
	 */
	private boolean calculateWeekly(int schedulerFrecuency, int dayOfWeek, GregorianCalendar lastRunDate){
		boolean validate = false;
		// Today is read afresh on each call, so the answer depends on the moment the method runs.
		GregorianCalendar toDay       = new GregorianCalendar();
		int weeksPeriod = 0;
		int daysPeriod = 0;
		
		// difference between today's week day and the Scheduler desired day
		daysPeriod = toDay.get(GregorianCalendar.DAY_OF_WEEK) - dayOfWeek;
		// Below, a change of year shifts today's week by 52: a last run in week 51 and today in
		// week 2 of the next year give 2 + 52 - 51 = 3 weeks. A last run in a later year gives a
		// negative count and so no run.
		logger.log(Level.INFO, "Today is: " + toDay.get(GregorianCalendar.DAY_OF_WEEK) +
								", Day to run is: " + dayOfWeek +
								", Substract Result is: " + daysPeriod);
		
		// calculate weeks between current day and last run
		if(toDay.get(GregorianCalendar.YEAR) > lastRunDate.get(GregorianCalendar.YEAR))
			weeksPeriod = (toDay.get(GregorianCalendar.WEEK_OF_YEAR) + 52) - lastRunDate.get(GregorianCalendar.WEEK_OF_YEAR);
		else if(toDay.get(GregorianCalendar.YEAR) < lastRunDate.get(GregorianCalendar.YEAR))
			weeksPeriod = toDay.get(GregorianCalendar.WEEK_OF_YEAR) - (lastRunDate.get(GregorianCalendar.WEEK_OF_YEAR) + 52);
		else if(toDay.get(GregorianCalendar.YEAR) ==  lastRunDate.get(GregorianCalendar.YEAR))
			weeksPeriod = toDay.get(GregorianCalendar.WEEK_OF_YEAR) - lastRunDate.get(GregorianCalendar.WEEK_OF_YEAR);
		
		// Converts to a day count beyond the configured frequency. For example, with frequency 1,
		// 1 week apart with today Wednesday (4) and a Monday (2) target gives 2 + 0 = 2.
		daysPeriod = daysPeriod +((weeksPeriod - schedulerFrecuency) * 7);
		
		// Both must hold: at least schedulerFrecuency calendar weeks since the last run, and today
		// on or after the target weekday in that span. When the weeks match exactly, a day before
		// the target gives a negative daysPeriod and no run.
		if(weeksPeriod >= schedulerFrecuency)
			if(daysPeriod >= 0)	//period between today and last run >= down frecuency
				validate = true;
		
		return validate;
	}
	
	/**
	 * Counts calendar months from MONTH and YEAR only. The run is due when that count exceeds the
	 * frequency, or equals it and today's day of the month has reached dayOfMonth.
	 */
	private boolean calculateMonthly(int schedulerFrecuency, int dayOfMonth, GregorianCalendar lastRunDate) {
		
		boolean validate = false;
		GregorianCalendar toDay       = new GregorianCalendar();
		int period = 0;
		
		// A change of year adds 12: a last run in November (10) and today in January (0) give 0 +
		// 12 - 10 = 2 months.
		if(toDay.get(GregorianCalendar.YEAR) > lastRunDate.get(GregorianCalendar.YEAR))
			period = (toDay.get(GregorianCalendar.MONTH) + 12) - lastRunDate.get(GregorianCalendar.MONTH);
		else if(toDay.get(GregorianCalendar.YEAR) < lastRunDate.get(GregorianCalendar.YEAR))
			period = toDay.get(GregorianCalendar.MONTH) - (lastRunDate.get(GregorianCalendar.MONTH) + 12);
		else if(toDay.get(GregorianCalendar.YEAR) ==  lastRunDate.get(GregorianCalendar.YEAR))
			period = toDay.get(GregorianCalendar.MONTH) - lastRunDate.get(GregorianCalendar.MONTH);
		
		// Example with frequency 2 and a last run on the 15th of March (month 2): in May (4) the
		// period is 2, so on the 10th countDays is -5 and there is no run, while on the 15th or
		// later it runs. Any day in June gives a period of 3 and runs.
		if(period > schedulerFrecuency)
			validate = true;
		else if(period == schedulerFrecuency){
			
			int countDays = toDay.get(GregorianCalendar.DAY_OF_MONTH) -  dayOfMonth; 
			
			if(countDays >= 0)
				validate = true;
		}
			
		
		return validate;
	}
	
	/**
	 * Writes today in the same "Mon D, year" shape that isTimeToRun parses, using the reverse
	 * entries of months; for example month 2 and day 5 give "Mar 5, " followed by the year.
	 */
	private void updateLastRunTime(){
		
		GregorianCalendar toDay = new GregorianCalendar();
		
		int day = toDay.get(GregorianCalendar.DAY_OF_MONTH);
		int month = toDay.get(GregorianCalendar.MONTH);
		int year = toDay.get(GregorianCalendar.YEAR);
		
		// months must already be filled, and only isTimeToRun fills it; executeSchedulerProcess,
		// the only caller, runs after that check.
		String date =  months.get(new Integer(month).toString()).toString();
		
		date = date + " " +  day + ", " + year;
		logger.log(Level.INFO, "Scheduler Last Run Update New Date: " + date);
		
		XmlPropertiesManager.getUCSettingsManager().setSchedulerLastRunUpdate(date);
	}
	/**
	 * Runs one scheduled pass in the mode named by the notify setting, then records the last run
	 * and exits. When a mode method exits the process itself (another instance running, a
	 * self-update restart, or the space pre-check in the install and download modes),
	 * updateLastRunTime is skipped and the old date stays stored.
	 */
	private void executeSchedulerProcess() {
		String schedulerNotifyOptions = XmlPropertiesManager.getUserSettingsManager().getSchedulerNotifyOptions();
		String schedulerSearchMode    = XmlPropertiesManager.getUserSettingsManager().getSchedulerSearchMode();
		logger.log(Level.INFO, "Scheduler running in mode: " + schedulerNotifyOptions);
		
		// Flag the entry mode
		try {
			logger.info("Setting the schedule mode in the settings file");
		    // The invoke style is recorded before any mode runs; a failure here is only logged and
		    // the pass goes on.
		    XmlPropertiesManager.getUCSettingsManager().setRunTimeInvokeStyle(SCHEDULER_INVOKE_MODE);
		} catch (Throwable e) {
			logger.log(Level.SEVERE, "Error setting the SCHEDULER mode in the xml settings file", e);
		}
	
		// An unknown notify option matches no branch, yet the last-run date below is still
		// refreshed and the process exits.
		if(schedulerNotifyOptions.equals("DownloadAndInstall")){
			automaticallyInstallAndDownload(schedulerSearchMode);
			logger.log(Level.INFO, "Scheduler DownloadAndInstall has finish correctly");
		} else if(schedulerNotifyOptions.equals("Download")){
			automaticallyDownloadButNotInstall(schedulerSearchMode);
			logger.log(Level.INFO, "Scheduler Download has finish correctly");
		} else if(schedulerNotifyOptions.equals("Notify")){
			notifyButNotDownloadOrInstall(schedulerSearchMode);
			logger.log(Level.INFO, "Scheduler Notify has finish correctly");		 
		} 

		updateLastRunTime();
		System.exit(0);
	}
      
    /** Method that starts a Task to download and install updates automatically and shows a notification message. */
    private void automaticallyInstallAndDownload(String searchMode) {
    	 //Starting the application and notify if there is another instance running 
        try { 
        	// The SDK must be started before any query; if another instance holds it, this process
        	// exits at once with status 0 and nothing else runs.
        	sdk.startApplication();
         } catch(AnotherInstanceRunningException e) { 
        	 logger.log(Level.INFO, "Unable to start Sdk, AnotherInstanceRunningException catch", e);
        	 System.exit(0); 
         } 
         
         // The search mode becomes a maximum severity: CRITICAL 1, RECOMMENDED 2, ALL 3. Any other
         // text leaves 0, so only updates with severity 0 or lower pass the filter.
         int severity = 0;
         if(searchMode.equals("CRITICAL"))
      		severity = 1;
         else if(searchMode.equals("RECOMMENDED"))
      		severity = 2;
         else if(searchMode.equals("ALL"))
      		severity = 3;
		
         UpdateDetails[] ud = null; 
         try {
        	 // System properties are fetched before the update query, in the same order in all
        	 // three modes.
        	 sdk.getSystemProperties();
        	 // ud stays an empty array and is passed next to the filtered list au in the install
        	 // call.
        	 ud = new UpdateDetails[0];
        	 UpdateDetails[] au = null;
        	 
        	 // au holds updates at or below the severity limit whose isLicenseAvailable() is
        	 // false, as produced by getApplicableUpdates followed by filterLicense.
        	 au = getApplicableUpdates(sdk.getApplicableUpdates(), severity);
        	 
        	 long spaceNeeded = 0;
        	 
        	 // Example: three updates of sizes 100, 200 and 50 give a running total of 100, 300
        	 // and then 350, and that total is checked against the install drive below.
        	 for(int i =0; i< au.length; i++){
        		 spaceNeeded = spaceNeeded + au[i].getSize(); 
        		 System.out.println("Space Needed:    " + spaceNeeded);
        	 }
        	 
        	 System.out.println("Space Needed:    " + spaceNeeded + 
        			 "\nRemaining Space: " + JNITools.remainingDriveSpace(Tools.getApplicationInstallDir()));
        	 
        	 // The summed sizes of the filtered updates are compared with the free space reported
        	 // for the install drive only. The long accumulator avoids int overflow for large totals.
        	 if(spaceNeeded <= JNITools.remainingDriveSpace(Tools.getApplicationInstallDir()))
        		 sdk.installUpdates(au, ud);
        	 else{
    			 logger.log(Level.INFO, "\nSpace Needed:    " + spaceNeeded + 
                			 "\nRemaining Space: " + JNITools.remainingDriveSpace(Tools.getApplicationInstallDir()));
    			 // On a space shortfall the balloon fields are filled and the SDK is shut down
    			 // before the native balloon is shown; the process then exits without recording a
    			 // run.
    			 mmessage = rsp.getString("MSG_ERROR_DISK_SPACE"); 
     	 		mtoolTipText = mtitle + ": " + mmessage; 
     	 		mcloseString = rsp.getString("EXIT_TEXT"); 
     	 		mopenString = rsp.getString("LAUNCH_SYSTEM_UPDATE_TEXT"); 
     	 		micon = 1; 
     	 		mtimeout = 10;
     	 		logger.log(Level.INFO, "Opening Message.");
     	 		 
     	 		//close the connection 
     	 		sdk.shutDownApplication(); 
     	 		showTrayIcon(mtitle, mmessage, mtoolTipText, mcloseString, mopenString, micon, mtimeout); 
    			 logger.log(Level.INFO, "Not Enough Space in the Driver");
    			 System.exit(0);
    		 }
         } catch (UtsException e) {
	        	//The agent has to update itself, so it is restarted
	 			logger.log(Level.INFO,"\n\nAgent will update itself.\n\n");
	 			// Shutdown comes before the restart request and the exit, and updateLastRunTime is
	 			// never reached on this path.
	 			sdk.shutDownApplication();
	 			ApplicationManagement.restartApplication();
              	System.exit(0);
      		} catch (TaskException e) {
      			// Only a TaskException caused by NotEnoughSpaceException gets the disk-space
      			// balloon. Unlike the pre-check above, this branch does not exit, so the code
      			// after the try still runs.
      			if(e.getCause() instanceof NotEnoughSpaceException){
      				mmessage = rsp.getString("MSG_ERROR_DISK_SPACE"); 
      		 		mtoolTipText = mtitle + ": " + mmessage; 
      		 		mcloseString = rsp.getString("EXIT_TEXT"); 
      		 		mopenString = rsp.getString("LAUNCH_SYSTEM_UPDATE_TEXT"); 
      		 		micon = 1; 
      		 		mtimeout = 10;
      		 		logger.log(Level.INFO, "Opening Message.");
      		 		 
      		 		//close the connection 
      		 		sdk.shutDownApplication(); 
      		 		showTrayIcon(mtitle, mmessage, mtoolTipText, mcloseString, mopenString, micon, mtimeout); 
      				logger.log(Level.INFO, "Not Enough Space in the Driver");
      			}else
      				logger.log(Level.INFO, "Unable to get applicable updates, TaskException catch", e);
      		}catch(Exception e){
      			// Any other exception is only logged and the method returns normally, so the
      			// caller still records today as the last run.
      			logger.log(Level.INFO, "Unable to get applicable updates, Exception catch", e);
      		}
         // Every path that returns normally launches CLOSE_MANUAL as the logged-in user and shuts
         // the SDK down here.
         JNITools.executeProcessAsLoggedUser("CLOSE_MANUAL");
         sdk.shutDownApplication();
    }
    
    
    
    /** Method that starts a Task that notifies about available updates. */
    private void notifyButNotDownloadOrInstall(String searchMode) {
          boolean thereUpdates = false; 

          //Starting the application and notify if there is another instance running 
          try {
               sdk.startApplication();
          } catch(AnotherInstanceRunningException e) {
          	logger.log(Level.INFO, "Unable to start Sdk, AnotherInstanceRunningException catch", e);
                System.exit(0);
          } 
          	// Same severity mapping as the other modes; this mode applies only filterSeverity,
          	// with no license filter.
          	int severity = 0;
          	
          	if(searchMode.equals("CRITICAL"))
        		severity = 1;
          	else if(searchMode.equals("RECOMMENDED"))
        		severity = 2;
          	else if(searchMode.equals("ALL"))
        		severity = 3;
          	
          //Get applicable updates 
	       	UpdateDetails[] ud = null;
	       	try {
		       	sdk.getSystemProperties();
		       	ud = new UpdateDetails[0]; 
		       	// filterSeverity keeps updates whose severity is at or below the limit, in their
		       	// original order.
		       	ud = filterSeverity(sdk.getApplicableUpdates(), severity);
		       	
		       	String loglist = "\n---------------------------New Updates received by Scheduler---------------------------\n" +
		       	 "UpdateDetails to print: " + ud.length + "\n";
		       	
		       	for(int i=0; i<ud.length; i++)
		       		loglist = loglist + ud[i].toString() + "\n";
		       	
		       	logger.log(Level.INFO, loglist); 
		       	 
	 	 	   // A non-empty list shows the UPDATES_AVAILABLE_TEXT balloon after the SDK shutdown;
	 	 	   // an empty list launches CLOSE_MANUAL instead, and shutdown then happens after the
	 	 	   // try.
	 	 	   if(ud.length != 0){
	 	 	    // Notify the user that updates are available 
                   mmessage = rsp.getString("UPDATES_AVAILABLE_TEXT"); 
                   mtoolTipText = mtitle + ": " + mmessage; 
                   mcloseString = rsp.getString("EXIT_TEXT"); 
                   mopenString = rsp.getString("LAUNCH_SYSTEM_UPDATE_TEXT");
                   micon = 1; 
                   mtimeout = 10; 
                   
                   logger.log(Level.INFO, "Opening Message.");
                   
                   // Flag the boolean to avoid 
                   // closing the connection twice 
	               thereUpdates = true;
	                
	               //close the connection 
	               sdk.shutDownApplication(); 
	                
	               //Open message 
	               showTrayIcon(mtitle, mmessage, mtoolTipText, mcloseString, mopenString, micon, mtimeout);
	 	 	   }
	 	 	   else{
	 	 		  JNITools.executeProcessAsLoggedUser("CLOSE_MANUAL");
	 	 		  logger.log(Level.INFO, "There were no New Updates to Install.");
	 	 	   }
	         	
	         } catch (UtsException e) {
	        	//The agent has to update itself, so it is restarted
	 			logger.log(Level.INFO,"\n\nAgent will update itself.\n\n");
	 			sdk.shutDownApplication();
	 			ApplicationManagement.restartApplication();
              	System.exit(0);
      		} catch (TaskException e) {
      			// Same disk-space handling as the install mode: the balloon is shown without
      			// exiting, and thereUpdates stays false.
      			if(e.getCause() instanceof NotEnoughSpaceException){
      				mmessage = rsp.getString("MSG_ERROR_DISK_SPACE"); 
      		 		mtoolTipText = mtitle + ": " + mmessage; 
      		 		mcloseString = rsp.getString("EXIT_TEXT"); 
      		 		mopenString = rsp.getString("LAUNCH_SYSTEM_UPDATE_TEXT"); 
      		 		micon = 1; 
      		 		mtimeout = 10;
      		 		logger.log(Level.INFO, "Opening Message.");
      		 		 
      		 		//close the connection 
      		 		sdk.shutDownApplication(); 
      		 		showTrayIcon(mtitle, mmessage, mtoolTipText, mcloseString, mopenString, micon, mtimeout); 
      				logger.log(Level.INFO, "Not Enough Space in the Driver");
      			}else
      				logger.log(Level.INFO, "Unable to get applicable updates, TaskException catch", e);
      		}catch(Exception e){
              // Other failures are logged, and thereUpdates stays false so the SDK is shut down
              // below.
              logger.log(Level.INFO, "Unable to get applicable updates, Exception catch", e);
            } 
          //Close the connection unless it was already closed before showing the message      
          if(!thereUpdates)                            
               sdk.shutDownApplication();              
     } 
    
    /** Method that starts a Task to download (but not install) updates automatically and shows a notification message. */
    private void automaticallyDownloadButNotInstall(String searchMode) {
    	// thereUpdates is set only when the ready-to-install balloon path has already shut the SDK
    	// down.
    	boolean thereUpdates = false;
    	//Starting the application and notify if there is another instance running 
		try {
    		sdk.startApplication();
    	}catch(AnotherInstanceRunningException e) {
    		logger.log(Level.INFO, "Unable to start Sdk, AnotherInstanceRunningException catch");
    		System.exit(0);
    	} 
    	 	
    	int severity = 0;
    	if(searchMode.equals("CRITICAL"))
    		severity = 1;
    	else if(searchMode.equals("RECOMMENDED"))
    		severity = 2;
    	else if(searchMode.equals("ALL"))
    		severity = 3;
        	 	
    	//Get applicable updates and download them 
    	UpdateDetails[] ud = null;
       	// ud2 takes the result of installUpdates. It is read only after the space check, whose
       	// else branch exits, so it is set whenever the log below runs.
       	UpdateDetails[] ud2 = null;
    	
    	try {
    		sdk.getSystemProperties();
    		ud = new UpdateDetails[0];
    		
    		UpdateDetails[] au = null;
      	 
    		au = getApplicableUpdates(sdk.getApplicableUpdates(), severity);
      	 
    		long spaceNeeded = 0;
      	 
    		for(int i =0; i< au.length; i++){
    			spaceNeeded = spaceNeeded + au[i].getSize(); 
    			System.out.println("Space Needed:    " + spaceNeeded);
    		}
      	 
    		System.out.println("Space Needed:    " + spaceNeeded + 
    			 "\nRemaining Space: " + JNITools.remainingDriveSpace(Tools.getApplicationInstallDir()));
      	 
    		// Here the empty ud is passed first and the filtered au second, the reverse of the
    		// order in automaticallyInstallAndDownload; the returned array drives the deferred
    		// check below.
    		if(spaceNeeded <= JNITools.remainingDriveSpace(Tools.getApplicationInstallDir()))
    			ud2 = sdk.installUpdates(ud, au);
    		else{
    			 logger.log(Level.INFO, "\nSpace Needed:    " + spaceNeeded + 
                			 "\nRemaining Space: " + JNITools.remainingDriveSpace(Tools.getApplicationInstallDir()));
    			 mmessage = rsp.getString("MSG_ERROR_DISK_SPACE"); 
     	 		mtoolTipText = mtitle + ": " + mmessage; 
     	 		mcloseString = rsp.getString("EXIT_TEXT"); 
     	 		mopenString = rsp.getString("LAUNCH_SYSTEM_UPDATE_TEXT"); 
     	 		micon = 1; 
     	 		mtimeout = 10;
     	 		logger.log(Level.INFO, "Opening Message.");
     	 		 
     	 		//close the connection 
     	 		sdk.shutDownApplication(); 
     	 		showTrayIcon(mtitle, mmessage, mtoolTipText, mcloseString, mopenString, micon, mtimeout); 
    			 logger.log(Level.INFO, "Not Enough Space in the Driver");
    			 System.exit(0);
    		 }
    	     	
    		String loglist = "\n---------------------------New Downloads received by Scheduler---------------------------\n" +
    		       	 "UpdateDetails to print: " + ud2.length + "\n";
		       	
    		for(int i=0; i<ud2.length; i++)
    			loglist = loglist + ud2[i].toString() + "\n";
		       	
    		logger.log(Level.INFO, loglist); 
		       	 
           // The ready-to-install balloon appears only when at least one returned update has
           // status DEFERRED; otherwise CLOSE_MANUAL is launched.
           if(checkIfUpdatesDeferred(ud2)){
        	   // Notify the user that downloaded updates are ready to be installed 
                  mmessage = rsp.getString("UPDATES_READY_TO_INSTALL_TEXT"); 
                  mtoolTipText = mtitle + ": " + mmessage; 
                  mcloseString = rsp.getString("EXIT_TEXT"); 
                  mopenString = rsp.getString("LAUNCH_SYSTEM_UPDATE_TEXT");
                  micon = 1; 
                  mtimeout = 10; 
                  
                  logger.log(Level.INFO, "Opening Message.");
                  
                  // Flag the boolean to avoid 
                  // closing the connection twice 
	              thereUpdates = true;
	                
	              //close the connection 
	              sdk.shutDownApplication(); 
	                
	              //Open message 
	              showTrayIcon(mtitle, mmessage, mtoolTipText, mcloseString, mopenString, micon, mtimeout);
	 	 	   }
	 	 	   else{
	 	 		  JNITools.executeProcessAsLoggedUser("CLOSE_MANUAL");
	 	 		  logger.log(Level.INFO, "There were no Downloads for this session.");
	 	 	   }
	         	
           } catch (UtsException e) {
	        	//The agent has to update itself, so it is restarted
	 			logger.log(Level.INFO,"\n\nAgent will update itself.\n\n");
	 			sdk.shutDownApplication();
	 			ApplicationManagement.restartApplication();
              	System.exit(0);
      		} catch (TaskException e) {
      			if(e.getCause() instanceof NotEnoughSpaceException){
      				mmessage = rsp.getString("MSG_ERROR_DISK_SPACE"); 
      		 		mtoolTipText = mtitle + ": " + mmessage; 
      		 		mcloseString = rsp.getString("EXIT_TEXT"); 
      		 		mopenString = rsp.getString("LAUNCH_SYSTEM_UPDATE_TEXT"); 
      		 		micon = 1; 
      		 		mtimeout = 10;
      		 		logger.log(Level.INFO, "Opening Message.");
      		 		 
      		 		//close the connection 
      		 		sdk.shutDownApplication(); 
      		 		showTrayIcon(mtitle, mmessage, mtoolTipText, mcloseString, mopenString, micon, mtimeout); 
      				logger.log(Level.INFO, "Not Enough Space in the Driver");
      			}
      			else
      				logger.log(Level.INFO, "Unable to get applicable updates, TaskException catch");
      		}catch(Exception e){
      			// In this mode, failures are logged without the exception object.
      			logger.log(Level.INFO, "Unable to get applicable updates, Exception catch");
      		}
        //Close the connection unless it was already closed before showing the message      
      		if(!thereUpdates)                            
      			sdk.shutDownApplication(); 	
	}
    
	/**
	 * First logs every update with its status, license flag and severity. It then copies the array
	 * into a list, removes entries whose severity exceeds chkPattern while counting the rest,
	 * copies the survivors into a new array of that count, and returns filterLicense of it.
	 * Example: severities 1, 3, 2 with chkPattern 2 keep the first and third, in that order.
	 */
	private UpdateDetails[] getApplicableUpdates(UpdateDetails[] ud, int chkPattern){
		
		// ud.length is read first, so a null array fails here with NullPointerException.
		System.err.print("\n\n\n\nLength of the array received by the getApplicableUpdates method: " + ud.length + "\n\n\n\n");
		
		List source = new ArrayList();
		String datos = "\n\nSeverity to Check:\n" + chkPattern + "\n\n" +
				       "Package                                                Status    License Available   Severity"; 

		
		for(int i=0; i<ud.length; i++)
			datos = datos + "\n" + ud[i].toString() + "   ->   " 
					+ ud[i].getStatus().toString() + "   ->   " 
					+ ud[i].isLicenseAvailable() + "        ->     "
					+ ud[i].getSeverity();

		
		datos = datos+"\n";
		
		logger.log(Level.INFO, "\ngetApplicableUpdates Received: " + ud.length + datos);
		
		for(int i=0; i<ud.length; i++)
			source.add(ud[i]);
	    
	      int count = 0;
	      Iterator iterator = source.iterator();
	      while (iterator.hasNext()) {
	         UpdateDetails chkSeverity = (UpdateDetails)iterator.next();
	         // Removal goes through the iterator so the traversal stays valid; count ends equal to
	         // the list size, so the array built next is filled exactly.
	         if ( chkSeverity.getSeverity() > chkPattern )
	            iterator.remove();
	         else
	        	 count++;
	      }    
	      
	      ud = new UpdateDetails[count];
	    
	      int j=0;
	      for (Iterator it = source.iterator(); it.hasNext();) {
	          ud[j] = (UpdateDetails)it.next();
	          j++;
	       }
	    
	    datos ="";
	    for(int i=0; i<ud.length; i++)
			datos = datos + "\n" + ud[i].toString();

	    datos = datos+"\n";
	    
		logger.log(Level.INFO, "\ngetApplicableUpdates method return: " + ud.length + datos);  	
			
		// The license filter runs last, after the severity result has been logged.
		return this.filterLicense(ud);
	}
	
	/**
	 * Applies the same severity rule as getApplicableUpdates, without logging or the license step;
	 * toArray on a presized array returns the survivors in order.
	 */
	private UpdateDetails[] filterSeverity(UpdateDetails[] ud, int chkPattern){
		List source = new ArrayList();
		for(int i=0; i<ud.length; i++)
			if(ud[i].getSeverity() <= chkPattern)
				source.add(ud[i]);
		return (UpdateDetails[])source.toArray(new UpdateDetails[source.size()]);
	}
	
	/**
	 * Stops at the first DEFERRED status by setting i to the length; an empty array returns false.
	 */
	private boolean checkIfUpdatesDeferred(UpdateDetails[] ud){
		boolean validate = false;
			
		for(int i=0; i<ud.length; i++){
			
			if(ud[i].getStatus().equals(UpdateStatus.DEFERRED)){
				validate = true;
				i = ud.length;
			}
		}
		
		return validate;
	}
	
	/**
	 * Keeps only the updates whose isLicenseAvailable() returns false and logs the list before and
	 * after; for example, flags true, false, false leave the last two.
	 */
	private UpdateDetails[] filterLicense(UpdateDetails[] ud){
	
		List source = new ArrayList();
		String datos ="";
		
		for(int i=0; i<ud.length; i++)
			datos = datos + "\n" + ud[i].toString();
		
		datos = datos+"\n";
		
		logger.log(Level.INFO, "\nfilterLicense Received: " + ud.length + datos); 
		
		for(int i=0; i<ud.length; i++)
			source.add(ud[i]);
		
		Iterator iterator = source.iterator();
	    while (iterator.hasNext()) {
	         UpdateDetails chkLicense = (UpdateDetails)iterator.next();
	         if ( chkLicense.isLicenseAvailable() )
	        	 iterator.remove();
	    }
	    
	    ud = new UpdateDetails[source.size()];
	    
	    int j=0;
	    for (Iterator it = source.iterator(); it.hasNext();) {
	          ud[j] = (UpdateDetails)it.next();
	          j++;
	    }
	    
	    datos ="";
		for(int i=0; i<ud.length; i++)
			datos = datos + "\n" + ud[i].toString();
		
		datos = datos+"\n";
		
		logger.log(Level.INFO, "\nfilterLicense method return: " + ud.length + datos); 
		
		return ud;
	}
    
    /**
     * Shows the given text as it is in a modal dialog with no parent window; messageId is not
     * looked up in rsp.
     */
    private void showNotificationMessage(String messageId){    
          logger.log(Level.INFO, "Displaying Message...");
          String message = messageId;
          JOptionPane.showMessageDialog(null,message);
    } 
    
    /** * Native method implemented in JNI to showing updates' balloon */     
    private native void showTrayIcon(String title, String message, String toolTipText, String closeString, String openString, int icon, int timeout);
    
    /**
     * Save week days for later use.
     *
     */
    private void setWeeks(){
        
        // Values are strings, so isTimeToRun parses them with new Integer after the lookup.
        weekDays = new Hashtable();
        
        // values match the calendar's DAY_OF_WEEK numbering
        weekDays.put("MONDAY", "2");
        weekDays.put("TUESDAY", "3");
        weekDays.put("WEDNESDAY", "4");
        weekDays.put("THURSDAY", "5");
        weekDays.put("FRIDAY", "6");
        weekDays.put("SATURDAY", "7");
        weekDays.put("SUNDAY", "1");
    }
    
	/**
	 * Store months for later
	 *
	 */   
    private void setMonths(){
        // One table holds both directions: abbreviation to zero-based month number for parsing,
        // and number text back to abbreviation for updateLastRunTime. The two key sets cannot
        // clash, since one is letters and the other digits.
        months = new Hashtable();
        months.put("Jan","0");
        months.put("Feb","1");
        months.put("Mar","2");
        months.put("Apr","3");
        months.put("May","4");
        months.put("Jun","5");
        months.put("Jul","6");
        months.put("Aug","7");
        months.put("Sep","8");
        months.put("Oct","9");
        months.put("Nov","10");
        months.put("Dic","11");
        
        // The reverse entries use the same abbreviations as the forward keys, so a date written by
        // updateLastRunTime parses back to the same month.
        months.put("0","Jan");
        months.put("1","Feb");
        months.put("2","Mar");
        months.put("3","Apr");
        months.put("4","May");
        months.put("5","Jun");
        months.put("6","Jul");
        months.put("7","Aug");
        months.put("8","Sep");
        months.put("9","Oct");
        months.put("10","Nov");
        months.put("11","Dic");
        
    }
    
    /**
     * Runs one scheduling pass with null arguments; start ends the process with System.exit on its
     * normal paths.
     */
    public static void main(String[] args){
    	Scheduler s = new Scheduler();
    	s.start(null);
    }
}
