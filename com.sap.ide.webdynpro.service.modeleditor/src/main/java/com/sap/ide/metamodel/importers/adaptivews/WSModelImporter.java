package com.sap.ide.metamodel.importers.adaptivews;

import com.sap.dictionary.runtime.IDataType;
import com.sap.dictionary.runtime.ISimpleType;
import com.sap.engine.services.webservices.espbase.client.dynamic.GenericServiceFactory;
import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.general.exception.MetamodelException;
import com.sap.ide.metamodel.importers.ImportLog;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.base.AppClass;
import com.sap.ide.metamodel.webdynpro.base.Property;
import com.sap.ide.metamodel.webdynpro.enums.CardinalityEnum;
import com.sap.ide.metamodel.webdynpro.framework.AbstractModelSettingDefinition;
import com.sap.ide.metamodel.webdynpro.framework.ModelClassPropertySettingDefintion;
import com.sap.ide.metamodel.webdynpro.framework.ModelClassSettingDefinition;
import com.sap.ide.metamodel.webdynpro.framework.ModelRelationRoleSettingDefinition;
import com.sap.ide.metamodel.webdynpro.framework.ModelSettingDefinition;
import com.sap.ide.metamodel.webdynpro.framework.ModelType;
import com.sap.ide.metamodel.webdynpro.model.AbstractModelSetting;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelClassProperty;
import com.sap.ide.metamodel.webdynpro.model.ModelClassPropertySetting;
import com.sap.ide.metamodel.webdynpro.model.ModelClassSetting;
import com.sap.ide.metamodel.webdynpro.model.ModelRelation;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRole;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRoleSetting;
import com.sap.ide.metamodel.webdynpro.model.ModelSetting;
import com.sap.ide.metamodel.webdynpro.type.JavaNativeType;
import com.sap.tc.cmi.metadata.CMICardinality;
import com.sap.tc.cmi.metadata.ICMIModelClassInfo;
import com.sap.tc.cmi.metadata.ICMIModelInfo;
import com.sap.tc.cmi.metadata.ICMIRelationRoleInfo;
import com.sap.tc.webdynpro.model.webservice.metadata.WSExecutableModelClassInfo;
import com.sap.tc.webdynpro.model.webservice.metadata.WSModelClassInfo;
import com.sap.tc.webdynpro.model.webservice.metadata.WSModelClassPropertyInfo;
import com.sap.tc.webdynpro.model.webservice.metadata.WSModelInfo;
import com.sap.tc.webdynpro.model.webservice.metadata.WSRelationRoleInfo;
import com.sap.tc.webdynpro.model.webservice.utils.WSQNameEncoder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * Imports the design-time model of a Web Service into a WebDynPro compound
 * resource, based on the Java runtime meta data API for Web Services.
 */
public class WSModelImporter {

    // $TODO adaptivews: different way of specifying these values?
    private final static String DDIC_BASE_TYPES_PACKAGE = "com.sap.dictionary";
    private final static String WS_MODEL_TYPE_PACKAGE = "com.sap.tc.webdynpro.modeltype.webservice";
    private final static String WS_MODEL_TYPE_NAME = "AdaptiveWebservice";

    // setting names as defined in meta data of ws model type package
    private final static String SETTING_IS_EXECUTABLE = "isExecutable";
    private final static String SETTING_REQUIRES_CG = "requiresCodeGeneration";
    private final static String WS_SETTING_QNAME_NAMESPACE = "qualifiedName_Namespace";
    private final static String WS_SETTING_QNAME_LOCALPART = "qualifiedName_LocalPart";
    private final static String WS_MODEL_SETTING_EXEC_DEST = "defaultExecutionDestination";
    private final static String WS_MODEL_SETTING_METADATA_DEST = "defaultMetadataDestination";
    private final static String WS_MODEL_SETTING_WSDL_URL = "designtimeWsdlUrl";
    private final static String WS_MODEL_SETTING_PORTTYPE_NAMESPACE = "portTypeQualifiedName_Namespace";
    private final static String WS_MODEL_SETTING_PORTTYPE_LOCALPART = "portTypeQualifiedName_LocalPart";
    private final static String WS_MODEL_SETTING_NAMESPACE_MAPPING = "namespaceMapping";

    // containers and helpers for import
    protected WebDynproRoot mWebdynproRoot;           // root of the WebDynPro compound resource
    protected DtDictionaryRoot mDdicRoot;          // root of the Data Dictionary for type mapping
    private SourcePathIdentifier mSourcePathIdentifier; // mandatory
    protected String mLanguage;               // language for logging purpose
    private String mPackageName;                       // name of the target package for new WebDynPro model
    private String mModelName;                         // name of the target WebDynPro model

    // result container for constructed design-time model
    private Model dtModel;

    /**
     * A single log is created per importer and shared by all runs, so messages from earlier
     * imports stay in it.
     */
    private ImportLog mLog = new ImportLog();
    private boolean warningHasOccurred = false;
    private boolean errorHasOccurred = false;

    // resources to localize -> not any longer. $TODO adaptivews: fix problem
    private String mLogPrefix;                // TODO_I18N

    // mapping cache for predefined DDIC types and processed model classes
    private Map predefinedDtTypes = new HashMap();
    private Map optionalDtTypes = new HashMap();
    private Map processedClasses = new HashMap();

    /**
     * Convenience method for adding a log message.
     */
    private void info(String msg) {
        mLog.addInfoMessage(msg);
    }

    /**
     * Convenience method for adding a log warning.
     */
    private void warn(String msg) {
        mLog.addWarningMessage(msg);
        // Any warning turns the final message into "finished, but with warning(s)", but it does
        // not fail the import.
        warningHasOccurred = true;
    }

    /**
     * Convenience method for logging an error.
     */
    private void error(String msg) {
        error(msg, null);
    }

    /**
     * Convenience method for logging an error.
     */
    private void error(String msg, Throwable e) {
        mLog.addErrorMessage(msg);
        // The exception is attached only when one is given. The message alone still marks the run
        // as failed.
        if (e != null) mLog.addException(e);
        errorHasOccurred = true;
    }

    /**
     * Convenience method for aborting an import after an error. Logs the given
     * error message first.
     * @throws FatalImportException always
     */
    private void errorAndAbort(String msg) {
        error(msg);
        // The message is logged before the throw, so the log records the reason even though the
        // run is aborted.
        throw new FatalImportException(msg); // abort with unchecked exception
    }

    public static Model getOrCreateModel(WebDynproRoot webdynproRoot, String packageName, String modelName, SourcePathIdentifier sourcePathIdentifier) throws MetamodelException {
        Model result = webdynproRoot.getModel(packageName, modelName);
        if (result == null)
            result = webdynproRoot.createModel(packageName, modelName, sourcePathIdentifier);
        return result;
    }

    public static ModelClass getOrCreateModelClass(Model model, String packageName, String className, SourcePathIdentifier sourcePathIdentifier) throws MetamodelException {
        ModelClass result = model.getModelClass(packageName, className);
        if (result == null)
            result = model.createModelClass(packageName, className, sourcePathIdentifier);
        return result;
    }

    /**
     * This is an upsert: the setting is reused or created, then bound to its definition and given
     * a value. The definition must exist in the model's type; otherwise the import aborts with an
     * unchecked exception, which can leave the setting just created without a definition.
     */
    public static void setModelSetting(Model model, String settingName, String settingValue) throws MetamodelException {
        ModelSetting modelSetting = model.getSetting(settingName);
        if (modelSetting == null)
            modelSetting = model.createSetting(settingName);
        ModelSettingDefinition modelSettingDefinition = model.getModelType().getModelSettingDefinition(settingName);
        if (modelSettingDefinition == null)
            throw new FatalImportException("Model setting definition '" + settingName + "' not defined for Adaptive Web Service model type");
        modelSetting.setSettingDefinition(modelSettingDefinition);
        ((AbstractModelSetting)modelSetting).setValue(settingValue);
    }

    /**
     * The same upsert rule as for model settings applies here, with the definition looked up
     * through the class's model type.
     */
    public static void setModelClassSetting(ModelClass modelClass, String settingName, String settingValue) throws MetamodelException {
        ModelClassSetting modelClassSetting = modelClass.getSetting(settingName);
        if (modelClassSetting == null)
            modelClassSetting = modelClass.createSetting(settingName);
        ModelClassSettingDefinition modelClassSettingDefinition = modelClass.getModel().getModelType().getModelClassSettingDefinition(settingName);
        if (modelClassSettingDefinition == null)
            throw new FatalImportException("Model class setting definition '" + settingName + "' not defined for Adaptive Web Service model type");
        modelClassSetting.setSettingDefinition(modelClassSettingDefinition);
        ((AbstractModelSetting)modelClassSetting).setValue(settingValue);
    }

    /**
     * The definition is looked up through relation, model, and model type, so the role must
     * already belong to a relation of a model that has a type.
     */
    public static void setModelRelationRoleSetting(ModelRelationRole modelRelationRole, String settingName, String settingValue) throws MetamodelException {
        ModelRelationRoleSetting modelRelationRoleSetting = modelRelationRole.getSetting(settingName);
        if (modelRelationRoleSetting == null)
            modelRelationRoleSetting = modelRelationRole.createSetting(settingName);
        ModelRelationRoleSettingDefinition modelRelationRoleSettingDefinition = modelRelationRole.getModelRelation().getModel().getModelType().getModelRelationRoleSettingDefinition(settingName);
        if (modelRelationRoleSettingDefinition == null)
            throw new FatalImportException("Model relation role setting definition '" + settingName + "' not defined for Adaptive Web Service model type");
        modelRelationRoleSetting.setSettingDefinition(modelRelationRoleSettingDefinition);
        ((AbstractModelSetting)modelRelationRoleSetting).setValue(settingValue);
    }

    /**
     * The property must belong to a ModelClass, because the definition is reached through that
     * class's model.
     */
    public static void setModelClassPropertySetting(ModelClassProperty modelClassProperty, String settingName, String settingValue) throws MetamodelException {
        ModelClassPropertySetting modelClassPropertySetting = modelClassProperty.getSetting(settingName);
        if (modelClassPropertySetting == null)
            modelClassPropertySetting = modelClassProperty.createSetting(settingName);
        ModelClassPropertySettingDefintion modelClassPropertySettingDefinition = ((ModelClass)((Property)modelClassProperty).getAppClass()).getModel().getModelType().getModelClassPropertySettingDefinition(settingName);
        if (modelClassPropertySettingDefinition == null)
            throw new FatalImportException("Model class property setting definition '" + settingName + "' not defined for Adaptive Web Service model type");
        modelClassPropertySetting.setSettingDefinition(modelClassPropertySettingDefinition);
        ((AbstractModelSetting)modelClassPropertySetting).setValue(settingValue);
    }

    /**
     * Checks if given string is <code>null</code> or empty.
     *
     * @param value string value to check
     * @return <code>true</code> if given string is <code>null</code> or empty,
     *         <code>false</code> otherwise
     */
    private static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    /**
     * Checks if given string is <code>null</code>, or empty, or contains only
     * whitespace.
     *
     * @param value string value to check
     * @return <code>true</code> if given string is <code>null</code>, or empty,
     *         or contains only whitespace, <code>false</code> otherwise
     */
    private static boolean isWhitespace(String value) {
        if (isEmpty(value)) {
            return true;
        }
        // A string of only whitespace counts as empty after trimming.
        return isEmpty(value.trim());
    }
    
    // auxiliary classes
    /**
     * Exception thrown if an error occurs that can't be covered by a best guess
     * and aborts the import.
     */
    private static class FatalImportException extends RuntimeException {

        FatalImportException(String msg) { super(msg); }
    }

    /**
     * Creates a new importer for a Web Service design-time model.
     * The importer uses the specified dictionary elements to resolve
     * types. The Web Service's design-time model is to be constructed in
     * the namespace of the given <code>webdynpro</code> root.
     *
     * @param dictionary dictionary elements for type mapping
     * @param webdynpro model root of the design-time artifacts
     */
    public WSModelImporter(
        DtDictionaryRoot dictionary, WebDynproRoot webdynpro) {
        this(dictionary, webdynpro, "en");
    }

    /**
     * This version of the constructor also takes a language.
     */
    public WSModelImporter(
        DtDictionaryRoot dictionary, WebDynproRoot webdynpro, String language
    ) {
        super();
        mWebdynproRoot = webdynpro;
        mDdicRoot = dictionary;
        mLanguage = language;
        // The prefix combines the class name with the identity hash in hex, which tells importer
        // instances apart.
        mLogPrefix = "WSModelImporter@" +
        Integer.toHexString(System.identityHashCode(this));
        // The type maps are filled at construction, so the dictionary root must already be usable
        // here.
        initPredefinedDtTypes();
    }

    /**
     * Initializes the default type mappings for built-ins.
     */
    private void initPredefinedDtTypes() {
        // Each entry maps a Java class to a dictionary simple type from the built-in package.
        // Class objects for reference types are loaded once into static fields and shared by all
        // importers.
        try {
            // built-ins
            predefinedDtTypes.put(byteArrayClass == null
                    ? (byteArrayClass = loadClassLiteral("[B")) : byteArrayClass,
                mDdicRoot.getSimpleType(DDIC_BASE_TYPES_PACKAGE, "binary"));
            predefinedDtTypes.put(stringClass == null
                    ? (stringClass = loadClassLiteral("java.lang.String")) : stringClass,
                mDdicRoot.getSimpleType(DDIC_BASE_TYPES_PACKAGE, "string"));
            predefinedDtTypes.put(sqlDateClass == null
                    ? (sqlDateClass = loadClassLiteral("java.sql.Date")) : sqlDateClass,
                mDdicRoot.getSimpleType(DDIC_BASE_TYPES_PACKAGE, "date"));
            predefinedDtTypes.put(sqlTimeClass == null
                    ? (sqlTimeClass = loadClassLiteral("java.sql.Time")) : sqlTimeClass,
                mDdicRoot.getSimpleType(DDIC_BASE_TYPES_PACKAGE, "time"));
            predefinedDtTypes.put(sqlTimestampClass == null
                    ? (sqlTimestampClass = loadClassLiteral("java.sql.Timestamp")) : sqlTimestampClass,
                mDdicRoot.getSimpleType(DDIC_BASE_TYPES_PACKAGE,
                "timestamp"));
            // wichtig: ... Boolean != boolean :)
            predefinedDtTypes.put(boolean.class, mDdicRoot.getSimpleType(DDIC_BASE_TYPES_PACKAGE,
                "boolean"));
            predefinedDtTypes.put(booleanClass == null
                    ? (booleanClass = loadClassLiteral("java.lang.Boolean")) : booleanClass,
                mDdicRoot.getSimpleType(DDIC_BASE_TYPES_PACKAGE,
                "booleanObject"));
            predefinedDtTypes.put(byte.class, mDdicRoot.getSimpleType(DDIC_BASE_TYPES_PACKAGE,
                "byte"));
            predefinedDtTypes.put(byteClass == null
                    ? (byteClass = loadClassLiteral("java.lang.Byte")) : byteClass,
                mDdicRoot.getSimpleType(DDIC_BASE_TYPES_PACKAGE, "byteObject"));
            predefinedDtTypes.put(double.class, mDdicRoot.getSimpleType(DDIC_BASE_TYPES_PACKAGE,
                "double"));
            predefinedDtTypes.put(doubleClass == null
                    ? (doubleClass = loadClassLiteral("java.lang.Double")) : doubleClass,
                mDdicRoot.getSimpleType(DDIC_BASE_TYPES_PACKAGE,
                "doubleObject"));
            predefinedDtTypes.put(int.class, mDdicRoot.getSimpleType(DDIC_BASE_TYPES_PACKAGE,
                "integer"));
            predefinedDtTypes.put(integerClass == null
                    ? (integerClass = loadClassLiteral("java.lang.Integer")) : integerClass,
                mDdicRoot.getSimpleType(DDIC_BASE_TYPES_PACKAGE,
                ("integerObject")));
            predefinedDtTypes.put(bigDecimalClass == null
                    ? (bigDecimalClass = loadClassLiteral("java.math.BigDecimal")) : bigDecimalClass,
                mDdicRoot.getSimpleType(DDIC_BASE_TYPES_PACKAGE, "decimal"));
            predefinedDtTypes.put(float.class, mDdicRoot.getSimpleType(DDIC_BASE_TYPES_PACKAGE,
                "float"));
            predefinedDtTypes.put(floatClass == null
                    ? (floatClass = loadClassLiteral("java.lang.Float")) : floatClass,
                mDdicRoot.getSimpleType(DDIC_BASE_TYPES_PACKAGE,
                "floatObject"));
            predefinedDtTypes.put(long.class, mDdicRoot.getSimpleType(DDIC_BASE_TYPES_PACKAGE,
                "long"));
            predefinedDtTypes.put(longClass == null
                    ? (longClass = loadClassLiteral("java.lang.Long")) : longClass,
                mDdicRoot.getSimpleType(DDIC_BASE_TYPES_PACKAGE,
                "longObject"));
            predefinedDtTypes.put(short.class, mDdicRoot.getSimpleType(DDIC_BASE_TYPES_PACKAGE,
                "short"));
            predefinedDtTypes.put(shortClass == null
                    ? (shortClass = loadClassLiteral("java.lang.Short")) : shortClass,
                mDdicRoot.getSimpleType(DDIC_BASE_TYPES_PACKAGE,
                "shortObject"));

            // alternative DdicTypes for optional (nillable) types
            optionalDtTypes.put(boolean.class, mDdicRoot.getSimpleType(DDIC_BASE_TYPES_PACKAGE,
                "booleanObject"));
            optionalDtTypes.put(byte.class, mDdicRoot.getSimpleType(DDIC_BASE_TYPES_PACKAGE,
                "byteObject"));
            optionalDtTypes.put(double.class, mDdicRoot.getSimpleType(DDIC_BASE_TYPES_PACKAGE,
                "doubleObject"));
            optionalDtTypes.put(float.class, mDdicRoot.getSimpleType(DDIC_BASE_TYPES_PACKAGE,
                "floatObject"));
            optionalDtTypes.put(long.class, mDdicRoot.getSimpleType(DDIC_BASE_TYPES_PACKAGE,
                "longObject"));
            optionalDtTypes.put(int.class, mDdicRoot.getSimpleType(DDIC_BASE_TYPES_PACKAGE,
                "integerObject"));
            optionalDtTypes.put(short.class, mDdicRoot.getSimpleType(DDIC_BASE_TYPES_PACKAGE,
                "shortObject"));
        }
        catch (LoadException e) {
            // Insertion stops at the first missing dictionary type. Mappings after it stay absent,
            // and the constructor still completes, with the error already recorded.
            error("built-in ddic type not found", e);
        }
    }

    /**
     * Looks up the Java type of the given <code>ISimpleType</code> in the
     * type mapping cache.
     *
     * @param ddicSimpleType <code>ISimpleType</code> to be looked up.
     * @param required if <code>true</code> the default type will be
     *   resolved, an alternative nillable type will be looked up otherwise.
     * @return <code>DtSimpleType</code> corresponding to the Java type of the
     *   passed <code>ISimpleType</code>, or <code>null</code> if none is mapped.
     */
    private DtSimpleType findType(ISimpleType ddicSimpleType,
        boolean required)
        throws LoadException {
        // default type mapping
        DtSimpleType dtSimpleType = (DtSimpleType) predefinedDtTypes.get(
                ddicSimpleType.getAssociatedClass());

        // check for alternation if nillable (optional) prop is wanted
        if (!required) {
            DtSimpleType dtOptionalSimpleType = (DtSimpleType)
                optionalDtTypes.get(ddicSimpleType.getAssociatedClass());
            if (dtOptionalSimpleType != null) {  // switch to optional variant
                dtSimpleType = dtOptionalSimpleType;
            }
        }
        return dtSimpleType;
    }

    /**
     * Converts a CMI representation of a cardinality into the correspondig 
     * design-time enum type. Logs an error and returns <code>0..n</code> if
     * the cardinality cannot be mapped.
     *
     * @param cardinality the cardinality to convert; expected values are the ones defined
     *  in {@link CMICardinality}
     */
    private CardinalityEnum convertCardinality(CMICardinality cardinality) {
        if (cardinality.equals(CMICardinality.CARDINALITY_MANY)) {
            return CardinalityEnum._0_N;
        }
        else if (cardinality.equals(CMICardinality.CARDINALITY_ONE)) {
            return CardinalityEnum._1_1;
        }
        else if (cardinality.equals(CMICardinality.CARDINALITY_ONE_TO_MANY)) {
            return CardinalityEnum._1_N;
        }
        else if (cardinality.equals(CMICardinality.CARDINALITY_ZERO_TO_ONE)) {
            return CardinalityEnum._0_1;
        }
        // Unknown cardinalities are logged as errors and mapped to 0..n, so the caller can keep
        // going while the run is marked as failed.
        error("can't interpret cardinality returned by CMI meta data: '"
            + cardinality + "'");
        // The value returned when the cardinality cannot be mapped.
        return CardinalityEnum._0_N;  // returning some default if error not yet recognized
    }

    /**
     * Get the log that was produced by the last import run.
     *
     * @return a log of any problems or warnings
     */
    public ImportLog getImportLog() {
        return mLog;
    }

    /**
     * Imports the given adaptive Web Service model to the an import package 
     * with the specified name.
     * Convenience wrapper around importModel
     *
     * @param packageName name of the target package
     * @param modelName name of the target model
     * @param sourcePathIdentifier a string or uri identifying the source location from where the import resource
     *   is coming  
     * @param wsModel model to import
     * @param namespaceMap map<String, String> mapping of namespace prefix->URI
     * @param mcNameMap map<QName, String> mapping of qualified names to model
     *    class name
     * @return the imported model, or <code>null</code> if the import failed
     */
    public Model doImport(String packageName, String modelName, 
        SourcePathIdentifier sourcePathIdentifier, WSModelInfo wsModel, Map namespaceMap, Map mcNameMap, String metadataDestination, String executionDestination) {
        // init of members which have to be available throughout the whole
        // model import
        mPackageName = packageName;
        mModelName = modelName;
        mSourcePathIdentifier = sourcePathIdentifier;

        // init of members, accu
        warningHasOccurred = false;
        errorHasOccurred = false;
        processedClasses.clear();
        dtModel = null;
        // A FatalImportException raised during the import is logged as an error here, so the
        // cleanup below still runs.
        try {
            importModel(wsModel, namespaceMap, mcNameMap, metadataDestination, executionDestination);
        }
        catch (FatalImportException e) {
            error(e.getMessage(), e);
        }

        // Any error logged during the run, even one that did not abort it, makes the whole import
        // fail and return null.
        if (errorHasOccurred) {
            error("import finally cancelled due to errors (message should have been provided)");
            if (dtModel != null) {
                // Only a model created by this run is deleted. A model that existed before has
                // already been modified in place, and it is left as is with a warning.
                if (dtModel.isNew()) {
                    try {
                        dtModel.delete();
                        info("newly created model has been discarded");
                    }
                    catch (DeleteException e) {
                        error("failed to delete newly created model", e);
                    }
                }
                else {
                    warn("Model has been updated, but import failed. Model might be inconsistent");
                }    
            }
            return null;
        }
        else {
            if (warningHasOccurred) {
                warn("import finished, but with warning(s)");
            }
            else {
                info("import finished successfully");
            }
        }
        // stop the generic service factory after a successful import
        GenericServiceFactory factory = GenericServiceFactory.newInstance();
        factory.stop();

        return dtModel;
    }

    /**
     * Converts a local name given for a property name to match the conventions for a
     * valid design-time model class property name.
     *
     * @param esfName name of a Web Service model class property
     * @return converted name of a model class property
     */
    private String convertPropertyName(String esfName) {
        return getValidMemberName(esfName);
    }

    /**
     * Converts a local name given for a relation role name to match the conventions for
     * a valid design-time model relation role name.
     *
     * @param esfName original name of the relation role
     * @return converted name of a model class relation role
     */
    private String convertRelationRoleName(String esfName) {
        return getValidMemberName(esfName);
    }
    
    /**
     * Converts a local name given for a model class member (either property or relation role)
     * to match the conventions for a valid design-time model member name.
     *
     * @param name member name of a model class (labeling a property or relation role)
     * @return valid name of a model class member
     */
    private String getValidMemberName(String name) {
        if (name != null) {
            // "class" is matched case-insensitively and prefixed with an underscore. For example,
            // "Class" becomes "_Class", because "class" is a reserved word in Java. A null name is
            // returned as null.
            if  (name.compareToIgnoreCase("class") == 0) {
                return '_' + name;
            }
            return name;
        }
        return name;
    }

    /**
     * Checks if an entry is existing in an array of Strings, case-insensitive.
     *
     * @param array array of strings to compare with
     * @param name name to check for
     * @return <code>true</code> if name exists in array, <code>false</code> otherwise
     */
    private boolean arrayContains(String[] array, String name) {
        for (int i = 0; i < array.length; i++) {
            // The comparison ignores case, so "Name" matches "NAME".
            if (array[i].equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks if a name is valid for a Web Service model class member (a property or relation role).
     * Currently every name is accepted.
     *
     * @param name string to check
     * @return always <code>true</code>
     */
    private boolean isValidName(String name) {
        // No name is rejected, so the suppression branch in addPropertiesFromStructure never runs.
        return true;
    }
    
    /**
     * Method for retrieving value of ModelClassSetting, falling back to the
     * default value of the setting definition.
     *
     * @param modelClass  ModelClass to retrieve value from
     * @param settingName name of setting to be retrieved
     * @return requested setting value
     */
    private static String getModelClassSetting(ModelClass modelClass, String settingName) {
        ModelClassSetting setting = modelClass.getSetting(settingName);
        // A missing setting and a setting with a null value are treated the same way: both fall
        // back to the default value declared by the model type's class setting definition.
        if (setting == null || ((AbstractModelSetting)setting).getValue() == null) {
            ModelClassSettingDefinition settingDef = modelClass.getModel().getModelType().getModelClassSettingDefinition(settingName);
            if (settingDef != null) {
                return ((AbstractModelSettingDefinition)settingDef).getDefaultValue();
            }
        }
        return ((AbstractModelSetting)setting).getValue();
    }
    
    /**
     * Converts the specified Web Service relation to a relation in the metamodel representation.
     *
     * @param dtSourceMC model class acting as a source in the relation
     * @param rtTargetRoleInfo role information describing the target role (target class)
     * @param dtTargetMC model class acting as a target in the relation
     * @param rtSourceRoleInfo role information describing the source role (source class)
     * @param builtInRelation <code>true</code> if relation is a Web Service's built-in relation between 
     *    to ESF model classes, <code>false</code> otherwise (if base class is built-in)
     * @throws MetamodelException if a problem occurs while accessing the metamodel
     */
    private void importRelation(ModelClass dtSourceMC, ICMIRelationRoleInfo rtTargetRoleInfo, ModelClass dtTargetMC, 
        ICMIRelationRoleInfo rtSourceRoleInfo, boolean builtInRelation) throws MetamodelException {
        // $TODO adaptivews: The simple name of the target role is used as the basis for an unique
        // name
        String targetRoleNameConv = convertRelationRoleName(rtTargetRoleInfo.getName());
        String sourceRoleNameConv = convertRelationRoleName(rtSourceRoleInfo.getName());
        // The relation name is the source class name and the converted target role name joined by
        // a colon. For example, class "Order" with role "items" gives "Order:items". A second
        // import with the same names finds and updates this relation instead of creating a new
        // one.
        String relationNameConv = dtSourceMC.getName() + ":" + targetRoleNameConv;

        // create or find model relation (with two relation roles)
        ModelRelation dtRelation = dtModel.getModelRelation(relationNameConv);
        if (dtRelation == null) {
            dtRelation = dtModel.createModelRelation(relationNameConv);
        }

        // create or find relation role pointing to internal model class
        ModelRelationRole dtTargetRole = dtRelation.getModelRelationRole(targetRoleNameConv);
        if (dtTargetRole == null) {
            dtTargetRole = dtRelation.createModelRelationRole(targetRoleNameConv);
        }
        // The target role is always pointed at the target class and given its aggregation,
        // cardinality and navigability, even when the role already existed.
        dtTargetRole.setModelClass(dtTargetMC);
        dtTargetRole.setAggregate(rtTargetRoleInfo.isAggregation());
        dtTargetRole.setCardinality(convertCardinality(rtTargetRoleInfo.getCardinality()));
        dtTargetRole.setNavigable(rtTargetRoleInfo.isNavigable());
        // create setting with QName
        QName targetRoleQName = ((WSRelationRoleInfo)rtTargetRoleInfo).getQName();
        setModelRelationRoleSetting(dtTargetRole, WS_SETTING_QNAME_NAMESPACE, targetRoleQName.getNamespaceURI());
        setModelRelationRoleSetting(dtTargetRole, WS_SETTING_QNAME_LOCALPART, targetRoleQName.getLocalPart());

                    
        // create or find relation role pointing to other model class
        ModelRelationRole dtSourceRole = dtRelation.getModelRelationRole(sourceRoleNameConv);
        if (dtSourceRole == null) {
            dtSourceRole = dtRelation.createModelRelationRole(sourceRoleNameConv);
        }
        // The source role mirrors the target role, but without qualified-name settings.
        dtSourceRole.setModelClass(dtSourceMC);
        dtSourceRole.setAggregate(rtSourceRoleInfo.isAggregation());
        dtSourceRole.setCardinality(convertCardinality(rtSourceRoleInfo.getCardinality()));
                        dtSourceRole.setNavigable(rtSourceRoleInfo.isNavigable());
    }

    /**
     * Extracts the Web Service model properties from the specified model class
     * and adds them to the specified model class.
     *
     * @param structureMC ModelClass to which the extracted properties are to be add
     * @param structure API model class info providing access to properties in the Web Service's
     *    model
     * @throws MetamodelException if a problem occurs accessing the metamodel
     */
    private void addPropertiesFromStructure(ModelClass structureMC, ICMIModelClassInfo structure) throws MetamodelException {
        for (Iterator it = structure.iteratePropertyInfos(); it.hasNext();) {
            WSModelClassPropertyInfo attribute = (WSModelClassPropertyInfo)it.next();
            String propertyName = attribute.getName();
            if (isValidName(propertyName)) {
                String propertyNameConv = convertPropertyName(propertyName);
                // The property is looked up by its converted name, so re-importing updates the
                // existing property instead of adding a duplicate.
                ModelClassProperty modelClassProperty = (ModelClassProperty)((AppClass)structureMC).getProperty(propertyNameConv);
                if (modelClassProperty == null) {
                    modelClassProperty = structureMC.createProperty(propertyNameConv);
                }

                // add corresponding ddic type
                IDataType ddicType = attribute.getDataType();
                if (ddicType instanceof ISimpleType) {
                    ISimpleType ddicSimpleType = (ISimpleType)attribute.getDataType();
                    info("  " + ddicSimpleType.getQualifiedName() + " " + ddicSimpleType.getDescription()
                            + " " + propertyName);
                    // The required flag of the attribute decides between the primitive and the
                    // nillable wrapper mapping.
                    DtSimpleType propType = findType(ddicSimpleType, attribute.isRequired());
                    // When no mapping exists, an error is logged and the property is still typed
                    // with null. Because the error flag is set, doImport later discards or flags
                    // the model.
                    if(propType == null) {
                        error("no design-time type available for property '" + propertyName + "' with associated Java class '" + ddicSimpleType.getAssociatedClass() + "'");
                    }
                    ((Property)modelClassProperty).setType(propType);
                } else {
                    // non-simple DDIC type: the property is typed with the
                    // Java native type of the associated class

                    Class clazz = ddicType.getAssociatedClass();
                    JavaNativeType jnType = null;
                    // An existing native type on the property is reused rather than replaced, so a
                    // repeated import does not create a second native type.
                    if (!((Property)modelClassProperty).hasNativeType()) {
                        // The native type is named by the simple class name, and its package is
                        // set separately below. For example, java.util.Calendar gives the name
                        // "Calendar" and the package "java.util".
                        jnType = ((Property)modelClassProperty).createNativeTypeAsJavaNativeType(getUnqualifiedClassName(clazz));
                        jnType.setJavaPackage(clazz.getPackage().getName());
                    }

                    else {
                        jnType = (JavaNativeType)((Property)modelClassProperty).getNativeType();
                    }
                    info("  " + jnType.getName() + " " + propertyName);
                    ((Property)modelClassProperty).setType(jnType);
                }

                // add corresponding QName
                QName propQName = attribute.getQName();
                setModelClassPropertySetting(modelClassProperty, WS_SETTING_QNAME_NAMESPACE, propQName.getNamespaceURI());
                setModelClassPropertySetting(modelClassProperty, WS_SETTING_QNAME_LOCALPART, propQName.getLocalPart());
            }
            else {
                // $TODO adaptivews: property is omitted. Is that really what one wants?
                warn("property '" + propertyName + "'" + "suppressed due to naming conflicts");
            }
        }
    }

    /**
     * Looks up the design-time model class already processed for the given
     * model class info. This method does not create any model class.
     *
     * @param rtModelClassInfo ModelClassInfo to look up the model class for
     * @return the already processed <code>ModelClass</code> corresponding to the
     *  passed <code>ICMIModelClassInfo</code>, or <code>null</code> if there is none
     */
    private ModelClass getModelClass(ICMIModelClassInfo rtModelClassInfo) {
        String className = rtModelClassInfo.getName();
        // The cache key is the target package plus the class name, for example "com.acme.Order".
        // Classes are therefore distinct only by name within one import package.
        String qName = mPackageName + "." + className;
        ModelClass result = (ModelClass)processedClasses.get(qName);
        if (result != null) {
            return result;
        }
        return null;
    }

    /**
     * Creates a new design-time model class in the given structure or looks up the
     * design-time model class if there is one existing. This method does not add any
     * properties or relation to the model class. This is implemented in the method
     * {@link #addPropertiesFromStructure}.
     *
     * @param rtModelClassInfo ModelClassInfo to construct new model class from
     * @return novel or reused <code>ModelClass</code> corresponding to the
     *  model structure represented in the passed <code>ICMIModelClassInfo</code>.
     * @throws MetamodelException if a problem occurs accessing the metamodel
     */
    private ModelClass createModelClass(ICMIModelClassInfo rtModelClassInfo) throws MetamodelException {
        String className = rtModelClassInfo.getName();
        String qName = mPackageName + "." + className;
        // An existing class with the same name is reused. Its settings are overwritten below, but
        // properties that no longer appear in the service are not removed.
        ModelClass result = getOrCreateModelClass(dtModel, mPackageName, className, mSourcePathIdentifier);

        // writing out settings
        WSModelClassInfo wsMcInfo = (WSModelClassInfo)rtModelClassInfo;
        setModelClassSetting(result, WS_SETTING_QNAME_NAMESPACE, wsMcInfo.getQName().getNamespaceURI());
        setModelClassSetting(result, WS_SETTING_QNAME_LOCALPART, wsMcInfo.getQName().getLocalPart());
        
        // Model Class setting for stating if Model Class is either parameter or executable
        boolean isExecutable = wsMcInfo instanceof WSExecutableModelClassInfo;
        setModelClassSetting(result, SETTING_IS_EXECUTABLE, String.valueOf(isExecutable));

        // The class is registered here, after its settings but before its properties and relations
        // are added. importModelClass recurses into related classes, and getModelClass finds this
        // entry, so a cycle such as A to B to A stops at the second visit instead of recursing
        // without end.
        processedClasses.put(qName, result);
        return result;
    }

    /**
     * Imports the given Web Service model class and its members.
     *
     * @param rtModelClassInfo model class to import
     * @return imported design-time model class
     * @throws MetamodelException if a problem occurs accessing the metamodel
     */
    private ModelClass importModelClass(ICMIModelClassInfo rtModelClassInfo) throws MetamodelException {
        // A class that is already processed is returned as is. It is not re-imported, so each
        // model class info is turned into a design-time class at most once per import run, even when
        // several relations reach it.
        ModelClass dtModelClass = getModelClass(rtModelClassInfo);
        if (dtModelClass != null) {
            return dtModelClass;
        } 
                
        info("import model class '" + rtModelClassInfo.getName() + "'");        
        
        // create new model class
        dtModelClass = createModelClass(rtModelClassInfo);
        // add properties from ESF model
        addPropertiesFromStructure(dtModelClass, rtModelClassInfo);
        

        // process relations to other navigable model classes and create
        // corresponding relation roles in metamodel
        Iterator it = rtModelClassInfo.iterateSourceRoleInfos();
        while (it.hasNext()) {
            ICMIRelationRoleInfo rtSourceRoleInfo = (ICMIRelationRoleInfo)it.next();
            ICMIRelationRoleInfo rtTargetRoleInfo = rtSourceRoleInfo.getOtherRoleInfo();

            // Only target roles that are navigable are followed. Classes reachable only through
            // non-navigable roles are imported only if the model lists them directly.
            if (rtTargetRoleInfo.isNavigable()) { // only to reachable model classes
                // The target class is imported, or fetched from the cache, before the relation is
                // built, because importRelation needs both design-time classes to exist.
                ModelClass dtOtherClass = importModelClass(rtTargetRoleInfo.getModelClassInfo());
                importRelation(dtModelClass, rtTargetRoleInfo, dtOtherClass, rtSourceRoleInfo, false);
            }
        }
        return dtModelClass;
    }

    /**
     * Creates a model in the specified package. Looks up a model with the same name
     * if there is one existing and returns the corresponding model instance.
     *
     * @param rtModelInfo model to import
     * @param modelName name of model to create, if applicable
     * @return imported model, or <code>null</code> if the model type is missing
     * @throws MetamodelException if a problem occurs accessing the metamodel
     */
    private Model importModel(ICMIModelInfo rtModelInfo, String modelName)
        throws MetamodelException {

        // problem: derive an appropriate model type
        ModelType dtModelType = mWebdynproRoot.getModelType(WS_MODEL_TYPE_PACKAGE,WS_MODEL_TYPE_NAME);
        
        if (dtModelType == null) {
            error("couldn't find required model type " + WS_MODEL_TYPE_PACKAGE
                        + "." + WS_MODEL_TYPE_NAME);
            return null;
        }

        // An existing model with the same package and name is reused, and its model type is
        // overwritten with the Web Service type.
        dtModel = getOrCreateModel(mWebdynproRoot, mPackageName, modelName, mSourcePathIdentifier);
        dtModel.setModelType(dtModelType);

        info("beginning import of Web Service '" + rtModelInfo.getName() + "'");
        info("  import as '" + mPackageName + "." + modelName + "'");

        // Classes are imported in the order the model info iterates them. Classes already pulled
        // in through relations are skipped by the cache.
        for (Iterator it = rtModelInfo.iterateModelClassInfos(); it.hasNext();) {
            ICMIModelClassInfo modelClass = (ICMIModelClassInfo)it.next();
            importModelClass(modelClass);
        }
        return dtModel;
    }

    /**
     * private method for delegating main importModel call to and 
     * intializing rest of Model based on passed Model Info
     *
     * @param model model structure to convert
     */
    private void importModel(ICMIModelInfo model, Map namespaceMap, Map mcNameMap, String metadataDestination, String executionDestination) {

        try {
            // This returns null only when the Adaptive Web Service model type is missing. In that
            // case dtModel stays unset and the settings below are skipped.
            importModel(model, mModelName);
            if (dtModel != null) {
                // adding destinations and design time wsdl url
                setModelSetting(dtModel, WS_MODEL_SETTING_METADATA_DEST, metadataDestination);
                setModelSetting(dtModel, WS_MODEL_SETTING_EXEC_DEST, executionDestination);
                WSModelInfo wsModel = (WSModelInfo)model;
                setModelSetting(dtModel, WS_MODEL_SETTING_WSDL_URL, wsModel.getWsdlUrl());
                
                // setting namespace for port type (interface)
                QName interfaceQName = wsModel.getMetadataInterface();
                // An empty string is stored when the model info has no metadata interface, so both
                // port type settings are always written.
                setModelSetting(dtModel, WS_MODEL_SETTING_PORTTYPE_NAMESPACE, interfaceQName == null? "" : interfaceQName.getNamespaceURI());
                setModelSetting(dtModel, WS_MODEL_SETTING_PORTTYPE_LOCALPART, interfaceQName == null? "" : interfaceQName.getLocalPart());
                
                // serialize namespace prefix->URI mapping map to string representation
                setModelSetting(dtModel, WS_MODEL_SETTING_NAMESPACE_MAPPING, WSQNameEncoder.encodeNamespaceMapping(namespaceMap));
            }
        }
        catch (MetamodelException e) {
            // Metamodel failures are turned into the unchecked abort exception so they leave
            // doImport. Only the message is kept; the original exception is printed but not
            // logged.
            e.printStackTrace();
            throw new FatalImportException(e.getMessage());
        } 
            
        // This is reached only when the model type was not found, and it adds a second error to
        // the one logged there.
        if (dtModel == null) {
            error("no model has been created");
        }
    }

    /**
     * Strips the package name of the given Class object and returns the simple name only.
     *
     * @param clazz class object
     */
    private static String getUnqualifiedClassName(Class clazz) {

        String qualifiedClassName = clazz.getName();
        // The simple name is the part after the last dot. For example, "java.lang.String" gives
        // "String", and a name with no dot is returned unchanged.
        int index = qualifiedClassName.lastIndexOf('.');

        return index < 0 ? qualifiedClassName : qualifiedClassName.substring(index + 1);
    }

    /**
     * Loads the class with the given name for use as a class literal.
     */
    static Class loadClassLiteral(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing class is rethrown as an Error rather than a checked exception, so it is
            // not caught by the LoadException handler in initPredefinedDtTypes.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    /**
     * These static fields start as null and are filled on first use by initPredefinedDtTypes, then
     * shared by all instances.
     */
    static Class  byteArrayClass;
    static Class  stringClass;
    static Class  sqlDateClass;
    static Class  sqlTimeClass;
    static Class  sqlTimestampClass;
    static Class  booleanClass;
    static Class  byteClass;
    static Class  doubleClass;
    static Class  integerClass;
    static Class  bigDecimalClass;
    static Class  floatClass;
    static Class  longClass;
    static Class  shortClass;
}
