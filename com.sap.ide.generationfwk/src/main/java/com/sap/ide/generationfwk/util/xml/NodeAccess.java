/*
 * Factory for DOM node helpers: the two static helpers are created on first request and then
 * reused, while each node-bound read or write accessor is a new object built from the given node.
 * NodeReadAccess itself fetches the shared read helper through this class, so every reader works
 * through one helper instance.
 */
package com.sap.ide.generationfwk.util.xml;

import com.sap.tc.logging.Location;

import org.w3c.dom.Node;

public abstract class NodeAccess {
    
    private final static Location TRACE_LOCATION = Location.getLocation(NodeAccess.class.getName());
    
    private static NodeReadAccessStaticI mNodeReadAccessStatic = null;

    private static NodeWriteAccessStaticI mNodeWriteAccessStatic = null;

    public static NodeReadAccessStaticI getNodeReadAccessStatic () {
        if (TRACE_LOCATION.beDebug()) {
            TRACE_LOCATION.debugT("entering method getNodeReadAccessStatic()");
        }
        // The first call creates the helper; later calls and every NodeReadAccess share that one
        // instance.
        if (mNodeReadAccessStatic == null) {
            mNodeReadAccessStatic = new NodeReadAccessStatic();
        }

        return mNodeReadAccessStatic;
    }
    
    /**
     * No caching: two calls with the same node give two distinct wrappers.
     */
    public static NodeReadAccessI getNodeReadAccess (Node node) {
        if (TRACE_LOCATION.beDebug()) {
            TRACE_LOCATION.debugT("entering method getNodeReadAccess(org.w3c.dom.Node)");
        }
        NodeReadAccessI lNodeReadAccess = new NodeReadAccess(node);
        
        return lNodeReadAccess;
    }
    
    public static NodeWriteAccessStaticI getNodeWriteAccessStatic () {
        if (TRACE_LOCATION.beDebug()) {
            TRACE_LOCATION.debugT("entering method getNodeWriteAccessStatic()");
        }
        
        if (mNodeWriteAccessStatic == null) {
            mNodeWriteAccessStatic = new NodeWriteAccessStatic();
        }

        return mNodeWriteAccessStatic;
    }
    
    public static NodeWriteAccessI getNodeWriteAccess (Node node) {
        if (TRACE_LOCATION.beDebug()) {
            TRACE_LOCATION.debugT("entering method getNodeWriteAccess(org.w3c.dom.Node)");
        }
        NodeWriteAccessI lNodeWriteAccess = new NodeWriteAccess(node);
        
        return lNodeWriteAccess;
    }
}
