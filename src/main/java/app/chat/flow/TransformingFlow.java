/*
 * Wraps an upstream Flow so that collecting it wraps the downstream collector in an
 * EventFlowCollector, built from the stored argument and a mode number, and then collects the
 * upstream into that wrapper. switchId picks the mode: 0→0, 1→2, 2→3, 3→4, 4→9, 5→12, and any
 * other value→14. Each branch returns Unit when upstream collection finishes without suspending,
 * or hands COROUTINE_SUSPENDED back so the caller suspends.
 */
package app.chat.flow;

import androidx.compose.foundation.lazy.LazyListState;

import app.downloads.DownloadedMediaQuery;
import app.navigation.SuccessResult;

import com.lanrilio.ui.chats.chat.ChatViewModel;

import data.prefs.PreferenceReader;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class TransformingFlow implements Flow {
    // Selects which collector wraps the downstream collector
    public final int switchId;
    /**
     * Handed to the EventFlowCollector. Its expected type depends on switchId: ContextPreferences,
     * ChatViewModel, PreferenceReader, SuccessResult, DownloadedMediaQuery or LazyListState, and
     * case 2 passes it uncast. A mismatch throws ClassCastException only when collect runs.
     */
    public final Object argument;
    /**
     * For switchId 0 this must itself be a TransformingFlow, since that branch casts it before
     * collecting.
     */
    public final Flow source;

    /**
     * Only stores references; nothing is subscribed until collect is called.
     */
    public TransformingFlow(Flow flow, Object argument, int switchId) {
        this.switchId = switchId;
        this.source = flow;
        this.argument = argument;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, kotlin.coroutines.Continuation continuation) {
        Object value;
        Object value2;
        Object value3;
        Object value4;
        Object value5;
        Object value6;
        Unit unit = Unit.INSTANCE;
        switch (this.switchId) {
            case 0:
                // Mode 0 is the only branch that casts source, so it requires a chain of
                // TransformingFlows.
                Object collect = ((TransformingFlow) this.source).collect(new EventFlowCollector(flowCollector, (ContextPreferences) this.argument, 0), continuation);
                // Any non-suspended result is replaced by Unit, so every branch completes with the
                // same value.
                if (collect != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return unit;
                }
                return collect;
            case 1:
                flowCollector = new EventFlowCollector(flowCollector, (ChatViewModel) this.argument, 2);
                value = this.source.collect(flowCollector, continuation);
                if (value != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return unit;
                }
                return value;
            case 2:
                flowCollector = new EventFlowCollector(flowCollector, this.argument, 3);
                value2 = this.source.collect(flowCollector, continuation);
                if (value2 != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return unit;
                }
                return value2;
            case 3:
                flowCollector = new EventFlowCollector(flowCollector, (PreferenceReader) this.argument, 4);
                value3 = this.source.collect(flowCollector, continuation);
                if (value3 != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return unit;
                }
                return value3;
            case 4:
                flowCollector = new EventFlowCollector(flowCollector, (SuccessResult) this.argument, 9);
                value4 = this.source.collect(flowCollector, continuation);
                if (value4 != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return unit;
                }
                return value4;
            case 5:
                flowCollector = new EventFlowCollector(flowCollector, (DownloadedMediaQuery) this.argument, 12);
                value5 = this.source.collect(flowCollector, continuation);
                if (value5 != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return unit;
                }
                return value5;
            // Every switchId outside 0–5, negatives included, lands here and expects a
            // LazyListState argument.
            default:
                flowCollector = new EventFlowCollector(flowCollector, (LazyListState) this.argument, 14);
                value6 = this.source.collect(flowCollector, continuation);
                if (value6 != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return unit;
                }
                return value6;
        }
    }
}
