/*
 * Adds to a property the values of its enumeration type, computed lazily and cached. getValues
 * reflectively calls a static no-argument getValues method on the class returned by getJavaClass,
 * and converts the ArrayList it gets back into an array once. toString then prints that cached
 * array after the inherited property text.
 */
package com.sap.ide.metamodel.core.metainfo;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;
import com.sap.ide.metamodel.general.metainfo.EnumProperty;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class EnumPropertyImpl extends PropertyImpl implements EnumProperty
{
    /**
     * Null means not yet computed; after the first getValues call it holds an array, possibly
     * empty, which later calls reuse.
     */
    private MetamodelEnumerationValue[] mEnumValues = null;
    
    /* package */ EnumPropertyImpl(
        MetaClassImpl parent,
        String name, 
        String type,
        String javaType,
        String defaultValue,
        long maxLength,
        boolean isEnumTyped,
        boolean isNullable)
    {
        super(parent, name, type, javaType, defaultValue, maxLength, isEnumTyped, isNullable);
    }

    public MetamodelEnumerationValue[] getValues()
    {
        if (mEnumValues == null)
        {
            ArrayList lResult = new ArrayList();
            try
            {
                Class lEnumClass = getJavaClass();
                if (lEnumClass != null)
                {
                    // A null parameter-type array selects the no-argument method; invoking it with
                    // a null target only succeeds for a static method.
                    Method lMethod = lEnumClass.getMethod("getValues", null);
                    lResult = (ArrayList) lMethod.invoke(null, null);
                }
            }
            catch (Exception ex)
            {
                // values stay empty if the enumeration class cannot be queried
            }
            
            // A failed lookup still caches an empty array, so the reflective call is not retried
            // for this property.
            mEnumValues = (MetamodelEnumerationValue[]) lResult.toArray(new MetamodelEnumerationValue[]{});
        }
        return mEnumValues;
    }
    
    public String toString()
    {
        StringBuffer lBuf = new StringBuffer(super.toString()+", Values: { ");
        // Called only for its side effect: it makes sure mEnumValues is filled before the loop
        // reads the field directly.
        getValues();
        for (int i = 0; i < mEnumValues.length; i++)
        {
            lBuf.append(mEnumValues[i].toString()+" ");
        }
        lBuf.append("}");
        return lBuf.toString();
    }
}
