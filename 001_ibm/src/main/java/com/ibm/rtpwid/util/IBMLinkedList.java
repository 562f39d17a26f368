package com.ibm.rtpwid.util;

/**
 * A singly linked list that is also its own enumeration: add appends, reset starts a new
 * pass from the first element, and hasMoreElements/nextElement walk that pass.
 */
public class IBMLinkedList {

  private Link m_linkFirst = null;
  private Link m_linkLast = null;
  private LinkedListEnumeration m_enumCurrent = new LinkedListEnumeration(null);

  public void add(Object data) {
    Link link = new Link(data, null);
    if (m_linkLast == null) {
      m_linkFirst = link;
    } else {
      m_linkLast.next = link;
    }
    // An empty list has both ends null, so the first add sets both to the new link.
    m_linkLast = link;
  }

  /**
   * A pass starts from the first link as it is now; a pass begun on an empty list starts from
   * null.
   */
  public void reset() {
    m_enumCurrent = new LinkedListEnumeration(m_linkFirst);
  }

  public boolean hasMoreElements() {
    return m_enumCurrent.hasMoreElements();
  }

  public Object nextElement() {
    return m_enumCurrent.nextElement();
  }
}
