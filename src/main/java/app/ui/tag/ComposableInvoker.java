/*
 * Captures every argument of a TagKt.Tag call so the call can be run again as a two-argument
 * function: invoke takes a Composer and a boxed int, then calls Tag with the stored values and
 * recomputed changed flags.
 */
package app.ui.tag;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.support2.AppUtils;

public final class ComposableInvoker implements Function2 {

    public final TagSize tagSize;
    public final AppUtils appUtils;
    public final int changedFlags;
    public final int defaultFlags;
    public final int flags;
    public final Function2 firstContent;
    public final Function2 secondContent;
    public final Modifier modifier;
    public final String title;

    public ComposableInvoker(String title, Modifier modifier, TagSize tagSize, final int flags, AppUtils appUtils, Function2 firstContent, Function2 secondContent, final int changedFlags, final int defaultFlags) {
        this.title = title;
        this.modifier = modifier;
        this.tagSize = tagSize;
        this.flags = flags;
        this.appUtils = appUtils;
        this.firstContent = firstContent;
        this.secondContent = secondContent;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object p) {
        Composer composer = (Composer) composerObject;
        ((Number) p).intValue();
        // OR-ing in bit 0 sets the force flag before updateChangedFlags, so Tag recomposes instead
        // of skipping; defaultFlags pass through unchanged.
        int i = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1);
        TagKt.Tag(title, modifier, tagSize, flags, appUtils, firstContent, secondContent, composer, i, defaultFlags);
        return Unit.INSTANCE;
    }
}
