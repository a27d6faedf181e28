/*
 * Supplies the display properties of a model usage node. properties lists the name and the
 * metaclass, and getPropertyValue answers them by resolving the usage through
 * CIDModelUsageNodeProvider.getCIDModelUsage. That lookup finds the interface definition from the
 * unique name and the model from its location. Every request to set or add a property is refused.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.tssap.selena.model.extension.PropertySetProvider;
import com.tssap.selena.model.util.EnumerationConverter;

import java.util.Collections;

public class CIDModelUsagePropertyProvider extends BasePropertyProvider
implements PropertySetProvider {

	public boolean isPropertyProviderApplicable(
		com.tssap.selena.model.elements.Element element, String propertyName) {
		// Applies to elements whose unique name carries the CIDModelUsage subdomain, whatever
		// property is asked for.
		return Utils.uniqueNameHasSubdomain(element, "CIDModelUsage");
	}

	public com.tssap.selena.model.enum_.PropertyEnumeration properties(
		com.tssap.selena.model.elements.Element element) {
		java.util.ArrayList properties = new java.util.ArrayList();

		properties.add(getProperty(element, "$name")); //$NON-NLS-1$
		properties.add(getProperty( element,	"$metaclass"	));

		return EnumerationConverter
				.toPropertyEnumeration(Collections.enumeration(properties));
	}

	public String getPropertyValue(
		com.tssap.selena.model.elements.Element element, String propertyName) {
		// The metaclass is answered before any lookup, so it is still available when the interface
		// definition or the model can no longer be found.
		if( propertyName.equals( "$metaclass" ) )
			return "WDCIDModelUsage" ;
		// for all other properties, the CIDModelUsage has to be found
		CIDModelUsage modelUsage = CIDModelUsageNodeProvider.getCIDModelUsage(mDataSourceManager, element);
		// getCIDModelUsage returns null when either the interface definition or the model is
		// missing, after reporting an internal error; every remaining property then reads as null.
		if( null==modelUsage )
			return null;
		if( propertyName.equals( "$name" ) ) //$NON-NLS-1$
			// display simply the name of the model
			return modelUsage.getModel().getName();
		// The two mdo properties are answered here although properties does not list them; they
		// read the package and the absolute path of the used model.
		if( propertyName.equals( "mdoPackage" ) ) //$NON-NLS-1$
			return ( ( MainDevelopmentObject )modelUsage.getModel() ).getPackage();
		if( propertyName.equals( "mdoPath" ) ) //$NON-NLS-1$
			return ( ( MainDevelopmentObject )modelUsage.getModel() ).getAbsolutePath();

		// Any other property name yields null.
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
