/*
 * Wraps a NavControllerCallback navigator as a BaseJournalEntry value.
 */
package app.ui.composables

import app.navigation3.NavControllerCallback

data class NavigateTo(
    val navigator: NavControllerCallback,
) : BaseJournalEntry()
