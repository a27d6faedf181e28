/*
 * Holds a snapshot of development objects so they can be copied and later pasted under another
 * parent. copy checks that the selection shares one parent and one metamodel, and records the root
 * class names, root aggregations and meta classes. createReferenceCopy then walks each selected
 * subtree, registers every object with the ClipboardService, and clones the states of the roots
 * and of each MDO, along with their language states. Pasting takes two calls: initiatePaste checks
 * the target, resets the service, flags keys that need new values and returns a PasteProcess.
 * executePaste then refactors the keys, clones the reference states again and hands them to the
 * target's _clipboardPaste.
 */
package com.sap.ide.metamodel.core.clipboard;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.MainDevelopmentObjectState;
import com.sap.ide.metamodel.core.MetamodelObjectImpl;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MetamodelIterator;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.clipboard.ClipboardObject;
import com.sap.ide.metamodel.general.clipboard.MetamodelClipboard;
import com.sap.ide.metamodel.general.clipboard.PasteProcess;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.IncompleteRefactoringInfoException;
import com.sap.ide.metamodel.general.exception.ReflectionException;
import com.sap.ide.metamodel.general.metainfo.Aggregation;
import com.sap.ide.metamodel.general.metainfo.CardinalityEnum;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;

public class MetamodelClipboardImpl implements MetamodelClipboard {

	private static final Location sLocation = Location.getLocation(
			MetamodelClipboardImpl.class.getName());
	private static final Category sCategoryClipboard = Category.getCategory(
			"/MetamodelCore/Clipboard");
	
	/**
	 * Cloned object states taken at copy time, keyed by the original DevelopmentObjectKey; only
	 * roots and MDOs get an entry; isEmpty is judged by this map alone.
	 */
	private HashMap mReferenceStates;
	/**
	 * Cloned language states keyed by original key: for MDOs the text pool's original language as
	 * is, for non-MDO roots the owning MDO's text pool reduced to texts of copied objects.
	 */
	private HashMap mReferenceLanguageStates;
	/**
	 * Per-paste clones of the reference states, keyed by the refactored reference string; built by
	 * createClones and set back to null when executePaste ends.
	 */
	private HashMap mClonedStates;
	/**
	 * Root clones in the order of the service's root keys, passed to the proxy paste path only.
	 */
	private ArrayList mClonedStatesOrdered;
	/**
	 * Keyed by the cloned DevelopmentObjectState object (not by a key), holding that object's
	 * cloned LanguageState.
	 */
	private HashMap mClonedLanguageStates;
	
	/**
	 * Tracks every copied object, the root keys, exclusions and the old-to-new key mapping;
	 * replaced by init and reset at the start of each paste.
	 */
	private ClipboardService mClipboardService;
	//the metamodel key strings of all objects that are part of the contents
	private ArrayList mInnerObjectKeys;
	
	/**
	 * Simple class names of the roots, derived from their proxy class names.
	 */
	private HashSet mRootClassNames;
	/**
	 * Keys of every MDO inside the copied subtrees; on paste, those already existing in the target
	 * metamodel are flagged for refactoring.
	 */
	private ArrayList mPotentialMDOsToRefactor;
	/**
	 * Set only when the first root is an MDO and its parent is a proxy; a paste under a different
	 * proxy parent maps this key to the new parent key.
	 */
	private DevelopmentObjectKey mOldParentKey;
	private String mSourceMetamodel;
	
	/**
	 * Versions of the MDOs owning the copied roots, gathered in createReferenceCopy.
	 */
	private HashSet mMDOVersions;
	
	/**
	 * True when the roots are aggregated through different roles; isPasteAllowed then checks every
	 * root aggregation, and getAllowedTargetAggregations returns nothing.
	 */
	private boolean mMultipleAggregations;
	private boolean mMultipleObjects;
	/**
	 * Maps each root key to the parent aggregation whose singular name matches its role; a root
	 * whose role matches none gets no entry.
	 */
	private HashMap mRootAggregations;
	private HashSet mRootMetaClasses;
	
	/**
	 * Read only in createReferenceCopy, so it must be set before copy to take effect; false strips
	 * references to objects outside the copy.
	 */
	private boolean mKeepExternalReferences;
	
	public MetamodelClipboardImpl() {
		init();
	}
	
	/**
	 * Goes through init, which also resets mKeepExternalReferences to false; mMultipleAggregations
	 * and mMultipleObjects keep their values until the next copy sets them.
	 */
	public synchronized void clear() {
		init();
	}
	
	/**
	 * A copy call whose array holds only nulls returns early, so the previous content stays and
	 * this stays false.
	 */
	public synchronized boolean isEmpty() {
		return mReferenceStates.isEmpty();
	}
	
	/**
	 * The cloned-state fields are not touched here; they exist only during executePaste.
	 */
	private void init() {
		mReferenceStates = new HashMap();
		mReferenceLanguageStates = new HashMap();
		mClipboardService = new ClipboardService();
		mInnerObjectKeys = null;
		mRootClassNames = null;
		mPotentialMDOsToRefactor = null;
		mOldParentKey = null;
		mSourceMetamodel = null;
		mRootAggregations = null;
		mRootMetaClasses = null;
		mKeepExternalReferences = false;
		mMDOVersions = null;
	}
	
	public synchronized void copy(DevelopmentObject objectToCopy) {
		copy(new DevelopmentObject[] { objectToCopy });
	}
	
	/**
	 * Nulls and repeated entries (by equals) are dropped first; if nothing is left the clipboard
	 * is unchanged, otherwise the previous content is replaced.
	 */
	public synchronized void copy(DevelopmentObject[] objectsToCopy) {
		final String method = "copy(DevelopmentObject[])";
		//check param for duplicate entries
		ArrayList lList = new ArrayList();
		for (int i = 0; i < objectsToCopy.length; ++i) {
			if (objectsToCopy[i] == null)
				continue;
			if (lList.contains(objectsToCopy[i]))
				continue;
			lList.add(objectsToCopy[i]);
		}
		objectsToCopy = (DevelopmentObject[]) lList.toArray(
			new DevelopmentObject[lList.size()]);

		if (objectsToCopy.length == 0)
			return;

		// Reset here because the loop below only ever sets it to true.
		mMultipleAggregations = false;
		
		//all objects to copy must have the same parent and the same metamodel
		DevelopmentObjectProxy lFirstObject = (DevelopmentObjectProxy) objectsToCopy[0];
		//metamodel of the objects to copy
		mSourceMetamodel = lFirstObject.getMetamodel().getName();
		//check parent
		MetamodelObjectImpl lFirstParent =
			(MetamodelObjectImpl) lFirstObject.getParent();
		// A top-level object has no parent, so its root stands in, both here and for the other
		// objects below.
		if (lFirstParent == null)
			//without a parent, the root takes its place
			lFirstParent = (MetamodelObjectImpl) lFirstObject.getRoot();
		// Role string of the first object; any '{' suffix is stripped later when matching
		// aggregations.
		String lFirstRole =
			lFirstParent._getAggregatedViaRole(lFirstObject);
		mOldParentKey = null;
		if ((lFirstParent instanceof DevelopmentObjectProxy)
				&& (lFirstObject.isMDO()))
			//store old parent key for later refactoring
			mOldParentKey =
				((DevelopmentObjectProxy) lFirstParent)._getKey();
		if (objectsToCopy.length > 1)
			for (int i = 1; i < objectsToCopy.length; ++i) {
				MetamodelObjectImpl lParent = (MetamodelObjectImpl)
					objectsToCopy[i].getParent();
				if (lParent == null)
					lParent = (MetamodelObjectImpl) objectsToCopy[i].getRoot();
				// Parents are compared by identity, so every object must report the very same
				// parent instance.
				if (lParent != lFirstParent) {
					String lMessage = "all objects to be copied must have" +
						" the same parent";
					if (sLocation.beError())
						sCategoryClipboard.errorT(sLocation, method,
								lMessage);
					throw new IllegalArgumentException(exceptionMessage(
							lMessage));
				}
				// Example: roles "a" and "b" for two siblings set the flag, while two objects both
				// under "a" leave it false.
				if (!lParent._getAggregatedViaRole(
						(DevelopmentObjectProxy) objectsToCopy[i]).equals(
					lFirstRole))
					mMultipleAggregations = true;
				if (!objectsToCopy[i].getMetamodel().getName().equals(
						mSourceMetamodel)) {
					String lMessage = "all objects to be copied must belong" +
						" to the same " +
						"metamodel";
					if (sLocation.beError())
						sCategoryClipboard.errorT(sLocation, method,
								lMessage);
					throw new IllegalArgumentException(exceptionMessage(
							lMessage));
				}
			}
		
		// A single root lets _getAllowedTargetAggregations use that root's meta class directly
		// instead of a common superclass.
		mMultipleObjects = objectsToCopy.length > 1;
		
		//store the names of the root classes
		mRootClassNames = new HashSet();
		for (int i = 0; i < objectsToCopy.length; ++i) {
			// Example: proxy class "x.y.ButtonProxy" becomes "x.y.Button", then "Button"; a class
			// name without "Proxy" makes the first substring throw
			// StringIndexOutOfBoundsException.
			String lClassName = objectsToCopy[i].getClass().getName();
			lClassName = lClassName.substring(0, lClassName.indexOf("Proxy"));
			lClassName = lClassName.substring(lClassName.lastIndexOf('.') + 1);
			mRootClassNames.add(lClassName);
		}
		
		//store the aggregations through which the root objects are aggregated
		mRootAggregations = new HashMap();
		// Aggregations of the shared parent's meta class; each root's role, cut at '{' (e.g.
		// "role{x}" gives "role"), is matched by singular name, and the last match wins.
		Aggregation[] lAggregations =
			lFirstParent.getMetaClass().getAllAggregations();
		for (int i = 0; i < objectsToCopy.length; ++i) {
			String lRole = lFirstParent._getAggregatedViaRole(
					(DevelopmentObjectProxy) objectsToCopy[i]);
			int lPos = lRole.indexOf('{');
			if (lPos != -1)
				lRole = lRole.substring(0, lPos);
			for (int j = 0; j < lAggregations.length; ++j)
				if (lAggregations[j].getSingularName().equals(lRole))
					mRootAggregations.put(objectsToCopy[i].getKey(), lAggregations[j]);
		}
		
		//store the meta classes of the root objects
		mRootMetaClasses = new HashSet();
		// A set, so roots of the same meta class collapse to one entry.
		for (int i = 0; i < objectsToCopy.length; ++i)
			mRootMetaClasses.add(objectsToCopy[i].getMetaClass());
		
		createReferenceCopy(objectsToCopy);
	}
	
	public synchronized boolean isPasteAllowed(MetamodelObject newParent) {
		if (this.isEmpty() || newParent == null)
			return false;
		//nothing can be pasted into objects originating in an archive
		if (newParent instanceof DevelopmentObjectProxy)
			if (((DevelopmentObjectProxy) newParent).originatesInArchive())
				return false;
		ArrayList lAggregations = null;
		if (mMultipleAggregations) {
			MetaClassImpl lMetaClass = (MetaClassImpl)
				newParent.getMetaClass();
			lAggregations = lMetaClass._getAllAggregations();
			if (!lAggregations.containsAll(mRootAggregations.values()))
				return false;
			Iterator it = mRootAggregations.values().iterator();
			while (it.hasNext()) {
				Aggregation lAggregation = (Aggregation) it.next();
				if (lAggregation.getCardinality() == CardinalityEnum.SINGLE)
					try {
						if (((DevelopmentObject) newParent).
								getAggregatedObject(lAggregation) != null)
							return false;
					} catch (ReflectionException ex) {
					}
			}
			return true;
		}
		lAggregations = _getAllowedTargetAggregations(newParent);
		return !(lAggregations == null || lAggregations.isEmpty());
	}

	public synchronized DevelopmentObjectKey[] getContent() {
		return mClipboardService.getRootObjectKeys();
	}
	
	public synchronized DevelopmentObjectEnum[] getContentTypes() { 
		ClipboardObject[] lObjects = mClipboardService.getClipboardContent();
		ArrayList lResult = new ArrayList();
		for (int i=0; i<lObjects.length; i++)
			lResult.add(lObjects[i].getType());
		return (DevelopmentObjectEnum[]) 
				lResult.toArray(new DevelopmentObjectEnum[lResult.size()]);
	}
	
	public synchronized Metamodel getSourceMetamodel() {
		return Metamodel.getInstance(mSourceMetamodel);
	}
	
	/**
	 * Rebuilds every reference structure from scratch; the two passes are needed because
	 * removeExternalReferences needs the complete list of inner keys from all roots.
	 */
	private void createReferenceCopy(DevelopmentObject[] objects) {
		mReferenceStates.clear();
		mReferenceLanguageStates.clear();
		mClipboardService.clear();
		mInnerObjectKeys = new ArrayList();
		mPotentialMDOsToRefactor = new ArrayList();
		
		mMDOVersions = new HashSet();
		
		//create clones of all states that will be part of the copy
		ArrayList lToClone = new ArrayList();
		// The root gets a reference state only if its own iterator yields it, since clones are
		// made where lProxy2 is the root or an MDO.
		for (int i = 0; i < objects.length; ++i) {
			DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy)
				objects[i];

			mMDOVersions.add(lProxy.getMDO().getVersion());
			
			//collect all objects which are part of the copy
			MetamodelIterator it = lProxy.iterator();
			while (it.hasNext()) {
				DevelopmentObjectProxy lProxy2 = (DevelopmentObjectProxy) it.next();
				DevelopmentObjectKey lKey = lProxy2._getKey();
				//note that objects of any kind will be added to mClipboardService
				//(no matter if they are selected themselves or not)
				lProxy2._getState().
					setProxyReference((ReferenceManager.Reference) lKey);
				// Reference strings of all copied objects, later used to tell inner references
				// from external ones and to filter texts.
				mInnerObjectKeys.add(((ReferenceManager.Reference) 
						lKey).toReferenceString());
				mClipboardService.add(lProxy2);
				//clones will only be created of the first object and
				//of all MainDevelopmentObjects
				if (!(lProxy2.isMDO() || (lProxy2 == lProxy)))
					continue;
				//add object to the list for which a clone should be created
				lToClone.add(lProxy2);
				if (lProxy2.isMDO()) {
					//store all mdo keys of all MDOs that are being copied
					mPotentialMDOsToRefactor.add(lKey);
					//store the LanguageStates of the MDOs (saved states)
					TextPoolProxy lTextPool = (TextPoolProxy)
						((CoreMainDevelopmentObject) lProxy2).getTextPool();
					LanguageState lClonedLanguageState = lTextPool.
						cloneOriginalLanguage();
					// A null result from cloneOriginalLanguage simply leaves the MDO without a
					// language state.
					if (lClonedLanguageState != null)
						mReferenceLanguageStates.put(lKey, lClonedLanguageState);
				}
			}
		}
		
		//now create clones of the collected objects
		Iterator it = lToClone.iterator();
		while (it.hasNext()) {
			DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) it.next();
			try {
				mReferenceStates.put(lProxy._getKey(), (DevelopmentObjectState)
						lProxy._getState().clone());
			} catch (CloneNotSupportedException ex) {
			}
		}

		// Applied to the clones held in mReferenceStates, after all inner keys from every root are
		// known.
		if (!mKeepExternalReferences) {
			//release all references to objects that are not part of the copy
			Iterator it1 = mReferenceStates.values().iterator();
			while (it1.hasNext()) {
				DevelopmentObjectState lState = (DevelopmentObjectState)
						it1.next();
				lState.removeExternalReferences(mInnerObjectKeys);
			}
		}
		
		//store the LanguageStates of non-MDO objects (saved states)
		for (int i = 0; i < objects.length; ++i) {
			DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy)
				objects[i];
			if (!lProxy.isMDO()) {
				TextPoolProxy lTextPool = (TextPoolProxy)
						lProxy._getMDO().getTextPool();
				LanguageState lLanguageState = lTextPool.cloneOriginalLanguage();
				if (lLanguageState != null) {
					//delete all texts that are not part of the copy
					lLanguageState.removeExternalTexts(mInnerObjectKeys);
					mReferenceLanguageStates.put(lProxy._getKey(),
							lLanguageState);
				}
			}
		}
	}
	
	//collect clones of states and text pools that need refactoring (when pasting!)
	private void createClones(String targetLanguage) {
		mClonedStates = new HashMap();
		mClonedStatesOrdered = new ArrayList();
		mClonedLanguageStates = new HashMap();
		DevelopmentObjectKey[] lRootKeys = mClipboardService.getRootObjectKeys();
		// Roots come first so mClonedStatesOrdered follows the service's root order; excluded
		// roots are skipped.
		for (int i = 0; i < lRootKeys.length; ++i) {
			ReferenceManager.Reference lKey = (ReferenceManager.Reference)
				lRootKeys[i];
			if (mClipboardService.isExcluded(lKey))
				continue;
			// Maps the old key to the key the object will get under the new parent; the clone is
			// stored under that new key's string.
			ReferenceManager.Reference lNewKey =
				mClipboardService.refactor(lKey);
			DevelopmentObjectState lState = null;
			try {
				lState = (DevelopmentObjectState) 
						((DevelopmentObjectState)
						mReferenceStates.get(lKey)).clone();
			} catch (CloneNotSupportedException ex) {
			}
			lState.refactor(mClipboardService);
			mClonedStates.put(lNewKey.toReferenceString(), lState);
			mClonedStatesOrdered.add(lState);
		}
		// Second pass covers the non-root states, i.e. the MDOs inside the copied subtrees, again
		// skipping excluded keys.
		Iterator it = mReferenceStates.keySet().iterator();
		while (it.hasNext()) {
			ReferenceManager.Reference lKey =
				(ReferenceManager.Reference) it.next();
			boolean found = false;
			for (int i = 0; i < lRootKeys.length; ++i)
				if (lRootKeys[i].equals(lKey)) {
					found = true;
					break;
				}
			if (found)
				//only non root keys here
				continue;
			if (mClipboardService.isExcluded(lKey))
				continue;
			ReferenceManager.Reference lNewKey =
				mClipboardService.refactor(lKey);
			DevelopmentObjectState lState = null;
			try {
				lState = (DevelopmentObjectState) 
						((DevelopmentObjectState) 
						mReferenceStates.get(lKey)).clone();
			} catch (CloneNotSupportedException ex) {
			}
			lState.refactor(mClipboardService);
			mClonedStates.put(lNewKey.toReferenceString(), lState);
		}
		// Language states whose master language differs from the target language are dropped; e.g.
		// a state with master "de" is not pasted into a target with language "en".
		it = mReferenceLanguageStates.keySet().iterator();
		while (it.hasNext()) {
			ReferenceManager.Reference lKey =
				(ReferenceManager.Reference) it.next();
			LanguageState lReferenceState =
				(LanguageState) mReferenceLanguageStates.get(lKey);
			//only language states whose master language is the target language are used
			if (!lReferenceState.getMasterLanguage().equals(targetLanguage))
					continue;
			ReferenceManager.Reference lNewKey =
				mClipboardService.refactor(lKey);
			LanguageState lLanguageState = null;
			try {
				lLanguageState = (LanguageState)
					lReferenceState.clone();
			} catch (CloneNotSupportedException ex) {
			}
			// Looked up by refactored key, so each language state is attached to the clone made
			// for the same object above.
			DevelopmentObjectState lObjectState = (DevelopmentObjectState)
					mClonedStates.get(lNewKey.toReferenceString());
			mClonedLanguageStates.put(lObjectState, lLanguageState);
			// Text keys are rewritten from the old object key to the refactored keys after
			// cloning, leaving the reference language state as copied.
			lLanguageState.refactorTextKeys(lKey,
				mClipboardService.getRefactoringService());
		}
	}

	public synchronized PasteProcess initiatePaste(MetamodelObject newParent, Aggregation aggregation) {
		return _initiatePaste(newParent, (AggregationImpl) aggregation);
	}
	
	/**
	 * Exactly one allowed aggregation is picked automatically; with none or several, null is
	 * passed and each root keeps its original aggregation at paste time.
	 */
	public synchronized PasteProcess initiatePaste(MetamodelObject newParent) {
		AggregationImpl lAggregation = null;
		ArrayList lAggregations =
			_getAllowedTargetAggregations(newParent);
		if (lAggregations.size() == 1)
			//only one supported aggregation: use it in any case
			lAggregation = (AggregationImpl) lAggregations.get(0);
			
		return _initiatePaste(newParent, lAggregation);
	}
	
	/**
	 * Checks run in this order: null parent, proxy validity, isPasteAllowed, then whether the
	 * given aggregation is allowed; each failure is logged and raises IllegalArgumentException.
	 */
	private PasteProcess _initiatePaste(MetamodelObject newParent, AggregationImpl aggregation) {
		final String method = "_initiatePaste()";

		if (newParent == null) {
			String lMessage = "new parent is null";
			if (sLocation.beError()) {
				sCategoryClipboard.errorT(sLocation, method, lMessage);
			}
			throw new IllegalArgumentException(exceptionMessage(lMessage));
		}
		//check if the new parent is valid
		if (newParent instanceof DevelopmentObjectProxy) {
			DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) newParent;
			if (!lProxy._isValid()) {
				String lMessage = "the new parent " + lProxy._getKey() +
					" is not valid";
				if (sLocation.beError()) {
					sCategoryClipboard.errorT(sLocation, method, lMessage);
				}
				throw new IllegalArgumentException(exceptionMessage(lMessage));
			}
		}
		if (!isPasteAllowed(newParent)) {
			// Development objects are reported by key, other parents by name; the key branch
			// assumes every DevelopmentObject here is a proxy.
			String lMessage = "new parent " + ((newParent instanceof DevelopmentObject ?
					((DevelopmentObjectProxy) newParent)._getKey() :
					newParent.getName())) + " is not compatible with clipboard content";
			if (sLocation.beError()) {
				sCategoryClipboard.errorT(sLocation, method, lMessage);
			}
			throw new IllegalArgumentException(exceptionMessage(lMessage));
		}
		if (aggregation != null) {
			ArrayList lAggregations = _getAllowedTargetAggregations(newParent);
			// Lists the allowed aggregations by name in the message, e.g. "Allowed aggregations:
			// a, b".
			if (lAggregations.isEmpty() || !lAggregations.contains(aggregation)) {
				StringBuffer aggregationString = new StringBuffer("Allowed aggregations: ");
				Iterator iter = lAggregations.iterator();
				while(iter.hasNext()) {
					Aggregation aggr = (Aggregation) iter.next();
					aggregationString.append(aggr.getName());
					if (iter.hasNext()) 
						aggregationString.append(", ");
				}
				String lMessage = "aggregation '" + aggregation.getName() + 
					"' is not compatible with clipboard content. " + 
					aggregationString.toString();
				if (sLocation.beError()) {
					sCategoryClipboard.errorT(sLocation, method, lMessage);
				}
				throw new IllegalArgumentException(exceptionMessage(lMessage));
			}
		}

		//now initialize data
		mClipboardService.reset();
		// Pasting under the same parent keeps the old parent key; a different proxy parent gets an
		// old-to-new key mapping.
		if (mOldParentKey != null && newParent instanceof DevelopmentObjectProxy) {
			DevelopmentObjectKey lNewParentKey =
				((DevelopmentObjectProxy) newParent)._getKey();
			if (!mOldParentKey.equals(lNewParentKey))
				mClipboardService.getRefactoringService().add(
					(ReferenceManager.Reference) mOldParentKey,
					(ReferenceManager.Reference) lNewParentKey);
		}
		Metamodel lMetamodel = newParent.getMetamodel();
		Iterator it = mPotentialMDOsToRefactor.iterator();
		while (it.hasNext()) {
			DevelopmentObjectKey lKey = (DevelopmentObjectKey) it.next();
			// MDOs whose keys already exist in the target metamodel would collide, so they need
			// new keys.
			if (lMetamodel.objectExists(lKey))
				//set a refactoring required flag
				mClipboardService.setRefactoringRequired(lKey);
		}
		if (newParent instanceof DevelopmentObject) {
			DevelopmentObjectKey[] lRootKeys = mClipboardService.getRootObjectKeys();
			for (int i = 0; i < lRootKeys.length; ++i) {
				//check for each root-key of the clipboard-service if an object with 
				//the same key is aggregated by the target and set such keys for
				//refactoring.
				DevelopmentObjectKey lKey = lRootKeys[i];
				// The last path segment after '/' is reduced to the text after ':', e.g.
				// "p/q/role:Name" gives "Name"; segments without ':' are not checked.
				String lName = lKey.getPath();
				lName = lName.substring(lName.lastIndexOf('/') + 1);
				if (lName.indexOf(':') != -1) {
					lName = lName.substring(lName.indexOf(':') + 1);
					// Without an explicit aggregation the root's recorded aggregation is used to
					// look for a clash.
					AggregationImpl lAggregation = aggregation;
					if (lAggregation == null)
						lAggregation = (AggregationImpl) 
							mRootAggregations.get(lKey);
					// A single slot already filled, or a multiple aggregation already holding that
					// name, means the root needs a new key.
					try {
						if (lAggregation.getCardinality() == 
								CardinalityEnum.SINGLE) {
							if (((DevelopmentObject) newParent).
									getAggregatedObject(lAggregation) != null) {
								mClipboardService.setRefactoringRequired(lKey);
							}
						} else {
							if (((DevelopmentObject) newParent).
							getAggregatedObject(lAggregation, lName) != null)							
								mClipboardService.setRefactoringRequired(lKey);	
						}
					} catch (ReflectionException ex) {
						// Unlike isPasteAllowed, which ignores this exception, a reflection
						// failure here aborts the paste.
						throw new RuntimeException(ex);
					}
				}
			}
		}
		return new PasteProcessImpl(this, newParent, aggregation,
				mClipboardService);
	}
	
	/**
	 * Validity is checked before any refactoring so a stale parent fails with CreateException
	 * before any key is rewritten.
	 */
	public synchronized ArrayList executePaste(MetamodelObject newParent,
			AggregationImpl aggregation, SourcePathIdentifier sourcePathIdentifier)
			throws IncompleteRefactoringInfoException, CreateException {
		final String method = "executePaste()";

		//check validity before any refactoring is done
		if (!newParent.isValid()) {
			String lMessage = "the new parent is not valid any more: " +
					((newParent instanceof RootImpl) ?
							newParent.toString() :
							((DevelopmentObjectProxy) newParent)._getKey().toString());
			sCategoryClipboard.fatalT(sLocation, method, lMessage);
			throw new CreateException(exceptionMessage(lMessage));
		}

		//nothing to paste if the whole clipboard content is excluded
		if (mClipboardService.isEverythingExcluded()) {
			return new ArrayList();
		}
		
		//check if all required keys have been refactored, 
		//make refactorings
		mClipboardService.checkAllKeysRefactored();
		mClipboardService.checkMDOPathLengths(newParent.getMetamodel(), 
				sourcePathIdentifier);
		mClipboardService.refactorKeys(newParent, aggregation);

		//now create clones of all objects that will be added to the 
		//content under the new parent
		String lTargetMetamodelLanguage =
				newParent.getMetamodel().getLanguage();
		createClones(lTargetMetamodelLanguage);
		
		//now refactor all non-external references of all objects
		Iterator it = mClonedStates.values().iterator();
		while (it.hasNext()) {
			DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
			lState.refactorInnerReferences(mInnerObjectKeys, mClipboardService);
			if (lState instanceof MainDevelopmentObjectState)
				//preset the master language
				((MainDevelopmentObjectState) lState).setMasterLanguage(
						lTargetMetamodelLanguage);
		}

		ArrayList lResult = null;
		if (newParent instanceof DevelopmentObject) {
			if (sLocation.beInfo())
				sCategoryClipboard.infoT(sLocation, method, "pasting " +
						mClonedStates.size() + " object(s) below new parent " +
						((DevelopmentObjectProxy) newParent)._getKey());
			HashMap lAggregationsToUse = null;
			// Without an explicit aggregation each cloned root state is mapped to the aggregation
			// recorded at copy time, looked up by its refactored key string.
			if (aggregation == null) {
				//map the clones of root objects to their original aggregations
				lAggregationsToUse = new HashMap();
				it = mRootAggregations.keySet().iterator();
				while (it.hasNext()) {
					ReferenceManager.Reference lKey =
							(ReferenceManager.Reference) it.next();
					DevelopmentObjectState lState =
						(DevelopmentObjectState) mClonedStates.get(
								mClipboardService.refactor(lKey).toReferenceString());
					lAggregationsToUse.put(lState, mRootAggregations.get(lKey));
				}
			}
			try {
				// A CreateException releases the clone structures before it is rethrown; other
				// exceptions leave them set until the next createClones.
				lResult = ((DevelopmentObjectProxy) newParent)._clipboardPaste(
						aggregation, lAggregationsToUse, mClonedStatesOrdered, 
						mClonedStates, mClonedLanguageStates, sourcePathIdentifier);
			} catch (CreateException ex) {
				//release the clone structures
				mClonedStates = null;
				mClonedStatesOrdered = null;
				mClonedLanguageStates = null;
				throw ex;
			}
		} else {
			if (sLocation.beInfo())
				sCategoryClipboard.infoT(sLocation, method, "pasting " +
						mClonedStates.size() + " object(s) below root " +
						newParent);
			try {
				// A root target receives only the keyed clones and language states, with no
				// aggregation or root order.
				lResult = ((RootImpl) newParent)._clipboardPaste(
						mClonedStates, mClonedLanguageStates, sourcePathIdentifier);
			} catch (CreateException ex) {
				//release the clone structures
				mClonedStates = null;
				mClonedStatesOrdered = null;
				mClonedLanguageStates = null;
				throw ex;
			}
		}
		//release the clone structures
		mClonedStates = null;
		mClonedStatesOrdered = null;
		mClonedLanguageStates = null;
		
		return lResult;
	}
	
	/**
	 * Returns an empty array when roots use several aggregations, since no single aggregation fits
	 * all of them.
	 */
	public synchronized Aggregation[] getAllowedTargetAggregations(MetamodelObject newParent) {
		if (!isEmpty() && (newParent != null) && !mMultipleAggregations) {
			ArrayList lResult = _getAllowedTargetAggregations(newParent);
			return (Aggregation[]) lResult.toArray(new Aggregation[0]);
		}
		return new Aggregation[0];
	}
	
	/**
	 * One root: every multiple aggregation from the parent's meta class to the root's meta class,
	 * plus single ones whose slot is empty; a ReflectionException drops that aggregation.
	 */
	private ArrayList _getAllowedTargetAggregations(MetamodelObject newParent) {
		if (isEmpty())
			return new ArrayList();
		MetaClassImpl lParent = (MetaClassImpl)
			newParent.getMetaClass();
		if (!mMultipleObjects) {
			MetaClass lTarget =
				(MetaClassImpl) mRootMetaClasses.iterator().next();
			ArrayList lAggregations =
				lParent._getAllAggregationsTo(lTarget);
			if (lAggregations.isEmpty())
				return lAggregations;
			ArrayList lResult = new ArrayList();
			Iterator it = lAggregations.iterator();
			while (it.hasNext()) {
				Aggregation lAggregation = (Aggregation) it.next();
				if (lAggregation.getCardinality() == CardinalityEnum.MULTIPLE)
					lResult.add(lAggregation);
				if (lAggregation.getCardinality() == CardinalityEnum.SINGLE) {
					try {
						//check additionally if the slot is empty
						if (((DevelopmentObject) newParent). 
								getAggregatedObject(lAggregation) == null)
							lResult.add(lAggregation);
					} catch (ReflectionException ex) {
					} 
				}
			}
			return lResult;
		}
	
		//first try to find an aggregation to the least common super class
		MetaClassImpl[] lClasses = (MetaClassImpl[])
			mRootMetaClasses.toArray(new MetaClassImpl[0]);
		MetaClassImpl lCommonSuperClass =
			MetaClassImpl.getLeastCommonSuperClass(lClasses);
		ArrayList lAggregations =
			lParent._getAllAggregationsTo(lCommonSuperClass);
		ArrayList lResult = new ArrayList();
		if (!lAggregations.isEmpty()) {
			Iterator it = lAggregations.iterator();
			while (it.hasNext()) {
				Aggregation lAggregation = (Aggregation) it.next();
				if (lAggregation.getCardinality() == CardinalityEnum.MULTIPLE)
					lResult.add(lAggregation);
			}
			return lResult;
		}
		//no aggregation; try the root classes one by one
		for (int i = 0; i < lClasses.length; ++i) {
			lAggregations = lParent._getAllAggregationsTo(lClasses[i]);
			if (!lAggregations.isEmpty()) {
				Iterator it = lAggregations.iterator();
				while (it.hasNext()) {
					Aggregation lAggregation = (Aggregation) it.next();
					if (lAggregation.getCardinality() == CardinalityEnum.MULTIPLE)
						lResult.add(lAggregation);
					if (!lResult.isEmpty())
						return lResult;
				}
			}
		}
		//will now be empty
		return lResult;
	}
	
	/**
	 * Not synchronized, unlike the clipboard operations.
	 */
	public boolean getKeepExternalReferences() {
		return mKeepExternalReferences;
	}

	/**
	 * Takes effect at the next copy; clear resets it to false.
	 */
	public void setKeepExternalReferences(boolean keepExternalReferences) {
		mKeepExternalReferences = keepExternalReferences;
	}

	/**
	 * Example: "new parent is null" becomes "New parent is null!"; the message must not be empty,
	 * or substring throws.
	 */
	private String exceptionMessage(String message) {
		return message.substring(0, 1).toUpperCase(Locale.ENGLISH) +
			message.substring(1) + "!";
	}
	
}
