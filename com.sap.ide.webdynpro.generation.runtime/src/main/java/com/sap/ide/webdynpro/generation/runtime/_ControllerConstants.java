/*
 * Emits the event and event-handler identifier constants of a controller into the generated
 * interface named by interfaceType. doGenerate reads the package, class name, helper, controller,
 * naming service, interface type and dependency service from the root map and passes them to
 * v_main. v_main prints event constants in a block guarded by the interface type and the
 * dependency settings. Event-handler constants are printed only for IPrivate.
 */
package com.sap.ide.webdynpro.generation.runtime;

import com.sap.ide.generationfwk.velocity.runtime.CompiledTemplateBase;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.controller.ControllerEventHandler;
import com.sap.ide.metamodel.webdynpro.event.Event;
import com.sap.ide.webdynpro.generation.runtime.services.IDependencyService;
import com.sap.ide.webdynpro.generation.runtime.services.INamingService;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

/**
 * A compiled Velocity template.
 * 
 */
public class _ControllerConstants extends CompiledTemplateBase
{
    public _ControllerConstants()
    
    {
        this(null);
    }
    

    public _ControllerConstants(CompiledTemplateBase parentTemplate)
    {
        super(parentTemplate);
    }

    
    protected void doGenerate(Map rootContext) throws IOException
    {
        v_main((String)rootContext.get("package"), (String)rootContext.get("className"), (ComponentTemplateHelper)rootContext.get("helper"), (Controller)rootContext.get("controller"), (INamingService)rootContext.get("namingService"), (String)rootContext.get("interfaceType"), (IDependencyService)rootContext.get("dependencyService"));
    }

    public void v_main(String _package, String _className, ComponentTemplateHelper _helper, Controller _controller, INamingService _namingService, String _interfaceType, IDependencyService _dependencyService) throws IOException
    {
        ControllerEventHandler _eventHandler = null;
        Event _event = null;
        initialize();
        // Event constants need at least one event. They also need one of these: IPrivate when no
        // public interface is generated, IPublic when no external interface is generated, or
        // IExternal in every case. Example: with public interface generation on, the IPrivate run
        // skips them, and the IPublic run prints them if external generation is off.
        if ( ( ( isEQ(_interfaceType, "IPrivate") && isNot( _dependencyService.getControllerDependencies(_controller).isControllerPublicInterfaceGeneration() ) ) || ( isEQ(_interfaceType, "IPublic") && isNot( _dependencyService.getControllerDependencies(_controller).isControllerExternalInterfaceGeneration() ) ) || isEQ(_interfaceType, "IExternal") ) && isNE(_controller.getEventCount(),0) )
        {
            print("  /*");
            nl();
            print("   * Event identifiers.");
            nl();
            print("   */ ");
            nl();
            print("    ");
            nl();
            Iterator eventIterator = iterate(_controller.getEvents());
            while(eventIterator.hasNext())
            {
                _event = (Event) eventIterator.next();
                print("  /** Event constant. */");
                nl();
                // Each constant is WD_EVENT_ plus the multi-word upper-case form of the event
                // name. Its id is built from the event name, the controller name and the owner
                // name as string literals.
                print("  public static IWDEventId WD_EVENT_");
                print(_helper.toMultiWordUpperCase( _event.getName()));
                print(" = new com.sap.tc.webdynpro.progmodel.gci.impl.GCIEventId(\"");
                print(_event.getName());
                print("\", \"");
                print(_controller.getName());
                print("\", \"");
                print( _helper.getOwnerName(_controller));
                print("\");");
                nl();
                print("  ");
                nl();
            }
        }
        // Handler constants appear only in the IPrivate output, and only when the controller has
        // at least one event handler.
        if ( isEQ(_interfaceType, "IPrivate") &&  isNE(_controller.getEventHandlerCount(),0) )
        {
            print("  /*");
            nl();
            print("   * Event Handler identifiers.");
            nl();
            print("   */ ");
            nl();
            print("    ");
            nl();
            Iterator eventHandlerIterator = iterate(_controller.getEventHandlers());
            while(eventHandlerIterator.hasNext())
            {
                _eventHandler = (ControllerEventHandler) eventHandlerIterator.next();
                print("  /** Event handler constant. */");
                nl();
                print("  public static IWDEventHandlerId WD_EVENTHANDLER_");
                print(_helper.toMultiWordUpperCase( _eventHandler.getName()));
                // Built like the event ids, from the handler name, the controller name and the
                // owner name.
                print(" = new com.sap.tc.webdynpro.progmodel.gci.impl.GCIEventHandlerId(\"");
                print( _eventHandler.getName());
                print("\", \"");
                print(_controller.getName());
                print("\", \"");
                print( _helper.getOwnerName(_controller));
                print("\");");
                nl();
                print("  ");
                nl();
            }
        }
    }

}
