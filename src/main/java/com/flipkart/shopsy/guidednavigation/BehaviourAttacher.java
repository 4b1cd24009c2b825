/*
 * Contract for a component that adds or removes a CoordinatorLayout behaviour given by the caller.
 */
package com.flipkart.shopsy.guidednavigation;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public interface BehaviourAttacher {
    void attachBehaviour(CoordinatorLayout.Behavior behaviour);
    void detachBehaviour(CoordinatorLayout.Behavior behaviour);
}
