/*
 * Suspension frame used by EventFlowCollector.emit, with two int slots, a User, a MainViewModel,
 * the resumed value and flag bits kept across a suspension.
 */
package app.navigation4;

import app.chat.flow.EventFlowCollector;
import app.content.model.User;
import app.coroutines2.Resumable;
import app.coroutines3.SuspendFrame;
import com.lanrilio.ui.main.MainViewModel;

public final class MainViewModelContinuation extends SuspendFrame {
    public int firstSavedInt;
    public int secondSavedInt;
    public User routeState;
    public MainViewModel viewModel;
    public Object result;
    public int resultFlags;
    public final EventFlowCollector collector;

    public MainViewModelContinuation(EventFlowCollector collector, Resumable completion) {
        super(completion);
        this.collector = collector;
    }

    /**
     * Records the resumed value, sets the sign bit of resultFlags and re-enters collector.emit
     * with a null value and this frame.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultFlags |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
