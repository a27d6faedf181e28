/*
 * Sorts development objects by their position in one ordered relation of a parent. The constructor
 * checks the relation and stores a list of the parent's aggregated or associated objects at that
 * moment. compare then subtracts list indexes, so later changes to the relation are not seen by an
 * existing comparator.
 */
package com.sap.ide.mmservices.core.general;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.exception.ReflectionException;
import com.sap.ide.metamodel.general.metainfo.Aggregation;
import com.sap.ide.metamodel.general.metainfo.Association;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.mmservices.core.MMServiceException;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class DevelopmentObjectPositionComparator implements
		Comparator<DevelopmentObject> {

	private final List<DevelopmentObject> mObjects;

	public DevelopmentObjectPositionComparator(DevelopmentObject parent,
			Relation relation) {
		try {
			if (relation == null) {
				throw new MMServiceException(getClass(), "<init>", "Relation must not be null", null);
			}
			String relationName = relation.getName();
			// Only ordered relations are accepted, since the comparator relies on the order of the
			// returned objects.
			if (!relation.getIsOrdered()) {
				throw new MMServiceException(getClass(), "<init>", "Relation is not ordered: " + relationName, null);
			}
			// The relation is looked up by name on the parent's meta class, so a relation the
			// parent's class does not define is rejected.
			if (parent.getMetaClass().getRelation(relationName) == null) {
				throw new MMServiceException(getClass(), "<init>", "No such relation '" + relationName
						+ "' in object " + parent.getName(), null);
			} else if (relation instanceof Aggregation) {
				Aggregation aggr = (Aggregation) relation;
				mObjects = Arrays.asList(parent.getAggregatedObjects(aggr));
			} else {
				// Any relation that is not an Aggregation is cast to Association.
				Association assoc = (Association) relation;
				mObjects = Arrays.asList(parent.getAssociatedObjects(assoc));
			}
		} catch (ReflectionException e) {
			// Reflection failures from the metamodel reach callers as MMServiceException, keeping
			// the cause.
			throw new MMServiceException(getClass(), "<init>", e.getMessage(), e);
		}
	}

	/**
	 * Returns a negative value if the given <tt>ref1</tt> is positioned before <tt>ref2</tt>, 0 if
	 * <tt>ref1 == ref2</tt> and a positive value if the given <tt>ref1</tt> is positioned after <tt>ref2</tt>.
	 * A <code>null</code> <tt>ref1</tt> is always sorted first.
	 */
	public int compare(DevelopmentObject ref1, DevelopmentObject ref2) {
		if (ref1 == null) {
			return -1;
		} else if (ref2 == null) {
			return 1;
		} else if (ref1 == ref2) {
			return 0;
		} else {
			// indexOf gives -1 for an object not in the relation, so it sorts before every listed
			// object; indexes 3 and 1 give 2, placing ref1 after ref2.
			return mObjects.indexOf(ref1) - mObjects.indexOf(ref2);
		}
	}

}
