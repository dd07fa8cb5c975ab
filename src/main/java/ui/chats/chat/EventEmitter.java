/*
 * Turns each value a flow emits into a screen event and hands it to the stored callback, with kind
 * choosing how the value is read and which event is built. Kinds 0, 2, 4 and 5 expect a Boolean
 * but send a fixed singleton event whatever its value, while kinds 1, 3 and 6 wrap the value
 * itself in a new event. Every branch returns Unit.INSTANCE at once, so emit never suspends.
 */
package ui.chats.chat;

import java.time.LocalTime;

import articles.ArticlesEvent;
import app.core.base.RetryEvent;
import highlights.HighlightsEvent;
import app.prayer.OnPageChanged;
import prayers.PrayersFilterChanged;
import app.ui.events.OnSelectPushTime;
import onboarding.OnboardingEvent;

import coroutines.Completion;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.FlowCollector;

public final class EventEmitter implements FlowCollector {
    public final int kind;
    public final Function1 callback;

    public EventEmitter(Function1 function1, int kind) {
        this.kind = kind;
        this.callback = function1;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Completion continuation) {
        switch (this.kind) {
            case 0:
                ((Boolean) obj).booleanValue();
                this.callback.invoke(RetryEvent.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                // Any Number works here; a Long 3 becomes page 3, and values beyond int range are
                // truncated by intValue.
                this.callback.invoke(new OnPageChanged(((Number) obj).intValue()));
                return Unit.INSTANCE;
            case 2:
                ((Boolean) obj).booleanValue();
                this.callback.invoke(ArticlesEvent.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke(new PrayersFilterChanged(((Boolean) obj).booleanValue()));
                return Unit.INSTANCE;
            case 4:
                ((Boolean) obj).booleanValue();
                this.callback.invoke(HighlightsEvent.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                ((Boolean) obj).booleanValue();
                this.callback.invoke(OnboardingEvent.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                this.callback.invoke(new OnSelectPushTime((LocalTime) obj));
                return Unit.INSTANCE;
            // Any kind above 6, or a negative one, behaves like kind 6 and expects a LocalTime.
            default:
                this.callback.invoke(new OnSelectPushTime((LocalTime) obj));
                return Unit.INSTANCE;
        }
    }

}
