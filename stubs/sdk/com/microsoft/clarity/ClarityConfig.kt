// Stand-in for Microsoft Clarity's session-replay SDK, which no registry serves: the members that the app calls only.
package com.microsoft.clarity

import com.microsoft.clarity.models.LogLevel

class ClarityConfig(val projectId: String) {
    var logLevel: LogLevel = LogLevel.None
}
