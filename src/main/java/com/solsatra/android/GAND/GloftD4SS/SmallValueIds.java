/*
 * Six int constants for 0x7F090000 to 0x7F090005 in decimal; 0005 is declared before 0003, which
 * has no effect because each is read by name.
 */
package com.solsatra.android.GAND.GloftD4SS;

public final class SmallValueIds {
    public static final int ID_7F090000 = 2131296256;
    public static final int ID_7F090001 = 2131296257;
    public static final int ID_7F090002 = 2131296258;
    public static final int ID_7F090005 = 2131296261;
    public static final int ID_7F090003 = 2131296259;
    public static final int ID_7F090004 = 2131296260;
}
