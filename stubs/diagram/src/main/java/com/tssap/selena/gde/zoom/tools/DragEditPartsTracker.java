/*
 * Stand-in for the maker's diagram framework (com.tssap.selena): drags the selected edit parts (as the GEF tracker does) in a zoomable diagram.
 */
package com.tssap.selena.gde.zoom.tools;

import org.eclipse.gef.EditPart;

public class DragEditPartsTracker extends org.eclipse.gef.tools.DragEditPartsTracker {

  public DragEditPartsTracker(EditPart sourceEditPart) {
    super(sourceEditPart);
  }
}
