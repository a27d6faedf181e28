/*
 * Generates the Java source of a Web Dynpro controller class, printing it piece by piece from a
 * metamodel controller and from names that a naming service supplies. doGenerate reads its inputs
 * from the root context map and gives the naming service to the template helper. It then picks the
 * generic API type from the controller type and prints, in a fixed order, the header, imports,
 * fields, constructor, the lifecycle hooks that apply to that type, and one stub per declared
 * method, supply function, calculated attribute accessor, error handler and event handler.
 * Editable regions of the output are framed by @@begin and @@end marker comments. Their keys are
 * built from names and parameter types, so the exact text of each key decides which hand-written
 * code belongs to which section.
 */
package com.sap.ide.webdynpro.generation.runtime;

/**
 * print appends text to the output and nl ends the current output line. isNot, isGT and iterate
 * are inherited from the base class and drive the conditions and loops of the template.
 */
public class Controller extends com.sap.ide.generationfwk.velocity.runtime.CompiledTemplateBase {
	
  /**
   * Returns a new TemplateHelper on every call. doGenerate below does not call this method; it
   * takes its helper from the root context map under the key "helper".
   */
  protected Object doCreateTemplateHelper(){
    return new com.sap.ide.webdynpro.generation.runtime.TemplateHelper();
  }
  
	@SuppressWarnings("unused")
	protected void doGenerate(java.util.Map rootContext) throws java.io.IOException{
	
    // Every working variable is declared up front and set to null. The loops below reassign the
    // shared ones, such as node and param, on each pass, so a value set in one loop stays visible
    // in a later one until it is overwritten.
    java.lang.String attrType = null;
    java.lang.String elementType = null;
    java.lang.String api = null;
    com.sap.ide.metamodel.webdynpro.component.controller.ContextNode node = null;
    com.sap.ide.webdynpro.generation.runtime.TemplateHelper helper = null;
    com.sap.ide.metamodel.webdynpro.component.controller.Controller controller = null;
    com.sap.ide.metamodel.webdynpro.component.controller.ContextAttribute attr = null;
    java.lang.String className = null;
    com.sap.ide.generationfwk.naming.NamingGenerationUnitJava namingPrivate = null;
    com.sap.ide.metamodel.webdynpro.base.ErrorHandler errorHandler = null;
    com.sap.ide.webdynpro.generation.dependency.DependencyService dependencyService = null;
    java.lang.String dollar = null;
    com.sap.ide.metamodel.webdynpro.component.controller.SupplyFunction supplyFunction = null;
    com.sap.ide.metamodel.webdynpro.component.controller.ControllerEventHandler eventHandler = null;
    java.lang.String nodeType = null;
    java.lang.String parentElementType = null;
    com.sap.ide.metamodel.webdynpro.base.Parameter param = null;
    com.sap.ide.metamodel.webdynpro.component.controller.CalculatedAttributeProvider provider = null;
    com.sap.ide.webdynpro.generation.naming.NamingService namingService = null;
    java.lang.String packageName = null;
    com.sap.ide.metamodel.webdynpro.base.Method method = null;
    // The casts take the raw map entries as they are, so an entry of another type fails here with
    // a ClassCastException. If helper or namingService is missing, the map yields null and the
    // first call on it, a few steps below, throws a NullPointerException.
    helper = (com.sap.ide.webdynpro.generation.runtime.TemplateHelper)rootContext.get("helper");
    controller = (com.sap.ide.metamodel.webdynpro.component.controller.Controller)rootContext.get("controller");
    // className is printed three times: as the class name, in the logger initializer and as the
    // constructor name. Because all three come from this one value, they always agree.
    className = (java.lang.String)rootContext.get("className");
    dependencyService = (com.sap.ide.webdynpro.generation.dependency.DependencyService)rootContext.get("dependencyService");
    namingService = (com.sap.ide.webdynpro.generation.naming.NamingService)rootContext.get("namingService");
    // The package name is read under the key "package", unlike the other entries, whose keys match
    // their variable names.
    packageName = (java.lang.String)rootContext.get("package");
    // The helper must get the naming service before any name lookup below, because the type names
    // it returns are derived from it.
    helper.setNamingService(namingService);
    // The private interface naming gives both the simple name used for wdThis and the qualified
    // name used in the single seeded import.
    namingPrivate = namingService.getControllerPrivateInterfaceNaming(controller);
    // Picks the generic API type of the wdControllerAPI field. Component is tested first, and
    // views and interface views share the view controller API; any other controller type falls
    // back to the plain controller API.
    if (helper.controllerHasType(controller,"component"))
    {
      // Example: for a component controller, api becomes IWDComponent, so wdControllerAPI and
      // wdComponentAPI in the output share the same declared type.
      api = "com.sap.tc.webdynpro.progmodel.api.IWDComponent";
    }
    else
    {
      if (helper.controllerHasType(controller,"view"))
      {
        api = "com.sap.tc.webdynpro.progmodel.api.IWDViewController";
      }
      else
      {
        if (helper.controllerHasType(controller,"interface_view"))
        {
          api = "com.sap.tc.webdynpro.progmodel.api.IWDViewController";
        }
        else
        {
          // Reached for any controller type that the helper reports as neither component, view nor
          // interface_view.
          api = "com.sap.tc.webdynpro.progmodel.api.IWDController";
        }
      }
    }
    // The header banner, the optional package clause, the import note and the imports and
    // documentation sections all come before the class header, in that order.
    this.print("// ---------------------------------------------------------------------------");
    this.nl();
    this.print("// This file has been generated partially by the Web Dynpro Code Generator.");
    this.nl();
    this.print("// MODIFY CODE ONLY IN SECTIONS ENCLOSED BY @@begin AND @@end.");
    this.nl();
    this.print("// ALL OTHER CHANGES WILL BE LOST IF THE FILE IS REGENERATED.");
    this.nl();
    this.print("// ---------------------------------------------------------------------------");
    this.nl();
    // The package clause is left out when the package name is empty, so the class lands in the
    // default package.
    if (isNot(helper.isEmpty(packageName)))
    {
      // Example: a package name of "p.q" prints "package p.q;" followed by a blank line before the
      // import note.
      this.print("package ");
      this.print(packageName);
      this.print(";");
      this.nl();
      this.nl();
    } 
    this.print("// ");
    this.nl();
    this.print("// IMPORTANT NOTE: ");
    this.nl();
    // The imports section is always seeded with one import of the private interface, which keeps
    // the section non-empty as the emitted note demands.
    this.print("// _ALL_ IMPORT STATEMENTS MUST BE PLACED IN THE FOLLOWING SECTION ENCLOSED");
    this.nl();
    this.print("// BY @@begin imports AND @@end. FURTHERMORE, THIS SECTION MUST ALWAYS CONTAIN");
    this.nl();
    this.print("// AT LEAST ONE IMPORT STATEMENT (E.G. THAT FOR ");
    // getFileName serves as the simple type name here and in every field, constructor and hook
    // signature below. getQualifiedName appears only in the import and in the @see links. The
    // simple name compiles because of the import printed a few steps later.
    this.print(namingPrivate.getFileName());
    this.print(").");
    this.nl();
    this.print("// OTHERWISE, USING THE ECLIPSE FUNCTION \"Organize Imports\" FOLLOWED BY");
    this.nl();
    this.print("// A WEB DYNPRO CODE GENERATION (E.G. PROJECT BUILD) WILL RESULT IN THE LOSS");
    this.nl();
    this.print("// OF IMPORT STATEMENTS.");
    this.nl();
    this.print("//");
    this.nl();
    // The framework types that this template prints literally are fully qualified, so this one
    // import of the private interface is the only one the generated part itself relies on.
    this.print("//@@begin imports");
    this.nl();
    this.print("import ");
    this.print(namingPrivate.getQualifiedName());
    this.print(";");
    this.nl();
    this.print("//@@end");
    this.nl();
    this.nl();
    // The documentation section is printed empty, directly above the class header, as the place
    // for class-level javadoc.
    this.print("//@@begin documentation");
    this.nl();
    this.print("//@@end");
    this.nl();
    this.nl();
    // The class gets no extends or implements clause. Its only link to the framework is the
    // private interface object that the constructor receives.
    this.print("public class ");
    this.print(className);
    this.nl();
    this.print("{");
    this.nl();
    this.print("  /**");
    this.nl();
    this.print("   * Logging location.");
    this.nl();
    this.print("   */");
    this.nl();
    // The logger is a static Location obtained for the generated class itself through
    // className.class, so it follows any change of className.
    this.print("  private static final com.sap.tc.logging.Location logger = ");
    this.nl();
    this.print("    com.sap.tc.logging.Location.getLocation(");
    this.print(className);
    this.print(".class);");
    this.nl();
    this.nl();
    // The static initializer runs once when the class is loaded. It passes the id string to infoT
    // on a location with a fixed name.
    this.print("  static ");
    this.nl();
    this.print("  {");
    this.nl();
    this.print("    //@@begin id");
    this.nl();
    // The dollar sign is printed as a separate piece so the template engine does not treat the
    // identifier text as a variable reference. The output reads as the dollar-delimited Id keyword
    // inside the id section.
    dollar = "$";
    this.print("    String id = \"");
    this.print(dollar);
    this.print("Id");
    this.print(dollar);
    this.print("\";");
    this.nl();
    this.print("    //@@end");
    this.nl();
    // This call comes after the id section's @@end, so it is printed anew on each generation,
    // while the id declaration above it lies inside the editable section.
    this.print("    com.sap.tc.logging.Location.getLocation(\"ID.com.sap.tc.webdynpro\").infoT(id);");
    this.nl();
    this.print("  }");
    this.nl();
    this.nl();
    this.print("  /**");
    this.nl();
    this.print("   * Private access to the generated Web Dynpro counterpart ");
    this.nl();
    this.print("   * for this controller class.  </p>");
    this.nl();
    this.print("   *");
    this.nl();
    this.print("   * Use <code>wdThis</code> to gain typed access to the context,");
    this.nl();
    this.print("   * to trigger navigation via outbound plugs, to get and enable/disable");
    this.nl();
    this.print("   * actions, fire declared events, and access used controllers and/or ");
    this.nl();
    this.print("   * component usages.");
    this.nl();
    this.print("   *");
    this.nl();
    this.print("   * @see ");
    this.print(namingPrivate.getQualifiedName());
    this.print(" for more details");
    this.nl();
    this.print("   */");
    this.nl();
    // wdThis is final and is assigned only in the constructor. Its type is the simple name of the
    // private interface.
    this.print("  private final ");
    this.print(namingPrivate.getFileName());
    this.print(" wdThis;");
    this.nl();
    this.nl();
    // Interface views get no wdContext field. The same test guards the constructor assignment and
    // the init and exit hooks, so these three checks must change together, or the output will
    // assign or use a field that was never declared.
    if (isNot(helper.controllerHasType(controller,"interface_view"))) 
    {
      this.print("  /**");
      this.nl();
      this.print("   * Root node of this controller's context. </p>");
      this.nl();
      this.print("   *");
      this.nl();
      this.print("   * Provides typed access not only to the elements of the root node ");
      this.nl();
      this.print("   * but also to all nodes in the context (methods node<i>XYZ</i>()) ");
      this.nl();
      this.print("   * and their currently selected element (methods current<i>XYZ</i>Element()). ");
      this.nl();
      this.print("   * It also facilitates the creation of new elements for all nodes ");
      this.nl();
      this.print("   * (methods create<i>XYZ</i>Element()). </p>");
      this.nl();
      this.print("   *");
      this.nl();
      this.print("   * @see ");
      this.print(namingPrivate.getQualifiedName());
      this.print(".IContextNode for more details.");
      this.nl();
      this.print("   */");
      this.nl();
      // The context field's type is the nested IContextNode of the private interface, written as
      // the interface's simple name followed by ".IContextNode".
      this.print("  private final ");
      this.print(namingPrivate.getFileName());
      this.print(".IContextNode wdContext;");
      this.nl();
      this.nl();
    }
    this.print("  /**");
    this.nl();
    this.print("   * A shortcut for <code>wdThis.wdGetAPI()</code>. </p>");
    this.nl();
    this.print("   * ");
    this.nl();
    this.print("   * Represents the generic API of the generic Web Dynpro counterpart ");
    this.nl();
    this.print("   * for this controller. </p>");
    this.nl();
    this.print("   */");
    this.nl();
    // Unlike wdContext, wdControllerAPI and wdComponentAPI are declared for every controller type,
    // so interface views get both of them.
    this.print("  private final ");
    this.print(api);
    this.print(" wdControllerAPI;");
    this.nl();
    this.print("  ");
    this.nl();
    this.print("  /**");
    this.nl();
    this.print("   * A shortcut for <code>wdThis.wdGetAPI().getComponent()</code>. </p>");
    this.nl();
    this.print("   * ");
    this.nl();
    this.print("   * Represents the generic API of the Web Dynpro component this controller ");
    this.nl();
    this.print("   * belongs to. Can be used to access the message manager, the window manager,");
    this.nl();
    this.print("   * to add/remove event handlers and so on. </p>");
    this.nl();
    this.print("   */");
    this.nl();
    this.print("  private final com.sap.tc.webdynpro.progmodel.api.IWDComponent wdComponentAPI;");
    this.nl();
    this.print("  ");
    this.nl();
    // The constructor is public and takes only the private interface object. Every other final
    // field that the output declares is derived from it, so each one is assigned exactly once,
    // inside this constructor.
    this.print("  public ");
    this.print(className);
    this.print("(");
    this.print(namingPrivate.getFileName());
    this.print(" wdThis)");
    this.nl();
    this.print("  {");
    this.nl();
    // The assignments after this one call wdThis on the constructor parameter, which shadows the
    // field. Their order among themselves therefore has no effect on whether the output compiles.
    this.print("    this.wdThis = wdThis;");
    this.nl();
    // Must match the field declaration guard above, because wdContext is final and is assigned
    // only here.
    if (isNot(helper.controllerHasType(controller,"interface_view")))
    {
      this.print("    this.wdContext = wdThis.wdGetContext();");
      this.nl();
    }
    // The result of wdGetAPI is assigned to a field declared with the api type chosen at the
    // start. For the output to compile, that result must be assignable to the chosen type.
    this.print("    this.wdControllerAPI = wdThis.wdGetAPI();");
    this.nl();
    // wdComponentAPI is typed as IWDComponent for every controller type, unlike wdControllerAPI,
    // whose type follows the api choice made at the start.
    this.print("    this.wdComponentAPI = wdThis.wdGetAPI().getComponent();");
    this.nl();
    this.print("  }");
    this.nl();
    this.nl();
    if (isNot(helper.controllerHasType(controller,"interface_view")))
    {
      // wdDoInit and wdDoExit each get a javadoc section and a body section of their own. Both are
      // printed with empty bodies, so the comment and the code can each be edited by the
      // developer.
      this.print("  //@@begin javadoc:wdDoInit()");
      this.nl();
      this.print("  /** Hook method called to initialize controller. */");
      this.nl();
      this.print("  //@@end");
      this.nl();
      this.print("  public void wdDoInit()");
      this.nl();
      this.print("  {");
      this.nl();
      this.print("    //@@begin wdDoInit()");
      this.nl();
      this.print("    //@@end");
      this.nl();
      this.print("  }");
      this.nl();
      this.nl();
      this.print("  //@@begin javadoc:wdDoExit()");
      this.nl();
      this.print("  /** Hook method called to clean up controller. */");
      this.nl();
      this.print("  //@@end");
      this.nl();
      this.print("  public void wdDoExit()");
      this.nl();
      this.print("  {");
      this.nl();
      this.print("    //@@begin wdDoExit()");
      this.nl();
      this.print("    //@@end");
      this.nl();
      this.print("  }");
      this.nl();
      this.nl();
    }
    // The post processing, before navigation and application state change hooks are emitted only
    // for component controllers.
    if (helper.controllerHasType(controller, "component"))
    {
      // Both wdDoPostProcessing and wdDoBeforeNavigation take an isCurrentRoot flag. Their body
      // marker keys are the method name plus "()", whatever that parameter is.
      this.print("  //@@begin javadoc:wdDoPostProcessing()");
      this.nl();
      this.print("  /**");
      this.nl();
      this.print("   * Hook called to handle data retrieval errors before rendering.");
      this.nl();
      this.print("   *");
      this.nl();
      this.print("   * After doModifyView(), the Web Dynpro Framework gets all context data needed");
      this.nl();
      this.print("   * for rendering by validating the contexts (which in turn calls the supply");
      this.nl();
      this.print("   * functions and supplying relation roles). In this hook, the application");
      this.nl();
      this.print("   * should handle the errors which occurred during validation of the contexts.");
      this.nl();
      this.print("   * ");
      this.nl();
      this.print("   * Using preorder depth-first traversal, this hook is called for all component");
      this.nl();
      this.print("   * controllers starting with the current root component.");
      this.nl();
      this.print("   *");
      this.nl();
      this.print("   * Permitted operations:");
      this.nl();
      this.print("   * - Flushing model queue");
      this.nl();
      this.print("   * - Creating messages");
      this.nl();
      this.print("   * - Reading context and model data");
      this.nl();
      this.print("   *");
      this.nl();
      this.print("   * Forbidden operations: ");
      this.nl();
      this.print("   * - Invalidating model data");
      this.nl();
      this.print("   * - Manipulating the context");
      this.nl();
      this.print("   * - Firing outbound plugs");
      this.nl();
      this.print("   * - Creating components");
      this.nl();
      this.print("   * - ...   ");
      this.nl();
      this.print("   *");
      this.nl();
      this.print("   * @param isCurrentRoot true if this is the root of the current request");
      this.nl();
      this.print("   */");
      this.nl();
      this.print("  //@@end");
      this.nl();
      this.print("  public void wdDoPostProcessing(boolean isCurrentRoot)");
      this.nl();
      this.print("  {");
      this.nl();
      this.print("    //@@begin wdDoPostProcessing()");
      this.nl();
      this.print("    //@@end");
      this.nl();
      this.print("  }");
      this.nl();
      this.nl();
      this.print("  //@@begin javadoc:wdDoBeforeNavigation()");
      this.nl();
      this.print("  /**");
      this.nl();
      this.print("   * Hook before the navigation phase starts.");
      this.nl();
      this.print("   *");
      this.nl();
      this.print("   * This hook allows you to flush the model queue and handle any");
      this.nl();
      this.print("   * errors that occur. Firing outbound plugs is allowed in this hook.");
      this.nl();
      this.print("   *");
      this.nl();
      this.print("   * Using preorder depth-first traversal, this hook is called for all component");
      this.nl();
      this.print("   * controllers starting with the current root component.");
      this.nl();
      this.print("   *");
      this.nl();
      this.print("   * @param isCurrentRoot true if this is the root of the current request");
      this.nl();
      this.print("   */");
      this.nl();
      this.print("  //@@end");
      this.nl();
      this.print("  public void wdDoBeforeNavigation(boolean isCurrentRoot)");
      this.nl();
      this.print("  {");
      this.nl();
      this.print("    //@@begin wdDoBeforeNavigation()");
      this.nl();
      this.print("    //@@end");
      this.nl();
      this.print("  }");
      this.nl();
      this.print("  ");
      this.nl();
      // Unlike the two hooks above, the state change hook takes the state change info and return
      // objects instead of an isCurrentRoot flag. Both of those types are printed fully qualified.
      this.print("  //@@begin javadoc:wdDoApplicationStateChange()");
      this.nl();
      this.print("  /**");
      this.nl();
      this.print("   * Hook that informs the application about a state change.");
      this.nl();
      this.print("   * <p>");
      this.nl();
      this.print("   * This hook is called e.g. to tell the application that will be");
      this.nl();
      this.print("   * <ul>");
      this.nl();
      this.print("   *  <li>left via a suspend plug and therefore should go into a suspend/sleep");
      this.nl();
      this.print("   *      mode with minimal need of resources. errors that occur. Firing ");
      this.nl();
      this.print("   *      outbound plugs is allowed in this hook.");
      this.nl();
      this.print("   *  <li>left due to a timeout and could write it's state to a data base if the ");
      this.nl();
      this.print("   *      user comes back later on");
      this.nl();
      this.print("   * </ul>");
      this.nl();
      this.print("   *");
      this.nl();
      this.print("   * The concrete reason is available via IWDApplicationStateChangeInfo");
      this.nl();
      this.print("   * <p>");
      this.nl();
      this.print("   * <b>Important</b>: This hook is called for the top level component only!");
      this.nl();
      this.print("   *");
      this.nl();
      this.print("   * @param stateChangeInfo contains the information about the nature of the state change");
      this.nl();
      this.print("   * @param stateChangeReturn allows the application to ask for a different state change. ");
      this.nl();
      this.print("   *        The framework is allowed to ignore it considering i.e. the current resources situation.");
      this.nl();
      this.print("   */");
      this.nl();
      this.print("  //@@end");
      this.nl();
      this.print("  public void wdDoApplicationStateChange(com.sap.tc.webdynpro.progmodel.api.IWDApplicationStateChangeInfo stateChangeInfo, com.sap.tc.webdynpro.progmodel.api.IWDApplicationStateChangeReturn stateChangeReturn)");
      this.nl();
      this.print("  {");
      this.nl();
      this.print("    //@@begin wdDoApplicationStateChange()");
      this.nl();
      this.print("    //@@end");
      this.nl();
      this.print("  }");
      this.nl();
      this.nl();
    }
    // Only views get the static wdDoModifyView hook. Interface views do not, because the
    // controllerHasType check here is for "view" alone.
    if (helper.controllerHasType(controller,"view")) 
    {
      // The modify view marker keys have no "()" suffix, unlike those of the other hooks. Changing
      // either key would stop it from matching sections that already exist.
      this.print("  //@@begin javadoc:wdDoModifyView");
      this.nl();
      this.print("  /**");
      this.nl();
      this.print("   * Hook method called to modify a view just before rendering.");
      this.nl();
      this.print("   * This method conceptually belongs to the view itself, not to the");
      this.nl();
      this.print("   * controller (cf. MVC pattern).");
      this.nl();
      this.print("   * It is made static to discourage a way of programming that");
      this.nl();
      this.print("   * routinely stores references to UI elements in instance fields");
      this.nl();
      this.print("   * for access by the view controller's event handlers, and so on.");
      this.nl();
      this.print("   * The Web Dynpro programming model recommends that UI elements can");
      this.nl();
      this.print("   * only be accessed by code executed within the call to this hook method.");
      this.nl();
      this.print("   *");
      this.nl();
      this.print("   * @param wdThis Generated private interface of the view's controller, as");
      this.nl();
      this.print("   *        provided by Web Dynpro. Provides access to the view controller's");
      this.nl();
      this.print("   *        outgoing controller usages, etc.");
      this.nl();
      this.print("   * @param wdContext Generated interface of the view's context, as provided");
      this.nl();
      this.print("   *        by Web Dynpro. Provides access to the view's data.");
      this.nl();
      this.print("   * @param view The view's generic API, as provided by Web Dynpro.");
      this.nl();
      this.print("   *        Provides access to UI elements.");
      this.nl();
      this.print("   * @param firstTime Indicates whether the hook is called for the first time");
      this.nl();
      this.print("   *        during the lifetime of the view.");
      this.nl();
      this.print("   */");
      this.nl();
      this.print("  //@@end");
      this.nl();
      // The hook is static, so it receives wdThis and wdContext as parameters instead of reading
      // the instance fields. Their types are the same private interface names that the fields use.
      this.print("  public static void wdDoModifyView(");
      this.print(namingPrivate.getFileName());
      this.print(" wdThis, ");
      this.print(namingPrivate.getFileName());
      this.print(".IContextNode wdContext, com.sap.tc.webdynpro.progmodel.api.IWDView view, boolean firstTime)");
      this.nl();
      this.print("  {");
      this.nl();
      this.print("    //@@begin wdDoModifyView");
      this.nl();
      this.print("    //@@end");
      this.nl();
      this.print("  }");
      this.nl();
      this.nl();
    }
    
    

    // One stub per declared method. Both the javadoc marker and the body marker are keyed by name
    // plus "()" and not by signature, so overloaded methods would produce duplicate marker keys.
    for ( java.util.Iterator _methodIter =
            iterate(controller.getMethods()); _methodIter.hasNext(); ) {
      // The return type text comes from helper.getReturnTypeName. The body section is left empty,
      // unlike the calculated attribute getters further down, whose bodies are seeded with a
      // return statement.
      method = (com.sap.ide.metamodel.webdynpro.base.Method)_methodIter.next();{
        this.print("  //@@begin javadoc:");
        this.print(method.getName());
        this.print("()");
        this.nl();
        this.print("  /** Declared method. */");
        this.nl();
        this.print("  //@@end");
        this.nl();
        this.print("  public ");
        this.print(helper.getReturnTypeName(method));
        this.print(" ");
        this.print(method.getName());
        this.print("(");
        for ( java.util.Iterator _paramIter =
                iterate(method.getParameters()); _paramIter.hasNext(); ) {
          param = (com.sap.ide.metamodel.webdynpro.base.Parameter)_paramIter.next();{
            // _velocityCount is not set anywhere in this method, so it comes from the base class.
            // The comma is printed only when it is above zero, which makes the first parameter
            // come out without a leading comma, for example "( int a, int b )".
            if (isGT(_velocityCount, 0)) {
              this.print(",");
            }
            this.print(" ");
            // Each parameter type is printed through getQualifiedJavaClassName. A method without
            // parameters prints "name( )", because the loop adds nothing between "(" and " )".
            this.print(helper.getQualifiedJavaClassName(param.getType()));
            this.print(" ");
            this.print(param.getName());
          }
        }
        this.print(" )");
        this.nl();
        this.print("  {");
        this.nl();
        this.print("    //@@begin ");
        this.print(method.getName());
        this.print("()");
        this.nl();
        this.print("    //@@end");
        this.nl();
        this.print("  }");
        this.nl();
        this.nl();
      }
    }
    
	
	
		// Supply function parameter types default to the generic node and element interfaces and
		// are narrowed only when a supplied node exists.
		for ( java.util.Iterator _supplyFunctionIter =
            iterate(controller.getSupplyFunctions()); _supplyFunctionIter.hasNext(); ) {
      // Each pass resets nodeType, parentElementType and node. No value from an earlier supply
      // function, or from the method loop above, carries over into the next signature.
      supplyFunction = (com.sap.ide.metamodel.webdynpro.component.controller.SupplyFunction)_supplyFunctionIter.next();{
        nodeType = "com.sap.tc.webdynpro.progmodel.api.IWDNode";
        parentElementType = "com.sap.tc.webdynpro.progmodel.api.IWDNodeElement";
        node = null;
        // When no supplied node exists, node stays null, and the root checks below then keep
        // the generic parentElement parameter.
        if (supplyFunction.hasSuppliedNode()) 
        {
          // Example: a supplied node that is neither root nor repeated gives its own node
          // interface for node and its parent's element interface for parentElement. A repeated
          // node gets its own node interface but keeps IWDNodeElement for parentElement.
          node = supplyFunction.getSuppliedNode();
          nodeType = helper.nameOfNodeIntf(node);
          // The parent element type is narrowed only for a non-root, non-repeated node. A repeated
          // node keeps the generic element type as its parent parameter.
          if (isNot(helper.isRootNode(node))&&isNot(helper.isRepeatedNode(node))) 
          {
            parentElementType = helper.nameOfElementIntf(node.getParentNode());
          }
        }
        this.print("  //@@begin javadoc:");
        this.print(supplyFunction.getName());
        // The marker key always carries the fixed "(IWDNode,IWDNodeElement)" suffix, whatever the
        // concrete parameter types are, so the key stays the same when the node changes.
        this.print("(IWDNode,IWDNodeElement)");
        this.nl();
        this.print("  /** ");
        this.nl();
        // The javadoc names the concrete nodeType, which is the generic IWDNode interface when no
        // supplied node exists.
        this.print("   * Declared supply function for ");
        this.print(nodeType);
        this.print(". ");
        this.nl();
        this.print("   * This method is called when the node is invalid and the collection is ");
        this.nl();
        this.print("   * requested. This may occur during any phase, even at the beginning to ");
        this.nl();
        this.print("   * initialize the node. The method is expected to fill the node ");
        this.nl();
        this.print("   * collection using IWDNode.bind(Collection) or ");
        this.nl();
        this.print("   * IWDNode.addElement(IWDNodeElement).");
        this.nl();
        this.print("   *");
        this.nl();
        this.print("   * @param node the node that is to be filled");
        this.nl();
        // Root nodes have no parent, so both the @param line and the parentElement parameter are
        // left out. The check at the signature must match this one.
        if (node == null || isNot(helper.isRootNode(node))) 
        {
          this.print("   * @param parentElement The element that this node is a child of. May be");
          this.nl();
          this.print("   *        <code>null</code> if there is none.");
          this.nl();
        }
        this.print("   * @see com.sap.tc.webdynpro.progmodel.api.IWDNode");
        this.print("#bind");
        this.print("(Collection)");
        this.nl();
        this.print("   * @see com.sap.tc.webdynpro.progmodel.api.IWDNode");
        this.print("#bind");
        this.print("(IWDNodeElement)");
        this.nl();
        this.print("   */");
        this.nl();
        this.print("  //@@end");
        this.nl();
        // Example: for a root node the signature is "name(NodeType node)"; in every other case it
        // is "name(NodeType node, ElementType parentElement)". The body marker keeps the same
        // fixed suffix in both cases.
        this.print("  public void ");
        this.print(supplyFunction.getName());
        this.print("(");
        this.print(nodeType);
        this.print(" node");
        if (node == null || isNot(helper.isRootNode(node))) 
        {
          this.print(", ");
          this.print(parentElementType);
          this.print(" parentElement");
        }
        this.print(")");
        this.nl();
        this.print("  {");
        this.nl();
        this.print("    //@@begin ");
        this.print(supplyFunction.getName());
        this.print("(IWDNode,IWDNodeElement)");
        this.nl();
        this.print("    //@@end");
        this.nl();
        this.print("  }");
        this.nl();
        this.nl();
      }
    }
    
    
    // For each calculated attribute, emits a getter and, when a mutator is declared, a setter.
    // Both take the element interface of the attribute's node.
    for ( java.util.Iterator _providerIter =
            iterate(controller.getCalculatedAttributeProviders()); _providerIter.hasNext(); ) {
      // attr.getNode() and node.getName() are called without a null check, so each provider's
      // attribute must belong to a node for generation to go through.
      provider = (com.sap.ide.metamodel.webdynpro.component.controller.CalculatedAttributeProvider)_providerIter.next();{
        // This reassigns node, which the supply function loop also reads.
        attr = provider.getAttribute();
        node = attr.getNode();
        // elementType is the element interface of the attribute's own node, not of its parent.
        // attrType is the qualified Java type of the attribute and serves as both the getter's
        // return type and the setter's value type.
        elementType = helper.nameOfElementIntf(node);
        attrType = helper.getQualifiedJavaClassName(attr);
        // The getter's marker keys are the accessor name followed by the element type in
        // parentheses, as in "name(ElementType)". Renaming the node's element interface therefore
        // changes the key.
        this.print("  //@@begin javadoc:");
        this.print(provider.getAccessor().getName());
        this.print("(");
        this.print(elementType);
        this.print(")");
        this.nl();
        this.print("  /**");
        this.nl();
        this.print("   *  Declared getter method for attribute ");
        this.print(attr.getName());
        this.print(" of node ");
        this.print(node.getName());
        this.nl();
        this.print("   *  @param element the element requested for the value");
        this.nl();
        this.print("   *  @return the calculated value for attribute ");
        this.print(attr.getName());
        this.nl();
        this.print("   */");
        this.nl();
        this.print("  //@@end");
        this.nl();
        this.print("  public ");
        this.print(attrType);
        this.print(" ");
        this.print(provider.getAccessor().getName());
        this.print("(");
        this.print(elementType);
        this.print(" element)");
        this.nl();
        this.print("  {");
        this.nl();
        this.print("    //@@begin ");
        this.print(provider.getAccessor().getName());
        this.print("(");
        this.print(elementType);
        this.print(")");
        this.nl();
        // The getter body sits inside the editable section and is seeded with the default value of
        // the attribute type, so the class compiles before the developer fills it in.
        this.print("    return ");
        // getDefaultValue receives the type's text exactly as it is printed, so the seeded default
        // depends only on that string.
        this.print(helper.getDefaultValue(attrType));
        this.print(";");
        this.nl();
        this.print("    //@@end");
        this.nl();
        this.print("  }");
        this.nl();
        this.nl();
        // The setter marker key lists both parameter types. Changing the element or attribute type
        // therefore changes the key, and code in the old section will no longer match it.
        if (provider.hasMutator()) 
        {
          this.print("  //@@begin javadoc:");
          this.print(provider.getMutator().getName());
          this.print("(");
          this.print(elementType);
          this.print(", ");
          this.print(attrType);
          this.print(")");
          this.nl();
          this.print("  /**");
          this.nl();
          this.print("   *  Declared setter method for attribute ");
          this.print(attr.getName());
          this.print(" of node ");
          this.print(node.getName());
          this.nl();
          this.print("   *  @param element the element to change the value");
          this.nl();
          this.print("   *  @param value the new value for attribute ");
          this.print(attr.getName());
          this.nl();
          this.print("   */");
          this.nl();
          this.print("  //@@end");
          this.nl();
          // The setter returns void and takes the element first and the new value second, typed
          // the same way as the getter's element parameter and return value.
          this.print("  public void ");
          this.print(provider.getMutator().getName());
          this.print("(");
          this.print(elementType);
          this.print(" element, ");
          this.print(attrType);
          this.print(" value)");
          this.nl();
          this.print("  {");
          this.nl();
          this.print("    //@@begin ");
          this.print(provider.getMutator().getName());
          this.print("(");
          this.print(elementType);
          this.print(", ");
          this.print(attrType);
          this.print(")");
          this.nl();
          this.print("    //@@end");
          this.nl();
          this.print("  }");
          this.nl();
          this.nl();
        }
      }
    }
    
    
    

    // Error handlers are emitted with no parameters, and their marker key is the name plus "()".
    for ( java.util.Iterator _errorHandlerIter =
            iterate(controller.getErrorHandlers()); _errorHandlerIter.hasNext(); ) {
      errorHandler = (com.sap.ide.metamodel.webdynpro.base.ErrorHandler)_errorHandlerIter.next();{
        this.print("  //@@begin javadoc:");
        this.print(errorHandler.getName());
        this.print("()");
        this.nl();
        this.print("  /** Declared error handler. */");
        this.nl();
        this.print("  //@@end");
        this.nl();
        // The handler name serves as the method name and inside both marker keys, so renaming the
        // handler changes the keys of both of its sections.
        this.print("  public void ");
        this.print(errorHandler.getName());
        this.print("()");
        this.nl();
        this.print("  {");
        this.nl();
        this.print("    //@@begin ");
        this.print(errorHandler.getName());
        this.print("()");
        this.nl();
        this.print("    //@@end");
        this.nl();
        this.print("  }");
        this.nl();
        this.nl();
      }
    }
    

    for ( java.util.Iterator _eventHandlerIter =
            iterate(controller.getEventHandlers()); _eventHandlerIter.hasNext(); ) {
      eventHandler = (com.sap.ide.metamodel.webdynpro.component.controller.ControllerEventHandler)_eventHandlerIter.next();{
        // Validating and non-validating handlers differ only in the javadoc text. The signature
        // and the "(ServerEvent)" marker key are the same for both.
        if (helper.isValidatingMethod(controller, eventHandler)) 
        {
          this.print("  //@@begin javadoc:");
          this.print(eventHandler.getName());
          this.print("(ServerEvent)");
          this.nl();
          this.print("  /** Declared validating event handler. */");
          this.nl();
          this.print("  //@@end");
          this.nl();
        }
        else 
        {
          this.print("  //@@begin javadoc:");
          this.print(eventHandler.getName());
          this.print("(ServerEvent)");
          this.nl();
          this.print("  /** Declared non-validating event handler. */");
          this.nl();
          this.print("  //@@end");
          this.nl();
        }
        // Example: a handler named h with one parameter s prints "public void
        // h(com.sap.tc.webdynpro.progmodel.api.IWDCustomEvent wdEvent, T s )", where T is the
        // helper's qualified type name for that parameter.
        this.print("  public void ");
        this.print(eventHandler.getName());
        // Every event handler takes wdEvent first, so each declared parameter is printed with a
        // leading comma and no counter check is needed.
        this.print("(com.sap.tc.webdynpro.progmodel.api.IWDCustomEvent wdEvent");
        for ( java.util.Iterator _paramIter =
                iterate(eventHandler.getParameters()); _paramIter.hasNext(); ) {
          param = (com.sap.ide.metamodel.webdynpro.base.Parameter)_paramIter.next();{
            this.print(", ");
            this.print(helper.getQualifiedJavaClassName(param.getType()));
            this.print(" ");
            this.print(param.getName());
          }
        }
        this.print(" )");
        this.nl();
        this.print("  {");
        this.nl();
        // The body key is only the handler name plus the fixed "(ServerEvent)" suffix. Adding or
        // changing parameters leaves the key as it is.
        this.print("    //@@begin ");
        this.print(eventHandler.getName());
        this.print("(ServerEvent)");
        this.nl();
        this.print("    //@@end");
        this.nl();
        this.print("  }");
        this.nl();
        this.nl();
      }
    }
    

// Interface views get no "others" section. The closing brace of the class is printed for every
// controller type.
if (isNot(helper.controllerHasType(controller,"interface_view"))) 
{
    // The others section comes after every generated stub and is the place the output offers for
    // free-form members such as inner classes or extra fields.
    this.print("  /*");
    this.nl();
    this.print("   * The following code section can be used for any Java code that is ");
    this.nl();
    this.print("   * not to be visible to other controllers/views or that contains constructs");
    this.nl();
    this.print("   * currently not supported directly by Web Dynpro (such as inner classes or");
    this.nl();
    this.print("   * member variables etc.). </p>");
    this.nl();
    this.print("   *");
    this.nl();
    this.print("   * Note: The content of this section is in no way managed/controlled");
    this.nl();
    this.print("   * by the Web Dynpro Designtime or the Web Dynpro Runtime. ");
    this.nl();
    this.print("   */");
    this.nl();
    this.print("  //@@begin others");
    this.nl();
    this.print("  //@@end");
    this.nl();
}
    // This is the last text of the output. It closes the class body opened after the class header
    // and is followed by a final line break.
    this.print("}");
    this.nl();
	}

}
