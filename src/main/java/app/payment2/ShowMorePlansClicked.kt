package app.payment2

/** Opens the More plans screen. */
object ShowMorePlansClicked : BaseState()
