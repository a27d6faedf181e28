/*
 * Read-only query contract over one bound DOM node: child lookup by tag, path navigation,
 * attribute and value access, and selection by named attribute sets.
 */
package com.sap.ide.generationfwk.util.xml;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public interface NodeReadAccessI {

    public Node getNode();

    public Node getChildNode(String tag);

    public NodeList getChildNodes(String tag);

    public Node getNodeFromPath(String[] path);

    public NodeList getNodesFromPath(String[] path);


    public Node getAttribute(String name);

    public String getValue();

    public NodeList getNodesFromNamedAttributes(NamedAttributesI[] attList);

}
