/*
 * Keeps a list of file entries that comes either from the dictionary's "file" sub-list or, once
 * setFileArray is called, from a TQfile array that then takes precedence. Each count, lookup and
 * size method checks fileArray first and falls back to the DictFile methods only while it is null.
 * removeAllItems clears both, so the list returns to dictionary mode. Names are turned to forward
 * slashes before any lookup.
 */
package com.ibm.tequila.common;

public class TQfileList extends DictFile
  {
    static String copyright()
      { return "\r\n\r\n(C) Copyright Example Vendor 1998 2005.\r\n\r\n"; }

//------------------------------------------------------
// TQfileList object class
//------------------------------------------------------

    private TQfile[] fileArray = null;


    public void removeAllItems()
      {
        super.removeAllItems();
        fileArray = null;
        return;
      }

    public void setFileArray(TQfile[] newList)
      { fileArray = newList;  return; }

    public int getItemCount()
      {
        return
            fileArray==null ?
              super.getItemCount()
            : fileArray.length;
      }

    public int getItemIndex(String filename)
      {
        filename = filename.replace('\\','/');
        if ( fileArray==null )
            return super.getItemIndex(filename);
        int index, result;
        // Stops at the first entry whose value equals the name ignoring case, so with duplicates
        // the lowest index wins; -1 means no match.
        for (index=0,result=-1;
                result==-1 && index<fileArray.length;
                index++)
            if ( fileArray[index].getVal().equalsIgnoreCase(filename) )
                result = index;
        return result;
      }

    public TQfile getFileItem(String filename, boolean touchDate)
      {
        TQfile fileItem = null;
        filename = filename.replace('\\','/');
        if ( fileArray==null )
          {
            DictItem item = super.getItem(filename);
            if ( touchDate )  item.setVal(filename);
            fileItem = new TQfile(item);
          }
        else
          {
            // In array mode an unknown name gives null rather than an entry.
            int index = getItemIndex(filename);
            if ( index>=0 )
              {
                fileItem = fileArray[index];
                if ( touchDate )  fileItem.setVal(filename);
              }
          }
        return fileItem;
      }

    public TQfile getFileItem(String filename)
      { return getFileItem(filename,false); }

    public TQfile getFileItem(int index)
      {
        TQfile fileItem = null;
        // In array mode an index at or past the end yields null, which getSize relies on to stop
        // its walk.
        if ( fileArray==null )
          {
            DictItem item = super.getItem(index);
            if ( item!=null )
                fileItem = new TQfile(item);
          }
        else
          { if ( index<fileArray.length )  fileItem = fileArray[index]; }
        return fileItem;
      }


    public long getSize(boolean isLoadSize)
      {
        int i;
        long totalSize = 0;
        TQfile fileItem;
        // Walks indices from 0 until getFileItem returns null, adding getSize when isLoadSize is
        // true and getDownloadSize otherwise; with no entries the total is 0.
        for (i=0; (fileItem=getFileItem(i))!=null; i++)
            if ( isLoadSize )
                totalSize += fileItem.getSize();
            else
                totalSize += fileItem.getDownloadSize();
        return totalSize;
      }


    public TQfileList()
      { this(new DictItem("","")); }

    /**
     * Only the "file" sub-list of the given item is handed to DictFile.
     */
    public TQfileList(DictItem itemDict)
      { super(itemDict.getList("file")); }

  }
