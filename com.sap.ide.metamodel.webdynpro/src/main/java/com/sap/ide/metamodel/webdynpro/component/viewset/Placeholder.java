/*
 * Declares a slot in a viewset hierarchy that is owned by a ViewsetHierarchyNode and holds an
 * ordered, named list of embedded hierarchy nodes, each created here either as a ViewUsage or as a
 * nested Viewset. Embedded nodes are read by name or by position, and the index from
 * getEmbeddedNodePosition is the kind moveEmbeddedNode takes. One embedded node can be set as the
 * default, and the slot links separately to a view container and to a window view container.
 */
package com.sap.ide.metamodel.webdynpro.component.viewset;

import com.sap.ide.metamodel.webdynpro.WebDynproObject;
import com.sap.ide.metamodel.webdynpro.component.view.ViewContainer;

import java.util.Comparator;

public interface Placeholder extends WebDynproObject {

  public ViewsetHierarchyNode getOwner();

  /**
   * Both create overloads may throw CreateException; the second one also takes a position in the
   * embedded node list that the positional getter reads.
   */
  public ViewUsage createEmbeddedNodeAsViewUsage(String pName) throws com.sap.ide.metamodel.general.exception.CreateException;
  public ViewUsage createEmbeddedNodeAsViewUsage(String pName, int pPosition) throws com.sap.ide.metamodel.general.exception.CreateException;

  public Viewset createEmbeddedNodeAsViewset(String pName) throws com.sap.ide.metamodel.general.exception.CreateException;
  public Viewset createEmbeddedNodeAsViewset(String pName, int pPosition) throws com.sap.ide.metamodel.general.exception.CreateException;

  public boolean hasEmbeddedNode(String pName);
  public int getEmbeddedNodeCount();
  public ViewsetHierarchyNode getEmbeddedNode(String pName);
  public ViewsetHierarchyNode getEmbeddedNode(int pPosition);
  public ViewsetHierarchyNode[] getEmbeddedNodes();

  public int getEmbeddedNodePosition(ViewsetHierarchyNode pNode);
  public void moveEmbeddedNode(int pOldPosition, int pNewPosition);

  @SuppressWarnings("unchecked")
  public void sortEmbeddedNodes(Comparator pComparator);

  public void setDefaultNode(ViewsetHierarchyNode pDefaultNode);
  public ViewsetHierarchyNode getDefaultNode();
  public boolean hasDefaultNode();

  public void setViewContainer(ViewContainer pViewContainer);
  public ViewContainer getViewContainer();
  public boolean hasViewContainer();

  public void setWindowViewContainer(ViewContainer pViewContainer);
  public ViewContainer getWindowViewContainer(); 
  public boolean hasWindowViewContainer();

}
