/*
 * Validates a development object once per key and keeps each outcome as a Boolean in the caller's
 * cache map, so later calls for the same key return the stored result without validating again.
 */
package com.sap.ide.mmservices.generation.checklayer;

import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.List;
import java.util.Map;

public class CheckService{
    public static boolean validate(DevelopmentObject devObject, Map validatedObjectCache, List exceptionMessages){
        if(validatedObjectCache.containsKey(devObject.getKey())) return ((Boolean)validatedObjectCache.get(devObject.getKey())).booleanValue(); 
        try{
            devObject.validate();
        }
        catch(Exception ex){
            String lMetaClassName = devObject.getMetaClass().getName();
            // Keeps only the simple class name, e.g. "a.b.Form" gives "Form"; with no dot,
            // lastIndexOf gives -1 and the whole name is kept.
            lMetaClassName = lMetaClassName.substring(lMetaClassName.lastIndexOf('.') + 1);
            if(exceptionMessages != null) exceptionMessages.add(2, "Metadata constraint of " + lMetaClassName + " " + devObject.getName() + " is violated: " + ex.getMessage());
            
            validatedObjectCache.put(devObject.getKey(), Boolean.FALSE);
            return false;
        }
        validatedObjectCache.put(devObject.getKey(), Boolean.TRUE);
        return true;
    }
}
