/*
 * Composable lambda object that dispatches on caseIndex to five behaviours sharing four stored
 * fields. Cases 0 to 2 forward to clickable, toggleable and text field scroll functions with the
 * call-time modifier, composer and flags. Case 3 picks one of four beginning screens from the
 * stored version and type. Case 4, and any higher index, shows ChangePlanContent. Fields are
 * untyped and reinterpreted per case: role carries an OverscrollEffect in case 2 and a
 * JourneyModule in the last case.
 */
package androidx.compose.foundation

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.selection.ToggleableKt
import androidx.compose.foundation.text.TextFieldScrollKt
import androidx.compose.foundation.text.TextFieldScrollerPosition
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.state.ToggleableState
import app.model.BeginningVersion
import changeplan.ChangePlanContent
import functions.ThreeArgFunction
import journey.model.JourneyModule
import plans.ChangePlanOptions
import welcome.ActivitiesContent
import welcome.BeginningFirstDayContent
import welcome.BeginningFirstStepActivitiesContent
import welcome.BeginningFirstStepContent
import welcome.BeginningType

class w : ThreeArgFunction {
    val value: Any?
    val role: Any?
    val enabled: Boolean
    val onClick: Any?
    val caseIndex: Int

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (caseIndex) {
            0 -> {
                return ClickableKt.b(
                    enabled, value as String?, role as Role?, onClick as Function0<Unit>,
                    p1 as Modifier, p2 as Composer, p3 as Int
                )
            }
            1 -> {
                return ToggleableKt.a(
                    value as ToggleableState, enabled, role as Role?, onClick as Function0<Unit>,
                    p1 as Modifier, p2 as Composer, p3 as Int
                )
            }
            2 -> {
                return TextFieldScrollKt.b(
                    value as TextFieldScrollerPosition,
                    enabled,
                    role as OverscrollEffect?,
                    onClick as MutableInteractionSource?,
                    p1 as Modifier,
                    p2 as Composer,
                    p3 as Int
                )
            }
            3 -> {
                // The version and type may be null; a null type reaches the final empty-group
                // branch.
                val beginningVersion = value as BeginningVersion?
                val beginningType = role as BeginningType?
                val onContinue = onClick as () -> Unit
                val composer = p2 as Composer
                val changed = p3 as Int
                // Skipping is possible only when changed and 0x11 equals 16; otherwise the body
                // runs.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1775366084, changed, -1,
                            "com.lanrilio.ui.welcome.BeginningContent.<anonymous> (BeginningScreen.kt:229)"
                        )
                    }
                    // Version-specific screens are checked first. GodHearsYouV2 with FirstDay or
                    // FirstStep shows the activities variants. Any other version falls to the
                    // generic first-day and first-step screens, which also receive the version.
                    val godHearsYou = BeginningVersion.GodHearsYouV2
                    if (beginningVersion == godHearsYou && beginningType == BeginningType.FirstDay) {
                        // Each branch uses its own replace group key, so switching screens
                        // replaces the composed content instead of reusing another screen's slots.
                        composer.startReplaceGroup(-1703605342)
                        ActivitiesContent(enabled, onContinue, composer, 0)
                        composer.endReplaceGroup()
                    } else if (beginningVersion == godHearsYou && beginningType == BeginningType.FirstStep) {
                        composer.startReplaceGroup(-1703340912)
                        BeginningFirstStepActivitiesContent(enabled, onContinue, composer, 0)
                        composer.endReplaceGroup()
                    } else if (beginningType == BeginningType.FirstDay) {
                        composer.startReplaceGroup(-1703104630)
                        BeginningFirstDayContent(enabled, beginningVersion, onContinue, composer, 0)
                        composer.endReplaceGroup()
                    } else {
                        // A type that is neither FirstDay nor FirstStep still opens and closes a
                        // group with its own key, so every branch leaves one group.
                        if (beginningType == BeginningType.FirstStep) {
                            composer.startReplaceGroup(-1702830807)
                            BeginningFirstStepContent(enabled, beginningVersion, onContinue, composer, 0)
                        } else {
                            composer.startReplaceGroup(-1712704090)
                        }
                        composer.endReplaceGroup()
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Reached for case 4 and any other unmatched index. onClick is cast to an (Int) ->
                // Unit callback and handed to ChangePlanContent.
                val composer = p2 as Composer
                val changed = p3 as Int
                val options = value as ChangePlanOptions
                val module = role as JourneyModule
                val onSelect = onClick as ((Int) -> Unit)
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1909616669, changed, -1,
                            "com.lanrilio.ui.journey.change_plan.ChangePlanContentContainer.<anonymous> (ChangeModuleScreen.kt:183)"
                        )
                    }
                    ChangePlanContent(options, module, enabled, onSelect, composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }

    /**
     * The two five-argument constructors store the same fields and differ only in parameter order,
     * letting callers pass enabled second or third. Neither checks case.
     */
    constructor(
        value: Any?,
        role: Any?,
        enabled2: Boolean,
        onClick: Function<*>?,
        case: Int,
    ) {
        caseIndex = case
        this.value = value
        this.role = role
        enabled = enabled2
        this.onClick = onClick
    }

    constructor(
        value: Any?,
        enabled2: Boolean,
        role: Any?,
        onClick: Any?,
        case: Int,
    ) {
        caseIndex = case
        this.value = value
        enabled = enabled2
        this.role = role
        this.onClick = onClick
    }

    /**
     * Fixed to case 0, with the label stored in value for ClickableKt.b.
     */
    constructor(enabled: Boolean, label: String?, role: Role?, onClick: Function0<*>) {
        caseIndex = 0
        this.enabled = enabled
        value = label
        this.role = role
        this.onClick = onClick
    }
}
