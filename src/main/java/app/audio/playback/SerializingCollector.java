/*
 * Flow collector that wraps each emitted value in a modification for a ModificationScope, with
 * kind choosing between PlaybackParams and PlaylistState values.
 */
package app.audio.playback;

import app.mvi.ModificationScope;

import kotlin.Unit;

import kotlinx.coroutines.flow.FlowCollector;

public final class SerializingCollector implements FlowCollector {
    /**
     * 0 expects PlaybackParams; every other value expects PlaylistState, so a value of the wrong
     * type throws ClassCastException in emit.
     */
    public final int kind;
    public final ModificationScope sink;

    public SerializingCollector(ModificationScope modificationScope, int i) {
        this.kind = i;
        this.sink = modificationScope;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        switch (this.kind) {
            case 0:
                PlaybackParams playbackParams = (PlaybackParams) obj;
                this.sink.modify(new kotlinx.serialization.internal.e(playbackParams, 28));
                break;
            default:
                PlaylistState playlistState = (PlaylistState) obj;
                this.sink.modify(new kotlinx.serialization.internal.e(playlistState, 29));
                break;
        }
        // Returning Unit straight away means the continuation is never used and the upstream flow
        // is not paused.
        return Unit.INSTANCE;
    }
}
