// Stand-in for Microsoft Clarity's session-replay SDK, which no registry serves: it records no session and sends
// nothing.
package com.microsoft.clarity

import android.content.Context

object Clarity {
    @JvmStatic
    fun initialize(context: Context, config: ClarityConfig) = Unit
}
