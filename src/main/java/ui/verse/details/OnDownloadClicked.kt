/*
 * VerseDetailsEvent case carrying the Verse whose download action was clicked.
 */
package ui.verse.details

import app.content.model.Verse

data class OnDownloadClicked(val verse: Verse) : VerseDetailsEvent()
