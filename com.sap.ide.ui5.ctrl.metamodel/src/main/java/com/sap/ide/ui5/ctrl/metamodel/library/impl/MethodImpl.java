/*
 * Models one documented method entry as an EMF object: documentation, name and type strings, a
 * varargs flag, a contained parameter list, and contained Deprecation and AppData children,
 * addressed by feature IDs 0 to 6. Setters notify listeners, and single-child setters move
 * container links before they dispatch one notification chain. The reflective switches map each ID
 * to the matching accessor. Varargs is unlike the other attributes: a separate flag records
 * whether it was explicitly set. As a result, an explicit false and the default false differ in
 * eIsSet, eUnset, notifications and toString.
 */
package com.sap.ide.ui5.ctrl.metamodel.library.impl;

import com.sap.ide.ui5.ctrl.metamodel.library.AppData;
import com.sap.ide.ui5.ctrl.metamodel.library.Deprecation;
import com.sap.ide.ui5.ctrl.metamodel.library.LibraryPackage;
import com.sap.ide.ui5.ctrl.metamodel.library.Method;
import com.sap.ide.ui5.ctrl.metamodel.library.Parameter;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Method</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.MethodImpl#getDocumentation <em>Documentation</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.MethodImpl#getDeprecation <em>Deprecation</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.MethodImpl#getParameters <em>Parameters</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.MethodImpl#getAppData <em>App Data</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.MethodImpl#getName <em>Name</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.MethodImpl#getType <em>Type</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.MethodImpl#isVarargs <em>Varargs</em>}</li>
 * </ul>
 * </p>
 */
public class MethodImpl extends EObjectImpl implements Method {
	/**
	 * The default value of the '{@link #getDocumentation() <em>Documentation</em>}' attribute.
	 *
	 * @see #getDocumentation()
	 */
	protected static final String DOCUMENTATION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDocumentation() <em>Documentation</em>}' attribute.
	 *
	 * @see #getDocumentation()
	 */
	protected String documentation = DOCUMENTATION_EDEFAULT;

	/**
	 * The cached value of the '{@link #getDeprecation() <em>Deprecation</em>}' containment reference.
	 *
	 * @see #getDeprecation()
	 */
	protected Deprecation deprecation;

	/**
	 * The cached value of the '{@link #getParameters() <em>Parameters</em>}' containment reference list.
	 *
	 * @see #getParameters()
	 */
	protected EList<Parameter> parameters;

	/**
	 * The cached value of the '{@link #getAppData() <em>App Data</em>}' containment reference.
	 *
	 * @see #getAppData()
	 */
	protected AppData appData;

	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 *
	 * @see #getName()
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 *
	 * @see #getName()
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getType() <em>Type</em>}' attribute.
	 *
	 * @see #getType()
	 */
	protected static final String TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getType() <em>Type</em>}' attribute.
	 *
	 * @see #getType()
	 */
	protected String type = TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #isVarargs() <em>Varargs</em>}' attribute.
	 *
	 * @see #isVarargs()
	 */
	protected static final boolean VARARGS_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isVarargs() <em>Varargs</em>}' attribute.
	 *
	 * @see #isVarargs()
	 */
	protected boolean varargs = VARARGS_EDEFAULT;

	/**
	 * This is true if the Varargs attribute has been set.
	 */
	protected boolean varargsESet;

	/**
	 * Every string starts null, varargs starts false and unset, and the parameter list is created
	 * only when first read.
	 */
	protected MethodImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Supplies the EClass that EMF reflection and these feature IDs depend on.
		return LibraryPackage.Literals.METHOD;
	}

	@Override
	public String getDocumentation() {
		return documentation;
	}

	@Override
	public void setDocumentation(String newDocumentation) {
		String oldDocumentation = documentation;
		documentation = newDocumentation;
		if (eNotificationRequired()) {
			// Documentation is feature ID 0 here, unlike in LibraryImpl; each class keeps its own
			// ID numbering.
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldDocumentation,
					documentation));
		}
	}

	@Override
	public Deprecation getDeprecation() {
		return deprecation;
	}

	/**
	 * Records the swap for feature ID 1 into the given or a new chain without touching the child's
	 * container and without dispatching. The caller, or EMF through eInverseRemove, owns the
	 * dispatch.
	 */
	public NotificationChain basicSetDeprecation(Deprecation newDeprecation, NotificationChain msgs) {
		Deprecation oldDeprecation = deprecation;
		deprecation = newDeprecation;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
					1, oldDeprecation, newDeprecation);
			if (msgs == null) {
				msgs = notification;
			} else {
				msgs.add(notification);
			}
		}
		return msgs;
	}

	@Override
	public void setDeprecation(Deprecation newDeprecation) {
		// Identity check. Reassigning the current instance only sends a touch notification with
		// old equal to new.
		if (newDeprecation != deprecation) {
			NotificationChain msgs = null;
			if (deprecation != null) {
				// Detaches the old child, then attaches the new one, which in EMF also pulls it
				// out of any former container. The field is written last so a single dispatch
				// delivers every change in order.
				msgs = ((InternalEObject) deprecation).eInverseRemove(this,
						EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			}
			if (newDeprecation != null) {
				msgs = ((InternalEObject) newDeprecation).eInverseAdd(this,
						EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			}
			msgs = basicSetDeprecation(newDeprecation, msgs);
			if (msgs != null) {
				msgs.dispatch();
			}
		} else if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newDeprecation,
					newDeprecation));
		}
	}

	@Override
	public EList<Parameter> getParameters() {
		if (parameters == null) {
			// Created on first access with feature ID 2, so each Parameter added gets this method
			// as its container.
			parameters = new EObjectContainmentEList<Parameter>(Parameter.class, this,
					2);
		}
		return parameters;
	}

	@Override
	public AppData getAppData() {
		return appData;
	}

	/**
	 * Same as basicSetDeprecation, but for the app data child under feature ID 3.
	 */
	public NotificationChain basicSetAppData(AppData newAppData, NotificationChain msgs) {
		AppData oldAppData = appData;
		appData = newAppData;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
					3, oldAppData, newAppData);
			if (msgs == null) {
				msgs = notification;
			} else {
				msgs.add(notification);
			}
		}
		return msgs;
	}

	@Override
	public void setAppData(AppData newAppData) {
		// Same detach, attach, record and dispatch sequence as setDeprecation, under feature ID 3.
		if (newAppData != appData) {
			NotificationChain msgs = null;
			if (appData != null) {
				msgs = ((InternalEObject) appData).eInverseRemove(this,
						EOPPOSITE_FEATURE_BASE - 3, null, msgs);
			}
			if (newAppData != null) {
				msgs = ((InternalEObject) newAppData).eInverseAdd(this,
						EOPPOSITE_FEATURE_BASE - 3, null, msgs);
			}
			msgs = basicSetAppData(newAppData, msgs);
			if (msgs != null) {
				msgs.dispatch();
			}
		} else if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 3, newAppData,
					newAppData));
		}
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired()) {
			// Name is feature ID 4 and type, below, is ID 5.
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldName, name));
		}
	}

	@Override
	public String getType() {
		return type;
	}

	@Override
	public void setType(String newType) {
		String oldType = type;
		type = newType;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldType, type));
		}
	}

	@Override
	public boolean isVarargs() {
		return varargs;
	}

	@Override
	public void setVarargs(boolean newVarargs) {
		// Marks varargs as set even when the value equals the default. The notification's last
		// argument tells listeners whether the flag was unset before. Example: on a fresh object,
		// setVarargs(false) keeps varargs false but makes varargsESet true, sends SET with old
		// false, new false and wasUnset true, and from then on eIsSet(6) returns true.
		boolean oldVarargs = varargs;
		varargs = newVarargs;
		boolean oldVarargsESet = varargsESet;
		varargsESet = true;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldVarargs, varargs,
					!oldVarargsESet));
		}
	}

	@Override
	public void unsetVarargs() {
		// Restores the default false and clears the set flag. The UNSET notification reports
		// whether the flag had been set, so listeners can tell an actual change from a no-op.
		boolean oldVarargs = varargs;
		boolean oldVarargsESet = varargsESet;
		varargs = VARARGS_EDEFAULT;
		varargsESet = false;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.UNSET, 6, oldVarargs, VARARGS_EDEFAULT,
					oldVarargsESet));
		}
	}

	@Override
	public boolean isSetVarargs() {
		// This reports only the flag, not the value; true just means a setter ran since the last
		// unset.
		return varargsESet;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case 1:
			return basicSetDeprecation(null, msgs);
		case 2:
			// Runs when a contained child is removed from outside. Single references are cleared
			// without calling back into the child, and parameters drop the element quietly. The
			// returned chain is for the caller to dispatch.
			return ((InternalEList<?>) getParameters()).basicRemove(otherEnd, msgs);
		case 3:
			return basicSetAppData(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 0:
			return getDocumentation();
		case 1:
			return getDeprecation();
		case 2:
			return getParameters();
		case 3:
			return getAppData();
		case 4:
			return getName();
		case 5:
			return getType();
		case 6:
			// The boolean is autoboxed, because reflective access works with Object values.
			return isVarargs();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 0:
			setDocumentation((String) newValue);
			return;
		case 1:
			setDeprecation((Deprecation) newValue);
			return;
		case 2:
			// Replaces the parameter list by clearing it first and then adding the new items, so
			// an element in both is removed and re-added.
			getParameters().clear();
			getParameters().addAll((Collection<? extends Parameter>) newValue);
			return;
		case 3:
			setAppData((AppData) newValue);
			return;
		case 4:
			setName((String) newValue);
			return;
		case 5:
			setType((String) newValue);
			return;
		case 6:
			// Unboxing means a null value here throws a NullPointerException, so reflective
			// callers cannot clear varargs this way and must use eUnset.
			setVarargs((Boolean) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 0:
			setDocumentation(DOCUMENTATION_EDEFAULT);
			return;
		case 1:
			setDeprecation((Deprecation) null);
			return;
		case 2:
			getParameters().clear();
			return;
		case 3:
			setAppData((AppData) null);
			return;
		case 4:
			setName(NAME_EDEFAULT);
			return;
		case 5:
			setType(TYPE_EDEFAULT);
			return;
		case 6:
			// unsetVarargs is used instead of setVarargs(false), because the setter would leave
			// the set flag true.
			unsetVarargs();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 0:
			return DOCUMENTATION_EDEFAULT == null ? documentation != null
					: !DOCUMENTATION_EDEFAULT.equals(documentation);
		case 1:
			return deprecation != null;
		case 2:
			// An allocated but empty parameter list reads as unset.
			return parameters != null && !parameters.isEmpty();
		case 3:
			return appData != null;
		case 4:
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		case 5:
			return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
		case 6:
			// Depends on the flag, not on the value, so an explicit false counts as set.
			return isSetVarargs();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the base representation, because its fields have not been loaded.
		if (eIsProxy()) {
			return super.toString();
		}

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (documentation: ");
		result.append(documentation);
		result.append(", name: ");
		result.append(name);
		result.append(", type: ");
		result.append(type);
		result.append(", varargs: ");
		// Prints "<unset>" instead of false when varargs was never set or has been unset, so the
		// output keeps the same distinction as eIsSet.
		if (varargsESet) {
			result.append(varargs);
		} else {
			result.append("<unset>");
		}
		result.append(')');
		return result.toString();
	}

}
