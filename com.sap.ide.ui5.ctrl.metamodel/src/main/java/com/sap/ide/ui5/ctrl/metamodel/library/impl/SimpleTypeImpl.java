package com.sap.ide.ui5.ctrl.metamodel.library.impl;

import com.sap.ide.ui5.ctrl.metamodel.library.AppData;
import com.sap.ide.ui5.ctrl.metamodel.library.Deprecation;
import com.sap.ide.ui5.ctrl.metamodel.library.FinalType;
import com.sap.ide.ui5.ctrl.metamodel.library.LibraryPackage;
import com.sap.ide.ui5.ctrl.metamodel.library.SimpleType;
import com.sap.ide.ui5.ctrl.metamodel.library.TargetConfiguration;
import com.sap.ide.ui5.ctrl.metamodel.library.Value;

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
 * An implementation of the model object '<em><b>Simple Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.SimpleTypeImpl#getName <em>Name</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.SimpleTypeImpl#getAuthor <em>Author</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.SimpleTypeImpl#getCopyright <em>Copyright</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.SimpleTypeImpl#getDocumentation <em>Documentation</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.SimpleTypeImpl#getDeprecation <em>Deprecation</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.SimpleTypeImpl#getBaseType <em>Base Type</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.SimpleTypeImpl#getFinal <em>Final</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.SimpleTypeImpl#getDefaultValue <em>Default Value</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.SimpleTypeImpl#getEnumeration <em>Enumeration</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.SimpleTypeImpl#getPattern <em>Pattern</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.SimpleTypeImpl#getTargetConfigurations <em>Target Configurations</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.SimpleTypeImpl#getAppData <em>App Data</em>}</li>
 * </ul>
 * </p>
 */
public class SimpleTypeImpl extends EObjectImpl implements SimpleType {

	/**
	 * All strings and single children start null, and both lists stay null until their getter
	 * first runs.
	 */
	protected SimpleTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return LibraryPackage.Literals.SIMPLE_TYPE;
	}

	/**
	 * Every string default in this class is null, so eIsSet reduces to a non-null test for each
	 * string feature.
	 */
	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	protected static final String AUTHOR_EDEFAULT = null;

	protected String author = AUTHOR_EDEFAULT;

	protected static final String COPYRIGHT_EDEFAULT = null;

	protected String copyright = COPYRIGHT_EDEFAULT;

	protected static final String DOCUMENTATION_EDEFAULT = null;

	protected String documentation = DOCUMENTATION_EDEFAULT;

	protected Deprecation deprecation;

	protected static final String BASE_TYPE_EDEFAULT = null;

	protected String baseType = BASE_TYPE_EDEFAULT;

	/**
	 * A contained single child kept under feature 6; setFinal keeps its container link in step.
	 */
	protected FinalType final_;

	protected static final String DEFAULT_VALUE_EDEFAULT = null;

	protected String defaultValue = DEFAULT_VALUE_EDEFAULT;

	/**
	 * Null until getEnumeration runs, so eIsSet can check it without creating an empty list.
	 */
	protected EList<Value> enumeration;

	protected static final String PATTERN_EDEFAULT = null;

	protected String pattern = PATTERN_EDEFAULT;

	/**
	 * Like enumeration, created lazily; a null or empty list both count as unset.
	 */
	protected EList<TargetConfiguration> targetConfigurations;

	protected AppData appData;

	public String getName() {
		return name;
	}

	/**
	 * Plain attribute setter: no equality check, so the same value still fires a SET for feature
	 * 0.
	 */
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
	 * Swaps the deprecation field and adds a SET notification for feature 4 to the chain. It
	 * leaves the child's container link to the caller and returns the chain for the caller to
	 * dispatch.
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
	 * Detaches the old child, attaches the new one, swaps the field, then dispatches every
	 * collected notification at once. The feature number 4 must match the one used in
	 * basicSetDeprecation and eInverseRemove.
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

	public String getBaseType() {
		return baseType;
	}

	public void setBaseType(String newBaseType) {
		String oldBaseType = baseType;
		baseType = newBaseType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldBaseType, baseType));
	}

	public FinalType getFinal() {
		return final_;
	}

	/**
	 * Chain-building swap for feature 6, used by setFinal and by eInverseRemove when the child
	 * leaves.
	 */
	public NotificationChain basicSetFinal(FinalType newFinal, NotificationChain msgs) {
		FinalType oldFinal = final_;
		final_ = newFinal;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 6, oldFinal, newFinal);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same detach, attach and swap order as setDeprecation. Passing the current object again only
	 * sends a SET with identical old and new values.
	 */
	public void setFinal(FinalType newFinal) {
		if (newFinal != final_) {
			NotificationChain msgs = null;
			if (final_ != null)
				msgs = ((InternalEObject) final_).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 6, null, msgs);
			if (newFinal != null)
				msgs = ((InternalEObject) newFinal).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 6, null, msgs);
			msgs = basicSetFinal(newFinal, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, newFinal, newFinal));
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String newDefaultValue) {
		String oldDefaultValue = defaultValue;
		defaultValue = newDefaultValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldDefaultValue, defaultValue));
	}

	/**
	 * The list is built with this object as owner and feature number 8. Additions therefore become
	 * children of this object and notify under feature 8, and removals clear their container.
	 */
	public EList<Value> getEnumeration() {
		if (enumeration == null) {
			enumeration = new EObjectContainmentEList<Value>(Value.class, this, 8);
		}
		return enumeration;
	}

	public String getPattern() {
		return pattern;
	}

	public void setPattern(String newPattern) {
		String oldPattern = pattern;
		pattern = newPattern;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldPattern, pattern));
	}

	/**
	 * Same lazy creation as getEnumeration, under feature number 10.
	 */
	public EList<TargetConfiguration> getTargetConfigurations() {
		if (targetConfigurations == null) {
			targetConfigurations = new EObjectContainmentEList<TargetConfiguration>(TargetConfiguration.class, this, 10);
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
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 11, oldAppData, newAppData);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same sequence as setDeprecation for feature 11. Passing null detaches the current child and
	 * leaves the field null.
	 */
	public void setAppData(AppData newAppData) {
		if (newAppData != appData) {
			NotificationChain msgs = null;
			if (appData != null)
				msgs = ((InternalEObject) appData).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 11, null, msgs);
			if (newAppData != null)
				msgs = ((InternalEObject) newAppData).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 11, null, msgs);
			msgs = basicSetAppData(newAppData, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, newAppData, newAppData));
	}

	/**
	 * Clears the slot or list entry of a child that is leaving this object. Single features are
	 * nulled through their basicSet method; list features drop the child with basicRemove, which,
	 * like the basicSet calls, skips the inverse step.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case 4:
			return basicSetDeprecation(null, msgs);
		case 6:
			return basicSetFinal(null, msgs);
		case 8:
			// Calling getEnumeration here can create the list if it does not exist yet, so the
			// cast to InternalEList is always applied to a real list.
			return ((InternalEList<?>) getEnumeration()).basicRemove(otherEnd, msgs);
		case 10:
			return ((InternalEList<?>) getTargetConfigurations()).basicRemove(otherEnd, msgs);
		case 11:
			return basicSetAppData(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * List features return the live list, so changes made to the returned list act on this object
	 * directly.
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
			return getBaseType();
		case 6:
			return getFinal();
		case 7:
			return getDefaultValue();
		case 8:
			return getEnumeration();
		case 9:
			return getPattern();
		case 10:
			return getTargetConfigurations();
		case 11:
			return getAppData();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * The unchecked casts accept any collection as a list value; its elements must be of the
	 * list's element type.
	 */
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
		case 5:
			setBaseType((String) newValue);
			return;
		case 6:
			setFinal((FinalType) newValue);
			return;
		case 7:
			setDefaultValue((String) newValue);
			return;
		case 8:
			// Replaces the contents rather than the list object. Clearing detaches every current
			// entry, and adding moves each new entry out of any container it had.
			getEnumeration().clear();
			getEnumeration().addAll((Collection<? extends Value>) newValue);
			return;
		case 9:
			setPattern((String) newValue);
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

	/**
	 * Strings are reset to null through their setters, single children are detached by setting
	 * null, and lists are emptied but kept.
	 */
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
			setBaseType(BASE_TYPE_EDEFAULT);
			return;
		case 6:
			setFinal((FinalType) null);
			return;
		case 7:
			setDefaultValue(DEFAULT_VALUE_EDEFAULT);
			return;
		case 8:
			// After clear the list still exists but is empty, which eIsSet reports as unset.
			getEnumeration().clear();
			return;
		case 9:
			setPattern(PATTERN_EDEFAULT);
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

	/**
	 * Only the string features compare against a default. Single children are set when non-null,
	 * and lists when they exist and hold at least one element.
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
			return BASE_TYPE_EDEFAULT == null ? baseType != null : !BASE_TYPE_EDEFAULT.equals(baseType);
		case 6:
			return final_ != null;
		case 7:
			return DEFAULT_VALUE_EDEFAULT == null ? defaultValue != null : !DEFAULT_VALUE_EDEFAULT.equals(defaultValue);
		case 8:
			// Reads the field directly so the check never creates the list; for example, an
			// untouched SimpleTypeImpl returns false here.
			return enumeration != null && !enumeration.isEmpty();
		case 9:
			return PATTERN_EDEFAULT == null ? pattern != null : !PATTERN_EDEFAULT.equals(pattern);
		case 10:
			return targetConfigurations != null && !targetConfigurations.isEmpty();
		case 11:
			return appData != null;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Only the string attributes are printed; children and lists are left out.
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
		result.append(", baseType: ");
		result.append(baseType);
		result.append(", defaultValue: ");
		result.append(defaultValue);
		result.append(", pattern: ");
		result.append(pattern);
		result.append(')');
		return result.toString();
	}

} //SimpleTypeImpl
