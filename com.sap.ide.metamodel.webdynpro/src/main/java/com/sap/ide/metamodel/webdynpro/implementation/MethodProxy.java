package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelOrderedCollection;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.base.AppClass;
import com.sap.ide.metamodel.webdynpro.base.CustomException;
import com.sap.ide.metamodel.webdynpro.base.Method;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * <p> Sourcecode for proxy implementation class "com.sap.ide.metamodel.webdynpro.base.Method". </p>
 *
 */
abstract class MethodProxy extends ProcedureProxy implements Method
{
    //
    // Trace and Log
    //
    private final static Location   sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.MethodProxy");

    /**
     * Helperclass to ensure Singletonproperty of MetaClass using "initialize on demand holder" idiom. Solves RaceCondition problem.
     */
    private static class MetaClassHolder
    {
        /**
         * Assigned exactly once, in the static initializer below, when the JVM first loads this
         * holder class. That first load happens on the first call to _getMetaClass(), so every
         * caller sees the same fully built instance without explicit locking.
         */
        static WebDynproMetaClass metaClass = null;

        static {
            String[][] lProperties = new String[][]{ /* empty */};

            String[][] lOverriddenDefaultValues = new String[][]{ /* empty */};

            // One outgoing aggregation: collection role "Exceptions", single-element role
            // "Exception", multiplicity "multiple", target class CustomException. The
            // single-element name is the role string that _getAggregatedViaRole returns and that
            // _addChildObject and _removeChildObject test for.
            String[][] lOutgoingAggregations = new String[][]{ {
                "Exceptions", "Exception", "multiple", "CustomException", "true", "Method", "normal", "Method"
            }
            };

            // Records that a Method is aggregated by an AppClass through that class's "Methods"
            // role.
            String[][] lIncomingAggregations = new String[][]{ {
                "AppClass", "Methods"
            }
            };

            String[][] lAssociations = new String[][]{ /* empty */};

            String[][] lIncomingAssociations = new String[][]{ /* empty */};

            // Names the concrete subclasses of this abstract proxy. The metaclass is registered
            // with base class "Procedure", matching ProcedureProxy as the superclass.
            String[] lSubClasses = new String[]{
                "ControllerMethod", "ModelClassMethod"
            };

            metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.base.Method", "Procedure", lSubClasses, true, false,
                    lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, 
                    lIncomingAssociations, "", "");
        }
    }

    /*
     * Attributes
     */

    /**
     * Collection managing exceptions association. Subclasses overriding behaviour can provide
     * their own collection in {@link #getRelationCollection(Relation relation)}.  
     *
     */
    private OrderedAggregationCollectionImpl      mExceptions         = null;

    MethodProxy()
    {
        super();
    }

    /**
     * Gets the property collection for the given <code>relation</code> out of this class' 
     * instance pool-specific collection or forwards the call to the superclass if no collection
     * is found there.
     *
     * @param relation The relation determining which collection is returned.
     *
     * @return the collection filled with property objects of the given <code>relation</code> type.
     */
    public MetamodelCollection getRelationCollection(Relation relation)
    {
        // The superclass gets the first chance at the relation. The Exceptions collection is only
        // consulted when the superclass returns null.
        MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
        if (lProxyCollection != null)
        {
        	return lProxyCollection;
        }
        MetamodelCollection lStateCollection = null;
        // This branch returns a clone, so callers cannot change mExceptions through the returned
        // collection. If the relation is not "Exceptions", or there are no exceptions, or cloning
        // fails, the method returns null.
        if (relation.getName().equals("Exceptions") && mExceptions != null)
        {
			try {
				return (MetamodelCollection)mExceptions.clone();
			} catch (CloneNotSupportedException ex) {
				return lProxyCollection;
			}
        }
		return lProxyCollection;
	}

    /**
     * Gets all collections containing children of an object. Used by various algorithms working on all children of an object.<br>
     * Redefined for Method
     */
	public Vector _getAllChildren(boolean includeMDOs)
    {
        Vector lResult = new Vector();
        
        // Inherited children come first, then the exception proxies. Any algorithm that walks all
        // children sees them in that order.
        lResult.addAll(super._getAllChildren(includeMDOs));

        if (mExceptions != null)
        {
            lResult.addAll(mExceptions);
        }
        return lResult;
    }

    /**
     * The {@link AppClass} this {@link Method} belongs to.
     *
     * @return The {@link AppClass} this {@link Method} belongs to
     */
    public AppClass getAppClass()
    {
        synchronized (_mMetamodel)
        {
            _prepareForRead();
            // The parent counts as the owning AppClass only when it reports this method under role
            // "Method". Any other parent, or no parent, gives null.
            if (_mParent != null && _mParent._getAggregatedViaRole(this).equals("Method"))
            {
                return (AppClass) _mParent;
            }
            else
            {
                return null;
            }
        }
    }
    
    /**
     * This method adds appliclass specific lookuop for aggregation roles added to the 
     * WebDynproMetaClass._aggregationRoles String[] to ease introduction and parsing.<br>
     * Assumption that an object will only be removed from <b>one</b> of the aggregations for a
     * given (appclass specific) object is done!<br>
     * See {@link WebDynproMetaClass#WebDynproMetaClass(String name, String baseClassName,
     *     String[] subclassNames, boolean isExtendable, boolean isAbstract, String[][] 
     *     properties, String[][] overriddenDefaultValues, String[][] outgoingAggregations, 
     *     String[][] incomingAggregations, String[][] associations, String[][] 
     *     incomingAssociations, String displayName, String description) also.
     * @param child Proxy of an object belonging to this container object.
     * @return Name of the role the passed in <code>child</code> is aggregated at this container object.
     */
    public String _getAggregatedViaRole(DevelopmentObjectProxy child)
    {
       // The superclass roles are checked first. An empty string means "not a child here", so ""
       // is returned again when the child is not among the exceptions either.
       String lRole = super._getAggregatedViaRole(child);
       
       if (!lRole.equals(""))
       {
           return lRole;
       }
       if (mExceptions != null && mExceptions.contains(child))
       {
           return "Exception";
       }
       return "";
    }

    /**
     * Injects all properties and collections of this object and adjusts the proxies of the
     * aggregated CustomExceptions to the given state.
     */
    protected void _injectState(String parentPath, DevelopmentObjectState state)
    {
        // The superclass state is injected first. getMethodState() below casts _mState, so it must
        // already hold the new MethodState.
        super._injectState(parentPath, state);
        MetamodelCollection stateCollection = null;
        
        // previously contained elements (used for detecting now deleted CustomExceptions)
        OrderedAggregationCollectionImpl lPreviousExceptions = null;
        
        OrderedAggregationCollectionImpl lOrderedExceptions = null;
        if (mExceptions != null)
        {
            try
            {
                // A snapshot of the current proxies is taken before rebuilding. Proxies still left
                // in it after the loop belong to exceptions that vanished from the new state, and
                // they get deleted at the end.
                lPreviousExceptions = (OrderedAggregationCollectionImpl) mExceptions.clone();
            }
            catch (CloneNotSupportedException ex)
            {
                // ignore safely
            }
        }
        // adjust all proxys for child objects to states contained in the state object
        if (getMethodState().hasException())
        {
            // A fresh collection is filled in state order, so the proxy order always follows the
            // injected state's order.
            lOrderedExceptions = new OrderedAggregationCollectionImpl(this, "Exceptions");

            try
            {
                stateCollection = (MetamodelCollection) getMethodState().getExceptionsCollection().clone();
            }
            catch (CloneNotSupportedException ex)
            {
                // We've called clone() on a collection implementation we know and understand.
                // And all key implementations highly depend on the contract that each
                // collection implementation implements this interface.
                // And if it does not something went wrong anyway...
            }

            // Loop over all new child object states...
            Iterator it = stateCollection.iterator();
            while (it.hasNext())
            {
                CustomExceptionState lState = (CustomExceptionState) it.next();
                
                CustomExceptionProxy lProxy = null;
                // see if there's a child object proxy with a corresponding name 
                if (mExceptions != null)
                {
                    // Existing proxies are matched by lower-cased name. This keeps a proxy's
                    // identity across re-injection when the state still contains that exception.
                    lProxy = (CustomExceptionProxy) mExceptions.getWithExactCase(lState.getNameToLower());
                }                

                if (lProxy == null)
			    {
                    // no existing proxy, create a new one
                    lProxy = new CustomExceptionProxy(_mRoot, lState.getName(), this);
                }
				else
				{
                	// reused proxy, keep it from being deleted below
                	lPreviousExceptions.remove(lProxy);
				}

                // add a new element
                lOrderedExceptions.add(lProxy);

                // create key
                String childPath = parentPath != null
                	?
                    parentPath + "/Exception:" + lState.getName()
                    :
                    "Exception:" + lState.getName();
 
                // Registers the proxy in the MDO cache under a path like "parent/Exception:Foo",
                // or "Exception:Foo" when there is no parent path. The same path is then passed
                // down for the child's own children.
                _getMDO().cachePut(childPath, lProxy);
 
                // continue to inject state recursively
                lProxy._injectState(childPath, lState);
			}
            mExceptions = lOrderedExceptions;
        }
        else
        {
            // A state without exceptions leaves the field null rather than an empty collection.
            // The rest of the class treats null as "no exceptions".
            mExceptions = null;
        }
        
        if (lPreviousExceptions != null)
        {
            // delete proxies of removed child objects (if they are not hollow objects)
			Iterator it = lPreviousExceptions.iterator();
			while (it.hasNext())
			{
				CustomExceptionProxy proxy = (CustomExceptionProxy) it.next();
				// Hollow proxies are skipped during the cleanup. Only proxies that have loaded
				// data are deleted.
				if (proxy._getDataState() != DataState.HOLLOW)
				{
					proxy._deleteInternal();
				}
			}
		}        
    }
    
    /**
     * This method is used to inject states of clipboard support of MDO's.
     * Purpose of this method is to create all proxys and add all needed collection
     * elements to the new MDOs collections.
     * 
     * @param state             state to be injected
     * @param objectStates      mapping of clipped object IDs to their development object states
     * @throws CreateException 
     */
    protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, 
            HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
    {
        super._injectStateFromClipboard(state, objectStates, languageStates, 
                sourcePathIdentifier);
        
        // This local is never read.
        Vector lVector = null; 
        
        // adjust all proxys for child objects to states contained in the state object
        if (getMethodState().hasException())
        {
            // Loop over all new child object states...
            Iterator it = getMethodState().getExceptionsCollection().iterator();
            while (it.hasNext())
            {
                CustomExceptionState lState = (CustomExceptionState) it.next();
                
                // Create new proxy
                CustomExceptionProxy lProxy = new CustomExceptionProxy(_mRoot, lState.getName(), this);
                
                // Add object to collections
                getExceptionsCollection().add(lProxy);

                // continue to inject state recursively
                lProxy._injectStateFromClipboard(lState, objectStates, 
                        languageStates, sourcePathIdentifier);
            }
        }
        
    }
    
    /**
     * Implements the paste operation for CustomException states of the clipboard. States not
     * handled here are passed on to the superclass.
     */
    public ArrayList _clipboardPaste(AggregationImpl aggregation, 
            HashMap targetAggregationKeysStates, ArrayList objectStatesOrdered, 
            HashMap objectStates, HashMap languageStates,
            SourcePathIdentifier sourcePathIdentifier) throws CreateException
    {
        try
        {
            // Any failure while preparing to modify surfaces as a CreateException, as the
            // signature declares.
            _prepareForModify();
        }
        catch (Exception ex)
        {
            // create exception wrapping the appearing exception
            throw new CreateException(ex);
        }        

        ArrayList lResult = new ArrayList();

        ArrayList lAggregations;

        // Check if current aggregation is one of the normal aggregations.
        // Accept null as normal aggregation - otherwise all aggregations has to check 
        // themselve for null
        if (aggregation != null)
        {
            // If the aggregation is not one of this metaclass's own, the whole paste is handed to
            // the superclass unchanged. A null aggregation is treated as one of the own
            // aggregations.
            lAggregations = _getMetaClass()._getAggregations();
            if (!lAggregations.contains(aggregation))
            {
                return super._clipboardPaste(aggregation, targetAggregationKeysStates, 
                        objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
            }
        }
        
        boolean lModified = false;
        Iterator it = objectStatesOrdered.iterator();
        while (it.hasNext())
        {
            DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
            // Matches the exact class only, not subclasses of CustomExceptionState. Other states
            // stay in the list for the superclass.
            if (lState.getClass() == CustomExceptionState.class)
            {
                // A duplicate name aborts the whole paste with an exception, after any earlier
                // exceptions in the list have already been added.
                if (hasException(lState.getName()))
                {
                    String lMessage = "CustomException \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                    {
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    }
                    throw new CreateException(exceptionMessage(lMessage));
                }    

                CustomExceptionProxy lProxy = new CustomExceptionProxy(_mRoot, lState.getName(), this);
                getExceptionsCollection().add(lProxy);
                // The proxy and the state are added to both collections at the same position, so
                // the two stay index-aligned.
                getMethodState().getExceptionsCollection().add((CustomExceptionState) lState);
         
                try
                {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException ex)
                {
                	// delete all added objects
                	lProxy._deleteInternal();
                    throw ex;
                }
                
                // Mark object to be removed from temporary collection of objects to be handled 
                // for this object, here
                it.remove();
                                                
                if (_mRoot.isEventingEnabled())
                {
                    // The parent's sub-object event fires before the child's own created event.
                    _notifySubObjectCreated("Exceptions", lProxy);
                    lProxy._notifyObjectCreated();
                }
         
                lModified = true;
                
                // Object successfully created
                lResult.add(lProxy);
            }
        }

        if (lModified)
        {
            _setDataState(DataState.MODIFIED);
        }
        if (!objectStatesOrdered.isEmpty())
        {
            lResult.addAll(super._clipboardPaste(aggregation, targetAggregationKeysStates, 
                    objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
        }
        return lResult;
    }

    /**
    * Informs this object that one of it's children has been refactored. As further information,
    * the old key and the child object proxy is given in parameters.<br>
    * Redefined for Method to up-date collections on refactoring
    *
    * @param oldAggregationKey Old key of the refactored child object.
    * @param childObject Proxy of the refactored child object.
    */
    public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
    {
        super._childObjectRefactored(oldAggregationKey, childObject);
        // Only exception children are handled here. Both the proxy collection and the state
        // collection re-key the child so that name lookups keep working after a rename.
        if (mExceptions != null && mExceptions.contains(childObject))
        {
            // Prepare for modify
            _prepareForModify();
            mExceptions.updateKey(childObject);
            getMethodState().getExceptionsCollection().updateKey(childObject._getState());
            _setDataState(DataState.MODIFIED);
            return;
        }
 
    }

    /**
     * Removes an <code>object</code> from this object's list of children.
     * Redefined for Method to handle aggregation roles
     *
     * @param object Child to be removed from this object's list of children.
     * @param roleName
     */
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
    {
        _prepareForModify();
        
        super._removeChildObject(object, roleName);

        // The role checked is the singular "Exception". Both collections are dropped to null, or
        // freed, once empty, keeping the "null means none" rule.
        if (roleName.equals("Exception"))
        {
            if (mExceptions != null)
            {
                mExceptions.remove(object);
                if (mExceptions.isEmpty())
                {
                    mExceptions = null;
                }
            }
            // This runs even when mExceptions was already null, so the state collection is
            // expected to hold the child either way.
            getMethodState().getExceptionsCollection().remove((CustomExceptionState) object._getState());
            if (getMethodState().getExceptionsCollection().isEmpty())
            {
                getMethodState().freeExceptionsCollection();
            }
        }
        _setDataState(DataState.MODIFIED);
    }

    /**
     * Adds a <code>object</code> as a child of this object.
     * Redefined for Method to handle aggregation roles
     *
     * @param object Object to be added as a child of this object.
     * @param roleName
     */
    public void _addChildObject(DevelopmentObjectProxy object, String roleName)
    {
        _prepareForModify();
        
        super._addChildObject(object, roleName);

        // A child is added to the proxy collection and to the state collection together, so the
        // two stay aligned.
        if (roleName.equals("Exception"))
        {
            getExceptionsCollection().add(object);
            getMethodState().getExceptionsCollection().add((CustomExceptionState) object._getState());
        }
        _setDataState(DataState.MODIFIED);
    }
    
    /**
     * Takes an argument and tries to create CustomException out of it.
     *
     * @param customExceptionName The name of the new CustomException.
     */
    public CustomException createException(String customExceptionName) throws CreateException
    {
        final String method = "createException()";

        CustomExceptionProxy lProxy;

        // Synchronize on metamodel (inside is the right place to synchronize to only be synchronized
        // on an object when really working directly on the object
        synchronized (_mMetamodel)
        {
            try
            {
                _prepareForModify();
    
                try
                {
                    // The name must pass the naming service before the duplicate check. An empty
                    // or illegal name fails with its own message.
                    sNamingService.checkDevelopmentObjectName(customExceptionName);
                }
                catch (IllegalNamingException ex)
                {
                    String lMessage = "CustomException name \"" + customExceptionName + "\" is empty or contains illegal characters";
                    if (sLocation.beError())
                    {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
        
                // The duplicate check ignores case, as the error message states.
                if (hasException(customExceptionName))
                {
                    String lMessage = "CustomException \"" + customExceptionName + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                    {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
        
                // Create new proxy
                lProxy = new CustomExceptionProxy(_mRoot, customExceptionName, this);
                getExceptionsCollection().add(lProxy);
                // The new proxy creates its own fresh state. That state is appended at the same
                // index as the proxy.
                getMethodState().getExceptionsCollection().add((CustomExceptionState) lProxy._createState());
        
                if (_mRoot.isEventingEnabled())
                {
                    _notifySubObjectCreated("Exceptions", lProxy);
                    lProxy._notifyObjectCreated();
                }
            }
            catch (DataStateException ex)
            {
                // create exception wrapping the appearing exception
                throw new CreateException(ex);
            }
        }

        return lProxy;
    }

    /**
     * Takes an argument and tries to create CustomException out of it.
     *
     * @param customExceptionName The name of the new CustomException.
     */
    public CustomException createException(String customExceptionName, int position) throws CreateException
    {
        final String method = "createException()";

        CustomExceptionProxy lProxy;

        // Synchronize on metamodel (inside is the right place to synchronize to only be synchronized
        // on an object when really working directly on the object
        synchronized (_mMetamodel)
        {
            try
            {
                _prepareForModify();
    
                try
                {
                    sNamingService.checkDevelopmentObjectName(customExceptionName);
                }
                catch (IllegalNamingException ex)
                {
                    String lMessage = "CustomException name \"" + customExceptionName + "\" is empty or contains illegal characters";
                    if (sLocation.beError())
                    {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
        
                if (hasException(customExceptionName))
                {
                    String lMessage = "CustomException \"" + customExceptionName + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                    {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
        
                // Create new proxy
                lProxy = new CustomExceptionProxy(_mRoot, customExceptionName, this);
                // The position is inserted into both collections, so both must accept the same
                // index. An out-of-range value fails at the collection itself, and no check is
                // made here.
                getExceptionsCollection().add(position, lProxy);
                getMethodState().getExceptionsCollection().add(position, (CustomExceptionState) lProxy._createState());
        
                if (_mRoot.isEventingEnabled())
                {
                    _notifySubObjectCreated("Exceptions", lProxy);
                    lProxy._notifyObjectCreated();
                }
            }
            catch (DataStateException ex)
            {
                // create exception wrapping the appearing exception
                throw new CreateException(ex);
            }
        }

        return lProxy;
    }

    /**
     * Returns the CustomException with the given name, or null if there is none.
     *
     * @param customExceptionName The name of the CustomException to get.
     */
    public CustomException getException(String customExceptionName)
    {
        synchronized (_mMetamodel)
        {
            _prepareForRead();
    
            if (mExceptions == null)
            {
                return null;
            }
            // Lookup by name. hasException relies on it, and hasException's messages call the
            // lookup case-insensitive.
            return (CustomException) mExceptions.get(customExceptionName);
        }
    }

    /**
     * Returns the CustomException at a given position.
     *
     * @param position The position within the collection of CustomException.
     *
     */
    public CustomException getException(int position)
    {
        synchronized (_mMetamodel)
        {
            _prepareForRead();
    
            if (mExceptions == null)
            {
                return null;
            }
            // No index check is made here. When exceptions exist, an invalid position is handled
            // by the collection.
            return (CustomException) mExceptions.get(position);
        }
    }

    /**
     * Returns all associated CustomException.
     *
     */
    public CustomException[] getExceptions()
    {
        synchronized (_mMetamodel)
        {
            _prepareForRead();
    
            if (mExceptions == null)
            {
                return new CustomException[0];
            }
            // Returns a new array, and an empty array when there are no exceptions, never null.
            return (CustomException[]) mExceptions.toArray(new CustomException[0]);
        }
    }

    /**
     * Returns the collection keeping objects associated via roleName
     * <code>Exceptions</code>.
     *
     */
    MetamodelOrderedCollection getExceptionsCollection()
    {
        // Lazily creates the collection. Each creating path therefore leaves mExceptions non-null,
        // even if nothing ends up being added.
        if (null == mExceptions)
        {
            mExceptions = new OrderedAggregationCollectionImpl(this, "Exceptions");
        }
        return mExceptions;
    }

    /**
     * Takes an argument and tries to determine, whether this object is associated
     * to a CustomException denoted by passed in argument
     *
     * @param customExceptionName The name of the CustomException.
     */
    public boolean hasException(String customExceptionName)
    {
        synchronized (_mMetamodel)
        {
            _prepareForRead();
    
            return getException(customExceptionName) != null;
        }
    }

    /**
     * Returns the number of associated CustomExceptions.
     *
     */
    public int getExceptionCount()
    {
        synchronized (_mMetamodel)
        {
            _prepareForRead();
    
            if (mExceptions == null)
            {
                return 0;
            }
            else
            {
                return mExceptions.size();
            }
        }
    }

    /**
     * Returns the position of given CustomExceptions within the current collection.
     *
     * @param object The CustomException to look for.
     */
    public int getExceptionPosition(CustomException object)
    {
        synchronized (_mMetamodel)
        {
            _prepareForRead();
    
            // An invalid proxy raises IllegalObjectException. -1 means either that there are no
            // exceptions or that the object is not in the list.
            if (! ((DevelopmentObjectProxy)object)._isValid())
            {
                throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy)object)._getKey() + " is not valid!");
            }
    
            if (mExceptions == null)
            {
                return -1;
            }
            else
            {
                return mExceptions.indexOf(object);
            }
        }
    }

    /**
     * Shifts the CustomException identified via its current position in the collection to given
     * target position.
     *
     * @param fromPosition The position of the CustomException to be moved to another location.
     * @param toPosition The target position of the CustomException to be moved.
     */
    public void moveException(int fromPosition, int toPosition)
    {
        synchronized (_mMetamodel)
        {
            _prepareForRead();
    
            if (mExceptions == null)
            {
                return;
            }
    
    		// The valid range is 0 to size-1. For example, with 3 exceptions, 0..2 is allowed and
    		// 3 throws.
    		if (fromPosition < 0 || fromPosition > mExceptions.size() - 1)
    		{
    			throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (mExceptions.size() - 1));
    		}
    		if (toPosition < 0 || toPosition > mExceptions.size() - 1)
    		{
    			throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (mExceptions.size() - 1));
    		}
    
            // The proxy is read before the move, so the event reports the object that was actually
            // moved.
            DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) mExceptions.get(fromPosition);
    
            _prepareForModify();
            mExceptions.move(fromPosition, toPosition);
            // The state collection gets the same move, so both orders stay identical.
            getMethodState().getExceptionsCollection().move(fromPosition, toPosition);
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled())
            {
                _notifySubObjectMoved("Exceptions", lProxy, fromPosition, toPosition);
            }
        }
    }

    /**
     * Deletes this object and recursively deletes the child objects, too.
     */
    public void _delete(boolean unsetAssociations) throws DeleteException
    {
        super._delete(unsetAssociations);
        // After the superclass deletion, an AppClass parent is told to drop this method from its
        // list.
        if (_mParent != null && _mParent instanceof AppClassProxy)
        {
            ((AppClassProxy) _mParent)._removeMethod(this);
        }
    }

    void _removeException(CustomExceptionProxy child)
    {
        _prepareForModify();
        // Does nothing when the child is not held here, including when there are no exceptions, so
        // no event fires and the data state is left alone.
        if (mExceptions != null)
        {
            if (mExceptions.contains(child))
            {
                mExceptions.remove(child);
                if (mExceptions.isEmpty())
                {
                    mExceptions = null;
                }
                getMethodState().getExceptionsCollection().remove((CustomExceptionState) child._getState());
                if (getMethodState().getExceptionsCollection().isEmpty())
                {
                    getMethodState().freeExceptionsCollection();
                }
                if (_mRoot.isEventingEnabled())
                {
                    _notifySubObjectDeleted("Exceptions", child);
                }
                _setDataState(DataState.MODIFIED);
            }
        }
    }

    /**
     * Tests for equality against <code>object</code>
     *
     * @param object The object to compare for equality against this object
     * @param compareService compare service that further dictates which attributes to compare
     * @param isRootObject shows whether it's an object under compare or a child of the compare object
     * @returns true if all properties (that is attributes, associations, aggregations...
     *  and inherited sub-properties) are equal, false otherwise
     */
    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
    {
        // first check own parameters and aggregation objects
        if (!super._isEqualTo(object, compareService, isRootObject))
        {
            return false;
        }

        // Safe to cast here only because super._isEqualTo has already returned true for the
        // object.
        MethodProxy lProxy = (MethodProxy) object;

        // Own state
        if (_mState.isEqualTo(lProxy._mState, isRootObject) == false)
        {
            return false;
        }
            
        if (compareService.getIncludeChildren())
        {
            // aggregated objects comparison - a null collection differs from a non-null one
            if (mExceptions == null && lProxy.mExceptions != null 
                    || mExceptions != null && lProxy.mExceptions == null)
            {
               return false;
            }
            if (mExceptions != null && lProxy.mExceptions != null)
            {
                if (mExceptions.size() != lProxy.mExceptions.size())
                {
                     return false;
                }
                else
                {
                     // Comparison goes by position, so the same exceptions in a different order
                     // are unequal.
                     for (int i=0;i<mExceptions.size();i++)
                     {
                          DevelopmentObjectProxy lAggregatedProxy = (DevelopmentObjectProxy) lProxy.mExceptions.get(i);
                          if (lAggregatedProxy == null 
                                  || ((DevelopmentObjectProxy)mExceptions.get(i))._isEqualTo(lAggregatedProxy, compareService, false) == false)
                          {
                               return false;
                          }
                     }
                }
            }
        }

        // this test is only invoked if super class tests have passed before
        return true;
    }

    public void _compareTo(DevelopmentObjectProxy object, 
            CompareService compareService, boolean isRootObject)
    {
       MethodProxy lProxy = (MethodProxy)object; 

       super._compareTo(object, compareService, isRootObject);
       
       
       if (compareService.getIncludeChildren())
       {
           // Deltas are computed only when children are included. Either collection may be null
           // here.
           compareService.computeDeltaForMultipleNonMDOAggregation(this, "Exceptions", mExceptions, 
              lProxy.mExceptions);
       }
    }
    
    /**
     * Sorts the aggregation of {@link com.sap.ide.metamodel.webdynpro.base.CustomException} of this {@link Method}.
     *
     * @param comparator Compares it's two arguments for ordering.
     *
     * @see java.util.Comparator
     */
    public void sortExceptions(Comparator comparator)
    {
        synchronized (_mMetamodel)
        {
            _prepareForModify();
    
            if (mExceptions == null)
            {
                return;
            }
    
            // After the proxies are sorted, the state collection is rebuilt to match their new
            // order.
            mExceptions.sort(comparator);
    
            // Reorder the state collection to match the sorted proxies
            OrderedStateCollection osc = getMethodState().getExceptionsCollection();
            // States are keyed by exact name. Two states with the same name would collapse into
            // one entry, and the rebuilt list would then repeat that state.
            HashMap map = new HashMap();
            Iterator it = osc.iterator();
            while (it.hasNext())
            {
                DevelopmentObjectState state = (DevelopmentObjectState) it.next();
                map.put(state.getName(), state);
            }
            // Cleared and refilled in proxy order, so state index i matches proxy index i again.
            osc.clear();
            it = mExceptions.iterator();
            while (it.hasNext())
            {
                DevelopmentObjectProxy proxy = (DevelopmentObjectProxy) it.next();
                osc.add(map.get(proxy.getName()));
            }
            _setDataState(DataState.MODIFIED);
        }
    }

    private MethodState getMethodState()
    {
        // Assumes _mState is always a MethodState. Any other state type throws ClassCastException
        // here.
        return (MethodState) _mState;
    }

    /**
     * Retrieves the metaclass {@link com.sap.ide.metamodel.core.metainfo.MetaClassImpl MetaClassImpl}
     * which describes this class.
     * 
     * @return The metaclass <code>MetaClassImpl</code> which describes this class.
     */
    public static MetaClassImpl _getMetaClass()
    {
        return MetaClassHolder.metaClass;
    }

	/**
	 * @see com.sap.ide.metamodel.general.MetamodelObject#getMetaClass()
	 */
	public com.sap.ide.metamodel.general.metainfo.MetaClass getMetaClass()
	{
		return _getMetaClass();
	}

    /**
     * Retrieves the name of the class which is represented by this object proxy.
     * 
     * @return The name of the class which is represented by this object proxy, e.g.
     *         "Source".
     */
    public String _getClassName()
    {
        return "Method";
    }

    /**
     * Checks wether the current values of all attributes of this object (the attributes of
     * its state object) are consistent or not. Returns warnings or inconsistency messages
     * as a list of validation result objects for each attribute exceeding it's limits.
     *
     * @return Vector containing validation results indicating the consistency of this
     *  objects values.
     */
    public Vector _validate()
    {
        Vector lResult = new Vector();

        synchronized (_mMetamodel)
        {
			// Validate all attributes (recursively validate sub classes)
			lResult.addAll(super._validate());

        }
        return lResult;
    }

    /**
     * Returns a multi-line String representation of this DevelopmentObject.
     * Contains the data state, key and attributes of this object.<br><br>
     *
     * @return The String containing this DevelopmentObjectState.
     */
    public String _toString()
    {
        StringBuffer lText = new StringBuffer();

        lText.append("Method[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));

        // Attributes
        lText.append(" ->codeBody: " + getCodeBody() + System.getProperty("line.separator"));
        lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
        lText.append(" ->visibility: " + getVisibility() + System.getProperty("line.separator"));

        return lText.toString();
    }

}
