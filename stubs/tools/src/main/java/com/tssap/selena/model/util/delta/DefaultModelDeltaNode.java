/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): the change of one element of a model.
 */
package com.tssap.selena.model.util.delta;

import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Model;
import com.tssap.selena.model.elements.UniqueName;

public class DefaultModelDeltaNode extends TreeModelDeltaNode {

  private final Model model;
  private final UniqueName name;
  private ModelDeltaNodeKind kind;

  public DefaultModelDeltaNode(Model model, UniqueName name, ModelDeltaNodeKind kind) {
    this.model = model;
    this.name = name;
    this.kind = kind;
  }

  public Model getModel() {
    return model;
  }

  public UniqueName getUniqueName() {
    return name;
  }

  public UniqueName getElementUniqueName() {
    return name;
  }

  public UniqueName getOriginalElementUniqueName() {
    return name;
  }

  public Element getElement() {
    return isDeleted() ? null : model.findElement(name);
  }

  public ModelDeltaNodeKind getKind() {
    return kind;
  }

  /** Marks the element as totally changed, so the next delta refreshes it whole. */
  public void makeTotallyChanged() {
    kind = ModelDeltaNodeKind.TOTALLY_CHANGED;
  }

  public boolean isEmpty() {
    return kind == ModelDeltaNodeKind.EMPTY;
  }

  public boolean isChanged() {
    return kind == ModelDeltaNodeKind.CHANGED;
  }

  public boolean isTotallyChanged() {
    return kind == ModelDeltaNodeKind.TOTALLY_CHANGED;
  }

  public boolean isDeleted() {
    return kind == ModelDeltaNodeKind.DELETED;
  }

  public boolean isNew() {
    return kind == ModelDeltaNodeKind.NEW;
  }
}
