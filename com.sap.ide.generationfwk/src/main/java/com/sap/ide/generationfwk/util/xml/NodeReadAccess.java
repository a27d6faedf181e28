/*
 * Binds one DOM node to the shared read helper from NodeAccess. Each query method traces its entry
 * at debug level, forwards the stored node and its own arguments to the helper method of the same
 * name, and returns that result unchanged. No lookup logic lives here, so results, null handling
 * and matching rules are those of the helper.
 */
package com.sap.ide.generationfwk.util.xml;

import com.sap.tc.logging.Location;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class NodeReadAccess implements NodeReadAccessI{

    private final static Location TRACE_LOCATION = Location.getLocation(NodeReadAccess.class.getName());
    
    /**
     * Set once in the constructor and never replaced; every query runs relative to this node.
     */
    private Node mNode = null;
    
    /**
     * Obtained from NodeAccess, so all instances share the one helper created on first use.
     */
    private NodeReadAccessStaticI mNodeReadAccessStatic = null;


    /**
     * The node is stored as given, with no null check; any null handling is left to the helper
     * methods.
     */
    public NodeReadAccess(Node node) {
        if (TRACE_LOCATION.beDebug()) {
            TRACE_LOCATION.debugT("Entering methof NodeReadAccess(org.w3c.dom.Document) - constructor");
        }
        mNode = node;
        mNodeReadAccessStatic = NodeAccess.getNodeReadAccessStatic();
    }
    
    public Node getNode() {
        if (TRACE_LOCATION.beDebug()) {
            TRACE_LOCATION.debugT("entering method getNode()");
        }
        return mNode;
    }

    /**
     * The path array is passed through as one argument, so an empty or null array reaches the
     * helper unchanged.
     */
    public Node getNodeFromPath(String[] path) {
        if (TRACE_LOCATION.beDebug()) {
            TRACE_LOCATION.debugT("entering method getNodeFromPath(java.lang.String[])");
        }
        Node lNode = mNodeReadAccessStatic.getNodeFromPath(mNode, path);

        return lNode;
    }

    public NodeList getChildNodes(String tag) {
        if (TRACE_LOCATION.beDebug()) {
            TRACE_LOCATION.debugT("entering method getChildNodes(java.lang.String)");
        }
        NodeList lNodeList = mNodeReadAccessStatic.getChildNodes(mNode, tag);

        return lNodeList;
    }

    public Node getChildNode(String tag) {
        if (TRACE_LOCATION.beDebug()) {
            TRACE_LOCATION.debugT("entering method getChildNode(java.lang.String)");
        }
        Node lNode = mNodeReadAccessStatic.getChildNode(mNode, tag);

        return lNode;
    }

    public NodeList getNodesFromPath(String[] path) {
        if (TRACE_LOCATION.beDebug()) {
            TRACE_LOCATION.debugT("entering method getNodesFromPath(java.lang.String[])");
        }
        NodeList lNodeList = mNodeReadAccessStatic.getNodesFromPath(mNode, path);

        return lNodeList;
    }

    public Node getAttribute(String name) {
        if (TRACE_LOCATION.beDebug()) {
            TRACE_LOCATION.debugT("entering method getAttribute(java.lang.String)");
        }
        Node lAttributeNode = mNodeReadAccessStatic.getAttribute(mNode, name);

        return lAttributeNode;
    }

    public String getValue() {
        if (TRACE_LOCATION.beDebug()) {
            TRACE_LOCATION.debugT("entering method getValue()");
        }
        String lValue = mNodeReadAccessStatic.getValue(mNode);

        return lValue;
    }

    /**
     * The attribute sets are handed to the helper as they are, together with the bound node.
     */
    public NodeList getNodesFromNamedAttributes(NamedAttributesI[] attList) {
        if (TRACE_LOCATION.beDebug()) {
            TRACE_LOCATION.debugT("entering method getNodesFromNamedAttributes(com.tssap.util.xml.NamedAttributesI[])");
        }
        return mNodeReadAccessStatic.getNodesFromNamedAttributes(mNode, attList);
    }
}
