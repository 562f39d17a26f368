/*
 * Presents a component that implements Accessible as a list of text items: item 0 is the
 * component's own proxy text, and items 1 to n stand for its accessible children. When
 * TaskTools.getChildClip() is on, getItemCount rebuilds showingIndices to hold only the children
 * whose state set contains SHOWING. getItem, getSelectors, getAccessibleItem and setFocusAt then
 * map item numbers through that vector, so it is only as current as the last getItemCount call.
 * The constructor registers this object for focus and property-change events, and deInstall
 * removes both; the callbacks forward changes to the inherited notification methods. Most per-item
 * queries resolve the item through getAccessibleItem and return null on any exception, and three
 * recursive searches find a descendant by role, by selection or by state.
 */
package com.ibm.sns.svk;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleAction;
import javax.accessibility.AccessibleComponent;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleHyperlink;
import javax.accessibility.AccessibleIcon;
import javax.accessibility.AccessibleRelation;
import javax.accessibility.AccessibleRelationSet;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleSelection;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;
import javax.accessibility.AccessibleTable;
import javax.accessibility.AccessibleValue;
import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.table.JTableHeader;
import javax.swing.text.AttributeSet;
import javax.swing.text.StyleConstants;

public class AccessibleCVI extends ComponentViewInfo implements FocusListener, PropertyChangeListener {
	/**
	 * Context taken from the component once, in the constructor; every listener registration and
	 * per-item query goes through it.
	 */
	protected AccessibleContext aC = null;
	/**
	 * Role read once, at construction, and never refreshed, so every role test in this class uses
	 * the role the component had then.
	 */
	protected AccessibleRole aR = null;
	/**
	 * Integer child indices of the showing children, in child order; position k holds the child
	 * index behind item k+1. Rebuilt only by getItemCount when clipping is on.
	 */
	protected Vector showingIndices = new Vector();
	
	/**
	 * The component must implement Accessible, or the cast below throws ClassCastException.
	 */
	public AccessibleCVI(Component component, CVIManager manager) {
		super(component, manager);
		component.addFocusListener(this);

		aC = ((Accessible) component).getAccessibleContext();

		aR = aC.getAccessibleRole();
		aC.addPropertyChangeListener(this);
	}

	public void focusGained(FocusEvent event) {
		// A focus gain is reported as a selection change, so listeners reread the selectors.
		selectionChanged(this);
	}

	public void focusLost(FocusEvent event) {
	}

	/**
	 * Undoes both registrations made by the constructor; without it the component and its context
	 * keep calling back into this object.
	 */
	void deInstall() {
		thisComponent.removeFocusListener(this);
		aC.removePropertyChangeListener(this);
	}

	/**
	 * Counts the proxy text as one item only while the component is showing, then adds the
	 * children unless the component is a plain container. Example: clipping on, proxy text
	 * present, 5 children of which children 0, 2 and 4 are showing, gives 4 and showingIndices =
	 * [0, 2, 4].
	 */
	int getItemCount() {
		int totalCount = 0;

		if (getProxyText() != null) {
			if (thisComponent.isShowing()) {
				++totalCount;
			}
		}

		// Containers with children contribute no child items; page tab lists and table headers are
		// the exceptions, and their children do count as items.
		if (isContainerWithChildren() == true && aR != AccessibleRole.PAGE_TAB_LIST && !(thisComponent instanceof JTableHeader)) {
			// containers with children contribute only the proxy text
		} else {
			// With clipping, a null child or a child with a null context is skipped, so it neither
			// counts nor gets a slot in showingIndices.
			if (TaskTools.getChildClip()) {
				showingIndices.removeAllElements();
				int count = aC.getAccessibleChildrenCount();

				for (int i = 0; i < count; ++i) {
					Accessible child = aC.getAccessibleChild(i);

					if (child != null) {
						AccessibleContext childContext = child.getAccessibleContext();

						if (childContext != null) {
							AccessibleStateSet ass = childContext.getAccessibleStateSet();

							if (ass.contains(AccessibleState.SHOWING)) {
								++totalCount;
								showingIndices.addElement(new Integer(i));
							}
						}
					}
				}
			} else {
				// Without clipping, every child counts and showingIndices keeps whatever it held
				// before.
				totalCount += aC.getAccessibleChildrenCount();
			}
		}
		return totalCount;
	}

	/**
	 * Item k > 0 is the proxy text of child k-1, or under clipping of child showingIndices[k-1].
	 * Example: showingIndices [0, 2, 5] and item 3 give i = 2, which maps to child 5. Returns null
	 * for plain containers with children.
	 */
	Object getItem(int itemIndex) {
		int i = itemIndex;
		String proxyText = "";
		Icon icon = null;
		Object returnItem = null;

		if (thisComponent.isShowing()) {

			//- If it is zero, it must be the proxy text.
			if (i == 0) {
				proxyText = getProxyText();
			} else {
				if (isContainerWithChildren() == true && aR != AccessibleRole.PAGE_TAB_LIST && !(thisComponent instanceof JTableHeader)) {
					return null;
				}

				// Item 0 is the component itself, so child numbering starts one lower.
				--i;

				if (TaskTools.getChildClip()) {
					if (!showingIndices.isEmpty()) {
						// An empty vector under clipping falls back to the direct child index.
						i = ((Integer) showingIndices.elementAt(i)).intValue();
					}
				}

				// The icon argument is always null here.
				proxyText = getProxyText(aC.getAccessibleChild(i), icon);
			}
		}

		// A hidden component leaves proxyText empty, so it also gets the fixed placeholder;
		// callers cast the result to String.
		if (proxyText == null || proxyText.equals("")) {
			proxyText = "\uf001 ";
		}

		return proxyText;
	}

	AECaret getCaret() {
		return null;
	}

	/**
	 * Reports selectors only when the component has focus, or when its state set holds SELECTED
	 * together with FOCUSED or ARMED; otherwise it returns null.
	 */
	Selectors getSelectors() {
		Selectors selectors = null;
		AccessibleStateSet ass = aC.getAccessibleStateSet();
		int unfocusedItem = 0;
		int selCount = 0;
		boolean defaultTest = false;

		/* Frames, dialogs, root panes, progress bars and scroll bars report no selectors */
		if (aR == AccessibleRole.FRAME || aR == AccessibleRole.INTERNAL_FRAME || aR == AccessibleRole.ROOT_PANE || aR == AccessibleRole.DIALOG || aR == AccessibleRole.PROGRESS_BAR || aR == AccessibleRole.SCROLL_BAR) {
			return null;
		}

		System.getProperty("java.version");

		if (ass.contains(AccessibleState.SELECTED)) {
			if (ass.contains(AccessibleState.FOCUSED) || ass.contains(AccessibleState.ARMED)) {
				defaultTest = true;
			}
		}

		if (hasFocus() == true || defaultTest == true) {
			// An AbstractButton whose accessible parent is a JComboBox gets no selectors.
			if (thisComponent instanceof AbstractButton && aC.getAccessibleParent() instanceof JComboBox) {
				// This is an option in an open combo box.
				return null;
			}

			AccessibleSelection aSel = aC.getAccessibleSelection();

			if (aSel == null || aR == AccessibleRole.MENU) {
				// Without an AccessibleSelection, and for menus, there is one selector at item 0,
				// character 0, which is the component's own proxy text.
				String editItem = (String) getItem(unfocusedItem);
				ItemLocation editItemLocation = new ItemLocation(unfocusedItem, 0);
				SelectorRangeItem editRangeItem = new SelectorRangeItem(editItem, editItemLocation);
				Selector editSelector = new Selector(editRangeItem, thisComponent);
				Selectors editSelectors = new Selectors(editSelector);

				return editSelectors;
			} else {
				if (aSel.getAccessibleSelectionCount() != 0) {
					String editItem;
					ItemLocation editItemLocation;
					SelectorRangeItem editRangeItem;
					Selector editSelector;

					// Loops over all children, showing or not, and maps each selected child back
					// to its item number with indexOf. Example: showingIndices [0, 2, 5] and child
					// 5 selected give index 2, which is item 3.
					for (int i = 0; i < aC.getAccessibleChildrenCount(); ++i) {
						if (aSel.isAccessibleChildSelected(i)) {
							int index = i;

							if (TaskTools.getChildClip()) {
								if (!showingIndices.isEmpty()) {
									index = showingIndices.indexOf(new Integer(index));
								}
							}

							/*- Index is -1 if the particular child wasn't showing */
							if (index != -1) {
								// The +1 skips item 0, which is reserved for the proxy text.
								editItem = (String) getItem(index + 1);
								editItemLocation = new ItemLocation(index + 1, 0);
								editRangeItem = new SelectorRangeItem(editItem, editItemLocation);

								editSelector = new Selector(editRangeItem, thisComponent);

								if (selectors == null) {
									selectors = new Selectors(editSelector);
								} else {
									selectors.addSelector(editSelector);
								}
							}
						}
					}
					// Still null if none of the selected children maps to a showing item.
					return selectors;
				}
			}
		}
		return selectors;
	}

	/*- this is a special case of Selectors --that of the focused selectors.  Since we only have one
	focused selector, we just return the first selector if there are selectors*/
	Selector getFocusedSelector() {
		int index = -1;
		Selector focused = null;

		Selectors sels = getSelectors();

		/*- If there is one selector, return it as this is the current focused selector. */
		if (sels != null && sels.getCount() == 1) {
			// Two or more selectors, like none, leave the result null.
			focused = sels.getSelector(0);
		}

		return focused;
	}

	/**
	 * Item 0, or any item when getItemCount reports exactly one, resolves to the component itself.
	 * getItemCount always runs first here, so under clipping the vector is rebuilt before the
	 * lookup. Other items map through showingIndices whenever it is non-empty, otherwise to child
	 * itemIndex-1.
	 */
	Accessible getAccessibleItem(int itemIndex) throws InvalidItemException {
		int index = itemIndex;

		if ((getItemCount() == 1) || (itemIndex == 0)) {
			return (Accessible) thisComponent;
		}

		if (!showingIndices.isEmpty()) {
			try {
				index = ((Integer) showingIndices.elementAt(itemIndex - 1)).intValue();
			} catch (java.lang.ArrayIndexOutOfBoundsException e) {
				// index still equals itemIndex at this point, so the exception carries the
				// requested item number.
				throw new InvalidItemException(index);
			}
		} else {
			index = itemIndex - 1;
		}

		return aC.getAccessibleChild(index);
	}

	/**
	 * Fills the inherited sAS with the item's foreground, font family, bold and italic, and
	 * returns that same object. characterIndex is not used. Exceptions are swallowed, so a failure
	 * part way returns sAS holding only the attributes added before it.
	 */
	AttributeSet getCharacterAttributes(int itemIndex, int characterIndex) {
		try {
			AccessibleComponent ac = getAccessibleItem(itemIndex).getAccessibleContext().getAccessibleComponent();

			sAS.addAttribute(StyleConstants.Foreground, ac.getForeground());

			Font f = ac.getFont();

			sAS.addAttribute(StyleConstants.FontFamily, f.getFamily());
			sAS.addAttribute(StyleConstants.Bold, new Boolean(f.isBold()));
			sAS.addAttribute(StyleConstants.Italic, new Boolean(f.isItalic()));
		} catch (Exception e) {
		}

		return sAS;
	}

	/**
	 * Like the other per-item getters here, it ignores characterIndex and returns null for an
	 * invalid item or any other exception.
	 */
	Color getBackgroundColor(int itemIndex, int characterIndex) {
		try {
			AccessibleComponent ac = getAccessibleItem(itemIndex).getAccessibleContext().getAccessibleComponent();

			return ac.getBackground();
		} catch (Exception e) {
			return null;
		}
	}

	Color getForegroundColor(int itemIndex, int characterIndex) {
		try {
			AccessibleComponent ac = getAccessibleItem(itemIndex).getAccessibleContext().getAccessibleComponent();

			return ac.getForeground();
		} catch (Exception e) {
			return null;
		}
	}

	String getFontFamily(int itemIndex, int characterIndex) {
		try {
			AccessibleComponent ac = getAccessibleItem(itemIndex).getAccessibleContext().getAccessibleComponent();

			return ac.getFont().getFamily();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Size, bold and italic come from the item's font; the last two flags are always false.
	 */
	AEFontStyle getFontStyle(int itemIndex, int characterIndex) {
		try {
			AccessibleComponent ac = getAccessibleItem(itemIndex).getAccessibleContext().getAccessibleComponent();

			return new AEFontStyle(ac.getFont().getSize(), ac.getFont().isBold(), ac.getFont().isItalic(), false, false);
		} catch (Exception e) {
			return null;
		}
	}

	boolean isRoleFocusable() {
		// Role list for focus; plain containers such as root panes fall through to false.
		if (aR == AccessibleRole.AWT_COMPONENT ||
				aR == AccessibleRole.CHECK_BOX ||
				aR == AccessibleRole.COMBO_BOX ||
				aR == AccessibleRole.DESKTOP_ICON ||
				aR == AccessibleRole.DIRECTORY_PANE ||
				aR == AccessibleRole.ICON ||
				aR == AccessibleRole.LIST ||
				aR == AccessibleRole.LIST_ITEM ||
				aR == AccessibleRole.PAGE_TAB_LIST ||
				aR == AccessibleRole.PASSWORD_TEXT ||
				aR == AccessibleRole.PUSH_BUTTON ||
				aR == AccessibleRole.PROGRESS_BAR ||
				aR == AccessibleRole.RADIO_BUTTON ||
				aR == AccessibleRole.SCROLL_BAR ||
				aR == AccessibleRole.SLIDER ||
				aR == AccessibleRole.SWING_COMPONENT ||
				aR == AccessibleRole.TABLE ||
				aR == AccessibleRole.TEXT ||
				aR == AccessibleRole.TREE) {
			return true;
		}

		//aR == AccessibleRole.ROOT_PANE (or other containers)
		//do not have focus
		return false;
	}

	boolean setFocusAt(int itemIndex, int characterIndex)
	{
		// The role check and a FOCUSABLE state must both hold. For a multi-item component and an
		// item other than 0, the accessible selection is first replaced by the mapped child, and
		// then the superclass places focus. Example: item 2 with showingIndices [1, 4] selects
		// child 4.
		if (isRoleFocusable() && aC.getAccessibleStateSet().contains(AccessibleState.FOCUSABLE)) {
			// This call also refreshes showingIndices under clipping before the mapping below.
			if (getItemCount() != 1) {
				int indexOfItem = itemIndex;

				if (itemIndex != 0) {
					if (!showingIndices.isEmpty()) {
						try {
							indexOfItem = ((Integer) showingIndices.elementAt(itemIndex - 1)).intValue();
						} catch (java.lang.ArrayIndexOutOfBoundsException e) {
							// The method declares no throws clause, so InvalidItemException
							// reaches the caller unchecked.
							throw new InvalidItemException(indexOfItem);
						}
					} else {
						indexOfItem = itemIndex - 1;
					}

					AccessibleSelection aSel = aC.getAccessibleSelection();

					aSel.clearAccessibleSelection();
					aSel.addAccessibleSelection(indexOfItem);
				}
			}
			return super.setFocusAt(itemIndex, characterIndex);
		}

		return false;
	}

	//uses the item's own screen bounds instead of
	//the location of the parent component
	Point getPoint(int itemIndex, int characterIndex) {
		try {
			AccessibleComponent ac = getAccessibleItem(itemIndex).getAccessibleContext().getAccessibleComponent();

			Point loc = ac.getLocationOnScreen();
			Rectangle rec = ac.getBounds();
			rec.x = loc.x;
			rec.y = loc.y;
			return super.getPoint(rec, 5);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Same rectangle as the two-argument form, but it passes characterIndex and shifts the result
	 * by delta; it returns null on any failure.
	 */
	Point getPoint(int itemIndex, int characterIndex, Point delta) {
		try {
			AccessibleComponent ac = getAccessibleItem(itemIndex).getAccessibleContext().getAccessibleComponent();

			Point loc = ac.getLocationOnScreen();
			Rectangle rec = ac.getBounds();
			rec.x = loc.x;
			rec.y = loc.y;
			Point point = super.getPoint(rec, characterIndex);

			point.translate(delta.x, delta.y);
			return point;
		} catch (Exception e) {
			return null;
		}
	}

	public void propertyChange(final PropertyChangeEvent e) {
		// Turns accessible property changes into the inherited notifications; only the six
		// property names tested below trigger anything.
		String event = e.getPropertyName();

		if (event.equals(AccessibleContext.ACCESSIBLE_SELECTION_PROPERTY)) {
			dataModelChanged(this);

			// For tab lists a selection change is reported as a view change request, not as a
			// selection change.
			if (aR == AccessibleRole.PAGE_TAB_LIST) {
				viewChangeRequested(this);
			} else {
				selectionChanged(this);
			}
		}
		else if (event.equals(AccessibleContext.ACCESSIBLE_VISIBLE_DATA_PROPERTY)) {
			dataModelChanged(this);

			// Only trees also force a view change and a state change when their visible data
			// changes.
			if (aR == AccessibleRole.TREE) {

				viewChangeForced(this);
				stateChanged(this);
			}
		} else if (event.equals(AccessibleContext.ACCESSIBLE_NAME_PROPERTY)) {
			nameChanged(this);
		} else if (event.equals(AccessibleContext.ACCESSIBLE_DESCRIPTION_PROPERTY)) {
			descriptionChanged(this);
		} else if (event.equals(AccessibleContext.ACCESSIBLE_VALUE_PROPERTY)) {
			// Scroll bar value changes force a view change; for other roles they are value
			// changes.
			if (aR == AccessibleRole.SCROLL_BAR) {
				viewChangeForced(this);
			} else {
				valueChanged(this);
			}
		} else if (event.equals(AccessibleContext.ACCESSIBLE_STATE_PROPERTY)) {
			// For a state change, one of the two values is normally null: new for an added state,
			// old for a removed one.
			Object newObject = e.getNewValue();
			Object oldObject = e.getOldValue();

			if (aR == AccessibleRole.SCROLL_BAR) {
				// Scroll bars react only when VISIBLE is gained or lost.
				if (newObject == AccessibleState.VISIBLE || oldObject == AccessibleState.VISIBLE) {
					viewChangeForced(this);
				}
			} else {
				if ((newObject instanceof AccessibleState) && ((AccessibleState) newObject) == AccessibleState.ARMED) {
					dataModelChanged(this);
					selectionChanged(this);
				}

				// Transitions involving FOCUSED are left to focusGained, so only the other state
				// changes are reported here.
				if (((AccessibleState) oldObject) != AccessibleState.FOCUSED && ((AccessibleState) newObject) != AccessibleState.FOCUSED) {
					stateChanged(this);
				}
			}
		}
	}

	/**
	 * Each of these context getters resolves the item, reads the matching part of its context, and
	 * returns null on any exception, including an invalid item.
	 */
	AccessibleValue getAccessibleValue(int itemIndex, int characterIndex) {
		try {
			return getAccessibleItem(itemIndex).getAccessibleContext().getAccessibleValue();
		} catch (Exception e) {
			return null;
		}
	}

	AccessibleRole getAccessibleRole(int itemIndex, int characterIndex) {
		try {
			return getAccessibleItem(itemIndex).getAccessibleContext().getAccessibleRole();
		} catch (Exception e) {
			return null;
		}
	}

	AccessibleRelationSet getAccessibleRelationSet(int itemIndex, int characterIndex) {
		try {
			return getAccessibleItem(itemIndex).getAccessibleContext().getAccessibleRelationSet();
		} catch (Exception e) {
			return null;
		}
	}

	AccessibleIcon[] getAccessibleIcon(int itemIndex, int characterIndex) {
		try {
			return getAccessibleItem(itemIndex).getAccessibleContext().getAccessibleIcon();
		} catch (Exception e) {
			return null;
		}
	}

	AccessibleTable getAccessibleTable(int itemIndex, int characterIndex) {
		try {
			return getAccessibleItem(itemIndex).getAccessibleContext().getAccessibleTable();
		} catch (Exception e) {
			return null;
		}
	}

	String getAccessibleDescription(int itemIndex, int characterIndex) {
		try {
			return getAccessibleItem(itemIndex).getAccessibleContext().getAccessibleDescription();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Returns the tooltip text of a Swing component.
	 * @param itemIndex
	 * @param characterIndex
	 * @return the tooltip String, or null if there is none
	 */
	String getToolTip(int itemIndex, int characterIndex) {
		String toolTipText;
		// Only the component-level tooltip is returned; the item and character indices play no
		// part.
		if (thisComponent instanceof JComponent) {
			toolTipText = ((JComponent) thisComponent).getToolTipText();
			if (toolTipText != null) {
				return toolTipText;
			}
		}

		return null;
	}


	String getAccessibleName(int itemIndex, int characterIndex) {
		try {
			return getAccessibleItem(itemIndex).getAccessibleContext().getAccessibleName();
		} catch (Exception e) {
			return null;
		}
	}

	AccessibleStateSet getAccessibleStateSet(int itemIndex, int characterIndex) {
		try {
			return getAccessibleItem(itemIndex).getAccessibleContext().getAccessibleStateSet();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Returns the description of the icon shown at the given character, if that character
	 * is the icon marker.
	 */
	String getIconDescription(int itemIndex, int characterIndex) {
		ImageIcon imageIcon = null;
		String itemText = null;
		Icon icon = null;
		AccessibleIcon[] accessibleIcons = null;
		Accessible accessible = null;

		// Both branches below call getItem with the same index, so the text always comes from item
		// itemIndex.
		int count = aC.getAccessibleChildrenCount();

		if (itemIndex == 0 && count == 0) {
			itemText = (String) getItem(0);
		} else {
			itemText = (String) getItem(itemIndex);
		}

		char itemChar[] = itemText.toCharArray();

		// Make sure characterIndex is less then the number of charaters in the itemText and
		// characterIndex is positive.  If these conditions are true, execute the following code.
		if (characterIndex < itemChar.length && characterIndex >= 0) {

			// A description is looked up only when the character at characterIndex is the marker
			// character; every other character yields null.
			if (itemChar[characterIndex] == '\uf000') {
				accessible = (Accessible) thisComponent;

				String description = null;

				accessibleIcons = aC.getAccessibleIcon();

				// The first accessible icon of the component's own context takes priority over any
				// Swing icon.
				if (accessibleIcons != null && accessibleIcons.length != 0) {
					description = accessibleIcons[0].getAccessibleIconDescription();
				}

				if (description == null) {
					if (thisComponent instanceof AbstractButton) {

						// Picks the icon that matches the button model's state, in this order:
						// rollover (its selected variant if selected), disabled (likewise),
						// pressed, then selected.
						ButtonModel bmodel = ((AbstractButton) thisComponent).getModel();
						if (bmodel.isRollover()) {
							if (bmodel.isSelected()) {
								icon = ((AbstractButton) thisComponent).getRolloverSelectedIcon();
							} else {
								icon = ((AbstractButton) thisComponent).getRolloverIcon();
							}
						} else if (!bmodel.isEnabled()) {
							if (bmodel.isSelected()) {
								icon = ((AbstractButton) thisComponent).getDisabledSelectedIcon();
							} else {
								icon = ((AbstractButton) thisComponent).getDisabledIcon();
							}
						} else if (bmodel.isPressed()) {
							icon = ((AbstractButton) thisComponent).getPressedIcon();
						} else if (bmodel.isSelected()) {
							icon = ((AbstractButton) thisComponent).getSelectedIcon();
						}

						if (icon == null) { //si no hay otro que nos sirva, usamos el principal
							icon = ((AbstractButton) thisComponent).getIcon();
						}
					}
					if (thisComponent instanceof JLabel) {
						icon = ((JLabel) thisComponent).getIcon();
					}
					if (thisComponent instanceof JTabbedPane) {
						// A JTabbedPane uses itemIndex-1 because item 0 is the pane's proxy text.
						icon = ((JTabbedPane) thisComponent).getIconAt(itemIndex - 1);
					}

					// Only an ImageIcon carries a description; other Icon types leave the result
					// null.
					if (icon instanceof ImageIcon) {
						imageIcon = (ImageIcon) (icon);
						description = imageIcon.getDescription();
					}
				}

				return description;
			}

		}

		return null;
	}

	int getMnemonic(int itemIndex, int characterIndex) {
		// Returns 0 when no mnemonic is found.
		int mnemonic = 0;

		if (thisComponent instanceof AbstractButton) {
			mnemonic = ((AbstractButton) thisComponent).getMnemonic();
		} else if (thisComponent instanceof JLabel) {
			mnemonic = ((JLabel) thisComponent).getDisplayedMnemonic();
		} else if (thisComponent instanceof JComponent) {
			// The labeledBy client property is the one JLabel.setLabelFor sets, so the mnemonic
			// comes from the label tied to this component.
			Object labeledBy = ((JComponent) thisComponent).getClientProperty("labeledBy");

			if (labeledBy instanceof JLabel) {
				mnemonic = ((JLabel) labeledBy).getDisplayedMnemonic();
			}
		}

		return mnemonic;
	}

	Component getLabelComponent(int itemIndex, int characterIndex) {
		return getLabelComponent(itemIndex, characterIndex, true);
	}

	/**
	 * Tries in order: the labeledBy client property, the first LABELED_BY target, and then, if
	 * checkParent, the group from MEMBER_OF. An empty relation set skips both relation steps.
	 */
	Component getLabelComponent(int itemIndex, int characterIndex, boolean checkParent) {
		ComponentViewInfo cvi = null;
		AccessibleRelationSet ars = null;
		AccessibleRelation ar = null;
		Object comp = null, rtnComp = null, labeledBy = null;
		Object[] members = null;

		ars = aC.getAccessibleRelationSet();

		//text names
		if (thisComponent instanceof JComponent && (labeledBy = ((JComponent) thisComponent).getClientProperty("labeledBy")) != null) {
			rtnComp = labeledBy;
		} else if (ars.size() != 0) {
			//look for label
			if ((ar = ars.get(AccessibleRelation.LABELED_BY)) != null) {
				members = ar.getTarget();

				if (members.length != 0) {
					rtnComp = members[0];
				}
			}

			//not found - traverse up the hierarchy and
			//select the first object from the MEMBER_OF list
			if (rtnComp == null && checkParent) {
				ar = ars.get(AccessibleRelation.MEMBER_OF);
				members = (ar != null) ? ar.getTarget() : new Object[0];

				if (members.length != 0) {
					/*
					search for the non-RB component in preorder, takes care
					of the case when a label is at the same level and comes
					before the first Radio Button in the set
					 */
					comp = null;
					// In a radio button group, the first member that is not a radio button is
					// taken, so a label placed before the first button in the group is found.
					if (aR == AccessibleRole.RADIO_BUTTON) {
						int ix, len = members.length;

						for (ix = 0; ix < len; ix++) {
							if (members[ix] instanceof Accessible) {
								AccessibleContext ac = ((Accessible) members[ix]).getAccessibleContext();

								if (ac.getAccessibleRole() != AccessibleRole.RADIO_BUTTON) {
									comp = members[ix];
									break;
								}
							}
						}
					} else {
						comp = members[0];
					}

					//matching component found: go through all components and find it
					ComponentViewInfo ci = null;

					// Finds the group member's view element in myview and asks it for its own
					// label.
					for (Enumeration enu = myview.getComponentViewElements(); enu.hasMoreElements(); ) {
						ci = (ComponentViewInfo) enu.nextElement();

						if (ci.getComponent() == comp) {
							// false keeps the member from following its own MEMBER_OF relation,
							// which stops the lookup from recursing back here.
							rtnComp = ci.getLabelComponent(0, 0, false);

							if (rtnComp == null) {
								// When the member has no label of its own, the member itself is
								// used.
								rtnComp = comp;
							}

							break;
						}
					}
				}
			}
		}

		return (Component) rtnComp;
	}

	String getLabeledBy(int itemIndex, int characterIndex) {
		return getLabeledBy(itemIndex, characterIndex, true);
	}

	/**
	 * Resolves the label component with getLabelComponent(0, 0, true), whatever the arguments,
	 * then returns item 0 of the matching element in myview. Returns null when there is no label
	 * or the label is not an element of this view.
	 */
	String getLabeledBy(int itemIndex, int characterIndex, boolean checkParent) {
		ComponentViewInfo cvi = null;
		AccessibleRelationSet ars = null;
		Object comp = null;
		String text = null;
		Component labelComp = getLabelComponent(0, 0, true);

		if (labelComp != null) {
			for (Enumeration enu = myview.getComponentViewElements(); enu.hasMoreElements(); ) {
				cvi = (ComponentViewInfo) enu.nextElement();

				if (cvi.getComponent() == labelComp) {
					text = (String) cvi.getItem(0);
					break;
				}
			}
		}
		return text;
	}

	AETable getAETable(int line, int item) {
		return null;
	}

	AccessibleAction getAccessibleAction(int itemIndex, int characterIndex) {
		try {
			return getAccessibleItem(itemIndex).getAccessibleContext().getAccessibleAction();
		} catch (Exception e) {
			return null;
		}
	}

	boolean isHyperlink(int itemIndex, int characterIndex) {
		return false;
	}

	AccessibleHyperlink[] getAccessibleHyperlinks() {
		return null;
	}

	AccessibleHyperlink getAccessibleHyperlink(int itemIndex, int characterIndex) {
		return null;
	}

	/**
	 * Depth-first search in pre-order: it returns parent if its role matches, then searches the
	 * accessible children, then any AWT children not already visited. Returns null when nothing in
	 * the subtree matches.
	 */
	Accessible getAccessibleChildwithRole(Accessible parent, AccessibleRole passedRole) {
		Accessible returnVal = null;
		Accessible child = null;

		Vector accVector = new Vector();
		int index = 0;

		AccessibleContext parentACont = parent.getAccessibleContext();

		AccessibleSelection aSel = parentACont.getAccessibleSelection();

		if (parentACont.getAccessibleRole() == passedRole) {
			return parent;
		} else { // Recurse using the count
			index = parentACont.getAccessibleChildrenCount();
			for (int i = 0; i < index; i++) {
				child = parentACont.getAccessibleChild(i);
				// Records the accessible children, so the Container pass below skips them; only
				// direct children are recorded, not deeper ones.
				accVector.addElement(child);

				returnVal = getAccessibleChildwithRole(child, passedRole);

				if (returnVal != null) {
					return returnVal;
				}
			}
		}

		if (parent instanceof Container) {
			index = ((Container) parent).getComponentCount();

			for (int i = 0; i < index; i++) {
				Component component = ((Container) parent).getComponent(i);

				if (component instanceof Accessible == false || accVector.contains(component)) {
					// Continue this for loop.
				} else {
					returnVal = getAccessibleChildwithRole((Accessible) component, passedRole);

					if (returnVal != null) {
						return returnVal;
					}
				}
			}
		}

		return null;
	}

	/**
	 * Same traversal as getAccessibleChildwithRole, but it stops at the first node whose
	 * AccessibleSelection reports at least one selected child.
	 */
	Accessible getAccessibleChildwithSelection(Accessible parent) {
		Accessible returnVal = null;
		Accessible child = null;

		Vector accVector = new Vector();
		int index = 0;

		AccessibleContext parentACont = parent.getAccessibleContext();
		AccessibleSelection aSel = parentACont.getAccessibleSelection();

		if (aSel != null && aSel.getAccessibleSelectionCount() > 0) {
			return parent;
		} else { // Recurse using the count
			index = parentACont.getAccessibleChildrenCount();
			for (int i = 0; i < index; i++) {
				child = parentACont.getAccessibleChild(i);
				accVector.addElement(child);

				returnVal = getAccessibleChildwithSelection(child);

				if (returnVal != null) {
					return returnVal;
				}
			}
		}

		if (parent instanceof Container) {
			index = ((Container) parent).getComponentCount();

			for (int i = 0; i < index; i++) {
				Component component = ((Container) parent).getComponent(i);

				if (component instanceof Accessible == false || accVector.contains(component)) {
					// Continue this for loop.
				} else {
					returnVal = getAccessibleChildwithSelection((Accessible) component);

					if (returnVal != null) {
						return returnVal;
					}
				}
			}
		}

		return null;
	}

	/**
	 * Same traversal again, stopping at the first node whose state set contains the given state.
	 */
	Accessible getAccessibleChildwithState(Accessible parent, AccessibleState passedRole) {
		Accessible returnVal = null;
		Accessible child = null;

		Vector accVector = new Vector();
		int index = 0;

		AccessibleContext parentACont = parent.getAccessibleContext();

		AccessibleStateSet aSel = parentACont.getAccessibleStateSet();

		if (aSel != null && aSel.contains(passedRole)) {
			return parent;
		} else { // Recurse using the count
			index = parentACont.getAccessibleChildrenCount();
			for (int i = 0; i < index; i++) {
				child = parentACont.getAccessibleChild(i);
				accVector.addElement(child);

				returnVal = getAccessibleChildwithState(child, passedRole);

				if (returnVal != null) {
					return returnVal;
				}
			}
		}

		if (parent instanceof Container) {
			index = ((Container) parent).getComponentCount();

			for (int i = 0; i < index; i++) {
				Component component = ((Container) parent).getComponent(i);

				if (component instanceof Accessible == false || accVector.contains(component)) {
					// Continue this for loop.
				} else {
					returnVal = getAccessibleChildwithState((Accessible) component, passedRole);

					if (returnVal != null) {
						return returnVal;
					}
				}
			}
		}

		return null;

	}

}
