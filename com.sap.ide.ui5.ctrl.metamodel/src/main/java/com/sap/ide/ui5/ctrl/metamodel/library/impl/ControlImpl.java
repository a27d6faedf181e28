/*
 * Describes one control as an EMF object. It holds seven string attributes, four single contained
 * objects (deprecation, abstract_, final_ and appData) and seven contained lists from interfaces
 * to targetConfigurations. Feature IDs 0 to 17, in field order, tie together the setter
 * notifications, the list constructors and the eGet, eSet, eUnset, eIsSet and eInverseRemove
 * switches, so they must stay in step. String setters assign and notify. Single containments go
 * through set/basicSet pairs that update both ends before dispatching one notification chain, and
 * lists are created on first access and act as their elements' container.
 */
package com.sap.ide.ui5.ctrl.metamodel.library.impl;

import com.sap.ide.ui5.ctrl.metamodel.library.AbstractType;
import com.sap.ide.ui5.ctrl.metamodel.library.Aggregation;
import com.sap.ide.ui5.ctrl.metamodel.library.AppData;
import com.sap.ide.ui5.ctrl.metamodel.library.Association;
import com.sap.ide.ui5.ctrl.metamodel.library.Control;
import com.sap.ide.ui5.ctrl.metamodel.library.Deprecation;
import com.sap.ide.ui5.ctrl.metamodel.library.Event;
import com.sap.ide.ui5.ctrl.metamodel.library.FinalType;
import com.sap.ide.ui5.ctrl.metamodel.library.Interface;
import com.sap.ide.ui5.ctrl.metamodel.library.LibraryPackage;
import com.sap.ide.ui5.ctrl.metamodel.library.Method;
import com.sap.ide.ui5.ctrl.metamodel.library.Property;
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
 * An implementation of the model object '<em><b>Control</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.ControlImpl#getLibrary <em>Library</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.ControlImpl#getName <em>Name</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.ControlImpl#getAuthor <em>Author</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.ControlImpl#getCopyright <em>Copyright</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.ControlImpl#getDocumentation <em>Documentation</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.ControlImpl#getDeprecation <em>Deprecation</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.ControlImpl#getAbstract <em>Abstract</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.ControlImpl#getFinal <em>Final</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.ControlImpl#getBaseType <em>Base Type</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.ControlImpl#getAggregatingType <em>Aggregating Type</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.ControlImpl#getInterfaces <em>Interfaces</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.ControlImpl#getProperties <em>Properties</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.ControlImpl#getEvents <em>Events</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.ControlImpl#getAggregations <em>Aggregations</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.ControlImpl#getAssociations <em>Associations</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.ControlImpl#getMethods <em>Methods</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.ControlImpl#getTargetConfigurations <em>Target Configurations</em>}</li>
 * <li>{@link com.sap.ide.ui5.ctrl.metamodel.library.impl.ControlImpl#getAppData <em>App Data</em>}</li>
 * </ul>
 * </p>
 */
public class ControlImpl extends EObjectImpl implements Control {

	protected ControlImpl() {
		super();
	}

	/**
	 * Ties this object to the CONTROL class in LibraryPackage, which EObjectImpl uses to look up
	 * features reflectively.
	 */
	protected EClass eStaticClass() {
		return LibraryPackage.Literals.CONTROL;
	}

	/**
	 * Every attribute default in this class is null, so a fresh Control reports each string
	 * feature as unset.
	 */
	protected static final String LIBRARY_EDEFAULT = null;

	protected String library = LIBRARY_EDEFAULT;

	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	protected static final String AUTHOR_EDEFAULT = null;

	protected String author = AUTHOR_EDEFAULT;

	protected static final String COPYRIGHT_EDEFAULT = null;

	protected String copyright = COPYRIGHT_EDEFAULT;

	protected static final String DOCUMENTATION_EDEFAULT = null;

	protected String documentation = DOCUMENTATION_EDEFAULT;

	/**
	 * Contained single value for feature 5; changed through setDeprecation so the Deprecation's
	 * container link follows.
	 */
	protected Deprecation deprecation;

	/**
	 * The trailing underscore is needed because abstract is a Java keyword; this is feature 6.
	 */
	protected AbstractType abstract_;

	/**
	 * Likewise final_ sidesteps the keyword final; feature 7.
	 */
	protected FinalType final_;

	protected static final String BASE_TYPE_EDEFAULT = null;

	protected String baseType = BASE_TYPE_EDEFAULT;

	protected static final String AGGREGATING_TYPE_EDEFAULT = null;

	protected String aggregatingType = AGGREGATING_TYPE_EDEFAULT;

	/**
	 * Each list field stays null until its getter first runs; eIsSet reads these fields directly,
	 * so checking them does not create the lists.
	 */
	protected EList<Interface> interfaces;

	protected EList<Property> properties;

	protected EList<Event> events;

	protected EList<Aggregation> aggregations;

	protected EList<Association> associations;

	protected EList<Method> methods;

	protected EList<TargetConfiguration> targetConfigurations;

	/**
	 * Contained single value for feature 17, handled with the same protocol as deprecation.
	 */
	protected AppData appData;

	public String getLibrary() {
		return library;
	}

	/**
	 * Assigns and then notifies with feature ID 0 when a listener needs it; no equality check is
	 * made, so repeating a value still notifies. The other string setters follow this pattern with
	 * their own IDs.
	 */
	public void setLibrary(String newLibrary) {
		String oldLibrary = library;
		library = newLibrary;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldLibrary, library));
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

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String newAuthor) {
		String oldAuthor = author;
		author = newAuthor;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldAuthor, author));
	}

	public String getCopyright() {
		return copyright;
	}

	public void setCopyright(String newCopyright) {
		String oldCopyright = copyright;
		copyright = newCopyright;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldCopyright, copyright));
	}

	public String getDocumentation() {
		return documentation;
	}

	public void setDocumentation(String newDocumentation) {
		String oldDocumentation = documentation;
		documentation = newDocumentation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldDocumentation, documentation));
	}

	public Deprecation getDeprecation() {
		return deprecation;
	}

	/**
	 * Changes only this side of containment feature 5 and appends a SET to msgs, or starts the
	 * chain when msgs is null; the caller must dispatch the returned chain. basicSetAbstract,
	 * basicSetFinal and basicSetAppData work the same way with IDs 6, 7 and 17.
	 */
	public NotificationChain basicSetDeprecation(Deprecation newDeprecation, NotificationChain msgs) {
		Deprecation oldDeprecation = deprecation;
		deprecation = newDeprecation;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 5, oldDeprecation, newDeprecation);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setDeprecation(Deprecation newDeprecation) {
		// Identity test: setting the same Deprecation again does no containment work but still
		// sends a SET with equal old and new values.
		if (newDeprecation != deprecation) {
			NotificationChain msgs = null;
			// EOPPOSITE_FEATURE_BASE - 5 tells the child it sits in containment feature 5 of this
			// Control, so it updates its container link rather than a named opposite reference.
			if (deprecation != null)
				msgs = ((InternalEObject) deprecation).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 5, null, msgs);
			// Example: replacing D1 with D2 first detaches D1, then attaches D2, and if D2 was
			// inside another container EMF removes it from there during this eInverseAdd.
			if (newDeprecation != null)
				msgs = ((InternalEObject) newDeprecation).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 5, null, msgs);
			// The field is written only after both children have been updated, and dispatch comes
			// last, so listeners fire once the whole swap is done.
			msgs = basicSetDeprecation(newDeprecation, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, newDeprecation, newDeprecation));
	}

	public AbstractType getAbstract() {
		return abstract_;
	}

	public NotificationChain basicSetAbstract(AbstractType newAbstract, NotificationChain msgs) {
		AbstractType oldAbstract = abstract_;
		abstract_ = newAbstract;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 6, oldAbstract, newAbstract);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setAbstract(AbstractType newAbstract) {
		// Same protocol as setDeprecation, with feature ID 6.
		if (newAbstract != abstract_) {
			NotificationChain msgs = null;
			if (abstract_ != null)
				msgs = ((InternalEObject) abstract_).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 6, null, msgs);
			if (newAbstract != null)
				msgs = ((InternalEObject) newAbstract).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 6, null, msgs);
			msgs = basicSetAbstract(newAbstract, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, newAbstract, newAbstract));
	}

	public FinalType getFinal() {
		return final_;
	}

	public NotificationChain basicSetFinal(FinalType newFinal, NotificationChain msgs) {
		FinalType oldFinal = final_;
		final_ = newFinal;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 7, oldFinal, newFinal);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setFinal(FinalType newFinal) {
		// Same protocol as setDeprecation, with feature ID 7.
		if (newFinal != final_) {
			NotificationChain msgs = null;
			if (final_ != null)
				msgs = ((InternalEObject) final_).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 7, null, msgs);
			if (newFinal != null)
				msgs = ((InternalEObject) newFinal).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 7, null, msgs);
			msgs = basicSetFinal(newFinal, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, newFinal, newFinal));
	}

	public String getBaseType() {
		return baseType;
	}

	public void setBaseType(String newBaseType) {
		String oldBaseType = baseType;
		baseType = newBaseType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldBaseType, baseType));
	}

	public String getAggregatingType() {
		return aggregatingType;
	}

	public void setAggregatingType(String newAggregatingType) {
		String oldAggregatingType = aggregatingType;
		aggregatingType = newAggregatingType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldAggregatingType, aggregatingType));
	}

	/**
	 * Created on first call as a containment list bound to feature 10, so an added Interface gets
	 * this Control as its container and removing it clears that link. The other list getters
	 * follow with IDs 11 to 16.
	 */
	public EList<Interface> getInterfaces() {
		if (interfaces == null) {
			interfaces = new EObjectContainmentEList<Interface>(Interface.class, this, 10);
		}
		return interfaces;
	}

	public EList<Property> getProperties() {
		if (properties == null) {
			properties = new EObjectContainmentEList<Property>(Property.class, this, 11);
		}
		return properties;
	}

	public EList<Event> getEvents() {
		if (events == null) {
			events = new EObjectContainmentEList<Event>(Event.class, this, 12);
		}
		return events;
	}

	public EList<Aggregation> getAggregations() {
		if (aggregations == null) {
			aggregations = new EObjectContainmentEList<Aggregation>(Aggregation.class, this, 13);
		}
		return aggregations;
	}

	public EList<Association> getAssociations() {
		if (associations == null) {
			associations = new EObjectContainmentEList<Association>(Association.class, this, 14);
		}
		return associations;
	}

	public EList<Method> getMethods() {
		if (methods == null) {
			methods = new EObjectContainmentEList<Method>(Method.class, this, 15);
		}
		return methods;
	}

	public EList<TargetConfiguration> getTargetConfigurations() {
		if (targetConfigurations == null) {
			targetConfigurations = new EObjectContainmentEList<TargetConfiguration>(TargetConfiguration.class, this, 16);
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
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 17, oldAppData, newAppData);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setAppData(AppData newAppData) {
		// Same protocol as setDeprecation for feature 17; eInverseRemove case 17 is the other
		// half, clearing the field when the AppData is moved away.
		if (newAppData != appData) {
			NotificationChain msgs = null;
			if (appData != null)
				msgs = ((InternalEObject) appData).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 17, null, msgs);
			if (newAppData != null)
				msgs = ((InternalEObject) newAppData).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 17, null, msgs);
			msgs = basicSetAppData(newAppData, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 17, newAppData, newAppData));
	}

	/**
	 * Called from the child side when a contained object is detached or moved elsewhere. Single
	 * features just clear the field through basicSet, and list features drop the element with
	 * basicRemove; neither sends inverse calls back to the child, so the two sides do not call
	 * each other in a loop.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case 5:
			return basicSetDeprecation(null, msgs);
		case 6:
			return basicSetAbstract(null, msgs);
		case 7:
			return basicSetFinal(null, msgs);
		case 10:
			return ((InternalEList<?>) getInterfaces()).basicRemove(otherEnd, msgs);
		case 11:
			return ((InternalEList<?>) getProperties()).basicRemove(otherEnd, msgs);
		case 12:
			return ((InternalEList<?>) getEvents()).basicRemove(otherEnd, msgs);
		case 13:
			return ((InternalEList<?>) getAggregations()).basicRemove(otherEnd, msgs);
		case 14:
			return ((InternalEList<?>) getAssociations()).basicRemove(otherEnd, msgs);
		case 15:
			return ((InternalEList<?>) getMethods()).basicRemove(otherEnd, msgs);
		case 16:
			return ((InternalEList<?>) getTargetConfigurations()).basicRemove(otherEnd, msgs);
		case 17:
			return basicSetAppData(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * resolve and coreType are not used for IDs 0 to 17, and list features return the live list,
	 * so a caller changing it changes this Control.
	 */
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 0:
			return getLibrary();
		case 1:
			return getName();
		case 2:
			return getAuthor();
		case 3:
			return getCopyright();
		case 4:
			return getDocumentation();
		case 5:
			return getDeprecation();
		case 6:
			return getAbstract();
		case 7:
			return getFinal();
		case 8:
			return getBaseType();
		case 9:
			return getAggregatingType();
		case 10:
			return getInterfaces();
		case 11:
			return getProperties();
		case 12:
			return getEvents();
		case 13:
			return getAggregations();
		case 14:
			return getAssociations();
		case 15:
			return getMethods();
		case 16:
			return getTargetConfigurations();
		case 17:
			return getAppData();
		}
		// Feature IDs outside 0 to 17 are passed to EObjectImpl.
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * The suppression covers the unchecked Collection casts in the list cases.
	 */
	@SuppressWarnings("unchecked")
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 0:
			setLibrary((String) newValue);
			return;
		case 1:
			setName((String) newValue);
			return;
		case 2:
			setAuthor((String) newValue);
			return;
		case 3:
			setCopyright((String) newValue);
			return;
		case 4:
			setDocumentation((String) newValue);
			return;
		case 5:
			setDeprecation((Deprecation) newValue);
			return;
		case 6:
			setAbstract((AbstractType) newValue);
			return;
		case 7:
			setFinal((FinalType) newValue);
			return;
		case 8:
			setBaseType((String) newValue);
			return;
		case 9:
			setAggregatingType((String) newValue);
			return;
		case 10:
			// A list feature is replaced by clearing it and then adding every element of newValue
			// in order, so it ends holding that collection's elements. Elements cleared out lose
			// this Control as container.
			getInterfaces().clear();
			getInterfaces().addAll((Collection<? extends Interface>) newValue);
			return;
		case 11:
			getProperties().clear();
			getProperties().addAll((Collection<? extends Property>) newValue);
			return;
		case 12:
			getEvents().clear();
			getEvents().addAll((Collection<? extends Event>) newValue);
			return;
		case 13:
			getAggregations().clear();
			getAggregations().addAll((Collection<? extends Aggregation>) newValue);
			return;
		case 14:
			getAssociations().clear();
			getAssociations().addAll((Collection<? extends Association>) newValue);
			return;
		case 15:
			getMethods().clear();
			getMethods().addAll((Collection<? extends Method>) newValue);
			return;
		case 16:
			getTargetConfigurations().clear();
			getTargetConfigurations().addAll((Collection<? extends TargetConfiguration>) newValue);
			return;
		case 17:
			setAppData((AppData) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
		case 0:
			setLibrary(LIBRARY_EDEFAULT);
			return;
		case 1:
			setName(NAME_EDEFAULT);
			return;
		case 2:
			setAuthor(AUTHOR_EDEFAULT);
			return;
		case 3:
			setCopyright(COPYRIGHT_EDEFAULT);
			return;
		case 4:
			setDocumentation(DOCUMENTATION_EDEFAULT);
			return;
		case 5:
			// Goes through setDeprecation so the removed child's container link is cleared and
			// listeners are notified.
			setDeprecation((Deprecation) null);
			return;
		case 6:
			setAbstract((AbstractType) null);
			return;
		case 7:
			setFinal((FinalType) null);
			return;
		case 8:
			setBaseType(BASE_TYPE_EDEFAULT);
			return;
		case 9:
			setAggregatingType(AGGREGATING_TYPE_EDEFAULT);
			return;
		case 10:
			// Unsetting a list empties it but keeps the list object, which eIsSet then reports as
			// unset.
			getInterfaces().clear();
			return;
		case 11:
			getProperties().clear();
			return;
		case 12:
			getEvents().clear();
			return;
		case 13:
			getAggregations().clear();
			return;
		case 14:
			getAssociations().clear();
			return;
		case 15:
			getMethods().clear();
			return;
		case 16:
			getTargetConfigurations().clear();
			return;
		case 17:
			setAppData((AppData) null);
			return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 0:
			// The default is null, so this reduces to a non-null check; the same holds for every
			// string case below.
			return LIBRARY_EDEFAULT == null ? library != null : !LIBRARY_EDEFAULT.equals(library);
		case 1:
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		case 2:
			return AUTHOR_EDEFAULT == null ? author != null : !AUTHOR_EDEFAULT.equals(author);
		case 3:
			return COPYRIGHT_EDEFAULT == null ? copyright != null : !COPYRIGHT_EDEFAULT.equals(copyright);
		case 4:
			return DOCUMENTATION_EDEFAULT == null ? documentation != null : !DOCUMENTATION_EDEFAULT.equals(documentation);
		case 5:
			return deprecation != null;
		case 6:
			return abstract_ != null;
		case 7:
			return final_ != null;
		case 8:
			return BASE_TYPE_EDEFAULT == null ? baseType != null : !BASE_TYPE_EDEFAULT.equals(baseType);
		case 9:
			return AGGREGATING_TYPE_EDEFAULT == null ? aggregatingType != null : !AGGREGATING_TYPE_EDEFAULT.equals(aggregatingType);
		case 10:
			// True only when the list exists and has at least one element, so an emptied list
			// reads as unset, just like one never created.
			return interfaces != null && !interfaces.isEmpty();
		case 11:
			return properties != null && !properties.isEmpty();
		case 12:
			return events != null && !events.isEmpty();
		case 13:
			return aggregations != null && !aggregations.isEmpty();
		case 14:
			return associations != null && !associations.isEmpty();
		case 15:
			return methods != null && !methods.isEmpty();
		case 16:
			return targetConfigurations != null && !targetConfigurations.isEmpty();
		case 17:
			// Single containments count as set exactly when the field is non-null.
			return appData != null;
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		// A proxy prints only the base form from EObjectImpl.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (library: ");
		result.append(library);
		result.append(", name: ");
		result.append(name);
		result.append(", author: ");
		result.append(author);
		result.append(", copyright: ");
		result.append(copyright);
		result.append(", documentation: ");
		result.append(documentation);
		// baseType comes right after documentation because deprecation, abstract_ and final_,
		// which sit between them in feature order, are not printed.
		result.append(", baseType: ");
		result.append(baseType);
		result.append(", aggregatingType: ");
		result.append(aggregatingType);
		result.append(')');
		return result.toString();
	}

} //ControlImpl
