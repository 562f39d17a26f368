package com.ibm.tequila.common;

import com.ibm.tequila.security.TQhash;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

/**
* A <code>DictItem</code> consists of a tree structure of
* key/value pairs.
* <br><br>
* Every node in the tree has a key and a values, or a key
* and a list of other nodes in the tree. However a <code>DictItem</code>
* is a concrete class that represents a single node in the tree.
* For nodes represented by <code>DictItem</code>
* containing a list of other nodes in the tree, the list of
* other nodes is formed by a chain of <code>DictItem</code> items, having
* the same key value, called a <code>list</code> of items.
* <br><br>
* In this way all trees of a <code>DictItem</code> can be searched,
* for key values and values, and modified by adding or 
* removing nodes (DictItems) as values. The <code>DictItem</code> class
* tree, can be read from and written to a stream.
* <br><br>
*/
public class DictItem
{
  private char iKey[];
  private char iVal[];
  private Vector iList  = null;
  private boolean isList  = false;
  private int iIndex  = 0;

  static String
  copyright()
  {
    return "\r\n\r\n(C) Copyright Example Corp. 1998 2005.\r\n\r\n";
  }
  
  /**
   * Deep-copies the subitem tree, while the key and value char arrays are shared with the source
   * item.
   */
  public DictItem
  copy()
  {
    DictItem iTmp = new DictItem(null,null);
    iTmp.iKey = this.iKey;
    iTmp.iVal = this.iVal;
    iTmp.isList = this.isList;
    if (this.iList != null)
      {
        // List nodes grow by 200 elements and plain nodes by 20, matching how lookupItem sizes new
        // vectors.
        iTmp.iList = new Vector(this.iList.size(), this.isList ? 200 : 20);
        for( int idx=0; idx < this.iList.size(); idx++ )
          iTmp.iList.addElement(((DictItem) this.iList.elementAt(idx)).copy());
      }
    return iTmp; 
  }
  
  public void
  replace(DictItem dftItem)
  {
    // Both items end up sharing the same vector, so later changes to the children of one show up
    // in the other.
    if( dftItem.iList == null ) dftItem.iList = new Vector(10, dftItem.isList ? 200 : 20);
    if( this.iList == null ) this.iList = dftItem.iList;
    else if( dftItem.iList != this.iList )
      {
        // The existing vector is refilled rather than swapped, so holders of this vector see the
        // new children.
        this.iList.removeAllElements();  
        for( int idx=0; idx < dftItem.iList.size(); idx++ )
          this.iList.addElement(dftItem.iList.elementAt(idx));
        dftItem.iList = this.iList;
      }
    this.iKey = dftItem.iKey;
    this.iVal = dftItem.iVal;
    this.isList = dftItem.isList;
  }

  public boolean
  replaceListItem(DictItem dftItem)
  {
    // Items are matched by value, so a list entry with the same value is overwritten in place.
    int idx = getItemIndex(dftItem.getVal());

    if( idx >= 0 )
      {
        this.iList.setElementAt(dftItem, idx);
        return true;
      }
    return false;
  }

  /**
  * Returns the charaters required to represent an item like 
  * <code>this</code> in dictionary file format.
  * @param indent The size of indent to add to the length returned
  * for subsequent indentations.
  * @return The charaters used to represent <code>this</code> item. 
  */
  public int
  getDictLength(int indent)
  {
    int dLen = 0;
    // List nodes are not printed as a line of their own, so only plain nodes add one level of
    // indent for their children.
    if( !this.isList ) indent++;
    if( this.iList != null )
      {
        for(int idx=0; idx < this.iList.size(); idx++)
          {
            DictItem loopDft = 
            (DictItem) this.iList.elementAt(idx);
            if(!loopDft.isList)
              dLen += loopDft.iKey.length + loopDft.iVal.length + indent + 1; 
            if(loopDft.iList != null)
              dLen += loopDft.getDictLength(indent);
          }
      }
    return dLen;
  }

  /**
  * Sets the item's Value to the argument <code>itemVal</code>.
  * The value is trimmed and line breaks are replaced by '_'.
  * @param itemVal New value for the item.
  */
  public void
  setVal(String itemVal)
  {
    // Line breaks are mapped to '_' so a value can never split a line of the file format; a null
    // value throws.
    this.iVal = itemVal.trim().replace('\n','_').replace('\r','_').toCharArray();
  }

  /**
  * Sets the item's Value associated with Key to the argument <code>itemVal</code>.
  * The item is created if it doesn't exist.
  * @param itemKey Key of the requested item.
  * @param itemVal New value for the item.
  */
  public void
  setVal(String itemKey, String itemVal)
  {
    // Mode 2 creates the subitem when it is missing, so this setter never fails on an unknown key.
    DictItem loopDft = lookupItem(itemKey, 2);
    loopDft.setVal(itemVal);
  }

  /**
  * Sets the item's Value associated with Key to a String representation
  * of the argument <code>itemVal</code>.
  * @param itemKey Key of the requested item.
  * @param itemVal New boolean value for the item.
  */
  public void
  setVal(String itemKey, boolean itemVal)
  {
    setVal(itemKey, new String(""+itemVal));
  }

  /**
  * Sets the item's Value associated with Key to a String representation
  * of the argument <code>itemVal</code>.
  * @param itemKey Key of the requested item.
  * @param itemVal New integer value for the item.
  */
  public void
  setVal(String itemKey, int itemVal)
  {
    setVal(itemKey, String.valueOf(itemVal));
  }

  /**
  * Sets the item's Value associated with Key to a String representation
  * of the argument <code>itemVal</code>.
  * @param itemKey Key of the requested item.
  * @param itemVal New integer value for the item.
  */
  public void
  setVal(String itemKey, long itemVal)
  {
    setVal(itemKey, String.valueOf(itemVal));
  }

  /**
  * Returns the item key as a <code>String</code>.
  * The key is the key of the <code>this</code> item.
  * <br><br>
  * @return The the key of an item.
  */
  public String
  getKey()
  {
    return String.valueOf(this.iKey);
  }

  /**
  * Returns the item value without blanks as a <code>String</code>.
  * The value is the value of the <code>this</code> item.
  * <br><br>
  * @return The the value of an item.
  */
  public String
  getVal()
  {
    return String.valueOf(this.iVal);
  }

  /**
  * Returns a value without blanks as a <code>String</code>.
  * The value is the item value of the subitem given by <code>itemKey</code>,
  * which belongs to <code>this</code> item. The subitem is also
  * a <code>DictItem</code>.
  * <br><br>
  * @param itemKey Key of the requested subitem.
  * @return The the value of a subitem, or an empty string, if the 
  * subitem doesn't exist. 
  */
  public String
  getVal(String itemKey)
  {
    DictItem loopDft = lookupItem(itemKey, 1);
    // A missing key gives an empty string, which the int and long getters then turn into 0.
    if( loopDft == null ) return "";
    else return loopDft.getVal();
  }

  /**
  * Returns a value without blanks as a boolean value.
  * The value is the item value of the subitem given by <code>itemKey</code>,
  * which belongs to <code>this</code> item. The subitem is also
  * a <code>DictItem</code>.<br><br>
  * Returns <code>true</code> if the item contains the value "<code>TRUE</code>" or "<code>T</code>" 
  * (ignoring case) or <code>1</code>, otherwise <code>false</code> is returned.
  * @param itemKey Key of the requested subitem.
  * @return The the value of a subitem as a boolean, or <code>false</code>, if the 
  * subitem doesn't exist or doesn't equal one of the true values. 
  */
  public boolean
  getBval(String itemKey)
  {
    String strVal = getVal(itemKey);
    return (strVal.equalsIgnoreCase("true") ||
                strVal.equalsIgnoreCase("t") ||
                strVal.equals("1") );
  }

  /**
  * Returns the value as an <code>int</code> value.
  * The value is the item value of the subitem given by <code>itemKey</code>,
  * which belongs to <code>this</code> item. The subitem is also
  * a <code>DictItem</code>.
  * <br><br>
  * @param itemKey Key of the requested subitem.
  * @return The integer value of a subitem, or 0, if the 
  * subitem doesn't exist, or doesn't contain a number. 
  */
  public int
  getIval(String itemKey)
  {
    return toInt(getVal(itemKey));
  }

  /**
  * Returns the value as an <code>long</code> value.
  * The value is the item value of the subitem given by <code>itemKey</code>,
  * which belongs to <code>this</code> item. The subitem is also
  * a <code>DictItem</code>.
  * <br><br>
  * @param itemKey Key of the requested subitem.
  * @return The long integer value of a subitem, or 0, if the 
  * subitem doesn't exist, or doesn't contain a number. 
  */
  public long
  getLval(String itemKey)
  {
    return toLong(getVal(itemKey));
  }

  /**
  * Returns an array of <code>String</code> values.
  * The values are the comma separated parts of the value of the subitem
  * given by the <code>itemKey</code>, which belongs to <code>this</code> item.
  * @param itemKey Key of the requested subitem.
  * @return An array of values.
  */
  public String[]
  getAval(String itemKey)
  {
    return toList(getVal(itemKey), ',');
  }
  
  /**
  * Returns the subitem matching <code>itemKey</code>, creating it
  * if it doesn't exist.
  * @param itemKey Key of the requested subitem.
  * @return The subitem, or <code>null</code> if <code>this</code>
  * is an item list.
  */
  public DictItem
  getDict(String itemKey)
  {
    DictItem loopDft = null;
    if( !this.isList )
      loopDft = lookupItem(itemKey, 2);
    return loopDft;
  }

  /**
  * Returns an array of DictItems within this dictionary.
  * The subitems are also <code>DictItem</code>s. Will return
  * an empty array if no items exist.
  * @return An array of DictItems.
  */
  public DictItem[]
  getDictArray()
  {
    DictItem itemList[] = new DictItem[0];
    if(this.iList != null)
      {
        itemList = new DictItem[this.iList.size()];
        for(int idx=0; idx < this.iList.size(); idx++)
          itemList[idx] = (DictItem) this.iList.elementAt(idx);
      }
    return itemList;
  }

  /**
  * Returns the list of items matching <code>itemKey</code> as a
  * a <code>DictItem</code>, creating it if it doesn't exist.
  * @param itemKey Key of the requested subitem.
  * @return the list if an item list or <code>null</code> if <code>this</code>
  * is an item list.
  */
  public DictItem
  getList(String itemKey)
  {
    DictItem loopDft = null;
    if( !this.isList )
      loopDft = lookupItem(itemKey, 4);
    return loopDft;
  }

  /**
  * Returns the subitem number <code>itemNo</code> of <code>this</code>
  * item.
  * <br>
  * @param itemNo [0] Sub item number to be got.
  * @return DictItem at the position. If <code>itemNo</code> is out of
  * range, then <code>null</code> will be returned. 
  */
  public DictItem
  getItem(int itemNo)
  {
    // A plain node reports a count of 1, so the index is also checked against its child vector,
    // which may be empty or null.
    if( itemNo < 0 || itemNo >= getItemCount() ) return null;
    if( this.iList == null || itemNo >= this.iList.size() ) return null;
    return (DictItem) this.iList.elementAt(itemNo);
  }

  /**
  * Returns the item whose value matches <code>itemKey</code> as a
  * <code>DictItem</code>.
  * @param itemKey Value of the requested subitem.
  * @return If <code>itemKey</code> doesn't exist, but
  * <code>this</code> item is a list of items, then a new item
  * with the list's key and the value <code>itemKey</code> will be added
  * and returned. Otherwise <code>null</code> will be returned. 
  */
  public DictItem
  getItem(String itemKey)
  {
    // A value that is not found gives -1, which getItem(int) turns into null.
    DictItem loopDft = getItem(getItemIndex(itemKey));
    if(loopDft == null && this.isList)
      {
        loopDft = new DictItem("", itemKey);
        // The new item shares the list's key array, so all members of the list hold the same key
        // array.
        loopDft.iKey = this.iKey;
        addItem(loopDft);
      }
    return loopDft;
  }

  /**
  * Add a subitem to a DictItem value.
  * @param dftItem Item to be added
  * to <code>this</code> item. 
  */
  public synchronized void
  addItem(DictItem dftItem)
  {
    if( this.isList )
      {
        // Items whose key differs from the list key, ignoring case, are silently dropped.
        if( String.valueOf(dftItem.iKey).equalsIgnoreCase(String.valueOf(this.iKey)) )
          {
            dftItem.iKey = this.iKey;
            this.iList.addElement(dftItem); 
          }
      }
    else
      {
        // Mode 3 turns an existing plain item with the same key into a list, so adding a second
        // item with that key builds a list.
        DictItem listDft = lookupItem(String.valueOf(dftItem.iKey), 3);
        if( listDft == null ) this.iList.addElement(dftItem);
        else listDft.addItem(dftItem);
      }
  }

  /**
  * Remove a subitem matching <code>itemKey</code>.
  * @param itemKey Key of the requested subitem.
  * @return DictItem matching the key or <code>null</code>
  * if <code>itemKey</code> was not found. 
  */
  public DictItem
  removeDict(String itemKey)
  {
    return lookupItem(itemKey, 0);
  }

  /**
  * Remove the subitem number <code>itemNo</code> of <code>this</code>
  * item.
  * @param itemNo Sub item number to be removed.
  * @return
  * The item being removed, or <code>null</code> if <code>itemNo</code>
  * is out of range. 
  */
  public synchronized DictItem
  removeItem(int itemNo)
  {
    DictItem loopDft = getItem(itemNo);
    if(loopDft != null) this.iList.removeElementAt(itemNo);
    return loopDft;
  }

  /**
  * Remove the subitem whose value matches <code>itemKey</code>.
  * @param itemKey Value of the requested subitem.
  * @return 
  * DictItem matching if found otherwise <code>null</code>
  * will be returned. 
  */
  public DictItem
  removeItem(String itemKey)
  {
    return removeItem(getItemIndex(itemKey));
  }

  /**
  * Removes all the subitems of <code>this</code> item.
  */
  public void
  removeAllItems()
  {
    if(this.iList != null) this.iList.removeAllElements();
  }

  /**
  * Gets the position of the item as an index, count from zero, in the
  * list of items whose value matches <code>itemKey</code>.
  * @param itemKey The item's value to be found in the list.
  * @return Integer index of item (count from zero), or -1 if not found. 
  */
  public synchronized int
  getItemIndex(String itemKey)
  {
    int idx = 0;
    int itemLen = itemKey.length();
    int itemMax = (this.iList == null) ? 0 : Math.min(getItemCount(), this.iList.size());
    boolean isMatch;

    isMatch = false;
    idx = -1;
    // The search starts at the last hit and wraps around, so repeated lookups in order scan each
    // element about once.
    if( this.iIndex > itemMax ) this.iIndex = 0;
    for(int iInx=this.iIndex; !isMatch && iInx < itemMax; iInx++)
      {
        char[] itemVal = ((DictItem) this.iList.elementAt(iInx)).iVal;
        // The length is compared first, so values of a different length are skipped without
        // building a String.
        if(itemLen == itemVal.length && 
          itemKey.equalsIgnoreCase(String.valueOf(itemVal))
          )
          {
            isMatch = true;
            idx = iInx;
            this.iIndex = iInx;
          }
      }
    for(int iInx=0; !isMatch && iInx < this.iIndex; iInx++)
      {
        char[] itemVal = ((DictItem) this.iList.elementAt(iInx)).iVal;
        if(itemLen == itemVal.length && 
          itemKey.equalsIgnoreCase(String.valueOf(itemVal))
          )
          {
            isMatch = true;
            idx = iInx;
            this.iIndex = iInx;
          }
      }
    return idx;
  }

  /**
  * Gets the number of items having the same key.
  * @return The count of items in the list, or 1 if <code>this</code>
  * isn't a list of items. 
  */
  public int
  getItemCount()
  { 
    // A plain node reports 1 because it stands for a single value.
    int isMatch = 1;
    if( this.isList ) isMatch = this.iList.size();
    return isMatch;
  }
 
  private final synchronized DictItem
  lookupItem(String itemKey, int mode)
  {
    DictItem itemList = null;
    DictItem loopDft = null;
    boolean isMatch = false;
    int iMatch = -1;
    // A node with no vector gets an empty one and then acts as if nothing matched.
    if(this.iList == null) this.iList = new Vector(10, 20);
    else if( !this.isList )
      {
        // The cached start index may be stale after removals and is reset when it lies past the
        // end.
        if( this.iIndex > this.iList.size() ) this.iIndex = 0;
        for(int iInx=this.iIndex; !isMatch && iInx < this.iList.size(); iInx++)
          {
            loopDft = (DictItem) this.iList.elementAt(iInx);
            isMatch = itemKey.equalsIgnoreCase(String.valueOf(loopDft.iKey));
            if( isMatch )
              {
                iMatch = iInx;
                this.iIndex = iInx;
              }
          }
        for(int iInx=0; !isMatch && iInx < this.iIndex; iInx++)
          {
            loopDft = (DictItem) this.iList.elementAt(iInx);
            isMatch = itemKey.equalsIgnoreCase(String.valueOf(loopDft.iKey));
            if( isMatch )
              {
                iMatch = iInx;
                this.iIndex = iInx;
              }
          }
      }
    switch (mode)
      {
        case 0: // Remove key.
          if( isMatch )
            {
              itemList = loopDft;
              this.iList.removeElementAt(iMatch);
            }
          break;
        case 1: // Will return the first value for a single
                // item or in the case of a list of items,
                // return it's first sub item.
        case 2: // Will return this items first value or
                // create and add it to the list
                // if key was not found.
          if( isMatch )
            {
              // A matching list yields its first element, which mode 2 creates when the list is
              // empty.
              if(loopDft.isList)
                {
                  itemList = loopDft.getItem(0);
                  if(itemList == null && mode == 2)
                    {
                      itemList = new DictItem(itemKey, "");
                      loopDft.iList.addElement(itemList);
                    }
                }
              else itemList = loopDft;
            }
          else if(this.isList)
            {
              itemList = getItem(0);
              // For mode 2 with an empty list a first member is created before the lookup.
              if( itemList == null && mode == 2 ) itemList = getItem("");
              if( itemList != null )
                itemList = itemList.lookupItem(itemKey,mode);
            }
          else if(mode == 2)
            {
              itemList = new DictItem(itemKey, "");
              this.iList.addElement(itemList);
            }
          break;
        case 3: // Will return the list of items matching the key,
                // turning a single matching item into a list,
                // or null if the key was not found.
        case 4: // As mode 3, but if the key was not found
                // a new list with the specified key is
                // added and returned.
          boolean addItem = (isMatch ? true : false);
          if(addItem) addItem = loopDft.isList ? false : true;
          if(mode == 4 && !isMatch) addItem = true;
          if(addItem)
            {
              itemList = new DictItem(itemKey, "");
              // A new list grows by 200, because lists are expected to hold many items with the
              // same key.
              itemList.iList = new Vector(20, 200);
              itemList.isList = true;
            }
          if(isMatch)
            {
              if(loopDft.isList) itemList = loopDft;
              else
                {
                  // The matched plain item becomes the first member of the new list, which takes
                  // its place in the parent vector.
                  itemList.iList.addElement(loopDft);
                  this.iList.setElementAt(itemList, iMatch);
                }
            }
          else if(mode == 4) this.iList.addElement(itemList);
          break;
      }
    return itemList;
  }

  /**
  * Converts a <code>String</code> value to an <code>int</code> value.
  * @param dftVal String such as "3" to be converted to the integer value 3.
  * @return The integer value, or 0 if the <code>String</code> does not
  * contain a parsable <code>int</code>.
  */
  public static int
  toInt(String dftVal)
  {
    int i = 0;
    // The value is trimmed first, so " 3 " parses as 3, while "3.0" or an overflowing number gives
    // 0.
    try { i = Integer.valueOf(dftVal.trim()).intValue(); }
    catch(NumberFormatException e) {}
    return i;
  }

  /**
  * Converts a <code>String</code> value to an <code>long</code> value.
  * @param dftVal String such as "3" to be converted to the long integer value 3.
  * @return The long value, or 0 if the <code>String</code> does not
  * contain a parsable <code>long</code>.
  */
  public static long
  toLong(String dftVal)
  {
    long lval = 0;
    try { lval = Long.valueOf(dftVal.trim()).longValue(); }
    catch(NumberFormatException e) {}
    return lval;
  }

  /**
  * Converts a <code>String</code> of separated values into
  * an array of individual values.
  * @param dftVals String of separated values to be converted
  * into individual values.
  * @param separator The character separating the values.
  * @return String[] containing individual values, from the separated
  * string.
  * The strings don't contain the separators.
  */
  public static String[]
  toList(String dftVals, char separator)
  {
    String tempVal = null;
    Vector tempList = new Vector();
    int idx, startx;
    startx = 0;
    do
      {
        idx = dftVals.indexOf(separator, startx);
        // An empty field between separators becomes "", while a blank or empty trailing part is
        // dropped, so "a,,b," gives "a", "", "b".
        if(idx > startx)
          {
            tempVal = dftVals.substring(startx, idx).trim();
            tempList.addElement(tempVal);
          }
        else if(idx == startx)
          tempList.addElement("");
        else if((dftVals.substring(startx)).trim().length() > 0)
          {
            tempVal = (dftVals.substring(startx)).trim();
            tempList.addElement(tempVal);
          }
        // When indexOf returns -1 this sets startx to 0, but the loop ends on that pass.
        startx = idx + 1;
      } while(idx >= 0);
    String stringList[] = new String[tempList.size()];
    for(int inx=0; inx < tempList.size(); inx++)
      stringList[inx] = (String) tempList.elementAt(inx);
    return stringList;
  }

  public void
  showMe()
  {
    System.out.println("!start " + String.valueOf(iKey) + '=' + String.valueOf(iVal));
    StringBuffer  bufStr = new StringBuffer(4096);
    saveItems(System.out, "", bufStr, '=', null); 
    System.out.println("!end ");
  }

  protected synchronized boolean
  loadItems(InputStream tmpBuf, StringBuffer bufStr,
    int[] loadData, char sepChar, TQhash dictHash) throws OutOfMemoryError 
  {
    boolean ok = true;
    int indent = loadData[0];
    Vector saveList = null; 
    // At the top level the current children are saved and cleared, so a failed load can put them
    // back.
    if( indent == 0 && this.iList != null )
      {
        saveList = (Vector) this.iList.clone();
        this.iList.setSize(0);
      }
    char lastChar = ' ';
    boolean isEof = false;
    DictItem dKeyDft = this;
    DictItem dLastDft = dKeyDft;
    do
      {
        // Line parse state: 0 leading dots, 1 key, 2 value, 3 line complete.
        int inChar = (bufStr.length() == 0) ? 0 : 3;
        while(!isEof && inChar < 3)
          {
            try
              {
                int readChar = tmpBuf.read();
                lastChar = (char) readChar;
                if(readChar == -1)
                  {
                    isEof = true;
                    loadData[6] = 1;
                  }
                else bufStr.append(lastChar);  
              }
            catch (Exception txErr) 
              {
                ok = false;
                isEof = true; 
                loadData[6] = 1;
              }
            if(!isEof && lastChar != '\n' && lastChar != '\r')
              {
                if(inChar == 0 )
                  {
                    // Each leading dot is one level of nesting; spaces before the key are skipped.
                    if(lastChar == '.' ) loadData[1]++;
                    else if ( lastChar != ' ' )
                      {
                        inChar = 1;  
                        // The key starts at its first character and ends after its last non-blank
                        // character, so blanks before the separator are dropped.
                        loadData[2] = bufStr.length()-1; 
                      }
                  }
              }
            else if(inChar > 0) inChar = 3;
            if(inChar == 1)
              {
                if(lastChar == sepChar)
                  inChar = 2;
                else if(lastChar != ' ') 
                  loadData[3] = bufStr.length(); 
              }
            else if(inChar == 2 && lastChar != ' ')
              {
                // The value keeps its inner blanks but not leading or trailing ones; an empty
                // value leaves both offsets at 0.
                if( loadData[4] == 0)
                  loadData[4] = bufStr.length()-1; 
                loadData[5] = bufStr.length(); 
              }
          }
        boolean sameItem = true;
        boolean addIt = false;
        // A line with no key, such as a blank line, is not parsed as an item and is still fed to
        // the hash.
        if(loadData[1] <= indent + 1 && loadData[3] != 0)
          {
            if(loadData[1] == indent)
              {
                dLastDft = dKeyDft;
                dKeyDft = new DictItem(null, null);
                dKeyDft.iKey = new char[loadData[3]-loadData[2]];
                bufStr.getChars(loadData[2], loadData[3], dKeyDft.iKey, 0);
                dKeyDft.iVal = new char[loadData[5]-loadData[4]];
                bufStr.getChars(loadData[4], loadData[5], dKeyDft.iVal, 0);
                // Only a top-level "!end" line ends the load; its value stays in the buffer for
                // DictFile to read.
                if(indent == 0 && dKeyDft.iKey[0] == '!' && dKeyDft.getKey().equals("!end"))
                  {
                    bufStr.setLength(0);
                    bufStr.insert(0, dKeyDft.iVal);
                    loadData[6] = 1;
                  }
                else
                  {
                    addIt = true;
                    // A line that was turned into an item is hashed when a hash is given.
                    sameItem = dictHash == null;
                    addItem(dKeyDft);
                  }
              }
            else if(loadData[1] == indent+1)
              {
                loadData[0]++;
                // A line one level deeper belongs to the last item read, and the recursion goes on
                // until it reaches a line with a smaller depth.
                ok = dKeyDft.loadItems(tmpBuf, bufStr, loadData, sepChar, dictHash);
                loadData[0]--;
                // The deeper item is assumed to have children here; if the recursion added none,
                // its vector is null and this throws.
                dKeyDft.iList.trimToSize();
                // Share the key arrays with the previous item when the keys match.
                if(dLastDft.iList != null && dLastDft.iList.size() == dKeyDft.iList.size())
                  for(int inx=0; inx < dLastDft.iList.size(); inx++)
                    {
                      char[] checkKey = ((DictItem) dLastDft.iList.elementAt(inx)).iKey;
                      DictItem lastDft = (DictItem) dKeyDft.iList.elementAt(inx);
                      if (lastDft.getKey().equals(String.valueOf(checkKey)))
                        lastDft.iKey = checkKey;   
                    }
              }
            else if(loadData[1] < indent) isEof = true; 
          }
        else
          {
            sameItem = dictHash == null;
            addIt = true;
          }
        if(!sameItem)
          {
            int dataLen = bufStr.length();
            // Each char is hashed as one byte, matching the one byte per char used when saving.
            byte loadBuf[] = new byte[dataLen];
            for(int inx=0; inx < dataLen; inx++)
              loadBuf[inx] = (byte) bufStr.charAt(inx);
            dictHash.update(loadBuf, dataLen);
          }
        if(addIt)
          {
            loadData[1] = 0;
            loadData[2] = 0;
            loadData[3] = 0;
            loadData[4] = 0;
            loadData[5] = 0;
            bufStr.setLength(0);
          }
      } while(ok && !isEof && loadData[6] == 0);
    if( indent == 0 && !ok )
      {
        // On failure the top-level children are put back as they were before the load.
        if( saveList == null ) this.iList = null;          
        else this.iList = (Vector) saveList.clone();
      }
    return ok;
  }

  protected synchronized boolean
  saveItems(OutputStream tmpBuf, String buffer, StringBuffer bufStr, char sepChar, TQhash dictHash)
  {
    if(this.iList != null)
      {
        for(int idx=0; idx < this.iList.size(); idx++)
          {
            DictItem dftItem = (DictItem) this.iList.elementAt(idx);
            // List nodes have no line of their own; each member is written as a plain item with
            // the shared key.
            if(!dftItem.isList)
                bufStr.append(
                  buffer + String.valueOf(dftItem.iKey) + sepChar + String.valueOf(dftItem.iVal) + '\n'
                   );
            if(dftItem.iList != null)
              {
                String newId = buffer;
                // A plain node adds a dot for its children, while a list passes its prefix on,
                // because its members sit at its own level.
                if(!dftItem.isList) newId +=  '.';
                if(!dftItem.saveItems(tmpBuf, newId, bufStr, sepChar, dictHash)) return false;
              } 
          }   
        try
          {
            int dataLen = bufStr.length();
            // Output is written in chunks of more than 900 chars, and the top level writes the
            // rest, so the hash sees the same bytes in the same order as the file.
            if(dataLen > 900 || (buffer.length() == 0 && dataLen > 0))
              {
                byte saveBuf[] = new byte[dataLen];
                for(int inx=0; inx < dataLen; inx++)
                  saveBuf[inx] = (byte) bufStr.charAt(inx);
                if(dictHash != null)
                  dictHash.update(saveBuf, dataLen);
                tmpBuf.write(saveBuf);
                bufStr.setLength(0);
              }
            if( buffer.length() == 0 ) tmpBuf.flush();
          }
        catch(IOException e) { return false; }
      }
    return true;
  }

  public DictItem(String itemKey, String itemVal)
  {
    // A null key leaves both arrays null so the caller can fill them in; this is what copy and the
    // parser rely on.
    if(itemKey != null)
      {
        this.iKey = itemKey.replace('\n','_').replace('\r','_').toCharArray();
        setVal(itemVal);
      }
  }

  public DictItem(DictItem dftItem)
  {
    replace(dftItem);
  }
}
