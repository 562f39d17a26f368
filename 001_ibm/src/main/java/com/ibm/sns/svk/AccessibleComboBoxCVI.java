/*
 * Presents a combo box to the viewer framework as numbered items: item 0 is the combo box's
 * current value and, while its popup menu is showing, items 1..n are the showing rows of its list
 * child. getItemCount rebuilds the inherited showingIndices vector, which maps viewer item k to
 * list child showingIndices[k-1]. getItem, getAccessibleItem, getIconDescription, setFocusAt,
 * getSelectors and the attribute getters all read that mapping, so their answers follow the most
 * recent count. The constructor registers this object as a property listener on the popup and list
 * children, deInstall removes it, and propertyChange turns non-focus state changes into data
 * model, selection and state notifications.
 */
package com.ibm.sns.svk;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.beans.PropertyChangeEvent;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleComponent;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleSelection;
import javax.accessibility.AccessibleState;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.filechooser.FileFilter;
import javax.swing.text.AttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 *  Class CVI for accessible ComboBox components for viewer framework
 */

public class AccessibleComboBoxCVI extends AccessibleCVI {

    /**
     * Popup menu child found by role; when it is null, getItemCount reports zero items and
     * getSelectors builds nothing.
     */
    private Accessible popupMenu = null;
    /**
     * List child that holds the rows; showing-row lookups, selection and per-row attributes all
     * read its children by real child index.
     */
    private Accessible list = null;

    /**
     * Looks up the popup and list children once and listens to both accessible contexts, so
     * opening, closing or changing rows reaches propertyChange; deInstall must remove both
     * registrations.
     */
    public AccessibleComboBoxCVI(Component c, CVIManager manager) {
        super(c, manager);

        // If any components change handle as if data model changed
        // so that the data model is updated accordingly.
        this.popupMenu = getAccessibleChildwithRole((Accessible) thisComponent,AccessibleRole.POPUP_MENU);
        // The popup may be absent, in which case no listener is added and the field stays null.
        if (this.popupMenu != null){
          popupMenu.getAccessibleContext().addPropertyChangeListener(this);
        } // end if
        // The list child is searched separately from the popup; if none is found only a message is
        // printed and list stays null.
        Accessible listChild = getAccessibleChildwithRole((Accessible)this.thisComponent, AccessibleRole.LIST);
        if (listChild == null) {
            System.out.println("A - ComboBox CVI .. ERROR!");
        } else {
            this.list = listChild;
            this.list.getAccessibleContext().addPropertyChangeListener(this);
        }
    }

    /**
     * Remove this CVI from any Java listeners it installed.
     */
    void deInstall() {
        // clean up popup menu listeners
        if ( this.popupMenu != null ){
          // Removes the same listeners the constructor added, with the same null checks because
          // either child may not have been found.
          this.popupMenu.getAccessibleContext().removePropertyChangeListener(this);
        } // end if
        // clean up list listeners
        if ( this.list!= null ){
          this.list.getAccessibleContext().removePropertyChangeListener(this);
        } // end if

        // Remove standard listeners
        super.deInstall();

    }


    /**
     * Counts item 0 plus each showing list row while the popup is showing, recording each row's
     * real index. Example: a list of 10 children where children 3, 4 and 5 are SHOWING gives
     * showingIndices [3, 4, 5] and a count of 4. With the popup hidden the count is 1, or 0 when a
     * child is EDITABLE; with no popup it is 0.
     */
    int getItemCount() {
        int ret = 1;
        // Cleared on every call so indexes from an earlier popup state never survive; a hidden
        // popup leaves the vector empty, which other methods use to tell the two states apart.
        showingIndices.removeAllElements();
        if (popupMenu != null) {

            // Rows are only enumerated while the popup menu itself is SHOWING.
            if ( this.popupMenu.getAccessibleContext().getAccessibleStateSet().contains(AccessibleState.SHOWING)) { // Support combo boxes which are open with text field.
                int showingCount = 0;

                // loop and count number of showing children
                AccessibleContext ac = this.list.getAccessibleContext();
                int n = ac.getAccessibleChildrenCount();
                for (int showingIndex = 0; showingIndex < n; showingIndex++) {
                    Accessible child = ac.getAccessibleChild(showingIndex);

                    // Null children, or children without a context, are skipped and get no viewer
                    // item number.
                    if (child != null) {
                        AccessibleContext acn = child.getAccessibleContext();
                        if (acn != null &&
                            acn.getAccessibleStateSet().contains(AccessibleState.SHOWING)) {
                            // add accessible to showing collection
                            showingCount++;
                            // Stores the real child index; viewer item k later reads entry k-1.
                            showingIndices.addElement(new Integer(showingIndex));
                        } // end if
                    } // end if
                } // end for
                // ret started at 1 to count item 0, the combo box itself.
                ret += showingCount;
            } else { // not showing just get real count
                int n = 0;
                n = aC.getAccessibleChildrenCount();
                // Combo boxes which use a text field have several children
                // objects, unlike dropdown lists.
                if (getAccessibleChildwithState(
                        (Accessible)thisComponent,
                        AccessibleState.EDITABLE) != null) {
                    // An editable combo box reports no items while its popup is hidden.
                    ret = 0;
                }

            } // end if
        } else {
          // Without a popup menu child there are no items at all.
          ret = 0;
        }
        return ret;
    }

    /**
     * Returns the text of viewer item offset. A showing row gives its accessible name; item 0, or
     * any item while the popup is hidden, gives the current value. The value is searched in order:
     * the selection of the child that has one, a SELECTED child of it, the first list row, then
     * the model's selected item. A JLabel item gets a marker character and a space prefixed.
     */
    Object getItem(int offset) {
        // The empty-string default means callers that cast and call toCharArray get a value even
        // when no branch assigns one.
        String ret = ""; // default return is non null
        Object current = null;

        // Get the string representation of the selected
        // combo box item.
        Accessible comboBoxItem = null;
        if (popupMenu.getAccessibleContext().getAccessibleStateSet().contains(AccessibleState.SHOWING)
            && offset != 0) {
            // Offsets above the recorded row count keep the empty string. Example: offset 3 with
            // showingIndices [3, 4, 5] reads entry 2, list child 5.
            if (offset <= showingIndices.size()) {
                int realIndex =  ((Integer)showingIndices.elementAt(offset - 1)).intValue();
                comboBoxItem = (Accessible)list.getAccessibleContext().getAccessibleChild(realIndex);
                ret = comboBoxItem.getAccessibleContext().getAccessibleName();
            }
        } else {

            // get current accessible object
            Accessible comboBoxSelectedItem = getAccessibleChildwithSelection((Accessible) thisComponent);

            String buttonText = null;
            if (comboBoxSelectedItem != null) {

                AccessibleContext selectedContext = comboBoxSelectedItem.getAccessibleContext();
                AccessibleSelection selection = null;
                if (selectedContext != null) {
                  selection = selectedContext.getAccessibleSelection();
                } // end if

                // Only the first selected child of the selection is named; an empty selection
                // leaves buttonText null and drops to the model fallback.
                if (selection != null && selection.getAccessibleSelectionCount() != 0) {

                    Accessible selectedChild = selection.getAccessibleSelection(0);
                    if (selectedChild != null) {
                        AccessibleContext cl = selectedChild.getAccessibleContext();
                        buttonText = cl.getAccessibleName();
                        comboBoxItem = comboBoxSelectedItem;
                    }

                    // When the selected child has no name, its children are scanned for one in
                    // SELECTED state; the loop does not stop, so the last such child wins.
                    if (buttonText == null) {
                        // get accessibleChild representation selected combo box item
                        int n = comboBoxSelectedItem.getAccessibleContext().getAccessibleChildrenCount();
                        for (int childIndex = 0; childIndex < n; childIndex++) {
                            AccessibleContext theContext =
                                selectedContext.getAccessibleChild(childIndex).getAccessibleContext();
                            if (theContext.getAccessibleStateSet().contains(AccessibleState.SELECTED)) {
                                buttonText = theContext.getAccessibleName();
                                comboBoxItem = comboBoxSelectedItem;

                            }
                        }
                    }

                } // end if
            } else {
                // No child carries a selection, so the first row of the list child stands in for
                // the current value.
                Accessible listChild = getAccessibleChildwithRole((Accessible) thisComponent, AccessibleRole.LIST);
                if (listChild != null) {
                    AccessibleContext listContext = listChild.getAccessibleContext();
                    if (listContext.getAccessibleChildrenCount() > 0) {
                        buttonText = listContext.getAccessibleChild(0).getAccessibleContext().getAccessibleName();
                        comboBoxItem = listChild;

                    }
                } // end if
            } // end if
            // Model fallback: a component that is not a JComboBox or a null selected item throws,
            // and the combo box's accessible name is used instead if it has one.
            if (buttonText == null) {
                try {
                    Object thisItem =
                            ((JComboBox)thisComponent).getModel().getSelectedItem();
                    // A FileFilter item is shown by its description rather than by toString.
                    if (thisItem instanceof FileFilter){
                      ret = ((FileFilter)thisItem).getDescription();
                    } else {
                      ret = thisItem.toString();
                    } // end if
                }
                catch (Exception e) {
                    // fall back to the combo box name.
                    if (aC.getAccessibleName() != null) {
                        ret = aC.getAccessibleName();
                    }
                }
            } else {
                ret = buttonText;
            } // end if
        } // end if
        // check to see if it is an image and add the replacement character
        if (comboBoxItem != null){
          if (comboBoxItem instanceof JLabel ){
            ret = "\uf000 " + ret;
          } else {
            AccessibleComponent ac = null;
            AccessibleContext acn = comboBoxItem.getAccessibleContext();
            if (acn != null){
              ac = acn.getAccessibleComponent();
            } // end if
            if (ac != null && ac instanceof JLabel ){
              ret = "\uf000 " + ret;
            }
          }
        }
        return ret;
    }

    /**
     * Item 0 maps to the combo box itself. Other items go through showingIndices when rows were
     * recorded, else offset-1 is used directly; for example, offset 2 with an empty vector gives
     * list child 1. A showing-row offset past the recorded rows throws InvalidItemException.
     */
    Accessible getAccessibleItem(int offset) throws InvalidItemException {
        if (offset == 0) {
            return (Accessible)thisComponent;
        } else {
            if (!showingIndices.isEmpty()){
                try {
                    offset = ((Integer)showingIndices.elementAt(offset-1)).intValue();
                } catch ( ArrayIndexOutOfBoundsException e){
                    // The assignment never ran, so the exception carries the caller's offset
                    // unchanged.
                    throw new InvalidItemException(offset);
                } // end catch
            } else {
                offset--;
            } // end if
            return list.getAccessibleContext().getAccessibleChild((offset));
        } // end if
    }

    /**
     * Returns the ImageIcon description of showing row curItemNumber when the character at
     * offsetInsideItem is the image marker added by getItem, otherwise null.
     */
    String getIconDescription(int curItemNumber, int offsetInsideItem) {
        String iconDescription = null;
        AccessibleContext myAC = null;
        Accessible myAcc = null;

        // Only the showing rows 1..showingIndices.size() are answered, so this method only
        // answers while the popup has showing rows.
        if (curItemNumber < 1 || curItemNumber > showingIndices.size()) {
            return null;
        }

        String itemstr = null;

        if( curItemNumber == 0 && showingIndices.size() == 0 ) {
            itemstr = (String)getItem(0);
        }else {
            itemstr = (String)getItem(curItemNumber);
        }

        // Offsets outside the item text, including negative ones, return null.
        char[] itemtext = itemstr.toCharArray();
        if( offsetInsideItem >= itemtext.length ||offsetInsideItem < 0) {
            return null;
        }
        switch( itemtext[offsetInsideItem] ) {
          case '\uf000':
              // Viewer item k maps to showingIndices[k-1], and the child is read from the list.
              int realindex = ((Integer)showingIndices.elementAt(curItemNumber - 1)).intValue();
              myAcc = list.getAccessibleContext().getAccessibleChild(realindex);


              Icon theImageIcon = null;
              // The icon is read from the row itself when it is a JLabel, else from its accessible
              // component when that is a JLabel.
              if (myAcc instanceof JLabel){
                theImageIcon = ((JLabel)myAcc).getIcon();
              } else {
                AccessibleComponent theAC = myAcc.getAccessibleContext().getAccessibleComponent();
                if (theAC instanceof JLabel){
                  theImageIcon = ((JLabel)theAC).getIcon();
                } // end if
              } // end if

              // Only an ImageIcon carries a description; other icon types leave the result null.
              if (theImageIcon instanceof ImageIcon){
                ImageIcon theImage = (ImageIcon) theImageIcon;
                iconDescription = theImage.getDescription();
              } // end if

              break;
        }

        return iconDescription;
    }

    /**
     * For items beyond 0, selects the matching list row through the list's AccessibleSelection,
     * then lets the base class move focus. getItemCount is called first, so showingIndices is
     * rebuilt before the mapping. Example: offset 2 with showingIndices [3, 4, 5] selects list
     * child 4; with the popup hidden it selects child 1.
     */
    boolean setFocusAt(int offset, int len) {
      // A count of 1 means only the combo box item itself exists, so no row is selected.
      if (this.getItemCount() != 1 && offset != 0) {
            int pos = 0;
            if (!showingIndices.isEmpty()){
                try {
                    pos = ((Integer)showingIndices.elementAt(offset-1)).intValue();
                } catch ( ArrayIndexOutOfBoundsException e){
                    // An offset past the recorded showing rows is rejected instead of being
                    // mapped.
                    throw new InvalidItemException(offset);
                } // end catch
            } else {
                pos = (offset-1);
            } // end if
            // Set the selection on the list of the combo box.
            AccessibleSelection theSelection =
                ((AccessibleContext)list.getAccessibleContext()).getAccessibleSelection();

            // Clearing first leaves exactly one selected row.
            theSelection.clearAccessibleSelection();
            theSelection.addAccessibleSelection(pos);
      } // end if
      return super.setFocusAt(offset,len);
    } // end setFocusAt


    /**
     * The focused selector is the first and only selector getSelectors builds, or null.
     */
    Selector getFocusedSelector() {
        Selector myselector = null;
        Selectors selectors = getSelectors();
        if( selectors != null ) {
            myselector = selectors.getSelector(0);
        }
        return myselector;
    }

    /**
     * Builds a single selector only when the combo box has a FOCUSED child and a popup menu. It
     * defaults to item 0; while the popup is showing, the first recorded row in SELECTED state
     * gives its 1-based number. Example: showingIndices [3, 4, 5] with child 4 selected gives
     * index 2.
     */
    Selectors getSelectors() {
        Selectors selectors = null;
        ItemLocation location = null;
        Selector selector = null;
        SelectorRangeItem item = null;
        if (this.getAccessibleChildwithState((Accessible)thisComponent, AccessibleState.FOCUSED) != null) {
            int index = 0; // do the default.
            // If expanded get selected item in showing list.
            if (popupMenu != null ){
              if (this.popupMenu.getAccessibleContext().getAccessibleStateSet().contains(AccessibleState.SHOWING)) {
                for (int i =0; i<showingIndices.size(); i++){
                  int loc = ((Integer)showingIndices.elementAt(i)).intValue();
                  if (this.list.getAccessibleContext().getAccessibleChild(loc).getAccessibleContext().getAccessibleStateSet().contains(AccessibleState.SELECTED)){
                    // component indexing starts at 0.
                    // i is a SELECTION which is based on 1.
                    index = i + 1;
                    break;
                  }
                }
              }

              // The selector text comes from getItem, so it matches what the viewer shows for that
              // item, including any image marker.
              String result = (String)getItem(index);
              location = new ItemLocation(index, 0);
              item = new SelectorRangeItem(result, location);
              selector = new Selector(item, thisComponent);
              selectors = new Selectors(selector);

            } // end if
        } // end if
        return selectors;
    }




    // ================================================================
    // AttributeSet related section of the interface
    // ================================================================

    AttributeSet getCharacterAttributes(int offset, int len) {

        // Collects foreground, font family, bold and italic for item offset: a showing row uses
        // its own component, while item 0 or a hidden popup uses the combo box. Offsets above the
        // showing row count return an empty set.
        SimpleAttributeSet compositeAttributeSet = new SimpleAttributeSet();

        // While the popup is hidden the count is 0, so only offsets of 0 or below get attributes,
        // all from the combo box.
        int count = showingIndices.size();
        if (showingIndices != null &&
            offset <= count) {

            AccessibleComponent component = null;

            if (offset > 0){
              // Item k is the list child at showingIndices[k-1]; item 0 is the combo box itself.
              component = list.getAccessibleContext().getAccessibleChild(((Integer)showingIndices.elementAt(offset - 1)).intValue()).
                  getAccessibleContext().getAccessibleComponent();
            } // end if

            // Item 0, or a row whose accessible component is null, falls back to the combo box's
            // colours and font.
            if (component == null || count == 0) {
                compositeAttributeSet.addAttribute(StyleConstants.Foreground,
                                                   thisComponent.getForeground());
                Font f = thisComponent.getFont();
                compositeAttributeSet.addAttribute(StyleConstants.FontFamily,
                                                   f.getFamily());
                compositeAttributeSet.addAttribute(StyleConstants.Bold, new Boolean(f.isBold()));
                compositeAttributeSet.addAttribute(StyleConstants.Italic,
                                                   new Boolean(f.isItalic()));
            } else {
                compositeAttributeSet.addAttribute(StyleConstants.Foreground,
                                                   component.getForeground());
                Font f =component.getFont();

                compositeAttributeSet.addAttribute(StyleConstants.FontFamily,
                                                   f.getFamily());
                compositeAttributeSet.addAttribute(StyleConstants.Bold, new Boolean(f.isBold()));
                compositeAttributeSet.addAttribute(StyleConstants.Italic,
                                                   new Boolean(f.isItalic()));
            } // end if

        } // end if

        return compositeAttributeSet;
    }
    /**
     * Same item mapping as getCharacterAttributes; offsets past the showing row count return null.
     */
    Color getBackgroundColor(int offset, int len) {

      int count = showingIndices.size();
      Color ret = null;
      if (showingIndices != null &&
          offset <= count) {
          AccessibleComponent component = null;
          if (offset > 0){
            component = list.getAccessibleContext().getAccessibleChild(((Integer)showingIndices.elementAt(offset - 1)).intValue()).
                getAccessibleContext().getAccessibleComponent();
          } // end if

          if (component == null || count == 0) {
              ret = thisComponent.getBackground();
          } else {
              ret = component.getBackground();
          } // end if

      } // end if

      return ret;
    }
    /**
     * Same mapping again, returning the foreground of the row or of the combo box.
     */
    Color getForegroundColor(int offset, int len) {

      int count = showingIndices.size();
      Color ret = null;
      if (showingIndices != null &&
          offset <= count) {
          AccessibleComponent component = null;
          if (offset > 0){
            component = list.getAccessibleContext().getAccessibleChild(((Integer)showingIndices.elementAt(offset - 1)).intValue()).
                getAccessibleContext().getAccessibleComponent();
          } // end if

          if (component == null || count == 0) {
              ret = thisComponent.getForeground();
          } else {
              ret = component.getForeground();
          } // end if

      } // end if

      return ret;
    }
    /**
     * Font family of the row or of the combo box; null when the row's component has no font or the
     * offset is past the count.
     */
    String getFontName(int offset, int len) {

      int count = showingIndices.size();
      String ret = null;
      if (showingIndices != null &&
          offset <= count) {
          AccessibleComponent component = null;
          if (offset > 0){
            component = list.getAccessibleContext().getAccessibleChild(((Integer)showingIndices.elementAt(offset - 1)).intValue()).
                getAccessibleContext().getAccessibleComponent();
          } // end if

          if (component == null || count == 0) {
              ret =  thisComponent.getFont().getFamily();
          } else {
              Font f =component.getFont();
              if(f==null){
                ret= null;
              } else{
                ret= f.getFamily();
              }
          } // end if

      } // end if

      return ret;
    }

    /**
     * Builds an AEFontStyle with size, bold and italic, and false for the last two flags. For a
     * showing row with a font, size and italic come from the row while bold comes from the combo
     * box.
     */
    AEFontStyle getFontStyle(int offset, int len) {

      int count = showingIndices.size();
      AEFontStyle fontStyle = null;
      if (showingIndices != null &&
          offset <= count) {
          AccessibleComponent component = null;
          if (offset > 0){
            component = list.getAccessibleContext().getAccessibleChild(((Integer)showingIndices.elementAt(offset - 1)).intValue()).
                getAccessibleContext().getAccessibleComponent();
          } // end if

          if (component == null || count == 0) {
              fontStyle = new AEFontStyle(thisComponent.getFont().getSize(),
                                          thisComponent.getFont().isBold(),
                                          thisComponent.getFont().isItalic(),
                                          false,
                                          false);
          } else {
            if(component.getFont()==null){
              fontStyle = new AEFontStyle(component.getFont().getSize(),
                                  false,
                                  false,
                                  false,
                                  false);
            } else{
              fontStyle = new AEFontStyle(component.getFont().getSize(),
                                  thisComponent.getFont().isBold(),
                                  component.getFont().isItalic(),
                                  false,
                                  false);
            }
          } // end if

      } // end if

      return fontStyle;

    } // end getFontStyle

    // end AttributeSet section of the interface
    // ================================================================
    // ================================================================

    // ================================================================
    // AccessibleEventListener interface
    // ================================================================

    /**
     * Called when a property of the combo box or its parts changes.
     */

     public void propertyChange(PropertyChangeEvent e) {

       // State changes are compared by their string form, with null old or new values treated as
       // the empty string; other property names go to the base class.
       if (e.getPropertyName().equals("AccessibleState")){
          Object newObj = e.getNewValue();
          Object oldObj = e.getOldValue();
          String newState = "";
          String oldState = "";

          if (newObj != null){
            newState = newObj.toString();
          }
          if (oldObj != null){
            oldState = oldObj.toString();
          }

          // Focus must not be lost, so changes of the focus state
          // are not reported as data model changes.
          if (!newState.equals("focused") &&
            !oldState.equals("focused") ){
            // Opening or closing the popup changes the item set, the selected row and the state
            // together, so all three notifications are sent.
            dataModelChanged(this);
            selectionChanged(this);
            stateChanged(this);
          }
        } else {
          super.propertyChange(e);
        }

    }

    // end AccessibleEventListener interface
    // ================================================================
    // ================================================================

}
