/*
 * Walks a chain of Link nodes from a given start node, returning each node's data in order and
 * following next until it reaches null.
 */
package com.ibm.rtpwid.util;

import java.util.Enumeration;
import java.util.NoSuchElementException;

class LinkedListEnumeration implements Enumeration
{
  ///////////////////////////////////////////////////////////////////////////
  // MEMBERS
  ///////////////////////////////////////////////////////////////////////////

  private Link m_linkCurrent;

  ///////////////////////////////////////////////////////////////////////////
  // DEFAULT METHODS
  ///////////////////////////////////////////////////////////////////////////
  public LinkedListEnumeration(Link linkCurrent) {
      // A null start node gives an enumeration that is empty from the beginning.
      m_linkCurrent = linkCurrent;
  }

  ///////////////////////////////////////////////////////////////////////////
  // SPECIFIC METHODS
  ///////////////////////////////////////////////////////////////////////////

  public boolean hasMoreElements() {
    if (m_linkCurrent == null) {
        return false;
    } else {
        return true;
        }
    }

  public Object nextElement() {
    if (m_linkCurrent == null) {
        // Asking past the last node throws instead of returning null, so callers should check
        // hasMoreElements first.
        throw new NoSuchElementException();
    } else {
        // Reads the current data before advancing, so the first call returns the start node's own
        // value.
        Object objReturn = m_linkCurrent.data;
        m_linkCurrent = m_linkCurrent.next;
        return objReturn;
    }
  }
}
