/*
 * Reader event carrying the edited note's text and selection state.
 */
package app.highlights

import androidx.compose.ui.text.input.TextFieldValue

data class OnNoteChanged(val note: TextFieldValue) : ReaderEvent()
