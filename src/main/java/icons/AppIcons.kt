package icons

import androidx.annotation.DrawableRes
import com.lanrilio.R

/** The icons that buttons show beside their text. */
object AppIcons {
    @DrawableRes val Continue: Int = R.drawable.ic_arrow_next
    @DrawableRes val Community: Int = R.drawable.ic_community
    @DrawableRes val WifiOff: Int = R.drawable.ic_wifi_off
}
