package app.narrator;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class StateSerializerHolder {
    @NotNull
    public final KSerializer<NarratorPickerArgs> serializer() {
        return NarratorPickerArgsSerializer.INSTANCE;
    }
}
