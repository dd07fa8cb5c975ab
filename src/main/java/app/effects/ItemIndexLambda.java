/*
 * Computes values from a journey state's module list, chosen by kind: kind 0 and the default both
 * return a Boolean, kind 1 an Integer index, so a caller must cast the result per kind. Each
 * invoke reads the modules or state afresh.
 */
package app.effects;

import app.journey.NewJourneyState;

import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import journey.model.JourneyModule;
import kotlinx.collections.immutable.ImmutableList;

public final class ItemIndexLambda implements Function0 {

    public final int kind;

    public final NewJourneyState state;

    public ItemIndexLambda(int kind, NewJourneyState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0 -> {
                // True when the current module is found, is not at the last index and the state check holds.
                NewJourneyState journeyState = this.state;
                ImmutableList<JourneyModule> modules = journeyState.getModules();
                JourneyModule current = null;
                // The scan stops at the first selected module; an empty list or no selection
                // returns false below.
                Iterator iterator = modules.iterator();
                while (iterator.hasNext()) {
                    JourneyModule module = (JourneyModule) iterator.next();
                    if (module.isSelected()) {
                        current = module;
                        break;
                    }
                }
                if (current == null) {
                    return Boolean.FALSE;
                }
                // indexOf uses equals, so an earlier module equal to the selected one would give
                // its smaller index.
                int currentIndex = modules.indexOf(current);
                if (currentIndex == -1) {
                    return Boolean.FALSE;
                }
                // Example: five modules with the selected one at index 2 give last index 4, so the
                // result equals isCurrentModuleLast(); selected at index 4 gives false.
                return Boolean.valueOf(CollectionsKt.getLastIndex(modules) != currentIndex && journeyState.isCurrentModuleLast());
            }
            case 1 -> {
                // Index of the current module, or -1 when there is none.
                Iterator iterator = this.state.getModules().iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    if (((JourneyModule) iterator.next()).isSelected()) {
                        return Integer.valueOf(index);
                    }
                    // With several selected modules only the first one's position is returned,
                    // e.g. 1 for selections at 1 and 3.
                    index++;
                }
                return Integer.valueOf(-1);
            }
            default -> {
                return Boolean.valueOf(this.state.isCurrentModuleLast());
            }
        }
    }
}
