/*
 * Implements the read side of a property provider on top of one abstract value lookup. getProperty
 * wraps whatever getPropertyValue returns in a PropertyAdapter. properties for a single name
 * yields zero or one entry from that same lookup, and hasPropertyValue compares against it.
 * Subclasses supply getPropertyValue, the per-entity property list and the applicability test.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider.datalink;

import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Property;
import com.tssap.selena.model.enum_.PropertyEnumeration;
import com.tssap.selena.model.extension.PropertyGetProvider;
import com.tssap.selena.model.util.EmptyEnumeration;
import com.tssap.selena.model.util.PropertyAdapter;
import com.tssap.selena.model.util.SingleEnumeration;

public abstract class DataLinkBasePropertyProvider extends DataLinkModelAware implements PropertyGetProvider {

	
	// reimplementation of PropertyGetProviders 
	
	public boolean isPropertyReadable(Element entity, String propertyName) {
		// Readability is not checked per property; whether a property is available is decided by
		// getProperty finding a value.
		return true;
	}

	public Property getProperty(Element entity, String propertyName) {
		// do not check whether the property is readable or
		// not; just check whether a value exists.
		String propertyValue = getPropertyValue(entity, propertyName);

		// A null value means the property is absent for this entity, so null is returned instead
		// of an adapter.
		if (propertyValue != null)
			return new PropertyAdapter(propertyName, propertyValue, entity);
		else
			return null;
	}
	
	public boolean hasProperty(Element entity, String propertyName) {
		// Answers false for every entity and name, independent of what getPropertyValue would
		// return.
		return false;
	}

	public PropertyEnumeration properties(Element entity, String propertyName) {
		// since we have a 1:1 mapping of properties,
		// check only for property names here.
		Property property = getProperty(entity, propertyName);
		if (property != null) {
			// The result has exactly one entry when a value exists, e.g. getPropertyValue
			// returning "X" gives one property named propertyName with value "X".
			return SingleEnumeration.createPropertyEnumeration(property);
		} else {
			return EmptyEnumeration.getPropertyEnumeration();
		}
	}

	public boolean hasPropertyValue(Element entity, String propertyName, String propertyValue) {
		// A null expected value never matches, even when the lookup also yields null; otherwise
		// equality is by String.equals.
		return (propertyValue != null && propertyValue.equals(getPropertyValue(entity, propertyName)));
	}

	// delegations for subclasses
	
	public abstract boolean isPropertyProviderApplicable(Element entity, String propertyName);
	
	public abstract PropertyEnumeration properties(Element entity);

	public abstract String getPropertyValue(Element entity, String propertyName);	
}
