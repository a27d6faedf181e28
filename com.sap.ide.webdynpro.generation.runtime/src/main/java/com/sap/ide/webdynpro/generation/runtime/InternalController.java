/*
 * Generates the Java source of one controller's internal implementation class from a controller
 * metamodel object, writing the text through the template base's print calls. doGenerate reads its
 * inputs from the root context and prints the class in sections: the header and imports, context
 * node infos and node classes, actions, the constructor, lifecycle hooks, forwarding methods,
 * event dispatch, usage getters, the UI tree builders, plugs, events and the external interface.
 * The vm_ methods are macros that doGenerate and the macros themselves call, recursing over
 * context node trees and UI element trees. Literals builds short strings for names and arguments.
 * The TemplateHelper carries state across these calls: it gets the naming service first, and
 * vm_createControl fills a queue of UI containers that doGenerate later turns into separate
 * builder methods.
 */
package com.sap.ide.webdynpro.generation.runtime;

import com.sap.ide.generationfwk.naming.NamingGenerationUnitJava;
import com.sap.ide.generationfwk.velocity.runtime.CompiledTemplateBase;
import com.sap.ide.metamodel.dictionary.datatype.DtStructure;
import com.sap.ide.metamodel.webdynpro.base.ErrorHandler;
import com.sap.ide.metamodel.webdynpro.base.Method;
import com.sap.ide.metamodel.webdynpro.base.Parameter;
import com.sap.ide.metamodel.webdynpro.component.controller.AbstractContextNode;
import com.sap.ide.metamodel.webdynpro.component.controller.Action;
import com.sap.ide.metamodel.webdynpro.component.controller.CalculatedAttributeProvider;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextAttribute;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextNode;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextRecursionNode;
import com.sap.ide.metamodel.webdynpro.component.controller.ControllerEventHandler;
import com.sap.ide.metamodel.webdynpro.component.controller.ControllerUsage;
import com.sap.ide.metamodel.webdynpro.component.controller.SupplyFunction;
import com.sap.ide.metamodel.webdynpro.component.navigation.OutboundPlug;
import com.sap.ide.metamodel.webdynpro.component.view.AbstractView;
import com.sap.ide.metamodel.webdynpro.component.view.UIElementContextBinding;
import com.sap.ide.metamodel.webdynpro.component.view.UIElementEventBinding;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Layout;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.LayoutData;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElement;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElementContainer;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElement;
import com.sap.ide.metamodel.webdynpro.event.Event;
import com.sap.ide.metamodel.webdynpro.framework.uielib.AbstractViewElementPropertyDef;
import com.sap.ide.metamodel.webdynpro.framework.uielib.ViewElementAggregationDef;
import com.sap.ide.metamodel.webdynpro.framework.uielib.ViewElementPropertyDef;
import com.sap.ide.webdynpro.generation.dependency.DependencyService;
import com.sap.ide.webdynpro.generation.naming.NamingService;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Compiled template whose output is one controller class. Besides the Literals instance it has no
 * fields, so a generation run keeps its state in doGenerate's locals and in the helper taken from
 * the root context.
 */
public class InternalController extends CompiledTemplateBase {
    
    /**
     * Supplies a new TemplateHelper. doGenerate reads a TemplateHelper from the root context under
     * the key "helper" and uses it for names, type lookups and the UI element queue.
     */
    protected Object doCreateTemplateHelper() { return new TemplateHelper(); }
    
    
    /**
     * Writes the whole generated class in one pass. Later sections read locals that are set near
     * the top, such as _namingIPrivate, _namingEditable, _alterEgoClass and
     * _JARMInstrumentationLevelAsInt, so those assignments must stay ahead of the printing that
     * uses them. Locals such as _param, _node and _eventHandler are reused by several loops, so
     * between sections they hold whatever the last loop left.
     */
    protected void doGenerate (Map rootContext) throws IOException
    {
 String _attr_type = null; 
 String _c = null; 
 String _JARMComponentPrefix = null; 
 ContextAttribute _attr = null; 
 String _iDelegate = null; 
 ErrorHandler _errorHandler = null; 
 String _actionImageSource = null; 
 String _actionTextKey = null; 
 OutboundPlug _outboundPlug = null; 
 String _alterEgoClass = null; 
 String _parent_element_type = null; 
 Integer _JARMInstrumentationLevel = null; 
 NamingGenerationUnitJava _namingIExternal = null; 
 AbstractView _view = null; 
 Action _action = null; 
 String _element_type = null; 
 String _api = null; 
 ContextNode _node = null; 
 TemplateHelper _helper = null; 
 com.sap.ide.metamodel.webdynpro.component.controller.Controller _controller = null; 
 String _className = null; 
 String _actionEventHandler = null; 
 NamingGenerationUnitJava _namingIPrivate = null; 
 TemplateHelper.Delegate _delegate = null; 
 String _externalComponentInterfaceName = null; 
 DependencyService _dependencyService = null; 
 SupplyFunction _supplyFunction = null; 
 String _usedControllerName = null; 
 String _node_type = null; 
 NamingGenerationUnitJava _namingEditable = null; 
 ControllerEventHandler _eventHandler = null; 
 Event _event = null; 
 Parameter _param = null; 
 ViewElement _viewElement = null; 
 CalculatedAttributeProvider _provider = null; 
 NamingService _namingService = null; 
 ControllerUsage _controllerUsage = null; 
 String _methodName = null; 
 String _package = null; 
 Method _method = null; 
 // All seven inputs are looked up by key and cast without checks. A missing key leaves the local
 // null, and a value of the wrong type fails with ClassCastException here.
 _JARMInstrumentationLevel = (Integer) rootContext.get("JARMInstrumentationLevel");
 _helper = (TemplateHelper) rootContext.get("helper");
 _controller = (com.sap.ide.metamodel.webdynpro.component.controller.Controller) rootContext.get("controller");
 _className = (String) rootContext.get("className");
 _dependencyService = (DependencyService) rootContext.get("dependencyService");
 _namingService = (NamingService) rootContext.get("namingService");
 _package = (String) rootContext.get("package");
 // Done before any other helper call, so every later helper call in this run happens after the
 // helper holds the naming service.
 _helper.setNamingService(_namingService);

 int _JARMInstrumentationLevelAsInt = 0;
 // Converts the boxed level to an int, with 0 as the fallback argument. The int then gates every
 // JARM line: a start or end call is printed only when the level reaches the required level of
 // that call site, which is 1, 5 or 10.
 _JARMInstrumentationLevelAsInt = _helper.toInt(_JARMInstrumentationLevel, _JARMInstrumentationLevelAsInt);
 
 // The component prefix is built only for a positive level. It is the controller's qualified name
 // followed by "#", so for a controller named a.b.Ctrl the wdDoInit measurement is named
 // "a.b.Ctrl#wdDoInit". Every JARM call site requires at least level 1, so the prefix is printed
 // only when it was set here.
 if (isGT(_JARMInstrumentationLevelAsInt, 0)) {
 
 
 _c = "#";
 _JARMComponentPrefix = literals.l0(_c, _controller);
 
 }
 
 _namingIPrivate = _namingService.getControllerPrivateInterfaceNaming(_controller);
 _namingEditable = _namingService.getControllerEditableNaming(_controller);
 // _view is filled only for view and interface-view controllers. Each later use of _view sits
 // behind the same type checks or behind _controller.hasView().
 if (_helper.controllerHasType(_controller, "view") || _helper.controllerHasType(_controller, "interface_view")) {
 
 
 _view = _controller.getView();
 
 }

 print("// ---------------------------------------------------------------------------");
 nl();
 print("// This file has been generated by the Web Dynpro Code Generator");
 nl();
 print("// DON\'T MODIFY!!! CHANGES WILL BE LOST WHENEVER THE FILE GETS GENERATED AGAIN");
 nl();
 print("// ---------------------------------------------------------------------------");
 nl();

 
 // An empty package value leaves out the package clause, so the generated class lands in the
 // default package.
 if (isNot(_helper.isEmpty(_package))) {
 
print("package ");
 print(_package);
 print(";");
 nl();
 nl();
 }
 
print("import java.util.Collections;");
 nl();
 print("import java.util.HashMap;");
 nl();
 print("import java.util.Map;");
 nl();
 nl();
 print("import com.sap.tc.logging.Location;");
 nl();
 print("import com.sap.tc.webdynpro.progmodel.api.*;");
 nl();
 print("import com.sap.tc.webdynpro.progmodel.gci.*;");
 nl();
 print("import com.sap.tc.webdynpro.progmodel.context.*;");
 nl();
 print("import com.sap.tc.webdynpro.progmodel.gci.*;");
 nl();
 print("import com.sap.tc.webdynpro.services.exceptions.WDRuntimeException;");
 nl();
 // TaskBinder is imported only when JARM lines can be printed, which is the same positive-level
 // condition that vm_JARMStartComponent and vm_JARMEndComponent apply.
 if (isGT(_JARMInstrumentationLevelAsInt, 0)) {
 
print("import com.sap.tc.webdynpro.services.task.TaskBinder;");
 nl();
 }
 nl();
 
 
 
 // Defaults for custom controllers. The branches below replace all three names for component, view
 // and interface-view controllers. _alterEgoClass types the wdAlterEgo field and the constructor
 // argument, _iDelegate is the delegate interface the class implements, and _api is the cast
 // target of wdGetAPI.
 _alterEgoClass = "com.sap.tc.webdynpro.progmodel.gci.IGCICustomController";
 _iDelegate = "com.sap.tc.webdynpro.progmodel.gci.IGCICustomControllerDelegate";
 _api = "com.sap.tc.webdynpro.progmodel.api.IWDController";
 if (_helper.controllerHasType(_controller, "component")) {
 
 
 
 _alterEgoClass = "com.sap.tc.webdynpro.progmodel.gci.IGCIComponent";
 _iDelegate = "com.sap.tc.webdynpro.progmodel.gci.IGCIComponentDelegate";
 _api = "com.sap.tc.webdynpro.progmodel.api.IWDComponent";
 
 }
 else if (_helper.controllerHasType(_controller, "view")) {
 
 
 
 _alterEgoClass = "com.sap.tc.webdynpro.progmodel.gci.IGCIView";
 _iDelegate = "com.sap.tc.webdynpro.progmodel.gci.IGCIViewDelegate";
 _api = "com.sap.tc.webdynpro.progmodel.api.IWDViewController";
 
 }
 else if (_helper.controllerHasType(_controller, "interface_view")) {
 
 
 
 _alterEgoClass = "com.sap.tc.webdynpro.progmodel.gci.IGCIView";
 _iDelegate = "com.sap.tc.webdynpro.progmodel.gci.IGCIViewDelegate";
 _api = "com.sap.tc.webdynpro.progmodel.api.IWDViewController";
 
 }
 
// The generated class implements the controller's private interface, named by its file name from
// the naming service, and the delegate interface chosen above.
print("public class ");
 print(_className);
 nl();
 print("  implements ");
 print(_namingIPrivate.getFileName());
 print(", ");
 print(_iDelegate);
 nl();
 print("{");
 nl();
 nl();
 print("  /**");
 nl();
 print("   * Location for this controller.");
 nl();
 print("   */");
 nl();
 print("  private static final Location logger = Location.getLocation(");
 print(_className);
 print(".class);");
 nl();
 nl();
 print("  /**");
 nl();
 print("   * Framework implementation of Controller that delegates to this.");
 nl();
 print("   */");
 nl();
 print("  private final ");
 print(_alterEgoClass);
 print(" wdAlterEgo;");
 nl();
 nl();
 print("  /**");
 nl();
 print("   * Delegate that implements application defined logic");
 nl();
 print("   */");
 nl();
 print("  private final ");
 print(_namingEditable.getQualifiedName());
 print(" delegate;");
 nl();
 nl();
 nl();
 print("  // ---- Context --------------------------------------------------------------");
 nl();
 nl();
 // Interface views get no context. wdGetRootNode returns null, no node infos or node classes are
 // written, and the constructor later skips wdInitContextNode.
 if (_helper.controllerHasType(_controller, "interface_view")) {
 
print("  // This is never called and has only been generated to fully implement IControllerDelegate");
 nl();
 print("  public IWDNode wdGetRootNode() { return null; }");
 nl();
 nl();
 }
 else {
 
 
 // The node info fields and the code that fills them are printed ahead of the constructor text.
 // The generated wdInitContextNode reads a field named infoContext. Java runs instance
 // initializers, including the group-0 block that vm_generateNodeInfos prints, before a
 // constructor body.
 vm_generateNodeInfos(_helper, _namingService, _controller         );
 print("  private IContextNode contextNode;");
 nl();
 nl();
 print("  private void wdInitContextNode() {");
 nl();
 print("    contextNode = new IContextNode(this, infoContext, (Node)null);");
 nl();
 print("  }");
 nl();
 nl();
 print("  public IWDNode wdGetRootNode() {");
 nl();
 print("    return contextNode;");
 nl();
 print("  }");
 nl();
 nl();
 print("  public IContextNode wdGetContext() {");
 nl();
 print("    return contextNode;");
 nl();
 print("  }");
 nl();
 nl();
 
 // Writes hook-only node classes for the context tree, starting at the controller's root context
 // node and descending through vm_generateMinimalNodes' own recursion.
 vm_generateMinimalNodes(_helper, _namingService, _className, _controller.getContext());
 }
 nl();
 print("  // ---- Actions --------------------------------------------------------------");
 nl();
 // One typed getter per design-time action. Each getter only looks the action up by name in
 // wdAlterEgo, so it depends on the constructor having created the action under that same name.
 for (Iterator _i0 = iterate(_controller.getActions()); _i0.hasNext(); ) {
 _action = (Action) _i0.next();
 
 
 nl();
 print("  /**");
 nl();
 print("   * Returns the action with name <code>");
 print(_action.getName());
 print("</code>.");
 nl();
 print("   */");
 nl();
 print("  public IWDAction wdGet");
 print(_helper.capitalize(_action.getName()));
 print("Action() {");
 nl();
 print("    return wdAlterEgo.getAction(\"");
 print(_action.getName());
 print("\");");
 nl();
 print("  }");
 nl();
 }
 nl();
 print("  /**");
 nl();
 print("   * Create a new action for this controller. A unique name for the action is generated automatially.");
 nl();
 print("   * @param eventHandler is the action\'s eventhandler with proper signature");
 nl();
 print("   * @param text is the text displayed in the UI element triggering this action");
 nl();
 print("   */");
 nl();
 // Null in the name slot of createAction is the case the printed Javadoc describes as an
 // automatically generated name. The named variant below passes the caller's name in that slot.
 print("  public IWDAction wdCreateAction(WDActionEventHandler eventHandler, String text) {");
 nl();
 print("    return wdAlterEgo.createAction(null, eventHandler, text, null);");
 nl();
 print("  }");
 nl();
 nl();
 print("  /**");
 nl();
 print("   * Create a new action with the given name for this controller");
 nl();
 print("   * @param eventHandler is the action\'s eventhandler with proper signature");
 nl();
 print("   * @param name is the action\'s name");
 nl();
 print("   * @param text is the text displayed in the UI element triggering this action");
 nl();
 print("   */");
 nl();
 print("  public IWDAction wdCreateNamedAction(WDActionEventHandler eventHandler, String name, String text) {");
 nl();
 print("    return wdAlterEgo.createAction(name, eventHandler, text, null);");
 nl();
 print("  }");
 nl();
 nl();
 print("  // ---- Controller part ------------------------------------------------------");
 nl();
 nl();
 print("  /**");
 nl();
 print("   * Creates a new instance of this controller.");
 nl();
 print("   */");
 nl();
 // The constructor keeps a fixed order. It sets wdAlterEgo first, then builds the context node,
 // which receives this, then creates the delegate with this cast to the private interface. The
 // design-time actions are created last, so the delegate's constructor runs while those actions do
 // not exist yet.
 print("  public ");
 print(_className);
 print("(");
 print(_alterEgoClass);
 print(" alterEgo) {");
 nl();
 print("    this.wdAlterEgo = alterEgo;");
 nl();
 if (isNot(_helper.controllerHasType(_controller, "interface_view"))) {
 
 
print("    wdInitContextNode();");
 nl();
 }
 
print("    this.delegate = new ");
 print(_namingEditable.getQualifiedName());
 print("((");
 print(_namingIPrivate.getFileName());
 print(") this);");
 nl();
 // For each action, l1 gives the handler constant: "WDActionEventHandler." followed by the
 // helper's multi-word upper-case form of the action name. l2 gives the image source, escaped for
 // use inside a string literal.
 for (Iterator _i0 = iterate(_controller.getActions()); _i0.hasNext(); ) {
 _action = (Action) _i0.next();
 
 
 
 _actionEventHandler = literals.l1(_action, _helper);
 
 _actionImageSource = literals.l2(_action, _helper);
 // An action with text gets a localized text looked up by the escaped key from l3. An action
 // without text gets an empty string literal as its text.
 if (_helper.hasText(_action)) {
 
 
 
 _actionTextKey = literals.l3(_action, _helper);
 
 print("    wdAlterEgo.createAction(\"");
 print(_action.getName());
 print("\", ");
 print(_actionEventHandler);
 print(", wdAlterEgo.getLocalizedText(\"");
 print(_actionTextKey);
 print("\"), \"");
 print(_actionImageSource);
 print("\");");
 nl();
 }
 else {
 
 print("    wdAlterEgo.createAction(\"");
 print(_action.getName());
 print("\", ");
 print(_actionEventHandler);
 print(", \"\", \"");
 print(_actionImageSource);
 print("\");");
 nl();
 
 
 
 } }
 print("  }");
 nl();
 nl();
 print("  /**");
 nl();
 print("   * Returns the public API for this controller instance.");
 nl();
 print("   */");
 nl();
 // wdGetAPI casts wdAlterEgo to the API type picked earlier, so the alter ego passed in for each
 // controller type has to implement that API at run time.
 print("  public ");
 print(_api);
 print(" wdGetAPI() {");
 nl();
 print("    return (");
 print(_api);
 print(") wdAlterEgo;");
 nl();
 print("  }");
 nl();
 nl();
 print("  /**");
 nl();
 print("   * Hook method called to initialize ");
 print(_controller.getType());
 print(" controller.");
 nl();
 print("   */");
 nl();
 print("  public void wdDoInit() {");
 nl();
 print("    logger.pathT(\"entering: wdDoInit\");");
 nl();
 
 // A handler produces a subscription only when it has both a subscribed event and an event source.
 // The source is cast to ControllerUsage without a check.
 for (Iterator _i0 = iterate(_controller.getEventHandlers()); _i0.hasNext(); ) {
 _eventHandler = (ControllerEventHandler) _i0.next();
 
 if ( _eventHandler.hasSubscribedEvent() && _eventHandler.hasEventSource()) {
 
 
 
 _controllerUsage = (ControllerUsage) _eventHandler.getEventSource();
 // A usage that goes through a component usage passes that usage's name as the second argument. A
 // usage without one passes null there.
 if (_controllerUsage.hasComponentUsage()) {
 
 print("    wdAlterEgo.subscribeSelfToEvent(\"");
 print(_eventHandler.getName());
 print("\", \"");
 print(_controllerUsage.getComponentUsage().getName());
 print("\", \"");
 print(_controllerUsage.getUsedController().getName());
 print("\", \"");
 print(_eventHandler.getSubscribedEvent().getName());
 print("\");");
 nl();
 }
 else {
 
 print("    wdAlterEgo.subscribeSelfToEvent(\"");
 print(_eventHandler.getName());
 print("\", null, \"");
 print(_controllerUsage.getUsedController().getName());
 print("\", \"");
 print(_eventHandler.getSubscribedEvent().getName());
 print("\");");
 nl();
 
 
 
 }
 }
 }
 // Interface views get no delegate call in wdDoInit, only the enter and exit trace lines. For
 // other controllers the delegate call is bracketed by JARM start and end lines when the level is
 // at least 1.
 if (isNot(_helper.controllerHasType(_controller, "interface_view"))) {
 
 
 vm_JARMStartComponent("    ", _JARMInstrumentationLevelAsInt, 1, literals.l4(_JARMComponentPrefix));
print("    delegate.wdDoInit();");
 nl();
 vm_JARMEndComponent("    ", _JARMInstrumentationLevelAsInt, 1, literals.l4(_JARMComponentPrefix));
 }
 print("    logger.pathT(\"exiting: wdDoInit\"); ");
 nl();
 print("  }");
 nl();
 nl();
 print("  /**");
 nl();
 print("   * Hook method called to clean up ");
 print(_controller.getType());
 print(" controller.");
 nl();
 print("   */");
 nl();
 print("  public void wdDoExit() {");
 nl();
 print("    logger.pathT(\"entering: wdDoExit\");");
 nl();
 // wdDoExit walks the same handler list with the same filter as wdDoInit and prints
 // unsubscribeSelfFromEvent with identical arguments, so each subscription made at init has a
 // matching removal at exit.
 for (Iterator _i0 = iterate(_controller.getEventHandlers()); _i0.hasNext(); ) {
 _eventHandler = (ControllerEventHandler) _i0.next();
 
 if ( _eventHandler.hasSubscribedEvent() && _eventHandler.hasEventSource()) {
 
 
 
 _controllerUsage = (ControllerUsage) _eventHandler.getEventSource();
 if (_controllerUsage.hasComponentUsage()) {
 
 print("    wdAlterEgo.unsubscribeSelfFromEvent(\"");
 print(_eventHandler.getName());
 print("\", \"");
 print(_controllerUsage.getComponentUsage().getName());
 print("\", \"");
 print(_controllerUsage.getUsedController().getName());
 print("\", \"");
 print(_eventHandler.getSubscribedEvent().getName());
 print("\");");
 nl();
 }
 else {
 
 print("    wdAlterEgo.unsubscribeSelfFromEvent(\"");
 print(_eventHandler.getName());
 print("\", null, \"");
 print(_controllerUsage.getUsedController().getName());
 print("\", \"");
 print(_eventHandler.getSubscribedEvent().getName());
 print("\");");
 nl();
 
 
 
 }
 }
 }
 if (isNot(_helper.controllerHasType(_controller, "interface_view"))) {
 
 
 vm_JARMStartComponent("    ", _JARMInstrumentationLevelAsInt, 1, literals.l5(_JARMComponentPrefix));
print("    delegate.wdDoExit();");
 nl();
 vm_JARMEndComponent("    ", _JARMInstrumentationLevelAsInt, 1, literals.l5(_JARMComponentPrefix));
 }
 print("    logger.pathT(\"exiting: wdDoExit\"); ");
 nl();
 print("  }");
 nl();
 nl();
 
 // Only component controllers get the three framework hooks below. Each hook traces entry and
 // exit, is bracketed by JARM at level 1, and forwards to the delegate with the same arguments.
 if (_helper.controllerHasType(_controller, "component")) {
 
 print("  /**");
 nl();
 print("   * Hook called by framework in a request/response cycle each time before rendering starts");
 nl();
 print("   */");
 nl();
 print("  public void wdDoPostProcessing(boolean isCurrentRoot) {");
 nl();
 print("    logger.pathT(\"entering: wdDoPostProcessing\");");
 nl();
 vm_JARMStartComponent("    ", _JARMInstrumentationLevelAsInt, 1, literals.l6(_JARMComponentPrefix));
print("    delegate.wdDoPostProcessing(isCurrentRoot);");
 nl();
 vm_JARMEndComponent("    ", _JARMInstrumentationLevelAsInt, 1, literals.l6(_JARMComponentPrefix));
 print("    logger.pathT(\"exiting: wdDoPostProcessing\"); ");
 nl();
 print("  }");
 nl();
 nl();
 print("  /**");
 nl();
 print("   * Hook called by framework in a request/response cycle each time before the navigation queue is processed");
 nl();
 print("   */");
 nl();
 print("  public void wdDoBeforeNavigation(boolean isCurrentRoot) {");
 nl();
 print("    logger.pathT(\"entering: wdDoBeforeNavigation\");");
 nl();
 vm_JARMStartComponent("    ", _JARMInstrumentationLevelAsInt, 1, literals.l7(_JARMComponentPrefix));
print("    delegate.wdDoBeforeNavigation(isCurrentRoot);");
 nl();
 vm_JARMEndComponent("    ", _JARMInstrumentationLevelAsInt, 1, literals.l7(_JARMComponentPrefix));
 print("    logger.pathT(\"exiting: wdDoBeforeNavigation\"); ");
 nl();
 print("  }");
 nl();
 print("  ");
 nl();
 print("  /**");
 nl();
 print("   * Hook called by framework when an application state change occurs");
 nl();
 print("   */");
 nl();
 print("  public void wdDoApplicationStateChange(com.sap.tc.webdynpro.progmodel.api.IWDApplicationStateChangeInfo stateChangeInfo, com.sap.tc.webdynpro.progmodel.api.IWDApplicationStateChangeReturn stateChangeReturn)");
 nl();
 print("  {");
 nl();
 print("    logger.pathT(\"entering: wdDoApplicationStateChange\");");
 nl();
 vm_JARMStartComponent("    ", _JARMInstrumentationLevelAsInt, 1, literals.l8(_JARMComponentPrefix));
print("    delegate.wdDoApplicationStateChange(stateChangeInfo, stateChangeReturn);");
 nl();
 vm_JARMEndComponent("    ", _JARMInstrumentationLevelAsInt, 1, literals.l8(_JARMComponentPrefix));
 print("    logger.pathT(\"exiting: wdDoApplicationStateChange\"); ");
 nl();
 print("  }");
 nl();
 print("  ");
 nl();
 nl();
 
 }
 // Every controller method becomes a public forwarding method with the same return type and
 // parameter types. Each parameter gets a leading underscore both in the signature and in the
 // delegate call, so the order of arguments matches the model.
 for (Iterator _i0 = iterate(_controller.getMethods()); _i0.hasNext(); ) {
 _method = (Method) _i0.next();
 print("  public ");
 print(_helper.getReturnTypeName(_method));
 print(" ");
 print(_method.getName());
 print("(");
 for (Iterator _i1 = iterate(_method.getParameters()); _i1.hasNext(); ) {
 _param = (Parameter) _i1.next();
 
 // A comma comes before a parameter whenever _velocityCount is greater than zero. For parameters a
 // of type T and b of type U the signature reads "( T _a, U _b ) {".
 if (isGT(_velocityCount, 0)) {
 
 print(",");
 
 }
 print(" ");
 print(_helper.getQualifiedJavaClassName(_param.getType()));
 print(" _");
 print(_param.getName());
 }
 print(" ) {");
 nl();
 print("   ");
 // The body returns the delegate's result unless the return type name is exactly "void". For a
 // method m with parameters a and b it reads "    return delegate.m( _a, _b);".
 if (isNE(_helper.getReturnTypeName(_method), "void")) {
 print(" return");
 }
 print(" delegate.");
 print(_method.getName());
 print("(");
 for (Iterator _i1 = iterate(_method.getParameters()); _i1.hasNext(); ) {
 _param = (Parameter) _i1.next();
 
 if (isGT(_velocityCount, 0)) {
 
 print(",");
 
 }
 print(" _");
 print(_param.getName());
 }
 print(");");
 nl();
 print("  }");
 nl();
 nl();
 }
 // Supply functions default to the generic node and node element types. A supplied node replaces
 // the node type with its typed node interface from l9. A supplied node that is neither root nor
 // repeated also takes its parent node's element interface from l10 as the parent element type.
 for (Iterator _i0 = iterate(_controller.getSupplyFunctions()); _i0.hasNext(); ) {
 _supplyFunction = (SupplyFunction) _i0.next();
 
 
 
 
 
 _node_type = "com.sap.tc.webdynpro.progmodel.api.IWDNode";
 _parent_element_type = "com.sap.tc.webdynpro.progmodel.api.IWDNodeElement";
 // _node is reset for each function, so a function without a supplied node is not typed from the
 // previous function's node.
 _node = null;
 if (_supplyFunction.hasSuppliedNode()) {
 
 
 
 _node = _supplyFunction.getSuppliedNode();
 
 _node_type = literals.l9(_node, _helper);
 if (isNot(_helper.isRootNode(_node)) && isNot(_helper.isRepeatedNode(_node))) {
 
 
 
 _parent_element_type = literals.l10(_node, _helper);
 }
 }
 
 print("  public void ");
 print(_supplyFunction.getName());
 print("(");
 print(_node_type);
 print(" node");
 // The parentElement parameter is left out only for a supplied root node. A function with no
 // supplied node keeps the parameter with the generic type. The delegate call below uses the same
 // test, so its arguments match the signature.
 if (_node == null || isNot(_helper.isRootNode(_node))) {
 
 print(", ");
 print(_parent_element_type);
 print(" parentElement");
 }
 print(") {");
 nl();
 // Supply functions are measured only from JARM level 5 upward, under the prefix followed by the
 // function name.
 vm_JARMStartComponent("    ", _JARMInstrumentationLevelAsInt, 5, literals.l11(_supplyFunction, _JARMComponentPrefix));
print("    delegate.");
 print(_supplyFunction.getName());
 print("(node");
 if (_node == null || isNot(_helper.isRootNode(_node))) {
 print(", parentElement");
 }
 print(");");
 nl();
 vm_JARMEndComponent("    ", _JARMInstrumentationLevelAsInt, 5, literals.l11(_supplyFunction, _JARMComponentPrefix));
 print("  }");
 nl();
 nl();
 }
 // Each calculated attribute provider yields an accessor. It takes an element of the attribute's
 // node, typed by that node's element interface, and returns the attribute's Java class. The
 // delegate's result is held in a local so the JARM end line can come before the return.
 for (Iterator _i0 = iterate(_controller.getCalculatedAttributeProviders()); _i0.hasNext(); ) {
 _provider = (CalculatedAttributeProvider) _i0.next();
 
 
 
 
 _attr = _provider.getAttribute();
 
 
 _node = _attr.getNode();
 
 
 _element_type = literals.l12(_node, _helper);
 
 _attr_type = _helper.getQualifiedJavaClassName(_attr);
 print("  public ");
 print(_attr_type);
 print(" ");
 print(_provider.getAccessor().getName());
 print("(");
 print(_element_type);
 print(" element) {");
 nl();
 // Accessors and mutators are measured only from level 10, the highest threshold used in this
 // template.
 vm_JARMStartComponent("    ", _JARMInstrumentationLevelAsInt, 10, literals.l13(_JARMComponentPrefix, _provider));
print("    ");
 print(_attr_type);
 print(" result = delegate.");
 print(_provider.getAccessor().getName());
 print("(element);");
 nl();
 vm_JARMEndComponent("    ", _JARMInstrumentationLevelAsInt, 10, literals.l13(_JARMComponentPrefix, _provider));
 print("    return result;");
 nl();
 print("  }");
 nl();
 nl();
 // A mutator method is written only when the provider has a mutator. vm_generateNodeInfo uses the
 // same test to mark the attribute writable.
 if (_provider.hasMutator()) {
 
 print("  public void ");
 print(_provider.getMutator().getName());
 print("(");
 print(_element_type);
 print(" element, ");
 print(_attr_type);
 print(" value) {");
 nl();
 vm_JARMStartComponent("    ", _JARMInstrumentationLevelAsInt, 10, literals.l14(_JARMComponentPrefix, _provider));
print("    delegate.");
 print(_provider.getMutator().getName());
 print("(element, value);");
 nl();
 vm_JARMEndComponent("    ", _JARMInstrumentationLevelAsInt, 10, literals.l14(_JARMComponentPrefix, _provider));
 print("  }");
 nl();
 nl();
 }
 }
 // The generated dispatcher compares handlerName with each handler name, in model order, using
 // String.equals. It calls the first match and returns null. A name that matches nothing reaches
 // NoSuchMethodException, and the finally block prints the exit trace in both cases.
 print("  public Object wdInvokeEventHandler(String handlerName, IWDCustomEvent event)");
 nl();
 print("    throws NoSuchMethodException {");
 nl();
 print("    ");
 nl();
 print("    logger.pathT(\"entering: wdInvokeEventHandler\", new Object[] { handlerName } );");
 nl();
 print("    try {");
 nl();
 for (Iterator _i0 = iterate(_controller.getEventHandlers()); _i0.hasNext(); ) {
 _eventHandler = (ControllerEventHandler) _i0.next();
 
 print("      if(\"");
 print(_eventHandler.getName());
 print("\".equals(handlerName)) {");
 nl();
 nl();
 vm_JARMStartComponent("        ", _JARMInstrumentationLevelAsInt, 1, literals.l15(_eventHandler, _JARMComponentPrefix));
print("        delegate.");
 print(_eventHandler.getName());
 print("(event");
 for (Iterator _i1 = iterate(_eventHandler.getParameters()); _i1.hasNext(); ) {
 _param = (Parameter) _i1.next();
 
 
 
 // Here a comma is printed before every parameter, because the event argument always comes first.
 print(",");
 
 
 // Values are read from the event with a getter named after the capitalized base type. Base type
 // "Object" also gets a cast and a class literal, e.g. "(x.Foo) event.getObject("p",
 // x.Foo.class)". Any other base type gets only the getter, so base type "String" gives
 // "event.getString("p")".
 if (isEQ(_helper.getBaseType(_helper.getQualifiedJavaClassName(_param.getType())), "Object")) {
 
 print(" (");
 print(_helper.getQualifiedJavaClassName(_param.getType()));
 print(")");
 }
 print(" event.get");
 print(_helper.capitalize(_helper.getBaseType(_helper.getQualifiedJavaClassName(_param.getType()))));
 print("(\"");
 print(_param.getName());
 print("\"");
 if (isEQ(_helper.getBaseType(_helper.getQualifiedJavaClassName(_param.getType())), "Object")) {
 
 print(", ");
 print(_helper.getQualifiedJavaClassName(_param.getType()));
 print(".class");
 }
 print(")");
 }
 print(" );");
 nl();
 vm_JARMEndComponent("        ", _JARMInstrumentationLevelAsInt, 1, literals.l15(_eventHandler, _JARMComponentPrefix));
 print("        return null;");
 nl();
 print("      }");
 nl();
 }
 print("      throw new NoSuchMethodException(\"Eventhandler \" + handlerName + \" not found for event \" + event.getName());");
 nl();
 print("    } finally {");
 nl();
 print("      logger.pathT(\"exiting: wdInvokeEventHandler\"); ");
 nl();
 print("    }");
 nl();
 print("  }");
 nl();
 nl();
 // Besides the string dispatcher, each handler gets a typed public method. It forwards to the
 // delegate with the event and the underscore-named parameters, bracketed by JARM at level 1 under
 // the same measurement name as in the dispatcher.
 for (Iterator _i0 = iterate(_controller.getEventHandlers()); _i0.hasNext(); ) {
 _eventHandler = (ControllerEventHandler) _i0.next();
 print("  public void ");
 print(_eventHandler.getName());
 print("(IWDCustomEvent wdEvent");
 for (Iterator _i1 = iterate(_eventHandler.getParameters()); _i1.hasNext(); ) {
 _param = (Parameter) _i1.next();
 
 
 print(", ");
 print(_helper.getQualifiedJavaClassName(_param.getType()));
 print(" _");
 print(_param.getName());
 }
 print(" ) {");
 nl();
 vm_JARMStartComponent("    ", _JARMInstrumentationLevelAsInt, 1, literals.l15(_eventHandler, _JARMComponentPrefix));
print("    delegate.");
 print(_eventHandler.getName());
 print("(wdEvent");
 for (Iterator _i1 = iterate(_eventHandler.getParameters()); _i1.hasNext(); ) {
 _param = (Parameter) _i1.next();
 
 print(", _");
 print(_param.getName());
 }
 print(" );");
 nl();
 vm_JARMEndComponent("    ", _JARMInstrumentationLevelAsInt, 1, literals.l15(_eventHandler, _JARMComponentPrefix));
 print("  }");
 nl();
 nl();
 }
 // Error handlers take no parameters. They are forwarded with trace lines around the call and get
 // no JARM lines.
 for (Iterator _i0 = iterate(_controller.getErrorHandlers()); _i0.hasNext(); ) {
 _errorHandler = (ErrorHandler) _i0.next();
 print("  public void ");
 print(_errorHandler.getName());
 print("() {");
 nl();
 print("    logger.pathT(\"entering: ");
 print(_errorHandler.getName());
 print("\");");
 nl();
 print("    delegate.");
 print(_errorHandler.getName());
 print("();");
 nl();
 print("    logger.pathT(\"exiting: ");
 print(_errorHandler.getName());
 print("\"); ");
 nl();
 print("  }");
 nl();
 nl();
 }
 // Each outgoing usage yields one getter, chosen by four branches. The first covers usages where
 // isNot holds for the component usage and yields a controller getter through getPublicInterface.
 // The second covers usages where isNot holds for the used controller and yields the
 // IWDComponentUsage. The third covers a used controller equal to the used component's interface
 // controller and yields the Interface getter. Every other usage is treated as the configuration
 // controller.
 for (Iterator _i0 = iterate(_controller.getOutgoingControllerUsages()); _i0.hasNext(); ) {
 _controllerUsage = (ControllerUsage) _i0.next();
 
 
 
 if (isNot(_controllerUsage.getComponentUsage())) {
 
 
 
 
 
 // The return type is the used controller's public interface name. The generated cast expects
 // getPublicInterface to return an object of that type for the used controller's name.
 _usedControllerName = _namingService.getControllerPublicInterfaceNaming(_controllerUsage.getUsedController()).getQualifiedName();
 print("  /** outgoing controller usage */");
 nl();
 print("  public ");
 print(_usedControllerName);
 print(" wdGet");
 print(_helper.capitalize(_controllerUsage.getUsedController().getName()));
 print("Controller() {");
 nl();
 print("    return");
 nl();
 print("      (");
 print(_usedControllerName);
 print(")");
 nl();
 print("        wdAlterEgo");
 nl();
 print("          .getComponentGCI()");
 nl();
 print("            .getPublicInterface(\"");
 print(_controllerUsage.getUsedController().getName());
 print("\");");
 nl();
 print("  }");
 nl();
 nl();
 }
 else if (isNot(_controllerUsage.getUsedController())) {
 
 
 
 
 print("  /** public access to outgoing controller usage to component usage */");
 nl();
 print("  public IWDComponentUsage wdGet");
 print(_helper.capitalize(_controllerUsage.getComponentUsage().getName()));
 print("ComponentUsage() {");
 nl();
 print("    return");
 nl();
 print("      wdAlterEgo");
 nl();
 print("      .getComponentGCI()");
 nl();
 print("       .getComponentUsage(\"");
 print(_controllerUsage.getComponentUsage().getName());
 print("\");");
 nl();
 print("  }");
 nl();
 nl();
 }
 else if (isEQ(_controllerUsage.getUsedController(), _controllerUsage.getComponentUsage().getUsedComponent().getInterfaceController())) {
 
 
 
 
 
 _externalComponentInterfaceName = _namingService.getControllerExternalInterfaceNaming(_controllerUsage.getComponentUsage().getUsedComponent().getInterfaceController()).getQualifiedName();
 print("  /** outgoing controller usage to interface controller of component usage */");
 nl();
 print("  public ");
 print(_externalComponentInterfaceName);
 print(" wdGet");
 print(_helper.capitalize(_controllerUsage.getComponentUsage().getName()));
 print("Interface() {");
 nl();
 print("    return");
 nl();
 print("      (");
 print(_externalComponentInterfaceName);
 print(")");
 nl();
 print("        wdAlterEgo");
 nl();
 print("          .getComponentGCI()");
 nl();
 print("            .getComponentUsage(\"");
 print(_controllerUsage.getComponentUsage().getName());
 print("\")");
 nl();
 print("              .getInterfaceController();");
 nl();
 print("  }");
 nl();
 nl();
 }
 else {
 
 
 
 
 
 _externalComponentInterfaceName = _namingService.getControllerExternalInterfaceNaming(_controllerUsage.getComponentUsage().getUsedComponent().getConfigurationController()).getQualifiedName();
 print("  /** outgoing controller usage to configuration controller of component usage */");
 nl();
 print("  public ");
 print(_externalComponentInterfaceName);
 print(" wdGet");
 print(_helper.capitalize(_controllerUsage.getComponentUsage().getName()));
 print("Configuration() {");
 nl();
 print("    return");
 nl();
 print("      (");
 print(_externalComponentInterfaceName);
 print(")");
 nl();
 print("        wdAlterEgo");
 nl();
 print("          .getComponentGCI()");
 nl();
 print("            .getComponentUsage(\"");
 print(_controllerUsage.getComponentUsage().getName());
 print("\")");
 nl();
 print("              .getConfigurationController();");
 nl();
 print("  }");
 nl();
 nl();
 } }
 // UI tree creation, wdDoModifyView and outbound plugs are written only for view and
 // interface-view controllers.
 if (_helper.controllerHasType(_controller, "view") || _helper.controllerHasType(_controller, "interface_view")) {
 
 
 
 nl();
 print("  // ---- UI Tree ---------------------------------------------------------");
 nl();
 nl();
 print("  // create UI tree");
 nl();
 print("  public com.sap.tc.webdynpro.progmodel.api.IWDViewElement wdCreateUITree()");
 nl();
 print("  {");
 nl();

 // An interface view's tree is a single view container element named after the alter ego's name,
 // with no properties or children.
 if (_helper.controllerHasType(_controller, "interface_view")) {
 
print("    return wdAlterEgo.createElement(com.sap.tc.webdynpro.clientserver.uielib.standard.api.IWDViewContainerUIElement.class, wdAlterEgo.getName());");
 nl();
 }
 else {
// A view without a root container gets a wdCreateUITree that returns null. Otherwise
// vm_createControl writes the whole tree with "return (" as link text, so the root's last
// statement reads "return (_Root);".
if (((View) _view).hasRootUIElementContainer()) {
 
 
 vm_createControl(_helper, ((View) _view).getRootUIElementContainer(), "return (");
 } else {print("    return null; // this page intentionally left blank");
 nl();
 
 }
 }
print("  }");
 nl();
 nl();

 // This loop writes one private builder method for each queued entry. vm_createControl queued
 // these containers and already printed calls to their method names. Each method body is written
 // with the same "return (" link, so the method returns its container.
 for (Iterator _i0 = iterate(_helper.getQueue()); _i0.hasNext(); ) {
 _delegate = (TemplateHelper.Delegate) _i0.next();
 
 
 
 _methodName = _delegate.getMethodName();
 
 _viewElement = _delegate.getViewElement();
 print("  // create UI tree for ");
 print(_viewElement.getName());
 nl();
 print("  private com.sap.tc.webdynpro.progmodel.api.IWDUIElement ");
 print(_methodName);
 print("()");
 nl();
 print("  {");
 nl();
 

 vm_createControl(_helper, _viewElement, "return (");
print("  }");
 nl();
 print("  ");
 nl();
 
 }
 
 nl();
 print("  /**");
 nl();
 print("   * Hook method called to modify view before rendering. Access to UI elements");
 nl();
 print("   * is via the given view API only!");
 nl();
 print("   * ");
 nl();
 print("   * @param firstTime indicates whether the hook is called for the first time");
 nl();
 print("   * during the lifetime of this view");
 nl();
 print("   */");
 nl();
 // For regular views the hook forwards to a static wdDoModifyView on the editable class. It passes
 // this cast to the private interface and the context cast to that interface's IContextNode.
 // Interface views get an empty hook body.
 print("  public void wdDoModifyView(IWDView view, boolean firstTime) {");
 nl();
 print("    logger.pathT(\"entering: doModifyView\");");
 nl();
 if (_helper.controllerHasType(_controller, "view")) {
 
 vm_JARMStartComponent("    ", _JARMInstrumentationLevelAsInt, 1, literals.l16(_JARMComponentPrefix));
print("    ");
 print(_namingEditable.getQualifiedName());
 print(".wdDoModifyView((");
 print(_namingIPrivate.getFileName());
 print(") this, (");
 print(_namingIPrivate.getFileName());
 print(".IContextNode) this.wdGetContext(), view, firstTime);");
 nl();
 vm_JARMEndComponent("    ", _JARMInstrumentationLevelAsInt, 1, literals.l16(_JARMComponentPrefix));
 }
 else {
 
print("    // nothing to do for interface views");
 nl();
 }
 
print("    logger.pathT(\"exiting: doModifyView\"); ");
 nl();
 print("  }");
 nl();
 nl();
 
 // Each outbound plug becomes wdFirePlug<Name>. The method packs its arguments into a map keyed by
 // parameter name and passes the map to navigate together with the plug name.
 if (_controller.hasView()) {
 
 
 
 for (Iterator _i0 = iterate(_view.getOutboundPlugs()); _i0.hasNext(); ) {
 _outboundPlug = (OutboundPlug) _i0.next();
 
 
print("  /** outbound plug */");
 nl();
 print("  public void wdFirePlug");
 print(_helper.capitalize(_outboundPlug.getName()));
 print("(");
 
 
 
 for (Iterator _i1 = iterate(_outboundPlug.getParameters()); _i1.hasNext(); ) {
 _param = (Parameter) _i1.next();
 
 if (isGT(_velocityCount, 0)) {
 
 print(",");
 
 }
 print(" ");
 print(_helper.getQualifiedJavaClassName(_param.getType()));
 print(" _");
 print(_param.getName());
 }
 print(" ) {");
 nl();
 // A plug without parameters uses Collections.EMPTY_MAP. The parameter loop below then prints no
 // put calls, so the shared immutable map is never written to.
 if (isEQ(_outboundPlug.getParameterCount(), 0)) {
 
 
print("    Map parameters = Collections.EMPTY_MAP;");
 nl();
 }
 else {
 
 
print("    Map parameters = new HashMap();");
 nl();
 }
 for (Iterator _i1 = iterate(_outboundPlug.getParameters()); _i1.hasNext(); ) {
 _param = (Parameter) _i1.next();
 
 // Primitive arguments are boxed with a constructor of the class that getJavaClassForPrimitive
 // names for the parameter's primitive type. Reference arguments are stored as they are.
 if (_helper.isJavaPrimitive(_param.getType())) {
 
 
 print("    parameters.put(\"");
 print(_param.getName());
 print("\", new ");
 print(_helper.getJavaClassForPrimitive(_helper.getJavaPrimitive(_param.getType())));
 print("(_");
 print(_param.getName());
 print("));");
 nl();
 
 
 }
 else {
 
print("    parameters.put(\"");
 print(_param.getName());
 print("\", _");
 print(_param.getName());
 print(");");
 nl();
 
 
 }
 }
 print("    wdAlterEgo.navigate(\"");
 print(_outboundPlug.getName());
 print("\", parameters);");
 nl();
 print("  }");
 nl();
 nl();
 
 } }
 }
 // Each design-time event gets wdFireEvent<Name>, built like the plug methods. The map is passed
 // to the component's fireEvent together with this controller's name and the event name.
 for (Iterator _i0 = iterate(_controller.getEvents()); _i0.hasNext(); ) {
 _event = (Event) _i0.next();
 print("  /** fire event */");
 nl();
 print("  public void wdFireEvent");
 print(_helper.capitalize(_event.getName()));
 print("(");
 for (Iterator _i1 = iterate(_event.getParameters()); _i1.hasNext(); ) {
 _param = (Parameter) _i1.next();
 
 if (isGT(_velocityCount, 0)) {
 
 print(",");
 
 }
 print(" ");
 print(_helper.getQualifiedJavaClassName(_param.getType()));
 print(" _");
 print(_param.getName());
 }
 print(" ) {");
 nl();
 if (isEQ(_event.getParameterCount(), 0)) {
 
 
print("    Map parameters = Collections.EMPTY_MAP;");
 nl();
 }
 else {
 
 
print("    Map parameters = new HashMap();");
 nl();
 }
 for (Iterator _i1 = iterate(_event.getParameters()); _i1.hasNext(); ) {
 _param = (Parameter) _i1.next();
 
 if (_helper.isJavaPrimitive(_param.getType())) {
 
 
 print("    parameters.put(\"");
 print(_param.getName());
 print("\", new ");
 print(_helper.getJavaClassForPrimitive(_helper.getJavaPrimitive(_param.getType())));
 print("(_");
 print(_param.getName());
 print("));");
 nl();
 
 
 }
 else {
 
print("    parameters.put(\"");
 print(_param.getName());
 print("\", _");
 print(_param.getName());
 print(");");
 nl();
 
 
 }
 }
 print("    wdAlterEgo.getComponentGCI().fireEvent(\"");
 print(_controller.getName());
 print("\", \"");
 print(_event.getName());
 print("\", parameters);");
 nl();
 print("  }");
 nl();
 print("  ");
 nl();
 }
 nl();
 if (_helper.controllerHasType(_controller, "component_configuration")) {
 
 boolean _generateInterface = false;
 }
 // Component interface and configuration controllers expose an External inner object. The getter
 // creates it on first use and keeps it in wdExternalInterface, so later calls return the same
 // instance.
 if (_helper.controllerHasType(_controller, "component_interface") || _helper.controllerHasType(_controller, "component_configuration")) {
 
 
 
 print("  /** external API of controller */");
 nl();
 print("  private External wdExternalInterface;");
 nl();
 print("  ");
 nl();
 print("  /** return external API of controller */");
 nl();
 print("  public com.sap.tc.webdynpro.progmodel.api.IWDExternalControllerInterface wdGetExternalInterface() {");
 nl();
 print("    if (wdExternalInterface==null) {");
 nl();
 print("      wdExternalInterface = new External();");
 nl();
 print("    }");
 nl();
 print("    return wdExternalInterface;");
 nl();
 print("  }");
 nl();
 print("  ");
 nl();
 // External implements both the framework's external controller interface and this controller's
 // external interface, whose file name comes from the naming service.
 _namingIExternal = _namingService.getControllerExternalInterfaceNaming(_controller);
 print("  private class External");
 nl();
 print("    implements com.sap.tc.webdynpro.progmodel.api.IWDExternalControllerInterface, ");
 print(_namingIExternal.getFileName());
 nl();
 print("  {");
 nl();
 nl();
 print("    public IWDController wdGetAPI() {");
 nl();
 print("      return wdAlterEgo.getExternalAPI();");
 nl();
 print("    }");
 nl();
 print("    ");
 nl();
 // Each controller method is mirrored on External and forwarded to the outer instance through
 // ClassName.this. External callers therefore reach the same forwarding method, and so the same
 // delegate call, as internal callers.
 for (Iterator _i0 = iterate(_controller.getMethods()); _i0.hasNext(); ) {
 _method = (Method) _i0.next();
 print("    public ");
 print(_helper.getReturnTypeName(_method));
 print(" ");
 print(_method.getName());
 print("(");
 for (Iterator _i1 = iterate(_method.getParameters()); _i1.hasNext(); ) {
 _param = (Parameter) _i1.next();
 
 if (isGT(_velocityCount, 0)) {
 
 print(",");
 
 }
 print(" ");
 print(_helper.getQualifiedJavaClassName(_param.getType()));
 print(" _");
 print(_param.getName());
 }
 print(" ) {");
 nl();
 print("     ");
 if (isNE(_helper.getReturnTypeName(_method), "void")) {
 print(" return");
 }
 print(" ");
 print(_className);
 print(".this.");
 print(_method.getName());
 print("(");
 for (Iterator _i1 = iterate(_method.getParameters()); _i1.hasNext(); ) {
 _param = (Parameter) _i1.next();
 
 if (isGT(_velocityCount, 0)) {
 
 print(",");
 
 }
 print(" _");
 print(_param.getName());
 }
 print(");");
 nl();
 print("    }");
 nl();
 nl();
 }
 print("  }");
 nl();
 print(" ");
 
 }
 else {
 
 // Any other controller that is neither a view nor an interface view returns null from
 // wdGetExternalInterface. View and interface-view controllers get no such method.
 if (isNot(_helper.controllerHasType(_controller, "view")) && isNot(_helper.controllerHasType(_controller, "interface_view"))) {
 
 print("  public com.sap.tc.webdynpro.progmodel.api.IWDExternalControllerInterface wdGetExternalInterface() {");
 nl();
 print("    return null;");
 nl();
 print("  }");
 nl();
 }
 }
 
// Closes the generated class. The node classes, builder methods and External class were all
// written inside it.
print("}");
 nl();

 }
    
  /**
   * For each non-recursion node reached from _node, writes a static nested Node subclass when the
   * node needs no typed access but has a supply method. The recursion at the end visits every
   * non-recursion child whether or not the current node produced a class, so a qualifying node
   * below a node that does not qualify is still reached.
   */
  void vm_generateMinimalNodes(TemplateHelper _helper , NamingService _namingService , String _controller_name , ContextNode _node) 
        throws IOException
    { 
    
    
 String _visibility = null; 
 String _elementType = null; 
 String _multiple = null; 
 NamingGenerationUnitJava _namingInternal = null; 
 String _node_name_c = null; 
 ContextNode _datanode = null; 
 NamingGenerationUnitJava _namingIPrivate = null; 
 String _child_node_if = null; 
 String _nodeClassName = null; 
 String _child_name_c = null; 
 String _i1 = null; 
 String _data_type = null; 
 AbstractContextNode _child = null; 
 String _i = null; 
 String _cardinality = null; 
 String _child_elem_if = null; 
 String _mandatory = null; 
 if (isNot(_helper.isTypedAccessRequired(_node)) && _helper.hasAnySupplyMethod(_node)) {
 
 
 
 
 _node_name_c = _helper.capitalize(_node.getName());
 
 _datanode = _helper.getRealDataNode(_node);
 
 // The cardinality text sets two flags. "_1_1" and "_1_n" make the node mandatory; "_0_n" and
 // "_1_n" make it multiple. For example "_0_1" gives false for both and "_1_n" gives true for
 // both. The values come from the data node that getRealDataNode returns.
 _cardinality = _datanode.getCardinality().toString();
 
 _mandatory = "false";
 if (isEQ(_cardinality, "_1_1") || isEQ(_cardinality, "_1_n")) {
 _mandatory = "true";
 }
 
 _multiple = "false";
 if (isEQ(_cardinality, "_0_n") || isEQ(_cardinality, "_1_n")) {
 _multiple = "true";
 }
 
 boolean _singleton = _helper.isSingleton(_node);
 
 
 _data_type = "null";
 
 
 _namingIPrivate = _namingService.getControllerPrivateInterfaceNaming(_helper.getController(_node));
 _namingInternal = _namingService.getControllerGeneratedNaming(_helper.getController(_node));
 

 
 
 boolean _hooksOnly = isNot(_helper.isTypedAccessRequired(_node)) && _helper.hasAnySupplyMethod(_node);
 
 // A hook-only class gets package visibility and its name from l18: for _node_name_c "Orders" the
 // name is "_OrdersNode". Otherwise l17 gives "IOrdersNode" with public visibility.
 _visibility = "public ";
 _nodeClassName = literals.l17(_node_name_c);
 if (_hooksOnly) {
 
 
 _visibility = "";
 _nodeClassName = literals.l18(_node_name_c);
 
 }
 
 nl();
 if (isNot(_hooksOnly)) {
 
print("  /**");
 nl();
 print("   * Interface for the node \'");
 print(_node.getName());
 print("\'.");
 nl();
 print("   *");
 nl();
 print("   * singleton = ");
 print(_singleton);
 print(", cardinality = ");
 print(_datanode.getCardinality());
 print(", selection = ");
 print(_datanode.getSelection());
 nl();
 print("   */");
 nl();
 
 }
 
print("  ");
 print(_visibility);
 print("static class ");
 print(_nodeClassName);
 print(" extends Node");
 nl();
 print("  {");
 nl();
 print("    private ");
 print(_namingInternal.getFileName());
 print(" gen_delegate;");
 nl();
 nl();
 
 
 // A singleton node gets a constructor that takes the parent Node. A non-singleton or repeated
 // node gets one that takes the parent NodeElement. A repeated singleton gets both, since either
 // test alone is enough.
 if (_singleton) {
 
 
print("    ");
 print(_nodeClassName);
 print("(");
 print(_namingInternal.getFileName());
 print(" delegate, IGCINodeInfo nodeInfo, Node parent) {");
 nl();
 print("      super(nodeInfo, parent);");
 nl();
 print("      gen_delegate = delegate;");
 nl();
 print("    }");
 nl();
 nl();
 
 
 }
 
 if (isNot(_singleton) || _helper.isRepeatedNode(_node)) {
 
 
print("    ");
 print(_nodeClassName);
 print("(");
 print(_namingInternal.getFileName());
 print(" delegate, IGCINodeInfo nodeInfo, com.sap.tc.webdynpro.progmodel.context.NodeElement parentElement) {");
 nl();
 print("      super(nodeInfo, parentElement);");
 nl();
 print("      gen_delegate = delegate;");
 nl();
 print("    }");
 nl();
 nl();
 }
 
 if (isNot(_hooksOnly)) {
 
 
 
 // Only the root class overrides the two factory hooks. vm_generateCreateNode and
 // vm_generateCreateElementWithRef print one identity test per descendant node info, and the
 // superclass call afterwards handles any info that matched none of them.
 if (_helper.isRootNode(_node)) {
 
 print("    protected com.sap.tc.webdynpro.progmodel.context.Node createNode(IGCINodeInfo nodeInfo, com.sap.tc.webdynpro.progmodel.context.Node parentNode, com.sap.tc.webdynpro.progmodel.context.NodeElement parentElement) {");
 nl();
 
 vm_generateCreateNode(_helper, _node);
print("      return super.createNode(nodeInfo, parentNode, parentElement);");
 nl();
 print("    }");
 nl();
 nl();
 print("    protected com.sap.tc.webdynpro.progmodel.context.NodeElement doCreateElement(IGCINodeInfo nodeInfo, Object reference) {");
 nl();
 
 vm_generateCreateElementWithRef(_helper, _node);
print("      return super.doCreateElement(nodeInfo, reference);");
 nl();
 print("    }");
 nl();
 nl();
 
 
 }
 
print("    // ---- typed accessors --------------------------------------------------");
 nl();
 nl();
 
 if (_helper.isRootNode(_node)) {
 
 
print("    /**");
 nl();
 print("     * Provides access to the generic context API as described by IWDContext.");
 nl();
 print("     */");
 nl();
 print("    public IWDContext wdGetAPI() {");
 nl();
 print("      return getContext();");
 nl();
 print("    }");
 nl();
 nl();
 
 
 }
 
 if (_helper.isModelNode(_node)) {
 
 
print("    /**");
 nl();
 print("     * Creates a new element for this node. The element is <b>not</b> bound ");
 nl();
 print("     * to the node. Use {@link ");
 print("#bind");
 print("(I");
 print(_node_name_c);
 print("Element)} or ");
 nl();
 print("     * {@link IWDNode");
 print("#bind");
 print("(Collection)} to bind it or {@link IWDNode");
 print("#addElement");
 print("(IWDNodeElement)}");
 nl();
 print("     * to add it to the node.");
 nl();
 print("     * @param model an instance of ");
 print(_helper.getModelClassName(_node));
 print(" needed for this model element");
 nl();
 print("     * @return an element for this node");
 nl();
 print("     */");
 nl();
 print("    public ");
 print(_namingIPrivate.getFileName());
 print(".I");
 print(_node_name_c);
 print("Element create");
 print(_node_name_c);
 print("Element(");
 print(_helper.getModelClassName(_node));
 print(" model) {");
 nl();
 print("      return (");
 print(_namingIPrivate.getFileName());
 print(".I");
 print(_node_name_c);
 print("Element)createElement(model);");
 nl();
 
 
 }
 else {
 
print("    /**");
 nl();
 print("     * Creates a new element for this node. The element is <b>not</b> bound ");
 nl();
 print("     * to the node. Use {@link ");
 print("#bind");
 print("(I");
 print(_node_name_c);
 print("Element)} or ");
 nl();
 print("     * {@link IWDNode");
 print("#bind");
 print("(Collection)} to bind it or {@link IWDNode");
 print("#addElement");
 print("(IWDNodeElement)}");
 nl();
 print("     * to add it to the node.");
 nl();
 print("     * @return an element for this node");
 nl();
 print("     */");
 nl();
 print("    public ");
 print(_namingIPrivate.getFileName());
 print(".I");
 print(_node_name_c);
 print("Element create");
 print(_node_name_c);
 print("Element() {");
 nl();
 print("      return (");
 print(_namingIPrivate.getFileName());
 print(".I");
 print(_node_name_c);
 print("Element)createElement();");
 nl();
 
 
 
 }
 
print("    }");
 nl();
 nl();
 
 
print("    /**");
 nl();
 print("     * Binds a single I");
 print(_node_name_c);
 print("Element to the node.");
 nl();
 print("     * @param element a node element for this node");
 nl();
 print("     */");
 nl();
 print("    public void bind(");
 print(_namingIPrivate.getFileName());
 print(".I");
 print(_node_name_c);
 print("Element element) {");
 nl();
 // A null element is bound as an empty list rather than as a list holding null.
 print("      bind(element == null ? java.util.Collections.EMPTY_LIST : java.util.Collections.singletonList(element));");
 nl();
 print("    }");
 nl();
 nl();
 
 
 if (_helper.isModelNode(_node)) {
 
 
print("    /**");
 nl();
 print("     * Creates a new I");
 print(_node_name_c);
 print("Element with the given model object ");
 nl();
 print("     * and binds it to this node.");
 nl();
 print("     * @param model an object of the model class");
 nl();
 print("     */");
 nl();
 print("    public void bind(");
 print(_helper.getModelClassName(_node));
 print(" model) {");
 nl();
 print("      bind(model == null ? java.util.Collections.EMPTY_LIST : java.util.Collections.singletonList(model));");
 nl();
 print("    }");
 nl();
 nl();
 
 
 }
 
print("    /** ");
 nl();
 print("     * Returns the element at the lead selection.");
 nl();
 print("     * @return the element at the lead selection or <code>null</code> if the");
 nl();
 print("     *         lead selection is not set");
 nl();
 print("     */");
 nl();
 print("    public ");
 print(_namingIPrivate.getFileName());
 print(".I");
 print(_node_name_c);
 print("Element current");
 print(_node_name_c);
 print("Element() {");
 nl();
 print("      return (");
 print(_namingIPrivate.getFileName());
 print(".I");
 print(_node_name_c);
 print("Element) getCurrentElement();");
 nl();
 print("    }");
 nl();
 nl();
 
 
 // The indexed element getter is written only for multiple nodes, meaning cardinality "_0_n" or
 // "_1_n".
 if (isEQ(_multiple, "true")) {
 
 print("    /** ");
 nl();
 print("     * Returns the element at the given index.");
 nl();
 print("     * @param index the index of the element you want to get");
 nl();
 print("     * @return the element or <code>null</code> if no element");
 nl();
 print("     *         exists at that index");
 nl();
 print("     */");
 nl();
 print("    public ");
 print(_namingIPrivate.getFileName());
 print(".I");
 print(_node_name_c);
 print("Element get");
 print(_node_name_c);
 print("ElementAt(int index) {");
 nl();
 print("      return (");
 print(_namingIPrivate.getFileName());
 print(".I");
 print(_node_name_c);
 print("Element) getElementAt(index);");
 nl();
 print("    }");
 nl();
 nl();
 }
 
 }
 
 print("    // ---- hooks ------------------------------------------------------------");
 nl();
 nl();
 
 
 // doSupplyElements takes one of three forms: a call to the node's own supply function, a
 // related-object lookup for abstract model nodes, or a walk along the model relation role for
 // model nodes that have one. A node that fits none of these gets no hook.
 if (_node.hasSupplyFunction()) {
 
 
print("    protected void doSupplyElements() {");
 nl();
 print("      // call app defined supply function");
 nl();
 print("      gen_delegate.");
 print(_node.getSupplyFunction().getName());
 print("(this");
 // The arguments match the supply function signature that doGenerate writes. A root node passes
 // only the node, a repeated node passes the untyped parent element, and any other node passes the
 // parent element cast to the parent node's element interface.
 if (isNot(_helper.isRootNode(_node))) {
 print(", ");
 if (isNot(_helper.isRepeatedNode(_node))) {
 print("(");
 print(_helper.nameOfElementIntf(_node.getParentNode()));
 print(")");
 }
 print(" getParentElement()");
 }
 print(");");
 nl();
 print("    }");
 nl();
 nl();
 
 }
 else if (_helper.isAbstractModelNode(_node)) {
 
 
print("    protected void doSupplyElements() {");
 nl();
 // An independent abstract model node reads related objects from wdConfigurationRoot by node name.
 // A dependent one reads them from the parent element's model object.
 if (_helper.isIndependentNode(_node)) {
 
print("      bind(wdConfigurationRoot.getRelatedModelObjects(\"");
 print(_node.getName());
 print("\"));      ");
 nl();
 }
 else {
 
print("      bind(((");
 print(_helper.nameOfElementIntf(_node.getParentNode()));
 print(")getParentElement()).modelObject().getRelatedModelObjects(\"");
 print(_node.getName());
 print("\"));");
 nl();
 }
 
print("    }");
 nl();
 nl();
 
 }
 else if (_helper.isModelNode(_node) && _node.hasSupplyingRelationRole()) {
 
 
 
 
 
 
 
 // _elementType is the parent node's element interface from l10. For a repeated node the generated
 // code first tests the parent element with instanceof and supplies nothing when the test fails.
 _elementType = literals.l10(_node, _helper);
 
 
 print("    protected void doSupplyElements() {");
 nl();
 print("      IWDNodeElement element = getParentElement();");
 nl();
 // _i holds the generated indentation: two spaces by default and four inside the instanceof block,
 // plus two more from l19 inside a try. _i1 saves the level before the try so that the catch lines
 // align with it.
 _i = "  ";
 if (_helper.isRepeatedNode(_node)) {
 
 
print("      if (element instanceof ");
 print(_elementType);
 print(") {");
 nl();
 _i = "    ";
 }
 
print(_i);
 print("    // follow the role ");
 print(_node.getSupplyingRelationRole().getName());
 print(" with cardinality ");
 print(_node.getSupplyingRelationRole().getCardinality());
 nl();
 if (_helper.getterThrowsCheckedException(_node.getSupplyingRelationRole())) {
 
print(_i);
 print("    try {");
 nl();
 _i1 = _i;
 _i = literals.l19(_i);
 }
 // The role's cardinality picks how the result is bound. "_1_1" binds a one-element list of the
 // getter result, and "_0_1" binds such a list only when the result is non-null. Any other
 // cardinality binds the getter result directly as a collection.
 if (isEQ(_node.getSupplyingRelationRole().getCardinality().toString(), "_1_1")) {
 
print(_i);
 print("    bind(java.util.Collections.singletonList(((");
 print(_elementType);
 print(")element).modelObject().get");
 print(_helper.capitalize(_node.getSupplyingRelationRole().getName()));
 print("()));");
 nl();
 }
 else if (isEQ(_node.getSupplyingRelationRole().getCardinality().toString(), "_0_1")) {
 
print(_i);
 print("    Object modelInstance = ((");
 print(_elementType);
 print(")element).modelObject().get");
 print(_helper.capitalize(_node.getSupplyingRelationRole().getName()));
 print("();");
 nl();
 print(_i);
 print("    if (modelInstance != null)");
 nl();
 print(_i);
 print("      bind(java.util.Collections.singletonList(modelInstance));");
 nl();
 }
 else {
 
print(_i);
 print("    bind(((");
 print(_elementType);
 print(")element).modelObject().get");
 print(_helper.capitalize(_node.getSupplyingRelationRole().getName()));
 print("());");
 nl();
 }
 // A checked exception from the role getter is rethrown as WDRuntimeException, carrying the role
 // name and the original exception as cause.
 if (_helper.getterThrowsCheckedException(_node.getSupplyingRelationRole())) {
 
 _i = _i1;
print(_i);
 print("    } catch (Exception e) {");
 nl();
 print(_i);
 print("      throw new WDRuntimeException(\"access to model relation role {0} failed\", new Object[] {\"");
 print(_node.getSupplyingRelationRole().getName());
 print("\"}, e);");
 nl();
 print(_i);
 print("    }");
 nl();
 }
 if (_helper.isRepeatedNode(_node)) {
 
print("      }");
 nl();
 }
 
print("    }");
 nl();
 nl();
 
 }
 
 
 
 if (isNot(_hooksOnly)) {
 
 print("    // ---- child nodes ------------------------------------------------------------");
 nl();
 nl();
 // A singleton child is fetched by name once and cached in a field. A non-singleton child is
 // reached through an element of this node, either the lead selection or the element at an index,
 // and the getter returns null when that element is missing.
 for (Iterator _i0 = iterate(_node.getChildNodes()); _i0.hasNext(); ) {
 _child = (AbstractContextNode) _i0.next();
 
 
 _child_name_c = _helper.capitalize(_child.getName());
 _child_node_if = _helper.nameOfNodeIntf(_child);
 _child_elem_if = _helper.nameOfElementIntf(_child);


 // getChildNode runs only while the cache field is null, so later calls return the first node
 // fetched.
 if (_helper.isSingleton(_child)) {
 
 print("    private ");
 print(_child_node_if);
 print(" gen_node");
 print(_child_name_c);
 print(";");
 nl();
 print("    ");
 nl();
 print("    /**");
 nl();
 print("     * Returns the singleton child node ");
 print(_child.getName());
 print(".");
 nl();
 print("     * @return the child node");
 nl();
 print("     */");
 nl();
 print("    public ");
 print(_child_node_if);
 print(" node");
 print(_child_name_c);
 print("() {");
 nl();
 print("      if (gen_node");
 print(_child_name_c);
 print(" == null)");
 nl();
 print("        gen_node");
 print(_child_name_c);
 print(" = (");
 print(_child_node_if);
 print(") getChildNode(\"");
 print(_child.getName());
 print("\");");
 nl();
 print("      return gen_node");
 print(_child_name_c);
 print(";");
 nl();
 print("    }");
 nl();
 }
 else {
 
 print("    /**");
 nl();
 print("     * Returns the child node ");
 print(_child.getName());
 print(" at the lead selection.");
 nl();
 print("     * @return the child node");
 nl();
 print("     */");
 nl();
 print("    public ");
 print(_child_node_if);
 print(" node");
 print(_child_name_c);
 print("() {");
 nl();
 print("      I");
 print(_node_name_c);
 print("Element element = current");
 print(_node_name_c);
 print("Element();");
 nl();
 print("      return element != null ? element.node");
 print(_child_name_c);
 print("() : null;");
 nl();
 print("    }");
 nl();
 nl();
 print("    /**");
 nl();
 print("     * Returns the child node ");
 print(_child.getName());
 print(" at the given element index.");
 nl();
 print("     * @param index the element index");
 nl();
 print("     * @return the child node");
 nl();
 print("     */");
 nl();
 print("    public ");
 print(_child_node_if);
 print(" node");
 print(_child_name_c);
 print("(int i) {");
 nl();
 print("      I");
 print(_node_name_c);
 print("Element element = (I");
 print(_node_name_c);
 print("Element)getElementAt(i);");
 nl();
 print("      return element != null ? element.node");
 print(_child_name_c);
 print("() : null;");
 nl();
 print("    }");
 nl();
 }
 

 nl();

 if (_helper.isRootNode(_node)) {
 

 // When the helper's shortcut flag is set, the root class gets current and create methods for each
 // child's element. The create methods call doCreateElement with the child's info and the model,
 // or null for non-model children. vm_generateShortcuts then adds getters for deeper descendants
 // whether or not the flag is set.
 if (_helper.getDoRootLevelElementShortcuts() /* insert shortcuts for child elements */) {

 
 print("    /**");
 nl();
 print("     * Returns the current (lead selection) element of the singleton child node");
 nl();
 print("     * ");
 print(_child.getName());
 print(".");
 nl();
 print("     * @return the child node element or <code>null</code> if no such element ");
 nl();
 print("     *         exists");
 nl();
 print("     */");
 nl();
 print("    public ");
 print(_child_elem_if);
 print(" current");
 print(_child_name_c);
 print("Element() {");
 nl();
 print("      return (");
 print(_child_elem_if);
 print(") node");
 print(_child_name_c);
 print("().getCurrentElement();");
 nl();
 print("    }");
 nl();
 nl();
 
 if (_helper.isModelNode(_child)) {
 
print("    public ");
 print(_child_elem_if);
 print(" create");
 print(_child_name_c);
 print("Element(");
 print(_helper.getModelClassName(_child));
 print(" model) {");
 nl();
 print("      return (");
 print(_child_elem_if);
 print(") doCreateElement(gen_delegate.info");
 print(_child_name_c);
 print(", model);");
 nl();
 } else {
 print("    public ");
 print(_child_elem_if);
 print(" create");
 print(_child_name_c);
 print("Element() {");
 nl();
 print("      return (");
 print(_child_elem_if);
 print(") doCreateElement(gen_delegate.info");
 print(_child_name_c);
 print(", null);");
 nl();
 }
 print("    }");
 nl();
 nl();
 } /* shortcuts for root-level child elements generateMinimalNodes */

 vm_generateShortcuts(_helper, (ContextNode) _child);
 }// if root-level child node generate shortcuts incl. nested levels

 }
 
 }
 
 print("  }");
 nl();
 nl();
 
 }
 // Recursion nodes are skipped, which also stops descent through a repeated structure. Every other
 // child is cast to ContextNode and processed in the same way.
 for (Iterator _i0 = iterate(_node.getChildNodes()); _i0.hasNext(); ) {
 _child = (AbstractContextNode) _i0.next();
 
 if (isNot(_helper.isRecursionNode(_child))) {
 
 
 
 
 
 vm_generateMinimalNodes(_helper, _namingService, _controller_name, (ContextNode) _child);
 
 }
 }
    }

  /**
   * Prints a JARM start line only when the configured level is at least _requiredLevel. At level
   * 5, call sites that require 1 or 5 print and those that require 10 do not. vm_JARMEndComponent
   * applies the same test, so for the same arguments start and end lines are printed together or
   * not at all.
   */
  void vm_JARMStartComponent(String _indent , int _JARMInstrumentationLevelAsInt , int _requiredLevel , String _compName) 
        throws IOException
    { 
    
     if (isGE(_JARMInstrumentationLevelAsInt, _requiredLevel)) {
 
 
print(_indent);
         print("TaskBinder.getCurrentTask().getJarmMonitor().startComponent(\"");
         print(_compName);
         print("\");");
         nl();
 
 }
    }

  /**
   * Prints one assignment to the node's info field. For a recursion node it is a recursive node
   * reference; otherwise it is a createNode or createMappedNode call whose last two arguments are
   * the attribute info array and the child info array. Child infos are referenced by field name,
   * so those fields must already be assigned when this statement runs.
   */
  void vm_generateNodeInfo(TemplateHelper _helper , NamingService _namingService , AbstractContextNode _node) 
        throws IOException
    { 
    
    
    
    
    String _node_name_d = null; 
 String _field_name = null; 
 String _multiple = null; 
 String _node_name_c = null; 
 ContextNode _datanode = null; 
 ContextAttribute _attr = null; 
 String _selection = null; 
 String _data_type_name = null; 
 String _mandatorySelection = null; 
 DtStructure _data_type = null; 
 AbstractContextNode _child = null; 
 String _readonly = null; 
 String _elementClass = null; 
 String _modelClassName = null; 
 String _cardinality = null; 
 String _selectionMapped = null; 
 String _mandatory = null; 
 String _multipleSelection = null; 
 String _mappingType = null; 
 _node_name_c = literals.l20(_node, _helper);
 
 _node_name_d = literals.l21(_node, _helper);
 
 // A recursion node is described only by its name and the binding path of the node it repeats,
 // with no attributes or children here.
 if (_helper.isRecursionNode(_node)) {
 
print("    info");
 print(_node_name_c);
 print(" = GCIContext.createRecursiveNode(\"");
 print(_node.getName());
 print("\", \"");
 print(_helper.getBindingPath(((ContextRecursionNode) _node).getRepeatedNode()));
 print("\");");
 nl();
 }
 else {
 
 
 
 
 
 _datanode = _helper.getRealDataNode(_node);
 // A node with a design-time type passes its qualified name quoted by l22. Any other node passes
 // the literal null.
 if (_helper.hasDesignTimeType(_node)) {
 
 
 
 
 _data_type = (DtStructure) _helper.getDesignTimeType(_node);
 
 _data_type_name = literals.l22(_helper, _data_type);
 }
 else {
 
 
 _data_type_name = "null";
 }
 
 _cardinality = _datanode.getCardinality().toString();
 
 _mandatory = "false";
 if (isEQ(_cardinality, "_1_1") || isEQ(_cardinality, "_1_n")) {
 _mandatory = "true";
 }
 
 _multiple = "false";
 if (isEQ(_cardinality, "_0_n") || isEQ(_cardinality, "_1_n")) {
 _multiple = "true";
 }
 
 _selection = _datanode.getSelection().toString();
 
 boolean _singleton = _helper.isSingleton(_node);
 
 
 // Selection uses the same rule as cardinality. "_1_1" or "_1_n" make the selection mandatory, and
 // "_0_n" or "_1_n" allow multiple selection.
 _mandatorySelection = "false";
 if (isEQ(_selection, "_1_1") || isEQ(_selection, "_1_n")) {
 _mandatorySelection = "true";
 }
 
 _multipleSelection = "false";
 if (isEQ(_selection, "_0_n") || isEQ(_selection, "_1_n")) {
 _multipleSelection = "true";
 }
 
 
 _elementClass = "null";
 // A model node passes a class literal from l23. The class name is the helper's abstract model
 // class, a generic model class for the node, or the naming service's name for the data node's
 // model class, tried in that order. Value nodes pass null.
 if (_helper.isModelNode(_node)) {
 
 
 if (_helper.isAbstractModelNode(_node)) {
 
 
 _modelClassName = _helper.getAbstractModelClassName();
 
 }
 else if (_helper.isGenericModelNode(_node)) {
 
 
 _modelClassName = _helper.getGenericModelClassName(_node);
 
 }
 else {
 
 
 _modelClassName = _namingService.getModelClassNaming(_datanode.getModelClass()).getQualifiedName();
 
 }
 
 _elementClass = literals.l23(_modelClassName);
 }
 
 // Input-element nodes and mapped nodes both use createMappedNode. An input element passes a null
 // mapping path and false for selection mapping. A mapped node passes its mapping path and maps
 // the selection too, unless the mapping type is "collection_only".
 if (_node.getIsInputElement()) {
 
 
 
 
 
print("    info");
 print(_node_name_c);
 print(" = GCIContext.createMappedNode(\"");
 print(_node.getName());
 print("\", ");
 print(_elementClass);
 print(", ");
 print(_singleton);
 print(", ");
 print(_mandatorySelection);
 print(", ");
 print(_multipleSelection);
 print(", null, false, ");
 print(((ContextNode) _node).getInitializeLeadSelection());
 print(", ");
 print(_data_type_name);
 print(",");
 nl();
 }
 else if (_helper.hasMapping(_node)) {
 
 
 
 _mappingType = _helper.getMapping(_node).getMappingType().toString();
 _selectionMapped = "true";
 if (isEQ(_mappingType, "collection_only")) {
 _selectionMapped = "false";
 }
 
print("    info");
 print(_node_name_c);
 print(" = GCIContext.createMappedNode(\"");
 print(_node.getName());
 print("\", ");
 print(_elementClass);
 print(", ");
 print(_singleton);
 print(", ");
 print(_mandatorySelection);
 print(", ");
 print(_multipleSelection);
 print(", \"");
 print(_helper.getMappingPath(_node));
 print("\", ");
 print(_selectionMapped);
 print(", ");
 print(((ContextNode) _node).getInitializeLeadSelection());
 print(", ");
 print(_data_type_name);
 print(",");
 nl();
 }
 else {
 
 
 
 // An unmapped node uses createNode, which also takes the mandatory and multiple flags derived
 // from cardinality. The mapped variants leave those flags out.
 print("    info");
 print(_node_name_c);
 print(" = GCIContext.createNode(\"");
 print(_node.getName());
 print("\", ");
 print(_elementClass);
 print(", ");
 print(_singleton);
 print(", ");
 print(_mandatory);
 print(", ");
 print(_multiple);
 print(", ");
 print(_mandatorySelection);
 print(", ");
 print(_multipleSelection);
 print(", ");
 print(((ContextNode) _node).getInitializeLeadSelection());
 print(", ");
 print(_data_type_name);
 print(",");
 nl();
 }
 // A node without attributes passes a typed null array instead of an empty one. Child nodes below
 // follow the same rule.
 if (isGT(((ContextNode) _node).getAttributeCount(), 0)) {
 
 
 
print("      new IGCIAttributeInfo[] {");
 nl();
 for (Iterator _i0 = iterate(((ContextNode) _node).getAttributes()); _i0.hasNext(); ) {
 _attr = (ContextAttribute) _i0.next();
 // Each attribute is tested in order: input element, mapped within the parent node, independently
 // mapped, then the unmapped kinds. A mapped attribute passes its source name or path; an input
 // element maps to its own name.
 if (_attr.getIsInputElement()) {
 
 
print("        GCIContext.createMappedAttribute(\"");
 print(_attr.getName());
 print("\", \"");
 print(_attr.getName());
 print("\", ");
 print(_attr.getReadOnly());
 print("),");
 nl();
 }
 else if (_helper.isMappedWithParentNode(_attr)) {
 
 
print("        GCIContext.createMappedAttribute(\"");
 print(_attr.getName());
 print("\", \"");
 print(_helper.getMapping(_attr).getMappedElement().getName());
 print("\", ");
 print(_attr.getReadOnly());
 print("),");
 nl();
 }
 else if (_helper.isIndependentlyMapped(_attr)) {
 
 
print("        GCIContext.createMappedAttribute(\"");
 print(_attr.getName());
 print("\", \"");
 print(_helper.getMappingPath(_attr));
 print("\", ");
 print(_attr.getReadOnly());
 print("),");
 nl();
 }
 else {
 
 
 
 
 
 
 
 // An attribute backed by a structure field passes that field's name, quoted by l24. Every other
 // attribute passes null.
 if (_helper.hasStructureField(_attr)) {
 
 
 
 
 _field_name = literals.l24(_helper, _attr);
 }
 else {
 
 
 _field_name = "null";
 }
 
 
 // The fourth argument names the property read from the model. It is the attribute's own name for
 // abstract and generic model attributes, the referenced property's name for other model
 // attributes, and null for value and calculated attributes. Only calculated attributes pass true
 // as the last argument.
 if (_helper.isUnmappedAbstractModelAttribute(_attr)) {
 
 
 
print("        GCIContext.createAttribute(\"");
 print(_attr.getName());
 print("\", \"");
 print(_helper.getQualifiedTypeName(_attr));
 print("\", ");
 print(_field_name);
 print(", \"");
 print(_attr.getName());
 print("\", ");
 print(_attr.getReadOnly());
 print(", false),");
 nl();
 }
 else if (_helper.isUnmappedGenericModelAttribute(_attr)) {
 
 
 
print("        GCIContext.createAttribute(\"");
 print(_attr.getName());
 print("\", \"");
 print(_helper.getQualifiedTypeName(_attr));
 print("\", ");
 print(_field_name);
 print(", \"");
 print(_attr.getName());
 print("\", ");
 print(_attr.getReadOnly());
 print(", false),");
 nl();
 }
 else if (_helper.isUnmappedModelAttribute(_attr)) {
 
 
 
 
print("        GCIContext.createAttribute(\"");
 print(_attr.getName());
 print("\", \"");
 print(_helper.getQualifiedTypeName(_attr));
 print("\", ");
 print(_field_name);
 print(", \"");
 print(_attr.getReferencedProperty().getName());
 print("\", ");
 print(_attr.getReadOnly());
 print(", false),");
 nl();
 }
 else if (_helper.isUnmappedValueAttribute(_attr)) {
 
 
 
print("        GCIContext.createAttribute(\"");
 print(_attr.getName());
 print("\", \"");
 print(_helper.getQualifiedTypeName(_attr));
 print("\", ");
 print(_field_name);
 print(", null, ");
 print(_attr.getReadOnly());
 print(", false),");
 nl();
 }
 else if (_helper.isCalculatedAttribute(_attr)) {
 
 
 
 
 // A calculated attribute is read-only unless its provider has a mutator, the same test doGenerate
 // uses to decide whether to write a mutator method.
 _readonly = "true";
 if (_attr.getCalculatedAttributeProvider().hasMutator()) {
 
 _readonly = "false";
 }
 
print("        GCIContext.createAttribute(\"");
 print(_attr.getName());
 print("\", \"");
 print(_helper.getQualifiedTypeName(_attr));
 print("\", ");
 print(_field_name);
 print(", null, ");
 print(_readonly);
 print(", true),");
 nl();
 }
 }
 }
print("      },");
 nl();
 }
 else {
 
 
print("      (IGCIAttributeInfo[])null, // no attributes");
 nl();
 }
 // Children are listed by their info field names. Each field must already be assigned when this
 // statement runs, or the array holds null in its place.
 if (isGT(((ContextNode) _node).getChildNodeCount(), 0)) {
 
 
 
print("      new IGCINodeInfo[] {");
 nl();
 for (Iterator _i0 = iterate(((ContextNode) _node).getChildNodes()); _i0.hasNext(); ) {
 _child = (AbstractContextNode) _i0.next();
 print("        info");
 print(_helper.capitalize(_child.getName()));
 print(",");
 nl();
 }
print("      }");
 nl();
 }
 else {
 
 
print("      (IGCINodeInfo[])null // no child nodes");
 nl();
 }
 
 print("    );");
 nl();
 }
    }

  /**
   * Writes lead-selection shortcuts for every non-recursion descendant of _node into the class
   * being printed. For a root child A with a child B, nodeB() calls nodeA() and asks it for B at
   * the lead selection. A null anywhere on the path yields null.
   */
  void vm_generateShortcuts(TemplateHelper _helper , ContextNode _node) 
        throws IOException
    { 
    
 for (Iterator _i0 = iterate(_node.getChildNodes()); _i0.hasNext(); ) {
 AbstractContextNode _child = (AbstractContextNode) _i0.next();
 
 if (isNot(_helper.isRecursionNode(_child))) {
 
 
 
 String _node_name_c = _helper.capitalize(_node.getName());
 
 String _child_name_c = _helper.capitalize(_child.getName());
 
 String _node_if = _helper.nameOfNodeIntf(_node);
 String _child_node_if = _helper.nameOfNodeIntf(_child);
 String _child_elem_if = _helper.nameOfElementIntf(_child);
 
print("    /**");
 nl();
 print("     * Returns the descendant node ");
 print(_child.getName());
 print(" that is on the lead selection path.");
 nl();
 print("     * @return the descendant node");
 nl();
 print("     */");
 nl();
 print("    public ");
 print(_child_node_if);
 print(" node");
 print(_child_name_c);
 print("() {");
 nl();
 print("      ");
 print(_node_if);
 print(" node = node");
 print(_node_name_c);
 print("();");
 nl();
 print("      return (");
 print(_child_node_if);
 print(")(node != null ? node.getChildNode(\"");
 print(_child.getName());
 print("\", LEAD_SELECTION) : null);");
 nl();
 print("    }");
 nl();
 nl();
 
 // With the shortcut flag set, the current and create element methods follow the same path. The
 // create methods call the node getter without a null check, so every node on the path must exist.
 if (_helper.getDoRootLevelElementShortcuts() /* generate shortcuts with element */) {
 
 
 
print("    /**");
 nl();
 print("     * Returns the current (lead selection) element of the descendant node ");
 print(_child.getName());
 print(" ");
 nl();
 print("     * following the lead selection path to that node.");
 nl();
 print("     * @return the lead selection element of the descendant node ");
 nl();
 print("     */");
 nl();
 print("    public ");
 print(_child_elem_if);
 print(" current");
 print(_child_name_c);
 print("Element() {");
 nl();
 print("      ");
 print(_child_node_if);
 print(" node = node");
 print(_child_name_c);
 print("();");
 nl();
 print("      return (");
 print(_child_elem_if);
 print(")(node != null ? node.getCurrentElement() : null);");
 nl();
 print("    }");
 nl();
 nl();
 
print("    /**");
 nl();
 print("     * Creates a new, unbound element for the descendant node ");
 print(_child.getName());
 print(". ");
 nl();
 print("     * @return the newly created element ");
 nl();
 print("     */");
 nl();

 if (_helper.isModelNode(_child)) {
 
print("    public ");
 print(_child_elem_if);
 print(" create");
 print(_child_name_c);
 print("Element(");
 print(_helper.getModelClassName(_child));
 print(" model) {");
 nl();
 print("      return (");
 print(_child_elem_if);
 print(") node");
 print(_child_name_c);
 print("().createElement(model);");
 nl();
 }
 else {
 
print("    public ");
 print(_child_elem_if);
 print(" create");
 print(_child_name_c);
 print("Element() {");
 nl();
 print("      return (");
 print(_child_elem_if);
 print(") node");
 print(_child_name_c);
 print("().createElement();");
 nl();
 
 }
 
 print("    }");
 nl();
 nl();
 
 } // insert shortcuts for child nodes deeper than 1 
 
 vm_generateShortcuts(_helper, (ContextNode) _child);
 
 }
 }
    }

  /**
   * Prints the node info fields and the code that fills them, one group at a time in the order
   * getNodeGroups returns. The first group's code becomes an instance initializer. Each later
   * group becomes wdCreateNodeInfos<n>, with n the group's _velocityCount. A group that does not
   * contain the root context calls the next method, so the chain runs until the group holding the
   * root context.
   */
  void vm_generateNodeInfos(TemplateHelper _helper , NamingService _namingService , com.sap.ide.metamodel.webdynpro.component.controller.Controller _controller) 
        throws IOException
    { 
    
    
 List _group = null; 
 String _node_name_c = null; 
 AbstractContextNode _node = null; 
 for (Iterator _i0 = iterate(_helper.getNodeGroups(_controller)); _i0.hasNext(); ) {
 _group = (List) _i0.next();
 
 
 for (Iterator _i1 = iterate(_group); _i1.hasNext(); ) {
 _node = (AbstractContextNode) _i1.next();
 
 
 
 
 
 
 _node_name_c = literals.l20(_node, _helper);
 
 print("  IGCINodeInfo info");
 print(_node_name_c);
 print(";");
 nl();
 }
 nl();
 // Group 0 opens an instance initializer block, so it runs automatically before the generated
 // constructor body. Later groups run only because the previous group calls them.
 if (isEQ(_velocityCount, 0)) {
 
print("  {");
 nl();
 }
 else {
 print("  private final void wdCreateNodeInfos");
 print(_velocityCount);
 print("() {");
 nl();
 }
 nl();
 for (Iterator _i1 = iterate(_group); _i1.hasNext(); ) {
 _node = (AbstractContextNode) _i1.next();
 
 vm_generateNodeInfo(_helper, _namingService, _node);
 nl();
 }
 // The call target is _velocityCount + 1: group 1 ends with "wdCreateNodeInfos2();". The group
 // that contains the root context writes no call.
 if (isNot(_group.contains(_controller.getContext()))) {
 
 
print("    wdCreateNodeInfos");
 int _nextCount = _velocityCount + 1;
 print(_nextCount);
 print("();");
 nl();
 nl();
 
 
 }
 
 print("  }");
 nl();
 print("  ");
 nl();
 
 }
    }

  /**
   * Same level test as vm_JARMStartComponent, printing the end call for the same component name.
   */
  void vm_JARMEndComponent(String _indent , int _JARMInstrumentationLevelAsInt , int _requiredLevel , String _compName) 
        throws IOException
    { 
    
     if (isGE(_JARMInstrumentationLevelAsInt, _requiredLevel)) {
 
 
print(_indent);
         print("TaskBinder.getCurrentTask().getJarmMonitor().endComponent(\"");
         print(_compName);
         print("\");");
         nl();
 
 }
    }

  /**
   * Prints setter, binding and action lines for one control, layout or layout data, held in the
   * local named "_" followed by _control_id. A property without a value gets no setter line.
   */
  void vm_copyProperties(TemplateHelper _helper , String _control_id , ViewElement _control) 
        throws IOException
    { 
    
 String _dtTypeName = null; 
 String _value = null; 
 UIElementContextBinding _contextBinding = null; 
 String _type = null; 
 UIElementEventBinding _eventBinding = null; 
 AbstractViewElementPropertyDef _property = null; 
 String _rtTypeName = null; 
 String _key = null; 
 String _leftHandSide = null; 
 String _Name = null; 
 for (Iterator _i0 = iterate(_helper.getAllProperties(_control)); _i0.hasNext(); ) {
 _property = (AbstractViewElementPropertyDef) _i0.next();
 
 
 
 
 // The target expression is "_<id>". When the API has no setter for the property, l26 wraps it in
 // a cast to the runtime implementation class, e.g. "((Impl) _b1)".
 _leftHandSide = literals.l25(_control_id);
 
 if (_helper.hasNoSetterInAPI(_property)) {
 
 
 
 _leftHandSide = literals.l26(_leftHandSide, _control, _helper);
 }
 if (_helper.hasPropertyValue(_control, _property)) {
 
 
 
 
 _value = _helper.getPropertyValue(_control, _property);
 
 _Name = _helper.capitalize(_property.getName());

 // Each value becomes a Java expression by property kind. Enum values use valueOf on the runtime
 // API type, and translatable texts use a localized text key. Strings become escaped literals and
 // primitives the raw stored text. Other typed values are parsed at run time by
 // parseValueForSimpleType using the design-time type name.
 if (_helper.isEnumTyped(_property)) {
 
 
 
 
 
 _type = _helper.getRuntimeAPIName(_property);
print("    ");
 print(_leftHandSide);
 print(".set");
 print(_Name);
 print("(");
 print(_type);
 print(".valueOf(\"");
 print(_value);
 print("\"));");
 nl();
 }
 else if (_helper.isTranslatablyTyped(_property)) {
 
 
 
 
 // A translatable property whose text is null is set to an empty string instead of being looked up
 // by key.
 if (_helper.hasNullTranslatableText(_control, _property)) {
 
 
print("    ");
 print(_leftHandSide);
 print(".set");
 print(_Name);
 print("(\"\");");
 nl();
 }
 else {
 
 
 
 
 
 _key = _helper.getPropertyValueAsKey(_control, _property);
 
 print("    ");
 print(_leftHandSide);
 print(".set");
 print(_Name);
 print("(wdAlterEgo.getLocalizedText(\"");
 print(_helper.escapeString(_key));
 print("\"));");
 nl();
 }
 }
 else if (_helper.isStringTyped(_property)) {
 
 
 
 
 print("    ");
 print(_leftHandSide);
 print(".set");
 print(_Name);
 print("(\"");
 print(_helper.escapeString(_value));
 print("\");");
 nl();
 }
 else if (_helper.isJavaPrimitive(((ViewElementPropertyDef) _property).getType())) {
 
 
 
 
 // Primitive values are inserted verbatim, so the stored text must already be a valid Java literal
 // of that type.
 print("    ");
 print(_leftHandSide);
 print(".set");
 print(_Name);
 print("(");
 print(_value);
 print(");");
 nl();
 }
 else if (((ViewElementPropertyDef) _property).hasType()) {
 
 
 
 
 
 _dtTypeName = _helper.getQualifiedTypeName(((ViewElementPropertyDef) _property).getType());
 
 _rtTypeName = _helper.getQualifiedJavaClassName(((ViewElementPropertyDef) _property).getType());
 
 print("    ");
 print(_leftHandSide);
 print(".set");
 print(_Name);
 print("((");
 print(_rtTypeName);
 print(") wdAlterEgo.parseValueForSimpleType(\"");
 print(_helper.escapeString(_value));
 print("\", \"");
 print(_dtTypeName);
 print("\"));");
 nl();
 }
 }
 }
 // Context bindings always use the plain "_<id>" local, never the cast form, and bind the named
 // property to the bound element's path.
 for (Iterator _i0 = iterate(_control.getContextBindings()); _i0.hasNext(); ) {
 _contextBinding = (UIElementContextBinding) _i0.next();
 
 
 
 
 
 _Name = _helper.capitalize(_contextBinding.getUIElementProperty().getName());
print("    _");
 print(_control_id);
 print(".bind");
 print(_Name);
 print("(\"");
 print(_helper.getBindingPath(_contextBinding.getBoundContextElement()));
 print("\");");
 nl();
 }
 // An event binding sets the UI event to the action that the constructor created under the bound
 // action's name.
 for (Iterator _i0 = iterate(_control.getEventBindings()); _i0.hasNext(); ) {
 _eventBinding = (UIElementEventBinding) _i0.next();
 
 
 
 
 _Name = _helper.capitalize(_eventBinding.getUIElementEvent().getName());
print("    _");
 print(_control_id);
 print(".set");
 print(_Name);
 print("(wdAlterEgo.getAction(\"");
 print(_eventBinding.getBoundAction().getName());
 print("\"));");
 nl();
 }
    }

  /**
   * Prints the identity tests that let the root's doCreateElement return a typed element
   * implementation for a matching node info, for _node and all its descendants. Mapped and model
   * nodes pass the reference on to the element constructor; plain value nodes do not. A node that
   * does not require typed access gets only a comment line.
   */
  void vm_generateCreateElementWithRef(TemplateHelper _helper , AbstractContextNode _node) 
        throws IOException
    { 
    
 AbstractContextNode _child = null; 
 String _node_elem_impl = null; 
 String _node_name_c = null; 
 ContextNode _real_node = null; 
 _node_name_c = _helper.capitalize(_node.getName());
 
 // For a recursion node, the kind of the repeated node picks the branch, while the name and the
 // typed-access test still use the recursion node itself.
 if (_helper.isRecursionNode(_node)) {
 
 
 
 _real_node = ((ContextRecursionNode) _node).getRepeatedNode();
 
 }
 else {
 
 
 _real_node = (ContextNode) _node;
 
 }
 
 
 
 _node_elem_impl = _helper.nameOfElementImpl(_node);
 
 if (_helper.isGenericMappedNode(_real_node) || _helper.hasMapping(_real_node)) {
 
 
 
 
 
 if (_helper.isTypedAccessRequired(_node)) {
 
 
print("      if (nodeInfo == gen_delegate.info");
 print(_node_name_c);
 print(") {");
 nl();
 print("        return new ");
 print(_node_elem_impl);
 print("(gen_delegate, nodeInfo, reference);");
 nl();
 print("      }");
 nl();
 }
 else {
 
 
print("      // (nodeInfo == gen_delegate.info");
 print(_node_name_c);
 print(") // ignored, typed access not required");
 nl();
 }
 }
 else if (_helper.isModelNode(_real_node)) {
 
 
 
 if (_helper.isTypedAccessRequired(_node)) {
 
 
 
 
print("      if (nodeInfo == gen_delegate.info");
 print(_node_name_c);
 print(") {");
 nl();
 print("        return new ");
 print(_node_elem_impl);
 print("(gen_delegate, nodeInfo, reference);");
 nl();
 print("      }");
 nl();
 }
 else {
 
 
print("      // (nodeInfo == gen_delegate.info");
 print(_node_name_c);
 print(") // ignored, typed access not required");
 nl();
 }
 }
 else {
 
 
 if (_helper.isTypedAccessRequired(_node)) {
 
 
 
 _node_elem_impl = _helper.nameOfElementImpl(_node);
 
print("      if (nodeInfo == gen_delegate.info");
 print(_node_name_c);
 print(") {");
 nl();
 print("        return new ");
 print(_node_elem_impl);
 print("(gen_delegate, nodeInfo);");
 nl();
 print("      }");
 nl();
 }
 else {
 
 
print("      // (nodeInfo == gen_delegate.info");
 print(_node_name_c);
 print(") // ignored, typed access not required");
 nl();
 }
 }
 
 // Descent into children stops at recursion nodes.
 if (isNot(_helper.isRecursionNode(_node))) {
 
 
 for (Iterator _i0 = iterate(((ContextNode) _node).getChildNodes()); _i0.hasNext(); ) {
 _child = (AbstractContextNode) _i0.next();
 
 vm_generateCreateElementWithRef(_helper, _child);
 }
 }
    }

  /**
   * Prints the identity tests for the root's createNode override. A node that requires typed
   * access or has a supply method maps its info to its node implementation. A singleton is built
   * from the parent node and any other node from the parent element. The tests cover the whole
   * subtree, apart from what lies below recursion nodes.
   */
  void vm_generateCreateNode(TemplateHelper _helper , AbstractContextNode _node) 
        throws IOException
    { 
    
 AbstractContextNode _child = null; 
 String _node_name_c = null; 
 String _node_impl = null; 
 _node_name_c = _helper.capitalize(_node.getName());
 
 if (_helper.isTypedAccessRequired(_node) || _helper.hasAnySupplyMethod(_node)) {
 
 
 
 _node_impl = _helper.nameOfNodeImpl(_node);
 
print("      if (nodeInfo == gen_delegate.info");
 print(_node_name_c);
 print(")");
 nl();
 if (_helper.isSingleton(_node)) {
 
 print("        return new ");
 print(_node_impl);
 print("(gen_delegate, nodeInfo, parentNode);");
 nl();
 }
 else {
 
 print("        return new ");
 print(_node_impl);
 print("(gen_delegate, nodeInfo, parentElement);");
 nl();
 }
 }
 else {
 
 
print("      // (nodeInfo == gen_delegate.info");
 print(_node_name_c);
 print(") // ignored, typed access not required");
 nl();
 }
 
 if (isNot(_helper.isRecursionNode(_node))) {
 
 
 for (Iterator _i0 = iterate(((ContextNode) _node).getChildNodes()); _i0.hasNext(); ) {
 _child = (AbstractContextNode) _i0.next();
 
 vm_generateCreateNode(_helper, _child);
 }
 }
    }

  /**
   * Writes one local for a view element, then its properties, layout data, layout, children and
   * aggregated elements. Last comes the statement that links it to its parent through
   * _linkWithParentMethod. Each element's linking statement follows its own subtree, so every
   * element is fully configured before it is attached.
   */
  void vm_createControl(TemplateHelper _helper , ViewElement _control , String _linkWithParentMethod) 
        throws IOException
    { 
    
 String _targetRoleName = null; 
 Layout _layout = null; 
 String _control_rt_type = null; 
 ViewElementAggregationDef _aggregation = null; 
 String _layout_id = null; 
 String _layout_rt_type = null; 
 LayoutData _layoutData = null; 
 String _layoutData_id = null; 
 ViewElement _child = null; 
 String _control_id = null; 
 String _layoutData_rt_type = null; 
 String _separateMethod = null; 
 // The control's name is both the element id and, with an underscore prefix, the Java local name.
 // A control named "Button1" becomes the local "_Button1", created with the id "Button1".
 _control_id = literals.l27(_control);
 
 
 
 _control_rt_type = literals.l28(_control, _helper);
 nl();
print("    ");
 print(_control_rt_type);
 print(" _");
 print(_control_id);
 nl();
 print("      = (");
 print(_control_rt_type);
 print(")");
 nl();
 print("        wdAlterEgo.createElement(");
 print(_control_rt_type);
 print(".class,");
 nl();
 print("          \"");
 print(_control_id);
 print("\");  ");
 nl();
 
 vm_copyProperties(_helper, _control_id, _control);
 // Layout data is created from the control and configured through vm_copyProperties under the id
 // "<id>__LayoutData", so "Button1" gets the local "_Button1__LayoutData".
 if (_helper.hasLayoutData(_control)) {
 
 
 
 
 _layoutData = ((UIElement) _control).getLayoutData();
 
 
 
 _layoutData_id = literals.l29(_control_id);
 
 _layoutData_rt_type = literals.l30(_helper, _layoutData);
print("    ");
 print(_layoutData_rt_type);
 print(" _");
 print(_layoutData_id);
 nl();
 print("      = (");
 print(_layoutData_rt_type);
 print(")");
 nl();
 print("        _");
 print(_control_id);
 print(".createLayoutData(");
 print(_layoutData_rt_type);
 print(".class);");
 nl();
 vm_copyProperties(_helper, literals.l31(_layoutData_id), _layoutData);
 }
 
 // A container also gets a layout local "_<id>__Layout", configured the same way before its
 // children are written.
 if (_helper.isUIElementContainer(_control)) {
 
 
 
 
 
 _layout = ((UIElementContainer) _control).getLayout();
 
 
 _layout_id = literals.l32(_control_id);
 
 _layout_rt_type = literals.l33(_layout, _helper);
print("    ");
 print(_layout_rt_type);
 print(" _");
 print(_layout_id);
 nl();
 print("      = (");
 print(_layout_rt_type);
 print(")");
 nl();
 print("        _");
 print(_control_id);
 print(".createLayout(");
 print(_layout_rt_type);
 print(".class);");
 nl();
 vm_copyProperties(_helper, literals.l34(_layout_id), _layout);
 
 
 for (Iterator _i0 = iterate(((UIElementContainer) _control).getChildren()); _i0.hasNext(); ) {
 _child = (ViewElement) _i0.next();
 // Child containers are not written inline. helper.enqueue returns a method name, the parent adds
 // the result of calling that method, and doGenerate's queue loop writes the method later. Other
 // children are written inline and link themselves with "_<id>.addChild(" as link text.
 if (_helper.isUIElementContainer(_child) /* delay creating the node until linking it with parent */) {
 
 
 
 _separateMethod = _helper.enqueue(_child);
print("    _");
 print(_control_id);
 print(".addChild(");
 print(_separateMethod);
 print("());");
 nl();
 }
 else {
 
 
 
 vm_createControl(_helper, _child, literals.l35(_control_id));
 } }
 }
 // Aggregation targets are linked with add<Role> when the aggregation is multiple and set<Role>
 // when it is single, where Role is the capitalized singular name. A single aggregation without a
 // target is skipped.
 for (Iterator _i0 = iterate(_helper.getAllOutgoingAggregations(_control)); _i0.hasNext(); ) {
 _aggregation = (ViewElementAggregationDef) _i0.next();
 
 
 
 _targetRoleName = _helper.capitalize(_aggregation.getSingularName());
 if (_helper.isMultiple(_aggregation)) {
 
 
 
 
 
 for (Iterator _i1 = iterate(_helper.getTargets(_control, _aggregation)); _i1.hasNext(); ) {
 _child = (ViewElement) _i1.next();
 
 
 
 
 
 vm_createControl(_helper, _child, literals.l36(_targetRoleName, _control_id));
 }
 }
 else {
 
 if (_helper.hasTarget(_control, _aggregation)) {
 
 
 _child = _helper.getTarget(_control, _aggregation);
 
 vm_createControl(_helper, _child, literals.l37(_targetRoleName, _control_id));
 }
 }
 }
 // Completes the link. The prefix "return (" gives "return (_X);" and the prefix
 // "_Parent.addChild(" gives "_Parent.addChild(_X);".
 print("    ");
 print(_linkWithParentMethod);
 print("_");
 print(_control_id);
 print(");");
 nl();
    }
  
 
 /**
  * Builds short strings used as names and arguments during generation. Each method calls clear()
  * before printing and returns toString() afterwards, building one result at a time in this
  * Literals object.
  */
 private static class Literals extends CompiledTemplateBase.Literals {
    private String l0(String _c,com.sap.ide.metamodel.webdynpro.component.controller.Controller _controller) {
        clear();
        print(_controller.getQualifiedName()); print(_c); ;
        return toString();
    }
 private String l1(Action _action,TemplateHelper _helper) {
        clear();
        print("WDActionEventHandler."); print(_helper.toMultiWordUpperCase(_action.getName())); ;
        return toString();
    }
 private String l2(Action _action,TemplateHelper _helper) {
        clear();
        print(_helper.escapeString(_helper.getImageSourceForAction(_action))); ;
        return toString();
    }
 private String l3(Action _action,TemplateHelper _helper) {
        clear();
        print(_helper.escapeString(_helper.getTextKey(_action))); ;
        return toString();
    }
 private String l4(String _JARMComponentPrefix) {
        clear();
        print(_JARMComponentPrefix);print("wdDoInit"); ;
        return toString();
    }
 private String l5(String _JARMComponentPrefix) {
        clear();
        print(_JARMComponentPrefix);print("wdDoExit"); ;
        return toString();
    }
 private String l6(String _JARMComponentPrefix) {
        clear();
        print(_JARMComponentPrefix);print("wdDoPostProcessing"); ;
        return toString();
    }
 private String l7(String _JARMComponentPrefix) {
        clear();
        print(_JARMComponentPrefix);print("wdDoBeforeNavigation"); ;
        return toString();
    }
 private String l8(String _JARMComponentPrefix) {
        clear();
        print(_JARMComponentPrefix);print("wdDoApplicationStateChange"); ;
        return toString();
    }
 private String l9(ContextNode _node,TemplateHelper _helper) {
        clear();
        print(_helper.nameOfNodeIntf(_node)); ;
        return toString();
    }
 private String l10(ContextNode _node,TemplateHelper _helper) {
        clear();
        print(_helper.nameOfElementIntf(_node.getParentNode())); ;
        return toString();
    }
 private String l11(SupplyFunction _supplyFunction,String _JARMComponentPrefix) {
        clear();
        print(_JARMComponentPrefix);print(_supplyFunction.getName()); ;
        return toString();
    }
 private String l12(ContextNode _node,TemplateHelper _helper) {
        clear();
        print(_helper.nameOfElementIntf(_node)); ;
        return toString();
    }
 private String l13(String _JARMComponentPrefix,CalculatedAttributeProvider _provider) {
        clear();
        print(_JARMComponentPrefix);print(_provider.getAccessor().getName()); ;
        return toString();
    }
 private String l14(String _JARMComponentPrefix,CalculatedAttributeProvider _provider) {
        clear();
        print(_JARMComponentPrefix);print(_provider.getMutator().getName()); ;
        return toString();
    }
 private String l15(ControllerEventHandler _eventHandler,String _JARMComponentPrefix) {
        clear();
        print(_JARMComponentPrefix);print(_eventHandler.getName()); ;
        return toString();
    }
 private String l16(String _JARMComponentPrefix) {
        clear();
        print(_JARMComponentPrefix);print("wdDoModifyView"); ;
        return toString();
    }
 private String l17(String _node_name_c) {
        clear();
        print("I");print(_node_name_c);print("Node"); ;
        return toString();
    }
 private String l18(String _node_name_c) {
        clear();
        print("_");print(_node_name_c);print("Node"); ;
        return toString();
    }
 /**
  * Adds two spaces to an indentation string; vm_generateMinimalNodes uses it for the body of a
  * generated try block.
  */
 private String l19(String _i) {
        clear();
                  print(_i); print("  "); ;
        return toString();
    }
 private String l20(AbstractContextNode _node,TemplateHelper _helper) {
        clear();
        print(_helper.capitalize(_node.getName())); ;
        return toString();
    }
 private String l21(AbstractContextNode _node,TemplateHelper _helper) {
        clear();
        print(_helper.decapitalize(_node.getName())); ;
        return toString();
    }
 /**
  * Places the structure's qualified type name between two getDblQuote() strings.
  * vm_generateNodeInfo prints the result where it would otherwise print null.
  */
 private String l22(TemplateHelper _helper,DtStructure _data_type) {
        clear();
        print(_helper.getDblQuote());
 print(_helper.getQualifiedTypeName(_data_type)); print(_helper.getDblQuote()); ;
        return toString();
    }
 private String l23(String _modelClassName) {
        clear();
        print(_modelClassName); print(".class"); ;
        return toString();
    }
 private String l24(TemplateHelper _helper,ContextAttribute _attr) {
        clear();
        print(_helper.getDblQuote());
 print(_helper.getStructureField(_attr).getName()); print(_helper.getDblQuote()); ;
        return toString();
    }
 private String l25(String _control_id) {
        clear();
        print("_");print(_control_id); ;
        return toString();
    }
 /**
  * Wraps a target expression in a cast to the control's runtime implementation class, so "_b"
  * becomes "((Impl) _b)" for an implementation class named Impl.
  */
 private String l26(String _leftHandSide,ViewElement _control,TemplateHelper _helper) {
        clear();
        print("((");
 print(_helper.getRuntimeImplName(_control)); print(") "); print(_leftHandSide); print(")"); ;
        return toString();
    }
 private String l27(ViewElement _control) {
        clear();
        print(_control.getName()); ;
        return toString();
    }
 private String l28(ViewElement _control,TemplateHelper _helper) {
        clear();
        print(_helper.getRuntimeAPIName(_control)); ;
        return toString();
    }
 private String l29(String _control_id) {
        clear();
        print(_control_id); print("__LayoutData"); ;
        return toString();
    }
 private String l30(TemplateHelper _helper,LayoutData _layoutData) {
        clear();
        print(_helper.getRuntimeAPIName(_layoutData)); ;
        return toString();
    }
 private String l31(String _layoutData_id) {
        clear();
        print(_layoutData_id); ;
        return toString();
    }
 private String l32(String _control_id) {
        clear();
        print(_control_id); print("__Layout"); ;
        return toString();
    }
 private String l33(Layout _layout,TemplateHelper _helper) {
        clear();
        print(_helper.getRuntimeAPIName(_layout)); ;
        return toString();
    }
 private String l34(String _layout_id) {
        clear();
        print(_layout_id); ;
        return toString();
    }
 private String l35(String _control_id) {
        clear();
        print("_");print(_control_id);print(".addChild("); ;
        return toString();
    }
 /**
  * l36 and l37 are the link prefixes for multiple and single aggregations, e.g. "_Tbl.addColumn("
  * and "_Tbl.setColumn(" for the role name "Column".
  */
 private String l36(String _targetRoleName,String _control_id) {
        clear();
        print("_");print(_control_id);print(".add");print(_targetRoleName);print("("); ;
        return toString();
    }
 private String l37(String _targetRoleName,String _control_id) {
        clear();
        print("_");print(_control_id);print(".set");print(_targetRoleName);print("("); ;
        return toString();
    }
 }
 /**
  * A single Literals instance per template object, used by doGenerate and by all the macros,
  * including the recursive ones.
  */
 private Literals literals = new Literals();
 }
