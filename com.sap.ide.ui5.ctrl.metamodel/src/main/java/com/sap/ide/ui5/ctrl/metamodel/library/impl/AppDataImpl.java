/*
 * Keeps all content in one BasicFeatureMap for feature 0, created on first use, and exposes
 * feature 1 as the part of that map selected by APP_DATA__ANY. The reflective switches route by
 * feature ID to these two maps. eSet replaces and eUnset clears map contents instead of
 * reassigning the field, so a map already handed out stays the one this object uses.
 */
package com.sap.ide.ui5.ctrl.metamodel.library.impl;

import com.sap.ide.ui5.ctrl.metamodel.library.AppData;
import com.sap.ide.ui5.ctrl.metamodel.library.LibraryPackage;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Free application data: mixed text and any elements, kept in one feature map so their order is
 * kept.
 */
public class AppDataImpl extends EObjectImpl implements AppData {

	protected AppDataImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return LibraryPackage.Literals.APP_DATA;
	}

	/**
	 * Null until getMixed first runs; toString and eIsSet(0) read the field directly and so never
	 * create it.
	 */
	protected FeatureMap mixed;

	public FeatureMap getMixed() {
		if (mixed == null) {
			// The 0 is this object's feature ID for mixed, which the map reports as its owning
			// feature.
			mixed = new BasicFeatureMap(this, 0);
		}
		return mixed;
	}

	public FeatureMap getAny() {
		// A live view of the element entries of the mixed map.
		return (FeatureMap) getMixed().<FeatureMap.Entry> list(LibraryPackage.Literals.APP_DATA__ANY);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case 0:
			// Removal through either view takes the entry out of the single underlying mixed map.
			return ((InternalEList<?>) getMixed()).basicRemove(otherEnd, msgs);
		case 1:
			return ((InternalEList<?>) getAny()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 0:
			if (coreType)
				return getMixed();
			// Without coreType the caller gets the map's wrapper instead of the raw feature map.
			return ((FeatureMap.Internal) getMixed()).getWrapper();
		case 1:
			if (coreType)
				return getAny();
			return ((FeatureMap.Internal) getAny()).getWrapper();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 0:
			((FeatureMap.Internal) getMixed()).set(newValue);
			return;
		case 1:
			((FeatureMap.Internal) getAny()).set(newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
		case 0:
			getMixed().clear();
			return;
		case 1:
			getAny().clear();
			return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 0:
			return mixed != null && !mixed.isEmpty();
		case 1:
			// Goes through getAny, so unlike case 0 this creates the mixed map if it is absent; an
			// empty map gives false.
			return !getAny().isEmpty();
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (mixed: ");
		// Prints the map's own string form, or null if getMixed was never called.
		result.append(mixed);
		result.append(')');
		return result.toString();
	}

} //AppDataImpl
