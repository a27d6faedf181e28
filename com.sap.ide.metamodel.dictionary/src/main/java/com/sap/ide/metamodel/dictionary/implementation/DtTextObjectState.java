/*
 * Holds the stored values of a text object: four boolean "inherited" flags and a locale string,
 * each paired with a flag that records whether the value was ever set. isEqualTo and compareTo
 * check the superclass part first and then compare these five values in their String form.
 * compareTo reports each difference as a property delta that carries the other state's value.
 * setProperty turns string-named, string-valued input into calls on the typed setters, and passes
 * unknown names to the superclass. The refactoring and reference hooks pass through to the
 * superclass; refactor first applies a clipboard rename when a proxy reference is pending.
 */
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

class DtTextObjectState extends CommonDevelopmentObjectState
{
    /**
     * Each value field has an mHas... partner that only its setter turns on; only the locale can
     * be turned off again, through unsetLocale. isEqualTo and compareTo look only at the values,
     * so an unset boolean and one set to false compare equal.
     */
    private boolean mColumnLabelInherited;
    private boolean mHasColumnLabelInherited = false;
    private boolean mDescriptionInherited;
    private boolean mHasDescriptionInherited = false;
    private boolean mFieldLabelInherited;
    private boolean mHasFieldLabelInherited = false;
    /**
     * A null locale and an unset locale are the same condition; setLocale(null) keeps them in
     * step.
     */
    private java.lang.String mLocale = null;
    private boolean mHasLocale = false;
    private boolean mQuickInfoInherited;
    private boolean mHasQuickInfoInherited = false;

    /**
     * The cast assumes the superclass check has already accepted the other state as the same kind.
     * String.valueOf lets a null locale be compared without a NullPointerException, since both
     * sides become "null".
     */
    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
    {
        if (!super.isEqualTo(object, isRootObject))
        {
            return false;
        }

        DtTextObjectState lState = (DtTextObjectState) object;

        if (!String.valueOf(mColumnLabelInherited).equals(String.valueOf(lState.mColumnLabelInherited)))
        {
            return false;
        }

        if (!String.valueOf(mDescriptionInherited).equals(String.valueOf(lState.mDescriptionInherited)))
        {
            return false;
        }

        if (!String.valueOf(mFieldLabelInherited).equals(String.valueOf(lState.mFieldLabelInherited)))
        {
            return false;
        }

        if (!String.valueOf(mLocale).equals(String.valueOf(lState.mLocale)))
        {
            return false;
        }

        if (!String.valueOf(mQuickInfoInherited).equals(String.valueOf(lState.mQuickInfoInherited)))
        {
            return false;
        }

        return true;
    }

    /**
     * This does not stop at the first difference: every one of the five values that differs adds
     * its own delta. Each delta holds the value from the other state, not this one, and booleans
     * are boxed for the compare service.
     */
    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService,
            boolean isRootObject)
    {
        super.compareTo(sourceObject, object, compareService, isRootObject);

        DtTextObjectState lState = (DtTextObjectState) object;

        if (!String.valueOf(mColumnLabelInherited).equals(String.valueOf(lState.mColumnLabelInherited)))
        {
            compareService.addPropertyDelta(sourceObject, "columnLabelInherited", new Boolean(
                    lState.mColumnLabelInherited));
        }

        if (!String.valueOf(mDescriptionInherited).equals(String.valueOf(lState.mDescriptionInherited)))
        {
            compareService.addPropertyDelta(sourceObject, "descriptionInherited", new Boolean(
                    lState.mDescriptionInherited));
        }

        if (!String.valueOf(mFieldLabelInherited).equals(String.valueOf(lState.mFieldLabelInherited)))
        {
            compareService.addPropertyDelta(sourceObject, "fieldLabelInherited", new Boolean(
                    lState.mFieldLabelInherited));
        }

        if (!String.valueOf(mLocale).equals(String.valueOf(lState.mLocale)))
        {
            compareService.addPropertyDelta(sourceObject, "locale", lState.mLocale);
        }

        if (!String.valueOf(mQuickInfoInherited).equals(String.valueOf(lState.mQuickInfoInherited)))
        {
            compareService
                    .addPropertyDelta(sourceObject, "quickInfoInherited", new Boolean(lState.mQuickInfoInherited));
        }
    }

    /**
     * The fields added here are primitives and a String, so nothing beyond super.clone has to be
     * copied.
     */
    public Object clone() throws CloneNotSupportedException
    {
        DtTextObjectState lState = (DtTextObjectState) super.clone();

        return lState;
    }

    public void removeExternalReferences(ArrayList innerObjectKeys)
    {
        super.removeExternalReferences(innerObjectKeys);
    }

    /**
     * The inherited mProxyRef is cleared once the clipboard service has supplied the new name, so
     * a second call does not rename again. The rename happens before super.refactor runs.
     */
    public void refactor(ClipboardService clipboardService)
    {
        if (mProxyRef != null)
        {
            setName(clipboardService.getNewName(mProxyRef));
            mProxyRef = null;
        }

        super.refactor(clipboardService);
    }

    public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
    {
        super.refactorInnerReferences(innerObjectKeys, clipboardService);
    }

    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
    {
        if (super._hasReferencesToRefactor(oldReference))
        {
            return true;
        }

        return false;
    }

    public void refactorReferences(RefactoringService refactoringService)
    {
        super.refactorReferences(refactoringService);
    }

    /**
     * A null argument is sent to unsetLocale, so hasLocale() reports false afterwards instead of
     * true with a null value.
     */
    void setLocale(String locale)
    {
        if (locale == null)
        {
            unsetLocale();

            return;
        }

        mLocale = locale;
        mHasLocale = true;
    }

    java.lang.String getLocale()
    {
        return mLocale;
    }

    boolean hasLocale()
    {
        return mHasLocale;
    }

    void unsetLocale()
    {
        mLocale = null;
        mHasLocale = false;
    }

    void setColumnLabelInherited(boolean columnLabelInherited)
    {
        mColumnLabelInherited = columnLabelInherited;
        mHasColumnLabelInherited = true;
    }

    boolean getColumnLabelInherited()
    {
        return mColumnLabelInherited;
    }

    boolean hasColumnLabelInherited()
    {
        return mHasColumnLabelInherited;
    }

    void setDescriptionInherited(boolean descriptionInherited)
    {
        mDescriptionInherited = descriptionInherited;
        mHasDescriptionInherited = true;
    }

    boolean getDescriptionInherited()
    {
        return mDescriptionInherited;
    }

    boolean hasDescriptionInherited()
    {
        return mHasDescriptionInherited;
    }

    void setFieldLabelInherited(boolean fieldLabelInherited)
    {
        mFieldLabelInherited = fieldLabelInherited;
        mHasFieldLabelInherited = true;
    }

    boolean getFieldLabelInherited()
    {
        return mFieldLabelInherited;
    }

    boolean hasFieldLabelInherited()
    {
        return mHasFieldLabelInherited;
    }

    void setQuickInfoInherited(boolean quickInfoInherited)
    {
        mQuickInfoInherited = quickInfoInherited;
        mHasQuickInfoInherited = true;
    }

    boolean getQuickInfoInherited()
    {
        return mQuickInfoInherited;
    }

    boolean hasQuickInfoInherited()
    {
        return mHasQuickInfoInherited;
    }

    /**
     * Values for the boolean properties must be Strings, or the cast throws ClassCastException.
     * new Boolean(String) gives true only for "true" in any letter case; for example "yes", "" or
     * null all store false but still mark the flag as set. The "name" property is handled here
     * through setName, and any other name goes to the superclass.
     */
    public void setProperty(String propertyName, Object value)
    {
        if ((propertyName.equals("columnLabelInherited")))
        {
            setColumnLabelInherited((new Boolean((String) value)).booleanValue());
        }
        else if ((propertyName.equals("descriptionInherited")))
        {
            setDescriptionInherited((new Boolean((String) value)).booleanValue());
        }
        else if ((propertyName.equals("fieldLabelInherited")))
        {
            setFieldLabelInherited((new Boolean((String) value)).booleanValue());
        }
        else if ((propertyName.equals("locale")))
        {
            setLocale((String) value);
        }
        else if ((propertyName.equals("name")))
        {
            setName((String) value);
        }
        else if ((propertyName.equals("quickInfoInherited")))
        {
            setQuickInfoInherited((new Boolean((String) value)).booleanValue());
        }
        else
        {
            super.setProperty(propertyName, value);
        }
    }

    /**
     * UnrecognizedState data is kept under its role through addUnrecognizedData instead of going
     * through the superclass handling.
     */
    public void addData(String roleName, Object data)
    {
        if (data instanceof UnrecognizedState)
        {
            addUnrecognizedData(roleName, data);
        }
        else
        {
            super.addData(roleName, data);
        }
    }
}
