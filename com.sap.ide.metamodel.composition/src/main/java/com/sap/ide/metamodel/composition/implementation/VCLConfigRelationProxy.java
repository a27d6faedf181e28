package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.extension.VCLConfigRelation;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelOrderedCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;
import java.util.Iterator;
import java.util.Vector;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import java.util.HashMap;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.tc.logging.Location;
import java.util.ArrayList;
import com.sap.ide.metamodel.composition.composition.Action;
import com.sap.ide.metamodel.composition.composition.ActionGroup;
import com.sap.ide.metamodel.composition.composition.BOInfoshape;
import com.sap.ide.metamodel.composition.composition.BOInfoshapeUsage;
import com.sap.ide.metamodel.composition.composition.BaseUsage;
import com.sap.ide.metamodel.composition.composition.BindLink;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.composition.composition.Button;
import com.sap.ide.metamodel.composition.composition.CheckBox;
import com.sap.ide.metamodel.composition.composition.ComponentUsage;
import com.sap.ide.metamodel.composition.composition.CompositeState;
import com.sap.ide.metamodel.composition.composition.Configuration;
import com.sap.ide.metamodel.composition.composition.ConfigurationItem;
import com.sap.ide.metamodel.composition.composition.Control;
import com.sap.ide.metamodel.composition.composition.ControlGroup;
import com.sap.ide.metamodel.composition.composition.ControlProperties;
import com.sap.ide.metamodel.composition.composition.ControlSet;
import com.sap.ide.metamodel.composition.composition.DataLink;
import com.sap.ide.metamodel.composition.composition.DataPort;
import com.sap.ide.metamodel.composition.composition.DatePicker;
import com.sap.ide.metamodel.composition.composition.DirectPlug;
import com.sap.ide.metamodel.composition.composition.DropDown;
import com.sap.ide.metamodel.composition.composition.Element;
import com.sap.ide.metamodel.composition.composition.EventInport;
import com.sap.ide.metamodel.composition.composition.EventOutport;
import com.sap.ide.metamodel.composition.composition.EventPort;
import com.sap.ide.metamodel.composition.composition.Field;
import com.sap.ide.metamodel.composition.composition.GlobalUsage;
import com.sap.ide.metamodel.composition.composition.Hyperlink;
import com.sap.ide.metamodel.composition.composition.ImageLoader;
import com.sap.ide.metamodel.composition.composition.Infoshape;
import com.sap.ide.metamodel.composition.composition.Inplug;
import com.sap.ide.metamodel.composition.composition.Inport;
import com.sap.ide.metamodel.composition.composition.InputControl;
import com.sap.ide.metamodel.composition.composition.InputField;
import com.sap.ide.metamodel.composition.composition.Interactor;
import com.sap.ide.metamodel.composition.composition.Mapping;
import com.sap.ide.metamodel.composition.composition.MeltingGroup;
import com.sap.ide.metamodel.composition.composition.ModuleUsage;
import com.sap.ide.metamodel.composition.composition.NavigationLink;
import com.sap.ide.metamodel.composition.composition.Note;
import com.sap.ide.metamodel.composition.composition.Outplug;
import com.sap.ide.metamodel.composition.composition.Outport;
import com.sap.ide.metamodel.composition.composition.PlainText;
import com.sap.ide.metamodel.composition.composition.ProgressBar;
import com.sap.ide.metamodel.composition.composition.PropertyBagItem;
import com.sap.ide.metamodel.composition.composition.RadioGrp;
import com.sap.ide.metamodel.composition.composition.RangeControl;
import com.sap.ide.metamodel.composition.composition.ReadonlyControl;
import com.sap.ide.metamodel.composition.composition.RefInfoshape;
import com.sap.ide.metamodel.composition.composition.Resource;
import com.sap.ide.metamodel.composition.composition.ScenarioUsage;
import com.sap.ide.metamodel.composition.composition.Section;
import com.sap.ide.metamodel.composition.composition.SelectionControl;
import com.sap.ide.metamodel.composition.composition.ServiceUsage;
import com.sap.ide.metamodel.composition.composition.SimpleControl;
import com.sap.ide.metamodel.composition.composition.StateAnd;
import com.sap.ide.metamodel.composition.composition.StateOR;
import com.sap.ide.metamodel.composition.composition.Text;
import com.sap.ide.metamodel.composition.composition.TextEdit;
import com.sap.ide.metamodel.composition.composition.Toolbar;
import com.sap.ide.metamodel.composition.composition.Translation;
import com.sap.ide.metamodel.composition.composition.UnboundControl;
import com.sap.ide.metamodel.composition.composition.GmlObject;
import com.sap.ide.metamodel.core.AssociationHelper;
import com.sap.ide.metamodel.core.collection.OrderedAssociationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import java.util.Comparator;

class VCLConfigRelationProxy extends DevelopmentObjectProxy implements VCLConfigRelation
{
    private static final com.sap.tc.logging.Location sLocation = com.sap.tc.logging.Location.getLocation("com.sap.ide.metamodel.composition.implementation.VCLConfigRelationProxy");


    /**
     * Helper class encapsulating lazy initialization of the meta class.
     */
    private static class MetaClassHolder
    {
        static CompositionMetaClass metaClass = null;

        /**
         * static initializer to ensure that the meta class is initialized in a
         * thread safe way.
         */
        static
        {
            // Each inner array is one row for the meta class, and the arrays are passed in
            // constructor parameter order. An empty array means the class declares nothing of that
            // kind.
            final String[][] lProperties =
            {
                { "name", "String", "String", "", "255", "false"},
            };
            final String[][] lOverriddenDefaultValues =
            {
            };
            final String[][] lOutgoingAggregations =
            {
                { "AggregatedObjects", "AssociatedObject", "multiple", "Element", "true", "", "normal", ""},
            };
            final String[][] lIncomingAggregations =
            {
                { "GmlObject", "ExtensionRelations"},
            };
            final String[][] lAssociations =
            {
                { "ReferencedObjects", "ReferencedObject", "multiple", "GmlObject", "true", "normal", "", "false"},
            };
            final String[][] lIncomingAssociations =
            {
            };
            final String[] lSubClasses =
            {
            };
            metaClass = new CompositionMetaClass(
                "com.sap.ide.metamodel.composition.extension.VCLConfigRelation",
                "",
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


    private OrderedAggregationCollectionImpl mAggregatedObjects = null;

    /**
     * Method used to get the content stored behind a particular relation of this object.
     * The base class implementation handles all aggregations and most of the associations.
     * This implementation contains a special handling for the referenced objects association since
     * its references are held by the state object. Unresolvable
     * ReferenceManager.Reference objects are represented by
     * UnresolvableObjectProxy objects in the returned collection.
     * @param relation The meta model relationship queried.
     * @return An instance of MetamodelCollection holding all contained objects
     *         according to the provided relation.
     */
    @Override
    public MetamodelCollection getRelationCollection(Relation relation)
    {
        MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
        MetamodelCollection lStateCollection = null;

        // These names must match the relation names in the meta class rows above.
        if(relation.getName().equals("AggregatedObjects"))
        {
            if(mAggregatedObjects != null)
            {
                try
                {
                    // The clone is returned rather than the field itself. If cloning throws,
                    // execution falls through and the base class collection is returned.
                    return (MetamodelCollection)mAggregatedObjects.clone();
                }
                catch(CloneNotSupportedException ex)
                {
                }
            }
        }
        else if(relation.getName().equals("ReferencedObjects"))
        {
            // Without a referenced object the base class collection is returned unchanged.
            if(getVCLConfigRelationState().hasReferencedObject())
            {
                lProxyCollection = _getReferencedObjects();
                lStateCollection = getVCLConfigRelationState().getReferencedObjectsCollection();
            }
        }

        // The merge runs only for ReferencedObjects, because AggregatedObjects never sets a state
        // collection.
        if( (lStateCollection != null) && (lProxyCollection != null) )
        {
            for(Iterator it = lStateCollection.iterator(); it.hasNext() ; )
            {
                ReferenceManager.Reference lReference = (ReferenceManager.Reference)it.next();
                // Only unresolvable references are added here; resolved ones are already in the
                // proxy collection.
                if(lReference instanceof ReferenceManager.UnresolvableReference)
                {
                    UnresolvableObjectProxy lProxy = new UnresolvableObjectProxy(lReference);
                    // In an ordered collection each unresolvable proxy goes in at the index its
                    // reference holds in the state collection. Walking the state order fills lower
                    // indices first, so state [A, U, B] with proxy [A, B] gives [A, U, B]. The
                    // state collection is cast to ordered whenever the proxy collection is
                    // ordered.
                    if(lProxyCollection instanceof MetamodelOrderedCollection)
                        ((MetamodelOrderedCollection)lProxyCollection).add(((MetamodelOrderedCollection)lStateCollection).indexOf(lReference), lProxy);
                    else
                        lProxyCollection.add(lProxy);
                }
            }
        }

        return lProxyCollection;
    }

    /**
     * This constructor is invoked to create a "PROXY OBJECT". Proxy objects are
     * objects that represent the actual CompositionVCLConfigRelation. They contain the name
     * and relationships of the actual object but not its attribute values. Those are
     * maintained in instances of State.
     */
    protected VCLConfigRelationProxy()
    {
        // no relationships set up here. The creator of this object has to do this.
    }

    /**
     * This constructor is invoked to create a "PROXY OBJECT". Proxy objects are
     * objects that represent the actual CompositionVCLConfigRelation. They contain the name
     * and relationships of the actual object but not its attribute values. Those are
     * maintained in instances of State.
     */
    public VCLConfigRelationProxy(RootImpl root, String vCLConfigRelationName, DevelopmentObjectProxy parent)
    {
        _initialize(root);
        _mName = vCLConfigRelationName;
        _mParent = parent;
        // This is assigned after the name and parent, so getKey sees both already set.
        _mAggregationKey = AggregationCollectionImpl.getKey(this);
        // No state exists yet; _createState switches the data state to NEW once one is built.
        _setDataState(DataState.HOLLOW);
    }

    /**
     * returns the DevelopmentObjectEnum for the VCLConfigRelationProxy.
     * @return DevelopmentObjectEnum
     */
    public com.sap.ide.metamodel.general.DevelopmentObjectEnum getDevelopmentObjectEnum()
    {
        return CompositionDevelopmentObjectEnum.VCLCONFIGRELATION;
    }

    /**
     * accepts a visitorClass and of type CompositionVisitor and forwarts
     * via callback method
     * @param visitor
     */
    public void accept(com.sap.ide.metamodel.general.MetamodelVisitor visitor)
    {
        // Visitors that are not CompositionVisitor are ignored without a callback.
        if (visitor instanceof CompositionVisitor)
        {
            ((CompositionVisitor)visitor).visitVCLConfigRelation(this);
        }
    }

    /**
     * Returns a VCLConfigRelationState responsible for attribute
     * maintainance.
     * @return an instance of VCLConfigRelationState
     */
    protected DevelopmentObjectState _createState()
    {
        _mState = new VCLConfigRelationState();
        _setDataState(DataState.NEW);
        // The new state takes the proxy's name so that both report the same name.
        _mState.setName(_mName);
        return _mState;
    }

    /**
     * Collects all objects aggregated by this object.
     * @param includeMDOs specifies whether MDOs should be included.
     * @return a Vector containing all objects aggregated by this object
     */
    public Vector _getAllChildren(boolean includeMDOs)
    {
        Vector lResult = new Vector();
        // A null collection means no children, so an empty Vector is returned, never null.
        if(mAggregatedObjects != null)
        {
            lResult.addAll(mAggregatedObjects);
        }
        return lResult;
    }

    /**
     * Called to retreive the name of the role via which the given object is aggregated
     * by this object. If this is not the case an empty string is returned.
     * @param child a development Object
     * @return the name of the role
     */
    @Override
    public String _getAggregatedViaRole(DevelopmentObjectProxy child)
    {
        // The object is prepared for reading before its aggregated objects are inspected.
        _prepareForRead();
        if(mAggregatedObjects != null && mAggregatedObjects.contains(child))
            return "AssociatedObject";
        return "";
    }


    // Injects the state of the associated objects and keeps the aggregated object collection in sync:
    // existing proxies are reused by name, new ones are created, and proxies no longer present are deleted.
    protected void _injectState( String parentPath, DevelopmentObjectState pState ) {
        // The new state is stored before any lookup, so the getVCLConfigRelationState() checks
        // below come after the assignment.
        _mState = pState;

        MetamodelCollection stateCollection = null;
         
        OrderedAggregationCollectionImpl lPreviousAggregatedObjects = null;
        OrderedAggregationCollectionImpl lOrderedAggregatedObjects = null;
         
         
        // The previous collection is snapshotted before anything changes. Matched proxies are
        // removed from this copy as the loop runs, so whatever is left at the end is the stale
        // set. Because it is a copy, those removals never touch mAggregatedObjects, which the loop
        // still uses for lookups.
        if( mAggregatedObjects != null ) {
            try { lPreviousAggregatedObjects = (OrderedAggregationCollectionImpl) mAggregatedObjects.clone(); } catch (CloneNotSupportedException ex) {}
        }
         
        // Without an associated object, no proxies are built. The else branch clears the
        // collection, and every proxy in the snapshot is then treated as stale.
        if (getVCLConfigRelationState().hasAssociatedObject()) {
             
            // A fresh collection is built on every injection, so its order always follows the
            // iteration order of the state collection, not the previous order.
            lOrderedAggregatedObjects = new OrderedAggregationCollectionImpl( this, "AggregatedObjects" );
             
           try {
              // The loop walks a copy of the state's collection, so the live collection is not the
              // one being traversed while child states are injected further down.
              stateCollection = (MetamodelCollection) getVCLConfigRelationState().getAggregatedObjectsCollection().clone();
            } catch (CloneNotSupportedException ex) {}
        
            Iterator it = stateCollection.iterator();
             
            // Each entry creates or reuses exactly one proxy. An entry whose class matches none of
            // the branches gets no proxy and is not added. If such an entry had a proxy from an
            // earlier injection, that proxy stays in the snapshot and is deleted at the end.
            while (it.hasNext()) {
                    Object lObject = it.next();
                                        // Matching uses exact class equality, not instanceof, so a
                                        // subclass instance never falls into its superclass's
                                        // branch. For that reason the order of the branches does
                                        // not affect which one matches. The remaining branches
                                        // repeat these same steps, and only the state and proxy
                                        // classes differ.
                                        if (lObject.getClass() == ActionState.class) {
                        ActionState lState = (ActionState) lObject;
                        ElementProxy lProxy = null;
                        // On the first injection mAggregatedObjects is null, so every entry gets a
                        // new proxy. The else branch below is then never reached, which is why the
                        // snapshot can stay null in that case.
                        if (mAggregatedObjects!=null) {
                            // Lookup runs against the old collection, keyed by the lower-cased
                            // name. For example, a state named "OrderBtn" is looked up as
                            // "orderbtn". Matching is by name only, so the proxy class found is
                            // not compared with the state class.
                            lProxy = (ElementProxy) mAggregatedObjects.getWithExactCase( lState.getNameToLower() );
                        }                    
                        if (lProxy == null) {
                            // The new proxy keeps the name in its original case and gets this
                            // relation as its parent.
                            lProxy = new ActionProxy( _mRoot, lState.getName(), this);
                        }
                        else {
                            // Removing the reused proxy from the snapshot marks it as still
                            // present, so the cleanup pass after the loop will not delete it. This
                            // line runs only when mAggregatedObjects was non-null, which is also
                            // the only case where the snapshot was assigned.
                            lPreviousAggregatedObjects.remove(lProxy);
                        }
                        // Reused and new proxies are appended in state order, and this becomes the
                        // new order of the aggregated objects.
                        lOrderedAggregatedObjects.add( lProxy );
                        // The child path extends the parent path with one segment. For example,
                        // parentPath "A/B" and name "Btn1" give "A/B/AssociatedObject:Btn1", and a
                        // null parentPath gives "AssociatedObject:Btn1". The name keeps its
                        // original case here.
                        String childPath = (parentPath!=null)?parentPath + "/AssociatedObject:" + lState.getName():"AssociatedObject:" + lState.getName();
                        // The proxy is registered under its path before its own state is injected.
                        _getMDO().cachePut(childPath, lProxy );
                        // The same path is handed to the child as its parentPath, so paths for the
                        // child's descendants are built on top of this one.
                        lProxy._injectState( childPath, lState );
                        // This skips the remaining class checks, since each entry matches at most
                        // one branch.
                        continue;
                    }

                                        // Same steps as the ActionState branch. An
                                        // ActionGroupProxy is created only when no proxy with this
                                        // name exists.
                                        if (lObject.getClass() == ActionGroupState.class) {
                        ActionGroupState lState = (ActionGroupState) lObject;
                        ElementProxy lProxy = null;
                        if (mAggregatedObjects!=null) {
                            lProxy = (ElementProxy) mAggregatedObjects.getWithExactCase( lState.getNameToLower() );
                        }                    
                        if (lProxy == null) {
                            lProxy = new ActionGroupProxy( _mRoot, lState.getName(), this);
                        }
                        else {
                            lPreviousAggregatedObjects.remove(lProxy);
                        }
                        lOrderedAggregatedObjects.add( lProxy );
                        String childPath = (parentPath!=null)?parentPath + "/AssociatedObject:" + lState.getName():"AssociatedObject:" + lState.getName();
                        _getMDO().cachePut(childPath, lProxy );
                        lProxy._injectState( childPath, lState );
                        continue;
                    }

                                        // Same steps as above. A BOInfoshapeProxy is created only
                                        // for an unmatched name.
                                        if (lObject.getClass() == BOInfoshapeState.class) {
                        BOInfoshapeState lState = (BOInfoshapeState) lObject;
                        ElementProxy lProxy = null;
                        if (mAggregatedObjects!=null) {
                            lProxy = (ElementProxy) mAggregatedObjects.getWithExactCase( lState.getNameToLower() );
                        }                    
                        if (lProxy == null) {
                            lProxy = new BOInfoshapeProxy( _mRoot, lState.getName(), this);
                        }
                        else {
                            lPreviousAggregatedObjects.remove(lProxy);
                        }
                        lOrderedAggregatedObjects.add( lProxy );
                        String childPath = (parentPath!=null)?parentPath + "/AssociatedObject:" + lState.getName():"AssociatedObject:" + lState.getName();
                        _getMDO().cachePut(childPath, lProxy );
                        lProxy._injectState( childPath, lState );
                        continue;
                    }

                                        // Same steps as above. A BOInfoshapeUsageProxy is created
                                        // only for an unmatched name.
                                        if (lObject.getClass() == BOInfoshapeUsageState.class) {
                        BOInfoshapeUsageState lState = (BOInfoshapeUsageState) lObject;
                        ElementProxy lProxy = null;
                        if (mAggregatedObjects!=null) {
                            lProxy = (ElementProxy) mAggregatedObjects.getWithExactCase( lState.getNameToLower() );
                        }                    
                        if (lProxy == null) {
                            lProxy = new BOInfoshapeUsageProxy( _mRoot, lState.getName(), this);
                        }
                        else {
                            lPreviousAggregatedObjects.remove(lProxy);
                        }
                        lOrderedAggregatedObjects.add( lProxy );
                        String childPath = (parentPath!=null)?parentPath + "/AssociatedObject:" + lState.getName():"AssociatedObject:" + lState.getName();
                        _getMDO().cachePut(childPath, lProxy );
                        lProxy._injectState( childPath, lState );
                        continue;
                    }

                                        // Same steps as above. A BaseUsageProxy is created only
                                        // for an unmatched name.
                                        if (lObject.getClass() == BaseUsageState.class) {
                        BaseUsageState lState = (BaseUsageState) lObject;
                        ElementProxy lProxy = null;
                        if (mAggregatedObjects!=null) {
                            lProxy = (ElementProxy) mAggregatedObjects.getWithExactCase( lState.getNameToLower() );
                        }                    
                        if (lProxy == null) {
                            lProxy = new BaseUsageProxy( _mRoot, lState.getName(), this);
                        }
                        else {
                            lPreviousAggregatedObjects.remove(lProxy);
                        }
                        lOrderedAggregatedObjects.add( lProxy );
                        String childPath = (parentPath!=null)?parentPath + "/AssociatedObject:" + lState.getName():"AssociatedObject:" + lState.getName();
                        _getMDO().cachePut(childPath, lProxy );
                        lProxy._injectState( childPath, lState );
                        continue;
                    }

                                        // Same steps as above. A BindLinkProxy is created only for
                                        // an unmatched name.
                                        if (lObject.getClass() == BindLinkState.class) {
                        BindLinkState lState = (BindLinkState) lObject;
                        ElementProxy lProxy = null;
                        if (mAggregatedObjects!=null) {
                            lProxy = (ElementProxy) mAggregatedObjects.getWithExactCase( lState.getNameToLower() );
                        }                    
                        if (lProxy == null) {
                            lProxy = new BindLinkProxy( _mRoot, lState.getName(), this);
                        }
                        else {
                            lPreviousAggregatedObjects.remove(lProxy);
                        }
                        lOrderedAggregatedObjects.add( lProxy );
                        String childPath = (parentPath!=null)?parentPath + "/AssociatedObject:" + lState.getName():"AssociatedObject:" + lState.getName();
                        _getMDO().cachePut(childPath, lProxy );
                        lProxy._injectState( childPath, lState );
                        continue;
                    }

                                        // Same steps as above. A ButtonProxy is created only for
                                        // an unmatched name.
                                        if (lObject.getClass() == ButtonState.class) {
                        ButtonState lState = (ButtonState) lObject;
                        ElementProxy lProxy = null;
                        if (mAggregatedObjects!=null) {
                            lProxy = (ElementProxy) mAggregatedObjects.getWithExactCase( lState.getNameToLower() );
                        }                    
                        if (lProxy == null) {
                            lProxy = new ButtonProxy( _mRoot, lState.getName(), this);
                        }
                        else {
                            lPreviousAggregatedObjects.remove(lProxy);
                        }
                        lOrderedAggregatedObjects.add( lProxy );
                        String childPath = (parentPath!=null)?parentPath + "/AssociatedObject:" + lState.getName():"AssociatedObject:" + lState.getName();
                        _getMDO().cachePut(childPath, lProxy );
                        lProxy._injectState( childPath, lState );
                        continue;
                    }

                                        // Same steps as above. A CheckBoxProxy is created only for
                                        // an unmatched name.
                                        if (lObject.getClass() == CheckBoxState.class) {
                        CheckBoxState lState = (CheckBoxState) lObject;
                        ElementProxy lProxy = null;
                        if (mAggregatedObjects!=null) {
                            lProxy = (ElementProxy) mAggregatedObjects.getWithExactCase( lState.getNameToLower() );
                        }                    
                        if (lProxy == null) {
                            lProxy = new CheckBoxProxy( _mRoot, lState.getName(), this);
                        }
                        else {
                            lPreviousAggregatedObjects.remove(lProxy);
                        }
                        lOrderedAggregatedObjects.add( lProxy );
                        String childPath = (parentPath!=null)?parentPath + "/AssociatedObject:" + lState.getName():"AssociatedObject:" + lState.getName();
                        _getMDO().cachePut(childPath, lProxy );
                        lProxy._injectState( childPath, lState );
                        continue;
                    }

                                        // Same steps as above. A ComponentUsageProxy is created
                                        // only for an unmatched name.
                                        if (lObject.getClass() == ComponentUsageState.class) {
                        ComponentUsageState lState = (ComponentUsageState) lObject;
                        ElementProxy lProxy = null;
                        if (mAggregatedObjects!=null) {
                            lProxy = (ElementProxy) mAggregatedObjects.getWithExactCase( lState.getNameToLower() );
                        }                    
                        if (lProxy == null) {
                            lProxy = new ComponentUsageProxy( _mRoot, lState.getName(), this);
                        }
                        else {
                            lPreviousAggregatedObjects.remove(lProxy);
                        }
                        lOrderedAggregatedObjects.add( lProxy );
                        String childPath = (parentPath!=null)?parentPath + "/AssociatedObject:" + lState.getName():"AssociatedObject:" + lState.getName();
                        _getMDO().cachePut(childPath, lProxy );
                        lProxy._injectState( childPath, lState );
                        continue;
                    }

                                        // Same steps as above. A CompositeStateProxy is created
                                        // only for an unmatched name.
                                        if (lObject.getClass() == CompositeStateState.class) {
                        CompositeStateState lState = (CompositeStateState) lObject;
                        ElementProxy lProxy = null;
                        if (mAggregatedObjects!=null) {
                            lProxy = (ElementProxy) mAggregatedObjects.getWithExactCase( lState.getNameToLower() );
                        }                    
                        if (lProxy == null) {
                            lProxy = new CompositeStateProxy( _mRoot, lState.getName(), this);
                        }
                        else {
                            lPreviousAggregatedObjects.remove(lProxy);
                        }
                        lOrderedAggregatedObjects.add( lProxy );
                        String childPath = (parentPath!=null)?parentPath + "/AssociatedObject:" + lState.getName():"AssociatedObject:" + lState.getName();
                        _getMDO().cachePut(childPath, lProxy );
                        lProxy._injectState( childPath, lState );
                        continue;
                    }

                                        // Same steps as above. A ConfigurationProxy is created
                                        // only for an unmatched name.
                                        if (lObject.getClass() == ConfigurationState.class) {
                        ConfigurationState lState = (ConfigurationState) lObject;
                        ElementProxy lProxy = null;
                        if (mAggregatedObjects!=null) {
                            lProxy = (ElementProxy) mAggregatedObjects.getWithExactCase( lState.getNameToLower() );
                        }                    
                        if (lProxy == null) {
                            lProxy = new ConfigurationProxy( _mRoot, lState.getName(), this);
                        }
                        else {
                            lPreviousAggregatedObjects.remove(lProxy);
                        }
                        lOrderedAggregatedObjects.add( lProxy );
                        String childPath = (parentPath!=null)?parentPath + "/AssociatedObject:" + lState.getName():"AssociatedObject:" + lState.getName();
                        _getMDO().cachePut(childPath, lProxy );
                        lProxy._injectState( childPath, lState );
                        continue;
                    }

                                        // Same steps as above. A ConfigurationItemProxy is created
                                        // only for an unmatched name.
                                        if (lObject.getClass() == ConfigurationItemState.class) {
                        ConfigurationItemState lState = (ConfigurationItemState) lObject;
                        ElementProxy lProxy = null;
                        if (mAggregatedObjects!=null) {
                            lProxy = (ElementProxy) mAggregatedObjects.getWithExactCase( lState.getNameToLower() );
                        }                    
                        if (lProxy == null) {
                            lProxy = new ConfigurationItemProxy( _mRoot, lState.getName(), this);
                        }
                        else {
                            lPreviousAggregatedObjects.remove(lProxy);
                        }
                        lOrderedAggregatedObjects.add( lProxy );
                        String childPath = (parentPath!=null)?parentPath + "/AssociatedObject:" + lState.getName():"AssociatedObject:" + lState.getName();
                        _getMDO().cachePut(childPath, lProxy );
                        lProxy._injectState( childPath, lState );
                        continue;
                    }

                                        // Matches ControlState exactly, so subclasses of it take
                                        // their own branches. A ControlProxy is created only for
                                        // an unmatched name.
                                        if (lObject.getClass() == ControlState.class) {
                        ControlState lState = (ControlState) lObject;
                        ElementProxy lProxy = null;
                        if (mAggregatedObjects!=null) {
                            lProxy = (ElementProxy) mAggregatedObjects.getWithExactCase( lState.getNameToLower() );
                        }                    
                        if (lProxy == null) {
                            lProxy = new ControlProxy( _mRoot, lState.getName(), this);
                        }
                        else {
                            lPreviousAggregatedObjects.remove(lProxy);
                        }
                        lOrderedAggregatedObjects.add( lProxy );
                        String childPath = (parentPath!=null)?parentPath + "/AssociatedObject:" + lState.getName():"AssociatedObject:" + lState.getName();
                        _getMDO().cachePut(childPath, lProxy );
                        lProxy._injectState( childPath, lState );
                        continue;
                    }

                                        // Same steps as above. A ControlGroupProxy is created only
                                        // for an unmatched name.
                                        if (lObject.getClass() == ControlGroupState.class) {
                        ControlGroupState lState = (ControlGroupState) lObject;
                        ElementProxy lProxy = null;
                        if (mAggregatedObjects!=null) {
                            lProxy = (ElementProxy) mAggregatedObjects.getWithExactCase( lState.getNameToLower() );
                        }                    
                        if (lProxy == null) {
                            lProxy = new ControlGroupProxy( _mRoot, lState.getName(), this);
                        }
                        else {
                            lPreviousAggregatedObjects.remove(lProxy);
                        }
                        lOrderedAggregatedObjects.add( lProxy );
                        String childPath = (parentPath!=null)?parentPath + "/AssociatedObject:" + lState.getName():"AssociatedObject:" + lState.getName();
                        _getMDO().cachePut(childPath, lProxy );
                        lProxy._injectState( childPath, lState );
                        continue;
                    }

                                        // Same steps as above. A ControlPropertiesProxy is created
                                        // only for an unmatched name.
                                        if (lObject.getClass() == ControlPropertiesState.class) {
                        ControlPropertiesState lState = (ControlPropertiesState) lObject;
                        ElementProxy lProxy = null;
                        if (mAggregatedObjects!=null) {
                            lProxy = (ElementProxy) mAggregatedObjects.getWithExactCase( lState.getNameToLower() );
                        }                    
                        if (lProxy == null) {
                            lProxy = new ControlPropertiesProxy( _mRoot, lState.getName(), this);
                        }
                        else {
                            lPreviousAggregatedObjects.remove(lProxy);
                        }
                        lOrderedAggregatedObjects.add( lProxy );
                        String childPath = (parentPath!=null)?parentPath + "/AssociatedObject:" + lState.getName():"AssociatedObject:" + lState.getName();
                        _getMDO().cachePut(childPath, lProxy );
                        lProxy._injectState( childPath, lState );
                        continue;
                    }

                                        // Same steps as above. A ControlSetProxy is created only
                                        // for an unmatched name.
                                        if (lObject.getClass() == ControlSetState.class) {
                        ControlSetState lState = (ControlSetState) lObject;
                        ElementProxy lProxy = null;
                        if (mAggregatedObjects!=null) {
                            lProxy = (ElementProxy) mAggregatedObjects.getWithExactCase( lState.getNameToLower() );
                        }                    
                        if (lProxy == null) {
                            lProxy = new ControlSetProxy( _mRoot, lState.getName(), this);
                        }
                        else {
                            lPreviousAggregatedObjects.remove(lProxy);
                        }
                        lOrderedAggregatedObjects.add( lProxy );
                        String childPath = (parentPath!=null)?parentPath + "/AssociatedObject:" + lState.getName():"AssociatedObject:" + lState.getName();
                        _getMDO().cachePut(childPath, lProxy );
                        lProxy._injectState( childPath, lState );
                        continue;
                    }

                                        // Same steps as above. A DataLinkProxy is created only for
                                        // an unmatched name.
                                        if (lObject.getClass() == DataLinkState.class) {
                        DataLinkState lState = (DataLinkState) lObject;
                        ElementProxy lProxy = null;
                        if (mAggregatedObjects!=null) {
                            lProxy = (ElementProxy) mAggregatedObjects.getWithExactCase( lState.getNameToLower() );
                        }                    
                        if (lProxy == null) {
                            lProxy = new DataLinkProxy( _mRoot, lState.getName(), this);
                        }
                        else {
                            lPreviousAggregatedObjects.remove(lProxy);
                        }
                        lOrderedAggregatedObjects.add( lProxy );
                        String childPath = (parentPath!=null)?parentPath + "/AssociatedObject:" + lState.getName():"AssociatedObject:" + lState.getName();
                        _getMDO().cachePut(childPath, lProxy );
                        lProxy._injectState( childPath, lState );
                        continue;
                    }

                                        // Same steps as above. A DataPortProxy is created only for
                                        // an unmatched name.
                                        if (lObject.getClass() == DataPortState.class) {
                        DataPortState lState = (DataPortState) lObject;
                        ElementProxy lProxy = null;
                        if (mAggregatedObjects!=null) {
                            lProxy = (ElementProxy) mAggregatedObjects.getWithExactCase( lState.getNameToLower() );
                        }                    
                        if (lProxy == null) {
                            lProxy = new DataPortProxy( _mRoot, lState.getName(), this);
                        }
                        else {
                            lPreviousAggregatedObjects.remove(lProxy);
                        }
                        lOrderedAggregatedObjects.add( lProxy );
                        String childPath = (parentPath!=null)?parentPath + "/AssociatedObject:" + lState.getName():"AssociatedObject:" + lState.getName();
                        _getMDO().cachePut(childPath, lProxy );
                        lProxy._injectState( childPath, lState );
                        continue;
                    }

                                        // Same steps as above. A DatePickerProxy is created only
                                        // for an unmatched name.
                                        if (lObject.getClass() == DatePickerState.class) {
                        DatePickerState lState = (DatePickerState) lObject;
                        ElementProxy lProxy = null;
                        if (mAggregatedObjects!=null) {
                            lProxy = (ElementProxy) mAggregatedObjects.getWithExactCase( lState.getNameToLower() );
                        }                    
                        if (lProxy == null) {
                            lProxy = new DatePickerProxy( _mRoot, lState.getName(), this);
                        }
                        else {
                            lPreviousAggregatedObjects.remove(lProxy);
                        }
                        lOrderedAggregatedObjects.add( lProxy );
                        String childPath = (parentPath!=null)?parentPath + "/AssociatedObject:" + lState.getName():"AssociatedObject:" + lState.getName();
                        _getMDO().cachePut(childPath, lProxy );
                        lProxy._injectState( childPath, lState );
                        continue;
                    }

                                        // Same steps as above. A DirectPlugProxy is created only
                                        // for an unmatched name.
                                        if (lObject.getClass() == DirectPlugState.class) {
                        DirectPlugState lState = (DirectPlugState) lObject;
                        ElementProxy lProxy = null;
                        if (mAggregatedObjects!=null) {
                            lProxy = (ElementProxy) mAggregatedObjects.getWithExactCase( lState.getNameToLower() );
                        }                    
                        if (lProxy == null) {
                            lProxy = new DirectPlugProxy( _mRoot, lState.getName(), this);
                        }
                        else {
                            lPreviousAggregatedObjects.remove(lProxy);
                        }
                        lOrderedAggregatedObjects.add( lProxy );
                        String childPath = (parentPath!=null)?parentPath + "/AssociatedObject:" + lState.getName():"AssociatedObject:" + lState.getName();
                        _getMDO().cachePut(childPath, lProxy );
                        lProxy._injectState( childPath, lState );
                        continue;
                    }

                                        // Same steps as above. A DropDownProxy is created only for
                                        // an unmatched name.
                                        if (lObject.getClass() == DropDownState.class) {
                        DropDownState lState = (DropDownState) lObject;
                        ElementProxy lProxy = null;
                        if (mAggregatedObjects!=null) {
                            lProxy = (ElementProxy) mAggregatedObjects.getWithExactCase( lState.getNameToLower() );
                        }                    
                        if (lProxy == null) {
                            lProxy = new DropDownProxy( _mRoot, lState.getName(), this);
                        }
                        else {
                            lPreviousAggregatedObjects.remove(lProxy);
                        }
                        lOrderedAggregatedObjects.add( lProxy );
                        String childPath = (parentPath!=null)?parentPath + "/AssociatedObject:" + lState.getName():"AssociatedObject:" + lState.getName();
                        _getMDO().cachePut(childPath, lProxy );
                        lProxy._injectState( childPath, lState );
                        continue;
                    }

                                        // Only an object whose class is exactly ElementState lands
                                        // here. Subclass states never fall back to this branch. A
                                        // plain ElementProxy is created only for an unmatched
                                        // name.
                                        if (lObject.getClass() == ElementState.class) {
                        ElementState lState = (ElementState) lObject;
                        ElementProxy lProxy = null;
                        if (mAggregatedObjects!=null) {
                            lProxy = (ElementProxy) mAggregatedObjects.getWithExactCase( lState.getNameToLower() );
                        }                    
                        if (lProxy == null) {
                            lProxy = new ElementProxy( _mRoot, lState.getName(), this);
                        }
                        else {
                            lPreviousAggregatedObjects.remove(lProxy);
                        }
                        lOrderedAggregatedObjects.add( lProxy );
                        String childPath = (parentPath!=null)?parentPath + "/AssociatedObject:" + lState.getName():"AssociatedObject:" + lState.getName();
                        _getMDO().cachePut(childPath, lProxy );
                        lProxy._injectState( childPath, lState );
                        continue;
                    }

                                        // Same steps as above. An EventInportProxy is created only
                                        // for an unmatched name.
                                        if (lObject.getClass() == EventInportState.class) {
                        EventInportState lState = (EventInportState) lObject;
                        ElementProxy lProxy = null;
                        if (mAggregatedObjects!=null) {
                            lProxy = (ElementProxy) mAggregatedObjects.getWithExactCase( lState.getNameToLower() );
                        }                    
                        if (lProxy == null) {
                            lProxy = new EventInportProxy( _mRoot, lState.getName(), this);
                        }
                        else {
                            lPreviousAggregatedObjects.remove(lProxy);
                        }
                        lOrderedAggregatedObjects.add( lProxy );
                        String childPath = (parentPath!=null)?parentPath + "/AssociatedObject:" + lState.getName():"AssociatedObject:" + lState.getName();
                        _getMDO().cachePut(childPath, lProxy );
                        lProxy._injectState( childPath, lState );
                        continue;
                    }

                                        // Same steps as above. An EventOutportProxy is created
                                        // only for an unmatched name.
                                        if (lObject.getClass() == EventOutportState.class) {
                        EventOutportState lState = (EventOutportState) lObject;
                        ElementProxy lProxy = null;
                        if (mAggregatedObjects!=null) {
                            lProxy = (ElementProxy) mAggregatedObjects.getWithExactCase( lState.getNameToLower() );
                        }                    
                        if (lProxy == null) {
                            lProxy = new EventOutportProxy( _mRoot, lState.getName(), this);
                        }
                        else {
                            lPreviousAggregatedObjects.remove(lProxy);
                        }
                        lOrderedAggregatedObjects.add( lProxy );
                        String childPath = (parentPath!=null)?parentPath + "/AssociatedObject:" + lState.getName():"AssociatedObject:" + lState.getName();
                        _getMDO().cachePut(childPath, lProxy );
                        lProxy._injectState( childPath, lState );
                        continue;
                    }

                                        // Same steps as above. An EventPortProxy is created only
                                        // for an unmatched name.
                                        if (lObject.getClass() == EventPortState.class) {
                        EventPortState lState = (EventPortState) lObject;
                        ElementProxy lProxy = null;
                        if (mAggregatedObjects!=null) {
                            lProxy = (ElementProxy) mAggregatedObjects.getWithExactCase( lState.getNameToLower() );
                        }                    
                        if (lProxy == null) {
                            lProxy = new EventPortProxy( _mRoot, lState.getName(), this);
                        }
                        else {
                            lPreviousAggregatedObjects.remove(lProxy);
                        }
                        lOrderedAggregatedObjects.add( lProxy );
                        String childPath = (parentPath!=null)?parentPath + "/AssociatedObject:" + lState.getName():"AssociatedObject:" + lState.getName();
                        _getMDO().cachePut(childPath, lProxy );
                        lProxy._injectState( childPath, lState );
                        continue;
                    }

                                        // Same steps as above. A FieldProxy is created only for an
                                        // unmatched name.
                                        if (lObject.getClass() == FieldState.class) {
                        FieldState lState = (FieldState) lObject;
                        ElementProxy lProxy = null;
                        if (mAggregatedObjects!=null) {
                            lProxy = (ElementProxy) mAggregatedObjects.getWithExactCase( lState.getNameToLower() );
                        }                    
                        if (lProxy == null) {
                            lProxy = new FieldProxy( _mRoot, lState.getName(), this);
                        }
                        else {
                            lPreviousAggregatedObjects.remove(lProxy);
                        }
                        lOrderedAggregatedObjects.add( lProxy );
                        String childPath = (parentPath!=null)?parentPath + "/AssociatedObject:" + lState.getName():"AssociatedObject:" + lState.getName();
                        _getMDO().cachePut(childPath, lProxy );
                        lProxy._injectState( childPath, lState );
                        continue;
                    }

                                        // Same steps as above. A GlobalUsageProxy is created only
                                        // for an unmatched name.
                                        if (lObject.getClass() == GlobalUsageState.class) {
                        GlobalUsageState lState = (GlobalUsageState) lObject;
                        ElementProxy lProxy = null;
                        if (mAggregatedObjects!=null) {
                            lProxy = (ElementProxy) mAggregatedObjects.getWithExactCase( lState.getNameToLower() );
                        }                    
                        if (lProxy == null) {
                            lProxy = new GlobalUsageProxy( _mRoot, lState.getName(), this);
                        }
                        else {
                            lPreviousAggregatedObjects.remove(lProxy);
                        }
                        lOrderedAggregatedObjects.add( lProxy );
                        String childPath = (parentPath!=null)?parentPath + "/AssociatedObject:" + lState.getName():"AssociatedObject:" + lState.getName();
                        _getMDO().cachePut(childPath, lProxy );
                        lProxy._injectState( childPath, lState );
                        continue;
                    }

                                        // Same steps as above. A HyperlinkProxy is created only
                                        // for an unmatched name.
                                        if (lObject.getClass() == HyperlinkState.class) {
                        HyperlinkState lState = (HyperlinkState) lObject;
                        ElementProxy lProxy = null;
                        if (mAggregatedObjects!=null) {
                            lProxy = (ElementProxy) mAggregatedObjects.getWithExactCase( lState.getNameToLower() );
                        }                    
                        if (lProxy == null) {
                            lProxy = new HyperlinkProxy( _mRoot, lState.getName(), this);
                        }
                        else {
                            lPreviousAggregatedObjects.remove(lProxy);
                        }
                        lOrderedAggregatedObjects.add( lProxy );
                        String childPath = (parentPath!=null)?parentPath + "/AssociatedObject:" + lState.getName():"AssociatedObject:" + lState.getName();
                        _getMDO().cachePut(childPath, lProxy );
                        lProxy._injectState( childPath, lState );
                        continue;
                    }

                                        // Same steps as above. An ImageLoaderProxy is created only
                                        // for an unmatched name.
                                        if (lObject.getClass() == ImageLoaderState.class) {
                        ImageLoaderState lState = (ImageLoaderState) lObject;
                        ElementProxy lProxy = null;
                        if (mAggregatedObjects!=null) {
                            lProxy = (ElementProxy) mAggregatedObjects.getWithExactCase( lState.getNameToLower() );
                        }                    
                        if (lProxy == null) {
                            lProxy = new ImageLoaderProxy( _mRoot, lState.getName(), this);
                        }
                        else {
                            lPreviousAggregatedObjects.remove(lProxy);
                        }
                        lOrderedAggregatedObjects.add( lProxy );
                        String childPath = (parentPath!=null)?parentPath + "/AssociatedObject:" + lState.getName():"AssociatedObject:" + lState.getName();
                        _getMDO().cachePut(childPath, lProxy );
                        lProxy._injectState( childPath, lState );
                        continue;
                    }

                                        // Same steps as above. An InfoshapeProxy is created only
                                        // for an unmatched name.
                                        if (lObject.getClass() == InfoshapeState.class) {
                        InfoshapeState lState = (InfoshapeState) lObject;
                        ElementProxy lProxy = null;
                        if (mAggregatedObjects!=null) {
                            lProxy = (ElementProxy) mAggregatedObjects.getWithExactCase( lState.getNameToLower() );
                        }                    
                        if (lProxy == null) {
                            lProxy = new InfoshapeProxy( _mRoot, lState.getName(), this);
                        }
                        else {
                            lPreviousAggregatedObjects.remove(lProxy);
                        }
                        lOrderedAggregatedObjects.add( lProxy );
                        String childPath = (parentPath!=null)?parentPath + "/AssociatedObject:" + lState.getName():"AssociatedObject:" + lState.getName();
                        _getMDO().cachePut(childPath, lProxy );
                        lProxy._injectState( childPath, lState );
                        continue;
                    }

                                        // Same steps as above. An InplugProxy is created only for
                                        // an unmatched name.
                                        if (lObject.getClass() == InplugState.class) {
                        InplugState lState = (InplugState) lObject;
                        ElementProxy lProxy = null;
                        if (mAggregatedObjects!=null) {
                            lProxy = (ElementProxy) mAggregatedObjects.getWithExactCase( lState.getNameToLower() );
                        }                    
                        if (lProxy == null) {
                            lProxy = new InplugProxy( _mRoot, lState.getName(), this);
                        }
                        else {
                            lPreviousAggregatedObjects.remove(lProxy);
                        }
                        lOrderedAggregatedObjects.add( lProxy );
                        String childPath = (parentPath!=null)?parentPath + "/AssociatedObject:" + lState.getName():"AssociatedObject:" + lState.getName();
                        _getMDO().cachePut(childPath, lProxy );
                        lProxy._injectState( childPath, lState );
                        continue;
                    }

                                        // Same steps as above. An InportProxy is created only for
                                        // an unmatched name.
                                        if (lObject.getClass() == InportState.class) {
                        InportState lState = (InportState) lObject;
                        ElementProxy lProxy = null;
                        if (mAggregatedObjects!=null) {
                            lProxy = (ElementProxy) mAggregatedObjects.getWithExactCase( lState.getNameToLower() );
                        }                    
                        if (lProxy == null) {
                            lProxy = new InportProxy( _mRoot, lState.getName(), this);
                        }
                        else {
                            lPreviousAggregatedObjects.remove(lProxy);
                        }
                        lOrderedAggregatedObjects.add( lProxy );
                        String childPath = (parentPath!=null)?parentPath + "/AssociatedObject:" + lState.getName():"AssociatedObject:" + lState.getName();
                        _getMDO().cachePut(childPath, lProxy );
                        lProxy._injectState( childPath, lState );
                        continue;
                    }

                                        // Same steps as above. An InputControlProxy is created
                                        // only for an unmatched name.
                                        if (lObject.getClass() == InputControlState.class) {
                        InputControlState lState = (InputControlState) lObject;
                        ElementProxy lProxy = null;
                        if (mAggregatedObjects!=null) {
                            lProxy = (ElementProxy) mAggregatedObjects.getWithExactCase( lState.getNameToLower() );
                        }                    
                        if (lProxy == null) {
                            lProxy = new InputControlProxy( _mRoot, lState.getName(), this);
                        }
                        else {
                            lPreviousAggregatedObjects.remove(lProxy);
                        }
                        lOrderedAggregatedObjects.add( lProxy );
                        String childPath = (parentPath!=null)?parentPath + "/AssociatedObject:" + lState.getName():"AssociatedObject:" + lState.getName();
                        _getMDO().cachePut(childPath, lProxy );
                        lProxy._injectState( childPath, lState );
                        continue;
                    }

                                        // Same steps as above. An InputFieldProxy is created only
                                        // for an unmatched name.
                                        if (lObject.getClass() == InputFieldState.class) {
                        InputFieldState lState = (InputFieldState) lObject;
                        ElementProxy lProxy = null;
                        if (mAggregatedObjects!=null) {
                            lProxy = (ElementProxy) mAggregatedObjects.getWithExactCase( lState.getNameToLower() );
                        }                    
                        if (lProxy == null) {
                            lProxy = new InputFieldProxy( _mRoot, lState.getName(), this);
                        }
                        else {
                            lPreviousAggregatedObjects.remove(lProxy);
                        }
                        lOrderedAggregatedObjects.add( lProxy );
                        String childPath = (parentPath!=null)?parentPath + "/AssociatedObject:" + lState.getName():"AssociatedObject:" + lState.getName();
                        _getMDO().cachePut(childPath, lProxy );
                        lProxy._injectState( childPath, lState );
                        continue;
                    }

                                        // Same steps as above. An InteractorProxy is created only
                                        // for an unmatched name.
                                        if (lObject.getClass() == InteractorState.class) {
                        InteractorState lState = (InteractorState) lObject;
                        ElementProxy lProxy = null;
                        if (mAggregatedObjects!=null) {
                            lProxy = (ElementProxy) mAggregatedObjects.getWithExactCase( lState.getNameToLower() );
                        }                    
                        if (lProxy == null) {
                            lProxy = new InteractorProxy( _mRoot, lState.getName(), this);
                        }
                        else {
                            lPreviousAggregatedObjects.remove(lProxy);
                        }
                        lOrderedAggregatedObjects.add( lProxy );
                        String childPath = (parentPath!=null)?parentPath + "/AssociatedObject:" + lState.getName():"AssociatedObject:" + lState.getName();
                        _getMDO().cachePut(childPath, lProxy );
                        lProxy._injectState( childPath, lState );
                        continue;
                    }

                                        // Same steps as above. A MappingProxy is created only for
                                        // an unmatched name.
                                        if (lObject.getClass() == MappingState.class) {
                        MappingState lState = (MappingState) lObject;
                        ElementProxy lProxy = null;
                        if (mAggregatedObjects!=null) {
                            lProxy = (ElementProxy) mAggregatedObjects.getWithExactCase( lState.getNameToLower() );
                        }                    
                        if (lProxy == null) {
                            lProxy = new MappingProxy( _mRoot, lState.getName(), this);
                        }
                        else {
                            lPreviousAggregatedObjects.remove(lProxy);
                        }
                        lOrderedAggregatedObjects.add( lProxy );
                        String childPath = (parentPath!=null)?parentPath + "/AssociatedObject:" + lState.getName():"AssociatedObject:" + lState.getName();
                        _getMDO().cachePut(childPath, lProxy );
                        lProxy._injectState( childPath, lState );
                        continue;
                    }

                                        // Same steps as above. A MeltingGroupProxy is created only
                                        // for an unmatched name.
                                        if (lObject.getClass() == MeltingGroupState.class) {
                        MeltingGroupState lState = (MeltingGroupState) lObject;
                        ElementProxy lProxy = null;
                        if (mAggregatedObjects!=null) {
                            lProxy = (ElementProxy) mAggregatedObjects.getWithExactCase( lState.getNameToLower() );
                        }                    
                        if (lProxy == null) {
                            lProxy = new MeltingGroupProxy( _mRoot, lState.getName(), this);
                        }
                        else {
                            lPreviousAggregatedObjects.remove(lProxy);
                        }
                        lOrderedAggregatedObjects.add( lProxy );
                        String childPath = (parentPath!=null)?parentPath + "/AssociatedObject:" + lState.getName():"AssociatedObject:" + lState.getName();
                        _getMDO().cachePut(childPath, lProxy );
                        lProxy._injectState( childPath, lState );
                        continue;
                    }

                                        // Same steps as above. A ModuleUsageProxy is created only
                                        // for an unmatched name.
                                        if (lObject.getClass() == ModuleUsageState.class) {
                        ModuleUsageState lState = (ModuleUsageState) lObject;
                        ElementProxy lProxy = null;
                        if (mAggregatedObjects!=null) {
                            lProxy = (ElementProxy) mAggregatedObjects.getWithExactCase( lState.getNameToLower() );
                        }                    
                        if (lProxy == null) {
                            lProxy = new ModuleUsageProxy( _mRoot, lState.getName(), this);
                        }
                        else {
                            lPreviousAggregatedObjects.remove(lProxy);
                        }
                        lOrderedAggregatedObjects.add( lProxy );
                        String childPath = (parentPath!=null)?parentPath + "/AssociatedObject:" + lState.getName():"AssociatedObject:" + lState.getName();
                        _getMDO().cachePut(childPath, lProxy );
                        lProxy._injectState( childPath, lState );
                        continue;
                    }

                                        // Same steps as above. A NavigationLinkProxy is created
                                        // only for an unmatched name.
                                        if (lObject.getClass() == NavigationLinkState.class) {
                        NavigationLinkState lState = (NavigationLinkState) lObject;
                        ElementProxy lProxy = null;
                        if (mAggregatedObjects!=null) {
                            lProxy = (ElementProxy) mAggregatedObjects.getWithExactCase( lState.getNameToLower() );
                        }                    
                        if (lProxy == null) {
                            lProxy = new NavigationLinkProxy( _mRoot, lState.getName(), this);
                        }
                        else {
                            lPreviousAggregatedObjects.remove(lProxy);
                        }
                        lOrderedAggregatedObjects.add( lProxy );
                        String childPath = (parentPath!=null)?parentPath + "/AssociatedObject:" + lState.getName():"AssociatedObject:" + lState.getName();
                        _getMDO().cachePut(childPath, lProxy );
                        lProxy._injectState( childPath, lState );
                        continue;
                    }

                                        // Same steps as above. A NoteProxy is created only for an
                                        // unmatched name.
                                        if (lObject.getClass() == NoteState.class) {
                        NoteState lState = (NoteState) lObject;
                        ElementProxy lProxy = null;
                        if (mAggregatedObjects!=null) {
                            lProxy = (ElementProxy) mAggregatedObjects.getWithExactCase( lState.getNameToLower() );
                        }                    
                        if (lProxy == null) {
                            lProxy = new NoteProxy( _mRoot, lState.getName(), this);
                        }
                        else {
                            lPreviousAggregatedObjects.remove(lProxy);
                        }
                        lOrderedAggregatedObjects.add( lProxy );
                        String childPath = (parentPath!=null)?parentPath + "/AssociatedObject:" + lState.getName():"AssociatedObject:" + lState.getName();
                        _getMDO().cachePut(childPath, lProxy );
                        lProxy._injectState( childPath, lState );
                        continue;
                    }

                                        // Same steps as above. An OutplugProxy is created only for
                                        // an unmatched name.
                                        if (lObject.getClass() == OutplugState.class) {
                        OutplugState lState = (OutplugState) lObject;
                        ElementProxy lProxy = null;
                        if (mAggregatedObjects!=null) {
                            lProxy = (ElementProxy) mAggregatedObjects.getWithExactCase( lState.getNameToLower() );
                        }                    
                        if (lProxy == null) {
                            lProxy = new OutplugProxy( _mRoot, lState.getName(), this);
                        }
                        else {
                            lPreviousAggregatedObjects.remove(lProxy);
                        }
                        lOrderedAggregatedObjects.add( lProxy );
                        String childPath = (parentPath!=null)?parentPath + "/AssociatedObject:" + lState.getName():"AssociatedObject:" + lState.getName();
                        _getMDO().cachePut(childPath, lProxy );
                        lProxy._injectState( childPath, lState );
                        continue;
                    }

                                        // Same steps as above. An OutportProxy is created only for
                                        // an unmatched name.
                                        if (lObject.getClass() == OutportState.class) {
                        OutportState lState = (OutportState) lObject;
                        ElementProxy lProxy = null;
                        if (mAggregatedObjects!=null) {
                            lProxy = (ElementProxy) mAggregatedObjects.getWithExactCase( lState.getNameToLower() );
                        }                    
                        if (lProxy == null) {
                            lProxy = new OutportProxy( _mRoot, lState.getName(), this);
                        }
                        else {
                            lPreviousAggregatedObjects.remove(lProxy);
                        }
                        lOrderedAggregatedObjects.add( lProxy );
                        String childPath = (parentPath!=null)?parentPath + "/AssociatedObject:" + lState.getName():"AssociatedObject:" + lState.getName();
                        _getMDO().cachePut(childPath, lProxy );
                        lProxy._injectState( childPath, lState );
                        continue;
                    }

                                        // Same steps as above. A PlainTextProxy is created only
                                        // for an unmatched name.
                                        if (lObject.getClass() == PlainTextState.class) {
                        PlainTextState lState = (PlainTextState) lObject;
                        ElementProxy lProxy = null;
                        if (mAggregatedObjects!=null) {
                            lProxy = (ElementProxy) mAggregatedObjects.getWithExactCase( lState.getNameToLower() );
                        }                    
                        if (lProxy == null) {
                            lProxy = new PlainTextProxy( _mRoot, lState.getName(), this);
                        }
                        else {
                            lPreviousAggregatedObjects.remove(lProxy);
                        }
                        lOrderedAggregatedObjects.add( lProxy );
                        String childPath = (parentPath!=null)?parentPath + "/AssociatedObject:" + lState.getName():"AssociatedObject:" + lState.getName();
                        _getMDO().cachePut(childPath, lProxy );
                        lProxy._injectState( childPath, lState );
                        continue;
                    }

                                        // Same steps as above. A ProgressBarProxy is created only
                                        // for an unmatched name.
                                        if (lObject.getClass() == ProgressBarState.class) {
                        ProgressBarState lState = (ProgressBarState) lObject;
                        ElementProxy lProxy = null;
                        if (mAggregatedObjects!=null) {
                            lProxy = (ElementProxy) mAggregatedObjects.getWithExactCase( lState.getNameToLower() );
                        }                    
                        if (lProxy == null) {
                            lProxy = new ProgressBarProxy( _mRoot, lState.getName(), this);
                        }
                        else {
                            lPreviousAggregatedObjects.remove(lProxy);
                        }
                        lOrderedAggregatedObjects.add( lProxy );
                        String childPath = (parentPath!=null)?parentPath + "/AssociatedObject:" + lState.getName():"AssociatedObject:" + lState.getName();
                        _getMDO().cachePut(childPath, lProxy );
                        lProxy._injectState( childPath, lState );
                        continue;
                    }

                                        // Same steps as above. A PropertyBagItemProxy is created
                                        // only for an unmatched name.
                                        if (lObject.getClass() == PropertyBagItemState.class) {
                        PropertyBagItemState lState = (PropertyBagItemState) lObject;
                        ElementProxy lProxy = null;
                        if (mAggregatedObjects!=null) {
                            lProxy = (ElementProxy) mAggregatedObjects.getWithExactCase( lState.getNameToLower() );
                        }                    
                        if (lProxy == null) {
                            lProxy = new PropertyBagItemProxy( _mRoot, lState.getName(), this);
                        }
                        else {
                            lPreviousAggregatedObjects.remove(lProxy);
                        }
                        lOrderedAggregatedObjects.add( lProxy );
                        String childPath = (parentPath!=null)?parentPath + "/AssociatedObject:" + lState.getName():"AssociatedObject:" + lState.getName();
                        _getMDO().cachePut(childPath, lProxy );
                        lProxy._injectState( childPath, lState );
                        continue;
                    }

                                        // Same steps as above. A RadioGrpProxy is created only for
                                        // an unmatched name.
                                        if (lObject.getClass() == RadioGrpState.class) {
                        RadioGrpState lState = (RadioGrpState) lObject;
                        ElementProxy lProxy = null;
                        if (mAggregatedObjects!=null) {
                            lProxy = (ElementProxy) mAggregatedObjects.getWithExactCase( lState.getNameToLower() );
                        }                    
                        if (lProxy == null) {
                            lProxy = new RadioGrpProxy( _mRoot, lState.getName(), this);
                        }
                        else {
                            lPreviousAggregatedObjects.remove(lProxy);
                        }
                        lOrderedAggregatedObjects.add( lProxy );
                        String childPath = (parentPath!=null)?parentPath + "/AssociatedObject:" + lState.getName():"AssociatedObject:" + lState.getName();
                        _getMDO().cachePut(childPath, lProxy );
                        lProxy._injectState( childPath, lState );
                        continue;
                    }

                                        // Same steps as above. A RangeControlProxy is created only
                                        // for an unmatched name.
                                        if (lObject.getClass() == RangeControlState.class) {
                        RangeControlState lState = (RangeControlState) lObject;
                        ElementProxy lProxy = null;
                        if (mAggregatedObjects!=null) {
                            lProxy = (ElementProxy) mAggregatedObjects.getWithExactCase( lState.getNameToLower() );
                        }                    
                        if (lProxy == null) {
                            lProxy = new RangeControlProxy( _mRoot, lState.getName(), this);
                        }
                        else {
                            lPreviousAggregatedObjects.remove(lProxy);
                        }
                        lOrderedAggregatedObjects.add( lProxy );
                        String childPath = (parentPath!=null)?parentPath + "/AssociatedObject:" + lState.getName():"AssociatedObject:" + lState.getName();
                        _getMDO().cachePut(childPath, lProxy );
                        lProxy._injectState( childPath, lState );
                        continue;
                    }

                                        // Same steps as above. A ReadonlyControlProxy is created
                                        // only for an unmatched name.
                                        if (lObject.getClass() == ReadonlyControlState.class) {
                        ReadonlyControlState lState = (ReadonlyControlState) lObject;
                        ElementProxy lProxy = null;
                        if (mAggregatedObjects!=null) {
                            lProxy = (ElementProxy) mAggregatedObjects.getWithExactCase( lState.getNameToLower() );
                        }                    
                        if (lProxy == null) {
                            lProxy = new ReadonlyControlProxy( _mRoot, lState.getName(), this);
                        }
                        else {
                            lPreviousAggregatedObjects.remove(lProxy);
                        }
                        lOrderedAggregatedObjects.add( lProxy );
                        String childPath = (parentPath!=null)?parentPath + "/AssociatedObject:" + lState.getName():"AssociatedObject:" + lState.getName();
                        _getMDO().cachePut(childPath, lProxy );
                        lProxy._injectState( childPath, lState );
                        continue;
                    }

                                        // Same steps as above. A RefInfoshapeProxy is created only
                                        // for an unmatched name.
                                        if (lObject.getClass() == RefInfoshapeState.class) {
                        RefInfoshapeState lState = (RefInfoshapeState) lObject;
                        ElementProxy lProxy = null;
                        if (mAggregatedObjects!=null) {
                            lProxy = (ElementProxy) mAggregatedObjects.getWithExactCase( lState.getNameToLower() );
                        }                    
                        if (lProxy == null) {
                            lProxy = new RefInfoshapeProxy( _mRoot, lState.getName(), this);
                        }
                        else {
                            lPreviousAggregatedObjects.remove(lProxy);
                        }
                        lOrderedAggregatedObjects.add( lProxy );
                        String childPath = (parentPath!=null)?parentPath + "/AssociatedObject:" + lState.getName():"AssociatedObject:" + lState.getName();
                        _getMDO().cachePut(childPath, lProxy );
                        lProxy._injectState( childPath, lState );
                        continue;
                    }

                                        // Same steps as above. A ResourceProxy is created only for
                                        // an unmatched name.
                                        if (lObject.getClass() == ResourceState.class) {
                        ResourceState lState = (ResourceState) lObject;
                        ElementProxy lProxy = null;
                        if (mAggregatedObjects!=null) {
                            lProxy = (ElementProxy) mAggregatedObjects.getWithExactCase( lState.getNameToLower() );
                        }                    
                        if (lProxy == null) {
                            lProxy = new ResourceProxy( _mRoot, lState.getName(), this);
                        }
                        else {
                            lPreviousAggregatedObjects.remove(lProxy);
                        }
                        lOrderedAggregatedObjects.add( lProxy );
                        String childPath = (parentPath!=null)?parentPath + "/AssociatedObject:" + lState.getName():"AssociatedObject:" + lState.getName();
                        _getMDO().cachePut(childPath, lProxy );
                        lProxy._injectState( childPath, lState );
                        continue;
                    }

                                        // Same steps as above. A ScenarioUsageProxy is created
                                        // only for an unmatched name.
                                        if (lObject.getClass() == ScenarioUsageState.class) {
                        ScenarioUsageState lState = (ScenarioUsageState) lObject;
                        ElementProxy lProxy = null;
                        if (mAggregatedObjects!=null) {
                            lProxy = (ElementProxy) mAggregatedObjects.getWithExactCase( lState.getNameToLower() );
                        }                    
                        if (lProxy == null) {
                            lProxy = new ScenarioUsageProxy( _mRoot, lState.getName(), this);
                        }
                        else {
                            lPreviousAggregatedObjects.remove(lProxy);
                        }
                        lOrderedAggregatedObjects.add( lProxy );
                        String childPath = (parentPath!=null)?parentPath + "/AssociatedObject:" + lState.getName():"AssociatedObject:" + lState.getName();
                        _getMDO().cachePut(childPath, lProxy );
                        lProxy._injectState( childPath, lState );
                        continue;
                    }

                                        // Same steps as above. A SectionProxy is created only for
                                        // an unmatched name.
                                        if (lObject.getClass() == SectionState.class) {
                        SectionState lState = (SectionState) lObject;
                        ElementProxy lProxy = null;
                        if (mAggregatedObjects!=null) {
                            lProxy = (ElementProxy) mAggregatedObjects.getWithExactCase( lState.getNameToLower() );
                        }                    
                        if (lProxy == null) {
                            lProxy = new SectionProxy( _mRoot, lState.getName(), this);
                        }
                        else {
                            lPreviousAggregatedObjects.remove(lProxy);
                        }
                        lOrderedAggregatedObjects.add( lProxy );
                        String childPath = (parentPath!=null)?parentPath + "/AssociatedObject:" + lState.getName():"AssociatedObject:" + lState.getName();
                        _getMDO().cachePut(childPath, lProxy );
                        lProxy._injectState( childPath, lState );
                        continue;
                    }

                                        // Same steps as above. A SelectionControlProxy is created
                                        // only for an unmatched name.
                                        if (lObject.getClass() == SelectionControlState.class) {
                        SelectionControlState lState = (SelectionControlState) lObject;
                        ElementProxy lProxy = null;
                        if (mAggregatedObjects!=null) {
                            lProxy = (ElementProxy) mAggregatedObjects.getWithExactCase( lState.getNameToLower() );
                        }                    
                        if (lProxy == null) {
                            lProxy = new SelectionControlProxy( _mRoot, lState.getName(), this);
                        }
                        else {
                            lPreviousAggregatedObjects.remove(lProxy);
                        }
                        lOrderedAggregatedObjects.add( lProxy );
                        String childPath = (parentPath!=null)?parentPath + "/AssociatedObject:" + lState.getName():"AssociatedObject:" + lState.getName();
                        _getMDO().cachePut(childPath, lProxy );
                        lProxy._injectState( childPath, lState );
                        continue;
                    }

                                        // Same steps as above. A ServiceUsageProxy is created only
                                        // for an unmatched name.
                                        if (lObject.getClass() == ServiceUsageState.class) {
                        ServiceUsageState lState = (ServiceUsageState) lObject;
                        ElementProxy lProxy = null;
                        if (mAggregatedObjects!=null) {
                            lProxy = (ElementProxy) mAggregatedObjects.getWithExactCase( lState.getNameToLower() );
                        }                    
                        if (lProxy == null) {
                            lProxy = new ServiceUsageProxy( _mRoot, lState.getName(), this);
                        }
                        else {
                            lPreviousAggregatedObjects.remove(lProxy);
                        }
                        lOrderedAggregatedObjects.add( lProxy );
                        String childPath = (parentPath!=null)?parentPath + "/AssociatedObject:" + lState.getName():"AssociatedObject:" + lState.getName();
                        _getMDO().cachePut(childPath, lProxy );
                        lProxy._injectState( childPath, lState );
                        continue;
                    }

                                        // Same steps as above. A SimpleControlProxy is created
                                        // only for an unmatched name.
                                        if (lObject.getClass() == SimpleControlState.class) {
                        SimpleControlState lState = (SimpleControlState) lObject;
                        ElementProxy lProxy = null;
                        if (mAggregatedObjects!=null) {
                            lProxy = (ElementProxy) mAggregatedObjects.getWithExactCase( lState.getNameToLower() );
                        }                    
                        if (lProxy == null) {
                            lProxy = new SimpleControlProxy( _mRoot, lState.getName(), this);
                        }
                        else {
                            lPreviousAggregatedObjects.remove(lProxy);
                        }
                        lOrderedAggregatedObjects.add( lProxy );
                        String childPath = (parentPath!=null)?parentPath + "/AssociatedObject:" + lState.getName():"AssociatedObject:" + lState.getName();
                        _getMDO().cachePut(childPath, lProxy );
                        lProxy._injectState( childPath, lState );
                        continue;
                    }

                                        // Same steps as above. A StateAndProxy is created only for
                                        // an unmatched name.
                                        if (lObject.getClass() == StateAndState.class) {
                        StateAndState lState = (StateAndState) lObject;
                        ElementProxy lProxy = null;
                        if (mAggregatedObjects!=null) {
                            lProxy = (ElementProxy) mAggregatedObjects.getWithExactCase( lState.getNameToLower() );
                        }                    
                        if (lProxy == null) {
                            lProxy = new StateAndProxy( _mRoot, lState.getName(), this);
                        }
                        else {
                            lPreviousAggregatedObjects.remove(lProxy);
                        }
                        lOrderedAggregatedObjects.add( lProxy );
                        String childPath = (parentPath!=null)?parentPath + "/AssociatedObject:" + lState.getName():"AssociatedObject:" + lState.getName();
                        _getMDO().cachePut(childPath, lProxy );
                        lProxy._injectState( childPath, lState );
                        continue;
                    }

                                        // Same steps as above. A StateORProxy is created only for
                                        // an unmatched name.
                                        if (lObject.getClass() == StateORState.class) {
                        StateORState lState = (StateORState) lObject;
                        ElementProxy lProxy = null;
                        if (mAggregatedObjects!=null) {
                            lProxy = (ElementProxy) mAggregatedObjects.getWithExactCase( lState.getNameToLower() );
                        }                    
                        if (lProxy == null) {
                            lProxy = new StateORProxy( _mRoot, lState.getName(), this);
                        }
                        else {
                            lPreviousAggregatedObjects.remove(lProxy);
                        }
                        lOrderedAggregatedObjects.add( lProxy );
                        String childPath = (parentPath!=null)?parentPath + "/AssociatedObject:" + lState.getName():"AssociatedObject:" + lState.getName();
                        _getMDO().cachePut(childPath, lProxy );
                        lProxy._injectState( childPath, lState );
                        continue;
                    }

                                        // Same steps as above. A TextProxy is created only for an
                                        // unmatched name.
                                        if (lObject.getClass() == TextState.class) {
                        TextState lState = (TextState) lObject;
                        ElementProxy lProxy = null;
                        if (mAggregatedObjects!=null) {
                            lProxy = (ElementProxy) mAggregatedObjects.getWithExactCase( lState.getNameToLower() );
                        }                    
                        if (lProxy == null) {
                            lProxy = new TextProxy( _mRoot, lState.getName(), this);
                        }
                        else {
                            lPreviousAggregatedObjects.remove(lProxy);
                        }
                        lOrderedAggregatedObjects.add( lProxy );
                        String childPath = (parentPath!=null)?parentPath + "/AssociatedObject:" + lState.getName():"AssociatedObject:" + lState.getName();
                        _getMDO().cachePut(childPath, lProxy );
                        lProxy._injectState( childPath, lState );
                        continue;
                    }

                                        // Same steps as above. A TextEditProxy is created only for
                                        // an unmatched name.
                                        if (lObject.getClass() == TextEditState.class) {
                        TextEditState lState = (TextEditState) lObject;
                        ElementProxy lProxy = null;
                        if (mAggregatedObjects!=null) {
                            lProxy = (ElementProxy) mAggregatedObjects.getWithExactCase( lState.getNameToLower() );
                        }                    
                        if (lProxy == null) {
                            lProxy = new TextEditProxy( _mRoot, lState.getName(), this);
                        }
                        else {
                            lPreviousAggregatedObjects.remove(lProxy);
                        }
                        lOrderedAggregatedObjects.add( lProxy );
                        String childPath = (parentPath!=null)?parentPath + "/AssociatedObject:" + lState.getName():"AssociatedObject:" + lState.getName();
                        _getMDO().cachePut(childPath, lProxy );
                        lProxy._injectState( childPath, lState );
                        continue;
                    }

                                        // Same steps as above. A ToolbarProxy is created only for
                                        // an unmatched name.
                                        if (lObject.getClass() == ToolbarState.class) {
                        ToolbarState lState = (ToolbarState) lObject;
                        ElementProxy lProxy = null;
                        if (mAggregatedObjects!=null) {
                            lProxy = (ElementProxy) mAggregatedObjects.getWithExactCase( lState.getNameToLower() );
                        }                    
                        if (lProxy == null) {
                            lProxy = new ToolbarProxy( _mRoot, lState.getName(), this);
                        }
                        else {
                            lPreviousAggregatedObjects.remove(lProxy);
                        }
                        lOrderedAggregatedObjects.add( lProxy );
                        String childPath = (parentPath!=null)?parentPath + "/AssociatedObject:" + lState.getName():"AssociatedObject:" + lState.getName();
                        _getMDO().cachePut(childPath, lProxy );
                        lProxy._injectState( childPath, lState );
                        continue;
                    }

                                        // Same steps as above. A TranslationProxy is created only
                                        // for an unmatched name.
                                        if (lObject.getClass() == TranslationState.class) {
                        TranslationState lState = (TranslationState) lObject;
                        ElementProxy lProxy = null;
                        if (mAggregatedObjects!=null) {
                            lProxy = (ElementProxy) mAggregatedObjects.getWithExactCase( lState.getNameToLower() );
                        }                    
                        if (lProxy == null) {
                            lProxy = new TranslationProxy( _mRoot, lState.getName(), this);
                        }
                        else {
                            lPreviousAggregatedObjects.remove(lProxy);
                        }
                        lOrderedAggregatedObjects.add( lProxy );
                        String childPath = (parentPath!=null)?parentPath + "/AssociatedObject:" + lState.getName():"AssociatedObject:" + lState.getName();
                        _getMDO().cachePut(childPath, lProxy );
                        lProxy._injectState( childPath, lState );
                        continue;
                    }

                                        // Same steps as above. An UnboundControlProxy is created
                                        // only for an unmatched name.
                                        if (lObject.getClass() == UnboundControlState.class) {
                        UnboundControlState lState = (UnboundControlState) lObject;
                        ElementProxy lProxy = null;
                        if (mAggregatedObjects!=null) {
                            lProxy = (ElementProxy) mAggregatedObjects.getWithExactCase( lState.getNameToLower() );
                        }                    
                        if (lProxy == null) {
                            lProxy = new UnboundControlProxy( _mRoot, lState.getName(), this);
                        }
                        else {
                            lPreviousAggregatedObjects.remove(lProxy);
                        }
                        lOrderedAggregatedObjects.add( lProxy );
                        String childPath = (parentPath!=null)?parentPath + "/AssociatedObject:" + lState.getName():"AssociatedObject:" + lState.getName();
                        _getMDO().cachePut(childPath, lProxy );
                        lProxy._injectState( childPath, lState );
                        continue;
                    }

                   }
             // The swap happens only after the loop, because every lookup inside it must still see
             // the previous collection.
             mAggregatedObjects = lOrderedAggregatedObjects;
           }
        else {
            // The snapshot still holds every previous proxy, so the pass below deletes all of them
            // that are not hollow.
            mAggregatedObjects = null;
        }

       // Whatever is left in the snapshot had no matching name in the new state. This is null on
       // the first injection, so nothing is deleted then.
       if (lPreviousAggregatedObjects != null) {
            for( Iterator it = lPreviousAggregatedObjects.iterator(); it.hasNext(); ) {
                ElementProxy proxy = (ElementProxy) it.next();
                // Hollow proxies are left alone, and only proxies in any other data state are
                // deleted.
                if( proxy._getDataState() != DataState.HOLLOW ) {
                    proxy._deleteInternal();
                }
            }
        }
        // Marked synced only after all children are injected and stale proxies are removed.
        _setDataState( DataState.SYNCED );
    }

  /**
   * Rebuilds this proxy and its whole subtree from a state taken from the clipboard. The steps run
   * in a fixed order: install the state, move this object's clipboard texts into the text pool,
   * create and fill a child proxy for each aggregated state, and only then mark the object as new.
   * Both maps are shared by the whole recursive paste. objectStates is only passed on to the
   * children here, while languageStates loses each entry that gets used. A CreateException from
   * any child leaves the proxies created so far in place and skips the final data-state change.
   */
  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
    throws CreateException
  {
    // This must come first. The language-state lookup below is keyed by _mState, and
    // getVCLConfigRelationState() reads the installed state, so a stale or null value here would
    // fetch the wrong texts and children.
    _mState = state;

    // add the clipboard texts of this state to the TextPool before the children are created
    LanguageState lLangState = (LanguageState)languageStates.get(_mState);
    // No entry means the clipboard carried no texts for this object, and the paste goes on without
    // touching the text pool.
    if (lLangState != null)
    {
      ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLangState);
      // Removing the entry after use means any later lookup for the same state during this paste
      // finds nothing, so its texts reach the text pool at most once.
      languageStates.remove(_mState);
    }

    // create a proxy for each aggregated state and inject its state recursively
    Vector dependingObjReferences = null;
    // Without an associated object no children are built. The state and texts set above are still
    // kept, and the object is still marked new below.
    if (getVCLConfigRelationState().hasAssociatedObject())
    {
      // Child proxies are appended in the iteration order of the state's aggregated collection, so
      // the proxy collection keeps that order.
      for (Iterator childIterator = getVCLConfigRelationState().getAggregatedObjectsCollection().iterator(); childIterator.hasNext();)
      {
        // Entries are read as plain Object, so a null entry in the collection throws
        // NullPointerException at getClass() and ends the paste at that point.
        Object child = childIterator.next();
        // Each branch compares the exact runtime class rather than using instanceof. A state
        // therefore matches only the branch that names its own class, and the order of the
        // branches has no effect on the result. A state whose class has no branch is passed over
        // with no proxy and no error, so a new child type needs its own branch here or it is
        // dropped from the paste.
        if( child.getClass() == ActionState.class )
        {
          // This cast cannot fail, because the class was just matched exactly; the same holds for
          // the cast in every branch.
          ActionState childState = (ActionState)child;
          // Each proxy is built from the root of this model, the child's name as it appears in the
          // pasted state, and this object as its parent. Every child proxy class is assigned to
          // ElementProxy, so all branches share the same three-argument constructor shape and the
          // same injection call.
          ElementProxy childProxy = new ActionProxy(_mRoot, childState.getName(), this);
          // The proxy is attached before its state is injected, so it is already a member of this
          // collection while it fills its own subtree. If that injection fails, the proxy stays
          // attached with only part of its state.
          getAggregatedObjectsCollection().add(childProxy);
          // Recursion depth follows the nesting of the pasted states. The same maps are handed
          // down, so text entries a child uses are gone for its later siblings and for any later
          // lookup at this level.
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == ActionGroupState.class )
        {
          ActionGroupState childState = (ActionGroupState)child;
          ElementProxy childProxy = new ActionGroupProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == BOInfoshapeState.class )
        {
          BOInfoshapeState childState = (BOInfoshapeState)child;
          ElementProxy childProxy = new BOInfoshapeProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == BOInfoshapeUsageState.class )
        {
          BOInfoshapeUsageState childState = (BOInfoshapeUsageState)child;
          ElementProxy childProxy = new BOInfoshapeUsageProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == BaseUsageState.class )
        {
          BaseUsageState childState = (BaseUsageState)child;
          ElementProxy childProxy = new BaseUsageProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == BindLinkState.class )
        {
          BindLinkState childState = (BindLinkState)child;
          ElementProxy childProxy = new BindLinkProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == ButtonState.class )
        {
          ButtonState childState = (ButtonState)child;
          ElementProxy childProxy = new ButtonProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == CheckBoxState.class )
        {
          CheckBoxState childState = (CheckBoxState)child;
          ElementProxy childProxy = new CheckBoxProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == ComponentUsageState.class )
        {
          ComponentUsageState childState = (ComponentUsageState)child;
          ElementProxy childProxy = new ComponentUsageProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == CompositeStateState.class )
        {
          CompositeStateState childState = (CompositeStateState)child;
          ElementProxy childProxy = new CompositeStateProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == ConfigurationState.class )
        {
          ConfigurationState childState = (ConfigurationState)child;
          ElementProxy childProxy = new ConfigurationProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == ConfigurationItemState.class )
        {
          ConfigurationItemState childState = (ConfigurationItemState)child;
          ElementProxy childProxy = new ConfigurationItemProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == ControlState.class )
        {
          ControlState childState = (ControlState)child;
          ElementProxy childProxy = new ControlProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == ControlGroupState.class )
        {
          ControlGroupState childState = (ControlGroupState)child;
          ElementProxy childProxy = new ControlGroupProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == ControlPropertiesState.class )
        {
          ControlPropertiesState childState = (ControlPropertiesState)child;
          ElementProxy childProxy = new ControlPropertiesProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == ControlSetState.class )
        {
          ControlSetState childState = (ControlSetState)child;
          ElementProxy childProxy = new ControlSetProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == DataLinkState.class )
        {
          DataLinkState childState = (DataLinkState)child;
          ElementProxy childProxy = new DataLinkProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == DataPortState.class )
        {
          DataPortState childState = (DataPortState)child;
          ElementProxy childProxy = new DataPortProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == DatePickerState.class )
        {
          DatePickerState childState = (DatePickerState)child;
          ElementProxy childProxy = new DatePickerProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == DirectPlugState.class )
        {
          DirectPlugState childState = (DirectPlugState)child;
          ElementProxy childProxy = new DirectPlugProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == DropDownState.class )
        {
          DropDownState childState = (DropDownState)child;
          ElementProxy childProxy = new DropDownProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == ElementState.class )
        {
          ElementState childState = (ElementState)child;
          // This branch matches only a plain ElementState. A state of any subclass of ElementState
          // never lands here. It is handled by its own branch, or skipped if it has none, and
          // never falls back to a generic ElementProxy.
          ElementProxy childProxy = new ElementProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == EventInportState.class )
        {
          EventInportState childState = (EventInportState)child;
          ElementProxy childProxy = new EventInportProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == EventOutportState.class )
        {
          EventOutportState childState = (EventOutportState)child;
          ElementProxy childProxy = new EventOutportProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == EventPortState.class )
        {
          EventPortState childState = (EventPortState)child;
          ElementProxy childProxy = new EventPortProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == FieldState.class )
        {
          FieldState childState = (FieldState)child;
          ElementProxy childProxy = new FieldProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == GlobalUsageState.class )
        {
          GlobalUsageState childState = (GlobalUsageState)child;
          ElementProxy childProxy = new GlobalUsageProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == HyperlinkState.class )
        {
          HyperlinkState childState = (HyperlinkState)child;
          ElementProxy childProxy = new HyperlinkProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == ImageLoaderState.class )
        {
          ImageLoaderState childState = (ImageLoaderState)child;
          ElementProxy childProxy = new ImageLoaderProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == InfoshapeState.class )
        {
          InfoshapeState childState = (InfoshapeState)child;
          ElementProxy childProxy = new InfoshapeProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == InplugState.class )
        {
          InplugState childState = (InplugState)child;
          ElementProxy childProxy = new InplugProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == InportState.class )
        {
          InportState childState = (InportState)child;
          ElementProxy childProxy = new InportProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == InputControlState.class )
        {
          InputControlState childState = (InputControlState)child;
          ElementProxy childProxy = new InputControlProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == InputFieldState.class )
        {
          InputFieldState childState = (InputFieldState)child;
          ElementProxy childProxy = new InputFieldProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == InteractorState.class )
        {
          InteractorState childState = (InteractorState)child;
          ElementProxy childProxy = new InteractorProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == MappingState.class )
        {
          MappingState childState = (MappingState)child;
          ElementProxy childProxy = new MappingProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == MeltingGroupState.class )
        {
          MeltingGroupState childState = (MeltingGroupState)child;
          ElementProxy childProxy = new MeltingGroupProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == ModuleUsageState.class )
        {
          ModuleUsageState childState = (ModuleUsageState)child;
          ElementProxy childProxy = new ModuleUsageProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == NavigationLinkState.class )
        {
          NavigationLinkState childState = (NavigationLinkState)child;
          ElementProxy childProxy = new NavigationLinkProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == NoteState.class )
        {
          NoteState childState = (NoteState)child;
          ElementProxy childProxy = new NoteProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == OutplugState.class )
        {
          OutplugState childState = (OutplugState)child;
          ElementProxy childProxy = new OutplugProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == OutportState.class )
        {
          OutportState childState = (OutportState)child;
          ElementProxy childProxy = new OutportProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == PlainTextState.class )
        {
          PlainTextState childState = (PlainTextState)child;
          ElementProxy childProxy = new PlainTextProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == ProgressBarState.class )
        {
          ProgressBarState childState = (ProgressBarState)child;
          ElementProxy childProxy = new ProgressBarProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == PropertyBagItemState.class )
        {
          PropertyBagItemState childState = (PropertyBagItemState)child;
          ElementProxy childProxy = new PropertyBagItemProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == RadioGrpState.class )
        {
          RadioGrpState childState = (RadioGrpState)child;
          ElementProxy childProxy = new RadioGrpProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == RangeControlState.class )
        {
          RangeControlState childState = (RangeControlState)child;
          ElementProxy childProxy = new RangeControlProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == ReadonlyControlState.class )
        {
          ReadonlyControlState childState = (ReadonlyControlState)child;
          ElementProxy childProxy = new ReadonlyControlProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == RefInfoshapeState.class )
        {
          RefInfoshapeState childState = (RefInfoshapeState)child;
          ElementProxy childProxy = new RefInfoshapeProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == ResourceState.class )
        {
          ResourceState childState = (ResourceState)child;
          ElementProxy childProxy = new ResourceProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == ScenarioUsageState.class )
        {
          ScenarioUsageState childState = (ScenarioUsageState)child;
          ElementProxy childProxy = new ScenarioUsageProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == SectionState.class )
        {
          SectionState childState = (SectionState)child;
          ElementProxy childProxy = new SectionProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == SelectionControlState.class )
        {
          SelectionControlState childState = (SelectionControlState)child;
          ElementProxy childProxy = new SelectionControlProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == ServiceUsageState.class )
        {
          ServiceUsageState childState = (ServiceUsageState)child;
          ElementProxy childProxy = new ServiceUsageProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == SimpleControlState.class )
        {
          SimpleControlState childState = (SimpleControlState)child;
          ElementProxy childProxy = new SimpleControlProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == StateAndState.class )
        {
          // The names of state and proxy differ here: StateAndState pairs with StateAndProxy, so
          // the branch is not a mechanical rename of the state class.
          StateAndState childState = (StateAndState)child;
          ElementProxy childProxy = new StateAndProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == StateORState.class )
        {
          // Likewise StateORState pairs with StateORProxy, with OR kept in capitals in both names.
          StateORState childState = (StateORState)child;
          ElementProxy childProxy = new StateORProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == TextState.class )
        {
          TextState childState = (TextState)child;
          ElementProxy childProxy = new TextProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == TextEditState.class )
        {
          TextEditState childState = (TextEditState)child;
          ElementProxy childProxy = new TextEditProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == ToolbarState.class )
        {
          ToolbarState childState = (ToolbarState)child;
          ElementProxy childProxy = new ToolbarProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == TranslationState.class )
        {
          TranslationState childState = (TranslationState)child;
          ElementProxy childProxy = new TranslationProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == UnboundControlState.class )
        {
          UnboundControlState childState = (UnboundControlState)child;
          ElementProxy childProxy = new UnboundControlProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
      }
    }

    // This line is reached only after every child injection has returned normally. Setting NEW
    // last means a paste that throws partway never sets this object's data state to NEW.
    _setDataState(DataState.NEW);
  }



	// Turns copied object states into aggregated sub-objects; each state that is
	// pasted is removed from objectStatesOrdered.
	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations,
		ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
		throws CreateException
	{
		try {
			// _prepareForModify runs before any state is looked at. If it fails, nothing has been
			// added or removed. Any exception it raises reaches the caller as a CreateException,
			// so the method only ever declares CreateException.
			_prepareForModify();
		}
		catch (Exception ex) {
			throw new CreateException(ex);
		}
		// The result is built fresh on each call. Only proxies created in this call are added to
		// it.
		ArrayList lResult = new ArrayList();
		// Set in every branch that completes. Read once, after the loop, to decide whether to mark
		// this object as modified.
		boolean lModified = false;
		for (Iterator it = objectStatesOrdered.iterator(); it.hasNext(); ) {
			// Every element must be a DevelopmentObjectState, or the cast throws
			// ClassCastException. A null element fails at getClass in the next line.
			DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
			// Branches match on the exact runtime class, not instanceof, so a subclass of any
			// listed state type matches no branch. Because no two branches can match the same
			// object, their order has no effect on the result. A state whose class is not listed
			// is skipped: it stays in objectStatesOrdered, is not added to lResult and does not
			// set lModified.
			if (lState.getClass() == ActionState.class) {
				// The name clash is checked before the proxy exists, so this state leaves nothing
				// behind. States pasted earlier in the same call stay attached and are already
				// gone from objectStatesOrdered, because the throw leaves the loop at once.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "Action \"" + lState.getName() + "\" already exists (ignoring case)";
					// The beError guard only skips building the trace when error logging is off.
					// The exception below is thrown either way.
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					// The text says the clash ignores case, but the comparison itself is whatever
					// hasAssociatedObject does.
					throw new CreateException(exceptionMessage(lMessage));
				}
				// The proxy takes its name from the clipboard state, the same name that was just
				// checked for clashes, and this relation as its parent.
				ActionProxy lProxy = new ActionProxy(_mRoot, lState.getName(), this);
				// The proxy list and the relation state's list both gain their new entry here,
				// before injection. This keeps the two aggregated collections in step.
				getAggregatedObjectsCollection().add(lProxy);
				// The cast cannot fail, because the branch condition already proved the exact
				// class.
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((ActionState)lState);
				try {
					// The clipboard state's data moves into the new proxy, using the shared object
					// and language state maps and the source path identifier.
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					// By now the proxy has been added to getAggregatedObjectsCollection() and the
					// state to the relation state's collection. The proxy is therefore passed to
					// _deleteInternal rather than just dropped, and the original CreateException
					// is rethrown unchanged.
					lProxy._deleteInternal();
					throw ex;
				}
				// Iterator.remove is the only way to drop the element from the list while it is
				// being iterated; removing through the list itself would break the iteration. The
				// removal comes after a successful injection, so a state whose injection failed
				// stays in objectStatesOrdered. On return the list holds only the states of
				// classes this method does not handle.
				it.remove();
				// Events fire only after the injection has succeeded and the state has been
				// removed, so listeners never see a proxy that is later deleted. When eventing is
				// disabled, this method sends no events at all for the pasted object.
				if (_mRoot.isEventingEnabled()) {
					// The parent reports the new sub-object under "AggregatedObjects" before the
					// child announces its own creation.
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				// The flag is set only after injection and notification, so a failed state never
				// counts as a modification.
				lModified = true;
				// The proxy is added to the result last, so the returned list holds only fully
				// pasted objects.
				lResult.add(lProxy);
			}
			else if (lState.getClass() == ActionGroupState.class) {
				// Same steps as the Action branch: exact class match, name clash check, attach,
				// inject, remove, notify.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "ActionGroup \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				// This ActionGroupProxy enters both aggregated collections before injection, like
				// every other branch.
				ActionGroupProxy lProxy = new ActionGroupProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((ActionGroupState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == BOInfoshapeState.class) {
				// Same steps as the Action branch, for BOInfoshapeState only, not any other
				// infoshape state class.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "BOInfoshape \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				BOInfoshapeProxy lProxy = new BOInfoshapeProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((BOInfoshapeState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == BOInfoshapeUsageState.class) {
				// Same steps as the Action branch. A clashing BOInfoshapeUsage name aborts the
				// rest of the paste.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "BOInfoshapeUsage \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				BOInfoshapeUsageProxy lProxy = new BOInfoshapeUsageProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((BOInfoshapeUsageState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == BaseUsageState.class) {
				// Same steps as the Action branch for BaseUsageState. A name clash throws before
				// anything is attached.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "BaseUsage \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				BaseUsageProxy lProxy = new BaseUsageProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((BaseUsageState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == BindLinkState.class) {
				// Same steps as the Action branch. A failed BindLink injection leaves its state in
				// objectStatesOrdered.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "BindLink \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				BindLinkProxy lProxy = new BindLinkProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((BindLinkState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == ButtonState.class) {
				// Same steps as the Action branch for ButtonState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "Button \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				ButtonProxy lProxy = new ButtonProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((ButtonState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == CheckBoxState.class) {
				// Same steps as the Action branch for CheckBoxState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "CheckBox \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				CheckBoxProxy lProxy = new CheckBoxProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((CheckBoxState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == ComponentUsageState.class) {
				// Same steps as the Action branch. The ComponentUsage proxy is deleted again if
				// injection fails.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "ComponentUsage \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				ComponentUsageProxy lProxy = new ComponentUsageProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((ComponentUsageState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == CompositeStateState.class) {
				// Same steps as the Action branch for CompositeStateState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "CompositeState \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				CompositeStateProxy lProxy = new CompositeStateProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((CompositeStateState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == ConfigurationState.class) {
				// Same steps as the Action branch. Only the exact class ConfigurationState
				// matches, not ConfigurationItemState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "Configuration \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				ConfigurationProxy lProxy = new ConfigurationProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((ConfigurationState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == ConfigurationItemState.class) {
				// Same steps as the Action branch for ConfigurationItemState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "ConfigurationItem \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				ConfigurationItemProxy lProxy = new ConfigurationItemProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((ConfigurationItemState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == ControlState.class) {
				// Same steps as the Action branch. Only an exact ControlState matches; the other
				// control state classes have their own branches.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "Control \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				ControlProxy lProxy = new ControlProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((ControlState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == ControlGroupState.class) {
				// Same steps as the Action branch for ControlGroupState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "ControlGroup \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				ControlGroupProxy lProxy = new ControlGroupProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((ControlGroupState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == ControlPropertiesState.class) {
				// Same steps as the Action branch for ControlPropertiesState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "ControlProperties \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				ControlPropertiesProxy lProxy = new ControlPropertiesProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((ControlPropertiesState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == ControlSetState.class) {
				// Same steps as the Action branch for ControlSetState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "ControlSet \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				ControlSetProxy lProxy = new ControlSetProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((ControlSetState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == DataLinkState.class) {
				// Same steps as the Action branch for DataLinkState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "DataLink \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				DataLinkProxy lProxy = new DataLinkProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((DataLinkState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == DataPortState.class) {
				// Same steps as the Action branch for DataPortState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "DataPort \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				DataPortProxy lProxy = new DataPortProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((DataPortState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == DatePickerState.class) {
				// Same steps as the Action branch for DatePickerState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "DatePicker \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				DatePickerProxy lProxy = new DatePickerProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((DatePickerState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == DirectPlugState.class) {
				// Same steps as the Action branch for DirectPlugState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "DirectPlug \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				DirectPlugProxy lProxy = new DirectPlugProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((DirectPlugState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == DropDownState.class) {
				// Same steps as the Action branch for DropDownState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "DropDown \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				DropDownProxy lProxy = new DropDownProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((DropDownState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == ElementState.class) {
				// Same steps as the Action branch for ElementState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "Element \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				ElementProxy lProxy = new ElementProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((ElementState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == EventInportState.class) {
				// Same steps as the Action branch. EventInport, EventOutport and EventPort are
				// matched separately, each by exact class.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "EventInport \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				EventInportProxy lProxy = new EventInportProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((EventInportState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == EventOutportState.class) {
				// Same steps as the Action branch for EventOutportState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "EventOutport \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				EventOutportProxy lProxy = new EventOutportProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((EventOutportState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == EventPortState.class) {
				// Same steps as the Action branch for EventPortState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "EventPort \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				EventPortProxy lProxy = new EventPortProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((EventPortState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == FieldState.class) {
				// Same steps as the Action branch for FieldState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "Field \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				FieldProxy lProxy = new FieldProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((FieldState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == GlobalUsageState.class) {
				// Same steps as the Action branch for GlobalUsageState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "GlobalUsage \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				GlobalUsageProxy lProxy = new GlobalUsageProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((GlobalUsageState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == HyperlinkState.class) {
				// Same steps as the Action branch for HyperlinkState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "Hyperlink \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				HyperlinkProxy lProxy = new HyperlinkProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((HyperlinkState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == ImageLoaderState.class) {
				// Same steps as the Action branch for ImageLoaderState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "ImageLoader \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				ImageLoaderProxy lProxy = new ImageLoaderProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((ImageLoaderState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == InfoshapeState.class) {
				// Same steps as the Action branch. Only an exact InfoshapeState matches, not
				// BOInfoshapeState or RefInfoshapeState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "Infoshape \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				InfoshapeProxy lProxy = new InfoshapeProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((InfoshapeState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == InplugState.class) {
				// Same steps as the Action branch for InplugState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "Inplug \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				InplugProxy lProxy = new InplugProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((InplugState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == InportState.class) {
				// Same steps as the Action branch for InportState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "Inport \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				InportProxy lProxy = new InportProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((InportState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == InputControlState.class) {
				// Same steps as the Action branch for InputControlState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "InputControl \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				InputControlProxy lProxy = new InputControlProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((InputControlState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == InputFieldState.class) {
				// Same steps as the Action branch for InputFieldState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "InputField \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				InputFieldProxy lProxy = new InputFieldProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((InputFieldState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == InteractorState.class) {
				// Same steps as the Action branch for InteractorState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "Interactor \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				InteractorProxy lProxy = new InteractorProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((InteractorState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == MappingState.class) {
				// Same steps as the Action branch for MappingState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "Mapping \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				MappingProxy lProxy = new MappingProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((MappingState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == MeltingGroupState.class) {
				// Same steps as the Action branch for MeltingGroupState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "MeltingGroup \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				MeltingGroupProxy lProxy = new MeltingGroupProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((MeltingGroupState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == ModuleUsageState.class) {
				// Same steps as the Action branch for ModuleUsageState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "ModuleUsage \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				ModuleUsageProxy lProxy = new ModuleUsageProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((ModuleUsageState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == NavigationLinkState.class) {
				// Same steps as the Action branch for NavigationLinkState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "NavigationLink \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				NavigationLinkProxy lProxy = new NavigationLinkProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((NavigationLinkState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == NoteState.class) {
				// Same steps as the Action branch for NoteState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "Note \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				NoteProxy lProxy = new NoteProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((NoteState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == OutplugState.class) {
				// Same steps as the Action branch for OutplugState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "Outplug \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				OutplugProxy lProxy = new OutplugProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((OutplugState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == OutportState.class) {
				// Same steps as the Action branch for OutportState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "Outport \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				OutportProxy lProxy = new OutportProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((OutportState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == PlainTextState.class) {
				// Same steps as the Action branch for PlainTextState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "PlainText \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				PlainTextProxy lProxy = new PlainTextProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((PlainTextState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == ProgressBarState.class) {
				// Same steps as the Action branch for ProgressBarState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "ProgressBar \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				ProgressBarProxy lProxy = new ProgressBarProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((ProgressBarState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == PropertyBagItemState.class) {
				// Same steps as the Action branch for PropertyBagItemState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "PropertyBagItem \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				PropertyBagItemProxy lProxy = new PropertyBagItemProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((PropertyBagItemState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == RadioGrpState.class) {
				// Same steps as the Action branch for RadioGrpState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "RadioGrp \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				RadioGrpProxy lProxy = new RadioGrpProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((RadioGrpState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == RangeControlState.class) {
				// Same steps as the Action branch for RangeControlState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "RangeControl \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				RangeControlProxy lProxy = new RangeControlProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((RangeControlState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == ReadonlyControlState.class) {
				// Same steps as the Action branch for ReadonlyControlState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "ReadonlyControl \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				ReadonlyControlProxy lProxy = new ReadonlyControlProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((ReadonlyControlState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == RefInfoshapeState.class) {
				// Same steps as the Action branch for RefInfoshapeState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "RefInfoshape \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				RefInfoshapeProxy lProxy = new RefInfoshapeProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((RefInfoshapeState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == ResourceState.class) {
				// Same steps as the Action branch for ResourceState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "Resource \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				ResourceProxy lProxy = new ResourceProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((ResourceState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == ScenarioUsageState.class) {
				// Same steps as the Action branch for ScenarioUsageState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "ScenarioUsage \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				ScenarioUsageProxy lProxy = new ScenarioUsageProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((ScenarioUsageState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == SectionState.class) {
				// Same steps as the Action branch for SectionState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "Section \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				SectionProxy lProxy = new SectionProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((SectionState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == SelectionControlState.class) {
				// Same steps as the Action branch for SelectionControlState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "SelectionControl \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				SelectionControlProxy lProxy = new SelectionControlProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((SelectionControlState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == ServiceUsageState.class) {
				// Same steps as the Action branch for ServiceUsageState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "ServiceUsage \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				ServiceUsageProxy lProxy = new ServiceUsageProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((ServiceUsageState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == SimpleControlState.class) {
				// Same steps as the Action branch for SimpleControlState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "SimpleControl \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				SimpleControlProxy lProxy = new SimpleControlProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((SimpleControlState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == StateAndState.class) {
				// Same steps as the Action branch. The state class StateAndState maps to the proxy
				// class StateAndProxy.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "StateAnd \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				StateAndProxy lProxy = new StateAndProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((StateAndState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == StateORState.class) {
				// Same steps as the Action branch. The state class StateORState maps to the proxy
				// class StateORProxy.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "StateOR \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				StateORProxy lProxy = new StateORProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((StateORState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == TextState.class) {
				// Same steps as the Action branch. Only an exact TextState matches, not
				// TextEditState or PlainTextState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "Text \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				TextProxy lProxy = new TextProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((TextState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == TextEditState.class) {
				// Same steps as the Action branch for TextEditState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "TextEdit \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				TextEditProxy lProxy = new TextEditProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((TextEditState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == ToolbarState.class) {
				// Same steps as the Action branch for ToolbarState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "Toolbar \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				ToolbarProxy lProxy = new ToolbarProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((ToolbarState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == TranslationState.class) {
				// Same steps as the Action branch for TranslationState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "Translation \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				TranslationProxy lProxy = new TranslationProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((TranslationState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == UnboundControlState.class) {
				// Same steps as the Action branch for UnboundControlState. This is the last listed
				// class; states of any other class fall through untouched.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "UnboundControl \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				UnboundControlProxy lProxy = new UnboundControlProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((UnboundControlState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
		}
		// The data state is set only when the loop finishes and at least one state was pasted. For
		// an empty objectStatesOrdered, or a list with only unhandled classes, the data state is
		// left as it was and an empty list is returned.
		if (lModified) {
			_setDataState(DataState.MODIFIED);
		}
		// Holds the new proxies in the order their states had in objectStatesOrdered, one proxy
		// per removed state.
		return lResult;
	}


  /**
   * When a child is renamed, its key is updated in both collections so lookups by the new name
   * find it. Children not held here are ignored, and the data state is then left unchanged.
   */
  @Override
  public void _childObjectRefactored(String pOldKey, DevelopmentObjectProxy pChildObject) {
    if (mAggregatedObjects != null && mAggregatedObjects.contains(pChildObject)) {
      _prepareForModify();
      mAggregatedObjects.updateKey(pChildObject);
      getVCLConfigRelationState().getAggregatedObjectsCollection().updateKey(pChildObject._getState());
      _setDataState(DataState.MODIFIED);
    }
  }

  /**
   * Only the "AssociatedObject" role changes the collections, but any role name still marks this
   * object MODIFIED. A null role name throws NullPointerException.
   */
  @Override
  public void _removeChildObject(DevelopmentObjectProxy pChild, String pRoleName) {
    _prepareForModify();
    if (pRoleName.equals("AssociatedObject")) {
    if (mAggregatedObjects != null) {
      mAggregatedObjects.remove(pChild);
      if (mAggregatedObjects.isEmpty()) {
        // Once empty, the proxy list is dropped to null, and the state collection is freed below
        // on the same condition. The null checks in this class treat a null list as having no
        // associated objects.
        mAggregatedObjects = null;
      }
    }
    // This runs even when mAggregatedObjects is already null, so the state entry is removed
    // whether or not a proxy list is held here.
    getVCLConfigRelationState().getAggregatedObjectsCollection().remove((ElementState) pChild._getState());
    if (getVCLConfigRelationState().getAggregatedObjectsCollection().isEmpty()) {
      getVCLConfigRelationState().freeAggregatedObjectsCollection();
    }
    }
    _setDataState(DataState.MODIFIED);
  }

  /**
   * Appends the child to the end of both collections, proxy first. Other role names only mark this
   * object MODIFIED.
   */
  @Override
  public void _addChildObject(DevelopmentObjectProxy pChild, String pRoleName) {
    _prepareForModify();
    if (pRoleName.equals("AssociatedObject")) {
      getAggregatedObjectsCollection().add(pChild);
      getVCLConfigRelationState().getAggregatedObjectsCollection().add((ElementState) pChild._getState());
    }
    _setDataState(DataState.MODIFIED);
  }
  /**
   * Creates an Action, appends it to the associated objects and returns its proxy. All work runs
   * while holding the metamodel lock, so creates on the same metamodel run one at a time. Throws
   * CreateException for an illegal name or a duplicate name, or when the object cannot be prepared
   * for modification.
   */
  public Action createAssociatedObjectAsAction(String pName) throws CreateException {
    final String method = "createAssociatedObjectAsAction()";
    ActionProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        // This runs before the name checks, so an object that cannot be modified fails before its
        // name is validated.
        _prepareForModify();
        // Check name
        try {
          sNamingService.checkDevelopmentObjectName(pName);
        } catch (IllegalNamingException ex) {
          String lMessage = "Action name \"" + pName + "\" is empty or contains illegal characters";
          // The error is logged only when error severity is enabled for this location. The
          // exception is thrown either way.
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // Every create method uses this same check with only the name, so a name already used by
        // an associated object of any kind is refused, not just one of the same kind. The message
        // states the comparison ignores case.
        if (hasAssociatedObject(pName)) {
          String lMessage = "Action \"" + pName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        } 
        // Create proxy and add it to hierachy
        lProxy = new ActionProxy(_mRoot, pName, this);
        getAggregatedObjectsCollection().add(lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().add((ActionState) lProxy._createState());
        // Notify listeners of creation
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        // Any DataStateException raised in this block is passed on as the cause of a
        // CreateException. Naming failures are already converted above.
        throw new CreateException(ex);
      }
    }

    // The proxy is returned after the lock is released. It is already in both collections and any
    // events have been sent.
    return lProxy;
  }

  /**
   * Works like the appending variant but inserts at position. The same index is used for the proxy
   * and for its state, so they stay at matching positions.
   */
  public Action createAssociatedObjectAsAction(String pName,int position) throws CreateException {
    final String method = "createAssociatedObjectAsAction()";
    ActionProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        // Check name
        try {
          sNamingService.checkDevelopmentObjectName(pName);
        } catch (IllegalNamingException ex) {
          String lMessage = "Action name \"" + pName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasAssociatedObject(pName)) {
          String lMessage = "Action \"" + pName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        } 
        // Create proxy and add it to hierachy
        lProxy = new ActionProxy(_mRoot, pName, this);
        getAggregatedObjectsCollection().add(position,lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().add(position,(ActionState) lProxy._createState());
        // Notify listeners of creation
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }
  
  /**
   * Creates an ActionGroup and appends it. The lock, checks, failures and events follow
   * createAssociatedObjectAsAction.
   */
  public ActionGroup createAssociatedObjectAsActionGroup(String pName) throws CreateException {
    final String method = "createAssociatedObjectAsActionGroup()";
    ActionGroupProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        // Check name
        try {
          sNamingService.checkDevelopmentObjectName(pName);
        } catch (IllegalNamingException ex) {
          String lMessage = "ActionGroup name \"" + pName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasAssociatedObject(pName)) {
          String lMessage = "ActionGroup \"" + pName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        } 
        // Create proxy and add it to hierachy
        lProxy = new ActionGroupProxy(_mRoot, pName, this);
        getAggregatedObjectsCollection().add(lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().add((ActionGroupState) lProxy._createState());
        // Notify listeners of creation
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Inserts a new ActionGroup at position in both collections. The rules match the positional
   * Action variant.
   */
  public ActionGroup createAssociatedObjectAsActionGroup(String pName,int position) throws CreateException {
    final String method = "createAssociatedObjectAsActionGroup()";
    ActionGroupProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        // Check name
        try {
          sNamingService.checkDevelopmentObjectName(pName);
        } catch (IllegalNamingException ex) {
          String lMessage = "ActionGroup name \"" + pName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasAssociatedObject(pName)) {
          String lMessage = "ActionGroup \"" + pName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        } 
        // Create proxy and add it to hierachy
        lProxy = new ActionGroupProxy(_mRoot, pName, this);
        getAggregatedObjectsCollection().add(position,lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().add(position,(ActionGroupState) lProxy._createState());
        // Notify listeners of creation
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }  

  /**
   * Creates a BOInfoshape and appends it. The lock, checks, failures and events follow
   * createAssociatedObjectAsAction.
   */
  public BOInfoshape createAssociatedObjectAsBOInfoshape(String pName) throws CreateException {
    final String method = "createAssociatedObjectAsBOInfoshape()";
    BOInfoshapeProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        // Check name
        try {
          sNamingService.checkDevelopmentObjectName(pName);
        } catch (IllegalNamingException ex) {
          String lMessage = "BOInfoshape name \"" + pName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasAssociatedObject(pName)) {
          String lMessage = "BOInfoshape \"" + pName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        } 
        // Create proxy and add it to hierachy
        lProxy = new BOInfoshapeProxy(_mRoot, pName, this);
        getAggregatedObjectsCollection().add(lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().add((BOInfoshapeState) lProxy._createState());
        // Notify listeners of creation
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Inserts a new BOInfoshape at position in both collections. The rules match the positional
   * Action variant.
   */
  public BOInfoshape createAssociatedObjectAsBOInfoshape(String pName,int position) throws CreateException {
    final String method = "createAssociatedObjectAsBOInfoshape()";
    BOInfoshapeProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        // Check name
        try {
          sNamingService.checkDevelopmentObjectName(pName);
        } catch (IllegalNamingException ex) {
          String lMessage = "BOInfoshape name \"" + pName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasAssociatedObject(pName)) {
          String lMessage = "BOInfoshape \"" + pName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        } 
        // Create proxy and add it to hierachy
        lProxy = new BOInfoshapeProxy(_mRoot, pName, this);
        getAggregatedObjectsCollection().add(position,lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().add(position,(BOInfoshapeState) lProxy._createState());
        // Notify listeners of creation
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Creates a BOInfoshapeUsage and appends it. The lock, checks, failures and events follow
   * createAssociatedObjectAsAction.
   */
  public BOInfoshapeUsage createAssociatedObjectAsBOInfoshapeUsage(String pName) throws CreateException {
    final String method = "createAssociatedObjectAsBOInfoshapeUsage()";
    BOInfoshapeUsageProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        // Check name
        try {
          sNamingService.checkDevelopmentObjectName(pName);
        } catch (IllegalNamingException ex) {
          String lMessage = "BOInfoshapeUsage name \"" + pName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasAssociatedObject(pName)) {
          String lMessage = "BOInfoshapeUsage \"" + pName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        } 
        // Create proxy and add it to hierachy
        lProxy = new BOInfoshapeUsageProxy(_mRoot, pName, this);
        getAggregatedObjectsCollection().add(lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().add((BOInfoshapeUsageState) lProxy._createState());
        // Notify listeners of creation
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Inserts a new BOInfoshapeUsage at position in both collections. The rules match the positional
   * Action variant.
   */
  public BOInfoshapeUsage createAssociatedObjectAsBOInfoshapeUsage(String pName,int position) throws CreateException {
    final String method = "createAssociatedObjectAsBOInfoshapeUsage()";
    BOInfoshapeUsageProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        // Check name
        try {
          sNamingService.checkDevelopmentObjectName(pName);
        } catch (IllegalNamingException ex) {
          String lMessage = "BOInfoshapeUsage name \"" + pName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasAssociatedObject(pName)) {
          String lMessage = "BOInfoshapeUsage \"" + pName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        } 
        // Create proxy and add it to hierachy
        lProxy = new BOInfoshapeUsageProxy(_mRoot, pName, this);
        getAggregatedObjectsCollection().add(position,lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().add(position,(BOInfoshapeUsageState) lProxy._createState());
        // Notify listeners of creation
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }
    
  /**
   * Creates a BaseUsage and appends it. The lock, checks, failures and events follow
   * createAssociatedObjectAsAction.
   */
  public BaseUsage createAssociatedObjectAsBaseUsage(String pName) throws CreateException {
    final String method = "createAssociatedObjectAsBaseUsage()";
    BaseUsageProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        // Check name
        try {
          sNamingService.checkDevelopmentObjectName(pName);
        } catch (IllegalNamingException ex) {
          String lMessage = "BaseUsage name \"" + pName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasAssociatedObject(pName)) {
          String lMessage = "BaseUsage \"" + pName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        } 
        // Create proxy and add it to hierachy
        lProxy = new BaseUsageProxy(_mRoot, pName, this);
        getAggregatedObjectsCollection().add(lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().add((BaseUsageState) lProxy._createState());
        // Notify listeners of creation
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Inserts a new BaseUsage at position in both collections. The rules match the positional Action
   * variant.
   */
  public BaseUsage createAssociatedObjectAsBaseUsage(String pName,int position) throws CreateException {
    final String method = "createAssociatedObjectAsBaseUsage()";
    BaseUsageProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        // Check name
        try {
          sNamingService.checkDevelopmentObjectName(pName);
        } catch (IllegalNamingException ex) {
          String lMessage = "BaseUsage name \"" + pName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasAssociatedObject(pName)) {
          String lMessage = "BaseUsage \"" + pName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        } 
        // Create proxy and add it to hierachy
        lProxy = new BaseUsageProxy(_mRoot, pName, this);
        getAggregatedObjectsCollection().add(position,lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().add(position,(BaseUsageState) lProxy._createState());
        // Notify listeners of creation
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Creates a BindLink and appends it. The lock, checks, failures and events follow
   * createAssociatedObjectAsAction. No positional variant is offered for this kind.
   */
  public BindLink createAssociatedObjectAsBindLink(String pName) throws CreateException {
    final String method = "createAssociatedObjectAsBindLink()";
    BindLinkProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        // Check name
        try {
          sNamingService.checkDevelopmentObjectName(pName);
        } catch (IllegalNamingException ex) {
          String lMessage = "BindLink name \"" + pName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasAssociatedObject(pName)) {
          String lMessage = "BindLink \"" + pName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        } 
        // Create proxy and add it to hierachy
        lProxy = new BindLinkProxy(_mRoot, pName, this);
        getAggregatedObjectsCollection().add(lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().add((BindLinkState) lProxy._createState());
        // Notify listeners of creation
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }


	/**
	 * Inserts a new BindLink at the given position. Unlike the other kinds here, BindLink has no
	 * overload that appends.
	 */
	public BindLink createAssociatedObjectAsBindLink(String bindLinkName, int position) throws CreateException {
		String method = "createAssociatedObjectAsBindLink()";
		BindLinkProxy lProxy;

		// The lock is on the shared metamodel, not on this proxy. This lets the checks, both
		// insertions and the events act as one step against other writers using the same lock.
		// Without it, two callers could both pass the duplicate check with the same name.
		synchronized (_mMetamodel) {
			try {
				// Runs before any name check. A DataStateException here ends the call as a
				// CreateException before anything is validated or changed.
				_prepareForModify();
				// check for valid name
				try {
					// An invalid name is rejected before the duplicate check and before any object
					// is built, so nothing is inserted.
					sNamingService.checkDevelopmentObjectName(bindLinkName);
				} catch (IllegalNamingException ex) {
					String lMessage = "BindLink name \"" + bindLinkName + "\" is empty or contains illegal characters";
					// The entry is logged only when error severity is enabled for this location.
					// The CreateException is thrown either way, with the naming exception kept as
					// its cause.
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}

				// check for duplicate name
				if (hasAssociatedObject(bindLinkName)) {
					// The message says duplicates are found ignoring case. Which names count as
					// equal is decided by hasAssociatedObject, not here.
					String lMessage = "BindLink \"" + bindLinkName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				// The new proxy gets this relation as its parent. Nothing else sees it until the
				// insertions below.
				lProxy = new BindLinkProxy(_mRoot, bindLinkName, this);
				// The same position is passed to the proxy list and to the state list. This keeps
				// entry i in one paired with entry i in the other, so changing one call without
				// the other breaks that pairing.
				getAggregatedObjectsCollection().add(position, lProxy); // add sub-object in memory
				// The state is produced by the new proxy, so the proxy must exist first. The cast
				// names the state type that matches this proxy kind.
				getVCLConfigRelationState().getAggregatedObjectsCollection().add(position, (BindLinkState)lProxy._createState());

				// Notify eventing listeners
				if (_mRoot.isEventingEnabled()) {
					// Events fire only after both lists hold the new object, so listeners that
					// read the collection find it. The parent's sub-object event comes before the
					// child's own created event. The string names the aggregation that changed.
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				// A DataStateException from preparation or from the list updates leaves the method
				// as a CreateException wrapping it.
				throw new CreateException(ex);
			}
		}
		// The caller receives the proxy, not its state.
		return lProxy;
	}

	/**
	 * Appends a Button after the existing aggregated objects. The checks and their order are the
	 * same as in the BindLink method.
	 */
	public Button createAssociatedObjectAsButton(String buttonName) throws CreateException {
		String method = "createAssociatedObjectAsButton()";
		ButtonProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				// check for valid name
				try {
					sNamingService.checkDevelopmentObjectName(buttonName);
				} catch (IllegalNamingException ex) {
					String lMessage = "Button name \"" + buttonName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}

				// check for duplicate name
				if (hasAssociatedObject(buttonName)) {
					String lMessage = "Button \"" + buttonName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				lProxy = new ButtonProxy(_mRoot, buttonName, this);
				// Without a position both lists append, so they stay paired as long as they had
				// the same length before.
				getAggregatedObjectsCollection().add(lProxy); // add sub-object in memory
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((ButtonState)lProxy._createState());

				// Notify eventing listeners
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Inserts a Button at the given position in both lists. The sequence is the same as in the
	 * BindLink method.
	 */
	public Button createAssociatedObjectAsButton(String buttonName, int position) throws CreateException {
		String method = "createAssociatedObjectAsButton()";
		ButtonProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				// check for valid name
				try {
					sNamingService.checkDevelopmentObjectName(buttonName);
				} catch (IllegalNamingException ex) {
					String lMessage = "Button name \"" + buttonName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}

				// check for duplicate name
				if (hasAssociatedObject(buttonName)) {
					String lMessage = "Button \"" + buttonName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				lProxy = new ButtonProxy(_mRoot, buttonName, this);
				getAggregatedObjectsCollection().add(position, lProxy); // add sub-object in memory
				getVCLConfigRelationState().getAggregatedObjectsCollection().add(position, (ButtonState)lProxy._createState());

				// Notify eventing listeners
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Appends a CheckBox. The sequence is the same as in the Button overload without a position.
	 */
	public CheckBox createAssociatedObjectAsCheckBox(String checkBoxName) throws CreateException {
		String method = "createAssociatedObjectAsCheckBox()";
		CheckBoxProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				// check for valid name
				try {
					sNamingService.checkDevelopmentObjectName(checkBoxName);
				} catch (IllegalNamingException ex) {
					String lMessage = "CheckBox name \"" + checkBoxName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}

				// check for duplicate name
				if (hasAssociatedObject(checkBoxName)) {
					String lMessage = "CheckBox \"" + checkBoxName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				lProxy = new CheckBoxProxy(_mRoot, checkBoxName, this);
				// Both lists append here, so the proxy and its state land at matching indexes only
				// if the lists were the same length.
				getAggregatedObjectsCollection().add(lProxy); // add sub-object in memory
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((CheckBoxState)lProxy._createState());

				// Notify eventing listeners
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Inserts a CheckBox at the given position in both lists. The sequence is the same as in the
	 * BindLink method.
	 */
	public CheckBox createAssociatedObjectAsCheckBox(String checkBoxName, int position) throws CreateException {
		String method = "createAssociatedObjectAsCheckBox()";
		CheckBoxProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				// check for valid name
				try {
					sNamingService.checkDevelopmentObjectName(checkBoxName);
				} catch (IllegalNamingException ex) {
					String lMessage = "CheckBox name \"" + checkBoxName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}

				// check for duplicate name
				if (hasAssociatedObject(checkBoxName)) {
					String lMessage = "CheckBox \"" + checkBoxName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				lProxy = new CheckBoxProxy(_mRoot, checkBoxName, this);
				getAggregatedObjectsCollection().add(position, lProxy); // add sub-object in memory
				getVCLConfigRelationState().getAggregatedObjectsCollection().add(position, (CheckBoxState)lProxy._createState());

				// Notify eventing listeners
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Appends a ComponentUsage. The checks, lock and event order are the same as in the other
	 * appending methods.
	 */
	public ComponentUsage createAssociatedObjectAsComponentUsage(String componentUsageName) throws CreateException {
		String method = "createAssociatedObjectAsComponentUsage()";
		ComponentUsageProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				// check for valid name
				try {
					sNamingService.checkDevelopmentObjectName(componentUsageName);
				} catch (IllegalNamingException ex) {
					String lMessage = "ComponentUsage name \"" + componentUsageName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}

				// check for duplicate name
				if (hasAssociatedObject(componentUsageName)) {
					String lMessage = "ComponentUsage \"" + componentUsageName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				lProxy = new ComponentUsageProxy(_mRoot, componentUsageName, this);
				getAggregatedObjectsCollection().add(lProxy); // add sub-object in memory
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((ComponentUsageState)lProxy._createState());

				// Notify eventing listeners
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Inserts a ComponentUsage at the given position. The same position goes to the proxy list and
	 * the state list.
	 */
	public ComponentUsage createAssociatedObjectAsComponentUsage(String componentUsageName, int position) throws CreateException {
		String method = "createAssociatedObjectAsComponentUsage()";
		ComponentUsageProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				// check for valid name
				try {
					sNamingService.checkDevelopmentObjectName(componentUsageName);
				} catch (IllegalNamingException ex) {
					String lMessage = "ComponentUsage name \"" + componentUsageName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}

				// check for duplicate name
				if (hasAssociatedObject(componentUsageName)) {
					String lMessage = "ComponentUsage \"" + componentUsageName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				lProxy = new ComponentUsageProxy(_mRoot, componentUsageName, this);
				getAggregatedObjectsCollection().add(position, lProxy); // add sub-object in memory
				getVCLConfigRelationState().getAggregatedObjectsCollection().add(position, (ComponentUsageState)lProxy._createState());

				// Notify eventing listeners
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Appends a CompositeState. The checks, lock and event order are the same as in the other
	 * appending methods.
	 */
	public CompositeState createAssociatedObjectAsCompositeState(String compositeStateName) throws CreateException {
		String method = "createAssociatedObjectAsCompositeState()";
		CompositeStateProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				// check for valid name
				try {
					sNamingService.checkDevelopmentObjectName(compositeStateName);
				} catch (IllegalNamingException ex) {
					String lMessage = "CompositeState name \"" + compositeStateName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}

				// check for duplicate name
				if (hasAssociatedObject(compositeStateName)) {
					String lMessage = "CompositeState \"" + compositeStateName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				lProxy = new CompositeStateProxy(_mRoot, compositeStateName, this);
				getAggregatedObjectsCollection().add(lProxy); // add sub-object in memory
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((CompositeStateState)lProxy._createState());

				// Notify eventing listeners
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Inserts a CompositeState at the given position. The same position goes to the proxy list and
	 * the state list.
	 */
	public CompositeState createAssociatedObjectAsCompositeState(String compositeStateName, int position) throws CreateException {
		String method = "createAssociatedObjectAsCompositeState()";
		CompositeStateProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				// check for valid name
				try {
					sNamingService.checkDevelopmentObjectName(compositeStateName);
				} catch (IllegalNamingException ex) {
					String lMessage = "CompositeState name \"" + compositeStateName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}

				// check for duplicate name
				if (hasAssociatedObject(compositeStateName)) {
					String lMessage = "CompositeState \"" + compositeStateName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				lProxy = new CompositeStateProxy(_mRoot, compositeStateName, this);
				getAggregatedObjectsCollection().add(position, lProxy); // add sub-object in memory
				getVCLConfigRelationState().getAggregatedObjectsCollection().add(position, (CompositeStateState)lProxy._createState());

				// Notify eventing listeners
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Appends a Configuration. The checks, lock and event order are the same as in the other
	 * appending methods.
	 */
	public Configuration createAssociatedObjectAsConfiguration(String configurationName) throws CreateException {
		String method = "createAssociatedObjectAsConfiguration()";
		ConfigurationProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				// check for valid name
				try {
					sNamingService.checkDevelopmentObjectName(configurationName);
				} catch (IllegalNamingException ex) {
					String lMessage = "Configuration name \"" + configurationName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}

				// check for duplicate name
				if (hasAssociatedObject(configurationName)) {
					String lMessage = "Configuration \"" + configurationName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				lProxy = new ConfigurationProxy(_mRoot, configurationName, this);
				getAggregatedObjectsCollection().add(lProxy); // add sub-object in memory
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((ConfigurationState)lProxy._createState());

				// Notify eventing listeners
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Inserts a Configuration at the given position. The same position goes to the proxy list and
	 * the state list.
	 */
	public Configuration createAssociatedObjectAsConfiguration(String configurationName, int position) throws CreateException {
		String method = "createAssociatedObjectAsConfiguration()";
		ConfigurationProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				// check for valid name
				try {
					sNamingService.checkDevelopmentObjectName(configurationName);
				} catch (IllegalNamingException ex) {
					String lMessage = "Configuration name \"" + configurationName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}

				// check for duplicate name
				if (hasAssociatedObject(configurationName)) {
					String lMessage = "Configuration \"" + configurationName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				lProxy = new ConfigurationProxy(_mRoot, configurationName, this);
				getAggregatedObjectsCollection().add(position, lProxy); // add sub-object in memory
				getVCLConfigRelationState().getAggregatedObjectsCollection().add(position, (ConfigurationState)lProxy._createState());

				// Notify eventing listeners
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Appends a ConfigurationItem. The checks, lock and event order are the same as in the other
	 * appending methods.
	 */
	public ConfigurationItem createAssociatedObjectAsConfigurationItem(String configurationItemName) throws CreateException {
		String method = "createAssociatedObjectAsConfigurationItem()";
		ConfigurationItemProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				// check for valid name
				try {
					sNamingService.checkDevelopmentObjectName(configurationItemName);
				} catch (IllegalNamingException ex) {
					String lMessage = "ConfigurationItem name \"" + configurationItemName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}

				// check for duplicate name
				if (hasAssociatedObject(configurationItemName)) {
					String lMessage = "ConfigurationItem \"" + configurationItemName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				lProxy = new ConfigurationItemProxy(_mRoot, configurationItemName, this);
				getAggregatedObjectsCollection().add(lProxy); // add sub-object in memory
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((ConfigurationItemState)lProxy._createState());

				// Notify eventing listeners
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}


  /**
   * Creates a ConfigurationItem child at the given index. The same index goes to both the proxy
   * collection and the state collection, so the two must already match in size and order for the
   * new pair to line up.
   */
  public ConfigurationItem createAssociatedObjectAsConfigurationItem(String configurationItemName, int position)
      throws CreateException
  {
    // Serves only as the method label in log entries.
    final String method = "createAssociatedObjectAsConfigurationItem()";
    ConfigurationItemProxy lProxy;

    // The lock is the shared metamodel, not this proxy. Other code holding the same lock cannot
    // run between the duplicate check and the insertion.
    synchronized (_mMetamodel) {
      try {
        // From here on, any DataStateException is caught by the outer handler and rethrown as a
        // CreateException.
        _prepareForModify();

        try {
          // A rejected name is logged and rethrown with the naming error as cause. Nothing has
          // been added yet at this point, so both collections stay unchanged.
          sNamingService.checkDevelopmentObjectName(configurationItemName);
        } catch (IllegalNamingException ex) {
          String lMessage = "ConfigurationItem name \"" + configurationItemName
              + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // The check receives only the name, not the kind of child being created. The same call
        // guards every create method in this class.
        if (hasAssociatedObject(configurationItemName) == true) {
          String lMessage = "ConfigurationItem \"" + configurationItemName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new ConfigurationItemProxy(_mRoot, configurationItemName, this);
        // The proxy goes in first, then its freshly created state at the same index. Together they
        // keep the proxy collection and the state collection index-aligned.
        getAggregatedObjectsCollection().add(position, lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection()
            .add(position, (ConfigurationItemState) lProxy._createState());

        // Events fire only after both collections hold the new child. With eventing disabled, the
        // child is still created and returned, just without any notification.
        if (_mRoot.isEventingEnabled() == true) {
          // The parent reports the new sub-object under "AggregatedObjects" before the child
          // reports its own creation.
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    // The proxy returned is the same instance that was inserted into the collection.
    return lProxy;
  }

  /**
   * Appends a Control to the end of both collections. Apart from the placement it follows the same
   * steps as the positioned variants.
   */
  public Control createAssociatedObjectAsControl(String controlName) throws CreateException
  {
    final String method = "createAssociatedObjectAsControl()";
    ControlProxy lProxy;

    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(controlName);
        } catch (IllegalNamingException ex) {
          String lMessage = "Control name \"" + controlName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasAssociatedObject(controlName) == true) {
          String lMessage = "Control \"" + controlName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new ControlProxy(_mRoot, controlName, this);
        // Appending to both collections keeps them aligned only if they had equal length
        // beforehand.
        getAggregatedObjectsCollection().add(lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().add((ControlState) lProxy._createState());

        if (_mRoot.isEventingEnabled() == true) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Inserts a Control at the given index in both the proxy collection and the state collection.
   * Naming, duplicate and event rules are the same as for ConfigurationItem.
   */
  public Control createAssociatedObjectAsControl(String controlName, int position) throws CreateException
  {
    final String method = "createAssociatedObjectAsControl()";
    ControlProxy lProxy;

    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(controlName);
        } catch (IllegalNamingException ex) {
          String lMessage = "Control name \"" + controlName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasAssociatedObject(controlName) == true) {
          String lMessage = "Control \"" + controlName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new ControlProxy(_mRoot, controlName, this);
        // Proxy and state use the same index, so both collections shift their later entries by one
        // together.
        getAggregatedObjectsCollection().add(position, lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().add(position, (ControlState) lProxy._createState());

        if (_mRoot.isEventingEnabled() == true) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Appends a ControlGroup to the end of both collections. A name rejected by the naming service
   * or already reported by hasAssociatedObject raises CreateException before anything is added.
   */
  public ControlGroup createAssociatedObjectAsControlGroup(String controlGroupName) throws CreateException
  {
    final String method = "createAssociatedObjectAsControlGroup()";
    ControlGroupProxy lProxy;

    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(controlGroupName);
        } catch (IllegalNamingException ex) {
          String lMessage = "ControlGroup name \"" + controlGroupName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasAssociatedObject(controlGroupName) == true) {
          String lMessage = "ControlGroup \"" + controlGroupName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new ControlGroupProxy(_mRoot, controlGroupName, this);
        getAggregatedObjectsCollection().add(lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().add((ControlGroupState) lProxy._createState());

        if (_mRoot.isEventingEnabled() == true) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Inserts a ControlGroup at the given index in both collections. The name is validated and
   * checked for duplicates before either insertion.
   */
  public ControlGroup createAssociatedObjectAsControlGroup(String controlGroupName, int position)
      throws CreateException
  {
    final String method = "createAssociatedObjectAsControlGroup()";
    ControlGroupProxy lProxy;

    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(controlGroupName);
        } catch (IllegalNamingException ex) {
          String lMessage = "ControlGroup name \"" + controlGroupName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasAssociatedObject(controlGroupName) == true) {
          String lMessage = "ControlGroup \"" + controlGroupName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new ControlGroupProxy(_mRoot, controlGroupName, this);
        getAggregatedObjectsCollection().add(position, lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().add(position, (ControlGroupState) lProxy._createState());

        if (_mRoot.isEventingEnabled() == true) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Appends a ControlProperties child to the end of both collections. Failures before insertion
   * leave both collections untouched.
   */
  public ControlProperties createAssociatedObjectAsControlProperties(String controlPropertiesName)
      throws CreateException
  {
    final String method = "createAssociatedObjectAsControlProperties()";
    ControlPropertiesProxy lProxy;

    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(controlPropertiesName);
        } catch (IllegalNamingException ex) {
          String lMessage = "ControlProperties name \"" + controlPropertiesName
              + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasAssociatedObject(controlPropertiesName) == true) {
          String lMessage = "ControlProperties \"" + controlPropertiesName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new ControlPropertiesProxy(_mRoot, controlPropertiesName, this);
        getAggregatedObjectsCollection().add(lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().add((ControlPropertiesState) lProxy._createState());

        if (_mRoot.isEventingEnabled() == true) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Inserts a ControlProperties child at the given index in both collections, proxy first and
   * state second.
   */
  public ControlProperties createAssociatedObjectAsControlProperties(String controlPropertiesName, int position)
      throws CreateException
  {
    final String method = "createAssociatedObjectAsControlProperties()";
    ControlPropertiesProxy lProxy;

    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(controlPropertiesName);
        } catch (IllegalNamingException ex) {
          String lMessage = "ControlProperties name \"" + controlPropertiesName
              + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasAssociatedObject(controlPropertiesName) == true) {
          String lMessage = "ControlProperties \"" + controlPropertiesName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new ControlPropertiesProxy(_mRoot, controlPropertiesName, this);
        getAggregatedObjectsCollection().add(position, lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection()
            .add(position, (ControlPropertiesState) lProxy._createState());

        if (_mRoot.isEventingEnabled() == true) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Appends a ControlSet to the end of both collections. Events fire only when eventing is enabled
   * on the root.
   */
  public ControlSet createAssociatedObjectAsControlSet(String controlSetName) throws CreateException
  {
    final String method = "createAssociatedObjectAsControlSet()";
    ControlSetProxy lProxy;

    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(controlSetName);
        } catch (IllegalNamingException ex) {
          String lMessage = "ControlSet name \"" + controlSetName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasAssociatedObject(controlSetName) == true) {
          String lMessage = "ControlSet \"" + controlSetName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new ControlSetProxy(_mRoot, controlSetName, this);
        getAggregatedObjectsCollection().add(lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().add((ControlSetState) lProxy._createState());

        if (_mRoot.isEventingEnabled() == true) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Inserts a ControlSet at the given index in both the proxy collection and the state collection.
   */
  public ControlSet createAssociatedObjectAsControlSet(String controlSetName, int position) throws CreateException
  {
    final String method = "createAssociatedObjectAsControlSet()";
    ControlSetProxy lProxy;

    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(controlSetName);
        } catch (IllegalNamingException ex) {
          String lMessage = "ControlSet name \"" + controlSetName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasAssociatedObject(controlSetName) == true) {
          String lMessage = "ControlSet \"" + controlSetName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new ControlSetProxy(_mRoot, controlSetName, this);
        getAggregatedObjectsCollection().add(position, lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().add(position, (ControlSetState) lProxy._createState());

        if (_mRoot.isEventingEnabled() == true) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Appends a DataLink to the end of both collections. The name is checked first by the naming
   * service, then for duplicates.
   */
  public DataLink createAssociatedObjectAsDataLink(String dataLinkName) throws CreateException
  {
    final String method = "createAssociatedObjectAsDataLink()";
    DataLinkProxy lProxy;

    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(dataLinkName);
        } catch (IllegalNamingException ex) {
          String lMessage = "DataLink name \"" + dataLinkName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasAssociatedObject(dataLinkName) == true) {
          String lMessage = "DataLink \"" + dataLinkName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new DataLinkProxy(_mRoot, dataLinkName, this);
        getAggregatedObjectsCollection().add(lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().add((DataLinkState) lProxy._createState());

        if (_mRoot.isEventingEnabled() == true) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Inserts a DataLink at the given index in both collections, keeping proxy and state aligned.
   */
  public DataLink createAssociatedObjectAsDataLink(String dataLinkName, int position) throws CreateException
  {
    final String method = "createAssociatedObjectAsDataLink()";
    DataLinkProxy lProxy;

    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(dataLinkName);
        } catch (IllegalNamingException ex) {
          String lMessage = "DataLink name \"" + dataLinkName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasAssociatedObject(dataLinkName) == true) {
          String lMessage = "DataLink \"" + dataLinkName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new DataLinkProxy(_mRoot, dataLinkName, this);
        getAggregatedObjectsCollection().add(position, lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().add(position, (DataLinkState) lProxy._createState());

        if (_mRoot.isEventingEnabled() == true) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Appends a DataPort to the end of both collections. It follows the same lock, validation and
   * event steps as the other create methods.
   */
  public DataPort createAssociatedObjectAsDataPort(String dataPortName) throws CreateException
  {
    final String method = "createAssociatedObjectAsDataPort()";
    DataPortProxy lProxy;

    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(dataPortName);
        } catch (IllegalNamingException ex) {
          String lMessage = "DataPort name \"" + dataPortName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasAssociatedObject(dataPortName) == true) {
          String lMessage = "DataPort \"" + dataPortName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new DataPortProxy(_mRoot, dataPortName, this);
        getAggregatedObjectsCollection().add(lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().add((DataPortState) lProxy._createState());

        if (_mRoot.isEventingEnabled() == true) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }


  /* Creating objects */

  /**
   * Creates a {@link DataPort} object associated to this <code>VCLConfigRelation</code>.
   *
   * @param dataPortName The name of the dataPort which is to be created
   * @param position The position in which the <code>DataPort</code> is inserted
   *
   * @return The created dataPort object.
   *
   * @throws CreateException If the <code>dataPort</code> object can not be created.
   */
  public DataPort createAssociatedObjectAsDataPort(
    String dataPortName,
    int position)
    throws CreateException
  {
    // Used as the method name in log entries. Both overloads of each create method use the same
    // text, so a log entry does not show which overload failed.
    String method = "createAssociatedObjectAsDataPort()";

    // Declared outside the lock and assigned exactly once inside it. Every path that does not
    // assign it throws, so it is always set when the method returns.
    final DataPortProxy lProxy;

    // The lock is the shared metamodel, not this proxy, so creations on any object of the same
    // metamodel run one at a time. The name check and the two inserts therefore cannot interleave
    // with another thread's changes to the same model.
    synchronized (_mMetamodel) {
      // _prepareForModify runs before any check. A relation that cannot be modified therefore
      // fails with its DataStateException even when the given name is also invalid or taken. Only
      // DataStateException is caught here; the CreateException thrown for a bad or duplicate name
      // passes through unchanged.
      try {
        // Prepare
        _prepareForModify();

        // Test object name
        try {
          // The name is validated before the duplicate check, so an invalid name is reported as
          // invalid even if it also matches an existing object.
          sNamingService.checkDevelopmentObjectName(dataPortName);
        } catch (IllegalNamingException ex) {
          // Object name is empty or contains illegal characters
          final String lMessage =
            "DataPort name \"" + dataPortName + "\" is empty or contains illegal characters";
          // The guard only decides whether the message is written to the log. The exception below
          // is thrown either way.
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          // The IllegalNamingException from the naming service is kept as the cause.
          throw new CreateException(lMessage, ex);
        }

        // Check for existence
        if (hasAssociatedObject(dataPortName)) {
          // Object already exists
          final String lMessage = "DataPort \"" + dataPortName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          // hasAssociatedObject is given only the name, so this check does not depend on which
          // kind of object is being created. No cause is attached, because the duplicate is
          // detected here rather than reported by another exception.
          throw new CreateException(lMessage);
        }

        // Create object
        lProxy = new DataPortProxy(_mRoot, dataPortName, this);
        // The proxy and its state are inserted at the same position in their two collections,
        // which keeps the proxy list and the state list in the same order. The proxy goes in
        // first, and its state is created from it only after that.
        getAggregatedObjectsCollection().add(position, lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().
            add(position, (DataPortState) lProxy._createState());

        // Notify eventing subSystem
        if (_mRoot.isEventingEnabled())
        {
          // Events are raised only after both inserts, so a listener already finds the object in
          // both collections. The relation first reports the new member of its "AggregatedObjects"
          // collection, and then the new object reports its own creation. Listeners run while the
          // metamodel lock is still held. With eventing disabled, the object is still created and
          // returned, just without events.
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        // A DataStateException from preparation, from creating the state or from the notifications
        // reaches the caller wrapped in a CreateException. Every failure of this method therefore
        // surfaces as a CreateException.
        throw new CreateException(ex);
      }
    }

    // Reached only when every step succeeded; the lock has been released by now.
    return lProxy;
  }

  /**
   * Creates a {@link DatePicker} object associated to this <code>VCLConfigRelation</code>.
   *
   * @param datePickerName the name of the datePicker which is to be created
   *
   * @return The created datePicker object.
   *
   * @throws CreateException If the <code>datePicker</code> object can not be created.
   */
  public DatePicker createAssociatedObjectAsDatePicker(
    String datePickerName)
    throws CreateException
  {
    // Appending variant: same steps as createAssociatedObjectAsDataPort, but with no position
    // argument.
    String method = "createAssociatedObjectAsDatePicker()";

    final DatePickerProxy lProxy;

    synchronized (_mMetamodel) {
      try {
        // Prepare
        _prepareForModify();

        // Test object name
        try {
          sNamingService.checkDevelopmentObjectName(datePickerName);
        } catch (IllegalNamingException ex) {
          // Object name is empty or contains illegal characters
          final String lMessage =
            "DatePicker name \"" + datePickerName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // Check for existence
        if (hasAssociatedObject(datePickerName)) {
          // Object already exists
          final String lMessage = "DatePicker \"" + datePickerName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        // Create object
        lProxy = new DatePickerProxy(_mRoot, datePickerName, this);
        // Appended to the end of both collections, so the proxy list and the state list keep the
        // same order.
        getAggregatedObjectsCollection().add(lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().
            add((DatePickerState) lProxy._createState());

        // Notify eventing subSystem
        if (_mRoot.isEventingEnabled())
        {
          // Same order as elsewhere: the relation reports the new member before the new object
          // reports itself.
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Creates a {@link DatePicker} object associated to this <code>VCLConfigRelation</code>.
   *
   * @param datePickerName The name of the datePicker which is to be created
   * @param position The position in which the <code>DatePicker</code> is inserted
   *
   * @return The created datePicker object.
   *
   * @throws CreateException If the <code>datePicker</code> object can not be created.
   */
  public DatePicker createAssociatedObjectAsDatePicker(
    String datePickerName,
    int position)
    throws CreateException
  {
    // Inserting variant for DatePicker: same steps as createAssociatedObjectAsDataPort.
    String method = "createAssociatedObjectAsDatePicker()";

    final DatePickerProxy lProxy;

    synchronized (_mMetamodel) {
      try {
        // Prepare
        _prepareForModify();

        // Test object name
        try {
          sNamingService.checkDevelopmentObjectName(datePickerName);
        } catch (IllegalNamingException ex) {
          // Object name is empty or contains illegal characters
          final String lMessage =
            "DatePicker name \"" + datePickerName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // Check for existence
        if (hasAssociatedObject(datePickerName)) {
          // Object already exists
          final String lMessage = "DatePicker \"" + datePickerName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        // Create object
        lProxy = new DatePickerProxy(_mRoot, datePickerName, this);
        // The same position is used for the proxy and the state so the two collections stay in
        // step.
        getAggregatedObjectsCollection().add(position, lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().
            add(position, (DatePickerState) lProxy._createState());

        // Notify eventing subSystem
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Creates a {@link DirectPlug} object associated to this <code>VCLConfigRelation</code>.
   *
   * @param directPlugName the name of the directPlug which is to be created
   *
   * @return The created directPlug object.
   *
   * @throws CreateException If the <code>directPlug</code> object can not be created.
   */
  public DirectPlug createAssociatedObjectAsDirectPlug(
    String directPlugName)
    throws CreateException
  {
    // Appending variant for DirectPlug: same steps as createAssociatedObjectAsDataPort, without a
    // position.
    String method = "createAssociatedObjectAsDirectPlug()";

    final DirectPlugProxy lProxy;

    synchronized (_mMetamodel) {
      try {
        // Prepare
        _prepareForModify();

        // Test object name
        try {
          sNamingService.checkDevelopmentObjectName(directPlugName);
        } catch (IllegalNamingException ex) {
          // Object name is empty or contains illegal characters
          final String lMessage =
            "DirectPlug name \"" + directPlugName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // Check for existence
        if (hasAssociatedObject(directPlugName)) {
          // Object already exists
          final String lMessage = "DirectPlug \"" + directPlugName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        // Create object
        lProxy = new DirectPlugProxy(_mRoot, directPlugName, this);
        // Appended to the end of both collections, so their order still matches.
        getAggregatedObjectsCollection().add(lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().
            add((DirectPlugState) lProxy._createState());

        // Notify eventing subSystem
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Creates a {@link DirectPlug} object associated to this <code>VCLConfigRelation</code>.
   *
   * @param directPlugName The name of the directPlug which is to be created
   * @param position The position in which the <code>DirectPlug</code> is inserted
   *
   * @return The created directPlug object.
   *
   * @throws CreateException If the <code>directPlug</code> object can not be created.
   */
  public DirectPlug createAssociatedObjectAsDirectPlug(
    String directPlugName,
    int position)
    throws CreateException
  {
    // Inserting variant for DirectPlug: same steps as createAssociatedObjectAsDataPort.
    String method = "createAssociatedObjectAsDirectPlug()";

    final DirectPlugProxy lProxy;

    synchronized (_mMetamodel) {
      try {
        // Prepare
        _prepareForModify();

        // Test object name
        try {
          sNamingService.checkDevelopmentObjectName(directPlugName);
        } catch (IllegalNamingException ex) {
          // Object name is empty or contains illegal characters
          final String lMessage =
            "DirectPlug name \"" + directPlugName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // Check for existence
        if (hasAssociatedObject(directPlugName)) {
          // Object already exists
          final String lMessage = "DirectPlug \"" + directPlugName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        // Create object
        lProxy = new DirectPlugProxy(_mRoot, directPlugName, this);
        // The same position in both collections keeps each proxy paired with its state.
        getAggregatedObjectsCollection().add(position, lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().
            add(position, (DirectPlugState) lProxy._createState());

        // Notify eventing subSystem
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Creates a {@link DropDown} object associated to this <code>VCLConfigRelation</code>.
   *
   * @param dropDownName the name of the dropDown which is to be created
   *
   * @return The created dropDown object.
   *
   * @throws CreateException If the <code>dropDown</code> object can not be created.
   */
  public DropDown createAssociatedObjectAsDropDown(
    String dropDownName)
    throws CreateException
  {
    // Appending variant for DropDown: same steps as createAssociatedObjectAsDataPort, without a
    // position.
    String method = "createAssociatedObjectAsDropDown()";

    final DropDownProxy lProxy;

    synchronized (_mMetamodel) {
      try {
        // Prepare
        _prepareForModify();

        // Test object name
        try {
          sNamingService.checkDevelopmentObjectName(dropDownName);
        } catch (IllegalNamingException ex) {
          // Object name is empty or contains illegal characters
          final String lMessage =
            "DropDown name \"" + dropDownName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // Check for existence
        if (hasAssociatedObject(dropDownName)) {
          // Object already exists
          final String lMessage = "DropDown \"" + dropDownName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        // Create object
        lProxy = new DropDownProxy(_mRoot, dropDownName, this);
        // Appended to the end of both collections, so their order still matches.
        getAggregatedObjectsCollection().add(lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().
            add((DropDownState) lProxy._createState());

        // Notify eventing subSystem
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Creates a {@link DropDown} object associated to this <code>VCLConfigRelation</code>.
   *
   * @param dropDownName The name of the dropDown which is to be created
   * @param position The position in which the <code>DropDown</code> is inserted
   *
   * @return The created dropDown object.
   *
   * @throws CreateException If the <code>dropDown</code> object can not be created.
   */
  public DropDown createAssociatedObjectAsDropDown(
    String dropDownName,
    int position)
    throws CreateException
  {
    // Inserting variant for DropDown: same steps as createAssociatedObjectAsDataPort.
    String method = "createAssociatedObjectAsDropDown()";

    final DropDownProxy lProxy;

    synchronized (_mMetamodel) {
      try {
        // Prepare
        _prepareForModify();

        // Test object name
        try {
          sNamingService.checkDevelopmentObjectName(dropDownName);
        } catch (IllegalNamingException ex) {
          // Object name is empty or contains illegal characters
          final String lMessage =
            "DropDown name \"" + dropDownName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // Check for existence
        if (hasAssociatedObject(dropDownName)) {
          // Object already exists
          final String lMessage = "DropDown \"" + dropDownName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        // Create object
        lProxy = new DropDownProxy(_mRoot, dropDownName, this);
        // The same position in both collections keeps each proxy paired with its state.
        getAggregatedObjectsCollection().add(position, lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().
            add(position, (DropDownState) lProxy._createState());

        // Notify eventing subSystem
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Creates a {@link Element} object associated to this <code>VCLConfigRelation</code>.
   *
   * @param elementName the name of the element which is to be created
   *
   * @return The created element object.
   *
   * @throws CreateException If the <code>element</code> object can not be created.
   */
  public Element createAssociatedObjectAsElement(
    String elementName)
    throws CreateException
  {
    // Appending variant for Element: same steps as createAssociatedObjectAsDataPort, without a
    // position.
    String method = "createAssociatedObjectAsElement()";

    final ElementProxy lProxy;

    synchronized (_mMetamodel) {
      try {
        // Prepare
        _prepareForModify();

        // Test object name
        try {
          sNamingService.checkDevelopmentObjectName(elementName);
        } catch (IllegalNamingException ex) {
          // Object name is empty or contains illegal characters
          final String lMessage =
            "Element name \"" + elementName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // Check for existence
        if (hasAssociatedObject(elementName)) {
          // Object already exists
          final String lMessage = "Element \"" + elementName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        // Create object
        lProxy = new ElementProxy(_mRoot, elementName, this);
        // Appended to the end of both collections, so their order still matches.
        getAggregatedObjectsCollection().add(lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().
            add((ElementState) lProxy._createState());

        // Notify eventing subSystem
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Creates a {@link Element} object associated to this <code>VCLConfigRelation</code>.
   *
   * @param elementName The name of the element which is to be created
   * @param position The position in which the <code>Element</code> is inserted
   *
   * @return The created element object.
   *
   * @throws CreateException If the <code>element</code> object can not be created.
   */
  public Element createAssociatedObjectAsElement(
    String elementName,
    int position)
    throws CreateException
  {
    // Inserting variant for Element: same steps as createAssociatedObjectAsDataPort.
    String method = "createAssociatedObjectAsElement()";

    final ElementProxy lProxy;

    synchronized (_mMetamodel) {
      try {
        // Prepare
        _prepareForModify();

        // Test object name
        try {
          sNamingService.checkDevelopmentObjectName(elementName);
        } catch (IllegalNamingException ex) {
          // Object name is empty or contains illegal characters
          final String lMessage =
            "Element name \"" + elementName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // Check for existence
        if (hasAssociatedObject(elementName)) {
          // Object already exists
          final String lMessage = "Element \"" + elementName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        // Create object
        lProxy = new ElementProxy(_mRoot, elementName, this);
        // The same position in both collections keeps each proxy paired with its state.
        getAggregatedObjectsCollection().add(position, lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().
            add(position, (ElementState) lProxy._createState());

        // Notify eventing subSystem
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Creates a {@link EventInport} object associated to this <code>VCLConfigRelation</code>.
   *
   * @param eventInportName the name of the eventInport which is to be created
   *
   * @return The created eventInport object.
   *
   * @throws CreateException If the <code>eventInport</code> object can not be created.
   */
  public EventInport createAssociatedObjectAsEventInport(
    String eventInportName)
    throws CreateException
  {
    // Appending variant for EventInport: same steps as createAssociatedObjectAsDataPort, without a
    // position.
    String method = "createAssociatedObjectAsEventInport()";

    final EventInportProxy lProxy;

    synchronized (_mMetamodel) {
      try {
        // Prepare
        _prepareForModify();

        // Test object name
        try {
          sNamingService.checkDevelopmentObjectName(eventInportName);
        } catch (IllegalNamingException ex) {
          // Object name is empty or contains illegal characters
          final String lMessage =
            "EventInport name \"" + eventInportName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // Check for existence
        if (hasAssociatedObject(eventInportName)) {
          // Object already exists
          final String lMessage = "EventInport \"" + eventInportName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        // Create object
        lProxy = new EventInportProxy(_mRoot, eventInportName, this);
        // Appended to the end of both collections, so their order still matches.
        getAggregatedObjectsCollection().add(lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().
            add((EventInportState) lProxy._createState());

        // Notify eventing subSystem
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Creates a {@link EventInport} object associated to this <code>VCLConfigRelation</code>.
   *
   * @param eventInportName The name of the eventInport which is to be created
   * @param position The position in which the <code>EventInport</code> is inserted
   *
   * @return The created eventInport object.
   *
   * @throws CreateException If the <code>eventInport</code> object can not be created.
   */
  public EventInport createAssociatedObjectAsEventInport(
    String eventInportName,
    int position)
    throws CreateException
  {
    // Inserting variant for EventInport: same steps as createAssociatedObjectAsDataPort.
    String method = "createAssociatedObjectAsEventInport()";

    final EventInportProxy lProxy;

    synchronized (_mMetamodel) {
      try {
        // Prepare
        _prepareForModify();

        // Test object name
        try {
          sNamingService.checkDevelopmentObjectName(eventInportName);
        } catch (IllegalNamingException ex) {
          // Object name is empty or contains illegal characters
          final String lMessage =
            "EventInport name \"" + eventInportName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // Check for existence
        if (hasAssociatedObject(eventInportName)) {
          // Object already exists
          final String lMessage = "EventInport \"" + eventInportName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        // Create object
        lProxy = new EventInportProxy(_mRoot, eventInportName, this);
        // The same position in both collections keeps each proxy paired with its state.
        getAggregatedObjectsCollection().add(position, lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().
            add(position, (EventInportState) lProxy._createState());

        // Notify eventing subSystem
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Creates a {@link EventOutport} object associated to this <code>VCLConfigRelation</code>.
   *
   * @param eventOutportName the name of the eventOutport which is to be created
   *
   * @return The created eventOutport object.
   *
   * @throws CreateException If the <code>eventOutport</code> object can not be created.
   */
  public EventOutport createAssociatedObjectAsEventOutport(
    String eventOutportName)
    throws CreateException
  {
    // Appending variant for EventOutport: same steps as createAssociatedObjectAsDataPort, without
    // a position.
    String method = "createAssociatedObjectAsEventOutport()";

    final EventOutportProxy lProxy;

    synchronized (_mMetamodel) {
      try {
        // Prepare
        _prepareForModify();

        // Test object name
        try {
          sNamingService.checkDevelopmentObjectName(eventOutportName);
        } catch (IllegalNamingException ex) {
          // Object name is empty or contains illegal characters
          final String lMessage =
            "EventOutport name \"" + eventOutportName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // Check for existence
        if (hasAssociatedObject(eventOutportName)) {
          // Object already exists
          final String lMessage = "EventOutport \"" + eventOutportName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        // Create object
        lProxy = new EventOutportProxy(_mRoot, eventOutportName, this);
        // Appended to the end of both collections, so their order still matches.
        getAggregatedObjectsCollection().add(lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().
            add((EventOutportState) lProxy._createState());

        // Notify eventing subSystem
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Creates a {@link EventOutport} object associated to this <code>VCLConfigRelation</code>.
   *
   * @param eventOutportName The name of the eventOutport which is to be created
   * @param position The position in which the <code>EventOutport</code> is inserted
   *
   * @return The created eventOutport object.
   *
   * @throws CreateException If the <code>eventOutport</code> object can not be created.
   */
  public EventOutport createAssociatedObjectAsEventOutport(
    String eventOutportName,
    int position)
    throws CreateException
  {
    // Inserting variant for EventOutport: same steps as createAssociatedObjectAsDataPort.
    String method = "createAssociatedObjectAsEventOutport()";

    final EventOutportProxy lProxy;

    synchronized (_mMetamodel) {
      try {
        // Prepare
        _prepareForModify();

        // Test object name
        try {
          sNamingService.checkDevelopmentObjectName(eventOutportName);
        } catch (IllegalNamingException ex) {
          // Object name is empty or contains illegal characters
          final String lMessage =
            "EventOutport name \"" + eventOutportName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // Check for existence
        if (hasAssociatedObject(eventOutportName)) {
          // Object already exists
          final String lMessage = "EventOutport \"" + eventOutportName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        // Create object
        lProxy = new EventOutportProxy(_mRoot, eventOutportName, this);
        // The same position in both collections keeps each proxy paired with its state.
        getAggregatedObjectsCollection().add(position, lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().
            add(position, (EventOutportState) lProxy._createState());

        // Notify eventing subSystem
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }


// Methods --------------------------------------------------------------------

    public EventPort createAssociatedObjectAsEventPort(String eventPortName)
        throws CreateException
    {
        // Creates an event port named eventPortName under this relation and appends it. Throws
        // CreateException if the model cannot be prepared for change, the name is illegal or
        // empty, or an associated object with that name already exists.
        final String method = "createAssociatedObjectAsEventPort()";
        EventPortProxy lProxy;

        // The lock is the shared metamodel, not this proxy, so creations anywhere in the same
        // metamodel are serialized and the name check, duplicate check and both inserts run as one
        // step.
        synchronized (_mMetamodel) {
            try {
                // This runs before any validation. A DataStateException from it, or from the
                // inserts below, leaves the method wrapped in a CreateException, so callers only
                // have to handle CreateException.
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(eventPortName);
                } catch (IllegalNamingException ex) {
                    String lMessage =
                        "EventPort name \"" + eventPortName
                            + "\" is empty or contains illegal characters";
                    // The log call is skipped when error logging is off for this location. The
                    // exception is thrown either way.
                    if (sLocation.beError()) {
                        sCategoryMisc
                            .errorT(sLocation, method, lMessage);
                    }
                    // The naming exception is kept as the cause. The duplicate case below has no
                    // exception to carry.
                    throw new CreateException(lMessage, ex);
                }
                // Runs after the syntax check, so an illegal name is reported as illegal even if a
                // matching name exists. On either rejection nothing has been created, added or
                // announced.
                if (this.hasAssociatedObject(eventPortName)) {
                    String lMessage =
                        "EventPort \"" + eventPortName
                            + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc
                            .errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // The new proxy is built with the root and with this relation as its parent.
                lProxy = new EventPortProxy(_mRoot, eventPortName, this);
                // The proxy list and the state's list are appended in the same order, so the new
                // proxy and its state sit at matching indexes.
                getAggregatedObjectsCollection().add(lProxy);
                // The state object comes from the new proxy. The cast types it as EventPortState
                // for the state's collection.
                getVCLConfigRelationState().getAggregatedObjectsCollection()
                    .add((EventPortState) lProxy._createState());
                // Event notification
                if (_mRoot.isEventingEnabled()) {
                    // The relation announces the new sub-object under "AggregatedObjects" before
                    // the new object announces its own creation. Both happen only after the object
                    // is in both lists, so listeners can already find it.
                    _notifySubObjectCreated("AggregatedObjects", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        // lProxy is only assigned on the path that reaches here. Every failure above throws, so
        // null is never returned.
        return lProxy;
    }

    public EventPort createAssociatedObjectAsEventPort(
        String eventPortName,
        int position)
        throws CreateException
    {
        // Same steps and failures as the appending variant, but the event port is inserted at
        // position in both the proxy list and the state list.
        final String method = "createAssociatedObjectAsEventPort()";
        EventPortProxy lProxy;

        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(eventPortName);
                } catch (IllegalNamingException ex) {
                    String lMessage =
                        "EventPort name \"" + eventPortName
                            + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc
                            .errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (this.hasAssociatedObject(eventPortName)) {
                    String lMessage =
                        "EventPort \"" + eventPortName
                            + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc
                            .errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                lProxy = new EventPortProxy(_mRoot, eventPortName, this);
                // The same position is passed to both inserts, so the proxy and its state stay at
                // matching indexes in the two lists.
                getAggregatedObjectsCollection().add(position, lProxy);
                getVCLConfigRelationState().getAggregatedObjectsCollection()
                    .add(position, (EventPortState) lProxy._createState());
                // Event notification
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("AggregatedObjects", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

    public Field createAssociatedObjectAsField(String fieldName)
        throws CreateException
    {
        // Creates a field named fieldName and appends it. It follows the same order as for event
        // ports: lock, prepare, check name, check duplicate, add proxy then state, notify.
        final String method = "createAssociatedObjectAsField()";
        FieldProxy lProxy;

        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(fieldName);
                } catch (IllegalNamingException ex) {
                    String lMessage =
                        "Field name \"" + fieldName
                            + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc
                            .errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (this.hasAssociatedObject(fieldName)) {
                    String lMessage =
                        "Field \"" + fieldName
                            + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc
                            .errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                lProxy = new FieldProxy(_mRoot, fieldName, this);
                // The proxy is appended before its state, keeping the two lists parallel.
                getAggregatedObjectsCollection().add(lProxy);
                getVCLConfigRelationState().getAggregatedObjectsCollection()
                    .add((FieldState) lProxy._createState());
                // Event notification
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("AggregatedObjects", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

    public Field createAssociatedObjectAsField(String fieldName, int position)
        throws CreateException
    {
        // Positional field variant. The one position is applied to both lists.
        final String method = "createAssociatedObjectAsField()";
        FieldProxy lProxy;

        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(fieldName);
                } catch (IllegalNamingException ex) {
                    String lMessage =
                        "Field name \"" + fieldName
                            + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc
                            .errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (this.hasAssociatedObject(fieldName)) {
                    String lMessage =
                        "Field \"" + fieldName
                            + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc
                            .errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                lProxy = new FieldProxy(_mRoot, fieldName, this);
                // The same index is used for the proxy and for its state so the lists stay
                // aligned.
                getAggregatedObjectsCollection().add(position, lProxy);
                getVCLConfigRelationState().getAggregatedObjectsCollection()
                    .add(position, (FieldState) lProxy._createState());
                // Event notification
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("AggregatedObjects", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

    public GlobalUsage createAssociatedObjectAsGlobalUsage(
        String globalUsageName)
        throws CreateException
    {
        // Creates a global usage named globalUsageName and appends it. It fails with
        // CreateException on an unpreparable model, an illegal name or an existing name.
        final String method = "createAssociatedObjectAsGlobalUsage()";
        GlobalUsageProxy lProxy;

        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(globalUsageName);
                } catch (IllegalNamingException ex) {
                    String lMessage =
                        "GlobalUsage name \"" + globalUsageName
                            + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc
                            .errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (this.hasAssociatedObject(globalUsageName)) {
                    String lMessage =
                        "GlobalUsage \"" + globalUsageName
                            + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc
                            .errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                lProxy = new GlobalUsageProxy(_mRoot, globalUsageName, this);
                // The proxy is appended before its state, keeping the two lists parallel.
                getAggregatedObjectsCollection().add(lProxy);
                getVCLConfigRelationState().getAggregatedObjectsCollection()
                    .add((GlobalUsageState) lProxy._createState());
                // Event notification
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("AggregatedObjects", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

    public GlobalUsage createAssociatedObjectAsGlobalUsage(
        String globalUsageName,
        int position)
        throws CreateException
    {
        // Positional global usage variant. The one position is applied to both lists.
        final String method = "createAssociatedObjectAsGlobalUsage()";
        GlobalUsageProxy lProxy;

        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(globalUsageName);
                } catch (IllegalNamingException ex) {
                    String lMessage =
                        "GlobalUsage name \"" + globalUsageName
                            + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc
                            .errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (this.hasAssociatedObject(globalUsageName)) {
                    String lMessage =
                        "GlobalUsage \"" + globalUsageName
                            + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc
                            .errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                lProxy = new GlobalUsageProxy(_mRoot, globalUsageName, this);
                // The same index is used for the proxy and for its state so the lists stay
                // aligned.
                getAggregatedObjectsCollection().add(position, lProxy);
                getVCLConfigRelationState().getAggregatedObjectsCollection()
                    .add(position, (GlobalUsageState) lProxy._createState());
                // Event notification
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("AggregatedObjects", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

    public Hyperlink createAssociatedObjectAsHyperlink(String hyperlinkName)
        throws CreateException
    {
        // Creates a hyperlink named hyperlinkName and appends it. The checks and their order match
        // the other creators.
        final String method = "createAssociatedObjectAsHyperlink()";
        HyperlinkProxy lProxy;

        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(hyperlinkName);
                } catch (IllegalNamingException ex) {
                    String lMessage =
                        "Hyperlink name \"" + hyperlinkName
                            + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc
                            .errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (this.hasAssociatedObject(hyperlinkName)) {
                    String lMessage =
                        "Hyperlink \"" + hyperlinkName
                            + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc
                            .errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                lProxy = new HyperlinkProxy(_mRoot, hyperlinkName, this);
                // The proxy is appended before its state, keeping the two lists parallel.
                getAggregatedObjectsCollection().add(lProxy);
                getVCLConfigRelationState().getAggregatedObjectsCollection()
                    .add((HyperlinkState) lProxy._createState());
                // Event notification
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("AggregatedObjects", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

    public Hyperlink createAssociatedObjectAsHyperlink(
        String hyperlinkName,
        int position)
        throws CreateException
    {
        // Positional hyperlink variant. The one position is applied to both lists.
        final String method = "createAssociatedObjectAsHyperlink()";
        HyperlinkProxy lProxy;

        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(hyperlinkName);
                } catch (IllegalNamingException ex) {
                    String lMessage =
                        "Hyperlink name \"" + hyperlinkName
                            + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc
                            .errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (this.hasAssociatedObject(hyperlinkName)) {
                    String lMessage =
                        "Hyperlink \"" + hyperlinkName
                            + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc
                            .errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                lProxy = new HyperlinkProxy(_mRoot, hyperlinkName, this);
                // The same index is used for the proxy and for its state so the lists stay
                // aligned.
                getAggregatedObjectsCollection().add(position, lProxy);
                getVCLConfigRelationState().getAggregatedObjectsCollection()
                    .add(position, (HyperlinkState) lProxy._createState());
                // Event notification
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("AggregatedObjects", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

    public ImageLoader createAssociatedObjectAsImageLoader(
        String imageLoaderName)
        throws CreateException
    {
        // Creates an image loader named imageLoaderName and appends it. The checks and their order
        // match the other creators.
        final String method = "createAssociatedObjectAsImageLoader()";
        ImageLoaderProxy lProxy;

        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(imageLoaderName);
                } catch (IllegalNamingException ex) {
                    String lMessage =
                        "ImageLoader name \"" + imageLoaderName
                            + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc
                            .errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (this.hasAssociatedObject(imageLoaderName)) {
                    String lMessage =
                        "ImageLoader \"" + imageLoaderName
                            + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc
                            .errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                lProxy = new ImageLoaderProxy(_mRoot, imageLoaderName, this);
                // The proxy is appended before its state, keeping the two lists parallel.
                getAggregatedObjectsCollection().add(lProxy);
                getVCLConfigRelationState().getAggregatedObjectsCollection()
                    .add((ImageLoaderState) lProxy._createState());
                // Event notification
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("AggregatedObjects", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

    public ImageLoader createAssociatedObjectAsImageLoader(
        String imageLoaderName,
        int position)
        throws CreateException
    {
        // Positional image loader variant. The one position is applied to both lists.
        final String method = "createAssociatedObjectAsImageLoader()";
        ImageLoaderProxy lProxy;

        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(imageLoaderName);
                } catch (IllegalNamingException ex) {
                    String lMessage =
                        "ImageLoader name \"" + imageLoaderName
                            + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc
                            .errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (this.hasAssociatedObject(imageLoaderName)) {
                    String lMessage =
                        "ImageLoader \"" + imageLoaderName
                            + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc
                            .errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                lProxy = new ImageLoaderProxy(_mRoot, imageLoaderName, this);
                // The same index is used for the proxy and for its state so the lists stay
                // aligned.
                getAggregatedObjectsCollection().add(position, lProxy);
                getVCLConfigRelationState().getAggregatedObjectsCollection()
                    .add(position, (ImageLoaderState) lProxy._createState());
                // Event notification
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("AggregatedObjects", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

    public Infoshape createAssociatedObjectAsInfoshape(String infoshapeName)
        throws CreateException
    {
        // Creates an infoshape named infoshapeName and appends it. The checks and their order
        // match the other creators.
        final String method = "createAssociatedObjectAsInfoshape()";
        InfoshapeProxy lProxy;

        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(infoshapeName);
                } catch (IllegalNamingException ex) {
                    String lMessage =
                        "Infoshape name \"" + infoshapeName
                            + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc
                            .errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (this.hasAssociatedObject(infoshapeName)) {
                    String lMessage =
                        "Infoshape \"" + infoshapeName
                            + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc
                            .errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                lProxy = new InfoshapeProxy(_mRoot, infoshapeName, this);
                // The proxy is appended before its state, keeping the two lists parallel.
                getAggregatedObjectsCollection().add(lProxy);
                getVCLConfigRelationState().getAggregatedObjectsCollection()
                    .add((InfoshapeState) lProxy._createState());
                // Event notification
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("AggregatedObjects", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

    public Infoshape createAssociatedObjectAsInfoshape(
        String infoshapeName,
        int position)
        throws CreateException
    {
        // Positional infoshape variant. The one position is applied to both lists.
        final String method = "createAssociatedObjectAsInfoshape()";
        InfoshapeProxy lProxy;

        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(infoshapeName);
                } catch (IllegalNamingException ex) {
                    String lMessage =
                        "Infoshape name \"" + infoshapeName
                            + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc
                            .errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (this.hasAssociatedObject(infoshapeName)) {
                    String lMessage =
                        "Infoshape \"" + infoshapeName
                            + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc
                            .errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                lProxy = new InfoshapeProxy(_mRoot, infoshapeName, this);
                // The same index is used for the proxy and for its state so the lists stay
                // aligned.
                getAggregatedObjectsCollection().add(position, lProxy);
                getVCLConfigRelationState().getAggregatedObjectsCollection()
                    .add(position, (InfoshapeState) lProxy._createState());
                // Event notification
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("AggregatedObjects", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

    public Inplug createAssociatedObjectAsInplug(String inplugName)
        throws CreateException
    {
        // Creates an inplug named inplugName and appends it. The checks and their order match the
        // other creators.
        final String method = "createAssociatedObjectAsInplug()";
        InplugProxy lProxy;

        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(inplugName);
                } catch (IllegalNamingException ex) {
                    String lMessage =
                        "Inplug name \"" + inplugName
                            + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc
                            .errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                // Names are checked against all associated objects of this relation, not only
                // inplugs. A name already used by a field or hyperlink is rejected as well.
                if (this.hasAssociatedObject(inplugName)) {
                    String lMessage =
                        "Inplug \"" + inplugName
                            + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc
                            .errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                lProxy = new InplugProxy(_mRoot, inplugName, this);
                // The proxy is appended before its state, keeping the two lists parallel.
                getAggregatedObjectsCollection().add(lProxy);
                getVCLConfigRelationState().getAggregatedObjectsCollection()
                    .add((InplugState) lProxy._createState());
                // Event notification
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("AggregatedObjects", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }


	//////////////////////////////////////////////////////////////////////////
	// Interface Part "AggregatedObjects"
	//////////////////////////////////////////////////////////////////////////
	/**
	 * Creates a new object for this relation and associates it to the relation. The role of this new part is "Inplug".
	 *
	 * @param inplugName the logical name of the object, it must fullfill the requirements checked by the naming service
	 * @param position the position of the new object in the aggregated objects
	 * @return new object for this relation
	 * @throws CreateException if the name is illegal or already exists, or if there was an error creating the object
	 */
	public Inplug createAssociatedObjectAsInplug(String inplugName, int position) throws CreateException {
		// This string is used only as the source tag in log entries.
		String method = "createAssociatedObjectAsInplug()";
		// The lock is the shared metamodel, not this proxy, so every creation in that metamodel is
		// serialized. The duplicate check and the inserts below happen under one hold of it, so
		// two threads cannot both pass the check with the same name.
		synchronized(_mMetamodel) {
			try {
				// This runs before any validation. A DataStateException from it, or from the
				// collection updates below, is rethrown as CreateException by the outer catch.
				_prepareForModify();
				try{
					// The name is checked before the duplicate lookup, so a malformed name is
					// reported as illegal rather than as already existing.
					sNamingService.checkDevelopmentObjectName(inplugName);
				} catch(IllegalNamingException ex) {
					String lMessage = "Inplug name \"" + inplugName + "\" is empty or contains illegal characters";
					// The error is written only when the location allows error severity, but the
					// exception below is thrown either way.
					if(sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					// The naming exception is kept as the cause so its detail is not lost behind
					// the generic message.
					throw new CreateException(lMessage, ex);
				}
				// The lookup takes only the name, not the role, so all roles of this relation
				// share one name space. An Inport cannot reuse the name of an existing Inplug, and
				// the reverse holds too.
				if (hasAssociatedObject(inplugName)) {
					String lMessage = "Inplug \"" + inplugName + "\" already exists (ignoring case)";
					if(sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				// create this new object
				InplugProxy lProxy = new InplugProxy(_mRoot, inplugName, this);
				// Nothing has been changed before this line, so every rejection above leaves the
				// relation exactly as it was.
				getAggregatedObjectsCollection().add(position, lProxy);
				// aggregate the new object in relation state -> position 
				getVCLConfigRelationState().getAggregatedObjectsCollection().add(position, (InplugState)lProxy._createState());
				// Events go out only after both collections hold the new entry, so listeners
				// reading the relation see it complete. With eventing disabled the object is still
				// created and returned, but no one is told.
				if(_mRoot.isEventingEnabled()){
					// The relation announces the new sub-object under the role "AggregatedObjects"
					// before the new object announces its own creation to its neighbours.
					_notifySubObjectCreated("AggregatedObjects", lProxy); 
					//notify neighbour on creation
					lProxy._notifyObjectCreated();
				}
				// The proxy is returned only after any events have been sent, so callers get an
				// object that is already announced.
				return lProxy;
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}


	/**
	 * Creates a new object for this relation and associates it to the relation. The role of this new part is "Inport".
	 *
	 * @param inportName the logical name of the object, it must fullfill the requirements checked by the naming service
	 * @return new object for this relation
	 * @throws CreateException if the name is illegal or already exists, or if there was an error creating the object
	 */
	public Inport createAssociatedObjectAsInport(String inportName) throws CreateException {
		// This method appends an Inport at the end, following the same steps and rules as the
		// Inplug variant above.
		String method = "createAssociatedObjectAsInport()";
		synchronized(_mMetamodel) {
			try {
				_prepareForModify();
				try{
					sNamingService.checkDevelopmentObjectName(inportName);
				} catch(IllegalNamingException ex) {
					String lMessage = "Inport name \"" + inportName + "\" is empty or contains illegal characters";
					if(sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasAssociatedObject(inportName)) {
					String lMessage = "Inport \"" + inportName + "\" already exists (ignoring case)";
					if(sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				// create this new object
				InportProxy lProxy = new InportProxy(_mRoot, inportName, this);
				// Without a position, the new object goes to the end of both collections. After
				// [A, B] it becomes the third entry, at index 2.
				getAggregatedObjectsCollection().add(lProxy);
				// aggregate the new object in relation state -> end of the ordered collection 
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((InportState)lProxy._createState());
				if(_mRoot.isEventingEnabled()){
					_notifySubObjectCreated("AggregatedObjects", lProxy); 
					//notify neighbour on creation
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}


	/**
	 * Creates a new object for this relation and associates it to the relation. The role of this new part is "Inport".
	 *
	 * @param inportName the logical name of the object, it must fullfill the requirements checked by the naming service
	 * @param position the position of the new object in the aggregated objects
	 * @return new object for this relation
	 * @throws CreateException if the name is illegal or already exists, or if there was an error creating the object
	 */
	public Inport createAssociatedObjectAsInport(String inportName, int position) throws CreateException {
		// The Inport overload with a position. It uses the same method string as the appending
		// one, so log entries do not tell the two apart.
		String method = "createAssociatedObjectAsInport()";
		synchronized(_mMetamodel) {
			try {
				_prepareForModify();
				try{
					sNamingService.checkDevelopmentObjectName(inportName);
				} catch(IllegalNamingException ex) {
					String lMessage = "Inport name \"" + inportName + "\" is empty or contains illegal characters";
					if(sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasAssociatedObject(inportName)) {
					String lMessage = "Inport \"" + inportName + "\" already exists (ignoring case)";
					if(sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				// create this new object
				InportProxy lProxy = new InportProxy(_mRoot, inportName, this);
				// This index must match the one used for the state list two lines down, or proxies
				// and states drift apart.
				getAggregatedObjectsCollection().add(position, lProxy);
				// aggregate the new object in relation state -> position 
				getVCLConfigRelationState().getAggregatedObjectsCollection().add(position, (InportState)lProxy._createState());
				if(_mRoot.isEventingEnabled()){
					_notifySubObjectCreated("AggregatedObjects", lProxy); 
					//notify neighbour on creation
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}


	/**
	 * Creates a new object for this relation and associates it to the relation. The role of this new part is "InputControl".
	 *
	 * @param inputControlName the logical name of the object, it must fullfill the requirements checked by the naming service
	 * @return new object for this relation
	 * @throws CreateException if the name is illegal or already exists, or if there was an error creating the object
	 */
	public InputControl createAssociatedObjectAsInputControl(String inputControlName) throws CreateException {
		// This method appends an InputControl; its name must not clash with any existing object of
		// this relation, whatever its role.
		String method = "createAssociatedObjectAsInputControl()";
		synchronized(_mMetamodel) {
			try {
				_prepareForModify();
				try{
					sNamingService.checkDevelopmentObjectName(inputControlName);
				} catch(IllegalNamingException ex) {
					String lMessage = "InputControl name \"" + inputControlName + "\" is empty or contains illegal characters";
					if(sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasAssociatedObject(inputControlName)) {
					String lMessage = "InputControl \"" + inputControlName + "\" already exists (ignoring case)";
					if(sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				// create this new object
				InputControlProxy lProxy = new InputControlProxy(_mRoot, inputControlName, this);
				getAggregatedObjectsCollection().add(lProxy);
				// aggregate the new object in relation state -> end of the ordered collection 
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((InputControlState)lProxy._createState());
				if(_mRoot.isEventingEnabled()){
					_notifySubObjectCreated("AggregatedObjects", lProxy); 
					//notify neighbour on creation
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}


	/**
	 * Creates a new object for this relation and associates it to the relation. The role of this new part is "InputControl".
	 *
	 * @param inputControlName the logical name of the object, it must fullfill the requirements checked by the naming service
	 * @param position the position of the new object in the aggregated objects
	 * @return new object for this relation
	 * @throws CreateException if the name is illegal or already exists, or if there was an error creating the object
	 */
	public InputControl createAssociatedObjectAsInputControl(String inputControlName, int position) throws CreateException {
		// The InputControl overload with a position, which inserts at the same index in the proxy
		// list and the state list.
		String method = "createAssociatedObjectAsInputControl()";
		synchronized(_mMetamodel) {
			try {
				_prepareForModify();
				try{
					sNamingService.checkDevelopmentObjectName(inputControlName);
				} catch(IllegalNamingException ex) {
					String lMessage = "InputControl name \"" + inputControlName + "\" is empty or contains illegal characters";
					if(sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasAssociatedObject(inputControlName)) {
					String lMessage = "InputControl \"" + inputControlName + "\" already exists (ignoring case)";
					if(sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				// create this new object
				InputControlProxy lProxy = new InputControlProxy(_mRoot, inputControlName, this);
				// The proxy list is changed first; the state list follows with the identical
				// index.
				getAggregatedObjectsCollection().add(position, lProxy);
				// aggregate the new object in relation state -> position 
				getVCLConfigRelationState().getAggregatedObjectsCollection().add(position, (InputControlState)lProxy._createState());
				if(_mRoot.isEventingEnabled()){
					_notifySubObjectCreated("AggregatedObjects", lProxy); 
					//notify neighbour on creation
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}


	/**
	 * Creates a new object for this relation and associates it to the relation. The role of this new part is "InputField".
	 *
	 * @param inputFieldName the logical name of the object, it must fullfill the requirements checked by the naming service
	 * @return new object for this relation
	 * @throws CreateException if the name is illegal or already exists, or if there was an error creating the object
	 */
	public InputField createAssociatedObjectAsInputField(String inputFieldName) throws CreateException {
		// This method appends an InputField and fires creation events only when the root has
		// eventing enabled.
		String method = "createAssociatedObjectAsInputField()";
		synchronized(_mMetamodel) {
			try {
				_prepareForModify();
				try{
					sNamingService.checkDevelopmentObjectName(inputFieldName);
				} catch(IllegalNamingException ex) {
					String lMessage = "InputField name \"" + inputFieldName + "\" is empty or contains illegal characters";
					if(sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasAssociatedObject(inputFieldName)) {
					String lMessage = "InputField \"" + inputFieldName + "\" already exists (ignoring case)";
					if(sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				// create this new object
				InputFieldProxy lProxy = new InputFieldProxy(_mRoot, inputFieldName, this);
				getAggregatedObjectsCollection().add(lProxy);
				// aggregate the new object in relation state -> end of the ordered collection 
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((InputFieldState)lProxy._createState());
				if(_mRoot.isEventingEnabled()){
					_notifySubObjectCreated("AggregatedObjects", lProxy); 
					//notify neighbour on creation
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}


	/**
	 * Creates a new object for this relation and associates it to the relation. The role of this new part is "InputField".
	 *
	 * @param inputFieldName the logical name of the object, it must fullfill the requirements checked by the naming service
	 * @param position the position of the new object in the aggregated objects
	 * @return new object for this relation
	 * @throws CreateException if the name is illegal or already exists, or if there was an error creating the object
	 */
	public InputField createAssociatedObjectAsInputField(String inputFieldName, int position) throws CreateException {
		// The InputField overload with a position, which shares its method string with the
		// appending variant.
		String method = "createAssociatedObjectAsInputField()";
		synchronized(_mMetamodel) {
			try {
				_prepareForModify();
				try{
					sNamingService.checkDevelopmentObjectName(inputFieldName);
				} catch(IllegalNamingException ex) {
					String lMessage = "InputField name \"" + inputFieldName + "\" is empty or contains illegal characters";
					if(sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasAssociatedObject(inputFieldName)) {
					String lMessage = "InputField \"" + inputFieldName + "\" already exists (ignoring case)";
					if(sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				// create this new object
				InputFieldProxy lProxy = new InputFieldProxy(_mRoot, inputFieldName, this);
				// The same position is reused below for the state list so both stay aligned.
				getAggregatedObjectsCollection().add(position, lProxy);
				// aggregate the new object in relation state -> position 
				getVCLConfigRelationState().getAggregatedObjectsCollection().add(position, (InputFieldState)lProxy._createState());
				if(_mRoot.isEventingEnabled()){
					_notifySubObjectCreated("AggregatedObjects", lProxy); 
					//notify neighbour on creation
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}


	/**
	 * Creates a new object for this relation and associates it to the relation. The role of this new part is "Interactor".
	 *
	 * @param interactorName the logical name of the object, it must fullfill the requirements checked by the naming service
	 * @return new object for this relation
	 * @throws CreateException if the name is illegal or already exists, or if there was an error creating the object
	 */
	public Interactor createAssociatedObjectAsInteractor(String interactorName) throws CreateException {
		// This method appends an Interactor; a name rejected by the naming service or already in
		// use ends in CreateException with nothing added.
		String method = "createAssociatedObjectAsInteractor()";
		synchronized(_mMetamodel) {
			try {
				_prepareForModify();
				try{
					sNamingService.checkDevelopmentObjectName(interactorName);
				} catch(IllegalNamingException ex) {
					String lMessage = "Interactor name \"" + interactorName + "\" is empty or contains illegal characters";
					if(sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasAssociatedObject(interactorName)) {
					String lMessage = "Interactor \"" + interactorName + "\" already exists (ignoring case)";
					if(sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				// create this new object
				InteractorProxy lProxy = new InteractorProxy(_mRoot, interactorName, this);
				getAggregatedObjectsCollection().add(lProxy);
				// aggregate the new object in relation state -> end of the ordered collection 
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((InteractorState)lProxy._createState());
				if(_mRoot.isEventingEnabled()){
					_notifySubObjectCreated("AggregatedObjects", lProxy); 
					//notify neighbour on creation
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}


	/**
	 * Creates a new object for this relation and associates it to the relation. The role of this new part is "Interactor".
	 *
	 * @param interactorName the logical name of the object, it must fullfill the requirements checked by the naming service
	 * @param position the position of the new object in the aggregated objects
	 * @return new object for this relation
	 * @throws CreateException if the name is illegal or already exists, or if there was an error creating the object
	 */
	public Interactor createAssociatedObjectAsInteractor(String interactorName, int position) throws CreateException {
		// The Interactor overload with a position. Apart from the insertion index it behaves like
		// the appending variant.
		String method = "createAssociatedObjectAsInteractor()";
		synchronized(_mMetamodel) {
			try {
				_prepareForModify();
				try{
					sNamingService.checkDevelopmentObjectName(interactorName);
				} catch(IllegalNamingException ex) {
					String lMessage = "Interactor name \"" + interactorName + "\" is empty or contains illegal characters";
					if(sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasAssociatedObject(interactorName)) {
					String lMessage = "Interactor \"" + interactorName + "\" already exists (ignoring case)";
					if(sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				// create this new object
				InteractorProxy lProxy = new InteractorProxy(_mRoot, interactorName, this);
				// The index must agree with the state insert below.
				getAggregatedObjectsCollection().add(position, lProxy);
				// aggregate the new object in relation state -> position 
				getVCLConfigRelationState().getAggregatedObjectsCollection().add(position, (InteractorState)lProxy._createState());
				if(_mRoot.isEventingEnabled()){
					_notifySubObjectCreated("AggregatedObjects", lProxy); 
					//notify neighbour on creation
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}


	/**
	 * Creates a new object for this relation and associates it to the relation. The role of this new part is "Mapping".
	 *
	 * @param mappingName the logical name of the object, it must fullfill the requirements checked by the naming service
	 * @return new object for this relation
	 * @throws CreateException if the name is illegal or already exists, or if there was an error creating the object
	 */
	public Mapping createAssociatedObjectAsMapping(String mappingName) throws CreateException {
		// This method appends a Mapping to the end of both collections.
		String method = "createAssociatedObjectAsMapping()";
		synchronized(_mMetamodel) {
			try {
				_prepareForModify();
				try{
					sNamingService.checkDevelopmentObjectName(mappingName);
				} catch(IllegalNamingException ex) {
					String lMessage = "Mapping name \"" + mappingName + "\" is empty or contains illegal characters";
					if(sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasAssociatedObject(mappingName)) {
					String lMessage = "Mapping \"" + mappingName + "\" already exists (ignoring case)";
					if(sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				// create this new object
				MappingProxy lProxy = new MappingProxy(_mRoot, mappingName, this);
				getAggregatedObjectsCollection().add(lProxy);
				// aggregate the new object in relation state -> end of the ordered collection 
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((MappingState)lProxy._createState());
				if(_mRoot.isEventingEnabled()){
					_notifySubObjectCreated("AggregatedObjects", lProxy); 
					//notify neighbour on creation
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}


	/**
	 * Creates a new object for this relation and associates it to the relation. The role of this new part is "Mapping".
	 *
	 * @param mappingName the logical name of the object, it must fullfill the requirements checked by the naming service
	 * @param position the position of the new object in the aggregated objects
	 * @return new object for this relation
	 * @throws CreateException if the name is illegal or already exists, or if there was an error creating the object
	 */
	public Mapping createAssociatedObjectAsMapping(String mappingName, int position) throws CreateException {
		// The Mapping overload with a position, which inserts at the same index in both
		// collections.
		String method = "createAssociatedObjectAsMapping()";
		synchronized(_mMetamodel) {
			try {
				_prepareForModify();
				try{
					sNamingService.checkDevelopmentObjectName(mappingName);
				} catch(IllegalNamingException ex) {
					String lMessage = "Mapping name \"" + mappingName + "\" is empty or contains illegal characters";
					if(sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasAssociatedObject(mappingName)) {
					String lMessage = "Mapping \"" + mappingName + "\" already exists (ignoring case)";
					if(sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				// create this new object
				MappingProxy lProxy = new MappingProxy(_mRoot, mappingName, this);
				// The proxy list is changed first, then the state list at the identical index.
				getAggregatedObjectsCollection().add(position, lProxy);
				// aggregate the new object in relation state -> position 
				getVCLConfigRelationState().getAggregatedObjectsCollection().add(position, (MappingState)lProxy._createState());
				if(_mRoot.isEventingEnabled()){
					_notifySubObjectCreated("AggregatedObjects", lProxy); 
					//notify neighbour on creation
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}


	/**
	 * Creates a new object for this relation and associates it to the relation. The role of this new part is "MeltingGroup".
	 *
	 * @param meltingGroupName the logical name of the object, it must fullfill the requirements checked by the naming service
	 * @return new object for this relation
	 * @throws CreateException if the name is illegal or already exists, or if there was an error creating the object
	 */
	public MeltingGroup createAssociatedObjectAsMeltingGroup(String meltingGroupName) throws CreateException {
		// This method appends a MeltingGroup; the duplicate check spans all roles of this
		// relation.
		String method = "createAssociatedObjectAsMeltingGroup()";
		synchronized(_mMetamodel) {
			try {
				_prepareForModify();
				try{
					sNamingService.checkDevelopmentObjectName(meltingGroupName);
				} catch(IllegalNamingException ex) {
					String lMessage = "MeltingGroup name \"" + meltingGroupName + "\" is empty or contains illegal characters";
					if(sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasAssociatedObject(meltingGroupName)) {
					String lMessage = "MeltingGroup \"" + meltingGroupName + "\" already exists (ignoring case)";
					if(sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				// create this new object
				MeltingGroupProxy lProxy = new MeltingGroupProxy(_mRoot, meltingGroupName, this);
				getAggregatedObjectsCollection().add(lProxy);
				// aggregate the new object in relation state -> end of the ordered collection 
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((MeltingGroupState)lProxy._createState());
				if(_mRoot.isEventingEnabled()){
					_notifySubObjectCreated("AggregatedObjects", lProxy); 
					//notify neighbour on creation
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}


	/**
	 * Creates a new object for this relation and associates it to the relation. The role of this new part is "MeltingGroup".
	 *
	 * @param meltingGroupName the logical name of the object, it must fullfill the requirements checked by the naming service
	 * @param position the position of the new object in the aggregated objects
	 * @return new object for this relation
	 * @throws CreateException if the name is illegal or already exists, or if there was an error creating the object
	 */
	public MeltingGroup createAssociatedObjectAsMeltingGroup(String meltingGroupName, int position) throws CreateException {
		// The MeltingGroup overload with a position, which logs under the same method string as
		// the appending variant.
		String method = "createAssociatedObjectAsMeltingGroup()";
		synchronized(_mMetamodel) {
			try {
				_prepareForModify();
				try{
					sNamingService.checkDevelopmentObjectName(meltingGroupName);
				} catch(IllegalNamingException ex) {
					String lMessage = "MeltingGroup name \"" + meltingGroupName + "\" is empty or contains illegal characters";
					if(sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasAssociatedObject(meltingGroupName)) {
					String lMessage = "MeltingGroup \"" + meltingGroupName + "\" already exists (ignoring case)";
					if(sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				// create this new object
				MeltingGroupProxy lProxy = new MeltingGroupProxy(_mRoot, meltingGroupName, this);
				// The same position is used for the state list below, keeping index i aligned in
				// both.
				getAggregatedObjectsCollection().add(position, lProxy);
				// aggregate the new object in relation state -> position 
				getVCLConfigRelationState().getAggregatedObjectsCollection().add(position, (MeltingGroupState)lProxy._createState());
				if(_mRoot.isEventingEnabled()){
					_notifySubObjectCreated("AggregatedObjects", lProxy); 
					//notify neighbour on creation
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}


  /**
   * Appends a new module usage at the end of the aggregated objects and returns its proxy. Throws
   * CreateException when the name fails the naming check, when hasAssociatedObject already reports
   * that name, or when a DataStateException occurs.
   */
  public ModuleUsage createAssociatedObjectAsModuleUsage(String moduleUsageName) 
                                                                throws CreateException {
    // Used only as the method label in error traces. Both overloads share this label, so their
    // trace entries cannot be told apart.
    final String                        method          = "createAssociatedObjectAsModuleUsage()";
    ModuleUsageProxy                    lProxy;
    VCLConfigRelationState    lState;

    // Every step runs under the shared metamodel lock. The uniqueness check and the two inserts
    // therefore cannot interleave with another create that goes through this lock. Without the
    // lock, two calls with the same name could both pass the check.
    synchronized (_mMetamodel) {
      try
      {
        // Runs before the name checks. A DataStateException here is reported as a CreateException
        // even when the name would also have been rejected.
        _prepareForModify();

        // validate name
        try {
          // An IllegalNamingException becomes a CreateException that keeps it as the cause.
          // Nothing has been added yet, so this path leaves both lists untouched.
          sNamingService.checkDevelopmentObjectName(moduleUsageName);
        }
        catch (IllegalNamingException ex) {
          String lMessage = "ModuleUsage name \"" + moduleUsageName + "\" is empty or " +
                                                      "contains illegal characters";
          // The guard only skips the trace call when error severity is off. The message is built
          // anyway, because the exception carries it.
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage, ex);
        }
  
        // check uniqueness
        if (hasAssociatedObject(moduleUsageName)) {
          // Every kind in this class uses the same hasAssociatedObject call. Unlike the naming
          // failure, this exception has no cause attached.
          String lMessage = "ModuleUsage \"" + moduleUsageName + "\" already exists " +
                                                      "(ignoring case)";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage);
        }
        
        // create instance and state object
        lProxy = new ModuleUsageProxy(_mRoot, moduleUsageName, this);
        // The proxy list and the state list are kept parallel. Each create adds to both in the
        // same order, so the entry at a given index in one belongs to the entry at that index in
        // the other. Adding to only one of them breaks that pairing.
        getAggregatedObjectsCollection().add(lProxy);
        lState = getVCLConfigRelationState();
        // The state from _createState is cast to ModuleUsageState before it is stored. The cast
        // must match the proxy type created above.
        lState.getAggregatedObjectsCollection().add
                                            ((ModuleUsageState)lProxy._createState());

        // notify eventing infrastructure if enabled
        if (_mRoot.isEventingEnabled()) {
          // The parent's sub-object event fires first, then the child's own creation event. Both
          // fire inside the lock and only after both lists hold the new entry, so a listener
          // already finds the object in place.
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      }   
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }    
    }

    // Returned outside the lock. Every failure path throws instead, so this method never returns
    // null.
    return lProxy;
  }



  /**
   * Works like the one-argument form, but inserts at position instead of appending. The position
   * is passed on as given and is not range-checked in this method.
   */
  public ModuleUsage createAssociatedObjectAsModuleUsage(String moduleUsageName, int position) throws CreateException {
    final String                        method          = "createAssociatedObjectAsModuleUsage()";
    ModuleUsageProxy                    lProxy;
    VCLConfigRelationState    lState;

    synchronized (_mMetamodel) {
      try
      {
        _prepareForModify();

        // validate name
        try {
          sNamingService.checkDevelopmentObjectName(moduleUsageName);
        }
        catch (IllegalNamingException ex) {
          String lMessage = "ModuleUsage name \"" + moduleUsageName + "\" is empty or " +
                                                      "contains illegal characters";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage, ex);
        }
  
        // check uniqueness
        if (hasAssociatedObject(moduleUsageName)) {
          String lMessage = "ModuleUsage \"" + moduleUsageName + "\" already exists " +
                                                      "(ignoring case)";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage);
        }
        
        // create instance and state object
        lProxy = new ModuleUsageProxy(_mRoot, moduleUsageName, this);
        // The same position is used for the state list below, which keeps the two lists
        // index-aligned. For example, inserting at 0 puts the new proxy and its state first in
        // both lists.
        getAggregatedObjectsCollection().add(position, lProxy);
        lState = getVCLConfigRelationState();
        // This must use the same position as the proxy insert. Otherwise the lists fall out of
        // step.
        lState.getAggregatedObjectsCollection().add
                                            (position, (ModuleUsageState)lProxy._createState());

        // notify eventing infrastructure if enabled
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      }   
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }    
    }

    return lProxy;
  }



  /**
   * Appends a navigation link. The steps, rules and failures are the same as for the one-argument
   * module usage create.
   */
  public NavigationLink createAssociatedObjectAsNavigationLink(String navigationLinkName) throws CreateException {
    final String                        method          = "createAssociatedObjectAsNavigationLink()";
    NavigationLinkProxy                 lProxy;
    VCLConfigRelationState    lState;

    synchronized (_mMetamodel) {
      try
      {
        _prepareForModify();

        // validate name
        try {
          sNamingService.checkDevelopmentObjectName(navigationLinkName);
        }
        catch (IllegalNamingException ex) {
          String lMessage = "NavigationLink name \"" + navigationLinkName + "\" is empty or " +
                                                      "contains illegal characters";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage, ex);
        }
  
        // check uniqueness
        if (hasAssociatedObject(navigationLinkName)) {
          String lMessage = "NavigationLink \"" + navigationLinkName + "\" already exists " +
                                                      "(ignoring case)";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage);
        }
        
        // create instance and state object
        lProxy = new NavigationLinkProxy(_mRoot, navigationLinkName, this);
        // Adds to the proxy list first and the state list second, keeping their order paired.
        getAggregatedObjectsCollection().add(lProxy);
        lState = getVCLConfigRelationState();
        // The state is cast to NavigationLinkState to match the NavigationLinkProxy created above.
        lState.getAggregatedObjectsCollection().add
                                            ((NavigationLinkState)lProxy._createState());

        // notify eventing infrastructure if enabled
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      }   
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }    
    }

    return lProxy;
  }



  /**
   * Inserts a navigation link at position in both lists. The position is not range-checked here.
   */
  public NavigationLink createAssociatedObjectAsNavigationLink(String navigationLinkName, int position) throws CreateException {
    final String                        method          = "createAssociatedObjectAsNavigationLink()";
    NavigationLinkProxy                 lProxy;
    VCLConfigRelationState    lState;

    synchronized (_mMetamodel) {
      try
      {
        _prepareForModify();

        // validate name
        try {
          sNamingService.checkDevelopmentObjectName(navigationLinkName);
        }
        catch (IllegalNamingException ex) {
          String lMessage = "NavigationLink name \"" + navigationLinkName + "\" is empty or " +
                                                      "contains illegal characters";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage, ex);
        }
  
        // check uniqueness
        if (hasAssociatedObject(navigationLinkName)) {
          String lMessage = "NavigationLink \"" + navigationLinkName + "\" already exists " +
                                                      "(ignoring case)";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage);
        }
        
        // create instance and state object
        lProxy = new NavigationLinkProxy(_mRoot, navigationLinkName, this);
        // The state list below receives the same position, so the indexes stay paired.
        getAggregatedObjectsCollection().add(position, lProxy);
        lState = getVCLConfigRelationState();
        lState.getAggregatedObjectsCollection().add
                                            (position, (NavigationLinkState)lProxy._createState());

        // notify eventing infrastructure if enabled
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      }   
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }    
    }

    return lProxy;
  }



  /**
   * Appends a note. Its name must pass the naming check and must not already be reported by
   * hasAssociatedObject.
   */
  public Note createAssociatedObjectAsNote(String noteName) throws CreateException {
    final String                        method          = "createAssociatedObjectAsNote()";
    NoteProxy                           lProxy;
    VCLConfigRelationState    lState;

    synchronized (_mMetamodel) {
      try
      {
        _prepareForModify();

        // validate name
        try {
          sNamingService.checkDevelopmentObjectName(noteName);
        }
        catch (IllegalNamingException ex) {
          String lMessage = "Note name \"" + noteName + "\" is empty or " +
                                                      "contains illegal characters";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage, ex);
        }
  
        // check uniqueness
        if (hasAssociatedObject(noteName)) {
          String lMessage = "Note \"" + noteName + "\" already exists " +
                                                      "(ignoring case)";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage);
        }
        
        // create instance and state object
        lProxy = new NoteProxy(_mRoot, noteName, this);
        // The proxy and its NoteState are added in the same order, keeping the two lists parallel.
        getAggregatedObjectsCollection().add(lProxy);
        lState = getVCLConfigRelationState();
        lState.getAggregatedObjectsCollection().add
                                            ((NoteState)lProxy._createState());

        // notify eventing infrastructure if enabled
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      }   
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }    
    }

    return lProxy;
  }



  /**
   * Inserts a note at position in both lists. The position is not range-checked here.
   */
  public Note createAssociatedObjectAsNote(String noteName, int position) throws CreateException {
    final String                        method          = "createAssociatedObjectAsNote()";
    NoteProxy                           lProxy;
    VCLConfigRelationState    lState;

    synchronized (_mMetamodel) {
      try
      {
        _prepareForModify();

        // validate name
        try {
          sNamingService.checkDevelopmentObjectName(noteName);
        }
        catch (IllegalNamingException ex) {
          String lMessage = "Note name \"" + noteName + "\" is empty or " +
                                                      "contains illegal characters";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage, ex);
        }
  
        // check uniqueness
        if (hasAssociatedObject(noteName)) {
          String lMessage = "Note \"" + noteName + "\" already exists " +
                                                      "(ignoring case)";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage);
        }
        
        // create instance and state object
        lProxy = new NoteProxy(_mRoot, noteName, this);
        // The state list below receives the same position, so the indexes stay paired.
        getAggregatedObjectsCollection().add(position, lProxy);
        lState = getVCLConfigRelationState();
        lState.getAggregatedObjectsCollection().add
                                            (position, (NoteState)lProxy._createState());

        // notify eventing infrastructure if enabled
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      }   
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }    
    }

    return lProxy;
  }



  /**
   * Appends an outplug. The steps and failures are the same as for the other creates in this
   * class.
   */
  public Outplug createAssociatedObjectAsOutplug(String outplugName) throws CreateException {
    final String                        method          = "createAssociatedObjectAsOutplug()";
    OutplugProxy                        lProxy;
    VCLConfigRelationState    lState;

    synchronized (_mMetamodel) {
      try
      {
        _prepareForModify();

        // validate name
        try {
          sNamingService.checkDevelopmentObjectName(outplugName);
        }
        catch (IllegalNamingException ex) {
          String lMessage = "Outplug name \"" + outplugName + "\" is empty or " +
                                                      "contains illegal characters";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage, ex);
        }
  
        // check uniqueness
        if (hasAssociatedObject(outplugName)) {
          String lMessage = "Outplug \"" + outplugName + "\" already exists " +
                                                      "(ignoring case)";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage);
        }
        
        // create instance and state object
        lProxy = new OutplugProxy(_mRoot, outplugName, this);
        // The proxy and its OutplugState are added in the same order, keeping the two lists
        // parallel.
        getAggregatedObjectsCollection().add(lProxy);
        lState = getVCLConfigRelationState();
        lState.getAggregatedObjectsCollection().add
                                            ((OutplugState)lProxy._createState());

        // notify eventing infrastructure if enabled
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      }   
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }    
    }

    return lProxy;
  }



  /**
   * Inserts an outplug at position in both lists. The position is not range-checked here.
   */
  public Outplug createAssociatedObjectAsOutplug(String outplugName, int position) throws CreateException {
    final String                        method          = "createAssociatedObjectAsOutplug()";
    OutplugProxy                        lProxy;
    VCLConfigRelationState    lState;

    synchronized (_mMetamodel) {
      try
      {
        _prepareForModify();

        // validate name
        try {
          sNamingService.checkDevelopmentObjectName(outplugName);
        }
        catch (IllegalNamingException ex) {
          String lMessage = "Outplug name \"" + outplugName + "\" is empty or " +
                                                      "contains illegal characters";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage, ex);
        }
  
        // check uniqueness
        if (hasAssociatedObject(outplugName)) {
          String lMessage = "Outplug \"" + outplugName + "\" already exists " +
                                                      "(ignoring case)";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage);
        }
        
        // create instance and state object
        lProxy = new OutplugProxy(_mRoot, outplugName, this);
        // The state list below receives the same position, so the indexes stay paired.
        getAggregatedObjectsCollection().add(position, lProxy);
        lState = getVCLConfigRelationState();
        lState.getAggregatedObjectsCollection().add
                                            (position, (OutplugState)lProxy._createState());

        // notify eventing infrastructure if enabled
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      }   
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }    
    }

    return lProxy;
  }



  /**
   * Appends an outport. The steps and failures are the same as for the other creates in this
   * class.
   */
  public Outport createAssociatedObjectAsOutport(String outportName) throws CreateException {
    final String                        method          = "createAssociatedObjectAsOutport()";
    OutportProxy                        lProxy;
    VCLConfigRelationState    lState;

    synchronized (_mMetamodel) {
      try
      {
        _prepareForModify();

        // validate name
        try {
          sNamingService.checkDevelopmentObjectName(outportName);
        }
        catch (IllegalNamingException ex) {
          String lMessage = "Outport name \"" + outportName + "\" is empty or " +
                                                      "contains illegal characters";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage, ex);
        }
  
        // check uniqueness
        if (hasAssociatedObject(outportName)) {
          String lMessage = "Outport \"" + outportName + "\" already exists " +
                                                      "(ignoring case)";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage);
        }
        
        // create instance and state object
        lProxy = new OutportProxy(_mRoot, outportName, this);
        // The proxy and its OutportState are added in the same order, keeping the two lists
        // parallel.
        getAggregatedObjectsCollection().add(lProxy);
        lState = getVCLConfigRelationState();
        lState.getAggregatedObjectsCollection().add
                                            ((OutportState)lProxy._createState());

        // notify eventing infrastructure if enabled
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      }   
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }    
    }

    return lProxy;
  }



  /**
   * Inserts an outport at position in both lists. The position is not range-checked here.
   */
  public Outport createAssociatedObjectAsOutport(String outportName, int position) throws CreateException {
    final String                        method          = "createAssociatedObjectAsOutport()";
    OutportProxy                        lProxy;
    VCLConfigRelationState    lState;

    synchronized (_mMetamodel) {
      try
      {
        _prepareForModify();

        // validate name
        try {
          sNamingService.checkDevelopmentObjectName(outportName);
        }
        catch (IllegalNamingException ex) {
          String lMessage = "Outport name \"" + outportName + "\" is empty or " +
                                                      "contains illegal characters";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage, ex);
        }
  
        // check uniqueness
        if (hasAssociatedObject(outportName)) {
          String lMessage = "Outport \"" + outportName + "\" already exists " +
                                                      "(ignoring case)";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage);
        }
        
        // create instance and state object
        lProxy = new OutportProxy(_mRoot, outportName, this);
        // The state list below receives the same position, so the indexes stay paired.
        getAggregatedObjectsCollection().add(position, lProxy);
        lState = getVCLConfigRelationState();
        lState.getAggregatedObjectsCollection().add
                                            (position, (OutportState)lProxy._createState());

        // notify eventing infrastructure if enabled
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      }   
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }    
    }

    return lProxy;
  }



  /**
   * Appends a plain text. The steps and failures are the same as for the other creates in this
   * class.
   */
  public PlainText createAssociatedObjectAsPlainText(String plainTextName) throws CreateException {
    final String                        method          = "createAssociatedObjectAsPlainText()";
    PlainTextProxy                      lProxy;
    VCLConfigRelationState    lState;

    synchronized (_mMetamodel) {
      try
      {
        _prepareForModify();

        // validate name
        try {
          sNamingService.checkDevelopmentObjectName(plainTextName);
        }
        catch (IllegalNamingException ex) {
          String lMessage = "PlainText name \"" + plainTextName + "\" is empty or " +
                                                      "contains illegal characters";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage, ex);
        }
  
        // check uniqueness
        if (hasAssociatedObject(plainTextName)) {
          String lMessage = "PlainText \"" + plainTextName + "\" already exists " +
                                                      "(ignoring case)";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage);
        }
        
        // create instance and state object
        lProxy = new PlainTextProxy(_mRoot, plainTextName, this);
        // The proxy and its PlainTextState are added in the same order, keeping the two lists
        // parallel.
        getAggregatedObjectsCollection().add(lProxy);
        lState = getVCLConfigRelationState();
        lState.getAggregatedObjectsCollection().add
                                            ((PlainTextState)lProxy._createState());

        // notify eventing infrastructure if enabled
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      }   
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }    
    }

    return lProxy;
  }



  /**
   * Inserts a plain text at position in both lists. The position is not range-checked here.
   */
  public PlainText createAssociatedObjectAsPlainText(String plainTextName, int position) throws CreateException {
    final String                        method          = "createAssociatedObjectAsPlainText()";
    PlainTextProxy                      lProxy;
    VCLConfigRelationState    lState;

    synchronized (_mMetamodel) {
      try
      {
        _prepareForModify();

        // validate name
        try {
          sNamingService.checkDevelopmentObjectName(plainTextName);
        }
        catch (IllegalNamingException ex) {
          String lMessage = "PlainText name \"" + plainTextName + "\" is empty or " +
                                                      "contains illegal characters";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage, ex);
        }
  
        // check uniqueness
        if (hasAssociatedObject(plainTextName)) {
          String lMessage = "PlainText \"" + plainTextName + "\" already exists " +
                                                      "(ignoring case)";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage);
        }
        
        // create instance and state object
        lProxy = new PlainTextProxy(_mRoot, plainTextName, this);
        // The state list below receives the same position, so the indexes stay paired.
        getAggregatedObjectsCollection().add(position, lProxy);
        lState = getVCLConfigRelationState();
        lState.getAggregatedObjectsCollection().add
                                            (position, (PlainTextState)lProxy._createState());

        // notify eventing infrastructure if enabled
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      }   
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }    
    }

    return lProxy;
  }



  /**
   * Appends a progress bar. The steps and failures are the same as for the other creates in this
   * class.
   */
  public ProgressBar createAssociatedObjectAsProgressBar(String progressBarName) throws CreateException {
    final String                        method          = "createAssociatedObjectAsProgressBar()";
    ProgressBarProxy                    lProxy;
    VCLConfigRelationState    lState;

    synchronized (_mMetamodel) {
      try
      {
        _prepareForModify();

        // validate name
        try {
          sNamingService.checkDevelopmentObjectName(progressBarName);
        }
        catch (IllegalNamingException ex) {
          String lMessage = "ProgressBar name \"" + progressBarName + "\" is empty or " +
                                                      "contains illegal characters";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage, ex);
        }
  
        // check uniqueness
        if (hasAssociatedObject(progressBarName)) {
          String lMessage = "ProgressBar \"" + progressBarName + "\" already exists " +
                                                      "(ignoring case)";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage);
        }
        
        // create instance and state object
        lProxy = new ProgressBarProxy(_mRoot, progressBarName, this);
        // The proxy and its ProgressBarState are added in the same order, keeping the two lists
        // parallel.
        getAggregatedObjectsCollection().add(lProxy);
        lState = getVCLConfigRelationState();
        lState.getAggregatedObjectsCollection().add
                                            ((ProgressBarState)lProxy._createState());

        // notify eventing infrastructure if enabled
        if (_mRoot.isEventingEnabled()) {
          // Fires only when eventing is enabled on the root. With eventing off, the object is
          // still created and returned.
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      }   
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }    
    }

    return lProxy;
  }


	/**
	 * Creates a ProgressBar under this relation and inserts it at the given position. Name
	 * validation and the case-insensitive duplicate check both happen before anything is modified,
	 * so a rejected name leaves both collections unchanged.
	 */
	public ProgressBar createAssociatedObjectAsProgressBar(String progressBarName, int position) throws CreateException {
		final String method = "createAssociatedObjectAsProgressBar()";
		ProgressBarProxy lProxy;
		// All checks and both inserts run under the shared metamodel lock. This keeps the
		// duplicate check and the add atomic against any other thread that takes the same lock.
		synchronized (_mMetamodel) {
			try {
				// Runs before any validation or change. A DataStateException from here, or from
				// the state access below, is wrapped into a CreateException by the outer catch.
				_prepareForModify();
				try {
					// An invalid name is logged (when error logging is on) and rethrown as a
					// CreateException carrying the naming exception as its cause.
					sNamingService.checkDevelopmentObjectName(progressBarName);
				} catch (IllegalNamingException ex) {
					// The message is built even when error logging is off, because the same text
					// goes into the thrown exception.
					String lMessage = "ProgressBar name \"" + progressBarName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				// Names are compared ignoring case across all aggregated objects, whatever their
				// element type. A RadioGrp therefore cannot share a name with an existing
				// Resource.
				if (hasAssociatedObject(progressBarName)) {
					String lMessage = "ProgressBar \"" + progressBarName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new ProgressBarProxy(_mRoot, progressBarName, this);
				// The proxy collection and the state collection are kept parallel. Both receive
				// the new element at the same position, so index i in one matches index i in the
				// other.
				getAggregatedObjectsCollection().add(position, lProxy);
				// The state comes from the new proxy itself and is cast to the state type that
				// matches the proxy class.
				getVCLConfigRelationState().getAggregatedObjectsCollection().add(position, (ProgressBarState) lProxy._createState());
				// Events fire only after both collections hold the new element, so listeners see
				// it fully attached. When eventing is disabled, the object is still created but
				// nobody is notified.
				if (_mRoot.isEventingEnabled()) {
					// The parent reports the new sub-object under the "AggregatedObjects" role
					// first. The new object then announces its own creation.
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		// Returned after the lock is released. The proxy is already in both collections at this
		// point.
		return lProxy;
	}

	/**
	 * Creates a PropertyBagItem and appends it after the existing aggregated objects. The checks
	 * and their order are the same as in the positional variants.
	 */
	public PropertyBagItem createAssociatedObjectAsPropertyBagItem(String propertyBagItemName) throws CreateException {
		final String method = "createAssociatedObjectAsPropertyBagItem()";
		PropertyBagItemProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(propertyBagItemName);
				} catch (IllegalNamingException ex) {
					String lMessage = "PropertyBagItem name \"" + propertyBagItemName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasAssociatedObject(propertyBagItemName)) {
					String lMessage = "PropertyBagItem \"" + propertyBagItemName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new PropertyBagItemProxy(_mRoot, propertyBagItemName, this);
				// Appending to both collections keeps their indices aligned, just as the
				// positional insert does.
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((PropertyBagItemState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Same as the appending variant, except the new item is inserted at the given position in both
	 * collections.
	 */
	public PropertyBagItem createAssociatedObjectAsPropertyBagItem(String propertyBagItemName, int position) throws CreateException {
		final String method = "createAssociatedObjectAsPropertyBagItem()";
		PropertyBagItemProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(propertyBagItemName);
				} catch (IllegalNamingException ex) {
					String lMessage = "PropertyBagItem name \"" + propertyBagItemName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasAssociatedObject(propertyBagItemName)) {
					String lMessage = "PropertyBagItem \"" + propertyBagItemName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new PropertyBagItemProxy(_mRoot, propertyBagItemName, this);
				getAggregatedObjectsCollection().add(position, lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add(position, (PropertyBagItemState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Creates a RadioGrp and appends it. The steps match the other creators: validate the name,
	 * reject a case-insensitive duplicate, add to both collections, then notify.
	 */
	public RadioGrp createAssociatedObjectAsRadioGrp(String radioGrpName) throws CreateException {
		final String method = "createAssociatedObjectAsRadioGrp()";
		RadioGrpProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(radioGrpName);
				} catch (IllegalNamingException ex) {
					String lMessage = "RadioGrp name \"" + radioGrpName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasAssociatedObject(radioGrpName)) {
					String lMessage = "RadioGrp \"" + radioGrpName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new RadioGrpProxy(_mRoot, radioGrpName, this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((RadioGrpState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Positional RadioGrp variant. The same position is used for the proxy list and the state
	 * list.
	 */
	public RadioGrp createAssociatedObjectAsRadioGrp(String radioGrpName, int position) throws CreateException {
		final String method = "createAssociatedObjectAsRadioGrp()";
		RadioGrpProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(radioGrpName);
				} catch (IllegalNamingException ex) {
					String lMessage = "RadioGrp name \"" + radioGrpName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasAssociatedObject(radioGrpName)) {
					String lMessage = "RadioGrp \"" + radioGrpName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new RadioGrpProxy(_mRoot, radioGrpName, this);
				getAggregatedObjectsCollection().add(position, lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add(position, (RadioGrpState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Creates a RangeControl and appends it to the end of both collections.
	 */
	public RangeControl createAssociatedObjectAsRangeControl(String rangeControlName) throws CreateException {
		final String method = "createAssociatedObjectAsRangeControl()";
		RangeControlProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(rangeControlName);
				} catch (IllegalNamingException ex) {
					String lMessage = "RangeControl name \"" + rangeControlName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasAssociatedObject(rangeControlName)) {
					String lMessage = "RangeControl \"" + rangeControlName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new RangeControlProxy(_mRoot, rangeControlName, this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((RangeControlState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Positional RangeControl variant. It rejects names that collide, ignoring case, with any
	 * existing aggregated object.
	 */
	public RangeControl createAssociatedObjectAsRangeControl(String rangeControlName, int position) throws CreateException {
		final String method = "createAssociatedObjectAsRangeControl()";
		RangeControlProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(rangeControlName);
				} catch (IllegalNamingException ex) {
					String lMessage = "RangeControl name \"" + rangeControlName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasAssociatedObject(rangeControlName)) {
					String lMessage = "RangeControl \"" + rangeControlName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new RangeControlProxy(_mRoot, rangeControlName, this);
				getAggregatedObjectsCollection().add(position, lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add(position, (RangeControlState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Creates a ReadonlyControl and appends it to the end of both collections.
	 */
	public ReadonlyControl createAssociatedObjectAsReadonlyControl(String readonlyControlName) throws CreateException {
		final String method = "createAssociatedObjectAsReadonlyControl()";
		ReadonlyControlProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(readonlyControlName);
				} catch (IllegalNamingException ex) {
					String lMessage = "ReadonlyControl name \"" + readonlyControlName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasAssociatedObject(readonlyControlName)) {
					String lMessage = "ReadonlyControl \"" + readonlyControlName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new ReadonlyControlProxy(_mRoot, readonlyControlName, this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((ReadonlyControlState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Positional ReadonlyControl variant. Nothing is modified until the name check and the
	 * duplicate check have both passed.
	 */
	public ReadonlyControl createAssociatedObjectAsReadonlyControl(String readonlyControlName, int position) throws CreateException {
		final String method = "createAssociatedObjectAsReadonlyControl()";
		ReadonlyControlProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(readonlyControlName);
				} catch (IllegalNamingException ex) {
					String lMessage = "ReadonlyControl name \"" + readonlyControlName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasAssociatedObject(readonlyControlName)) {
					String lMessage = "ReadonlyControl \"" + readonlyControlName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new ReadonlyControlProxy(_mRoot, readonlyControlName, this);
				getAggregatedObjectsCollection().add(position, lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add(position, (ReadonlyControlState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Creates a RefInfoshape and appends it to the end of both collections.
	 */
	public RefInfoshape createAssociatedObjectAsRefInfoshape(String refInfoshapeName) throws CreateException {
		final String method = "createAssociatedObjectAsRefInfoshape()";
		RefInfoshapeProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(refInfoshapeName);
				} catch (IllegalNamingException ex) {
					String lMessage = "RefInfoshape name \"" + refInfoshapeName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasAssociatedObject(refInfoshapeName)) {
					String lMessage = "RefInfoshape \"" + refInfoshapeName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new RefInfoshapeProxy(_mRoot, refInfoshapeName, this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((RefInfoshapeState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Positional RefInfoshape variant. The proxy and its state are inserted at the same index.
	 */
	public RefInfoshape createAssociatedObjectAsRefInfoshape(String refInfoshapeName, int position) throws CreateException {
		final String method = "createAssociatedObjectAsRefInfoshape()";
		RefInfoshapeProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(refInfoshapeName);
				} catch (IllegalNamingException ex) {
					String lMessage = "RefInfoshape name \"" + refInfoshapeName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasAssociatedObject(refInfoshapeName)) {
					String lMessage = "RefInfoshape \"" + refInfoshapeName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new RefInfoshapeProxy(_mRoot, refInfoshapeName, this);
				getAggregatedObjectsCollection().add(position, lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add(position, (RefInfoshapeState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Creates a Resource and appends it. It is subject to the same name rules and the same
	 * cross-type duplicate check as the other aggregated objects.
	 */
	public Resource createAssociatedObjectAsResource(String resourceName) throws CreateException {
		final String method = "createAssociatedObjectAsResource()";
		ResourceProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(resourceName);
				} catch (IllegalNamingException ex) {
					String lMessage = "Resource name \"" + resourceName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasAssociatedObject(resourceName)) {
					String lMessage = "Resource \"" + resourceName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new ResourceProxy(_mRoot, resourceName, this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((ResourceState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}



  // VCLConfigRelation

  /**
   * PRE:
   * - The <b><code>resourceName</code></b> must not be empty, must not contain any illegal characters
   *   and no associated object of the same name (ignoring case) must already exist. <br>
   *
   * POST:
   * - The <b><code>Resource</code></b> has been created with the specified name
   *   and has been added to the <b><code>AggregatedObjects</code></b> of this <b><code>VCLConfigRelation</code></b>
   *   at the position <code>position</code>.
   */
  public Resource createAssociatedObjectAsResource(String resourceName, int position)
    throws CreateException {
    // The method name is only a label for log entries. Both overloads use the same label, so the
    // log does not tell them apart.
    final String mn = "createAssociatedObjectAsResource()";
    ResourceProxy lProxy;
    // Validation, the duplicate check and both inserts run under the metamodel lock. This stops
    // another thread using the same lock from adding the same name between the check and the
    // insert.
    synchronized (_mMetamodel) {
      try {
        // This runs before any check or change. If it throws DataStateException, nothing has been
        // added, and the caller gets a CreateException from the outer catch.
        _prepareForModify();
        try {
          // The name is checked first, so an illegal name is reported as illegal even when a
          // similar name already exists.
          sNamingService.checkDevelopmentObjectName(resourceName);
        } catch (IllegalNamingException ex) {
          String lMessage = "Resource name \"" + resourceName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, mn, lMessage);
          }
          // The IllegalNamingException is kept as the cause. The error log entry is written only
          // when error severity is enabled for this location, but the exception is thrown either
          // way.
          throw new CreateException(lMessage, ex);
        }
        // Only the name is passed, so this check covers every kind of aggregated object. A
        // Resource cannot share a name with a Section or a control. The message treats the clash
        // as case-insensitive, matching the PRE contract.
        if (hasAssociatedObject(resourceName)) {
          String lMessage = "Resource \"" + resourceName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, mn, lMessage);
          }
          // Nothing has been inserted at this point, so rejecting a duplicate leaves both lists
          // unchanged.
          throw new CreateException(lMessage);
        }
        // The new proxy gets this relation as its parent and the same root as this object.
        lProxy = new ResourceProxy(_mRoot, resourceName, this);
        // The position is not range-checked here. The caller must pass an index that is valid for
        // both lists. For example, with 3 entries, 0 to 3 inserts and 3 appends.
        getAggregatedObjectsCollection().add(position, lProxy);
        // The same position is used as in the proxy list so the two lists stay aligned. The cast
        // is needed because the state list holds the concrete state type.
        getVCLConfigRelationState().getAggregatedObjectsCollection().add(position, (ResourceState)lProxy._createState());
        // Events are sent only after both lists hold the new entry, so listeners see the object
        // already in place. When eventing is disabled, no notification is sent at all.
        if(_mRoot.isEventingEnabled()) {
          // The parent's sub-object event, under the role name "AggregatedObjects", comes before
          // the new object's own creation event. Listeners may rely on this order.
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        // A DataStateException from preparing for modification or from the inserts reaches callers
        // only as a CreateException.
        throw new CreateException(ex);
      }
    }
    // The proxy is returned after the lock is released. It is already in both lists.
    return lProxy;
  }


  /**
   * PRE:
   * - The <b><code>scenarioUsageName</code></b> must not be empty, must not contain any illegal characters
   *   and no associated object of the same name (ignoring case) must already exist. <br>
   *
   * POST:
   * - The <b><code>ScenarioUsage</code></b> has been created with the specified name
   *   and has been appended to the <b><code>AggregatedObjects</code></b> of this <b><code>VCLConfigRelation</code></b>.
   */
  public ScenarioUsage createAssociatedObjectAsScenarioUsage(String scenarioUsageName)
    throws CreateException {
    // Appending overload: same checks and lock as the positional variant, with no index involved.
    final String mn = "createAssociatedObjectAsScenarioUsage()";
    ScenarioUsageProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(scenarioUsageName);
        } catch (IllegalNamingException ex) {
          String lMessage = "ScenarioUsage name \"" + scenarioUsageName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, mn, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasAssociatedObject(scenarioUsageName)) {
          String lMessage = "ScenarioUsage \"" + scenarioUsageName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, mn, lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new ScenarioUsageProxy(_mRoot, scenarioUsageName, this);
        // Without a position, the proxy goes to the end of the list.
        getAggregatedObjectsCollection().add(lProxy);
        // It is appended to the end of the state list as well. This keeps the two lists aligned
        // only as long as they already had the same length.
        getVCLConfigRelationState().getAggregatedObjectsCollection().add((ScenarioUsageState)lProxy._createState());
        if(_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }


  /**
   * PRE:
   * - The <b><code>scenarioUsageName</code></b> must not be empty, must not contain any illegal characters
   *   and no associated object of the same name (ignoring case) must already exist. <br>
   *
   * POST:
   * - The <b><code>ScenarioUsage</code></b> has been created with the specified name
   *   and has been added to the <b><code>AggregatedObjects</code></b> of this <b><code>VCLConfigRelation</code></b>
   *   at the position <code>position</code>.
   */
  public ScenarioUsage createAssociatedObjectAsScenarioUsage(String scenarioUsageName, int position)
    throws CreateException {
    // Positional overload. It shares the log label with the appending one.
    final String mn = "createAssociatedObjectAsScenarioUsage()";
    ScenarioUsageProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(scenarioUsageName);
        } catch (IllegalNamingException ex) {
          String lMessage = "ScenarioUsage name \"" + scenarioUsageName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, mn, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasAssociatedObject(scenarioUsageName)) {
          String lMessage = "ScenarioUsage \"" + scenarioUsageName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, mn, lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new ScenarioUsageProxy(_mRoot, scenarioUsageName, this);
        // The caller must give a position valid for both lists. Nothing checks it before the
        // insert.
        getAggregatedObjectsCollection().add(position, lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().add(position, (ScenarioUsageState)lProxy._createState());
        if(_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }


  /**
   * PRE:
   * - The <b><code>sectionName</code></b> must not be empty, must not contain any illegal characters
   *   and no associated object of the same name (ignoring case) must already exist. <br>
   *
   * POST:
   * - The <b><code>Section</code></b> has been created with the specified name
   *   and has been appended to the <b><code>AggregatedObjects</code></b> of this <b><code>VCLConfigRelation</code></b>.
   */
  public Section createAssociatedObjectAsSection(String sectionName)
    throws CreateException {
    // Appending overload for Section. Name validation and the kind-independent duplicate check run
    // before anything is added.
    final String mn = "createAssociatedObjectAsSection()";
    SectionProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(sectionName);
        } catch (IllegalNamingException ex) {
          String lMessage = "Section name \"" + sectionName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, mn, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasAssociatedObject(sectionName)) {
          String lMessage = "Section \"" + sectionName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, mn, lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new SectionProxy(_mRoot, sectionName, this);
        // The proxy is appended. The state entry below must also be appended so the indices match.
        getAggregatedObjectsCollection().add(lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().add((SectionState)lProxy._createState());
        if(_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }


  /**
   * PRE:
   * - The <b><code>sectionName</code></b> must not be empty, must not contain any illegal characters
   *   and no associated object of the same name (ignoring case) must already exist. <br>
   *
   * POST:
   * - The <b><code>Section</code></b> has been created with the specified name
   *   and has been added to the <b><code>AggregatedObjects</code></b> of this <b><code>VCLConfigRelation</code></b>
   *   at the position <code>position</code>.
   */
  public Section createAssociatedObjectAsSection(String sectionName, int position)
    throws CreateException {
    // Positional overload for Section. It shares the log label with the appending one.
    final String mn = "createAssociatedObjectAsSection()";
    SectionProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(sectionName);
        } catch (IllegalNamingException ex) {
          String lMessage = "Section name \"" + sectionName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, mn, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasAssociatedObject(sectionName)) {
          String lMessage = "Section \"" + sectionName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, mn, lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new SectionProxy(_mRoot, sectionName, this);
        // Proxy and state are inserted at the same position, one after the other, so both lists
        // shift together.
        getAggregatedObjectsCollection().add(position, lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().add(position, (SectionState)lProxy._createState());
        if(_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }


  /**
   * PRE:
   * - The <b><code>selectionControlName</code></b> must not be empty, must not contain any illegal characters
   *   and no associated object of the same name (ignoring case) must already exist. <br>
   *
   * POST:
   * - The <b><code>SelectionControl</code></b> has been created with the specified name
   *   and has been appended to the <b><code>AggregatedObjects</code></b> of this <b><code>VCLConfigRelation</code></b>.
   */
  public SelectionControl createAssociatedObjectAsSelectionControl(String selectionControlName)
    throws CreateException {
    // Appending overload for SelectionControl. A name already used by any other aggregated kind is
    // rejected.
    final String mn = "createAssociatedObjectAsSelectionControl()";
    SelectionControlProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(selectionControlName);
        } catch (IllegalNamingException ex) {
          String lMessage = "SelectionControl name \"" + selectionControlName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, mn, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasAssociatedObject(selectionControlName)) {
          String lMessage = "SelectionControl \"" + selectionControlName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, mn, lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new SelectionControlProxy(_mRoot, selectionControlName, this);
        // The proxy is appended. The paired state entry follows on the next line.
        getAggregatedObjectsCollection().add(lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().add((SelectionControlState)lProxy._createState());
        if(_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }


  /**
   * PRE:
   * - The <b><code>selectionControlName</code></b> must not be empty, must not contain any illegal characters
   *   and no associated object of the same name (ignoring case) must already exist. <br>
   *
   * POST:
   * - The <b><code>SelectionControl</code></b> has been created with the specified name
   *   and has been added to the <b><code>AggregatedObjects</code></b> of this <b><code>VCLConfigRelation</code></b>
   *   at the position <code>position</code>.
   */
  public SelectionControl createAssociatedObjectAsSelectionControl(String selectionControlName, int position)
    throws CreateException {
    // Positional overload for SelectionControl, with the same lock and check order as the others.
    final String mn = "createAssociatedObjectAsSelectionControl()";
    SelectionControlProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(selectionControlName);
        } catch (IllegalNamingException ex) {
          String lMessage = "SelectionControl name \"" + selectionControlName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, mn, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasAssociatedObject(selectionControlName)) {
          String lMessage = "SelectionControl \"" + selectionControlName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, mn, lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new SelectionControlProxy(_mRoot, selectionControlName, this);
        // The same index must be valid in both lists. It is not range-checked here.
        getAggregatedObjectsCollection().add(position, lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().add(position, (SelectionControlState)lProxy._createState());
        if(_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }


  /**
   * PRE:
   * - The <b><code>serviceUsageName</code></b> must not be empty, must not contain any illegal characters
   *   and no associated object of the same name (ignoring case) must already exist. <br>
   *
   * POST:
   * - The <b><code>ServiceUsage</code></b> has been created with the specified name
   *   and has been appended to the <b><code>AggregatedObjects</code></b> of this <b><code>VCLConfigRelation</code></b>.
   */
  public ServiceUsage createAssociatedObjectAsServiceUsage(String serviceUsageName)
    throws CreateException {
    // Appending overload for ServiceUsage. A failed name check or duplicate check leaves both
    // lists unchanged.
    final String mn = "createAssociatedObjectAsServiceUsage()";
    ServiceUsageProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(serviceUsageName);
        } catch (IllegalNamingException ex) {
          String lMessage = "ServiceUsage name \"" + serviceUsageName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, mn, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasAssociatedObject(serviceUsageName)) {
          String lMessage = "ServiceUsage \"" + serviceUsageName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, mn, lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new ServiceUsageProxy(_mRoot, serviceUsageName, this);
        // The proxy is appended. The state entry is appended right after it to keep the pairing.
        getAggregatedObjectsCollection().add(lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().add((ServiceUsageState)lProxy._createState());
        if(_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }


  /**
   * PRE:
   * - The <b><code>serviceUsageName</code></b> must not be empty, must not contain any illegal characters
   *   and no associated object of the same name (ignoring case) must already exist. <br>
   *
   * POST:
   * - The <b><code>ServiceUsage</code></b> has been created with the specified name
   *   and has been added to the <b><code>AggregatedObjects</code></b> of this <b><code>VCLConfigRelation</code></b>
   *   at the position <code>position</code>.
   */
  public ServiceUsage createAssociatedObjectAsServiceUsage(String serviceUsageName, int position)
    throws CreateException {
    // Positional overload for ServiceUsage. It shares the log label with the appending one.
    final String mn = "createAssociatedObjectAsServiceUsage()";
    ServiceUsageProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(serviceUsageName);
        } catch (IllegalNamingException ex) {
          String lMessage = "ServiceUsage name \"" + serviceUsageName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, mn, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasAssociatedObject(serviceUsageName)) {
          String lMessage = "ServiceUsage \"" + serviceUsageName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, mn, lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new ServiceUsageProxy(_mRoot, serviceUsageName, this);
        // Proxy and state go in at the same index, keeping entry i of both lists paired.
        getAggregatedObjectsCollection().add(position, lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().add(position, (ServiceUsageState)lProxy._createState());
        if(_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }


  /**
   * PRE:
   * - The <b><code>simpleControlName</code></b> must not be empty, must not contain any illegal characters
   *   and no associated object of the same name (ignoring case) must already exist. <br>
   *
   * POST:
   * - The <b><code>SimpleControl</code></b> has been created with the specified name
   *   and has been appended to the <b><code>AggregatedObjects</code></b> of this <b><code>VCLConfigRelation</code></b>.
   */
  public SimpleControl createAssociatedObjectAsSimpleControl(String simpleControlName)
    throws CreateException {
    // Appending overload for SimpleControl, with the same validation order: prepare, name check,
    // duplicate check, then insert.
    final String mn = "createAssociatedObjectAsSimpleControl()";
    SimpleControlProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(simpleControlName);
        } catch (IllegalNamingException ex) {
          String lMessage = "SimpleControl name \"" + simpleControlName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, mn, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasAssociatedObject(simpleControlName)) {
          String lMessage = "SimpleControl \"" + simpleControlName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, mn, lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new SimpleControlProxy(_mRoot, simpleControlName, this);
        // The proxy is appended. The state entry must be appended next for the indices to match.
        getAggregatedObjectsCollection().add(lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().add((SimpleControlState)lProxy._createState());
        if(_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }


  /**
   * PRE:
   * - The <b><code>simpleControlName</code></b> must not be empty, must not contain any illegal characters
   *   and no associated object of the same name (ignoring case) must already exist. <br>
   *
   * POST:
   * - The <b><code>SimpleControl</code></b> has been created with the specified name
   *   and has been added to the <b><code>AggregatedObjects</code></b> of this <b><code>VCLConfigRelation</code></b>
   *   at the position <code>position</code>.
   */
  public SimpleControl createAssociatedObjectAsSimpleControl(String simpleControlName, int position)
    throws CreateException {
    // Positional overload for SimpleControl. It shares the log label with the appending one.
    final String mn = "createAssociatedObjectAsSimpleControl()";
    SimpleControlProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(simpleControlName);
        } catch (IllegalNamingException ex) {
          String lMessage = "SimpleControl name \"" + simpleControlName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, mn, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasAssociatedObject(simpleControlName)) {
          String lMessage = "SimpleControl \"" + simpleControlName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, mn, lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new SimpleControlProxy(_mRoot, simpleControlName, this);
        // The position is used unchanged for both lists. The caller must keep it within range for
        // both.
        getAggregatedObjectsCollection().add(position, lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().add(position, (SimpleControlState)lProxy._createState());
        if(_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }


  /**
   * PRE:
   * - The <b><code>stateAndName</code></b> must not be empty, must not contain any illegal characters
   *   and no associated object of the same name (ignoring case) must already exist. <br>
   *
   * POST:
   * - The <b><code>StateAnd</code></b> has been created with the specified name
   *   and has been appended to the <b><code>AggregatedObjects</code></b> of this <b><code>VCLConfigRelation</code></b>.
   */
  public StateAnd createAssociatedObjectAsStateAnd(String stateAndName)
    throws CreateException {
    // Only an appending variant exists for StateAnd here. It follows the same lock, check and
    // event order as the others.
    final String mn = "createAssociatedObjectAsStateAnd()";
    StateAndProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(stateAndName);
        } catch (IllegalNamingException ex) {
          String lMessage = "StateAnd name \"" + stateAndName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, mn, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasAssociatedObject(stateAndName)) {
          String lMessage = "StateAnd \"" + stateAndName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, mn, lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new StateAndProxy(_mRoot, stateAndName, this);
        // The proxy is appended. The state entry is appended right after it to keep the lists
        // paired.
        getAggregatedObjectsCollection().add(lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().add((StateAndState)lProxy._createState());
        if(_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }


	/**
	 * Creates a new <b>stateand</b>.
	 *
	 * @param stateAndName The name of the <b>stateand</b> to be created.
	 * @param position Position within the collection.
	 * @return The new <b>stateand</b>.
	 * @throws CreateException The <b>stateand</b> could not be created.
	 **/
	public StateAnd createAssociatedObjectAsStateAnd (String stateAndName, int position) throws CreateException {
		// Used only as the method name in log entries. The appending and positional overloads of
		// each creator use the same string, so their log entries cannot be told apart.
		final String method = "createAssociatedObjectAsStateAnd()";
		StateAnd stateand;
		// The metamodel-wide lock is held from the duplicate check through both inserts. Another
		// thread using the same lock cannot add an object with the same name in between.
		synchronized (_mMetamodel) {
			try {
				// This runs before any validation. A DataStateException here aborts creation
				// before anything has changed, and the outer catch reports it as CreateException.
				_prepareForModify ();
				// Check naming
				try {
					// The name is validated before the duplicate check, so a name that is both
					// illegal and already taken is reported as illegal.
					sNamingService.checkDevelopmentObjectName (stateAndName);
				} catch (IllegalNamingException ex) {
					String lMessage = "StateAnd name \"" + stateAndName + "\" is empty or contains illegal characters";
					// The log entry is skipped when error severity is off, but the exception below
					// is thrown either way.
					if (sLocation.beError()) {
						sCategoryMisc.errorT (sLocation, method, lMessage);
					}
					throw new CreateException (lMessage, ex);
				}
				// Check for duplicate name
				if (hasAssociatedObject (stateAndName)) {
					// The duplicate test is made against this relation's own associated objects
					// before the proxy is built. A rejected name therefore leaves both collections
					// untouched.
					String lMessage = "StateAnd \"" + stateAndName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT (sLocation, method, lMessage);
					}
					throw new CreateException (lMessage);
				}
				// From here on the proxy collection and the state collection must change together.
				// The same position goes to both inserts, so entry i of one matches entry i of the
				// other. The proxy is added first. Its state comes from _createState() and is cast
				// to the concrete state type the state collection holds.
				StateAndProxy lProxy = null;
				// Create the object. If something goes wrong here, then the object will be discarded by Java
				lProxy = new StateAndProxy (_mRoot, stateAndName, this);
				// Add the new object to the collection
				getAggregatedObjectsCollection ().add (position, lProxy);
				// Add the new object also to the state
				getVCLConfigRelationState ().getAggregatedObjectsCollection ().add (position,
						(StateAndState)lProxy._createState());
				// Notify
				if (_mRoot.isEventingEnabled()) {
					// Notification comes only after both inserts, so listeners find the new object
					// in both collections. The parent's sub-object event precedes the new object's
					// own creation event. Neither event is sent when eventing is disabled on the
					// root.
					_notifySubObjectCreated ("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated ();
				}
				// The result is assigned inside the lock and returned outside it. The caller gets
				// an object that is already in both collections.
				stateand = lProxy;
			} catch (DataStateException ex) {
				// Wrapping keeps the declared contract: callers handle only CreateException,
				// whatever stage failed.
				throw new CreateException (ex);
			}
		}
		return stateand;
	}
	

	/**
	 * Creates a new <b>stateor</b>.
	 *
	 * @param stateORName The name of the <b>stateor</b> to be created.
	 * @return The new <b>stateor</b>.
	 * @throws CreateException The <b>stateor</b> could not be created.
	 **/
	public StateOR createAssociatedObjectAsStateOR (String stateORName) throws CreateException {
		// Appending variant. It follows the same steps as the positional creators, except both
		// inserts add at the end. The new entry is then last in the proxy and state collections
		// alike.
		final String method = "createAssociatedObjectAsStateOR()";
		StateOR stateor;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify ();
				// Check naming
				try {
					sNamingService.checkDevelopmentObjectName (stateORName);
				} catch (IllegalNamingException ex) {
					String lMessage = "StateOR name \"" + stateORName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT (sLocation, method, lMessage);
					}
					throw new CreateException (lMessage, ex);
				}
				// Check for duplicate name
				if (hasAssociatedObject (stateORName)) {
					String lMessage = "StateOR \"" + stateORName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT (sLocation, method, lMessage);
					}
					throw new CreateException (lMessage);
				}
				// Appending to both collections keeps their order aligned without an index.
				StateORProxy lProxy = null;
				// Create the object. If something goes wrong here, then the object will be discarded by Java
				lProxy = new StateORProxy (_mRoot, stateORName, this);
				// Add the new object to the collection
				getAggregatedObjectsCollection ().add (lProxy);
				// Add the new object also to the state
				getVCLConfigRelationState ().getAggregatedObjectsCollection ().add ((StateORState)lProxy._createState());
				// Notify
				if (_mRoot.isEventingEnabled()) {
					// The event name is the same "AggregatedObjects" string used by every creator
					// in this class.
					_notifySubObjectCreated ("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated ();
				}
				stateor = lProxy;
			} catch (DataStateException ex) {
				throw new CreateException (ex);
			}
		}
		return stateor;
	}
	

	/**
	 * Creates a new <b>stateor</b>.
	 *
	 * @param stateORName The name of the <b>stateor</b> to be created.
	 * @param position Position within the collection.
	 * @return The new <b>stateor</b>.
	 * @throws CreateException The <b>stateor</b> could not be created.
	 **/
	public StateOR createAssociatedObjectAsStateOR (String stateORName, int position) throws CreateException {
		// Positional variant. The position is passed to both inserts, as in
		// createAssociatedObjectAsStateAnd.
		final String method = "createAssociatedObjectAsStateOR()";
		StateOR stateor;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify ();
				// Check naming
				try {
					sNamingService.checkDevelopmentObjectName (stateORName);
				} catch (IllegalNamingException ex) {
					String lMessage = "StateOR name \"" + stateORName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT (sLocation, method, lMessage);
					}
					throw new CreateException (lMessage, ex);
				}
				// Check for duplicate name
				if (hasAssociatedObject (stateORName)) {
					String lMessage = "StateOR \"" + stateORName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT (sLocation, method, lMessage);
					}
					throw new CreateException (lMessage);
				}
				// Both inserts below must receive the same position; changing only one would
				// misalign proxies and states.
				StateORProxy lProxy = null;
				// Create the object. If something goes wrong here, then the object will be discarded by Java
				lProxy = new StateORProxy (_mRoot, stateORName, this);
				// Add the new object to the collection
				getAggregatedObjectsCollection ().add (position, lProxy);
				// Add the new object also to the state
				getVCLConfigRelationState ().getAggregatedObjectsCollection ().add (position,
						(StateORState)lProxy._createState());
				// Notify
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated ("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated ();
				}
				stateor = lProxy;
			} catch (DataStateException ex) {
				throw new CreateException (ex);
			}
		}
		return stateor;
	}
	

	/**
	 * Creates a new <b>text</b>.
	 *
	 * @param textName The name of the <b>text</b> to be created.
	 * @return The new <b>text</b>.
	 * @throws CreateException The <b>text</b> could not be created.
	 **/
	public Text createAssociatedObjectAsText (String textName) throws CreateException {
		// Appending variant for texts, with the same steps and failure handling as
		// createAssociatedObjectAsStateOR(String).
		final String method = "createAssociatedObjectAsText()";
		Text text;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify ();
				// Check naming
				try {
					sNamingService.checkDevelopmentObjectName (textName);
				} catch (IllegalNamingException ex) {
					String lMessage = "Text name \"" + textName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT (sLocation, method, lMessage);
					}
					throw new CreateException (lMessage, ex);
				}
				// Check for duplicate name
				if (hasAssociatedObject (textName)) {
					String lMessage = "Text \"" + textName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT (sLocation, method, lMessage);
					}
					throw new CreateException (lMessage);
				}
				TextProxy lProxy = null;
				// Create the object. If something goes wrong here, then the object will be discarded by Java
				lProxy = new TextProxy (_mRoot, textName, this);
				// Add the new object to the collection
				getAggregatedObjectsCollection ().add (lProxy);
				// Add the new object also to the state
				getVCLConfigRelationState ().getAggregatedObjectsCollection ().add ((TextState)lProxy._createState());
				// Notify
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated ("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated ();
				}
				text = lProxy;
			} catch (DataStateException ex) {
				throw new CreateException (ex);
			}
		}
		return text;
	}
	

	/**
	 * Creates a new <b>text</b>.
	 *
	 * @param textName The name of the <b>text</b> to be created.
	 * @param position Position within the collection.
	 * @return The new <b>text</b>.
	 * @throws CreateException The <b>text</b> could not be created.
	 **/
	public Text createAssociatedObjectAsText (String textName, int position) throws CreateException {
		// Positional variant for texts. The position goes to both inserts so proxy and state stay
		// at the same index.
		final String method = "createAssociatedObjectAsText()";
		Text text;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify ();
				// Check naming
				try {
					sNamingService.checkDevelopmentObjectName (textName);
				} catch (IllegalNamingException ex) {
					String lMessage = "Text name \"" + textName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT (sLocation, method, lMessage);
					}
					throw new CreateException (lMessage, ex);
				}
				// Check for duplicate name
				if (hasAssociatedObject (textName)) {
					String lMessage = "Text \"" + textName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT (sLocation, method, lMessage);
					}
					throw new CreateException (lMessage);
				}
				TextProxy lProxy = null;
				// Create the object. If something goes wrong here, then the object will be discarded by Java
				lProxy = new TextProxy (_mRoot, textName, this);
				// Add the new object to the collection
				getAggregatedObjectsCollection ().add (position, lProxy);
				// Add the new object also to the state
				getVCLConfigRelationState ().getAggregatedObjectsCollection ().add (position,
						(TextState)lProxy._createState());
				// Notify
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated ("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated ();
				}
				text = lProxy;
			} catch (DataStateException ex) {
				throw new CreateException (ex);
			}
		}
		return text;
	}
	

	/**
	 * Creates a new <b>textedit</b>.
	 *
	 * @param textEditName The name of the <b>textedit</b> to be created.
	 * @return The new <b>textedit</b>.
	 * @throws CreateException The <b>textedit</b> could not be created.
	 **/
	public TextEdit createAssociatedObjectAsTextEdit (String textEditName) throws CreateException {
		// Appending variant for text edits, with the same steps and failure handling as the other
		// appending creators.
		final String method = "createAssociatedObjectAsTextEdit()";
		TextEdit textedit;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify ();
				// Check naming
				try {
					sNamingService.checkDevelopmentObjectName (textEditName);
				} catch (IllegalNamingException ex) {
					String lMessage = "TextEdit name \"" + textEditName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT (sLocation, method, lMessage);
					}
					throw new CreateException (lMessage, ex);
				}
				// Check for duplicate name
				if (hasAssociatedObject (textEditName)) {
					String lMessage = "TextEdit \"" + textEditName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT (sLocation, method, lMessage);
					}
					throw new CreateException (lMessage);
				}
				TextEditProxy lProxy = null;
				// Create the object. If something goes wrong here, then the object will be discarded by Java
				lProxy = new TextEditProxy (_mRoot, textEditName, this);
				// Add the new object to the collection
				getAggregatedObjectsCollection ().add (lProxy);
				// Add the new object also to the state
				getVCLConfigRelationState ().getAggregatedObjectsCollection ().add ((TextEditState)lProxy._createState());
				// Notify
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated ("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated ();
				}
				textedit = lProxy;
			} catch (DataStateException ex) {
				throw new CreateException (ex);
			}
		}
		return textedit;
	}
	

	/**
	 * Creates a new <b>textedit</b>.
	 *
	 * @param textEditName The name of the <b>textedit</b> to be created.
	 * @param position Position within the collection.
	 * @return The new <b>textedit</b>.
	 * @throws CreateException The <b>textedit</b> could not be created.
	 **/
	public TextEdit createAssociatedObjectAsTextEdit (String textEditName, int position) throws CreateException {
		// Positional variant for text edits. The proxy and state insert at the same index.
		final String method = "createAssociatedObjectAsTextEdit()";
		TextEdit textedit;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify ();
				// Check naming
				try {
					sNamingService.checkDevelopmentObjectName (textEditName);
				} catch (IllegalNamingException ex) {
					String lMessage = "TextEdit name \"" + textEditName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT (sLocation, method, lMessage);
					}
					throw new CreateException (lMessage, ex);
				}
				// Check for duplicate name
				if (hasAssociatedObject (textEditName)) {
					String lMessage = "TextEdit \"" + textEditName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT (sLocation, method, lMessage);
					}
					throw new CreateException (lMessage);
				}
				TextEditProxy lProxy = null;
				// Create the object. If something goes wrong here, then the object will be discarded by Java
				lProxy = new TextEditProxy (_mRoot, textEditName, this);
				// Add the new object to the collection
				getAggregatedObjectsCollection ().add (position, lProxy);
				// Add the new object also to the state
				getVCLConfigRelationState ().getAggregatedObjectsCollection ().add (position,
						(TextEditState)lProxy._createState());
				// Notify
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated ("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated ();
				}
				textedit = lProxy;
			} catch (DataStateException ex) {
				throw new CreateException (ex);
			}
		}
		return textedit;
	}
	

	/**
	 * Creates a new <b>toolbar</b>.
	 *
	 * @param toolbarName The name of the <b>toolbar</b> to be created.
	 * @return The new <b>toolbar</b>.
	 * @throws CreateException The <b>toolbar</b> could not be created.
	 **/
	public Toolbar createAssociatedObjectAsToolbar (String toolbarName) throws CreateException {
		// Appending variant for toolbars, with the same steps and failure handling as the other
		// appending creators.
		final String method = "createAssociatedObjectAsToolbar()";
		Toolbar toolbar;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify ();
				// Check naming
				try {
					sNamingService.checkDevelopmentObjectName (toolbarName);
				} catch (IllegalNamingException ex) {
					String lMessage = "Toolbar name \"" + toolbarName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT (sLocation, method, lMessage);
					}
					throw new CreateException (lMessage, ex);
				}
				// Check for duplicate name
				if (hasAssociatedObject (toolbarName)) {
					String lMessage = "Toolbar \"" + toolbarName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT (sLocation, method, lMessage);
					}
					throw new CreateException (lMessage);
				}
				ToolbarProxy lProxy = null;
				// Create the object. If something goes wrong here, then the object will be discarded by Java
				lProxy = new ToolbarProxy (_mRoot, toolbarName, this);
				// Add the new object to the collection
				getAggregatedObjectsCollection ().add (lProxy);
				// Add the new object also to the state
				getVCLConfigRelationState ().getAggregatedObjectsCollection ().add ((ToolbarState)lProxy._createState());
				// Notify
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated ("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated ();
				}
				toolbar = lProxy;
			} catch (DataStateException ex) {
				throw new CreateException (ex);
			}
		}
		return toolbar;
	}
	

	/**
	 * Creates a new <b>toolbar</b>.
	 *
	 * @param toolbarName The name of the <b>toolbar</b> to be created.
	 * @param position Position within the collection.
	 * @return The new <b>toolbar</b>.
	 * @throws CreateException The <b>toolbar</b> could not be created.
	 **/
	public Toolbar createAssociatedObjectAsToolbar (String toolbarName, int position) throws CreateException {
		// Positional variant for toolbars. The proxy and state insert at the same index.
		final String method = "createAssociatedObjectAsToolbar()";
		Toolbar toolbar;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify ();
				// Check naming
				try {
					sNamingService.checkDevelopmentObjectName (toolbarName);
				} catch (IllegalNamingException ex) {
					String lMessage = "Toolbar name \"" + toolbarName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT (sLocation, method, lMessage);
					}
					throw new CreateException (lMessage, ex);
				}
				// Check for duplicate name
				if (hasAssociatedObject (toolbarName)) {
					String lMessage = "Toolbar \"" + toolbarName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT (sLocation, method, lMessage);
					}
					throw new CreateException (lMessage);
				}
				ToolbarProxy lProxy = null;
				// Create the object. If something goes wrong here, then the object will be discarded by Java
				lProxy = new ToolbarProxy (_mRoot, toolbarName, this);
				// Add the new object to the collection
				getAggregatedObjectsCollection ().add (position, lProxy);
				// Add the new object also to the state
				getVCLConfigRelationState ().getAggregatedObjectsCollection ().add (position,
						(ToolbarState)lProxy._createState());
				// Notify
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated ("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated ();
				}
				toolbar = lProxy;
			} catch (DataStateException ex) {
				throw new CreateException (ex);
			}
		}
		return toolbar;
	}
	

	/**
	 * Creates a new <b>translation</b>.
	 *
	 * @param translationName The name of the <b>translation</b> to be created.
	 * @return The new <b>translation</b>.
	 * @throws CreateException The <b>translation</b> could not be created.
	 **/
	public Translation createAssociatedObjectAsTranslation (String translationName) throws CreateException {
		// Appending variant for translations, with the same steps and failure handling as the
		// other appending creators.
		final String method = "createAssociatedObjectAsTranslation()";
		Translation translation;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify ();
				// Check naming
				try {
					sNamingService.checkDevelopmentObjectName (translationName);
				} catch (IllegalNamingException ex) {
					String lMessage = "Translation name \"" + translationName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT (sLocation, method, lMessage);
					}
					throw new CreateException (lMessage, ex);
				}
				// Check for duplicate name
				if (hasAssociatedObject (translationName)) {
					String lMessage = "Translation \"" + translationName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT (sLocation, method, lMessage);
					}
					throw new CreateException (lMessage);
				}
				TranslationProxy lProxy = null;
				// Create the object. If something goes wrong here, then the object will be discarded by Java
				lProxy = new TranslationProxy (_mRoot, translationName, this);
				// Add the new object to the collection
				getAggregatedObjectsCollection ().add (lProxy);
				// Add the new object also to the state
				getVCLConfigRelationState ().getAggregatedObjectsCollection ().add ((TranslationState)lProxy._createState());
				// Notify
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated ("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated ();
				}
				translation = lProxy;
			} catch (DataStateException ex) {
				throw new CreateException (ex);
			}
		}
		return translation;
	}
	

	/**
	 * Creates a new <b>translation</b>.
	 *
	 * @param translationName The name of the <b>translation</b> to be created.
	 * @param position Position within the collection.
	 * @return The new <b>translation</b>.
	 * @throws CreateException The <b>translation</b> could not be created.
	 **/
	public Translation createAssociatedObjectAsTranslation (String translationName, int position) throws CreateException {
		// Positional variant for translations. The proxy and state insert at the same index.
		final String method = "createAssociatedObjectAsTranslation()";
		Translation translation;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify ();
				// Check naming
				try {
					sNamingService.checkDevelopmentObjectName (translationName);
				} catch (IllegalNamingException ex) {
					String lMessage = "Translation name \"" + translationName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT (sLocation, method, lMessage);
					}
					throw new CreateException (lMessage, ex);
				}
				// Check for duplicate name
				if (hasAssociatedObject (translationName)) {
					String lMessage = "Translation \"" + translationName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT (sLocation, method, lMessage);
					}
					throw new CreateException (lMessage);
				}
				TranslationProxy lProxy = null;
				// Create the object. If something goes wrong here, then the object will be discarded by Java
				lProxy = new TranslationProxy (_mRoot, translationName, this);
				// Add the new object to the collection
				getAggregatedObjectsCollection ().add (position, lProxy);
				// Add the new object also to the state
				getVCLConfigRelationState ().getAggregatedObjectsCollection ().add (position,
						(TranslationState)lProxy._createState());
				// Notify
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated ("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated ();
				}
				translation = lProxy;
			} catch (DataStateException ex) {
				throw new CreateException (ex);
			}
		}
		return translation;
	}
	

	/**
	 * Creates a new <b>unboundcontrol</b>.
	 *
	 * @param unboundControlName The name of the <b>unboundcontrol</b> to be created.
	 * @return The new <b>unboundcontrol</b>.
	 * @throws CreateException The <b>unboundcontrol</b> could not be created.
	 **/
	public UnboundControl createAssociatedObjectAsUnboundControl (String unboundControlName) throws CreateException {
		// Appending variant for unbound controls, with the same steps and failure handling as the
		// other appending creators.
		final String method = "createAssociatedObjectAsUnboundControl()";
		UnboundControl unboundcontrol;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify ();
				// Check naming
				try {
					sNamingService.checkDevelopmentObjectName (unboundControlName);
				} catch (IllegalNamingException ex) {
					String lMessage = "UnboundControl name \"" + unboundControlName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT (sLocation, method, lMessage);
					}
					throw new CreateException (lMessage, ex);
				}
				// Check for duplicate name
				if (hasAssociatedObject (unboundControlName)) {
					String lMessage = "UnboundControl \"" + unboundControlName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT (sLocation, method, lMessage);
					}
					throw new CreateException (lMessage);
				}
				UnboundControlProxy lProxy = null;
				// Create the object. If something goes wrong here, then the object will be discarded by Java
				lProxy = new UnboundControlProxy (_mRoot, unboundControlName, this);
				// Add the new object to the collection
				getAggregatedObjectsCollection ().add (lProxy);
				// Add the new object also to the state
				getVCLConfigRelationState ().getAggregatedObjectsCollection ().add (
						(UnboundControlState)lProxy._createState());
				// Notify
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated ("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated ();
				}
				unboundcontrol = lProxy;
			} catch (DataStateException ex) {
				throw new CreateException (ex);
			}
		}
		return unboundcontrol;
	}
	

	/**
	 * Creates a new <b>unboundcontrol</b>.
	 *
	 * @param unboundControlName The name of the <b>unboundcontrol</b> to be created.
	 * @param position Position within the collection.
	 * @return The new <b>unboundcontrol</b>.
	 * @throws CreateException The <b>unboundcontrol</b> could not be created.
	 **/
	public UnboundControl createAssociatedObjectAsUnboundControl (String unboundControlName, int position) throws CreateException {
		// Positional variant for unbound controls. The proxy and state insert at the same index.
		final String method = "createAssociatedObjectAsUnboundControl()";
		UnboundControl unboundcontrol;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify ();
				// Check naming
				try {
					sNamingService.checkDevelopmentObjectName (unboundControlName);
				} catch (IllegalNamingException ex) {
					String lMessage = "UnboundControl name \"" + unboundControlName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT (sLocation, method, lMessage);
					}
					throw new CreateException (lMessage, ex);
				}
				// Check for duplicate name
				if (hasAssociatedObject (unboundControlName)) {
					String lMessage = "UnboundControl \"" + unboundControlName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT (sLocation, method, lMessage);
					}
					throw new CreateException (lMessage);
				}
				UnboundControlProxy lProxy = null;
				// Create the object. If something goes wrong here, then the object will be discarded by Java
				lProxy = new UnboundControlProxy (_mRoot, unboundControlName, this);
				// Add the new object to the collection
				getAggregatedObjectsCollection ().add (position, lProxy);
				// Add the new object also to the state
				getVCLConfigRelationState ().getAggregatedObjectsCollection ().add (position,
						(UnboundControlState)lProxy._createState());
				// Notify
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated ("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated ();
				}
				unboundcontrol = lProxy;
			} catch (DataStateException ex) {
				throw new CreateException (ex);
			}
		}
		return unboundcontrol;
	}
	

	/**
	 * Gets a associated object for this <b>VCLConfigRelation</b>.
	 *
	 * @param elementName The name of the wanted <b>element</b>.
	 * @return The <b>element</b>, or <code>null</code> if not found.
	 **/
	public Element getAssociatedObject (String elementName) {
		// This takes the same lock as the creators. A lookup therefore sees an object either
		// before both inserts or after both, never halfway.
		synchronized (_mMetamodel) {
			// Read preparation happens before the field is inspected, so the null test below sees
			// the prepared state.
			_prepareForRead ();
			// A missing collection is treated as "not found", matching the documented null return,
			// instead of failing.
			if (mAggregatedObjects == null) {
				return null;
			}
			// The lookup is by name and reads the field directly, not through
			// getAggregatedObjectsCollection() as the creators do. An unknown name yields null.
			return (Element) mAggregatedObjects.get (elementName);
		}
	}


    /**
     * Returns the associated object at the specified position in the collection of aggregated
     * elements for "Associated Objects".
     * Returns null if there is no such collection.
     */
    public Element getAssociatedObject( int position )
    {
        // Every public operation locks the whole metamodel, so reads and changes across all its
        // objects are serialized.
        synchronized ( _mMetamodel )
        {
            _prepareForRead();
            if ( mAggregatedObjects == null ) return null;
            return ( Element ) mAggregatedObjects.get( position );
        }
    }

    /**
     * Returns all associated objects.
     *
     * @return Array of Elements.
     */
    public Element[] getAggregatedObjects()
    {
        synchronized ( _mMetamodel )
        {
            _prepareForRead();
            if ( mAggregatedObjects == null ) return new Element[0];
            return ( Element[] ) mAggregatedObjects.toArray( new Element[0] );
        }
    }

    MetamodelOrderedCollection getAggregatedObjectsCollection()
    {
        // Created on first use, so code that adds children always gets a collection. Readers that
        // find null treat the aggregation as empty.
        if ( mAggregatedObjects == null )
        {
            mAggregatedObjects = new OrderedAggregationCollectionImpl( this, "AggregatedObjects" );
        }
        return mAggregatedObjects;
    }

    /**
     * Returns true if and only if there is an associated object with the specified name.
     */
    public boolean hasAssociatedObject( String elementName )
    {
        synchronized ( _mMetamodel )
        {
            _prepareForRead();
            Element element = getAssociatedObject( elementName );
            return ( element != null );
        }
    }

    /**
     * Returns the number of associated objects in the collection of aggregated elements for
     * attribute "Associated Objects".
     */
    public int getAssociatedObjectCount()
    {
        synchronized ( _mMetamodel )
        {
            _prepareForRead();
            if ( mAggregatedObjects == null ) return 0;
            return mAggregatedObjects.size();
        }
    }

    /**
     * Returns true if this VCL configuration relation references the specified object.
     */
    public boolean hasReferencedObject( GmlObject object )
    {
        synchronized ( _mMetamodel )
        {
            _prepareForRead();
            // A relation with no references answers false without resolving anything.
            if ( !getVCLConfigRelationState().hasReferencedObject() ) return false;
            return _getReferencedObjects().contains( object );
        }
    }

    /**
     * Returns the position of the specified object in the collection of aggregated elements for
     * attribute "Associated Objects".
     * Returns -1 if the object belongs to a different collection.
     */
    public int getAssociatedObjectPosition( Element object )
    {
        synchronized ( _mMetamodel )
        {
            _prepareForRead();
            // Validity is checked before the empty case, so an invalid object throws even when
            // there are no children.
            if ( !( ( DevelopmentObjectProxy ) object )._isValid() )
            {
                throw new IllegalObjectException("Object " + ( ( DevelopmentObjectProxy ) object )._getKey() + " is not valid!");
            }
            if ( mAggregatedObjects == null ) return -1;
            return mAggregatedObjects.indexOf( object );
        }
    }

    /**
     * Returns the position of the specified object in the collection of referenced objects for
     * attribute "Referenced Objects".
     * Returns -1 if the object belongs to a different collection or does not exist
     */
    public int getReferencedObjectPosition( GmlObject object )
    {
        synchronized ( _mMetamodel )
        {
            _prepareForRead();
            // An invalid object throws even when there are no references, because this check runs
            // before the empty test.
            if ( !( ( DevelopmentObjectProxy ) object )._isValid() )
            {
                throw new IllegalObjectException("Object " + ( ( DevelopmentObjectProxy ) object )._getKey() + " is not valid!");
            }
            if ( !getVCLConfigRelationState().hasReferencedObject() ) return -1;
            return _getReferencedObjects().indexOf( object );
        }
    }

    /**
     * Moves an associated object in a collection of aggregated elements within this object.
     */
    public void moveAssociatedObject( int fromPosition, int toPosition )
    {
        synchronized ( _mMetamodel )
        {
            _prepareForRead();
            if ( mAggregatedObjects == null ) return;

            // Valid positions are 0 to size - 1. For example, with 3 children both positions must
            // be 0, 1 or 2.
            if ( fromPosition < 0 || fromPosition > mAggregatedObjects.size() - 1 )
            {
                throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0" + " and " + ( mAggregatedObjects.size() - 1 )
                );
            }

            if ( toPosition < 0 || toPosition > mAggregatedObjects.size() - 1 )
            {
                throw new IndexOutOfBoundsException("toPosition must be an integer value between 0" + " and " + ( mAggregatedObjects.size() - 1 )
                );
            }

            // Fetched before the move, so the moved child can be passed to the event with its old
            // and new positions.
            DevelopmentObjectProxy lProxy = ( DevelopmentObjectProxy ) mAggregatedObjects.get( fromPosition );
            _prepareForModify();

            // The proxy collection and the state collection hold the same children in the same
            // order. Both must be moved with the same indices, or the order that is saved differs
            // from what callers read.
            mAggregatedObjects.move( fromPosition, toPosition );
            getVCLConfigRelationState().getAggregatedObjectsCollection()
                       .move(fromPosition, toPosition);

            _setDataState( DataState.MODIFIED );
            if ( _mRoot.isEventingEnabled() )
            {
                _notifySubObjectMoved( "AggregatedObjects", lProxy, fromPosition, toPosition );
            }
        }
    }

    /**
     * Moves a referenced object in the collection of referenced objects within this relation.
     */
    public void moveReferencedObject( int fromPosition, int toPosition )
    {
        synchronized ( _mMetamodel )
        {
            _prepareForRead();
            if ( !getVCLConfigRelationState().hasReferencedObject() ) return;
            MetamodelOrderedCollection lCollection = _getReferencedObjects();

            // The bounds come from the resolved list, which leaves out references that do not
            // resolve. The move itself is applied to the stored reference collection.
            if ( fromPosition < 0 || fromPosition > lCollection.size() - 1 )
            {
                throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0" + " and " + ( lCollection.size() - 1 )
                );
            }

            if ( toPosition < 0 || toPosition > lCollection.size() - 1 )
            {
                throw new IndexOutOfBoundsException("toPosition must be an integer value between 0" + " and " + ( lCollection.size() - 1 )
                );
            }

            DevelopmentObjectProxy lProxy = ( DevelopmentObjectProxy ) lCollection.get( fromPosition );
            _prepareForModify();

            AssociationHelper.move( getVCLConfigRelationState().getReferencedObjectsCollection(),
                                     fromPosition, toPosition
            );
            _setDataState( DataState.MODIFIED );
            if ( _mRoot.isEventingEnabled() )
            {
                _notifyReferencedObjectMoved( "ReferencedObjects", lProxy, fromPosition, toPosition );
            }
        }
    }

    /**
     * Adds a referenced object to the collection of referenced objects within this relation.
     * The object is set as last element of that collection if this has not been done before
     */
    public void addReferencedObject( GmlObject object )
    {
        synchronized ( _mMetamodel )
        {
            // Check parameters
            if ( object == null ) return;

            // References may only point to objects under the same root. An object from another
            // root throws instead of being added.
            if ( object.getRoot() != _mRoot )
            {
                throw new IllegalObjectException("Object belongs to different address space!");
            }

            if ( !( ( DevelopmentObjectProxy ) object )._isValid() )
            {
                throw new IllegalObjectException("Object " + ( ( DevelopmentObjectProxy ) object )._getKey() + " is not valid!");
            }

            _prepareForRead();
            ReferenceManager.Reference lReference = ( ( DevelopmentObjectProxy ) object )._getReference();

            // Already referenced?
            if ( getVCLConfigRelationState().getReferencedObjectsCollection().get( lReference ) != null ) return;
            // Modification is prepared only after a duplicate has been ruled out, so adding an
            // object that is already referenced changes neither the state nor the data state.
            _prepareForModify();

            getVCLConfigRelationState().getReferencedObjectsCollection().add( lReference );

            // Raise event
            _setDataState( DataState.MODIFIED );
            if ( _mRoot.isEventingEnabled() )
            {
                _notifyReferencedObjectAdded( "ReferencedObjects", ( DevelopmentObjectProxy ) object );
            }
        }
    }

    /**
     * Adds a referenced object at the specified position to the collection of referenced objects
     * within this relation.
     */
    public void addReferencedObject( GmlObject object, int position )
    {
        synchronized ( _mMetamodel )
        {
            if ( object == null ) return;

            if ( object.getRoot() != _mRoot )
            {
                throw new IllegalObjectException("Object belongs to different address space!");
            }

            if ( !( ( DevelopmentObjectProxy ) object )._isValid() )
            {
                throw new IllegalObjectException("Object " + ( ( DevelopmentObjectProxy ) object )._getKey() + " is not valid!");
            }

            DevelopmentObjectProxy lProxy = ( DevelopmentObjectProxy ) object;
            ReferenceManager.Reference lReference = lProxy._getReference();

            _prepareForRead();
            // Already referenced?
            if ( getVCLConfigRelationState().getReferencedObjectsCollection().get( lReference ) != null ) return;
            // Same duplicate rule as the single-argument add. An object already referenced keeps
            // its position, and the requested position is ignored.
            _prepareForModify();

            AssociationHelper.add( getVCLConfigRelationState().getReferencedObjectsCollection(),
                                    lReference, position
            );

            _setDataState( DataState.MODIFIED );
            if ( _mRoot.isEventingEnabled() )
            {
                _notifyReferencedObjectAdded( "ReferencedObjects", lProxy );
            }
        }
    }

    /**
     * Returns all referenced objects.
     *
     * @return Array of GmlObjects.
     */
    public GmlObject[] getReferencedObjects()
    {
        synchronized ( _mMetamodel )
        {
            _prepareForRead();
            if ( !getVCLConfigRelationState().hasReferencedObject() )
            {
                return new GmlObject[0];
            }
            return ( GmlObject[] ) _getReferencedObjects().toArray( new GmlObject[0] );
        }
    }

    private MetamodelOrderedCollection _getReferencedObjects()
    {
        String method = "_getReferencedObjects()";
        // Builds a new list of live proxies on every call. Only references that resolve are added,
        // so its size and positions can differ from the stored reference collection.
        MetamodelOrderedCollection lResult = new OrderedAssociationCollectionImpl( this, "ReferencedObjects" );

        // Now resolve references
        MetamodelOrderedCollection lCollection = null;
        try
        {
            // Iterates over a clone because exchangeReferences below replaces entries in the
            // state's reference collection while this loop is still running.
            lCollection = ( MetamodelOrderedCollection ) getVCLConfigRelationState().getReferencedObjectsCollection().clone();
        }
        catch ( CloneNotSupportedException ex )
        {
        }

        Iterator it = lCollection.iterator();
        while ( it.hasNext() )
        {
            ReferenceManager.Reference lReference = ( ReferenceManager.Reference ) it.next();
            // Null means no object with this key is currently loaded in the metamodel, so the
            // reference cannot be resolved now.
            DevelopmentObjectProxy lProxy = ( DevelopmentObjectProxy ) _mMetamodel.getObjectFromKey( lReference );
            if ( lProxy == null )
            {
                // Check whether we resolved already once and exchange references if necessary
                if ( !( lReference instanceof ReferenceManager.UnresolvableReference ) )
                {
                    // Swaps a failed reference for an unresolvable one that keeps its package,
                    // name, type and path. This marks it as already failed, and a later call can
                    // swap it back once the object appears.
                    AssociationHelper.exchangeReferences( getVCLConfigRelationState().getReferencedObjectsCollection(),
                                                           lReference,
                                                           _mReferenceManager.getUnresolvableReference( lReference.getMDOPackage(), lReference.getMDOName(),
                                                                                                         lReference.getMDOType(), lReference.getPath()
                                                           )
                    );
                }
            }
            else
            {
                // Only resolved objects reach the result. For example, three stored references
                // with one unresolved give a result of size 2.
                lResult.add( lProxy );
                // Check whether we resolved already once and exchange references if necessary
                if ( lReference instanceof ReferenceManager.UnresolvableReference )
                {
                    // The object now resolves, so the unresolvable placeholder is replaced by the
                    // proxy's own reference.
                    AssociationHelper.exchangeReferences( getVCLConfigRelationState().getReferencedObjectsCollection(),
                                                           lReference, lProxy._getReference()
                    );
                }
            }
        }
        return lResult;
    }

    /**
     * Returns the number of referenced objects in the collection of referenced objects.
     */
    public int getReferencedObjectCount()
    {
        synchronized ( _mMetamodel )
        {
            _prepareForRead();
            if ( !getVCLConfigRelationState().hasReferencedObject() ) return 0;
            return _getReferencedObjects().size();
        }
    }

    /**
     * Removes a referenced object from the collection of referenced objects within this relation.
     */
    public void removeReferencedObject( GmlObject object )
    {
        synchronized ( _mMetamodel )
        {
            if ( object == null ) return;

            if ( object.getRoot() != _mRoot )
            {
                throw new IllegalObjectException("Object belongs to different address space!");
            }

            if ( !( ( DevelopmentObjectProxy ) object )._isValid() )
            {
                throw new IllegalObjectException("Object " + ( ( DevelopmentObjectProxy ) object )._getKey() + " is not valid!");
            }

            ReferenceManager.Reference lReference = ( ( DevelopmentObjectProxy ) object )._getReference();

            _prepareForRead();
            if ( !getVCLConfigRelationState().hasReferencedObject() ) return;
            // Already referenced?
            if ( getVCLConfigRelationState().getReferencedObjectsCollection()
                                     .get( lReference ) == null ) return;
            _prepareForModify();

            getVCLConfigRelationState().getReferencedObjectsCollection()
                       .remove(((DevelopmentObjectProxy) object)._getReference());

            // Raise event
            _setDataState( DataState.MODIFIED );
            if ( _mRoot.isEventingEnabled() )
            {
                _notifyReferencedObjectRemoved( "ReferencedObjects", ( DevelopmentObjectProxy ) object );
            }
        }
    }

    /**
     * Removes the referenced object at the specified position from the collection of referenced objects
     * within this relation.
     * Has no effect if the collection is empty.
     */
    public void removeReferencedObject( int position )
    {
        synchronized ( _mMetamodel )
        {
            // Unlike the other mutators, this prepares for modification before checking whether
            // any references exist.
            _prepareForModify();
            if ( !getVCLConfigRelationState().hasReferencedObject() ) return;
            // The proxy is fetched before the removal so that the removed-object event can still
            // carry it.
            DevelopmentObjectProxy lProxy = ( DevelopmentObjectProxy ) _getReferencedObjects().get( position );
            AssociationHelper.remove( getVCLConfigRelationState().getReferencedObjectsCollection(), position );
            _setDataState( DataState.MODIFIED );

            if ( _mRoot.isEventingEnabled() ) _notifyReferencedObjectRemoved( "ReferencedObjects", lProxy );
        }
    }

    /**
     * Removes all referenced objects from the collection of referenced objects within this relation.
     */
    public void removeAllReferencedObjects()
    {
        synchronized ( _mMetamodel )
        {
            _prepareForRead();
            if ( !getVCLConfigRelationState().hasReferencedObject() ) return;
            _prepareForModify();

            // The loop runs over the resolved list, so it only visits references that currently
            // resolve.
            Iterator it = _getReferencedObjects().iterator();
            while ( it.hasNext() )
            {
                GmlObjectProxy lProxy = ( GmlObjectProxy ) it.next();
                ReferenceManager.Reference lReference = lProxy._getReference();
                getVCLConfigRelationState().getReferencedObjectsCollection().remove( lReference );
            }

            // The event is raised here before the data state is set to MODIFIED, the reverse of
            // the other mutators.
            if ( _mRoot.isEventingEnabled() )
                _notifyAllReferencedObjectsRemoved( "ReferencedObjects" );
            _setDataState( DataState.MODIFIED );
        }
    }

    // Other operations ==========================================================

    /**
     * Removes this object from its parent.
     */
    public void _delete( boolean unsetAssociations )
    throws DeleteException
    {
        // Remove self from parent; parent could be null
        if ( _mParent != null  &&  _mParent instanceof GmlObjectProxy )
        {
            ( ( GmlObjectProxy ) _mParent )._removeExtensionRelation( this );
        }
    }

    /**
     * Is called when a child element is removed from aggregation collection.
     */
    void _removeAssociatedObject( ElementProxy child )
    {
        _prepareForModify();
        // Children not in this collection are ignored, so a second call for the same child does
        // nothing.
        if ( ( mAggregatedObjects != null ) &&
              mAggregatedObjects.contains( child ) )
        {
            mAggregatedObjects.remove( child );
            if ( mAggregatedObjects.isEmpty() )
            {
                // An empty aggregation is stored as null. The getters read null as "no children"
                // and return null, an empty array, 0 or -1.
                mAggregatedObjects = null;
            }

            getVCLConfigRelationState().getAggregatedObjectsCollection()
                       .remove(
                               (ElementState) child._getState()
            );

            // The state collection is freed when it becomes empty, mirroring the null proxy
            // collection above.
            if ( getVCLConfigRelationState().getAggregatedObjectsCollection().isEmpty() )
            {
                getVCLConfigRelationState().freeAggregatedObjectsCollection();
            }
            // Raise event
            if ( _mRoot.isEventingEnabled() )
            {
                _notifySubObjectDeleted( "AggregatedObjects", child );
            }
            _setDataState( DataState.MODIFIED );
        }
    }

    // Compare Operations ========================================================

    /**
     * Compares this object to the given object.
     */
    public boolean _isEqualTo( DevelopmentObject object, CompareService compareService, boolean isRootObject )
    {
        // The superclass check must pass first, because the cast below assumes it has established
        // the object's type.
        if ( !super._isEqualTo( object, compareService, isRootObject ) ) return false;

        VCLConfigRelationProxy lProxy = ( VCLConfigRelationProxy ) object;

        /* Compare State */
        if ( !_mState.isEqualTo( lProxy._mState, isRootObject ) ) return false;

        // Compare SubObjects =========================================================
        if ( compareService.getIncludeChildren() )
        {
            // Aggregated Objects (aggregated IElements)
            if ( ( ( mAggregatedObjects == null ) && ( lProxy.mAggregatedObjects != null ) ) ||
                 ( ( mAggregatedObjects != null ) && ( lProxy.mAggregatedObjects == null ) ) )
            {
                return false;
            }
            if ( ( mAggregatedObjects != null ) && ( lProxy.mAggregatedObjects != null ) )
            {
                if ( mAggregatedObjects.size() != lProxy.mAggregatedObjects.size() ) return false;
                // Children are compared pairwise by position, so the same children in a different
                // order count as unequal.
                for ( int i = 0; i < mAggregatedObjects.size(); i++ )
                {
                    DevelopmentObjectProxy lAggregatedProxy = ( DevelopmentObjectProxy ) lProxy.mAggregatedObjects.get( i );
                    if ( lAggregatedProxy == null ) return false;
                    if ( !( ( DevelopmentObjectProxy ) mAggregatedObjects.get( i ) )._isEqualTo( lAggregatedProxy, compareService,
                                                                                                  false
                    ) )
                        return false;
                }
            }
        }

        // Compare Associations ========================================================
        if ( compareService.getIncludeAssociations() )
        {
            // Within one metamodel, equal references must be the same proxy instance. Across
            // metamodels, they must have equal keys.
            if ( getMetamodel() == lProxy.getMetamodel() )
            {
                // Referenced Objects
                if ( !getVCLConfigRelationState().hasReferencedObject()  &&  lProxy.getVCLConfigRelationState().hasReferencedObject()  ||
                      getVCLConfigRelationState().hasReferencedObject()  &&  !lProxy.getVCLConfigRelationState().hasReferencedObject() )
                {
                    return false;
                }
                if ( getVCLConfigRelationState().hasReferencedObject() )
                {
                    MetamodelOrderedCollection proxies1 = _getReferencedObjects();
                    MetamodelOrderedCollection proxies2 = lProxy._getReferencedObjects();
                    if ( proxies1.size() != proxies2.size() ) return false;
                    for ( int i = 0; i < proxies1.size(); i++ )
                    {
                        DevelopmentObjectProxy lAssociatedProxy1 = ( DevelopmentObjectProxy ) proxies1.get( i );
                        DevelopmentObjectProxy lAssociatedProxy2 = ( DevelopmentObjectProxy ) proxies2.get( i );

                        // Objects that are inner to both compared trees cannot match by identity
                        // or key. The compare service decides whether they correspond.
                        if ( compareService.isInnerObject1( lAssociatedProxy1 ) && compareService.isInnerObject2( lAssociatedProxy2 ) )
                        {
                            if ( !compareService.associateSameInnerObject( lAssociatedProxy1, lAssociatedProxy2 ) )
                            {
                                return false;
                            }
                        }
                        else
                        {
                            // Identity comparison holds only because both sides resolve against
                            // the same metamodel.
                            if ( lAssociatedProxy1 != lAssociatedProxy2 ) return false;
                        }
                    }
                }
            }
            else
            {
                // Referenced Objects
                if ( !getVCLConfigRelationState().hasReferencedObject()  &&  lProxy.getVCLConfigRelationState().hasReferencedObject()  ||
                      getVCLConfigRelationState().hasReferencedObject()  &&  !lProxy.getVCLConfigRelationState().hasReferencedObject() )
                {
                    return false;
                }
                if ( getVCLConfigRelationState().hasReferencedObject() )
                {
                    MetamodelOrderedCollection proxies1 = _getReferencedObjects();
                    MetamodelOrderedCollection proxies2 = lProxy._getReferencedObjects();
                    if ( proxies1.size() != proxies2.size() ) return false;
                    for ( int i = 0; i < proxies1.size(); i++ )
                    {
                        DevelopmentObjectProxy lAssociatedProxy1 = ( DevelopmentObjectProxy ) proxies1.get( i );
                        DevelopmentObjectProxy lAssociatedProxy2 = ( DevelopmentObjectProxy ) proxies2.get( i );

                        if ( compareService.isInnerObject1( lAssociatedProxy1 ) && compareService.isInnerObject2( lAssociatedProxy2 ) )
                        {
                            if ( !compareService.associateSameInnerObject( lAssociatedProxy1, lAssociatedProxy2 ) )
                            {
                                return false;
                            }
                        }
                        else
                        {
                            // A null on the other side counts as unequal. Otherwise the keys
                            // decide, because proxies from different metamodels are never the same
                            // instance.
                            if ( ( lAssociatedProxy2 == null ) || !lAssociatedProxy1._getKey().equals( lAssociatedProxy2._getKey() ) )
                            {
                                return false;
                            }
                        }
                    }
                }
            }
        }

        return true;
    }

    /**
     * Calculates the differences between this object and the given object.
     */
    public void _compareTo( DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject )
    {
        VCLConfigRelationProxy lProxy = ( VCLConfigRelationProxy ) object;
        super._compareTo( object, compareService, isRootObject );
        _mState.compareTo( this, lProxy._mState, compareService, isRootObject );

        // Local SubObjects
        // ================
        if ( compareService.getIncludeChildren() )
        {
            // Either collection may be null, which is the form an empty aggregation is stored in.
            compareService.computeDeltaForMultipleNonMDOAggregation(
                  this, "AggregatedObjects",
                  mAggregatedObjects, lProxy.mAggregatedObjects
            );
        }

        // Associations
        // ============
        if ( compareService.getIncludeAssociations() )
        {
            // The delta is needed when either side has references, so that references added or
            // removed on one side only are reported.
            if ( getVCLConfigRelationState().hasReferencedObject()  || 
                  lProxy.getVCLConfigRelationState().hasReferencedObject() )
            {
                // Referenced Objects
                compareService.computeDeltaForMultipleAssociation(
                       this, "ReferencedObjects",
                       _getReferencedObjects(), lProxy._getReferencedObjects(),
                       getVCLConfigRelationState().getReferencedObjectsCollection(),
                       lProxy.getVCLConfigRelationState().getReferencedObjectsCollection()
                );
            }
        }
    }

    // Sorting operations =======================================================

    /**
     * Sorts the collection of aggregated elements for some attribute
     * using the specified comparator.
     */
    public void sortAggregatedObjects( Comparator comparator )
    {
        synchronized ( _mMetamodel )
        {
            _prepareForModify();
            // Modification is prepared even when there is nothing to sort.
            if ( mAggregatedObjects == null ) return;
            mAggregatedObjects.sort( comparator );

            OrderedStateCollection osc 
                = getVCLConfigRelationState().getAggregatedObjectsCollection();

            // Maps each child name to its state so that the state collection can be rebuilt in the
            // proxies' new order. Names must be unique within the collection, because the map
            // keeps only one state per name.
            HashMap map = new HashMap();

            java.util.Iterator it = osc.iterator();
            while ( it.hasNext() )
            {
                DevelopmentObjectState state 
                    = (DevelopmentObjectState) it.next();

                map.put( state.getName(), state );
            }

            // The state collection is cleared and refilled instead of being sorted directly. Its
            // order is taken from the sorted proxies, so the comparator only has to handle
            // proxies.
            osc.clear();

            it = mAggregatedObjects.iterator();
            while ( it.hasNext() )
            {
                DevelopmentObjectProxy proxy 
                    = (DevelopmentObjectProxy) it.next();

                // Looks up each proxy's state by name. After this loop both collections list the
                // children in the same order again.
                osc.add( map.get( proxy.getName() ) );
            }

            // No event is raised for sorting. Only the data state records the change.
            _setDataState( DataState.MODIFIED );
        }

    }

    /**
     * Sorts the referenced object collection using the specified comparator.
     */
    public void sortReferencedObjects( Comparator comparator )
    {
        synchronized ( _mMetamodel )
        {
            _prepareForModify();
            if ( !getVCLConfigRelationState().hasReferencedObject() ) return;
            // The comparator works on the resolved proxies, and the helper carries their new order
            // over to the stored references.
            AssociationHelper.sort( _getReferencedObjects(),
                                     getVCLConfigRelationState().getReferencedObjectsCollection(), comparator
            );
            _setDataState( DataState.MODIFIED );
        }
    }

    // Properties =================================================================

    private VCLConfigRelationState getVCLConfigRelationState()
    {
        // The state of this proxy is always a VCLConfigRelationState. Every state accessor here
        // depends on that cast.
        return ( VCLConfigRelationState ) _mState;
    }

    // Meta Info ==================================================================
    /**
     * Returns the MetaInf object for this object class.
     */
    public MetaClass getMetaClass()
    {
        return _getMetaClass();
    }

    /**
     * Returns the MetaInf object for this object class.
     */
    public static MetaClassImpl _getMetaClass()
    {
        // All instances share one meta class from the holder.
        return MetaClassHolder.metaClass;
    }

    // Helper Methods =============================================================
    /**
     * Returns the class name of this object (without package name).
     */
    public String _getClassName()
    {
        return "VCLConfigRelation";
    }

    /**
     * Validates the entire state of the object in the course of a complete
     * model consistency check.
     */
    public Vector _validate()
    {
        Vector lResult = new Vector();

        synchronized ( _mMetamodel )
        {
        }

        return lResult;
    }

    /**
     * Returns a string containing data of this proxy (for debug purposes).
     */
    public String _toString()
    {
        StringBuffer lText = new StringBuffer();
        // Uses the platform line separator, so the output differs between operating systems.
        lText.append( "VCLConfigRelation[" + _getDataState() + "]:" +
                       " Key=" + _getKey() + System.getProperty( "line.separator" )
        );
        lText.append( " ->name: " + getName() + System.getProperty( "line.separator" ) );
        return lText.toString();
    }

}
