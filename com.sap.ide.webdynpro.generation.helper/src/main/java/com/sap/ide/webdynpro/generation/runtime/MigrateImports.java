/*
 * Command-line migration that loads a design-time Web Dynpro metamodel and, for one named
 * component or for all of them, rewrites each controller's code body so that its first "//@@begin
 * imports" block holds the imports computed from the controller's declarations. main parses the
 * options, builds the metamodel and its two roots, then hands components to convert(Component),
 * which passes each controller to convert(Controller). That method asks the nested helper for a
 * sorted list of required type names, drops those the block already imports, and appends the rest
 * before the end marker. Changed controllers are collected in converted and committed only after
 * all components are done, followed by the metamodel itself.
 */
package com.sap.ide.webdynpro.generation.runtime;

import com.sap.ide.generationfwk.velocity.compiler.StringUtil;
import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.exception.MetamodelException;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.base.ErrorHandler;
import com.sap.ide.metamodel.webdynpro.base.EventHandler;
import com.sap.ide.metamodel.webdynpro.base.Method;
import com.sap.ide.metamodel.webdynpro.base.Parameter;
import com.sap.ide.metamodel.webdynpro.base.Procedure;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.controller.AbstractContextNode;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextAttribute;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextModelNode;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextNode;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.controller.ControllerUsage;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

public class MigrateImports {

    /**
     * Formatted once when the instance is created, with the pattern year-month-day
     * hour:minute:second, so every import line added in one run carries the same stamp.
     */
    String timestamp = (new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss")).format(new Date());

    /**
     * Collects the fully qualified type names a controller's code refers to, using the name and
     * type lookups inherited from TemplateHelper; a HashSet gathers the names so a type used many
     * times appears once.
     */
    private static class MyImportsHelper extends com.sap.ide.webdynpro.generation.runtime.TemplateHelper  {        

        /**
         * Gathers names from methods, error handlers, event handlers, outgoing controller usages
         * and, optionally, the context tree, then returns them as a new list sorted in natural
         * String order that the caller is free to modify.
         */
        public List getRequiredImports(Controller controller, String includeContext) {
            Set imports = new HashSet();

            Method[] methods;
            methods = controller.getMethods();
            for (int i=0; i<methods.length; i++) {
                checkAndAddImport(imports,methods[i]);
            }

            ErrorHandler[] errorHandlers = controller.getErrorHandlers();
            for (int i=0; i<errorHandlers.length; i++) {
                checkAndAddImport(imports,errorHandlers[i]);
            }

            EventHandler[] eventHandlers = controller.getEventHandlers();
            for (int i=0; i<eventHandlers.length; i++) {
                checkAndAddImport(imports,eventHandlers[i]);
            }

            ControllerUsage[] controllerUsages = controller.getOutgoingControllerUsages();
            for (int i=0; i<controllerUsages.length; i++) {
                checkAndAddImport(imports,controllerUsages[i]);
            }

            // Any other value, including null, leaves the context out; convert always passes
            // "true".
            if ("true".equals(includeContext))
                checkAndAddImport(imports,controller.getContext());

            List result = new ArrayList(imports);
            Collections.sort(result);
            return result;
        }

        private boolean requiresImport(DevelopmentObject type) {
            // types in java.lang and types without a package need no import
            String typeClass = getQualifiedJavaClassName(type);
            // Splits at the last dot: "java.lang.String" gives package "java.lang" and needs no
            // import, while "java.lang.reflect.Method" gives "java.lang.reflect" and does; a name
            // with no dot needs none.
            int i = typeClass.lastIndexOf('.');
            if (i >= 0)
                return ! "java.lang".equals(typeClass.substring(0,i));
            else
                return false;
        }
        
        /**
         * Adds the qualified name only when requiresImport accepts it; the set ignores repeats.
         */
        private void checkAndAddImport(Set imports,DevelopmentObject type) {
          if (requiresImport(type))
            imports.add(getQualifiedJavaClassName(type));
        }
        
        /**
         * A null return type is skipped; each parameter type is then checked in turn.
         */
        private void checkAndAddImport(Set imports,Procedure proc) {
            if (proc.getReturnType() != null)
                checkAndAddImport(imports,proc.getReturnType());
            Parameter[] parameters = proc.getParameters();
            for (int i=0; i<parameters.length; i++) {
                checkAndAddImport(imports,parameters[i].getType());
            }
        }
        
        /**
         * Builds the generated public interface name, "wdp.IPublic" plus the controller name, in
         * the package of the controller actually reached; these names bypass requiresImport and
         * are added unconditionally.
         */
        private void checkAndAddImport(Set imports, ControllerUsage cu) {
            // Without a component usage the used controller is reached directly.
            if (!cu.hasComponentUsage()) {
                imports.add(StringUtil.getQualifiedClassName(cu.getUsedController().getPackage(),
                  ("wdp.IPublic"+cu.getUsedController().getName())));
            } else if (cu.hasUsedController()) {
                if (cu.getUsedController() == cu.getComponentUsage().getUsedComponent().getInterfaceController())
                    imports.add(StringUtil.getQualifiedClassName(cu.getComponentUsage().getUsedComponent().getInterfaceController().getPackage(),
                        ("wdp.IPublic"+cu.getComponentUsage().getUsedComponent().getInterfaceController().getName())));
                else
                    imports.add(StringUtil.getQualifiedClassName(cu.getComponentUsage().getUsedComponent().getConfigurationController().getPackage(),
                        ("wdp.IPublic"+cu.getComponentUsage().getUsedComponent().getConfigurationController().getName())));
            }
       }

       /**
        * Walks the context tree depth first: a model node contributes its model class, child nodes
        * recurse only when they are ContextNode instances, and every attribute contributes its
        * design-time type.
        */
       private void checkAndAddImport(Set imports, ContextNode node) {
            if (node instanceof ContextModelNode)
                checkAndAddImport(imports,((ContextModelNode)node).getModelClass());
            AbstractContextNode[] children = node.getChildNodes();
            for (int i=0; i<children.length; i++)
                if (children[i] instanceof ContextNode)
                    checkAndAddImport(imports,(ContextNode)children[i]);
            ContextAttribute[] attributes = node.getAttributes();
            for (int i=0; i<attributes.length; i++) {
                checkAndAddImport(imports,getDesignTimeType(attributes[i]));
            }
        }
    }

    /**
     * Cached root classes, filled on first use by main through loadClass.
     */
    static Class dictionaryDtDictionaryRootClass;
    static Class webDynproRootClass;

    /**
     * Only main creates instances.
     */
    private MigrateImports() {}

    /** Controllers whose code body was changed, committed at the end. */
    private final List converted = new ArrayList();

    private static final String MARKER_BEGIN = "//@@begin";
    private static final String MARKER_END = "//@@end";

    private boolean isBeginMarker(String line) {
        line = line.trim();
        if (! line.startsWith(MARKER_BEGIN))
            return false;
        if (line.length()<10 || !Character.isWhitespace(line.charAt(MARKER_BEGIN.length())))
            return false;
        return line.substring(MARKER_BEGIN.length()).trim().equals("imports");
    }

    private boolean isEndMarker(String line) {
        return (line.trim().equals(MARKER_END));
    }

    /**
     * Returns the imported name, or null if the line is not a plain import; "import
     * java.util.List; // x" yields "java.util.List". A ';' must sit at index 7 or later and index
     * 6 must be whitespace, so "importX;" is rejected. Static and wildcard imports yield strings
     * such as "static a.B" or "java.util.*", which never equal a required name.
     */
    private String getImportType(String line) {
        line = line.trim();
        if (! line.startsWith("import"))
            return null;
        if (line.indexOf(';') < "import".length()+1)
            return null;
        if (line.length()<7 || !Character.isWhitespace(line.charAt(6)))
            return null;
        return line.substring(6, line.indexOf(';')).trim();
    }

    /**
     * Prints progress, skips a controller whose code body is null, and otherwise copies the body
     * line by line into a StringWriter, rewriting only the first imports block.
     */
    private void convert(Controller controller) {
        System.out.print("  controller '"+StringUtil.getQualifiedClassName(controller.getPackage(),controller.getName())+"': ");

		String text = controller.getCodeBody();
        if (text == null) {
            System.out.println("no code body, skipped.");
            return;
        }

        System.out.println("migrating...");

        MyImportsHelper helper = new MyImportsHelper();
        try {

            BufferedReader in = new BufferedReader(new StringReader(text));
			StringWriter outStr = new StringWriter();
            BufferedWriter out = new BufferedWriter(outStr);

            // requiredImports is filled only when the begin marker is met; importsSeen then keeps
            // any later begin marker from being processed again.
            List requiredImports = null;
            String line;
            boolean importsSeen = false;
            while ((line=in.readLine()) != null) {
				if (!importsSeen && isBeginMarker(line)) {
					out.write(line); out.newLine();
	                // The controller's own private interface, wdp.IPrivate plus its capitalized
	                // name in its package, is required on top of the helper's list; it is appended
	                // after sorting, so it comes last among the added imports.
	                requiredImports = helper.getRequiredImports(controller, "true");
                    requiredImports.add(StringUtil.getQualifiedClassName(controller.getPackage(),"wdp.IPrivate"+helper.capitalize(controller.getName())));
					// Copies the block's lines unchanged, striking from the list each name an
					// existing import already covers. The end marker line is consumed here and not
					// copied; a new unindented one is written below, and if the body ends without
					// an end marker the loop stops at null.
					for (line = in.readLine(); line != null && !isEndMarker(line); line = in.readLine()) {
					    String importType = getImportType(line);
		                if (importType != null) {
                            int index = requiredImports.indexOf(importType);
		                    if (index >= 0) {
                                requiredImports.remove(index);
								System.out.println("    suppress existing import '"+importType+"' ("+index+")");
		                    }
		                }
						out.write(line); out.newLine();
					}
                    // Missing imports follow one blank line, each tagged with the run's timestamp,
                    // and the new end marker comes after them.
                    Iterator it = requiredImports.iterator();
					if (it.hasNext()) {
					    out.newLine();
		                while (it.hasNext()) {
		                    String importType = (String)it.next();
	                        out.write("import "+importType+ "; /* added by MigrateImports ("+timestamp+") */");
		                    out.newLine();
							System.out.println("    import '"+importType+"' added");
		                }
						out.write(MARKER_END); out.newLine();
					} else {
						// When nothing is missing, the rewritten text is discarded: the code body
						// stays unchanged and the controller is not queued for commit.
						System.out.println("    no missing imports found, skipped");
                        out.close();
						return;
					}
					importsSeen = true;
				} else {
		            out.write(line);
				}
	            // Lines outside the block are copied verbatim, each followed by this shared line
	            // break.
	            out.newLine();
            }
            out.close();

            // Reached when the block was found and at least one import was added, or when no begin
            // marker appears at all; in that second case the body is stored again with only its
            // line endings changed, every line ending in newLine's separator, and the controller
            // still joins converted.
            controller.setCodeBody(outStr.toString());
            converted.add(controller);

        } catch (IOException io) {
            io.printStackTrace();
            // The exception is printed and rethrown as a RuntimeException carrying only its
            // message, which ends main because main catches only MetamodelException.
            throw new RuntimeException(io.getMessage());
        }
    }

    private void convert(Component component) {
        System.out.println("component '"+StringUtil.getQualifiedClassName(component.getPackage(),component.getName())+"':");
        Controller[] controllers = component.getControllers();
        for (int i=0; i<controllers.length; i++) 
            convert(controllers[i]);
        // Controllers of the component's interface (its local interface, else its component
        // interface) are migrated as well, after the component's own controllers.
        controllers = (component.hasLocalInterface() ? component.getLocalInterface() : component.getComponentInterface()).getControllers();
        for (int i=0; i<controllers.length; i++) 
            convert(controllers[i]);
    }

    /**
     * Prints the optional error and the option summary, then exits with status 1, so code after
     * any usage call in main never runs.
     */
    private static void usage(String errorMsg) {
        System.out.println();
        if (errorMsg != null) {
            System.out.println("**** error: " + errorMsg);
            System.out.println();
        }
        System.out.println("usage: MigrateImports [-help] [-sourcepath <dir>] [-addpaths <dir>] [-package <java package>] (-component <name> | -all)");
        System.out.println("  -help                     display this message");
        System.out.println("  -sourcepath <dir>         directory where design time repository files can be found");
        System.out.println("  -addpaths <dir1>;<dir2>   list of directories/archives where additional");
        System.out.println("                            metamodel content is located (separated by semicolon)");
        System.out.println("  -package <pkg>            root package of the component");
        System.out.println("  -component <name>         name of a Web Dynpro component to be migrated");
        System.out.println("  -all                      indicates that all components found in the sourcepath should be migrated");
        System.out.println();
        System.exit(1);
    }

    /**
     * Options are matched case-insensitively and processed left to right; the source path defaults
     * to src/packages, the root package to the empty string, and whichever of -component or -all
     * comes last decides the target.
     */
    public static void main(String[] args) {
        File sourcePath = new File ("src/packages");
        String rootPackage = "";
        String componentName = null;
        String[] addPaths = null;

        for (int i=0; i<args.length; i++) {
            if (args[i].equalsIgnoreCase("-help")) {
                usage(null);
                System.exit(1);
            } else if (args[i].equalsIgnoreCase("-sourcepath")) {
                if (i+1>=args.length)
                    usage("missing argument for option -sourcepath");
                sourcePath = new File(args[++i]);
                if (!sourcePath.isDirectory())
                    usage("Source directory '"+sourcePath+"' does not exist");
            } else if (args[i].equalsIgnoreCase("-addpaths")) {
                if (i+1>=args.length)
                    usage("missing argument for option -addpaths");
                // Splits on semicolons and drops empty segments, so "a;;b" gives two paths.
                StringTokenizer tokenizer = new StringTokenizer(args[++i],";",false); 
                ArrayList paths= new ArrayList();
                while (tokenizer.hasMoreTokens())
                    paths.add(tokenizer.nextToken());
                addPaths = (String[])paths.toArray(new String[0]);
                    System.out.println("[info] "+addPaths.length+" add paths found");
                    for (int j=0; j<addPaths.length; j++) {
                        System.out.println("[info] "+addPaths[j]);
                    }
            } else if (args[i].equalsIgnoreCase("-package")) {
                if (i+1>=args.length) 
                    usage("missing argument for option -package");
                rootPackage = args[++i];
            } else if (args[i].equalsIgnoreCase("-component")) {
                if (i+1>=args.length) 
                    usage("missing argument for option -component");
                componentName = args[++i];
            } else if (args[i].equalsIgnoreCase("-all")) {
                componentName = "*";
            } else {
                usage("illegal option or argument '"+args[i]+"'");
            }
        }

        // A target is required; without one, usage exits.
        if (componentName == null)
            usage("required argument -component <comp> or -all missing");

        MigrateImports converter = new MigrateImports();

        try {
            List paths = new ArrayList ();
            List archives = new ArrayList ();
            // Entries ending in ".jar" or ".zip", matched case-sensitively, are added as archives
            // by absolute path; all others go to the Metamodel constructor as extra directories.
            for (int i=0; addPaths != null && i<addPaths.length; i++) {
                if (addPaths[i].endsWith(".jar") || addPaths[i].endsWith(".zip")) {
                    archives.add(addPaths[i]);
                } else {
                    paths.add(addPaths[i]);
                }
            }
            Metamodel metamodel = new Metamodel("DesignTime",sourcePath.getPath(),
                                    (String[])paths.toArray(new String[paths.size()]));
            for (int i=0; i<archives.size(); i++)
                metamodel.addArchive(new File((String)archives.get(i)).getAbsolutePath());
            // Both root classes are loaded by name once and cached in the static fields; the
            // dictionary root is created before the Web Dynpro root and its return value is not
            // kept.
            metamodel.createRoot((dictionaryDtDictionaryRootClass!=null)?dictionaryDtDictionaryRootClass:
                                                                          (dictionaryDtDictionaryRootClass=loadClass("com.sap.ide.metamodel.dictionary.DtDictionaryRoot")));
            WebDynproRoot wdRoot = (WebDynproRoot)metamodel.createRoot((webDynproRootClass!=null)?webDynproRootClass:
                                                                          (webDynproRootClass=loadClass("com.sap.ide.metamodel.webdynpro.WebDynproRoot")));

            // -all stores "*", which selects every component of the root; otherwise a single
            // component is looked up by root package and name.
            if (componentName.equals("*")) {
                Component[] components = wdRoot.getComponents();
                for (int i=0; i<components.length; i++)
                    converter.convert(components[i]);
            } else {
                Component component = wdRoot.getComponent(rootPackage,componentName);
                converter.convert(component);
            }

            // Changes are written back only after every selected component has been processed. A
            // MetamodelException anywhere skips the commit entirely.
            // Controllers are documents, which the metamodel commit leaves to their own commit.
            for (int i = 0; i < converter.converted.size(); i++) {
              ((Controller) converter.converted.get(i)).commitChanges();
            }
            metamodel.commitChanges();
        } catch (MetamodelException me) {
            // The message joins the source path and the target name, which is "*" for -all.
            System.err.println("failed to load design time repository from '"+sourcePath.getPath()+
                               "/"+componentName+"' due to exception:");
            me.printStackTrace();
        }
    }

    /**
     * Turns a missing class into a NoClassDefFoundError, an unchecked Error that main does not
     * catch.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
}
