/*
 * Contract for composing one back stack entry's content with a Composer.
 */
package app.navigation3;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

public interface EntryContent {

    void show(NavBackStackEntry entry, Composer composer, int changed);
}
