/*
 * A no-argument callback that hands a book name to onInvoke. It passes an empty string when
 * emptyOnly is set, otherwise the name of the captured book. Both kind branches do the same thing,
 * so kind never changes the result.
 */
package app.bible.books;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ChapterTextCallback implements Function0 {
    public final int kind;
    public final Function1 onInvoke;
    public final boolean emptyOnly;
    public final BibleBook chapterRef;

    public ChapterTextCallback(Function1 function1, boolean z, BibleBook bibleBook, int i) {
        this.kind = i;
        this.onInvoke = function1;
        this.emptyOnly = z;
        this.chapterRef = bibleBook;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // chapterRef is read only when emptyOnly is false, so a null book works only in
                // the empty case.
                String bookName = this.emptyOnly ? "" : this.chapterRef.bookName;
                this.onInvoke.invoke(bookName);
                return Unit.INSTANCE;
            default:
                String bookName2 = this.emptyOnly ? "" : this.chapterRef.bookName;
                this.onInvoke.invoke(bookName2);
                return Unit.INSTANCE;
        }
    }
}
