/*
 * Holds a library name and a version string as an EMF object, with feature ID 0 for libraryName
 * and 1 for version in both the setter notifications and the reflective switches. Setters assign
 * first and notify afterwards, and only when a listener needs it. eUnset writes the null defaults
 * back through the setters so listeners see the reset, and eIsSet reports true exactly when the
 * field is non-null.
 */
package com.sap.ide.ui5.ctrl.metamodel.library.impl;

import com.sap.ide.ui5.ctrl.metamodel.library.Dependency;
import com.sap.ide.ui5.ctrl.metamodel.library.LibraryPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Dependency</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.DependencyImpl#getLibraryName <em>Library Name</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.DependencyImpl#getVersion <em>Version</em>}</li>
 * </ul>
 * </p>
 */
public class DependencyImpl extends EObjectImpl implements Dependency {

	protected DependencyImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return LibraryPackage.Literals.DEPENDENCY;
	}

	protected static final String LIBRARY_NAME_EDEFAULT = null;

	protected String libraryName = LIBRARY_NAME_EDEFAULT;

	protected static final String VERSION_EDEFAULT = null;

	protected String version = VERSION_EDEFAULT;

	public String getLibraryName() {
		return libraryName;
	}

	public void setLibraryName(String newLibraryName) {
		// The old value is captured before assignment so the notification can report both old and
		// new.
		String oldLibraryName = libraryName;
		libraryName = newLibraryName;
		// No comparison is made, so assigning the same name again still notifies.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldLibraryName, libraryName));
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String newVersion) {
		String oldVersion = version;
		version = newVersion;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldVersion, version));
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 0:
			return getLibraryName();
		case 1:
			return getVersion();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 0:
			setLibraryName((String) newValue);
			return;
		case 1:
			setVersion((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
		case 0:
			// Goes through the setter rather than the field, so unsetting also notifies listeners.
			setLibraryName(LIBRARY_NAME_EDEFAULT);
			return;
		case 1:
			setVersion(VERSION_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 0:
			// Example: after setLibraryName("core") eIsSet(0) is true; after eUnset(0) the field
			// is null again and it is false.
			return LIBRARY_NAME_EDEFAULT == null ? libraryName != null : !LIBRARY_NAME_EDEFAULT.equals(libraryName);
		case 1:
			return VERSION_EDEFAULT == null ? version != null : !VERSION_EDEFAULT.equals(version);
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		// A proxy prints only the base form from EObjectImpl.
		if (eIsProxy())
			return super.toString();

		// Example: libraryName "core" with no version set appends " (libraryName: core, version:
		// null)" after the base form.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (libraryName: ");
		result.append(libraryName);
		result.append(", version: ");
		result.append(version);
		result.append(')');
		return result.toString();
	}

} //DependencyImpl
