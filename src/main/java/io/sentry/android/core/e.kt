/*
 * Runs a scope callback whose branch is fixed by which constructor was used. Each branch builds an
 * f from the stored handler and the scope, in opposite argument orders, and passes it to the
 * scope's I.
 */
package io.sentry.android.core

import io.sentry.android.navigation.SentryNavigationListener
import io.sentry.i1_2
import io.sentry.o3_2
import io.sentry.y0_2

public class e : o3_2 {
    @JvmField
    public val kind: Int

    @JvmField
    public val handler: i1_2

    public constructor(handler: i1_2) {
        kind = 1
        this.handler = handler
    }

    /**
     * The integration argument is not stored. It only selects kind 0.
     */
    public constructor(integration: ActivityLifecycleIntegration, handler: i1_2) {
        kind = 0
        this.handler = handler
    }

    override fun h(scope: y0_2) {
        when (kind) {
            0 -> {
                scope.I(f(handler, scope))
                return
            }
            else -> {
                // Reading the static field makes sure SentryNavigationListener is initialized.
                SentryNavigationListener.h
                scope.I(f(scope, handler))
                return
            }
        }
    }
}
