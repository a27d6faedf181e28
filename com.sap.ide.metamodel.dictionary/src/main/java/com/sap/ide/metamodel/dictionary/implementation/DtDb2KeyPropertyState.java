package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

/**
 * Data object behind DtDb2KeyPropertyProxy; its only own property is text.
 */
class DtDb2KeyPropertyState extends CommonDevelopmentObjectState
{
    private String mText = null;
    /**
     * mHasText tells an explicitly set text apart from one that was never set; both cases leave
     * mText null.
     */
    private boolean mHasText = false;

    /**
     * Compares this <code>DtDb2KeyProperty</code>-state with the given <code>object</code> and returns
     * true, if they are equal.
     * In other words, this method compares all properties of this entity with the ones of the given object.
     *
     * @param object The object used for comparison.
     */
    @Override
    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
    {
        if(!super.isEqualTo(object, isRootObject))
            return false;

        DtDb2KeyPropertyState maybeState = (DtDb2KeyPropertyState) object;

        // String.valueOf maps null to "null", so a null text compares equal to a null text; it
        // also compares equal to the literal text "null".
        if(!(String.valueOf(mText).equals(String.valueOf(maybeState.mText))))
            return false;


        return true;
    }

    /**
     * Compares this <code>DtDb2KeyProperty</code>-state with the given <code>object</code> and records
     * each differing property as a delta within the compareService.
     *
     * @param object The other container object used for comparison.
     */
    @Override
    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, com.sap.ide.metamodel.core.compare.CompareService compareService, boolean isRootObject)
    {

        super.compareTo(sourceObject, object, compareService, isRootObject);

        DtDb2KeyPropertyState maybeState = (DtDb2KeyPropertyState) object;

        if(!(String.valueOf(mText).equals(String.valueOf(maybeState.mText))))
            {
                // The delta records the other state's value, which may be null.
                compareService.addPropertyDelta(sourceObject,"text", maybeState.mText);
            }

    }



    //====================================
    // Initialize and sync clone.
    //====================================
    /**
      * Returns a clone of this state.
      *
      * @exception CloneNotSupportedException
      */
    @Override
    public Object clone()        throws CloneNotSupportedException
    {
        // Only a shallow clone: mText is an immutable String, so sharing it between clones causes
        // no problem.
        return (DtDb2KeyPropertyState)super.clone();
    }

    /** Removes references to absent objects
     * @param innerObjectKeys list of MDO keys of the given closure
     */
    @Override
    public void removeExternalReferences(ArrayList innerObjectKeys) {
        super.removeExternalReferences(innerObjectKeys);
    }

    /** {@inheritDoc} */
    @Override
    public void refactor(ClipboardService clipboardService) {
        // mProxyRef is used once: the new name comes from the clipboard service, and the reference
        // is cleared so a second refactor keeps that name.
        if (mProxyRef != null) {
          setName(clipboardService.getNewName(mProxyRef));
          mProxyRef = null;
        }
        super.refactor(clipboardService);
    }

    /**
     * @param innerObjectKeys
     * @param clipboardService
     */
    @Override
    public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
        super.refactorInnerReferences(innerObjectKeys, clipboardService);
    }

    /**
     * Checks if there is a reference to refactor for the given old reference
     * @param oldReference
     * @return true if the superclass reports a reference to refactor
     */
    @Override
    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
        if (super._hasReferencesToRefactor(oldReference))
            return true;

        return false;
    }

    /** {@inheritDoc} */
    @Override
    public void refactorReferences(RefactoringService refactoringService) {
        super.refactorReferences(refactoringService);
    }
    //=========================================
    // A C C E S S O R S   ( B E A N   S T Y L E )
    //=========================================

    //====================================
    // Property: text (String)
    //====================================
    void setText(String value)
    {
        // Setting null is the same as unset, so hasText() then returns false.
        if (value == null)
            unsetText();
        else
        {
            mText = value;
            mHasText = true;
        }
    }

    String getText()
    {
        return mText;
    }

    boolean hasText()
    {
        return mHasText;
    }

    void unsetText()
    {
            mText = null;
            mHasText = false;
    }
    @Override
    public void setProperty(String propertyName, Object value)
    {
	    // Each name maps to a typed setter; the casts throw ClassCastException for a value that is
	    // not a String. Unknown names go to the superclass.
	    if(propertyName.equals("name"))
            setName((String)value);
	    else if(propertyName.equals("text"))
            setText((String)value);
        else
            super.setProperty(propertyName, value);
    }

    /**
     * Unrecognized data is kept separately; everything else goes to the superclass.
     *
     * @see com.sap.ide.metamodel.core.DevelopmentObjectState#addData(String, Object)
     */
    @Override
    public void addData(String roleName, Object data)
    {
        // Data of an unrecognized type is stored apart so that it is kept, and the superclass
        // never receives it.
        if (data instanceof UnrecognizedState) {
            addUnrecognizedData(roleName, data);
            return;
        }
        super.addData(roleName,data);
    }

}
