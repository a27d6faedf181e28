/*
 * Stores the data of a default value: an isInitial flag, with the name kept by the base state.
 * Equality and comparison use only the flag beyond the base check, and comparison reports an
 * "isInitial" delta that carries the other state's value as a Boolean. The state holds no
 * references, so every reference hook is empty except refactor, which renames from a held proxy
 * reference. Loading goes through setProperty, which parses "isInitial" from text and sets the
 * name directly.
 */
package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

class DefaultValueState extends DevelopmentObjectState
 {
   private boolean mIsInitial = false;
    /**
     * Becomes true on the first setIsInitial call; nothing in this class resets it.
     */
    private boolean mHasIsInitial = false;

    public boolean isEqualTo(DevelopmentObjectState object,boolean isRootObject)
    {

      if (!super.isEqualTo(object, isRootObject))
      {
        return false;
      }

      DefaultValueState _lState = (DefaultValueState)object;
      if (!String.valueOf(mIsInitial).equals(String.valueOf(_lState.mIsInitial)))
      {
        return false;
      }
      return true;
    }

    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object,CompareService compareService,boolean isRootObject)
    {
      DefaultValueState _lState = (DefaultValueState)object;
      // Only the isInitial flag is compared here, and the delta carries the other state's value
      // boxed as a Boolean.
      if (!String.valueOf(mIsInitial).equals(String.valueOf(_lState.mIsInitial))) compareService.addPropertyDelta(sourceObject, "isInitial", new Boolean(_lState.mIsInitial));
    }

    public Object clone() throws CloneNotSupportedException
    {
      DefaultValueState lState = (DefaultValueState)super.clone();
      return lState;
    }

    public void removeExternalReferences(ArrayList innerObjectKeys)
    {
    }

    public void refactor(ClipboardService clipboardService)
    {
      // A held proxy reference is replaced by the clipboard service's new name and then cleared,
      // so a repeated call does not rename twice.
      if (mProxyRef != null)
      {
        setName(clipboardService.getNewName(mProxyRef));
        mProxyRef = null;
      }
    }

    public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
    {
    }

    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
    {
      return false;
    }

    public void refactorReferences(RefactoringService refactoringService)
    {
    }

    void setIsInitial(boolean value)
    {
      mIsInitial = value;
      mHasIsInitial = true;
    }

    boolean getIsInitial()
    {
      return mIsInitial;
    }

    boolean hasIsInitial()
    {
      return mHasIsInitial;
    }

    public void setProperty(String propertyName, Object value)
    {
      if (propertyName.equals("isInitial"))
      {
        // The value must be a String; Boolean parsing gives true only for "true" in any letter
        // case, so "TRUE" sets true while "yes", "1" or null set false.
        setIsInitial(new Boolean((String)value));
      } else if (propertyName.equals("name"))
      {
        // The name is loaded here as a property rather than being left to the base setProperty.
        setName((String)value);
      } else 
      {
        super.setProperty(propertyName, value);
      }
    }

    public void addData(String roleName, Object data)
    {
      if (data instanceof UnrecognizedState)
      {
        // Unrecognized data is kept aside under its role; all other data goes to the base state.
        addUnrecognizedData(roleName, data);
      } else 
      {
        super.addData(roleName, data);
      }
    }
}
