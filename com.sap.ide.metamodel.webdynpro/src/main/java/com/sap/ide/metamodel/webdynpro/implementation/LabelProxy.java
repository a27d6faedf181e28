/*
 * Acts as the proxy for a Label UI element, exposing design, labelFor, text, text_isDependent and
 * wrapping over a LabelState that is created or injected lazily. A proxy starts HOLLOW;
 * _createState makes it NEW, injection makes it SYNCED and edits mark it MODIFIED. Every property
 * accessor locks the shared metamodel, prepares the state for read or modify, and setters return
 * early when the value is unchanged and fire a property-change event only when the root has
 * eventing enabled. The text is not kept in the state but in the text pool of the owning master
 * object, keyed by this object's path plus "@text", so deletion, comparison and clipboard paste
 * handle it separately.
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
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Label;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.LabelDesign;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

class LabelProxy extends UIElementProxy implements Label
{
    static private final Location sLocation = com.sap.tc.logging.Location.getLocation(LabelProxy.class.getName());

    /**
     * Builds the metaclass in a static initializer of a nested class, so it is created on the
     * first call to _getMetaClass rather than when LabelProxy loads. Each property row gives the
     * name, type names, a default value and further settings; Label declares no aggregations,
     * associations or subclasses of its own.
     */
    static private class MetaClassHolder 
    {
        static WebDynproMetaClass metaClass = null;

        static
        {
            String[][] lProperties = new String[][]
            {
                {"design", "LabelDesign", "com.sap.ide.metamodel.webdynpro.component.view.uielement.LabelDesign", "standard", "255", "false"}
                ,{"labelFor", "String", "String", "", "255", "false"}
                ,{"text", "TranslatableText", "String", "", "255", "false"}
                ,{"text_isDependent", "Boolean", "boolean", "true", "255", "false"}
                ,{"wrapping", "Boolean", "boolean", "false", "255", "false"}
            };

            String[][] lOverriddenDefaultValues = new String[][]
            {
            };

            String[][] lOutgoingAggregations = new String[][]
            {
            };

            String[][] lIncomingAggregations = new String[][]
            {
            };

            String[][] lAssociations = new String[][]
            {
            };

            String[][] lIncomingAssociations = new String[][]
            {
            };

            String[] lSubClasses = new String[]
            {
            };

            metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.component.view.uielement.Label", "UIElement", lSubClasses, false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
        }
    }

    protected LabelProxy()              {}
    /**
     * The aggregation key is computed only after name and parent are assigned; the proxy stays
     * HOLLOW with no state until one is created or injected.
     */
    public LabelProxy(RootImpl root, String labelName, DevelopmentObjectProxy parent)
    {
        _initialize(root);

        _mName               = labelName;
        _mParent             = parent;
        _mAggregationKey     = AggregationCollectionImpl.getKey(this);

        _setDataState(DataState.HOLLOW);
    }

    public DevelopmentObjectEnum getDevelopmentObjectEnum   ()
    {
        return (WebDynproDevelopmentObjectEnum.LABEL);
    }

    /**
     * Visitors that are not WebDynproVisitor are ignored.
     */
    public void accept(MetamodelVisitor visitor)
    {
        if (visitor instanceof WebDynproVisitor)   ((WebDynproVisitor)visitor).visitLabel(this);
    }

    /**
     * A fresh state marks the object NEW and receives the proxy's name so the two agree.
     */
    protected DevelopmentObjectState _createState()
    {
        _mState = new LabelState();

        _setDataState(DataState.NEW);

        _mState.setName(_mName);

        return (_mState);
    }

    public Vector _getAllChildren(boolean includeMDOs)
    {
        Vector lResult = new Vector();

        lResult.addAll(super._getAllChildren(includeMDOs));

        return (lResult);
    }

    /**
     * Label adds no roles of its own, so the role comes from the superclass; an empty result falls
     * through to "".
     */
    public String _getAggregatedViaRole(DevelopmentObjectProxy child)
    {
        _prepareForRead();

        String lRole = super._getAggregatedViaRole(child);
        if (!lRole.equals("")) return(lRole);

        return ("");
    }

    protected void _injectState(String parentPath, DevelopmentObjectState state)
    {
        _mState = state;

        super._injectState(parentPath, state);

        _setDataState(DataState.SYNCED);
    }

    /**
     * Language states are looked up by the state object; when present, their texts are added to
     * the master object's text pool and the entry is removed so the same texts are not pasted
     * again by later steps.
     */
    protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
    {
        _mState = state;

        LanguageState lLanguageState = (LanguageState)languageStates.get(state);

        if (lLanguageState!=null) 
        {
            ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
            languageStates.remove(state);
        }


        super._injectStateFromClipboard(state,objectStates, languageStates,sourcePathIdentifier);

        _setDataState(DataState.NEW);
    }

    /**
     * A failure in _prepareForModify is wrapped in CreateException. A non-null aggregation not
     * listed in this metaclass is handed entirely to the superclass; otherwise the superclass
     * pastes only when there are ordered states, and an empty list yields an empty result.
     */
    public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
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

        if (aggregation!=null)
        {
            ArrayList lAggregations = _getMetaClass()._getAggregations();

            if (!lAggregations.contains(aggregation))
            {
                return (super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates,  sourcePathIdentifier));
            }
        }

        if (!objectStatesOrdered.isEmpty())
        {
            lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates,  sourcePathIdentifier));
        }

        return (lResult);
    }

    public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
    {
        super._childObjectRefactored(oldAggregationKey, childObject);
    }

    /**
     * Both child edits mark the object MODIFIED after the superclass has changed the children.
     */
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
    {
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
     * Values are compared by their string forms; the old value goes through String.valueOf, so an
     * unset design reads as "null" and any real value counts as a change.
     */
    public void setDesign(LabelDesign value)
    {
        synchronized (_mMetamodel)
        {
            _prepareForModify();

            String lOldValue = String.valueOf(getLabelState().getDesign());
            if (lOldValue.equals(value.toString())) return;
            getLabelState().setDesign(value.toString());
            _setDataState(DataState.MODIFIED);

            if (_mRoot.isEventingEnabled())
            {
                _notifyPropertyChanged("design", lOldValue, String.valueOf(value));
            }
        }
    }

    public LabelDesign getDesign()
    {
        synchronized (_mMetamodel)
        {
            _prepareForRead();

            return LabelDesign.valueOf(getLabelState().getDesign());
        }
    }

    /**
     * Null-safe equality: two nulls or two equal strings skip the update and the event.
     */
    public void setLabelFor(String value)
    {
        synchronized (_mMetamodel)
        {
            _prepareForModify();

            String lOldValue = getLabelState().getLabelFor();
            if (lOldValue == null && value == null) return;
            if (lOldValue!=null && value!=null && lOldValue.equals(value)) return;
            getLabelState().setLabelFor(value);
            _setDataState(DataState.MODIFIED);

            if (_mRoot.isEventingEnabled())
            {
                _notifyPropertyChanged("labelFor", lOldValue, value);
            }
        }
    }

    public String getLabelFor()
    {
        synchronized (_mMetamodel)
        {
            _prepareForRead();

            return getLabelState().getLabelFor();
        }
    }

    /**
     * Reads the text for the current language from the master object's text pool; a missing entry
     * yields "" rather than null.
     */
    public String getText()
    {
        synchronized (_mMetamodel)
        {
            TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();

            String lKey = sObjectPathResolver.getPathFromObject(this) + "@text";
            TextData lTextData = lTextPool.getTextData(lKey);
            if (lTextData!=null) return(lTextData.getText());

            return("");
        }
    }
    /**
     * Same lookup as getText, but for the given language.
     */
    public String getText(String language)
    {
        synchronized (_mMetamodel)
        {
            TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();

            String lKey = sObjectPathResolver.getPathFromObject(this) + "@text";
            TextData lTextData = lTextPool.getTextData(lKey, language);
            if (lTextData!=null) return(lTextData.getText());

            return("");
        }
    }

    /**
     * The defaults of 255 characters and type "label" apply only when no entry exists; an existing
     * entry keeps its own maximum length and type. The data state is not changed here because the
     * text lives in the text pool, not in LabelState. The event carries null as old value for a
     * first text.
     */
    public void setText(String text)
    {
        synchronized (_mMetamodel)
        {
            String lMaxLength   = "255";
            String lTextType    = "label";

            TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();

            String lKey         = sObjectPathResolver.getPathFromObject(this) + "@text";

            TextData lOldData = lTextPool.getTextData(lKey);
            if (lOldData!=null)
            {
                lMaxLength      = lOldData.getMaxLength();
                lTextType       = lOldData.getType();
            }

            lTextPool.setTextData(lKey, text, lTextType, lMaxLength);

            if (_mRoot.isEventingEnabled())
            {
                _notifyPropertyChanged("text", lOldData!=null?lOldData.getText():null, text);
            }
        }
    }

    /**
     * Returns the text pool's TranslatableText for the same path-based key used by getText and
     * setText.
     */
    public TranslatableText getTextAsTranslatableText()
    {
        synchronized (_mMetamodel)
        {
            TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();

            return(lTextPool.getText(sObjectPathResolver.getPathFromObject(this) + "@text"));
        }
    }

    /**
     * Old and new values are compared as "true"/"false" strings before the state is changed.
     */
    public void setText_isDependent(boolean value)
    {
        synchronized (_mMetamodel)
        {
            _prepareForModify();

            String lOldValue = String.valueOf(getLabelState().getText_isDependent());
            if (lOldValue.equals(String.valueOf(value))) return;
            getLabelState().setText_isDependent(value);
            _setDataState(DataState.MODIFIED);

            if (_mRoot.isEventingEnabled())
            {
                _notifyPropertyChanged("text_isDependent", lOldValue, String.valueOf(value));
            }
        }
    }

    public boolean getText_isDependent()
    {
        synchronized (_mMetamodel)
        {
            _prepareForRead();

            return getLabelState().getText_isDependent();
        }
    }

    public void setWrapping(boolean value)
    {
        synchronized (_mMetamodel)
        {
            _prepareForModify();

            String lOldValue = String.valueOf(getLabelState().getWrapping());
            if (lOldValue.equals(String.valueOf(value))) return;
            getLabelState().setWrapping(value);
            _setDataState(DataState.MODIFIED);

            if (_mRoot.isEventingEnabled())
            {
                _notifyPropertyChanged("wrapping", lOldValue, String.valueOf(value));
            }
        }
    }

    public boolean getWrapping()
    {
        synchronized (_mMetamodel)
        {
            _prepareForRead();

            return getLabelState().getWrapping();
        }
    }

    /**
     * The text pool entry is keyed by this object's path, so it is removed here before the
     * superclass deletes the object itself.
     */
    public void _delete(boolean unsetAssociations) throws DeleteException
    {
        TranslatableText lText = null;

        lText = getTextAsTranslatableText();
        if (lText!=null) lText.delete();

        super._delete(unsetAssociations);
    }

    /**
     * Besides the superclass and state comparison, texts are compared in the current language,
     * since they are not part of LabelState.
     */
    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
    {
        if (!super._isEqualTo(object, compareService, isRootObject)) return(false);

        LabelProxy lProxy = (LabelProxy)object;
        if (!_mState.isEqualTo(lProxy._mState, isRootObject)) return (false);

        if (!getText().equals(lProxy.getText())) return(false);

        return(true);
    }

    /**
     * The text delta is computed by the compare service as a translatable property, separate from
     * the state-based deltas of the superclass.
     */
    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
    {
        LabelProxy lProxy = (LabelProxy)object;

        super._compareTo(object, compareService, isRootObject);

        compareService.computeDeltaForTranslatableProperty(this, lProxy, "text");
    }


    /**
     * Valid only after the state exists; the cast assumes _mState was created or injected as a
     * LabelState.
     */
    private LabelState getLabelState()
    {
        return((LabelState)_mState);
    }
    public MetaClass getMetaClass()
    {
        return (_getMetaClass());
    }

    static public MetaClassImpl _getMetaClass()
    {
        return (MetaClassHolder.metaClass);
    }

    public String _getClassName()
    {
        return("Label");
    }

    /**
     * Label adds no checks of its own; superclass results are collected under the metamodel lock.
     */
    public Vector _validate()
    {
        Vector lResult = new Vector();

        synchronized (_mMetamodel)
        {
            lResult.addAll(super._validate());
        }

        return(lResult);
    }

    /**
     * Each getter called here prepares the state for reading, so printing a HOLLOW proxy may load
     * its state; inherited properties such as enabled, tooltip and visible are listed alongside
     * the Label ones.
     */
    public String _toString()
    {
        StringBuffer lText = new StringBuffer();
        lText.append("Label[" + _getDataState() + "]:" +" Key=" + _getKey() + System.getProperty("line.separator"));
        lText.append(" ->design: "+getDesign()+ System.getProperty("line.separator"));
        lText.append(" ->enabled: "+getEnabled()+ System.getProperty("line.separator"));
        lText.append(" ->labelFor: "+getLabelFor()+ System.getProperty("line.separator"));
        lText.append(" ->name: "+getName()+ System.getProperty("line.separator"));
        lText.append(" ->text: "+getText()+ System.getProperty("line.separator"));
        lText.append(" ->text_isDependent: "+getText_isDependent()+ System.getProperty("line.separator"));
        lText.append(" ->tooltip: "+getTooltip()+ System.getProperty("line.separator"));
        lText.append(" ->tooltip_isDependent: "+getTooltip_isDependent()+ System.getProperty("line.separator"));
        lText.append(" ->visible: "+getVisible()+ System.getProperty("line.separator"));
        lText.append(" ->wrapping: "+getWrapping()+ System.getProperty("line.separator"));

        return(lText.toString());
    }
}
