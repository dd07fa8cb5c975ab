/*
 * Reader event carrying a newly chosen highlight color.
 */
package app.highlights

data class OnColorChanged(val color: HighlightColor) : ReaderEvent()
