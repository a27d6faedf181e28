/*
 * Converts a service-module metadata description into a Web Dynpro model. Aspects, key aspects,
 * queries, actions, value sets and structures each become model classes, their fields become typed
 * properties, and their links become model relations. doImport resets the per-run state and calls
 * importModel, which walks aspects, keys, queries and relations in that order. Each importX method
 * first asks getModelClass for a class already produced in this run and otherwise creates one with
 * createModelClass, then recurses into its parts. Names pass through the convert* helpers, which
 * are governed by useSmartNames, namespaceRepresentation and useNewNamingService; any logged error
 * makes doImport return null.
 */
package com.sap.ide.metamodel.importers.cool;

import com.sap.dictionary.types.services.NamingService;
import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.general.exception.MetamodelException;
import com.sap.ide.metamodel.importers.ImportLog;
import com.sap.ide.metamodel.importers.WebDynproMetamodelUtil;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.base.AppClass;
import com.sap.ide.metamodel.webdynpro.base.Property;
import com.sap.ide.metamodel.webdynpro.enums.CardinalityEnum;
import com.sap.ide.metamodel.webdynpro.framework.ModelClassSettingDefinition;
import com.sap.ide.metamodel.webdynpro.framework.ModelType;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelClassProperty;
import com.sap.ide.metamodel.webdynpro.model.ModelClassSetting;
import com.sap.ide.metamodel.webdynpro.model.ModelRelation;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRole;
import com.sap.tc.cmi.metadata.CMICardinality;
import com.sap.tc.col.client.metadata.api.IAspectActionDescriptor;
import com.sap.tc.col.client.metadata.api.IAspectDescriptor;
import com.sap.tc.col.client.metadata.api.IKeyAspectDescriptor;
import com.sap.tc.col.client.metadata.api.IQueryDescriptor;
import com.sap.tc.col.client.metadata.api.IRelationDescriptor;
import com.sap.tc.col.client.metadata.api.IServiceModuleDescriptor;
import com.sap.tc.col.client.metadata.api.IStructureDescriptor;
import com.sap.tc.col.client.metadata.api.IValueSetDescriptor;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds per-import state in instance fields, so one instance runs one import at a time;
 * configuration set through the setters or system properties applies to every later doImport call.
 */
public class CoolModelImporter {

    /**
     * Package in the dictionary root where findTypeForCoolType looks up the simple types named in
     * sTypeMap.
     */
    private static final String DDIC_BASE_TYPES_PACKAGE =
        "com.sap.dictionary";

    /**
     * Package and name of the model type assigned to the imported model; when the lookup fails
     * only an error is logged, which later cancels the import.
     */
    private static final String COOL_MODEL_TYPE_PACKAGE =
            "com.sap.tc.col";

    private static final String COOL_MODEL_TYPE_NAME =
        "CoolModel";

    /**
     * Setting that records the unconverted metadata name on classes, properties and relation
     * roles; getModelClass compares it to tell a reused class from a name collision.
     */
    private static final String SETTING_COOL_PART_NAME =
        "coolPartName";

    /**
     * Setting that holds the coolPartTypes entry for the class's namespace, also checked by
     * getModelClass.
     */
    private static final String SETTING_COOL_TYPE =
        "coolType";

    /**
     * Set to "true" on action, query and value-set classes, the kinds that take input parameters
     * and yield a result.
     */
    private static final String SETTING_IS_EXECUTABLE =
        "isExecutable";

    /**
     * Relation-role setting: "true" only for roles created by importRelation, "false" for the
     * built-in InputParameter and Result roles.
     */
    private static final String SETTING_REQUIRES_ACCESSOR =
        "requiresAccessor";

    /**
     * Model-level setting copied from the generateModelLayer argument of doImport.
     */
    private static final String SETTING_REQUIRES_CG =
        "requiresCodeGeneration";

    /**
     * When false, class names keep the raw metadata name and member names are only sanitized; when
     * true, both also pass through toMultiWordMixedCase.
     */
    private boolean useSmartNames                = true;

    /**
     * One of the NAMESPACE_REPRESENTATION_* values; configure may override it from a system
     * property, and the setters may override it again.
     */
    private int namespaceRepresentation          = NAMESPACE_REPRESENTATION_IGNORE;

    /**
     * When true, getValidName uses the dictionary NamingService path instead of
     * character-by-character sanitizing.
     */
    private boolean useNewNamingService          = false;

    protected WebDynproRoot mWebdynproRoot;

    protected DtDictionaryRoot mDdicRoot;

    private SourcePathIdentifier mSourcePathIdentifier;

    protected String mLanguage;

    /**
     * Base package for generated classes and for the model; it is replaced on each doImport.
     */
    private String mPackageName;

    private String mModelName;

    /**
     * Target of the current run; doImport nulls it first, so a null value afterwards means
     * getOrCreateModel was never reached or failed.
     */
    private Model mModel;

    /**
     * Created once per instance and never cleared by doImport, so messages from repeated imports
     * accumulate in the same log.
     */
    private ImportLog mLog = new ImportLog();

    /**
     * Both flags are reset at the start of doImport; errorHasOccurred alone decides whether the
     * run's model is returned or discarded.
     */
    private boolean warningHasOccurred = false;

    private boolean errorHasOccurred = false;

    /**
     * Built from the identity hash so stdout lines from different importer instances can be told
     * apart.
     */
    private String mLogPrefix;

    public ImportLog getImportLog() {
        return mLog;
    }

    private void info(String msg) {
        System.out.println("[" + mLogPrefix + ", Info] " + msg);
        mLog.addInfoMessage(msg);
    }

    private void warn(String msg) {
        System.out.println("[" + mLogPrefix + ", Warning] " + msg);
        mLog.addWarningMessage(msg);
        warningHasOccurred = true;
    }

    private void error(String msg) {
        error(msg, null);
    }

    /**
     * Prints to stdout, records the message and any exception in the log, and sets
     * errorHasOccurred; it does not stop the import, so later steps still run.
     */
    private void error(String msg, Throwable e) {
        System.out.println("[" + mLogPrefix + ", Error] " + msg);
        mLog.addErrorMessage(msg);
        if (e != null) {
            e.printStackTrace(System.out);
            mLog.addException(e);
        }
        errorHasOccurred = true;
    }

    /**
     * Logs the error, then throws an unchecked exception that unwinds the whole recursive import
     * up to importModel, where it is caught without a second message.
     */
    private void errorAndAbort(String msg) {
        error(msg);
        throw new FatalImportException(msg);
    }

    private static class FatalImportException extends RuntimeException {

        FatalImportException(String msg) {
            super(msg);
        }
    }


    public CoolModelImporter(DtDictionaryRoot dictionary, WebDynproRoot webdynpro)
    {
        // Uses "en" as the language.
        this(dictionary, webdynpro, "en");
    }


    public CoolModelImporter(DtDictionaryRoot dictionary, WebDynproRoot webdynpro, String language)
    {
        mWebdynproRoot = webdynpro;
        mDdicRoot = dictionary;
        mLanguage = language;
        mLogPrefix = "CoolModelImporter@" + Integer.toHexString(System.identityHashCode(this));
        // Runs after the fields are assigned, so system properties override the field defaults but
        // not later setter calls.
        configure();
    }

    /**
     * Writes user-defined prefixes and suffixes into static arrays, so a value read by one
     * instance is seen by every instance. A non-numeric namespaceRepresentation property throws
     * NumberFormatException, which is caught below; the prefix and suffix loop is then skipped and
     * only the earlier setting stays applied.
     */
    private void configure() {
        // Reads optional naming configuration from system properties.
        try {
            String unns = System.getProperty("com.sap.ide.metamodel.importers.cool.useNewNamingService");
            if (unns != null) {
                // Any value other than exactly "true", such as "TRUE" or "yes", turns the naming
                // service off.
                useNewNamingService = "true".equals(unns);
            }

            String nsr = System.getProperty("com.sap.ide.metamodel.importers.cool.namespaceRepresentation");
            if (nsr != null) {
                namespaceRepresentation = Integer.parseInt(nsr);
            }

            // Index i matches the NAMESPACE_* constants, so a property ending in ".2" replaces the
            // structure prefix "Structure_".
            for (int i = 0; i < namespaceUserDefinedPrefixes.length; i++) {
                String udnp = System.getProperty("com.sap.ide.metamodel.importers.cool.userDefinedNamePrefix." + i);
                if (udnp != null) {
                    namespaceUserDefinedPrefixes[i] = udnp;
                }
                String udns = System.getProperty("com.sap.ide.metamodel.importers.cool.userDefinedNameSuffix." + i);
                if (udns != null) {
                    namespaceUserDefinedSuffixes[i] = udns;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps upper-case metadata type names to simple dictionary type names; VARIANT has no type of
     * its own and maps to string.
     */
    private static HashMap sTypeMap = new HashMap();

    static
    {
        sTypeMap.put("STRING", "string");
        sTypeMap.put("INTEGER", "integer");
        sTypeMap.put("DATE", "date");
        sTypeMap.put("BOOLEAN", "boolean");
        sTypeMap.put("TIMESTAMP", "timestamp");
        sTypeMap.put("DECIMAL", "decimal");
        sTypeMap.put("TIME", "time");
        sTypeMap.put("DOUBLE", "double");
        sTypeMap.put("VARIANT", "string");
        sTypeMap.put("BINARY", "binary");
    }

    /**
     * An unknown type logs an error, which later cancels the whole import, but still falls back to
     * STRING so the property receives a type in the meantime.
     */
    private DevelopmentObject findTypeForCoolType(String coolType)
    throws LoadException
    {
        if (!sTypeMap.containsKey(coolType)) {
            error("don't know how to handle cool type '" + coolType + "'");
            coolType = "STRING";
        }
        return mDdicRoot.getSimpleType(DDIC_BASE_TYPES_PACKAGE, (String)sTypeMap.get(coolType));
    }

    /**
     * Character classes for toMultiWordMixedCase; characters are only ever classed as BOUNDARY or
     * UPPER_CASE, and LOWER_CASE serves only as the start state when the first letter must stay
     * lower case.
     */
    private static final int LOWER_CASE =
        -1;

    private static final int BOUNDARY =
        0;

    private static final int UPPER_CASE =
        1;

    /**
     * Maps the four known cardinalities one to one; anything else logs an error and falls back to
     * 0..n so role creation can continue.
     */
    private CardinalityEnum convertCardinality(CMICardinality coolCardinality) {
        if (coolCardinality.equals(CMICardinality.CARDINALITY_MANY)) {
            return CardinalityEnum._0_N;
        }
        else if (coolCardinality.equals(CMICardinality.CARDINALITY_ONE)) {
            return CardinalityEnum._1_1;
        }
        else if (coolCardinality.equals(CMICardinality.CARDINALITY_ONE_TO_MANY)) {
            return CardinalityEnum._1_N;
        }
        else if (coolCardinality.equals(CMICardinality.CARDINALITY_ZERO_TO_ONE)) {
            return CardinalityEnum._0_1;
        }
        else {
            error("can't interpret cardinality returned by cool meta data: '" + coolCardinality + "'");
            return CardinalityEnum._0_N;
        }
    }

    /**
     * Splits words at underscores, which are kept. The first letter after an underscore, or the
     * first letter when startWithUpperCase is set, is upper-cased and every other letter
     * lower-cased. "SALES_ORDER_ID" gives "Sales_Order_Id" with true and "sales_Order_Id" with
     * false; null or empty input is returned as is.
     */
    public static String toMultiWordMixedCase(String value, boolean startWithUpperCase)
    {
        if(null == value || 0 == value.length()) {
            return value;
        }

        StringBuffer buf = new StringBuffer();
        int len = value.length();
        int lastCharWas = ( startWithUpperCase == true ? BOUNDARY : LOWER_CASE );

        for (int i = 0; i < len; i++) {
            char c = value.charAt(i);
            // Every non-underscore character is classed UPPER_CASE, so only the character directly
            // after a boundary can be capitalized and the rest of a word goes to lower case.
            int charIs = ( value.charAt(i) == '_' ? BOUNDARY : UPPER_CASE );

            if (charIs == BOUNDARY) {
                buf.append(c);
            }
            else if(lastCharWas == BOUNDARY) {
                buf.append(Character.toUpperCase(c));
            }
            else {
                buf.append(Character.toLowerCase(c));
            }

            lastCharWas = charIs;
        }

        return buf.toString();
    }


    /**
     * Gets the backend form from NamingService and replaces every "%36%" with "$", rescanning
     * after each replacement. "output" in any case is returned as "Output" directly; everything
     * else is converted by NamingService.
     */
    private static String getJavaNameForABAPName(String abapName) {
        String backendName = NamingService.Field.getBackendNameFromABAPName(abapName);
        int pos = backendName.indexOf("%36%");
        while (pos >= 0) {
            backendName = backendName.substring(0, pos) + "$" + backendName.substring(pos + 4);
            pos = backendName.indexOf("%36%");
        }
        if (backendName.equalsIgnoreCase("output")) {
            return "Output";
        }
        return NamingService.Field.getJavaNameFromBackendName(backendName);
    }

    /**
     * The setters affect only later doImport calls and take precedence over the system properties
     * read in the constructor.
     */
    public void setUseSmartNames(boolean useSmartNames) {
        this.useSmartNames = useSmartNames;
    }

    public void setNamespaceRepresentation(int namespaceRepresentation) {
        this.namespaceRepresentation = namespaceRepresentation;
    }

    /**
     * true selects the short one-letter prefixes; false disables namespace handling entirely,
     * including subpackages and user-defined affixes.
     */
    public void setUseNamespacePrefix(boolean useNamespacePrefix) {
        setNamespaceRepresentation(useNamespacePrefix ? NAMESPACE_REPRESENTATION_AS_SHORT_NAME_PREFIX : NAMESPACE_REPRESENTATION_IGNORE);
    }

    /**
     * Builds prefix, converted name and suffix. With short prefixes, query "GET_ORDERS" gives "Q"
     * + "Get_Orders" = "QGet_Orders"; with user-defined affixes, aspect "ITEM" gives
     * "Aspect_Item". With IGNORE or subpackages there is no prefix, so parts of different kinds
     * with equal names yield the same class name. The path with smart names calls getValidName,
     * not getValidMemberName, so no "class" escaping is applied here.
     */
    private String convertClassName(int nameSpace, String abapName) {
        String result = "";
        if (namespaceRepresentation == NAMESPACE_REPRESENTATION_AS_SHORT_NAME_PREFIX) {
            result = namespaceShortPrefixes[nameSpace];
        }
        else if (namespaceRepresentation == NAMESPACE_REPRESENTATION_AS_LONG_NAME_PREFIX) {
            result = namespaceLongPrefixes[nameSpace];
        }
        else if (namespaceRepresentation == NAMESPACE_REPRESENTATION_AS_USER_DEFINED_NAME_PREFIX_AND_SUFFIX) {
            result = namespaceUserDefinedPrefixes[nameSpace];
        }
        if (!useSmartNames) {
            result = result + abapName;
        }
        else {
            result = result + toMultiWordMixedCase(getValidName(abapName), true);
        }
        if (namespaceRepresentation == NAMESPACE_REPRESENTATION_AS_USER_DEFINED_NAME_PREFIX_AND_SUFFIX) {
            result = result + namespaceUserDefinedSuffixes[nameSpace];
        }

        return result;
    }

    /**
     * Only the subpackage representation changes the package: base "p" and an aspect yield
     * "p.aspects". The service-module entry is empty, so the model itself stays in the base
     * package.
     */
    private String convertPackageName(int nameSpace, String packageName) {
        if (namespaceRepresentation == NAMESPACE_REPRESENTATION_AS_SUBPACKAGES) {
            return packageName + namespaceSubPackages[nameSpace];
        }
        else {
            return packageName;
        }
    }

    private String convertFieldName(String abapName) {
        if (!useSmartNames) {
            return getValidMemberName(abapName);
        }
        else {
            return toMultiWordMixedCase(getValidMemberName(abapName), true);
        }
    }

    /**
     * Sanitizes the name, escaping "class", then optionally mixed-cases it; "ORDER_NO" becomes
     * "Order_No" with smart names.
     */
    private String convertPropertyName(String abapName) {
        if (!useSmartNames) {
            return getValidMemberName(abapName);
        }
        else {
            return toMultiWordMixedCase(getValidMemberName(abapName), true);
        }
    }

    /**
     * Applied only to relation names from importRelation; the built-in InputParameter and Result
     * roles bypass it.
     */
    private String convertRelationRoleName(String abapName) {
        if (!useSmartNames) {
            return getValidMemberName(abapName);
        }
        else {
            return toMultiWordMixedCase(getValidMemberName(abapName), true);
        }
    }

    /**
     * Null passes through unchanged. "class" in any case gets a leading underscore and skips
     * getValidName, so "CLASS" becomes "_CLASS", and then "_Class" after mixed-casing.
     */
    private String getValidMemberName(String name) {
        if (name == null)
            return name;
        if (name.compareToIgnoreCase("class") == 0) {
            return '_' + name;
        }
        return getValidName(name);
    }

    /**
     * Without the naming service, each character that is invalid in a Java identifier is replaced,
     * not removed, by '_'. "1ST-ITEM" becomes "_ST_ITEM", and an empty name becomes "_".
     */
    private String getValidName(String name) {
        if (useNewNamingService) {
            return getJavaNameForABAPName(name);
        }
        StringBuffer javaName = new StringBuffer();
        if (name.length() > 0 && Character.isJavaIdentifierStart(name.charAt(0))) {
            javaName.append(name.charAt(0));
        }
        else {
            javaName.append('_');
        }
        for (int i = 1; i < name.length(); i++) {
            if (Character.isJavaIdentifierPart(name.charAt(i))) {
                javaName.append(name.charAt(i));
            }
            else {
                javaName.append('_');
            }
        }
        return javaName.toString();
    }

    /**
     * Values outside 0 to 4 fall through every branch in convertClassName and convertPackageName
     * and behave like IGNORE.
     */
    public static final int NAMESPACE_REPRESENTATION_IGNORE = 0;

    public static final int NAMESPACE_REPRESENTATION_AS_SUBPACKAGES = 1;

    public static final int NAMESPACE_REPRESENTATION_AS_SHORT_NAME_PREFIX = 2;

    public static final int NAMESPACE_REPRESENTATION_AS_LONG_NAME_PREFIX = 3;

    public static final int NAMESPACE_REPRESENTATION_AS_USER_DEFINED_NAME_PREFIX_AND_SUFFIX = 4;

    /**
     * Namespace indices used to index the six-element arrays below; each import method passes its
     * own fixed index.
     */
    private static final int NAMESPACE_SERVICE_MODULE = 0;

    private static final int NAMESPACE_ASPECT = 1;

    private static final int NAMESPACE_STRUCTURE = 2;

    private static final int NAMESPACE_QUERY = 3;

    private static final int NAMESPACE_ASPECT_ACTION = 4;

    private static final int NAMESPACE_VALUE_SET = 5;

    /**
     * Entry stored as the coolType class setting for each namespace.
     */
    private static final String[] coolPartTypes = { null, "AspectRow", "Structure", "Query", "Action", "ValueSet" };

    private static final String[] namespaceShortPrefixes = { "M", "A", "S", "Q", "E", "V" };

    private static final String[] namespaceLongPrefixes = { "", "$Aspect$", "$Structure$", "$Query$", "$Action$", "$ValueSet$" };

    private static final String[] namespaceUserDefinedPrefixes = { "", "Aspect_", "Structure_", "Query_", "Action_", "ValueSet_" };

    private static final String[] namespaceUserDefinedSuffixes = { "", "", "", "", "", "" };

    private static final String[] namespaceSubPackages = { "", ".aspects", ".structures", ".queries", ".actions", ".valuesets" };

    /**
     * Raw metadata names rejected case-insensitively for structures and aspects by isValidName;
     * they are compared before any name conversion.
     */
    private static final String[] FORBIDDEN_STRUCTURE_PROPERTY_NAMES = { "Descriptor", "EdoStructure"
    };

    private static final String[] FORBIDDEN_ASPECT_ROW_PROPERTY_NAMES = { "Aspect", "DependantAspectCache", "Descriptor", "Index", "Key", "LockState", "KeyFields", "Messages", "Name",
        "RelativeKeyUrl", "State"
    };


    /**
     * Case-insensitive linear search; the array entries must not be null.
     */
    private boolean arrayContains(String[] array, String name) {
        for (int i = 0; i < array.length; i++) {
            if (array[i].equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the structure and aspect namespaces have forbidden names; any other namespace accepts
     * every name.
     */
    private boolean isValidName(String name, int namespace) {
        if (namespace == NAMESPACE_STRUCTURE) {
            return (!arrayContains(FORBIDDEN_STRUCTURE_PROPERTY_NAMES, name));
        }
        if (namespace == NAMESPACE_ASPECT) {
            return (!arrayContains(FORBIDDEN_ASPECT_ROW_PROPERTY_NAMES, name));
        }
        return true;
    }

    /**
     * Returns the value stored on the class, or the default from the model type's setting
     * definition when no value is stored.
     */
    private static String getModelClassSetting(ModelClass modelClass, String settingName) {
        ModelClassSetting setting = modelClass.getSetting(settingName);
        if (setting == null || setting.getValue() == null) {
            ModelClassSettingDefinition settingDef = modelClass.getModel().getModelType().getModelClassSettingDefinition(settingName);
            if (settingDef != null) {
                return settingDef.getDefaultValue();
            }
        }
        return setting.getValue();
    }

    /**
     * Finds or creates a relation named "<source class name>:<role>" and its two roles, so
     * re-importing updates the relation in place. Example: source "AOrder" with relation "ITEMS"
     * gives role "Items" and relation "AOrder:Items" under smart names. The target role is
     * navigable with the converted cardinality; the "Source" role is fixed at 0..1, non-aggregate
     * and not navigable, which keeps navigation one-way.
     */
    private void importRelationRole(ModelClass sourceMC, String targetRoleName, ModelClass targetMC, CMICardinality cardinality, boolean generateFlag, boolean builtInRelation)
    throws MetamodelException {
        String targetRoleNameConv = (builtInRelation ? targetRoleName : convertRelationRoleName(targetRoleName));
        String relationNameConv = ((MetamodelObject)sourceMC).getName() + ":" + targetRoleNameConv;
        ModelRelation relation = mModel.getModelRelation(relationNameConv);
        if (relation == null) {
            relation = mModel.createModelRelation(relationNameConv);
        }
        ModelRelationRole targetRole = relation.getModelRelationRole(targetRoleNameConv);
        if (targetRole == null) {
            targetRole = relation.createModelRelationRole(targetRoleNameConv);
        }
        targetRole.setModelClass(targetMC);
        targetRole.setCardinality(convertCardinality(cardinality));
        targetRole.setNavigable(true);

        WebDynproMetamodelUtil.setModelRelationRoleSetting(targetRole, SETTING_REQUIRES_ACCESSOR, (generateFlag ? "true" : "false"));
        // Stores the unconverted role name, even for built-in roles whose names are not converted.
        WebDynproMetamodelUtil.setModelRelationRoleSetting(targetRole, SETTING_COOL_PART_NAME, targetRoleName);

        ModelRelationRole sourceRole = relation.getModelRelationRole("Source");
        if (sourceRole == null) {
            sourceRole = relation.createModelRelationRole("Source");
        }
        sourceRole.setModelClass(sourceMC);
        sourceRole.setAggregate(false);
        sourceRole.setCardinality(CardinalityEnum._0_1);
        sourceRole.setNavigable(false);
    }

    /**
     * Walks fields by index. A forbidden name only produces a warning and is skipped; otherwise an
     * existing property with the converted name is reused, and its type and part-name setting are
     * overwritten on every run.
     */
    private void addPropertiesFromStructure(ModelClass structureMC, IStructureDescriptor structure, int namespace)
    throws MetamodelException {

        for (int i = 0; i < structure.size(); i++) {
            String propertyName = structure.getFieldDescriptor(i).getName();

            if (isValidName(propertyName, namespace)) {
                String propertyNameConv = convertPropertyName(propertyName);

                info("  " + structure.getFieldDescriptor(i).getType() + " " + propertyName);

                ModelClassProperty modelClassProperty = (ModelClassProperty) ((AppClass) structureMC).getProperty(propertyNameConv);
                if (modelClassProperty == null) {
                    modelClassProperty = structureMC.createProperty(propertyNameConv);
                }
                ((Property)modelClassProperty).setType(findTypeForCoolType(structure.getFieldDescriptor(i).getType()));

                WebDynproMetamodelUtil.setModelClassPropertySetting(modelClassProperty, SETTING_COOL_PART_NAME, propertyName);
            }
            else {
                warn(
                "property '" + propertyName + "'" +
                    "suppressed due to naming conflicts");
            }
        }
    }


    /**
     * Maps qualified class names to classes created in this run and is cleared by doImport.
     * Because createModelClass registers a class before its parts are imported, aspects that
     * relate to each other find each other here instead of recursing without end.
     */
    private Map processedClasses = new HashMap();

    /**
     * Returns the cached class only when its stored type and raw name match. A different part that
     * maps to the same qualified name aborts the import; with IGNORE, for example, an aspect and a
     * structure both named ORDER both become "p.Order". Returns null when the name is not yet
     * processed.
     */
    private ModelClass getModelClass(int nameSpace, String coolPartName) {
        String packageName = convertPackageName(nameSpace, mPackageName);
        String className = convertClassName(nameSpace, coolPartName);
        String qName = packageName + "." + className;
        String coolPartType = coolPartTypes[nameSpace];

        ModelClass result = (ModelClass)processedClasses.get(qName);
        if (result != null) {
            if (coolPartType.equals(getModelClassSetting(result, SETTING_COOL_TYPE))
            && coolPartName.equals(getModelClassSetting(result, SETTING_COOL_PART_NAME))) {
                return result;
            }
            errorAndAbort("duplicate class name '" + qName + "'");
        }
        return null;
    }

    /**
     * getOrCreateModelClass may return a class from an earlier import of the model; its type and
     * name settings are rewritten and it is registered before any properties are added.
     */
    private ModelClass createModelClass(int nameSpace, String coolPartName)
    throws MetamodelException {
        String packageName = convertPackageName(nameSpace, mPackageName);
        String className = convertClassName(nameSpace, coolPartName);
        String qName = packageName + "." + className;
        String coolPartType = coolPartTypes[nameSpace];

        ModelClass result = WebDynproMetamodelUtil.getOrCreateModelClass(mModel, packageName, className, mSourcePathIdentifier);
        WebDynproMetamodelUtil.setModelClassSetting(result, SETTING_COOL_TYPE, coolPartType);
        WebDynproMetamodelUtil.setModelClassSetting(result, SETTING_COOL_PART_NAME, coolPartName);
        processedClasses.put(qName, result);
        return result;
    }

    /**
     * Structures have no parts of their own, so their import ends once their fields have become
     * properties.
     */
    private ModelClass importStructure(IStructureDescriptor structure)
    throws MetamodelException
    {
        String structureName = structure.getName();
        ModelClass structureMC = getModelClass(NAMESPACE_STRUCTURE, structureName);

        if (structureMC != null) {
            return structureMC;
        }
        else {
            info("import structure '" + structureName + "'");
            structureMC = createModelClass(NAMESPACE_STRUCTURE, structureName);

            addPropertiesFromStructure(structureMC, structure, NAMESPACE_STRUCTURE);
            return structureMC;
        }
    }

    /**
     * Registers the class first, then imports properties, the value sets of fields that have one,
     * the actions and the relations. Relations call importAspect for both ends; the registration
     * above is what ends that recursion.
     */
    private ModelClass importAspect(IAspectDescriptor aspect)
    throws MetamodelException {

        // import aspect
        String aspectName = aspect.getName();
        ModelClass aspectMC = getModelClass(NAMESPACE_ASPECT, aspectName);
        if (aspectMC != null) {
            return aspectMC;
        }
        else {
            info("import aspect '" + aspectName + "'");
            aspectMC = createModelClass(NAMESPACE_ASPECT, aspectName);

            addPropertiesFromStructure(aspectMC, aspect.getStructure(), NAMESPACE_ASPECT);

            // Looks up value sets by raw field name for every field, including fields whose
            // properties were suppressed as forbidden.
            for (int i = 0; i < aspect.getStructure().size(); i++) {
                if (aspect.getValueSetDescriptor(aspect.getStructure().getFieldDescriptor(i).getName()) != null) {
                    importValueSet(aspect.getValueSetDescriptor(aspect.getStructure().getFieldDescriptor(i).getName()), aspect);
                }
            }

            IAspectActionDescriptor[] actions = aspect.getAspectActionDescriptors();
            for (int i = 0; i < actions.length; i++) {
                importAction(actions[i], aspect);
            }

            IRelationDescriptor[] relations = aspect.getRelationDescriptors();
            for (int i = 0; i < relations.length; i++) {
                importRelation(relations[i]);
            }

            return aspectMC;
        }
    }


    /**
     * Marks the action executable and links its input-parameter structure, if any, through a
     * built-in 0..1 "InputParameter" role that has no accessor.
     */
    private ModelClass importAction(IAspectActionDescriptor action, IAspectDescriptor aspect)
    throws MetamodelException
    {
        String actionName = action.getName();
        ModelClass actionMC = getModelClass(NAMESPACE_ASPECT_ACTION, actionName);
        if (actionMC != null) {
            return actionMC;
        }
        else {
            info("import aspect action '" + actionName + "'");

            actionMC = createModelClass(NAMESPACE_ASPECT_ACTION, actionName);
            WebDynproMetamodelUtil.setModelClassSetting(actionMC, SETTING_IS_EXECUTABLE, "true");

            if (action.getInputParameters() != null) {
                ModelClass inputParametersMC = importStructure(action.getInputParameters());
                importRelationRole(actionMC, "InputParameter", inputParametersMC, CMICardinality.CARDINALITY_ZERO_TO_ONE, false, true);
            }

            return actionMC;
        }
    }

    /**
     * Like an action, but also links the result aspect through a built-in 0..n "Result" role; the
     * aspect import may pull in further aspects, actions and relations.
     */
    private ModelClass importQuery(IQueryDescriptor query)
    throws MetamodelException
    {
        String queryName = query.getName();
        ModelClass queryMC = getModelClass(NAMESPACE_QUERY, queryName);
        if (queryMC != null) {
            return queryMC;
        }
        else {
            info("import query '" + queryName + "'");
            queryMC = createModelClass(NAMESPACE_QUERY, queryName);

            WebDynproMetamodelUtil.setModelClassSetting(queryMC, SETTING_IS_EXECUTABLE, "true");
            if (query.getInputParameters() != null) {
                ModelClass inputParametersMC = importStructure(query.getInputParameters());
                importRelationRole(queryMC, "InputParameter", inputParametersMC, CMICardinality.CARDINALITY_ZERO_TO_ONE, false, true);
            }

            ModelClass resultAspectMC = importAspect(query.getResultAspectDescriptor());
            importRelationRole(queryMC, "Result", resultAspectMC, CMICardinality.CARDINALITY_MANY, false, true);
            return queryMC;
        }
    }

    /**
     * Unlike a query, the 0..n "Result" role targets a structure rather than an aspect, so results
     * carry no actions or relations.
     */
    private ModelClass importValueSet(IValueSetDescriptor valueSet, IAspectDescriptor aspect)
    throws MetamodelException
    {
        String valueSetName = valueSet.getName();
        ModelClass valueSetMC = getModelClass(NAMESPACE_VALUE_SET, valueSetName);

        if (valueSetMC != null) {
            return valueSetMC;
        }
        else {
            info("import value set '" + valueSetName + "'");
            valueSetMC = createModelClass(NAMESPACE_VALUE_SET, valueSetName);

            WebDynproMetamodelUtil.setModelClassSetting(valueSetMC, SETTING_IS_EXECUTABLE, "true");
            if (valueSet.getInputParameters() != null) {
                ModelClass inputParametersMC = importStructure(valueSet.getInputParameters());
                importRelationRole(valueSetMC, "InputParameter", inputParametersMC, CMICardinality.CARDINALITY_ZERO_TO_ONE, false, true);
            }

            ModelClass resultStructureMC = importStructure(valueSet.getResultStructureDescriptor());
            importRelationRole(valueSetMC, "Result", resultStructureMC, CMICardinality.CARDINALITY_MANY, false, true);

            return valueSetMC;
        }
    }

    /**
     * The raw relation name is checked against the forbidden aspect-row names, and the info line
     * is logged even when the relation is suppressed. Both end aspects are imported or fetched
     * from the cache, and the role is added to the source class with an accessor.
     */
    private void importRelation(IRelationDescriptor relation)
    throws MetamodelException {
        String relationName = relation.getName();
        info("import relation '" + relationName + "'");

        if (isValidName(relationName, NAMESPACE_ASPECT)) {
            ModelClass mc1 = importAspect(relation.getSourceAspectDescriptor());
            ModelClass mc2 = importAspect(relation.getTargetAspectDescriptor());
            importRelationRole(mc1, relationName, mc2, relation.getAttributeTargetCardinality(), true, false);
        }
        else {
            warn(
            "relation '" + relationName + "'" +
                "suppressed due to naming conflicts");
        }
    }

    /**
     * A missing model type is only logged, so the model is still created or updated and the logged
     * error later cancels the run. Parts are imported in a fixed order, aspects, keys, queries,
     * relations, with the shared cache making each part's class once.
     */
    private Model importServiceModule(IServiceModuleDescriptor serviceModuleDescriptor, String modelName, boolean generateModelLayer)
    throws MetamodelException {

        ModelType modelType = mWebdynproRoot.getModelType(COOL_MODEL_TYPE_PACKAGE, COOL_MODEL_TYPE_NAME);
        if (modelType == null) {
            error("couldn't find required model type " + COOL_MODEL_TYPE_PACKAGE + "." + COOL_MODEL_TYPE_NAME);
        }

        mModel = WebDynproMetamodelUtil.getOrCreateModel(mWebdynproRoot, mPackageName, modelName, mSourcePathIdentifier);
        mModel.setModelType(modelType);

        WebDynproMetamodelUtil.setModelSetting(mModel, SETTING_REQUIRES_CG, (generateModelLayer ? "true" : "false"));

        info("beginning import of service module '" + serviceModuleDescriptor.getName() + "'");
        info("  import as '" + mPackageName + "." + modelName + "'");
        info("  use smart names = " + useSmartNames);
        info("  use namespace strategy = " + namespaceRepresentation);
        info("  use new naming service = " + useNewNamingService);
        info("  requiresCodeGeneration  = "+ generateModelLayer);

        IAspectDescriptor[] aspects = serviceModuleDescriptor.getAspectDescriptors();
        for (int i = 0; i < aspects.length; i++) {
            importAspect(aspects[i]);
        }

        IKeyAspectDescriptor[] keys = serviceModuleDescriptor.getKeyAspectDescriptors();
        for (int i = 0; i < keys.length; i++) {
            // are keys really always an aspect level?
            importAspect(keys[i]);
        }

        IQueryDescriptor[] queries = serviceModuleDescriptor.getQueryDescriptors();
        for (int i = 0; i < queries.length; i++) {
            importQuery(queries[i]);
        }

        IRelationDescriptor[] relations = serviceModuleDescriptor.getRelationDescriptors();
        for (int i = 0; i < relations.length; i++) {
            importRelation(relations[i]);
        }

        return mModel;
    }

    /**
     * Catches the abort exception silently and logs metamodel exceptions with their stack trace;
     * other runtime exceptions propagate to the caller of doImport.
     */
    private void importModel(IServiceModuleDescriptor serviceModuleDescriptor, boolean generateModelLayer) {

        try {
            importServiceModule(serviceModuleDescriptor,  mModelName, generateModelLayer);
        }
        catch (FatalImportException e) {
            // already logged
        }
        catch (MetamodelException e) {
            error("exception during import", e);
        }
        if (mModel == null) {
            error("no model has been created");
        }
    }

    /**
     * Resets the per-run state, imports, then decides the outcome. On any error, a model created
     * in this run is deleted, while an existing model is left partly updated with a warning, and
     * null is returned. Otherwise the model is returned, with a closing warning if any warnings
     * were logged.
     */
    public Model doImport(
            String packageName,
            String modelName,
            SourcePathIdentifier sourcePathIdentifier,
            IServiceModuleDescriptor serviceModuleDescriptor,
            boolean generateModelLayer)
    {
        mPackageName = packageName;
        mModelName = modelName;
        mSourcePathIdentifier = sourcePathIdentifier;
        processedClasses.clear();
        mModel = null;

        warningHasOccurred = false;
        errorHasOccurred = false;

        importModel(serviceModuleDescriptor, generateModelLayer);

        // Includes non-fatal errors such as an unknown field type or cardinality, so any error()
        // call during the run cancels the result.
        if (errorHasOccurred) {
            error("import finally cancelled due to errors (message should have been provided)");
            if (mModel != null) {
                // isNew separates a model created during this run, which can be discarded, from an
                // existing one that has already been changed.
                if (mModel.isNew()) {
                    try {
                        mModel.delete();
                        info("newly created model has been discarded");
                    } catch (DeleteException e) {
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
            return mModel;
        }
    }
}
