package app.navigation3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The return type depends on mode: Unit after hiding, or a boxed Boolean for visibility. Callers
 * must handle both.
 */
public final class VisibilityAction implements Function0 {

    public final BottomSheetNavigator host;
    public final int mode;

    public VisibilityAction(BottomSheetNavigator host, int i) {
        mode = i;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        // mode 0 runs the hide callback; any other mode reports whether the sheet is visible
        switch (mode) {
            case 0:
                host.onHide.invoke();
                return Unit.INSTANCE;
            default:
                return host.sheetState.isVisible();
        }
    }
}
