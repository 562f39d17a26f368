package com.ibm.rtpwid.util;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringReader;

/**
 * Reads ini data that ReadFile holds; lookups are static and go through ReadFile.getData(), so
 * they see whatever file was loaded last.
 */
public class ReadIniFile extends ReadFile
{
   static final String copyright =
      "\n\n(C) Copyright Example Corp. 2001.\n" +
      "(C) Copyright Acme Software Ltd., an Example Company 2001.\n\n";

   public ReadIniFile(String FileName)
          throws IOException, FileNotFoundException
   {
      super(FileName);
   } /* end of ReadIniFile constructor */

    // return a value from data in an ini file
   public static String getValue(String stanzaName, String dataName)
   {
      String searchLine = new String();
      StringReader sr = new StringReader(ReadFile.getData());
      BufferedReader br = new BufferedReader(sr);

      // read until [stanzaName] found
      searchLine = readOneLine(br);
      while (searchLine != null)
      {
         if (searchLine.equalsIgnoreCase("[" + stanzaName + "]"))
            {
            // read until dataName equal found
            searchLine = readOneLine(br);
            while (searchLine != null)
               {
               // if [ found first, there must be no dataName
               if (searchLine.startsWith("["))
                  return("String not found");
               if (searchLine.startsWith(dataName + "="))
                  return (searchLine.substring(searchLine.indexOf("=") + 1));
               searchLine = readOneLine(br);
               }
            return("String not found");
         }
      searchLine = readOneLine(br);
      }
   return("Data not found");
   } /* end of getValue */

   // read a line from the file
   private static String readOneLine(BufferedReader reader)
   {
      String newLine = new String();
      try
         {
         // Returns null at end of input, which ends both search loops in getValue.
         newLine = reader.readLine();
         return(newLine);
      } catch (IOException e)
         {
         System.out.println("IO Error reading file: " + e.getMessage());
         // A read error is treated like end of data, so the caller reports "not found".
         return (null);
      }
   } /* end of readOneLine */

} /* end of ReadIniFile class */
