/*
 * Wraps a prayer request as a content slot, passing along its prayed flag.
 */
package app.prayer

import app.data.model.BrideTor

data class Inbox(
    val request: BrideTor,
) : ContentSlot(request, request.isPrayed)
