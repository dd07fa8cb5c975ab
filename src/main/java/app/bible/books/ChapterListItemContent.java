/*
 * Renders one row of a lazy list of Bible books. The lazy list calls it with the item scope, row
 * index, composer and change flags. It looks up the book at that index and passes it to
 * bibleBookItem, together with the captured key, the captured index and the currently selected
 * title. Two callbacks are remembered across recompositions: one built from itemContent and the
 * book, rebuilt when either changes, and one that writes to selectedTitle, built only once. The
 * list, key, index and state are fixed at construction and read on every call.
 */
package app.bible.books;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import actions.ItemActions;
import app.articles2.CallbackFunction;

import function.QuadFunction;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChapterListItemContent implements QuadFunction {
    public final List items;
    public final Function2 itemContent;
    public final String key;
    public final int index;
    public final MutableState selectedTitle;

    public ChapterListItemContent(List list, String str, int i, Function2 function2, MutableState mutableState) {
        this.items = list;
        this.index = i;
        this.itemContent = function2;
        this.selectedTitle = mutableState;
        this.key = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        BibleBook bibleBook;
        LazyItemScope lazyItemScope = (LazyItemScope) obj;
        int intValue = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int intValue2 = ((Number) obj4).intValue();
        // When the caller left the scope's change bits unset, they are filled in here by comparing
        // the scope: 4 marks it changed and 2 marks it the same.
        if ((intValue2 & 6) == 0) {
            intValue2 |= composer.changed(lazyItemScope) ? 4 : 2;
        }
        if ((intValue2 & 48) == 0) {
            intValue2 |= composer.changed(intValue) ? 32 : 16;
        }
        // When the flags masked with 147 equal 146, both inputs are known unchanged, and unless
        // bit 1 forces a run the composer may skip the row and keep its last output.
        if (!composer.shouldExecute((intValue2 & 147) != 146, intValue2 & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(802480018, intValue2, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
        }
        // The index must lie inside items, or get throws, so the list's item count has to match
        // items.size().
        bibleBook = (BibleBook) items.get(intValue);
        composer.startReplaceGroup(2111287933);
        MutableState mutableState = selectedTitle;
        String str = (String) mutableState.getValue();
        Function2 function2 = itemContent;
        // A plain | is used so both changed() checks always run, keeping the composer's slot reads
        // in the same order on every pass.
        boolean changed = composer.changed(function2) | composer.changed(bibleBook);
        Object rememberedValue = composer.rememberedValue();
        if (changed || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new ItemActions(function2, bibleBook, 11);
            composer.updateRememberedValue(rememberedValue);
        }
        Function1 function1 = (Function1) rememberedValue;
        Object rememberedValue2 = composer.rememberedValue();
        // No input is checked here, so this callback is created once and keeps pointing at the
        // same selectedTitle state for the life of the row.
        if (rememberedValue2 == Composer.Companion.getEmpty()) {
            rememberedValue2 = new CallbackFunction(mutableState, 5);
            composer.updateRememberedValue(rememberedValue2);
        }
        BibleBooksScreenKt.bibleBookItem(bibleBook, key, str, index, function1, (Function1) rememberedValue2, composer, 196608);
        composer.endReplaceGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
