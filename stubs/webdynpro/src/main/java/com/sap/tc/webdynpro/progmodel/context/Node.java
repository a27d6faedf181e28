// Stand-in for the Web Dynpro runtime's context implementation (a server product, not rebuilt): only what generated
// controller code compiles against, as plain declarations.
package com.sap.tc.webdynpro.progmodel.context;

import com.sap.tc.webdynpro.progmodel.api.IWDContext;
import com.sap.tc.webdynpro.progmodel.api.IWDNode;
import com.sap.tc.webdynpro.progmodel.api.IWDNodeElement;
import com.sap.tc.webdynpro.progmodel.gci.IGCINodeInfo;

import java.util.Collection;

/** Base of the generated context node classes; the runtime that fills it is not here. */
public class Node implements IWDNode {
  /**
   * Keeps neither argument, and every method throws, unlike the runtime, which builds and fills
   * the node.
   */
  protected Node(IGCINodeInfo nodeInfo, Node parent) {
  }

  protected Node createNode(IGCINodeInfo nodeInfo, Node parentNode, NodeElement parentElement) {
    throw new UnsupportedOperationException();
  }

  protected NodeElement doCreateElement(IGCINodeInfo nodeInfo, Object reference) {
    throw new UnsupportedOperationException();
  }

  public IWDContext getContext() {
    throw new UnsupportedOperationException();
  }

  public IWDNodeElement createElement() {
    throw new UnsupportedOperationException();
  }

  /** An element of a model node, wrapping the given model class instance. */
  public IWDNodeElement createElement(Object reference) {
    throw new UnsupportedOperationException();
  }

  public void bind(Collection elements) {
    throw new UnsupportedOperationException();
  }

  /** The element of the parent node this node belongs to (a supplying relation role follows it). */
  public IWDNodeElement getParentElement() {
    throw new UnsupportedOperationException();
  }

  public IWDNodeElement getCurrentElement() {
    throw new UnsupportedOperationException();
  }

  public IWDNodeElement getElementAt(int index) {
    throw new UnsupportedOperationException();
  }

  public IWDNode getChildNode(String name) {
    throw new UnsupportedOperationException();
  }

  public IWDNode getChildNode(String name, int index) {
    throw new UnsupportedOperationException();
  }
}
