/*
 * Stand-in for the maker's diagram framework (com.tssap.selena): the reference of a link entity, drawn between two node references.
 */
package com.tssap.selena.gde.internal;

import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.Reference;

public class DiagramLink extends DiagramElement {

  private final Reference source;
  private final Reference target;

  public DiagramLink(Entity link, Reference source, Reference target) {
    super(link);
    this.source = source;
    this.target = target;
  }

  public Reference getSource() {
    return source;
  }

  public Reference getTarget() {
    return target;
  }
}
