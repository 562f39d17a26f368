/*
 * Holds a font's point size and its bold, italic, strikeout and underline flags; anyone can read
 * them, but only code in this package can change them.
 */
package com.ibm.sns.svk;

public class AEFontStyle {
    private int size;
    private boolean bold;
    private boolean italic;
    private boolean strikeOut;
    private boolean underlined;

    /**
     * Defaults to a plain 12-point style.
     */
    public AEFontStyle() {
        this(12, false, false, false, false);
    }

    public AEFontStyle(int size, boolean bold, boolean italic, boolean strikeOut, boolean underlined) {
        this.size = size;
        this.bold = bold;
        this.italic = italic;
        this.strikeOut = strikeOut;
        this.underlined = underlined;
    }

    /**
     * Stores the size as given, with no range check.
     */
    void setSize(int size) {
        this.size = size;
    }

    void setBold(boolean bold) {
        this.bold = bold;
    }

    void setItalic(boolean italic) {
        this.italic = italic;
    }

    void setStrikeOut(boolean strikeOut) {
        this.strikeOut = strikeOut;
    }

    void setUnderlined(boolean underlined) {
        this.underlined = underlined;
    }

    public int getSize() {
        return size;
    }

    public boolean isBold() {
        return bold;
    }

    public boolean isItalic() {
        return italic;
    }

    public boolean isStrikeOut() {
        return strikeOut;
    }

    public boolean isUnderlined() {
        return underlined;
    }

    /**
     * For the default style this renders the class name followed by "[ 12 point, bold=false,
     * italic=false, strikeout=false, underlined=false]".
     */
    public String toString() {
        return getClass().getName() + "[ " + size + " point" + ", bold=" + bold + ", italic=" + italic + ", strikeout=" + strikeOut + ", underlined=" + underlined + "]";
    }
}
