package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.es.ws.mm.libs.soapextensions.AbstractExtension;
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
 * Root proxy for SOAP extensions. It is its own meta root (the super meta class name is empty),
 * has no child aggregations, and its only property is "name".
 */
abstract class AbstractExtensionProxy
		extends DevelopmentObjectProxy implements AbstractExtension {
	private static final Location sLocation = 
		Location.getLocation("com.sap.ide.es.ws.mm.libs.implementation.AbstractExtensionProxy");	
		
	private static class MetaClassHolder {
		static WebServicesMetaClass metaClass = null;
		
		static {
			String[][] lProperties = {
				{"name", "String", "String", "", "255", "false"},
			};
			String[][] lOverriddenDefaultValues = new String[0][];
			
			String[][] lOutgoingAggregations = new String[0][];
			String[][] lIncomingAggregations = new String[0][];
			String[][] lAssociations = new String[0][];
			String[][] lIncomingAssociations = new String[0][];
			String[] lSubClasses = {
				"SoapExtensionConvertedTypeRef",
				"SoapExtensionNamespace",
				"SoapExtensionStructure",
				"SoapExtensionTable"
			};
			metaClass = new WebServicesMetaClass(
				"com.sap.ide.es.ws.mm.libs.soapextensions.AbstractExtension",
				"",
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
		// There are no aggregations, so the children list is always empty.
		Vector lResult = new Vector();
		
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
	
		// Always "", because no collected aggregation exists for a child role.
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
		// The object is still prepared for modification even though nothing gets pasted. Failures
		// are wrapped in a CreateException.
		try {
			_prepareForModify();			
		} catch (Exception e) {
			throw new CreateException(e);
		}
		// Always returns an empty list, because this type has no aggregation to paste into.
		ArrayList lResult = new ArrayList();
		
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
	}
	
	/**
	 * Removes the defined object from the object tree.
	 * @param pObject The object to be removed.
	 * @param pRole The role in which pObject has to be removed.
	 */
	public void _removeChildObject(DevelopmentObjectProxy pObject, 
			String pRole) {

		// The object is marked MODIFIED even though no child is actually removed. Callers see a
		// change in the data state only.
		_prepareForModify();
		
		_setDataState(DataState.MODIFIED);
	}
	
	/**
	 * Adds the defined object to the object tree.
	 * @param pObject The object to be added.
	 * @param pRole The role in which pObject has to be added.
	 */
	public void _addChildObject(DevelopmentObjectProxy pObject, String pRole) {
		// As in _removeChildObject, only the data state changes and no child is added.
		_prepareForModify();
		
		_setDataState(DataState.MODIFIED);					
	}

	/**
	 * Deletes this instance.
	 */
	public void _delete(boolean pUnsetAssociations) throws DeleteException {
		
	}

	/**
	 * Compares this instance with the given one by using this instance's
	 * comparison algorithm.
	 * @param pParent The compare service.
	 */
	public boolean _isEqualTo(DevelopmentObject pOther, CompareService pParent, 
			boolean pVersion) {
		if (! super._isEqualTo(pOther, pParent, pVersion)) {
			return false;
		}
		
		com.sap.ide.metamodel.core.DevelopmentObjectProxy lDOP;
		AbstractExtensionProxy lProxy;
		// A non-proxy pOther that passes the superclass check fails here with a
		// ClassCastException.
		lDOP = (com.sap.ide.metamodel.core.DevelopmentObjectProxy)pOther;
		lProxy = 
				(AbstractExtensionProxy)lDOP;
		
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
		AbstractExtensionProxy lProxy;
		lDOP = pOther;
		lProxy = 
			(AbstractExtensionProxy)lDOP;
		super._compareTo(pOther, pParent, pVersion);
	}

	/**
	 * Returns the state of this proxy as AbstractExtensionState.
	 */
	private AbstractExtensionState getAbstractExtensionState() {
		return (AbstractExtensionState)_mState;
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
		return MetaClassHolder.metaClass;
	}

	/**
	 * {@inheritDoc}.
	 */
	public String _getClassName() {
		return "AbstractExtension";
	}
	
	/**
	 * {@inheritDoc}.
	 */
	public Vector _validate() {
		Vector lResult = new Vector();
		
		// The lock is taken but no checks run, so the validation result is always empty.
		synchronized (_mMetamodel) {
		}
		
		return lResult;
	}

	/**
	 * {@inheritDoc}. Implemented for AbstractExtension within class
	 * AbstractExtensionProxy.
	 */
	public String _toString() {
		StringBuffer lText = new StringBuffer();
		lText.append("AbstractExtension[" + _getDataState() + "]:" +
			" Key=" + _getKey() + System.getProperty("line.separator"));

		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		return lText.toString();
	}
}
