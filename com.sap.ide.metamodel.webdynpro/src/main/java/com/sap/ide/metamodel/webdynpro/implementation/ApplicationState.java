/*
 * Holds the data of an application object: its package, master language, version, help link and
 * metamodel release fields, an ordered list of application property states, an optional root
 * component configuration, and references to a component, a set of property definition sets and a
 * startup plug. A reader fills it through setProperty for named attributes and addData for
 * subobjects and references, both dispatching on fixed names and passing anything unknown to the
 * superclass. Collections are created only on first access, so the has... methods report whether a
 * collection exists, not whether it holds elements. For clipboard paste, refactor renames this
 * object and prunes excluded children, refactorInnerReferences remaps or drops references, and
 * refactorReferences sends every reference through a refactoring service.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.MainDevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.OrderedReferenceCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.core.service.ReferenceManager.Reference;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

/**
 * State to store common data of an Application object.
 */
class ApplicationState 
	extends CommonDevelopmentObjectState 
	implements MainDevelopmentObjectState
{
	private String 			mMetamodelRelease = null;
	private String			mMetamodelVersion = null;
	private String			mMetamodelTimestamp = null;
	/**
	 * mPackageToLower caches the lower-case form of mPackage; setPackage clears it so
	 * getPackageToLower recomputes it on the next call.
	 */
	protected String		mPackage = null;
	protected String		mPackageToLower = null;
	private String 			mMasterLanguage = null;
	/**
	 * Filled from setProperty, which parses the incoming string with Integer.parseInt.
	 */
	private int				mVersion = 0;
	private String 			mHelpLink = null;
	/**
	 * Kept in step with mHelpLink by setHelpLink and unsetHelpLink, so a null link is recorded as
	 * not set.
	 */
	private boolean 		mHasHelpLink = false;	
	/**
	 * Null until the first getApplicationPropertiesCollection call or after
	 * freeApplicationPropertiesCollection; this state owns the contained property states and
	 * clones, refactors and prunes them together with itself.
	 */
	private OrderedStateCollection mApplicationProperties = null;
	/**
	 * Owned child state: cloned, refactored and dropped along with this state.
	 */
	private LocalComponentConfigState mRootComponentConfiguration = null;
	/**
	 * Single-valued references, set by setReferenceVariable or addData and remapped in the
	 * refactoring methods.
	 */
	private Reference mComponentRef = null;
	private OrderedReferenceCollectionImpl mPropertyDefinitionSetRefs = null;
	private Reference mStartupPlugRef = null;
	
	
	/**
	 * Calling this creates an empty collection if none exists, so even a read-only call makes
	 * hasApplicationProperty return true afterwards.
	 */
	OrderedStateCollection getApplicationPropertiesCollection() {
		if ( mApplicationProperties == null )
			mApplicationProperties = new OrderedStateCollection();
		return mApplicationProperties;
	}
	
	/**
	 * Tests only that the collection exists; an empty collection created by the getter still
	 * counts.
	 */
	boolean hasApplicationProperty() {
		return mApplicationProperties != null;
	}

	/**
	 * After this, hasApplicationProperty is false again and the next getter call starts a new
	 * empty list.
	 */
	void freeApplicationPropertiesCollection() {
		mApplicationProperties = null;
	}
	
	OrderedReferenceCollectionImpl getPropertyDefinitionSetsCollection() {
		if ( mPropertyDefinitionSetRefs == null )
			mPropertyDefinitionSetRefs = new OrderedReferenceCollectionImpl();
		return mPropertyDefinitionSetRefs;
	}

	boolean hasPropertyDefinitionSet() {
		return mPropertyDefinitionSetRefs != null;
	}

	void freePropertyDefinitionSetsCollection() {
		mPropertyDefinitionSetRefs = null;
	}
	
	/**
	 * For a root comparison the package is ignored, so two top-level applications in different
	 * packages can still be equal. Help links are compared through String.valueOf, so two nulls
	 * both become "null" and match, while null against a real link does not.
	 */
	public boolean isEqualTo(DevelopmentObjectState pObject, boolean pIsRootObject) {
		if (!super.isEqualTo(pObject, pIsRootObject)) return false;
		
		ApplicationState lState = (ApplicationState) pObject;
		if (!pIsRootObject)
			if (!mPackage.equals(lState.mPackage)) return false;
		if (!String.valueOf(mHelpLink).equals(String.valueOf(lState.mHelpLink))) return false;
		return true;
	}
	
	/**
	 * Only the help link is reported here, and the recorded delta carries the value of the
	 * compared state, not of this one.
	 */
	public void compareTo(DevelopmentObject pSourceObject, DevelopmentObjectState pObject, CompareService pCompareService, boolean pIsRootObject) {
		super.compareTo(pSourceObject, pObject, pCompareService, pIsRootObject);
		
		ApplicationState lState = (ApplicationState) pObject;
		if (!String.valueOf(mHelpLink).equals(String.valueOf(lState.mHelpLink))) {
			pCompareService.addPropertyDelta(pSourceObject, "helpLink", lState.mHelpLink);
		}
	}
	
	public Object clone() throws CloneNotSupportedException {
		// After the superclass copy, the owned children are replaced: each property state is
		// cloned into a new list, and the root configuration and the property definition set
		// collection are cloned. This keeps the copy from sharing them with the source.
		ApplicationState lState = (ApplicationState) super.clone();
		if (mApplicationProperties != null) {
			lState.mApplicationProperties = new OrderedStateCollection();
			for (Iterator lIt = mApplicationProperties.iterator(); lIt.hasNext();) {
				lState.mApplicationProperties.add(((ApplicationPropertyState)lIt.next()).clone());
			}
		}
		if (mRootComponentConfiguration != null)
			lState.mRootComponentConfiguration = (LocalComponentConfigState) mRootComponentConfiguration.clone();
		if (mPropertyDefinitionSetRefs != null)
			lState.mPropertyDefinitionSetRefs = (OrderedReferenceCollectionImpl) mPropertyDefinitionSetRefs.clone();
		return lState;
	}
	
	public void removeExternalReferences(ArrayList pInnerObjectKeys) {
		// Forwards to the owned property states and the root configuration so that nested states
		// also drop references whose keys are not among pInnerObjectKeys.
		super.removeExternalReferences(pInnerObjectKeys);
		if (mApplicationProperties != null) {
			for (Iterator lIt = mApplicationProperties.iterator(); lIt.hasNext();) {
				((DevelopmentObjectState)lIt.next()).removeExternalReferences(pInnerObjectKeys);
			}
		}
		if (mRootComponentConfiguration != null)
			mRootComponentConfiguration.removeExternalReferences(pInnerObjectKeys);
	}
	
	public void refactor(ClipboardService pClipboardService) {
		// A pasted copy takes its new name and package from the clipboard service. mProxyRef is
		// cleared before super.refactor, so the superclass sees no proxy reference.
		if (mProxyRef != null) {
			setName(pClipboardService.getNewName(mProxyRef));
			setPackage(pClipboardService.getNewPackage(mProxyRef));
			mProxyRef = null;
		}
		super.refactor(pClipboardService);

		if (mApplicationProperties != null) {
			// lIt.remove drops excluded property states while iterating without breaking the
			// iterator; every kept state is refactored in turn.
			for (Iterator lIt = mApplicationProperties.iterator(); lIt.hasNext();) {
				DevelopmentObjectState lState = (DevelopmentObjectState)lIt.next();
				if ( pClipboardService.isExcluded(lState.getProxyReference()) )
					lIt.remove();
				else		
					lState.refactor(pClipboardService);
			}
		}
		if (mRootComponentConfiguration != null)  {
			// An excluded root configuration is discarded as a whole rather than refactored.
			if (pClipboardService.isExcluded(mRootComponentConfiguration.getProxyReference()) )
				mRootComponentConfiguration = null;
			else 
				mRootComponentConfiguration.refactor(pClipboardService);
		}
	}
	
	public void refactorInnerReferences(ArrayList pInnerObjectKeys, ClipboardService pClipboardService) {
		super.refactorInnerReferences(pInnerObjectKeys, pClipboardService);
		if (mApplicationProperties != null) { 
			for (Iterator lIt = mApplicationProperties.iterator(); lIt.hasNext();) {
				((DevelopmentObjectState)lIt.next()).refactorInnerReferences(pInnerObjectKeys, pClipboardService);
			}
		}
		if (mRootComponentConfiguration != null) 
			mRootComponentConfiguration.refactorInnerReferences(pInnerObjectKeys, pClipboardService);
		// Each single reference is handled the same way: it is set to null if excluded, remapped
		// through the clipboard service if its string is among pInnerObjectKeys (it points into
		// the copied objects), and otherwise left pointing at its original target.
		if (mComponentRef != null) {
			if ( pClipboardService.isExcluded(mComponentRef) )
				mComponentRef = null;
			else if (pInnerObjectKeys.contains(mComponentRef.toReferenceString()))
				mComponentRef = pClipboardService.refactor(mComponentRef);
		}
		if (mPropertyDefinitionSetRefs != null) {
			// Rebuilt into a new collection in the original order. For example, refs [A, B, C]
			// with B excluded and only C in pInnerObjectKeys become [A, C'], where C' is the
			// remapped reference.
			OrderedReferenceCollectionImpl lCollection = new OrderedReferenceCollectionImpl();
			for (Iterator lIt = mPropertyDefinitionSetRefs.iterator(); lIt.hasNext();) {
				Reference lReference = (Reference) lIt.next();
				if ( pClipboardService.isExcluded(lReference) ) continue;
				if (pInnerObjectKeys.contains(lReference.toReferenceString()))
					lReference = pClipboardService.refactor(lReference);
				lCollection.add(lReference);
			}
			mPropertyDefinitionSetRefs = lCollection;
		}
		if (mStartupPlugRef != null) {
			if ( pClipboardService.isExcluded(mStartupPlugRef) )
				mStartupPlugRef = null;
			else if (pInnerObjectKeys.contains(mStartupPlugRef.toReferenceString()))
				mStartupPlugRef = pClipboardService.refactor(mStartupPlugRef);
		}
	}

	/**
	 * Matching is by prefix: a reference counts when its string begins with the old reference
	 * string, so a reference to something below the renamed object matches as well as one to the
	 * object itself.
	 */
	public boolean _hasReferencesToRefactor(Reference pOldReference) {
		if (super._hasReferencesToRefactor(pOldReference)) return true;
		if (mComponentRef != null)
			if (mComponentRef.toReferenceString().startsWith(pOldReference.toReferenceString())) return true;
		if (mPropertyDefinitionSetRefs != null) {
			for (Iterator lIt = mPropertyDefinitionSetRefs.iterator(); lIt.hasNext();) {
				Reference lReference = (Reference) lIt.next();
				if (lReference.toReferenceString().startsWith(pOldReference.toReferenceString())) return true;
			}
		}
		if (mStartupPlugRef != null)
			if (mStartupPlugRef.toReferenceString().startsWith(pOldReference.toReferenceString())) return true;
		return false;
	}
	
	/**
	 * Unlike refactorInnerReferences, there is no exclusion or key check: every reference is
	 * passed to the service, and the set list is rebuilt in order.
	 */
	public void refactorReferences(RefactoringService pRefactoringService) {
		super.refactorReferences(pRefactoringService);
		if (mComponentRef != null)
			mComponentRef = pRefactoringService.refactor(mComponentRef);
		if (mPropertyDefinitionSetRefs != null) {
			OrderedReferenceCollectionImpl lCollection = new OrderedReferenceCollectionImpl();
			for (Iterator lIt = mPropertyDefinitionSetRefs.iterator(); lIt.hasNext();)
				lCollection.add(pRefactoringService.refactor((Reference) lIt.next()));
			mPropertyDefinitionSetRefs = lCollection;
		}
		if (mStartupPlugRef != null)
			mStartupPlugRef = pRefactoringService.refactor(mStartupPlugRef);
	}
	
	public void setReferenceVariable(Relation pRelation, Reference pReference) {
		// Only the Component and StartupPlug relations are stored here; any other relation name
		// goes to the superclass.
		if (pRelation.getName().equals("Component"))
			mComponentRef = pReference;
		else if (pRelation.getName().equals("StartupPlug"))
			mStartupPlugRef = pReference;
		else
			super.setReferenceVariable(pRelation, pReference);
	}	

	public MetamodelCollection getReferenceCollection(Relation pRelation) {
		// The superclass is asked first. Asking for PropertyDefinitionSets creates that collection
		// if it is missing.
		MetamodelCollection lCollection = super.getReferenceCollection(pRelation);
		if (lCollection != null) return lCollection;
		
		if (pRelation.getName().equals("PropertyDefinitionSets")) 
			return getPropertyDefinitionSetsCollection();
		return null;
	}
	
	public boolean hasReference(Relation pRelation) {
		boolean lHasReference = super.hasReference(pRelation);
		if (lHasReference) return true;
		
		// Unlike getReferenceCollection, this check does not create the collection.
		if (pRelation.getName().equals("PropertyDefinitionSets")) { 
			return mPropertyDefinitionSetRefs != null;
		}
		return false;
	}
	
	public String getPackage() {
		return mPackage;
	}

	public String getPackageToLower() {
		if ( mPackageToLower == null )
			mPackageToLower = mPackage.toLowerCase(Locale.ENGLISH);
		return mPackageToLower;
	}
	
	public void setPackage(String pPackage) {
		this.mPackage = pPackage;
		this.mPackageToLower = null;
	}

	public String getMasterLanguage() {
		return mMasterLanguage;
	}

	public void setMasterLanguage(String value) {
		this.mMasterLanguage = value;
	}
	
	public String _getMetamodelRelease() {
		return mMetamodelRelease;
	}

	public String _getMetamodelVersion() {
		return mMetamodelVersion;
	}

	public String _getMetamodelTimestamp() {
		return mMetamodelTimestamp;
	}

	public void setVersion(int value) {
		this.mVersion = value;
	}

	public int getVersion() {
		return mVersion;
	}
	
	void setHelpLink(String pHelpLink) {
		// A null link is turned into an unset so that mHasHelpLink never stays true with a null
		// value.
		if (pHelpLink == null) {
			unsetHelpLink();
			return;
		}
		mHelpLink = pHelpLink;
		mHasHelpLink = true;
	}
	
	String getHelpLink() {
		return mHelpLink;
	}

	boolean hasHelpLink() {
		return mHasHelpLink;
	}

	void unsetHelpLink() {
		mHelpLink = null;
		mHasHelpLink = false;
	}

	/**
	 * An application has no parent: getParent returns null and setParent ignores its argument.
	 */
	public ReferenceManager.Reference getParent() { return null; }
	
	public void setParent(ReferenceManager.Reference pParentReference) { }
	
	void setRootComponentConfiguration(LocalComponentConfigState pState) { 
		mRootComponentConfiguration = pState; 
	}
	
	LocalComponentConfigState getRootComponentConfiguration() { 
		return mRootComponentConfiguration; 
	}

	Reference getComponent() {
		return mComponentRef;
	}
	
	void setComponent(Reference pComponent) {
		mComponentRef = pComponent;
	}

	Reference getStartupPlug() {
		return mStartupPlugRef;
	}
	
	void setStartupPlug(Reference pStartupPlug) {
		mStartupPlugRef = pStartupPlug;
	}
	
	/**
	 * Handles the metamodel, help link, name, package, master language and version attributes;
	 * all other properties are passed to the superclass.
	 */
	public void setProperty(String pPropertyName, Object pValue) {
		// Values arrive as strings; "version" goes through Integer.parseInt, which throws
		// NumberFormatException for non-numeric text.
		if (pPropertyName.equals("mmRelease"))
			mMetamodelRelease = (String)pValue;
		else if (pPropertyName.equals("mmVersion"))
			mMetamodelVersion = (String)pValue;
		else if (pPropertyName.equals("mmTimestamp"))
			mMetamodelTimestamp = (String)pValue;
		else if (pPropertyName.equals("helpLink"))
			setHelpLink((String)pValue);
		else if (pPropertyName.equals("name"))
			setName((String)pValue);
		else if (pPropertyName.equals("package"))
			setPackage((String)pValue);
		else if (pPropertyName.equals("masterLanguage"))
			setMasterLanguage((String)pValue);
		else if (pPropertyName.equals("version"))
			setVersion(Integer.parseInt((String)pValue));
		else
			super.setProperty(pPropertyName, pValue);
	}
	
	/**
	 * Handles the subobjects and references of an application; all other roles are passed to the superclass.
	 */
	public void addData(String pRoleName, Object pData) {
		// UnrecognizedState is checked before any role name, so such data goes to
		// addUnrecognizedData whatever its role.
		if (pData instanceof UnrecognizedState) {
			addUnrecognizedData(pRoleName, pData);
		}
		else if (pRoleName.equals("ApplicationProperties")) {
			// Multi-valued roles append to the lazily created collections in arrival order, while
			// single-valued roles replace any earlier value.
			getApplicationPropertiesCollection().add(pData);
		}
		else if (pRoleName.equals("RootComponentConfiguration")) {
			setRootComponentConfiguration((LocalComponentConfigState)pData);
		}
		else if (pRoleName.equals("Component")) {
			setComponent((Reference)pData);
		}
		else if (pRoleName.equals("PropertyDefinitionSets")) {
			getPropertyDefinitionSetsCollection().add(pData);
		}
		else if (pRoleName.equals("StartupPlug")) {
			setStartupPlug((Reference)pData);
		}
		else {
			super.addData(pRoleName, pData);
		}
	}

	
}
