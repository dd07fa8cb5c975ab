package app.ui.rate;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class RateStoriesSerializerHolder {

    /**
     * Always returns the same shared serializer instance.
     */
    @NotNull
    public final KSerializer<RateBibleStoriesArgs> serializer() {
        return RateArgsSerializer.instance;
    }

}
