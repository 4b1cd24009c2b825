/*
 * Resolves a URL by walking its path segments down a tree of URINode entries, one segment per tree
 * level. Top-level nodes are tried in list order, each with a depth-first search. The first path
 * that matches every segment and ends on a node with a screen type is dispatched. A URL with no
 * segments or no match gets onRouteNotRecognized(null).
 */
package com.flipkart.navigation.uri.resolvers;

import android.net.Uri;
import android.text.TextUtils;

import com.flipkart.navigation.models.uri.BaseURIData;
import com.flipkart.navigation.models.uri.URINode;
import com.flipkart.navigation.models.uri.URISegment;

import java.util.List;

public class SegmentResolver extends BaseUriResolver {
    private static String WILDCARD = "*";

    private List<URINode> nodes;


    public SegmentResolver(List<URINode> nodes) {
        this.nodes = nodes;
    }

    /**
     * A segment matches when its path is "*", equals the value ignoring case, or when the value
     * starts with a non-empty prefix or ends with a non-empty suffix; prefix and suffix checks are
     * case-sensitive. For example, prefix "p-" matches "p-42".
     */
    private boolean matchesSegment(String compareValue, URISegment segment) {
        String path = segment.getPath();
        String prefix = segment.getPrefix();
        String suffix = segment.getSuffix();
        return (WILDCARD.equalsIgnoreCase(path) || compareValue.equalsIgnoreCase(path)
                || (!TextUtils.isEmpty(prefix) && compareValue.startsWith(prefix))
                || (!TextUtils.isEmpty(suffix) && compareValue.endsWith(suffix)));
    }

    /**
     * Returns the matched node only when the segment at currentIndex matches this node, and either
     * it is the last segment and the node has a screen type, or a child matches the remaining
     * segments. Children are tried in order and the first non-null result wins. For "/a/b" with
     * tree a→b, a matches index 0 and b index 1; b is returned only if its screen type is set.
     * Segments beyond a leaf make the branch fail.
     */
    private URINode matchNode(int currentIndex, List<String> pathSegments, URINode node) {
        if (matchesSegment(pathSegments.get(currentIndex), node.getSegment())) {
            if (pathSegments.size() == currentIndex + 1) {
                if (!TextUtils.isEmpty(node.getScreenType())) {
                    return node;
                } else {
                    return null;
                }
            } else {
                if (null != node.getChildSegments() && node.getChildSegments().size() > 0) {
                    for (URINode childNode : node.getChildSegments()) {
                        URINode matchedNode = matchNode(currentIndex + 1, pathSegments, childNode);
                        if (null != matchedNode) {
                            return matchedNode;
                        }
                    }
                    return null;
                }
                return null;
            }

        } else {
            return null;
        }
    }


    @Override
    protected void resolveURL(String url, Uri uri, ResolutionCallback callback) {
        List<String> pathSegments = uri.getPathSegments();
        // With no path segments the tree is not searched at all.
        if (pathSegments.size() > 0) {
            for (URINode node : nodes) {
                BaseURIData dataNode = matchNode(0, pathSegments, node);
                if (null != dataNode && !TextUtils.isEmpty(dataNode.getScreenType())) {
                    dispatchRoute(url, uri, dataNode, callback);
                    return;
                }
            }
        }
        callback.onRouteNotRecognized(null);
    }
}
