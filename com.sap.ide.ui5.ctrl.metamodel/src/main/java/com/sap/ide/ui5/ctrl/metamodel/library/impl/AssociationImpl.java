/*
 * Implements one association record of an EMF model: four string features, two object references
 * (deprecation and appData), and a cardinality enum whose explicit setting is tracked separately.
 * Each mutator stores the value and, only while listeners are attached, emits an ENotificationImpl
 * with a feature ID from 0 to 6; the reflective eGet, eSet, eUnset and eIsSet switches map those
 * IDs onto the typed accessors. Reference setters detach the old target, attach the new one, swap
 * the field via basicSet and dispatch one collected notification chain, while eInverseRemove lets
 * the other end clear a link without calling back.
 */
package com.sap.ide.ui5.ctrl.metamodel.library.impl;

import com.sap.ide.ui5.ctrl.metamodel.library.AppData;
import com.sap.ide.ui5.ctrl.metamodel.library.Association;
import com.sap.ide.ui5.ctrl.metamodel.library.Cardinality;
import com.sap.ide.ui5.ctrl.metamodel.library.Deprecation;
import com.sap.ide.ui5.ctrl.metamodel.library.LibraryPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Association</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.AssociationImpl#getDocumentation <em>Documentation</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.AssociationImpl#getDeprecation <em>Deprecation</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.AssociationImpl#getAppData <em>App Data</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.AssociationImpl#getCardinality <em>Cardinality</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.AssociationImpl#getName <em>Name</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.AssociationImpl#getSingularName <em>Singular Name</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.AssociationImpl#getType <em>Type</em>}</li>
 * </ul>
 * </p>
 */
public class AssociationImpl extends EObjectImpl implements Association {

	protected AssociationImpl() {
		super();
	}

	/**
	 * Feature IDs here run from 0 to 6 and differ from AggregationImpl's; for example, deprecation
	 * is 1 here but 2 there, so switch cases must not be copied between the two classes.
	 */
	protected EClass eStaticClass() {
		return LibraryPackage.Literals.ASSOCIATION;
	}

	protected static final String DOCUMENTATION_EDEFAULT = null;

	protected String documentation = DOCUMENTATION_EDEFAULT;

	protected Deprecation deprecation;

	protected AppData appData;

	/**
	 * Unset cardinality reads as Cardinality._01, and setCardinality(null) also stores this value.
	 */
	protected static final Cardinality CARDINALITY_EDEFAULT = Cardinality._01;

	protected Cardinality cardinality = CARDINALITY_EDEFAULT;

	/**
	 * True once setCardinality has run, even with the default or null, and false after
	 * unsetCardinality; eIsSet and toString read this rather than comparing values.
	 */
	protected boolean cardinalityESet;

	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	protected static final String SINGULAR_NAME_EDEFAULT = null;

	protected String singularName = SINGULAR_NAME_EDEFAULT;

	protected static final String TYPE_EDEFAULT = null;

	protected String type = TYPE_EDEFAULT;

	public String getDocumentation() {
		return documentation;
	}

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
	 * Swaps the field and queues a SET for feature 1 without touching the Deprecation object
	 * itself. A null msgs is replaced by the notification; otherwise it is appended for the caller
	 * to dispatch.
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
	 * Order matters: the old Deprecation is told to drop its link (EOPPOSITE_FEATURE_BASE - 1),
	 * the new one to take it, and only then is the field swapped, so one dispatch reports the
	 * whole change. Passing the current value emits a SET with equal old and new values.
	 */
	public void setDeprecation(Deprecation newDeprecation) {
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
	 * Follows the same four steps as setDeprecation for feature 2; null detaches the current
	 * AppData and is what eUnset uses.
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

	public Cardinality getCardinality() {
		return cardinality;
	}

	/**
	 * null is replaced by Cardinality._01 but still marks the feature as set. The notification's
	 * last flag is true only when cardinalityESet was false before, so the first call passes true
	 * and a second call passes false.
	 */
	public void setCardinality(Cardinality newCardinality) {
		Cardinality oldCardinality = cardinality;
		cardinality = newCardinality == null ? CARDINALITY_EDEFAULT : newCardinality;
		boolean oldCardinalityESet = cardinalityESet;
		cardinalityESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldCardinality, cardinality, !oldCardinalityESet));
	}

	/**
	 * Always emits UNSET on feature 3, flagged with whether a value had been set, so a second
	 * unset yields a notification flagged false.
	 */
	public void unsetCardinality() {
		Cardinality oldCardinality = cardinality;
		boolean oldCardinalityESet = cardinalityESet;
		cardinality = CARDINALITY_EDEFAULT;
		cardinalityESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 3, oldCardinality, CARDINALITY_EDEFAULT, oldCardinalityESet));
	}

	public boolean isSetCardinality() {
		return cardinalityESet;
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldName, name));
	}

	public String getSingularName() {
		return singularName;
	}

	public void setSingularName(String newSingularName) {
		String oldSingularName = singularName;
		singularName = newSingularName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldSingularName, singularName));
	}

	public String getType() {
		return type;
	}

	public void setType(String newType) {
		String oldType = type;
		type = newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldType, type));
	}

	/**
	 * Invoked from the far end of feature 1 or 2 when that object detaches; it clears only this
	 * side through basicSet, which avoids a callback loop. Other IDs go to EObjectImpl.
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
	 * These cases do not use resolve or coreType; unknown IDs reach EObjectImpl.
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
			return getCardinality();
		case 4:
			return getName();
		case 5:
			return getSingularName();
		case 6:
			return getType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Each value is cast to its feature's type, so a mismatched object throws ClassCastException
	 * before anything is stored.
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
			setCardinality((Cardinality) newValue);
			return;
		case 4:
			setName((String) newValue);
			return;
		case 5:
			setSingularName((String) newValue);
			return;
		case 6:
			setType((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Strings and references are reset through their setters with SET notifications; cardinality
	 * alone uses unsetCardinality, which fires UNSET and clears its flag.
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
			unsetCardinality();
			return;
		case 4:
			setName(NAME_EDEFAULT);
			return;
		case 5:
			setSingularName(SINGULAR_NAME_EDEFAULT);
			return;
		case 6:
			setType(TYPE_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * String defaults are all null, so those cases reduce to non-null tests. Cardinality reports
	 * its flag, so an explicit _01 still counts as set.
	 */
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 0:
			return DOCUMENTATION_EDEFAULT == null ? documentation != null : !DOCUMENTATION_EDEFAULT.equals(documentation);
		case 1:
			return deprecation != null;
		case 2:
			return appData != null;
		case 3:
			return isSetCardinality();
		case 4:
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		case 5:
			return SINGULAR_NAME_EDEFAULT == null ? singularName != null : !SINGULAR_NAME_EDEFAULT.equals(singularName);
		case 6:
			return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Unset cardinality prints as <unset>, deprecation and appData are not included, and proxies
	 * print only the superclass form.
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (documentation: ");
		result.append(documentation);
		result.append(", cardinality: ");
		if (cardinalityESet)
			result.append(cardinality);
		else
			result.append("<unset>");
		result.append(", name: ");
		result.append(name);
		result.append(", singularName: ");
		result.append(singularName);
		result.append(", type: ");
		result.append(type);
		result.append(')');
		return result.toString();
	}

} //AssociationImpl
