/*
 * Wraps an upstream flow so that collecting it collects the upstream through a StepCollector built
 * around the downstream collector. stepIndex fixes which StepCollector variant is used; nothing
 * else differs between the cases. Each collect call starts one upstream collection, and its
 * outcome is reported either as a suspension or as Unit.
 */
package app.lesson;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class StepFlow implements Flow {

    /**
     * Source flow; it is collected again on every call to collect, so a cold upstream reruns its
     * producer for each collector.
     */
    public final Flow upstream;
    /**
     * Indices 0 through 14 each map to their own variant; any other value, negative included, uses
     * variant 22.
     */
    public final int stepIndex;

    public StepFlow(Flow flow, int i) {
        stepIndex = i;
        upstream = flow;
    }

    /**
     * Index to variant: 0 to 1, 1 to 2, 2 to 3, 3 to 5, 4 to 6, 5 to 8, 6 to 10, 7 to 11, 8 to 12,
     * 9 to 13, 10 to 15, 11 to 17, 12 to 18, 13 to 20, 14 to 21.
     */
    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // each index wraps the collector in a different StepCollector variant
        switch (stepIndex) {
            case 0:
                Object collect = upstream.collect(new StepCollector(collector, 1), continuation);
                // COROUTINE_SUSPENDED is returned as is so the calling coroutine suspends; any
                // other result from upstream is dropped and replaced by Unit, since collect
                // completes with no value.
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            case 1:
                Object collect2 = upstream.collect(new StepCollector(collector, 2), continuation);
                return collect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect2 : Unit.INSTANCE;
            case 2:
                Object collect3 = upstream.collect(new StepCollector(collector, 3), continuation);
                return collect3 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect3 : Unit.INSTANCE;
            // Variant numbers skip some values, so the index is not the variant: index 3 uses
            // variant 5, not 4, and index 10 uses 15.
            case 3:
                Object collect4 = upstream.collect(new StepCollector(collector, 5), continuation);
                return collect4 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect4 : Unit.INSTANCE;
            case 4:
                Object collect5 = upstream.collect(new StepCollector(collector, 6), continuation);
                return collect5 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect5 : Unit.INSTANCE;
            case 5:
                Object collect6 = upstream.collect(new StepCollector(collector, 8), continuation);
                return collect6 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect6 : Unit.INSTANCE;
            case 6:
                Object collect7 = upstream.collect(new StepCollector(collector, 10), continuation);
                return collect7 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect7 : Unit.INSTANCE;
            case 7:
                Object collect8 = upstream.collect(new StepCollector(collector, 11), continuation);
                return collect8 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect8 : Unit.INSTANCE;
            case 8:
                Object collect9 = upstream.collect(new StepCollector(collector, 12), continuation);
                return collect9 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect9 : Unit.INSTANCE;
            case 9:
                Object collect10 = upstream.collect(new StepCollector(collector, 13), continuation);
                return collect10 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect10 : Unit.INSTANCE;
            case 10:
                Object collect11 = upstream.collect(new StepCollector(collector, 15), continuation);
                return collect11 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect11 : Unit.INSTANCE;
            case 11:
                Object collect12 = upstream.collect(new StepCollector(collector, 17), continuation);
                return collect12 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect12 : Unit.INSTANCE;
            case 12:
                Object collect13 = upstream.collect(new StepCollector(collector, 18), continuation);
                return collect13 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect13 : Unit.INSTANCE;
            case 13:
                Object collect14 = upstream.collect(new StepCollector(collector, 20), continuation);
                return collect14 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect14 : Unit.INSTANCE;
            case 14:
                Object collect15 = upstream.collect(new StepCollector(collector, 21), continuation);
                return collect15 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect15 : Unit.INSTANCE;
            // Catches every index outside 0 to 14, so StepFlow(flow, 15) and StepFlow(flow, -1)
            // both collect through variant 22.
            default:
                Object collect16 = upstream.collect(new StepCollector(collector, 22), continuation);
                return collect16 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect16 : Unit.INSTANCE;
        }
    }
}
