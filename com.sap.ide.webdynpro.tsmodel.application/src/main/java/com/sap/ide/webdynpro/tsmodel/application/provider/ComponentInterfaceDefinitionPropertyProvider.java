/*
 * Supplies name and metaclass properties for component interface definition nodes. The metaclass
 * is a constant, and the name is read from the definition that the data source manager resolves
 * from the unique name. Every request to set or add a property is refused.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.tssap.selena.model.extension.PropertySetProvider;
import com.tssap.selena.model.util.EnumerationConverter;

import java.util.Collections;

public class ComponentInterfaceDefinitionPropertyProvider
	extends BasePropertyProvider
	implements PropertySetProvider {

	public boolean isPropertyProviderApplicable(
		com.tssap.selena.model.elements.Element element, String propertyName) {
		// Applies to any property of elements whose unique name carries the
		// ComponentInterfaceDefinition subdomain.
		return Utils.uniqueNameHasSubdomain(element, "ComponentInterfaceDefinition");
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
		// The metaclass is answered without a lookup, so it is still available for a definition
		// that no longer exists.
		if( propertyName.equals( "$metaclass" ) )
			return "WDComponentInterfaceDefinition" ;
		// for all other properties, the CID has to be found
		ComponentInterfaceDefinition cid = ( ComponentInterfaceDefinition )
				mDataSourceManager.getDevelopmentObject(element.getUniqueName());
		// A definition that no longer resolves makes every other property, the name included, read
		// as null.
		if( null==cid )
			return null;
		// The name is read from the definition viewed as a MetamodelObject.
		if( propertyName.equals( "$name" ) ) //$NON-NLS-1$
			return ( ( MetamodelObject )cid ).getName();
		// Any property besides $name reads as null.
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
