/*
 * Holds one property description as an EMF object. Documentation, default value, name and type are
 * plain strings; bindable and group are enum values, each with its own set flag; deprecation and
 * app data are single contained child objects. Each setter stores the new value and, when
 * eNotificationRequired() reports listeners, sends a notification tagged with a feature number
 * from 0 to 7. The reflective eGet, eSet, eUnset and eIsSet switch on those same numbers and route
 * to the typed accessors. A number changed in one place must therefore be changed in all of them.
 */
package com.sap.ide.ui5.ctrl.metamodel.library.impl;

import com.sap.ide.ui5.ctrl.metamodel.library.AppData;
import com.sap.ide.ui5.ctrl.metamodel.library.Bindable;
import com.sap.ide.ui5.ctrl.metamodel.library.Deprecation;
import com.sap.ide.ui5.ctrl.metamodel.library.LibraryPackage;
import com.sap.ide.ui5.ctrl.metamodel.library.Property;
import com.sap.ide.ui5.ctrl.metamodel.library.PropertyGroup;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Property</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.PropertyImpl#getDocumentation <em>Documentation</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.PropertyImpl#getDeprecation <em>Deprecation</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.PropertyImpl#getAppData <em>App Data</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.PropertyImpl#getBindable <em>Bindable</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.PropertyImpl#getDefaultValue <em>Default Value</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.PropertyImpl#getGroup <em>Group</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.PropertyImpl#getName <em>Name</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.PropertyImpl#getType <em>Type</em>}</li>
 * </ul>
 * </p>
 */
public class PropertyImpl extends EObjectImpl implements Property {

	/**
	 * Leaves every feature at its default: the strings and both child objects null, bindable
	 * BINDABLE and group MISC, with both enum features flagged as unset.
	 */
	protected PropertyImpl() {
		super();
	}

	/**
	 * Supplies the metadata EMF uses for reflective access; the feature numbers in the switches
	 * below are positions within this class.
	 */
	protected EClass eStaticClass() {
		return LibraryPackage.Literals.PROPERTY;
	}

	/**
	 * A null default lets eIsSet treat any non-null documentation, even an empty string, as set.
	 */
	protected static final String DOCUMENTATION_EDEFAULT = null;

	protected String documentation = DOCUMENTATION_EDEFAULT;

	protected Deprecation deprecation;

	protected AppData appData;

	/**
	 * Used as the starting value, as the value stored when setBindable gets null, and as the value
	 * restored by unsetBindable.
	 */
	protected static final Bindable BINDABLE_EDEFAULT = Bindable.BINDABLE;

	protected Bindable bindable = BINDABLE_EDEFAULT;

	/**
	 * Needed because the field alone cannot tell an explicit BINDABLE apart from the untouched
	 * default; eIsSet and toString read this flag, not the value.
	 */
	protected boolean bindableESet;

	protected static final String DEFAULT_VALUE_EDEFAULT = null;

	protected String defaultValue = DEFAULT_VALUE_EDEFAULT;

	protected static final PropertyGroup GROUP_EDEFAULT = PropertyGroup.MISC;

	protected PropertyGroup group = GROUP_EDEFAULT;

	protected boolean groupESet;

	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	protected static final String TYPE_EDEFAULT = null;

	protected String type = TYPE_EDEFAULT;

	public String getDocumentation() {
		return documentation;
	}

	/**
	 * No equality check, so setting the same string again still fires a SET notification with
	 * equal old and new values.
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
	 * Only swaps the field and appends a SET notification for feature 1 to the chain, creating the
	 * chain if msgs is null. It does not touch the child's container link. setDeprecation and
	 * eInverseRemove call it, and the caller must dispatch the returned chain.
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

	/**
	 * Changes the contained deprecation in three steps: detach the old child, attach the new one,
	 * then swap the field. All resulting notifications are collected into one chain and dispatched
	 * together at the end.
	 */
	public void setDeprecation(Deprecation newDeprecation) {
		// Identity comparison, so passing the object already held moves nothing; listeners still
		// receive a SET whose old and new values are the same object.
		if (newDeprecation != deprecation) {
			NotificationChain msgs = null;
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

	/**
	 * Same detach, attach and swap sequence as setDeprecation, applied to feature 2.
	 */
	public void setAppData(AppData newAppData) {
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

	public Bindable getBindable() {
		return bindable;
	}

	/**
	 * A null argument is stored as BINDABLE_EDEFAULT and still marks the feature as set. On a
	 * fresh object, setBindable(null) keeps BINDABLE but turns isSetBindable from false to true.
	 * The last notification argument is true only on that first transition.
	 */
	public void setBindable(Bindable newBindable) {
		Bindable oldBindable = bindable;
		bindable = newBindable == null ? BINDABLE_EDEFAULT : newBindable;
		boolean oldBindableESet = bindableESet;
		bindableESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldBindable, bindable, !oldBindableESet));
	}

	/**
	 * Restores BINDABLE and clears the flag. The notification is an UNSET whose last argument
	 * records whether the feature had been set before.
	 */
	public void unsetBindable() {
		Bindable oldBindable = bindable;
		boolean oldBindableESet = bindableESet;
		bindable = BINDABLE_EDEFAULT;
		bindableESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 3, oldBindable, BINDABLE_EDEFAULT, oldBindableESet));
	}

	/**
	 * Reports whether the feature was explicitly set, not whether the value differs from BINDABLE.
	 */
	public boolean isSetBindable() {
		return bindableESet;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String newDefaultValue) {
		String oldDefaultValue = defaultValue;
		defaultValue = newDefaultValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldDefaultValue, defaultValue));
	}

	public PropertyGroup getGroup() {
		return group;
	}

	/**
	 * Same null handling and set-flag bookkeeping as setBindable, with MISC as the fallback value.
	 */
	public void setGroup(PropertyGroup newGroup) {
		PropertyGroup oldGroup = group;
		group = newGroup == null ? GROUP_EDEFAULT : newGroup;
		boolean oldGroupESet = groupESet;
		groupESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldGroup, group, !oldGroupESet));
	}

	/**
	 * Puts group back to MISC and marks it unset; toString then prints <unset> for the group.
	 */
	public void unsetGroup() {
		PropertyGroup oldGroup = group;
		boolean oldGroupESet = groupESet;
		group = GROUP_EDEFAULT;
		groupESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 5, oldGroup, GROUP_EDEFAULT, oldGroupESet));
	}

	public boolean isSetGroup() {
		return groupESet;
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldName, name));
	}

	public String getType() {
		return type;
	}

	public void setType(String newType) {
		String oldType = type;
		type = newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldType, type));
	}

	/**
	 * Called by a contained child when it leaves this object, for example when it is added to
	 * another container. It only clears the matching field through the basicSet method and leaves
	 * the child's side alone. Other numbers go to the superclass.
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
	 * The resolve and coreType flags are ignored for these features; each number maps straight to
	 * its getter.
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
			return getBindable();
		case 4:
			return getDefaultValue();
		case 5:
			return getGroup();
		case 6:
			return getName();
		case 7:
			return getType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Casts the value to the feature's type, so a value of the wrong type fails with
	 * ClassCastException. Deprecation and app data go through the full setters, which keep the
	 * containment links consistent.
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
			setBindable((Bindable) newValue);
			return;
		case 4:
			setDefaultValue((String) newValue);
			return;
		case 5:
			setGroup((PropertyGroup) newValue);
			return;
		case 6:
			setName((String) newValue);
			return;
		case 7:
			setType((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Features without a set flag are reset by calling their setter with the default, which still
	 * fires a SET. Bindable and group use their unset methods so that the flag is cleared.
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
			unsetBindable();
			return;
		case 4:
			setDefaultValue(DEFAULT_VALUE_EDEFAULT);
			return;
		case 5:
			unsetGroup();
			return;
		case 6:
			setName(NAME_EDEFAULT);
			return;
		case 7:
			setType(TYPE_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * For the string features this amounts to a non-null test, because every string default is
	 * null.
	 */
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 0:
			// Example: with documentation "" the default null makes this branch return
			// documentation != null, which is true.
			return DOCUMENTATION_EDEFAULT == null ? documentation != null : !DOCUMENTATION_EDEFAULT.equals(documentation);
		case 1:
			return deprecation != null;
		case 2:
			return appData != null;
		case 3:
			return isSetBindable();
		case 4:
			return DEFAULT_VALUE_EDEFAULT == null ? defaultValue != null : !DEFAULT_VALUE_EDEFAULT.equals(defaultValue);
		case 5:
			return isSetGroup();
		case 6:
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		case 7:
			return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * A proxy prints only the superclass text, since its own fields are not loaded.
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (documentation: ");
		result.append(documentation);
		result.append(", bindable: ");
		// An enum feature that was never explicitly set prints <unset>, even though the field
		// holds its default.
		if (bindableESet)
			result.append(bindable);
		else
			result.append("<unset>");
		result.append(", defaultValue: ");
		result.append(defaultValue);
		result.append(", group: ");
		if (groupESet)
			result.append(group);
		else
			result.append("<unset>");
		result.append(", name: ");
		result.append(name);
		result.append(", type: ");
		result.append(type);
		result.append(')');
		return result.toString();
	}

} //PropertyImpl
