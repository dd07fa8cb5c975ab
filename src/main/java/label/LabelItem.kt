package label

import androidx.annotation.StringRes

/** A chip of the chat catalog: the key it is listed under and the string resource it shows. */
data class LabelItem(val value: String, @StringRes val labelRes: Int)
