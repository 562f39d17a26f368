package com.ibm.swdagent.nls;

import com.ibm.swdagent.log.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Reads a text file and replaces each {KEY} with the value for KEY from a key=value file, joining
 * the kept lines with blank lines between them.
 */
public class SubstitutionStringParser 
{
	//Variables
	File sourceTxtFile;
	File substitutionStringsFile;
	
	//Hash Table used to store the substitution strings
	private Map substitutionStringsTable = new Hashtable();

	private static Logger logger = Log.getLogger("GUR_LOGGER");
	
	//Text with substitutions commit
	private String finalText;
	
	public SubstitutionStringParser(String sourceTxtFileString, String substitutionStringsFileString) throws IOException
	{	
		this.sourceTxtFile = new File(sourceTxtFileString);
		this.substitutionStringsFile = new File(substitutionStringsFileString);
		
		//Process to substitute
		this.Substitute(this.sourceTxtFile, this.substitutionStringsFile);		
				
	}
	
	private void Substitute(File sourseTxt, File substitutionStrings) throws IOException
	{	
		// Getting Substitutions Strings
		List substitutionStringsList = new ArrayList();
		BufferedReader bufferedReaderSource;
				
		try 
		{
			
			FileReader fileReaderSourseTxt = new FileReader(sourseTxt);
			FileReader fileReaderSubstitutionStrings = new FileReader(substitutionStrings);
			bufferedReaderSource = new BufferedReader(fileReaderSourseTxt);
			BufferedReader bufferedReaderSubstitutionStrings = new BufferedReader(fileReaderSubstitutionStrings);
			
			logger.log(Level.INFO, new StringBuffer().append("Loading Resource File: ").append(substitutionStrings.getCanonicalPath()).toString() );
			// The source reader is opened here but read only after the table is built, because
			// substitution needs every key first.
			fillList(substitutionStringsList, bufferedReaderSubstitutionStrings);
			
			
		} catch (IOException e) {
			logger.log(Level.SEVERE, "Error loading resource file!!!", e);
			throw (IOException)new IOException("Error loading resource file!!!").initCause(e);
		}
		
		//Now strings are in the list, process the content, fill the Hashtable
    	defineTable(substitutionStringsList);
		
    	//Using the Hash Table strings to substitute
		String line;
		while((line = bufferedReaderSource.readLine()) != null)
		{
			if(!line.equals("") && !line.startsWith("#"))
				finalText = new StringBuffer().append(finalText).append(setMessage(line)).append("\n\n").toString();
		}
	}

	//convert a file o read and insert all their lines to a list
	private List fillList(List source, BufferedReader br) throws IOException 
	{
		String line = null;
		while ((line = br.readLine()) != null)
			source.add(line);
		return filterList(source);
    }
	
	//Clean the content of a list
	private List filterList(List source) 
	{
		String line;
	
		for (Iterator i = source.iterator(); i.hasNext(); ) 
		{
			line = ((String) i.next()).trim();
			if (line.equals("") || line.startsWith("#"))
				i.remove();
		}
		
		return source;
    }

	//Get one line in the Resource File
	private void defineTable(List source)
    {
    	for(Iterator i = source.iterator(); i.hasNext(); )
    	{
			String entry = (String)i.next();
			int separator = entry.indexOf('=');
			if(separator >= 0)
				substitutionStringsTable.put(entry.substring(0, separator), entry.substring(separator + 1));
    	}
    }
	
	//Parse line
	private String setMessage(String message)
	{
		String value = "";
		
		//See if is only text
		int wilds = 0;
		for(int i = 0; i < message.length(); i++)
			if(message.charAt(i) == '{')
				wilds++;
		
		if(wilds > 0)
		{
			//New parser to see the state of the entire message
			StringTokenizer token = new StringTokenizer(message, "}");
			while(token.hasMoreTokens())
			{
				// Get the substring, we just need format strings.
				String temp = token.nextToken();
				String subStringToEvaluate = temp.substring(temp.indexOf("{") + 1, temp.length());
				
				if(substitutionStringsTable.containsKey(subStringToEvaluate))
					value = new StringBuffer().append(value).append(temp.substring(0, temp.indexOf("{"))).append(substitutionStringsTable.get(subStringToEvaluate)).toString();
				else
				{
					value = new StringBuffer().append(value).append(temp).toString();
					// Unlike ResourceStringParser, the '}' is put back only between chunks, never
					// after the last one.
					if(token.hasMoreTokens())
						value = new StringBuffer().append(value).append("}").toString();
				}
			}
		}
		else
			value = message;
		
		return value;
	}
	
	//Return the complete text with substitutions
	public String getProcessedString()
	{
		String finalTextOut = "";
				
		// When no source line was kept, finalText is still null and this throws
		// NullPointerException.
		if(this.finalText.substring(0, 4).equals("null"))
			finalTextOut = this.finalText.substring(4);
		else
			finalTextOut = this.finalText;
		
		return finalTextOut;
	}
	
/*Debug Area*/
    public static void main(String[] args) throws IOException
    {	
    	SubstitutionStringParser test = new SubstitutionStringParser("LicenseNotice.txt","NoTranslatedResources.rpo");
    	System.out.println(test.getProcessedString());
    }
    
	
}
