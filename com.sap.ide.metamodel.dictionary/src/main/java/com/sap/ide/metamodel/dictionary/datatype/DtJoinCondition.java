package com.sap.ide.metamodel.dictionary.datatype;

import com.sap.ide.metamodel.dictionary.DtDictionaryObject;

/**
 * One comparison in a join, between a left field name and a right field name. The operator is
 * stored as free text.
 */
public interface DtJoinCondition extends DtDictionaryObject {

	/*
	 * setter and getter for attribute fieldnameL
	 */
	public void setFieldnameL(String fieldnameL);
	public String getFieldnameL();

	/*
	 * setter and getter for attribute fieldnameR
	 */
	public void setFieldnameR(String fieldnameR);
	public String getFieldnameR();

	/*
	 * setter and getter for attribute operator
	 */
	public void setOperator(String operator);
	public String getOperator();

	/*
	 * getter for relation to join
	 */
	public DtJoin getJoin();

}
