/*
 * Declares the properties of a selection restriction condition: table name, field name, operator,
 * compare value and link operator as strings, each with a setter and getter. It also declares a
 * getter-only link to a selection restriction and optional left and right join links.
 */
package com.sap.ide.metamodel.dictionary.datatype;

/**
 * Meta model object of type 'dtSelectionRestrictionCondition'.
 *
 */
public interface DtSelectionRestrictionCondition extends com.sap.ide.metamodel.dictionary.DtDictionaryObject{

    public abstract void setCompareValue(java.lang.String value);

    public abstract java.lang.String getCompareValue();

    public abstract void setFieldname(java.lang.String value);

    public abstract java.lang.String getFieldname();

    public abstract void setLinkOperator(java.lang.String value);

    public abstract java.lang.String getLinkOperator();

    public abstract void setOperator(java.lang.String value);

    public abstract java.lang.String getOperator();

    public abstract void setTabname(java.lang.String value);

    public abstract java.lang.String getTabname();


    public abstract DtSelectionRestriction getSelectionRestriction();

  public abstract void setBelongingToJoinLeft(DtJoin value);

    public abstract DtJoin getBelongingToJoinLeft();

    /**
     * Reports whether a left join link is present, so callers can check before reading
     * getBelongingToJoinLeft.
     */
    public abstract boolean hasBelongingToJoinLeft();

  public abstract void setBelongingToJoinRight(DtJoin value);

    public abstract DtJoin getBelongingToJoinRight();

    /**
     * Right-side counterpart of hasBelongingToJoinLeft, paired with getBelongingToJoinRight.
     */
    public abstract boolean hasBelongingToJoinRight();

}
