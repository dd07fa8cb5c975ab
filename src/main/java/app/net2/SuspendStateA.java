/*
 * Suspension record for NavItem.b, re-entering b with itself after storing the resumed result.
 */
package app.net2;

public final class SuspendStateA extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public NavItem delegate;
    public final NavItem owner;

    public SuspendStateA(NavItem navItem, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = navItem;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit set on label marks this as a resumption, not a fresh b call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.b(this);
    }
}
