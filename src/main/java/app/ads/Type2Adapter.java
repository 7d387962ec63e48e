/*
 * Typed adapter whose only behaviour is passing type 2 to its base.
 */
package app.ads;

public final class Type2Adapter extends BaseTypedAdapter {
	public Type2Adapter() {
        super(2);
    }
}
