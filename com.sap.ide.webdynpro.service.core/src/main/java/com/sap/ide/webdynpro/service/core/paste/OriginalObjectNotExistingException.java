package com.sap.ide.webdynpro.service.core.paste;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.clipboard.ClipboardObject;
import com.sap.ide.webdynpro.service.core.CoreTextPool;

/**
 * Exception thrown when the original development object is not existing in
 * the metamodel. Thrown if, for instance, the metamodel is switched. 
 * Pasting over different metamodels makes no sense.
 * 
 */
public class OriginalObjectNotExistingException extends PasteHandlerException
{
    /**
     * Used when the original of a clipboard object cannot be resolved; the message carries the
     * object's new name.
     */
    public OriginalObjectNotExistingException(ClipboardObject object)
    {
        super (getErrorMessage(object));
    }
    
    /**
     * Used for an already created object; the message carries its name in the metamodel.
     */
    public OriginalObjectNotExistingException(DevelopmentObject newObject)
    {
        super (getErrorMessage(newObject));
    }
    
    private static String getErrorMessage(
        ClipboardObject object)
    {
        CoreTextPool pool = CoreTextPool.getInstance();
        return pool.getText(31, object.getNewName());
    }
    
    private static String getErrorMessage(
        DevelopmentObject newObject)
    {
        CoreTextPool pool = CoreTextPool.getInstance();
        return pool.getText(45, ((MetamodelObject)newObject).getName());
    }
}
