/*
 * UI event that carries the Node a lesson click refers to.
 */
package app.journey

data class OnLessonClicked(val node: Node) : UiEvent()
