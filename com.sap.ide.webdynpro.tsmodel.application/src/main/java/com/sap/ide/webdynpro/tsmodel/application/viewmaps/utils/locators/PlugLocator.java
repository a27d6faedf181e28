/*
 * Adds nothing to GEF's MoveHandleLocator, which places the handle over the given figure.
 */
package com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.locators;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.handles.MoveHandleLocator;

public class PlugLocator extends MoveHandleLocator
{
  public PlugLocator(IFigure container)
  {
    super(container);
  }
}
