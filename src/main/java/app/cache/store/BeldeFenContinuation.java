package app.cache.store;

import com.lanrilio.data.network.model.statistics.BeldeFenApiModel;

import container.AppContainer;

public final class BeldeFenContinuation extends yl.c {
    public final AppContainer owner;
    /**
     * BeldeFen is never set in this class and stays null until written elsewhere.
     */
    public BeldeFenApiModel beldeFen;
    public Object result;
    public int label;

    public BeldeFenContinuation(AppContainer appContainer, yl.c continuation) {
        super(continuation);
        this.owner = appContainer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Store the incoming value before re-entry, because fetchBeldeFen gets null as its
        // first argument.
        this.result = obj;
        // Only the sign bit is added; the low bits are kept.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchBeldeFen(null, this);
    }
}
