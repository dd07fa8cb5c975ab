/*
 * Holds a lazy value from ComponentFactory(17) and an eagerly built TimeSink default.
 */
package app.model;

import app.cache.store.ComponentFactory;

import lazy.LazyFactory;
import lazy.LazyValue;

public abstract class FactoryHolder {

    public static final LazyValue lazyFactory = LazyFactory.create(new ComponentFactory(17));
    public static final TimeSink DEFAULT_FACTORY = new TimeSink();
}
