/*
 * Translates Velocity templates into Java source files. Each template is parsed with a Velocity
 * RuntimeInstance, scanned by collector visitors for macros, variables and includes, and written
 * out as a class that extends the configured template base class. execute loads a generation
 * configuration, picks template units by included or excluded ids and passes them to compileAll.
 * compileAll compiles each one, then works through include templates queued during one-to-one
 * compilation. compile resets the shared per-template state (branches, literals, macros, current
 * template, writer, runtime) before generateTemplate emits the class. The public static settings
 * are global options that readOptions can overwrite, so they affect every compiler in the JVM.
 */
package com.sap.ide.generationfwk.velocity.compiler;

import com.sap.ide.generationfwk.configuration.GenerationConfiguration;
import com.sap.ide.generationfwk.configuration.GenerationConfigurationBase;
import com.sap.ide.generationfwk.configuration.IGenerationUnit;
import com.sap.ide.generationfwk.configuration.template.ITemplate;
import com.sap.ide.generationfwk.logging.ILogging;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.context.InternalContextAdapterImpl;
import org.apache.velocity.runtime.RuntimeInstance;
import org.apache.velocity.runtime.parser.ParseException;
import org.apache.velocity.runtime.parser.Token;
import org.apache.velocity.runtime.parser.node.ASTBlock;
import org.apache.velocity.runtime.parser.node.ASTComment;
import org.apache.velocity.runtime.parser.node.ASTDirective;
import org.apache.velocity.runtime.parser.node.ASTReference;
import org.apache.velocity.runtime.parser.node.ASTprocess;
import org.apache.velocity.runtime.parser.node.Node;
import org.apache.velocity.runtime.parser.node.NodeUtils;
import org.apache.velocity.runtime.parser.node.SimpleNode;

/**
 * A call to compile overwrites the fields that the collectors and the visitor reach through this
 * object. Compilations on one instance must therefore run one after another, with setters applied
 * before execute or compileAll.
 */
public class VelocityCompiler {
    /**
     * Superclass of every generated template class and the parameter type of its include
     * constructor. It is static, so readOptions changes it for all instances.
     */
    public static String TEMPLATE_BASECLASS = "com.sap.ide.generationfwk.velocity.runtime.CompiledTemplateBase";
    /**
     * Superclass of the nested Literals class, which is emitted only when the template registered
     * at least one literal.
     */
    public static String LITERALS_BASECLASS = "com.sap.ide.generationfwk.velocity.runtime.CompiledTemplateBase.Literals";
    public static boolean USE_CHECK_FOR_BOOLEAN_CONDITIONS = false;
    /**
     * When true, each generated method reports reached branches through CodeCoverage, and the
     * class gets a doRegisterCodeBranches method that lists every branch name.
     */
    public static boolean GENERATE_CODE_COVERAGE_TESTS = false;
    /**
     * Fallback type that getTypeInfo returns when no varinfo key matches a variable.
     */
    public static String DEFAULT_TYPE_FOR_UNDECLARED_VARS = "java.lang.String";
    /**
     * Prepended to every VTL identifier to form Java parameter and local names; with the default,
     * $count becomes _count.
     */
    public static String VAR_NAME_PREFIX = "_";
    /**
     * Name of the typed public method that the generated doGenerate calls with the values it
     * extracts from the root context.
     */
    public static String MAIN_METHOD_NAME = "v_main";
    /**
     * With the default prefix, macro #foo becomes private method vm_foo.
     */
    public static String MACRO_NAME_PREFIX = "vm_";
    /**
     * registerLiteralDef appends the literal's list index, so the first literal's method is l0.
     */
    public static String LITERAL_EVAL_METHOD_PREFIX = "l";
    public static String PRINT_PREFIX = "print(";
    public static String PRINT_SUFFIX = ")";
    public static String PRINTLN_PREFIX = "print(";
    public static String PRINTLN_SUFFIX = ");nl()";
    public static String NEWLINE = "nl()";
    public static boolean TRY_TO_MINIMIZE_NEWLINES = true;

    /**
     * Reused for every template. Visiting a root node, macroCollector returns a name-to-directive
     * map and includeCollector returns a set of include names.
     */
    private final MacroCollector macroCollector;
    private final VariableCollector varCollector;
    private final TemplateIncludesCollector includeCollector;
    private CompilationVisitor compilationVisitor;

    public VelocityCompiler() {
        macroCollector = new MacroCollector(this);
        varCollector = new VariableCollector(this);
        includeCollector = new TemplateIncludesCollector(this);
        compilationVisitor = new CompilationVisitor(this);
    }

    /**
     * When null, execute relies on configResourceName alone; otherwise the file is set on the
     * configuration before it is refreshed.
     */
    private String configFilename = null;
    private String configResourceName = "WebDynproGenerationConfiguration.xml";
    /**
     * When non-empty, execute compiles exactly these ids, in this order, and ignores
     * excludedTemplateIds. When empty, it compiles all template units except the excluded ones.
     */
    private List includedTemplateIds = new ArrayList();
    private Set excludedTemplateIds = new HashSet();
    private File destinationDirectory = new File(".");
    private File varInfoFile = null;
    /**
     * Filled by both setVarInfoResource and setVarInfoFile. Each load adds keys, and a later load
     * overwrites any key it repeats.
     */
    private Properties varInfos = new Properties();
    private String destinationPackage = "";
    /**
     * One-to-one mode: each include becomes a separately generated class, held in a field of the
     * including class and queued for compilation.
     */
    private boolean one2one = false;
    /**
     * Used to load the configuration and var info resources and to find include templates on the
     * classpath.
     */
    private ClassLoader classLoader = getClass().getClassLoader();
    /**
     * When false, compile skips a template whose generated source is at least as new as the
     * template file.
     */
    private boolean forceUpdate = true;

    public String getConfigResourceName() {
        return configResourceName;
    }

    public void setConfigResourceName(String aConfigResourceName) {
        this.configResourceName = aConfigResourceName;
    }

    public String getConfigFilename() {
        return configFilename;
    }

    public void setConfigFilename(String aConfigFileName) {
        this.configFilename = aConfigFileName;
    }

    public Set getExcludedTemplateIds() {
        return excludedTemplateIds;
    }

    public void addExcludedTemplateId(String id) {
        excludedTemplateIds.add(id);
    }

    public void addExcludedTemplateIds(Collection ids) {
        excludedTemplateIds.addAll(ids);
    }

    public List getIncludedTemplateIds() {
        return includedTemplateIds;
    }

    public void addIncludedTemplateId(String id) {
        includedTemplateIds.add(id);
    }

    public void addIncludedTemplateIds(Collection ids) {
        includedTemplateIds.addAll(ids);
    }

    public File getDestinationDirectory() {
        return destinationDirectory;
    }

    public void setDestinationDirectory(File destination) {
        this.destinationDirectory = destination;
    }

    /**
     * Resolves the name through the current class loader, so call setClassLoader first if another
     * loader is wanted. A null name is ignored, and a missing resource fails with a
     * RuntimeException.
     */
    public void setVarInfoResource(String resource) {
        try {
            if (resource != null) {
                InputStream in = getClassLoader().getResourceAsStream(resource);
                if (in == null) throw new RuntimeException("var info resource '" + resource + "' not found in classpath");
                varInfos.load(in);
            }
        } catch (IOException e) {
            throw new RuntimeException("failed to load var info resource '" + resource + "'", e);
        }
    }

    /**
     * Unlike setVarInfoResource, a read failure here keeps only the message and drops the cause.
     */
    public void setVarInfoFile(File varInfoFile) {
        this.varInfoFile = varInfoFile;
        try {
            if (varInfoFile != null) varInfos.load(new FileInputStream(varInfoFile));
        } catch (IOException e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    public void setDestinationPackage(String rootPackage) {
        destinationPackage = rootPackage;
    }

    public void setOne2One(boolean one2one) {
        this.one2one = one2one;
    }

    public boolean getOne2One() {
        return one2one;
    }

    public void setClassLoader(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }

    /**
     * Overwrites the static options, so the change applies to every compiler instance in the same
     * JVM.
     */
    public void setOptions(File optionFile) {
        readOptions(optionFile);
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    private void readOptions(File optionFile) {
        Properties props = new Properties();
        try {
            FileInputStream fis = new FileInputStream(optionFile);
            props.load(fis);

            // Only keys present in the file change a setting; absent keys keep their current
            // value. Booleans go through Boolean.valueOf, so any text other than true, in any
            // letter case, gives false.
            if (props.containsKey("TEMPLATE_BASECLASS")) TEMPLATE_BASECLASS = props.getProperty("TEMPLATE_BASECLASS");
            if (props.containsKey("LITERALS_BASECLASS")) LITERALS_BASECLASS = props.getProperty("LITERALS_BASECLASS");
            if (props.containsKey("USE_CHECK_FOR_BOOLEAN_CONDITIONS")) USE_CHECK_FOR_BOOLEAN_CONDITIONS = Boolean.valueOf(props.getProperty("USE_CHECK_FOR_BOOLEAN_CONDITIONS")).booleanValue();
            if (props.containsKey("GENERATE_CODE_COVERAGE_TESTS")) GENERATE_CODE_COVERAGE_TESTS = Boolean.valueOf(props.getProperty("GENERATE_CODE_COVERAGE_TESTS")).booleanValue();

            if (props.containsKey("DEFAULT_TYPE_FOR_UNDECLARED_VARS")) DEFAULT_TYPE_FOR_UNDECLARED_VARS = props.getProperty("DEFAULT_TYPE_FOR_UNDECLARED_VARS");

            if (props.containsKey("VAR_NAME_PREFIX")) VAR_NAME_PREFIX = props.getProperty("VAR_NAME_PREFIX");
            if (props.containsKey("MAIN_METHOD_NAME")) MAIN_METHOD_NAME = props.getProperty("MAIN_METHOD_NAME");
            if (props.containsKey("MACRO_NAME_PREFIX")) MACRO_NAME_PREFIX = props.getProperty("MACRO_NAME_PREFIX");
            if (props.containsKey("LITERAL_EVAL_METHOD_PREFIX")) LITERAL_EVAL_METHOD_PREFIX = props.getProperty("LITERAL_EVAL_METHOD_PREFIX");
            if (props.containsKey("PRINT_PREFIX")) PRINT_PREFIX = props.getProperty("PRINT_PREFIX");
            if (props.containsKey("PRINT_SUFFIX")) PRINT_SUFFIX = props.getProperty("PRINT_SUFFIX");
            if (props.containsKey("PRINTLN_PREFIX")) PRINTLN_PREFIX = props.getProperty("PRINTLN_PREFIX");
            if (props.containsKey("PRINTLN_SUFFIX")) PRINTLN_SUFFIX = props.getProperty("PRINTLN_SUFFIX");
            if (props.containsKey("NEWLINE")) NEWLINE = props.getProperty("NEWLINE");

            if (props.containsKey("TRY_TO_MINIMIZE_NEWLINES") ) TRY_TO_MINIMIZE_NEWLINES = Boolean.valueOf(props.getProperty("TRY_TO_MINIMIZE_NEWLINES")).booleanValue();

            fis.close();
        } catch (IOException e) {
            // A missing or unreadable file is only printed as a stack trace, and compilation
            // continues with the current settings.
            e.printStackTrace();
        }
    }

    //----------------------//

    private RuntimeInstance ri = new RuntimeInstance();

    //------------------------------------------//
    // methods for parsing and reparsing macros //
    //------------------------------------------//

    SimpleNode parse(String templateName) {
        try {
            // Resolves the name through the resource loaders that compile configured on ri, so
            // this works only after compile has initialised the runtime. The template's data is
            // the root of its parsed tree.
            Template template = ri.getTemplate(templateName);
            return (SimpleNode) template.getData();
        } catch (Exception e) {
            // Parse failures are printed and then rethrown unchecked, which ends compileAll.
            System.err.println("error while parsing template '" + templateName + "':");
            e.printStackTrace();
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    /**
     * Parses text that is not a resource, such as a reparsed macro or a literal; the name only
     * labels the parse.
     */
    private SimpleNode parse(String text, String templateName) {
        try {
            Reader in = new StringReader(text);
            SimpleNode root = ri.parse(in, templateName);
            // Running init with an empty context gives the parsed nodes the same initialisation a
            // loaded template receives before use.
            root.init(new InternalContextAdapterImpl(new VelocityContext()), ri);
            return root;
        } catch (ParseException e) {
            // syntax error while parsing
            System.err.println("error while parsing template string '" + templateName + "':");
            e.printStackTrace();
            throw new RuntimeException(e.getMessage(), e);
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    //--------------------------------------------------//

    Context getContextForTemplate(String templateName) {
        // create parse tree for template
        SimpleNode content = parse(templateName);

        // collect variables
        VariableCollector vcoll = new VariableCollector(this);
        // Uses the same empty scope name and var infos as the main method's context in
        // generateTemplate, so the result describes the template's top-level variables.
        Context context = new Context(this, "", varInfos);
        content.jjtAccept(vcoll, context);

        return context;
    }

    /**
     * Only the last extension is cut: "a/b.vm" gives "a/b" and "x.tar.vm" gives "x.tar". A name
     * without a dot comes back unchanged.
     */
    public String getTemplateClassName(String templateName) {
        if (templateName.lastIndexOf('.') >= 0) {
            // cut fileextension, if any
            templateName = templateName.substring(0, templateName.lastIndexOf('.'));
        }
        return templateName;
    }

    /**
     * Include names already queued in the current compileAll run, so an include that several
     * templates share is compiled at most once.
     */
    private Set knownTemplateIncludeNames = new HashSet();
    /**
     * FIFO queue of include templates that are still to be compiled; compileAll drains it.
     */
    private List unprocessedTemplateIncludes = new ArrayList();

    /**
     * Called from generateTemplate in one-to-one mode with the include names of the template being
     * compiled.
     */
    private void registerTemplateIncludes(Set templateNames) {
        // create ITemplate instances for all templates that are included
        for (Iterator it = templateNames.iterator(); it.hasNext();) {
            String templateName = (String) it.next();

            // Every include is logged, including ones that are already queued.
            System.out.println("  includes '" + templateName + "'");

            // if template creation is not yet pending, add template include instance
            if (!knownTemplateIncludeNames.contains(templateName)) {

                // default to a path relative to the current directory, prefer the classpath location if found
                String templatePath = "./"+templateName;

                // When the class loader finds the name, the file part of its URL replaces the
                // relative default path.
                URL lUrl = getClassLoader().getResource(templateName);
                if (lUrl != null) {
                    templatePath = lUrl.getFile();
                }

                // The include inherits the encodings of the template that includes it, so
                // currentTemplate must already be set, as compile does before generating. Its id
                // is the include name prefixed with "@include:".
                com.sap.ide.generationfwk.configuration.template.Template template = new com.sap.ide.generationfwk.configuration.template.Template(
                    "@include:" + templateName,
                    templatePath,
                    "resource",
                    null,
                    currentTemplate.getTemplateEncoding(),
                    currentTemplate.getOutputEncoding());

                unprocessedTemplateIncludes.add(template);
                knownTemplateIncludeNames.add(templateName);
            }
        }

    }


    /**
     * Clears the include bookkeeping first, so a second run compiles includes again. The given
     * templates are compiled in order, then queued includes are compiled. Compiling an include can
     * queue more includes, and the loop ends once none are left. An exception from any compile
     * ends the whole run.
     */
    public void compileAll(Collection templateInfos) throws Exception {
        knownTemplateIncludeNames.clear();
        unprocessedTemplateIncludes.clear();

        // compile the given templates first (they may register template includes)
        for (Iterator it = templateInfos.iterator(); it.hasNext();) {
            compile((ITemplate) it.next());
        }

        // we go on and compile recursive template includes, until we have finished all open includes
        while (!unprocessedTemplateIncludes.isEmpty()) {
          // Taking from the front keeps includes in the order they were registered.
          ITemplate template = (ITemplate)unprocessedTemplateIncludes.get(0);
          unprocessedTemplateIncludes.remove(0);

          compile(template);
        }
    }

    /**
     * Per-template state, cleared at the start of compile. It holds coverage branch names,
     * distinct literal definitions whose list index names their method, and macros by name.
     */
    private List branches = new ArrayList();
    private List literals = new ArrayList();
    private Map macros = new HashMap();
    /**
     * Writer for the file being generated. dumpChildren, dumpComment and addBranch also write to
     * it, so they work only while a template is being generated.
     */
    private IndentationPrintWriter out;
    private ITemplate currentTemplate; // current template that we are working on
    /**
     * Class name of the template in progress; getTypeInfo also uses it in its varinfo keys.
     */
    private String templateName;

    private void compile(ITemplate template) throws Exception {
        branches.clear();
        literals.clear();
        macros.clear();

        currentTemplate = template;

        System.out.println(template.getId() + ":");
        System.out.println("  helper   = " + template.getTemplateHelperClassName());
        System.out.println("  template = " + template.getPath());

        File templateFile = new File(template.getPath());

        templateName = getTemplateClassName(template.getFileName());

        // Example: destinationPackage "gen" and file "foo.vm" give class gen.foo, written to
        // destinationDirectory/gen/foo.java.
        String qualifiedTemplateName = StringUtil.isEmpty(destinationPackage) ? templateName : destinationPackage + "." + templateName;
        File outFile = new File(destinationDirectory, qualifiedTemplateName.replace('.', '/') + ".java");

        // The skip happens only when forceUpdate is false and both files exist. A template
        // timestamp older than or equal to the output's counts as up to date.
        if ( !forceUpdate && templateFile.exists() && outFile.exists() &&
                templateFile.lastModified() <= outFile.lastModified()) {
            System.out.println("  skipped, template file (" +
                new Date(templateFile.lastModified()) + ") seems to be older than compiled template source (" +
                new Date(outFile.lastModified()) + ")");
            return;
        }

        if (!outFile.getParentFile().exists()) {
            if (!outFile.getParentFile().mkdirs()) {
                throw new RuntimeException("failed to create dir " + outFile.getParent());
            }
        }

        // Each template gets a fresh runtime. The file loader is rooted at this template's
        // directory, and the classpath loader is tried after it. Macro variables stay local to the
        // macro, and the foreach counter velocityCount starts at 0.
        Properties properties = new Properties();
        properties.setProperty("resource.loader", "file, class");
        properties.setProperty("file.resource.loader.class", "org.apache.velocity.runtime.resource.loader.FileResourceLoader");
        properties.setProperty("file.resource.loader.path", template.getFilePath());
        properties.setProperty("file.resource.loader.cache", "true");
        properties.setProperty("file.resource.loader.modificationCheckInterval", "0");
        properties.setProperty("class.resource.loader.class", "org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader");
        properties.setProperty("velocimacro.context.localscope", "true");
        properties.setProperty("directive.foreach.counter.initial.value", "0");
        properties.setProperty("ISO-8859-1", "UTF-8");
        properties.setProperty("input.encoding", template.getTemplateEncoding());
        properties.setProperty("output.encoding", template.getOutputEncoding());

        // Replacing ri makes every later parse, including those for macros and literals, use this
        // template's settings.
        ri = new RuntimeInstance();
        ri.init(properties);

        // The generated source is always written as UTF-8, whatever the template's output
        // encoding.
        out = new IndentationPrintWriter(new OutputStreamWriter(new FileOutputStream(outFile), "UTF-8"));

        SimpleNode root = parse(template.getFileName());

        // The root of a loaded template is an ASTprocess node, which generateTemplate expects.
        generateTemplate(out, destinationPackage, (ASTprocess) root, template.getTemplateHelperClassName());
        out.close();
    };

    //--------------------------------------------------//

    public boolean isJavaPrimitive(String type) {
        // Matches the eight primitive keywords exactly; "void" and wrapper names give false.
        return type.equals("char")
        || type.equals("boolean")
        || type.equals("byte")
        || type.equals("short")
        || type.equals("int")
        || type.equals("long")
        || type.equals("float")
        || type.equals("double");
    }

    public String getWrapper(String type) {
        // Returns the simple wrapper name for a primitive, e.g. "int" gives "Integer", and any
        // other type unchanged. doGenerate uses it for the cast that precedes the "<type>Value()"
        // unboxing call.
        if (type.equals("char"))
            return "Character";
        else if (type.equals("boolean"))
            return "Boolean";
        else if (type.equals("byte"))
            return "Byte";
        else if (type.equals("short"))
            return "Short";
        else if (type.equals("int"))
            return "Integer";
        else if (type.equals("long"))
            return "Long";
        else if (type.equals("float"))
            return "Float";
        else if (type.equals("double"))
            return "Double";
        else
            return type;
    }

    /**
     * The order of steps matters. Macros are collected first so that isMacroName can answer during
     * generation. Variables are collected before doGenerate is emitted, because its argument list
     * comes from the context. Literals and branches are only known once the main method and macros
     * have been generated, so the Literals class and coverage registration come last.
     */
    private void generateTemplate(IndentationPrintWriter out, String packageName, ASTprocess rootNode, String templateHelperClassName) {
        // Replaces the macros map that compile cleared with the collector's name-to-directive map.
        macros = (Map) macroCollector.visit(rootNode, new HashMap());
        Context context = new Context(this, "", varInfos);

        if (!StringUtil.isEmpty(packageName)) {
            out.println("package " + packageName + ";");
            out.println();
        }

        out.println("import java.io.IOException;");
        out.println("import java.util.Iterator;");
        out.println("import java.util.Map;");
        out.println();

        // A leading #** comment becomes the Javadoc of the generated class.
        ASTComment docComment = findDocComment(rootNode);
        if (docComment != null) {
            dumpComment(docComment.literal());
        }

        out.println("public class " + templateName + " extends " + TEMPLATE_BASECLASS + " {");
        out.indent();
        out.println();

        // Stays empty unless one2one is set, so otherwise no include fields or initialisers are
        // emitted.
        Set includes = Collections.EMPTY_SET;
        if (one2one) {
            includes = (Set) includeCollector.visit(rootNode, new HashSet());
            registerTemplateIncludes(includes);

            for (Iterator it = includes.iterator(); it.hasNext();) {
                String templateInludeName = (String) it.next();
                String templateIncludeClassName = getTemplateClassName(templateInludeName);

                out.println("/**");
                out.println(" * Instance of template include '" + templateInludeName + "'");
                out.println(" */");
                // The field name is "vt_" plus the include's class name, e.g. include "header.vm"
                // gives field vt_header of type header.
                out.println("private final " + templateIncludeClassName + " vt_" + templateIncludeClassName + ";");
                out.println();
            }
        }

        out.println("/**");
        out.println(" * Creates an instance of this template for use as a top level template.");
        out.println(" */");
        out.println("public " + templateName + "() {");
        out.println("  this(null);");
        out.println("}");
        out.println();
        out.println("/**");
        out.println(" * Default constructor for template instances. If a parentTemplate is given,");
        out.println(" * then the created instance is used as a template include, otherwiese it must");
        out.println(" * be used as a top level template.");
        out.println(" */");
        out.println("public " + templateName + "(" + TEMPLATE_BASECLASS + " parentTemplate) {");
        out.indent();
        out.println("super(parentTemplate);");

        if (one2one && !includes.isEmpty()) {
            out.println("// initialize template includes");

            for (Iterator it = includes.iterator(); it.hasNext();) {
                String templateName = (String) it.next();
                String templateClassName = getTemplateClassName(templateName);
                // Every include is wired to the top-level template: this template's parent, or this
                // template itself when it is the top level (an include without a parent has no writer).
                out.println("vt_" + templateClassName + " = new " + templateClassName + "(getParentTemplate() == null ? this : getParentTemplate());");
            }
        }

        out.unindent();
        out.println("}");
        out.println();

        if (!StringUtil.isEmpty(templateHelperClassName)) {
            out.println("protected Object doCreateTemplateHelper() {");
            out.indent();
            out.println("return new " + templateHelperClassName + "();");
            out.unindent();
            out.println("}");
            out.println();
        }

        // Fills the context with the main template's parameters and variables, which both
        // doGenerate and the main method need.
        varCollector.visit(rootNode, context);

        out.println("/**");
        out.println(" * Hook method that creates an instance of the helper class");
        out.println(" */");
        out.println("protected void doGenerate(Map rootContext) throws IOException {");
        out.println("  // extract parameters from generation context and call typed method");
        out.println("  " + MAIN_METHOD_NAME + "(");

        // Each parameter is read from rootContext by its VTL name and cast; primitives are also
        // unboxed. For example, an int "count" becomes ((Integer)
        // rootContext.get("count")).intValue(), which throws a NullPointerException at run time
        // when the key is absent.
        List parameters = context.getParameters();
        for (int i = 0; i < parameters.size(); i++) {
            VTLVariableInfo var = (VTLVariableInfo) parameters.get(i);
            if (isJavaPrimitive(var.getType())) {
                out.print("    ((" + getWrapper(var.getType()) + ") rootContext.get(\"" + var.getName() + "\"))." + var.getType() + "Value()");
            } else {
                out.print("    (" + var.getType() + ") rootContext.get(\"" + var.getName() + "\")");
            }

            // Commas go only between arguments, none after the last.
            if (i + 1 < parameters.size()) {
                out.print(",");
            }
            out.println();
        }

        out.println("  );");
        out.println("}");
        out.println();

        // The main method is public, which is what makes generateMethod also emit the initialize()
        // call.
        generateMethod(out, "public", MAIN_METHOD_NAME, context, rootNode);

        // Macros are written in HashMap iteration order, so their order in the generated file need
        // not follow the template.
        for (Iterator it = macros.keySet().iterator(); it.hasNext();) {
            String macroName = (String) it.next();
            generateMacro(out, (ASTDirective) macros.get(macroName));
        }

        // Only literals registered while the main and macro bodies were generated get evaluation
        // methods here.
        if (!literals.isEmpty()) {
            out.println("private static class Literals extends " + LITERALS_BASECLASS + " {");
            out.indent();
            out.println();

            for (Iterator it = literals.iterator(); it.hasNext();) {
                generateLiteralEvaluationFunction(out, (LiteralDef) it.next());
            }

            out.unindent();
            out.println("}");
            out.println();

            out.println("private Literals literals = new Literals();");
            out.println();
        }

        // Lists every branch name that addBranch recorded for this template, in recording order.
        if (GENERATE_CODE_COVERAGE_TESTS) {
            out.println("protected void doRegisterCodeBranches() {");
            out.indent();
            for (int i = 0; i < branches.size(); i++) {
                out.println("CodeCoverage.registerCodeBranch(getClass(), \"" + branches.get(i) + "\");");
            }
            out.unindent();
            out.println("}");
            out.println();
        }

        out.unindent();
        out.println("}");
        out.println();
    }

    /**
     * The macro is reparsed from its own source text so that it becomes a standalone tree. Child 0
     * of the directive is the macro name, children 1 to n-2 are parameter references, and the last
     * child is the body block. A macro with only a name and a body therefore gets no parameters.
     * The text holds what Velocity prints before each token, and the new tree is initialised as
     * Velocity initialises a template.
     */
    private void generateMacro(IndentationPrintWriter out, ASTDirective originalNode) {
        String macroName = originalNode.jjtGetChild(0).literal();
        SimpleNode reparsedMacro = parse(printedText(originalNode), macroName);
        // Reparsing yields a process root whose first child is the macro directive itself.
        ASTDirective rootNode = (ASTDirective) reparsedMacro.jjtGetChild(0);

        Context context = new Context(this, macroName, varInfos);
        for (int i = 1; i < rootNode.jjtGetNumChildren() - 1; i++) {
            // Parameters are added in declaration order, which fixes the argument order of the
            // generated method.
            String paramName = AbstractVisitor.getContextKeyFromReference((ASTReference) rootNode.jjtGetChild(i));
            context.addParameter(paramName);
        }

        SimpleNode macroBody = (SimpleNode) rootNode.jjtGetChild(rootNode.jjtGetNumChildren() - 1);
        // Only the body block is scanned, so the collected variables belong to the macro's own
        // scope name.
        varCollector.visit((ASTBlock) macroBody, context);

        // The doc comment is searched for on the original node, because it sits among that
        // directive's siblings in the template tree; the reparsed tree has no such siblings.
        ASTComment docComment = findDocComment(originalNode);
        if (docComment != null) {
            dumpComment(docComment.literal());
        }

        generateMethod(out, "private", MACRO_NAME_PREFIX + macroName, context, macroBody);
    }

    /**
     * The node's text with the special text Velocity prints before each token ("#" of "C # D") and
     * the prefix that init cut off each reference's token ("#" of "#$x", "\" of "\$x").
     */
    private static String printedText(SimpleNode node) {
        Map prefixes = new HashMap();
        collectReferencePrefixes(node, prefixes);
        StringBuffer text = new StringBuffer();
        // Walks the token chain from the first token; the loop ends only when it reaches the
        // node's last token.
        for (Token t = node.getFirstToken(); ; t = t.next) {
            text.append(NodeUtils.specialText(t));
            // A reference prefix goes between the token's special text and its image, which
            // restores the source order.
            if (prefixes.containsKey(t)) text.append(prefixes.get(t));
            text.append(t.image);
            if (t == node.getLastToken()) return text.toString();
        }
    }

    /**
     * Keys are each reference's first token, found depth first over the whole subtree; values are
     * what CompilationVisitor.cutPrefix returns for that reference.
     */
    private static void collectReferencePrefixes(Node node, Map prefixes) {
        if (node instanceof ASTReference) {
            prefixes.put(node.getFirstToken(), CompilationVisitor.cutPrefix((ASTReference) node));
        }
        for (int i = 0; i < node.jjtGetNumChildren(); i++) {
            collectReferencePrefixes(node.jjtGetChild(i), prefixes);
        }
    }

    /**
     * Parameters are declared first, in declaration order. Each other context entry that is a
     * variable then becomes a local, set to null when it has an object type. velocityCount is
     * never declared.
     */
    private void generateMethod(IndentationPrintWriter out, String visibility, String methodName, Context context, SimpleNode methodBody) {
        if (!StringUtil.isEmpty(visibility)) {
            out.print(visibility + " ");
        }
        out.print("void " + methodName + "(");

        List parameters = context.getParameters();
        for (int i = 0; i < parameters.size(); i++) {
            VTLVariableInfo var = (VTLVariableInfo) parameters.get(i);

            out.print(var.getType() + " " + makeVarFromIdentifier(var.getName()));

            if (i + 1 < parameters.size()) {
                out.print(", ");
            }
        }

        out.println(") throws IOException {");
        out.indent();

        for (Iterator it = context.iterateVariables(); it.hasNext();) {
            VTLVariableInfo var = (VTLVariableInfo) it.next();

            // Only entries for which isVariable holds become locals, and the built-in counter is
            // excluded even then.
            if (!isBuiltIn(var) && var.isVariable()) {
                out.print(var.getType() + " " + makeVarFromIdentifier(var.getName()));
                if (!isJavaPrimitive(var.getType())) {
                    out.print(" = null");
                }
                out.println(";");
            }
        }
        out.println();

        // The entry branch is named after the method, e.g. v_main(1) when it is the first branch
        // recorded.
        addBranch(methodName);

        // Only the public main method emits the initialize() call; macro methods do not.
        if (visibility.equals("public")) {
            out.println("initialize();");
            out.println();
        }

        // ensureNewLine ends any partly written output line before the closing brace.
        compilationVisitor.generate(methodBody, out, context);
        out.ensureNewLine();

        out.unindent();
        out.println("}");
        out.println();
    }

    private void generateLiteralEvaluationFunction(IndentationPrintWriter out, LiteralDef literalDef) {
        // registerLiteralDef returns the existing index for an equal def, so this name equals the
        // one returned when the literal was first registered.
        String methodName = registerLiteralDef(literalDef);

        // generate method, that evaluates the given literal
        out.print("private String " + methodName + "(");
        for (int j = 0; j < literalDef.getParameterCount(); j++) {
            if (j > 0) {
                out.print(", ");
            }
            out.print(literalDef.getParameterInfo(j).getType() + " " + makeVarFromIdentifier(literalDef.getParameterInfo(j).getName()));
        }
        out.println(") {");
        out.indent();
        out.println("// \"" + literalDef.getLiteral() + "\"");
        // The generated body starts with clear() and ends with return toString(), both called on
        // the Literals base class.
        out.println("clear();");

        // The literal is parsed as a standalone template named after its method, e.g. l3, which
        // labels any parse error.
        SimpleNode literalNode = parse(literalDef.getLiteral(), methodName);

        // Only the literal's declared parameters are in scope. They are added as variables rather
        // than parameters because the signature above already declares them.
        Context tmpCtx = new Context(this, methodName, varInfos);
        for (int j = 0; j < literalDef.getParameterCount(); j++) {
            tmpCtx.addVar(literalDef.getParameterInfo(j));
        }

        compilationVisitor.generate(literalNode, out, tmpCtx);
        out.ensureNewLine();
        out.println("return toString();");

        out.unindent();
        out.println("}");
        out.println();
    }

    String makeVarFromIdentifier(String identifier) {
        // With the default prefix, "count" becomes "_count". Parameters and locals both use this,
        // so their names agree with the code the visitor emits.
        return VAR_NAME_PREFIX + identifier;
    }

    /**
     * Writes a debug listing of a node's children as line comments into the file currently being
     * generated.
     */
    public void dumpChildren(SimpleNode node) {
        out.println("// " + node.toString() + " has " + node.jjtGetNumChildren() + " children");
        for (int i = 0; i < node.jjtGetNumChildren(); i++) {
            out.println("//  [" + i + "]" + node.jjtGetChild(i) + "<" + node.jjtGetChild(i).literal() + ">");
        }
        out.println("//");
    }

    void dumpComment(String comment) {
        String lines[] = StringUtil.splitLines(comment);
        if (lines.length > 0) {
            int p = lines[0].indexOf("#*");
            if (p >= 0) {
                lines[0] = lines[0].substring(0, p) + "/*" + lines[0].substring(p + 2);
            }

            p = lines[lines.length - 1].indexOf("*#");
            if (p >= 0) {
                lines[lines.length - 1] = lines[lines.length - 1].substring(0, p) + "*/" + lines[lines.length - 1].substring(p + 2);
            }
        }

        for (int i = 0; i < lines.length; i++) {
            out.println(lines[i]);
        }
    }

    /**
     * Numbers branches across the whole template, not per method: the third branch recorded under
     * prefix p is named "p(3)". Nothing is recorded or printed unless coverage is enabled.
     */
    void addBranch(String namePrefix) {
        if (GENERATE_CODE_COVERAGE_TESTS) {
            String branchName = namePrefix + "(" + (branches.size() + 1) + ")";

            branches.add(branchName);
            out.println("CodeCoverage.onCodeBranchReached(getClass(), \"" + branchName + "\");");
        }
    }

    /**
     * For a root node, skips leading "##" separators and returns the first remaining child only if
     * it is a comment starting with "#**". For any other node, it walks back from the node's
     * position among its siblings, skipping separators, and returns the preceding "#**" comment if
     * there is one.
     */
    ASTComment findDocComment(SimpleNode rootNode) {
        if (rootNode.jjtGetParent() == null) {
            // we are top level
            int i = 0;

            // skip leading empty "##" separator comments in rootNode
            while (i < rootNode.jjtGetNumChildren()) {
                if (!(rootNode.jjtGetChild(i) instanceof ASTComment)) {
                    break;
                }
                String comment = rootNode.jjtGetChild(i).literal();
                // A separator is "##" followed only by whitespace: "##   " counts, "## note" does
                // not.
                if (comment.startsWith("##") && StringUtil.isEmpty(comment.substring("##".length()).trim())) {
                    i++;
                } else {
                    break;
                }
            }

            // no child, no doccomment
            if (i >= rootNode.jjtGetNumChildren()) {
                return null;
            }

            // first non-separator child is no comment, no doccomment
            if (!(rootNode.jjtGetChild(i) instanceof ASTComment)) {
                return null;
            }

            // last comment is not a doccomment
            String comment = rootNode.jjtGetChild(i).literal();
            if (!comment.startsWith("#**")) {
                return null;
            }

            return (ASTComment) rootNode.jjtGetChild(i);
        } else {
            SimpleNode node = (SimpleNode) rootNode.jjtGetParent();

            int i = 0;
            while (i < node.jjtGetNumChildren()) {
                if (node.jjtGetChild(i) == rootNode) {
                    break;
                }

                i++;
            }

            // Starts at the sibling just before the node; when the node is the first child, i
            // becomes -1 and no comment is found.
            i--; // go one element back
            while (i >= 0) {
                if (!(node.jjtGetChild(i) instanceof ASTComment)) {
                    break;
                }

                String comment = node.jjtGetChild(i).literal();
                if (comment.startsWith("##") && StringUtil.isEmpty(comment.substring("##".length()).trim())) {
                    // we simply ignore lines that start with ##, assuming that they
                    // are used as separators between general comments and documentation comments
                    i--;
                } else {
                    break;
                }
            }

            if (i < 0) {
                return null;
            }

            if (!(node.jjtGetChild(i) instanceof ASTComment)) {
                return null;
            }

            String comment = node.jjtGetChild(i).literal();
            if (!comment.startsWith("#**")) {
                return null;
            }

            return (ASTComment) node.jjtGetChild(i);
        }
    }

    /**
     * Duplicates are detected with equals, so equal definitions share one method. The index is the
     * list position, e.g. the second distinct literal gets "l1". The list is cleared for each
     * template, so numbering restarts in every generated class.
     */
    public String registerLiteralDef(LiteralDef def) {
        if (!literals.contains(def))
            literals.add(def);

        int index = literals.indexOf(def);
        return LITERAL_EVAL_METHOD_PREFIX + index;
    }

    /**
     * Answers for the current template only after generateTemplate has collected its macros.
     */
    public boolean isMacroName(String id) {
        return macros.containsKey(id);
    }

    private boolean isBuiltIn(VTLVariableInfo var) {
        // velocityCount is Velocity's foreach counter, which the generated methods do not declare
        // as a local.
        return "velocityCount".equals(var.getName());
    }

    /**
     * Tries keys from most to least specific, then falls back to the default type. For template
     * foo, scope bar and variable x it tries varinfo.foo.bar.x, then varinfo.foo.x, then
     * varinfo.x. An empty scope skips the first key.
     */
    public String getTypeInfo(String scopeName, String varName) {
        String type = null;

        if (!StringUtil.isEmpty(scopeName)) {
            String varKey = "varinfo." + templateName + "." + scopeName + "." + varName;
            if (varInfos.containsKey(varKey)) {
                type = varInfos.getProperty(varKey);
            }
        }

        if (type == null) {
            String varKey = "varinfo." + templateName + "." + varName;
            if (varInfos.containsKey(varKey)) {
                type = varInfos.getProperty(varKey);
            }
        }

        if (type == null) {
            String varKey = "varinfo." + varName;
            if (varInfos.containsKey(varKey)) {
                type = varInfos.getProperty(varKey);
            }
        }

        if (type == null) {
            type = DEFAULT_TYPE_FOR_UNDECLARED_VARS;
        }

        if (type == null) {
            throw new RuntimeException("can't determine type for var " + varName);
        }

        return type;
    }

    private GenerationConfigurationBase config;

    public void execute() throws Exception {
        // The configuration is loaded by resource name through classLoader, optionally pointed at
        // configFilename, and refreshed before its units are read.
        config = new GenerationConfiguration(configResourceName, _dev_null, classLoader);
        if (configFilename != null) config.setConfigurationFile(configFilename);
        config.refresh();

        List templateInfos = new ArrayList();
        // With no explicit ids, every template unit is taken unless its id is excluded.
        if (includedTemplateIds.isEmpty()) {
            for (Iterator it = config.getGenerationUnits().iterator(); it.hasNext();) {
                IGenerationUnit gu = (IGenerationUnit) it.next();
                if (!(gu instanceof ITemplate)) continue;
                if (excludedTemplateIds.contains(gu.getId())) continue;
                templateInfos.add(gu);
            }
        } else {
            for (Iterator it = includedTemplateIds.iterator(); it.hasNext();) {
                String templateId = (String) it.next();
                IGenerationUnit gu = config.getGenerationUnit(templateId);
                if (gu != null && gu instanceof ITemplate) {
                    templateInfos.add(gu);
                } else {
                    // Unknown or non-template ids are only reported, so a run with nothing but bad
                    // ids compiles no templates.
                    System.err.println("**** error: didn't find template with id '" + templateId + "'");
                }
            }
        }
        compileAll(templateInfos);
    }

    /**
     * Logger handed to the configuration. isLogging returns false, and printMessage writes
     * categories 1 to 3 to standard output with a prefix and drops any other category.
     */
    private static ILogging _dev_null = new ILogging() {
        public int getEnvironment() { return 1; }

        public String getExtensionId() { return null; }

        public boolean isLogging() { return false; }

        /**
         * Prints specified text to output.
         * @param category    message category
         * @param messageText message text
         */
        public final void printMessage(int category, String messageText) {
          switch(category) {
          case 1:
            System.out.println("Info: "+messageText);
            break;
          case 2:
            System.out.println("Warning: "+messageText);
            break;
          case 3:
            System.out.println("Warning: "+messageText);
            break;
          default:
            break;
          }
        }

        /**
         * Prints each element of the specified text array in separate line.
         * @param category     message category
         * @param messageTexts array of text messages
         */
        public final void printMessages(int category, String[] messageTexts) {
          for (int i = 0; i < messageTexts.length; i++) {
            printMessage(category, messageTexts[i]);
          }
        }

        /**
         * Prints the generation stack trace as info messages.
         *
         * @param t    the exception that caused the stack trace
         */
        public final void printGenerationStackTrace(Throwable t) {
          // The message and the full trace both go out as category 1, so they appear with the Info
          // prefix.
          printMessage(1, "Catching throwable " + t.getMessage()); // to enable user identify the stack trace

          // print the stack trace
          StringWriter stringWriter = new StringWriter();
          t.printStackTrace(new PrintWriter(stringWriter));

          printMessage(1, stringWriter.toString());
        }
      };

    public ClassLoader getClassLoader() {
        return classLoader;
    }

    /**
     * Throws an unchecked exception carrying the description when the condition is false; it runs
     * whatever the JVM's assertion setting.
     */
    public static final void check(boolean cond, String descr) {
        if (!cond)
               throw new RuntimeException("assertion failed: " + descr);
    }
}
