package com.ibm.tequila.api;

import com.ibm.tequila.copyright;
import com.ibm.tequila.common.DictItem;
import com.ibm.tequila.common.TQconstants;
import com.ibm.tequila.common.TQfile;
import com.ibm.tequila.common.TQfileList;

/*********************************************************************
 * Class for storing and manipulating family attributes.
 */
public class TQfamily extends DictItem
{
	private TQfileList fileList = null;        // family inventory
	/**
	 * Holds file items changed since the last save; saveFamilyChanges merges them back in if the
	 * family list is reloaded from disk.
	 */
	private TQfileList familyChanges = new TQfileList();
	private TQfamilyList parentList = null;    // family list that this
                                               // family is part of
	private boolean setFileDates = false;
	/**
	 * Time in milliseconds of the last successful or attempted save; zero means the first
	 * non-forced save always passes the interval check.
	 */
	private long saveTime = 0;

  /**************************************************************************
   * Returns the family copyright message.
   */
  static String copyright()
  {
    return copyright.IBM_COPYRIGHT_SHORT;
  }

  /**************************************************************************
   * Loads family specific props by reloading the parent list
   * and retrieving this family.
   */
	public synchronized boolean loadFamily(boolean force)
	{
		boolean ok = true;

		// Without force, the list is reloaded only when its file on disk is newer than the copy in
		// memory, so repeated calls are cheap.
		if(force || parentList.newerFileExists())
		{
			ok = parentList.load();

			if(ok)
			{
				// The family is looked up again by its own tag, so in-memory props and the file
				// list are replaced by what the reloaded file holds.
				TQfamily theFamily = parentList.getFamily(getVal());
				replace(theFamily);        // replace the props
				fileList = theFamily.fileList;
				// Keeps the boolean field in step with the reloaded "setFileDates" prop; the
				// setter writes the prop again.
				setFileDatesFlag(super.getBval("setFileDates"));
			}
		}

		return ok;
	}

  /**************************************************************************
   * Returns the family list this Family is part of.
   */
  public TQfamilyList getParent()
  {
    return parentList;
  }
	
  /**************************************************************************
   * Returns: 100 if family attrs have no errors,
   *          error code otherwise.
   */
	public int validate()
	{
		int rc = 100;

		// Checks run in this order and only the first failure is reported: tag 120, server URL
		// 121, directory 123.
		if(getVal().length() == 0)
			rc = 120;
		else if(getServerURL().length() == 0)
			rc = 121;
		else if(getFamilyDir().length() == 0)
			rc = 123;

		return rc;
	}

  /**************************************************************************
   * Returns the tag for this Family.
   */
  public String getTag()
  {
    return getVal();
  }

  /**************************************************************************
   * Returns the family directory that files reside in for this Family.
   * If the directory is not set for this Family, use the parent's 
   * default family directory.
   */
	public String getFamilyDir()
	{
		String tmp = getVal("dir");

		// An empty local value falls back to the parent default, so validate fails only when both
		// are empty.
		if(tmp.length() > 0)
			return tmp;
		else
			return parentList.getDefaultFamilyDir();
	}

  /**************************************************************************
   * Returns the Server URL for this Family.
   * If the URL is not set for this Family, use the parent's 
   * default Server URL.
   */
	public String getServerURL()
	{
		String tmp = getVal("srvURL");

		if(tmp.length() > 0)
			return tmp;
		else
			return parentList.getDefaultServerURL();
	}
	
	/**************************************************************************
	 * Return the setFileDates attribute.
	 */
	public boolean getFileDatesFlag()
	{
		return setFileDates;
	}

  /**************************************************************************
   * Sets the family directory for this Family.  If the value is not empty,
   * it is validated to be sure it doesn't end with slash.
   */
	public void setFamilyDir(String value)
	{
		int len = value.length();

		// Only one trailing slash or backslash is stripped, and a one-character value such as "/"
		// is kept as is. Example: "C:\data\" becomes "C:\data".
		if(len > 1 && value.replace('\\', '/').charAt(len-1) == '/')
			value = value.substring(0, len-1);
		setVal("dir", value);
	}

  /**************************************************************************
   * Sets the server URL for this Family.
   */
	public void setServerURL(String value)
	{
		setVal("srvURL", value);
	}
	
	/**************************************************************************
	 * The setFileDates attribute allows the setting of the
	 * file timestamps on downloads and uploads to match the timestamps
	 * on the server.
	 */
	public void setFileDatesFlag(boolean value)
	{
		setFileDates = value;
		// Stored both as a field for fast reads and as a prop so it is written out with the family
		// list.
		super.setVal("setFileDates", value);
	}

  /**************************************************************************
   * Returns the fileList for this Family.
   */
  public TQfileList getFileList()
  {
    return fileList;
  }

	/**************************************************************************
	 * Save the family list (including this Family), but only if
	 * force is true or TQ_FILE_SAVE_INTERVAL has elapsed since the last save.
	 * If the parent's family list file has been modified since it was
	 * loaded, the family is reloaded and the changed files are added to it
	 * before saving.
	 */
	public synchronized boolean saveFamilyChanges(boolean force)
	{
		boolean ok = true;
		long currentTime = System.currentTimeMillis();

    // Don't save unless force is true or the interval
    // has expired since last save:
		if(force || (saveTime + TQconstants.TQ_FILE_SAVE_INTERVAL) <= currentTime)
		{
			// Reload family, combining family list from file
			// with copy of in-memory family list, then attempt to save:
			if(parentList.newerFileExists())
			{
				// Reloading replaces fileList with the copy from disk, so the queued changes must
				// be reapplied afterwards or they would be lost on save.
				ok = loadFamily(true);

				if(ok)
				{
					for(int i = 0; i < familyChanges.getItemCount(); i++)
					{
						TQfile tFI = familyChanges.getFileItem(i);
						fileList.replaceListItem(tFI);
					}
				}
			}

			if(ok)
			{
				ok = parentList.save();
				// The save time is updated even when save() fails, so a failed non-forced save is
				// not retried until the interval passes again.
				saveTime = currentTime;
			}
		}

		return ok;
	}

  /**************************************************************************
   * Adds an item to the list of changed files for this Family.
   * Passing null clears the list.
   */
	public void addChangedFile(DictItem theItem)
	{
		// Null is a reset signal rather than an item to add.
		if(theItem == null)
			familyChanges.removeAllItems();
		else
			familyChanges.addItem(theItem);
	}

  /**************************************************************************
   * Constructs the family instance given the props and parent class.
   */
	public TQfamily(DictItem props, TQfamilyList parent)
	{
		super(props);
		parentList = parent;
		setFileDates = super.getBval("setFileDates");
		// Each new family starts with an empty file list owned by this family; loadFamily later
		// replaces it.
		fileList = new TQfileList(this);
	}
}
