/*
 * Generates the Java source of a model class that extends the core Model class and builds JMX
 * MBean proxies through MBeanProxyFactory. doGenerate reads helper, model, className and package
 * from rootContext, and the generated class and its constructor are both named from
 * model.getName(). The generated getProxyFor delegates to a factory held by each instance. On
 * MBeanProxyFactoryException it logs and returns null. createModelObject calls getProxyFor with a
 * null connection and object name. It returns the proxy only when the proxy implements
 * ICMIModelClass, and otherwise logs and returns null.
 */
package com.sap.ide.webdynpro.generation.runtime;

import com.sap.ide.generationfwk.velocity.runtime.CompiledTemplateBase;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.cmi.generation.runtime.jmx.JMXModelTemplateHelper;

import java.io.IOException;
import java.util.Map;

public class ModelJMX extends CompiledTemplateBase {
  /**
   * Creates a template specific helper.
   */
  protected Object doCreateTemplateHelper() {
    // doGenerate casts the "helper" entry to JMXModelTemplateHelper, so the entry must be of this
    // type or the cast throws ClassCastException.
    return new JMXModelTemplateHelper();
  }

  /**
   * This method implements the code generation template.
   */
  protected void doGenerate(Map rootContext) throws IOException {
    // declaration of the local context variables
    JMXModelTemplateHelper helper = null;
    Model model                   = null;
    String className              = null;
    String packageName            = null;
    // initialization section
    helper      = (JMXModelTemplateHelper)rootContext.get("helper");
    model       = (Model)rootContext.get("model");
    className   = (String)rootContext.get("className");
    packageName = (String)rootContext.get("package");
    // generation section
    nl();
    print("// ---------------------------------------------------------------------------"); nl();
    print("// This file has been generated partially by the Web Dynpro Code Generator."); nl();
    print("// MODIFY CODE ONLY IN SECTIONS ENCLOSED BY @@begin AND @@end."); nl();
    print("// ALL OTHER CHANGES WILL BE LOST IF THE FILE IS REGENERATED."); nl();
    print("// ---------------------------------------------------------------------------"); nl();
    // The package line is conditional, but the blank line after it is always written.
    if (isNot( helper.isEmpty( packageName ) )) {
      print("package "); print( packageName ); print(";"); nl();
    }
    nl();
    print("//@@begin imports"); nl();
    print("import java.lang.String;"); nl();
    print("//@@end"); nl();
    nl();
    print("//@@begin documentation"); nl();
    print("/**"); nl();
    print(" * Title:        Web Dynpro Version 7.00"); nl();
    print(" * Description:  "); print( model.getName()); print(" JMX model implementation"); nl();
    print(" * Copyright:    Copyright (c) 2004. All rights reserved."); nl();
    print(" * Company:      Example Software Ltd"); nl();
    print(" * @author       File created by Web Dynpro code generator"); nl();
    print(" */"); nl();
    print("//@@end"); nl();
    // Both the class name and the constructor name at the later print come from model.getName(),
    // so the generated constructor always matches its class.
    print("public class "); print( model.getName() ); print(" extends com.sap.tc.webdynpro.progmodel.model.core.Model {"); nl();
    nl();
    print("  private static final com.sap.tc.logging.Location LOCATION = com.sap.tc.logging.Location.getLocation(com.sap.jmx.modelhelper.MBeanProxyFactory.class);"); nl();
    // The generated factory field is an instance field, filled from MBeanProxyFactory.getFactory
    // each time the model is constructed.
    print("  private final com.sap.jmx.modelhelper.MBeanProxyFactory factory = com.sap.jmx.modelhelper.MBeanProxyFactory.getFactory();"); nl();
    nl();
    print("  /**"); nl();
    print("   *  constructor"); nl();
    print("   */"); nl();
    print("  public "); print( model.getName() ); print("() {"); nl();
    print("  }"); nl();
    print("  "); nl();
    print("  /**"); nl();
    print("   * Creates a proxy for the given MBean which is an implementation of the given model class."); nl();
    print("   */"); nl();
    print("  public Object getProxyFor(javax.management.MBeanServerConnection mbsc, javax.management.ObjectName objectName, Class modelClass) {"); nl();
    print("    try {"); nl();
    print("      return factory.getProxyFor(mbsc, objectName, modelClass);"); nl();
    print("    }"); nl();
    print("    catch (com.sap.jmx.modelhelper.MBeanProxyFactoryException e) {"); nl();
    print("      LOCATION.traceThrowableT(com.sap.tc.logging.Severity.ERROR, \"unable to create proxy for class \" + modelClass, e);"); nl();
    print("      return null;"); nl();
    print("    }"); nl();
    print("  }"); nl();
    nl();
    print("  /**"); nl();
    print("   * @see com.sap.tc.webdynpro.progmodel.model.core.Model"); print("#createModelObject"); print("(java.lang.Class)"); nl();
    print("   */"); nl();
    print("  public com.sap.tc.cmi.model.ICMIModelClass createModelObject(Class modelClass) {"); nl();
    // A null proxy, including one returned after a factory failure, fails the instanceof test. It
    // takes the logging branch, whose message then shows "null" for the proxy.
    print("    Object proxy = getProxyFor(null, null, modelClass);"); nl();
    print("    if (proxy instanceof com.sap.tc.cmi.model.ICMIModelClass) {"); nl();
    print("      return (com.sap.tc.cmi.model.ICMIModelClass) proxy;"); nl();
    print("    }"); nl();
    print("    else {"); nl();
    print("      LOCATION.logT(com.sap.tc.logging.Severity.ERROR, \"unable to create proxy, model class \" + proxy + \" does not implement com.sap.tc.cmi.model.ICMIModelClass\");"); nl();
    print("      return null;"); nl();
    print("    }"); nl();
    print("  }"); nl();
    nl();
    print("}"); nl();
  }
}
