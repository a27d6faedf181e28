/*
 * Represents the three outbound plug types as singleton instances, each tied to a lowercase string
 * for toString and lookup. At class load, the static tables are built from the constants. valueOf
 * resolves a string, enumerate and getValues give the instances in a fixed order, and
 * getDescriptiveText returns the stored display text.
 */
package com.sap.ide.metamodel.webdynpro.enums;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

public class OutboundPlugTypeEnum  implements MetamodelEnumerationValue 
{
    public static final OutboundPlugTypeEnum STANDARD = new OutboundPlugTypeEnum("standard");
    public static final OutboundPlugTypeEnum EXIT = new OutboundPlugTypeEnum("exit");
    public static final OutboundPlugTypeEnum SUSPEND = new OutboundPlugTypeEnum("suspend");

    /**
     * Order matters here: static fields initialize in declaration order, so these tables must come
     * after the constants they hold.
     */
    private static final HashMap sMembers = init();
    private static final ArrayList sMembersSorted = initSorted();
    private static final HashMap sDescriptiveTexts = initTexts();
    
    private String mStringValue = null;

    private OutboundPlugTypeEnum(String value)
    {
        mStringValue = value;
    }

    public static Enumeration enumerate()
    {
        return Collections.enumeration(sMembersSorted);
    }
    
    public static ArrayList getValues()
    {
        return sMembersSorted;
    }

    /**
     * Returns null both for null input and for any string outside the three exact keys, such as
     * "Exit".
     */
    public static OutboundPlugTypeEnum valueOf(String string)
    {
        if (string == null)
        {
            return null;
        }
        return (OutboundPlugTypeEnum)sMembers.get(string);
    }

    /**
     * Keys are instances compared by identity, since equals and hashCode are not overridden in
     * this class.
     */
    public String getDescriptiveText()
    {
        return (String)sDescriptiveTexts.get(this);        
    }

    public String toString()
    {
        return mStringValue;
    }

    private static HashMap init()
    {
        HashMap lMembers = new HashMap();
        lMembers.put("exit", EXIT);
        lMembers.put("standard", STANDARD);        
        lMembers.put("suspend", SUSPEND);        
        return lMembers;
    }
    
    private static ArrayList initSorted()
    {
        ArrayList lMembersSorted = new ArrayList();
        lMembersSorted.add(STANDARD);        
        lMembersSorted.add(EXIT);
        lMembersSorted.add(SUSPEND);
        return lMembersSorted;
    }
    
    private static HashMap initTexts()
    {
        HashMap lTexts = new HashMap();
        lTexts.put(EXIT,"exit");        
        lTexts.put(STANDARD,"standard");        
        lTexts.put(SUSPEND,"suspend");        
        return lTexts;
    }
}
