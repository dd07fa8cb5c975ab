package app.room

import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import database.MultiInsertAdapter
import database.MultiUpdateAdapter

class UpsertDao(val __db: RoomDatabase) : BaseUpsertDao() {
    init {
        // Built but not kept; only the upsert adapter below is stored.
        MultiInsertAdapter(2)
        MultiUpdateAdapter(2)
    }

    /**
     * Upsert pairs an insert adapter with an update adapter for the same entity.
     */
    val __upsertAdapterOfPendingActionEntity: EntityUpsertAdapter<PendingActionEntity> =
        EntityUpsertAdapter<PendingActionEntity>(MultiInsertAdapter(3),
            MultiUpdateAdapter(3))
}
