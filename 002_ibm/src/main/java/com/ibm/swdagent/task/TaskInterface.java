package com.ibm.swdagent.task;

import com.ibm.swdagent.beans.SystemProperties;
import com.ibm.swdagent.beans.UpdateDetails;
import com.ibm.swdagent.sdk.TaskException;
import com.ibm.swdagent.sdk.UtsException;

/**
 * This interface configure the set of API's available to the SDK user
 * for getting the System Properties, listing the applicable updates and
 * installing updates.
 * 
 *
 */
public interface TaskInterface {

	
	public SystemProperties getSystemProperties() throws TaskException,UtsException;
	public UpdateDetails[] getApplicableUpdates() throws TaskException;
	public UpdateDetails[] installUpdates(UpdateDetails[] updatesInstall,UpdateDetails[] updatesDefer, boolean downloadFiles) throws TaskException;
	public void cancel();
	public boolean isRunning();
}
