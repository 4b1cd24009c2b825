/*
 * Panel states: Idle, or Error carrying an integer error type.
 */
package vellatro

sealed class VellatroPanelState {
    object Idle : VellatroPanelState()

     data class Error(val errorType: Int) : VellatroPanelState()
}
