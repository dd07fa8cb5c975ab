/*
 * Suspension state for PlaybackConnection.connect, resumed by invokeSuspend with the stored
 * outcome.
 */
package app.audio.playback;

import androidx.media3.session.SessionToken;

import kotlinx.coroutines.sync.Mutex;

public final class SessionLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public PlayerListener snapshot;
    public SessionToken sessionToken;
    public PlaybackConnection source;
    public PlaybackResources session;
    /**
     * Apart from result and label, this class never writes its public fields; any values in them
     * are set from outside.
     */
    public int retries;
    public int step;
    public Mutex mutex;
    public final PlaybackConnection owner;

    public SessionLoadContinuation(PlaybackConnection playbackState, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = playbackState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label before calling connect marks a resumption rather than a
        // fresh call, so connect can continue from its saved state.
        this.label |= Integer.MIN_VALUE;
        return PlaybackConnection.connect(this.owner, this);
    }
}
