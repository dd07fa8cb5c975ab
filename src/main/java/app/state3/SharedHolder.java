package app.state3;

/**
 * Holds no state; all callers share the single INSTANCE.
 */
public final class SharedHolder {
    public static final SharedHolder INSTANCE = new SharedHolder();

    /** The community feature state forced for debugging; this build forces none. */
    public final String getForcedCommunityFeatureState() {
        return null;
    }
}
