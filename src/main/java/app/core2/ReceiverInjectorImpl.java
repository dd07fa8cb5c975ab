/*
 * Holds one SwitchingProvider reference for receiver injection and has no other state or behavior.
 */
package app.core2;

public final class ReceiverInjectorImpl {

    public final SwitchingProvider switchingProvider;

    public ReceiverInjectorImpl(SwitchingProvider switchingProvider) {
        this.switchingProvider = switchingProvider;
    }
}
