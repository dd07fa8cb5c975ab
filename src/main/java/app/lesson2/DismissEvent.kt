package app.lesson2

/** Goes back one page of the lesson. */
data object DismissEvent : Message2
