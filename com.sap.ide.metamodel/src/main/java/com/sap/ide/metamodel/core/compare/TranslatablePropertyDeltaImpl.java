package com.sap.ide.metamodel.core.compare;

import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.i18n.TextData;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.general.compare.TranslatablePropertyDelta;
import com.sap.ide.metamodel.general.exception.MetamodelException;

/**
 * Property delta that also carries the text pool metadata of a translatable text, besides the text
 * itself.
 */
public class TranslatablePropertyDeltaImpl extends PropertyDeltaImpl
  implements TranslatablePropertyDelta {
///////////////////////////////////////////////////////////////////////////////////////////////////
// Attributes ...
///////////////////////////////////////////////////////////////////////////////////////////////////
  private String mTextKey;
  private TextData mOldTextData = null;
  private TextData mNewTextData = null;

///////////////////////////////////////////////////////////////////////////////////////////////////
// Constructors ...
///////////////////////////////////////////////////////////////////////////////////////////////////
  public TranslatablePropertyDeltaImpl(
      DevelopmentObjectProxy sourceObject, String propertyName, TextData oldTextData,
      TextData newTextData) {
    // The plain property delta holds the text only; a missing new text data sets the property to
    // null.
    super(sourceObject, propertyName, newTextData != null ? newTextData.getText() : null);
    // The text pool key is built as "<path>@<propertyName>", e.g. path "a/b" and property "label"
    // give "a/b@label".
    mTextKey = mSourceObject._getKey().getPath() + "@" + propertyName;

    // get clones of the old and the new text data object (or null if it's not present)    
    try {
      // Clones are taken so that later changes to the caller's text data do not change what apply
      // or revert write. If cloning fails, the field stays null and that side's metadata is not
      // written.
      if (oldTextData != null) {
        mOldTextData = (TextData) oldTextData.clone();
      }
      if (newTextData != null) {
        mNewTextData = (TextData) newTextData.clone();
      }
    } catch (CloneNotSupportedException e) {
      // ignore
    }
  }
  
///////////////////////////////////////////////////////////////////////////////////////////////////
// Implementation of MetamodelDeltaImpl ...
///////////////////////////////////////////////////////////////////////////////////////////////////
  protected void _apply() throws MetamodelException {
    // The text is set first by the base class; afterwards the remaining metadata is copied onto
    // the pool's entry for this key.
    super._apply();

    // take over attributes from the new text data object to the text data object contained in the 
    // textpool of the mdo
    if (mNewTextData != null) {           
      TextPoolProxy textPool = (TextPoolProxy) mSourceObject.getMDO().getTextPool();
      // Assumes the pool already holds an entry for this key once the property has been set.
      TextData textData = textPool.getTextData(mTextKey);
      textData.setId(mNewTextData.getId());
      textData.setType(mNewTextData.getType());
      textData.setTranslate(mNewTextData.getTranslate());
      textData.setMaxLength(mNewTextData.getMaxLength());
      textData.setDefaultLength(mNewTextData.getDefaultLength());
      textData.setState(mNewTextData.getState());
    }
  }
  
  protected void _revert() throws MetamodelException {
    super._revert();
    
    // take over attributes from the old text data object to the text data object contained in the 
    // text pool of the mdo
    if (mOldTextData != null) {
      TextPoolProxy textPool = (TextPoolProxy) mSourceObject.getMDO().getTextPool();
      TextData textData = textPool.getTextData(mTextKey);
      textData.setId(mOldTextData.getId());
      textData.setMaxLength(mOldTextData.getMaxLength());
      textData.setTranslate(mOldTextData.getTranslate());
      textData.setType(mOldTextData.getType());
      textData.setDefaultLength(mOldTextData.getDefaultLength());
      textData.setState(mOldTextData.getState());
    }
  }
  
///////////////////////////////////////////////////////////////////////////////////////////////////
// Implementation of Object ...
///////////////////////////////////////////////////////////////////////////////////////////////////
  public String toString() {
    return "Translatable" + super.toString();
  }
}
