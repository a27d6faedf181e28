package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.es.ws.mm.libs.collection.Collection;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.tc.logging.Location;

import java.util.Iterator;

/**
 * The Collection proxy implementation for the base interface
 * <code>com.sap.ide.es.ws.mm.libs.collection.Collection</code>.
 */
abstract class CollectionProxy extends DevelopmentObjectProxy implements
		Collection {
	/**
	 * Location for logging.
	 */
	private final static Location sLocation = Location
	.getLocation(CollectionProxy.class.getName());
	
	/**
	 * Holder class: the metaclass is built only when _getMetaClass first touches this class, and
	 * class initialization makes that happen exactly once.
	 */
	private static class MetaClassHolder {
		static WebServicesMetaClass metaClass = null;
		static {
			// Each row describes one property: the name first, then the type columns. Only
			// outsideIn has a non-empty default value.
			final String[][] lProperties = new String[][]{
					{"guid","String","String","","255","false"},
					{"name","String","String","","255","false"},
					{"outsideIn","Boolean","boolean","false","255","false"}
					};

			final String[][] lOverriddenDefaultValues = new String[][]{
					};

			// One row per outgoing aggregation; the first column matches the relation names tested
			// in getRelationCollection and _compareTo.
			final String[][] lOutgoingAggregations = new String[][]{
					{"PropertyItems","PropertyItem","multiple","PropertyItem","false","","normal",""},
					{"ReferencedFiles","ReferencedFile","multiple","File","false","","normal",""},
					{"Types","Type","multiple","Type","false","","normal",""}
					};

			final String[][] lIncomingAggregations = new String[][]{
					};

			final String[][] lAssociations = new String[][]{
					};

			final String[][] lIncomingAssociations = new String[][]{
					};

			// The concrete subclasses of this abstract metaclass.
			final String[] lSubClasses = new String[]{"ConsumerCollection","ServiceCollection"};

			metaClass = new WebServicesMetaClass("com.sap.ide.es.ws.mm.libs.collection.Collection",
				"",lSubClasses,true,false,lProperties,lOverriddenDefaultValues,lOutgoingAggregations
				,lIncomingAggregations,lAssociations,lIncomingAssociations,"",""
				);
		}
	}

	/**
	 * Container to store the explicitly aggregated MDOs <code>PropertyItem</code>.
	 */
	private AggregationCollectionImpl mPropertyItems = null;

	/**
	 * Container to store the explicitly aggregated MDOs <code>ReferencedFile</code>.
	 */
	private AggregationCollectionImpl mReferencedFiles = null;

	/**
	 * Container to store the explicitly aggregated MDOs <code>Type</code>.
	 */
	private AggregationCollectionImpl mTypes = null;

	/**
	 * Returns a copy of the matching aggregation, so callers cannot change the internal container
	 * through it. If the field is null or cloning fails, the collection from the superclass is
	 * returned instead.
	 */
	public MetamodelCollection getRelationCollection(Relation relation) {
		MetamodelCollection lProxyCollection = super
				.getRelationCollection(relation);
		MetamodelCollection lStateCollection = null;
		if (relation.getName().equals("PropertyItems")
				&& this.mPropertyItems != null) {
			try {
				return (MetamodelCollection) this.mPropertyItems.clone();
			} catch (CloneNotSupportedException ex) {
			}
			return lProxyCollection;
		}
		if (relation.getName().equals("ReferencedFiles")
				&& this.mReferencedFiles != null) {
			try {
				return (MetamodelCollection) this.mReferencedFiles.clone();
			} catch (CloneNotSupportedException ex) {
			}
			return lProxyCollection;
		}
		if (relation.getName().equals("Types") && this.mTypes != null) {
			try {
				return (MetamodelCollection) this.mTypes.clone();
			} catch (CloneNotSupportedException ex) {
			}
			return lProxyCollection;
		}
		return lProxyCollection;
	}

	/**
	 * Collects the children of all three aggregations in a fixed order: property items, then
	 * referenced files, then types. A null aggregation contributes nothing.
	 */
	public java.util.Vector _getAllChildren(boolean includeMDOs) {
		java.util.Vector lResult = new java.util.Vector();
		if (this.mPropertyItems != null) {
			lResult.addAll(this.mPropertyItems);
		}
		if (this.mReferencedFiles != null) {
			lResult.addAll(this.mReferencedFiles);
		}
		if (this.mTypes != null) {
			lResult.addAll(this.mTypes);
		}
		return lResult;
	}

	/**
	 * Returns the singular role name of the aggregation holding the child, or an empty string if
	 * no aggregation holds it. The aggregations are checked in the same order as in
	 * _getAllChildren.
	 */
	public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
		if (this.mPropertyItems != null && this.mPropertyItems.contains(child)) {
			return "PropertyItem";
		} else if (this.mReferencedFiles != null
				&& this.mReferencedFiles.contains(child)) {
			return "ReferencedFile";
		} else if (this.mTypes != null && this.mTypes.contains(child)) {
			return "Type";
		}
		return "";
	}

	/**
	 * Reconciles the proxy tree with a freshly loaded state: for each of the three aggregations,
	 * existing child proxies are reused by name, missing ones are created, and ones without state
	 * are deleted. The three aggregations are handled one after another in the same way.
	 */
	protected void _injectState(String parentPath, DevelopmentObjectState state) {
		MetamodelCollection stateCollection = null;
		// Collection PropertyItems
		AggregationCollectionImpl lPreviousPropertyItems = null;
		if (this.mPropertyItems != null) {
			try {
				lPreviousPropertyItems = (AggregationCollectionImpl) this.mPropertyItems
						.clone();
			} catch (CloneNotSupportedException ex) {
			}
		}
		if (getCollectionState().hasPropertyItem()) {
			try {
				stateCollection = (MetamodelCollection) getCollectionState()
						.getPropertyItemsCollection().clone();
			} catch (CloneNotSupportedException ex) {
			}
			// Iterates a clone of the state's collection, so adding or changing child state during
			// the loop cannot disturb this iteration. Each state is matched to an existing proxy
			// by its lowercased name; a match is reused and kept, while no match creates and
			// registers a new proxy.
			for (Iterator it = stateCollection.iterator(); it.hasNext();) {
				PropertyItemState lState = (PropertyItemState) it.next();
				PropertyItemProxy lProxy = null;
				// search for existing instance
				if (this.mPropertyItems != null) {
					lProxy = (PropertyItemProxy) this.mPropertyItems
							.getWithExactCase(lState.getNameToLower());
				}
				// if instance does not exist (existing state), create a new one
				if (lProxy == null) {
					lProxy = new PropertyItemProxy(this._mRoot, lState
							.getName(), this);
					getPropertyItemsCollection().add(lProxy);
				} else {
					// proxy is already member of the collection - therefore,
					// remove it from the list of potential objects to delete in
					// case of no matching state
					lPreviousPropertyItems.remove(lProxy);
				}
				// Builds the child's cache path from the parent path. For example, parent "a/b"
				// and name "X" give "a/b/PropertyItem:X", and a null parent gives just
				// "PropertyItem:X".
				String childPath = (parentPath != null) ? parentPath
						+ "/PropertyItem:" + lState.getName() : "PropertyItem:"
						+ lState.getName();
				// The proxy is cached under its path before its own state is injected, so the
				// child's injection already finds itself registered.
				this._getMDO().cachePut(childPath, lProxy);
				// Recurses into the child with the child path as the new parent path, so nested
				// paths accumulate segment by segment.
				lProxy._injectState(childPath, lState);
			}
		} else {
			// no state for collection? Force null value for collection
			this.mPropertyItems = null;
		}
		// Deletes proxies whose state disappeared. Hollow proxies are skipped and simply dropped
		// from the aggregation.
		if (lPreviousPropertyItems != null) {
			for (Iterator it = lPreviousPropertyItems.iterator(); it.hasNext();) {
				PropertyItemProxy proxy = (PropertyItemProxy) it.next();
				if (proxy._getDataState() != DataState.HOLLOW) {
					proxy._deleteInternal();
				} else if (mPropertyItems != null) {
					mPropertyItems.remove(proxy);
				}
			}
		}

		// Collection ReferencedFiles
		AggregationCollectionImpl lPreviousReferencedFiles = null;
		if (this.mReferencedFiles != null) {
			try {
				lPreviousReferencedFiles = (AggregationCollectionImpl) this.mReferencedFiles
						.clone();
			} catch (CloneNotSupportedException ex) {
			}
		}
		if (getCollectionState().hasReferencedFile()) {
			try {
				stateCollection = (MetamodelCollection) getCollectionState()
						.getReferencedFilesCollection().clone();
			} catch (CloneNotSupportedException ex) {
			}
			for (Iterator it = stateCollection.iterator(); it.hasNext();) {
                Object lObject = it.next();
                // Dispatch uses exact class equality, so a subclass of FileState does not take
                // this branch. Entries of any other class are skipped without creating a proxy.
                if (lObject.getClass() == FileState.class) {
                  FileState lState = (FileState)lObject;
				    FileProxy lProxy = null;
				    // search for existing instance
				    if (this.mReferencedFiles != null) {
					    lProxy = (FileProxy) this.mReferencedFiles
							    .getWithExactCase(lState.getNameToLower());
				    }
				    // if instance does not exist (existing state), create a new one
				    if (lProxy == null) {
					    lProxy = new FileProxy(this._mRoot, lState.getName(), this);
					    getReferencedFilesCollection().add(lProxy);
				    } else {
					    // proxy is already member of the collection - therefore,
					    // remove it from the list of potential objects to delete in
					    // case of no matching state
					    lPreviousReferencedFiles.remove(lProxy);
				    }
				    String childPath = (parentPath != null) ? parentPath
						    + "/ReferencedFile:" + lState.getName() : "ReferencedFile:"
						    + lState.getName();
				    this._getMDO().cachePut(childPath, lProxy);
				    lProxy._injectState(childPath, lState);
                } else if (lObject.getClass() == WsdlState.class) {
                  WsdlState lState = (WsdlState)lObject;
				    FileProxy lProxy = null;
				    // search for existing instance
				    if (this.mReferencedFiles != null) {
					    lProxy = (FileProxy) this.mReferencedFiles
							    .getWithExactCase(lState.getNameToLower());
				    }
				    // if instance does not exist (existing state), create a new one
				    if (lProxy == null) {
					    // Only the concrete proxy class differs from the FileState branch; lookup,
					    // path and caching are identical.
					    lProxy = new WsdlProxy(this._mRoot, lState.getName(), this);
					    getReferencedFilesCollection().add(lProxy);
				    } else {
					    // proxy is already member of the collection - therefore,
					    // remove it from the list of potential objects to delete in
					    // case of no matching state
					    lPreviousReferencedFiles.remove(lProxy);
				    }
				    String childPath = (parentPath != null) ? parentPath
						    + "/ReferencedFile:" + lState.getName() : "ReferencedFile:"
						    + lState.getName();
				    this._getMDO().cachePut(childPath, lProxy);
				    lProxy._injectState(childPath, lState);
                }
            }
		} else {
			// no state for collection? Force null value for collection
			this.mReferencedFiles = null;
		}
		// Same deletion of leftover, non-hollow proxies as for PropertyItems.
		if (lPreviousReferencedFiles != null) {
			for (Iterator it = lPreviousReferencedFiles.iterator(); it
					.hasNext();) {
				FileProxy proxy = (FileProxy) it.next();
				if (proxy._getDataState() != DataState.HOLLOW) {
					proxy._deleteInternal();
				} else if (mReferencedFiles != null) {
					mReferencedFiles.remove(proxy);
				}
			}
		}

		// Collection Types
		AggregationCollectionImpl lPreviousTypes = null;
		if (this.mTypes != null) {
			try {
				lPreviousTypes = (AggregationCollectionImpl) this.mTypes
						.clone();
			} catch (CloneNotSupportedException ex) {
			}
		}
		if (getCollectionState().hasType()) {
			try {
				stateCollection = (MetamodelCollection) getCollectionState()
						.getTypesCollection().clone();
			} catch (CloneNotSupportedException ex) {
			}
			for (Iterator it = stateCollection.iterator(); it.hasNext();) {
                Object lObject = it.next();
                // Types are polymorphic: four exact state classes map to four proxy classes that
                // all share the Types aggregation and the "Type:" path segment.
                if (lObject.getClass() == ElementaryState.class) {
                  ElementaryState lState = (ElementaryState)lObject;
				    TypeProxy lProxy = null;
				    // search for existing instance
				    if (this.mTypes != null) {
					    lProxy = (TypeProxy) this.mTypes
							    .getWithExactCase(lState.getNameToLower());
				    }
				    // if instance does not exist (existing state), create a new one
				    if (lProxy == null) {
					    lProxy = new ElementaryProxy(this._mRoot, lState.getName(), this);
					    getTypesCollection().add(lProxy);
				    } else {
					    // proxy is already member of the collection - therefore,
					    // remove it from the list of potential objects to delete in
					    // case of no matching state
					    lPreviousTypes.remove(lProxy);
				    }
				    // Example: parent "p" and type name "T" give "p/Type:T".
				    String childPath = (parentPath != null) ? parentPath + "/Type:"
						    + lState.getName() : "Type:" + lState.getName();
				    this._getMDO().cachePut(childPath, lProxy);
				    lProxy._injectState(childPath, lState);
                } else if (lObject.getClass() == ExtendedElementaryState.class) {
                  ExtendedElementaryState lState = (ExtendedElementaryState)lObject;
				    TypeProxy lProxy = null;
				    // search for existing instance
				    if (this.mTypes != null) {
					    lProxy = (TypeProxy) this.mTypes
							    .getWithExactCase(lState.getNameToLower());
				    }
				    // if instance does not exist (existing state), create a new one
				    if (lProxy == null) {
					    lProxy = new ExtendedElementaryProxy(this._mRoot, lState.getName(), this);
					    getTypesCollection().add(lProxy);
				    } else {
					    // proxy is already member of the collection - therefore,
					    // remove it from the list of potential objects to delete in
					    // case of no matching state
					    lPreviousTypes.remove(lProxy);
				    }
				    String childPath = (parentPath != null) ? parentPath + "/Type:"
						    + lState.getName() : "Type:" + lState.getName();
				    this._getMDO().cachePut(childPath, lProxy);
				    lProxy._injectState(childPath, lState);
                } else if (lObject.getClass() == StructureState.class) {
                  StructureState lState = (StructureState)lObject;
				    TypeProxy lProxy = null;
				    // search for existing instance
				    if (this.mTypes != null) {
					    lProxy = (TypeProxy) this.mTypes
							    .getWithExactCase(lState.getNameToLower());
				    }
				    // if instance does not exist (existing state), create a new one
				    if (lProxy == null) {
					    lProxy = new StructureProxy(this._mRoot, lState.getName(), this);
					    getTypesCollection().add(lProxy);
				    } else {
					    // proxy is already member of the collection - therefore,
					    // remove it from the list of potential objects to delete in
					    // case of no matching state
					    lPreviousTypes.remove(lProxy);
				    }
				    String childPath = (parentPath != null) ? parentPath + "/Type:"
						    + lState.getName() : "Type:" + lState.getName();
				    this._getMDO().cachePut(childPath, lProxy);
				    lProxy._injectState(childPath, lState);
                } else if (lObject.getClass() == TableState.class) {
                  TableState lState = (TableState)lObject;
				    TypeProxy lProxy = null;
				    // search for existing instance
				    if (this.mTypes != null) {
					    lProxy = (TypeProxy) this.mTypes
							    .getWithExactCase(lState.getNameToLower());
				    }
				    // if instance does not exist (existing state), create a new one
				    if (lProxy == null) {
					    lProxy = new TableProxy(this._mRoot, lState.getName(), this);
					    getTypesCollection().add(lProxy);
				    } else {
					    // proxy is already member of the collection - therefore,
					    // remove it from the list of potential objects to delete in
					    // case of no matching state
					    lPreviousTypes.remove(lProxy);
				    }
				    String childPath = (parentPath != null) ? parentPath + "/Type:"
						    + lState.getName() : "Type:" + lState.getName();
				    this._getMDO().cachePut(childPath, lProxy);
				    lProxy._injectState(childPath, lState);
                }
            }
		} else {
			// no state for collection? Force null value for collection
			this.mTypes = null;
		}
		// Same deletion of leftover, non-hollow proxies as for the other aggregations.
		if (lPreviousTypes != null) {
			for (Iterator it = lPreviousTypes.iterator(); it.hasNext();) {
				TypeProxy proxy = (TypeProxy) it.next();
				if (proxy._getDataState() != DataState.HOLLOW) {
					proxy._deleteInternal();
				} else if (mTypes != null) {
					mTypes.remove(proxy);
				}
			}
		}
    }

	/**
	 * Builds child proxies for a pasted object from its already populated state. Unlike
	 * _injectState, nothing is looked up or reused and nothing is deleted: every state entry gets
	 * a new proxy.
	 */
	protected void _injectStateFromClipboard(DevelopmentObjectState state,
		java.util.HashMap objectStates, java.util.HashMap languageStates,
		SourcePathIdentifier sourcePathIdentifier)
		throws CreateException {
		java.util.Vector lVector = null;
		// Collection PropertyItems
		if (this.getCollectionState().hasPropertyItem()) {
			for (Iterator it = this.getCollectionState()
					.getPropertyItemsCollection().iterator(); it.hasNext();) {
				PropertyItemState lState = (PropertyItemState) it.next();
				PropertyItemProxy lProxy = new PropertyItemProxy(this._mRoot,
						lState.getName(), this);
				getPropertyItemsCollection().add(lProxy);
				// inject child's state
				lProxy._injectStateFromClipboard(lState,
						objectStates, languageStates, sourcePathIdentifier);
			}
		}
		// Collection ReferencedFiles
		if (this.getCollectionState().hasReferencedFile()) {
			for (Iterator it = this.getCollectionState()
					.getReferencedFilesCollection().iterator(); it.hasNext();) {
                Object lObject = it.next();			
                // Exact class match again; state entries of other classes get no proxy.
                if (lObject.getClass() == FileState.class) {
                  FileState lState = (FileState)lObject;
  				  FileProxy lProxy = new FileProxy(this._mRoot, lState
						  .getName(), this);
				  getReferencedFilesCollection().add(lProxy);
				  // inject child's state
				  lProxy._injectStateFromClipboard(lState,
						  objectStates, languageStates, sourcePathIdentifier);
                } else if (lObject.getClass() == WsdlState.class) {
                  WsdlState lState = (WsdlState)lObject;
  				  FileProxy lProxy = new WsdlProxy(this._mRoot, lState
						  .getName(), this);
				  getReferencedFilesCollection().add(lProxy);
				  // inject child's state
				  lProxy._injectStateFromClipboard(lState,
						  objectStates, languageStates, sourcePathIdentifier);
                }
            }
		}
		// Collection Types
		if (this.getCollectionState().hasType()) {
			for (Iterator it = this.getCollectionState().getTypesCollection()
					.iterator(); it.hasNext();) {
                Object lObject = it.next();
                if (lObject.getClass() == ElementaryState.class) {
                  ElementaryState lState = (ElementaryState)lObject;
			  	  TypeProxy lProxy = new ElementaryProxy(this._mRoot, lState
						  .getName(), this);
				  getTypesCollection().add(lProxy);
				  // inject child's state
				  lProxy._injectStateFromClipboard(lState,
						  objectStates, languageStates, sourcePathIdentifier);
                } else if (lObject.getClass() == ExtendedElementaryState.class) {
                  ExtendedElementaryState lState = (ExtendedElementaryState)lObject;
			  	  TypeProxy lProxy = new ExtendedElementaryProxy(this._mRoot, lState
						  .getName(), this);
				  getTypesCollection().add(lProxy);
				  // inject child's state
				  lProxy._injectStateFromClipboard(lState,
						  objectStates, languageStates, sourcePathIdentifier);
                } else if (lObject.getClass() == StructureState.class) {
                  StructureState lState = (StructureState)lObject;
			  	  TypeProxy lProxy = new StructureProxy(this._mRoot, lState
						  .getName(), this);
				  getTypesCollection().add(lProxy);
				  // inject child's state
				  lProxy._injectStateFromClipboard(lState,
						  objectStates, languageStates, sourcePathIdentifier);
                } else if (lObject.getClass() == TableState.class) {
                  TableState lState = (TableState)lObject;
			  	  TypeProxy lProxy = new TableProxy(this._mRoot, lState
						  .getName(), this);
				  getTypesCollection().add(lProxy);
				  // inject child's state
				  lProxy._injectStateFromClipboard(lState,
						  objectStates, languageStates, sourcePathIdentifier);
                }
            }
		}
	}

	/**
	 * Pastes clipboard states into this collection. Each state of a supported class is consumed
	 * from objectStatesOrdered, so on return the list holds only the entries this object did not
	 * take. The returned list holds the new proxies in paste order.
	 */
	public java.util.ArrayList _clipboardPaste(
		com.sap.ide.metamodel.core.metainfo.AggregationImpl aggregation,
		java.util.HashMap targetAggregations,
		java.util.ArrayList objectStatesOrdered, java.util.HashMap objectStates,
		java.util.HashMap languageStates,
		SourcePathIdentifier sourcePathIdentifier)
		throws CreateException {
		// Any failure to enter modify mode is reported as a CreateException, so callers only deal
		// with one exception type.
		try {
			this._prepareForModify();
		} catch (Exception ex) {
			throw new CreateException(ex);
		}
		java.util.ArrayList lResult = new java.util.ArrayList();
		boolean lModified = false;
		for (Iterator it = objectStatesOrdered.iterator(); it.hasNext();) {
			DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
			if (lState.getClass() == PropertyItemState.class) {
				// A name clash aborts the whole paste with an exception. Proxies pasted earlier in
				// this call remain in place, and lModified is then never applied.
				if (this.hasPropertyItem(lState.getName())) {
					String lMessage = "PropertyItem \"" + lState.getName()
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				PropertyItemProxy lProxy = new PropertyItemProxy(this._mRoot,
						lState.getName(), this);
				// The proxy and its state are both added before the child's state is injected. If
				// injection fails, the child is deleted again so that neither the proxy nor the
				// state collection keeps a half-built entry.
				getPropertyItemsCollection().add(lProxy);
				getCollectionState().getPropertyItemsCollection().add(
						(PropertyItemState) lState);
				try {
					lProxy._injectStateFromClipboard((PropertyItemState) lState,
							objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				// Removing the entry marks it as handled; only states that were fully pasted are
				// taken out of the caller's list.
				it.remove();
				// Events fire only after the child is complete, so listeners never see a partially
				// injected object.
				if (this._mRoot.isEventingEnabled()) {
					this._notifySubObjectCreated("PropertyItems", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == FileState.class) {
				if (this.hasReferencedFile(lState.getName())) {
					String lMessage = "File \"" + lState.getName()
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				FileProxy lProxy = new FileProxy(this._mRoot, lState.getName(),
						this);
				getReferencedFilesCollection().add(lProxy);
				getCollectionState().getReferencedFilesCollection().add(
						(FileState) lState);
				try {
					lProxy._injectStateFromClipboard((FileState) lState,
							objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (this._mRoot.isEventingEnabled()) {
					this._notifySubObjectCreated("ReferencedFiles", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == WsdlState.class) {
				if (this.hasReferencedFile(lState.getName())) {
					String lMessage = "Wsdl \"" + lState.getName()
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				// Here the proxy is declared as WsdlProxy, while the duplicate check uses the
				// shared ReferencedFiles name space, so a File and a Wsdl cannot share a name.
				WsdlProxy lProxy = new WsdlProxy(this._mRoot, lState.getName(),
						this);
				getReferencedFilesCollection().add(lProxy);
				getCollectionState().getReferencedFilesCollection().add(
						(WsdlState) lState);
				try {
					lProxy._injectStateFromClipboard((WsdlState) lState,
							objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (this._mRoot.isEventingEnabled()) {
					this._notifySubObjectCreated("ReferencedFiles", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == ElementaryState.class) {
				// All four type kinds are checked against the single Types aggregation, so an
				// Elementary and a Table with the same name clash.
				if (this.hasType(lState.getName())) {
					String lMessage = "Elementary \"" + lState.getName()
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				ElementaryProxy lProxy = new ElementaryProxy(this._mRoot, lState
						.getName(), this);
				getTypesCollection().add(lProxy);
				getCollectionState().getTypesCollection().add(
						(ElementaryState) lState);
				try {
					lProxy._injectStateFromClipboard((ElementaryState) lState,
							objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (this._mRoot.isEventingEnabled()) {
					this._notifySubObjectCreated("Types", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == ExtendedElementaryState.class) {
				if (this.hasType(lState.getName())) {
					String lMessage = "ExtendedElementary \"" + lState.getName()
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				ExtendedElementaryProxy lProxy = new ExtendedElementaryProxy(this._mRoot, lState
						.getName(), this);
				getTypesCollection().add(lProxy);
				getCollectionState().getTypesCollection().add(
						(ExtendedElementaryState) lState);
				try {
					lProxy._injectStateFromClipboard((ExtendedElementaryState) lState,
							objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (this._mRoot.isEventingEnabled()) {
					this._notifySubObjectCreated("Types", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == StructureState.class) {
				if (this.hasType(lState.getName())) {
					String lMessage = "Structure \"" + lState.getName()
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				StructureProxy lProxy = new StructureProxy(this._mRoot, lState
						.getName(), this);
				getTypesCollection().add(lProxy);
				getCollectionState().getTypesCollection().add(
						(StructureState) lState);
				try {
					lProxy._injectStateFromClipboard((StructureState) lState,
							objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (this._mRoot.isEventingEnabled()) {
					this._notifySubObjectCreated("Types", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == TableState.class) {
				if (this.hasType(lState.getName())) {
					String lMessage = "Table \"" + lState.getName()
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				TableProxy lProxy = new TableProxy(this._mRoot, lState.getName(),
						this);
				getTypesCollection().add(lProxy);
				getCollectionState().getTypesCollection().add(
						(TableState) lState);
				try {
					lProxy._injectStateFromClipboard((TableState) lState,
							objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (this._mRoot.isEventingEnabled()) {
					this._notifySubObjectCreated("Types", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
		}
		// The data state becomes MODIFIED only when at least one child was pasted.
		if (lModified) {
			this._setDataState(DataState.MODIFIED);
		}
		return lResult;
	}

	/**
	 * After a child is renamed, its key is refreshed both in the proxy container and in the state
	 * collection, so lookups by the new name work in both. A child not held here changes nothing,
	 * and the data state stays untouched.
	 */
	public void _childObjectRefactored(String oldAggregationKey,
			DevelopmentObjectProxy object) {
		if (this.mPropertyItems != null && this.mPropertyItems.contains(object)) {
			this._prepareForModify();
			this.mPropertyItems.updateKey(object);
			this.getCollectionState().getPropertyItemsCollection().updateKey(
					object._getState());
			this._setDataState(DataState.MODIFIED);
		} else if (this.mReferencedFiles != null
				&& this.mReferencedFiles.contains(object)) {
			this._prepareForModify();
			this.mReferencedFiles.updateKey(object);
			this.getCollectionState().getReferencedFilesCollection().updateKey(
					object._getState());
			this._setDataState(DataState.MODIFIED);
		} else if (this.mTypes != null && this.mTypes.contains(object)) {
			this._prepareForModify();
			this.mTypes.updateKey(object);
			this.getCollectionState().getTypesCollection().updateKey(
					object._getState());
			this._setDataState(DataState.MODIFIED);
		}
	}

	/**
	 * Removes the child from the proxy container and from the state collection of the given role.
	 * An aggregation that becomes empty is reset to null and its state collection is freed, which
	 * keeps "null" as the only form of "empty". The data state becomes MODIFIED even when the role
	 * name matches none of the three.
	 */
	public void _removeChildObject(DevelopmentObjectProxy object,
			String roleName) {
		this._prepareForModify();
		// Aggregated childs via multiple attribute-path
		if (roleName.equals("PropertyItem")) {
			if (this.mPropertyItems != null) {
				this.mPropertyItems.remove(object);
				if (this.mPropertyItems.isEmpty()) {
					this.mPropertyItems = null;
				}
			}
			// This runs even when the proxy container was already null, so the state side is
			// cleaned up independently of the proxy side.
			this.getCollectionState().getPropertyItemsCollection().remove(
					(PropertyItemState) object._getState());
			if (this.getCollectionState().getPropertyItemsCollection()
					.isEmpty()) {
				this.getCollectionState().freePropertyItemsCollection();
			}
		} else if (roleName.equals("ReferencedFile")) {
			if (this.mReferencedFiles != null) {
				this.mReferencedFiles.remove(object);
				if (this.mReferencedFiles.isEmpty()) {
					this.mReferencedFiles = null;
				}
			}
			// The child's state is cast to FileState; Wsdl children arrive through this branch as
			// well.
			this.getCollectionState().getReferencedFilesCollection().remove(
					(FileState) object._getState());
			if (this.getCollectionState().getReferencedFilesCollection()
					.isEmpty()) {
				this.getCollectionState().freeReferencedFilesCollection();
			}
		} else if (roleName.equals("Type")) {
			if (this.mTypes != null) {
				this.mTypes.remove(object);
				if (this.mTypes.isEmpty()) {
					this.mTypes = null;
				}
			}
			this.getCollectionState().getTypesCollection().remove(
					(TypeState) object._getState());
			if (this.getCollectionState().getTypesCollection().isEmpty()) {
				this.getCollectionState().freeTypesCollection();
			}
		}
		this._setDataState(DataState.MODIFIED);
	}

	/**
	 * Adds the child to the lazily created proxy container and its state to the state collection
	 * of the given role. Both sides are updated so they stay in step.
	 */
	public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
		this._prepareForModify();
		// Aggregated childs via multiple attribute-path
		if (roleName.equals("PropertyItem")) {
			this.getPropertyItemsCollection().add(object);
			this.getCollectionState().getPropertyItemsCollection().add(
					(PropertyItemState) object._getState());
		} else if (roleName.equals("ReferencedFile")) {
			this.getReferencedFilesCollection().add(object);
			this.getCollectionState().getReferencedFilesCollection().add(
					(FileState) object._getState());
		} else if (roleName.equals("Type")) {
			this.getTypesCollection().add(object);
			this.getCollectionState().getTypesCollection().add(
					(TypeState) object._getState());
		}
		this._setDataState(DataState.MODIFIED);
	}

	/**
	 * Sets the new value for the attribute <code>guid</code>
	 * on this object.
	 *
	 * @param value The new attribute value.
	 */
	public void setGuid(String value) {
		// All reads and writes are serialized on the metamodel object, not on this proxy, so
		// different proxies of one model exclude each other.
		synchronized (this._mMetamodel) {
			this._prepareForModify();
			String lOldValue = getCollectionState().getGuid();
			// Null-safe equality: an unchanged value, including null to null, returns early, so
			// the data state is not changed and no event is sent.
			if (lOldValue == null && value == null) {
				return;
			}
			if (lOldValue != null && value != null && lOldValue.equals(value)) {
				return;
			}
			getCollectionState().setGuid(value);
			this._setDataState(DataState.MODIFIED);
			// The event carries the old and new value, and is sent only after the state has been
			// updated.
			if (this._mRoot.isEventingEnabled()) {
				this._notifyPropertyChanged("guid", lOldValue, value);
			}
		}
	}

	/**
	 * Gets the value of the attribute <code>guid</code>
	 * on this object.
	 *
	 * @return The attribute value.
	 */
	public String getGuid() {
		synchronized (this._mMetamodel) {
			this._prepareForRead();
			return getCollectionState().getGuid();
		}
	}

	/**
	 * Sets the new value for the attribute <code>outsideIn</code>
	 * on this object.
	 *
	 * @param value The new attribute value.
	 */
	public void setOutsideIn(boolean value) {
		synchronized (this._mMetamodel) {
			this._prepareForModify();
			// The comparison goes through strings, so the change event reports "true" or "false"
			// as strings rather than booleans.
			String lOldValue = String.valueOf(getCollectionState()
					.getOutsideIn());
			if (lOldValue.equals(String.valueOf(value))) {
				return;
			}
			getCollectionState().setOutsideIn(value);
			this._setDataState(DataState.MODIFIED);
			if (this._mRoot.isEventingEnabled()) {
				this._notifyPropertyChanged("outsideIn", lOldValue, String
						.valueOf(value));
			}
		}
	}

	/**
	 * Gets the value of the attribute <code>outsideIn</code>
	 * on this object.
	 *
	 * @return The attribute value.
	 */
	public boolean getOutsideIn() {
		synchronized (this._mMetamodel) {
			this._prepareForRead();
			return getCollectionState().getOutsideIn();
		}
	}

	/**
	 * Creates a new component of this object in the aggregation
	 * <code>PropertyItems</code>.
	 *
	 * @param propertyItemName Name for the new object.
	 * @throws CreateException if the object could not be created
	 * @return The newly created object.
	 */
	public com.sap.ide.es.ws.mm.libs.util.PropertyItem createPropertyItem(
			String propertyItemName)
			throws CreateException {
		// Creation order: enter modify mode, validate the name syntax, reject a duplicate, add the
		// proxy, add its fresh state, then notify. A failure in either check throws before
		// anything is added.
		final String method = "createPropertyItem()";
		PropertyItemProxy lProxy = null;
		synchronized (this._mMetamodel) {
			try {
				this._prepareForModify();
				// check name
				try {
					this.sNamingService
							.checkDevelopmentObjectName(propertyItemName);
				} catch (IllegalNamingException ex) {
					String lMessage = "PropertyItem name \"" + propertyItemName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (this.hasPropertyItem(propertyItemName)) {
					String lMessage = "PropertyItem \"" + propertyItemName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new PropertyItemProxy(this._mRoot, propertyItemName,
						this);
				getPropertyItemsCollection().add(lProxy);
				getCollectionState().getPropertyItemsCollection().add(
						(PropertyItemState) lProxy._createState());
				if (this._mRoot.isEventingEnabled()) {
					this._notifySubObjectCreated("PropertyItems", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Creates a new <code>File</code> component of this object in the aggregation
	 * <code>ReferencedFiles</code>.
	 *
	 * @param fileName Name for the new object.
	 * @throws CreateException if the object could not be created
	 * @return The newly created object.
	 */
	public com.sap.ide.es.ws.mm.libs.File createReferencedFileAsFile(
			String fileName)
			throws CreateException {
		final String method = "createReferencedFileAsFile()";
		FileProxy lProxy = null;
		synchronized (this._mMetamodel) {
			try {
				this._prepareForModify();
				// check name
				try {
					this.sNamingService.checkDevelopmentObjectName(fileName);
				} catch (IllegalNamingException ex) {
					String lMessage = "File name \"" + fileName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				// Files and Wsdls share the ReferencedFiles name space, so the duplicate check
				// covers both kinds.
				if (this.hasReferencedFile(fileName)) {
					String lMessage = "File \"" + fileName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new FileProxy(this._mRoot, fileName, this);
				getReferencedFilesCollection().add(lProxy);
				getCollectionState().getReferencedFilesCollection().add(
						(FileState) lProxy._createState());
				if (this._mRoot.isEventingEnabled()) {
					this._notifySubObjectCreated("ReferencedFiles", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Creates a new <code>Wsdl</code> component of this object in the aggregation
	 * <code>ReferencedFiles</code>.
	 *
	 * @param wsdlName Name for the new object.
	 * @throws CreateException if the object could not be created
	 * @return The newly created object.
	 */
	public com.sap.ide.es.ws.mm.libs.Wsdl createReferencedFileAsWsdl(
			String wsdlName)
			throws CreateException {
		final String method = "createReferencedFileAsWsdl()";
		WsdlProxy lProxy = null;
		synchronized (this._mMetamodel) {
			try {
				this._prepareForModify();
				// check name
				try {
					this.sNamingService.checkDevelopmentObjectName(wsdlName);
				} catch (IllegalNamingException ex) {
					String lMessage = "Wsdl name \"" + wsdlName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (this.hasReferencedFile(wsdlName)) {
					String lMessage = "Wsdl \"" + wsdlName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new WsdlProxy(this._mRoot, wsdlName, this);
				getReferencedFilesCollection().add(lProxy);
				getCollectionState().getReferencedFilesCollection().add(
						(WsdlState) lProxy._createState());
				if (this._mRoot.isEventingEnabled()) {
					this._notifySubObjectCreated("ReferencedFiles", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Creates a new <code>Elementary</code> component of this object in the aggregation
	 * <code>Types</code>.
	 *
	 * @param elementaryName Name for the new object.
	 * @throws CreateException if the object could not be created
	 * @return The newly created object.
	 */
	public com.sap.ide.es.ws.mm.libs.types.Elementary createTypeAsElementary(
			String elementaryName)
			throws CreateException {
		final String method = "createTypeAsElementary()";
		ElementaryProxy lProxy = null;
		synchronized (this._mMetamodel) {
			try {
				this._prepareForModify();
				// check name
				try {
					this.sNamingService.checkDevelopmentObjectName(elementaryName);
				} catch (IllegalNamingException ex) {
					String lMessage = "Elementary name \"" + elementaryName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				// The duplicate check covers the whole Types aggregation, whatever kind the
				// existing entry is.
				if (this.hasType(elementaryName)) {
					String lMessage = "Elementary \"" + elementaryName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new ElementaryProxy(this._mRoot, elementaryName, this);
				getTypesCollection().add(lProxy);
				getCollectionState().getTypesCollection().add(
						(ElementaryState) lProxy._createState());
				if (this._mRoot.isEventingEnabled()) {
					this._notifySubObjectCreated("Types", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Creates a new <code>ExtendedElementary</code> component of this object in the aggregation
	 * <code>Types</code>.
	 *
	 * @param extendedElementaryName Name for the new object.
	 * @throws CreateException if the object could not be created
	 * @return The newly created object.
	 */
	public com.sap.ide.es.ws.mm.libs.types.ExtendedElementary createTypeAsExtendedElementary(
			String extendedElementaryName)
			throws CreateException {
		final String method = "createTypeAsExtendedElementary()";
		ExtendedElementaryProxy lProxy = null;
		synchronized (this._mMetamodel) {
			try {
				this._prepareForModify();
				// check name
				try {
					this.sNamingService.checkDevelopmentObjectName(extendedElementaryName);
				} catch (IllegalNamingException ex) {
					String lMessage = "ExtendedElementary name \"" + extendedElementaryName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (this.hasType(extendedElementaryName)) {
					String lMessage = "ExtendedElementary \"" + extendedElementaryName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new ExtendedElementaryProxy(this._mRoot, extendedElementaryName, this);
				getTypesCollection().add(lProxy);
				getCollectionState().getTypesCollection().add(
						(ExtendedElementaryState) lProxy._createState());
				if (this._mRoot.isEventingEnabled()) {
					this._notifySubObjectCreated("Types", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Creates a new <code>Structure</code> component of this object in the aggregation
	 * <code>Types</code>.
	 *
	 * @param structureName Name for the new object.
	 * @throws CreateException if the object could not be created
	 * @return The newly created object.
	 */
	public com.sap.ide.es.ws.mm.libs.types.Structure createTypeAsStructure(
			String structureName)
			throws CreateException {
		final String method = "createTypeAsStructure()";
		StructureProxy lProxy = null;
		synchronized (this._mMetamodel) {
			try {
				this._prepareForModify();
				// check name
				try {
					this.sNamingService.checkDevelopmentObjectName(structureName);
				} catch (IllegalNamingException ex) {
					String lMessage = "Structure name \"" + structureName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (this.hasType(structureName)) {
					String lMessage = "Structure \"" + structureName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new StructureProxy(this._mRoot, structureName, this);
				getTypesCollection().add(lProxy);
				getCollectionState().getTypesCollection().add(
						(StructureState) lProxy._createState());
				if (this._mRoot.isEventingEnabled()) {
					this._notifySubObjectCreated("Types", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Creates a new <code>Table</code> component of this object in the aggregation
	 * <code>Types</code>.
	 *
	 * @param tableName Name for the new object.
	 * @throws CreateException if the object could not be created
	 * @return The newly created object.
	 */
	public com.sap.ide.es.ws.mm.libs.types.Table createTypeAsTable(
			String tableName)
			throws CreateException {
		final String method = "createTypeAsTable()";
		TableProxy lProxy = null;
		synchronized (this._mMetamodel) {
			try {
				this._prepareForModify();
				// check name
				try {
					this.sNamingService.checkDevelopmentObjectName(tableName);
				} catch (IllegalNamingException ex) {
					String lMessage = "Table name \"" + tableName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (this.hasType(tableName)) {
					String lMessage = "Table \"" + tableName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new TableProxy(this._mRoot, tableName, this);
				getTypesCollection().add(lProxy);
				getCollectionState().getTypesCollection().add(
						(TableState) lProxy._createState());
				if (this._mRoot.isEventingEnabled()) {
					this._notifySubObjectCreated("Types", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Gets the component of this object from the aggregation
	 * <code>propertyItems</code> identified by the
	 * specified unique key part.
	 *
	 * @param propertyItemName The name for the requested object.
	 * @return The requested object or null, if this object does not contain an aggregation
	 * with the given key.
	 */
	public com.sap.ide.es.ws.mm.libs.util.PropertyItem getPropertyItem(
			String propertyItemName) {
		synchronized (this._mMetamodel) {
			this._prepareForRead();
			// A null container means the aggregation is empty, so the lookup returns null without
			// creating one.
			if (this.mPropertyItems == null) {
				// no aggregation collection -> null value
				return null;
			}
			return (com.sap.ide.es.ws.mm.libs.util.PropertyItem) this.mPropertyItems
					.get(propertyItemName);
		}
	}

	/**
	 * Returns an array containing all nested objects of the aggregation
	 * <code>propertyItems</code>.
	 *
	 * @return A new array containing the <code>PropertyItem</code> instances.
	 */
	public com.sap.ide.es.ws.mm.libs.util.PropertyItem[] getPropertyItems() {
		synchronized (this._mMetamodel) {
			this._prepareForRead();
			// Returns a fresh array, so callers may modify it without affecting the aggregation.
			if (this.mPropertyItems == null) {
				// no aggregation collection -> empty array
				return new com.sap.ide.es.ws.mm.libs.util.PropertyItem[0];
			}
			return (com.sap.ide.es.ws.mm.libs.util.PropertyItem[]) this.mPropertyItems
					.toArray(new com.sap.ide.es.ws.mm.libs.util.PropertyItem[0]);
		}
	}

	/**
	 * Returns the internal container for the explicitly aggregated MDOs
	 * <code>PropertyItem</code> of this object.
	 *
	 * @return The collection instance.
	 */
	MetamodelCollection getPropertyItemsCollection() {
		// Creates the container on first use. A container emptied by removal is reset to null
		// again, so these getters are the only place where one is created.
		if (this.mPropertyItems == null) {
			this.mPropertyItems = new AggregationCollectionImpl(this,
					"PropertyItems");
		}
		return this.mPropertyItems;
	}

	/**
	 * Gets the component of this object from the aggregation
	 * <code>referencedFiles</code> identified by the
	 * specified unique key part.
	 *
	 * @param fileName The name for the requested object.
	 * @return The requested object or null, if this object does not contain an aggregation
	 * with the given key.
	 */
	public com.sap.ide.es.ws.mm.libs.File getReferencedFile(String fileName) {
		synchronized (this._mMetamodel) {
			this._prepareForRead();
			if (this.mReferencedFiles == null) {
				// no aggregation collection -> null value
				return null;
			}
			return (com.sap.ide.es.ws.mm.libs.File) this.mReferencedFiles
					.get(fileName);
		}
	}

	/**
	 * Returns an array containing all nested objects of the aggregation
	 * <code>referencedFiles</code>.
	 *
	 * @return A new array containing the <code>ReferencedFile</code> instances.
	 */
	public com.sap.ide.es.ws.mm.libs.File[] getReferencedFiles() {
		synchronized (this._mMetamodel) {
			this._prepareForRead();
			if (this.mReferencedFiles == null) {
				// no aggregation collection -> empty array
				return new com.sap.ide.es.ws.mm.libs.File[0];
			}
			return (com.sap.ide.es.ws.mm.libs.File[]) this.mReferencedFiles
					.toArray(new com.sap.ide.es.ws.mm.libs.File[0]);
		}
	}

	/**
	 * Returns the internal container for the explicitly aggregated MDOs
	 * <code>ReferencedFile</code> of this object.
	 *
	 * @return The collection instance.
	 */
	MetamodelCollection getReferencedFilesCollection() {
		if (this.mReferencedFiles == null) {
			this.mReferencedFiles = new AggregationCollectionImpl(this,
					"ReferencedFiles");
		}
		return this.mReferencedFiles;
	}

	/**
	 * Gets the component of this object from the aggregation
	 * <code>types</code> identified by the
	 * specified unique key part.
	 *
	 * @param typeName The name for the requested object.
	 * @return The requested object or null, if this object does not contain an aggregation
	 * with the given key.
	 */
	public com.sap.ide.es.ws.mm.libs.types.Type getType(String typeName) {
		synchronized (this._mMetamodel) {
			this._prepareForRead();
			if (this.mTypes == null) {
				// no aggregation collection -> null value
				return null;
			}
			return (com.sap.ide.es.ws.mm.libs.types.Type) this.mTypes
					.get(typeName);
		}
	}

	/**
	 * Returns an array containing all nested objects of the aggregation
	 * <code>types</code>.
	 *
	 * @return A new array containing the <code>Type</code> instances.
	 */
	public com.sap.ide.es.ws.mm.libs.types.Type[] getTypes() {
		synchronized (this._mMetamodel) {
			this._prepareForRead();
			if (this.mTypes == null) {
				// no aggregation collection -> empty array
				return new com.sap.ide.es.ws.mm.libs.types.Type[0];
			}
			return (com.sap.ide.es.ws.mm.libs.types.Type[]) this.mTypes
					.toArray(new com.sap.ide.es.ws.mm.libs.types.Type[0]);
		}
	}

	/**
	 * Returns the internal container for the explicitly aggregated MDOs
	 * <code>Type</code> of this object.
	 *
	 * @return The collection instance.
	 */
	MetamodelCollection getTypesCollection() {
		if (this.mTypes == null) {
			this.mTypes = new AggregationCollectionImpl(this, "Types");
		}
		return this.mTypes;
	}

	/**
	 * Checks for the existence of the specified component of this object in the aggregation
	 * <code>propertyItems</code>.
	 *
	 * @param propertyItemName The name for the requested object.
	 * @return True, if the object with the given key is found in this
	 * aggregation.
	 */
	public boolean hasPropertyItem(String propertyItemName) {
		synchronized (this._mMetamodel) {
			this._prepareForRead();
			// Delegates to the getter, which takes the same lock again; Java monitors are
			// reentrant, so this cannot deadlock.
			return this.getPropertyItem(propertyItemName) != null;
		}
	}

	/**
	 * Returns the number of references for the aggregation
	 * <code>propertyItems</code>.
	 *
	 * @return The number of elements for the aggregation.
	 */
	public int getPropertyItemCount() {
		synchronized (this._mMetamodel) {
			this._prepareForRead();
			// A null container counts as zero elements.
			if (this.mPropertyItems == null) {
				// no aggregation collection -> zero
				return 0;
			}
			return this.mPropertyItems.size();
		}
	}

	/**
	 * Checks for the existence of the specified component of this object in the aggregation
	 * <code>referencedFiles</code>.
	 *
	 * @param fileName The name for the requested object.
	 * @return True, if the object with the given key is found in this
	 * aggregation.
	 */
	public boolean hasReferencedFile(String fileName) {
		synchronized (this._mMetamodel) {
			this._prepareForRead();
			return this.getReferencedFile(fileName) != null;
		}
	}

	/**
	 * Returns the number of references for the aggregation
	 * <code>referencedFiles</code>.
	 *
	 * @return The number of elements for the aggregation.
	 */
	public int getReferencedFileCount() {
		synchronized (this._mMetamodel) {
			this._prepareForRead();
			if (this.mReferencedFiles == null) {
				// no aggregation collection -> zero
				return 0;
			}
			return this.mReferencedFiles.size();
		}
	}

	/**
	 * Checks for the existence of the specified component of this object in the aggregation
	 * <code>types</code>.
	 *
	 * @param typeName The name for the requested object.
	 * @return True, if the object with the given key is found in this
	 * aggregation.
	 */
	public boolean hasType(String typeName) {
		synchronized (this._mMetamodel) {
			this._prepareForRead();
			return this.getType(typeName) != null;
		}
	}

	/**
	 * Returns the number of references for the aggregation
	 * <code>types</code>.
	 *
	 * @return The number of elements for the aggregation.
	 */
	public int getTypeCount() {
		synchronized (this._mMetamodel) {
			this._prepareForRead();
			if (this.mTypes == null) {
				// no aggregation collection -> zero
				return 0;
			}
			return this.mTypes.size();
		}
	}

	public void _delete(boolean unsetAssociations)
			throws DeleteException {
	}

	/**
	 * Removes a child only if it is present; otherwise the data state and events stay untouched.
	 * An emptied aggregation is reset to null and its state collection is freed, as in
	 * _removeChildObject. The deletion event is sent after both sides are updated.
	 */
	void _removePropertyItem(PropertyItemProxy child) {
		this._prepareForModify();
		if (this.mPropertyItems != null && this.mPropertyItems.contains(child)) {
			this.mPropertyItems.remove(child);
			if (this.mPropertyItems.isEmpty()) {
				this.mPropertyItems = null;
			}
			this.getCollectionState().getPropertyItemsCollection().remove(
					(PropertyItemState) child._getState());
			if (this.getCollectionState().getPropertyItemsCollection()
					.isEmpty()) {
				this.getCollectionState().freePropertyItemsCollection();
			}
			if (this._mRoot.isEventingEnabled()) {
				this._notifySubObjectDeleted("PropertyItems", child);
			}
			this._setDataState(DataState.MODIFIED);
		}
	}

	void _removeReferencedFile(FileProxy child) {
		this._prepareForModify();
		if (this.mReferencedFiles != null
				&& this.mReferencedFiles.contains(child)) {
			this.mReferencedFiles.remove(child);
			if (this.mReferencedFiles.isEmpty()) {
				this.mReferencedFiles = null;
			}
			this.getCollectionState().getReferencedFilesCollection().remove(
					(FileState) child._getState());
			if (this.getCollectionState().getReferencedFilesCollection()
					.isEmpty()) {
				this.getCollectionState().freeReferencedFilesCollection();
			}
			if (this._mRoot.isEventingEnabled()) {
				this._notifySubObjectDeleted("ReferencedFiles", child);
			}
			this._setDataState(DataState.MODIFIED);
		}
	}

	void _removeType(TypeProxy child) {
		this._prepareForModify();
		if (this.mTypes != null && this.mTypes.contains(child)) {
			this.mTypes.remove(child);
			if (this.mTypes.isEmpty()) {
				this.mTypes = null;
			}
			this.getCollectionState().getTypesCollection().remove(
					(TypeState) child._getState());
			if (this.getCollectionState().getTypesCollection().isEmpty()) {
				this.getCollectionState().freeTypesCollection();
			}
			if (this._mRoot.isEventingEnabled()) {
				this._notifySubObjectDeleted("Types", child);
			}
			this._setDataState(DataState.MODIFIED);
		}
	}

	/**
	 * Structural equality: own state first, then, if the compare service includes children, each
	 * aggregation. A null aggregation on one side and a non-null one on the other counts as a
	 * difference.
	 */
	public boolean _isEqualTo(DevelopmentObject object,
			CompareService compareService, boolean isRootObject) {
		if (!super._isEqualTo(object, compareService, isRootObject))
			return false;
		// The superclass check is assumed to have established that the other object is a
		// CollectionProxy before this cast.
		CollectionProxy lProxy = (CollectionProxy) object;
		if (!this._mState.isEqualTo(lProxy._mState, isRootObject))
			return false;
		if (compareService.getIncludeChildren()) {
			if (this.mPropertyItems == null && lProxy.mPropertyItems != null
					|| this.mPropertyItems != null
					&& lProxy.mPropertyItems == null) {
				return false;
			}
			// Equal sizes plus a name lookup for every child on this side are enough, because
			// names within one aggregation are unique.
			if (this.mPropertyItems != null && lProxy.mPropertyItems != null) {
				if (this.mPropertyItems.size() != lProxy.mPropertyItems.size())
					return false;
				for (Iterator it = this.mPropertyItems.iterator(); it.hasNext();) {
					DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy) it
							.next();
					DevelopmentObjectProxy lSecondProxy = (DevelopmentObjectProxy) lProxy.mPropertyItems
							.get(lFirstProxy.getName());
					if (lSecondProxy == null
							|| !lFirstProxy._isEqualTo(lSecondProxy, compareService,
									false)) {
						return false;
					}
				}
			}
			if (this.mReferencedFiles == null
					&& lProxy.mReferencedFiles != null
					|| this.mReferencedFiles != null
					&& lProxy.mReferencedFiles == null) {
				return false;
			}
			if (this.mReferencedFiles != null
					&& lProxy.mReferencedFiles != null) {
				if (this.mReferencedFiles.size() != lProxy.mReferencedFiles
						.size())
					return false;
				for (Iterator it = this.mReferencedFiles.iterator(); it
						.hasNext();) {
					DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy) it
							.next();
					DevelopmentObjectProxy lSecondProxy = (DevelopmentObjectProxy) lProxy.mReferencedFiles
							.get(lFirstProxy.getName());
					if (lSecondProxy == null
							|| !lFirstProxy._isEqualTo(lSecondProxy, compareService,
									false)) {
						return false;
					}
				}
			}
			if (this.mTypes == null && lProxy.mTypes != null
					|| this.mTypes != null && lProxy.mTypes == null) {
				return false;
			}
			if (this.mTypes != null && lProxy.mTypes != null) {
				if (this.mTypes.size() != lProxy.mTypes.size())
					return false;
				for (Iterator it = this.mTypes.iterator(); it.hasNext();) {
					DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy) it
							.next();
					DevelopmentObjectProxy lSecondProxy = (DevelopmentObjectProxy) lProxy.mTypes
							.get(lFirstProxy.getName());
					if (lSecondProxy == null
							|| !lFirstProxy._isEqualTo(lSecondProxy, compareService,
									false)) {
						return false;
					}
				}
			}
		}
		return true;
	}

	/**
	 * Adds the deltas of the three aggregations to the compare service after the superclass delta.
	 * Null containers are passed on as they are.
	 */
	public void _compareTo(DevelopmentObjectProxy object,
			CompareService compareService, boolean isRootObject) {
		CollectionProxy lProxy = (CollectionProxy) object;
		super._compareTo(object, compareService, isRootObject);
		if (compareService.getIncludeChildren()) {
			// propertyItems
			compareService.computeDeltaForMultipleNonMDOAggregation(this,
					"PropertyItems", this.mPropertyItems, lProxy.mPropertyItems);
			// referencedFiles
			compareService.computeDeltaForMultipleNonMDOAggregation(this,
					"ReferencedFiles", this.mReferencedFiles,
					lProxy.mReferencedFiles);
			// types
			compareService.computeDeltaForMultipleNonMDOAggregation(this,
					"Types", this.mTypes, lProxy.mTypes);
		}
	}

	/**
	 * The state object is assumed always to be a CollectionState; every state access in this class
	 * goes through this cast.
	 */
	private CollectionState getCollectionState() {
		return (CollectionState)this._mState;
	}

	public MetaClass getMetaClass() {
		return _getMetaClass();
	}

	public static MetaClassImpl _getMetaClass() {
		return MetaClassHolder.metaClass;
	}

	public String _getClassName() {
		return "Collection";
	}

	/**
	 * Returns an empty list in all cases.
	 */
	public java.util.Vector _validate() {
		java.util.Vector lResult = new java.util.Vector();
		synchronized (this._mMetamodel) {
		}
		return lResult;
	}

	/**
	 * Goes through the public getters, so it enters read mode and takes the metamodel lock for
	 * each value.
	 */
	public String _toString() {
		StringBuffer lText = new StringBuffer();
		lText.append("Collection[" + this._getDataState() + "]:" + " Key="
				+ this._getKey() + System.getProperty("line.separator"));
		lText.append(" ->guid: " + this.getGuid()
				+ System.getProperty("line.separator"));
		lText.append(" ->name: " + this.getName()
				+ System.getProperty("line.separator"));
		lText.append(" ->outsideIn: " + this.getOutsideIn()
				+ System.getProperty("line.separator"));
		return lText.toString();
	}
}
