package app.navigation5;

import app.mvi.UiEvent;

/**
 * Marks events sent to the catalog screen's handler.
 */
public interface CatalogContract extends UiEvent {
    /** Loads the chat history shown on the hub. */
    final class LoadMessages implements CatalogContract {
        public static final LoadMessages INSTANCE = new LoadMessages();
    }

    /** Opens the chat with the messages loaded so far. */
    final class OpenChat implements CatalogContract {
        public static final OpenChat INSTANCE = new OpenChat();
    }
}
