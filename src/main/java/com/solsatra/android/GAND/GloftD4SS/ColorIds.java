/*
 * Five int constants with the values 0x7F050000 through 0x7F050004, each written as the decimal
 * form of the hex digits in its name.
 */
package com.solsatra.android.GAND.GloftD4SS;

public final class ColorIds {
    public static final int ID_7F050000 = 2131034112;
    public static final int ID_7F050001 = 2131034113;
    public static final int ID_7F050002 = 2131034114;
    public static final int ID_7F050003 = 2131034115;
    public static final int ID_7F050004 = 2131034116;
}
