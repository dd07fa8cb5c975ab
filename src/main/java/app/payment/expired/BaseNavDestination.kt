package app.payment.expired

import app.mvi.NavEvent

/** The one-off effects of the expired-subscription paywall. */
abstract class BaseNavDestination : NavEvent
