package app.prayers

import app.mvi.NavEvent
import app.mvi.UiEvent

/** What the prayer wall (prayers_list) is asked to do. */
interface PrayersListAction : UiEvent

object PrayersListInitEvent : PrayersListAction

object RefreshPrayers : PrayersListAction

object LoadMorePrayers : PrayersListAction

object OnRequestPrayerClicked : PrayersListAction

object OnPrayForAllClicked : PrayersListAction

/** What the prayer wall asks its screen to do. */
abstract class PrayersListEffect : NavEvent
