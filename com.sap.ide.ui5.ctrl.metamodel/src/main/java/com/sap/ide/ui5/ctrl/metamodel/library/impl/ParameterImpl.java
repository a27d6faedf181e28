/*
 * Holds one parameter's documentation, name and type strings plus references to a Deprecation and
 * an AppData object. It is an EMF model object, so every setter stores the value and, while
 * adapters are listening, sends a SET notification tagged with a feature index from 0 to 4. The
 * reflective eGet, eSet, eUnset and eIsSet use those same indices to reach the typed accessors.
 * For the two object references, the setter detaches the old object, attaches the new one, and
 * then dispatches all queued notifications together.
 */
package com.sap.ide.ui5.ctrl.metamodel.library.impl;

import com.sap.ide.ui5.ctrl.metamodel.library.AppData;
import com.sap.ide.ui5.ctrl.metamodel.library.Deprecation;
import com.sap.ide.ui5.ctrl.metamodel.library.LibraryPackage;
import com.sap.ide.ui5.ctrl.metamodel.library.Parameter;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Parameter</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.ParameterImpl#getDocumentation <em>Documentation</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.ParameterImpl#getDeprecation <em>Deprecation</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.ParameterImpl#getAppData <em>App Data</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.ParameterImpl#getName <em>Name</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.ParameterImpl#getType <em>Type</em>}</li>
 * </ul>
 * </p>
 */
public class ParameterImpl extends EObjectImpl implements Parameter {

	protected ParameterImpl() {
		super();
	}

	/**
	 * Names the metaclass that describes this object; the feature indices 0 to 4 used below follow
	 * its feature order.
	 */
	protected EClass eStaticClass() {
		return LibraryPackage.Literals.PARAMETER;
	}

	/**
	 * The null default is what eUnset restores and what eIsSet compares against.
	 */
	protected static final String DOCUMENTATION_EDEFAULT = null;

	protected String documentation = DOCUMENTATION_EDEFAULT;

	protected Deprecation deprecation;

	protected AppData appData;

	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	protected static final String TYPE_EDEFAULT = null;

	protected String type = TYPE_EDEFAULT;

	public String getDocumentation() {
		return documentation;
	}

	/**
	 * There is no equality check, so assigning the current value again still sends a SET
	 * notification whose old and new values are equal.
	 */
	public void setDocumentation(String newDocumentation) {
		String oldDocumentation = documentation;
		documentation = newDocumentation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldDocumentation, documentation));
	}

	public Deprecation getDeprecation() {
		return deprecation;
	}

	/**
	 * Swaps only the field and queues the notification, without any inverse bookkeeping on either
	 * object; callers must do that themselves. When msgs is null, the new notification becomes the
	 * chain.
	 */
	public NotificationChain basicSetDeprecation(Deprecation newDeprecation, NotificationChain msgs) {
		Deprecation oldDeprecation = deprecation;
		deprecation = newDeprecation;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldDeprecation, newDeprecation);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setDeprecation(Deprecation newDeprecation) {
		// The comparison is by identity; passing the current object again skips detach and attach
		// but still sends a SET notification.
		if (newDeprecation != deprecation) {
			NotificationChain msgs = null;
			// The old object is detached before the new one is attached, so it stops referring
			// back to this parameter. The offset from EOPPOSITE_FEATURE_BASE tells it which
			// feature of this object held it.
			if (deprecation != null)
				msgs = ((InternalEObject) deprecation).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			if (newDeprecation != null)
				msgs = ((InternalEObject) newDeprecation).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			// Notifications from the inverse calls and from the field change are collected in one
			// chain and dispatched once, after the state is consistent.
			msgs = basicSetDeprecation(newDeprecation, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newDeprecation, newDeprecation));
	}

	public AppData getAppData() {
		return appData;
	}

	public NotificationChain basicSetAppData(AppData newAppData, NotificationChain msgs) {
		AppData oldAppData = appData;
		appData = newAppData;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2, oldAppData, newAppData);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setAppData(AppData newAppData) {
		// Follows the same detach, attach and dispatch sequence as setDeprecation, using feature
		// index 2.
		if (newAppData != appData) {
			NotificationChain msgs = null;
			if (appData != null)
				msgs = ((InternalEObject) appData).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			if (newAppData != null)
				msgs = ((InternalEObject) newAppData).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			msgs = basicSetAppData(newAppData, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, newAppData, newAppData));
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldName, name));
	}

	public String getType() {
		return type;
	}

	public void setType(String newType) {
		String oldType = type;
		type = newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldType, type));
	}

	/**
	 * Called from the other end when it is detached. The field is cleared through basicSet rather
	 * than the public setter, so no further inverse call goes back to that object.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case 1:
			return basicSetDeprecation(null, msgs);
		case 2:
			return basicSetAppData(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * The resolve and coreType flags only reach the superclass; none of the five local features
	 * uses them.
	 */
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 0:
			return getDocumentation();
		case 1:
			return getDeprecation();
		case 2:
			return getAppData();
		case 3:
			return getName();
		case 4:
			return getType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Each value is cast to the feature's type, so a value of the wrong type for a known index
	 * throws ClassCastException.
	 */
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 0:
			setDocumentation((String) newValue);
			return;
		case 1:
			setDeprecation((Deprecation) newValue);
			return;
		case 2:
			setAppData((AppData) newValue);
			return;
		case 3:
			setName((String) newValue);
			return;
		case 4:
			setType((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Unsetting any of the five features resets it to null through the normal setter, so listeners
	 * are still notified.
	 */
	public void eUnset(int featureID) {
		switch (featureID) {
		case 0:
			setDocumentation(DOCUMENTATION_EDEFAULT);
			return;
		case 1:
			setDeprecation((Deprecation) null);
			return;
		case 2:
			setAppData((AppData) null);
			return;
		case 3:
			setName(NAME_EDEFAULT);
			return;
		case 4:
			setType(TYPE_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 0:
			// With a null default this reduces to a non-null check, so an empty documentation
			// string still counts as set.
			return DOCUMENTATION_EDEFAULT == null ? documentation != null : !DOCUMENTATION_EDEFAULT.equals(documentation);
		case 1:
			return deprecation != null;
		case 2:
			return appData != null;
		case 3:
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		case 4:
			return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		// A proxy is described only by the superclass string.
		if (eIsProxy())
			return super.toString();

		// Only the three string attributes are appended, not the references; for example, a name
		// of "x" and a type of "y" give " (documentation: null, name: x, type: y)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (documentation: ");
		result.append(documentation);
		result.append(", name: ");
		result.append(name);
		result.append(", type: ");
		result.append(type);
		result.append(')');
		return result.toString();
	}

} //ParameterImpl
