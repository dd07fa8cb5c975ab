package app.coroutines.continuations

import app.content.model.User
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest

// For every user emission, follows the connectivity state and re-subscribes to the preference flow on each change.
@OptIn(ExperimentalCoroutinesApi::class)
internal fun UserSessionDependencies.collectUserFlow(users: Flow<User>) =
    users.transformLatest { _: User ->
        emitAll(
            networkStatusProvider
                .connectivityFlow
                .onEach { }
                .transformLatest { _: Boolean ->
                    emitAll(appPreferences.stepFlow)
                }
        )
    }
