/*
 * Base type for paywall side effects, which are delivered as NavEvent values.
 */
package app.payment;

import app.mvi.NavEvent;

public abstract class PaywallSideEffect implements NavEvent {
}
