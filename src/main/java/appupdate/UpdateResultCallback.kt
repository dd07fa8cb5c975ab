/*
 * Reacts to the result of the Play update flow using the controller's stored updateType. Result
 * codes other than the two handled here, including RESULT_OK, do nothing.
 */
package appupdate

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class UpdateResultCallback(val controller: AppUpdateController) :
    ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (result.resultCode) {
            // result code 1 restarts the update flow
            1 -> {
                // Requests update info again, so the flow reopens only if Play still reports an
                // available update.
                controller.startUpdate(controller.updateType)
            }

            Activity.RESULT_CANCELED -> {
                // level 1 is the immediate update mode
                if (controller.updateType.level == 1) {
                    (controller.context as ComponentActivity).finish()
                }
            }
        }
    }
}
