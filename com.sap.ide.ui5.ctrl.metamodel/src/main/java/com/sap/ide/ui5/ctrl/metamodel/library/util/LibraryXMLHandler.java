package com.sap.ide.ui5.ctrl.metamodel.library.util;

import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.xmi.XMLHelper;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.SAXXMLHandler;

/**
 * SAX handler of the library files. A list feature is written as a wrapper element named after
 * the feature that holds one element per item, e.g.
 * <code>&lt;dependencies&gt;&lt;dependency&gt;...&lt;/dependency&gt;&lt;/dependencies&gt;</code>: the wrapper
 * creates no object, its items are added to the list of the object around it.
 */
public class LibraryXMLHandler extends SAXXMLHandler {

	public LibraryXMLHandler(XMLResource xmiResource, XMLHelper helper, Map<?, ?> options) {
		super(xmiResource, helper, options);
	}

	@Override
	protected void handleFeature(String prefix, String name) {
		// Can be null, for example while the root element is being read; the wrapper check is then
		// skipped.
		EObject peekObject = objects.peekEObject();
		if (peekObject != null && isListWrapper(peekObject, name)) {
			// The object itself stands for the wrapper, so the items find it on top of the stack
			// and endElement pops it again.
			objects.push(peekObject);
			// All three stacks get an entry because ending the element pops one entry from each;
			// otherwise they would fall out of step.
			mixedTargets.push(null);
			types.push(OBJECT_TYPE);
			return;
		}
		super.handleFeature(prefix, name);
	}

	private boolean isListWrapper(EObject object, String name) {
		// Null for a name that is not a feature of the class; the instanceof test then fails and
		// the element is handled normally.
		EStructuralFeature feature = object.eClass().getEStructuralFeature(name);
		if (feature instanceof EReference && feature.isMany() && ((EReference) feature).isContainment()) {
			// A list whose items carry the list's own name has no wrapper.
			return !name.equals(((LibraryXMLHelper) helper).getItemName((EReference) feature));
		}
		return false;
	}
}
