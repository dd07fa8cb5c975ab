/*
 * Adapts a function object to java.util.function.Predicate by choosing a cast by kind. Kinds 0 and
 * 1 treat it as a FilterFunction and unbox its result. Kind 2 hands it, as a ChatMessageFilter, to
 * ChatViewModel.invokeFilterPredicate. Other kinds pass it to G.a.
 */
package app.lesson;

import com.lanrilio.ui.chats.chat.ChatViewModel;
import com.microsoft.clarity.l.F;
import com.microsoft.clarity.l.G;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

import messages.ChatMessageFilter;

public final class PredicateAdapter implements Predicate {
    public final Function1 predicate;
    public final int kind;

    public PredicateAdapter(Function1 predicate, int kind) {
        this.kind = kind;
        this.predicate = predicate;
    }

    @Override
    public final boolean test(Object obj) {
        // The stored object must match the type that its kind expects, otherwise test throws
        // ClassCastException.
        switch (kind) {
            case 0:
                // The function must return a Boolean. A null result throws when it is unboxed.
                return ((Boolean) ((FilterFunction) predicate).invoke(obj)).booleanValue();
            case 1:
                return ((Boolean) ((FilterFunction) predicate).invoke(obj)).booleanValue();
            case 2:
                return ChatViewModel.invokeFilterPredicate((ChatMessageFilter) predicate, obj);
            default:
                return G.a((F) predicate, obj);
        }
    }
}
