/*
 * Event for a selected ConnectGod option. equals and hashCode both use only connectGod, which
 * keeps them consistent in sets and maps.
 */
package app.ui.events

import onboarding.ConnectGod

class OnSelectConnectGod(val connectGod: ConnectGod) : UiEvent() {
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else other is OnSelectConnectGod && connectGod == other.connectGod
    }

    override fun hashCode(): Int {
        return connectGod.hashCode()
    }

    override fun toString(): String {
        return "OnSelectConnectGod(connectGod=$connectGod)"
    }
}
