/*
 * Pairs an ItemLocation with the item object and the AWT component it refers to, forming a caret
 * position. The constructor keeps the result of IL.getLocation() rather than the argument itself,
 * and getCaret builds a new caret through that same constructor.
 */
package com.ibm.sns.svk;

import java.awt.Component;

public class AECaret {
    private ItemLocation IL = null;
    private Object item = null;
    private Component component = null;

    public AECaret(ItemLocation IL, Object item, Component component) {
        this.IL = IL.getLocation();
        this.item = item;
        this.component = component;
    }

    void setItemLocation(ItemLocation IL) {
        this.IL = IL;
    }

    public ItemLocation getLocation() {
        return IL;
    }

    protected Object getItem() {
        return item;
    }

    protected Component getComponent() {
        return component;
    }

    /**
     * Skips the shift while no location is set.
     */
    void translate(int dx, int dy) {
        if (IL != null)
            IL.translate(dx, dy);
    }

    public AECaret getCaret() {
        return new AECaret(getLocation(), getItem(), getComponent());
    }

    public String toString() {
        return (new StringBuffer("AECaret(")).append(IL.item).append(", ").append(IL.column).append("), \"").append(item.toString()).append("\", ").append(component.toString()).toString();
    }
}
