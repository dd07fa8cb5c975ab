/*
 * Companion that returns the shared UserDataApiModelSerializer instance as the KSerializer for
 * UserDataApiModel.
 */
package app.network.serializers;

import com.lanrilio.data.network.model.UserDataApiModel;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class UserDataApiModelCompanion {
    @NotNull
    public final KSerializer<UserDataApiModel> serializer() {
        return UserDataApiModelSerializer.INSTANCE;
    }
}
