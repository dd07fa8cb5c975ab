/*
 * No-argument callback that forwards a FormState to a one-argument handler, either as it is or
 * wrapped in LoadMore, depending on classId.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClickAction implements Function0 {
    public final int classId;
    public final Function1 $onAction;
    public final FormState $item;

    public ClickAction(Function1 function1, FormState formState, int i) {
        this.classId = i;
        this.$onAction = function1;
        this.$item = formState;
    }

    @Override
    public final Object invoke() {
        // classId picks the payload. With 0 the handler gets the FormState itself. Any other
        // value, for example 1, sends new LoadMore(item) instead. Either way the result is Unit.
        switch (this.classId) {
            case 0:
                this.$onAction.invoke(this.$item);
                return Unit.INSTANCE;
            default:
                LoadMore loadMore = new LoadMore(this.$item);
                this.$onAction.invoke(loadMore);
                return Unit.INSTANCE;
        }
    }
}
