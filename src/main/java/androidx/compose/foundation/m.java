/*
 * Holds the arguments for one of three composable calls and, when invoked with a Composer and a
 * boxed int, casts the stored fields back and forwards them, returning the callee's own result.
 * The kind field decides which call runs and how the shared slots target, extra and content are
 * read, and only the constructor chosen sets it. All fields are final, so one instance can be
 * invoked repeatedly and each call sees the same captured values.
 */
package androidx.compose.foundation;

import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.SegmentedButtonDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class m implements Function2 {
    /**
     * Branch selector for invoke: 0 forwards to BasicTooltipKt.d, 1 to DatePickerKt.m, and any
     * other value to SegmentedButtonDefaults.a; each constructor fixes it to 0, 1 or 2.
     */
    public final int kind;
    public final boolean flag;
    /**
     * Its type depends on kind: a BasicTooltipState for 0, a Function0 for 1, a
     * SegmentedButtonDefaults for 2, and invoke casts it to that type without checking.
     */
    public final Object target;
    /**
     * A Modifier for kinds 0 and 1 but a second Function2 for kind 2, where the call passes it
     * right after content.
     */
    public final Object extra;
    public final Function2 content;
    public final int changedFlags;
    public final int extraFlags;

    public m(boolean flag, BasicTooltipState basicTooltipState, Modifier modifier, Function2 content, int changedFlags, int extraFlags) {
        this.kind = 0;
        this.flag = flag;
        this.target = basicTooltipState;
        this.extra = modifier;

        this.content = content;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    public m(Function0 action, boolean flag, Modifier modifier, Function2 content, int changedFlags, int extraFlags) {
        this.kind = 1;
        this.target = action;
        this.flag = flag;
        this.extra = modifier;
        this.content = content;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        // The two captured ints go ahead of the Composer and the int unboxed from the second
        // argument in every branch; a null or non-Integer second argument throws before any callee
        // runs.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) flagsArg).intValue();
                return BasicTooltipKt.d(this.flag, (BasicTooltipState) this.target, (Modifier) this.extra, this.content, this.changedFlags, this.extraFlags, composer, intValue);
            case 1:
                Composer composer2 = (Composer) composerArg;
                return DatePickerKt.m((Function0) this.target, this.flag, (Modifier) this.extra, (Function2) this.content, this.changedFlags, this.extraFlags, composer2, ((Integer) flagsArg).intValue());
            default:
                Composer composer3 = (Composer) composerArg;
                return SegmentedButtonDefaults.a((SegmentedButtonDefaults) this.target, this.flag, this.content, (Function2) this.extra, this.changedFlags, this.extraFlags, composer3, ((Integer) flagsArg).intValue());
        }
    }

    /**
     * Kind 2 stores its second composable lambda in extra, so extra is a Modifier only for the
     * other two constructors.
     */
    public m(SegmentedButtonDefaults segmentedButtonDefaults, boolean flag, Function2 content, Function2 otherContent, int changedFlags, int extraFlags) {
        this.kind = 2;
        this.target = segmentedButtonDefaults;
        this.flag = flag;
        this.content = content;
        this.extra = otherContent;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }
}
