package widget.buttons

import content.ButtonContent

data class TextItem(
    val text: String,
    val iconRes: Int? = null,
) : ButtonContent() {
    override val allCaps = false

    // allCaps is always false but still takes part in the hash and the text form
    override fun hashCode(): Int =
        (text.hashCode() * 31 + allCaps.hashCode()) * 31 + (iconRes?.hashCode() ?: 0)

    /**
     * The text form starts with "Text(", not the class name.
     */
    override fun toString(): String = "Text(text=$text, allCaps=false, iconRes=$iconRes)"
}
