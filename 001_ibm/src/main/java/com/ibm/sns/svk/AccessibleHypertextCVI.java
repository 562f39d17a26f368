package com.ibm.sns.svk;

import java.awt.Component;

import javax.accessibility.AccessibleHyperlink;
import javax.accessibility.AccessibleHypertext;

/**
 *  Class CVI for accessible Hypertext components for viewer framework
 */

class AccessibleHypertextCVI extends AccessibleTextCVI {

  // ----------------------------- Methods --------------------------------

    AccessibleHypertextCVI( Component c, CVIManager manager) {
      super( c, manager);
    }

    /**
     * Returns the hyperlink at the given offset inside the given item, or null
     * if there is none. The rest of the functionality is inherited from
     * AccessibleTextCVI.
     */
    AccessibleHyperlink getAccessibleHyperlink(int curItemNumber, int offsetInsideItem){
    	AccessibleHyperlink retHyperLink = null;
    	char tmpchar = 0;
      	int fieldOffset = 0;

        if( !beginIndices.isEmpty() ) {
      		// beginIndices holds each item's start in the whole text, so the offset inside the
      		// item is turned into an absolute text offset. When the list is empty, the offset is
      		// used as it is.
      		fieldOffset = ((Integer)beginIndices.elementAt(curItemNumber))
            .intValue();
      	}
      int newOffset = offsetInsideItem + fieldOffset;
      int lc = ((AccessibleHypertext)aC.getAccessibleText()).getLinkCount();
      int testIndex = ((AccessibleHypertext)aC.getAccessibleText()).getLinkIndex(newOffset);
      // getLinkIndex returns -1 when no link covers that offset.
      if (testIndex != -1)
        retHyperLink = ((AccessibleHypertext)aC.getAccessibleText()).getLink(testIndex);
      return retHyperLink;

    }
    /**
     * Returns one slot per link, where slots for links that report !isValid() are null; returns
     * null when there are no links.
     */
    AccessibleHyperlink[] getAccessibleHyperlinks(){
      // loop through the accessiblehyperlinks and get all of the valid objects
      // you can't get an accessiblehyperlink object if the isValid() method returns false
      int cnt =0;
        int lc = ((AccessibleHypertext)aC.getAccessibleText()).getLinkCount();


      if (lc > 0){
        AccessibleHyperlink[] retHyperLinks = new AccessibleHyperlink[lc];
         int i = 0;
          for (i = 0; i < lc; i++){
            AccessibleHyperlink tmp = ((AccessibleHypertext)aC.getAccessibleText()).getLink(i);
            retHyperLinks[i] = ((AccessibleHypertext)aC.getAccessibleText()).getLink(i);

            if (retHyperLinks[i] != null && !retHyperLinks[i].isValid())
              retHyperLinks[i] = null;
          }
          return retHyperLinks;
      }
    return null;
  }

    boolean isHyperlink(int curItemNumber, int offsetInsideItem) {
        if (this.getAccessibleHyperlink(curItemNumber, offsetInsideItem) != null)
          return true;
        return false;

    }

}
