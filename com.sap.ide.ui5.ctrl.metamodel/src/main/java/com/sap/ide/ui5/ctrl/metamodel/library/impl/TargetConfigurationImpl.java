/*
 * Holds one named target configuration as an EMF object, owning a list of configuration
 * properties. The list is created on first call to getProperty with this object as owner and
 * feature number 0; the name is feature 1. The reflective methods switch on those two numbers, and
 * eInverseRemove drops a property that leaves this container.
 */
package com.sap.ide.ui5.ctrl.metamodel.library.impl;

import com.sap.ide.ui5.ctrl.metamodel.library.ConfigurationProperty;
import com.sap.ide.ui5.ctrl.metamodel.library.LibraryPackage;
import com.sap.ide.ui5.ctrl.metamodel.library.TargetConfiguration;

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
 * An implementation of the model object '<em><b>Target Configuration</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.TargetConfigurationImpl#getProperty <em>Property</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.TargetConfigurationImpl#getName <em>Name</em>}</li>
 * </ul>
 * </p>
 */
public class TargetConfigurationImpl extends EObjectImpl implements TargetConfiguration {

	protected TargetConfigurationImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return LibraryPackage.Literals.TARGET_CONFIGURATION;
	}

	/**
	 * Null until getProperty runs; eIsSet reads it directly and treats null or empty as unset.
	 */
	protected EList<ConfigurationProperty> property;

	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	/**
	 * Adding a property to the returned list makes this object its container under feature 0 and
	 * removes it from any earlier container.
	 */
	public EList<ConfigurationProperty> getProperty() {
		if (property == null) {
			property = new EObjectContainmentEList<ConfigurationProperty>(ConfigurationProperty.class, this, 0);
		}
		return property;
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

	/**
	 * Removes a leaving child from the list without the inverse step, since the child is already
	 * detaching itself.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case 0:
			return ((InternalEList<?>) getProperty()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 0:
			return getProperty();
		case 1:
			return getName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Replaces the list contents by clearing, then adding every element of the given collection,
	 * which must hold ConfigurationProperty objects.
	 */
	@SuppressWarnings("unchecked")
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 0:
			getProperty().clear();
			getProperty().addAll((Collection<? extends ConfigurationProperty>) newValue);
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
			getProperty().clear();
			return;
		case 1:
			setName(NAME_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * A configuration with only an empty property list and a null name reports both features as
	 * unset.
	 */
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 0:
			return property != null && !property.isEmpty();
		case 1:
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Prints the name only; the property list is not included.
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(')');
		return result.toString();
	}

} //TargetConfigurationImpl
