/*
 * Pairs an arbitrary data item with an optional item location that translate can shift. A null
 * location is tolerated by every method that uses it.
 */
package com.ibm.sns.svk;

public
class SelectorRangeItem
{
  private ItemLocation sil  = null;
  private Object       item = null;

  public SelectorRangeItem(final Object data, final ItemLocation location)
  {
    item = data;
    sil  = location;
  }

  void setItemLocation(ItemLocation loc)
  {
    sil = loc;
  }

  void translate(int startItemNumber, int startColumnNumber)
  {
    if(sil != null)
      sil.translate(startItemNumber, startColumnNumber);
  }

  ItemLocation getItemLocation()
  {
    if(sil != null)
      return sil.getLocation();

    return null;
  }

  Object getItem()
  {
    return item;
  }

  SelectorRangeItem getSelectorRangeItem()
  {
    return new SelectorRangeItem(getItem(), getItemLocation());
  }

  String getText()
  {
    String str = null;

    // Only a String item yields text; any other type, or a null item, gives null.
    if(item instanceof String)
      str = (String)item;

    return str;
  }
}
