/*
 * Provides a proxy for a documentation object that has a name and two translatable texts, a quick
 * info and a technical documentation. The texts are not held in the state object but in the text
 * pool of the owning main development object, keyed by this object's path plus "@quickInfo" or
 * "@technicalDocumentation". The proxy moves through data states: HOLLOW on construction, NEW when
 * a state is created or pasted, SYNCED when injected from storage, and MODIFIED on child changes.
 * It aggregates no children, so the child and paste hooks do almost nothing. Deleting removes both
 * texts and detaches the proxy from a CommonDevelopmentObjectProxy parent. Every text access is
 * synchronized on _mMetamodel.
 */
package com.sap.ide.metamodel.common.implementation;

import com.sap.ide.metamodel.common.CommonDevelopmentObjectEnum;
import com.sap.ide.metamodel.common.CommonVisitor;
import com.sap.ide.metamodel.common.DocumentationObject;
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
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

class DocumentationObjectProxy
	extends DevelopmentObjectProxy
	implements DocumentationObject
{
	private final static Location sLocation
		= Location.getLocation("com.sap.ide.metamodel.common.implementation.DocumentationObjectProxy");

	/**
	 * The metaclass is built in this nested class's static initializer, so it is created when the
	 * class is first used, which is the first _getMetaClass call.
	 */
	private static class MetaClassHolder
	{
		static CommonMetaClass metaClass = null;
		
		static
		{
			// The lengths "255" and "0" match the defaults that setQuickInfo and
			// setTechnicalDocumentation use when no text entry exists yet.
			String[][] lProperties =
			{
				{"name", "String", "String", "", "255", "false"},
				{"quickInfo", "TranslatableText", "String", "", "255", "false"},
				{"technicalDocumentation", "TranslatableText", "String", "", "0", "false"}
			};

		    String[][] lOverriddenDefaultValues = new String[][] {};
			String[][] lOutgoingAggregations = new String[][] {};
			String[][] lIncomingAggregations =
			{
				{"CommonDevelopmentObject", "DocumentationObject"}
			};
			String[][] lAssociations = new String[][] {};
			String[][] lIncomingAssociations = new String[][] {};
			String[] lSubClasses = new String[] {};
			metaClass = new CommonMetaClass(
				"com.sap.ide.metamodel.common.DocumentationObject",
				"",
				lSubClasses,
				false,
				false,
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

	protected DocumentationObjectProxy()
	{
	}

	/**
	 * A proxy built here is HOLLOW: it has a name and parent but no state until _createState or an
	 * inject method supplies one.
	 */
	public DocumentationObjectProxy(RootImpl root, String documentationObjectName, DevelopmentObjectProxy parent)
	{
		_initialize(root);
		_mName = documentationObjectName;		
		_mParent = parent;		
		// This runs after _mName and _mParent are set, so anything getKey reads from this proxy
		// already sees them.
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		_setDataState(DataState.HOLLOW);
	}

	public DevelopmentObjectEnum getDevelopmentObjectEnum()
	{
		return CommonDevelopmentObjectEnum.DOCUMENTATIONOBJECT;
	}

	public void accept(MetamodelVisitor visitor)
	{
		if ( visitor instanceof CommonVisitor )
			((CommonVisitor)visitor).visitDocumentationObject(this);
	}

	protected DevelopmentObjectState _createState()
	{
		// The name given to the constructor is copied into the fresh state, and the object is
		// marked NEW because it has not been stored yet.
		_mState = new DocumentationObjectState();
		_setDataState(DataState.NEW);
		_mState.setName(_mName);
		return _mState;
	}

	public Vector _getAllChildren(boolean includeMDOs)
	{
		return new Vector();
	}

	public String _getAggregatedViaRole(DevelopmentObjectProxy child)
	{
		_prepareForRead();
		return "";
	}

	protected void _injectState(String parentPath, DevelopmentObjectState state)
	{
		// parentPath is ignored. An injected state comes from storage, so it is marked SYNCED.
		_mState = state;
		_setDataState(DataState.SYNCED);
	}

	protected void _injectStateFromClipboard(
		DevelopmentObjectState state,
		HashMap objectStates,
		HashMap languageStates,
		SourcePathIdentifier sourcePathIdentifier) throws CreateException
	{
		_mState = state;
		// languageStates is keyed by the state object. Its texts are added to the main object's
		// text pool and the entry is removed, so later paste steps cannot apply them a second
		// time.
		LanguageState lLanguageState = (LanguageState)languageStates.get(state);
		if ( lLanguageState != null )
		{
			((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
			languageStates.remove(state);
		}
		
		_setDataState(DataState.NEW);
	}

	public ArrayList _clipboardPaste(
		AggregationImpl aggregation,
		HashMap targetAggregations,
		ArrayList objectStatesOrdered,
		HashMap objectStates,
		HashMap languageStates,
		SourcePathIdentifier sourcePathIdentifier) throws CreateException
	{
	    try
	    {
	        // There are no aggregated children to paste, so after checking that the object may be
	        // modified the method returns an empty list. A failure is wrapped as CreateException.
	        this._prepareForModify();
	    }
	    catch (Exception ex)
	    {
	        throw new CreateException(ex);
	    }

		return new ArrayList();
	}

	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
	{
		//nothing to do, there are no aggregated children
	}

	public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
	{
		// The object has no children, so adding or removing one only marks the object MODIFIED
		// after the modify check.
		_prepareForModify();
		_setDataState(DataState.MODIFIED);
	}

	public void _addChildObject(DevelopmentObjectProxy object, String roleName)
	{
		_prepareForModify();
		_setDataState(DataState.MODIFIED);
	}

	public String getQuickInfo()
	{
		synchronized ( _mMetamodel )
		{
			TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
			String lKey = sObjectPathResolver.getPathFromObject(this) + "@quickInfo";
			// The no-argument lookup uses the text pool's default language. A missing entry gives
			// "" rather than null, and _isEqualTo relies on that.
			TextData lTextData = lTextPool.getTextData(lKey);
			if ( lTextData != null )
					return lTextData.getText();
			return "";
		}
	}

	public String getQuickInfo(String language)
	{
		synchronized ( _mMetamodel )
		{
			TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
			String lKey = sObjectPathResolver.getPathFromObject(this) + "@quickInfo";
			TextData lTextData = lTextPool.getTextData(lKey, language);
			if ( lTextData != null )
					return lTextData.getText();
			return "";
		}
	}

	public void setQuickInfo(String text)
	{
		synchronized ( _mMetamodel )
		{
			String lMaxLength = "255";
			String lTextType = "quickInfo";
			TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
			String lKey = sObjectPathResolver.getPathFromObject(this) + "@quickInfo";
			// An existing entry keeps its own max length and type. The defaults "255" and
			// "quickInfo" apply only when the text is created for the first time.
			TextData lOldData = lTextPool.getTextData(lKey);
			if ( lOldData != null )
			{
				lMaxLength = lOldData.getMaxLength();
				lTextType = lOldData.getType();
			}

			lTextPool.setTextData(lKey, text, lTextType, lMaxLength);
			if ( _mRoot.isEventingEnabled() )
				_notifyPropertyChanged("quickInfo", lOldData != null ? lOldData.getText() : null, text);
		}
	}

	public TranslatableText getQuickInfoAsTranslatableText()
	{
		synchronized ( _mMetamodel )
		{
			TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
			return lTextPool.getText(sObjectPathResolver.getPathFromObject(this) + "@quickInfo");
		}
	}

	public String getTechnicalDocumentation()
	{
		synchronized ( _mMetamodel )
		{
			TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
			String lKey = sObjectPathResolver.getPathFromObject(this) + "@technicalDocumentation";
			TextData lTextData = lTextPool.getTextData(lKey);
			if ( lTextData != null )
					return lTextData.getText();
			return "";
		}
	}

	public String getTechnicalDocumentation(String language)
	{
		synchronized ( _mMetamodel )
		{
			TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
			String lKey = sObjectPathResolver.getPathFromObject(this) + "@technicalDocumentation";
			TextData lTextData = lTextPool.getTextData(lKey, language);
			if ( lTextData != null )
					return lTextData.getText();
			return "";
		}
	}

	public void setTechnicalDocumentation(String text)
	{
		synchronized ( _mMetamodel )
		{
			// These mirror setQuickInfo but default to an unlimited length "0" and type
			// "formattedtext", again only for a new entry.
			String lMaxLength = "0";
			String lTextType = "formattedtext";
			TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
			String lKey = sObjectPathResolver.getPathFromObject(this) + "@technicalDocumentation";
			TextData lOldData = lTextPool.getTextData(lKey);
			if ( lOldData != null )
			{
				lMaxLength = lOldData.getMaxLength();
				lTextType = lOldData.getType();
			}

			lTextPool.setTextData(lKey, text, lTextType, lMaxLength);
			if ( _mRoot.isEventingEnabled() )
				_notifyPropertyChanged("technicalDocumentation", lOldData != null ? lOldData.getText() : null, text);
		}
	}

	public TranslatableText getTechnicalDocumentationAsTranslatableText()
	{
		synchronized ( _mMetamodel )
		{
			TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
			return lTextPool.getText(sObjectPathResolver.getPathFromObject(this) + "@technicalDocumentation");
		}
	}

	/**
	 * Deletes a development object.
	 *
	 * @throws DeleteException
	 */
	public void _delete(boolean unsetAssociations) throws DeleteException
	{
		TranslatableText lText = null;
		// Both texts live in the main object's text pool, so they must be deleted explicitly.
		// Deleting the proxy alone would leave them behind.
		lText = this.getQuickInfoAsTranslatableText();
		if ( lText != null )
			lText.delete();

		lText = this.getTechnicalDocumentationAsTranslatableText();
		if ( lText != null )
			lText.delete();

		// Detaching happens after the texts are deleted. A parent of any other type is not
		// notified.
		if ( (_mParent != null)
			  && (_mParent instanceof CommonDevelopmentObjectProxy) )
			((CommonDevelopmentObjectProxy)_mParent)._removeDocumentationObject(this);
	}

	public boolean _isEqualTo(
		DevelopmentObject object,
		CompareService compareService,
		boolean isRootObject)
	{
		if ( !super._isEqualTo(object, compareService, isRootObject) )
			return false;
					
		DocumentationObjectProxy lProxy = (DocumentationObjectProxy)object;
		// The state is compared first, and then the text values in the default language. Because
		// the getters return "" for missing text, a missing text equals an empty one.
		if ( !_mState.isEqualTo(lProxy._mState, isRootObject) )
			return false;

		if ( !this.getQuickInfo().equals(lProxy.getQuickInfo()) )
			return false;

		if ( !this.getTechnicalDocumentation().equals(lProxy.getTechnicalDocumentation()) )
			return false;

		return true;
	}

	public void _compareTo(
		DevelopmentObjectProxy object,
		CompareService compareService,
		boolean isRootObject)
	{
		DocumentationObjectProxy lProxy = (DocumentationObjectProxy)object;
		super._compareTo(object, compareService, isRootObject);
		_mState.compareTo(this, lProxy._mState, compareService, isRootObject);
		// The translatable texts are not in the state, so their deltas are computed separately
		// through the compare service by property name.
		compareService.computeDeltaForTranslatableProperty(this, lProxy, "quickInfo");
		compareService.computeDeltaForTranslatableProperty(this, lProxy, "technicalDocumentation");
	}

	private DocumentationObjectState getDocumentationObjectState()
	{
		return (DocumentationObjectState)_mState;
	}

	/**
	 * Returns the metaclass of this proxy.
	 *
	 * @return the metaclass
	 */
	public MetaClass getMetaClass()
	{
		return _getMetaClass();
	}

	/**
	 * Returns the metaclass of this proxy.
	 *
	 * @return the metaclass
	 */
	public static MetaClassImpl _getMetaClass()
	{
		return MetaClassHolder.metaClass;
	}

	/**
	 * Returns the class name of this proxy.
	 *
	 * @return the class name
	 */
	public String _getClassName()
	{
		return "DocumentationObject";
	}

	/**
	 * Validates this object according to the defined metamodel constraints.
	 *
	 * @return a vector with all errors that occured during the validation
	 */
	public Vector _validate()
	{
		// No constraint is checked here, so the returned vector is always empty.
		Vector lResult = new Vector();

		synchronized ( _mMetamodel )
		{
		}

		return lResult;
	}

	public String _toString()
	{
		StringBuffer lText = new StringBuffer();
		// Each line ends with the system line separator. The texts shown are the default-language
		// values, "" when absent.
		lText.append("DocumentationObject[" + _getDataState() + "]:"
						 + " Key=" + _getKey()
						 + System.getProperty("line.separator"));
		lText.append(" ->name: " + this.getName() + System.getProperty("line.separator"));
		lText.append(" ->quickInfo: " + this.getQuickInfo() + System.getProperty("line.separator"));
		lText.append(" ->technicalDocumentation: " + this.getTechnicalDocumentation() + System.getProperty("line.separator"));

		return lText.toString();
	}
}
