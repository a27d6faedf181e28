/*
 * Represents one Interactor node of a composition model as a proxy that owns four child
 * aggregations: the multi-valued Actions, Controls and Uicontrols, and the single Toolbar. It also
 * holds the properties index, pos, showInLayout, showToolbar and size. Each child proxy collection
 * runs in parallel with a collection inside the InteractorState held in _mState, and the create,
 * paste, add and remove paths change both sides together. Loaded states enter through
 * _injectState, which matches new child states to existing proxies by name and deletes leftovers,
 * while pasted states enter through _clipboardPaste and _injectStateFromClipboard, which build
 * fresh proxies. Public readers and writers lock _mMetamodel and call _prepareForRead or
 * _prepareForModify before touching fields or state, and the metaclass describing all of this is
 * built once in a nested holder.
 */
package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.composition.Action;
import com.sap.ide.metamodel.composition.composition.ActionGroup;
import com.sap.ide.metamodel.composition.composition.Control;
import com.sap.ide.metamodel.composition.composition.ControlSet;
import com.sap.ide.metamodel.composition.composition.Interactor;
import com.sap.ide.metamodel.composition.composition.Toolbar;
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
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.tc.logging.Location;

import java.util.HashMap;

/**
 * Most overrides below consult ConfigurableProxy through super before handling the four Interactor
 * aggregations, so anything the superclass recognises takes precedence over the lookups here. The
 * class has no access modifier, so code outside this package reaches it only through the
 * Interactor interface.
 */
class InteractorProxy extends ConfigurableProxy implements Interactor {
	/**
	 * Logging location named after the fully qualified class name. The create and paste methods
	 * write error traces through it only when beError() reports the error level as active, and
	 * they throw their CreateException whether or not the trace was written.
	 */
	private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.composition.implementation.InteractorProxy");

	/**
	 * The property rows hold a name, wrapper type, Java type, default value and two further flags.
	 * The Interactor defaults are pos "0 0", size "320 240", showInLayout true and showToolbar
	 * false.
	 */
	private static class MetaClassHolder {
		/**
		 * Filled by the static initializer below. Class initialization of the holder runs once
		 * under the JVM's class-init lock, so every caller of _getMetaClass sees the same fully
		 * built instance.
		 */
		static CompositionMetaClass metaClass = null;
		static {
			// The rows are in alphabetical order of property name, and these names are the same
			// strings that the setters pass to _notifyPropertyChanged and that _toString prints,
			// for example "showInLayout". The int property index carries the default "0".
			String[][] lProperties = {
				{
					"index",
					"Integer",
					"int",
					"0",
					"255",
					"false"
				},
				{
					"pos",
					"String",
					"String",
					"0 0",
					"255",
					"false"
				},
				{
					"showInLayout",
					"Boolean",
					"boolean",
					"true",
					"255",
					"false"
				},
				{
					"showToolbar",
					"Boolean",
					"boolean",
					"false",
					"255",
					"false"
				},
				{
					"size",
					"String",
					"String",
					"320 240",
					"255",
					"false"
				},
			};
			// Empty, so Interactor replaces none of the default values of its parent metaclass.
			String[][] lOverriddenDefaultValues = {
			};
			// The outgoing aggregation names here ("Actions", "Controls", "Toolbar", "Uicontrols")
			// must match the strings used in getRelationCollection, the events and _compareTo.
			String[][] lOutgoingAggregations = {
				{
			 		"Actions",
			 		"Action",
			 		"multiple",
					"Action",
					"false",
			 		"",
			 		"normal",
					""
				},
				{
			 		"Controls",
			 		"Control",
			 		"multiple",
					"ControlSet",
					"false",
			 		"",
			 		"normal",
					""
				},
				{
			 		"Toolbar",
			 		"Toolbar",
			 		"single",
					"Toolbar",
					"false",
			 		"",
			 		"normal",
					""
				},
				{
			 		"Uicontrols",
			 		"Uicontrol",
			 		"multiple",
					"Control",
					"false",
			 		"",
			 		"normal",
					""
				},
			};
			// The incoming-aggregation, association, incoming-association and subclass tables that
			// follow are all empty, so this metaclass declares none of those relations itself.
			String[][] lIncomingAggregations = {
			};
			String[][] lAssociations = {
			};
			String[][] lIncomingAssociations = {
			};
			String[] lSubClasses = {
			};
			// The second argument, "Configurable", names the parent metaclass and lines up with
			// the Java superclass ConfigurableProxy. The tables are handed over as they stand,
			// including the empty ones.
			metaClass = new CompositionMetaClass(
				"com.sap.ide.metamodel.composition.composition.Interactor",
				"Configurable",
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
				""
			);
		}
	}

	/**
	 * Proxies of the Actions aggregation. ActionProxy and ActionGroupProxy entries share it, so
	 * one name cannot be used by both kinds. Null means no children: getActionsCollection creates
	 * the collection on demand, and the remove paths set it back to null once it is empty.
	 */
	private AggregationCollectionImpl mActions = null;
	/**
	 * ControlSetProxy children of the Controls aggregation, with the same null-when-empty rule as
	 * mActions.
	 */
	private AggregationCollectionImpl mControls = null;
	/**
	 * The one child of the single-valued Toolbar aggregation, or null. It is separate from any
	 * ToolbarProxy kept among the Uicontrols, and only this field is what getToolbar and
	 * hasToolbar report.
	 */
	private ToolbarProxy mToolbar = null;
	/**
	 * ControlProxy children of every concrete kind in the Uicontrols aggregation, ToolbarProxy
	 * included, all in one shared name space. Null when there are none.
	 */
	private AggregationCollectionImpl mUicontrols = null;

	/**
	 * Single-valued relations: the superclass is asked first, and "Toolbar" is the only one added
	 * here.
	 */
	public DevelopmentObjectProxy getRelationVariable(Relation relation) {
		// Inherited single-valued relations are resolved first, and a non-null answer from the
		// superclass is returned without looking at this class's fields.
		DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
		if (lProxy != null) {
			return lProxy;
		}
		// Relation names are matched with case-sensitive equals, so only the exact metaclass name
		// "Toolbar" reaches mToolbar; "toolbar" would give null.
		if (relation.getName().equals("Toolbar")) {
			return mToolbar;
		}
		// Null also comes back for the multi-valued names such as "Actions", which are served by
		// getRelationCollection instead.
		return null;
	}

	/**
	 * The collection returned is a clone, so callers cannot change the children held here. An
	 * absent collection gives null.
	 */
	public MetamodelCollection getRelationCollection(Relation relation) {
		// Inherited collections are checked first, and a non-null collection from the superclass
		// is passed on untouched.
		MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
		if (lProxyCollection != null) {
			return lProxyCollection;
		}
		MetamodelCollection lStateCollection = null;
		// Each branch needs both the matching name and a non-null field. For "Actions" with no
		// actions yet, mActions is null, no branch applies, and the null in lProxyCollection is
		// returned.
		if (relation.getName().equals("Actions") && mActions != null) {
			try {
				return (MetamodelCollection)mActions.clone();
			} catch (java.lang.CloneNotSupportedException ex) {
				// lProxyCollection is known to be null at this point, so a clone failure looks to
				// the caller the same as an empty aggregation.
				return lProxyCollection;
			}
		}
		if (relation.getName().equals("Controls") && mControls != null) {
			try {
				return (MetamodelCollection)mControls.clone();
			} catch (java.lang.CloneNotSupportedException ex) {
				return lProxyCollection;
			}
		}
		if (relation.getName().equals("Uicontrols") && mUicontrols != null) {
			try {
				return (MetamodelCollection)mUicontrols.clone();
			} catch (java.lang.CloneNotSupportedException ex) {
				return lProxyCollection;
			}
		}
		// Reached for names this class does not own, for "Toolbar", and for owned names whose
		// collection is null. In every one of these cases the value returned here is null.
		return lProxyCollection;
	}

	/**
	 * Leaves root, name, parent and aggregation key unset. The public constructor below is the one
	 * that prepares a usable proxy.
	 */
	protected InteractorProxy() {
	}

	/**
	 * A new proxy starts HOLLOW. Its state is loaded later, or created through _createState.
	 */
	public InteractorProxy(RootImpl root, String interactorName, DevelopmentObjectProxy parent) {
		// Root binding happens before anything else. The aggregation key is taken from this object
		// only after _mName and _mParent are assigned, so getKey sees the final name and parent.
		_initialize(root);
		
		_mName = interactorName;
		_mParent = parent;
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		// Children built by _injectState, _clipboardPaste and the create methods all go through
		// this constructor. They stay HOLLOW until their own _injectState,
		// _injectStateFromClipboard or _createState runs.
		_setDataState(DataState.HOLLOW);
	}

	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		// The enum constant identifies this object kind to code that switches on
		// DevelopmentObjectEnum rather than on the Java class.
		return CompositionDevelopmentObjectEnum.INTERACTOR;
	}

	public void accept(MetamodelVisitor visitor) {
		// Double dispatch: only a CompositionVisitor gets the typed visitInteractor callback, any
		// other MetamodelVisitor is ignored silently, and no children are visited from here.
		if (visitor instanceof CompositionVisitor) {
			((CompositionVisitor)visitor).visitInteractor(this);
		}
	}

	/**
	 * Used when the object is newly created rather than loaded. It builds an empty state, marks
	 * the object NEW and copies in the name.
	 */
	protected DevelopmentObjectState _createState() {
		// Any earlier _mState is replaced by a fresh InteractorState, so calling this on an object
		// that already has state drops that state.
		_mState = new InteractorState();
		_setDataState(DataState.NEW);
		// The returned state is the same object now held in _mState, already carrying the proxy's
		// name.
		_mState.setName(_mName);
		return _mState;
	}

	/**
	 * Collects all direct children: the inherited ones first, then Actions, Controls, the Toolbar
	 * and Uicontrols.
	 */
	public java.util.Vector _getAllChildren(boolean includeMDOs) {
		// A fresh Vector is built on each call and filled with references, so adding to or
		// removing from it does not change the proxy's own collections.
		java.util.Vector lResult = new java.util.Vector();
		lResult.addAll(super._getAllChildren(includeMDOs));
		// Null collections are skipped rather than created, so collecting children never allocates
		// mActions or its siblings. Example order with actions A and B, toolbar T and one
		// uicontrol U: the inherited children, then A, B, T, U.
		if (mActions != null)
			lResult.addAll(mActions);
		if (mControls != null)
			lResult.addAll(mControls);
		// The toolbar is added as a single element with add, not addAll. A ToolbarProxy held
		// inside Uicontrols is reached through the mUicontrols step instead.
		if (mToolbar != null)
			lResult.add(mToolbar);
		if (mUicontrols != null)
			lResult.addAll(mUicontrols);
		return lResult;
	}

	/**
	 * Returns the role string that _removeChildObject and _addChildObject expect, or "" when the
	 * child is not held here. Loading first makes sure the collections are filled.
	 */
	public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
		_prepareForRead();
		String lRole = super._getAggregatedViaRole(child);
		// Any non-empty role from the superclass wins, so an inherited aggregation holding the
		// same child is reported before this class's own.
		if (!lRole.equals(""))
			return lRole;
		if (mActions != null && mActions.contains(child)) {
			return "Action";
		}
		if (mControls != null && mControls.contains(child)) {
			return "Control";
		}
		// This is an identity comparison, so a different ToolbarProxy instance with the same name
		// does not match. The role string "Toolbar{1}" differs from the aggregation name
		// "Toolbar".
		if (mToolbar == child) {
			return "Toolbar{1}";
		}
		if (mUicontrols != null && mUicontrols.contains(child)) {
			return "Uicontrol";
		}
		// The empty string, not null, signals that the child is in none of the aggregations here
		// or in the superclass.
		return "";
	}

	/**
	 * Rebuilds the proxy tree from a freshly loaded state: children whose state still exists keep
	 * their proxy, new states get new proxies, and proxies left over from before are deleted. The
	 * state is assigned before calling super so that the base class and getInteractorState() both
	 * see the new state.
	 */
	protected void _injectState(String parentPath, DevelopmentObjectState state) {
		// Declared once and reused for every child path built below.
		String childPath;
		_mState = state;
		super._injectState(parentPath, state);
		// Reused for each multi-valued aggregation in turn; it holds a clone of whichever state
		// collection is being walked.
		MetamodelCollection stateCollection = null;
		// Action
		AggregationCollectionImpl lPreviousActions = null;
		// Snapshot of the current Action proxies. Every proxy found again in the new state is
		// removed from this copy, so whatever remains afterwards has no state any more and is
		// deleted below.
		if (mActions != null) {
			try {
				// If cloning fails, the exception is swallowed and lPreviousActions stays null, so
				// no leftover deletion happens for Actions in this pass.
				lPreviousActions = (AggregationCollectionImpl)mActions.clone();
			} catch (java.lang.CloneNotSupportedException ex) {
			}
		}
		// The state collection is cloned before iterating, so that any changes made to the state
		// during the child inject calls do not disturb this loop.
		if (getInteractorState().hasAction()) {
			try {
				stateCollection = (MetamodelCollection)getInteractorState().getActionsCollection().clone();
			} catch (java.lang.CloneNotSupportedException ex) {
			}
			java.util.Iterator it = stateCollection.iterator();
			while (it.hasNext()) {
				// Entries are taken as Object because Actions can hold two concrete state classes,
				// which the exact-class checks below tell apart.
				Object lObject = it.next();
				
				// The class is compared exactly rather than with instanceof, so a subclass state
				// never falls into a parent type's branch. Objects of any other class are skipped
				// silently.
				if (lObject.getClass() == ActionState.class) {
					ActionState lState = (ActionState)lObject;
					ActionProxy lProxy = null;
				
					if (mActions != null) {
						// Existing proxies are looked up by the lower-cased name. This pairs a
						// state with its old proxy even when only the letter case of the name has
						// changed.
						lProxy = (ActionProxy)mActions.getWithExactCase(lState.getNameToLower());
					}
					if (lProxy == null) {
						// A state with no matching proxy gets a new one under the state's
						// original-case name, and getActionsCollection creates mActions first if
						// needed. Example: state names "Save" and "Load", with an existing proxy
						// "save", reuse that proxy for "Save" and create a new one for "Load".
						lProxy = new ActionProxy(_mRoot, lState.getName(), this);
						getActionsCollection().add(lProxy);
					} else {
						// lPreviousActions is non-null here, because a proxy can only be found
						// when mActions was non-null and was cloned above.
						lPreviousActions.remove(lProxy);
					}
					// Example child path: with parentPath "A/B" and the name "Save" this gives
					// "A/B/Action:Save"; at the root it is just "Action:Save".
					childPath = (parentPath != null ? parentPath + "/Action:" + lState.getName() : "Action:" + lState.getName());
					// The proxy is registered in the path cache before its state is injected, so
					// descendants that resolve paths during injection can already find it.
					_getMDO().cachePut(childPath, lProxy);
					// The recursion runs after the child is in mActions and in the cache, so the
					// child already sits in its parent's collection while its own subtree is being
					// set up.
					lProxy._injectState(childPath, lState);
				} else if (lObject.getClass() == ActionGroupState.class) {
					ActionGroupState lState = (ActionGroupState)lObject;
					ActionProxy lProxy = null;
				
					if (mActions != null) {
						// An ActionGroupState may reuse an existing ActionProxy found under the
						// same name. It is not checked whether that proxy is actually an
						// ActionGroupProxy.
						lProxy = (ActionProxy)mActions.getWithExactCase(lState.getNameToLower());
					}
					if (lProxy == null) {
						// ActionGroupProxy is held in an ActionProxy variable, so it is a subclass
						// of ActionProxy and lives in the same mActions collection as plain
						// actions.
						lProxy = new ActionGroupProxy(_mRoot, lState.getName(), this);
						getActionsCollection().add(lProxy);
					} else {
						lPreviousActions.remove(lProxy);
					}
					// The path segment stays "Action:" for groups too. For example, an ActionGroup
					// named "Menu" under parentPath "A" is cached as "A/Action:Menu", in the same
					// path space as plain actions.
					childPath = (parentPath != null ? parentPath + "/Action:" + lState.getName() : "Action:" + lState.getName());
					_getMDO().cachePut(childPath, lProxy);
					lProxy._injectState(childPath, lState);
				}
			}
		} else {
			// When the state has no Action collection, the proxy collection is dropped as well.
			// The snapshot above still holds the old proxies, and they are deleted below.
			mActions = null;
		}
		// Runs only if mActions existed before injection; with no earlier proxies there is nothing
		// to clean up.
		if (lPreviousActions != null) {
			java.util.Iterator it = lPreviousActions.iterator();
			while (it.hasNext()) {
				ActionProxy proxy = (ActionProxy)it.next();
				// HOLLOW proxies have never loaded their state, so they are skipped instead of
				// being deleted.
				if (proxy._getDataState() != DataState.HOLLOW) {
					// Whatever is left in the snapshot had no state in the new tree. The loop
					// walks the snapshot rather than mActions itself, so any change the deletion
					// makes to mActions does not disturb the iteration.
					proxy._deleteInternal();
				}
			}
		}
		// Control
		AggregationCollectionImpl lPreviousControls = null;
		if (mControls != null) {
			try {
				// As with Actions, a clone failure leaves lPreviousControls null and skips the
				// leftover deletion for Controls.
				lPreviousControls = (AggregationCollectionImpl)mControls.clone();
			} catch (java.lang.CloneNotSupportedException ex) {
			}
		}
		// The Controls aggregation follows the same reuse, create and delete pattern as Actions,
		// but it holds only ControlSetState entries, so the cast is unconditional.
		if (getInteractorState().hasControl()) {
			try {
				// The state collection is cloned for the same reason as for Actions, so that child
				// injection cannot disturb the walk.
				stateCollection = (MetamodelCollection)getInteractorState().getControlsCollection().clone();
			} catch (java.lang.CloneNotSupportedException ex) {
			}
			java.util.Iterator it = stateCollection.iterator();
			while (it.hasNext()) {
				ControlSetState lState = (ControlSetState)it.next();
				ControlSetProxy lProxy = null;
				
				if (mControls != null) {
					// The lookup by lower-cased name pairs a ControlSetState with its earlier
					// proxy even after its letter case has changed.
					lProxy = (ControlSetProxy)mControls.getWithExactCase(lState.getNameToLower());
				}
				if (lProxy == null) {
					// A new ControlSetProxy is named with the state's original case and added
					// through getControlsCollection, which creates mControls when needed.
					lProxy = new ControlSetProxy(_mRoot, lState.getName(), this);
					getControlsCollection().add(lProxy);
				} else {
					// lPreviousControls is non-null here, because a match can only be found in a
					// non-null mControls.
					lPreviousControls.remove(lProxy);
				}
				// Example: parentPath "A/B" and a ControlSet "Main" give "A/B/Control:Main"; with
				// a null parentPath the path is just "Control:Main".
				childPath = (parentPath != null ? parentPath + "/Control:" + lState.getName() : "Control:" + lState.getName());
				_getMDO().cachePut(childPath, lProxy);
				lProxy._injectState(childPath, lState);
			}
		} else {
			// A state with no Control collection clears the proxy collection. The old entries are
			// still in lPreviousControls and are handled by the deletion loop right after.
			mControls = null;
		}
		if (lPreviousControls != null) {
			java.util.Iterator it = lPreviousControls.iterator();
			while (it.hasNext()) {
				ControlSetProxy proxy = (ControlSetProxy)it.next();
				if (proxy._getDataState() != DataState.HOLLOW) {
					// Leftover ControlSet proxies that have left the HOLLOW state are deleted, and
					// HOLLOW ones are left alone, as for Actions.
					proxy._deleteInternal();
				}
			}
		}
		// Toolbar
		if (mToolbar != null) {
			// On this path mToolbar is non-null, so the existing proxy is either reused, replaced
			// or removed depending on the state's toolbar fetched here.
			Object lObject = getInteractorState().getToolbar();
			// Names are compared with equalsIgnoreCase. Example: old proxy "Toolbar" and new state
			// "TOOLBAR" keep the proxy, old "Tb1" and new "Tb2" replace it, and a null state
			// toolbar removes it.
			if (lObject == null || !((DevelopmentObjectState)lObject).getName().equalsIgnoreCase(mToolbar.getName())) {
				// Delete toolbar
				if (mToolbar._getDataState() != DataState.HOLLOW) {
					// A non-HOLLOW old toolbar is deleted before mToolbar is overwritten, while
					// the old proxy is still reachable for the delete call.
					mToolbar._deleteInternal();
				}
			
				if (lObject != null) {
					DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
					// The replacement gets the new state's name and is cached under the nameless
					// "Toolbar" path, the same path the old proxy had.
					mToolbar = new ToolbarProxy(_mRoot, lState.getName(), this);
					// The Toolbar path has no name segment. Example: "A/B/Toolbar" or, at the
					// root, "Toolbar".
					childPath = (parentPath != null ? parentPath + "/Toolbar" : "Toolbar");
					_getMDO().cachePut(childPath, mToolbar);
					mToolbar._injectState(childPath, lState);
				} else {
					// No toolbar in the new state leaves the field null, so hasToolbar reports
					// false afterwards.
					mToolbar = null;
				}
			} else if (lObject instanceof DevelopmentObjectState) {
				// Same name: the existing proxy is kept, registered again at its path and given
				// the new state. lObject is non-null here because the null case went into the
				// branch above, and the instanceof test guards the cast.
				childPath = (parentPath != null ? parentPath + "/Toolbar" : "Toolbar");
				_getMDO().cachePut(childPath, mToolbar);
				mToolbar._injectState(childPath, (DevelopmentObjectState)lObject);
			}
		} else if (getInteractorState().getToolbar() != null) {
			// No proxy yet but a toolbar in the state: a new ToolbarProxy is built, cached and
			// injected, as in the replacement case.
			Object lObject = getInteractorState().getToolbar();
			DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
			mToolbar = new ToolbarProxy(_mRoot, lState.getName(), this);
			childPath = (parentPath != null ? parentPath + "/Toolbar" : "Toolbar");
			_getMDO().cachePut(childPath, mToolbar);
			mToolbar._injectState(childPath, lState);
		}
		// Uicontrol
		AggregationCollectionImpl lPreviousUicontrols = null;
		// The Uicontrols snapshot works like the Actions one: proxies still present are removed
		// from the copy, and those left over are deleted after the loop.
		if (mUicontrols != null) {
			try {
				lPreviousUicontrols = (AggregationCollectionImpl)mUicontrols.clone();
			} catch (java.lang.CloneNotSupportedException ex) {
			}
		}
		// Same reuse, create and delete pattern as Actions, but with one branch per concrete
		// control state class. Each branch differs only in the state class it tests and the proxy
		// class it creates.
		if (getInteractorState().hasUicontrol()) {
			try {
				stateCollection = (MetamodelCollection)getInteractorState().getUicontrolsCollection().clone();
			} catch (java.lang.CloneNotSupportedException ex) {
			}
			// stateCollection now holds a clone of the Uicontrols state collection and no longer
			// refers to the Controls clone from above.
			java.util.Iterator it = stateCollection.iterator();
			while (it.hasNext()) {
				Object lObject = it.next();
				
				// Each concrete control state class maps to its own proxy class. A state whose
				// class is not listed here gets no proxy and is not registered in the cache.
				if (lObject.getClass() == ButtonState.class) {
					ButtonState lState = (ButtonState)lObject;
					ControlProxy lProxy = null;
				
					// The existing proxy is reused by lower-cased name, whatever its concrete
					// proxy class.
					if (mUicontrols != null) {
						lProxy = (ControlProxy)mUicontrols.getWithExactCase(lState.getNameToLower());
					}
					if (lProxy == null) {
						// New Uicontrol proxies are appended through getUicontrolsCollection,
						// which creates mUicontrols for the first one.
						lProxy = new ButtonProxy(_mRoot, lState.getName(), this);
						getUicontrolsCollection().add(lProxy);
					} else {
						lPreviousUicontrols.remove(lProxy);
					}
					// Example: parentPath "A" and a Button "Ok" give "A/Uicontrol:Ok". The same
					// name under Controls would be "A/Control:Ok", so entries from the two
					// aggregations do not collide in the cache.
					childPath = (parentPath != null ? parentPath + "/Uicontrol:" + lState.getName() : "Uicontrol:" + lState.getName());
					_getMDO().cachePut(childPath, lProxy);
					lProxy._injectState(childPath, lState);
				} else if (lObject.getClass() == CheckBoxState.class) {
					CheckBoxState lState = (CheckBoxState)lObject;
					ControlProxy lProxy = null;
				
					if (mUicontrols != null) {
						// Example of reuse across kinds: if the old tree had a ButtonProxy "ok"
						// and the new state holds a CheckBoxState "OK", the ButtonProxy is found
						// here, kept, and injected with the CheckBoxState.
						lProxy = (ControlProxy)mUicontrols.getWithExactCase(lState.getNameToLower());
					}
					if (lProxy == null) {
						lProxy = new CheckBoxProxy(_mRoot, lState.getName(), this);
						getUicontrolsCollection().add(lProxy);
					} else {
						lPreviousUicontrols.remove(lProxy);
					}
					childPath = (parentPath != null ? parentPath + "/Uicontrol:" + lState.getName() : "Uicontrol:" + lState.getName());
					_getMDO().cachePut(childPath, lProxy);
					lProxy._injectState(childPath, lState);
				} else if (lObject.getClass() == ControlState.class) {
					// Because the tests compare exact classes, a state of any other class never
					// matches this branch, whatever the order of the branches.
					ControlState lState = (ControlState)lObject;
					ControlProxy lProxy = null;
				
					if (mUicontrols != null) {
						lProxy = (ControlProxy)mUicontrols.getWithExactCase(lState.getNameToLower());
					}
					if (lProxy == null) {
						lProxy = new ControlProxy(_mRoot, lState.getName(), this);
						getUicontrolsCollection().add(lProxy);
					} else {
						lPreviousUicontrols.remove(lProxy);
					}
					childPath = (parentPath != null ? parentPath + "/Uicontrol:" + lState.getName() : "Uicontrol:" + lState.getName());
					_getMDO().cachePut(childPath, lProxy);
					lProxy._injectState(childPath, lState);
				} else if (lObject.getClass() == ControlGroupState.class) {
					ControlGroupState lState = (ControlGroupState)lObject;
					ControlProxy lProxy = null;
				
					if (mUicontrols != null) {
						lProxy = (ControlProxy)mUicontrols.getWithExactCase(lState.getNameToLower());
					}
					if (lProxy == null) {
						// A ControlGroupProxy goes into the same flat mUicontrols collection as
						// the simple controls.
						lProxy = new ControlGroupProxy(_mRoot, lState.getName(), this);
						getUicontrolsCollection().add(lProxy);
					} else {
						lPreviousUicontrols.remove(lProxy);
					}
					childPath = (parentPath != null ? parentPath + "/Uicontrol:" + lState.getName() : "Uicontrol:" + lState.getName());
					_getMDO().cachePut(childPath, lProxy);
					lProxy._injectState(childPath, lState);
				} else if (lObject.getClass() == DatePickerState.class) {
					DatePickerState lState = (DatePickerState)lObject;
					ControlProxy lProxy = null;
				
					if (mUicontrols != null) {
						lProxy = (ControlProxy)mUicontrols.getWithExactCase(lState.getNameToLower());
					}
					if (lProxy == null) {
						lProxy = new DatePickerProxy(_mRoot, lState.getName(), this);
						getUicontrolsCollection().add(lProxy);
					} else {
						lPreviousUicontrols.remove(lProxy);
					}
					childPath = (parentPath != null ? parentPath + "/Uicontrol:" + lState.getName() : "Uicontrol:" + lState.getName());
					_getMDO().cachePut(childPath, lProxy);
					lProxy._injectState(childPath, lState);
				} else if (lObject.getClass() == DropDownState.class) {
					DropDownState lState = (DropDownState)lObject;
					ControlProxy lProxy = null;
				
					if (mUicontrols != null) {
						lProxy = (ControlProxy)mUicontrols.getWithExactCase(lState.getNameToLower());
					}
					if (lProxy == null) {
						lProxy = new DropDownProxy(_mRoot, lState.getName(), this);
						getUicontrolsCollection().add(lProxy);
					} else {
						lPreviousUicontrols.remove(lProxy);
					}
					childPath = (parentPath != null ? parentPath + "/Uicontrol:" + lState.getName() : "Uicontrol:" + lState.getName());
					_getMDO().cachePut(childPath, lProxy);
					lProxy._injectState(childPath, lState);
				} else if (lObject.getClass() == HyperlinkState.class) {
					HyperlinkState lState = (HyperlinkState)lObject;
					ControlProxy lProxy = null;
				
					if (mUicontrols != null) {
						lProxy = (ControlProxy)mUicontrols.getWithExactCase(lState.getNameToLower());
					}
					if (lProxy == null) {
						lProxy = new HyperlinkProxy(_mRoot, lState.getName(), this);
						getUicontrolsCollection().add(lProxy);
					} else {
						lPreviousUicontrols.remove(lProxy);
					}
					childPath = (parentPath != null ? parentPath + "/Uicontrol:" + lState.getName() : "Uicontrol:" + lState.getName());
					_getMDO().cachePut(childPath, lProxy);
					lProxy._injectState(childPath, lState);
				} else if (lObject.getClass() == ImageLoaderState.class) {
					ImageLoaderState lState = (ImageLoaderState)lObject;
					ControlProxy lProxy = null;
				
					if (mUicontrols != null) {
						lProxy = (ControlProxy)mUicontrols.getWithExactCase(lState.getNameToLower());
					}
					if (lProxy == null) {
						lProxy = new ImageLoaderProxy(_mRoot, lState.getName(), this);
						getUicontrolsCollection().add(lProxy);
					} else {
						lPreviousUicontrols.remove(lProxy);
					}
					childPath = (parentPath != null ? parentPath + "/Uicontrol:" + lState.getName() : "Uicontrol:" + lState.getName());
					_getMDO().cachePut(childPath, lProxy);
					lProxy._injectState(childPath, lState);
				} else if (lObject.getClass() == InputControlState.class) {
					InputControlState lState = (InputControlState)lObject;
					ControlProxy lProxy = null;
				
					if (mUicontrols != null) {
						lProxy = (ControlProxy)mUicontrols.getWithExactCase(lState.getNameToLower());
					}
					if (lProxy == null) {
						lProxy = new InputControlProxy(_mRoot, lState.getName(), this);
						getUicontrolsCollection().add(lProxy);
					} else {
						lPreviousUicontrols.remove(lProxy);
					}
					childPath = (parentPath != null ? parentPath + "/Uicontrol:" + lState.getName() : "Uicontrol:" + lState.getName());
					_getMDO().cachePut(childPath, lProxy);
					lProxy._injectState(childPath, lState);
				} else if (lObject.getClass() == InputFieldState.class) {
					InputFieldState lState = (InputFieldState)lObject;
					ControlProxy lProxy = null;
				
					if (mUicontrols != null) {
						lProxy = (ControlProxy)mUicontrols.getWithExactCase(lState.getNameToLower());
					}
					if (lProxy == null) {
						lProxy = new InputFieldProxy(_mRoot, lState.getName(), this);
						getUicontrolsCollection().add(lProxy);
					} else {
						lPreviousUicontrols.remove(lProxy);
					}
					childPath = (parentPath != null ? parentPath + "/Uicontrol:" + lState.getName() : "Uicontrol:" + lState.getName());
					_getMDO().cachePut(childPath, lProxy);
					lProxy._injectState(childPath, lState);
				} else if (lObject.getClass() == MeltingGroupState.class) {
					MeltingGroupState lState = (MeltingGroupState)lObject;
					ControlProxy lProxy = null;
				
					if (mUicontrols != null) {
						lProxy = (ControlProxy)mUicontrols.getWithExactCase(lState.getNameToLower());
					}
					if (lProxy == null) {
						lProxy = new MeltingGroupProxy(_mRoot, lState.getName(), this);
						getUicontrolsCollection().add(lProxy);
					} else {
						lPreviousUicontrols.remove(lProxy);
					}
					childPath = (parentPath != null ? parentPath + "/Uicontrol:" + lState.getName() : "Uicontrol:" + lState.getName());
					_getMDO().cachePut(childPath, lProxy);
					lProxy._injectState(childPath, lState);
				} else if (lObject.getClass() == PlainTextState.class) {
					PlainTextState lState = (PlainTextState)lObject;
					ControlProxy lProxy = null;
				
					if (mUicontrols != null) {
						lProxy = (ControlProxy)mUicontrols.getWithExactCase(lState.getNameToLower());
					}
					if (lProxy == null) {
						lProxy = new PlainTextProxy(_mRoot, lState.getName(), this);
						getUicontrolsCollection().add(lProxy);
					} else {
						lPreviousUicontrols.remove(lProxy);
					}
					childPath = (parentPath != null ? parentPath + "/Uicontrol:" + lState.getName() : "Uicontrol:" + lState.getName());
					_getMDO().cachePut(childPath, lProxy);
					lProxy._injectState(childPath, lState);
				} else if (lObject.getClass() == ProgressBarState.class) {
					ProgressBarState lState = (ProgressBarState)lObject;
					ControlProxy lProxy = null;
				
					if (mUicontrols != null) {
						lProxy = (ControlProxy)mUicontrols.getWithExactCase(lState.getNameToLower());
					}
					if (lProxy == null) {
						lProxy = new ProgressBarProxy(_mRoot, lState.getName(), this);
						getUicontrolsCollection().add(lProxy);
					} else {
						lPreviousUicontrols.remove(lProxy);
					}
					childPath = (parentPath != null ? parentPath + "/Uicontrol:" + lState.getName() : "Uicontrol:" + lState.getName());
					_getMDO().cachePut(childPath, lProxy);
					lProxy._injectState(childPath, lState);
				} else if (lObject.getClass() == RadioGrpState.class) {
					RadioGrpState lState = (RadioGrpState)lObject;
					ControlProxy lProxy = null;
				
					if (mUicontrols != null) {
						lProxy = (ControlProxy)mUicontrols.getWithExactCase(lState.getNameToLower());
					}
					if (lProxy == null) {
						lProxy = new RadioGrpProxy(_mRoot, lState.getName(), this);
						getUicontrolsCollection().add(lProxy);
					} else {
						lPreviousUicontrols.remove(lProxy);
					}
					childPath = (parentPath != null ? parentPath + "/Uicontrol:" + lState.getName() : "Uicontrol:" + lState.getName());
					_getMDO().cachePut(childPath, lProxy);
					lProxy._injectState(childPath, lState);
				} else if (lObject.getClass() == RangeControlState.class) {
					RangeControlState lState = (RangeControlState)lObject;
					ControlProxy lProxy = null;
				
					if (mUicontrols != null) {
						lProxy = (ControlProxy)mUicontrols.getWithExactCase(lState.getNameToLower());
					}
					if (lProxy == null) {
						lProxy = new RangeControlProxy(_mRoot, lState.getName(), this);
						getUicontrolsCollection().add(lProxy);
					} else {
						lPreviousUicontrols.remove(lProxy);
					}
					childPath = (parentPath != null ? parentPath + "/Uicontrol:" + lState.getName() : "Uicontrol:" + lState.getName());
					_getMDO().cachePut(childPath, lProxy);
					lProxy._injectState(childPath, lState);
				} else if (lObject.getClass() == ReadonlyControlState.class) {
					ReadonlyControlState lState = (ReadonlyControlState)lObject;
					ControlProxy lProxy = null;
				
					if (mUicontrols != null) {
						lProxy = (ControlProxy)mUicontrols.getWithExactCase(lState.getNameToLower());
					}
					if (lProxy == null) {
						lProxy = new ReadonlyControlProxy(_mRoot, lState.getName(), this);
						getUicontrolsCollection().add(lProxy);
					} else {
						lPreviousUicontrols.remove(lProxy);
					}
					childPath = (parentPath != null ? parentPath + "/Uicontrol:" + lState.getName() : "Uicontrol:" + lState.getName());
					_getMDO().cachePut(childPath, lProxy);
					lProxy._injectState(childPath, lState);
				} else if (lObject.getClass() == SectionState.class) {
					SectionState lState = (SectionState)lObject;
					ControlProxy lProxy = null;
				
					if (mUicontrols != null) {
						lProxy = (ControlProxy)mUicontrols.getWithExactCase(lState.getNameToLower());
					}
					if (lProxy == null) {
						lProxy = new SectionProxy(_mRoot, lState.getName(), this);
						getUicontrolsCollection().add(lProxy);
					} else {
						lPreviousUicontrols.remove(lProxy);
					}
					childPath = (parentPath != null ? parentPath + "/Uicontrol:" + lState.getName() : "Uicontrol:" + lState.getName());
					_getMDO().cachePut(childPath, lProxy);
					lProxy._injectState(childPath, lState);
				} else if (lObject.getClass() == SelectionControlState.class) {
					SelectionControlState lState = (SelectionControlState)lObject;
					ControlProxy lProxy = null;
				
					if (mUicontrols != null) {
						lProxy = (ControlProxy)mUicontrols.getWithExactCase(lState.getNameToLower());
					}
					if (lProxy == null) {
						lProxy = new SelectionControlProxy(_mRoot, lState.getName(), this);
						getUicontrolsCollection().add(lProxy);
					} else {
						lPreviousUicontrols.remove(lProxy);
					}
					childPath = (parentPath != null ? parentPath + "/Uicontrol:" + lState.getName() : "Uicontrol:" + lState.getName());
					_getMDO().cachePut(childPath, lProxy);
					lProxy._injectState(childPath, lState);
				} else if (lObject.getClass() == SimpleControlState.class) {
					SimpleControlState lState = (SimpleControlState)lObject;
					ControlProxy lProxy = null;
				
					if (mUicontrols != null) {
						lProxy = (ControlProxy)mUicontrols.getWithExactCase(lState.getNameToLower());
					}
					if (lProxy == null) {
						lProxy = new SimpleControlProxy(_mRoot, lState.getName(), this);
						getUicontrolsCollection().add(lProxy);
					} else {
						lPreviousUicontrols.remove(lProxy);
					}
					childPath = (parentPath != null ? parentPath + "/Uicontrol:" + lState.getName() : "Uicontrol:" + lState.getName());
					_getMDO().cachePut(childPath, lProxy);
					lProxy._injectState(childPath, lState);
				} else if (lObject.getClass() == TextEditState.class) {
					TextEditState lState = (TextEditState)lObject;
					ControlProxy lProxy = null;
				
					if (mUicontrols != null) {
						lProxy = (ControlProxy)mUicontrols.getWithExactCase(lState.getNameToLower());
					}
					if (lProxy == null) {
						lProxy = new TextEditProxy(_mRoot, lState.getName(), this);
						getUicontrolsCollection().add(lProxy);
					} else {
						lPreviousUicontrols.remove(lProxy);
					}
					childPath = (parentPath != null ? parentPath + "/Uicontrol:" + lState.getName() : "Uicontrol:" + lState.getName());
					_getMDO().cachePut(childPath, lProxy);
					lProxy._injectState(childPath, lState);
				} else if (lObject.getClass() == ToolbarState.class) {
					// A ToolbarState inside Uicontrols gets a ToolbarProxy held as a ControlProxy.
					// It is cached under "Uicontrol:" plus its name and never touches mToolbar.
					ToolbarState lState = (ToolbarState)lObject;
					ControlProxy lProxy = null;
				
					if (mUicontrols != null) {
						lProxy = (ControlProxy)mUicontrols.getWithExactCase(lState.getNameToLower());
					}
					if (lProxy == null) {
						lProxy = new ToolbarProxy(_mRoot, lState.getName(), this);
						getUicontrolsCollection().add(lProxy);
					} else {
						lPreviousUicontrols.remove(lProxy);
					}
					childPath = (parentPath != null ? parentPath + "/Uicontrol:" + lState.getName() : "Uicontrol:" + lState.getName());
					_getMDO().cachePut(childPath, lProxy);
					lProxy._injectState(childPath, lState);
				} else if (lObject.getClass() == UnboundControlState.class) {
					UnboundControlState lState = (UnboundControlState)lObject;
					ControlProxy lProxy = null;
				
					if (mUicontrols != null) {
						lProxy = (ControlProxy)mUicontrols.getWithExactCase(lState.getNameToLower());
					}
					if (lProxy == null) {
						lProxy = new UnboundControlProxy(_mRoot, lState.getName(), this);
						getUicontrolsCollection().add(lProxy);
					} else {
						lPreviousUicontrols.remove(lProxy);
					}
					childPath = (parentPath != null ? parentPath + "/Uicontrol:" + lState.getName() : "Uicontrol:" + lState.getName());
					_getMDO().cachePut(childPath, lProxy);
					lProxy._injectState(childPath, lState);
				}
			}
		} else {
			// With no Uicontrol collection in the state, mUicontrols is cleared, and the old
			// proxies survive only in lPreviousUicontrols until the deletion loop.
			mUicontrols = null;
		}
		if (lPreviousUicontrols != null) {
			java.util.Iterator it = lPreviousUicontrols.iterator();
			while (it.hasNext()) {
				ControlProxy proxy = (ControlProxy)it.next();
				if (proxy._getDataState() != DataState.HOLLOW) {
					// Uicontrol leftovers follow the same HOLLOW rule as the other aggregations;
					// this is the last child step before the data state is set.
					proxy._deleteInternal();
				}
			}
		}
		// After injection the proxy matches the loaded state, so it is marked SYNCED. This must
		// run last, because the child calls above may change the data state.
		_setDataState(DataState.SYNCED);
	}

	/**
	 * Builds new proxies for a pasted state tree. Unlike _injectState, there is nothing to
	 * reconcile, so every child state gets a fresh proxy. The texts for this state are pushed into
	 * the text pool once and then removed from languageStates, so they are not added a second
	 * time.
	 */
	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, com.sap.ide.metamodel.general.SourcePathIdentifier sourcePathIdentifier) throws com.sap.ide.metamodel.general.exception.CreateException {
		_mState = state;
		// languageStates maps a state object to its LanguageState, so a missing entry means there
		// are no texts to paste for this object.
		LanguageState lLanguageState = (LanguageState)languageStates.get(state);
		if (lLanguageState != null) {
			((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
			languageStates.remove(state);
		}
		// The base class is called after the texts are handled, and after _mState is set, so it
		// works on the pasted state.
		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
		java.util.Vector lVector = null;
		// Action
		if (getInteractorState().hasAction()) {
			// The live state collection is iterated here without cloning, unlike in _injectState.
			java.util.Iterator it = getInteractorState().getActionsCollection().iterator();
			while (it.hasNext()) {
				Object lObject = it.next();
				
				// Only ActionState and ActionGroupState are recognised, by exact class; any other
				// object in the collection is skipped.
				if (lObject.getClass() == ActionState.class) {
					ActionState lState = (ActionState)lObject;
					// Unlike _injectState, no existing proxy is looked up and no path is written
					// to the cache. Each state gets a new proxy appended through
					// getActionsCollection.
					ActionProxy lProxy = new ActionProxy(_mRoot, lState.getName(), this);
					getActionsCollection().add(lProxy);
					// The same objectStates, languageStates and sourcePathIdentifier are handed
					// down, so every descendant draws from the same maps.
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} else if (lObject.getClass() == ActionGroupState.class) {
					ActionGroupState lState = (ActionGroupState)lObject;
					// An ActionGroupState gets an ActionGroupProxy, held in an ActionProxy
					// variable as in _injectState.
					ActionProxy lProxy = new ActionGroupProxy(_mRoot, lState.getName(), this);
					getActionsCollection().add(lProxy);
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
			}
		}
		// Control
		if (getInteractorState().hasControl()) {
			java.util.Iterator it = getInteractorState().getControlsCollection().iterator();
			while (it.hasNext()) {
				// Controls holds only ControlSetState, so each entry is cast directly and gets a
				// ControlSetProxy.
				ControlSetState lState = (ControlSetState)it.next();
				ControlSetProxy lProxy = new ControlSetProxy(_mRoot, lState.getName(), this);
				getControlsCollection().add(lProxy);
				lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
			}
		}
		// Toolbar
		if (getInteractorState().getToolbar() != null) {
			Object lObject = getInteractorState().getToolbar();
			DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
			// The pasted toolbar replaces mToolbar outright; no existing toolbar proxy is checked.
			mToolbar = new ToolbarProxy(_mRoot, lState.getName(), this);
			// The toolbar's subtree is filled from the same clipboard maps before the Uicontrols
			// are processed.
			mToolbar._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
		}
		// Uicontrol
		if (getInteractorState().hasUicontrol()) {
			// Uicontrols are rebuilt with one branch per concrete state class, using the same
			// mapping as _injectState; states of unmatched classes are skipped.
			java.util.Iterator it = getInteractorState().getUicontrolsCollection().iterator();
			while (it.hasNext()) {
				Object lObject = it.next();
				
				if (lObject.getClass() == ButtonState.class) {
					ButtonState lState = (ButtonState)lObject;
					// Each new control proxy is in mUicontrols before its own clipboard injection
					// starts, so it already sits in its parent's collection while the recursion
					// runs.
					ControlProxy lProxy = new ButtonProxy(_mRoot, lState.getName(), this);
					getUicontrolsCollection().add(lProxy);
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} else if (lObject.getClass() == CheckBoxState.class) {
					CheckBoxState lState = (CheckBoxState)lObject;
					ControlProxy lProxy = new CheckBoxProxy(_mRoot, lState.getName(), this);
					getUicontrolsCollection().add(lProxy);
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} else if (lObject.getClass() == ControlState.class) {
					ControlState lState = (ControlState)lObject;
					ControlProxy lProxy = new ControlProxy(_mRoot, lState.getName(), this);
					getUicontrolsCollection().add(lProxy);
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} else if (lObject.getClass() == ControlGroupState.class) {
					ControlGroupState lState = (ControlGroupState)lObject;
					ControlProxy lProxy = new ControlGroupProxy(_mRoot, lState.getName(), this);
					getUicontrolsCollection().add(lProxy);
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} else if (lObject.getClass() == DatePickerState.class) {
					DatePickerState lState = (DatePickerState)lObject;
					ControlProxy lProxy = new DatePickerProxy(_mRoot, lState.getName(), this);
					getUicontrolsCollection().add(lProxy);
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} else if (lObject.getClass() == DropDownState.class) {
					DropDownState lState = (DropDownState)lObject;
					ControlProxy lProxy = new DropDownProxy(_mRoot, lState.getName(), this);
					getUicontrolsCollection().add(lProxy);
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} else if (lObject.getClass() == HyperlinkState.class) {
					HyperlinkState lState = (HyperlinkState)lObject;
					ControlProxy lProxy = new HyperlinkProxy(_mRoot, lState.getName(), this);
					getUicontrolsCollection().add(lProxy);
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} else if (lObject.getClass() == ImageLoaderState.class) {
					ImageLoaderState lState = (ImageLoaderState)lObject;
					ControlProxy lProxy = new ImageLoaderProxy(_mRoot, lState.getName(), this);
					getUicontrolsCollection().add(lProxy);
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} else if (lObject.getClass() == InputControlState.class) {
					InputControlState lState = (InputControlState)lObject;
					ControlProxy lProxy = new InputControlProxy(_mRoot, lState.getName(), this);
					getUicontrolsCollection().add(lProxy);
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} else if (lObject.getClass() == InputFieldState.class) {
					InputFieldState lState = (InputFieldState)lObject;
					ControlProxy lProxy = new InputFieldProxy(_mRoot, lState.getName(), this);
					getUicontrolsCollection().add(lProxy);
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} else if (lObject.getClass() == MeltingGroupState.class) {
					MeltingGroupState lState = (MeltingGroupState)lObject;
					ControlProxy lProxy = new MeltingGroupProxy(_mRoot, lState.getName(), this);
					getUicontrolsCollection().add(lProxy);
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} else if (lObject.getClass() == PlainTextState.class) {
					PlainTextState lState = (PlainTextState)lObject;
					ControlProxy lProxy = new PlainTextProxy(_mRoot, lState.getName(), this);
					getUicontrolsCollection().add(lProxy);
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} else if (lObject.getClass() == ProgressBarState.class) {
					ProgressBarState lState = (ProgressBarState)lObject;
					ControlProxy lProxy = new ProgressBarProxy(_mRoot, lState.getName(), this);
					getUicontrolsCollection().add(lProxy);
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} else if (lObject.getClass() == RadioGrpState.class) {
					RadioGrpState lState = (RadioGrpState)lObject;
					ControlProxy lProxy = new RadioGrpProxy(_mRoot, lState.getName(), this);
					getUicontrolsCollection().add(lProxy);
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} else if (lObject.getClass() == RangeControlState.class) {
					RangeControlState lState = (RangeControlState)lObject;
					ControlProxy lProxy = new RangeControlProxy(_mRoot, lState.getName(), this);
					getUicontrolsCollection().add(lProxy);
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} else if (lObject.getClass() == ReadonlyControlState.class) {
					ReadonlyControlState lState = (ReadonlyControlState)lObject;
					ControlProxy lProxy = new ReadonlyControlProxy(_mRoot, lState.getName(), this);
					getUicontrolsCollection().add(lProxy);
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} else if (lObject.getClass() == SectionState.class) {
					SectionState lState = (SectionState)lObject;
					ControlProxy lProxy = new SectionProxy(_mRoot, lState.getName(), this);
					getUicontrolsCollection().add(lProxy);
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} else if (lObject.getClass() == SelectionControlState.class) {
					SelectionControlState lState = (SelectionControlState)lObject;
					ControlProxy lProxy = new SelectionControlProxy(_mRoot, lState.getName(), this);
					getUicontrolsCollection().add(lProxy);
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} else if (lObject.getClass() == SimpleControlState.class) {
					SimpleControlState lState = (SimpleControlState)lObject;
					ControlProxy lProxy = new SimpleControlProxy(_mRoot, lState.getName(), this);
					getUicontrolsCollection().add(lProxy);
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} else if (lObject.getClass() == TextEditState.class) {
					TextEditState lState = (TextEditState)lObject;
					ControlProxy lProxy = new TextEditProxy(_mRoot, lState.getName(), this);
					getUicontrolsCollection().add(lProxy);
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} else if (lObject.getClass() == ToolbarState.class) {
					ToolbarState lState = (ToolbarState)lObject;
					// A ToolbarState found in Uicontrols becomes a ToolbarProxy in mUicontrols,
					// independent of the mToolbar handled above.
					ControlProxy lProxy = new ToolbarProxy(_mRoot, lState.getName(), this);
					getUicontrolsCollection().add(lProxy);
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} else if (lObject.getClass() == UnboundControlState.class) {
					UnboundControlState lState = (UnboundControlState)lObject;
					ControlProxy lProxy = new UnboundControlProxy(_mRoot, lState.getName(), this);
					getUicontrolsCollection().add(lProxy);
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
			}
		}
		// Pasted objects are not persisted yet, so the whole subtree ends up in the NEW state.
		_setDataState(DataState.NEW);
	}

	/**
	 * Pastes the clipboard states that belong to this class's own aggregations. Each handled state
	 * is removed from objectStatesOrdered, and whatever remains is passed on to the superclass.
	 * Returns the proxies that were created.
	 */
	public java.util.ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, java.util.ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, com.sap.ide.metamodel.general.SourcePathIdentifier sourcePathIdentifier) throws com.sap.ide.metamodel.general.exception.CreateException {
		try {
			// Any failure to get modify access is reported to the caller as a CreateException.
			_prepareForModify();
		} catch (java.lang.Exception ex) {
			throw new com.sap.ide.metamodel.general.exception.CreateException(ex);
		}
		// Collects the created proxies in paste order, and any superclass results are appended at
		// the end.
		java.util.ArrayList lResult = new java.util.ArrayList();
		// If an explicit target aggregation is given and it is not one of this class's own, the
		// whole paste is handed to the superclass unchanged.
		if (aggregation != null) {
			// Membership is tested on this metaclass's own aggregation list. For example, a paste
			// aimed at "Uicontrols" continues below, while a paste aimed at an aggregation not in
			// that list returns at once with the superclass result.
			java.util.ArrayList lAggregations = _getMetaClass()._getAggregations();
			if (!lAggregations.contains(aggregation)) {
				return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
			}
		}
		boolean lModified = false;
		// The loop walks the caller's ordered list and removes handled states through the
		// iterator, so the caller's list is changed in place.
		java.util.Iterator it = objectStatesOrdered.iterator();
		while (it.hasNext()) {
			// Every entry must be a DevelopmentObjectState; otherwise the cast throws
			// ClassCastException before any branch runs.
			DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
			
			// Every branch below follows the same order: the duplicate check (letter case
			// ignored), then the proxy is added to the collection, the state is added to the state
			// collection, the state is injected, the item is removed from the list, and events are
			// fired. A duplicate throws before anything has been changed.
			if (lState.getClass() == ActionState.class) {
				// hasAction covers actions and action groups together. Example: with an action
				// "Save" present, pasting an ActionState or an ActionGroupState named "Save"
				// throws here.
				if (hasAction(lState.getName())) {
					String lMessage = "Action \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					// On this paste path the text goes through exceptionMessage first; the create
					// methods further down throw with the bare message.
					throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(lMessage));
				}
				ActionProxy lProxy = new ActionProxy(_mRoot, lState.getName(), this);
				getActionsCollection().add(lProxy);
				// The state object is added to this interactor's state as it is, so the pasted
				// state becomes part of the model.
				getInteractorState().getActionsCollection().add((ActionState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
					// When the child's injection fails, the new proxy is deleted and the exception
					// is rethrown. States pasted in earlier passes of the loop stay in place, and
					// this state remains in objectStatesOrdered because it.remove has not run yet.
					lProxy._deleteInternal();
					throw ex;
				}
				// Only states that were handled are removed through the iterator. The ones left
				// are what super._clipboardPaste receives.
				it.remove();
				// Events are sent only after the child is fully injected, so listeners see a
				// complete object.
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Actions", lProxy);
					// The parent announces the new sub-object under "Actions" first, and then the
					// child announces its own creation.
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				// The proxy is recorded only after it is fully injected and announced.
				lResult.add(lProxy);
			} else if (lState.getClass() == ActionGroupState.class) {
				// ActionGroup uses the same hasAction check as plain actions, since both kinds
				// live in mActions.
				if (hasAction(lState.getName())) {
					String lMessage = "ActionGroup \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(lMessage));
				}
				ActionGroupProxy lProxy = new ActionGroupProxy(_mRoot, lState.getName(), this);
				getActionsCollection().add(lProxy);
				// The ActionGroupState is stored in the Actions state collection, next to plain
				// ActionStates.
				getInteractorState().getActionsCollection().add((ActionGroupState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Actions", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == ControlSetState.class) {
				// Uniqueness for ControlSets is checked among Controls only, so a Uicontrol with
				// the same name does not block it.
				if (hasControl(lState.getName())) {
					String lMessage = "ControlSet \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(lMessage));
				}
				ControlSetProxy lProxy = new ControlSetProxy(_mRoot, lState.getName(), this);
				getControlsCollection().add(lProxy);
				getInteractorState().getControlsCollection().add((ControlSetState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					// The event names the aggregation "Controls", the same string used in the
					// metaclass table and in _compareTo.
					_notifySubObjectCreated("Controls", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if ((lState.getClass() == ToolbarState.class) && ((aggregation != null && aggregation.getName().equals("Toolbar")) || (aggregation == null && ((AggregationImpl)targetAggregations.get(lState)).getName().equals("Toolbar")))) {
				// Toolbar is single-valued, so a second one is rejected whatever its name.
				if (hasToolbar()) {
					// This branch needs a ToolbarState whose target is named "Toolbar", given
					// either by the explicit aggregation or, when aggregation is null, by this
					// state's entry in targetAggregations. A ToolbarState aimed at "Uicontrols" is
					// handled near the end of the chain, and one with any other target matches
					// neither branch and stays in the list for the superclass.
					String lMessage = "\"Toolbar\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(lMessage));
				}
				// The proxy takes the pasted state's name, whatever it is; only the single Toolbar
				// slot limits this paste.
				ToolbarProxy lProxy = new ToolbarProxy(_mRoot, lState.getName(), this);
				// mToolbar is set before injection, so hasToolbar() and the child's parent see it.
				// On failure, _deleteInternal is relied on to detach it again.
				mToolbar = lProxy;
				// The state side is replaced through setToolbar rather than added to a collection,
				// as fits a single-valued aggregation.
				getInteractorState().setToolbar((ToolbarState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					// The sub-object event uses the aggregation name "Toolbar", while
					// _getAggregatedViaRole reports this child under the role "Toolbar{1}".
					_notifySubObjectCreated("Toolbar", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == ButtonState.class) {
				// hasUicontrol searches the whole Uicontrols name space, so a Button "Ok" is
				// refused when a control of any kind named "Ok" already exists.
				if (hasUicontrol(lState.getName())) {
					String lMessage = "Button \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(lMessage));
				}
				// From here on, each Uicontrol branch repeats the Action steps with its own state
				// class, proxy class and log text. Only the Toolbar branch near the end adds a
				// condition on the target aggregation.
				ButtonProxy lProxy = new ButtonProxy(_mRoot, lState.getName(), this);
				getUicontrolsCollection().add(lProxy);
				getInteractorState().getUicontrolsCollection().add((ButtonState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					// Every control kind reports its creation under the aggregation name
					// "Uicontrols", not under the name of the control kind.
					_notifySubObjectCreated("Uicontrols", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == CheckBoxState.class) {
				if (hasUicontrol(lState.getName())) {
					String lMessage = "CheckBox \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(lMessage));
				}
				CheckBoxProxy lProxy = new CheckBoxProxy(_mRoot, lState.getName(), this);
				getUicontrolsCollection().add(lProxy);
				getInteractorState().getUicontrolsCollection().add((CheckBoxState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Uicontrols", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == ControlState.class) {
				// Only a state whose class is exactly ControlState comes here. A state of a class
				// with no branch of its own matches nothing and stays in the list for the
				// superclass.
				if (hasUicontrol(lState.getName())) {
					String lMessage = "Control \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(lMessage));
				}
				ControlProxy lProxy = new ControlProxy(_mRoot, lState.getName(), this);
				getUicontrolsCollection().add(lProxy);
				getInteractorState().getUicontrolsCollection().add((ControlState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Uicontrols", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == ControlGroupState.class) {
				if (hasUicontrol(lState.getName())) {
					String lMessage = "ControlGroup \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(lMessage));
				}
				ControlGroupProxy lProxy = new ControlGroupProxy(_mRoot, lState.getName(), this);
				getUicontrolsCollection().add(lProxy);
				getInteractorState().getUicontrolsCollection().add((ControlGroupState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Uicontrols", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == DatePickerState.class) {
				if (hasUicontrol(lState.getName())) {
					String lMessage = "DatePicker \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(lMessage));
				}
				DatePickerProxy lProxy = new DatePickerProxy(_mRoot, lState.getName(), this);
				getUicontrolsCollection().add(lProxy);
				getInteractorState().getUicontrolsCollection().add((DatePickerState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Uicontrols", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == DropDownState.class) {
				if (hasUicontrol(lState.getName())) {
					String lMessage = "DropDown \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(lMessage));
				}
				DropDownProxy lProxy = new DropDownProxy(_mRoot, lState.getName(), this);
				getUicontrolsCollection().add(lProxy);
				getInteractorState().getUicontrolsCollection().add((DropDownState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Uicontrols", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == HyperlinkState.class) {
				if (hasUicontrol(lState.getName())) {
					String lMessage = "Hyperlink \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(lMessage));
				}
				HyperlinkProxy lProxy = new HyperlinkProxy(_mRoot, lState.getName(), this);
				getUicontrolsCollection().add(lProxy);
				getInteractorState().getUicontrolsCollection().add((HyperlinkState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Uicontrols", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == ImageLoaderState.class) {
				if (hasUicontrol(lState.getName())) {
					String lMessage = "ImageLoader \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(lMessage));
				}
				ImageLoaderProxy lProxy = new ImageLoaderProxy(_mRoot, lState.getName(), this);
				getUicontrolsCollection().add(lProxy);
				getInteractorState().getUicontrolsCollection().add((ImageLoaderState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Uicontrols", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == InputControlState.class) {
				if (hasUicontrol(lState.getName())) {
					String lMessage = "InputControl \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(lMessage));
				}
				InputControlProxy lProxy = new InputControlProxy(_mRoot, lState.getName(), this);
				getUicontrolsCollection().add(lProxy);
				getInteractorState().getUicontrolsCollection().add((InputControlState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Uicontrols", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == InputFieldState.class) {
				if (hasUicontrol(lState.getName())) {
					String lMessage = "InputField \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(lMessage));
				}
				InputFieldProxy lProxy = new InputFieldProxy(_mRoot, lState.getName(), this);
				getUicontrolsCollection().add(lProxy);
				getInteractorState().getUicontrolsCollection().add((InputFieldState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Uicontrols", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == MeltingGroupState.class) {
				if (hasUicontrol(lState.getName())) {
					String lMessage = "MeltingGroup \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(lMessage));
				}
				MeltingGroupProxy lProxy = new MeltingGroupProxy(_mRoot, lState.getName(), this);
				getUicontrolsCollection().add(lProxy);
				getInteractorState().getUicontrolsCollection().add((MeltingGroupState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Uicontrols", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == PlainTextState.class) {
				if (hasUicontrol(lState.getName())) {
					String lMessage = "PlainText \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(lMessage));
				}
				PlainTextProxy lProxy = new PlainTextProxy(_mRoot, lState.getName(), this);
				getUicontrolsCollection().add(lProxy);
				getInteractorState().getUicontrolsCollection().add((PlainTextState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Uicontrols", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == ProgressBarState.class) {
				if (hasUicontrol(lState.getName())) {
					String lMessage = "ProgressBar \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(lMessage));
				}
				ProgressBarProxy lProxy = new ProgressBarProxy(_mRoot, lState.getName(), this);
				getUicontrolsCollection().add(lProxy);
				getInteractorState().getUicontrolsCollection().add((ProgressBarState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Uicontrols", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == RadioGrpState.class) {
				if (hasUicontrol(lState.getName())) {
					String lMessage = "RadioGrp \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(lMessage));
				}
				RadioGrpProxy lProxy = new RadioGrpProxy(_mRoot, lState.getName(), this);
				getUicontrolsCollection().add(lProxy);
				getInteractorState().getUicontrolsCollection().add((RadioGrpState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Uicontrols", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == RangeControlState.class) {
				if (hasUicontrol(lState.getName())) {
					String lMessage = "RangeControl \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(lMessage));
				}
				RangeControlProxy lProxy = new RangeControlProxy(_mRoot, lState.getName(), this);
				getUicontrolsCollection().add(lProxy);
				getInteractorState().getUicontrolsCollection().add((RangeControlState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Uicontrols", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == ReadonlyControlState.class) {
				if (hasUicontrol(lState.getName())) {
					String lMessage = "ReadonlyControl \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(lMessage));
				}
				ReadonlyControlProxy lProxy = new ReadonlyControlProxy(_mRoot, lState.getName(), this);
				getUicontrolsCollection().add(lProxy);
				getInteractorState().getUicontrolsCollection().add((ReadonlyControlState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Uicontrols", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == SectionState.class) {
				if (hasUicontrol(lState.getName())) {
					String lMessage = "Section \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(lMessage));
				}
				SectionProxy lProxy = new SectionProxy(_mRoot, lState.getName(), this);
				getUicontrolsCollection().add(lProxy);
				getInteractorState().getUicontrolsCollection().add((SectionState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Uicontrols", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == SelectionControlState.class) {
				if (hasUicontrol(lState.getName())) {
					String lMessage = "SelectionControl \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(lMessage));
				}
				SelectionControlProxy lProxy = new SelectionControlProxy(_mRoot, lState.getName(), this);
				getUicontrolsCollection().add(lProxy);
				getInteractorState().getUicontrolsCollection().add((SelectionControlState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Uicontrols", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == SimpleControlState.class) {
				if (hasUicontrol(lState.getName())) {
					String lMessage = "SimpleControl \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(lMessage));
				}
				SimpleControlProxy lProxy = new SimpleControlProxy(_mRoot, lState.getName(), this);
				getUicontrolsCollection().add(lProxy);
				getInteractorState().getUicontrolsCollection().add((SimpleControlState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Uicontrols", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == TextEditState.class) {
				if (hasUicontrol(lState.getName())) {
					String lMessage = "TextEdit \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(lMessage));
				}
				TextEditProxy lProxy = new TextEditProxy(_mRoot, lState.getName(), this);
				getUicontrolsCollection().add(lProxy);
				getInteractorState().getUicontrolsCollection().add((TextEditState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Uicontrols", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if ((lState.getClass() == ToolbarState.class) && ((aggregation != null && aggregation.getName().equals("Uicontrols")) || (aggregation == null && ((AggregationImpl)targetAggregations.get(lState)).getName().equals("Uicontrols")))) {
				// A ToolbarState aimed at "Uicontrols" is checked for a name clash among the
				// Uicontrols only, so an existing single Toolbar does not block it.
				if (hasUicontrol(lState.getName())) {
					String lMessage = "Toolbar \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(lMessage));
				}
				// This ToolbarProxy goes into mUicontrols, and mToolbar stays as it was.
				ToolbarProxy lProxy = new ToolbarProxy(_mRoot, lState.getName(), this);
				getUicontrolsCollection().add(lProxy);
				getInteractorState().getUicontrolsCollection().add((ToolbarState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Uicontrols", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == UnboundControlState.class) {
				if (hasUicontrol(lState.getName())) {
					String lMessage = "UnboundControl \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(lMessage));
				}
				UnboundControlProxy lProxy = new UnboundControlProxy(_mRoot, lState.getName(), this);
				getUicontrolsCollection().add(lProxy);
				getInteractorState().getUicontrolsCollection().add((UnboundControlState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Uicontrols", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
		}
		// The data state is marked MODIFIED only when at least one child was actually pasted here.
		if (lModified) {
			_setDataState(DataState.MODIFIED);
		}
		// Leftover states belong to inherited aggregations and are pasted by the superclass. Its
		// results are appended after this class's own.
		if (objectStatesOrdered.isEmpty() == false) {
			// Called only when leftovers remain; if every state was handled here, the superclass
			// is not asked at all. The superclass gets the same aggregation argument and the same
			// maps.
			lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
		}
		// Example: an ActionState, a ButtonState and a state the superclass handles give the
		// Action proxy, then the Button proxy, then whatever the superclass returned.
		return lResult;
	}

	/**
	 * After a child is renamed or re-keyed, both the proxy collection and the state collection
	 * must update its key, so that name lookups keep working. Only the first collection that
	 * contains the child is updated.
	 */
	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
		// The superclass updates its own collections first, and oldAggregationKey is used only
		// there. mToolbar has no branch below because it is a plain field, not a keyed collection.
		super._childObjectRefactored(oldAggregationKey, childObject);
		if (mActions != null && mActions.contains(childObject)) {
			// Modify access is requested only once the child is found here, so a refactoring that
			// does not concern these aggregations leaves this proxy's data state alone.
			_prepareForModify();
			// Both sides are re-keyed from the child itself: the proxy collection from
			// childObject, and the state collection from childObject._getState().
			mActions.updateKey(childObject);
			getInteractorState().getActionsCollection().updateKey(childObject._getState());
			_setDataState(DataState.MODIFIED);
		} else if (mControls != null && mControls.contains(childObject)) {
			_prepareForModify();
			mControls.updateKey(childObject);
			getInteractorState().getControlsCollection().updateKey(childObject._getState());
			_setDataState(DataState.MODIFIED);
		} else if (mUicontrols != null && mUicontrols.contains(childObject)) {
			_prepareForModify();
			mUicontrols.updateKey(childObject);
			getInteractorState().getUicontrolsCollection().updateKey(childObject._getState());
			_setDataState(DataState.MODIFIED);
		}
	}

	/**
	 * Detaches a child under the role string that _getAggregatedViaRole returns. The proxy
	 * collection is set to null when it is emptied, and the state collection is freed, so "no
	 * children" is always stored as null and never as an empty collection.
	 */
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
		// Modify access comes first, before the superclass removes anything from its own
		// aggregations.
		_prepareForModify();
		super._removeChildObject(object, roleName);
		// roleName is compared with the strings that _getAggregatedViaRole returns: "Action",
		// "Control", "Toolbar{1}" and "Uicontrol". Any other role changes nothing here except the
		// data state.
		if (roleName.equals("Action")) {
			if (mActions != null) {
				mActions.remove(object);
				if (mActions.isEmpty()) {
					mActions = null;
				}
			}
			// The state is removed even when mActions was already null, and the state collection
			// is freed if this removal left it empty.
			getInteractorState().getActionsCollection().remove((ActionState)object._getState());
			if (getInteractorState().getActionsCollection().isEmpty()) {
				getInteractorState().freeActionsCollection();
			}
		} else if (roleName.equals("Control")) {
			if (mControls != null) {
				mControls.remove(object);
				if (mControls.isEmpty()) {
					mControls = null;
				}
			}
			getInteractorState().getControlsCollection().remove((ControlSetState)object._getState());
			if (getInteractorState().getControlsCollection().isEmpty()) {
				getInteractorState().freeControlsCollection();
			}
		} else if (roleName.equals("Toolbar{1}")) {
			// The toolbar is cleared without comparing object with mToolbar; the role alone
			// decides.
			mToolbar = null;
			getInteractorState().setToolbar(null);
		} else if (roleName.equals("Uicontrol")) {
			if (mUicontrols != null) {
				mUicontrols.remove(object);
				if (mUicontrols.isEmpty()) {
					mUicontrols = null;
				}
			}
			getInteractorState().getUicontrolsCollection().remove((ControlState)object._getState());
			if (getInteractorState().getUicontrolsCollection().isEmpty()) {
				getInteractorState().freeUicontrolsCollection();
			}
		}
		// MODIFIED is set on every call, including one with an unknown role. No deletion event is
		// sent here, unlike in _removeAction and its siblings.
		_setDataState(DataState.MODIFIED);
	}

	/**
	 * Attaches an existing child under its role. This is the counterpart of _removeChildObject:
	 * the proxy and the state are both added, and the collections are created on demand.
	 */
	public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();
		super._addChildObject(object, roleName);
		if (roleName.equals("Action")) {
			// getActionsCollection creates mActions if needed, and the proxy and its state are
			// added in the same branch so that both sides gain the child together.
			getActionsCollection().add(object);
			getInteractorState().getActionsCollection().add((ActionState)object._getState());
		} else if (roleName.equals("Control")) {
			getControlsCollection().add(object);
			getInteractorState().getControlsCollection().add((ControlSetState)object._getState());
		} else if (roleName.equals("Toolbar{1}")) {
			// Any existing mToolbar is replaced without a check, and the new child's state becomes
			// the state's toolbar.
			mToolbar = (ToolbarProxy)object;
			getInteractorState().setToolbar((ToolbarState)mToolbar._getState());
		} else if (roleName.equals("Uicontrol")) {
			getUicontrolsCollection().add(object);
			getInteractorState().getUicontrolsCollection().add((ControlState)object._getState());
		}
		// No creation event is fired here; only the data state records the change.
		_setDataState(DataState.MODIFIED);
	}

	/**
	 * Values are compared through their string form, the same form that is sent with the
	 * property-change event. Setting the same value again returns early, with no modification and
	 * no event.
	 */
	public void setIndex(int value) {
		// Setters and getters lock _mMetamodel, the same monitor used by the create, count and
		// lookup methods of this class.
		synchronized (_mMetamodel) {
			_prepareForModify();
			// Old and new values are compared as strings. Setting 5 when the state already holds 5
			// gives "5" equals "5", so the method returns with no change, no MODIFIED mark and no
			// event.
			String lOldValue = String.valueOf(getInteractorState().getIndex());
			if (lOldValue.equals(String.valueOf(value))) {
				return;
			}
			getInteractorState().setIndex(value);
			// The data state is marked before the event, so listeners see an object that is
			// already MODIFIED.
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) {
				// Example: changing 0 to 3 reports old "0" and new "3" under the name "index".
				_notifyPropertyChanged("index", lOldValue, String.valueOf(value));
			}
		}
	}

	public int getIndex() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			return getInteractorState().getIndex();
		}
	}

	/**
	 * A null and a non-null value count as different, so switching between null and a value is
	 * recorded and announced.
	 */
	public void setPos(String value) {
		synchronized (_mMetamodel) {
			_prepareForModify();
			String lOldValue = getInteractorState().getPos();
			// Example: old null and new "10 20" fall through both checks and fire an event with
			// old null, while old "0 0" and new "0 0" return early.
			if (lOldValue == null && value == null) {
				return;
			} else if (lOldValue != null && value != null) {
				if (lOldValue.equals(value)) {
					return;
				}
			}
			// null can be stored, which replaces the default "0 0" with no value.
			getInteractorState().setPos(value);
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("pos", lOldValue, value);
			}
		}
	}

	public String getPos() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			return getInteractorState().getPos();
		}
	}

	public void setShowInLayout(boolean value) {
		synchronized (_mMetamodel) {
			_prepareForModify();
			// Booleans compare as "true" or "false", so setting the value already stored returns
			// before any change.
			String lOldValue = String.valueOf(getInteractorState().getShowInLayout());
			if (lOldValue.equals(String.valueOf(value))) {
				return;
			}
			getInteractorState().setShowInLayout(value);
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("showInLayout", lOldValue, String.valueOf(value));
			}
		}
	}

	public boolean getShowInLayout() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			return getInteractorState().getShowInLayout();
		}
	}

	public void setShowToolbar(boolean value) {
		synchronized (_mMetamodel) {
			_prepareForModify();
			// The showToolbar flag is only stored and announced; nothing here creates or removes
			// mToolbar when it changes.
			String lOldValue = String.valueOf(getInteractorState().getShowToolbar());
			if (lOldValue.equals(String.valueOf(value))) {
				return;
			}
			getInteractorState().setShowToolbar(value);
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("showToolbar", lOldValue, String.valueOf(value));
			}
		}
	}

	public boolean getShowToolbar() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			return getInteractorState().getShowToolbar();
		}
	}

	public void setSize(String value) {
		synchronized (_mMetamodel) {
			_prepareForModify();
			// size follows the same null rules as pos. Example: changing "320 240" to "640 480"
			// fires with exactly those two strings.
			String lOldValue = getInteractorState().getSize();
			if (lOldValue == null && value == null) {
				return;
			} else if (lOldValue != null && value != null) {
				if (lOldValue.equals(value)) {
					return;
				}
			}
			getInteractorState().setSize(value);
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("size", lOldValue, value);
			}
		}
	}

	public String getSize() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			return getInteractorState().getSize();
		}
	}

	/**
	 * Checks in order: the name must be valid, then it must be unique among Actions with letter
	 * case ignored. Only then are the proxy and its new state added. Action and ActionGroup share
	 * one namespace.
	 */
	public Action createActionAsAction(String actionName) throws CreateException {
		// The method name is used only for the log entries below.
		String method = "createActionAsAction()";
		
		// The whole create runs inside the metamodel lock, so the uniqueness check and the
		// insertion cannot interleave with other calls that take the same lock.
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				// Check whether name is empty or contains illegal characters
				try {
					// The naming service rejects empty or illegal names first, so such a name
					// never reaches the duplicate check.
					sNamingService.checkDevelopmentObjectName(actionName);
				} catch (IllegalNamingException ex) {
					String lMessage = "Action name \"" + actionName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					// The IllegalNamingException is kept as the cause of the CreateException.
					throw new com.sap.ide.metamodel.general.exception.CreateException(lMessage, ex);
				}
				// Check whether action already exists (ignoring case)
				if (hasAction(actionName)) {
					// Reached when hasAction finds the name in mActions, which holds both actions
					// and action groups.
					String lMessage = "Action \"" + actionName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				// The proxy gets the caller's name exactly as given, after the duplicate check
				// above has compared it with the existing names.
				ActionProxy lProxy = new ActionProxy(_mRoot, actionName, this);
				getActionsCollection().add(lProxy);
				// _createState marks the child NEW and sets its name. The state is stored in this
				// interactor's state in the same step as the proxy.
				getInteractorState().getActionsCollection().add((ActionState)lProxy._createState());
				// The parent's sub-object event under "Actions" fires before the child's own
				// created event, and only after both collections hold the new child.
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Actions", lProxy);
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			} catch (DataStateException ex) {
				// A DataStateException from _prepareForModify or from any later step in the block
				// is rethrown as a CreateException with it as the cause.
				throw new com.sap.ide.metamodel.general.exception.CreateException(ex);
			}
		}
	}

	public ActionGroup createActionAsActionGroup(String actionGroupName) throws CreateException {
		String method = "createActionAsActionGroup()";
		
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				// Check whether name is empty or contains illegal characters
				try {
					sNamingService.checkDevelopmentObjectName(actionGroupName);
				} catch (IllegalNamingException ex) {
					String lMessage = "ActionGroup name \"" + actionGroupName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new com.sap.ide.metamodel.general.exception.CreateException(lMessage, ex);
				}
				// Check whether action already exists (ignoring case)
				if (hasAction(actionGroupName)) {
					// Action groups share the Actions name space: an existing action "Save" makes
					// creating a group "Save" fail here, and the reverse holds as well.
					String lMessage = "ActionGroup \"" + actionGroupName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				ActionGroupProxy lProxy = new ActionGroupProxy(_mRoot, actionGroupName, this);
				getActionsCollection().add(lProxy);
				// The state from _createState is stored in the Actions state collection, where
				// _injectState later tells it apart from an ActionState by its exact class.
				getInteractorState().getActionsCollection().add((ActionGroupState)lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Actions", lProxy);
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			} catch (DataStateException ex) {
				throw new com.sap.ide.metamodel.general.exception.CreateException(ex);
			}
		}
	}

	public ControlSet createControl(String controlSetName) throws CreateException {
		String method = "createControl()";
		
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				// Check whether name is empty or contains illegal characters
				try {
					sNamingService.checkDevelopmentObjectName(controlSetName);
				} catch (IllegalNamingException ex) {
					String lMessage = "ControlSet name \"" + controlSetName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new com.sap.ide.metamodel.general.exception.CreateException(lMessage, ex);
				}
				// Check whether controlSet already exists (ignoring case)
				if (hasControl(controlSetName)) {
					// Only Controls are searched, so a Uicontrol with the same name does not block
					// a new ControlSet.
					String lMessage = "ControlSet \"" + controlSetName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				ControlSetProxy lProxy = new ControlSetProxy(_mRoot, controlSetName, this);
				getControlsCollection().add(lProxy);
				getInteractorState().getControlsCollection().add((ControlSetState)lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					// The event names the aggregation "Controls", matching the metaclass table.
					_notifySubObjectCreated("Controls", lProxy);
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			} catch (DataStateException ex) {
				throw new com.sap.ide.metamodel.general.exception.CreateException(ex);
			}
		}
	}

	/**
	 * With no name given, the toolbar is called "Toolbar".
	 */
	public Toolbar createToolbar() throws CreateException {
		// Delegates to the named variant, so the default name goes through the same naming check
		// and the same one-toolbar rule.
		return createToolbar("Toolbar");
	}

	public Toolbar createToolbar(String toolbarName) throws CreateException {
		String method = "createToolbar()";
		
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				// Check whether name is empty or contains illegal characters
				try {
					sNamingService.checkDevelopmentObjectName(toolbarName);
				} catch (IllegalNamingException ex) {
					String lMessage = "Toolbar name \"" + toolbarName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new com.sap.ide.metamodel.general.exception.CreateException(lMessage, ex);
				}
				// Check uniqueness
				if (hasToolbar()) {
					// Any existing toolbar blocks the create, whatever its name and whatever name
					// was requested.
					String lMessage = "\"Toolbar\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new com.sap.ide.metamodel.general.exception.CreateException(lMessage);
				}
				// mToolbar is assigned before its state is created, and the state is set with
				// setToolbar rather than added to a collection.
				mToolbar = new ToolbarProxy(_mRoot, toolbarName, this);
				getInteractorState().setToolbar((ToolbarState)mToolbar._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Toolbar", mToolbar);
					mToolbar._notifyObjectCreated();
				}
				return mToolbar;
			} catch (DataStateException ex) {
				throw new com.sap.ide.metamodel.general.exception.CreateException(ex);
			}
		}
	}

	public com.sap.ide.metamodel.composition.composition.Button createUicontrolAsButton(String buttonName) throws CreateException {
		String method = "createUicontrolAsButton()";
		
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				// Check whether name is empty or contains illegal characters
				try {
					sNamingService.checkDevelopmentObjectName(buttonName);
				} catch (IllegalNamingException ex) {
					String lMessage = "Button name \"" + buttonName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new com.sap.ide.metamodel.general.exception.CreateException(lMessage, ex);
				}
				// Check whether uiControl already exists (ignoring case)
				if (hasUicontrol(buttonName)) {
					// Reached when hasUicontrol finds the name among the Uicontrols of any kind,
					// so a Button cannot share a name with an existing CheckBox, for example.
					String lMessage = "Button \"" + buttonName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				ButtonProxy lProxy = new ButtonProxy(_mRoot, buttonName, this);
				getUicontrolsCollection().add(lProxy);
				// The cast expects ButtonProxy._createState to return a ButtonState, which is the
				// class _injectState maps back to ButtonProxy.
				getInteractorState().getUicontrolsCollection().add((ButtonState)lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Uicontrols", lProxy);
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			} catch (DataStateException ex) {
				throw new com.sap.ide.metamodel.general.exception.CreateException(ex);
			}
		}
	}

	public com.sap.ide.metamodel.composition.composition.CheckBox createUicontrolAsCheckBox(String checkBoxName) throws CreateException {
		String method = "createUicontrolAsCheckBox()";
		
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				// Check whether name is empty or contains illegal characters
				try {
					sNamingService.checkDevelopmentObjectName(checkBoxName);
				} catch (IllegalNamingException ex) {
					String lMessage = "CheckBox name \"" + checkBoxName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new com.sap.ide.metamodel.general.exception.CreateException(lMessage, ex);
				}
				// Check whether uiControl already exists (ignoring case)
				if (hasUicontrol(checkBoxName)) {
					String lMessage = "CheckBox \"" + checkBoxName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				// A CheckBox, like every Uicontrol kind, goes into the single mUicontrols
				// collection; only the proxy class records its kind.
				CheckBoxProxy lProxy = new CheckBoxProxy(_mRoot, checkBoxName, this);
				getUicontrolsCollection().add(lProxy);
				getInteractorState().getUicontrolsCollection().add((CheckBoxState)lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Uicontrols", lProxy);
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			} catch (DataStateException ex) {
				throw new com.sap.ide.metamodel.general.exception.CreateException(ex);
			}
		}
	}

	public com.sap.ide.metamodel.composition.composition.Control createUicontrolAsControl(String controlName) throws CreateException {
		String method = "createUicontrolAsControl()";
		
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				// Check whether name is empty or contains illegal characters
				try {
					sNamingService.checkDevelopmentObjectName(controlName);
				} catch (IllegalNamingException ex) {
					String lMessage = "Control name \"" + controlName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new com.sap.ide.metamodel.general.exception.CreateException(lMessage, ex);
				}
				// Check whether uiControl already exists (ignoring case)
				if (hasUicontrol(controlName)) {
					String lMessage = "Control \"" + controlName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				// A plain ControlProxy is created here, and its ControlState is the class that
				// _injectState maps back to ControlProxy by exact class.
				ControlProxy lProxy = new ControlProxy(_mRoot, controlName, this);
				getUicontrolsCollection().add(lProxy);
				getInteractorState().getUicontrolsCollection().add((ControlState)lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Uicontrols", lProxy);
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			} catch (DataStateException ex) {
				throw new com.sap.ide.metamodel.general.exception.CreateException(ex);
			}
		}
	}

	public com.sap.ide.metamodel.composition.composition.ControlGroup createUicontrolAsControlGroup(String controlGroupName) throws CreateException {
		String method = "createUicontrolAsControlGroup()";
		
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				// Check whether name is empty or contains illegal characters
				try {
					sNamingService.checkDevelopmentObjectName(controlGroupName);
				} catch (IllegalNamingException ex) {
					String lMessage = "ControlGroup name \"" + controlGroupName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new com.sap.ide.metamodel.general.exception.CreateException(lMessage, ex);
				}
				// Check whether uiControl already exists (ignoring case)
				if (hasUicontrol(controlGroupName)) {
					String lMessage = "ControlGroup \"" + controlGroupName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				// The group itself is one entry in mUicontrols, and no children of the group are
				// created here.
				ControlGroupProxy lProxy = new ControlGroupProxy(_mRoot, controlGroupName, this);
				getUicontrolsCollection().add(lProxy);
				getInteractorState().getUicontrolsCollection().add((ControlGroupState)lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Uicontrols", lProxy);
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			} catch (DataStateException ex) {
				throw new com.sap.ide.metamodel.general.exception.CreateException(ex);
			}
		}
	}

	public com.sap.ide.metamodel.composition.composition.DatePicker createUicontrolAsDatePicker(String datePickerName) throws CreateException {
		String method = "createUicontrolAsDatePicker()";
		
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				// Check whether name is empty or contains illegal characters
				try {
					sNamingService.checkDevelopmentObjectName(datePickerName);
				} catch (IllegalNamingException ex) {
					String lMessage = "DatePicker name \"" + datePickerName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new com.sap.ide.metamodel.general.exception.CreateException(lMessage, ex);
				}
				// Check whether uiControl already exists (ignoring case)
				if (hasUicontrol(datePickerName)) {
					String lMessage = "DatePicker \"" + datePickerName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				// As with the other Uicontrol kinds, the proxy is added before its state, and
				// events fire only after both are in place.
				DatePickerProxy lProxy = new DatePickerProxy(_mRoot, datePickerName, this);
				getUicontrolsCollection().add(lProxy);
				getInteractorState().getUicontrolsCollection().add((DatePickerState)lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Uicontrols", lProxy);
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			} catch (DataStateException ex) {
				throw new com.sap.ide.metamodel.general.exception.CreateException(ex);
			}
		}
	}

	public com.sap.ide.metamodel.composition.composition.DropDown createUicontrolAsDropDown(String dropDownName) throws CreateException {
		String method = "createUicontrolAsDropDown()";
		
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				// Check whether name is empty or contains illegal characters
				try {
					sNamingService.checkDevelopmentObjectName(dropDownName);
				} catch (IllegalNamingException ex) {
					String lMessage = "DropDown name \"" + dropDownName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new com.sap.ide.metamodel.general.exception.CreateException(lMessage, ex);
				}
				// Check whether uiControl already exists (ignoring case)
				if (hasUicontrol(dropDownName)) {
					String lMessage = "DropDown \"" + dropDownName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				// The event uses the aggregation name "Uicontrols", not the control kind
				// "DropDown".
				DropDownProxy lProxy = new DropDownProxy(_mRoot, dropDownName, this);
				getUicontrolsCollection().add(lProxy);
				getInteractorState().getUicontrolsCollection().add((DropDownState)lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Uicontrols", lProxy);
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			} catch (DataStateException ex) {
				throw new com.sap.ide.metamodel.general.exception.CreateException(ex);
			}
		}
	}

	public com.sap.ide.metamodel.composition.composition.Hyperlink createUicontrolAsHyperlink(String hyperlinkName) throws CreateException {
		String method = "createUicontrolAsHyperlink()";
		
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				// Check whether name is empty or contains illegal characters
				try {
					sNamingService.checkDevelopmentObjectName(hyperlinkName);
				} catch (IllegalNamingException ex) {
					String lMessage = "Hyperlink name \"" + hyperlinkName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new com.sap.ide.metamodel.general.exception.CreateException(lMessage, ex);
				}
				// Check whether uiControl already exists (ignoring case)
				if (hasUicontrol(hyperlinkName)) {
					String lMessage = "Hyperlink \"" + hyperlinkName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				// Example: creating "Link1" when a Button "Link1" already exists fails at the
				// hasUicontrol check above.
				HyperlinkProxy lProxy = new HyperlinkProxy(_mRoot, hyperlinkName, this);
				getUicontrolsCollection().add(lProxy);
				getInteractorState().getUicontrolsCollection().add((HyperlinkState)lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Uicontrols", lProxy);
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			} catch (DataStateException ex) {
				throw new com.sap.ide.metamodel.general.exception.CreateException(ex);
			}
		}
	}

	public com.sap.ide.metamodel.composition.composition.ImageLoader createUicontrolAsImageLoader(String imageLoaderName) throws CreateException {
		String method = "createUicontrolAsImageLoader()";
		
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				// Check whether name is empty or contains illegal characters
				try {
					sNamingService.checkDevelopmentObjectName(imageLoaderName);
				} catch (IllegalNamingException ex) {
					String lMessage = "ImageLoader name \"" + imageLoaderName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new com.sap.ide.metamodel.general.exception.CreateException(lMessage, ex);
				}
				// Check whether uiControl already exists (ignoring case)
				if (hasUicontrol(imageLoaderName)) {
					String lMessage = "ImageLoader \"" + imageLoaderName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				ImageLoaderProxy lProxy = new ImageLoaderProxy(_mRoot, imageLoaderName, this);
				getUicontrolsCollection().add(lProxy);
				getInteractorState().getUicontrolsCollection().add((ImageLoaderState)lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Uicontrols", lProxy);
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			} catch (DataStateException ex) {
				throw new com.sap.ide.metamodel.general.exception.CreateException(ex);
			}
		}
	}

	public com.sap.ide.metamodel.composition.composition.InputControl createUicontrolAsInputControl(String inputControlName) throws CreateException {
		String method = "createUicontrolAsInputControl()";
		
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				// Check whether name is empty or contains illegal characters
				try {
					sNamingService.checkDevelopmentObjectName(inputControlName);
				} catch (IllegalNamingException ex) {
					String lMessage = "InputControl name \"" + inputControlName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new com.sap.ide.metamodel.general.exception.CreateException(lMessage, ex);
				}
				// Check whether uiControl already exists (ignoring case)
				if (hasUicontrol(inputControlName)) {
					String lMessage = "InputControl \"" + inputControlName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				// InputControl and InputField are separate kinds with separate proxy and state
				// classes, and both are placed in mUicontrols.
				InputControlProxy lProxy = new InputControlProxy(_mRoot, inputControlName, this);
				getUicontrolsCollection().add(lProxy);
				getInteractorState().getUicontrolsCollection().add((InputControlState)lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Uicontrols", lProxy);
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			} catch (DataStateException ex) {
				throw new com.sap.ide.metamodel.general.exception.CreateException(ex);
			}
		}
	}

	public com.sap.ide.metamodel.composition.composition.InputField createUicontrolAsInputField(String inputFieldName) throws CreateException {
		String method = "createUicontrolAsInputField()";
		
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				// Check whether name is empty or contains illegal characters
				try {
					sNamingService.checkDevelopmentObjectName(inputFieldName);
				} catch (IllegalNamingException ex) {
					String lMessage = "InputField name \"" + inputFieldName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new com.sap.ide.metamodel.general.exception.CreateException(lMessage, ex);
				}
				// Check whether uiControl already exists (ignoring case)
				if (hasUicontrol(inputFieldName)) {
					String lMessage = "InputField \"" + inputFieldName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				InputFieldProxy lProxy = new InputFieldProxy(_mRoot, inputFieldName, this);
				getUicontrolsCollection().add(lProxy);
				getInteractorState().getUicontrolsCollection().add((InputFieldState)lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Uicontrols", lProxy);
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			} catch (DataStateException ex) {
				throw new com.sap.ide.metamodel.general.exception.CreateException(ex);
			}
		}
	}

	public com.sap.ide.metamodel.composition.composition.MeltingGroup createUicontrolAsMeltingGroup(String meltingGroupName) throws CreateException {
		String method = "createUicontrolAsMeltingGroup()";
		
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				// Check whether name is empty or contains illegal characters
				try {
					sNamingService.checkDevelopmentObjectName(meltingGroupName);
				} catch (IllegalNamingException ex) {
					String lMessage = "MeltingGroup name \"" + meltingGroupName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new com.sap.ide.metamodel.general.exception.CreateException(lMessage, ex);
				}
				// Check whether uiControl already exists (ignoring case)
				if (hasUicontrol(meltingGroupName)) {
					String lMessage = "MeltingGroup \"" + meltingGroupName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				// A MeltingGroup is one flat entry in mUicontrols, like a ControlGroup.
				MeltingGroupProxy lProxy = new MeltingGroupProxy(_mRoot, meltingGroupName, this);
				getUicontrolsCollection().add(lProxy);
				getInteractorState().getUicontrolsCollection().add((MeltingGroupState)lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Uicontrols", lProxy);
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			} catch (DataStateException ex) {
				throw new com.sap.ide.metamodel.general.exception.CreateException(ex);
			}
		}
	}

	public com.sap.ide.metamodel.composition.composition.PlainText createUicontrolAsPlainText(String plainTextName) throws CreateException {
		String method = "createUicontrolAsPlainText()";
		
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				// Check whether name is empty or contains illegal characters
				try {
					sNamingService.checkDevelopmentObjectName(plainTextName);
				} catch (IllegalNamingException ex) {
					String lMessage = "PlainText name \"" + plainTextName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new com.sap.ide.metamodel.general.exception.CreateException(lMessage, ex);
				}
				// Check whether uiControl already exists (ignoring case)
				if (hasUicontrol(plainTextName)) {
					String lMessage = "PlainText \"" + plainTextName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				PlainTextProxy lProxy = new PlainTextProxy(_mRoot, plainTextName, this);
				getUicontrolsCollection().add(lProxy);
				getInteractorState().getUicontrolsCollection().add((PlainTextState)lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Uicontrols", lProxy);
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			} catch (DataStateException ex) {
				throw new com.sap.ide.metamodel.general.exception.CreateException(ex);
			}
		}
	}

	public com.sap.ide.metamodel.composition.composition.ProgressBar createUicontrolAsProgressBar(String progressBarName) throws CreateException {
		String method = "createUicontrolAsProgressBar()";
		
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				// Check whether name is empty or contains illegal characters
				try {
					sNamingService.checkDevelopmentObjectName(progressBarName);
				} catch (IllegalNamingException ex) {
					String lMessage = "ProgressBar name \"" + progressBarName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new com.sap.ide.metamodel.general.exception.CreateException(lMessage, ex);
				}
				// Check whether uiControl already exists (ignoring case)
				if (hasUicontrol(progressBarName)) {
					String lMessage = "ProgressBar \"" + progressBarName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				ProgressBarProxy lProxy = new ProgressBarProxy(_mRoot, progressBarName, this);
				getUicontrolsCollection().add(lProxy);
				getInteractorState().getUicontrolsCollection().add((ProgressBarState)lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Uicontrols", lProxy);
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			} catch (DataStateException ex) {
				throw new com.sap.ide.metamodel.general.exception.CreateException(ex);
			}
		}
	}

	public com.sap.ide.metamodel.composition.composition.RadioGrp createUicontrolAsRadioGrp(String radioGrpName) throws CreateException {
		String method = "createUicontrolAsRadioGrp()";
		
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				// Check whether name is empty or contains illegal characters
				try {
					sNamingService.checkDevelopmentObjectName(radioGrpName);
				} catch (IllegalNamingException ex) {
					String lMessage = "RadioGrp name \"" + radioGrpName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new com.sap.ide.metamodel.general.exception.CreateException(lMessage, ex);
				}
				// Check whether uiControl already exists (ignoring case)
				if (hasUicontrol(radioGrpName)) {
					String lMessage = "RadioGrp \"" + radioGrpName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				RadioGrpProxy lProxy = new RadioGrpProxy(_mRoot, radioGrpName, this);
				getUicontrolsCollection().add(lProxy);
				getInteractorState().getUicontrolsCollection().add((RadioGrpState)lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Uicontrols", lProxy);
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			} catch (DataStateException ex) {
				throw new com.sap.ide.metamodel.general.exception.CreateException(ex);
			}
		}
	}

	public com.sap.ide.metamodel.composition.composition.RangeControl createUicontrolAsRangeControl(String rangeControlName) throws CreateException {
		String method = "createUicontrolAsRangeControl()";
		
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				// Check whether name is empty or contains illegal characters
				try {
					sNamingService.checkDevelopmentObjectName(rangeControlName);
				} catch (IllegalNamingException ex) {
					String lMessage = "RangeControl name \"" + rangeControlName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new com.sap.ide.metamodel.general.exception.CreateException(lMessage, ex);
				}
				// Check whether uiControl already exists (ignoring case)
				if (hasUicontrol(rangeControlName)) {
					String lMessage = "RangeControl \"" + rangeControlName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				RangeControlProxy lProxy = new RangeControlProxy(_mRoot, rangeControlName, this);
				getUicontrolsCollection().add(lProxy);
				getInteractorState().getUicontrolsCollection().add((RangeControlState)lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Uicontrols", lProxy);
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			} catch (DataStateException ex) {
				throw new com.sap.ide.metamodel.general.exception.CreateException(ex);
			}
		}
	}

	public com.sap.ide.metamodel.composition.composition.ReadonlyControl createUicontrolAsReadonlyControl(String readonlyControlName) throws CreateException {
		String method = "createUicontrolAsReadonlyControl()";
		
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				// Check whether name is empty or contains illegal characters
				try {
					sNamingService.checkDevelopmentObjectName(readonlyControlName);
				} catch (IllegalNamingException ex) {
					String lMessage = "ReadonlyControl name \"" + readonlyControlName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new com.sap.ide.metamodel.general.exception.CreateException(lMessage, ex);
				}
				// Check whether uiControl already exists (ignoring case)
				if (hasUicontrol(readonlyControlName)) {
					String lMessage = "ReadonlyControl \"" + readonlyControlName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				ReadonlyControlProxy lProxy = new ReadonlyControlProxy(_mRoot, readonlyControlName, this);
				getUicontrolsCollection().add(lProxy);
				getInteractorState().getUicontrolsCollection().add((ReadonlyControlState)lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Uicontrols", lProxy);
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			} catch (DataStateException ex) {
				throw new com.sap.ide.metamodel.general.exception.CreateException(ex);
			}
		}
	}

	public com.sap.ide.metamodel.composition.composition.Section createUicontrolAsSection(String sectionName) throws CreateException {
		String method = "createUicontrolAsSection()";
		
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				// Check whether name is empty or contains illegal characters
				try {
					sNamingService.checkDevelopmentObjectName(sectionName);
				} catch (IllegalNamingException ex) {
					String lMessage = "Section name \"" + sectionName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new com.sap.ide.metamodel.general.exception.CreateException(lMessage, ex);
				}
				// Check whether uiControl already exists (ignoring case)
				if (hasUicontrol(sectionName)) {
					String lMessage = "Section \"" + sectionName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				SectionProxy lProxy = new SectionProxy(_mRoot, sectionName, this);
				getUicontrolsCollection().add(lProxy);
				getInteractorState().getUicontrolsCollection().add((SectionState)lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Uicontrols", lProxy);
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			} catch (DataStateException ex) {
				throw new com.sap.ide.metamodel.general.exception.CreateException(ex);
			}
		}
	}

	public com.sap.ide.metamodel.composition.composition.SelectionControl createUicontrolAsSelectionControl(String selectionControlName) throws CreateException {
		String method = "createUicontrolAsSelectionControl()";
		
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				// Check whether name is empty or contains illegal characters
				try {
					sNamingService.checkDevelopmentObjectName(selectionControlName);
				} catch (IllegalNamingException ex) {
					String lMessage = "SelectionControl name \"" + selectionControlName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new com.sap.ide.metamodel.general.exception.CreateException(lMessage, ex);
				}
				// Check whether uiControl already exists (ignoring case)
				if (hasUicontrol(selectionControlName)) {
					String lMessage = "SelectionControl \"" + selectionControlName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				SelectionControlProxy lProxy = new SelectionControlProxy(_mRoot, selectionControlName, this);
				getUicontrolsCollection().add(lProxy);
				getInteractorState().getUicontrolsCollection().add((SelectionControlState)lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Uicontrols", lProxy);
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			} catch (DataStateException ex) {
				throw new com.sap.ide.metamodel.general.exception.CreateException(ex);
			}
		}
	}

	public com.sap.ide.metamodel.composition.composition.SimpleControl createUicontrolAsSimpleControl(String simpleControlName) throws CreateException {
		String method = "createUicontrolAsSimpleControl()";
		
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				// Check whether name is empty or contains illegal characters
				try {
					sNamingService.checkDevelopmentObjectName(simpleControlName);
				} catch (IllegalNamingException ex) {
					String lMessage = "SimpleControl name \"" + simpleControlName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new com.sap.ide.metamodel.general.exception.CreateException(lMessage, ex);
				}
				// Check whether uiControl already exists (ignoring case)
				if (hasUicontrol(simpleControlName)) {
					String lMessage = "SimpleControl \"" + simpleControlName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				SimpleControlProxy lProxy = new SimpleControlProxy(_mRoot, simpleControlName, this);
				getUicontrolsCollection().add(lProxy);
				getInteractorState().getUicontrolsCollection().add((SimpleControlState)lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Uicontrols", lProxy);
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			} catch (DataStateException ex) {
				throw new com.sap.ide.metamodel.general.exception.CreateException(ex);
			}
		}
	}

	public com.sap.ide.metamodel.composition.composition.TextEdit createUicontrolAsTextEdit(String textEditName) throws CreateException {
		String method = "createUicontrolAsTextEdit()";
		
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				// Check whether name is empty or contains illegal characters
				try {
					sNamingService.checkDevelopmentObjectName(textEditName);
				} catch (IllegalNamingException ex) {
					String lMessage = "TextEdit name \"" + textEditName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new com.sap.ide.metamodel.general.exception.CreateException(lMessage, ex);
				}
				// Check whether uiControl already exists (ignoring case)
				if (hasUicontrol(textEditName)) {
					String lMessage = "TextEdit \"" + textEditName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				TextEditProxy lProxy = new TextEditProxy(_mRoot, textEditName, this);
				getUicontrolsCollection().add(lProxy);
				getInteractorState().getUicontrolsCollection().add((TextEditState)lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Uicontrols", lProxy);
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			} catch (DataStateException ex) {
				throw new com.sap.ide.metamodel.general.exception.CreateException(ex);
			}
		}
	}

	/**
	 * This creates a toolbar inside Uicontrols. It is separate from createToolbar, is limited only
	 * by name uniqueness, and does not touch mToolbar.
	 */
	public com.sap.ide.metamodel.composition.composition.Toolbar createUicontrolAsToolbar(String toolbarName) throws CreateException {
		String method = "createUicontrolAsToolbar()";
		
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				// Check whether name is empty or contains illegal characters
				try {
					sNamingService.checkDevelopmentObjectName(toolbarName);
				} catch (IllegalNamingException ex) {
					String lMessage = "Toolbar name \"" + toolbarName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new com.sap.ide.metamodel.general.exception.CreateException(lMessage, ex);
				}
				// Check whether uiControl already exists (ignoring case)
				if (hasUicontrol(toolbarName)) {
					String lMessage = "Toolbar \"" + toolbarName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				// The new ToolbarProxy goes into mUicontrols. Example: with a single Toolbar named
				// "Toolbar" already in mToolbar, creating a Uicontrol toolbar "Toolbar" still
				// succeeds, because only Uicontrols names are checked.
				ToolbarProxy lProxy = new ToolbarProxy(_mRoot, toolbarName, this);
				getUicontrolsCollection().add(lProxy);
				getInteractorState().getUicontrolsCollection().add((ToolbarState)lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Uicontrols", lProxy);
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			} catch (DataStateException ex) {
				throw new com.sap.ide.metamodel.general.exception.CreateException(ex);
			}
		}
	}

	public com.sap.ide.metamodel.composition.composition.UnboundControl createUicontrolAsUnboundControl(String unboundControlName) throws CreateException {
		String method = "createUicontrolAsUnboundControl()";
		
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				// Check whether name is empty or contains illegal characters
				try {
					sNamingService.checkDevelopmentObjectName(unboundControlName);
				} catch (IllegalNamingException ex) {
					String lMessage = "UnboundControl name \"" + unboundControlName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new com.sap.ide.metamodel.general.exception.CreateException(lMessage, ex);
				}
				// Check whether uiControl already exists (ignoring case)
				if (hasUicontrol(unboundControlName)) {
					String lMessage = "UnboundControl \"" + unboundControlName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				UnboundControlProxy lProxy = new UnboundControlProxy(_mRoot, unboundControlName, this);
				getUicontrolsCollection().add(lProxy);
				getInteractorState().getUicontrolsCollection().add((UnboundControlState)lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Uicontrols", lProxy);
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			} catch (DataStateException ex) {
				throw new com.sap.ide.metamodel.general.exception.CreateException(ex);
			}
		}
	}

	public Action getAction(String actionName) {
		synchronized (_mMetamodel) {
			_prepareForRead();
			// No collection means no children, so any name gives null; _prepareForRead runs before
			// the field is read.
			if (mActions == null) {
				return null;
			} else {
				// The lookup uses the collection's own get, which the create methods treat as
				// ignoring letter case.
				return (Action)mActions.get(actionName);
			}
		}
	}

	public Action[] getActions() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			if (mActions == null) {
				// An empty array is returned, never null, when there are no children.
				return new Action[0];
			} else {
				// The zero-length Action array only fixes the element type of the array that comes
				// back.
				return (Action[])mActions.toArray(new Action[0]);
			}
		}
	}

	/**
	 * Creates the collection lazily. Package-internal callers use this to add children; the public
	 * getters leave a null collection untouched.
	 */
	MetamodelCollection getActionsCollection() {
		// This neither locks nor calls _prepareForRead. It is called from the create, paste, add
		// and inject paths of this class.
		if (mActions == null) {
			// The new collection is tied to this parent and named "Actions", the aggregation name
			// used by the metaclass.
			mActions = new AggregationCollectionImpl(this, "Actions");
		}
		return mActions;
	}

	public ControlSet getControl(String controlSetName) {
		synchronized (_mMetamodel) {
			_prepareForRead();
			if (mControls == null) {
				return null;
			} else {
				// The lookup goes through the collection's get, the same call that hasControl
				// relies on.
				return (ControlSet)mControls.get(controlSetName);
			}
		}
	}

	public ControlSet[] getControls() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			if (mControls == null) {
				return new ControlSet[0];
			} else {
				return (ControlSet[])mControls.toArray(new ControlSet[0]);
			}
		}
	}

	MetamodelCollection getControlsCollection() {
		if (mControls == null) {
			mControls = new AggregationCollectionImpl(this, "Controls");
		}
		return mControls;
	}

	public Toolbar getToolbar() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			// Only the single mToolbar is returned; toolbars among the Uicontrols are not
			// considered.
			return mToolbar;
		}
	}

	public Control getUicontrol(String controlName) {
		synchronized (_mMetamodel) {
			_prepareForRead();
			if (mUicontrols == null) {
				return null;
			} else {
				return (Control)mUicontrols.get(controlName);
			}
		}
	}

	public Control[] getUicontrols() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			if (mUicontrols == null) {
				return new Control[0];
			} else {
				return (Control[])mUicontrols.toArray(new Control[0]);
			}
		}
	}

	MetamodelCollection getUicontrolsCollection() {
		if (mUicontrols == null) {
			// Created under the name "Uicontrols" on first use, like the other two collections.
			mUicontrols = new AggregationCollectionImpl(this, "Uicontrols");
		}
		return mUicontrols;
	}

	public boolean hasAction(String actionName) {
		synchronized (_mMetamodel) {
			_prepareForRead();
			// The nested getAction call takes the same monitor again, which Java allows because
			// intrinsic locks are reentrant.
			return (getAction(actionName) != null);
		}
	}

	public int getActionCount() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			// A null collection counts as 0, which matches the empty array returned by getActions.
			if (mActions == null) {
				return 0;
			} else {
				return mActions.size();
			}
		}
	}

	public boolean hasControl(String controlSetName) {
		synchronized (_mMetamodel) {
			_prepareForRead();
			return (getControl(controlSetName) != null);
		}
	}

	public int getControlCount() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			if (mControls == null) {
				return 0;
			} else {
				return mControls.size();
			}
		}
	}

	public boolean hasToolbar() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			// True only for the single Toolbar aggregation; a ToolbarProxy among the Uicontrols
			// does not count.
			return (getToolbar() != null);
		}
	}

	public boolean hasUicontrol(String controlName) {
		synchronized (_mMetamodel) {
			_prepareForRead();
			return (getUicontrol(controlName) != null);
		}
	}

	public int getUicontrolCount() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			if (mUicontrols == null) {
				return 0;
			} else {
				return mUicontrols.size();
			}
		}
	}

	/**
	 * Only delegates; this class adds nothing of its own to deletion.
	 */
	public void _delete(boolean unsetAssociations) throws DeleteException {
		super._delete(unsetAssociations);
	}

	/*package*/ void _removeAction(ActionProxy child) {
		// Modify access is requested even when the child turns out not to be held here.
		_prepareForModify();
		// Removal, event and MODIFIED mark happen only when the child is present; otherwise the
		// call has no effect beyond _prepareForModify.
		if (mActions != null && mActions.contains(child)) {
			mActions.remove(child);
			if (mActions.isEmpty()) {
				mActions = null;
			}
			// The state side is removed through the child's own state object and freed when empty,
			// so it matches the null mActions.
			getInteractorState().getActionsCollection().remove((ActionState)child._getState());
			if (getInteractorState().getActionsCollection().isEmpty()) {
				getInteractorState().freeActionsCollection();
			}
			if (_mRoot.isEventingEnabled()) {
				// The deletion event is sent after both sides are updated and before the data
				// state is set to MODIFIED.
				_notifySubObjectDeleted("Actions", child);
			}
			_setDataState(DataState.MODIFIED);
		}
	}

	/*package*/ void _removeControl(ControlSetProxy child) {
		_prepareForModify();
		if (mControls != null && mControls.contains(child)) {
			mControls.remove(child);
			if (mControls.isEmpty()) {
				mControls = null;
			}
			// Same steps as _removeAction, applied to the ControlSet state collection.
			getInteractorState().getControlsCollection().remove((ControlSetState)child._getState());
			if (getInteractorState().getControlsCollection().isEmpty()) {
				getInteractorState().freeControlsCollection();
			}
			if (_mRoot.isEventingEnabled()) {
				_notifySubObjectDeleted("Controls", child);
			}
			_setDataState(DataState.MODIFIED);
		}
	}

	/*package*/ void _removeToolbar(ToolbarProxy child) {
		_prepareForModify();
		// Identity check: only the proxy currently held is detached, so a stale proxy cannot clear
		// a newer toolbar.
		if (mToolbar == child) {
			// The state's toolbar is cleared before the field, and here MODIFIED is set before the
			// deletion event, the reverse of the order in _removeAction.
			getInteractorState().setToolbar(null);
			mToolbar = null;
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) {
				_notifySubObjectDeleted("Toolbar", child);
			}
		}
	}

	/*package*/ void _removeUicontrol(ControlProxy child) {
		_prepareForModify();
		// A ToolbarProxy held among the Uicontrols is a ControlProxy in mUicontrols, so this
		// method, not _removeToolbar, can remove it.
		if (mUicontrols != null && mUicontrols.contains(child)) {
			mUicontrols.remove(child);
			if (mUicontrols.isEmpty()) {
				mUicontrols = null;
			}
			getInteractorState().getUicontrolsCollection().remove((ControlState)child._getState());
			if (getInteractorState().getUicontrolsCollection().isEmpty()) {
				getInteractorState().freeUicontrolsCollection();
			}
			if (_mRoot.isEventingEnabled()) {
				_notifySubObjectDeleted("Uicontrols", child);
			}
			_setDataState(DataState.MODIFIED);
		}
	}

	/**
	 * Equality means the base class and the own state are equal and, if children are included,
	 * every child collection holds the same names with equal children. Each side's null must match
	 * the other's null, and the sizes must match.
	 */
	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
		DevelopmentObjectProxy lFirstProxy, lSecondProxy;
		
		// The superclass comparison runs first and can end the check early.
		if (super._isEqualTo(object, compareService, isRootObject) == false) {
			return false;
		}
		InteractorProxy lProxy = (InteractorProxy)object;
		// States are compared directly with isRootObject passed through, while every child
		// comparison below uses false.
		if (_mState.isEqualTo(lProxy._mState, isRootObject) == false) {
			return false;
		}
		// Without the include-children flag, equality rests only on the superclass and the state
		// comparison.
		if (compareService.getIncludeChildren()) {
			// Actions
			if (mActions == null && lProxy.mActions != null || mActions != null && lProxy.mActions == null) {
				// Both collections must be null or both non-null. Example: this proxy with no
				// actions and the other with one gives false at once.
				return false;
			} else if (mActions != null && lProxy.mActions != null) {
				// With equal sizes, finding every child of this side by name on the other side
				// means the two name sets match, as long as names are unique within a collection.
				if (mActions.size() != lProxy.mActions.size()) {
					return false;
				}
				java.util.Iterator it = mActions.iterator();
				while (it.hasNext()) {
					lFirstProxy = (DevelopmentObjectProxy)it.next();
					// Children are paired by name, so the order inside the collections does not
					// matter.
					lSecondProxy = (DevelopmentObjectProxy)lProxy.mActions.get(lFirstProxy.getName());
					// A name missing on the other side, or an unequal child, makes the whole
					// comparison false.
					if (lSecondProxy == null || lFirstProxy._isEqualTo(lSecondProxy, compareService, false) == false) {
						return false;
					}
				}
			}
			// Controls
			if (mControls == null && lProxy.mControls != null || mControls != null && lProxy.mControls == null) {
				return false;
			} else if (mControls != null && lProxy.mControls != null) {
				if (mControls.size() != lProxy.mControls.size()) {
					return false;
				}
				java.util.Iterator it = mControls.iterator();
				while (it.hasNext()) {
					lFirstProxy = (DevelopmentObjectProxy)it.next();
					lSecondProxy = (DevelopmentObjectProxy)lProxy.mControls.get(lFirstProxy.getName());
					if (lSecondProxy == null || lFirstProxy._isEqualTo(lSecondProxy, compareService, false) == false) {
						return false;
					}
				}
			}
			// Toolbar
			if (mToolbar == null && lProxy.mToolbar == null) {
				// OK
			} else if (mToolbar != null && mToolbar._isEqualTo(lProxy.mToolbar, compareService, false)) {
				// OK
			} else {
				// Reached when only the other side has a toolbar, or when this side's toolbar is
				// not equal to the other one.
				return false;
			}
			// Uicontrols
			if (mUicontrols == null && lProxy.mUicontrols != null || mUicontrols != null && lProxy.mUicontrols == null) {
				// Uicontrols follow the same null, size and by-name rules as Actions and Controls.
				return false;
			} else if (mUicontrols != null && lProxy.mUicontrols != null) {
				if (mUicontrols.size() != lProxy.mUicontrols.size()) {
					return false;
				}
				java.util.Iterator it = mUicontrols.iterator();
				while (it.hasNext()) {
					lFirstProxy = (DevelopmentObjectProxy)it.next();
					lSecondProxy = (DevelopmentObjectProxy)lProxy.mUicontrols.get(lFirstProxy.getName());
					if (lSecondProxy == null || lFirstProxy._isEqualTo(lSecondProxy, compareService, false) == false) {
						return false;
					}
				}
			}
		}
		// Reaching this point means no check above found a difference.
		return true;
	}

	/**
	 * Records the child differences for each aggregation, using the same names as the metaclass.
	 * This is done only when children are included in the comparison.
	 */
	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
		InteractorProxy lProxy = (InteractorProxy)object;
		
		// The superclass records its own differences first.
		super._compareTo(object, compareService, isRootObject);
		if (compareService.getIncludeChildren()) {
			// Actions, Controls and Uicontrols go through the multi-valued variant, with the
			// fields passed as they stand, nulls included.
			compareService.computeDeltaForMultipleNonMDOAggregation(this, "Actions", mActions, lProxy.mActions);
			compareService.computeDeltaForMultipleNonMDOAggregation(this, "Controls", mControls, lProxy.mControls);
			// The Toolbar goes through the single-valued variant with one proxy per side, either
			// of which may be null.
			compareService.computeDeltaForSingleNonMDOAggregation(this, "Toolbar", mToolbar, lProxy.mToolbar);
			compareService.computeDeltaForMultipleNonMDOAggregation(this, "Uicontrols", mUicontrols, lProxy.mUicontrols);
		}
	}

	private InteractorState getInteractorState() {
		// Every state access in this class goes through this cast of the inherited _mState.
		return (InteractorState)_mState;
	}

	// ***** Meta model methods *****

	public MetaClass getMetaClass() {
		// The instance accessor returns the same shared metaclass as the static one.
		return _getMetaClass();
	}

	/**
	 * The holder class creates the metaclass lazily and only once, the first time this method is
	 * called.
	 */
	public static MetaClassImpl _getMetaClass() {
		return MetaClassHolder.metaClass;
	}

	public String _getClassName() {
		// The plain name "Interactor", the same word _toString prints at the start of its first
		// line.
		return "Interactor";
	}

	/**
	 * This class has no checks of its own; only the inherited validation results are returned.
	 */
	public java.util.Vector _validate() {
		synchronized (_mMetamodel) {
			// The inherited results are copied into a new Vector, so the caller gets a Vector
			// separate from the one the superclass returned.
			java.util.Vector lResult = new java.util.Vector();
			lResult.addAll(super._validate());
			return lResult;
		}
	}

	public String _toString() {
		// Each of this class's getters used here takes the metamodel lock and calls
		// _prepareForRead, so printing goes through the same read path as any other caller.
		StringBuffer lText = new StringBuffer();
		// Each line ends with the line.separator system property. Example shape of the first line:
		// "Interactor[<data state>]: Key=<key>".
		lText.append("Interactor[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
		// The remaining lines list inherited and own properties in alphabetical order, from
		// gmlRealClass to tags.
		lText.append(" ->gmlRealClass: " + getGmlRealClass() + System.getProperty("line.separator"));
		lText.append(" ->id: " + getId() + System.getProperty("line.separator"));
		lText.append(" ->index: " + getIndex() + System.getProperty("line.separator"));
		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		lText.append(" ->notes: " + getNotes() + System.getProperty("line.separator"));
		lText.append(" ->pos: " + getPos() + System.getProperty("line.separator"));
		lText.append(" ->roleName: " + getRoleName() + System.getProperty("line.separator"));
		lText.append(" ->showInLayout: " + getShowInLayout() + System.getProperty("line.separator"));
		lText.append(" ->showToolbar: " + getShowToolbar() + System.getProperty("line.separator"));
		lText.append(" ->size: " + getSize() + System.getProperty("line.separator"));
		lText.append(" ->tags: " + getTags() + System.getProperty("line.separator"));
		return lText.toString();
	}

}
