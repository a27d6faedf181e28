package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.TextData;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Link;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.LinkSize;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Proxy for the Link UI element: guards reads and writes with the metamodel lock, stores plain
 * properties in LinkState and the translatable text in the text pool of the owning MDO.
 */
abstract class LinkProxy extends AbstractCaptionProxy implements Link {
 
  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.LinkProxy");
  
  /**
   * Holder idiom: the metaclass is built on the first call to _getMetaClass, not when LinkProxy is
   * loaded.
   */
  static private class MetaClassHolder {
    static WebDynproMetaClass metaClass = null;
    
    static {
        
          // Each row is name, type, Java type, default value, max length and a trailing flag; the
          // "size" default "standard" and the boolean defaults match the LinkState constructor and
          // should be changed together.
          String[][] lProperties = new String[][] {
{"imageHeight","String","String","","255","false"}
,{"imageWidth","String","String","","255","false"}
,{"size","LinkSize","com.sap.ide.metamodel.webdynpro.component.view.uielement.LinkSize","standard","255","false"}
,{"text","TranslatableText","String","","255","false"}
,{"text_isDependent","Boolean","boolean","true","255","false"}
,{"wrapping","Boolean","boolean","false","255","false"}

        
        };                     
                                                  
        
      String[][] lOverriddenDefaultValues = new String[][] {
        
          
        };
       
        
        String[][] lOutgoingAggregations = new String[][] {
          
        };
        
        String[][] lIncomingAggregations = new String[][] {
          
        };
      
        String[][] lAssociations = new String[][] {
          
        };
        
        String[][] lIncomingAssociations = new String[][] {
          
        };
        
        String lSuperClass = "AbstractCaption";
        // Link is abstract here; instances are always one of these two subclasses.
        String[] lSubClasses = new String[] { "LinkToAction","LinkToURL" };
        
        metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.component.view.uielement.Link",
          lSuperClass, lSubClasses, true, false, lProperties,
          lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, 
          lAssociations, lIncomingAssociations, "", ""); 
    }
  }

  public static MetaClassImpl _getMetaClass() {
    return MetaClassHolder.metaClass;
  }
  
  // start provide collect all children
  public Vector _getAllChildren( boolean includeMDOs ) {
    
    Vector lResult = new Vector();
    
    lResult.addAll( super._getAllChildren(includeMDOs) );
    
    // does not have any children

    return lResult;
  }
  // end provide collect all children
  
  
  // start provide _getAggregatedViaRole
  public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
    
    String lRole = super._getAggregatedViaRole(child);
    // A non-empty role means the superclass owns the child; Link adds no aggregations of its own,
    // so otherwise there is nothing to find.
    if ( ! lRole.equals("") ) {
      return lRole;
    }
    
    // does not have any children
    return "";
  }
  // end provide _getAggregatedViaRole
  
  // start _injectState
  protected void _injectState(String parentPath, DevelopmentObjectState state) {
    
    super._injectState(parentPath, state);
  
  }
  // end _injectState
  
  // start injectStateFromClipboard
  protected void _injectStateFromClipboard( DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier )
    throws CreateException {
    
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
  
  }
  
  // end injectStateFromClipboard
  
    
  // start paste
  public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations,
    ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates,
    SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    
    try {
      // Any failure while preparing for modification is wrapped so callers only have to handle
      // CreateException.
      _prepareForModify();
    }
  
    catch (Exception ex) {
      throw new CreateException(ex);
    }
    
    ArrayList lResult = new ArrayList();
    
    if (aggregation != null) {
        ArrayList lAggregations = _getMetaClass()._getAggregations();
        // An aggregation that does not belong to Link's own metaclass is left to the superclass
        // unchanged.
        if ( ! lAggregations.contains(aggregation) ) {
          return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
        }
      }
    
    // With nothing to paste, an empty list is returned without calling the superclass.
    if ( ! objectStatesOrdered.isEmpty() ) {
      lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier ));
    }
    
    return lResult;  
  }
  // end paste
  
 
  // start childObjectRefactored
  public void _childObjectRefactored( String oldAggregationKey, DevelopmentObjectProxy childObject ) {
    super._childObjectRefactored(oldAggregationKey, childObject);
 
  }
  // end childObjectRefactored
  
  // start removeChildObject
  public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
    // do modification specific checks
    _prepareForModify();
  
    // The data state is set to MODIFIED only after the superclass call, so an exception there
    // leaves it untouched.
    super._removeChildObject(object, roleName);
    
    // update data state
    _setDataState(DataState.MODIFIED);
  }
  // end removeChildObject
  
  // start addChildObject
  public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
    // do modification specific checks
    _prepareForModify();
  
    super._addChildObject(object, roleName);
    
    // update data state
    _setDataState(DataState.MODIFIED);
  }
  // end addChildObject
  
  // start set method for imageHeight
  public void setImageHeight(String value ) {
    
    // The whole read-compare-write-notify sequence holds the metamodel lock, so other threads
    // never see a half-applied change.
    synchronized ( _mMetamodel ) {

    _prepareForModify();

    String lOldValue = getLinkState().getImageHeight();

    // prevent from setting property to same value                               
    if (lOldValue == null && value == null) {
      return;
    }
    if (lOldValue != null && value != null && lOldValue.equals(value)) {
      return;
    }
  
    // A null value unsets the property in the state rather than storing null.
    getLinkState().setImageHeight(value);

    _setDataState(DataState.MODIFIED);

    // notification
    if (_mRoot.isEventingEnabled()) {
      // The event is sent only when eventing is enabled on the root, after the state has been
      // updated.
      _notifyPropertyChanged("imageHeight", lOldValue,value );
    }
    
    }
  }
  // end set method for imageHeight

  // start get method for imageHeight
  public String getImageHeight() {
    synchronized(_mMetamodel){
      _prepareForRead();
  
      return getLinkState().getImageHeight();
    }
  }
  // end get method for imageHeight

  // start set method for imageWidth
  public void setImageWidth(String value ) {
    
    synchronized ( _mMetamodel ) {

    _prepareForModify();

    String lOldValue = getLinkState().getImageWidth();

    // prevent from setting property to same value                               
    if (lOldValue == null && value == null) {
      return;
    }
    if (lOldValue != null && value != null && lOldValue.equals(value)) {
      return;
    }
  
    getLinkState().setImageWidth(value);

    _setDataState(DataState.MODIFIED);

    // notification
    if (_mRoot.isEventingEnabled()) {
      _notifyPropertyChanged("imageWidth", lOldValue,value );
    }
    
    }
  }
  // end set method for imageWidth

  // start get method for imageWidth
  public String getImageWidth() {
    synchronized(_mMetamodel){
      _prepareForRead();
  
      return getLinkState().getImageWidth();
    }
  }
  // end get method for imageWidth

  // start set method for size
  public void setSize(LinkSize value ) {
    
    synchronized ( _mMetamodel ) {

    _prepareForModify();

    // String.valueOf is used because the stored size can be null; the comparison is done on the
    // string form of the enum.
    String lOldValue = String.valueOf(getLinkState().getSize());

    // prevent from setting property to same value                               
    if (lOldValue.equals(value.toString())) {
      return;
    }
  
    getLinkState().setSize(value.toString());

    _setDataState(DataState.MODIFIED);

    // notification
    if (_mRoot.isEventingEnabled()) {
      _notifyPropertyChanged("size", lOldValue,String.valueOf(value) );
    }
    
    }
  }
  // end set method for size

  // start get method for size
  public LinkSize getSize() {
    synchronized(_mMetamodel){
      _prepareForRead();
  
      // The stored string is converted back to a LinkSize on each read.
      return LinkSize.valueOf(getLinkState().getSize());
    }
  }
  // end get method for size

  // start getText String method for text
  public String getText() {
      
    synchronized ( _mMetamodel ) {

      TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
      
      // get the key
      StringBuffer lKey = new StringBuffer(sObjectPathResolver.getPathFromObject(this));
      // Text pool key is the object's path plus "@text", for example "<path>@text"; the same form
      // is built in every text accessor.
      lKey.append( '@' ).append( "text" );

      TextData lTextData = lTextPool.getTextData( lKey.toString() );

      if ( lTextData != null ) {
      
        return lTextData.getText();
            
      }
        
      // A missing text entry yields an empty string, never null.
      return "";
    }
  }
  // end getText String method for text
  

  // start getText String method for text
  public String getText( String language ) {
      
    synchronized ( _mMetamodel ) {

      TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
      
      // get the key
      StringBuffer lKey = new StringBuffer(sObjectPathResolver.getPathFromObject(this));
      lKey.append( '@' ).append( "text" );

      TextData lTextData = lTextPool.getTextData( lKey.toString(), language );

      if ( lTextData != null ) {
      
        return lTextData.getText();
            
      }
      
      return "";
    }
  }
  // end getText String method for text
  
  // start setText String method for text
  public void setText( String text ) {

    synchronized ( _mMetamodel ) {

    // Defaults used only when there is no entry yet: max length 255 and type "hyperlink".
    String lMaxLength = "255";
    String lTextType = "hyperlink";

      TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
      
      // get the key
      StringBuffer lKey = new StringBuffer(sObjectPathResolver.getPathFromObject(this));
      lKey.append( '@' ).append( "text" );

      TextData lOldData = lTextPool.getTextData( lKey.toString() );

      if ( lOldData != null ) {

        // preserve old values
        lMaxLength = lOldData.getMaxLength(); 
        lTextType = lOldData.getType();
      }
    
      // Unlike the other setters this neither calls _prepareForModify, skips equal values, nor
      // sets MODIFIED; it writes straight to the text pool.
      lTextPool.setTextData( lKey.toString(), text, lTextType, lMaxLength );


    // notification
    if (_mRoot.isEventingEnabled()) {
      _notifyPropertyChanged("text", (lOldData != null) ?lOldData.getText() :null,text );
    }
    
    }
  }
  // end setText String method for text

  // start getText TranslatableText method for text
  public TranslatableText getTextAsTranslatableText() {
    synchronized ( _mMetamodel ) {

      TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();

      return lTextPool.getText(sObjectPathResolver.getPathFromObject(this) + '@' +  "text" );
    }
  }
  // end getText TranslatableText method for text
  

  // start set method for text_isDependent
  public void setText_isDependent(boolean value ) {
        
    synchronized ( _mMetamodel ) {

    _prepareForModify();

    // Booleans are compared as strings so every setter follows the same pattern.
    String lOldValue = String.valueOf(getLinkState().getText_isDependent());

    // prevent from setting property to same value                               
    if (lOldValue.equals(String.valueOf(value))) {
      return;
    }
  
    getLinkState().setText_isDependent(value);

    _setDataState(DataState.MODIFIED);

    // notification
    if (_mRoot.isEventingEnabled()) {
      _notifyPropertyChanged("text_isDependent", lOldValue,String.valueOf(value) );
    }
    
    }
  }
  // end set method for text_isDependent

  // start get method for text_isDependent
  public boolean getText_isDependent() {
    synchronized(_mMetamodel){
      _prepareForRead();
  
      return getLinkState().getText_isDependent();
    }
  }
  // end get method for text_isDependent

  // start set method for wrapping
  public void setWrapping(boolean value ) {
    
    synchronized ( _mMetamodel ) {

    _prepareForModify();

    String lOldValue = String.valueOf(getLinkState().getWrapping());

    // prevent from setting property to same value                               
    if (lOldValue.equals(String.valueOf(value))) {
      return;
    }
  
    getLinkState().setWrapping(value);

    _setDataState(DataState.MODIFIED);

    // notification
    if (_mRoot.isEventingEnabled()) {
      _notifyPropertyChanged("wrapping", lOldValue,String.valueOf(value) );
    }
    
    }
  }
  // end set method for wrapping

  // start get method for wrapping
  public boolean getWrapping() {
    synchronized(_mMetamodel){
      _prepareForRead();
  
      return getLinkState().getWrapping();
    }
  }
  // end get method for wrapping

  // start delete
  public void _delete(boolean unsetAssociations) throws DeleteException {

    // delete the translatable text
 TranslatableText lText = null;
   // The text lives in the text pool rather than in the state, so it is deleted before the object
   // itself.
   lText = getTextAsTranslatableText();
   if ( lText != null) {
     lText.delete();
   }
  
    super._delete(unsetAssociations);
  }
  // end delete


  // start isEqualTo
  public boolean _isEqualTo( DevelopmentObject object, CompareService compareService, boolean isRootObject )
  {
    if ( ! super._isEqualTo(object, compareService, isRootObject ) ) {
      return false;
    }

    LinkProxy lProxy = (LinkProxy)object;
    
    // The text sits outside the state and is compared separately below.
    if ( ! _mState.isEqualTo(lProxy._mState, isRootObject) ) {
      return false;
    }

    if( ! getText().equals(lProxy.getText())) {
      return false;
    }

    return true;      
    
  }
  // end isEqualTo

  // start compareTo
  public void _compareTo( DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject )
  {
    // Throws ClassCastException unless the object is a LinkProxy.
    LinkProxy lProxy = (LinkProxy)object;
    
    super._compareTo(object, compareService, isRootObject);
    
    // getText
    compareService.computeDeltaForTranslatableProperty(this, lProxy, "text");
  }
  // end compareTo

  // start stateGetter
  private LinkState getLinkState() {
    // The cast holds because the state of a LinkProxy is always a LinkState.
    return (LinkState)_mState;
  }
  // end stateGetter
  
 //start getMetaClass
  public MetaClass getMetaClass() {
    return _getMetaClass();
  }
  // end getMetaclass
  
  // start _getClassName
  public String _getClassName() {
    return "Link";
  }
  // end _getClassName

  // start _validate
  public Vector _validate() {
    Vector lResult = new Vector();
    
    synchronized ( _mMetamodel ) {
      
      // validate super
      lResult.addAll(super._validate());
    }  
    
    return lResult;
  }
  // end _validate

  
  // start toString
  public String _toString() {
    
    // Debug dump of every property, inherited ones included, one per line using the platform line
    // separator.
    StringBuffer lText = new StringBuffer();
  
    // print own properties
    lText.append("Link[")
         .append(_getDataState())
         .append("]:")
         .append(" Key=")
         .append(_getKey())
         .append(System.getProperty("line.separator"));

    //properties
    lText.append(" ->enabled: " + getEnabled() + System.getProperty("line.separator"));
    lText.append(" ->imageAlt: " + getImageAlt() + System.getProperty("line.separator"));
    lText.append(" ->imageFirst: " + getImageFirst() + System.getProperty("line.separator"));
    lText.append(" ->imageHeight: " + getImageHeight() + System.getProperty("line.separator"));
    lText.append(" ->imageSource: " + getImageSource() + System.getProperty("line.separator"));
    lText.append(" ->imageSource_isDependent: " + getImageSource_isDependent() + System.getProperty("line.separator"));
    lText.append(" ->imageWidth: " + getImageWidth() + System.getProperty("line.separator"));
    lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
    lText.append(" ->size: " + getSize() + System.getProperty("line.separator"));
    lText.append(" ->text: " + getText() + System.getProperty("line.separator"));
    lText.append(" ->text_isDependent: " + getText_isDependent() + System.getProperty("line.separator"));
    lText.append(" ->tooltip: " + getTooltip() + System.getProperty("line.separator"));
    lText.append(" ->tooltip_isDependent: " + getTooltip_isDependent() + System.getProperty("line.separator"));
    lText.append(" ->visible: " + getVisible() + System.getProperty("line.separator"));
    lText.append(" ->wrapping: " + getWrapping() + System.getProperty("line.separator"));
  
  
    return lText.toString();
  }
  // end toString
   
}
