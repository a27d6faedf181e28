package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.composition.Outport;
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
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Implements the proxy of an IDP Outport
 */
class OutportProxy
	extends DataPortProxy
	implements Outport {

	/**
	 * Trace location.
	 */
	private static final Location sLocation = Location.getLocation(OutportProxy.class.getName());

	/**
	 * Hold operations for member variable metaClass (lazy loading).
	 */
	private static class MetaClassHolder {
		/**
		 * Meta information of this IDP class.
		 */
		static CompositionMetaClass metaClass = null;

		static {
			// Every table is empty because an outport declares nothing of its own. All features
			// come from the "DataPort" superclass named below.
			String[][] lProperties = new String[0][];
			String[][] lOverriddenDefaultValues = new String[0][];
			String[][] lOutgoingAggregations = new String[0][];
			String[][] lIncomingAggregations = new String[0][];
			String[][] lAssociations = new String[0][];
			String[][] lIncomingAssociations = new String[0][];
			String[] lSubClasses = new String[0];
			// This runs once, when MetaClassHolder is first used, and the class loader's
			// initialization lock makes it thread-safe.
			metaClass = new CompositionMetaClass(
				"com.sap.ide.metamodel.composition.composition.Outport",
				"DataPort",
				lSubClasses,
				false,
				false,
				lProperties,
				lOverriddenDefaultValues,
				lOutgoingAggregations,
				lIncomingAggregations,
				lAssociations,
				lIncomingAssociations,
				"",
				""
			);
		}

	}

	/**
	 * Creates an empty proxy of an outport.
	 */
	protected OutportProxy() {
		super();
	}

	/**
	 * Creates a proxy of an outport
	 *
	 * @param root        Reference to the Composite implementation.
	 * @param outportName	  The name of the outport.
	 * @param parent	  The owner of the outport.
	 */
	public OutportProxy(RootImpl root, String outportName, DevelopmentObjectProxy parent) {
		super();
		// The root is initialized first, because the aggregation key below is derived from this
		// proxy.
		_initialize(root);
		_mName = outportName;
		_mParent = parent;
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		// The proxy stays HOLLOW until a state is created or injected.
		_setDataState(DataState.HOLLOW);
	}

	/**
	 * Method to be implemented by each MDO class.
	 * With the help of this method you can check, if a MDObject can be assigned
	 * to a given interface or not.
	 *
	 * @return The Development object enum of this object.
	 */
	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		return CompositionDevelopmentObjectEnum.OUTPORT;
	}

	/**
	 * Accepts the given visitor.
	 *
	 * @param visitor visitor object
	 */
	public void accept(MetamodelVisitor visitor) {
		if (visitor instanceof CompositionVisitor) {
			((CompositionVisitor)visitor).visitOutport(this);
		}
	}

	/**
	 * Creates a new object state.
	 *
	 * @return The created object state.
	 */
	protected DevelopmentObjectState _createState() {
		// The state is marked NEW and takes the proxy name, so that the proxy and the state agree.
		_mState = new OutportState();
		_setDataState(DataState.NEW);
		((OutportState)_mState).setName(_mName);
		return _mState;
	}

	/**
	 * Gets all children of the current MDO.
	 *
	 * @param includeMDOs Passed on to the superclass implementation.
	 * @return Returns all development objects, that are related to the current object.
	 */
	public Vector _getAllChildren(boolean includeMDOs) {
		Vector lResult = new Vector();
		// The children are copied into a fresh Vector that callers are free to modify.
		lResult.addAll(super._getAllChildren(includeMDOs));
		return lResult;
	}

	/**
	 * Gets the aggregation role via which the specified child MDO is
	 * part of the current development object. If the specified object is
	 * no child of the current object an empty string is returned.
	 *
	 * @param child Forwarded development object.
	 * @return Returns the aggregation role of the specified development object.
	 */
	public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
		// Synchronize this proxy with the corresponding object state.
		_prepareForRead();
		// Call framework specific implementation.
		String lRole = super._getAggregatedViaRole(child);
		// The superclass returns an empty string for a non-child, and this class adds no roles, so
		// the superclass value is passed through.
		if (!lRole.equals("")) {
			return lRole;
		}
		return "";
	}


	/**
	 * Inject given object state into mapped proxy.
	 *
	 * @param parentPath Path of the parents language state.
	 * @param state	     The object state to inject into current proxy.
	 */
	protected void _injectState(String parentPath, DevelopmentObjectState state) {		
        // Store the given state with this proxy.
		_mState = state;

		// The state is stored before the superclass injection, so that code can already reach it
		// through this proxy.
		super._injectState(parentPath, state);
		
		// An injected state mirrors persisted data, so the proxy is marked SYNCED.
		_setDataState(DataState.SYNCED);
	}

	/**
	 * Performes the operation of injecting a dos state from clipboard
	 *
	 * @param state              the dos state to inject
	 * @param objectStates       the other obj states released from the dos states
	 * @param languageStates	 the language states released from the dos states
	 * @param sourcePathIdentifier the source path identifier
	 * @throws CreateException Throws a Create Exception
	 */
	protected void _injectStateFromClipboard(DevelopmentObjectState state,
											 HashMap objectStates,
											 HashMap languageStates,
											 SourcePathIdentifier sourcePathIdentifier)
		throws CreateException {
        // Store the given state with this proxy.		
			_mState = state;
			
        // Add language states to corresponding proxies.
            LanguageState lLanguageState = (LanguageState)languageStates.get(state);
            // Texts are attached only when some exist for this state. The entry is removed so the
            // superclass does not process it a second time.
            if (lLanguageState != null) {
                ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
                languageStates.remove(state);
            }
		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
		// A pasted object is not persisted yet, so it is marked NEW.
		_setDataState(DataState.NEW);
	}

	/**
	 * Paste the given aggregation.
	 *
	 * @param aggregation          the aggregation which is pasted
	 * @param targetAggregations   the targetAggregations from the clipboard object
	 * @param objectStatesOrdered  list of object states that will be pasted in the MDR
	 * @param objectStates         of object states that will be pasted in the MDR
	 * @param languageStates       of language states that will be pasted in the MDR
	 * @param sourcePathIdentifier the source path identifier
	 * @return Collection with the pasted aggregation proxies.
	 */
	public ArrayList _clipboardPaste(AggregationImpl aggregation,
									 HashMap targetAggregations,
									 ArrayList objectStatesOrdered,
									 HashMap objectStates,
									 HashMap languageStates,
									 SourcePathIdentifier sourcePathIdentifier)
		throws CreateException {
		// Synchronize this proxy with the corresponding object state.
		try {
			// Preparation failures are wrapped, so callers handle only CreateException.
			_prepareForModify();
		} catch (Exception ex) {
			throw new CreateException(ex);
		}

		ArrayList lResult = new ArrayList();
		if (aggregation != null) {
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			// An aggregation that is not listed by this class belongs to a supertype, so it is
			// delegated and the result returned as it stands.
			if (!lAggregations.contains(aggregation)) {
				// does not belong to an aggregation of this class
				// but to an aggregation from a super type
				return super._clipboardPaste(aggregation,
											 targetAggregations,
											 objectStatesOrdered,
											 objectStates,
											 languageStates,
											 sourcePathIdentifier);
			}
		}
		// Nothing is pasted for an empty ordered list, and an empty result comes back.
		if (!objectStatesOrdered.isEmpty()) {
			lResult.addAll(super._clipboardPaste(aggregation,
												 targetAggregations,
												 objectStatesOrdered,
												 objectStates,
												 languageStates,
												 sourcePathIdentifier));
		}

		return lResult;
	}

    /**
     * Called when a child object has been refactored.
     *
     * @param oldAggregationKey the aggregation key to change
     * @param childObject       the child DevelopmentObjectProxy
     */
    public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
        super._childObjectRefactored(oldAggregationKey, childObject);
    }


	/**
	 * Deletes the given child objects of the current object via the specified role.
	 *
	 * @param object   The child to remove.
	 * @param roleName The role via which the specified objects will be deleted.
	 */
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
		// Synchronize this proxy with the corresponding object state.
		_prepareForModify();
		// Call framework specific implementation.
		super._removeChildObject(object, roleName);

		// Removing a child marks the proxy MODIFIED.
		_setDataState(DataState.MODIFIED);
	}

	/**
	 * Adds the given child objects of the current object to the specified role collection.
	 *
	 * @param object   The child to add.
	 * @param roleName The role via which the specified objects will be added.
	 */
	public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
		// Synchronize this proxy with the corresponding object state.
		_prepareForModify();
		// Call framework specific implementation.
		super._addChildObject(object, roleName);

		// Adding a child marks the proxy MODIFIED.
		_setDataState(DataState.MODIFIED);
	}

    /**
     * Deletes this dos.
     *
     * @param unsetAssociations true if associations should be unset
     * @throws DeleteException Shows, that a deletion of this dos is not possible.
     */
    public void _delete(boolean unsetAssociations)
		throws DeleteException {
		super._delete(unsetAssociations);
	}

	/**
	 * Checks, if the object is equal to the given <code>object</code>.
	 *
	 * @param object           The reference object.
	 * @param compareService   To save the information of the differences
	 * @param isRootObject        The given <code>objectState</code> represents a root mdo.
	 * @return The result of comparing all attributes.
	 */

	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {

		// The cast below is reached only after the superclass equality check has passed.
		if (!super._isEqualTo(object, compareService, isRootObject))
			return false;

		OutportProxy lProxy = (OutportProxy)object;

		// The states are compared by attribute only, without recursing into aggregates.
		if (!_mState.isEqualTo(lProxy._mState, isRootObject)) return false;

		return true;
	}


	/**
	 * Compares this objects to other objects of dynamic type OutportProxy.
	 *
	 * @param object           the other object was to compare with
	 * @param compareService   To save the information of the differences
	 * @param isRootObject        The given <code>objectState</code> represents a root mdo.
	 */
	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {

		OutportProxy lProxy = (OutportProxy)object;

		super._compareTo(object, compareService, isRootObject);

	}

	/**
	 * Casts the current state into the corresponding OutportState.
	 */
	private OutportState getOutportState() {
		return (OutportState)_mState;
	}

	/**
	 * Gets the meta information related to this class.
	 *
	 * @return The meta class.
	 */
	public MetaClass getMetaClass() {
		return _getMetaClass();
	}

	/**
	 * Gets the meta information related to this class.
	 *
	 * @return The meta class.
	 */
	public static MetaClassImpl _getMetaClass() {
		// The first access runs the holder's static setup.
		return MetaClassHolder.metaClass;
	}

	/**
	 * Gets the class of this development object
	 *
	 * @return class.
	 */
	public String _getClassName() {
		return "Outport";
	}

    /**
     * Validates the whole object (local and global).
     * @return Vector with messages as string.
     */
    public Vector _validate() {
        Vector lResult = new Vector();

        // Synchronize on the whole model while validating.
        synchronized (_mMetamodel) {
            // The whole metamodel stays locked while the validation messages are collected.
            lResult.addAll(super._validate());
        }
        return lResult;
    }

    /**
     * This method returns a string representation of this object
     *
     * @return This method returns a string representation of this object
     */
    public String _toString() {
		StringBuffer lText = new StringBuffer();

        // Each field goes on its own line, using the platform line separator.
        lText.append("Outport[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
		lText.append(" ->gmlRealClass: " + getGmlRealClass() + System.getProperty("line.separator"));
		lText.append(" ->id: " + getId() + System.getProperty("line.separator"));
		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		lText.append(" ->notes: " + getNotes() + System.getProperty("line.separator"));
		lText.append(" ->roleName: " + getRoleName() + System.getProperty("line.separator"));
		lText.append(" ->tags: " + getTags() + System.getProperty("line.separator"));

		return lText.toString();
    }

}
