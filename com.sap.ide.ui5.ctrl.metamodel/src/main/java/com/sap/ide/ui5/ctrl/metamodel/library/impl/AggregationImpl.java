/*
 * Implements one aggregation record of an EMF model: four string features, three object
 * references, and two enum features whose explicit setting is tracked apart from their value.
 * Every mutator stores the new value and, only when eNotificationRequired() reports listeners,
 * emits an ENotificationImpl tagged with a feature ID from 0 to 8. The reflective eGet, eSet,
 * eUnset and eIsSet switches map those same IDs back onto the typed accessors, so generic EMF code
 * and the typed API share one set of fields. Reference setters run in a fixed order: detach the
 * old target, attach the new one, swap the field through basicSet, then dispatch the collected
 * notification chain once.
 */
package com.sap.ide.ui5.ctrl.metamodel.library.impl;

import com.sap.ide.ui5.ctrl.metamodel.library.Aggregation;
import com.sap.ide.ui5.ctrl.metamodel.library.AlternativeType;
import com.sap.ide.ui5.ctrl.metamodel.library.AppData;
import com.sap.ide.ui5.ctrl.metamodel.library.Bindable;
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
 * An implementation of the model object '<em><b>Aggregation</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.AggregationImpl#getDocumentation <em>Documentation</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.AggregationImpl#getAltType <em>Alt Type</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.AggregationImpl#getDeprecation <em>Deprecation</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.AggregationImpl#getAppData <em>App Data</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.AggregationImpl#getBindable <em>Bindable</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.AggregationImpl#getCardinality <em>Cardinality</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.AggregationImpl#getName <em>Name</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.AggregationImpl#getSingularName <em>Singular Name</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.AggregationImpl#getType <em>Type</em>}</li>
 * </ul>
 * </p>
 */
public class AggregationImpl extends EObjectImpl implements Aggregation {

	protected AggregationImpl() {
		super();
	}

	/**
	 * Supplies the metaclass that reflective EMF calls consult; the feature IDs hard-coded below
	 * (documentation 0 through type 8) are paired with that metaclass's features, so eGet and eSet
	 * would reach the wrong field if the two orders diverged.
	 */
	protected EClass eStaticClass() {
		return LibraryPackage.Literals.AGGREGATION;
	}

	protected static final String DOCUMENTATION_EDEFAULT = null;

	protected String documentation = DOCUMENTATION_EDEFAULT;

	protected AlternativeType altType;

	protected Deprecation deprecation;

	protected AppData appData;

	/**
	 * Value reported while bindable is unset; setBindable(null) and unsetBindable() both fall back
	 * to it.
	 */
	protected static final Bindable BINDABLE_EDEFAULT = Bindable.BINDABLE;

	protected Bindable bindable = BINDABLE_EDEFAULT;

	/**
	 * Records whether bindable was explicitly assigned, so an explicit Bindable.BINDABLE can still
	 * be told apart from the untouched default in eIsSet and toString.
	 */
	protected boolean bindableESet;

	/**
	 * Unset cardinality here reads as Cardinality._0N, while AssociationImpl starts from a
	 * different default.
	 */
	protected static final Cardinality CARDINALITY_EDEFAULT = Cardinality._0N;

	protected Cardinality cardinality = CARDINALITY_EDEFAULT;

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

	/**
	 * There is no equality check, so assigning the current value still stores it and, with
	 * listeners present, emits a SET whose old and new values are equal.
	 */
	public void setDocumentation(String newDocumentation) {
		String oldDocumentation = documentation;
		documentation = newDocumentation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldDocumentation, documentation));
	}

	public AlternativeType getAltType() {
		return altType;
	}

	/**
	 * Only swaps the field and queues a SET notification for feature 1; it never calls back into
	 * the old or new AlternativeType, which is why eInverseRemove can use it without recursion.
	 * With a null msgs the notification itself becomes the chain; otherwise it is appended, and
	 * the caller must dispatch the returned chain.
	 */
	public NotificationChain basicSetAltType(AlternativeType newAltType, NotificationChain msgs) {
		AlternativeType oldAltType = altType;
		altType = newAltType;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldAltType, newAltType);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Example: replacing A with B calls A.eInverseRemove, then B.eInverseAdd, then
	 * basicSetAltType, each adding to msgs, and listeners see everything only at the single
	 * dispatch. Passing the current object changes nothing but still emits a SET with old equal to
	 * new.
	 */
	public void setAltType(AlternativeType newAltType) {
		if (newAltType != altType) {
			NotificationChain msgs = null;
			// The ID EOPPOSITE_FEATURE_BASE - 1 tells the old target which link of this object is
			// being cut, so its own side can be cleared.
			if (altType != null)
				msgs = ((InternalEObject) altType).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			if (newAltType != null)
				msgs = ((InternalEObject) newAltType).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			msgs = basicSetAltType(newAltType, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newAltType, newAltType));
	}

	public Deprecation getDeprecation() {
		return deprecation;
	}

	public NotificationChain basicSetDeprecation(Deprecation newDeprecation, NotificationChain msgs) {
		Deprecation oldDeprecation = deprecation;
		deprecation = newDeprecation;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2, oldDeprecation, newDeprecation);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * This is the same detach, attach, swap and dispatch sequence as setAltType, using feature 2
	 * and EOPPOSITE_FEATURE_BASE - 2.
	 */
	public void setDeprecation(Deprecation newDeprecation) {
		if (newDeprecation != deprecation) {
			NotificationChain msgs = null;
			if (deprecation != null)
				msgs = ((InternalEObject) deprecation).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			if (newDeprecation != null)
				msgs = ((InternalEObject) newDeprecation).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			msgs = basicSetDeprecation(newDeprecation, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, newDeprecation, newDeprecation));
	}

	public AppData getAppData() {
		return appData;
	}

	public NotificationChain basicSetAppData(AppData newAppData, NotificationChain msgs) {
		AppData oldAppData = appData;
		appData = newAppData;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 3, oldAppData, newAppData);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * This is the same sequence as setAltType for feature 3; passing null detaches the current
	 * AppData and leaves the field empty, which is also what eUnset does.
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

	public Bindable getBindable() {
		return bindable;
	}

	/**
	 * A null argument is replaced by BINDABLE_EDEFAULT, yet bindableESet still becomes true, so
	 * setBindable(null) counts as set. The notification's last flag is true only on the first
	 * change from unset to set; a second call passes false.
	 */
	public void setBindable(Bindable newBindable) {
		Bindable oldBindable = bindable;
		bindable = newBindable == null ? BINDABLE_EDEFAULT : newBindable;
		boolean oldBindableESet = bindableESet;
		bindableESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldBindable, bindable, !oldBindableESet));
	}

	/**
	 * Restores the default and clears the flag. The UNSET notification's last flag is true only if
	 * bindable had been set, so unsetting twice emits a second UNSET flagged false.
	 */
	public void unsetBindable() {
		Bindable oldBindable = bindable;
		boolean oldBindableESet = bindableESet;
		bindable = BINDABLE_EDEFAULT;
		bindableESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 4, oldBindable, BINDABLE_EDEFAULT, oldBindableESet));
	}

	public boolean isSetBindable() {
		return bindableESet;
	}

	public Cardinality getCardinality() {
		return cardinality;
	}

	/**
	 * Mirrors setBindable: null becomes Cardinality._0N, cardinalityESet becomes true, and the
	 * notification flags only the first unset-to-set change.
	 */
	public void setCardinality(Cardinality newCardinality) {
		Cardinality oldCardinality = cardinality;
		cardinality = newCardinality == null ? CARDINALITY_EDEFAULT : newCardinality;
		boolean oldCardinalityESet = cardinalityESet;
		cardinalityESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldCardinality, cardinality, !oldCardinalityESet));
	}

	/**
	 * Resets to Cardinality._0N and clears cardinalityESet, emitting UNSET on feature 5 whether or
	 * not a value had been set.
	 */
	public void unsetCardinality() {
		Cardinality oldCardinality = cardinality;
		boolean oldCardinalityESet = cardinalityESet;
		cardinality = CARDINALITY_EDEFAULT;
		cardinalityESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 5, oldCardinality, CARDINALITY_EDEFAULT, oldCardinalityESet));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldName, name));
	}

	public String getSingularName() {
		return singularName;
	}

	public void setSingularName(String newSingularName) {
		String oldSingularName = singularName;
		singularName = newSingularName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldSingularName, singularName));
	}

	public String getType() {
		return type;
	}

	public void setType(String newType) {
		String oldType = type;
		type = newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldType, type));
	}

	/**
	 * Called from the other end when a linked object leaves, for instance when an AlternativeType
	 * is attached elsewhere; only the field is cleared through basicSet, with no further callback.
	 * IDs other than 1 to 3 go to EObjectImpl.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case 1:
			return basicSetAltType(null, msgs);
		case 2:
			return basicSetDeprecation(null, msgs);
		case 3:
			return basicSetAppData(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * No case here uses resolve or coreType; IDs outside 0 to 8 fall through to EObjectImpl.
	 */
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 0:
			return getDocumentation();
		case 1:
			return getAltType();
		case 2:
			return getDeprecation();
		case 3:
			return getAppData();
		case 4:
			return getBindable();
		case 5:
			return getCardinality();
		case 6:
			return getName();
		case 7:
			return getSingularName();
		case 8:
			return getType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * newValue is cast to the feature's type, so a value of the wrong class throws
	 * ClassCastException before any field changes. Enums pass through setBindable and
	 * setCardinality and so get their null handling.
	 */
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 0:
			setDocumentation((String) newValue);
			return;
		case 1:
			setAltType((AlternativeType) newValue);
			return;
		case 2:
			setDeprecation((Deprecation) newValue);
			return;
		case 3:
			setAppData((AppData) newValue);
			return;
		case 4:
			setBindable((Bindable) newValue);
			return;
		case 5:
			setCardinality((Cardinality) newValue);
			return;
		case 6:
			setName((String) newValue);
			return;
		case 7:
			setSingularName((String) newValue);
			return;
		case 8:
			setType((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Strings and references return to null through their setters, which fire SET notifications.
	 * The two enums use the unset methods, so their flags clear and UNSET is fired.
	 */
	public void eUnset(int featureID) {
		switch (featureID) {
		case 0:
			setDocumentation(DOCUMENTATION_EDEFAULT);
			return;
		case 1:
			setAltType((AlternativeType) null);
			return;
		case 2:
			setDeprecation((Deprecation) null);
			return;
		case 3:
			setAppData((AppData) null);
			return;
		case 4:
			unsetBindable();
			return;
		case 5:
			unsetCardinality();
			return;
		case 6:
			setName(NAME_EDEFAULT);
			return;
		case 7:
			setSingularName(SINGULAR_NAME_EDEFAULT);
			return;
		case 8:
			setType(TYPE_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Every string default is null, so cases 0, 6, 7 and 8 reduce to a non-null test. References
	 * count as set when non-null, and the enums report their flags, so an explicitly assigned
	 * default still counts as set.
	 */
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 0:
			return DOCUMENTATION_EDEFAULT == null ? documentation != null : !DOCUMENTATION_EDEFAULT.equals(documentation);
		case 1:
			return altType != null;
		case 2:
			return deprecation != null;
		case 3:
			return appData != null;
		case 4:
			return isSetBindable();
		case 5:
			return isSetCardinality();
		case 6:
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		case 7:
			return SINGULAR_NAME_EDEFAULT == null ? singularName != null : !SINGULAR_NAME_EDEFAULT.equals(singularName);
		case 8:
			return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Proxies print only the superclass form. Otherwise the strings and enums are appended, with
	 * an enum showing <unset> when its flag is clear, and the three references are left out.
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (documentation: ");
		result.append(documentation);
		result.append(", bindable: ");
		if (bindableESet)
			result.append(bindable);
		else
			result.append("<unset>");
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

} //AggregationImpl
