/*
 * Turns a click on a downloaded media group into an event sent to onEvent. Kind 0 sends
 * OnDownloadClicked and any other kind sends OnDeleteDownloadClicked, both built from the same
 * captured group.
 */
package app.downloads2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.downloads.events.DownloadedMediaGroup;
import app.downloads.events.OnDeleteDownloadClicked;
import app.downloads.events.OnDownloadClicked;

public final class ReceiverCallback implements Function0 {
    public final int kind;
    public final Function1 onEvent;
    public final DownloadedMediaGroup group;

    public ReceiverCallback(Function1 onEvent, DownloadedMediaGroup group, int kind) {
        this.kind = kind;
        this.onEvent = onEvent;
        this.group = group;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.onEvent.invoke(new OnDownloadClicked(this.group));
                return Unit.INSTANCE;
            // Negative and unlisted kinds also take this path, so only a kind of exactly 0
            // produces OnDownloadClicked.
            default:
                this.onEvent.invoke(new OnDeleteDownloadClicked(this.group));
                return Unit.INSTANCE;
        }
    }
}
