/*
 * Carries the locals of ChatViewModel.resendUserMessage across suspension: a message list and
 * index, a ModificationScope, two ChatMessage slots and a spare object. Resuming stores the
 * result, sets the label's sign bit while keeping its low step bits, and re-enters
 * resendUserMessage with itself as the continuation.
 */
package ui.chats.chat;

import java.util.List;

import app.content.model.ChatMessage;
import continuations.Continuation;
import coroutines.Completion;
import app.mvi.ModificationScope;

import com.lanrilio.ui.chats.chat.ChatViewModel;

public final class ResendMessageContinuation extends Continuation {
    public ChatMessage onError;
    public ChatMessage onSent;
    public ModificationScope userMessage;
    public int index;
    public List messages;
    public Object result;
    public Object tmp;
    public int label;
    public final ChatViewModel viewModel;

    public ResendMessageContinuation(ChatViewModel chatViewModel, Completion continuation) {
        super(continuation);
        this.viewModel = chatViewModel;
    }

    @Override // continuations.Continuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.resendUserMessage(null, this);
    }

}
