/*
 * Builds a flat snapshot of the showing component tree under one root and wraps each component in
 * a ComponentViewInfo chosen by its accessible role. The constructor collects components with
 * recurse, then compares their count and hash-code sum with the previous view; when both match it
 * builds nothing and the view stays empty. Otherwise it reuses the previous view's wrappers for
 * components still present, creates new ones for the rest, deinstalls wrappers whose components
 * are gone and empties the old view. Each wrapper gets this view as its CVIManager, and the view
 * passes wrapper events on to its one listener.
 */
package com.ibm.sns.svk;

import java.awt.Component;
import java.awt.Container;
import java.util.Enumeration;
import java.util.Vector;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleHypertext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleTable;
import javax.accessibility.AccessibleText;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JScrollBar;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;

class AEView implements CVIManager
{
   /**
    * Wrappers in ComponentInfo order, leaving out components for which createCVI returned null;
    * emptied by deInstall and set to null by close.
    */
   Vector           AEViewInfo    = new Vector();
   /**
    * Components in visit order, with each table header just before its table; every entry counts
    * toward the checksum even when it gets no wrapper.
    */
   Vector ComponentInfo = new Vector();
   /**
    * Fixed at construction; it stays 0 when the component set matched the old view, and
    * AEViewManager then keeps the old view.
    */
   long sizeOfCVIs = 0L;

   /**
    * Raised once and lowered once for each container with children, so it returns to its starting
    * value after that container is walked.
    */
   public int depth = 0;
   protected Component lastParent = null;
   CVIManager cviMgr = null;
   /**
    * Sum of component hash codes, read by the next view through getViewId; the sum ignores order,
    * so hashes 10, 20 and 5 give 35 in any order.
    */
   long hashCodeChecksum = 0L;
   long newHashSum = 0L;

   /**
    * Layered pane of the first JFrame met with more than one child; its children are walked in
    * reverse index order.
    */
   JLayeredPane layerPane = null;

   public AEView( Component comp, AEView oldView )
   {
      newHashSum = 0L;
      // ComponentInfo is filled before any comparison, so the size check and sum below see the
      // whole current tree.
      recurse( comp, 0 );
      boolean newCVIs = false;

      if( oldView == null )
         newCVIs = true;
      else
      {
         // A different component count is enough to rebuild, without summing hashes.
         if( ComponentInfo.size() != oldView.ComponentInfo.size() )
            newCVIs = true;
         else
         {
            Enumeration compElems = ComponentInfo.elements();
            while( compElems.hasMoreElements() )
            {
               Component c = (Component)compElems.nextElement();
               newHashSum += c.hashCode();
            }
            // Equal sums mean unchanged: no wrappers are built, sizeOfCVIs and hashCodeChecksum
            // stay 0, and oldView is left installed.
            if( newHashSum != oldView.getViewId() )
               newCVIs = true;
         }
      }
      if( newCVIs )
      {
         if( oldView != null )
         {
            // staleComponentInfo and validCompInfo are parallel: the wrapper at index k belongs to
            // the component at index k, so indexOf on one finds the wrapper in the other.
            Vector staleCVIs = new Vector();
            Vector staleComponentInfo = new Vector();
            Vector validCompInfo = new Vector();

            Enumeration oldCVIs = oldView.getComponentViewElements();

            while( oldCVIs.hasMoreElements() )
            {
               ComponentViewInfo cvi = (ComponentViewInfo)oldCVIs.nextElement();

               Component oldComp = cvi.getComponent();

               // Old wrappers whose component was not collected this time go to staleCVIs for
               // deInstall; the rest are kept for reuse.
               if(!ComponentInfo.contains( oldComp ) )
                  staleCVIs.addElement( cvi );
               else
               {
                  staleComponentInfo.addElement( cvi );
                  validCompInfo.addElement( oldComp );
               }
            }
            Component[] compArray = new Component[ComponentInfo.size()];
            ComponentInfo.copyInto(compArray);
            int vsize = validCompInfo.size();

            // Reset first: when the sizes matched, newHashSum already holds the sum, and adding
            // again would double it.
            newHashSum = 0L;
            for( int y = 0; y < compArray.length; y++ )
            {
               newHashSum += compArray[y].hashCode();

               if(vsize > 0 && validCompInfo.contains( compArray[y] ) )
               {
                  int indx = validCompInfo.indexOf(compArray[y]);
                  ComponentViewInfo reuseCvi =
                                      (ComponentViewInfo)staleComponentInfo.elementAt(indx);

                  // The kept wrapper is handed this view through resetView and added in the new
                  // component order.
                  reuseCvi.resetView( this );
                  AEViewInfo.addElement(reuseCvi);
               }
               else
               {
                  ComponentViewInfo newCvi = createCVI( compArray[y], this, 0 );
                  if( newCvi != null )
                     AEViewInfo.addElement( newCvi );
               }
            }
            validCompInfo.removeAllElements();
            staleComponentInfo.removeAllElements();

            if( staleCVIs.size() > 0 )
            {
               // Only wrappers whose components are gone are deInstalled here.
               Enumeration staleElems = staleCVIs.elements();
               while( staleElems.hasMoreElements() )
               {
                  ((ComponentViewInfo)staleElems.nextElement()).deInstall();
               }
               staleCVIs.removeAllElements();
            }
            // oldView.deInstall only empties the old vector and drops its listener without
            // deinstalling wrappers, so the reused ones stay in place.
            oldView.deInstall();
         }
         else
         {
           // With no previous view, every collected component gets a fresh wrapper.
           newHashSum = 0L;

            Component[] compArray = new Component[ComponentInfo.size()];
            ComponentInfo.copyInto(compArray);

            for( int u = 0; u < compArray.length; u++ )
            {
               newHashSum += compArray[u].hashCode();

               ComponentViewInfo cvi = createCVI( compArray[u], this, 0 );
               if( cvi != null )
                  AEViewInfo.addElement( cvi );
            }
         }

         sizeOfCVIs = AEViewInfo.size();

         // A zero sum falls back to summing the components of the built wrappers; with no
         // components both sums are 0.
         if( newHashSum != 0L )
            hashCodeChecksum = newHashSum;
         else
         {
            Enumeration cviElems = AEViewInfo.elements();
            while( cviElems.hasMoreElements() )
            {
               ComponentViewInfo cvi = (ComponentViewInfo)cviElems.nextElement();
               hashCodeChecksum += cvi.getComponent().hashCode();
            }
         }
      }
   }

   long getViewId()
   {
      return hashCodeChecksum;
   }
   long getSizeOfVector()
   {
      return sizeOfCVIs;
   }

   /**
    * Depth-first walk that appends a parent, then its children, to ComponentInfo. A hidden
    * component and its whole subtree are skipped unless it is a JScrollBar or JMenuItem; a JMenu
    * is a JMenuItem, so a closed menu and its items are still walked. A container whose single
    * child has the TOOL_TIP role is skipped too.
    */
   void recurse( Component cin, int num )
   {
      if( cin == null )
         return;

      if( cin.isShowing() == false && !(cin instanceof JScrollBar) && !(cin instanceof JMenuItem) )
      {
         return;
      }
      else if( cin instanceof Container )
      {
         try
         {
            // Any exception here, such as a child with no accessible context, is swallowed and the
            // component is kept.
            int len = ((Container)cin).getComponentCount();
            if( len == 1 )
            {
               Component ttc =
                        ( (Container)cin).getComponent(0);

               if( ttc.getAccessibleContext().getAccessibleRole() ==
                         AccessibleRole.TOOL_TIP )
                  return;
            }
         }
         catch (Exception ne)
         {
            ;
         }
      }

      int len = 0;
      // A header is added only through its JTable, just ahead of it, so a header reached as a
      // child is not added a second time.
      if( cin instanceof JTableHeader )
         return;
      else if( cin instanceof JTable )
      {
         JTableHeader Header = ((JTable)cin).getTableHeader();
         if( Header != null )
            ComponentInfo.addElement( Header );
      }

      ComponentInfo.addElement( cin );

      if( cin instanceof Container )
      {
         // For a JMenu, its menu components are walked instead of its own children.
         if( cin instanceof JMenu )
            len = ((JMenu)cin).getMenuComponentCount();
         else
            len = ((Container)cin).getComponentCount();

         if( len > 1 )
         {
            if( layerPane == null && (cin instanceof JFrame ) )
               layerPane = ((JFrame)cin).getLayeredPane();
         }

         // The frame's layered pane and combo boxes are walked from the last child to the first;
         // other containers in index order.
         if( cin == layerPane || cin instanceof JComboBox )
         {
            for( int i = len-1; i > -1; i-- )
            {
               if( len>0 )
               {
                  lastParent = cin;
               }

               if( i == 0 )
                  depth++;

               final int num1 = i;
               Component ci = null;

               if( cin instanceof JMenu )
                  ci = ((JMenu)cin).getMenuComponent(num1);
               else
                  ci = ((Container)cin).getComponent(num1);

               recurse( ci, num1 );

               if( i == len-1 )
                  depth--;
            }
         }
         else
         {
            for( int i2 = 0; i2 < len; i2++ )
            {
               if( len>0)
               {
                  lastParent = cin;
               }

               if( i2 == 0 )
                  depth++;

               final int num2 = i2;
               Component ci = null;

               if( cin instanceof JMenu )
                  ci = ((JMenu)cin).getMenuComponent(num2);
               else
                  ci = ((Container)cin).getComponent(num2);

               recurse( ci, num2 );
               if( i2 == len-1 )
                  depth--;
            }
         }
      }
   }

   /**
    * Empties the wrapper list without calling deInstall on the wrappers, because the next view may
    * have taken them over, and drops the listener.
    */
   public synchronized void deInstall()
   {
      AEViewInfo.removeAllElements();
      cviMgr = null;
   }
   /**
    * Unlike deInstall, this deInstalls each wrapper; AEViewInfo is then null, so a later
    * getComponentViewElements or removeComponent throws NullPointerException.
    */
   public synchronized void close()
   {
      Enumeration cm = AEViewInfo.elements();
      while( cm.hasMoreElements() )
      {
         ComponentViewInfo cvi =(ComponentViewInfo)cm.nextElement();
         cvi.deInstall();
      }
      AEViewInfo.removeAllElements();
      AEViewInfo = null;
      cviMgr = null;
   }

   public Enumeration getComponentViewElements()
   {
      return AEViewInfo.elements();
   }
   public synchronized void removeComponent(ComponentViewInfo cvi)
   {
      AEViewInfo.removeElement( cvi );
   }
   /**
    * Only one listener is held: an add while one is set is ignored, and remove clears it only for
    * the same instance.
    */
   public void addCVIListener( CVIManager cviListener )
   {
      if( cviMgr == null )
         cviMgr = cviListener;
   }
   public void removeCVIListener( CVIManager cviListener )
   {
      if( cviMgr == cviListener )
         cviMgr = null;
   }
   /**
    * Wrappers built by createCVI with this view as manager report here; each event goes to the
    * listener if one is set and is dropped otherwise.
    */
   public synchronized void selectionChanged( ComponentViewInfo cvi )
   {
      Selectors sc = cvi.getSelectors();
      if(sc != null)
         sc.getLastSelector();
      if( cviMgr != null )
         cviMgr.selectionChanged( cvi );
   }
   public void caretChanged( ComponentViewInfo cvi )
   {
      if( cviMgr != null )
         cviMgr.caretChanged( cvi );
   }
   public void dataModelChanged( ComponentViewInfo cvi )
   {
      if( cviMgr != null )
         cviMgr.dataModelChanged( cvi );
   }
   public void viewChangeRequested( ComponentViewInfo cvi )
   {
      if( cviMgr != null )
         cviMgr.viewChangeRequested( cvi );
   }
   public void viewChangeForced( ComponentViewInfo cvi )
   {
      if( cviMgr != null )
         cviMgr.viewChangeForced( cvi );
   }
   public void valueChanged( ComponentViewInfo cvi )
   {
      if( cviMgr != null )
         cviMgr.valueChanged( cvi );
   }
   public void descriptionChanged( ComponentViewInfo cvi )
   {
      if( cviMgr != null )
         cviMgr.descriptionChanged( cvi );
   }
   public void stateChanged( ComponentViewInfo cvi )
   {
      if( cviMgr != null )
         cviMgr.stateChanged( cvi );
   }
   public void nameChanged( ComponentViewInfo cvi )
   {
      if( cviMgr != null )
         cviMgr.nameChanged( cvi );
   }

   /**
    * Returns null, meaning no wrapper, when the context or role is null, for a root pane, filler,
    * separator, layered pane, viewport or scroll pane with no accessible name, and for text whose
    * accessible parent is a combo box. Example: an unnamed JScrollPane gets null, but its hash
    * still counts in the checksum. A non-Accessible component gets JFCCVI if it is a JComponent
    * and AWTTranslateCVI otherwise.
    */
   public ComponentViewInfo createCVI( Component comp, CVIManager mgr, int tds )
   {
      AccessibleContext t = null;
      AccessibleRole role = null;
      ComponentViewInfo cvi = null;
      Accessible ac = null;

      if( comp instanceof Accessible )
      {
         ac = (Accessible)comp;
         t = ac.getAccessibleContext();
         if(t == null)
            return cvi;

         role = t.getAccessibleRole();
         if( (( role == AccessibleRole.ROOT_PANE ) ||
            ( role == AccessibleRole.FILLER) ||
            ( role == AccessibleRole.SEPARATOR ) ||
            ( role == AccessibleRole.LAYERED_PANE ) ||
            ( role == AccessibleRole.VIEWPORT ) ||
            ( role == AccessibleRole.SCROLL_PANE ) ) &&
             ( t.getAccessibleName() == null ) )
            return cvi;

         if( role == AccessibleRole.PASSWORD_TEXT )
            cvi = new AccessiblePasswordTextCVI( comp, mgr );
         else if( role == AccessibleRole.TEXT )
         {
            // Text whose parent is a combo box gets no wrapper of its own; the combo box itself
            // gets AccessibleComboBoxCVI.
            Accessible comboA = t.getAccessibleParent();
            if( comboA != null )
            {
               AccessibleRole role2 = comboA.getAccessibleContext().
                                            getAccessibleRole();
               if( role2 == AccessibleRole.COMBO_BOX )
                  return cvi;
            }

            AccessibleText at = t.getAccessibleText();
            if( at != null )
            {
               // Hypertext in a JEditorPane gets the HTML editor wrapper; other hypertext gets the
               // generic hypertext wrapper.
               if( at instanceof AccessibleHypertext )
               {
                  if( comp instanceof JEditorPane )
                  {
                     cvi = new JFCHtmlEditorCVI( comp, mgr );
                  }
                  else
                     cvi = new AccessibleHypertextCVI( comp, mgr );
               }
               else
                  cvi = new AccessibleTextCVI( comp, mgr );
            }
            else
            { // text role without an AccessibleText
               cvi = new AccessibleCVI( comp, mgr );
            }
         }
         else if( role == AccessibleRole.COMBO_BOX )
            cvi = new AccessibleComboBoxCVI( comp, mgr );
         else if( role == AccessibleRole.TREE )
            cvi = new AccessibleTreeCVI( comp, mgr );
         else if( role == AccessibleRole.TABLE )
         {
            // A table role without an AccessibleTable falls back to the plain accessible wrapper.
            AccessibleTable table = t.getAccessibleTable();
            if( table != null )
               cvi = new AccessibleTableCVI( comp, mgr );
            else
               cvi = new AccessibleCVI( comp, mgr );
         }
         else if( role == AccessibleRole.LIST )
            cvi = new AccessibleListCVI( comp, mgr );
         else if( role != null )
            cvi = new AccessibleCVI( comp, mgr );
      }
      else if( comp instanceof javax.swing.JComponent )
      {
         cvi = new JFCCVI( comp, mgr );
      }
      else
      {
         cvi = new AWTTranslateCVI( comp, mgr );
      }
      return cvi;
   }

   /**
    * Entries are passed on only when a listener is set.
    */
   public void addEntry( ItemColEntry cvi )
   {
      if( cviMgr != null )
         cviMgr.addEntry( cvi );
   }
}
