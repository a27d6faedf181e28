/*
 * Stand-in for the maker's diagram framework (com.tssap.selena): a view map draws one kind of entity; the edit parts get its adapters through the platform adapter manager.
 */
package com.tssap.selena.gde;

import com.tssap.selena.gde.viewmap.IViewMapParameters;
import org.eclipse.draw2d.IFigure;

public interface IElementViewMap {

  /** Creates the figure of an edit part and places the figures of its children. */
  interface IFigureAdapter {

    IFigure createFigure(ModelElementEditPart editPart, IViewMapParameters parameters);

    void addChildFigure(ModelElementEditPart parent, ModelElementEditPart child, int index);

    void removeChildFigure(ModelElementEditPart parent, ModelElementEditPart child);
  }

  /** Installs the edit policies of an edit part. */
  interface IEditPolicyAdapter {

    void createEditPolicies(ModelElementEditPart editPart, IViewMapParameters parameters);
  }
}
