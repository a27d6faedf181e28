/*
 * Lists composition MDO kinds in a name-keyed map whose only entry, Model, is the shared root
 * constant from CompositionRootMDOEnum. It offers the same getValues and valueOf lookups as the
 * other composition enums.
 */
package com.sap.ide.metamodel.composition;

import com.sap.ide.metamodel.general.MDOEnum;
import com.sap.ide.metamodel.general.RootMDOEnum;

import java.util.ArrayList;
import java.util.HashMap;

public class CompositionMDOEnum implements MDOEnum {
  
/**
 * Same object as CompositionRootMDOEnum.MODEL, assigned before the map below is built from it.
 */
public static final RootMDOEnum MODEL = CompositionRootMDOEnum.MODEL;

    //
    // Private Data
    //

    private static final HashMap sMembers = init();
  
    private String mStringValue = null;
    
    private String mFileExtension = null;
  
    //
    // Constructors
    //

    private CompositionMDOEnum(String value, String fileExtension) {
      mStringValue = value;
      mFileExtension = fileExtension;
    } 
    
    //
    // Public Methods
    //

    public static ArrayList getValues() {
      // Returns a new single-element list holding the root Model object; changing the list leaves
      // the map intact.
      return new ArrayList(sMembers.values());
    }

    private static HashMap init() {
      HashMap lMembers = new HashMap();
      lMembers.put("Model", MODEL);
      return lMembers;
    }
    
    public String getFileExtension() {
      return mFileExtension;
    }
    
    public String toString() {
      return mStringValue;
    }

    public static MDOEnum valueOf(String name) {
       if(name == null) { return null; }
       // Returns null for a null name and for any name other than the exact string "Model".
       return (MDOEnum) sMembers.get(name);
    }
    
    public String getModelName() {
      return "Composition";
    }
}
