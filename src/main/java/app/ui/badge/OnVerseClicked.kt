/*
 * BadgeAction carrying one Verse. VersesSection sends it when a carousel verse is clicked.
 */
package app.ui.badge

import app.content.model.Verse

internal data class OnVerseClicked(val verse: Verse) : BadgeAction()
