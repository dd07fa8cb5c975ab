/*
 * Callback handed a NavController, through attach, to work with.
 */
package app.navigation3;

import androidx.navigation.NavController;

public interface NavControllerCallback {

    void attach(NavController navController);
}
