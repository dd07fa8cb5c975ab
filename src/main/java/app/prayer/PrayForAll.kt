/*
 * A content slot with no request, carrying pray info and its own prayed flag.
 */
package app.prayer

import app.data.model.PrayInfo

data class PrayForAll(
    val prayInfo: PrayInfo,
    val isPrayed: Boolean,
) : ContentSlot(null, isPrayed)
