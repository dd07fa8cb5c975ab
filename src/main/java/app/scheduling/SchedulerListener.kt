package app.scheduling

/** The last argument of NotificationScheduler in the DI graph; the scheduler calls nothing on it. */
class SchedulerListener
