/*
 * Represents a Section node of the composition metamodel as a proxy that holds its name, parent
 * and aggregation key, while the node's data lives in a separate SectionState. A state object
 * arrives in one of three ways, and each sets the data state: the constructor marks the proxy
 * HOLLOW, _createState attaches a fresh state and marks it NEW, _injectState attaches a loaded
 * state and marks it SYNCED, and clipboard injection attaches a pasted state and marks it NEW.
 * Adding or removing a child calls _prepareForModify first and marks the proxy MODIFIED
 * afterwards. Almost all behaviour is delegated to ControlGroupProxy; this class adds Section's
 * identity (enum constant, class name, visitor callback) and a meta class with no members of its
 * own.
 */
package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.composition.Section;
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
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * The metamodel implementation class Section.
 *
 */
class SectionProxy
    extends  ControlGroupProxy
    implements Section
{

    /**
     * The location used for logging and tracing.
     */
    private static final Location sLocation =
        Location.getLocation("com.sap.ide.metamodel.composition.implementation.SectionProxy");

    /**
     * Enables a static instantiation of the meta class in a thread-safe way.
     * Outside this class, a lookup to the meta class can be performed by
     * using SectionProxy._getMetaClass().
     */
    private static class MetaClassHolder
    {
        /** Stores the meta class instance. */
        static CompositionMetaClass metaClass = null;

        /**
         * Runs once, when MetaClassHolder is first loaded, which happens on the first
         * _getMetaClass() call; JVM class initialization builds the single meta class without
         * extra locking. Every array is empty, so Section declares no properties, default
         * overrides, aggregations, associations or subclasses of its own, and the meta class names
         * "ControlGroup", matching the ControlGroupProxy superclass.
         */
        static
        {
            // first fill data structures required for meta class
            // initialization
            final String[][] lProperties = {};
            final String[][] lOverriddenDefaultValues = {};
            final String[][] lOutgoingAggregations = {};
            final String[][] lIncomingAggregations = {};
            final String[][] lAssociations = {};
            final String[][] lIncomingAssociations = {};
            // Empty, so no meta class is listed as a subclass of Section, unlike SelectionControl,
            // which lists three.
            final String[] lSubClasses = {};

            // now instantiate the meta class
            metaClass = new CompositionMetaClass(
                "com.sap.ide.metamodel.composition.composition.Section",
                "ControlGroup", lSubClasses,
                        false,
                        false,
                lProperties, lOverriddenDefaultValues,
                lOutgoingAggregations, lIncomingAggregations,
                lAssociations, lIncomingAssociations, "", ""
            );
        }
    }

    /**
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy
     * #_isMockup().
     */
    protected SectionProxy()
    {
    }

    /**
     * Creates a <code>SectionProxy</code> within given
     * <code>RootImpl</code> and sets its name and parent.
     * @param root - the root the proxy belongs to
     * @param sectionName - the name of the new <code>SectionProxy</code>
     * @param parent - the parent to be set
     */
    public SectionProxy(
        RootImpl root,
        String sectionName,
        DevelopmentObjectProxy parent )
    {
        // Binds the proxy to its root before any field is set, so the later steps run on an
        // attached proxy.
        _initialize(root);
        // set attributes to proxy
        _mName = sectionName;
        _mParent = parent;
        // The aggregation key is computed from this proxy only after name and parent are assigned,
        // so both are already in place when it is derived.
        _mAggregationKey = AggregationCollectionImpl.getKey(this);

        // HOLLOW: the proxy has no state object yet; _createState or _injectState supplies one
        // later.
        _setDataState(DataState.HOLLOW);
    }

    /**
     * @see DevelopmentObject#getDevelopmentObjectEnum()
     */
    public DevelopmentObjectEnum getDevelopmentObjectEnum()
    {
        // This constant identifies the object as a Section to code that switches on development
        // object type.
        return CompositionDevelopmentObjectEnum.SECTION;
    }

    /**
     * @param visitor
     * @see MetamodelVisitor#visit(DevelopmentObject)
     */
    public void accept(MetamodelVisitor visitor)
    {
        // Visitors that are not CompositionVisitor get no callback at all; the call returns
        // silently.
        if (visitor instanceof CompositionVisitor)
        {
            ((CompositionVisitor)visitor).visitSection(this);
        }
    }

    /**
     * @see DevelopmentObjectProxy
     *   #_createState().
     */
    protected DevelopmentObjectState _createState()
    {
        // A new Section starts with an empty SectionState and is marked NEW rather than SYNCED,
        // because its data has not been loaded from anywhere.
        _mState = new SectionState();
        _setDataState(DataState.NEW);
        // The name so far lives only on the proxy, so it is copied into the new state to keep the
        // two in agreement.
        _mState.setName(_mName);

        return _mState;
    }




    /**
     * @see DevelopmentObjectImpl
     *   #_getAllChildren(boolean).
     */
    public Vector _getAllChildren(boolean includeMDOs)
    {
        // Section adds no children of its own, so the result holds exactly the superclass's
        // children, copied into a separate Vector.
        Vector lResult = new Vector();

        lResult.addAll(super._getAllChildren(includeMDOs));

        return lResult;
    }


    /**
     * @see DevelopmentObjectProxy#_getAggregatedViaRole(
     *   com.sap.ide.metamodel.core.DevelopmentObjectProxy).
     */
    public String _getAggregatedViaRole( DevelopmentObjectProxy child )
    {
        // Makes sure the state is available before the superclass looks up which role holds the
        // child.
        _prepareForRead();
        String lRole = super._getAggregatedViaRole(child);
        // An empty string means the superclass found no role for the child; Section has no
        // aggregations of its own to search, so it returns empty as well.
        if ( !lRole.equals("") )
        {
            return lRole;
        }

        return "";
    }

    /**
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy
     * #_injectState(String, DevelopmentObjectState).
     */
    protected void _injectState( String parentPath, DevelopmentObjectState state )
    {
        // The state is assigned before the superclass call, so any overridden method reached from
        // that call already sees the injected state.
        _mState = state;
        super._injectState( parentPath, state );

        // Loaded data matches its source, so the proxy is marked SYNCED, in contrast to the NEW
        // used after a clipboard paste.
        _setDataState( DataState.SYNCED );
    }

    /**
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy
     * #_injectStateFromClipboard(DevelopmentObjectState, HashMap,
     *                            HashMap, SourcePathIdentifier).
     */
    protected void _injectStateFromClipboard(
            DevelopmentObjectState state,
            HashMap objectStates,
            HashMap languageStates,
            SourcePathIdentifier sourcePathIdentifier)
            throws CreateException
    {
        // The pasted state is attached first, so the text pool lookup and the superclass call
        // below work on it.
        _mState = state;

        // Language states are keyed by the state object itself; a null result means this object
        // carries no translatable texts on the clipboard.
        LanguageState lLanguageState
            = (LanguageState) languageStates.get(state);
        if (lLanguageState != null)
        {
            TextPoolProxy lTextPool
                = (TextPoolProxy) _getMDO().getTextPool();
            // The pasted texts go into the text pool of the object returned by _getMDO(). The
            // entry is then removed from languageStates so the same texts cannot be added twice
            // during the same paste.
            lTextPool.addTextsOnClipboardPaste(lLanguageState);

            // remove the used language state
            languageStates.remove(state);
        }

        // Hands the remaining injection to the superclass with the shared maps, which by now lack
        // this object's language state.
        super._injectStateFromClipboard(
                state, objectStates, languageStates, sourcePathIdentifier);

        // Pasted content is marked NEW, not SYNCED, because it is a fresh copy rather than loaded
        // data.
        _setDataState(DataState.NEW);
    }

    /**
     * @see DevelopmentObjectProxy#_clipboardPaste(
     *    com.sap.ide.metamodel.core.metainfo.AggregationImpl, HashMap,
     *    ArrayList, HashMap, HashMap, SourcePathIdentifier).
     */
    public ArrayList _clipboardPaste(
            AggregationImpl aggregation,
            java.util.HashMap targetAggregations,
            java.util.ArrayList objectStatesOrdered,
            java.util.HashMap objectStates,
            java.util.HashMap languageStates,
            SourcePathIdentifier sourcePathIdentifier)
            throws CreateException {
        // _prepareForModify can fail with an unchecked exception; it is wrapped because this
        // method declares only CreateException.
        try {
            _prepareForModify();
        }
        catch (Exception ex) {
            throw new CreateException(ex);
        }

        ArrayList lResult = new ArrayList();
        // A null aggregation skips the membership check and goes straight to the paste below.
        if (aggregation != null) {
            // check if the aggregation is one of the supported aggregations
            ArrayList lAggregations
                = _getMetaClass()._getAggregations();
            // An aggregation missing from this meta class's list is passed to the superclass, and
            // that result is returned as is.
            if (!lAggregations.contains(aggregation)) {
                // redirect to super class
                return super._clipboardPaste(aggregation, targetAggregations,
                                             objectStatesOrdered, objectStates,
                                             languageStates, sourcePathIdentifier);
            }
        }

        // With nothing to paste the superclass is not called, and the result is an empty list; for
        // example, a null aggregation with an empty objectStatesOrdered yields [].
        if (!objectStatesOrdered.isEmpty()) {
            // paste object(s) into this object
            lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered,
                                                 objectStates, languageStates, sourcePathIdentifier));
        }
        return lResult;
    }

    /**
     * @see DevelopmentObjectProxy#_childObjectRefactored(
     *    String, DevelopmentObjectProxy).
     */
    public void _childObjectRefactored(String oldAggregationKey,
                                DevelopmentObjectProxy childObject)
    {
        super._childObjectRefactored(oldAggregationKey, childObject);
    }

    /**
     * @see DevelopmentObjectProxy
     *   #_removeChildObject(DevelopmentObjectProxy,String)
     */
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
        // The state must be ready for change before the superclass edits the child collection;
        // MODIFIED is set only after the superclass returns normally.
        _prepareForModify();
        super._removeChildObject(object, roleName);
        _setDataState(DataState.MODIFIED);
    }

    /**
     * @see DevelopmentObjectProxy
     *   #_addChildObject(DevelopmentObjectProxy,String)
     */
    public void _addChildObject( DevelopmentObjectProxy object, String roleName)
    {
        // Same order as removal: prepare, let the superclass add the child, then mark the proxy
        // MODIFIED.
        _prepareForModify();
        super._addChildObject(object, roleName);
        _setDataState(DataState.MODIFIED);
    }

    /**
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy
     * #_delete(boolean).
     */
    public void _delete(boolean unsetAssociations)
        throws DeleteException
    {
        // Deletion is left entirely to the superclass; Section has no own references or children
        // to clean up.
        super._delete(unsetAssociations);
    }

    /**
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy
     * #_isEqualTo(com.sap.ide.metamodel.general.DevelopmentObject, CompareService, boolean).
     */
    public boolean _isEqualTo(
            DevelopmentObject object, CompareService compareService, boolean isRootObject)
    {
        // The superclass comparison runs first, so the state comparison below is reached only when
        // it reports equality.
        if ( !super._isEqualTo(object, compareService, isRootObject) )
        {
            return false;
        }

        // The cast throws ClassCastException when the superclass accepted an object that is not a
        // SectionProxy.
        SectionProxy lProxy = (SectionProxy) object;
        // Compares the two state objects, passing isRootObject through, which SectionState hands
        // on to ControlGroupState.
        if ( !_mState.isEqualTo(lProxy._mState, isRootObject) )
        {
            return false;
        }

        return true;
    }

    /**
     * @see DevelopmentObjectProxy#_compareTo(
     *   DevelopmentObjectProxy, CompareService, boolean).
     */
    public void _compareTo(
            DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
    {
        SectionProxy lProxy = (SectionProxy) object;
        // The cast above runs first, so an object that is not a SectionProxy fails with
        // ClassCastException before the superclass compares.
        super._compareTo(object, compareService, isRootObject);
    }


    /**
     * Accessor for the state of <code>SectionProxy</code>.
     * @return the state
     */
    private SectionState getSectionState() {
        // Casts the state held in _mState, so the result is null while the proxy is still HOLLOW.
        return (SectionState) _mState;
    }

    /**
     * @see Section#getMetaClass().
     */
    public MetaClass getMetaClass()
    {
        // Every instance returns the one static meta class from MetaClassHolder.
        return _getMetaClass();
    }

    /**
     * Returns the meta class of Section.
     */
    public static MetaClassImpl _getMetaClass()
    {
        // The first call loads MetaClassHolder and so triggers its static initializer.
        return MetaClassHolder.metaClass;
    }

    /**
     * @see DevelopmentObject#_getClassName().
     */
    public String _getClassName()
    {
        // The short name without a package, unlike the fully qualified name given to the meta
        // class.
        return "Section";
    }


    /**
     * @see DevelopmentObjectProxy#_validate().
     */
    public Vector _validate()
    {
        Vector lResult = new Vector();

        // Validation runs under the metamodel's monitor, so it cannot interleave with other code
        // that synchronizes on _mMetamodel.
        synchronized( _mMetamodel )
        {
            lResult.addAll(super._validate());

        }

        return lResult;
    }



    /**
     * @see DevelopmentObjectProxy#_toString().
     */
    public String _toString()
    {
        // Builds a multi-line dump: a header with the data state and key, then one " ->property:
        // value" line per property, each ended with the platform's line separator.
        StringBuffer lText = new StringBuffer();
        lText.append( "Section[" + _getDataState() + "]:" +
            " Key=" + _getKey() + System.getProperty("line.separator"));
        // Each property value comes from the getter inherited through ControlGroupProxy;
        // properties appear in alphabetical order.
        lText.append(" ->colspan" + ": " + this.getColspan() + System.getProperty("line.separator"));
        lText.append(" ->disable" + ": " + this.getDisable() + System.getProperty("line.separator"));
        lText.append(" ->explanation" + ": " + this.getExplanation() + System.getProperty("line.separator"));
        lText.append(" ->gmlRealClass" + ": " + this.getGmlRealClass() + System.getProperty("line.separator"));
        lText.append(" ->hasCRLF" + ": " + this.getHasCRLF() + System.getProperty("line.separator"));
        lText.append(" ->hide" + ": " + this.getHide() + System.getProperty("line.separator"));
        lText.append(" ->id" + ": " + this.getId() + System.getProperty("line.separator"));
        lText.append(" ->index" + ": " + this.getIndex() + System.getProperty("line.separator"));
        lText.append(" ->label" + ": " + this.getLabel() + System.getProperty("line.separator"));
        lText.append(" ->mandatory" + ": " + this.getMandatory() + System.getProperty("line.separator"));
        lText.append(" ->name" + ": " + this.getName() + System.getProperty("line.separator"));
        lText.append(" ->notes" + ": " + this.getNotes() + System.getProperty("line.separator"));
        lText.append(" ->pos" + ": " + this.getPos() + System.getProperty("line.separator"));
        lText.append(" ->readOnly" + ": " + this.getReadOnly() + System.getProperty("line.separator"));
        lText.append(" ->roleName" + ": " + this.getRoleName() + System.getProperty("line.separator"));
        lText.append(" ->rowspan" + ": " + this.getRowspan() + System.getProperty("line.separator"));
        lText.append(" ->size" + ": " + this.getSize() + System.getProperty("line.separator"));
        lText.append(" ->sortAllowed" + ": " + this.getSortAllowed() + System.getProperty("line.separator"));
        lText.append(" ->tab" + ": " + this.getTab() + System.getProperty("line.separator"));
        lText.append(" ->tags" + ": " + this.getTags() + System.getProperty("line.separator"));
        lText.append(" ->tooltip" + ": " + this.getTooltip() + System.getProperty("line.separator"));
        lText.append(" ->wrap" + ": " + this.getWrap() + System.getProperty("line.separator"));
        // The string ends with a line separator after the last property line.
        return lText.toString();
    }
}
