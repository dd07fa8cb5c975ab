/*
 * Carries the suspended state of ChatViewModel.trackFirstUserMessage, including an
 * AnalyticsTracker slot, and on resume re-enters that method with itself as the continuation.
 */
package ui.chats.chat;

import app.analytics3.AnalyticsTracker;
import continuations.Continuation;
import coroutines.Completion;

import com.lanrilio.ui.chats.chat.ChatViewModel;

public final class TrackFirstMessageContinuation extends Continuation {
    public AnalyticsTracker analytics;
    public Object result;
    public int label;
    public final ChatViewModel viewModel;

    public TrackFirstMessageContinuation(ChatViewModel chatViewModel, Completion continuation) {
        super(continuation);
        this.viewModel = chatViewModel;
    }

    @Override // continuations.Continuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit, so label 1 becomes Integer.MIN_VALUE
        // + 1.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.trackFirstUserMessage(null, this);
    }

}
