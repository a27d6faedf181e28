/*
 * Supplies the name and metaclass properties for component controller nodes. The metaclass is a
 * constant, while the name is a fixed label returned only when the controller still resolves from
 * the unique name. Every request to set or add a property is refused.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.tssap.selena.model.extension.PropertySetProvider;
import com.tssap.selena.model.util.EnumerationConverter;

import java.util.Collections;

public class ComponentControllerPropertyProvider
	extends BasePropertyProvider
	implements PropertySetProvider {

	public boolean isPropertyProviderApplicable(
		com.tssap.selena.model.elements.Element element, String propertyName) {
		// Applies to any property of elements whose unique name carries the ComponentController
		// subdomain.
		return Utils.uniqueNameHasSubdomain(element, "ComponentController");
	}

	public com.tssap.selena.model.enum_.PropertyEnumeration properties(
			com.tssap.selena.model.elements.Element element )
	{
		java.util.ArrayList properties = new java.util.ArrayList();
		properties.add( getProperty( element,	"$name" ) );
		properties.add( getProperty( element,	"$metaclass"	) );

		return EnumerationConverter
				.toPropertyEnumeration(Collections.enumeration(properties));
	}

	public String getPropertyValue( 
		com.tssap.selena.model.elements.Element element,
		String propertyName )
	{
		// The metaclass needs no lookup and is answered even for a controller that no longer
		// exists.
		if( propertyName.equals( "$metaclass" ) )
			return "WDComponentController" ;
		// for all other properties, the controller has to be found
		Controller componentController = ( Controller )
				mDataSourceManager.getDevelopmentObject(element.getUniqueName());
		// Once the controller cannot be found, every remaining property, the name included, reads
		// as null.
		if( null==componentController )
			return null;
		if( propertyName.equals( "$name" ) ) //$NON-NLS-1$
			// a Component Controller has no name of its own, so a fixed display name is returned
			return "Component Controller";
		// Property names other than $name read as null.
		return null ;
	}

	public boolean canSetPropertyValue(
		com.tssap.selena.model.elements.Element element, String propertyName,
		String propertyValue) {
		return false;
	}

	public void setPropertyValue(
		com.tssap.selena.model.elements.Element element, String propertyName,
		String propertyValue) {
		// do nothing because the set property-service is never called for this subdomain
	}

	public boolean canAddProperty(
		com.tssap.selena.model.elements.Element element, String propertyName,
		String propertyValue) {
		return false;
	}

	public com.tssap.selena.model.elements.Property addProperty(
		com.tssap.selena.model.elements.Element element, String propertyName,
		String propertyValue) {
		return null;
	}
}
