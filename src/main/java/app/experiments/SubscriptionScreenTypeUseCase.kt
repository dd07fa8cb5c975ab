package app.experiments

import io.sentry.android.replay.util.c

/**
 * Holds only the repository; ExperimentAttributes reads its value directly.
 */
class SubscriptionScreenTypeUseCase(val repository: c)
