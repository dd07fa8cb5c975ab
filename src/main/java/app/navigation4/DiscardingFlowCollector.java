/*
 * Collects flow values and discards them, returning Unit.INSTANCE at once so emit never suspends;
 * the two shared instances differ only in which type each value is cast to.
 */
package app.navigation4;

import java.util.Set;

import kotlin.Unit;

import kotlinx.coroutines.flow.FlowCollector;

public final class DiscardingFlowCollector implements FlowCollector {
    public static final DiscardingFlowCollector UNIT_COLLECTOR = new DiscardingFlowCollector(0);
    public static final DiscardingFlowCollector SET_COLLECTOR = new DiscardingFlowCollector(1);
    public final int kind;

    public DiscardingFlowCollector(int i) {
        this.kind = i;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        // Kind 0 casts the value to Unit and any other kind casts it to Set; the cast result is
        // then dropped, so the only effect is a ClassCastException on a value of the wrong type.
        switch (this.kind) {
            case 0:
                Unit unit = (Unit) obj;
                break;
            default:
                Set set = (Set) obj;
                break;
        }
        return Unit.INSTANCE;
    }
}
