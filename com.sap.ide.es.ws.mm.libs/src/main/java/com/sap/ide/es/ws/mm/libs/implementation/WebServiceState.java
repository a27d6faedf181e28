/*
 * Holds the stored data of a web service development object: package, master language, metamodel
 * release information, version, context root, servlet timeout, one service reference and three
 * child state collections that are created only when needed. Loaded data arrives through
 * setProperty (scalar values as strings) and addData (children and references). The comparison,
 * clone, external-reference and clipboard-refactoring methods then walk the operation feature
 * sets, runtime variants and SOAP action feature sets in that fixed order. The has methods report
 * only whether a collection exists, not whether it holds anything, so calling a getter is enough
 * to make its has method return true.
 */
package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.MainDevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.StateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager.Reference;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

class WebServiceState extends DevelopmentObjectState implements MainDevelopmentObjectState
{
	// constructors & methods -----------------------------------------------------------------------------------------



	StateCollection getOperationFeatureSetsCollection()
	{
		// Calling this getter creates an empty collection as a side effect, which turns
		// hasOperationFeatureSet to true even if nothing is ever added.
		if(mOperationFeatureSets == null) {
			mOperationFeatureSets = new StateCollection();
		}
		return mOperationFeatureSets;
	}



	boolean hasOperationFeatureSet()
	{
		// True as soon as the collection object exists, including when it is empty; it becomes
		// false again after freeOperationFeatureSetsCollection.
		return mOperationFeatureSets != null;
	}



	void freeOperationFeatureSetsCollection()
	{
		// Drops the collection together with its children; the next getter call starts again from
		// a new empty collection.
		mOperationFeatureSets = null;
	}



	StateCollection getRtVariantsCollection()
	{
		// Same lazy creation as the operation feature sets, so hasRtVariant turns true on the
		// first call here.
		if(mRtVariants == null) {
			mRtVariants = new StateCollection();
		}
		return mRtVariants;
	}



	boolean hasRtVariant()
	{
		return mRtVariants != null;
	}



	void freeRtVariantsCollection()
	{
		// Discards all runtime variant states; the collection is created again lazily by
		// getRtVariantsCollection.
		mRtVariants = null;
	}



	StateCollection getSoapActionsFeatureSetCollection()
	{
		// Same lazy pattern as the other two collections; addData fills it under the role name
		// "SoapActionsFeatureSet".
		if(mSoapActionsFeatureSet == null) {
			mSoapActionsFeatureSet = new StateCollection();
		}
		return mSoapActionsFeatureSet;
	}



	boolean hasSoapActionsFeatureset()
	{
		return mSoapActionsFeatureSet != null;
	}



	void freeSoapActionsFeatureSetCollection()
	{
		mSoapActionsFeatureSet = null;
	}



	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
	{
		// Inherited checks run first, so the fields below are compared only when the base state
		// already matches.
		if(!super.isEqualTo(object, isRootObject)) {
			return false;
		}
	
		// The cast presumes that object is a WebServiceState; any other state type raises
		// ClassCastException here.
		WebServiceState lState = (WebServiceState) object;
	
		// The package counts only for non-root comparisons, so two root services that differ only
		// in package are still reported equal.
		if(!isRootObject && !mPackage.equals(lState.mPackage)) {
			return false;
		}
	
		// String.valueOf turns a null context root into text, so two unset values compare equal
		// without a separate null check.
		if(!String.valueOf(mContextRoot).equals(String.valueOf(lState.mContextRoot))) {
			return false;
		}
	
		// The timeout is compared by its decimal text; for example 30 and 30 both give "30" and
		// count as equal.
		if(!String.valueOf(mServletTimeout).equals(String.valueOf(lState.mServletTimeout))) {
			return false;
		}
	
		return true;
	}



	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService,
		boolean isRootObject)
	{
		WebServiceState lState = (WebServiceState) object;
	
		// Each delta carries the value from the other state, so the compare service learns what
		// this property would change to.
		if(!String.valueOf(mContextRoot).equals(String.valueOf(lState.mContextRoot))) {
			compareService.addPropertyDelta(sourceObject,
					                        "contextRoot",
					                        lState.mContextRoot);
		}
	
		// The primitive timeout is boxed as a Long because the delta takes an Object value.
		if(!String.valueOf(mServletTimeout).equals(String.valueOf(lState.mServletTimeout))) {
			compareService.addPropertyDelta(sourceObject,
					                        "servletTimeout",
					                        new Long(lState.mServletTimeout));
		}
	
	}



	public Object clone() throws CloneNotSupportedException
	{
		// The child collections are replaced below with new ones that hold each element's own
		// clone, so changes to the copy's children do not reach this object's collections.
		WebServiceState lState = (WebServiceState) super.clone();
	
		if(mOperationFeatureSets != null) {
			lState.mOperationFeatureSets = new StateCollection();
			Iterator it = mOperationFeatureSets.iterator();
			while(it.hasNext()) {
				lState.mOperationFeatureSets.add(((OperationFeatureSetState) it.next()).clone());
			}
		}
	
		if(mRtVariants != null) {
			lState.mRtVariants = new StateCollection();
			Iterator it = mRtVariants.iterator();
			while(it.hasNext()) {
				lState.mRtVariants.add(((RtVariantState) it.next()).clone());
			}
		}
	
		if(mSoapActionsFeatureSet != null) {
			lState.mSoapActionsFeatureSet = new StateCollection();
			Iterator it = mSoapActionsFeatureSet.iterator();
			while(it.hasNext()) {
				lState.mSoapActionsFeatureSet.add(((SoapActionsFeatureSetState) it.next()).clone());
			}
		}
	
	
		return lState;
	}



	public void removeExternalReferences(ArrayList innerObjectKeys)
	{
		// Forwards the key list to every child state in all three collections; the service
		// reference of this object is not changed here.
		if(mOperationFeatureSets != null) {
			Iterator it = mOperationFeatureSets.iterator();
			while(it.hasNext()) {
				((DevelopmentObjectState) it.next()).removeExternalReferences(innerObjectKeys);
			}
		}
	
		if(mRtVariants != null) {
			Iterator it = mRtVariants.iterator();
			while(it.hasNext()) {
				((DevelopmentObjectState) it.next()).removeExternalReferences(innerObjectKeys);
			}
		}
	
		if(mSoapActionsFeatureSet != null) {
			Iterator it = mSoapActionsFeatureSet.iterator();
			while(it.hasNext()) {
				((DevelopmentObjectState) it.next()).removeExternalReferences(innerObjectKeys);
			}
		}
	
	}



	public void refactor(ClipboardService clipboardService)
	{
		// refactoring own object if not null
		if(mProxyRef != null) {
			// The new name and package are looked up by this object's proxy reference in the
			// clipboard service.
			setName(clipboardService.getNewName(mProxyRef));
			setPackage(clipboardService.getNewPackage(mProxyRef));
			// Clearing the proxy reference means a second call does not rename the object again.
			mProxyRef = null;
		}
	
	
		// refactoring aggregations
		if(mOperationFeatureSets != null) {
			Iterator it = mOperationFeatureSets.iterator();
			while(it.hasNext()) {
				DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
				// Children that the clipboard service marks as excluded are removed; all other
				// children are refactored recursively.
				if(clipboardService.isExcluded(lState.getProxyReference())) {
					// Removing through the iterator rather than through the collection lets the
					// loop continue over the remaining elements.
					it.remove();
				} else {
					lState.refactor(clipboardService);
				}
			}
		}
	
		if(mRtVariants != null) {
			Iterator it = mRtVariants.iterator();
			while(it.hasNext()) {
				DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
				if(clipboardService.isExcluded(lState.getProxyReference())) {
					it.remove();
				} else {
					lState.refactor(clipboardService);
				}
			}
		}
	
		if(mSoapActionsFeatureSet != null) {
			Iterator it = mSoapActionsFeatureSet.iterator();
			while(it.hasNext()) {
				DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
				if(clipboardService.isExcluded(lState.getProxyReference())) {
					it.remove();
				} else {
					lState.refactor(clipboardService);
				}
			}
		}
	
	}



	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
	{
		// refactoring aggregation states
		if(mOperationFeatureSets != null) {
			Iterator it = mOperationFeatureSets.iterator();
			while(it.hasNext()) {
				((DevelopmentObjectState) it.next()).refactorInnerReferences(innerObjectKeys,
						                                                     clipboardService);
			}
		}
	
		if(mRtVariants != null) {
			Iterator it = mRtVariants.iterator();
			while(it.hasNext()) {
				((DevelopmentObjectState) it.next()).refactorInnerReferences(innerObjectKeys,
						                                                     clipboardService);
			}
		}
	
		if(mSoapActionsFeatureSet != null) {
			Iterator it = mSoapActionsFeatureSet.iterator();
			while(it.hasNext()) {
				((DevelopmentObjectState) it.next()).refactorInnerReferences(innerObjectKeys,
						                                                     clipboardService);
			}
		}
	
	
		// refactoring references
		if(mServiceRef != null) {
			// An excluded service reference is dropped. A reference to an object that is among the
			// copied inner objects is remapped to the new copy, and any other reference keeps
			// pointing at the original.
			if(clipboardService.isExcluded(mServiceRef)) {
				mServiceRef = null;
			} else {
				if(innerObjectKeys.contains(mServiceRef.toReferenceString())) {
					mServiceRef = clipboardService.refactor(mServiceRef);
				}
			}
		}
	
	}



	public boolean _hasReferencesToRefactor(Reference oldReference)
	{
		// Matches by prefix of the reference string, so a reference that begins with the old
		// reference's string also counts as needing refactoring.
		if(mServiceRef != null &&
		   mServiceRef.toReferenceString().startsWith(oldReference.toReferenceString())) {
			return true;
		}
		return false;
	}



	public void refactorReferences(RefactoringService refactoringService)
	{
	
		if(mServiceRef != null) {
			mServiceRef = refactoringService.refactor(mServiceRef);
		}
	}



	public void setReferenceVariable(Relation relation, Reference reference)
	{
		// Only the "Service" relation is stored; a reference for any other relation name is
		// ignored.
		if(relation.getName().equals("Service")) {
			mServiceRef = reference;
		}
	}



	public MetamodelCollection getReferenceCollection(Relation relation)
	{
		return null;
	}



	public boolean hasReference(Relation relation)
	{
			return false;
	}



	public String getPackage()
	{
		return mPackage;
	}



	public String getPackageToLower()
	{
		// The lower-case package is cached on first use; setPackage clears the cache so it is
		// computed again from the new package.
		if(mPackageToLower == null) {
			// Locale.ENGLISH keeps the lower-casing independent of the default locale, for example
			// the Turkish dotless i.
			mPackageToLower = mPackage.toLowerCase(Locale.ENGLISH);
		}
	
		return mPackageToLower;
	}



	public void setPackage(String newPackage)
	{
		mPackage            = newPackage;
		mPackageToLower     = null;
	}



	public String getMasterLanguage()
	{
		return mMasterLanguage;
	}



	public void setMasterLanguage(String language)
	{
		mMasterLanguage = language;
	}



	public String _getMetamodelRelease()
	{
		return mMetamodelRelease;
	}



	public String _getMetamodelVersion()
	{
		return mMetamodelVersion;
	}



	public String _getMetamodelTimestamp()
	{
		return mMetamodelTimestamp;
	}



	public void setVersion(int version)
	{
		mVersion = version;
	}



	public int getVersion()
	{
			return mVersion;
	}


	void setContextRoot(String value)
	{
		// A null value is treated as unsetting the context root, which also clears the has flag.
		if(value == null) {
			unsetContextRoot();
		} else {
			mContextRoot       = value;
			mHasContextRoot    = true;
		}
	}



	String getContextRoot()
	{
		return mContextRoot;
	}



	boolean hasContextRoot()
	{
		return mHasContextRoot;
	}



	void unsetContextRoot()
	{
		mContextRoot       = null;
		mHasContextRoot    = false;
	}



	void setServletTimeout(long value)
	{
		// There is no unset for the timeout; once set, the has flag stays true.
		mServletTimeout = value;
		mHasServletTimeout = true;
	}



	long getServletTimeout()
	{
		return mServletTimeout;
	}



	boolean hasServletTimeout()
	{
		return mHasServletTimeout;
	}



	public Reference getParent()
	{
		// no parent reference for root object
		return null;
	}

	public void setParent(Reference parentReference)
	{
		// no parent reference for root object
	}



	Reference getService()
	{
		return mServiceRef;
	}



	void setService(Reference reference)
	{
		mServiceRef = reference;
	}





	public void setProperty(String propertyName, Object value)
	{
		// Property values arrive as strings; names not handled here go to the base class.
		if(propertyName.equals("mmRelease")) {
			mMetamodelRelease = (String) value;
		} else if(propertyName.equals("mmVersion")) {
			mMetamodelVersion = (String) value;
		} else if(propertyName.equals("mmTimestamp")) {
			mMetamodelTimestamp = (String) value;
		} else if(propertyName.equals("contextRoot")) {
			setContextRoot((String) value);
		} else if(propertyName.equals("name")) {
			setName((String) value);
		} else if(propertyName.equals("servletTimeout")) {
			// Parsing a non-numeric string throws NumberFormatException here.
			setServletTimeout(new Long((String) value));
		} else if(propertyName.equals("package")) {
			setPackage((String) value);
		} else if(propertyName.equals("masterLanguage")) {
			setMasterLanguage((String) value);
		} else if(propertyName.equals("version")) {
			// The version is parsed the same way, so a non-integer string throws
			// NumberFormatException.
			setVersion(Integer.parseInt((String) value));
		} else {
			// pass this to the parent (may be a data property)
			super.setProperty(propertyName, value);
		}
	}



	public void addData(String roleName, Object data)
	{
		// Unrecognized data is kept whatever its role name, before any role is matched.
		if(data instanceof UnrecognizedState) {
			addUnrecognizedData(roleName, data);
		} else if(roleName.equals("OperationFeatureSets")) {
			getOperationFeatureSetsCollection().add(data);
		} else if(roleName.equals("RtVariants")) {
			getRtVariantsCollection().add(data);
		} else if(roleName.equals("SoapActionsFeatureSet")) {
			getSoapActionsFeatureSetCollection().add(data);
		} else if(roleName.equals("Service")) {
			// The "Service" role holds a reference rather than a child state, so it is stored in
			// the service reference field.
			setService((Reference) data);
		} else {
			// pass this to the parent (may be a data property)
			super.addData(roleName, data);
		}
	}



	// members --------------------------------------------------------------------------------------------------------





	private String                   mMetamodelRelease         = null;
	private String                   mMetamodelVersion         = null;
	private String                   mMetamodelTimestamp       = null;
	/**
	 * Kept in step with mPackageToLower through setPackage; a direct write to mPackage does not
	 * clear the cached lower-case value.
	 */
	protected String                 mPackage                  = null;
	protected String                 mPackageToLower           = null;
	private String                   mMasterLanguage           = null;
	private int                      mVersion                  = 0;
	private String                   mContextRoot              = null;
	/**
	 * Tells an explicitly set context root apart from the null default.
	 */
	private boolean                  mHasContextRoot           = false;
	/**
	 * Defaults to 1 while mHasServletTimeout is false; the flag tells an explicit value apart from
	 * this default.
	 */
	private long                     mServletTimeout           = 1;
	private boolean                  mHasServletTimeout        = false;
	private StateCollection          mOperationFeatureSets     = null;
	private StateCollection          mRtVariants               = null;
	private StateCollection          mSoapActionsFeatureSet    = null;

	private Reference                mServiceRef               = null;
}
