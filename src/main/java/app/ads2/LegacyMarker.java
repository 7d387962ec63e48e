package app.ads2;

/**
 * Deprecated marker interface.
 */
@Deprecated
public interface LegacyMarker {
}
