package util

import data.prefs.NavItem
import java.time.LocalDate

/** Stores a date as its epoch day under a long key. */
class EpochDayMapper : NavItem<LocalDate> {
    override fun transform(raw: Any): LocalDate = LocalDate.ofEpochDay(raw as Long)

    override fun toStored(value: LocalDate): Any = value.toEpochDay()
}
