/*
 * Runs one of several short suspend-lambda bodies, selected by caseIndex, against a single stored
 * argument. A call goes through invoke, which uses create to build a fresh instance holding the
 * same caseIndex and the incoming value, then calls invokeSuspend on it with a success result.
 * Each branch first rethrows a failed result, then turns argument into an event object or a
 * Boolean, passes it through, or performs a side effect and returns Unit. Each branch returns its
 * value from that single invokeSuspend call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import account.UserChanged
import app.core.base.MessagesUpdated
import app.profile.changename.OnUserUpdated
import feedback.FeedbackStore
import app.bible.highlight.FontSettingUpdated
import members.UserReceived
import app.content.model.User
import playback.ServiceStopped
import prayer.PrayerUserLoaded
import app.prayers.OnPrayersFlowUpdated
import profiles.UserObserved
import app.readersettings.TextSize
import app.shape.ButtonLabel
import com.lanrilio.R
import start.UserRefreshed
import sync.UserLoaded
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import androidx.datastore.preferences.core.MutablePreferences

/**
 * caseIndex is fixed at construction and copied into every instance that create builds, so copies
 * run the same body as their factory.
 */
class EventSuspendLambda(
    arity: Int, val caseIndex: Int, completion: Continuation<Any?>?,
) : SuspendLambda(arity, completion), Function2<Any?, Any?, Any?> {
    /**
     * Holds the lambda's first parameter. It is set only on instances returned by create, so the
     * receiver of invoke keeps its own value.
     */
    var argument: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Arity 2 matches Function2: the value plus the continuation.
        val lambda = EventSuspendLambda(2, caseIndex, completion as Continuation<Any?>)
        lambda.argument = value
        return lambda
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // A new instance for every call keeps overlapping invocations from sharing argument.
        val lambda = create(p1, p2 as Continuation<*>) as EventSuspendLambda
        // For case 13, null reaches the caller even if the body were to return something else.
        // Every other case passes the body's result back.
        return if (caseIndex == 13) {
            lambda.invokeSuspend(Result.success(Unit))
            null
        } else lambda.invokeSuspend(Result.success(Unit))
    }

    // caseIndex selects which of the merged lambda bodies runs
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (caseIndex) {
            0 -> {
                // invoke always passes success(Unit), so on that path this check never throws
                // before argument is read.
                result.throwOnFailure()
                UserUpdated(argument as User)
            }

            1 -> {
                result.throwOnFailure()
                MessagesUpdated(argument as List<*>)
            }

            2 -> {
                result.throwOnFailure()
                (argument as MutablePreferences).clear()
                Unit
            }

            3 -> {
                result.throwOnFailure()
                PrayerUserLoaded(argument as User)
            }

            4 -> {
                result.throwOnFailure()
                OnPrayersFlowUpdated(argument as List<*>)
            }

            5 -> {
                result.throwOnFailure()
                (argument as uj.b).e() == xj.d0_2.n
            }

            6 -> {
                result.throwOnFailure()
                // The value is returned unchanged, so a String stays a String and null stays null.
                argument
            }

            7 -> {
                result.throwOnFailure()
                UserLoaded(argument as User)
            }

            8 -> {
                result.throwOnFailure()
                // Only ServiceStopped values show the snackbar; any other value, including null,
                // is ignored. Case 9 repeats this body exactly.
                if (argument is ServiceStopped) {
                    FeedbackStore.showInfo(
                        ButtonLabel(R.string.snack_bar_listening_stopped), null, 4
                    )
                }
                Unit
            }

            9 -> {
                result.throwOnFailure()
                if (argument is ServiceStopped) {
                    FeedbackStore.showInfo(
                        ButtonLabel(R.string.snack_bar_listening_stopped), null, 4
                    )
                }
                Unit
            }

            10 -> {
                result.throwOnFailure()
                UserChanged(argument as User)
            }

            11 -> {
                result.throwOnFailure()
                // For example, null gives false and any object, even an empty list, gives true.
                argument != null
            }

            12 -> {
                result.throwOnFailure()
                OnUserUpdated(argument as String)
            }

            13 -> {
                result.throwOnFailure()
                if ((argument as uj.b).i().c().attributes.e(lj.d.b) != null) {
                    throw ClassCastException()
                }
                null
            }

            14 -> {
                result.throwOnFailure()
                UserReceived(argument as User)
            }

            15 -> {
                result.throwOnFailure()
                UserObserved(argument as User)
            }

            16 -> {
                result.throwOnFailure()
                io.sentry.android.core.g0_2.c(
                    "FirebaseSessions", "Error failed to fetch the remote configs: $argument"
                )
                Unit
            }

            17 -> {
                result.throwOnFailure()
                FontSettingUpdated(argument as TextSize)
            }

            else -> {
                // The else branch covers caseIndex 18 and every value outside 0 to 17, negatives
                // included, and maps argument to UserRefreshed.
                result.throwOnFailure()
                UserRefreshed(argument as User)
            }
        }
    }
}
