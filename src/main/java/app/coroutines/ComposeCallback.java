/*
 * Turns a stored Function1 and a boolean into a no-argument callback, with kind choosing the body.
 * Kind 0 hands the boolean to the callback. Kinds 1 to 4 pass both to helper functions and return
 * their result. Every other kind, including the 5 set by the two-argument constructor, may send
 * TogglePlayPauseEvent.
 */
package app.coroutines;

import androidx.compose.material.CheckboxKt;
import androidx.compose.material.ExposedDropdownMenu_androidKt;

import ui.bible_stories.video.TogglePlayPauseEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ComposeCallback implements Function0 {
    // Selects which callback body this instance runs.
    public final int kind;
    public final Function1 callback;
    public final boolean value;

    public ComposeCallback(int i, boolean z, Function1 function1) {
        this.kind = i;
        this.callback = function1;
        this.value = z;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The boolean is boxed because Function1 takes an Object, and the callback's own
                // return value is dropped in favour of Unit.
                Boolean valueOf = Boolean.valueOf(this.value);
                this.callback.invoke(valueOf);
                return Unit.INSTANCE;
            case 1:
                return CheckboxKt.a(this.callback, this.value);
            case 2:
                return ExposedDropdownMenu_androidKt.i(this.callback, this.value);
            case 3:
                return androidx.compose.material3.CheckboxKt.e(this.callback, this.value);
            case 4:
                return androidx.compose.material3.CheckboxKt.a(this.callback, this.value);
            default:
                // With value false nothing is sent, yet Unit is still returned.
                if (this.value) {
                    this.callback.invoke(TogglePlayPauseEvent.INSTANCE);
                }
                return Unit.INSTANCE;
        }
    }

    public ComposeCallback(boolean z, Function1 function1) {
        this.kind = 5;
        this.value = z;
        this.callback = function1;
    }
}
