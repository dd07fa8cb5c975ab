/*
 * VerseDetailsEvent case holding one Verse; data class equality compares by verse.
 */
package ui.verse.details

import app.content.model.Verse

data class MarkAsViewed(val verse: Verse) : VerseDetailsEvent()
