/*
 * Holds the editable state of a business-graphics UI element: scalar chart properties with "is
 * set" flags, plus an optional category state and an ordered list of series states. Loaders feed
 * it through setProperty for plain properties and addData for the role-named children and the two
 * XML texts. The compare, clone and refactoring methods each call the superclass first and then
 * handle this class's own properties or children. The category and series states are carried
 * through cloning and refactoring. The scalar comparisons in isEqualTo and compareTo look only at
 * property values.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.BusinessGraphicsDimension;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.BusinessGraphicsType;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Each nullable property pairs its value with a flag that its setter raises and its unset method
 * clears, so "explicitly set" can be told apart from "left at default".
 */
class BusinessGraphicsState extends UIElementState {
    // property information
    private  String                 mBackgroundColor                    = null;
    private  boolean mHasBackgroundColor = false;
    /**
     * chartType, dimension, height and width have defaults ("columns", "two", 300, 300) and no
     * unset method, so their has-flag stays false until a setter runs and never drops back
     * afterwards.
     */
    private  String                 mChartType                          = "columns";
    private  boolean mHasChartType = false;
    private  String                 mCustomizing                        = null;
    private  boolean mHasCustomizing = false;
    private  String                 mCustomizingXML                     = null;
    private  boolean mHasCustomizingXML = false;
    private  String                 mDemodataXML                        = null;
    private  boolean mHasDemodataXML = false;
    private  String                 mDimension                          = "two";
    private  boolean mHasDimension = false;
    private  String                 mFontFamily                         = null;
    private  boolean mHasFontFamily = false;
    private  int                mHeight                             = 300;
    private  boolean mHasHeight = false;
    private  String                 mIgsUrl                             = null;
    private  boolean mHasIgsUrl = false;
    private  String                 mTransparentColor                   = null;
    private  boolean mHasTransparentColor = false;
    private  int                mWidth                              = 300;
    private  boolean mHasWidth = false;


    // inner data information
    private  CategoryState          mCategory                           = null;
    /**
     * Stays null until the first series is added, so hasSeries can report whether a list was ever
     * created.
     */
    private  OrderedStateCollection mSeriesList                         = null;

    /**
     * Creates the list lazily on first access, so callers such as addData can append without
     * checking for null.
     */
    OrderedStateCollection getSeriesListCollection() {
        if (mSeriesList == null) {
            mSeriesList = new OrderedStateCollection();
        }

        return mSeriesList;
    }
    /**
     * True as soon as the collection exists, even if it holds no series; an empty list created by
     * a getter still counts.
     */
    boolean hasSeries() {
        return mSeriesList != null;
    }
    /**
     * Dropping the reference makes hasSeries false again; the next getSeriesListCollection call
     * starts a fresh, empty list.
     */
    void freeSeriesListCollection() {
        mSeriesList = null;
    }

    public boolean isEqualTo(
        DevelopmentObjectState object,
        boolean isRootObject
    ) {

        // Superclass equality is checked first; only when it holds are this class's scalars
        // compared.
        if (!super.isEqualTo(object, isRootObject))
            return false;

        // The cast assumes the superclass check has already rejected states of another class;
        // otherwise a ClassCastException would surface here.
        BusinessGraphicsState lState = (BusinessGraphicsState)object;

        // String.valueOf lets null fields be compared without a null check: two nulls both become
        // the same text and match, while null against a real value does not.
        if (!String.valueOf(mBackgroundColor).equals(String.valueOf(lState.mBackgroundColor)))
            return false;

        if (!String.valueOf(mChartType).equals(String.valueOf(lState.mChartType)))
            return false;

        if (!String.valueOf(mCustomizing).equals(String.valueOf(lState.mCustomizing)))
            return false;

        if (!String.valueOf(mCustomizingXML).equals(String.valueOf(lState.mCustomizingXML)))
            return false;

        if (!String.valueOf(mDemodataXML).equals(String.valueOf(lState.mDemodataXML)))
            return false;

        if (!String.valueOf(mDimension).equals(String.valueOf(lState.mDimension)))
            return false;

        if (!String.valueOf(mFontFamily).equals(String.valueOf(lState.mFontFamily)))
            return false;

        // Integers go through the same text comparison, e.g. 300 and 300 both become "300" and
        // match. Only the eleven scalar values are compared; has-flags, the category and the
        // series list are not part of this result.
        if (!String.valueOf(mHeight).equals(String.valueOf(lState.mHeight)))
            return false;

        if (!String.valueOf(mIgsUrl).equals(String.valueOf(lState.mIgsUrl)))
            return false;

        if (!String.valueOf(mTransparentColor).equals(String.valueOf(lState.mTransparentColor)))
            return false;

        if (!String.valueOf(mWidth).equals(String.valueOf(lState.mWidth)))
            return false;

        return true;
    }

    public void compareTo(
        DevelopmentObject             sourceObject,
        DevelopmentObjectState        object,
        CompareService                compareService,
        boolean                       isRootObject
    ) {
        // The superclass records its own deltas before this class's properties are compared.
        super.compareTo(sourceObject,object,compareService,isRootObject);

        BusinessGraphicsState lState = (BusinessGraphicsState)object;

        if (!String.valueOf(mBackgroundColor).equals(String.valueOf(lState.mBackgroundColor)))
            compareService.addPropertyDelta(sourceObject,"backgroundColor",lState.mBackgroundColor);

        // Enumerated properties are reported as their typed value obtained from valueOf, not as
        // the raw stored string.
        if (!String.valueOf(mChartType).equals(String.valueOf(lState.mChartType)))
            compareService.addPropertyDelta(sourceObject,"chartType",BusinessGraphicsType.valueOf(lState.mChartType));

        if (!String.valueOf(mCustomizing).equals(String.valueOf(lState.mCustomizing)))
            compareService.addPropertyDelta(sourceObject,"customizing",lState.mCustomizing);

        if (!String.valueOf(mCustomizingXML).equals(String.valueOf(lState.mCustomizingXML)))
            compareService.addPropertyDelta(sourceObject,"customizingXML",lState.mCustomizingXML);

        if (!String.valueOf(mDemodataXML).equals(String.valueOf(lState.mDemodataXML)))
            compareService.addPropertyDelta(sourceObject,"demodataXML",lState.mDemodataXML);

        if (!String.valueOf(mDimension).equals(String.valueOf(lState.mDimension)))
            compareService.addPropertyDelta(sourceObject,"dimension",BusinessGraphicsDimension.valueOf(lState.mDimension));

        if (!String.valueOf(mFontFamily).equals(String.valueOf(lState.mFontFamily)))
            compareService.addPropertyDelta(sourceObject,"fontFamily",lState.mFontFamily);

        // Each delta carries the other state's value, e.g. heights 300 here and 450 there record
        // "height" with 450.
        if (!String.valueOf(mHeight).equals(String.valueOf(lState.mHeight)))
            compareService.addPropertyDelta(sourceObject,"height",new Integer(lState.mHeight));

        if (!String.valueOf(mIgsUrl).equals(String.valueOf(lState.mIgsUrl)))
            compareService.addPropertyDelta(sourceObject,"igsUrl",lState.mIgsUrl);

        if (!String.valueOf(mTransparentColor).equals(String.valueOf(lState.mTransparentColor)))
            compareService.addPropertyDelta(sourceObject,"transparentColor",lState.mTransparentColor);

        if (!String.valueOf(mWidth).equals(String.valueOf(lState.mWidth)))
            compareService.addPropertyDelta(sourceObject,"width",new Integer(lState.mWidth));

    }

    public Object clone() throws CloneNotSupportedException {
        // The superclass copy is finished off with fresh clones of the category and every series,
        // giving the copy its own child states rather than the ones held here.
        BusinessGraphicsState lState = (BusinessGraphicsState)super.clone();

        if (mCategory != null)
            lState.mCategory = (CategoryState)mCategory.clone();

        if (mSeriesList != null) {
            // A new collection is built and filled with clones in the original order; a null list
            // stays null in the copy.
            lState.mSeriesList = new OrderedStateCollection();
            Iterator it = mSeriesList.iterator();

            while (it.hasNext()) {
                lState.mSeriesList.add(((AbstractSeriesState)it.next()).clone());
            }
        }

        return lState;
    }

    /**
     * Passes the key list down to the category and each series after the superclass has handled
     * this object's own references.
     */
    public void removeExternalReferences(ArrayList innerObjectKeys) {
        super.removeExternalReferences(innerObjectKeys);

        if (mCategory != null)
            mCategory.removeExternalReferences(innerObjectKeys);

        if (mSeriesList != null) {
            Iterator it = mSeriesList.iterator();

            while (it.hasNext()) {
                ((DevelopmentObjectState)it.next()).removeExternalReferences(innerObjectKeys);
            }
        }

    }

    public void refactor(ClipboardService clipboardService) {
        // A pending proxy reference means this object was pasted: it takes the name the clipboard
        // service assigned, and the reference is cleared so the rename is applied only once.
        if (mProxyRef != null) {
            // set new name for object
            setName(clipboardService.getNewName(mProxyRef));

            mProxyRef = null;
        }

        super.refactor(clipboardService);

        if (mCategory != null) {
            // A category whose proxy is excluded from the clipboard operation is dropped;
            // otherwise it is refactored in turn.
            if (clipboardService.isExcluded(mCategory.getProxyReference())) {
                mCategory = null;
            } else {
                mCategory.refactor(clipboardService);
            }
        }

        if (mSeriesList != null) {
            Iterator it = mSeriesList.iterator();

            while (it.hasNext()) {
                DevelopmentObjectState lState = (DevelopmentObjectState)it.next();

                // Excluded series are removed through the iterator during the walk; the remaining
                // ones are refactored in list order.
                if (clipboardService.isExcluded(lState.getProxyReference())) {
                    it.remove();
                } else {
                    lState.refactor(clipboardService);
                }

            }
        }

    }

    /**
     * Inner reference refactoring follows the same order as refactor: superclass, then category,
     * then each series.
     */
    public void refactorInnerReferences(ArrayList innerObjectKeys,ClipboardService clipboardService) {
        super.refactorInnerReferences(innerObjectKeys,clipboardService);

        if (mCategory != null)
            mCategory.refactorInnerReferences(innerObjectKeys,clipboardService);

        if (mSeriesList != null) {
            Iterator it = mSeriesList.iterator();

            while (it.hasNext()) {
                ((DevelopmentObjectState)it.next()).refactorInnerReferences(innerObjectKeys,clipboardService);
            }
        }

    }
    // ----
    // Reference Management
    // Checks whether references of this state has to be refactored
    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
        // No reference relations of its own are checked, so the result is exactly the superclass
        // answer.
        if (super._hasReferencesToRefactor(oldReference))
            return true;

        return false;
    }
    /**
     * Delegates only; this class adds no references that the refactoring service would need to
     * update.
     */
    public void refactorReferences(RefactoringService refactoringService) {
        super.refactorReferences(refactoringService);
    }
    public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference) {
        super.setReferenceVariable(relation,reference);

    }
    // Returns the reference collection for the specified Relation
    public MetamodelCollection getReferenceCollection(Relation relation) {
        // Unknown relations fall through to null, the same value the superclass would have
        // returned, so the result always equals the superclass result.
        MetamodelCollection lCollection = super.getReferenceCollection(relation);
        if (lCollection != null)
            return lCollection;
        return null;
    }
    public boolean hasReference(Relation relation) {
        // No reference relations of its own, so this too returns the superclass result unchanged.
        boolean result = super.hasReference(relation);
        if (result)
            return true;

        return false;
    }

    void setBackgroundColor(String value) {
        // Passing null behaves as an unset, clearing both the value and its flag instead of
        // storing null as a set value.
        if (value == null) {
            unsetBackgroundColor();
            return;
        }
        mBackgroundColor = value;
        mHasBackgroundColor = true;
    }
    String getBackgroundColor() {
        return mBackgroundColor;
    }
    boolean hasBackgroundColor() {
        return mHasBackgroundColor;
    }
    void unsetBackgroundColor() {
        mBackgroundColor = null;
        mHasBackgroundColor = false;
    }

    /**
     * Unlike the nullable properties, null is stored as is and still marks the property as set;
     * range checking happens only in setProperty.
     */
    void setChartType(String value) {
        mChartType = value;
        mHasChartType = true;
    }
    String getChartType() {
        return mChartType;
    }
    boolean hasChartType() {
        return mHasChartType;
    }

    void setCustomizing(String value) {
        if (value == null) {
            unsetCustomizing();
            return;
        }
        mCustomizing = value;
        mHasCustomizing = true;
    }
    String getCustomizing() {
        return mCustomizing;
    }
    boolean hasCustomizing() {
        return mHasCustomizing;
    }
    void unsetCustomizing() {
        mCustomizing = null;
        mHasCustomizing = false;
    }

    void setCustomizingXML(String value) {
        if (value == null) {
            unsetCustomizingXML();
            return;
        }
        mCustomizingXML = value;
        mHasCustomizingXML = true;
    }
    String getCustomizingXML() {
        return mCustomizingXML;
    }
    boolean hasCustomizingXML() {
        return mHasCustomizingXML;
    }
    void unsetCustomizingXML() {
        mCustomizingXML = null;
        mHasCustomizingXML = false;
    }

    void setDemodataXML(String value) {
        if (value == null) {
            unsetDemodataXML();
            return;
        }
        mDemodataXML = value;
        mHasDemodataXML = true;
    }
    String getDemodataXML() {
        return mDemodataXML;
    }
    boolean hasDemodataXML() {
        return mHasDemodataXML;
    }
    void unsetDemodataXML() {
        mDemodataXML = null;
        mHasDemodataXML = false;
    }

    /**
     * Stores any string and sets the flag; setProperty filters values through
     * BusinessGraphicsDimension.valueOf before calling this.
     */
    void setDimension(String value) {
        mDimension = value;
        mHasDimension = true;
    }
    String getDimension() {
        return mDimension;
    }
    boolean hasDimension() {
        return mHasDimension;
    }

    void setFontFamily(String value) {
        if (value == null) {
            unsetFontFamily();
            return;
        }
        mFontFamily = value;
        mHasFontFamily = true;
    }
    String getFontFamily() {
        return mFontFamily;
    }
    boolean hasFontFamily() {
        return mHasFontFamily;
    }
    void unsetFontFamily() {
        mFontFamily = null;
        mHasFontFamily = false;
    }

    /**
     * Any int is accepted, including zero or negative sizes; no bound is applied here.
     */
    void setHeight(int value) {
        mHeight = value;
        mHasHeight = true;
    }
    int getHeight() {
        return mHeight;
    }
    boolean hasHeight() {
        return mHasHeight;
    }

    void setIgsUrl(String value) {
        if (value == null) {
            unsetIgsUrl();
            return;
        }
        mIgsUrl = value;
        mHasIgsUrl = true;
    }
    String getIgsUrl() {
        return mIgsUrl;
    }
    boolean hasIgsUrl() {
        return mHasIgsUrl;
    }
    void unsetIgsUrl() {
        mIgsUrl = null;
        mHasIgsUrl = false;
    }

    void setTransparentColor(String value) {
        if (value == null) {
            unsetTransparentColor();
            return;
        }
        mTransparentColor = value;
        mHasTransparentColor = true;
    }
    String getTransparentColor() {
        return mTransparentColor;
    }
    boolean hasTransparentColor() {
        return mHasTransparentColor;
    }
    void unsetTransparentColor() {
        mTransparentColor = null;
        mHasTransparentColor = false;
    }

    /**
     * Mirrors setHeight: the value is taken as is and the flag is raised.
     */
    void setWidth(int value) {
        mWidth = value;
        mHasWidth = true;
    }
    int getWidth() {
        return mWidth;
    }
    boolean hasWidth() {
        return mHasWidth;
    }

    // - Category data collection -
    void setCategory(CategoryState state) {
        // Replaces any existing category; null is allowed and simply removes it, as refactor also
        // does for excluded categories.
        mCategory = state;
    }
    CategoryState getCategory() {
        return mCategory;
    }

    /**
     * Values arrive as strings and are converted per property; names not matched here go to the
     * superclass. customizingXML and demodataXML are not handled here and come in through addData.
     */
    public void setProperty(String propertyName, Object value) {
        if (propertyName.equals("backgroundColor")) {
            setBackgroundColor((String)value);
        } else if (propertyName.equals("chartType")) {
            // A value for which valueOf yields null is ignored, leaving the previous chart type
            // and its flag untouched.
            if (BusinessGraphicsType.valueOf((String)value) != null) {
                setChartType((String)value);
            }
        } else if (propertyName.equals("customizing")) {
            setCustomizing((String)value);
        } else if (propertyName.equals("dimension")) {
            // The dimension is guarded the same way: only values recognised by
            // BusinessGraphicsDimension replace the current one.
            if (BusinessGraphicsDimension.valueOf((String)value) != null) {
                setDimension((String)value);
            }
        } else if (propertyName.equals("fontFamily")) {
            setFontFamily((String)value);
        } else if (propertyName.equals("height")) {
            // The string is parsed as a decimal integer, e.g. "450" becomes 450; non-numeric text
            // makes the Integer constructor throw NumberFormatException, and a null value fails as
            // well.
            setHeight((new Integer((String)value)).intValue());
        } else if (propertyName.equals("igsUrl")) {
            setIgsUrl((String)value);
        } else if (propertyName.equals("transparentColor")) {
            setTransparentColor((String)value);
        } else if (propertyName.equals("width")) {
            // Width is parsed exactly like height, with the same failure on non-numeric or null
            // text.
            setWidth((new Integer((String)value)).intValue());
        } else {
            super.setProperty(propertyName,value);
        }

    }

    public void addData(String roleName, Object data) {
        // Unrecognized states are tested before the role name, so they are kept aside whatever
        // role they arrive under.
        if(data instanceof UnrecognizedState) {
            addUnrecognizedData(roleName, data);
        } else if (roleName.equals("Category")) {
            // A second Category entry replaces the first rather than being collected.
            setCategory((CategoryState)data);
        } else if (roleName.equals("SeriesList")) {
            // Series are appended in arrival order, creating the list on the first one.
            getSeriesListCollection().add(data);
        } else if (roleName.equals("CustomizingXML")) {
            // The XML texts are child data, not properties; a null value here unsets the property
            // through its setter.
            setCustomizingXML((String)data);
        } else if (roleName.equals("DemodataXML")) {
            setDemodataXML((String)data);
        } else {
            super.addData(roleName, data);
        }
    }
}
