package bridetor

import app.bridetor.BrideTorRoute

/** The "view" action of the toast shown after posting: opens the posted request. */
object OnViewRequest : BrideTorRoute
