/*
 * Abstract factory whose subclasses open a Connection for a request spec with the given options.
 */
package app.ads;

public abstract class SessionFactory implements FactoryContract<SessionConfig> {
    public abstract Connection createConnection(RequestSpec spec, ConnectionOptions options);
}
