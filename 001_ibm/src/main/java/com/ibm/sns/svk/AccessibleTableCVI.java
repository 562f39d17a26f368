/*
 * Exposes a table component as a flat list of text items: item 0 is the component's proxy text and
 * items from 1 on are cells, read through the Java accessibility API. With child clipping on,
 * getItemCount works out which cells fall inside the visible rectangle and records their child
 * indices in showingIndices. getItem, getSelectors, getFocusedSelector and getAETable use that
 * list to translate between item numbers and child indices. propertyChange keeps the tracked focus
 * cell and the cached row and column counts current, and turns accessibility events into calls
 * such as selectionChanged and dataModelChanged. Row and column counts come from AccessibleTable,
 * JTable, a position probe or reflection, tried in that order.
 */
package com.ibm.sns.svk;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.lang.reflect.Method;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleComponent;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleIcon;
import javax.accessibility.AccessibleSelection;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;
import javax.accessibility.AccessibleTable;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class AccessibleTableCVI extends AccessibleCVI {

        /**
         * Cell reported by the last active-descendant event and its index among the table's
         * children. focusCellIndex stays -1 until the first such event, and a later null event
         * clears focusCell but keeps the old index.
         */
        Accessible focusCell = null;
        int focusCellIndex = -1;

        /**
         * Visible rectangle recorded by the last clipped getItemCount call; null until then.
         */
        Rectangle visibleBounds = null;

        /**
         * Result of the last getItemCount call, including the proxy-text item when it was counted.
         */
        int itemCount = 0;

        /**
         * Counts cached at construction and replaced in propertyChange when a visible-data event
         * brings different counts. Comparing against them decides between a data refresh and a
         * forced view change.
         */
        int rowCount = 0;
        int colCount = 0;

        /**
         * Counts are read here so the first visible-data event has something to compare against.
         */
        public AccessibleTableCVI(Component c, CVIManager cm) {
                super(c, cm);
                colCount = getColumnCnt();
                rowCount = getRowCnt();
        }

        // ** Children clipping ** 

        /* 
         * This method determines the number of cells in the table that 
         * are visible.  Each cell is marked showing or not showing
         * separately by the table even though each entire row is 
         * either all cells showing or not showing.
         *
         * The cells at the top left and bottom left corners of the
         * visible area are found by position; the width of the visible
         * rows is found from the showing state of the cells in the top row.
         */
        int getItemCount() {

                // Without clipping, every accessible child counts as an item.
                if (!TaskTools.getChildClip()) { 
                        itemCount = aC.getAccessibleChildrenCount();
                }
                else { 

                        // Because showingIndices is cleared first, a table with no cell at the
                        // top-left point leaves the visible set empty and itemCount at 0.
                        Rectangle frameRect = getVisibleRect(thisComponent);
                        itemCount = 0;

                        showingIndices.removeAllElements();
                        visibleBounds = frameRect;

                        // numColumns is the divisor for every row calculation below, which treats
                        // child indices as row-major: index = row * numColumns + column.
                        int numColumns = getColumnCnt();
                        getRowCnt();

                        AccessibleComponent jTableComp = 
                                aC.getAccessibleComponent();

                        Point topLeft = new Point((int)frameRect.x, 
                                (int)frameRect.y);

                        Accessible topLeftObj = 
                                jTableComp.getAccessibleAt(topLeft);

                        if (topLeftObj != null) {

                                int topLeftIndex = 
                                        topLeftObj.getAccessibleContext().
                                        getAccessibleIndexInParent();
                                int indexLeft = topLeftIndex;

                                // bottom is one past the row of the top-left cell, so
                                // bottom*numColumns is the first index of the next row. With 4
                                // columns and topLeftIndex 9, bottom is 3 and the scan stops
                                // before index 12.
                                int bottom = (indexLeft)/
                                        (numColumns)+1;

                                int topRight = topLeftIndex;

                                // Find the last index in the row
                                while ((topRight < ((bottom)*numColumns)) && 
                                        ((aC.getAccessibleChild(topRight)).getAccessibleContext().
                                         getAccessibleStateSet()).contains(AccessibleState.SHOWING)) {
                                                topRight++;
                                        }
                                // The loop ends one past the last showing cell or at the row end,
                                // so stepping back gives the last visible column; if cells 9 to 11
                                // show, topRight ends at 11.
                                topRight--;


                                // The -1 keeps the probe on the last pixel row inside the visible
                                // rectangle.
                                Point bottomLeft = new Point((int)frameRect.x, 
                                        (int)(frameRect.y+frameRect.height-1)); 

                                Accessible bottomLeftObj = 
                                        jTableComp.getAccessibleAt(bottomLeft);

                                int bottomLeftIndex = -1;

                                // No cell at the bottom-left corner means the visible area reaches
                                // below the last row. The last visible row is then found by
                                // stepping down one row at a time while the left-column cell
                                // exists and is showing, then stepping back one row; from 9 with 4
                                // columns and 20 children, 13 and 17 pass, 21 fails, and the
                                // result is 17.
                                if (bottomLeftObj == null) { 

                                        bottomLeftIndex = topLeftIndex + numColumns;

                                        while ((bottomLeftIndex < aC.getAccessibleChildrenCount()) && 
                                                ((aC.getAccessibleChild(bottomLeftIndex)).getAccessibleContext().
                                                 getAccessibleStateSet()).contains(AccessibleState.SHOWING)) {
                                                        bottomLeftIndex = bottomLeftIndex + numColumns;
                                                }
                                        bottomLeftIndex = bottomLeftIndex - numColumns;
                                }
                                else { 
                                        bottomLeftIndex = bottomLeftObj.
                                                getAccessibleContext().getAccessibleIndexInParent();
                                }

                                // Visible width and height: with topLeftIndex 9, topRight 11,
                                // bottomLeftIndex 21 and 4 columns, width is 3 and height is
                                // (21-9)/4+1 = 4, giving 12 items.
                                int maxRowWidthIndex = (topRight-topLeftIndex)+1; 

                                int maxRowLengthIndex = (((bottomLeftIndex-topLeftIndex)/
                                        numColumns))+1; 

                                itemCount = (maxRowWidthIndex * maxRowLengthIndex);

                                int start = topLeftIndex;
                                int stop = topRight;

                                // Records the child index of every visible cell row by row,
                                // shifting the column range down one table row each pass; the
                                // example above yields 9-11, 13-15, 17-19 and 21-23.
                                for (int i=0; i < maxRowLengthIndex; i++) { 
                                        for (int j=start; j <= stop; j++) { 
                                                // For use in other methods 
                                                aC.getAccessibleChild(j);

                                                Integer index = new Integer(j);
                                                showingIndices.addElement(index);
                                        }
                                        start = start + numColumns;
                                        stop = stop + numColumns;
                                }
                        }
                }

                // The proxy text is one extra item, counted only while the component is showing.
                if ((getProxyText() != null) && (thisComponent.isShowing())) { 
                        itemCount++;
                }

                return itemCount;
        }

        /* 
         * Item 0 is the proxy text, the other items are the cells
         * (only the visible ones when children are clipped)
         */
        Object getItem(int index) { 

                String returnString = ""; 
                Object returnObject = null;
                Object child = null;

                // Item 0 maps to the proxy text. Item n maps to child n-1, or under clipping to
                // the n-th recorded visible entry.
                if (index == 0) { 
                        return getProxyText();
                }

                if (!TaskTools.getChildClip()) { 
                        returnString = getProxyText(aC.getAccessibleChild((index-1)), null);
                }
                else { 
                        // An empty visible set leaves the text empty, which the replacement below
                        // turns into the fixed marker string.
                        if (!showingIndices.isEmpty()) { 
                                if ((index-1)  >= showingIndices.size()) { 
                                        return null;
                                }
                                // Entries are either child indices stored by getItemCount or
                                // ComponentViewInfo objects, whose component is used directly.
                                Object obj = showingIndices.elementAt(index-1);
                                child = null;
                                if (obj instanceof ComponentViewInfo) { 
                                        child = ((ComponentViewInfo)obj).getComponent();
                                }
                                else { 
                                        // it has to be an index into the component hierarchy
                                        int i = ((Integer)obj).intValue();
                                        child = aC.getAccessibleChild(i);
                                }
                                if (child == null) { 
                                        return null;
                                }

                                returnString = getProxyText(child, null);
                        }
                }

                // Empty cell text and one specific marker string are both reported as the same
                // fixed marker string, so empty cell text is not passed on.
                if (returnString.equals("") || returnString.equals("\uf004 ")) {
                        returnString = "\uf003 ";
                }

                return returnString;
        }

        Selectors getSelectors() { 

                Selectors returnSel = null;

                // Nothing is reported unless the table itself holds focus, and the result stays
                // null when no cell qualifies.
                if (! (aC.getAccessibleStateSet()).contains(AccessibleState.FOCUSED)) { 
                        return returnSel;
                }

                AccessibleSelection selection = aC.getAccessibleSelection();

                int selectionCount = selection.getAccessibleSelectionCount();

                // If the selection count is greater than zero, then use it to generate 
                // selectors  
                // ---------------------------------------------------------------------
                if (selectionCount > 0) { 

                        for (int i =0; i < selectionCount; i++) { 
                                // Find the component in its parent, not the viewport parent
                                Accessible curSelObj = selection.getAccessibleSelection(i);
                                // A selection entry's index in its parent is a child index, so it
                                // has to be translated into a position in the visible set before
                                // it becomes an item number. A cell outside the visible set gives
                                // -1 and is skipped.
                                int index = curSelObj.getAccessibleContext().getAccessibleIndexInParent(); 
                        
                                // Reduce the index down to just the index in the clipped set
                                if ((!showingIndices.isEmpty()) && (index != -1)) { 
                                        // See if we can find it 
                                        index = showingIndices.indexOf(new Integer(index));
                                }

                                // If the selected cell is showing, report it
                                if (index != -1) { 
                                        String item = (String)getItem((index+1));
                                        // Item numbers are positions plus one, because item 0 is
                                        // the proxy text.
                                        ItemLocation location = new ItemLocation((index+1), 0);
                                        SelectorRangeItem range = new SelectorRangeItem(item, location);
                                        Selector selector = new Selector(range, thisComponent);
        
                                        // The first match creates the Selectors, and later matches
                                        // are added to it.
                                        if (returnSel == null) { 
                                                returnSel = new Selectors(selector);
                                        }
                                        else { 
                                                returnSel.addSelector(selector);
                                        }
                                }
                        }

                        return returnSel;
                }

                // if no focus cell base on focus/active
                // -----------------------------------
                if (focusCell == null) {
                        
                        // With no selection and no tracked focus cell, every child that is
                        // SELECTED or ACTIVE is reported. Under clipping, children outside the
                        // visible set are dropped by the translation below.
                        for(int i = 0; i < aC.getAccessibleChildrenCount(); i++) {
                                Accessible a = aC.getAccessibleChild(i);
                                AccessibleContext ac = a.getAccessibleContext();
                                AccessibleStateSet accState = ac.getAccessibleStateSet();
                                if (accState.contains(AccessibleState.SELECTED) || accState.contains(AccessibleState.ACTIVE)) { 
                                        int index = i; 

                                        // need to reduce the index to the clipped set
                                        // ------------------------------------------
                                        if (TaskTools.getChildClip()) { 
                                                if (!showingIndices.isEmpty()) { 
                                                        index = showingIndices.indexOf(new Integer(index));
                                                }
                                        }

                                        if (index != -1) {
                                                String item = (String)getItem((index+1));
                                                ItemLocation location = new ItemLocation((index+1), 0);
                                                SelectorRangeItem range = new SelectorRangeItem(item, location);
                                                Selector selector = new Selector(range, thisComponent);

                                                if (returnSel == null) { 
                                                        returnSel = new Selectors(selector);
                                                }
                                                else { 
                                                        returnSel.addSelector(selector);
                                                }
                                        }
                                }
                        }

                        return returnSel;
                }

                // With a tracked focus cell, that cell is reported only while its state includes
                // ACTIVE.
                Accessible a = aC.getAccessibleChild(focusCellIndex);
                AccessibleContext ac = a.getAccessibleContext();
                AccessibleStateSet accState = ac.getAccessibleStateSet();

                if (accState.contains(AccessibleState.ACTIVE)) { 
                        // This looks up focusCellIndex in the visible set when there is one, and
                        // uses the child index directly otherwise.
                        int index= showingIndices.isEmpty() ? focusCellIndex :
                                showingIndices.indexOf(new Integer(focusCellIndex));
                        String item = (String)getItem((index+1));
                        ItemLocation location = new ItemLocation((index+1), 0);
                        SelectorRangeItem range = new SelectorRangeItem(item, location);
                        Selector selector = new Selector(range, thisComponent);
        
                        if (returnSel == null) { 
                                returnSel = new Selectors(selector);
                        }
                        else { 
                                returnSel.addSelector(selector);
                        }
                }

                return returnSel;
        }



        Selector getFocusedSelector() { 
                Selector returnSel = null;
                int theIndex = -1;

                // Returns one selector for the focused cell, or null when the table lacks focus or
                // no cell qualifies.
                if (!(aC.getAccessibleStateSet().contains(AccessibleState.FOCUSED))) { 
                        return returnSel; 
                }


                // The tracked focus cell is tried first; a cell outside the visible set maps to -1
                // and falls through to the scan.
                if (focusCell != null) { 
                        theIndex = focusCellIndex;
                }

                // Reduce the index down to just the index in the clipped set
                if ((!showingIndices.isEmpty()) && (theIndex != -1)) { 
                        // See if we can find it 
                        theIndex = showingIndices.indexOf(new Integer(theIndex));
                }

                // Otherwise use the first active or focused cell
                if (theIndex == -1) { 

                        if (TaskTools.getChildClip()) { 
                                // Under clipping only the visible cells are scanned, and i is
                                // already a position in the visible set; the first ACTIVE or
                                // FOCUSED cell wins.
                                for (int i= 0; i <  showingIndices.size() ; i++) { 

                                        int key = ((Integer)showingIndices.elementAt(i)).intValue();
                                        Accessible a =  aC.getAccessibleChild(key);
                                        AccessibleContext ac = a.getAccessibleContext();
                                        AccessibleStateSet accState = a.getAccessibleContext().getAccessibleStateSet();
                                        if (accState.contains(AccessibleState.ACTIVE) ||
                                            accState.contains(AccessibleState.FOCUSED)) {
                                                theIndex=i;
                                                break;
                                        }
                                }

                        }

                        else { 
                                // Without clipping, the first ACTIVE or FOCUSED child in child
                                // order wins, and its child index is used as the position.
                                for(int i = 0; i < aC.getAccessibleChildrenCount(); i++) { 

                                        Accessible a =  aC.getAccessibleChild(i);
                                        AccessibleContext ac = a.getAccessibleContext();
                                        AccessibleStateSet accState = ac.getAccessibleStateSet();
                                        if (accState.contains(AccessibleState.ACTIVE) ||
                                            accState.contains(AccessibleState.FOCUSED)) {
                                                theIndex=i;
                                                break;
                                        }
                                }
                        }
                }


                // The position found becomes item number position + 1, matching getItem.
                if (theIndex != -1) { 
                        String item = (String)getItem((theIndex+1));
                        ItemLocation location = new ItemLocation((theIndex+1), 0);
                        SelectorRangeItem range = new SelectorRangeItem(item, location);

                        returnSel = new Selector(range, thisComponent); 
                }

                return returnSel;
        }

        /**
         * Returns the description of the first accessible icon of the cell behind an item, but
         * only when the character at charPos is a particular marker character. Item 0, an
         * out-of-range charPos or any other character gives null.
         */
        String getIconDescription(int itemNum, int charPos) { 
                if (itemNum == 0) {
                        return null;
                }

                String retString = null;

                Accessible child = null;
                AccessibleContext childContext = null;

                String value = (String)getItem(itemNum);
                char charItem[] = value.toCharArray();
                int index = itemNum-1;
                
                if (charPos >= charItem.length  ||  charPos < 0)
                        return null;

                if (charItem[charPos] == '\uf000') {
                        // Find the row and column of the cell
                        int row = 0;
                        int column = 0;
                        // The row and column come from the AETable built for this item, queried
                        // with its own table index.
                        AETable aeTable = getAETable(itemNum, charPos);
        
                        row = aeTable.getAccessibleRowAtIndex(aeTable.getTableIndex());
                        column = aeTable.getAccessibleColumnAtIndex(aeTable.getTableIndex());

                        AccessibleIcon [] icons;

                        icons = aeTable.getAccessibleAt(row,column).
                                getAccessibleContext().getAccessibleIcon();

                        if (icons != null) {
                                if (icons.length != 0) {
                                        retString =
                                                icons[0].getAccessibleIconDescription();
                                }
                        }

                        // When the cell's context gives no icon description and the component is a
                        // JTable, the cell is rendered with its column's renderer. If none is set,
                        // the default renderer for the column class is used, and the first icon of
                        // the rendered component is read. Rendering passes false for both selected
                        // and focused.
                        if (retString == null) {
                                if (thisComponent instanceof JTable) {
                                        JTable table = (JTable)thisComponent;
                                        TableCellRenderer tCellRend = table.getColumnModel().getColumn(column).getCellRenderer();
                                        if (tCellRend == null)
                                                tCellRend = table.getDefaultRenderer(table.getColumnClass(column));

                                        Component tCellRendComp = tCellRend.getTableCellRendererComponent(table, 
                                                table.getValueAt(row, column), 
                                                false, false, 
                                                row, column);

                                        if (tCellRendComp instanceof Accessible) {
                                                Accessible a = (Accessible)tCellRendComp;
                                                AccessibleContext ac = a.getAccessibleContext();
                                                icons = ac.getAccessibleIcon();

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


        /*
         * Builds the AETable for an item number (item 0 is the proxy text); the
         * item is mapped to its index among the table's children
         */
        AETable getAETable(int index, int chrNum) { 
                AETable aeTable = null;

                // getItemCount also refreshes showingIndices from the current visible area before
                // the mapping below. With a count of 1 the number is used unchanged. Otherwise
                // item 0 stays 0 and item n maps to child n-1, or under clipping to the n-th
                // visible child index: item 2 with visible set [9, 10, 11] gives child 10.
                if (getItemCount() == 1) {
                        aeTable = new AETable(this, index);
                }
                else {
                        if (index != 0) {
                                int colIndex = -1;

                                if (TaskTools.getChildClip()) { 
                                        // Under clipping, the result stays null when the item is
                                        // past the end of the visible set or the set is empty.
                                        if (!showingIndices.isEmpty() && (index <= showingIndices.size())) {
                                                Object obj = showingIndices.elementAt(index-1);

                                                int trueIndex = ((Integer)obj).intValue();
                                                aeTable = new AETable(this, trueIndex);
                                        }
                                }
                                else { 
                                        aeTable = new AETable(this, index-1);
                                }
                        }
                        else {
                                aeTable = new AETable(this, index);
                        }
                }
                return aeTable;
        }



        /**
         * Routes accessibility property events to the matching change notifications; property
         * names not listed here are ignored.
         */
        public void propertyChange(PropertyChangeEvent e) {
                String propertyName = e.getPropertyName();

                if (propertyName.equals(
                        AccessibleContext.ACCESSIBLE_ACTIVE_DESCENDANT_PROPERTY)) {

                        // A null new descendant clears focusCell without reporting anything.
                        focusCell = (Accessible)e.getNewValue();
                        if (focusCell != null) { 
                                focusCellIndex = (focusCell.getAccessibleContext()).getAccessibleIndexInParent();
                                selectionChanged(this);
                        }
                }
                else if (propertyName.equals(
                        AccessibleContext.ACCESSIBLE_VISIBLE_DATA_PROPERTY)) {

                        int newRowCnt = getRowCnt();
                        int newColCnt = getColumnCnt();

                        // Unchanged dimensions mean only cell data changed. Different counts
                        // replace the cache and call viewChangeForced instead.
                        if ((newRowCnt == rowCount) && (newColCnt == colCount)) { 
                                dataModelChanged(this);
                        }
                        else { 
                                rowCount = newRowCnt;
                                colCount = newColCnt;
                                viewChangeForced(this);
                        }

                }

                else if (propertyName.equals(
                        AccessibleContext.ACCESSIBLE_VALUE_PROPERTY)) { 
                        valueChanged(this);
                }
                else if (propertyName.equals(
                        AccessibleContext.ACCESSIBLE_DESCRIPTION_PROPERTY)) { 
                        descriptionChanged(this);
                }
                else if (propertyName.equals(
                        AccessibleContext.ACCESSIBLE_NAME_PROPERTY)) { 
                        nameChanged(this);
                }
                else if (propertyName.equals(
                        AccessibleContext.ACCESSIBLE_STATE_PROPERTY)) {
                        Object newVal = e.getNewValue();
                        // An ARMED state value also reports data and selection changes before the
                        // state change, which every state event reports.
                        if (newVal instanceof AccessibleState) { 
                                if ((AccessibleState)newVal == AccessibleState.ARMED) {
                                        dataModelChanged(this);
                                        selectionChanged(this);
                                }
                        }
                        stateChanged(this);
                }
        }


        /**
         * Falls back through four sources in turn: the AccessibleTable, a JTable's own count, a
         * probe point and reflection. It returns 0 when all of them fail.
         */
        public int getColumnCnt() { 
                int colCnt = 0;
                AccessibleTable table = aC.getAccessibleTable(); 

                if (table != null) { 
                        colCnt = table.getAccessibleColumnCount();
                }
                else { 
                        if (thisComponent instanceof JTable) { 
                                JTable theJTable = (JTable)thisComponent;
                                colCnt = theJTable.getColumnCount();
                        }
                        else { 
                                Rectangle compRect = thisComponent.getBounds(); 
                                Dimension compSize = thisComponent.getPreferredSize();
                                // The probe sits 3 pixels past the preferred width on the
                                // component's top edge. A first-row cell found there has a child
                                // index equal to its column, so index 4 gives 5 columns.
                                int x = compRect.x + compSize.width + 3;
                                int y = compRect.y;
                                Point point = new Point((int)x,(int)y);

                                AccessibleComponent jTableComp = 
                                        aC.getAccessibleComponent();

                                Accessible objAtPoint = jTableComp.getAccessibleAt(point);

                                if (objAtPoint != null) {
                                        // Compute column 
                                        int theIndex = objAtPoint.getAccessibleContext().getAccessibleIndexInParent() ;
                                        colCnt = (theIndex)+1; 
                                }
                                else {
                                        Object ret = null;
                                        Class c=thisComponent.getClass();
                                        // Reflection reaches a getColumnCount method on components
                                        // of other types; a missing method or failed call is
                                        // printed and leaves the count at 0.
                                        try {
                                                Method m = c.getMethod("getColumnCount", null);
                                                // Calls the method on the comp with no args
                                                ret = m.invoke(thisComponent, null );
                                        }
                                        catch (Exception e) { 
                                                System.out.println(e);
                                        }
                                        if (ret != null) { 
                                                colCnt = ((Integer)ret).intValue();
                                        }
                                }
                        }
                }
                return colCnt;
        }

        public int getRowCnt() { 
                int rCount = 0;
                AccessibleTable table = aC.getAccessibleTable(); 

                if (table != null) { 
                        rCount = table.getAccessibleRowCount();
                }
                else { 
                        if (thisComponent instanceof JTable) { 
                                JTable theJTable = (JTable)thisComponent;
                                rCount = theJTable.getRowCount();
                        }
                        else { 
                                Rectangle compRect = thisComponent.getBounds(); 
                                Dimension compSize = thisComponent.getPreferredSize();
                                int x = compRect.x;
                                // The probe sits on the left edge, 3 pixels above the preferred
                                // bottom, and a cell found there gives its row as index / columns.
                                // With 5 columns, index 22 gives 22 / 5 + 1 = 5 rows.
                                int y = compRect.y + compSize.height - 3;

                                Point theSearchPoint = new Point((int)x,(int)y);


                                AccessibleComponent jTableComp = 
                                        aC.getAccessibleComponent();

                                Accessible objAtPoint = jTableComp.getAccessibleAt(theSearchPoint);

                                if (objAtPoint != null) {
                                        // Compute row
                                        int theIndex = objAtPoint.getAccessibleContext().getAccessibleIndexInParent();
                                        rCount = (theIndex/getColumnCnt())+1; 

                                }
                                else {
                                        Object ret = null;
                                        Class c=thisComponent.getClass();
                                        // As in getColumnCnt, a failed reflective call is printed
                                        // and leaves the count at 0.
                                        try {
                                                Method m = c.getMethod("getRowCount", null);
                                                // Calls the method on the comp with no args
                                                ret = m.invoke(thisComponent, null );
                                        }
                                        catch (Exception e) { 
                                                System.out.println("HELP!");
                                        }
                                        if (ret != null) { 
                                                rCount = ((Integer)ret).intValue();
                                        }
                                }
                        }
                }
                return rCount;
        }


        boolean setFocusAt(int index, int start) {
                // For a cell item in a table with more than one item, focus is requested and that
                // cell's child index replaces the table's selection before a repaint. Item 0 or a
                // single-item table is left to the superclass. The getItemCount call also
                // refreshes the visible set first.
                if ((getItemCount() != 1) && (index != 0)) { 
                        Accessible focObj = getAccessibleItem(index);
                        int focIndex = focObj.getAccessibleContext().getAccessibleIndexInParent();
                        Accessible parent = focObj.getAccessibleContext().getAccessibleParent();
                        // Clearing before adding leaves the chosen cell as the only selected one.
                        aC.getAccessibleSelection().clearAccessibleSelection();

                        AccessibleSelection selection = aC.getAccessibleSelection();

                        thisComponent.requestFocus();

                        selection.addAccessibleSelection(focIndex);

                        thisComponent.repaint();


                        return (true);
                }
                else { 
                        return (super.setFocusAt(index, start));
                }
        }



}
