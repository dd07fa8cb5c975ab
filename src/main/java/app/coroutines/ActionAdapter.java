/*
 * Turns a stored zero-argument callback into another zero-argument callback whose behaviour is
 * fixed by an integer chosen at construction. invoke switches on that integer. Most values call
 * the stored callback once and return Unit. Values 1 to 3 pass the callback to static library
 * helpers and return whatever those give back. Any value outside 0 to 28 falls through to a final
 * helper.
 */
package app.coroutines;

import androidx.datastore.preferences.core.PreferenceDataStoreFactory;
import androidx.navigation.internal.NavControllerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.Handshake;

// Wraps a Function0; kind selects whether it is invoked directly or handed to a library lambda.
public final class ActionAdapter implements Function0 {
    /**
     * Values 0 and 4 to 28 run the action directly, 1 to 3 delegate to helpers, and a negative
     * value or one above 28 reaches the statement after the switch.
     */
    public final int kind;
    public final Function0 action;

    public ActionAdapter(int i, Function0 function0) {
        this.kind = i;
        this.action = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Example: kind 5 calls the action once and returns Unit.INSTANCE, while kind 29 matches
        // no case and ends at the fallthrough below.
        switch (this.kind) {
            case 0: this.action.invoke();
                return Unit.INSTANCE;
            case 1: return PreferenceDataStoreFactory.a(this.action);
            case 2: return PreferenceDataStoreFactory.b(this.action);
            case 3: return NavControllerImpl.h(this.action);
            case 4: this.action.invoke(); return Unit.INSTANCE;
            case 5: this.action.invoke(); return Unit.INSTANCE;
            case 6: this.action.invoke(); return Unit.INSTANCE;
            case 7: this.action.invoke(); return Unit.INSTANCE;
            case 8: this.action.invoke(); return Unit.INSTANCE;
            case 9: this.action.invoke(); return Unit.INSTANCE;
            case 10: this.action.invoke(); return Unit.INSTANCE;
            case 11: this.action.invoke(); return Unit.INSTANCE;
            // Only kinds 12 and 13 tolerate a null action and then just return Unit; every other
            // direct-call kind throws NullPointerException if the action is null.
            case 12: if (this.action != null) this.action.invoke();
                return Unit.INSTANCE;
            case 13: if (this.action != null) this.action.invoke();
                return Unit.INSTANCE;
            case 14: this.action.invoke(); return Unit.INSTANCE;
            case 15: this.action.invoke(); return Unit.INSTANCE;
            case 16: this.action.invoke(); return Unit.INSTANCE;
            case 17: this.action.invoke(); return Unit.INSTANCE;
            case 18: this.action.invoke(); return Unit.INSTANCE;
            case 19: this.action.invoke(); return Unit.INSTANCE;
            case 20: this.action.invoke(); return Unit.INSTANCE;
            case 21: this.action.invoke(); return Unit.INSTANCE;
            case 22: this.action.invoke(); return Unit.INSTANCE;
            case 23: this.action.invoke(); return Unit.INSTANCE;
            case 24: this.action.invoke(); return Unit.INSTANCE;
            case 25: this.action.invoke(); return Unit.INSTANCE;
            case 26: this.action.invoke(); return Unit.INSTANCE;
            case 27: this.action.invoke(); return Unit.INSTANCE;
            case 28: this.action.invoke(); return Unit.INSTANCE;
        }
        // Reached only for an unmatched kind, since every case returns; here the action is handed
        // over without being invoked.
        return Handshake.a(this.action);
    }
}
