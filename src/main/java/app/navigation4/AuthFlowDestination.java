/*
 * Defines a StaticRoute subclass plus one shared constant, AUTH_FLOW, whose path is "auth_flow".
 */
package app.navigation4;

import app.navigation3.StaticRoute;

public final class AuthFlowDestination extends StaticRoute {
    public static final AuthFlowDestination AUTH_FLOW = new AuthFlowDestination("auth_flow");

    public AuthFlowDestination(String path) {
        super(path);
    }
}
