/*
 * Offers syncing the DCs used by the chosen DCs, either from a selection via run or from a ready
 * list of DC nodes via syncUsedDCs. Both paths go through the inherited execute routine with the
 * same label and flags.
 */
package com.sap.ide.eclipse.component.provider.actions.dc;

import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
import com.sap.ide.eclipse.component.provider.ComponentUtil;
import com.sap.ide.login.UserValidator;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.sap.tc.devconf.IDevelopmentConfiguration;
import com.tssap.selena.model.elements.Element;
import com.tssap.util.action.ICategory;

import java.util.List;

public class DCSyncUsedDCsAction extends DcCreateProjectAction {

  public ICategory getCategory() {
    return ComponentCategoryImage.CATEGORY__DC_SYNC_USED_DCS;
  }

  public boolean isAvailable(Element[] selected) {
    return available(selected);
  }

  public static boolean available(Element[] selected) {

    if (!UserValidator.isDefaultServerOnline()) {
      return false;
    }
    for (int i = 0; i < selected.length; i++) {
      Element el = selected[i];
      if (ComponentUtil.inOtherState(el)) {
        return false;

      }
      IDevelopmentComponentNode dcNode = ComponentUtil.getDCNode(el);
      IDevelopmentConfiguration devConf = ComponentUtil.getParentDevConf(el);
      // && binds tighter than ||, so the last two terms form one test: a DC is rejected only when
      // it is neither synced as source nor a local-only source.
      if ((dcNode == null) || (devConf == null) || (devConf.isLocalConfiguration())
          || (!dcNode.isSynchedAsSource()) && (!dcNode.isLocalOnlySource())) {
        return false;
      }
    }

    return true;
  }

  public void run(Element[] elements) {
    execute(elements, "Sync used Development Component(s)", false, true,false);
  }
  
  public void syncUsedDCs(List dcNodeList) {
    // No selection elements are passed here; the DC nodes come straight from the caller's list.
    execute(null, dcNodeList, "Sync used Development Component(s)", false, true, false, null);
  }
}
