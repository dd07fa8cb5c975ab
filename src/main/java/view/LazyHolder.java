/*
 * Holds one static value, built at class initialization by passing ViewDefaults.LAZY_INITIALIZER
 * to n.b.
 */
package view;

import rl.n;

import rl.x;

public abstract class LazyHolder {
    public static final x lazyValue = n.b(ViewDefaults.LAZY_INITIALIZER);
}
