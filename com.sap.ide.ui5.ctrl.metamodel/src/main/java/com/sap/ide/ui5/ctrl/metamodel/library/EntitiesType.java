/*
 * Lists a library's entities by name only, in three string lists for simple types, interfaces and
 * controls, next to a group feature map.
 */
package com.sap.ide.ui5.ctrl.metamodel.library;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface EntitiesType extends EObject
{
	FeatureMap getGroup();

	EList<String> getSimpleType();

	EList<String> getInterface();

	EList<String> getControl();

} // EntitiesType
