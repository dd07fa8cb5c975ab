/*
 * Holds every argument of one playbackContent call, so the composable can be called again with
 * identical inputs when its recompose scope is invalidated. invoke ignores its int argument and
 * rebuilds two changed flag words from the stored ones. It then passes all thirteen values, the
 * composer and the defaults mask straight through.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.audio.playback.AudioState;
import app.experiments.PremiumListeningAccess;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recompose callback for {@link PlaybackContent#playbackContent}.
 */
public final class LargeScreenContentLambda implements Function2 {
    public final ModuleItem moduleItem;
    public final PremiumListeningAccess premiumAccess;
    public final AudioState audioState;
    /**
     * A composable slot passed through as is; this class never invokes it.
     */
    public final Function2 content;
    public final Function1 onEvent;
    public final Function0 onBack;
    public final Function0 onRetry;
    public final Function0 onSkipForward;
    public final Function0 onSkipBack;
    public final Function0 onLike;
    public final Modifier modifier;
    public final Function0 onSeek;
    public final Function0 onShare;
    /**
     * First changed flag word. It gets the force bit at restart.
     */
    public final int changed;
    /**
     * Second changed flag word. It goes through updateChangedFlags without ORing in 1, because the
     * force bit is carried only by the first word.
     */
    public final int changed1;
    /**
     * Mask of the parameters that were left at their defaults in the original call. It is passed
     * on unchanged so the same defaults apply again.
     */
    public final int defaults;

    public LargeScreenContentLambda(
            ModuleItem moduleItem,
            PremiumListeningAccess premiumAccess,
            AudioState audioState,
            Function2 content,
            Function1 onEvent,
            Function0 onBack,
            Function0 onRetry,
            Function0 onSkipForward,
            Function0 onSkipBack,
            Function0 onLike,
            Modifier modifier,
            Function0 onSeek,
            Function0 onShare,
            int changed,
            int changed1,
            int defaults) {
        this.moduleItem = moduleItem;
        this.premiumAccess = premiumAccess;
        this.audioState = audioState;
        this.content = content;
        this.onEvent = onEvent;
        this.onBack = onBack;
        this.onRetry = onRetry;
        this.onSkipForward = onSkipForward;
        this.onSkipBack = onSkipBack;
        this.onLike = onLike;
        this.modifier = modifier;
        this.onSeek = onSeek;
        this.onShare = onShare;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // Setting bit 1 forces the restarted call to run instead of skipping.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        PlaybackContent.playbackContent(this.moduleItem, this.premiumAccess, this.audioState, this.content, this.onEvent, this.onBack, this.onRetry, this.onSkipForward, this.onSkipBack, this.onLike, this.modifier, this.onSeek, this.onShare, composer, updateChangedFlags, updateChangedFlags2, this.defaults);
        return Unit.INSTANCE;
    }
}
