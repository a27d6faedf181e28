/*
 * Holds a checkbox's own data: the "state" value as a string, defaulting to "normal", plus a flag
 * that records whether it was ever set. Beyond the inherited checks, equality and comparison look
 * only at that string, and comparison reports a difference as a "state" delta carrying a State
 * value. setProperty stores a "state" value only when State.valueOf returns non-null; other
 * properties and data go to the superclass, while unrecognized data is stored through
 * addUnrecognizedData. Most of the other overrides only delegate.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.State;

import java.util.ArrayList;

/**
 * State of the proxy class CheckBoxProxy.
 *
 */
class CheckBoxState extends UIElementState
{
    private String mState = "normal";
    /**
     * Becomes true on every setState call, even when the value equals the default, and is never
     * reset in this class.
     */
    private boolean mHasState = false;

    /**
     * @see DevelopmentObjectState#isEqualTo(DevelopmentObjectState, boolean)
     */
    public boolean isEqualTo(DevelopmentObjectState object, boolean deep)
    {
        if (!super.isEqualTo(object, deep))
        {
            return false;
        }

        CheckBoxState lState = (CheckBoxState) object;

        // String.valueOf on both sides makes two null values compare as equal.
        if (!String.valueOf(mState).equals(String.valueOf(lState.mState)))
        {
            return false;
        }

        return true;
    }

    /**
     * @see DevelopmentObjectState#compareTo(DevelopmentObject, DevelopmentObjectState, CompareService, boolean)
     */
    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean deep)
    {
        super.compareTo( sourceObject, object, compareService, deep);

        CheckBoxState lState = (CheckBoxState) object;

        if (!String.valueOf(mState).equals(String.valueOf(lState.mState)))
        {
            // The delta carries the other object's value, converted to a State.
            compareService.addPropertyDelta(sourceObject, "state", State.valueOf(lState.mState));
        }
    }

    /**
     * @see DevelopmentObjectState#clone()
     */
    public Object clone() throws CloneNotSupportedException
    {
        return (CheckBoxState) super.clone();
    }

    /**
     * @see DevelopmentObjectState#removeExternalReferences(java.util.ArrayList)
     */
    public void removeExternalReferences(ArrayList innerObjectKeys)
    {
        super.removeExternalReferences(innerObjectKeys);
    }

    /**
     * @see DevelopmentObjectState#refactor(ClipboardService)
     */
    public void refactor(ClipboardService clipboardService)
    {
        // The name is taken from the clipboard service once, then mProxyRef is cleared so a later
        // refactor does not rename again.
        if (mProxyRef != null)
        {
            setName( clipboardService.getNewName(mProxyRef));
            mProxyRef = null;
        }

        super.refactor(clipboardService);
    }

    /**
     * @see com.sap.ide.metamodel.core.DevelopmentObjectState#refactorInnerReferences(java.util.ArrayList, com.sap.ide.metamodel.core.clipboard.ClipboardService)
     */
    public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
    {
        super.refactorInnerReferences(innerObjectKeys, clipboardService);
    }

    /**
     * @see DevelopmentObjectState#_hasReferencesToRefactor(ReferenceManager.Reference)
     */
    public boolean _hasReferencesToRefactor(ReferenceManager.Reference reference)
    {
        // A checkbox has no references of its own to refactor, so the result is exactly the
        // superclass's answer.
        if (super._hasReferencesToRefactor(reference))
        {
            return true;
        }

        return false;
    }

    /**
     * @see DevelopmentObjectState#refactorReferences(RefactoringService)
     */
    public void refactorReferences(RefactoringService refactoringService)
    {
        super.refactorReferences(refactoringService);
    }

    /**
     * Stores the value without checking it; setProperty does the State.valueOf check before
     * calling this.
     */
    void setState(String value)
    {
        mState = value;
        mHasState = true;
    }

    String getState()
    {
        return mState;
    }

    boolean hasState()
    {
        return mHasState;
    }

    /**
     * @see DevelopmentObjectState#setProperty(String, Object)
     */
    public void setProperty(String propertyName, Object value)
    {
          if (propertyName.equals("state"))
          {
              // The value must be a String. For example, ("state", "normal") is stored only if
              // State.valueOf("normal") returns non-null.
              if(State.valueOf( (String) value) != null)
              {
                  setState((String) value);
              }
          }
          else
          {
              super.setProperty(propertyName, value);
          }
    }

    /**
     * @see DevelopmentObjectState#addData(String, Object)
     */
    public void addData(String roleName, Object data)
    {
        // Data of unrecognized kinds is kept aside under its role instead of being passed to the
        // superclass.
        if(data instanceof UnrecognizedState)
        {
            addUnrecognizedData(roleName, data);
        }
        else
        {
            super.addData(roleName, data);
        }
    }

}
