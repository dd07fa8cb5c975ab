/*
 * Click handler for a journey node: invoke reads the node's type ordinal and sends either an
 * OnLessonClicked or a BeldeFenClicked event, each carrying the node, to the onEvent callback,
 * then returns Unit.
 */
package app.effects;

import app.journey.BeldeFenClicked;
import app.journey.Node;
import app.journey.OnLessonClicked;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Sends the click event that matches the node's type.
public final class ClickLambda implements Function0 {

    public final Node state;

    /**
     * Receives exactly one event per invoke; its return value is discarded.
     */
    public final Function1 onEvent;

    public ClickLambda(Node state, Function1 onEvent, int kind) {
        this.kind = kind;
        this.state = state;
        this.onEvent = onEvent;
    }

    /**
     * Kind only tells instances apart; all three branches of invoke do the same dispatch.
     */
    public final int kind;

    @Override
    public Object invoke() {
        switch (kind) {
            case 0 -> {
                Node it = state;
                // Ordinal 0 maps to OnLessonClicked and 1 to BeldeFenClicked; any further type
                // value throws NoWhenBranchMatchedException, so a new node type needs its own
                // branch in each of the three cases.
                switch (it.type().ordinal()) {
                    case 0 -> this.onEvent.invoke(new OnLessonClicked(state));
                    case 1 -> this.onEvent.invoke(new BeldeFenClicked(state));
                    default -> throw new kotlin.NoWhenBranchMatchedException();
                }
                return Unit.INSTANCE;
            }
            case 1 -> {
                Node it = state;
                switch (it.type().ordinal()) {
                    case 0 -> this.onEvent.invoke(new OnLessonClicked(state));
                    case 1 -> this.onEvent.invoke(new BeldeFenClicked(state));
                    default -> throw new kotlin.NoWhenBranchMatchedException();
                }
                return Unit.INSTANCE;
            }
            default -> {
                Node it = state;
                switch (it.type().ordinal()) {
                    case 0 -> this.onEvent.invoke(new OnLessonClicked(state));
                    case 1 -> this.onEvent.invoke(new BeldeFenClicked(state));
                    default -> throw new kotlin.NoWhenBranchMatchedException();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
