/*
 * Holds one attribute ID as a compile-time int constant; value equals hex 0x7F040000.
 */
package com.solsatra.android.GAND.GloftD4SS;

public final class AttrIds2 {
	public static final int ATTR_7F040000 = 2130968576;
}
