/*
 * Turns an ArrayList input into the namespace table's rows, one per element in list order.
 */
package com.sap.ide.webdynpro.modeleditor.wizards.model.creation.ws;

import com.tssap.util.ui.reuse.table.impl.TableContentProvider;

import java.util.ArrayList;

/**
 * Provides Content for NameSpace table viewer
 *
 */
@SuppressWarnings("unchecked")
public class NameSpaceContentProvider extends TableContentProvider {

    public Object[] getElements(Object input) {
       // Null, or any input that is not an ArrayList, gives an empty array, so the table shows no
       // rows.
       if(input instanceof ArrayList){
           ArrayList al = new ArrayList();
           al = (ArrayList)input;
           return al.toArray();
       }
        return (new Object[0]);
    }

}
