package app.bridetor

import app.navigation3.StaticRoute

/** The form where the user writes a prayer request (BrideTorViewModel). */
object BrideTorRequestRoute : StaticRoute("prayer-request-form")
