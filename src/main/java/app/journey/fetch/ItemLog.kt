package app.journey.fetch

import app.data.remote.CyveVexRepository

class ItemLog(
    private val repository: CyveVexRepository,
)
