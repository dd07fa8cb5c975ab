/*
 * Immutable holder for one chapter number. It is compared and hashed by that number alone, so two
 * instances with the same chapter act as the same key in maps and sets.
 */
package app.bible.books;

public final class BookChapter {
    public final int chapter;

    public BookChapter(int chapter) {
        this.chapter = chapter;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof BookChapter) {
            BookChapter bookChapter = (BookChapter) other;
            return chapter == bookChapter.chapter;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(chapter);
    }

    @Override
    public String toString() {
        return "BookChapter(chapter=" + chapter + ")";
    }
}
