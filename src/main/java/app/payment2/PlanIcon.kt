package app.payment2

import app.shape.ButtonLabel

/** The title and text of the review card on the paywall (v3). */
data class PlanIcon(val title: ButtonLabel, val description: ButtonLabel)
