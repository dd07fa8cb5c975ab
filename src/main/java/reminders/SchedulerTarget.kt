package reminders

/** The component kind that a reminder's notification tap starts. */
enum class SchedulerTarget {
    ACTIVITY,
    BROADCAST,
    SERVICE,
    FOREGROUND_SERVICE,
}
