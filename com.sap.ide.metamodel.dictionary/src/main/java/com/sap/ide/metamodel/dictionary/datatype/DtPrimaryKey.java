/*
 * Declares a primary key with a getter for its DtDbTable, eight kinds of property object and an
 * ordered list of DtStructureElement key elements. Each property kind has its own create, has and
 * get methods, and its getter takes no argument, so each kind is one slot on the key. Key elements
 * are existing structure elements added by reference, either at the end or at a position. They can
 * be removed by object or by position, and can be moved or sorted.
 */
package com.sap.ide.metamodel.dictionary.datatype;

/**
 * PrimaryKey of a dbtable
 */
public interface DtPrimaryKey extends com.sap.ide.metamodel.dictionary.DtDictionaryObject
{
	public DtDbTable getDbTable();

	/**
	 * Every property kind below repeats this pattern: create with no argument, create with a
	 * document id (both declare CreateException), a has check and a getter.
	 */
	public DtDb2KeyProperty createDb2Property() throws com.sap.ide.metamodel.general.exception.CreateException;

	public DtDb2KeyProperty createDb2Property(String dtDocumentId) throws com.sap.ide.metamodel.general.exception.CreateException;

	public boolean hasDb2Property();

	public DtDb2KeyProperty getDb2Property();

	public DtDb4KeyProperty createDb4Property() throws com.sap.ide.metamodel.general.exception.CreateException;

	public DtDb4KeyProperty createDb4Property(String dtDocumentId) throws com.sap.ide.metamodel.general.exception.CreateException;

	public boolean hasDb4Property();

	public DtDb4KeyProperty getDb4Property();

	public DtDb6KeyProperty createDb6Property() throws com.sap.ide.metamodel.general.exception.CreateException;

	public DtDb6KeyProperty createDb6Property(String dtDocumentId) throws com.sap.ide.metamodel.general.exception.CreateException;

	public boolean hasDb6Property();

	public DtDb6KeyProperty getDb6Property();

	public DtHDBKeyProperty createHDBProperty() throws com.sap.ide.metamodel.general.exception.CreateException;

	public DtHDBKeyProperty createHDBProperty(String dtDocumentId) throws com.sap.ide.metamodel.general.exception.CreateException;

	public boolean hasHDBProperty();

	public DtHDBKeyProperty getHDBProperty();
	
	public DtMssKeyProperty createMssProperty() throws com.sap.ide.metamodel.general.exception.CreateException;

	public DtMssKeyProperty createMssProperty(String dtDocumentId) throws com.sap.ide.metamodel.general.exception.CreateException;

	public boolean hasMssProperty();

	public DtMssKeyProperty getMssProperty();
	
	public DtOracleKeyProperty createOracleProperty() throws com.sap.ide.metamodel.general.exception.CreateException;

	public DtOracleKeyProperty createOracleProperty(String dtDocumentId) throws com.sap.ide.metamodel.general.exception.CreateException;

	public boolean hasOracleProperty();

	public DtOracleKeyProperty getOracleProperty();

	public DtSapDbKeyProperty createSapDbProperty() throws com.sap.ide.metamodel.general.exception.CreateException;

	public DtSapDbKeyProperty createSapDbProperty(String dtDocumentId) throws com.sap.ide.metamodel.general.exception.CreateException;

	public boolean hasSapDbProperty();

	public DtSapDbKeyProperty getSapDbProperty();
	
	public DtSybaseKeyProperty createSybaseProperty() throws com.sap.ide.metamodel.general.exception.CreateException;

	public DtSybaseKeyProperty createSybaseProperty(String dtDocumentId) throws com.sap.ide.metamodel.general.exception.CreateException;

	public boolean hasSybaseProperty();

	public DtSybaseKeyProperty getSybaseProperty();

	/**
	 * Key elements are never created here; the caller passes an existing DtStructureElement, such
	 * as one obtained from a DtStructure, in contrast to the property objects above.
	 */
	public void addKeyElement(DtStructureElement dtStructureElement);

	public void removeKeyElement(DtStructureElement dtStructureElement);

	public boolean hasKeyElement(DtStructureElement dtStructureElement);

	public DtStructureElement[] getKeyElements();

	/**
	 * This is the positional overload of addKeyElement. Likewise, removeKeyElement has one form
	 * that takes the element and one that takes a position.
	 */
	public void addKeyElement(DtStructureElement dtStructureElement, int position);

	/**
	 * This maps an element back to its place in the ordered key list, the index form that the
	 * positional add, remove and move methods take.
	 */
	public int getKeyElementPosition(DtStructureElement dtStructureElement);

	public void removeAllKeyElements();

	public int getKeyElementCount();

	public void removeKeyElement(int position);

	public void moveKeyElement(int oldPosition, int newPosition);

	/**
	 * The comparator is a raw java.util.Comparator, so key elements are compared as Object with no
	 * compile-time type check.
	 */
	public void sortKeyElements(java.util.Comparator comparator);

}
