/*
 * Returns the shared UpdateStatusSerializer singleton as the KSerializer for UpdateStatus, the
 * same object on every call.
 */
package appupdate;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class UpdateStatusCompanion {
    @NotNull
    public final KSerializer<UpdateStatus> serializer() {
        return UpdateStatusSerializer.INSTANCE;
    }
}
