/*
 * Returns the shared PrayerDetailsArgsSerializer singleton as the KSerializer for
 * PrayerDetailsArgs.
 */
package app.prayer;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class EventSerializers {
    @NotNull
    public final KSerializer<PrayerDetailsArgs> serializer() {
        return PrayerDetailsArgsSerializer.INSTANCE;
    }
}
