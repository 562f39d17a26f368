/*
 * Gives row, column and flat-index access to the cells of a table component. It reads from the
 * component's AccessibleTable when one exists, and otherwise from the AccessibleTableCVI counts
 * and the component's accessible children. Flat indices are row-major over the AccessibleTableCVI
 * column count.
 */
package com.ibm.sns.svk;

import java.awt.Component;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleTable;
import javax.swing.JTable;

public class AETable {
    AccessibleTableCVI jt = null;
    AccessibleTable aTable = null;
    int tableIndex;

    /**
     * The component must implement Accessible, or the cast throws ClassCastException.
     */
    public AETable(AccessibleTableCVI table, int index) {
        jt = table;
        tableIndex = index;
        aTable = ((Accessible) jt.getComponent()).getAccessibleContext().getAccessibleTable();
    }

    public int getAccessibleRowCount() {
        return aTable != null ? aTable.getAccessibleRowCount() : jt.getRowCnt();
    }

    public int getAccessibleColumnCount() {
        return aTable != null ? aTable.getAccessibleColumnCount() : jt.getColumnCnt();
    }

    /**
     * With 4 columns, index 10 is row 10/4 = 2; getAccessibleColumnAtIndex gives 10%4 = 2, and
     * getAccessibleIndexAt(2,2) maps back to 2*4+2 = 10.
     */
    public int getAccessibleRowAtIndex(int index) {
        return index / jt.getColumnCnt();
    }

    public int getAccessibleColumnAtIndex(int index) {
        return index % jt.getColumnCnt();
    }

    public Accessible getAccessibleAt(int r, int c) {
        if (aTable != null)
            return aTable.getAccessibleAt(r, c);
        int index = r * jt.getColumnCnt() + c;
        AccessibleContext tblCtx = ((Accessible) jt.getComponent()).getAccessibleContext();
        if (index < tblCtx.getAccessibleChildrenCount())
            return tblCtx.getAccessibleChild(index);
        else
            return null;
    }

    public int getAccessibleIndexAt(int r, int c) {
        int index = r * jt.getColumnCnt() + c;
        return index;
    }

    /**
     * Ignores the index argument and returns the whole row header table, or null when there is no
     * AccessibleTable.
     */
    public AccessibleTable getAccessibleRowHeader(int index) {
        AccessibleTable table = null;
        if (aTable != null)
            table = aTable.getAccessibleRowHeader();
        return table;
    }

    /**
     * Uses the accessible name of the first cell in the index's row.
     */
    public String getRowHeader(int index) {
        int row = index / jt.getColumnCnt();
        return getAccessibleAt(row, 0).getAccessibleContext().getAccessibleName();
    }

    public AccessibleTable getAccessibleColumnHeader(int index) {
        AccessibleTable table = null;
        if (aTable != null)
            table = aTable.getAccessibleColumnHeader();
        return table;
    }

    public String getColumnHeader(int index) {
        int col = index % jt.getColumnCnt();
        String name = "";
        Component c = jt.getComponent();
        // Only JTable components supply column names; any other component yields an empty string.
        if (c instanceof JTable)
            name = ((JTable) c).getColumnName(col);
        return name;
    }

    public int getTableIndex() {
        return tableIndex;
    }
}
