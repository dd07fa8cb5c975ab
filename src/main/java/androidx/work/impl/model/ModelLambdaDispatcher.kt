/*
 * Picks one of many unrelated single-argument actions by the integer kind fixed at construction
 * and runs it on each invoke. Each branch casts the argument to the type its action expects, so
 * the wrong argument for a kind throws ClassCastException. Branches that only configure a builder,
 * navigation options or semantics return Unit, and the rest return what the called code returns.
 * Kinds outside 0 to 28 reach the fallback branch, which treats the argument as a DataStore
 * CorruptionException, reports it and yields empty preferences.
 */
package androidx.work.impl.model

import android.content.Context
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.contextmenu.ProcessTextApi23Impl
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.emptyPreferences
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.PopUpToBuilder
import androidx.sqlite.SQLiteConnection
import androidx.work.impl.utils.PreferenceUtils
import com.lanrilio.ui.payment.v2.PaymentV2ViewModel
import com.lanrilio.ui.payment.v3.PaymentV3ViewModel
import com.google.android.gms.internal.measurement.i5_2
import com.google.android.gms.internal.play_billing.s1_2
import com.sdk.growthbook.features.FeaturesDataSource
import com.sdk.growthbook.utils.GBUtils
import com.sdk.growthbook.utils.a
import crash.CrashReporter
import dev.fentefen.cryptography.serialization.asn1.modules.AlgorithmIdentifierSerializer
import app.effects.ComposeLambdas
import journalflow.JournalScreens
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.json.JsonBuilder
import app.lesson2.Keyed
import app.navigation4.BottomNavigationScreen
import app.payment.PaymentV2State
import app.payment.PaywallEvent
import app.payment2.PaymentV3State
import app.result.ResultFailure

@OptIn(ExperimentalComposeUiApi::class, ExperimentalSerializationApi::class)
class ModelLambdaDispatcher(
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * The function type returns Any?, so every branch ends in an explicit return, with Unit for
     * branches whose work is a side effect on the argument.
     */
    override fun invoke(p1: Any?): Any? {
        when (this.kind) {
            // Kinds 0 to 2 hand the connection to WorkSpecDao_Impl and return its result
            // unchanged.
            0 -> return WorkSpecDao_Impl.B(p1 as SQLiteConnection)
            1 -> return WorkSpecDao_Impl.i(p1 as SQLiteConnection)
            2 -> return WorkSpecDao_Impl.v(p1 as SQLiteConnection)
            3 -> return PreferenceUtils.a(p1 as Long)
            4 -> {
                (p1 as LazyListScope).item(content = ComposeLambdas.lazyItemContent)
                return Unit
            }
            5 -> {
                (p1 as SemanticsPropertyReceiver).testTagsAsResourceId = true
                return Unit
            }
            6 -> {
                // Kind 6 only checks that the argument is a PaywallEvent, throwing
                // ClassCastException otherwise, and does nothing further.
                p1 as PaywallEvent
                return Unit
            }
            7 -> return PaymentV2ViewModel.reduceState(p1 as PaymentV2State)
            8 -> {
                (p1 as NavOptionsBuilder).popUpTo(BottomNavigationScreen.HOME.route()) { inclusive = false }
                return Unit
            }
            9 -> {
                (p1 as PopUpToBuilder).inclusive = false
                return Unit
            }
            10 -> return AlgorithmIdentifierSerializer.a(p1 as ClassSerialDescriptorBuilder)
            11 -> {
                (p1 as JsonBuilder).ignoreUnknownKeys = true
                return Unit
            }
            12 -> {
                val builder = p1 as JsonBuilder
                // Kind 12 is the looser JSON setup: besides ignoring unknown keys, it omits nulls
                // on output, coerces invalid input to defaults and accepts lenient syntax.
                builder.explicitNulls = false
                builder.coerceInputValues = true
                builder.ignoreUnknownKeys = true
                builder.isLenient = true
                return Unit
            }
            13 -> {
                (p1 as NavOptionsBuilder).popUpTo(JournalScreens.ENTRY.route()) { inclusive = true }
                return Unit
            }
            14 -> {
                (p1 as NavOptionsBuilder).popUpTo(JournalScreens.ENTRY.route()) { inclusive = true }
                return Unit
            }
            15 -> {
                (p1 as PopUpToBuilder).inclusive = true
                return Unit
            }
            16 -> {
                (p1 as PopUpToBuilder).inclusive = true
                return Unit
            }
            17 -> {
                (p1 as SemanticsPropertyReceiver).testTagsAsResourceId = true
                return Unit
            }
            18 -> {
                val scope = p1 as AnimatedContentTransitionScope<*>
                // Slides towards the start when the target index grows, towards the end otherwise
                val direction = if ((scope.targetState as Number).toInt() > (scope.initialState as Number).toInt()) {
                    AnimatedContentTransitionScope.SlideDirection.Start
                } else {
                    AnimatedContentTransitionScope.SlideDirection.End
                }
                // Both the entering and the leaving content use the same direction, so they slide
                // together.
                return scope.slideIntoContainer(direction) togetherWith scope.slideOutOfContainer(direction)
            }
            19 -> {
                p1 as Keyed
                // Returns 500 for every key.
                return 500L
            }
            // Negation overflows for Int.MIN_VALUE, which comes back unchanged.
            20 -> return -(p1 as Int)
            21 -> return PaymentV3ViewModel.reduceState(p1 as PaymentV3State)
            22 -> {
                (p1 as NavOptionsBuilder).popUpTo(BottomNavigationScreen.HOME.route()) { inclusive = false }
                return Unit
            }
            23 -> {
                (p1 as PopUpToBuilder).inclusive = false
                return Unit
            }
            24 -> {
                (p1 as NavArgumentBuilder).type = NavType.StringType
                return Unit
            }
            25 -> return FeaturesDataSource.c(p1 as JsonBuilder)
            26 -> return a(p1 as JsonBuilder)
            27 -> return GBUtils.a(p1 as String)
            28 -> return ProcessTextApi23Impl.a(p1 as Context)
            else -> {
                // The argument must be a CorruptionException; it becomes the cause of the new
                // exception.
                val exception = IllegalStateException(
                    "GrowthBook sticky buckets DataStore corrupted, replacing with empty preferences",
                    p1 as CorruptionException
                )
                val report = i5_2.l(exception)
                // A ResultFailure report goes to the optional s1_2.e handler, which is skipped
                // when null; any other report goes to CrashReporter.
                if (report is ResultFailure) {
                    s1_2.e?.invoke(report.throwable)
                } else {
                    CrashReporter.getInstance().recordException(report.throwable)
                }
                return emptyPreferences()
            }
        }
    }
}
