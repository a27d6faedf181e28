/*
 * EMF model object that keeps its simple-type, interface and control name lists together in one
 * group feature map. Because all three share that map, their relative order within the group is
 * preserved. Each list getter returns a view of group filtered to a single feature. The reflective
 * methods switch on feature IDs 0 (group) to 3 (control) and pass any other ID on to EObjectImpl.
 */
package com.sap.ide.ui5.ctrl.metamodel.library.impl;

import com.sap.ide.ui5.ctrl.metamodel.library.EntitiesType;
import com.sap.ide.ui5.ctrl.metamodel.library.LibraryPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

public class EntitiesTypeImpl extends EObjectImpl implements EntitiesType {

	protected EntitiesTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return LibraryPackage.Literals.ENTITIES_TYPE;
	}

	protected FeatureMap group;

	public FeatureMap getGroup() {
		if (group == null) {
			// Created on first use; feature ID 0 links it to case 0 of the reflective switches.
			group = new BasicFeatureMap(this, 0);
		}
		return group;
	}

	public EList<String> getSimpleType() {
		// Returns a live view of only the simple-type entries in group, so adding to it adds a
		// group entry and removing from it removes one; the interface and control getters work the
		// same way for their features.
		return getGroup().list(LibraryPackage.Literals.ENTITIES_TYPE__SIMPLE_TYPE);
	}

	public EList<String> getInterface() {
		return getGroup().list(LibraryPackage.Literals.ENTITIES_TYPE__INTERFACE);
	}

	public EList<String> getControl() {
		return getGroup().list(LibraryPackage.Literals.ENTITIES_TYPE__CONTROL);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case 0:
			return ((InternalEList) getGroup()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 0:
			if (coreType)
				return getGroup();
			return ((FeatureMap.Internal) getGroup()).getWrapper();
		case 1:
			return getSimpleType();
		case 2:
			return getInterface();
		case 3:
			return getControl();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 0:
			((FeatureMap.Internal) getGroup()).set(newValue);
			return;
		case 1:
			getSimpleType().clear();
			// Replacement is a clear followed by addAll of the given collection, so entries of the
			// other two features in group are left alone.
			getSimpleType().addAll((Collection<? extends String>) newValue);
			return;
		case 2:
			getInterface().clear();
			getInterface().addAll((Collection<? extends String>) newValue);
			return;
		case 3:
			getControl().clear();
			getControl().addAll((Collection<? extends String>) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
		case 0:
			getGroup().clear();
			return;
		case 1:
			getSimpleType().clear();
			return;
		case 2:
			getInterface().clear();
			return;
		case 3:
			getControl().clear();
			return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 0:
			// Only case 0 reads the field directly; cases 1 to 3 call the list getters, which
			// create group if it is still null.
			return group != null && !group.isEmpty();
		case 1:
			return !getSimpleType().isEmpty();
		case 2:
			return !getInterface().isEmpty();
		case 3:
			return !getControl().isEmpty();
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		// Only group is printed, since the three lists are views of it.
		result.append(" (group: ");
		result.append(group);
		result.append(')');
		return result.toString();
	}

} //EntitiesTypeImpl
