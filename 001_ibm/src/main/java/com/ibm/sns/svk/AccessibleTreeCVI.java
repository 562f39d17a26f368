/*
 * Exposes a tree component as a flat list of items. getItemCount walks the accessible hierarchy
 * depth first, starting from the component itself, and stores each node it reaches in
 * jTreeEntries. The other methods read that list by position, so they see the nodes from the last
 * count. Position 0 is the tree's own accessible, for which getItem returns the proxy text.
 * Selection and focus are reported by scanning the stored entries' states, and setFocusAt changes
 * selection through the entry's parent's AccessibleSelection.
 */
package com.ibm.sns.svk;

import java.awt.Component;
import java.util.Enumeration;
import java.util.Vector;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleAction;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleIcon;
import javax.accessibility.AccessibleSelection;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;
import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;

public class AccessibleTreeCVI extends AccessibleCVI {


	private int itemCount = 0;
	/**
	 * Entries are kept in walk order, so an entry's index here is its item position.
	 */
	private Vector jTreeEntries = new Vector();
	public AccessibleTreeCVI(Component c, CVIManager cm) {
		super(c, cm);
	}

	int getItemCount() {
		jTreeEntries.removeAllElements();
		itemCount = 0;
		// force = true makes the walk enter the root's children whatever the root's own state.
		recurse((Accessible)thisComponent, true);
		
		return itemCount;
	}

	// Recursively descends the tree and stores each accessible that appears visible (expanded)
	private void recurse(Accessible ac, boolean force) {

		// Each accesible has a number of children
		AccessibleContext acChild = ac.getAccessibleContext();
		AccessibleStateSet acState = acChild.getAccessibleStateSet();
		// Under clipping only nodes whose state includes VISIBLE are stored, but the walk still
		// descends into expanded nodes that were left out.
		if (TaskTools.getChildClip()) { 
				if (acState.contains(AccessibleState.VISIBLE)) {
						jTreeEntries.addElement(ac);
						itemCount++;
				}
		}
		else { 
				jTreeEntries.addElement(ac);
				itemCount++;
		}

		// Based on our view we should keep recursing or return if not a child
		if (acState.contains(AccessibleState.EXPANDED) || force) {
			int acCount = acChild.getAccessibleChildrenCount();
			if (acCount == 0) return;
			for (int i = 0; i < acCount; i++) {
				recurse(acChild.getAccessibleChild(i), false);
			}
		} else {
			return;
		}
	}
	
	// To access an item by position
	Object getItem(int position) {

		String returnString = "";
		Icon icon = null;
		Object returnObject = null;
		Object child = null;


		if (position == 0) { 
				returnString = getProxyText();
		}
		else {
				// Positions index jTreeEntries directly, so item n is the n-th entry of the walk;
				// empty text becomes a fixed marker string.
				Accessible item = (Accessible)jTreeEntries.elementAt(position);
				if (item != null){
						returnString = getProxyText(item, icon);
				}				

				if (returnString.equals("")) {
						returnString = "\uf001 ";
				}
		}

		return returnString;
	}
	
	Selector getFocusedSelector() {
		Selector returnSel = null;
		Vector selections = null;

		AccessibleStateSet acState = aC.getAccessibleStateSet();
		int position = -1;

		if (acState.contains(AccessibleState.FOCUSED)) {
			if (aC.getAccessibleSelection() != null) {
				int i = 0;
				// The loop keeps going after a match, so the last ACTIVE entry in walk order is
				// reported; with none, the result is null.
				for (Enumeration e = jTreeEntries.elements(); e.hasMoreElements(); i++) {
					Accessible ac = (Accessible)e.nextElement();
					AccessibleStateSet ass = ac.getAccessibleContext().getAccessibleStateSet();
					if (ass.contains(AccessibleState.ACTIVE)) {
						position = i;
					}
				}
			} 
			
				if (position != -1) {
					String item = (String)getItem(position);
					ItemLocation location = new ItemLocation(position, 0);
					SelectorRangeItem range = new SelectorRangeItem(item, location);

					returnSel = new Selector(range, thisComponent);
				}
		}

		return returnSel;
	}

	Selectors getSelectors() {
		Selectors returnSel = null;

		AccessibleStateSet acState = aC.getAccessibleStateSet();

		int position = 0;

		// Report the first selected entry, or the first entry if none is selected
		if (acState.contains(AccessibleState.FOCUSED)) {
			if (aC.getAccessibleSelection() != null) {

				int i = 0;
				for (Enumeration e = jTreeEntries.elements(); e.hasMoreElements(); i++) {
					Accessible ac = (Accessible)e.nextElement();
					AccessibleStateSet ass = ac.getAccessibleContext().getAccessibleStateSet();
					// position starts at 0, so with no SELECTED entry the selector points at item
					// 0.
					if (ass.contains(AccessibleState.SELECTED)) {
						position = i;
						break;
					}
				}
			}

			// Set up the Selectors object
			String item = (String)getItem(position);
			ItemLocation location = new ItemLocation(position, 0);
			SelectorRangeItem range = new SelectorRangeItem(item, location);

			Selector selector = new Selector(range, thisComponent);
			returnSel = new Selectors(selector);
		}

		return returnSel;
	}

	String getIconDescription(int itemNum, int charPos) { 
		Accessible child = null;
		AccessibleContext childContext = null;

		aC.getAccessibleChildrenCount();

		String retString = null;

		int index = itemNum;
		String value = (String)getItem(itemNum);

		char charItem[] = value.toCharArray();

		if (charPos >= charItem.length  ||  charPos < 0) {
			return null;
		}

		// Only the marker character at charPos triggers the lookup, and the entry's own accessible
		// icon is tried before the tree's renderer.
		if (charItem[charPos] == '\uf000') {
			Accessible ac = (Accessible)jTreeEntries.elementAt(index);

			AccessibleIcon [] icons;

			icons = ac.getAccessibleContext().getAccessibleIcon();

			if (icons != null) {
				if (icons.length != 0) {
					retString =
						icons[0].getAccessibleIconDescription();
				}
			}

			if (retString == null) {
				// An entry's index in its parent is its row only directly under the root, and
				// clipping leaves out scrolled-away rows, so the row comes from the entry's path.
				int rowIndex = (thisComponent instanceof JTree) ? getTreeRow((JTree)thisComponent, ac) : -1;
				// A row of -1 skips the renderer. Otherwise the renderer is asked for that row
				// with its current selected, expanded and leaf state and without focus, and the
				// first icon description of the rendered component is returned.
				if (rowIndex != -1) {
					JTree tree = (JTree)thisComponent;

					TreeCellRenderer tCellRend = tree.getCellRenderer();

					Object item = tree.getPathForRow(rowIndex).getLastPathComponent();
					boolean isSelected = tree.isRowSelected(rowIndex);
					boolean isExpanded = tree.isExpanded(rowIndex);
					TreeModel treeModel = tree.getModel();
					boolean isLeaf = treeModel.isLeaf(item);
					boolean hasFocus = false;

					Component tCellRendComp = tCellRend.getTreeCellRendererComponent(tree, item,
						 isSelected, 
						 isExpanded, 
						 isLeaf, 
						 rowIndex, 
						 hasFocus);

					if (tCellRendComp instanceof Accessible) {
						Accessible a = (Accessible)tCellRendComp;
						AccessibleContext ac1 = a.getAccessibleContext();
						icons = ac1.getAccessibleIcon();

						if (icons != null) {
							if (icons.length != 0) {
								retString =
									icons[0].getAccessibleIconDescription(); 
							}
						}
					}
				}
			}
		}

		return retString;
	}

	Accessible getAccessibleItem(int index) {

		// Reads the list built by the last getItemCount, and returns null while it is empty.
		if (!jTreeEntries.isEmpty()) { 
				return (Accessible)jTreeEntries.elementAt(index);
		}
		return null;
	}

	AccessibleAction getAccessibleAction(int index, int start) { 
		Accessible a =getAccessibleItem(index);	

		if (a != null) {
				return a.getAccessibleContext().getAccessibleAction();
		}

		return null;
	}

	boolean setFocusAt(int index, int start) {
		// Every stored entry's selection and the tree's own selection are cleared before the
		// chosen entry is added through its parent's selection, so selections held by those nodes
		// do not stay alongside it. Item 0 or a single-item tree goes to the superclass.
		if ((getItemCount() != 1) && (index != 0)) { 
				Accessible focObj = getAccessibleItem(index);
				int focIndex = focObj.getAccessibleContext().getAccessibleIndexInParent();

				Enumeration e = jTreeEntries.elements();
				while (e.hasMoreElements()){
					Accessible a = (Accessible) e.nextElement();
					AccessibleSelection accSel = a.getAccessibleContext().getAccessibleSelection();

					if (accSel != null) { 
							accSel.clearAccessibleSelection();
					}
				}

				aC.getAccessibleSelection().clearAccessibleSelection();

				Accessible parent = focObj.getAccessibleContext().getAccessibleParent();

				AccessibleSelection selection = parent.getAccessibleContext().getAccessibleSelection();
				selection.addAccessibleSelection(focIndex);
				thisComponent.requestFocus();
		

				return (true);
		}
		else { 
				return (super.setFocusAt(index, start));
		}
	}

}
