/*
 * Stateless shared pointer-input handler that returns Unit at once, without awaiting or consuming
 * any pointer events, so it handles no gestures itself.
 */
package app.ui.widget;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import coroutines.Continuation;

import kotlin.Unit;

public final class NoOpPointerHandler implements PointerInputEventHandler {
    public static final NoOpPointerHandler INSTANCE = new NoOpPointerHandler();

    @Override
    public final Object invoke(PointerInputScope scope, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
