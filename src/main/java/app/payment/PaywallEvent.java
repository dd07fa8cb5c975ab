/*
 * Common base type for the paywall's user events, so they can be handled as one UiEvent type.
 */
package app.payment;

import app.mvi.UiEvent;

public abstract class PaywallEvent implements UiEvent {
}
