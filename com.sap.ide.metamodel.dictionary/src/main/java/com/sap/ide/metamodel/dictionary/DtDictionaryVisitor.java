/*
 * Base visitor for the dictionary metamodel, with one separately named hook per element type:
 * tables, views, indexes, structures, lists, simple and core component types, fields, joins, and
 * per-database index, key, table and view properties. Every hook has an empty body. A subclass
 * overrides only the hooks it needs and silently ignores every other element type. The hooks have
 * distinct names rather than overloads of one visit method, so the hook that runs depends on which
 * name the caller invokes, not on overload resolution.
 */
package com.sap.ide.metamodel.dictionary;

import com.sap.ide.metamodel.common.CommonVisitor;
import com.sap.ide.metamodel.dictionary.datatype.DtBaseTable;
import com.sap.ide.metamodel.dictionary.datatype.DtCoreComponentType;
import com.sap.ide.metamodel.dictionary.datatype.DtDb2IndexProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtDb2KeyProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtDb2TableProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtDb2ViewProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtDb4IndexProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtDb4KeyProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtDb4TableProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtDb4ViewProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtDb6IndexProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtDb6KeyProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtDb6TableProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtDb6ViewProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtDbIndex;
import com.sap.ide.metamodel.dictionary.datatype.DtDbProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtDbTable;
import com.sap.ide.metamodel.dictionary.datatype.DtDbTypeInfo;
import com.sap.ide.metamodel.dictionary.datatype.DtDbView;
import com.sap.ide.metamodel.dictionary.datatype.DtEnumerationValue;
import com.sap.ide.metamodel.dictionary.datatype.DtExclusiveField;
import com.sap.ide.metamodel.dictionary.datatype.DtExternalRepresentation;
import com.sap.ide.metamodel.dictionary.datatype.DtField;
import com.sap.ide.metamodel.dictionary.datatype.DtFormattingOptionDefinition;
import com.sap.ide.metamodel.dictionary.datatype.DtGeneralStructure;
import com.sap.ide.metamodel.dictionary.datatype.DtHDBIndexProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtHDBKeyProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtHDBTableProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtHDBViewProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtHint;
import com.sap.ide.metamodel.dictionary.datatype.DtImportFromOtherStructure;
import com.sap.ide.metamodel.dictionary.datatype.DtInclusiveField;
import com.sap.ide.metamodel.dictionary.datatype.DtIndex;
import com.sap.ide.metamodel.dictionary.datatype.DtIndexField;
import com.sap.ide.metamodel.dictionary.datatype.DtJoin;
import com.sap.ide.metamodel.dictionary.datatype.DtJoinCondition;
import com.sap.ide.metamodel.dictionary.datatype.DtList;
import com.sap.ide.metamodel.dictionary.datatype.DtLogicalDictionary;
import com.sap.ide.metamodel.dictionary.datatype.DtMssIndexProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtMssKeyProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtMssqViewProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtMssqlTableProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtNoCreateCondition;
import com.sap.ide.metamodel.dictionary.datatype.DtOracleIndexProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtOracleKeyProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtOracleTableProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtOracleViewProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtPrimaryKey;
import com.sap.ide.metamodel.dictionary.datatype.DtRenamedField;
import com.sap.ide.metamodel.dictionary.datatype.DtSapDbIndexProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtSapDbKeyProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtSapDbTableProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtSapdbViewProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtSchemaType;
import com.sap.ide.metamodel.dictionary.datatype.DtSelectionRestriction;
import com.sap.ide.metamodel.dictionary.datatype.DtSelectionRestrictionCondition;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.metamodel.dictionary.datatype.DtSybaseIndexProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtSybaseKeyProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtSybaseTableProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtSybaseViewProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtTechnicalInfo;
import com.sap.ide.metamodel.dictionary.datatype.DtTechnicalSettings;
import com.sap.ide.metamodel.dictionary.datatype.DtTextObject;
import com.sap.ide.metamodel.dictionary.datatype.DtTypeComponent;
import com.sap.ide.metamodel.dictionary.datatype.DtDb2UdbTableProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtDb2UdbViewProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtDb2UdBAs400TableProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtDb2UdbAs400ViewProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtDb2UdbOs390TableProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtDb2UdbOs390ViewProperty;

/**
 * No fields are declared, so an instance holds no state between hook calls. A subclass that
 * collects results across elements must keep its own fields.
 */
public class DtDictionaryVisitor extends CommonVisitor {
	
	/**
	 * Because the body is empty, a subclass that does not override this hook ignores base tables.
	 */
	public void visitDtBaseTable(DtBaseTable _dtBaseTable) {
	}

	public void visitDtConversionExitAlias(DtConversionExitAlias _dtConversionExitAlias) {
	}

	/**
	 * Receives the kind of object that DtDictionaryRoot.createComposedType and getComposedType
	 * return.
	 */
	public void visitDtCoreComponentType(DtCoreComponentType _dtCoreComponentType) {
	}

	/**
	 * Each database family has its own index, key, table and view hooks. A subclass that handles,
	 * say, key properties for every database must override each family's key hook separately.
	 */
	public void visitDtDb2IndexProperty(DtDb2IndexProperty _dtDb2IndexProperty) {
	}

	public void visitDtDb2KeyProperty(DtDb2KeyProperty _dtDb2KeyProperty) {
	}

	public void visitDtDb2TableProperty(DtDb2TableProperty _dtDb2TableProperty) {
	}

	public void visitDtDb2ViewProperty(DtDb2ViewProperty _dtDb2ViewProperty) {
	}

	/**
	 * The Db2 Udb families have only table and view hooks here, with no index or key hooks.
	 */
	public void visitDtDb2UdbTableProperty(DtDb2UdbTableProperty _dtDb2UdbTableProperty) {
	}

	public void visitDtDb2UdbViewProperty(DtDb2UdbViewProperty _dtDb2UdbViewProperty) {
	}

	public void visitDtDb2UdBAs400TableProperty(DtDb2UdBAs400TableProperty _dtDb2UdBAs400TableProperty) {
	}

	public void visitDtDb2UdbAs400ViewProperty(DtDb2UdbAs400ViewProperty _dtDb2UdbAs400ViewProperty) {
	}

	public void visitDtDb2UdbOs390TableProperty(DtDb2UdbOs390TableProperty _dtDb2UdbOs390TableProperty) {
	}

	public void visitDtDb2UdbOs390ViewProperty(DtDb2UdbOs390ViewProperty _dtDb2UdbOs390ViewProperty) {
	}

	public void visitDtDb4IndexProperty(DtDb4IndexProperty _dtDb4IndexProperty) {
	}

	public void visitDtDb4KeyProperty(DtDb4KeyProperty _dtDb4KeyProperty) {
	}

	public void visitDtDb4TableProperty(DtDb4TableProperty _dtDb4TableProperty) {
	}

	public void visitDtDb4ViewProperty(DtDb4ViewProperty _dtDb4ViewProperty) {
	}

	public void visitDtDb6IndexProperty(DtDb6IndexProperty _dtDb6IndexProperty) {
	}

	public void visitDtDb6KeyProperty(DtDb6KeyProperty _dtDb6KeyProperty) {
	}

	public void visitDtDb6TableProperty(DtDb6TableProperty _dtDb6TableProperty) {
	}

	public void visitDtDb6ViewProperty(DtDb6ViewProperty _dtDb6ViewProperty) {
	}

	/**
	 * This hook is distinct from visitDtIndex: it receives the DtDbIndex that
	 * DtDictionaryRoot.getDbIndex returns, not the DtIndex that getIndex returns.
	 */
	public void visitDtDbIndex(DtDbIndex _dtDbIndex) {
	}

	/**
	 * This hook is separate from the vendor-specific property hooks. Overriding it does not change
	 * what happens in, for example, visitDtOracleTableProperty, since each is its own method.
	 */
	public void visitDtDbProperty(DtDbProperty _dtDbProperty) {
	}

	/**
	 * Receives the kind of object that DtDictionaryRoot.createTable, getTable and getTables
	 * produce.
	 */
	public void visitDtDbTable(DtDbTable _dtDbTable) {
	}

	public void visitDtDbTypeInfo(DtDbTypeInfo _dtDbTypeInfo) {
	}

	/**
	 * Receives the kind of object that DtDictionaryRoot.createView, getView and getViews produce.
	 */
	public void visitDtDbView(DtDbView _dtDbView) {
	}

	public void visitDtEnumerationValue(DtEnumerationValue _dtEnumerationValue) {
	}

	/**
	 * Exclusive and inclusive fields have separate hooks. Code that treats both alike must
	 * override this one and visitDtInclusiveField.
	 */
	public void visitDtExclusiveField(DtExclusiveField _dtExclusiveField) {
	}

	public void visitDtExternalRepresentation(DtExternalRepresentation _dtExternalRepresentation) {
	}

	public void visitDtField(DtField _dtField) {
	}

	public void visitDtFormattingOptionDefinition(DtFormattingOptionDefinition _dtFormattingOptionDefinition) {
	}

	/**
	 * Receives the structure objects that DtDictionaryRoot.createStructure returns. In
	 * DtDictionaryRootMDOEnum this kind uses the file extension "dtstructure".
	 */
	public void visitDtGeneralStructure(DtGeneralStructure _dtGeneralStructure) {
	}

	public void visitDtHDBIndexProperty(DtHDBIndexProperty _dtHDBIndexProperty) {
	}

	public void visitDtHDBKeyProperty(DtHDBKeyProperty _dtHDBKeyProperty) {
	}

	public void visitDtHDBTableProperty(DtHDBTableProperty _dtHDBTableProperty) {
	}

	public void visitDtHDBViewProperty(DtHDBViewProperty _dtHDBViewProperty) {
	}

	public void visitDtHint(DtHint _dtHint) {
	}

	public void visitDtImportFromOtherStructure(DtImportFromOtherStructure _dtImportFromOtherStructure) {
	}

	public void visitDtInclusiveField(DtInclusiveField _dtInclusiveField) {
	}

	/**
	 * Receives the DtIndex that DtDictionaryRoot.getIndex returns, as opposed to the DtDbIndex
	 * passed to visitDtDbIndex.
	 */
	public void visitDtIndex(DtIndex _dtIndex) {
	}

	public void visitDtIndexField(DtIndexField _dtIndexField) {
	}

	/**
	 * A join and its conditions arrive through separate hooks. A subclass that relates conditions
	 * to their join must keep that link in its own fields, since the base class stores nothing.
	 */
	public void visitDtJoin(DtJoin _dtJoin) {
	}

	public void visitDtJoinCondition(DtJoinCondition _dtJoinCondition) {
	}

	/**
	 * Receives the list data types that DtDictionaryRoot.createList and getList produce.
	 */
	public void visitDtList(DtList _dtList) {
	}

	/**
	 * In DtDictionaryRootMDOEnum this kind uses the file extension "dtlogicalddic".
	 */
	public void visitDtLogicalDictionary(DtLogicalDictionary _dtLogicalDictionary) {
	}

	public void visitDtMssIndexProperty(DtMssIndexProperty _dtMssIndexProperty) {
	}

	public void visitDtMssKeyProperty(DtMssKeyProperty _dtMssKeyProperty) {
	}

	/**
	 * An override must match this exact spelling, which differs from visitDtMssqlTableProperty
	 * below. A misspelled method in a subclass adds a new method instead of overriding this one.
	 */
	public void visitDtMssqViewProperty(DtMssqViewProperty _dtMssqViewProperty) {
	}

	public void visitDtMssqlTableProperty(DtMssqlTableProperty _dtMssqlTableProperty) {
	}

	public void visitDtNoCreateCondition(DtNoCreateCondition _dtNoCreateCondition) {
	}

	public void visitDtOracleIndexProperty(DtOracleIndexProperty _dtOracleIndexProperty) {
	}

	public void visitDtOracleKeyProperty(DtOracleKeyProperty _dtOracleKeyProperty) {
	}

	public void visitDtOracleTableProperty(DtOracleTableProperty _dtOracleTableProperty) {
	}

	public void visitDtOracleViewProperty(DtOracleViewProperty _dtOracleViewProperty) {
	}

	/**
	 * Primary keys have their own hook, separate from the per-database key property hooks.
	 */
	public void visitDtPrimaryKey(DtPrimaryKey _dtPrimaryKey) {
	}

	public void visitDtRenamedField(DtRenamedField _dtRenamedField) {
	}

	public void visitDtSapDbIndexProperty(DtSapDbIndexProperty _dtSapDbIndexProperty) {
	}

	public void visitDtSapDbKeyProperty(DtSapDbKeyProperty _dtSapDbKeyProperty) {
	}

	public void visitDtSapDbTableProperty(DtSapDbTableProperty _dtSapDbTableProperty) {
	}

	/**
	 * The spelling "Sapdb" here differs from "SapDb" in the sibling hooks, and an override must
	 * copy it exactly.
	 */
	public void visitDtSapdbViewProperty(DtSapdbViewProperty _dtSapdbViewProperty) {
	}

	public void visitDtSchemaType(DtSchemaType _dtSchemaType) {
	}

	public void visitDtSelectionRestriction(DtSelectionRestriction _dtSelectionRestriction) {
	}

	public void visitDtSelectionRestrictionCondition(DtSelectionRestrictionCondition _dtSelectionRestrictionCondition) {
	}

	/**
	 * Receives the simple types that DtDictionaryRoot.createSimpleType and getSimpleType produce.
	 */
	public void visitDtSimpleType(DtSimpleType _dtSimpleType) {
	}

	public void visitDtSybaseIndexProperty(DtSybaseIndexProperty _dtSybaseIndexProperty) {
	}

	public void visitDtSybaseKeyProperty(DtSybaseKeyProperty _dtSybaseKeyProperty) {
	}

	public void visitDtSybaseTableProperty(DtSybaseTableProperty _dtSybaseTableProperty) {
	}

	public void visitDtSybaseViewProperty(DtSybaseViewProperty _dtSybaseViewProperty) {
	}

	public void visitDtTechnicalInfo(DtTechnicalInfo _dtTechnicalInfo) {
	}

	public void visitDtTechnicalSettings(DtTechnicalSettings _dtTechnicalSettings) {
	}

	public void visitDtTextObject(DtTextObject _dtTextObject) {
	}

	/**
	 * Like every hook in this class, this one does nothing unless a subclass overrides it.
	 */
	public void visitDtTypeComponent(DtTypeComponent _dtTypeComponent) {
	}

}
