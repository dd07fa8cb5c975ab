/*
 * Reader event carrying a TextSize value for the reader's font size.
 */
package app.bible.highlight

import app.readersettings.TextSize

data class ReaderFontSettingUpdated(val readerFontSize: TextSize) : ReaderEvent()
