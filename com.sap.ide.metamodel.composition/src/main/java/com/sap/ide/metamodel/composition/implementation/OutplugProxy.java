package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.composition.Outplug;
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
 * Implements the proxy of an IDP Outplug
 */
class OutplugProxy
	extends PlugProxy
	implements Outplug {

	/**
	 * Trace location.
	 */
	private static final Location sLocation = Location.getLocation(OutplugProxy.class.getName());

	/**
	 * Hold operations for member variable metaClass (lazy loading).
	 */
	private static class MetaClassHolder {
		/**
		 * Meta information of this IDP class.
		 */
		static CompositionMetaClass metaClass = null;

		static {
			// Every table is empty because an outplug declares no properties, aggregations or
			// associations of its own. All of them come from the "Plug" superclass named below.
			String[][] lProperties = new String[0][];
			String[][] lOverriddenDefaultValues = new String[0][];
			String[][] lOutgoingAggregations = new String[0][];
			String[][] lIncomingAggregations = new String[0][];
			String[][] lAssociations = new String[0][];
			String[][] lIncomingAssociations = new String[0][];
			String[] lSubClasses = new String[0];
			// This runs once, the first time MetaClassHolder is touched, so the meta class is
			// built lazily and the class loader makes the setup thread-safe.
			metaClass = new CompositionMetaClass(
				"com.sap.ide.metamodel.composition.composition.Outplug",
				"Plug",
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
	 * Creates an empty proxy of an outplug.
	 */
	protected OutplugProxy() {
		super();
	}

	/**
	 * Creates a proxy of an outplug.
	 *
	 * @param root        Reference to the Composite implementation.
	 * @param outplugName	  The name of the outplug.
	 * @param parent	  The owner of the outplug.
	 */
	public OutplugProxy(RootImpl root, String outplugName, DevelopmentObjectProxy parent) {
		super();
		// The root must be initialized before the aggregation key is computed, since the key is
		// derived from this proxy.
		_initialize(root);
		_mName = outplugName;
		_mParent = parent;
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		// A new proxy starts HOLLOW, meaning it has no state loaded until one is created or
		// injected.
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
		return CompositionDevelopmentObjectEnum.OUTPLUG;
	}

	/**
	 * Accepts the given visitor.
	 *
	 * @param visitor visitor object
	 */
	public void accept(MetamodelVisitor visitor) {
		if (visitor instanceof CompositionVisitor) {
			((CompositionVisitor)visitor).visitOutplug(this);
		}
	}

	/**
	 * Creates a new object state.
	 *
	 * @return The created object state.
	 */
	protected DevelopmentObjectState _createState() {
		// The state is created first and marked NEW, then it takes the proxy's name so that both
		// agree.
		_mState = new OutplugState();
		_setDataState(DataState.NEW);
		((OutplugState)_mState).setName(_mName);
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
		// The children are copied into a fresh Vector, so callers can change the result without
		// touching the superclass's collection.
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
		// The superclass returns an empty string for a non-child. This class adds no roles of its
		// own, so both branches give the superclass value.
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

		// The state has to be stored before the superclass injection, because that code may read
		// the state through this proxy.
		super._injectState(parentPath, state);
		
		// An injected state matches its persisted data, so the proxy is marked SYNCED rather than
		// NEW.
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
            // Language texts are attached only when the clipboard carried some for this state. The
            // entry is then removed so the superclass does not add the same texts again.
            if (lLanguageState != null) {
                ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
                languageStates.remove(state);
            }
		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
		// A pasted object has not been persisted yet, so it ends up NEW even after the superclass
		// injection.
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
			// Any failure while preparing for modification is wrapped, so callers only have to
			// handle CreateException.
			_prepareForModify();
		} catch (Exception ex) {
			throw new CreateException(ex);
		}

		ArrayList lResult = new ArrayList();
		if (aggregation != null) {
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			// An aggregation that this meta class does not list belongs to a supertype, so the
			// superclass handles it and its result is returned as it stands.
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
		// An empty ordered list pastes nothing and gives back an empty result, without calling the
		// superclass.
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

		// Changing children marks the proxy MODIFIED, so the change is picked up as unsaved.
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

		// Adding a child marks the proxy MODIFIED, in the same way as removing one.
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
		// Call framework specific implementation.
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

		// The cast below relies on the superclass check failing first when the types differ. A
		// failed check returns before the cast is reached.
		if (!super._isEqualTo(object, compareService, isRootObject))
			return false;

		OutplugProxy lProxy = (OutplugProxy)object;

		// The states are compared only at attribute level, without recursing into aggregates.
		if (!_mState.isEqualTo(lProxy._mState, isRootObject)) return false;

		return true;
	}


	/**
	 * Compares this objects to other objects of dynamic type OutplugProxy.
	 *
	 * @param object           the other object was to compare with
	 * @param compareService   To save the information of the differences
	 * @param isRootObject        The given <code>objectState</code> represents a root mdo.
	 */
	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {

		OutplugProxy lProxy = (OutplugProxy)object;

		super._compareTo(object, compareService, isRootObject);

	}

	/**
	 * Casts the current state into the corresponding OutplugState.
	 */
	private OutplugState getOutplugState() {
		return (OutplugState)_mState;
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
		// Reading the holder field triggers the holder's static setup on first use.
		return MetaClassHolder.metaClass;
	}

	/**
	 * Gets the class of this development object
	 *
	 * @return class.
	 */
	public String _getClassName() {
		return "Outplug";
	}

    /**
     * Validates the whole object (local and global).
     * @return Vector with messages as string.
     */
    public Vector _validate() {
        Vector lResult = new Vector();

        // Synchronize on the whole model while validating.
        synchronized (_mMetamodel) {
            // Validation holds the lock on the whole metamodel, so the model cannot change while
            // messages are being collected.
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
        lText.append("Outplug[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
		lText.append(" ->gmlRealClass: " + getGmlRealClass() + System.getProperty("line.separator"));
		lText.append(" ->id: " + getId() + System.getProperty("line.separator"));
		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		lText.append(" ->notes: " + getNotes() + System.getProperty("line.separator"));
		lText.append(" ->roleName: " + getRoleName() + System.getProperty("line.separator"));
		lText.append(" ->tags: " + getTags() + System.getProperty("line.separator"));

		return lText.toString();
    }

}
