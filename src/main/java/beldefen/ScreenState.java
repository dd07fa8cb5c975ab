package beldefen;

/**
 * Declares no members. Implementers can be used wherever app.mvi.UiEvent is expected.
 */
public interface ScreenState extends app.mvi.UiEvent {

}
