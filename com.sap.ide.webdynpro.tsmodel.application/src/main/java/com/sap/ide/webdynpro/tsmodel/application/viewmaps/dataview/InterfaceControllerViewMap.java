/*
 * When constructed, registers itself as the figure adapter for its own runtime class; everything
 * else comes from DataViewChildViewMap.
 */
package com.sap.ide.webdynpro.tsmodel.application.viewmaps.dataview;

import com.tssap.selena.gde.IElementViewMap;
import com.tssap.selena.gde.viewmap.DefaultViewMapAdapterFactory;

import org.eclipse.core.runtime.Platform;

public class InterfaceControllerViewMap extends DataViewChildViewMap {

  public InterfaceControllerViewMap() {
    Platform.getAdapterManager().registerAdapters(new DefaultViewMapAdapterFactory(IElementViewMap.IFigureAdapter.class, this), getClass());
  }
}
