package app.journey.fetch

import app.data.remote.CyveVexRepository

class ItemIndex(
    private val repository: CyveVexRepository,
)
