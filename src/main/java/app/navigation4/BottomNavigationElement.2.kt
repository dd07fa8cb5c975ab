package app.navigation4

/**
 * Wraps one BottomTab as an item of the bottom bar.
 */
internal class BottomNavigationElement(
    val type: BottomTab
)
