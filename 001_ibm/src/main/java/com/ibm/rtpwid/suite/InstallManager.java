package com.ibm.rtpwid.suite;

import com.ibm.rtpwid.status.MessageWindow;
import com.ibm.rtpwid.status.StatusEvent;
import com.ibm.rtpwid.util.MessageTrace2;
import com.ibm.rtpwid.util.StringTools;

import java.awt.Component;
import java.awt.Window;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Calendar;
import java.util.Stack;

import unnamed.TEXT;

/**
 * This class manages the installation process from a macro perspective, and 
 * assists the Suite class in determining when the the suite has been successfully
 * installed. 
 * 
 * This installation manager keeps a stack of the products to be installed.
 * It then installs them one by one. First, the volume check is run. Next
 * the preinstall action is invoked; Then the install action is run.
 * Once this product install has been successfully completed, the class will then
 * run the configure() action on the most recently installed product. Once the 
 * configuration is finished, the manager then proceeds to the next product in
 * the install stack.  
 * 
 */
public class InstallManager extends Manager implements Runnable
{
    static final String copyright = "Licensed Materials - Property of Acme.  (C) Copyright Acme Corp. 1998, 2001.  All rights reserved.  US Government Users Restricted Rights - Use, duplication, or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

    /**
     * InstallManager constructor.
     *     
     * @param taskStack Stack of products to be installed
     * @param sBanner Banner to appear at top of billboard(s), if applicable
     * @param asDisplayList Display names of the products to be installed
     * @param suite Reference to the Suite object associated with this class
     */
    public InstallManager(Stack taskStack, String sBanner, String[] asDisplayList, IMSuite suite)
    {
        super(taskStack,sBanner, asDisplayList, suite);

		m_sResPrefix = "Instmgr";

		boolean bSilent = m_InstallSuite.getInstallSilent();
		MessageTrace2.LogTraceData(6L, this,"constructor","RunSilent=" + bSilent);
    }
    
    
    /**
     * Instructs the install manager to begin starting all of the install actions
     * defined for the products within the validated installation list. 
     *     
     * @return boolean success. Indicates whether or not the installation completed
     * successfully.
     */
    public boolean startTask()
    {
        String methodName = "startTask";
		MessageTrace2.LogTraceData(5L, this, methodName, Calendar.getInstance().getTime().toString());

		// get the first billboard message related to the install manager 
		String sMsg = TEXT.get("Billboard.message1");

		// If billboards have not been set to do silent, then the billboard object must be started.  We should sleep the thread for a bit 
		// so that the billboard can get drawn before the install begins.  If no message has been defined for the first billboard, then 
		// there is no need to start a billboard or to sleep. 
		if ( !sMsg.equals("") && m_InstallSuite.getShowBillboards() && m_bRunSilent == false)
		{ 
			start(); 
			// Gives the billboard about three seconds to draw before the install work begins.
			try {Thread.sleep(3000); } catch(InterruptedException e) {}	
		}

		// iterate until all products have been processed or the install is finished
		while (!this.m_bFinished)
		{
			// Each new product starts with a silent first attempt and no retry flag.
			this.m_bCallSilent = true;
			this.m_bRetry = false;
			do
			{				 
				// Reset before each attempt; a listener callback sets it to 1 (move on) or -1
				// (retry), and 0 means no result has arrived yet.
				this.m_yProductResult = 0;
				processNext();
				// processNext only starts the install, so the result comes through statusComplete
				// or statusFailed on another thread; this loop polls every 500 ms until one of
				// them sets a result or finishes the run.
				while (this.m_yProductResult == 0)
				{
					Thread.yield();
					if (this.m_bFinished)
					{
						break;
					}
					try { Thread.sleep(500L); } catch(InterruptedException localInterruptedException) { }
				}
				if (this.m_bFinished) 
				{
					break;
				}
				// Only a positive result removes the product from the stack, so a retry peeks the
				// same product again.
				if (this.m_yProductResult > 0)
				{
					this.m_stackTasks.pop();
					break;
				} 
				// A retry runs the product non-silently, and m_bRetry stops processNext from
				// adding the status listeners a second time.
				this.m_bCallSilent = false;
				this.m_bRetry = true;
			} 
			while (true);
		}

		if (this.m_windowPleaseWait != null)
		{
			this.m_windowPleaseWait.setVisible(false);
			this.m_windowPleaseWait.dispose();
			this.m_windowPleaseWait = null;
		}
    
		// The billboard has to be stopped and its listener removed before the suite configure step
		// runs.
		if (this.m_bb != null)
		{
			this.stop();
			((Window)this.m_backgroundFrame).removeWindowListener(this.m_bb);
			this.m_bb = null;
		}
    
		if (!getInstallOnly())
		{		
			// Suite configuration runs only if every product ended with m_bCompleteSuccess still
			// true and install-only is not set.
			if ((this.m_InstallSuite != null) && (this.m_bCompleteSuccess))	
			{
				String sConfigMsg; String sProdName;
				if (!this.m_bRunSilent)
				{
					sConfigMsg = TEXT.get("Installer.config.message");
					sProdName = TEXT.get("ProductName");
					m_windowPleaseWait = new MessageWindow(StringTools.format(sConfigMsg,sProdName), false, m_backgroundFrame);
					int yLoc = 0;
					if (this.m_statusIndicator != null)
					{
						yLoc = m_statusIndicator.getLocation().y + m_statusIndicator.getSize().height + 20;
					}
					else          
					{
						// With no status indicator, the wait window is centred vertically on the
						// background frame; otherwise it sits 20 pixels below the indicator.
						yLoc = (((Component)this.m_backgroundFrame).getSize().height - m_windowPleaseWait.getSize().height) / 2 + ((Component)this.m_backgroundFrame).getLocation().y;
					}

					m_windowPleaseWait.setLocation((((Component)this.m_backgroundFrame).getSize().width - m_windowPleaseWait.getSize().width) / 2 + ((Component)this.m_backgroundFrame).getLocation().x, yLoc);
					m_windowPleaseWait.setVisible(true);
				}
	   
				MessageTrace2.LogTraceData(1L, this, methodName, "***** Configuring the Suite Now... *****");
          
				m_InstallSuite.configure(this);
			  
				MessageTrace2.LogTraceData(1L, this, methodName, "***** Suite Now Configured... *****");
			  
				if (!this.m_bRunSilent)
				{
					this.m_windowPleaseWait.setVisible(false);
				}
			}
			else
			{
				if (this.m_InstallSuite == null)
				{
					MessageTrace2.LogData(4L,this,methodName,true,"INS0001E","Could not configure suite because the Suite reference is null...",false);
				}
	  
				if (!this.m_bCompleteSuccess)
				{
					MessageTrace2.LogData(4L,this,methodName,true,"INS0001E","Could not configure suite because the install did not complete successfully...",false);
				}
			}
		}
		else
		{
			MessageTrace2.LogData(1L,this,methodName,true,"INS0001E","No Suite config because install only flag has been set...",false);
		}
      

		if ((!this.m_bRunSilent) && (this.m_statusIndicator != null))
		{
			m_statusIndicator.setVisible(false);
			((Window)this.m_backgroundFrame).removeWindowListener(this.m_statusIndicator);
			this.m_statusIndicator = null;
		} 
		MessageTrace2.LogTraceData(6L, this, "startTask","Return=" + this.m_bCompleteSuccess);

		return this.m_bCompleteSuccess;
    }
    
    /**
     * Installs the first product referenced in the products stack, if the
     * products has not yet been installed..  
     * 
     */
    protected void processNext()
    {
        Product nextProduct;
        
		// This method is designed to be called once per product to
		// be installed.  If there are more products to install, process
		// the next product from the top of the stack and perform the install.
		
		String methodName = "processNext";
		MessageTrace2.LogTraceData(5L, this, methodName,"Retry=" + this.m_bRetry);

		// An empty stack ends the whole run, since every product has been popped after a positive
		// result.
		if (!m_stackTasks.empty())
		{
	    	try
   	 		{
   				// Peek the next product in the stack
				nextProduct = (Product) m_stackTasks.peek();
				
				String productName = nextProduct.getsDisplayName();

				// Add identification message 
				MessageTrace2.LogTraceData(1L, this, 
							"Preparing to install product: " + productName, "");					

				// Listeners are added only on the first attempt; adding them again on a retry
				// would give duplicate callbacks.
				if ( !m_bRetry )
				{
	    			if ( (!this.m_bRunSilent) && (this.m_statusIndicator != null) ) nextProduct.addStatusListener(m_statusIndicator);
					nextProduct.addStatusListener(this);
				}

	    		if (!this.m_bRunSilent)
	    		{
					// A non-silent retry stops the billboard so the product's own dialogs are
					// visible, and a silent attempt starts it again if billboards are enabled.
					if (!this.m_bCallSilent)
					{
		  				if (this.m_bb != null) stop();
					}
					else if ((this.m_bb == null) && (this.m_InstallSuite.getShowBillboards()))
					{
		  				start();
					}
	    		}
	
	    		// Check the volume and return the result in a variable. 
	    		String sNewVol = checkVolume(nextProduct);
	
				// checkVolume returns the marker "volume_not_found" when the volume is not found;
				// this stops the whole install without retrying.
				if (sNewVol.equals("volume_not_found"))
				{
		  			this.m_bCompleteSuccess = false;
		  			this.m_bFinished = true;
				}
				else
				{
		  			this.m_sVolPath = sNewVol;
		  			nextProduct.setVolumePath(this.m_sVolPath);
		  			MessageTrace2.LogTraceData(1L, this, methodName, "Invoke preinstall method for product: " + productName );
		  			nextProduct.preInstall(this.m_bCallSilent);
		  			MessageTrace2.LogTraceData(1L, this, methodName, "Invoke Install method for product: " + productName );
		  			nextProduct.install(this.m_bCallSilent);
				}
	    	}
	    	catch (Exception e)
	    	{
				this.m_bCompleteSuccess = false;
				this.m_bFinished = true;
				
				StringWriter sw = new StringWriter();
				PrintWriter ps = new PrintWriter(sw);
				e.printStackTrace(ps);
				String sErrMsg = sw.toString();
					
				MessageTrace2.LogData(4L, this,"Exception caught in processNext Method...", true, "INS1004E", "Error", sErrMsg, false);
				
				try
				{
					ps.flush();
	    			ps.close();
		    		sw.flush();
		    		sw.close();
				}
				catch(Exception sue)
				{
					// these lines are really unlikely to cause an exception
				}
			}
      }
      else
      {
		// If the product stack is now empty then all products must have been installed.
  		MessageTrace2.LogTraceData(1L, this, methodName, "Final product has been installed.");
  		this.m_bFinished = true;
      }


      MessageTrace2.LogTraceData(6L, this, methodName,"m_bFinished=" + this.m_bFinished);
    }
 
    /**
     * Post-installation actions. Processes data returned from the completion of the
     * product installation when installation was successful. 
     *     
     */
	public void statusComplete(StatusEvent se)
	  {
	    String s = "statusComplete";

		MessageTrace2.LogTraceData(13L, this, "statusComplete", "se.getTaskName = " + se.getTaskName());

	    // The source may be null; the resulting NullPointerException from configure is caught
	    // below and handled as a configure failure.
	    Product product = (Product) se.getSource();
  
		if (!getInstallOnly())
	    {
	      if ( product != null )
		  	MessageTrace2.LogTraceData(1L, this, "statusComplete", "Issue " + product.getsDisplayName() + ".configure");

	      if ( (!this.m_bRunSilent) && (this.m_statusIndicator != null)) this.m_statusIndicator.statusConfig(se);
	      try
	      {
			  product.configure(this.m_bCallSilent);
	      }
	      catch(Exception exception) 
	      {
		  /* The configure call failed (a null product ends up here too), so the
		        install is flagged as unsuccessful and finished. */

		      if ( product != null )
		       MessageTrace2.LogTraceData(4L, this, "statusComplete", "Exception thrown trying to configure the following product: " + product.getsDisplayName());
              else
               {
               MessageTrace2.LogTraceData(4L, this, "statusComplete", "Exception thrown trying to configure an unknown product object. Reason: Product object is null.");
			   exception.printStackTrace();
               }

	      m_bCompleteSuccess = false;
		  m_bFinished = true;
	      }
        }
	    else
	    {
	    	MessageTrace2.LogTraceData(1L, this, "statusComplete", "No Product configuration done because install only flag has been set...");
	    }

	    if ( (!this.m_bRunSilent) && (this.m_statusIndicator != null) )
	    {
	      // The indicator gets a separate "__config" event so that configuration completion is
	      // reported apart from the install.
	      StatusEvent statusevent1 = new StatusEvent(se.getSource(), se.getTaskName() + "__config", se.getID());
	      if (getInstallOnly())
	      {
			m_statusIndicator.statusConfig(se);
			m_statusIndicator.statusComplete(statusevent1);
	      }
	      else
	      {
			m_statusIndicator.statusComplete(statusevent1);
	      }
	    }
        // A user cancel overrides success; otherwise a result of 1 releases the polling loop in
        // startTask, which then pops the product.
        if (this.m_bUserCanceled)
        {
         m_bCompleteSuccess = false;
		 m_bFinished = true;
        }
        else
        {
		 this.m_yProductResult = 1;
        }

		MessageTrace2.LogTraceData(13L, this, "statusComplete", "se.getTaskName = " + se.getTaskName() + ((char) 32) + "m_bFinished=" + this.m_bFinished);
	  }
    
	/**
	 * Post-installation actions. Processes data returned from a failed product 
	 * installation in order to handle the failure and determine what action to
	 * take next. 
	 *     
	 */
	public void statusFailed(StatusEvent se)
	  {
	    String methodName = "statusFailed";
	    MessageTrace2.LogData(5L, this, "statusFailed", true, "INS0001E", "Install Failed (see log): " + se.getTaskName(), false);
	    Product prodCurrent = (Product)se.getSource();
	    // An aborted product marks the whole install as user-cancelled and records AbortInstall in
	    // the install properties.
	    if (prodCurrent.isAborted())
	    {
	      this.m_bUserCanceled = true;
	      this.m_installp.put("AbortInstall", "true");
	    }
	    if (!this.m_bUserCanceled)
	    {
	      boolean bQuitNow = prodCurrent.getIsQuitOnFailure();
	      if ( (!this.m_bRunSilent) && (prodCurrent.getPromptOnFail()))
	      {
			try
			{
			  if (this.m_bb != null) stop(); 
			  // Only Windows and OS/2 get a retry dialog; other systems see just a quit notice, or
			  // the install continues.
			  if ( (this.m_sOsName.equals("WIN")) || (this.m_sOsName.equals("OS2")) )
			  {
			   SwingErrorDialog dlg;
			   String sButton1;
			   String sErrMsg;
			   
			    if (bQuitNow)
				{
				  sErrMsg = TEXT.get(this.m_sResPrefix + ".Silent.message2");
				  sButton1 = TEXT.get("Retry");
				  String sButton2 = TEXT.get("Quit");
				  // Yes/No are used as button labels when the Retry, Quit or Continue text is
				  // empty.
				  if ( (sButton1.equals("")) ) sButton1 = TEXT.get("Yes");
				  if ( (sButton2.equals("")) ) sButton2 = TEXT.get("No"); 
				  dlg = new SwingErrorDialog(this.m_backgroundFrame, TEXT.get(this.m_sResPrefix + ".Silent.windowTitle"),  StringTools.format(sErrMsg,se.getTaskName()), sButton1, sButton2, true); 
			    }
			    else
			    {
				  sErrMsg = TEXT.get(this.m_sResPrefix + ".Silent.message");
				  sButton1 = TEXT.get("Retry");
				  String sButton2 = TEXT.get("Continue");
				  if ( (sButton1.equals("")) ) sButton1 = TEXT.get("Yes");
				  if ( (sButton2.equals("")) ) sButton2 = TEXT.get("No"); 
				  dlg = new SwingErrorDialog(this.m_backgroundFrame, TEXT.get(this.m_sResPrefix + ".Silent.windowTitle"),  StringTools.format(sErrMsg,se.getTaskName()), sButton1, sButton2, true);
			    }	
			    int xLoc = 0;
			    int yLoc = 0;
			    if ( this.m_statusIndicator != null)
			    {
			      xLoc = m_statusIndicator.getLocation().x + 70;
			      yLoc = m_statusIndicator.getLocation().y + m_statusIndicator.getSize().height + 20;
			    }          
			    else
				{
			      xLoc = ((Component)this.m_backgroundFrame).getLocation().x + ((Component)this.m_backgroundFrame).getSize().width/2;
			      yLoc = ((Component)this.m_backgroundFrame).getLocation().y + ((Component)this.m_backgroundFrame).getSize().height/2;
			    }
			    int iResult = dlg.showDialog(xLoc, yLoc);
			    // Button 0 (Retry) sets the result to -1, so startTask runs the same product
			    // again, this time non-silently.
			    if (iResult == 0)
				{
			      this.m_yProductResult = -1;
				}
			    else if (bQuitNow)
				{
			      this.m_bCompleteSuccess = false;
			      this.m_bFinished = true;
				}
			    else
				{
			      // Continue counts the failed product as done: it is popped and overall success
			      // stays true.
			      this.m_yProductResult = 1;
			      this.m_bCompleteSuccess = true;
			      this.m_bFinished = false;
			      if (this.m_statusIndicator != null)
				  {
	    	            this.m_statusIndicator.statusComplete(se); 
				  }
				} 
			  }
			  else
			  {
    				if (bQuitNow)
				    {
						String sErrMsg;
					    String sButton1;
				  		sErrMsg = TEXT.get(this.m_sResPrefix + ".Silent.UnixMessage");
				  		sButton1 = TEXT.get("Quit");
					    SwingErrorDialog dlg;			    
						dlg = new SwingErrorDialog(this.m_backgroundFrame, TEXT.get(this.m_sResPrefix + ".Silent.windowTitle"),  StringTools.format(sErrMsg,se.getTaskName()), sButton1, true);
					   
						int xLoc = 0;
						int yLoc = 0;
						if (this.m_statusIndicator != null)
						{
						  xLoc = m_statusIndicator.getLocation().x + 70;
						  yLoc = m_statusIndicator.getLocation().y + m_statusIndicator.getSize().height + 20;
						}          
						else
						{
						  xLoc = ((Component)this.m_backgroundFrame).getLocation().x + ((Component)this.m_backgroundFrame).getSize().width/2;
						  yLoc = ((Component)this.m_backgroundFrame).getLocation().y + ((Component)this.m_backgroundFrame).getSize().height/2;
						}
					    dlg.showDialog(xLoc, yLoc);					
						
						this.m_yProductResult = 1;
						this.m_bCompleteSuccess = false;
						this.m_bFinished = true;
						if (this.m_statusIndicator != null)
						{
						  this.m_statusIndicator.statusComplete(se);
						}
				    }
				    else
					{
						// continue with the next product
						this.m_yProductResult = 1;
						this.m_bCompleteSuccess = true;
						this.m_bFinished = false;
						if (this.m_statusIndicator != null)
						{
						  this.m_statusIndicator.statusComplete(se);
						}
					}
			 	}
			    
			}
			catch (Exception e)
			{
			  m_bCompleteSuccess = false;
			  m_bFinished = true;	
			}
	      }
	      else
		  {
			// With no prompt (silent, or prompt-on-fail off), the product's quit-on-failure
			// setting alone decides whether to stop or skip it.
			if (bQuitNow)
			{
				this.m_bCompleteSuccess = false;
				this.m_bFinished = true;
			}
			else
			{
				this.m_yProductResult = 1;
				this.m_bCompleteSuccess = true;
				this.m_bFinished = false;
			}		  	
	      }
		}
	    else
	    {
	      this.m_bCompleteSuccess = false;
	      this.m_bFinished = true;
	    }
	    MessageTrace2.LogTraceData(6L, this, "statusFailed", "m_bFinished=" + this.m_bFinished);
	  }
}
