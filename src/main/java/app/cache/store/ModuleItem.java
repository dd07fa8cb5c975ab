/*
 * Resume state for ApiHolder.execute that records the resumed value, flags label and calls execute
 * again with null and itself.
 */
package app.cache.store;

import api.ApiHolder;

import rl.u;

import xl.a_2;

public final class ModuleItem extends yl.c {
    public final ApiHolder owner;
    public Object result;
    public int label;

    public ModuleItem(ApiHolder apiHolder, yl.c continuation) {
        super(continuation);
        this.owner = apiHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object execute = this.owner.execute(null, this);
        // The COROUTINE_SUSPENDED marker is handed back as is; every other outcome of execute is
        // wrapped in a new u.
        return execute == a_2.COROUTINE_SUSPENDED ? execute : new u(execute);
    }
}
