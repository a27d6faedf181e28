/*
 * Stand-in for the maker's project information store (com.tssap.util.projectinfo): a structured
 * entry of a project's information, kept as an XML memento.
 */
package com.tssap.util.projectinfo;

import org.eclipse.ui.IMemento;

public abstract class ComplexInfo {

  /** A new info object read from the memento. */
  public abstract Object createInfoObject(IMemento memento);

  /** Writes this info into the memento. */
  public abstract void saveState(IMemento memento);
}
