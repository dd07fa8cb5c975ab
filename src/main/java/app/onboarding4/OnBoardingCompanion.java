/*
 * Hands out the single ArgsSerializer instance as the KSerializer for OnBoardingArgs.
 */
package app.onboarding4;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class OnBoardingCompanion {
    @NotNull
    public final KSerializer<OnBoardingArgs> serializer() {
        return ArgsSerializer.INSTANCE;
    }
}
