package com.ibm.sns.svk;

import java.awt.Component;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleIcon;
import javax.accessibility.AccessibleState;
import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;

/**
 *  Class CVI for accessible List components for viewer framework
 */
public class AccessibleListCVI extends AccessibleCVI {

	// ----------------------------- Methods --------------------------------

	public AccessibleListCVI(Component c, CVIManager manager) {
		super(c, manager);
	}

	/**
	 * Item 0 is the list's proxy text, and item k is child k-1. Under child clipping, k indexes
	 * showingIndices, and a k beyond it returns null.
	 */
	Object getItem(int offset) {
		String ret = null;
		Icon icon = null;
		Object current = null;

	      // Get the string representation of the selected
	      // item.
	      Accessible child=null;
	      if (offset == 0) {
	        ret=(String)getProxyText();
	      } else {
          offset--;
	        // If clipping is on but showingIndices is empty, child stays null and the item returns
	        // null.
	        if( TaskTools.getChildClip()) {
	            if( !showingIndices.isEmpty() ) {
	                if ( offset > showingIndices.size() - 1)
	                    return(null);
	                offset = ((Integer)showingIndices.elementAt(offset)).intValue();
	                child=aC.getAccessibleChild(offset);
	          }
	        } else{
	          child=aC.getAccessibleChild(offset);
	          }
	        if (child!=null){
	            ret=(String)getProxyText(child,icon);
	        }
	      }
	      return ret;
	}

	Selectors getSelectors() {

		Selectors selectors = null;
		ItemLocation location = null;
		Selector selector = null;
		SelectorRangeItem item = null;

		if (aC.getAccessibleStateSet().contains(
				AccessibleState.FOCUSED)) {
			for (int i = 0; i < aC.getAccessibleChildrenCount(); i++) {
				Accessible child = aC.getAccessibleChild(i);
				if (child != null
						&& child.getAccessibleContext().getAccessibleStateSet()
								.contains(AccessibleState.SELECTED)) {
					// Selected item.

					int k = i;
					if (TaskTools.getChildClip()) {
						if (!showingIndices.isEmpty()) {
							// Maps a real child index to its position among the showing children;
							// a selected child that is not showing gives -1 and is skipped.
							k = showingIndices.indexOf(new Integer(i));
						}
					}

					if (k != -1) {
						// Selector number based on one.

						String result = (String) getItem(k + 1);
						location = new ItemLocation(k + 1, 0);
						item = new SelectorRangeItem(result, location);
						selector = new Selector(item, thisComponent);

						// Selectors
						if (selectors == null) {
							selectors = new Selectors(selector);
						} else {
							selectors.addSelector(selector);
						}
					}
				}
			}
		}
		// end getSelectors
		return selectors;
	}

	/**
	 * Unlike getSelectors, this looks for the ACTIVE child, and it finds nothing while
	 * showingIndices is empty.
	 */
	Selector getFocusedSelector() {
		int k = -1;
		Selector selector = null;
		if (aC.getAccessibleStateSet().contains(
				AccessibleState.FOCUSED)) {
			if ( !showingIndices.isEmpty()) {
				// get viewer child index for active state
				if (TaskTools.getChildClip()) {
					for (int i = 0; i < showingIndices.size(); i++) {
						int result = ((Integer) showingIndices.elementAt(i))
								.intValue();
						Accessible child = aC
								.getAccessibleChild(result);
						if (child.getAccessibleContext().getAccessibleStateSet()
								.contains(AccessibleState.ACTIVE)) {
							k = i;
							break;
						}
					}
				} else { // Do normal thing
					for (int i = 0; i < aC
							.getAccessibleChildrenCount(); i++) {
						Accessible child = aC.getAccessibleChild(i);
						if (child != null
								&& child.getAccessibleContext()
										.getAccessibleStateSet().contains(
												AccessibleState.ACTIVE)) {
							k = i;
							break;
						}
					}
				}
			}
			if (k != -1) {
				String result = (String) getItem(k + 1);
				ItemLocation location = new ItemLocation(k + 1, 0);
				SelectorRangeItem item = new SelectorRangeItem(result, location);
				selector = new Selector(item, thisComponent);
			}
		}
		return selector;
	}

	String getIconDescription(int curItemNumber, int offsetInsideItem) {

		if (curItemNumber == 0) { // the proxy item has no icon
			return null;
		}
		String iconDescription = null;
		Accessible Acc = null;
		int result;
		char[] itemtext = ((String) getItem(curItemNumber)).toCharArray();
		if (offsetInsideItem >= itemtext.length || offsetInsideItem < 0)
			return null;
		switch (itemtext[offsetInsideItem]) {
		case '\uf000':
			if (TaskTools.getChildClip() && !showingIndices.isEmpty()) {
				result = ((Integer) showingIndices.elementAt(curItemNumber - 1))
						.intValue();
			} else {
				if (TaskTools.getChildClip()) {
					// Under clipping, an empty showingIndices gives no way to map an item to a
					// child.
					return null;
				}
				result = curItemNumber - 1;
			}
			AccessibleContext ac1 = aC.getAccessibleChild(result)
					.getAccessibleContext();
			AccessibleIcon accessibleIcons[] = ac1.getAccessibleIcon();
			if (accessibleIcons != null && accessibleIcons.length != 0){
			    AccessibleIcon ai = accessibleIcons[0];
			    iconDescription = ai.getAccessibleIconDescription();
			}

			// Fall back to the icon of the list cell renderer
            if ((iconDescription == null) && (this.thisComponent instanceof JList)) {
				// Retrieve the required information from JList
				JList theParentList = (JList) this.thisComponent;
				ListModel theListModel = theParentList.getModel();
				ListCellRenderer theListCellRenderer = theParentList.getCellRenderer();

				// If required parameters are missing, then no need to go ahead
				if ((theParentList == null) ||
                    (theListModel== null) ||
                    (theListCellRenderer == null)) {
                    break;
                }

				/*
				 * Retrieve the ListCellRenderer for the Accessible ID used as
				 * the index
				 */
				Component theRndComp = theListCellRenderer.
                    getListCellRendererComponent(
                            // JList
                            theParentList,
                            // A Presumed value at given index, Can be null, not
                            // relevant
                            theListModel.getElementAt(result),
                            // Row/Cell Index, Similar to Accessible ID
                            result,
                            // Correct selected state will be used by the
                            // Renderer
                            theParentList.isSelectedIndex(result),
                            // Correct Lead state will be used by the Renderer
                            ((theParentList.hasFocus()) && (result== theParentList.getLeadSelectionIndex()))
                            );

                // Retrieve the Accessible object
				if (theRndComp instanceof Accessible) {
					ac1 = ((Accessible) theRndComp)
							.getAccessibleContext();
					accessibleIcons = ac1.getAccessibleIcon();
					if (accessibleIcons != null && accessibleIcons.length != 0){
					    iconDescription = accessibleIcons[0]
							.getAccessibleIconDescription();
					}
				}
			}
			break;
		}

		return iconDescription;
	}

} // End of class definition
