/*
 * Tests whether bit 3, the value 8, is set in a flag word.
 */
package com.mivorio.dev623844.app698293;

public final class BitFlags {
	public static boolean hasFlag(int flags) {
		return (flags & 8) != 0;
	}
}
