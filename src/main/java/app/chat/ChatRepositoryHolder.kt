package app.chat

import remote.ApiHolder

/**
 * Only carries the given ApiHolder; holds no other state.
 */
class ChatRepositoryHolder(
    val repository: ApiHolder
)
