/*
 * Pairs an item with its accessible role and a ComponentViewInfo, with package-private getters and
 * setters to read or replace each one.
 */
package com.ibm.sns.svk;

import javax.accessibility.AccessibleRole;

class ItemColEntry {
    Object item ;
    AccessibleRole role ;
    ComponentViewInfo componentViewInfo;

    ItemColEntry (Object item, AccessibleRole role,
		  ComponentViewInfo componentViewInfo) {
        this.item = item ;
        this.role = role ;
        this.componentViewInfo = componentViewInfo ;
    }

    void setItem (Object item) {
        this.item = item ;
    }

    /**
     * Despite its name, this overload of setItem replaces only the role and leaves the item
     * unchanged.
     */
    void setItem (AccessibleRole role) {
        this.role = role ;
    }

    void setComponentViewInfo (ComponentViewInfo componentViewInfo) {
        this.componentViewInfo = componentViewInfo ;
    }

    ComponentViewInfo getComponentViewInfo () {
        return componentViewInfo ;
    }

    Object getItem () {
        return item ;
    }

    AccessibleRole getAccessibleRole () {
        return role ;
    }
}
