/*
 * Contract made of two no-argument calls, begin and finish.
 */
package app.ads;

public interface Lifecycle {
    void begin();
    void finish();
}
