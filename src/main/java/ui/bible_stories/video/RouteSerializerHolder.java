/*
 * Returns the shared VideoRouteSerializer as the KSerializer for VideoRoute values.
 */
package ui.bible_stories.video;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class RouteSerializerHolder {

    @NotNull
    public final KSerializer<VideoRoute> serializer() {
        return VideoRouteSerializer.INSTANCE;
    }
}
