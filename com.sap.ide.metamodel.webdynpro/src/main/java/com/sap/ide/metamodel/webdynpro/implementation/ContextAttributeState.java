/*
 * Holds the stored state of one context attribute: four scalar properties, each paired with a flag
 * telling whether it was set; an owned, lazily created list of formatting options; an owned native
 * type child; and four references to other objects. Parsing fills the state through setProperty
 * and addData, which dispatch on a property or role name and hand unknown names to the superclass.
 * Copying goes through clone for a deep copy of owned children, then removeExternalReferences,
 * refactor and refactorInnerReferences prune or rewrite references. Renaming uses
 * _hasReferencesToRefactor to test and refactorReferences to rewrite.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.enums.ValueHelpModeEnum;

class ContextAttributeState extends ContextElementState {
  
  /**
   * Each value field has a matching mHas flag, so an explicitly set value can be told apart from
   * the default.
   */
  private String mPath = null;
  private boolean mHasPath = false;
  private boolean mReadOnly = false;
  private boolean mHasReadOnly = false;
  private String mSemanticID = null;
  private boolean mHasSemanticID = false;
  /**
   * The default applies while mHasValueHelpMode is false, so getValueHelpMode returns "automatic"
   * even though hasValueHelpMode reports unset.
   */
  private String mValueHelpMode = "automatic";
  private boolean mHasValueHelpMode = false;
  /**
   * Stays null until the first formatting option is added or the collection is requested.
   */
  private OrderedStateCollection mFormattingOptions = null;
  private NativeTypeState mNativeType = null;
  private ReferenceManager.Reference mCalculatedAttributeProviderRef = null;
  private ReferenceManager.Reference mReferencedPropertyRef = null;
  private ReferenceManager.Reference mStructureElementRef = null;
  private ReferenceManager.Reference mTypeRef = null;
  
  
  /**
   * Creates the collection on first call so callers can add without a null check; calling it also
   * makes hasFormattingOption true, even if nothing is added.
   */
  OrderedStateCollection getFormattingOptionsCollection()
  {
    if( mFormattingOptions == null )
    {
      mFormattingOptions = new OrderedStateCollection();
    }
    return mFormattingOptions;
  }
  
  /**
   * True whenever the collection exists, including when it is empty.
   */
  boolean hasFormattingOption()
  {
    return mFormattingOptions != null;
  }

  /**
   * Dropping the collection makes hasFormattingOption false again.
   */
  void freeFormattingOptionsCollection() { mFormattingOptions = null; }
  
  
  /**
   * Compares only the four scalar values after the superclass check; the has flags, children and
   * references are not compared, so an unset readOnly equals an explicit false.
   */
  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
  {
    if( !super.isEqualTo( object, isRootObject) )
    {
      return false;
    }
    
    // The cast throws ClassCastException if object is not a ContextAttributeState.
    ContextAttributeState lState = (ContextAttributeState)object;
    
    // String.valueOf turns null into "null", so two unset paths compare equal without a null
    // check.
    if( !String.valueOf(mPath).equals(String.valueOf(lState.mPath)) ) return false;
    if( !String.valueOf(mReadOnly).equals(String.valueOf(lState.mReadOnly)) ) return false;
    if( !String.valueOf(mSemanticID).equals(String.valueOf(lState.mSemanticID)) ) return false;
    if( !String.valueOf(mValueHelpMode).equals(String.valueOf(lState.mValueHelpMode)) ) return false;
    
    return true;
  }
  
  /**
   * Records one property delta per differing scalar, always carrying the value from the other
   * state.
   */
  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject)
  {
    super.compareTo( sourceObject, object, compareService, isRootObject);
    
    ContextAttributeState lState = (ContextAttributeState)object;
    
    if( !String.valueOf(mPath).equals(String.valueOf(lState.mPath)) ) compareService.addPropertyDelta( sourceObject, "path", lState.mPath);
    // The boolean is boxed because the delta takes an Object.
    if( !String.valueOf(mReadOnly).equals(String.valueOf(lState.mReadOnly)) ) compareService.addPropertyDelta( sourceObject, "readOnly", new Boolean(lState.mReadOnly));
    if( !String.valueOf(mSemanticID).equals(String.valueOf(lState.mSemanticID)) ) compareService.addPropertyDelta( sourceObject, "semanticID", lState.mSemanticID);
    // The delta carries the enum constant looked up from the other state's string, not the raw
    // string.
    if( !String.valueOf(mValueHelpMode).equals(String.valueOf(lState.mValueHelpMode)) ) compareService.addPropertyDelta( sourceObject, "valueHelpMode", ValueHelpModeEnum.valueOf(lState.mValueHelpMode));
  }
  
  /**
   * super.clone copies the fields; the owned children are then copied one by one so the clone
   * shares no formatting option or native type with this state. References are not touched here
   * and keep what super.clone gave them.
   */
  public Object clone() throws java.lang.CloneNotSupportedException
  {
    ContextAttributeState lState = (ContextAttributeState)super.clone();
    if( mFormattingOptions != null )
    {
      lState.mFormattingOptions = new OrderedStateCollection();
      for( java.util.Iterator it = mFormattingOptions.iterator(); it.hasNext(); )
      { 
        lState.mFormattingOptions.add( ((FormattingOptionState)it.next()).clone() );
      }
    }
    if( mNativeType != null )
    {
      lState.mNativeType = (NativeTypeState)mNativeType.clone();
    }
    return lState;
  }
  
  /**
   * Of the four references only the calculated attribute provider is dropped here, and only when
   * it is resolvable and its key is not among innerObjectKeys; owned children are then pruned in
   * the same way.
   */
  public void removeExternalReferences(java.util.ArrayList innerObjectKeys)
  {
    super.removeExternalReferences(innerObjectKeys);
    if(    mCalculatedAttributeProviderRef != null
        && !(mCalculatedAttributeProviderRef instanceof com.sap.ide.metamodel.core.service.ReferenceManager.UnresolvableReference)
        && !innerObjectKeys.contains(mCalculatedAttributeProviderRef.toReferenceString()))
    {
      mCalculatedAttributeProviderRef = null;
    }
    if( mFormattingOptions != null )
    {
      for( java.util.Iterator it = mFormattingOptions.iterator(); it.hasNext(); )
      {
        ((DevelopmentObjectState)it.next()).removeExternalReferences( innerObjectKeys);
      }
    }
    if( mNativeType != null )
    {
      mNativeType.removeExternalReferences( innerObjectKeys);
    }
  }
  
  public void refactor(ClipboardService clipboardService)
  {
    // A pending proxy reference means this object was pasted; it takes its new name from the
    // clipboard service and the proxy is cleared before the superclass runs.
    if( mProxyRef != null)
    {
      setName( clipboardService.getNewName(mProxyRef));
      mProxyRef = null;
    }
    super.refactor( clipboardService);
    if( mFormattingOptions != null )
    {
      // Iterator.remove is used so excluded options can be dropped while iterating without
      // breaking the loop.
      for( java.util.Iterator it = mFormattingOptions.iterator(); it.hasNext(); )
      {
        DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
        if( clipboardService.isExcluded(lState.getProxyReference()))
        {
          it.remove();
        }
        else
        {
          lState.refactor(clipboardService);
        }
      }
    }
    if( mNativeType != null )
    {
      // An excluded native type is discarded; otherwise it is refactored in place.
      if( clipboardService.isExcluded(mNativeType.getProxyReference()))
      {
        mNativeType = null;
      }
      else
      {
        mNativeType.refactor(clipboardService);
      }
    }
  }
  
  /**
   * Each reference is handled the same way: an excluded target clears it, a target among
   * innerObjectKeys is rewritten to the copied object, and any other target is left pointing at
   * the original.
   */
  public void refactorInnerReferences(java.util.ArrayList innerObjectKeys, ClipboardService clipboardService)
  {
    super.refactorInnerReferences(innerObjectKeys,clipboardService);
    if( mFormattingOptions != null )
    {
      for( java.util.Iterator it = mFormattingOptions.iterator(); it.hasNext(); )
      {
        ((DevelopmentObjectState)it.next()).refactorInnerReferences(innerObjectKeys,clipboardService);
      }
    }
	if( mNativeType != null )
    {
      mNativeType.refactorInnerReferences(innerObjectKeys,clipboardService);
    }
    if( mCalculatedAttributeProviderRef != null )
    {
      if( clipboardService.isExcluded(mCalculatedAttributeProviderRef))
      {
        mCalculatedAttributeProviderRef = null;
      }
      else if( innerObjectKeys.contains(mCalculatedAttributeProviderRef.toReferenceString())) 
      {
        mCalculatedAttributeProviderRef = clipboardService.refactor(mCalculatedAttributeProviderRef);
      }
    }
    if( mReferencedPropertyRef != null )
    {
      if( clipboardService.isExcluded(mReferencedPropertyRef))
      {
        mReferencedPropertyRef = null;
      }
      else if( innerObjectKeys.contains(mReferencedPropertyRef.toReferenceString())) 
      {
        mReferencedPropertyRef = clipboardService.refactor(mReferencedPropertyRef);
      }
    }
    if( mStructureElementRef != null )
    {
      if( clipboardService.isExcluded(mStructureElementRef))
      {
        mStructureElementRef = null;
      }
      else if( innerObjectKeys.contains(mStructureElementRef.toReferenceString())) 
      {
        mStructureElementRef = clipboardService.refactor(mStructureElementRef);
      }
    }
    if( mTypeRef != null )
    {
      if( clipboardService.isExcluded(mTypeRef))
      {
        mTypeRef = null;
      }
      else if( innerObjectKeys.contains(mTypeRef.toReferenceString())) 
      {
        mTypeRef = clipboardService.refactor(mTypeRef);
      }
    }
  }
  
  /**
   * Prefix matching also catches references below the renamed object: an old reference string "x"
   * matches both "x" and "x.y".
   */
  public boolean _hasReferencesToRefactor( com.sap.ide.metamodel.core.service.ReferenceManager.Reference oldReference)
  {
    if( super._hasReferencesToRefactor(oldReference))
    {
      return true;
    }
    if(    mCalculatedAttributeProviderRef != null
        && mCalculatedAttributeProviderRef.toReferenceString().startsWith(oldReference.toReferenceString()))
    {
      return true;
    }
    if(    mReferencedPropertyRef != null
        && mReferencedPropertyRef.toReferenceString().startsWith(oldReference.toReferenceString()))
    {
      return true;
    }
    if(    mStructureElementRef != null
        && mStructureElementRef.toReferenceString().startsWith(oldReference.toReferenceString()))
    {
      return true;
    }
    if(    mTypeRef != null
        && mTypeRef.toReferenceString().startsWith(oldReference.toReferenceString()))
    {
      return true;
    }
    return false;
  }
  
  /**
   * Each non-null reference is replaced by whatever the refactoring service returns for it.
   */
  public void refactorReferences( com.sap.ide.metamodel.core.refactoring.RefactoringService refactoringService)
  {
    super.refactorReferences(refactoringService);
    if( mCalculatedAttributeProviderRef != null )
    {
      mCalculatedAttributeProviderRef = refactoringService.refactor(mCalculatedAttributeProviderRef);
    }
    if( mReferencedPropertyRef != null )
    {
      mReferencedPropertyRef = refactoringService.refactor(mReferencedPropertyRef);
    }
    if( mStructureElementRef != null )
    {
      mStructureElementRef = refactoringService.refactor(mStructureElementRef);
    }
    if( mTypeRef != null )
    {
      mTypeRef = refactoringService.refactor(mTypeRef);
    }
  }
  
  /**
   * Dispatches on the relation name; names not handled here go to the superclass.
   */
  public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference)
  {
    if( relation.getName().equals("CalculatedAttributeProvider"))
    {
      mCalculatedAttributeProviderRef = reference;
    }
    else if( relation.getName().equals("ReferencedProperty"))
    {
      mReferencedPropertyRef = reference;
    }
    else if( relation.getName().equals("StructureElement"))
    {
      mStructureElementRef = reference;
    }
    else if( relation.getName().equals("Type"))
    {
      mTypeRef = reference;
    }
    else
    {
      super.setReferenceVariable(relation, reference);
    }
  }
  
  /**
   * Returns exactly what the superclass returns; no relation of this class is handled here.
   */
  public MetamodelCollection getReferenceCollection(Relation relation)
  {
    MetamodelCollection lCollection = super.getReferenceCollection(   relation );
    if( lCollection != null ) return lCollection;
    return null;
  }
  
  /**
   * Same as the superclass result; this class adds no relation of its own.
   */
  public boolean hasReference(Relation relation)
  {
    boolean result = super.hasReference( relation );
    if( result ) return true;
    return false;
  }
  
  /**
   * A null value means unset, so the has flag is cleared rather than storing null.
   */
  void setPath(String value)
  {
    if( value == null )
    {
      unsetPath();
      return;
    }
    mPath = value;
    mHasPath = true;
  }
  
  String getPath()
  {
    return mPath;
  }
  
  boolean hasPath()
  {
    return mHasPath;
  }
  
  void unsetPath()
  {
    mPath = null;
    mHasPath = false;
  }
  
  /**
   * readOnly has no unset method; once set, hasReadOnly stays true.
   */
  void setReadOnly(boolean value)
  {
    mReadOnly = value;
    mHasReadOnly = true;
  }
  
  boolean getReadOnly()
  {
    return mReadOnly;
  }
  
  boolean hasReadOnly()
  {
    return mHasReadOnly;
  }
  
  void setSemanticID(String value)
  {
    if( value == null )
    {
      unsetSemanticID();
      return;
    }
    mSemanticID = value;
    mHasSemanticID = true;
  }
  
  String getSemanticID()
  {
    return mSemanticID;
  }
  
  boolean hasSemanticID()
  {
    return mHasSemanticID;
  }
  
  void unsetSemanticID()
  {
    mSemanticID = null;
    mHasSemanticID = false;
  }
  
  /**
   * Unlike setPath, a null value is stored as given and still marks the property as set.
   */
  void setValueHelpMode(String value)
  {
    mValueHelpMode = value;
    mHasValueHelpMode = true;
  }
  
  String getValueHelpMode()
  {
    return mValueHelpMode;
  }
  
  boolean hasValueHelpMode()
  {
    return mHasValueHelpMode;
  }
  
  /**
   * The native type has no has flag; null means absent.
   */
  void setNativeType(NativeTypeState state)
  {
    mNativeType = state;
  }
  
  NativeTypeState getNativeType()
  {
    return mNativeType;
  }
  
  ReferenceManager.Reference getCalculatedAttributeProvider()
  {
    return mCalculatedAttributeProviderRef;
  }
  
  void setCalculatedAttributeProvider( ReferenceManager.Reference reference)
  {
    mCalculatedAttributeProviderRef = reference;
  }
  
  ReferenceManager.Reference getReferencedProperty()
  {
    return mReferencedPropertyRef;
  }
  
  void setReferencedProperty( ReferenceManager.Reference reference)
  {
    mReferencedPropertyRef = reference;
  }
  
  ReferenceManager.Reference getStructureElement()
  {
    return mStructureElementRef;
  }
  
  void setStructureElement( ReferenceManager.Reference reference)
  {
    mStructureElementRef = reference;
  }
  
  ReferenceManager.Reference getType()
  {
    return mTypeRef;
  }
  
  void setType( ReferenceManager.Reference reference)
  {
    mTypeRef = reference;
  }
  
  public void setProperty( java.lang.String propertyName, Object value)
  {
    // Values arrive as strings; a value that is not a String makes the cast throw
    // ClassCastException.
    if( propertyName.equals("path") )
    {
      setPath((String)value);
    }
    else
    if( propertyName.equals("readOnly") )
    {
      // new Boolean(String) yields true only for "true" ignoring case; any other text, or null,
      // gives false.
      setReadOnly(new Boolean((String)value));
    }
    else
    if( propertyName.equals("semanticID") )
    {
      setSemanticID((String)value);
    }
    else
    if( propertyName.equals("valueHelpMode") )
    {
      // A name the enum does not know is ignored silently, leaving the previous mode in place.
      if( ValueHelpModeEnum.valueOf((String)value) != null)
      {
        setValueHelpMode((String)value);
      }
    }
    else
    {
      super.setProperty(propertyName, value);
    }
  }
  
  public void addData( String roleName, Object data)
  {
    // Unrecognized data is tested first, so it is kept via addUnrecognizedData whatever its role
    // name.
    if( data instanceof UnrecognizedState)
    {
      addUnrecognizedData(roleName, data);
    }
    else
    if( roleName.equals("FormattingOptions") )
    {
      // Formatting options accumulate in arrival order; every other role below replaces its single
      // value.
      getFormattingOptionsCollection().add(data);
    }
    else
    if( roleName.equals("NativeType") )
    {
      setNativeType((NativeTypeState)data);
    }
    else
    if( roleName.equals("CalculatedAttributeProvider") )
    {
      setCalculatedAttributeProvider((ReferenceManager.Reference)data);
    }
    else
    if( roleName.equals("ReferencedProperty") )
    {
      setReferencedProperty((ReferenceManager.Reference)data);
    }
    else
    if( roleName.equals("StructureElement") )
    {
      setStructureElement((ReferenceManager.Reference)data);
    }
    else
    if( roleName.equals("Type") )
    {
      setType((ReferenceManager.Reference)data);
    }
    else
    {
      super.addData(roleName, data);
    }
  }
  
}
