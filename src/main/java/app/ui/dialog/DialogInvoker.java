/*
 * Function2 that re-invokes one of four two-callback dialog composables with its captured
 * callbacks, modifier and changed mask, choosing which by the captured mode.
 */
package app.ui.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.chats.delete_chat.DeleteChatDialogKt;
import app.downloads2.DeleteDownloadContentKt;
import app.logout.ui.LogoutDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DialogInvoker implements Function2 {
    public final int mode;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Modifier modifier;
    public final int changed;

    /**
     * The fourth argument is the changed mask and the fifth selects the dialog.
     */
    public DialogInvoker(Function0 function0, Function0 function02, Modifier modifier, int i, int i2) {
        this.mode = i2;
        this.onClick = function0;
        this.onLongClick = function02;
        this.modifier = modifier;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        Unit unit = Unit.INSTANCE;
        // Mode 0 calls BrideTorDeleteContent, 1 DeleteChatDialog, 2 DeleteDownloadContent, and any
        // other value LogoutContent.
        switch (this.mode) {
            case 0:
                // onClick and onLongClick are forwarded positionally as the first and second
                // callbacks of whichever dialog is chosen.
                BrideTorDeleteContentKt.BrideTorDeleteContent(this.onClick, this.onLongClick, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            case 1:
                DeleteChatDialogKt.DeleteChatDialog(this.onClick, this.onLongClick, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            case 2:
                DeleteDownloadContentKt.DeleteDownloadContent(this.onClick, this.onLongClick, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            default:
                LogoutDialogKt.LogoutContent(this.onClick, this.onLongClick, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
        }
        return unit;
    }
}
