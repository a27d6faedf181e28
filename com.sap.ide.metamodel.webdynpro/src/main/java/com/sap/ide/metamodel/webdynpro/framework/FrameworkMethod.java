package com.sap.ide.metamodel.webdynpro.framework;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.base.ParameterizedFeature;

/**
 * object FrameworkMethod.<br>
 * 
 * This entity describes methods, which are shared by the Component API, the View API, the Application API, the Controller API and so on. 
 * 
 * <p>
 * <b>Metamodel documentation of FrameworkMethod</b><br>
 * <br>
 * This entity describes methods, which are shared by the Component API, the View API, the Application API, the Controller API and so on. <br>
 * <br>
 * <br>
 *
 */
public interface FrameworkMethod
  extends ParameterizedFeature
{

  /**
   * Association getFrameworkObject.
   * 
   * <ul>
   * <i>Multiplicity: 1</i><br>
   * <i>Qualification: name &rarr; methods</i>
   * 
   * @return FrameworkObjectDefinition 
  */
  public FrameworkObjectDefinition getFrameworkObject ();

  /**
   * setReturnType method for "ReturnType" association:<br>
   * A reference to a development-object defining the return type of the framework-method. This can be a built-in type or an enumeration-type. 
   *            
   * <ul>
   * <i>Multiplicity: 0..1</i>
   * 
   * @param returnType DevelopmentObject
   */
  public void setReturnType (DevelopmentObject returnType);

  /**
   * getReturnType method for "ReturnType" association:<br>
   * A reference to a development-object defining the return type of the framework-method. This can be a built-in type or an enumeration-type. 
   *            
   * <ul>
   * <i>Multiplicity: 0..1</i>
   *
   * @return DevelopmentObject 
   */
  public DevelopmentObject getReturnType ();

  /**
   * Association hasReturnType.
   * 
   * <ul>
   * <i>Multiplicity: 0..1</i>
   * 
   * @return true if association ReturnType is set, false else
  */
  public boolean hasReturnType ();

}
