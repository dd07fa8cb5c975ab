/*
 * Holds three shared lazy values from ComponentFactory arguments 18, 19 and 20, plus a
 * DialogContentFour built with all-null arguments.
 */
package app.model;

import app.cache.store.ComponentFactory;

import lazy.LazyFactory;
import lazy.LazyValue;

public abstract class ConfigHolder {
    public static final LazyValue lazyA = LazyFactory.create(new ComponentFactory(18));
    public static final LazyValue lazyB = LazyFactory.create(new ComponentFactory(19));
    public static final LazyValue lazyC = LazyFactory.create(new ComponentFactory(20));
    public static final DialogContentFour DEFAULT_CONFIG = new DialogContentFour(null, null, null, null);
}
