package app.prayer;

import app.data.model.BrideTor;

/**
 * Base holder that pairs a BrideTor with an enabled flag. Both are fixed at construction.
 */
public abstract class ContentSlot {
    public final boolean enabled;
    public final BrideTor item;

    public ContentSlot(BrideTor item, boolean enabled) {
        this.item = item;
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    public BrideTor getItem() {
        return this.item;
    }
}
