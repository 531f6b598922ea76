/*
 * Holds fifty public int constants that together cover each value from 0x7f010000 to 0x7f010031
 * exactly once. Declaration order does not follow numeric order, so a new entry has to be checked
 * against the whole list to avoid reusing a value. As static final primitives set from constant
 * expressions, Java inlines these values into every class that reads them, so changing one
 * requires recompiling those callers.
 */
package com.solsatra.android.GAND.GloftD4SS;

public final class AttrIds {
  public static final int ATTR_A = 0x7f01001c;
  public static final int ATTR_B = 0x7f01001a;
  public static final int ATTR_C = 0x7f01001f;
  public static final int ATTR_D = 0x7f01001e;
  public static final int ATTR_E = 0x7f010019;
  public static final int ATTR_F = 0x7f010027;
  public static final int ATTR_G = 0x7f010030;
  public static final int ATTR_H = 0x7f010028;
  public static final int ATTR_I = 0x7f010029;
  public static final int ATTR_J = 0x7f01002a;
  public static final int ATTR_K = 0x7f010020;
  public static final int ATTR_L = 0x7f01002b;
  /**
   * The lowercase run starts at the lowest value, 0x7f010000, but its steps are not contiguous.
   */
  public static final int ATTR_LOWER_a = 0x7f010000;
  public static final int ATTR_LOWER_b = 0x7f010001;
  public static final int ATTR_LOWER_c = 0x7f010002;
  public static final int ATTR_LOWER_d = 0x7f010018;
  public static final int ATTR_LOWER_e = 0x7f010015;
  public static final int ATTR_LOWER_f = 0x7f010017;
  public static final int ATTR_LOWER_g = 0x7f010016;
  public static final int ATTR_LOWER_h = 0x7f010004;
  public static final int ATTR_LOWER_i = 0x7f010005;
  public static final int ATTR_LOWER_j = 0x7f010006;
  public static final int ATTR_LOWER_k = 0x7f010007;
  public static final int ATTR_LOWER_l = 0x7f010008;
  public static final int ATTR_LOWER_m = 0x7f01002c;
  public static final int ATTR_LOWER_n = 0x7f010026;
  public static final int ATTR_LOWER_o = 0x7f010024;
  public static final int ATTR_LOWER_p = 0x7f010012;
  public static final int ATTR_LOWER_q = 0x7f010021;
  public static final int ATTR_LOWER_r = 0x7f01002d;
  public static final int ATTR_LOWER_s = 0x7f010014;
  public static final int ATTR_LOWER_t = 0x7f010013;
  public static final int ATTR_LOWER_u = 0x7f010031;
  public static final int ATTR_LOWER_v = 0x7f01002e;
  public static final int ATTR_LOWER_w = 0x7f01002f;
  public static final int ATTR_LOWER_x = 0x7f010003;
  public static final int ATTR_LOWER_y = 0x7f01001b;
  public static final int ATTR_LOWER_z = 0x7f01001d;
  /**
   * Entries from here on continue the uppercase letters after the lowercase block, so alphabetical
   * neighbours are not numeric neighbours.
   */
  public static final int ATTR_M = 0x7f010022;
  public static final int ATTR_N = 0x7f010011;
  public static final int ATTR_O = 0x7f010025;
  public static final int ATTR_P = 0x7f010023;
  public static final int ATTR_Q = 0x7f010009;
  public static final int ATTR_R = 0x7f01000a;
  public static final int ATTR_S = 0x7f01000b;
  public static final int ATTR_T = 0x7f01000c;
  public static final int ATTR_U = 0x7f01000d;
  public static final int ATTR_V = 0x7f01000e;
  public static final int ATTR_W = 0x7f01000f;
  public static final int ATTR_X = 0x7f010010;
}
