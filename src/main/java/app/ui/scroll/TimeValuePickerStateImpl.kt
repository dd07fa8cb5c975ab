/*
 * Builds a 24-hour time picker from two wheels, hours 0 to 23 and minutes 0 to 59, each backed by
 * a ValuePickerState that starts at initialTime's hour and minute. selectedTime is derived state
 * over both wheels' current indices, so it recomputes when either selection changes. Each item's
 * index equals its value, so no conversion is needed in either direction.
 */
package app.ui.scroll

import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope
import java.time.LocalTime

data class TimeValuePickerStateImpl(
    val initialTime: LocalTime,
    val coroutineScope: CoroutineScope,
    val density: Density,
    val outsideItemCount: Int = 2,
    val itemHeight: Dp
) : TimedEntries {
    val wheels: List<TimeValuePickerWheel>
    private val selectedTimeState: State<LocalTime>

    val selectedTime: LocalTime
        get() = selectedTimeState.value

    override fun getItems() = wheels
    override fun getTime() = selectedTime


    init {
        val hours = (0..23).toList().map { it.toString() }
        val mins = (0..59).toList().map { it.toString() }

        wheels =
            listOf(
                TimeValuePickerWheel(
                    key = "hours",
                    valuePickerStates = ValuePickerState(
                        items = hours,
                        initialIndex = initialTime.hour.coerceIn(0, hours.size - 1),
                        formatter = { value: Int -> value.toString() },
                        outsideItemCount = outsideItemCount,
                        itemHeightDp = itemHeight,
                        density = density,
                        coroutineScope = coroutineScope
                    )
                ),
                TimeValuePickerWheel(
                    key = "minutes",
                    valuePickerStates = ValuePickerState(
                        items = mins,
                        initialIndex = initialTime.minute.coerceIn(0, mins.size - 1),
                        formatter = { value: Int -> value.toString() },
                        outsideItemCount = outsideItemCount,
                        itemHeightDp = itemHeight,
                        density = density,
                        coroutineScope = coroutineScope
                    )
                ),
            )

        // The indices go straight into LocalTime.of because both lists start at 0. LocalTime.of
        // would throw for -1, but currentIndex yields -1 only when a wheel has no items, and these
        // lists are never empty.
        selectedTimeState = derivedStateOf {
            val hourIndex = wheels.first { it.key == "hours" }
                .valuePickerStates.currentIndex.value
            val minIndex = wheels.first { it.key == "minutes" }
                .valuePickerStates.currentIndex.value
            return@derivedStateOf LocalTime.of(hourIndex, minIndex)
        }
    }
}
