/*
 * Click handler that plays haptic feedback on the stored view and then reports the stored
 * ConnectGod option to onChange. The same steps run for every kind.
 */
package ui.onboarding.connect;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ui.onboarding.connect.state.ConnectGod;

public final class ViewClickAction implements Function0 {
    public final Function1 $onChange;
    public final ConnectGod $option;
    public final View $view;
    public final int kind;

    public ViewClickAction(View view, Function1 function1, ConnectGod connectGod, int kind) {
        this.kind = kind;
        this.$view = view;
        this.$onChange = function1;
        this.$option = connectGod;
    }

    @Override
    public final Object invoke() {
        // Both branches are identical, so kind has no effect on what happens.
        switch (this.kind)
        {
			case 0:
				{
					// Feedback is requested before the callback, so it still happens if onChange
					// throws.
					this.$view.performHapticFeedback(16);
					this.$onChange.invoke(this.$option);
					return Unit.INSTANCE;
				}
			default:
				{
					this.$view.performHapticFeedback(16);
					this.$onChange.invoke(this.$option);
					return Unit.INSTANCE;
				}
		}
	}
}
