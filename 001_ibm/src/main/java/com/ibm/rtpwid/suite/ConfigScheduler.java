/*
 * Configures the suite's products after install: the constructor loads the display names and the
 * status banner, and createList picks each product whose "<key>Install" property is "true" and
 * passes it to pushProduct. startInstmgr then hands the list to a ConfigManager, waits for it to
 * finish, and stores the outcome as "InstallManager.success".
 */
package com.ibm.rtpwid.suite;

import com.ibm.rtpwid.util.MessageTrace2;

import java.util.Vector;

import unnamed.TEXT;

public class ConfigScheduler extends Scheduler
{
static final String copyright =
	"\n\n" +
	"(C) Copyright Acme Holdings 2001.\n"+
	"(C) Copyright Widget Labs, an Acme Holdings Company 2001.\n\n";

public ConfigScheduler( IMSuite suite )
{
	super( suite );
	MessageTrace2.LogTraceData( 5L, this, "constructor", "" );
	m_saNames = listNames();

        resourcePrefix = "Instmgr";
        m_sBanner = TEXT.get( resourcePrefix + ".Status.banner" );

	MessageTrace2.LogTraceData( 6L, this, "constructor", "" );
}

/**
 * Runs the configuration of all products on the install list and
 * 	records whether it succeeded.
 */

public boolean startInstmgr()
{
	MessageTrace2.LogTraceData( 5L, this, "startInstmgr", "" );
	// installList serves as the manager's task stack, and startTask returns only once that run has
	// finished.
	ConfigManager instmgr = new ConfigManager( installList, m_sBanner, m_saNames, m_InstallSuite );

	boolean bSuccess = instmgr.startTask();

	if ( bSuccess )
	{
		m_ip.put( "InstallManager.success", "true" );
	}
	else
	{
		m_ip.put( "InstallManager.success", "false" );
	}

	// Copied only after startTask has returned, once the run has stopped.
	bUserCanceled = instmgr.getUserCanceled();
	MessageTrace2.LogTraceData( 6L, this, "startInstmgr", "bSuccess=" + bSuccess );
	return bSuccess;
}


protected void createList()
{
	MessageTrace2.LogTraceData( 5L, this, "createList", "" );
	Product prodCurrent;
	Vector prodVector = m_InstallSuite.getProducts();
	MessageTrace2.LogTraceData( 1L, this, "Product List Size = " + prodVector.size(), "" );
	// Walks the products from last to first, so with products A, B, C pushProduct is called for C,
	// then B, then A.
	for( int x = prodVector.size()-1; x >= 0; x-- )
    {
    	prodCurrent = (Product) prodVector.elementAt(x);
        if ( ((String)m_ip.get(prodCurrent.getsKey() + "Install")).equals("true") )
        {
            pushProduct(prodCurrent);
            MessageTrace2.LogTraceData( 1L, this, "Product Added to Stack: " + prodCurrent.getsKey(), "" );
		}
        else
        {
        	MessageTrace2.LogTraceData( 1L, this, "Product was not set to be installed:  " + prodCurrent.getsKey(), "" );
		}
    }
	MessageTrace2.LogTraceData( 6L, this, "createList", "" );
}
}
