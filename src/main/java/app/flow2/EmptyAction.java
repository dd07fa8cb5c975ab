/*
 * A shared no-argument function that does nothing and returns Unit.
 */
package app.flow2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyAction implements Function0 {

	public static final EmptyAction INSTANCE = new EmptyAction();

	@Override
	public final Object invoke() {
		return Unit.INSTANCE;
	}

}
