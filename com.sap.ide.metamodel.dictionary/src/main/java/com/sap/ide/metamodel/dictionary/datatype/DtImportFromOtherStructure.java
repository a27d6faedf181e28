/*
 * An interface for a structure element that takes its fields from another structure. The source
 * structure is reached through getUsedStructure, and the element may be tied to a join on its left
 * or right side. It holds a group string and three field collections: exclusive, inclusive and
 * renamed. Exclusive and renamed fields are ordered, with create-at, get, position, move and sort
 * by position. Inclusive fields are reached by name only.
 */
package com.sap.ide.metamodel.dictionary.datatype;

import com.sap.ide.metamodel.general.exception.CreateException;
import java.util.Comparator;

public interface DtImportFromOtherStructure extends DtStructureElement {

	void setGroup(String value);

	String getGroup();

	DtExclusiveField createExclusiveField(String dtExclusiveFieldName) throws CreateException;

	/**
	 * The position variant creates the field at the given index of the exclusive ordering, the
	 * same ordering that getExclusiveField(int) and getExclusiveFieldPosition use.
	 */
	DtExclusiveField createExclusiveField(String dtExclusiveFieldName, int position) throws CreateException;

	/**
	 * Inclusive fields have no position variant, no move and no sort.
	 */
	DtInclusiveField createInclusiveField(String dtInclusiveFieldName) throws CreateException;

	DtRenamedField createRenamedField(String dtRenamedFieldName) throws CreateException;

	DtRenamedField createRenamedField(String dtRenamedFieldName, int position) throws CreateException;

	DtExclusiveField getExclusiveField(String dtExclusiveFieldName);

	DtExclusiveField getExclusiveField(int position);

	DtExclusiveField[] getExclusiveFields();

	DtInclusiveField getInclusiveField(String dtInclusiveFieldName);

	DtInclusiveField[] getInclusiveFields();

	DtRenamedField getRenamedField(String dtRenamedFieldName);

	DtRenamedField getRenamedField(int position);

	DtRenamedField[] getRenamedFields();

	boolean hasExclusiveField(String dtExclusiveFieldName);

	int getExclusiveFieldCount();

	boolean hasInclusiveField(String dtInclusiveFieldName);

	int getInclusiveFieldCount();

	boolean hasRenamedField(String dtRenamedFieldName);

	int getRenamedFieldCount();

	/**
	 * Each of these three tests whether a single reference is set, before the matching get is
	 * called.
	 */
	boolean hasBelongingToJoinLeft();

	boolean hasBelongingToJoinRight();

	boolean hasUsedStructure();

	int getExclusiveFieldPosition(DtExclusiveField object);

	int getRenamedFieldPosition(DtRenamedField object);

	/**
	 * Both arguments are positions in the ordering reported by getExclusiveFieldPosition.
	 */
	void moveExclusiveField(int fromPosition, int toPosition);

	void moveRenamedField(int fromPosition, int toPosition);

	void setBelongingToJoinLeft(DtJoin object);

	void setBelongingToJoinRight(DtJoin object);

	void setUsedStructure(DtStructure object);

	DtJoin getBelongingToJoinLeft();

	DtJoin getBelongingToJoinRight();

	DtStructure getUsedStructure();

	/**
	 * This reorders the exclusive fields, so positions read afterwards follow the comparator's
	 * order.
	 */
	void sortExclusiveFields(Comparator comparator);

	void sortRenamedFields(Comparator comparator);
}
