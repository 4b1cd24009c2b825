/*
 * Checks an incoming event Item against a tree of OperationNodes. OPERATION nodes combine their
 * children by the caption text of their ContainerItem: "AND" needs all of them, and any other
 * caption needs any one. Leaf nodes match on event title, and SCROLL and DISMISSAL events also
 * match on label. Matches call setEnabled(true), and enabled flags carry over to later calls on
 * the same tree, so conditions can be met across separate events.
 */
package com.flipkart.shopsy.guidednavigation;

import app.item.ButtonItem;
import app.item.ContainerItem;
import item.DismissalItem;
import app.item.Item;

import com.flipkart.shopsy.utils.StringUtils;

class NodeEvaluator {

    static boolean evaluate(Item event, OperationNode node) {
        //handles && ||
        if ("OPERATION".equalsIgnoreCase(node.getLabel())) {
            // Assumes an OPERATION node's data is a ContainerItem; with null data the node fails.
            ContainerItem container = (ContainerItem) node.getData();
            if (container == null) {
                return false;
            }
            boolean result = false;
            if (container.caption != null && container.caption.text != null) {
                switch (container.caption.text) {
                    case "OR":
                        result = evaluateAny(event, node);
                        break;
                    case "AND":
                        result = evaluateAll(event, node);
                        break;
                    default:
                        result = evaluateAny(event, node);
                        break;
                }
                // The result is stored on the node only when a caption is present; without one,
                // the node's enabled flag is left unchanged.
                node.setEnabled(result);
                return result;
            } else {
                result = evaluateAny(event, node);
            }
            return result;
        }
        //Handler for non operation nodes

        if (matchesEvent(event, node)) {
            node.setEnabled(true);
            return true;
        }
        // Once enabled, a leaf passes for any SCROLL event, even when the labels differ.
        if(node.isEnabled() && "SCROLL".equalsIgnoreCase(event.title)) {
            return true;
        }
        return false;
    }

    private static boolean evaluateAny(Item event, OperationNode node) {
        if (node.isEnabled()) {
            return true;
        }
        if (!StringUtils.isEmpty(node.getChildren())) {
            OperationNode child;
            boolean result = false;
            for (int i = 0; i < node.getChildren().size(); i++) {
                child = node.getChildren().get(i);
                // Non-short-circuit |= still evaluates every child, so each matching leaf gets
                // enabled even after an earlier one has already matched.
                result |= evaluate(event, child);
            }
            return result;
        }
        // A node without children counts as met.
        return true;
    }

    private static boolean evaluateAll(Item event, OperationNode node) {
        if (node.isEnabled()) {
            return true;
        }
        if (!StringUtils.isEmpty(node.getChildren())) {
            OperationNode child;
            boolean result = true;
            for (int i = 0; i < node.getChildren().size(); i++) {
                child = node.getChildren().get(i);

                // Enabled children count as met. Example: A is enabled and B does not match, so
                // true & false gives false; a later event matching B enables it and the AND
                // passes.
                result &= (child.isEnabled() || evaluate(event, child));
            }
            return result;
        }
        return true;
    }

    private static boolean matchesEvent(Item event, OperationNode node) {
        // A null title throws NullPointerException here. The SCROLL and DISMISSAL cases cast the
        // event to ButtonItem and DismissalItem, and compare labels without regard to case.
        switch (event.title) {
            case "ONLOAD":
            case "NEW_PAGE_LOAD":
            case "VISIBLE":
            case "TAP":
            case "KEYSTROKES":
            case "NOOP":
                return event.title.equalsIgnoreCase(node.getLabel());

            case "SCROLL":
                ButtonItem scrollingEvent = (ButtonItem) event;
                if (!(node.getData() instanceof ButtonItem)) {
                    return false;
                }
                ButtonItem registeredEvent = (ButtonItem) node.getData();
                if (scrollingEvent.label != null && scrollingEvent.label.equalsIgnoreCase(registeredEvent.label)) {
                    return true;
                }
                return false;

            case "DISMISSAL":
                DismissalItem dismissalEvent = (DismissalItem) event;
                if (node.getData() instanceof DismissalItem && dismissalEvent.label != null) {
                    DismissalItem registeredDismissal = (DismissalItem) node.getData();
                    return dismissalEvent.label.equalsIgnoreCase(registeredDismissal.label);
                }
                return false;

            default:
                return event.title.equalsIgnoreCase(node.getLabel());
        }
    }
}
