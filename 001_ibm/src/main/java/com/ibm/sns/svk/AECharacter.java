/*
 * Turns single characters into spoken spellings using spelling tables stored as resource bundles.
 * A static initializer loads the message strings and selects the default table. setTable switches
 * between the default and phonetic tables, and getSpelling reads from whichever one is current.
 * When a table has no entry, a few private-use characters map to fixed message strings and all
 * others are spelled from their hex digits.
 */
package com.ibm.sns.svk;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class AECharacter {
    public static final int TABLE_DEFAULT = 0;
    public static final int TABLE_PHONETIC = 1;
    public static final int TABLE_KEYBOARD_NAMES = 2;
    private static ResourceBundle res;
    private static String defaultSpellingTable;
    private static String phoneticSpellingTable;
    private static String defaultCharSpelling_;
    private static String iconCharSpelling_;
    private static String nullCharSpelling_;
    private static String valueCharSpelling_;
    private static String tableCharSpelling_;
    private static String proxyCharSpelling_;
    private static int table_ = TABLE_DEFAULT;
    private static String currentTable_;
    static {
        try {
            res = ResourceBundle.getBundle("com.ibm.sns.svk.messages", Locale.getDefault());
            defaultSpellingTable = res.getString("defaultTableName");
            phoneticSpellingTable = res.getString("phoneticTableName");
            defaultCharSpelling_ = res.getString("unknownChar");
            iconCharSpelling_ = res.getString("iconChar");
            nullCharSpelling_ = res.getString("nullChar");
            valueCharSpelling_ = res.getString("valueChar");
            tableCharSpelling_ = res.getString("tableChar");
            proxyCharSpelling_ = res.getString("proxyChar");

        } catch (MissingResourceException mre) {
        }
        table_ = TABLE_DEFAULT;
        currentTable_ = defaultSpellingTable;
    }

    public static String getSpelling(char c) {
        // An empty result means the current table has no entry for this character.
        String spelling = getTableString(currentTable_, c);
        if (spelling.equals(""))
            switch (c) {
            case '\uf000': // icon
                spelling = iconCharSpelling_;
                break;
            case '\uf001': // null
                spelling = nullCharSpelling_;
                break;
            case '\uf002': // value
                spelling = valueCharSpelling_;
                break;
            case '\uf003': // table
                spelling = tableCharSpelling_;
                break;
            case '\uf004': // proxy
                spelling = proxyCharSpelling_;
                break;
            default:
                // Spaces out the hex digits so they are spoken one by one: 'A' gives "41", and
                // inserting at index 1 yields "4 1", which fills argument {0} of the unknownChar
                // pattern.
                StringBuffer sb = new StringBuffer(Integer.toHexString(c));
                for (int i = sb.length() - 1; i > 0; i--)
                    sb.insert(i, ' ');
                String args[] = {
                    sb.toString()
                };
                spelling = MessageFormat.format(defaultCharSpelling_, args);
            }
        return spelling;
    }

    public static String getDefaultSpelling(char c) {
        String spelling = getTableString(defaultSpellingTable, c);
        if (spelling.equals(""))
            switch (c) {
            case '\uf000': // icon
                spelling = iconCharSpelling_;
                break;
            case '\uf001': // null
                spelling = nullCharSpelling_;
                break;
            case '\uf002': // value
                spelling = valueCharSpelling_;
                break;
            case '\uf003': // table
                spelling = tableCharSpelling_;
                break;
            default:
                StringBuffer sb = new StringBuffer(Integer.toHexString(c));
                for (int i = sb.length() - 1; i > 0; i--)
                    sb.insert(i, ' ');
                String args[] = {
                    sb.toString()
                };
                spelling = MessageFormat.format(defaultCharSpelling_, args);
            }
        return spelling;
    }

    public static int getTable() {
        return table_;
    }

    /**
     * Only TABLE_DEFAULT and TABLE_PHONETIC change state; any other ID, TABLE_KEYBOARD_NAMES
     * included, leaves the current table untouched.
     */
    public static void setTable(int tableID) {
        switch (tableID) {
        case TABLE_DEFAULT:
            table_ = TABLE_DEFAULT;
            currentTable_ = defaultSpellingTable;
            break;
        case TABLE_PHONETIC:
            table_ = TABLE_PHONETIC;
            currentTable_ = phoneticSpellingTable;
            break;
        default:
            break;
        }
    }

    /**
     * Looks up key as a decimal string, so char 'A' queries "65". The bundle name is first tried
     * under the com.ibm.sns.svk package and then as given; a missing bundle or key returns an
     * empty string.
     */
    public static String getTableString(String tableName, int key) {
        String spelling = "";
        try {
            ResourceBundle res;
            try {
                res = ResourceBundle.getBundle((new StringBuffer("com.ibm.sns.svk.")).append(tableName).toString(), Locale.getDefault());
            } catch (MissingResourceException mre) {
                res = ResourceBundle.getBundle(tableName, Locale.getDefault());
            }
            spelling = res.getString(String.valueOf(key));
        } catch (MissingResourceException mre) {
        }
        return spelling;
    }
}
