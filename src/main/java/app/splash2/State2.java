/*
 * Splash state contract: takeAction does the state's work and moves the machine on, and getName
 * labels it.
 */
package app.splash2;

import android.content.Context;

public interface State2 {

    void takeAction(Context context, StateMachine stateMachine);

    String getName();
}
