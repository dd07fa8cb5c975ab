/*
 * Companion that returns the shared UserApiModelSerializer instance as the KSerializer for
 * UserApiModel.
 */
package app.network.serializers;

import com.lanrilio.data.network.model.UserApiModel;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class UserApiModelCompanion {
    @NotNull
    public final KSerializer<UserApiModel> serializer() {
        return UserApiModelSerializer.INSTANCE;
    }
}
