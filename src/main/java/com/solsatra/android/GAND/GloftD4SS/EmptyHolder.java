/*
 * Declares a class with no members, fields or behaviour.
 */
package com.solsatra.android.GAND.GloftD4SS;

final class EmptyHolder
{
}
