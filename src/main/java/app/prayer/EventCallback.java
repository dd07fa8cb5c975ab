/*
 * Turns a fixed kind number into one event object and passes it to callback, so a single class can
 * serve as many no-argument click handlers. Each invocation sends exactly one value and returns
 * Unit. The caller must pair each kind with a callback that accepts that event's type, because
 * nothing here checks the match.
 */
package app.prayer;

import androidx.compose.ui.geometry.Rect;

import app.articles.details.ShareArticleIntent;

import card.CardClose;
import card.CardOpen;

import choice.ChoiceConfirm;
import choice.ChoiceDismiss;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import notice.NoticeAccept;
import notice.NoticeDismiss;

import panel.PanelAction;
import panel.PanelClose;
import panel.PanelToggle;

import resetpassword.RetryRequestIntent;
import resetpassword.RetypeVisibilityIntent;
import resetpassword.SubmitIntent;
import resetpassword.ToggleMainVisibilityIntent;
import resetpassword.ToggleSecondVisibilityIntent;

import prompt.PromptAccept;
import prompt.PromptDecline;

import sheet.SheetClose;
import sheet.SheetOpen;

public final class EventCallback implements Function0 {
    /**
     * Selects the event to send. Values 0 to 28 each have their own case, and any other value,
     * including a negative one, falls to the default.
     */
    public final int kind;
    /**
     * Receives the event. Only kind 6 checks it for null, so every other kind throws
     * NullPointerException if it is null.
     */
    public final Function1 callback;

    public EventCallback(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.callback.invoke(ArticleTagApiModelSerializer.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(ArticleTagApiModelCompanion.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke(OnBackToCommunity.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke(AlarmTask.INSTANCE);
                return Unit.INSTANCE;
            // Builds a new OnDelete with confirmed set to false on every call, so the receiver
            // always gets an unconfirmed delete.
            case 4: {
                OnDelete onDelete = new OnDelete(false);
                Function1 callback = this.callback;
                callback.invoke(onDelete);
                return Unit.INSTANCE;
            }
            // Sends the same event as kind 2: both kinds deliver the OnBackToCommunity singleton.
            case 5:
                this.callback.invoke(OnBackToCommunity.INSTANCE);
                return Unit.INSTANCE;
            case 6: {
                Function1 callback = this.callback;
                // This is the only null-tolerant case. With no callback it does nothing; otherwise
                // it passes Rect.Companion.getZero() instead of a UI event object.
                if (callback != null) {
                    callback.invoke(Rect.Companion.getZero());
                }
                return Unit.INSTANCE;
            }
            case 7:
                this.callback.invoke(ChoiceConfirm.INSTANCE);
                return Unit.INSTANCE;
            case 8:
                this.callback.invoke(ChoiceDismiss.INSTANCE);
                return Unit.INSTANCE;
            case 9:
                this.callback.invoke(PanelClose.INSTANCE);
                return Unit.INSTANCE;
            // Kinds 10, 11 and 13 all send PanelToggle(true), while kind 12 sends
            // PanelToggle(false). Each call creates a new PanelToggle object.
            case 10: {
                PanelToggle event = new PanelToggle(true);
                Function1 callback = this.callback;
                callback.invoke(event);
                return Unit.INSTANCE;
            }
            case 11: {
                PanelToggle event = new PanelToggle(true);
                Function1 callback = this.callback;
                callback.invoke(event);
                return Unit.INSTANCE;
            }
            case 12: {
                PanelToggle event = new PanelToggle(false);
                Function1 callback = this.callback;
                callback.invoke(event);
                return Unit.INSTANCE;
            }
            case 13: {
                PanelToggle event = new PanelToggle(true);
                Function1 callback = this.callback;
                callback.invoke(event);
                return Unit.INSTANCE;
            }
            // Sends the same event as kind 9: PanelClose.
            case 14:
                this.callback.invoke(PanelClose.INSTANCE);
                return Unit.INSTANCE;
            case 15:
                this.callback.invoke(PanelAction.INSTANCE);
                return Unit.INSTANCE;
            case 16:
                this.callback.invoke(ShareArticleIntent.INSTANCE);
                return Unit.INSTANCE;
            case 17:
                this.callback.invoke(PromptAccept.INSTANCE);
                return Unit.INSTANCE;
            case 18:
                this.callback.invoke(PromptDecline.INSTANCE);
                return Unit.INSTANCE;
            case 19:
                this.callback.invoke(NoticeAccept.INSTANCE);
                return Unit.INSTANCE;
            case 20:
                this.callback.invoke(NoticeDismiss.INSTANCE);
                return Unit.INSTANCE;
            case 21:
                this.callback.invoke(SheetOpen.INSTANCE);
                return Unit.INSTANCE;
            case 22:
                this.callback.invoke(SheetClose.INSTANCE);
                return Unit.INSTANCE;
            case 23:
                this.callback.invoke(CardOpen.INSTANCE);
                return Unit.INSTANCE;
            case 24:
                this.callback.invoke(CardClose.INSTANCE);
                return Unit.INSTANCE;
            case 25:
                this.callback.invoke(ToggleSecondVisibilityIntent.INSTANCE);
                return Unit.INSTANCE;
            case 26:
                this.callback.invoke(ToggleMainVisibilityIntent.INSTANCE);
                return Unit.INSTANCE;
            case 27:
                this.callback.invoke(RetryRequestIntent.INSTANCE);
                return Unit.INSTANCE;
            case 28:
                this.callback.invoke(SubmitIntent.INSTANCE);
                return Unit.INSTANCE;
            // Kind 29 and every value without its own case send RetypeVisibilityIntent. An
            // out-of-range kind is therefore not rejected; it is mapped to this event.
            default:
                this.callback.invoke(RetypeVisibilityIntent.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
