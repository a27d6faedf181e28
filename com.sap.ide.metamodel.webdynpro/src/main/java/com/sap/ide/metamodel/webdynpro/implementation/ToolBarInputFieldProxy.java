/*
 * Represents a toolbar input field in the Web Dynpro metamodel as a lazily loaded proxy. Its
 * structural data lives in a ToolBarInputFieldState, while its label text lives in the owning
 * development object's text pool. The constructor leaves the proxy HOLLOW. _createState and
 * _injectStateFromClipboard attach a state and mark it NEW, _injectState marks it SYNCED, and
 * adding or removing children marks it MODIFIED. The label-text getters, setter and
 * TranslatableText wrapper all build the same pool key from the object path plus "@labelText", and
 * delete and compare reach that entry through them or through the compare service. Type metadata
 * comes from a WebDynproMetaClass built once in a nested holder class.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextData;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarInputField;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

class ToolBarInputFieldProxy extends AbstractInputFieldProxy implements ToolBarInputField
{
  /**
   * Logging location named after this class's fully qualified name.
   */
  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ToolBarInputFieldProxy"); 

  protected ToolBarInputFieldProxy()
  {
  }

  /**
   * Binds the proxy to its root, then records name and parent, so AggregationCollectionImpl.getKey
   * is called on a proxy whose name and parent are already set. The proxy starts HOLLOW and holds
   * no state until one is created or injected.
   */
  public ToolBarInputFieldProxy(RootImpl toolBarInputFieldX, String toolBarInputFieldNameX, DevelopmentObjectProxy parentX)
  {
    _initialize(toolBarInputFieldX);

    _mName = toolBarInputFieldNameX;
    _mParent = parentX;
    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    _setDataState(DataState.HOLLOW);
  }

  public DevelopmentObjectEnum getDevelopmentObjectEnum()
  {
    // Returns the constant that tags this proxy as a toolbar input field.
    return WebDynproDevelopmentObjectEnum.TOOLBARINPUTFIELD;
  }

  public void accept(MetamodelVisitor visitorX)
  {
    // A visitor that is not a WebDynproVisitor is ignored without error.
    if (visitorX instanceof WebDynproVisitor)
    {
      ((WebDynproVisitor) visitorX).visitToolBarInputField(this);
    }
  }

  protected DevelopmentObjectState _createState()
  {
    // Builds an empty state for a brand-new object, marks the proxy NEW and copies the proxy's
    // name into the state, so proxy and state report the same name.
    _mState = new com.sap.ide.metamodel.webdynpro.implementation.ToolBarInputFieldState();
    
    // set "fresh" state
    _setDataState(DataState.NEW);
    
    // set name of data
    _mState.setName(_mName);
    
    return _mState;
  }  
  
  public Vector _getAllChildren(boolean includeMDOs)
  {
    // Adds no children of its own: the result is a fresh Vector filled with the superclass's
    // children, so callers can change it without changing whatever collection the superclass
    // returned.
    Vector lResult = new Vector();
    // parent first; perhaps it contains some children
    lResult.addAll(super._getAllChildren(includeMDOs));
    return lResult;
  }

  public String _getAggregatedViaRole(DevelopmentObjectProxy childX)
  {
    // Data is prepared before the superclass looks up the role. Both branches return the value the
    // superclass produced, because this class declares no aggregation roles of its own.
    _prepareForRead();
    
    String lRole = super._getAggregatedViaRole(childX);
    if (!lRole.equals(""))
    {
      return lRole;
    }
    return "";
  }

  //------------------------------------------------------------------------------------------------
  //-- Clipboard stuff
    
  protected void _injectState(String droleNameX, DevelopmentObjectState statedataX)
  {
    // The state is assigned before the superclass call so that the superclass works on the
    // injected data. Unlike the clipboard path, this injection ends in SYNCED rather than NEW.
    _mState = statedataX;   
  
    // inject data to parent
    super._injectState(droleNameX,statedataX);  
  
    // set data state
    _setDataState(DataState.SYNCED);
  }  
  
  protected void _injectStateFromClipboard(DevelopmentObjectState stateDataX, HashMap objectStatesX, HashMap languageStatesX, SourcePathIdentifier sourcePathX)
    throws CreateException
  {
    // set data
    _mState = stateDataX;
    
    // assign language data to existing TextPool, needed before internal copy of inner objects takes place
    LanguageState lLanguageState = (LanguageState)languageStatesX.get(stateDataX);
    // The language state is looked up by the state object itself, and its texts must reach this
    // object's text pool before the superclass copies inner objects. Dropping the map entry
    // afterwards stops those inner objects from adding the same texts a second time.
    if (lLanguageState != null)
    {
      ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      
      // remove language state object from copy-list, to avoid processing of TextPool in inner objects
      languageStatesX.remove(stateDataX);
    }
    
    // perform inner copy
    super._injectStateFromClipboard(stateDataX,objectStatesX,languageStatesX,sourcePathX);

    // set data state
    _setDataState(DataState.NEW);
  }  
  
  
  public ArrayList _clipboardPaste(AggregationImpl aggregationX, HashMap objectAssignedStateX,
    ArrayList childObjectsSortedX, HashMap objectStateMapX, HashMap languageStatesX,
    SourcePathIdentifier sourcePathX) throws CreateException
  {
    // prepare for a modify operation    
    try
    {
      // A failure while preparing for modification surfaces through the method's declared
      // CreateException, with the original exception wrapped inside.
      _prepareForModify();
    }
    catch(Exception ex)
    {
      throw new CreateException(ex);
    }

    ArrayList lResult = new ArrayList();

    // is it allowed to paste to this aggregation?
    if (aggregationX != null)
    {
      // If the target aggregation is not declared on this metaclass, the whole paste is handed to
      // the superclass and its result is returned unchanged. A null aggregation skips this check.
      ArrayList lAggregations = _getMetaClass()._getAggregations();
      if (!lAggregations.contains(aggregationX))
      {
        // no, so try it on parent
        return super._clipboardPaste(aggregationX,objectAssignedStateX,childObjectsSortedX,objectStateMapX,languageStatesX,sourcePathX);
      }
    }

    // add those objects that belong to this element
    if (!childObjectsSortedX.isEmpty())
    {
      // When the sorted child list is empty, the superclass is not called and an empty list is
      // returned.
      lResult.addAll(super._clipboardPaste(aggregationX,objectAssignedStateX,childObjectsSortedX,objectStateMapX,languageStatesX,sourcePathX));
    }    

    // returns only those objects that were created on element itself
    return lResult;
  }  
  
  //------------------------------------------------------------------------------------------------  
  
  //------------------------------------------------------------------------------------------------
  //-- Aggregation manipulation stuff
  public void _childObjectRefactored(String saggregationNamePreviousX, DevelopmentObjectProxy childObjectX)
  {
    super._childObjectRefactored(saggregationNamePreviousX, childObjectX);
  }
  
  /**
   * Uses the same bracket as _addChildObject: prepare before the superclass removes the child,
   * then mark the proxy MODIFIED after it.
   */
  public void _removeChildObject(DevelopmentObjectProxy objectX, String aggregationNameX)
  {
    // prepare modification
    _prepareForModify();
    // remove data
    super._removeChildObject(objectX, aggregationNameX);
    // set node in "modified" state
    _setDataState(DataState.MODIFIED);
  }

  /**
   * Prepared before the superclass adds the child, then marked MODIFIED so the change is visible
   * in the data state.
   */
  public void _addChildObject(DevelopmentObjectProxy objectX, String aggregationNameX)
  {
    // prepare modification
    _prepareForModify();
    // add data
    super._addChildObject(objectX, aggregationNameX);
    // set node in "modified" state
    _setDataState(DataState.MODIFIED);
  }
  //------------------------------------------------------------------------------------------------
  
  //------------------------------------------------------------------------------------------------
  //-- methods for property labelText

  public String getLabelText()
  {
    // Holds the metamodel lock that setLabelText and _validate also take, so this read cannot
    // interleave with a write to the same pool entry. A missing entry yields "" rather than null.
    synchronized (_mMetamodel)
    {
      TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
      String lKey = sObjectPathResolver.getPathFromObject(this) + "@labelText";
      TextData lTextData = lTextPool.getTextData(lKey);
      if (lTextData != null) {
        return lTextData.getText();
      }
      else {
        return "";
      }
    }
  }

  /**
   * Uses the same key lookup as the language-less getter, restricted to languageX. A language with
   * no entry yields "".
   */
  public String getLabelText(String languageX)
  {
    synchronized (_mMetamodel)
    {
      TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
      String lKey = sObjectPathResolver.getPathFromObject(this) + "@labelText";
      TextData lTextData = lTextPool.getTextData(lKey, languageX);
      if (lTextData != null) {
        return lTextData.getText();
      }
      else {
        return "";
      }
    }
  }
  
	public void setLabelText(String textX)
	{
		synchronized (_mMetamodel)
			{
				// "255" and "label" apply only when the pool has no entry yet. An existing entry
				// keeps its own max length and type, so a later call changes only the text.
				// Example: the first call stores type "label" with max length "255", the same
				// value as the fifth column of the labelText row in MetaClassHolder.
				String lMaxLength = "255";
				String lTextType = "label";

	      TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
	      String lKey = sObjectPathResolver.getPathFromObject(this)+"@labelText";
	      TextData lOldData = lTextPool.getTextData(lKey);
	      if (lOldData != null)
	      {
	        lMaxLength = lOldData.getMaxLength();
	        lTextType = lOldData.getType();
	      }
	      // The text is written before the change event fires. The event's old value is null when
	      // no earlier entry existed.
	      lTextPool.setTextData(lKey, textX, lTextType, lMaxLength);

				// notify property change
				if (_mRoot.isEventingEnabled())
					_notifyPropertyChanged("labelText", (lOldData!=null)?lOldData.getText():null, textX);

			}
	}

  public TranslatableText getLabelTextAsTranslatableText()
  {
    synchronized (_mMetamodel)
      {
        TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
        // Returns the pool's translatable wrapper for the same key the getters use; _delete
        // removes the label through this wrapper.
        return lTextPool.getText(sObjectPathResolver.getPathFromObject(this)+"@labelText");        
      }
  }
  //------------------------------------------------------------------------------------------------

  //------------------------------------------------------------------------------------------------
  //-- Delete methods
  public void _delete(boolean bWithAssociationsX) throws DeleteException
  {
    // delete translatable properties first
    TranslatableText lText = null;
    
    // labelText
    lText = getLabelTextAsTranslatableText();
    // When the pool returns no wrapper, nothing is deleted. Otherwise the text is removed before
    // the superclass delete runs.
    if (lText != null) {
      lText.delete();
    }
    
    // parent handling
    super._delete(bWithAssociationsX);
  }
  
  //------------------------------------------------------------------------------------------------
  //-- Compare methods
  public boolean _isEqualTo(DevelopmentObject toolBarInputFieldX, CompareService compareServiceX, boolean bCompareOnlyWithinSameMDOTypeX)
  {
    // compare data from the stem
    if (!super._isEqualTo(toolBarInputFieldX,compareServiceX, bCompareOnlyWithinSameMDOTypeX))
    {
      // Short-circuits on the first difference: inherited data first, then the state objects, then
      // the label text. The cast below throws ClassCastException if the other object is not a
      // ToolBarInputFieldProxy.
      return false;
    }
    
    // compare data of the ToolBarInputField
    ToolBarInputFieldProxy lProxy = (ToolBarInputFieldProxy)toolBarInputFieldX;

    // check node data    
    if (!_mState.isEqualTo(lProxy._mState,bCompareOnlyWithinSameMDOTypeX))
    {
      return false;
    }
    
    // compare labelText
    if (! getLabelText().equals(lProxy.getLabelText())) {
      // Only the text returned by the language-less getLabelText is compared. Two objects without
      // an entry both yield "" and count as equal here.
      return false;
    }
    
    return true;
  }
  
  /**
   * The cast runs first, so an object of another type fails with ClassCastException before any
   * delta is recorded. The label delta is computed separately because setLabelText writes that
   * text to the text pool, not to the state.
   */
  public void _compareTo(DevelopmentObjectProxy secondObjectX, CompareService compareServiceX, boolean onlyCompareTypeX)
  {
    // second object must be a ToolBarInputField as well
    ToolBarInputFieldProxy lProxy = (ToolBarInputFieldProxy)secondObjectX;
    
    // delta creation on stem
    super._compareTo(secondObjectX,compareServiceX,onlyCompareTypeX);
    
    // labelText
    compareServiceX.computeDeltaForTranslatableProperty(this, lProxy, "labelText");
  }
  
  //------------------------------------------------------------------------------------------------
  //-- Meta information stuff
  
  private ToolBarInputFieldState getToolBarInputFieldState()
  {
    // Casts _mState, which holds a ToolBarInputFieldState once _createState has run. An injected
    // state of another class would throw ClassCastException here.
    return ((ToolBarInputFieldState)_mState);
  }
  
  public MetaClass getMetaClass()
  {
    return _getMetaClass();
  }  
  
  public static MetaClassImpl _getMetaClass()
  {
    // Static, so metadata is available without an instance. The JVM initializes MetaClassHolder on
    // first access, which builds the metaclass once, lazily.
    return MetaClassHolder.metaClass;
  }
  
  public String _getClassName()
  {
    return "ToolBarInputField";
  }           
  
  //------------------------------------------------------------------------------------------------
  //-- Validation methods
  /**
   * Validates the development object.
   *
   * @return Vector containing validation results
   */
  public Vector _validate()
  {
    Vector lResult = new Vector();

    synchronized (_mMetamodel)
    {
      // Adds no checks of its own. The superclass's results are collected under the metamodel
      // lock.
      lResult.addAll(super._validate());
    }

    return lResult;
  }  

  //------------------------------------------------------------------------------------------------
  //-- toString
	public String _toString()
	{
		StringBuffer lText = new StringBuffer();

		// Writes the data state and key, then one property per line using the platform line
		// separator. labelText is read through the text pool like any other caller.
		lText.append("ToolBarInputField"+"["+_getDataState()+"]:"+   
		" Key="+_getKey()+System.getProperty("line.separator"));

		lText.append(" ->enabled: "+getEnabled() + System.getProperty("line.separator"));
		lText.append(" ->labelText: "+getLabelText() + System.getProperty("line.separator"));
		lText.append(" ->length: "+getLength() + System.getProperty("line.separator"));
		lText.append(" ->length_isDependent: "+getLength_isDependent() + System.getProperty("line.separator"));
		lText.append(" ->name: "+getName() + System.getProperty("line.separator"));
		lText.append(" ->passwordField: "+getPasswordField() + System.getProperty("line.separator"));
		lText.append(" ->readOnly: "+getReadOnly() + System.getProperty("line.separator"));
		lText.append(" ->state: "+getState() + System.getProperty("line.separator"));
		lText.append(" ->tooltip: "+getTooltip() + System.getProperty("line.separator"));
		lText.append(" ->tooltip_isDependent: "+getTooltip_isDependent() + System.getProperty("line.separator"));
		lText.append(" ->visible: "+getVisible() + System.getProperty("line.separator"));

		return lText.toString();
	}
  
  //------------------------------------------------------------------------------------------------
  //-- SINGLETON class for static reference and the MetaClass
  private static class MetaClassHolder
  {
    /**
     * Assigned by the static initializer below the first time the holder class is used.
     */
    static WebDynproMetaClass metaClass;

    static
    {
      metaClass = null;

      // ----  properties of the class  -------------------
      String[][] lProperties =
      {
             {"labelText", "TranslatableText", "String", "", "255", "false"}
      };

      // ----  overridden default values  -------------------
      String[][] lOverriddenDefaultValues =
      {
      };

      // ----  outgoing aggregations  -------------------
      String[][] lOutgoingAggregations =
      {
      };

      // ----  incoming aggregations  -------------------
      String[][] lIncomingAggregations =
      {
      };

      // ----  outgoing associations  -------------------
      String[][] lAssociations =
      {
      };

      // ----  incoming associations  -------------------
      String[][] lIncomingAssociations =
      {
      };

      // ----  inheritance subclasses  -------------------      
      String[] lSubClasses =
      {
      };

      // labelText is the only property declared here, and every other table is empty. The parent
      // name AbstractInputField mirrors the proxy's superclass AbstractInputFieldProxy.
      metaClass = new WebDynproMetaClass(
        "com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarInputField",
        "AbstractInputField", lSubClasses, false, false,
        lProperties, lOverriddenDefaultValues, lOutgoingAggregations,
        lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
    }
  }  
}
