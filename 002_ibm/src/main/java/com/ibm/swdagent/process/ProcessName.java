/*
 * Names the steps of the agent's processes by a numeric type code and a description; the constants
 * carry codes 200 to 206 and 999. Two names are equal when their codes match, and toString returns
 * the description.
 */
package com.ibm.swdagent.process;

public class ProcessName {
	
	private int processType;
	private String processDescription;
	public static final ProcessName HELLO_RECOGNITION_PROCESS_NAME = new ProcessName(200, "HELLO_RECOGNITION_PROCESS_NAME");
	public static final ProcessName CONNECT_HELP_CENTER_PROCESS_NAME = new ProcessName(201, "CONNECT_HELP_CENTER_PROCESS_NAME");
	public static final ProcessName DOWNLOAD_RECOGNIZERS_PROCESS_NAME = new ProcessName(202, "DOWNLOAD_RECOGNIZERS_PROCESS_NAME");
	public static final ProcessName RUN_RECOGNIZERS_PROCESS_NAME = new ProcessName(203, "RUN_RECOGNIZERS_PROCESS_NAME");
	public static final ProcessName CONNECT_PACKAGE_SERVER_PROCESS_NAME = new ProcessName(204, "CONNECT_PACKAGE_SERVER_PROCESS_NAME");
	public static final ProcessName DOWNLOAD_PACKAGE_FILES_PROCESS_NAME = new ProcessName(205, "DOWNLOAD_PACKAGE_FILES_PROCESS_NAME");
	public static final ProcessName INSTALL_PACKAGES_PROCESS_NAME = new ProcessName(206, "INSTALL_PACKAGES_PROCESS_NAME");
	public static final ProcessName DUMMY_PROCESS_NAME = new ProcessName(999, "DUMMY_PROCESS_NAME");


	public ProcessName(int processtype, String processdescription){
		this.setProcessType(processtype);
		this.setProcessDescription(processdescription);
	}

	/**
	 * Only the type code is compared and the description is ignored; because the parameter is a
	 * ProcessName, this overloads rather than overrides Object.equals, so calls through an Object
	 * reference still compare identity.
	 */
	public boolean equals(ProcessName processName){
		if(processName == null)
			return false;
		else
			if(this.getProcessType() == processName.getProcessType())
				return true;
			else
				return false;

	}
	public String toString(){
		return this.getProcessDescription();
	}

	public void setProcessDescription(String processDescription){
		this.processDescription = processDescription;
	}

	public String getProcessDescription(){
		return processDescription;
	}
	public void setProcessType(int processType){
		this.processType = processType;
	}

	public int getProcessType(){
		return processType;
	}


}
