/*
 * Holds the stored data of a layout definition: metamodel release, version and timestamp, package,
 * master language, a version number, a parent reference, an ordered collection of nested layout
 * data definition states and a reference to a default data definition. A loader fills it by role
 * name through setProperty and addData. Cloning, refactoring and reference pruning first delegate
 * to the base class, then walk the nested collection and the two references. The collection is
 * created on first use and can be dropped again, so each method that walks it checks for null
 * first.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.MainDevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

class LayoutDefinitionState extends ViewElementDefinitionState implements MainDevelopmentObjectState {
	// variables
	private String mMetamodelRelease = null;
	private String mMetamodelVersion = null;
	private String mMetamodelTimestamp = null;
	protected String mPackage = null;
	/**
	 * Cache of mPackage in lower case; setPackage clears it and getPackageToLower rebuilds it on
	 * the next call.
	 */
	protected String mPackageToLower = null;
	private String mMasterLanguage = null;
	private int mVersion = 0;
	private ReferenceManager.Reference mParent;
	// former aggregation
	private OrderedStateCollection mLayoutDataDefinitions = null;
	
	/**
	 * reference object for reference to default data definition role (former association)
	 */
	private ReferenceManager.Reference mDefaultDataDefinitionRef = null;
	
	// returns new collection if new or initializes lazy
	OrderedStateCollection getLayoutDataDefinitionsCollection(){
		// Created on first request, so a state loaded without any "LayoutDataDefinitions" entries
		// keeps no collection at all.
		if(mLayoutDataDefinitions == null){
			mLayoutDataDefinitions = new OrderedStateCollection();
		}
		return mLayoutDataDefinitions;
	}
	
	//inline
	boolean hasLayoutDataDefinition(){
		// Reports only whether the collection exists; an existing but empty collection still gives
		// true.
		return mLayoutDataDefinitions != null;
	}	
		
	// lazy unset
	void freeLayoutDataDefinitionsCollection(){
		mLayoutDataDefinitions = null;
	}
	
	public boolean isEqualTo(DevelopmentObjectState compareState, boolean isRootObject) {
		if( !super.isEqualTo(compareState, isRootObject) ) return false;
		LayoutDefinitionState compare = (LayoutDefinitionState)compareState;
		
		//Package is not allowed to differ if object is not marked as "isRoot"
		if( !isRootObject ){
			// Packages are compared only for non-root objects; a root object with a different
			// package can still be equal.
			if(!mPackage.equals(compare.mPackage)) return false;
		}
		return true;
	}

	public void compareTo(
		DevelopmentObject sourceObject,
		DevelopmentObjectState compareState,
		CompareService compareService,
		boolean  isRootObject) {
		// Notify base class.
		super.compareTo(sourceObject, compareState, compareService, isRootObject);
	}

	public Object clone() throws CloneNotSupportedException {
		LayoutDefinitionState clone = (LayoutDefinitionState)super.clone();
		//former agg
		if(mLayoutDataDefinitions != null){
			// The clone gets its own collection holding a clone of each child state, in the same
			// order, instead of sharing this state's collection.
			clone.mLayoutDataDefinitions = new OrderedStateCollection();
			for (Iterator layoutDataDefinitionsIter = mLayoutDataDefinitions.iterator();layoutDataDefinitionsIter.hasNext();){
				Object stateClone = ((LayoutDataDefinitionState)layoutDataDefinitionsIter.next()).clone();
				clone.mLayoutDataDefinitions.add(stateClone);
			}			
		}
		
		// Clone done - return the cloned state object
		return clone;
	}

	public void removeExternalReferences(ArrayList list) {
		super.removeExternalReferences(list);
		
		//AGG
		if (mDefaultDataDefinitionRef != null) {
			// A resolvable default reference survives only if its reference string is in the given
			// list; any other is dropped. Unresolvable references are always kept.
			if (!(mDefaultDataDefinitionRef instanceof ReferenceManager.UnresolvableReference) && !list.contains(mDefaultDataDefinitionRef.toReferenceString())) {
				mDefaultDataDefinitionRef = null;
			}
		}
		
		if(mLayoutDataDefinitions != null){
			Iterator layoutDataDefinitionIter = mLayoutDataDefinitions.iterator();
			while(layoutDataDefinitionIter.hasNext()){
				((DevelopmentObjectState)layoutDataDefinitionIter.next()).removeExternalReferences(list);			
			}
		}
	}
	
	public void refactor(ClipboardService clipboardService) {
		// refactor name and package
		if (mProxyRef != null) {
			// While a proxy reference is held, the clipboard service supplies the new name and
			// package. Clearing it afterwards means a later refactor call leaves both values as
			// they are.
			setName(clipboardService.getNewName(mProxyRef));
			setPackage(clipboardService.getNewPackage(mProxyRef));
			mProxyRef = null;
		}
		// refactor base class.
		super.refactor(clipboardService);

		// former aggregation
		if (mLayoutDataDefinitions != null) {
			Iterator layoutDataDefinitionsIter = mLayoutDataDefinitions.iterator();
			while (layoutDataDefinitionsIter.hasNext()) {
				DevelopmentObjectState layoutDataDefinitionState =
					(DevelopmentObjectState) layoutDataDefinitionsIter.next();
				// Excluded children are removed through the iterator, which avoids a
				// ConcurrentModificationException during the loop. Each remaining child refactors
				// itself.
				if (clipboardService.isExcluded(layoutDataDefinitionState.getProxyReference())) {
					layoutDataDefinitionsIter.remove();
				} else {
					layoutDataDefinitionState.refactor(clipboardService);
				}
			}
		}
	}

	public void refactorInnerReferences(ArrayList list, ClipboardService clipboardService) {
		// refactor base class.
		super.refactorInnerReferences(list, clipboardService);
		
		// former aggregation
		if (mLayoutDataDefinitions != null) {
			Iterator layoutDataDefinitionsIter = mLayoutDataDefinitions.iterator();
			while (layoutDataDefinitionsIter.hasNext()) {
				DevelopmentObjectState layoutDataDefinitionState =
					(DevelopmentObjectState) layoutDataDefinitionsIter.next();
				layoutDataDefinitionState.refactorInnerReferences(list, clipboardService);
			}
		}
		
		// The parent reference is always passed through the clipboard service, unlike the default
		// reference below.
		if(mParent != null){
			// refactor parent reference
			mParent = clipboardService.refactor(mParent);
		}
		
		// An excluded default reference is cleared. Otherwise it is rewritten only if its
		// reference string is in the list; for example, a reference to an object outside the
		// pasted set stays unchanged.
		if (mDefaultDataDefinitionRef != null) {
			if (clipboardService.isExcluded(mDefaultDataDefinitionRef)) {
				mDefaultDataDefinitionRef = null;
			}
			else {
				if (list.contains(mDefaultDataDefinitionRef.toReferenceString())) {
					
					mDefaultDataDefinitionRef = clipboardService.refactor(mDefaultDataDefinitionRef);
				}
			}
		}
		
	}
	public boolean _hasReferencesToRefactor(ReferenceManager.Reference ref) {
		// Besides the base class check, a default reference matches when its string starts with
		// the given reference's string, e.g. given "A/B", a default reference "A/B/C" counts.
		if( super._hasReferencesToRefactor(ref) ) return true;
		
		// AGG
		if (mDefaultDataDefinitionRef != null && mDefaultDataDefinitionRef.toReferenceString().startsWith(ref.toReferenceString())) {
			return true;
		}

		return false;
	}
	public void refactorReferences(RefactoringService refactoringService) {
		// refactor base class.
		super.refactorReferences(refactoringService);

		// Both the parent and the default reference are rewritten by the refactoring service
		// whenever they are set.
		if( mParent != null ) {
			// refactor parent
			mParent = refactoringService.refactor(mParent);
		}

		// refactor reference data default data definition
		if (mDefaultDataDefinitionRef != null) {
			mDefaultDataDefinitionRef = refactoringService.refactor(mDefaultDataDefinitionRef);
		}
	}
	
	// former associations
	public void setReferenceVariable(Relation role, ReferenceManager.Reference ref) {
		// Only the "DefaultDataDefinition" role is stored here; every other role goes to the base
		// class.
		if (role.getName().equals("DefaultDataDefinition")) {
			mDefaultDataDefinitionRef = ref;
			} else {
			super.setReferenceVariable(role, ref);			
		}
	}
	
	// former aggregations
	public MetamodelCollection getReferenceCollection(Relation role) {
		// Adds nothing to the base lookup; a null from the base class comes back as null.
		MetamodelCollection coll = super.getReferenceCollection(role);
		if (coll != null) {
			return coll;
		}
		return null;
	}
	
	public boolean hasReference(Relation var) {
		boolean bHasRefs = super.hasReference(var);
		if(bHasRefs) return true;
		return false;
	}
	
	// members specific to this metamodel class
	
	
	// role : package 
	public String getPackage() {
		return mPackage;
	}
	public String getPackageToLower() {
		if(mPackageToLower==null)
			mPackageToLower = mPackage.toLowerCase(Locale.ENGLISH);
		return mPackageToLower;
	}
	public void setPackage(String newValue) {
		mPackage = newValue;
		// Drops the cached lower-case package so it is not stale after the change.
		mPackageToLower = null;
	}
	
	// role : _getMasterLanguage 
	public String getMasterLanguage() {
		return mMasterLanguage;
	}
	public void setMasterLanguage(String newValue) {
		mMasterLanguage = newValue;
	}
	
	// role : _getMetamodelRelease  
	public String _getMetamodelRelease() {
		return mMetamodelRelease ;
	}
	
	// role : _getMetamodelVersion 
	public String _getMetamodelVersion() {
		return mMetamodelVersion ;
	}
	
	// role : _getMetamodelTimestamp 
	public String _getMetamodelTimestamp() {
		return mMetamodelTimestamp ;
	}
	
	// role : _getVersion 
	public void setVersion(int newValue) {
		mVersion = newValue;
	}
	public int getVersion() {
		return mVersion ;
	}
	
	// role : Parent
	public ReferenceManager.Reference getParent() {
		  return mParent;
	  }
	  public void setParent(ReferenceManager.Reference newValue) {
		  mParent = newValue;
	  }

	
		// AGG
		ReferenceManager.Reference getDefaultDataDefinition() {
			return mDefaultDataDefinitionRef;
		}
	
	void setDefaultDataDefinition(ReferenceManager.Reference objectRef) {
		mDefaultDataDefinitionRef = objectRef;
	}	
		
	
	public void setProperty(String role, Object value) {
		// Dispatches on the role name. "version" is parsed with Integer.parseInt, so a non-numeric
		// value throws NumberFormatException. Unknown roles go to the base class.
		if( role.equals("mmRelease") ) mMetamodelRelease = (String)value;
		else if( role.equals("mmVersion") ) mMetamodelVersion = (String)value;
		else if( role.equals("mmTimestamp") ) mMetamodelTimestamp = (String)value;
		else if( role.equals("package") ) setPackage((String)value);
		else if( role.equals("masterLanguage") ) setMasterLanguage((String)value);
		else if( role.equals("version") ) setVersion(Integer.parseInt((String)value));
		else super.setProperty(role, value);
	}

	public void addData(String role, Object value) {
		// UnrecognizedState values are checked first, so they are set aside whatever their role.
		// "LayoutDataDefinitions" values are appended in arrival order, creating the collection
		// with the first one.
		if( value instanceof UnrecognizedState ) {
			//give unrecognized state object to unrecognized data .
			addUnrecognizedData(role,value);
		} else if( role.equals("Parent") ) {
            setParent((ReferenceManager.Reference)value);
        } else if (role.equals("LayoutDataDefinitions")) {
        	//former agg role
        	getLayoutDataDefinitionsCollection().add(value);
		} else if (role.equals("DefaultDataDefinition")) {
			// AGG
			setDefaultDataDefinition((ReferenceManager.Reference)value);
		} else {
            super.addData(role, value);
		}
	}
}
