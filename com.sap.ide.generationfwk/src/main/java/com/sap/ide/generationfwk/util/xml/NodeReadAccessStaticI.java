package com.sap.ide.generationfwk.util.xml;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Serviceinterface for the Inspection of Nodes
 */
public interface NodeReadAccessStaticI {
    
    /**
     * Returns a NodeList which contains all descendant Elements of pNode with the specified 
     * Tag pTagName, or null if pNode is not an Element. The Nodes are in the Order of the DOM-Structure. 
     */
    public NodeList getChildNodes(Node pNode, String pTagName) ;  
    
    /**
     * Returns the first descendant node of pNode with a node name equal to pTagName. 
     * Precondition is that the Node is not an ENTITY_REFERENCE_NODE or a TEXT_NODE. 
     */
    public Node getChildNode(Node pNode, String pTagName) ;  
    
    /**
     * Returns the last node of the specified DOM-Path. The Strings in the Array pPath
     * represent node names located in the hierarchical order beginning with pNode. 
     * Returns null if the specified path does not exist. 
     * Precondition is that the Node is not an ENTITY_REFERENCE_NODE or a TEXT_NODE. 
     */
    public Node getNodeFromPath (Node pNode, String[] pPath);
    
    /**
     * Returns a NodeList containing all Nodes of the specified DOM-Path. The Strings in the 
     * Array pPath represent node names located in the hierarchical order beginning with pNode. 
     * Returns null if the specified path does not exist or pPath is empty. 
     * Precondition is that the Node is not an ENTITY_REFERENCE_NODE or a TEXT_NODE.
     */
    public NodeList getNodesFromPath (Node pNode, String[] pPath);

    /**
     * Returns the Attribute with the specified name pName  if it exists. 
     */
    public Node getAttribute (Node pNode, String pName) ;

    /**
     * Returns the Value of pNode.
     */    
    public String getValue (Node pNode); 
    
    /**
     * Returns a NodeList which contains all Child Nodes with the name specified in pAtt and the 
     * declared AttributeList. 
     */
    public NodeList getNodesFromNamedAttributes (Node pNode, NamedAttributesI[] pAtt); 
}
