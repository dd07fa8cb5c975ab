/*
 * Serializable, immutable request record holding its author, prayer count and the users who have
 * prayed. markPrayed derives a copy flagged as prayed, and the instance form copies the given list
 * into an ArrayList before delegating to the companion.
 */
package app.data.model

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class BrideTor(
    val id: String,
    val content: String,
    val author: BrideTorUser,
    val prayersCount: Int,
    val usersHavePrayed: List<BrideTorUser>,
    val isOwnRequest: Boolean = false,
    val isPrayed: Boolean = false,
) {
    fun markPrayed(usersHavePrayed: List<BrideTorUser>) = markPrayed(this, ArrayList(usersHavePrayed))

    companion object {
        // Copies every field from request, swaps in the new list and forces isPrayed to true,
        // while prayersCount is carried over unchanged.
        fun markPrayed(
            request: BrideTor,
            usersHavePrayed: ArrayList<BrideTorUser>,
        ) = BrideTor(
            id = request.id,
            content = request.content,
            author = request.author,
            prayersCount = request.prayersCount,
            usersHavePrayed = usersHavePrayed,
            isOwnRequest = request.isOwnRequest,
            isPrayed = true,
        )
    }
}
