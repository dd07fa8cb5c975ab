/*
 * Callback that wraps one JournalEntry and, when invoked, sends an event built from that entry to
 * onEvent. Index 0 sends OnEntryMenuClicked; any other index sends OnEntryViewClicked with false
 * as its second argument.
 */
package app.ui.onboarding;

import app.journal.model.JournalEntry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OnboardingLambda implements Function0 {
    public final Function1 onEvent;
    public final int index;
    public final JournalEntry eventSource;

    public OnboardingLambda(Function1 function1, JournalEntry eventSource, int invokeInvoker) {
        this.index = invokeInvoker;
        this.onEvent = function1;
        this.eventSource = eventSource;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            // Each invoke builds a new event object, so repeated calls never share one event
            // instance.
            case 0: {
                OnEntryMenuClicked event = new OnEntryMenuClicked(this.eventSource);
                this.onEvent.invoke(event);
                return Unit.INSTANCE;
            }
            default: {
                OnEntryViewClicked event = new OnEntryViewClicked(this.eventSource, false);
                this.onEvent.invoke(event);
                return Unit.INSTANCE;
            }
        }
    }
}
