/*
 * Ends a seek gesture. It first clears the shared isSeeking flag, then turns the stored fraction
 * into a position in milliseconds and passes it to onSeek. For example, 0.25 of 120000 ms seeks to
 * 30000. If the duration is zero or negative, no seek is sent, but the flag is still cleared.
 */
package ui.bible_stories.video;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class VideoSeekAction implements Function0 {
    public final long durationMs;

    public final Function1 onSeek;

    public final MutableState isSeeking;

    public final MutableFloatState seekFraction;

    public VideoSeekAction(long durationMs, MutableFloatState seekFraction, MutableState isSeeking, Function1 onSeek) {
        this.durationMs = durationMs;
        this.onSeek = onSeek;
        this.isSeeking = isSeeking;
        this.seekFraction = seekFraction;
    }

    @Override
    public final Object invoke() {
        this.isSeeking.setValue(Boolean.FALSE);
        long duration = this.durationMs;
        if (duration > 0) {
            // The product is a float, and the cast truncates it toward zero, so 0.3333 of 1000
            // gives 333.
            this.onSeek.invoke(Long.valueOf((long) (this.seekFraction.getFloatValue() * ((float) duration))));
        }
        return Unit.INSTANCE;
    }
}
