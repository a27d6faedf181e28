/*
 * Represents a model setting definition as a proxy whose state is loaded on demand and whose data
 * state is tracked. The public constructor starts it HOLLOW with its name, parent and aggregation
 * key set. _createState makes a NEW ModelSettingDefinitionState, _injectState marks the proxy
 * SYNCED and clipboard injection marks it NEW. Adding or removing a child prepares the proxy for
 * modification and marks it MODIFIED. Comparison, validation and string output combine the
 * superclass result with the state object.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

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
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.framework.ModelSettingDefinition;
import com.sap.ide.metamodel.webdynpro.framework.ModelType;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

class ModelSettingDefinitionProxy extends AbstractModelSettingDefinitionProxy implements ModelSettingDefinition
{
	/** The location instance used for logging and tracing. */
	private static final Location sLocation =
		Location.getLocation(
			"com.sap.ide.metamodel.webdynpro.implementation.ModelSettingDefinitionProxy");

	/**
	 * The static initializer runs only when _getMetaClass first uses this class, so the meta class
	 * is built once, lazily, and JVM class initialization guards concurrent first use.
	 */
	private static class MetaClassHolder
	{
		static WebDynproMetaClass metaClass;

		static
		{
			metaClass = null;

			String[][] lProperties = new String[0][];

			String[][] lOverriddenDefaultValues = new String[0][];

			String[][] lOutgoingAggregations = new String[0][];

			// Each pair names a source class and the role through which it refers to this class:
			// ModelType aggregates it and ModelSetting associates it.
			String[][] lIncomingAggregations = new String[][] { new String[]{"ModelType", "ModelSettingDefinitions"} };

			String[][] lAssociations = new String[0][];

			String[][] lIncomingAssociations = new String[][] { new String[]{"ModelSetting", "SettingDefinition"} };

			String[] lSubClasses = new String[0];

			metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.framework.ModelSettingDefinition", "AbstractModelSettingDefinition", lSubClasses, false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");

		}
	}
	
	/**
	 * Empty default constructor.
	 */
	protected ModelSettingDefinitionProxy() {	
		super();
	}
	
	/**
	 * Builds an unloaded proxy: no state is read here, and HOLLOW marks it as not yet loaded. The
	 * aggregation key is computed only after the name and parent are assigned.
	 */
	public ModelSettingDefinitionProxy(RootImpl root, String modelSettingDefinitionName,
		DevelopmentObjectProxy parent)
	{
		super();
		_initialize(root);

		_mName = modelSettingDefinitionName;

		_mParent = parent;

		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		_setDataState(DataState.HOLLOW);
	}

	/*
	 * (non-Javadoc)
	 * @see com.sap.ide.metamodel.general.DevelopmentObject#getDevelopmentObjectEnum()
	 */
	public DevelopmentObjectEnum getDevelopmentObjectEnum()
	{
		return WebDynproDevelopmentObjectEnum.MODELSETTINGDEFINITION;
	}

	/*
	 * (non-Javadoc)
	 * @see com.sap.ide.metamodel.general.DevelopmentObject#accept(com.sap.ide.metamodel.general.MetamodelVisitor)
	 */
	public void accept(MetamodelVisitor visitor)
	{
		if (visitor instanceof WebDynproVisitor)
		{
			((WebDynproVisitor)visitor).visitModelSettingDefinition(this);
		}
	}

	
	/**
	 * Creates an empty state for a new object, marks the proxy NEW and copies the constructor's
	 * name into the state.
	 */
	protected DevelopmentObjectState _createState()
	{
		_mState = new ModelSettingDefinitionState();
		_setDataState(DataState.NEW);
		
		_mState.setName(_mName);
		
		return _mState;
	}



	/*
	 * (non-Javadoc)
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_getAllChildren(boolean)
	 */
	public Vector _getAllChildren(boolean includeMDOs)
	{
		Vector lResult = new Vector();

		lResult.addAll(super._getAllChildren(includeMDOs));

		

		return lResult;
	}

	/**
	 * Reads under the metamodel lock. The parent is returned as a ModelType only when it reports
	 * this object as aggregated through the role "ModelSettingDefinition". With no parent, or with
	 * any other role, the result is null.
	 */
	public ModelType getModelType()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();

			if (_mParent != null)
			{
				if (_mParent._getAggregatedViaRole(this).equals("ModelSettingDefinition"))
				{
					return (ModelType)_mParent;
				}
			}

			return null;
		}
	}	

	/**
	 * Returns the superclass role if it is non-empty. This meta class declares no outgoing
	 * aggregations, so otherwise the result is the empty string.
	 */
	public String _getAggregatedViaRole(DevelopmentObjectProxy child)
	{
		_prepareForRead();
	
	
		String lRole = super._getAggregatedViaRole(child);
	
		if (!lRole.equals(""))
		{
			return lRole;
		}
	
	
	
	
	
	
		return "";
	}	
		
	/**
	 * Stores the state before handing it to the superclass, then marks the proxy SYNCED.
	 */
	protected void _injectState(String parentPath, DevelopmentObjectState state)
	{

		_mState = state;
	
		super._injectState(parentPath, state);	
	
		_setDataState(DataState.SYNCED);
	}

	/**
	 * Any language state recorded for the pasted state is added to the text pool of _getMDO() and
	 * removed from the map, so it is not added twice. The superclass then finishes the injection
	 * and the proxy is marked NEW.
	 */
	protected void _injectStateFromClipboard(
			DevelopmentObjectState state,
			HashMap objectStates,
			HashMap languageStates,
			SourcePathIdentifier sourcePathIdentifier
		)
			throws CreateException		
		{
			
			_mState = state;
		
			LanguageState lLanguageState = (LanguageState)languageStates.get(state);
			if (lLanguageState != null)
			{
				((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
				languageStates.remove(state);
			}
			
		
			super._injectStateFromClipboard(
				state,
				objectStates,
				languageStates,
				sourcePathIdentifier);	
		
			_setDataState(DataState.NEW);
		}			


	/**
	 * A failed preparation is wrapped in CreateException. An aggregation that this meta class does
	 * not list goes straight to the superclass. Otherwise the superclass is called only if there
	 * are ordered states, so an empty list gives an empty result.
	 */
	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations,
			ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, 
			SourcePathIdentifier sourcePathIdentifier) throws CreateException
	{
		try
		{
			_prepareForModify();
		}
		catch (Exception ex)
		{
			throw new CreateException(ex);
		}		
			
		ArrayList lResult = new ArrayList();

		// aggregations not declared by this class are handled by the superclass
		if (aggregation != null)
		{
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			if (!lAggregations.contains(aggregation))
			{
				return super._clipboardPaste(
					aggregation, targetAggregations, objectStatesOrdered,
					objectStates, languageStates, sourcePathIdentifier);
			}
		}

		if (!objectStatesOrdered.isEmpty())
		{
			lResult.addAll(super._clipboardPaste(
				aggregation, targetAggregations, objectStatesOrdered,
				objectStates, languageStates, sourcePathIdentifier));
		}		

		return lResult;
	}

	/*
	 * (non-Javadoc)
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_childObjectRefactored(String, DevelopmentObjectProxy)
	 */
	public void _childObjectRefactored(
		String oldAggregationKey,
		DevelopmentObjectProxy childObject)
	{	
	
		super._childObjectRefactored(oldAggregationKey, childObject);
	}




	/*
	 * (non-Javadoc)
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_removeChildObject(DevelopmentObjectProxy, String)
	 */
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
	{
		// Both child-change methods prepare the proxy for modification before delegating and mark
		// it MODIFIED afterwards.
		_prepareForModify();
		
		super._removeChildObject(object, roleName);
	
		_setDataState(DataState.MODIFIED);
	}




	public void _addChildObject(DevelopmentObjectProxy object, String roleName)
	{
		_prepareForModify();
	
		super._addChildObject(object, roleName);

	
		_setDataState(DataState.MODIFIED);
	}





	
	
	/**
	 * After the superclass deletion, a ModelTypeProxy parent is told to drop this definition. A
	 * missing parent or one of another type is left alone.
	 */
	public void _delete(boolean unsetAssociations) throws DeleteException
	{	
		super._delete(unsetAssociations);
		
		if ((_mParent != null) && _mParent instanceof ModelTypeProxy)
		{
			((ModelTypeProxy)_mParent)._removeModelSettingDefinition(this);
		}
	}
	

	
	/**
	 * Objects are equal only when both the superclass check and the state comparison pass. After
	 * the superclass check, object is cast to this class, so a different type fails with
	 * ClassCastException.
	 */
	public boolean _isEqualTo(
			DevelopmentObject object, CompareService compareService, boolean isRootObject)
	{
		if (!super._isEqualTo(object, compareService, isRootObject))
		{
			return false;
		}
		
		ModelSettingDefinitionProxy lProxy = (ModelSettingDefinitionProxy)object;	


		if (!_mState.isEqualTo(lProxy._mState, isRootObject))
		{
			return false;
		}

		

		return true;
	}

	

	public void _compareTo(
		DevelopmentObjectProxy object,
		CompareService compareService,
		boolean isRootObject)
	{
		// The cast comes before the superclass call, so a wrong type fails before anything is
		// compared.
		ModelSettingDefinitionProxy lProxy = (ModelSettingDefinitionProxy)object;	

		super._compareTo(object, compareService, isRootObject);

		_mState.compareTo(this, lProxy._mState, compareService, isRootObject);
		

	}
	
	
	
	private ModelSettingDefinitionState getModelSettingDefinitionState()
	{
		return (ModelSettingDefinitionState)_mState;
	}



	public static MetaClassImpl _getMetaClass()
	{
		return MetaClassHolder.metaClass;
	}

	public MetaClass getMetaClass()
	{
		return _getMetaClass();
	}
	
	public String _getClassName()
	{
		return "ModelSettingDefinition";
	}

	/**
	 * Gathers superclass validation messages under the metamodel lock and adds none of its own.
	 */
	public Vector _validate()
	{
		Vector lResult = new Vector();

		synchronized (_mMetamodel)
		{
			lResult.addAll(super._validate());
		}


		return lResult;
	}

	/**
	 * Builds a multi-line dump: a header with the data state and key, then one line per property
	 * read through its getter, each ending in the platform line separator.
	 */
	public String _toString()
	{
		StringBuffer lText = new StringBuffer();

		lText.append(
			"ModelSettingDefinition["
				+ _getDataState()
				+ "]:"
				+ " Key="
				+ _getKey()
				+ System.getProperty("line.separator"));
		lText.append(
		" ->defaultValue: " + getDefaultValue() + System.getProperty("line.separator"));
		lText.append(
		" ->label: " + getLabel() + System.getProperty("line.separator"));
		lText.append(
		" ->name: " + getName() + System.getProperty("line.separator"));
		lText.append(
		" ->obsolete: " + getObsolete() + System.getProperty("line.separator"));
		lText.append(
		" ->readonly: " + getReadonly() + System.getProperty("line.separator"));
		lText.append(
		" ->translatable: " + getTranslatable() + System.getProperty("line.separator"));


		return lText.toString();
	}

}
