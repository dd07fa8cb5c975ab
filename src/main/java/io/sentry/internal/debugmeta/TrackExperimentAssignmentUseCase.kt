package io.sentry.internal.debugmeta

import api.user.UserApiClient
import app.model.serial.ExperimentAssignmentRequest
import app.session.PreferenceChecker

/**
 * Uploads the variation GrowthBook assigned to this user or device. Before sign-in (no saved access
 * token) the anonymous client sends it.
 */
class TrackExperimentAssignmentUseCase(
    private val userApiClient: UserApiClient,
    private val preferenceChecker: PreferenceChecker,
) {
    // A plain JVM name, so the Java frame (app.experiments.DebugMetaContinuation) can call it.
    @JvmName("invoke")
    suspend operator fun invoke(
        experimentId: String,
        variationId: String,
        variationValue: String,
        createdAt: String,
    ): Result<Unit> {
        val request = ExperimentAssignmentRequest(experimentId, variationId, variationValue, createdAt)
        return userApiClient.experimentAssignment(request, anonymous = !preferenceChecker.hasSavedValue())
    }
}
