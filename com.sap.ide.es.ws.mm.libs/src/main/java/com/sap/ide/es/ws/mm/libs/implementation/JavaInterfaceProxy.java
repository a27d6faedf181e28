/*
 * Represents a Java interface in the web-services metamodel as a proxy that owns a lazily created
 * collection of implementation-class proxies (JavaClassProxy). That collection is mirrored by a
 * list of JavaClassState objects inside a JavaInterfaceState. Create, add, remove, rename and
 * paste operations update both lists together and then mark the proxy MODIFIED. _injectState
 * instead reconciles the proxies with a freshly loaded state, reusing proxies by name, creating
 * missing ones and discarding stale ones, and ends in SYNCED. Public readers lock on _mMetamodel
 * and call _prepareForRead first, and a nested holder class builds the meta class on first use.
 */
package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.es.ws.mm.libs.WebServicesDevelopmentObjectEnum;
import com.sap.ide.es.ws.mm.libs.WebServicesVisitor;
import com.sap.ide.es.ws.mm.libs.endpointreferences.JavaClass;
import com.sap.ide.es.ws.mm.libs.endpointreferences.JavaInterface;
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
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Class JavaInterface implementation.
 */
class JavaInterfaceProxy extends JavaTypeProxy implements JavaInterface
{
    /**
     * Logging location used for the error traces written before a CreateException is thrown in
     * createImplementationClass and _clipboardPaste.
     */
    private static final Location sLocation = Location.getLocation(JavaInterfaceProxy.class.getName());
    /**
     * Proxies of the ImplementationClasses aggregation; null stands for "no children", so every
     * reader checks for null, getImplementationClassesCollection creates it on demand, and
     * removals set it back to null once it is empty.
     */
    private AggregationCollectionImpl mImplementationClasses = null;
    
    /**
     * Holder idiom: the static initializer runs, and metaClass is built, only when the holder
     * class is first touched, which happens through _getMetaClass.
     */
    private static class MetaClassHolder {
        static WebServicesMetaClass metaClass = null;

        static {

            String[][] lProperties = new String[0][];


            String[][] lOverriddenDefaultValues = new String[0][];


            // The one outgoing aggregation: collection role "ImplementationClasses", singular role
            // "ImplementationClass", multiplicity "multiple", target type JavaClass; the singular
            // name is the role string matched by _getAggregatedViaRole, _addChildObject and
            // _removeChildObject.
            String[][] lOutgoingAggregations = {
                new String[] { "ImplementationClasses", "ImplementationClass", "multiple", "JavaClass", "false", "", "normal", "" }
            };
    
            // Each row pairs a parent type with the role through which it aggregates a
            // JavaInterface; _delete detaches from exactly these three parent proxy types.
            String[][] lIncomingAggregations = {
                new String[] { "ConsumerJAXRPCProxyEndpointReference", "ServiceEndpointInterface" },
                new String[] { "ConsumerJAXRPCProxyEndpointReference", "ServiceInterfaces" },
                new String[] { "EjbEndpointReference", "ServiceEndpointInterface" },
                new String[] { "ParEndpointReference", "ServiceEndpointInterface" }
            };
    
            String[][] lAssociations = new String[0][];


            String[][] lIncomingAssociations = new String[0][];


            String[] lSubClasses = new String[0];


            // Registers the JavaInterface meta class with supertype "JavaType", no subclasses, and
            // no properties, overridden defaults or associations.
            metaClass =
                new WebServicesMetaClass("com.sap.ide.es.ws.mm.libs.endpointreferences.JavaInterface",
                    "JavaType",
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
             
    /**
     * Relations known to the superclass are answered there; only the ImplementationClasses
     * relation is handled here.
     */
    public MetamodelCollection getRelationCollection(Relation relation) {
        MetamodelCollection lProxyCollection = super.getRelationCollection(relation);

        if( lProxyCollection != null ) {
            return lProxyCollection;
        }
        
		MetamodelCollection lStateCollection = null;

        // Returns a clone of the child collection rather than the live field; null results when
        // there are no children, when the clone fails, or when the relation name is not
        // recognised.
        if( relation.getName().equals("ImplementationClasses") && mImplementationClasses != null )
            try {return (MetamodelCollection) mImplementationClasses.clone();} catch ( CloneNotSupportedException ex) { return lProxyCollection; }

        return lProxyCollection;
    }
    
    /**
     * Performs no initialisation: root, name, parent and data state are all left unset.
     */
    protected JavaInterfaceProxy()
    {
    }
    
    /**
     * Creates new instance of proxy
     * 
     * @param root RootImpl
     * @param javaInterfaceName java interface name
     * @param parent parent object
     */
    public JavaInterfaceProxy(RootImpl root, String javaInterfaceName, DevelopmentObjectProxy parent)
    {
        // The new proxy has no state yet and is marked HOLLOW; the aggregation key is taken from
        // the proxy only after its name and parent have been assigned.
        _initialize(root);
        _mName = javaInterfaceName;
        _mParent = parent;
        _mAggregationKey = AggregationCollectionImpl.getKey(this);
        _setDataState(DataState.HOLLOW);
    }
    
    /**
     * @see JavaTypeProxy#getDevelopmentObjectEnum() 
     */
    public DevelopmentObjectEnum getDevelopmentObjectEnum()
    {
        return WebServicesDevelopmentObjectEnum.JAVAINTERFACE;
    }
    
    /**
     * @see JavaTypeProxy#accept(MetamodelVisitor) 
     */
    public void accept(MetamodelVisitor visitor)
    {
        // Only a WebServicesVisitor receives a callback; any other visitor is silently ignored.
        if (visitor instanceof WebServicesVisitor)
        {
            ((WebServicesVisitor) visitor).visitJavaInterface(this);
        }
    }
    
    /**
     * Builds an empty JavaInterfaceState that carries only the proxy's name, and marks the proxy
     * NEW because the state exists in memory only.
     */
    protected DevelopmentObjectState _createState()
    {
        _mState = new JavaInterfaceState();
        _setDataState(DataState.NEW);
        _mState.setName(_mName);
        
        return _mState;
    }
    
    /**
     * Returns the inherited children followed by the implementation-class proxies; includeMDOs is
     * passed only to the superclass.
     */
    public Vector _getAllChildren(boolean includeMDOs)
    {
        Vector lResult = new Vector();
        lResult.addAll(super._getAllChildren(includeMDOs));
                
        if (mImplementationClasses != null)
            lResult.addAll(mImplementationClasses);
        
        return lResult;
    }

    /**
     * Loads the state before the lookup; the superclass role wins when it is non-empty, otherwise
     * "ImplementationClass" is returned for a known implementation class and "" for anything else.
     */
    public String _getAggregatedViaRole(DevelopmentObjectProxy child)
    {
        _prepareForRead();
        
        String lRole = super._getAggregatedViaRole(child);
        
        if (!lRole.equals(""))
        {
            return lRole;
        }

        if (mImplementationClasses != null && mImplementationClasses.contains(child) )
            return "ImplementationClass";

        return "";
    }
    
    /**
     * After injecting state call method for injecting state for children.
     * 
     * @param state the state for this proxy
     */
    protected void _injectState(String parentPath, DevelopmentObjectState state)
    {
        // The state is assigned before the superclass injection because getJavaInterfaceState,
        // used below, reads _mState.
        _mState = state;

        super._injectState( parentPath, state );
		MetamodelCollection stateCollection = null;
        
	// Snapshot of the current children: every proxy matched to an entry in the incoming state is
	// removed from it, so only proxies absent from the new state remain for the cleanup loop.
	AggregationCollectionImpl lPreviousImplementationClasses = null;

        if( mImplementationClasses != null ) {
            try {
                lPreviousImplementationClasses = (AggregationCollectionImpl) mImplementationClasses.clone();
            } catch (CloneNotSupportedException e) {
            }
        }
        
        // The loop runs over a clone of the state's child list, not the live list.
        if( getJavaInterfaceState().hasImplementationClass() )
		{
            try {stateCollection = (MetamodelCollection) getJavaInterfaceState().getImplementationClassesCollection().clone(); } catch(CloneNotSupportedException ex){}
              
			for (java.util.Iterator it = stateCollection.iterator(); it.hasNext();)
			{
				JavaClassState lState = (JavaClassState)it.next();

                JavaClassProxy lProxy = null;

                // Lookup uses the lower-cased name, so a loaded state "Impl" finds an existing
                // proxy keyed "impl"; reusing it keeps the proxy identity that callers already
                // hold.
                if( mImplementationClasses != null )
                    lProxy = (JavaClassProxy)mImplementationClasses.getWithExactCase( lState.getNameToLower() );
                    
                if( lProxy == null )
                {
                   // A new proxy is added only to the proxy collection, because the injected state
                   // already lists lState.
                   lProxy = new JavaClassProxy(_mRoot, lState.getName(), this );
                    this.getImplementationClassesCollection().add( lProxy );
                }
                else
                    lPreviousImplementationClasses.remove( lProxy );

                // Example: parentPath "a/b" and class "Impl" give "a/b/ImplementationClass:Impl";
                // with a null parentPath the result is "ImplementationClass:Impl". The proxy is
                // cached under this path before its own injection, which receives the path as its
                // parent path.
                String childPath = parentPath != null ? parentPath + "/ImplementationClass:" + lState.getName() : "ImplementationClass:" +  lState.getName();
                _getMDO().cachePut(childPath,lProxy);
    
                lProxy._injectState( childPath, lState );
			}
		}
        else
        {
            // When the state has no implementation classes the field is cleared, but the snapshot
            // still holds the old proxies so the loop below can dispose of them.
            mImplementationClasses = null;
        }
        // Leftover proxies no longer appear in the state: loaded ones go through _deleteInternal,
        // while hollow ones are only removed from the collection, and only if the collection still
        // exists.
        if( lPreviousImplementationClasses != null) {
            for (java.util.Iterator it = lPreviousImplementationClasses.iterator(); it.hasNext();) {
                JavaClassProxy proxy = (JavaClassProxy) it.next();
                // Hollow proxies have never been loaded, so they are only dropped from the aggregation;
                // only loaded ones are deleted internally.
                if( proxy._getDataState() != DataState.HOLLOW )
                    proxy._deleteInternal();
                else if (mImplementationClasses != null)
                    mImplementationClasses.remove(proxy);
			}
        }       

        // After the reconciliation the proxy matches the injected state and is marked SYNCED.
        _setDataState(DataState.SYNCED);
    }
    
    /**
     * Sets new state.
     */
    protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
    {
        // The state is assigned first so getJavaInterfaceState works below and in the superclass
        // call.
        _mState = state;
        
        // get language state
        LanguageState lLanguageState = (LanguageState)languageStates.get(state);

        // This object's texts are added to the text pool, and the map entry is then removed, so
        // the same language state is not pasted twice.
        if (lLanguageState != null)
        {
            // inject state into textpool
            ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
            languageStates.remove(state);
        }
    
        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
        
        Vector lVector = null;
        
		
        // Unlike _injectState, this path does no lookup: every implementation-class state gets a
        // new proxy that is added only to the proxy collection, because the state already lists
        // it. Each child is injected recursively with the same maps.
        if( getJavaInterfaceState().hasImplementationClass() )
		{
			for (java.util.Iterator it = getJavaInterfaceState().getImplementationClassesCollection().iterator(); it.hasNext();)
			{
				JavaClassState lState = (JavaClassState)it.next();
                
                JavaClassProxy lProxy = new JavaClassProxy(_mRoot, lState.getName(), this );
                this.getImplementationClassesCollection().add( lProxy );
                lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
			}
		}

        // A pasted object exists only in memory, so it ends up NEW, not SYNCED.
        _setDataState(DataState.NEW);
    }
    
    public ArrayList _clipboardPaste( AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier  ) throws CreateException {
    
        // A failure to prepare for modification is wrapped in a CreateException.
        try {
            _prepareForModify();
        } catch( Exception ex ) {
            throw new CreateException(ex);
        }

        ArrayList lResult = new ArrayList();
        // If a target aggregation is named and it is not one of this meta class's aggregations,
        // the whole paste is delegated to the superclass.
        if( aggregation != null ) {
        ArrayList lAggregations = _getMetaClass()._getAggregations();
        if( !lAggregations.contains( aggregation ) ) {
           return super._clipboardPaste( aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier  );
        }
        }
        boolean lModified = false;
        // Consumes the JavaClassState entries from objectStatesOrdered and leaves all other states
        // for the superclass call at the end.
        for( Iterator it = objectStatesOrdered.iterator(); it.hasNext();  ) {
            DevelopmentObjectState lState = (DevelopmentObjectState) it.next();

            // Exact class comparison: instances of subclasses of JavaClassState are not taken by
            // this branch.
            if( lState.getClass() == JavaClassState.class ) {
                // A name clash aborts the paste before anything is added for that state; classes
                // already pasted earlier in the same loop stay in place.
                if (hasImplementationClass(lState.getName()))
                {
                    String lMessage = "JavaClass \"" + lState.getName() + "\" already exists (ignoring case)";
                    if( sLocation.beError() )
                         sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }
                JavaClassProxy lProxy = new JavaClassProxy( _mRoot, lState.getName(), this );
                this.getImplementationClassesCollection().add( lProxy );
                // The proxy and its state are both registered before injection; if injection
                // fails, the new proxy is passed to _deleteInternal and the exception is rethrown.
                this.getJavaInterfaceState().getImplementationClassesCollection().add( (JavaClassState) lState );
                try {
                    lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
                } catch( CreateException ex ) {
                    lProxy._deleteInternal();
                    throw ex;
                }
                // Removing the consumed state keeps it from being passed to the superclass paste
                // below.
                it.remove();
                // Events fire only when eventing is enabled on the root: first the sub-object
                // notice on this parent, then the creation notice on the child.
                if (_mRoot.isEventingEnabled())
                {
                    _notifySubObjectCreated("ImplementationClasses", lProxy);
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add( lProxy );
            }
        }
        // The data state changes only when at least one class was pasted.
        if( lModified ) {
        _setDataState(DataState.MODIFIED);
        }
        // Any states not consumed here are handed to the superclass, and the proxies it creates
        // are appended to the result.
        if( !objectStatesOrdered.isEmpty() ) {
           lResult.addAll( super._clipboardPaste( aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier  ) );
        }

        return lResult;
    }

	/**
	 * Called, after the key belonging to the passed child proxy has been changed.
	 * 
	 * To be implemented by containers (and changed appropriately!).
	 * 
	 * @param oldAggregationKey the old Key
	 * @param childObject DevelopmentObjectProxy already with new Key
	 */
	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
	{
        // After the superclass step, a renamed implementation class is re-keyed in both the proxy
        // collection and the state collection, so name lookups such as getImplementationClass find
        // it under its new key.
        super._childObjectRefactored( oldAggregationKey, childObject );
        if( mImplementationClasses != null &&  mImplementationClasses.contains(childObject) ) {
            
                _prepareForModify();

            mImplementationClasses.updateKey( childObject );

            getJavaInterfaceState().getImplementationClassesCollection().updateKey( childObject._getState() );
            
            _setDataState(DataState.MODIFIED);
        }
    }
    
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
	{
        // Modification is prepared before the superclass runs; only the "ImplementationClass" role
        // is handled here, and the proxy is marked MODIFIED whatever the role.
        _prepareForModify();

        super._removeChildObject( object, roleName);
        
        if (roleName.equals("ImplementationClass"))
        {
            if(mImplementationClasses != null)
            {
                // Emptied collections are reset: the proxy field to null and the state list
                // through freeImplementationClassesCollection, keeping "empty" represented as
                // absent.
                mImplementationClasses.remove(object);
                if(mImplementationClasses.isEmpty())
                    mImplementationClasses = null;
            }

            getJavaInterfaceState().getImplementationClassesCollection().remove( (JavaClassState) object._getState());
            if(getJavaInterfaceState().getImplementationClassesCollection().isEmpty())
             getJavaInterfaceState().freeImplementationClassesCollection();
        }
        
        _setDataState(DataState.MODIFIED);
    }
    
    /**
	 * Adds a sub object (child) to the state of this object (just in memory).
	 * The role decides to which part of the state the child object is added.
	 * 
	 * @param object DevelopmentObjectProxy
	 * @param roleName the agregationKey / role to which the child is added
	 */
	public void _addChildObject(DevelopmentObjectProxy object, String roleName)
	{
        // Same pattern as _removeChildObject; for the "ImplementationClass" role the child's state
        // is cast to JavaClassState, so the child must be a JavaClassProxy or the cast fails.
        _prepareForModify();

        super._addChildObject(object, roleName);
        
        if( roleName.equals("ImplementationClass") ) {
             this.getImplementationClassesCollection().add( object );
            
            this.getJavaInterfaceState().getImplementationClassesCollection().add( (JavaClassState) object._getState() );
        }
        
        _setDataState(DataState.MODIFIED);
    }   
        
    /**
     * @see JavaInterface#createImplementationClass(String)
     */
    public JavaClass createImplementationClass(String javaClassName) throws CreateException
    {
        final String method = "createImplementationClass()";
        // The whole creation runs under the metamodel lock, in this order: prepare for
        // modification, validate the name, check for duplicates, create the proxy, add its state,
        // then send events.
        synchronized(_mMetamodel)
        {
            try
            {
                _prepareForModify();
                
                JavaClassProxy lProxy;
                    
                try
                {
                    // validate the name
                    sNamingService.checkDevelopmentObjectName(javaClassName);
                }
                catch (IllegalNamingException ex)
                {
                    String lMessage = "JavaClass name \"" + javaClassName + "\" is empty or contains illegal characters";
                    if( sLocation.beError() )
                        sCategoryMisc.errorT(sLocation, "createImplementationClass()", lMessage);
                    throw new CreateException(lMessage, ex);
                }


                // The duplicate check goes through hasImplementationClass and therefore the
                // collection's get; the message reports the clash as case-insensitive.
                if (hasImplementationClass(javaClassName))
                {
                    String lMessage = "JavaClass \"" + javaClassName + "\" already exists (ignoring case)";
                    if( sLocation.beError() )
                        sCategoryMisc.errorT(sLocation, "createImplementationClass()", lMessage);
                    throw new CreateException(lMessage);
                }
                
                
                lProxy = new JavaClassProxy(_mRoot, javaClassName, this);
                this.getImplementationClassesCollection().add( lProxy );
                

                // The child's _createState supplies the state that is added to this interface's
                // state list, so the proxy and the state lists stay the same length.
                this.getJavaInterfaceState().getImplementationClassesCollection().add( (JavaClassState)lProxy._createState() );
                
                
                if (_mRoot.isEventingEnabled())
                {
                    _notifySubObjectCreated("ImplementationClasses", lProxy);
                    lProxy._notifyObjectCreated();
                }
                           
                return lProxy;
            }
            catch (DataStateException ex)
            {
                // A DataStateException raised during preparation surfaces to callers as a
                // CreateException.
                throw new CreateException(ex);
            }
        }        
    }
    
    /**
     * @see JavaInterface#getImplementationClass(String)
     */
    public JavaClass getImplementationClass(String javaClassName)
    {
        synchronized(_mMetamodel)
        {
            _prepareForRead();
        
            // With no children, null is returned rather than a lookup on a missing collection.
            if( mImplementationClasses == null )
                return null;
            
            return ( JavaClass ) mImplementationClasses.get( javaClassName );
        }
    }
    
    /**
     * @see JavaInterface#getImplementationClasses()
     */
    public JavaClass[] getImplementationClasses()
    {
        synchronized(_mMetamodel)
        {
            _prepareForRead();
        
            if( mImplementationClasses == null )
                return new JavaClass [0];

            // Returns a new array of the current proxies; an empty array, never null, stands for
            // no children.
            return  (JavaClass[])mImplementationClasses.toArray(new JavaClass[0]);
        }
    }
    
    /**
     * Creates the collection on demand without locking or preparing the state, so callers must
     * already hold the lock and have prepared for modification or injection.
     */
    MetamodelCollection getImplementationClassesCollection()
    {
     if( mImplementationClasses == null ) {
         mImplementationClasses = new AggregationCollectionImpl( this, "ImplementationClasses" ) ;
     }
     return mImplementationClasses;
    }
    
    /**
     * @see JavaInterface#hasImplementationClass(String)
     */
    public boolean hasImplementationClass(String javaClassName)
    {
        // The nested synchronized in getImplementationClass reuses the monitor already held here,
        // because Java locks are reentrant.
        synchronized(_mMetamodel)
        {
            _prepareForRead();
        
            return getImplementationClass(javaClassName) != null;
        }
    }
    
    /**
     * @see JavaInterface#getImplementationClassCount()
     */
    public int getImplementationClassCount()
    {
        synchronized(_mMetamodel)
        {
            _prepareForRead();
        
            // A null collection counts as zero children.
            if( mImplementationClasses == null )
                return 0;
            
            return  mImplementationClasses.size();
        }
    }
    
    /**
     * Deletes this object and detaches it from its parent's role.
     * 
     * @param unsetAssociations whether associations are unset
     */
    public void _delete(boolean unsetAssociations) throws DeleteException
    {
        // After the superclass delete, this object detaches from its parent: for a ConsumerJAXRPC
        // parent, removal depends on the role string that parent reports for this object; Ejb and
        // Par parents always remove it as service endpoint interface.
        super._delete(unsetAssociations);
        
        if (_mParent != null)
        {
            if (_mParent instanceof ConsumerJAXRPCProxyEndpointReferenceProxy)
            {
                // The parent's role is queried separately for each comparison:
                // "ServiceEndpointInterface{1}" leads to _removeServiceEndpointInterface,
                // "ServiceInterface" to _removeServiceInterface.
                if (_mParent._getAggregatedViaRole(this).equals("ServiceEndpointInterface{1}"))
                {
                ((ConsumerJAXRPCProxyEndpointReferenceProxy)_mParent)._removeServiceEndpointInterface(this);
                }

                if (_mParent._getAggregatedViaRole(this).equals("ServiceInterface")) 
                {
                ((ConsumerJAXRPCProxyEndpointReferenceProxy)_mParent)._removeServiceInterface(this);
            }
            }

            if (_mParent instanceof EjbEndpointReferenceProxy)
                ((EjbEndpointReferenceProxy)_mParent)._removeServiceEndpointInterface(this);

            if (_mParent instanceof ParEndpointReferenceProxy)
                ((ParEndpointReferenceProxy)_mParent)._removeServiceEndpointInterface(this);
        }
    }
        
        void _removeImplementationClass(JavaClassProxy child) 
        {
        	// The removal happens only if the child is present; otherwise nothing changes, no
        	// event is sent and the data state stays as it was.
        	_prepareForModify();

            if( mImplementationClasses != null &&  mImplementationClasses.contains( child ) ) {
                    mImplementationClasses.remove( child );
                    if(mImplementationClasses.isEmpty())
                        mImplementationClasses= null;
                    // The child's state is removed from this interface's state list, and an
                    // emptied list is freed, as in _removeChildObject.
                    this.getJavaInterfaceState().getImplementationClassesCollection().remove((JavaClassState)child._getState());

                    if(getJavaInterfaceState().getImplementationClassesCollection().isEmpty())
                    getJavaInterfaceState().freeImplementationClassesCollection();
                    if (_mRoot.isEventingEnabled())
                    {
                        // Only a sub-object deletion event is sent from here; no object event is
                        // sent on the child.
                        _notifySubObjectDeleted("ImplementationClasses", child);
                    }
                _setDataState(DataState.MODIFIED);
            }

        }

    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)    {
        // Equality requires, in order: superclass equality, state equality, and, when children are
        // included, that both sides either have or lack a collection.
        if( !super._isEqualTo(object, compareService, isRootObject) )
        return false;

        JavaInterfaceProxy lProxy = (JavaInterfaceProxy) object;
        if(_mState.isEqualTo(lProxy._mState, isRootObject) == false)
        return false;

        if(compareService.getIncludeChildren())
        {
            if(((mImplementationClasses==null && lProxy.mImplementationClasses==null) || (mImplementationClasses!=null && lProxy.mImplementationClasses !=null)) == false)
            return false;

            if(mImplementationClasses != null && lProxy.mImplementationClasses != null)
            {
                // Children are matched by name, after a size check. Example: this {A,B} and other
                // {A,C} pass the size test of 2, but the lookup of B in the other collection
                // returns null, so the result is false.
                if(mImplementationClasses.size() != lProxy.mImplementationClasses.size())
                return false;

                for (Iterator it = this.mImplementationClasses.iterator(); it.hasNext();)
                {
                    DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy)it.next();
                    DevelopmentObjectProxy lSecondProxy = (DevelopmentObjectProxy) lProxy.mImplementationClasses.get( lFirstProxy.getName() );
                    // Children are compared with isRootObject false, since only the top object of
                    // a comparison is the root.
                    if(lSecondProxy == null || lFirstProxy._isEqualTo(lSecondProxy,compareService,false) == false)
                    return false;
                }
            }
        }

        return true;

    }

	/**
	 * Compare reflexive aggregation of this development object proxy to its counterpart, 
	 * i.e. the other development object proxy.
	 * 
	 * @param object The development object proxy being compared to
	 * @param compareService The compare service providing all infrastructure services
	 * @param isRootObject whether this object is the root of the comparison
	 */
	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) 
    {
        // Compares the superclass part, then this state, then, when children are included, hands
        // both implementation-class collections (either may be null) to the compare service to
        // compute the delta.
        JavaInterfaceProxy lProxy = (JavaInterfaceProxy) object;
        super._compareTo(object,compareService,isRootObject);
        _mState.compareTo(this,lProxy._mState, compareService,isRootObject);
        if(compareService.getIncludeChildren())
       {
        compareService.computeDeltaForMultipleNonMDOAggregation(this,"ImplementationClasses",mImplementationClasses,lProxy.mImplementationClasses);
       }
    }

    /**
     * The cast assumes _mState is a JavaInterfaceState, as set by _createState or _injectState;
     * before either runs, _mState may be unset.
     */
    private JavaInterfaceState getJavaInterfaceState()
    {
        return (JavaInterfaceState) _mState;
    }

    /**
     * @see JavaInterface#getMetaClass()
     */
    public MetaClass getMetaClass()
    {
    	    return _getMetaClass();
    }
    
    /**
     * Returns the meta class of JavaInterface.
     * 
     * @return the meta class
     */
    public static MetaClassImpl _getMetaClass()
    {
        // The first call here triggers the holder's static initializer and so builds the meta
        // class.
        return JavaInterfaceProxy.MetaClassHolder.metaClass;
    }
    
    /**
     * Returns the class name.
     * 
     * @return "JavaInterface"
     */
    public String _getClassName()
    {
        return "JavaInterface";
    }
    
    /**
     * Validates the development object and all its children (if any).
     * 
     * @return a vector with validation messages
     */
    public Vector _validate()
    {
        // Only the superclass's messages are collected; this class adds no checks of its own.
        Vector lResult = new Vector();
        
        synchronized(_mMetamodel)
        {
            // Validate super class first.
            lResult.addAll(super._validate());
            
            return lResult;
        }
    }

    /**
    * Diagnostic helper
     */
    public String _toString()
    {
        // Builds three lines, each ending in the platform line separator: data state and key, then
        // name, then package.
        StringBuffer lText = new StringBuffer();
        lText.append( "JavaInterface[" + this._getDataState() + "]: Key=" + this._getKey() + System.getProperty("line.separator") );
        lText.append( " ->name: " + this.getName() + System.getProperty("line.separator") );
        lText.append( " ->package: " + this.getPackage() + System.getProperty("line.separator") );
        return lText.toString();
    }

}
