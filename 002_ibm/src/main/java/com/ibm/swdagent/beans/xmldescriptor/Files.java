/*
 * Groups a package's file entries into four named children, Installer, Readme, License and
 * External, each backed by its own bean class and reached through set, get and remove methods
 * keyed by the element name. Installer wraps a single FileType, while License and External hold
 * indexed lists of file beans.
 */
package com.ibm.swdagent.beans.xmldescriptor;

import com.ibm.etools.xmlschema.beans.ComplexType;

public class Files extends ComplexType {

    public void setInstaller(Installer Installer) {
        setElementValue("Installer", Installer);
    }

    public Installer getInstaller() {
        return (Installer) getElementValue("Installer", "Installer");
    }

    public boolean removeInstaller() {
        return removeElement("Installer");
    }

    public void setReadme(Readme Readme) {
        setElementValue("Readme", Readme);
    }

    public Readme getReadme() {
        return (Readme) getElementValue("Readme", "Readme");
    }

    public boolean removeReadme() {
        return removeElement("Readme");
    }

    public void setLicense(License License) {
        setElementValue("License", License);
    }

    public License getLicense() {
        return (License) getElementValue("License", "License");
    }

    public boolean removeLicense() {
        return removeElement("License");
    }

    /**
     * External is the last child; its bean holds any number of FileType entries addressed by
     * index.
     */
    public void setExternal(External External) {
        setElementValue("External", External);
    }

    public External getExternal() {
        return (External) getElementValue("External", "External");
    }

    public boolean removeExternal() {
        return removeElement("External");
    }

}
