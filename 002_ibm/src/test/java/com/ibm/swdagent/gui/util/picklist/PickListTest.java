/*
 * Sets up a pick-list manager with three tabs and blocked statuses, feeds it five updates of mixed
 * severity and status, and checks the counts per tab, the preselection, select-all, decline and
 * deselect-all. All Swing work runs on the event thread.
 */
package com.ibm.swdagent.gui.util.picklist;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.swdagent.beans.UpdateDetails;
import com.ibm.swdagent.beans.UpdateStatus;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class PickListTest
{
	private static UpdateDetails update(String id, int severity, UpdateStatus status)
	{
		UpdateDetails u = new UpdateDetails();
		u.setId(id);
		u.setDescription(id);
		u.setManufacturer("maker");
		u.setSeverity(severity);
		u.setStatus(status);
		u.setSize(1000);
		return u;
	}

	private static String ids(UpdateDetails[] updates)
	{
		StringBuffer b = new StringBuffer();
		for (int i = 0; i < updates.length; i++)
			b.append(updates[i].getId()).append(' ');
		// trim drops the trailing space; an empty array gives the empty string checked after
		// deselect-all.
		return b.toString().trim();
	}

	/** Set up as the "updates for your system" screen and ActionPane do. */
	private static PickListManagerPanel pickListScreen()
	{
		PickListManagerPanel m = new PickListManagerPanel();
		// Tabs are added in this order, so indexes 0, 1 and 2 below are Critical, Recommended and
		// All.
		m.addSeverityFilter("Critical", 1);
		m.addSeverityFilter("Recommended", 4);
		m.addSeverityFilter("All", 3);
		m.setAskForLicense(false);
		m.setPreselectCritical(true);
		// x1 below is the expired update that this blocks.
		m.blockUpdatesByStatus(UpdateStatus.EXPIRED, false);
		m.blockUpdatesByStatus(UpdateStatus.NOT_SUPPORTED, false);
		return m;
	}

	@Test
	void tabsShowTheirSeverityAndSelectAllAndDeclineChangeTheSelection() throws Exception
	{
		// An assertion failure inside the runnable comes back as InvocationTargetException, which
		// fails the test.
		SwingUtilities.invokeAndWait(() -> {
			PickListManagerPanel m = pickListScreen();
			UpdateDetails recommended = update("r1", 2, UpdateStatus.PICK_LIST);
			m.setUpdates(new UpdateDetails[] { update("c1", 1, UpdateStatus.PICK_LIST),
					update("c2", 1, UpdateStatus.PICK_LIST), recommended,
					update("o1", 3, UpdateStatus.PICK_LIST), update("x1", 1, UpdateStatus.EXPIRED) });
			PickList list = m.pickList;

			// critical ones are preselected, the expired one is blocked unselected
			assertEquals("c1 c2", ids(m.getSelectedUpdates()));
			m.setTabSelected(0);
			// Critical tab: c1, c2 and the blocked x1 are visible; x1 counts as blocked and is not
			// among the 2 selected.
			assertEquals(3, list.getVisibleUpdates());
			assertEquals(1, list.getVisibleBlocked());
			assertEquals(2, list.getVisibleSelected());
			m.setTabSelected(1);
			assertEquals(1, list.getVisibleUpdates());
			assertEquals(0, list.getVisibleSelected());
			m.setTabSelected(2);
			// The All tab shows all 5 updates, the blocked one included.
			assertEquals(5, list.getVisibleUpdates());
			assertEquals(5, list.getLength());

			// select all acts on the visible tab only
			m.setTabSelected(1);
			list.selectAllVisibleUpdates();
			// Only r1 was visible, so only r1 is added; c1 and c2 stay selected.
			assertEquals("c1 c2 r1", ids(m.getSelectedUpdates()));
			assertEquals(3, list.getTotalSelected());

			// Declining removes r1 from the list (length 5 to 4), which leaves the Recommended tab
			// empty.
			m.decline(recommended);
			assertEquals("c1 c2", ids(m.getSelectedUpdates()));
			assertEquals(4, list.getLength());
			assertEquals(0, list.getVisibleUpdates());

			m.setTabSelected(2);
			list.selectAllVisibleUpdates();
			// On All, select-all adds o1 but skips the blocked x1.
			assertEquals("c1 c2 o1", ids(m.getSelectedUpdates()));
			list.deselectAllVisibleUpdates();
			// Deselect-all on All clears every selection, including the preselected critical ones.
			assertEquals("", ids(m.getSelectedUpdates()));
		});
	}
}
