package database

import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase

public class UpsertDao_Impl(
    __db: RoomDatabase
) : UpsertDao() {
    private val __db: RoomDatabase

    private val __upsertAdapterOfDownloadedMediaEntity: EntityUpsertAdapter<Any>

    init {
        this.__db = __db
        MultiInsertAdapter(0)
        MultiUpdateAdapter(0)
        // Upsert pairs a plain INSERT with a plain UPDATE. A duplicate content_id on insert makes
        // it run the update instead.
        this.__upsertAdapterOfDownloadedMediaEntity = EntityUpsertAdapter(
            MultiInsertAdapter(1),
            MultiUpdateAdapter(1)
        )
    }
}
