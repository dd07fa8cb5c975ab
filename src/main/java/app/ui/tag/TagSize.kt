package app.ui.tag

/** The three heights of a [Tag]: 24, 32 and 40 dp at least. */
enum class TagSize { Small, Large, ExtraLarge }
