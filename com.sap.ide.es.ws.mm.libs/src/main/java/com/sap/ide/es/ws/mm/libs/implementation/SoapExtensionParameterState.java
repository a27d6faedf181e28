package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

/**
 * State implementation class for Development Object: SoapExtensionParameter
 */
class SoapExtensionParameterState extends SoapExtensionNamespaceState {

  /**
   * The default false matches the default value declared for isHeader in the metaclass.
   */
  private boolean mIsHeader = false;

  /**
   * This flag records whether isHeader was ever set explicitly, which the value alone cannot show
   * because false is also the default.
   */
  private boolean mHasIsHeader = false;


   /**
   * This method is used to compare the attributes of this and a other state in
   * order to find out ot they are equal or not.
   *
   * @param pObjectState   State to compare to..
   * @param pInStateCompare if we are called while comparing the states of our
   * parents. Important in some cases, the state compare methods have to do something
   * special if called deep out of another state compare.
   * @return true, if both states are equal.
   */
  public boolean isEqualTo(DevelopmentObjectState pObjectState, boolean pInStateCompare){
    if(!super.isEqualTo(pObjectState, pInStateCompare)){
      return false;
    }
      
    // This cast assumes the superclass check has already rejected states of another type.
    SoapExtensionParameterState lState = (SoapExtensionParameterState) pObjectState;

    // compare properties
    if(!String.valueOf(mIsHeader).equals(String.valueOf(lState.mIsHeader))){
      return false;
    }
  
    return true;
    }
  
  /**
   * Compares attributes and relations to another DevelopmentObjectState
   * object. Compares the internal states of the two passed DevelopmentObject
   * proxies and adds  the differences  to the CompareService
   *
   * @param pSourceObject Proxy holding this state object
   * @param pObjectState State object to which this object should be compared
   * @param pCompareService Compare service to keep the results
   * @param pInStateCompare True if compare is done according to the "compare within state compare"
   * concept
   */
   public void compareTo(DevelopmentObject pSourceObject, DevelopmentObjectState pObjectState, 
                           CompareService pCompareService, boolean pInStateCompare )
  {

    super.compareTo(pSourceObject, pObjectState, pCompareService, pInStateCompare);
    
    SoapExtensionParameterState lState = (SoapExtensionParameterState) pObjectState;

    // compare properties
    if(!String.valueOf(mIsHeader).equals(String.valueOf(lState.mIsHeader))){
      // The delta carries the other state's value, meaning the value the compared object holds.
      pCompareService.addPropertyDelta(pSourceObject, "isHeader", new Boolean(lState.mIsHeader));
    }
  }

  /**
   * The implementation of this method must return a clone of this object
   * state.
   *
   * @return the clone object
   */
   public Object clone() throws CloneNotSupportedException{
      // Only primitive fields are added here, so the superclass clone already copies them fully.
      SoapExtensionParameterState lState = (SoapExtensionParameterState) super.clone();
      return lState;
   }
   
   /**
    * Removes other objects from this object state. This method is called by the
    * deepClone() method in order to collect the objects which are to be cloned
    * in a flat model.
    *
    * Note that if you loose internal objects this way, you have to implement
    * the method to re-insert these objects.
    */
  public void removeExternalReferences(ArrayList pInnerObjectKeys){

    super.removeExternalReferences(pInnerObjectKeys);
    
  }

   /**
    * This methord is invoked, if some external reference was referenced and
    * has now a different name in the cloned objectstate hierarchy. If you
    * store references to other statefull objects, therefore you must overdrive
    * this methord to update the references according to
    * the new names.
    *
    * @param pClipboardService  The Clipboard Service which does the cloning
    */
   public void refactor(ClipboardService pClipboardService){

    // refactor object name if a local ProxyRef is stored inside state
    if( mProxyRef != null ){
      // The name is replaced by the clipboard's new name for the stored reference, and the
      // reference is cleared so that a repeated refactor does nothing.
      setName( pClipboardService.getNewName( mProxyRef ) );
      mProxyRef = null;
    }      
    
    // The own name is fixed first, before the superclass refactors its references.
    super.refactor(pClipboardService);    
  }

   /**
    * Change all pointers stored of statefull objects which have bin cloned. In the
    * cloned environment, there is a new object, keeping the name. If the old
    * state object stored its key, the new keys has to bin stored instead.
    *
    * @param pKeys    List of old keys of cloned objects
    * @param pClipboardService  The Clipboard Service, which keeps the relation
    * between the old and the new objects
    */
   public void refactorInnerReferences(ArrayList pKeys, ClipboardService pClipboardService){

    super.refactorInnerReferences(pKeys, pClipboardService);
  }


  /**
   * Has to bin overdrive if the object stores references to other statefull
   * objects in the hierarchy of the DevelopmentObjects. This method is used to
   * determine, if the references to internal objects have to be updated.
   *
   * @param pOldReference the old reference to check
   * @return <code>true</code> in case this object has a refactorable
   * reference, <code>false</code> otherwise
   */
  public boolean _hasReferencesToRefactor(ReferenceManager.Reference pOldReference){
    // This class holds no references of its own, so the result is exactly the superclass result.
    boolean lResult = super._hasReferencesToRefactor(pOldReference);
    if(lResult)
    	return true;
    
   	 return false;
  }

  /**
   * This method must bin overdriven, if the DevelopmentObjectState holds an internal
   * relationship to another object.
   *
   * @param pRefactoringService
   */
  public void refactorReferences(RefactoringService pRefactoringService){
    super.refactorReferences(pRefactoringService);
  }
  
  
  /**
   * Set the value for the property
   */
  void setIsHeader(boolean pIsHeader){
    mIsHeader = pIsHeader;
    // Every set, even one to false, marks the property as explicitly present.
    mHasIsHeader = true;
  }
  /**
   * Return the value for the property
   */
  boolean getIsHeader(){
    return mIsHeader ;  
  }
  /**
   * Return true if the property stores a value
   */
  boolean hasIsHeader(){
    return mHasIsHeader ;  
  }
  

  /**
   * Sets the given property to the given value. 
   * @param propertyName name of the property to be set
   * @param propertyValue  new value
   */
  public void setProperty(String propertyName, Object propertyValue){  
	if (propertyName.equals("isHeader")){
	  // The value must be a String; Boolean parsing gives true only for "true", ignoring case, and
	  // false for anything else, including null.
	  setIsHeader(new Boolean((String)propertyValue).booleanValue());
	  return;
	} 

    // Names other than isHeader are passed to the superclass.
    super.setProperty(propertyName, propertyValue); 
  }
  
  /**
   * Data is stored in the states so it can easy be rolled back. 
   *
   * @param pPropertyName Name of the property to be set
   * @param pData  the data added
   */
  public void addData(String pPropertyName, Object pData) {
    // Unrecognized data is kept apart so it survives rollback and is not interpreted as a known
    // property.
    if (pData instanceof UnrecognizedState)
      addUnrecognizedData(pPropertyName, pData);
    else
      super.addData(pPropertyName, pData);
  }
  
}
