package com.sap.ide.j2ee.extensionpoints.j2eehooks;

import org.eclipse.core.resources.IProject;

import com.sap.ide.j2ee.adapter.core.IJ2EEProject;
import com.sap.ide.j2ee.adapter.ear.IEarProject;

/**
 * Base of the hooks on the modules that enterprise applications reference (extension point
 * EnterpriseApplicationHook); a hook overrides the steps it cares for.
 */
public abstract class EnterpriseApplicationHook {

	/**
	 * External modules come as plain projects; pre runs before the reference is changed, post
	 * after.
	 */
	public void preReferencingExternalModul(IProject module, IEarProject ear) {
	}

	public void postReferencingExternalModul(IProject module, IEarProject ear) {
	}

	public void preRemovingReferenceToExternalModul(IProject module, IEarProject ear) {
	}

	public void postRemovingReferenceToExternalModul(IProject module, IEarProject ear) {
	}
	/**
	 * J2EE modules come as IJ2EEProject, unlike the external ones above.
	 */
	public void preReferencingJ2eeModul(IJ2EEProject module, IEarProject ear) {
	}

	public void postReferencingJ2eeModul(IJ2EEProject module, IEarProject ear) {
	}

	public void preRemovingReferenceToJ2eeModul(IJ2EEProject module, IEarProject ear) {
	}

	public void postRemovingReferenceToJ2eeModul(IJ2EEProject module, IEarProject ear) {
	}
}
