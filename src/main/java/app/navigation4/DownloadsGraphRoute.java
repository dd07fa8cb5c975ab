/*
 * Route object for the downloads graph, with the path "downloads-graph" handed to StaticRoute and
 * a shared instance kept in DOWNLOADS_GRAPH.
 */
package app.navigation4;

import app.navigation3.StaticRoute;

// Data object implementation
public final class DownloadsGraphRoute extends StaticRoute {

    public static final DownloadsGraphRoute DOWNLOADS_GRAPH = new DownloadsGraphRoute("downloads-graph");

    public DownloadsGraphRoute(String routePath) {
        super(routePath);
    }

    @Override
    public final boolean equals(Object otherObj) {
        if (this == otherObj) {
            return true;
        }
        // Any two DownloadsGraphRoute instances are equal whatever path they were built with, so a
        // second one made through the public constructor still matches DOWNLOADS_GRAPH.
        if (!(otherObj instanceof DownloadsGraphRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A fixed value keeps hashing consistent with equals, since all instances compare equal.
        return -1213365112;
    }

    @Override
    public final String toString() {
        // Returns the class name, not the route path.
        return "DownloadsGraphRoute";
    }
}
