/*
 * Names a colour by reducing it to a 6-bit code and looking that code up in the color table.
 */
package com.ibm.sns.svk;

import java.awt.Color;

public class AEColor {
    public static String getColorName(Color c) {
        String name = AECharacter.getTableString("color", getReducedColorValue(c));
        if (name.equals(""))
            name = "invalid color";
        return name;
    }

    public static int getReducedColorValue(Color c) {
        int colorID;
        try {
            // Keeps the top two bits of each channel: Color(255,128,0) gives 3, 2, 0, packed as
            // 56.
            int red = c.getRed() >> 6;
            int green = c.getGreen() >> 6;
            int blue = c.getBlue() >> 6;
            colorID = red << 4 | green << 2 | blue;
        } catch (NullPointerException e) {
            colorID = -1;
        }
        return colorID;
    }
}
