package com.lanrilio.di

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import api.user.JourneyApiService
import app.cache.store.JourneyRepository
import app.coroutine.continuation.JourneyBadgeUseCase
import app.core2.SingletonComponentImpl
import app.normenia.AppPreferencesHolder
import app.onboarding4.OnBoardingScreen
import com.lanrilio.ui.onboarding.core.OnBoardingViewModel
import dagger.hilt.internal.GeneratedComponentManager
import preferences.AppPreferencesWriter

/** Builds the questionnaire's view model, which takes the arguments of its route's entry. */
fun interface OnBoardingViewModelAssistedFactory {
    fun create(entry: NavBackStackEntry): OnBoardingViewModel
}

/** The factory over the application's singleton component. */
@Composable
fun rememberOnBoardingViewModelAssistedFactory(): OnBoardingViewModelAssistedFactory {
    val application = LocalContext.current.applicationContext
    return remember(application) {
        val component = (application as GeneratedComponentManager<*>).generatedComponent() as SingletonComponentImpl
        OnBoardingViewModelAssistedFactory { entry ->
            val preferences = component.appPreferencesProvider.get()
            OnBoardingViewModel(
                OnBoardingScreen.getArgs(entry),
                AppPreferencesWriter(preferences),
                AppPreferencesHolder(preferences),
                // Before sign-up the plan preview goes through the plain client, which carries the anonymous token.
                JourneyBadgeUseCase(JourneyRepository(component.refreshCachesProvider.get(), component.userApiClientProvider.get(),
                    component.createDateFormatter(), JourneyApiService(component.plainHttpClientProvider.get(), component.analyticsTrackerProvider.get()))),
            )
        }
    }
}
