/*
 * Stores the data of one translatable view-element property definition: defaultMaxLength and
 * textType, on top of the inherited state. Each of the two fields has a flag that records whether
 * it was ever set explicitly. Values arrive through the package-private setters or through
 * setProperty, which receives them as strings by property name. isEqualTo and compareTo compare
 * both fields by their string forms. The translatable initialValue is not kept here, because the
 * proxy stores it in the text pool.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.enums.TextTypeEnum;

import java.util.ArrayList;

class TranslatableViewElementPropertyDefState extends AbstractViewElementPropertyDefState {

    /**
     * Remains 0 until set; mHasDefaultMaxLength tells an explicit value apart from this default.
     */
    private int mDefaultMaxLength;
    private boolean mHasDefaultMaxLength = false;

    /**
     * Matches the "not_specified" default in the meta class's property table.
     */
    private String mTextType = "not_specified";
    private boolean mHasTextType = false;



    /**
    * @see DevelopmentObjectState#isEqualTo(DevelopmentObjectState, boolean)
    */
    public boolean  isEqualTo(DevelopmentObjectState state, boolean considerOnlySkeletonData) {
        if (!super.isEqualTo(state, considerOnlySkeletonData)) {
            return false;
        }

        TranslatableViewElementPropertyDefState lState = (TranslatableViewElementPropertyDefState)state;

  // Comparing string forms of the ints is equivalent to comparing the ints, so 255 and 255 are
  // equal and 255 and 128 are not.
  if (!(String.valueOf(this.mDefaultMaxLength).equals(String.valueOf(lState.mDefaultMaxLength))) ){
      return false;
  }

  if (!(String.valueOf(this.mTextType).equals(String.valueOf(lState.mTextType))) ){
      return false;
  }

        return true;
    }


    /**
     * Compares this state to the given other state. The differences are saved in the given compare service.
     * 
     * @see DevelopmentObjectState#compareTo(DevelopmentObject, DevelopmentObjectState, CompareService, boolean)
     */    
    public void compareTo(DevelopmentObject dmo, DevelopmentObjectState other, CompareService compareService,
                          boolean considerOnlySkeletonData) {
        super.compareTo(dmo, other, compareService, considerOnlySkeletonData);
        TranslatableViewElementPropertyDefState lOtherState = (TranslatableViewElementPropertyDefState) other;

        if (!(String.valueOf(this.mDefaultMaxLength).equals(String.valueOf(lOtherState.mDefaultMaxLength)))) {
            // The delta records the other state's value, boxed as an Integer.
            compareService.addPropertyDelta(dmo, "defaultMaxLength", new Integer(lOtherState.mDefaultMaxLength));
        }

        if (!(String.valueOf(this.mTextType).equals(String.valueOf(lOtherState.mTextType)))) {
            // The other state's stored string is turned back into an enum before it is recorded.
            compareService.addPropertyDelta(dmo, "textType",
                                            TextTypeEnum.valueOf(lOtherState.mTextType));
        }
    }


    /**
     * @see java.lang.Object#clone()
     */
    public Object clone() throws CloneNotSupportedException {
        //  perform a field by field clone of this object
        TranslatableViewElementPropertyDefState lState = (TranslatableViewElementPropertyDefState) super.clone();
        // The own fields are an int, a String and two booleans, so the field-by-field copy made by
        // super.clone needs no deeper copying.
        return lState;
    }

    /**
    * @see DevelopmentObjectState#removeExternalReferences(ArrayList)
    */
    public void removeExternalReferences(ArrayList objectKeys) {
        super.removeExternalReferences(objectKeys);
    }


    /**
    * @see DevelopmentObjectState#refactor(ClipboardService)
    */
    public void  refactor(ClipboardService clipboard) {
        //refactor
        if (mProxyRef != null) {
            // The new name is looked up for the referenced proxy, and the reference is then
            // cleared, so a second refactor call leaves the name alone.
            setName(clipboard.getNewName(mProxyRef));
           mProxyRef = null;
        }
        super.refactor(clipboard);
    }


    /**
    * @see DevelopmentObjectState#refactorInnerReferences(ArrayList, ClipboardService)
    */
    public void  refactorInnerReferences(ArrayList objectKeys, ClipboardService clipboard) {
        super.refactorInnerReferences(objectKeys, clipboard);
    }


    /**
    * @see DevelopmentObjectState#_hasReferencesToRefactor(ReferenceManager.Reference)
    */
    public boolean _hasReferencesToRefactor(ReferenceManager.Reference reference) {
        if (super._hasReferencesToRefactor(reference)) {
            return true;
        }
        return false;
    }


    /**
    * @see DevelopmentObjectState#refactorReferences(RefactoringService)
    */
    public void  refactorReferences(RefactoringService refactoring) {
        super.refactorReferences(refactoring);
    }


    /**
    * sets 'defaultMaxLength' property
    */
    void  setDefaultMaxLength(int defaultMaxLength) {
        mDefaultMaxLength = defaultMaxLength;
       mHasDefaultMaxLength = true;
    }


    /**
    * gets 'defaultMaxLength' property
    */
    int  getDefaultMaxLength() {
        return mDefaultMaxLength;
    }


    /**
    * returns whether 'defaultMaxLength' has been set
    */
    boolean  hasDefaultMaxLength() {
        return mHasDefaultMaxLength;
    }


    /**
    * sets 'textType' property
    */
    void  setTextType(String textType) {
        mTextType = textType;
       mHasTextType = true;
    }


    /**
    * gets 'textType' property
    */
    String  getTextType() {
        return mTextType;
    }


    /**
    * returns whether 'textType' has been set
    */
    boolean  hasTextType() {
        return mHasTextType;
    }

    public void setProperty(String propertyName, Object value) {
        if (propertyName.equals("defaultMaxLength")) {
            // value must be a String holding a decimal integer; anything else makes the cast or
            // the Integer constructor throw.
            setDefaultMaxLength((new Integer((String) value)).intValue());
        }
   else if (propertyName.equals("textType")){

      TextTypeEnum lVal = TextTypeEnum.valueOf((String) value);
      
      // When TextTypeEnum.valueOf returns null, the value is dropped and the previous text type
      // and its flag stay unchanged.
      if (lVal != null){
         setTextType((String) value);
      }
   } 
        else {
            super.setProperty(propertyName, value);
        }    
    }

    public void addData(String roleName, Object value) {
        // Data of an UnrecognizedState is kept under its role name instead of being handed to the
        // superclass.
        if (value instanceof UnrecognizedState) {
           addUnrecognizedData(roleName, value);
        }
  else {         
           super.addData(roleName, value);
        }    
    }
}
