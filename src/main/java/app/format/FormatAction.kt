/*
 * Bundles many one-argument callbacks into one function class, where the constructor's mode picks
 * the block each call runs. Modes 0 to 16 add separators, literals, nested structures or the
 * configured pattern to a CardContentLambda. Modes 17 to 19 pass a SignInState to SignInViewModel,
 * and modes 20 to 22 pop the back stack up to the auth flow. Modes 26 and 27 only check their
 * argument, and modes 28 and above negate an Int. Some modes build further FormatAction instances
 * by number, so renumbering a branch changes every place that creates it.
 */
package app.format

import com.google.android.gms.internal.play_billing.j
import app.model.CardContentLambda
import app.model.ConfigHolder
import app.model.FormatPattern
import app.model.MonthNames
import app.model.DayNames
import app.model.JournalEntryListState
import app.model.ChapterHeaderItem
import app.model.LongClickNoOp
import app.model.CollectionsKt2
import app.model.DialogContentEighteen
import app.model.DialogContentTwentySix
import app.navigation4.AuthFlowDestination
import app.ui.haptics.SignInState
import com.lanrilio.ui.auth.sign_in.SignInViewModel
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.Placeable
import structure.StructureNode

// Runs the block selected by [mode].
internal class FormatAction(
    private val mode: Int
) : (Any?) -> Any? {
    /**
     * The casts below are unchecked because this plain function object is passed where a
     * receiver-typed lambda is expected.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Every branch first casts p1 to the type it expects, so passing the wrong argument for a
        // mode throws ClassCastException before any work is done.
        when (mode) {
            0 -> {
                p1 as CardContentLambda
                p1.setCodec(StructureNode(DayNames(MonthNames.DEFAULT)))
                return Unit
            }

            1 -> {
                p1 as CardContentLambda
                j.d(p1, '-')
                return Unit
            }

            2 -> {
                p1 as CardContentLambda
                j.d(p1, ' ')
                return Unit
            }

            3 -> {
                p1 as CardContentLambda
                p1.setCodec(StructureNode(DialogContentTwentySix()))
                return Unit
            }

            4 -> {
                p1 as CardContentLambda
                ChapterHeaderItem.appendMinutes(p1)
                return Unit
            }

            5 -> {
                p1 as CardContentLambda
                j.d(p1, ',')
                return Unit
            }

            6 -> {
                p1 as CardContentLambda
                p1.append(", ")
                return Unit
            }

            7 -> {
                p1 as CardContentLambda
                // Reads the current configured value and requires it to be a FormatPattern;
                // anything else throws ClassCastException.
                p1.addValue((ConfigHolder.format.value as FormatPattern).pattern)
                return Unit
            }

            8 -> {
                p1 as CardContentLambda
                // Mode 8 only checks the argument type and adds nothing.
                return Unit
            }

            9 -> {
                p1 as CardContentLambda
                j.d(p1, ':')
                LongClickNoOp.pad(p1)
                return Unit
            }

            10 -> {
                p1 as CardContentLambda
                p1.append("UT")
                return Unit
            }

            11 -> {
                p1 as CardContentLambda
                p1.append("Z")
                return Unit
            }

            12 -> {
                p1 as CardContentLambda
                // Passes a mode 7 action, which adds the configured pattern, together with the
                // literal GMT.
                j.u(p1, "GMT", FormatAction(7))
                return Unit
            }

            13 -> {
                p1 as CardContentLambda
                p1.addStructure(StructureNode(DialogContentEighteen(CollectionsKt2.DEFAULT)))
                // Hands over the mode 5 and mode 6 actions defined above as the callbacks to use.
                j.a(p1, arrayOf<(Any?) -> Any?>(
                    FormatAction(5)), FormatAction(6))
                return Unit
            }

            14 -> {
                p1 as CardContentLambda
                j.d(p1, '-')
                return Unit
            }

            15 -> {
                p1 as CardContentLambda
                j.d(p1, ' ')
                return Unit
            }

            16 -> {
                p1 as CardContentLambda
                JournalEntryListState.appendPeriod(p1)
                return Unit
            }

            17 -> return SignInViewModel.clearError(p1 as SignInState)
            18 -> return SignInViewModel.clearSignInError(p1 as SignInState)
            19 -> return SignInViewModel.togglePasswordVisibility(p1 as SignInState)
            20 -> {
                p1 as NavOptionsBuilder
                // A receiver-typed lambda is a one-argument function at runtime, so this object
                // can stand in for PopUpToBuilder.() -> Unit; mode 24 sets inclusive, so the auth
                // flow destination itself is popped as well.
                p1.popUpTo(AuthFlowDestination.AUTH_FLOW.route(), FormatAction(24) as PopUpToBuilder.() -> Unit)
                return Unit
            }

            21 -> {
                p1 as NavOptionsBuilder
                p1.popUpTo(AuthFlowDestination.AUTH_FLOW.route(), FormatAction(23) as PopUpToBuilder.() -> Unit)
                return Unit
            }

            22 -> {
                p1 as NavOptionsBuilder
                p1.popUpTo(AuthFlowDestination.AUTH_FLOW.route(), FormatAction(25) as PopUpToBuilder.() -> Unit)
                return Unit
            }

            23 -> {
                p1 as PopUpToBuilder
                // Modes 23, 24 and 25 behave the same, and each is used by one of the popUpTo
                // branches above.
                p1.inclusive = true
                return Unit
            }

            24 -> {
                p1 as PopUpToBuilder
                p1.inclusive = true
                return Unit
            }

            25 -> {
                p1 as PopUpToBuilder
                p1.inclusive = true
                return Unit
            }

            26 -> {
                p1 as Placeable.PlacementScope
                return Unit
            }

            27 -> {
                p1 as DrawScope
                return Unit
            }

            // For example 5 gives -5, while Int.MIN_VALUE comes back unchanged because its
            // negation overflows.
            28 -> return -(p1 as Int)
            else -> {
                // Every mode above 28, and any negative mode, negates the same way.
                return -(p1 as Int)
            }
        }
    }

}
