/*
 * VerseDetailsEvent case carrying the Verse whose share action was clicked.
 */
package ui.verse.details

import app.content.model.Verse

data class OnSharedClicked(val verse: Verse) : VerseDetailsEvent()
