/*
 * The rotation value accumulates instead of wrapping. Three forward clicks from 0 leave 1080, and
 * one backward click then leaves 720. The state is updated before the action runs, so the action
 * sees the new value.
 */
package app.ui;

import androidx.compose.runtime.MutableFloatState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Turns the rotation state a full turn (forward for variant 0, backward otherwise), then runs the action.
 */
public final class RotateAndInvokeLambda implements Function0 {
    public final int variant;
    public final Function0 action;
    public final MutableFloatState rotation;

    /**
     * Parameters map by position: invoke becomes the action and onPrevious becomes the rotation
     * state.
     */
    public RotateAndInvokeLambda(Function0 invoke, MutableFloatState onPrevious, int variant) {
        this.variant = variant;
        this.action = invoke;
        this.rotation = onPrevious;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                MutableFloatState rotation = this.rotation;
                // Adding to the current value makes every click a change from the last one, so
                // repeated clicks keep producing new values.
                rotation.setFloatValue(rotation.getFloatValue() + 360.0f);
                this.action.invoke();
                return Unit.INSTANCE;
            }
            default: {
                MutableFloatState rotation = this.rotation;
                rotation.setFloatValue(rotation.getFloatValue() - 360.0f);
                this.action.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
