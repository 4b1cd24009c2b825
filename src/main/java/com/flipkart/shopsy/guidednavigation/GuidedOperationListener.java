/*
 * Wraps a ContainerItem in an OperationTree, checks each incoming event against the tree's root
 * through NodeEvaluator, and runs the callback whenever evaluate returns true.
 */
package com.flipkart.shopsy.guidednavigation;

import app.item.ContainerItem;
import app.item.Item;

public class GuidedOperationListener implements NavigationEventListener {
    private OperationTree tree;
    private OperationCallback callback;

    GuidedOperationListener(ContainerItem containerItem, OperationCallback callback) {
        this.tree = new OperationTree(containerItem);
        this.callback = callback;
    }

    @Override
    public void OnEvent(Item event) {
        // The callback fires on each event that evaluate reports as completing, not just the
        // first.
        boolean isCompleted = NodeEvaluator.evaluate(event, tree.getRoot());
        if(isCompleted){
            this.callback.onOperationDone();
        }
    }


}
