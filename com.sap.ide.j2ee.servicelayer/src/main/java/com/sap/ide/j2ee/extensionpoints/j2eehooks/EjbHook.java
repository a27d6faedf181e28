package com.sap.ide.j2ee.extensionpoints.j2eehooks;

import com.sap.ide.j2ee.adapter.ejb.IEjbProject;
import com.sap.ide.j2ee.adapter.ejb.IEnterpriseBean;

/**
 * Base of the hooks on enterprise beans (extension point EjbHook); a hook overrides the steps it
 * cares for.
 */
public abstract class EjbHook {

	/**
	 * Empty bodies, so that a hook overrides only the steps it needs.
	 */
	public void preRemovingReference(IEnterpriseBean bean, IEjbProject module) {
	}

	public void postRemovingReference(IEnterpriseBean bean, IEjbProject module) {
	}
}
