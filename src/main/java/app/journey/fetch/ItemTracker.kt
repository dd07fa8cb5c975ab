package app.journey.fetch

import app.data.remote.CyveVexRepository

class ItemTracker(
    private val repository: CyveVexRepository,
)
