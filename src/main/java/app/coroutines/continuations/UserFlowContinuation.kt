package app.coroutines.continuations

import app.content.model.User
import data.prefs.write
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest

// For every user emission, follows the connectivity state: each time it is online the user's data is fetched and its
// features stored; the stored features flow on.
@OptIn(ExperimentalCoroutinesApi::class)
internal fun UserSessionDependencies.collectUserFlow(users: Flow<User>) =
    users.transformLatest { _: User ->
        emitAll(
            networkStatusProvider
                .connectivityFlow
                .onEach { online ->
                    // Offline, or a failed fetch, keeps the features stored before.
                    if (online) getUserDataUseCase().getOrNull()?.let { appPreferences.userFeatures.write(it.availableFeatures) }
                }
                .transformLatest { _: Boolean ->
                    emitAll(appPreferences.userFeatures.observe())
                }
        )
    }
