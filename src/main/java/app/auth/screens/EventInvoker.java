/*
 * Turns a one-argument event callback into a no-argument action. Each instance holds the callback
 * and an integer selector. Calling invoke sends one fixed singleton event to the callback and
 * returns Unit. The selector, set at construction, decides which of the imported singletons is
 * sent, so one class serves many handlers that differ only in the event they emit. Instances share
 * no state, and an instance may be invoked any number of times.
 */
package app.auth.screens;

import resetpassword.CloseIntent;
import resetpassword.ResendCodeIntent;

import app.auth.forms.SubmitEvent;
import app.auth.recovery.FocusAnswer2;
import app.auth.recovery.FocusEmail;
import app.auth.recovery.FocusQuestion;
import app.ui.events.EmptyValue;
import app.ui.gesture.GesturePlugin;
import app.ui.haptics.ContinueEvent;
import app.ui.haptics.ErrorDismissedEvent;
import app.ui.haptics.NavigateWithEmailEvent;
import app.ui.onboarding.HapticEvent;
import app.ui.onboarding.PermissionManager;
import changepassword.SubmitPasswordEvent;
import changepassword.ToggleVisibilityEvent;
import changepassword.ValidateNewPasswordEvent;
import changepassword.ValidateOldPasswordEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.ui.options.OptionEightSelected;
import app.ui.options.OptionElevenSelected;
import app.ui.options.OptionFiveSelected;
import app.ui.options.OptionFourSelected;
import app.ui.options.OptionNineSelected;
import app.ui.options.OptionOneSelected;
import app.ui.options.OptionSevenSelected;
import app.ui.options.OptionSixSelected;
import app.ui.options.OptionTenSelected;
import app.ui.options.OptionThreeSelected;
import app.ui.options.OptionTwoSelected;

/**
 * Implements Function0, so an instance can be passed wherever a Kotlin () -> Unit is expected,
 * such as a click handler.
 */
public final class EventInvoker implements Function0 {
    /**
     * Selector fixed at construction: values 0 to 27 each pick a distinct event, and 28 plus every
     * other value, negative ones included, send HapticEvent.
     */
    public final        int       kind;
    /**
     * Receives exactly one singleton per invoke call, and its return value is discarded.
     */
    public final        Function1 value;

    /**
     * Arguments come as callback then selector, the reverse of the field order.
     */
    public EventInvoker(Function1 value, int label) {
        this.kind = label;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Example: kind 3 sends OptionOneSelected and kind 13 sends OptionElevenSelected, with the
        // Option cases running in order from 3 to 13. Inserting a case shifts every later
        // selector, so every caller's number would have to change with it.
        switch (kind) {
            case 0:
                value.invoke(ResendCodeIntent.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                value.invoke(CloseIntent.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                value.invoke(EmptyValue.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                value.invoke(OptionOneSelected.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                value.invoke(OptionTwoSelected.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                value.invoke(OptionThreeSelected.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                value.invoke(OptionFourSelected.INSTANCE);
                return Unit.INSTANCE;
            case 7:
                value.invoke(OptionFiveSelected.INSTANCE);
                return Unit.INSTANCE;
            case 8:
                value.invoke(OptionSixSelected.INSTANCE);
                return Unit.INSTANCE;
            case 9:
                value.invoke(OptionSevenSelected.INSTANCE);
                return Unit.INSTANCE;
            case 10:
                value.invoke(OptionEightSelected.INSTANCE);
                return Unit.INSTANCE;
            case 11:
                value.invoke(OptionNineSelected.INSTANCE);
                return Unit.INSTANCE;
            case 12:
                value.invoke(OptionTenSelected.INSTANCE);
                return Unit.INSTANCE;
            case 13:
                value.invoke(OptionElevenSelected.INSTANCE);
                return Unit.INSTANCE;
            case 14:
                value.invoke(FocusEmail.INSTANCE);
                return Unit.INSTANCE;
            case 15:
                value.invoke(FocusQuestion.INSTANCE);
                return Unit.INSTANCE;
            case 16:
                value.invoke(FocusAnswer2.INSTANCE);
                return Unit.INSTANCE;
            case 17:
                value.invoke(SubmitEvent.INSTANCE);
                return Unit.INSTANCE;
            case 18:
                // This differs from case 17: this SubmitEvent comes from the profile change-name
                // package and is written in full because the simple name is already imported from
                // the forms package.
                value.invoke(app.profile.changename.SubmitEvent.INSTANCE);
                return Unit.INSTANCE;
            case 19:
                value.invoke(ErrorDismissedEvent.INSTANCE);
                return Unit.INSTANCE;
            case 20:
                value.invoke(NavigateWithEmailEvent.INSTANCE);
                return Unit.INSTANCE;
            case 21:
                value.invoke(ContinueEvent.INSTANCE);
                return Unit.INSTANCE;
            case 22:
                // GesturePlugin's singleton is passed like the other events, so the callback's
                // parameter type must accept it too.
                value.invoke(GesturePlugin.INSTANCE);
                return Unit.INSTANCE;
            case 23:
                value.invoke(ValidateNewPasswordEvent.INSTANCE);
                return Unit.INSTANCE;
            case 24:
                value.invoke(ToggleVisibilityEvent.INSTANCE);
                return Unit.INSTANCE;
            case 25:
                value.invoke(ValidateOldPasswordEvent.INSTANCE);
                return Unit.INSTANCE;
            case 26:
                value.invoke(SubmitPasswordEvent.INSTANCE);
                return Unit.INSTANCE;
            case 27:
                value.invoke(PermissionManager.INSTANCE);
                return Unit.INSTANCE;
            case 28:
                value.invoke(HapticEvent.INSTANCE);
                return Unit.INSTANCE;
            default:
                // Behaves the same as case 28, so an unexpected selector still sends HapticEvent
                // instead of throwing.
                value.invoke(HapticEvent.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
