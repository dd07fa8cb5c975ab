package app.ui.scroll

/**
 * Pairs the key that the time states look a wheel up by with the picker state behind that wheel.
 */
data class TimeValuePickerWheel(
    // eg: "hours", "minutes"
    val key: String,
    // picker state backing this wheel's single column
    val valuePickerStates: ValuePickerState,
)
