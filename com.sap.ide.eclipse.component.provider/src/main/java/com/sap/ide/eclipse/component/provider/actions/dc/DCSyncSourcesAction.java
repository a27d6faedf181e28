/*
 * Offers syncing DC sources through the inherited execute routine. It is enabled only while the
 * default server is online and every selected element maps to a DC node that is not in LOCAL_ONLY
 * sync mode and has a source state.
 */
package com.sap.ide.eclipse.component.provider.actions.dc;

import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
import com.sap.ide.eclipse.component.provider.ComponentUtil;
import com.sap.ide.login.UserValidator;
import com.sap.tc.devconf.DCNodeSyncMode;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.tssap.selena.model.elements.Element;
import com.tssap.util.action.ICategory;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

public class DCSyncSourcesAction extends DcCreateProjectAction {

  private TracerI theTracer = TracingManager.getTracer(getClass());

  public ICategory getCategory() {
    return ComponentCategoryImage.CATEGORY__DC_SYNC_SOURCES;
  }

  public boolean isAvailable(Element[] selected) {
    return available(selected);
  }

  /**
   * Static, so the check can be called without an instance. An empty selection is accepted
   * whenever the server is online.
   */
  public static boolean available(Element[] selected) {
    if (!UserValidator.isDefaultServerOnline()) {
      return false;
    }
    for (int i = 0; i < selected.length; i++) {
      Element el = selected[i];

      IDevelopmentComponentNode dcNode = ComponentUtil.getDCNode(el);
      if (dcNode == null) {
        return false;
      }

      if (dcNode.getNodeSyncMode() == DCNodeSyncMode.LOCAL_ONLY) {
        return false;
      }

      if (!dcNode.hasSourceState()) {
        return false;
      }
    }

    return true;
  }

  public void run(Element[] elements) {
    execute(elements, "Sync DC Sources", false, false, true);
  }
}
