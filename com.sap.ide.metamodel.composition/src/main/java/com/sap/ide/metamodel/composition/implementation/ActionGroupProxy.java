package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.composition.Action;
import com.sap.ide.metamodel.composition.composition.ActionGroup;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

class ActionGroupProxy extends ActionProxy implements ActionGroup {

	private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.composition.implementation.ActionGroupProxy");

	/*****************************/
	/* static instance variables */
	/*****************************/
	
	private static class MetaClassHolder {

		private static CompositionMetaClass metaClass = null;
		
		static {
			String[][] lProperties = {};
			String[][] lOverriddenDefaultValues = {};
			// One outgoing multiple aggregation, "Actions", whose target type is Action.
			// ActionGroups are kept in it too, as subtypes of Action.
			String[][] lOutgoingAggregations = {{"Actions", "Action", "multiple", "Action", "false", "", "normal", ""}};
			String[][] lIncomingAggregations = {};
			String[][] lAssociations = {};
			String[][] lIncomingAssociations = {};
			String[] lSubClasses = {};
				
			// The meta class is built in a holder class, so it is created only on first use of
			// _getMetaClass.
			metaClass = new CompositionMetaClass("com.sap.ide.metamodel.composition.composition.ActionGroup", "Action", lSubClasses, false, false,
				lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations,
				"","");
		}
		
	}

	/*********************/
	/* instance variable */
	/*********************/

	private AggregationCollectionImpl mActions = null; // created on demand by getActionsCollection()

	/**
	 * Returns the subobjects that are valid for this object. This can be either
	 * the <code>MetamodelCollection</code> itself or a new
	 * <code>MetamodelCollection</code> created out of the subobjects. The returned
	 * <code>MetamodelCollection</code> can be accessed in the same way as the 
	 * <code>MetamodelCollection</code> of its aggregating parent.
	 * (if relation corresponds to an association, the collection is null; 
	 * the corresponding mehtods for associations should be used)
	 * 
	 * @param relation The <code>Relation</code> from this object to its subobjects.
	 * @return A <code>MetamodelCollection</code> containing the valid subobjects.
	 */
	public MetamodelCollection getRelationCollection(Relation relation)
	{
	  // Relations known to the superclass are answered there first. Only "Actions" is handled
	  // here.
	  MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
		if (lProxyCollection != null)
    {
	    MetamodelCollection lStateCollection = null;
	    return lProxyCollection;
    }

    if (relation.getName().equals("Actions") && mActions != null)
    {
      try
      {
        // A clone is returned so callers cannot change the aggregation directly. The clone is
        // taken only when children exist; otherwise null is returned.
        return (MetamodelCollection) (mActions.clone());
      }
      catch (CloneNotSupportedException ex)
      {
        return lProxyCollection;
      }
    }

		return lProxyCollection;
	}
	
	/********************/
	/* instance methods */
	/********************/

	protected ActionGroupProxy() {
	}

	public ActionGroupProxy(RootImpl root, String actionGroupName, DevelopmentObjectProxy parent) {
		_initialize(root);
		_mName = actionGroupName;
		_mParent = parent;
		// The aggregation key is computed after the name and parent are set, since it is derived
		// from this object.
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		// A new proxy starts HOLLOW, with no state until one is created or injected.
		_setDataState(DataState.HOLLOW);
	}
	
	/**
	 * Returns the definite particular type that implements this <code>DevelopmentObject</code> Example: a class object returns a struct class object a
	 * singleton class object returns a singleton class object
	 * 
	 * @return development object enumeration
	 */
	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		return CompositionDevelopmentObjectEnum.ACTIONGROUP;
	}

	/**
	 * accepts a visitor
	 * 
	 * @param visitor
	 *            the <code>com.sap.ide.metamodel.general.MetamodelVisitor</code> that wants to access
	 */
	public void accept(MetamodelVisitor visitor) {
		if (visitor instanceof CompositionVisitor) {
			((CompositionVisitor) visitor).visitActionGroup(this);
		}
	}

	/**
	 * _createState: creates state for the state tree based on the this object
	 * (_mState = new ActionGroupState()) and sets the data state to <code>com.sap.ide.metamodel.core.DataState.NEW</code>
	 * 
	 * @return the newly created state
	 */
	protected DevelopmentObjectState _createState() {
		// The name is copied into the new state because the state does not take it from the proxy
		// on its own.
		_mState = new ActionGroupState();
		_setDataState(DataState.NEW);
		_mState.setName(_mName);
		return _mState;
	}

	/**
	 * The method <code>_getAllChildren()</code> returns all children of the object combined in a <code>Vector</code>.
	 * 
	 * @param includeMDOs
	 *            is true if the MDOs should be included in the list of children
	 * @return the list with all children of the object without preserving any order
	 */
	public Vector _getAllChildren(boolean includeMDOs) {
		Vector lResult = new Vector();
		lResult.addAll(super._getAllChildren(includeMDOs));

		if (mActions != null) {
			lResult.addAll(mActions);
		}
		return lResult;
	}

	/**
	 * The method is used to retrieve the name of the relation defined between its parent and the child object.
	 * 
	 * @param child
	 *            the child object for which the relation has to be retrieved.
	 * @return The name of the relation as defined in the meta model of the parent object.
	 */
	public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
		_prepareForRead();
		String lRole = super._getAggregatedViaRole(child);
		// Roles from the superclass take precedence. An empty string means the child is not
		// aggregated there.
		if (!lRole.equals("")) {
			return lRole;
		}

		if (mActions != null) {
			if (mActions.contains(child)) {
				return "Action";
			}
		}

		// An empty string signals that the child is not aggregated by this object.
		return "";
	}

	/**
	 * Inject states method is invoked by the parent object whenever child objects need to be mapped to the states maintained by the parent. The method:
	 * 1. Injects attribute values to this state and recursively to the state's children 2. Creates child objects and maps them to the states 3. Updates the
	 * data state to Mapped
     *
     * @param parentPath is the path corresponding to the parent object. Used to compute the absolute path of this object, can be null.
     * @param state is the state for which the appropriate object will be updated.
	 */
	protected void _injectState(String parentPath, DevelopmentObjectState state) {
		// The state must be assigned before the super call and the getActionGroupState() calls
		// below, which read _mState.
		_mState = state;

		super._injectState(parentPath, state);

		// Snapshot of the current child proxies taken before the states are walked. Proxies found
		// again in the new state tree are removed from this copy, so only the vanished ones remain
		// for deletion.
		AggregationCollectionImpl lPreviousActions = null;
		if (mActions != null) {
			try {
				lPreviousActions = (AggregationCollectionImpl) mActions.clone();
			} catch (CloneNotSupportedException ex) {
			}
		}

		if (getActionGroupState().hasAction()) {
			MetamodelCollection stateCollection = null;

			try {
				stateCollection = (MetamodelCollection) (getActionGroupState().getActionsCollection().clone());
			} catch (CloneNotSupportedException ex) {	
			}

			// Each matching state is removed from the snapshot taken before the loop. Whatever is
			// left afterwards had no state and gets deleted below. This relies on stateCollection
			// being non-null, which holds only if the clone above succeeded.
			for (Iterator it = stateCollection.iterator(); it.hasNext();) {
				Object lObject = it.next();
				// The exact class is compared instead of using instanceof. An ActionGroupState
				// must reach the second branch and get an ActionGroupProxy. Classes other than
				// these two are skipped.
				if (lObject.getClass() == ActionState.class) {
					ActionState lState = (ActionState) lObject;

					ActionProxy lProxy = null;
					if (mActions != null) {
						// Lookup uses the lower-cased state name, so child proxies match their
						// states regardless of case.
						lProxy = (ActionProxy) mActions.getWithExactCase(lState.getNameToLower());
					}

					if (lProxy == null) {
						lProxy = new ActionProxy(_mRoot, lState.getName(), this);
						getActionsCollection().add(lProxy);
					} else {
						// lPreviousActions is non-null here because an existing proxy can only be
						// found when mActions was non-null, and then the clone above took place.
						lPreviousActions.remove(lProxy);
					}

					// The child path has the form "<parentPath>/Action:<name>", or just
					// "Action:<name>" at top level. For example, parent "A" and child "x" give
					// "A/Action:x". The proxy is cached under this path before its own state is
					// injected.
					String childPath = (parentPath != null) ? parentPath + "/Action:" + lState.getName() : "Action:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
					lProxy._injectState(childPath, lState);
				} else if (lObject.getClass() == ActionGroupState.class) {
					ActionGroupState lState = (ActionGroupState) lObject;

					ActionProxy lProxy = null;
					if (mActions != null) {
						lProxy = (ActionProxy) mActions.getWithExactCase(lState.getNameToLower());
					}

					if (lProxy == null) {
						lProxy = new ActionGroupProxy(_mRoot, lState.getName(), this);
						getActionsCollection().add(lProxy);
					} else {
						lPreviousActions.remove(lProxy);
					}

					String childPath = (parentPath != null) ? parentPath + "/Action:" + lState.getName() : "Action:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
					lProxy._injectState(childPath, lState);
				}
			}
		} else {
			// With no actions in the state, the proxy collection is dropped. Any former children
			// are still handled through the snapshot.
			mActions = null;
		}

		if (lPreviousActions != null) {
			for (Iterator it = lPreviousActions.iterator(); it.hasNext();) {
				ActionProxy proxy = (ActionProxy) it.next();
				// Proxies still HOLLOW never had state loaded, so they are skipped rather than
				// deleted.
				if (proxy._getDataState() != DataState.HOLLOW) {
					proxy._deleteInternal();
				}
			}
		}

		// SYNCED is set only after all children have been mapped and stale ones deleted.
		_setDataState(DataState.SYNCED);
	}

	/**
	 * Injects the <code>DevelopmentObjectState</code> object given as the first parameter to the Development Object Proxy. This method is invoked for all
	 * objects which are inserted or pasted from the clipboard. The method uses an algorithm similar to <code>_injectState</code>
	 * 
	 * @param state
	 *            The development object state to be injected.
	 * @param sourcePathIdentifier
	 *            <code>com.sap.ide.metamodel.general.SourcePathIdentifier</code> used to obtain the attribute values
	 * @param objectStates
	 *            <code>HashMap</code> containing all development object states
	 * @param languageStates
	 *            <code>HashMap</code> containing the language states
	 * @exception CreateException
	 *            thrown in case the child object cannot be created
	 */
	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
			throws CreateException {
		// _mState is set first because getActionGroupState() below depends on it.
		_mState = state;

		LanguageState lLanguageState = (LanguageState) languageStates.get(state);
		if (lLanguageState != null) {
			((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
			// The language state is removed after its texts are added, so a later lookup for the
			// same state does not add the texts twice.
			languageStates.remove(state);
		}

		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

		Vector lVector = null;
		if (getActionGroupState().hasAction()) {
			for (Iterator it = getActionGroupState().getActionsCollection().iterator(); it.hasNext();) {
				Object lObject = it.next();
				if (lObject.getClass() == ActionState.class) {
					ActionState lState = (ActionState) lObject;
					
					// A fresh proxy is always created here; no existing child is looked up. The
					// result is marked NEW.
					ActionProxy lProxy = new ActionProxy(_mRoot, lState.getName(), this);
					getActionsCollection().add(lProxy);
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} else if (lObject.getClass() == ActionGroupState.class) {
					ActionGroupState lState = (ActionGroupState) lObject;
					
					ActionProxy lProxy = new ActionGroupProxy(_mRoot, lState.getName(), this);
					getActionsCollection().add(lProxy);
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} 
			}
		}

		_setDataState(DataState.NEW);
	}

	/**
	 * Paste child objects from clipboard. The method is used to paste the child development object states held in the (@objectStatesOrdered) parameter under
	 * the parent development object.
	 * 
	 * @return a list containing the DevelopmentObjectProxys created during paste
	 * @param aggregation
	 *            <code>AggregationImpl</code> the role name under which the paste needs to be executed
	 * @param objectStatesOrdered
	 *            <code>ArrayList</code> containing the development object states
	 * @param objectStates
	 *            <code>HashMap</code> containing the development object states
	 * @param languageStates
	 *            <code>HashMap</code> containing the language states
	 * @param sourcePathIdentifier
	 *            <code>SourcePathIdentifier</code> passed on to the pasted objects
	 * @exception CreateException
	 *            thrown in case the child object cannot be created
	 */
	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates,
			HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		try {
			_prepareForModify();
		} catch (Exception ex) {
			throw new CreateException(ex);
		}

		ArrayList lResult = new ArrayList();

		// An aggregation that does not belong to this class's meta class is handed entirely to the
		// superclass.
		if (aggregation != null) {
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			if (!lAggregations.contains(aggregation)) {
				return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
			}
		}

		boolean lModified = false;
		for (Iterator it = objectStatesOrdered.iterator(); it.hasNext();) {
			DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
			if (lState.getClass() == ActionState.class) {
				// Names are unique per group across Actions and ActionGroups alike, compared
				// ignoring case. Finding a duplicate aborts the whole paste, and children pasted
				// earlier in the loop are kept.
				if (hasAction(lState.getName())) {
					String lMessage = "Action \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					throw new CreateException(exceptionMessage(lMessage));
				}

				ActionProxy lProxy = new ActionProxy(_mRoot, lState.getName(), this);
				getActionsCollection().add(lProxy);
				// Proxy and state are both added before injection, so a failed injection can be
				// rolled back through _deleteInternal.
				getActionGroupState().getActionsCollection().add((ActionState) lState);

				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}

				// Consumed states are removed from the list. Only the leftovers are passed to the
				// superclass below.
				it.remove();

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Actions", lProxy);
					lProxy._notifyObjectCreated();
				}

				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == ActionGroupState.class) {
				if (hasAction(lState.getName())) {
					String lMessage = "ActionGroup \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					throw new CreateException(exceptionMessage(lMessage));
				}

				ActionGroupProxy lProxy = new ActionGroupProxy(_mRoot, lState.getName(), this);
				getActionsCollection().add(lProxy);
				getActionGroupState().getActionsCollection().add((ActionGroupState) lState);

				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}

				it.remove();

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Actions", lProxy);
					lProxy._notifyObjectCreated();
				}

				lModified = true;
				lResult.add(lProxy);
			}
		}

		// The group is marked MODIFIED only when at least one child was actually pasted.
		if (lModified) {
			_setDataState(DataState.MODIFIED);
		}

		// States that are not of action type go to the superclass. An empty list skips that call.
		if (!objectStatesOrdered.isEmpty()) {
			lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
		}

		return lResult;
	}

	/**
	 * This method is called if the key of an aggregated object is changed externally (for multiple aggregations). It automatically callsthe updatekey()
	 * method to reflect the change.
	 * 
	 * @param oldAggregationKey
	 *            The old key of the DevelopmentObjectProxy before the change
	 * @param childObject The DevelopmentObjectProxy that has been changed
	 */
	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
		super._childObjectRefactored(oldAggregationKey, childObject);

		// Only children held in mActions are re-keyed here. The proxy collection and the state
		// collection are updated together so their keys stay aligned.
		if (mActions != null && mActions.contains(childObject)) {
			_prepareForModify();
			mActions.updateKey(childObject);
			getActionGroupState().getActionsCollection().updateKey(childObject._getState());
			_setDataState(DataState.MODIFIED);
			return;
		}
	}

	/**
	 * Proxy method to remove a child object.
	 * 
	 * @param object
	 *            development object which needs to be removed from the state tree
	 * @param roleName
	 *            <code>String</code> representation of the role under which the specified development object should be removed
	 */
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();
		super._removeChildObject(object, roleName);

		// The role checked is "Action", which is the name returned by _getAggregatedViaRole, and
		// not the relation name "Actions".
		if (roleName.equals("Action")) {
			if (mActions != null) {
				mActions.remove(object);
				// An emptied collection is set back to null. Other code treats null as "no
				// actions", and getActionsCollection recreates it on demand.
				if (mActions.isEmpty())
					mActions = null;
			}
			// The state cast assumes every child in this role carries an ActionState.
			// ActionGroupState also passes this cast in the paste code.
			getActionGroupState().getActionsCollection().remove((ActionState) object._getState());
			if (getActionGroupState().getActionsCollection().isEmpty()) {
				// An empty state collection is released, keeping it consistent with mActions being
				// null.
				getActionGroupState().freeActionsCollection();
			}
		}

		_setDataState(DataState.MODIFIED);
	}

	/**
	 * Protected method to add a child object. 
	 * 
	 * @param object
	 *            development object which needs to be added to the state tree
	 * @param roleName
	 *            <code>String</code> representation of the role under which the specified development object should be added
	 */
	public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();
		super._addChildObject(object, roleName);

		if (roleName.equals("Action")) {
			getActionsCollection().add(object);
			// Proxy and state collections are kept in parallel, one entry each per child.
			getActionGroupState().getActionsCollection().add((ActionState) object._getState());
		}
		_setDataState(DataState.MODIFIED);
	}

	// methods of com.sap.ide.metamodel.composition.composition.ActionGroup
	/**
	 * Creates a new Action in the ActionGroup.
	 * 
	 * @param actionName the name of the Action used for creation
	 * @return the newly created Action in state New
	 * @throws CreateException Errorneous situation while creation: the Action already exists or the name i empty or contians illegal characters
	 */
	public Action createActionAsAction(String actionName) throws CreateException {
		final String method = "createActionAsAction()";

		// Creation is serialized on the shared metamodel lock, so the duplicate check and the add
		// happen as one step.
		synchronized (_mMetamodel) {
			try
			{
				_prepareForModify();
	
				try {
					sNamingService.checkDevelopmentObjectName(actionName);
				} catch (IllegalNamingException ex) {
					String lMessage = "Action name \"" + actionName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
			
				// hasAction looks up both Actions and ActionGroups, so the name must be unused by
				// either kind.
				if (hasAction(actionName)) {
					String lMessage = "Action \"" + actionName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}
			
				ActionProxy lProxy = new ActionProxy(_mRoot, actionName, this);
				getActionsCollection().add(lProxy);
				// _createState sets the child to NEW. Its state is then added to this group's
				// state tree.
				getActionGroupState().getActionsCollection().add((ActionState) lProxy._createState());
			
				// Events are fired only after the proxy and the state are both registered.
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Actions", lProxy);
					lProxy._notifyObjectCreated();
				}
				
				return lProxy;
			}
			catch (DataStateException ex)
			{
				// DataStateException from _prepareForModify is reported as a CreateException.
				throw new CreateException(ex);
			}
		}
	}

	/**
	 * Creates a new ActionGroup within the ActionGroup.
	 * 
	 * @param actionGroupName the name of the ActionGroup to be created
	 * @return the newly created ActionGroup in state New
	 * @throws CreateException Errorneous situation while creation: the ActionGroup already exists or the name is not a valid DO name
	 */
	public ActionGroup createActionAsActionGroup(String actionGroupName) throws CreateException {
		final String method = "createActionAsActionGroup()";

		synchronized (_mMetamodel) {
			try
			{
				_prepareForModify();
	
				try {
					sNamingService.checkDevelopmentObjectName(actionGroupName);
				} catch (IllegalNamingException ex) {
					String lMessage = "ActionGroup name \"" + actionGroupName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
			
				// Same uniqueness rule as in createActionAsAction.
				if (hasAction(actionGroupName)) {
					String lMessage = "ActionGroup \"" + actionGroupName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}
			
				ActionGroupProxy lProxy = new ActionGroupProxy(_mRoot, actionGroupName, this);
				getActionsCollection().add(lProxy);
				getActionGroupState().getActionsCollection().add((ActionGroupState) lProxy._createState());
			
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Actions", lProxy);
					lProxy._notifyObjectCreated();
				}
				
				return lProxy;
			}
			catch (DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
	}

  /**
   * Finds the Action object named actionName
   * 
   * @param actionName name of the Action to be returned
   * @return Action with the name actionName
   */
	public Action getAction(String actionName) {
		synchronized (_mMetamodel) {
			_prepareForRead();
	
			// A null collection means no children, so the lookup returns null rather than creating
			// the collection.
			if (mActions == null)
				return null;
			return (Action) mActions.get(actionName);
		}
	}

  /**
   * Returns a list of all Action objects of this ActionGroup
   * 
   * @return array containing Action objects
   */
	public Action[] getActions() {
		synchronized (_mMetamodel) {
			_prepareForRead();
	
			if (mActions == null)
				return new Action[0];
			return (Action[]) mActions.toArray(new Action[0]);
		}
	}

	/**
	 * Helper function used for aggregating.
	 */
	MetamodelCollection getActionsCollection()
	{
		// The collection is created lazily on first write access. Read methods check for null
		// instead of calling this.
		if (mActions == null)
			mActions = new AggregationCollectionImpl(this, "Actions");
		return mActions;
	}

  /**
   * Checks the existence of an Action object named actionName
   * 
   * @param actionName name of the Action to be checked
   * @return true if an Action actionName is present
   */
	public boolean hasAction(String actionName) {
		synchronized (_mMetamodel) {
			_prepareForRead();
	
			// Existence is derived from getAction, which uses get() on the collection.
			return getAction(actionName) != null;
		}
	}

  /**
   * Returns number of Action objects referenced by this ActionGroup
   * 
   * @return number of Action objects
   */
	public int getActionCount() {
		synchronized (_mMetamodel) {
			_prepareForRead();
	
			if (mActions == null)
				return 0;
			return mActions.size();
		}
	}

	/**
	 * Removes this object from the repository an all aggregation hierarchies. Throws a {@link com.sap.ide.metamodel.general.exception.DeleteException} 
	 * if there are any still associations to or from this object or any of its children.
	 * 
	 * @param unsetAssociations if <code>true</code> then all (bidirectional, child to parent and child to child) associations will be unset, otherwise delete will fail in case of associations
     * @throws DeleteException if deletion is not possible (that means associations are still set to the child or any of its children and <code>unsetAssociations</code> is <code>false</code>)
	 */
	public void _delete(boolean unsetAssociations) throws DeleteException {
		super._delete(unsetAssociations);
	}
	
	/**
	 * Helper method: removes the given child action from this group.
	 */
	void _removeAction(ActionProxy child)
	{
		_prepareForModify();
		// Children not in this group are ignored, so removing one twice is harmless.
		if (mActions != null && mActions.contains(child)) {
			mActions.remove(child);
			if (mActions.isEmpty())
				mActions = null;
			getActionGroupState().getActionsCollection().remove((ActionState) child._getState());
			if (getActionGroupState().getActionsCollection().isEmpty()) {
				getActionGroupState().freeActionsCollection();
			}
			if (_mRoot.isEventingEnabled()) {
				// Only the parent's sub-object-deleted event is fired here.
				_notifySubObjectDeleted("Actions", child);
			}
			_setDataState(DataState.MODIFIED);
		} 
	}	
	
	/**
	 * Compares this <code>DevelopmentObject</code> with the <code>DevelopmentObject</code> passed as first parameter for equality.
	 * Child objects are compared only if the compare service includes children.
	 * 
	 * @param object
	 *            the <code>DevelopmentObject</code> to be compared
	 * @param compareService
	 *            the <code>CompareService</code> used to compare this object to the one passed as first parameter
	 * @return returns true if this <code>ActionGroupProxy</code> is equal to the <code>ActionGroupProxy</code> passed as first parameter
	 */
	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
		if (!super._isEqualTo(object, compareService, isRootObject)) {
			return false;
		}

		// The superclass check passing is taken as proof that the other object is an
		// ActionGroupProxy; the cast relies on it.
		ActionGroupProxy lProxy = (ActionGroupProxy) object;

		if (!_mState.isEqualTo(lProxy._mState, isRootObject))
			return false;

		if (compareService.getIncludeChildren()) {

			// A null collection on one side and a non-null one on the other counts as a
			// difference.
			if ((mActions == null && lProxy.mActions != null) || (mActions != null && lProxy.mActions == null)) {
				return false;
			}

			if (mActions != null && lProxy.mActions != null) {
				if (mActions.size() != lProxy.mActions.size())
					return false;
				for (Iterator it = mActions.iterator(); it.hasNext();) {
					DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy) it.next();
					// Children are matched by name, so the order of the children does not matter.
					// Each child is compared as a non-root object.
					DevelopmentObjectProxy lSecondProxy = (DevelopmentObjectProxy) lProxy.mActions.get(lFirstProxy.getName());
					if (lSecondProxy == null || !lFirstProxy._isEqualTo(lSecondProxy, compareService, false))
						return false;
				}
			}

		}

		return true;
	}

	/**
	 * Implementation of the deep compare behaviour.
	 * 
	 * @param object
	 *            the <code>DevelopmentObject</code> to be compared
	 * @param compareService
	 *            the <code>CompareService</code> used to compare this object to the one passed as first parameter
	 */
	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
		ActionGroupProxy lProxy = (ActionGroupProxy) object;

		super._compareTo(object, compareService, isRootObject);

		if (compareService.getIncludeChildren()) {
			// Either collection may be null here; both are passed as they are.
			compareService.computeDeltaForMultipleNonMDOAggregation(this, "Actions", mActions, lProxy.mActions);
		}
	}

	/**
	 * private method for the child classes
	 */
	private ActionGroupState getActionGroupState() {
		return (ActionGroupState) _mState;
	}

	public MetaClass getMetaClass() {
		return _getMetaClass();
	}

	public static MetaClassImpl _getMetaClass() {
	  return MetaClassHolder.metaClass;
	}
	
	/**
	 * Returns the name of the class from the Metamodel.
	 */
	public String _getClassName() {
		return "ActionGroup";
	}
	
	/**
	 * is creating a new Vector of ValidationTask out of this classes necessary information and returns it. The validation tasks are given to the
	 * ModelChecker, see the method validate() of the ModelChecker.
	 * 
	 * @return Vector of validation tasks that must be executed for this DevelopmentObject
	 */
	public Vector _validate() {
		Vector lResult = new Vector();

		synchronized (_mMetamodel) {

			lResult.addAll(super._validate());

		}

		return lResult;
	}
	
	/**
	 * collects all members of the current Proxy and returns all members as a String
	 */
	public String _toString() {
		StringBuffer lText = new StringBuffer();
	
		lText.append("ActionGroup[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
	
		lText.append(" ->condition: " + getCondition() + System.getProperty("line.separator"));
		lText.append(" ->gmlRealClass: " + getGmlRealClass() + System.getProperty("line.separator"));
		lText.append(" ->id: " + getId() + System.getProperty("line.separator"));
		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		lText.append(" ->notes: " + getNotes() + System.getProperty("line.separator"));
		lText.append(" ->order: " + getOrder() + System.getProperty("line.separator"));
		lText.append(" ->roleName: " + getRoleName() + System.getProperty("line.separator"));
		lText.append(" ->tags: " + getTags() + System.getProperty("line.separator"));
	
		return lText.toString();
	}
	
	
}
