/*
 * Represents a context node whose only own data is a single-valued RepeatedNode association to
 * another ContextNode. The association is stored as a reference in the ContextRecursionNodeState
 * held in _mState. getRepeatedNode resolves that reference against the metamodel while holding the
 * _mMetamodel lock. It also switches the stored reference between its resolvable and unresolvable
 * forms as the target appears or disappears. setRepeatedNode writes the reference, marks the
 * object MODIFIED and sends a change event when eventing is enabled. Loading, clipboard paste,
 * comparison and validation are passed on to AbstractContextNodeProxy, with this class adding the
 * RepeatedNode handling and the data-state transitions.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextNode;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextRecursionNode;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

class ContextRecursionNodeProxy extends AbstractContextNodeProxy implements ContextRecursionNode {
	private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ContextRecursionNodeProxy");

	/**
	 * Holder for the meta class: the static initializer runs the first time _getMetaClass reads
	 * metaClass, so the meta class is built once, under the JVM's class-initialization lock.
	 */
	private static class MetaClassHolder {
		static WebDynproMetaClass metaClass;
		static {
			String[][] lProperties;
			String[][] lOverriddenDefaultValues;
			String[][] lOutgoingAggregations;
			String[][] lIncomingAggregations;
			String[][] lAssociations;
			String[][] lIncomingAssociations;
			String[] lSubClasses;

			metaClass = null;

			//Properties:
			lProperties = new String[][] {
			};

			//Properties with new default-values.
			lOverriddenDefaultValues = new String[][] {
			};

			//Outgoing Aggregations:
			lOutgoingAggregations = new String[][] {
			};

			//Incoming Aggregations:
			lIncomingAggregations = new String[][] {
			};

			//Associations:
			lAssociations  = new String[][] {
					{"RepeatedNode", "RepeatedNode"          , "single", "ContextNode"              , "false", "normal", "", "false"},
			};

			//Incoming Associations:
			lIncomingAssociations = new String[][] {
			};


			//Subclasses:
			lSubClasses = new String[] {
			};

			// The meta class names AbstractContextNode as its parent and declares no own
			// properties, aggregations or subclasses. Its single association row declares
			// RepeatedNode as single-valued with target type ContextNode.
			metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.component.controller.ContextRecursionNode",
			                                   "AbstractContextNode",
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
	} // MetaClassHolder


	/**
	 * The superclass is asked first, so inherited relations take precedence. For RepeatedNode, an
	 * unresolvable stored reference yields an UnresolvableObjectProxy placeholder instead of null.
	 * Any other relation name returns null.
	 */
	public DevelopmentObjectProxy getRelationVariable(Relation relation) {
		DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
		if(lProxy != null) {
			return lProxy;
		}
		if(relation.getName().equals("RepeatedNode")) {
			// getRepeatedNode runs before the state is read, because it may rewrite the stored
			// reference; the instanceof test below then sees the updated form.
			DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) getRepeatedNode();
			ReferenceManager.Reference lReference = getContextRecursionNodeState().getRepeatedNode();
			if(lReference != null) {
				if(lReference instanceof ReferenceManager.UnresolvableReference) {
					return new UnresolvableObjectProxy(lReference);
				}
			}
			return lAssociatedObject;
		}
		return null;
	} // getRelationVariable



	protected ContextRecursionNodeProxy() {
	}


	/**
	 * Builds a HOLLOW proxy: the name, parent and aggregation key are set, but no state object is
	 * attached yet.
	 */
	public ContextRecursionNodeProxy(RootImpl root, String contextRecursionNodeName, DevelopmentObjectProxy parent) {
		_initialize(root);
		_mName=contextRecursionNodeName;
		_mParent=parent;
      _mAggregationKey=AggregationCollectionImpl.getKey(this);
		_setDataState(DataState.HOLLOW);
	} // ContextRecursionNodeProxy


	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		return WebDynproDevelopmentObjectEnum.CONTEXTRECURSIONNODE;
	}



	/**
	 * Visitors that are not WebDynproVisitor are ignored without error.
	 */
	public void accept(MetamodelVisitor visitor) {
		if(visitor instanceof WebDynproVisitor) {
		  ((WebDynproVisitor)visitor).visitContextRecursionNode(this);
		}
	} // accept



	/**
	 * A freshly created state starts as NEW and takes its name from the proxy, because the state,
	 * not the proxy, is what gets persisted and compared.
	 */
	protected DevelopmentObjectState _createState() {
		_mState = new ContextRecursionNodeState();
		_setDataState(DataState.NEW);
		((ContextRecursionNodeState)_mState).setName(_mName);
		return _mState;
	} // _createState



	/**
	 * No own aggregations, so the result is just the superclass's children copied into a new
	 * Vector.
	 */
	public Vector _getAllChildren(boolean includeMDOs) {
		Vector lResult = new Vector();
		lResult.addAll(super._getAllChildren(includeMDOs));
		return lResult;
	} // _getAllChildren



	/**
	 * Both branches end with the superclass's answer, which is "" when the child is not aggregated
	 * under any role.
	 */
	public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
			_prepareForRead();

		String lRole = super._getAggregatedViaRole(child);
		if(!lRole.equals("")) {
			return lRole;
		}

		return "";
	} // _getAggregatedViaRole



	/**
	 * The given state is adopted as is and marked SYNCED, since it comes from storage and not from
	 * an edit.
	 */
	protected void _injectState(String parentPath, DevelopmentObjectState state) {
			_mState = state;

		super._injectState(parentPath, state);
		_setDataState(DataState.SYNCED);
	} // _injectState



	/**
	* Injects the state into the object. In contrast to _injectState(),
	* this method is be called in clipboardPaste().
	*/
	protected void _injectStateFromClipboard(DevelopmentObjectState state,
	                                         HashMap objectStates,
	                                         HashMap languageStates,
	                                         SourcePathIdentifier sourcePathIdentifier) throws CreateException {
			// Non-recursive, since no aggregated children.
		_mState = state;

      // Texts belonging to the pasted state are moved into the MDO's text pool. The entry is then
      // removed from the map so the same texts are not added a second time.
      LanguageState lLanguageState = (LanguageState)languageStates.get(state);
      if(lLanguageState != null) {
         ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
         languageStates.remove(state);
      }

      super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
		// Pasted objects end up NEW regardless of the data state the superclass leaves.
		_setDataState(DataState.NEW);

	} // _injectStateFromClipboard



	/**
	 * Any failure while preparing for modification is wrapped in a CreateException. Aggregations
	 * that this meta class does not list go to the superclass. Otherwise a non-empty
	 * objectStatesOrdered is pasted through the superclass, and an empty one returns an empty
	 * list.
	 */
	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		try {
			_prepareForModify();
		}
		catch(Exception ex) {
			throw new CreateException(ex);
		}

		ArrayList lResult = new ArrayList();

		// if it's no own aggregation, leave it to the superclass
		if(aggregation != null) {
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			if(!lAggregations.contains(aggregation)) {
				return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
			}
		}

		if (!objectStatesOrdered.isEmpty()) {
			lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
		}

		return lResult;
	} // _clipboardPaste



	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
		super._childObjectRefactored(oldAggregationKey, childObject);
	} // _childObjectRefactored



	/**
	 * Marked MODIFIED only after the superclass has removed the child.
	 */
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();
		super._removeChildObject(object, roleName);
      _setDataState(DataState.MODIFIED);
	} // _removeChildObject



	/**
	 * Marked MODIFIED only after the superclass has added the child.
	 */
	public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();
		super._addChildObject(object, roleName);
      _setDataState(DataState.MODIFIED);
	} // _addChildObject



	/**
	 * True only when the reference resolves to an existing object; an unresolvable reference gives
	 * false. The call can also rewrite the stored reference, as getRepeatedNode does.
	 */
	public boolean hasRepeatedNode(){
		boolean lResult=true;

		synchronized(_mMetamodel) {
			lResult = getRepeatedNode() != null;
		}

		return lResult;
	} // hasRepeatedNode



	public void setRepeatedNode(ContextNode object) {
		synchronized(_mMetamodel) {
			_prepareForModify();

			ContextNodeProxy lOldProxy = (ContextNodeProxy) getRepeatedNode();

			// Returns early when nothing changes: both values are null, or the new object is the
			// one already resolved. A null argument while the state still holds an unresolvable
			// reference falls through and clears it.
			if ((object == null && getContextRecursionNodeState().getRepeatedNode() == null) ||
			    (object != null && object == lOldProxy)) {
				return;
			}

			ContextNodeProxy lNewProxy = (ContextNodeProxy) object;
			if(lNewProxy != null) {
				// Rejects a node from another metamodel, because the stored reference is resolved
				// only against this metamodel.
				if(lNewProxy.getMetamodel() != getMetamodel()) {
					throw new IllegalObjectException("Object belongs to different address space!");
				}

				getContextRecursionNodeState().setRepeatedNode(lNewProxy._getReference());
			} else {
				getContextRecursionNodeState().setRepeatedNode(null);
			}

			_setDataState(DataState.MODIFIED);

			// The event carries the old target's key, or null when no target was previously
			// resolved, together with the new proxy.
			if(_mRoot.isEventingEnabled()) {
				DevelopmentObjectKey lKey = null;
				if(lOldProxy != null) {
					lKey = lOldProxy._getKey();
				}
				_notifyReferencedObjectChanged("RepeatedNode", lKey, lNewProxy);
			}

		}
	} // setRepeatedNode



	/**
	 * Resolves the stored reference under the metamodel lock and may update it. A missing target
	 * turns the reference into an unresolvable one; an unresolvable reference whose target now
	 * exists turns back into a normal one. The data state is left unchanged.
	 */
	public ContextNode getRepeatedNode() {
		synchronized(_mMetamodel) {
			_prepareForRead();
			ContextNodeProxy lResult=null;

			ReferenceManager.Reference lReference=getContextRecursionNodeState().getRepeatedNode();
			if(lReference!=null) {
				if(_mMetamodel.objectExists(lReference)) {
					lResult=(ContextNodeProxy) _mMetamodel.getObjectFromKey(lReference);
				}

				// The unresolvable reference keeps the same package, name, type and path, so the
				// target can be found again once it exists. For example, a node that is deleted
				// and later recreated at the same path resolves again.
				if(lResult == null && !(lReference instanceof ReferenceManager.UnresolvableReference)) {
					ReferenceManager.UnresolvableReference lRef = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath());
					getContextRecursionNodeState().setRepeatedNode(lRef);
				} else if(lResult != null && lReference instanceof ReferenceManager.UnresolvableReference) {
					getContextRecursionNodeState().setRepeatedNode(lResult._getReference());
				}
			}

			return lResult;
		}
	} // getRepeatedNode

	public void _delete(boolean unsetAssociations) throws DeleteException {
		super._delete(unsetAssociations);
	}


	/**
	 * Returns false unless the superclass and the state agree. RepeatedNode is compared only when
	 * the compare service includes associations.
	 */
	public boolean _isEqualTo(DevelopmentObject object,
	                          CompareService compareService,
	                          boolean isRootObject) {
		if(!super._isEqualTo(object, compareService, isRootObject)) {
			return false;
		}
		ContextRecursionNodeProxy lProxy = (ContextRecursionNodeProxy)object;

		if(!((ContextRecursionNodeState)_mState).isEqualTo((ContextRecursionNodeState)lProxy._mState, isRootObject)) { return false; }

		if(compareService.getIncludeAssociations()) {
			// Within one metamodel, inner objects are matched through the compare service's
			// mapping; any other targets must be the identical proxy.
			if(getMetamodel() == lProxy.getMetamodel()) {
				DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)getRepeatedNode();
				DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)lProxy.getRepeatedNode();
				if(compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
					if(!compareService.associateSameInnerObject(object1, object2)) {
						return false;
					}
				} else {
					if(object1 != object2) {
						return false;
					}
				}

			} else {
				// Across metamodels, proxies cannot be identical, so targets are matched by key
				// unless both are inner objects. Both null counts as equal; exactly one null does
				// not.
				DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)getRepeatedNode();
				DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)lProxy.getRepeatedNode();
				if(object1 != null || object2 != null) {
					if((object1 == null) ^ (object2 == null)) {
						return false;
					}
					if(compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
						if(!compareService.associateSameInnerObject(object1, object2)) {
							return false;
						}
					} else {
						if(!object1._getKey().equals(object2._getKey())) {
							return false;
						}
					}
				}

			}
		}
		return true;
	} // _isEqualTo



	/**
	 * Both the resolved targets and the raw references are passed to the delta, so unresolvable
	 * references can still be compared.
	 */
	public void _compareTo(DevelopmentObjectProxy object,
	                       CompareService compareService,
	                       boolean isRootObject) {
		ContextRecursionNodeProxy lProxy = (ContextRecursionNodeProxy)object;

		super._compareTo(object, compareService, isRootObject);
		((ContextRecursionNodeState)_mState).compareTo(this, (ContextRecursionNodeState)lProxy._mState, compareService, isRootObject);

		if(compareService.getIncludeAssociations()) {
			compareService.computeDeltaForSingleAssociation(this,
				"RepeatedNode",
				(DevelopmentObjectProxy)getRepeatedNode(),
				(DevelopmentObjectProxy)lProxy.getRepeatedNode(),
				getContextRecursionNodeState().getRepeatedNode(),
				lProxy.getContextRecursionNodeState().getRepeatedNode());
		}

	} // _compareTo



	private ContextRecursionNodeState getContextRecursionNodeState() {
	    return (ContextRecursionNodeState)_mState;
	} // getContextRecursionNodeState



	public MetaClass getMetaClass() {
		return _getMetaClass();
	}


	/**
	 * Static, so the meta class can be read without an instance.
	 */
	public static MetaClassImpl _getMetaClass() {
		return MetaClassHolder.metaClass;
	}


	public String _getClassName() {
		return "ContextRecursionNode";
	}


	/**
	 * Superclass validation runs under the metamodel lock; this class adds no checks of its own.
	 */
	public Vector _validate() {
		Vector lResult = new Vector();
		synchronized(_mMetamodel) {
			lResult.addAll(super._validate());
		}
		return lResult;
	}

	/**
	 * Lists the data state, key, isInputElement and name, each ending with the platform line
	 * separator.
	 */
	public String _toString() {

		StringBuffer lText=new StringBuffer();
      lText.append("ContextRecursionNode["+ _getDataState() +"]:"+" Key="+_getKey()+System.getProperty("line.separator"));

      lText.append(" ->isInputElement: "+getIsInputElement()+System.getProperty("line.separator"));
      lText.append(" ->name: "+getName()+System.getProperty("line.separator"));

		return lText.toString();
	} // _toString

}
