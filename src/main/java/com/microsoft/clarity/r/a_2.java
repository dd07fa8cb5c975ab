/*
 * Holds one static helper that builds an int from four bytes of an array.
 */
package com.microsoft.clarity.r;

import unsigned.UnsignedByte;
import unsigned.UnsignedByteCompanion;
import unsigned.UnsignedInt;
import unsigned.UnsignedIntCompanion;

public abstract class a_2 {
    // Reads a big-endian 32-bit integer starting at the given offset.
    public static int a(byte[] bytes, int offset) {
        UnsignedByteCompanion byteCompanion = UnsignedByte.Companion;
        UnsignedIntCompanion intCompanion = UnsignedInt.Companion;
        // Example: bytes 0, 0, 1, 2 give 258. A first byte of 128 or more makes the result
        // negative, and an offset + 3 past the array's end throws ArrayIndexOutOfBoundsException.
        return (bytes[offset + 3] & 0xff) + ((bytes[offset + 2] & 0xff) << 8) + ((bytes[offset + 1] & 0xff) << 16) + ((bytes[offset] & 0xff) << 24);
    }
}
