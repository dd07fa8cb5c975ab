/*
 * An empty Marker implementation; StateDefaults keeps one shared instance of it.
 */
package ui.state;

import markers.Marker;

public final class NoOpMarker implements Marker {
}
