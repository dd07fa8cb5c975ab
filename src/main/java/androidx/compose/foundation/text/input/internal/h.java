/*
 * Implements a three-argument callback that casts its arguments to two Integers and a Boolean and
 * hands them, with the captured node, to a static boolean method on one of two text-field node
 * types chosen by id. The boolean result is boxed and returned.
 */
package androidx.compose.foundation.text.input.internal;

import androidx.compose.ui.node.DelegatingNode;

import kotlin.jvm.functions.Function3;

public final class h implements Function3 {
    // Selects which node type this callback delegates to.
    public final int id;

    /**
     * Must be a CoreTextFieldSemanticsModifierNode when id is 0 and a
     * TextFieldDecoratorModifierNode otherwise; any other type makes the cast in invoke throw.
     */
    public final DelegatingNode node;

    public h(DelegatingNode delegatingNode, int id) {
        this.id = id;
        this.node = delegatingNode;
    }

    @Override // functions.Function3
    public final Object invoke(Object start, Object end, Object flag) {
        boolean result;
        switch (this.id) {
            case 0:
                result = CoreTextFieldSemanticsModifierNode.c((CoreTextFieldSemanticsModifierNode) this.node, (Integer) start, (Integer) end, (Boolean) flag);
                break;
            // Every id other than 0 takes this branch.
            default:
                result = TextFieldDecoratorModifierNode.h((TextFieldDecoratorModifierNode) this.node, (Integer) start, (Integer) end, (Boolean) flag);
                break;
        }
        return Boolean.valueOf(result);
    }
}
