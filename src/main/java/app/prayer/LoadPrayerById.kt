/*
 * UI event that carries a request id to load by.
 */
package app.prayer

data class LoadPrayerById(val requestId: String) : UiEvent()
