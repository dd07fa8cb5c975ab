/*
 * Builds a 12-hour time picker from three wheels: hours 1 to 12, minutes 0 to 59, and an AM/PM
 * period, each backed by its own ValuePickerState. The constructor converts initialTime into a
 * 12-hour hour plus a period, which sets each wheel's starting index. selectedTime is derived
 * state that reads the three wheels' current indices and turns them back into a 24-hour LocalTime.
 * It recomputes whenever any wheel's selection changes.
 */
package app.ui.scroll

import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope
import java.time.LocalTime

data class TimeValuePickerImperialStateImpl(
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
        val hours = (1..12).toList().map { it.toString() }
        val mins = (0..59).toList().map { it.toString() }
        var initialHour = initialTime.hour
        val initialPeriod: String
        // Maps the 0 to 23 hour onto 1 to 12 plus a period. 0 becomes 12 AM, 12 stays 12 PM, 13 to
        // 23 drop by 12 and are PM, and 1 to 11 stay AM. For example, 15:30 starts the wheels at
        // 3, 30 and PM.
        if (initialHour > 12) {
            initialHour -= 12
            initialPeriod = "PM"
        } else if (initialHour == 0) {
            initialHour += 12
            initialPeriod = "AM"
        } else if (initialHour == 12) {
            initialPeriod = "PM"
        } else {
            initialPeriod = "AM"
        }

        wheels = listOf(
            TimeValuePickerWheel(
                key = "hours",
                // hour items start at 1, so hour n sits at index n - 1
                valuePickerStates = ValuePickerState(
                    items = hours,
                    initialIndex = (initialHour - 1).coerceIn(0, hours.size - 1),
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
            TimeValuePickerWheel(
                key = "period",
                valuePickerStates = ValuePickerState(
                    items = listOf("AM", "PM"),
                    initialIndex = if (initialPeriod == "AM") {
                        0
                    } else {
                        1
                    },
                    formatter = { value: Int -> value.toString() },
                    outsideItemCount = outsideItemCount,
                    itemHeightDp = itemHeight,
                    density = density,
                    coroutineScope = coroutineScope
                )
            ),
        )

        // Reverses the mapping: hour index i means hour i + 1, and % 12 turns 12 into 0, after
        // which PM adds 12. For example, index 11 with PM gives (11 + 1) % 12 + 12 = 12, and index
        // 2 with PM gives 15. The keys looked up here must match the wheel keys above, because
        // first throws when nothing matches.
        selectedTimeState = derivedStateOf {
            val hourIndex = wheels.first { it.key == "hours" }
                .valuePickerStates.currentIndex.value
            val minuteIndex =
                wheels.first { it.key == "minutes" }.valuePickerStates.currentIndex.value
            val periodIndex =
                wheels.first { it.key == "period" }.valuePickerStates.currentIndex.value
            // 12 AM is midnight and 12 PM is noon
            val hour = (hourIndex + 1) % 12
            return@derivedStateOf LocalTime.of(if (periodIndex == 0) hour else hour + 12, minuteIndex)
        }
    }
}
