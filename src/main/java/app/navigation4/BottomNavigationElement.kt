package app.navigation4

/**
 * One item of the bottom bar: pairs a tab with its visibility. Tabs are visible unless stated otherwise.
 */
data class BottomNavigationElement(
  val type: BottomTab,
  val isVisible: Boolean = true
)
