package app.state3;

import kotlin.collections.e0_2;

import utils.ColorUtils;

public abstract class PermissionStateBase extends ColorUtils {
    public static final int DEFAULT_INDEX;

    static {
        // Index 0 corresponds to DISABLED, the first of the labels below.
        DEFAULT_INDEX = 0;
        // Reading the values array forces the enum class to initialise
        FeatureState[] values = FeatureState.$VALUES;
        e0_2.l(new String[]{"DISABLED", "GRANTED", "LOCKED"});
    }
}
