package app.ui.scroll

import android.text.format.DateFormat
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import java.time.LocalTime

/** The time wheels starting at [initialTime]: hours and minutes, plus AM/PM where the device uses a 12-hour clock. */
@Composable
fun rememberTimedEntries(initialTime: LocalTime, itemHeight: Dp): TimedEntries {
    val scope = rememberCoroutineScope()
    val density = LocalDensity.current
    val is24Hour = DateFormat.is24HourFormat(LocalContext.current)
    return remember(initialTime, itemHeight, is24Hour) {
        if (is24Hour) TimeValuePickerStateImpl(initialTime, scope, density, itemHeight = itemHeight)
        else TimeValuePickerImperialStateImpl(initialTime, scope, density, itemHeight = itemHeight)
    }
}

/** Hands [onTimeSelected] the wheels' time now and again each time it changes. */
suspend fun syncPickerToFirstValue(timedEntries: TimedEntries, onTimeSelected: (LocalTime) -> Unit) {
    snapshotFlow { timedEntries.time }.collect { onTimeSelected(it) }
}
