package util

import data.prefs.NavItem
import java.time.LocalTime

/** Stores a time of day as its second of the day under a long key. */
class DimensionsHelper : NavItem<LocalTime> {
    override fun transform(raw: Any): LocalTime = LocalTime.ofSecondOfDay((raw as Long))

    override fun toStored(value: LocalTime): Any = value.toSecondOfDay().toLong()
}
