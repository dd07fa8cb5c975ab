/*
 * Supplies read-only flows from a SafeRunner, chosen by kind: 0 gives loadingState as a
 * SharedFlow, and any other value gives errorState as a StateFlow.
 */
package app.flow;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class FlowSupplier implements Function0 {
    public final int switching_field;
    public final SafeRunner owner;

    public FlowSupplier(SafeRunner safeRunner, int kind) {
        this.switching_field = kind;
        this.owner = safeRunner;
    }

    @Override
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                // Each call reads the owner's current value and wraps it, so callers can collect
                // from it but cannot emit.
                return FlowKt.asSharedFlow((MutableSharedFlow) this.owner.loadingState.getValue());
            default:
                return FlowKt.asStateFlow((MutableStateFlow) this.owner.errorState.getValue());
        }
    }
}
