package com.ibm.swdagent.gui;

import com.ibm.swdagent.beans.SchedulerSettings;
import com.ibm.swdagent.beans.SystemProperties;
import com.ibm.swdagent.beans.UpdateDetails;
import com.ibm.swdagent.gui.util.StepsPanel;
import com.ibm.swdagent.settings.XmlPropertiesManager;

/**
 * Holds the state shared between wizard screens. Creating one registers it through
 * Actions.setGUIModel.
 */
public class GUIModel {
	
	/**
	 * The starting screen key matches the panel that GUIManager focuses in normal mode.
	 */
	private String currentactionpanepanel = "SELECTION_MODE_HEADING_TEXT";
	private SystemProperties systemproperties;
	private boolean searchallupdates;
	private UpdateDetails[] applicableupdateslist;
	private UpdateDetails[] selectedupdateslist;
	private Results results;
	private SchedulerSettings schedulersettings;
	private UpdateProgressItems progress;
	private StepsPanel.Step[] steps; 
	private int declined;
	/**
	 * Defaults to 1 until setInvokeStyle is called.
	 */
	private int invokestyle = 1;
	private boolean isdeferredprocess;
	private boolean showexpiredmessage;
	private boolean showlicensenotice;
	private boolean showlicensenoticecs;
	
		
	public GUIModel() {
		super();
		initialize();
	}


	private void initialize() {
		searchallupdates=false;				
		Actions.setGUIModel(this);
		declined=0;	
		isdeferredprocess = false;
		
		// The two license-notice flags start from the user settings, but later changes are held
		// only in this model.
		showlicensenotice = XmlPropertiesManager.getUserSettingsManager().displayLicenseNotice();
		showlicensenoticecs = XmlPropertiesManager.getUserSettingsManager().displayLicenseNoticeCS();
	}
	
	
	public void setShowLicenseNotice(boolean show){
		showlicensenotice = show;
	}
	
	
	public boolean getShowLicenseNotice(){
		return showlicensenotice;
	}

	public void setShowLicenseNoticeCS(boolean show){
		showlicensenoticecs = show;
	}
	
	public boolean getShowLicenseNoticeCS(){
		return showlicensenoticecs;
	}
	
	
	public boolean getShowExpiredMessage(){
		return showexpiredmessage;
	}
	
	public void showExpiredMessage (boolean show){
		showexpiredmessage = show;
	}
		

	/**
	 * This method returns current screen to show.
	 * @return
	 */
	public synchronized String getCurrentactionpanepanel() {
		return currentactionpanepanel;
	}


	/**
	 * This method sets current screen to show.
	 * @param currentpane
	 */
	public synchronized void setCurrentactionpanepanel(String currentpane) {
		currentactionpanepanel = currentpane;
	}

	//Systemconfiguration model.
	public SystemProperties getSystemproperties() {
		return systemproperties;
	}


	/**
	 * This method sets SystemProperties table.
	 * @param systemproperties
	 */
	public void setSystemproperties(SystemProperties systemproperties) {
		this.systemproperties = systemproperties;
	}


	/**
	 * This method returns flag indicating search all updates or not.
	 */
	public boolean getSearchallupdates() {
		return searchallupdates;
	}


	/**
	 * This method sets flag indicating search all updates or not.
	 */
	public void setSearchallupdates(boolean searchallupdates) {
		this.searchallupdates = searchallupdates;
	}


	/**
	 *  This method returns flag indicating show user info panel or not. 
	 * @return
	 */
	public boolean getShowuserinformation() {
		// Reads the user settings on every call; nothing is cached.
		return XmlPropertiesManager.getUserSettingsManager().displayInformationScreen();
	}


	/**
	 * This method returns list of applicable updates.
	 */
	public UpdateDetails[] getApplicableupdateslist() {
		return applicableupdateslist;
	}


	/**
	 * This method sets list of applicable updates.
	 */
	public void setApplicableupdateslist(UpdateDetails[] applicableupdateslist) {
		this.applicableupdateslist = applicableupdateslist;
	}


	/**
	 * This method returns list of updates selected in the applicable updates screen.
	 */
	public UpdateDetails[] getSelectedupdateslist() {
		return selectedupdateslist;
	}


	/**
	 * This method sets list of updates selected in the applicable updates screen.
	 */
	public void setSelectedupdateslist(UpdateDetails[] selectedupdateslist) {
		this.selectedupdateslist = selectedupdateslist;
	}

	/**
	 * This method returns schduler settings.
	 * @return
	 */
	public SchedulerSettings getSchedulerSettings() {
		return schedulersettings;
	}


	/**
	 * This method set scheduler settings.
	 * @param schedulersettings
	 */
	public void setSchedulerSettings(SchedulerSettings schedulersettings) {
		this.schedulersettings = schedulersettings;
	}


	/**
	 * This method returns progress items.
	 * @return
	 */
	public UpdateProgressItems getProgressItems() {
		return progress;
	}


	/**
	 * This method sets progress items.
	 */
	public void setProgressItems(UpdateProgressItems progress) {
		this.progress = progress;
	}


	/**
	 * This method returns the report from running install/scheduling.
	 * @return
	 */
	public Results getResults() {
		return results;
	}


	/**
	 * This mehtod sets the report from running install.
	 * @param results
	 */
	public void setResults(Results results) {
		this.results = results;
	}

	
	/**
	 * This method returns number of updates declined by the user.
	 * @return
	 */
	public int getDeclined() {
		return declined;
	}


	/**
	 * This method sets number of updates declined by the user.
	 * @param declined
	 */
	public void setDeclined(int declined) {
		this.declined = declined;
	}

	
	/**
	 * This method returns the style of running the application.
	 * @return
	 */
	public int getInvokeStyle() {
		return invokestyle;
	}
	
	
	/**
	 * This method sets the style of running the application.
	 * @param invokestyle
	 */
	public void setInvokeStyle(int invokestyle) {
		this.invokestyle = invokestyle;
	}
	
	/**
	 * This method returns true if process is a deferred process.
	 * @return
	 */
	public boolean isDeferredProcess() {
		return isdeferredprocess;
	}
	
	
	/**
	 * This method is set to true if process is deferred process.
	 * @param isdeferredprocess
	 */
	public void setIsDeferredProcess(boolean isdeferredprocess) {
		this.isdeferredprocess = isdeferredprocess;
	}
	
	public StepsPanel.Step[] getSteps() {
		return steps;
	}
	
	
	public void setSteps(StepsPanel.Step[] aSteps) {
		this.steps = aSteps;
	}
	

	/** 
	 * Class for holding and returning report from install results.
	 */
	public class Results {
		private int installed;
		private int notinstalled;
		private int deferred;
		private int declined;
	
		/**
		 * Constructor for creating Results object. 
		 * @param installed
		 * @param notinstalled
		 * @param deferred
		 * @param declined
		 */
		public Results(int installed, int notinstalled, int deferred, int declined) {
			this.installed = installed;
			this.notinstalled = notinstalled;
			this.deferred = deferred;
			this.declined = declined;
		}
		
		public int getDeclined() {
			return declined;
		}
	
	
		/**
		 * @param declined The declined to set.
		 */
		public void setDeclined(int declined) {
			this.declined = declined;
		}
	
	
		/**
		 * @return Returns the deferred.
		 */
		public int getDeferred() {
			return deferred;
		}
	
	
		/**
		 * @param deferred The deferred to set.
		 */
		public void setDeferred(int deferred) {
			this.deferred = deferred;
		}
	
	
		/**
		 * @return Returns the installed.
		 */
		public int getInstalled() {
			return installed;
		}
	
	
		/**
		 * @param installed The installed to set.
		 */
		public void setInstalled(int installed) {
			this.installed = installed;
		}
	
	
		/**
		 * @return Returns the notinstalled.
		 */
		public int getNotInstalled() {
			return notinstalled;
		}
	
	
		/**
		 * @param notinstalled The notinstalled to set.
		 */
		public void setNotInstalled(int notinstalled) {
			this.notinstalled = notinstalled;
		}
	}
	
	
	/**  
	 * Class for holding progress items.
	 **/	

	public class UpdateProgressItems {	
				
		private String processname;
		
		private String updatebeinginstalled;
		
		private int percentcomplete;
		
		/**
		 * Byte counts are int, so values above Integer.MAX_VALUE cannot be stored.
		 */
		private int bytesdownloaded;
		
		private int totalbytes;
		
		private int bytesremaining;
		
		private int overallprogress;
		
		private int currentinstall;
		
		private int totalinstall;
	
		
		
		/**
		 * Constructor for progress items.
		 */
		public UpdateProgressItems(String processname, int percentcomplete, int bytesdownloaded, int totalbytes, int bytesremaining, 
				int overallprogress, int currentinstall, int totalinstall, String updatebeinginstalled) {
			super();
			this.processname = processname;
			this.percentcomplete = percentcomplete;
			this.bytesdownloaded = bytesdownloaded;
			this.totalbytes = totalbytes;
			this.bytesremaining = bytesremaining;
			this.overallprogress = overallprogress;
			this.currentinstall = currentinstall;
			this.totalinstall = totalinstall;
			this.updatebeinginstalled = updatebeinginstalled;
		}
		
		/**
		 * Returns number of Bytes Downloaded
		 */
		public int getBytesDownloaded() {
			return bytesdownloaded;
		}
		
		
		/**
		 * Returns number of Bytes Remaining
		 */
		public int getBytesRemaining() {
			return bytesremaining;
		}
		
		
		/**
		 * Returns Overall Progress
		 * @return
		 */
		public int getOverallProgress() {
			return overallprogress;
		}
		
		
		/**
		 * Returns Percent Complete
		 */
		public int getPercentComplete() {
			return percentcomplete;
		}
		
		
		
		/**
		 * Returns TotalBytes
		 */
		public int getTotalBytes() {
			return totalbytes;
		}
		
		
		/**
		 * Returns the current update install progress
		 */
		public int getCurrentinstall() {
			return currentinstall;
		}
		
		
		/**
		 * Returns total update install progress
		 */
		public int getTotalinstall() {
			return totalinstall;
		}
		
		
		/**
		 * Return name of the process to be done
		 */
		public String getProcessname() {
			return processname;
		}
		
		
		/**
		 * Returns update being installed
		 */
		public String getUpdatebeinginstalled() {
			return updatebeinginstalled;
		}
	}	

}
