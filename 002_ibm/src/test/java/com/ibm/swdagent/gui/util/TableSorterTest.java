/*
 * Drives TableSorter through real mouse clicks on a JTable header and checks the row order after
 * each click.
 */
package com.ibm.swdagent.gui.util;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import org.junit.jupiter.api.Test;

class TableSorterTest
{
	@Test
	void clickOnAHeaderSortsByThatColumnUpThenDown() throws Exception
	{
		// built as InstallationHistoryPanel builds the history table
		TableSorter sorter = new TableSorter(new DefaultTableModel(
				new String[][] { { "b", "2" }, { "c", "1" }, { "a", "3" } }, new String[] { "Name", "Type" }));
		JTable table = new JTable(sorter);
		JTableHeader header = table.getTableHeader();
		sorter.setTableHeader(header);
		assertEquals("Type", table.getColumnName(1));

		// With the default column width of 75, x=100 falls on column Type, so the rows sort by
		// Type ascending: c(1), b(2), a(3).
		header.dispatchEvent(click(header, 100));
		assertEquals("c", table.getValueAt(0, 0));
		assertEquals("a", table.getValueAt(2, 0));
		// A second click on the same column reverses the order, putting a(3) first.
		header.dispatchEvent(click(header, 100));
		assertEquals("a", table.getValueAt(0, 0));
		// x=10 falls on Name; the new column sorts ascending, giving a, b, c.
		header.dispatchEvent(click(header, 10));
		assertEquals("a", table.getValueAt(0, 0));
		assertEquals("c", table.getValueAt(2, 0));
	}

	private static MouseEvent click(JTableHeader header, int x)
	{
		// A single left-button click event at height 5, inside the header.
		return new MouseEvent(header, MouseEvent.MOUSE_CLICKED, 0, InputEvent.BUTTON1_DOWN_MASK, x, 5, 1, false,
				MouseEvent.BUTTON1);
	}
}
