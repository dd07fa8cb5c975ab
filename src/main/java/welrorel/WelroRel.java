/*
 * Returns ComposeNodeHelpers.INSTANCE, typed as the KSerializer for ScheduleReminderRequest.
 */
package welrorel;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class WelroRel {
    @NotNull
    public final KSerializer<ScheduleReminderRequest> serializer() {
        return ComposeNodeHelpers.INSTANCE;
    }
}
