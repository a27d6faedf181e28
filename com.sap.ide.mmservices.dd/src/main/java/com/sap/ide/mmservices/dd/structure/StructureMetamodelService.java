package com.sap.ide.mmservices.dd.structure;

import com.sap.dictionary.designtime.DdMapping;
import com.sap.dictionary.designtime.DtColumnChecker;
import com.sap.dictionary.designtime.DtDbTableChecker;
import com.sap.dictionary.designtime.DtHelper;
import com.sap.dictionary.designtime.DtIndexChecker;
import com.sap.dictionary.designtime.DtSimpleTypeChecker;
import com.sap.dictionary.designtime.DtStructureChecker;
import com.sap.dictionary.designtime.DtStructureColumnChecker;
import com.sap.dictionary.designtime.DtStructureExpanded;
import com.sap.dictionary.designtime.DtTypeInfo;
import com.sap.dictionary.designtime.DtTypeInfoForDatabase;
import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.dictionary.datatype.BooleanEnum;
import com.sap.ide.metamodel.dictionary.datatype.DatabaseEnum;
import com.sap.ide.metamodel.dictionary.datatype.DtDbIndex;
import com.sap.ide.metamodel.dictionary.datatype.DtDbTable;
import com.sap.ide.metamodel.dictionary.datatype.DtDbTypeInfo;
import com.sap.ide.metamodel.dictionary.datatype.DtDbView;
import com.sap.ide.metamodel.dictionary.datatype.DtField;
import com.sap.ide.metamodel.dictionary.datatype.DtGeneralStructure;
import com.sap.ide.metamodel.dictionary.datatype.DtImportFromOtherStructure;
import com.sap.ide.metamodel.dictionary.datatype.DtIndexField;
import com.sap.ide.metamodel.dictionary.datatype.DtJoin;
import com.sap.ide.metamodel.dictionary.datatype.DtJoinCondition;
import com.sap.ide.metamodel.dictionary.datatype.DtNoCreateCondition;
import com.sap.ide.metamodel.dictionary.datatype.DtPrimaryKey;
import com.sap.ide.metamodel.dictionary.datatype.DtSelectionRestriction;
import com.sap.ide.metamodel.dictionary.datatype.DtSelectionRestrictionCondition;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.metamodel.dictionary.datatype.DtStructure;
import com.sap.ide.metamodel.dictionary.datatype.DtStructureElement;
import com.sap.ide.metamodel.dictionary.datatype.DtTechnicalSettings;
import com.sap.ide.metamodel.dictionary.datatype.FieldTypeEnum;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.mmservices.core.AbstractMMService;
import com.sap.ide.mmservices.core.MDOChangeInfo;
import com.sap.ide.mmservices.core.MDOSet;
import com.sap.ide.mmservices.core.MMServiceException;
import com.sap.ide.mmservices.dd.general.TextPool;
import com.sap.ide.mmservices.dd.simpletype.SimpletypeMetamodelServices;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.TreeMap;
import java.util.TreeSet;

public class StructureMetamodelService extends AbstractMMService
{
	public static final String PROPERTY_LENGTH = "length";
	public static final String PROPERTY_TOTAL_DIGITS = "totalDigits";
	public static final String PROPERTY_FRACTION_DIGITS = "fractionDigits";
	public static final String PROPERTY_NOTNULL = "notNull";
	public static final String PROPERTY_DBDEFAULT = "dbDefault";
	public static final String TYPE_BOOLEAN = "boolean";
	public static final String TYPE_BYTE = "byte";
	public static final String TYPE_DECIMAL = "decimal";
	private static final String ERROR = "Error";
	private static final String JDBC_DEFAULT = "DEFAULT";
	protected static final String PACKAGE_DDIC = "com.sap.dictionary";
	private static final String PACKAGE_WEB_DYNPRO = "com.sap.ide.webdynpro.uielementdefinitions";
	public static final String TABLE_DELETED = "DROP";
                                        

	/**
	 * Uses the base class's change info explicitly. The override below returns this field, which
	 * is still null while field initializers run, so calling it here would give null.
	 */
	MDOChangeInfo mChangeInfo = super.getAffectedObjects();


	public MDOChangeInfo getAffectedObjects()
	{
		return mChangeInfo;
	}

	/** 
	 * @see com.sap.ide.mmservices.core.AbstractMMService#doExecute()
	 */
	protected void doExecute()
	{
	}

    // Constructor without MDOs to modify
    protected StructureMetamodelService(Metamodel metamodel){
        super(metamodel);
    }
	protected StructureMetamodelService(MainDevelopmentObject mdoToModify)
	{
		this(new MDOSet(mdoToModify));
	}

	protected StructureMetamodelService(MDOSet mdosToModify)
	{
		super(mdosToModify.getMetamodel());
		// Registers the objects this service modifies in the shared change info that
		// getAffectedObjects returns.
		mChangeInfo.getMDOsToModify().add(mdosToModify);
	}

	public class CreateJdbcTypeInfoException extends MMServiceException
	{
		public CreateJdbcTypeInfoException(Class theClass, String methodName, String message)
		{	
			super(theClass,methodName,message);
		}
	}	
	

	public class DeleteJdbcTypeInfoException extends MMServiceException
	{
		public DeleteJdbcTypeInfoException(Class theClass, String methodName, String message)
		{	
			super(theClass,methodName,message);
		}
	}	


	public class SetReferencedTypeException extends MMServiceException
	{
		public SetReferencedTypeException(Class theClass, String methodName, String message)
		{	
			super(theClass,methodName,message);
		}
	}	
		
	
	public class SetPrimaryKeyException extends MMServiceException
	{
		public SetPrimaryKeyException(Class theClass, String methodName, String message)
		{	
			super(theClass,methodName,message);
		}
	}	
	

	/**
	 * Factory method that creates a service that sets the properties of a field
	 * in a table/structure. The field is reinitialized with the given built-in type
	 * and length, then decimals, notNull, default value, description, reference field
	 * and key flag are set. Properties that are not admissible for the built-in type
	 * are reset.
	 */
	public static StructureMetamodelService createSetFieldPropertiesService(DtStructure structure, String fieldName, boolean isKeyField, String builtInType, int length, int decimals, BooleanEnum notNull, String dbDefault, String refFieldName, String description)
	{
		return new SetFieldPropertiesService(structure, fieldName, isKeyField, builtInType, length, decimals, notNull, dbDefault, refFieldName, description);
	}

	/**
	 * Factory method that creates a service that sets the properties of a given field.
	 * The field is reinitialized with the given built-in type and length, then decimals,
	 * notNull, default value, description, reference field and key flag are set.
	 * Properties that are not admissible for the built-in type are reset.
	 */
	public static StructureMetamodelService createSetFieldPropertiesService(DtField field, boolean isKeyField, String builtInType, int length, int decimals, BooleanEnum notNull, String dbDefault, String refFieldName, String description)
	{
		if (field == null)
		{
			throw new IllegalArgumentException();
		}
		return new SetFieldPropertiesService(field.getStructure(), field.getName(), isKeyField, builtInType, length, decimals, notNull, dbDefault, refFieldName, description);
	}

	/**
	 * Factory method that creates a service that sets the properties of a given field
	 * like createSetFieldPropertiesService, but takes notNull and the default value
	 * from the proposals for the built-in type and length.
	 * For data structures the key flag is ignored.
	 */
	public static StructureMetamodelService createSetFieldPropertiesServiceWithDbDefaultProposal(DtField field, boolean isKeyField, String builtInType, int length, int decimals, String refFieldName, String description)
	{
		if (field == null)
		{
			throw new IllegalArgumentException();
		}
        // Key flags are ignored for data structures. The flag is cleared first because the NOT
        // NULL proposal depends on it.
        if(field.getStructure() instanceof DtGeneralStructure) {
            isKeyField = false;
        }
		BooleanEnum hNotNull = getNotNullProposal(field.getStructure(), isKeyField, builtInType, length);
		String hDbDefault = getDbDefaultProposal(field.getStructure(), builtInType, length);
		return new SetFieldPropertiesService(field.getStructure(), field.getName(), isKeyField, builtInType, length, decimals, hNotNull, hDbDefault, refFieldName, description);
	}

	/**
	 * Factory method that creates a service that modifies a flag isPrimaryKey
	 * that is assigned to a given field.
	 */
	public static StructureMetamodelService createSetIsKeyFieldService(DtField field, boolean isKeyField)
	{
		if (field == null)
		{
			throw new IllegalArgumentException();
		}
		return new SetIsKeyFieldService(field, isKeyField);
	}

	/**
	 * Factory method that creates a service that modifies a reference field
	 * that is assigned to a given field.
	 */
	public static StructureMetamodelService createSetReferenceFieldService(DtField field, String refFieldName)
	{
		if (field == null)
		{
			throw new IllegalArgumentException();
		}
		return new SetReferenceFieldService(field, refFieldName);
	}

	/**
	 * Factory method that creates a service that modifies a flag notNull
	 * that is assigned to a given field.
	 */
	public static StructureMetamodelService createSetNotNullService(DtField field, BooleanEnum notNull)
	{
		if (field == null)
		{
			throw new IllegalArgumentException();
		}
		return new SetNotNullService(field, notNull);
	}
	
	/**
	 * Factory method that creates a service that modifies a default value
	 * that is assigned to a given field.
	 */
	public static StructureMetamodelService createSetDbDefaultService(DtField field, String dbDefault)
	{
		if (field == null)
		{
			throw new IllegalArgumentException();
		}
		return new SetDbDefaultService(field, dbDefault);
	}		
	
	/**
	 * Factory method that creates a service that modifies a length
	 * that is assigned to a given field.
	 */
	public static StructureMetamodelService createSetLengthService(DtField field, int length)
	{
		if (field == null)
		{
			throw new IllegalArgumentException();
		}
		return new SetLengthService(field, length);
	}	
	
	/**
	 * Factory method that creates a service that modifies the number of decimals
	 * that is assigned to a given field.
	 */
	public static StructureMetamodelService createSetDecimalsService(DtField field, int decimals)
	{
		if (field == null)
		{
			throw new IllegalArgumentException();
		}
		return new SetDecimalsService(field, decimals);
	}	

	/**
	 * Factory method that creates a service that initializes a given field by
	 * setting a mandatory built-in type and a corresponding length.
	 * In order not to violate the dependencies between the type and
	 * the dependent properties, a set of derived service calls is executed.
	 */
	public static StructureMetamodelService createInitializeFieldService(DtField field, String builtInType, int length)
	{
		if (field == null)
		{
			throw new IllegalArgumentException();
		}
		return new InitializeFieldService(field, builtInType, length);
	}

	/**
	 * Factory method that creates a service that initializes a given field by
	 * setting a mandatory built-in type and a corresponding length.
	 * In order not to violate the dependencies between the type and
	 * the dependent properties, a set of derived service calls is executed.
	 */
	public static StructureMetamodelService createInitializeFieldServiceWithDbDefaultProposal(DtField field, String builtInType, int length)
	{
		if (field == null)
		{
			throw new IllegalArgumentException();
		}
		// The proposals use the field's current key status and the new type and length, before
		// initialization clears anything.
		BooleanEnum hNotNull = getNotNullProposal(field.getStructure(), getIsKeyField(field), builtInType, length);
		String hDbDefault = getDbDefaultProposal(field.getStructure(), builtInType, length);
		return new InitializeFieldService(field, builtInType, length, hNotNull, hDbDefault);
	}
	
	/**
	 * Factory method that creates a service that initializes a reference type of
	 * an desired field.
	 */
	public static StructureMetamodelService createSetReferencedTypeService(DtStructure structure, String fieldName, String refTypePackage, String refTypeName)
	{
		return new SetReferencedTypeService(structure, fieldName, refTypePackage, refTypeName);
	}
	
	/**
	 * Factory method that creates a service that initializes a reference type of
	 * a given field.
	 */
	public static StructureMetamodelService createSetReferencedTypeService(DtField field, String refTypePackage, String refTypeName)
	{
		if (field == null)
		{
			throw new IllegalArgumentException();
		}
		return new SetReferencedTypeService(field.getStructure(), field.getName(), refTypePackage, refTypeName);
	}
	
	/**
	 * Factory method that creates a service that sets the technical properties of
	 * a table: buffer type and generic key length.
	 */
	public static StructureMetamodelService createSetTechnicalSettingsService(DtDbTable table, boolean isBuffered, int genKeyCount)
	{
		if (table == null)
		{
			throw new IllegalArgumentException();
		}
		return new SetTechnicalSettingsService(table, isBuffered, genKeyCount);
	}
	
	/**
	 * Factory method that creates a service that sets the description
	 * of a given structure
	 */
	public static StructureMetamodelService createSetStructureDescriptionService(DtStructure structure, String description)
	{
		if (structure == null)
		{
			throw new IllegalArgumentException();
		}
		return new SetStructureDescriptionService(structure, description);
	}
	
	/**
	 * Factory method that creates a service that sets the description
	 * of a given structure element
	 */
	public static StructureMetamodelService createSetStructureElementDescriptionService(DtStructureElement structureElement, String description)
	{
		if (structureElement == null)
		{
			throw new IllegalArgumentException();
		}
		return new SetStructureElementDescriptionService(structureElement, description);
	}
	
	/**
	 * Factory method that creates a service that sets the client dependency
	 * of a given structure
	 */
	public static StructureMetamodelService createSetStructureMultiClientEnabledService(DtStructure structure, boolean multiClientEnabled)
	{
		if (structure == null)
		{
			throw new IllegalArgumentException();
		}
		return new SetStructureMultiClientEnabledService(structure, multiClientEnabled);
	}	

	/**
	 * Factory method that creates a service that moves selected elements
	 * of a given DtStructure forward or backward within the structure's element list,
	 * based on the boolean parameter "backward".
	 * If one of the selected positions is invalid or cannot be moved in the
	 * given direction, an error is reported and nothing is moved.
	 */
	public static StructureMetamodelService createMoveStructureElementsService(DtStructure structure, int[] selectedPositions, boolean backward)
	{
		if (structure == null)
		{
			throw new IllegalArgumentException();
		}
		return new MoveStructureElementsService(structure, selectedPositions, backward);
	}	
	
	/**
	 * Factory method that creates a service that moves selected fields
	 * of a given DtDbIndex forward or backward within the index's field list,
	 * based on the boolean parameter "backward".
	 * If one of the selected positions is invalid or cannot be moved in the
	 * given direction, an error is reported and nothing is moved.
	 */
	public static StructureMetamodelService createMoveIndexFieldsService(DtDbIndex index, int[] selectedPositions, boolean backward)
	{
		if (index == null)
		{
			throw new IllegalArgumentException();
		}
		return new MoveIndexFieldsService(index, selectedPositions, backward);
	}
	
	/**
	 * Factory method that creates a service that sets the unique property of a 
	 * given index.
	 */
	public static StructureMetamodelService createSetIndexUniquePropertyService(DtDbIndex index, boolean unique)
	{
		if (index == null)
		{
			throw new IllegalArgumentException();
		}
		return new SetIndexUniquePropertyService(index, unique);
	}
	
	/**
	 * This service sets a field in a table/structure and modifies its dependencies
	 * according to existing constraints and assignments.
	 * All old properties of the field are removed, then all properties given
	 * as arguments which are admissible for the built-in type are set.
	 */
	private static class SetFieldPropertiesService extends StructureMetamodelService
	{
		protected DtStructure mStructure;
		protected String mFieldName;
		protected boolean mIsKeyField;
		protected String mBuiltInType;
		protected int mLength;
		protected int mDecimals;
		protected BooleanEnum mNotNull;
		protected String mDbDefault;
		protected String mRefFieldName;
		protected String mDescription;
		
		private SetFieldPropertiesService(DtStructure structure, String fieldName, boolean isKeyField, String builtInType, int length, int decimals, BooleanEnum notNull, String dbDefault, String refFieldName, String description)
		{
			super(structure.getMDO());
			mStructure = structure;
			mFieldName = fieldName;
			mIsKeyField = isKeyField;
			mBuiltInType = builtInType;
			mLength = length;
			mDecimals = decimals;
			mNotNull = notNull;
			mDbDefault = dbDefault;
			mRefFieldName = refFieldName;
			mDescription = description;
		}
		
		private SetFieldPropertiesService(DtStructure structure, String fieldName, boolean isKeyField, String builtInType, int length, int decimals, BooleanEnum notNull, String dbDefault, String description)
		{
			super(structure.getMDO());
			mStructure = structure;
			mFieldName = fieldName;
			mIsKeyField = isKeyField;
			mBuiltInType = builtInType;
			mLength = length;
			mDecimals = decimals;
			mNotNull = notNull;
			mDbDefault = dbDefault;
			mRefFieldName = null;
			mDescription = description;
		}
		
		/** 
		 * @see com.sap.ide.mmservices.core.AbstractMMService#prepare()
		 */
		protected boolean prepare()
		{
			String message = null;
			message = isModifiable(mStructure);
			if (message != null)
			{
				setErrorMessage (message);
				return false;
			}
			if (!mStructure.hasStructureElement(mFieldName))
			{
				message = TextPool.getMessage(TextPool.MESSAGE_FIELD_DOES_NOT_EXIST, mFieldName);
				setErrorMessage(message);
				return false;
			}
			if (!(mStructure.getStructureElement(mFieldName) instanceof DtField))
			{
				message = TextPool.getMessage(TextPool.MESSAGE_FIELD_DOES_NOT_EXIST, mFieldName);
				setErrorMessage(message);
				return false;
			}
			message = isValidStructureField(mStructure, mFieldName, mIsKeyField, mBuiltInType, mLength, mDecimals, mNotNull, mDbDefault, mRefFieldName);
			if (message != null)
			{
				setErrorMessage(message);
				return false;
			}
			return true;
		}
		
		/** 
		 * @see com.sap.ide.mmservices.core.AbstractMMService#doExecute()
		 */		
		protected void doExecute()
		{
		   RuntimeException exception = null;
		   // prepare has already confirmed that the element exists and is a DtField, so this cast
		   // assumes prepare succeeded first.
		   DtField field = (DtField)mStructure.getStructureElement(mFieldName);
		   // Each sub-service reads the field's current type, length, notNull and default in its
		   // constructor. They must therefore be built one at a time, right before they run. If
		   // they were built up front, they would capture the values from before initialization.
		   InitializeFieldService initFieldService = new InitializeFieldService(field, mBuiltInType,mLength);
		   try
		   {
		   	// Initialization comes first because it clears type, length, decimals, notNull,
		   	// default, reference field and JDBC type infos. Any property set before it would be
		   	// wiped.
		   	initFieldService.doExecute();
		   }
		   catch (RuntimeException e)
		   {
			// Each step catches its RuntimeException and continues, so one failing property does
			// not stop the others. Only the last exception caught is rethrown at the end, and
			// earlier ones are dropped.
			exception=e;
		   }
		   // Decimals must follow initialization, which resets fraction digits to 0. The
		   // sub-services call doExecute directly, so their own prepare checks are not run here.
		   // Validation relies on this service's prepare.
		   SetDecimalsService setDecimalsService = new SetDecimalsService(field, mDecimals);
		   try
		   {
			setDecimalsService.doExecute();
		   }
		   catch (RuntimeException e)
		   {
			exception= e;
		   }
		   SetNotNullService setNotNullService = new SetNotNullService(field, mNotNull);
		   try
		   {
			setNotNullService.doExecute();
		   }
		   catch (RuntimeException e)
		   {
			exception= e;
		   }
		   SetDbDefaultService setDbDefaultService = new SetDbDefaultService(field, mDbDefault);
		   try
		   {
			setDbDefaultService.doExecute();
		   }
		   catch (RuntimeException e)
		   {
			exception= e;
		   }
		   // A null, empty or all-blank description is stored as null, not as an empty string.
		   if (mDescription != null && !mDescription.trim().equals(""))
		   {
				field.setDescription(mDescription);
		   }	 
		   else
		   {
				field.setDescription(null);
		   }				 	  					   			   		
		   // The reference field was cleared during initialization. When mRefFieldName is null or
		   // blank, the field therefore ends up with no reference.
		   SetReferenceFieldService setReferenceFieldService = new SetReferenceFieldService(field, mRefFieldName);
		   try
		   {
			setReferenceFieldService.doExecute();
		   }
		   catch (RuntimeException e)
		   {
			exception= e;
		   }
		   // The key flag is set last so that the primary key is rebuilt from the field's final
		   // position and properties. It only has an effect for tables.
		   SetIsKeyFieldService setIsKeyFieldService = new SetIsKeyFieldService(field, mIsKeyField);
		   try
		   {
			setIsKeyFieldService.doExecute();
		   }
		   catch (RuntimeException e)
		   {
			exception= e;
		   }
		   // The field type is marked SIMPLE even when a step above failed, because the rethrow
		   // comes after this line.
		   field.setFieldType(FieldTypeEnum.SIMPLE);	
		   if(exception != null)
		   throw exception;	 	 	   					   			   								
		}
	}

	/**
	 * This service sets the flag isPrimaryKey for the given field.
	 * After that the primary key of the table is rebuilt, ordered
	 * by the positions of its key fields.
	 */
	private static final class SetIsKeyFieldService extends SetFieldPropertiesService
	{
		private DtField mField; 

		private SetIsKeyFieldService(DtField field, boolean isKeyField)
		{
			super(field.getStructure(), field.getName(), isKeyField, field.getBuiltInType(), getLengthFromField(field), field.getFractionDigits(),
				  field.getNotNull(), field.getDbDefault(), field.getDescription());
			mField = field;
		}
		
		/** 
		 * @see com.sap.ide.mmservices.core.AbstractMMService#doExecute()
		 */		
		protected void doExecute()
		{
			// Key flags exist only for tables. For other structures nothing happens and no error
			// is raised.
			if (mStructure instanceof DtDbTable &&
				!setPrimaryKeyElement(mField, mIsKeyField))
			{
				throw new SetPrimaryKeyException(this.getClass(),
												 "execute()",
												  TextPool.getMessage(TextPool.MESSAGE_PRIMARY_KEY_CANNOT_BE_SET, mFieldName));
			}
		}
	}	

	/**
	 * This service sets the reference field for the given data structure field.
	 */
	private static final class SetReferenceFieldService extends SetFieldPropertiesService
	{
		private DtField mField; 

		private SetReferenceFieldService(DtField field, String refFieldName)
		{
			super(field.getStructure(), field.getName(), getIsKeyField(field), field.getBuiltInType(), getLengthFromField(field), field.getFractionDigits(),
				  field.getNotNull(), field.getDbDefault(), refFieldName, field.getDescription());
			mField = field;
		}
		
		/** 
		 * @see com.sap.ide.mmservices.core.AbstractMMService#doExecute()
		 */		
		protected void doExecute()
		{
			// The reference is only set for data structures with a non-blank name. Otherwise the
			// field's current reference is left unchanged. The cast assumes the named element is a
			// DtField, which isValidReferenceField checks in prepare.
			if ((mStructure instanceof DtGeneralStructure) && (mRefFieldName != null) && !mRefFieldName.trim().equals(""))
			{
				DtField refField = null;
				refField = (DtField)mStructure.getStructureElement(mRefFieldName);
				mField.setRefField(refField);
			}
		}
	}	
	
	/**
	 * This service sets the flag notNull for the given field.
	 */
	private static final class SetNotNullService extends SetFieldPropertiesService
	{
		private DtField mField; 

		private SetNotNullService(DtField field, BooleanEnum notNull)
		{
			super(field.getStructure(), field.getName(), getIsKeyField(field), field.getBuiltInType(),
				  getLengthFromField(field), field.getFractionDigits(), notNull, field.getDbDefault(),
				  field.getDescription());
			mField = field;
		}
		
		/** 
		 * @see com.sap.ide.mmservices.core.AbstractMMService#prepare()
		 */
		protected boolean prepare()
		{
			// A null built-in type means the property comes from a referenced simple type. It
			// cannot be overridden on the field, so prepare refuses before the general checks.
			if (mField.getBuiltInType() == null)
			{
				setErrorMessage(TextPool.MESSAGE_PROPERTY_IS_INHERITED);
				return false;
			}
			return super.prepare();
		}

		/** 
		 * @see com.sap.ide.mmservices.core.AbstractMMService#doExecute()
		 */		
		protected void doExecute()
		{
			// If the built-in type does not admit the property, the field falls back to FALSE
			// rather than keeping the requested value.
			if (isValidStructureElementProperty(mBuiltInType, mLength, PROPERTY_NOTNULL))
			{
				mField.setNotNull(mNotNull);
			}
			else //set default value otherwise
			{
				mField.setNotNull(BooleanEnum.FALSE);
			}
		}
	}

	/**
	 * This service sets a default value for the given field.
	 */
	private static final class SetDbDefaultService extends SetFieldPropertiesService
	{
		private DtField mField; 

		private SetDbDefaultService(DtField field, String dbDefault)
		{
			super(field.getStructure(), field.getName(), getIsKeyField(field), field.getBuiltInType(),
				  getLengthFromField(field), field.getFractionDigits(), field.getNotNull(), dbDefault,
				  field.getDescription());
			mField = field;
		}
		
		/** 
		 * @see com.sap.ide.mmservices.core.AbstractMMService#prepare()
		 */
		protected boolean prepare()
		{
			if (mField.getBuiltInType() == null)
			{
				setErrorMessage(TextPool.MESSAGE_PROPERTY_IS_INHERITED);
				return false;
			}
			return super.prepare();
		}

		/** 
		 * @see com.sap.ide.mmservices.core.AbstractMMService#doExecute()
		 */		
		protected void doExecute()
		{
			if (isValidStructureElementProperty(mBuiltInType, mLength, PROPERTY_DBDEFAULT))
			{
				// An empty default is stored as null, so "" and null have the same effect.
				if (mDbDefault != null && mDbDefault.length() > 0)
				{
					mField.setDbDefault(mDbDefault);
				}
				else
				{
					mField.setDbDefault(null);
				}
			}
			else //set default value otherwise
			{
				// If the type does not admit a default, any existing default is removed.
				mField.setDbDefault(null);
			}
		}
	}

	/**
	 * This service sets a length for the given field.
	 */
	private static final class SetLengthService extends SetFieldPropertiesService
	{
		private DtField mField; 

		private SetLengthService(DtField field, int length)
		{
			super(field.getStructure(), field.getName(), getIsKeyField(field), field.getBuiltInType(), length,
				  field.getFractionDigits(), field.getNotNull(), field.getDbDefault(), 
				  field.getDescription());
			mField = field;
		}
		
		/** 
		 * @see com.sap.ide.mmservices.core.AbstractMMService#prepare()
		 */
		protected boolean prepare()
		{
			if (mField.getBuiltInType() == null)
			{
				setErrorMessage(TextPool.MESSAGE_PROPERTY_IS_INHERITED);
				return false;
			}
			return super.prepare();
		}

		/** 
		 * @see com.sap.ide.mmservices.core.AbstractMMService#doExecute()
		 */		
		protected void doExecute()
		{
		   RuntimeException exception= null;
			// A negative length means "no length given". In that case neither length nor total
			// digits is touched, but the JDBC type name and type infos below are still recomputed.
			if (mLength >= 0)
			{
				// Admissibility depends only on the type, so 0 is passed as the length. A type
				// admits either a length or total digits: for example a decimal takes the value as
				// total digits.
				if (isValidStructureElementProperty(mBuiltInType, 0, PROPERTY_LENGTH))
				{
					mField.setLength(mLength);
				}
				else if (isValidStructureElementProperty(mBuiltInType, 0, PROPERTY_TOTAL_DIGITS))
				{
					mField.setTotalDigits(mLength);
				}
			}
			// The field's JDBC type name is taken from the DEFAULT database entry for the new type
			// and length. It is null when there is none.
			mField.setJdbcTypeName(getJdbcTypeNameForStructureElement(mStructure, mBuiltInType, mLength));
			// If creating the per-database type infos fails, the length has already been written.
			// Only the exception signals the partial result.
			if (!createJdbcTypeInfosForField(mField, mBuiltInType, mLength))
			{
				exception = new CreateJdbcTypeInfoException(	this.getClass(),
									      					    "execute()",
														        TextPool.getMessage(TextPool.MESSAGE_TYPE_INFO_CANNOT_BE_CREATED, mFieldName));				
			}
		 	if(exception != null)
		 	throw exception;
		}
	}

	/**
	 * This service sets number of decimals for the given field.
	 */
	private static final class SetDecimalsService extends SetFieldPropertiesService
	{
		private DtField mField; 

		private SetDecimalsService(DtField field, int decimals)
		{
			super(field.getStructure(), field.getName(), getIsKeyField(field), field.getBuiltInType(), getLengthFromField(field),
				  decimals, field.getNotNull(), field.getDbDefault(), field.getDescription());
			mField = field;
		}
		
		/** 
		 * @see com.sap.ide.mmservices.core.AbstractMMService#prepare()
		 */
		protected boolean prepare()
		{
			if (mField.getBuiltInType() == null)
			{
				setErrorMessage(TextPool.MESSAGE_PROPERTY_IS_INHERITED);
				return false;
			}
			return super.prepare();
		}

		/** 
		 * @see com.sap.ide.mmservices.core.AbstractMMService#doExecute()
		 */		
		protected void doExecute()
		{
			// A negative value leaves decimals unchanged, as does a type without fraction digits.
			// Neither case is reported as an error.
			if (mDecimals >= 0 &&
				isValidStructureElementProperty(mBuiltInType, 0, PROPERTY_FRACTION_DIGITS))
			{
				mField.setFractionDigits(mDecimals);
			}
			//else do nothing (no exception is thrown)
		}
	}

	/**
	 * This service initializes a given field by setting a mandatory
	 * built-in type. In order not to violate the dependencies between
	 * the type and the dependent properties, a set of derived
	 * service calls is executed.
	 */
	private static final class InitializeFieldService extends SetFieldPropertiesService
	{
		private DtField mField; 

		private InitializeFieldService(DtField field, String builtInType, int length)
		{
			// Decimals start at 0 and the description is left out. This constructor passes NOT_SET
			// and no default, so the later notNull and default steps write exactly those cleared
			// values.
			super(field.getStructure(), field.getName(), getIsKeyField(field), builtInType, length, 0, BooleanEnum.NOT_SET, null, null);
			mField = field;
		}
		
		private InitializeFieldService(DtField field, String builtInType, int length, BooleanEnum notNull, String dbDefault)
		{
			super(field.getStructure(), field.getName(), getIsKeyField(field), builtInType, length, 0, notNull, dbDefault, null);
			mField = field;
		}
		
		/** 
		 * @see com.sap.ide.mmservices.core.AbstractMMService#doExecute()
		 */		
		protected void doExecute()
		{
		   RuntimeException exception = null;
			//clear old type
			if (mField.hasReferencedType())
			{
				mField.setReferencedType(null);
			}
			mField.setBuiltInType(null);
			//clear old values
			mField.setLength(0);
			mField.setTotalDigits(0);
			mField.setFractionDigits(0);
			mField.setNotNull(BooleanEnum.NOT_SET);
			mField.setDbDefault(null);
			//clear JDBC type info and reference field
			mField.setJdbcTypeName(null);
			mField.setRefField(null);
			// Old per-database type infos are deleted before new ones are created by
			// SetLengthService. Infos that refuse deletion stay and make this step report failure.
			if (!deleteJdbcTypeInfosForField(mField))
			{
				exception = new DeleteJdbcTypeInfoException(	this.getClass(),
										           				"execute()",
													   			TextPool.getMessage(TextPool.MESSAGE_TYPE_INFO_CANNOT_BE_DELETED, mFieldName));	
			}
			//set new simple type (if specified)
			if (mBuiltInType != null && !mBuiltInType.trim().equals(""))
			{
				try
				{
					// The built-in type is also attached as the simple type of the same name in
					// the predefined dictionary package. prepare in SetFieldPropertiesService
					// checks that this type exists.
					mField.setReferencedType(getDictionaryRoot(mField.getStructure()).getSimpleType(PACKAGE_DDIC, mBuiltInType));
				}
				catch (LoadException e)
				{
					exception = new SetReferencedTypeException(	this.getClass(),
															   	"execute()",
															   	TextPool.getMessage(TextPool.MESSAGE_PREDEFINED_REF_TYPE_CANNOT_BE_SET, mBuiltInType));
				}								
			}
			//set new built-in type
			if (mBuiltInType != null && !mBuiltInType.trim().equals(""))
			{
				mField.setBuiltInType(mBuiltInType);
			}
			//set length
			SetLengthService setLengthService = new SetLengthService(mField, mLength);
			try
			{
				setLengthService.doExecute();   
			}
			catch (RuntimeException e)
			{
			exception= e;
			}
			//number of decimals stays zero
			//set notNull property
			SetNotNullService setNotNullService = new SetNotNullService(mField, mNotNull);
			try
			{
				setNotNullService.doExecute();   
			}
			catch (RuntimeException e)
			{
			exception = e;
			}
			//set default value property
			SetDbDefaultService setDbDefaultService = new SetDbDefaultService(mField, mDbDefault);
			try
			{
				setDbDefaultService.doExecute();   
			}
			catch (RuntimeException e)
			{
			exception = e;
			}
				if(exception != null)
				throw exception;
				 			   		   
		}
	}	
	
	/**
	 * This service sets a given data type for the given field.
	 */
	private static class SetReferencedTypeService extends StructureMetamodelService
	{
		protected DtStructure mStructure;
		protected String mFieldName;
		protected String mRefTypePackage;
		protected String mRefTypeName;
		protected DtDictionaryRoot mDictionary;

		private SetReferencedTypeService(DtStructure structure, String fieldName, String refTypePackage, String refTypeName)
		{
			super(structure.getMDO());
			mStructure = structure;
			mFieldName = fieldName;
			mRefTypePackage = refTypePackage;
			mRefTypeName = refTypeName;
			// The dictionary root is fixed when the service is built. It is null for structures
			// that are neither tables nor data structures, which prepare reports.
			mDictionary = getDictionaryRoot(mStructure);
		}
		
		/** 
		 * @see com.sap.ide.mmservices.core.AbstractMMService#prepare()
		 */
		protected boolean prepare()
		{
			String message = null;
			message = isModifiable(mStructure);
			if (message != null)
			{
				setErrorMessage (message);
				return false;
			}
			if (!mStructure.hasStructureElement(mFieldName))
			{
				setErrorMessage(TextPool.getMessage(TextPool.MESSAGE_FIELD_DOES_NOT_EXIST, mFieldName));
				return false;
			}
			if (!(mStructure.getStructureElement(mFieldName) instanceof DtField))
			{
				setErrorMessage(TextPool.getMessage(TextPool.MESSAGE_FIELD_DOES_NOT_EXIST, mFieldName));
				return false;
			}			
			if (mDictionary == null)
			{
				setErrorMessage(TextPool.MESSAGE_ROOT_IS_NULL);
				return false;
			}
			if (!mDictionary.hasSimpleType(mRefTypePackage, mRefTypeName))
			{
				setErrorMessage(TextPool.getMessage(TextPool.MESSAGE_SIMPLETYPE_NOT_EXISTING, mRefTypeName));
				return false;
			}
			return true;
		}
		
		/** 
		 * @see com.sap.ide.mmservices.core.AbstractMMService#doExecute()
		 */		
		protected void doExecute()
		{
			RuntimeException exception = null;
			DtSimpleType refType = null;
			DtField field = (DtField)mStructure.getStructureElement(mFieldName);
			// The field is cleared first, with no built-in type and a negative length so no length
			// is written. The referenced type then defines the field's type.
			InitializeFieldService initFieldService = new InitializeFieldService(field, null, -1);
			try
			{
	    		initFieldService.doExecute();
			}
			catch (RuntimeException e)
			{
				exception = e;
			}			
			try
			{
				refType = mDictionary.getSimpleType(mRefTypePackage, mRefTypeName);
				// A null result leaves the field cleared and untyped without an error. prepare has
				// already checked hasSimpleType.
				if (refType != null)
				{
					field.setReferencedType(refType);
				}
			}
			catch (LoadException e)
			{
				exception = new SetReferencedTypeException( this.getClass(),
												   			"execute()",
												   			TextPool.getMessage(TextPool.MESSAGE_SIMPLETYPE_NOT_EXISTING, mRefTypeName));
			}	
			
			if(exception != null)
				throw exception;
		}
	}

	/**
	 * This service sets technical settings for a given table.
	 */
	private static class SetTechnicalSettingsService extends StructureMetamodelService
	{
		protected DtDbTable mTable;
		protected boolean mIsBuffered;
		protected int mGenKeyCount;
		private DtTechnicalSettings mTechnicalSettings;
		
		private SetTechnicalSettingsService(DtDbTable table, boolean isBuffered, int genKeyCount)
		{
			super(table.getMDO());
			mTable = table;
			mIsBuffered = isBuffered;
			mGenKeyCount = genKeyCount;
		}
		
		/** 
		 * @see com.sap.ide.mmservices.core.AbstractMMService#prepare()
		 */
		protected boolean prepare()
		{
			String message = null;
			message = isModifiable(mTable);
			if (message != null)
			{
				setErrorMessage (message);
				return false;
			}
			int keyCount = 0;
			// The generic key count is only checked when buffering is on. It must lie between 0
			// and the current number of key fields. For example, with 3 key fields, 0 to 3 are
			// accepted and 4 is rejected. When buffering is off, any value is stored unchecked.
			if (mIsBuffered)
			{
				if (mTable.hasPrimaryKey())
				{
					keyCount = mTable.getPrimaryKey().getKeyElementCount();
				}			
				if ((mGenKeyCount < 0) || (mGenKeyCount > keyCount))
				{
					setErrorMessage(TextPool.MESSAGE_BUFFERING_TYPE_NOT_VALID);
					return false;
				}
			}
			return true;
		}
		
		/** 
		 * @see com.sap.ide.mmservices.core.AbstractMMService#doExecute()
		 */		
		protected void doExecute()
		{
			// Technical settings are created on demand, so the first call on a table adds the
			// settings object.
			if (mTable.hasTechnicalSettings())
			{
				mTechnicalSettings = mTable.getTechnicalSettings();
			}
			else
			{
				try
				{
					mTechnicalSettings = mTable.createTechnicalSettings();  
				}
				catch (CreateException e)
				{
					throw new MMServiceException(	this.getClass(),
													"execute()",
													TextPool.getMessage(TextPool.MESSAGE_TECHNICAL_SETTINGS_CANNOT_BE_CREATED, mTable.getName()));
				}
			}
			mTechnicalSettings.setIsBuffered(mIsBuffered);
			mTechnicalSettings.setGenKeyCount(mGenKeyCount);
		}
	}
	
	/**
	 * This service sets a description for a given structure.
	 */
	protected static class SetStructureDescriptionService extends StructureMetamodelService
	{
		protected DtStructure mStructure;
		protected String mDescription;
		
		private SetStructureDescriptionService(DtStructure structure, String description)
		{
			super(structure.getMDO());
			mStructure = structure;
			mDescription = description;
		}
		
		/** 
		 * @see com.sap.ide.mmservices.core.AbstractMMService#prepare()
		 */
		protected boolean prepare()
		{
			String message = null;
			message = isModifiable(mStructure);
			if (message != null)
			{
				setErrorMessage(message);
				return false;
			}
			return true;
		}
		
		/** 
		 * @see com.sap.ide.mmservices.core.AbstractMMService#doExecute()
		 */		
		protected void doExecute()
		{
			mStructure.setDescription(mDescription);
		}
	}
		
	/**
	 * This service sets multi-client dependency for a given structure.
	 */
	protected static class SetStructureMultiClientEnabledService extends StructureMetamodelService
	{
		protected DtStructure mStructure;
		protected boolean mMultiClientEnabled;
		
		private SetStructureMultiClientEnabledService(DtStructure structure, boolean multiClientEnabled)
		{
			super(structure.getMDO());
			mStructure = structure;
			mMultiClientEnabled = multiClientEnabled;
		}
		
		/** 
		 * @see com.sap.ide.mmservices.core.AbstractMMService#prepare()
		 */
		protected boolean prepare()
		{
			String message = null;
			message = isModifiable(mStructure);
			if (message != null)
			{
				setErrorMessage(message);
				return false;
			}
			return true;
		}
		
		/** 
		 * @see com.sap.ide.mmservices.core.AbstractMMService#doExecute()
		 */		
		protected void doExecute()
		{
			mStructure.setMultiClientEnabled(mMultiClientEnabled);
		}
	}
	
	/**
	 * This service sets the description to the given structure element.
	 */	
	protected static class SetStructureElementDescriptionService extends StructureMetamodelService
	{
		protected DtStructureElement mStructureElement;
		protected String mDescription;
		
		private SetStructureElementDescriptionService(DtStructureElement structureElement, String description)
		{
			super(structureElement.getMDO());
			mStructureElement = structureElement;
			mDescription = description;
		}
		
		/** 
		 * @see com.sap.ide.mmservices.core.AbstractMMService#prepare()
		 */
		protected boolean prepare()
		{
			String message = null;
			message = isModifiable(mStructureElement.getStructure());
			if (message != null)
			{
				setErrorMessage (message);
				return false;
			}
			if (mStructureElement instanceof DtField)
			{
				if (((DtField)mStructureElement).hasReferencedType() &&
				   ((DtField)mStructureElement).getBuiltInType() == null)
				{
					setErrorMessage(TextPool.MESSAGE_PROPERTY_IS_INHERITED);
					return false;
				}					
			}
			return true;			
		}
		
		/** 
		 * @see com.sap.ide.mmservices.core.AbstractMMService#doExecute()
		 */		
		protected void doExecute()
		{
			mStructureElement.setDescription(mDescription);
		}
	}

	/**
	 * This service moves the selected elements in a given DtStructure above
	 * or below the current position. The selected elements are moved
	 * to another position according to the value of the flag mBackward.
	 * As soon as one of the selected elements cannot be moved,
	 * an error message is reported.
	 * In this case no element is moved.
	 */
	private static class MoveStructureElementsService extends StructureMetamodelService
	{
		protected DtStructure mStructure;
		protected int[] mSelectedPositions;
		protected boolean mBackward;
		/**
		 * The selected positions are held in a TreeSet, which removes duplicates and keeps them in
		 * ascending order. Both prepare and doExecute rely on first() and last() being the minimum
		 * and maximum.
		 */
		protected TreeSet mPositionSet;
		
		private MoveStructureElementsService(DtStructure structure, int [] selectedPositions, boolean backward)
		{
			super(structure.getMDO());
			mStructure = structure;
			mSelectedPositions = selectedPositions;
			mBackward = backward;
			mPositionSet = new TreeSet();
			for (int i = 0; i < selectedPositions.length; i++)
			{
				mPositionSet.add(new Integer(selectedPositions[i]));
			}
		}

		/** 
		 * @see com.sap.ide.mmservices.core.AbstractMMService#prepare()
		 */
		protected boolean prepare()
		{
			String message = null;
			message = isModifiable(mStructure);
			if (message != null)
			{
				setErrorMessage(message);
				return false;
			}
			if (mStructure.getStructureElementCount() == 0)
			{
				if (mStructure instanceof DtDbTable)
				{
			   		setErrorMessage( TextPool.MESSAGE_MOVE_TABLE_FIELDS_ERROR);
			   	}
				else
				{
			   		setErrorMessage( TextPool.MESSAGE_MOVE_STRUCTURE_ELEMENTS_ERROR);
			   	}
			   	return false;
			}
			if (mPositionSet.isEmpty())
			{
				if (mStructure instanceof DtDbTable)
				{
					setErrorMessage(TextPool.MESSAGE_NO_TABLE_FIELD_SELECTED);
				}
				else
				{
					setErrorMessage(TextPool.MESSAGE_NO_ELEMENT_SELECTED);
				}
				return false;
			}
			// After duplicates are removed, more positions than elements can only mean
			// out-of-range values. The range check below also covers that case.
			if (mPositionSet.size() > mStructure.getStructureElementCount())
			{
				if (mStructure instanceof DtDbTable)
				{
			   		setErrorMessage( TextPool.MESSAGE_MOVE_TABLE_FIELDS_ERROR);
			   	}
			   	else
			   	{
			   		setErrorMessage( TextPool.MESSAGE_MOVE_STRUCTURE_ELEMENTS_ERROR);
			   	}
			   	return false;
			}
			if ((((Integer)mPositionSet.first()).intValue() < 0) ||
			    (((Integer)mPositionSet.last()).intValue() >= mStructure.getStructureElementCount()))
			{
				if (mStructure instanceof DtDbTable)
				{
			   		setErrorMessage( TextPool.MESSAGE_MOVE_TABLE_FIELDS_ERROR);
			   	}
			   	else
			   	{
			   		setErrorMessage( TextPool.MESSAGE_MOVE_STRUCTURE_ELEMENTS_ERROR);
			   	}
				return false;
			}	
			// Moving backward needs a free slot before the smallest position, and moving forward
			// needs one after the largest. If either is missing, nothing is moved.
			if (mBackward)
		   	{
		   		if (((Integer)mPositionSet.first()).intValue() == 0)
		   		{
		   			if (mStructure instanceof DtDbTable)
					{
						setErrorMessage(TextPool.MESSAGE_TABLE_FIELDS_CANNOT_BE_MOVED);
					}
					else
					{
						setErrorMessage(TextPool.MESSAGE_ELEMENTS_CANNOT_BE_MOVED);
					}
		   			return false;
		   		}
		   	}
		   	else
		   	{
		   		if (((Integer)mPositionSet.last()).intValue() == mStructure.getStructureElementCount()-1)
		   		{
		   			if (mStructure instanceof DtDbTable)
					{
						setErrorMessage(TextPool.MESSAGE_TABLE_FIELDS_CANNOT_BE_MOVED);
					}
					else
					{
						setErrorMessage(TextPool.MESSAGE_ELEMENTS_CANNOT_BE_MOVED);
					}
		   			return false;
		   		}
		   	}
			return true;
		}

		/** 
		 * @see com.sap.ide.mmservices.core.AbstractMMService#doExecute()
		 */		
		protected void doExecute()
		{
			// Backward moves go in ascending order and forward moves in descending order, so a
			// selected element never swaps with another selected element. For example, for {2,3}
			// backward, 2 goes to 1, then 3 goes to 2. For {2,3} forward, 3 goes to 4, then 2 goes
			// to 3.
			Iterator it = mPositionSet.iterator();
			int pos = 0;
			if (mBackward)
			{
				while (it.hasNext())
				{
					pos = ((Integer)it.next()).intValue();
					moveElementBackward(pos);
				}
			}
			else
			{                  		 
				Object[] positions = mPositionSet.toArray();
				for (int i = positions.length-1; i >= 0; i--)
				{
					pos = ((Integer)positions[i]).intValue();
					moveElementForward(pos);
				}				
			}
		}
	
		/**
			* This method moves a structure element with the given position in the position sequence
			* backward.
			* @param pos - int denoting the current position of the structure element in the position
			*        sequence,
			* @return none.
			* @exception none
			**/
	
		private void moveElementBackward(int pos){
			// Elements are located by their position value, not by array index. This assumes
			// positions form the sequence 0 to count-1 with one element per position.
			if(pos <= 0)
				return;
			DtStructureElement[] elements = mStructure.getStructureElements();
			DtStructureElement currentElement = null;
			DtStructureElement precedingElement = null;
	   		for(int i = 0; i<elements.length;i++){
		   		if ((elements[i].getPosition()) == (pos-1)){
		   			precedingElement = elements[i];
		   		}
		   		if ((elements[i].getPosition()) == pos){
		   			currentElement = elements[i];
		   		}
	   		}
	   		// This swaps the positions of the two neighbours. The preceding element takes the
	   		// freed slot, so positions stay dense.
	   		currentElement.setPosition(pos-1);
		   	precedingElement.setPosition(pos);
		}
	
		/**
			* This method moves a structure element with the given position in the position sequence
			* forward.
			* @param pos - int denoting the current position of the structure element in the position
			*        sequence,
			* @return none.
			* @exception none
			**/
	
		private void moveElementForward(int pos){
			DtStructureElement[] elements = mStructure.getStructureElements();
			DtStructureElement currentElement = null;
			DtStructureElement succeedingElement = null;
			// The last position has no successor, so it is left in place. prepare already rejects
			// that case.
			if ( pos >= (elements.length - 1))
				return;
		    for(int i = 0 ; i<elements.length;i++){
		    	if ((elements[i].getPosition()) == pos){
		    		currentElement = elements[i];
		    	}
		    	if ((elements[i].getPosition()) == (pos+1)){
		    		succeedingElement = elements[i];
		    	}
		    }
	   		// This swaps the positions with the succeeding element, the mirror of
	   		// moveElementBackward.
	   		currentElement.setPosition(pos+1);
		   	succeedingElement.setPosition(pos);
		}
	}	
	
	/**
	 * This service moves the selected fields in a given DtDbIndex above
	 * or below the current position. The selected fields are moved
	 * to another position according to the value of the flag mBackward.
	 * As soon as one of the selected fields cannot be moved,
	 * an error message is reported.
	 * In this case no index field is moved.
	 */
	private static class MoveIndexFieldsService extends StructureMetamodelService
	{
		protected DtDbIndex mIndex;
		protected int[] mSelectedPositions;
		protected boolean mBackward;
		protected TreeSet mPositionSet;
		
		private MoveIndexFieldsService(DtDbIndex index, int [] selectedPositions, boolean backward)
		{
			super(index.getMDO());
			mIndex = index;
			mSelectedPositions = selectedPositions;
			mBackward = backward;
			mPositionSet = new TreeSet();
			for (int i = 0; i < selectedPositions.length; i++)
			{
				mPositionSet.add(new Integer(selectedPositions[i]));
			}
		}

		/** 
		 * @see com.sap.ide.mmservices.core.AbstractMMService#prepare()
		 */
		protected boolean prepare()
		{
			String message = null;
			// Index changes are governed by the modifiability of the table the index belongs to.
			message = isModifiable(mIndex.getIndexedTable());
			if (message != null)
			{
				setErrorMessage(message);
				return false;
			}
			if (mIndex.getIndexFieldCount() == 0)
			{
			   setErrorMessage(TextPool.MESSAGE_MOVE_INDEX_FIELDS_ERROR);
			   return false;
			}
			if (mPositionSet.isEmpty())
			{
				setErrorMessage(TextPool.MESSAGE_NO_INDEX_FIELD_SELECTED);
				return false;
			}
			if (mPositionSet.size() > mIndex.getIndexFieldCount())
			{
			   setErrorMessage(TextPool.MESSAGE_MOVE_INDEX_FIELDS_ERROR);
			   return false;
			}
			if ((((Integer)mPositionSet.first()).intValue() < 0) ||
			    (((Integer)mPositionSet.last()).intValue() >= mIndex.getIndexFieldCount()))
			{
			   setErrorMessage(TextPool.MESSAGE_MOVE_INDEX_FIELDS_ERROR);
			   return false;
			}
			if (mBackward)
		   	{
		   		if (((Integer)mPositionSet.first()).intValue() == 0)
		   		{
		   			setErrorMessage(TextPool.MESSAGE_INDEX_FIELDS_CANNOT_BE_MOVED);
		   			return false;
		   		}
		   	}
		   	else
		   	{
		   		if (((Integer)mPositionSet.last()).intValue() == mIndex.getIndexFieldCount()-1)
		   		{
		   			setErrorMessage(TextPool.MESSAGE_INDEX_FIELDS_CANNOT_BE_MOVED);
		   			return false;
		   		}
		   	}
			return true;
		}

		/** 
		 * @see com.sap.ide.mmservices.core.AbstractMMService#doExecute()
		 */		
		protected void doExecute()
		{
			// Same ordering rule as for structure elements: ascending when moving backward and
			// descending when moving forward, so selected fields keep their relative order.
			Iterator it = mPositionSet.iterator();
			int pos = 0;
			if (mBackward)
			{
				while (it.hasNext())
				{
					pos = ((Integer)it.next()).intValue();
					moveIndexFieldBackward(pos);
				}
			}
			else
			{                  		 
				Object [] positions = mPositionSet.toArray();
				for (int i = positions.length-1; i >= 0; i--)
				{
					pos = ((Integer)positions[i]).intValue();
					moveIndexFieldForward(pos);
				}				
			}
		}
	
		/**
			* This method moves a index field with the given position in the position sequence
			* backward.
			* @param pos - int denoting the current position of the index field in the position
			*        sequence,
			* @return none.
			* @exception none
			**/
	
		private void moveIndexFieldBackward(int pos){
			if(pos <= 0)
				return;
			// Index fields are matched by their position value. This assumes positions 0 to
			// count-1 with one field per position.
			DtIndexField[] fields = mIndex.getIndexFields();
			DtIndexField currentField = null;
			DtIndexField precedingField = null;
	   		for(int i = 0; i<fields.length;i++){
		   		if (fields[i].getPosition() == (pos-1)){
		   			precedingField = fields[i];
		   		}
		   		if (fields[i].getPosition() == pos){
		   			currentField = fields[i];
		   		}
	   		}
	   		currentField.setPosition(pos-1);
		   	precedingField.setPosition(pos);
		}
	
		/**
			* This method moves a index field with the given position in the position sequence
			* forward.
			* @param pos - int denoting the current position of the index field in the position
			*        sequence,
			* @return none.
			* @exception none
			**/
	
		private void moveIndexFieldForward(int pos){
			DtIndexField[] fields = mIndex.getIndexFields();
			DtIndexField currentField = null;
			DtIndexField succeedingField = null;
			if ( pos >= (fields.length - 1))
				return;
		    for(int i = 0 ; i<fields.length;i++){
		    	if (fields[i].getPosition() == pos){
		    		currentField = fields[i];
		    	}
		    	if (fields[i].getPosition() == (pos+1)){
		    		succeedingField = fields[i];
		    	}
		    }
	   		currentField.setPosition(pos+1);
		   	succeedingField.setPosition(pos);
		}
	}
	
	/**
	 * This service sets the unique property of a given index.
	 */
	private static class SetIndexUniquePropertyService extends StructureMetamodelService
	{
		protected DtDbIndex mIndex;
		protected boolean mUnique;
		
		private SetIndexUniquePropertyService(DtDbIndex index, boolean unique)
		{
			super(index.getMDO());
			mIndex = index;
			mUnique = unique;
		}
		
		/** 
		 * @see com.sap.ide.mmservices.core.AbstractMMService#prepare()
		 */
		protected boolean prepare()
		{
			String message = null;
			message = isModifiable(mIndex.getIndexedTable());
			if (message != null)
			{
				setErrorMessage (message);
				return false;
			}
			return true;
		}
		
		/** 
		 * @see com.sap.ide.mmservices.core.AbstractMMService#doExecute()
		 */		
		protected void doExecute()
		{
			mIndex.setUnique(mUnique);
		}
	}

    //--------------------- Supplementary Methods ----------------------

	/**
	 * Checks whether the given structure is external, imported
	 * or is a transparent table marked as "delete".
	 *
	 * @param structure the given structure (table or data structure)
	 * @return a string representing possible error message
     *
	 * @see java.lang.String
	 */
	protected static String isModifiable(DtStructure structure)
	{
		//check if structure is external
		if (structure.isExternal())
			return TextPool.getMessage( TextPool.MESSAGE_OBJECT_IS_EXTERNAL, structure.getName());

		//check if structure is imported
		if (structure.hasLogicalDictionary())
			return TextPool.getMessage( TextPool.MESSAGE_OBJECT_IS_IMPORTED, structure.getName());

		// A table whose predefined action is DROP is scheduled for deletion and treated as
		// read-only. The external and imported checks take precedence over this one.
		if (structure instanceof DtDbTable)
	  	{
			DtDbTable table = (DtDbTable)structure;
			String predefinedAction = table.getPredefinedAction();
			if (predefinedAction != null && predefinedAction.equals(TABLE_DELETED))
				return TextPool.getMessage(TextPool.MESSAGE_TABLE_IS_DELETED, structure.getName());
		}

		// Returns null when the structure may be changed. Any non-null result is an error text for
		// the user.
		return null;
	}

	/**
	 * Checks whether the given table name does not already exist within
	 * the dictionary and fulfills the syntax requirements.
	 *
	 * @param root current dictionary root
	 * @param tableName string representing the name of the table
	 * @return a string representing an error message
	 *
     */
	public static String isValidNewTableNameWithinDictionaryProject (DtDictionaryRoot root, String tableName)
	{
		if (root == null) return TextPool.MESSAGE_ROOT_IS_NOT_SPECIFIED;
		if (tableName == null || tableName.trim().equals("")) return TextPool.MESSAGE_TABLE_NAME_IS_NOT_SPECIFIED;

	    //check if the table with this name exists

		if (root.hasTable("", tableName)) return TextPool.getMessage( TextPool.MESSAGE_TABLE_ALREADY_EXISTS, tableName);

		String message = hasValidTableNameSyntax(tableName);
		if (message != null)
			return message;

        return null;
	}

    private static String hasValidTableNameSyntax(String tableName)
    {
        String message=null;

        DtDbTableChecker dtDbTableChecker = new DtDbTableChecker();

        if(!dtDbTableChecker.nameIsOk(tableName))
        {
            // The checker's messages map a message text to a severity. Only a result with at least
            // one "Error" severity is reported. A name that fails with warnings only is accepted.
            HashMap hMessages = dtDbTableChecker.getMessages();

            if(hMessages.containsValue(ERROR)){
                // The text comes from HashMap.toString, which has the form "{text=Error}".
                // substring(1, index-1) drops the leading brace and the "=" before the severity.
                // For example, "{Name too long=Error}" has "Error" at 15, which yields characters
                // 1 to 13, "Name too long". With several entries, the other entries stay in the
                // extracted text.
                message=hMessages.toString();
                int index=message.indexOf(ERROR);
                if(index>=0)
                {
                    message=message.substring(1,index-1);//extracts the error text to be shown
                    message=TextPool.TABLE_NAME.concat(message);//TABLE NAME is added to the beginning
                }
                else
				{
					message = TextPool.getMessage( TextPool.MESSAGE_TABLE_NAME_IS_INVALID, tableName);
				}
                return message;
            }
        }

        return null;
    }


	/**
	 * Checks whether the given index name does not already exist for any table
	 * of the dictionary and fulfills the syntax requirements.
	 *
	 * @param table the table of the index
	 * @param indexName string representing the name of the index
	 * @return a string representing an error message
	 *
     */
	public static String isValidNewIndexNameWithinDictionaryProject (DtDbTable table, String indexName)
	{
		int j;
		DtDbTable[] tables = null;

		// Without a table, the name is accepted unchecked. The same applies when the dictionary
		// has no tables or cannot be loaded; the syntax check below is then skipped too.
		if (table == null) return null;
		if (indexName == null || indexName.trim().equals("")) return TextPool.MESSAGE_INDEX_NAME_IS_NOT_SPECIFIED;

	    //check if the index with this name exists in the dictionary

		try {
			tables = table.getDictionary().getTables();
			if(tables == null ||(tables != null && tables.length == 0))
				return null;
		} catch (LoadException e){
			return null;
		}
		// Index names must be unique across all tables of the dictionary, not only within the
		// given table.
		for(j=0;j<tables.length;j++)
		{
			if(tables[j].hasDbIndex(indexName))
				return TextPool.getMessage(TextPool.MESSAGE_INDEX_ALREADY_EXISTS_FOR_TABLE, indexName, tables[j].getName());
		}

		String message = hasValidIndexNameSyntax(indexName);
		if (message != null)
			return message;

        return null;
	}

    private static String hasValidIndexNameSyntax(String indexName)
    {
        String message=null;

        DtIndexChecker dtIndexChecker = new DtIndexChecker();

        if(!dtIndexChecker.nameIsOk(indexName, true))
        {
            HashMap hMessages = dtIndexChecker.getMessages();

            if(hMessages.containsValue(ERROR)){

                // Same "{text=Error}" extraction as for table names. The extracted text is
                // formatted together with the index name.
                message=hMessages.toString();
                int index=message.indexOf(ERROR);
                if(index>=0)
                {
                    message=message.substring(1,index-1); //extracts the error text to be shown
                    message=TextPool.getMessage(TextPool.INDEX_NAME, indexName, message);
                }
                else
				{
					message = TextPool.getMessage(TextPool.MESSAGE_INDEX_NAME_IS_INVALID, indexName);
				}
                return message;
            }
        }

        return null;
    }

	/**
	 * Checks whether the given data structure name is valid,
     * i.e. whether the package name is valid, the structure does not exist
     * within the dictionary and the name fulfills the syntax requirements.
     *
	 * @param root current dictionary root
	 * @param packageName package of the data structure
	 * @param structureName string representing the name of the data structure
	 * @return a string representing an error message
	 *
	 * @see java.lang.String
     */
	public static String isValidNewDataStructureNameWithinDictionaryProject (DtDictionaryRoot root, String packageName, String structureName)
	{
		String message = null;

		if (root == null) return TextPool.MESSAGE_ROOT_IS_NOT_SPECIFIED;

		message = isValidPackageName(packageName);
		if (message != null) return message;

		if (structureName == null || structureName.trim().equals("")) return TextPool.MESSAGE_STRUCTURE_NAME_IS_NOT_SPECIFIED;

	    //check if the structure with this name and the package exists

		if (root.hasStructure(packageName, structureName)) return TextPool.getMessage( TextPool.MESSAGE_STRUCTURE_ALREADY_EXISTS, structureName);;

		message = hasValidDataStructureNameSyntax(structureName);
		if (message != null)
			return message;

        return null;
	}

    private static String hasValidDataStructureNameSyntax(String structureName)
    	{
        String message=null;

        DtStructureChecker structureChecker = new DtStructureChecker();

        if(!structureChecker.nameIsOk(structureName))
        {
            HashMap hMessages = structureChecker.getMessages();

            if(hMessages.containsValue(ERROR)){
                message=hMessages.toString();
                int index=message.indexOf(ERROR);
                if(index>=0)
                {
                    // Same "{text=Error}" extraction as for table names.
                    message=message.substring(1,index-1);
                    message=TextPool.STRUCTURE_NAME.concat(message);
                }
                else
				{
					message = TextPool.getMessage( TextPool.MESSAGE_STRUCTURE_NAME_IS_INVALID, structureName);
				}
                return message;
            }
        }

        return null;
    }

    protected static String isValidPackageName(String packageName){
		if (packageName == null || packageName.trim().equals("")) return TextPool.MESSAGE_PACKAGE_NAME_IS_NOT_SPECIFIED;

		// Only a plain space is rejected here. Other naming rules come from the naming service.
		if (packageName.indexOf(" ") != -1) return TextPool.MESSAGE_PACKAGE_NAME_CONTAINS_SPACE;

		try
		{
		    Metamodel.getNamingService().checkMainDevelopmentObjectPackage(packageName);
		}
		catch (IllegalNamingException e)
		{
			return e.getMessage();
		}

		// The predefined dictionary and Web Dynpro packages are reserved. The match is exact, so
		// their subpackages are not caught by this check.
		if (packageName.equals(PACKAGE_DDIC) || packageName.equals(PACKAGE_WEB_DYNPRO))
			return TextPool.MESSAGE_PACKAGE_NAME_IS_RESERVED_FOR_PREDEFINED;

		return null;
    }

	/**
	 * Checks whether the given field name is valid, i.e. is not a reserved word
	 * and fulfills the syntax requirements.
	 *
	 * @param table the dictionary table
	 * @param fieldName string representing the field name
	 * @return a string representing an error message
	 *
	 * @see java.lang.String
     */
	public static String isValidTableFieldName (DtDbTable table, String fieldName)
	{
		if (table == null) return null;
		if (fieldName == null || fieldName.trim().equals("")) return TextPool.MESSAGE_FIELD_NAME_IS_NOT_SPECIFIED;

		DtColumnChecker dtColumnChecker = new DtColumnChecker();

		// Reserved words are checked before the syntax, so a reserved but well-formed name gets
		// the reserved-word message.
		if (dtColumnChecker.isReservedWord(fieldName))
			return TextPool.getMessage( TextPool.MESSAGE_FIELD_NAME_IS_RESERVED, fieldName);

		if (!dtColumnChecker.nameIsOk(fieldName))
		{
			if(dtColumnChecker.getMessages()!=null && !dtColumnChecker.getMessages().isEmpty())
			{
				// Here the checker's first message key is returned as the message. Which key comes
				// first depends on the map's iteration order.
				if(dtColumnChecker.getMessages().keySet().toArray()[0] instanceof String)
				{
					return (String)dtColumnChecker.getMessages().keySet().toArray()[0];
				}
			else
			{
				return TextPool.getMessage( TextPool.MESSAGE_FIELD_NAME_IS_INVALID, fieldName);
			}
			}
			else
			{
				return TextPool.getMessage( TextPool.MESSAGE_FIELD_NAME_IS_INVALID, fieldName);
			}

		}

		return null;
	}

	/**
	 * Checks whether the given data structure element name is valid, i.e.
     * fulfills the syntax requirements.
	 *
	 * @param structure the data structure
	 * @param elementName string representing the data structure element name
	 * @return a string representing an error message
	 *
	 * @see java.lang.String
     */
	public static String isValidDataStructureElementName (DtGeneralStructure structure, String elementName)
	{
		//check parameters
		if (structure == null) return null;
		if (elementName == null || elementName.trim().equals("")) return TextPool.MESSAGE_ELEMENT_NAME_IS_NOT_SPECIFIED;

		//check the syntax validity
		DtStructureColumnChecker dtColumnChecker = new DtStructureColumnChecker();
		if (!dtColumnChecker.nameIsOk(elementName))
		{
			if(dtColumnChecker.getMessages()!=null && !dtColumnChecker.getMessages().isEmpty())
			{
				// Same first-key rule as in isValidTableFieldName. Reserved words are not checked
				// for data structure elements.
				if(dtColumnChecker.getMessages().keySet().toArray()[0] instanceof String)
				{
					return (String)dtColumnChecker.getMessages().keySet().toArray()[0];
				}
			else
			{
				return TextPool.getMessage( TextPool.MESSAGE_ELEMENT_NAME_IS_INVALID, elementName);
			}
			}
			else
			{
				return TextPool.getMessage( TextPool.MESSAGE_ELEMENT_NAME_IS_INVALID, elementName);
			}
		}
		return null;
	}

	/**
	 * Checks whether the given element name is valid for the given
	 * table or data structure.
	 *
	 * @param structure the table or data structure
	 * @param elementName string representing the element name
	 * @return a string representing an error message
	 *
	 * @see java.lang.String
     */
	public static String isValidStructureElementName (DtStructure structure, String elementName)
	{
		if (structure == null) return null;

		if (structure instanceof DtDbTable)
			return isValidTableFieldName((DtDbTable)structure, elementName);
		else if (structure instanceof DtGeneralStructure)
			return isValidDataStructureElementName((DtGeneralStructure)structure, elementName);
		else
			return TextPool.getMessage( TextPool.MESSAGE_WRONG_OBJECT_TYPE, structure.getName());
	}

	/**
	 * Checks whether the given built-in type is valid, i.e. exists
	 * within the dictionary hierarchy of built-in types.
	 *
	 * @param builtInType string representing the simple type exists
	 * @param isTableField this parameter should be set to true if the
	 *        built-in type validation occurs in the context of a table field.
	 * @return a string representing an error message
	 *
	 * @see java.lang.String
     */
	public static String isValidBuiltInType (String builtInType, boolean isTableField)
	{
		//check for null
		if (builtInType == null || builtInType.trim().equals(""))
			return TextPool.MESSAGE_BUILTINTYPE_IS_NOT_SPECIFIED;

		//byte and boolean are not allowed for table fields
		if (isTableField &&
			(builtInType.equalsIgnoreCase(TYPE_BOOLEAN) ||
			builtInType.equalsIgnoreCase(TYPE_BYTE)))
			return TextPool.getMessage(TextPool.MESSAGE_BUILTINTYPE_IS_NOT_ALLOWED, builtInType);

		//check if the name is contained in the list of predefined built-in types.
		int index =  -1;
		// The unfiltered list is searched here because the table-only exclusions were already
		// handled above. This match is case-sensitive, unlike the boolean and byte exclusion,
		// which ignores case. The list is rebuilt on every iteration.
		for (int i = 0; i < getValidBuiltInTypes(false).length; i++){
			if (builtInType.equals(getValidBuiltInTypes(false)[i])){
				index = i;
				return null;
			}
		}
        if (index == -1)
            return TextPool.getMessage(TextPool.MESSAGE_BUILTINTYPE_DOES_NOT_EXIST, builtInType);

        return null;
	}

	/**
	 * Checks whether the given built-in type is valid for the given
	 * table or data structure.
	 *
	 * @param structure the table or data structure
	 * @param builtInType string representing the built-in type
	 * @return a string representing an error message
	 *
	 * @see java.lang.String
     */
	public static String isValidBuiltInType (DtStructure structure, String builtInType)
	{
		if (structure == null) return null;

		if (structure instanceof DtDbTable)
			return isValidBuiltInType(builtInType, true);
		else if (structure instanceof DtGeneralStructure)
			return isValidBuiltInType(builtInType, false);
		else
			return TextPool.getMessage( TextPool.MESSAGE_WRONG_OBJECT_TYPE, structure.getName());
	}

	/**
	 * Returns all valid built-in types.
	 * <p>
	 *
	 * @param isTableField this parameter should be set to true if the
	 *        built-in type validation occurs in the context of a table field.
	 *
	 * @exception none
	 * @return array of built-in types
	 *
	 * @see java.lang.String
     *
	 */
	public static String [] getValidBuiltInTypes(boolean isTableField)
	{
		// The result is sorted alphabetically through the TreeSet, and null entries are dropped.
		// For table fields, boolean and byte are excluded regardless of case.
		HashSet hBuiltInTypes = DtTypeInfo.getBuiltInTypes();
		Object [] oBuiltInTypes = hBuiltInTypes.toArray();
		TreeSet tBuiltInTypes = new TreeSet();
		for (int i = 0; i < oBuiltInTypes.length; i++){
		    String builtInType = (String) oBuiltInTypes[i];
		    if (isTableField){
		        if (builtInType != null &&
                    	!builtInType.equalsIgnoreCase(TYPE_BOOLEAN) &&
                    	!builtInType.equalsIgnoreCase(TYPE_BYTE))
                        tBuiltInTypes.add(builtInType);
		    }
		    else{
		        if (builtInType != null)
           			tBuiltInTypes.add(builtInType);
		    }
		}
		oBuiltInTypes = tBuiltInTypes.toArray();
		String [] builtInTypes = new String[oBuiltInTypes.length];
		for (int i = 0; i < oBuiltInTypes.length; i++){
			builtInTypes[i] = (String)oBuiltInTypes[i];
		}
		return builtInTypes;
	}

	/**
	 * Returns all valid built-in types.
	 * <p>
	 * Returns an empty array if no built-in types are available.
	 *
	 * @exception none
	 * @return array of built-in types
	 *
	 * @see java.lang.String
     *
	 */
	public static String [] getValidBuiltInTypes(DtStructure structure)
	{
		// Any structure that is not a table gets the full list, including boolean and byte.
		if (structure == null) return null;

		if (structure instanceof DtDbTable)
			return getValidBuiltInTypes(true);
		else
			return getValidBuiltInTypes(false);
	}

	/**
	 * Checks whether the given reference field name is valid, i.e.
	 * references a field of the given data structure and it satisfies all
	 * other criteria.
	 *
	 * @param structure the given data structure
	 * @param builtInType the built-in type of the data structure field
	 * @param refFieldName string representing the name of the reference field
	 * @return a string representing an error message
	 *
	 * @see java.lang.String
     */
    public static String isValidReferenceField(DtGeneralStructure structure, String builtInType, String refFieldName)
	{
		if (structure == null) return null;

        // The element must exist before the type is considered, so a missing name is reported even
        // for non-decimal fields.
        if (!structure.hasStructureElement(refFieldName)){
            return TextPool.getMessage(TextPool.MESSAGE_ELEMENT_DOES_NOT_EXIST, refFieldName);
        }

		//reference fields are only allowed for decimal fields
		if (builtInType == null)
			return TextPool.MESSAGE_REFERENCE_NOT_ALLOWED;
		// References are only admitted for the decimal type, compared case-sensitively.
		if (!builtInType.equals(TYPE_DECIMAL))
			return TextPool.MESSAGE_REFERENCE_NOT_ALLOWED;

		//check if the specified reference field is a reference field candidate
		if (!getReferenceFieldsList(structure).contains(refFieldName))
			return TextPool.getMessage(TextPool.MESSAGE_WRONG_REFERENCE_ELEMENT, refFieldName);

        return null;
	}

	/**
	 * Returns all valid reference fields of the given data structure,
	 * or null if there are none.
     *
	 * @param structure the data structure
	 * @return array of strings representing the possible reference fields
	 *
	 * @see java.lang.String
     */
    public static String[] getValidReferenceFields(DtGeneralStructure structure)
	{
		if (structure == null) return null;

        String[] refFields = null;

        //get reference field candidates
		ArrayList refFieldsArray = getReferenceFieldsList(structure);

		if (refFieldsArray != null && refFieldsArray.size() > 0)
		{
            refFields = (String[])refFieldsArray.toArray(new String[refFieldsArray.size()]);
            return refFields;
        }

        return null;
	}

    private static ArrayList getReferenceFieldsList(DtGeneralStructure structure){
        if (structure != null)
        {
            DtStructureExpanded structExpanded = new DtStructureExpanded(structure);
            return structExpanded.getReferenceFieldCandidates();
        }

        return null;
    }

	/**
	 * Checks whether the NOT NULL flag can be set for the given data structure field.
	 *
	 * @param structure the table or data structure
	 * @param notNull the boolean flag
	 * @param builtInType built-in type of the current field
	 * @param length length of the current field
	 * @param isKeyField flag for a key field
	 * @return string with error message
     */
	public static String isValidNotNull (DtStructure structure, BooleanEnum notNull, String builtInType, int length, boolean isKeyField)
	{
	    String message = null;

		if (structure == null) return null;
		if (!(structure instanceof DtDbTable) && !(structure instanceof DtGeneralStructure))
			return TextPool.getMessage( TextPool.MESSAGE_WRONG_OBJECT_TYPE, structure.getName());

		// Without a built-in type, the property comes from a referenced type and is not checked
		// here.
		if (builtInType == null || builtInType.trim().equals("")) return null;

		ArrayList jdbcTypeInfo = DdMapping.getJdbcTypeInfo(builtInType, length, getDatabases(structure));

		message = isValidNotNull(notNull, jdbcTypeInfo);
		if (message != null)
			return message;

		// A key field must be NOT NULL whenever its type supports it. If the type's JDBC mapping
		// forbids NOT NULL, the key field is accepted without it.
		if (isKeyField)
		{
	    	if(notNull != BooleanEnum.TRUE)
			{
				message = isValidNotNull(BooleanEnum.TRUE, jdbcTypeInfo);
				if (message == null)
					return TextPool.MESSAGE_NOTNULL_FOR_KEY;
	     	}
	   	}

		return null;
	}

    /**
	 * Checks whether the NOT NULL flag can be set.
	 *
	 * @param notNull the boolean flag
	 * @param jdbcTypeInfo list of JdbcTypeInfo objects of the currently selected built-in type and length
	 * @param isKeyField flag for a key field
	 * @return string with error message
	 *
     */
    protected static String isValidNotNull(BooleanEnum notNull, ArrayList jdbcTypeInfo, boolean isKeyField)
    {
		// Unlike the structure-aware variant, this one always demands TRUE for key fields, even
		// when the JDBC type forbids NOT NULL.
		if (isKeyField && notNull != BooleanEnum.TRUE) {
			return TextPool.MESSAGE_NOTNULL_FOR_KEY;
		}

    	return isValidNotNull(notNull, jdbcTypeInfo);
    }

    /**
	 * Checks whether the NOT NULL flag can be set.
	 *
	 * @param notNull the boolean flag
	 * @param jdbcTypeInfo list of JdbcTypeInfo objects of the currently selected built-in type and length
	 * @return string with error message
	 *
     */
    protected static String isValidNotNull(BooleanEnum notNull, ArrayList jdbcTypeInfo)
    {
		// An unknown or empty JDBC mapping means no restriction can be derived, so any value is
		// accepted.
		if (jdbcTypeInfo == null) return null;
		if (jdbcTypeInfo != null && jdbcTypeInfo.isEmpty()) return null;

		if (notNull == BooleanEnum.TRUE)
		{
			//not null must not be set for JDBC types that don't support it
		    ArrayList jdbcTypesWithoutDefault = DtTypeInfo.getJdbcTypesWithoutNotNull();
		    DtTypeInfoForDatabase dtTypeInfoForDatabase = null;
            // The value is rejected if any target database maps the type to a JDBC type that does
            // not allow NOT NULL. Only TRUE is ever rejected.
            for(int i=0; i<jdbcTypeInfo.size(); i++) {
                if(jdbcTypeInfo.get(i) instanceof DtTypeInfoForDatabase) {
                    dtTypeInfoForDatabase = (DtTypeInfoForDatabase)jdbcTypeInfo.get(i);
                    if (jdbcTypesWithoutDefault.contains(dtTypeInfoForDatabase.getJavaSqlTypeName()))
                        return TextPool.getMessage(TextPool.MESSAGE_NOTNULL_FOR_JDBCTYPE, dtTypeInfoForDatabase.getJavaSqlTypeName());
                }
            }
			//result is valid
		}

		return null;
    }

    /**
	 * Checks whether the given default value is valid for the notNull property,
	 * the built-in type and the length.
	 *
	 * @param dbDefault default value
	 * @param notNull notNull property
	 * @param builtInType built-in type
	 * @param length length
	 * @return string with error message or null if the default value is valid
     */
	public static String isValidDbDefault (String dbDefault, BooleanEnum notNull, String builtInType, int length)
	{
	    if (builtInType == null || builtInType.trim().equals(""))
	    	return null;

		// The JDBC type is derived with 0 decimals. The checker signals success with an empty
		// string, which is converted to null here.
		String jdbcTypeName = SimpletypeMetamodelServices.getJdbcTypeName(builtInType, length, 0);

		String message = DtSimpleTypeChecker.checkDbDefaultContent(dbDefault, notNull, jdbcTypeName, builtInType, length, "");
		if (message.equals(""))
			return null;
		else
			return message;
	}

	private static String isValidField(DtStructure structure, String fieldName, boolean isKeyField,
		String builtInType, int length, int decimals, BooleanEnum notNull, String dbDefault)
	{
		if (structure == null) return null;
		if (!(structure instanceof DtDbTable) && !(structure instanceof DtGeneralStructure))
			return TextPool.getMessage( TextPool.MESSAGE_WRONG_OBJECT_TYPE, structure.getName());
		String message = null;
		message = isValidStructureElementName(structure, fieldName);
		if (message != null)
			return message;
		if (builtInType != null && !builtInType.trim().equals("")){
		    message = isValidBuiltInType(structure, builtInType);
			if (message != null)
			    return message;
		}
		// The length constraints are checked with the raw length, so a negative length is caught
		// here for types that require one.
		message = hasValidLengthConstraints(builtInType, length, decimals);
		if (message != null)
			return message;
		// After that check, a negative length is treated as 0 for the NOT NULL and default checks.
		// The JDBC mapping then sees 0 for types without a length.
		if (length < 0) length = 0;
		message = isValidNotNull(structure, notNull, builtInType, length, isKeyField);
		if (message != null)
			return message;
		message = isValidDbDefault(dbDefault, notNull, builtInType, length);
		if (message != null)
			return message;

		return null;
	}

	/**
	 * Checks all the constraints for the given data structure field properties.
	 *
	 * @param structure the table or data structure
	 * @param fieldName field name
	 * @param isKeyField flag for a key field
	 * @param builtInType built-in type
	 * @param length length
	 * @param decimals decimals
	 * @param notNull notNull property
	 * @param dbDefault default property
	 * @param refFieldName -name of the reference field
	 * @return string with error message
     */
	public static String isValidStructureField(DtStructure structure, String fieldName, boolean isKeyField,
		String builtInType, int length, int decimals, BooleanEnum notNull, String dbDefault, String refFieldName)
	{
		if (structure == null) return null;
		String message = isValidField(structure, fieldName, isKeyField, builtInType, length, decimals, notNull, dbDefault);
		if (message != null)
			return message;

		// A reference field is only allowed in data structures. Tables with a non-blank reference
		// name are rejected.
		if (refFieldName != null && !refFieldName.trim().equals("")){
		    if (!(structure instanceof DtGeneralStructure)){
		        return TextPool.MESSAGE_REFERENCE_ONLY_FOR_STRUCTURES;
		    }
		    message = isValidReferenceField((DtGeneralStructure)structure, builtInType, refFieldName);
			if (message != null)
			    return message;
		}
        if (getDictionaryRoot(structure) == null){
            return TextPool.MESSAGE_ROOT_IS_NULL;
        }
        // The built-in type must also exist as a simple type in the predefined dictionary package,
        // because initialization attaches that simple type to the field.
        if ((builtInType != null && !builtInType.trim().equals("")) &&
            !getDictionaryRoot(structure).hasSimpleType(PACKAGE_DDIC, builtInType)
        )
        {
            return TextPool.getMessage(TextPool.MESSAGE_PREDEFINED_REF_TYPE_CANNOT_BE_SET, builtInType);
        }

		return null;
	}

	/**
	 * Checks whether the given built-in type has valid length constraints,
	 * i.e. checks if the length is valid for types with length/totalDigits and if
	 * the decimals are valid for the given built-in type.
	 *
	 * @param builtInType built-in type
	 * @param length length
	 * @param decimals decimals
	 * @return a string representing an error message
	 *
	 * @see java.lang.String
     */
     protected static String hasValidLengthConstraints(String builtInType, int length, int decimals)
	 {
		String fieldPropertyLength =  PROPERTY_LENGTH;

		if (builtInType == null || builtInType.trim().equals("")) return null;

		//check the length
		if (builtInType.equals(TYPE_DECIMAL))
		{
			// For decimal, the value passed as length is the number of total digits.
			fieldPropertyLength = PROPERTY_TOTAL_DIGITS;
		}

		if (isValidStructureElementProperty(builtInType, 0, fieldPropertyLength))
		{
			// Only a negative length counts as missing, so 0 passes for types that need a length.
			// For types without a length, 0 and negative values pass and only positive values are
			// rejected.
			if (length < 0)
				return TextPool.getMessage(TextPool.MESSAGE_LENGTH_IS_REQUIRED, builtInType);
		}
		else
		{
			if (length > 0)
				return TextPool.getMessage(TextPool.MESSAGE_LENGTH_IS_NOT_ALLOWED, builtInType);
		}

		//check the decimals
		if (isValidStructureElementProperty(builtInType, 0, PROPERTY_FRACTION_DIGITS))
		{
	    	// Decimals follow the same rule: negative means missing, and positive values are
	    	// rejected where fraction digits are not admitted.
	    	if (decimals < 0)
			    return TextPool.getMessage(TextPool.MESSAGE_DECIMALS_IS_REQUIRED, builtInType);
		}
		else
		{
			if (decimals > 0)
			    return TextPool.getMessage(TextPool.MESSAGE_DECIMALS_IS_NOT_ALLOWED, builtInType);
		}
		return null;
    }

	/**
	 * Checks all the constraints for the given property of a table field or
	 * data structure element.
	 *
	 * @param builtInType built-in type of the structure element
	 * @param length length of the structure element
	 * @param constraint given property to be checked
	 * @return boolean value indicating whether the property can be set or not
	 *
	 * @see java.lang.String
     */
    public static boolean isValidStructureElementProperty(String builtInType, int length, String constraint)
	{
		// null is allowed ("inheriting" property)
		if (builtInType == null) return true;

		if (constraint.equals(PROPERTY_DBDEFAULT))
		{
			boolean result = DtHelper.dbDefaultCanBeSet(builtInType, length);
			if (!result)
				return false;
		    return true; //dbDefault is a valid constraint
		}

		// NOT NULL is admitted for every built-in type at this level. Per-database restrictions
		// are checked by isValidNotNull.
		if (constraint.equals(PROPERTY_NOTNULL)) return true; //notNull is a valid constraint

		HashSet hValidConstraints = DtSimpleTypeChecker.getValidConstraints(builtInType);
		// valid constraints could not be determined
		if (hValidConstraints == null) return false;
		Object [] oValidConstraints = hValidConstraints.toArray();

		for (int i = 0; i < oValidConstraints.length; i++)
			if (oValidConstraints[i].toString().equals(constraint)) return true;

		return false;
	}
	
	/**
	 * Returns the usage description of the JDBC type that corresponds to the
	 * given built-in type and length for a given data structure field,
	 * returns null if there is none.
	 *
	 * @param structure the table or data structure
	 * @param builtInType the built-in type
	 * @param length the length
	 * @exception none
	 * @return string containing the description
	 *
	 * @see java.lang.String
     */	
    public static String hasJdbcTypeRestrictions (DtStructure structure, String builtInType, int length)
	{
		String jdbcTypeName = getJdbcTypeNameForStructureElement(structure, builtInType, length);
		if (jdbcTypeName == null) return null;

		String message = DdMapping.getTypeUsingDescription(jdbcTypeName);
			
		if (message != null)
			return message;

		return null;
	} 	

	public static DtDbIndex[] isUsedInIndex(DtDbTable table, String fieldName)
	{
		if (table == null) return null;
	    if (fieldName == null || fieldName.trim().equals("")) return null;

	    ArrayList refIndexes = new ArrayList();

	    DtDbIndex[] indexes = table.getDbIndexes();

		// The loop bounds come from the count getters while the elements come from the arrays.
		// This assumes both agree.
		for ( int i = 0; i < table.getDbIndexCount(); i++ )
		{
			DtIndexField[] field = indexes[i].getIndexFields();
			for ( int j = 0; j < indexes[i].getIndexFieldCount(); j++ )
			{
				// The comparison is case-sensitive, and an index is added once per matching field.
				if ( field[j].getName().compareTo(fieldName) == 0 )
				{
					refIndexes.add(indexes[i]);
				}
			}
		}

		if (refIndexes != null && refIndexes.size() > 0)
		{
		    return (DtDbIndex[])refIndexes.toArray(new DtDbIndex[refIndexes.size()]);
        }

        return null;
 
	}

	/**
	 * Checks whether there are any views referencing the given table field
	 * within the dictionary.
	 * Returns an array of views.
	 *
	 * @param table the dictionary table
	 * @param fieldName string representing the field name
	 * @return an array of dictionary views if any are found or null if none are found
	 *
	 * @see com.sap.ide.metamodel.dictionary.datatype.DtDbView
     */
	public static DtDbView[] isUsedInDbViewWithinDictionaryProject(DtDbTable table, String fieldName)
	{
		if (table == null) return null;
	
	    if (fieldName == null || fieldName.trim().equals("")) return null;
	
		ArrayList refViews = new ArrayList();
		
		DtDictionaryRoot root = table.getDictionary();
				
		DtDbView[] dtDbViews = null;
		try{
			dtDbViews = root.getViews();
		} catch (LoadException e){
			return null;
		}
		
		// A view can be added more than once if it references the field in several places, for
		// example in elements, joins or selection conditions. Callers get duplicates in that case.
		for(int i=0;i<dtDbViews.length;i++)
		{
		    
		    //check if the field is referenced by the view directly (e.g. within an imported table or
		    //another embedded view)
		    DtStructureElement[] elements = dtDbViews[i].getStructureElements();
		    for (int j=0;j<elements.length;j++){
		        if (elements[j] instanceof DtImportFromOtherStructure)
		        {
		            DtImportFromOtherStructure im = (DtImportFromOtherStructure)elements[j];
		            // This is an identity comparison, so only imports of this exact table object
		            // count.
		            if (im.getUsedStructure() == table){
		                if (im.hasInclusiveField(fieldName)){
		                    refViews.add(dtDbViews[i]);	                    	                    
		                }
		            }
		        }
		        else if (elements[j] instanceof DtField){
			        DtField field = (DtField)elements[j];
		            // Direct fields match by name only, regardless of which table they come from.
		            if (field.getName().equals(fieldName)){
		                refViews.add(dtDbViews[i]);	                    	                    
		            }
		        }
		    }
			//check if the field is referenced within any join conditions	
			DtJoin joins[] = dtDbViews[i].getJoins();
		    for (int k=0;k<joins.length;k++){
				DtJoinCondition[] conds = joins[k].getConditions(); 
				for (int j=0; j < conds.length;j++){
					// Join conditions match by table name on either side together with the field
					// name on that side.
					if ((joins[k].getTabnameL().equals(table.getName()) && conds[j].getFieldnameL().equals(fieldName)) || 
				    (joins[k].getTabnameR().equals(table.getName()) && conds[j].getFieldnameR().equals(fieldName))){
				    	refViews.add(dtDbViews[i]);	
					}
				}
			}
			//check if the field is referenced within any selection conditions
			DtSelectionRestriction res = dtDbViews[i].getSelectionRestriction();
			if (res != null){
				DtSelectionRestrictionCondition[] conds = res.getConditions();
				for (int j=0; j < conds.length;j++){
					if ((conds[j].getTabname().equals(table.getName())) && conds[j].getFieldname().equals(fieldName)){
						refViews.add(dtDbViews[i]);	
					}
				}
			}
		}

		if (refViews != null && refViews.size() > 0)
		{
            return (DtDbView[])refViews.toArray(new DtDbView[refViews.size()]);
		}
        return null;
	}

	/**
	 * Returns all database systems on which the table can be created,
	 * i.e. all database systems except those listed in the table's
	 * no-creation conditions.
	 *
	 * @param table the given table
	 * @return an array of DatabaseEnum with every single item
	 * @see com.sap.ide.metamodel.dictionary.datatype.DatabaseEnum
     *
	 */	
	protected static DatabaseEnum[] getDatabasesWithTableCreation(DtDbTable table)
	{
	    DtNoCreateCondition[] cond = table.getNoCreationOnDatabases();
		Enumeration en = DatabaseEnum.enumerate();
		ArrayList selectedDbSystem = new ArrayList();
		boolean no = false;
		while (en.hasMoreElements())
		{
			DatabaseEnum db = (DatabaseEnum)en.nextElement();
			no = false;
			// Databases are matched to the no-creation conditions by their string form.
			for(int i=0; i<cond.length; i++) {
				DatabaseEnum noDbSystem = cond[i].getDatabase();
				if(noDbSystem.toString().compareTo(db.toString()) == 0) 
				{
					no = true;
					break;
				}
			}
			if (no == false)
				selectedDbSystem.add(db);
		}
		DatabaseEnum[] selectedDbs = new DatabaseEnum[selectedDbSystem.size()];
		for(int i=0; i<selectedDbSystem.size();i++){
			selectedDbs[i] = (DatabaseEnum)selectedDbSystem.get(i); 
		}
		return selectedDbs;
	}
	
	public static String getDbDefaultProposal(DtStructure structure, String builtInType, int length)
	{
        // Returns "" rather than null when there is no type or no DEFAULT mapping.
        // isNotNullProposalObligatory relies on that.
        if (builtInType == null || builtInType.trim().equals(""))
     		return "";
        
		String jdbcType = getJdbcTypeNameForStructureElement(structure, builtInType, length);
		
		if (jdbcType == null || jdbcType.trim().equals(""))
     		return "";
     		     		
		return DtTypeInfo.getDefaultDefault(jdbcType);
		
	}

	public static BooleanEnum getNotNullProposal(DtStructure structure, boolean isKey, String builtInType, int length)
	{
		// The JDBC type name can be null here, for example when there is no type or no DEFAULT
		// mapping. That null is passed on to the proposal lookup unchanged.
		String jdbcType = getJdbcTypeNameForStructureElement(structure, builtInType, length);

		BooleanEnum notNull = DtTypeInfo.getNotNullProposal(jdbcType, isKey);

		return notNull;	
	}

	public static boolean isNotNullProposalObligatory(DtStructure structure, boolean isKeyField, String builtInType, int length)
	{
		// NOT NULL is obligatory when there is no proposed default or the field is a key field.
		if (getDbDefaultProposal(structure, builtInType, length).equals(""))
			return true;
		if (isKeyField)
			return true;
		return false;
	}

	/**
	* Get all referenced simple types (not predefined) for a given data structure
	* (table, data structure, view)
	*
	* @param	structure	DtStructure (table, data structure, view)
	* @return				HashSet<MainDevelopmentObject> with references
	*						(simple types)
	*/
	public static HashSet<MainDevelopmentObject> getReferencedSimpleTypes(DtStructure structure)
	{
		DtStructureElement[] structureElements = structure.getStructureElements();
		DtStructureElement structureElement = null;
		DtField field = null;
		DtSimpleType refType = null;
		HashSet<MainDevelopmentObject> reftypes = new HashSet<MainDevelopmentObject>();
		for (int i = 0; i < structureElements.length; i++)
		{
			structureElement = structureElements[i];
			if (structureElement instanceof DtField)
			{
				field = (DtField) structureElement;
				if (field.hasReferencedType() &&
					field.getReferencedType() instanceof DtSimpleType)
				{					
					refType = (DtSimpleType)field.getReferencedType();
					String packageName = refType.getPackage();
					// Uses a prefix test, so simple types in the predefined dictionary package and
					// its subpackages are excluded. Only user-defined simple types are returned.
					if (!packageName.startsWith(PACKAGE_DDIC))
					{
						reftypes.add(refType);
					}
				}
			}
		}
		return reftypes;
	}
	
	/**
	* Get all referenced tables for a given data view
	*
	* @param	view	DtDbView
	* @return				HashSet<MainDevelopmentObject> with references
	*						(tables)
	*/
	public static HashSet<MainDevelopmentObject> getReferencedTables(DtDbView view)
	{
		DtStructureElement[] structureElements = view.getStructureElements();
		DtStructureElement structureElement = null;
		HashSet<MainDevelopmentObject> reftables = new HashSet<MainDevelopmentObject>();
		for (int i = 0; i < structureElements.length; i++)
		{
			structureElement = structureElements[i];
			if (structureElement instanceof DtImportFromOtherStructure)
			{
				DtStructure usedStructure = ((DtImportFromOtherStructure) structureElement).getUsedStructure();
				// Only imports of tables are collected. Imports of other structures, such as
				// views, are skipped.
				if (usedStructure instanceof DtDbTable)
					reftables.add((DtDbTable)usedStructure);
			}
		}
		return reftables;
	}

	/**
	 * Returns all database systems supported by the dictionary
	 *
	 * @return an array of DatabaseEnum with every single item
	 *
	 * @see com.sap.ide.metamodel.dictionary.datatype.DatabaseEnum
     */
	public static DatabaseEnum[] getAllDatabases()
	{
		Enumeration en = DatabaseEnum.enumerate();
		ArrayList databases = new ArrayList();
		boolean no = false;
		while (en.hasMoreElements())
		{
			DatabaseEnum db = (DatabaseEnum)en.nextElement();
			databases.add(db);
		}
		DatabaseEnum[] dbs = new DatabaseEnum[databases.size()];
		for(int i=0; i<databases.size();i++){
			dbs[i] = (DatabaseEnum)databases.get(i);
		}	
		return dbs;
	}

	/**
	 * Returns databases for which the structure element exists
	 *
	 * @param structure the given table or data structure
	 * @return an array of DatabaseEnum with every single item
	 * @see com.sap.ide.metamodel.dictionary.datatype.DatabaseEnum
     *
	 */
	protected static DatabaseEnum[] getDatabases(DtStructure structure)
	{
		if (structure == null) return null;

		// For tables, databases excluded by no-creation conditions are left out. All other
		// structures are mapped against every database.
		if (structure instanceof DtDbTable)
			return getDatabasesWithTableCreation((DtDbTable)structure);
		else
			return getAllDatabases();
	}
	
	/**
	 * Returns the jdbc type name that corresponds to the given
	 * built-in type and length on the default database (DEFAULT).
	 * If the jdbc type name cannot be determined a null value is returned.
	 *
	 * @param structure the given table or data structure
	 * @param builtInType the built-in type of the structure element
	 * @param length the length of the structure element
	 * @exception none
	 * @return string represenitng the corresponding jdbc type name
	 *
	 * @see java.lang.String
     */
	public static String getJdbcTypeNameForStructureElement(DtStructure structure, String builtInType, int length)
	{
		if (structure == null) return null;

		if (builtInType == null || builtInType.trim().equals("")) return null;

		DatabaseEnum[] databases = getDatabases(structure);

		if (databases == null || databases.length == 0)
			return null;

		// Only the entry for the database named DEFAULT, matched case-sensitively, determines the
		// returned name. Per-database entries are ignored.
		ArrayList jdbcTypeInfo = DdMapping.getJdbcTypeInfo(builtInType, length, databases);
		for(int i=0; i<jdbcTypeInfo.size(); i++)
		{
			if(jdbcTypeInfo.get(i) instanceof DtTypeInfoForDatabase
			   && ((DtTypeInfoForDatabase)jdbcTypeInfo.get(i)).getDatabaseName().compareTo(JDBC_DEFAULT)==0)
				{
					return ((DtTypeInfoForDatabase)jdbcTypeInfo.get(i)).getJavaSqlTypeName();
			}
		}
        return null;
	}

	protected static DtDictionaryRoot getDictionaryRoot(DtStructure structure)
	{
		//get root
        if (structure instanceof DtGeneralStructure){
            return ((DtGeneralStructure)structure).getDictionary();
        }
        else if (structure instanceof DtDbTable){
            return	((DtDbTable)structure).getDictionary();
        }
		return null;
	}
	
	protected static boolean createJdbcTypeInfosForField(DtField field, String builtInType, int length)
	{
		boolean created = true;
		
		if (field == null || builtInType == null || builtInType.trim().equals(""))
			return true;

		DtStructure structure = field.getStructure();
		int i;
		DtTypeInfoForDatabase dtTypeInfoForDatabase = null;
		DtDbTypeInfo dtDbTypeInfo = null;
		DatabaseEnum database = null;

		DatabaseEnum[] databases = getDatabases(structure);
		// With no target databases, nothing is created and the call counts as successful.
		if (databases == null || databases.length <= 0)
			return true;

		ArrayList jdbcTypeInfo = DdMapping.getJdbcTypeInfo(builtInType, length, getDatabases(structure));
		for(i=0; i<jdbcTypeInfo.size(); i++)
		{
			if(jdbcTypeInfo.get(i) instanceof DtTypeInfoForDatabase)
			{
				dtTypeInfoForDatabase = (DtTypeInfoForDatabase) jdbcTypeInfo.get(i);
				// The DEFAULT entry is skipped because it is stored as the field's JDBC type name,
				// not as a type info. Other entries are matched to a DatabaseEnum by name,
				// ignoring case.
				if (!dtTypeInfoForDatabase.getDatabaseName().equalsIgnoreCase(JDBC_DEFAULT))
				{
					//transform String to DatabaseEnum value
					String databaseName = dtTypeInfoForDatabase.getDatabaseName();
					for(int kk=0; kk<databases.length; kk++)
					{
						if (databases[kk].toString().toUpperCase(Locale.ENGLISH).equals(databaseName.toUpperCase(Locale.ENGLISH)))
						{
							// If no database matches, database keeps its value from the previous
							// match, or null on the first entry.
							database = databases[kk];
							break;
						}
					}
					//add field type info
					try
					{
						dtDbTypeInfo = field.createTypeInfo(dtTypeInfoForDatabase.getDatabaseName());
					}
					catch (CreateException e1)
					{
						created = false;
						// One failed creation does not stop the rest. The result only reports that
						// at least one info is missing.
						continue;
					}
					dtDbTypeInfo.setDatabase(database);
					dtDbTypeInfo.setJdbcTypeName(dtTypeInfoForDatabase.getJavaSqlTypeName());
				}
    		}			
		}

		return created;
	}

	protected static boolean deleteJdbcTypeInfosForField(DtField field)
	{
		boolean deleted = true;
		
		// Returns false for a null field. Infos that cannot be deleted are skipped without marking
		// failure; only a failed deletion does that.
		if (field == null) return false;

		DtDbTypeInfo[] dtDbTypeInfos = field.getTypeInfos();

		for (int i = 0;i < dtDbTypeInfos.length; i++)
		{
			if (dtDbTypeInfos[i].canDelete())
			{
				try
				{
					dtDbTypeInfos[i].delete();
				}
				catch (DeleteException e1)
				{
					deleted = false;
				}
			}
		}
		
		return deleted;
	}

	/**
	 * This method adds the given field to or removes it from the primary key of the table.
	 * If the primary key is not existing, one is created; if it becomes empty, it is deleted.
	 * Returns false if the key cannot be created or deleted or the element
	 * does not belong to a table, true otherwise.
	 *
	 * @param dtStructureElement a structure element of a table
	 * @param isKeyElement - flag for the primary key
	 */
	private static boolean setPrimaryKeyElement(DtStructureElement dtStructureElement, boolean isKeyElement)
	{
		DtStructureElement[] dtStructureElements = null;
        TreeMap tKeyElements = null;
		DtDbTable table = null;
			
		if (dtStructureElement.getStructure() instanceof DtDbTable)
		{
			table = (DtDbTable)dtStructureElement.getStructure();
			DtPrimaryKey dtPrimaryKey = table.getPrimaryKey();
	
			// Removing a non-key field from a table without a primary key is a no-op.
			if (dtPrimaryKey == null && !isKeyElement)
				return true;
	
			//number of key elements
			int numOfKeyElements;
			if (dtPrimaryKey != null)
				numOfKeyElements = dtPrimaryKey.getKeyElementCount();
			else
				numOfKeyElements = 0;
				
			//gets the array of dtStructureElements
			if (numOfKeyElements > 0)
				dtStructureElements = dtPrimaryKey.getKeyElements();
	
			//get the set of sorted primary key fields
			tKeyElements = new TreeMap();	
	
			//transforms the array to a treemap
			for (int i=0;i<numOfKeyElements;i++)
				tKeyElements.put(new Integer(dtStructureElements[i].getPosition()),dtStructureElements[i]);
	
			//adds isKeyElement in set
			if (isKeyElement)
				tKeyElements.put(new Integer(dtStructureElement.getPosition()),dtStructureElement);
			else //removes isKeyElement from set			
				tKeyElements.remove(new Integer(dtStructureElement.getPosition()));
	
			//deletes all key elements from the primary key
			if (dtPrimaryKey != null)
				dtPrimaryKey.removeAllKeyElements();
			Collection keyElements = tKeyElements.values();
			//creates primary key if neccessary
			if (dtPrimaryKey == null && keyElements.size() > 0)
			{
				try
				{
				   	table.createPrimaryKey();
				   	dtPrimaryKey = table.getPrimaryKey();
				}
				catch (CreateException e)
				{
					return false;
				}
			}
	
			if (keyElements.size() > 0)
			{
				int position = 0;
				for (Iterator iter = keyElements.iterator(); iter.hasNext();)
				{
					DtStructureElement element = (DtStructureElement)iter.next();
					dtPrimaryKey.addKeyElement(element, position);
					position++;
				}
			}
			else
				//Primary Key is empty -> delete Primary Key
				if(dtPrimaryKey!=null)
				{
					try
					{
						dtPrimaryKey.delete();
					}
					catch (DeleteException e)
					{
						return false;
					}
				}
		}
		else
			//In order to prevent other data structures from being entered
		return false;
			
		return true;
	}	

    /**
    * Get length field of dt field dependent from builtintype.
    *
    * @param DtField
    * @return length or total digits.
    */
    public static int getLengthFromField(DtField field)
    {
    	// Returns the length or the total digits depending on the type, and 0 when the type admits
    	// neither or is inherited. For a null type, the length is returned, because null passes
    	// the property check.
    	if (isValidStructureElementProperty(field.getBuiltInType(), 0, PROPERTY_LENGTH))
    	{
    		return field.getLength();
    	}
    	else if (isValidStructureElementProperty(field.getBuiltInType(), 0, PROPERTY_TOTAL_DIGITS))
    	{
    		return field.getTotalDigits();
    	}
    	return 0;
    }

    /**
    * Get notNull of dt field.
    *
    * @param DtField
    * @return boolean notNull
    */
    public static boolean getNotNullFromField(DtField field)
    {
    	if (field.getNotNull() == BooleanEnum.TRUE)
    		return true;
    	return false;
    }

	/**
	 * Returns true if the given field is a key field.
	 */
	public static boolean getIsKeyField(DtField field)
	{
		if (field == null) return false;
		if (!(field.getStructure() instanceof DtDbTable)) return false;

		DtDbTable table = (DtDbTable)field.getStructure();
		if (!table.hasPrimaryKey()) return false;

		DtPrimaryKey key = table.getPrimaryKey();
		// Key membership is defined by the table's primary key. Fields of other structures are
		// never key fields.
		if (!key.hasKeyElement(field)) return false;

		return true;
	}

	/**
	 * Returns valid length property or null if none exists
	 */
	public static String getValidLengthProperty(String builtInType)
	{
		// Returns "length" for a null type, because a null type passes every property check.
		if (isValidStructureElementProperty(builtInType, 0, PROPERTY_LENGTH))
			return PROPERTY_LENGTH;
		else if	(isValidStructureElementProperty(builtInType, 0, PROPERTY_TOTAL_DIGITS))
			return PROPERTY_TOTAL_DIGITS;
		else
			return null;
	}
	
    //--------------------- Delete Methods ----------------------
    
	/**
	 * Deletes the given data structure from the dictionary if it can be deleted.
	 * 
	 * @param structure data structure object (DtGeneralStructure)
	 * @exception DeleteException if the deletion fails
     */	
	public static void deleteStructure (DtGeneralStructure structure)
        throws DeleteException
	{
		if (structure == null) return;

		// A structure that cannot be deleted is left in place without an error.
		if (structure.canDelete())
			structure.delete();
	}



	/**
	 * Returns an MDOChangeInfo object that contains the data structure
	 * as MDO to delete.
	 * 
	 * @param structure the data structure to be deleted
	 * @exception none
	 * @return an instance of the MDOChangeInfo class indicating what elements have been accessed
     */	
	public static MDOChangeInfo getMDOsAffectedByStructureDeletion(DtGeneralStructure structure)
	{
		if (structure == null) return null;

        MDOChangeInfo mdoChangeInfo = new MDOChangeInfo(structure.getMetamodel());
        // The data structure is only registered for deletion here. Nothing is deleted by this
        // call.
        mdoChangeInfo.getMDOsToDelete().add(structure);
        
		return mdoChangeInfo;		
	}	
}
