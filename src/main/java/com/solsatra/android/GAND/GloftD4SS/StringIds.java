/*
 * Holds 54 public int constants covering each value from 0x7f080000 to 0x7f080035 exactly once.
 * Entries are grouped by letter case rather than by value, so sequence order says nothing about
 * numeric order. Callers inline these constants and must be recompiled after a value changes.
 */
package com.solsatra.android.GAND.GloftD4SS;

public final class StringIds {

  /**
   * The uppercase A to L run is scattered between 0x7f080018 and 0x7f08002c.
   */
  public static final int STRING_A = 0x7f080021;
  public static final int STRING_B = 0x7f080022;
  public static final int STRING_C = 0x7f08002b;
  public static final int STRING_D = 0x7f080028;
  public static final int STRING_E = 0x7f08002c;
  public static final int STRING_F = 0x7f080026;
  public static final int STRING_G = 0x7f080029;
  public static final int STRING_H = 0x7f08002a;

  public static final int STRING_I = 0x7f080027;
  public static final int STRING_J = 0x7f080025;
  public static final int STRING_K = 0x7f080024;
  public static final int STRING_L = 0x7f080018;
  /**
   * The lowercase a, aa and ab come first here, but only aa and ab are adjacent in value, at
   * 0x7f080034 and 0x7f080035.
   */
  public static final int STRING_LOWER_a = 0x7f08002d;
  public static final int STRING_LOWER_aa = 0x7f080034;
  public static final int STRING_LOWER_ab = 0x7f080035;
  public static final int STRING_LOWER_b = 0x7f080031;
  public static final int STRING_LOWER_c = 0x7f080019;
  public static final int STRING_LOWER_d = 0x7f08001a;
  public static final int STRING_LOWER_e = 0x7f08002f;
  public static final int STRING_LOWER_f = 0x7f08002e;
  public static final int STRING_LOWER_g = 0x7f080030;
  public static final int STRING_LOWER_h = 0x7f080009;
  /**
   * The lowest value, 0x7f080000, belongs to the lowercase i, not a.
   */
  public static final int STRING_LOWER_i = 0x7f080000;
  public static final int STRING_LOWER_j = 0x7f080002;
  public static final int STRING_LOWER_k = 0x7f080003;
  public static final int STRING_LOWER_l = 0x7f080001;
  public static final int STRING_LOWER_m = 0x7f080008;
  public static final int STRING_LOWER_n = 0x7f080004;
  public static final int STRING_LOWER_o = 0x7f080006;
  public static final int STRING_LOWER_p = 0x7f080007;
  public static final int STRING_LOWER_q = 0x7f080005;
  public static final int STRING_LOWER_r = 0x7f080032;
  public static final int STRING_LOWER_s = 0x7f080033;
  public static final int STRING_LOWER_t = 0x7f08001c;
  public static final int STRING_LOWER_u = 0x7f08001d;
  public static final int STRING_LOWER_v = 0x7f08001e;
  public static final int STRING_LOWER_w = 0x7f08001b;
  public static final int STRING_LOWER_x = 0x7f080023;
  public static final int STRING_LOWER_y = 0x7f080020;
  public static final int STRING_LOWER_z = 0x7f08001f;

  /**
   * The uppercase M to Z run fills 0x7f08000a to 0x7f080017, in mixed order.
   */
  public static final int STRING_M = 0x7f080017;
  public static final int STRING_N = 0x7f08000f;
  public static final int STRING_O = 0x7f08000a;
  public static final int STRING_P = 0x7f080010;
  public static final int STRING_Q = 0x7f08000c;
  public static final int STRING_R = 0x7f08000b;
  public static final int STRING_S = 0x7f08000e;
  public static final int STRING_T = 0x7f08000d;
  public static final int STRING_U = 0x7f080014;
  public static final int STRING_V = 0x7f080013;
  public static final int STRING_W = 0x7f080012;
  public static final int STRING_X = 0x7f080011;
  public static final int STRING_Y = 0x7f080015;
  public static final int STRING_Z = 0x7f080016;
}
