/*
 * Adapts a Boolean callback: the incoming value is unboxed and then ignored, and onSkip is called
 * with the stored ConnectGod state instead.
 */
package ui.onboarding.connect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ui.onboarding.connect.state.ConnectGod;

public final class BooleanResultCallback implements Function1 {
    public final Function1 $onSkip;
    public final ConnectGod $state;
    public final int kind;

    public BooleanResultCallback(Function1 function1, ConnectGod connectGod, int kind) {
        this.kind = kind;
        this.$onSkip = function1;
        this.$state = connectGod;
    }

    @Override
    public final Object invoke(Object p1) {
        // Unboxing throws on null or on a non-Boolean argument, even though the value is never
        // used afterwards.
        boolean expanded = (Boolean) p1;
        // Both branches are identical, so kind does not change behaviour.
        switch (this.kind)
        {
			case 0:
				{
					this.$onSkip.invoke(this.$state);
					return Unit.INSTANCE;
				}
			default:
				{
					this.$onSkip.invoke(this.$state);
					return Unit.INSTANCE;
				}
		}
	}
}
