/*
 * Effect carrying a navigation callback for the screen to run.
 */
package app.journal.create

import journalcreate.CreateJournalEffectBase

import app.navigation3.NavControllerCallback

data class NavigateTo(val navigator: NavControllerCallback) : CreateJournalEffectBase()
