/*
 * Builds a read-only form of label and value pairs that shows one component's accessibility data,
 * taken from a ViewNodeInfo. The constructor captures the component, its text and its
 * ComponentViewInfo, and, when that exists, the child index and mnemonic; it also captures the
 * role whenever the component is Accessible. createGUI must then be called to add the rows and set
 * the grid layout. Each accessibility query goes to the ComponentViewInfo for the chosen item when
 * there is one, and otherwise to the component's own AccessibleContext. checkKeyNav and checkLabel
 * read the role and mnemonic that the constructor stored.
 */
package com.ibm.sns.svk;

import java.awt.Component;
import java.awt.GridLayout;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleAction;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRelation;
import javax.accessibility.AccessibleRelationSet;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;
import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;

/************************************************************************
************************************************************************
*	<p>
*       This class represents the panel used to display the accessibility
*       data of a component.
*/
public class CmpInfoPanel extends JPanel
    {
		/**
		 * Values captured by the constructor. jTFtemp and jLtemp are scratch widgets reused for
		 * each row, and child stays -1 unless a ComponentViewInfo supplies a child number.
		 */
		Component cmp = null;
		String str = null;
		ComponentViewInfo cvi = null;
		JTextField jTFtemp = null;
		JLabel jLtemp = null;
		/**
		 * Filled in createGUI from the component's registered keystrokes and shown in the last
		 * optional row.
		 */
		KeyStroke[] keyS = null;
		AccessibleRole aR = null;
		int child = -1;
		int mnem = 0;
		int item = 0;


	    /**
	     * Leaves every field at its default value; only the public constructor fills cmp and str,
	     * which createGUI reads.
	     */
	    private CmpInfoPanel()
	    {
		super();
	    }


	/* -----------------------------------------------------------------------
	Constructor.
	-------------------------------------------------------------------------- */
	public CmpInfoPanel(ViewNodeInfo vni)
	    {
		cmp = vni.getCmp();
		str = vni.toString();
		cvi = vni.getCVI();
		if (cvi != null)
		{
			child = vni.getChildNumber();
			// item is the index passed to every ComponentViewInfo query: the child number, or 0
			// when the node has none (-1). For example, child 3 queries item 3 and child -1
			// queries item 0.
			item = child;
			if (child == -1)
				item = 0;
		}
		// mnem stays 0 without a ComponentViewInfo, and checkKeyNav treats 0 as no mnemonic.
		if (cvi != null)
			mnem = cvi.getMnemonic(item, 0);
			

		// aR stays null for a non-Accessible component; the role decides the extra rows in
		// createGUI and the results of checkKeyNav and checkLabel.
		if (cmp instanceof Accessible)
		{
			if (cvi != null)
				aR = cvi.getAccessibleRole(item, 0);
			else
				aR = ((Accessible)cmp).getAccessibleContext().getAccessibleRole();
		}
	    }

	/* -----------------------------------------------------------------------
	Creates the GUI form.
	-------------------------------------------------------------------------- */

	void createGUI()
	{
		// Adds two components per row, a JLabel and a non-editable field or combo box, and counts
		// the rows for the final GridLayout. rows starts at 2 to cover the class row and the
		// keyboard navigation row, neither of which increments it.
		String temp = "";
		int rows = 2;
		int columns = 2;

		if (cmp instanceof JRootPane)
		{
		}

		// Component Name
		jLtemp = new JLabel("Component Class: ");
		this.add(jLtemp);
		// Reduces the class name to its simple part, so javax.swing.JButton becomes JButton; a
		// name without a dot is kept whole.
		temp = cmp.getClass().getName();
		int index = temp.lastIndexOf('.');
		if (index != -1)
			temp = temp.substring(index+1);
		jTFtemp = new JTextField(temp);
		jTFtemp.setEditable(false);
		jLtemp.setLabelFor(jTFtemp);
		this.add(jTFtemp);

		// Component Text
		jLtemp = new JLabel("Text: ");
		this.add(jLtemp);

		// Drops everything up to and including the first space, so "abc def" shows as "def"; text
		// without a space is kept as it is.
		index = str.indexOf(' ');
		if (index != -1)  str = str.substring(index+1);

		// Text over 40 characters is cut to its first 39 plus " ...", so 50 characters become 39
		// followed by the marker.
		if (str != null && str.length() > 40)
			str = str.substring(0,39)+" ...";

		jTFtemp = new JTextField(str);
		jTFtemp.setEditable(false);
		jLtemp.setLabelFor(jTFtemp);
		this.add(jTFtemp);
		rows++;

		if (cmp instanceof JMenuItem)
		{
			rows++;
			KeyStroke tk = ((JMenuItem)cmp).getAccelerator();
			if (tk != null)
				tk.toString();
		}

		// Read here and turned into the Registered KeyStrokes row at the end.
		if (cmp instanceof JComponent)
			keyS = ((JComponent)cmp).getRegisteredKeyStrokes();

	
		if (cmp instanceof Accessible)
		{
			// The component's own context is used when there is no ComponentViewInfo, and it is
			// always used for the Value and Text rows below.
			AccessibleContext ac = ((Accessible)cmp).getAccessibleContext();

			// Accessible Role
			jLtemp = new JLabel("Accessible Role: ");
			this.add(jLtemp);

			// With a ComponentViewInfo, the role, name, description, states, actions and relations
			// are those of the chosen item and not of the whole component.
			if (cvi != null)
				jTFtemp = new JTextField((cvi.getAccessibleRole(item,0)).toString());
			else
				jTFtemp = new JTextField((ac.getAccessibleRole()).toString());
			jTFtemp.setEditable(false);
			jLtemp.setLabelFor(jTFtemp);
			this.add(jTFtemp);
			rows++;

			// Accessible Name
			jLtemp = new JLabel("Accessible Name: ");
			this.add(jLtemp);
	
			if (cvi != null)
				jTFtemp = new JTextField(cvi.getAccessibleName(item,0));
			else
				jTFtemp = new JTextField(ac.getAccessibleName());
			jTFtemp.setEditable(false);
			jLtemp.setLabelFor(jTFtemp);
			this.add(jTFtemp);
			rows++;

			// Accessible Description
			jLtemp = new JLabel("Accessible Description: ");
			this.add(jLtemp);
			if (cvi != null)
				temp = cvi.getAccessibleDescription(item,0);
			else
				temp = ac.getAccessibleDescription();
			
			if (temp != null && temp.length() > 40)
				temp = temp.substring(0,39)+" ...";

			jTFtemp = new JTextField(temp);
			jTFtemp.setEditable(false);
			jLtemp.setLabelFor(jTFtemp);
			this.add(jTFtemp);
			rows++;

			// Accessible State
			jLtemp = new JLabel("Accessible State: ");
			this.add(jLtemp);
			JComboBox jCB = new JComboBox();
			jCB.setEditable(false);
			// Starts as an empty array so that a null state set falls into the None case.
			AccessibleState[] aSa = new AccessibleState[0];
			AccessibleStateSet aSS = null;
			if (cvi != null)
				aSS = cvi.getAccessibleStateSet(item,0);
			else
				aSS = ac.getAccessibleStateSet();
			if (aSS != null)
				 aSa = aSS.toArray();
			// No states shows None; otherwise every state goes into a combo box with the first one
			// selected.
			switch (aSa.length)
			{
				case 0: 
					jTFtemp = new JTextField("None");
					jTFtemp.setEditable(false);
					jLtemp.setLabelFor(jTFtemp);
					this.add(jTFtemp);
				break;

				default: 
					for (int i = 0; i < aSa.length; i++)
						jCB.addItem(aSa[i].toDisplayString());
					jCB.setSelectedIndex(0);
					jLtemp.setLabelFor(jCB);
					this.add(jCB);
			}
			aSa = null;
			aSS = null;
			rows++;

			// Accessible Actions
			jLtemp = new JLabel("Accessible Action: ");
			this.add(jLtemp);
			jCB = new JComboBox();
			jCB.setEditable(false);
			AccessibleAction aA = null;
			if (cvi != null)
				aA = cvi.getAccessibleAction(item,0);
			else
				aA = ac.getAccessibleAction();
			// index now holds the action count, and it stays -1 when there is no AccessibleAction.
			index = -1;
			if (aA != null)
			{
				index = aA.getAccessibleActionCount();
				// One action is shown in a text field and several in a combo box; zero adds
				// nothing here and is handled by the None row below.
				switch (index)
				{
					case 0: 
						break;

					case 1: 
						jTFtemp = new JTextField(aA.getAccessibleActionDescription(0));
						jTFtemp.setEditable(false);
						jLtemp.setLabelFor(jTFtemp);
						this.add(jTFtemp);
						break;

					default: 
						for (int i = 0; i < index; i++)
							jCB.addItem(aA.getAccessibleActionDescription(i));
						jCB.setSelectedIndex(0);
						jLtemp.setLabelFor(jCB);
						this.add(jCB);
						break;
				}
			}
			// Adds None only when nothing was added above, so the label still gets exactly one
			// value component.
			if (aA == null || index == 0)
			{
				jTFtemp = new JTextField("None");
				jTFtemp.setEditable(false);
				jLtemp.setLabelFor(jTFtemp);
				this.add(jTFtemp);
			}
			aA = null;
			rows++;

			// Accessible Relationships
			jLtemp = new JLabel("Accessible Relation: ");
			// Reset so that a missing relation set still reaches the None row below.
			index = 0;
			this.add(jLtemp);
			jCB = new JComboBox();
			jCB.setEditable(false);
			AccessibleRelationSet aRS = null;
			if (cvi != null)
				aRS = cvi.getAccessibleRelationSet(item,0);
			else
				aRS = ac.getAccessibleRelationSet();
			if (aRS != null)
			{
				index = aRS.size();
				switch (index)
				{
					case 0: 
						break;

					case 1: 
						// With one relation, a single target gets a text field and several targets
						// go into a combo box, each entry prefixed with the same relation.
						Object[] objs = aRS.toArray()[0].getTarget();
						int j = objs.length;
						if (j == 1)
						{
							// The target text is the accessible name followed by the role, the
							// role alone when the name is null, or " Inaccessible object" when the
							// target is not Accessible.
							temp = new String(" Inaccessible object"); 
							if (objs[0] instanceof Accessible)
							{
								String aName = ((Accessible)objs[0]).getAccessibleContext().getAccessibleName();
								String aRole = ((Accessible)objs[0]).getAccessibleContext().getAccessibleRole().toString();
								if (aName == null)
									temp = aRole;
								else
									temp = aName+" "+aRole;
							}
							jTFtemp = new JTextField((aRS.toArray()[0]).toString()+" "+temp);
							jTFtemp.setEditable(false);
							jLtemp.setLabelFor(jTFtemp);
							this.add(jTFtemp);
						}
						else
						{
							for (int i = 0; i < j; i++)
							{
								temp = new String(" Inaccessible object"); 
								if (objs[i] instanceof Accessible)
								{
									String aName = ((Accessible)objs[i]).getAccessibleContext().getAccessibleName();
									String aRole = ((Accessible)objs[i]).getAccessibleContext().getAccessibleRole().toString();
									if (aName == null)
										temp = aRole;
									else
										temp = aName+" "+aRole;
								}
								jCB.addItem((aRS.toArray()[0]).toString()+" "+temp);
							}
							jCB.setSelectedIndex(0);
							jLtemp.setLabelFor(jCB);
							this.add(jCB);
						}
						break;

					default: 
						// With several relations, every target of every relation becomes one combo
						// entry; for example, two relations with two and one targets give three
						// entries.
						for (int i = 0; i < index; i++)
						{
							Object[] targets = aRS.toArray()[i].getTarget();
							int k = targets.length;
							for (int l = 0; l < k; l++)
							{
								temp = new String(" Inaccessible object"); 
								if (targets[l] instanceof Accessible)
								{
									String aName = ((Accessible)targets[l]).getAccessibleContext().getAccessibleName();
									String aRole = ((Accessible)targets[l]).getAccessibleContext().getAccessibleRole().toString();
									if (aName == null)
										temp = aRole;
									else
										temp = aName+" "+aRole;
								}
								jCB.addItem((aRS.toArray()[i]).toString()+" "+temp);
							}
						}
						jCB.setSelectedIndex(0);
						jLtemp.setLabelFor(jCB);
						this.add(jCB);
						break;
				}
			}
			if (index == 0)
			{
				jTFtemp = new JTextField("None");
				jTFtemp.setEditable(false);
				jLtemp.setLabelFor(jTFtemp);
				this.add(jTFtemp);
			}
			aRS = null;
			rows++;

			// Values - appended for scroll bars, sliders and progress bars
			if (aR == AccessibleRole.SCROLL_BAR || aR == AccessibleRole.SLIDER || aR == AccessibleRole.PROGRESS_BAR)
			{
				jLtemp = new JLabel("Accessible Value: ");
				this.add(jLtemp);
				if (ac.getAccessibleValue() != null)
					temp = "true";
				else
					temp = "false";
				jTFtemp = new JTextField(temp);
				jTFtemp.setEditable(false);
				jLtemp.setLabelFor(jTFtemp);
				this.add(jTFtemp);
				rows++;
			}
			// Text - appended for text fields
			if (aR == AccessibleRole.TEXT)
			{
				// Same true or false check for AccessibleText, done only for the TEXT role.
				jLtemp = new JLabel("Accessible Text: ");
				this.add(jLtemp);
				if (ac.getAccessibleText() != null)
					temp = "true";
				else
					temp = "false";
				jTFtemp = new JTextField(temp);
				jTFtemp.setEditable(false);
				jLtemp.setLabelFor(jTFtemp);
				this.add(jTFtemp);
				rows++;
			}
		}
		else 
		{
			// A non-Accessible component gets this single row in place of all the Accessible rows.
			jLtemp = new JLabel("Accessible Interface: ");
			this.add(jLtemp);
			jTFtemp = new JTextField("Not Implemented");
			jTFtemp.setEditable(false);
			jLtemp.setLabelFor(jTFtemp);
			this.add(jTFtemp);
			rows++;
		}

		// LabeledBy
		if (cmp instanceof JComponent)
		{
			// Swing's JLabel.setLabelFor stores the label in the target's labeledBy client
			// property. Only a JLabel's text is shown; anything else shows the string null.
			jLtemp = new JLabel("LabeledBy: ");
			this.add(jLtemp);
			Object o = ((JComponent)cmp).getClientProperty("labeledBy");
			String objName = "null";
			if (o instanceof JLabel)
			{
				objName = ((JLabel)o).getText(); 
			}
			jTFtemp = new JTextField(objName);
			jTFtemp.setEditable(false);
			jLtemp.setLabelFor(jTFtemp);
			this.add(jTFtemp);
			rows++;
		}

		// LabelFor - the associated AWT component
		if (cmp instanceof JLabel)
		{
			// For a label, shows the simple class name of the component it labels, or (none) when
			// it labels nothing.
			jLtemp = new JLabel("LabelFor: ");
			this.add(jLtemp);
			rows++;
			Component objLF = ((JLabel)cmp).getLabelFor();
			String objName = "(none)";
			if (objLF != null)
			{
				objName = objLF.getClass().getName();
				index = objName.lastIndexOf('.');
				if (index != -1)
				{
					objName = objName.substring(index+1);
				}
			}
			jTFtemp = new JTextField(objName);
			jTFtemp.setEditable(false);
			jLtemp.setLabelFor(jTFtemp);
			this.add(jTFtemp);
		}

		// Keyboard Navigation
		this.add(new JLabel("Keyboard Navigation: "));

		// This row is not counted in rows; the starting value of 2 already covers it.
		temp = checkKeyNav(cmp);

		JTextComponent navField = new JTextField(temp);
		navField.setEditable(false);
		this.add(navField);
	
		// KeyStrokes	
		if (keyS != null && keyS.length != 0)
		{
			// A single keystroke is shown as text; several go into a combo box as KeyStroke
			// objects, which are displayed through their toString.
			jLtemp = new JLabel("Registered KeyStrokes: ");
			this.add(jLtemp);
			switch (keyS.length)
			{
				case 1: 
					jTFtemp = new JTextField(keyS[0].toString());
					jTFtemp.setEditable(false);
					jLtemp.setLabelFor(jTFtemp);
					this.add(jTFtemp);
					break;

				default: 
					JComboBox jCB = new JComboBox();
					jCB.setEditable(false);
					for (int i = 0; i < keyS.length; i++)
						jCB.addItem(keyS[i]);
					jCB.setSelectedIndex(0);
					jLtemp.setLabelFor(jCB);
					this.add(jCB);
					break;
			}
			rows++;
		}

		// GridLayout with a nonzero row count ignores the column argument and works out the
		// columns from the number of added components, so rows must match the pairs added for the
		// form to keep two columns.
		this.setLayout(new GridLayout(rows,columns));

	    }

	/**
	 * Returns a text summary of keyboard access. Filler-like roles, Box and JPanel give "Not
	 * Applicable". Otherwise the summary names the tab order, a mnemonic, or menu bar handling,
	 * joined by newlines, and "None" when none of these apply.
	 */
	String checkKeyNav(Component cmp)
	{
		String kN = "";
		// An exception is made for proxies of components that have filler types
		if (cmp instanceof Box || aR == AccessibleRole.FILLER || aR == AccessibleRole.LABEL ||
			aR == AccessibleRole.FRAME || aR == AccessibleRole.PROGRESS_BAR || aR == AccessibleRole.LAYERED_PANE
			|| aR == AccessibleRole.ROOT_PANE || aR == AccessibleRole.GLASS_PANE || aR == AccessibleRole.SEPARATOR
			|| aR == AccessibleRole.VIEWPORT || cmp instanceof JPanel)
			kN = "Not Applicable";
		else
		{	
			// Focusable components and combo boxes are in the tab order; a child item (child not
			// -1) is reported as handled by its parent proxy instead.
			if (cmp.isFocusTraversable() || cmp instanceof JComboBox)
			{
				kN = "Tab Sequence ";
				if (child != -1)
				{
					kN = "Handled by Parent Proxy";
				} 
			}
			if (mnem != 0)
			{
				// A newline separator is added only when something came before it.
				if (!kN.equals(""))
					kN+="\n";
				kN+="Mnemonic Activation: ";
				// The mnemonic key code is shown as a character, so 70 gives ALT+F.
				kN+="ALT+"+(char)mnem;
			}
			else if (cmp instanceof JMenuItem)
			{
				// If this is a JMenuItem, no mnemonic, the Accessible Parent may be a menubar. 
				// Check it for mnemonic
				Accessible tempA = ((Accessible)cmp).getAccessibleContext().getAccessibleParent();
				JMenuBar jMB = null;	
				// Climbs the accessible parents until a JMenuBar is found or the chain ends with
				// null.
				while (tempA != null)
				{
					if (tempA instanceof JMenuBar)
					{
						jMB = (JMenuBar)tempA;
						break;
					}
					tempA = tempA.getAccessibleContext().getAccessibleParent();
				}
				if (jMB != null)
				{
					// Only the menu bar's first menu is checked; if it has a mnemonic, the item is
					// reported as handled by the menu bar.
					AbstractButton jB = (AbstractButton)jMB.getMenu(0);
					if (jB != null && jB.getMnemonic() != 0)
					{
						if (!kN.equals(""))
							kN+="\n";
						kN+="Handled by MenuBar ";
					}
				}		
			}
		}

		if (kN.equals(""))
			kN = "None";
		return kN;
	}

	/**
	 * Returns false only for a JComponent that is a combo box, list, tree or JTextField and has no
	 * labeledBy property, unless it is a text field with an accessible name. A null role, or any
	 * other role that is not a JTextField, returns true.
	 */
	boolean checkLabel(Component cmp)
	{
		if (aR == null)
			return true;
		if (aR != AccessibleRole.COMBO_BOX &&
			aR != AccessibleRole.LIST &&
			aR != AccessibleRole.TREE &&
			!(cmp instanceof JTextField))
			return true;
		if (cmp instanceof JComponent)
		{
			Object o = ((JComponent)cmp).getClientProperty("labeledBy");
			if (o == null)
			{
				// If its a text field, check if the accessible name is set
				if (cmp instanceof JTextField && ((AccessibleContext)((Accessible)cmp).getAccessibleContext()).getAccessibleName() != null)
					return true;
				return false;
			}
			else 
				return true;
		}
		return true;
	}
}
