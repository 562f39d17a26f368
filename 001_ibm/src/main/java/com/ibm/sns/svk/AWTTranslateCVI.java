/*
 * Wraps one AWT component so a CVIManager can read its items, selection, caret and accessibility
 * data. The constructor sorts the component into type flags by instanceof and registers itself as
 * focus, text or item listener; those events are passed to the inherited selectionChanged,
 * caretChanged and dataModelChanged callbacks. Every query method branches on the same flags, so
 * the flags and the thisComponent cast must agree. Selector and caret queries return null unless
 * SystemEvents reports this component as focused, and deInstall removes exactly the listeners the
 * constructor added.
 */
package com.ibm.sns.svk;

import com.sun.java.accessibility.util.Translator;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.TextComponent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;
import javax.accessibility.AccessibleValue;

public class AWTTranslateCVI extends DefaultCVI implements FocusListener, TextListener, ItemListener {
  /**
   * Supplies the default accessible name and state set, which getAccessibleName and
   * getAccessibleStateSet extend.
   */
  private Translator SunTranslator = null;
  /**
   * Type flags set once in the constructor. More than one can be true when a class extends several
   * checked types; the query methods test them in their own fixed order.
   */
  private boolean dialog = false;
  private boolean checkbox = false;
  private boolean radiobutton = false;
  private boolean frame = false;
  private boolean panel = false;
  private boolean label = false;
  private boolean pushbutton = false;
  private boolean listbox = false;
  private boolean textcomponent = false;
  private boolean combobox = false;
  private boolean scrollbar = false;

  public AWTTranslateCVI(Component component, CVIManager manager) {
    super(component, manager);

    // The Translator must exist before any accessibility query, since getAccessibleName and
    // getAccessibleStateSet dereference it without a null check.
    SunTranslator = new Translator(thisComponent);
    if ((thisComponent instanceof Dialog))
      dialog = true;
    if ((thisComponent instanceof Frame))
      frame = true;
    if ((thisComponent instanceof Checkbox))
      checkbox = true;
    if ((thisComponent instanceof Button))
      pushbutton = true;
    if ((thisComponent instanceof Panel))
      panel = true;
    if ((thisComponent instanceof Label))
      label = true;
    if ((thisComponent instanceof List))
      listbox = true;
    // Text and item listeners are added only for the matching types, and deInstall removes them
    // under the same flag tests.
    if ((thisComponent instanceof TextComponent)) {
      ((TextComponent) thisComponent).addTextListener(this);
      textcomponent = true;
    }
    if ((thisComponent instanceof Choice)) {
      ((Choice) thisComponent).addItemListener(this);
      combobox = true;
    }
    if ((thisComponent instanceof Scrollbar))
      scrollbar = true;
    thisComponent.addFocusListener(this);
  }

  /**
   * Buttons, checkboxes, lists and choices report focus as a selection change; editable text
   * reports a caret change instead, and read-only text reports nothing.
   */
  public void focusGained(FocusEvent e) {
    if (pushbutton || checkbox || listbox || combobox) {
      selectionChanged(this);
    } else if (textcomponent) {
      if (((TextComponent) thisComponent).isEditable())
        caretChanged(this);
    }
  }

  public void focusLost(FocusEvent e) {}

  /**
   * A text edit first signals new content, then, if editable, a caret move, so listeners see the
   * data change before the caret change.
   */
  public void textValueChanged(TextEvent e) {
    this.dataModelChanged(this);
    if (((TextComponent) thisComponent).isEditable())
      this.caretChanged(this);
  }

  public void itemStateChanged(ItemEvent e) {
    this.dataModelChanged(this);
    // Deselection events still update the data model but raise no selection change.
    if (e.getStateChange() == ItemEvent.SELECTED)
      selectionChanged(this);
  }

  /**
   * The index matters only for lists and choices; single-item components ignore it and return
   * their title, label or text.
   */
  public Object getItem(int index) {
    if (frame == true)
      return (((Frame) thisComponent).getTitle());
    if (dialog == true)
      return (((Dialog) thisComponent).getTitle());
    if (label == true)
      return (((Label) thisComponent).getText());
    else if (pushbutton == true)
      return (((Button) thisComponent).getLabel());
    else if (checkbox == true)
      return (((Checkbox) thisComponent).getLabel());
    else if (listbox == true) {
      List thisList = (List) thisComponent;
      // An out-of-range index on a list or choice skips the return and falls through to the
      // component name, for example index 5 on a 3-item list.
      if (index < thisList.getItemCount() && index >= 0)
        return (thisList.getItem(index));
    } else if (combobox == true) {
      Choice thisChoice = (Choice) thisComponent;
      if (index < thisChoice.getItemCount() && index >= 0)
        return (thisChoice.getItem(index));
    } else if (textcomponent == true) {
      if (this.getItemCount() > 0) {
        // A space is appended, so "abc" is returned as "abc " and empty text as " ". A caret after
        // the last character, position 3 in "abc", therefore falls on the added space.
        String value = ((TextComponent) thisComponent).getText() + " ";
        if (value == null || value.length() == 0)
          value = new String(" ");
        return (value);
      }
    } else if (scrollbar == true) {
      return (new String(String.valueOf("" + '\uf002') + " "));
    }
    // Fallback for components of no recognised type, and for the fall-through cases above; it may
    // be null.
    return (thisComponent.getName());
  }

  /**
   * Must agree with getItem: a 3-item List gives 3, a Panel gives 0, and an unrecognised component
   * gives 1 only if it has a name, so getItem returns that name.
   */
  public int getItemCount() {
    if (frame == true || dialog == true)
      return (1);
    else if (panel == true)
      return (0);
    else if (label == true || pushbutton == true || checkbox == true)
      return (1);
    else if (listbox == true)
      return (((List) thisComponent).getItemCount());
    else if (combobox == true)
      return (((Choice) thisComponent).getItemCount());
    else if (textcomponent == true)
      return (1);
    else if (scrollbar == true) {
      return (1);
    } else {
      if (thisComponent.getName() == null)
        return 0;
      else
        return 1;
    }
  }

  public Component getComponent() {
    return (thisComponent);
  }

  /**
   * Builds one selector for the focused item: for a List with selected index 2 it holds getItem(2)
   * at location (2, 0). Returns null when the component is not focused, nothing is selected, or
   * the type has no selection.
   */
  Selector getFocusedSelector() {
    SelectorRangeItem selectorItem = null;
    ItemLocation itemLocation = null;
    Selector selector = null;

    // Focus is taken from SystemEvents, not from the component, so the answer depends on that
    // shared focus tracking being current.
    if (SystemEvents.getComponentWithFocus() == thisComponent) {
      if (listbox == true) {
        List thisList = (List) thisComponent;
        int index = thisList.getSelectedIndex();
        if (index >= 0) {
          itemLocation = new ItemLocation(index, 0);
          selectorItem = new SelectorRangeItem(getItem(index), itemLocation);
          selector = new Selector(selectorItem, thisComponent);
        }
      }
      if (combobox == true) {
        Choice thisChoice = (Choice) thisComponent;
        int index = thisChoice.getSelectedIndex();
        if (index >= 0) {
          itemLocation = new ItemLocation(index, 0);
          selectorItem = new SelectorRangeItem(getItem(index), itemLocation);
          selector = new Selector(selectorItem, thisComponent);
        }
      } else if (pushbutton == true || checkbox == true) {
        itemLocation = new ItemLocation(0, 0);
        selectorItem = new SelectorRangeItem(getItem(0), itemLocation);
        selector = new Selector(selectorItem, thisComponent);
      }
    }
    return (selector);
  }

  /**
   * Like getFocusedSelector but returns every selection in a Selectors collection, or null when
   * there is none.
   */
  Selectors getSelectors() {
    SelectorRangeItem selectorItem = null;
    ItemLocation itemLocation = null;
    Selectors selectors = null;
    Selector selector = null;

    if (SystemEvents.getComponentWithFocus() == thisComponent) {
      if (listbox == true) {
        List thisList = (List) thisComponent;
        int indices[] = thisList.getSelectedIndexes();
        // A multi-select List with selected indexes {0, 3} yields two selectors, at (0, 0) and (3,
        // 0), in the order the List reports them.
        for (int i = 0; i < indices.length; i++) {
          itemLocation = new ItemLocation(indices[i], 0);
          selectorItem = new SelectorRangeItem(getItem(indices[i]), itemLocation);
          selector = new Selector(selectorItem, thisComponent);
          // The collection is created lazily, so an empty selection leaves it null instead of
          // empty.
          if (selectors == null)
            selectors = new Selectors();
          selectors.addSelector(selector);
        }
      }
      if (combobox == true) {
        Choice thisChoice = (Choice) thisComponent;
        int i=thisChoice.getSelectedIndex();
        if (i>=0) {
          itemLocation = new ItemLocation(i, 0);
          selectorItem = new SelectorRangeItem(getItem(i), itemLocation);
          selector = new Selector(selectorItem, thisComponent);
          // A Choice has at most one selection, so a fresh collection holding that single selector
          // is built.
          selectors = new Selectors();
          selectors.addSelector(selector);
        }
      } else if (pushbutton == true || checkbox == true) {
        itemLocation = new ItemLocation(0, 0);
        selectorItem = new SelectorRangeItem(getItem(0), itemLocation);
        selector = new Selector(selectorItem, thisComponent);
        selectors = new Selectors();
        selectors.addSelector(selector);
      }
    }
    return (selectors);
  }

  /**
   * Returns the caret only for a focused, editable text component; read-only or unfocused text
   * gives null.
   */
  AECaret getCaret() {
    ItemLocation itemLocation = null;
    AECaret caret = null;
    int caretPos = -1;

    if (SystemEvents.getComponentWithFocus() == thisComponent) {
      if (textcomponent == true) {
        TextComponent textcomp = (TextComponent) thisComponent;
        if (textcomp.isEditable()) {
          caretPos = textcomp.getCaretPosition();
          // A negative position from getCaretPosition is clamped to 0, so the location column is
          // never negative.
          caretPos = Math.max(0, caretPos);
          // The row is always 0 because text is exposed as one item; the column is the character
          // offset within getItem(0).
          itemLocation = new ItemLocation(0, caretPos);
          caret = new AECaret(itemLocation, getItem(0), thisComponent);
        }
      }
    }
    return (caret);
  }

  /**
   * Must mirror the constructor's registrations; call it before discarding this wrapper so the
   * component stops sending it events.
   */
  public void deInstall() {
    thisComponent.removeFocusListener(this);
    if (textcomponent == true)
      ((TextComponent) thisComponent).removeTextListener(this);
    if (combobox == true)
      ((Choice) thisComponent).removeItemListener(this);
  }

  AccessibleValue getAccessibleValue(int indexInParent, int indexLevel) {
    return (null);
  }

  /**
   * Frame and Dialog are tested first, so a window is reported as FRAME or DIALOG before any other
   * flag is checked.
   */
  AccessibleRole getAccessibleRole(int indexInParent, int indexLevel) {
    if (frame == true)
      return (AccessibleRole.FRAME);
    if (dialog == true)
      return (AccessibleRole.DIALOG);
    if (label == true)
      return (AccessibleRole.LABEL);
    if (checkbox == true)
      return (AccessibleRole.CHECK_BOX);
    if (pushbutton == true)
      return (AccessibleRole.PUSH_BUTTON);
    if (radiobutton == true)
      return (AccessibleRole.RADIO_BUTTON);
    if (listbox == true)
      return (AccessibleRole.LIST);
    if (textcomponent == true)
      return (AccessibleRole.TEXT);
    if (combobox == true)
      return (AccessibleRole.COMBO_BOX);
    if (scrollbar == true)
      return (AccessibleRole.SCROLL_BAR);
    return (AccessibleRole.AWT_COMPONENT);
  }

  String getAccessibleDescription(int indexInParent, int indexLevel) {
    return (null);
  }

  String getIconDescription(int indexInParent, int indexLevel) {
    return (null);
  }

  /**
   * Windows use their title as the name, matching what getItem returns for them; everything else
   * uses the Translator's name.
   */
  String getAccessibleName(int indexInParent, int indexLevel) {
    if (frame == true)
      return (((Frame) thisComponent).getTitle());
    if (dialog == true)
      return (((Dialog) thisComponent).getTitle());
    return (SunTranslator.getAccessibleName());
  }

  AccessibleStateSet getAccessibleStateSet(int indexInParent, int indexLevel) {
    // Starts from the Translator's set and adds states read directly from the AWT component;
    // adding a state already present leaves the set unchanged.
    AccessibleStateSet As = SunTranslator.getAccessibleStateSet();
    if (thisComponent.isShowing())
      As.add(AccessibleState.SHOWING);
    if (thisComponent.isVisible())
      As.add(AccessibleState.VISIBLE);
    if (dialog == true && ((Dialog) thisComponent).isModal())
      As.add(AccessibleState.MODAL);
    if (checkbox == true && ((Checkbox) thisComponent).getState())
      As.add(AccessibleState.CHECKED);
    if (textcomponent == true && ((TextComponent) thisComponent).isEditable())
      As.add(AccessibleState.EDITABLE);
    if (scrollbar == true) {
      Scrollbar sb = (Scrollbar) thisComponent;
      // Orientation is compared against both constants, so exactly one of HORIZONTAL or VERTICAL
      // is added for a standard scrollbar.
      if (sb.getOrientation() == Scrollbar.HORIZONTAL)
        As.add(AccessibleState.HORIZONTAL);
      if (sb.getOrientation() == Scrollbar.VERTICAL)
        As.add(AccessibleState.VERTICAL);
    }
    return (As);
  }
}
