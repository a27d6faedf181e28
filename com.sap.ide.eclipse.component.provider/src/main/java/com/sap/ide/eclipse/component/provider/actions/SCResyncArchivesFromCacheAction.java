package com.sap.ide.eclipse.component.provider.actions;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.devconf.DevConfUtil;
import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
import com.sap.ide.eclipse.component.provider.ComponentUtil;
import com.sap.tc.devconf.ICompartmentNode;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.sap.tc.devconf.IDevelopmentConfiguration;
import com.sap.tc.devconf.ISyncContext;
import com.sap.tc.devconf.SyncException;
import com.tssap.selena.model.elements.Element;
import com.tssap.util.action.ICategory;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IStatus;

/**
 * Iterates through all dcNodes of the configuration that are synced as
 * archives and belong to a compartment and syncs them from the configured
 * archive cache. If compartment node is not selected, all non-local
 * compartments of the selected configuration are resynced.
 */
public class SCResyncArchivesFromCacheAction extends SCResyncArchivesAction {

  private TracerI theTracer = TracingManager.getTracer(this.getClass());

  /**
   * {@inheritDoc}
   */
  public ICategory getCategory() {
    return ComponentCategoryImage.CATEGORY__SC_RESYNC_FROM_CACHE_ARCHIVES;
  }

  /**
   * {@inheritDoc}
   */
  public boolean isAvailable(Element element) {

    // Requires everything the base action requires plus a configured, non-empty archive cache
    // value.
    if (super.isAvailable(element)) {

      IDevelopmentConfiguration config = ComponentUtil.getParentDevConf(element);
      String archiveCashValue = DevConfUtil.getArchiveCashValue(config);
      if ((archiveCashValue == null) || ("".equals(archiveCashValue))) {
        return false;
      }
      return true;
    }
    return false;
  }

  /**
   * Resync archives of the compartment from the archive cache.
   * 
   * @param compNode compartment to resync
   * @param config parent development configuration
   * @param exceptions list the occurring exceptions are added to
   */
  protected void resyncCompartmentArchives(ICompartmentNode compNode,
      IDevelopmentConfiguration config, List exceptions) {

    // Read once per compartment and passed unchanged to every DC of that compartment.
    File cacheLocation = DevConfUtil.getArchiveCashLocation(config);
    List dcArchives = new ArrayList();
    String buildVariant = null;

    try {
      buildVariant = Util.getBuildVariant(config, compNode.getCompartment()
          .getName());
    } catch (Exception e) {
      Util.logExceptionMessage(theTracer, IStatus.WARNING, "missing Build Variant", e);
      exceptions.add(e);
      return;
    }
    
    // collect the archive-synced dcs of the compartment
    List dcList = config.getDevelopmentComponentNodes();
    Iterator iter = dcList.iterator();
    
    while (iter.hasNext()) {
    	IDevelopmentComponentNode dcNode = (IDevelopmentComponentNode) iter.next();
    	if (dcNode.isSynchedAsArchives()) {
    		// DCs are matched to the compartment by name; a DC with a null compartment name would
    		// make this throw.
    		if (dcNode.getCompartmentName().equals(compNode.getCompartment().getName())) {
    			dcArchives.add(dcNode);
    		}
    	}
    }

    if (dcArchives != null) {
      // The same null sync context is passed for every DC.
      ISyncContext syncContext = null;
      iter = dcArchives.iterator();
      while (iter.hasNext()) {
        IDevelopmentComponentNode dcNode = (IDevelopmentComponentNode) iter
            .next();
        try {
          // Each DC is synced from the cache on its own; a failure is recorded and the loop goes
          // on.
          dcNode.syncAsArchivesFromCache(buildVariant, 
              true, cacheLocation, syncContext);
        } catch (SyncException e) {
          Util.logExceptionMessage(theTracer, IStatus.WARNING, "Resync of " + dcNode.getName() 
              + " from cache failed", e);
          exceptions.add(e);
        }
      }
    }
  }
}
