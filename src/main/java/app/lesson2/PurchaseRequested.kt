package app.lesson2

/** Dismisses the scripture highlight hint, so it is not shown again. */
data object PurchaseRequested : Event
