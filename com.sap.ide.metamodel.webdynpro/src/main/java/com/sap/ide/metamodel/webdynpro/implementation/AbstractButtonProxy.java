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
import com.sap.ide.metamodel.webdynpro.component.view.uielement.AbstractButton;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

abstract class AbstractButtonProxy extends AbstractCaptionProxy implements AbstractButton {

    private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.AbstractButtonProxy");

    /**
     * Holder idiom: the static initializer runs the first time _getMetaClass touches this class.
     * The meta class is therefore built lazily, once, under the JVM's class-initialization
     * guarantee.
     */
    private static class MetaClassHolder
    {
        static WebDynproMetaClass metaClass = null;

        static {
        	// initialization of properties and associations
        	String propertiesArray[][] = {{"text","TranslatableText","String","","255","false"},{"text_isDependent","Boolean","boolean","true","255","false"}};
		// The properties table above declares text as a TranslatableText with length "255", the
		// same default setText uses. It declares text_isDependent as boolean with default "true",
		// matching the state constructor. These empty tables mean this level adds no aggregations
		// or associations of its own.
		String overriddenDefaultValuesArray[][] = new String[0][];
        	String aggregatorsArray[][] = new String[0][];
        	String incomingExtensionAggregationsArray[][] = new String[0][];
        	String associationsArray[][] = new String[0][];
        	String incomingAssociationsArray[][] = new String[0][];

        	// initialization of subclass array.
        	String subClasses[] = {"Button","ToolBarButton"};

        	// creation of meta class
        	metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.component.view.uielement.AbstractButton", "AbstractCaption", subClasses, true, false, propertiesArray, overriddenDefaultValuesArray, aggregatorsArray, incomingExtensionAggregationsArray, associationsArray, incomingAssociationsArray, "", "");
        }
    }

	/**
	 * Returns a new Vector filled with the superclass children, so a caller can modify the result
	 * without altering the superclass list. No children are added at this level.
	 */
	public Vector _getAllChildren(boolean includeMDOs)
	{
		Vector lResult = new Vector ();
		lResult.addAll(super._getAllChildren(includeMDOs));
		return lResult;
	}

	/**
	 * A non-empty role from the superclass is passed through. Otherwise "" is returned, because
	 * this class declares no aggregation roles of its own.
	 */
	public String _getAggregatedViaRole(DevelopmentObjectProxy child)
	{
		String lRole = super._getAggregatedViaRole(child);
		if (! lRole.equals(""))
		{
			return lRole;
		}
		return "";
	}

	/**
	 * Internal use only!
	 */
	protected void _injectState(String nameSpace, DevelopmentObjectState objectState)
	{
		super._injectState(nameSpace,objectState);
	}

	/**
	 * Internal use only!
	 */
	protected void _injectStateFromClipboard(DevelopmentObjectState objectState, HashMap clipboardData, HashMap oldObjectsTextPoolKeys, SourcePathIdentifier sourceBasePath) throws CreateException
	{
		super._injectStateFromClipboard(objectState, clipboardData, oldObjectsTextPoolKeys, sourceBasePath);
	}

	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap clipboardData, ArrayList objectStates, HashMap oldObjectsTextPoolKeys, HashMap copyInfo, SourcePathIdentifier sourceBasePath) throws CreateException
	{
		try
		{
			// Any failure while preparing the object for modification is rethrown as
			// CreateException, so callers only have to handle that one exception type.
			_prepareForModify();
		}
		catch(Exception ex)
		{
			throw new CreateException(ex);
		}

		ArrayList lResult = new ArrayList ();

		if (aggregation != null)
		{
			ArrayList lAggregations = _getMetaClass()._getAggregations();

			// An aggregation that is not in this meta class's aggregation list is handed entirely
			// to the superclass, and its result is returned unchanged.
			if (!lAggregations.contains(aggregation))
			{
				return super._clipboardPaste(aggregation, clipboardData, objectStates, oldObjectsTextPoolKeys, copyInfo, sourceBasePath);
			}
		}

		// With an empty objectStates list the superclass is not called, and an empty list is
		// returned.
		if (!objectStates.isEmpty())
		{
			lResult.addAll(super._clipboardPaste(aggregation, clipboardData, objectStates, oldObjectsTextPoolKeys, copyInfo, sourceBasePath));
		}

		return lResult;
	}

	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
	{
		super._childObjectRefactored(oldAggregationKey, childObject);
	}

	/**
	 * Internal use only!
	 */
	public void _removeChildObject(DevelopmentObjectProxy proxy, String aggregationKey)
	{
		// The object is prepared before the superclass mutates the children, then marked MODIFIED
		// so the change is picked up as pending.
		_prepareForModify();
		super._removeChildObject(proxy, aggregationKey);
		_setDataState(DataState.MODIFIED);
	}

	/**
	 * Internal use only!
	 */
	public void _addChildObject(DevelopmentObjectProxy proxy, String aggregationKey)
	{
		_prepareForModify();
		super._addChildObject(proxy, aggregationKey);
		_setDataState(DataState.MODIFIED);
	}

	/**
	 * Returns the value of the property <i>text</i>.
	 * <br><br>
	 *
	 * @return text
	 */
    public java.lang.String getText() {
    // Looks up the text pool entry keyed by the object path plus "@text". For a path P the key is
    // "P@text". A missing entry yields "" rather than null.
    synchronized (_mMetamodel) {

        TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
        String lKey = sObjectPathResolver.getPathFromObject(this) + "@text";
        TextData lTextData = lTextPool.getTextData(lKey);
        if (lTextData != null)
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
	 * Returns the value of the property <i>text</i> in a specific language.
	 * <br><br>
	 *
	 * @param language language identifier
	 * @return text
	 */
    public java.lang.String getText(java.lang.String language) {
    synchronized (_mMetamodel) {

        TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
        String lKey = sObjectPathResolver.getPathFromObject(this) + "@text";
        // Same key as getText(), but the entry is looked up for the given language.
        TextData lTextData = lTextPool.getTextData(lKey, language);
        if (lTextData != null)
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
	 * Sets the value of the property <i>text</i>.
	 * <br><br>
	 *
	 * @param text
	 */
    public void setText(java.lang.String text) {
    synchronized (_mMetamodel) {

        // The defaults 255 and "button" apply only when no pool entry exists yet. An existing
        // entry keeps its max length and type, so setText changes only the text itself.
        String lMaxLength = "255";
        String lTextType = "button";
        TextPoolProxy lTextPool = (TextPoolProxy) _getMDO()
                                                  .getTextPool();
        String lKey = sObjectPathResolver.getPathFromObject(this) + "@text";
        TextData lOldData = lTextPool.getTextData(lKey);
        if (lOldData != null)
        {
            lMaxLength = lOldData.getMaxLength();
            lTextType = lOldData.getType();
        }
        // The write goes to the text pool, not to _mState. When there was no previous entry, the
        // change event reports null as the old value.
        lTextPool.setTextData(lKey, text, lTextType, lMaxLength);
        if (_mRoot.isEventingEnabled()) {
            _notifyPropertyChanged("text",(lOldData!=null?lOldData.getText():null),text);
        }
    }
    }

	public com.sap.ide.metamodel.general.i18n.TranslatableText getTextAsTranslatableText() {
	synchronized (_mMetamodel) {
        TextPoolProxy lTextPool = (TextPoolProxy) _getMDO()
                                                  .getTextPool();
        // Returns the pool's TranslatableText for the "@text" key; _delete checks this result for
        // null before using it.
        return lTextPool.getText(sObjectPathResolver.getPathFromObject(this) + "@text");
	}
	}

	/**
	 * Sets the value of the property <i>text_isDependent</i>.
	 * <br><br>
	 *
	 * @param text_isDependent
	 */
    public void setText_isDependent(boolean text_isDependent) {
    synchronized (_mMetamodel) {
        _prepareForModify();
        // Old and new values are compared as strings. For example, a stored true and an argument
        // of true both give "true", so the method returns before marking the object modified or
        // firing an event.
        String lOldValue = String.valueOf(getAbstractButtonState().getText_isDependent());
        if (lOldValue.equals(String.valueOf(text_isDependent)))
        {
            return;
        }
        getAbstractButtonState().setText_isDependent(text_isDependent);
        _setDataState(DataState.MODIFIED);
        if (_mRoot.isEventingEnabled()) {
            _notifyPropertyChanged("text_isDependent",lOldValue,String.valueOf(text_isDependent));
        }
    }
    }

	/**
	 * Returns the value of the property <i>text_isDependent</i>.
	 * <br><br>
	 *
	 * @return text_isDependent
	 */
    public boolean getText_isDependent() {
    synchronized (_mMetamodel) {
        // The object is prepared for reading before the state is accessed, so the value comes from
        // loaded state.
        _prepareForRead();
        return getAbstractButtonState().getText_isDependent();
    }
    }

    public void _delete(boolean unsetAssociations) throws DeleteException
    {
        // Delete text from text pool
        TranslatableText lText = null;
        // The text is stored outside the state, so its pool entry is removed explicitly here. This
        // happens before the superclass deletion runs.
        lText = getTextAsTranslatableText();
        if (lText != null)
        {
            lText.delete();
        }
        super._delete(unsetAssociations);
    }

    // comparison

    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean root)
    {
    	// Equality requires the superclass check, then the state check (which includes
    	// text_isDependent), then equal text from getText().
    	if (!super._isEqualTo(object, compareService, root))
    	{
    		return false;
    	}

    	AbstractButtonProxy lProxy = (AbstractButtonProxy) object;
    	if(!_mState.isEqualTo(lProxy._mState,root))
    	{
    		return false;
    	}

    	// Texts are compared through getText(), so a missing pool entry and an empty text both
    	// read as "" and count as equal.
    	if (!getText().equals(lProxy.getText()))
    	{
    		return false;
    	}

    	return true;
    }

    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean root)
    {
    	AbstractButtonProxy lProxy = (AbstractButtonProxy) object;
    	super._compareTo(object, compareService, root);
    	// The text delta is computed by the compare service from the translatable property, not
    	// from the state.
    	compareService.computeDeltaForTranslatableProperty(this, lProxy, "text");
    }

	// ---------------------------------------------------------------------
	// Private methods
	// ---------------------------------------------------------------------

	private AbstractButtonState getAbstractButtonState()
	{
		// Casts the shared _mState; this holds only while the injected state is an
		// AbstractButtonState.
		return (AbstractButtonState) _mState;
	}

	// ---------------------------------------------------------------------
	// Integration of Reflection Framework
	// ---------------------------------------------------------------------

	public MetaClass getMetaClass()
	{
		return _getMetaClass();
	}

	/**
	 * The first call triggers MetaClassHolder's initializer; every later call returns the same
	 * instance.
	 */
	public static MetaClassImpl _getMetaClass()
	{
		return MetaClassHolder.metaClass;
	}

	/**
	 * Returns the name of this object`s class.
	 *
	 * @return Class name
	 */
	public String _getClassName()
	{
		return "AbstractButton";
	}

	// ---------------------------------------------------------------------
	// Integration of validation framework for development objects
	// ---------------------------------------------------------------------

	public Vector _validate()
	{
		Vector lResult = new Vector ();
		// Collects the superclass validation messages under the metamodel lock. The result is a
		// new Vector, and this level adds no checks of its own.
		synchronized(_mMetamodel)
		{
			 lResult.addAll(super._validate());
		}
		return lResult;
	}

	public String _toString()
	{
		StringBuffer lText = new StringBuffer ();

		// Builds a multi-line dump with one property per line, using the platform line separator.
		// It includes inherited properties read through their getters, and the text as read from
		// the text pool.
		lText.append("AbstractButton" + "[" + _getDataState() + "]" + ":" + " Key=" + _getKey() + System.getProperty("line.separator"));

		lText.append(" ->enabled: " + getEnabled() + System.getProperty("line.separator"));
		lText.append(" ->imageAlt: " + getImageAlt() + System.getProperty("line.separator"));
		lText.append(" ->imageFirst: " + getImageFirst() + System.getProperty("line.separator"));
		lText.append(" ->imageSource: " + getImageSource() + System.getProperty("line.separator"));
		lText.append(" ->imageSource_isDependent: " + getImageSource_isDependent() + System.getProperty("line.separator"));
		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		lText.append(" ->text: " + getText() + System.getProperty("line.separator"));
		lText.append(" ->text_isDependent: " + getText_isDependent() + System.getProperty("line.separator"));
		lText.append(" ->tooltip: " + getTooltip() + System.getProperty("line.separator"));
		lText.append(" ->tooltip_isDependent: " + getTooltip_isDependent() + System.getProperty("line.separator"));
		lText.append(" ->visible: " + getVisible() + System.getProperty("line.separator"));

		return lText.toString();
	}
}
