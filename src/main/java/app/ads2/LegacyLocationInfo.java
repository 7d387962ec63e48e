package app.ads2;

/**
 * Deprecated variant of {@link LocationInfo}.
 */
@Deprecated
public interface LegacyLocationInfo extends LocationInfo {
}
