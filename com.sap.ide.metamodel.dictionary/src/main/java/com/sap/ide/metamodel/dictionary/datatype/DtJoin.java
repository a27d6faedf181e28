/*
 * Declares a join with a join text, a join type string, left and right table name strings and a
 * getter for a DtDbView. It also keeps an ordered collection of DtJoinCondition children.
 * Conditions come from the create methods, which declare CreateException, and are then found by
 * document id or position, counted, moved or sorted.
 */
package com.sap.ide.metamodel.dictionary.datatype;

public interface DtJoin extends com.sap.ide.metamodel.dictionary.DtDictionaryObject 
{
	public void setJoinText(String joinText);
	
	public String getJoinText();
	
	public void setJoinType(String joinType);
	
	public String getJoinType();
	
	public void setTabnameL(String tabnameL);
	
	public String getTabnameL();
	
	public void setTabnameR(String tabnameR);
	
	public String getTabnameR();

    public DtDbView getDbView();
	
	public DtJoinCondition createCondition(String dtDocumentId) throws com.sap.ide.metamodel.general.exception.CreateException;

	/**
	 * This overload adds a position argument next to the document id, while the one-argument form
	 * takes only the id.
	 */
	public DtJoinCondition createCondition(String dtDocumentId, int position) throws com.sap.ide.metamodel.general.exception.CreateException;

	public boolean hasCondition(String dtDocumentId);

	public int getConditionCount();

	public DtJoinCondition getCondition(String dtDocumentId);

	public DtJoinCondition getCondition(int position);

	public DtJoinCondition[] getConditions();

	public int getConditionPosition(DtJoinCondition dtJoinCondition);

	public void moveCondition(int oldPosition, int newPosition);

	/**
	 * The comparator is a raw java.util.Comparator, so conditions are compared as Object with no
	 * compile-time type check.
	 */
	public void sortConditions(java.util.Comparator comparator);

}
