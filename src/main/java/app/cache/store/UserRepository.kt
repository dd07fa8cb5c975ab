/*
 * Keeps the signed-in user in step between the remote UserApiClient and the local user row from
 * the database's user DAO. Account edits call the API first and write locally only when it reports
 * true, so a failed request leaves the stored user untouched. syncUser writes both new tokens to
 * preferences and then rebuilds the local user by decoding the access token through
 * saveUserLocally. Email changes happen in two steps: requestEmailChange obtains a request id, and
 * updateEmail confirms with the code before updating the row and analytics.
 */
package app.cache.store

import api.user.UserApiClient
import app.analytics3.AnalyticsTracker
import app.sync.RefreshCaches
import app.prefs.AppPreferences
import com.lanrilio.data.cache.db.PersistentDatabase
import com.lanrilio.data.network.model.SubscriptionStatusApiModel
import com.lanrilio.data.network.model.UserDataApiModel
import data.prefs.PreferenceOps
import jwt.toUserApiModel
import mapper.toAuthUser
import kotlinx.coroutines.flow.Flow
import user.UserEntity

class UserRepository(
    val database: PersistentDatabase,
    val apiService: UserApiClient,
    val appPreferences: AppPreferences,
    val analyticsTracker: AnalyticsTracker,
    inMemoryCacheManager: RefreshCaches,
) {

    // The stored user, or null while nobody is signed in
    fun getUserFlow(): Flow<UserEntity?> = database.getUserDao().observeUser()

    // Fetch user remote
    suspend fun fetchLatestUserData(): Result<UserDataApiModel> {
        return apiService.getUserData()
    }

    // Save from Auth logins
    suspend fun saveUserLocally(accessToken: String) {
        // If the token cannot be turned into a user model, the result is null and nothing is
        // saved, with no error raised.
        val user = accessToken.toUserApiModel()?.let {
            it.toAuthUser()
        }
        user?.let {
            database.getUserDao().saveUser(user)
        }
    }

    suspend fun updateEmail(
        email: String,
        password: String,
        confirmationCode: String,
    ): Boolean {
        // On false, the method returns before the local email changes and before the analytics
        // email property is set.
        val success = apiService.confirmEmailChangeCode(password, confirmationCode)
        if (!success) {
            return success
        }

        database.getUserDao().updateEmail(email)

        // Analytics
        analyticsTracker.setUserProperties(mapOf("email" to email))
        return success
    }

    suspend fun updateFullName(fullName: String): Boolean {
        val success = apiService.changeFullName(fullName)
        // Same ordering as updateEmail: the local full name changes only after the API returns
        // true.
        if (success) database.getUserDao().updateFullName(fullName)
        return success
    }

    suspend fun requestEmailChange(email: String): String? {
        // Only the request id is returned, which may be null. The local email stays as it is until
        // updateEmail succeeds.
        return apiService.requestEmailChangeLink(email).data.emailChangeRequestId
    }

    suspend fun fetchSubscriptionStatus(): Result<SubscriptionStatusApiModel> {
        // The map unwraps the response's data on success and passes a failure through unchanged.
        return apiService.subscriptionStatus()
            .map { it.data }
    }

    suspend fun deleteUser(password: String? = null): Boolean {
        val success = apiService.deleteUser()
        // The local user row is removed only after the server confirms deletion, so getUserFlow
        // then emits null.
        if (success) {
            database.getUserDao().deleteUser()
        }
        return success
    }

    /**
     * Refresh user tokens and save the local user model
     */
    suspend fun syncUser(email: String, password: String): Result<Unit> {
        // Sends email and password to changePassword. On success, both tokens are stored before
        // the user is rebuilt, and map {} drops the payload, leaving Result<Unit>.
        return apiService.changePassword(email, password)
            .onSuccess { result ->
                PreferenceOps.write(appPreferences.accessToken, result.accessToken)
                PreferenceOps.write(appPreferences.refreshToken, result.refreshToken)

                // If this token cannot be decoded, the new tokens are still kept, but the local
                // user row stays as it was.
                saveUserLocally(result.accessToken)

            }.map {}
    }

    suspend fun fetchUserProfile(): String {
        // Returns the url from the data of the invitation-link response, not a profile field.
        return apiService.trustpilotInvitationLink().data.url
    }

}
