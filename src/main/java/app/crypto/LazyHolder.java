/*
 * Holds one shared lazily created value built from a ComponentFactory with argument 13.
 */
package app.crypto;

import app.cache.store.ComponentFactory;

import lazy.LazyFactory;
import lazy.LazyValue;

public abstract class LazyHolder {
    public static final LazyValue lazyValue = LazyFactory.create(new ComponentFactory(13));
}
