package beldefen;

/**
 * Declares no members. Implementers can be used wherever mvi.UiEvent is expected.
 */
public interface ScreenState extends mvi.UiEvent {

}
