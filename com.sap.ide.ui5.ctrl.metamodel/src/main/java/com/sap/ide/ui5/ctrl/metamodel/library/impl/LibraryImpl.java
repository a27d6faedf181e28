/*
 * Holds a UI5 library's descriptive data as an EMF model object: seven string attributes, the
 * single contained Deprecation, EntitiesType and AppData children, and two contained lists of
 * dependencies and target configurations. Each feature has a fixed integer ID from 0 to 11, and
 * that ID must agree across the setter notifications, the containment lists and the reflective
 * eGet, eSet, eUnset and eIsSet switches. String setters overwrite the field and notify listeners.
 * Single-child setters detach the old child, attach the new one and record the swap, then dispatch
 * every resulting notification as one chain. Lists are created on first read and become the
 * container of their elements.
 */
package com.sap.ide.ui5.ctrl.metamodel.library.impl;

import com.sap.ide.ui5.ctrl.metamodel.library.AppData;
import com.sap.ide.ui5.ctrl.metamodel.library.Dependency;
import com.sap.ide.ui5.ctrl.metamodel.library.Deprecation;
import com.sap.ide.ui5.ctrl.metamodel.library.EntitiesType;
import com.sap.ide.ui5.ctrl.metamodel.library.Library;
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
 * An implementation of the model object '<em><b>Library</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.LibraryImpl#getName <em>Name</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.LibraryImpl#getVendor <em>Vendor</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.LibraryImpl#getCopyright <em>Copyright</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.LibraryImpl#getVersion <em>Version</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.LibraryImpl#getLanguage <em>Language</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.LibraryImpl#getDocumentation <em>Documentation</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.LibraryImpl#getDeprecation <em>Deprecation</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.LibraryImpl#getDefaultTheme <em>Default Theme</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.LibraryImpl#getDependencies <em>Dependencies</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.LibraryImpl#getEntities <em>Entities</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.LibraryImpl#getTargetConfigurations <em>Target
 * Configurations</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.LibraryImpl#getAppData <em>App Data</em>}</li>
 * </ul>
 * </p>
 */
public class LibraryImpl extends EObjectImpl implements Library {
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
	 * The default value of the '{@link #getVendor() <em>Vendor</em>}' attribute.
	 *
	 * @see #getVendor()
	 */
	protected static final String VENDOR_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getVendor() <em>Vendor</em>}' attribute.
	 *
	 * @see #getVendor()
	 */
	protected String vendor = VENDOR_EDEFAULT;

	/**
	 * The default value of the '{@link #getCopyright() <em>Copyright</em>}' attribute.
	 *
	 * @see #getCopyright()
	 */
	protected static final String COPYRIGHT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCopyright() <em>Copyright</em>}' attribute.
	 *
	 * @see #getCopyright()
	 */
	protected String copyright = COPYRIGHT_EDEFAULT;

	/**
	 * The default value of the '{@link #getVersion() <em>Version</em>}' attribute.
	 *
	 * @see #getVersion()
	 */
	protected static final String VERSION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getVersion() <em>Version</em>}' attribute.
	 *
	 * @see #getVersion()
	 */
	protected String version = VERSION_EDEFAULT;

	/**
	 * The default value of the '{@link #getLanguage() <em>Language</em>}' attribute.
	 *
	 * @see #getLanguage()
	 */
	protected static final String LANGUAGE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLanguage() <em>Language</em>}' attribute.
	 *
	 * @see #getLanguage()
	 */
	protected String language = LANGUAGE_EDEFAULT;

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
	 * The default value of the '{@link #getDefaultTheme() <em>Default Theme</em>}' attribute.
	 *
	 * @see #getDefaultTheme()
	 */
	protected static final String DEFAULT_THEME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDefaultTheme() <em>Default Theme</em>}' attribute.
	 *
	 * @see #getDefaultTheme()
	 */
	protected String defaultTheme = DEFAULT_THEME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getDependencies() <em>Dependencies</em>}' containment reference list.
	 *
	 * @see #getDependencies()
	 */
	protected EList<Dependency> dependencies;

	/**
	 * The cached value of the '{@link #getEntities() <em>Entities</em>}' containment reference.
	 *
	 * @see #getEntities()
	 */
	protected EntitiesType entities;

	/**
	 * The cached value of the '{@link #getTargetConfigurations() <em>Target Configurations</em>}' containment reference
	 * list.
	 *
	 * @see #getTargetConfigurations()
	 */
	protected EList<TargetConfiguration> targetConfigurations;

	/**
	 * The cached value of the '{@link #getAppData() <em>App Data</em>}' containment reference.
	 *
	 * @see #getAppData()
	 */
	protected AppData appData;

	/**
	 * Every string starts null and every child and list starts absent; the two lists are only
	 * created when their getter is first called.
	 */
	protected LibraryImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Gives EMF the metadata for this type, which reflective access, serialization and the
		// feature IDs used below depend on.
		return LibraryPackage.Literals.LIBRARY;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String newName) {
		// The old value is captured before overwriting so listeners get both values; the setter
		// assigns and notifies even when the new value equals the old one.
		String oldName = name;
		name = newName;
		if (eNotificationRequired()) {
			// Feature ID 0 here must match case 0 in eGet, eSet, eUnset and eIsSet; a mismatched
			// ID would make listeners see the wrong feature change.
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldName, name));
		}
	}

	@Override
	public String getVendor() {
		return vendor;
	}

	@Override
	public void setVendor(String newVendor) {
		String oldVendor = vendor;
		vendor = newVendor;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldVendor, vendor));
		}
	}

	@Override
	public String getVersion() {
		return version;
	}

	@Override
	public void setVersion(String newVersion) {
		String oldVersion = version;
		version = newVersion;
		if (eNotificationRequired()) {
			// Version is feature ID 3.
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldVersion, version));
		}
	}

	@Override
	public String getLanguage() {
		return language;
	}

	@Override
	public void setLanguage(String newLanguage) {
		String oldLanguage = language;
		language = newLanguage;
		if (eNotificationRequired()) {
			// Language is feature ID 4.
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldLanguage,
					language));
		}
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
			// Documentation is feature ID 5.
			eNotify(new ENotificationImpl(this, Notification.SET, 5,
					oldDocumentation, documentation));
		}
	}

	@Override
	public Deprecation getDeprecation() {
		return deprecation;
	}

	/**
	 * Swaps the field without touching the child's container link, which the caller must already
	 * have handled. The SET notification for ID 6 is appended to the given chain, or becomes the
	 * chain when none is passed in. Nothing is dispatched here, so the caller must dispatch the
	 * returned chain. eInverseRemove calls this with null when the child leaves this library.
	 */
	public NotificationChain basicSetDeprecation(Deprecation newDeprecation, NotificationChain msgs) {
		Deprecation oldDeprecation = deprecation;
		deprecation = newDeprecation;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
					6, oldDeprecation, newDeprecation);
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
		// Compares by identity. Assigning the same instance again skips all containment work and
		// only sends a touch notification, whose old and new values are the same object.
		if (newDeprecation != deprecation) {
			NotificationChain msgs = null;
			if (deprecation != null) {
				// In EMF, a feature ID of EOPPOSITE_FEATURE_BASE minus the local ID marks a
				// containment with no opposite feature in the child. The call drops this library
				// as the old child's container and adds its notification to msgs.
				msgs = ((InternalEObject) deprecation).eInverseRemove(this,
						EOPPOSITE_FEATURE_BASE - 6, null, msgs);
			}
			if (newDeprecation != null) {
				// Makes this library the new child's container. In EMF this also removes the child
				// from any container it had before, so moving a Deprecation from another object
				// detaches it there first.
				msgs = ((InternalEObject) newDeprecation).eInverseAdd(this,
						EOPPOSITE_FEATURE_BASE - 6, null, msgs);
			}
			// The field is written only after both container changes, and all notifications go out
			// in one dispatch. Listeners therefore never see the field and the child's container
			// out of step.
			msgs = basicSetDeprecation(newDeprecation, msgs);
			if (msgs != null) {
				msgs.dispatch();
			}
		} else if (eNotificationRequired()) {
			// Example: calling setDeprecation(d) while d is already set sends SET with old = new =
			// d for ID 6 and leaves d's container unchanged.
			eNotify(new ENotificationImpl(this, Notification.SET, 6, newDeprecation,
					newDeprecation));
		}
	}

	@Override
	public String getDefaultTheme() {
		return defaultTheme;
	}

	@Override
	public void setDefaultTheme(String newDefaultTheme) {
		String oldDefaultTheme = defaultTheme;
		defaultTheme = newDefaultTheme;
		if (eNotificationRequired()) {
			// Default theme is feature ID 7.
			eNotify(new ENotificationImpl(this, Notification.SET, 7,
					oldDefaultTheme, defaultTheme));
		}
	}

	@Override
	public EList<Dependency> getDependencies() {
		// Created lazily with owner this and feature ID 8. Adding a Dependency makes this library
		// its container, and removing it clears that link, each with a notification for ID 8.
		if (dependencies == null) {
			dependencies = new EObjectContainmentEList<Dependency>(Dependency.class, this,
					8);
		}
		return dependencies;
	}

	@Override
	public EntitiesType getEntities() {
		return entities;
	}

	/**
	 * Works like basicSetDeprecation, but for the entities child under feature ID 9.
	 */
	public NotificationChain basicSetEntities(EntitiesType newEntities, NotificationChain msgs) {
		EntitiesType oldEntities = entities;
		entities = newEntities;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
					9, oldEntities, newEntities);
			if (msgs == null) {
				msgs = notification;
			} else {
				msgs.add(notification);
			}
		}
		return msgs;
	}

	@Override
	public void setEntities(EntitiesType newEntities) {
		// Same detach, attach, record and dispatch sequence as setDeprecation, using feature ID 9.
		if (newEntities != entities) {
			NotificationChain msgs = null;
			if (entities != null) {
				msgs = ((InternalEObject) entities).eInverseRemove(this,
						EOPPOSITE_FEATURE_BASE - 9, null, msgs);
			}
			if (newEntities != null) {
				msgs = ((InternalEObject) newEntities).eInverseAdd(this,
						EOPPOSITE_FEATURE_BASE - 9, null, msgs);
			}
			msgs = basicSetEntities(newEntities, msgs);
			if (msgs != null) {
				msgs.dispatch();
			}
		} else if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 9, newEntities,
					newEntities));
		}
	}

	@Override
	public EList<TargetConfiguration> getTargetConfigurations() {
		if (targetConfigurations == null) {
			// Lazily created containment list under feature ID 10; the same ownership rules apply
			// as for dependencies.
			targetConfigurations = new EObjectContainmentEList<TargetConfiguration>(TargetConfiguration.class, this,
					10);
		}
		return targetConfigurations;
	}

	@Override
	public AppData getAppData() {
		return appData;
	}

	/**
	 * Works like basicSetDeprecation, but for the app data child under feature ID 11.
	 */
	public NotificationChain basicSetAppData(AppData newAppData, NotificationChain msgs) {
		AppData oldAppData = appData;
		appData = newAppData;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
					11, oldAppData, newAppData);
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
		// Same sequence as setDeprecation, using feature ID 11.
		if (newAppData != appData) {
			NotificationChain msgs = null;
			if (appData != null) {
				msgs = ((InternalEObject) appData).eInverseRemove(this,
						EOPPOSITE_FEATURE_BASE - 11, null, msgs);
			}
			if (newAppData != null) {
				msgs = ((InternalEObject) newAppData).eInverseAdd(this,
						EOPPOSITE_FEATURE_BASE - 11, null, msgs);
			}
			msgs = basicSetAppData(newAppData, msgs);
			if (msgs != null) {
				msgs.dispatch();
			}
		} else if (eNotificationRequired()) {
			eNotify(
					new ENotificationImpl(this, Notification.SET, 11, newAppData, newAppData));
		}
	}

	@Override
	public String getCopyright() {
		return copyright;
	}

	@Override
	public void setCopyright(String newCopyright) {
		String oldCopyright = copyright;
		copyright = newCopyright;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldCopyright,
					copyright));
		}
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// EMF calls this when a contained child is moved or removed from outside. Single
		// references are cleared through basicSet so the child is not called back, and list
		// features drop the element with basicRemove. The returned chain carries the notifications
		// for the caller to dispatch. IDs not handled here go to the superclass.
		switch (featureID) {
		case 6:
			return basicSetDeprecation(null, msgs);
		case 8:
			return ((InternalEList<?>) getDependencies()).basicRemove(otherEnd, msgs);
		case 9:
			return basicSetEntities(null, msgs);
		case 10:
			return ((InternalEList<?>) getTargetConfigurations()).basicRemove(otherEnd, msgs);
		case 11:
			return basicSetAppData(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// The resolve and coreType flags are ignored, because no feature here is a proxy-resolving
		// reference. List features return the live list, so changes to it change this library.
		switch (featureID) {
		case 0:
			return getName();
		case 1:
			return getVendor();
		case 2:
			return getCopyright();
		case 3:
			return getVersion();
		case 4:
			return getLanguage();
		case 5:
			return getDocumentation();
		case 6:
			return getDeprecation();
		case 7:
			return getDefaultTheme();
		case 8:
			return getDependencies();
		case 9:
			return getEntities();
		case 10:
			return getTargetConfigurations();
		case 11:
			return getAppData();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		// A value of the wrong type fails with a ClassCastException at the cast.
		switch (featureID) {
		case 0:
			setName((String) newValue);
			return;
		case 1:
			setVendor((String) newValue);
			return;
		case 2:
			setCopyright((String) newValue);
			return;
		case 3:
			setVersion((String) newValue);
			return;
		case 4:
			setLanguage((String) newValue);
			return;
		case 5:
			setDocumentation((String) newValue);
			return;
		case 6:
			setDeprecation((Deprecation) newValue);
			return;
		case 7:
			setDefaultTheme((String) newValue);
			return;
		case 8:
			// Replaces the whole list: it is cleared first, then the new items are added. An
			// element present both before and after is therefore removed and re-added, with a
			// notification for each step.
			getDependencies().clear();
			getDependencies().addAll((Collection<? extends Dependency>) newValue);
			return;
		case 9:
			setEntities((EntitiesType) newValue);
			return;
		case 10:
			getTargetConfigurations().clear();
			getTargetConfigurations().addAll((Collection<? extends TargetConfiguration>) newValue);
			return;
		case 11:
			setAppData((AppData) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Resets each feature through its public setter, so listeners are notified and any child
		// leaves its container. Lists are only emptied and stay allocated.
		switch (featureID) {
		case 0:
			setName(NAME_EDEFAULT);
			return;
		case 1:
			setVendor(VENDOR_EDEFAULT);
			return;
		case 2:
			setCopyright(COPYRIGHT_EDEFAULT);
			return;
		case 3:
			setVersion(VERSION_EDEFAULT);
			return;
		case 4:
			setLanguage(LANGUAGE_EDEFAULT);
			return;
		case 5:
			setDocumentation(DOCUMENTATION_EDEFAULT);
			return;
		case 6:
			setDeprecation((Deprecation) null);
			return;
		case 7:
			setDefaultTheme(DEFAULT_THEME_EDEFAULT);
			return;
		case 8:
			getDependencies().clear();
			return;
		case 9:
			setEntities((EntitiesType) null);
			return;
		case 10:
			getTargetConfigurations().clear();
			return;
		case 11:
			setAppData((AppData) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 0:
			// All string defaults here are null, so each ternary reduces to a non-null test. For
			// example, a name of "" counts as set.
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		case 1:
			return VENDOR_EDEFAULT == null ? vendor != null : !VENDOR_EDEFAULT.equals(vendor);
		case 2:
			return COPYRIGHT_EDEFAULT == null ? copyright != null : !COPYRIGHT_EDEFAULT.equals(copyright);
		case 3:
			return VERSION_EDEFAULT == null ? version != null : !VERSION_EDEFAULT.equals(version);
		case 4:
			return LANGUAGE_EDEFAULT == null ? language != null : !LANGUAGE_EDEFAULT.equals(language);
		case 5:
			return DOCUMENTATION_EDEFAULT == null ? documentation != null
					: !DOCUMENTATION_EDEFAULT.equals(documentation);
		case 6:
			// Single children count as set whenever they are present.
			return deprecation != null;
		case 7:
			return DEFAULT_THEME_EDEFAULT == null ? defaultTheme != null
					: !DEFAULT_THEME_EDEFAULT.equals(defaultTheme);
		case 8:
			// A list counts as set only when it has elements, so one that was created by a getter
			// but is empty reads as unset.
			return dependencies != null && !dependencies.isEmpty();
		case 9:
			return entities != null;
		case 10:
			return targetConfigurations != null && !targetConfigurations.isEmpty();
		case 11:
			return appData != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the base representation, because its own fields have not been
		// loaded.
		if (eIsProxy()) {
			return super.toString();
		}

		// Only the seven string attributes are printed, with null shown as "null"; children and
		// lists are left out.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", vendor: ");
		result.append(vendor);
		result.append(", copyright: ");
		result.append(copyright);
		result.append(", version: ");
		result.append(version);
		result.append(", language: ");
		result.append(language);
		result.append(", documentation: ");
		result.append(documentation);
		result.append(", defaultTheme: ");
		result.append(defaultTheme);
		result.append(')');
		return result.toString();
	}

}
