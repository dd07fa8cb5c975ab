package app.prayer

import app.data.model.PrayInfo

// Suspend-adapted reference to the OnPrayForAllFlowUpdated constructor
object PrayInfoInitReference : suspend (PrayInfo) -> Any? {
    /**
     * Wraps each PrayInfo in an event, so a PrayInfo flow can be mapped to events.
     */
    override suspend fun invoke(pagesInfo: PrayInfo): Any? = OnPrayForAllFlowUpdated(pagesInfo)
}
