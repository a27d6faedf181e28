/*
 * Holds the persisted data of a core component type as a main development object: package, master
 * language, version, metamodel release information, the builtInType property, an optional texts
 * child state and a lazily created collection of component states. Parsers fill it through
 * setProperty for attributes and through addData for child states by role name. Clone, refactor,
 * removeExternalReferences and refactorInnerReferences call the superclass first and then walk the
 * texts and component children, so each child state gets the same treatment.
 */
package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.MainDevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.StateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

class DtCoreComponentTypeState extends DtScalarTypeState implements MainDevelopmentObjectState
{
  /**
   * Metamodel release, version and timestamp are set only from the mmRelease, mmVersion and
   * mmTimestamp properties and read only through the underscore getters.
   */
  private String mMetamodelRelease = null;
  private String mMetamodelVersion = null;
  private String mMetamodelTimestamp = null;

	protected String mPackage = null;
	/**
	 * Lower-case copy of mPackage built on demand by getPackageToLower; setPackage resets it to
	 * null so it is rebuilt from the new package.
	 */
	protected String mPackageToLower = null;
	private String mMasterLanguage = null;
	private int mVersion = 0;
	private String mBuiltInType = null;
	private boolean mHasBuiltInType = false;

	private DtTextObjectState mTexts = null;
	/**
	 * Stays null until getComponentsCollection is first called, so hasComponent reports whether
	 * the collection was ever created, not whether it holds entries.
	 */
	private StateCollection mComponents = null;

	StateCollection getComponentsCollection()
	{
		if (this.mComponents == null) {
			this.mComponents = new StateCollection();
		}
		return this.mComponents;
	}

	boolean hasComponent()
	{
		return this.mComponents != null;
	}

	void freeComponentsCollection()
	{
		this.mComponents = null;
	}

	/**
	 * Do the state comparison. A comparison result is
	 * the answer if both proxies refer to the same instance data.
	 */
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
	{
		if (!super.isEqualTo(object, isRootObject))
		{
			return false;
		}


		DtCoreComponentTypeState lState = (DtCoreComponentTypeState)object;

		// Package is compared only for non-root objects, so at the root of a comparison two types
		// in different packages can still be equal. mPackage is dereferenced here, so it must be
		// set on this state.
		if (!isRootObject) {
			//package
			if (!this.mPackage.equals(lState.mPackage))
			{
				return false;
			}
		}

		//builtInType
		if (!String.valueOf(this.mBuiltInType).equals(String.valueOf(lState.mBuiltInType)))
		{
			return false;
		}


		return true;
	}

	/**
	 * Do the state comparison. The actual compare result is the result of CompareService.
	 */
	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {

		super.compareTo(sourceObject, object, compareService, isRootObject);


		DtCoreComponentTypeState lState = (DtCoreComponentTypeState)object;

		//builtInType
		if (!String.valueOf(this.mBuiltInType).equals(String.valueOf(lState.mBuiltInType)))
		{
			// Only builtInType is reported here; a package difference produces no delta in this
			// method.
			compareService.addPropertyDelta(sourceObject, "builtInType", lState.mBuiltInType);
		}

	}

	public Object clone() throws CloneNotSupportedException
	{
    	DtCoreComponentTypeState lState = (DtCoreComponentTypeState) super.clone();

    	// Texts and each component are cloned individually, and the components go into a fresh
    	// StateCollection, so the copy gets its own collection; component order follows the
    	// iterator.
    	if (this.mTexts != null) {
    		lState.mTexts = (DtTextObjectState)this.mTexts.clone();
    	}

    	if (this.mComponents != null) {
    		lState.mComponents = new StateCollection();
			Iterator it = this.mComponents.iterator();
			while (it.hasNext()) {
				lState.mComponents.add((DtTypeComponentState)((DtTypeComponentState)it.next()).clone());
			}
   		}


		return lState;
  	}

	public void removeExternalReferences(ArrayList innerObjectKeys) {
	    super.removeExternalReferences(innerObjectKeys);

    	if (this.mTexts != null) {
    		this.mTexts.removeExternalReferences(innerObjectKeys);
		}

    	if (this.mComponents != null) {
    		Iterator it = this.mComponents.iterator();
			while (it.hasNext())
			{
				((DevelopmentObjectState)it.next()).removeExternalReferences(innerObjectKeys);
			}
   		}


	}

	public void refactor(ClipboardService clipboardService) {

		// Name and package are taken from the clipboard service for this proxy reference.
		// mProxyRef is then cleared so this runs once, before the superclass and the children are
		// refactored.
		if(this.mProxyRef != null) {
			this.setName(clipboardService.getNewName(this.mProxyRef));
			this.setPackage(clipboardService.getNewPackage(this.mProxyRef));
			this.mProxyRef = null;
		}

		super.refactor(clipboardService);

    	if (this.mTexts != null) {
	    	// Excluded texts are dropped by setting mTexts to null instead of being refactored.
	    	if (clipboardService.isExcluded(this.mTexts.getProxyReference())) {
    			this.mTexts = null;
			} else {
    			this.mTexts.refactor(clipboardService);
			}
		}

    	if (this.mComponents != null) {
	    	Iterator it = this.mComponents.iterator();
			while (it.hasNext())
			{
		    	DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
		    	// Removing through it.remove keeps the iteration valid; an emptied collection
		    	// stays non-null, so hasComponent still returns true.
		    	if (clipboardService.isExcluded(lState.getProxyReference())) {
		    		it.remove();
				} else {
					lState.refactor(clipboardService);
				}
			}
   		}


  	}

	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
	{
		super.refactorInnerReferences(innerObjectKeys, clipboardService);

    	if (this.mTexts != null) {
    		this.mTexts.refactorInnerReferences(innerObjectKeys, clipboardService);
		}

    	if (this.mComponents != null) {
    		Iterator it = this.mComponents.iterator();
			while (it.hasNext())
			{
				((DevelopmentObjectState) it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
			}
   		}


  	}

  	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
	{
		if (super._hasReferencesToRefactor(oldReference)) {
			return true;
		}

  		return false;
  	}

	public void refactorReferences(RefactoringService refactoringService)
	{
	    super.refactorReferences(refactoringService);


  	}

	public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference) {
  		super.setReferenceVariable(relation, reference);
  	}

	/**
	 * Adds no reference collections of its own and returns whatever the superclass gives,
	 * including null.
	 */
	public MetamodelCollection getReferenceCollection(Relation relation)
	{
  	 	MetamodelCollection lCollection = super.getReferenceCollection(relation);

    	if (lCollection != null) {
    		return lCollection;
    	}

  	 	return null;
  	}

  	public boolean hasReference(Relation relation) {
		boolean result = super.hasReference(relation);

    	if (result) {
    		return true;
    	}


		return false;

	}

	public String getPackage()
	{
		return mPackage;
	}

	public String getPackageToLower() {
		if (this.mPackageToLower == null) {
		   // Locale.ENGLISH keeps the lower-casing independent of the default locale; a null
		   // package throws NullPointerException here.
		   this.mPackageToLower = this.mPackage.toLowerCase(Locale.ENGLISH);
		}
		return this.mPackageToLower;
	}

	public void setPackage(String newPackage)
	{
		this.mPackage = newPackage;
		this.mPackageToLower = null;
	}

	public String getMasterLanguage()
	{
		return mMasterLanguage;
	}

	public void setMasterLanguage(String language)
	{
		this.mMasterLanguage = language;
	}

	public String _getMetamodelRelease() {
        return this.mMetamodelRelease;
    }

  	public String _getMetamodelVersion() {
        return this.mMetamodelVersion;
    }

  	public String _getMetamodelTimestamp() {
        return this.mMetamodelTimestamp;
    }

	public void setVersion(int version)
	{
		this.mVersion = version;
	}

	public int getVersion()
	{
		return this.mVersion;
	}

	void setBuiltInType(String value)
	{
		// A null builtInType clears both the value and its flag rather than storing null.
		if (value == null)
		{
			this.unsetBuiltInType();
			return;
		}
		this.mBuiltInType = value;
		this.mHasBuiltInType = true;
	}
	String getBuiltInType()
	{
		return this.mBuiltInType;
	}
	boolean hasBuiltInType()
	{
		return this.mHasBuiltInType;
	}
	void unsetBuiltInType()
	{
		this.mBuiltInType = null;;
		this.mHasBuiltInType = false;
	}


	/**
	 * Always null, and setParent ignores its argument, so this main object state keeps no parent
	 * link.
	 */
	public ReferenceManager.Reference getParent() {
		return null;
	}

	public void setParent(ReferenceManager.Reference parentReference) {
	}

    void setTexts(DtTextObjectState state) {
		this.mTexts = state;
	}

	DtTextObjectState getTexts() {
		return this.mTexts;
	}

	public void setProperty(String propertyName, Object value) {
		if (propertyName.equals("mmRelease")) {
           this.mMetamodelRelease = (String) value;
        } else if (propertyName.equals("mmVersion")) {
           this.mMetamodelVersion = (String) value;
        } else if (propertyName.equals("mmTimestamp")) {
           this.mMetamodelTimestamp = (String) value;
        } else if (propertyName.equals("builtInType")) {
			this.setBuiltInType((String) value);
  		} else if (propertyName.equals("package")) {
			this.setPackage((String) value);
		} else if (propertyName.equals("masterLanguage")) {
			this.setMasterLanguage((String) value);
		} else if (propertyName.equals("version")) {
			// The version arrives as text; Integer.parseInt throws NumberFormatException for a
			// non-numeric value and for null.
			this.setVersion(Integer.parseInt((String) value));
		} else {
			super.setProperty(propertyName, value);
        }
	}

	public void addData(String roleName, Object data) {
		/*
		 * xml-parser may find a unrecognized tag and ask for a new
		 * state for it, add that one right away,
		 * keeping its content for roundtripping
		 */
		if (data instanceof UnrecognizedState) {
			this.addUnrecognizedData(roleName, data);
		} else if (roleName.equals("Texts")) {
			this.setTexts((DtTextObjectState)data);
		} else
  		if (roleName.equals("Components")) {
  			this.getComponentsCollection().add(data);
  		} else
		super.addData(roleName, data);
	}

}
