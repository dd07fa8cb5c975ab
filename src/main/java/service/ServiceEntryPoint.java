package service;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point installed in the service component and implemented by ServiceComponentImpl.
 * It declares no methods.
 */
@InstallIn({ServiceComponent.class})
@GeneratedEntryPoint
public interface ServiceEntryPoint {
}
