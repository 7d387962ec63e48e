/*
 * Builds prefix, first, separator and second in one presized StringBuilder; ("t", 3, ":", 7)
 * yields "t3:7".
 */
package app.text;

public final class Strings {
    public static String concat(int capacity, String prefix, int first, String separator, int second) {
        return new StringBuilder(capacity).append(prefix).append(first).append(separator).append(second).toString();
    }
}
