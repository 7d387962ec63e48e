/*
 * Contract for something that can be started, stopped and asked whether it is running.
 */
package app.ads;

public interface ManagedResource {
    void start();

    void stop();

    boolean isRunning();
}
