package app.journey

import java.time.LocalDateTime

/** When the next module unlocks; null when the backend gives no time. */
data class ModuleTiming(val unlockAt: LocalDateTime?)
