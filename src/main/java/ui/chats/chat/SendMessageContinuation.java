/*
 * Carries the locals of ChatViewModel.sendUserMessage across suspension: the message text, a
 * ModificationScope, an index, three ChatMessage slots and a spare object.
 */
package ui.chats.chat;

import app.content.model.ChatMessage;
import continuations.Continuation;
import coroutines.Completion;
import app.mvi.ModificationScope;

import com.lanrilio.ui.chats.chat.ChatViewModel;

public final class SendMessageContinuation extends Continuation {
    public ChatMessage onDone;
    public ChatMessage onFailure;
    public ChatMessage onSuccess;
    public Object result;
    public String text;
    public Object tmp;
    public int index;
    public ModificationScope message;
    public int label;
    public final ChatViewModel viewModel;

    public SendMessageContinuation(ChatViewModel chatViewModel, Completion continuation) {
        super(continuation);
        this.viewModel = chatViewModel;
    }

    @Override // continuations.Continuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is OR-ed in without touching the step bits, so label 2 becomes
        // Integer.MIN_VALUE + 2; sendUserMessage is then re-entered with this object as its
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.sendUserMessage(null, null, this);
    }

}
