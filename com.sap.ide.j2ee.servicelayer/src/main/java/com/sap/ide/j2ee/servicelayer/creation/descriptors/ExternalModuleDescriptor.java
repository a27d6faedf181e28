/*
 * Describes a module by its entry name and the container types it targets rather than by URI, so
 * getUri and getAltDd both return null and getKind returns 0.
 */
package com.sap.ide.j2ee.servicelayer.creation.descriptors;

import com.sap.ide.j2ee.adapter.ext.ear.descriptor.IModuleDescriptor;

public class ExternalModuleDescriptor implements IModuleDescriptor {
	private String entryName = null;

	private String[] containerTypes = new String[0];

	public ExternalModuleDescriptor(String entryName, String[] containerTypes) {
		super();
		this.entryName = entryName;

		// Stores the array as given, replacing the empty default, so a null argument makes
		// getContainerTypes return null.
		this.containerTypes = containerTypes;
	}

	public String getEntryName() {
		return entryName;
	}

	public void setEntryName(String entryName) {
		this.entryName = entryName;
	}

	public String[] getContainerTypes() {
		return containerTypes;
	}

	public void setContainerTypes(String[] containerTypes) {
		this.containerTypes = containerTypes;
	}

	@Override
	public int getKind() {
		return 0;
	}

	@Override
	public String getAltDd() {
		return null;
	}

	@Override
	public String getUri() {
		return null;
	}

}
