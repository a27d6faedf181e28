/*
 * Implements the proxy for an Action: it holds the condition and order properties and an
 * AdditionalProps aggregation of ConfigurationItem children, kept in two parallel collections, the
 * proxy collection mAdditionalProps and the collection inside the ActionState. Data arrives as a
 * state through _injectState, which reuses children by lowercased name and deletes stale ones, or
 * through _injectStateFromClipboard and _clipboardPaste, which always build new child proxies. It
 * can also arrive through the createAdditionalPropAs* factories, which check the name and reject
 * duplicates. Every child branch picks its proxy class by the exact runtime class of the child
 * state, and every mutator updates both collections, marks the data state MODIFIED and fires
 * events only when eventing is enabled.
 */
package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.composition.ConfigurationItem;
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
 * Proxy for one Action object; the metaclass below names ActionGroup as a subclass, and _delete
 * reports removal to a parent that is an ActionGroupProxy or an InteractorProxy.
 */
class ActionProxy extends ElementProxy implements com.sap.ide.metamodel.composition.composition.Action {

	/**
	 * Logging location used by the paste and create paths; every error trace is guarded by
	 * beError() so the message is only logged when error tracing is active.
	 */
	private static final Location sLocation = Location
			.getLocation("com.sap.ide.metamodel.composition.implementation.ActionProxy");

	
	/**
	 * Lazy holder: the JVM runs the static block below only on the first access to
	 * MetaClassHolder.metaClass, which happens through _getMetaClass(), so building the metaclass
	 * costs nothing until someone asks for it.
	 */
	private static class MetaClassHolder {
		
	/**
	 * Assigned exactly once, inside the static initializer; until class initialization finishes it
	 * is null, and afterwards every ActionProxy shares this one instance.
	 */
	static CompositionMetaClass metaClass = null;
		
		static {
			// One row per property; the first two entries name the property and its type, and the
			// names condition and order match the setters and getters further down.
			String[][] lProperties = {
				{"condition","String","String","","255","false"},
				{"order","Integer","int","0","255","false"},
			};

			// No inherited default values are overridden for this class, so the array is empty.
			String[][] lOverriddenDefaultValues = {
			};

			// Describes the single outgoing aggregation: collection name "AdditionalProps", role
			// "AdditionalProp", target class ConfigurationItem; these exact strings are the ones
			// matched in getRelationCollection, _getAggregatedViaRole, _removeChildObject and
			// _addChildObject.
			String[][] lOutgoingAggregations = {
				{"AdditionalProps","AdditionalProp","multiple","ConfigurationItem","false","","normal",""},
			};

			// An Action can be aggregated by an ActionGroup or an Interactor, in both cases under
			// the role "Actions", which is why _delete checks for exactly these two parent proxy
			// types.
			String[][] lIncomingAggregations = {
				{"ActionGroup","Actions"},
				{"Interactor","Actions"},
			};

			// Actions take part in no associations in either direction, so both association tables
			// are empty.
			String[][] lAssociations = {
			};

			String[][] lIncomingAssociations = {
			};

			// ActionGroup is the only subclass listed, so the metaclass treats an ActionGroup as a
			// kind of Action.
			String[] lSubClasses = {
				"ActionGroup",
			};

			// Builds the metaclass with "Element" as its superclass name, in line with ActionProxy
			// extending ElementProxy; the tables above are passed in positionally, so their order
			// here must match the constructor's parameter order.
			metaClass = new CompositionMetaClass("com.sap.ide.metamodel.composition.composition.Action", "Element", lSubClasses, false, false, lProperties, lOverriddenDefaultValues,lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
		}
	}

	// Builtin collection
	private AggregationCollectionImpl mAdditionalProps = null;

	/**
	 * Returns a copy of the collection for the given relation, or
	 * <code>null</code> if the relation is not known.
	 * 
	 * @param relation
	 *            the relation whose collection is requested
	 * @return a copy of the relation collection or <code>null</code>
	 */
	public MetamodelCollection getRelationCollection(Relation relation) {
		// Relations known to the superclass win; only when it returns null is the Action's own
		// aggregation considered.
		MetamodelCollection lProxyCollection = super
				.getRelationCollection(relation);
		if (lProxyCollection != null) {
			return lProxyCollection;
		}
		MetamodelCollection lStateCollection = null;
		// The relation is recognised by its name "AdditionalProps", compared with exact case; if
		// the aggregation has never been filled (field still null) the method falls through and
		// returns null.
		if (relation.getName().equals("AdditionalProps")
				&& (mAdditionalProps != null)) {
			try {
				// Returns a clone rather than the field itself, as the Javadoc promises a copy, so
				// the caller holds a separate collection object from mAdditionalProps.
				return (MetamodelCollection) mAdditionalProps.clone();
			} catch (CloneNotSupportedException e) {
				// A failed clone is reported the same way as an unknown relation, by returning
				// null, because lProxyCollection is known to be null here.
				return lProxyCollection;
			}
		}
		return lProxyCollection;
	}

	// (internal) instance creation is allowed by ActionGroup and Interactor only
	protected ActionProxy() {
		// Leaves the proxy without root, name, parent or state; the public constructor below is
		// the one that puts a proxy into a usable HOLLOW condition.
		super();
	}

	/**
	 * The constructor. Intended for use by the owning metamodel implementation
	 * instance only.
	 * 
	 * @param root
	 *            the metamodel root of this development object proxy
	 * @param name
	 *            the name of the proxy object
	 */
	public ActionProxy(RootImpl root, String name, DevelopmentObjectProxy parent) {
		// Root first, since the following fields and _setDataState belong to a proxy already bound
		// to its metamodel root.
		_initialize(root);
		// Only the name is copied here; every other property lives in the state, which arrives
		// later through _injectState or _createState.
		_mName = name; // only set the name, all other properties are set by
		// injectState()
		_mParent = parent;
		// The aggregation key is taken from this proxy after name and parent are assigned; moving
		// this line above them would hand getKey a proxy whose name is still null.
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		// HOLLOW marks a proxy that has identity but no state yet; _injectState later moves it to
		// SYNCED, and _injectStateFromClipboard to NEW.
		_setDataState(DataState.HOLLOW);
	}

	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		// Always ACTION for this proxy; subclasses inherit this value unless they override the
		// method.
		return CompositionDevelopmentObjectEnum.ACTION;
	}

	public void accept(MetamodelVisitor visitor) {
		// Double dispatch: only visitors that implement CompositionVisitor get a callback, any
		// other MetamodelVisitor passes through without effect and without an error.
		if ((visitor instanceof CompositionVisitor)) {
			((CompositionVisitor) visitor).visitAction(this);
		}
	}

	protected DevelopmentObjectState _createState() {
		// A fresh ActionState replaces whatever state the proxy held, and the data state becomes
		// NEW, signalling an object that exists only in memory so far.
		_mState = new ActionState();
		_setDataState(DataState.NEW);

		// The new state starts without a name, so the proxy copies its own; without this line the
		// state would disagree with the proxy's name.
		_mState.setName(_mName);

		return _mState;
	}

	/**
	 * Returns all direct and indirect children of the object.
	 * 
	 * @param smdoLevel
	 *            considers subordinated mdos
	 * @return a Vector with all children
	 */
	public Vector _getAllChildren(boolean smdoLevel) {
		// A new Vector on every call, so callers can change the result without touching the proxy.
		Vector lResult = new Vector();
		// Superclass children go first, then this Action's AdditionalProps, so the order is
		// inherited children followed by ConfigurationItems.
		lResult.addAll(super._getAllChildren(smdoLevel));
		// The collection is null whenever the Action has no ConfigurationItems, and then nothing
		// is added.
		if (mAdditionalProps != null) {
			lResult.addAll(mAdditionalProps);
		}

		return lResult;
	}

	/**
	 * Gets the role name of an aggregation object
	 * 
	 * @param object
	 *            is the aggregation object of the development object
	 * @return The role name of the aggregation or epty if child is not found
	 */
	public String _getAggregatedViaRole(DevelopmentObjectProxy object) {
		// Loads the state if needed before looking into the collections, so a HOLLOW proxy answers
		// from real data.
		_prepareForRead();
		String lRole = super._getAggregatedViaRole(object);
		// The superclass returns "" for a child it does not own; any other value is a role it
		// recognised and is returned unchanged.
		if (!lRole.equals("")) {
			return lRole;
		}
		// Membership is tested on the proxy collection; a match yields the singular role name
		// "AdditionalProp", the same role string tested by _removeChildObject and _addChildObject.
		if ((mAdditionalProps != null) && (mAdditionalProps.contains(object))) {
			return "AdditionalProp";
		}
		else {
			// Neither the superclass nor AdditionalProps knows the child, so the empty string
			// signals "not a child of this Action".
			return "";
		}
	}

	/**
	 * Initializes a development object proxy from the given state and
	 * recursively for all aggregated children objects. <br>
	 * The difference to _injectStateFromClipboard() is, that the keys of some
	 * objects are retained, meaning that they appear later at the same position
	 * in aggregations. This method is therefore normally used only after
	 * de-serialization of states.
	 * 
	 * @param state
	 *            the state which conforms to the MetaClass of this proxy
	 */
	protected void _injectState(String cacheKey, DevelopmentObjectState state) {
		// The state is stored before the superclass call so that super and every later
		// getActionState() call in this method see the new state.
		_mState = state;
		super._injectState(cacheKey, state);
		MetamodelCollection stateCollection = null;
		AggregationCollectionImpl lPreviousAdditionalProps = null;

		// A snapshot of the current children is taken first; each child that the new state still
		// contains is removed from this snapshot below, and whatever remains at the end is
		// deleted.
		if (mAdditionalProps != null) {
			try {
				lPreviousAdditionalProps = (AggregationCollectionImpl) mAdditionalProps
						.clone();
			} catch (CloneNotSupportedException e) {
				// never occurs
			}
		}

		// Only states that actually carry AdditionalProps go through the rebuild; otherwise the
		// else branch drops the proxy collection.
		if (getActionState().hasAdditionalProp()) {
			try {
				// The loop walks a clone of the state's collection, so any change made to the
				// original while children are injected cannot disturb this iterator.
				stateCollection = (MetamodelCollection) getActionState()
						.getAdditionalPropsCollection().clone();
			} catch (CloneNotSupportedException e) {
				// never occurs
			}

			Iterator it = stateCollection.iterator();
			while (it.hasNext()) {
				Object object = it.next();

				// Branches compare the exact runtime class with ==, so a state whose class is a
				// subclass of one of these types matches none of them unless it has its own
				// branch, and a state matching no branch is silently skipped.
				if (object.getClass() == ButtonState.class) {
					ButtonState lState = (ButtonState) object;
					ConfigurationItemProxy lProxy = null;

					// An existing proxy is looked up by the lowercased state name, so a child
					// keeps its proxy object across re-injection when the name matches.
					if (mAdditionalProps != null) {
						lProxy = (ConfigurationItemProxy) (mAdditionalProps
								.getWithExactCase(lState.getNameToLower()));
					}
					if (lProxy == null) {
						// No proxy under that name yet: a new ButtonProxy is created with this
						// Action as parent and added to the collection, which
						// getAdditionalPropsCollection creates on first use.
						lProxy = new ButtonProxy(_mRoot, lState.getName(),
								this);

						getAdditionalPropsCollection().add(lProxy);
					} else {
						// The reused proxy is taken out of the snapshot so the cleanup loop at the
						// end does not delete a child that is still present.
						lPreviousAdditionalProps.remove(lProxy);
					}

					// Builds the cache path of the child; with cacheKey "Win/Act" and a state
					// named "Ok" it is "Win/Act/AdditionalProp:Ok", and with a null cacheKey just
					// "AdditionalProp:Ok".
					String childPath = (cacheKey != null ? cacheKey
							+ "/AdditionalProp:" + lState.getName()
							: "AdditionalProp:" + lState.getName());
					// The child is registered in the MDO cache under its path before its own state
					// is injected, and the same path is handed down so its children extend it.
					_getMDO().cachePut(childPath, lProxy);
					// Recursion: the child injects its own state and, through the same mechanism,
					// its own children.
					lProxy._injectState(childPath, lState);

					// Each branch ends with continue, so a state is handled by exactly one branch.
					continue;
				}
				// CheckBox states follow the same reuse-or-create steps; a CheckBox that survived
				// from the previous state keeps its proxy object and only receives the new state.
				if (object.getClass() == CheckBoxState.class) {
					CheckBoxState lState = (CheckBoxState) object;
					ConfigurationItemProxy lProxy = null;

					if (mAdditionalProps != null) {
						lProxy = (ConfigurationItemProxy) (mAdditionalProps
								.getWithExactCase(lState.getNameToLower()));
					}
					if (lProxy == null) {
						// Only reached when no proxy with that lowercased name exists, so each
						// name produces at most one new CheckBoxProxy per pass.
						lProxy = new CheckBoxProxy(_mRoot, lState.getName(),
								this);

						getAdditionalPropsCollection().add(lProxy);
					} else {
						lPreviousAdditionalProps.remove(lProxy);
					}

					String childPath = (cacheKey != null ? cacheKey
							+ "/AdditionalProp:" + lState.getName()
							: "AdditionalProp:" + lState.getName());
					_getMDO().cachePut(childPath, lProxy);
					lProxy._injectState(childPath, lState);

					continue;
				}
				// Plain ConfigurationItemState is matched by exact class as well, so it is not a
				// catch-all for the more specific state types tested before and after it.
				if (object.getClass() == ConfigurationItemState.class) {
					ConfigurationItemState lState = (ConfigurationItemState) object;
					ConfigurationItemProxy lProxy = null;

					if (mAdditionalProps != null) {
						lProxy = (ConfigurationItemProxy) (mAdditionalProps
								.getWithExactCase(lState.getNameToLower()));
					}
					if (lProxy == null) {
						// The base type gets a ConfigurationItemProxy, the same type the lookup
						// above casts to, so reused and new children are handled uniformly.
						lProxy = new ConfigurationItemProxy(_mRoot,
								lState.getName(), this);

						getAdditionalPropsCollection().add(lProxy);
					} else {
						lPreviousAdditionalProps.remove(lProxy);
					}

					String childPath = (cacheKey != null ? cacheKey
							+ "/AdditionalProp:" + lState.getName()
							: "AdditionalProp:" + lState.getName());
					_getMDO().cachePut(childPath, lProxy);
					lProxy._injectState(childPath, lState);

					continue;
				}
				// Control states: reuse by lowercased name, otherwise a new ControlProxy parented
				// to this Action.
				if (object.getClass() == ControlState.class) {
					ControlState lState = (ControlState) object;
					ConfigurationItemProxy lProxy = null;

					if (mAdditionalProps != null) {
						lProxy = (ConfigurationItemProxy) (mAdditionalProps
								.getWithExactCase(lState.getNameToLower()));
					}
					if (lProxy == null) {
						lProxy = new ControlProxy(_mRoot, lState.getName(),
								this);

						getAdditionalPropsCollection().add(lProxy);
					} else {
						// Removing the reused proxy from the snapshot is what keeps it alive; a
						// child left in the snapshot is treated as gone after the loop.
						lPreviousAdditionalProps.remove(lProxy);
					}

					String childPath = (cacheKey != null ? cacheKey
							+ "/AdditionalProp:" + lState.getName()
							: "AdditionalProp:" + lState.getName());
					_getMDO().cachePut(childPath, lProxy);
					lProxy._injectState(childPath, lState);

					continue;
				}
				// ControlGroup states: a group child is matched and recursed into like any other
				// child, its own nested children handled by its proxy's _injectState.
				if (object.getClass() == ControlGroupState.class) {
					ControlGroupState lState = (ControlGroupState) object;
					ConfigurationItemProxy lProxy = null;

					if (mAdditionalProps != null) {
						lProxy = (ConfigurationItemProxy) (mAdditionalProps
								.getWithExactCase(lState.getNameToLower()));
					}
					if (lProxy == null) {
						lProxy = new ControlGroupProxy(_mRoot, lState.getName(),
								this);

						getAdditionalPropsCollection().add(lProxy);
					} else {
						lPreviousAdditionalProps.remove(lProxy);
					}

					String childPath = (cacheKey != null ? cacheKey
							+ "/AdditionalProp:" + lState.getName()
							: "AdditionalProp:" + lState.getName());
					_getMDO().cachePut(childPath, lProxy);
					lProxy._injectState(childPath, lState);

					continue;
				}
				// ControlProperties states follow the same pattern, creating a
				// ControlPropertiesProxy when nothing with that name exists.
				if (object.getClass() == ControlPropertiesState.class) {
					ControlPropertiesState lState = (ControlPropertiesState) object;
					ConfigurationItemProxy lProxy = null;

					if (mAdditionalProps != null) {
						lProxy = (ConfigurationItemProxy) (mAdditionalProps
								.getWithExactCase(lState.getNameToLower()));
					}
					if (lProxy == null) {
						lProxy = new ControlPropertiesProxy(_mRoot,
								lState.getName(), this);

						getAdditionalPropsCollection().add(lProxy);
					} else {
						lPreviousAdditionalProps.remove(lProxy);
					}

					String childPath = (cacheKey != null ? cacheKey
							+ "/AdditionalProp:" + lState.getName()
							: "AdditionalProp:" + lState.getName());
					_getMDO().cachePut(childPath, lProxy);
					lProxy._injectState(childPath, lState);

					continue;
				}
				// DatePicker states: the child path uses the state's original-case name, while the
				// lookup above uses the lowercased one.
				if (object.getClass() == DatePickerState.class) {
					DatePickerState lState = (DatePickerState) object;
					ConfigurationItemProxy lProxy = null;

					if (mAdditionalProps != null) {
						lProxy = (ConfigurationItemProxy) (mAdditionalProps
								.getWithExactCase(lState.getNameToLower()));
					}
					if (lProxy == null) {
						lProxy = new DatePickerProxy(_mRoot, lState.getName(),
								this);

						getAdditionalPropsCollection().add(lProxy);
					} else {
						lPreviousAdditionalProps.remove(lProxy);
					}

					String childPath = (cacheKey != null ? cacheKey
							+ "/AdditionalProp:" + lState.getName()
							: "AdditionalProp:" + lState.getName());
					_getMDO().cachePut(childPath, lProxy);
					lProxy._injectState(childPath, lState);

					continue;
				}
				// DropDown states: matched, reused or created, cached, then injected.
				if (object.getClass() == DropDownState.class) {
					DropDownState lState = (DropDownState) object;
					ConfigurationItemProxy lProxy = null;

					if (mAdditionalProps != null) {
						lProxy = (ConfigurationItemProxy) (mAdditionalProps
								.getWithExactCase(lState.getNameToLower()));
					}
					if (lProxy == null) {
						lProxy = new DropDownProxy(_mRoot, lState.getName(),
								this);

						getAdditionalPropsCollection().add(lProxy);
					} else {
						lPreviousAdditionalProps.remove(lProxy);
					}

					String childPath = (cacheKey != null ? cacheKey
							+ "/AdditionalProp:" + lState.getName()
							: "AdditionalProp:" + lState.getName());
					_getMDO().cachePut(childPath, lProxy);
					lProxy._injectState(childPath, lState);

					continue;
				}
				// Field states: the FieldProxy constructor receives the name and this Action as
				// parent, and the proxy is filled only by the _injectState call further down.
				if (object.getClass() == FieldState.class) {
					FieldState lState = (FieldState) object;
					ConfigurationItemProxy lProxy = null;

					if (mAdditionalProps != null) {
						lProxy = (ConfigurationItemProxy) (mAdditionalProps
								.getWithExactCase(lState.getNameToLower()));
					}
					if (lProxy == null) {
						lProxy = new FieldProxy(_mRoot, lState.getName(), this);

						getAdditionalPropsCollection().add(lProxy);
					} else {
						lPreviousAdditionalProps.remove(lProxy);
					}

					String childPath = (cacheKey != null ? cacheKey
							+ "/AdditionalProp:" + lState.getName()
							: "AdditionalProp:" + lState.getName());
					_getMDO().cachePut(childPath, lProxy);
					lProxy._injectState(childPath, lState);

					continue;
				}
				// Hyperlink states follow the same four steps: lookup, create or unmark, cache,
				// inject.
				if (object.getClass() == HyperlinkState.class) {
					HyperlinkState lState = (HyperlinkState) object;
					ConfigurationItemProxy lProxy = null;

					if (mAdditionalProps != null) {
						lProxy = (ConfigurationItemProxy) (mAdditionalProps
								.getWithExactCase(lState.getNameToLower()));
					}
					if (lProxy == null) {
						lProxy = new HyperlinkProxy(_mRoot, lState.getName(),
								this);

						getAdditionalPropsCollection().add(lProxy);
					} else {
						lPreviousAdditionalProps.remove(lProxy);
					}

					String childPath = (cacheKey != null ? cacheKey
							+ "/AdditionalProp:" + lState.getName()
							: "AdditionalProp:" + lState.getName());
					_getMDO().cachePut(childPath, lProxy);
					lProxy._injectState(childPath, lState);

					continue;
				}
				// ImageLoader states: a new proxy joins the end of the collection, so new children
				// follow the ones already present.
				if (object.getClass() == ImageLoaderState.class) {
					ImageLoaderState lState = (ImageLoaderState) object;
					ConfigurationItemProxy lProxy = null;

					if (mAdditionalProps != null) {
						lProxy = (ConfigurationItemProxy) (mAdditionalProps
								.getWithExactCase(lState.getNameToLower()));
					}
					if (lProxy == null) {
						lProxy = new ImageLoaderProxy(_mRoot,
								lState.getName(), this);

						getAdditionalPropsCollection().add(lProxy);
					} else {
						lPreviousAdditionalProps.remove(lProxy);
					}

					String childPath = (cacheKey != null ? cacheKey
							+ "/AdditionalProp:" + lState.getName()
							: "AdditionalProp:" + lState.getName());
					_getMDO().cachePut(childPath, lProxy);
					lProxy._injectState(childPath, lState);

					continue;
				}
				// InputControl states, handled like the other control types.
				if (object.getClass() == InputControlState.class) {
					InputControlState lState = (InputControlState) object;
					ConfigurationItemProxy lProxy = null;

					if (mAdditionalProps != null) {
						lProxy = (ConfigurationItemProxy) (mAdditionalProps
								.getWithExactCase(lState.getNameToLower()));
					}
					if (lProxy == null) {
						lProxy = new InputControlProxy(_mRoot,
								lState.getName(), this);

						getAdditionalPropsCollection().add(lProxy);
					} else {
						lPreviousAdditionalProps.remove(lProxy);
					}

					String childPath = (cacheKey != null ? cacheKey
							+ "/AdditionalProp:" + lState.getName()
							: "AdditionalProp:" + lState.getName());
					_getMDO().cachePut(childPath, lProxy);
					lProxy._injectState(childPath, lState);

					continue;
				}
				// InputField states, handled like the other control types.
				if (object.getClass() == InputFieldState.class) {
					InputFieldState lState = (InputFieldState) object;
					ConfigurationItemProxy lProxy = null;

					if (mAdditionalProps != null) {
						lProxy = (ConfigurationItemProxy) (mAdditionalProps
								.getWithExactCase(lState.getNameToLower()));
					}
					if (lProxy == null) {
						lProxy = new InputFieldProxy(_mRoot,
								lState.getName(), this);

						getAdditionalPropsCollection().add(lProxy);
					} else {
						lPreviousAdditionalProps.remove(lProxy);
					}

					String childPath = (cacheKey != null ? cacheKey
							+ "/AdditionalProp:" + lState.getName()
							: "AdditionalProp:" + lState.getName());
					_getMDO().cachePut(childPath, lProxy);
					lProxy._injectState(childPath, lState);

					continue;
				}
				// MeltingGroup states: like ControlGroup, the recursion into the child brings in
				// its own nested content.
				if (object.getClass() == MeltingGroupState.class) {
					MeltingGroupState lState = (MeltingGroupState) object;
					ConfigurationItemProxy lProxy = null;

					if (mAdditionalProps != null) {
						lProxy = (ConfigurationItemProxy) (mAdditionalProps
								.getWithExactCase(lState.getNameToLower()));
					}
					if (lProxy == null) {
						lProxy = new MeltingGroupProxy(_mRoot,
								lState.getName(), this);

						getAdditionalPropsCollection().add(lProxy);
					} else {
						lPreviousAdditionalProps.remove(lProxy);
					}

					String childPath = (cacheKey != null ? cacheKey
							+ "/AdditionalProp:" + lState.getName()
							: "AdditionalProp:" + lState.getName());
					_getMDO().cachePut(childPath, lProxy);
					lProxy._injectState(childPath, lState);

					continue;
				}
				// PlainText states, reuse-or-create as above.
				if (object.getClass() == PlainTextState.class) {
					PlainTextState lState = (PlainTextState) object;
					ConfigurationItemProxy lProxy = null;

					if (mAdditionalProps != null) {
						lProxy = (ConfigurationItemProxy) (mAdditionalProps
								.getWithExactCase(lState.getNameToLower()));
					}
					if (lProxy == null) {
						lProxy = new PlainTextProxy(_mRoot, lState.getName(),
								this);

						getAdditionalPropsCollection().add(lProxy);
					} else {
						lPreviousAdditionalProps.remove(lProxy);
					}

					String childPath = (cacheKey != null ? cacheKey
							+ "/AdditionalProp:" + lState.getName()
							: "AdditionalProp:" + lState.getName());
					_getMDO().cachePut(childPath, lProxy);
					lProxy._injectState(childPath, lState);

					continue;
				}
				// ProgressBar states, reuse-or-create as above.
				if (object.getClass() == ProgressBarState.class) {
					ProgressBarState lState = (ProgressBarState) object;
					ConfigurationItemProxy lProxy = null;

					if (mAdditionalProps != null) {
						lProxy = (ConfigurationItemProxy) (mAdditionalProps
								.getWithExactCase(lState.getNameToLower()));
					}
					if (lProxy == null) {
						lProxy = new ProgressBarProxy(_mRoot, lState.getName(),
								this);

						getAdditionalPropsCollection().add(lProxy);
					} else {
						lPreviousAdditionalProps.remove(lProxy);
					}

					String childPath = (cacheKey != null ? cacheKey
							+ "/AdditionalProp:" + lState.getName()
							: "AdditionalProp:" + lState.getName());
					_getMDO().cachePut(childPath, lProxy);
					lProxy._injectState(childPath, lState);

					continue;
				}
				// RadioGrp states: the proxy class is RadioGrpProxy, chosen purely by the state's
				// class.
				if (object.getClass() == RadioGrpState.class) {
					RadioGrpState lState = (RadioGrpState) object;
					ConfigurationItemProxy lProxy = null;

					if (mAdditionalProps != null) {
						lProxy = (ConfigurationItemProxy) (mAdditionalProps
								.getWithExactCase(lState.getNameToLower()));
					}
					if (lProxy == null) {
						lProxy = new RadioGrpProxy(_mRoot, lState.getName(),
								this);

						getAdditionalPropsCollection().add(lProxy);
					} else {
						lPreviousAdditionalProps.remove(lProxy);
					}

					String childPath = (cacheKey != null ? cacheKey
							+ "/AdditionalProp:" + lState.getName()
							: "AdditionalProp:" + lState.getName());
					_getMDO().cachePut(childPath, lProxy);
					lProxy._injectState(childPath, lState);

					continue;
				}
				// RangeControl states, reuse-or-create as above.
				if (object.getClass() == RangeControlState.class) {
					RangeControlState lState = (RangeControlState) object;
					ConfigurationItemProxy lProxy = null;

					if (mAdditionalProps != null) {
						lProxy = (ConfigurationItemProxy) (mAdditionalProps
								.getWithExactCase(lState.getNameToLower()));
					}
					if (lProxy == null) {
						lProxy = new RangeControlProxy(_mRoot, lState.getName(),
								this);

						getAdditionalPropsCollection().add(lProxy);
					} else {
						lPreviousAdditionalProps.remove(lProxy);
					}

					String childPath = (cacheKey != null ? cacheKey
							+ "/AdditionalProp:" + lState.getName()
							: "AdditionalProp:" + lState.getName());
					_getMDO().cachePut(childPath, lProxy);
					lProxy._injectState(childPath, lState);

					continue;
				}
				// ReadonlyControl states, reuse-or-create as above.
				if (object.getClass() == ReadonlyControlState.class) {
					ReadonlyControlState lState = (ReadonlyControlState) object;
					ConfigurationItemProxy lProxy = null;

					if (mAdditionalProps != null) {
						lProxy = (ConfigurationItemProxy) (mAdditionalProps
								.getWithExactCase(lState.getNameToLower()));
					}
					if (lProxy == null) {
						lProxy = new ReadonlyControlProxy(_mRoot, lState.getName(),
								this);

						getAdditionalPropsCollection().add(lProxy);
					} else {
						lPreviousAdditionalProps.remove(lProxy);
					}

					String childPath = (cacheKey != null ? cacheKey
							+ "/AdditionalProp:" + lState.getName()
							: "AdditionalProp:" + lState.getName());
					_getMDO().cachePut(childPath, lProxy);
					lProxy._injectState(childPath, lState);

					continue;
				}
				// Section states, reuse-or-create as above.
				if (object.getClass() == SectionState.class) {
					SectionState lState = (SectionState) object;
					ConfigurationItemProxy lProxy = null;

					if (mAdditionalProps != null) {
						lProxy = (ConfigurationItemProxy) (mAdditionalProps
								.getWithExactCase(lState.getNameToLower()));
					}
					if (lProxy == null) {
						lProxy = new SectionProxy(_mRoot, lState.getName(),
								this);

						getAdditionalPropsCollection().add(lProxy);
					} else {
						lPreviousAdditionalProps.remove(lProxy);
					}

					String childPath = (cacheKey != null ? cacheKey
							+ "/AdditionalProp:" + lState.getName()
							: "AdditionalProp:" + lState.getName());
					_getMDO().cachePut(childPath, lProxy);
					lProxy._injectState(childPath, lState);

					continue;
				}
				// SelectionControl states, reuse-or-create as above.
				if (object.getClass() == SelectionControlState.class) {
					SelectionControlState lState = (SelectionControlState) object;
					ConfigurationItemProxy lProxy = null;

					if (mAdditionalProps != null) {
						lProxy = (ConfigurationItemProxy) (mAdditionalProps
								.getWithExactCase(lState.getNameToLower()));
					}
					if (lProxy == null) {
						lProxy = new SelectionControlProxy(_mRoot, lState.getName(),
								this);

						getAdditionalPropsCollection().add(lProxy);
					} else {
						lPreviousAdditionalProps.remove(lProxy);
					}

					String childPath = (cacheKey != null ? cacheKey
							+ "/AdditionalProp:" + lState.getName()
							: "AdditionalProp:" + lState.getName());
					_getMDO().cachePut(childPath, lProxy);
					lProxy._injectState(childPath, lState);

					continue;
				}
				// SimpleControl states, reuse-or-create as above.
				if (object.getClass() == SimpleControlState.class) {
					SimpleControlState lState = (SimpleControlState) object;
					ConfigurationItemProxy lProxy = null;

					if (mAdditionalProps != null) {
						lProxy = (ConfigurationItemProxy) (mAdditionalProps
								.getWithExactCase(lState.getNameToLower()));
					}
					if (lProxy == null) {
						lProxy = new SimpleControlProxy(_mRoot, lState.getName(),
								this);

						getAdditionalPropsCollection().add(lProxy);
					} else {
						lPreviousAdditionalProps.remove(lProxy);
					}

					String childPath = (cacheKey != null ? cacheKey
							+ "/AdditionalProp:" + lState.getName()
							: "AdditionalProp:" + lState.getName());
					_getMDO().cachePut(childPath, lProxy);
					lProxy._injectState(childPath, lState);

					continue;
				}
				// TextEdit states, reuse-or-create as above.
				if (object.getClass() == TextEditState.class) {
					TextEditState lState = (TextEditState) object;
					ConfigurationItemProxy lProxy = null;

					if (mAdditionalProps != null) {
						lProxy = (ConfigurationItemProxy) (mAdditionalProps
								.getWithExactCase(lState.getNameToLower()));
					}
					if (lProxy == null) {
						lProxy = new TextEditProxy(_mRoot, lState.getName(),
								this);

						getAdditionalPropsCollection().add(lProxy);
					} else {
						lPreviousAdditionalProps.remove(lProxy);
					}

					String childPath = (cacheKey != null ? cacheKey
							+ "/AdditionalProp:" + lState.getName()
							: "AdditionalProp:" + lState.getName());
					_getMDO().cachePut(childPath, lProxy);
					lProxy._injectState(childPath, lState);

					continue;
				}
				// Toolbar states, reuse-or-create as above.
				if (object.getClass() == ToolbarState.class) {
					ToolbarState lState = (ToolbarState) object;
					ConfigurationItemProxy lProxy = null;

					if (mAdditionalProps != null) {
						lProxy = (ConfigurationItemProxy) (mAdditionalProps
								.getWithExactCase(lState.getNameToLower()));
					}
					if (lProxy == null) {
						lProxy = new ToolbarProxy(_mRoot, lState.getName(),
								this);

						getAdditionalPropsCollection().add(lProxy);
					} else {
						lPreviousAdditionalProps.remove(lProxy);
					}

					String childPath = (cacheKey != null ? cacheKey
							+ "/AdditionalProp:" + lState.getName()
							: "AdditionalProp:" + lState.getName());
					_getMDO().cachePut(childPath, lProxy);
					lProxy._injectState(childPath, lState);

					continue;
				}
				// UnboundControl is the last branch, so it needs no continue; a state of any class
				// not listed above falls out of the chain with no proxy created.
				if (object.getClass() == UnboundControlState.class) {
					UnboundControlState lState = (UnboundControlState) object;
					ConfigurationItemProxy lProxy = null;

					if (mAdditionalProps != null) {
						lProxy = (ConfigurationItemProxy) (mAdditionalProps
								.getWithExactCase(lState.getNameToLower()));
					}
					if (lProxy == null) {
						lProxy = new UnboundControlProxy(_mRoot, lState.getName(),
								this);

						getAdditionalPropsCollection().add(lProxy);
					} else {
						lPreviousAdditionalProps.remove(lProxy);
					}

					String childPath = (cacheKey != null ? cacheKey
							+ "/AdditionalProp:" + lState.getName()
							: "AdditionalProp:" + lState.getName());
					_getMDO().cachePut(childPath, lProxy);
					lProxy._injectState(childPath, lState);
				}
			}
		} else {
			// The new state has no AdditionalProps, so the proxy collection is dropped; the
			// previous children are still held in the snapshot and are handled by the cleanup
			// below.
			mAdditionalProps = null;
		}

		// Every proxy left in the snapshot had no counterpart in the new state; for example, old
		// children {A, B} and a new state with only A leave B here.
		if (lPreviousAdditionalProps != null) {
			Iterator it = lPreviousAdditionalProps.iterator();
			while (it.hasNext()) {
				ConfigurationItemProxy proxy = (ConfigurationItemProxy) it
						.next();

				// Only children that have been loaded are deleted; a HOLLOW child, which never
				// received a state, is skipped.
				if (proxy._getDataState() != DataState.HOLLOW) {
					proxy._deleteInternal();
				}
			}
		}

		// The proxy now mirrors persisted data, so it is SYNCED rather than MODIFIED, even if
		// children were added or deleted on the way.
		_setDataState(DataState.SYNCED);

	}

	/**
	 * Initializes a development object proxy from the given state and
	 * recursively for all aggregated children objects, with the help of the
	 * given HashMaps. (For use by _clipboardPaste() only.)
	 * 
	 * @param state
	 *            the state with which the clipboard representation of the proxy
	 *            is initialized
	 * @param objectStates
	 *            a HashMap containing the states of all children
	 * @param languageStates
	 *            a HashMap containing all language dependent data
	 * @param sourcePathIdentifier
	 *            source path identifier
	 * @throws CreateException
	 */
	protected void _injectStateFromClipboard(DevelopmentObjectState state,
			HashMap objectStates, HashMap languageStates,
			SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		// The state is stored first so that getActionState() below and the superclass call both
		// work on the pasted state.
		_mState = state;
		// Language-dependent texts are looked up with the state object itself as the key.
		LanguageState lLanguageState = (LanguageState) (languageStates
				.get(state));

		// When texts exist they are handed to the text pool of the MDO, and the entry is removed
		// from the map so a later lookup for the same state finds nothing and cannot add them
		// again.
		if (lLanguageState != null) {
			((TextPoolProxy) _getMDO().getTextPool())
					.addTextsOnClipboardPaste(lLanguageState);

			languageStates.remove(state);
		}

		// The superclass copies the inherited part only after this Action's texts have been dealt
		// with.
		super._injectStateFromClipboard(state, objectStates, languageStates,
				sourcePathIdentifier);
		Vector lVector = null;

		// Unlike _injectState, nothing is reused and nothing is cached: every child state in the
		// clipboard gets a brand-new proxy, in the order of the state collection.
		if (getActionState().hasAdditionalProp()) {
			Iterator it = getActionState().getAdditionalPropsCollection()
					.iterator();
			while (it.hasNext()) {
				Object object = it.next();

				// Exact class match again; a state class without its own branch below is ignored
				// and produces no proxy.
				if (object.getClass() == ButtonState.class) {
					ButtonState lState = (ButtonState) object;
					ConfigurationItemProxy lProxy = new ButtonProxy(_mRoot,
							lState.getName(), this);

					// The proxy joins the collection before its state is injected, so during
					// recursion the child is already reachable from this Action.
					getAdditionalPropsCollection().add(lProxy);
					// The same maps are passed down so the child consumes its own language texts
					// and looks up its own children.
					lProxy._injectStateFromClipboard(lState, objectStates,
							languageStates, sourcePathIdentifier);

					continue;
				}
				// CheckBox states from the clipboard: new proxy, add, recurse.
				if (object.getClass() == CheckBoxState.class) {
					CheckBoxState lState = (CheckBoxState) object;
					ConfigurationItemProxy lProxy = new CheckBoxProxy(_mRoot,
							lState.getName(), this);

					getAdditionalPropsCollection().add(lProxy);
					lProxy._injectStateFromClipboard(lState, objectStates,
							languageStates, sourcePathIdentifier);

					continue;
				}
				// Plain ConfigurationItem states get a ConfigurationItemProxy, exactly like in
				// _injectState.
				if (object.getClass() == ConfigurationItemState.class) {
					ConfigurationItemState lState = (ConfigurationItemState) object;
					ConfigurationItemProxy lProxy = new ConfigurationItemProxy(
							_mRoot, lState.getName(), this);

					getAdditionalPropsCollection().add(lProxy);
					lProxy._injectStateFromClipboard(lState, objectStates,
							languageStates, sourcePathIdentifier);

					continue;
				}
				// Control states from the clipboard: new proxy, add, recurse.
				if (object.getClass() == ControlState.class) {
					ControlState lState = (ControlState) object;
					ConfigurationItemProxy lProxy = new ControlProxy(_mRoot,
							lState.getName(), this);

					getAdditionalPropsCollection().add(lProxy);
					lProxy._injectStateFromClipboard(lState, objectStates,
							languageStates, sourcePathIdentifier);

					continue;
				}
				// ControlGroup states from the clipboard; the recursive call pastes the group's
				// nested content too.
				if (object.getClass() == ControlGroupState.class) {
					ControlGroupState lState = (ControlGroupState) object;
					ConfigurationItemProxy lProxy = new ControlGroupProxy(
							_mRoot, lState.getName(), this);

					getAdditionalPropsCollection().add(lProxy);
					lProxy._injectStateFromClipboard(lState, objectStates,
							languageStates, sourcePathIdentifier);

					continue;
				}
				// ControlProperties states from the clipboard: new proxy, add, recurse.
				if (object.getClass() == ControlPropertiesState.class) {
					ControlPropertiesState lState = (ControlPropertiesState) object;
					ConfigurationItemProxy lProxy = new ControlPropertiesProxy(
							_mRoot, lState.getName(), this);

					getAdditionalPropsCollection().add(lProxy);
					lProxy._injectStateFromClipboard(lState, objectStates,
							languageStates, sourcePathIdentifier);

					continue;
				}
				// DatePicker states from the clipboard: new proxy, add, recurse.
				if (object.getClass() == DatePickerState.class) {
					DatePickerState lState = (DatePickerState) object;
					ConfigurationItemProxy lProxy = new DatePickerProxy(_mRoot,
							lState.getName(), this);

					getAdditionalPropsCollection().add(lProxy);
					lProxy._injectStateFromClipboard(lState, objectStates,
							languageStates, sourcePathIdentifier);

					continue;
				}
				// DropDown states from the clipboard: new proxy, add, recurse.
				if (object.getClass() == DropDownState.class) {
					DropDownState lState = (DropDownState) object;
					ConfigurationItemProxy lProxy = new DropDownProxy(_mRoot,
							lState.getName(), this);

					getAdditionalPropsCollection().add(lProxy);
					lProxy._injectStateFromClipboard(lState, objectStates,
							languageStates, sourcePathIdentifier);

					continue;
				}
				// Field states from the clipboard: new proxy, add, recurse.
				if (object.getClass() == FieldState.class) {
					FieldState lState = (FieldState) object;
					ConfigurationItemProxy lProxy = new FieldProxy(_mRoot,
							lState.getName(), this);

					getAdditionalPropsCollection().add(lProxy);
					lProxy._injectStateFromClipboard(lState, objectStates,
							languageStates, sourcePathIdentifier);

					continue;
				}
				// Hyperlink states from the clipboard: new proxy, add, recurse.
				if (object.getClass() == HyperlinkState.class) {
					HyperlinkState lState = (HyperlinkState) object;
					ConfigurationItemProxy lProxy = new HyperlinkProxy(_mRoot,
							lState.getName(), this);

					getAdditionalPropsCollection().add(lProxy);
					lProxy._injectStateFromClipboard(lState, objectStates,
							languageStates, sourcePathIdentifier);

					continue;
				}
				// ImageLoader states from the clipboard: new proxy, add, recurse.
				if (object.getClass() == ImageLoaderState.class) {
					ImageLoaderState lState = (ImageLoaderState) object;
					ConfigurationItemProxy lProxy = new ImageLoaderProxy(
							_mRoot, lState.getName(), this);

					getAdditionalPropsCollection().add(lProxy);
					lProxy._injectStateFromClipboard(lState, objectStates,
							languageStates, sourcePathIdentifier);

					continue;
				}
				// InputControl states from the clipboard: new proxy, add, recurse.
				if (object.getClass() == InputControlState.class) {
					InputControlState lState = (InputControlState) object;
					ConfigurationItemProxy lProxy = new InputControlProxy(
							_mRoot, lState.getName(), this);

					getAdditionalPropsCollection().add(lProxy);
					lProxy._injectStateFromClipboard(lState, objectStates,
							languageStates, sourcePathIdentifier);

					continue;
				}
				// InputField states from the clipboard: new proxy, add, recurse.
				if (object.getClass() == InputFieldState.class) {
					InputFieldState lState = (InputFieldState) object;
					ConfigurationItemProxy lProxy = new InputFieldProxy(
							_mRoot, lState.getName(), this);

					getAdditionalPropsCollection().add(lProxy);
					lProxy._injectStateFromClipboard(lState, objectStates,
							languageStates, sourcePathIdentifier);

					continue;
				}
				// MeltingGroup states from the clipboard: new proxy, add, recurse.
				if (object.getClass() == MeltingGroupState.class) {
					MeltingGroupState lState = (MeltingGroupState) object;
					ConfigurationItemProxy lProxy = new MeltingGroupProxy(
							_mRoot, lState.getName(), this);

					getAdditionalPropsCollection().add(lProxy);
					lProxy._injectStateFromClipboard(lState, objectStates,
							languageStates, sourcePathIdentifier);

					continue;
				}
				// PlainText states from the clipboard: new proxy, add, recurse.
				if (object.getClass() == PlainTextState.class) {
					PlainTextState lState = (PlainTextState) object;
					ConfigurationItemProxy lProxy = new PlainTextProxy(_mRoot,
							lState.getName(), this);

					getAdditionalPropsCollection().add(lProxy);
					lProxy._injectStateFromClipboard(lState, objectStates,
							languageStates, sourcePathIdentifier);

					continue;
				}
				// ProgressBar states from the clipboard: new proxy, add, recurse.
				if (object.getClass() == ProgressBarState.class) {
					ProgressBarState lState = (ProgressBarState) object;
					ConfigurationItemProxy lProxy = new ProgressBarProxy(_mRoot,
							lState.getName(), this);

					getAdditionalPropsCollection().add(lProxy);
					lProxy._injectStateFromClipboard(lState, objectStates,
							languageStates, sourcePathIdentifier);

					continue;
				}
				// RadioGrp states from the clipboard: new proxy, add, recurse.
				if (object.getClass() == RadioGrpState.class) {
					RadioGrpState lState = (RadioGrpState) object;
					ConfigurationItemProxy lProxy = new RadioGrpProxy(_mRoot,
							lState.getName(), this);

					getAdditionalPropsCollection().add(lProxy);
					lProxy._injectStateFromClipboard(lState, objectStates,
							languageStates, sourcePathIdentifier);

					continue;
				}
				// RangeControl states from the clipboard: new proxy, add, recurse.
				if (object.getClass() == RangeControlState.class) {
					RangeControlState lState = (RangeControlState) object;
					ConfigurationItemProxy lProxy = new RangeControlProxy(_mRoot,
							lState.getName(), this);

					getAdditionalPropsCollection().add(lProxy);
					lProxy._injectStateFromClipboard(lState, objectStates,
							languageStates, sourcePathIdentifier);

					continue;
				}
				// ReadonlyControl states from the clipboard: new proxy, add, recurse.
				if (object.getClass() == ReadonlyControlState.class) {
					ReadonlyControlState lState = (ReadonlyControlState) object;
					ConfigurationItemProxy lProxy = new ReadonlyControlProxy(_mRoot,
							lState.getName(), this);

					getAdditionalPropsCollection().add(lProxy);
					lProxy._injectStateFromClipboard(lState, objectStates,
							languageStates, sourcePathIdentifier);

					continue;
				}
				// Section states from the clipboard: new proxy, add, recurse.
				if (object.getClass() == SectionState.class) {
					SectionState lState = (SectionState) object;
					ConfigurationItemProxy lProxy = new SectionProxy(_mRoot,
							lState.getName(), this);

					getAdditionalPropsCollection().add(lProxy);
					lProxy._injectStateFromClipboard(lState, objectStates,
							languageStates, sourcePathIdentifier);

					continue;
				}
				// SelectionControl states from the clipboard: new proxy, add, recurse.
				if (object.getClass() == SelectionControlState.class) {
					SelectionControlState lState = (SelectionControlState) object;
					ConfigurationItemProxy lProxy = new SelectionControlProxy(_mRoot,
							lState.getName(), this);

					getAdditionalPropsCollection().add(lProxy);
					lProxy._injectStateFromClipboard(lState, objectStates,
							languageStates, sourcePathIdentifier);

					continue;
				}
				// SimpleControl states from the clipboard: new proxy, add, recurse.
				if (object.getClass() == SimpleControlState.class) {
					SimpleControlState lState = (SimpleControlState) object;
					ConfigurationItemProxy lProxy = new SimpleControlProxy(_mRoot,
							lState.getName(), this);

					getAdditionalPropsCollection().add(lProxy);
					lProxy._injectStateFromClipboard(lState, objectStates,
							languageStates, sourcePathIdentifier);

					continue;
				}
				// TextEdit states from the clipboard: new proxy, add, recurse.
				if (object.getClass() == TextEditState.class) {
					TextEditState lState = (TextEditState) object;
					ConfigurationItemProxy lProxy = new TextEditProxy(_mRoot,
							lState.getName(), this);

					getAdditionalPropsCollection().add(lProxy);
					lProxy._injectStateFromClipboard(lState, objectStates,
							languageStates, sourcePathIdentifier);

					continue;
				}
				// Toolbar states from the clipboard: new proxy, add, recurse.
				if (object.getClass() == ToolbarState.class) {
					ToolbarState lState = (ToolbarState) object;
					ConfigurationItemProxy lProxy = new ToolbarProxy(_mRoot,
							lState.getName(), this);

					getAdditionalPropsCollection().add(lProxy);
					lProxy._injectStateFromClipboard(lState, objectStates,
							languageStates, sourcePathIdentifier);

					continue;
				}
				// UnboundControl is the final branch and needs no continue.
				if (object.getClass() == UnboundControlState.class) {
					UnboundControlState lState = (UnboundControlState) object;
					ConfigurationItemProxy lProxy = new UnboundControlProxy(_mRoot,
							lState.getName(), this);

					getAdditionalPropsCollection().add(lProxy);
					lProxy._injectStateFromClipboard(lState, objectStates,
							languageStates, sourcePathIdentifier);
				}
			}
		}

		// A pasted Action exists only in memory, so it ends as NEW, unlike the SYNCED result of
		// _injectState.
		_setDataState(DataState.NEW);
	}

	/**
	 * Pastes developmentObjectStates from the clipboard into the hierarchy of
	 * metamodel objects. If there is already a DevelopmentObjectProxy that
	 * represents the pasted state, the state is injected, otherwise a new
	 * development object proxy is created. (Recursively for all children
	 * objects.) <br>
	 * 
	 * @param aggregation
	 *            aggregation is the aggregation beyond which the copy shall be
	 *            pasted or null if the copy shall be pasted below this object.
	 * @param targetAggregations
	 *            targetAggregations is a HashMap that contains the target
	 *            aggregation for all objectStates to facilitate repeated pasting
	 *            of objectStates residing in the HashMap.
	 * @param objectStatesOrdered
	 *            The ordered list of copies of DevelopmentObjectStates.
	 * @param objectStates
	 *            A HashMap containing all object states and their children to
	 *            support lookup during pasting.
	 * @param languageStates
	 *            A HashMap containing all language dependent states.
	 * @param sourcePathIdentifier
	 *            source path identifier
	 * @throws CreateException
	 * @return The pasted list of DevelopmentObjectProxies.
	 */
	public ArrayList _clipboardPaste(AggregationImpl aggregation,
			HashMap targetAggregations, ArrayList objectStatesOrdered,
			HashMap objectStates, HashMap languageStates,
			SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		try {
			// Any failure to prepare this object for modification is wrapped, so callers only ever
			// see CreateException from this method.
			_prepareForModify();
		} catch (Exception e) {
			throw new CreateException(e);
		}

		ArrayList lResult = new ArrayList();

		// A non-null aggregation that is not one of this metaclass's own aggregations belongs to
		// an ancestor, so the whole paste is delegated to the superclass and nothing is handled
		// here.
		if (aggregation != null) {
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			if (!lAggregations.contains(aggregation)) {
				return super._clipboardPaste(aggregation, targetAggregations,
						objectStatesOrdered, objectStates, languageStates,
						sourcePathIdentifier);
			}
		}

		boolean lModified = false;
		// States this method handles are removed from the caller's list through it.remove();
		// whatever remains afterwards is passed on to the superclass.
		Iterator it = objectStatesOrdered.iterator();

		while (it.hasNext()) {
			DevelopmentObjectState lState = (DevelopmentObjectState) it.next();

			// The cast to Object allows getClass() to be compared with each concrete state class;
			// as elsewhere, only an exact class match selects a branch.
			if (((Object) lState).getClass() == ButtonState.class) {
				// A name already used by a ConfigurationItem of this Action aborts the paste with
				// CreateException; children pasted earlier in this same call stay in place.
				if (hasAdditionalProp(lState.getName())) {
					String lMessage = "Button \"" + lState.getName()
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()",
								lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}

				ButtonProxy lProxy = new ButtonProxy(_mRoot, lState.getName(),
						this);

				// The proxy and the pasted state are added to both parallel collections before
				// injection, so the proxy and state sides stay in step.
				getAdditionalPropsCollection().add(lProxy);
				getActionState().getAdditionalPropsCollection().add(
						(ButtonState) lState);

				try {
					// Injection can fail deeper in the tree; on failure the new proxy is deleted
					// again through _deleteInternal and the original exception is rethrown.
					lProxy._injectStateFromClipboard(lState, objectStates,
							languageStates, sourcePathIdentifier);
				} catch (CreateException ce) {
					lProxy._deleteInternal();
					throw ce;
				}

				// The state is marked as consumed only after a successful injection, so a failed
				// state is never removed from the caller's list.
				it.remove();

				// Events go out only with eventing enabled: first this Action reports a new
				// sub-object in "AdditionalProps", then the child reports its own creation.
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AdditionalProps", lProxy);
					lProxy._notifyObjectCreated();
				}

				lModified = true;

				// technically we need this for paste only
				lResult.add(lProxy);
				continue;
			}
			// CheckBox states are pasted with the same steps: duplicate check, add to both
			// collections, inject with rollback, consume, notify, collect.
			if (((Object) lState).getClass() == CheckBoxState.class) {
				if (hasAdditionalProp(lState.getName())) {
					String lMessage = "CheckBox \"" + lState.getName()
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()",
								lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}

				CheckBoxProxy lProxy = new CheckBoxProxy(_mRoot, lState.getName(),
						this);

				getAdditionalPropsCollection().add(lProxy);
				getActionState().getAdditionalPropsCollection().add(
						(CheckBoxState) lState);

				try {
					lProxy._injectStateFromClipboard(lState, objectStates,
							languageStates, sourcePathIdentifier);
				} catch (CreateException ce) {
					lProxy._deleteInternal();
					throw ce;
				}

				it.remove();

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AdditionalProps", lProxy);
					lProxy._notifyObjectCreated();
				}

				lModified = true;

				// technically we need this for paste only
				lResult.add(lProxy);
				continue;
			}
			// Plain ConfigurationItem states: the error text names the kind, here
			// "ConfigurationItem", so the log shows which type clashed.
			if (((Object) lState).getClass() == ConfigurationItemState.class) {
				if (hasAdditionalProp(lState.getName())) {
					String lMessage = "ConfigurationItem \"" + lState.getName()
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()",
								lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}

				ConfigurationItemProxy lProxy = new ConfigurationItemProxy(
						_mRoot, lState.getName(), this);

				getAdditionalPropsCollection().add(lProxy);
				getActionState().getAdditionalPropsCollection().add(
						(ConfigurationItemState) lState);

				try {
					lProxy._injectStateFromClipboard(lState, objectStates,
							languageStates, sourcePathIdentifier);
				} catch (CreateException ce) {
					lProxy._deleteInternal();
					throw ce;
				}

				it.remove();

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AdditionalProps", lProxy);
					lProxy._notifyObjectCreated();
				}

				lModified = true;

				// technically we need this for paste only
				lResult.add(lProxy);
				continue;
			}
			// Control states: duplicate check, add to both collections, inject with rollback,
			// consume, notify, collect.
			if (((Object) lState).getClass() == ControlState.class) {
				if (hasAdditionalProp(lState.getName())) {
					String lMessage = "Control \"" + lState.getName()
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()",
								lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}

				ControlProxy lProxy = new ControlProxy(_mRoot, lState.getName(),
						this);

				getAdditionalPropsCollection().add(lProxy);
				getActionState().getAdditionalPropsCollection().add(
						(ControlState) lState);

				try {
					lProxy._injectStateFromClipboard(lState, objectStates,
							languageStates, sourcePathIdentifier);
				} catch (CreateException ce) {
					lProxy._deleteInternal();
					throw ce;
				}

				it.remove();

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AdditionalProps", lProxy);
					lProxy._notifyObjectCreated();
				}

				lModified = true;

				// technically we need this for paste only
				lResult.add(lProxy);
				continue;
			}
			// ControlGroup states: duplicate check, add to both collections, inject with rollback,
			// consume, notify, collect.
			if (((Object) lState).getClass() == ControlGroupState.class) {
				if (hasAdditionalProp(lState.getName())) {
					String lMessage = "ControlGroup \"" + lState.getName()
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()",
								lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}

				ControlGroupProxy lProxy = new ControlGroupProxy(_mRoot, lState.getName(),
						this);

				getAdditionalPropsCollection().add(lProxy);
				getActionState().getAdditionalPropsCollection().add(
						(ControlGroupState) lState);

				try {
					lProxy._injectStateFromClipboard(lState, objectStates,
							languageStates, sourcePathIdentifier);
				} catch (CreateException ce) {
					lProxy._deleteInternal();
					throw ce;
				}

				it.remove();

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AdditionalProps", lProxy);
					lProxy._notifyObjectCreated();
				}

				lModified = true;

				// technically we need this for paste only
				lResult.add(lProxy);
				continue;
			}
			// ControlProperties states: duplicate check, add to both collections, inject with
			// rollback, consume, notify, collect.
			if (((Object) lState).getClass() == ControlPropertiesState.class) {
				if (hasAdditionalProp(lState.getName())) {
					String lMessage = "ControlProperties \"" + lState.getName()
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()",
								lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}

				ControlPropertiesProxy lProxy = new ControlPropertiesProxy(_mRoot, lState.getName(),
						this);

				getAdditionalPropsCollection().add(lProxy);
				getActionState().getAdditionalPropsCollection().add(
						(ControlPropertiesState) lState);

				try {
					lProxy._injectStateFromClipboard(lState, objectStates,
							languageStates, sourcePathIdentifier);
				} catch (CreateException ce) {
					lProxy._deleteInternal();
					throw ce;
				}

				it.remove();

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AdditionalProps", lProxy);
					lProxy._notifyObjectCreated();
				}

				lModified = true;

				// technically we need this for paste only
				lResult.add(lProxy);
				continue;
			}
			// DatePicker states: duplicate check, add to both collections, inject with rollback,
			// consume, notify, collect.
			if (((Object) lState).getClass() == DatePickerState.class) {
				if (hasAdditionalProp(lState.getName())) {
					String lMessage = "DatePicker \"" + lState.getName()
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()",
								lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}

				DatePickerProxy lProxy = new DatePickerProxy(_mRoot, lState.getName(),
						this);

				getAdditionalPropsCollection().add(lProxy);
				getActionState().getAdditionalPropsCollection().add(
						(DatePickerState) lState);

				try {
					lProxy._injectStateFromClipboard(lState, objectStates,
							languageStates, sourcePathIdentifier);
				} catch (CreateException ce) {
					lProxy._deleteInternal();
					throw ce;
				}

				it.remove();

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AdditionalProps", lProxy);
					lProxy._notifyObjectCreated();
				}

				lModified = true;

				// technically we need this for paste only
				lResult.add(lProxy);
				continue;
			}
			// DropDown states: duplicate check, add to both collections, inject with rollback,
			// consume, notify, collect.
			if (((Object) lState).getClass() == DropDownState.class) {
				if (hasAdditionalProp(lState.getName())) {
					String lMessage = "DropDown \"" + lState.getName()
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()",
								lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}

				DropDownProxy lProxy = new DropDownProxy(_mRoot, lState.getName(),
						this);

				getAdditionalPropsCollection().add(lProxy);
				getActionState().getAdditionalPropsCollection().add(
						(DropDownState) lState);

				try {
					lProxy._injectStateFromClipboard(lState, objectStates,
							languageStates, sourcePathIdentifier);
				} catch (CreateException ce) {
					lProxy._deleteInternal();
					throw ce;
				}

				it.remove();

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AdditionalProps", lProxy);
					lProxy._notifyObjectCreated();
				}

				lModified = true;

				// technically we need this for paste only
				lResult.add(lProxy);
				continue;
			}
			// Field states: duplicate check, add to both collections, inject with rollback,
			// consume, notify, collect.
			if (((Object) lState).getClass() == FieldState.class) {
				if (hasAdditionalProp(lState.getName())) {
					String lMessage = "Field \"" + lState.getName()
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()",
								lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}

				FieldProxy lProxy = new FieldProxy(_mRoot, lState.getName(),
						this);

				getAdditionalPropsCollection().add(lProxy);
				getActionState().getAdditionalPropsCollection().add(
						(FieldState) lState);

				try {
					lProxy._injectStateFromClipboard(lState, objectStates,
							languageStates, sourcePathIdentifier);
				} catch (CreateException ce) {
					lProxy._deleteInternal();
					throw ce;
				}

				it.remove();

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AdditionalProps", lProxy);
					lProxy._notifyObjectCreated();
				}

				lModified = true;

				// technically we need this for paste only
				lResult.add(lProxy);
				continue;
			}
			// Hyperlink states: duplicate check, add to both collections, inject with rollback,
			// consume, notify, collect.
			if (((Object) lState).getClass() == HyperlinkState.class) {
				if (hasAdditionalProp(lState.getName())) {
					String lMessage = "Hyperlink \"" + lState.getName()
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()",
								lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}

				HyperlinkProxy lProxy = new HyperlinkProxy(_mRoot, lState.getName(),
						this);

				getAdditionalPropsCollection().add(lProxy);
				getActionState().getAdditionalPropsCollection().add(
						(HyperlinkState) lState);

				try {
					lProxy._injectStateFromClipboard(lState, objectStates,
							languageStates, sourcePathIdentifier);
				} catch (CreateException ce) {
					lProxy._deleteInternal();
					throw ce;
				}

				it.remove();

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AdditionalProps", lProxy);
					lProxy._notifyObjectCreated();
				}

				lModified = true;

				// technically we need this for paste only
				lResult.add(lProxy);
				continue;
			}
			// ImageLoader states: duplicate check, add to both collections, inject with rollback,
			// consume, notify, collect.
			if (((Object) lState).getClass() == ImageLoaderState.class) {
				if (hasAdditionalProp(lState.getName())) {
					String lMessage = "ImageLoader \"" + lState.getName()
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()",
								lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}

				ImageLoaderProxy lProxy = new ImageLoaderProxy(_mRoot, lState.getName(),
						this);

				getAdditionalPropsCollection().add(lProxy);
				getActionState().getAdditionalPropsCollection().add(
						(ImageLoaderState) lState);

				try {
					lProxy._injectStateFromClipboard(lState, objectStates,
							languageStates, sourcePathIdentifier);
				} catch (CreateException ce) {
					lProxy._deleteInternal();
					throw ce;
				}

				it.remove();

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AdditionalProps", lProxy);
					lProxy._notifyObjectCreated();
				}

				lModified = true;

				// technically we need this for paste only
				lResult.add(lProxy);
				continue;
			}
			// InputControl states: duplicate check, add to both collections, inject with rollback,
			// consume, notify, collect.
			if (((Object) lState).getClass() == InputControlState.class) {
				if (hasAdditionalProp(lState.getName())) {
					String lMessage = "InputControl \"" + lState.getName()
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()",
								lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}

				InputControlProxy lProxy = new InputControlProxy(_mRoot, lState.getName(),
						this);

				getAdditionalPropsCollection().add(lProxy);
				getActionState().getAdditionalPropsCollection().add(
						(InputControlState) lState);

				try {
					lProxy._injectStateFromClipboard(lState, objectStates,
							languageStates, sourcePathIdentifier);
				} catch (CreateException ce) {
					lProxy._deleteInternal();
					throw ce;
				}

				it.remove();

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AdditionalProps", lProxy);
					lProxy._notifyObjectCreated();
				}

				lModified = true;

				// technically we need this for paste only
				lResult.add(lProxy);
				continue;
			}
			// InputField states: duplicate check, add to both collections, inject with rollback,
			// consume, notify, collect.
			if (((Object) lState).getClass() == InputFieldState.class) {
				if (hasAdditionalProp(lState.getName())) {
					String lMessage = "InputField \"" + lState.getName()
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()",
								lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}

				InputFieldProxy lProxy = new InputFieldProxy(_mRoot, lState.getName(),
						this);

				getAdditionalPropsCollection().add(lProxy);
				getActionState().getAdditionalPropsCollection().add(
						(InputFieldState) lState);

				try {
					lProxy._injectStateFromClipboard(lState, objectStates,
							languageStates, sourcePathIdentifier);
				} catch (CreateException ce) {
					lProxy._deleteInternal();
					throw ce;
				}

				it.remove();

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AdditionalProps", lProxy);
					lProxy._notifyObjectCreated();
				}

				lModified = true;

				// technically we need this for paste only
				lResult.add(lProxy);
				continue;
			}
			// MeltingGroup states: duplicate check, add to both collections, inject with rollback,
			// consume, notify, collect.
			if (((Object) lState).getClass() == MeltingGroupState.class) {
				if (hasAdditionalProp(lState.getName())) {
					String lMessage = "MeltingGroup \"" + lState.getName()
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()",
								lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}

				MeltingGroupProxy lProxy = new MeltingGroupProxy(_mRoot, lState.getName(),
						this);

				getAdditionalPropsCollection().add(lProxy);
				getActionState().getAdditionalPropsCollection().add(
						(MeltingGroupState) lState);

				try {
					lProxy._injectStateFromClipboard(lState, objectStates,
							languageStates, sourcePathIdentifier);
				} catch (CreateException ce) {
					lProxy._deleteInternal();
					throw ce;
				}

				it.remove();

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AdditionalProps", lProxy);
					lProxy._notifyObjectCreated();
				}

				lModified = true;

				// technically we need this for paste only
				lResult.add(lProxy);
				continue;
			}
			// PlainText states: duplicate check, add to both collections, inject with rollback,
			// consume, notify, collect.
			if (((Object) lState).getClass() == PlainTextState.class) {
				if (hasAdditionalProp(lState.getName())) {
					String lMessage = "PlainText \"" + lState.getName()
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()",
								lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}

				PlainTextProxy lProxy = new PlainTextProxy(_mRoot, lState.getName(),
						this);

				getAdditionalPropsCollection().add(lProxy);
				getActionState().getAdditionalPropsCollection().add(
						(PlainTextState) lState);

				try {
					lProxy._injectStateFromClipboard(lState, objectStates,
							languageStates, sourcePathIdentifier);
				} catch (CreateException ce) {
					lProxy._deleteInternal();
					throw ce;
				}

				it.remove();

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AdditionalProps", lProxy);
					lProxy._notifyObjectCreated();
				}

				lModified = true;

				// technically we need this for paste only
				lResult.add(lProxy);
				continue;
			}
			// ProgressBar states: duplicate check, add to both collections, inject with rollback,
			// consume, notify, collect.
			if (((Object) lState).getClass() == ProgressBarState.class) {
				if (hasAdditionalProp(lState.getName())) {
					String lMessage = "ProgressBar \"" + lState.getName()
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()",
								lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}

				ProgressBarProxy lProxy = new ProgressBarProxy(_mRoot, lState.getName(),
						this);

				getAdditionalPropsCollection().add(lProxy);
				getActionState().getAdditionalPropsCollection().add(
						(ProgressBarState) lState);

				try {
					lProxy._injectStateFromClipboard(lState, objectStates,
							languageStates, sourcePathIdentifier);
				} catch (CreateException ce) {
					lProxy._deleteInternal();
					throw ce;
				}

				it.remove();

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AdditionalProps", lProxy);
					lProxy._notifyObjectCreated();
				}

				lModified = true;

				// technically we need this for paste only
				lResult.add(lProxy);
				continue;
			}
			// RadioGrp states: duplicate check, add to both collections, inject with rollback,
			// consume, notify, collect.
			if (((Object) lState).getClass() == RadioGrpState.class) {
				if (hasAdditionalProp(lState.getName())) {
					String lMessage = "RadioGrp \"" + lState.getName()
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()",
								lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}

				RadioGrpProxy lProxy = new RadioGrpProxy(_mRoot, lState.getName(),
						this);

				getAdditionalPropsCollection().add(lProxy);
				getActionState().getAdditionalPropsCollection().add(
						(RadioGrpState) lState);

				try {
					lProxy._injectStateFromClipboard(lState, objectStates,
							languageStates, sourcePathIdentifier);
				} catch (CreateException ce) {
					lProxy._deleteInternal();
					throw ce;
				}

				it.remove();

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AdditionalProps", lProxy);
					lProxy._notifyObjectCreated();
				}

				lModified = true;

				// technically we need this for paste only
				lResult.add(lProxy);
				continue;
			}
			// RangeControl states: duplicate check, add to both collections, inject with rollback,
			// consume, notify, collect.
			if (((Object) lState).getClass() == RangeControlState.class) {
				if (hasAdditionalProp(lState.getName())) {
					String lMessage = "RangeControl \"" + lState.getName()
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()",
								lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}

				RangeControlProxy lProxy = new RangeControlProxy(_mRoot, lState.getName(),
						this);

				getAdditionalPropsCollection().add(lProxy);
				getActionState().getAdditionalPropsCollection().add(
						(RangeControlState) lState);

				try {
					lProxy._injectStateFromClipboard(lState, objectStates,
							languageStates, sourcePathIdentifier);
				} catch (CreateException ce) {
					lProxy._deleteInternal();
					throw ce;
				}

				it.remove();

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AdditionalProps", lProxy);
					lProxy._notifyObjectCreated();
				}

				lModified = true;

				// technically we need this for paste only
				lResult.add(lProxy);
				continue;
			}
			// ReadonlyControl states: duplicate check, add to both collections, inject with
			// rollback, consume, notify, collect.
			if (((Object) lState).getClass() == ReadonlyControlState.class) {
				if (hasAdditionalProp(lState.getName())) {
					String lMessage = "ReadonlyControl \"" + lState.getName()
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()",
								lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}

				ReadonlyControlProxy lProxy = new ReadonlyControlProxy(_mRoot, lState.getName(),
						this);

				getAdditionalPropsCollection().add(lProxy);
				getActionState().getAdditionalPropsCollection().add(
						(ReadonlyControlState) lState);

				try {
					lProxy._injectStateFromClipboard(lState, objectStates,
							languageStates, sourcePathIdentifier);
				} catch (CreateException ce) {
					lProxy._deleteInternal();
					throw ce;
				}

				it.remove();

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AdditionalProps", lProxy);
					lProxy._notifyObjectCreated();
				}

				lModified = true;

				// technically we need this for paste only
				lResult.add(lProxy);
				continue;
			}
			// Section states: duplicate check, add to both collections, inject with rollback,
			// consume, notify, collect.
			if (((Object) lState).getClass() == SectionState.class) {
				if (hasAdditionalProp(lState.getName())) {
					String lMessage = "Section \"" + lState.getName()
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()",
								lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}

				SectionProxy lProxy = new SectionProxy(_mRoot, lState.getName(),
						this);

				getAdditionalPropsCollection().add(lProxy);
				getActionState().getAdditionalPropsCollection().add(
						(SectionState) lState);

				try {
					lProxy._injectStateFromClipboard(lState, objectStates,
							languageStates, sourcePathIdentifier);
				} catch (CreateException ce) {
					lProxy._deleteInternal();
					throw ce;
				}

				it.remove();

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AdditionalProps", lProxy);
					lProxy._notifyObjectCreated();
				}

				lModified = true;

				// technically we need this for paste only
				lResult.add(lProxy);
				continue;
			}
			// SelectionControl states: duplicate check, add to both collections, inject with
			// rollback, consume, notify, collect.
			if (((Object) lState).getClass() == SelectionControlState.class) {
				if (hasAdditionalProp(lState.getName())) {
					String lMessage = "SelectionControl \"" + lState.getName()
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()",
								lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}

				SelectionControlProxy lProxy = new SelectionControlProxy(_mRoot, lState.getName(),
						this);

				getAdditionalPropsCollection().add(lProxy);
				getActionState().getAdditionalPropsCollection().add(
						(SelectionControlState) lState);

				try {
					lProxy._injectStateFromClipboard(lState, objectStates,
							languageStates, sourcePathIdentifier);
				} catch (CreateException ce) {
					lProxy._deleteInternal();
					throw ce;
				}

				it.remove();

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AdditionalProps", lProxy);
					lProxy._notifyObjectCreated();
				}

				lModified = true;

				// technically we need this for paste only
				lResult.add(lProxy);
				continue;
			}
			// SimpleControl states: duplicate check, add to both collections, inject with
			// rollback, consume, notify, collect.
			if (((Object) lState).getClass() == SimpleControlState.class) {
				if (hasAdditionalProp(lState.getName())) {
					String lMessage = "SimpleControl \"" + lState.getName()
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()",
								lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}

				SimpleControlProxy lProxy = new SimpleControlProxy(_mRoot, lState.getName(),
						this);

				getAdditionalPropsCollection().add(lProxy);
				getActionState().getAdditionalPropsCollection().add(
						(SimpleControlState) lState);

				try {
					lProxy._injectStateFromClipboard(lState, objectStates,
							languageStates, sourcePathIdentifier);
				} catch (CreateException ce) {
					lProxy._deleteInternal();
					throw ce;
				}

				it.remove();

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AdditionalProps", lProxy);
					lProxy._notifyObjectCreated();
				}

				lModified = true;

				// technically we need this for paste only
				lResult.add(lProxy);
				continue;
			}
			// TextEdit states: duplicate check, add to both collections, inject with rollback,
			// consume, notify, collect.
			if (((Object) lState).getClass() == TextEditState.class) {
				if (hasAdditionalProp(lState.getName())) {
					String lMessage = "TextEdit \"" + lState.getName()
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()",
								lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}

				TextEditProxy lProxy = new TextEditProxy(_mRoot, lState.getName(),
						this);

				getAdditionalPropsCollection().add(lProxy);
				getActionState().getAdditionalPropsCollection().add(
						(TextEditState) lState);

				try {
					lProxy._injectStateFromClipboard(lState, objectStates,
							languageStates, sourcePathIdentifier);
				} catch (CreateException ce) {
					lProxy._deleteInternal();
					throw ce;
				}

				it.remove();

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AdditionalProps", lProxy);
					lProxy._notifyObjectCreated();
				}

				lModified = true;

				// technically we need this for paste only
				lResult.add(lProxy);
				continue;
			}
			// Toolbar states: duplicate check, add to both collections, inject with rollback,
			// consume, notify, collect.
			if (((Object) lState).getClass() == ToolbarState.class) {
				if (hasAdditionalProp(lState.getName())) {
					String lMessage = "Toolbar \"" + lState.getName()
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()",
								lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}

				ToolbarProxy lProxy = new ToolbarProxy(_mRoot, lState.getName(),
						this);

				getAdditionalPropsCollection().add(lProxy);
				getActionState().getAdditionalPropsCollection().add(
						(ToolbarState) lState);

				try {
					lProxy._injectStateFromClipboard(lState, objectStates,
							languageStates, sourcePathIdentifier);
				} catch (CreateException ce) {
					lProxy._deleteInternal();
					throw ce;
				}

				it.remove();

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AdditionalProps", lProxy);
					lProxy._notifyObjectCreated();
				}

				lModified = true;

				// technically we need this for paste only
				lResult.add(lProxy);
				continue;
			}
			// UnboundControl is the last branch, so after it the loop simply moves to the next
			// state without a continue.
			if (((Object) lState).getClass() == UnboundControlState.class) {
				if (hasAdditionalProp(lState.getName())) {
					String lMessage = "UnboundControl \"" + lState.getName()
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()",
								lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}

				UnboundControlProxy lProxy = new UnboundControlProxy(_mRoot, lState.getName(),
						this);

				getAdditionalPropsCollection().add(lProxy);
				getActionState().getAdditionalPropsCollection().add(
						(UnboundControlState) lState);

				try {
					lProxy._injectStateFromClipboard(lState, objectStates,
							languageStates, sourcePathIdentifier);
				} catch (CreateException ce) {
					lProxy._deleteInternal();
					throw ce;
				}

				it.remove();

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AdditionalProps", lProxy);
					lProxy._notifyObjectCreated();
				}

				lModified = true;

				// technically we need this for paste only
				lResult.add(lProxy);
			}
		}

		// The data state becomes MODIFIED only if at least one child was pasted here; a paste made
		// up entirely of foreign states leaves it unchanged.
		if (lModified) {
			_setDataState(DataState.MODIFIED);
		}
		// Leftover states go to the superclass and its results are appended; for example, a list
		// [ButtonState "Ok", another state] yields [ButtonProxy "Ok"] plus whatever the superclass
		// pastes for the second state.
		if (!objectStatesOrdered.isEmpty()) {
			lResult.addAll(super._clipboardPaste(aggregation,
					targetAggregations, objectStatesOrdered, objectStates,
					languageStates, sourcePathIdentifier));
		}

		return lResult;
	}

	/**
	 * Informs the container, if a child object's name has changed.
	 * 
	 * @param oldKey
	 *            The old key for the perspective collection.
	 * @param child
	 *            The child object which was changed.
	 */
	public void _childObjectRefactored(String oldKey,
			DevelopmentObjectProxy child) {
		// The superclass updates its own collections first; the block below only runs if the
		// renamed child is one of this Action's ConfigurationItems.
		super._childObjectRefactored(oldKey, child);

		if ((mAdditionalProps != null) && (mAdditionalProps.contains(child))) {
			_prepareForModify();
			// Both the proxy collection and the state collection re-key the renamed child, so a
			// lookup by the new name finds it on both sides.
			mAdditionalProps.updateKey(child);
			getActionState().getAdditionalPropsCollection().updateKey(
					child._getState());
			// A rename of a child counts as a change to this Action, so it is marked MODIFIED.
			_setDataState(DataState.MODIFIED);
		}
	}

	public void _removeChildObject(DevelopmentObjectProxy child, String role) {
		// _prepareForModify runs before the superclass, so the whole removal happens on a
		// modifiable object.
		_prepareForModify();
		super._removeChildObject(child, role);

		// The role is the singular "AdditionalProp"; any other role is left entirely to the
		// superclass.
		if (role.equals("AdditionalProp")) {
			if (mAdditionalProps != null) {
				mAdditionalProps.remove(child);

				// An emptied proxy collection is set back to null, the same representation used
				// for an Action without ConfigurationItems, which the getters rely on.
				if (mAdditionalProps.isEmpty()) {
					mAdditionalProps = null;
				}
			}

			// The child's state is removed from the ActionState as well, and an emptied state
			// collection is freed to mirror the null proxy collection.
			getActionState().getAdditionalPropsCollection().remove(
					(ConfigurationItemState) child._getState());

			if (getActionState().getAdditionalPropsCollection().isEmpty()) {
				getActionState().freeAdditionalPropsCollection();
			}
		}

		// MODIFIED is set whatever the role, even when only the superclass removed something.
		_setDataState(DataState.MODIFIED);
	}

	public void _addChildObject(DevelopmentObjectProxy child, String role) {
		// Prepared for modification before the superclass runs, as in _removeChildObject.
		_prepareForModify();
		super._addChildObject(child, role);

		if (role.equals("AdditionalProp")) {
			// getAdditionalPropsCollection creates the proxy collection if this is the first
			// child, then the child's state joins the ActionState collection so both sides hold
			// the same children.
			getAdditionalPropsCollection().add(child);
			getActionState().getAdditionalPropsCollection().add(
					(ConfigurationItemState) child._getState());
		}

		// MODIFIED whatever the role, mirroring _removeChildObject.
		_setDataState(DataState.MODIFIED);
	}

	/**
	 * Sets the condition property.
	 * 
	 * @param value
	 *            the condition to be set
	 */
	public void setCondition(String value) {
		// All property access synchronizes on the shared metamodel object, so reads and writes of
		// the state do not interleave across threads.
		synchronized (_mMetamodel) {

			// The state is prepared for modification before the old value is read, so the
			// comparison uses current data.
			_prepareForModify();

			String lOldValue = getActionState().getCondition();

			// Null-safe comparison: two nulls or two equal strings are a no-op, so no MODIFIED
			// flag and no event are produced when nothing changes.
			if ((lOldValue == null) && (value == null)) {
				return;
			}
			if ((lOldValue != null) && (value != null)
					&& (lOldValue.equals(value))) {
				return;
			}
			// Only a real change reaches this point; the data state becomes MODIFIED and listeners
			// receive the old and new values.
			getActionState().setCondition(value);
			_setDataState(DataState.MODIFIED);

			if (_mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("condition", lOldValue, value);
			}

		}
	}

	/**
	 * Reads the condition property.
	 * 
	 * @return the value of the condition property
	 */
	public String getCondition() {
		// Locks the metamodel and loads the state if needed, then reads straight from the
		// ActionState.
		synchronized (_mMetamodel) {

			_prepareForRead();

			return getActionState().getCondition();

		}
	}

	/**
	 * Sets the order property.
	 * 
	 * @param value
	 *            the order to be set
	 */
	public void setOrder(int value) {
		// Same locking and preparation as setCondition.
		synchronized (_mMetamodel) {

			_prepareForModify();

			// The old int is turned into a string and compared with the new one as a string; for 3
			// and 3 "3".equals("3") is true and the method returns without changes.
			String lOldValue = String.valueOf(getActionState().getOrder());

			if (lOldValue.equals(String.valueOf(value))) {
				return;
			}
			// A real change, for example 3 to 5, stores 5, marks MODIFIED and, with eventing on,
			// reports "3" and "5" as strings.
			getActionState().setOrder(value);
			_setDataState(DataState.MODIFIED);

			if (_mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("order", lOldValue, String.valueOf(value));
			}

		}
	}

	/**
	 * Reads the order property.
	 * 
	 * @return the value of the order property
	 */
	public int getOrder() {
		synchronized (_mMetamodel) {

			// Prepares for read before returning the int from the state.
			_prepareForRead();

			return getActionState().getOrder();

		}
	}

	/**
	 * Creates a metamodel object of the kind "Button".
	 * 
	 * @param buttonName
	 *            is the name of the Button to be created.
	 * @return the newly created Button proxy object.
	 * @throws CreateException if the object cannot be created.
	 */
	public com.sap.ide.metamodel.composition.composition.Button createAdditionalPropAsButton(
			String buttonName) throws CreateException {
		String method = "createAdditionalPropAsButton()";

		ButtonProxy lProxy = null;

		// The factory holds the metamodel lock for the whole sequence of check, create and notify.
		synchronized (_mMetamodel) {
			try {
				// A DataStateException from preparation, or from any later step, is caught at the
				// end and rethrown as CreateException.
				_prepareForModify();

				try {
					// The name must pass the naming service; a rejected name becomes a
					// CreateException with the naming error as cause, and nothing is created.
					sNamingService.checkDevelopmentObjectName(buttonName);
				} catch (IllegalNamingException ine) {
					String lMessage = "Button name \"" + buttonName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation,
								"createAdditionalPropAsButton()", lMessage);
					}
					throw new CreateException(lMessage, ine);
				}
				// A name already used by any ConfigurationItem of this Action is refused; the
				// message reports the clash as case-insensitive.
				if (hasAdditionalProp(buttonName)) {
					String lMessage = "Button \"" + buttonName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation,
								"createAdditionalPropAsButton()", lMessage);
					}
					throw new CreateException(lMessage);
				}

				// The new proxy is parented to this Action and added to the proxy collection
				// before it has any state.
				lProxy = new ButtonProxy(_mRoot, buttonName, this);
				getAdditionalPropsCollection().add(lProxy);
				// _createState gives the child a fresh state in NEW condition, which is then added
				// to the ActionState so the two collections stay parallel.
				getActionState().getAdditionalPropsCollection().add(
						(ButtonState) lProxy._createState());

				// Events fire only with eventing enabled: this Action first, then the new child.
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AdditionalProps", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException e) {
				throw new CreateException(e);
			}
		}

		return lProxy;
	}

	/**
	 * Creates a metamodel object of the kind "CheckBox".
	 * 
	 * @param checkBoxName
	 *            is the name of the CheckBox to be created.
	 * @return the newly created CheckBox proxy object.
	 * @throws CreateException if the object cannot be created.
	 */
	public com.sap.ide.metamodel.composition.composition.CheckBox createAdditionalPropAsCheckBox(
			String checkBoxName) throws CreateException {
		String method = "createAdditionalPropAsCheckBox()";

		CheckBoxProxy lProxy = null;

		// CheckBox factory: same steps as the Button factory, in the same order.
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				try {
					// An empty or illegal name is rejected before any duplicate check or object
					// creation.
					sNamingService.checkDevelopmentObjectName(checkBoxName);
				} catch (IllegalNamingException ine) {
					String lMessage = "CheckBox name \"" + checkBoxName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation,
								"createAdditionalPropAsCheckBox()", lMessage);
					}
					throw new CreateException(lMessage, ine);
				}
				// Duplicate names are refused before anything is created.
				if (hasAdditionalProp(checkBoxName)) {
					String lMessage = "CheckBox \"" + checkBoxName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation,
								"createAdditionalPropAsCheckBox()", lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new CheckBoxProxy(_mRoot, checkBoxName, this);
				getAdditionalPropsCollection().add(lProxy);
				// The child's NEW state joins the ActionState collection right after the proxy
				// joins the proxy collection.
				getActionState().getAdditionalPropsCollection().add(
						(CheckBoxState) lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AdditionalProps", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException e) {
				throw new CreateException(e);
			}
		}

		return lProxy;
	}

	/**
	 * Creates a metamodel object of the kind "ConfigurationItem".
	 * 
	 * @param configurationItemName
	 *            is the name of the ConfigurationItem to be created.
	 * @return the newly created ConfigurationItem proxy object.
	 * @throws CreateException if the object cannot be created.
	 */
	public com.sap.ide.metamodel.composition.composition.ConfigurationItem createAdditionalPropAsConfigurationItem(
			String configurationItemName) throws CreateException {
		String method = "createAdditionalPropAsConfigurationItem()";

		ConfigurationItemProxy lProxy = null;

		// ConfigurationItem factory: creates the base type with the same sequence of steps.
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService
							.checkDevelopmentObjectName(configurationItemName);
				} catch (IllegalNamingException ine) {
					String lMessage = "ConfigurationItem name \""
							+ configurationItemName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation,
								"createAdditionalPropAsConfigurationItem()",
								lMessage);
					}
					throw new CreateException(lMessage, ine);
				}
				if (hasAdditionalProp(configurationItemName)) {
					String lMessage = "ConfigurationItem \""
							+ configurationItemName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation,
								"createAdditionalPropAsConfigurationItem()",
								lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new ConfigurationItemProxy(_mRoot,
						configurationItemName, this);
				getAdditionalPropsCollection().add(lProxy);
				// The child's fresh state is cast to ConfigurationItemState and added to the
				// ActionState collection.
				getActionState().getAdditionalPropsCollection().add(
						(ConfigurationItemState) lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AdditionalProps", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException e) {
				throw new CreateException(e);
			}
		}

		return lProxy;
	}

	/**
	 * Creates a metamodel object of the kind "Control".
	 * 
	 * @param controlName
	 *            is the name of the Control to be created.
	 * @return the newly created Control proxy object.
	 * @throws CreateException if the object cannot be created.
	 */
	public com.sap.ide.metamodel.composition.composition.Control createAdditionalPropAsControl(
			String controlName) throws CreateException {
		String method = "createAdditionalPropAsControl()";

		ControlProxy lProxy = null;

		// Control factory: name check, duplicate check, proxy, state, events.
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(controlName);
				} catch (IllegalNamingException ine) {
					String lMessage = "Control name \"" + controlName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation,
								"createAdditionalPropAsControl()", lMessage);
					}
					throw new CreateException(lMessage, ine);
				}
				if (hasAdditionalProp(controlName)) {
					String lMessage = "Control \"" + controlName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation,
								"createAdditionalPropAsControl()", lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new ControlProxy(_mRoot, controlName, this);
				getAdditionalPropsCollection().add(lProxy);
				getActionState().getAdditionalPropsCollection().add(
						(ControlState) lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AdditionalProps", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException e) {
				throw new CreateException(e);
			}
		}

		return lProxy;
	}

	/**
	 * Creates a metamodel object of the kind "ControlGroup".
	 * 
	 * @param controlGroupName
	 *            is the name of the ControlGroup to be created.
	 * @return the newly created ControlGroup proxy object.
	 * @throws CreateException if the object cannot be created.
	 */
	public com.sap.ide.metamodel.composition.composition.ControlGroup createAdditionalPropAsControlGroup(
			String controlGroupName) throws CreateException {
		String method = "createAdditionalPropAsControlGroup()";

		ControlGroupProxy lProxy = null;

		// ControlGroup factory: name check, duplicate check, proxy, state, events.
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(controlGroupName);
				} catch (IllegalNamingException ine) {
					String lMessage = "ControlGroup name \"" + controlGroupName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation,
								"createAdditionalPropAsControlGroup()",
								lMessage);
					}
					throw new CreateException(lMessage, ine);
				}
				if (hasAdditionalProp(controlGroupName)) {
					String lMessage = "ControlGroup \"" + controlGroupName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation,
								"createAdditionalPropAsControlGroup()",
								lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new ControlGroupProxy(_mRoot, controlGroupName, this);
				getAdditionalPropsCollection().add(lProxy);
				getActionState().getAdditionalPropsCollection().add(
						(ControlGroupState) lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AdditionalProps", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException e) {
				throw new CreateException(e);
			}
		}

		return lProxy;
	}

	/**
	 * Creates a metamodel object of the kind "ControlProperties".
	 * 
	 * @param controlPropertiesName
	 *            is the name of the ControlProperties to be created.
	 * @return the newly created ControlProperties proxy object.
	 * @throws CreateException if the object cannot be created.
	 */
	public com.sap.ide.metamodel.composition.composition.ControlProperties createAdditionalPropAsControlProperties(
			String controlPropertiesName) throws CreateException {
		String method = "createAdditionalPropAsControlProperties()";

		ControlPropertiesProxy lProxy = null;

		// ControlProperties factory: name check, duplicate check, proxy, state, events.
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(controlPropertiesName);
				} catch (IllegalNamingException ine) {
					String lMessage = "ControlProperties name \"" + controlPropertiesName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation,
								"createAdditionalPropAsControlProperties()",
								lMessage);
					}
					throw new CreateException(lMessage, ine);
				}
				if (hasAdditionalProp(controlPropertiesName)) {
					String lMessage = "ControlProperties \"" + controlPropertiesName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation,
								"createAdditionalPropAsControlProperties()",
								lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new ControlPropertiesProxy(_mRoot, controlPropertiesName, this);
				getAdditionalPropsCollection().add(lProxy);
				getActionState().getAdditionalPropsCollection().add(
						(ControlPropertiesState) lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AdditionalProps", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException e) {
				throw new CreateException(e);
			}
		}

		return lProxy;
	}

	/**
	 * Creates a metamodel object of the kind "DatePicker".
	 * 
	 * @param datePickerName
	 *            is the name of the DatePicker to be created.
	 * @return the newly created DatePicker proxy object.
	 * @throws CreateException if the object cannot be created.
	 */
	public com.sap.ide.metamodel.composition.composition.DatePicker createAdditionalPropAsDatePicker(
			String datePickerName) throws CreateException {
		String method = "createAdditionalPropAsDatePicker()";

		DatePickerProxy lProxy = null;

		// DatePicker factory: name check, duplicate check, proxy, state, events.
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(datePickerName);
				} catch (IllegalNamingException ine) {
					String lMessage = "DatePicker name \"" + datePickerName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation,
								"createAdditionalPropAsDatePicker()", lMessage);
					}
					throw new CreateException(lMessage, ine);
				}
				if (hasAdditionalProp(datePickerName)) {
					String lMessage = "DatePicker \"" + datePickerName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation,
								"createAdditionalPropAsDatePicker()", lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new DatePickerProxy(_mRoot, datePickerName, this);
				getAdditionalPropsCollection().add(lProxy);
				getActionState().getAdditionalPropsCollection().add(
						(DatePickerState) lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AdditionalProps", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException e) {
				throw new CreateException(e);
			}
		}

		return lProxy;
	}

	/**
	 * Creates a metamodel object of the kind "DropDown".
	 * 
	 * @param dropDownName
	 *            is the name of the DropDown to be created.
	 * @return the newly created DropDown proxy object.
	 * @throws CreateException if the object cannot be created.
	 */
	public com.sap.ide.metamodel.composition.composition.DropDown createAdditionalPropAsDropDown(
			String dropDownName) throws CreateException {
		String method = "createAdditionalPropAsDropDown()";

		DropDownProxy lProxy = null;

		// DropDown factory: name check, duplicate check, proxy, state, events.
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(dropDownName);
				} catch (IllegalNamingException ine) {
					String lMessage = "DropDown name \"" + dropDownName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation,
								"createAdditionalPropAsDropDown()", lMessage);
					}
					throw new CreateException(lMessage, ine);
				}
				if (hasAdditionalProp(dropDownName)) {
					String lMessage = "DropDown \"" + dropDownName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation,
								"createAdditionalPropAsDropDown()", lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new DropDownProxy(_mRoot, dropDownName, this);
				getAdditionalPropsCollection().add(lProxy);
				getActionState().getAdditionalPropsCollection().add(
						(DropDownState) lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AdditionalProps", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException e) {
				throw new CreateException(e);
			}
		}

		return lProxy;
	}

	/**
	 * Creates a metamodel object of the kind "Field".
	 * 
	 * @param fieldName
	 *            is the name of the Field to be created.
	 * @return the newly created Field proxy object.
	 * @throws CreateException if the object cannot be created.
	 */
	public com.sap.ide.metamodel.composition.composition.Field createAdditionalPropAsField(
			String fieldName) throws CreateException {
		String method = "createAdditionalPropAsField()";

		FieldProxy lProxy = null;

		// Field factory: name check, duplicate check, proxy, state, events.
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(fieldName);
				} catch (IllegalNamingException ine) {
					String lMessage = "Field name \"" + fieldName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation,
								"createAdditionalPropAsField()", lMessage);
					}
					throw new CreateException(lMessage, ine);
				}
				if (hasAdditionalProp(fieldName)) {
					String lMessage = "Field \"" + fieldName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation,
								"createAdditionalPropAsField()", lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new FieldProxy(_mRoot, fieldName, this);
				getAdditionalPropsCollection().add(lProxy);
				getActionState().getAdditionalPropsCollection().add(
						(FieldState) lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AdditionalProps", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException e) {
				throw new CreateException(e);
			}
		}

		return lProxy;
	}

	/**
	 * Creates a metamodel object of the kind "Hyperlink".
	 * 
	 * @param hyperlinkName
	 *            is the name of the Hyperlink to be created.
	 * @return the newly created Hyperlink proxy object.
	 * @throws CreateException if the object cannot be created.
	 */
	public com.sap.ide.metamodel.composition.composition.Hyperlink createAdditionalPropAsHyperlink(
			String hyperlinkName) throws CreateException {
		String method = "createAdditionalPropAsHyperlink()";

		HyperlinkProxy lProxy = null;

		// Hyperlink factory: name check, duplicate check, proxy, state, events.
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(hyperlinkName);
				} catch (IllegalNamingException ine) {
					String lMessage = "Hyperlink name \"" + hyperlinkName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation,
								"createAdditionalPropAsHyperlink()", lMessage);
					}
					throw new CreateException(lMessage, ine);
				}
				if (hasAdditionalProp(hyperlinkName)) {
					String lMessage = "Hyperlink \"" + hyperlinkName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation,
								"createAdditionalPropAsHyperlink()", lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new HyperlinkProxy(_mRoot, hyperlinkName, this);
				getAdditionalPropsCollection().add(lProxy);
				getActionState().getAdditionalPropsCollection().add(
						(HyperlinkState) lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AdditionalProps", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException e) {
				throw new CreateException(e);
			}
		}

		return lProxy;
	}

	/**
	 * Creates a metamodel object of the kind "ImageLoader".
	 * 
	 * @param imageLoaderName
	 *            is the name of the ImageLoader to be created.
	 * @return the newly created ImageLoader proxy object.
	 * @throws CreateException if the object cannot be created.
	 */
	public com.sap.ide.metamodel.composition.composition.ImageLoader createAdditionalPropAsImageLoader(
			String imageLoaderName) throws CreateException {
		String method = "createAdditionalPropAsImageLoader()";

		ImageLoaderProxy lProxy = null;

		// ImageLoader factory: name check, duplicate check, proxy, state, events.
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(imageLoaderName);
				} catch (IllegalNamingException ine) {
					String lMessage = "ImageLoader name \"" + imageLoaderName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation,
								"createAdditionalPropAsImageLoader()", lMessage);
					}
					throw new CreateException(lMessage, ine);
				}
				if (hasAdditionalProp(imageLoaderName)) {
					String lMessage = "ImageLoader \"" + imageLoaderName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation,
								"createAdditionalPropAsImageLoader()", lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new ImageLoaderProxy(_mRoot, imageLoaderName, this);
				getAdditionalPropsCollection().add(lProxy);
				getActionState().getAdditionalPropsCollection().add(
						(ImageLoaderState) lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AdditionalProps", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException e) {
				throw new CreateException(e);
			}
		}

		return lProxy;
	}

	/**
	 * Creates a metamodel object of the kind "InputControl".
	 * 
	 * @param inputControlName
	 *            is the name of the InputControl to be created.
	 * @return the newly created InputControl proxy object.
	 * @throws CreateException if the object cannot be created.
	 */
	public com.sap.ide.metamodel.composition.composition.InputControl createAdditionalPropAsInputControl(
			String inputControlName) throws CreateException {
		String method = "createAdditionalPropAsInputControl()";

		InputControlProxy lProxy = null;

		// InputControl factory: name check, duplicate check, proxy, state, events.
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(inputControlName);
				} catch (IllegalNamingException ine) {
					String lMessage = "InputControl name \""
							+ inputControlName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation,
								"createAdditionalPropAsInputControl()",
								lMessage);
					}
					throw new CreateException(lMessage, ine);
				}
				if (hasAdditionalProp(inputControlName)) {
					String lMessage = "InputControl \"" + inputControlName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation,
								"createAdditionalPropAsInputControl()",
								lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new InputControlProxy(_mRoot, inputControlName, this);
				getAdditionalPropsCollection().add(lProxy);
				getActionState().getAdditionalPropsCollection().add(
						(InputControlState) lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AdditionalProps", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException e) {
				throw new CreateException(e);
			}
		}

		return lProxy;
	}

	/**
	 * Creates a metamodel object of the kind "InputField".
	 * 
	 * @param inputFieldName
	 *            is the name of the InputField to be created.
	 * @return the newly created InputField proxy object.
	 * @throws CreateException if the object cannot be created.
	 */
	public com.sap.ide.metamodel.composition.composition.InputField createAdditionalPropAsInputField(
			String inputFieldName) throws CreateException {
		String method = "createAdditionalPropAsInputField()";

		InputFieldProxy lProxy = null;

		// InputField factory: name check, duplicate check, proxy, state, events.
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(inputFieldName);
				} catch (IllegalNamingException ine) {
					String lMessage = "InputField name \""
							+ inputFieldName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation,
								"createAdditionalPropAsInputField()", lMessage);
					}
					throw new CreateException(lMessage, ine);
				}
				if (hasAdditionalProp(inputFieldName)) {
					String lMessage = "InputField \"" + inputFieldName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation,
								"createAdditionalPropAsInputField()", lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new InputFieldProxy(_mRoot, inputFieldName, this);
				getAdditionalPropsCollection().add(lProxy);
				getActionState().getAdditionalPropsCollection().add(
						(InputFieldState) lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AdditionalProps", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException e) {
				throw new CreateException(e);
			}
		}

		return lProxy;
	}

	/**
	 * Creates a metamodel object of the kind "MeltingGroup".
	 * 
	 * @param meltingGroupName
	 *            is the name of the MeltingGroup to be created.
	 * @return the newly created MeltingGroup proxy object.
	 * @throws CreateException if the object cannot be created.
	 */
	public com.sap.ide.metamodel.composition.composition.MeltingGroup createAdditionalPropAsMeltingGroup(
			String meltingGroupName) throws CreateException {
		String method = "createAdditionalPropAsMeltingGroup()";

		MeltingGroupProxy lProxy = null;

		// MeltingGroup factory: name check, duplicate check, proxy, state, events.
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(meltingGroupName);
				} catch (IllegalNamingException ine) {
					String lMessage = "MeltingGroup name \""
							+ meltingGroupName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation,
								"createAdditionalPropAsMeltingGroup()",
								lMessage);
					}
					throw new CreateException(lMessage, ine);
				}
				if (hasAdditionalProp(meltingGroupName)) {
					String lMessage = "MeltingGroup \"" + meltingGroupName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation,
								"createAdditionalPropAsMeltingGroup()",
								lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new MeltingGroupProxy(_mRoot, meltingGroupName, this);
				getAdditionalPropsCollection().add(lProxy);
				getActionState().getAdditionalPropsCollection().add(
						(MeltingGroupState) lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AdditionalProps", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException e) {
				throw new CreateException(e);
			}
		}

		return lProxy;
	}

	/**
	 * Creates a metamodel object of the kind "PlainText".
	 * 
	 * @param plainTextName
	 *            is the name of the PlainText to be created.
	 * @return the newly created PlainText proxy object.
	 * @throws CreateException if the object cannot be created.
	 */
	public com.sap.ide.metamodel.composition.composition.PlainText createAdditionalPropAsPlainText(
			String plainTextName) throws CreateException {
		String method = "createAdditionalPropAsPlainText()";

		PlainTextProxy lProxy = null;

		// PlainText factory: name check, duplicate check, proxy, state, events.
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(plainTextName);
				} catch (IllegalNamingException ine) {
					String lMessage = "PlainText name \"" + plainTextName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation,
								"createAdditionalPropAsPlainText()", lMessage);
					}
					throw new CreateException(lMessage, ine);
				}
				if (hasAdditionalProp(plainTextName)) {
					String lMessage = "PlainText \"" + plainTextName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation,
								"createAdditionalPropAsPlainText()", lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new PlainTextProxy(_mRoot, plainTextName, this);
				getAdditionalPropsCollection().add(lProxy);
				getActionState().getAdditionalPropsCollection().add(
						(PlainTextState) lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AdditionalProps", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException e) {
				throw new CreateException(e);
			}
		}

		return lProxy;
	}

	/**
	 * Creates a metamodel object of the kind "ProgressBar".
	 * 
	 * @param progressBarName
	 *            is the name of the ProgressBar to be created.
	 * @return the newly created ProgressBar proxy object.
	 * @throws CreateException if the object cannot be created.
	 */
	public com.sap.ide.metamodel.composition.composition.ProgressBar createAdditionalPropAsProgressBar(
			String progressBarName) throws CreateException {
		String method = "createAdditionalPropAsProgressBar()";

		ProgressBarProxy lProxy = null;

		// ProgressBar factory: name check, duplicate check, proxy, state, events.
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(progressBarName);
				} catch (IllegalNamingException ine) {
					String lMessage = "ProgressBar name \"" + progressBarName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation,
								"createAdditionalPropAsProgressBar()",
								lMessage);
					}
					throw new CreateException(lMessage, ine);
				}
				if (hasAdditionalProp(progressBarName)) {
					String lMessage = "ProgressBar \"" + progressBarName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation,
								"createAdditionalPropAsProgressBar()",
								lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new ProgressBarProxy(_mRoot, progressBarName, this);
				getAdditionalPropsCollection().add(lProxy);
				getActionState().getAdditionalPropsCollection().add(
						(ProgressBarState) lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AdditionalProps", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException e) {
				throw new CreateException(e);
			}
		}

		return lProxy;
	}

	/**
	 * Creates a metamodel object of the kind "RadioGrp".
	 * 
	 * @param radioGrpName
	 *            is the name of the RadioGrp to be created.
	 * @return the newly created RadioGrp proxy object.
	 * @throws CreateException if the object cannot be created.
	 */
	public com.sap.ide.metamodel.composition.composition.RadioGrp createAdditionalPropAsRadioGrp(
			String radioGrpName) throws CreateException {
		String method = "createAdditionalPropAsRadioGrp()";

		RadioGrpProxy lProxy = null;

		// RadioGrp factory: name check, duplicate check, proxy, state, events.
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(radioGrpName);
				} catch (IllegalNamingException ine) {
					String lMessage = "RadioGrp name \"" + radioGrpName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation,
								"createAdditionalPropAsRadioGrp()", lMessage);
					}
					throw new CreateException(lMessage, ine);
				}
				if (hasAdditionalProp(radioGrpName)) {
					String lMessage = "RadioGrp \"" + radioGrpName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation,
								"createAdditionalPropAsRadioGrp()", lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new RadioGrpProxy(_mRoot, radioGrpName, this);
				getAdditionalPropsCollection().add(lProxy);
				getActionState().getAdditionalPropsCollection().add(
						(RadioGrpState) lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AdditionalProps", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException e) {
				throw new CreateException(e);
			}
		}

		return lProxy;
	}

	/**
	 * Creates a metamodel object of the kind "RangeControl".
	 * 
	 * @param rangeControlName
	 *            is the name of the RangeControl to be created.
	 * @return the newly created RangeControl proxy object.
	 * @throws CreateException if the object cannot be created.
	 */
	public com.sap.ide.metamodel.composition.composition.RangeControl createAdditionalPropAsRangeControl(
			String rangeControlName) throws CreateException {
		String method = "createAdditionalPropAsRangeControl()";

		RangeControlProxy lProxy = null;

		// RangeControl factory: name check, duplicate check, proxy, state, events.
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(rangeControlName);
				} catch (IllegalNamingException ine) {
					String lMessage = "RangeControl name \""
							+ rangeControlName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation,
								"createAdditionalPropAsRangeControl()",
								lMessage);
					}
					throw new CreateException(lMessage, ine);
				}
				if (hasAdditionalProp(rangeControlName)) {
					String lMessage = "RangeControl \"" + rangeControlName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation,
								"createAdditionalPropAsRangeControl()",
								lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new RangeControlProxy(_mRoot, rangeControlName, this);
				getAdditionalPropsCollection().add(lProxy);
				getActionState().getAdditionalPropsCollection().add(
						(RangeControlState) lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AdditionalProps", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException e) {
				throw new CreateException(e);
			}
		}

		return lProxy;
	}

	/**
	 * Creates a metamodel object of the kind "ReadonlyControl".
	 * 
	 * @param readonlyControlName
	 *            is the name of the ReadonlyControl to be created.
	 * @return the newly created ReadonlyControl proxy object.
	 * @throws CreateException if the object cannot be created.
	 */
	public com.sap.ide.metamodel.composition.composition.ReadonlyControl createAdditionalPropAsReadonlyControl(
			String readonlyControlName) throws CreateException {
		String method = "createAdditionalPropAsReadonlyControl()";

		ReadonlyControlProxy lProxy = null;

		// ReadonlyControl factory: name check, duplicate check, proxy, state, events.
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(readonlyControlName);
				} catch (IllegalNamingException ine) {
					String lMessage = "ReadonlyControl name \""
							+ readonlyControlName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation,
								"createAdditionalPropAsReadonlyControl()",
								lMessage);
					}
					throw new CreateException(lMessage, ine);
				}
				if (hasAdditionalProp(readonlyControlName)) {
					String lMessage = "ReadonlyControl \"" + readonlyControlName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation,
								"createAdditionalPropAsReadonlyControl()",
								lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new ReadonlyControlProxy(_mRoot, readonlyControlName, this);
				getAdditionalPropsCollection().add(lProxy);
				getActionState().getAdditionalPropsCollection().add(
						(ReadonlyControlState) lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AdditionalProps", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException e) {
				throw new CreateException(e);
			}
		}

		return lProxy;
	}

	/**
	 * Creates a metamodel object of the kind "Section".
	 * 
	 * @param sectionName
	 *            is the name of the Section to be created.
	 * @return the newly created Section proxy object.
	 * @throws CreateException if the object cannot be created.
	 */
	public com.sap.ide.metamodel.composition.composition.Section createAdditionalPropAsSection(
			String sectionName) throws CreateException {
		String method = "createAdditionalPropAsSection()";

		SectionProxy lProxy = null;

		// Section factory: name check, duplicate check, proxy, state, events.
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(sectionName);
				} catch (IllegalNamingException ine) {
					String lMessage = "Section name \"" + sectionName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation,
								"createAdditionalPropAsSection()", lMessage);
					}
					throw new CreateException(lMessage, ine);
				}
				if (hasAdditionalProp(sectionName)) {
					String lMessage = "Section \"" + sectionName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation,
								"createAdditionalPropAsSection()", lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new SectionProxy(_mRoot, sectionName, this);
				getAdditionalPropsCollection().add(lProxy);
				getActionState().getAdditionalPropsCollection().add(
						(SectionState) lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AdditionalProps", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException e) {
				throw new CreateException(e);
			}
		}

		return lProxy;
	}

	/**
	 * Creates a metamodel object of the kind "SelectionControl".
	 * 
	 * @param selectionControlName
	 *            is the name of the SelectionControl to be created.
	 * @return the newly created SelectionControl proxy object.
	 * @throws CreateException if the object cannot be created.
	 */
	public com.sap.ide.metamodel.composition.composition.SelectionControl createAdditionalPropAsSelectionControl(
			String selectionControlName) throws CreateException {
		String method = "createAdditionalPropAsSelectionControl()";

		SelectionControlProxy lProxy = null;

		// SelectionControl factory: name check, duplicate check, proxy, state, events.
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(selectionControlName);
				} catch (IllegalNamingException ine) {
					String lMessage = "SelectionControl name \""
							+ selectionControlName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation,
								"createAdditionalPropAsSelectionControl()",
								lMessage);
					}
					throw new CreateException(lMessage, ine);
				}
				if (hasAdditionalProp(selectionControlName)) {
					String lMessage = "SelectionControl \""
							+ selectionControlName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation,
								"createAdditionalPropAsSelectionControl()",
								lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new SelectionControlProxy(_mRoot, selectionControlName, this);
				getAdditionalPropsCollection().add(lProxy);
				getActionState().getAdditionalPropsCollection().add(
						(SelectionControlState) lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AdditionalProps", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException e) {
				throw new CreateException(e);
			}
		}

		return lProxy;
	}

	/**
	 * Creates a metamodel object of the kind "SimpleControl".
	 * 
	 * @param simpleControlName
	 *            is the name of the SimpleControl to be created.
	 * @return the newly created SimpleControl proxy object.
	 * @throws CreateException if the object cannot be created.
	 */
	public com.sap.ide.metamodel.composition.composition.SimpleControl createAdditionalPropAsSimpleControl(
			String simpleControlName) throws CreateException {
		String method = "createAdditionalPropAsSimpleControl()";

		SimpleControlProxy lProxy = null;

		// SimpleControl factory: name check, duplicate check, proxy, state, events.
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(simpleControlName);
				} catch (IllegalNamingException ine) {
					String lMessage = "SimpleControl name \""
							+ simpleControlName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation,
								"createAdditionalPropAsSimpleControl()",
								lMessage);
					}
					throw new CreateException(lMessage, ine);
				}
				if (hasAdditionalProp(simpleControlName)) {
					String lMessage = "SimpleControl \"" + simpleControlName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation,
								"createAdditionalPropAsSimpleControl()",
								lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new SimpleControlProxy(_mRoot, simpleControlName, this);
				getAdditionalPropsCollection().add(lProxy);
				getActionState().getAdditionalPropsCollection().add(
						(SimpleControlState) lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AdditionalProps", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException e) {
				throw new CreateException(e);
			}
		}

		return lProxy;
	}

	/**
	 * Creates a metamodel object of the kind "TextEdit".
	 * 
	 * @param textEditName
	 *            is the name of the TextEdit to be created.
	 * @return the newly created TextEdit proxy object.
	 * @throws CreateException if the object cannot be created.
	 */
	public com.sap.ide.metamodel.composition.composition.TextEdit createAdditionalPropAsTextEdit(
			String textEditName) throws CreateException {
		String method = "createAdditionalPropAsTextEdit()";

		TextEditProxy lProxy = null;

		// TextEdit factory: name check, duplicate check, proxy, state, events.
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(textEditName);
				} catch (IllegalNamingException ine) {
					String lMessage = "TextEdit name \"" + textEditName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation,
								"createAdditionalPropAsTextEdit()", lMessage);
					}
					throw new CreateException(lMessage, ine);
				}
				if (hasAdditionalProp(textEditName)) {
					String lMessage = "TextEdit \"" + textEditName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation,
								"createAdditionalPropAsTextEdit()", lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new TextEditProxy(_mRoot, textEditName, this);
				getAdditionalPropsCollection().add(lProxy);
				getActionState().getAdditionalPropsCollection().add(
						(TextEditState) lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AdditionalProps", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException e) {
				throw new CreateException(e);
			}
		}

		return lProxy;
	}

	/**
	 * Creates a metamodel object of the kind "Toolbar".
	 * 
	 * @param toolbarName
	 *            is the name of the Toolbar to be created.
	 * @return the newly created Toolbar proxy object.
	 * @throws CreateException if the object cannot be created.
	 */
	public com.sap.ide.metamodel.composition.composition.Toolbar createAdditionalPropAsToolbar(
			String toolbarName) throws CreateException {
		String method = "createAdditionalPropAsToolbar()";

		ToolbarProxy lProxy = null;

		// Toolbar factory: name check, duplicate check, proxy, state, events.
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(toolbarName);
				} catch (IllegalNamingException ine) {
					String lMessage = "Toolbar name \"" + toolbarName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation,
								"createAdditionalPropAsToolbar()", lMessage);
					}
					throw new CreateException(lMessage, ine);
				}
				if (hasAdditionalProp(toolbarName)) {
					String lMessage = "Toolbar \"" + toolbarName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation,
								"createAdditionalPropAsToolbar()", lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new ToolbarProxy(_mRoot, toolbarName, this);
				getAdditionalPropsCollection().add(lProxy);
				getActionState().getAdditionalPropsCollection().add(
						(ToolbarState) lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AdditionalProps", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException e) {
				throw new CreateException(e);
			}
		}

		return lProxy;
	}

	/**
	 * Creates a metamodel object of the kind "UnboundControl".
	 * 
	 * @param unboundControlName
	 *            is the name of the UnboundControl to be created.
	 * @return the newly created UnboundControl proxy object.
	 * @throws CreateException if the object cannot be created.
	 */
	public com.sap.ide.metamodel.composition.composition.UnboundControl createAdditionalPropAsUnboundControl(
			String unboundControlName) throws CreateException {
		String method = "createAdditionalPropAsUnboundControl()";

		UnboundControlProxy lProxy = null;

		// UnboundControl factory: name check, duplicate check, proxy, state, events.
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(unboundControlName);
				} catch (IllegalNamingException ine) {
					String lMessage = "UnboundControl name \""
							+ unboundControlName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation,
								"createAdditionalPropAsUnboundControl()",
								lMessage);
					}
					throw new CreateException(lMessage, ine);
				}
				if (hasAdditionalProp(unboundControlName)) {
					String lMessage = "UnboundControl \"" + unboundControlName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation,
								"createAdditionalPropAsUnboundControl()",
								lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new UnboundControlProxy(_mRoot, unboundControlName, this);
				getAdditionalPropsCollection().add(lProxy);
				getActionState().getAdditionalPropsCollection().add(
						(UnboundControlState) lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AdditionalProps", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException e) {
				throw new CreateException(e);
			}
		}

		return lProxy;
	}

	/**
	 * Returns the ConfigurationItem with the given name.
	 * 
	 * @param configurationItemName
	 *            is the name of the ConfigurationItem to be retrieved.
	 * @return the ConfigurationItem object if found, <code>null</code>
	 *         otherwise
	 */
	public com.sap.ide.metamodel.composition.composition.ConfigurationItem getAdditionalProp(
			String configurationItemName) {
		synchronized (_mMetamodel) {
			_prepareForRead();
			// A null collection means the Action has no ConfigurationItems, so any name gives
			// null.
			if (mAdditionalProps == null) {
				return null;
			}
			// Looks the name up in the proxy collection; the result is the ConfigurationItem proxy
			// itself, not a copy.
			return (ConfigurationItem) mAdditionalProps
					.get(configurationItemName);
		}
	}

	/**
	 * Returns an array containing all ConfigurationItems of this Action.
	 * 
	 * @return an array containing all ConfigurationItems or an empty array if
	 *         Action has none.
	 */
	public com.sap.ide.metamodel.composition.composition.ConfigurationItem[] getAdditionalProps() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			if (mAdditionalProps == null) {
				// Never returns null: an Action without ConfigurationItems yields an empty array.
				return new ConfigurationItem[0];
			}

			// The array is filled from the collection in its iteration order.
			return (ConfigurationItem[]) mAdditionalProps
					.toArray(new ConfigurationItem[0]);
		}
	}

	/**
	 * Returns the MetamodelCollection containing the elements of the
	 * aggregation role AdditionalProps, eventually creating it if necessary.
	 * 
	 * @return the MetamodelCollection with AdditionalProps of this Action (may
	 *         be empty)
	 */
	MetamodelCollection getAdditionalPropsCollection() {
		// Creates the collection on first use, so callers can add to it without a null check;
		// unlike the public getters it neither locks nor calls _prepareForRead.
		if (mAdditionalProps == null) {
			mAdditionalProps = new AggregationCollectionImpl(this,
					"AdditionalProps");
		}

		return mAdditionalProps;
	}

	/**
	 * Returns a flag indicating whether the Action has a ConfigurationItem with
	 * the given name.
	 * 
	 * @param configurationItemName
	 *            is the name of the ConfigurationItem to be checked.
	 * @return <code>true</code> if Action has a ConfigurationItem with the
	 *         given name, <code>false</code> otherwise
	 */
	public boolean hasAdditionalProp(String configurationItemName) {
		synchronized (_mMetamodel) {
			// Locks and prepares, then delegates to getAdditionalProp; the nested synchronized on
			// the same object is allowed because Java monitors are reentrant.
			_prepareForRead();
			return getAdditionalProp(configurationItemName) != null;
		}
	}

	/**
	 * Returns the number of ConfigurationItems of this Action.
	 * 
	 * @return the number of ConfigurationItems
	 */
	public int getAdditionalPropCount() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			// A null collection counts as zero ConfigurationItems.
			if (mAdditionalProps == null) {
				return 0;
			}
			return mAdditionalProps.size();
		}
	}

	/* delete overwritten for ActionGroup and Interactor roles */
	public void _delete(boolean unsetAssociations) throws DeleteException {
		// The superclass deletion runs first; afterwards the parent is told to drop this Action.
		super._delete(unsetAssociations);

		if (_mParent != null) {
			// Both parent types are checked one after the other with instanceof, and a parent that
			// is neither is left alone.
			if (_mParent instanceof ActionGroupProxy) {
				((ActionGroupProxy) _mParent)._removeAction(this);
			}
			if (_mParent instanceof InteractorProxy) {
				((InteractorProxy) _mParent)._removeAction(this);
			}
		}
	}

	/**
	 * Removes an ConfigurationItem from the role AdditionalProps. (Aggregation
	 * is implemented NON-MDO)
	 * 
	 * @param child
	 *            The ConfigurationItem to be removed.
	 */
	void _removeAdditionalProp(ConfigurationItemProxy child) {
		// Prepared for modification even if the child turns out not to belong to this Action.
		_prepareForModify();

		// A child that is not in the collection leaves everything unchanged: no event and no
		// MODIFIED flag.
		if ((mAdditionalProps != null) && (mAdditionalProps.contains(child))) {
			mAdditionalProps.remove(child);

			if (mAdditionalProps.isEmpty()) {
				// An emptied collection goes back to null, keeping the rule that null means no
				// ConfigurationItems.
				mAdditionalProps = null;
			}

			// The state side follows, and an emptied state collection is freed, matching the null
			// proxy collection.
			getActionState().getAdditionalPropsCollection().remove(
					(ConfigurationItemState) child._getState());

			if (getActionState().getAdditionalPropsCollection().isEmpty()) {
				getActionState().freeAdditionalPropsCollection();
			}

			// With eventing on, listeners learn that the child left "AdditionalProps".
			if (_mRoot.isEventingEnabled()) {
				_notifySubObjectDeleted("AdditionalProps", child);
			}

			_setDataState(DataState.MODIFIED);
		}
	}

	public boolean _isEqualTo(DevelopmentObject object,
			CompareService compareService, boolean isRoot) {
		// Inherited properties are compared first, and any mismatch there ends the comparison.
		if (!super._isEqualTo(object, compareService, isRoot)) {
			return false;
		}

		// The argument is cast to ActionProxy right after the superclass check.
		ActionProxy lProxy = (ActionProxy) object;

		// Compares this Action's own state with the other's, passing isRoot through.
		if (!_mState.isEqualTo(lProxy._mState, isRoot)) {
			return false;
		}

		// Children are compared only when the compare service asks for them.
		if (compareService.getIncludeChildren()) {
			// One side without ConfigurationItems and the other with some is a difference.
			if (((mAdditionalProps == null) && (lProxy.mAdditionalProps != null))
					|| ((mAdditionalProps != null) && (lProxy.mAdditionalProps == null))) {
				return false;
			}

			if ((mAdditionalProps != null) && (lProxy.mAdditionalProps != null)) {
				// Different counts differ; equal counts go on to a per-child check.
				if (mAdditionalProps.size() != lProxy.mAdditionalProps.size()) {
					return false;
				}

				Iterator it = mAdditionalProps.iterator();
				while (it.hasNext()) {
					DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy) it
							.next();

					// Each child is matched by name in the other collection and compared with
					// isRoot false; for example {A, B} against {A, C} has equal sizes but B is not
					// found, so the result is false.
					DevelopmentObjectProxy lSecondProxy = (DevelopmentObjectProxy) (lProxy.mAdditionalProps
							.get(lFirstProxy.getName()));

					if ((lSecondProxy == null)
							|| (!lFirstProxy._isEqualTo(lSecondProxy,
									compareService, false))) {
						return false;
					}
				}
			}
		}

		return true;
	}

	/**
	 * Compares objects and collects the differences (deltas) into the compare
	 * service.
	 */
	public void _compareTo(DevelopmentObjectProxy object,
			CompareService compareService, boolean isRoot) {
		// Cast first, so the other Action's AdditionalProps collection can be read directly.
		ActionProxy lProxy = (ActionProxy) object;

		// Inherited deltas are collected before the Action's own aggregation.
		super._compareTo(object, compareService, isRoot);

		if (compareService.getIncludeChildren()) {
			// Deltas for AdditionalProps are computed only when children are included; either
			// collection may be null when that Action has no ConfigurationItems.
			compareService.computeDeltaForMultipleNonMDOAggregation(this,
					"AdditionalProps", mAdditionalProps,
					lProxy.mAdditionalProps);
		}
	}

	private ActionState getActionState() {
		// A plain cast of the stored state; it throws ClassCastException if the state is not an
		// ActionState, and gives null while the proxy has no state.
		return (ActionState) _mState;
	}

	// Metamodel methods
	public MetaClass getMetaClass() {
		// Delegates to the static accessor, so every instance reports the same shared metaclass.
		return _getMetaClass();
	}

	public static MetaClassImpl _getMetaClass() {
		// The first call here initializes MetaClassHolder and runs its static block.
		return MetaClassHolder.metaClass;
	}

	public String _getClassName() {
		// Fixed class name, used among other places at the start of the _toString output.
		return "Action";
	}

	public Vector _validate() {
		// No Action-specific checks are added: the result holds only what the superclass reports,
		// gathered while holding the metamodel lock.
		Vector lResult = new Vector();

		synchronized (_mMetamodel) {
			lResult.addAll(super._validate());
		}

		return lResult;
	}

	public String _toString() {
		StringBuffer lText = new StringBuffer();

		// The header line shows the data state and key, followed by the platform line separator.
		lText.append("Action[" + _getDataState() + "]:" + " Key=" + _getKey()
				+ System.getProperty("line.separator"));
		// Each property line goes through its public getter, so building the text locks the
		// metamodel and may prepare the state for reading.
		lText.append(" ->condition: " + getCondition()
				+ System.getProperty("line.separator"));
		lText.append(" ->gmlRealClass: " + getGmlRealClass()
				+ System.getProperty("line.separator"));
		lText.append(" ->id: " + getId() + System.getProperty("line.separator"));
		lText.append(" ->name: " + getName()
				+ System.getProperty("line.separator"));
		lText.append(" ->notes: " + getNotes()
				+ System.getProperty("line.separator"));
		// The order is printed as its int value through getOrder().
		lText.append(" ->order: " + getOrder()
				+ System.getProperty("line.separator"));
		lText.append(" ->roleName: " + getRoleName()
				+ System.getProperty("line.separator"));
		lText.append(" ->tags: " + getTags()
				+ System.getProperty("line.separator"));
		// The text ends with a line separator after the last property, tags.
		return lText.toString();
	}
}
