package app.navigation4

/**
 * Pairs a tab with its visibility. Tabs are visible unless stated otherwise.
 */
data class BottomNavigationElement(
  val type: BottomTab,
  val isVisible: Boolean = true
)
