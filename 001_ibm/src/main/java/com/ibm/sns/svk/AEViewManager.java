/*
 * Keeps the current AEView for the top-level window with focus and notifies view listeners when it
 * is rebuilt. setView first looks for a focused or selected accessible under the given component,
 * then under the system focus component, and goes on only when some target is found. redoView then
 * builds the new view from the focused top-level window, passing currentView so wrappers can be
 * reused. getTopComponent climbs accessible parents to the nearest frame, dialog, internal frame
 * or menu bar.
 */
package com.ibm.sns.svk;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;

public
class AEViewManager
{
   protected AEView currentView = null;

   protected AEViewListener aeVM = null;

   /**
    * Depth-first search for the deepest visible node that is focusable and focused, or selectable
    * and selected; children are checked before the node, so a focused button wins over its
    * selected panel. An invisible node ends the search for its subtree. A child equal to root is
    * skipped so the search does not recurse into itself. A NullPointerException while scanning
    * children stops the scan, and root itself is checked next.
    */
   Accessible getAccChildWithFocus( Accessible root )
   {
      Accessible accActive = null;
      if( root != null )
      {
         AccessibleContext t = root.getAccessibleContext();
         if( t != null )
         {
            AccessibleStateSet states = t.getAccessibleStateSet();

            if( !states.contains(AccessibleState.VISIBLE) )
               return accActive;

            t.getAccessibleRole();

            int count = t.getAccessibleChildrenCount();
            try
            {
               if (count > 0)
               {
                  for ( int index = 0; index < count; index++)
                  {
                     Accessible child = t.getAccessibleChild(index);

                     if (child != root)
                     {
                        accActive = getAccChildWithFocus( child );
                        if( accActive != null )
                           break;
                     }
                  }
               }
            }
            catch( NullPointerException ele )
            {
               ;
            }

            if( accActive == null )
            {
               if( (states.contains( AccessibleState.FOCUSABLE )) &&
                   (states.contains( AccessibleState.FOCUSED )) )
                  accActive = root;
               else if( (states.contains( AccessibleState.SELECTABLE )) &&
                        (states.contains( AccessibleState.SELECTED )) )
                  accActive = root;
            }
         }
      }
      return accActive;
   }

   /**
    * The form without a type; the type is only reported with the view event.
    */
   public void setView( Component inComp )
   {
      setView( inComp, 0 );
   }

   public void setView( Component inComp, int type )
   {
      Accessible sourceAc = null;
      Accessible focusAc = null;

      Component targetComp = null;


      if( inComp instanceof Accessible )
         sourceAc = (Accessible)inComp;
         // This runs whatever inComp is; for a non-Accessible component sourceAc is null and the
         // search returns null, so the system focus component is tried.
         focusAc = getAccChildWithFocus( sourceAc );

      if( focusAc == null )
      {
         targetComp = SystemEvents.getComponentWithFocus();
         if( targetComp instanceof Accessible )
            focusAc = getAccChildWithFocus( (Accessible)targetComp );
      }
      // A found accessible is used only if it is a Component; otherwise the focus component, or
      // failing that inComp, is the target.
      if( (focusAc != null) &&
          (focusAc instanceof Component) )
         targetComp = (Component)focusAc;
      else if( targetComp == null )
         targetComp = inComp;

      if( targetComp == null )
      {
         Window win = SystemEvents.getTopLevelWindowWithFocus();
         if( win != null )
            ((Window)win).getFocusOwner();
      }
      // targetComp only decides whether a rebuild happens; redoView builds from the focused
      // top-level window.
      if( targetComp != null )
         redoView( targetComp, type );
   }

   private synchronized void redoView( Component targetComp, int type )
   {
      //build new View
      Window win = SystemEvents.getTopLevelWindowWithFocus();
      // Building against currentView lets the new view reuse wrappers; when count and hash sum
      // match, the new view is empty and currentView is kept. The event is fired in either case.
      AEView newView =
                   (AEView)new AEView( (Component)win, currentView );

      //keep the current view if the new one is empty
      if( newView.getSizeOfVector() == 0L )
         newView = currentView;

      if ( currentView != newView )
         currentView = newView;

      if( aeVM != null )
      {
         aeVM.viewChanged( new AEViewEvent( this, type ) );
      }
   }
   public AEView getView()
   {
      return currentView;
   }

   /**
    * Example: for a component inside an internal frame the walk returns that frame; if no ancestor
    * qualifies it returns the highest ancestor, and a component with no parent is returned as is.
    */
   public synchronized Component getTopComponent( Component inComp )
   {
      Component parent = getAccessibleParent( inComp );

      Component bestMatchComp = null;

      if( parent == null )
         return inComp;
      if( isTopComponent( parent ) )
         return parent;

      do
      {
         // try to get top level component
         Component newParent = getAccessibleParent( parent );

         if( newParent != null )
            parent = newParent;
         else // no parent
         {
            // save off the parent
            bestMatchComp = parent;
            parent = null;
         }

         if( isTopComponent( parent ) )
            return parent;

      } while( parent != null );

      return bestMatchComp;
   }
   protected boolean isTopComponent( Component inComp )
   {
      if( inComp instanceof Accessible )
      {
         AccessibleContext t = ((Accessible)inComp).getAccessibleContext();
         AccessibleRole ar = t.getAccessibleRole();

         if( (ar == AccessibleRole.MENU_BAR) ||
             (ar == AccessibleRole.DIALOG) ||
             (ar == AccessibleRole.FRAME) ||
             (ar == AccessibleRole.INTERNAL_FRAME))
            return true;
      }
      else if( (inComp instanceof Frame) ||
                (inComp instanceof Dialog) )
         return true;

      return false;
   }

   /**
    * Skips accessible parents that are not Components and keeps climbing their accessible chain; a
    * null first accessible parent falls back to the AWT parent, but a chain that ends in null
    * returns null.
    */
   Component getAccessibleParent( Component inComp )
   {
      if( inComp == null )
         return inComp;

      if( inComp instanceof Accessible )
      {
         Accessible parentA = null;

         AccessibleContext t = ((Accessible)inComp).getAccessibleContext();
         parentA = t.getAccessibleParent();

         if( (parentA == null) &&
             (inComp instanceof Component) )
         {
            return inComp.getParent();
         }

         while( (parentA != null) &&
                (!(parentA instanceof Component)) )
         {
            t = parentA.getAccessibleContext();
            parentA = t.getAccessibleParent();
         }
         return (Component)parentA;
      }
      return inComp.getParent();
   }

   protected void addViewListener( ItemColManager listener )
   {
       // The multicaster combines listeners into aeVM, the single target that redoView notifies.
       aeVM = AEViewEventMulticaster.add( aeVM, listener );
   }

   protected void removeViewListener( ItemColManager listener )
   {
       aeVM = AEViewEventMulticaster.remove( aeVM, listener );
   }
}
