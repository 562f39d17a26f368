package com.ibm.rtpwid.suite;

import com.ibm.rtpwid.util.MessageTrace2;

import java.util.Vector;

import unnamed.TEXT;

/**
 * This class is responsible for initializing an InstallManager class object.
 * The list of products to be installed on the host system is determined within
 * this class and this list and other information is passed onto the InstallManager
 * class in order to perform the install.  
 * 
 */
public class InstallScheduler extends Scheduler
{
	static final String copyright = "\n\n(C) Copyright Acme Corp. 2001.\n(C) Copyright Globex Inc., an Acme Company 2001.\n\n";
	
	/**
	 * Constructor for the InstallScheduler
	 * 
	 * @param suite Reference to the IMSuite object used for this install.
	 */
	public InstallScheduler( IMSuite suite )
	{
		super(suite);
		String methodName="constructor";
		MessageTrace2.LogTraceData(5L, this,methodName,"");
		// determine the names of the products to be installed
		m_saNames = listNames();
		resourcePrefix = "Instmgr";
		m_sBanner = TEXT.get(resourcePrefix+".Status.banner");

		MessageTrace2.LogTraceData(6L, this, methodName,"");
	}


	/**
	 * A method for starting the InstallManager class based upon the parameters passed
	 * by the call to this method.  
	 * 
	 * @return boolean value indicating whether or not the install was successful.
	 */
	public boolean startInstmgr()
	{
  		String methodName = "startInstmgr";
		MessageTrace2.LogTraceData(5L, this, methodName,"");
  		// installList is handed over as the manager's task stack, and the manager pops products
  		// from it as they finish.
  		InstallManager instmgr = new InstallManager(installList, m_sBanner, m_saNames, m_InstallSuite);
  		boolean bSuccess = instmgr.startTask();


		 if (bSuccess)
		 {
		  // Records the outcome in the install properties under InstallManager.success as "true"
		  // or "false".
		  this.m_ip.put("InstallManager.success","true");
		 }
		 else
		 {
		  this.m_ip.put("InstallManager.success","false");
		 }

  		// The cancel state is read only after startTask returns, once the manager has stopped.
  		bUserCanceled = instmgr.getUserCanceled();
		MessageTrace2.LogTraceData(6L, this, methodName, "bSuccess=" + bSuccess);
  		return bSuccess;
	}

	/**
	 * Generates the list of products to be installed and pushes them on to the install stack
	 * from the suite list of products.   
	 * 
	 */
	protected void createList()
	{
  		String methodName = "createList";
		MessageTrace2.LogTraceData(5L, this, methodName,"");
  		Product prodCurrent;

  		Vector prodVector = m_InstallSuite.getProducts();
  		// Products are walked from last to first and pushed, so the first product in the suite
  		// list ends up on top of the stack and installs first.
  		for (int x = prodVector.size() - 1; x >= 0; x--)
  		{
    			prodCurrent = (Product)prodVector.elementAt(x);
    		 // If the install flag for this product has been set to true, then we have to add it to the
        // stack. 
    			if ( m_ip.get(prodCurrent.getsKey() + "Install").equals("true") )
    			{
				MessageTrace2.LogTraceData(1L, this,"Pushing the following product on the install stack: " +
                                                          prodCurrent.getsDisplayName(), "");
      				pushProduct(prodCurrent);
    			}
  		}
		MessageTrace2.LogTraceData(6L, this,methodName,"");
	}
}
