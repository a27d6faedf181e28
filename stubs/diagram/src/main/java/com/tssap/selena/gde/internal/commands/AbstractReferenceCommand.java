/*
 * Stand-in for the maker's diagram framework (com.tssap.selena): a diagram command that changes one reference.
 */
package com.tssap.selena.gde.internal.commands;

import com.tssap.selena.model.elements.Reference;
import org.eclipse.gef.commands.Command;

public abstract class AbstractReferenceCommand extends Command {

  private final Reference reference;

  protected AbstractReferenceCommand(Reference reference) {
    this.reference = reference;
  }

  public Reference getReference() {
    return reference;
  }
}
