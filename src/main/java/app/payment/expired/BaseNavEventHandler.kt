package app.payment.expired

import app.mvi.UiEvent

/** The events that the expired-subscription paywall sends to its ViewModel. */
abstract class BaseNavEventHandler : UiEvent
