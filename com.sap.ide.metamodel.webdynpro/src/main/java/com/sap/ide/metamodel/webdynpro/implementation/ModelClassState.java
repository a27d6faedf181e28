package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.MainDevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.OrderedReferenceCollectionImpl;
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

/**
 * This class is private to the package
 */
class ModelClassState extends AppClassState implements MainDevelopmentObjectState
{
  // Members
  private String mMetamodelRelease = null;
  /**
   * The three metamodel fields are filled only through setProperty ("mmRelease", "mmVersion",
   * "mmTimestamp") and have no public setters.
   */
  private String mMetamodelVersion = null;
  private String mMetamodelTimestamp = null;
  protected String  mPackage = null;
  /**
   * Lowercase cache of mPackage; null means not yet computed, and setPackage resets it so it never
   * goes stale.
   */
  protected String  mPackageToLower = null;
  private String  mMasterLanguage = null;
  private int  mVersion = 0;
  private ReferenceManager.Reference mParent;
  private boolean mIsAbstract = false;
  /**
   * Each mHas flag records that the matching value was set explicitly, so a default false can be
   * told apart from an explicit false.
   */
  private boolean mHasIsAbstract = false;
  private boolean mIsInterface = false;
  private boolean mHasIsInterface = false;
  private boolean mIsRootObject = false;
  private boolean mHasIsRootObject = false;
  private String mStereotype = null;
  private boolean mHasStereotype = false;


  // variable references to other objects
  private com.sap.ide.metamodel.core.collection.StateCollection mSettings = null;
  /**
   * Both collections stay null until first requested, so hasSetting and hasInterface report
   * whether one was ever created, not whether it holds elements.
   */
  private com.sap.ide.metamodel.core.collection.OrderedReferenceCollectionImpl mInterfaceRefs = null;

  // variable references to objects of the same model
  private ReferenceManager.Reference mStructureRef = null;

  
  // Methods

  /**
   * Creates a new ModelClassState.
   */
  ModelClassState()
  {
    super();
  }

  
  // --- Real Editing ----

  /**
  * Gets the settings collection. If the reference collection does'nt exist, it will be created.
  * @return com.sap.ide.metamodel.core.collection.StateCollection
  */
  com.sap.ide.metamodel.core.collection.StateCollection getSettingsCollection()
  {
    // Lazily created, so calling this getter makes hasSetting return true from then on, even if
    // nothing is added.
    if(mSettings == null)
    {
      mSettings = new com.sap.ide.metamodel.core.collection.StateCollection();
    }
    return mSettings;
  }

  /**
   * Test, if the Settings reference collection exists.
   * @return true, if the Settings reference collection exists; if not, false.
   */
  boolean hasSetting()
  {
    return  mSettings != null;
  }

  /**
  * Free the settings collection. 
  */
  void freeSettingsCollection()
  {
    // free the collection
    mSettings = null;
  }



  /**
  * Gets the interfaces collection. If the reference collection does'nt exist, it will be created.
  * @return com.sap.ide.metamodel.core.collection.OrderedReferenceCollectionImpl
  */
  com.sap.ide.metamodel.core.collection.OrderedReferenceCollectionImpl getInterfacesCollection()
  {
    // Same lazy creation as the settings collection; any call makes hasInterface return true.
    if(mInterfaceRefs == null)
    {
      mInterfaceRefs = new com.sap.ide.metamodel.core.collection.OrderedReferenceCollectionImpl();
    }
    return mInterfaceRefs;
  }

  /**
   * Test, if the Interfaces reference collection exists.
   * @return true, if the Interfaces reference collection exists; if not, false.
   */
  boolean hasInterface()
  {
    return  mInterfaceRefs != null;
  }

  /**
  * Free the interfaces collection. 
  */
  void freeInterfacesCollection()
  {
    // free the collection
    mInterfaceRefs = null;
  }


  /**
   * See DevelopmentObjectState.isEqualTo
   */
  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
  {
    // Compare super classes
    if(!super.isEqualTo(object,isRootObject))
      return false;

    // handle as ModelClassState
    ModelClassState lState = (ModelClassState) object;

    // Package is not interesting if the object is the root
    if(!isRootObject && !mPackage.equals(lState.mPackage))
      return(false);

    // Comparing the String forms of booleans gives the same result as comparing the values
    // directly.
    if(!String.valueOf(mIsAbstract).equals(String.valueOf(lState.mIsAbstract)))
      return(false);


    if(!String.valueOf(mIsInterface).equals(String.valueOf(lState.mIsInterface)))
      return(false);


    if(!String.valueOf(mIsRootObject).equals(String.valueOf(lState.mIsRootObject)))
      return(false);


    // String.valueOf turns a null stereotype into "null", so two null stereotypes count as equal
    // and null never throws here. A literal stereotype "null" would also match a missing one.
    if(!String.valueOf(mStereotype).equals(String.valueOf(lState.mStereotype)))
      return(false);

// Settings, interfaces, parent and structure do not take part in this equality check.
return true;
  }
  
 /**
   * See DevelopmentObjectState.compareTo
   */
  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, com.sap.ide.metamodel.core.compare.CompareService compareService, boolean isRootObject)
  {
    // Compare super classes
    super.compareTo(sourceObject,object,compareService,isRootObject);

    // The caller must pass a ModelClassState, or this cast throws ClassCastException.
    ModelClassState lState = (ModelClassState) object;

    if(!String.valueOf(mIsAbstract).equals(String.valueOf(lState.mIsAbstract)))
      compareService.addPropertyDelta(sourceObject,"isAbstract", new Boolean(lState.mIsAbstract));

    if(!String.valueOf(mIsInterface).equals(String.valueOf(lState.mIsInterface)))
      compareService.addPropertyDelta(sourceObject,"isInterface", new Boolean(lState.mIsInterface));

    if(!String.valueOf(mIsRootObject).equals(String.valueOf(lState.mIsRootObject)))
      compareService.addPropertyDelta(sourceObject,"isRootObject", new Boolean(lState.mIsRootObject));

    if(!String.valueOf(mStereotype).equals(String.valueOf(lState.mStereotype)))
      compareService.addPropertyDelta(sourceObject,"stereotype", lState.mStereotype);

  }


  /**
   * @see DevelopmentObjectState.clone()
   */
  public Object clone()
    throws CloneNotSupportedException
  {
    // clone the super classes
    ModelClassState lState = (ModelClassState) super.clone();

    // clone the Settings collection
    if(mSettings != null)
    {
      // Create collection
      lState.mSettings = new com.sap.ide.metamodel.core.collection.StateCollection();

      // Clone the state of all childs
      java.util.Iterator lIterator = mSettings.iterator();
      while(lIterator.hasNext())
      {
        // Settings are deep-copied element by element, so the clone never shares child states with
        // the original.
        lState.mSettings.add(((ModelClassSettingState)lIterator.next()).clone());
      }
    }

    // copy the reference collection
    if(mInterfaceRefs != null)
    {
      // Interface references are copied as a collection rather than cloned element by element.
      lState.mInterfaceRefs = (com.sap.ide.metamodel.core.collection.OrderedReferenceCollectionImpl)mInterfaceRefs.clone();
    }

    return lState;
  }

  /**
   * See DevelopmentObjectState.removeExternalReferences
   */
  public void removeExternalReferences(java.util.ArrayList innerObjectKeys)
  {
    super.removeExternalReferences(innerObjectKeys);
    // remove the external Components from the Settings collection
    java.util.Iterator iterator;
    if(mSettings != null)
    {
      iterator = mSettings.iterator();
      // Only settings are handed down; interfaces, parent and structure are not touched by this
      // override.
      while(iterator.hasNext())
      {
        ((DevelopmentObjectState)iterator.next()).removeExternalReferences(innerObjectKeys);
      }
    }

}
  

  /**
   * Refactors a single object; the reference list is not updated.
   */
  public void refactor(com.sap.ide.metamodel.core.clipboard.ClipboardService clipboardService)
  {
    // refactor the proxy
    if(mProxyRef != null)
    {
      // The new name and package come from the proxy reference before it is cleared. The clearing
      // must come after both lookups.
      setName(clipboardService.getNewName(mProxyRef));
      setPackage(clipboardService.getNewPackage(mProxyRef));
      mProxyRef = null;
    }
    // The superclass runs after mProxyRef is cleared, so it sees a null mProxyRef here.
    super.refactor(clipboardService);

    // refactor all component states
    if(mSettings != null)
    {
      java.util.Iterator iterator = mSettings.iterator();
      while(iterator.hasNext())
      {
        com.sap.ide.metamodel.core.DevelopmentObjectState lState = (com.sap.ide.metamodel.core.DevelopmentObjectState) iterator.next();
        // Excluded settings are dropped through the iterator, which is the only way to remove them
        // without breaking the running loop.
        if(clipboardService.isExcluded(lState.getProxyReference()))
        {
          iterator.remove();
        }
        else
        {
          lState.refactor(clipboardService);
        }
  }
}
  

  }


  /**
   * See DevelopmentObjectState.refactorInnerReferences
   */
  public void refactorInnerReferences(java.util.ArrayList innerObjectKeys, com.sap.ide.metamodel.core.clipboard.ClipboardService clipboardService)
  {
    super.refactorInnerReferences(innerObjectKeys,clipboardService);
    // refactor all component states
    if(mSettings != null)
    {
      java.util.Iterator iterator = mSettings.iterator();
      while(iterator.hasNext())
      {
        com.sap.ide.metamodel.core.DevelopmentObjectState lState = (com.sap.ide.metamodel.core.DevelopmentObjectState) iterator.next();
        lState.refactorInnerReferences(innerObjectKeys,clipboardService);
      }
    }
    // refactor the inner references
    if(mParent != null)
    {
        mParent = clipboardService.refactor(mParent);
    }
    if(mInterfaceRefs != null)
    {
      /* because hasReference and getReference needs no special handling, execute the defaul code only */
      com.sap.ide.metamodel.core.collection.OrderedReferenceCollectionImpl lCollection = new com.sap.ide.metamodel.core.collection.OrderedReferenceCollectionImpl();
      // A new collection is built and swapped in so excluded references can be skipped while the
      // original is still being iterated. Order is kept.
      java.util.Iterator lIterator = mInterfaceRefs.iterator();
      while(lIterator.hasNext())
      {
        ReferenceManager.Reference lReference = (ReferenceManager.Reference) lIterator.next();
        if(clipboardService.isExcluded(lReference))
        {
          continue;
        }
        // Only references to objects inside the copied set are renamed; references that point
        // outside are kept unchanged.
        if(innerObjectKeys.contains(lReference.toReferenceString()))
        {
          // refactor this reference
          lReference = clipboardService.refactor(lReference);
        }
        lCollection.add(lReference);
      }
      mInterfaceRefs = lCollection;
    }
    if(mStructureRef != null)
    {
      // Exclusion is checked first, so an excluded structure is cleared even when its key is in
      // innerObjectKeys.
      if(clipboardService.isExcluded(mStructureRef))
      {
        mStructureRef = null;
      }
      else
      if(innerObjectKeys.contains(mStructureRef.toReferenceString()))
      {
        // refactor this reference
        mStructureRef = clipboardService.refactor(mStructureRef);
    }
  }
}
  

  /**
   * See DevelopmentObjectState._hasReferencesToRefactor
   */
  public boolean _hasReferencesToRefactor(com.sap.ide.metamodel.core.service.ReferenceManager.Reference oldReference)
  {
    // check super references
    if(super._hasReferencesToRefactor(oldReference))
      return true;

    // check own references

    // search in the ordered Interfaces collection for refactoring reference
    if(mInterfaceRefs != null)
      {
        java.util.Iterator lIterator = mInterfaceRefs.iterator();
        while(lIterator.hasNext())
        {
          ReferenceManager.Reference lReference = (ReferenceManager.Reference) lIterator.next();
          // A prefix match also counts references to objects nested under oldReference. For
          // example, an old reference "a.b" matches "a.b.c".
          if(lReference.toReferenceString().startsWith(oldReference.toReferenceString()))
          {
            return true;
          }
        }
      }

    // search the StructureRef for refactoring reference
    if(mStructureRef != null)
      if(mStructureRef.toReferenceString().startsWith(oldReference.toReferenceString()))
        return true;
// no refactoring reference found anymore!
    return false;
  }
  
 /**
   * See DevelopmentObjectState.refactorReferences
   */
  public void refactorReferences(com.sap.ide.metamodel.core.refactoring.RefactoringService refactoringService)
  {
    // refactor the references from the super class
    super.refactorReferences(refactoringService);

    // refactor the references defined in this class

    if(mParent != null)
    {
      mParent = refactoringService.refactor(mParent);
    }

    // interface - Interfaces
    if(mInterfaceRefs != null)
    {
      // execute default refactoring of ordered reference collections
      com.sap.ide.metamodel.core.collection.OrderedReferenceCollectionImpl lCollection = new com.sap.ide.metamodel.core.collection.OrderedReferenceCollectionImpl();
      java.util.Iterator lIterator = mInterfaceRefs.iterator();
      while(lIterator.hasNext())
      {
        // Every interface reference is passed to the refactoring service, and their order is kept.
        lCollection.add(refactoringService.refactor((ReferenceManager.Reference) lIterator.next()));
      }
      mInterfaceRefs = lCollection;
    }

    // single reference variable - Structure
    if(mStructureRef != null)
    {
      mStructureRef = refactoringService.refactor(mStructureRef);
    }
  }
 /**
   * See DevelopmentObjectState.setReferenceVariable
   */
  public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference)
  {
    // Only "Structure" is held here; all other relations are passed to the superclass.
    if(relation.getName().equals("Structure"))
    {
      mStructureRef = reference;
    }
    else
    {
      super.setReferenceVariable(relation, reference);
    }
  }

  /**
   * @see DevelopmentObjectState.getReferenceCollection
   */
  public MetamodelCollection getReferenceCollection(Relation relation)
  {
    // Superclass relations take precedence. Only "Interfaces" is resolved here, and asking for it
    // creates the collection.
    MetamodelCollection lCollection = super.getReferenceCollection(relation);
    if(lCollection != null)
    {
      return lCollection;
    }
    else
    if(relation.getName().equals("Interfaces"))
    {
      return getInterfacesCollection();
    }
    return null;
  }

  /**
   * @see DevelopmentObjectState.hasReference
   */
  public boolean hasReference(Relation relation)
  {
    boolean result = super.hasReference(relation);
    if(result)
    {
      return true;
    }
    else
    if(relation.getName().equals("Interfaces"))
    {
      // This test does not create the collection, unlike getReferenceCollection.
      return mInterfaceRefs != null;
    }
    return false;
  }


  // Methods of this class

  /**
   * Get the package.
   * 
   */
  public String getPackage()
  {
      return(mPackage);
  }
    
  public String getPackageToLower()
  {
  	if (mPackageToLower==null){
  		// Throws NullPointerException if no package has been set. Locale.ENGLISH keeps the result
  		// independent of the default locale.
  		mPackageToLower = mPackage.toLowerCase(Locale.ENGLISH); 
  	}
    return(mPackageToLower);
  }
  /**
   * Set the package.
   * 
   */
  public void setPackage(String newPackage)
  {
  	mPackage=newPackage;
  	// Reset the cache so getPackageToLower recomputes it from the new value.
  	mPackageToLower = null;
  }

  /*
   * Get the master language
   */
  public String getMasterLanguage()
  {
    return mMasterLanguage;
  }

  /**
   * Set the master language.
   * @param language the value like "EN"
   */
  public void setMasterLanguage(String language)
  {
    this.mMasterLanguage = language;
  }

  /**
   * Get the release of the webdynpro metamodel in which this object was last saved.
   * @return the release
   */
  public String _getMetamodelRelease()
  {
    return mMetamodelRelease;
  }

  /**
   * Get the version of the webdynpro metamodel in which this object was last saved.
   * @return the version number
   */
  public String _getMetamodelVersion()
  {
    return mMetamodelVersion;
  }
  
  /**
   * Get the timestamp of the webdynpro metamodel at which this object was last saved.
   * @return the timestamp
   */
  public String _getMetamodelTimestamp()
  {
    return mMetamodelTimestamp;
  }
  /**
   * Set the version of the component.
   * 
   * @param version the class version.
   */
  public void setVersion(int version)
  {
    this.mVersion = version;
  }

  /**
   * Get the version of the component.
   * 
   * @return      int, the class version.
   */
  public int getVersion()
  {
    return(mVersion);
  }

      
  void setIsAbstract(boolean value)
  {
    mIsAbstract = value;
    mHasIsAbstract = true;
  }

  boolean getIsAbstract()
  {
    return mIsAbstract;
  }

  boolean hasIsAbstract()
  {
    return mHasIsAbstract;
  }
      
  void setIsInterface(boolean value)
  {
    mIsInterface = value;
    mHasIsInterface = true;
  }

  boolean getIsInterface()
  {
    return mIsInterface;
  }

  boolean hasIsInterface()
  {
    return mHasIsInterface;
  }
      
  void setIsRootObject(boolean value)
  {
    mIsRootObject = value;
    mHasIsRootObject = true;
  }

  boolean getIsRootObject()
  {
    return mIsRootObject;
  }

  boolean hasIsRootObject()
  {
    return mHasIsRootObject;
  }
      
  void setStereotype(String value)
  {
    if(value == null)
    {
      // A null value clears the has-flag instead of recording an explicit null.
      unsetStereotype();
    }
    else
    {
      mStereotype = value;
      mHasStereotype = true;
    }
  }

  String getStereotype()
  {
    return mStereotype;
  }

  boolean hasStereotype()
  {
    return mHasStereotype;
  }
  
  void unsetStereotype()
  {
    this.mStereotype = null;
    this.mHasStereotype = false;
  }
      
  public ReferenceManager.Reference getParent()
  {
    return mParent;
  }

  public void setParent(ReferenceManager.Reference parentReference)
  {
    this.mParent = parentReference;
  }
      
  ReferenceManager.Reference getStructure()
  {
    return mStructureRef;
  }

  void setStructure(ReferenceManager.Reference reference)
  {
    mStructureRef = reference;
  }      
  
  /**
   * See DevelopmentObjectState.setProperty
   */
  public void setProperty(String propertyName, Object value)
  {
    if(propertyName.equals("mmRelease"))
    {
      mMetamodelRelease = (String) value;
    }
    else if(propertyName.equals("mmVersion"))
    {
      mMetamodelVersion = (String) value;
    }
    else if(propertyName.equals("mmTimestamp"))
    {
      mMetamodelTimestamp = (String) value;
    }
    else if(propertyName.equals("isAbstract"))
    {
      // Any text other than "true" in any case, including null, yields false, but hasIsAbstract
      // still becomes true.
      setIsAbstract(new Boolean((String) value).booleanValue());
    }
    else if(propertyName.equals("isInterface"))
    {
      setIsInterface(new Boolean((String) value).booleanValue());
    }
    else if(propertyName.equals("isRootObject"))
    {
      setIsRootObject(new Boolean((String) value).booleanValue());
    }
    else if(propertyName.equals("stereotype"))
    {
      setStereotype((String) value);
    }
    else if(propertyName.equals("package"))
    {
      setPackage((String) value);
    }
    else if(propertyName.equals("masterLanguage"))
    {
      setMasterLanguage((String) value);
    }
    else if(propertyName.equals("version"))
    {
      // Throws NumberFormatException if the text is not an integer.
      setVersion(Integer.parseInt((String) value));
    }
    else
    { super.setProperty(propertyName, value); }
  }

  /**
   * See DevelopmentObjectState.addData
   */
  public void addData(String roleName, Object data)
  {
    // Unrecognized states are checked first, so they are stored aside whatever their role name is.
    if(data instanceof com.sap.ide.metamodel.core.UnrecognizedState)
    {
      // unknown attribute or aggregation
      addUnrecognizedData(roleName, data);
    }
    // simple data objects
    else if(roleName.equals("Parent"))
    {
      setParent((ReferenceManager.Reference) data);
    }
    else
    // aggregations
    if(roleName.equals("Settings"))
    {
      // Settings and interfaces are appended, so repeated data accumulates in read order.
      getSettingsCollection().add(data);
    }
    else
    // references
    if(roleName.equals("Interfaces"))
    {
      getInterfacesCollection().add(data);
    }
    else
    // single references variable
    if(roleName.equals("Structure"))
    {
      setStructure((ReferenceManager.Reference) data);
    }
    else
    { super.addData(roleName, data); }
  }

}
