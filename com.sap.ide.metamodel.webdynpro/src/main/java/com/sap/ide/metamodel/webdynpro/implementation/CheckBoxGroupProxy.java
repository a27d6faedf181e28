package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Proxy for a CheckBoxGroup UI element. Attribute values live in a CheckBoxGroupState held in
 * _mState, so each accessor must run _prepareForRead or _prepareForModify before it touches the
 * state.
 */
class CheckBoxGroupProxy // ----------------- < CheckBoxGroupProxy :: class definition > ----------------------------
 extends UIElementProxy // direct proxy base class
 implements com.sap.ide.metamodel.webdynpro.component.view.uielement.CheckBoxGroup // direct proxy interface
{
	// Location handle (static)
	private static final com.sap.tc.logging.Location sLocation =
		com.sap.tc.logging.Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.CheckBoxGroupProxy");
	
	//----------------------------------------------------------------
	// MetaClassHolder
	// Holds the static WebDynproMetaClass of this class; it is created
	// when the holder is first accessed.
	//----------------------------------------------------------------
	private static class MetaClassHolder 
	{
		/**
		 * Assigned only by the static block below. The JVM runs that block the first time
		 * MetaClassHolder is touched, so the meta class is built once, on the first call to
		 * _getMetaClass.
		 */
		static WebDynproMetaClass metaClass = null;

		/**
		 * Each property row is name, type name, Java type, default value, max, availability. The
		 * defaults "1" and "normal" must match the field initializers in CheckBoxGroupState, or a
		 * state that was never set will disagree with its meta class.
		 */
		static   // static metaclass definition (which includes properties, childs, parents, roles, createable,...)
		{    
			// meta data strings
			// String basic data types: Integer
			final String[][] lProperties = 
			{
				{"colCount",
				"Integer",  "int",
				"1",  "255", 
				"false"},

				{"state",
				"State",  "com.sap.ide.metamodel.webdynpro.component.view.uielement.State",
				"normal",  "255", 
				"false"},

				{"width",
				"String",  "String",
				"",  "255", 
				"false"},

			};
			// All of these tables are empty. The element adds no children, parents, associations
			// or subclasses of its own beyond those of UIElement.
			final String[][] lOverriddenDefaultValues = 
			{ 
				
			};
			// String aggregated children: 
			final String[][] lOutgoingAggregations = 
			{ 
				
			};
			// String parents    : 
			final String[][] lIncomingAggregations = 
			{ 
				
			};
			// String association targets: 
			final String[][] lAssociations = 
			{ 
				
			};
			// String association sources: 
			final String[][] lIncomingAssociations = 
			{ 
				
			};
			final String[] lSubClasses =
			{
				
			};

			// meta class 
			metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.component.view.uielement.CheckBoxGroup", // qualifiedClassName
	                      "UIElement",				        // qualifiedParentClassName
	                      lSubClasses,
	                      false,                      // isAbstract
	                      false,                      // isAlwaysCreated
	                      lProperties, 				// <property type-name min max availability>, ...
	                      lOverriddenDefaultValues,   // <class qualifiedclassName> <property name> <defaultvalue>  
	                      lOutgoingAggregations,      // <class type-name min max customsortable>, ...
	                      lIncomingAggregations,      // <childclass type-name min max> 
	                      lAssociations,              // <class type-name min max>, ...
	                      lIncomingAssociations,      // <class type-name min max> 
	                      "",                         // CoBoClassname
	                      "");                        // ExceptionText for wrong method call on unmatching object type
			 			
		}
	}
	
	//----------------------------------------------------------------
	// constructor
	// only for package internal use. 
	//----------------------------------------------------------------
	protected CheckBoxGroupProxy()
	{
		super();
	}
	
	//----------------------------------------------------------------
	// constructor 
	// Creates an instance.
	//----------------------------------------------------------------
	public CheckBoxGroupProxy(RootImpl root, String checkBoxGroupName, DevelopmentObjectProxy parent)
	{
		// Root, name, parent and aggregation key are set before any state exists. The proxy stays
		// HOLLOW until _createState gives it a state.
		super();
		
		// initialize 
		_initialize(root); // hold reference to root
		_mName=checkBoxGroupName;
	
		_mParent=parent;
		// The key is taken after _mParent is set, so it is computed with the parent already in
		// place.
		_mAggregationKey=com.sap.ide.metamodel.core.collection.AggregationCollectionImpl.getKey(this);
		
		// create in memory only. proxy can only be stored, 
		//  if _mState is set (is done in method _createState())
		_setDataState(com.sap.ide.metamodel.core.DataState.HOLLOW);
	}

	//----------------------------------------------------------------
	// method getDevelopmentObjectEnum 
	//----------------------------------------------------------------
	public DevelopmentObjectEnum getDevelopmentObjectEnum()
	{ 
		return com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum.CHECKBOXGROUP; 
	}

	//----------------------------------------------------------------
	// method accept
	//----------------------------------------------------------------
	public void accept(com.sap.ide.metamodel.general.MetamodelVisitor visitor)
	{
		// Any other visitor type is ignored without a call or an error.
		if (visitor instanceof com.sap.ide.metamodel.webdynpro.WebDynproVisitor) 
		{ ((WebDynproVisitor)visitor).visitCheckBoxGroup(this); }
	}

	//----------------------------------------------------------------
	// method _createState 
	// create new attribute state instance from this proxy's meta class.
	//      is used locally in this coBo after instantiation of new coBo.
    //----------------------------------------------------------------
	protected DevelopmentObjectState _createState()
	{
		// This always creates a fresh state and marks the proxy NEW. It copies over only the name;
		// every other attribute keeps its field default.
		_mState=new com.sap.ide.metamodel.webdynpro.implementation.CheckBoxGroupState();
		// proxy it ready to be persisted
		_setDataState(com.sap.ide.metamodel.core.DataState.NEW);
		
		// initialize the instances statemap
		_mState.setName(_mName);
		
		return _mState;
	}

	//----------------------------------------------------------------
	// method _getAllChildren overridden
	//----------------------------------------------------------------
	public Vector _getAllChildren(boolean includeMDOs)
	{
		Vector lResult = new Vector();
		// get outgoing association children (if existing)
		lResult.addAll(super._getAllChildren(includeMDOs));
		return lResult;
	}
	
	//----------------------------------------------------------------
	// method _getAggregatedViaRole overridden from DevelopmentObjectProxy
	//----------------------------------------------------------------
	public String _getAggregatedViaRole(DevelopmentObjectProxy child) 
	{
		// The state must be loaded before super reads the aggregation roles.
		_prepareForRead();

		String lRole = super._getAggregatedViaRole(child);
		// An empty string means super found no role. This class defines no extra roles, so the
		// answer stays empty.
		if (!lRole.equals(""))
			return (lRole);

		// aggregated via embedded role, there are no roles
		return "";

	}

	
	// ****************************************************************
	// Overridden methods for persistence handling


	//----------------------------------------------------------------
	// method _injectState 
	// - persistence helper
	//----------------------------------------------------------------
	protected void _injectState(String parentPath, com.sap.ide.metamodel.core.DevelopmentObjectState state)
	{
		// _mState is assigned before super runs, so the base class sees the injected state. SYNCED
		// is set last, because the loaded data matches storage.
		_mState = state;
		
		super._injectState(parentPath, _mState);
		_setDataState(com.sap.ide.metamodel.core.DataState.SYNCED);
	}

	
	//----------------------------------------------------------------
	// method _injectStateFromClipboard 
	// - persistence helper
	//----------------------------------------------------------------
	protected void _injectStateFromClipboard(com.sap.ide.metamodel.core.DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
	  throws CreateException
	{
		// initialize local state
		_mState = state;
	
		// The language states map is keyed by the state object itself. An entry is removed once
		// its texts are handed to the text pool, so they are not pasted a second time.
		LanguageState lLanguageState = (com.sap.ide.metamodel.core.i18n.LanguageState)languageStates.get(state);
		if (lLanguageState != null )
		{
			// and provide it to the textpool
			((com.sap.ide.metamodel.core.i18n.TextPoolProxy) _getMDO().getTextPool())
					.addTextsOnClipboardPaste(lLanguageState);
	
			languageStates.remove(state);
		}
		
		// The proxy is marked NEW after the paste because pasted content has not been stored yet.
		super._injectStateFromClipboard(_mState, objectStates, languageStates, sourcePathIdentifier);
		
		_setDataState(com.sap.ide.metamodel.core.DataState.NEW);
	}

	//----------------------------------------------------------------
	// method _clipboardPaste
	//----------------------------------------------------------------
	public ArrayList _clipboardPaste (com.sap.ide.metamodel.core.metainfo.AggregationImpl aggregation, HashMap targetAggregations,
 			ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
 	  throws CreateException
 	{
 		
 		
 		// Any failure while getting ready to modify is wrapped in a CreateException, the only
 		// checked exception this method declares.
 		try
 			{ _prepareForModify(); }
 		catch (Exception ex)
 			{ throw new CreateException(ex); }
 			
 		// see, if aggregation's role is an allowed aggregation for this proxy
 		ArrayList lResult = new ArrayList();
 		if (aggregation != null)
 		{	// take over effort to super impl class
 			// If the aggregation is not one of this meta class's own, the whole paste goes to
 			// super and its result is returned as is.
 			ArrayList lAggregations = _getMetaClass()._getAggregations();
 			if (!lAggregations.contains(aggregation))
 			{
 			return super._clipboardPaste (aggregation, targetAggregations,
 								objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
 			}
 		}
 		// When there is nothing to paste, the result is an empty list and super is not called.
 		if (!objectStatesOrdered.isEmpty())
 		{
 			lResult.addAll(super._clipboardPaste (aggregation, targetAggregations,
 					objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
 		}
 		return lResult;
 	}

	// Standard Overridings of DevelopmentObjectProxy

	//----------------------------------------------------------------
	// method _childObjectRefactored
	//----------------------------------------------------------------
	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
	{
		super._childObjectRefactored(oldAggregationKey, childObject);
	}

	//----------------------------------------------------------------
	// method _removeChildObject, overridden from DevelopmentObjectProxy
	//----------------------------------------------------------------
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
	{
		// The change happens under modify preparation. The proxy is marked MODIFIED only after
		// super has finished the removal.
		_prepareForModify();
		
		super._removeChildObject(object, roleName);
		
		_setDataState(com.sap.ide.metamodel.core.DataState.MODIFIED);
	}

	//----------------------------------------------------------------
	// method _addChildObject, overridden from DevelopmentObjectProxy
	//----------------------------------------------------------------
	public void _addChildObject(DevelopmentObjectProxy object, String roleName)
	{
		_prepareForModify();
		
		super._addChildObject(object, roleName);
		
		_setDataState(com.sap.ide.metamodel.core.DataState.MODIFIED);
	}

	
	// **********************************************************************************
	// delegators to proxy attributes
	// **********************************************************************************
	

	//----------------------------------------------------------------
	// method  setColCount, direct proxy access to persistent attribute "colCount"
	//----------------------------------------------------------------
	public void setColCount(int value)
	{

		// Every setter locks on the shared metamodel, so each check-then-write is atomic with
		// respect to other proxies in it.
		synchronized (_mMetamodel)
		{

			_prepareForModify();		 			
				// Old and new values are compared as strings. Setting the same count returns early
				// and leaves the data state and events untouched.
				String lOldValue = String.valueOf(getCheckBoxGroupState().getColCount());
				if(lOldValue.equals(String.valueOf(value)))
		 		return;
			
			getCheckBoxGroupState().setColCount(value);
			 
			_setDataState(com.sap.ide.metamodel.core.DataState.MODIFIED);
			// MODIFIED is set whenever the value changes. A change event goes out only while
			// eventing is enabled on the root.
			if (_mRoot.isEventingEnabled()) 
			{
				_notifyPropertyChanged("colCount",
							lOldValue,
							String.valueOf(value));
			}
		}
	}	
	//----------------------------------------------------------------
	// method get ColCount, direct proxy access to persistent attribute "colCount"
	//----------------------------------------------------------------
	public int getColCount() 
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			return getCheckBoxGroupState().getColCount();
		}
	}
	
	//----------------------------------------------------------------
	// method  setState, direct proxy access to persistent attribute "state"
	//----------------------------------------------------------------
	public void setState(com.sap.ide.metamodel.webdynpro.component.view.uielement.State value)
	{

		synchronized (_mMetamodel)
		{

		    
		    //----------------------------------------------------------------
	        // write lock on _mHolder of com.sap.ide.metamodel.webdynpro.implementation.CheckBoxGroupProxy
            //----------------------------------------------------------------
			_prepareForModify();		 			
				String lOldValue = String.valueOf(getCheckBoxGroupState().getState());
				// value is used without a null check, so a null value throws NullPointerException.
				// The state stores the enum's string form.
				if(lOldValue.equals(value.toString()))
		 		return;
			
			getCheckBoxGroupState().setState(value.toString());
			 
		    
		    //----------------------------------------------------------------
	        // proxy changes datastate to DataState.MODIFIED
            //----------------------------------------------------------------
			_setDataState(com.sap.ide.metamodel.core.DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) 
			{
				_notifyPropertyChanged("state",
							lOldValue,
							String.valueOf(value));
			}
		}
	}	
	//----------------------------------------------------------------
	// method get State, direct proxy access to persistent attribute "state"
	//----------------------------------------------------------------
	public com.sap.ide.metamodel.webdynpro.component.view.uielement.State getState() 
	{
		synchronized (_mMetamodel)
		{

		    //----------------------------------------------------------------
            // read lock on _mHolder of com.sap.ide.metamodel.webdynpro.implementation.CheckBoxGroupProxy
            //----------------------------------------------------------------
			_prepareForRead();
			// The stored string is mapped back to a State here. This relies on State.valueOf
			// accepting the strings that setState writes.
			return com.sap.ide.metamodel.webdynpro.component.view.uielement.State.valueOf(getCheckBoxGroupState().getState());
		}
	}
	
	//----------------------------------------------------------------
	// method  setWidth, direct proxy access to persistent attribute "width"
	//----------------------------------------------------------------
	public void setWidth(String value)
	{

		synchronized (_mMetamodel)
		{

			_prepareForModify();		 			
				String lOldValue = getCheckBoxGroupState().getWidth();
				// Two nulls count as equal and are skipped. Null against a non-null value always
				// counts as a change and goes on to the write.
				if(lOldValue == null && value == null )
		 		return;
				if(lOldValue != null && value != null)
					if(lOldValue.equals(value))
		 		return;
			
			// A null width goes through CheckBoxGroupState.unsetWidth and clears the has-flag.
			getCheckBoxGroupState().setWidth(value);
			 
			_setDataState(com.sap.ide.metamodel.core.DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) 
			{
				_notifyPropertyChanged("width",
							lOldValue,
							value);
			}
		}
	}	
	//----------------------------------------------------------------
	// method get Width, direct proxy access to persistent attribute "width"
	//----------------------------------------------------------------
	public String getWidth() 
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			return getCheckBoxGroupState().getWidth();
		}
	}

	//----------------------------------------------------------------
	// method _delete overridden
	//----------------------------------------------------------------
	public void _delete(boolean unsetAssociations) throws DeleteException
	{

        super._delete(unsetAssociations);
	 
	}

	//----------------------------------------------------------------
	// method _isEqualTo overridden from DevelopmentObjectProxy
	//----------------------------------------------------------------
	public boolean _isEqualTo(DevelopmentObject source, CompareService compareservice, boolean useeid)
	{
		if (!super._isEqualTo(source, compareservice, useeid))
			{  return(false); }

		// compare local state with the source's state
		com.sap.ide.metamodel.webdynpro.implementation.CheckBoxGroupProxy lProxy = (com.sap.ide.metamodel.webdynpro.implementation.CheckBoxGroupProxy)source;

		// super has already accepted source. The cast below assumes source is a
		// CheckBoxGroupProxy, and any other type throws ClassCastException.
		if (!(_mState.isEqualTo(lProxy._mState, useeid)))
			{  return(false); }

		return(true);
	}

	//----------------------------------------------------------------
	// method _compareTo overridden from DevelopmentObjectProxy
	// handle object equivalence
	//----------------------------------------------------------------
	public void _compareTo(DevelopmentObjectProxy source, CompareService compareService, boolean useeid)
	{
		// compare local state with the source's state
		com.sap.ide.metamodel.webdynpro.implementation.CheckBoxGroupProxy lProxy = (com.sap.ide.metamodel.webdynpro.implementation.CheckBoxGroupProxy)source;
		super._compareTo(source, compareService, useeid);
	}

	private CheckBoxGroupState getCheckBoxGroupState()
	{
		return (CheckBoxGroupState)_mState;
	}
	
	//----------------------------------------------------------------
	// method getMetaClass, direct proxy access to metadata instance
	//----------------------------------------------------------------
	public com.sap.ide.metamodel.general.metainfo.MetaClass getMetaClass()
	{
		return _getMetaClass();
	}
	
	//----------------------------------------------------------------
	// method getMetaClass, static access to metadata instance
	//----------------------------------------------------------------
	public static com.sap.ide.metamodel.core.metainfo.MetaClassImpl _getMetaClass()
	{
		// The first access triggers the holder's static initializer, so the result is never null
		// once that has run.
		return (com.sap.ide.metamodel.core.metainfo.MetaClassImpl)MetaClassHolder.metaClass; // via lazy  instance creation
	}

	

	
	//----------------------------------------------------------------
	// method getClassName
	//----------------------------------------------------------------
	public String _getClassName()
	{
		return("CheckBoxGroup");
	}
	
	//----------------------------------------------------------------
	// method _validate implements local consistency check.
	// validate whole, _mState relevant data below meta object
	//----------------------------------------------------------------
	public Vector _validate()
	{
		Vector lResult = new Vector();
		
		// generic phase
		synchronized (_mMetamodel)
		{
			lResult.addAll(super._validate());
		}

        return(lResult);
	}

	//----------------------------------------------------------------
	// method _toString returns textual representation of this object and all included childs
	//----------------------------------------------------------------
	public String _toString()
	{
		StringBuffer lText= new StringBuffer();
		// Each attribute getter takes the metamodel lock and prepares for read, so this may load
		// the state.
		lText.append("CheckBoxGroup[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));

        
		lText.append(" ->colCount: " +  getColCount() + System.getProperty("line.separator"));
		lText.append(" ->enabled: " +  getEnabled() + System.getProperty("line.separator"));
		lText.append(" ->name: " +  getName() + System.getProperty("line.separator"));
		lText.append(" ->state: " +  getState() + System.getProperty("line.separator"));
		lText.append(" ->tooltip: " +  getTooltip() + System.getProperty("line.separator"));
		lText.append(" ->tooltip_isDependent: " +  getTooltip_isDependent() + System.getProperty("line.separator"));
		lText.append(" ->visible: " +  getVisible() + System.getProperty("line.separator"));
		lText.append(" ->width: " +  getWidth() + System.getProperty("line.separator"));

		return(lText.toString());
	}
}
