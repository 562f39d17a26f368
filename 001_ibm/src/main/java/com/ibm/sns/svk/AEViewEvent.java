/*
 * Event carrying a source and an integer view-change type, which AEViewManager fires after each
 * view rebuild.
 */
package com.ibm.sns.svk;

import java.util.EventObject;

public
class AEViewEvent extends java.util.EventObject
{

   // Constructors
   public AEViewEvent (Object source) {
      super (source);
   }
   public AEViewEvent (Object s, int type)
   {
      super (s);
      this.type = type;
   }

    /**
     * Any type other than 12, 13 or 14 prints as VIEW_CONTENTS_CHANGED; setView's default type 0
     * prints that way while getType still returns 0.
     */
    public String paramString()
    {
        String typeStr = "View Change(";
        switch(type) {
          case VIEW_CHANGED:
            typeStr += "VIEW_CHANGED)";
            break;
          case VIEW_GAINED:
            typeStr += "VIEW_GAINED)";
            break;
          case VIEW_LOST:
            typeStr += "VIEW_LOST)";
            break;
          case VIEW_CONTENTS_CHANGED:
          default:
            typeStr += "VIEW_CONTENTS_CHANGED)";
            break;
        }
        return typeStr;
    }

   public int getType()
   {
      return type;
   }

   private static final int VIEW_CONTENTS_CHANGED = 11;
   private static final int VIEW_CHANGED = 12;
   private static final int VIEW_GAINED = 13;
   private static final int VIEW_LOST = 14;

   /**
    * Default for the one-argument constructor.
    */
   private int type = VIEW_CONTENTS_CHANGED;

}
