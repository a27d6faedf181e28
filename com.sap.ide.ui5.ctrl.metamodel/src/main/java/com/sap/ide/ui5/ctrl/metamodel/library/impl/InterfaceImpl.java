/*
 * Stores one interface entry of the model. It has four nullable text attributes, an optional
 * contained deprecation and app data object, and two lazily created containment lists: nested
 * interfaces and target configurations. Each single-valued child goes through a basicSet method
 * that swaps the field and queues a notification. The public setter first detaches the old child
 * and attaches the new one, so all resulting notifications are dispatched together. The reflective
 * eGet, eSet, eUnset and eIsSet route feature ids 0 to 7 to these accessors, and eInverseRemove
 * clears the matching field or list entry when a child is taken from this container.
 */
package com.sap.ide.ui5.ctrl.metamodel.library.impl;

import com.sap.ide.ui5.ctrl.metamodel.library.AppData;
import com.sap.ide.ui5.ctrl.metamodel.library.Deprecation;
import com.sap.ide.ui5.ctrl.metamodel.library.Interface;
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
 * An implementation of the model object '<em><b>Interface</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.InterfaceImpl#getName <em>Name</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.InterfaceImpl#getAuthor <em>Author</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.InterfaceImpl#getCopyright <em>Copyright</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.InterfaceImpl#getDocumentation <em>Documentation</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.InterfaceImpl#getDeprecation <em>Deprecation</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.InterfaceImpl#getInterfaces <em>Interfaces</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.InterfaceImpl#getTargetConfigurations <em>Target Configurations</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.InterfaceImpl#getAppData <em>App Data</em>}</li>
 * </ul>
 * </p>
 */
public class InterfaceImpl extends EObjectImpl implements Interface {

	protected InterfaceImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return LibraryPackage.Literals.INTERFACE;
	}

	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	protected static final String AUTHOR_EDEFAULT = null;

	protected String author = AUTHOR_EDEFAULT;

	protected static final String COPYRIGHT_EDEFAULT = null;

	protected String copyright = COPYRIGHT_EDEFAULT;

	protected static final String DOCUMENTATION_EDEFAULT = null;

	protected String documentation = DOCUMENTATION_EDEFAULT;

	/**
	 * Contained child, null when absent. Changing it through setDeprecation keeps the child's
	 * container link in step with this field.
	 */
	protected Deprecation deprecation;

	/**
	 * Created on first access by getInterfaces. It stays null until then, which eIsSet treats the
	 * same as an empty list.
	 */
	protected EList<Interface> interfaces;

	protected EList<TargetConfiguration> targetConfigurations;

	protected AppData appData;

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldName, name));
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String newAuthor) {
		String oldAuthor = author;
		author = newAuthor;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldAuthor, author));
	}

	public String getCopyright() {
		return copyright;
	}

	public void setCopyright(String newCopyright) {
		String oldCopyright = copyright;
		copyright = newCopyright;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldCopyright, copyright));
	}

	public String getDocumentation() {
		return documentation;
	}

	public void setDocumentation(String newDocumentation) {
		String oldDocumentation = documentation;
		documentation = newDocumentation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldDocumentation, documentation));
	}

	public Deprecation getDeprecation() {
		return deprecation;
	}

	/**
	 * Changes only this side of the link: the old child's container link is not touched, so the
	 * caller must already have done the inverse step, as setDeprecation and eInverseRemove do. The
	 * notification is added to msgs, or becomes the chain when msgs is null. The caller dispatches
	 * the returned chain.
	 */
	public NotificationChain basicSetDeprecation(Deprecation newDeprecation, NotificationChain msgs) {
		Deprecation oldDeprecation = deprecation;
		deprecation = newDeprecation;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 4, oldDeprecation, newDeprecation);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Example: replacing d0 by d1 first tells d0 it has left feature 4 of this object, then makes
	 * this object the container of d1, then swaps the field. The notifications from all three
	 * steps form one chain, dispatched once at the end. Setting the same object again changes
	 * nothing but still sends a SET whose old and new values are equal.
	 */
	public void setDeprecation(Deprecation newDeprecation) {
		if (newDeprecation != deprecation) {
			NotificationChain msgs = null;
			if (deprecation != null)
				msgs = ((InternalEObject) deprecation).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 4, null, msgs);
			if (newDeprecation != null)
				msgs = ((InternalEObject) newDeprecation).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 4, null, msgs);
			msgs = basicSetDeprecation(newDeprecation, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, newDeprecation, newDeprecation));
	}

	/**
	 * The list is bound to feature id 5 with this object as owner. Adding an Interface to it
	 * therefore makes this object that interface's container and takes it out of any earlier
	 * container.
	 */
	public EList<Interface> getInterfaces() {
		if (interfaces == null) {
			interfaces = new EObjectContainmentEList<Interface>(Interface.class, this, 5);
		}
		return interfaces;
	}

	public EList<TargetConfiguration> getTargetConfigurations() {
		if (targetConfigurations == null) {
			targetConfigurations = new EObjectContainmentEList<TargetConfiguration>(TargetConfiguration.class, this, 6);
		}
		return targetConfigurations;
	}

	public AppData getAppData() {
		return appData;
	}

	public NotificationChain basicSetAppData(AppData newAppData, NotificationChain msgs) {
		AppData oldAppData = appData;
		appData = newAppData;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 7, oldAppData, newAppData);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Mirrors setDeprecation for feature id 7. The old app data is detached and the new one
	 * attached, then the field is swapped and the gathered notifications are dispatched once.
	 */
	public void setAppData(AppData newAppData) {
		if (newAppData != appData) {
			NotificationChain msgs = null;
			if (appData != null)
				msgs = ((InternalEObject) appData).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 7, null, msgs);
			if (newAppData != null)
				msgs = ((InternalEObject) newAppData).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 7, null, msgs);
			msgs = basicSetAppData(newAppData, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, newAppData, newAppData));
	}

	/**
	 * Called when a child leaves this object, for example because it was added to another
	 * container. Ids 4 and 7 drop the single child without calling back into it, and ids 5 and 6
	 * take it out of its list with basicRemove. Any other id goes to the superclass.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case 4:
			return basicSetDeprecation(null, msgs);
		case 5:
			return ((InternalEList<?>) getInterfaces()).basicRemove(otherEnd, msgs);
		case 6:
			return ((InternalEList<?>) getTargetConfigurations()).basicRemove(otherEnd, msgs);
		case 7:
			return basicSetAppData(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * The ids follow the order in which the package creates the Interface class's features: 0 to 3
	 * are the strings, 4 to 7 the contained objects and lists. resolve and coreType are only
	 * passed on to the superclass.
	 */
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 0:
			return getName();
		case 1:
			return getAuthor();
		case 2:
			return getCopyright();
		case 3:
			return getDocumentation();
		case 4:
			return getDeprecation();
		case 5:
			return getInterfaces();
		case 6:
			return getTargetConfigurations();
		case 7:
			return getAppData();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 0:
			setName((String) newValue);
			return;
		case 1:
			setAuthor((String) newValue);
			return;
		case 2:
			setCopyright((String) newValue);
			return;
		case 3:
			setDocumentation((String) newValue);
			return;
		case 4:
			setDeprecation((Deprecation) newValue);
			return;
		// A list feature is replaced as a whole. clear drops every current child, then each
		// element of newValue is added in order, so newValue must be a Collection or the cast
		// fails.
		case 5:
			getInterfaces().clear();
			getInterfaces().addAll((Collection<? extends Interface>) newValue);
			return;
		case 6:
			getTargetConfigurations().clear();
			getTargetConfigurations().addAll((Collection<? extends TargetConfiguration>) newValue);
			return;
		case 7:
			setAppData((AppData) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
		case 0:
			setName(NAME_EDEFAULT);
			return;
		case 1:
			setAuthor(AUTHOR_EDEFAULT);
			return;
		case 2:
			setCopyright(COPYRIGHT_EDEFAULT);
			return;
		case 3:
			setDocumentation(DOCUMENTATION_EDEFAULT);
			return;
		case 4:
			setDeprecation((Deprecation) null);
			return;
		case 5:
			getInterfaces().clear();
			return;
		case 6:
			getTargetConfigurations().clear();
			return;
		case 7:
			setAppData((AppData) null);
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Strings count as set when non-null, single children when present, and lists only when
	 * created and holding at least one element. For example, an Interface with only name "x"
	 * reports true for id 0 and false for ids 1 to 7.
	 */
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 0:
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		case 1:
			return AUTHOR_EDEFAULT == null ? author != null : !AUTHOR_EDEFAULT.equals(author);
		case 2:
			return COPYRIGHT_EDEFAULT == null ? copyright != null : !COPYRIGHT_EDEFAULT.equals(copyright);
		case 3:
			return DOCUMENTATION_EDEFAULT == null ? documentation != null : !DOCUMENTATION_EDEFAULT.equals(documentation);
		case 4:
			return deprecation != null;
		case 5:
			return interfaces != null && !interfaces.isEmpty();
		case 6:
			return targetConfigurations != null && !targetConfigurations.isEmpty();
		case 7:
			return appData != null;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Only the four string attributes are printed; the contained objects and lists are left out.
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", author: ");
		result.append(author);
		result.append(", copyright: ");
		result.append(copyright);
		result.append(", documentation: ");
		result.append(documentation);
		result.append(')');
		return result.toString();
	}

} //InterfaceImpl
