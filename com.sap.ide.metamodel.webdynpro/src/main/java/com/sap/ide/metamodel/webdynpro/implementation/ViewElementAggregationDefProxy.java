/*
 * Manages one aggregation definition object of the metamodel: a proxy that keeps its data in a
 * separate state object, and exposes properties, two ordered child aggregations, four
 * single-valued associations and two translatable texts. Child proxies in mLayoutDataDefinitions
 * and mTaggedValues are kept in the same order as the matching collections in the state, and every
 * add, remove, move or sort updates both. Associations are stored in the state as references and
 * resolved on each read. The two texts live in the text pool under the object's path. The data
 * state goes HOLLOW at construction, NEW after _createState or a clipboard injection, SYNCED after
 * _injectState, and MODIFIED after edits.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextData;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelOrderedCollection;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.enums.CardinalityEnum;
import com.sap.ide.metamodel.webdynpro.framework.uielib.LayoutDataDefinition;
import com.sap.ide.metamodel.webdynpro.framework.uielib.MarkerInterface;
import com.sap.ide.metamodel.webdynpro.framework.uielib.TaggedValue;
import com.sap.ide.metamodel.webdynpro.framework.uielib.ViewElementAggregationDef;
import com.sap.ide.metamodel.webdynpro.framework.uielib.ViewElementDefinition;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Public accessors lock on _mMetamodel and call _prepareForRead or _prepareForModify before they
 * touch the state. Setters that change something set the data state to MODIFIED and send an event
 * only when the root has eventing enabled.
 */
class ViewElementAggregationDefProxy extends CommonDevelopmentObjectProxy implements ViewElementAggregationDef
{
	/**
	 * Used only for error tracing in the create and paste paths, and each write is guarded by
	 * beError() so the message is built only when that level is active.
	 */
	private static final Location sLocation = Location.getLocation(ViewElementAggregationDefProxy.class.getName());

	/**
	 * The meta class is built in a nested holder, so it is created on first use of _getMetaClass
	 * and not when this class loads.
	 */
	private static class MetaClassHolder
	{
		/**
		 * Assigned exactly once, by the static block below, before any caller of _getMetaClass can
		 * read it.
		 */
		static WebDynproMetaClass metaClass = null;

		static
		{
			// Each row gives the name, model type, Java type, default, maximum length and one more
			// flag of a property. The text properties allow 16384 characters, matching the text
			// pool default used by their setters.
			String[][] lProperties = new String[][]
			{
				{"bidirectional","Boolean","boolean","false","255","false"},
				{"cardinality","CardinalityEnum","com.sap.ide.metamodel.webdynpro.enums.CardinalityEnum","_0_n","255","false"},
				{"deprecatedDescription","TranslatableText","String","","16384","false"},
				{"deprecatedSince","Integer","int","","255","false"},
				{"documentation","TranslatableText","String","","16384","false"},
				{"parentName","String","String","","255","false"},
				{"singularName","String","String","","255","false"}};
			// No inherited property defaults are overridden for this type.
			String[][] lOverriddenDefaultValues = new String[][]{};
			// The first column of each row is the role name that is also used for the proxy
			// collections, the events and the relation lookups in this class. "multiple" matches
			// the ordered many-valued collections kept in mLayoutDataDefinitions and
			// mTaggedValues.
			String[][] lOutgoingAggregations = new String[][]
			{
				{"LayoutDataDefinitions","LayoutDataDefinition","multiple","LayoutDataDefinition","true","","normal",""},
				{"TaggedValues","TaggedValue","multiple","TaggedValue","true","","normal",""}
			};
			// This type is aggregated by ViewElementDefinition under its role
			// "OutgoingAggregations", which is the parent that getViewElementDefinition and
			// _delete deal with.
			String[][] lIncomingAggregations = new String[][]{{"ViewElementDefinition","OutgoingAggregations"}};
			// One row per single-valued association. The names match those handled in
			// getRelationVariable and passed in the referenced-object events of the four
			// association setters.
			String[][] lAssociations = new String[][]
			{
				{"DefaultElementClass","DefaultElementClass","single","ViewElementDefinition","false","normal","","false"},
				{"DefaultLayoutDataDefinition","DefaultLayoutDataDefinition","single","LayoutDataDefinition","false","normal","","false"},
				{"TargetClass","TargetClass","single","ViewElementDefinition","false","normal","","false"},
				{"TargetInterface","TargetInterface","single","MarkerInterface","false","normal","","false"}
			};
			// Lists the relations of other types that point at this one, by type and role name.
			String[][] lIncomingAssociations = new String[][]
			{
				{"ViewElementAggregation","Definition"},
				{"ViewElementDefinition","DefaultAggregation"}
			};
			// No subclasses are declared, so the meta class describes exactly this type.
			String[] lSubClasses = new String[]{};
			// The superclass name given here matches the Java superclass
			// CommonDevelopmentObjectProxy, and the row arrays above are handed over as built.
			metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.framework.uielib.ViewElementAggregationDef","CommonDevelopmentObject",lSubClasses,false,false,lProperties,lOverriddenDefaultValues,lOutgoingAggregations,lIncomingAggregations,lAssociations,lIncomingAssociations,"","");
		}
	}

	/**
	 * Null stands for an empty aggregation. A non-null collection holds the child proxies in the
	 * same order as the state's LayoutDataDefinitions collection.
	 */
	private OrderedAggregationCollectionImpl mLayoutDataDefinitions=null;
	/**
	 * Same rules as mLayoutDataDefinitions, paired with the state's TaggedValues collection.
	 */
	private OrderedAggregationCollectionImpl mTaggedValues=null;

	public DevelopmentObjectProxy getRelationVariable(Relation relation)
	{
		// Relations known to the superclass take precedence. Null is returned only for relation
		// names this class does not handle either.
		DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
		if (lProxy != null) return lProxy;
		if (relation.getName().equals("DefaultElementClass"))
		{
			// The getter runs first because it may rewrite the stored reference, swapping a
			// dangling one for an unresolvable one. The reference read next is therefore already
			// up to date, and a missing target yields the placeholder below.
			DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) getDefaultElementClass();
			ReferenceManager.Reference lReference = getViewElementAggregationDefState().getDefaultElementClass();
			// An unresolvable reference is reported as a placeholder proxy rather than null, so
			// callers can tell a dangling association apart from an unset one.
			if (lReference != null && lReference instanceof ReferenceManager.UnresolvableReference) return new UnresolvableObjectProxy((ReferenceManager.UnresolvableReference)lReference);
			return lAssociatedObject;
		}
		// Same resolution order as for DefaultElementClass.
		if (relation.getName().equals("DefaultLayoutDataDefinition"))
		{
			DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) getDefaultLayoutDataDefinition();
			ReferenceManager.Reference lReference = getViewElementAggregationDefState().getDefaultLayoutDataDefinition();
			if (lReference != null && lReference instanceof ReferenceManager.UnresolvableReference) return new UnresolvableObjectProxy((ReferenceManager.UnresolvableReference)lReference);
			return lAssociatedObject;
		}
		// Same resolution order as for DefaultElementClass.
		if (relation.getName().equals("TargetClass"))
		{
			DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) getTargetClass();
			ReferenceManager.Reference lReference = getViewElementAggregationDefState().getTargetClass();
			if (lReference != null && lReference instanceof ReferenceManager.UnresolvableReference) return new UnresolvableObjectProxy((ReferenceManager.UnresolvableReference)lReference);
			return lAssociatedObject;
		}
		// Same resolution order as for DefaultElementClass.
		if (relation.getName().equals("TargetInterface"))
		{
			DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) getTargetInterface();
			ReferenceManager.Reference lReference = getViewElementAggregationDefState().getTargetInterface();
			if (lReference != null && lReference instanceof ReferenceManager.UnresolvableReference) return new UnresolvableObjectProxy((ReferenceManager.UnresolvableReference)lReference);
			return lAssociatedObject;
		}
		// Reached only for relation names that neither the superclass nor this class knows.
		return null;
	}

	/**
	 * Generic access to a many-valued relation by name. It covers only the two aggregations of
	 * this class beyond what the superclass handles.
	 */
	public MetamodelCollection getRelationCollection(Relation relation)
	{
		MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
		if (lProxyCollection != null) return lProxyCollection;
		MetamodelCollection lStateCollection = null;
		// A clone is returned so callers cannot change the live child collection. An empty
		// aggregation (null field) falls through and returns null.
		if (relation.getName().equals("LayoutDataDefinitions") && mLayoutDataDefinitions != null)
		{
			try { return (MetamodelCollection) mLayoutDataDefinitions.clone(); }
			catch (CloneNotSupportedException ex) { return lProxyCollection; }
		}
		if (relation.getName().equals("TaggedValues") && mTaggedValues != null)
		{
			try { return (MetamodelCollection) mTaggedValues.clone(); }
			catch (CloneNotSupportedException ex) { return lProxyCollection; }
		}
		// At this point lProxyCollection is null, so the relation was unknown or its aggregation
		// was empty.
		return lProxyCollection;
	}


    /**
     * Leaves root, name, parent and key unset.
     */
    protected ViewElementAggregationDefProxy()
	{
	}

	/**
	 * A new proxy starts HOLLOW, with no state. Its state is attached later by injection or by
	 * _createState.
	 */
	public ViewElementAggregationDefProxy(RootImpl root, String viewElementAggregationDefName, DevelopmentObjectProxy parent)
	{
		// The root is set up before the name, the parent and the aggregation key are assigned.
		_initialize(root);
		_mName=viewElementAggregationDefName;
		_mParent=parent;
		// Computed last, once name and parent are in place, from this proxy itself.
		_mAggregationKey=AggregationCollectionImpl.getKey(this);
		_setDataState(DataState.HOLLOW);
	}

	/**
	 * Identifies this object's type to callers that switch on the development object kind.
	 */
	public DevelopmentObjectEnum getDevelopmentObjectEnum()
	{
		return WebDynproDevelopmentObjectEnum.VIEWELEMENTAGGREGATIONDEF;
	}

	/**
	 * Visitors that are not WebDynproVisitor instances are ignored with no call and no error.
	 */
	public void accept(MetamodelVisitor visitor)
	{
		if (visitor instanceof WebDynproVisitor) ((WebDynproVisitor)visitor).visitViewElementAggregationDef(this);
	}

	/**
	 * Creating a state marks the object NEW and copies over the proxy's name.
	 */
	protected DevelopmentObjectState _createState()
	{
		// Any state already held by the proxy is replaced by a fresh, empty one.
		_mState=new ViewElementAggregationDefState();
		_setDataState(DataState.NEW);
		_mState.setName(_mName);
		return _mState;
	}

	/**
	 * Children of both aggregations are included after those of the superclass. Empty aggregations
	 * contribute nothing.
	 */
	public Vector _getAllChildren(boolean includeMDOs)
	{
		// Result order is superclass children first, then layout data definitions, then tagged
		// values. includeMDOs is passed only to the superclass.
		Vector lResult=new Vector();
		lResult.addAll(super._getAllChildren(includeMDOs));
		if (mLayoutDataDefinitions != null) lResult.addAll(mLayoutDataDefinitions);
		if (mTaggedValues != null) lResult.addAll(mTaggedValues);
		return lResult;
	}

	public ViewElementDefinition getViewElementDefinition()
	{
		synchronized (_mMetamodel)
		{
			// Only the parent pointer and the parent's role lookup are read, and the cast below
			// holds only in the parent role checked.
			_prepareForRead();
			// Returns the parent only when this object is aggregated under the parent's role
			// "OutgoingAggregation". Otherwise it returns null.
			if (_mParent != null && _mParent._getAggregatedViaRole(this).equals("OutgoingAggregation")) 
				return (ViewElementDefinition)_mParent;
			else 
				return null;
		}
	}

	/**
	 * Tells the parent which role a given child is held under. The superclass answer wins, then
	 * the two aggregations are searched in a fixed order.
	 */
	public String _getAggregatedViaRole(DevelopmentObjectProxy child)
	{
		_prepareForRead();
		String lRole = super._getAggregatedViaRole(child);
		// An empty string means "not a child". The role names returned here are the singular names
		// that _addChildObject and _removeChildObject expect.
		if (!lRole.equals("")) return lRole;
		// contains is a membership test on the current proxy collection, so a child that was
		// removed no longer matches.
		if (mLayoutDataDefinitions != null && mLayoutDataDefinitions.contains(child)) return "LayoutDataDefinition";
		if (mTaggedValues != null && mTaggedValues.contains(child)) return "TaggedValue";
		return "";
	}

	/**
	 * Rebinds this proxy and its whole subtree to a freshly loaded state, reconciling the existing
	 * child proxies with the state's children in the state's order. The object ends SYNCED.
	 */
	protected void _injectState(String parentPath, DevelopmentObjectState state)
	{
		String childPath;
		// The state is assigned before the superclass call and before the loops, because
		// getViewElementAggregationDefState below casts _mState.
		_mState=state;
		super._injectState(parentPath,state);
		// Reused as the scratch holder for the state children of both aggregations.
		MetamodelCollection stateCollection = null;
		// The old collection is snapshotted before it is replaced, so children that disappear from
		// the new state can be found and deleted afterwards.
		OrderedAggregationCollectionImpl lPreviousLayoutDataDefinitions = null;
		OrderedAggregationCollectionImpl lOrderedLayoutDataDefinitions = null;
		if (mLayoutDataDefinitions != null)
		{
			// The clone is only a snapshot for pruning. The live mLayoutDataDefinitions stays in
			// place during the loop, so existing proxies can still be found by name.
			try { lPreviousLayoutDataDefinitions = (OrderedAggregationCollectionImpl)mLayoutDataDefinitions.clone(); }
			catch (CloneNotSupportedException ex) { ; }
		}
		if (getViewElementAggregationDefState().hasLayoutDataDefinition())
		{
			// Built fresh so the resulting order follows the state's order and not the old proxy
			// order.
			lOrderedLayoutDataDefinitions = new OrderedAggregationCollectionImpl(this,"LayoutDataDefinitions");
			// The loop walks a clone of the state's child collection rather than the live
			// collection.
			try { stateCollection = (MetamodelCollection)getViewElementAggregationDefState().getLayoutDataDefinitionsCollection().clone(); }
			catch (CloneNotSupportedException ex) { ; }
			Iterator it = stateCollection.iterator();
			while (it.hasNext())
			{
				// Every element of this state collection is expected to be a
				// LayoutDataDefinitionState.
				LayoutDataDefinitionState lState = (LayoutDataDefinitionState)it.next();
				LayoutDataDefinitionProxy lProxy = null;
				// Proxies are reused by their lower-cased name, so a child keeps its identity
				// across re-injection and listeners that hold it stay attached. Only children
				// missing from the new state are created fresh.
				if (mLayoutDataDefinitions != null) lProxy = (LayoutDataDefinitionProxy)mLayoutDataDefinitions.getWithExactCase(lState.getNameToLower());
				if (lProxy == null) 
				{
					// A new child proxy starts HOLLOW and gets its state from the recursive
					// injection below.
					lProxy = new LayoutDataDefinitionProxy(_mRoot,lState.getName(),this);
				}
				else 
				{
					// A reused proxy is dropped from the snapshot of previous children, so the
					// snapshot ends up holding only the children that vanished from the state.
					lPreviousLayoutDataDefinitions.remove(lProxy);
				}
				// Appended in state order, so index i here matches index i in the state
				// collection.
				lOrderedLayoutDataDefinitions.add(lProxy);
				childPath = (parentPath != null ? parentPath + "/LayoutDataDefinition:" + lState.getName() : "LayoutDataDefinition:" + lState.getName());
				// The child is cached under its path before its own state is injected, so lookups
				// by path made during the nested injection already find it. For example, parent
				// path "a/b" and child "x" give "a/b/LayoutDataDefinition:x", and a null parent
				// path gives "LayoutDataDefinition:x".
				_getMDO().cachePut(childPath,lProxy);
				// Recurses into the child, which repeats the same reconcile for its own subtree
				// under childPath.
				lProxy._injectState(childPath,lState);
			}
			// Swapped in only after the loop, so the name lookups above ran against the old
			// children.
			mLayoutDataDefinitions=lOrderedLayoutDataDefinitions;
		}
		else
		{
			// With no children in the state the collection is reset to null, which the getters
			// treat as empty. Any old children are still cleaned up below through the snapshot.
			mLayoutDataDefinitions=null;
		}
		// Children left in the snapshot no longer exist in the injected state and are deleted.
		// Hollow ones never loaded any state, so they are skipped rather than deleted.
		if (lPreviousLayoutDataDefinitions != null)
		{
			Iterator it = lPreviousLayoutDataDefinitions.iterator();
			while (it.hasNext())
			{
				LayoutDataDefinitionProxy proxy = (LayoutDataDefinitionProxy)it.next();
				if (proxy._getDataState() != DataState.HOLLOW) proxy._deleteInternal();
			}
		}
		// The tagged values go through the same snapshot, reuse, cache and prune steps as the
		// layout data definitions above.
		OrderedAggregationCollectionImpl lPreviousTaggedValues = null;
		OrderedAggregationCollectionImpl lOrderedTaggedValues = null;
		if (mTaggedValues != null)
		{
			try { lPreviousTaggedValues = (OrderedAggregationCollectionImpl)mTaggedValues.clone(); }
			catch (CloneNotSupportedException ex) { ; }
		}
		if (getViewElementAggregationDefState().hasTaggedValue())
		{
			lOrderedTaggedValues = new OrderedAggregationCollectionImpl(this,"TaggedValues");
			try { stateCollection = (MetamodelCollection)getViewElementAggregationDefState().getTaggedValuesCollection().clone(); }
			catch (CloneNotSupportedException ex) { ; }
			Iterator it = stateCollection.iterator();
			while (it.hasNext())
			{
				TaggedValueState lState = (TaggedValueState)it.next();
				TaggedValueProxy lProxy = null;
				// Reuse is again looked up by lower-cased name in the old collection, so a
				// renamed-only child keeps its proxy.
				if (mTaggedValues != null) lProxy = (TaggedValueProxy)mTaggedValues.getWithExactCase(lState.getNameToLower());
				if (lProxy == null) 
				{
					lProxy = new TaggedValueProxy(_mRoot,lState.getName(),this);
				}
				else 
				{
					// Leaves only vanished tagged values in the snapshot, for deletion below.
					lPreviousTaggedValues.remove(lProxy);
				}
				lOrderedTaggedValues.add(lProxy);
				// For example, parent path "a/b" and child "t" give "a/b/TaggedValue:t", and a
				// null parent path gives "TaggedValue:t".
				childPath = (parentPath != null ? parentPath + "/TaggedValue:" + lState.getName() : "TaggedValue:" + lState.getName());
				_getMDO().cachePut(childPath,lProxy);
				lProxy._injectState(childPath,lState);
			}
			mTaggedValues=lOrderedTaggedValues;
		}
		else
		{
			mTaggedValues=null;
		}
		if (lPreviousTaggedValues != null)
		{
			Iterator it = lPreviousTaggedValues.iterator();
			while (it.hasNext())
			{
				TaggedValueProxy proxy = (TaggedValueProxy)it.next();
				if (proxy._getDataState() != DataState.HOLLOW) proxy._deleteInternal();
			}
		}
		// Set only after both aggregations are rebuilt, so the children are SYNCED before the
		// parent is.
		_setDataState(DataState.SYNCED);
	}

	/**
	 * Builds the child proxies from a pasted state tree and marks the object NEW. The texts for
	 * this object are moved into the text pool once and removed from languageStates, so they are
	 * not added again.
	 */
	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
	{
		// The state must be set first, because the state accessors used below read _mState.
		_mState=state;
		// Texts of the pasted objects are looked up by the state object itself, so each state
		// finds only its own texts.
		LanguageState lLanguageState = (LanguageState)languageStates.get(state);
		if (lLanguageState != null)
		{
			((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
			languageStates.remove(state);
		}
		// Runs after this object's texts are taken, and receives the reduced languageStates map.
		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
		Vector lVector=null;
		// Unlike _injectState, every child gets a brand-new proxy here. There is no reuse by name
		// and no path caching.
		if (getViewElementAggregationDefState().hasLayoutDataDefinition()) 
		{
			Iterator it = getViewElementAggregationDefState().getLayoutDataDefinitionsCollection().iterator();
			while (it.hasNext())
			{
				LayoutDataDefinitionState lState = (LayoutDataDefinitionState)it.next();
				LayoutDataDefinitionProxy lProxy = new LayoutDataDefinitionProxy(_mRoot,lState.getName(),this);
				// The child proxy collection is created on first use by this call, and the child
				// is added before its own subtree is injected.
				getLayoutDataDefinitionsCollection().add(lProxy);
				// The same maps are passed down, so each child consumes and removes its own texts
				// in turn.
				lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
			}
		}
		if (getViewElementAggregationDefState().hasTaggedValue()) 
		{
			Iterator it = getViewElementAggregationDefState().getTaggedValuesCollection().iterator();
			while (it.hasNext())
			{
				TaggedValueState lState = (TaggedValueState)it.next();
				TaggedValueProxy lProxy = new TaggedValueProxy(_mRoot,lState.getName(),this);
				getTaggedValuesCollection().add(lProxy);
				lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
			}
		}
		// The pasted object counts as new, even though its state came from the clipboard.
		_setDataState(DataState.NEW);
	}

	/**
	 * Pastes clipboard states into the matching child aggregation. Each consumed state is removed
	 * from objectStatesOrdered, and whatever remains is handed to the superclass. An aggregation
	 * this class does not own is delegated entirely.
	 */
	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
	{
		// Any failure while preparing for modification is wrapped, so callers only see
		// CreateException.
		try { _prepareForModify(); }
		catch (Exception ex) { throw new CreateException(ex); }
		// Collects the created child proxies in paste order.
		ArrayList lResult = new ArrayList();
		// A null aggregation means that every pasted state is offered to this class first.
		if (aggregation != null)
		{
			// The pasted target must be one of this meta class's own aggregations, compared
			// against the list built from the holder's meta class.
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			if (! lAggregations.contains(aggregation)) return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
		}
		// Records whether any child was pasted here, so the data state changes only then.
		boolean lModified = false;
		// An explicit iterator is used so consumed states can be removed during the loop.
		Iterator it = objectStatesOrdered.iterator();
		while (it.hasNext())
		{
			DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
			// Exact class comparison is used, so subclasses of the state types are not pasted here
			// and fall through to the superclass.
			if (lState.getClass() == LayoutDataDefinitionState.class) 
			{
				// Duplicate names are rejected ignoring case and abort the whole paste. Children
				// already pasted earlier in the loop stay in place.
				if (hasLayoutDataDefinition(lState.getName())) 
				{
					String lMessage = "LayoutDataDefinition \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation,"_clipboardPaste()",lMessage);
					throw new CreateException(exceptionMessage(lMessage));
				}
				// The new proxy takes the name recorded in the pasted state.
				LayoutDataDefinitionProxy lProxy = new LayoutDataDefinitionProxy(_mRoot,lState.getName(),this);
				// The proxy and its state are added to both collections before injection, so the
				// child is already in place while its own subtree is pasted.
				getLayoutDataDefinitionsCollection().add(lProxy);
				getViewElementAggregationDefState().getLayoutDataDefinitionsCollection().add((LayoutDataDefinitionState)lState);
				// If the child's injection fails, the half-built child is deleted again through
				// _deleteInternal before the exception is rethrown.
				try { lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier); }
				catch (CreateException ex) { lProxy._deleteInternal(); throw ex; }
				// Marks the state as consumed so the superclass does not paste it a second time.
				it.remove();
				// Events are sent only after the child is fully injected, parent notification
				// first, then the child's own creation event.
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("LayoutDataDefinitions",lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == TaggedValueState.class) 
			{
				// Tagged values follow the same duplicate check, add, inject, consume and notify
				// sequence as layout data definitions.
				if (hasTaggedValue(lState.getName())) 
				{
					String lMessage = "TaggedValue \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation,"_clipboardPaste()",lMessage);
					throw new CreateException(exceptionMessage(lMessage));
				}
				// Named after the pasted state, as for layout data definitions.
				TaggedValueProxy lProxy = new TaggedValueProxy(_mRoot,lState.getName(),this);
				getTaggedValuesCollection().add(lProxy);
				getViewElementAggregationDefState().getTaggedValuesCollection().add((TaggedValueState)lState);
				// A failed injection deletes this new tagged value before rethrowing.
				try { lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier); }
				catch (CreateException ex) { lProxy._deleteInternal(); throw ex; }
				it.remove();
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("TaggedValues",lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
		}
		// A paste that only forwards states to the superclass leaves this object's data state as
		// it was.
		if (lModified) _setDataState(DataState.MODIFIED);
		// Only leftover states reach the superclass, and its results are appended after the
		// children created here.
		if (! objectStatesOrdered.isEmpty()) lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
		return lResult;
	}

	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
	{
		// The superclass runs first. The two aggregations here are checked only afterwards.
		super._childObjectRefactored(oldAggregationKey, childObject);
		if (mLayoutDataDefinitions != null && mLayoutDataDefinitions.contains(childObject))
		{
			// Modification is prepared only when the renamed child really belongs to one of this
			// object's aggregations.
			_prepareForModify();
			// The proxy collection's key is refreshed from the renamed proxy, and the state
			// collection's key from that proxy's state.
			mLayoutDataDefinitions.updateKey(childObject);
			// A child was renamed, so its key is refreshed in both collections to keep lookups by
			// name working.
			getViewElementAggregationDefState().getLayoutDataDefinitionsCollection().updateKey(childObject._getState());
			_setDataState(DataState.MODIFIED);
			// Returns after the first matching aggregation, so the tagged values are not searched
			// when a layout data definition matched.
			return;
		}
		// Same key refresh for a renamed tagged value.
		if (mTaggedValues != null && mTaggedValues.contains(childObject))
		{
			_prepareForModify();
			mTaggedValues.updateKey(childObject);
			getViewElementAggregationDefState().getTaggedValuesCollection().updateKey(childObject._getState());
			_setDataState(DataState.MODIFIED);
			return;
		}
	}


	public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
	{
		// Prepared before the superclass call, so both levels work on a modifiable object.
		_prepareForModify();
		super._removeChildObject(object,roleName);
		// roleName must be one of the singular names returned by _getAggregatedViaRole. Other
		// names only reach the superclass.
		if (roleName.equals("LayoutDataDefinition")) 
		{
			if (mLayoutDataDefinitions != null)
			{
				mLayoutDataDefinitions.remove(object);
				// An emptied proxy collection goes back to null, the form the getters treat as
				// empty.
				if (mLayoutDataDefinitions.isEmpty()) mLayoutDataDefinitions=null;
			}
			// The state side is removed even when the proxy collection was already null.
			getViewElementAggregationDefState().getLayoutDataDefinitionsCollection().remove((LayoutDataDefinitionState)object._getState());
			// An emptied state collection is freed, so the state no longer reports this
			// aggregation.
			if (getViewElementAggregationDefState().getLayoutDataDefinitionsCollection().isEmpty()) getViewElementAggregationDefState().freeLayoutDataDefinitionsCollection();
		}
		else if (roleName.equals("TaggedValue")) 
		{
			if (mTaggedValues != null)
			{
				mTaggedValues.remove(object);
				if (mTaggedValues.isEmpty()) mTaggedValues=null;
			}
			getViewElementAggregationDefState().getTaggedValuesCollection().remove((TaggedValueState)object._getState());
			if (getViewElementAggregationDefState().getTaggedValuesCollection().isEmpty()) getViewElementAggregationDefState().freeTaggedValuesCollection();
		}
		// Marked MODIFIED for any role name, and unlike _removeLayoutDataDefinition no deletion
		// event is sent here.
		_setDataState(DataState.MODIFIED);
	}

	public void _addChildObject(DevelopmentObjectProxy object, String roleName)
	{
		// Prepared before the superclass call, as in _removeChildObject.
		_prepareForModify();
		super._addChildObject(object,roleName);
		if (roleName.equals("LayoutDataDefinition")) 
		{
			// Unlike the create methods, there is no name check, no duplicate check and no event
			// here. The child's existing state is appended as it is.
			getLayoutDataDefinitionsCollection().add(object);
			getViewElementAggregationDefState().getLayoutDataDefinitionsCollection().add((LayoutDataDefinitionState)object._getState());
		}
		else if (roleName.equals("TaggedValue")) 
		{
			// Same appending of proxy and state for a tagged value.
			getTaggedValuesCollection().add(object);
			getViewElementAggregationDefState().getTaggedValuesCollection().add((TaggedValueState)object._getState());
		}
		// Marked MODIFIED for any role name, including ones this class does not handle.
		_setDataState(DataState.MODIFIED);
	}

    public void setBidirectional(boolean value)
    {
		synchronized (_mMetamodel)
		{
			_prepareForModify();
			// Old and new values are compared as strings, and an unchanged value fires no event
			// and leaves the data state alone.
			String lOldValue = String.valueOf(getViewElementAggregationDefState().getBidirectional());
			if (lOldValue.equals(String.valueOf(value))) return;
			getViewElementAggregationDefState().setBidirectional(value);
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) _notifyPropertyChanged("bidirectional",lOldValue,String.valueOf(value));
		}
    }

    /**
     * Read straight from the state with no conversion.
     */
    public boolean getBidirectional()
    {
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			return getViewElementAggregationDefState().getBidirectional();
		}
    }

    /**
     * Follows the same compare-as-string rule as setBidirectional.
     */
    public void setCardinality(CardinalityEnum value)
    {
		synchronized (_mMetamodel)
		{
			_prepareForModify();
			String lOldValue = String.valueOf(getViewElementAggregationDefState().getCardinality());
			// A null value fails here. The cardinality is stored as the enum's string form and
			// parsed back by getCardinality.
			if (lOldValue.equals(value.toString())) return;
			// The enum's string form is what the state stores and what getCardinality parses.
			getViewElementAggregationDefState().setCardinality(value.toString());
			_setDataState(DataState.MODIFIED);
			// The event carries the old value as stored and the new value in its string form.
			if (_mRoot.isEventingEnabled()) _notifyPropertyChanged("cardinality",lOldValue,String.valueOf(value));
		}
    }

    /**
     * Each read parses the stored string into the enum again.
     */
    public CardinalityEnum getCardinality()
    {
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			return CardinalityEnum.valueOf(getViewElementAggregationDefState().getCardinality());
		}
    }

    public String getDeprecatedDescription()
    {
		synchronized (_mMetamodel)
		{
			// The translatable texts live in the text pool, keyed by this object's path plus
			// "@deprecatedDescription", not in the object state. A missing entry reads as an empty
			// string.
			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			String lKey = sObjectPathResolver.getPathFromObject(this)+"@deprecatedDescription";
			TextData lTextData = lTextPool.getTextData(lKey);
			if (lTextData != null) return lTextData.getText();
			return "";
		}
    }

    /**
     * Uses the same key as the language-free getter, but asks the text pool for the given
     * language.
     */
    public String getDeprecatedDescription(String language)
    {
		synchronized (_mMetamodel)
		{
			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			String lKey = sObjectPathResolver.getPathFromObject(this)+"@deprecatedDescription";
			TextData lTextData = lTextPool.getTextData(lKey,language);
			if (lTextData != null) return lTextData.getText();
			return "";
		}
    }

    /**
     * Writes only to the text pool. Neither _prepareForModify nor a data state change is done for
     * this object.
     */
    public void setDeprecatedDescription(String text)
    {
		synchronized (_mMetamodel)
		{
			// These are the defaults for a first write. An existing entry keeps its own type and
			// maximum length.
			String lMaxLength = "16384";
			String lTextType = "technicaltextlong";
			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			String lKey = sObjectPathResolver.getPathFromObject(this)+"@deprecatedDescription";
			TextData lOldData = lTextPool.getTextData(lKey);
			if (lOldData != null)
			{
				lMaxLength = lOldData.getMaxLength();
				lTextType = lOldData.getType();
			}
			// The key is the same one the getters use, so reads see the new text right away.
			lTextPool.setTextData(lKey,text,lTextType,lMaxLength);
			// The old text reported in the event is null when no entry existed before.
			if (_mRoot.isEventingEnabled()) _notifyPropertyChanged("deprecatedDescription",(lOldData != null ? lOldData.getText() : null),text);
		}
    }

    /**
     * Returns the text pool's own object for the key, which _delete later checks against null.
     */
    public TranslatableText getDeprecatedDescriptionAsTranslatableText()
    {
		synchronized (_mMetamodel)
		{
			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			return lTextPool.getText(sObjectPathResolver.getPathFromObject(this)+"@deprecatedDescription");
		}
    }

    /**
     * The int is compared as a string, for example a stored 7 and a new 7 both give "7", so the
     * setter returns with no event.
     */
    public void setDeprecatedSince(int value)
    {
		synchronized (_mMetamodel)
		{
			_prepareForModify();
			String lOldValue = String.valueOf(getViewElementAggregationDefState().getDeprecatedSince());
			if (lOldValue.equals(String.valueOf(value))) return;
			getViewElementAggregationDefState().setDeprecatedSince(value);
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) _notifyPropertyChanged("deprecatedSince",lOldValue,String.valueOf(value));
		}
    }

    /**
     * Read straight from the state.
     */
    public int getDeprecatedSince()
    {
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			return getViewElementAggregationDefState().getDeprecatedSince();
		}
    }

    public String getDocumentation()
    {
		synchronized (_mMetamodel)
		{
			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			String lKey = sObjectPathResolver.getPathFromObject(this)+"@documentation";
			TextData lTextData = lTextPool.getTextData(lKey);
			if (lTextData != null) return lTextData.getText();
			return "";
		}
    }

    public String getDocumentation(String language)
    {
		synchronized (_mMetamodel)
		{
			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			String lKey = sObjectPathResolver.getPathFromObject(this)+"@documentation";
			TextData lTextData = lTextPool.getTextData(lKey,language);
			if (lTextData != null) return lTextData.getText();
			return "";
		}
    }

    /**
     * Keeps the type and maximum length of an existing entry. The defaults apply only on the first
     * write.
     */
    public void setDocumentation(String text)
    {
		synchronized (_mMetamodel)
		{
			String lMaxLength = "16384";
			String lTextType = "technicaltextlong";
			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			String lKey = sObjectPathResolver.getPathFromObject(this)+"@documentation";
			TextData lOldData = lTextPool.getTextData(lKey);
			if (lOldData != null)
			{
				lMaxLength = lOldData.getMaxLength();
				lTextType = lOldData.getType();
			}
			lTextPool.setTextData(lKey,text,lTextType,lMaxLength);
			// The old text in the event is null when there was no earlier entry.
			if (_mRoot.isEventingEnabled()) _notifyPropertyChanged("documentation",(lOldData != null ? lOldData.getText() : null),text);
		}
    }

    public TranslatableText getDocumentationAsTranslatableText()
    {
		synchronized (_mMetamodel)
		{
			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			return lTextPool.getText(sObjectPathResolver.getPathFromObject(this)+"@documentation");
		}
    }

    public void setParentName(String value)
    {
		synchronized (_mMetamodel)
		{
			_prepareForModify();
			String lOldValue = getViewElementAggregationDefState().getParentName();
			// Null and null count as unchanged. Null against a value counts as a change.
			if (lOldValue == null && value == null) return;
			if (lOldValue != null && value != null && lOldValue.equals(value)) return;
			getViewElementAggregationDefState().setParentName(value);
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) _notifyPropertyChanged("parentName",lOldValue,value);
		}
    }

    /**
     * May return null, since setParentName accepts null.
     */
    public String getParentName()
    {
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			return getViewElementAggregationDefState().getParentName();
		}
    }

    /**
     * Uses the same null-aware comparison as setParentName.
     */
    public void setSingularName(String value)
    {
		synchronized (_mMetamodel)
		{
			_prepareForModify();
			String lOldValue = getViewElementAggregationDefState().getSingularName();
			if (lOldValue == null && value == null) return;
			if (lOldValue != null && value != null && lOldValue.equals(value)) return;
			getViewElementAggregationDefState().setSingularName(value);
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) _notifyPropertyChanged("singularName",lOldValue,value);
		}
    }

    /**
     * May return null, since setSingularName accepts null.
     */
    public String getSingularName()
    {
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			return getViewElementAggregationDefState().getSingularName();
		}
    }

    /**
     * Appends a new child at the end. The steps run in order: prepare, name check, duplicate
     * check, then creation, so any earlier failure leaves both collections unchanged.
     */
    public LayoutDataDefinition createLayoutDataDefinition(String layoutDataDefinitionName) throws CreateException
    {
		String method = "createLayoutDataDefinition()";
		LayoutDataDefinitionProxy lProxy = null;
		synchronized (_mMetamodel)
		{
			// A DataStateException thrown anywhere in this block is rethrown as a CreateException.
			try
			{
				_prepareForModify();
				// Rejects the name before anything is created, and the naming service's exception
				// is kept as the cause.
				try { sNamingService.checkDevelopmentObjectName(layoutDataDefinitionName); }
				catch (IllegalNamingException ex) 
				{
					String lMessage = "LayoutDataDefinition name \"" + layoutDataDefinitionName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation,"createLayoutDataDefinition()",lMessage);
					throw new CreateException(lMessage,ex);
				}
				// The duplicate check goes through the regular name lookup of the proxy
				// collection.
				if (hasLayoutDataDefinition(layoutDataDefinitionName)) 
				{
					String lMessage = "LayoutDataDefinition \"" + layoutDataDefinitionName + "\" already exists (ignoring case)";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation,"createLayoutDataDefinition()",lMessage);
					throw new CreateException(lMessage);
				}
				lProxy = new LayoutDataDefinitionProxy(_mRoot,layoutDataDefinitionName,this);
				// The proxy is appended to the proxy collection and its new state to the state
				// collection at the same index, so position i means the same child in both.
				getLayoutDataDefinitionsCollection().add(lProxy);
				// _createState gives the child a new state that carries the given name and marks
				// the child NEW, and that state is what goes into this object's state collection.
				getViewElementAggregationDefState().getLayoutDataDefinitionsCollection().add((LayoutDataDefinitionState)lProxy._createState());
				// The parent's sub-object event is sent first, then the child's own creation
				// event.
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("LayoutDataDefinitions",lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex) { throw new CreateException(ex); }
		}
		return lProxy;
    }

    /**
     * Same as the appending variant, except that the child is inserted at position in both
     * collections.
     */
    public LayoutDataDefinition createLayoutDataDefinition(String layoutDataDefinitionName, int position) throws CreateException
    {
		String method = "createLayoutDataDefinition()";
		LayoutDataDefinitionProxy lProxy = null;
		synchronized (_mMetamodel)
		{
			try
			{
				_prepareForModify();
				try { sNamingService.checkDevelopmentObjectName(layoutDataDefinitionName); }
				catch (IllegalNamingException ex) 
				{
					String lMessage = "LayoutDataDefinition name \"" + layoutDataDefinitionName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation,"createLayoutDataDefinition()",lMessage);
					throw new CreateException(lMessage,ex);
				}
				if (hasLayoutDataDefinition(layoutDataDefinitionName)) 
				{
					String lMessage = "LayoutDataDefinition \"" + layoutDataDefinitionName + "\" already exists (ignoring case)";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation,"createLayoutDataDefinition()",lMessage);
					throw new CreateException(lMessage);
				}
				// The name and duplicate checks above have already passed when the proxy is built.
				lProxy = new LayoutDataDefinitionProxy(_mRoot,layoutDataDefinitionName,this);
				// The same position is used for both collections. An out-of-range position fails
				// in the first add, before the state is touched.
				getLayoutDataDefinitionsCollection().add(position,lProxy);
				getViewElementAggregationDefState().getLayoutDataDefinitionsCollection().add(position,(LayoutDataDefinitionState)lProxy._createState());
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("LayoutDataDefinitions",lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex) { throw new CreateException(ex); }
		}
		return lProxy;
    }

    /**
     * Appends a tagged value, with the same check, create and notify order as
     * createLayoutDataDefinition.
     */
    public TaggedValue createTaggedValue(String taggedValueName) throws CreateException
    {
		String method = "createTaggedValue()";
		TaggedValueProxy lProxy = null;
		synchronized (_mMetamodel)
		{
			try
			{
				_prepareForModify();
				try { sNamingService.checkDevelopmentObjectName(taggedValueName); }
				catch (IllegalNamingException ex) 
				{
					String lMessage = "TaggedValue name \"" + taggedValueName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation,"createTaggedValue()",lMessage);
					throw new CreateException(lMessage,ex);
				}
				if (hasTaggedValue(taggedValueName)) 
				{
					String lMessage = "TaggedValue \"" + taggedValueName + "\" already exists (ignoring case)";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation,"createTaggedValue()",lMessage);
					throw new CreateException(lMessage);
				}
				lProxy = new TaggedValueProxy(_mRoot,taggedValueName,this);
				getTaggedValuesCollection().add(lProxy);
				// Appended at the same index as the proxy, so both collections stay aligned.
				getViewElementAggregationDefState().getTaggedValuesCollection().add((TaggedValueState)lProxy._createState());
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("TaggedValues",lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex) { throw new CreateException(ex); }
		}
		return lProxy;
    }

    /**
     * Inserts a tagged value at position in both collections.
     */
    public TaggedValue createTaggedValue(String taggedValueName, int position) throws CreateException
    {
		String method = "createTaggedValue()";
		TaggedValueProxy lProxy = null;
		synchronized (_mMetamodel)
		{
			try
			{
				_prepareForModify();
				try { sNamingService.checkDevelopmentObjectName(taggedValueName); }
				catch (IllegalNamingException ex) 
				{
					String lMessage = "TaggedValue name \"" + taggedValueName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation,"createTaggedValue()",lMessage);
					throw new CreateException(lMessage,ex);
				}
				if (hasTaggedValue(taggedValueName)) 
				{
					String lMessage = "TaggedValue \"" + taggedValueName + "\" already exists (ignoring case)";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation,"createTaggedValue()",lMessage);
					throw new CreateException(lMessage);
				}
				lProxy = new TaggedValueProxy(_mRoot,taggedValueName,this);
				// The proxy collection is filled first, and the state insert at the same index
				// follows.
				getTaggedValuesCollection().add(position,lProxy);
				getViewElementAggregationDefState().getTaggedValuesCollection().add(position,(TaggedValueState)lProxy._createState());
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("TaggedValues",lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex) { throw new CreateException(ex); }
		}
		return lProxy;
    }

    /**
     * Name lookup through the proxy collection. An empty aggregation gives null without creating a
     * collection.
     */
    public LayoutDataDefinition getLayoutDataDefinition(String layoutDataDefinitionName)
    {
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mLayoutDataDefinitions == null) return null;
			return (LayoutDataDefinition)mLayoutDataDefinitions.get(layoutDataDefinitionName);
		}
    }

    /**
     * Index lookup. An empty aggregation gives null, and otherwise the collection's get handles
     * the index.
     */
    public LayoutDataDefinition getLayoutDataDefinition(int position)
    {
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mLayoutDataDefinitions == null) return null;
			return (LayoutDataDefinition)mLayoutDataDefinitions.get(position);
		}
    }

    /**
     * Returns a new array each time, of length 0 when there are no children.
     */
    public LayoutDataDefinition[] getLayoutDataDefinitions()
    {
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mLayoutDataDefinitions == null) return new LayoutDataDefinition[]{};
			return (LayoutDataDefinition[])mLayoutDataDefinitions.toArray(new LayoutDataDefinition[]{});
		}
    }

	MetamodelOrderedCollection getLayoutDataDefinitionsCollection()
	{
		// Created lazily on first write. Read paths check for null instead of calling this, so
		// reading never allocates.
		if (mLayoutDataDefinitions == null) mLayoutDataDefinitions = new OrderedAggregationCollectionImpl(this,"LayoutDataDefinitions");
		return mLayoutDataDefinitions;
	}

    /**
     * Name lookup among the tagged values, and null when there are none.
     */
    public TaggedValue getTaggedValue(String taggedValueName)
    {
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mTaggedValues == null) return null;
			return (TaggedValue)mTaggedValues.get(taggedValueName);
		}
    }

    /**
     * Index lookup among the tagged values, and null when there are none.
     */
    public TaggedValue getTaggedValue(int position)
    {
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mTaggedValues == null) return null;
			return (TaggedValue)mTaggedValues.get(position);
		}
    }

    /**
     * A new array of the current tagged values, empty when there are none.
     */
    public TaggedValue[] getTaggedValues()
    {
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mTaggedValues == null) return new TaggedValue[]{};
			return (TaggedValue[])mTaggedValues.toArray(new TaggedValue[]{});
		}
    }

	/**
	 * Created lazily like getLayoutDataDefinitionsCollection, and used only by write paths.
	 */
	MetamodelOrderedCollection getTaggedValuesCollection()
	{
		if (mTaggedValues == null) mTaggedValues = new OrderedAggregationCollectionImpl(this,"TaggedValues");
		return mTaggedValues;
	}

    /**
     * True exactly when the name lookup finds a child, and this is the check the create and paste
     * methods use against duplicates.
     */
    public boolean hasLayoutDataDefinition(String layoutDataDefinitionName)
    {
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			return getLayoutDataDefinition(layoutDataDefinitionName) != null;
		}
    }

    /**
     * 0 for an empty aggregation, otherwise the proxy collection's size.
     */
    public int getLayoutDataDefinitionCount()
    {
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mLayoutDataDefinitions == null) return 0;
			return mLayoutDataDefinitions.size();
		}
    }

    /**
     * True exactly when getTaggedValue finds the name.
     */
    public boolean hasTaggedValue(String taggedValueName)
    {
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			return getTaggedValue(taggedValueName) != null;
		}
    }

    /**
     * 0 when there are no tagged values.
     */
    public int getTaggedValueCount()
    {
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mTaggedValues == null) return 0;
			return mTaggedValues.size();
		}
    }

    /**
     * Goes through the resolving getter, so it may rewrite the stored reference, and an
     * unresolvable reference counts as absent.
     */
    public boolean hasDefaultElementClass()
    {
		synchronized (_mMetamodel)
		{
			return getDefaultElementClass() != null;
		}
    }

    /**
     * Resolves through getDefaultLayoutDataDefinition, so a dangling reference reads as false.
     */
    public boolean hasDefaultLayoutDataDefinition()
    {
		synchronized (_mMetamodel)
		{
			return getDefaultLayoutDataDefinition() != null;
		}
    }

    /**
     * Resolves through getTargetClass, so a dangling reference reads as false.
     */
    public boolean hasTargetClass()
    {
		synchronized (_mMetamodel)
		{
			return getTargetClass() != null;
		}
    }

    /**
     * Resolves through getTargetInterface, so a dangling reference reads as false.
     */
    public boolean hasTargetInterface()
    {
		synchronized (_mMetamodel)
		{
			return getTargetInterface() != null;
		}
    }

    public int getLayoutDataDefinitionPosition(LayoutDataDefinition object)
    {
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			// An invalid object throws. A valid object that is not a child gives -1, as does an
			// empty aggregation.
			if (!((DevelopmentObjectProxy)object)._isValid()) throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy)object)._getKey() + " is not valid!");
			if (mLayoutDataDefinitions == null) return -1;
			return mLayoutDataDefinitions.indexOf(object);
		}
    }

    /**
     * Same rules as getLayoutDataDefinitionPosition: an invalid object throws, and a non-child or
     * empty aggregation gives -1.
     */
    public int getTaggedValuePosition(TaggedValue object)
    {
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (!((DevelopmentObjectProxy)object)._isValid()) throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy)object)._getKey() + " is not valid!");
			if (mTaggedValues == null) return -1;
			return mTaggedValues.indexOf(object);
		}
    }

    public void moveLayoutDataDefinition(int fromPosition, int toPosition)
    {
		synchronized (_mMetamodel)
		{
			// The bounds checks need only read access. Modify preparation happens after
			// validation, so a bad index leaves the data state untouched.
			_prepareForRead();
			// With no children the call returns silently, whatever indices were passed.
			if (mLayoutDataDefinitions == null) return;
			// Both positions must lie within 0..size-1. For example, with 3 children the valid
			// range is 0..2, so moving to 3 throws.
			if (fromPosition < 0 || fromPosition > mLayoutDataDefinitions.size()-1) throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (mLayoutDataDefinitions.size()-1));
			if (toPosition < 0 || toPosition > mLayoutDataDefinitions.size()-1) throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (mLayoutDataDefinitions.size()-1));
			// The moved proxy is captured before the move so the event reports the object that was
			// actually moved.
			DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy)mLayoutDataDefinitions.get(fromPosition);
			_prepareForModify();
			// The proxy collection and the state collection are moved together to keep both orders
			// identical.
			mLayoutDataDefinitions.move(fromPosition,toPosition);
			getViewElementAggregationDefState().getLayoutDataDefinitionsCollection().move(fromPosition,toPosition);
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) _notifySubObjectMoved("LayoutDataDefinitions",lProxy,fromPosition,toPosition);
		}
    }

    /**
     * Same validate, capture, move and notify order as moveLayoutDataDefinition.
     */
    public void moveTaggedValue(int fromPosition, int toPosition)
    {
		synchronized (_mMetamodel)
		{
			// Bounds are checked against the proxy collection before any modification is prepared.
			_prepareForRead();
			if (mTaggedValues == null) return;
			if (fromPosition < 0 || fromPosition > mTaggedValues.size()-1) throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (mTaggedValues.size()-1));
			if (toPosition < 0 || toPosition > mTaggedValues.size()-1) throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (mTaggedValues.size()-1));
			DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy)mTaggedValues.get(fromPosition);
			_prepareForModify();
			mTaggedValues.move(fromPosition,toPosition);
			getViewElementAggregationDefState().getTaggedValuesCollection().move(fromPosition,toPosition);
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) _notifySubObjectMoved("TaggedValues",lProxy,fromPosition,toPosition);
		}
    }

    public void setDefaultElementClass(ViewElementDefinition object)
    {
		synchronized (_mMetamodel)
		{
			_prepareForModify();
			// Read through the resolving getter, so an unresolvable stored reference gives null
			// here.
			ViewElementDefinitionProxy lOldProxy = (ViewElementDefinitionProxy)getDefaultElementClass();
			// Returns early with no event when the value is unchanged. A null argument counts as
			// unchanged only when the stored reference is also null, so an unresolvable reference
			// can still be cleared. A non-null argument is compared by identity with the currently
			// resolved proxy.
			if (object == null && getViewElementAggregationDefState().getDefaultElementClass() == null || object != null && object == lOldProxy) return;
			// The argument must be a ViewElementDefinitionProxy, or the cast fails.
			ViewElementDefinitionProxy lNewProxy = (ViewElementDefinitionProxy)object;
			if (lNewProxy != null)
			{
				// Only objects from the same metamodel may be referenced.
				if (lNewProxy.getMetamodel() != getMetamodel()) throw new IllegalObjectException("Object belongs to different address space!");
				// The state keeps the target's reference, not the proxy, and the getters resolve
				// it again on each read.
				getViewElementAggregationDefState().setDefaultElementClass(lNewProxy._getReference());
			}
			else
			{
				getViewElementAggregationDefState().setDefaultElementClass(null);
			}
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled())
			{
				DevelopmentObjectKey lKey = null;
				if (lOldProxy != null) lKey = lOldProxy._getKey();
				// The event carries the old target's key, null when it was unset or unresolvable,
				// together with the new proxy.
				_notifyReferencedObjectChanged("DefaultElementClass",lKey,lNewProxy);
			}
		}
    }

    /**
     * Follows the same unchanged check, same-metamodel check, reference storage and event as
     * setDefaultElementClass.
     */
    public void setDefaultLayoutDataDefinition(LayoutDataDefinition object)
    {
		synchronized (_mMetamodel)
		{
			_prepareForModify();
			LayoutDataDefinitionProxy lOldProxy = (LayoutDataDefinitionProxy)getDefaultLayoutDataDefinition();
			if (object == null && getViewElementAggregationDefState().getDefaultLayoutDataDefinition() == null || object != null && object == lOldProxy) return;
			LayoutDataDefinitionProxy lNewProxy = (LayoutDataDefinitionProxy)object;
			if (lNewProxy != null)
			{
				if (lNewProxy.getMetamodel() != getMetamodel()) throw new IllegalObjectException("Object belongs to different address space!");
				getViewElementAggregationDefState().setDefaultLayoutDataDefinition(lNewProxy._getReference());
			}
			else
			{
				getViewElementAggregationDefState().setDefaultLayoutDataDefinition(null);
			}
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled())
			{
				DevelopmentObjectKey lKey = null;
				if (lOldProxy != null) lKey = lOldProxy._getKey();
				_notifyReferencedObjectChanged("DefaultLayoutDataDefinition",lKey,lNewProxy);
			}
		}
    }

    /**
     * Follows the same rules as setDefaultElementClass for the TargetClass association.
     */
    public void setTargetClass(ViewElementDefinition object)
    {
		synchronized (_mMetamodel)
		{
			_prepareForModify();
			ViewElementDefinitionProxy lOldProxy = (ViewElementDefinitionProxy)getTargetClass();
			if (object == null && getViewElementAggregationDefState().getTargetClass() == null || object != null && object == lOldProxy) return;
			ViewElementDefinitionProxy lNewProxy = (ViewElementDefinitionProxy)object;
			if (lNewProxy != null)
			{
				if (lNewProxy.getMetamodel() != getMetamodel()) throw new IllegalObjectException("Object belongs to different address space!");
				getViewElementAggregationDefState().setTargetClass(lNewProxy._getReference());
			}
			else
			{
				getViewElementAggregationDefState().setTargetClass(null);
			}
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled())
			{
				DevelopmentObjectKey lKey = null;
				if (lOldProxy != null) lKey = lOldProxy._getKey();
				_notifyReferencedObjectChanged("TargetClass",lKey,lNewProxy);
			}
		}
    }

    /**
     * Follows the same rules as setDefaultElementClass, with a MarkerInterfaceProxy as the target.
     */
    public void setTargetInterface(MarkerInterface object)
    {
		synchronized (_mMetamodel)
		{
			_prepareForModify();
			MarkerInterfaceProxy lOldProxy = (MarkerInterfaceProxy)getTargetInterface();
			if (object == null && getViewElementAggregationDefState().getTargetInterface() == null || object != null && object == lOldProxy) return;
			MarkerInterfaceProxy lNewProxy = (MarkerInterfaceProxy)object;
			if (lNewProxy != null)
			{
				if (lNewProxy.getMetamodel() != getMetamodel()) throw new IllegalObjectException("Object belongs to different address space!");
				getViewElementAggregationDefState().setTargetInterface(lNewProxy._getReference());
			}
			else
			{
				getViewElementAggregationDefState().setTargetInterface(null);
			}
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled())
			{
				DevelopmentObjectKey lKey = null;
				if (lOldProxy != null) lKey = lOldProxy._getKey();
				_notifyReferencedObjectChanged("TargetInterface",lKey,lNewProxy);
			}
		}
    }

    public ViewElementDefinition getDefaultElementClass()
    {
		String method = "getDefaultElementClass()";
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			ViewElementDefinitionProxy lResult = null;
			// An unset association returns null without touching the reference manager.
			if (getViewElementAggregationDefState().getDefaultElementClass() != null)
			{
				ReferenceManager.Reference lReference = getViewElementAggregationDefState().getDefaultElementClass();
				// Resolves the stored reference. A reference that no longer resolves is swapped
				// for an unresolvable one, and an unresolvable one that resolves again is swapped
				// back, so the state follows the current availability of the target. This getter
				// can therefore write to the state.
				if (_mMetamodel.objectExists(lReference))
				{
					lResult = (ViewElementDefinitionProxy)_mMetamodel.getObjectFromKey(lReference);
				}
				// The reference is only downgraded when it is not already unresolvable, which
				// avoids replacing it with an equivalent one on every read.
				if (lResult == null && !(lReference instanceof ReferenceManager.UnresolvableReference))
				{
					ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath());
					getViewElementAggregationDefState().setDefaultElementClass(unresolvableRef);
				}
				else if (lResult != null && lReference instanceof ReferenceManager.UnresolvableReference)
				{
					getViewElementAggregationDefState().setDefaultElementClass(lResult._getReference());
				}
			}
			// Null when the target could not be found, and the state then holds an unresolvable
			// reference.
			return lResult;
		}
    }

    /**
     * Resolves the DefaultLayoutDataDefinition reference, downgrading or upgrading the stored
     * reference as getDefaultElementClass does.
     */
    public LayoutDataDefinition getDefaultLayoutDataDefinition()
    {
		String method = "getDefaultLayoutDataDefinition()";
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			LayoutDataDefinitionProxy lResult = null;
			if (getViewElementAggregationDefState().getDefaultLayoutDataDefinition() != null)
			{
				ReferenceManager.Reference lReference = getViewElementAggregationDefState().getDefaultLayoutDataDefinition();
				if (_mMetamodel.objectExists(lReference))
				{
					lResult = (LayoutDataDefinitionProxy)_mMetamodel.getObjectFromKey(lReference);
				}
				if (lResult == null && !(lReference instanceof ReferenceManager.UnresolvableReference))
				{
					ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath());
					getViewElementAggregationDefState().setDefaultLayoutDataDefinition(unresolvableRef);
				}
				else if (lResult != null && lReference instanceof ReferenceManager.UnresolvableReference)
				{
					getViewElementAggregationDefState().setDefaultLayoutDataDefinition(lResult._getReference());
				}
			}
			return lResult;
		}
    }

    /**
     * Resolves TargetClass with the same rewrite-on-read rules as getDefaultElementClass.
     */
    public ViewElementDefinition getTargetClass()
    {
		String method = "getTargetClass()";
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			ViewElementDefinitionProxy lResult = null;
			if (getViewElementAggregationDefState().getTargetClass() != null)
			{
				ReferenceManager.Reference lReference = getViewElementAggregationDefState().getTargetClass();
				if (_mMetamodel.objectExists(lReference))
				{
					lResult = (ViewElementDefinitionProxy)_mMetamodel.getObjectFromKey(lReference);
				}
				if (lResult == null && !(lReference instanceof ReferenceManager.UnresolvableReference))
				{
					ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath());
					getViewElementAggregationDefState().setTargetClass(unresolvableRef);
				}
				else if (lResult != null && lReference instanceof ReferenceManager.UnresolvableReference)
				{
					getViewElementAggregationDefState().setTargetClass(lResult._getReference());
				}
			}
			return lResult;
		}
    }

    /**
     * Resolves TargetInterface with the same rewrite-on-read rules as getDefaultElementClass.
     */
    public MarkerInterface getTargetInterface()
    {
		String method = "getTargetInterface()";
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			MarkerInterfaceProxy lResult = null;
			if (getViewElementAggregationDefState().getTargetInterface() != null)
			{
				ReferenceManager.Reference lReference = getViewElementAggregationDefState().getTargetInterface();
				if (_mMetamodel.objectExists(lReference))
				{
					lResult = (MarkerInterfaceProxy)_mMetamodel.getObjectFromKey(lReference);
				}
				if (lResult == null && !(lReference instanceof ReferenceManager.UnresolvableReference))
				{
					ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath());
					getViewElementAggregationDefState().setTargetInterface(unresolvableRef);
				}
				else if (lResult != null && lReference instanceof ReferenceManager.UnresolvableReference)
				{
					getViewElementAggregationDefState().setTargetInterface(lResult._getReference());
				}
			}
			return lResult;
		}
    }

	public void _delete(boolean unsetAssociations) throws DeleteException
	{
		TranslatableText lText = null;
		// The translatable texts are deleted first, while the object's path still resolves to
		// their text pool keys.
		lText = getDeprecatedDescriptionAsTranslatableText();
		// A text absent from the pool yields null and is skipped.
		if (lText != null) lText.delete();
		lText = getDocumentationAsTranslatableText();
		if (lText != null) lText.delete();
		super._delete(unsetAssociations);
		// The parent is told to drop this aggregation only after the superclass deletion has
		// finished.
		if (_mParent != null && _mParent instanceof ViewElementDefinitionProxy) ((ViewElementDefinitionProxy)_mParent)._removeOutgoingAggregation(this);
	}

	/**
	 * Removes a child and sends the deletion event, unlike _removeChildObject.
	 */
	void _removeLayoutDataDefinition(LayoutDataDefinitionProxy child)
	{
		_prepareForModify();
		// Does nothing unless the child is actually aggregated here, so repeated removal neither
		// fires events nor marks the object modified.
		if (mLayoutDataDefinitions != null && mLayoutDataDefinitions.contains(child)) 
		{
			mLayoutDataDefinitions.remove(child);
			// An empty aggregation goes back to null, and its state collection is freed, matching
			// how the getters treat a null field.
			if (mLayoutDataDefinitions.isEmpty()) mLayoutDataDefinitions=null;
			getViewElementAggregationDefState().getLayoutDataDefinitionsCollection().remove((LayoutDataDefinitionState)child._getState());
			if (getViewElementAggregationDefState().getLayoutDataDefinitionsCollection().isEmpty()) getViewElementAggregationDefState().freeLayoutDataDefinitionsCollection();
			// Sent after both collections are updated, so listeners see the aggregation without
			// the child.
			if (_mRoot.isEventingEnabled()) _notifySubObjectDeleted("LayoutDataDefinitions",child);
			_setDataState(DataState.MODIFIED);
		}
	}

	/**
	 * Same guarded removal as _removeLayoutDataDefinition, for tagged values.
	 */
	void _removeTaggedValue(TaggedValueProxy child)
	{
		_prepareForModify();
		if (mTaggedValues != null && mTaggedValues.contains(child)) 
		{
			mTaggedValues.remove(child);
			if (mTaggedValues.isEmpty()) mTaggedValues=null;
			getViewElementAggregationDefState().getTaggedValuesCollection().remove((TaggedValueState)child._getState());
			if (getViewElementAggregationDefState().getTaggedValuesCollection().isEmpty()) getViewElementAggregationDefState().freeTaggedValuesCollection();
			if (_mRoot.isEventingEnabled()) _notifySubObjectDeleted("TaggedValues",child);
			_setDataState(DataState.MODIFIED);
		}
	}


	/**
	 * Equal means equal base data, equal state, equal texts, and, if requested, equal children
	 * compared position by position and equal associations.
	 */
	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
	{
		if (!super._isEqualTo(object,compareService,isRootObject))
		{
			return false;
		}
		// The argument must be this proxy type, or the cast fails.
		ViewElementAggregationDefProxy lProxy = (ViewElementAggregationDefProxy)object;
		// The state comparison covers the stored properties and gets the root flag passed along.
		if (!_mState.isEqualTo(lProxy._mState,isRootObject))
		{
			return false;
		}
		// The texts are compared as the language-free getters return them, so missing texts
		// compare as equal empty strings.
		if (! getDeprecatedDescription().equals(lProxy.getDeprecatedDescription())) return false;
		if (! getDocumentation().equals(lProxy.getDocumentation())) return false;
		if (compareService.getIncludeChildren())
		{
			// An absent aggregation differs from a present one, and the ordering of children
			// matters.
			if  (mLayoutDataDefinitions == null && lProxy.mLayoutDataDefinitions != null ||
				mLayoutDataDefinitions != null && lProxy.mLayoutDataDefinitions == null) return false;
			if  (mLayoutDataDefinitions != null && lProxy.mLayoutDataDefinitions != null)
			{
				// Sizes are compared first. For example, 2 children against 3 is unequal without
				// any child being compared.
				if (mLayoutDataDefinitions.size() != lProxy.mLayoutDataDefinitions.size()) return false;
				for (int i=0;i<mLayoutDataDefinitions.size();i++)
				{
					// Children are compared position by position with isRootObject false, so the
					// same children in another order are unequal.
					DevelopmentObjectProxy lAggregatedProxy = (DevelopmentObjectProxy)lProxy.mLayoutDataDefinitions.get(i);
					if (lAggregatedProxy == null || !(((DevelopmentObjectProxy)mLayoutDataDefinitions.get(i)))._isEqualTo(lAggregatedProxy,compareService,false)) return false;
				}
			}
			// Tagged values use the same null, size and position checks as layout data
			// definitions.
			if  (mTaggedValues == null && lProxy.mTaggedValues != null ||
				mTaggedValues != null && lProxy.mTaggedValues == null) return false;
			if  (mTaggedValues != null && lProxy.mTaggedValues != null)
			{
				if (mTaggedValues.size() != lProxy.mTaggedValues.size()) return false;
				for (int i=0;i<mTaggedValues.size();i++)
				{
					DevelopmentObjectProxy lAggregatedProxy = (DevelopmentObjectProxy)lProxy.mTaggedValues.get(i);
					if (lAggregatedProxy == null || !(((DevelopmentObjectProxy)mTaggedValues.get(i)))._isEqualTo(lAggregatedProxy,compareService,false)) return false;
				}
			}
		}
		if (compareService.getIncludeAssociations())
		{
			// Within the same metamodel, associations must point to the identical proxy, unless
			// both are inner objects matched by the compare service. Across metamodels they are
			// compared by key.
			if  (getMetamodel() == lProxy.getMetamodel())
			{
				// Both sides resolve through the getters, which may rewrite their stored
				// references.
				DevelopmentObjectProxy object1=(DevelopmentObjectProxy)getDefaultElementClass();
				DevelopmentObjectProxy object2=(DevelopmentObjectProxy)lProxy.getDefaultElementClass();
				if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) 
				{
					if (!compareService.associateSameInnerObject(object1,object2)) return false;
				}
				else if (object1 != object2) return false;
				// Same inner-object or identity check for DefaultLayoutDataDefinition.
				DevelopmentObjectProxy object11=(DevelopmentObjectProxy)getDefaultLayoutDataDefinition();
				DevelopmentObjectProxy object21=(DevelopmentObjectProxy)lProxy.getDefaultLayoutDataDefinition();
				if (compareService.isInnerObject1(object11) && compareService.isInnerObject2(object21)) 
				{
					if (!compareService.associateSameInnerObject(object11,object21)) return false;
				}
				else if (object11 != object21) return false;
				// Same inner-object or identity check for TargetClass.
				DevelopmentObjectProxy object12=(DevelopmentObjectProxy)getTargetClass();
				DevelopmentObjectProxy object22=(DevelopmentObjectProxy)lProxy.getTargetClass();
				if (compareService.isInnerObject1(object12) && compareService.isInnerObject2(object22)) 
				{
					if (!compareService.associateSameInnerObject(object12,object22)) return false;
				}
				else if (object12 != object22) return false;
				// Same inner-object or identity check for TargetInterface.
				DevelopmentObjectProxy object13=(DevelopmentObjectProxy)getTargetInterface();
				DevelopmentObjectProxy object23=(DevelopmentObjectProxy)lProxy.getTargetInterface();
				if (compareService.isInnerObject1(object13) && compareService.isInnerObject2(object23)) 
				{
					if (!compareService.associateSameInnerObject(object13,object23)) return false;
				}
				else if (object13 != object23) return false;
			}
			else
			{
				DevelopmentObjectProxy object1=(DevelopmentObjectProxy)getDefaultElementClass();
				DevelopmentObjectProxy object2=(DevelopmentObjectProxy)lProxy.getDefaultElementClass();
				// Both unset counts as equal. Exactly one unset differs. Otherwise keys are
				// compared unless both targets are inner objects.
				if (object1 == null && object2 == null) {}
				else if (object1 == null ^ object2 == null) return false;
				else if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) 
				{
					if (!compareService.associateSameInnerObject(object1,object2)) return false;
				}
				else if (!object1._getKey().equals(object2._getKey())) return false;
				// Same null, inner-object or key check for DefaultLayoutDataDefinition.
				DevelopmentObjectProxy object11=(DevelopmentObjectProxy)getDefaultLayoutDataDefinition();
				DevelopmentObjectProxy object21=(DevelopmentObjectProxy)lProxy.getDefaultLayoutDataDefinition();
				if (object11 == null && object21 == null) {}
				else if (object11 == null ^ object21 == null) return false;
				else if (compareService.isInnerObject1(object11) && compareService.isInnerObject2(object21)) 
				{
					if (!compareService.associateSameInnerObject(object11,object21)) return false;
				}
				else if (!object11._getKey().equals(object21._getKey())) return false;
				// Same null, inner-object or key check for TargetClass.
				DevelopmentObjectProxy object12=(DevelopmentObjectProxy)getTargetClass();
				DevelopmentObjectProxy object22=(DevelopmentObjectProxy)lProxy.getTargetClass();
				if (object12 == null && object22 == null) {}
				else if (object12 == null ^ object22 == null) return false;
				else if (compareService.isInnerObject1(object12) && compareService.isInnerObject2(object22)) 
				{
					if (!compareService.associateSameInnerObject(object12,object22)) return false;
				}
				else if (!object12._getKey().equals(object22._getKey())) return false;
				// Same null, inner-object or key check for TargetInterface.
				DevelopmentObjectProxy object13=(DevelopmentObjectProxy)getTargetInterface();
				DevelopmentObjectProxy object23=(DevelopmentObjectProxy)lProxy.getTargetInterface();
				if (object13 == null && object23 == null) {}
				else if (object13 == null ^ object23 == null) return false;
				else if (compareService.isInnerObject1(object13) && compareService.isInnerObject2(object23)) 
				{
					if (!compareService.associateSameInnerObject(object13,object23)) return false;
				}
				else if (!object13._getKey().equals(object23._getKey())) return false;
			}
		}
		// Reached only when every enabled check above found no difference.
		return true;
	}

	/**
	 * Records differences of state, texts, child aggregations and associations into the compare
	 * service. The raw references are also passed, so unresolved targets can still be compared.
	 */
	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
	{
		// The argument must be this proxy type, or the cast fails.
		ViewElementAggregationDefProxy lProxy = (ViewElementAggregationDefProxy)object;
		// The superclass deltas are recorded before this class's own.
		super._compareTo(object,compareService,isRootObject);
		_mState.compareTo(this,lProxy._mState,compareService,isRootObject);
		compareService.computeDeltaForTranslatableProperty(this,lProxy,"deprecatedDescription");
		compareService.computeDeltaForTranslatableProperty(this,lProxy,"documentation");
		if (compareService.getIncludeChildren())
		{
			// The collections are passed as stored, so either side may be null for an empty
			// aggregation.
			compareService.computeDeltaForMultipleNonMDOAggregation(this,"LayoutDataDefinitions",mLayoutDataDefinitions, lProxy.mLayoutDataDefinitions);
			compareService.computeDeltaForMultipleNonMDOAggregation(this,"TaggedValues",mTaggedValues, lProxy.mTaggedValues);
		}
		if (compareService.getIncludeAssociations())
		{
			// For each association, the resolved proxies come first and the raw state references
			// after them.
			compareService.computeDeltaForSingleAssociation(this,"DefaultElementClass",(DevelopmentObjectProxy)getDefaultElementClass(), (DevelopmentObjectProxy)lProxy.getDefaultElementClass(), getViewElementAggregationDefState().getDefaultElementClass(), lProxy.getViewElementAggregationDefState().getDefaultElementClass());
			compareService.computeDeltaForSingleAssociation(this,"DefaultLayoutDataDefinition",(DevelopmentObjectProxy)getDefaultLayoutDataDefinition(), (DevelopmentObjectProxy)lProxy.getDefaultLayoutDataDefinition(), getViewElementAggregationDefState().getDefaultLayoutDataDefinition(), lProxy.getViewElementAggregationDefState().getDefaultLayoutDataDefinition());
			compareService.computeDeltaForSingleAssociation(this,"TargetClass",(DevelopmentObjectProxy)getTargetClass(), (DevelopmentObjectProxy)lProxy.getTargetClass(), getViewElementAggregationDefState().getTargetClass(), lProxy.getViewElementAggregationDefState().getTargetClass());
			compareService.computeDeltaForSingleAssociation(this,"TargetInterface",(DevelopmentObjectProxy)getTargetInterface(), (DevelopmentObjectProxy)lProxy.getTargetInterface(), getViewElementAggregationDefState().getTargetInterface(), lProxy.getViewElementAggregationDefState().getTargetInterface());
		}
	}

    public void sortLayoutDataDefinitions(Comparator comparator)
    {
		synchronized (_mMetamodel)
		{
			_prepareForModify();
			if (mLayoutDataDefinitions == null) return;
			// Only the proxies are sorted by the comparator. The state collection is then rebuilt
			// in the proxy order, matching by name, so both orders stay identical.
			mLayoutDataDefinitions.sort(comparator);
			HashMap map;
			OrderedStateCollection osc = getViewElementAggregationDefState().getLayoutDataDefinitionsCollection();
			map = new HashMap();
			Iterator it = osc.iterator();
			while(it.hasNext())
			{
				DevelopmentObjectState state = (DevelopmentObjectState)it.next();
				// Keys are exact names, which relies on sibling names being unique. Creation
				// enforces this ignoring case.
				map.put(state.getName(),state);
			}
			// Cleared only after the map holds every state, so no state is lost before
			// reinsertion.
			osc.clear();
			it = mLayoutDataDefinitions.iterator();
			while(it.hasNext())
			{
				DevelopmentObjectProxy proxy = (DevelopmentObjectProxy)it.next();
				// Each proxy picks its state by exact name, so the state order ends up equal to
				// the sorted proxy order.
				osc.add((DevelopmentObjectState)map.get(proxy.getName()));
			}
			_setDataState(DataState.MODIFIED);
		}
    }

    /**
     * Sorts the tagged values and rebuilds their state collection, with the same name-matching
     * steps as sortLayoutDataDefinitions.
     */
    public void sortTaggedValues(Comparator comparator)
    {
		synchronized (_mMetamodel)
		{
			_prepareForModify();
			if (mTaggedValues == null) return;
			mTaggedValues.sort(comparator);
			HashMap map;
			OrderedStateCollection osc = getViewElementAggregationDefState().getTaggedValuesCollection();
			map = new HashMap();
			Iterator it = osc.iterator();
			while(it.hasNext())
			{
				DevelopmentObjectState state = (DevelopmentObjectState)it.next();
				// Keyed by exact name, as for layout data definitions.
				map.put(state.getName(),state);
			}
			osc.clear();
			it = mTaggedValues.iterator();
			while(it.hasNext())
			{
				DevelopmentObjectProxy proxy = (DevelopmentObjectProxy)it.next();
				osc.add((DevelopmentObjectState)map.get(proxy.getName()));
			}
			_setDataState(DataState.MODIFIED);
		}
    }

	/**
	 * Assumes _mState holds this type's state, as set by _createState or injection.
	 */
	private ViewElementAggregationDefState getViewElementAggregationDefState()
	{
		return (ViewElementAggregationDefState)_mState;
	}

	public MetaClass getMetaClass()
	{
		return _getMetaClass();
	}

    /**
     * Static access to the shared meta class, which is built the first time this is called.
     */
    public static MetaClassImpl _getMetaClass()
    {
		return MetaClassHolder.metaClass;
    }

    /**
     * Fixed short type name, also the first word of _toString's output.
     */
    public String _getClassName()
    {
		return "ViewElementAggregationDef";
    }

	/**
	 * Adds no checks of its own beyond the superclass's, and only the superclass call runs under
	 * the metamodel lock.
	 */
	public Vector _validate()
	{
		Vector lResult = new Vector();
		synchronized (_mMetamodel)
		{
			lResult.addAll(super._validate());
		}
		return lResult;
	}

	/**
	 * Lists the key, data state and scalar properties. Children and associations are not included,
	 * and the values are read through the public getters.
	 */
	public String _toString()
	{
		StringBuffer lText = new StringBuffer();
		// Each field goes on its own line, using the platform line separator.
		lText.append("ViewElementAggregationDef["+_getDataState()+"]:"+" Key="+_getKey()+System.getProperty("line.separator"));
		lText.append(" ->bidirectional: " + getBidirectional() + System.getProperty("line.separator"));
		lText.append(" ->cardinality: " + getCardinality() + System.getProperty("line.separator"));
		lText.append(" ->deprecatedDescription: " + getDeprecatedDescription() + System.getProperty("line.separator"));
		lText.append(" ->deprecatedSince: " + getDeprecatedSince() + System.getProperty("line.separator"));
		lText.append(" ->documentation: " + getDocumentation() + System.getProperty("line.separator"));
		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		lText.append(" ->parentName: " + getParentName() + System.getProperty("line.separator"));
		lText.append(" ->singularName: " + getSingularName() + System.getProperty("line.separator"));
		return lText.toString();
	}

}
