/*
 * EMF model object for an event, holding feature IDs 0 to 5 in this order: documentation, a
 * contained deprecation, a contained parameter list, contained app data, name and an unsettable
 * allowPreventDefault flag. The setters for the single contained objects detach the old child and
 * attach the new one before storing the field. All the notifications those steps produce are then
 * dispatched in one pass. The reflective eGet, eSet, eUnset, eIsSet and eInverseRemove switches
 * map the same IDs onto these accessors.
 */
package com.sap.ide.ui5.ctrl.metamodel.library.impl;

import com.sap.ide.ui5.ctrl.metamodel.library.AppData;
import com.sap.ide.ui5.ctrl.metamodel.library.Deprecation;
import com.sap.ide.ui5.ctrl.metamodel.library.Event;
import com.sap.ide.ui5.ctrl.metamodel.library.LibraryPackage;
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

public class EventImpl extends EObjectImpl implements Event {

	protected EventImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return LibraryPackage.Literals.EVENT;
	}

	protected static final String DOCUMENTATION_EDEFAULT = null;

	protected String documentation = DOCUMENTATION_EDEFAULT;

	public String getDocumentation() {
		return documentation;
	}

	/**
	 * A notification is built only when an adapter listens; it carries the old and new value for
	 * feature ID 0 even when they are equal.
	 */
	public void setDocumentation(String newDocumentation) {
		String oldDocumentation = documentation;
		documentation = newDocumentation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldDocumentation, documentation));
	}

	protected Deprecation deprecation;

	public Deprecation getDeprecation() {
		return deprecation;
	}

	/**
	 * Swaps the field and, when notification is needed, either starts a chain with the new
	 * notification (msgs null) or appends to msgs; the caller must dispatch the result. It never
	 * touches the old or new child's container, which is setDeprecation's job.
	 */
	public NotificationChain basicSetDeprecation(Deprecation newDeprecation, NotificationChain msgs) {
		Object o = msgs;
		Deprecation oldDeprecation = deprecation;
		deprecation = newDeprecation;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldDeprecation, newDeprecation);
			if (o == null) {
				o = notification;
			} else {
				((NotificationChain) o).add(notification);
			}
		}
		return (NotificationChain) o;
	}

	public void setDeprecation(Deprecation newDeprecation) {
		// Setting the same object again detaches nothing and only sends a touch notification whose
		// old and new values are equal.
		if (newDeprecation != deprecation) {
			NotificationChain msgs = null;
			// The order is needed: the old child learns it lost its container, then the new child
			// is attached and removed from any former container, then the field is swapped. All
			// notifications join one chain that is dispatched at the end. EOPPOSITE_FEATURE_BASE
			// minus 1 marks containment through feature 1 with no opposite reference.
			if (deprecation != null)
				msgs = ((InternalEObject) deprecation).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			if (newDeprecation != null)
				msgs = ((InternalEObject) newDeprecation).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			msgs = basicSetDeprecation(newDeprecation, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newDeprecation, newDeprecation));
	}

	protected EList<Parameter> parameters;

	public EList<Parameter> getParameters() {
		if (parameters == null) {
			// Containment list for feature ID 2: adding a parameter makes this event its
			// container, and removal comes back through eInverseRemove case 2.
			parameters = new EObjectContainmentEList<Parameter>(Parameter.class, this, 2);
		}
		return parameters;
	}

	protected AppData appData;

	public AppData getAppData() {
		return appData;
	}

	public NotificationChain basicSetAppData(AppData newAppData, NotificationChain msgs) {
		Object o = msgs;
		AppData oldAppData = appData;
		appData = newAppData;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 3, oldAppData, newAppData);
			if (o == null) {
				o = notification;
			} else {
				((NotificationChain) o).add(notification);
			}
		}
		return (NotificationChain) o;
	}

	/**
	 * Same detach, attach, swap and dispatch sequence as setDeprecation, using feature ID 3 and
	 * EOPPOSITE_FEATURE_BASE minus 3.
	 */
	public void setAppData(AppData newAppData) {
		if (newAppData != appData) {
			NotificationChain msgs = null;
			if (appData != null)
				msgs = ((InternalEObject) appData).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
			if (newAppData != null)
				msgs = ((InternalEObject) newAppData).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
			msgs = basicSetAppData(newAppData, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, newAppData, newAppData));
	}

	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldName, name));
	}

	protected static final boolean ALLOW_PREVENT_DEFAULT_EDEFAULT = false;

	protected boolean allowPreventDefault = ALLOW_PREVENT_DEFAULT_EDEFAULT;

	/**
	 * Records whether the flag was set explicitly, so a false given by a caller is told apart from
	 * the default false.
	 */
	protected boolean allowPreventDefaultESet;

	public boolean isAllowPreventDefault() {
		return allowPreventDefault;
	}

	public void setAllowPreventDefault(boolean newAllowPreventDefault) {
		boolean oldAllowPreventDefault = allowPreventDefault;
		allowPreventDefault = newAllowPreventDefault;
		boolean oldAllowPreventDefaultESet = allowPreventDefaultESet;
		// Every call marks the flag as set, even with the default value; the notification's last
		// argument reports a change from unset to set when it was not set before.
		allowPreventDefaultESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldAllowPreventDefault, allowPreventDefault, !oldAllowPreventDefaultESet));
	}

	/**
	 * Restores false and clears the set marker; the UNSET notification reports whether the flag
	 * had been set before.
	 */
	public void unsetAllowPreventDefault() {
		boolean oldAllowPreventDefault = allowPreventDefault;
		boolean oldAllowPreventDefaultESet = allowPreventDefaultESet;
		allowPreventDefault = ALLOW_PREVENT_DEFAULT_EDEFAULT;
		allowPreventDefaultESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 5, oldAllowPreventDefault, ALLOW_PREVENT_DEFAULT_EDEFAULT, oldAllowPreventDefaultESet));
	}

	public boolean isSetAllowPreventDefault() {
		return allowPreventDefaultESet;
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case 1:
			// Called when the contained deprecation moves elsewhere; only the field is cleared
			// here, because the child's container is changed on its side.
			return basicSetDeprecation(null, msgs);
		case 2:
			return ((InternalEList<?>) getParameters()).basicRemove(otherEnd, msgs);
		case 3:
			return basicSetAppData(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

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
			return isAllowPreventDefault();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 0:
			setDocumentation((String) newValue);
			return;
		case 1:
			setDeprecation((Deprecation) newValue);
			return;
		case 2:
			// Replacement is a clear then addAll; parameters cleared here leave this event's
			// containment list.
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
			// The value is unboxed from Boolean, so passing null here throws rather than unsetting
			// the flag.
			setAllowPreventDefault((Boolean) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
		case 0:
			setDocumentation(DOCUMENTATION_EDEFAULT);
			return;
		case 1:
			// Passing null through setDeprecation detaches the current deprecation before the
			// field is cleared.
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
			// Uses the unset method rather than setting false, so eIsSet(5) becomes false again.
			unsetAllowPreventDefault();
			return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 0:
			// With a null default this reduces to documentation != null; the name check in case 4
			// works the same way.
			return DOCUMENTATION_EDEFAULT == null ? documentation != null : !DOCUMENTATION_EDEFAULT.equals(documentation);
		case 1:
			return deprecation != null;
		case 2:
			return parameters != null && !parameters.isEmpty();
		case 3:
			return appData != null;
		case 4:
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		case 5:
			// Reports the explicit-set marker, not the value: a flag set to false still counts as
			// set.
			return isSetAllowPreventDefault();
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		// Only the plain attributes are printed; the contained deprecation, parameters and app
		// data are left out.
		result.append(" (documentation: ");
		result.append(documentation);
		result.append(", name: ");
		result.append(name);
		result.append(", allowPreventDefault: ");
		// Prints <unset> when the flag was never set or was unset, even though the field then
		// holds false.
		if (allowPreventDefaultESet)
			result.append(allowPreventDefault);
		else
			result.append("<unset>");
		result.append(')');
		return result.toString();
	}

} //EventImpl
