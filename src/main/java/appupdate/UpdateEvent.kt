package appupdate

/** A one-off event of the in-app update flow (UpdateStatusHolder.events). */
interface UpdateEvent
