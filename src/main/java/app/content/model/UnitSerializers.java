/*
 * Exposes the single PrayerSerializer instance as the serializer for Prayer values.
 */
package app.content.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class UnitSerializers {
    @NotNull
    public final KSerializer<Prayer> serializer() {
        return PrayerSerializer.INSTANCE;
    }
}
