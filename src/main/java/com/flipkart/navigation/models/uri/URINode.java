/*
 * BaseURIData extended with one URISegment and a list of child nodes, so each node can be the root
 * of a tree. Both fields stay null until set.
 */
package com.flipkart.navigation.models.uri;

import java.util.List;

public class URINode extends BaseURIData {

    private List<URINode> childSegments;
    private URISegment segment;

    public List<URINode> getChildSegments() {
        return childSegments;
    }

    public URISegment getSegment() {
        return segment;
    }

    public void setChildSegments(List<URINode> childSegments) {
        this.childSegments = childSegments;
    }

    public void setSegment(URISegment segment) {
        this.segment = segment;
    }
}
