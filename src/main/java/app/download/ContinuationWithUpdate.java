/*
 * Keeps the state of MediaDownloadRepository.deleteContent across a suspension. On resume,
 * invokeSuspend stores the outcome in result and flags label. It then calls deleteContent again
 * with null and this same object, so that call gets back its saved state, result and label.
 */
package app.download;

public final class ContinuationWithUpdate extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final MediaDownloadRepository owner;

    public Object result;
    public DownloadCompletedEvent state;
    public int label;


    public ContinuationWithUpdate(MediaDownloadRepository owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks a resumed call for the state machine
        this.label |= Integer.MIN_VALUE;
        return MediaDownloadRepository.deleteContent(this.owner, null, this);
    }


}
