package app.journey.fetch

import app.data.remote.CyveVexRepository

class ItemQueue(
    private val repository: CyveVexRepository,
)
