package com.sap.ide.ui5.ctrl.metamodel.library.util;

import java.util.Locale;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.xmi.impl.XMLHelperImpl;

/**
 * XML helper of the library files: besides the features found by name, an element named after the
 * type of a list feature is an item of that list, e.g. "property" inside "properties" of a control.
 */
public class LibraryXMLHelper extends XMLHelperImpl {

	public LibraryXMLHelper() {
		super();
	}

	@Override
	public EStructuralFeature getFeature(EClass eClass, String namespaceURI, String name, boolean isElement) {
		EStructuralFeature feature = super.getFeature(eClass, namespaceURI, name, isElement);
		// Only for elements, and only when no feature has that name, so a real feature always wins
		// over an item name.
		if (feature == null && isElement) {
			feature = getListFeatureOfItem(eClass, name);
		}
		return feature;
	}

	/**
	 * Get the list feature whose items are written as elements of the given name, or null.
	 */
	protected EReference getListFeatureOfItem(EClass eClass, String name) {
		// Searches all containments, including inherited ones. If two lists share an item type,
		// the first one found is used.
		for (EReference reference : eClass.getEAllContainments()) {
			if (reference.isMany() && name.equals(getItemName(reference))) {
				return reference;
			}
		}
		return null;
	}

	/**
	 * The element name of the items of a list feature: the name of the item type with a lower
	 * case first letter.
	 */
	protected String getItemName(EReference reference) {
		String typeName = reference.getEReferenceType().getName();
		// For example, "ConfigurationProperty" gives "configurationProperty". The type name must
		// not be empty, or substring throws. Locale.ENGLISH keeps the result independent of the
		// default locale.
		return typeName.substring(0, 1).toLowerCase(Locale.ENGLISH) + typeName.substring(1);
	}
}
