/*
 * Empty final class with no members.
 */
package com.solsatra.android.GAND.GloftD4SS;

public final class ReservedConstants {
}
