/*
 * Shared, stateless collector that stores each emitted ToastConfig as FeedbackStore's current
 * state. It returns Unit at once, without suspending.
 */
package app.ui.flow;


import feedback.FeedbackStore;
import feedback.ToastConfig;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class StateFlowCollector implements FlowCollector {

    public static final StateFlowCollector INSTANCE = new StateFlowCollector();

    @Override
    public final Object emit(Object o, Continuation cont) {
        // A non-ToastConfig emission throws ClassCastException here; a null passes the cast and is
        // handed on as is.
        ToastConfig v = (ToastConfig) o;
        // Reads the store's state holder before handing over the new value.
        FeedbackStore.INSTANCE.setCurrentState(v);
        return Unit.INSTANCE;
    }
}
