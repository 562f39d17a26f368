package com.ibm.rtpwid.suite;

import com.ibm.rtpwid.status.MessageWindow;
import com.ibm.rtpwid.status.StatusEvent;
import com.ibm.rtpwid.util.MessageTrace2;
import com.ibm.rtpwid.util.StringTools;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Window;
import java.util.Calendar;
import java.util.Stack;

import unnamed.OkCancel;
import unnamed.TEXT;
import unnamed.TwoButtonDialog;

public class ConfigManager extends Manager implements Runnable
{
    static final String copyright = "Licensed Materials - Property of Acme Holdings.  (C) Copyright Acme Holdings 1998, 2001.  All rights reserved.  US Government Users Restricted Rights - Use, duplication, or disclosure restricted by GSA ADP Schedule Contract with Acme Holdings.";

	public ConfigManager( Stack taskStack, String sBanner, String[] asDisplayList, IMSuite suite )
	{
		super( taskStack, sBanner, asDisplayList, suite );
		m_sResPrefix  = "Instmgr";
		boolean bSilent = m_InstallSuite.getInstallSilent();
		MessageTrace2.LogTraceData( 6L, this, "constructor", "RunSilent=" + bSilent );
	}

	/**
	 * 	Configures each product on the task stack in turn, then configures
	 * 		the suite if all of them succeeded.
	 * 	@returns true if the whole configuration completed successfully
	 */
	public boolean startTask()
	{
    	final String methodName = "startTask";

		//  Turn on the graphic billboards if appropriate
		MessageTrace2.LogTraceData( 5L, this, methodName, (Calendar.getInstance()).getTime().toString() );
		String sMsg = TEXT.get( "Billboard.message1" );
		// Billboards start only when the first message text is not empty, the suite asks for them
		// and the run is not silent.
		if( !(sMsg.equals( "" )) && m_InstallSuite.getShowBillboards() && !m_bRunSilent )
		{
			start();
			try
			{
				// Short pause after starting the billboards before the first product configures.
				Thread.sleep(3000);
			}
			catch ( InterruptedException ie )
			{
			}
		}

		// As long as there are non-processed products then
		while( !m_bFinished )
		{
			m_bCallSilent = true;
			m_bRetry      = false;

			try
			{
				// Process the next thing and fire the status indicator
				while ( true )
				{
					// Reset before each attempt so the wait loop below blocks until a status
					// callback answers for this product; a stale 1 from the previous product would
					// skip the wait and pop the wrong entry.
					m_yProductResult = 0;
					processNext();

					// Wait until statusComplete or statusFailed sets the result
					// of the current product
					while ( m_yProductResult==0 )
					{
						Thread.yield();
						// The product may have failed or been canceled, so
						// stop waiting when the run is finished
						if ( m_bFinished )
						{
							break;
						}
						try
						{
							Thread.sleep(500);
						}
						catch ( InterruptedException ie ) {}
					}

					//  It is time to wrap up shop
					if ( m_bFinished )
					{
						break;
					}

					// Find out the state of the world
					if ( m_yProductResult > 0 )
					{
						//  Loop around to the next product
						m_stackTasks.pop();
						break;
					}
					// Retry the same product, this time not silently
					m_bCallSilent = false;
					m_bRetry = true;
				}
			}
			catch ( Exception e )
			{
				MessageTrace2.LogTraceData( 4L, this, methodName,
					"Exception message: " + e.toString() );
				e.printStackTrace();
			}
		}

		// Close the wait window before the suite step; the suite step may open a new one.
		if ( m_windowPleaseWait != null )
		{
			m_windowPleaseWait.setVisible( false );
			m_windowPleaseWait.dispose();
			m_windowPleaseWait = null;
		}

		//  Turn off the graphic billboards
		if ( m_bb != null )
		{
			stop();
			((Window)m_backgroundFrame).removeWindowListener( m_bb );
			m_bb = null;
		}

		//
		// Only when all of the products in the suite were successful
		// can we configure the suite itself.
		//
		if (( m_InstallSuite != null ) && ( m_bCompleteSuccess == true ))
		{
            if ( !m_bRunSilent )
            {
                String sConfigMsg = TEXT.get( "Installer.config.message" );
                String sProdName  = TEXT.get( "ProductName" );

                m_windowPleaseWait = new MessageWindow( StringTools.format( sConfigMsg, sProdName ), false,  m_backgroundFrame );
                int yLoc = 0;
                if ( m_statusIndicator != null )
                {
                    // Place the wait window 20 pixels below the status indicator; for example, an
                    // indicator at y=100 with height 200 gives yLoc=320.
                    yLoc = m_statusIndicator.getLocation().y + m_statusIndicator.getSize().height + 20;
                }
                else
                {
                    // Centre the new wait window vertically within the background frame.
                    yLoc = ( ((Component)m_backgroundFrame).getSize().height - m_windowPleaseWait.getSize().height )/2 + ((Component)m_backgroundFrame).getLocation().y;
                }
                // Center horizontally within the background frame; for example, a frame 800 wide
                // at x=0 and a window 300 wide gives x=250.
                m_windowPleaseWait.setLocation( ( ((Component)m_backgroundFrame).getSize().width - m_windowPleaseWait.getSize().width )/2 + ((Component)m_backgroundFrame).getLocation().x, yLoc );
                m_windowPleaseWait.setVisible( true );
            }

            //  The product list has gone through and completely done its job
			//  -- wrap up the suite install also
			MessageTrace2.LogTraceData( 1L, this, methodName, "***** Configuring the Suite Now... *****" );
			m_InstallSuite.configure( this );
			MessageTrace2.LogTraceData( 1L, this, methodName, "***** Suite Now Configured... *****" );

            if ( !m_bRunSilent )
            {
                m_windowPleaseWait.setVisible( false );
            }
		}
		else
		{
			if ( m_InstallSuite == null )
            {
                MessageTrace2.LogData( 4L, this, "Suite Configuration Error", true, "INS0001E", "Could not configure suite because the Suite reference is null...", false );
            }
            else if ( m_bCompleteSuccess == false )
            {
                MessageTrace2.LogData( 4L, this, "Suite Configuration Error", true, "INS0001E", "Could not configure suite because the install did not complete successfully...", false );
            }
		}

        // The status indicator is removed only after the suite step, so it stays visible for the
        // whole run.
        if ( !m_bRunSilent && ( m_statusIndicator != null ) )
        {
            m_statusIndicator.setVisible( false );
            ((Window)m_backgroundFrame).removeWindowListener( m_statusIndicator );
            m_statusIndicator = null;
        }

        MessageTrace2.LogTraceData( 6L, this, "startTask", "Return=" + m_bCompleteSuccess );

		return( m_bCompleteSuccess );
	}

	/**
	 * 	Starts the configuration of the product on top of the task stack,
	 * 		or marks the run as finished when the stack is empty.
	 */
	protected void processNext( )
	{
		final String methodName = "processNext";
		MessageTrace2.LogTraceData( 5L, this, methodName, "Retry=" + m_bRetry );
		// An empty stack is the normal way the run ends. m_bFinished is set without a result, and
		// the wait loop leaves on that flag.
		if( !m_stackTasks.empty() )
		{
			try
			{
				Product nextProduct = ((Product)m_stackTasks.peek());
				if( nextProduct == null )
				{
					Exception e = new Exception( "Product object is null..." );
					throw e;
				}

				MessageTrace2.LogTraceData( 1L, this,
					nextProduct.getsKey(), "" );
				// Listeners are added only on the first attempt, so a retried product does not
				// report twice to the same listener.
				if( m_bRetry == false)
				{
                    if (( m_statusIndicator != null ) && ( !m_bRunSilent ))
                    {
                        nextProduct.addStatusListener( m_statusIndicator );
                    }
					//  If this is not a retry attempt then add this manager to the status list
					nextProduct.addStatusListener( this );
				}

				//  Stop the billboards for a non-silent call, otherwise
				//  restart them if they were stopped
				if( m_bRunSilent != true)
				{
					if( m_bCallSilent == false )
					{
						if( m_bb != null )
						{
							stop();
						}
					}
					else if( (m_bb == null) && (m_InstallSuite.getShowBillboards()) )
					{
						start();
					}
				}

				MessageTrace2.LogTraceData( 1L, this, methodName,
						"Issue " + nextProduct.getsDisplayName() + ".Configure" );
				nextProduct.configure( m_bCallSilent );
			}
			catch (Exception e)
			{
				MessageTrace2.LogData( 4L, this, methodName, true, "INS1004E", e.getMessage(), e.toString(), false );
				// Any exception here, including a null top of stack, ends the whole run as failed.
				m_bCompleteSuccess = false;
				m_bFinished        = true;
			}
		}
		else
		{
			//  The stack is now empty... assume that all tasks are completed
			MessageTrace2.LogTraceData( 4L, this, "The Task Stack is empty...", "" );
			MessageTrace2.LogData( 4L, this, methodName, true, "INS0003I", false );
			m_bFinished = true;
		}
		MessageTrace2.LogTraceData( 6L, this, methodName, "m_bFinished=" + m_bFinished );
	}

	/**
	 * 	Called when the configuration of a product completed successfully.
	 * 	@param se the StatusEvent
	 * 	@returns void
	 */
	public void statusComplete( StatusEvent se )
	{
		final String methodName = "statusComplete";
		MessageTrace2.LogTraceData( 5L, this, "statusComplete",
			"se.getTaskName = " + se.getTaskName() );

		Product completedProduct = (Product) se.getSource();

		if ( !m_bRunSilent && ( m_statusIndicator != null ) )
		{
			m_statusIndicator.statusConfig( se );
		}

        //  Report the completion under the "__config" task name
        if ( !m_bRunSilent && ( m_statusIndicator != null ) )
		{
			StatusEvent se2 = new StatusEvent( (Object)se.getSource(), se.getTaskName() + "__config", se.getID() );
			m_statusIndicator.statusComplete( se2 );
		}

		// A cancel that arrives with a completion still ends the run as failed, and the product is
		// not popped.
		if ( m_bUserCanceled == true )
		{
			m_bCompleteSuccess = false;
			m_bFinished        = true;
		}
		else
		{
			m_yProductResult = 1;
		}

		//
		// The completed product is popped off the stack in startTask
		//
		MessageTrace2.LogTraceData( 6L, this, "statusComplete",
			"se.getTaskName = " + se.getTaskName() + " m_bFinished=" + m_bFinished );
	}

	/**
	 * Called when the configuration of a product failed.  Depending on the
	 * 	product's settings the user may be asked whether to retry, and the
	 * 	run either quits or goes on with the next product.
	*/
	public void statusFailed( StatusEvent se )
	{
		final String methodName = "statusFailed";
		MessageTrace2.LogData( 5L, this, "statusFailed", true, "INS0001E",
			"Install Failed: se.getTaskName=" + se.getTaskName(), false );

		Product prodCurrent = ( Product )se.getSource();
		if ( prodCurrent == null )
		{
			MessageTrace2.LogData( 4L, this, "statusFailed", true, "INS0001E",
				"The Failed product object is null...", false );
			return;
		}

		//	Check whether the user canceled
		if ( prodCurrent.isAborted() )
		{
			m_bUserCanceled      = true;
			m_installp.put( "AbortInstall", "true" );
		}

		// m_bUserCanceled stays set once set, so later products also end the run.
		if ( m_bUserCanceled )
		{
			m_bCompleteSuccess = false;
			m_bFinished        = true;
		}
		else // !m_bUserCanceled
		{
			// Decides whether a declined retry ends the run (Quit) or moves on (Continue).
			boolean bQuitNow = prodCurrent.getIsQuitOnFailure();

            if ( !m_bRunSilent && prodCurrent.getPromptOnFail() )
			{
				try
				{
					if(m_bb != null)
					{
						stop();
					}

                    String sErrMsg   = null;
                    String sButton1  = null;
                    String sButton2  = null;

					if ( bQuitNow )
					{
						sErrMsg  = TEXT.get( m_sResPrefix + ".Silent.message2" );
						sButton1 = TEXT.get( "Retry" );
						sButton2 = TEXT.get( "Quit" );
					}
					else
					{
						sErrMsg  = TEXT.get( m_sResPrefix + ".Silent.message" );
						sButton1 = TEXT.get( "Retry" );
						sButton2 = TEXT.get( "Continue" );
					}

                    // Fall back to the Yes/No texts when the Retry, Quit or Continue texts are
                    // empty.
                    if ( sButton1.equals("") )
                    {
                        sButton1 = TEXT.get( "Yes" );
                    }

                    if ( sButton2.equals("") )
                    {
                        sButton2 = TEXT.get( "No" );
                    }

					TwoButtonDialog dlg = new TwoButtonDialog( m_backgroundFrame, sButton1, sButton2, true );
					if ( dlg != null )
					{
						((Dialog)dlg).setTitle( TEXT.get( m_sResPrefix + ".Silent.windowTitle" ) );
						((OkCancel)dlg).setMessage( StringTools.format( sErrMsg, se.getTaskName() ) );
						(dlg).toFront();
						show((Dialog)dlg);

						//  A negative result makes startTask retry the product
						if( ((OkCancel)dlg).getResult().equals( "OK" ) )
						{
							m_yProductResult = -1;
						}
						else
						{
							if ( bQuitNow )
							{
								//  The app is just quitting
                            	m_bCompleteSuccess = false;
                            	m_bFinished        = true;
							}
							else
							{
								//  The user chose to continue with the next product
                            	m_yProductResult = 1;
                            	m_bCompleteSuccess = false;
                            	m_bFinished = false;
								if ( m_statusIndicator != null )
								{
									m_statusIndicator.statusComplete( se );
								}
							}
						}
					}
				}
				catch ( Exception e )
				{
					// Any failure while prompting ends the run as failed.
					m_bCompleteSuccess = false;
					m_bFinished        = true;
				}
			}
			else
			{
				// Without a prompt either quit or go on to the next product
				if ( bQuitNow )
				{
					m_bCompleteSuccess = false;
					m_bFinished        = true;
				}
				else
				{
					m_yProductResult = 1;
					m_bCompleteSuccess = false;
					m_bFinished        = false;
				}
			}
		}
		MessageTrace2.LogTraceData( 6L, this, "statusFailed", "m_bFinished=" + m_bFinished );
	}
}
