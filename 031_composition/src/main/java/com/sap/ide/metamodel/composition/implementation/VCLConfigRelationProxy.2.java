package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.extension.VCLConfigRelation;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl;
import com.sap.ide.metamodel.general.MetamodelCollection;
import java.util.Iterator;

/**
 * Proxy for a VCL config relation. Its aggregated objects are rebuilt from the injected state each
 * time, and proxy identity is kept by name across injections.
 */
class VCLConfigRelationProxy extends DevelopmentObjectProxy implements VCLConfigRelation {

    /**
     * Holds null before the first injection and whenever the injected state has no associated
     * object. Between injections it is the lookup source for reusing proxies.
     */
    private OrderedAggregationCollectionImpl mAggregatedObjects = null;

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

}
