/*
 * Presents a single Swing or AWT component as a view with at most one item, whose text comes from
 * getProxyText in the base class. Role, relation set, icons and description are read from the
 * component's AccessibleContext when it implements Accessible, and the tool tip comes from
 * JComponent. Every other query answers with null, false, 0 or -1. No method here reads its item
 * or column arguments, so any index gets the same answer.
 */
package com.ibm.sns.svk;

import java.awt.Component;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleAction;
import javax.accessibility.AccessibleHyperlink;
import javax.accessibility.AccessibleIcon;
import javax.accessibility.AccessibleRelationSet;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleTable;
import javax.accessibility.AccessibleValue;
import javax.swing.JComponent;

public class JFCCVI extends ComponentViewInfo
{
    public JFCCVI( Component comm, CVIManager manager)
    {
        super( comm, manager);
    }

    /**
     * Ignores the index, so any item number, even one out of range, yields the proxy text; this
     * fits getItemCount reporting at most one item.
     */
    Object getItem( int item)
    {
        return(getProxyText());
    }

    /**
     * One item exists only when the proxy text is non-null: a component with proxy text reports 1
     * and getItem(0) returns that text, while one without it reports 0.
     */
    int getItemCount()
    {
        if ( getProxyText() != null)
        {
            return( 1);
        }
        return( 0);
    }

    Selector getFocusedSelector()
    {
        return( null);
    }

    Selectors getSelectors()
    {
        return( null);
    }

    AECaret getCaret()
    {
        return( null);
    }

    void deInstall()
    {
    }

    AccessibleValue getAccessibleValue(int item, int column)
    {
        return(null);
    }

    /**
     * Falls back by type: an Accessible component reports its own context's role, a JComponent
     * that is not Accessible gets SWING_COMPONENT, and any other component gets AWT_COMPONENT.
     */
    AccessibleRole getAccessibleRole(int item, int column)
    {
        if ( thisComponent instanceof Accessible)
		    return( ((Accessible)thisComponent).getAccessibleContext().getAccessibleRole());
		else if ( thisComponent instanceof JComponent)
		    return( AccessibleRole.SWING_COMPONENT);
		else
			return( AccessibleRole.AWT_COMPONENT);
    }

    /**
     * Only Accessible components have a context to read; others yield null rather than an empty
     * set.
     */
    AccessibleRelationSet getAccessibleRelationSet(int item, int column)
    {
        if ( thisComponent instanceof Accessible)
            return( ((Accessible)thisComponent).getAccessibleContext().getAccessibleRelationSet());
        else
            return( null);
    }

    AccessibleIcon[] getAccessibleIcon(int item, int column)
    {
        if ( thisComponent instanceof Accessible)
            return( ((Accessible)thisComponent).getAccessibleContext().getAccessibleIcon());
        else
            return( null);
    }

    String getAccessibleDescription(int item, int column)
    {
        if ( thisComponent instanceof Accessible)
            return( ((Accessible)thisComponent).getAccessibleContext().getAccessibleDescription());
        else
            return( null);
    }

    /**
     * The result stays null unless the component is a JComponent, and even then its tip text may
     * itself be null.
     */
    String getToolTip(int item, int column)
    {
        String ToolTip = null;
        if ( thisComponent instanceof JComponent)
        {
            ToolTip = ((JComponent)thisComponent).getToolTipText();
        }
        return ( ToolTip);
    }

    String getIconDescription(int item, int column)
    {
        return(null);
    }

    String getAccessibleName(int item, int column)
    {
        return( null);
    }

    int getMnemonic(int item, int column)
    {
        return( 0);
    }

    /**
     * Delegates with lookUpLabels set to true; the three-argument form returns null here whatever
     * the flag.
     */
    String getLabeledBy(int item, int column)
    {
        return( getLabeledBy( item, column, true));
    }

    String getLabeledBy(int item, int column, boolean lookUpLabels)
    {
        return( null);
    }

    Component getLabelComponent(int item, int column, boolean lookUpLabels)
    {
        return( null);
    }

    AccessibleAction getAccessibleAction(int item, int column)
    {
        return( null);
    }

    boolean isHyperlink(int item, int column)
    {
        return( false);
    }

    AccessibleHyperlink getAccessibleHyperlink(int item, int column)
    {
         return( null);
    }

    AccessibleHyperlink[] getAccessibleHyperlinks()
    {
        return( null);
    }

    AccessibleTable getAccessibleTable( int item, int column)
    {
        return( null);
    }

    AETable getAETable( int item, int column)
    {
        return( null);
    }

    /**
     * These table row and column queries answer -1 and the header queries null, consistent with
     * getAccessibleTable and getAETable returning null for this component.
     */
    int getAccessibleTableRows( int item)
    {
        return( -1);
    }

    int getAccessibleTableRow( int item)
    {
        return( -1);
    }

    String getAccessibleTableRowHeader( int item)
    {
        return( null);
    }

    int getAccessibleTableColumns( int item)
    {
        return( -1);
    }

    int getAccessibleTableColumn( int item)
    {
        return( -1);
    }

    String getAccessibleTableColumnHeader( int item)
    {
        return( null);
    }

    String getAccessibleTableCaption()
    {
        return( null);
    }

    protected String getAccessibleTableSummary()
    {
         return( null);
    }

    protected String getAccessibleTableColumnDescription( int item)
    {
        return( null);
    }

    protected String getAccessibleTableRowDescription( int item)
    {
        return( null);
    }

}
