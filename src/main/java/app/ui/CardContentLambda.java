/*
 * Supplies two composable bodies that read one shared AudioState. Variant 0 draws an icon chosen
 * from the current playback speed, tinted with the theme's secondary foreground colour. Any other
 * variant places a 160 dp remote cover image between two vertical spacers whose heights shrink on
 * small screens. Each body first asks the composer whether it may skip, wraps its work in trace
 * start and end calls only while tracing is active, and returns Unit.
 */
package app.ui;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;

import app.audio.playback.AudioInfo;
import app.audio.playback.AudioState;
import app.audio.playback.PlaybackParams;
import app.core.util.AppUtilsKt;
import app.image.RemoteImage;
import app.speed.DimensionsHelper;
import app.theme.ExtendedColors;
import app.theme.locals.ExtendedLocals;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

/**
 * Composable content built from an {@link AudioState}: variant 0 draws the playback speed icon,
 * otherwise the cover image with spacing around it.
 */
public final class CardContentLambda implements Function2 {
    /**
     * Picks the body in invoke: 0 draws the speed icon, and every other value draws the cover
     * image.
     */
    public final int variant;
    /**
     * Read on every invocation, so a recomposition sees the playback params and audio info the
     * state holds at that moment.
     */
    public final AudioState audioState;

    public CardContentLambda(AudioState audioState, int variant) {
        this.variant = variant;
        this.audioState = audioState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                // The low two bits of the changed flags are compared with 2, and the low bit is
                // passed along. When the composer decides the body may be skipped, skipToGroupEnd
                // keeps its group structure in step.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(488002053, changed, -1, "com.lanrilio.ui.lesson.activities.PlaybackControllerDevotional.<anonymous>.<anonymous> (PlaybackContent.kt:234)");
                    }
                    PlaybackParams playbackParams = this.audioState.playbackParams;
                    // iconFor maps the speed to an entry holding a drawable id and a content
                    // description. It is called again at the Icon call for the description, so
                    // both come from the same speed value.
                    int iconRes = DimensionsHelper.iconFor(playbackParams.playbackSpeed).iconRes;
                    int painterStability = Painter.$stable;
                    Painter painterResource = PainterResources_androidKt.painterResource(iconRes, composer, 0);
                    MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable);
                    // The extended colour set comes from a composition local. Anything that is not
                    // an ExtendedColors, null included, is treated as missing.
                    Object consume = composer.consume(ExtendedLocals.LocalExtendedColors);
                    if (!(consume instanceof ExtendedColors)) {
                        consume = null;
                    }
                    ExtendedColors extendedColors = (ExtendedColors) consume;
                    // Without an ExtendedColors provider higher in the tree, rendering fails here
                    // with an IllegalStateException instead of falling back to a default tint.
                    if (extendedColors == null) {
                        throw new IllegalStateException(("No instance of " + Reflection.getOrCreateKotlinClass(ExtendedColors.class).getSimpleName() + " provided. Check your ExtendedMaterialTheme declaration").toString());
                    }
                    long tint = extendedColors.foregroundSecondary;
                    IconKt.Icon_ww6aTOc_3(painterResource, DimensionsHelper.iconFor(playbackParams.playbackSpeed).contentDescription, null, tint, composer, painterStability, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // When skipped, nothing is emitted and the previous output stays in place.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(22496082, changed, -1, "com.lanrilio.ui.profile.downloads.DownloadsPlaybackContent.<anonymous>.<anonymous> (DownloadsPlaybackScreen.kt:159)");
                    }
                    Modifier.Companion companion = Modifier.Companion;
                    // Top gap is 16 dp on a small screen and 68 dp otherwise.
                    SpacerKt.Spacer(SizeKt.height_3ABfNKs(companion, Dp.constructor_impl(AppUtilsKt.isSmallScreen(composer) ? (float) 16 : 68)), composer, 0);
                    Modifier imageModifier = SizeKt.size_3ABfNKs(companion, Dp.constructor_impl(160));
                    AudioInfo audioInfo = this.audioState.audioInfo;
                    // A missing audioInfo and a missing imageUrl both become an empty string, so
                    // ImageWithRetry never receives a null url.
                    String imageUrl = audioInfo != null ? audioInfo.imageUrl : null;
                    if (imageUrl == null) {
                        imageUrl = "";
                    }
                    // The image gets the fixed 160 dp square modifier and 16 dp as its third
                    // argument.
                    RemoteImage.ImageWithRetry(imageUrl, imageModifier, Dp.constructor_impl(16), null, null, 0, null, composer, 432, 248);
                    // Bottom gap is 8 dp on a small screen and 48 dp otherwise. Small screens
                    // therefore use 24 dp of spacing instead of 116 dp, a saving of 92 dp.
                    SpacerKt.Spacer(SizeKt.height_3ABfNKs(companion, Dp.constructor_impl(AppUtilsKt.isSmallScreen(composer) ? 8 : 48)), composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
