/*
 * Captures every argument of one premiumAudioFeature call, so that composable can be restarted
 * with the same ten values when its scope is invalidated. invoke ignores its int argument, sets
 * the force bit on the stored flags, and forwards all values plus the composer in the original
 * order.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.audio.playback.AudioDownloadState;
import app.audio.playback.PlaybackResources;
import app.content.model.Narrator;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Recompose callback for {@link PlaybackContent#premiumAudioFeature}.
 */
public final class ScreenContentLambda implements Function2 {
    public final PlaybackResources playbackResources;
    /**
     * A primitive boolean, so the captured value cannot be null.
     */
    public final boolean enabled;
    public final ModuleItem moduleItem;
    public final Narrator narrator;
    public final AudioDownloadState downloadState;
    public final Function0 onPlay;
    public final Function0 onRewind;
    public final Function0 onForward;
    public final Modifier modifier;
    public final Function0 onUnlock;
    /**
     * Changed flags of the original call. There is a single flag word and no defaults mask, unlike
     * the playbackContent restart.
     */
    public final int changed;

    public ScreenContentLambda(
            PlaybackResources playbackResources,
            boolean enabled,
            ModuleItem moduleItem,
            Narrator narrator,
            AudioDownloadState downloadState,
            Function0 onPlay,
            Function0 onRewind,
            Function0 onForward,
            Modifier modifier,
            Function0 onUnlock,
            int changed) {
        this.playbackResources = playbackResources;
        this.enabled = enabled;
        this.moduleItem = moduleItem;
        this.narrator = narrator;
        this.downloadState = downloadState;
        this.onPlay = onPlay;
        this.onRewind = onRewind;
        this.onForward = onForward;
        this.modifier = modifier;
        this.onUnlock = onUnlock;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // ORing 1 forces the restarted call to run its body instead of skipping.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        PlaybackContent.premiumAudioFeature(
                this.playbackResources, this.enabled, this.moduleItem, this.narrator, this.downloadState,
                this.onPlay, this.onRewind, this.onForward, this.modifier, this.onUnlock,
                composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
