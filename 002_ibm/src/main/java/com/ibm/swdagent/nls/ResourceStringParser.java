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

public class ResourceStringParser 
{
	/*
	 * Resource files
	 */
	private File translatedResourceFile;
	private File noTranslatedResourceFile;
	
	//Hashtable to add the strings
	private Map translatedStrings = new Hashtable();
	private Map noTranslatedStrings = new Hashtable();
	
	private static Logger logger = Log.getLogger("GENERAL_LOGGER");
	
	/**
	 * Both files are read fully before any parsing; an unreadable file is logged and rethrown as
	 * IOException with the cause attached.
	 */
	public ResourceStringParser(String translatedFile, String noTranslatedFile) throws IOException
	{
		
		this.translatedResourceFile = new File(translatedFile);
		this.noTranslatedResourceFile = new File(noTranslatedFile);
		
		// Getting traslated resources, load in a List
		List traslatedList = new ArrayList();
		List noTraslatedList = new ArrayList();
		try 
		{
			FileReader fileReaderTraslatedFile = new FileReader(translatedResourceFile);
			FileReader fileReaderNoTraslatedFile = new FileReader(noTranslatedResourceFile);
			BufferedReader bufferedReaderTraslated = new BufferedReader(fileReaderTraslatedFile);
			BufferedReader bufferedReaderNoTraslated = new BufferedReader(fileReaderNoTraslatedFile);
			
			logger.log(Level.INFO, new StringBuffer().append("Loading Resource File: ").append(translatedResourceFile.getCanonicalPath()).toString() );
			traslatedList = fillList(traslatedList, bufferedReaderTraslated);
			logger.log(Level.INFO, new StringBuffer().append("Loading Resource File: ").append(noTranslatedResourceFile.getCanonicalPath()).toString() );
			noTraslatedList = fillList(noTraslatedList, bufferedReaderNoTraslated);
			
		} catch (IOException e) {
			logger.log(Level.SEVERE, "Error loading resource file!!!", e);
			throw (IOException)new IOException("Error loading resource file!!!").initCause(e);
		}
		
		//Now strings are in the list, process the content, fill the Hashtable
    	defineTable(noTraslatedList, "noTranslatedStrings");
    	defineTable(traslatedList, "translatedStrings");
		
	}
	
	//Get one line in the Resource File
	private void defineTable(List source, String hashTableToEdit)
    {
		String key;
    	for(Iterator i = source.iterator(); i.hasNext(); )
    	{
			// Lines are split at the first '='; "A=B=C" stores A to "B=C". A line with no value is
			// logged as a key without a value.
			String entry = (String)i.next();
			int separator = entry.indexOf('=');
			key = (separator < 0) ? entry : entry.substring(0, separator);
			String value = (separator < 0) ? "" : entry.substring(separator + 1);
			if(value.length() == 0)
				logger.log(Level.INFO, new StringBuffer().append("No more tokens to make de parser for this key ").append(key).toString());
			else if(hashTableToEdit.equals("translatedStrings"))
				translatedStrings.put(key, setMessage(value));
			else
				noTranslatedStrings.put(key, value);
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
				// Text after the last '{' in the chunk is taken as a key; a chunk with no '{'
				// gives indexOf -1, so the whole chunk becomes the key.
				String subStringToEvaluate = temp.substring(temp.indexOf("{") + 1, temp.length());
				
				// Only keys found in the non-translated table are substituted here; numbered
				// wildcards stay in place for getString to fill at call time.
				if(noTranslatedStrings.containsKey(subStringToEvaluate))
					value = new StringBuffer().append(value).append(temp.substring(0, temp.indexOf("{"))).append(noTranslatedStrings.get(subStringToEvaluate)).toString();
				else
				{
					value = new StringBuffer().append(value).append(temp).toString();
					// Tokenizing on '}' drops the brace, so it is put back unless this was the
					// last chunk; a last chunk ending in digit 1 to 5 also gets it back, e.g.
					// "Step {1}" keeps "{1}".
					if(token.hasMoreTokens() || (value.substring(value.length() - 1).equals("1") || 
								   value.substring(value.length() - 1).equals("2") ||
								   value.substring(value.length() - 1).equals("3") ||
								   value.substring(value.length() - 1).equals("4") ||
								   value.substring(value.length() - 1).equals("5")))
						value = new StringBuffer().append(value).append("}").toString();
				}
			}
		}
		else
			value = message;
		
		return value;
	}
	
	//The key for getting one line in the Resource
	public String getNoTraslatedString(String key)
	{
		String message = null;
		if(noTranslatedStrings.containsKey(key))
			message = (String)noTranslatedStrings.get(key);
		else
			message = "???????";
		return message;
	}
	
	public String getString(String key)
	{
		String out;
		if(translatedStrings.containsKey(key))
			out = (String) translatedStrings.get(key);
		else
			out = "???????";
		return out;
	}
	
	/**
	 * Each wildcard replaces the text from the first '{' of the current chunk onward, so the
	 * number inside the braces is ignored and wildcards fill slots in the order given. Unknown
	 * keys return "???????".
	 */
	public String getString(String key, String[] wildcards)
	{
		String value;
		if(translatedStrings.containsKey(key))
		{
			StringTokenizer token = new StringTokenizer((String)translatedStrings.get(key), "}");
			// Throws NoSuchElementException if the stored value is empty.
			value = token.nextToken();
			for(int i = 0; i < wildcards.length; i++)
			{
				// If the chunk holds no '{', substring(0, -1) throws
				// StringIndexOutOfBoundsException, so a key needs at least as many placeholders as
				// wildcards.
				value = new StringBuffer().append(value.substring(0, value.indexOf("{"))).append(wildcards[i]).toString();
				if(token.hasMoreTokens())
				{
					String temp = token.nextToken();
					// The next chunk still begins with the placeholder digits that followed '{';
					// those are cut from the chunk itself.
					value = new StringBuffer().append(value).append(temp.substring(1 + temp.indexOf("}"))).toString();
				}
			}
			// Only one leading space is dropped.
			if(value.startsWith(" "))
				value = value.substring(1, value.length());
		}
		else
			value = "???????";
		return value;
	}
	
	public String getString(String key, String wildcard1)
	{
		return this.getString(key, new String[] {wildcard1});
	}
	
	public String getString(String key, String wildcard1, String wildcard2)
	{
		return this.getString(key, new String[] {wildcard1, wildcard2});
	}
	
	public String getString(String key, String wildcard1, String wildcard2, String wildcard3)
	{
		return this.getString(key, new String[] {wildcard1, wildcard2, wildcard3});
	}
	
	public String getString(String key, String wildcard1, String wildcard2, String wildcard3, String wildcard4)
	{
		return this.getString(key, new String[] {wildcard1, wildcard2, wildcard3, wildcard4});
	}
	
	/*Resource string additional Methods*/
	
	/*
	 * Function:	filterList()
	 * Description:	Cleans the list with the content of Resource String File
	 * Input: 		The list that represents the Resource String File
	 * Output: 		The filtered list
	 */
	private List filterList(List source) 
	{
		
		String line;

		for (Iterator i = source.iterator(); i.hasNext(); ) 
		{
			line = ((String) i.next()).trim();
			// Blank and '#' lines are removed; the test uses the trimmed line, but kept lines are
			// stored untrimmed, so keys can keep surrounding spaces.
			if (line.equals("") || line.startsWith("#"))
				i.remove();
		}
		
		return source;
    }
	
	/*
	 * Function:	fillList()
	 * Description:	Reads line by line the br and write the content to the List
	 * Input: 		The list that represents the Resource String file and the buffer reader that is to read the file
	 * Output: 		Return the complete List with the content file
	 */
	private List fillList(List source, BufferedReader br) throws IOException 
	{
		String line = null;
		while ((line = br.readLine()) != null)
			source.add(line);
		return filterList(source);
    }
		
    /*
	 * Function:	showList()
	 * Description:	shows the all list objects in screen
	 * Input: 		The list that represents the Resource String file
	 * Output: 		no output
	 */
	
    private void showList(List source)
    {
    	for (Iterator i = source.iterator(); i.hasNext(); )
    		System.out.println( (String)i.next());
    }
    
/*Debug Area*/
    public static void main(String[] args) throws Exception
    {
    	ResourceStringParser rsp = new ResourceStringParser("C:\\Archivos de programa\\IBM ThinkVantage\\SystemUpdate\\resources\\translated\\en\\strings\\TranslatedResources.rpo", 
    													   "C:\\Archivos de programa\\IBM ThinkVantage\\SystemUpdate\\resources\\noTranslated\\strings\\NoTranslatedResources.rpo");
    	
    	System.out.println( rsp.getString("OVERALL_PROGRESS_TEXT", new String("37")) );   	    	    	    	    	
      	
    	System.out.println( rsp.getString("STEP_X_OF_Y", new String("2"), 
    														new String("10")) );
    	  	
    	
    	
    	System.out.println( rsp.getString("SPLASH_TEXT"));  	    	    	    	    	

    	    	
    	System.out.println( rsp.getString("BYTES_DOWNLOADED_TEXT",  new String("233"), 
    																new String("1000"),
    																new String("767")));
  
    	

    	
    	System.out.println( rsp.getString("FINISH_TEXT"));

  			    	

    	
    	System.out.println( rsp.getString("FINISH_HEADING_TEXT"));
    	
    	

    	
    	System.out.println( rsp.getString("FINISH_FAILED_TEXT", new String("8")));
    	    		    	

    	
    	System.out.println( rsp.getNoTraslatedString("CORPORATION_TEXT"));
    	
    
    	System.out.println( rsp.getString("HELP_TEXT"));
    	
    	
    }

}
