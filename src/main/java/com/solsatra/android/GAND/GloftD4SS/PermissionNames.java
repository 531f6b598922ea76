/*
 * Holds two permission name strings as compile-time constants.
 */
package com.solsatra.android.GAND.GloftD4SS;

public final class PermissionNames {

  public static final String PERMISSION_C2D_MESSAGE = "com.solsatra.android.GAND.GloftD4SS.permission.C2D_MESSAGE";
  public static final String PERMISSION_ACCESS_SHARED_DATA = "glshare.permission.ACCESS_SHARED_DATA";
}
