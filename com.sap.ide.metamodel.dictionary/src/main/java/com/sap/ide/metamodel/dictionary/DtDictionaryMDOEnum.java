/*
 * Defines model object kinds as a type-safe enumeration in which each constant created here pairs
 * a name with a file extension. Two kinds are created here and the rest are root kinds read from
 * DtDictionaryRootMDOEnum; init() then registers all of them by name so valueOf can find them and
 * getValues can list them.
 */
package com.sap.ide.metamodel.dictionary;

import com.sap.ide.metamodel.general.MDOEnum;
import com.sap.ide.metamodel.general.RootMDOEnum;

import java.util.ArrayList;
import java.util.HashMap;

public class DtDictionaryMDOEnum implements MDOEnum {
    public static final RootMDOEnum DTCORECOMPONENTTYPE = DtDictionaryRootMDOEnum.DTCORECOMPONENTTYPE;
    /**
     * The extension is the lowercased name, so DtDbIndex gives dtdbindex, which getFileExtension
     * returns.
     */
    public static final MDOEnum DTDBINDEX = new DtDictionaryMDOEnum("DtDbIndex", "dtdbindex");
    public static final RootMDOEnum DTDBTABLE = DtDictionaryRootMDOEnum.DTDBTABLE;
    public static final RootMDOEnum DTDBVIEW = DtDictionaryRootMDOEnum.DTDBVIEW;
    public static final RootMDOEnum DTGENERALSTRUCTURE = DtDictionaryRootMDOEnum.DTGENERALSTRUCTURE;
    public static final MDOEnum DTINDEX = new DtDictionaryMDOEnum("DtIndex", "dtindex");
    public static final RootMDOEnum DTLIST = DtDictionaryRootMDOEnum.DTLIST;
    public static final RootMDOEnum DTLOGICALDICTIONARY = DtDictionaryRootMDOEnum.DTLOGICALDICTIONARY;
    public static final RootMDOEnum DTSIMPLETYPE = DtDictionaryRootMDOEnum.DTSIMPLETYPE;
    // Must follow the constants above so that init() sees them initialized.
    private static final HashMap sMembers = init();

    /**
     * Returns a fresh copy of the nine registered values in HashMap order, so callers may change
     * it freely.
     */
    public static ArrayList getValues() {
        return new ArrayList(sMembers.values());
    }

    private static final HashMap init() {
        HashMap lMembers = new HashMap();
        lMembers.put("DtCoreComponentType", DTCORECOMPONENTTYPE);
        lMembers.put("DtDbIndex", DTDBINDEX);
        lMembers.put("DtDbTable", DTDBTABLE);
        lMembers.put("DtDbView", DTDBVIEW);
        lMembers.put("DtGeneralStructure", DTGENERALSTRUCTURE);
        lMembers.put("DtIndex", DTINDEX);
        lMembers.put("DtList", DTLIST);
        lMembers.put("DtLogicalDictionary", DTLOGICALDICTIONARY);
        lMembers.put("DtSimpleType", DTSIMPLETYPE);
        return lMembers;
    }

    private String mStringValue = null;
    private String mFileExtension = null;

    private DtDictionaryMDOEnum(String theStringValue, String theFileExtension) {
        mStringValue = theStringValue;
        mFileExtension = theFileExtension;
    }

    public String getFileExtension() {
        return mFileExtension;
    }

    public String toString() {
        return mStringValue;
    }

    /**
     * Exact, case-sensitive lookup in which null or unknown names give null, while
     * valueOf("DtIndex") returns DTINDEX.
     */
    public static MDOEnum valueOf(String value) {
        return value == null ? null : (MDOEnum) sMembers.get(value);
    }

    public String getModelName() {
        return "DtDictionary";
    }
}
