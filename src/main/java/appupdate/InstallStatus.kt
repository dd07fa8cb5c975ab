package appupdate

/** What the update screen asks the activity to do (sent through UpdateStatusHolder.events). */
enum class InstallStatus : UpdateEvent {
    DownloadNewVersion,
    InstallNewVersion,
}
