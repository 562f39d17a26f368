/*
 * Filters file chooser entries by name suffix, ignoring case, and builds the chooser's label
 * listing each suffix as a pattern.
 */
package com.ibm.gsk.ikeyman.awt;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * A file chooser filter on file name extensions (given with their dot, e.g. ".kdb").
 * Directories always pass.
 */
public class KMFilenameFilter extends FileFilter {

    private String[] extensions;
    private String description;

    public KMFilenameFilter(String extension, String description) {
        this(new String[] { extension }, description);
    }

    public KMFilenameFilter(String[] extensions, String description) {
        this.extensions = extensions;
        this.description = description;
    }

    public boolean accept(File f) {
        if (f.isDirectory()) {
            return true;
        }
        String name = f.getName().toLowerCase();
        for (int i = 0; i < extensions.length; i++) {
            // Empty extensions are skipped, because endsWith("") would accept every file.
            if (extensions[i].length() > 0 && name.endsWith(extensions[i].toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    public String getDescription() {
        StringBuffer sb = new StringBuffer(description).append(" (");
        for (int i = 0; i < extensions.length; i++) {
            if (extensions[i].length() > 0) {
                // A '(' as the last character means no pattern has been written yet, so there is
                // no comma. For example, "Keys" with ".kdb" and ".p12" gives "Keys (*.kdb,
                // *.p12)".
                sb.append(sb.charAt(sb.length() - 1) == '(' ? "*" : ", *").append(extensions[i]);
            }
        }
        return sb.append(")").toString();
    }
}
