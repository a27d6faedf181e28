/*
 * Base for reversible changes to a development object, tracking whether each change is currently
 * applied. apply and revert check that flag first. When called in the wrong state they log an
 * error and throw a MetamodelException; otherwise they delegate to the subclass's _apply or
 * _revert and then flip the flag. Each delta therefore has to alternate apply and revert, starting
 * with apply.
 */
package com.sap.ide.metamodel.core.compare;

import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.compare.MetamodelDelta;
import com.sap.ide.metamodel.general.exception.MetamodelException;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.util.Locale;

public abstract class MetamodelDeltaImpl implements MetamodelDelta {
///////////////////////////////////////////////////////////////////////////////////////////////////
// Class attributes ...
///////////////////////////////////////////////////////////////////////////////////////////////////
  private static final Location sLocation = Location.getLocation(
    MetamodelDeltaImpl.class.getName());
  protected static final Category sCategoryCompare = 
    Category.getCategory("/MetamodelCore/Compare");
    
///////////////////////////////////////////////////////////////////////////////////////////////////
// Abstract operations ...
///////////////////////////////////////////////////////////////////////////////////////////////////
  abstract protected void _apply() throws MetamodelException;
  abstract protected void _revert() throws MetamodelException;
  
///////////////////////////////////////////////////////////////////////////////////////////////////
// Attributes ...
///////////////////////////////////////////////////////////////////////////////////////////////////
  protected DevelopmentObjectProxy mSourceObject;
  /**
   * False after construction, and true only between a successful apply and the next successful
   * revert.
   */
  private boolean mIsApplied;
    
///////////////////////////////////////////////////////////////////////////////////////////////////
// Constructors ...
///////////////////////////////////////////////////////////////////////////////////////////////////
  protected MetamodelDeltaImpl(DevelopmentObjectProxy sourceObject) {
    mSourceObject = sourceObject;
    mIsApplied = false;
  }
  
///////////////////////////////////////////////////////////////////////////////////////////////////
// Implementation of MetamodelDelta ...
///////////////////////////////////////////////////////////////////////////////////////////////////
  public DevelopmentObject getSourceObject() {
    return mSourceObject;
  }

  public boolean isApplied() {
    return mIsApplied;
  }
  
  public void apply() throws MetamodelException {
    final String method = "apply()";
    
    // A second apply is refused; the error is logged only when the location allows error output,
    // but the exception is thrown either way.
    if (mIsApplied) {
      String lMessage = "delta has already been applied";
      if (sLocation.beError()) {
        sCategoryCompare.errorT(sLocation, method, lMessage);
      }
      throw new MetamodelException(exceptionMessage(lMessage));
    }
    
    // concrete apply

    _apply();
    // Set only after _apply returns, so if _apply throws the delta still counts as unapplied and
    // apply can be tried again.
    mIsApplied = true;
  }
  
  public void revert() throws MetamodelException {
    final String method = "revert()";
    
    if (!mIsApplied) {
      String lMessage = "delta has not been applied yet";
      if (sLocation.beError()) {
        sCategoryCompare.errorT(sLocation, method, lMessage);
      }
      throw new MetamodelException(exceptionMessage(lMessage));
    }
    
    // concrete revert

    _revert();
    // Likewise cleared only after _revert has succeeded.
    mIsApplied = false;
  }

///////////////////////////////////////////////////////////////////////////////////////////////////
// Internal auxilary methods ...
///////////////////////////////////////////////////////////////////////////////////////////////////
  protected String exceptionMessage(String message) {
    // Upper-cases the first character using the English locale and appends an exclamation mark, so
    // "delta has not been applied yet" becomes "Delta has not been applied yet!"; an empty message
    // makes substring throw.
    return message.substring(0,1).toUpperCase(Locale.ENGLISH) + message.substring(1) + "!";
  }
}
