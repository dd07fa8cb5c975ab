package app.experiments

import io.sentry.android.replay.util.c

/**
 * Holds only the repository; ExperimentAttributes reads its value directly.
 */
class ChatScreenVersionUseCase(val repository: c)
