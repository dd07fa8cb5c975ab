/*
 * Recompose callback for a single question row. It captures every QuestionItem argument plus the
 * caller's change mask, and each time it is invoked it calls QuestionItem again with the Composer
 * it receives.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.journal.model.JournalQuestion;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SectionLambda implements Function2 {
    public final int $index;
    public final int $total;
    public final JournalQuestion $title;
    public final Function1 $onSelect;
    public final JournalQuestion $subtitle;
    public final JournalQuestion $trailing;
    public final int $$changed;

    public SectionLambda(int i, int i2, JournalQuestion journalPrompt, Function1 onAudioChange, JournalQuestion journalPrompt2, JournalQuestion journalPrompt3, int i3) {
        this.$index = i;
        this.$total = i2;
        this.$title = journalPrompt;
        this.$onSelect = onAudioChange;
        this.$subtitle = journalPrompt2;
        this.$trailing = journalPrompt3;
        this.$$changed = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        final Object obj3 = obj;
        // Setting bit 0 of the stored mask forces the call to run, and the mask then goes through
        // updateChangedFlags. A stored mask of 0 becomes 1 before that conversion.
        final int $changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // Only the first invoke argument is used, as the Composer. The second is ignored.
        QuestionItemKt.QuestionItem(this.$index, this.$total, this.$title, this.$onSelect, this.$subtitle, this.$trailing, (Composer) obj3, $changed);
        return Unit.INSTANCE;
    }
}
