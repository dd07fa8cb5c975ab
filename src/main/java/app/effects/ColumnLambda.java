/*
 * Restart lambda for journeyList: it captures the column scope, list state, three booleans, the
 * item collection, the journey state, the item and close callbacks, the modifier and the changed
 * flags, and invoke replays the call on the given Composer.
 */
package app.effects;

import app.journey.NewJourneyState;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ColumnLambda implements Function2 {

    public final ColumnScope columnScope;

    public final LazyListState listState;

    public final boolean enabled, expanded, selected;

    public final rm.b items;

    public final NewJourneyState state;

    public final Function1 onItemClick;

    public final Modifier modifier;

    public final Function0 onClose;

    public final int changedFlags;

    public ColumnLambda(
            ColumnScope columnScope,
            LazyListState listState,
            boolean highlightedItemExists,
            boolean enabled,
            rm.b items,
            boolean expanded,
            NewJourneyState state,
            Function1 onItemClick,
            Modifier modifier,
            Function0 onClose,
            int changedFlags) {
        this.columnScope = columnScope;
        this.listState = listState;
        // Field names differ from parameter names here: highlightedItemExists goes to enabled,
        // enabled to expanded and expanded to selected. invoke passes them back in that order, so
        // journeyList receives the third, fourth and sixth constructor arguments in the places
        // they were given.
        this.enabled = highlightedItemExists;
        this.expanded = enabled;
        this.items = items;
        this.selected = expanded;
        this.state = state;
        this.onItemClick = onItemClick;
        this.modifier = modifier;
        this.onClose = onClose;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer it = (Composer) composer;
        ((Number) changed).getClass();
        // Bit 0 is forced on, e.g. flags 8 become 9, before updateChangedFlags converts them for
        // the restarted call.
        int updateMask = changedFlags | 1;
        int $changed = RecomposeScopeImplKt.updateChangedFlags(updateMask);
        JourneyListContentKt.journeyList(columnScope, listState, enabled, expanded, items, selected, state, onItemClick, modifier, onClose, it, $changed);
        return Unit.INSTANCE;
    }
}
