/*
 * Resets a text state to an empty string and an index state to -1, text first, each time invoke
 * runs.
 */
package app.ui;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Clears the text state and resets the index state to -1.
 */
public final class ResetStateLambda implements Function0 {
    public final int variant;
    public final MutableState text;
    public final MutableIntState index;

    /**
     * Holds the caller's state objects by reference, so a reset is visible wherever those states
     * are read.
     */
    public ResetStateLambda(MutableState text, MutableIntState index, int variant) {
        this.variant = variant;
        this.text = text;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.text.setValue("");
                this.index.setIntValue(-1);
                return Unit.INSTANCE;
            default:
                this.text.setValue("");
                this.index.setIntValue(-1);
                return Unit.INSTANCE;
        }
    }
}
