package com.ibm.rtpwid.util;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Reads the whole content of a file path or URL into a String,
 * available afterwards through getData().
 *
 * @exception   Throws IOException if a reading error occurs.
 */

public class ReadFile
{

static final String	copyright =
    "\n\n(C) Copyright Acme Corp. 2001.\n" +
    "(C) Copyright Widget Works Ltd., an Acme Company 2001.\n\n";


/**
 * Static, so every instance shares one result: getData() returns whatever the most recent
 * constructor read.
 */
private static String dataString;

public ReadFile ( String FileName ) throws IOException, FileNotFoundException
{

    DataInputStream is = new DataInputStream( new FileInputStream( FileName ) );

	//create file object
	File file = new File( FileName );

        //get file length
        long length = file.length();

	int bytesread;
	byte[] txtarr = new byte[100000]; //100kb read buffer
	long totalread = 0;
	StringBuffer text = new StringBuffer();
	while( totalread < length ) {
		// read returns -1 at end of stream; if the file shrinks after length() is taken, that -1
		// reaches new String and throws.
		bytesread = is.read( txtarr, 0, 100000 );
                totalread += bytesread;
		// Each chunk is decoded with the platform default charset on its own, so a multibyte
		// character split across two reads is decoded wrongly.
		text.append( new String( txtarr, 0, bytesread ) );
	}

        dataString = text.toString();
        is.close();
}

public ReadFile( URL location ) throws MalformedURLException, IOException {

	InputStream conn = null;
	DataInputStream data = null;	
	String line = null; 
	StringBuffer buf = new StringBuffer();

	conn = location.openStream();
	data = new DataInputStream( new BufferedInputStream( conn ) );
	byte[] txtarr = new byte[100000]; //100kb read buffer
	int bytesread;
	// Reads until end of stream, so no length is needed for URLs.
	while( (bytesread = data.read( txtarr, 0, 100000 )) > 0 )
		buf.append( new String( txtarr, 0, bytesread) );

	dataString = buf.toString();
	data.close();
	conn.close();
}

public static String getData()
{
    return dataString;

}

}
