/*
 * EMF model object for the root of a library XML document. Each of the four root elements
 * (control, interface, library, simple type) has no field of its own and is stored as an entry in
 * the mixed feature map. Two string-to-string maps sit beside it, one for namespace prefixes and
 * one for schema locations. Feature IDs 0 to 6 stand for mixed, the prefix map, the
 * schema-location map and then the four root elements, and every reflective switch below uses
 * those same IDs. Any other ID goes to EObjectImpl, and the three containers are created lazily
 * the first time their getter runs.
 */
package com.sap.ide.ui5.ctrl.metamodel.library.impl;

import com.sap.ide.ui5.ctrl.metamodel.library.Control;
import com.sap.ide.ui5.ctrl.metamodel.library.DocumentRoot;
import com.sap.ide.ui5.ctrl.metamodel.library.Interface;
import com.sap.ide.ui5.ctrl.metamodel.library.Library;
import com.sap.ide.ui5.ctrl.metamodel.library.LibraryPackage;
import com.sap.ide.ui5.ctrl.metamodel.library.SimpleType;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.impl.EStringToStringMapEntryImpl;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

public class DocumentRootImpl extends EObjectImpl implements DocumentRoot {

	protected DocumentRootImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return LibraryPackage.Literals.DOCUMENT_ROOT;
	}

	/**
	 * Holds feature/value entries in insertion order and is the only store for the four root
	 * elements, whose getters and setters all read and write through it.
	 */
	protected FeatureMap mixed;

	public FeatureMap getMixed() {
		if (mixed == null) {
			// Feature ID 0 tells the map which feature of this object it backs, matching case 0 in
			// the reflective switches.
			mixed = new BasicFeatureMap(this, 0);
		}
		return mixed;
	}

	protected EMap<String, String> xMLNSPrefixMap;

	public EMap<String, String> getXMLNSPrefixMap() {
		if (xMLNSPrefixMap == null) {
			// Each entry is a key/value string pair; feature ID 1 binds this map to case 1 of the
			// reflective switches.
			xMLNSPrefixMap = (new EcoreEMap(EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY, EStringToStringMapEntryImpl.class, this, 1));
		}
		return xMLNSPrefixMap;
	}

	protected EMap<String, String> xSISchemaLocation;

	public EMap<String, String> getXSISchemaLocation() {
		if (xSISchemaLocation == null) {
			// Same construction as the prefix map, bound to feature ID 2.
			xSISchemaLocation = (new EcoreEMap(EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY, EStringToStringMapEntryImpl.class, this, 2));
		}
		return xSISchemaLocation;
	}

	public Control getControl() {
		// Looks up the value stored under the control feature in mixed, resolving proxies because
		// of the true flag.
		return (Control) getMixed().get(LibraryPackage.Literals.DOCUMENT_ROOT__CONTROL, true);
	}

	public NotificationChain basicSetControl(Control newControl, NotificationChain msgs) {
		// Adds the entry through the feature map's basic path and returns msgs with any
		// notification appended, so the caller decides when to dispatch; eInverseRemove calls it
		// with null when the contained control is taken away.
		return ((FeatureMap.Internal) getMixed()).basicAdd(LibraryPackage.Literals.DOCUMENT_ROOT__CONTROL, newControl, msgs);
	}

	/**
	 * Public path used by eSet and eUnset; it goes through the feature map's set for the control
	 * feature rather than basicAdd.
	 */
	public void setControl(Control newControl) {
		((FeatureMap.Internal) getMixed()).set(LibraryPackage.Literals.DOCUMENT_ROOT__CONTROL, newControl);
	}

	/**
	 * Interface, library and simple type below follow the same get, basicSet and set pattern as
	 * control, each keyed by its own feature in mixed.
	 */
	public Interface getInterface() {
		return (Interface) getMixed().get(LibraryPackage.Literals.DOCUMENT_ROOT__INTERFACE, true);
	}

	public NotificationChain basicSetInterface(Interface newInterface, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(LibraryPackage.Literals.DOCUMENT_ROOT__INTERFACE, newInterface, msgs);
	}

	public void setInterface(Interface newInterface) {
		((FeatureMap.Internal) getMixed()).set(LibraryPackage.Literals.DOCUMENT_ROOT__INTERFACE, newInterface);
	}

	public Library getLibrary() {
		return (Library) getMixed().get(LibraryPackage.Literals.DOCUMENT_ROOT__LIBRARY, true);
	}

	public NotificationChain basicSetLibrary(Library newLibrary, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(LibraryPackage.Literals.DOCUMENT_ROOT__LIBRARY, newLibrary, msgs);
	}

	public void setLibrary(Library newLibrary) {
		((FeatureMap.Internal) getMixed()).set(LibraryPackage.Literals.DOCUMENT_ROOT__LIBRARY, newLibrary);
	}

	public SimpleType getSimpleType() {
		return (SimpleType) getMixed().get(LibraryPackage.Literals.DOCUMENT_ROOT__SIMPLE_TYPE, true);
	}

	public NotificationChain basicSetSimpleType(SimpleType newSimpleType, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(LibraryPackage.Literals.DOCUMENT_ROOT__SIMPLE_TYPE, newSimpleType, msgs);
	}

	public void setSimpleType(SimpleType newSimpleType) {
		((FeatureMap.Internal) getMixed()).set(LibraryPackage.Literals.DOCUMENT_ROOT__SIMPLE_TYPE, newSimpleType);
	}

	/**
	 * Runs when a held object is detached from its other end: IDs 0 to 2 remove it from the
	 * matching container's list, IDs 3 to 6 clear the root-element entry by calling the basic
	 * setter with null, and the collected notifications are returned.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case 0:
			return ((InternalEList) getMixed()).basicRemove(otherEnd, msgs);
		case 1:
			return ((InternalEList<?>) getXMLNSPrefixMap()).basicRemove(otherEnd, msgs);
		case 2:
			return ((InternalEList<?>) getXSISchemaLocation()).basicRemove(otherEnd, msgs);
		case 3:
			return basicSetControl(null, msgs);
		case 4:
			return basicSetInterface(null, msgs);
		case 5:
			return basicSetLibrary(null, msgs);
		case 6:
			return basicSetSimpleType(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 0:
			if (coreType)
				return getMixed();
			// Without coreType the caller gets the feature map's wrapper instead of the raw
			// FeatureMap.
			return ((FeatureMap.Internal) getMixed()).getWrapper();
		case 1:
			// With coreType the EMap of entry objects comes back; otherwise the plain
			// java.util.Map view from map().
			if (coreType)
				return getXMLNSPrefixMap();
			else
				return getXMLNSPrefixMap().map();
		case 2:
			if (coreType)
				return getXSISchemaLocation();
			else
				return getXSISchemaLocation().map();
		case 3:
			return getControl();
		case 4:
			return getInterface();
		case 5:
			return getLibrary();
		case 6:
			return getSimpleType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 0:
			((FeatureMap.Internal) getMixed()).set(newValue);
			return;
		case 1:
			((EStructuralFeature.Setting) getXMLNSPrefixMap()).set(newValue);
			return;
		case 2:
			((EStructuralFeature.Setting) getXSISchemaLocation()).set(newValue);
			return;
		case 3:
			setControl((Control) newValue);
			return;
		case 4:
			setInterface((Interface) newValue);
			return;
		case 5:
			setLibrary((Library) newValue);
			return;
		case 6:
			setSimpleType((SimpleType) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
		case 0:
			// Unsetting clears the containers rather than discarding them, so the lazily created
			// objects stay in place.
			getMixed().clear();
			return;
		case 1:
			getXMLNSPrefixMap().clear();
			return;
		case 2:
			getXSISchemaLocation().clear();
			return;
		case 3:
			// Root elements are unset by passing null through the public setter, the same path
			// eSet uses.
			setControl((Control) null);
			return;
		case 4:
			setInterface((Interface) null);
			return;
		case 5:
			setLibrary((Library) null);
			return;
		case 6:
			setSimpleType((SimpleType) null);
			return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 0:
			// Cases 0 to 2 read the fields directly so that a check never creates an empty
			// container; null and empty both count as not set.
			return mixed != null && !mixed.isEmpty();
		case 1:
			return xMLNSPrefixMap != null && !xMLNSPrefixMap.isEmpty();
		case 2:
			return xSISchemaLocation != null && !xSISchemaLocation.isEmpty();
		case 3:
			// Cases 3 to 6 call the getters, which go through getMixed, so the first such check
			// creates the mixed map.
			return getControl() != null;
		case 4:
			return getInterface() != null;
		case 5:
			return getLibrary() != null;
		case 6:
			return getSimpleType() != null;
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		// A proxy prints only the base description; otherwise only mixed is appended, not the two
		// string maps.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (mixed: ");
		result.append(mixed);
		result.append(')');
		return result.toString();
	}

} //DocumentRootImpl
