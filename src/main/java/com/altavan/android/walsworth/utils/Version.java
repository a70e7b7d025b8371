/*
 * Parses, compares and prints dot-separated version numbers, which are held as an int array and
 * compared part by part from the left.
 */
package com.altavan.android.walsworth.utils;

/**
 * A dotted version number such as 1.2 or 3.0.1. Missing parts compare as zero.
 */
public class Version implements Comparable<Version> {
    private final int[] _parts;

    public Version(int... parts) {
        _parts = parts;
    }

    public static Version fromString(String version) {
        // Each part must be a plain integer. An empty part, as in 1..2 or in an empty string,
        // makes parseInt throw NumberFormatException.
        String[] strings = version.trim().split("\\.");
        int[] parts = new int[strings.length];
        for (int i = 0; i < strings.length; i++) {
            parts[i] = Integer.parseInt(strings[i]);
        }
        return new Version(parts);
    }

    @Override
    public int compareTo(Version other) {
        // Compares over the longer length, so 1.2 and 1.2.0 are equal. Parts compare as numbers,
        // so 1.10 ranks above 1.9.
        int length = Math.max(_parts.length, other._parts.length);
        for (int i = 0; i < length; i++) {
            if (part(i) < other.part(i)) {
                return -1;
            }
            if (part(i) > other.part(i)) {
                return 1;
            }
        }
        return 0;
    }

    private int part(int index) {
        return index < _parts.length ? _parts[index] : 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        for (int part : _parts) {
            builder.append(builder.length() == 0 ? "" : ".").append(part);
        }
        return builder.toString();
    }
}
