/*
 * Performs one of two back stack actions for a BottomSheetNavigator, chosen by the mode fixed at
 * construction, reading its entries from a Compose State. That State must hold a Set of entries
 * for mode 0 but a single entry or null for other modes.
 */
package app.navigation3;

import androidx.compose.runtime.State;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavigatorState;

import java.util.Iterator;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavTransitionAction implements Function0 {

    public final int mode;
    public final BottomSheetNavigator host;
    public final State visibleEntries;

    public NavTransitionAction(BottomSheetNavigator host, State visibleEntries, int i) {
        this.mode = i;
        this.host = host;
        this.visibleEntries = visibleEntries;
    }

    @Override
    public final Object invoke() {
        // mode 0 completes the transitions of the held entries; any other mode collapses the sheet and pops the held entry
        switch (this.mode) {
            case 0:
                // A value that is not a Set fails this cast; an empty set completes nothing.
                Iterable<NavBackStackEntry> entries = (Iterable<NavBackStackEntry>)((Set)this.visibleEntries.getValue());
                NavigatorState state = host.getNavigatorState();
                Iterator<NavBackStackEntry> iterator = entries.iterator();
                while (iterator.hasNext()) {
                    NavBackStackEntry entry = iterator.next();
                    state.markTransitionComplete(entry);
                }

                return Unit.INSTANCE;
            default:
                BottomSheetNavigator navigator = host;
                // The sheet is flagged collapsed even when no entry is held.
                navigator.expanded.setValue(Boolean.FALSE);
                NavBackStackEntry entry2 = (NavBackStackEntry)visibleEntries.getValue();
                if (entry2 != null) {
                    // The false argument turns saveState off, so the popped entry's saved state is
                    // not kept.
                    navigator.getNavigatorState().pop(entry2, false);
                }
                return Unit.INSTANCE;
        }
    }
}
