package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.composition.Mapping;
import com.sap.ide.metamodel.composition.composition.MeltingGroup;
import com.sap.ide.metamodel.composition.composition.ModuleUsage;
import com.sap.ide.metamodel.composition.composition.NavigationLink;
import com.sap.ide.metamodel.composition.composition.Note;
import com.sap.ide.metamodel.composition.composition.Outplug;
import com.sap.ide.metamodel.composition.composition.Outport;
import com.sap.ide.metamodel.composition.composition.PlainText;
import com.sap.ide.metamodel.composition.composition.ProgressBar;
import com.sap.ide.metamodel.composition.composition.PropertyBagItem;
import com.sap.ide.metamodel.composition.composition.RadioGrp;
import com.sap.ide.metamodel.composition.composition.RangeControl;
import com.sap.ide.metamodel.composition.composition.Unit;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.tc.logging.Location;

/**
 * Every createElementAs method in this class follows the same steps. Lock the metamodel, prepare
 * for modification, validate the name, reject duplicates, add proxy and state, then notify if
 * eventing is enabled. A change to one of these steps should be made in all of them.
 */
abstract class UnitProxy extends TransObjectProxy implements Unit {
	/**
	 * The Location for logging purposes.
	 */
	private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.composition.implementation.UnitProxy");

	/**
	 * Creates an element of type (or subtype) <code>Mapping</code> for this
	 * container. Before the <code>Mapping</code> can be created, it is
	 * checked whether the name is a valid name. If so, this execute
	 * operation creates a new <code>Mapping</code> instance with the
	 * specified name.
	 *
	 * @param mappingName
	 *            the name of the <code>Mapping</code> to create, which must
	 *            be unique for the container and not only match the name as
	 *            specified, i.e. it shall not differ in case only
	 * @return the new <code>Mapping</code> instance
	 * @exception CreateException
	 *                if the <code>Mapping</code> can't be created or name is
	 *                illegal or <code>Mapping</code> with the same name
	 *                already exists
	 */
	public Mapping createElementAsMapping(String mappingName) throws CreateException {
		// This string is used only as the method label in log entries.
		String method = "createElementAsMapping()";
		MappingProxy lProxy;
		// The lock on the shared metamodel spans the name check, the duplicate check and both
		// adds. This keeps two threads from both passing hasElement with the same name and both
		// inserting it.
		synchronized (_mMetamodel) {
			try {
				// This runs before any name checks. If it throws DataStateException, nothing has
				// been added yet, and the caller gets that failure wrapped in a CreateException.
				_prepareForModify();

				try {
					// The name is validated before the duplicate check. An illegal name is
					// therefore reported as illegal, never as a duplicate.
					sNamingService.checkDevelopmentObjectName(mappingName);
				}
				catch (IllegalNamingException ex) {
					String lMessage = "Mapping name \"" + mappingName
					                  + "\" is empty or contains illegal characters";
					// The message is built in every case because it is also the exception text.
					// The guard only skips the log call when error output is off for this
					// location.
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					// The naming exception is kept as the cause, so the exact naming rule that
					// failed is not lost.
					throw new CreateException(lMessage,ex);
				}
				// A duplicate is rejected before anything is built, so a failed create leaves both
				// lists unchanged.
				if (hasElement(mappingName)) {
					String lMessage = "Mapping \"" + mappingName
					                  + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new MappingProxy(_mRoot,mappingName,this);
				getElementsCollection().add(lProxy);
				// The new element goes into two lists: the proxy list of this container and the
				// elements list of the unit's state. Both are filled inside the same lock, so the
				// two lists grow together. The cast must name the state type that matches the
				// proxy built just above.
				getUnitState().getElementsCollection().add((MappingState) lProxy._createState());

				// Events are sent only after the element is in both lists, so a listener sees it
				// already present. When eventing is off, the element is still created and
				// returned, just without any notification.
				if (_mRoot.isEventingEnabled()) {
					// The container's "Elements" notification goes out before the new object's own
					// creation event. Both calls are made while the metamodel lock is still held.
					_notifySubObjectCreated("Elements", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex) {
				// Only DataStateException is wrapped here. The naming and duplicate failures above
				// already throw CreateException with their own message.
				throw new CreateException(ex);
			}
		}
		// The return happens after the lock is released. The caller receives the proxy under its
		// interface type.
		return lProxy;
	}

	/**
	 * Creates an element of type (or subtype) <code>MeltingGroup</code> for
	 * this container. Before the <code>MeltingGroup</code> can be created,
	 * it is checked whether the name is a valid name. If so, this execute
	 * operation creates a new <code>MeltingGroup</code> instance with the
	 * specified name.
	 *
	 * @param meltingGroupName
	 *            the name of the <code>MeltingGroup</code> to create, which
	 *            must be unique for the container and not only match the
	 *            name as specified, i.e. it shall not differ in case only
	 * @return the new <code>MeltingGroup</code> instance
	 * @exception CreateException
	 *                if the <code>MeltingGroup</code> can't be created or
	 *                name is illegal or <code>MeltingGroup</code> with the
	 *                same name already exists
	 */
	public MeltingGroup createElementAsMeltingGroup(String meltingGroupName) throws CreateException {
		String method = "createElementAsMeltingGroup()";
		MeltingGroupProxy lProxy;
		// Same locking and step order as createElementAsMapping. The check and both adds cannot
		// interleave with another create on this metamodel.
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(meltingGroupName);
				}
				catch (IllegalNamingException ex) {
					String lMessage = "MeltingGroup name \"" + meltingGroupName
					                  + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage,ex);
				}
				if (hasElement(meltingGroupName)) {
					String lMessage = "MeltingGroup \"" + meltingGroupName
					                  + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}

				// The proxy is bound to _mRoot and to this container, then added as a
				// MeltingGroupState to the state list as well.
				lProxy = new MeltingGroupProxy(_mRoot,meltingGroupName,this);
				getElementsCollection().add(lProxy);
				getUnitState().getElementsCollection().add((MeltingGroupState) lProxy._createState());

				// Notification order matches the other create methods: container first, then the
				// new object.
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Elements", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Creates an element of type (or subtype) <code>ModuleUsage</code> for
	 * this container. Before the <code>ModuleUsage</code> can be created, it
	 * is checked whether the name is a valid name. If so, this execute
	 * operation creates a new <code>ModuleUsage</code> instance with the
	 * specified name.
	 *
	 * @param moduleUsageName
	 *            the name of the <code>ModuleUsage</code> to create, which
	 *            must be unique for the container and not only match the
	 *            name as specified, i.e. it shall not differ in case only
	 * @return the new <code>ModuleUsage</code> instance
	 * @exception CreateException
	 *                if the <code>ModuleUsage</code> can't be created or
	 *                name is illegal or <code>ModuleUsage</code> with the
	 *                same name already exists
	 */
	public ModuleUsage createElementAsModuleUsage(String moduleUsageName) throws CreateException {
		String method = "createElementAsModuleUsage()";
		ModuleUsageProxy lProxy;
		// Same lock-held sequence as the other create methods, here for ModuleUsage.
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(moduleUsageName);
				}
				catch (IllegalNamingException ex) {
					String lMessage = "ModuleUsage name \"" + moduleUsageName
					                  + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage,ex);
				}
				if (hasElement(moduleUsageName)) {
					String lMessage = "ModuleUsage \"" + moduleUsageName
					                  + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new ModuleUsageProxy(_mRoot,moduleUsageName,this);
				getElementsCollection().add(lProxy);
				// The ModuleUsageState cast must match the ModuleUsageProxy created on the line
				// above.
				getUnitState().getElementsCollection().add((ModuleUsageState) lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Elements", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Creates an element of type (or subtype) <code>NavigationLink</code>
	 * for this container. Before the <code>NavigationLink</code> can be
	 * created, it is checked whether the name is a valid name. If so, this
	 * execute operation creates a new <code>NavigationLink</code> instance
	 * with the specified name.
	 *
	 * @param navigationLinkName
	 *            the name of the <code>NavigationLink</code> to create,
	 *            which must be unique for the container and not only match
	 *            the name as specified, i.e. it shall not differ in case
	 *            only
	 * @return the new <code>NavigationLink</code> instance
	 * @exception CreateException
	 *                if the <code>NavigationLink</code> can't be created or
	 *                name is illegal or <code>NavigationLink</code> with the
	 *                same name already exists
	 */
	public NavigationLink createElementAsNavigationLink(String navigationLinkName) throws CreateException {
		String method = "createElementAsNavigationLink()";
		NavigationLinkProxy lProxy;
		// Same lock-held sequence as the other create methods, here for NavigationLink.
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(navigationLinkName);
				}
				catch (IllegalNamingException ex) {
					String lMessage = "NavigationLink name \"" + navigationLinkName
					                  + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage,ex);
				}
				if (hasElement(navigationLinkName)) {
					String lMessage = "NavigationLink \"" + navigationLinkName
					                  + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new NavigationLinkProxy(_mRoot,navigationLinkName,this);
				getElementsCollection().add(lProxy);
				// The state list receives the NavigationLinkState produced by the new proxy.
				getUnitState().getElementsCollection().add((NavigationLinkState) lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Elements", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Creates an element of type (or subtype) <code>Note</code> for this
	 * container. Before the <code>Note</code> can be created, it is checked
	 * whether the name is a valid name. If so, this execute operation
	 * creates a new <code>Note</code> instance with the specified name.
	 *
	 * @param noteName
	 *            the name of the <code>Note</code> to create, which must be
	 *            unique for the container and not only match the name as
	 *            specified, i.e. it shall not differ in case only
	 * @return the new <code>Note</code> instance
	 * @exception CreateException
	 *                if the <code>Note</code> can't be created or name is
	 *                illegal or <code>Note</code> with the same name already
	 *                exists
	 */
	public Note createElementAsNote(String noteName) throws CreateException {
		String method = "createElementAsNote()";
		NoteProxy lProxy;
		// Same lock-held sequence as the other create methods, here for Note.
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(noteName);
				}
				catch (IllegalNamingException ex) {
					String lMessage = "Note name \"" + noteName
					                  + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage,ex);
				}
				if (hasElement(noteName)) {
					String lMessage = "Note \"" + noteName
					                  + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new NoteProxy(_mRoot,noteName,this);
				getElementsCollection().add(lProxy);
				// The NoteState cast must match the NoteProxy created above.
				getUnitState().getElementsCollection().add((NoteState) lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Elements", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Creates an element of type (or subtype) <code>Outplug</code> for this
	 * container. Before the <code>Outplug</code> can be created, it is
	 * checked whether the name is a valid name. If so, this execute
	 * operation creates a new <code>Outplug</code> instance with the
	 * specified name.
	 *
	 * @param outplugName
	 *            the name of the <code>Outplug</code> to create, which must
	 *            be unique for the container and not only match the name as
	 *            specified, i.e. it shall not differ in case only
	 * @return the new <code>Outplug</code> instance
	 * @exception CreateException
	 *                if the <code>Outplug</code> can't be created or name is
	 *                illegal or <code>Outplug</code> with the same name
	 *                already exists
	 */
	public Outplug createElementAsOutplug(String outplugName) throws CreateException {
		String method = "createElementAsOutplug()";
		OutplugProxy lProxy;
		// Same lock-held sequence as the other create methods, here for Outplug.
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(outplugName);
				}
				catch (IllegalNamingException ex) {
					String lMessage = "Outplug name \"" + outplugName
					                  + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage,ex);
				}
				if (hasElement(outplugName)) {
					String lMessage = "Outplug \"" + outplugName
					                  + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new OutplugProxy(_mRoot,outplugName,this);
				getElementsCollection().add(lProxy);
				// The OutplugState cast must match the OutplugProxy created above.
				getUnitState().getElementsCollection().add((OutplugState) lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Elements", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Creates an element of type (or subtype) <code>Outport</code> for this
	 * container. Before the <code>Outport</code> can be created, it is
	 * checked whether the name is a valid name. If so, this execute
	 * operation creates a new <code>Outport</code> instance with the
	 * specified name.
	 *
	 * @param outportName
	 *            the name of the <code>Outport</code> to create, which must
	 *            be unique for the container and not only match the name as
	 *            specified, i.e. it shall not differ in case only
	 * @return the new <code>Outport</code> instance
	 * @exception CreateException
	 *                if the <code>Outport</code> can't be created or name is
	 *                illegal or <code>Outport</code> with the same name
	 *                already exists
	 */
	public Outport createElementAsOutport(String outportName) throws CreateException {
		String method = "createElementAsOutport()";
		OutportProxy lProxy;
		// Same lock-held sequence as the other create methods, here for Outport.
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(outportName);
				}
				catch (IllegalNamingException ex) {
					String lMessage = "Outport name \"" + outportName
					                  + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage,ex);
				}
				if (hasElement(outportName)) {
					String lMessage = "Outport \"" + outportName
					                  + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new OutportProxy(_mRoot,outportName,this);
				getElementsCollection().add(lProxy);
				// The OutportState cast must match the OutportProxy created above.
				getUnitState().getElementsCollection().add((OutportState) lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Elements", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Creates an element of type (or subtype) <code>PlainText</code> for
	 * this container. Before the <code>PlainText</code> can be created, it
	 * is checked whether the name is a valid name. If so, this execute
	 * operation creates a new <code>PlainText</code> instance with the
	 * specified name.
	 *
	 * @param plainTextName
	 *            the name of the <code>PlainText</code> to create, which
	 *            must be unique for the container and not only match the
	 *            name as specified, i.e. it shall not differ in case only
	 * @return the new <code>PlainText</code> instance
	 * @exception CreateException
	 *                if the <code>PlainText</code> can't be created or name
	 *                is illegal or <code>PlainText</code> with the same name
	 *                already exists
	 */
	public PlainText createElementAsPlainText(String plainTextName) throws CreateException {
		String method = "createElementAsPlainText()";
		PlainTextProxy lProxy;
		// Same lock-held sequence as the other create methods, here for PlainText.
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(plainTextName);
				}
				catch (IllegalNamingException ex) {
					String lMessage = "PlainText name \"" + plainTextName
					                  + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage,ex);
				}
				if (hasElement(plainTextName)) {
					String lMessage = "PlainText \"" + plainTextName
					                  + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new PlainTextProxy(_mRoot,plainTextName,this);
				getElementsCollection().add(lProxy);
				// The PlainTextState cast must match the PlainTextProxy created above.
				getUnitState().getElementsCollection().add((PlainTextState) lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Elements", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Creates an element of type (or subtype) <code>ProgressBar</code> for
	 * this container. Before the <code>ProgressBar</code> can be created, it
	 * is checked whether the name is a valid name. If so, this execute
	 * operation creates a new <code>ProgressBar</code> instance with the
	 * specified name.
	 *
	 * @param progressBarName
	 *            the name of the <code>ProgressBar</code> to create, which
	 *            must be unique for the container and not only match the
	 *            name as specified, i.e. it shall not differ in case only
	 * @return the new <code>ProgressBar</code> instance
	 * @exception CreateException
	 *                if the <code>ProgressBar</code> can't be created or
	 *                name is illegal or <code>ProgressBar</code> with the
	 *                same name already exists
	 */
	public ProgressBar createElementAsProgressBar(String progressBarName) throws CreateException {
		String method = "createElementAsProgressBar()";
		ProgressBarProxy lProxy;
		// Same lock-held sequence as the other create methods, here for ProgressBar.
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(progressBarName);
				}
				catch (IllegalNamingException ex) {
					String lMessage = "ProgressBar name \"" + progressBarName
					                  + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage,ex);
				}
				if (hasElement(progressBarName)) {
					String lMessage = "ProgressBar \"" + progressBarName
					                  + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new ProgressBarProxy(_mRoot,progressBarName,this);
				getElementsCollection().add(lProxy);
				// The ProgressBarState cast must match the ProgressBarProxy created above.
				getUnitState().getElementsCollection().add((ProgressBarState) lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Elements", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Creates an element of type (or subtype) <code>PropertyBagItem</code>
	 * for this container. Before the <code>PropertyBagItem</code> can be
	 * created, it is checked whether the name is a valid name. If so, this
	 * execute operation creates a new <code>PropertyBagItem</code> instance
	 * with the specified name.
	 *
	 * @param propertyBagItemName
	 *            the name of the <code>PropertyBagItem</code> to create,
	 *            which must be unique for the container and not only match
	 *            the name as specified, i.e. it shall not differ in case
	 *            only
	 * @return the new <code>PropertyBagItem</code> instance
	 * @exception CreateException
	 *                if the <code>PropertyBagItem</code> can't be created or
	 *                name is illegal or <code>PropertyBagItem</code> with
	 *                the same name already exists
	 */
	public PropertyBagItem createElementAsPropertyBagItem(String propertyBagItemName) throws CreateException {
		String method = "createElementAsPropertyBagItem()";
		PropertyBagItemProxy lProxy;
		// Same lock-held sequence as the other create methods, here for PropertyBagItem.
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(propertyBagItemName);
				}
				catch (IllegalNamingException ex) {
					String lMessage = "PropertyBagItem name \"" + propertyBagItemName
					                  + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage,ex);
				}
				if (hasElement(propertyBagItemName)) {
					String lMessage = "PropertyBagItem \"" + propertyBagItemName
					                  + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new PropertyBagItemProxy(_mRoot,propertyBagItemName,this);
				getElementsCollection().add(lProxy);
				// The PropertyBagItemState cast must match the PropertyBagItemProxy created above.
				getUnitState().getElementsCollection().add((PropertyBagItemState) lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Elements", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Creates an element of type (or subtype) <code>RadioGrp</code> for this
	 * container. Before the <code>RadioGrp</code> can be created, it is
	 * checked whether the name is a valid name. If so, this execute
	 * operation creates a new <code>RadioGrp</code> instance with the
	 * specified name.
	 *
	 * @param radioGrpName
	 *            the name of the <code>RadioGrp</code> to create, which must
	 *            be unique for the container and not only match the name as
	 *            specified, i.e. it shall not differ in case only
	 * @return the new <code>RadioGrp</code> instance
	 * @exception CreateException
	 *                if the <code>RadioGrp</code> can't be created or name is
	 *                illegal or <code>RadioGrp</code> with the same name
	 *                already exists
	 */
	public RadioGrp createElementAsRadioGrp(String radioGrpName) throws CreateException {
		String method = "createElementAsRadioGrp()";
		RadioGrpProxy lProxy;
		// Same lock-held sequence as the other create methods, here for RadioGrp.
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(radioGrpName);
				}
				catch (IllegalNamingException ex) {
					String lMessage = "RadioGrp name \"" + radioGrpName
					                  + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage,ex);
				}
				if (hasElement(radioGrpName)) {
					String lMessage = "RadioGrp \"" + radioGrpName
					                  + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new RadioGrpProxy(_mRoot,radioGrpName,this);
				getElementsCollection().add(lProxy);
				// The RadioGrpState cast must match the RadioGrpProxy created above.
				getUnitState().getElementsCollection().add((RadioGrpState) lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Elements", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Creates an element of type (or subtype) <code>RangeControl</code> for
	 * this container. Before the <code>RangeControl</code> can be created,
	 * it is checked whether the name is a valid name. If so, this execute
	 * operation creates a new <code>RangeControl</code> instance with the
	 * specified name.
	 *
	 * @param rangeControlName
	 *            the name of the <code>RangeControl</code> to create, which
	 *            must be unique for the container and not only match the
	 *            name as specified, i.e. it shall not differ in case only
	 * @return the new <code>RangeControl</code> instance
	 * @exception CreateException
	 *                if the <code>RangeControl</code> can't be created or
	 *                name is illegal or <code>RangeControl</code> with the
	 *                same name already exists
	 */
	public RangeControl createElementAsRangeControl(String rangeControlName) throws CreateException {
		String method = "createElementAsRangeControl()";
		RangeControlProxy lProxy;
		// Same lock-held sequence as the other create methods, here for RangeControl.
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(rangeControlName);
				}
				catch (IllegalNamingException ex) {
					String lMessage = "RangeControl name \"" + rangeControlName
					                  + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage,ex);
				}
				if (hasElement(rangeControlName)) {
					String lMessage = "RangeControl \"" + rangeControlName
					                  + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new RangeControlProxy(_mRoot,rangeControlName,this);
				getElementsCollection().add(lProxy);
				// The RangeControlState cast must match the RangeControlProxy created above.
				getUnitState().getElementsCollection().add((RangeControlState) lProxy._createState());

				// As in every create method, the element exists in both lists whether or not
				// eventing is enabled.
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Elements", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

}
