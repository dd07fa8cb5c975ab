/*
 * Returns the one shared NotificationSkipRuleSerializer as the KSerializer for
 * NotificationSkipRule.
 */
package app.notification;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class NotificationSerializerHolder {
    @NotNull
    public final KSerializer<NotificationSkipRule> serializer() {
        return NotificationSkipRuleSerializer.INSTANCE;
    }
}
