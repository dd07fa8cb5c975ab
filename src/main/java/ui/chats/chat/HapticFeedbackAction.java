/*
 * Click action that plays a haptic pulse on the given view and then reports to the callback, with
 * kind choosing the feedback constant and what is reported. Kinds 1 and 2 behave the same and send
 * the stored flag, while any kind other than 0, 1 or 2 sends its inverse.
 */
package ui.chats.chat;

import android.view.View;

import app.core.base.MessageActionEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class HapticFeedbackAction implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final boolean enabled;
    public final View view;

    public HapticFeedbackAction(View view, Function1 function1, boolean enabled, int kind) {
        this.kind = kind;
        this.view = view;
        this.callback = function1;
        this.enabled = enabled;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 acts only while enabled is false; when it is true there is neither a
                // pulse nor an event.
                if (!this.enabled) {
                    this.view.performHapticFeedback(1);
                    this.callback.invoke(MessageActionEvent.INSTANCE);
                }
                return Unit.INSTANCE;
            case 1:
                this.view.performHapticFeedback(16);
                this.callback.invoke(Boolean.valueOf(this.enabled));
                return Unit.INSTANCE;
            case 2:
                this.view.performHapticFeedback(16);
                this.callback.invoke(Boolean.valueOf(this.enabled));
                return Unit.INSTANCE;
            default:
                this.view.performHapticFeedback(6);
                // With enabled true the callback receives false, and with enabled false it
                // receives true.
                this.callback.invoke(Boolean.valueOf(this.enabled ^ true));
                return Unit.INSTANCE;
        }
    }

    /**
     * Shorthand for kind 0, so the action fires MessageActionEvent only while enabled is false.
     */
    public HapticFeedbackAction(boolean enabled, View view, Function1 function1) {
        this.kind = 0;
        this.enabled = enabled;
        this.view = view;
        this.callback = function1;
    }

}
