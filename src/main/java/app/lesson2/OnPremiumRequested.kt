package app.lesson2

/** Opens the premium listening prompt. */
data object OnPremiumRequested : Signal
