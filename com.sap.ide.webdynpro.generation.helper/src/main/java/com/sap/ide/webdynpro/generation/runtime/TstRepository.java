/*
 * Loads one Web Dynpro component through a design-time metamodel and prints a readable dump of it
 * to standard output. main reads up to four positional arguments: the component name, its root
 * package, a root path and a list of extra paths separated by ';'. It builds the metamodel,
 * creates the Web Dynpro and dictionary roots and fetches the component. It then hands the
 * component to dumpComponent, which walks the controllers (context tree and event handlers), the
 * views (UI element tree with bindings) and the used models (classes and properties). Every dump
 * method writes through the one shared writer, so output order follows call order.
 */
package com.sap.ide.webdynpro.generation.runtime;

import com.sap.ide.generationfwk.velocity.compiler.StringUtil;
import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.base.EventHandler;
import com.sap.ide.metamodel.webdynpro.base.Property;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.controller.AbstractContextNode;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextAttribute;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextModelAttribute;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextModelNode;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextNode;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextValueAttribute;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextValueNode;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.view.UIElementContextBinding;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElement;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElementContainer;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;

import java.io.File;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * TstRepository gives an outline on how to use the object model library.
 */
public class TstRepository {

  /**
   * Shared by every dump method; main builds it over System.out with auto-flush on, so each
   * println is flushed at once.
   */
  private PrintWriter out;  // for output
  
  /**
   * Creates a tester that writes its dump to the given writer.
   */
  private TstRepository(PrintWriter out) {
    this.out = out;
  }


  //----------------------------------------------------------------------------------------------
  //
  //  Dump Methods
  //
  //----------------------------------------------------------------------------------------------

  private void dumpEventHandler(EventHandler eh, String indent) {
    // The subscribed event is joined by string concatenation, so it prints through its toString
    // form.
    out.println (indent + eh.getName() + " subscribes '" + eh.getSubscribedEvent() + "'");
  }
  
  /**
   * Prints a node, its attributes and then its child nodes recursively, each level indented two
   * more spaces, and ends with a blank line.
   */
  private void dumpContextNode(ContextNode node, String indent) {
  
    // A null node prints a marker line instead of failing, so a controller whose context is null
    // still gets a complete dump.
    if (node == null) {
      out.println (indent + "null node");
      return;
    }
    
    // Model nodes without a model class print no header line, but their attributes and children
    // are still printed.
    if (! (node instanceof ContextValueNode)) {  // context value node names are not printed
    
      if (node instanceof ContextModelNode ) {
        if (((ContextModelNode) node).getModelClass() != null) {
          out.println (indent + "model node '" + node.getName() + "' for class " + ((ContextModelNode) node).getModelClass().getName());
        }
      } else {
        out.println (indent + node.getName());
      }      
    }
  
    // Attributes go two spaces deeper than the node header, and child nodes recurse with the same
    // extra two spaces. For example, a node at indent "  " prints its attributes and the headers
    // of its children at "    ".
    ContextAttribute[] lWDContextAttributes = node.getAttributes();
    for (int i=0; i<lWDContextAttributes.length; i++) {
      out.print(indent + "  " + lWDContextAttributes[i].getName() + ": ");
      // Value and model attributes are checked separately, so an attribute of neither kind leaves
      // its line without a newline.
      if ( lWDContextAttributes[i] instanceof ContextValueAttribute ) {
        if ( ((ContextValueAttribute) lWDContextAttributes[i]).getType() != null) {
          out.println( ((ContextValueAttribute) lWDContextAttributes[i] ).getType().getName());
        } else {
          out.println("null");
        }
      }
      if ( lWDContextAttributes[i] instanceof ContextModelAttribute ) {
        if ( ((ContextModelAttribute) lWDContextAttributes[i]).getReferencedProperty() != null) {
          out.println( ((ContextModelAttribute) lWDContextAttributes[i]).getReferencedProperty().getName() );
        } else {
          out.println("???");
        }
      }        
    }

    AbstractContextNode [] nodes = node.getChildNodes();
    for (int i=0; i<nodes.length; i++) {
      // Children that are not ContextNode instances are skipped.
      if (nodes[i] instanceof ContextNode) {
        dumpContextNode((ContextNode)nodes[i], indent + "  ");
      }
    }
    // Each node ends with a blank line, including nested ones, so a deep tree closes with several
    // blank lines in a row.
    out.println();
  }

  //----------------------------------------------------------------------------------------------

  private void dumpController(Controller controller, String indent) {
    // Prints the controller header, its context one level deeper and its handlers two levels
    // deeper. The "event handler:" label prints even when the array is empty.
    out.println (indent + controller.getType() + " controller '" + controller.getName() + "'");
    dumpContextNode(controller.getContext(), indent + "  ");
    
    EventHandler[] ehs = controller.getEventHandlers();
    out.println (indent + "  event handler:");
    for (int i=0; i<ehs.length; i++) {
      dumpEventHandler(ehs[i], indent + "    ");
    }
    
    out.println();
  }
  
  //----------------------------------------------------------------------------------------------
  
  private void dumpLayout(UIElement control, String indent) {
    
    // The header names the element's metaclass, not the element itself. One line per context
    // binding follows.
    out.println(indent + "control " + control.getMetaClass().getName());
    
    UIElementContextBinding[] contextBindings = control.getContextBindings();
    for (int i=0; i<contextBindings.length; i++) {
      out.print(indent + "  ");
      out.print( contextBindings[i].getUIElementProperty()==null ? "<no property>" : contextBindings[i].getUIElementProperty().getName());
      out.print(" ~ ");
      // A binding with a missing side still prints its line, with a placeholder in place of the
      // absent property or context element; the bound element is shown by its key.
      out.print( contextBindings[i].getBoundContextElement()==null ? "<no context element>" : contextBindings[i].getBoundContextElement().getKey().toString());
      out.println();
    }
    
    // Only containers are descended into, with each child two spaces deeper than its parent.
    if (control instanceof UIElementContainer) {
      UIElement[] children = ((UIElementContainer)control).getChildren();
      for (int i=0; i<children.length; i++) {
        dumpLayout (children[i], indent + "  ");
      }
    }
    
    
  }

  //----------------------------------------------------------------------------------------------

  private void dumpView(View view, String indent) {
    // Throws a NullPointerException if the view has no view controller.
    out.println(indent + "view '" + view.getName()+ "' controlled by "  + view.getViewController().getName());
    // The root container is cast to UIElement so that the general layout walk can start from it.
    // It is indented six spaces past the view line.
    dumpLayout ((UIElement) view.getRootUIElementContainer(), indent+ "      ");
    out.println();
  }

  //----------------------------------------------------------------------------------------------

  private void dumpComponent(Component component) {
    // Prints the three sections, controllers, views and models, in that fixed order, each followed
    // by a blank line.
    out.println ("design time repository loaded for component '" +  component.getName() + "'");
    out.println ();
        
    out.println ("controllers:");
    Controller[] controller = component.getControllers();
    for (int i=0; i<controller.length; i++) {
      dumpController(controller[i], "  ");
    }        
    out.println ();
    
    out.println("views: ");
    View [] views = component.getViews();
    for (int i=0; i<views.length; i++) {
      dumpView(views[i], "  ");
    }
    out.println ();
    
    out.println("models: ");
    Model [] models = component.getUsedModels();
    for (int i=0; i<models.length; i++) {
      // Model names print without indent, their classes at two spaces and each class's properties
      // at four.
      out.println(models[i].getName());
      ModelClass[] classes = models[i].getModelClasses();
      for (int j=0; j< classes.length; j++) {
        out.println("  class " + classes[j].getName());
        Property [] props = classes[j].getProperties();
        for (int k=0; k<props.length; k++) {
          // The property type is concatenated directly, so it prints through its string form
          // rather than through a name getter.
          out.println("    property " + props[k].getName() + " of type " + props[k].getType());
        }
      }
    }
    
    out.println();           
  }
  
  //----------------------------------------------------------------------------------------------
  static Class webDynproRootClass;
  /**
   * These two static fields cache the root classes; main fills each on first use through loadClass
   * and reuses it afterwards.
   */
  static Class dtDictionaryRootClass;
  
  //----------------------------------------------------------------------------------------------
  //                                main method
  //----------------------------------------------------------------------------------------------
  public static void main (String [] args) {

    // These are the defaults for missing arguments. For args {"App", "pkg"}, appName is "App",
    // rootPackage is "pkg", rootPath stays "." and no extra paths are added.
    String rootPath     = ".";
    String rootPackage  = "";
    String appName      = "";
    String[] addPaths   = new String[0];
    
    if (args.length >= 1) {
      appName = args[0];
    }

    if (args.length >= 2) {
      rootPackage = args[1];
    }
    
    if (args.length >= 3) {
      rootPath = args[2];
    }
    
    if (args.length >= 4) {
      // The fourth argument is divided at ';', so "lib.jar;src" yields the two entries lib.jar and
      // src.
      addPaths = StringUtil.divide(args[3], ';' );
    }
    
    // Auto-flush is on, so dump lines appear while the walk runs rather than only at exit.
    TstRepository tester = new TstRepository ( new PrintWriter(System.out,true) );
    
    List paths = new ArrayList();
    List archives  = new ArrayList();
    // Entries ending in ".jar" or ".zip" are added as archives by absolute path, all others as
    // search paths.
    for(int i = 0; i < addPaths.length; i++)
      if(addPaths[i].endsWith(".jar") || addPaths[i].endsWith(".zip"))
        archives.add(addPaths[i]);
      else
        paths.add(addPaths[i]);

    try {
      // The metamodel is created with the search paths first; the archives are added afterwards,
      // each by absolute path.
      Metamodel metamodel = new Metamodel("DesignTime", rootPath, (String[])paths.toArray(new String[paths.size()]));
      for(int i = 0; i < archives.size(); i++)
        metamodel.addArchive((new File((String)archives.get(i))).getAbsolutePath());
    
      // loadClass fails with NoClassDefFoundError. That is an Error rather than an Exception, so
      // the catch block below does not handle it.
      WebDynproRoot lRoot = (WebDynproRoot) metamodel.createRoot(webDynproRootClass == null ? (webDynproRootClass = loadClass("com.sap.ide.metamodel.webdynpro.WebDynproRoot")) : webDynproRootClass);
      // The dictionary root is created but not read here.
      DtDictionaryRoot lDdic = (DtDictionaryRoot) metamodel.createRoot((dtDictionaryRootClass == null) ? (dtDictionaryRootClass = loadClass("com.sap.ide.metamodel.dictionary.DtDictionaryRoot")) : dtDictionaryRootClass);
    
      // The component is looked up by root package and name, and then dumped. Any Exception raised
      // while loading or dumping ends in the catch block.
      Component component = lRoot.getComponent(rootPackage, appName);
      tester.dumpComponent(component);
    } catch  (Exception e) {
      // The message joins rootPath and appName with "/" and leaves out the root package.
      System.err.println ("failed to load design time repository from '" + rootPath + "/" + appName + "' due to exception:" );
      e.printStackTrace();
    }
  }
  
  /**
   * Resolves the class by name through Class.forName. Only main uses it, to fill the two static
   * class fields.
   */
  static Class loadClass(String className) {
    // Turns a checked ClassNotFoundException into an unchecked NoClassDefFoundError so it can be
    // used inside expressions.
    try { return Class.forName(className); } catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
  }

}
