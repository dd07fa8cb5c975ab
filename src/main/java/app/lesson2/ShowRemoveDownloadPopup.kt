/*
 * Message asking for a popup about removing the download identified by mediaId.
 */
package app.lesson2

data class ShowRemoveDownloadPopup(
    val mediaId: String
) : Message2 {
    override fun toString(): String = "ShowRemoveDownloadConfirmationPopup(mediaId=$mediaId)"
}
