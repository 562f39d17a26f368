package com.ibm.gsk.ikeyman.basic;

import java.io.File;

/**
 * The key database types of the program and their file conventions. Type codes: 1 CMS,
 * 2 Microsoft Certificate Store (Windows only, no file), 3 Cryptographic Token (a PKCS#11
 * library), 4 PKCS12, 5 JKS, 6 JCEKS, 7 PKCS7, and the data formats 8 PEM (Base64), 9 DER,
 * 10 SSLight key ring class.
 */
public class KeyStoreManager {

    public static final String DEFAULT_CERTIFICATE_NAME_ARM = "cert.arm";
    public static final String DEFAULT_CERTIFICATE_NAME_DER = "cert.der";
    public static final String DEFAULT_SSLIGHT_EXTRACT_FILE_NAME = "SSLightKeyRing.class";
    public static final String DEFAULT_SSLIGHT_EXTRACT_FILE_LOCATION = System.getProperty("user.dir");

    /** Whether a cryptographic token is open (the dialogs then offer only type 1). */
    public static boolean isCMSCryptokiOpened = false;

    /**
     * These are all the type codes, including the data formats 7 to 10.
     */
    public static int[] dbTypes = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10 };

    /**
     * Both arrays are indexed by type code, and index 0 is unused. The two arrays must keep the
     * same length and order.
     */
    private static final String[] names = { null, "CMS", "Microsoft Certificate Store",
        "Cryptographic Token", "PKCS12", "JKS", "JCEKS", "PKCS7", "PEM", "DER", "SSLight" };
    /**
     * A null extension marks a type without a file (2 and 3).
     */
    private static final String[] extensions = { null, ".kdb", null, null, ".p12", ".jks",
        ".jceks", ".p7b", ".arm", ".der", ".class" };
    /** Where the PKCS#11 library of a software token is found on Debian. */
    private static final String DEFAULT_PKCS11_LIBRARY = "/usr/lib/softhsm/libsofthsm2.so";

    private int type;

    public KeyStoreManager(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /** The key database types this machine supports; the certificate store only on Windows. */
    public static int[] getSupportedDatabaseTypes() {
        // Only an os.name starting with "Windows" adds type 2. Types 7 to 10 are never offered as
        // databases.
        boolean windows = System.getProperty("os.name").startsWith("Windows");
        return windows ? new int[] { 1, 2, 3, 4, 5, 6 } : new int[] { 1, 3, 4, 5, 6 };
    }

    public static String getKeyStoreName(int type) {
        // Codes outside 1 to 10 give null.
        return type > 0 && type < names.length ? names[type] : null;
    }

    /** @return the type code of a type name, 0 when unknown */
    public static int getDbTypeFromKeyStore(String name) {
        // The loop starts at 1 to skip the null entry. Names match regardless of case, and a null
        // name matches nothing and gives 0.
        for (int i = 1; i < names.length; i++) {
            if (names[i].equalsIgnoreCase(name)) {
                return i;
            }
        }
        return 0;
    }

    /** @return the file extension of the type, with its dot; null for types without a file */
    public static String getKeyDbFileExtensionWithType(String name) {
        // An unknown name maps to index 0, which holds null. Unknown types and types without a
        // file therefore both give null.
        return extensions[getDbTypeFromKeyStore(name)];
    }

    /** "key" plus the extension; for a token, the path of its library. */
    public static String getDefaultKeyDbFileName(String name) {
        int type = getDbTypeFromKeyStore(name);
        // A token has no database file, so its default "file" is the path of the PKCS#11 library.
        if (type == 3) {
            return DEFAULT_PKCS11_LIBRARY;
        }
        // "JKS" gives "key.jks". The certificate store and unknown names give "".
        return extensions[type] == null ? "" : "key" + extensions[type];
    }

    public static String getDefaultKeyDbFileLocation(int type) {
        String dir = KMSystem.getWorkingDirName(type);
        // The result always ends with a separator so a file name can be appended: "/home/u" gives
        // "/home/u/".
        return dir.endsWith(File.separator) ? dir : dir + File.separator;
    }
}
