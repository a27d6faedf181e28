/*
 * Abstract proxy for Type development objects, backed by a static meta class that declares no
 * properties or aggregations of its own, four incoming associations and two subclass names. Most
 * methods pass straight through to CommonDevelopmentObjectProxy. Adding and removing a child
 * brackets the superclass call with _prepareForModify before and a MODIFIED data state after.
 * Pasting from the clipboard also prepares for modification and turns any failure there into a
 * CreateException. Equality adds a comparison of the two proxies' states on top of the superclass
 * check.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.webdynpro.type.Type;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

@SuppressWarnings("all")
abstract class TypeProxy
    extends CommonDevelopmentObjectProxy
    implements Type
{
    private static final Location sLocation
        = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.TypeProxy");

    /**
     * The holder's static initializer runs when the class is first accessed, which happens through
     * _getMetaClass, and the JVM runs it at most once.
     */
    static private class MetaClassHolder
    {
        static WebDynproMetaClass metaClass;

        static {
            metaClass = null;
            String[][] lProperties = new String[][] {  };
            String[][] lOverriddenDefaultValues = new String[][] {  };
            String[][] lOutgoingAggregations = new String[][] {  };
            String[][] lIncomingAggregations = new String[][] {  };
            String[][] lAssociations = new String[][] {  };
            // Four two-element entries name the incoming associations; the other arrays are empty,
            // so Type contributes no members of its own.
            String[][] lIncomingAssociations = new String[][] {
                { "FrameworkMethod", "ReturnType" },
                { "Parameter", "Type" },
                { "Procedure", "ReturnType" },
                { "Property", "Type" }
            };
            String[] lSubClasses = new String[] { "AppClass", "DataType" };
            metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.type.Type",
                                               "CommonDevelopmentObject",
                                               lSubClasses,
                                               true,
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

    public Vector _getAllChildren(
        boolean includeMDOs
    )
    {
        // Copies the superclass result into a new Vector, so changes to the returned list do not
        // reach the superclass's data.
        Vector lResult = new Vector();
        lResult.addAll(super._getAllChildren(includeMDOs));

        return lResult;
    }

    public String _getAggregatedViaRole(DevelopmentObjectProxy child)
    {
        // An empty string means no role was found, and an empty string is what comes back in that
        // case.
        String lRole = super._getAggregatedViaRole(child);
        if (!lRole.equals("")) {
            return lRole;
        }

        return "";
    }

    protected void _injectState(String parentPath, DevelopmentObjectState state)
    {
        super._injectState(parentPath, state);
    }

    protected void _injectStateFromClipboard(DevelopmentObjectState state,
                                          HashMap objectStates,
                                          HashMap languageStates,
                                          SourcePathIdentifier sourcePathIdentifier)
        throws CreateException
    {
        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
    }

    public ArrayList _clipboardPaste(AggregationImpl aggregation,
                                    HashMap targetAggregations,
                                    ArrayList objectStatesOrdered,
                                    HashMap objectStates,
                                    HashMap languageStates,
                                    SourcePathIdentifier sourcePathIdentifier)
        throws CreateException
    {
        // Any exception from _prepareForModify is wrapped in a CreateException, so callers deal
        // with a single checked failure type.
        try {
            _prepareForModify();
        }
        catch (Exception ex) {
            throw new CreateException(ex);
        }

        ArrayList lResult = new ArrayList();

        // An aggregation missing from this meta class's aggregation list is handed to the
        // superclass, and its result is returned as is; a null aggregation skips this check.
        if (aggregation != null) {
            ArrayList lAggregations = _getMetaClass()._getAggregations();
            if (!lAggregations.contains(aggregation)) {
                return super._clipboardPaste(aggregation,
                                                targetAggregations,
                                                objectStatesOrdered,
                                                objectStates,
                                                languageStates,
                                                sourcePathIdentifier);
            }
        }

        // With nothing to paste, an empty list is returned without calling the superclass.
        if (!objectStatesOrdered.isEmpty()) {
            lResult.addAll(super._clipboardPaste(aggregation,
                                                    targetAggregations,
                                                    objectStatesOrdered,
                                                    objectStates,
                                                    languageStates,
                                                    sourcePathIdentifier));
        }

        return lResult;
    }

    public void _childObjectRefactored(String oldAggregationKey,
                                             DevelopmentObjectProxy childObject)
    {
        super._childObjectRefactored(oldAggregationKey, childObject);
    }

    public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
    {
        // The order matters: prepare first, then change the children, then mark the object
        // MODIFIED.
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

    public void _delete(boolean unsetAssociations) throws DeleteException
    {
        super._delete(unsetAssociations);
    }

    public boolean _isEqualTo(DevelopmentObject object,
                              CompareService compareService,
                              boolean isRootObject)
    {
        if (!super._isEqualTo(object, compareService, isRootObject)) {
            return false;
        }

        // Assumes the other object is a TypeProxy, which gives access to its _mState for the
        // state-level comparison.
        TypeProxy lProxy = (TypeProxy)object;

        if (!_mState.isEqualTo(lProxy._mState, isRootObject))
            return false;

        return true;
    }

    public void _compareTo(DevelopmentObjectProxy object,
                                CompareService compareService,
                                boolean isRootObject)
    {
        TypeProxy lProxy = (TypeProxy)object;

        super._compareTo(object, compareService, isRootObject);
    }


    /**
     * Narrows the shared state field to TypeState; it is valid only when the proxy was given a
     * TypeState.
     */
    private TypeState getTypeState()
    {
        return (TypeState)_mState;
    }

    public MetaClass getMetaClass()
    {
        return _getMetaClass();
    }

    /**
     * Static, so the meta class can be obtained without an instance; getMetaClass returns the same
     * object.
     */
    static public MetaClassImpl _getMetaClass()
    {
        return MetaClassHolder.metaClass;
    }

    public String _getClassName()
    {
        return "Type";
    }

    public Vector _validate()
    {
        Vector lResult = new Vector();

        // Holds the metamodel's lock while the superclass validates, so validation does not
        // interleave with other code that locks the same metamodel.
        synchronized (_mMetamodel) {
            lResult.addAll(super._validate());
        }

        return lResult;
    }

    public String _toString()
    {
        StringBuffer lText = new StringBuffer();

        // Produces two lines, each ended by the platform line separator: a header with the data
        // state and key, then the name.
        lText.append("Type[" + _getDataState() + "]:" + " Key" + "=" + _getKey() + System.getProperty("line.separator"));
        lText.append(" ->" + "name" + ": " + getName() + System.getProperty("line.separator"));

        return lText.toString();
    }
}
