/*
 * Writes the member declarations of one generated controller interface (IPrivate, IPublic or
 * IExternal) as Java source text through the base template's print and nl calls. doGenerate
 * unpacks the root context map by key and hands the values to v_main. v_main decides from the
 * interface type and the dependency service whether the wdGetAPI accessor and the declared
 * controller methods belong in this interface. Context declarations are delegated to the _IContext
 * sub-template built in the constructor. Event and outbound plug firing methods come last, in
 * IPublic for interface-like controller types and in IPrivate for all other types.
 */
package com.sap.ide.webdynpro.generation.runtime;

import com.sap.ide.generationfwk.velocity.runtime.CompiledTemplateBase;
import com.sap.ide.metamodel.webdynpro.base.CustomException;
import com.sap.ide.metamodel.webdynpro.base.Method;
import com.sap.ide.metamodel.webdynpro.base.Parameter;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.navigation.OutboundPlug;
import com.sap.ide.metamodel.webdynpro.event.Event;
import com.sap.ide.webdynpro.generation.runtime.services.IDependencyService;
import com.sap.ide.webdynpro.generation.runtime.services.INamingService;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

public class _ControllerMethods extends CompiledTemplateBase
{

    /**
     * Sub-template that writes the context node classes and the wdGetContext declaration; it is
     * created once per instance and reused by every v_main call.
     */
    private final _IContext iContextTemplate;

    public _ControllerMethods()
    {
        this(null);
    }

    public _ControllerMethods(final CompiledTemplateBase parentTemplate)
    {
        super(parentTemplate);
        iContextTemplate = new _IContext(getParentTemplate());
    }

    protected void doGenerate(final Map rootContext) throws IOException
    {
        // Each value is cast from the map by key, so a missing key gives null and a value of
        // another type throws ClassCastException.
        v_main((String) rootContext.get("package"), (String) rootContext.get("className"), (ComponentTemplateHelper) rootContext.get("helper"), (Controller) rootContext.get("controller"), (INamingService) rootContext.get("namingService"),
                (String) rootContext.get("interfaceType"), (IDependencyService) rootContext.get("dependencyService"));
    }

    public void v_main(final String _package, final String _className, final ComponentTemplateHelper _helper, final Controller _controller, final INamingService _namingService, final String _interfaceType, final IDependencyService _dependencyService) throws IOException
    {
        String _ctrlType = null;
        Parameter _param = null;
        CustomException _exception = null;
        Event _event = null;
        String _api = null;
        Method _method = null;
        OutboundPlug _outboundPlug = null;
        Iterator methodIt = null;
        Iterator paramIt = null;
        Iterator exceptionIt = null;
        Iterator eventIt = null;
        Iterator eventParamIt = null;
        Iterator outboundPlugIt = null;
        Iterator outboundPlugParamIt = null;
        initialize();
        // Because && binds tighter than ||, the block runs for IPrivate only when no public
        // interface is generated, for IPublic only when no external interface is generated, and
        // always for IExternal. For example, IPublic with external interface generation switched
        // on skips the block.
        if (isEQ(_interfaceType, "IPrivate") && isNot(_dependencyService.getControllerDependencies(_controller).isControllerPublicInterfaceGeneration()) || isEQ(_interfaceType, "IPublic")
                && isNot(_dependencyService.getControllerDependencies(_controller).isControllerExternalInterfaceGeneration()) || isEQ(_interfaceType, "IExternal"))
        {
            // Default word for the generated Javadoc; only component controllers change it, to
            // "component".
            _ctrlType = "controller";
            // The type checks are tried in this order and the first match picks the API type; a
            // controller that matches none of them gets IWDController.
            if (_helper.controllerHasType(_controller, "component"))
            {
                _ctrlType = "component";
                _api = "IWDComponent";
            }
            else if (_helper.controllerHasType(_controller, "view"))
            {
                _api = "IWDViewController";
            }
            else if (_helper.controllerHasType(_controller, "interface_view"))
            {
                _api = "IWDViewController";
            }
            else if (_helper.controllerHasType(_controller, "window"))
            {
                _api = "IWDWindowController";
            }
            else
            {
                _api = "IWDController";
            }

            // For IPrivate and IPublic, the API type chosen above is printed unchanged.
            if (isNot(isEQ(_interfaceType, "IExternal")))
            {
                print("  /**");
                nl();
                print("   * Provides access to the generic API of this ");
                print(_ctrlType);
                print(".");
                nl();
                print("   */");
                nl();
                print("  ");
                print(_api);
                print(" wdGetAPI();");
                nl();
                nl();
            }
            else
            {
                // In the external interface the API type chosen above is replaced, whatever the
                // controller type: IWDExternalController when the helper reports that the
                // controller extends the external controller interface, otherwise IWDController.
                if (_helper.extendsIWDExternalControllerInterface(_controller))
                {
                    _api = "IWDExternalController";
                }
                else
                {
                    _api = "IWDController";
                }

                print("  /**");
                nl();
                print("   * Provides access to the generic API of this ");
                print(_ctrlType);
                print(".");
                nl();
                print("   */");
                nl();
                print("  ");
                print(_api);
                print(" wdGetAPI();");
                nl();
                nl();

            }

            // Context declarations are written into IPrivate or IPublic, never into IExternal, and
            // never for interface views.
            if (isNE(_interfaceType, "IExternal") && isNot(_helper.controllerHasType(_controller, "interface_view")))
            {
                iContextTemplate.v_main(_package, _className, _helper, _controller, _namingService);nl();
            }

            // Each declared method becomes a declaration without a body, ending in a semicolon. It
            // is preceded by its technical documentation as Javadoc, or by a fixed placeholder
            // comment when it has none.
            methodIt = iterate(_controller.getMethods());
            while (methodIt.hasNext())
            {
                _method = (Method) methodIt.next();

                if (_helper.hasTechnicalDocumentation(_method))
                {
                    print(_helper.getTechnicalDocumentationAsJavaDoc(_method));
                }
                else
                {
                    print("  /** Declared method. */");
                    nl();
                }
                print("  ");
                // use conversion helper to get return type
                print(_helper.getReturnTypeName(_method));
                print(" ");
                print(_method.getName());
                print("(");
                paramIt = iterate(_method.getParameters());
                while (paramIt.hasNext())
                {
                    _param = (Parameter) paramIt.next();
                    // A comma goes before a parameter only when _velocityCount, kept by the base
                    // template, is above zero. The printed list then reads like "( int a, int b
                    // )", with a space before the closing parenthesis.
                    if (isGT(_velocityCount, 0))
                    {
                        print(",");
                    };
                    print(" ");
                    //use conversion helper to create correct Java type name
                    print(_helper.getQualifiedJavaClassName(_param.getType()));
                    print(" ");
                    print(_param.getName());
                }
                print(" )");
                // The throws clause is left out when the exception count is zero; otherwise the
                // exceptions are separated by commas in the same way as the parameters.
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
                        };
                        print(" ");
                        print(_helper.getQualifiedName(_exception));
                    }
                }
                print(";");
                nl();
                nl();
            }

        }

        // Component interface and component configuration controllers also get their context
        // declarations in IPublic, whether or not the block above ran.
        if (isEQ(_interfaceType, "IPublic") && (_helper.controllerHasType(_controller, "component_interface") || _helper.controllerHasType(_controller,
                "component_configuration")))
        {
            iContextTemplate.v_main(_package, _className, _helper, _controller, _namingService);nl();
        }

        // events and plugs go to IPublic for interface-like controllers, to IPrivate for all others
        if (((_helper.controllerHasType(_controller, "interface_view")) || (_helper.controllerHasType(_controller, "window"))
                || (_helper.controllerHasType(_controller, "component_interface")) || (_helper.controllerHasType(_controller,
                "component_configuration"))) && (isEQ(_interfaceType, "IPublic"))
                || isNot(_helper.controllerHasType(_controller, "interface_view") || _helper.controllerHasType(_controller, "window")
                || _helper.controllerHasType(_controller, "component_interface") || _helper.controllerHasType(_controller, "component_configuration"))
                && isEQ(_interfaceType, "IPrivate"))
        {

            // Each event yields a declaration named wdFireEvent followed by the helper's
            // capitalized event name, taking the event's parameters.
            eventIt = iterate(_controller.getEvents());
            while (eventIt.hasNext())
            {
                _event = (Event) eventIt.next();
                print("  /** Fires event. */");
                nl();
                print("  void wdFireEvent");
                print(_helper.capitalize(_event.getName()));
                print("(");
                eventParamIt = iterate(_event.getParameters());
                while (eventParamIt.hasNext())
                {
                    _param = (Parameter) eventParamIt.next();
                    if (isGT(_velocityCount, 0))
                    {
                        print(",");
                    };
                    print(" ");
                    //use conversion helper to create correct Java type name
                    print(_helper.getQualifiedJavaClassName(_param.getType()));
                    print(" ");
                    print(_param.getName());
                }
                print(" );");
                nl();
                print("  ");
                nl();
            }

            // Plug firing methods are written only when the controller has a view, and the plugs
            // are taken from that view rather than from the controller.
            if (_controller.hasView())
            {
                outboundPlugIt = iterate(_controller.getView().getOutboundPlugs());
                while (outboundPlugIt.hasNext())
                {
                    _outboundPlug = (OutboundPlug) outboundPlugIt.next();
                    print("  /** Fires outbound plug. */");
                    nl();
                    // Named wdFirePlug followed by the capitalized plug name; the parameter list
                    // is built in the same way as for events.
                    print("  void wdFirePlug");
                    print(_helper.capitalize(_outboundPlug.getName()));
                    print("(");
                    outboundPlugParamIt = iterate(_outboundPlug.getParameters());
                    while (outboundPlugParamIt.hasNext())
                    {
                        _param = (Parameter) outboundPlugParamIt.next();
                        if (isGT(_velocityCount, 0))
                        {
                            print(",");
                        };
                        print(" ");
                        //use conversion helper to create correct Java type name
                        print(_helper.getQualifiedJavaClassName(_param.getType()));
                        print(" ");
                        print(_param.getName());
                    }
                    print(" );");
                    nl();
                    nl();
                }
            }
        }
    }
}
