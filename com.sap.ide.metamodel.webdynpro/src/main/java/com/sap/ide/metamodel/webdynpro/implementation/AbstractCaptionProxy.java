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
import com.sap.ide.metamodel.webdynpro.component.view.uielement.AbstractCaption;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Proxy for the AbstractCaption UI element: image alt text, image first,
 * image source and image source dependency.
 */
abstract class AbstractCaptionProxy extends UIElementProxy implements 
	AbstractCaption {

	private static final Location sLocation = Location.getLocation(
		AbstractCaptionProxy.class.getName());

	/*------------------------------------------------------------
	 * static members
	 *------------------------------------------------------------*/
	/** Helper for lazy initialization of the meta model */   
	private static class MetaClassHolder {
		static WebDynproMetaClass metaClass = null;
		
		static{

		  /* Meta Properties */
		  String[][] lProperties = 
		  {
			{ "imageAlt", "TranslatableText", "String", "", "255", "false" },
			{ "imageFirst", "Boolean", "boolean", "true", "255", "false" },
			{ "imageSource", "String", "String", "", "255", "false" },
			{ "imageSource_isDependent", "Boolean", "boolean", "true", "255", "false" }
				};
	  
		  /* Overridden Default Property Values*/
		  String[][] lOverriddenDefaultValues = {};
	            
			  /* Meta Aggregations */
		  String[][] lOutgoingAggregations = 
		  {
				};
	  
		  String[][] lIncomingAggregations = 
		  {
				};
	  	  	  
		  /* Meta Associations */
		  String[][] lAssociations = 
		  {
				};

		  /* Meta IncomingAssociations */
		  String[][] lIncomingAssociations = 
		  {
				};

		  /* Overridden Subclass names */
		  String[] lSubClasses = 
		  {
				"AbstractButton",
				"Caption",
				"Link"
				};
        
		  metaClass = new WebDynproMetaClass(
			"com.sap.ide.metamodel.webdynpro.component.view.uielement.AbstractCaption",
			"UIElement",
			lSubClasses,
			true,
			false,
			lProperties,
			lOverriddenDefaultValues,
			lOutgoingAggregations,
			lIncomingAggregations,
			lAssociations,
			lIncomingAssociations,
			"",
			"");  

		}
	}
		
	
	/**
	 * Returns all child objects, collected from the super classes.
	 */
	public Vector _getAllChildren(boolean includeMDOs)
	{
		Vector lResult = new Vector();
		/* recurse over super classes */
		lResult.addAll(super._getAllChildren(includeMDOs));

		return lResult;
	}
	
	/** 
	 * @param child arbitrary proxy
	 * @return the role this child is aggregated under. Empty string if not found.
	 */
	public String _getAggregatedViaRole(DevelopmentObjectProxy child)
	{
		String lRole = super._getAggregatedViaRole(child);
		if(!lRole.equals("")) return lRole;
		
		/* other aggregation roles are contained in super classes */
		return "";
		
	}

	protected void _injectState(String parentPath, DevelopmentObjectState state)
	{
		super._injectState(parentPath, state);
	}

	

	/**
	 * Injects the state of a pasted object; delegates to the super class.
	 * @param state the state to inject
	 * @param objectStates a hash that maps data object state for proxy object lookup.
	 * @param languageStates hash {key - mdo id, value - language state for this mdo} 
	 * @param sourcePathIdentifier the identifier of this object in the source path.
	 */
	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
	{
		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

	}

	/**
	 * Pastes the given object states; aggregations not owned by this class are handled by the super class.
	 */
	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations,			
		ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
	{	
		try 
		{			
			_prepareForModify();							
		}
		catch(Exception ex)
		{
			throw new CreateException(ex);
		}

		ArrayList lResult = new ArrayList();
				
		if(aggregation != null)
		{			
			/* subclasses have fallback to super class for super class's aggregations */
				
			ArrayList lAggregations = _getMetaClass()._getAggregations();			
			if(!lAggregations.contains(aggregation))
			{
				return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
			}
		}									
	
		if(!objectStatesOrdered.isEmpty())
		{		
			lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
		}
		
		return lResult;
	}
	
	/**
	 * Called when a child object has been refactored; delegates to the super class.
	 * @param oldAggregationKey the old aggregation key of the child
	 * @param childObject the refactored child object
	 */
	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
	{			
		super._childObjectRefactored(oldAggregationKey, childObject);
	}

	/**
	 * Removes a child object from an aggregation and marks this object as modified.
	 * @param object the child object to remove
	 * @param roleName Identifies the outgoing aggregation role from this
	 * object
	 */
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
	{
		/* ensure this proxy is retrieved before any attributes is
		 * read or written
		 */
		_prepareForModify();

		super._removeChildObject(object, roleName);

		_setDataState(DataState.MODIFIED);
	}
	

	/**
	 * Helper method which adds an object to an existing set of aggregations.
	 * @param object the child object to add
	 * @param roleName Identifies the outgoing aggregation role from this
	 * object
	 */
	public void _addChildObject(DevelopmentObjectProxy object, String roleName)
	{
		/* ensure this proxy is retrieved before any attributes is
		 * read or written
		 */
		_prepareForModify();

		super._addChildObject(object, roleName);

		_setDataState(DataState.MODIFIED);
	}
	

	/*------------------------------------------------------------
	   * attribute: imageAlt (special type)
	   * desc: properties with name suffix "@imageAlt"
	   **------------------------------------------------------------*/
	/**             
	 *
	 * @generated
	 */ 
	public String getImageAlt() 
	{
		synchronized(_mMetamodel)
		{
			TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
			String lKey = sObjectPathResolver.getPathFromObject(this) + "@imageAlt";
			
			/* access to text pool always through mdo */
			TextData lTextData = lTextPool.getTextData(lKey);
			
			if(lTextData != null)
			{
				return lTextData.getText();
			}
			else
			{
				/* not set in text pool, return default */
				return "";
			}
		}
	}
	
	public String getImageAlt(String language)
	{
		synchronized(_mMetamodel)
		{
			TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
			String lKey = sObjectPathResolver.getPathFromObject(this) + "@imageAlt";
			
			/* access to text pool always through mdo */
			TextData lTextData = lTextPool.getTextData(lKey, language);
			
			if(lTextData != null)
			{
				return lTextData.getText();
			}
			else
			{
				/* not set in text pool, return default */
				return "";
			}
		}
	}
	
	
	/**             
	 *
	 * @generated
	 */ 
	public void setImageAlt(String text)
	{
		synchronized(_mMetamodel)
		{
			String lMaxLength = "255";
			String lTextType = "label";
		
			TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();

									
			String lKey = sObjectPathResolver.getPathFromObject(this) + "@imageAlt";
						
			TextData lOldData = lTextPool.getTextData(lKey);

			if(lOldData != null)
			{
				lMaxLength = lOldData.getMaxLength();
				lTextType = lOldData.getType();
			}
			
			lTextPool.setTextData(lKey, text, lTextType, lMaxLength);
			
			if(_mRoot.isEventingEnabled())
			{
				_notifyPropertyChanged("imageAlt", lOldData != null ? lOldData.getText() : null, text);
			}
		}

	}
	

	public TranslatableText getImageAltAsTranslatableText()
	{
		synchronized(_mMetamodel)
		{
			TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
			
			/* access to text pool always through mdo */
			return lTextPool.getText(sObjectPathResolver.getPathFromObject(this) + "@imageAlt");
		}
	}
	
	
/*------------------------------------------------------------
	 * attribute: imageFirst
	 *------------------------------------------------------------*/

	/**
	 * 
	 *
	 * @param value 
	 */
	public void setImageFirst(boolean value)
	{
		synchronized(_mMetamodel)
		{
			_prepareForModify();
	
			String lOldValue = String.valueOf(getAbstractCaptionState().getImageFirst());
			if (lOldValue.equals(String.valueOf(value)))
			{
				return;
			}
	
			getAbstractCaptionState().setImageFirst(value);
	
			_setDataState(DataState.MODIFIED);
			
			if(_mRoot.isEventingEnabled())
			{
				_notifyPropertyChanged("imageFirst", lOldValue, String.valueOf(value));
			}
		}
	}
	
	/**
	 *
	 * @return boolean
	 */
	public boolean getImageFirst()
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
	
			return getAbstractCaptionState().getImageFirst();
		}
	}

	/*------------------------------------------------------------
	 * attribute: imageSource
	 *------------------------------------------------------------*/

	/**
	 * 
	 *
	 * @param value 
	 */
	public void setImageSource(String value)
	{
		synchronized(_mMetamodel)
		{
			_prepareForModify();
	
			String lOldValue = getAbstractCaptionState().getImageSource();
			if (lOldValue == null	&& value == null)
			{
				return;
			}
			if (lOldValue != null && value != null && lOldValue.equals(value))
			{
				return;
			}
	
			getAbstractCaptionState().setImageSource(value);
	
			_setDataState(DataState.MODIFIED);
			
			if(_mRoot.isEventingEnabled())
			{
				_notifyPropertyChanged("imageSource", lOldValue, value);
			}
		}
	}
	
	/**
	 *
	 * @return String
	 */
	public String getImageSource()
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
	
			return getAbstractCaptionState().getImageSource();
		}
	}

	/*------------------------------------------------------------
	 * attribute: imageSource_isDependent
	 *------------------------------------------------------------*/

	/**
	 * 
	 *
	 * @param value 
	 */
	public void setImageSource_isDependent(boolean value)
	{
		synchronized(_mMetamodel)
		{
			_prepareForModify();
	
			String lOldValue = String.valueOf(getAbstractCaptionState().getImageSource_isDependent());
			if (lOldValue.equals(String.valueOf(value)))
			{
				return;
			}
	
			getAbstractCaptionState().setImageSource_isDependent(value);
	
			_setDataState(DataState.MODIFIED);
			
			if(_mRoot.isEventingEnabled())
			{
				_notifyPropertyChanged("imageSource_isDependent", lOldValue, String.valueOf(value));
			}
		}
	}
	
	/**
	 *
	 * @return boolean
	 */
	public boolean getImageSource_isDependent()
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
	
			return getAbstractCaptionState().getImageSource_isDependent();
		}
	}

	/*------------------------------------------------------------
	 * Default delete method
	 *------------------------------------------------------------*/
  
	/**
	 * Deletes the translatable image alt text, then the object itself.
	 */            
	public void _delete(boolean unsetAssociations) throws DeleteException
	{
		TranslatableText lText = null;
		lText = getImageAltAsTranslatableText();
		if(lText != null) lText.delete();

		super._delete(unsetAssociations);
	}
  
/*------------------------------------------------------------
   * Default compare method (AbstractCaptionProxy)
   *------------------------------------------------------------*/
  
  /**
   * Compares two source objects for equality.
   *
   * @param object the object to compare with
   *
   * @return true if state and image alt text are equal
   */
  public boolean _isEqualTo( DevelopmentObject object, CompareService compareService, boolean isRootObject)
  {
		if (!super._isEqualTo(object, compareService, isRootObject))
		{
		  return false;
		}
		AbstractCaptionProxy lProxy = (AbstractCaptionProxy) object;
	
		if (!_mState.isEqualTo(lProxy.
			_mState, isRootObject))
		{
		  return false;
		}

		if (!getImageAlt().equals(lProxy.getImageAlt()))
		{
		  return false;
		}

		return true;
  }
  

    
  /**
   * Computes the deltas between two source objects.
   *
   * @param object the object to compare with
   */
  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
  {
		AbstractCaptionProxy lProxy = (AbstractCaptionProxy) object;
	
		super._compareTo(object, compareService, isRootObject);
		
		/* delta for the single translatable prop */
		compareService.computeDeltaForTranslatableProperty(this, lProxy, "imageAlt");

  }
  
  
	private AbstractCaptionState getAbstractCaptionState()
	{
		return ((AbstractCaptionState)_mState);
	}
	
	/**			
	 * get the development objects meta object
	 * @return MetaClass 
	 */
	public MetaClass getMetaClass()
	{
 		return _getMetaClass();
	}

	public static MetaClassImpl _getMetaClass()
	{
		return MetaClassHolder.metaClass;
	}
  
	/**			
	 * get the development objects className
	 * @return String 
	 */
	public String _getClassName()
	{
		return "AbstractCaption";
	}
  	     
	 /**
	  * Validates this object; collects the validation errors of the super classes.
	  * @return Vector with validation errors
	  */
	  public Vector _validate()
	  {
		  Vector lResult = new Vector();
		  
		  synchronized(_mMetamodel)
		  {
				  lResult.addAll(super._validate());				  
		  }
		  return lResult;
	  }
	
	
	/**			
	 * Returns a string representation consisting of the
	 * class name, data state, key and one line per property
	 *
	 * @return String 
	 */
	public String _toString()
	{
		StringBuffer lText = new StringBuffer();

		lText.append("AbstractCaption[" + _getDataState() + "]:" + " Key=" + _getKey() + 
			System.getProperty("line.separator"));

		lText.append(" ->" + "enabled" +  ": " + getEnabled() + 
			System.getProperty("line.separator"));
		
		lText.append(" ->" + "imageAlt" +  ": " + getImageAlt() + 
			System.getProperty("line.separator"));
		
		lText.append(" ->" + "imageFirst" +  ": " + getImageFirst() + 
			System.getProperty("line.separator"));
		
		lText.append(" ->" + "imageSource" +  ": " + getImageSource() + 
			System.getProperty("line.separator"));
		
		lText.append(" ->" + "imageSource_isDependent" +  ": " + getImageSource_isDependent() + 
			System.getProperty("line.separator"));
		
		lText.append(" ->" + "name" +  ": " + getName() + 
			System.getProperty("line.separator"));
		
		lText.append(" ->" + "tooltip" +  ": " + getTooltip() + 
			System.getProperty("line.separator"));
		
		lText.append(" ->" + "tooltip_isDependent" +  ": " + getTooltip_isDependent() + 
			System.getProperty("line.separator"));
		
		lText.append(" ->" + "visible" +  ": " + getVisible() + 
			System.getProperty("line.separator"));
		
	return lText.toString();
	}


}
