/*
 * Flow collector that ignores each emitted value and runs the callback. Kind 0 expects Integer
 * values and any other kind expects Boolean. The unboxing casts throw if a flow emits the wrong
 * type or null, and then the callback does not run.
 */
package paging;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.FlowCollector;

public final class ActionCollector implements FlowCollector {
    public final int kind;
    public final Function0 callback;

    public ActionCollector(int i, Function0 function0) {
        this.kind = i;
        this.callback = function0;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                ((Integer) obj).intValue();
                this.callback.invoke();
                return Unit.INSTANCE;
            default:
                ((Boolean) obj).booleanValue();
                this.callback.invoke();
                return Unit.INSTANCE;
        }
    }
}
