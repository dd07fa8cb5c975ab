/*
 * Restart lambda for two composables: invoke is called with a Composer and re-runs either
 * nextModuleReadyButton with an event callback or verseBlock with an article block, chosen by
 * kind. Both receive the captured key and changed flags, so the lambda holds everything the
 * original call had.
 */
package app.effects;

import app.articles.ArticleBlock;
import app.articles.details.ArticleScreenKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionLambda implements Function2 {

    public final int changedFlags;

    public final Object value;

    public final int key;

    public ActionLambda(int key, int changedFlags, int kind, Object value) {
        this.kind = kind;
        this.key = key;
        this.value = value;
        this.changedFlags = changedFlags;
    }

    public final int kind;

    @Override
    public Object invoke(Object composer, Object changed) {
        // Kind 0 expects value to be a Function0 and any other kind an ArticleBlock; a value of
        // the wrong type fails the cast with ClassCastException.
        switch (kind) {
            case 0 -> {
                Function0 event = (Function0) value;
                Composer it = (Composer) composer;
                ((Number) changed).intValue();
                // Bit 0 is forced on before conversion, e.g. captured flags 6 become 7, so the
                // re-run call is treated as forced.
                int updateMask = changedFlags | 1;
                int $changed = RecomposeScopeImplKt.updateChangedFlags(updateMask);
                JourneyListContentKt.nextModuleReadyButton(key, event, it, $changed);
                return Unit.INSTANCE;
            }
            default -> {
                ArticleBlock block = (ArticleBlock) value;
                Composer it = (Composer) composer;
                ((Number) changed).intValue();
                int updateMask = changedFlags | 1;
                int $changed = RecomposeScopeImplKt.updateChangedFlags(updateMask);
                ArticleScreenKt.verseBlock(key, block, it, $changed);
                return Unit.INSTANCE;
            }
        }
    }
}
