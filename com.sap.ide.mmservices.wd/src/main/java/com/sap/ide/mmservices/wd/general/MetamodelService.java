/*
 * Static helpers for the Web Dynpro metamodel: the fixed file extension for each kind of
 * development object, lookup of the Web Dynpro and dictionary roots among a metamodel's roots, and
 * the list of visibility values with their display names.
 */
package com.sap.ide.mmservices.wd.general;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.general.Root;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.enums.VisibilityEnum;

public final class MetamodelService {

  /**
   * Extensions are stored without a leading dot.
   */
  private static final String FILE_EXTENSION_APPLICATION            = "wdapplication";           //$NON-NLS-1$
  private static final String FILE_EXTENSION_COMPONENT              = "wdcomponent";             //$NON-NLS-1$
  private static final String FILE_EXTENSION_WINDOW                 = "wdwindow";                //$NON-NLS-1$
  private static final String FILE_EXTENSION_CONTROLLER             = "wdcontroller";            //$NON-NLS-1$
  private static final String FILE_EXTENSION_VIEW                   = "wdview";                  //$NON-NLS-1$
  private static final String FILE_EXTENSION_NAVIGATION             = "wdnavigation";            //$NON-NLS-1$
  private static final String FILE_EXTENSION_VIEWSET_DEFINITION     = "wdviewsetdefinition";     //$NON-NLS-1$

  public static String getViewFileExtension() {
    return FILE_EXTENSION_VIEW;
  }

  public static String getControllerFileExtension() {
    return FILE_EXTENSION_CONTROLLER;
  }

  public static String getWindowFileExtension() {
    return FILE_EXTENSION_WINDOW;
  }

  public static String getComponentFileExtension() {
    return FILE_EXTENSION_COMPONENT;
  }
  
  public static String getNavigationFileExtension() {
    return FILE_EXTENSION_NAVIGATION;
  }
  
  public static String getViewsetDefinitionFileExtension() {
    return FILE_EXTENSION_VIEWSET_DEFINITION;
  }

  public static String getApplicationFileExtension() {
    return FILE_EXTENSION_APPLICATION;
  }
  

  /**
   * @param metamodel
   * @return the webdynproRoot
   */
  public static WebDynproRoot getWebDynproRoot(Metamodel metamodel) {
    // Linear scan that returns the first root of type WebDynproRoot, or null if the metamodel has
    // none.
    Root[] roots = metamodel.getRoots();
    for (int i = 0; i < roots.length; i++) {
      if (roots[i] instanceof WebDynproRoot)
        return (WebDynproRoot) roots[i];
    }
    return null;
  }

  
  /**
   * @param metamodel
   * @return the dictionaryRoot
   */
  public static DtDictionaryRoot getDictionaryRoot(Metamodel metamodel) {
    // Same scan as getWebDynproRoot, but for the first DtDictionaryRoot; null if none exists.
    Root[] roots = metamodel.getRoots();
    for (int i = 0; i < roots.length; i++) {
      if (roots[i] instanceof DtDictionaryRoot)
        return (DtDictionaryRoot) roots[i];
    }
    return null;
  }

  
  /**
   * A new array is built on each call, so callers may modify it; the order runs from NONE to
   * PUBLIC.
   */
  public static VisibilityEnum[] getVisibilityEnums() {
    return new VisibilityEnum[] { VisibilityEnum.NONE, VisibilityEnum.PRIVATE,
                                  VisibilityEnum.PROTECTED, VisibilityEnum.PUBLIC };
  }
  
  
  public static String[] getVisibilityEnumNames() {
    return getVisibilityEnumNames(getVisibilityEnums());
  }

  
  /**
   * Each name comes from the value's toString and keeps the input order, so index i of the names
   * matches index i of getVisibilityEnums, e.g. index 3 is the name of PUBLIC.
   */
  private static String[] getVisibilityEnumNames(VisibilityEnum[] visibilities) {
    String[] names = new String[visibilities.length];
    for (int i = 0; i < visibilities.length; i++) {
      names[i] = visibilities[i].toString();
    }
    return names;
  }
}
