package app.coroutines

// Settings event carrying the result of a status check
class StatusChecked(val value: Boolean)
