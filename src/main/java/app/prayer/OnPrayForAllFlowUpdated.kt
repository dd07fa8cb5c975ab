/*
 * UI event that carries one PrayInfo value as pagesInfo.
 */
package app.prayer

import app.data.model.PrayInfo

data class OnPrayForAllFlowUpdated(val pagesInfo: PrayInfo) : UiEvent()
