package app.journey.fetch

import app.data.remote.CyveVexRepository

class ItemHistory(
    private val repository: CyveVexRepository,
)
