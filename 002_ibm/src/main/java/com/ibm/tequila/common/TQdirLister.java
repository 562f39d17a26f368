package com.ibm.tequila.common;

import java.io.File;
import java.util.Vector;

/**
* List directory contents.
* 
* <p>Lists files recursively below a base path defined when it is
* constructed. All file names retrieved are relative to the base path.
*
* <p>A directory is added to the directory list after its subdirectories,
* and only if it holds a matching file.
*/

public class TQdirLister {

    static String copyright() {
        return "\r\n\r\n(C) Copyright IBM Corp. 1998 2005.\r\n\r\n";
    }

    private String basePath;
    private TQfileMatch matchSpec = null;

    /**
    * List files in a directory
    *
    * @param spec file matching criteria (e.g. *.java,*.class).
    * @param dirList initialized vector for list of directories.
    * @param fileList initialized vector for list of files.
    * @return false if the base directory could not be listed.
    */
    public boolean getList(String spec, Vector dirList, Vector fileList) {

        if (spec != null) {
            // A null spec keeps any matcher from an earlier call, so reusing a lister with null
            // does not reset matching.
            matchSpec = new TQfileMatch(spec);
        }

        return findFiles("", dirList, fileList);
    }

    /**
    * Get files in a directory and its subdirectories.
    *
    * @param path directory path relative to the base path.
    * @param dirList initialized vector for list of directories.
    * @param fileList initialized vector for list of files.
    * @return false if the directory could not be listed.
    */
    private final boolean findFiles(String path, Vector dirList, Vector fileList) {

        if (TQconstants.TQ_DEBUG_LEVEL >= TQconstants.TQ_DEBUG_2)
            TQconstants.debug(TQconstants.TQ_DEBUG_2, "get dir for  " + basePath+'/'+path);

        // File.list() returns null when the path is not a readable directory. Only the top-level
        // result reaches the caller, because recursive return values are ignored.
        String[] list = (new File(basePath+'/'+path)).list();
        boolean hadMatch = false;

        if (list == null)
            return false;

        for (int jj = 0 ; jj < list.length ; ++jj) {

            String fname;
            // Top-level entries carry no leading slash, so names come out as "sub/a.java" relative
            // to basePath.
            if (path.length() == 0)
                fname = list[jj];
            else
                fname = path+'/'+list[jj];
                
            // use entry type to decide whether we have child dir (recursion) or
            // file spec to match

            if ((new File(basePath+'/'+fname)).isDirectory()) {
                // checkPath prunes whole subtrees. A directory that fails it is never scanned,
                // even if its files would match.
                if (matchSpec == null || matchSpec.checkPath(fname))
                    findFiles(fname, dirList, fileList);
            }
            else {
                if (matchSpec == null || matchSpec.checkMatch(fname)) {
                    hadMatch = true;
                    // A null fileList is allowed when only the directory list is wanted.
                    if (fileList != null)
                        fileList.addElement(fname);
                }
            }
        }

        // add directory path to list if matched any file
        if (dirList != null && hadMatch) {
            // The directory is added after its recursion, so children come before parents. The
            // base directory itself appears as "".
            dirList.addElement(path);
        }

        return true;
    }

    public TQdirLister(String base) {
        basePath = base;
    }

}
