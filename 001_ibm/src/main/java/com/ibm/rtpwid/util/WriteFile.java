/*
 * Writes a string, in one of two ways chosen by constructor. Given a file name, it creates any
 * missing parent directories and then overwrites the file. Given a URL, it sends the string as
 * output on the connection and echoes the response to standard output.
 */
package com.ibm.rtpwid.util;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

//--------------------------------------------
// Write File class
//--------------------------------------------
public class WriteFile
{
	static final String copyright = "\n\n(C) Copyright IBM Corp. 2001.\n(C) Copyright Tivoli Systems Inc., an IBM Company 2001." +
	                                "\n\n";
	String ls = System.getProperty("line.separator");
	String fs = System.getProperty("file.separator");

	
   public WriteFile(String	FileName	, String content) throws IOException
   {
   	char[] data = content.toCharArray(); 
     	File tmpFile = new File(FileName);
       // Parent directories are created only when the target file does not exist yet.
       if(!tmpFile.exists())
       {
		 String sfullPath = tmpFile.getAbsolutePath();
		 
		 // lastIndexOf cuts off the file name, leaving the directory part of the absolute path.
		 if( -1 !=  sfullPath.indexOf(fs) )
		 {
		    String sfullDir =
		    	  sfullPath.substring( 0, sfullPath.lastIndexOf(fs) );			  		 
	   	    File pfile = new File( sfullDir );
	   	    pfile.mkdirs();
	   	 }
       }
   	// Replaces any existing content, using the platform default encoding.
   	FileWriter fw = new FileWriter( FileName );
   	fw.write(data, 0 ,data.length);
   	fw.close();

   }
   
   public WriteFile(URL	location	, String content) throws	MalformedURLException, IOException
   {
   URLConnection	urlConnect = location.openConnection();

	urlConnect.setDoOutput(true);					// sets method=POST for HTTP

	OutputStream	os = urlConnect.getOutputStream();

	byte[]	data = new byte[content.length()];
 	// The array is replaced by getBytes in the platform charset, so its length can differ from
 	// content.length().
 	data = content.getBytes();
	
   os.write(data, 0 ,data.length);
   // The output stream is closed before getInputStream is called, which finishes sending before
   // the response is read.
   os.close();


   InputStream	is = urlConnect.getInputStream();
   int	oneChar;

	// Each byte is cast to a char on its own, so characters that take more than one byte are not
	// decoded.
	while	((oneChar = is.read()) !=	-1)
		System.out.print( (char) oneChar );

   is.close();
   System.out.flush();
   }

}
