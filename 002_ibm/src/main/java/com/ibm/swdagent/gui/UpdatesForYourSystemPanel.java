package com.ibm.swdagent.gui;

import com.ibm.swdagent.beans.UpdateDetails;
import com.ibm.swdagent.beans.UpdateStatus;
import com.ibm.swdagent.gui.util.Resources;
import com.ibm.swdagent.gui.util.ScreenFocus;
import com.ibm.swdagent.gui.util.basiccomponents.SUTextArea;
import com.ibm.swdagent.gui.util.picklist.PickListManagerPanel;
import com.ibm.swdagent.nls.ResourceManager;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Hashtable;

import javax.swing.Action;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * This panel appears asking users for information on which updates to install
 * and descriptions of new updates.
 */
public class UpdatesForYourSystemPanel extends JPanel implements ScreenFocus
{
	private final static String CRITICAL_TAB_KEY = "CRITICAL_TAB_TEXT";
	private final static String RECOMMENDED_TAB_KEY = "RECOMMENDED_TAB_TEXT";
	private final static String ALL_UPDATES_KEY = "ALL_UPDATES_TEXT";

	private static Hashtable translatedTexts = null;

	private static final Font font = new Font("",Font.PLAIN,11);
	
	private PickListManagerPanel pickListManager = null;
	private SUTextArea sutaTop = null;
	private JPanel jplContent = null;
	private JPanel jPanel3 = null;
	private JScrollPane jScrollPane = null;

	public void setCancelAction(Action cancelAction)
	{
		pickListManager.setCancelAction(cancelAction);
	}

	public void setInstallAction(Action installAction)
	{
		pickListManager.setInstallAction(installAction);
	}

	public void setUpdateActions(UpdateActions updateActions)
	{
		pickListManager.setUpdateActions(updateActions);
	}

	public UpdateDetails[] getUpdates()
	{
		return pickListManager.getUpdates();
	}

	public void setUpdates(UpdateDetails[] updateDetails)
	{
		pickListManager.setUpdates(updateDetails);
		// Index 2 is the third filter added in configurePickList, the all-updates tab.
		pickListManager.setTabSelected(2); // All Updates
	}

	public UpdateDetails[] getSelectedUpdates()
	{
		return pickListManager.getSelectedUpdates();
	}

	public void setSelectedUpdates(UpdateDetails[] updates)
	{
		pickListManager.setSelectedUpdates(updates);
	}

	public void setBlockCriticalUpdates()
	{
		// Severity 1 is the value given to the critical tab filter in configurePickList.
		pickListManager.blockUpdatesBySeverity(1, true);
	}

	public void setBlockExpiredAndNotSupportedUpdates()
	{
		// Expired and not-supported updates are blocked with false as the second argument, while
		// critical updates are blocked with true.
		pickListManager.blockUpdatesByStatus(UpdateStatus.EXPIRED, false);
		pickListManager.blockUpdatesByStatus(UpdateStatus.NOT_SUPPORTED, false);
	}

	public UpdateDetails[] getDeferredUpdates()
	{
		return pickListManager.getDeferredUpdates();
	}

	public void setScreenFocus()
	{
		getPickListManager().setInstallFocus();
	}

	/**
	 * This method accepts a key for the translated text used on this panel and
	 * returns the text stored for that key.
	 * 
	 * @param k
	 *            the key of the text to return
	 * @return a String object with the text for that key
	 */
	private String getText(String k)
	{
		// The table is created empty and nothing here fills it, so any lookup gets null and throws
		// NullPointerException when toString is called.
		return ((String)UpdatesForYourSystemPanel.translatedTexts.get(k)
				.toString());
	}

	/**
	 * This gets the text for the license notice.
	 */
	private String getLicense()
	{
		return ResourceManager.getLicenseNotice();
	}

	/**
	 * This creates the translated texts Hashtable if it does not exist yet.
	 */
	private void loadTranslatedTexts()
	{
		if (UpdatesForYourSystemPanel.translatedTexts == null)
		{
			UpdatesForYourSystemPanel.translatedTexts = new Hashtable();
		}
	}

	/**
	 * This method adds the severity tabs and configures the picklist.
	 * 
	 */
	private void configurePickList()
	{
		// Add the severity filters to show the various tabs
		pickListManager.addSeverityFilter(ResourceManager.getStrings().getString("CRITICAL_TAB_TEXT"), 1);
		// Filters are indexed in the order they are added; setUpdates relies on the all-updates
		// filter being third, at index 2.
		pickListManager.addSeverityFilter(ResourceManager.getStrings().getString("RECOMMENDED_TAB_TEXT"), 4);
		pickListManager.addSeverityFilter(ResourceManager.getStrings().getString("ALL_UPDATES_TEXT"), 3);
		
		pickListManager.showSpaceInfo(true);
		// The license question is turned off in the pick list; this panel shows the license notice
		// from getLicense instead.
		pickListManager.setAskForLicense(false);
		pickListManager.setPreselectCritical(true);

	}

	/**
	 * This method initializes pickListManager
	 * 
	 */
	private PickListManagerPanel getPickListManager()
	{
		if (pickListManager == null)
		{
		
			pickListManager = new PickListManagerPanel();
			pickListManager.setPreferredSize(new Dimension(508, 224));
			pickListManager.setOpaque(false);
		}
		return pickListManager;
	}

	/**
	 * This method initializes sutaTop
	 * 
	 * @return SUTextArea
	 */
	private SUTextArea getSutaTop()
	{
		if (sutaTop == null)
		{
			sutaTop = new SUTextArea();
			sutaTop.setFont(UpdatesForYourSystemPanel.font);
			sutaTop.setText(getLicense());
		}
		return sutaTop;
	}

	/**
	 * This method initializes jplContent
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJplContent()
	{
		if (jplContent == null)
		{
			jplContent = new JPanel();
			jplContent.setLayout(new BorderLayout());
			jplContent.setOpaque(false);

			jplContent.setPreferredSize(new Dimension(580, 440));
			jplContent.add(getPickListManager(), BorderLayout.CENTER);
		}
		return jplContent;
	}

	/**
	 * This method initializes jPanel3
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel3()
	{
		if (jPanel3 == null)
		{
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			jPanel3 = new JPanel();
			jPanel3.setLayout(new GridBagLayout());
			jPanel3.setPreferredSize(new Dimension(507, 145));

			gridBagConstraints2.weightx = 1.0;
			gridBagConstraints2.weighty = 1.0;
			gridBagConstraints2.fill = GridBagConstraints.BOTH;
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.gridy = 0;
			gridBagConstraints2.insets = new Insets(5, 0, 5, 0);

			jPanel3.add(getJScrollPane(), gridBagConstraints2);
		}
		return jPanel3;
	}

	/**
	 * This method initializes jScrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane()
	{
		if (jScrollPane == null)
		{
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getSutaTop());
			jScrollPane.setWheelScrollingEnabled(true);
		}
		return jScrollPane;
	}

	/**
	 * Empty entry point.
	 * 
	 * @param args
	 */
	public static void main(String[] args)
	{
	}

	/**
	 * This is the default constructor
	 */
	public UpdatesForYourSystemPanel()
	{
		// initialize must run first because it creates pickListManager through getPickListManager.
		// configurePickList and every setter here use the field directly and would throw
		// NullPointerException before that.
		initialize();
		loadTranslatedTexts();
		configurePickList();
	}

	/**
	 * This method initializes this
	 * 
	 */
	private void initialize()
	{
		GridBagConstraints constraints = new GridBagConstraints();

		this.setLayout(new GridBagLayout());
		this.setSize(500, 500);
		this.setOpaque(false);

		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.ipadx = 0;
		constraints.ipady = 0;
		constraints.insets = new Insets(10, 10,
				Resources.getGapSize(), Resources.getGapSize()/2);
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		constraints.fill = GridBagConstraints.BOTH;

		this.add(getJplContent(), constraints);

	}

}
