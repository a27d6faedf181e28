package com.sap.ide.generationfwk.util.xml;

import org.w3c.dom.Node;

/**
 * Serviceinterface for the creation, deletion and modification of Nodes and their Attributes. 
 */
public interface NodeWriteAccessStaticI {
    
    /**
     * Modifies the value of pNode. 
     */
    public Node setValue (Node pNode, String pValue);
      
    /**
     * Creates a new Node with the specified name pName and appends it as the last Child of 
     * pParentElement. 
     */
    public Node createElement (Node pParentElement, String pName);
    
    /**
     * Creates a new Attribute pName with the Value pValue and sets it on 
     * pParentElementNode. 
     */
    public Node createAttribute (Node pParentElementNode, String pName, String pValue);
    
    /**
     * Removes all Child Elements of the pParentElementNode with the name pName. 
     */
    public void removeElements (Node pParentElementNode, String pName);
    
    /**
     * Removes all Child Elements of the pParentElementNode.
     */
    public void removeAllElements (Node pParentElementNode);
    
    /**
     * Removes The Attribute pName of the pParentElementNode. 
     */
    public Node removeAttribute (Node pParentElementNode, String pName);
    
    /**
     * Removes all Attributes of the pParentElementNode. 
     */
    public void removeAllAttributes (Node pParentElementNode);
}
