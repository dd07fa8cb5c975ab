/*
 * VerseDetailsEvent case carrying the Verse whose copy action was clicked.
 */
package ui.verse.details

import app.content.model.Verse

data class OnCopyClicked(val verse: Verse) : VerseDetailsEvent()
