package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.collection.StateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;
import java.util.Iterator;

/**
 *
 * - Function state class which keeps all data (properties and links) of a
 * development object. These state classes are responsible for detecting and
 * maintaining changes of development objects.
 * 
 */
class FunctionState extends DevelopmentObjectState {

	/** Property: isExposed */
	private boolean mIsExposed = false;
	/**
	 * Each property has a has-flag so "never set" can be told apart from a value equal to the
	 * field default, e.g. isExposed left unset versus explicitly set to false.
	 */
	private boolean mHasIsExposed = false;
	/** Property: nameMappedTo */
	private String mNameMappedTo = null;
	private boolean mHasNameMappedTo = false;
	/** Property: originalName */
	private String mOriginalName = null;
	private boolean mHasOriginalName = false;
	/** Links: to Documentation */
	private DocumentationState mDocumentation = null;
	/** Links: to Faults */
	private StateCollection mFaults = null;
	/** Links: to IncomingParameters */
	private OrderedStateCollection mIncomingParameters = null;
	/** Links: to OutgoingParameters */
	private OrderedStateCollection mOutgoingParameters = null;
	/** Links: to SoapExtensionFunction */
	private SoapExtensionFunctionState mSoapExtensionFunction = null;

	/**
	 * create collection for role "Faults" if necessary 
	 */
	StateCollection getFaultsCollection() {
		// Created lazily, so a null field means the role has never been filled.
		if (mFaults == null) {
			mFaults = new StateCollection();
		}
		return mFaults;
	}

	/**
	 * is a Fault assigned
	 * @return true if a Fault is assigned
	 */
	boolean hasFault() {
		// This tests only that the collection exists. It stays true after every fault is removed,
		// for example by refactor, until freeFaultsCollection is called.
		return mFaults != null;
	}

	/**
	 * set collection for role "Faults" to null 
	 */
	void freeFaultsCollection() {
		mFaults = null;
	}

	/**
	 * create collection for role "IncomingParameters" if necessary 
	 */
	OrderedStateCollection getIncomingParametersCollection() {
		// Created lazily; the ordered collection keeps parameters in the order they were added.
		if (mIncomingParameters == null) {
			mIncomingParameters = new OrderedStateCollection();
		}
		return mIncomingParameters;
	}

	/**
	 * is a IncomingParameter assigned
	 * @return true if a IncomingParameter is assigned
	 */
	boolean hasIncomingParameter() {
		// True whenever the collection exists, even if it is empty.
		return mIncomingParameters != null;
	}

	/**
	 * set collection for role "IncomingParameters" to null 
	 */
	void freeIncomingParametersCollection() {
		mIncomingParameters = null;
	}

	/**
	 * create collection for role "OutgoingParameters" if necessary 
	 */
	OrderedStateCollection getOutgoingParametersCollection() {
		// Created lazily; the ordered collection keeps parameters in the order they were added.
		if (mOutgoingParameters == null) {
			mOutgoingParameters = new OrderedStateCollection();
		}
		return mOutgoingParameters;
	}

	/**
	 * is a OutgoingParameter assigned
	 * @return true if a OutgoingParameter is assigned
	 */
	boolean hasOutgoingParameter() {
		// True whenever the collection exists, even if it is empty.
		return mOutgoingParameters != null;
	}

	/**
	 * set collection for role "OutgoingParameters" to null 
	 */
	void freeOutgoingParametersCollection() {
		mOutgoingParameters = null;
	}

	/**
	 * compares two states for equality
	 * @param object state object to which this one is compared to
	 * @param isRootObject true if this object is the root object for the comparison
	 * @return true if objects are equal, false if not
	 */
	 public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
		if (!super.isEqualTo(object, isRootObject)) {
			return false;
		}
		// Only the three properties are compared here. The links and has-flags are not part of
		// equality at this level. The cast assumes the caller passes a FunctionState.
		FunctionState lState = (FunctionState)object;
		// -> property isExposed
		if (!String.valueOf(mIsExposed).equals(String.valueOf(lState.mIsExposed))) {
			return false;
		}
		// -> property nameMappedTo
		if (!String.valueOf(mNameMappedTo).equals(String.valueOf(lState.mNameMappedTo))) {
			return false;
		}
		// -> property originalName
		if (!String.valueOf(mOriginalName).equals(String.valueOf(lState.mOriginalName))) {
			return false;
		}
		
		return true;
	}

	/**
	 * compares two states for differences
	 * @param sourceObject development object which contains the source state
	 * @param object state object to which this one is compared to
	 * @param compareService instance of compare service where state comparisons
	 * 		are reported
	 * @param isRootObject true if this object is the root object for the comparison
	 */
	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object,
			CompareService compareService, boolean isRootObject) {
		// Unlike isEqualTo, this does not call super first. Each reported delta carries the value
		// from the other state, not from this one.
		FunctionState lState = (FunctionState)object;
		// -> property isExposed
		if (!String.valueOf(mIsExposed).equals(String.valueOf(lState.mIsExposed))) {
			compareService.addPropertyDelta(sourceObject, "isExposed",
				new java.lang.Boolean(lState.mIsExposed));
		}
		// -> property nameMappedTo
		if (!String.valueOf(mNameMappedTo).equals(String.valueOf(lState.mNameMappedTo))) {
			compareService.addPropertyDelta(sourceObject, "nameMappedTo",
				lState.mNameMappedTo);
		}
		// -> property originalName
		if (!String.valueOf(mOriginalName).equals(String.valueOf(lState.mOriginalName))) {
			compareService.addPropertyDelta(sourceObject, "originalName",
				lState.mOriginalName);
		}
	}

	/**
	 * creates a copy of this state by cloning the object recursively
	 * @return cloned state object
	 */
	public Object clone() throws CloneNotSupportedException {
		// super.clone copies link fields by reference. Each link below is replaced with its own
		// copy so the clone shares no child state with this object.
		FunctionState lState = (FunctionState)super.clone();

		// clone link to Documentation
		if (mDocumentation != null) {
			lState.mDocumentation = (DocumentationState)mDocumentation.clone();
		}
		// clone links to Faults
		if (mFaults != null) {
			// A fresh collection is built only when one exists here, so a clone of an unset role
			// stays null and hasFault keeps the same answer.
			lState.mFaults = new StateCollection();
			Iterator it = mFaults.iterator();
			while (it.hasNext()) {
				lState.mFaults.add(((FaultState)it.next()).clone());
			}
		}
		// clone links to IncomingParameters
		if (mIncomingParameters != null) {
			// Elements are added in iteration order, so parameter order survives the clone.
			lState.mIncomingParameters = new OrderedStateCollection();
			Iterator it = mIncomingParameters.iterator();
			while (it.hasNext()) {
				lState.mIncomingParameters.add(((ParameterState)it.next()).clone());
			}
		}
		// clone links to OutgoingParameters
		if (mOutgoingParameters != null) {
			lState.mOutgoingParameters = new OrderedStateCollection();
			Iterator it = mOutgoingParameters.iterator();
			while (it.hasNext()) {
				lState.mOutgoingParameters.add(((ParameterState)it.next()).clone());
			}
		}
		// clone link to SoapExtensionFunction
		if (mSoapExtensionFunction != null) {
			lState.mSoapExtensionFunction = (SoapExtensionFunctionState)mSoapExtensionFunction.clone();
		}
		return lState;
	}

	/**
	 * remove all references to others objects which are not referenced in innerObjectKeys
	 * @param innerObjectKeys proxy keys of objects which are reproduced in this state
	 */
	public void removeExternalReferences(ArrayList innerObjectKeys) {
		// process link to Documentation
		if (mDocumentation != null) {
			// External references are removed throughout the whole owned subtree, not just on this
			// node.
			mDocumentation.removeExternalReferences(innerObjectKeys);
		}

		// process links to Faults
		if (mFaults != null) {
			Iterator it = mFaults.iterator();
			while (it.hasNext()) {
				((DevelopmentObjectState)it.next()).
					removeExternalReferences(innerObjectKeys);
			}
		}

		// process links to IncomingParameters
		if (mIncomingParameters != null) {
			Iterator it = mIncomingParameters.iterator();
			while (it.hasNext()) {
				((DevelopmentObjectState)it.next()).
					removeExternalReferences(innerObjectKeys);
			}
		}

		// process links to OutgoingParameters
		if (mOutgoingParameters != null) {
			Iterator it = mOutgoingParameters.iterator();
			while (it.hasNext()) {
				((DevelopmentObjectState)it.next()).
					removeExternalReferences(innerObjectKeys);
			}
		}

		// process link to SoapExtensionFunction
		if (mSoapExtensionFunction != null) {
			mSoapExtensionFunction.removeExternalReferences(innerObjectKeys);
		}
	}

	/**
	 * update state to refactor (rename) all references to this object
	 * @param clipboardService clipboard service providing all necessary refactoring
	 * 		methods (new names, excluded objects, ...)
	 */
	public void refactor(ClipboardService clipboardService) {
		// refactor name (if referenced)
		if (mProxyRef != null) {
			// The proxy reference is cleared after renaming so that later refactor passes do not
			// rename this state again.
			setName(clipboardService.getNewName(mProxyRef));
			// free proxy reference for all further refactoring actions.
			mProxyRef = null;
		}
		// refactor link to Documentation
		if (mDocumentation != null) {
			// An excluded single link is dropped entirely rather than refactored.
			if (clipboardService.isExcluded(mDocumentation.getProxyReference())) {
				mDocumentation = null;
			}
			else {
				mDocumentation.refactor(clipboardService);
			}
		}
		// refactor links to Faults
		if (mFaults != null) {
			Iterator it = mFaults.iterator();
			while (it.hasNext()) {
				DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
				if (clipboardService.isExcluded(lState.getProxyReference())) {
					// Removal goes through the iterator so the collection can shrink while it is
					// being walked. An emptied collection stays non-null.
					it.remove();
				}
				else {
					lState.refactor(clipboardService);
				}
			}
		}
		// refactor links to IncomingParameters
		if (mIncomingParameters != null) {
			Iterator it = mIncomingParameters.iterator();
			while (it.hasNext()) {
				DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
				if (clipboardService.isExcluded(lState.getProxyReference())) {
					it.remove();
				}
				else {
					lState.refactor(clipboardService);
				}
			}
		}
		// refactor links to OutgoingParameters
		if (mOutgoingParameters != null) {
			Iterator it = mOutgoingParameters.iterator();
			while (it.hasNext()) {
				DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
				if (clipboardService.isExcluded(lState.getProxyReference())) {
					it.remove();
				}
				else {
					lState.refactor(clipboardService);
				}
			}
		}
		// refactor link to SoapExtensionFunction
		if (mSoapExtensionFunction != null) {
			// An excluded single link is dropped entirely rather than refactored.
			if (clipboardService.isExcluded(mSoapExtensionFunction.getProxyReference())) {
				mSoapExtensionFunction = null;
			}
			else {
				mSoapExtensionFunction.refactor(clipboardService);
			}
		}
	}

	/**
	 * update state to refactor (rename) all references to pasted objects (which are
	 * contained within this state)
	 * @param innerObjectKeys list of proxy keys of pasted objects stored within this state (including 'this')
	 * @param clipboardService clipboard service providing all necessary refactoring
	 * 		methods (new names, excluded objects, ...)
	 */
	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
		// refactor link to Documentation
		if (mDocumentation != null) {
			// Inner references are updated recursively in every owned child. This state keeps no
			// references of its own.
			mDocumentation.refactorInnerReferences(innerObjectKeys, clipboardService);
		}
		// refactor links to Faults
		if (mFaults != null) {
			Iterator it = mFaults.iterator();
			while (it.hasNext()) {
				((DevelopmentObjectState)it.next()).
					refactorInnerReferences(innerObjectKeys, clipboardService);
			}
		}
		// refactor links to IncomingParameters
		if (mIncomingParameters != null) {
			Iterator it = mIncomingParameters.iterator();
			while (it.hasNext()) {
				((DevelopmentObjectState)it.next()).
					refactorInnerReferences(innerObjectKeys, clipboardService);
			}
		}
		// refactor links to OutgoingParameters
		if (mOutgoingParameters != null) {
			Iterator it = mOutgoingParameters.iterator();
			while (it.hasNext()) {
				((DevelopmentObjectState)it.next()).
					refactorInnerReferences(innerObjectKeys, clipboardService);
			}
		}
		// refactor link to SoapExtensionFunction
		if (mSoapExtensionFunction != null) {
			mSoapExtensionFunction.refactorInnerReferences(innerObjectKeys, clipboardService);
		}
	}

	/**
	 * there is no reference held by that object that might have to be refactored
	 * @param oldReference old reference
	 */
	 public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
		// Function holds no association references, so the reference-refactoring hooks below do
		// nothing.
		return false;
	}
		
	/**
	 * there is no reference held by that object that might have to be refactored
	 * @param refactoringService the refactoring service does all the refactoring
	 */
	 public void refactorReferences(RefactoringService refactoringService) {
	}
		
	/**
 	* set reference variable, to be overwritten by the suitable role
 	* @param relation the role that has to be set
 	* @param reference the new reference that has to be installed
	 */
	 public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference) {
	}
	
	/**
 	* get collection for reference variable, to be overwritten by the suitable role
 	* @param relation the role for which the collection has to be delivered
	* @return the reference collection
	 */
	 public MetamodelCollection getReferenceCollection(Relation relation) {
		return null;
	}
	
	/**
 	* is there is a reference variable set for reference variable, to be overwritten by the suitable role
 	* @param relation the role for which the reference variable is checked
	* @return true, if a reference variable is set for the dedicated role
	 */
	 public boolean hasReference(Relation relation) {
		return false;
	}

	/**
	 * set property isExposed
	 * @param value new value of property isExposed
	 */
	void setIsExposed(boolean value) {
		mIsExposed = value;
		mHasIsExposed = true;
	}

	/**
	 * get value of property isExposed
	 * @return value of property isExposed
 */
	boolean getIsExposed() {
		return mIsExposed;
	}

	/**
	 * check if property isExposed has been set
	 * @return true if property isExposed has been set
 */
	boolean hasIsExposed() {
		return mHasIsExposed;
	}

	/**
	 * set property nameMappedTo
	 * @param value new value of property nameMappedTo
	 */
	void setNameMappedTo(String value) {
		// A null value unsets the property and clears its has-flag instead of storing null as a
		// set value.
		if (value == null) {
			unsetNameMappedTo();
		}
		else {
			mNameMappedTo = value;
			mHasNameMappedTo = true;
		}
	}

	/**
	 * get value of property nameMappedTo
	 * @return value of property nameMappedTo
 */
	String getNameMappedTo() {
		return mNameMappedTo;
	}

	/**
	 * check if property nameMappedTo has been set
	 * @return true if property nameMappedTo has been set
 */
	boolean hasNameMappedTo() {
		return mHasNameMappedTo;
	}

	/**
	 * reset property nameMappedTo and its flag hasNameMappedTo
 */
	void unsetNameMappedTo() {
		mNameMappedTo = null;
		mHasNameMappedTo = false;
	}

	/**
	 * set property originalName
	 * @param value new value of property originalName
	 */
	void setOriginalName(String value) {
		// A null value unsets the property and clears its has-flag instead of storing null as a
		// set value.
		if (value == null) {
			unsetOriginalName();
		}
		else {
			mOriginalName = value;
			mHasOriginalName = true;
		}
	}

	/**
	 * get value of property originalName
	 * @return value of property originalName
 */
	String getOriginalName() {
		return mOriginalName;
	}

	/**
	 * check if property originalName has been set
	 * @return true if property originalName has been set
 */
	boolean hasOriginalName() {
		return mHasOriginalName;
	}

	/**
	 * reset property originalName and its flag hasOriginalName
 */
	void unsetOriginalName() {
		mOriginalName = null;
		mHasOriginalName = false;
	}

	/**
	 * set link to Documentation
	 * @param value new value of link to Documentation
	 */
	void setDocumentation(DocumentationState value) {
		mDocumentation = value;
	}

	/**
	 * get value of link to Documentation
	 * @return value of link to Documentation
	 */
	DocumentationState getDocumentation() {
		return mDocumentation;
	}

	/**
	 * set link to SoapExtensionFunction
	 * @param value new value of link to SoapExtensionFunction
	 */
	void setSoapExtensionFunction(SoapExtensionFunctionState value) {
		mSoapExtensionFunction = value;
	}

	/**
	 * get value of link to SoapExtensionFunction
	 * @return value of link to SoapExtensionFunction
	 */
	SoapExtensionFunctionState getSoapExtensionFunction() {
		return mSoapExtensionFunction;
	}

	public void setProperty(String propertyName, Object value) {
		if (propertyName.equals("isExposed")) {
			// The value must be a String, or the cast fails. Boolean parses it case-insensitively:
			// "TRUE" gives true, and any other text or null gives false. Either way the has-flag
			// is set.
			setIsExposed(new Boolean((String)value));
		}
		else if (propertyName.equals("name")) {
			setName((String)value);
		}
		else if (propertyName.equals("nameMappedTo")) {
			setNameMappedTo((String)value);
		}
		else if (propertyName.equals("originalName")) {
			setOriginalName((String)value);
		}
		else {
			super.setProperty(propertyName, value);
		}
	}

	public void addData(String roleName, Object data) {
		// This is checked before the role name, so data of unrecognized type is set aside under
		// any role, including the known ones.
		if (data instanceof UnrecognizedState) {
			addUnrecognizedData(roleName, data);
		}
		else if (roleName.equals("Documentation")) {
			// Single links are replaced, so a second Documentation entry overwrites the first.
			setDocumentation((DocumentationState)data);
		}
		else if (roleName.equals("Faults")) {
			// Collection roles are appended to, creating the collection on first use.
			getFaultsCollection().add(data);
		}
		else if (roleName.equals("IncomingParameters")) {
			getIncomingParametersCollection().add(data);
		}
		else if (roleName.equals("OutgoingParameters")) {
			getOutgoingParametersCollection().add(data);
		}
		else if (roleName.equals("SoapExtensionFunction")) {
			setSoapExtensionFunction((SoapExtensionFunctionState)data);
		}
		else {
			super.addData(roleName, data);
		}
	}
}
