/*
 * Implements SQLiteDatabase.CursorFactory by forwarding each newCursor request, with all four
 * framework arguments, to one of two static FrameworkSQLiteDatabase methods along with the stored
 * delegate.
 */
package androidx.sqlite.db.framework;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.SupportSQLiteQuery;

public final class a_2 implements SQLiteDatabase.CursorFactory {
    public final Object delegate;
    // Chooses which FrameworkSQLiteDatabase factory builds the cursor.
    public final int selector;

    public a_2(Object delegate, int selector) {
        this.selector = selector;
        this.delegate = delegate;
    }

    @Override
    public final Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String s, SQLiteQuery query) {
        switch (selector) {
            case 0:
                // Selector 0 requires the delegate to be a SupportSQLiteQuery.
                return FrameworkSQLiteDatabase.j((SupportSQLiteQuery) delegate, database, driver, s, query);
            default:
                // Every selector other than 0, including negatives, takes this branch, so the
                // delegate must then match this cast type or a ClassCastException is thrown when
                // the cursor is created, not when the factory is built.
                return FrameworkSQLiteDatabase.i((androidx.compose.ui.text.platform.a_2) delegate, database, driver, s, query);
        }
    }
}
