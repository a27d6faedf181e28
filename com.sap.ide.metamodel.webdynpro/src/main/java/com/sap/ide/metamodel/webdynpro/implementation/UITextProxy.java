/*
 * Models a UI text object whose three translatable properties, column label, field label and quick
 * info, are stored as entries in the text pool from _getMDO(), not in its state object. Each entry
 * key is the object's path from sObjectPathResolver, then "@", then the property name. The data
 * state starts HOLLOW in the constructor. It becomes NEW when a state is created or pasted from
 * the clipboard, SYNCED when a state is injected, and MODIFIED when a child is added or removed.
 * Text access is synchronized on _mMetamodel, and setters send a property-change event when the
 * root has eventing enabled. Deletion removes the three pool entries, then the object itself, then
 * unregisters it from a ModelClassPropertyProxy parent.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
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
import com.sap.ide.metamodel.webdynpro.text.UIText;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Proxy side of a UIText, paired with UITextState, which holds only the name and the inherited
 * common data.
 */
class UITextProxy
	extends CommonDevelopmentObjectProxy
	implements UIText
{
	private static final Location sLocation = Location.getLocation(UITextProxy.class.getName());


	//---------------------------------------------------------------------------
	//	Metaclass 
	//---------------------------------------------------------------------------

	private static class MetaClassHolder
	{
		/**
		 * Built once by the holder's static initializer, which the JVM runs on the first access
		 * through _getMetaClass.
		 */
		static WebDynproMetaClass metaClass = null;

		static
		{
			// Each row describes one property: its name, the kind TranslatableText, the Java type
			// String, an empty default, the length 255 that the setters also use as the default
			// max length, and a flag.
			final String[][] lProperties = new String[][] {
				new String[] {"columnLabel", "TranslatableText", "String", "", "255", "false"},
				new String[] {"fieldLabel", "TranslatableText", "String", "", "255", "false"},
				new String[] {"quickInfo", "TranslatableText", "String", "", "255", "false"}
			};
			final String[][] lOverriddenDefaultValues = new String[][] {
			};
			final String[][] lOutgoingAggregations = new String[][] {
			};
			// The only incoming aggregation comes from ModelClassProperty under the role UIText,
			// which matches the parent that _delete notifies.
			final String[][] lIncomingAggregations = new String[][] {
				new String[] {"ModelClassProperty", "UIText"}
			};
			final String[][] lAssociations = new String[][] {
			};
			final String[][] lIncomingAssociations = new String[][] {
			};
			final String[] lSubClasses = new String[] {
			};
			// Declares CommonDevelopmentObject as the superclass, with no subclasses, no outgoing
			// aggregations and no associations.
			metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.text.UIText",
												 "CommonDevelopmentObject",
												 lSubClasses,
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

	
	//---------------------------------------------------------------------------
	//	Constructor and basic development object proxy methods
	//---------------------------------------------------------------------------

	protected UITextProxy()
	{
		// nothing needs to be done here
	}

	/**
	 * Assigns the name and parent before taking the aggregation key from
	 * AggregationCollectionImpl.getKey(this), and marks the data HOLLOW without creating a state
	 * object.
	 */
	public UITextProxy(final RootImpl root, final String uITextName, final DevelopmentObjectProxy parent)
	{
		_initialize(root);
		_mName = uITextName;
		_mParent = parent;
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		_setDataState(DataState.HOLLOW);
	}

	public DevelopmentObjectEnum getDevelopmentObjectEnum()
	{
		return WebDynproDevelopmentObjectEnum.UITEXT;
	}

	/**
	 * Any visitor that is not a WebDynproVisitor is ignored without error.
	 */
	public void accept(final MetamodelVisitor visitor)
	{
		if(visitor instanceof WebDynproVisitor)
		{
			((WebDynproVisitor)visitor).visitUIText(this);
		}
	}

	/**
	 * Creates an empty state, marks it NEW and copies the proxy's own name into it; the same
	 * object is stored in _mState and returned.
	 */
	protected DevelopmentObjectState _createState()
	{
		_mState = new UITextState();
		_setDataState(DataState.NEW);
		_mState.setName(_mName);
		return _mState;
	}

	/**
	 * Returns a fresh Vector holding the superclass's children; UIText declares no outgoing
	 * aggregations, so it adds none of its own.
	 */
	public Vector _getAllChildren(boolean includeMDOs)
	{
		Vector lResult = new Vector();
		lResult.addAll(super._getAllChildren(includeMDOs));
		return lResult;
	}

	/**
	 * Returns name of the aggregation via which the given object is aggregated to this object,
	 * returns empty string if the object is not aggregated.
	 *
	 * @param  child                      the potential child object
	 * @return java.lang.String           name of the aggregation or empty string
	 */
	public String _getAggregatedViaRole(DevelopmentObjectProxy child)
	{
		// Loads the data before asking the superclass; the result is the superclass's role, or ""
		// when the child is not aggregated.
		_prepareForRead();
		String lRole = super._getAggregatedViaRole(child);
		if (!lRole.equals(""))
		{
			return lRole;
		}
		return "";
	}

	protected void _injectState(String parentPath, DevelopmentObjectState state)
	{
		// The state is assigned before the superclass injection runs, and SYNCED is set only after
		// that injection completes.
		_mState = state;

		super._injectState(parentPath, state);

		_setDataState(DataState.SYNCED);
	}

	protected void _injectStateFromClipboard(	final DevelopmentObjectState state,
												final HashMap objectStates,
												final HashMap languageStates,
												final SourcePathIdentifier sourcePathIdentifier)
		throws CreateException
	{
		_mState = state;

		//add texts of UIText
		LanguageState lLanguageState = (LanguageState)languageStates.get(state);
		// Texts copied with this object go into the text pool and are removed from languageStates,
		// so the superclass call that follows no longer finds them there.
		if (lLanguageState != null)
		{
			((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
			languageStates.remove(state);
		}

		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

		// A pasted object counts as new, even though its state came from the clipboard.
		_setDataState(DataState.NEW);
	}

	/**
	 * Pastes the given clipboard object states below this object.
	 */
	public ArrayList _clipboardPaste(AggregationImpl aggregation,
							HashMap targetAggregations, ArrayList objectStatesOrdered, 
							HashMap objectStates, HashMap languageStates,  
							SourcePathIdentifier sourcePathIdentifier)
	throws CreateException
	{
		try
		{
			// Any failure while preparing for modification is rethrown as the declared
			// CreateException.
			_prepareForModify();
		}
		catch (Exception ex)
		{
			throw new CreateException(ex);
		}
		ArrayList lResult = new ArrayList();

		// A null aggregation, or one owned by this class, is handled below; an aggregation owned
		// by another class goes straight to the superclass.
		if((aggregation != null) &&
			!_getMetaClass()._getAggregations().contains(aggregation))
		{
			// aggregation does not belong to this class: let the superclass handle it
			return super._clipboardPaste(aggregation, targetAggregations, 
						objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
		}

		// With nothing to paste, an empty list is returned without calling the superclass.
		if(!objectStatesOrdered.isEmpty())
		{
			lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, 
						objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
		}
		return lResult;
	}

	/**
	 * A child object of this development object was refactored. Register the new name and the class for the
	 * key that was generated by refactoring.
	 *
	 * @param  oldAggregationKey    old key of child object which was generated by refactoring
	 * @param  childObject          object the old key corresponds to
	 */
	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
	{
		// Adds no UIText-specific handling; the superclass does all the work.
		super._childObjectRefactored(oldAggregationKey, childObject);
	}

	/**
	 * Remove the given child object from this object via the given role.
	 *
	 * @param  object     object to be removed
	 * @param  roleName   name of the role
	 */
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
	{
		// Prepares for modification before the superclass changes the child list, then marks the
		// object MODIFIED.
		_prepareForModify();
		super._removeChildObject(object, roleName);
		_setDataState(DataState.MODIFIED);
	}

	/**
	 * Add the given child object via the given role
	 *
	 * @param  object     object to be added
	 * @param  roleName   name of the role
	 */
	public void _addChildObject(DevelopmentObjectProxy object, String roleName)
	{
		// Same order as removal: prepare, let the superclass add the child, then mark the object
		// MODIFIED.
		_prepareForModify();
		super._addChildObject(object, roleName);
		_setDataState(DataState.MODIFIED);
	}

	//---------------------------------------------------------------------------
	//	Properties
	//---------------------------------------------------------------------------

	/**
	 * The columnLabel property. UIText
	 */
	public String getColumnLabel()
	{
		// All text pool access is done under the shared metamodel lock, so reads do not interleave
		// with writes made by the setters.
		synchronized(_mMetamodel)
		{

			final TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
			// For an object path P, the key is "P@columnLabel"; all column label accessors and the
			// comparison service use this same property name.
			final String lKey = new StringBuilder().append(sObjectPathResolver.getPathFromObject(this))
													.append("@")
													.append("columnLabel")
													.toString();
			final TextData lTextData = lTextPool.getTextData(lKey);

			// A missing pool entry yields "" rather than null, so callers such as _isEqualTo can
			// call equals on the result safely.
			if(lTextData != null)
			{
				return lTextData.getText();
			}
			else
			{
				return "";
			}
		}
	}
	
	/**
	 * The columnLabel property. UIText
	 * 
	 * @param language
	 */
	public String getColumnLabel(String language)
	{
		synchronized(_mMetamodel)
		{

			final TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
			final String lKey = new StringBuilder().append(sObjectPathResolver.getPathFromObject(this))
													.append("@")
													.append("columnLabel")
													.toString();
			// Same key as the default-language getter; only the pool lookup is limited to the
			// given language.
			final TextData lTextData = lTextPool.getTextData(lKey, language);

			if(lTextData != null)
			{
				return lTextData.getText();
			}
			else
			{
				return "";
			}
		}
	}

	/**
	 * Sets the columnLabel property. UIText
	 */
	public void setColumnLabel(final String text)
	{
		synchronized(_mMetamodel)
		{

			// These defaults apply only when no entry exists yet, and a new column label gets type
			// tableColumnHeading with max length 255.
			String lMaxLength = "255";
			String lTextType = "tableColumnHeading";
			final TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
			final String lKey =	new StringBuilder().append(sObjectPathResolver.getPathFromObject(this))
													.append("@")
													.append("columnLabel")
													.toString();
			final TextData lOldData = lTextPool.getTextData(lKey);

			// An existing entry keeps its own max length and type, so the setter replaces only the
			// text.
			if(lOldData != null)
			{
				lMaxLength = lOldData.getMaxLength();
				lTextType = lOldData.getType();
			}
			lTextPool.setTextData(lKey, text, lTextType, lMaxLength);

			if(_mRoot.isEventingEnabled())
			{
				// The old value passed to listeners is null when no entry existed before, not "".
				_notifyPropertyChanged("columnLabel",
										lOldData != null ? lOldData.getText() : null,
										text);
			}
		}
	}

	/**
	 * The columnLabel property as TranslatableText. UIText
	 */
	public TranslatableText getColumnLabelAsTranslatableText()
	{
		synchronized(_mMetamodel)
		{

			final TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
			// Builds the same "path@columnLabel" key as the string accessors; _delete checks this
			// result for null before deleting it.
			return lTextPool.getText(sObjectPathResolver.getPathFromObject(this) + "@" + "columnLabel");
		}
	}

	/**
	 * The fieldLabel property. UIText
	 */
	public String getFieldLabel()
	{
		synchronized(_mMetamodel)
		{

			final TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
			// Key is "P@fieldLabel" for object path P.
			final String lKey = new StringBuilder().append(sObjectPathResolver.getPathFromObject(this))
													.append("@")
													.append("fieldLabel")
													.toString();
			final TextData lTextData = lTextPool.getTextData(lKey);

			if(lTextData != null)
			{
				return lTextData.getText();
			}
			else
			{
				return "";
			}
		}
	}

	/**
	 * The fieldLabel property. UIText
	 * 
	 * @param language
	 */
	public String getFieldLabel(String language)
	{
		synchronized(_mMetamodel)
		{

			final TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
			final String lKey = new StringBuilder().append(sObjectPathResolver.getPathFromObject(this))
													.append("@")
													.append("fieldLabel")
													.toString();
			// Language-specific lookup of the field label; an absent entry again gives "".
			final TextData lTextData = lTextPool.getTextData(lKey, language);

			if(lTextData != null)
			{
				return lTextData.getText();
			}
			else
			{
				return "";
			}
		}
	}

	/**
	 * Sets the fieldLabel property. UIText
	 */
	public void setFieldLabel(final String  text)
	{
		synchronized(_mMetamodel)
		{

			// A new field label entry gets type label and max length 255 unless an existing entry
			// supplies its own values.
			String lMaxLength = "255";
			String lTextType = "label";
			final TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
			final String lKey =	new StringBuilder().append(sObjectPathResolver.getPathFromObject(this))
													.append("@")
													.append("fieldLabel")
													.toString();
			final TextData lOldData = lTextPool.getTextData(lKey);

			if(lOldData != null)
			{
				lMaxLength = lOldData.getMaxLength();
				lTextType = lOldData.getType();
			}
			lTextPool.setTextData(lKey, text, lTextType, lMaxLength);

			if(_mRoot.isEventingEnabled())
			{
				// The event is sent only when eventing is enabled on the root, and the text pool
				// is updated either way.
				_notifyPropertyChanged("fieldLabel",
										lOldData != null ? lOldData.getText() : null,
										text);
			}
		}
	}

	/**
	 * The fieldLabel property as TranslatableText. UIText
	 */
	public TranslatableText getFieldLabelAsTranslatableText()
	{
		synchronized(_mMetamodel)
		{

			final TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
			// Returns the pool's translatable text for "path@fieldLabel", which _delete uses to
			// remove the entry.
			return lTextPool.getText(sObjectPathResolver.getPathFromObject(this) + "@" + "fieldLabel");
		}
	}

	/**
	 * The quickInfo property. UIText
	 */
	public String getQuickInfo()
	{
		synchronized(_mMetamodel)
		{

			final TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
			// Key is "P@quickInfo" for object path P.
			final String lKey = new StringBuilder().append(sObjectPathResolver.getPathFromObject(this))
													.append("@")
													.append("quickInfo")
													.toString();
			final TextData lTextData = lTextPool.getTextData(lKey);

			if(lTextData != null)
			{
				return lTextData.getText();
			}
			else
			{
				return "";
			}
		}
	}

	
	/**
	 * The quickInfo property. UIText
	 * 
	 * @param language
	 */
	public String getQuickInfo(String language)
	{
		synchronized(_mMetamodel)
		{

			final TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
			final String lKey = new StringBuilder().append(sObjectPathResolver.getPathFromObject(this))
													.append("@")
													.append("quickInfo")
													.toString();
			// Language-specific lookup of the quick info; an absent entry gives "".
			final TextData lTextData = lTextPool.getTextData(lKey, language);

			if(lTextData != null)
			{
				return lTextData.getText();
			}
			else
			{
				return "";
			}
		}
	}

	/**
	 * Sets the quickInfo property. UIText
	 */
	public void setQuickInfo(final String  text)
	{
		synchronized(_mMetamodel)
		{

			// A new quick info entry gets type quickInfo and max length 255 unless an existing
			// entry supplies its own values.
			String lMaxLength = "255";
			String lTextType = "quickInfo";
			final TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
			final String lKey =	new StringBuilder().append(sObjectPathResolver.getPathFromObject(this))
													.append("@")
													.append("quickInfo")
													.toString();
			final TextData lOldData = lTextPool.getTextData(lKey);

			if(lOldData != null)
			{
				lMaxLength = lOldData.getMaxLength();
				lTextType = lOldData.getType();
			}
			lTextPool.setTextData(lKey, text, lTextType, lMaxLength);

			if(_mRoot.isEventingEnabled())
			{
				// Old value is null for a first assignment; listeners receive the new text exactly
				// as passed in.
				_notifyPropertyChanged("quickInfo",
										lOldData != null ? lOldData.getText() : null,
										text);
			}
		}
	}

	/**
	 * The quickInfo property as TranslatableText. UIText
	 */
	public TranslatableText getQuickInfoAsTranslatableText()
	{
		synchronized(_mMetamodel)
		{

			final TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
			// Returns the pool's translatable text for "path@quickInfo", which _delete uses to
			// remove the entry.
			return lTextPool.getText(sObjectPathResolver.getPathFromObject(this) + "@" + "quickInfo");
		}
	}



	//---------------------------------------------------------------------------
	//	deletion of object
	//---------------------------------------------------------------------------

	/**
	 * Deletes the object together with its text pool entries.
	 * @param unsetAssociations indicates if the association shall be deleted
	 */
	public void _delete(boolean unsetAssociations)
	throws DeleteException
	{
		// The three text pool entries are deleted while this object is still in place; each lookup
		// may return null, in which case that text is skipped.
		TranslatableText lText = null;

		// delete the associated text pool entries
		lText = this.getColumnLabelAsTranslatableText();
		if(lText!=null)
		{
			lText.delete();
		}
		lText = this.getFieldLabelAsTranslatableText();
		if(lText!=null)
		{
			lText.delete();
		}
		lText = this.getQuickInfoAsTranslatableText();
		if(lText!=null)
		{
			lText.delete();
		}

		// The object itself is deleted only after its texts; the parent is notified last, and only
		// when it is a ModelClassPropertyProxy.
		super._delete(unsetAssociations);

		// notify parent
		if ( _mParent != null && _mParent instanceof ModelClassPropertyProxy )
		{
			((ModelClassPropertyProxy)_mParent)._removeUIText(this);
		}
	}


	//---------------------------------------------------------------------------
	//	Comparison and visiting
	//---------------------------------------------------------------------------

	public boolean _isEqualTo( final DevelopmentObject object,
								final CompareService compareService,
								final boolean isRootObject )
	{
		// The cast below relies on the superclass check having passed; after that, state and each
		// text must match for the result to be true.
		if ( super._isEqualTo(object, compareService, isRootObject) == false )
		{
			return false;
		}

		final UITextProxy lProxy = (UITextProxy)object;

		if ( _mState.isEqualTo( lProxy._mState, isRootObject ) == false )
		{
			return false;
		}

		// Texts are compared in the default language only, and a missing entry on both sides
		// counts as equal because each side gives "".
		if ( getColumnLabel().equals(lProxy.getColumnLabel()) == false )
		{
			return false;
		}
		if ( getFieldLabel().equals(lProxy.getFieldLabel()) == false )
		{
			return false;
		}
		if ( getQuickInfo().equals(lProxy.getQuickInfo()) == false )
		{
			return false;
		}

		return true;
	}

	public void _compareTo( DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject )
	{
		// The state delta is computed first, then a translatable-text delta for each of the three
		// properties in declaration order.
		final UITextProxy lProxy = (UITextProxy)object;

		super._compareTo( object, compareService, isRootObject );

		_mState.compareTo( this, lProxy._mState, compareService, isRootObject );

		compareService.computeDeltaForTranslatableProperty(this,	lProxy, "columnLabel");
		compareService.computeDeltaForTranslatableProperty(this,	lProxy, "fieldLabel");
		compareService.computeDeltaForTranslatableProperty(this,	lProxy, "quickInfo");
	}


	//---------------------------------------------------------------------------
	//	internal stuff
	//---------------------------------------------------------------------------

	private UITextState getUITextState()
	{
		return (UITextState)_mState;
	}

	public MetaClass getMetaClass()
	{
		return _getMetaClass();
	}

	/**
	 * Static access to the shared metaclass; the first call triggers the holder's initialization.
	 */
	public static MetaClassImpl _getMetaClass()
	{
		return MetaClassHolder.metaClass;
	}

	public String _getClassName()
	{
		// Fixed class name, matching the last segment of the metaclass name.
		return "UIText";
	}

	public Vector _validate()
	{
		Vector lResult = new Vector();

		// Runs the superclass validation under the metamodel lock and adds no UIText-specific
		// checks.
		synchronized (_mMetamodel)
		{
			lResult.addAll(super._validate());
		}

		return lResult;
	}	

	/**
	 *  Returns a string representation of the object. This can be used for debugging.
	 *
	 *@return    a string representation of the object.
	 */
	public String _toString()
	{
		// Builds a multi-line dump with the data state and key, followed by one line each for
		// column label, field label, name and quick info, each ending with the platform line
		// separator.
		StringBuffer lText = new StringBuffer();
		lText.append("UIText[").append(_getDataState()).append("]:")
			.append(" Key=").append(_getKey()).append(System.getProperty("line.separator"));
		lText.append(" ->columnLabel: " + getColumnLabel() + System.getProperty("line.separator"));
		lText.append(" ->fieldLabel: " + getFieldLabel() + System.getProperty("line.separator"));
		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		lText.append(" ->quickInfo: " + getQuickInfo() + System.getProperty("line.separator"));
		return lText.toString();
	}

}
