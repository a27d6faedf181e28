/*
 * Offers syncing DC sources together with their used DCs, with a stricter check than the parent:
 * the DC must not be a local-only source, and its development configuration must exist and not be
 * in offline mode.
 */
package com.sap.ide.eclipse.component.provider.actions.dc;

import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
import com.sap.ide.eclipse.component.provider.ComponentUtil;
import com.sap.ide.login.UserValidator;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.tssap.selena.model.elements.Element;
import com.tssap.util.action.ICategory;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

public class DCSyncSourcesAndUsedDCsAction extends DCSyncSourcesAction {

  private TracerI theTracer = TracingManager.getTracer(getClass());

  public ICategory getCategory() {
    return ComponentCategoryImage.CATEGORY__DC_SYNC_SOURCES_AND_USED_DCS;
  }

  /**
   * A static available is hidden, not overridden, so this override is needed to run the subclass
   * check. Without it, the parent's isAvailable would call the parent's available.
   */
  public boolean isAvailable(Element[] selected) {
    return available(selected);
  }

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

      if (dcNode.isLocalOnlySource()) {
        return false;
      }

      if (dcNode.getConfiguration() == null || dcNode.getConfiguration().isInOfflineMode()) {
        return false;
      }

      if (!dcNode.hasSourceState()) {
        return false;
      }
    }
    return true;
  }

  public void run(Element[] elements) {
    // Same call as the parent, except that the fourth argument is true.
    execute(elements, "Sync sources and used DCs", false, true, true);
  }
}
