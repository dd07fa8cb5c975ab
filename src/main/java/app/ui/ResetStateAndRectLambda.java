/*
 * Resets three state holders shared with the caller: the text becomes empty, the index becomes -1,
 * and the bounds become Rect.Zero. They are written in that order each time invoke runs.
 */
package app.ui;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Rect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Clears the text state, resets the index state to -1 and the bounds state to {@code Rect.Zero}.
 */
public final class ResetStateAndRectLambda implements Function0 {
    public final int variant;
    public final MutableState text;
    public final MutableIntState index;
    /**
     * Raw MutableState. After a reset it holds Rect.Zero, whose left, top, right and bottom are
     * all 0.
     */
    public final MutableState bounds;

    /**
     * Only stores references. The caller keeps the states and sees every write.
     */
    public ResetStateAndRectLambda(MutableState text, MutableIntState index, MutableState bounds, int variant) {
        this.variant = variant;
        this.text = text;
        this.index = index;
        this.bounds = bounds;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                this.text.setValue("");
                this.index.setIntValue(-1);
                Rect zero = Rect.Companion.getZero();
                this.bounds.setValue(zero);
                return Unit.INSTANCE;
            }
            default: {
                this.text.setValue("");
                this.index.setIntValue(-1);
                Rect zero = Rect.Companion.getZero();
                this.bounds.setValue(zero);
                return Unit.INSTANCE;
            }
        }
    }
}
