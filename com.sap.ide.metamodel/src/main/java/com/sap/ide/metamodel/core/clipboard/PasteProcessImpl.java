package com.sap.ide.metamodel.core.clipboard;

import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.clipboard.ClipboardObject;
import com.sap.ide.metamodel.general.clipboard.PasteProcess;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.IncompleteRefactoringInfoException;
import com.sap.ide.metamodel.general.exception.ObjectInvalidException;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.Locale;

/**
 * implementation of the PasteProcess interface
 */

public class PasteProcessImpl implements PasteProcess {

  /**
   * TC trace functionality; hands over the trace location (containing its name) 
   */
  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.core.clipboard.PasteProcessImpl");
  
  /**
   * TC log functionality; used to log object access
   */
  private static final Category sCategoryObjectAccess = Category.getCategory("/MetamodelCore/ObjectAccess");
  
  /* the clipboard that executes the paste */
  private MetamodelClipboardImpl mClipboard;
  
  /* target of the paste: new parent and aggregation within it */
  private MetamodelObject mNewParent;
  private AggregationImpl mAggregation;
  
  /* access to service for pasting */
  private ClipboardService mClipboardService;
  
  /* source path identifier to be used for pasting */
  private SourcePathIdentifier mSourcePathIdentifier;
  
  /* false once the paste process has been run; accessing methods then result in exceptions */
  private boolean mIsValid;

  
  /** 
   * constructor
   * 
   * @param   clipboard   the clipboard that executes the paste
   * @param   newParent   new parent of the pasted objects
   * @param   aggregation   target aggregation in the new parent
   * @param   clipboardService   implementation of the clipboard service to access its data
   */
  public PasteProcessImpl(MetamodelClipboardImpl clipboard, MetamodelObject newParent, AggregationImpl aggregation, ClipboardService clipboardService) {

    mClipboard = clipboard;
    mNewParent = newParent;
    mAggregation = aggregation;
    mClipboardService = clipboardService;

    mSourcePathIdentifier = null;
    mIsValid = true;
  }

  
  /**
   * sets the source path identifier to be used for pasting
   * 
   * @param   sourcePathIdentifier   use this to select the source path to be used for pasting
   */
  public void setSourcePathIdentifier(SourcePathIdentifier sourcePathIdentifier) {
    
    _prepareForAccess();
    mSourcePathIdentifier = sourcePathIdentifier;
  }


  /**
   * see setSourcePathIdentifier()
   * 
   * @return   source path identifier as set before
   */
  public SourcePathIdentifier getSourcePathIdentifier() {
    
    _prepareForAccess();
    return mSourcePathIdentifier;
  }


  /**
   * returns the content of the clipboard (i.e. the list of the top-most objects in all subtrees)
   * 
   * @return   an array of clipboard objects representing the subtrees to add
   */
  public ClipboardObject[] getClipboardContent() {

    _prepareForAccess();
    return mClipboardService.getClipboardContent();
  }


  /**
   * returns all objects in this paste process that require refactoring; only these will need
   * a new namespace
   * 
   * @return   a array of clipboard objects to refactor; can be empty
   */
  public ClipboardObject[] getObjectsToRefactor() {

    _prepareForAccess();
    return mClipboardService.getObjectsToRefactor();
  }


  /**
   * executes the paste process, i.e. performs the action requested;
   * afterwards, the paste process becomes invalid
   * 
   * @return   array of newly created development objects
   * @throws CreateException
   * @throws IncompleteRefactoringInfoException
   */
  public DevelopmentObject[] execute() throws CreateException, IncompleteRefactoringInfoException {
    
    _prepareForAccess();
    // If executePaste throws, mIsValid stays true, so the process can be adjusted and run again.
    ArrayList lResult = mClipboard.executePaste(mNewParent, mAggregation, mSourcePathIdentifier);
    // After a successful run every accessor, and execute() itself, throws ObjectInvalidException
    // through _prepareForAccess().
    mIsValid = false;
    return (DevelopmentObject[])lResult.toArray(new DevelopmentObject[0]);
  }


  /**
   * checks that the paste process may still be accessed; throws an exception if it already has been run
   */
  private void _prepareForAccess() throws ObjectInvalidException {

    String method = "_prepareForAccess()";

    if (!mIsValid) {
      // The message includes this object's toString(), so the log identifies which process was
      // reused.
      String lMessage = "attempt to access invalid paste process (already run): " + this;
      if (sLocation.beError()) sCategoryObjectAccess.errorT(sLocation, method, lMessage);
      throw new ObjectInvalidException(exceptionMessage(lMessage));
    }
  }

  
  /**
   * returns a string intended for use in exception messages only;
   * makes the first character uppercase, appends an exclamation mark and returns it
   * 
   * @param   message   the text used as a message
   * @return   a text usable as a message in exceptions
   */
  private String exceptionMessage(String message) {
    
    // message must not be empty, otherwise substring(0, 1) throws.
    return message.substring(0, 1).toUpperCase(Locale.ENGLISH) + message.substring(1) + "!";
  }


}
