/*
 * Changes DOM nodes in place: writes a text or attribute value, appends a new child element or
 * attribute, and removes child elements or attributes. The methods keep no state; each acts only
 * on the node passed in. Apart from setValue, every method does nothing, or returns null, when the
 * target is null or not an element, or when a required name is null or empty. New nodes are
 * created through the target's owner document, so they belong to the same document as their
 * parent.
 */
package com.sap.ide.generationfwk.util.xml;

import com.sap.tc.logging.Location;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Helper class for creating ,deleting and modifying Nodes and their Attributes.  
 * This Class implements the NodeWriteAccessStaticI. 
 */
public class NodeWriteAccessStatic implements NodeWriteAccessStaticI {

    private static final Location TRACE_LOCATION = Location.getLocation(NodeWriteAccessStatic.class.getName());

    /**
     * Modifies the value of pNode. 
     */
    public Node setValue ( Node pNode, String pValue ) {
        if (TRACE_LOCATION.beDebug()) {
            TRACE_LOCATION.debugT("entering method setValue(org.w3c.dom.Node, java.lang.String)");
        }

        // pNode is dereferenced at once, so it must not be null, unlike the other methods here.
        switch ( pNode.getNodeType() ) {
            case Node.ELEMENT_NODE: {
                // Only the first text child is overwritten; later ones keep their text. For
                // example, <a>x<!--c-->y</a> with "z" becomes <a>z<!--c-->y</a>, and the returned
                // node is the former "x" node.
                NodeList nodeList = pNode.getChildNodes(); 
                for (int i = 0; i < nodeList.getLength(); i++) {
                    Node childNode = nodeList.item(i); 
                    if ( childNode.getNodeType() == Node.TEXT_NODE ) {
                        childNode.setNodeValue( pValue );
                        return childNode; 
                    }
                }

                // With no text child, the new text node is appended after the existing children,
                // so <a><b/></a> with "v" becomes <a><b/>v</a>. The node returned is the one that
                // now holds the value.
                Node newChildNode = pNode.getOwnerDocument().createTextNode( pValue );
                if ( newChildNode != null ) {
                    pNode.appendChild( newChildNode ); 
                }
                return newChildNode;
            }
            
            case Node.ATTRIBUTE_NODE: {
                // For an attribute, the value is replaced directly and the attribute itself is
                // returned.
                pNode.setNodeValue( pValue );  
                return pNode;
            }
            
            // Any other node type, such as text or comment, is left unchanged and null is
            // returned.
            default: {
                return null;
            }
        }
    }
    
    /**
     * Creates a new Element with the name pName and appends it as the last child of pParentElement. 
     */
    public Node createElement ( Node pParentElementNode, String pName ) { 
        if (TRACE_LOCATION.beDebug()) {
            TRACE_LOCATION.debugT("entering method createElement(org.w3c.dom.Node, java.lang.String)");
        }

        // Null is returned and nothing changes when the parent is null or not an element, or when
        // the name is null or empty.
        if ( pParentElementNode != null && pParentElementNode.getNodeType() == Node.ELEMENT_NODE ) {
            if ( pName != null && pName.length() != 0 ) {
                // appendChild places the new element after all existing children, so repeated
                // calls keep creation order.
                Node lNewChildElementNode = ( ( Element ) pParentElementNode ).getOwnerDocument().createElement( pName );
                pParentElementNode.appendChild( lNewChildElementNode );
                return lNewChildElementNode ;
            }
        }
        return null; 
    }

    /**
     * Creates a new Attribute with the name pName and Value pValue and sets it on pParentElement. 
     */
    public Node createAttribute ( Node pParentElementNode, String pName, String pValue ) {   
        if (TRACE_LOCATION.beDebug()) {
            TRACE_LOCATION.debugT("entering method createAttribute(org.w3c.dom.Node, java.lang.String)");
        }

        if ( pParentElementNode != null && pParentElementNode.getNodeType() == Node.ELEMENT_NODE ) {
            if ( pName != null && pName.length() != 0 ) {
                // The value is set before the attribute is attached. setAttributeNode replaces any
                // attribute that already has this name, so calling twice with "k" leaves one
                // attribute "k" holding the second value.
                Node lNewAttributeNode = ( ( Element ) pParentElementNode ).getOwnerDocument().createAttribute( pName );
                lNewAttributeNode.setNodeValue( pValue ); 
                ( ( Element ) pParentElementNode ).setAttributeNode( ( Attr ) lNewAttributeNode );
                return lNewAttributeNode ; 
            }
        }
        return null; 
    }
    
    /**
     * Removes all Child Elements of pParentElement with name pName. 
     */
    public void removeElements ( Node pParentElementNode, String pName ) {  
        if (TRACE_LOCATION.beDebug()) {
            TRACE_LOCATION.debugT("entering method removeElement(org.w3c.dom.Node, java.lang.String)");
        }

        // Only direct children are checked, and their names must match exactly by getNodeName.
        // That name includes any prefix, so "item" does not match <x:item>. Text and comment
        // children always stay.
        if ( pParentElementNode != null && pParentElementNode.getNodeType() == Node.ELEMENT_NODE ) {
            if ( pName == null || pName.length() == 0 ) {
                return; 
            }
            NodeList lChildNodes = pParentElementNode.getChildNodes();
            // the child list is live, so walk it backwards while removing
            for ( int i = lChildNodes.getLength() - 1; i >= 0; i-- ) {
                if ( lChildNodes.item(i).getNodeType() == Node.ELEMENT_NODE && 
                        lChildNodes.item(i).getNodeName().equals (pName)) {
                    pParentElementNode.removeChild( lChildNodes.item(i) );
                }
            }
        }
    }

    /**
     * Removes the Attribute with the name pName of pParentElement.
     */
    public Node removeAttribute ( Node pParentElementNode, String pName ) { 
        if (TRACE_LOCATION.beDebug()) {
            TRACE_LOCATION.debugT("entering method removeAttribute(org.w3c.dom.Node, java.lang.String)");
        }
    
        if ( pParentElementNode != null && pParentElementNode.getNodeType() == Node.ELEMENT_NODE ) {
            if ( pName == null || pName.length() == 0 ) {
                return null; 
            }
            // The node is fetched before removal so that the detached attribute can be returned.
            // Null means there was no such attribute, and the element is then left unchanged.
            Node lAttributeNode = ( ( Element ) pParentElementNode ).getAttributeNode( pName );
            if ( lAttributeNode == null ) {
                return null; 
            }
            ( ( Element ) pParentElementNode ).removeAttribute (pName);
            return lAttributeNode; 
        }
        return null;
    }

    /**
     * Removes all Child Elements of pParentElement. 
     */
    public void removeAllElements ( Node pParentElementNode ) {
        if (TRACE_LOCATION.beDebug()) {
            TRACE_LOCATION.debugT("entering method removeAllElements(org.w3c.dom.Node)");
        }

        // Only element children are removed; text, comment and other children stay, so
        // <a>t<b/></a> becomes <a>t</a>.
        if ( pParentElementNode != null && pParentElementNode.getNodeType() == Node.ELEMENT_NODE ) {
            NodeList lChildNodes = pParentElementNode.getChildNodes();
            // the child list is live, so walk it backwards while removing
            for ( int i = lChildNodes.getLength() - 1; i >= 0; i-- ) {
                if (lChildNodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
                    pParentElementNode.removeChild(lChildNodes.item(i));
                }
            }
        }
    }

    /**
     * Removes all Attributes of pParentElement. 
     */
    public void removeAllAttributes (Node pParentElementNode) { 
        if (TRACE_LOCATION.beDebug()) {
            TRACE_LOCATION.debugT("entering method removeAllAttributes(org.w3c.dom.Node)");
        }
         
        // A null or non-element node is left unchanged. Each attribute is removed through
        // removeAttributeNode, using the node taken from the map rather than its name.
        if ( pParentElementNode != null && pParentElementNode.getNodeType() == Node.ELEMENT_NODE ) {
            NamedNodeMap lAttributes = pParentElementNode.getAttributes();
            // the attribute map is live, so walk it backwards while removing
            for ( int i = lAttributes.getLength() - 1; i >= 0; i-- ) {
                ( ( Element ) pParentElementNode ).removeAttributeNode( ( Attr ) lAttributes.item(i) );
            }
        }
    }
}
