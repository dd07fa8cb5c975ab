/*
 * Continuation object for the suspending PrayerDetailsViewModel.showTooltip. When resumed, it
 * stores the result, flags label and calls showTooltip again with itself as the continuation, so
 * that method can carry on from its saved step.
 */
package app.prayer;

import com.lanrilio.ui.prayer_request.details.PrayerDetailsViewModel;

import continuation.CoroutineContinuation;

import coroutines.SuspendingContinuation;

import app.mvi.ModificationScope;

public final class ShowTooltipContinuation extends SuspendingContinuation {
    public ModificationScope flow;
    public Object result;
    /**
     * The state-machine step. invokeSuspend sets its top bit on every resume.
     */
    public int label;
    public final PrayerDetailsViewModel viewModel;

    public ShowTooltipContinuation(PrayerDetailsViewModel viewModel, CoroutineContinuation completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit marks this call as a resumption of the suspended function.
        this.label |= 0x80000000;
        return this.viewModel.showTooltip(null, this);
    }
}
