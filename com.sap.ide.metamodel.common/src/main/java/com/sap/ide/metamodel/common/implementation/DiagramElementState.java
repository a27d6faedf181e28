package com.sap.ide.metamodel.common.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;

/**
 * The state-class stores the variable-values of the corresponding MDO object.
 * An MDO state should be stored using a proxy, if it references an MDO object (direct association or aggregation).
 *
 */
class DiagramElementState
        extends DevelopmentObjectState
{

    private String mGeometry = null;
    private boolean mHasGeometry = false;
    private String mStyle = null;
    private boolean mHasStyle = false;
    // reference to element which is referenced
    private ReferenceManager.Reference mReferencedObjectRef = null;

    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
    {
        if(!(super.isEqualTo(object, isRootObject)))
        {
            return false;
        }

        DiagramElementState lState = (DiagramElementState)object;

        // String.valueOf turns null into "null", so two nulls compare equal. A literal "null"
        // string also compares equal to an unset value.
        if(!(String.valueOf(this.mGeometry).equals(String.valueOf(lState.mGeometry))))
        {
            return false;
        }
        if(!(String.valueOf(this.mStyle).equals(String.valueOf(lState.mStyle))))
        {
            return false;
        }
        return true;

    }


    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService,
            boolean isRootObject)
    {
        DiagramElementState lState = (DiagramElementState)object;
        if(!(String.valueOf(this.mGeometry).equals(String.valueOf(lState.mGeometry))))
        {
            // The delta records the value from the other state, meaning the value this object
            // would have to take to match it.
            compareService.addPropertyDelta(sourceObject, "geometry", lState.mGeometry);
        }

        if(!(String.valueOf(this.mStyle).equals(String.valueOf(lState.mStyle))))
        {
            compareService.addPropertyDelta(sourceObject, "style", lState.mStyle);
        }

    }


    /**
     * returns a cloned object
     */
    public Object clone() throws CloneNotSupportedException
    {
        // Shallow clone: the strings are immutable, and the same Reference instance ends up shared
        // by both states.
        return (DiagramElementState)super.clone();
    }


    /**
     * A resolvable reference to an object that is not copied together with this element is reset
     * to null.
     */
    public void removeExternalReferences(ArrayList innerObjectKeys)
    {
        if(this.mReferencedObjectRef != null && !(this.mReferencedObjectRef instanceof ReferenceManager.UnresolvableReference)
                && !innerObjectKeys.contains(this.mReferencedObjectRef.toReferenceString()))
        {
            this.mReferencedObjectRef = null;
        }
    }


    public void refactor(ClipboardService clipboardService)
    {
        // mProxyRef is consumed only once: after renaming, it is cleared, so a repeated call
        // leaves the name unchanged.
        if(this.mProxyRef != null)
        {
            setName(clipboardService.getNewName(mProxyRef));
            mProxyRef = null;
        }
    }

    // in case of clipboard paste external objects which are no childs of the pasted objects
    // cannot be referenced -> removeExternalReferences "resets" them to null
    public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
    {
        if(this.mReferencedObjectRef != null)
        {
            // Excluded targets are dropped. A reference to an inner pasted object is redirected to
            // its copy; an outside reference left by a copy that keeps external references stays.
            if(clipboardService.isExcluded(this.mReferencedObjectRef))
            {
                this.mReferencedObjectRef = null;
            }
            else
            {
                if(innerObjectKeys.contains(this.mReferencedObjectRef.toReferenceString()))
                {
                    this.mReferencedObjectRef = clipboardService.refactor(this.mReferencedObjectRef);
                }
            }
        }
    }


    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
    {
        if(this.mReferencedObjectRef != null)
        {
            // The prefix match also catches references to objects nested under the old reference,
            // as well as exact matches.
            if(this.mReferencedObjectRef.toReferenceString().startsWith(oldReference.toReferenceString()))
            {
                return true;
            }
        }
        return false;
    }


    public void refactorReferences(RefactoringService refactoringService)
    {
        if(this.mReferencedObjectRef != null)
        {
            this.mReferencedObjectRef = refactoringService.refactor(mReferencedObjectRef);
        }
    }


    public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference)
    {
        if(relation.getName().equals("ReferencedObject"))
        {
            this.mReferencedObjectRef = reference;
        }
    }


    /**
     * Sets the variable value for GEOMETRY
     */
    void setGeometry(String value)
    {
        // Setting null is the same as unsetting: the value becomes null and the has-flag becomes
        // false, so "explicitly set" always means a non-null value.
        if(value == null)
        {
            unsetGeometry();
            return;
        }
        this.mGeometry = value;
        mHasGeometry = true;
    }


    /**
     * Returns the variable value for GEOMETRY
     */
    String getGeometry()
    {
        return this.mGeometry;
    }


    /**
     * Returns boolean value to check whether there exists some explicitly set value for GEOMETRY
     * @return boolean value to check whether there exists some explicitly set value for GEOMETRY
     */
    boolean hasGeometry()
    {
        return this.mHasGeometry;
    }


    /**
     * Unsets the variable GEOMETRY to it's default value.
     */
    void unsetGeometry()
    {
        this.mGeometry = null;
        mHasGeometry = false;
    }

    /**
     * Sets the variable value for STYLE
     */
    void setStyle(String value)
    {
        // Null unsets, exactly as for geometry.
        if(value == null)
        {
            unsetStyle();
            return;
        }
        this.mStyle = value;
        mHasStyle = true;
    }


    /**
     * Returns the variable value for STYLE
     */
    String getStyle()
    {
        return this.mStyle;
    }


    /**
     * Returns boolean value to check whether there exists some explicitly set value for STYLE
     * @return boolean value to check whether there exists some explicitly set value for STYLE
     */
    boolean hasStyle()
    {
        return this.mHasStyle;
    }


    /**
     * Unsets the variable STYLE to it's default value.
     */
    void unsetStyle()
    {
        this.mStyle = null;
        mHasStyle = false;
    }


    ReferenceManager.Reference getReferencedObject()
    {
        return this.mReferencedObjectRef;
    }


    void setReferencedObject(ReferenceManager.Reference reference)
    {
        this.mReferencedObjectRef = reference;
    }


    /**
     * A value of the wrong type fails with a ClassCastException; unknown names go to the
     * superclass.
     */
    public void setProperty(String propertyName, Object value)
    {
        if(propertyName.equals("geometry"))
        {
            this.setGeometry((String)value);
        }
        else if(propertyName.equals("name"))
        {
            this.setName((String)value);
        }
        else if(propertyName.equals("style"))
        {
            this.setStyle((String)value);
        }
        else
        {
            super.setProperty(propertyName, value);
        }
    }


    public void addData(String roleName, Object data)
    {
        // Unrecognized data is checked first and kept under its role name, so it is never cast to
        // a Reference.
        if(data instanceof UnrecognizedState)
        {
            this.addUnrecognizedData(roleName, data);
        }
        else if(roleName.equals("ReferencedObject"))
        {
            this.setReferencedObject((ReferenceManager.Reference)data);
        }
        else
        {
            super.addData(roleName, data);
        }
    }
}
