/*
 * Provider whose factory() builds a new DefaultFactory on each call, so no instance is shared.
 */
package factory;

import base.Factory;

import defaults.DefaultFactory;

import provider.Provider;

public final class FactoryProvider implements Provider {
    @Override
    public final Factory factory() {
        return new DefaultFactory();
    }
}
