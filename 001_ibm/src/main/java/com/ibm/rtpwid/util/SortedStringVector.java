package com.ibm.rtpwid.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.CollationKey;
import java.text.Collator;
import java.util.Locale;
import java.util.Vector;

/**
  * <p>Summary:  This class will add items to a vector in sorted order.</p>
  * <p>Method: <b>addElement</b> will take a string and look for the first string
  * in the vector which it is less-than or equal to, and will place it at the position
  * before that element.  If it doesn't find one, it will add it to the end.</p>
  * <p><b>NOTE:</b> This assumes the vector's elements are already in sorted order.</p>
  * <p>Strings are compared with the Collator of the default locale. A new string
  * that collates equal to existing strings is placed before them.</p>
 *
 * @see java.util.Vector
 * @see java.text.Collator
 */
public class SortedStringVector {

   /**
     * Main vector to contain values
     */
   private Vector vStrings;

   private Collator coll;

   /**
     * Constructor.
     */
   public SortedStringVector () {
      vStrings = new Vector();
      coll = Collator.getInstance(Locale.getDefault());
   }

   /**
     * <p>Summary: Add an item to a sorted vector
     * </p>
     * <p>Method:  This method will take a string and look for the first string
     * in the vector which it is less-than or equal to, and will place it at the position
     * before that element.  If it doesn't find one, it will add it to the end.</p>
     * <p><b>NOTE:</b> This method assumes the vector's elements are already in
     * sorted order.</p>
     *
     * @param sItem An item to add to the vector in sorted order
     * @return The index into the sorted vector where the item was placed.
     */
   public int addElement(String sItem) {
      String sNext;
      CollationKey ckeyItem = coll.getCollationKey(sItem);

      for (int i=0; i <vStrings.size(); i++) {
         sNext = (String)vStrings.elementAt(i);
         // Uses <= 0, so an equal string goes before the earlier equal entries. Each comparison
         // builds a new key, making the insert O(n).
         if (ckeyItem.compareTo(coll.getCollationKey(sNext)) <= 0) {
            vStrings.insertElementAt(sItem, i);
            return i;
         }
      }

      // if we get this far, that means the element is greater than every
      // other element on the list, so we add it to the end
      vStrings.addElement(sItem);
      // The list is only kept sorted if every element is added through addElement or
      // slowerAddElement.
      return vStrings.size()-1;
   }

   /**
     * Same as addElement, but compares with the Collator directly
     * instead of using collation keys.
     */
   public int slowerAddElement(String sItem) {
      String sNext;

      for (int i=0; i <vStrings.size(); i++) {
         sNext = (String)vStrings.elementAt(i);
         // Must give the same order as addElement, because both methods insert into the same
         // vector.
         if (coll.compare(sItem, sNext) <= 0) {
            vStrings.insertElementAt(sItem, i);
            return i;
         }
      }

      // if we get this far, that means the element is greater than every
      // other element on the list, so we add it to the end
      vStrings.addElement(sItem);
      return vStrings.size()-1;
   }

   /**
     * Get an element at the given position.
     * replacement for Vector
     */
   public String elementAt(int i) {
      return (String)vStrings.elementAt(i);
   }

   /**
     * Get the vector's size.
     * replacement for Vector
     */
   public int size() {
      return vStrings.size();
   }

   /**
     * Convert the elements to strings.
     * replacement for Vector
     */
   public String toString() {
      return vStrings.toString();
   }

   /**
    * Interactive test: reads lines until an empty line or end of input, then prints the sorted
    * list.
    */
   public static void main (String[] args) {
      String sPrompt = "Enter string (null string to finish):";
      String response     = null;
      int iPosition = 0;

      SortedStringVector sv = new SortedStringVector();

      System.out.println(sPrompt);
      BufferedReader in =
         new BufferedReader(new InputStreamReader(System.in));

      try {
          response = in.readLine();
      } catch (IOException ioe) {
         ioe.printStackTrace();
      }
      // A read error leaves the previous response in place, so the same string is added again.
      while ((response != null) && (response.length() > 0)) {
         iPosition = sv.addElement(response);
         System.out.println("    added to position " + iPosition + ".");
         System.out.println(sPrompt);
         try {
             response = in.readLine();
         } catch (IOException ioe) {
            ioe.printStackTrace();
         }
      }
      System.out.println("\nComplete list:");
      System.out.println(sv.toString());
      System.out.println("\nEND");
      System.exit(0);
   }
}
