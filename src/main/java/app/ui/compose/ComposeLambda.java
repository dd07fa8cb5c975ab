/*
 * Re-runs one of two composables that each take two booleans and a click callback. kind picks
 * which one runs, and content carries the one input that differs.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.content.BeldeFen;

import beldefen.BeldeFenStatsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Each constructor fixes kind, and kind decides whether content holds a Modifier or a
 * BeldeFen. invoke casts content to match, so a mismatched value throws ClassCastException
 * there.
 */
public final class ComposeLambda implements Function2 {
    /**
     * Change flags from the first call. Both branches OR in 1 and pass the result through
     * updateChangedFlags.
     */
    public final int flags;
    // 0 shows the chat banner, anything else the chapter summary stats
    public final int kind;
    public final Object content;
    public final boolean enabled;
    public final boolean selected;
    public final Function0 onClick;

    /**
     * The Modifier overload sets kind 0, and content holds the modifier that ChatBanner receives
     * after the click callback.
     */
    public ComposeLambda(boolean z, boolean z2, Function0 function0, Modifier modifier, int i) {
        this.kind = 0;
        this.enabled = z;
        this.selected = z2;
        this.onClick = function0;
        this.content = modifier;
        this.flags = i;
    }

    /**
     * The BeldeFen overload sets kind 1, and content goes to beldeFenStatsContent ahead of the two
     * booleans.
     */
    public ComposeLambda(BeldeFen content, boolean enabled, boolean selected, Function0 onClick, int i) {
        this.kind = 1;
        this.content = content;
        this.enabled = enabled;
        this.selected = selected;
        this.onClick = onClick;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                Modifier modifier = (Modifier) this.content;
                Composer composer = (Composer) p1;
                // Unlike the default branch, this branch never unboxes p2, so kind 0 does not read
                // its second argument at all.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ChatCatalogBKt.ChatBanner(this.enabled, this.selected, this.onClick, modifier, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                BeldeFen summary = (BeldeFen) this.content;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                BeldeFenStatsScreenKt.beldeFenStatsContent(summary, this.enabled, this.selected, this.onClick, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
