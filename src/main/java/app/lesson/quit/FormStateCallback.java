/*
 * A no-argument callback that reads a Compose MutableState and hands its value to onChange, with
 * the behaviour picked by kind. Kind 0 forwards the value as a List, null included. Kind 1
 * forwards a non-null Long and then clears the state. Any other kind forwards a non-null
 * JourneyModule and leaves the state unchanged.
 */
package app.lesson.quit;

import androidx.compose.runtime.MutableState;

import journey.model.JourneyModule;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FormStateCallback implements Function0 {
    public final int kind;
    public final MutableState state;
    public final Function1 onChange;

    public FormStateCallback(MutableState mutableState, Function1 function1, int kind) {
        this.kind = kind;
        this.state = mutableState;
        this.onChange = function1;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // A null list is passed on as null, while a value of another type throws
                // ClassCastException here.
                List value = (List) this.state.getValue();
                this.onChange.invoke(value);
                return Unit.INSTANCE;
            }
            case 1: {
                Long l = (Long) this.state.getValue();
                // The state is cleared even when it was already null, so a value is delivered at
                // most once: with state 42 the first call forwards 42 and a second call forwards
                // nothing.
                if (l != null) {
                    this.onChange.invoke(Long.valueOf(l.longValue()));
                }
                this.state.setValue(null);
                return Unit.INSTANCE;
            }
            default: {
                JourneyModule value = (JourneyModule) this.state.getValue();
                if (value != null) {
                    this.onChange.invoke(value);
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * This constructor fixes kind to 0, so it always builds the list-forwarding variant.
     */
    public FormStateCallback(Function1 function1, MutableState mutableState) {
        this.kind = 0;
        this.onChange = function1;
        this.state = mutableState;
    }
}
