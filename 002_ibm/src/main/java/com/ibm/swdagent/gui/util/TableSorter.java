package com.ibm.swdagent.gui.util;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

/**
 * Table model that shows the rows of another model and lets the user sort them: a click on a
 * column header sorts the table by that column, ascending first, then descending.
 */
public class TableSorter extends AbstractTableModel {
	
	private TableModel tableModel;
	
	public TableSorter(TableModel tableModel) {
		this.tableModel = tableModel;
	}
	
	/**
	 * The header must be the one of the table that shows this model. The table gets a row sorter,
	 * which the header's clicks drive.
	 */
	public void setTableHeader(JTableHeader tableHeader) {
		// The sorter's model is this object, so the table must show this model. The header must
		// already belong to a table, because getTable is null otherwise.
		tableHeader.getTable().setRowSorter(new TableRowSorter(this));
	}
	
	public int getRowCount() {
		return tableModel.getRowCount();
	}
	
	public int getColumnCount() {
		return tableModel.getColumnCount();
	}
	
	public String getColumnName(int column) {
		return tableModel.getColumnName(column);
	}
	
	/**
	 * Row and column are model indexes; the sorted order lives in the table's row sorter, not
	 * here.
	 */
	public Object getValueAt(int row, int column) {
		return tableModel.getValueAt(row, column);
	}
}
