/*
 * Holds the two non-translatable values of a tree node type, iconSource and ignoreAction, each
 * with a flag recording whether it was explicitly set. The proxy reads and writes them through the
 * package-private accessors, and setProperty maps a property name and its data onto them.
 * isEqualTo and compareTo compare both values as strings, and compareTo reports each difference to
 * a compare service. Most other lifecycle methods pass straight through to ViewElementState, while
 * refactor first renames the object through the clipboard service.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.UnrecognizedState;

/**
 * The has-flags separate an explicit value from the field default: setting ignoreAction to false
 * still makes hasIgnoreAction return true.
 */
abstract class AbstractTreeNodeTypeState
extends ViewElementState
{
    //
    // data members
    //
    /** Supplied for all data members: data for property: iconSource */
    private String mIconSource = null;
    /** Only for not primitive data members: hasData for property: iconSource */
    private boolean mHasIconSource = false;

    /** Supplied for all data members: data for property: ignoreAction */
    private boolean mIgnoreAction = false;
    /** hasData for property: ignoreAction */
    private boolean mHasIgnoreAction = false;

    
    public boolean isEqualTo (
            com.sap.ide.metamodel.core.DevelopmentObjectState aOtherState,
            boolean aInspectReferences)
    {
        if (!super.isEqualTo (aOtherState, aInspectReferences))
        {
            return false;
        }

        AbstractTreeNodeTypeState lState = (AbstractTreeNodeTypeState)aOtherState;

        // String.valueOf turns null into "null", so two null icon sources compare equal and a null
        // value cannot throw here.
        if (!java.lang.String.valueOf (this.mIconSource).equals (java.lang.String.valueOf (lState.mIconSource)))
        {
            return false;
        }

        // The booleans are compared through their string forms, "true" and "false".
        if (!java.lang.String.valueOf (this.mIgnoreAction).equals (java.lang.String.valueOf (lState.mIgnoreAction)))
        {
            return false;
        }

        return true;
    }

    public void compareTo (
            com.sap.ide.metamodel.general.DevelopmentObject aSourceObject, 
            com.sap.ide.metamodel.core.DevelopmentObjectState aOtherState,
            com.sap.ide.metamodel.core.compare.CompareService aCompareService,
            boolean aInspectReferences)
    {
        super.compareTo (
                aSourceObject, 
                aOtherState,
                aCompareService,
                aInspectReferences);

        AbstractTreeNodeTypeState lState = (AbstractTreeNodeTypeState)aOtherState;

        if (!java.lang.String.valueOf (this.mIconSource).equals (java.lang.String.valueOf (lState.mIconSource)))
        {
            // The delta carries the other state's value, e.g. null here and "x.png" there records
            // iconSource with the value "x.png".
            aCompareService.addPropertyDelta (
                    aSourceObject,
                    "iconSource",
                    lState.mIconSource);
        }
        
        if (!java.lang.String.valueOf (this.mIgnoreAction).equals (java.lang.String.valueOf (lState.mIgnoreAction)))
        {
            // The ignoreAction delta is boxed as a Boolean, while the proxy's change events use
            // the string form.
            aCompareService.addPropertyDelta (
                    aSourceObject,
                    "ignoreAction",
                    new java.lang.Boolean (lState.mIgnoreAction));
        }
        
        return;
    }

    /**
     * Creates a copy of this state.
     * 
     * @return the copied state
     * 
     * @throws CloneNotSupportedException
     */
    public Object clone() throws CloneNotSupportedException
    {
        return (AbstractTreeNodeTypeState)super.clone();
    }

    public void removeExternalReferences(java.util.ArrayList aDeletedObjectsList)
    {
        super.removeExternalReferences(aDeletedObjectsList);
    }
    
    public void refactor (com.sap.ide.metamodel.core.clipboard.ClipboardService aClipboardService)
    {
        // mProxyRef is used at most once. When it is set, the state takes its new name from the
        // clipboard service and the reference is cleared, so a later call does not rename again.
        // The superclass step runs after that.
        if (mProxyRef != null)
        {
            this.setName (aClipboardService.getNewName (mProxyRef));
            mProxyRef = null;
        }
        super.refactor (aClipboardService);
    }
    
    public void refactorInnerReferences(
            java.util.ArrayList aRefactoredObjectsList,
            com.sap.ide.metamodel.core.clipboard.ClipboardService aClipboardService)
    {
        super.refactorInnerReferences(aRefactoredObjectsList, aClipboardService);
    }
    
    /**
     * Checks whether this state holds references that need adjustment.
     * @return true if data members of this state need update, false otherwise
     */
    public boolean _hasReferencesToRefactor(com.sap.ide.metamodel.core.service.ReferenceManager.Reference aReference)
    {
        if (super._hasReferencesToRefactor(aReference))
        {
            return true;
        }
        return false;
    }
    
    public void refactorReferences(
        com.sap.ide.metamodel.core.refactoring.RefactoringService aRefactoringService)
    {
        super.refactorReferences(aRefactoringService);
    }

    /*
     ****************************************************************************
     * data access
     ******************************
     */
    void setIconSource (String aIconSource)
    {    
        // Null means clear: the value and its has-flag are both reset, so hasIconSource then
        // returns false.
        if (aIconSource == null)
        {
            unsetIconSource();
            return;
        }
            
        this.mIconSource = aIconSource;
        mHasIconSource = true;
    }

    String getIconSource()
    {    
        return this.mIconSource;
    }
    
    /**
     * @return true if "iconSource" has been set
     */
    boolean hasIconSource()
    {    
        return mHasIconSource;
    }
    
    void unsetIconSource()
    {        
        this.mIconSource = null;
        this.mHasIconSource = false;
    }
    
    void setIgnoreAction (boolean aIgnoreAction)
    {    
            
        // Any call, even one with the current value, marks the property as set.
        this.mIgnoreAction = aIgnoreAction;
        mHasIgnoreAction = true;
    }

    boolean getIgnoreAction()
    {    
        return this.mIgnoreAction;
    }
    
    /**
     * @return true if "ignoreAction" has been set
     */
    boolean hasIgnoreAction()
    {    
        return mHasIgnoreAction;
    }
    

    public void setProperty (
            String aPropertyName,
            Object aData)
    {
        // iconSource data is cast to String, so null data unsets the property through
        // setIconSource.
        if (aPropertyName.equals ("iconSource"))
        {
            setIconSource ((String)aData);
        }
        else
        if (aPropertyName.equals ("ignoreAction"))
        {
            // ignoreAction data arrives as a String and is parsed with Boolean's String
            // constructor: "true" in any letter case gives true, and anything else, null included,
            // gives false.
            setIgnoreAction (new java.lang.Boolean ((String)aData));
        }
        else
        {
            super.setProperty (aPropertyName, aData);
        }
    }

    public void addData(
        String aDataKey,
        Object aData)
    {
        // Data of type UnrecognizedState is stored through addUnrecognizedData instead of being
        // passed to the superclass.
        if (aData instanceof UnrecognizedState)
        {    // inject unparsed data
            addUnrecognizedData(aDataKey, aData);
        }
        else
        {
            super.addData(aDataKey, aData);
        }
    }
}
