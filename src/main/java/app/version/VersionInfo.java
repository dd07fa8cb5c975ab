package app.version;

/**
 * Central version information for the application.
 */
public final class VersionInfo {

    /**
     * Current application version.
     */
    public static final String VERSION = "8.2.0";
}
