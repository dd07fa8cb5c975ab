package app.journey.fetch

import app.data.remote.CyveVexRepository

class ItemCache(
    private val repository: CyveVexRepository,
)
