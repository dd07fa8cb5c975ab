/*
 * Maps Lifecycle.Event ordinals to switch case numbers: ON_STOP gives 1, ON_START gives 2, and
 * every other event gives 0. A missing constant leaves its slot at 0.
 */
package ui.bible_stories.video;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleSwitchMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] values = new int[Lifecycle.Event.values().length];
        try {
            values[Lifecycle.Event.ON_STOP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            values[Lifecycle.Event.ON_START.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = values;
    }
}
