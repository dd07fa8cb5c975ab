package app.compose.error

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.lanrilio.R

/** What a full-screen error or empty state shows (ErrorScreenContent): its picture, heading and text. */
enum class ChipContentState(@DrawableRes val iconRes: Int, @StringRes val titleRes: Int, @StringRes val messageRes: Int) {
    NoInternet(R.drawable.ic_wifi_off, R.string.no_internet_screen_title, R.string.no_internet_screen_message),
    Unknown(R.drawable.ic_error, R.string.something_went_wrong_screen_message, R.string.something_went_wrong_screen_contact_support),
    Empty(R.drawable.ic_cloud_image, R.string.section_prayer_requests, R.string.button_main_request_prayer),
}
