package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.es.ws.mm.libs.types.AbstractConvertedTypeReference;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Proxy for the abstract AbstractConvertedTypeReference type. It declares no properties,
 * aggregations or associations of its own, so every method either forwards to TypeReferenceProxy
 * or adds only the modify bookkeeping around it.
 */
abstract class AbstractConvertedTypeReferenceProxy extends TypeReferenceProxy implements AbstractConvertedTypeReference {
	private static final Location sLocation = 
		Location.getLocation("com.sap.ide.es.ws.mm.libs.implementation.AbstractConvertedTypeReferenceProxy");	
		
	/**
	 * The holder builds the meta class lazily. It runs the first time _getMetaClass() is called,
	 * not when the proxy class is loaded.
	 */
	private static class MetaClassHolder {
		static com.sap.ide.es.ws.mm.libs.implementation.WebServicesMetaClass metaClass = null;
		
		static {
			String[][] lProperties = new String[0][];
			String[][] lOverriddenDefaultValues = new String[0][];
			
			String[][] lOutgoingAggregations = new String[0][];
			String[][] lIncomingAggregations = new String[0][];
			String[][] lAssociations = new String[0][];
			String[][] lIncomingAssociations = new String[0][];
			// These are names of the concrete subtypes, stored as plain strings. Renaming a
			// subclass means updating this list as well.
			String[] lSubClasses = {
				"ConvertedTableReference",
				"ConvertedTypeReference"
			};
			// The second argument names the super meta class "TypeReference", which matches the
			// extends clause. The two boolean flags are passed straight through, and both trailing
			// strings are empty.
			metaClass = new com.sap.ide.es.ws.mm.libs.implementation.WebServicesMetaClass(
				"com.sap.ide.es.ws.mm.libs.types.AbstractConvertedTypeReference",
				"TypeReference",
				lSubClasses,
				true,
				false,
				lProperties,
				lOverriddenDefaultValues,
				lOutgoingAggregations,
				lIncomingAggregations,
				lAssociations,
				lIncomingAssociations,
				"",
				"");
		}
	}
	
	/**
	 * Returns the transient children (without taking care of DevelopmentObject
	 * states).
	 * @return Vector with transient children.
	 */
	public Vector _getAllChildren(boolean pIncludeMDOs) {
		// The result is a fresh copy, so callers can change it without touching the superclass
		// collection.
		Vector lResult = new Vector();
		
		lResult.addAll(super._getAllChildren(pIncludeMDOs));
		
		return lResult;
	}
	
	/**
	 * Returns the role from within a collection, in which the given (new)
	 * DevelopmentObjectProxy has to be added, when added as child to this
	 * instance.<br>
	 * If a returned role does not belong to a collected aggregation, an empty
	 * String ("") has to be returned.
	 * @param pNewChild The (new) child.
	 * @return The name of the role.
	 */
	public String _getAggregatedViaRole(DevelopmentObjectProxy pNewChild) {
		// This type has no collected aggregation of its own. Either the superclass role or "" is
		// returned, so the result is never null unless super returns null.
		String lRole = super._getAggregatedViaRole(pNewChild);
		if (!lRole.equals("")) {
			return lRole;
		}
		
		return "";			
	}

	/**
	 * Injects the given primitive states into this DevelopmentObjectProxy
	 * instance.
	 * @param pParentPath The path of the aggregating object as a String.
	 * @param pPrimitives The state.
	 */
	protected void _injectState(String pParentPath, 
			DevelopmentObjectState pPrimitives) {
		super._injectState(pParentPath, pPrimitives);
	}

	/**
	 * Injects the given primitive states, and aggregated objects into this
	 * DevelopmentObjectProxy instance from the clipboard.
	 * @param pPrimitives The state.
	 * @param pObjectStates The child (aggregated objects) states.
	 * @param pLanguageStates Language specific states of this object and its
	 *        children.
	 * @param pSourcePathIdentifier A SourcePathIdentifier representing the
	 *        source path.
	 */
	protected void _injectStateFromClipboard(DevelopmentObjectState pPrimitives,
			HashMap pObjectStates, HashMap pLanguageStates, 
			SourcePathIdentifier pSourcePathIdentifier) throws CreateException {
			
		super._injectStateFromClipboard(pPrimitives, pObjectStates, 
			pLanguageStates, pSourcePathIdentifier);
	}

	/**
	 * Adds objects to the defined aggregation from the clipboard.
	 * @param pAggregation The aggregation to which the objects in the clipboard
	 *        belong.
	 * @param pTargetAggregations Mapping of keys of pasted MDO instances of
	 *        different aggregation states.
	 * @param pObjectStatesOrdered Ordered states of the newly added objects.
	 * @param pObjectStates String representations of the states of the newly
	 *        added objects.
	 * @param pSourcePathIdentifier A SourcePathIdentifier representing the
	 *        source path.
	 * @return ArrayList Ordered keys of the top-level objects which have been
	 *         successfully pasted.
	 */
	public ArrayList _clipboardPaste(AggregationImpl pAggregation, 
			HashMap pTargetAggregations, ArrayList pObjectStatesOrdered, 
			HashMap pObjectStates, HashMap pLanguageStates, 
			SourcePathIdentifier pSourcePathIdentifier) throws CreateException {
		// Any failure while preparing the object for change is wrapped in a CreateException, so
		// paste callers only handle the declared exception.
		try {
			_prepareForModify();			
		} catch (Exception e) {
			throw new CreateException(e);
		}
		ArrayList lResult = new ArrayList();
		if (pAggregation != null) {
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			// An aggregation this meta class does not know is handed to the superclass unchanged,
			// and that result is returned directly.
			if (! lAggregations.contains(pAggregation)) {
				return super._clipboardPaste(pAggregation, pTargetAggregations, 
					pObjectStatesOrdered, pObjectStates, pLanguageStates,
					pSourcePathIdentifier);
			}
		}
		// An empty ordered state list skips the superclass call and gives an empty result list
		// rather than null.
		if (! pObjectStatesOrdered.isEmpty()) {
			lResult.addAll(super._clipboardPaste(pAggregation, 
				pTargetAggregations, pObjectStatesOrdered, pObjectStates, 
				pLanguageStates, pSourcePathIdentifier));
		}
		
		return lResult;
	}
	
	/**
	 * Called after a child object has been refactored.
	 * @param pOldAggregationKey The key of the aggregation this object belongs
	 *        to before refactoring.
	 * @param pChildObject The child object.
	 */
	public void _childObjectRefactored(String pOldAggregationKey,
	            DevelopmentObjectProxy pChildObject) {
		super._childObjectRefactored(pOldAggregationKey, pChildObject);
	}
	
	/**
	 * Removes the defined object from the object tree.
	 * @param pObject The object to be removed.
	 * @param pRole The role in which pObject has to be removed.
	 */
	public void _removeChildObject(DevelopmentObjectProxy pObject, 
			String pRole) {

		// Preparation must come before the change, and the state is marked MODIFIED only after the
		// superclass has removed the child. An exception in between leaves the data state
		// unchanged.
		_prepareForModify();
		
		super._removeChildObject(pObject, pRole);
		
		_setDataState(DataState.MODIFIED);
	}
	
	/**
	 * Adds the defined object to the object tree.
	 * @param pObject The object to be added.
	 * @param pRole The role in which pObject has to be added.
	 */
	public void _addChildObject(DevelopmentObjectProxy pObject, String pRole) {
		// Uses the same prepare, change, mark-modified order as _removeChildObject.
		_prepareForModify();
		
		super._addChildObject(pObject, pRole);
		
		_setDataState(DataState.MODIFIED);					
	}

	/**
	 * Deletes this instance.
	 */
	public void _delete(boolean pUnsetAssociations) throws DeleteException {
		
		super._delete(pUnsetAssociations);
	}

	/**
	 * Compares this instance with the given one by using this instance's
	 * comparison algorithm.
	 * @param pParent The compare service.
	 */
	public boolean _isEqualTo(DevelopmentObject pOther, CompareService pParent, 
			boolean pVersion) {
		// The superclass check runs first. Once it has passed, pOther is cast to this proxy type,
		// and an object of any other type causes a ClassCastException.
		if (! super._isEqualTo(pOther, pParent, pVersion)) {
			return false;
		}
		
		com.sap.ide.metamodel.core.DevelopmentObjectProxy lDOP;
		AbstractConvertedTypeReferenceProxy lProxy;
		lDOP = (com.sap.ide.metamodel.core.DevelopmentObjectProxy)pOther;
		lProxy = 
				(AbstractConvertedTypeReferenceProxy)lDOP;
		
		// Compares the whole state, including properties inherited through the state hierarchy,
		// for the given version flag.
		if (! _mState.isEqualTo(lProxy._mState, pVersion)) {
			return false;
		}
		
		return true;
	}

	/**
	 * Compares this instance with the given one.
	 * @param pOther The instance to be compared with this one.
	 * @param pParent The compare service.
	 */
	public void _compareTo(DevelopmentObjectProxy pOther, 
			CompareService pParent, boolean pVersion) {
		
		com.sap.ide.metamodel.core.DevelopmentObjectProxy lDOP;
		AbstractConvertedTypeReferenceProxy lProxy;
		// This cast only checks the type of pOther; the result is not used afterwards.
		lDOP = pOther;
		lProxy = 
			(AbstractConvertedTypeReferenceProxy)lDOP;
		super._compareTo(pOther, pParent, pVersion);
	}

	/**
	 * Returns the state of this proxy as AbstractConvertedTypeReferenceState.
	 */
	private AbstractConvertedTypeReferenceState getAbstractConvertedTypeReferenceState() {
		return (AbstractConvertedTypeReferenceState)_mState;
	}
	
	/**
	 * {@inheritDoc}.
	 */
	public MetaClass getMetaClass() {
		return _getMetaClass();
	}
	
	/**
	 * Returns the corresponding MetaClassImpl instance.
	 * @return The MetaClassImpl instance.
	 */
	public static MetaClassImpl _getMetaClass() {
		// Returns the value set in the holder's static initializer, which is never null once
		// initialization succeeds.
		return MetaClassHolder.metaClass;
	}

	/**
	 * {@inheritDoc}.
	 */
	public String _getClassName() {
		return "AbstractConvertedTypeReference";
	}
	
	/**
	 * {@inheritDoc}.
	 */
	public Vector _validate() {
		Vector lResult = new Vector();
		
		// Validation of the superclass runs while holding the metamodel lock, so it does not
		// interleave with other code synchronized on _mMetamodel.
		synchronized (_mMetamodel) {
			lResult.addAll(super._validate());
		}
		
		return lResult;
	}

	/**
	 * {@inheritDoc}. Implemented for AbstractConvertedTypeReference within class
	 * AbstractConvertedTypeReferenceProxy.
	 */
	public String _toString() {
		StringBuffer lText = new StringBuffer();
		// Prints the data state, the key and the name, each line ending with the platform line
		// separator.
		lText.append("AbstractConvertedTypeReference[" + _getDataState() + "]:" +
			" Key=" + _getKey() + System.getProperty("line.separator"));

		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		return lText.toString();
	}
}
