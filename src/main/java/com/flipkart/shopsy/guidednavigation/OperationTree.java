/*
 * Builds a tree of OperationNodes from a ContainerItem. The root wraps the container, each child
 * titled "OPERATION" is cast to ContainerItem and expanded recursively as a subtree, and every
 * other child becomes a leaf. Example: a container holding [A, OPERATION{B, C}] gives root→A and
 * root→subroot, with subroot→B and subroot→C.
 */
package com.flipkart.shopsy.guidednavigation;

import app.item.ContainerItem;
import app.item.Item;

import com.flipkart.shopsy.utils.StringUtils;

import java.util.List;

class OperationTree {
    private OperationNode root;

    OperationTree(ContainerItem containerItem) {
        root = createNode(containerItem);
        // When StringUtils.isEmpty reports no children, the tree is the root alone.
        if (!StringUtils.isEmpty(containerItem.children)) {
            addChildren(containerItem.children);
        }
    }

    private OperationNode createNode(Item item) {
        OperationNode operationNode = new OperationNode();
        operationNode.setData(item);
        operationNode.setLabel(item.title);
        return operationNode;
    }


    private void addChildren(List<Item> children) {
        int size = children.size();
        for (int i = 0; i < size; i++) {
            Item item = children.get(i);

            // A child with a null title throws here. A child titled "OPERATION" must be a
            // ContainerItem, or the cast fails.
            if (item.title.equals("OPERATION")) {
                getRoot().addChild(new OperationTree((ContainerItem) item).root);
            } else {
                getRoot().addChild(createNode(item));
            }
        }
    }

    OperationNode getRoot() {
        return root;
    }
}
