/*
 * No-argument callback that turns the current audio item into either a download request or a
 * remove-download popup event for the given handler. The audio info is read from the stored
 * AudioState each time the callback is invoked, not when the callback is built. Variants 0 and 2
 * send DownloadMedia; variant 1 and all other values send ShowRemoveDownloadPopup. Both events are
 * keyed by the audio id.
 */
package app.ui;

import app.audio.playback.AudioInfo;
import app.audio.playback.AudioState;
import app.audio.playback.DownloadMedia;
import app.lesson2.ShowRemoveDownloadPopup;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OpenDocumentAction implements Function0 {
    // Even variants request a download, odd variants ask to remove it.
    public final int variant;
    /**
     * Only its audioInfo field is read, once per invocation.
     */
    public final AudioState audioState;
    /**
     * Receives the built event; it is never called when no id is available.
     */
    public final Function1 onEvent;

    public OpenDocumentAction(AudioState audioState, Function1 onEvent, int variant) {
        this.variant = variant;
        this.audioState = audioState;
        this.onEvent = onEvent;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                {
                    AudioInfo audioInfo = audioState.audioInfo;
                    // Nothing is sent when there is no audio info or the info has no id. The call
                    // still returns Unit in both cases.
                    if (audioInfo != null) {
                        String id = audioInfo.id;
                        if (id != null) {
                            DownloadMedia download = new DownloadMedia(id);
                            onEvent.invoke(download);
                        }
                    }
                    return Unit.INSTANCE;
                }
            // Same id checks as the download branch, but the id goes into a
            // ShowRemoveDownloadPopup event instead.
            case 1:
                {
                    AudioInfo audioInfo = audioState.audioInfo;
                    if (audioInfo != null) {
                        String id = audioInfo.id;
                        if (id != null) {
                            ShowRemoveDownloadPopup removePopup = new ShowRemoveDownloadPopup(id);
                            onEvent.invoke(removePopup);
                        }
                    }
                    return Unit.INSTANCE;
                }
            // Same behavior as variant 0: a download request for the current id.
            case 2:
                {
                    AudioInfo audioInfo = audioState.audioInfo;
                    if (audioInfo != null) {
                        String id = audioInfo.id;
                        if (id != null) {
                            DownloadMedia download = new DownloadMedia(id);
                            onEvent.invoke(download);
                        }
                    }
                    return Unit.INSTANCE;
                }
            // The default branch covers variant 3 and any value not matched above, and sends the
            // remove popup.
            default:
                {
                    AudioInfo audioInfo = audioState.audioInfo;
                    if (audioInfo != null) {
                        String id = audioInfo.id;
                        if (id != null) {
                            ShowRemoveDownloadPopup removePopup = new ShowRemoveDownloadPopup(id);
                            onEvent.invoke(removePopup);
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
