package app.onboarding

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * The questionnaire's steps hold their continue button back for 2.5 s: run in a LaunchedEffect,
 * this sets [flag] once that time has passed.
 */
suspend fun ShowAfterDelayEffect(flag: MutableState<Boolean>) {
    delay(2500L)
    flag.value = true
}
