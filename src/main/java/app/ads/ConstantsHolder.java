/*
 * Holds one public int constant, set to zero in a static initializer.
 */
package app.ads;

public final class ConstantsHolder {
	public static final int DEFAULT;

	static {
		DEFAULT = 0;
	}
}
