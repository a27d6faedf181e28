/*
 * Holds one deprecation note as two nullable strings: the note text and the version it applies
 * since. Both are reached either through the typed getters and setters or through the reflective
 * eGet, eSet, eUnset and eIsSet, which map feature ids 0 and 1 onto the same setters and fields.
 * Every change, typed or reflective, goes through a setter, so each one sends a SET notification
 * whenever listeners are attached.
 */
package com.sap.ide.ui5.ctrl.metamodel.library.impl;

import com.sap.ide.ui5.ctrl.metamodel.library.Deprecation;
import com.sap.ide.ui5.ctrl.metamodel.library.LibraryPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Deprecation</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.DeprecationImpl#getValue <em>Value</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.DeprecationImpl#getSince <em>Since</em>}</li>
 * </ul>
 * </p>
 */
public class DeprecationImpl extends EObjectImpl implements Deprecation {

	protected DeprecationImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return LibraryPackage.Literals.DEPRECATION;
	}

	protected static final String VALUE_EDEFAULT = null;

	protected String value = VALUE_EDEFAULT;

	protected static final String SINCE_EDEFAULT = null;

	protected String since = SINCE_EDEFAULT;

	public String getValue() {
		return value;
	}

	/**
	 * The notification carries feature id 0, the id eGet uses for value. It is sent even when the
	 * new string equals the old one.
	 */
	public void setValue(String newValue) {
		String oldValue = value;
		value = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldValue, value));
	}

	public String getSince() {
		return since;
	}

	public void setSince(String newSince) {
		String oldSince = since;
		since = newSince;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldSince, since));
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 0:
			return getValue();
		case 1:
			return getSince();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 0:
			setValue((String) newValue);
			return;
		case 1:
			setSince((String) newValue);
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
			setSince(SINCE_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Both defaults are null, so each case reduces to a null check. A deprecation whose value was
	 * set to "x" reports true, and after eUnset(0) it reports false again.
	 */
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 0:
			return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT.equals(value);
		case 1:
			return SINCE_EDEFAULT == null ? since != null : !SINCE_EDEFAULT.equals(since);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * A proxy prints only the base form. Otherwise value and since are appended, and a null field
	 * appears as the text null.
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (value: ");
		result.append(value);
		result.append(", since: ");
		result.append(since);
		result.append(')');
		return result.toString();
	}

} //DeprecationImpl
