/*
 * Holds a lazy converter from ComponentFactory(16) and an eagerly built default converter.
 */
package app.model;

import app.cache.store.ComponentFactory;

import lazy.LazyFactory;
import lazy.LazyValue;

public abstract class ConverterHolder {
    public static final LazyValue lazyConverter = LazyFactory.create(new ComponentFactory(16));
    public static final BeldeFenMetricsKt DEFAULT_CONVERTER = new BeldeFenMetricsKt();
}
