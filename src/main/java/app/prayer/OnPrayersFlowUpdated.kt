/*
 * UI event carrying an index, a nullable prayer list and PrayInfo.
 */
package app.prayer

import app.data.model.BrideTor
import app.data.model.PrayInfo

data class OnPrayersFlowUpdated(
        val index: Int,
        val prayers: List<BrideTor>?,
        val pagesInfo: PrayInfo
    ) : UiEvent()
