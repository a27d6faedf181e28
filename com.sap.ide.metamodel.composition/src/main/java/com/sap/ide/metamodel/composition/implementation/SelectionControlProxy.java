/*
 * Represents a SelectionControl node of the composition metamodel as a proxy whose data lives in a
 * separate SelectionControlState. The constructor leaves the proxy HOLLOW; _createState,
 * _injectState and clipboard injection attach a state and mark it NEW, SYNCED or NEW, and child
 * edits go through _prepareForModify and end as MODIFIED. Behaviour is delegated to
 * SimpleControlProxy, and this class adds its own enum constant, class name, visitor callback and
 * meta class. Unlike Section, the meta class lists three subclasses, and the debug dump includes
 * control-specific properties such as action, dataType, value and width.
 */
package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.composition.SelectionControl;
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
 * The metamodel implementation class SelectionControl.
 *
 */
class SelectionControlProxy
    extends  SimpleControlProxy
    implements SelectionControl
{

    /**
     * The location used for logging and tracing.
     */
    private static final Location sLocation =
        Location.getLocation("com.sap.ide.metamodel.composition.implementation.SelectionControlProxy");

    /**
     * Enables a static instantiation of the meta class in a thread-safe way.
     * Outside this class, a lookup to the meta class can be performed by
     * using SelectionControlProxy._getMetaClass().
     */
    private static class MetaClassHolder
    {
        /** Stores the meta class instance. */
        static CompositionMetaClass metaClass = null;

        /**
         * Executed once, when MetaClassHolder is first loaded on the first _getMetaClass() call,
         * so the JVM builds the single meta class without explicit locking. SelectionControl
         * declares no properties, default overrides, aggregations or associations of its own, and
         * the meta class names "SimpleControl", matching the SimpleControlProxy superclass.
         */
        static
        {
            // first fill data structures required for meta class
            // initialization
            final String[][] lProperties = {};
            // No inherited default value is overridden for this class.
            final String[][] lOverriddenDefaultValues = {};
            final String[][] lOutgoingAggregations = {};
            final String[][] lIncomingAggregations = {};
            final String[][] lAssociations = {};
            final String[][] lIncomingAssociations = {};
            // The three subclass names given to the meta class; adding a new selection control
            // type would mean extending this list.
            final String[] lSubClasses = {
                "CheckBox",
                "DropDown",
                "RadioGrp"
            };

            // now instantiate the meta class
            metaClass = new CompositionMetaClass(
                "com.sap.ide.metamodel.composition.composition.SelectionControl",
                "SimpleControl", lSubClasses,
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
    protected SelectionControlProxy()
    {
    }

    /**
     * Creates a <code>SelectionControlProxy</code> within given
     * <code>RootImpl</code> and sets its name and parent.
     * @param root - the root the proxy belongs to
     * @param selectionControlName - the name of the new <code>SelectionControlProxy</code>
     * @param parent - the parent to be set
     */
    public SelectionControlProxy(
        RootImpl root,
        String selectionControlName,
        DevelopmentObjectProxy parent )
    {
        // Attaches the proxy to its root first, so the field assignments and key computation below
        // run on an attached proxy.
        _initialize(root);
        // set attributes to proxy
        _mName = selectionControlName;
        _mParent = parent;
        // The key is derived from this proxy after name and parent are set, so both already hold
        // the constructor's values.
        _mAggregationKey = AggregationCollectionImpl.getKey(this);

        // HOLLOW until a state object arrives through _createState or _injectState.
        _setDataState(DataState.HOLLOW);
    }

    /**
     * @see DevelopmentObject#getDevelopmentObjectEnum()
     */
    public DevelopmentObjectEnum getDevelopmentObjectEnum()
    {
        // Lets callers recognise the object as a SelectionControl without checking its class.
        return CompositionDevelopmentObjectEnum.SELECTIONCONTROL;
    }

    /**
     * @param visitor
     * @see MetamodelVisitor#visit(DevelopmentObject)
     */
    public void accept(MetamodelVisitor visitor)
    {
        // Only a CompositionVisitor receives visitSelectionControl; any other visitor is ignored
        // without error.
        if (visitor instanceof CompositionVisitor)
        {
            ((CompositionVisitor)visitor).visitSelectionControl(this);
        }
    }

    /**
     * @see DevelopmentObjectProxy
     *   #_createState().
     */
    protected DevelopmentObjectState _createState()
    {
        // A freshly created control gets an empty SelectionControlState and is marked NEW, because
        // nothing has been loaded for it.
        _mState = new SelectionControlState();
        _setDataState(DataState.NEW);
        // The new state starts without a name, so the proxy's name is copied in to keep the two in
        // agreement.
        _mState.setName(_mName);

        return _mState;
    }




    /**
     * @see DevelopmentObjectImpl
     *   #_getAllChildren(boolean).
     */
    public Vector _getAllChildren(boolean includeMDOs)
    {
        // SelectionControl contributes no children itself; the returned Vector is a separate copy
        // of the superclass's children.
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
        // Ensures the state is available before the superclass searches for the child's role.
        _prepareForRead();
        String lRole = super._getAggregatedViaRole(child);
        // A non-empty role from the superclass is returned. Otherwise there is nothing further to
        // search, because this meta class has no aggregations of its own, so empty is returned.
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
        // Assigned before the superclass call, so any overridden method reached during injection
        // sees the new state.
        _mState = state;
        super._injectState( parentPath, state );

        // Injected data counts as loaded, so the proxy becomes SYNCED.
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
        // The pasted state is attached before its texts are handled and the superclass continues.
        _mState = state;

        // Language states are keyed by the state object; null means there are no texts to restore
        // for this control.
        LanguageState lLanguageState
            = (LanguageState) languageStates.get(state);
        if (lLanguageState != null)
        {
            TextPoolProxy lTextPool
                = (TextPoolProxy) _getMDO().getTextPool();
            // Adds the pasted texts to the text pool of the object returned by _getMDO(). The
            // entry is then dropped from languageStates so the same texts are not added again
            // later in the paste.
            lTextPool.addTextsOnClipboardPaste(lLanguageState);

            // remove the used language state
            languageStates.remove(state);
        }

        // The superclass finishes the injection with the same maps, now without this control's
        // language state.
        super._injectStateFromClipboard(
                state, objectStates, languageStates, sourcePathIdentifier);

        // NEW, not SYNCED, because a pasted copy has not been loaded from anywhere.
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
        // Any exception from _prepareForModify is wrapped, since this method can declare only
        // CreateException.
        try {
            _prepareForModify();
        }
        catch (Exception ex) {
            throw new CreateException(ex);
        }

        ArrayList lResult = new ArrayList();
        // With a null aggregation there is no membership check; the paste below decides alone.
        if (aggregation != null) {
            // check if the aggregation is one of the supported aggregations
            ArrayList lAggregations
                = _getMetaClass()._getAggregations();
            // An aggregation missing from this meta class's list is passed to the superclass, and
            // that result is returned directly.
            if (!lAggregations.contains(aggregation)) {
                // redirect to super class
                return super._clipboardPaste(aggregation, targetAggregations,
                                             objectStatesOrdered, objectStates,
                                             languageStates, sourcePathIdentifier);
            }
        }

        // An empty objectStatesOrdered skips the superclass, so the method returns a new empty
        // list.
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
        // Prepare first, then let the superclass remove the child; MODIFIED is set only if the
        // removal returns normally.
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
        // Prepare first, then add through the superclass, then mark MODIFIED, the same order as
        // removal.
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
        // Deletion is handled entirely by SimpleControlProxy.
        super._delete(unsetAssociations);
    }

    /**
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy
     * #_isEqualTo(com.sap.ide.metamodel.general.DevelopmentObject, CompareService, boolean).
     */
    public boolean _isEqualTo(
            DevelopmentObject object, CompareService compareService, boolean isRootObject)
    {
        // The superclass check comes first; a false result there returns immediately, before the
        // cast.
        if ( !super._isEqualTo(object, compareService, isRootObject) )
        {
            return false;
        }

        // Throws ClassCastException when the superclass accepted an object of another proxy type.
        SelectionControlProxy lProxy = (SelectionControlProxy) object;
        // The two states are compared with isRootObject passed through to SelectionControlState.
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
        SelectionControlProxy lProxy = (SelectionControlProxy) object;
        // The superclass does the comparison; the cast above only makes a mismatched type fail
        // earlier with ClassCastException.
        super._compareTo(object, compareService, isRootObject);
    }


    /**
     * Accessor for the state of <code>SelectionControlProxy</code>.
     * @return the state
     */
    private SelectionControlState getSelectionControlState() {
        // Casts the state held in _mState, so the result is null while no state has been attached.
        return (SelectionControlState) _mState;
    }

    /**
     * @see SelectionControl#getMetaClass().
     */
    public MetaClass getMetaClass()
    {
        // Each instance returns the same static meta class.
        return _getMetaClass();
    }

    /**
     * Returns the meta class of SelectionControl.
     */
    public static MetaClassImpl _getMetaClass()
    {
        // The first call here loads MetaClassHolder and runs its static initializer.
        return MetaClassHolder.metaClass;
    }

    /**
     * @see DevelopmentObject#_getClassName().
     */
    public String _getClassName()
    {
        // The short class name without a package, unlike the qualified name in the meta class.
        return "SelectionControl";
    }


    /**
     * @see DevelopmentObjectProxy#_validate().
     */
    public Vector _validate()
    {
        Vector lResult = new Vector();

        // Holding the metamodel's monitor keeps validation from interleaving with other code that
        // synchronizes on _mMetamodel.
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
        // Produces one header line with data state and key, then one " ->property: value" line per
        // property, each ended with the platform's line separator.
        StringBuffer lText = new StringBuffer();
        lText.append( "SelectionControl[" + _getDataState() + "]:" +
            " Key=" + _getKey() + System.getProperty("line.separator"));
        // Properties appear in alphabetical order. Compared with Section, the list adds action,
        // dataType, forceSync, value and width, which are reached through SimpleControlProxy.
        lText.append(" ->action" + ": " + this.getAction() + System.getProperty("line.separator"));
        lText.append(" ->colspan" + ": " + this.getColspan() + System.getProperty("line.separator"));
        lText.append(" ->dataType" + ": " + this.getDataType() + System.getProperty("line.separator"));
        lText.append(" ->disable" + ": " + this.getDisable() + System.getProperty("line.separator"));
        lText.append(" ->explanation" + ": " + this.getExplanation() + System.getProperty("line.separator"));
        lText.append(" ->forceSync" + ": " + this.getForceSync() + System.getProperty("line.separator"));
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
        lText.append(" ->value" + ": " + this.getValue() + System.getProperty("line.separator"));
        lText.append(" ->width" + ": " + this.getWidth() + System.getProperty("line.separator"));
        lText.append(" ->wrap" + ": " + this.getWrap() + System.getProperty("line.separator"));
        // The returned text ends with a line separator after the last property line.
        return lText.toString();
    }
}
