package changeplan

/** Taps on the next-module topic screen: start the module, confirm it in the sheet, or pick another. */
data object Start : ScreenHolderBase()

data object Confirm : ScreenHolderBase()

data object Dismiss : ScreenHolderBase()
