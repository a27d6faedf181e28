package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElement;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElementAggregation;
import com.sap.tc.logging.Location;
import java.util.Vector;

/**
 * Proxy for a view element aggregation.
 */
class ViewElementAggregationProxy extends CommonDevelopmentObjectProxy implements ViewElementAggregation {
    private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ViewElementAggregationProxy");

    /**
     * Holder for the metaclass object, to allow lazy initialization on demand only.
     */
    private static class MetaClassHolder {
        /**
         * Metaclass object for this class.
         */
        static WebDynproMetaClass metaClass = null;

        static {
            String[][] lProperties = {};
            String[][] lOverriddenDefaultValues = {};
            // Each object aggregated here is a ViewElement, and there may be several. The incoming
            // row names ViewElement's "OutgoingAggregations" as the owning side.
            String[][] lOutgoingAggregations = { 
                { "AggregatedObjects", "AggregatedObject", "multiple", "ViewElement", "true", "", "normal", "" }
            };
            String[][] lIncomingAggregations = {
                { "ViewElement", "OutgoingAggregations" }
            };
            String[][] lAssociations = { 
                { "Definition", "Definition", "single", "ViewElementAggregationDef", "false", "normal", "", "false" }
            };
            String[][] lIncomingAssociations = {};
            String[] lSubClasses = {};

            // The holder class is loaded by the JVM only on first access to metaClass, so this
            // metaclass is built once and only on demand.
            metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElementAggregation", "CommonDevelopmentObject", lSubClasses, false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
        }
    }

    /**
     * Container for the AggregatedObjects collection.
     */
    private OrderedAggregationCollectionImpl mAggregatedObjects = null;

    public DevelopmentObjectProxy getRelationVariable(Relation relation) {
        // Relations the superclass knows take precedence; this class only answers for "Definition"
        // and returns null for any other name.
        DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
        if (lProxy != null) {
            return lProxy;
        }
        
        if (relation.getName().equals("Definition")) {
            DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) getDefinition();
            ReferenceManager.Reference lReference = getViewElementAggregationState().getDefinition();
            // An unresolvable reference is handed out as an UnresolvableObjectProxy placeholder
            // rather than the value from getDefinition().
            if (lReference != null && lReference instanceof ReferenceManager.UnresolvableReference) {
                return new UnresolvableObjectProxy(lReference);
            } else {
                return lAssociatedObject;
            }
        }
        return null;
    }

    public MetamodelCollection getRelationCollection(Relation relation) {
        MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
        if (lProxyCollection != null) {
            return lProxyCollection;
        }

        MetamodelCollection lStateCollection = null;
        if (relation.getName().equals("AggregatedObjects")) {
            if (mAggregatedObjects != null) {
                try {
                    // A clone is returned instead of the field itself. A null collection falls
                    // through to null.
                    return (MetamodelCollection) mAggregatedObjects.clone();
                } catch (CloneNotSupportedException ex) {
                    return lProxyCollection;
                }
            }
        }
        return null;
    }

    /**
     * Protected constructor to be used by subclasses only.
     */
    protected ViewElementAggregationProxy() {
    }

    /**
     * Creates a proxy in hollow state.
     * @param root
     * @param viewElementAggregationName
     * @param parent
     */
    public ViewElementAggregationProxy(RootImpl root, String viewElementAggregationName, DevelopmentObjectProxy parent) {
        // Root comes first. The aggregation key is taken from this proxy only after name and
        // parent have been assigned.
        _initialize(root);
        _mName = viewElementAggregationName;
        _mParent = parent;
        _mAggregationKey = AggregationCollectionImpl.getKey(this);
        // The proxy starts hollow, with no state loaded. _createState later switches it to NEW.
        _setDataState(DataState.HOLLOW);
    }

    public DevelopmentObjectEnum getDevelopmentObjectEnum() {
        return WebDynproDevelopmentObjectEnum.VIEWELEMENTAGGREGATION;
    }

    public void accept(MetamodelVisitor visitor) {
        // Visitors that are not WebDynproVisitor are ignored.
        if (visitor instanceof WebDynproVisitor) {
            ((WebDynproVisitor) visitor).visitViewElementAggregation(this);
        }
    }

    protected DevelopmentObjectState _createState() {
        _mState = new ViewElementAggregationState();
        _setDataState(DataState.NEW);
        // The state takes its name from the proxy so both agree from creation on.
        _mState.setName(_mName);
        return _mState;
    }

    public Vector _getAllChildren(boolean includeMDOs) {
        // A fresh Vector is built on each call, so callers can change it without touching the
        // proxy's collection.
        Vector lResult = new Vector();
        lResult.addAll(super._getAllChildren(includeMDOs));
        if (mAggregatedObjects != null) {
            lResult.addAll(mAggregatedObjects);
        }
        return lResult;
    }

    /**
     * Returns the owner.
     * @return a reference to the owner or <code>null</code> if the owner could not be determined.
     */
    public ViewElement getOwner() {
        // Reads run under the metamodel lock, and _prepareForRead makes sure data is loaded before
        // _mParent is inspected.
        synchronized (_mMetamodel) {
            _prepareForRead();
            if (_mParent != null && _mParent._getAggregatedViaRole(this).equals("OutgoingAggregation")) {
                return (ViewElement) _mParent;
            } else {
                return null;
            }
        }
    }

    public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
        _prepareForRead();

        String lRole = super._getAggregatedViaRole(child);
        // An empty string means "not aggregated here". Superclass roles are checked first.
        if (!lRole.equals("")) {
            return lRole;
        }

        if (mAggregatedObjects != null && mAggregatedObjects.contains(child)) {
            return "AggregatedObject";
        }

        return "";
    }

}
