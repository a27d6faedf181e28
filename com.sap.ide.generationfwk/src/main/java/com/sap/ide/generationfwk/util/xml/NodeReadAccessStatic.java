package com.sap.ide.generationfwk.util.xml;

import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.Enumeration;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Helper class for the Inspection of Nodes.  
 * This Class implements the NodeReadAccessStaticI. 
 */
public class NodeReadAccessStatic implements NodeReadAccessStaticI {

	private static final Location TRACE_LOCATION = Location.getLocation(NodeReadAccessStatic.class.getName());
	
	/**
	 * Returns a NodeList which contains all descendant Elements of pNode with the specified 
	 * Tag pTagName, or null if pNode is not an Element. The Nodes are in the Order of the DOM-Structure. 
	 */
	public NodeList getChildNodes(Node pNode, String pTagName)  {
		if(TRACE_LOCATION.beDebug())
		{
			TRACE_LOCATION.debugT("entering method getChildNodes(org.w3c.dom.Node, java.lang.String)");
		}
		NodeList lNodeList = null; 		
		// Only Elements answer getElementsByTagName, so any other node type yields null rather
		// than an empty list.
		if (pNode.getNodeType() == Node.ELEMENT_NODE) {      
			Element lElement = (Element) pNode;			
			// The list holds all descendants in document order, not just direct children, and "*"
			// matches every tag name.
			lNodeList = lElement.getElementsByTagName(pTagName); 			
		}		
		return lNodeList;
	}

	/**
	 * Returns the first descendant node of pNode with a node name equal to pTagName. 
	 * Precondition is that the Node is not an ENTITY_REFERENCE_NODE or a TEXT_NODE. 
	 */
	public Node getChildNode(Node pNode, String pTagName)  {
		if(TRACE_LOCATION.beDebug())
		{
			TRACE_LOCATION.debugT("entering method getChildNode(org.w3c.dom.Node, java.lang.String)");
		}
		// A non-Element pNode gives a null list here, and the loop below then throws; callers must
		// pass an Element.
		NodeList lNodeList = getChildNodes(pNode, pTagName);  
		for (int i=0; i<lNodeList.getLength(); i++) {
			Node lChildNode = lNodeList.item(i); 
			// An entity reference stands in for its expansion, so its first child is returned
			// instead; that child may itself be null or a text node.
			if (lChildNode.getNodeType() == Node.ENTITY_REFERENCE_NODE) {
				lChildNode = lChildNode.getFirstChild(); 
			}
			// The loop never runs past index 0: it only picks the first hit, and falls through to
			// null when the list is empty.
			return lChildNode;
		}		
		return null;
	}

	/**
	 * Returns the last node of the specified DOM-Path. The Strings in the Array pPath
	 * represent node names located in the hierarchical order beginning with pNode. 
	 * Returns null if the specified path does not exist. 
	 * Precondition is that the Node is not an ENTITY_REFERENCE_NODE or a TEXT_NODE. 
	 */
	public Node getNodeFromPath(Node pNode, String[] pPath) {
		if(TRACE_LOCATION.beDebug())
		{
			TRACE_LOCATION.debugT("entering method getNodeFromPath(org.w3c.dom.Node, java.lang.String[])");
		}
		Node lNode = pNode; 
		// Each step searches all descendants of the previous hit, so {"a","b"} finds the first "b"
		// anywhere below the first "a", not only a direct child.
		for (int i=0; i<pPath.length; i++) { 
			// A hit that is not an Element, such as the first child of an entity reference, makes
			// the next step's lookup fail.
			lNode = getChildNode(lNode, pPath[i]); 	
			if (lNode == null) { 
				break; 						
			}
		}
		return lNode; 
	}

	/**
	 * Returns a NodeList containing all Nodes of the specified DOM-Path. The Strings in the 
	 * Array pPath represent node names located in the hierarchical order beginning with pNode. 
	 * Returns null if the specified path does not exist or pPath is empty. 
	 * Precondition is that the Node is not an ENTITY_REFERENCE_NODE or a TEXT_NODE.
	 */
	public NodeList getNodesFromPath (Node pNode, String[] pPath) { 
		if(TRACE_LOCATION.beDebug())
		{
			TRACE_LOCATION.debugT("entering method getdNodesFromPath(org.w3c.dom.Node, java.lang.String[])");
		}
		NodeList lNodeList = null; 
		// The prefix of the path is resolved to a single node and only the last name fans out; for
		// {"a","b","c"} the first "b" under the first "a" is searched for every "c".
		if (pPath.length > 1) { 
			String[] lPath = new String[pPath.length-1]; 
			System.arraycopy(pPath, 0, lPath, 0, pPath.length-1);
			Node lNode = getNodeFromPath(pNode, lPath); 
			if (lNode == null) {
				return null; 
			}
			lNodeList = getChildNodes (lNode, pPath[pPath.length-1]); 
		} 
		else if (pPath.length == 1) { 
			lNodeList = getChildNodes(pNode, pPath[0]);
		}			
		return lNodeList; 
	}
	
	/**
	 * Returns the Attribute with the specified name pName  if it exists. 
	 */
	public Node getAttribute(Node pNode, String pName)  { 
		if(TRACE_LOCATION.beDebug())
		{
			TRACE_LOCATION.debugT("entering method getAttribute(org.w3c.dom.Node, java.lang.String)");
		}
		Node lAttributeNode = null; 
		NamedNodeMap lAttributeList = pNode.getAttributes();			
		// Non-Element nodes return null from getAttributes, and an empty map is answered with null
		// at once.
		if (lAttributeList == null || lAttributeList.getLength() == 0) { 
			return lAttributeNode; 
		}
		lAttributeNode = lAttributeList.getNamedItem(pName); 
		return lAttributeNode;
	}

	/**
	 * Returns the Value of pNode.
	 */	
	public String getValue(Node pNode) { 
		if(TRACE_LOCATION.beDebug())
		{
			TRACE_LOCATION.debugT("entering method getValue(org.w3c.dom.Node)");
		}
		if (pNode == null) {
			return null; 
		}
		switch (pNode.getNodeType()) {			
			case Node.ELEMENT_NODE: {				
				NodeList lNodeList = pNode.getChildNodes(); 
				Node lChildNode = null; 
				// Only the first direct text child counts, so text split by a comment or CDATA
				// section returns just its first piece.
				for (int i=0; i<lNodeList.getLength(); i++) {
					lChildNode = lNodeList.item(i); 
					if (lChildNode.getNodeType() == Node.TEXT_NODE) {
						return lChildNode.getNodeValue(); 
					}
				}
				return null; 
			}
			case Node.ATTRIBUTE_NODE: {	
				return pNode.getNodeValue(); 
			}
			default: {
				return null;
			}		
		}
	}

	/**
	 * Returns a NodeList which contains all Child Nodes with the name specified in pAtt and the 
	 * declared AttributeList. 
	 */
	public NodeList getNodesFromNamedAttributes(Node pNode, NamedAttributesI[] pAttList) {
		if(TRACE_LOCATION.beDebug())
		{
			TRACE_LOCATION.debugT("entering method getNodesFromNamedAttributes(org.w3c.dom.Node, com.tssap.util.xml.NamedAttributesI[])");
		}
		// The walk starts from a one-node list so each NamedAttributesI narrows the previous
		// result one level at a time; an empty pAttList returns pNode itself.
		NodeList lNodeList = new MyPrimitiveNodeList(new Node[] {pNode}); 
		for (int i=0; i<pAttList.length; i++) {
			lNodeList = getChildrenByAttributes (lNodeList, pAttList[i]); 
		}
		return lNodeList; 
	}

	/**
	 * Collects, below each node of pList, the nodes named as in pAtt whose attributes match pAtt.
	 */
	private NodeList getChildrenByAttributes (NodeList pList, NamedAttributesI pAtt) {
		if(TRACE_LOCATION.beDebug())
		{
			TRACE_LOCATION.debugT("entering method getChildrenByAttributes(org.w3c.dom.NodeList, com.tssap.util.xml.NamedAttributesI)");
		}
		ArrayList<Node> lArrayList = new ArrayList<Node>();
		for (int i=0; i<pList.getLength(); i++) {
			// The lookup goes through getNodesFromPath, so matches come from all descendants; a
			// node in pList that is not an Element gives a null list and adds no matches.
			NodeList lList = getNodesFromPath (pList.item(i), new String[] {pAtt.getName()});	
			for (int j=0; lList != null && j<lList.getLength(); j++) {
				if (checkNodeByAttributes(lList.item(j), pAtt)) {
					lArrayList.add(lList.item(j)); 	
				}
			}	
		}
		// Duplicates are kept: a node reachable under two nodes of pList is added twice.
		return new MyPrimitiveNodeList ( lArrayList); 		
	}

	/**
	 * Checks if the pNode contains the Attributes and their values specified by the 
	 * NamedAttributesI pAtt.  
	 */
	private boolean checkNodeByAttributes(Node pNode, NamedAttributesI pAtt) {
		if(TRACE_LOCATION.beDebug())
		{
			TRACE_LOCATION.debugT("entering method checkNodeByAttributes(org.w3c.dom.Node, com.tssap.util.xml.NamedAttributesI)");
		}
		// This expects an Element; for other node types lMap is null and the first key throws.
		NamedNodeMap lMap = pNode.getAttributes(); 
		Enumeration lKeys = pAtt.getAttributes().keys();
		while (lKeys.hasMoreElements()) {
			String lKey = (String) lKeys.nextElement();
			// Every key must match with the same value; with no keys at all every node passes.
			String lValue = (String) pAtt.getAttributes().get(lKey); 
			Node lAttribute = lMap.getNamedItem(lKey); 
			if (lAttribute == null) {
				return false; 
			}
			String lAttributeValue = lAttribute.getNodeValue(); 
			// A missing attribute or a null value both reject the node.
			if (lAttributeValue == null) {
				return false; 
			}
			if (!lAttributeValue.equals(lValue)) { 
				return false; 
			}
		}	
		return true; 
	}
	
	// ----------------------------------------------------------------------------------------------------
	// helper class
	// ----------------------------------------------------------------------------------------------------
	class MyPrimitiveNodeList implements NodeList {
		
		/**
		 * The empty array only serves as the type template for toArray in the list constructor.
		 */
		private Node[] mNodeArray = new Node[0];
		
		MyPrimitiveNodeList ( Node [] nodeArray ) {
			// The array is kept as given, not copied, so later changes to it show through the
			// list.
			mNodeArray = nodeArray; 
		}
				
		MyPrimitiveNodeList ( ArrayList<Node> nodeArrayList) {				
			mNodeArray = nodeArrayList.toArray( mNodeArray ); 
		}
		
		public Node item(int index) {
			// An index outside the array throws, unlike the DOM contract, which returns null.
			return mNodeArray[index];
		}

		public int getLength() {
			return mNodeArray.length;
		}
	}	
}
