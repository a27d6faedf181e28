/*
 * Deletes data-dictionary objects (tables, indexes, structures, structure and index fields,
 * database exclusions and database-specific parameters) through one private service subclass per
 * case, created by the static factories. Each constructor records which MDOs will be modified or
 * deleted in the affected-objects sets. prepare() checks that the owning table or structure is
 * modifiable and sets an error message when it is not. doExecute() performs the deletions and
 * turns each DeleteException into an MMServiceException or DeleteDBSpecificParametersException.
 * After a structure element or index field is removed, the two static helpers close the gap in the
 * sibling positions.
 */
package com.sap.ide.mmservices.dd.structure;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.dictionary.datatype.BooleanEnum;
import com.sap.ide.metamodel.dictionary.datatype.DtDbIndex;
import com.sap.ide.metamodel.dictionary.datatype.DtDbTable;
import com.sap.ide.metamodel.dictionary.datatype.DtField;
import com.sap.ide.metamodel.dictionary.datatype.DtGeneralStructure;
import com.sap.ide.metamodel.dictionary.datatype.DtIndexField;
import com.sap.ide.metamodel.dictionary.datatype.DtNoCreateCondition;
import com.sap.ide.metamodel.dictionary.datatype.DtPrimaryKey;
import com.sap.ide.metamodel.dictionary.datatype.DtStructure;
import com.sap.ide.metamodel.dictionary.datatype.DtStructureElement;
import com.sap.ide.metamodel.dictionary.datatype.FieldTypeEnum;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.mmservices.core.MDOSet;
import com.sap.ide.mmservices.core.MMServiceException;
import com.sap.ide.mmservices.dd.general.TextPool;

public class StructureDeletionService extends StructureMetamodelService {

	/**
	 * Name of the placeholder field that DeleteTableService adds to a table after stripping its
	 * elements.
	 */
	private static final String COLUMN_DUMMY = "DDDUMMY";

	protected StructureDeletionService(Metamodel metamodel) {
		super(metamodel);
	}
	
	/**
	 * Each factory rejects a null argument with IllegalArgumentException, because every service
	 * constructor dereferences the argument at once to get its metamodel.
	 */
	public static StructureDeletionService createDeleteTableService(DtDbTable table) {
		if (table == null) {
			throw new IllegalArgumentException();
		}
		return new DeleteTableService(table);
	}

	/**
	 * Thrown only by the three database-parameter services, so callers can tell a failed parameter
	 * deletion apart from the plain MMServiceException used elsewhere.
	 */
	public class DeleteDBSpecificParametersException extends MMServiceException {
	    public DeleteDBSpecificParametersException(Class theClass, String methodName, String message) {
	        super(theClass, methodName, message);		
	    }
	}
		
	public static StructureDeletionService createDeleteDbParametersServiceForPrimaryKey(DtDbTable table, String database) {
		if (table == null) {
			throw new IllegalArgumentException();
		}
		return new DeleteDbParametersServiceForPrimaryKey(table, database);
	}
	
	public static StructureDeletionService createDeleteDbParametersServiceForTable(DtDbTable table, String database) {
		if (table == null) {
			throw new IllegalArgumentException();
		}
		return new DeleteDbParametersServiceForTable(table, database);
	}
	
	public static StructureDeletionService createDeleteDbParametersServiceForIndexes(DtDbIndex dbIndex, String database) {
		if (dbIndex == null) {
			throw new IllegalArgumentException();
		}
		return new DeleteDbParametersServiceForIndex(dbIndex, database);
	}
		
	public static StructureDeletionService createDeleteIndexService(DtDbIndex index) {
		if (index == null) {
			throw new IllegalArgumentException();
		}
		return new DeleteIndexService(index);
	}
	
	public static StructureDeletionService createDeleteDataStructureService(DtGeneralStructure structure) {
		if (structure == null) {
			throw new IllegalArgumentException();
		}
		return new DeleteDataStructureService(structure);
	}
	
	public static StructureDeletionService createDeleteStructureElementService(DtStructureElement element) {
		if (element == null) {
			throw new IllegalArgumentException();
		}
		return new DeleteStructureElementService(element);
	}
	
	public static StructureDeletionService createDeleteIndexFieldService(DtIndexField indexField) {
		if (indexField == null) {
			throw new IllegalArgumentException();
		}
		return new DeleteIndexFieldService(indexField);
	}
	
	public static StructureDeletionService createDeleteTableFieldUsageInIndexesService(DtField field) {
		if (field == null) {
			throw new IllegalArgumentException();
		}
		return new DeleteTableFieldUsageInIndexesService(field);
	}
	
	public static StructureDeletionService createDeleteDatabaseExclusionService(DtNoCreateCondition exclusion) {
		if (exclusion == null) {
			throw new IllegalArgumentException();
		}
		return new DeleteDatabaseExclusionService(exclusion);
	}



	/**
	 * Empties a table for dropping. The table itself is kept and modified, not deleted, while its
	 * DB indexes are reported as deleted.
	 */
	private static final class DeleteTableService extends StructureDeletionService {

		protected DtDbTable mTable;
		private DeleteTableService(DtDbTable table) {
			super(table.getMetamodel());
			getAffectedObjects().getMDOsToModify().add(table.getMDO());

			// the table's DB indexes are added to the affected objects as objects to delete
			if (table.getDbIndexCount() > 0)  {
				// All indexes go into one MDOSet, which is then added as a single entry to the
				// delete set.
				MDOSet mdoSet = new MDOSet(table.getMetamodel());
				DtDbIndex[] dbIndexes = table.getDbIndexes();
				DtDbIndex dbIndex = null;
				for (int i = 0; i < dbIndexes.length; i++)  {
					dbIndex = dbIndexes[i];
					mdoSet.add(dbIndex.getMDO());
				}
				getAffectedObjects().getMDOsToDelete().add(mdoSet);
			}

			mTable = table;
		}
		
		/**
		 * The only check is whether the table is modifiable; a non-null message both fails the
		 * check and becomes the error message.
		 */
		protected boolean prepare() {
			String message = null;

			message = isModifiable(mTable);
			if (message != null) {
				setErrorMessage(message);
				return false;
			}
			return true;
		}

		@Override
		protected void doExecute() {
			// The DROP action is set before the contents are removed, so the table is already
			// marked even if a later deletion throws part way through.
			mTable.setPredefinedAction("DROP");

			// DtStructureElements
			DtStructureElement[] structureElements = mTable.getStructureElements();
			// The first element that fails to delete aborts the loop, and the rest stay in place.
			for (int i = 0; i < structureElements.length; i++) {
				try {
					structureElements[i].delete();
				} 
				catch (DeleteException e) {
					throw new MMServiceException(this.getClass(), "execute()", TextPool.MESSAGE_TABLE_DELETION_ERROR);
				}
			}

			// Primary Key
			DtPrimaryKey dtPrimaryKey = mTable.getPrimaryKey();
			if (dtPrimaryKey != null) {
				try {
					dtPrimaryKey.delete();
				} catch (DeleteException e) {
					throw new MMServiceException(this.getClass(), "execute()", TextPool.MESSAGE_TABLE_DELETION_ERROR);
				}
			}

			// Index
			if (mTable.getDbIndexCount() > 0) {
				DtDbIndex[] dbIndexes = mTable.getDbIndexes();
				for (int i = 0; i < dbIndexes.length; i++) {
					try {
						dbIndexes[i].delete();
					} 
					catch (DeleteException e) {
						throw new MMServiceException(
								this.getClass(),
								"execute()",
								TextPool.getMessage(TextPool.MESSAGE_INDEX_DELETION_ERROR, dbIndexes[i]
										.getName()));
					}
				}
			}

			// create a DDDUMMY field at position 0 with a string JDBC type
			try {
				// Created after the existing elements have been deleted, so position 0 is free and
				// the table ends up holding this one nullable string field.
				DtField dtField = mTable.createStructureElementAsDtField(COLUMN_DUMMY);
				dtField.setPosition(0);
				dtField.setFieldType(FieldTypeEnum.SIMPLE);
				dtField.setBuiltInType("string");
				dtField.setNotNull(BooleanEnum.FALSE);
				
				// The JDBC type is looked up from the table, the built-in type "string" and length
				// 0, matching the values set just above.
				String jdbcType = StructureDeletionService.getJdbcTypeNameForStructureElement(mTable, "string", 0);
				dtField.setJdbcTypeName(jdbcType);

			} catch (Exception e) {
				throw new MMServiceException(this.getClass(), "execute()", TextPool.MESSAGE_TABLE_DELETION_ERROR);
			}
		}
	}
	
	/**
	 * Removes the database-specific property of a table's primary key for one named database.
	 * Other database names leave the key unchanged.
	 */
	private static final class DeleteDbParametersServiceForPrimaryKey extends StructureDeletionService {

		/**
		 * Holds the caught DeleteException between the try block and the check that throws. The
		 * field is never reset, so a later run on the same instance would still see it.
		 */
		Exception exception = null;
		protected DtDbTable mTable;
		protected String mDatabase;
		protected DtPrimaryKey mPrimaryKey;

		private DeleteDbParametersServiceForPrimaryKey(DtDbTable table, String database) {
			super(table.getMetamodel());

			mTable = table;

			// The key is captured here, at construction. If the table has no key, nothing is added
			// to the modify set, and prepare later returns false.
			mPrimaryKey = mTable.getPrimaryKey();
			if (mPrimaryKey != null) {
				getAffectedObjects().getMDOsToModify().add(mPrimaryKey.getMDO());
			}
			mDatabase = database;
		}

		protected boolean prepare() {
			String message = null;
			if (mTable != null) {
				message = isModifiable(mTable);
				if (message != null) {	
					setErrorMessage(message);
					return false;
				}			

				// Both this check and the null-database check return false without setting an
				// error message, unlike the modifiability check.
				if (mTable.getPrimaryKey() == null) {
					return false;
				}

				if (mDatabase == null) {
					return false;
				}
			}

			return true;
		}

		@Override
		protected void doExecute() {
			// Only two exact database names are handled. The comparison is case-sensitive, and any
			// other name makes execution a no-op.
			if (mDatabase.equals("IBM DB2 for LUW (DB6)") ) {
				try {
					//delete dbProperty
					if (mPrimaryKey.hasDb6Property()) {
						mPrimaryKey.getDb6Property().delete();
					}
				}
				catch (DeleteException e) {
					exception = e;
				}

				// The exception is rethrown with a generic parameter message, and the
				// DeleteException itself is not attached as a cause.
				if (exception != null) {
					throw new DeleteDBSpecificParametersException(this.getClass(),
					"execute()",
					TextPool.getMessage(		    		  
							TextPool.MESSAGE_DB_PARAM_NOT_DELETED, "Db Specifc Parameters"));
				}
			} else
				if (mDatabase.equals("MS SQL Server")) {
					try {
						//delete dbProperty
						if (mPrimaryKey.hasMssProperty()) {
							mPrimaryKey.getMssProperty().delete();
						}
					}
					catch (DeleteException e) {
						exception = e;
					}

					if (exception != null) {
						throw new DeleteDBSpecificParametersException(this.getClass(),
						"execute()",
						TextPool.getMessage(		    		  
								TextPool.MESSAGE_DB_PARAM_NOT_DELETED, "Db Specifc Parameters"));
					}
				}	
		}
	}

	/**
	 * Same pattern as the primary-key service, but it deletes a table-level property for either of
	 * two database names.
	 */
	private static final class DeleteDbParametersServiceForTable extends StructureDeletionService {

		Exception exception = null;
		protected DtDbTable mTable;
		protected String mDatabase;

		private DeleteDbParametersServiceForTable(DtDbTable table, String database) {
			super(table.getMetamodel());
			mTable = table;
			// The table is listed as modified even when it has no property for the chosen
			// database, in which case execution changes nothing.
			getAffectedObjects().getMDOsToModify().add(mTable.getMDO());
			mDatabase = database;
		}

		protected boolean prepare() {
			String message = null;

			if (mTable != null) {
				message = isModifiable(mTable);
				if (message != null) {				
					setErrorMessage(message);
					return false;
				}

				// A null database name makes prepare return false with no error message.
				if (mDatabase == null) {
					return false;					
				}
			}
			return true;
		}

		@Override
		protected void doExecute() {
			// Each branch deletes its property only when the matching has-check is true, so a
			// missing property is not treated as an error.
			if (mDatabase.equals("IBM DB2 for z/OS (DB2)")) {
				try {
					//delete dbProperty
					if (mTable.hasDb2Property()) {
						mTable.getDb2Property().delete();
					}
				}
				catch (DeleteException e) {
					exception = e;
				}

				if (exception != null) {
					throw new DeleteDBSpecificParametersException(this.getClass(),
					"execute()",
					TextPool.getMessage(		    		  
							TextPool.MESSAGE_DB_PARAM_NOT_DELETED, "Db Specifc Parameters"));
				}
			} else
				if (mDatabase.equals("IBM DB2 for LUW (DB6)")) {
					try {
						// delete DB Property
						if (mTable.hasDb6Property()) {
							mTable.getDb6Property().delete();
						}
						
					} catch (DeleteException e) {
						exception = e;
					}

					if (exception != null) {
						throw new DeleteDBSpecificParametersException(this.getClass(),
						"execute()",
						TextPool.getMessage(		    		  
								TextPool.MESSAGE_DB_PARAM_NOT_DELETED, "Db Specifc Parameters"));
					}		
				}	
		}
	}
	
	/**
	 * Deletes one of three possible index properties, chosen by database name. The modifiability
	 * check is made on the indexed table, not on the index.
	 */
	private static final class DeleteDbParametersServiceForIndex extends StructureDeletionService {

		Exception exception = null;
		protected DtDbIndex mDbIndex;
		protected String mDatabase;

		private DeleteDbParametersServiceForIndex(DtDbIndex index, String database) {
			super(index.getMetamodel());
			mDbIndex = index;
			getAffectedObjects().getMDOsToModify().add(mDbIndex.getMDO());
			mDatabase = database;
		}

		protected boolean prepare() {
			String message = null;
			// Unlike the table variants, there is no null guard here, so an index whose
			// getIndexedTable() returns null reaches isModifiable with null.
			message = isModifiable(mDbIndex.getIndexedTable());
			if (message != null) {
				setErrorMessage(message);
				return false;
			}
			 
			if (mDatabase == null) {
				return false;
			}
			return true;
		}

		@Override
		protected void doExecute() {			
			// The three names are tested in turn; a name that matches none of them leaves the
			// index untouched without an error.
			if (mDatabase.equals("Oracle")) {
				try {
					//delete dbProperty
					if (mDbIndex.hasOracleProperty()) {
						mDbIndex.getOracleProperty().delete();
					}
				}
				catch (DeleteException e) {
					exception = e;
				}

				if (exception != null) {
					throw new DeleteDBSpecificParametersException(this.getClass(),
					"execute()",
					TextPool.getMessage(		    		  
							TextPool.MESSAGE_DB_PARAM_NOT_DELETED, "Db Specifc Parameters"));
				}
			} else 
				if (mDatabase.equals("IBM DB2 for LUW (DB6)")) {
					try {
						if (mDbIndex.hasDb6IndexProperty()) {
							mDbIndex.getDb6IndexProperty().delete();
						}
					}
					catch (DeleteException e) {
						exception = e;
					}

					if (exception != null) {
						throw new DeleteDBSpecificParametersException(this.getClass(),
						"execute()",
						TextPool.getMessage(		    		  
								TextPool.MESSAGE_DB_PARAM_NOT_DELETED, "Db Specifc Parameters"));
					}	
				} else 
					if (mDatabase.equals("MS SQL Server")) {
						try {
							if (mDbIndex.hasMssIndexProperty()) {
								mDbIndex.getMssIndexProperty().delete();
							}
						}
						catch (DeleteException e) {
							exception = e;
						}

						if (exception != null) {
							throw new DeleteDBSpecificParametersException(this.getClass(),
							"execute()",
							TextPool.getMessage(		    		  
									TextPool.MESSAGE_DB_PARAM_NOT_DELETED, "Db Specifc Parameters"));
						}
					}	
		}
	}

	/**
	 * Deletes a single index. The owning table is reported as modified and the index as deleted.
	 */
	private static final class DeleteIndexService extends StructureDeletionService {

		protected DtDbIndex mIndex;
		private DeleteIndexService(DtDbIndex index) {
			super(index.getMetamodel());
			// The indexed table is resolved here from the index, so the index must already be
			// attached to a table when the service is created.
			getAffectedObjects().getMDOsToModify().add(index.getIndexedTable().getMDO());
			
			getAffectedObjects().getMDOsToDelete().add(index.getMDO());
			mIndex = index;
		}

		protected boolean prepare() {
			String message = null;
			message = isModifiable(mIndex.getIndexedTable());
			if (message != null) {
				setErrorMessage(message);
				return false;
			}
			return true;
		}

		@Override
		protected void doExecute() {
			try {
				mIndex.delete();
			} catch (DeleteException e) {
				throw new MMServiceException(this.getClass(),
						"execute()",
						TextPool.getMessage(TextPool.MESSAGE_INDEX_DELETION_ERROR, mIndex.getName()));
			}
		}
	}

	/**
	 * Deletes a whole structure. Only the structure's MDO is reported as affected.
	 */
	private static final class DeleteDataStructureService extends StructureDeletionService {

		protected DtGeneralStructure mStructure;
		private DeleteDataStructureService(DtGeneralStructure structure) {
			super(structure.getMetamodel());
			getAffectedObjects().getMDOsToDelete().add(structure.getMDO());
			mStructure = structure;
		}

		protected boolean prepare() {
			String message = null;
			message = isModifiable(mStructure);
			if (message != null) {
				setErrorMessage(message);
				return false;
			}
			return true;
		}

		@Override
		protected void doExecute() {
			try {
				mStructure.delete();
			} catch (DeleteException e) {
				throw new MMServiceException(this.getClass(),
						"execute()",
						TextPool.getMessage(TextPool.MESSAGE_STRUCTURE_DELETION_ERROR, mStructure.getName()));
			}
		}
	}

	/**
	 * Deletes one element of a structure and then renumbers the elements after it.
	 */
	private static final class DeleteStructureElementService extends StructureDeletionService {

		protected DtStructureElement mElement;
		private DeleteStructureElementService(DtStructureElement element) {
			super(element.getMetamodel());
			// The element itself is put in the modify set, not the delete set.
			getAffectedObjects().getMDOsToModify().add(element.getMDO());
			mElement = element;
		}

		protected boolean prepare() {
			String message = null;
			message = isModifiable(mElement.getStructure());
			if (message != null) {
				setErrorMessage(message);
				return false;
			}
			return true;
		}

		@Override
		protected void doExecute() {
			// A field is first taken out of the key through a nested set-key-field service. If
			// that fails, the element is not deleted, and the nested error is replaced by a
			// generic element-deletion message.
			if (mElement instanceof DtField) {
				StructureMetamodelService service = StructureMetamodelService.createSetIsKeyFieldService((DtField)mElement, false);
				try {
					service.execute();
				} catch (MMServiceException e) {
					throw new MMServiceException( this.getClass(),
							"execute()",
							TextPool.getMessage(TextPool.MESSAGE_STRUCTURE_ELEMENT_DELETION_ERROR, mElement.getName()));
				}
			}
			// Position and structure are read before delete(), because the renumbering afterwards
			// still needs them.
			int position = mElement.getPosition();
			DtStructure structure = mElement.getStructure();
			try {
				mElement.delete();
			} catch (DeleteException e) {
				throw new MMServiceException( this.getClass(),
						"execute()",
						TextPool.getMessage(TextPool.MESSAGE_STRUCTURE_ELEMENT_DELETION_ERROR, mElement.getName()));
			}
			// Example: a structure holds positions 0..4 and the element at 2 is deleted; the
			// helper is called with 3, so 3 becomes 2 and 4 becomes 3, and the result is 0..3 with
			// no gap.
			decreaseStructureElementPositions(structure, position + 1);
		}
	}

	/**
	 * Removes a table field's entries from every index that uses it, leaving the field itself in
	 * place.
	 */
	private static final class DeleteTableFieldUsageInIndexesService extends StructureDeletionService {

		protected DtField mField;
		protected DtDbIndex[] mIndexes;
		private DeleteTableFieldUsageInIndexesService(DtField field) {
			super(field.getMetamodel());
			
			// The indexes are found at construction from the field's name. For a structure that is
			// not a DbTable, mIndexes stays null and execution does nothing.
			if (field.getStructure() instanceof DtDbTable) {
				mIndexes = isUsedInIndex((DtDbTable)field.getStructure(), field.getName());
				if (mIndexes != null) {
					for (int i = 0;i < mIndexes.length; i++) {
						getAffectedObjects().getMDOsToModify().add(mIndexes[i].getMDO());
					}
				}
			}
			mField = field;
		}

		protected boolean prepare() {
			String message = null;
			if (mField.getStructure() instanceof DtDbTable) {
				message = isModifiable(mField.getStructure());
				if (message != null) {
					setErrorMessage(message);
					return false;
				}
			}
			return true;
		}

		@Override
		protected void doExecute() {
			MMServiceException exception = null;
			DtIndexField indexField = null;
			
			// Returns early when no index was found at construction, either because none uses the
			// field or because its structure is not a table.
			if (mIndexes == null) {
				return;
			}
			// The loop keeps going after a failure. Every index is attempted, and only the last
			// failure is kept and thrown once the loop ends.
			for (int i = 0; i < mIndexes.length; i++) {
				// Each index is checked by name again, since an index found at construction may
				// have lost the field by now.
				if (mIndexes[i].hasIndexField(mField.getName())) {
					try {
						mIndexes[i].getIndexField(mField.getName()).delete();
					} catch (DeleteException e) {
						exception =	new MMServiceException(this.getClass(),
								"execute()",
								TextPool.getMessage(TextPool.MESSAGE_INDEX_FIELD_DELETION_ERROR, mField.getName()));
					}
				}
			}
			if (exception != null) {
				throw exception;
			}
		}
	}

	/**
	 * Deletes a single field from an index and then renumbers the fields after it.
	 */
	private static final class DeleteIndexFieldService extends StructureDeletionService {

		protected DtIndexField mIndexField;
		private DeleteIndexFieldService(DtIndexField indexField) {
			super(indexField.getMetamodel());
			getAffectedObjects().getMDOsToModify().add(indexField.getMDO());
			mIndexField = indexField;
		}

		protected boolean prepare() {
			String message = null;
			// The check goes from the index field to its index and on to the table, so a detached
			// field or index would fail here.
			message = isModifiable(mIndexField.getIndex().getIndexedTable());
			if (message != null) {
				setErrorMessage(message);
				return false;
			}
			return true;
		}

		@Override
		protected void doExecute() {
			// Captured before delete(), for the same reason as in the structure-element case.
			int position = mIndexField.getPosition();
			DtDbIndex index = mIndexField.getIndex();
			try {
				mIndexField.delete();
			} catch (DeleteException e) {
				throw new MMServiceException(	this.getClass(),
						"execute()",
						TextPool.getMessage(TextPool.MESSAGE_INDEX_FIELD_DELETION_ERROR, mIndexField.getName()));
			}
			// Example: index fields at positions 0,1,2 with 1 deleted; the helper is called with
			// 2, which moves 2 to 1.
			decreaseIndexFieldPositions(index, position + 1);
		}
	}


	/**
	 * Deletes a no-create condition whose parent can be a table or an index. prepare() resolves
	 * that parent to the table whose modifiability decides the outcome.
	 */
	private static final class DeleteDatabaseExclusionService extends StructureDeletionService {

		protected DtNoCreateCondition mExclusion;
		private DeleteDatabaseExclusionService(DtNoCreateCondition exclusion) {
			super(exclusion.getMetamodel());
			getAffectedObjects().getMDOsToModify().add(exclusion.getMDO());
			mExclusion = exclusion;
		}

		protected boolean prepare() {
			String message = null;

			DtDbTable table = null;
			// For an index parent, the table is reached through the index; any other parent type,
			// or an index that cannot be resolved, returns false without an error message.
			if (mExclusion.getParent() instanceof DtDbTable) {
				table = mExclusion.getDtDbTable();
			} else {
				if (mExclusion.getParent() instanceof DtDbIndex) {
					if (mExclusion.getDtIndex() == null){
						return false;
					} else {
						table = mExclusion.getDtIndex().getIndexedTable();
					}
				} else {
					return false;
				}
			}

			message = isModifiable(table);
			
			if (message != null) {
				setErrorMessage(message);
				return false;
			}
			return true;			
		}

		@Override
		protected void doExecute() {
			try {
				mExclusion.delete();
			} catch (DeleteException e) {
				throw new MMServiceException(	this.getClass(),
						"execute()",
						TextPool.getMessage(TextPool.MESSAGE_DATABASE_EXCLUSION_DELETION_ERROR, mExclusion.getName()));
			}
		}
	}

	/**
	 * Moves every element at or after the given position down by one. Callers pass the deleted
	 * position plus one, and elements before that point keep their numbers.
	 */
	protected static void decreaseStructureElementPositions(DtStructure structure, int position) {
		DtStructureElement[] structureElements = structure.getStructureElements();
		for (int i = 0; i < structureElements.length; i++) {
			int pos = structureElements[i].getPosition();
			// Only positions are compared, not array order, so the result does not depend on the
			// order getStructureElements() returns.
			if (pos >= position) {
				pos--;
				structureElements[i].setPosition(pos);
			}
		}
	}
	
	/**
	 * Index-field version of the same renumbering, with the same rule that everything at or after
	 * the given position is moved down by one.
	 */
	protected static void decreaseIndexFieldPositions(DtDbIndex index, int position) {
		DtIndexField[] indexFields = index.getIndexFields();
		for (int i = 0; i < indexFields.length; i++) {
			int pos = indexFields[i].getPosition();
			if (pos >= position) {
				pos--;
				indexFields[i].setPosition(pos);
			}
		}
	}

}
