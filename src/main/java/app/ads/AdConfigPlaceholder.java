/*
 * Declares an empty final class that holds no state and has no behaviour of its own.
 */
package app.ads;

public final class AdConfigPlaceholder {}
