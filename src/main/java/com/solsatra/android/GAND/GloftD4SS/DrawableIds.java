/*
 * Holds 144 public int constants covering each value from 0x7f020000 to 0x7f02008f exactly once.
 * They are compile-time constants, so callers hold copies of the values and must be recompiled
 * after any change. Most runs step by one per line in declaration order, which lets a value be
 * worked out from a position.
 */
package com.solsatra.android.GAND.GloftD4SS;

public final class DrawableIds {
  /**
   * Uppercase A to Z rise by one per letter from 0x7f020019. M is twelve letters after A, so it is
   * 0x19 + 12 = 0x25, matching 0x7f020025.
   */
  public static final int DRAWABLE_A = 0x7f020019;
  public static final int DRAWABLE_B = 0x7f02001a;
  public static final int DRAWABLE_C = 0x7f02001b;
  public static final int DRAWABLE_D = 0x7f02001c;
  public static final int DRAWABLE_E = 0x7f02001d;
  public static final int DRAWABLE_F = 0x7f02001e;
  public static final int DRAWABLE_G = 0x7f02001f;
  public static final int DRAWABLE_H = 0x7f020020;
  public static final int DRAWABLE_I = 0x7f020021;
  public static final int DRAWABLE_J = 0x7f020022;
  public static final int DRAWABLE_K = 0x7f020023;
  public static final int DRAWABLE_L = 0x7f020024;
  public static final int DRAWABLE_M = 0x7f020025;
  public static final int DRAWABLE_N = 0x7f020026;
  public static final int DRAWABLE_O = 0x7f020027;
  public static final int DRAWABLE_P = 0x7f020028;
  public static final int DRAWABLE_Q = 0x7f020029;
  public static final int DRAWABLE_R = 0x7f02002a;
  public static final int DRAWABLE_S = 0x7f02002b;
  public static final int DRAWABLE_T = 0x7f02002c;
  public static final int DRAWABLE_U = 0x7f02002d;
  public static final int DRAWABLE_V = 0x7f02002e;
  public static final int DRAWABLE_W = 0x7f02002f;
  public static final int DRAWABLE_X = 0x7f020030;
  public static final int DRAWABLE_Y = 0x7f020031;
  public static final int DRAWABLE_Z = 0x7f020032;
  /**
   * Lowercase a to w rise by one from 0x7f020000, and y and z continue at 0x7f020017 and
   * 0x7f020018.
   */
  public static final int DRAWABLE_LOWER_a = 0x7f020000;
  public static final int DRAWABLE_LOWER_b = 0x7f020001;
  public static final int DRAWABLE_LOWER_c = 0x7f020002;
  public static final int DRAWABLE_LOWER_d = 0x7f020003;
  public static final int DRAWABLE_LOWER_e = 0x7f020004;
  public static final int DRAWABLE_LOWER_f = 0x7f020005;
  public static final int DRAWABLE_LOWER_g = 0x7f020006;
  public static final int DRAWABLE_LOWER_h = 0x7f020007;
  public static final int DRAWABLE_LOWER_i = 0x7f020008;
  public static final int DRAWABLE_LOWER_j = 0x7f020009;
  public static final int DRAWABLE_LOWER_k = 0x7f02000a;
  public static final int DRAWABLE_LOWER_l = 0x7f02000b;
  public static final int DRAWABLE_LOWER_m = 0x7f02000c;
  public static final int DRAWABLE_LOWER_n = 0x7f02000d;
  public static final int DRAWABLE_LOWER_o = 0x7f02000e;
  public static final int DRAWABLE_LOWER_p = 0x7f02000f;
  public static final int DRAWABLE_LOWER_q = 0x7f020010;
  public static final int DRAWABLE_LOWER_r = 0x7f020011;
  public static final int DRAWABLE_LOWER_s = 0x7f020012;
  public static final int DRAWABLE_LOWER_t = 0x7f020013;
  public static final int DRAWABLE_LOWER_u = 0x7f020014;
  public static final int DRAWABLE_LOWER_v = 0x7f020015;
  public static final int DRAWABLE_LOWER_w = 0x7f020016;
  /**
   * This is the one entry that breaks the sequence: it holds the highest value in the class
   * instead of sitting between w and y.
   */
  public static final int DRAWABLE_LOWER_x = 0x7f02008f;
  public static final int DRAWABLE_LOWER_y = 0x7f020017;
  public static final int DRAWABLE_LOWER_z = 0x7f020018;
  /**
   * The two-letter aa to az run continues directly after Z, from 0x7f020033 to 0x7f02004c.
   */
  public static final int DRAWABLE_aa = 0x7f020033;
  public static final int DRAWABLE_ab = 0x7f020034;
  public static final int DRAWABLE_ac = 0x7f020035;
  public static final int DRAWABLE_ad = 0x7f020036;
  public static final int DRAWABLE_ae = 0x7f020037;
  public static final int DRAWABLE_af = 0x7f020038;
  public static final int DRAWABLE_ag = 0x7f020039;
  public static final int DRAWABLE_ah = 0x7f02003a;
  public static final int DRAWABLE_ai = 0x7f02003b;
  public static final int DRAWABLE_aj = 0x7f02003c;
  public static final int DRAWABLE_ak = 0x7f02003d;
  public static final int DRAWABLE_al = 0x7f02003e;
  public static final int DRAWABLE_am = 0x7f02003f;
  public static final int DRAWABLE_an = 0x7f020040;
  public static final int DRAWABLE_ao = 0x7f020041;
  public static final int DRAWABLE_ap = 0x7f020042;
  public static final int DRAWABLE_aq = 0x7f020043;
  public static final int DRAWABLE_ar = 0x7f020044;
  public static final int DRAWABLE_as = 0x7f020045;
  public static final int DRAWABLE_at = 0x7f020046;
  public static final int DRAWABLE_au = 0x7f020047;
  public static final int DRAWABLE_av = 0x7f020048;
  public static final int DRAWABLE_aw = 0x7f020049;
  public static final int DRAWABLE_ax = 0x7f02004a;
  public static final int DRAWABLE_ay = 0x7f02004b;
  public static final int DRAWABLE_az = 0x7f02004c;
  /**
   * aA to aZ continue from 0x7f02004d to 0x7f020066, one per letter.
   */
  public static final int DRAWABLE_aA = 0x7f02004d;
  public static final int DRAWABLE_aB = 0x7f02004e;
  public static final int DRAWABLE_aC = 0x7f02004f;
  public static final int DRAWABLE_aD = 0x7f020050;
  public static final int DRAWABLE_aE = 0x7f020051;
  public static final int DRAWABLE_aF = 0x7f020052;
  public static final int DRAWABLE_aG = 0x7f020053;
  public static final int DRAWABLE_aH = 0x7f020054;
  public static final int DRAWABLE_aI = 0x7f020055;
  public static final int DRAWABLE_aJ = 0x7f020056;
  public static final int DRAWABLE_aK = 0x7f020057;
  public static final int DRAWABLE_aL = 0x7f020058;
  public static final int DRAWABLE_aM = 0x7f020059;
  public static final int DRAWABLE_aN = 0x7f02005a;
  public static final int DRAWABLE_aO = 0x7f02005b;
  public static final int DRAWABLE_aP = 0x7f02005c;
  public static final int DRAWABLE_aQ = 0x7f02005d;
  public static final int DRAWABLE_aR = 0x7f02005e;
  public static final int DRAWABLE_aS = 0x7f02005f;
  public static final int DRAWABLE_aT = 0x7f020060;
  public static final int DRAWABLE_aU = 0x7f020061;
  public static final int DRAWABLE_aV = 0x7f020062;
  public static final int DRAWABLE_aW = 0x7f020063;
  public static final int DRAWABLE_aX = 0x7f020064;
  public static final int DRAWABLE_aY = 0x7f020065;
  public static final int DRAWABLE_aZ = 0x7f020066;
  /**
   * ba to bz run from 0x7f020067 to 0x7f020080.
   */
  public static final int DRAWABLE_ba = 0x7f020067;
  public static final int DRAWABLE_bb = 0x7f020068;
  public static final int DRAWABLE_bc = 0x7f020069;
  public static final int DRAWABLE_bd = 0x7f02006a;
  public static final int DRAWABLE_be = 0x7f02006b;
  public static final int DRAWABLE_bf = 0x7f02006c;
  public static final int DRAWABLE_bg = 0x7f02006d;
  public static final int DRAWABLE_bh = 0x7f02006e;
  public static final int DRAWABLE_bi = 0x7f02006f;
  public static final int DRAWABLE_bj = 0x7f020070;
  public static final int DRAWABLE_bk = 0x7f020071;
  public static final int DRAWABLE_bl = 0x7f020072;
  public static final int DRAWABLE_bm = 0x7f020073;
  public static final int DRAWABLE_bn = 0x7f020074;
  public static final int DRAWABLE_bo = 0x7f020075;
  public static final int DRAWABLE_bp = 0x7f020076;
  public static final int DRAWABLE_bq = 0x7f020077;
  public static final int DRAWABLE_br = 0x7f020078;
  public static final int DRAWABLE_bs = 0x7f020079;
  public static final int DRAWABLE_bt = 0x7f02007a;
  public static final int DRAWABLE_bu = 0x7f02007b;
  public static final int DRAWABLE_bv = 0x7f02007c;
  public static final int DRAWABLE_bw = 0x7f02007d;
  public static final int DRAWABLE_bx = 0x7f02007e;
  public static final int DRAWABLE_by = 0x7f02007f;
  public static final int DRAWABLE_bz = 0x7f020080;
  /**
   * bA to bN cover 0x7f020081 to 0x7f02008e, which ends just below the value held by
   * DRAWABLE_LOWER_x.
   */
  public static final int DRAWABLE_bA = 0x7f020081;
  public static final int DRAWABLE_bB = 0x7f020082;
  public static final int DRAWABLE_bC = 0x7f020083;
  public static final int DRAWABLE_bD = 0x7f020084;
  public static final int DRAWABLE_bE = 0x7f020085;
  public static final int DRAWABLE_bF = 0x7f020086;
  public static final int DRAWABLE_bG = 0x7f020087;
  public static final int DRAWABLE_bH = 0x7f020088;
  public static final int DRAWABLE_bI = 0x7f020089;
  public static final int DRAWABLE_bJ = 0x7f02008a;
  public static final int DRAWABLE_bK = 0x7f02008b;
  public static final int DRAWABLE_bL = 0x7f02008c;
  public static final int DRAWABLE_bM = 0x7f02008d;
  public static final int DRAWABLE_bN = 0x7f02008e;
}
