/*
 * Holds the editable data of one model class property: a lazily created collection of setting
 * states, an optional UI text state and a reference to a structure element, on top of what
 * PropertyState keeps. addData fills these fields by role name while the state is read in. clone
 * copies the settings and UI text into new objects. The refactor methods run the superclass step
 * first, except refactor, which renames first. They then pass the call on to each setting and the
 * UI text, and remap or drop the structure element reference.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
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

class ModelClassPropertyState
  extends PropertyState
{
  /**
   * Stays null until a setting is added or the collection is requested; hasSetting uses that null
   * to mean "no settings".
   */
  private StateCollection mSettings = null;

  private UITextState     mUIText = null;

  /**
   * Set either by addData with role "StructureElement" or by setReferenceVariable for the relation
   * of that name.
   */
  private ReferenceManager.Reference mStructureElementRef = null;


  /**
   * Creates the collection on first call, so even a read-only call makes hasSetting return true
   * afterwards.
   */
  StateCollection getSettingsCollection()
  {
    if ( mSettings == null )
    {
      mSettings = new StateCollection();
    }
    return mSettings;
  }
  
 boolean hasSetting()
 {
   return mSettings != null;
 }
 
  /**
   * After this, hasSetting is false and the next getSettingsCollection starts from an empty
   * collection.
   */
  void freeSettingsCollection()
  {
    mSettings = null;
  }

  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
  {
    if ( ! super.isEqualTo( object, isRootObject) )
    {
      return false;
    }
    return true;
  }

  public void compareTo( DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject )
  {
    super.compareTo( sourceObject, object, compareService, isRootObject);
  }
  
  public Object clone() throws CloneNotSupportedException
  {
    ModelClassPropertyState lState = (ModelClassPropertyState)super.clone();

    if ( mSettings != null)
    {
      // A new collection, so that adding or removing settings on the copy leaves the original's
      // list unchanged.
      lState.mSettings = new StateCollection();
      for( Iterator it = mSettings.iterator(); it.hasNext(); )
      {
        // Each element must be a ModelClassPropertySettingState; any other element makes the cast
        // fail.
        lState.mSettings.add( ((ModelClassPropertySettingState)it.next()).clone());
      }
    }

    if ( mUIText != null )
    {
      lState.mUIText = (UITextState)mUIText.clone();
    }
    return lState;
  }

  public void removeExternalReferences(ArrayList innerObjectKeys)
  {
    super.removeExternalReferences( innerObjectKeys);

    if ( mSettings != null )
    {
      for( Iterator it = mSettings.iterator(); it.hasNext(); )
      {
        ((DevelopmentObjectState)it.next()).removeExternalReferences( innerObjectKeys); 
      }  
    }

    if ( mUIText != null )
    {
      mUIText.removeExternalReferences( innerObjectKeys);
    }
  }

  public void refactor(ClipboardService clipboardService)
  {
    //------ refactor name
    if ( mProxyRef != null )
    {
      setName( clipboardService.getNewName( mProxyRef ) );
      // Cleared so that a later refactor call does not apply the clipboard name a second time.
      mProxyRef = null;
    }

    super.refactor(clipboardService);

    //------ children
    if ( mSettings != null)
    {
      DevelopmentObjectState lState = null;
      for ( Iterator it = mSettings.iterator(); it.hasNext(); )
      {
        lState = (DevelopmentObjectState)it.next();
        if ( clipboardService.isExcluded( lState.getProxyReference() ) )
        {
          // Removed through the iterator so the loop can go on over the remaining settings;
          // settings that are kept are refactored in turn.
          it.remove();
        }
        else
        {
          lState.refactor( clipboardService );
        }
      }
    }
    
    if ( mUIText != null)
    {
      if ( clipboardService.isExcluded( mUIText.getProxyReference()) )
      {
        // An excluded UI text is dropped entirely instead of being refactored.
        mUIText = null;
      }
      else
      {
        mUIText.refactor( clipboardService);
      }
    }
  }

  public void refactorInnerReferences(ArrayList innerObjectKeys,ClipboardService clipboardService)
  {
    super.refactorInnerReferences( innerObjectKeys, clipboardService);

    //------ children
    if ( mSettings != null)
    {
      for( Iterator it = mSettings.iterator(); it.hasNext(); )
      {
        ((DevelopmentObjectState)it.next()).refactorInnerReferences( innerObjectKeys, clipboardService);
      }  
    }  

    if ( mUIText != null)
    {
      mUIText.refactorInnerReferences( innerObjectKeys, clipboardService);
    }
    
    // An excluded target clears the reference. A target inside the pasted set, whose reference
    // string is in innerObjectKeys, is remapped by the clipboard service. Any other target is left
    // pointing where it did.
    if ( mStructureElementRef != null )
    {
      if ( clipboardService.isExcluded( mStructureElementRef ) )
      {
        mStructureElementRef = null;
      }
      else if ( innerObjectKeys.contains( mStructureElementRef.toReferenceString() ) )
      {
        mStructureElementRef = clipboardService.refactor( mStructureElementRef );
      }
    }

  }
  
  public boolean _hasReferencesToRefactor( ReferenceManager.Reference oldReference )
  {
    if ( super._hasReferencesToRefactor( oldReference ) )
    {
      return true;
    }
    
    //------ references
    if ( mStructureElementRef != null
      && (mStructureElementRef.toReferenceString()).startsWith(oldReference.toReferenceString() ) )
    {
      return true;
    }

    return false;
  }

  public void refactorReferences(RefactoringService refactoringService)
  {
    super.refactorReferences( refactoringService );
     
    //------ references
    if ( mStructureElementRef != null )
    {
      // The service's result replaces the stored reference on every call, whether or not it
      // changed.
      mStructureElementRef = refactoringService.refactor( mStructureElementRef );
    }

  }

  /**
   * Only the relation named "StructureElement" is stored here; any other relation goes to the
   * superclass.
   */
  public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference)
  {
    if ( relation.getName().equals( "StructureElement" ) )
    {
      mStructureElementRef = reference;
    }
    else
    {
      super.setReferenceVariable( relation, reference);
    }
  }

  public MetamodelCollection getReferenceCollection( Relation relation )
  {
    MetamodelCollection lCollection = super.getReferenceCollection( relation);
    if ( lCollection != null )
    {
      return lCollection;
    }

    return null;
  }

  public boolean hasReference(Relation relation )
  {
    boolean result = super.hasReference( relation);
    if ( result )
    {
      return true;
    }

    return false;
  }

  void setUIText(UITextState uiText)
  {
    mUIText = uiText;
  }

  UITextState getUIText()
  {
    return mUIText;
  }

  ReferenceManager.Reference getStructureElement()
  {
    return mStructureElementRef;
  }
      
  void setStructureElement( ReferenceManager.Reference ref )
  {
    mStructureElementRef = ref;
  }
     
  public void setProperty( String propertyName, Object value )
  {
    super.setProperty( propertyName, value );
  }
  
  public void addData(String roleName, Object data)
  {
    // Unrecognized data is set aside under its role before any role name is checked.
    if ( data instanceof UnrecognizedState)
    {
      addUnrecognizedData( roleName, data);
    }
    else
    {
      if ( roleName.equals( "Settings" ) )
      {
        // Appends to the settings, creating the collection if needed; "UIText" and
        // "StructureElement" instead replace any earlier value.
        getSettingsCollection().add( data );
      }
      else if ( roleName.equals( "UIText" ) )
      {
        setUIText( (UITextState)data);
      }
      else if ( roleName.equals( "StructureElement" ) )
      {
        setStructureElement( (ReferenceManager.Reference)data );
      }
      else
      {
        super.addData( roleName, data);
      }
    }
  }


  //=============================================================================
  //  end                               ModelClassPropertyState
  //=============================================================================

}
