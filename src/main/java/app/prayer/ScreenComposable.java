/*
 * Calls PrayerDetailsScreen.PrayerDetailsContent with the captured state, audio state and both
 * callbacks whenever it is invoked with a Composer. Both kinds make the identical call, so kind
 * does not change behavior. Before the call, the stored changed mask is ORed with 1 and passed
 * through updateChangedFlags.
 */
package app.prayer;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.audio.playback.AudioState;

public final class ScreenComposable implements Function2 {
    public final int kind;
    /**
     * The Compose change mask recorded when this object was built; it is reused unchanged on every
     * invocation.
     */
    public final int changed;
    public final Function1 onEvent;
    public final Function1 onNavigate;
    public final PrayerDetailsState state;
    public final AudioState audioState;

    public ScreenComposable(PrayerDetailsState state, AudioState audioState, Function1 onEvent, Function1 onNavigate, int changed, int kind) {
        this.kind = kind;
        this.state = state;
        this.audioState = audioState;
        this.onEvent = onEvent;
        this.onNavigate = onNavigate;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                PrayerDetailsScreen.PrayerDetailsContent(this.state, this.audioState, this.onEvent, this.onNavigate, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                PrayerDetailsScreen.PrayerDetailsContent(this.state, this.audioState, this.onEvent, this.onNavigate, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
