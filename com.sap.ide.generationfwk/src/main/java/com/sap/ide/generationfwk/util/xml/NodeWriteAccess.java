/*
 * Binds one DOM node to a set of write operations so that callers need not pass it on every call.
 * Each operation logs its entry at debug level, then forwards the bound node and its own arguments
 * to the write helper obtained from NodeAccess when the object is built, and returns what that
 * helper returns. The only state is the bound node and the helper, and neither changes after
 * construction.
 */
package com.sap.ide.generationfwk.util.xml;

import com.sap.tc.logging.Location;

import org.w3c.dom.Node;

/**
 * Helper class for creating ,deleting and modifying Nodes and their Attributes. 
 * In all methods the Node specified by the Constructor is used as the Value of mNode.
 */
public class NodeWriteAccess implements NodeWriteAccessI {

    /**
     * Every method tests beDebug before calling debugT, so with debug tracing off no message call
     * is made.
     */
    private final static Location TRACE_LOCATION = Location.getLocation( 
           NodeWriteAccess.class.getName()
        );
    
    /**
     * This is the target of every write method below. The constructor stores it as given, without
     * a null or type check.
     */
    private Node mNode = null; 
    /**
     * Fetched once in the constructor; every write call in this class goes through this helper.
     */
    private NodeWriteAccessStaticI mNodeWriteAccessStatic = null; 

    /**
     * Package-private, so instances can be created only by classes in this package.
     */
    NodeWriteAccess( Node pNode ) {

        if (TRACE_LOCATION.beDebug()) {
            TRACE_LOCATION.debugT("entering method NodeWriteAccess(org.w3c.dom.Node) - constructor");
        }
        
        mNode = pNode; 
        
        mNodeWriteAccessStatic = NodeAccess.getNodeWriteAccessStatic(); 
    }
    
    /**
     * Returns the Node used in the method. 
     */
    public Node getNode() {
        if (TRACE_LOCATION.beDebug()) {
            TRACE_LOCATION.debugT("entering method getNode()");
        }
        
        // Each write method reaches the node through this getter, so with debug on one write call
        // logs two entry lines: its own and this one.
        return mNode;
    }

    // ----------------------------------------------------------------------------------------------------
    // implementation of the Interface methods
    // ----------------------------------------------------------------------------------------------------

    public Node setValue( String pValue ) {
        if (TRACE_LOCATION.beDebug()) {
            TRACE_LOCATION.debugT("entering method setValue(java.lang.String)");
        }
    
        // The helper's result is passed back unchanged; no null or type check is made here.
        return mNodeWriteAccessStatic.setValue( getNode(), pValue );
    }

    public Node createElement( String pName ) {
        if (TRACE_LOCATION.beDebug()) {
            TRACE_LOCATION.debugT("entering method createElement(java.lang.String)");
        }
    
        return mNodeWriteAccessStatic.createElement( getNode(), pName );
    }

    public Node createAttribute( String pName, String pValue ) {
        if (TRACE_LOCATION.beDebug()) {
            TRACE_LOCATION.debugT("entering method createAttribute(java.lang.String)");
        }
    
        return mNodeWriteAccessStatic.createAttribute( getNode(), pName, pValue );
    }

    
    public void removeElements( String pName ) {
        if (TRACE_LOCATION.beDebug()) {
            TRACE_LOCATION.debugT("entering method removeElements(java.lang.String)");
        }

        // Has no result, so the caller cannot tell here whether any child was removed.
        mNodeWriteAccessStatic.removeElements( getNode(), pName );
    }

    public void removeAllElements() {
        if (TRACE_LOCATION.beDebug()) {
            TRACE_LOCATION.debugT("entering method removeAllElements()");
        }

        mNodeWriteAccessStatic.removeAllElements( getNode() );
    }

    public Node removeAttribute( String pName ) {
        if (TRACE_LOCATION.beDebug()) {
            TRACE_LOCATION.debugT("entering method removeAttribute(java.lang.String)");
        }

        return mNodeWriteAccessStatic.removeAttribute( getNode(), pName );
    }

    public void removeAllAttributes() {
        if (TRACE_LOCATION.beDebug()) {
            TRACE_LOCATION.debugT("entering method removeAllAttributes()");
        }

        mNodeWriteAccessStatic.removeAllAttributes( getNode() );
    }
}
