/*
 * Defines a fixed set of named development object kinds for the dictionary model as a type-safe
 * enumeration: the private constructor means instances exist only as the public constants, so they
 * can be compared by identity. Most constants are new instances built from their name, while the
 * root and MDO kinds are read from DtDictionaryRootMDOEnum and DtDictionaryMDOEnum, so each of
 * those kinds is one shared object across the classes. During class initialization the constants
 * are created first, then init() registers them by name in a shared map. valueOf looks a name up
 * in that map and getValues copies its contents out, so only registered constants can be found
 * either way.
 */
package com.sap.ide.metamodel.dictionary;

import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MDOEnum;
import com.sap.ide.metamodel.general.RootMDOEnum;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Neither equals nor hashCode is overridden, so two references are equal only when they are the
 * same constant.
 */
public class DtDictionaryDevelopmentObjectEnum implements DevelopmentObjectEnum {
    /**
     * A constant built here carries its name, which toString() returns; when init() registers it,
     * the key is that same string, so valueOf(DTFIELD.toString()) returns DTFIELD itself.
     */
    public static final DevelopmentObjectEnum DTBASETABLE = new DtDictionaryDevelopmentObjectEnum("DtBaseTable");
    public static final DevelopmentObjectEnum DTCOMPLEXTYPE = new DtDictionaryDevelopmentObjectEnum("DtComplexType");
    public static final DevelopmentObjectEnum DTCONVERSIONEXITALIAS = new DtDictionaryDevelopmentObjectEnum("DtConversionExitAlias");
    /**
     * Root kinds are not created here but read from DtDictionaryRootMDOEnum, so this is the same
     * object as DtDictionaryRootMDOEnum.DTCORECOMPONENTTYPE and identity comparisons hold across
     * both classes.
     */
    public static final RootMDOEnum DTCORECOMPONENTTYPE = DtDictionaryRootMDOEnum.DTCORECOMPONENTTYPE;
    public static final DevelopmentObjectEnum DTDATATYPE = new DtDictionaryDevelopmentObjectEnum("DtDataType");
    public static final DevelopmentObjectEnum DTDB2INDEXPROPERTY = new DtDictionaryDevelopmentObjectEnum("DtDb2IndexProperty");
    public static final DevelopmentObjectEnum DTDB2KEYPROPERTY = new DtDictionaryDevelopmentObjectEnum("DtDb2KeyProperty");
    public static final DevelopmentObjectEnum DTDB2TABLEPROPERTY = new DtDictionaryDevelopmentObjectEnum("DtDb2TableProperty");
    public static final DevelopmentObjectEnum DTDB2VIEWPROPERTY = new DtDictionaryDevelopmentObjectEnum("DtDb2ViewProperty");
    public static final DevelopmentObjectEnum DTDB2UDBTABLEPROPERTY = new DtDictionaryDevelopmentObjectEnum("DtDb2UdbTableProperty");
    public static final DevelopmentObjectEnum DTDB2UDBVIEWPROPERTY = new DtDictionaryDevelopmentObjectEnum("DtDb2UdbViewProperty");
    public static final DevelopmentObjectEnum DTDB2UDBAS400TABLEPROPERTY = new DtDictionaryDevelopmentObjectEnum("DtDb2UdBAs400TableProperty");
    public static final DevelopmentObjectEnum DTDB2UDBAS400VIEWPROPERTY = new DtDictionaryDevelopmentObjectEnum("DtDb2UdbAs400ViewProperty");
    public static final DevelopmentObjectEnum DTDB2UDBOS390TABLEPROPERTY = new DtDictionaryDevelopmentObjectEnum("DtDb2UdbOs390TableProperty");
    public static final DevelopmentObjectEnum DTDB2UDBOS390VIEWPROPERTY = new DtDictionaryDevelopmentObjectEnum("DtDb2UdbOs390ViewProperty");
    public static final DevelopmentObjectEnum DTDB4INDEXPROPERTY = new DtDictionaryDevelopmentObjectEnum("DtDb4IndexProperty");
    public static final DevelopmentObjectEnum DTDB4KEYPROPERTY = new DtDictionaryDevelopmentObjectEnum("DtDb4KeyProperty");
    public static final DevelopmentObjectEnum DTDB4TABLEPROPERTY = new DtDictionaryDevelopmentObjectEnum("DtDb4TableProperty");
    public static final DevelopmentObjectEnum DTDB4VIEWPROPERTY = new DtDictionaryDevelopmentObjectEnum("DtDb4ViewProperty");
    public static final DevelopmentObjectEnum DTDB6INDEXPROPERTY = new DtDictionaryDevelopmentObjectEnum("DtDb6IndexProperty");
    public static final DevelopmentObjectEnum DTDB6KEYPROPERTY = new DtDictionaryDevelopmentObjectEnum("DtDb6KeyProperty");
    public static final DevelopmentObjectEnum DTDB6TABLEPROPERTY = new DtDictionaryDevelopmentObjectEnum("DtDb6TableProperty");
    public static final DevelopmentObjectEnum DTDB6VIEWPROPERTY = new DtDictionaryDevelopmentObjectEnum("DtDb6ViewProperty");
    /**
     * Reading this field initializes DtDictionaryMDOEnum if it has not run yet, and yields the
     * object that class registers under DtDbIndex, so valueOf in either class returns one instance
     * for that name.
     */
    public static final MDOEnum DTDBINDEX = DtDictionaryMDOEnum.DTDBINDEX;
    public static final DevelopmentObjectEnum DTDBPROPERTY = new DtDictionaryDevelopmentObjectEnum("DtDbProperty");
    public static final RootMDOEnum DTDBTABLE = DtDictionaryRootMDOEnum.DTDBTABLE;
    public static final DevelopmentObjectEnum DTDBTYPEINFO = new DtDictionaryDevelopmentObjectEnum("DtDbTypeInfo");
    public static final RootMDOEnum DTDBVIEW = DtDictionaryRootMDOEnum.DTDBVIEW;
    public static final DevelopmentObjectEnum DTDICTIONARY = new DtDictionaryDevelopmentObjectEnum("DtDictionary");
    public static final DevelopmentObjectEnum DTENUMERATIONVALUE = new DtDictionaryDevelopmentObjectEnum("DtEnumerationValue");
    public static final DevelopmentObjectEnum DTEXCLUSIVEFIELD = new DtDictionaryDevelopmentObjectEnum("DtExclusiveField");
    public static final DevelopmentObjectEnum DTEXTERNALREPRESENTATION = new DtDictionaryDevelopmentObjectEnum("DtExternalRepresentation");
    public static final DevelopmentObjectEnum DTFIELD = new DtDictionaryDevelopmentObjectEnum("DtField");
    public static final DevelopmentObjectEnum DTFORMATTINGOPTIONDEFINITION = new DtDictionaryDevelopmentObjectEnum("DtFormattingOptionDefinition");
    public static final RootMDOEnum DTGENERALSTRUCTURE = DtDictionaryRootMDOEnum.DTGENERALSTRUCTURE;
    public static final DevelopmentObjectEnum DTHDBINDEXPROPERTY = new DtDictionaryDevelopmentObjectEnum("DtHDBIndexProperty");
    public static final DevelopmentObjectEnum DTHDBKEYPROPERTY = new DtDictionaryDevelopmentObjectEnum("DtHDBKeyProperty");
    public static final DevelopmentObjectEnum DTHDBTABLEPROPERTY = new DtDictionaryDevelopmentObjectEnum("DtHDBTableProperty");
    public static final DevelopmentObjectEnum DTHDBVIEWPROPERTY = new DtDictionaryDevelopmentObjectEnum("DtHDBViewProperty");
    public static final DevelopmentObjectEnum DTHINT = new DtDictionaryDevelopmentObjectEnum("DtHint");
    public static final DevelopmentObjectEnum DTIMPORTFROMOTHERSTRUCTURE = new DtDictionaryDevelopmentObjectEnum("DtImportFromOtherStructure");
    public static final DevelopmentObjectEnum DTINCLUSIVEFIELD = new DtDictionaryDevelopmentObjectEnum("DtInclusiveField");
    /**
     * Taken from DtDictionaryMDOEnum like DTDBINDEX, so the object is a DtDictionaryMDOEnum and
     * carries the file extension dtindex, which the kinds created in this class do not have.
     */
    public static final MDOEnum DTINDEX = DtDictionaryMDOEnum.DTINDEX;
    public static final DevelopmentObjectEnum DTINDEXFIELD = new DtDictionaryDevelopmentObjectEnum("DtIndexField");
    public static final DevelopmentObjectEnum DTJOIN = new DtDictionaryDevelopmentObjectEnum("DtJoin");
    public static final DevelopmentObjectEnum DTJOINCONDITION = new DtDictionaryDevelopmentObjectEnum("DtJoinCondition");
    public static final RootMDOEnum DTLIST = DtDictionaryRootMDOEnum.DTLIST;
    public static final RootMDOEnum DTLOGICALDICTIONARY = DtDictionaryRootMDOEnum.DTLOGICALDICTIONARY;
    public static final DevelopmentObjectEnum DTMSSINDEXPROPERTY = new DtDictionaryDevelopmentObjectEnum("DtMssIndexProperty");
    public static final DevelopmentObjectEnum DTMSSKEYPROPERTY = new DtDictionaryDevelopmentObjectEnum("DtMssKeyProperty");
    public static final DevelopmentObjectEnum DTMSSQVIEWPROPERTY = new DtDictionaryDevelopmentObjectEnum("DtMssqViewProperty");
    public static final DevelopmentObjectEnum DTMSSQLTABLEPROPERTY = new DtDictionaryDevelopmentObjectEnum("DtMssqlTableProperty");
    public static final DevelopmentObjectEnum DTNOCREATECONDITION = new DtDictionaryDevelopmentObjectEnum("DtNoCreateCondition");
    public static final DevelopmentObjectEnum DTORACLEINDEXPROPERTY = new DtDictionaryDevelopmentObjectEnum("DtOracleIndexProperty");
    public static final DevelopmentObjectEnum DTORACLEKEYPROPERTY = new DtDictionaryDevelopmentObjectEnum("DtOracleKeyProperty");
    public static final DevelopmentObjectEnum DTORACLETABLEPROPERTY = new DtDictionaryDevelopmentObjectEnum("DtOracleTableProperty");
    public static final DevelopmentObjectEnum DTORACLEVIEWPROPERTY = new DtDictionaryDevelopmentObjectEnum("DtOracleViewProperty");
    public static final DevelopmentObjectEnum DTPRIMARYKEY = new DtDictionaryDevelopmentObjectEnum("DtPrimaryKey");
    public static final DevelopmentObjectEnum DTRENAMEDFIELD = new DtDictionaryDevelopmentObjectEnum("DtRenamedField");
    public static final DevelopmentObjectEnum DTSAPDBINDEXPROPERTY = new DtDictionaryDevelopmentObjectEnum("DtSapDbIndexProperty");
    public static final DevelopmentObjectEnum DTSAPDBKEYPROPERTY = new DtDictionaryDevelopmentObjectEnum("DtSapDbKeyProperty");
    public static final DevelopmentObjectEnum DTSAPDBTABLEPROPERTY = new DtDictionaryDevelopmentObjectEnum("DtSapDbTableProperty");
    public static final DevelopmentObjectEnum DTSAPDBVIEWPROPERTY = new DtDictionaryDevelopmentObjectEnum("DtSapdbViewProperty");
    public static final DevelopmentObjectEnum DTSCALARTYPE = new DtDictionaryDevelopmentObjectEnum("DtScalarType");
    public static final DevelopmentObjectEnum DTSCHEMATYPE = new DtDictionaryDevelopmentObjectEnum("DtSchemaType");
    public static final DevelopmentObjectEnum DTSELECTIONRESTRICTION = new DtDictionaryDevelopmentObjectEnum("DtSelectionRestriction");
    public static final DevelopmentObjectEnum DTSELECTIONRESTRICTIONCONDITION = new DtDictionaryDevelopmentObjectEnum("DtSelectionRestrictionCondition");
    public static final RootMDOEnum DTSIMPLETYPE = DtDictionaryRootMDOEnum.DTSIMPLETYPE;
    public static final DevelopmentObjectEnum DTSTRUCTURE = new DtDictionaryDevelopmentObjectEnum("DtStructure");
    public static final DevelopmentObjectEnum DTSTRUCTUREELEMENT = new DtDictionaryDevelopmentObjectEnum("DtStructureElement");
    public static final DevelopmentObjectEnum DTSYBASEINDEXPROPERTY = new DtDictionaryDevelopmentObjectEnum("DtSybaseIndexProperty");
    public static final DevelopmentObjectEnum DTSYBASEKEYPROPERTY = new DtDictionaryDevelopmentObjectEnum("DtSybaseKeyProperty");
    public static final DevelopmentObjectEnum DTSYBASETABLEPROPERTY = new DtDictionaryDevelopmentObjectEnum("DtSybaseTableProperty");
    public static final DevelopmentObjectEnum DTSYBASEVIEWPROPERTY = new DtDictionaryDevelopmentObjectEnum("DtSybaseViewProperty");
    public static final DevelopmentObjectEnum DTTECHNICALINFO = new DtDictionaryDevelopmentObjectEnum("DtTechnicalInfo");
    public static final DevelopmentObjectEnum DTTECHNICALSETTINGS = new DtDictionaryDevelopmentObjectEnum("DtTechnicalSettings");
    public static final DevelopmentObjectEnum DTTEXTOBJECT = new DtDictionaryDevelopmentObjectEnum("DtTextObject");
    public static final DevelopmentObjectEnum DTTYPECOMPONENT = new DtDictionaryDevelopmentObjectEnum("DtTypeComponent");
    // Must follow the constants above so that init() sees them initialized.
    private static final HashMap sMembers = init();

    /**
     * Builds a new ArrayList from the map's values on each call, so a caller may add to or remove
     * from the result without touching the registry; the order follows HashMap iteration, not the
     * declaration order above, and the list holds only what init() put in, one entry per key.
     */
    public static ArrayList getValues() {
        return new ArrayList(sMembers.values());
    }

    /**
     * Fills a fresh raw HashMap with name-to-constant pairs and hands it back for sMembers; the
     * map is written only here and only read afterwards. Keys must match names exactly, case
     * included, since valueOf does a plain map lookup, and a duplicate key would silently replace
     * the earlier entry.
     */
    private static final HashMap init() {
        HashMap lMembers = new HashMap();
        lMembers.put("DtBaseTable", DTBASETABLE);
        lMembers.put("DtComplexType", DTCOMPLEXTYPE);
        lMembers.put("DtConversionExitAlias", DTCONVERSIONEXITALIAS);
        // Root and MDO kinds are registered too, under the same names DtDictionaryMDOEnum uses for
        // them, so this map resolves them as well as the kinds created in this class.
        lMembers.put("DtCoreComponentType", DTCORECOMPONENTTYPE);
        lMembers.put("DtDataType", DTDATATYPE);
        lMembers.put("DtDb2IndexProperty", DTDB2INDEXPROPERTY);
        lMembers.put("DtDb2KeyProperty", DTDB2KEYPROPERTY);
        lMembers.put("DtDb2TableProperty", DTDB2TABLEPROPERTY);
        lMembers.put("DtDb2ViewProperty", DTDB2VIEWPROPERTY);
        lMembers.put("DtDb4IndexProperty", DTDB4INDEXPROPERTY);
        lMembers.put("DtDb4KeyProperty", DTDB4KEYPROPERTY);
        lMembers.put("DtDb4TableProperty", DTDB4TABLEPROPERTY);
        lMembers.put("DtDb4ViewProperty", DTDB4VIEWPROPERTY);
        lMembers.put("DtDb6IndexProperty", DTDB6INDEXPROPERTY);
        lMembers.put("DtDb6KeyProperty", DTDB6KEYPROPERTY);
        lMembers.put("DtDb6TableProperty", DTDB6TABLEPROPERTY);
        lMembers.put("DtDb6ViewProperty", DTDB6VIEWPROPERTY);
        lMembers.put("DtDbIndex", DTDBINDEX);
        lMembers.put("DtDbProperty", DTDBPROPERTY);
        lMembers.put("DtDbTable", DTDBTABLE);
        lMembers.put("DtDbTypeInfo", DTDBTYPEINFO);
        lMembers.put("DtDbView", DTDBVIEW);
        lMembers.put("DtDictionary", DTDICTIONARY);
        lMembers.put("DtEnumerationValue", DTENUMERATIONVALUE);
        lMembers.put("DtExclusiveField", DTEXCLUSIVEFIELD);
        lMembers.put("DtExternalRepresentation", DTEXTERNALREPRESENTATION);
        lMembers.put("DtField", DTFIELD);
        lMembers.put("DtFormattingOptionDefinition", DTFORMATTINGOPTIONDEFINITION);
        lMembers.put("DtGeneralStructure", DTGENERALSTRUCTURE);
        lMembers.put("DtHDBIndexProperty", DTHDBINDEXPROPERTY);
        lMembers.put("DtHDBKeyProperty", DTHDBKEYPROPERTY);
        lMembers.put("DtHDBTableProperty", DTHDBTABLEPROPERTY);
        lMembers.put("DtHDBViewProperty", DTHDBVIEWPROPERTY);
        lMembers.put("DtHint", DTHINT);
        lMembers.put("DtImportFromOtherStructure", DTIMPORTFROMOTHERSTRUCTURE);
        lMembers.put("DtInclusiveField", DTINCLUSIVEFIELD);
        lMembers.put("DtIndex", DTINDEX);
        lMembers.put("DtIndexField", DTINDEXFIELD);
        lMembers.put("DtJoin", DTJOIN);
        lMembers.put("DtJoinCondition", DTJOINCONDITION);
        lMembers.put("DtList", DTLIST);
        lMembers.put("DtLogicalDictionary", DTLOGICALDICTIONARY);
        lMembers.put("DtMssIndexProperty", DTMSSINDEXPROPERTY);
        lMembers.put("DtMssKeyProperty", DTMSSKEYPROPERTY);
        lMembers.put("DtMssqViewProperty", DTMSSQVIEWPROPERTY);
        lMembers.put("DtMssqlTableProperty", DTMSSQLTABLEPROPERTY);
        lMembers.put("DtNoCreateCondition", DTNOCREATECONDITION);
        lMembers.put("DtOracleIndexProperty", DTORACLEINDEXPROPERTY);
        lMembers.put("DtOracleKeyProperty", DTORACLEKEYPROPERTY);
        lMembers.put("DtOracleTableProperty", DTORACLETABLEPROPERTY);
        lMembers.put("DtOracleViewProperty", DTORACLEVIEWPROPERTY);
        lMembers.put("DtPrimaryKey", DTPRIMARYKEY);
        lMembers.put("DtRenamedField", DTRENAMEDFIELD);
        lMembers.put("DtSapDbIndexProperty", DTSAPDBINDEXPROPERTY);
        lMembers.put("DtSapDbKeyProperty", DTSAPDBKEYPROPERTY);
        lMembers.put("DtSapDbTableProperty", DTSAPDBTABLEPROPERTY);
        lMembers.put("DtSapdbViewProperty", DTSAPDBVIEWPROPERTY);
        lMembers.put("DtScalarType", DTSCALARTYPE);
        lMembers.put("DtSchemaType", DTSCHEMATYPE);
        lMembers.put("DtSelectionRestriction", DTSELECTIONRESTRICTION);
        lMembers.put("DtSelectionRestrictionCondition", DTSELECTIONRESTRICTIONCONDITION);
        lMembers.put("DtSimpleType", DTSIMPLETYPE);
        lMembers.put("DtStructure", DTSTRUCTURE);
        lMembers.put("DtStructureElement", DTSTRUCTUREELEMENT);
        lMembers.put("DtSybaseIndexProperty", DTSYBASEINDEXPROPERTY);
        lMembers.put("DtSybaseKeyProperty", DTSYBASEKEYPROPERTY);
        lMembers.put("DtSybaseTableProperty", DTSYBASETABLEPROPERTY);
        lMembers.put("DtSybaseViewProperty", DTSYBASEVIEWPROPERTY);
        lMembers.put("DtTechnicalInfo", DTTECHNICALINFO);
        lMembers.put("DtTechnicalSettings", DTTECHNICALSETTINGS);
        lMembers.put("DtTextObject", DTTEXTOBJECT);
        lMembers.put("DtTypeComponent", DTTYPECOMPONENT);
        // The map is returned only once it is full, so sMembers is assigned a single time with
        // every entry already in place.
        return lMembers;
    }

    /**
     * Name of the kind, set once by the constructor; the null initializer runs before the
     * constructor body and is then overwritten by the argument.
     */
    private String mStringValue = null;

    /**
     * Private, so the only instances are the constants created in this class; adding a kind means
     * adding a constant here and, to make it findable by name, a matching put in init().
     */
    private DtDictionaryDevelopmentObjectEnum(String theStringValue) {
        mStringValue = theStringValue;
    }

    /**
     * Returns the name given at construction, for example DtField for DTFIELD, which is also the
     * key init() uses for a registered constant.
     */
    public String toString() {
        return mStringValue;
    }

    /**
     * Looks the exact name up in the registry: a null name gives null without touching the map,
     * and an unknown or differently cased name also gives null, so valueOf("dtfield") returns null
     * while valueOf("DtField") returns DTFIELD. The result is cast to DevelopmentObjectEnum, which
     * each stored value has to be; valueOf("DtDbTable") returns the object from
     * DtDictionaryRootMDOEnum.
     */
    public static DevelopmentObjectEnum valueOf(String value) {
        return value == null ? null : (DevelopmentObjectEnum) sMembers.get(value);
    }

    /**
     * Every constant of this class reports the same model name, DtDictionary, matching
     * DtDictionaryMDOEnum, so the value groups kinds by model and does not tell one kind from
     * another.
     */
    public String getModelName() {
        return "DtDictionary";
    }
}
