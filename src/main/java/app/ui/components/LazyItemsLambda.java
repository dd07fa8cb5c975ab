/*
 * Per-item body for an indexed lazy list of JournalQuestion rows. It takes the item scope, index,
 * Composer and change mask, then decides from the mask whether to recompose. If it recomposes, it
 * looks up the question at that index and renders it with QuestionItem, passing the shared select
 * callback and two fixed prompts. Otherwise it skips to the end of the group.
 */
package app.ui.components;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.functions.QuadFunction;
import app.journal.model.JournalQuestion;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LazyItemsLambda implements QuadFunction {
    /**
     * Indexed by position on each call. The total passed to QuestionItem comes from
     * $header.questions instead, so the two are expected to hold the same count.
     */
    public final List $items;
    public final PageState $header;
    public final JournalQuestion $section;
    public final Function1 $onSelect;
    public final JournalQuestion $trailing;

    public LazyItemsLambda(List list, PageState pageState, Function1 function1, JournalQuestion journalPrompt, JournalQuestion journalPrompt2) {
        this.$items = list;
        this.$header = pageState;
        this.$onSelect = function1;
        this.$section = journalPrompt;
        this.$trailing = journalPrompt2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int $dirty;
        final LazyItemScope lazyItemScope = (LazyItemScope) obj;
        final int index = ((Number) obj2).intValue();
        final Composer composer = (Composer) obj3;
        final int $changed = ((Number) obj4).intValue();
        // Bits 1–2 of the mask describe the item scope. When the caller left them unset, the
        // Composer is asked, and 4 (changed) or 2 (same) is stored.
        if (($changed & 6) == 0) {
            $dirty = (composer.changed(lazyItemScope) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        // Bits 4–5 describe the index. If they are unset, 32 means it changed and 16 means it did
        // not.
        if (($changed & 48) == 0) {
            $dirty |= (composer.changed(index) ? 32 : 16);
        }
        // The body is skipped only when the masked bits equal 146, meaning both inputs are the
        // same and bit 0 is clear. For example, with $changed 0, an unchanged scope and a new
        // index give dirty 34. Then 34 & 147 is 2, which is not 146, so it runs.
        if (composer.shouldExecute((($dirty & 147) != 146), $dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2039820996, $dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
            }
            // Fails with IndexOutOfBoundsException if index is outside $items.
            final JournalQuestion journalPrompt = (JournalQuestion) this.$items.get(index);
            composer.startReplaceGroup(1283433832);
            // Moves the index bits into the first-parameter slot. With dirty 34, (34 & 126) >> 3
            // is 4, and 4 & 14 is 4, so QuestionItem sees its index as changed.
            QuestionItemKt.QuestionItem(index, this.$header.questions.size(), journalPrompt, this.$onSelect, this.$section, this.$trailing, composer, ($dirty & 126) >> 3 & 14);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return Unit.INSTANCE;
        }
        // Reached when nothing changed. The previously composed content is kept.
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
