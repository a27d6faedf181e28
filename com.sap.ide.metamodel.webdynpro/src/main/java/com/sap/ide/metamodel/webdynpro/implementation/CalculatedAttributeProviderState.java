/*
 * Holds the data of a calculated attribute provider. This is a buffer mode string, the contained
 * accessor and mutator method states, and a reference to an attribute. Loading fills these through
 * setProperty, addData (roles Accessor, Mutator, Attribute) and setReferenceVariable. clone gives
 * each copy its own accessor and mutator states. The clipboard steps (removeExternalReferences,
 * refactor, refactorInnerReferences) recurse into both method states and adjust the attribute
 * reference. Equality and compare look beyond the superclass only at the buffer mode.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.enums.BufferModeEnum;

import java.util.ArrayList;

class CalculatedAttributeProviderState extends CommonDevelopmentObjectState
{   
  /**
   * buffer mode
   */
  private String mBufferMode = "unbuffered";

  // true once the buffer mode has been set explicitly
  private boolean mHasBufferMode=false;


  /**
   * Accessor
   */
  private CalculatedAttributeMethodState mAccessor = null;
  /**
   * Mutator
   */
  private CalculatedAttributeMethodState mMutator = null;
  /**
   * Attribute
   */
  private ReferenceManager.Reference mAttributeRef = null;

   /**
    * Constructor
    */
   public CalculatedAttributeProviderState()
   {
      super();
   }

   /* (non-Javadoc)
    * @see com.sap.ide.metamodel.core.DevelopmentObjectState#isEqualTo(com.sap.ide.metamodel.core.DevelopmentObjectState, boolean)
    */
   public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
   {
      if (!super.isEqualTo(object, isRootObject))
      {
         return false;
      }

      CalculatedAttributeProviderState lState = (CalculatedAttributeProviderState) object;

      // String.valueOf turns null into "null", so two null modes count as equal. Accessor, mutator
      // and attribute are not part of equality.
      if (!String.valueOf(mBufferMode).equals(String.valueOf(lState.mBufferMode)))
      {
         return false;
      }

      return true;
   }

   /* (non-Javadoc)
    * @see com.sap.ide.metamodel.core.DevelopmentObjectState#compareTo(com.sap.ide.metamodel.general.DevelopmentObject, com.sap.ide.metamodel.core.DevelopmentObjectState, com.sap.ide.metamodel.core.compare.CompareService, boolean)
    */
   public void compareTo( DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject )
   {
      super.compareTo(sourceObject, object, compareService, isRootObject);

      CalculatedAttributeProviderState lState = (CalculatedAttributeProviderState) object;

     // report a changed buffer mode
     if (!String.valueOf(mBufferMode).equals(String.valueOf(lState.mBufferMode))) 
     {     
        // The delta carries the other state's mode, converted through BufferModeEnum.valueOf,
        // under the property name "bufferMode".
        compareService.addPropertyDelta(sourceObject, "bufferMode", BufferModeEnum.valueOf(lState.mBufferMode) );
     }
   }

   /* (non-Javadoc)
    * @see com.sap.ide.metamodel.core.DevelopmentObjectState#clone()
    */
   public Object clone() throws CloneNotSupportedException
   {
      CalculatedAttributeProviderState lState = (CalculatedAttributeProviderState) super.clone();

      // fix containment here
      if (mAccessor!=null)
      {
         // The accessor and mutator are contained, so each is cloned separately rather than shared
         // with the original. The attribute reference is not cloned.
         lState.mAccessor = (CalculatedAttributeMethodState) mAccessor.clone();
      }
      if (mMutator!=null)
      {
         lState.mMutator = (CalculatedAttributeMethodState) mMutator.clone();
      }

      return lState;
   }

   /* (non-Javadoc)
    * @see com.sap.ide.metamodel.core.DevelopmentObjectState#removeExternalReferences(java.util.ArrayList)
    */
   public void removeExternalReferences(ArrayList innerObjectKeys)
   {
     super.removeExternalReferences(innerObjectKeys);
     // The attribute reference is kept only if it is unresolvable or its reference string is among
     // the copied keys. For example, copying a provider whose attribute lies outside
     // innerObjectKeys leaves mAttributeRef null.
     if (mAttributeRef != null)
     {
        if (!(mAttributeRef instanceof ReferenceManager.UnresolvableReference) && !innerObjectKeys.contains(mAttributeRef.toReferenceString()))
        {
           mAttributeRef = null;
        }
     }
     
     // The contained method states get the same cleanup against the same set of keys.
     if (mAccessor!=null)
     {
        mAccessor.removeExternalReferences(innerObjectKeys);
     }
     if (mMutator!=null)
     {
        mMutator.removeExternalReferences(innerObjectKeys);
     }
   }
   
  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.core.DevelopmentObjectState#refactor(com.sap.ide.metamodel.core.clipboard.ClipboardService)
   */
  public void refactor(ClipboardService clipboardService)
  {
     // Renames this state the same way CalculatedAttributeMethodState does, before the superclass
     // refactor runs.
     if (mProxyRef != null)
     {
        setName(clipboardService.getNewName(mProxyRef));
        mProxyRef = null;
     }

     super.refactor(clipboardService);
     
     if (mAccessor!=null)
     {
        // An accessor the clipboard service excludes is dropped from the copy; otherwise it is
        // refactored recursively. The mutator is handled the same way.
        if(clipboardService.isExcluded(mAccessor.getProxyReference()))
        {
           mAccessor = null;
        }
        else
        {
           mAccessor.refactor(clipboardService);
        }
     }
     if (mMutator!=null)
     {
        if(clipboardService.isExcluded(mMutator.getProxyReference()))
        {
           mMutator = null;
        }
        else
        {
           mMutator.refactor(clipboardService);
        }
     }
  }

  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.core.DevelopmentObjectState#refactorInnerReferences(java.util.ArrayList, com.sap.ide.metamodel.core.clipboard.ClipboardService)
   */
  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
  {
     super.refactorInnerReferences(innerObjectKeys, clipboardService);
     
     // Contained states are handled before the attribute reference.
     if (mAccessor!=null)
     {
        mAccessor.refactorInnerReferences(innerObjectKeys, clipboardService);
     }
     if (mMutator!=null)
     {
        mMutator.refactorInnerReferences(innerObjectKeys, clipboardService);
     }
     if (mAttributeRef != null)
     {
        // An excluded attribute becomes null, and one inside the copied set is remapped by the
        // clipboard service. Any other reference stays as it is.
        if (clipboardService.isExcluded(mAttributeRef))
        {
           mAttributeRef = null;
        }
        else if (innerObjectKeys.contains(mAttributeRef.toReferenceString()))
        {
           mAttributeRef = clipboardService.refactor(mAttributeRef);
        }
     }
  }

  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.core.DevelopmentObjectState#_hasReferencesToRefactor(com.sap.ide.metamodel.core.service.ReferenceManager.Reference)
   */
  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
  {
     if (super._hasReferencesToRefactor(oldReference))
     {
        return true;
     }

     // Part of a reference to move?
     if ((mAttributeRef != null) && (mAttributeRef.toReferenceString().startsWith(oldReference.toReferenceString())))
     {
        return true;
     }

     return false;
  }

  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.core.DevelopmentObjectState#refactorReferences(com.sap.ide.metamodel.core.refactoring.RefactoringService)
   */
  public void refactorReferences(RefactoringService refactoringService)
  {
     super.refactorReferences(refactoringService);
     if (mAttributeRef != null)
     {
        // Any non-null attribute reference is replaced by whatever the refactoring service returns
        // for it.
        mAttributeRef = refactoringService.refactor(mAttributeRef);
     }
  }

  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.core.DevelopmentObjectState#setReferenceVariable(com.sap.ide.metamodel.general.metainfo.Relation, com.sap.ide.metamodel.core.service.ReferenceManager.Reference)
   */
  public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference)
  {
     // Only the "Attribute" relation is stored here; every other relation goes to the superclass.
     if (relation.getName().equals("Attribute"))     
     {
        setAttribute(reference);
     }
     else 
     {
        super.setReferenceVariable(relation, reference);
     }
  }

  void setBufferMode(String value)
  {
    mBufferMode=value;
    // The flag records an explicit set. A state that still holds the default "unbuffered" reports
    // false from hasBufferMode, while an explicit set to the same value reports true.
    mHasBufferMode=true;   
  }

  String getBufferMode()
  {
    return mBufferMode;
  }

  boolean hasBufferMode()
  {
    return mHasBufferMode;
  }

   void setAccessor(CalculatedAttributeMethodState state)
   {
      mAccessor = state;
   }
                                                                
   CalculatedAttributeMethodState getAccessor()
   {
     return mAccessor;
   }
   void setMutator(CalculatedAttributeMethodState state)
   {
      mMutator = state;
   }
                                                                
   CalculatedAttributeMethodState getMutator()
   {
     return mMutator;
   }
    
   ReferenceManager.Reference getAttribute()
   {
     return mAttributeRef;
   }

   void setAttribute(ReferenceManager.Reference reference)
   {
      mAttributeRef = reference;
   }
    

   /* (non-Javadoc)
    * @see com.sap.ide.metamodel.core.DevelopmentObjectState#setProperty(java.lang.String, java.lang.Object)
    */
   public void setProperty(String propertyName, Object value)
   {
      if (propertyName.equals("bufferMode"))
      {
         // A value is accepted only when BufferModeEnum.valueOf returns non-null; otherwise it is
         // ignored and the previous mode stays. The value must be a String, or the cast fails.
         if (BufferModeEnum.valueOf((String)value) != null) {
            setBufferMode((String)value);
         }
      }
      else if (propertyName.equals("name"))
      {
         setName((String)value);
      }
      else
      {
         super.setProperty(propertyName, value);
      }
         
   }
   
   /* (non-Javadoc)
    * @see com.sap.ide.metamodel.core.DevelopmentObjectState#addData(java.lang.String, java.lang.Object)
    */
   public void addData(String roleName, Object data)
   {
      // UnrecognizedState takes precedence over the role name. The Accessor and Mutator roles
      // expect a CalculatedAttributeMethodState, and the Attribute role expects a Reference.
      if (data instanceof UnrecognizedState)
      {
         addUnrecognizedData(roleName,data);
      }
      else if (roleName.equals("Accessor"))
      {
         setAccessor((CalculatedAttributeMethodState)data);
      }
      else if (roleName.equals("Mutator"))
      {
         setMutator((CalculatedAttributeMethodState)data);
      }
      else if (roleName.equals("Attribute"))
      {
         setAttribute((ReferenceManager.Reference)data);
      }
      else
      {
         super.addData(roleName, data);
      }
   }
}
