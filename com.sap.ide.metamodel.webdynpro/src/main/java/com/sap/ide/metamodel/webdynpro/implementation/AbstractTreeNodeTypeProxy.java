/*
 * Implements the abstract tree-node-type element of a view model as a proxy object. Two plain
 * properties, iconSource and ignoreAction, are read and written through the
 * AbstractTreeNodeTypeState held in _mState, after _prepareForRead or _prepareForModify. Three
 * translatable properties, iconAlt, text and tooltip, live in the owning object's text pool under
 * the key objectPath + "@" + propertyName. Every public accessor locks on the shared _mMetamodel,
 * and setters fire a property-change event only when the root has eventing enabled. A static meta
 * class, built once, describes the properties, the incoming Tree aggregation and the two
 * subclasses; deletion, comparison and clipboard paste add the text-pool entries and the Tree
 * parent to the superclass steps.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.i18n.TextData;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.AbstractTreeNodeType;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Tree;
import com.sap.tc.logging.Location;

/**
 * Every state-backed accessor casts _mState to AbstractTreeNodeTypeState without a check, so
 * instances must be given a state of that type.
 */
abstract class AbstractTreeNodeTypeProxy
extends ViewElementProxy
implements AbstractTreeNodeType
{
    /**
     * Location for logging and tracing purpose.
     * 
     */
    private static final Location sLocation = Location
            .getLocation (AbstractTreeNodeTypeProxy.class.getName ());
    
    /**
     * Holder of the singleton meta class instance.
     * 
     */
    private static class MetaClassHolder
    {
        /**
         * Filled by the static block below. A nested class is initialized only on first use, so
         * the meta class is built when _getMetaClass is first called and is then shared by every
         * instance.
         */
        static WebDynproMetaClass metaClass = null;
        
        static
        {
            // Each row gives one property as name, model type, Java type, default value and two
            // further values. The three TranslatableText rows are the properties served from the
            // text pool rather than from the state.
            String[][] lProperties = new String[][]
            {
                {"iconAlt", "TranslatableText", "String", "", "255", "false"},
                {"iconSource", "String", "String", "", "255", "false"},
                {"ignoreAction", "Boolean", "boolean", "false", "255", "false"},
                {"text", "TranslatableText", "String", "", "255", "false"},
                {"tooltip", "TranslatableText", "String", "", "255", "false"}
            };

            String[][] lOverriddenDefaultValues = new String[0][];

            String[][] lOutgoingAggregations = new String[0][];

            // The only incoming aggregation: instances are aggregated by a Tree under the role
            // NodeTypes. No outgoing aggregations or associations are declared.
            String[][] lIncomingAggregations = new String[][]
            {
                {"Tree", "NodeTypes"}
            };

            String[][] lAssociations = new String[0][];

            String[][] lIncomingAssociations = new String[0][];

            // The class is registered as abstract, with ViewElement as its superclass, and these
            // two names as its subclasses in the meta model.
            String[] lSubClasses = new String[]
            {
                "TreeItemType",
                "TreeNodeType"
            };

            metaClass = new WebDynproMetaClass (
                    "com.sap.ide.metamodel.webdynpro.component.view.uielement.AbstractTreeNodeType",
                    "ViewElement",
                    lSubClasses,
                    true, // it is abstract
                    false, // it is root class
                    lProperties,
                    lOverriddenDefaultValues,
                    lOutgoingAggregations,
                    lIncomingAggregations,
                    lAssociations,
                    lIncomingAssociations,
                    "", // reserved attr 1
                    "");// reserved attr 2
        }
    }

    /*
     ****************************************************************************
     * methods overridden
     ******************************
     */
    
    public java.util.Vector _getAllChildren (boolean aIncludeExternalRefs)
    {
        // Copies the superclass list into a fresh Vector. The meta class declares no outgoing
        // aggregations, so no children are added here.
        java.util.Vector lResult = new java.util.Vector ();
        lResult.addAll (super._getAllChildren (aIncludeExternalRefs));
        return lResult;
    }
    
    public com.sap.ide.metamodel.webdynpro.component.view.uielement.Tree getTree()
    {
        synchronized (_mMetamodel)
        {
            _prepareForRead();
            // Returns the parent only when it reports this object as aggregated under the role
            // "NodeType". With no parent, or with any other role, the result is null.
            if (_mParent != null && _mParent._getAggregatedViaRole (this).equals ("NodeType"))
            {
                return (Tree)_mParent;
            }
            return null;
        }
    }

    public String _getAggregatedViaRole (DevelopmentObjectProxy aObject)
    {
        // A non-empty role from the superclass is returned as is, and an empty one gives "", so
        // any non-null superclass result passes through unchanged.
        String lRole = super._getAggregatedViaRole (aObject);
        if (!lRole.equals (""))
        {
            return lRole;
        }
        return "";
    }
    
    protected void _injectState (
            String aMdoKey,
            DevelopmentObjectState aObjectState)
    {
        super._injectState (aMdoKey, aObjectState);
    }

    protected void _injectStateFromClipboard (
            DevelopmentObjectState aObjectState,
            java.util.HashMap aObjectStates,
            java.util.HashMap aLanguageStates,
            com.sap.ide.metamodel.general.SourcePathIdentifier aSourcePathIdentifier)
            throws com.sap.ide.metamodel.general.exception.CreateException
    {
        super._injectStateFromClipboard (
                aObjectState,
                aObjectStates,
                aLanguageStates,
                aSourcePathIdentifier);
    }
    
    public java.util.ArrayList _clipboardPaste (
            com.sap.ide.metamodel.core.metainfo.AggregationImpl aToAggregation,
            java.util.HashMap aAssociations,
            java.util.ArrayList aObjectStatesOrdered,
            java.util.HashMap aObjectStates,
            java.util.HashMap aLanguageStates,
            com.sap.ide.metamodel.general.SourcePathIdentifier aSourcePathIdentifier)
            throws com.sap.ide.metamodel.general.exception.CreateException
    {
        // _prepareForModify runs before anything else, and any exception it throws is wrapped in
        // CreateException, so callers handle a single checked type.
        try
        {
            _prepareForModify();
        }
        catch (Exception e)
        {
            throw new com.sap.ide.metamodel.general.exception.CreateException (e);
        }
        java.util.ArrayList lResult = new java.util.ArrayList ();
        if (aToAggregation != null)
        {
            // When a target aggregation is given and this meta class does not list it, the whole
            // paste goes to the superclass and its result is returned directly. A null target
            // skips this test.
            java.util.ArrayList lAggregations = _getMetaClass()._getAggregations();
            // aggregations not owned by this class are handled by the super class
            if (!lAggregations.contains (aToAggregation))
            {
                return super._clipboardPaste (
                        aToAggregation,
                        aAssociations,
                        aObjectStatesOrdered,
                        aObjectStates,
                        aLanguageStates,
                        aSourcePathIdentifier);
            }
        }
        // With an empty ordered state list the superclass is not called, and an empty list is
        // returned, so nothing is pasted.
        if (!aObjectStatesOrdered.isEmpty())
        {
            lResult.addAll (super._clipboardPaste (
                    aToAggregation,
                    aAssociations,
                    aObjectStatesOrdered,
                    aObjectStates,
                    aLanguageStates,
                    aSourcePathIdentifier));
        }
        return lResult;
    }
    
    public void _childObjectRefactored (String aOldChildKey, 
                                        DevelopmentObjectProxy aObject)
    {
        super._childObjectRefactored (aOldChildKey, aObject);
    }
    
    public void _removeChildObject (DevelopmentObjectProxy aObject, 
                                    String aAggregatedViaRole)
    {
        // Preparing before the superclass edits the child list, then marking MODIFIED after it,
        // keeps the data state in step with the change.
        _prepareForModify();
        super._removeChildObject (aObject, aAggregatedViaRole);
        _setDataState (DataState.MODIFIED);
    }
    
    public void _addChildObject (DevelopmentObjectProxy aObject, 
                                 String aAggregatedViaRole)
    {    
        // Same order as in _removeChildObject: prepare, let the superclass add the child, then
        // mark the object MODIFIED.
        _prepareForModify();
        super._addChildObject (aObject, aAggregatedViaRole);
        _setDataState (DataState.MODIFIED);
    }
    
    /*
     ****************************************************************************
     * getter for property: iconAlt
     ******************************
     */
    public String getIconAlt()
    {
        synchronized (_mMetamodel)
        {
            // Translatable texts are not kept in _mState. They are looked up in the text pool of
            // the object returned by _getMDO, e.g. an object at path P uses the key P@iconAlt.
            TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
            String lKey = sObjectPathResolver.getPathFromObject (this) + "@iconAlt";
            TextData lTextData = lTextPool.getTextData (lKey);
            // A missing entry reads as "" rather than null, so callers such as _isEqualTo can call
            // equals on the result.
            if (lTextData != null)
            {
                return lTextData.getText();
            }
            return "";
        }
    }

    public String getIconAlt (String aLanguage)
    {
        synchronized (_mMetamodel)
        {
            TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
            String lKey = sObjectPathResolver.getPathFromObject (this) + "@iconAlt";
            // Same key, but looked up for the given language; an entry missing in that language
            // also reads as "".
            TextData lTextData = lTextPool.getTextData (lKey, aLanguage);
            if (lTextData != null)
            {
                return lTextData.getText();
            }
            return "";
        }
    }

    /*
     ****************************************************************************
     * setter for property: iconAlt
     ******************************
     */
    public void setIconAlt (String aText)
    {
        synchronized (_mMetamodel)
        {
            // These defaults, maximum length "255" and text type "label", apply only when no entry
            // exists yet.
            String lMaxLength = "255";
            String lTextType = "label";
            
            TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
            String lKey = sObjectPathResolver.getPathFromObject (this) + "@iconAlt";
            
            TextData lOldData = lTextPool.getTextData(lKey);
            
            // An existing entry keeps its own maximum length and type, so a set call replaces only
            // the text.
            if (lOldData != null)
            {
                lMaxLength = lOldData.getMaxLength();
                lTextType = lOldData.getType();
            }
            
            lTextPool.setTextData(
                lKey,
                aText,
                lTextType,
                lMaxLength);
            
            // The event carries the old text, or null when there was no entry before, and the new
            // text. This setter makes no equality check, so setting the same text still sends an
            // event.
            if (_mRoot.isEventingEnabled())
            {
                _notifyPropertyChanged(
                    "iconAlt",
                    lOldData != null ? lOldData.getText() : null,
                    aText);
            }
        }
    }

    public com.sap.ide.metamodel.general.i18n.TranslatableText getIconAltAsTranslatableText()
    {
        synchronized (_mMetamodel)
        {
            TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
            // Returns the text-pool object for the key itself; _delete uses it to remove the
            // entry.
            return lTextPool.getText (sObjectPathResolver.getPathFromObject (this) + "@iconAlt");
        }
    }
    /*
     ****************************************************************************
     * setter for property: iconSource
     ******************************
     */
    public void setIconSource (String aIconSource)
    {
        synchronized (_mMetamodel)
        {
            // Unlike the text setters, this state-backed setter prepares the state for
            // modification and marks the object MODIFIED.
            _prepareForModify();
            
            String lOldValue = getAbstractTreeNodeTypeState().getIconSource();
            // Two nulls count as equal, so the write, the MODIFIED mark and the event are all
            // skipped.
            if (lOldValue == null && aIconSource == null) return;
            // An unchanged non-null value also returns early, leaving the data state untouched.
            if (lOldValue != null && aIconSource != null && lOldValue.equals (aIconSource)) return;
            
            // Passing null here makes the state clear the value and its has-flag through
            // unsetIconSource.
            getAbstractTreeNodeTypeState().setIconSource(aIconSource);
            
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled())
            {
                _notifyPropertyChanged("iconSource", lOldValue, aIconSource);
            }
        }
    }

    /*
     ****************************************************************************
     * getter for property: iconSource
     ******************************
     */
    public String getIconSource()
    {
        synchronized (_mMetamodel)
        {
            // The state is readied through _prepareForRead before it is read, as every
            // state-backed getter here does.
            _prepareForRead();
            
            return getAbstractTreeNodeTypeState().getIconSource();
        }
    }

    /*
     ****************************************************************************
     * setter for property: ignoreAction
     ******************************
     */
    public void setIgnoreAction (boolean aIgnoreAction)
    {
        synchronized (_mMetamodel)
        {
            _prepareForModify();
            
            // Old and new values are compared as the strings "true" and "false". The event also
            // carries these strings, e.g. switching from false to true notifies with "false" and
            // "true".
            String lOldValue = String.valueOf(getAbstractTreeNodeTypeState().getIgnoreAction());
            if (lOldValue.equals (String.valueOf (aIgnoreAction))) return;
            
            getAbstractTreeNodeTypeState().setIgnoreAction(aIgnoreAction);
            
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled())
            {
                _notifyPropertyChanged("ignoreAction", lOldValue, String.valueOf (aIgnoreAction));
            }
        }
    }

    /*
     ****************************************************************************
     * getter for property: ignoreAction
     ******************************
     */
    public boolean getIgnoreAction()
    {
        synchronized (_mMetamodel)
        {
            _prepareForRead();
            
            // Returns false when the property was never set, because that is the state field's
            // initial value.
            return getAbstractTreeNodeTypeState().getIgnoreAction();
        }
    }

    /*
     ****************************************************************************
     * getter for property: text
     ******************************
     */
    public String getText()
    {
        synchronized (_mMetamodel)
        {
            TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
            String lKey = sObjectPathResolver.getPathFromObject (this) + "@text";
            TextData lTextData = lTextPool.getTextData (lKey);
            if (lTextData != null)
            {
                return lTextData.getText();
            }
            return "";
        }
    }

    public String getText (String aLanguage)
    {
        synchronized (_mMetamodel)
        {
            TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
            String lKey = sObjectPathResolver.getPathFromObject (this) + "@text";
            TextData lTextData = lTextPool.getTextData (lKey, aLanguage);
            if (lTextData != null)
            {
                return lTextData.getText();
            }
            return "";
        }
    }

    /*
     ****************************************************************************
     * setter for property: text
     ******************************
     */
    public void setText (String aText)
    {
        synchronized (_mMetamodel)
        {
            String lMaxLength = "255";
            // New text entries default to type "treeNode"; an existing entry keeps its own type
            // and maximum length.
            String lTextType = "treeNode";
            
            TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
            String lKey = sObjectPathResolver.getPathFromObject (this) + "@text";
            
            TextData lOldData = lTextPool.getTextData(lKey);
            
            if (lOldData != null)
            {
                lMaxLength = lOldData.getMaxLength();
                lTextType = lOldData.getType();
            }
            
            lTextPool.setTextData(
                lKey,
                aText,
                lTextType,
                lMaxLength);
            
            // As with iconAlt, the old value in the event is null when no entry existed, and no
            // equality check is made.
            if (_mRoot.isEventingEnabled())
            {
                _notifyPropertyChanged(
                    "text",
                    lOldData != null ? lOldData.getText() : null,
                    aText);
            }
        }
    }

    public com.sap.ide.metamodel.general.i18n.TranslatableText getTextAsTranslatableText()
    {
        synchronized (_mMetamodel)
        {
            TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
            return lTextPool.getText (sObjectPathResolver.getPathFromObject (this) + "@text");
        }
    }
    /*
     ****************************************************************************
     * getter for property: tooltip
     ******************************
     */
    public String getTooltip()
    {
        synchronized (_mMetamodel)
        {
            TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
            String lKey = sObjectPathResolver.getPathFromObject (this) + "@tooltip";
            TextData lTextData = lTextPool.getTextData (lKey);
            if (lTextData != null)
            {
                return lTextData.getText();
            }
            return "";
        }
    }

    public String getTooltip (String aLanguage)
    {
        synchronized (_mMetamodel)
        {
            TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
            String lKey = sObjectPathResolver.getPathFromObject (this) + "@tooltip";
            TextData lTextData = lTextPool.getTextData (lKey, aLanguage);
            if (lTextData != null)
            {
                return lTextData.getText();
            }
            return "";
        }
    }

    /*
     ****************************************************************************
     * setter for property: tooltip
     ******************************
     */
    public void setTooltip (String aText)
    {
        synchronized (_mMetamodel)
        {
            String lMaxLength = "255";
            // New tooltip entries default to type "quickInfo"; an existing entry keeps its own
            // type and maximum length.
            String lTextType = "quickInfo";
            
            TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
            String lKey = sObjectPathResolver.getPathFromObject (this) + "@tooltip";
            
            TextData lOldData = lTextPool.getTextData(lKey);
            
            if (lOldData != null)
            {
                lMaxLength = lOldData.getMaxLength();
                lTextType = lOldData.getType();
            }
            
            lTextPool.setTextData(
                lKey,
                aText,
                lTextType,
                lMaxLength);
            
            if (_mRoot.isEventingEnabled())
            {
                _notifyPropertyChanged(
                    "tooltip",
                    lOldData != null ? lOldData.getText() : null,
                    aText);
            }
        }
    }

    public com.sap.ide.metamodel.general.i18n.TranslatableText getTooltipAsTranslatableText()
    {
        synchronized (_mMetamodel)
        {
            TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
            return lTextPool.getText (sObjectPathResolver.getPathFromObject (this) + "@tooltip");
        }
    }
    
    public void _delete (boolean aFromDeletedParent) 
        throws com.sap.ide.metamodel.general.exception.DeleteException
    {
        // delete all translatable texts
        com.sap.ide.metamodel.general.i18n.TranslatableText lText = null;
        // The three texts live in the text pool, not in _mState, so each is deleted here
        // explicitly, and only if the pool returned one.
        lText = getIconAltAsTranslatableText();
        if (lText != null)
        {
            lText.delete();
        }
        lText = getTextAsTranslatableText();
        if (lText != null)
        {
            lText.delete();
        }
        lText = getTooltipAsTranslatableText();
        if (lText != null)
        {
            lText.delete();
        }
        
        // After the superclass deletion, a parent that is a TreeProxy is told to drop this object
        // from its node types. Other parents, and a null parent, are left alone.
        super._delete (aFromDeletedParent);
        
        if (_mParent != null && _mParent instanceof TreeProxy)
        {
            ((TreeProxy)_mParent)._removeNodeType (this);
        }
    }

    public boolean _isEqualTo (
            com.sap.ide.metamodel.general.DevelopmentObject aObject, 
            com.sap.ide.metamodel.core.compare.CompareService aCompareService,
            boolean aInspectReferences)
    {
        // The objects are equal only if the superclass agrees, the states match through
        // AbstractTreeNodeTypeState.isEqualTo, and the three texts match.
        if (!super._isEqualTo (aObject, aCompareService, aInspectReferences))
        {
            return false;
        }

        AbstractTreeNodeTypeProxy lProxy = (AbstractTreeNodeTypeProxy)aObject;
        
        if (!_mState.isEqualTo (
                lProxy._mState,
                aInspectReferences))
        {
            return false;
        }
        
        // Texts are compared as returned by the no-argument getters, where a missing entry is "",
        // so an absent text equals an empty one.
        if (!getIconAlt().equals(lProxy.getIconAlt()))
        {
            return false;
        }

        if (!getText().equals(lProxy.getText()))
        {
            return false;
        }

        if (!getTooltip().equals(lProxy.getTooltip()))
        {
            return false;
        }

        return true;
    }
    
    public void _compareTo (
            com.sap.ide.metamodel.core.DevelopmentObjectProxy aObject, 
            com.sap.ide.metamodel.core.compare.CompareService aCompareService,
            boolean aCompareReferences)
    {
        AbstractTreeNodeTypeProxy lProxy = (AbstractTreeNodeTypeProxy)aObject;
        // The superclass comparison runs first. The three translatable properties are then handed
        // to the compare service by name, because they are not held in the state.
        super._compareTo (aObject, aCompareService, aCompareReferences);
        aCompareService.computeDeltaForTranslatableProperty(this, lProxy, "iconAlt");
        aCompareService.computeDeltaForTranslatableProperty(this, lProxy, "text");
        aCompareService.computeDeltaForTranslatableProperty(this, lProxy, "tooltip");
    }
    
    /*
     ****************************************************************************
     * state access
     ******************************
     */
    private AbstractTreeNodeTypeState getAbstractTreeNodeTypeState()
    {
        return (AbstractTreeNodeTypeState)_mState;
    }

    /*
     ****************************************************************************
     * getter for meta class
     ******************************
     */
    public com.sap.ide.metamodel.general.metainfo.MetaClass getMetaClass()
    {
        // The instance method returns the same shared static meta class for every object.
        return _getMetaClass();
    }
    
    public static com.sap.ide.metamodel.core.metainfo.MetaClassImpl _getMetaClass()
    {
        // Reading the holder's field triggers MetaClassHolder's initialization on the first call.
        return MetaClassHolder.metaClass;
    }
    
    /*
     ****************************************************************************
     * getter for simple class name
     ******************************
     */
    public String _getClassName()
    {
        return "AbstractTreeNodeType";
    }

    public java.util.Vector _validate()
    {
        // Adds no checks of its own; the superclass findings are copied into a new Vector while
        // the metamodel lock is held.
        java.util.Vector lResult = new java.util.Vector();
        synchronized (_mMetamodel)
        {
            lResult.addAll (super._validate());
        }
        return lResult;
    }
    
    public String _toString()
    {
        StringBuffer lText = new StringBuffer();
        // Builds a multi-line dump: a header with data state and key, then one line per property,
        // each ended by the platform line separator. Texts print as "" when absent, and the name
        // comes from the inherited getName.
        lText.append("AbstractTreeNodeType[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
        lText.append(" ->iconAlt: " + getIconAlt() + System.getProperty("line.separator"));
        lText.append(" ->iconSource: " + getIconSource() + System.getProperty("line.separator"));
        lText.append(" ->ignoreAction: " + getIgnoreAction() + System.getProperty("line.separator"));
        lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
        lText.append(" ->text: " + getText() + System.getProperty("line.separator"));
        lText.append(" ->tooltip: " + getTooltip() + System.getProperty("line.separator"));
        return lText.toString();
    }
}
