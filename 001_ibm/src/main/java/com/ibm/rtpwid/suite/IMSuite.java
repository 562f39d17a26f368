package com.ibm.rtpwid.suite;

import com.ibm.rtpwid.util.IBMLinkedList;
import com.ibm.rtpwid.util.MessageTrace2;
import com.ibm.rtpwid.util.OSUtil;

import java.awt.Frame;
import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import unnamed.InstallProperties;

/**
 * This class is the IMSuite class.  This is the base class for all
 * of the suite objects.  It provides methods that will check the
 * statuses of all products of this suite.
 */

public abstract class IMSuite {

  // Constants
  static final String copyright =
    "\n\n(C) Copyright Example Holdings 2001." +
    "\n(C) Copyright Sample Works Ltd., an Example Holdings company 2001.\n\n";
  
  // General Attributes
  protected String m_sSuitePackage = null;
  /**
   * Products are kept in the order they were added; toString pairs each index with getVolume(i),
   * so m_iaVolumes is read by the same index.
   */
  protected Vector m_vProducts = null;
  protected boolean m_bInstallOnly = false;
  protected int[] m_iaVolumes = null;
  /**
   * Keyed by LineItem.getKey(); adding a second item with the same key replaces the first, so each
   * key maps to exactly one LineItem.
   */
  private Hashtable m_htLineItems = new Hashtable();
  /**
   * One entry per volume. setSpaceReqs stores the caller's array itself, so later changes by the
   * caller show through here.
   */
  protected long[] m_lSpaceReqs = null;
  protected long[] m_lSpaceReqsNTFS = null;
  protected long[] m_lSpaceReqsFAT = null;
  protected InstallProperties m_installp = null;
  protected java.awt.Frame m_InstallFrame = null;
  protected boolean m_bInstallSilent = false;
  /**
   * Selects which check checkPrereqs and verifyLineItem run: CONFIGURE tests configuration, and
   * any other value, UNINSTALL included, tests installation.
   */
  protected int m_iInstallType = INSTALL;
  public static final int INSTALL = 1;
  public static final int UNINSTALL = 0;
  public static final int CONFIGURE = 2;
  protected String m_sOsName = null;
  protected boolean m_bShowBillboards = true;
  protected String m_sInstDir = null;
  
  // Some useful constants
  public static final String m_fs = System.getProperty("file.separator");
  public static final String m_ls = System.getProperty("line.separator");
  public static final String m_ps = System.getProperty("path.separator");
 

/***********************************************************************
IMSuite(String suiteKey, String suitePackage, installProperties, frame, int installType)...
   The constructor stores the suite information, records the package name
   and suite key in the install properties and determines the install root.

   PARAMETERS:   
     String suiteKey;
     String suitePackage;
     installProperties;
     Frame frame;
     int installType;
********************************************************************************/

  public IMSuite(String suiteKey, String suitePackage, 
                 InstallProperties installp, Frame frame, int installType) {
    
    // Level 5 marks method entry and level 6 marks method exit throughout this class.
    MessageTrace2.LogTraceData(5, this, 
      new StringBuffer("IMSuite(").append(suiteKey).append(", ").append(suitePackage).append(",...)").toString(), "");

      // Determine the OS name used to build product class names.
    m_sOsName = OSUtil.getOS3LetterName();

         // Finish filling in the data members.
    m_sSuitePackage = suitePackage;
    m_installp = installp;
    m_InstallFrame = frame;
    m_iInstallType = installType;
    m_vProducts = new Vector();
    // The install properties are written to here, so a null installp throws a NullPointerException
    // at this point, after the earlier fields are already set.
    m_installp.put("PackageName",m_sSuitePackage);
    m_installp.put("SuiteKey",suiteKey);
    m_sInstDir = WIDtools.getInstallRoot();
    MessageTrace2.LogTraceData(6, this, "IMSuite()", "");
  }  /* ---------- IMSuite() ---------- */

   /********************************************************************************
   * Method: setInstallProperies
   * Params: InstallProperties instp - The properties to use
   * Desc:   Sets the installProperties member
   * 
   ********************************************************************************/
  public void setInstallProperties ( InstallProperties instp ) {
    MessageTrace2.LogTraceData(5, this, "setInstallProperties", "");
    // Later checks such as checkPrereqs and resetPrereqs write to whichever properties object is
    // set at the time they run.
    m_installp = instp;
  }
  

   /********************************************************************************
   * Method: setOSName
   * Params: String osname - The OS name
   * Desc:   Overrides the default OS name.
   ********************************************************************************/
  public void setOSName(String osname) {
    MessageTrace2.LogTraceData(5, this, "setOSName",
        new StringBuffer("osname=").append(osname).toString());
    // Only products added after this call use the new name; products already created keep the
    // class they were built from.
    m_sOsName = osname;
  }

   /********************************************************************************
   * Method: setInstallFrame
   * Params: Frame frame - The frame
   * Desc:   Overrides the default frame.
   ********************************************************************************/
  public void setInstallFrame(Frame frame) {
    m_InstallFrame = frame;
  }

   /********************************************************************************
   * Method: setInstallSilent
   * Params: boolean type - if we are in silent install mode
   * Desc:   Sets the Silent install value
   * 
   ********************************************************************************/
  public void setInstallSilent(boolean type) {
    m_bInstallSilent = type;
  }

   /********************************************************************************
   * Method: setInstallOnly
   * Params: boolean type - if we are doing install only or not
   * Desc:   Sets the installOnly member
   * 
   ********************************************************************************/
  public void setInstallOnly(boolean type) {
    MessageTrace2.LogTraceData(5, this, "setInstallOnly",
        new StringBuffer("type=").append(type).toString());
    m_bInstallOnly = type;
  }

   /********************************************************************************
   * Method: setInstallType
   * Params: int type - the install type
   * Desc:   Sets the installType member
   * 
   ********************************************************************************/
  public void setInstallType(int type) {
    MessageTrace2.LogTraceData(5, this, "setInstallType",
        new StringBuffer("type=").append(type).toString());
    m_iInstallType = type;
  }

   /********************************************************************************
   * Method: setShowBillboards
   * Params: boolean bShow - If we should show the billboards or not
   * Desc:   Sets the m_bShowBillboards member
   * 
   ********************************************************************************/
  public void setShowBillboards(boolean bShow) {
    m_bShowBillboards = bShow;
  }

   /********************************************************************************
   * Method: setSpaceReqs
   * Params: long[] lSpace - the array per volume that represents the space required
   *         String sFilesys - The file system type
   * Desc:   Sets the spaceReqs member
   * 
   ********************************************************************************/

  public void setSpaceReqs(long[] lSpace, String sFilesys) {
      // The comparison ignores case, so "ntfs" and "Ntfs" both go to the NTFS slot. Any other
      // name, including an empty one, goes to the general slot, and a null sFilesys throws.
      if (sFilesys.equalsIgnoreCase("NTFS")) {
          m_lSpaceReqsNTFS = lSpace;
      } else if (sFilesys.equalsIgnoreCase("FAT")) {
          m_lSpaceReqsFAT = lSpace;
      } else {
          m_lSpaceReqs = lSpace;
      }
  }

   /********************************************************************************
   * Method: getShowBillboards
   * Params: 
   * Desc:   Returns a flag indicating if we should show billboards or not
   * 
   ********************************************************************************/


  public boolean getShowBillboards() {
    return m_bShowBillboards;
  }

   /********************************************************************************
   * Method: getInstallProperties
   * Params: 
   * Desc:   Returns the installProperties object
   * 
   ********************************************************************************/
  public InstallProperties getInstallProperties() {
    return m_installp;
  }

   /********************************************************************************
   * Method: getInstallFrame
   * Params: 
   * Desc:   Returns the installFrame object
   * 
   ********************************************************************************/
  public Frame getInstallFrame() {
    return m_InstallFrame;
  }

   /********************************************************************************
   * Method: getInstallSilent
   * Params: 
   * Desc:   Returns the installSilent value
   * 
   ********************************************************************************/
  public boolean getInstallSilent() {
    return m_bInstallSilent;
  }

  /********************************************************************************
   * Method: getInstallType
   * Params: 
   * Desc:   Returns the install type
   * 
   ********************************************************************************/
  public int getInstallType() {
    return m_iInstallType;
  }

  /********************************************************************************
   * Method: getProducts
   * Params: 
   * Desc:   Returns the vProducts member
   * 
   ********************************************************************************/
  public Vector getProducts() {
    // This is the live Vector and not a copy, so callers that change it change the suite's product
    // list.
    return m_vProducts;
  }

   /********************************************************************************
   * Method: getInstallOnly
   * Params: 
   * Desc:   Returns the installOnly flag
   * 
   ********************************************************************************/
  public boolean getInstallOnly() {
    return m_bInstallOnly;
  }

  /********************************************************************************
   * Method: getProduct
   * Params: String prodKey - The product Key
   * Desc:   Returns the product object for a given key
   * 
   *       Returns: return - the product that match the key.  return will return
   *                         null if no product matches the Key.
   ********************************************************************************/
  public Product getProduct(String sProdKey) {
    Product returnProd = null; // A temp for return
    // Loop through and retrieve the
    // product with an equal key
    for (Enumeration enumProds = m_vProducts.elements(); enumProds.hasMoreElements(); ) {
      Product prodCurrent = (Product) enumProds.nextElement();
      // Keys match without regard to case, and the first product added wins. A product whose key
      // is null throws here.
      if (prodCurrent.getsKey().equalsIgnoreCase(sProdKey)) {
        returnProd = prodCurrent;
        break;
      }
    }
    return returnProd;
  } /* ---------- getProduct() ---------- */

   /********************************************************************************
   * Method: getVolume
   * Params: int index - index of Volume to retrieve
   * Desc:   Returns the number of the volume at index in the m_iaVolumes member
   * 
   ********************************************************************************/
  public int getVolume(int i) {
      // Throws if m_iaVolumes is null or if i is outside its bounds; nothing in this class fills
      // the array in.
      return m_iaVolumes[i];
  }

   /********************************************************************************
   * Method: getVolume
   * Params: String prodKey - the key of the product to find the volume for
   * Desc:   Returns the number of the volume the passed in prodKey is on,
   *         or 1 if no product matches the key
   * 
   ********************************************************************************/
  public int getVolume(String sProdKey) {
    for (int index = 0; index < m_vProducts.size(); index++) {
      if ( ((Product)m_vProducts.elementAt(index)).getsKey().equalsIgnoreCase(sProdKey) ) {
        return ((Product)m_vProducts.elementAt(index)).getVolumeNumber();
      }
    }
    // An unknown key gives volume 1, the same volume the one-argument addProduct uses by default.
    return 1;
  }

  /********************************************************************************
   * Method: getLineItem
   * Params: String sLineItemKey - the key representing the LineItem
   * Desc:   Returns the LineItem labled with the "sLineItemKey".
   *
   *         Returns: return - the LineItem.  return will return null if no
   *                           no LineItem matches the key.
   ********************************************************************************/
  public LineItem getLineItem(String sLineItemKey) {
    return (LineItem)m_htLineItems.get(sLineItemKey);
  } /* ---------- getLineItem() ---------- */

  /********************************************************************************
   * Method: getLineItemKeys
   * Params:
   * Desc:   Returns String[] of LineItem names
   *
   ********************************************************************************/
  public String[] getLineItemKeys() {
    return getComponents();
  }

  /********************************************************************************
   * Method: getComponents
   * Params:
   * Desc:   Returns String[] of LineItem names
   *
   ********************************************************************************/
  public String[] getComponents() {
    // The array is sized before the loop. If the enumeration failed partway, the trailing slots
    // would stay null.
    String[] arrayComps = new String[ m_htLineItems.size() ]; // A temp for return
    LineItem compCurrent = null;                              // A temp
    int iIndex = 0;                                           // A temp
    Enumeration enumComps = m_htLineItems.elements();         // A temp

    try {
      while ( enumComps.hasMoreElements() ) {
        compCurrent = (LineItem) enumComps.nextElement();
        arrayComps[iIndex] = compCurrent.getKey();
        iIndex++;
      }
    }
    catch (Exception exc) {
      // The failure is logged and the array is still returned.
      MessageTrace2.LogData(4, this, "getComponents", true, "INS1002E", exc.getMessage(), exc.toString(), true );
    }
    return arrayComps;
  } /* ---------- getComponents() ---------- */

  /********************************************************************************
   * Method: getComponentSet
   * Params:
   * Desc:   Returns Vector of LineItem.
   *
   ********************************************************************************/
  public Vector getComponentSet() {
    // This is a fresh Vector each time, so changing it does not touch the stored line items. The
    // order follows the Hashtable and is not fixed.
    Vector vLineItems = new Vector(m_htLineItems.values());
    return vLineItems;
  } /* ---------- getComponentSet() ---------- */

  /********************************************************************************
   * Method: getSpaceReqs
   * Params: 
   * Desc:   Returns the long[] member, spaceReqs
   * 
   ********************************************************************************/
  public long[] getSpaceReqs() {
      return m_lSpaceReqs;
  }

  /********************************************************************************
   * Method: getNTFSSpaceReqs
   * Params: 
   * Desc:   Returns the long[] member, NTFS spaceReqs
   * 
   ********************************************************************************/
  public long[] getNTFSSpaceReqs() {
      return m_lSpaceReqsNTFS;
  }

  /********************************************************************************
   * Method: getFATSpaceReqs
   * Params: 
   * Desc:   Returns the long[] member, FAT spaceReqs
   * 
   ********************************************************************************/
  public long[] getFATSpaceReqs() {
      return m_lSpaceReqsFAT;
  }

  /********************************************************************************
   * Method: getOSName
   * Params: 
   * Desc:   Returns the OS name
   * 
   ********************************************************************************/
  public String getOSName() {
    return m_sOsName;
  }

   /********************************************************************************
   * Method: addProduct
   * Params: String sProductKey - the key of the product to add
   * Desc:   Adds a product to the vProducts member with version "0"
   *         on volume 1.
   ********************************************************************************/
  public void addProduct(String sProductKey) {
    MessageTrace2.LogTraceData(5, this, "addProduct",
        new StringBuffer("sProductKey=").append(sProductKey).toString());
    // Defaults are version "0" on volume 1.
    addProduct(sProductKey, "0", 1);
  } /* ---------- addProduct(String) ---------- */


   /********************************************************************************
   * Method: addProduct
   * Params: String prodKey - the key of the product to add
   *         String sVersion - the version of the product
   *         int iVolume - the volume of the product
   * Desc:   Adds a product to the vProducts member.  The name of the
   *         of the class to be created is "m_sSuitePackage" + "." +
   *         productKey + OS name + "Product".
   * 
   ********************************************************************************/
  public void addProduct(String sProductKey, String sVersion, int iVolume) {
    MessageTrace2.LogTraceData(5, this, "addProduct",
        new StringBuffer("sProductKey=").append(sProductKey)
            .append(", sVersion=").append(sVersion)
            .append(", iVolume=").append(iVolume).toString());
    // With package "a.b", key "X" and OS name "W32", the class built is "a.b.XW32Product".
    // String.valueOf turns a null package into the text "null".
    String sClassName = new StringBuffer(String.valueOf(m_sSuitePackage)) // A temp
        .append(".").append(sProductKey).append(m_sOsName)
        .append("Product").toString();
    addProductByClassName(sClassName, sVersion, iVolume);
  } /* ---------- addProduct() ---------- */


   /********************************************************************************
   * Method: addProductByClassName
   * Params: String sClassName - the name of the class to add
   *         String sVersion - the version of the product
   *         int iVolume - the volume of the product
   * Desc:   Adds a product to the vProducts member.
   * 
   ********************************************************************************/
  public void addProductByClassName(String sClassName, String sVersion, int iVolume) {
    String methodName = "addProductByClassName";
    MessageTrace2.LogTraceData(5, this, "addProductByClassName",
        new StringBuffer("sClassName=").append(sClassName)
            .append(", sVersion=").append(sVersion)
            .append(", iVolume=").append(iVolume).toString());
    Product newproduct = null;  // A temp
    try {
      // Create the product, call the constructor
      newproduct = (Product)Class.forName(sClassName).newInstance();
    }
    catch (Exception e) {
      MessageTrace2.LogData(4, this, "addProductByClassName", true,
          "INS1002E", sClassName, e.toString(), true);
    }
    // When creation fails, both failures are logged and the product is skipped without an
    // exception, so the caller cannot tell that the product list is shorter.
    if (newproduct != null) {
      newproduct.setSuiteRef(this);
      newproduct.setVersion(sVersion);
      newproduct.setVolumeNumber(iVolume);
      m_vProducts.addElement(newproduct);
    } else {
      MessageTrace2.LogData(4, this, "addProductByClassName", true,
          "INS0003E", "The product object is null...", "FALSE", false);
    }
    MessageTrace2.LogTraceData(6, this, "addProductByClassName", "");
  } /* ---------- addProductByClassName() ---------- */

   /********************************************************************************
   * Method addProduct
   * Params: String           - prodKey - the key of the product to add
   *         String           - sVersion - the version of the product
   *         int              - iVolume - the volume of the product
   *         String           - displayName - The display name of the product.
   *         boolean - bAbort - quit the install on failure or not,
   *         boolean - bPromptOnFail - Prompt the user before quiting on failure
   * Desc:   Adds a product to the vProducts member.  The name of the
   *         of the class to be created is "m_sSuitePackage" + "." +
   *         prodKey + OS name + "Product".
   * 
   ********************************************************************************/
  public void addProduct(String sProductKey, String sVersion, int iVolume,
        String sDisplayName, boolean bAbort, boolean bPromptOnFail) {

    String methodName = "addProduct";
    MessageTrace2.LogTraceData(5, this, "addProduct",
        new StringBuffer("sProductKey=").append(sProductKey)
            .append(", sVersion=").append(sVersion)
            .append(", iVolume=").append(iVolume)
            .append(", sDisplayName=").append(sDisplayName)
            .append(", bAbort=").append(bAbort)
            .append(", bPromptOnFail=").append(bPromptOnFail).toString());
    String sClassName = new StringBuffer(String.valueOf(m_sSuitePackage)) // A temp
        .append(".").append(sProductKey).append(m_sOsName)
            .append("Product").toString();
    Product newproduct = null;  // A temp
    try {
      // Create the product, call the constructor
      newproduct = (Product)Class.forName(sClassName).newInstance();
    }
    catch (Exception e) {
      MessageTrace2.LogData(4, this, "addProduct", true,
            "INS1002E", new StringBuffer("Failed to create product object for: ")
                .append(sClassName).toString(), e.toString(), true);
    }
    if (newproduct != null) {
      newproduct.setSuiteRef(this);
      newproduct.setVersion(sVersion);
      newproduct.setVolumeNumber(iVolume);
      // The key is given explicitly here, so lookups by key do not depend on what the product
      // class sets itself.
      newproduct.setKey(sProductKey);
      newproduct.setDisplayName(sDisplayName);
      newproduct.setIsQuitOnFailure(bAbort);
      newproduct.setPromptOnFail(bPromptOnFail);
      m_vProducts.addElement(newproduct);
    } else {
      MessageTrace2.LogData(4, this, "addProduct", true,
          "INS0003E", "The product object is null...", "FALSE", false);
    }
    MessageTrace2.LogTraceData(6, this, new StringBuffer("addProduct: ").append(sDisplayName).toString(), "");
  } /* ---------- addProduct() ---------- */


  /**********************************************************************
   * addLineItem
   * Adds a LineItem, stored under its key
   ********************************************************************/
  public void addLineItem(LineItem anyLineItem) {
    MessageTrace2.LogTraceData(5, this, "addLineItem",
        new StringBuffer("anyLineItem.key=").append(anyLineItem.getKey()).toString());
    m_htLineItems.put(anyLineItem.getKey(),anyLineItem);
  } /* ---------- addLineItem() ---------- */


   /********************************************************************************
   * Method: checkPrereqs
   * Params: 
   * Desc:   Checks all prereqs of all line items to see if they currently
   *         exist on the system.
   * 
   *          Returns:
   *         #:  String return - the keys of the missing prereqs that cannot
   *                             be installed, or null if none are missing
   * 
   ********************************************************************************/


  public String checkPrereqs() {

    String methodName = "checkPrereqs";
    MessageTrace2.LogTraceData(5, this, "checkPrereqs", "");
    boolean bPrereqsMissing = false;
    String missingPrereqsText = new String();
    Vector vSuitePrereqs = new Vector(20, 10);  // A temp
    Vector vPrereqKeys = new Vector(20, 10);    // A temp

    LineItem compCurrent = null;      // A temp
    Enumeration enumComps = m_htLineItems.elements(); // A temp

    // Add all prereqs of all line items to vSuitePrereqs
    // and determine if they indicate their own products are installed.
    while ( enumComps.hasMoreElements() ) {
      compCurrent = (LineItem) enumComps.nextElement();
      // setInstallStates is run for every line item before any prereq is tested, so each prereq is
      // checked against the install states of the whole suite.
      IBMLinkedList listComponentPrereqs = compCurrent.setInstallStates(m_installp);
      listComponentPrereqs.reset();
      while ( listComponentPrereqs.hasMoreElements() ) {
        Prereq preqCurrent = (Prereq) listComponentPrereqs.nextElement();
        // Prereqs are made unique by key, and the first object seen for a key is the one that gets
        // checked.
        if (vPrereqKeys.indexOf(preqCurrent.getsKey()) < 0) {
          vSuitePrereqs.addElement(preqCurrent);
          vPrereqKeys.addElement(preqCurrent.getsKey());
        }
      }
    }

    // Check if prereqs are already installed
    // Check if we need to check for this prereq at all
    Prereq prereq = null;
    for (Enumeration enumPrereqs = vSuitePrereqs.elements(); enumPrereqs.hasMoreElements(); ) {
      Prereq preqCurrent = (Prereq) enumPrereqs.nextElement();
      // The properties are set before the check because both isInstalled and isConfigured may read
      // them.
      preqCurrent.setInstallProperties(m_installp);
      boolean bSatisfied;
      switch (m_iInstallType) {
        case CONFIGURE: bSatisfied = preqCurrent.isConfigured(); break;
        case UNINSTALL:
        case INSTALL:
        default:        bSatisfied = preqCurrent.isInstalled(); break;
      } /* end switch */
      
      if (!bSatisfied) {
        // An unmet prereq that can be installed is added as a satisfier and is not reported as
        // missing. Only prereqs that cannot be installed fail the check.
        if (preqCurrent.getbInstallable() ) {
          preqCurrent.addSatisfier(m_installp);
        } else {
          bPrereqsMissing = true;
          // Each missing key is followed by a space, for example "A B ", so the result carries a
          // trailing blank.
          missingPrereqsText = new StringBuffer(missingPrereqsText) // A temp
              .append(preqCurrent.getsKey()).append(" ").toString();
        }
      } else {
        // A prereq that is already satisfied is prepared for upgrade instead.
        preqCurrent.prepUpgrade(m_installp);
      }
    }

    MessageTrace2.LogTraceData(6, this, "checkPrereqs", "");
    // A null result means nothing blocks the install, including the case where there are no line
    // items at all.
    return bPrereqsMissing ? missingPrereqsText : null;
  } /* ---------- checkPrereqs() ---------- */


   /********************************************************************************
   * Method: verifyLineItem
   * Params: String - sLineItemKey - key of the Line Item to verify
   * Desc:   Verifies the prereqs and products of the requested Line Item.
   * 
   *         Returns -
   *             Vector - vMissingItem - The items that are needed but are missing,
   *                                     or null if the Line Item is unknown.
   ********************************************************************************/

  public Vector verifyLineItem(String sLineItemKey) {
    MessageTrace2.LogTraceData(5, this, "verifyLineItem",
      new StringBuffer("sLineItemKey=").append(sLineItemKey).toString());
    return verifyLineItem(getLineItem(sLineItemKey));
  } /* ---------- verifyLineItem() ---------- */

  /********************************************************************************
   * Method: verifyLineItem
   * Params: LineItem reqLineItem - the item to verify
   * Desc:   Verifies the prereqs and products of the requested Line Item.
   * 
   *         Returns -
   *             Vector - vMissingItem - The items that are needed but are missing,
   *                                     or null if the Line Item is unknown.
   ********************************************************************************/

   public Vector verifyLineItem(LineItem reqLineItem) {
     String methodName = "verifyLineItem()";
     if (reqLineItem == null) {
       return null;
     }
     MessageTrace2.LogTraceData(5, this, methodName,
       new StringBuffer("reqLineItem.Key=").append(reqLineItem.getKey())
         .append(" Name=").append(reqLineItem.getDisplayName()).toString());
     Vector vMissingItems = new Vector();
     // Only line items registered under this key are verified, and the stored object is used
     // rather than the argument.
     LineItem compCurrent = (LineItem)m_htLineItems.get(reqLineItem.getKey()); // A temp
     if (compCurrent == null) {
       return null;
     }
     Hashtable htLIPrereqs = new Hashtable();

     // get any and all prereqs for this LineItem object.
     MessageTrace2.LogTraceData(13, this, methodName, " Listing All Prereqs...");
     IBMLinkedList listComponentPrereqs = compCurrent.listAllPrereqs(m_installp);
     listComponentPrereqs.reset();
     while ( listComponentPrereqs.hasMoreElements() ) {
       Prereq preqCurrent = (Prereq) listComponentPrereqs.nextElement();
       // Prereqs are made unique by key, and the first one listed is kept.
       if ( ( htLIPrereqs.get( preqCurrent.getsKey() ) ) == null ) {
         htLIPrereqs.put( preqCurrent.getsKey(), preqCurrent );
       }
     }
     MessageTrace2.LogTraceData(13, this, methodName, " verifying prereqs...");
     // verify that the prereq is there
     Prereq prereq = null;
     for (Enumeration enumPrereqs = htLIPrereqs.elements(); enumPrereqs.hasMoreElements();) {
       Prereq preqCurrent = (Prereq) enumPrereqs.nextElement();
       boolean bSatisfied;
       switch (m_iInstallType) {
         case CONFIGURE: bSatisfied = preqCurrent.isConfigured(); break;
         case UNINSTALL:
         case INSTALL:
         default:        bSatisfied = preqCurrent.isInstalled(); break;
       } /* end switch */
       if (!bSatisfied) {
         vMissingItems.addElement(preqCurrent);
       }
     }

     //get any and all products for this LineItem object
     MessageTrace2.LogTraceData(13, this, methodName, " Listing All Products...");
     IBMLinkedList listComponentProducts = compCurrent.listAllProducts(m_installp);
     listComponentProducts.reset();
     Hashtable htLIProducts = new Hashtable();
     while ( listComponentProducts.hasMoreElements() ) {
       Product prodCurrent = (Product)listComponentProducts.nextElement();
       MessageTrace2.LogTraceData(13, this, methodName,
                                  new StringBuffer("prodCurrent=").append(prodCurrent).toString() );
       String sTempProdKey = prodCurrent.getsKey(); // A Temp
       MessageTrace2.LogTraceData(13, this, methodName,
                                  new StringBuffer("sTempProdKey=").append(sTempProdKey).toString());
       if (  (htLIProducts.get( sTempProdKey )) == null ) {
          htLIProducts.put(sTempProdKey, prodCurrent);
       }
     }
     // verify that the product is there
     MessageTrace2.LogTraceData(13, this, methodName, " verifying Products...");
     Product a_product = null;
     for (Enumeration enumProducts = htLIProducts.elements(); enumProducts.hasMoreElements();) {
       Product prodCurrent = (Product)enumProducts.nextElement();
       boolean vReturn;
       // CONFIGURE checks the configuration; every other type checks the install, UNINSTALL
       // included.
       switch (m_iInstallType) {
         case CONFIGURE:
                      vReturn = prodCurrent.verifyConfigure(m_bInstallSilent);
                      break;
         case INSTALL:
         default:
                      vReturn = prodCurrent.verifyInstall(m_bInstallSilent);
                      break;
       }
       if (!vReturn) {
         vMissingItems.addElement(prodCurrent);
       }
     }
     MessageTrace2.LogTraceData(6, this, methodName,
       new StringBuffer("vMissingItem.size()=").append(vMissingItems.size()).toString());
     // An empty Vector means everything is present, while null from the earlier returns means the
     // line item is unknown.
     return vMissingItems;
   } /* ---------- verifyLineItem() ---------- */

  /********************************************************************************
   * Method: resetPrereqs
   * Params: 
   * Desc:   Resets all the <ProdKey>Install properties to false.
   ********************************************************************************/

  public void resetPrereqs() {
    String methodName = "resetPrereqs";
    MessageTrace2.LogTraceData(5, this, "resetPrereqs", "");
    Vector vProducts = getProducts();
    if (vProducts != null) {
      for (int i = 0; i < vProducts.size(); i++) {
        // For key "X" this writes XInstall=false. A product with a null key writes "nullInstall".
        m_installp.put(new StringBuffer( String.valueOf(((Product)vProducts.elementAt(i)).getsKey()) ).append("Install").toString(), "false");
      }
    } else {
      // This branch is reached only when m_vProducts is null; an empty Vector just skips the loop.
      MessageTrace2.LogData(4, this, "resetPrereqs", true, "INS0003E", "*******The product vector is empty*******", "FALSE", false);    
    }

    MessageTrace2.LogTraceData(6, this, "resetPrereqs", "");
  } /* ---------- resetPrereqs() ---------- */


   /********************************************************************************
   * Method:       isVolumeCorrect
   * Params: String sSpecifiedVolume - the location that needs to be checked
   *         int iRequiredVolume - the volume that is required
   * Desc:   Checks the specified location to see if it is
   *         the required volume.
   * 
   *         Returns:
   *             boolean - bMatch - True if the volume matches
   * 
   ********************************************************************************/
  public boolean isVolumeCorrect(String sSpecifiedVolume, int iRequiredVolume) {
    String methodName = "isVolumeCorrect";
    MessageTrace2.LogTraceData(5, this, methodName,
        new StringBuffer("sSpecifiedVolume=").append(sSpecifiedVolume)
            .append(", iRequiredVolume=").append(iRequiredVolume).toString());
    boolean bMatch = true;
    File checkFile;
    // A separator is added when it is missing so that each key file name can be appended directly
    // to the path.
    if (!sSpecifiedVolume.endsWith(System.getProperty("file.separator")))
      sSpecifiedVolume = new StringBuffer(sSpecifiedVolume) // A temp
          .append(System.getProperty("file.separator")).toString();
    // Find the list of key files for this volume
    Vector vFiles = listKeyFiles(iRequiredVolume);
    // Check for the existance of all the key files
    if (vFiles != null) {
      for (Enumeration enumFiles = vFiles.elements(); enumFiles.hasMoreElements(); ) {
        String sFilename = (String)enumFiles.nextElement();
        checkFile = new File(new StringBuffer(sSpecifiedVolume).append(sFilename).toString());
        // The first key file that is missing fails the check. An empty list passes.
        if (!checkFile.exists()) {
          bMatch = false;
          MessageTrace2.LogTraceData(1, this, methodName,
                                  new StringBuffer("File ").append(checkFile)
                                                           .append(" not found.").toString());
          break;
        }
      } /* end for */
    } /* end if */
    else {
      // Trying to check for nonexistant volume
      bMatch = false;
      MessageTrace2.LogTraceData(1, this, methodName,
                                 new StringBuffer("Volume ").append(iRequiredVolume)
                                 .append(" is out of bounds.").toString());
    }  /* end else */
    MessageTrace2.LogTraceData(6, this, methodName,
                               new StringBuffer("return: ").append(bMatch).toString());
    return (bMatch);
  } /* ---------- isVolumeCorrect() ---------- */

  /********************************************************************************
   * Method: installUnInstall
   * Params: 
   * Desc:   Placeholder function...
   *
   *         Returns:
   *             boolean - always true.
   ********************************************************************************/
  public boolean installUnInstall() {
    return true;
  }

  /********************************************************************************
   * Method: toString
   * @see java.lang.Object#toString()
   ********************************************************************************/
   public String toString() {
     String ls = System.getProperty("line.separator");
     StringBuffer sbufOut = new StringBuffer();
     sbufOut.append(new StringBuffer("Package name: ").append(m_sSuitePackage).append(ls).append(ls).toString());

     sbufOut.append(new StringBuffer("Products:").append(ls).toString());
     for (int i = 0; i < m_vProducts.size(); i++) {
       sbufOut.append(new StringBuffer("  ")
       .append(((Product)m_vProducts.elementAt(i)).getsKey())
       .append("... Volume ").append(getVolume(i))
       .append("... Quit on Failure = ")
       .append( ((Product)m_vProducts.elementAt(i)).getIsQuitOnFailure())
                     .append(ls).toString());
     }

     sbufOut.append(new StringBuffer("Line Items:").append(ls).toString());
     Enumeration enumComps = m_htLineItems.elements();
     while (enumComps.hasMoreElements()) {
       sbufOut.append(new StringBuffer("  ").append(((LineItem)enumComps.nextElement()).toString()).append(ls).toString());
     }
     return sbufOut.toString();
   }

  /**
   * Method to configure the suite.
   *
   */
  public abstract void configure(ManagerInterface manager);

  /**
   * Method to unconfigure the suite.
   *
   */
  public abstract void unconfigure();


  /**
   * Method listKeyFiles
   * Creates a list of key files that are used to check to
   * ensure that the correct volume in a CD drive (or wherever)
   * has been located.
   */
  public abstract Vector listKeyFiles(int volume);

}
