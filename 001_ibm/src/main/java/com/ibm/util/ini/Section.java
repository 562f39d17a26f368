package com.ibm.util.ini;

import java.util.Properties;

public class Section extends Properties {

    public static final String CLASS_NAME = "com.ibm.util.ini.Section";
    public static final String VERSION = "Version=1.0 Fixlevel=00 Date=27/Aug/1997";
    public static final String COPYRIGHT = "Copyright IBM Corp. 1997";

    public int hashCode() {
        return sectionName.hashCode();
    }

    /**
     * Compares the name with the name of obj when obj is a Section, and otherwise with obj
     * itself, so a String equal to the name is also true.
     */
    public boolean equals(Object obj) {
        if (obj instanceof Section) {
            return sectionName.equals(((Section) obj).sectionName);
        }
        return sectionName.equals(obj);
    }

    private String sectionName;

    /**
     * A null name makes hashCode and equals throw NullPointerException.
     */
    public Section(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getName() {
        return sectionName;
    }

}
