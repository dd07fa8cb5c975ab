/*
 * Turns a no-argument click into a call of a one-argument event callback, passing a fixed
 * singleton event picked by variant. Several variants send the same event, so many call sites can
 * share this class while keeping their own id. Any value not listed, 29 and negatives included,
 * sends UrlSource. The callback's return value is dropped and invoke always returns Unit.
 */
package app.ui;

import app.audio.playback.LongPressEvent;
import app.audio.playback.SwipeEvent;
import app.audio.playback.TapEvent;
import app.lesson2.ClearEvent;
import app.lesson2.CloseEvent;
import app.lesson2.DismissEvent;
import app.lesson2.NextEvent;
import app.lesson2.PauseEvent;
import app.lesson2.PlayEvent;
import app.lesson2.PrevEvent;
import app.lesson2.SeekEvent;
import app.lesson2.ShareEvent;
import app.payment.expired.CacheSource;
import app.payment.expired.EmptySource;
import app.payment.expired.FileSource;
import app.payment.expired.ImageSource;
import app.payment.expired.UrlSource;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Sends a fixed event, chosen by {@code variant}, to the callback.
 */
public final class EventDispatchLambda implements Function0 {
    /**
     * Set from the id argument at construction and never changed, so each instance always sends
     * the same event.
     */
    public final int variant;
    /**
     * Receives the event exactly once per invoke.
     */
    public final Function1 onEvent;

    public EventDispatchLambda(Function1 passedFunction, int id) {
        this.variant = id;
        this.onEvent = passedFunction;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            // Variants 0 to 5 cover playback gestures, each appearing twice: 0 and 3 send tap, 1
            // and 4 send swipe, 2 and 5 send long press.
            case 0:
                this.onEvent.invoke(TapEvent.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.onEvent.invoke(SwipeEvent.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                this.onEvent.invoke(LongPressEvent.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                this.onEvent.invoke(TapEvent.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                this.onEvent.invoke(SwipeEvent.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                this.onEvent.invoke(LongPressEvent.INSTANCE);
                return Unit.INSTANCE;
            // Variants 6 to 24 send lesson events: clear (6, 12, 20), close (7 to 9), next (10,
            // 17), previous (11, 18), dismiss (13), play (14), pause (15), seek (16, 22 to 24) and
            // share (19, 21).
            case 6:
                this.onEvent.invoke(ClearEvent.INSTANCE);
                return Unit.INSTANCE;
            case 7:
                this.onEvent.invoke(CloseEvent.INSTANCE);
                return Unit.INSTANCE;
            case 8:
                this.onEvent.invoke(CloseEvent.INSTANCE);
                return Unit.INSTANCE;
            case 9:
                this.onEvent.invoke(CloseEvent.INSTANCE);
                return Unit.INSTANCE;
            case 10:
                this.onEvent.invoke(NextEvent.INSTANCE);
                return Unit.INSTANCE;
            case 11:
                this.onEvent.invoke(PrevEvent.INSTANCE);
                return Unit.INSTANCE;
            case 12:
                this.onEvent.invoke(ClearEvent.INSTANCE);
                return Unit.INSTANCE;
            case 13:
                this.onEvent.invoke(DismissEvent.INSTANCE);
                return Unit.INSTANCE;
            case 14:
                this.onEvent.invoke(PlayEvent.INSTANCE);
                return Unit.INSTANCE;
            case 15:
                this.onEvent.invoke(PauseEvent.INSTANCE);
                return Unit.INSTANCE;
            case 16:
                this.onEvent.invoke(SeekEvent.INSTANCE);
                return Unit.INSTANCE;
            case 17:
                this.onEvent.invoke(NextEvent.INSTANCE);
                return Unit.INSTANCE;
            case 18:
                this.onEvent.invoke(PrevEvent.INSTANCE);
                return Unit.INSTANCE;
            case 19:
                this.onEvent.invoke(ShareEvent.INSTANCE);
                return Unit.INSTANCE;
            case 20:
                this.onEvent.invoke(ClearEvent.INSTANCE);
                return Unit.INSTANCE;
            case 21:
                this.onEvent.invoke(ShareEvent.INSTANCE);
                return Unit.INSTANCE;
            case 22:
                this.onEvent.invoke(SeekEvent.INSTANCE);
                return Unit.INSTANCE;
            case 23:
                this.onEvent.invoke(SeekEvent.INSTANCE);
                return Unit.INSTANCE;
            case 24:
                this.onEvent.invoke(SeekEvent.INSTANCE);
                return Unit.INSTANCE;
            // Variants 25 to 28 send CacheSource, EmptySource, FileSource and ImageSource in that
            // order.
            case 25:
                this.onEvent.invoke(CacheSource.INSTANCE);
                return Unit.INSTANCE;
            case 26:
                this.onEvent.invoke(EmptySource.INSTANCE);
                return Unit.INSTANCE;
            case 27:
                this.onEvent.invoke(FileSource.INSTANCE);
                return Unit.INSTANCE;
            case 28:
                this.onEvent.invoke(ImageSource.INSTANCE);
                return Unit.INSTANCE;
            // Catch-all, so an id outside 0 to 28 sends UrlSource instead of failing.
            default:
                this.onEvent.invoke(UrlSource.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
