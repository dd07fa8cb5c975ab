/*
 * Process-wide singleton whose flag lives in a static MutableStateFlow that starts as false, so
 * every reader and collector shares one value.
 */
package app.state3;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class FlagStateStore implements FlagSource {
    public static final FlagStateStore INSTANCE = new FlagStateStore();
    public static final MutableStateFlow enabledState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
}
