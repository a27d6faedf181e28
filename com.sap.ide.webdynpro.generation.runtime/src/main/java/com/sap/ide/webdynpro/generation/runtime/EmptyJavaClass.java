/*
 * Writes the Java source for an empty class to the template output, using values taken from the
 * root context map. doGenerate prints a fixed comment header, then a package line only when the
 * package name is not empty, then the class declaration with an empty body.
 */
package com.sap.ide.webdynpro.generation.runtime;

import com.sap.ide.generationfwk.velocity.runtime.CompiledTemplateBase;
import com.sap.ide.webdynpro.generation.dependency.DependencyService;
import com.sap.ide.webdynpro.generation.naming.NamingService;

import java.io.IOException;
import java.util.Map;

/**
 * Template for generating an empty java class.
 */
public class EmptyJavaClass extends CompiledTemplateBase {
   
   protected Object doCreateTemplateHelper() {
      return new TemplateHelper();
   }
   
   /**
    * The map must hold "helper" as a TemplateHelper and "className" and "package" as strings, or
    * the casts throw ClassCastException; a missing helper fails with NullPointerException at the
    * emptiness check.
    */
   protected void doGenerate(Map rootContext) throws IOException {
      DependencyService dependencyService = null;
      TemplateHelper helper         = null;
      String className              = null;
      NamingService namingService   = null;
      String packageName            = null;
      dependencyService = (DependencyService)rootContext.get("dependencyService");
      helper = (TemplateHelper)rootContext.get("helper");
      className = (String)rootContext.get("className");
      namingService = (NamingService)rootContext.get("namingService");
      packageName = (String)rootContext.get("package");
   print("// ---------------------------------------------------------------------------");
   nl ();
   print("// This file has been generated partially by the Web Dynpro Code Generator");
   nl ();
   print("// MODIFY CODE ONLY BETWEEN SECTIONS SURROUNDED BY @@begin AND @@end");
   nl ();
   print("// ALL OTHER CHANGES WILL BE LOST WHENEVER THE FILE GETS GENERATED AGAIN");
   nl ();
   print("// ---------------------------------------------------------------------------");
   nl ();
// When helper reports the package name empty, the package statement is left out and the class is
// written without one.
if (isNot(helper.isEmpty(packageName)) ) {
   print("package ");
   print(packageName);
   print(";");
   nl ();
}
   nl ();
   print("public class ");
   print(className);
   nl ();
   print("{");
   nl ();
   // No newline is printed after the closing brace.
   print("}");
}
   
}
