/*
 * A Swing panel that shows past update installations as a read-only table with column sorting.
 * setUpdates turns each UpdateDetails into four strings: description, severity label, formatted
 * date, and installed or failed. It then builds a new JTable over a TableSorter and swaps it into
 * a lazily created content panel held in a scroll pane. Because that panel is reused, each call
 * replaces the previous table.
 */
package com.ibm.swdagent.gui;

import com.ibm.swdagent.beans.UpdateDetails;
import com.ibm.swdagent.beans.UpdateStatus;
import com.ibm.swdagent.gui.util.Resources;
import com.ibm.swdagent.gui.util.ScreenFocus;
import com.ibm.swdagent.gui.util.TableSorter;
import com.ibm.swdagent.nls.ResourceManager;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.DateFormat;
import java.util.Calendar;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class InstallationHistoryPanel extends JPanel implements ScreenFocus {
	
	private JTable updatestable = null;
	private JPanel contentpanel = null;
	
	public InstallationHistoryPanel() {
		super();
		initialize();
	}
		
	private void initialize() {
		
		setOpaque(false);
		setLayout(new GridBagLayout());
		
		GridBagConstraints updatestable_c = new GridBagConstraints();
		updatestable_c.fill = GridBagConstraints.BOTH;
		updatestable_c.gridx = 0;
		updatestable_c.gridy = 0;
		updatestable_c.weightx = 1.0;
		updatestable_c.weighty = 1.0;
		updatestable_c.gridwidth = GridBagConstraints.REMAINDER;
		// Fixed 20-pixel margins on the top, left and right. The bottom margin follows the shared
		// gap size.
		updatestable_c.insets = new Insets(20, 20, Resources.getGapSize(), 20);
		updatestable_c.anchor = GridBagConstraints.NORTH;
		
		JScrollPane scroll = new JScrollPane(getContentPanel());
		add(scroll, updatestable_c);
				
	}
	
	/**
	 * Created on first use and reused, so the scroll pane built in initialize always wraps the
	 * same panel.
	 */
	private JPanel getContentPanel() {
		
		if(contentpanel == null) {
			contentpanel = new JPanel();
			contentpanel.setBackground(Resources.getBackground());
		}
		return contentpanel;	
	}
	
	/**
	 * The header is added by hand because the table sits in a plain panel rather than directly in
	 * a scroll pane viewport, and JTable only installs its header in an enclosing scroll pane when
	 * it is that pane's viewport view.
	 */
	private void setUpdatesOnPanel(JTable table) {
		
		getContentPanel().removeAll();
		
		getContentPanel().setLayout(new BorderLayout());
		getContentPanel().add(table.getTableHeader(), BorderLayout.PAGE_START);
		getContentPanel().add(table, BorderLayout.CENTER);
		// The height allows one extra row for the header plus 3 pixels. For example, font size 12
		// gives row height 14, and 5 rows give 14*6+3 = 87. The width follows the table's
		// preferred viewport width.
		getContentPanel().setPreferredSize(new Dimension(table.getPreferredScrollableViewportSize().width,(table.getRowHeight()*(table.getRowCount() + 1) + 3)));
		// The panel may already be on screen, so after removeAll and add it needs a new layout and
		// a repaint.
		getContentPanel().revalidate();
		getContentPanel().repaint();

	}
		
	private JTable getUpdatesTable(String[][] rows) {
		
		String[] titlenames = new String[4];
		titlenames[0] = ResourceManager.getStrings().getString("NAME_TEXT"); //$NON-NLS-1$
		titlenames[1] = ResourceManager.getStrings().getString("TYPE_TEXT"); //$NON-NLS-1$
		titlenames[2] = ResourceManager.getStrings().getString("DATE_TEXT"); //$NON-NLS-1$
		titlenames[3] = ResourceManager.getStrings().getString("HISTORY_STATUS_TEXT"); //$NON-NLS-1$

		// The table displays the model through the sorter rather than directly, and the sorter is
		// handed the table's header.
		DefaultTableModel model = new DefaultTableModel(rows, titlenames);		
		TableSorter sorter = new TableSorter(model);
		JTable updatestable = new JTable(sorter){
			// Every cell reports itself as not editable, so the history cannot be changed from the
			// table.
			public boolean isCellEditable(int row, int col){
				return false;
			}
		};
		sorter.setTableHeader(updatestable.getTableHeader());
		
		updatestable.getTableHeader().setBackground(Resources.getBackground());
		updatestable.getTableHeader().setForeground(Resources.getForeground());
		updatestable.getTableHeader().setReorderingAllowed(false);
		updatestable.getTableHeader().setFont(Resources.getBoldFont());
				
		updatestable.setFont(Resources.getPlainFont());
		updatestable.setShowGrid(false);
		updatestable.setBackground(Resources.getBackground());
		updatestable.setForeground(Resources.getForeground());
		// Selection colours equal the normal colours, so selected rows look the same as the
		// others.
		updatestable.setSelectionBackground(Resources.getBackground());
		updatestable.setSelectionForeground(Resources.getForeground());
		// The row height follows the configured font size with 2 pixels of padding.
		updatestable.setRowHeight(Resources.getFontSize() + 2);
		
		updatestable.getColumnModel().getColumn(0).setPreferredWidth(200);
		updatestable.getColumnModel().getColumn(1).setPreferredWidth(100);
		updatestable.getColumnModel().getColumn(2).setPreferredWidth(100);
		updatestable.getColumnModel().getColumn(3).setPreferredWidth(100);
		
		return updatestable;
		
	}
		
	/**
	 * updates must be non-null, since its length is read. An empty array yields a table with only
	 * its header. Severity 1 is shown as critical, 2 as recommended, and any other value as
	 * optional. Any status other than INSTALLED is shown as failed.
	 */
	public void setUpdates(UpdateDetails[] updates) {
		
		String[][] rows = new String[updates.length][4];
		
		for(int i = 0; i < updates.length; i++) {
			rows[i][0] = updates[i].getDescription();
			if(updates[i].getSeverity() == 1) {
				rows[i][1] = ResourceManager.getStrings().getString("CRITICAL_TEXT"); //$NON-NLS-1$
			} else if (updates[i].getSeverity() == 2) {
				rows[i][1] = ResourceManager.getStrings().getString("RECOMMENDED_TEXT"); //$NON-NLS-1$
			} else {
				rows[i][1] = ResourceManager.getStrings().getString("OPTIONAL_TEXT"); //$NON-NLS-1$
			}
			int month = updates[i].getDate().get(Calendar.MONTH)+1;
			int day = updates[i].getDate().get(Calendar.DAY_OF_MONTH); 
			int year = updates[i].getDate().get(Calendar.YEAR);
			// DateFormat.getInstance() formats both date and time in the default locale's SHORT
			// style.
			rows[i][2] = DateFormat.getInstance().format(updates[i].getDate().getTime());
			if(updates[i].getStatus().equals(UpdateStatus.INSTALLED)) {
				rows[i][3] = ResourceManager.getStrings().getString("INSTALLED_TEXT"); //$NON-NLS-1$
			} else {
				rows[i][3] = ResourceManager.getStrings().getString("FAILED_STATUS_TEXT"); //$NON-NLS-1$
			}

		}
		
		
		
		setUpdatesOnPanel(getUpdatesTable(rows));		
	}
	
	public void setScreenFocus() {

	}
	
	/**
	 * Builds size rows of numbered placeholder strings in the same four-column shape that
	 * getUpdatesTable accepts.
	 */
	private String[][] test(int size) {
		
		String[][] rows = new String[size][4];
		
		for(int i = 0; i < size; i++) {
			rows[i][0] = ("Description_" + i); //$NON-NLS-1$
			rows[i][1] = ("Type_" + i);  //$NON-NLS-1$
			rows[i][2] = ("Date_" + i);   //$NON-NLS-1$
			rows[i][3] = ("Status_" + i); //$NON-NLS-1$
		}

		return rows;
		
	}

}
