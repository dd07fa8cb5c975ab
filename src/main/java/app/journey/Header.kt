/*
 * Journey list item for a chapter heading, holding the chapter number and title.
 */
package app.journey

data class Header(override val id: String, val chapterNumber: Int, val title: String) : JourneyItem()
