/*
 * Extends BaseCallback with a single notifyReady method signalling readiness.
 */
package app.ads;

public interface Callback extends BaseCallback {
  void notifyReady();
}
