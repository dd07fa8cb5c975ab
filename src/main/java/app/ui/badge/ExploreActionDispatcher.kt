/*
 * Maps a fixed integer to one of many small bodies, each casting the untyped argument to the type
 * its case expects. State cases return a changed copy of an ExploreState or ResetPasswordState and
 * leave the input as it was. Builder cases set a field on the argument in place and return Unit.
 * Cases that only cast have no effect beyond throwing ClassCastException on a wrong type.
 */
package app.ui.badge

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.lazy.LazyListScope
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import app.bridetor.BrideTorRoute
import app.ui.events.HeaderItem
import app.ui.events.ListItem
import app.ui.events.LessonItemUiState
import com.lanrilio.core.mvi.MviViewModel
import com.lanrilio.ui.auth.reset_password.ResetPasswordViewModel
import com.lanrilio.ui.explore.ExploreViewModel
import composables.ComposableSingletons
import java.net.HttpURLConnection
import java.time.Duration
import javax.net.ssl.HttpsURLConnection
import kotlin.reflect.typeOf
import resetpassword.ResetPasswordState

/**
 * Small one-argument lambdas gathered in one class; [caseId] picks the body run by [invoke].
 */
class ExploreActionDispatcher(
    val caseId: Int,
) : (Any?) -> Any? {

    /**
     * Branch order does not matter because each branch matches one constant. Any other value, such
     * as 29 or -1, reaches else, which acts like cases 15, 27 and 28.
     */
    operator override fun invoke(p1: Any?): Any? {
        return when (this.caseId) {
            0 -> {
                ExploreViewModel.reduceExploreState(p1 as ExploreState)
            }
            1 -> {
                (p1 as ExploreState).copy(hasError = true)
            }
            2 -> {
                (p1 as ExploreState).copy(hasError = false)
            }
            16 -> {
                (p1 as ResetPasswordState).copy(errorInput = false)
            }
            17 -> {
                (p1 as ResetPasswordState).copy(errorMessage = null)
            }
            18 -> {
                val state = p1 as ResetPasswordState
                // Flips the flag, so true becomes false and false becomes true.
                state.copy(isVisible = (state.isVisible.not()))
            }
            19 -> {
                val state = p1 as ResetPasswordState
                state.copy(isSecondVisible = (state.isSecondVisible.not()))
            }
            20 -> {
                val state = p1 as ResetPasswordState
                // There is no lower bound here: 3 becomes 2, and 0 becomes -1.
                state.copy(remainingAttempts = (state.remainingAttempts - 1))
            }
            21 -> {
                val state = p1 as ResetPasswordState
                state.copy(currentStep = (state.currentStep + 1))
            }
            22 -> {
                (p1 as ResetPasswordState).copy(isTimerRunning = true)
            }
            // Stops the timer and restores timeLeft to one minute in the same copy, so a later
            // case 22 starts from a full minute.
            23 -> {
                (p1 as ResetPasswordState).copy(isTimerRunning = false, timeLeft = Duration.ofMinutes(1))
            }
            7 -> {
                val scope = p1 as LazyListScope
                // Adds exactly seven rows, and the shared content receives each row's index.
                scope.items(count = 7, itemContent = ComposableSingletons.listItemContent)
                Unit
            }
            15 -> {
                val builder = p1 as NavArgumentBuilder
                builder.type = NavType.StringType
                Unit
            }
            14 -> {
                // Pads to two digits: "7" gives "07", "123" keeps all three digits, and text that
                // is not an integer throws NumberFormatException. Case 13 is identical.
                java.lang.String.format("%02d", (p1 as String).toInt())
            }
            13 -> {
                java.lang.String.format("%02d", (p1 as String).toInt())
            }
            12 -> {
                p1 as String
            }
            11 -> {
                (p1 as MviViewModel<*, *>).javaClass.simpleName
            }
            10 -> {
                val builder = p1 as mj.b
                // toList copies the providers, so the handlers below get a list that does not
                // follow later changes to the source.
                val providers = (builder.b as io.ktor.client.plugins.auth.b).a
                    .toList()
                builder.a.i.f(io.ktor.client.plugins.auth.h.d, providers)
                val tokenVersions = ok.a_2()
                val providerType = sk.a_2(
                    Map::class,
                    try {
                        // If building the reflected type throws, null is passed instead and the
                        // key is still created.
                        typeOf<MutableMap<nj.k_2, Int>>()
                    } catch (e: Throwable) {
                        null
                    },
                )
                val providersKey = mk.a_2(
                    "ProviderVersionAttributeKey",
                    providerType,
                )
                // Both handlers registered below receive the same providers, tokenVersions and
                // providersKey objects.
                builder.a(
                    mj.g.b,
                    io.ktor.client.plugins.auth.d(providers, tokenVersions, providersKey, null),
                )
                builder.a(
                    mj.g.c,
                    io.ktor.client.plugins.auth.e(builder, providers, tokenVersions, providersKey, null),
                )
                Unit
            }
            9 -> {
                // This is a bare cast with no other effect; cases 3, 4, 6, 8, 25 and 26 work the
                // same way.
                p1 as HttpURLConnection
                Unit
            }
            8 -> {
                p1 as HttpsURLConnection
                Unit
            }
            6 -> {
                p1 as hj.g
                Unit
            }
            4 -> {
                p1 as BrideTorRoute
                Unit
            }
            3 -> {
                p1 as BrideTorRoute
                Unit
            }
            // Entering content scales and fades in while leaving content scales and fades out at
            // the same time.
            5 -> {
                p1 as AnimatedContentTransitionScope<*>
                (scaleIn() + fadeIn()) togetherWith (scaleOut() + fadeOut())
            }
            24 -> {
                // The when has no else, so it compiles only while these two branches cover every
                // ListItem subtype; adding a subtype requires a branch here.
                when (val item = p1 as ListItem) {
                    is HeaderItem -> item.data.id
                    is LessonItemUiState -> item.lesson.id
                }
            }
            25 -> {
                p1 as yc.p
                Unit
            }
            26 -> {
                p1 as yc.p
                Unit
            }
            27 -> {
                val builder = p1 as NavArgumentBuilder
                builder.type = NavType.StringType
                Unit
            }
            28 -> {
                val builder = p1 as NavArgumentBuilder
                builder.type = NavType.StringType
                Unit
            }
            else -> {
                val builder = p1 as NavArgumentBuilder
                builder.type = NavType.StringType
                Unit
            }
        }
    }
}
