package com.sap.ide.metamodel.common.implementation;

import com.sap.ide.metamodel.common.CommonDevelopmentObjectEnum;
import com.sap.ide.metamodel.common.CommonVisitor;
import com.sap.ide.metamodel.common.template.TemplateInstance;
import com.sap.ide.metamodel.common.template.TemplateSetting;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * The access to the development objects goes via a special proxy.
 * The proxy has no data.
 * Keys cannot be retrieved through the proxy.
 */
class TemplateSettingProxy extends com.sap.ide.metamodel.core.DevelopmentObjectProxy implements TemplateSetting
{   
   private final static Location sLocation = Location.getLocation("com.sap.ide.metamodel.common.implementation.TemplateSettingProxy");

   private static class MetaClassHolder
   {
   
	    static CommonMetaClass  metaClass = null;
   
	    /**
	     * The holder class defers building the metaclass until _getMetaClass is first used, and
	     * class initialization runs this block only once.
	     */
	    static 
	    {
	     	    // Each row holds name, type, type, an empty field, 255 and false, and it must keep
	     	    // the column layout CommonMetaClass expects.
	     	    String[ ] [ ] lProperties = new String[][] {
                {"name", "String", "String","","255","false"},
                {"value", "String", "String","","255","false"}
        };
        String[ ] [ ] lOverriddenDefaultValues = new String[][] {
       };
        String[ ] [ ] lOutgoingAggregations = new String[][]{
       };
        // A setting can only be aggregated by TemplateInstance, under the TemplateSettings role.
        String[ ] [ ] lIncomingAggregations = new String[][]{
            {"TemplateInstance","TemplateSettings"}
       };
        String[ ] [ ] lAssociations = new String[][]{
       };
        String[ ] [ ] lIncomingAssociations = new String[][]{
       };
	     	    String[] lSubClasses = new String[] {};     	    metaClass = new CommonMetaClass (
        	"com.sap.ide.metamodel.common.template.TemplateSetting",
        	"",
        	lSubClasses, // subClasses
        	false,
        	false,
        	false,
			lProperties,
			lOverriddenDefaultValues,
			lOutgoingAggregations,
			lIncomingAggregations,
			lAssociations,
			lIncomingAssociations,
			"","");   
		}
   }
   
   protected TemplateSettingProxy()
   {
   }

   /**
   * Framework internal constructor.
   */ 

   public TemplateSettingProxy(com.sap.ide.metamodel.core.RootImpl root, String templateSettingName, com.sap.ide.metamodel.core.DevelopmentObjectProxy parent)
   {
   
	    // Initialization has to come first, before the aggregation key is computed below, because
	    // the key is derived from this proxy's name and parent.
	    _initialize(root);
	
	    // set main data
	    _mName = templateSettingName;
	    _mParent = parent;
	
	    // calculate the aggregation key
	    _mAggregationKey = AggregationCollectionImpl.getKey(this);

    	// set state
    	_setDataState(DataState.HOLLOW);
	    
   }
   public DevelopmentObjectEnum getDevelopmentObjectEnum()
   {
   		return CommonDevelopmentObjectEnum.TEMPLATESETTING;
   }
   
   public void accept(MetamodelVisitor visitor)
   {
   		if (visitor instanceof CommonVisitor)
   		{
   			((CommonVisitor)visitor).visitTemplateSetting(this);
   		}
   }

   /**
   * framework internal method, no javadoc requested
   */ 

   protected DevelopmentObjectState _createState()
   {
   
	    // A freshly created state counts as NEW, which is distinct from a SYNCED state set by
	    // _injectState.
	    _mState = new TemplateSettingState();
	    _setDataState(DataState.NEW);
	
	    // add name
	    _mState.setName(_mName);
	    
	    return _mState;
   }

   public Vector _getAllChildren(boolean includeMDOs)
   {
   
	    Vector lResult = new Vector();
	
	    return lResult;
   }
   
   /**
	* Framework internal method<br> 
	*/
    public com.sap.ide.metamodel.common.template.TemplateInstance getTemplateInstance()
    {
    	synchronized (_mMetamodel)
    	{
			// prepare for read
			_prepareForRead();
        	// This compares against "TemplateSetting", whereas the metaclass declares the incoming
        	// role as "TemplateSettings". A parent that returns a null role would throw here.
        	if (_mParent != null && _mParent._getAggregatedViaRole(this).equals("TemplateSetting"))
            {
            	return (com.sap.ide.metamodel.common.template.TemplateInstance)_mParent;
    		}
    		else
    		{
    			return null;
    		}
    	}
    }

   /**
   * framework internal method, no javadoc requested
   */ 

   public String _getAggregatedViaRole(com.sap.ide.metamodel.core.DevelopmentObjectProxy child)
   {
   
	    // no children are aggregated
	    _prepareForRead();
	
	    return "";
   }
   
   protected void _injectState(String parentPath, DevelopmentObjectState state)
   {
    _mState = state;
    _setDataState(DataState.SYNCED);
   }

   protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates,  HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
   {
    _mState = state;
			
    // Language states are keyed by the state object. Once its texts are attached to the text pool
    // the entry is removed, so the same texts are not pasted twice.
    LanguageState lLanguageState = (LanguageState)languageStates.get(state);
	if (lLanguageState != null)
	{
		// attach language states to text pool
		TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
		lTextPool.addTextsOnClipboardPaste(lLanguageState);
		languageStates.remove(state);
    }
    
    _setDataState(DataState.NEW);
   }


   /**
   * framework internal method, no javadoc requested
   */ 

   public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered,  HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
   {
	
	    // prepare for modification
	    try
	    {
	    	// Every failure during preparation is wrapped in a CreateException, to match the
	    	// declared contract. Because a setting has no children, nothing gets pasted and the
	    	// returned list is always empty.
	    	_prepareForModify(); 
	    }
	    catch(Exception ex)
	    {
	    	CreateException ce = new CreateException(ex);
	        throw ce;
	    }
	
	    ArrayList lResult = new ArrayList();
	
	    return lResult;
	   
   
   }

   /**
    * Framework internal method<br>
    * See javadoc in super class
    */
   public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
   {
	// nothing to do, a template setting has no children
   }
   
   /**
    * Called from the Framework when an aggregated object is removed.
    */


   public void _removeChildObject(com.sap.ide.metamodel.core.DevelopmentObjectProxy object, String roleName)
   {
   
	    // prepare for modify
	    _prepareForModify();
	
	    // we need a change in the proxy although it does not have any properties itself:
	    _setDataState(DataState.MODIFIED);
   }  


   /**
    * Called from the Metamodel when an aggregated object is added.
    */

   public void _addChildObject(com.sap.ide.metamodel.core.DevelopmentObjectProxy object, String roleName)
   {
   
	    // prepare for modify
	    _prepareForModify();
	
	    // we need a change in the proxy although it does not have any properties itself:
	    _setDataState(DataState.MODIFIED);
	  
   } 


   public void setValue(String value)   
   {
   
	// The whole read, compare, write and notify sequence runs under the metamodel lock, so the old
	// value passed to listeners matches what was replaced.
	synchronized (_mMetamodel)
	{
	  	//prepare for modification
	    _prepareForModify();
		
		// get old value
		String lOldValue = getTemplateSettingState().getValue();		
		
		// no change ?
    	if (lOldValue == null && value == null)
    	{
        	return;
    	}
    	else if (lOldValue != null && value != null)
    	{
       	  if (lOldValue.equals(value))
       	  {
	         return;
    	  }
    	}
    	
		// set new value
		getTemplateSettingState().setValue(value);
		
        // change the data state
        _setDataState(DataState.MODIFIED);		
		
        // eventing
		if (_mRoot.isEventingEnabled())
		{
			_notifyPropertyChanged("value", lOldValue, value);
		}   
	}
   }   


   public String getValue()
   {
   		
	synchronized (_mMetamodel)
	{
		// prepare for read
		_prepareForRead(); 
			
		return getTemplateSettingState().getValue();	
   	}
  }   
   

   public void _delete(boolean unsetAssociations) throws DeleteException
   {
   		// Deletion only unregisters from a TemplateInstanceProxy parent; under any other parent it
   		// has no effect.
   		if (_mParent != null
   			&& _mParent instanceof TemplateInstanceProxy)
   		{
   			((TemplateInstanceProxy)_mParent)._removeTemplateSetting(this);
   		}
   }

   /**
   * Is called from the Framework.
   */ 

   public boolean _isEqualTo(com.sap.ide.metamodel.general.DevelopmentObject object, com.sap.ide.metamodel.core.compare.CompareService compareService, boolean isRootObject)
   {
   
	    // check inst. of
	    if (!super._isEqualTo(object, compareService, isRootObject)) { return false; }
	
	    // It is safe to cast because super._isEqualTo returns false for mismatched types first.
	    // Both proxies must already hold a state, or _mState is null.
	    TemplateSettingProxy lProxy = (TemplateSettingProxy)object;
	
	    // compare data of states
	    if (!_mState.isEqualTo(lProxy._mState, isRootObject)) { return false; }
	  
	    return true;

   }


   public void _compareTo(com.sap.ide.metamodel.core.DevelopmentObjectProxy object, com.sap.ide.metamodel.core.compare.CompareService compareService, boolean isRootObject)
   {

	    TemplateSettingProxy lProxy = (TemplateSettingProxy)object;

	    // Base properties are compared first, and then the state-level delta is appended for the
	    // value.
	    super._compareTo(object, compareService, isRootObject);

	    _mState.compareTo(this, lProxy._mState, compareService, isRootObject);
   }



	//
	// access to localized state object
	//
    
	private TemplateSettingState getTemplateSettingState()
	{
		// This assumes _mState is non-null and a TemplateSettingState, so callers should run
		// _prepareForRead or _prepareForModify first.
		return (TemplateSettingState)_mState;
	} 

   /**
   * This methods returns the metaclass of the TemplateSetting object.
   */ 

   public MetaClass getMetaClass()
   {
	    return _getMetaClass();	
   }
   
   public static MetaClassImpl _getMetaClass()
	{   
	    return TemplateSettingProxy.MetaClassHolder.metaClass;
	}
   
   /**
   * This methods returns the classname of the TemplateSetting object.
   * @return the string TemplateSetting
   */ 

   public String _getClassName()
   {   
	    return "TemplateSetting";
   }

   //
   // validate
   //

   public Vector _validate()
   {
   
	    Vector lResult = new Vector();

		synchronized (_mMetamodel)
		{
	    }
	
	    return lResult;

   }

   /**
    * Creates a String with all important data.
    */ 
   
      
   public String _toString()
   {
	    StringBuffer lText = new StringBuffer();
	
	    lText.append("TemplateSetting[" + _getDataState() + "]:" +
               " Key=" + _getKey() +
               System.getProperty("line.separator"));
	     
        lText.append(" ->name: " + this.getName() + System.getProperty("line.separator"));
	
        // getValue takes the metamodel lock and prepares for read, so this dump can load a hollow
        // proxy.
        lText.append(" ->value: " + this.getValue() + System.getProperty("line.separator"));
	
		return lText.toString();
	}   

}
