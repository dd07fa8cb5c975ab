/*
 * Adapts a captured zero-argument callback so it can be passed on as a Function0, with kind
 * choosing how the call is made. Most kinds run the action and return Unit. Kind 9 and any
 * unlisted kind accept a null action. Kind 10 returns the action's numeric result clamped to the
 * 0–1 range.
 */
package app.downloads2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.core.math.MathUtils;

public final class ActionWrapper implements Function0 {
    public final int kind;
    public final Function0 action;

    public ActionWrapper(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 through 8 and 11 call the action with no null check, so a null action throws
        // NullPointerException in those branches.
        switch (this.kind) {
            case 0:
                this.action.invoke();
                return Unit.INSTANCE;
            case 1:
                this.action.invoke();
                return Unit.INSTANCE;
            case 2:
                this.action.invoke();
                return Unit.INSTANCE;
            case 3:
                this.action.invoke();
                return Unit.INSTANCE;
            case 4:
                this.action.invoke();
                return Unit.INSTANCE;
            case 5:
                this.action.invoke();
                return Unit.INSTANCE;
            case 6:
                this.action.invoke();
                return Unit.INSTANCE;
            case 7:
                this.action.invoke();
                return Unit.INSTANCE;
            case 8:
                this.action.invoke();
                return Unit.INSTANCE;
            case 9: {
                // The action is optional here.
                Function0 action = this.action;
                if (action != null) {
                    action.invoke();
                }
                return Unit.INSTANCE;
            }
            case 10:
                // The action must return a Number or the cast throws. For example, 1.3 becomes
                // 1.0f and -0.2 becomes 0.0f, returned boxed as a Float.
                return Float.valueOf(MathUtils.clamp(((Number) this.action.invoke()).floatValue(), 0.0f, 1.0f));
            case 11:
                this.action.invoke();
                return Unit.INSTANCE;
            // Any kind not listed, negative values included, behaves like kind 9.
            default: {
                Function0 action = this.action;
                if (action != null) {
                    action.invoke();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
