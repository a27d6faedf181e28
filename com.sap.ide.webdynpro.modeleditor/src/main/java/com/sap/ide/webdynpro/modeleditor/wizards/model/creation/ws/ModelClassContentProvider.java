/*
 * Turns an ArrayList input into the model class table's rows, one row per element in list order.
 */
package com.sap.ide.webdynpro.modeleditor.wizards.model.creation.ws;

import com.tssap.util.ui.reuse.table.impl.TableContentProvider;

import java.util.ArrayList;

/**
 * Provides Content for Model class names table viewer
 *
 */
@SuppressWarnings("unchecked")
public class ModelClassContentProvider extends TableContentProvider {

    public Object[] getElements(Object input) {
       // Null, or any input that is not an ArrayList, fails this test and yields no rows.
       if(input instanceof ArrayList){
           ArrayList al = new ArrayList();
           al = (ArrayList)input;
           return al.toArray();
       }
        return (new Object[0]);
    }

}
