/*
 * Holds one contained AppData and a type string. Both are reachable through typed accessors and
 * through the reflective eGet, eSet, eUnset and eIsSet switches, which use feature ID 0 for
 * appData and 1 for type. Each setter stores the new value and sends a SET notification with old
 * and new values, but only when eNotificationRequired reports a listener. Changing appData runs
 * through setAppData, which detaches the old child, attaches the new one, records the field with
 * basicSetAppData and then dispatches the queued notifications as one batch.
 */
package com.sap.ide.ui5.ctrl.metamodel.library.impl;

import com.sap.ide.ui5.ctrl.metamodel.library.AlternativeType;
import com.sap.ide.ui5.ctrl.metamodel.library.AppData;
import com.sap.ide.ui5.ctrl.metamodel.library.LibraryPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Alternative Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.AlternativeTypeImpl#getAppData <em>App Data</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.AlternativeTypeImpl#getType <em>Type</em>}</li>
 * </ul>
 * </p>
 */
public class AlternativeTypeImpl extends EObjectImpl implements AlternativeType {

	protected AlternativeTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return LibraryPackage.Literals.ALTERNATIVE_TYPE;
	}

	protected AppData appData;

	protected static final String TYPE_EDEFAULT = null;

	protected String type = TYPE_EDEFAULT;

	public AppData getAppData() {
		return appData;
	}

	/**
	 * Updates only this side of the containment and appends its SET to msgs, starting the chain
	 * when msgs is null; the caller must dispatch what is returned.
	 */
	public NotificationChain basicSetAppData(AppData newAppData, NotificationChain msgs) {
		AppData oldAppData = appData;
		appData = newAppData;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 0, oldAppData, newAppData);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setAppData(AppData newAppData) {
		// Compared by identity; passing the current object skips all containment work but still
		// sends a SET whose old and new values are the same object.
		if (newAppData != appData) {
			NotificationChain msgs = null;
			// EOPPOSITE_FEATURE_BASE - 0 tells the child it is held through containment feature 0
			// of this object, so it updates its container link rather than a named opposite
			// reference.
			if (appData != null)
				msgs = ((InternalEObject) appData).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			if (newAppData != null)
				msgs = ((InternalEObject) newAppData).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			// The field changes only after both children have been told, and dispatch runs last,
			// so listeners see the finished state.
			msgs = basicSetAppData(newAppData, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, newAppData, newAppData));
	}

	public String getType() {
		return type;
	}

	/**
	 * No equality check is made, so setting the same string again still notifies.
	 */
	public void setType(String newType) {
		String oldType = type;
		type = newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldType, type));
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		// Reached when the contained AppData is detached from its side, for example when it is
		// moved into another container; only the field is cleared, so no further inverse calls
		// start.
		case 0:
			return basicSetAppData(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 0:
			return getAppData();
		case 1:
			return getType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 0:
			setAppData((AppData) newValue);
			return;
		case 1:
			setType((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
		case 0:
			setAppData((AppData) null);
			return;
		case 1:
			setType(TYPE_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 0:
			return appData != null;
		case 1:
			// With a null default this is a plain non-null test.
			return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		if (eIsProxy())
			return super.toString();

		// For type "x" the result is the base form followed by " (type: x)"; appData is not
		// printed.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (type: ");
		result.append(type);
		result.append(')');
		return result.toString();
	}

} //AlternativeTypeImpl
