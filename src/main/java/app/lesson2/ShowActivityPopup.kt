/*
 * Message asking for a popup about the given keyed activity.
 */
package app.lesson2

data class ShowActivityPopup(val activity: Keyed) : Message2 {
    override fun toString(): String = "ShowPopupForActivity(activity=$activity)"
}
