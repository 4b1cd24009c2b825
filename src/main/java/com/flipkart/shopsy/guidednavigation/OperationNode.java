/*
 * A node of an OperationTree. It holds its source item, that item's title as its label, a list of
 * child nodes and an enabled flag that starts false.
 */
package com.flipkart.shopsy.guidednavigation;

import app.item.Item;

import java.util.ArrayList;
import java.util.List;

public class OperationNode {
    private String label;
    private Item data;
    private List<OperationNode> child;
    /**
     * Starts false; only code in this package can change it, through setEnabled.
     */
    private boolean isEnabled;

    public OperationNode() {
        this.child = new ArrayList<>(1);
        this.isEnabled = false;
    }

    /**
     * Children keep the order in which they are added.
     */
    void addChild(OperationNode operationNode) {
        this.child.add(operationNode);
    }

    Item getData() {
        return data;
    }

    String getLabel() {
        return label;
    }

    boolean isEnabled() {
        return isEnabled;
    }

    void setData(Item data) {
        this.data = data;
    }

    void setLabel(String label) {
        this.label = label;
    }

    void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    /**
     * Returns the live list, so a caller's changes alter this node's children.
     */
    public List<OperationNode> getChildren(){
        return this.child;
    }
}
