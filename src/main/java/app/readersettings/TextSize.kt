package app.readersettings

/** Reader text sizes, smallest first; stored by ordinal. */
enum class TextSize { XS, S, M, L, XL, XXL, XXXL }
