/*
 * Declares a restriction text with a getter for a DtDbView, plus an ordered collection of
 * DtSelectionRestrictionCondition children. The conditions have the same set of create, lookup,
 * count, move and sort methods that DtJoin declares for its join conditions.
 */
package com.sap.ide.metamodel.dictionary.datatype;

public interface DtSelectionRestriction extends com.sap.ide.metamodel.dictionary.DtDictionaryObject 
{
	public void setRestrictionText(String restrictionText);

	public String getRestrictionText();
	
	public DtDbView getDbView();


	public DtSelectionRestrictionCondition createCondition(String dtDocumentId) throws com.sap.ide.metamodel.general.exception.CreateException;

	/**
	 * This overload adds a position argument next to the document id, while the other create form
	 * takes only the id.
	 */
	public DtSelectionRestrictionCondition createCondition(String dtDocumentId, int position) throws com.sap.ide.metamodel.general.exception.CreateException;

	public boolean hasCondition(String dtDocumentId);

	public int getConditionCount();

	public DtSelectionRestrictionCondition getCondition(String dtDocumentId);

	public DtSelectionRestrictionCondition getCondition(int position);

	public DtSelectionRestrictionCondition[] getConditions();

	public int getConditionPosition(DtSelectionRestrictionCondition dtSelectionRestrictionCondition);

	public void moveCondition(int oldPosition, int newPosition);

	/**
	 * The comparator is a raw java.util.Comparator, so conditions are compared as Object with no
	 * compile-time type check.
	 */
	public void sortConditions(java.util.Comparator comparator);

}
