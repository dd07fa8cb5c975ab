/*
 * A builder for the service component under the singleton component. Callers must call
 * service(...) before build(). The component is built from the singleton component.
 */
package app.core2;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds the service component under the singleton component.
 */
public final class ServiceComponentBuilderImpl implements ServiceComponentBuilder {

    public final SingletonComponentImpl singletonComponent;

    public Service service;

    public ServiceComponentBuilderImpl(SingletonComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
    }

    @Override
    public ServiceComponentBuilderImpl service(Service service) {
        // A null service throws here through checkNotNull.
        this.service = Preconditions.checkNotNull(service);
        return this;
    }

    @Override
    public ServiceComponent build() {
        // build throws if no service was set, even though only the singleton component goes into
        // the new component.
        Preconditions.checkBuilderRequirement(this.service, Service.class);
        return new ServiceComponentImpl(this.singletonComponent);
    }
}
