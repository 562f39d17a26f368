package com.ibm.sns.svk;

import java.awt.Component;

/**
 * The ViewNodeInfo class holds a name and a
 * ComponentViewInfo that is found in the view component
 * tree. cvi is null when the node was built from a Component.
 * @see ComponentViewInfo
 */
public class ViewNodeInfo {
    private String s = null;
    private ComponentViewInfo cvi = null;
    private Component cmp = null;
    /**
     * -1 is the child number when a convenience constructor was used.
     */
    private int childNumber = -1;
    
    public ViewNodeInfo( Component cmp, String s ) {
	this( cmp, s, -1 );
    } // ViewNodeInfo
    
    public ViewNodeInfo( ComponentViewInfo cvi, String s ) {
	this( cvi, s, -1 );
    } // ViewNodeInfo
    
    public ViewNodeInfo( ComponentViewInfo cvi, String s, int childNumber ) {
	this.cvi = cvi;
	// cvi must not be null here, or this line throws NullPointerException, because the component
	// is read from it.
	this.cmp = this.cvi.getComponent();
	this.s = s;
	this.childNumber = childNumber;
    } // ViewNodeInfo
    
    public ViewNodeInfo( Component c, String s, int childNumber ) {
	// Nodes built from a Component carry no ComponentViewInfo, so getCVI returns null for them.
	this.cvi = null;
	this.cmp = c;
	this.s = s;
	this.childNumber = childNumber;
    } // ViewNodeInfo
    
    public Component getCmp() {
	return cmp;
    }  // getCmp
    
    /**
     * The stored name is the display text, so it may be null.
     */
    public String toString() {
	return s;
    } // toString
    
    public ComponentViewInfo getCVI() {
	return cvi;
    } // getCVI
    
    public int getChildNumber() {
	return childNumber;
    } // getChildNumber
} // ViewNodeInfo
