/*
 * Holds 86 public int constants covering each value from 0x7f0a0000 to 0x7f0a0055 exactly once.
 * They are compile-time constants inlined by callers, so a changed value needs a rebuild of every
 * user. Declaration order is alphabetical by suffix group, not numeric, so finding the name for a
 * value means scanning the whole list.
 */
package com.solsatra.android.GAND.GloftD4SS;

public final class ViewIds {
  /**
   * The uppercase A to L entries fall between 0x7f0a0001 and 0x7f0a0017.
   */
  public static final int VIEW_A = 0x7f0a0013;
  public static final int VIEW_B = 0x7f0a0010;
  public static final int VIEW_C = 0x7f0a0014;
  public static final int VIEW_D = 0x7f0a0016;
  public static final int VIEW_E = 0x7f0a0017;
  public static final int VIEW_F = 0x7f0a0015;
  public static final int VIEW_G = 0x7f0a0001;
  public static final int VIEW_H = 0x7f0a0004;
  public static final int VIEW_I = 0x7f0a0005;
  public static final int VIEW_J = 0x7f0a0006;
  public static final int VIEW_K = 0x7f0a0003;
  public static final int VIEW_L = 0x7f0a0002;
  /**
   * The lowercase run holds both ends of the range: h is 0x7f0a0000 and i is 0x7f0a0055.
   */
  public static final int VIEW_LOWER_a = 0x7f0a0051;
  public static final int VIEW_LOWER_b = 0x7f0a0050;
  public static final int VIEW_LOWER_c = 0x7f0a004d;
  public static final int VIEW_LOWER_d = 0x7f0a004e;
  public static final int VIEW_LOWER_e = 0x7f0a004f;
  public static final int VIEW_LOWER_f = 0x7f0a0052;
  public static final int VIEW_LOWER_g = 0x7f0a001a;
  public static final int VIEW_LOWER_h = 0x7f0a0000;
  public static final int VIEW_LOWER_i = 0x7f0a0055;
  public static final int VIEW_LOWER_j = 0x7f0a0054;
  public static final int VIEW_LOWER_k = 0x7f0a0053;
  public static final int VIEW_LOWER_l = 0x7f0a004c;
  public static final int VIEW_LOWER_m = 0x7f0a004b;
  public static final int VIEW_LOWER_n = 0x7f0a0007;
  public static final int VIEW_LOWER_o = 0x7f0a000d;
  public static final int VIEW_LOWER_p = 0x7f0a000a;
  public static final int VIEW_LOWER_q = 0x7f0a000b;
  public static final int VIEW_LOWER_r = 0x7f0a000c;
  public static final int VIEW_LOWER_s = 0x7f0a0009;
  public static final int VIEW_LOWER_t = 0x7f0a0008;
  public static final int VIEW_LOWER_u = 0x7f0a0019;
  public static final int VIEW_LOWER_v = 0x7f0a0018;
  public static final int VIEW_LOWER_w = 0x7f0a000e;
  public static final int VIEW_LOWER_x = 0x7f0a000f;
  public static final int VIEW_LOWER_y = 0x7f0a0011;
  public static final int VIEW_LOWER_z = 0x7f0a0012;
  /**
   * M to Z fall between 0x7f0a001b and 0x7f0a0034.
   */
  public static final int VIEW_M = 0x7f0a0021;
  public static final int VIEW_N = 0x7f0a0028;
  public static final int VIEW_O = 0x7f0a0029;
  public static final int VIEW_P = 0x7f0a002a;
  public static final int VIEW_Q = 0x7f0a0025;
  public static final int VIEW_R = 0x7f0a0032;
  public static final int VIEW_S = 0x7f0a001f;
  public static final int VIEW_T = 0x7f0a0027;
  public static final int VIEW_U = 0x7f0a001d;
  public static final int VIEW_V = 0x7f0a001c;
  public static final int VIEW_W = 0x7f0a0020;
  public static final int VIEW_X = 0x7f0a001e;
  public static final int VIEW_Y = 0x7f0a001b;
  public static final int VIEW_Z = 0x7f0a0034;
  /**
   * aA to aH sit among the higher values, from 0x7f0a002c up to 0x7f0a004a.
   */
  public static final int VIEW_aA = 0x7f0a0048;
  public static final int VIEW_aB = 0x7f0a003a;
  public static final int VIEW_aC = 0x7f0a0045;
  public static final int VIEW_aD = 0x7f0a003f;
  public static final int VIEW_aE = 0x7f0a003b;
  public static final int VIEW_aF = 0x7f0a0049;
  public static final int VIEW_aG = 0x7f0a004a;
  public static final int VIEW_aH = 0x7f0a002c;
  /**
   * aa to az fill the gaps between 0x7f0a0022 and 0x7f0a0047.
   */
  public static final int VIEW_aa = 0x7f0a0035;
  public static final int VIEW_ab = 0x7f0a0033;
  public static final int VIEW_ac = 0x7f0a0036;
  public static final int VIEW_ad = 0x7f0a0038;
  public static final int VIEW_ae = 0x7f0a0037;
  public static final int VIEW_af = 0x7f0a0039;
  public static final int VIEW_ag = 0x7f0a002b;
  public static final int VIEW_ah = 0x7f0a0023;
  public static final int VIEW_ai = 0x7f0a0022;
  public static final int VIEW_aj = 0x7f0a0026;
  public static final int VIEW_ak = 0x7f0a002f;
  public static final int VIEW_al = 0x7f0a002d;
  public static final int VIEW_am = 0x7f0a002e;
  public static final int VIEW_an = 0x7f0a0024;
  public static final int VIEW_ao = 0x7f0a0031;
  public static final int VIEW_ap = 0x7f0a0030;
  public static final int VIEW_aq = 0x7f0a003c;
  public static final int VIEW_ar = 0x7f0a0043;
  public static final int VIEW_as = 0x7f0a0041;
  public static final int VIEW_at = 0x7f0a0040;
  public static final int VIEW_au = 0x7f0a0046;
  public static final int VIEW_av = 0x7f0a0042;
  public static final int VIEW_aw = 0x7f0a003e;
  public static final int VIEW_ax = 0x7f0a003d;
  public static final int VIEW_ay = 0x7f0a0047;
  public static final int VIEW_az = 0x7f0a0044;

}
