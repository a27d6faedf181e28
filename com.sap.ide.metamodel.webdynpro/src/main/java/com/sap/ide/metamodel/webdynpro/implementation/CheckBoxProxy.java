/*
 * Models a checkbox UI element as a lazily loaded proxy. The constructor leaves it HOLLOW, and
 * property access runs _prepareForRead or _prepareForModify before touching the CheckBoxState held
 * in _mState. The "state" property lives in that state object, while the "text" label lives in the
 * text pool of the main development object, under the object's path with "@text" appended. Getters
 * and setters synchronize on _mMetamodel, and setters report changes through
 * _notifyPropertyChanged when eventing is enabled. Clipboard paste, deletion and comparison extend
 * the inherited behaviour so that the text-pool label goes along with the object.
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
import com.sap.ide.metamodel.webdynpro.component.view.uielement.CheckBox;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.State;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Proxy class for CheckBox
 *
 */
class CheckBoxProxy extends UIElementProxy implements CheckBox
{

    // standard location name
    private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.CheckBoxProxy");

    /**
     * Creates a bare proxy; none of the root, name, parent or state fields are set here.
     */
    protected CheckBoxProxy()
    {
      //do nothing
    }

    public CheckBoxProxy(RootImpl root, String checkBoxName, DevelopmentObjectProxy parent)
    {
        // The aggregation key is computed from this proxy after its name and parent are assigned.
        _initialize(root);
        _mName = checkBoxName;
        _mParent = parent;
        _mAggregationKey = AggregationCollectionImpl.getKey(this);

        // HOLLOW means no state is loaded yet; _createState or _injectState supplies one later.
        _setDataState(DataState.HOLLOW);
    }
    
    /**
     * @see DevelopmentObjectProxy#getDevelopmentObjectEnum()
     */
    public DevelopmentObjectEnum getDevelopmentObjectEnum()
    {
        return WebDynproDevelopmentObjectEnum.CHECKBOX;
    }
    
    /**
     * @see com.sap.ide.metamodel.general.DevelopmentObject#accept(com.sap.ide.metamodel.general.MetamodelVisitor)
     */
    public void accept(MetamodelVisitor visitor)
    {
        // Visitors that are not WebDynproVisitor instances are ignored without any callback.
        if (visitor instanceof WebDynproVisitor)
        {
            ((WebDynproVisitor) visitor).visitCheckBox(this);
        }
    }

    /**
     * Builds a fresh state whose "state" value starts at "normal", marks the proxy NEW, and copies
     * the proxy's name into the state.
     */
    protected DevelopmentObjectState _createState()
    {
        _mState = new CheckBoxState();
        _setDataState(DataState.NEW);
        _mState.setName(_mName);
        return _mState;
    }
    
    /**
     * @see DevelopmentObjectProxy#_getAllChildren(boolean)
     */
    public Vector _getAllChildren(boolean includeMDOs)
    {
        // A checkbox adds no children of its own, so the result is a new Vector holding exactly
        // the inherited children.
        Vector lResult = new Vector();
        lResult.addAll(super._getAllChildren(includeMDOs));
        return lResult;
    }
    
    /**
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_getAggregatedViaRole(com.sap.ide.metamodel.core.DevelopmentObjectProxy)
     */
    public String _getAggregatedViaRole(DevelopmentObjectProxy pChild)
    {
        _prepareForRead();
        String lRole = super._getAggregatedViaRole(pChild);
        // Both branches return the superclass role, so a child with no role yields the empty
        // string.
        if (!lRole.equals(""))
        {
            return lRole;
        }
        else
        {
            return "";
        }
    }

    /**
     * @see DevelopmentObjectProxy#_injectState(String, DevelopmentObjectState)
     */
    protected void _injectState(String parentPath, DevelopmentObjectState state)
    {
        // Adopts the given state as loaded data, runs the inherited injection, and then marks the
        // proxy SYNCED.
        _mState = state;
        super._injectState(parentPath, state);
        _setDataState(DataState.SYNCED);
    }
    
    /**
     * @see DevelopmentObjectProxy#_injectStateFromClipboard(DevelopmentObjectState, HashMap, HashMap, SourcePathIdentifier)
     */
    protected void _injectStateFromClipboard(DevelopmentObjectState state, 
                                             HashMap objectStates,
                                             HashMap languageStates, 
                                             SourcePathIdentifier sourcePathIdentifier) 
                                             throws CreateException
    {
        _mState = state;
        
        // Language states are keyed by the object state; matching texts are copied into this
        // object's text pool. Removing the entry keeps them from being found for this state again.
        LanguageState lLanguageState = (LanguageState) languageStates.get(state);
        if (lLanguageState != null)
        {
            TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
            lTextPool.addTextsOnClipboardPaste(lLanguageState);
            languageStates.remove(state);
        }
        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
        // A pasted object ends up NEW, unlike _injectState, which ends up SYNCED.
        _setDataState(DataState.NEW);
    }

    /**
     * @see DevelopmentObjectProxy#_clipboardPaste(AggregationImpl, HashMap, ArrayList, HashMap, HashMap, SourcePathIdentifier)
     */
    public ArrayList _clipboardPaste(AggregationImpl aggregation,
                                     HashMap targetAggregations, 
                                     ArrayList objectStatesOrdered, 
                                     HashMap objectStates,
                                     HashMap languageStates,
                                     SourcePathIdentifier sourcePathIdentifier)
                                     throws CreateException
    {
        try 
        {
            // Any failure while preparing for modification is rethrown wrapped in a
            // CreateException.
            _prepareForModify();
        } 
        catch (Exception ex) 
        {
            throw new CreateException(ex);
        }
        
        ArrayList lResult = new ArrayList();
        if ( aggregation != null ) 
        {
            ArrayList lAggregations = _getMetaClass()._getAggregations();
            // An aggregation that this meta class does not list is handed straight to the
            // superclass, and that call's list is returned as is.
            if ( !lAggregations.contains(aggregation) ) 
            {
                return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
            }
        }
        // With nothing to paste, the superclass is not called and the result is an empty list.
        if ( !objectStatesOrdered.isEmpty() ) 
        {
            lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
        }
        return lResult;
    }

    public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
    {
        super._childObjectRefactored(oldAggregationKey, childObject);
    }

    /**
     * @see DevelopmentObjectProxy#_removeChildObject(DevelopmentObjectProxy, String)
     */
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
    {
        // Preparing before the change and marking MODIFIED after it keeps the data state in step
        // with the edit; _addChildObject follows the same pattern.
        _prepareForModify();
        super._removeChildObject(object, roleName);
        _setDataState(DataState.MODIFIED);
    }
    
    /**
     * @see DevelopmentObjectProxy#_addChildObject(DevelopmentObjectProxy, String)
     */
    public void _addChildObject(DevelopmentObjectProxy object, String roleName)
    {
        _prepareForModify();
        super._addChildObject(object, roleName);
        _setDataState(DataState.MODIFIED);
    }
    
    public void setState(State value)
    {
        synchronized (_mMetamodel)
        {
            // Modification is prepared before the stored value is read, so a hollow proxy has a
            // state to compare against.
            _prepareForModify();

            // The stored value is a string; String.valueOf turns a null into "null" so the
            // comparison below cannot fail on it.
            String lOldValue = String.valueOf(getCheckBoxState().getState());

            // Setting the value that is already stored returns early, without marking MODIFIED or
            // firing an event. For example, a stored "normal" and a value whose toString is
            // "normal" is a no-op.
            if (lOldValue.equals( value.toString()) )
            {
                return;
            }

            getCheckBoxState().setState( value.toString());
            _setDataState(DataState.MODIFIED);
            
            if (_mRoot.isEventingEnabled())
            {
                // Both the old and the new value are passed to listeners as strings.
                _notifyPropertyChanged("state", lOldValue, String.valueOf(value));
            }
        }
    }
    
    public State getState()
    {
        synchronized (_mMetamodel)
        {
            _prepareForRead();
            // Converts the stored string back to a State through State.valueOf.
            return State.valueOf(getCheckBoxState().getState());
        }
    }

    /**
     * Reads the label for the text pool's default language; a missing entry gives "" rather than
     * null.
     */
    public String getText()
    { 
        synchronized (_mMetamodel)
        {
            TextPoolProxy lTextPool =  ((TextPoolProxy) _getMDO().getTextPool());
            // The key is the object's path with "@text" appended; setText,
            // getTextAsTranslatableText and the language-specific getter build the same key.
            String lKey = sObjectPathResolver.getPathFromObject(this)+"@text";
            TextData lTextData = lTextPool.getTextData(lKey);
            if ( lTextData != null )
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
     * Same lookup as getText(), restricted to the given language.
     */
    public String getText(String language)
    {  
        synchronized (_mMetamodel)
        {
            TextPoolProxy lTextPool =  ((TextPoolProxy) _getMDO().getTextPool());
            String lKey = sObjectPathResolver.getPathFromObject(this)+"@text";
            TextData lTextData = lTextPool.getTextData(lKey, language);
            if ( lTextData != null )
            {
                return lTextData.getText();
            }
            else
            {
                return "";
            }
        }
    }

    public void setText(String text)
    {         
        synchronized (_mMetamodel)
        {
            // These defaults apply only when the label has no entry yet; otherwise the existing
            // entry's max length and type are kept.
            String lMaxLength = "255";
            String lTextType = "checkbox";
            TextPoolProxy lTextPool =  ((TextPoolProxy) _getMDO().getTextPool());
            String lKey = sObjectPathResolver.getPathFromObject(this)+"@text";
            TextData lOldData = lTextPool.getTextData(lKey);
            if (lOldData != null)
            {
                lMaxLength = lOldData.getMaxLength();
                lTextType = lOldData.getType();
            }
            // The label is written to the text pool only; the checkbox's state object and data
            // state are not touched.
            lTextPool.setTextData(lKey, text, lTextType, lMaxLength);
            
            if (_mRoot.isEventingEnabled())
            {
                // The old value reported to listeners is null when no entry existed before.
                _notifyPropertyChanged("text", lOldData != null ? lOldData.getText() : null, text);
            }
        }
    }
    
    public TranslatableText getTextAsTranslatableText() 
    {
        synchronized (_mMetamodel)
        {
            TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
            // May return null when the pool has no entry for the key, which _delete checks for.
            return lTextPool.getText(sObjectPathResolver.getPathFromObject(this)+"@text");
        }
    }
        
    /**
     * @see DevelopmentObjectProxy#_delete(boolean)
     */
    public void _delete(boolean unsetAssociations) throws DeleteException
    {
        TranslatableText lText = null;
        // The label is looked up and deleted from the text pool before the inherited delete runs.
        lText = getTextAsTranslatableText();
        if (lText != null) 
        {
            lText.delete();
        }
        super._delete( unsetAssociations);
    }

    /**
     * @see DevelopmentObjectProxy#_isEqualTo(DevelopmentObject, CompareService, boolean)
     */
    public boolean _isEqualTo(DevelopmentObject newObject, CompareService compareService, boolean deep)
    {
        // The inherited comparison runs first; the cast and the field checks below are reached
        // only when it reports equality.
        if (!super._isEqualTo(newObject, compareService, deep))
        {
            return false;
        }

        CheckBoxProxy lProxy = (CheckBoxProxy) newObject;
        // Compares the checkbox state values, then the default-language labels.
        if (!_mState.isEqualTo(lProxy._mState, deep))
        {
            return false;
        }

        if (!getText().equals(lProxy.getText()))
        {
            return false;
        }

        return true;
    }
    
    /**
     * @see DevelopmentObjectProxy#_compareTo(DevelopmentObjectProxy, CompareService, boolean)
     */
    public void _compareTo(DevelopmentObjectProxy newObject, CompareService compareService, boolean deep)
    {
        CheckBoxProxy lProxy = (CheckBoxProxy) newObject;
        // State-level deltas come from the inherited comparison; the translatable "text" property
        // is diffed separately through the compare service.
        super._compareTo(newObject, compareService, deep);

        compareService.computeDeltaForTranslatableProperty(this, lProxy, "text");
    }

    
    
    /**
     * Valid only once _mState holds a CheckBoxState, that is, after _createState or _injectState.
     */
    private CheckBoxState getCheckBoxState()
    {
        return (CheckBoxState) _mState;
    }
    
    /**
     * @see com.sap.ide.metamodel.general.DevelopmentObject#getMetaClass()
     */
    public MetaClass getMetaClass()
    {
        // The instance and static accessors return the same shared meta class.
        return _getMetaClass();
    }
    
    /**
     * Returns the MetaClass of this class
     * 
     * @return Metaclass
     */
    public static MetaClassImpl _getMetaClass()
    {
        return MetaClassHolder.metaClass;
    }

    
    public String _getClassName() 
    {
        return "CheckBox";
    }
    
    public Vector _validate()
    {
        // Adds no checkbox-specific checks; it collects the inherited results while holding the
        // metamodel lock.
        Vector lResult = new Vector();
        synchronized ( _mMetamodel )
        {          
            lResult.addAll(super._validate());
        }
        return lResult;
    }                    
    
    /**
     * Lazily built holder of the MetaClass of this proxy.
     */
    private static class MetaClassHolder
    {
        /** package-private MetaClass of this proxy */
        static WebDynproMetaClass metaClass;

        /**
         * Runs once, on first access to this holder class. Each property row gives name, kind,
         * Java type, default, length and a flag. The "state" default "normal" matches
         * CheckBoxState's initial value, and the 255 length of "text" matches setText's default
         * max length. The remaining arrays are empty, so no aggregations, associations, overridden
         * defaults or subclasses are declared.
         */
        static
        {
            //define properties
            String[][] lProperties = {
                {"state","State","com.sap.ide.metamodel.webdynpro.component.view.uielement.State","normal","255","false"},
                {"text","TranslatableText","String","","255","false"},
            };

            //define overridden default values
            String[][] lOverriddenDefaultValues =
            {
            };

            //define outgoing aggregations
            String[][] lOutgoingAggregations =
            {
            };

            //define incoming aggregations
            String[][] lIncomingAggregations =
            {
            };

            //define outgoing associations
            String[][] lAssociations =
            {
            };

            //define incoming associations
            String[][] lIncomingAssociations =
            {
            };

            //define extending subclasses
            String[] lSubClasses =
            {
            };

            // Registers the checkbox meta class with "UIElement" as its parent class name.
            metaClass = new WebDynproMetaClass(
                "com.sap.ide.metamodel.webdynpro.component.view.uielement.CheckBox",
                "UIElement",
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
                     
    public String _toString()
    {
        // Produces one line per property, each ended by the platform line separator. getState and
        // the inherited getters run their usual read preparation, so a hollow proxy may be loaded
        // by this call.
        StringBuffer lText = new StringBuffer();
        lText.append("CheckBox[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
        lText.append(" ->enabled: " + getEnabled() + System.getProperty("line.separator"));
        lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
        lText.append(" ->state: " + getState() + System.getProperty("line.separator"));
        lText.append(" ->text: " + getText() + System.getProperty("line.separator"));
        lText.append(" ->tooltip: " + getTooltip() + System.getProperty("line.separator"));
        lText.append(" ->tooltip_isDependent: " + getTooltip_isDependent() + System.getProperty("line.separator"));
        lText.append(" ->visible: " + getVisible() + System.getProperty("line.separator"));
        return lText.toString();                
    }
}
