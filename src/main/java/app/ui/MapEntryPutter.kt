/*
 * Three callbacks that each write what they receive into one shared SnapshotStateMap under a key
 * fixed at construction: layout coordinates or an AndroidTextLayout.
 */
package app.ui

import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.layout.LayoutCoordinates
import app.text.AndroidTextLayout

private class MapEntryPutter(
    private val wrappedMap: SnapshotStateMap<Int, Any>,
    private val key: Int
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {

        wrappedMap[key] = coordinates
    }
}

private class MapEntryPutter2(
    private val wrappedMap: SnapshotStateMap<Int, Any>,
    private val key: Int
) : (AndroidTextLayout) -> Unit{
    override fun invoke(layout: AndroidTextLayout) {

        wrappedMap[key] = layout
    }

}

private class MapEntryPutter3(
    private val wrappedMap: SnapshotStateMap<Int, Any>,
    private val key: Int
) : (AndroidTextLayout) -> Unit {

    override fun invoke(layout: AndroidTextLayout) {

        wrappedMap[key] = layout
    }
}
