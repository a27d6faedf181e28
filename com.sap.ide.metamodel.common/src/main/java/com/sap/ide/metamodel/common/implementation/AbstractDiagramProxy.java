package com.sap.ide.metamodel.common.implementation;

import com.sap.ide.metamodel.common.diagram.AbstractDiagram;
import com.sap.ide.metamodel.common.diagram.DiagramElement;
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
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Proxy for both diagram kinds. It keeps mElements, the element proxies, in step with the element
 * state collection of _mState; every mutation has to update both in the same order.
 */
abstract class AbstractDiagramProxy extends DevelopmentObjectProxy
											implements AbstractDiagram {
  
	private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.common.implementation.AbstractDiagramProxy");
	
	/*	(non-java-doc)
	 *	Static inner class that holds the MetaClass object.
	 *	=> lazy initialization on first use, faster access
	 */
	private static class MetaClassHolder {
		
		/**
		 * Built once by the static block below, the first time _getMetaClass touches this holder.
		 */
		static CommonMetaClass metaClass = null;

		static {
			// initialize the MetaClass object

			// add MetaProperties
			String[][] lProperties = new String[][]{	
				// name, type, Type, initial value, max len, key
				{"name", "String", "String", "", "255", "false"}	
			};
			// Rows in these tables follow the column order given in the comment above them; empty
			// tables declare no entries of that kind.
			String[][] lOverriddenDefaultValues = new String[][] {
			};
			
			// add MetaAggregations
			String[][] lOutgoingAggregations = new String[][] {
				// name, targetClass, cardinality, role, cascading, implObject, navigation, viewName
			  {"Elements", "Element", "multiple", "DiagramElement", "true", "", "normal", ""} 
			};
			String[][] lIncomingAggregations = new String[][] {
			};
			
			// add MetaAssociations
			String[][] lAssociations = new String[][] {
					// name, targetClass, cardinality, role, implObject
					};
			String[][] lIncomingAssociations = {     
					// name, targetClass, cardinality, role, implObject
			};
			
			// The concrete meta classes that derive from AbstractDiagram.
			String[] lSubClasses = new String[] {"Diagram","EmbeddedDiagram"};
			String lSuperClasses = "";
			
			// The three booleans and the two trailing strings are passed positionally; their order
			// must match the CommonMetaClass constructor.
			metaClass = new CommonMetaClass(
									"com.sap.ide.metamodel.common.diagram.AbstractDiagram", 
									lSuperClasses,
									lSubClasses,
									true,
									false,
									false,
									lProperties,
									lOverriddenDefaultValues,
									lOutgoingAggregations,
									lIncomingAggregations,
									lAssociations,
									lIncomingAssociations,
									"", "");
		}
	}
	/**
	 * Null whenever the diagram has no elements; code that reads it checks for null, and
	 * getElementsCollection creates it on demand.
	 */
	private OrderedAggregationCollectionImpl mElements = null;
	
	/*
	** Override public "query" methods from DevelopmentObjectProxy
	*/ 
	
 	public MetamodelCollection getRelationCollection(Relation aRelation) {
 		//Get the collection of proxies
 		MetamodelCollection lProxyCollection = super.getRelationCollection(aRelation); 

 		MetamodelCollection lStateCollection = null;
 		
 		// Callers receive a clone, so changes they make to the returned collection leave the
 		// internal list untouched.
 		if(aRelation.getName().equals("Elements") && (mElements != null)) {
			try {
				return (MetamodelCollection)mElements.clone();
			} catch (CloneNotSupportedException ex) {
				//should not happen
				return lProxyCollection;
			} 
		}
		return lProxyCollection;
	}
  
	/*
	** Implement abstract "query" methods from DevelopmentObjectProxy
	*/ 
 
	public Vector _getAllChildren(boolean includeMDOs)
	{
		Vector lResult = new Vector();

		if (mElements != null) {
			lResult.addAll(mElements);
		}
		
		return lResult;
	}
	
	/**
	 * The role name here is the singular "Element", while the aggregation and events use
	 * "Elements".
	 */
	public String _getAggregatedViaRole(DevelopmentObjectProxy child)
	{
		if(mElements != null && mElements.contains(child))
			return "Element";
		
		return "";
	}
	
	/**
	 * Rebuilds the element proxies from a new state. Existing proxies are reused by matching name,
	 * so callers keep their references; proxies that are no longer present are deleted at the end.
	 */
	protected void _injectState(String parentPath, DevelopmentObjectState state)
	{
		MetamodelCollection stateCollection = null;
		
		/*
		** copy old proxy collections
		*/
		OrderedAggregationCollectionImpl lPreviousElements = null;
				
		/*
		** create new proxy collections
		*/
		OrderedAggregationCollectionImpl lOrderedElements = null;
				
		/*
		**	prepares the proxy collections for later comparison with the new proxies
		*/
		if(mElements != null) {
			try {
				// The snapshot of the old proxies; every proxy that is reused is taken out of it,
				// so what remains at the end is obsolete.
				lPreviousElements = (OrderedAggregationCollectionImpl)mElements.clone();
			} catch (CloneNotSupportedException ex) {
				//should not happen as we are cloning our own collection
			} 
		}
		
		/*	check the state for existence of element */
		if (getAbstractDiagramState().hasElement()) {
			/*	create collection */
			
			lOrderedElements = new OrderedAggregationCollectionImpl(this, "Elements");
			try {
				// Iterating a clone keeps the loop independent of changes to the state's own
				// collection.
				stateCollection = (MetamodelCollection)getAbstractDiagramState().getElementsCollection().clone();
			} catch (CloneNotSupportedException ex) {
				//should not happen as we are cloning our own collection
			} 
			for (Iterator it = stateCollection.iterator(); it.hasNext();) {
				/*	outer loop */
				
				DiagramElementState lState = (DiagramElementState)it.next();
				DiagramElementProxy lProxy = null;
				
				/*	try to find a cached proxy for this state */
				if(mElements != null) {
					// Looks up by the lower-cased name because element names are unique ignoring
					// case.
					lProxy = (DiagramElementProxy)mElements.getWithExactCase(lState.getNameToLower());
				}
				
				/*	if no proxy found - create a new one */
				if (lProxy == null) {
					lProxy = new DiagramElementProxy(_mRoot, lState.getName(), this);
				}
				else {
					//we found an existing proxy, so this one will be recycled
					lPreviousElements.remove(lProxy);
				}
				
				/*	store this object in the new collection */
				lOrderedElements.add(lProxy);
				
				/*	put this proxy into the global hashtable */
				String childPath = null;
				if (parentPath!=null) {
					// Child cache key has the form parentPath/Element:name, for example
					// "D/Element:Box1"; without a parent it is just "Element:Box1".
					childPath = parentPath + "/" + "Element" + ":" + lState.getName(); 
				}
				else {
					childPath = "Element" + ":" + lState.getName(); 
				}				
				_getMDO().cachePut(childPath, lProxy);
				
				/*	inject the state into this proxy */
				lProxy._injectState(childPath, lState);
			}
			mElements = lOrderedElements;
		}
		else {
			/*	no elements - let the collection be 'null' */
			mElements = null;
		}
		
		//cleanup of objects that were not referenced by the state
		if(lPreviousElements != null) {
			for (Iterator it = lPreviousElements.iterator(); it.hasNext();) {
				DiagramElementProxy proxy = (DiagramElementProxy) it.next();
				// Hollow proxies are skipped; only proxies that hold loaded data get an internal
				// delete.
				if (proxy._getDataState() != DataState.HOLLOW) {
					proxy._deleteInternal();
				}
			}
		}
	}
	
	/**
	 * Clipboard load for a freshly created diagram: every state element gets a new proxy and no
	 * cached proxies are reused.
	 */
	protected void _injectStateFromClipboard(DevelopmentObjectState state,
					HashMap objectStates, HashMap languageStates,
					SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		Vector lVector = null;
		
		/*	check the state for existence of element */
		if (getAbstractDiagramState().hasElement()) {
			/*	outer loop */
			for (Iterator it = getAbstractDiagramState().getElementsCollection().iterator(); it.hasNext();) {
				DiagramElementState lState = (DiagramElementState)it.next();
				/*	create the new child */
				DiagramElementProxy lProxy = new DiagramElementProxy(_mRoot, lState.getName(), this);
				/*	add the child proxy to the collection */
				getElementsCollection().add(lProxy);
				/*	inject the state */
				lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
			}
		}
	}
	
	/**
	 * Pastes every DiagramElementState found in objectStatesOrdered. Each consumed state is
	 * removed from that list, and the proxies created are returned in order.
	 */
	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations,
								ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates,
								SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		
		try {
			_prepareForModify();
		} catch (Exception ex) {
			throw new CreateException(ex);
		}
		
		// ArrayList of proxies created from clipboard data
		ArrayList lResult = new ArrayList();
		boolean lModified = false;
		
		/*
		*	Clipboard paste: this object is aggregated with role Elements
		*/
		
		Iterator it = objectStatesOrdered.iterator();
		while (it.hasNext()) {
			DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
			// Exact class match, so subclasses of DiagramElementState are not consumed here.
			if (lState.getClass() == DiagramElementState.class) {
				// A duplicate name aborts the whole paste; elements pasted before it stay in
				// place.
				if (hasElement(lState.getName())) {
					String lMessage = "DiagramElement \"" + lState.getName() +
												"\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()",
							lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				DiagramElementProxy lProxy = new DiagramElementProxy(_mRoot, lState.getName(), this);
				//	Store the proxy and its state in the collections
				getElementsCollection().add(lProxy);
				getAbstractDiagramState().getElementsCollection().add((DiagramElementState)lState);
				// inject the state..
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates,
											sourcePathIdentifier);
				}
				catch (CreateException ex) {
					// remove child from collection
					lProxy._deleteInternal();
					// The proxy is deleted internally first so that a failed child injection does
					// not leave a half-built element behind.
					throw ex;
				}
				// Removing the state marks it as handled, so later stages do not paste it a second
				// time.
				it.remove();
					
				// generate event
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Elements", lProxy);
					// if this sub object is a hierarchical one, generate event for the sub sub object as well
					lProxy._notifyObjectCreated();
				}
				lModified = true;
					
				lResult.add(lProxy);
			}
		}
		if (lModified) {
			// this object is modified
			_setDataState(DataState.MODIFIED);
		}
		
		return lResult;
	}
	
	 
	/**
	 * Called after a child is renamed: the name key is re-indexed in both the proxy collection and
	 * the state collection.
	 */
	public void _childObjectRefactored(String aOldAggregationKey, DevelopmentObjectProxy childObject) {
		//this object has a child rolled up via the role Elements

		if(mElements != null && mElements.contains(childObject)) {
			//no need to check if the child object is not MDO, as this is a non-MDO object
			_prepareForModify();
			
			//get new key from proxy, and update the old key in the collection
			mElements.updateKey(childObject);
			
			//update the state object collection accordingly
			//get new key from state, and update the old key in the collection
			getAbstractDiagramState().getElementsCollection().updateKey(childObject._getState());
			
			//make this parent MDO modified
			_setDataState(DataState.MODIFIED);
		}
	}
	
	/**
	 * Removes the child from both collections and turns empty collections back into null or freed
	 * storage. Unlike _removeElement, it sends no event.
	 */
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();

		if (roleName.equals("Element")) {
			if (mElements != null) {
				mElements.remove(object);
				if (mElements.isEmpty()) {
					mElements = null;
				}
			}
			// Remove subObject specific element from corresponding collection in state object
			getAbstractDiagramState().getElementsCollection().remove((DiagramElementState)object._getState());
			if (getAbstractDiagramState().getElementsCollection().isEmpty()) {
				// Reduce memory use
				getAbstractDiagramState().freeElementsCollection();
			}
		}

		// Make this MDO modified
		_setDataState(DataState.MODIFIED);
	}
	
	public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();

		if (roleName.equals("Element")) {
			getElementsCollection().add(object);
			//	Add correspondent state to state object collection
			getAbstractDiagramState().getElementsCollection().add((DiagramElementState)object._getState());
		}
		
		// Make this MDO modified
		_setDataState(DataState.MODIFIED);
	}
	
	/**
	 * Appends a new element after validating its name and checking that it is unique ignoring
	 * case. Events fire only when eventing is enabled on the root.
	 */
	public DiagramElement createElement(String diagramElementName)
        throws CreateException {
		String method = "createElement()";
		DiagramElementProxy lProxy = null;

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				// check if the DiagramElementProxy object name is valid
				try {
					sNamingService.checkDevelopmentObjectName(diagramElementName);
				} catch (IllegalNamingException ex) {
					String lMessage = "DiagramElement name \"" + diagramElementName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
                // check if DiagramElementProxy object name already exists (ignore
                // case)
                	if (hasElement(diagramElementName)) {
					String lMessage = "DiagramElement \"" + diagramElementName +
										"\" already exists (ignoring case)";
					if (sLocation.beError()) {
					sCategoryMisc.errorT(sLocation, method, lMessage);
				}
				throw new CreateException(lMessage);
				}
                		lProxy = new DiagramElementProxy(_mRoot, diagramElementName, this);
                // create state
                		//	Create correspondent state and store it in the collection
                		getElementsCollection().add(lProxy);
                		// The state is created from the proxy and added so that the state list
                		// keeps the same order as the proxy list.
                		getAbstractDiagramState().getElementsCollection().add((DiagramElementState)lProxy._createState());
                		
                // generate event
                		if (_mRoot.isEventingEnabled()) {
                		_notifySubObjectCreated("Elements", lProxy);
                // if this sub object is a hierarchical one, generate event for
                // the sub sub object as well
               			 lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
			return lProxy;
	}
	
	/**
	 * Same as createElement(String), but both collections insert at the given position so their
	 * indexes stay aligned.
	 */
	public DiagramElement createElement(String diagramElementName, int position)
      throws CreateException {
      String method = "createElement()";
      DiagramElementProxy lProxy = null;

      synchronized (_mMetamodel) {
              try {
                      _prepareForModify();

                      // check if the DiagramElementProxy object name is valid
                      try {
                              sNamingService.checkDevelopmentObjectName(diagramElementName);
                      } catch (IllegalNamingException ex) {
                              String lMessage = "DiagramElement name \"" + diagramElementName
                                              + "\" is empty or contains illegal characters";
                              if (sLocation.beError()) {
                                      sCategoryMisc.errorT(sLocation, method, lMessage);
                              }
                              throw new CreateException(lMessage, ex);
                      }
                      // check if DiagramElementProxy object name already exists (ignore
                      // case)
                      if (hasElement(diagramElementName)) {
                              String lMessage = "DiagramElement \"" + diagramElementName +
                                                                      "\" already exists (ignoring case)";
                              if (sLocation.beError()) {
                              sCategoryMisc.errorT(sLocation, method, lMessage);
                      }
              throw new CreateException(lMessage);
      }

					lProxy = new DiagramElementProxy(_mRoot, diagramElementName, this);
                    // create state
                    // Create correspondent state and store it in the collection
                    getElementsCollection().add(position,lProxy);
                    getAbstractDiagramState().getElementsCollection().add(position,(DiagramElementState)lProxy._createState());

                    // generate event
                    if (_mRoot.isEventingEnabled()) {
                            _notifySubObjectCreated("Elements", lProxy);
                            // if this sub object is a hierarchical one, generate event for
                            // the sub sub object as well
                            lProxy._notifyObjectCreated();
                    }
            } catch (DataStateException ex) {
                    throw new CreateException(ex);
            }
	}
	return lProxy;
}
	public DiagramElement getElement(String diagramElementName) {
		synchronized (_mMetamodel) {
			_prepareForRead();

			if (mElements == null) {
				return null;
			}
			
			// A by-name lookup on the collection; hasElement relies on it to enforce uniqueness
			// ignoring case.
			return (DiagramElement)mElements.get(diagramElementName);
		}
	}
  
	public DiagramElement getElement(int position) {
		synchronized (_mMetamodel) {
			_prepareForRead();

			if (mElements == null) {
				return null;
			}
			return (DiagramElement)mElements.get(position);
		}
	}
  
 	public DiagramElement[] getElements() {
		synchronized (_mMetamodel) {
			_prepareForRead();

			if (mElements == null) {
				// Returns an empty array, never null, when the diagram has no elements.
				return new DiagramElement[]{};
			}
			return (DiagramElement[])mElements.toArray(new DiagramElement[]{});
		}
	}

	/**
	 * Package-private lazy accessor; it creates the list, so it must not be used just to test
	 * whether elements exist.
	 */
	MetamodelOrderedCollection getElementsCollection() {
		if (mElements == null) {
			mElements = new OrderedAggregationCollectionImpl(this, "Elements");
		}
		
		return mElements;
	}

	public boolean hasElement(String diagramElementName) {
		synchronized (_mMetamodel) {
			_prepareForRead();

			return(getElement(diagramElementName)!=null);
		}
	}

	public int getElementCount() {
		synchronized (_mMetamodel) {
			_prepareForRead();

			if (mElements == null) {
				return 0;
			}

			return mElements.size();
		}
	}

	public int getElementPosition(DiagramElement object) {
		synchronized (_mMetamodel) {
			_prepareForRead();

      		// Throws IllegalObjectException for an invalid proxy. Returns -1 when there are no
      		// elements or the object is not among them.
      		if (!((DevelopmentObjectProxy) object)._isValid()) {
        			throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy) object)._getKey()+
          						" is not valid!");
      		}
                	if (mElements == null) return -1;
			return mElements.indexOf(object);
		}
	}

	public void moveElement(int fromPosition, int toPosition) {
		
		synchronized (_mMetamodel) {
			
			// Reads first so that the bounds checks use the current size. Example: with 3
			// elements, positions 0 to 2 are allowed.
			_prepareForRead();
			//if there are no elements to move, simply return
			if(mElements == null)
				return;

			if (fromPosition < 0 || fromPosition > mElements.size() - 1)
	  		throw new IndexOutOfBoundsException("fromPosition must be an integer value" +
											" between 0 and " + (mElements.size() - 1));

			if (toPosition < 0 || toPosition > mElements.size() - 1)
	  		throw new IndexOutOfBoundsException("toPosition must be an integer value" +
											" between 0 and " +(mElements.size() - 1));

			DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy)mElements.get(fromPosition);
	
			//Make this Diagram modified
			_prepareForModify();

			mElements.move(fromPosition, toPosition);
			// The state collection is moved with the same indexes so both lists keep the same
			// order.
			getAbstractDiagramState().getElementsCollection().move(fromPosition, toPosition);
			// Make this MDO modified
			_setDataState(DataState.MODIFIED);			
			
			// Generate move event.
			if(_mRoot.isEventingEnabled()) {
			 	 _notifySubObjectMoved("Elements", lProxy,fromPosition, toPosition);
			}
		}
	}
	
	public void _delete(boolean unsetAssociations) throws DeleteException {
	/*
	** Overwrite _delete()
	*/
	}
	
	/**
	 * Deletes the child from both collections, fires a delete event and marks the diagram
	 * modified, but only when the child is present.
	 */
	void _removeElement(DiagramElementProxy child) {
		_prepareForModify();

		if (mElements != null && mElements.contains(child)) {
			mElements.remove(child);
			if (mElements.isEmpty()) {
				mElements = null;
			}
			// Remove subObject specific element from corresponding collection in state object
			getAbstractDiagramState().getElementsCollection().remove((DiagramElementState)child._getState());
			if (getAbstractDiagramState().getElementsCollection().isEmpty()) {
				// Reduce memory use
				getAbstractDiagramState().freeElementsCollection();
			}

			// Generate delete event
			if (_mRoot.isEventingEnabled()) {
				_notifySubObjectDeleted("Elements", child);
			}
		// Make this MDO modified
			_setDataState(DataState.MODIFIED);
		}
	}
	
	/*
	** Override "object comparison" methods from DevelopmentObjectProxy
	*/ 
	public boolean  _isEqualTo(DevelopmentObject object,
								CompareService compareService,
								boolean isRootObject)
	{
		if (!super._isEqualTo(object, compareService, isRootObject)) {
			return false;
		}

		AbstractDiagramProxy lProxy = (AbstractDiagramProxy)object;

		// The own state is compared before the children, so a property difference returns false
		// without walking the elements.
		if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
			return false;
		}
		
		if(compareService.getIncludeChildren()) { //children are compared only if requested
			//compare the children of this relation
			if ((mElements == null && lProxy.mElements != null) ||
				(mElements != null && lProxy.mElements == null)) {
				return false;
			}

			if (mElements != null && lProxy.mElements != null) {
				if (mElements.size() != lProxy.mElements.size()) {
					return false;
				}

				// Children are compared position by position, so the same elements in a different
				// order are not equal.
				for (int i = 0; i < mElements.size(); i++) {
					DevelopmentObjectProxy lAggregatedProxy =
									(DevelopmentObjectProxy)lProxy.mElements.get(i);
		
					if (lAggregatedProxy == null ||
							!((DevelopmentObjectProxy)mElements.get(i))._isEqualTo(lAggregatedProxy,
																	compareService,
																	false)) {
						return false;
					}
				}
			}
		}
		
		return true;

	}

	public void _compareTo(DevelopmentObjectProxy object,
						CompareService compareService, boolean isRootObject) {
		AbstractDiagramProxy lProxy = (AbstractDiagramProxy)object;

		super._compareTo(object,compareService,isRootObject);

		if (compareService.getIncludeChildren()) {

			//compare the children of this relation
			compareService.computeDeltaForMultipleNonMDOAggregation(this, "Elements", mElements , lProxy.mElements);
		}

	}
			
	
	
	/**
	 * Sorts the proxies, then rebuilds the state list in the same order by matching names.
	 */
	public void sortElements(Comparator comparator) {
		synchronized (_mMetamodel) {

			_prepareForModify();
			
			if (mElements == null) return;
			
			/*	sort the proxy and state collections */
			mElements.sort(comparator);
			
			OrderedStateCollection osc = getAbstractDiagramState().getElementsCollection();
			
			// The map is keyed by exact name; this relies on proxy and state names being equal for
			// each element.
			HashMap map = new HashMap();
			for(Iterator it = osc.iterator(); it.hasNext(); ) {
				DevelopmentObjectState state = (DevelopmentObjectState)it.next();
				map.put(state.getName(), state);
			}
			
			// The state list is cleared only after every state has been captured in the map above.
			osc.clear();
			for(Iterator it = mElements.iterator(); it.hasNext(); ) {
				DevelopmentObjectProxy proxy = (DevelopmentObjectProxy)it.next();
				osc.add(map.get(proxy.getName()));
			}
			
			/*	mark this object as modified */
			_setDataState(DataState.MODIFIED);
		}
	}
	
	private AbstractDiagramState getAbstractDiagramState() {
		return (AbstractDiagramState)_mState;
	}
	
	/*
	** Implements abstract "query" methods from DevelopmentObjectProxy
	*/ 
	public MetaClass getMetaClass() {
		return _getMetaClass();
	}

	public static MetaClassImpl _getMetaClass() {
		return MetaClassHolder.metaClass;
	}

	public String _getClassName() {
		return "AbstractDiagram";
	}

	public java.util.Vector _validate() {
		java.util.Vector lResult = new java.util.Vector();
		
		// No validation rules apply; the result is always an empty vector.
		synchronized (_mMetamodel) {}
		return lResult;
	}

	public String _toString() {
		StringBuffer lText = new StringBuffer();
		
		// Sample output: "AbstractDiagram[MODIFIED]: Key=..." followed by a line with the name.
		lText.append("AbstractDiagram[" + _getDataState() + "]:" +
			" Key=" + _getKey() + System.getProperty("line.separator"));

		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		
		return lText.toString();
	}	 

}
