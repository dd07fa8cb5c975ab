/*
 * Holds one SwitchingProvider reference for service injection and has no other state or behavior.
 */
package app.core2;

public final class ServiceInjectorImpl {

    public final SwitchingProvider switchingProvider;

    public ServiceInjectorImpl(SwitchingProvider switchingProvider) {
        this.switchingProvider = switchingProvider;
    }
}
