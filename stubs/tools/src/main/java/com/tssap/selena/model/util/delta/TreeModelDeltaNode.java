/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): a change node with child changes.
 */
package com.tssap.selena.model.util.delta;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import com.tssap.selena.model.elements.Model;
import com.tssap.selena.model.elements.ModelDeltaNode;

public abstract class TreeModelDeltaNode implements ModelDeltaNode {

  private final List<TreeModelDeltaNode> children = new ArrayList<TreeModelDeltaNode>();

  public void addChild(TreeModelDeltaNode child) {
    children.add(child);
  }

  public Enumeration changedChildren() {
    return Collections.enumeration(new ArrayList<ModelDeltaNode>(children));
  }

  public ModelDeltaNode[] getChildren() {
    return children.toArray(new ModelDeltaNode[children.size()]);
  }

  public abstract Model getModel();
}
