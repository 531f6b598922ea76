/*
 * Holds three-letter language code strings and int language ids as compile-time constants that
 * callers inline. LANG_CODE_ZHO and LANG_CODE_ZHO_ALT hold the same text "zho", so a string
 * comparison cannot tell them apart.
 */
package com.solsatra.android.GAND.GloftD4SS;

public final class LanguageCodes {
  static final String LANG_CODE_ENG = "eng";
  static final String LANG_CODE_FRA = "fra";
  static final String LANG_CODE_DEU = "deu";
  static final String LANG_CODE_ITA = "ita";
  static final String LANG_CODE_SPA = "spa";
  static final String LANG_CODE_JPN = "jpn";
  static final String LANG_CODE_KOR = "kor";
  static final String LANG_CODE_ZHO = "zho";
  static final String LANG_CODE_BRA = "bra";
  static final String LANG_CODE_RUS = "rus";
  static final String LANG_CODE_TUR = "tur";
  static final String LANG_CODE_ARA = "ara";
  static final String LANG_CODE_THA = "tha";
  static final String LANG_CODE_IND = "ind";
  static final String LANG_CODE_ZHO_ALT = "zho";
  static final String LANG_CODE_POR = "por";
  /**
   * Each id's name matches its decimal value. For example, LANG_ID_10 is 0xa, which is 10.
   */
  static final int LANG_ID_0 = 0x0;
  static final int LANG_ID_1 = 0x1;
  static final int LANG_ID_2 = 0x2;
  static final int LANG_ID_3 = 0x3;
  static final int LANG_ID_4 = 0x4;
  static final int LANG_ID_5 = 0x5;
  static final int LANG_ID_6 = 0x6;
  static final int LANG_ID_7 = 0x7;
  static final int LANG_ID_8 = 0x8;
  static final int LANG_ID_9 = 0x9;
  static final int LANG_ID_10 = 0xa;
  static final int LANG_ID_11 = 0xb;
  static final int LANG_ID_12 = 0xc;
  static final int LANG_ID_13 = 0xd;
  static final int LANG_ID_15 = 0xf;
}
