/*
 * Holds the stored data of a converted type reference: an optional original type string and an
 * optional nested SOAP extension state, on top of what the base state keeps. Equality and
 * comparison check the original type after the base check, and comparison reports an
 * "originalType" property delta that carries the other state's value. Cloning, external-reference
 * removal and both clipboard refactoring passes are handed on to the nested state when one is
 * present. Loading goes through setProperty and addData, which route "originalType" and the
 * "SoapExtensionConvertedTypeRef" role to their setters and pass everything else to the base.
 */
package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;

class ConvertedTypeReferenceState extends AbstractConvertedTypeReferenceState
 {
   private String mOriginalType = null;
    /**
     * True only after a non-null original type was set; unsetOriginalType clears it together with
     * the value.
     */
    private boolean mHasOriginalType = false;
    /**
     * Null when no SOAP extension data is attached; every method that forwards to it checks for
     * null first.
     */
    private SoapExtensionConvertedTypeRefState mSoapExtensionConvertedTypeRef = null;

    public boolean isEqualTo(DevelopmentObjectState object,boolean isRootObject)
    {

      if (!super.isEqualTo(object, isRootObject))
      {
        return false;
      }

      // The cast requires the argument to be of this class; any other state type throws
      // ClassCastException.
      ConvertedTypeReferenceState _lState = (ConvertedTypeReferenceState)object;
      // String.valueOf turns null into "null", so two unset original types compare equal without a
      // NullPointerException.
      if (!String.valueOf(mOriginalType).equals(String.valueOf(_lState.mOriginalType)))
      {
        return false;
      }
      return true;
    }

    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object,CompareService compareService,boolean isRootObject)
    {
      super.compareTo(sourceObject, object, compareService, isRootObject);
      ConvertedTypeReferenceState _lState = (ConvertedTypeReferenceState)object;
      if (!String.valueOf(mOriginalType).equals(String.valueOf(_lState.mOriginalType))) compareService.addPropertyDelta(sourceObject, "originalType", _lState.mOriginalType);
    }

    public Object clone() throws CloneNotSupportedException
    {
      ConvertedTypeReferenceState lState = (ConvertedTypeReferenceState)super.clone();
      if (mSoapExtensionConvertedTypeRef != null)
      {
        // The nested state is replaced by its own clone, so the copy does not share that instance
        // with this one.
        lState.mSoapExtensionConvertedTypeRef = (SoapExtensionConvertedTypeRefState)mSoapExtensionConvertedTypeRef.clone();
      }
      return lState;
    }

    public void removeExternalReferences(ArrayList innerObjectKeys)
    {
      super.removeExternalReferences(innerObjectKeys);
      if (mSoapExtensionConvertedTypeRef != null)
      {
        mSoapExtensionConvertedTypeRef.removeExternalReferences(innerObjectKeys);
      }
    }

    public void refactor(ClipboardService clipboardService)
    {
      // When a proxy reference is held, the name is replaced by the one the clipboard service
      // gives for it, and the reference is dropped so a later call does not rename again.
      if (mProxyRef != null)
      {
        setName(clipboardService.getNewName(mProxyRef));
        mProxyRef = null;
      }
      super.refactor(clipboardService);
      if (mSoapExtensionConvertedTypeRef != null)
      {
        // The nested state is discarded if the clipboard service excludes its proxy reference;
        // otherwise it is refactored along with this state.
        if (clipboardService.isExcluded(mSoapExtensionConvertedTypeRef.getProxyReference()))
        {
          mSoapExtensionConvertedTypeRef = null;
        } else 
        {
          mSoapExtensionConvertedTypeRef.refactor(clipboardService);
        }
      }
    }

    public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
    {
      super.refactorInnerReferences(innerObjectKeys, clipboardService);
      if (mSoapExtensionConvertedTypeRef != null)
      {
        mSoapExtensionConvertedTypeRef.refactorInnerReferences(innerObjectKeys, clipboardService);
      }
    }

    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
    {
      if (super._hasReferencesToRefactor(oldReference)) return true;
      return false;
    }

    public void refactorReferences(RefactoringService refactoringService)
    {
      super.refactorReferences(refactoringService);
    }

    public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference)
    {
      super.setReferenceVariable(relation, reference);
    }

    void setOriginalType(String value)
    {
      // Passing null unsets the value, so hasOriginalType turns false instead of reporting a set
      // but null type.
      if (value == null)
      {
        unsetOriginalType();
        return;
      }
      mOriginalType = value;
      mHasOriginalType = true;
    }

    String getOriginalType()
    {
      return mOriginalType;
    }

    boolean hasOriginalType()
    {
      return mHasOriginalType;
    }

    void unsetOriginalType()
    {
      mOriginalType = null;
      mHasOriginalType = false;
    }

    void setSoapExtensionConvertedTypeRef(SoapExtensionConvertedTypeRefState data)
    {
      mSoapExtensionConvertedTypeRef = data;
    }

    SoapExtensionConvertedTypeRefState getSoapExtensionConvertedTypeRef()
    {
      return mSoapExtensionConvertedTypeRef;
    }

    public void setProperty(String propertyName, Object value)
    {
      // The value is cast to String, so a non-String value for "originalType" throws
      // ClassCastException.
      if (propertyName.equals("originalType"))
      {
        setOriginalType((String)value);
      } else 
      {
        super.setProperty(propertyName, value);
      }
    }

    public void addData(String roleName, Object data)
    {
      // Unrecognized data is checked first, so it is kept as unrecognized even when it arrives
      // under the SOAP extension role.
      if (data instanceof UnrecognizedState)
      {
        addUnrecognizedData(roleName, data);
      } else if (roleName.equals("SoapExtensionConvertedTypeRef"))
      {
        setSoapExtensionConvertedTypeRef((SoapExtensionConvertedTypeRefState)data);
      } else 
      {
        super.addData(roleName, data);
      }
    }
}
