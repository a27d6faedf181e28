/*
 * Holds a value string and a name string, with feature ID 0 for value and 1 for name in every
 * notification and reflective switch. Each setter stores its argument and notifies listeners with
 * old and new values when eNotificationRequired is true. eUnset resets a field to its null default
 * through the setter, and eIsSet is true exactly when the field is non-null.
 */
package com.sap.ide.ui5.ctrl.metamodel.library.impl;

import com.sap.ide.ui5.ctrl.metamodel.library.ConfigurationProperty;
import com.sap.ide.ui5.ctrl.metamodel.library.LibraryPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Configuration Property</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.ConfigurationPropertyImpl#getValue <em>Value</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.ConfigurationPropertyImpl#getName <em>Name</em>}</li>
 * </ul>
 * </p>
 */
public class ConfigurationPropertyImpl extends EObjectImpl implements ConfigurationProperty {

	protected ConfigurationPropertyImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return LibraryPackage.Literals.CONFIGURATION_PROPERTY;
	}

	/**
	 * A null default makes a never-assigned value and an unset one the same state for eIsSet and
	 * eUnset.
	 */
	protected static final String VALUE_EDEFAULT = null;

	protected String value = VALUE_EDEFAULT;

	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	public String getValue() {
		return value;
	}

	public void setValue(String newValue) {
		String oldValue = value;
		value = newValue;
		// Sent even when newValue equals the old value, since no comparison is made.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldValue, value));
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldName, name));
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 0:
			return getValue();
		case 1:
			return getName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 0:
			setValue((String) newValue);
			return;
		case 1:
			setName((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
		case 0:
			setValue(VALUE_EDEFAULT);
			return;
		case 1:
			setName(NAME_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 0:
			// The default is null, so this reduces to a non-null check; the equals branch matters
			// only for a non-null default.
			return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT.equals(value);
		case 1:
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		// A proxy prints only the base form from EObjectImpl.
		if (eIsProxy())
			return super.toString();

		// Example: value "on" and name "mode" give the base form followed by " (value: on, name:
		// mode)"; a null field prints as null.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (value: ");
		result.append(value);
		result.append(", name: ");
		result.append(name);
		result.append(')');
		return result.toString();
	}

} //ConfigurationPropertyImpl
