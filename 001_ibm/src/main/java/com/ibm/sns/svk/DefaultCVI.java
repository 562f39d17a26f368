/*
 * Component view info that answers every item, selection, caret and accessibility query with an
 * empty result. Objects and strings come back null, the item count and mnemonic 0, the hyperlink
 * test false, and table row and column queries -1. Only the constructor does any work, passing the
 * target component and manager to ComponentViewInfo. No method here reads either of them or keeps
 * state of its own, so each call gives the same answer whatever its arguments.
 */
package com.ibm.sns.svk;

import java.awt.Component;

import javax.accessibility.AccessibleAction;
import javax.accessibility.AccessibleHyperlink;
import javax.accessibility.AccessibleIcon;
import javax.accessibility.AccessibleRelationSet;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleTable;
import javax.accessibility.AccessibleValue;

public class DefaultCVI extends ComponentViewInfo
{
   /**
    * Keeps nothing itself; the target and manager go straight to the superclass constructor.
    */
   public DefaultCVI( Component target, CVIManager manager )
   {
      super( target, manager );
   }

   Object getItem( int id )
   {
      return null;
   }

   /**
    * With a count of zero, a loop from 0 to getItemCount makes no passes, and getItem returns null
    * for any id anyway.
    */
   int getItemCount()
   {
      return 0;
   }

   Selectors getSelectors()
   {
      return null;
   }

   Selector getFocusedSelector()
   {
      return null;
   }

   AECaret getCaret()
  {
     return null;
  }

   /**
    * Empty body: this class holds no state of its own, so there is nothing to undo here.
    */
   void deInstall()
   {
   }

   AccessibleValue getAccessibleValue( int selectionId, int storeId )
   {
      return null;
   }

   /* (non-Javadoc)
    * @see javax.accessibility.AccessibleContext#getAccessibleRole()
    */
   AccessibleRole getAccessibleRole( int selectionId, int storeId )
   {
      return null;
   }

   /* (non-Javadoc)
    * @see javax.accessibility.AccessibleContext#getAccessibleRelationSet()
    */
   AccessibleRelationSet getAccessibleRelationSet( int selectionId, int storeId )
   {
      return null;
   }

   /* (non-Javadoc)
    * @see javax.accessibility.AccessibleContext#getAccessibleIcon()
    */
   AccessibleIcon[] getAccessibleIcon( int selectionId, int storeId )
   {
      return null;
   }

   AccessibleTable getAccessibleTable( int selectionId, int storeId )
   {
      return null;
   }

   AETable getAETable( int selectionId, int storeId )
   {
      return null;
   }

   /* (non-Javadoc)
    * @see javax.accessibility.AccessibleContext#getAccessibleDescription()
    */
   String getAccessibleDescription( int selectionId, int storeId )
   {
      return null;
   }

   String getToolTip( int selectionId, int storeId )
   {
      return null;
   }

   /* (non-Javadoc)
    * @see javax.accessibility.AccessibleIcon#getAccessibleIconDescription()
    */
   String getIconDescription( int selectionId, int storeId )
   {
      return null;
   }

   /* (non-Javadoc)
    * @see javax.accessibility.AccessibleContext#getAccessibleName()
    */
   String getAccessibleName( int selectionId, int storeId )
   {
      return null;
   }

   int getMnemonic( int selectionId, int storeId )
   {
      return 0;
   }

   /**
    * Passes issueError as true to the three-argument form, which ignores it and returns null, so
    * both forms give null.
    */
   String getLabeledBy( int selectionId, int storeId )
   {
      return getLabeledBy( selectionId, storeId, true );
   }

   String getLabeledBy( int selectedId, int storeId, boolean issueError )
   {
      return null;
   }

   Component getLabelComponent( int selectedId, int storeId, boolean issueError )
   {
      return null;
   }

   AccessibleAction getAccessibleAction( int selectedId, int storeId )
   {
      return null;
   }

   boolean isHyperlink( int selectedId, int storeId )
   {
      return false;
   }

   AccessibleHyperlink[] getAccessibleHyperlinks()
   {
      return null;
   }

   AccessibleHyperlink getAccessibleHyperlink( int selectedId, int storeId )
   {
      return null;
   }

   /**
    * Table counts and positions return -1 rather than 0, so a caller can tell "no table" apart
    * from an empty table or from the first row or column. The header, caption, summary and
    * description queries return null instead.
    */
   int getAccessibleTableRows( int selectedId )
   {
      return -1;
   }

   int getAccessibleTableRow( int selectedId )
   {
      return -1;
   }

   String getAccessibleTableRowHeader( int selectedId )
   {
      return null;
   }

   int getAccessibleTableColumns( int selectedId )
   {
      return -1;
   }

   int getAccessibleTableColumn( int selectedId )
   {
      return -1;
   }

   String getAccessibleTableColumnHeader( int selectedId )
   {
      return null;
   }

   String getAccessibleTableCaption()
   {
      return null;
   }

   protected String getAccessibleTableSummary()
   {
      return null;
   }

   protected String getAccessibleTableColumnDescription( int r )
   {
      return null;
   }

   protected String getAccessibleTableRowDescription( int r )
   {
      return null;
   }

}
