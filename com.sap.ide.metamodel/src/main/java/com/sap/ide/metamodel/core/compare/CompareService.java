/*
 * Compares two development-object trees and gathers the differences as delta objects in one shared
 * result, which getResult returns. The proxies' own _compareTo code calls the public
 * computeDeltaFor… helpers, passing this service along. Matched children recurse through
 * _compareTo with the same service, so every nested delta lands in the same result. The add…Delta
 * methods wrap each finding in a typed delta, and the three flags fixed at construction steer
 * which findings are recorded. Lists of the objects iterated from each root are built lazily on
 * first need and then reused to judge whether association targets lie inside the compared trees.
 */
package com.sap.ide.metamodel.core.compare;

import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.collection.AggregationCollection;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.AssociationCollection;
import com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedReferenceCollectionImpl;
import com.sap.ide.metamodel.core.collection.ReferenceCollection;
import com.sap.ide.metamodel.core.collection.ReferenceCollectionImpl;
import com.sap.ide.metamodel.core.i18n.TextData;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.RelationImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelIterator;
import com.sap.ide.metamodel.general.MetamodelOrderedCollection;
import com.sap.ide.metamodel.general.compare.CompareResult;
import com.sap.ide.metamodel.general.compare.MetamodelDelta;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * This class is a simple engine for computing deltas among two development objects.  
 * Single deltas are computed for the two root objects and for all children.
 * Computed deltas are collected and can be retrieved via {@link #getResult()}.
 */
public class CompareService
{
	/**
	 * Root of the first tree; its key path is the prefix stripped in associateSameInnerObject, and
	 * its iterator fills mInnerObjects1.
	 */
	private DevelopmentObjectProxy	mObject1;
	/**
	 * Root of the second tree, used the same way as mObject1 for the second side.
	 */
	private DevelopmentObjectProxy	mObject2;
	/**
	 * Only read back through getIncludeChildren; nothing else here branches on it.
	 */
	private boolean					mIncludeChildren;
	/**
	 * Single accumulator for every delta this service produces, including those from recursive
	 * _compareTo calls that receive this service.
	 */
	private CompareResultImpl		mCompareResult;
	/**
	 * Only read back through getIncludeAssociations; nothing else here branches on it.
	 */
	private boolean					mIncludeAssociations;
	/**
	 * When false, unresolvable references produce no delta of their own, and a pair of one
	 * unresolvable and one resolvable reference is reported as a plain add or remove of the
	 * resolvable side.
	 */
	private boolean					mIncludeUnresolvables;
	/**
	 * Objects iterated from mObject1, or null until computeInnerObjects has run; null doubles as
	 * the "not yet built" marker.
	 */
	private ArrayList mInnerObjects1;
	/**
	 * Objects iterated from mObject2; built in the same call as mInnerObjects1.
	 */
	private ArrayList mInnerObjects2;
	/**
	 * Forwarded only to the three aggregation delta constructors; association, property and
	 * position deltas do not receive it.
	 */
	private boolean mCreateOrDeleteMDOs;
	
	/**
	 * Constructor
	 * 
	 * @param object1      - the first object to compare. Must be a DevelopmentObjectProxy.
	 * @param object2      - the second object to compare. Must be a DevelopmentObjectProxy.
	 * @param inlcudeChildren    - should the direct children of the objects should be analyzed.
	 * @param inlcudeAssociations - should the associations of the objects should be 
	 * 						  	    analyzed.
	 * @param inlcudeUnresolvables - should unresolvables be included into comparison
	 * @param createOrDeleteMDOs  - passed to the created aggregation deltas    	    
	 */
	public CompareService (DevelopmentObject object1, DevelopmentObject object2, 
							boolean inlcudeChildren, boolean inlcudeAssociations, boolean inlcudeUnresolvables,
							boolean createOrDeleteMDOs)
	{
		mIncludeUnresolvables = inlcudeUnresolvables;
		// The casts throw ClassCastException at once if a caller passes any other
		// DevelopmentObject implementation.
		mObject1   		  = (DevelopmentObjectProxy)object1;
		mObject2   		  = (DevelopmentObjectProxy)object2;
		mIncludeChildren  = inlcudeChildren;
		mIncludeAssociations = inlcudeAssociations;
		mCreateOrDeleteMDOs = createOrDeleteMDOs;
		// Leaving both lists null defers the tree walks until an inner-object question is first
		// asked.
		mInnerObjects1 = null;
		mInnerObjects2 = null;
		// A new result per service, so one service instance corresponds to one comparison run.
		mCompareResult    = new CompareResultImpl();
	}
	
	public boolean getIncludeAssociations()
	{
		return mIncludeAssociations;
	}
	
	public boolean getIncludeChildren()
	{
		return mIncludeChildren;
	}
	
	public CompareResult getResult()
	{
		return mCompareResult;
	}
	
	/**
	 * Triggers the lazy walk of both trees, then tests membership with the list's equals-based
	 * contains.
	 */
	public boolean isInnerObject1(DevelopmentObject object)
	{
		computeInnerObjects();
		return mInnerObjects1.contains(object);
	}

	/**
	 * Same as isInnerObject1, but against the objects iterated from the second root.
	 */
	public boolean isInnerObject2(DevelopmentObject object)
	{
		computeInnerObjects();
		return mInnerObjects2.contains(object);
	}
	
	/**
	 * Decides whether two association targets are the same object relative to their trees. Both
	 * null gives true and exactly one null gives false. Two non-MDO targets are equal when their
	 * key paths, each taken relative to its own root, match. Any MDO target gives false.
	 */
	public boolean associateSameInnerObject(DevelopmentObject associatedObject1, DevelopmentObject associatedObject2)
	{
		if (associatedObject1 == null && associatedObject2 == null) {
			return true;
		} else if (associatedObject1 == null ^ associatedObject2 == null) {
			return false;
		} else if (!associatedObject1.isMDO() && !associatedObject2.isMDO()) {
			// Paths come from the proxies' keys, so both targets must be DevelopmentObjectProxy
			// instances or the casts below fail.
			String lRootPath1 = mObject1._getKey().getPath();
			String lAssociatedObjectPath1 = ((DevelopmentObjectProxy)associatedObject1)._getKey().getPath();
			String lRootPath2 = mObject2._getKey().getPath();
			String lAssociatedObjectPath2 = ((DevelopmentObjectProxy)associatedObject2)._getKey().getPath();
			
			String lRelativePath1 = lAssociatedObjectPath1; 
			// Drops the root prefix plus one separator character. For root "x/y" and target
			// "x/y/z", this gives "z". With an empty root path, or a target path no longer than
			// the root path, the full path is kept.
			if (lRootPath1.length() > 0 && lAssociatedObjectPath1.length() > lRootPath1.length()) {
				lRelativePath1 = lAssociatedObjectPath1.substring(lRootPath1.length() + 1);
			}
			
			String lRelativePath2 = lAssociatedObjectPath2; 
			if (lRootPath2.length() > 0 && lAssociatedObjectPath2.length() > lRootPath2.length()) {
				lRelativePath2 = lAssociatedObjectPath2.substring(lRootPath2.length() + 1);
			}
			
			// Example: root1 "p" with target "p/q" and root2 "r" with target "r/q" both reduce to
			// "q", so the targets count as the same.
			return lRelativePath1.equals(lRelativePath2);
		} else {
			return false;
		}
	}
	
	/**
	 * True when the reference points into the same MDO as the given root and its path begins with
	 * the root's key path. The MDO is matched by package and name with equals, and by type with
	 * ==.
	 */
	public boolean isInnerReference(DevelopmentObject rootOfTree, ReferenceManager.Reference reference)
	{
		DevelopmentObjectKey key = ((DevelopmentObjectProxy)rootOfTree)._getKey();
		return key.getMDOPackage().equals(reference.getMDOPackage()) &&
			key.getMDOName().equals(reference.getMDOName()) && 
			key.getMDOType() == reference.getMDOType() &&
			reference.getPath().startsWith(key.getPath());
	}
	
	/**
	 * Matches only by path, so callers first check with isInnerReference that each reference lies
	 * inside its own root.
	 */
	public boolean sameInnerReference(ReferenceManager.Reference reference1, ReferenceManager.Reference reference2)
	{
		return reference1.getPath().equals(reference2.getPath());
	}
	
	/**
	 * Builds both membership lists in one go on first use, so later calls cost nothing. Only
	 * mInnerObjects1 is tested because both lists are always assigned together here.
	 */
	private void computeInnerObjects()
	{
		if (mInnerObjects1 != null)
		{
			return;
		}
		
		mInnerObjects1 = new ArrayList();
		// collect the objects iterated from the first root
		for (MetamodelIterator it=mObject1.iterator(); it.hasNext(); ) {
			mInnerObjects1.add(it.next());
		}
		
		mInnerObjects2 = new ArrayList();
		// collect the objects iterated from the second root
		for (MetamodelIterator it=mObject2.iterator(); it.hasNext(); ) {
			mInnerObjects2.add(it.next());
		}
	}
	
	/**
	 * Compares how many objects each root's iterator yields; this also triggers the lazy walk.
	 */
	public boolean sameNumberOfChildren()
	{
		computeInnerObjects();
		return mInnerObjects1.size() == mInnerObjects2.size();
	}
	/**
	 * Records that the property of sourceObject has newValue on the second side.
	 */
	public void addPropertyDelta(DevelopmentObject sourceObject, String propertyName, Object newValue)
	{
		mCompareResult.addDelta(new PropertyDeltaImpl((DevelopmentObjectProxy) sourceObject, propertyName, newValue));
	}
	
	/**
	 * Records a replacement within an aggregation: objectToDelete from the first side and
	 * objectToCreate from the second. The position is null for unordered relations.
	 */
	public void addAggregationDelta(DevelopmentObject sourceObject, String aggregationName, Object objectToDelete, Object objectToCreate, PositionInfo insertionPosition)
	{
		mCompareResult.addDelta(new AggregationDeltaImpl((DevelopmentObjectProxy) sourceObject, aggregationName, objectToDelete, objectToCreate, insertionPosition, mCreateOrDeleteMDOs));
	}
	
	/**
	 * The callers here use this for entries present only on the second side. The object is either
	 * a proxy or, for unresolvables, the reference itself.
	 */
	public void addAggregationPositiveDelta(DevelopmentObject sourceObject, String aggregationName, Object objectToCreate, PositionInfo insertionPosition)
	{
		mCompareResult.addDelta(new AggregationPositiveDeltaImpl((DevelopmentObjectProxy) sourceObject, aggregationName, objectToCreate, insertionPosition, mCreateOrDeleteMDOs));
	}
	
	/**
	 * The callers here use this for entries present only on the first side, with the same
	 * proxy-or-reference convention as the positive variant.
	 */
	public void addAggregationNegativeDelta(DevelopmentObject sourceObject, String aggregationName, Object objectToDelete, PositionInfo insertionPosition)
	{
		mCompareResult.addDelta(new AggregationNegativeDeltaImpl((DevelopmentObjectProxy) sourceObject, aggregationName, objectToDelete, insertionPosition, mCreateOrDeleteMDOs));
	}
	
	/**
	 * Association counterpart of addAggregationDelta. No create/delete flag is passed because
	 * associations only reference their targets.
	 */
	public void addAssociationDelta(DevelopmentObject sourceObject, String associationName, Object objectToRemove, Object objectToReference, PositionInfo insertionPosition)
	{
		mCompareResult.addDelta(new AssociationDeltaImpl((DevelopmentObjectProxy) sourceObject, associationName, objectToRemove, objectToReference, insertionPosition));
	}

	/**
	 * Association target present only on the second side; it may be an unresolvable reference
	 * instead of a proxy.
	 */
	public void addAssociationPositiveDelta(DevelopmentObject sourceObject, String associationName, Object objectToReference, PositionInfo insertionPosition)
	{
		mCompareResult.addDelta(new AssociationPositiveDeltaImpl((DevelopmentObjectProxy) sourceObject, associationName, objectToReference, insertionPosition));
	}
	
	/**
	 * Association target present only on the first side; it may be an unresolvable reference
	 * instead of a proxy.
	 */
	public void addAssociationNegativeDelta(DevelopmentObject sourceObject, String associationName, Object objectToRemove, PositionInfo insertionPosition)
	{
		mCompareResult.addDelta(new AssociationNegativeDeltaImpl((DevelopmentObjectProxy) sourceObject, associationName, objectToRemove, insertionPosition));
	}
	
	/**
	 * Note the argument order: the delta's constructor takes the moved object before the two
	 * positions, unlike this method's parameters.
	 */
	private void addPositionDelta(DevelopmentObjectProxy sourceObject, String relationName, PositionInfo positionBefore, PositionInfo positionAfter, Object objectToMove)
	{
		mCompareResult.addDelta(new PositionDeltaImpl(sourceObject, relationName, objectToMove, positionBefore, positionAfter));
	}
	
/////////////////////////////////////////////////////////////////////////////////////////////////
//---------------------------------helper methods for compareTo()-------------------------------	
/////////////////////////////////////////////////////////////////////////////////////////////////		
	/**
	 * computes a delta for a single translatable property thereby handling null/null cases
	 */
	public void computeDeltaForTranslatableProperty(DevelopmentObject sourceObject, DevelopmentObject otherObject, String propertyName)
	{
		// Each object's text is fetched from the text pool of the MDO it belongs to, so the two
		// sides may read from different pools.
		TextPoolProxy textPool1 = (TextPoolProxy) sourceObject.getMDO().getTextPool();
		TextData textData1 = textPool1.getTextData((DevelopmentObjectProxy) sourceObject, propertyName);

		TextPoolProxy textPool2 = (TextPoolProxy) otherObject.getMDO().getTextPool();
		TextData textData2 = textPool2.getTextData((DevelopmentObjectProxy) otherObject, propertyName);

		// Absent on both sides means there is nothing to compare and no delta.
		if (textData1 == null && textData2 == null)
		{
			return;
		}
		
		// The first two clauses catch the one-sided null cases. Because of short-circuiting, the
		// attribute comparisons after them run only when both TextData are non-null. Max length is
		// compared null-safely; the other attributes use equals or !=.
		if (textData1 == null && textData2 != null || 
			textData1 != null && textData2 == null || 
			!textData1.getText().equals(textData2.getText()) || 
			textData1.getState() != textData2.getState() || 
			!java.util.Objects.equals(textData1.getMaxLength(), textData2.getMaxLength()) ||
			!textData1.getDefaultLength().equals(textData2.getDefaultLength()) ||
			!textData1.getType().equals(textData2.getType()) ||
			textData1.getTranslate() != textData2.getTranslate())
		{
			// The delta keeps both TextData values, and either one may be null when the text
			// exists on only one side.
			mCompareResult.addDelta(new TranslatablePropertyDeltaImpl((DevelopmentObjectProxy) sourceObject, propertyName, textData1, textData2));
		}
	}
	
	/**
	 * Compares one MDO-valued aggregation slot. The references decide which case applies and the
	 * proxies supply the objects placed in deltas. Example: reference1 unresolvable, reference2
	 * resolvable and unresolvables excluded: only a positive delta for proxy2 is recorded, since
	 * the unresolvable side is ignored.
	 */
	public void computeDeltaForSingleMDOAggregation(DevelopmentObject sourceObject, String relationName, DevelopmentObject proxy1, DevelopmentObject proxy2, ReferenceManager.Reference reference1, ReferenceManager.Reference reference2)
	{
		// No reference on either side means the slot is empty on both and needs no delta.
		if (reference1 != null || reference2 != null)
		{
			if (reference1 == null && reference2 != null)
			{
				// An unresolvable reference has no usable proxy, so the reference itself becomes
				// the created object.
				if (reference2 instanceof ReferenceManager.UnresolvableReference) {
					if (mIncludeUnresolvables) {
						addAggregationPositiveDelta(sourceObject, relationName, reference2, null);
					}
				} else {
					addAggregationPositiveDelta(sourceObject, relationName, proxy2, null);
				}
			}
			else if (reference1 != null && reference2 == null)
			{
				if (reference1 instanceof ReferenceManager.UnresolvableReference) {
					if (mIncludeUnresolvables) {
						addAggregationNegativeDelta(sourceObject, relationName, reference1, null);
					}
				} else {
					addAggregationNegativeDelta(sourceObject, relationName, proxy1, null);
				}
			}
			else if (reference1 instanceof ReferenceManager.UnresolvableReference && reference2 instanceof ReferenceManager.UnresolvableReference)
			{
				if (mIncludeUnresolvables) {
					// Identical unresolvable references give no delta.
					if (!reference1.equals(reference2)) {
						addAggregationDelta(sourceObject, relationName, reference1, reference2, null);
					}
				}
			}
			else if (reference1 instanceof ReferenceManager.UnresolvableReference && !(reference2 instanceof ReferenceManager.UnresolvableReference))
			{
				if (mIncludeUnresolvables) {
					// The unresolvable reference stands in for the first-side object in the
					// replacement.
					if (!reference1.equals(reference2)) {
						addAggregationDelta(sourceObject, relationName, reference1, proxy2, null);
					}
				} else {
					// With unresolvables excluded, the first side counts as empty, so only the
					// resolvable second object is reported as added.
					addAggregationPositiveDelta(sourceObject, relationName, proxy2, null);
				}
			}
			else if (reference2 instanceof ReferenceManager.UnresolvableReference && !(reference1 instanceof ReferenceManager.UnresolvableReference))
			{
				if (mIncludeUnresolvables) {
					if (!reference1.equals(reference2)) {
						addAggregationDelta(sourceObject, relationName, proxy1, reference2, null);
					}
				} else {
					// Mirror case: the unresolvable second side counts as empty, so the first
					// object is reported as removed.
					addAggregationNegativeDelta(sourceObject, relationName, proxy1, null);
				}
			}
			else if (reference1.equals(reference2) && proxy1.getClass() == proxy2.getClass())
			{
				((DevelopmentObjectProxy) proxy1)._compareTo((DevelopmentObjectProxy) proxy2, this, false);
			}
			else {
				// A different target, or the same target with a different proxy class, is recorded
				// as a whole replacement.
				addAggregationDelta(sourceObject, relationName, proxy1, proxy2, null);
			}
		}
	}

	/**
	 * Single non-MDO aggregation slot. A null side gives an add or a remove. Two children count as
	 * the same when their classes match and their AggregationCollectionImpl keys are equal; they
	 * are then compared recursively. Otherwise the child is replaced.
	 */
	public void computeDeltaForSingleNonMDOAggregation(DevelopmentObject sourceObject, String relationName, DevelopmentObject proxy1, DevelopmentObject proxy2)
	{
		if (proxy1 != null || proxy2 != null)
		{
			if (proxy1 == null && proxy2 != null)
			{
				addAggregationPositiveDelta(sourceObject, relationName, proxy2, null);
			}
			else if (proxy1 != null && proxy2 == null)
			{
				addAggregationNegativeDelta(sourceObject, relationName, proxy1, null);
			}
			else if (proxy1.getClass() == proxy2.getClass() && AggregationCollectionImpl.getKey((DevelopmentObjectProxy) proxy1).equals(AggregationCollectionImpl.getKey((DevelopmentObjectProxy) proxy2)))
			{
				((DevelopmentObjectProxy) proxy1)._compareTo((DevelopmentObjectProxy) proxy2, this, false);
			}
			else
			{
				addAggregationDelta(sourceObject, relationName, proxy1, proxy2, null);
			}
		}
	}

	/**
	 * Matches children of a multi-valued non-MDO aggregation by name. Matched same-class children
	 * are compared recursively. Unmatched first-side children become negative deltas, and leftover
	 * second-side children become positive deltas. Ordered collections also get position deltas.
	 * Example: [A,B] against [A,C,B]: B moves from 1 to 2 and gets a position delta at once. C is
	 * left over and becomes positive. A keeps index 0, so its deferred position delta is flushed
	 * because one add occurred.
	 */
	public void computeDeltaForMultipleNonMDOAggregation(DevelopmentObject sourceObject, 
			String relationName, MetamodelCollection proxies1, MetamodelCollection proxies2)
	{
		if (proxies1 == null && proxies2 == null)
		{
			return;
		}
		
		if (proxies1 == null)
		{
			// Whole first side absent: every second-side child is reported as added, with its
			// position when the collection is ordered.
			boolean isOrdered = proxies2 instanceof MetamodelOrderedCollection;
			
			for (Iterator iter = proxies2.iterator(); iter.hasNext();)
			{
				DevelopmentObjectProxy proxy2 = (DevelopmentObjectProxy) iter.next();
				PositionInfo insertionPosition = null;
				if (isOrdered) {
					insertionPosition = new PositionInfo ((MetamodelOrderedCollection)proxies2, proxy2);
				}
				addAggregationPositiveDelta(sourceObject, relationName, proxy2, insertionPosition);
			}
			
			return;
		}
		
		if (proxies2 == null)
		{
			// Whole second side absent: every first-side child is reported as removed.
			boolean isOrdered = proxies1 instanceof MetamodelOrderedCollection;
			
			for (Iterator iter = proxies1.iterator(); iter.hasNext();)
			{
				DevelopmentObjectProxy proxy1 = (DevelopmentObjectProxy) iter.next();
				PositionInfo insertionPosition = null;
				if (isOrdered) {
					insertionPosition = new PositionInfo ((MetamodelOrderedCollection)proxies1, proxy1);
				}
				addAggregationNegativeDelta(sourceObject, relationName, proxy1, insertionPosition);
			}
			
			return;
		}
		
		boolean isOrdered = proxies1 instanceof MetamodelOrderedCollection;//assumes that both collections are either ordered or not
		// Receives a clone of proxies2. Matched children are removed from it, so after the main
		// loop it holds only the children that exist on the second side alone.
		MetamodelCollection otherCollection = null;
		// Counts the adds and removes; the deferred same-index position deltas are emitted only
		// when this ends above zero.
		int positiveOrNegativeDeltas = 0;
		
		// Position deltas for matched children whose index did not change; held back until the
		// count of adds and removes is known.
		ArrayList temporaryPositionDeltas = new ArrayList();
				
		try
		{
			if (isOrdered)
			{
				otherCollection = (MetamodelCollection) ((OrderedAggregationCollectionImpl) proxies2).clone();
			}
			else
			{
				otherCollection = (MetamodelCollection) ((AggregationCollectionImpl) proxies2).clone();
			}
		}
		catch (java.lang.CloneNotSupportedException ex)
		{
		}
		
		for (Iterator iter = proxies1.iterator(); iter.hasNext();)
		{
			DevelopmentObjectProxy proxy1 = (DevelopmentObjectProxy) iter.next();
			// Children are paired by name alone, so a same-named child of another class is still
			// found here.
			DevelopmentObjectProxy proxy2 = (DevelopmentObjectProxy) ((AggregationCollection) otherCollection).get(proxy1.getName());
			PositionInfo insertionPosition = null;
			
			if (proxy2 != null)
			{
				// Same name but a different proxy class cannot be compared recursively, so it is
				// reported as a replacement at the first-side position.
				if (proxy1.getClass() != proxy2.getClass())
				{
					if (isOrdered) {
						insertionPosition = new PositionInfo ((MetamodelOrderedCollection)proxies1, proxy1);
					}
					addAggregationDelta(sourceObject, relationName, proxy1, proxy2, insertionPosition);
				}
				else
				{
					if (isOrdered)
					{
						// Indexes are read from the original collections, not from the shrinking
						// clone.
						int position1 = ((MetamodelOrderedCollection) proxies1).indexOf(proxy1);
						int position2 = ((MetamodelOrderedCollection) proxies2).indexOf(proxy2);
						if (position1 != position2) {
							addPositionDelta((DevelopmentObjectProxy)sourceObject, relationName, 
										new PositionInfo ((MetamodelOrderedCollection)proxies1, proxy1),
										new PositionInfo ((MetamodelOrderedCollection)proxies2, proxy2),
										proxy1);
						} else {
							// Same index on both sides: the position record is kept aside instead
							// of being added now.
							temporaryPositionDeltas.add(new PositionDeltaImpl((DevelopmentObjectProxy)sourceObject, relationName, proxy1,
										new PositionInfo ((MetamodelOrderedCollection)proxies1, proxy1),
										new PositionInfo ((MetamodelOrderedCollection)proxies2, proxy2)));
						}
					}

					// Content is compared whether or not the child moved.
					proxy1._compareTo(proxy2, this, false);
				}
				
				// Removing the match keeps it from being reported again as added in the leftover
				// loop.
				otherCollection.remove(proxy2);
			}
			else
			{
				if (isOrdered) {
					insertionPosition = new PositionInfo ((MetamodelOrderedCollection)proxies1, proxy1);
				}
				addAggregationNegativeDelta(sourceObject, relationName, proxy1, insertionPosition);
				positiveOrNegativeDeltas++;
			}
		}
		
		// Whatever was not matched exists only on the second side.
		for (Iterator iter = otherCollection.iterator(); iter.hasNext();)
		{
			DevelopmentObjectProxy proxy2 = (DevelopmentObjectProxy) iter.next();
			PositionInfo insertionPosition = null;
			if (isOrdered) {
				insertionPosition = new PositionInfo ((MetamodelOrderedCollection)proxies2, proxy2);
			}
			addAggregationPositiveDelta(sourceObject, relationName, proxy2, insertionPosition);
			positiveOrNegativeDeltas++;
		}
		
		// Unchanged-position records are added only if some insertion or deletion happened in this
		// relation.
		if (positiveOrNegativeDeltas > 0) {
			for (Iterator iter=temporaryPositionDeltas.iterator(); iter.hasNext(); ) {
				mCompareResult.addDelta((MetamodelDelta)iter.next());		
			}
		}
	}

	/**
	 * Multi-valued MDO aggregation, matched through reference collections, not by name. Resolvable
	 * references are turned back into proxies by MDO package and name, and those proxies go into
	 * the deltas and the recursion. Unresolvable references appear in deltas as themselves, and
	 * only when unresolvables are included. The deferred position-delta rule matches the non-MDO
	 * variant.
	 */
	public void computeDeltaForMultipleMDOAggregation(DevelopmentObject sourceObject, String relationName, MetamodelCollection proxies1, MetamodelCollection proxies2, MetamodelCollection references1, MetamodelCollection references2)
	{
		if (references1 == null && references2 == null)
		{
			return;
		}
		
		if (references1 == null)
		{
			// Here ordering is judged by the reference collection's class. For resolvable entries
			// the insertion position is still taken from the proxy collection.
			boolean isOrdered = references2 instanceof OrderedReferenceCollectionImpl;
			for (Iterator iterator = references2.iterator(); iterator.hasNext();)
			{
				ReferenceManager.Reference reference2 = (ReferenceManager.Reference) iterator.next();
				PositionInfo insertionPosition = null;
				
				if (reference2 instanceof ReferenceManager.UnresolvableReference)
				{
					if (mIncludeUnresolvables) {
						if (isOrdered) {
							insertionPosition = new PositionInfo ((MetamodelOrderedCollection)references2, reference2);
						}
						addAggregationPositiveDelta(sourceObject, relationName, reference2, insertionPosition);
					}
				}
				else
				{
					// Resolves the proxy that belongs to this reference within the aggregation.
					DevelopmentObjectProxy proxy2 = (DevelopmentObjectProxy) ((AggregationCollection) proxies2).get(reference2.getMDOPackage(), reference2.getMDOName());

					if (isOrdered) {
						insertionPosition = new PositionInfo ((MetamodelOrderedCollection)proxies2, proxy2);
					}
					addAggregationPositiveDelta(sourceObject, relationName, proxy2, insertionPosition);
				}
			}
			
			return;
		}
		
		if (references2 == null)
		{
			boolean isOrdered = references1 instanceof OrderedReferenceCollectionImpl;
			for (Iterator iterator = references1.iterator(); iterator.hasNext();)
			{
				ReferenceManager.Reference reference1 = (ReferenceManager.Reference) iterator.next();
				PositionInfo insertionPosition = null;
				
				if (reference1 instanceof ReferenceManager.UnresolvableReference)
				{
					if (mIncludeUnresolvables) {
						if (isOrdered) {
							insertionPosition = new PositionInfo ((MetamodelOrderedCollection)references1, reference1);
						}
						addAggregationNegativeDelta(sourceObject, relationName, reference1, insertionPosition);
					}
				}
				else
				{
					DevelopmentObjectProxy proxy1 = (DevelopmentObjectProxy) ((AggregationCollection) proxies1).get(reference1.getMDOPackage(), reference1.getMDOName());
					
					if (isOrdered) {
						insertionPosition = new PositionInfo ((MetamodelOrderedCollection)proxies1, proxy1);
					}
					addAggregationNegativeDelta(sourceObject, relationName, proxy1, insertionPosition);
				}
			}
			
			return;
		}
		
		boolean isOrdered = references1 instanceof OrderedReferenceCollectionImpl;//assumes that both collections are either ordered or not
		// Receives a clone of references2 that shrinks as references are matched, leaving only the
		// second-side references with no partner.
		MetamodelCollection otherCollection = null;
		int positiveOrNegativeDeltas = 0;
		
		ArrayList temporaryPositionDeltas = new ArrayList();
		
		try
		{
			if (isOrdered)
			{
				otherCollection = (MetamodelCollection) ((OrderedReferenceCollectionImpl) references2).clone();
			}
			else
			{
				otherCollection = (MetamodelCollection) ((ReferenceCollectionImpl) references2).clone();
			}
		}
		catch (java.lang.CloneNotSupportedException ex)
		{
		}
		
		for (Iterator iterator = references1.iterator(); iterator.hasNext();)
		{
			ReferenceManager.Reference reference1 = (ReferenceManager.Reference) iterator.next();
			// Pairing uses the reference collection's own lookup for reference1.
			ReferenceManager.Reference reference2 = (ReferenceManager.Reference) ((ReferenceCollection) otherCollection).get(reference1);
			PositionInfo insertionPosition = null;
			
			if (reference2 != null)
			{
				if (reference1 instanceof ReferenceManager.UnresolvableReference && reference2 instanceof ReferenceManager.UnresolvableReference)
				{
					// Two matched unresolvables never get a content delta; at most a position
					// record is kept, and only when unresolvables are included and the relation is
					// ordered.
					if (mIncludeUnresolvables && isOrdered)
					{
						int position1 = ((MetamodelOrderedCollection) references1).indexOf(reference1);
						int position2 = ((MetamodelOrderedCollection) references2).indexOf(reference2);
						if (position1 != position2) {
							addPositionDelta((DevelopmentObjectProxy)sourceObject, relationName, 
										new PositionInfo ((MetamodelOrderedCollection)references1, reference1),
										new PositionInfo ((MetamodelOrderedCollection)references2, reference2),
										reference1);
						} else {
							temporaryPositionDeltas.add(new PositionDeltaImpl((DevelopmentObjectProxy)sourceObject, relationName, reference1,
										new PositionInfo ((MetamodelOrderedCollection)references1, reference1),
										new PositionInfo ((MetamodelOrderedCollection)references2, reference2)));
						}
					}
				}
				else if (reference1 instanceof ReferenceManager.UnresolvableReference && !(reference2 instanceof ReferenceManager.UnresolvableReference))
				{
					// A matched pair of one unresolvable and one resolvable reference is left
					// silent when unresolvables are included. Otherwise the resolvable second
					// object is reported as added.
					if (!mIncludeUnresolvables) {
						DevelopmentObjectProxy proxy2 = (DevelopmentObjectProxy) ((AggregationCollection) proxies2).get(reference2.getMDOPackage(), reference2.getMDOName());

						if (isOrdered) {
							insertionPosition = new PositionInfo ((MetamodelOrderedCollection)proxies2, proxy2);
						}
						addAggregationPositiveDelta(sourceObject, relationName, proxy2, insertionPosition);
						positiveOrNegativeDeltas++;
					}
				}
				else if (reference2 instanceof ReferenceManager.UnresolvableReference && !(reference1 instanceof ReferenceManager.UnresolvableReference))
				{
					// Mirror case: with unresolvables excluded, the resolvable first object is
					// reported as removed.
					if (!mIncludeUnresolvables) {
						DevelopmentObjectProxy proxy1 = (DevelopmentObjectProxy) ((AggregationCollection) proxies1).get(reference1.getMDOPackage(), reference1.getMDOName());

						if (isOrdered) {
							insertionPosition = new PositionInfo ((MetamodelOrderedCollection)proxies1, proxy1);
						}
						addAggregationNegativeDelta(sourceObject, relationName, proxy1, insertionPosition);
						positiveOrNegativeDeltas++;
					}
				}
				else
				{
					// Both references are resolvable, so both proxies are looked up for class
					// comparison and recursion.
					DevelopmentObjectProxy proxy1 = (DevelopmentObjectProxy) ((AggregationCollection) proxies1).get(reference1.getMDOPackage(), reference1.getMDOName());
					DevelopmentObjectProxy proxy2 = (DevelopmentObjectProxy) ((AggregationCollection) proxies2).get(reference2.getMDOPackage(), reference2.getMDOName());
					
					// A matched reference whose proxies differ in class becomes a replacement, not
					// a recursive comparison.
					if (proxy1.getClass() != proxy2.getClass())
					{
						if (isOrdered) {
							insertionPosition = new PositionInfo ((MetamodelOrderedCollection)proxies1, proxy1);
						}
						addAggregationDelta(sourceObject, relationName, proxy1, proxy2, insertionPosition);
					}
					else
					{
						if (isOrdered)
						{
							int position1 = ((MetamodelOrderedCollection) proxies1).indexOf(proxy1);
							int position2 = ((MetamodelOrderedCollection) proxies2).indexOf(proxy2);
							// A changed index gives an immediate position delta; an equal index is
							// deferred as in the non-MDO variant.
							if (position1 != position2) {
								addPositionDelta((DevelopmentObjectProxy)sourceObject, relationName, 
											new PositionInfo ((MetamodelOrderedCollection)proxies1, proxy1),
											new PositionInfo ((MetamodelOrderedCollection)proxies2, proxy2),
											proxy1);
							} else {
								temporaryPositionDeltas.add(new PositionDeltaImpl((DevelopmentObjectProxy)sourceObject, relationName, proxy1,
												new PositionInfo ((MetamodelOrderedCollection)proxies1, proxy1),
												new PositionInfo ((MetamodelOrderedCollection)proxies2, proxy2)));
							}
						}
						proxy1._compareTo(proxy2, this, false);
					}
				}
				
				// Removes the matched reference so the leftover loop skips it.
				otherCollection.remove(reference2);
			}
			else
			{
				// No partner on the second side: the entry was removed; an unresolvable one is
				// reported only if unresolvables are included.
				if (reference1 instanceof ReferenceManager.UnresolvableReference)
				{
					if (mIncludeUnresolvables) {
						if (isOrdered) {
							insertionPosition = new PositionInfo ((MetamodelOrderedCollection)references1, reference1);
						}
						addAggregationNegativeDelta(sourceObject, relationName, reference1, insertionPosition);
						positiveOrNegativeDeltas++;
					}
				}
				else
				{
					DevelopmentObjectProxy lProxy1 = (DevelopmentObjectProxy)  ((AggregationCollection) proxies1).get(reference1.getMDOPackage(), reference1.getMDOName());
					
					if (isOrdered) {
						insertionPosition = new PositionInfo ((MetamodelOrderedCollection)proxies1, lProxy1);
					}
					addAggregationNegativeDelta(sourceObject, relationName, lProxy1, insertionPosition);
					positiveOrNegativeDeltas++;
				}
			}
		}
		
		// Second-side references never matched are additions, with the same unresolvable
		// filtering.
		for (Iterator iterator = otherCollection.iterator(); iterator.hasNext();)
		{
			ReferenceManager.Reference reference2 = (ReferenceManager.Reference) iterator.next();
			PositionInfo insertionPosition = null;
			
			if (reference2 instanceof ReferenceManager.UnresolvableReference)
			{
				if (mIncludeUnresolvables) {
					if (isOrdered) {
						insertionPosition = new PositionInfo ((MetamodelOrderedCollection)references2, reference2);
					}
					addAggregationPositiveDelta(sourceObject, relationName, reference2, insertionPosition);
					positiveOrNegativeDeltas++;
				}
			}
			else
			{
				DevelopmentObjectProxy proxy2 = (DevelopmentObjectProxy) ((AggregationCollection) proxies2).get(reference2.getMDOPackage(), reference2.getMDOName());

				if (isOrdered) {
					insertionPosition = new PositionInfo ((MetamodelOrderedCollection)proxies2, proxy2);
				}
				addAggregationPositiveDelta(sourceObject, relationName, proxy2, insertionPosition);
				positiveOrNegativeDeltas++;
			}
		}
		
		// Same-index position records are flushed only when the relation gained or lost entries.
		if (positiveOrNegativeDeltas > 0) {
			for (Iterator iter=temporaryPositionDeltas.iterator(); iter.hasNext(); ) {
				mCompareResult.addDelta((MetamodelDelta)iter.next());		
			}
		}
	}

	/**
	 * Single association. The null and unresolvable cases match the single MDO aggregation, but
	 * they produce association deltas. A resolved target is never compared recursively, since
	 * associations only point at objects. The last branches decide whether the target changed.
	 */
	public void computeDeltaForSingleAssociation(DevelopmentObject sourceObject, String relationName, 
			DevelopmentObject proxy1, DevelopmentObject proxy2, ReferenceManager.Reference reference1, 
			ReferenceManager.Reference reference2)
	{
		if (reference1 != null || reference2 != null)
		{
			if (reference1 == null && reference2 != null)
			{
				if (reference2 instanceof ReferenceManager.UnresolvableReference) {
					if (mIncludeUnresolvables) {
						addAssociationPositiveDelta(sourceObject, relationName, reference2, null);
					}
				} else {
					addAssociationPositiveDelta(sourceObject, relationName, proxy2, null);
									
				}
			}
			else if (reference1 != null && reference2 == null)
			{
				if (reference1 instanceof ReferenceManager.UnresolvableReference) {
					if (mIncludeUnresolvables) {
						addAssociationNegativeDelta(sourceObject, relationName, reference1, null);
					}
				} else {
					addAssociationNegativeDelta(sourceObject, relationName, proxy1, null);
				}
			}
			else if (reference1 instanceof ReferenceManager.UnresolvableReference && reference2 instanceof ReferenceManager.UnresolvableReference)
			{
				if (mIncludeUnresolvables) {
					if (!reference1.equals(reference2)) {
						addAssociationDelta(sourceObject, relationName, reference1, reference2, null);
					}
				}
			}
			else if (reference1 instanceof ReferenceManager.UnresolvableReference && !(reference2 instanceof ReferenceManager.UnresolvableReference))
			{
				if (mIncludeUnresolvables) {
					if (!reference1.equals(reference2)) {
						addAssociationDelta(sourceObject, relationName, reference1, proxy2, null);
					}
				} else {
					addAssociationPositiveDelta(sourceObject, relationName, proxy2, null);
					
				}
			}
			else if (reference2 instanceof ReferenceManager.UnresolvableReference && !(reference1 instanceof ReferenceManager.UnresolvableReference))
			{
				if (mIncludeUnresolvables) {
					if (!reference1.equals(reference2)) {
						addAssociationDelta(sourceObject, relationName, proxy1, reference2, null);
					}
				} else {
					addAssociationNegativeDelta(sourceObject, relationName, proxy1, null);
				}
			}
			else if (reference1.equals(reference2) || (isInnerObject1(proxy1) && isInnerObject2(proxy2) && associateSameInnerObject(proxy1, proxy2)))
			{
				;
			}
			else
			{
				// Any other pair of targets is reported as a re-pointed association.
				addAssociationDelta(sourceObject, relationName, proxy1, proxy2, null);				
			}
		}
	}

	/**
	 * Multi-valued association. Entries are paired via the reference collections, with a fallback
	 * that pairs references into each compared tree by path. A matched resolvable pair yields at
	 * most a position delta, never a recursive comparison. Unmatched entries become negative or
	 * positive deltas, and deferred same-index position records follow the same flush rule as the
	 * aggregation variants.
	 */
	public void computeDeltaForMultipleAssociation(DevelopmentObject sourceObject, String relationName, 
										MetamodelCollection proxies1, MetamodelCollection proxies2, 
										MetamodelCollection references1, MetamodelCollection references2)
	{
		if (proxies1 == null && proxies2 == null)
		{
			return;
		}
		
		// Emptiness is decided by the proxy collections here, but iteration uses the reference
		// collections, so both must be present together. Like the full comparison below, these
		// branches create association deltas.
		if (proxies1 == null)
		{
			// Ordering is judged by the reference collection against the general ordered
			// interface.
			boolean isOrdered = references2 instanceof MetamodelOrderedCollection;
			for (Iterator iterator = references2.iterator(); iterator.hasNext();)
			{
				ReferenceManager.Reference reference2 = (ReferenceManager.Reference) iterator.next();
				PositionInfo insertionPosition = null;
				
				if (reference2 instanceof ReferenceManager.UnresolvableReference)
				{
					if (mIncludeUnresolvables) {
						if (isOrdered) {
							insertionPosition = new PositionInfo ((MetamodelOrderedCollection)references2, reference2);
						}
						addAssociationPositiveDelta(sourceObject, relationName, reference2, insertionPosition);
					}
				}
				else
				{
					// The association collection resolves a reference directly to its target
					// proxy.
					DevelopmentObjectProxy lProxy2 = (DevelopmentObjectProxy) ((AssociationCollection) proxies2).get(reference2);

					if (isOrdered) {
						insertionPosition = new PositionInfo ((MetamodelOrderedCollection)proxies2, lProxy2);
					}
					addAssociationPositiveDelta(sourceObject, relationName, lProxy2, insertionPosition);
				}
			}
			
			return;
		}
		
		if (proxies2 == null)
		{
			boolean isOrdered = references1 instanceof MetamodelOrderedCollection;
			for (Iterator iterator = references1.iterator(); iterator.hasNext();)
			{
				ReferenceManager.Reference reference1 = (ReferenceManager.Reference) iterator.next();
				PositionInfo insertionPosition = null;
				
				if (reference1 instanceof ReferenceManager.UnresolvableReference)
				{
					if (mIncludeUnresolvables) {
						if (isOrdered) {
							insertionPosition = new PositionInfo ((MetamodelOrderedCollection)references1, reference1);
						}
					addAssociationNegativeDelta(sourceObject, relationName, reference1, insertionPosition);
					}
				}
				else
				{
					DevelopmentObjectProxy lProxy1 = (DevelopmentObjectProxy) ((AssociationCollection) proxies1).get(reference1);
					
					if (isOrdered) {
						insertionPosition = new PositionInfo ((MetamodelOrderedCollection)proxies1, lProxy1);
					}
					addAssociationNegativeDelta(sourceObject, relationName, lProxy1, insertionPosition);
				}
			}
			
			return;
		}
		
		boolean isOrdered = references1 instanceof MetamodelOrderedCollection; //assumes that both collections are either ordered or not
		// Receives a clone of references2; matches are removed so the final loop sees only
		// second-side-only references.
		MetamodelCollection otherCollection = null;
		int positiveOrNegativeDeltas = 0;
		ArrayList temporaryPositionDeltas = new ArrayList();
		
		try
		{
			if (isOrdered)
			{
				otherCollection = (MetamodelCollection) ((OrderedReferenceCollectionImpl) references2).clone();
			}
			else
			{
				otherCollection = (MetamodelCollection) ((ReferenceCollectionImpl) references2).clone();
			}
		}
		catch (java.lang.CloneNotSupportedException ex)
		{
		}
		
		for (Iterator iterator = references1.iterator(); iterator.hasNext();)
		{
			ReferenceManager.Reference reference1 = (ReferenceManager.Reference) iterator.next();
			ReferenceManager.Reference reference2 = (ReferenceManager.Reference) ((ReferenceCollection) otherCollection).get(reference1);
			
			// Fallback for a reference into the first tree with no direct partner. The first
			// remaining reference that points into the second tree with the same path is used.
			// Example: path "a/b" inside root 1 pairs with path "a/b" inside root 2.
			if (reference2 == null && isInnerReference(mObject1, reference1)) {
				for (Iterator it = otherCollection.iterator(); it.hasNext(); ) {
					ReferenceManager.Reference otherReference = (ReferenceManager.Reference)it.next();
					if (isInnerReference(mObject2, otherReference) && sameInnerReference(reference1, otherReference)) {
						reference2 = otherReference;
						break;
					}					
				}
			}
			
			PositionInfo insertionPosition = null;
			
			if (reference2 != null)
			{
				if (reference1 instanceof ReferenceManager.UnresolvableReference && reference2 instanceof ReferenceManager.UnresolvableReference)
				{
					// Two unresolvables: only a position record is made, and only when
					// unresolvables are included and the relation is ordered.
					if (mIncludeUnresolvables && isOrdered)
					{
						int position1 = ((MetamodelOrderedCollection) references1).indexOf(reference1);
						int position2 = ((MetamodelOrderedCollection) references2).indexOf(reference2);
						if (position1 != position2) {
							addPositionDelta((DevelopmentObjectProxy)sourceObject, relationName, 
											new PositionInfo ((MetamodelOrderedCollection)references1, reference1),
											new PositionInfo ((MetamodelOrderedCollection)references2, reference2),
											reference1);
						} else {
							temporaryPositionDeltas.add(new PositionDeltaImpl((DevelopmentObjectProxy)sourceObject, relationName, reference1,
												new PositionInfo ((MetamodelOrderedCollection)references1, reference1),
												new PositionInfo ((MetamodelOrderedCollection)references2, reference2)));
						}							
					}
				}
				else if (reference1 instanceof ReferenceManager.UnresolvableReference && !(reference2 instanceof ReferenceManager.UnresolvableReference))
				{
					// A mixed pair with unresolvables excluded is reported as the resolvable
					// second target being added; with them included nothing is recorded.
					if (!mIncludeUnresolvables) {
						DevelopmentObjectProxy proxy2 = (DevelopmentObjectProxy) ((AssociationCollection) proxies2).get(reference2);
						if (isOrdered) {
							insertionPosition = new PositionInfo ((MetamodelOrderedCollection)proxies2, proxy2);
						}
	
						addAssociationPositiveDelta(sourceObject, relationName, proxy2, insertionPosition);
						positiveOrNegativeDeltas++;
					}
				}
				else if (reference2 instanceof ReferenceManager.UnresolvableReference && !(reference1 instanceof ReferenceManager.UnresolvableReference))
				{
					// Mirror case: with unresolvables excluded, the resolvable first target is
					// reported as removed.
					if (!mIncludeUnresolvables) {
						DevelopmentObjectProxy proxy1 = (DevelopmentObjectProxy) ((AssociationCollection) proxies1).get(reference1);
						if (isOrdered) {
							insertionPosition = new PositionInfo ((MetamodelOrderedCollection)proxies1, proxy1);
						}

						addAssociationNegativeDelta(sourceObject, relationName, proxy1, insertionPosition);
						positiveOrNegativeDeltas++;
					}
				}
				else
				{				
					// Matched resolvable targets need no content delta, so only their order is
					// checked, and only for ordered relations.
					if (isOrdered)
					{
						// If unresolvables are included and the relation's metadata says it may
						// hold them, positions are measured in the reference collections.
						// Otherwise they are measured in the resolved proxy collections.
						if (mIncludeUnresolvables && ((RelationImpl)sourceObject.getMetaClass().getRelation(relationName)).canContainUnresolvableReferences()) {
							int position1 = ((MetamodelOrderedCollection) references1).indexOf(reference1);
							int position2 = ((MetamodelOrderedCollection) references2).indexOf(reference2);
							if (position1 != position2) {
								addPositionDelta((DevelopmentObjectProxy)sourceObject, relationName, 
											new PositionInfo ((MetamodelOrderedCollection)references1, reference1),
											new PositionInfo ((MetamodelOrderedCollection)references2, reference2),
											reference1);
							} else {
								temporaryPositionDeltas.add(new PositionDeltaImpl((DevelopmentObjectProxy)sourceObject, relationName, reference1,
												new PositionInfo ((MetamodelOrderedCollection)references1, reference1),
												new PositionInfo ((MetamodelOrderedCollection)references2, reference2)));
							}							
						} else {
							DevelopmentObjectProxy proxy1 = (DevelopmentObjectProxy) ((AssociationCollection) proxies1).get(reference1);
							DevelopmentObjectProxy proxy2 = (DevelopmentObjectProxy) ((AssociationCollection) proxies2).get(reference2);														
							int position1 = ((MetamodelOrderedCollection) proxies1).indexOf(proxy1);
							int position2 = ((MetamodelOrderedCollection) proxies2).indexOf(proxy2);
							if (position1 != position2) {
								addPositionDelta((DevelopmentObjectProxy)sourceObject, relationName, 
											new PositionInfo ((MetamodelOrderedCollection)proxies1, proxy1),
											new PositionInfo ((MetamodelOrderedCollection)proxies2, proxy2),
											proxy1);
							} else {
								temporaryPositionDeltas.add(new PositionDeltaImpl((DevelopmentObjectProxy)sourceObject, relationName, proxy1,
												new PositionInfo ((MetamodelOrderedCollection)proxies1, proxy1),
												new PositionInfo ((MetamodelOrderedCollection)proxies2, proxy2)));
							}
						}							
					}
				}
	
				// Removing the partner prevents it from being reported as an added target later.
				otherCollection.remove(reference2);
			}
			else
			{
				// No partner even after the inner-path fallback: the target was dropped on the
				// second side.
				if (reference1 instanceof ReferenceManager.UnresolvableReference)
				{
					if (mIncludeUnresolvables) {
						if (isOrdered) {
							insertionPosition = new PositionInfo ((MetamodelOrderedCollection)references1, reference1);
						}

						addAssociationNegativeDelta(sourceObject, relationName, reference1, insertionPosition);
						positiveOrNegativeDeltas++;
					}
				}
				else
				{
					DevelopmentObjectProxy  lProxy1 = (DevelopmentObjectProxy) ((AssociationCollection) proxies1).get(reference1);

					if (isOrdered) {
						insertionPosition = new PositionInfo ((MetamodelOrderedCollection)proxies1, lProxy1);
					}

					addAssociationNegativeDelta(sourceObject, relationName, lProxy1, insertionPosition);
					positiveOrNegativeDeltas++;
				}
			}
		}
		
		// References left in the clone are targets present only on the second side.
		for (Iterator iterator = otherCollection.iterator(); iterator.hasNext();)
		{
			ReferenceManager.Reference reference2 = (ReferenceManager.Reference) iterator.next();
			PositionInfo insertionPosition = null;
			
			if (reference2 instanceof ReferenceManager.UnresolvableReference)
			{
				if (mIncludeUnresolvables) {
					if (isOrdered) {
						insertionPosition = new PositionInfo ((MetamodelOrderedCollection)references2, reference2);
					}

					addAssociationPositiveDelta(sourceObject, relationName, reference2, insertionPosition);
					positiveOrNegativeDeltas++;
				}
			}
			else
			{
				DevelopmentObjectProxy  proxy2 = (DevelopmentObjectProxy) ((AssociationCollection) proxies2).get(reference2);	
			
				if (isOrdered) {
					insertionPosition = new PositionInfo ((MetamodelOrderedCollection)proxies2, proxy2);
				}
	
				addAssociationPositiveDelta(sourceObject, relationName, proxy2, insertionPosition);
				positiveOrNegativeDeltas++;
			}
		}
		
		// Same-index position records join the result only if this relation gained or lost
		// targets.
		if (positiveOrNegativeDeltas > 0) {
			for (Iterator iter=temporaryPositionDeltas.iterator(); iter.hasNext(); ) {
				mCompareResult.addDelta((MetamodelDelta)iter.next());		
			}
		}
	}
}
