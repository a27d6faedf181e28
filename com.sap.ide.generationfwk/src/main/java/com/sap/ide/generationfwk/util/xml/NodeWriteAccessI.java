package com.sap.ide.generationfwk.util.xml;

import org.w3c.dom.Node;

/**
 * Serviceinterface for the creation, deletion and modification of Nodes and their Attributes. 
 */
public interface NodeWriteAccessI {
    
    /**
     * Returns the Node used in the method. 
     */
    public Node getNode ();

    /**
     * Modifies the Value of the content of the used Node. 
     */
    public Node setValue (String pValue);
    
    /**
     * Creates a new Node with the specified name pName and appends it as the last Child of 
     * the used Node. 
     */
    public Node createElement (String pName);
    
    /**
     * Creates a new Attribute pName with the Value pValue and sets it on 
     * the Used Node. 
     */
    public Node createAttribute (String pName, String pValue);
    
    /**
     * Removes all Child Elements of the Used Node with the name pName. 
     */
    public void removeElements (String pName);
    
    /**
     * Removes all Child Elements of the Used Node.
     */
    public void removeAllElements ();
    
    /**
     * Removes The Attribute pName of the Used Node. 
     */
    public Node removeAttribute (String pName);
    
    /**
     * Removes all Attributes of the Used Node. 
     */
    public void removeAllAttributes ();
}
