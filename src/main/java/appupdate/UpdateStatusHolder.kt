/*
 * Keeps the update status, which starts at 0 of 100 with every flag false, and one-off events,
 * each exposed as a read-only view over a mutable flow.
 */
package appupdate

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class UpdateStatusHolder {
    val mutableState: MutableStateFlow<UpdateStatus> = MutableStateFlow(UpdateStatus(0, 100, false, false, false))
    val state: StateFlow<UpdateStatus> = mutableState.asStateFlow()

    val mutableEvents: MutableSharedFlow<UpdateEvent> = MutableSharedFlow()
    val events: SharedFlow<UpdateEvent> = mutableEvents.asSharedFlow()

    /**
     * The flow has no replay or buffer, so emit suspends until every collector takes the event,
     * and an event sent while nothing collects is lost.
     */
    suspend fun setInstallStatus(status: InstallStatus) = mutableEvents.emit(status)
}
