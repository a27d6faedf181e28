/*
 * Builds readable text dumps of metamodel class metadata. For a MetaClass it writes a header line,
 * then its own properties, aggregations and associations, each followed by the inherited ones of
 * that kind, one line per member from the overloaded dumpMetaClass helpers. Inherited members are
 * those in the getAll arrays that are not equal to any entry of the matching own array, and they
 * are tagged "Inherited".
 */
package com.sap.ide.metamodel.general.query.common;

import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.metainfo.Aggregation;
import com.sap.ide.metamodel.general.metainfo.Association;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Property;

/**
 * a set of routines usefull to generate a meaningful string presentation of objects
 * in the metamodel. 
 */

public class MMStringSerialization {

    public static String dumpMetaClass(MetaClass mc) {
        // A null class yields a marker line instead of a NullPointerException, so dumps of partial
        // models still print.
        if (mc == null) {
            return "MetaClass: null(!)\n";
        }
        StringBuffer sb = new StringBuffer();
        // The short name is the text after the last '.', so "a.b.Order" gives "\nCLASS Order
        // a.b.Order\n".
        sb.append("\nCLASS " + MMNameConversions.shortName(mc.getName()) + " " + mc.getName() + "\n");
        Property[] props = mc.getProperties();
        for (int i = 0; i < props.length; i++) {
            sb.append(dumpMetaClass(props[i]));
        }
        Property[] inherited = mc.getAllProperties();
        for (int i = 0; i < inherited.length; i++) {
            // isContained matches by == or equals, so an own member repeated in getAllProperties
            // is skipped rather than printed twice.
            if (!(SetUtils.isContained(props, inherited[i]))) {
                sb.append(dumpMetaClass(inherited[i], "Inherited"));
            }
        }

        Aggregation[] aggr = mc.getAggregations();
        for (int i = 0; i < aggr.length; i++) {
            sb.append(dumpMetaClass(aggr[i]));
        }
        Aggregation[] allAggr = mc.getAllAggregations();
        for (int i = 0; i < allAggr.length; i++) {
            if (!(SetUtils.isContained(aggr, allAggr[i]))) {
                sb.append(dumpMetaClass(allAggr[i], "Inherited"));
            }
        }

        Association[] assoc = mc.getAssociations();
        for (int i = 0; i < assoc.length; i++) {
            sb.append(dumpMetaClass(assoc[i]));
        }
        Association[] allAssoc = mc.getAllAssociations();
        for (int i = 0; i < allAssoc.length; i++) {
            if (!(SetUtils.isContained(assoc, allAssoc[i]))) {
                sb.append(dumpMetaClass(allAssoc[i], "Inherited"));
            }
        }

        return sb.toString();

    }

    public static String dumpMetaClass(Property p) {
        return "PROP " + p.getName() + ":" + p.getJavaType() + "\n";
    }

    public static String dumpMetaClass(Property p, String add) {
        return "PROP " + p.getName() + ":" + p.getJavaType() + " " + add + "\n";
    }

    public static String dumpMetaClass(Aggregation p) {
        // The target class is shown by short name only, so two targets with the same short name
        // look alike here; the full name is not printed.
        return "AGGR " + p.getName() + ":" + MMNameConversions.shortName(p.getTargetClass().getName()) + " " + p.getCardinality().toString() + "\n";
    }

    public static String dumpMetaClass(Aggregation p, String add) {
        return "AGGR " + p.getName() + ":" + MMNameConversions.shortName(p.getTargetClass().getName()) + " " + p.getCardinality().toString() + " " + add + "\n";
    }

    public static String dumpMetaClass(Association p) {
        return "ASSOC " + p.getName() + ":" + MMNameConversions.shortName(p.getTargetClass().getName()) + " " + p.getCardinality().toString() + "\n";
    }

    public static String dumpMetaClass(Association p, String add) {
        return "ASSOC " + p.getName() + ":" + MMNameConversions.shortName(p.getTargetClass().getName()) + " " + p.getCardinality().toString() + " " + add + "\n";
    }

    /**
     * Unlike the dumps, this adds no newline, e.g. "Order(a.b.Order)", so it can be used inline.
     */
    public static String dumpName(MetaClass c) {
        return MMNameConversions.shortName(c.getName()) + "(" + c.getName() + ")";
    }

    public static String dumpMetaClass(MetamodelObject p) {
        if (p == null) {
            return "MetaClass: null(!)\n";
        }
        // Delegates to the MetaClass dump, so a null MetaClass from the object still gives the
        // null marker.
        return dumpMetaClass(p.getMetaClass());
    }

}
