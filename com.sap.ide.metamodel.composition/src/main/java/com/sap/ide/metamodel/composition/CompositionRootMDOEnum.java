/*
 * Defines the single composition root kind, Model, in type-safe enum style. The constant carries
 * its name, file extension and current version, and a static map built after it supports lookup by
 * name. The other two composition enum classes reuse this MODEL object instead of creating their
 * own.
 */
package com.sap.ide.metamodel.composition;

import com.sap.ide.metamodel.general.RootMDOEnum;

import java.util.ArrayList;
import java.util.HashMap;

public class CompositionRootMDOEnum implements RootMDOEnum {
  
/**
 * Name Model, file extension wsmodel and current version 0. It is declared before sMembers, so
 * init finds it already assigned.
 */
public static final RootMDOEnum MODEL = new CompositionRootMDOEnum("Model", "wsmodel", 0);

    //
    // Private Data
    //

    private static final HashMap sMembers = init();
  
    private String mStringValue = null;
    
    private String mFileExtension = null;
  
    /**
     * Set only through the constructor; MODEL passes 0, so getCurrentVersion returns 0 for it.
     */
    private int mCurrentVersion = 0;
  
    //
    // Constructors
    //

    private CompositionRootMDOEnum(String value, String fileExtension, int currentVersion) {
      mStringValue = value;
      mFileExtension = fileExtension;
      mCurrentVersion = currentVersion;
    } 
    
    //
    // Public Methods
    //

    public static ArrayList getValues() {
      // Returns a fresh copy of the map values, so edits to the list do not change the map.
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
    
    public int getCurrentVersion() {
      return mCurrentVersion;
    }
    
    public String toString() {
      return mStringValue;
    }

    public static RootMDOEnum valueOf(String name) {
       if(name == null) { return null; }
       // Exact, case-sensitive match on "Model"; a null name or any other name yields null.
       return (RootMDOEnum) sMembers.get(name);
    }
    
    public String getModelName() {
      return "Composition";
    }
}
