/*
 * Holds two lazy values from ComponentFactory arguments 14 and 15, and a DateSink built eagerly.
 */
package app.model;

import app.cache.store.ComponentFactory;

import lazy.LazyFactory;
import lazy.LazyValue;

public abstract class FormatHolder {
    public static final LazyValue lazyFormatter = LazyFactory.create(new ComponentFactory(14));
    public static final LazyValue lazyParser = LazyFactory.create(new ComponentFactory(15));
    public static final DateSink defaultStrategy = new DateSink();

}
