/*
 * Static route for the welcome flow, exposed as one shared instance built with a fixed path.
 */
package app.navigation4;

import app.navigation3.StaticRoute;

public final class WelcomeFlowRoute extends StaticRoute {

    public static final WelcomeFlowRoute welcomeFlow = new WelcomeFlowRoute("welcome_flow");

    public WelcomeFlowRoute(String path) {
        super(path);
    }
}
