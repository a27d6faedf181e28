/*
 * Implements the caption metamodel object as a proxy that starts HOLLOW and gets a CaptionState
 * either lazily from _createState (marked NEW), from _injectState (marked SYNCED) or from a
 * clipboard paste (marked NEW). The translatable "text" property is not kept in the state: it is
 * read and written in the owning MDO's text pool under the key formed by this object's path plus
 * "@text", while text_isDependent lives in CaptionState. Structural edits call _prepareForModify,
 * delegate, then mark the proxy MODIFIED, and every data accessor here locks the shared
 * _mMetamodel. Deletion removes the pooled text, then the object, then detaches the caption from
 * its header-owning parent.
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
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Caption;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

class CaptionProxy extends AbstractCaptionProxy implements Caption {
    private static final Location sLocation = Location.getLocation(CaptionProxy.class);

    /**
     * The meta class is built in this holder's static initializer, so it is created on the first
     * _getMetaClass call rather than when CaptionProxy loads.
     */
    private static class MetaClassHolder {
        static WebDynproMetaClass metaClass = null;
        static {
            // The "255" in each row matches the max length setText uses when no text entry exists
            // yet, and the "true" default for text_isDependent matches the field default in
            // CaptionState.
            String[][] lProperties = {
                {"text", "TranslatableText", "String", "", "255", "false"},
                {"text_isDependent", "Boolean", "boolean", "true", "255", "false"}
            };
            String[][] lOverriddenDefaultValues = new String[][] {
            };
            String[][] lOutgoingAggregations = new String[][] {
            };
            // Caption can be aggregated under the role "Header" by these five parents, which are
            // the same five proxy types _delete detaches itself from.
            String[][] lIncomingAggregations = new String[][] {
                {"Group", "Header"},
                {"Tab", "Header"},
                {"Table", "Header"},
                {"TableColumn", "Header"},
                {"Tray", "Header"}
            };
            String[][] lAssociations = new String[][] {
            };
             String[][] lIncomingAssociations = new String[][] {
             };
             String[] lSubClasses = new String[] {
             };
            // Registers "AbstractCaption" as the super meta class, with no subclasses and no
            // outgoing aggregations or associations of its own.
            metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.component.view.uielement.Caption",
                                                    "AbstractCaption", lSubClasses, false, false, lProperties,
                                                    lOverriddenDefaultValues, lOutgoingAggregations,
                                                    lIncomingAggregations, lAssociations, lIncomingAssociations,
                                                    "", "");
        }
    }

    protected CaptionProxy() {
    }

    /**
     * _initialize runs first, and the aggregation key is taken only after name and parent are
     * assigned; the state stays unloaded (HOLLOW) until created or injected.
     */
    public CaptionProxy(RootImpl root, String captionName,
                    DevelopmentObjectProxy parent) {
        _initialize(root);
        _mName     = captionName;
        _mParent   = parent;
        _mAggregationKey = AggregationCollectionImpl.getKey(this);
        _setDataState(DataState.HOLLOW);
    }

    public DevelopmentObjectEnum getDevelopmentObjectEnum() {
        return WebDynproDevelopmentObjectEnum.CAPTION;
    }

    /**
     * Visitors that are not WebDynproVisitor instances are ignored without error.
     */
    public void accept(MetamodelVisitor visitor) {
        if (visitor instanceof WebDynproVisitor) {
            ((WebDynproVisitor)visitor).visitCaption(this);
        }
    }

    /**
     * The new state receives the proxy's name so state and proxy agree from the start, and the
     * proxy is marked NEW.
     */
    protected DevelopmentObjectState _createState() {
        _mState = new CaptionState();
        _setDataState(DataState.NEW);
        _mState.setName(_mName);
        return _mState;
    }

    /**
     * Caption adds no children of its own, so the result is just the superclass children copied
     * into a fresh Vector.
     */
    public Vector _getAllChildren(boolean includeMDOs) {
        Vector lResult = new Vector();
        lResult.addAll(super._getAllChildren(includeMDOs));
        return lResult;
    }

    /**
     * State is loaded before the role lookup; a non-empty role from the superclass is returned as
     * is, otherwise the empty string.
     */
    public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
        _prepareForRead();
        String lRole = super._getAggregatedViaRole(child);
        if (! lRole.equals(""))
            return lRole;
        return "";
    }

    /**
     * _mState is assigned before delegating so the superclass works on the injected state, and the
     * proxy ends SYNCED, unlike clipboard injection which ends NEW.
     */
    protected void _injectState(String parentPath, DevelopmentObjectState state) {
        _mState = state;
        super._injectState(parentPath, state);
        _setDataState(DataState.SYNCED);
    }

    protected void _injectStateFromClipboard(DevelopmentObjectState state,
                                                HashMap objectStates,
                                                HashMap languageStates,
                                                SourcePathIdentifier
                                                    sourcePathIdentifier)
                throws CreateException {
        _mState = state;
        // languageStates is keyed by state object; once this state's texts are added to the text
        // pool the entry is removed, so the texts are not added a second time.
        LanguageState lLanguageState = (LanguageState)languageStates.get(state);
        if (lLanguageState != null) {
            ((TextPoolProxy)(_getMDO().getTextPool())).addTextsOnClipboardPaste(lLanguageState);
            languageStates.remove(state);
        }
        super._injectStateFromClipboard(state, objectStates, languageStates,
                sourcePathIdentifier);
        _setDataState(DataState.NEW);
    }

    public ArrayList _clipboardPaste(AggregationImpl aggregation,
                                    HashMap targetAggregations,
                                    ArrayList objectStatesOrdered,
                                    HashMap objectStates,
                                    HashMap languageStates,
                                    SourcePathIdentifier sourcePathIdentifier)
                                                throws CreateException {
        // Any failure while preparing for modification is rethrown as a CreateException, the only
        // checked exception this method declares.
        try {
            _prepareForModify();
        }
        catch (Exception ex) {
            throw new CreateException(ex);
        }
        ArrayList lResult = new ArrayList();
        // When a non-null aggregation is not among this meta class's aggregations, the superclass
        // handles the whole paste and its list is returned directly.
        if (aggregation != null) {
            ArrayList lAggregations = _getMetaClass()._getAggregations();
            if (! lAggregations.contains(aggregation)) {
                return super._clipboardPaste(aggregation, targetAggregations,
                            objectStatesOrdered, objectStates, languageStates,
                            sourcePathIdentifier);
            }
        }
        // For a null or matching aggregation, an empty objectStatesOrdered list yields an empty
        // result without calling the superclass.
        if (! objectStatesOrdered.isEmpty()) {
            lResult.addAll(super._clipboardPaste(aggregation,
                            targetAggregations, objectStatesOrdered,
                            objectStates, languageStates,
                            sourcePathIdentifier));
        }
        return lResult;
    }

    public void _childObjectRefactored(String oldAggregationKey,
                                DevelopmentObjectProxy childObject) {
        super._childObjectRefactored(oldAggregationKey, childObject);
    }

    /**
     * Each child change is wrapped the same way: load state for modification, delegate, then mark
     * MODIFIED.
     */
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
        _prepareForModify();
        super._removeChildObject(object, roleName);
        _setDataState(DataState.MODIFIED);
    }

    public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
        _prepareForModify();
        super._addChildObject(object, roleName);
        _setDataState(DataState.MODIFIED);
    }

    /* ---------- data methods ------------------- */
    public String getText() {
        // The key is this object's resolved path plus "@text", so a path "P" reads the entry
        // "P@text"; a missing entry yields "" rather than null.
        synchronized (_mMetamodel) {
            TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
            String lKey = sObjectPathResolver.getPathFromObject(this)+"@text";
            TextData lTextData = lTextPool.getTextData(lKey);
            if (lTextData != null)
                return lTextData.getText();
            else
                return "";
        }
    }

     /**
      * Same key as getText, but the lookup is for the given language; a missing entry also yields
      * "".
      */
     public String getText(String language) {
        synchronized (_mMetamodel) {
            TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
            String lKey = sObjectPathResolver.getPathFromObject(this)+"@text";
            TextData lTextData = lTextPool.getTextData(lKey, language);
            if (lTextData != null)
                return lTextData.getText();
            else
                return "";
        }
     }

    /**
     * A first write creates the entry with type "caption" and max length "255"; later writes reuse
     * the stored type and max length, so only the string changes. The data state is left untouched
     * because the text sits in the pool, not in CaptionState.
     */
    public void setText(String text) {
        synchronized (_mMetamodel) {
            String lMaxLength = "255";
            String lTextType = "caption";
            TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
            String lKey = sObjectPathResolver.getPathFromObject(this)
                            +"@text";
            TextData lOldData = lTextPool.getTextData(lKey);
            if (lOldData != null) {
                lMaxLength = lOldData.getMaxLength();
                lTextType = lOldData.getType();
            }
            lTextPool.setTextData(lKey, text, lTextType, lMaxLength);
            // The change event reports null as the old value when no entry existed before.
            if (_mRoot.isEventingEnabled())
                _notifyPropertyChanged("text", lOldData != null ? lOldData.getText() : null, text);
        }
    }

    public TranslatableText getTextAsTranslatableText(){
        synchronized (_mMetamodel) {
            TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
            String lPath = sObjectPathResolver.getPathFromObject(this);
            return ( lTextPool.getText( lPath + "@text" ) );
        }
    }

    /**
     * Old and new values are compared as strings, so setting true when the state already holds
     * true returns early with no MODIFIED mark and no event; otherwise CaptionState also records
     * that the value was set explicitly.
     */
    public void setText_isDependent(boolean value) {
        synchronized (_mMetamodel) {
            _prepareForModify();
            String lOldValue = String.valueOf(getCaptionState().getText_isDependent());
            if (lOldValue.equals(String.valueOf(value)))
                return;
            getCaptionState().setText_isDependent(value);
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled())
                _notifyPropertyChanged("text_isDependent", lOldValue,
                    String.valueOf(value));
        }
    }

    /**
     * Returns true when the value was never set, from CaptionState's field default.
     */
    public boolean getText_isDependent() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            return getCaptionState().getText_isDependent();
        }
    }

    /**
     * The text is found through this object's path, so it is fetched and deleted before
     * super._delete runs.
     */
    public void _delete(boolean unsetAssociations) throws DeleteException {
        // remove text
        TranslatableText lText = null;
        lText = getTextAsTranslatableText();
        if (lText != null)
            lText.delete();

        super._delete(unsetAssociations);

        // detach this header from its parent
        if ( _mParent != null ) {
            // The checks are independent ifs, not else-ifs; the parent gets _removeHeader for each
            // of the five types it is an instance of.
            if ( _mParent instanceof GroupProxy )
                ((GroupProxy)_mParent)._removeHeader( this );
            if ( _mParent instanceof TabProxy )
                ((TabProxy)_mParent)._removeHeader( this );
            if ( _mParent instanceof TableProxy )
                ((TableProxy)_mParent)._removeHeader( this );
            if ( _mParent instanceof TableColumnProxy )
                ((TableColumnProxy)_mParent)._removeHeader( this );
            if ( _mParent instanceof TrayProxy )
                ((TrayProxy)_mParent)._removeHeader( this );
        }
    }

    /* ---------- compare methods ---------- */
    public boolean _isEqualTo(DevelopmentObject object,
                                CompareService compareService, boolean isRootObject) {
        // Equality needs the superclass check, equal states (including text_isDependent) and equal
        // default-language texts, where a missing text compares as ""; object must be a
        // CaptionProxy or the cast fails.
        if (!super._isEqualTo(object, compareService, isRootObject))
            return false;
        CaptionProxy lProxy = (CaptionProxy)object;
        if (!_mState.isEqualTo(lProxy._mState, isRootObject))
            return false;
        
        if (!getText().equals(lProxy.getText()))
            return false;
        

        return true;
    }

    public void _compareTo(DevelopmentObjectProxy object,
                            CompareService compareService, boolean isRootObject) {
        CaptionProxy lProxy = (CaptionProxy)object;
        super._compareTo(object, compareService, isRootObject);

        // State-held properties are compared by the superclass; the pooled text needs its own
        // translatable-property delta because it is not in the state.
        compareService.computeDeltaForTranslatableProperty(this, lProxy,
                    "text");
        
    }

    /**
     * Valid only once _mState holds a CaptionState, which _createState guarantees and injection
     * expects.
     */
    private CaptionState getCaptionState() {
        return (CaptionState) _mState;
    }

    public MetaClass getMetaClass() {
        return _getMetaClass();
    }

    /**
     * Static so the meta class can be reached without an instance; the first call triggers
     * MetaClassHolder's initializer.
     */
    public static MetaClassImpl _getMetaClass() {
        return MetaClassHolder.metaClass;
    }

    public String _getClassName() {
        return "Caption";
    }

    /**
     * Caption adds no checks of its own; the superclass validation runs under the metamodel lock
     * and its messages are copied into a new Vector.
     */
    public Vector _validate() {
        Vector lResult = new Vector();

        synchronized (_mMetamodel) {
            lResult.addAll(super._validate());
        }

        return lResult;
    }

    /**
     * Builds one line per property after a header with the data state and key; the
     * getText_isDependent call runs _prepareForRead, so printing a HOLLOW proxy goes through the
     * same read preparation as a normal read.
     */
    public String _toString() {

        StringBuffer lText = new StringBuffer();

        lText.append( "Caption" + "[" + _getDataState() + "]:" + " Key="+_getKey() + System.getProperty("line.separator"));

        lText.append( " ->enabled: " + getEnabled() + System.getProperty("line.separator") );
        lText.append( " ->imageAlt: " + getImageAlt() + System.getProperty("line.separator") );
        lText.append( " ->imageFirst: " + getImageFirst() + System.getProperty("line.separator") );
        lText.append( " ->imageSource: " + getImageSource() + System.getProperty("line.separator") );
        lText.append( " ->imageSource_isDependent: " + getImageSource_isDependent() + System.getProperty("line.separator") );
        lText.append( " ->name: " + getName() + System.getProperty("line.separator") );
        lText.append( " ->text: " + getText() + System.getProperty("line.separator") );
        lText.append( " ->text_isDependent: " + getText_isDependent() + System.getProperty("line.separator") );
        lText.append( " ->tooltip: " + getTooltip() + System.getProperty("line.separator") );
        lText.append( " ->tooltip_isDependent: " + getTooltip_isDependent() + System.getProperty("line.separator") );
        lText.append( " ->visible: " + getVisible() + System.getProperty("line.separator") );

        return lText.toString();
    }

}
