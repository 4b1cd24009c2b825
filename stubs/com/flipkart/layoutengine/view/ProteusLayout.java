// Stand-in for the maker's layout engine (com.flipkart.layoutengine): a layout built with styles;
// its view is the root view of the build.
package com.flipkart.layoutengine.view;

public class ProteusLayout extends LayoutView {
    public ProteusLayout(LayoutView root) {
        super(root.getView(), root.getLayout(), root.getParent());
    }
}
