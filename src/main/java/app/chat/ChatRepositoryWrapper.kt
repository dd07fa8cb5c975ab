package app.chat

import remote.ApiHolder

/**
 * Only carries the given ApiHolder; adds no behaviour.
 */
class ChatRepositoryWrapper(
    val repository: ApiHolder
)
