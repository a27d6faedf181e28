/*
 * Maps XML names to class and role names and creates state objects by reflection, falling back to
 * CommonStateFactory when no matching class can be instantiated.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonStateFactory;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

public class WebDynproStateFactory extends CommonStateFactory {

    private static final Location sLocation = Location.getLocation( "com.sap.ide.metamodel.webdynpro.implementation.WebDynproStateFactory" ); 
    private static final Category sCategoryXML = Category.getCategory( "/MetamodelCore/XML" );
    
public static final String METAMODEL_RELEASE = "7.00";
public static final String METAMODEL_VERSION = "3.0";
public static final String METAMODEL_TIMESTAMP = "1442427786044"; 
  
	public WebDynproStateFactory() {
		super();
	}

  public String getClassNameFromXmlName( String xmlName ) {
    return xmlName;
  }
  
  /**
   * Drops everything up to and including the first dot: Viewset.ViewsetProperties gives
   * ViewsetProperties, and a name without a dot comes back whole because indexOf gives -1 and
   * substring starts at 0.
   */
  public String getRoleNameFromXmlName( String xmlName ) {
    return xmlName.substring( xmlName.indexOf( '.' ) + 1 );
  }
  
  /**
   * For Viewset this instantiates ViewsetState through its no-argument constructor; any exception
   * is swallowed and the superclass builds the instance instead.
   */
  public DevelopmentObjectState newInstance( String className ) {
    Class lDynClass;
    try {
      lDynClass =
        Class.forName( "com.sap.ide.metamodel.webdynpro.implementation."
          + className + "State", true, WebDynproRoot.class.getClassLoader() );
      return (DevelopmentObjectState)lDynClass.newInstance();
    } catch( Exception ex ) {
    }
    return super.newInstance( className );
  }

}
