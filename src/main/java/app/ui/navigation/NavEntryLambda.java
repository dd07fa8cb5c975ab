/*
 * Recompose callback that calls CompletedBibleStoriesScreen.show again with the captured back
 * stack entry. It uses the Composer passed as the first argument and an updated change mask.
 */
package app.ui.navigation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavBackStackEntry;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NavEntryLambda implements Function2 {
    public final int classId;
    public final CompletedBibleStoriesScreen this$0;
    public final NavBackStackEntry $entry;
    public final int $$changed;

    public NavEntryLambda(CompletedBibleStoriesScreen completedBibleStoriesScreen, NavBackStackEntry navBackStackEntry, int i, int classId) {
        this.classId = classId;
        this.this$0 = completedBibleStoriesScreen;
        this.$entry = navBackStackEntry;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both cases make the same call, so any classId value gives the same result.
        switch (this.classId) {
            case 0:
                // Bit 0 is added to the stored mask to force the call, and the mask is then passed
                // through updateChangedFlags. A stored 0 becomes 1 first.
                int i = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                this.this$0.show(this.$entry, (Composer) obj, i);
                return Unit.INSTANCE;
            default:
                int i2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                this.this$0.show(this.$entry, (Composer) obj, i2);
                return Unit.INSTANCE;
        }
    }
}
