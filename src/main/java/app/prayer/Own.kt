/*
 * Holds one prayer request and hands it and its prayed flag to ContentSlot.
 */
package app.prayer

import app.data.model.BrideTor

data class Own(
    val request: BrideTor,
) : ContentSlot(request, request.isPrayed)
