/*
 * Stand-in for the ABAP development tools destinations API (com.sap.adt): a destination, naming the
 * ABAP system it connects to.
 */
package com.sap.adt.destinations.model;

import java.io.File;

class DestinationData implements IDestinationDataWritable {

	static final String SYSTEMS_PROPERTY = "com.sap.adt.systems"; //$NON-NLS-1$

	private final String id;

	private final String systemConfigurationName;

	DestinationData(String id, String systemConfigurationName) {
		this.id = id;
		this.systemConfigurationName = systemConfigurationName;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public String getSystemConfigurationName() {
		return systemConfigurationName;
	}

	@Override
	public File getSystemConfiguration() {
		if (systemConfigurationName == null) {
			return null;
		}
		String root = System.getProperty(SYSTEMS_PROPERTY,
				new File(System.getProperty("user.home"), ".adt/systems").getPath()); //$NON-NLS-1$ //$NON-NLS-2$
		File system = new File(root, systemConfigurationName);
		return system.isDirectory() ? system : null;
	}

	@Override
	public IDestinationData getReadOnlyClone() {
		return new DestinationData(id, systemConfigurationName);
	}
}
