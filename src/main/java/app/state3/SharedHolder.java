package app.state3;

/**
 * Holds no state; all callers share the single INSTANCE.
 */
public final class SharedHolder {
    public static final SharedHolder INSTANCE = new SharedHolder();

    /** Debug-override key of the premium listening access. */
    public static final String DebugVerseDataPrefs = "debug_premium_listening_access";

    /** The community feature state forced for debugging; this build forces none. */
    public final String getForcedCommunityFeatureState() {
        return null;
    }
}
