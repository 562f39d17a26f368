package com.ibm.sns.svk;

import java.awt.Component;
import java.util.Enumeration;

/**
 * Callback treaty for clients of ComponentViewInfo interface
 *
 * <p>
 */
interface CVIManager
{
    /**
     * Addd ItemColEntry to collection.
     * <p>
     * @param entry The ItemColEntry to be added
     *
     */
    public void addEntry(ItemColEntry entry);

    /**
     * Callback for caret change
     * <p>
     * @param cvi The ComponentViewInfo whose caret has changed
     *
     */
    public void caretChanged(ComponentViewInfo cvi);

    /**
     * Callback for change in selection
     * <p>
     * @param cvi The ComponentViewInfo whose selection has changed
     *
     */
    public void selectionChanged(ComponentViewInfo cvi);

    /**
     * Callback for change in button description
     * <p>
     * @param cvi The ComponentViewInfo whose button description has changed
     *
     */
    public void descriptionChanged(ComponentViewInfo cvi);

    /**
     * Callback for change in button value
     * <p>
     * @param cvi The ComponentViewInfo whose button value has changed
     *
     */
    public void valueChanged(ComponentViewInfo cvi);

    /**
     * Callback for change in button state
     * <p>
     * @param cvi The ComponentViewInfo whose button state has changed
     *
     */
    public void stateChanged(ComponentViewInfo cvi);

    /**
     * Callback for change in button name
     * <p>
     * @param cvi The ComponentViewInfo whose button name has changed
     *
     */
    public void nameChanged(ComponentViewInfo cvi);

    /**
     * Callback for change in data model
     * <p>
     * @param cvi The ComponentViewInfo whose data model has changed
     *
     */
    public void dataModelChanged(ComponentViewInfo cvi);

    /**
     * Create a ComponentViewInfo for use by a CVIManager
     * <p>
     * This could be packaged as a Factory, but this seems simpler. This
     * encapsulates Component semantics and is in a sense a Factory for 
     * ComponentViewInfo instances that are appropriate for the
     * corresponding Component.
     * <p>
     * @param cmp The Component being found
     * @param caller The CVIManager that called this method
     * @param all Flag to create a cvi regardless of cmp.uiClass
     *
     */
    public ComponentViewInfo createCVI(Component cmp, CVIManager caller, int all);

    /**
     * Callback for request for enumeration of ComponentViewInfo
     * children
     * <p>
     * @return A Enumeration of ComponentViewInfo the children
     *
     */
    public Enumeration getComponentViewElements();

    /**
     * Callback for change in view
     * <p>
     * @param cvi The ComponentViewInfo whose view has changed
     *
     */
    public void viewChangeForced(ComponentViewInfo cvi);

    /**
     * Callback for change in view, but the ui is currently disallowing
     * the change in view
     * <p>
     * @param cvi The ComponentViewInfo whose view has changed
     *
     */
    public void viewChangeRequested(ComponentViewInfo cvi);
}
