/*
 * Tree filter that accepts an Element when the subdomain of its unique name is one of a fixed set
 * of dictionary-related names. Non-Element subjects, elements without a unique name and a null
 * subdomain are all rejected.
 */
package com.sap.ide.webdynpro.projectbrowser.filters;

import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.PropertyMap;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.extension.filter.YesManFilter;

/**
 * <code>DictionaryFilter</code> returns <code>true</code> for every element which 
 * represents a Data Dictionary node. The filter should be used for the 
 * data dictionary tree in the project browser.
 * 
 * 
 */
public class DictionaryFilter extends YesManFilter {

    /**
     * @see com.tssap.selena.model.extension.filter.YesManFilter#isAvailable(com.tssap.selena.model.elements.PropertyMap)
     */
    public boolean isAvailable(PropertyMap pmapSubject) {
      
        // Starts false, so non-Element subjects, including null, are rejected rather than handed
        // to the YesManFilter default.
        boolean isAvailable = false;

        if (pmapSubject instanceof Element) {
            Element cSubject = (Element) pmapSubject;
  
            UniqueName unique = cSubject.getUniqueName();
            if( unique == null ) return false;

            String subdomain = unique.getSubDomain();
            // Singular and plural forms are both listed, so "Structure" and "Structures" match,
            // but "structure" does not, because equals is case-sensitive.
            if (subdomain != null
                    && ( subdomain.equals("DataTypes") ||
                         subdomain.equals("Dictionary") ||
                         subdomain.equals("Dictionaries") ||
                         subdomain.equals("SimpleTypes") ||
                         subdomain.equals("SimpleType") ||
                         subdomain.equals("Structures") ||
                         subdomain.equals("Structure")
                       ) 
               ) {
                isAvailable = true;
            }
        }

        return isAvailable;
    }
}
