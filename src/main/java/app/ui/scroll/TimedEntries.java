/*
 * Interface exposing a list of TimeValuePickerWheel items together with a LocalTime.
 */
package app.ui.scroll;

import java.time.LocalTime;
import java.util.List;

public interface TimedEntries {
    List<TimeValuePickerWheel> getItems();

    LocalTime getTime();
}
