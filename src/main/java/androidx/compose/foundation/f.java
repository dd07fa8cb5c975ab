/*
 * Replays one of three composable calls when invoked with a Composer and an Integer; which call
 * runs depends on which constructor built the instance. The same seven fields carry each call's
 * arguments. The target field holds a Modifier or a Function0. The first and second fields hold a
 * float array, ButtonActions or Function0 values. The rest are a boolean, a long and two ints.
 * Kind 0 forwards the incoming Integer and returns the callee's result. Kinds 1 and 2 ignore it,
 * set bit 0 of one saved int, run that int through updateChangedFlags and return Unit.INSTANCE.
 */
package androidx.compose.foundation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.compose.error.ButtonAction;

import app.nav.intro.IntroScreenContent;

import app.ui.player.AudioModeSliderKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class f implements Function2 {
    /**
     * Which saved int gets bit 0 and updateChangedFlags depends on the kind. Kind 1 does this to
     * flags and passes changed as a plain second argument. Kind 2 does this to changed and passes
     * flags last, after the Composer. Kind 0 passes both unchanged.
     */
    public final int changed;
    public final int flags;
    public final Object first;
    public final Object target;
    public final Object second;
    public final boolean enabled;
    // Selects which of the merged lambda bodies this instance runs.
    public final int kind;

    public final long size;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Modifier modifier = (Modifier) this.target;
                float[] fArr = (float[]) this.first;
                Function1 function1 = (Function1) this.second;
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return AndroidExternalSurface_androidKt.e(modifier, this.enabled, this.size, fArr, function1, this.changed, this.flags, composer, intValue);
            case 1:
                Function0 function0 = (Function0) this.target;
                ButtonAction buttonAction = (ButtonAction) this.first;
                ButtonAction buttonAction2 = (ButtonAction) this.second;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                IntroScreenContent.SimpleAnimationIntroContent(this.enabled, this.changed, this.size, function0, buttonAction, buttonAction2, composer2, updateChangedFlags);
                return Unit.INSTANCE;
            // Only kind 2 reaches here, since the three constructors set kind to 0, 1 or 2 and
            // nothing else writes it.
            default:
                Function0 function02 = (Function0) this.first;
                Function0 function03 = (Function0) this.second;
                Modifier modifier2 = (Modifier) this.target;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AudioModeSliderKt.AudioModeSlider(function02, function03, this.enabled, modifier2, this.size, composer3, updateChangedFlags2, this.flags);
                return Unit.INSTANCE;
        }
    }

    /**
     * Sets kind 1. The Function0 goes into target and the two ButtonActions go into first and
     * second.
     */
    public f(boolean z, int i, long j, Function0 function0, ButtonAction buttonAction, ButtonAction buttonAction2, int i2) {
        this.kind = 1;
        this.enabled = z;
        this.changed = i;
        this.size = j;
        this.target = function0;
        this.first = buttonAction;
        this.second = buttonAction2;
        this.flags = i2;
    }

    /**
     * Sets kind 2. Unlike the other two constructors, the Modifier arrives fourth, and the two
     * Function0 values fill first and second.
     */
    public f(Function0 function0, Function0 function02, boolean z, Modifier modifier, long j, int i, int i2) {
        this.kind = 2;
        this.first = function0;
        this.second = function02;
        this.enabled = z;
        this.target = modifier;
        this.size = j;
        this.changed = i;
        this.flags = i2;
    }

    /**
     * Sets kind 0. The float array and the Function1 are stored as plain Objects and cast back in
     * invoke.
     */
    public f(Modifier modifier, boolean z, long j, float[] fArr, Function1 function1, int i, int i2) {
        this.kind = 0;
        this.target = modifier;
        this.enabled = z;
        this.size = j;
        this.first = fArr;
        this.second = function1;
        this.changed = i;
        this.flags = i2;
    }
}
