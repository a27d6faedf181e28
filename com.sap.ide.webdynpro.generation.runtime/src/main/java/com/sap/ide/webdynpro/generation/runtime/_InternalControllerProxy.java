/*
 * Writes a private inner class, named External plus a suffix, that exposes a controller through
 * its generated external interface by forwarding each call to the enclosing generated class.
 * doGenerate reads the helper, the interface controller, the enclosing class name, the naming
 * service and the suffix from the root context map and passes them to v_main. The emitted class
 * extends GCIExternalControllerInterface and implements IWDExternalControllerInterface plus the
 * interface named by the naming service. Its constructor passes wdAlterEgo to super, so the
 * enclosing generated code must declare that name.
 */
package com.sap.ide.webdynpro.generation.runtime;

import com.sap.ide.generationfwk.naming.NamingGenerationUnitJava;
import com.sap.ide.generationfwk.velocity.runtime.CompiledTemplateBase;
import com.sap.ide.metamodel.webdynpro.base.CustomException;
import com.sap.ide.metamodel.webdynpro.base.Method;
import com.sap.ide.metamodel.webdynpro.base.Parameter;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.webdynpro.generation.runtime.services.INamingService;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

public class _InternalControllerProxy extends CompiledTemplateBase
{

    public _InternalControllerProxy()
    {
        this(null);
    }

    public _InternalControllerProxy(final CompiledTemplateBase parentTemplate)
    {
        super(parentTemplate);

    }

    protected void doGenerate(final Map rootContext) throws IOException
    {
        v_main((ComponentTemplateHelper) rootContext.get("helper"), (Controller) rootContext.get("ifController"), (String) rootContext.get("className"), (INamingService) rootContext.get("namingService"),
                (String) rootContext.get("classSuffix"));
    }

    public void v_main(final ComponentTemplateHelper _helper, final Controller _ifController, final String _className, final INamingService _namingService, final String _classSuffix) throws IOException
    {
        Parameter _param = null;
        CustomException _exception = null;
        NamingGenerationUnitJava _namingIExternal = null;
        Method _method = null;
        Iterator paramIt = null;
        Iterator methodIt = null;
        Iterator exceptionIt = null;

        Iterator callParamIt = null;
        initialize();
        // Supplies the qualified name of the external interface that the inner class implements.
        _namingIExternal = _namingService.getControllerExternalInterfaceNaming(_ifController);
        print("  private class External");
        print(_classSuffix);
        nl();
        print("    extends com.sap.tc.webdynpro.progmodel.gci.impl.GCIExternalControllerInterface  ");
        nl();
        print("    implements com.sap.tc.webdynpro.progmodel.api.IWDExternalControllerInterface, ");
        print(_namingIExternal.getQualifiedName());
        nl();
        print("  {  ");
        nl();
        print("    public External");
        print(_classSuffix);
        print("() {");
        nl();
        print("      super(wdAlterEgo);");
        nl();
        print("    }");
        nl();
        print("    ");
        nl();
        // Each method of the interface controller becomes a public method with the same name,
        // return type and throws clause. Its body calls the same method on the enclosing instance.
        methodIt = iterate(_ifController.getMethods());
        while (methodIt.hasNext())
        {
            _method = (Method) methodIt.next();
            print("    public ");
            print(_helper.getReturnTypeName(_method));
            print(" ");
            print(_method.getName());
            print("(");
            paramIt = iterate(_method.getParameters());
            while (paramIt.hasNext())
            {
                _param = (Parameter) paramIt.next();
                if (isGT(_velocityCount, 0))
                {
                    print(",");
                }
                ;
                print(" ");

                //use conversion helper to create correct Java type name
                print(_helper.getQualifiedJavaClassName(_param.getType()));
                // Parameters are declared with an underscore prefix, and the forwarding call below
                // uses the same prefix, so the two loops must stay in step.
                print(" _");
                print(_param.getName());
            }
            print(" )");
            if (isGT(_method.getExceptionCount(), 0))
            {
                print(" throws");
                exceptionIt = iterate(_method.getExceptions());
                while (exceptionIt.hasNext())
                {
                    _exception = (CustomException) exceptionIt.next();
                    if (isGT(_velocityCount, 0))
                    {
                        print(",");
                    }
                    ;
                    print(" ");
                    print(_helper.getQualifiedName(_exception));
                }
            }
            print(" {");
            nl();
            print("     ");
            // Only a return type spelled exactly "void" drops the return keyword. For a method sum
            // with parameters a and b in class Outer, this prints " return Outer.this.sum( _a,
            // _b);".
            if (isNE(_helper.getReturnTypeName(_method), "void"))
            {
                print(" return");
            }
            print(" ");
            print(_className);
            // Qualifying with the enclosing class name calls the outer instance's method, rather
            // than the inner method of the same name recursing into itself.
            print(".this.");
            print(_method.getName());
            print("(");
            // The argument list walks the same parameters again, in the same order as the
            // declaration above, so the arguments line up with the declared names.
            callParamIt = iterate(_method.getParameters());
            while (callParamIt.hasNext())
            {
                _param = (Parameter) callParamIt.next();
                if (isGT(_velocityCount, 0))
                {
                    print(",");
                }
                ;
                print(" _");
                print(_param.getName());
            }
            print(");");
            nl();
            print("    }");
            nl();
            nl();
        }
        // Closes the inner class after the last forwarding method and adds a trailing blank line.
        print("  }");
        nl();
        print(" ");
        nl();
    }
}
