package com.ibm.rtpwid.suite;

import com.ibm.rtpwid.util.IBMLinkedList;

import java.util.Enumeration;
import java.util.Vector;

import unnamed.InstallProperties;

/**
 * A line item is what the user orders: a set of products and the prereqs they need.
 */
public class LineItem {

  protected String m_sKey;
  protected String m_sDisplayName;
  protected Vector m_vPrereqs = new Vector();
  protected Vector m_vProducts = new Vector();

  public LineItem(String sKey, String sDisplayName) {
    m_sKey = sKey;
    m_sDisplayName = sDisplayName;
  }

  public String getKey() { return m_sKey; }
  public String getDisplayName() { return m_sDisplayName; }

  public void addPrereq(Prereq prereq) { m_vPrereqs.addElement(prereq); }
  public void addProduct(Product product) { m_vProducts.addElement(product); }

  /**
   * Marks each product of this line item for install ("<Key>Install" = "true") unless it is
   * installed already ("false").
   * @return the prereqs of this line item
   */
  public IBMLinkedList setInstallStates(InstallProperties installp) {
    for (Enumeration e = m_vProducts.elements(); e.hasMoreElements(); ) {
      Product product = (Product) e.nextElement();
      // The check runs silently. An installed product is written "false" so that it is not
      // installed again.
      installp.put(product.getsKey() + "Install", product.verifyInstall(true) ? "false" : "true");
    }
    return listAllPrereqs(installp);
  }

  /**
   * installp is not read. The result is always the full prereq list of this line item.
   */
  public IBMLinkedList listAllPrereqs(InstallProperties installp) {
    return toList(m_vPrereqs);
  }

  public IBMLinkedList listAllProducts(InstallProperties installp) {
    return toList(m_vProducts);
  }

  private static IBMLinkedList toList(Vector v) {
    IBMLinkedList list = new IBMLinkedList();
    for (Enumeration e = v.elements(); e.hasMoreElements(); ) {
      list.add(e.nextElement());
    }
    return list;
  }

  public String toString() {
    // For example "key (Display Name)".
    return m_sKey + " (" + m_sDisplayName + ")";
  }
}
