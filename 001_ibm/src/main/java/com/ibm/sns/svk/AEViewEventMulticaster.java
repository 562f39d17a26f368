/*
 * Builds an immutable binary tree of listeners: add joins two listeners under a new node,
 * viewChanged passes each event to the left branch and then the right, and remove rebuilds only
 * the branches that held the removed listener.
 */
package com.ibm.sns.svk;

/**
 * Chains view listeners in the manner of java.awt.AWTEventMulticaster, so the AEViewManager
 * holds a single listener field.
 */
public
class AEViewEventMulticaster implements AEViewListener
{
   protected final AEViewListener a, b;

   protected AEViewEventMulticaster(AEViewListener a, AEViewListener b)
   {
      this.a = a;
      this.b = b;
   }

   public void viewChanged(AEViewEvent e)
   {
      a.viewChanged(e);
      b.viewChanged(e);
   }

   protected AEViewListener remove(AEViewListener oldl)
   {
      // A direct child is dropped by returning its sibling; only one occurrence goes, so a
      // listener added twice still hears each event once.
      if (oldl == a)  return b;
      if (oldl == b)  return a;
      AEViewListener a2 = remove(a, oldl);
      AEViewListener b2 = remove(b, oldl);
      if (a2 == a && b2 == b)
         return this;
      return add(a2, b2);
   }

   public static AEViewListener add(AEViewListener a, AEViewListener b)
   {
      if (a == null)  return b;
      if (b == null)  return a;
      return new AEViewEventMulticaster(a, b);
   }

   public static AEViewListener remove(AEViewListener l, AEViewListener oldl)
   {
      if (l == oldl || l == null)
         return null;
      if (l instanceof AEViewEventMulticaster)
         return ((AEViewEventMulticaster)l).remove(oldl);
      return l;
   }
}
