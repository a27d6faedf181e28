package com.sap.ide.j2ee.servicelayer.creation.project.internal;

import java.util.Set;

import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;

/**
 * Data model for the SAP extension to the Web Faceted Project Creation.
 */
public class SapWebFacetProjectCreationDataModelProvider extends AbstractDataModelProvider
{
	@Override
	public Set<String> getPropertyNames()
	{
		// Adds one boolean-style flag to the inherited property names; the name
		// "skip-sapwebdd-generation" must match what readers of the model look up.
		Set<String> propertyNames = super.getPropertyNames();
		propertyNames.add("skip-sapwebdd-generation"); //$NON-NLS-1$
		return propertyNames;
	}
}
