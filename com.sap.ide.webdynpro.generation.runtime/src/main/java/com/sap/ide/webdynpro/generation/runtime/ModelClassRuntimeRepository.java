/*
 * Writes the Java source for one model class as text through the inherited print and nl calls,
 * reading the ModelClass and a ModelTemplateHelper from the root context. The output is one public
 * interface whose body is filled in up to three passes over the same properties, 1:1 roles, 1:n
 * roles and declared methods. The first pass writes the public interface members, the FPI pass
 * writes a nested IFramework interface when the helper's FPI check holds, and for non-interface
 * classes a final pass writes a nested Implementation class followed by an Info class. The local
 * flags interfaceGen and frameworkGen decide, in every member block, between a bare declaration
 * and a body, and which members appear.
 */
package com.sap.ide.webdynpro.generation.runtime;

import com.sap.ide.generationfwk.velocity.runtime.CompiledTemplateBase;
import com.sap.ide.metamodel.webdynpro.base.Method;
import com.sap.ide.metamodel.webdynpro.base.Parameter;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelClassProperty;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRole;
import com.sap.ide.webdynpro.generation.dependency.DependencyService;
import com.sap.ide.webdynpro.generation.naming.NamingService;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

/**
 * Template whose doGenerate turns one model class into source text. Output goes only through the
 * inherited print and nl calls. The generator compares values with the inherited isNot, isEQ, isNE
 * and isGT helpers and walks the model's collections with the inherited iterate instead of plain
 * operators and loops. The nested Literals builder prints into the buffer it clears on each call
 * and hands back strings, which doGenerate then prints or feeds into the next Literals call.
 */
public class ModelClassRuntimeRepository extends CompiledTemplateBase {

    /**
     * The single Literals instance behind every short string built in doGenerate. Each of its
     * methods starts with clear, so a result holds only that call's pieces. The returned string
     * belongs to the caller, which is why the extends list can be passed back in as the argument
     * of the next call, as in appendSeparator("p.A") giving "p.A, " and then appendInterfaceName
     * on that result.
     */
    private Literals literals = new Literals();

    /**
     * Gives this template a ModelTemplateHelper. doGenerate does not call this method; it reads
     * its helper from the root context under "helper" and casts it to ModelTemplateHelper, so an
     * entry of any other type fails at that cast with ClassCastException before anything but the
     * banner is printed.
     */
    protected Object doCreateTemplateHelper() {
        return new ModelTemplateHelper();
    }

    /**
     * Produces the complete source text in one call. The root context must hold a ModelClass under
     * "modelClass" and a ModelTemplateHelper under "helper"; a null model class fails at the first
     * getModel call, after the banner is already written. All text is appended in order, so the
     * place of each block below is its place in the generated file: banner, package line, imports
     * region, documentation region, outer interface with its nested parts, closing brace.
     */
    @Override
    protected void doGenerate(final Map rootContext)
        throws IOException {
        // Working variables shared by all passes. Each loop reassigns the ones it uses before
        // printing them, so a value such as roleText or propType left from an earlier role or
        // property is never printed for the next one. The per-class names superIf, superClassName
        // and superFwClassName are recomputed at the start of every pass from the same model
        // class, so they hold the same values in each pass.
        String propText = null;
        String roleModelClassName = null;
        ModelClass modelInterfaceClass = null;
        String roleName = null;
        String interfaces = null;
        ModelRelationRole role = null;
        String superIf = null;
        String superFwClassName = null;
        String modelSuperClassName = null;
        ModelClass targetModelClass = null;
        ModelClass modelClass = null;
        String modelSuperClassModelName = null;
        String superClassName = null;
        ModelTemplateHelper helper = null;
        ModelClassProperty prop = null;
        String className = null;
        String doubleQuote = null;
        String propMethodName = null;
        String propType = null;
        String roleMethodName = null;
        DependencyService dependencyService = null;
        String modelClassName = null;
        String roleText = null;
        String propName = null;
        Parameter param = null;
        Model model = null;
        String roleInternalModelClassName = null;
        NamingService namingService = null;
        String qualifiedClassName = null;
        ModelClass modelSuperClass = null;
        Method method = null;
        String targetInternalModelClassName = null;
        String packageName = null;
        String roleSingularName = null;
        {
            // Inputs from the context map. The className read here is overwritten with
            // modelClass.getName() before its first use, so only the model decides the name of the
            // generated interface. The "package" entry is the only other context string that
            // reaches the output.
            modelClass = (ModelClass)rootContext.get("modelClass");
            helper = (ModelTemplateHelper)rootContext.get("helper");
            className = (String)rootContext.get("className");
            dependencyService = (DependencyService)rootContext.get("dependencyService");
            namingService = (NamingService)rootContext.get("namingService");
            packageName = (String)rootContext.get("package");

            // Never set to true in this method, so the block guarded by isNot(published) further
            // down is entered on every call, and whether IFramework, Implementation and Info are
            // produced depends only on the checks inside that block.
            boolean published = false;
            {
                // Fixed banner that opens every generated file. It states that only text between
                // @@begin and @@end markers survives regeneration; the imports and documentation
                // regions just below and the per-method regions in the Implementation class are
                // such marked ranges.
                print("// ---------------------------------------------------------------------------");
                nl();
                print("// This file has been generated partially by the Web Dynpro Code Generator");
                nl();
                print("// MODIFY CODE ONLY BETWEEN SECTIONS SURROUNDED BY @@begin AND @@end");
                nl();
                print("// ALL OTHER CHANGES WILL BE LOST WHENEVER THE FILE GETS GENERATED AGAIN");
                nl();
                print("// ---------------------------------------------------------------------------");
                nl();
            }
            // Values read once from the model class and used by all passes. qualifiedClassName is
            // printed only in the Info class, as the class name handed to the Info super
            // constructor and to every Implementation that createInstance builds.
            model = modelClass.getModel();
            className = modelClass.getName();
            qualifiedClassName = modelClass.getQualifiedName();
            // Both flags are final, so every pass agrees on them. genFpi splits the API: with it
            // the public interface declares read members only, the mutators move to IFramework
            // under names ending in Internal, and the public getters of the Implementation
            // delegate to Internal getters. Without it the public interface declares every mutator
            // under the plain name. genLegacy adds the deprecated count, name lookup and object
            // lookup members for 1:n roles.
            final boolean genFpi = helper.generateFPI(model);
            final boolean genLegacy = helper.generateLegacyAPI(modelClass);
            // helper.isEmpty decides what counts as no package. With an empty or missing package
            // the generated file goes straight from the banner to the imports region, which places
            // the interface in the default package.
            if (isNot(helper.isEmpty(packageName))) {
                print("package ");
                print(packageName);
                print(";");
                nl();
                nl();
            }
            // IWDRepositoryModelClass is imported so that a non-interface model class without a
            // superclass can name it by its simple name in the extends list built below; the casts
            // in the generated bodies name it fully qualified and do not depend on this import.
            print("//@@begin imports");
            nl();
            print("import com.sap.tc.webdynpro.repository.api.IWDRepositoryModelClass;");
            nl();
            print("//@@end");
            nl();
            nl();
            print("//@@begin documentation");
            nl();
            print("/**");
            nl();
            print(" * Interface of configuration model class \"");
            print(modelClass.getName());
            print("\".");
            nl();
            if (genFpi) {
                print(" * Copyright (c) 2002 - 2003. Example Vendor");
                nl();
            }
            print(" * @author File created by Web Dynpro code generator");
            nl();
            if (genFpi) {
                print(" * @SAPWebDynproPart 2");
                nl();
            }
            print(" */");
            nl();
            print("//@@end");
            nl();
            // isMro feeds two outputs: it puts IMainRepositoryObject in front of the interfaces
            // that Implementation implements, and it is printed as the boolean last argument of
            // the Info super constructor.
            final boolean isMro = helper.isMRO(modelClass);
            // Builds the extends list of the outer interface. Example for a non-interface class
            // with interfaces p.A and p.B and no superclass: the loop yields "p.A" and then "p.A,
            // p.B", the separator step makes "p.A, p.B, ", and the base step gives "p.A, p.B,
            // IWDRepositoryModelClass".
            interfaces = "";
            Iterator interfaceIterator = iterate(modelClass.getInterfaces());
            while (interfaceIterator.hasNext()) {
                modelInterfaceClass = (ModelClass)interfaceIterator.next();
                // Whether ", " goes in front of an interface name depends on the inherited
                // _velocityCount being above zero. appendSeparator only adds the comma after what
                // has been built so far, so the list starts without a comma only if the first name
                // sees a count of zero.
                if (isGT(_velocityCount, 0)) {
                    interfaces = literals.appendSeparator(interfaces);
                }
                interfaces = literals.appendInterfaceName(interfaces, modelInterfaceClass);
            }
            // Only a non-interface model class gets a base type at the end of the list: its
            // superclass's qualified name, or IWDRepositoryModelClass at the root of the
            // hierarchy. An interface model class keeps only its own interfaces, and with none the
            // list stays empty.
            if (isNot(modelClass.getIsInterface())) {
                if (modelClass.hasSuperClass()) {
                    modelSuperClass = (ModelClass)modelClass.getSuperClass();
                    modelSuperClassName = modelSuperClass.getQualifiedName();
                } else {
                    modelSuperClassName = "IWDRepositoryModelClass";
                }
                // The comma is needed only when interfaces already hold at least one name; with no
                // interfaces the list becomes the base name alone, for example
                // "IWDRepositoryModelClass" for a root class.
                if (isNE(interfaces, "")) {
                    interfaces = literals.appendSeparator(interfaces);
                }
                interfaces = literals.appendSuperClassName(modelSuperClassName, interfaces);
            }
            // Opens the outer interface; every later block, including the nested IFramework,
            // Implementation and Info types, is printed inside it, and its matching brace is the
            // last thing this method prints. With an empty list the extends keyword is left out
            // and printing the empty string adds nothing, giving for example "public interface Foo
            // {".
            print("public interface ");
            print(className);
            if (isNE(interfaces, "")) {
                print(" extends ");
            }
            print(interfaces);
            print(" {");
            nl();
            nl();
            // First pass: interfaceGen true and frameworkGen false. Every member block then ends
            // its declaration with a semicolon, and neither header branch below prints, so these
            // members land directly in the outer interface. The FPI pass later sets frameworkGen,
            // and the Implementation pass clears interfaceGen.
            boolean interfaceGen = true;
            boolean frameworkGen = false;
            modelClassName = modelClass.getName();
            // superIf is a prefix for the implements clause of Implementation and carries its own
            // comma and space, so the outer interface name can follow it directly, giving for
            // example "IMainRepositoryObject, Foo" after its package.
            if (isMro) {
                superIf = "com.sap.tc.webdynpro.repository.IMainRepositoryObject, ";
            } else {
                superIf = "";
            }
            // Names of the superclass's nested types, which Implementation extends and IFramework
            // extends. Example: a superclass Base in package p gives p.Base.Implementation and
            // p.Base.IFramework. At the root of the hierarchy the repository base types
            // RepositoryObject and IRepositoryObject are used instead.
            if (modelClass.hasSuperClass()) {
                modelSuperClass = (ModelClass)modelClass.getSuperClass();
                superClassName = literals.implementationClassName(modelSuperClass);
                superFwClassName = literals.frameworkInterfaceName(modelSuperClass);
            } else {
                superClassName = "com.sap.tc.webdynpro.repository.RepositoryObject";
                superFwClassName = "com.sap.tc.webdynpro.repository.IRepositoryObject";
            }
            // Implementation header, printed only when interfaceGen is false, so not in this pass.
            // The class is abstract when the model class is, extends superClassName and implements
            // superIf plus the outer interface, with .IFramework appended when the model generates
            // FPI. Example: root class Foo, not MRO, with FPI gives a class extending the
            // RepositoryObject base type and implementing Foo.IFramework.
            if (isNot(interfaceGen)) {
                print("/**");
                nl();
                print(" * This class is not part of the API. Application code must not use it.");
                nl();
                print(" * @deprecated This class is not part of the API. Application code must not use it.");
                nl();
                if (genFpi) {
                    print(" * @SAPWebDynproPart 5");
                    nl();
                }
                print(" */");
                nl();
                print("public static");
                if (modelClass.getIsAbstract()) {
                    print(" abstract");
                }
                print(" class Implementation extends ");
                print(superClassName);
                print(" implements ");
                print(superIf);
                print(modelClassName);
                if (helper.generateFPI(model)) {
                    print(".IFramework");
                }
                print(" {");
                nl();
            } else if (frameworkGen) {
                print("/**");
                nl();
                print(" * Note: This interface is not part ot the API. Application code must not use it.");
                nl();
                if (genFpi) {
                    print(" * @SAPWebDynproPart 5");
                    nl();
                }
                print(" */");
                nl();
                print("public static interface IFramework extends ");
                print(modelClassName);
                print(", ");
                print(superFwClassName);
                print(" {");
                nl();
            }
            nl();
            // Constructor of Implementation, written only in the class pass. It passes all six
            // arguments unchanged to the superclass; in the generated code Info.createInstance is
            // its caller and supplies the qualified model class name as className.
            if (isNot(interfaceGen)) {
                print("  /**");
                nl();
                print("   * Constructor");
                nl();
                print("   * @param repository Root Object of this repository object");
                nl();
                print("   * @param guid GUID of this repository object");
                nl();
                print("   */");
                nl();
                print("  protected Implementation(com.sap.tc.webdynpro.repository.RepositoryRoot repository, java.lang.String className, com.sap.tc.webdynpro.repository.GUID guid, java.lang.String qualifiedName, com.sap.tc.webdynpro.repository.RepositoryObject parent, java.lang.String parentRole) {");
                nl();
                print("    super(repository, className, guid, qualifiedName, parent, parentRole);");
                nl();
                print("  }");
                nl();
                nl();
            }
            // doubleQuote is handed to the getter expression builders so the property name is
            // written as a quoted string literal inside the generated getAttributeValue call.
            doubleQuote = "\"";
            // Properties in the order helper.getProperties returns them. Each one gets a getter, a
            // locale getter when its type is translatable, and when writable a setter and, if
            // translatable, a locale setter, under the guards below. The Javadoc phrase is built
            // first; a writable translatable property title gives "translatable writable property
            // title".
            Iterator propIterator = iterate(helper.getProperties(modelClass));
            while (propIterator.hasNext()) {
                prop = (ModelClassProperty)propIterator.next();
                propName = prop.getName();
                propType = helper.getQualifiedJavaClassName(prop.getType());
                propMethodName = helper.capitalize(prop.getName());
                // Only a readonly flag equal to true makes the phrase read only; the setter block
                // below is guarded by the matching isNE test against true, so a read-only property
                // gets its getters and no setters.
                if (isEQ(prop.getReadonly(), true)) {
                    propText = literals.readOnlyPropertyText(propName);
                } else {
                    propText = literals.writablePropertyText(propName);
                }
                // The translatable prefix goes in front of the read-only or writable phrase, and
                // the same helper.isTranslatable test later adds the locale getter and locale
                // setter.
                if (helper.isTranslatable(prop.getType())) {
                    propText = literals.translatableText(propText);
                }
                print("  /**");
                nl();
                print("   * Getter for ");
                print(propText);
                print(".");
                nl();
                print("   * @return value of the Property");
                nl();
                print("   */");
                nl();
                // Getter declaration. In this pass it is a bare signature; in the Implementation
                // pass the body returns helper.convertFromObject applied to getAttributeValue with
                // the quoted property name and to the property's Java type.
                print("  public ");
                print(propType);
                print(" get");
                print(propMethodName);
                print("()");
                if (interfaceGen) {
                    print(";");
                } else {
                    print(" {");
                    nl();
                    print("    return ");
                    print(helper.convertFromObject(literals.getterValueExpression(propName, doubleQuote), propType));
                    print(";");
                    nl();
                    print("  }");
                }
                nl();
                nl();
                // Extra getter for translatable types, taking a java.util.Locale; its body passes
                // the locale on to getAttributeValue. Its only guard is the translatable test, so
                // like the plain getter it appears in every pass, IFramework included.
                if (helper.isTranslatable(prop.getType())) {
                    print("  /**");
                    nl();
                    print("   * Getter for ");
                    print(propText);
                    print(". ");
                    nl();
                    print("   * @param locale The locale for which to get the value");
                    nl();
                    print("   * @return value of the Property");
                    nl();
                    print("   */");
                    nl();
                    print("  public ");
                    print(propType);
                    print(" get");
                    print(propMethodName);
                    print("(java.util.Locale locale)");
                    if (interfaceGen) {
                        print(";");
                    } else {
                        print(" {");
                        nl();
                        print("    return ");
                        print(helper.convertFromObject(literals.localeGetterValueExpression(propName,
                                                                                            doubleQuote), propType));
                        print(";");
                        nl();
                        print("  }");
                    }
                    nl();
                    nl();
                }
                // Setter guard. In this first pass it reduces to isNot(genFpi): with FPI the
                // public interface gets no setter because IFramework declares it, and without FPI
                // the setter is declared here under the plain name.
                if (isNE(prop.getReadonly(), true)) {
                    if (isNot(interfaceGen) || frameworkGen || isNot(genFpi)) {
                        print("  /**");
                        nl();
                        print("   * Setter for ");
                        print(propText);
                        print(".");
                        nl();
                        if (frameworkGen) {
                            print("   * This method is not part of the API. Application code must not use it.");
                            nl();
                        }
                        print("   * @param value new value for the Property");
                        nl();
                        print("   */");
                        nl();
                        print("  public void set");
                        print(propMethodName);
                        // The name suffix follows genFpi in every pass, so the IFramework
                        // declaration and the Implementation body share the setXInternal name
                        // whenever FPI is on and the plain setX name otherwise.
                        if (genFpi) {
                            print("Internal");
                        }
                        print("(");
                        print(propType);
                        print(" value)");
                        if (interfaceGen) {
                            print(";");
                        } else {
                            // Setter body, written only in the Implementation pass: the value is
                            // wrapped by helper.convertToObject for the property's type and stored
                            // under the property name with setAttributeValue.
                            print(" {");
                            nl();
                            print("    setAttributeValue(\"");
                            print(propName);
                            print("\", ");
                            print(helper.convertToObject("value", propType));
                            print(");");
                            nl();
                            print("  }");
                        }
                        nl();
                        nl();
                    }
                    // Locale setter for translatable writable properties. Its guard leaves out
                    // isNot(interfaceGen), so in this pass it also needs FPI to be off. Its body
                    // passes value and locale straight to setAttributeValue, without the
                    // convertToObject wrapping used by the plain setter.
                    if (helper.isTranslatable(prop.getType())) {
                        if (frameworkGen || isNot(genFpi)) {
                            print("  /**");
                            nl();
                            print("   * Setter for ");
                            print(propText);
                            print(".");
                            nl();
                            if (frameworkGen) {
                                print("   * This method is not part of the API. Application code must not use it.");
                                nl();
                            }
                            print("   * @param value new value for the Property");
                            nl();
                            print("   * @param locale locale of the value to set");
                            nl();
                            print("   */");
                            nl();
                            print("  public void set");
                            print(propMethodName);
                            if (genFpi) {
                                print("Internal");
                            }
                            print("(");
                            print(propType);
                            print(" value, java.util.Locale locale)");
                            if (interfaceGen) {
                                print(";");
                            } else {
                                print(" {");
                                nl();
                                print("    setAttributeValue(\"");
                                print(propName);
                                print("\", value, locale);");
                                nl();
                                print("  }");
                            }
                            nl();
                            nl();
                        }
                    }
                }
            }
            // Members for each 1:1 target role. roleModelClassName from helper.getAPIName types
            // the public getter, and roleInternalModelClassName from helper.getFPIName types the
            // internal getter, the create methods and the setter. The phrase says aggregation when
            // the opposite role from helper.getOtherRole is aggregate, for example "1:1
            // aggregation address", and association otherwise.
            final Iterator roleTo1Iterator =
                iterate(helper.getTargetRolesTo1(modelClass));
            while (roleTo1Iterator.hasNext()) {
                role = (ModelRelationRole)roleTo1Iterator.next();
                roleName = role.getName();
                roleMethodName = helper.capitalize(role.getName());
                roleModelClassName = helper.getAPIName(role.getModelClass());
                roleInternalModelClassName = helper.getFPIName(role.getModelClass());
                if (helper.getOtherRole(role).getAggregate()) {
                    roleText = literals.aggregationText1to1(roleName);
                } else {
                    roleText = literals.associationText1to1(roleName);
                }
                // Public read members. The guard is true in this pass and in the Implementation
                // pass and false only in the FPI pass, so IFramework never redeclares them. With
                // FPI an API-typed getter is added; the has method is written in every pass that
                // enters here.
                if (isNot(interfaceGen) || isNot(frameworkGen)) {
                    if (genFpi) {
                        print("  /**");
                        nl();
                        print("   * Getter for ");
                        print(roleText);
                        print(".");
                        nl();
                        print("   * @return value of the Relation Role");
                        nl();
                        print("   */");
                        nl();
                        print("  public ");
                        print(roleModelClassName);
                        print(" get");
                        print(roleMethodName);
                        print("()");
                        if (interfaceGen) {
                            print(";");
                        } else {
                            // The body of the API-typed getter only calls the Internal getter,
                            // which the Implementation pass writes under that name because
                            // frameworkGen is still true there whenever FPI is on.
                            print(" {");
                            nl();
                            print("    return get");
                            print(roleMethodName);
                            print("Internal();");
                            nl();
                            print("  }");
                        }
                        nl();
                        nl();
                    }
                    print("  /**");
                    nl();
                    print("   * Checks whether there is an element in ");
                    print(roleText);
                    print(".");
                    nl();
                    print("   */");
                    nl();
                    // The has body compares getRelatedObjectsCount for the role name with zero, so
                    // a role holding one related object returns true and an empty one false.
                    print("  public boolean has");
                    print(roleMethodName);
                    print("()");
                    if (interfaceGen) {
                        print(";");
                    } else {
                        print(" {");
                        nl();
                        print("    return getRelatedObjectsCount(\"");
                        print(roleName);
                        print("\") > 0;");
                        nl();
                        print("  }");
                    }
                    nl();
                    nl();
                }
                // Internal-typed getter. In this pass the guard reduces to isNot(genFpi), so it is
                // public only without FPI. The Internal suffix here comes from frameworkGen, not
                // genFpi, so it appears in IFramework and in an Implementation written after the
                // FPI pass.
                if (frameworkGen || isNot(genFpi)) {
                    print("  /**");
                    nl();
                    print("   * Getter for ");
                    print(roleText);
                    print(".");
                    nl();
                    if (frameworkGen) {
                        print("   * This method is not part of the API. Application code must not use it.");
                        nl();
                    }
                    print("   * @return value of the Relation Role");
                    nl();
                    print("   */");
                    nl();
                    print("  public ");
                    print(roleInternalModelClassName);
                    print(" get");
                    print(roleMethodName);
                    if (frameworkGen) {
                        print("Internal");
                    }
                    print("()");
                    if (interfaceGen) {
                        print(";");
                    } else {
                        print(" {");
                        nl();
                        // The body casts the result of getRelatedModelObject for the role name to
                        // the internal type, so in the generated code a related object of another
                        // type fails with ClassCastException.
                        print("    return (");
                        print(roleInternalModelClassName);
                        print(")getRelatedModelObject(\"");
                        print(roleName);
                        print("\");");
                        nl();
                        print("  }");
                    }
                    nl();
                    nl();
                }
                // Mutators follow the same guard as the internal getter. An aggregation, where the
                // opposite role is aggregate, gets four create overloads and delete; otherwise a
                // role that is not aggregate itself gets a setter, and a role that is aggregate on
                // this side gets neither.
                if (frameworkGen || isNot(genFpi)) {
                    if (helper.getOtherRole(role).getAggregate()) {
                        print("  /**");
                        nl();
                        print("   * Creates a new child object for ");
                        print(roleText);
                        print(".");
                        nl();
                        if (frameworkGen) {
                            print("   * This method is not part of the API. Application code must not use it.");
                            nl();
                        }
                        print("   * @return the newly created child object");
                        nl();
                        print("   */");
                        nl();
                        // create with no arguments. Its body forwards to the single-string
                        // overload with a name made of UNNAMED_ and System.currentTimeMillis, for
                        // example UNNAMED_ followed by the millisecond count at the moment of the
                        // call.
                        print("  public ");
                        print(roleInternalModelClassName);
                        print(" create");
                        print(roleMethodName);
                        if (genFpi) {
                            print("Internal");
                        }
                        print("()");
                        if (interfaceGen) {
                            print(";");
                        } else {
                            print(" {");
                            nl();
                            print("    return create");
                            print(roleMethodName);
                            if (genFpi) {
                                print("Internal");
                            }
                            print("(\"UNNAMED_\" + String.valueOf(System.currentTimeMillis()));");
                            nl();
                            print("  }");
                        }
                        nl();
                        nl();
                        print("  /**");
                        nl();
                        print("   * Creates a new child object for ");
                        print(roleText);
                        print(".");
                        nl();
                        if (frameworkGen) {
                            print("   * This method is not part of the API. Application code must not use it.");
                            nl();
                        }
                        print("   * @param name The name of the child object to create");
                        nl();
                        print("   * @return the newly created child object");
                        nl();
                        print("   */");
                        nl();
                        // create with a name: the body calls createRelatedModelObject with the
                        // role name and the given name and casts the result to the internal type.
                        print("  public ");
                        print(roleInternalModelClassName);
                        print(" create");
                        print(roleMethodName);
                        if (genFpi) {
                            print("Internal");
                        }
                        print("(java.lang.String name)");
                        if (interfaceGen) {
                            print(";");
                        } else {
                            print(" {");
                            nl();
                            print("    return (");
                            print(roleInternalModelClassName);
                            print(")createRelatedModelObject(\"");
                            print(roleName);
                            print("\", name);");
                            nl();
                            print("  }");
                        }
                        nl();
                        nl();
                        print("  /**");
                        nl();
                        print("   * Creates a new child object for ");
                        print(roleText);
                        print(".");
                        nl();
                        if (frameworkGen) {
                            print("   * This method is not part of the API. Application code must not use it.");
                            nl();
                        }
                        print("   * @param objectInfo The repository info the new child should be an instance of");
                        nl();
                        print("   * @return the newly created child object");
                        nl();
                        print("   */");
                        nl();
                        // create with a Class: the body forwards to the two-argument overload with
                        // the same kind of generated UNNAMED_ name, so the chosen type and the
                        // default name are combined there.
                        print("  public ");
                        print(roleInternalModelClassName);
                        print(" create");
                        print(roleMethodName);
                        if (genFpi) {
                            print("Internal");
                        }
                        print("(java.lang.Class objectInfo)");
                        if (interfaceGen) {
                            print(";");
                        } else {
                            print(" {");
                            nl();
                            print("    return create");
                            print(roleMethodName);
                            if (genFpi) {
                                print("Internal");
                            }
                            print("(\"UNNAMED_\" + String.valueOf(System.currentTimeMillis()), objectInfo);");
                            nl();
                            print("  }");
                        }
                        nl();
                        nl();
                        print("  /**");
                        nl();
                        print("   * Creates a new child object for ");
                        print(roleText);
                        print(".");
                        nl();
                        if (frameworkGen) {
                            print("   * This method is not part of the API. Application code must not use it.");
                            nl();
                        }
                        print("   * @param name The name of the child object to create");
                        nl();
                        print("   * @param objectInfo The repository info the new child should be an instance of");
                        nl();
                        print("   * @return the newly created child object");
                        nl();
                        print("   */");
                        nl();
                        // create with name and Class: the body passes both after the role name to
                        // createRelatedModelObject and casts the result like the other overloads.
                        print("  public ");
                        print(roleInternalModelClassName);
                        print(" create");
                        print(roleMethodName);
                        if (genFpi) {
                            print("Internal");
                        }
                        print("(java.lang.String name, java.lang.Class objectInfo)");
                        if (interfaceGen) {
                            print(";");
                        } else {
                            print(" {");
                            nl();
                            print("    return (");
                            print(roleInternalModelClassName);
                            print(")createRelatedModelObject(\"");
                            print(roleName);
                            print("\", name, objectInfo);");
                            nl();
                            print("  }");
                        }
                        nl();
                        nl();
                        print("  /**");
                        nl();
                        print("   * Deletes the child object from ");
                        print(roleText);
                        print(".");
                        nl();
                        if (frameworkGen) {
                            print("   * This method is not part of the API. Application code must not use it.");
                            nl();
                        }
                        print("   * @return true if the child existed in this aggregation and was deleted");
                        nl();
                        print("   */");
                        nl();
                        // delete passes whatever the getter without suffix returns to
                        // deleteRelatedModelObject, cast to IWDRepositoryModelClass; with FPI that
                        // getter is the public one whose body calls getXInternal.
                        print("  public boolean delete");
                        print(roleMethodName);
                        if (genFpi) {
                            print("Internal");
                        }
                        print("()");
                        if (interfaceGen) {
                            print(";");
                        } else {
                            print(" {");
                            nl();
                            print("    return deleteRelatedModelObject(\"");
                            print(roleName);
                            print("\", (com.sap.tc.webdynpro.repository.api.IWDRepositoryModelClass)get");
                            print(roleMethodName);
                            print("());");
                            nl();
                            print("  }");
                        }
                        nl();
                        nl();
                    } else {
                        // A setter only when this role is not aggregate itself. The body casts the
                        // value to IWDRepositoryModelClass and stores it with
                        // setRelatedModelObject under the role name.
                        if (isNot(role.getAggregate())) {
                            print("  /**");
                            nl();
                            print("   * Setter for ");
                            print(roleText);
                            print(".");
                            nl();
                            if (frameworkGen) {
                                print("   * This method is not part of the API. Application code must not use it.");
                                nl();
                            }
                            print("   * @param value new value for the Relation Role");
                            nl();
                            print("   */");
                            nl();
                            print("  public void set");
                            print(roleMethodName);
                            if (genFpi) {
                                print("Internal");
                            }
                            print("(");
                            print(roleInternalModelClassName);
                            print(" value)");
                            if (interfaceGen) {
                                print(";");
                            } else {
                                print(" {");
                                nl();
                                print("    setRelatedModelObject(\"");
                                print(roleName);
                                print("\", (com.sap.tc.webdynpro.repository.api.IWDRepositoryModelClass)value);");
                                nl();
                                print("  }");
                            }
                            nl();
                            nl();
                        }
                    }
                }
            }
            // Members for each 1:n target role, built like the 1:1 ones. roleSingularName from
            // helper.getSingularName is used only in the names of the legacy members, such as
            // getXCount with X in that singular form.
            final Iterator roleToNIterator =
                iterate(helper.getTargetRolesToN(modelClass));
            while (roleToNIterator.hasNext()) {
                role = (ModelRelationRole)roleToNIterator.next();
                roleName = role.getName();
                roleMethodName = helper.capitalize(role.getName());
                roleSingularName = helper.getSingularName(roleName);
                roleModelClassName = helper.getAPIName(role.getModelClass());
                roleInternalModelClassName = helper.getFPIName(role.getModelClass());
                if (helper.getOtherRole(role).getAggregate()) {
                    roleText = literals.aggregationText1toN(roleName);
                } else {
                    roleText = literals.associationText1toN(roleName);
                }
                // Public read members for 1:n roles, guarded as for 1:1 roles, so skipped only in
                // the FPI pass. With FPI a java.util.Collection getter is declared whose body
                // later calls getXInternal; countOf is declared whenever the block is entered.
                if (isNot(interfaceGen) || isNot(frameworkGen)) {
                    if (genFpi) {
                        print("  /**");
                        nl();
                        print("   * Getter for ");
                        print(roleText);
                        print(".");
                        nl();
                        print("   * @return java.util.Collection containing elements of the Relation Role");
                        nl();
                        print("   */");
                        nl();
                        print("  public java.util.Collection get");
                        print(roleMethodName);
                        print("()");
                        if (interfaceGen) {
                            print(";");
                        } else {
                            print(" {");
                            nl();
                            print("    return get");
                            print(roleMethodName);
                            print("Internal();");
                            nl();
                            print("  }");
                        }
                        print("  ");
                        nl();
                        print("  ");
                        nl();
                    }
                    print("  /**");
                    nl();
                    print("   * Determine number of elements in ");
                    print(roleText);
                    print(".");
                    nl();
                    print("   */");
                    nl();
                    // countOf returns getRelatedObjectsCount for the role name unchanged, the same
                    // call the 1:1 has method uses before comparing with zero.
                    print("  public int countOf");
                    print(roleMethodName);
                    print("()");
                    if (interfaceGen) {
                        print(";");
                    } else {
                        print(" {");
                        nl();
                        print("    return getRelatedObjectsCount(\"");
                        print(roleName);
                        print("\");");
                        nl();
                        print("  }");
                    }
                    nl();
                    nl();
                    // Deprecated members, only when genLegacy holds. getXCount returns the same
                    // count as countOf under the singular name. Aggregations then get
                    // getX(String), whose body calls findIn, and hasX(String); associations get
                    // hasX taking an API-typed object. Both hasX bodies call hasRelatedObject with
                    // the role name; only the second argument differs.
                    if (genLegacy) {
                        print("  /**");
                        nl();
                        print("   * Determine number of elements in ");
                        print(roleText);
                        print(".");
                        nl();
                        print("   * @deprecated To avoid potential naming conflicts, this method has been renamed ");
                        nl();
                        print("   *   to {@link ");
                        print("#countOf");
                        print(roleMethodName);
                        print("()}. The method with the old name has been");
                        nl();
                        print("   *   kept for backward compatibility only and may be withdrawn with the first new ");
                        nl();
                        print("   *   NetWeaver release in 2006.");
                        nl();
                        print("   */");
                        nl();
                        print("  public int get");
                        print(roleSingularName);
                        print("Count()");
                        if (interfaceGen) {
                            print(";");
                        } else {
                            print(" {");
                            nl();
                            print("    return getRelatedObjectsCount(\"");
                            print(roleName);
                            print("\");");
                            nl();
                            print("  }");
                        }
                        nl();
                        nl();
                        // This split matches the one for the non-deprecated members: name-based
                        // lookups exist only for aggregations, so associations get only the
                        // object-based hasX.
                        if (helper.getOtherRole(role).getAggregate()) {
                            print("  /**");
                            nl();
                            print("   * Getter for element with given name in ");
                            print(roleText);
                            print(".");
                            nl();
                            print("   * @deprecated For better consistency and clearer names, this method has been");
                            nl();
                            print("   *   superceded by {@link ");
                            print("#findIn");
                            print(roleName);
                            print("(String)}. The method with the old name ");
                            nl();
                            print("   *   has been kept for backward compatibility only and may be withdrawn with the ");
                            nl();
                            print("   *   first new NetWeaver release in 2006.");
                            nl();
                            print("   */");
                            nl();
                            print("  public ");
                            print(roleModelClassName);
                            print(" get");
                            print(roleSingularName);
                            print("(java.lang.String name)");
                            if (interfaceGen) {
                                print(";");
                            } else {
                                print(" {");
                                nl();
                                print("    return findIn");
                                print(roleMethodName);
                                print("(name);");
                                nl();
                                print("  }");
                            }
                            nl();
                            nl();
                            print("  /**");
                            nl();
                            print("   * Checks whether there is an element with the given name in ");
                            print(roleText);
                            print(".");
                            nl();
                            print("   * @deprecated For better consistency and clearer names, this method has been");
                            nl();
                            print("   *   superceded by hasIn");
                            print(roleName);
                            print("(...) methods. The method with the old name ");
                            nl();
                            print("   *   has been kept for backward compatibility only and may be withdrawn with the ");
                            nl();
                            print("   *   first new NetWeaver release in 2006.");
                            nl();
                            print("   */");
                            nl();
                            print("  public boolean has");
                            print(roleSingularName);
                            print("(java.lang.String name)");
                            if (interfaceGen) {
                                print(";");
                            } else {
                                print(" {");
                                nl();
                                print("    return hasRelatedObject(\"");
                                print(roleName);
                                print("\", name);");
                                nl();
                                print("  }");
                            }
                            print("  ");
                            nl();
                            print("  ");
                            nl();
                        } else {
                            print("  /**");
                            nl();
                            print("   * Checks whether there is an element with the given name in ");
                            print(roleText);
                            print(".");
                            nl();
                            print("   * @deprecated For better consistency and clearer names, this method has been");
                            nl();
                            print("   *   superceded by hasIn");
                            print(roleName);
                            print("(...) methods. The method with the old name ");
                            nl();
                            print("   *   has been kept for backward compatibility only and may be withdrawn with the ");
                            nl();
                            print("   *   first new NetWeaver release in 2006.");
                            nl();
                            print("   */");
                            nl();
                            print("  public boolean has");
                            print(roleSingularName);
                            print("(");
                            print(roleModelClassName);
                            print(" object)");
                            if (interfaceGen) {
                                print(";");
                            } else {
                                print(" {");
                                nl();
                                print("    return hasRelatedObject(\"");
                                print(roleName);
                                print("\", object);");
                                nl();
                                print("  }");
                            }
                            nl();
                            nl();
                        }
                    }
                }
                // Internal collection getter, whose body returns getRelatedModelObjects for the
                // role name. In this pass it appears only without FPI; with FPI it carries the
                // Internal suffix from genFpi and is declared in IFramework.
                if (isNot(interfaceGen) || frameworkGen || isNot(genFpi)) {
                    print("  /**");
                    nl();
                    print("   * Getter for ");
                    print(roleText);
                    print(".");
                    nl();
                    if (frameworkGen) {
                        print("   * This method is not part of the API. Application code must not use it.");
                        nl();
                    }
                    print("   * @return java.util.Collection containing elements of the Relation Role");
                    nl();
                    print("   */");
                    nl();
                    print("  public java.util.Collection get");
                    print(roleMethodName);
                    if (genFpi) {
                        print("Internal");
                    }
                    print("()");
                    if (interfaceGen) {
                        print(";");
                    } else {
                        print(" {");
                        nl();
                        print("    return getRelatedModelObjects(\"");
                        print(roleName);
                        print("\");");
                        nl();
                        print("  }");
                    }
                    nl();
                    nl();
                }
                // hasIn with an API-typed object. The guard is false only when interfaceGen,
                // frameworkGen and genFpi all hold, that is in the FPI pass, so it is declared
                // publicly here and implemented in the Implementation pass.
                if (isNot(interfaceGen) || isNot(frameworkGen) || isNot(genFpi)) {
                    print("  /**");
                    nl();
                    print("   * Checks whether there is an element with the given name in ");
                    print(roleText);
                    print(".");
                    nl();
                    print("   */");
                    nl();
                    print("  public boolean hasIn");
                    print(roleMethodName);
                    print("(");
                    print(roleModelClassName);
                    print(" o)");
                    if (interfaceGen) {
                        print(";");
                    } else {
                        print(" {");
                        nl();
                        print("    return hasRelatedObject(\"");
                        print(roleName);
                        print("\", o);");
                        nl();
                        print("  }");
                    }
                    print("  ");
                    nl();
                    print("  ");
                    nl();
                }
                // Name-based members exist only for aggregations. findIn and hasIn with a String
                // follow the same guard as hasIn above; createIn and deleteFrom follow the mutator
                // guard.
                if (helper.getOtherRole(role).getAggregate()) {
                    targetModelClass = role.getModelClass();
                    targetInternalModelClassName = helper.getFPIName(targetModelClass);
                    if (isNot(interfaceGen) || isNot(frameworkGen) ||
                        isNot(genFpi)) {
                        print("  /**");
                        nl();
                        print("   * Getter for element with given name in ");
                        print(roleText);
                        print(".");
                        nl();
                        print("   */");
                        nl();
                        // findIn casts the result of getRelatedModelObject with the role name and
                        // the given name to the API type, whereas the 1:1 internal getter casts to
                        // the internal type.
                        print("  public ");
                        print(roleModelClassName);
                        print(" findIn");
                        print(roleMethodName);
                        print("(java.lang.String name)");
                        if (interfaceGen) {
                            print(";");
                        } else {
                            print(" {");
                            nl();
                            print("    return (");
                            print(roleModelClassName);
                            print(")getRelatedModelObject(\"");
                            print(roleName);
                            print("\", name);");
                            nl();
                            print("  }");
                        }
                        print("  ");
                        nl();
                        print("  ");
                        nl();
                        print("  /**");
                        nl();
                        print("   * Checks whether there is an element with the given name in ");
                        print(roleText);
                        print(".");
                        nl();
                        print("   */");
                        nl();
                        // hasIn with a name uses hasRelatedObject with the role name and the name,
                        // the same call the deprecated hasX(String) makes.
                        print("  public boolean hasIn");
                        print(roleMethodName);
                        print("(java.lang.String name)");
                        if (interfaceGen) {
                            print(";");
                        } else {
                            print(" {");
                            nl();
                            print("    return hasRelatedObject(\"");
                            print(roleName);
                            print("\", name);");
                            nl();
                            print("  }");
                        }
                        print("  ");
                        nl();
                        print("  ");
                        nl();
                    }
                    // createIn overloads and deleteFrom, present in this pass only without FPI.
                    // createIn takes a name, or a name and a Class, and casts the
                    // createRelatedModelObject result to the internal type.
                    if (frameworkGen || isNot(genFpi)) {
                        print("  /**");
                        nl();
                        print("   * Creates a new child object for ");
                        print(roleText);
                        print(".");
                        nl();
                        if (frameworkGen) {
                            print("   * This method is not part of the API. Application code must not use it.");
                            nl();
                        }
                        print("   * @param name The name of the child object to create");
                        nl();
                        print("   * @return the newly created child object");
                        nl();
                        print("   */");
                        nl();
                        print("  public ");
                        print(roleInternalModelClassName);
                        print(" createIn");
                        print(roleMethodName);
                        if (genFpi) {
                            print("Internal");
                        }
                        print("(java.lang.String name)");
                        if (interfaceGen) {
                            print(";");
                        } else {
                            print(" {");
                            nl();
                            print("    return (");
                            print(roleInternalModelClassName);
                            print(")createRelatedModelObject(\"");
                            print(roleName);
                            print("\", name);");
                            nl();
                            print("  }");
                        }
                        nl();
                        nl();
                        print("  /**");
                        nl();
                        print("   * Creates a new child object for ");
                        print(roleText);
                        print(".");
                        nl();
                        if (frameworkGen) {
                            print("   * This method is not part of the API. Application code must not use it.");
                            nl();
                        }
                        print("   * @param name The name of the child object to create");
                        nl();
                        print("   * @param objectInfo The repository info the new child should be an instance of");
                        nl();
                        print("   * @return the newly created child object");
                        nl();
                        print("   */");
                        nl();
                        print("  public ");
                        print(roleInternalModelClassName);
                        print(" createIn");
                        print(roleMethodName);
                        if (genFpi) {
                            print("Internal");
                        }
                        print("(java.lang.String name, java.lang.Class objectInfo)");
                        if (interfaceGen) {
                            print(";");
                        } else {
                            print(" {");
                            nl();
                            print("    return (");
                            print(roleInternalModelClassName);
                            print(")createRelatedModelObject(\"");
                            print(roleName);
                            print("\", name, objectInfo);");
                            nl();
                            print("  }");
                        }
                        nl();
                        nl();
                        print("  /**");
                        nl();
                        print("   * Deletes a child object from ");
                        print(roleText);
                        print(".");
                        nl();
                        if (frameworkGen) {
                            print("   * This method is not part of the API. Application code must not use it.");
                            nl();
                        }
                        print("   * @param o The child to be deleted");
                        nl();
                        print("   * @return true if the child existed in this aggregation and was deleted");
                        nl();
                        print("   */");
                        nl();
                        // deleteFrom casts its argument to IWDRepositoryModelClass for
                        // deleteRelatedModelObject; per its Javadoc the result is true only when
                        // the child existed in the aggregation and was deleted.
                        print("  public boolean deleteFrom");
                        print(roleMethodName);
                        if (genFpi) {
                            print("Internal");
                        }
                        print("(");
                        print(roleInternalModelClassName);
                        print(" o)");
                        if (interfaceGen) {
                            print(";");
                        } else {
                            print(" {");
                            nl();
                            print("    return deleteRelatedModelObject(\"");
                            print(roleName);
                            print("\", (com.sap.tc.webdynpro.repository.api.IWDRepositoryModelClass)o);");
                            nl();
                            print("  }");
                        }
                        nl();
                        nl();
                    }
                } else {
                    // Collection mutators for associations whose own role is not aggregate, under
                    // the mutator guard: addTo, removeFrom and removeAll, each with the Internal
                    // suffix when genFpi holds.
                    if (isNot(role.getAggregate()) &&
                        (frameworkGen || isNot(genFpi))) {
                        print("  /**");
                        nl();
                        print("   * Adds an element to ");
                        print(roleText);
                        print("\\");
                        print(".");
                        nl();
                        print("   * The element must be of type ");
                        print(roleInternalModelClassName);
                        print("\\");
                        print(".");
                        nl();
                        if (frameworkGen) {
                            print("   * This method is not part of the API. Application code must not use it.");
                            nl();
                        }
                        print("   * @param o object to be added to the elements of the Relation Role");
                        nl();
                        print("   * @return true if element was added");
                        nl();
                        print("   */");
                        nl();
                        print("  public boolean addTo");
                        print(roleMethodName);
                        if (genFpi) {
                            print("Internal");
                        }
                        print("(");
                        print(roleInternalModelClassName);
                        print(" o)");
                        if (interfaceGen) {
                            print(";");
                        } else {
                            print(" {");
                            nl();
                            // addTo hands the element, cast to IWDRepositoryModelClass, to
                            // addRelatedModelObject under the role name and returns its result.
                            print("    return addRelatedModelObject(\"");
                            print(roleName);
                            print("\", (com.sap.tc.webdynpro.repository.api.IWDRepositoryModelClass)o);");
                            nl();
                            print("  }");
                        }
                        nl();
                        nl();
                        print("  /**");
                        nl();
                        print("   * Removes the given element from ");
                        print(roleText);
                        print(".");
                        nl();
                        if (frameworkGen) {
                            print("   * This method is not part of the API. Application code must not use it.");
                            nl();
                        }
                        print("   *  @param o object to be removed from the elements of the Relation Role");
                        nl();
                        print("   *  @return true if element existed and was removed");
                        nl();
                        print("   */");
                        nl();
                        print("  public boolean removeFrom");
                        print(roleMethodName);
                        if (genFpi) {
                            print("Internal");
                        }
                        print("(");
                        print(roleInternalModelClassName);
                        print(" o)");
                        if (interfaceGen) {
                            print(";");
                        } else {
                            print(" {");
                            nl();
                            print("    return removeRelatedModelObject(\"");
                            print(roleName);
                            print("\", (com.sap.tc.cmi.model.ICMIGenericModelClass)o);");
                            nl();
                            print("  }");
                        }
                        nl();
                        nl();
                        print("  /**");
                        nl();
                        print("   * Removes the given element from ");
                        print(roleText);
                        print(".");
                        nl();
                        if (frameworkGen) {
                            print("   * This method is not part of the API. Application code must not use it.");
                            nl();
                        }
                        print("   *  @param o object to be removed from the elements of the Relation Role");
                        nl();
                        print("   *  @return true if element existed and was removed");
                        nl();
                        print("   */");
                        nl();
                        // removeAll returns nothing; its body calls the inherited removeAll with
                        // the role name, which the generated Javadoc describes with the same
                        // wording as removeFrom.
                        print("  public void removeAll");
                        print(roleMethodName);
                        if (genFpi) {
                            print("Internal");
                        }
                        print("()");
                        if (interfaceGen) {
                            print(";");
                        } else {
                            print(" {");
                            nl();
                            print("    removeAll(\"");
                            print(roleName);
                            print("\");");
                            nl();
                            print("  }");
                        }
                        nl();
                        nl();
                    }
                }
            }
            // Declared methods of the model class. The guard skips them only in the FPI pass. In
            // an interface pass each declaration follows a javadoc region named after the method,
            // such as //@@begin javadoc:calc(), whose text is kept across regeneration.
            if (isNot(interfaceGen) || isNot(frameworkGen)) {
                Iterator methodIterator = iterate(modelClass.getMethods());
                while (methodIterator.hasNext()) {
                    method = (Method)methodIterator.next();
                    if (interfaceGen) {
                        print("  //@@begin javadoc:");
                        print(method.getName());
                        print("()");
                        nl();
                        print("  /** declared method */");
                        nl();
                        print("  //@@end");
                        nl();
                    }
                    print("  public ");
                    print(helper.getReturnTypeName(method));
                    print(" ");
                    print(method.getName());
                    print("(");
                    // Parameter list: each parameter gets a leading space and, when _velocityCount
                    // is above zero, a comma in front; the list closes with a space and a bracket.
                    // Two parameters a and b of types A and B come out as "( A a, B b )".
                    Iterator parameterIterator = iterate(method.getParameters());
                    while (parameterIterator.hasNext()) {
                        param = (Parameter)parameterIterator.next();
                        if (isGT(_velocityCount, 0)) {
                            print(",");
                        }
                        print(" ");
                        print(helper.getQualifiedJavaClassName(param.getType()));
                        print(" ");
                        print(param.getName());
                    }
                    print(" )");
                    if (interfaceGen) {
                        print(";");
                    } else {
                        print(" {");
                        nl();
                        // Implementation body: with FPI an empty region named after the method,
                        // such as //@@begin calc() followed by //@@end, where the hand-written
                        // body is kept; without FPI only a warning comment line.
                        if (genFpi) {
                            print("    //@@begin ");
                            print(method.getName());
                            print("()");
                            nl();
                            print("    //@@end");
                            nl();
                        } else {
                            print("    // Warning: Methods are currently not supported");
                            nl();
                        }
                        print("  }");
                    }
                    nl();
                    nl();
                }
            }
            // Closes the Implementation class or IFramework. In this first pass neither was
            // opened, so nothing is printed and the outer interface stays open for the nested
            // types.
            if (isNot(interfaceGen)) {
                print("}");
                nl();
            } else if (frameworkGen) {
                print("}");
                nl();
            }
            nl();
            // Nested parts of the outer interface. Since published is never set, entry here
            // depends only on the checks inside.
            if (isNot(published)) {
                // FPI pass: runs when helper.generateFPI holds for the model class's model, the
                // same call on the same model that produced genFpi, so genFpi is true throughout
                // this pass.
                if (helper.generateFPI(modelClass.getModel())) {
                    // frameworkGen is set here and never reset, so the Implementation pass below
                    // also runs with it true whenever this pass ran. With interfaceGen still true,
                    // every member in this pass is a declaration inside IFramework.
                    frameworkGen = true;
                    modelClassName = modelClass.getName();
                    // Same superIf and superclass names as in the first pass, recomputed from the
                    // same model class; only superFwClassName ends up in the output here, in the
                    // IFramework header.
                    if (isMro) {
                        superIf = "com.sap.tc.webdynpro.repository.IMainRepositoryObject, ";
                    } else {
                        superIf = "";
                    }
                    if (modelClass.hasSuperClass()) {
                        modelSuperClass = (ModelClass)modelClass.getSuperClass();
                        superClassName = literals.implementationClassName(modelSuperClass);
                        superFwClassName = literals.frameworkInterfaceName(modelSuperClass);
                    } else {
                        superClassName = "com.sap.tc.webdynpro.repository.RepositoryObject";
                        superFwClassName = "com.sap.tc.webdynpro.repository.IRepositoryObject";
                    }
                    // With interfaceGen true only the IFramework branch can fire, and frameworkGen
                    // is true, so it does. Example: class Foo with superclass Base in package p
                    // gives "public static interface IFramework extends Foo, p.Base.IFramework {".
                    if (isNot(interfaceGen)) {
                        print("/**");
                        nl();
                        print(" * This class is not part of the API. Application code must not use it.");
                        nl();
                        print(" * @deprecated This class is not part of the API. Application code must not use it.");
                        nl();
                        if (genFpi) {
                            print(" * @SAPWebDynproPart 5");
                            nl();
                        }
                        print(" */");
                        nl();
                        print("public static");
                        if (modelClass.getIsAbstract()) {
                            print(" abstract");
                        }
                        print(" class Implementation extends ");
                        print(superClassName);
                        print(" implements ");
                        print(superIf);
                        print(modelClassName);
                        if (helper.generateFPI(model)) {
                            print(".IFramework");
                        }
                        print(" {");
                        nl();
                    } else if (frameworkGen) {
                        print("/**");
                        nl();
                        print(" * Note: This interface is not part ot the API. Application code must not use it.");
                        nl();
                        if (genFpi) {
                            print(" * @SAPWebDynproPart 5");
                            nl();
                        }
                        print(" */");
                        nl();
                        print("public static interface IFramework extends ");
                        print(modelClassName);
                        print(", ");
                        print(superFwClassName);
                        print(" {");
                        nl();
                    }
                    nl();
                    // No constructor in this pass, since interfaceGen is still true and IFramework
                    // is an interface.
                    if (isNot(interfaceGen)) {
                        print("  /**");
                        nl();
                        print("   * Constructor");
                        nl();
                        print("   * @param repository Root Object of this repository object");
                        nl();
                        print("   * @param guid GUID of this repository object");
                        nl();
                        print("   */");
                        nl();
                        print("  protected Implementation(com.sap.tc.webdynpro.repository.RepositoryRoot repository, java.lang.String className, com.sap.tc.webdynpro.repository.GUID guid, java.lang.String qualifiedName, com.sap.tc.webdynpro.repository.RepositoryObject parent, java.lang.String parentRole) {");
                        nl();
                        print("    super(repository, className, guid, qualifiedName, parent, parentRole);");
                        nl();
                        print("  }");
                        nl();
                        nl();
                    }
                    doubleQuote = "\"";
                    Iterator propIterator2 =
                        iterate(helper.getProperties(modelClass));
                    // Properties in IFramework. The getter and locale getter are declared again,
                    // as their blocks have no pass guard. Every writable property gets
                    // setXInternal because frameworkGen makes the setter guard true, each with the
                    // note that it is not part of the API; translatable ones also get the locale
                    // setter.
                    while (propIterator2.hasNext()) {
                        prop = (ModelClassProperty)propIterator2.next();
                        propName = prop.getName();
                        propType =
                                helper.getQualifiedJavaClassName(prop.getType());
                        propMethodName = helper.capitalize(prop.getName());
                        if (isEQ(prop.getReadonly(), true)) {
                            propText = literals.readOnlyPropertyText(propName);
                        } else {
                            propText = literals.writablePropertyText(propName);
                        }
                        if (helper.isTranslatable(prop.getType())) {
                            propText = literals.translatableText(propText);
                        }
                        print("  /**");
                        nl();
                        print("   * Getter for ");
                        print(propText);
                        print(".");
                        nl();
                        print("   * @return value of the Property");
                        nl();
                        print("   */");
                        nl();
                        print("  public ");
                        print(propType);
                        print(" get");
                        print(propMethodName);
                        print("()");
                        if (interfaceGen) {
                            print(";");
                        } else {
                            print(" {");
                            nl();
                            print("    return ");
                            print(helper.convertFromObject(literals.getterValueExpression(propName,
                                                                                          doubleQuote), propType));
                            print(";");
                            nl();
                            print("  }");
                        }
                        nl();
                        nl();
                        if (helper.isTranslatable(prop.getType())) {
                            print("  /**");
                            nl();
                            print("   * Getter for ");
                            print(propText);
                            print(". ");
                            nl();
                            print("   * @param locale The locale for which to get the value");
                            nl();
                            print("   * @return value of the Property");
                            nl();
                            print("   */");
                            nl();
                            print("  public ");
                            print(propType);
                            print(" get");
                            print(propMethodName);
                            print("(java.util.Locale locale)");
                            if (interfaceGen) {
                                print(";");
                            } else {
                                print(" {");
                                nl();
                                print("    return ");
                                print(helper.convertFromObject(literals.localeGetterValueExpression(propName,
                                                                                                    doubleQuote), propType));
                                print(";");
                                nl();
                                print("  }");
                            }
                            nl();
                            nl();
                        }
                        // The setter guard is true here through frameworkGen, so IFramework holds
                        // the setters the first pass left out under FPI.
                        if (isNE(prop.getReadonly(), true)) {
                            if (isNot(interfaceGen) || frameworkGen ||
                                isNot(genFpi)) {
                                print("  /**");
                                nl();
                                print("   * Setter for ");
                                print(propText);
                                print(".");
                                nl();
                                // This note is printed only while frameworkGen is true, which
                                // means in IFramework and in an Implementation written after the
                                // FPI pass.
                                if (frameworkGen) {
                                    print("   * This method is not part of the API. Application code must not use it.");
                                    nl();
                                }
                                print("   * @param value new value for the Property");
                                nl();
                                print("   */");
                                nl();
                                print("  public void set");
                                print(propMethodName);
                                if (genFpi) {
                                    print("Internal");
                                }
                                print("(");
                                print(propType);
                                print(" value)");
                                if (interfaceGen) {
                                    print(";");
                                } else {
                                    print(" {");
                                    nl();
                                    print("    setAttributeValue(\"");
                                    print(propName);
                                    print("\", ");
                                    print(helper.convertToObject("value",
                                                                 propType));
                                    print(");");
                                    nl();
                                    print("  }");
                                }
                                nl();
                                nl();
                            }
                            if (helper.isTranslatable(prop.getType())) {
                                if (frameworkGen || isNot(genFpi)) {
                                    print("  /**");
                                    nl();
                                    print("   * Setter for ");
                                    print(propText);
                                    print(".");
                                    nl();
                                    if (frameworkGen) {
                                        print("   * This method is not part of the API. Application code must not use it.");
                                        nl();
                                    }
                                    print("   * @param value new value for the Property");
                                    nl();
                                    print("   * @param locale locale of the value to set");
                                    nl();
                                    print("   */");
                                    nl();
                                    print("  public void set");
                                    print(propMethodName);
                                    if (genFpi) {
                                        print("Internal");
                                    }
                                    print("(");
                                    print(propType);
                                    print(" value, java.util.Locale locale)");
                                    if (interfaceGen) {
                                        print(";");
                                    } else {
                                        print(" {");
                                        nl();
                                        print("    setAttributeValue(\"");
                                        print(propName);
                                        print("\", value, locale);");
                                        nl();
                                        print("  }");
                                    }
                                    nl();
                                    nl();
                                }
                            }
                        }
                    }
                    final Iterator roleTo1Iterator2 =
                        iterate(helper.getTargetRolesTo1(modelClass));
                    // 1:1 roles in IFramework. The public block is skipped because both flags are
                    // true; the internal getter becomes getXInternal; aggregations get create and
                    // delete and associations a setter, all with the Internal suffix from genFpi
                    // and the note that they are not part of the API.
                    while (roleTo1Iterator2.hasNext()) {
                        role = (ModelRelationRole)roleTo1Iterator2.next();
                        roleName = role.getName();
                        roleMethodName = helper.capitalize(role.getName());
                        roleModelClassName =
                                helper.getAPIName(role.getModelClass());
                        roleInternalModelClassName =
                                helper.getFPIName(role.getModelClass());
                        if (helper.getOtherRole(role).getAggregate()) {
                            roleText = literals.aggregationText1to1(roleName);
                        } else {
                            roleText = literals.associationText1to1(roleName);
                        }
                        // False in this pass because both flags are true, so the API-typed getter
                        // and the has method stay only in the outer interface.
                        if (isNot(interfaceGen) || isNot(frameworkGen)) {
                            if (genFpi) {
                                print("  /**");
                                nl();
                                print("   * Getter for ");
                                print(roleText);
                                print(".");
                                nl();
                                print("   * @return value of the Relation Role");
                                nl();
                                print("   */");
                                nl();
                                print("  public ");
                                print(roleModelClassName);
                                print(" get");
                                print(roleMethodName);
                                print("()");
                                if (interfaceGen) {
                                    print(";");
                                } else {
                                    print(" {");
                                    nl();
                                    print("    return get");
                                    print(roleMethodName);
                                    print("Internal();");
                                    nl();
                                    print("  }");
                                }
                                nl();
                                nl();
                            }
                            print("  /**");
                            nl();
                            print("   * Checks whether there is an element in ");
                            print(roleText);
                            print(".");
                            nl();
                            print("   */");
                            nl();
                            print("  public boolean has");
                            print(roleMethodName);
                            print("()");
                            if (interfaceGen) {
                                print(";");
                            } else {
                                print(" {");
                                nl();
                                print("    return getRelatedObjectsCount(\"");
                                print(roleName);
                                print("\") > 0;");
                                nl();
                                print("  }");
                            }
                            nl();
                            nl();
                        }
                        // True in this pass; declares the internal getter under the getXInternal
                        // name that the body of the public getter calls.
                        if (frameworkGen || isNot(genFpi)) {
                            print("  /**");
                            nl();
                            print("   * Getter for ");
                            print(roleText);
                            print(".");
                            nl();
                            if (frameworkGen) {
                                print("   * This method is not part of the API. Application code must not use it.");
                                nl();
                            }
                            print("   * @return value of the Relation Role");
                            nl();
                            print("   */");
                            nl();
                            print("  public ");
                            print(roleInternalModelClassName);
                            print(" get");
                            print(roleMethodName);
                            if (frameworkGen) {
                                print("Internal");
                            }
                            print("()");
                            if (interfaceGen) {
                                print(";");
                            } else {
                                print(" {");
                                nl();
                                print("    return (");
                                print(roleInternalModelClassName);
                                print(")getRelatedModelObject(\"");
                                print(roleName);
                                print("\");");
                                nl();
                                print("  }");
                            }
                            nl();
                            nl();
                        }
                        // True in this pass; declares the Internal-suffixed create, delete or set
                        // members that the first pass left out under FPI.
                        if (frameworkGen || isNot(genFpi)) {
                            if (helper.getOtherRole(role).getAggregate()) {
                                print("  /**");
                                nl();
                                print("   * Creates a new child object for ");
                                print(roleText);
                                print(".");
                                nl();
                                if (frameworkGen) {
                                    print("   * This method is not part of the API. Application code must not use it.");
                                    nl();
                                }
                                print("   * @return the newly created child object");
                                nl();
                                print("   */");
                                nl();
                                print("  public ");
                                print(roleInternalModelClassName);
                                print(" create");
                                print(roleMethodName);
                                if (genFpi) {
                                    print("Internal");
                                }
                                print("()");
                                if (interfaceGen) {
                                    print(";");
                                } else {
                                    print(" {");
                                    nl();
                                    print("    return create");
                                    print(roleMethodName);
                                    if (genFpi) {
                                        print("Internal");
                                    }
                                    print("(\"UNNAMED_\" + String.valueOf(System.currentTimeMillis()));");
                                    nl();
                                    print("  }");
                                }
                                nl();
                                nl();
                                print("  /**");
                                nl();
                                print("   * Creates a new child object for ");
                                print(roleText);
                                print(".");
                                nl();
                                if (frameworkGen) {
                                    print("   * This method is not part of the API. Application code must not use it.");
                                    nl();
                                }
                                print("   * @param name The name of the child object to create");
                                nl();
                                print("   * @return the newly created child object");
                                nl();
                                print("   */");
                                nl();
                                print("  public ");
                                print(roleInternalModelClassName);
                                print(" create");
                                print(roleMethodName);
                                if (genFpi) {
                                    print("Internal");
                                }
                                print("(java.lang.String name)");
                                if (interfaceGen) {
                                    print(";");
                                } else {
                                    print(" {");
                                    nl();
                                    print("    return (");
                                    print(roleInternalModelClassName);
                                    print(")createRelatedModelObject(\"");
                                    print(roleName);
                                    print("\", name);");
                                    nl();
                                    print("  }");
                                }
                                nl();
                                nl();
                                print("  /**");
                                nl();
                                print("   * Creates a new child object for ");
                                print(roleText);
                                print(".");
                                nl();
                                if (frameworkGen) {
                                    print("   * This method is not part of the API. Application code must not use it.");
                                    nl();
                                }
                                print("   * @param objectInfo The repository info the new child should be an instance of");
                                nl();
                                print("   * @return the newly created child object");
                                nl();
                                print("   */");
                                nl();
                                print("  public ");
                                print(roleInternalModelClassName);
                                print(" create");
                                print(roleMethodName);
                                if (genFpi) {
                                    print("Internal");
                                }
                                print("(java.lang.Class objectInfo)");
                                if (interfaceGen) {
                                    print(";");
                                } else {
                                    print(" {");
                                    nl();
                                    print("    return create");
                                    print(roleMethodName);
                                    if (genFpi) {
                                        print("Internal");
                                    }
                                    print("(\"UNNAMED_\" + String.valueOf(System.currentTimeMillis()), objectInfo);");
                                    nl();
                                    print("  }");
                                }
                                nl();
                                nl();
                                print("  /**");
                                nl();
                                print("   * Creates a new child object for ");
                                print(roleText);
                                print(".");
                                nl();
                                if (frameworkGen) {
                                    print("   * This method is not part of the API. Application code must not use it.");
                                    nl();
                                }
                                print("   * @param name The name of the child object to create");
                                nl();
                                print("   * @param objectInfo The repository info the new child should be an instance of");
                                nl();
                                print("   * @return the newly created child object");
                                nl();
                                print("   */");
                                nl();
                                print("  public ");
                                print(roleInternalModelClassName);
                                print(" create");
                                print(roleMethodName);
                                if (genFpi) {
                                    print("Internal");
                                }
                                print("(java.lang.String name, java.lang.Class objectInfo)");
                                if (interfaceGen) {
                                    print(";");
                                } else {
                                    print(" {");
                                    nl();
                                    print("    return (");
                                    print(roleInternalModelClassName);
                                    print(")createRelatedModelObject(\"");
                                    print(roleName);
                                    print("\", name, objectInfo);");
                                    nl();
                                    print("  }");
                                }
                                nl();
                                nl();
                                print("  /**");
                                nl();
                                print("   * Deletes the child object from ");
                                print(roleText);
                                print(".");
                                nl();
                                if (frameworkGen) {
                                    print("   * This method is not part of the API. Application code must not use it.");
                                    nl();
                                }
                                print("   * @return true if the child existed in this aggregation and was deleted");
                                nl();
                                print("   */");
                                nl();
                                print("  public boolean delete");
                                print(roleMethodName);
                                if (genFpi) {
                                    print("Internal");
                                }
                                print("()");
                                if (interfaceGen) {
                                    print(";");
                                } else {
                                    print(" {");
                                    nl();
                                    print("    return deleteRelatedModelObject(\"");
                                    print(roleName);
                                    print("\", (com.sap.tc.webdynpro.repository.api.IWDRepositoryModelClass)get");
                                    print(roleMethodName);
                                    print("());");
                                    nl();
                                    print("  }");
                                }
                                nl();
                                nl();
                            } else {
                                if (isNot(role.getAggregate())) {
                                    print("  /**");
                                    nl();
                                    print("   * Setter for ");
                                    print(roleText);
                                    print(".");
                                    nl();
                                    if (frameworkGen) {
                                        print("   * This method is not part of the API. Application code must not use it.");
                                        nl();
                                    }
                                    print("   * @param value new value for the Relation Role");
                                    nl();
                                    print("   */");
                                    nl();
                                    print("  public void set");
                                    print(roleMethodName);
                                    if (genFpi) {
                                        print("Internal");
                                    }
                                    print("(");
                                    print(roleInternalModelClassName);
                                    print(" value)");
                                    if (interfaceGen) {
                                        print(";");
                                    } else {
                                        print(" {");
                                        nl();
                                        print("    setRelatedModelObject(\"");
                                        print(roleName);
                                        print("\", (com.sap.tc.webdynpro.repository.api.IWDRepositoryModelClass)value);");
                                        nl();
                                        print("  }");
                                    }
                                    nl();
                                    nl();
                                }
                            }
                        }
                    }
                    final Iterator roleToNIterator2 =
                        iterate(helper.getTargetRolesToN(modelClass));
                    // 1:n roles in IFramework. The collection getter, countOf and legacy block are
                    // skipped; getXInternal returning a java.util.Collection is declared; hasIn
                    // and findIn are skipped; createIn and deleteFrom for aggregations, or addTo,
                    // removeFrom and removeAll for associations, are declared with the Internal
                    // suffix.
                    while (roleToNIterator2.hasNext()) {
                        role = (ModelRelationRole)roleToNIterator2.next();
                        roleName = role.getName();
                        roleMethodName = helper.capitalize(role.getName());
                        roleSingularName =
                                helper.getSingularName(roleName);
                        roleModelClassName =
                                helper.getAPIName(role.getModelClass());
                        roleInternalModelClassName =
                                helper.getFPIName(role.getModelClass());
                        if (helper.getOtherRole(role).getAggregate()) {
                            roleText =
                                    literals.aggregationText1toN(roleName);
                        } else {
                            roleText =
                                    literals.associationText1toN(roleName);
                        }
                        // False in this pass, so countOf and the deprecated members are declared
                        // only in the outer interface and implemented in Implementation.
                        if (isNot(interfaceGen) || isNot(frameworkGen)) {
                            if (genFpi) {
                                print("  /**");
                                nl();
                                print("   * Getter for ");
                                print(roleText);
                                print(".");
                                nl();
                                print("   * @return java.util.Collection containing elements of the Relation Role");
                                nl();
                                print("   */");
                                nl();
                                print("  public java.util.Collection get");
                                print(roleMethodName);
                                print("()");
                                if (interfaceGen) {
                                    print(";");
                                } else {
                                    print(" {");
                                    nl();
                                    print("    return get");
                                    print(roleMethodName);
                                    print("Internal();");
                                    nl();
                                    print("  }");
                                }
                                print("  ");
                                nl();
                                print("  ");
                                nl();
                            }
                            print("  /**");
                            nl();
                            print("   * Determine number of elements in ");
                            print(roleText);
                            print(".");
                            nl();
                            print("   */");
                            nl();
                            print("  public int countOf");
                            print(roleMethodName);
                            print("()");
                            if (interfaceGen) {
                                print(";");
                            } else {
                                print(" {");
                                nl();
                                print("    return getRelatedObjectsCount(\"");
                                print(roleName);
                                print("\");");
                                nl();
                                print("  }");
                            }
                            nl();
                            nl();
                            if (genLegacy) {
                                print("  /**");
                                nl();
                                print("   * Determine number of elements in ");
                                print(roleText);
                                print(".");
                                nl();
                                print("   * @deprecated To avoid potential naming conflicts, this method has been renamed ");
                                nl();
                                print("   *   to {@link ");
                                print("#countOf");
                                print(roleMethodName);
                                print("()}. The method with the old name has been");
                                nl();
                                print("   *   kept for backward compatibility only and may be withdrawn with the first new ");
                                nl();
                                print("   *   NetWeaver release in 2006.");
                                nl();
                                print("   */");
                                nl();
                                print("  public int get");
                                print(roleSingularName);
                                print("Count()");
                                if (interfaceGen) {
                                    print(";");
                                } else {
                                    print(" {");
                                    nl();
                                    print("    return getRelatedObjectsCount(\"");
                                    print(roleName);
                                    print("\");");
                                    nl();
                                    print("  }");
                                }
                                nl();
                                nl();
                                if (helper.getOtherRole(role).getAggregate()) {
                                    print("  /**");
                                    nl();
                                    print("   * Getter for element with given name in ");
                                    print(roleText);
                                    print(".");
                                    nl();
                                    print("   * @deprecated For better consistency and clearer names, this method has been");
                                    nl();
                                    print("   *   superceded by {@link ");
                                    print("#findIn");
                                    print(roleName);
                                    print("(String)}. The method with the old name ");
                                    nl();
                                    print("   *   has been kept for backward compatibility only and may be withdrawn with the ");
                                    nl();
                                    print("   *   first new NetWeaver release in 2006.");
                                    nl();
                                    print("   */");
                                    nl();
                                    print("  public ");
                                    print(roleModelClassName);
                                    print(" get");
                                    print(roleSingularName);
                                    print("(java.lang.String name)");
                                    if (interfaceGen) {
                                        print(";");
                                    } else {
                                        print(" {");
                                        nl();
                                        print("    return findIn");
                                        print(roleMethodName);
                                        print("(name);");
                                        nl();
                                        print("  }");
                                    }
                                    nl();
                                    nl();
                                    print("  /**");
                                    nl();
                                    print("   * Checks whether there is an element with the given name in ");
                                    print(roleText);
                                    print(".");
                                    nl();
                                    print("   * @deprecated For better consistency and clearer names, this method has been");
                                    nl();
                                    print("   *   superceded by hasIn");
                                    print(roleName);
                                    print("(...) methods. The method with the old name ");
                                    nl();
                                    print("   *   has been kept for backward compatibility only and may be withdrawn with the ");
                                    nl();
                                    print("   *   first new NetWeaver release in 2006.");
                                    nl();
                                    print("   */");
                                    nl();
                                    print("  public boolean has");
                                    print(roleSingularName);
                                    print("(java.lang.String name)");
                                    if (interfaceGen) {
                                        print(";");
                                    } else {
                                        print(" {");
                                        nl();
                                        print("    return hasRelatedObject(\"");
                                        print(roleName);
                                        print("\", name);");
                                        nl();
                                        print("  }");
                                    }
                                    print("  ");
                                    nl();
                                    print("  ");
                                    nl();
                                } else {
                                    print("  /**");
                                    nl();
                                    print("   * Checks whether there is an element with the given name in ");
                                    print(roleText);
                                    print(".");
                                    nl();
                                    print("   * @deprecated For better consistency and clearer names, this method has been");
                                    nl();
                                    print("   *   superceded by hasIn");
                                    print(roleName);
                                    print("(...) methods. The method with the old name ");
                                    nl();
                                    print("   *   has been kept for backward compatibility only and may be withdrawn with the ");
                                    nl();
                                    print("   *   first new NetWeaver release in 2006.");
                                    nl();
                                    print("   */");
                                    nl();
                                    print("  public boolean has");
                                    print(roleSingularName);
                                    print("(");
                                    print(roleModelClassName);
                                    print(" object)");
                                    if (interfaceGen) {
                                        print(";");
                                    } else {
                                        print(" {");
                                        nl();
                                        print("    return hasRelatedObject(\"");
                                        print(roleName);
                                        print("\", object);");
                                        nl();
                                        print("  }");
                                    }
                                    nl();
                                    nl();
                                }
                            }
                        }
                        // True here through frameworkGen; declares the internal collection getter
                        // getXInternal for IFramework.
                        if (isNot(interfaceGen) || frameworkGen ||
                            isNot(genFpi)) {
                            print("  /**");
                            nl();
                            print("   * Getter for ");
                            print(roleText);
                            print(".");
                            nl();
                            if (frameworkGen) {
                                print("   * This method is not part of the API. Application code must not use it.");
                                nl();
                            }
                            print("   * @return java.util.Collection containing elements of the Relation Role");
                            nl();
                            print("   */");
                            nl();
                            print("  public java.util.Collection get");
                            print(roleMethodName);
                            if (genFpi) {
                                print("Internal");
                            }
                            print("()");
                            if (interfaceGen) {
                                print(";");
                            } else {
                                print(" {");
                                nl();
                                print("    return getRelatedModelObjects(\"");
                                print(roleName);
                                print("\");");
                                nl();
                                print("  }");
                            }
                            nl();
                            nl();
                        }
                        // False here, since interfaceGen, frameworkGen and genFpi all hold in this
                        // pass, so hasIn is not redeclared in IFramework.
                        if (isNot(interfaceGen) || isNot(frameworkGen) ||
                            isNot(genFpi)) {
                            print("  /**");
                            nl();
                            print("   * Checks whether there is an element with the given name in ");
                            print(roleText);
                            print(".");
                            nl();
                            print("   */");
                            nl();
                            print("  public boolean hasIn");
                            print(roleMethodName);
                            print("(");
                            print(roleModelClassName);
                            print(" o)");
                            if (interfaceGen) {
                                print(";");
                            } else {
                                print(" {");
                                nl();
                                print("    return hasRelatedObject(\"");
                                print(roleName);
                                print("\", o);");
                                nl();
                                print("  }");
                            }
                            print("  ");
                            nl();
                            print("  ");
                            nl();
                        }
                        if (helper.getOtherRole(role).getAggregate()) {
                            targetModelClass = role.getModelClass();
                            targetInternalModelClassName =
                                    helper.getFPIName(targetModelClass);
                            // False here for the same reason, so findIn and hasIn by name stay in
                            // the outer interface only.
                            if (isNot(interfaceGen) || isNot(frameworkGen) ||
                                isNot(genFpi)) {
                                print("  /**");
                                nl();
                                print("   * Getter for element with given name in ");
                                print(roleText);
                                print(".");
                                nl();
                                print("   */");
                                nl();
                                print("  public ");
                                print(roleModelClassName);
                                print(" findIn");
                                print(roleMethodName);
                                print("(java.lang.String name)");
                                if (interfaceGen) {
                                    print(";");
                                } else {
                                    print(" {");
                                    nl();
                                    print("    return (");
                                    print(roleModelClassName);
                                    print(")getRelatedModelObject(\"");
                                    print(roleName);
                                    print("\", name);");
                                    nl();
                                    print("  }");
                                }
                                print("  ");
                                nl();
                                print("  ");
                                nl();
                                print("  /**");
                                nl();
                                print("   * Checks whether there is an element with the given name in ");
                                print(roleText);
                                print(".");
                                nl();
                                print("   */");
                                nl();
                                print("  public boolean hasIn");
                                print(roleMethodName);
                                print("(java.lang.String name)");
                                if (interfaceGen) {
                                    print(";");
                                } else {
                                    print(" {");
                                    nl();
                                    print("    return hasRelatedObject(\"");
                                    print(roleName);
                                    print("\", name);");
                                    nl();
                                    print("  }");
                                }
                                print("  ");
                                nl();
                                print("  ");
                                nl();
                            }
                            // True here through frameworkGen; createIn and deleteFrom are declared
                            // with the Internal suffix and the not-part-of-API note.
                            if (frameworkGen || isNot(genFpi)) {
                                print("  /**");
                                nl();
                                print("   * Creates a new child object for ");
                                print(roleText);
                                print(".");
                                nl();
                                if (frameworkGen) {
                                    print("   * This method is not part of the API. Application code must not use it.");
                                    nl();
                                }
                                print("   * @param name The name of the child object to create");
                                nl();
                                print("   * @return the newly created child object");
                                nl();
                                print("   */");
                                nl();
                                print("  public ");
                                print(roleInternalModelClassName);
                                print(" createIn");
                                print(roleMethodName);
                                if (genFpi) {
                                    print("Internal");
                                }
                                print("(java.lang.String name)");
                                if (interfaceGen) {
                                    print(";");
                                } else {
                                    print(" {");
                                    nl();
                                    print("    return (");
                                    print(roleInternalModelClassName);
                                    print(")createRelatedModelObject(\"");
                                    print(roleName);
                                    print("\", name);");
                                    nl();
                                    print("  }");
                                }
                                nl();
                                nl();
                                print("  /**");
                                nl();
                                print("   * Creates a new child object for ");
                                print(roleText);
                                print(".");
                                nl();
                                if (frameworkGen) {
                                    print("   * This method is not part of the API. Application code must not use it.");
                                    nl();
                                }
                                print("   * @param name The name of the child object to create");
                                nl();
                                print("   * @param objectInfo The repository info the new child should be an instance of");
                                nl();
                                print("   * @return the newly created child object");
                                nl();
                                print("   */");
                                nl();
                                print("  public ");
                                print(roleInternalModelClassName);
                                print(" createIn");
                                print(roleMethodName);
                                if (genFpi) {
                                    print("Internal");
                                }
                                print("(java.lang.String name, java.lang.Class objectInfo)");
                                if (interfaceGen) {
                                    print(";");
                                } else {
                                    print(" {");
                                    nl();
                                    print("    return (");
                                    print(roleInternalModelClassName);
                                    print(")createRelatedModelObject(\"");
                                    print(roleName);
                                    print("\", name, objectInfo);");
                                    nl();
                                    print("  }");
                                }
                                nl();
                                nl();
                                print("  /**");
                                nl();
                                print("   * Deletes a child object from ");
                                print(roleText);
                                print(".");
                                nl();
                                if (frameworkGen) {
                                    print("   * This method is not part of the API. Application code must not use it.");
                                    nl();
                                }
                                print("   * @param o The child to be deleted");
                                nl();
                                print("   * @return true if the child existed in this aggregation and was deleted");
                                nl();
                                print("   */");
                                nl();
                                print("  public boolean deleteFrom");
                                print(roleMethodName);
                                if (genFpi) {
                                    print("Internal");
                                }
                                print("(");
                                print(roleInternalModelClassName);
                                print(" o)");
                                if (interfaceGen) {
                                    print(";");
                                } else {
                                    print(" {");
                                    nl();
                                    print("    return deleteRelatedModelObject(\"");
                                    print(roleName);
                                    print("\", (com.sap.tc.webdynpro.repository.api.IWDRepositoryModelClass)o);");
                                    nl();
                                    print("  }");
                                }
                                nl();
                                nl();
                            }
                        } else {
                            // Reached for associations; the mutators are declared only when this
                            // side of the role is not aggregate, since the second half of the test
                            // is true in this pass.
                            if (isNot(role.getAggregate()) &&
                                (frameworkGen || isNot(genFpi))) {
                                print("  /**");
                                nl();
                                print("   * Adds an element to ");
                                print(roleText);
                                print("\\");
                                print(".");
                                nl();
                                print("   * The element must be of type ");
                                print(roleInternalModelClassName);
                                print("\\");
                                print(".");
                                nl();
                                if (frameworkGen) {
                                    print("   * This method is not part of the API. Application code must not use it.");
                                    nl();
                                }
                                print("   * @param o object to be added to the elements of the Relation Role");
                                nl();
                                print("   * @return true if element was added");
                                nl();
                                print("   */");
                                nl();
                                print("  public boolean addTo");
                                print(roleMethodName);
                                if (genFpi) {
                                    print("Internal");
                                }
                                print("(");
                                print(roleInternalModelClassName);
                                print(" o)");
                                if (interfaceGen) {
                                    print(";");
                                } else {
                                    print(" {");
                                    nl();
                                    print("    return addRelatedModelObject(\"");
                                    print(roleName);
                                    print("\", (com.sap.tc.webdynpro.repository.api.IWDRepositoryModelClass)o);");
                                    nl();
                                    print("  }");
                                }
                                nl();
                                nl();
                                print("  /**");
                                nl();
                                print("   * Removes the given element from ");
                                print(roleText);
                                print(".");
                                nl();
                                if (frameworkGen) {
                                    print("   * This method is not part of the API. Application code must not use it.");
                                    nl();
                                }
                                print("   *  @param o object to be removed from the elements of the Relation Role");
                                nl();
                                print("   *  @return true if element existed and was removed");
                                nl();
                                print("   */");
                                nl();
                                print("  public boolean removeFrom");
                                print(roleMethodName);
                                if (genFpi) {
                                    print("Internal");
                                }
                                print("(");
                                print(roleInternalModelClassName);
                                print(" o)");
                                if (interfaceGen) {
                                    print(";");
                                } else {
                                    print(" {");
                                    nl();
                                    print("    return removeRelatedModelObject(\"");
                                    print(roleName);
                                    print("\", (com.sap.tc.cmi.model.ICMIGenericModelClass)o);");
                                    nl();
                                    print("  }");
                                }
                                nl();
                                nl();
                                print("  /**");
                                nl();
                                print("   * Removes the given element from ");
                                print(roleText);
                                print(".");
                                nl();
                                if (frameworkGen) {
                                    print("   * This method is not part of the API. Application code must not use it.");
                                    nl();
                                }
                                print("   *  @param o object to be removed from the elements of the Relation Role");
                                nl();
                                print("   *  @return true if element existed and was removed");
                                nl();
                                print("   */");
                                nl();
                                print("  public void removeAll");
                                print(roleMethodName);
                                if (genFpi) {
                                    print("Internal");
                                }
                                print("()");
                                if (interfaceGen) {
                                    print(";");
                                } else {
                                    print(" {");
                                    nl();
                                    print("    removeAll(\"");
                                    print(roleName);
                                    print("\");");
                                    nl();
                                    print("  }");
                                }
                                nl();
                                nl();
                            }
                        }
                    }
                    // Skipped in this pass because both flags are true: declared methods appear in
                    // the outer interface and in Implementation only.
                    if (isNot(interfaceGen) || isNot(frameworkGen)) {
                        Iterator methodIterator2 =
                            iterate(modelClass.getMethods());
                        while (methodIterator2.hasNext()) {
                            method = (Method)methodIterator2.next();
                            if (interfaceGen) {
                                print("  //@@begin javadoc:");
                                print(method.getName());
                                print("()");
                                nl();
                                print("  /** declared method */");
                                nl();
                                print("  //@@end");
                                nl();
                            }
                            print("  public ");
                            print(helper.getReturnTypeName(method));
                            print(" ");
                            print(method.getName());
                            print("(");
                            Iterator parameterIterator2 =
                                iterate(method.getParameters());
                            while (parameterIterator2.hasNext()) {
                                param = (Parameter)parameterIterator2.next();
                                if (isGT(_velocityCount, 0)) {
                                    print(",");
                                }
                                print(" ");
                                print(helper.getQualifiedJavaClassName(param.getType()));
                                print(" ");
                                print(param.getName());
                            }
                            print(" )");
                            if (interfaceGen) {
                                print(";");
                            } else {
                                print(" {");
                                nl();
                                if (genFpi) {
                                    print("    //@@begin ");
                                    print(method.getName());
                                    print("()");
                                    nl();
                                    print("    //@@end");
                                    nl();
                                } else {
                                    print("    // Warning: Methods are currently not supported");
                                    nl();
                                }
                                print("  }");
                            }
                            nl();
                            nl();
                        }
                    }
                    // Closes IFramework: interfaceGen and frameworkGen are both true, so the
                    // second branch prints the brace.
                    if (isNot(interfaceGen)) {
                        print("}");
                        nl();
                    } else if (frameworkGen) {
                        print("}");
                        nl();
                    }
                    nl();
                }
                nl();
                // Implementation pass and Info, only for model classes that are not interfaces.
                // This block sits outside the FPI test, so it runs with frameworkGen true if the
                // FPI pass ran and false otherwise; an interface model class gets only the outer
                // interface and possibly IFramework.
                if (isNot(modelClass.getIsInterface())) {
                    // From here every member gets a body. The mutator guards hold either way,
                    // through frameworkGen after the FPI pass or through isNot(genFpi) without it,
                    // so the class implements each member declared in the outer interface and in
                    // IFramework.
                    interfaceGen = false;
                    modelClassName = modelClass.getName();
                    // Recomputed once more; here superIf and superClassName go into the class
                    // header and superFwClassName is not printed.
                    if (isMro) {
                        superIf =
                                "com.sap.tc.webdynpro.repository.IMainRepositoryObject, ";
                    } else {
                        superIf = "";
                    }
                    if (modelClass.hasSuperClass()) {
                        modelSuperClass = (ModelClass)modelClass.getSuperClass();
                        superClassName = literals.implementationClassName(modelSuperClass);
                        superFwClassName = literals.frameworkInterfaceName(modelSuperClass);
                    } else {
                        superClassName =
                                "com.sap.tc.webdynpro.repository.RepositoryObject";
                        superFwClassName =
                                "com.sap.tc.webdynpro.repository.IRepositoryObject";
                    }
                    // interfaceGen is false, so the Implementation header prints. Example: Foo
                    // with superclass Base in package p, MRO, with FPI gives a class extending
                    // p.Base.Implementation and implementing IMainRepositoryObject,
                    // Foo.IFramework.
                    if (isNot(interfaceGen)) {
                        print("/**");
                        nl();
                        print(" * This class is not part of the API. Application code must not use it.");
                        nl();
                        print(" * @deprecated This class is not part of the API. Application code must not use it.");
                        nl();
                        if (genFpi) {
                            print(" * @SAPWebDynproPart 5");
                            nl();
                        }
                        print(" */");
                        nl();
                        print("public static");
                        if (modelClass.getIsAbstract()) {
                            print(" abstract");
                        }
                        print(" class Implementation extends ");
                        print(superClassName);
                        print(" implements ");
                        print(superIf);
                        print(modelClassName);
                        if (helper.generateFPI(model)) {
                            print(".IFramework");
                        }
                        print(" {");
                        nl();
                    } else if (frameworkGen) {
                        print("/**");
                        nl();
                        print(" * Note: This interface is not part ot the API. Application code must not use it.");
                        nl();
                        if (genFpi) {
                            print(" * @SAPWebDynproPart 5");
                            nl();
                        }
                        print(" */");
                        nl();
                        print("public static interface IFramework extends ");
                        print(modelClassName);
                        print(", ");
                        print(superFwClassName);
                        print(" {");
                        nl();
                    }
                    nl();
                    // The constructor is emitted now; in the generated code Info.createInstance
                    // calls it.
                    if (isNot(interfaceGen)) {
                        print("  /**");
                        nl();
                        print("   * Constructor");
                        nl();
                        print("   * @param repository Root Object of this repository object");
                        nl();
                        print("   * @param guid GUID of this repository object");
                        nl();
                        print("   */");
                        nl();
                        print("  protected Implementation(com.sap.tc.webdynpro.repository.RepositoryRoot repository, java.lang.String className, com.sap.tc.webdynpro.repository.GUID guid, java.lang.String qualifiedName, com.sap.tc.webdynpro.repository.RepositoryObject parent, java.lang.String parentRole) {");
                        nl();
                        print("    super(repository, className, guid, qualifiedName, parent, parentRole);");
                        nl();
                        print("  }");
                        nl();
                        nl();
                    }
                    doubleQuote = "\"";
                    Iterator propIterator3 =
                        iterate(helper.getProperties(modelClass));
                    // Properties with bodies. Every getter reads through getAttributeValue and
                    // every setter writes through setAttributeValue, keyed by the property name.
                    // For a writable property title of Java type T the getter returns
                    // helper.convertFromObject of getAttributeValue("title") for T, and the setter
                    // stores helper.convertToObject of value for T.
                    while (propIterator3.hasNext()) {
                        prop = (ModelClassProperty)propIterator3.next();
                        propName = prop.getName();
                        propType =
                                helper.getQualifiedJavaClassName(prop.getType());
                        propMethodName = helper.capitalize(prop.getName());
                        if (isEQ(prop.getReadonly(), true)) {
                            propText = literals.readOnlyPropertyText(propName);
                        } else {
                            propText = literals.writablePropertyText(propName);
                        }
                        if (helper.isTranslatable(prop.getType())) {
                            propText = literals.translatableText(propText);
                        }
                        print("  /**");
                        nl();
                        print("   * Getter for ");
                        print(propText);
                        print(".");
                        nl();
                        print("   * @return value of the Property");
                        nl();
                        print("   */");
                        nl();
                        print("  public ");
                        print(propType);
                        print(" get");
                        print(propMethodName);
                        print("()");
                        if (interfaceGen) {
                            print(";");
                        } else {
                            // The text printed here is helper.convertFromObject applied to the
                            // expression from getterValueExpression, so for a property title it
                            // wraps getAttributeValue("title") in whatever conversion the helper
                            // chooses for propType.
                            print(" {");
                            nl();
                            print("    return ");
                            print(helper.convertFromObject(literals.getterValueExpression(propName,
                                                                                          doubleQuote), propType));
                            print(";");
                            nl();
                            print("  }");
                        }
                        nl();
                        nl();
                        if (helper.isTranslatable(prop.getType())) {
                            print("  /**");
                            nl();
                            print("   * Getter for ");
                            print(propText);
                            print(". ");
                            nl();
                            print("   * @param locale The locale for which to get the value");
                            nl();
                            print("   * @return value of the Property");
                            nl();
                            print("   */");
                            nl();
                            print("  public ");
                            print(propType);
                            print(" get");
                            print(propMethodName);
                            print("(java.util.Locale locale)");
                            if (interfaceGen) {
                                print(";");
                            } else {
                                print(" {");
                                nl();
                                print("    return ");
                                print(helper.convertFromObject(literals.localeGetterValueExpression(propName,
                                                                                                    doubleQuote), propType));
                                print(";");
                                nl();
                                print("  }");
                            }
                            nl();
                            nl();
                        }
                        if (isNE(prop.getReadonly(), true)) {
                            // True here because interfaceGen is false; the setter name carries the
                            // Internal suffix when genFpi holds, matching its IFramework
                            // declaration.
                            if (isNot(interfaceGen) || frameworkGen ||
                                isNot(genFpi)) {
                                print("  /**");
                                nl();
                                print("   * Setter for ");
                                print(propText);
                                print(".");
                                nl();
                                if (frameworkGen) {
                                    print("   * This method is not part of the API. Application code must not use it.");
                                    nl();
                                }
                                print("   * @param value new value for the Property");
                                nl();
                                print("   */");
                                nl();
                                print("  public void set");
                                print(propMethodName);
                                if (genFpi) {
                                    print("Internal");
                                }
                                print("(");
                                print(propType);
                                print(" value)");
                                if (interfaceGen) {
                                    print(";");
                                } else {
                                    print(" {");
                                    nl();
                                    print("    setAttributeValue(\"");
                                    print(propName);
                                    print("\", ");
                                    print(helper.convertToObject("value",
                                                                 propType));
                                    print(");");
                                    nl();
                                    print("  }");
                                }
                                nl();
                                nl();
                            }
                            if (helper.isTranslatable(prop.getType())) {
                                if (frameworkGen || isNot(genFpi)) {
                                    print("  /**");
                                    nl();
                                    print("   * Setter for ");
                                    print(propText);
                                    print(".");
                                    nl();
                                    if (frameworkGen) {
                                        print("   * This method is not part of the API. Application code must not use it.");
                                        nl();
                                    }
                                    print("   * @param value new value for the Property");
                                    nl();
                                    print("   * @param locale locale of the value to set");
                                    nl();
                                    print("   */");
                                    nl();
                                    print("  public void set");
                                    print(propMethodName);
                                    if (genFpi) {
                                        print("Internal");
                                    }
                                    print("(");
                                    print(propType);
                                    print(" value, java.util.Locale locale)");
                                    if (interfaceGen) {
                                        print(";");
                                    } else {
                                        print(" {");
                                        nl();
                                        print("    setAttributeValue(\"");
                                        print(propName);
                                        print("\", value, locale);");
                                        nl();
                                        print("  }");
                                    }
                                    nl();
                                    nl();
                                }
                            }
                        }
                    }
                    final Iterator roleTo1Iterator3 =
                        iterate(helper.getTargetRolesTo1(modelClass));
                    // 1:1 roles with bodies. The public block is written, since
                    // isNot(interfaceGen) holds; the internal getter is written and named with
                    // Internal when frameworkGen is still true; the mutators are written under the
                    // same guard and suffixed according to genFpi.
                    while (roleTo1Iterator3.hasNext()) {
                        role = (ModelRelationRole)roleTo1Iterator3.next();
                        roleName = role.getName();
                        roleMethodName = helper.capitalize(role.getName());
                        roleModelClassName =
                                helper.getAPIName(role.getModelClass());
                        roleInternalModelClassName =
                                helper.getFPIName(role.getModelClass());
                        if (helper.getOtherRole(role).getAggregate()) {
                            roleText = literals.aggregationText1to1(roleName);
                        } else {
                            roleText = literals.associationText1to1(roleName);
                        }
                        // True in this pass because interfaceGen is false, so the delegating
                        // public getter and the has method get bodies.
                        if (isNot(interfaceGen) || isNot(frameworkGen)) {
                            if (genFpi) {
                                print("  /**");
                                nl();
                                print("   * Getter for ");
                                print(roleText);
                                print(".");
                                nl();
                                print("   * @return value of the Relation Role");
                                nl();
                                print("   */");
                                nl();
                                print("  public ");
                                print(roleModelClassName);
                                print(" get");
                                print(roleMethodName);
                                print("()");
                                if (interfaceGen) {
                                    print(";");
                                } else {
                                    print(" {");
                                    nl();
                                    print("    return get");
                                    print(roleMethodName);
                                    print("Internal();");
                                    nl();
                                    print("  }");
                                }
                                nl();
                                nl();
                            }
                            print("  /**");
                            nl();
                            print("   * Checks whether there is an element in ");
                            print(roleText);
                            print(".");
                            nl();
                            print("   */");
                            nl();
                            print("  public boolean has");
                            print(roleMethodName);
                            print("()");
                            if (interfaceGen) {
                                print(";");
                            } else {
                                print(" {");
                                nl();
                                print("    return getRelatedObjectsCount(\"");
                                print(roleName);
                                print("\") > 0;");
                                nl();
                                print("  }");
                            }
                            nl();
                            nl();
                        }
                        if (frameworkGen || isNot(genFpi)) {
                            print("  /**");
                            nl();
                            print("   * Getter for ");
                            print(roleText);
                            print(".");
                            nl();
                            if (frameworkGen) {
                                print("   * This method is not part of the API. Application code must not use it.");
                                nl();
                            }
                            print("   * @return value of the Relation Role");
                            nl();
                            print("   */");
                            nl();
                            print("  public ");
                            print(roleInternalModelClassName);
                            print(" get");
                            print(roleMethodName);
                            // With frameworkGen true the method name ends in Internal, matching
                            // the name the body of the public getter calls.
                            if (frameworkGen) {
                                print("Internal");
                            }
                            print("()");
                            if (interfaceGen) {
                                print(";");
                            } else {
                                print(" {");
                                nl();
                                print("    return (");
                                print(roleInternalModelClassName);
                                print(")getRelatedModelObject(\"");
                                print(roleName);
                                print("\");");
                                nl();
                                print("  }");
                            }
                            nl();
                            nl();
                        }
                        if (frameworkGen || isNot(genFpi)) {
                            if (helper.getOtherRole(role).getAggregate()) {
                                print("  /**");
                                nl();
                                print("   * Creates a new child object for ");
                                print(roleText);
                                print(".");
                                nl();
                                if (frameworkGen) {
                                    print("   * This method is not part of the API. Application code must not use it.");
                                    nl();
                                }
                                print("   * @return the newly created child object");
                                nl();
                                print("   */");
                                nl();
                                print("  public ");
                                print(roleInternalModelClassName);
                                print(" create");
                                print(roleMethodName);
                                if (genFpi) {
                                    print("Internal");
                                }
                                print("()");
                                if (interfaceGen) {
                                    print(";");
                                } else {
                                    print(" {");
                                    nl();
                                    print("    return create");
                                    print(roleMethodName);
                                    if (genFpi) {
                                        print("Internal");
                                    }
                                    print("(\"UNNAMED_\" + String.valueOf(System.currentTimeMillis()));");
                                    nl();
                                    print("  }");
                                }
                                nl();
                                nl();
                                print("  /**");
                                nl();
                                print("   * Creates a new child object for ");
                                print(roleText);
                                print(".");
                                nl();
                                if (frameworkGen) {
                                    print("   * This method is not part of the API. Application code must not use it.");
                                    nl();
                                }
                                print("   * @param name The name of the child object to create");
                                nl();
                                print("   * @return the newly created child object");
                                nl();
                                print("   */");
                                nl();
                                print("  public ");
                                print(roleInternalModelClassName);
                                print(" create");
                                print(roleMethodName);
                                if (genFpi) {
                                    print("Internal");
                                }
                                print("(java.lang.String name)");
                                if (interfaceGen) {
                                    print(";");
                                } else {
                                    print(" {");
                                    nl();
                                    print("    return (");
                                    print(roleInternalModelClassName);
                                    print(")createRelatedModelObject(\"");
                                    print(roleName);
                                    print("\", name);");
                                    nl();
                                    print("  }");
                                }
                                nl();
                                nl();
                                print("  /**");
                                nl();
                                print("   * Creates a new child object for ");
                                print(roleText);
                                print(".");
                                nl();
                                if (frameworkGen) {
                                    print("   * This method is not part of the API. Application code must not use it.");
                                    nl();
                                }
                                print("   * @param objectInfo The repository info the new child should be an instance of");
                                nl();
                                print("   * @return the newly created child object");
                                nl();
                                print("   */");
                                nl();
                                print("  public ");
                                print(roleInternalModelClassName);
                                print(" create");
                                print(roleMethodName);
                                if (genFpi) {
                                    print("Internal");
                                }
                                print("(java.lang.Class objectInfo)");
                                if (interfaceGen) {
                                    print(";");
                                } else {
                                    print(" {");
                                    nl();
                                    print("    return create");
                                    print(roleMethodName);
                                    if (genFpi) {
                                        print("Internal");
                                    }
                                    print("(\"UNNAMED_\" + String.valueOf(System.currentTimeMillis()), objectInfo);");
                                    nl();
                                    print("  }");
                                }
                                nl();
                                nl();
                                print("  /**");
                                nl();
                                print("   * Creates a new child object for ");
                                print(roleText);
                                print(".");
                                nl();
                                if (frameworkGen) {
                                    print("   * This method is not part of the API. Application code must not use it.");
                                    nl();
                                }
                                print("   * @param name The name of the child object to create");
                                nl();
                                print("   * @param objectInfo The repository info the new child should be an instance of");
                                nl();
                                print("   * @return the newly created child object");
                                nl();
                                print("   */");
                                nl();
                                print("  public ");
                                print(roleInternalModelClassName);
                                print(" create");
                                print(roleMethodName);
                                if (genFpi) {
                                    print("Internal");
                                }
                                print("(java.lang.String name, java.lang.Class objectInfo)");
                                if (interfaceGen) {
                                    print(";");
                                } else {
                                    print(" {");
                                    nl();
                                    print("    return (");
                                    print(roleInternalModelClassName);
                                    print(")createRelatedModelObject(\"");
                                    print(roleName);
                                    print("\", name, objectInfo);");
                                    nl();
                                    print("  }");
                                }
                                nl();
                                nl();
                                print("  /**");
                                nl();
                                print("   * Deletes the child object from ");
                                print(roleText);
                                print(".");
                                nl();
                                if (frameworkGen) {
                                    print("   * This method is not part of the API. Application code must not use it.");
                                    nl();
                                }
                                print("   * @return true if the child existed in this aggregation and was deleted");
                                nl();
                                print("   */");
                                nl();
                                print("  public boolean delete");
                                print(roleMethodName);
                                if (genFpi) {
                                    print("Internal");
                                }
                                print("()");
                                if (interfaceGen) {
                                    print(";");
                                } else {
                                    print(" {");
                                    nl();
                                    print("    return deleteRelatedModelObject(\"");
                                    print(roleName);
                                    print("\", (com.sap.tc.webdynpro.repository.api.IWDRepositoryModelClass)get");
                                    print(roleMethodName);
                                    print("());");
                                    nl();
                                    print("  }");
                                }
                                nl();
                                nl();
                            } else {
                                if (isNot(role.getAggregate())) {
                                    print("  /**");
                                    nl();
                                    print("   * Setter for ");
                                    print(roleText);
                                    print(".");
                                    nl();
                                    if (frameworkGen) {
                                        print("   * This method is not part of the API. Application code must not use it.");
                                        nl();
                                    }
                                    print("   * @param value new value for the Relation Role");
                                    nl();
                                    print("   */");
                                    nl();
                                    print("  public void set");
                                    print(roleMethodName);
                                    if (genFpi) {
                                        print("Internal");
                                    }
                                    print("(");
                                    print(roleInternalModelClassName);
                                    print(" value)");
                                    if (interfaceGen) {
                                        print(";");
                                    } else {
                                        print(" {");
                                        nl();
                                        print("    setRelatedModelObject(\"");
                                        print(roleName);
                                        print("\", (com.sap.tc.webdynpro.repository.api.IWDRepositoryModelClass)value);");
                                        nl();
                                        print("  }");
                                    }
                                    nl();
                                    nl();
                                }
                            }
                        }
                    }
                    final Iterator roleToNIterator3 =
                        iterate(helper.getTargetRolesToN(modelClass));
                    // 1:n roles with bodies: the public collection getter with FPI, countOf and
                    // the legacy members, the internal collection getter, hasIn, and for
                    // aggregations findIn, hasIn by name, createIn and deleteFrom, otherwise
                    // addTo, removeFrom and removeAll.
                    while (roleToNIterator3.hasNext()) {
                        role = (ModelRelationRole)roleToNIterator3.next();
                        roleName = role.getName();
                        roleMethodName = helper.capitalize(role.getName());
                        roleSingularName =
                                helper.getSingularName(roleName);
                        roleModelClassName =
                                helper.getAPIName(role.getModelClass());
                        roleInternalModelClassName =
                                helper.getFPIName(role.getModelClass());
                        if (helper.getOtherRole(role).getAggregate()) {
                            roleText =
                                    literals.aggregationText1toN(roleName);
                        } else {
                            roleText =
                                    literals.associationText1toN(roleName);
                        }
                        // True in this pass, so the public getter body delegating to getXInternal
                        // and countOf are implemented here.
                        if (isNot(interfaceGen) || isNot(frameworkGen)) {
                            if (genFpi) {
                                print("  /**");
                                nl();
                                print("   * Getter for ");
                                print(roleText);
                                print(".");
                                nl();
                                print("   * @return java.util.Collection containing elements of the Relation Role");
                                nl();
                                print("   */");
                                nl();
                                print("  public java.util.Collection get");
                                print(roleMethodName);
                                print("()");
                                if (interfaceGen) {
                                    print(";");
                                } else {
                                    print(" {");
                                    nl();
                                    print("    return get");
                                    print(roleMethodName);
                                    print("Internal();");
                                    nl();
                                    print("  }");
                                }
                                print("  ");
                                nl();
                                print("  ");
                                nl();
                            }
                            print("  /**");
                            nl();
                            print("   * Determine number of elements in ");
                            print(roleText);
                            print(".");
                            nl();
                            print("   */");
                            nl();
                            print("  public int countOf");
                            print(roleMethodName);
                            print("()");
                            if (interfaceGen) {
                                print(";");
                            } else {
                                print(" {");
                                nl();
                                print("    return getRelatedObjectsCount(\"");
                                print(roleName);
                                print("\");");
                                nl();
                                print("  }");
                            }
                            nl();
                            nl();
                            // Bodies of the deprecated members: getXCount repeats the count call,
                            // getX(String) calls findIn, and hasX calls hasRelatedObject with the
                            // name or object.
                            if (genLegacy) {
                                print("  /**");
                                nl();
                                print("   * Determine number of elements in ");
                                print(roleText);
                                print(".");
                                nl();
                                print("   * @deprecated To avoid potential naming conflicts, this method has been renamed ");
                                nl();
                                print("   *   to {@link ");
                                print("#countOf");
                                print(roleMethodName);
                                print("()}. The method with the old name has been");
                                nl();
                                print("   *   kept for backward compatibility only and may be withdrawn with the first new ");
                                nl();
                                print("   *   NetWeaver release in 2006.");
                                nl();
                                print("   */");
                                nl();
                                print("  public int get");
                                print(roleSingularName);
                                print("Count()");
                                if (interfaceGen) {
                                    print(";");
                                } else {
                                    print(" {");
                                    nl();
                                    print("    return getRelatedObjectsCount(\"");
                                    print(roleName);
                                    print("\");");
                                    nl();
                                    print("  }");
                                }
                                nl();
                                nl();
                                if (helper.getOtherRole(role).getAggregate()) {
                                    print("  /**");
                                    nl();
                                    print("   * Getter for element with given name in ");
                                    print(roleText);
                                    print(".");
                                    nl();
                                    print("   * @deprecated For better consistency and clearer names, this method has been");
                                    nl();
                                    print("   *   superceded by {@link ");
                                    print("#findIn");
                                    print(roleName);
                                    print("(String)}. The method with the old name ");
                                    nl();
                                    print("   *   has been kept for backward compatibility only and may be withdrawn with the ");
                                    nl();
                                    print("   *   first new NetWeaver release in 2006.");
                                    nl();
                                    print("   */");
                                    nl();
                                    print("  public ");
                                    print(roleModelClassName);
                                    print(" get");
                                    print(roleSingularName);
                                    print("(java.lang.String name)");
                                    if (interfaceGen) {
                                        print(";");
                                    } else {
                                        print(" {");
                                        nl();
                                        print("    return findIn");
                                        print(roleMethodName);
                                        print("(name);");
                                        nl();
                                        print("  }");
                                    }
                                    nl();
                                    nl();
                                    print("  /**");
                                    nl();
                                    print("   * Checks whether there is an element with the given name in ");
                                    print(roleText);
                                    print(".");
                                    nl();
                                    print("   * @deprecated For better consistency and clearer names, this method has been");
                                    nl();
                                    print("   *   superceded by hasIn");
                                    print(roleName);
                                    print("(...) methods. The method with the old name ");
                                    nl();
                                    print("   *   has been kept for backward compatibility only and may be withdrawn with the ");
                                    nl();
                                    print("   *   first new NetWeaver release in 2006.");
                                    nl();
                                    print("   */");
                                    nl();
                                    print("  public boolean has");
                                    print(roleSingularName);
                                    print("(java.lang.String name)");
                                    if (interfaceGen) {
                                        print(";");
                                    } else {
                                        print(" {");
                                        nl();
                                        print("    return hasRelatedObject(\"");
                                        print(roleName);
                                        print("\", name);");
                                        nl();
                                        print("  }");
                                    }
                                    print("  ");
                                    nl();
                                    print("  ");
                                    nl();
                                } else {
                                    print("  /**");
                                    nl();
                                    print("   * Checks whether there is an element with the given name in ");
                                    print(roleText);
                                    print(".");
                                    nl();
                                    print("   * @deprecated For better consistency and clearer names, this method has been");
                                    nl();
                                    print("   *   superceded by hasIn");
                                    print(roleName);
                                    print("(...) methods. The method with the old name ");
                                    nl();
                                    print("   *   has been kept for backward compatibility only and may be withdrawn with the ");
                                    nl();
                                    print("   *   first new NetWeaver release in 2006.");
                                    nl();
                                    print("   */");
                                    nl();
                                    print("  public boolean has");
                                    print(roleSingularName);
                                    print("(");
                                    print(roleModelClassName);
                                    print(" object)");
                                    if (interfaceGen) {
                                        print(";");
                                    } else {
                                        print(" {");
                                        nl();
                                        print("    return hasRelatedObject(\"");
                                        print(roleName);
                                        print("\", object);");
                                        nl();
                                        print("  }");
                                    }
                                    nl();
                                    nl();
                                }
                            }
                        }
                        // True in this pass because interfaceGen is false; implements the internal
                        // collection getter that the public getter's body calls.
                        if (isNot(interfaceGen) || frameworkGen ||
                            isNot(genFpi)) {
                            print("  /**");
                            nl();
                            print("   * Getter for ");
                            print(roleText);
                            print(".");
                            nl();
                            if (frameworkGen) {
                                print("   * This method is not part of the API. Application code must not use it.");
                                nl();
                            }
                            print("   * @return java.util.Collection containing elements of the Relation Role");
                            nl();
                            print("   */");
                            nl();
                            print("  public java.util.Collection get");
                            print(roleMethodName);
                            if (genFpi) {
                                print("Internal");
                            }
                            print("()");
                            if (interfaceGen) {
                                print(";");
                            } else {
                                print(" {");
                                nl();
                                print("    return getRelatedModelObjects(\"");
                                print(roleName);
                                print("\");");
                                nl();
                                print("  }");
                            }
                            nl();
                            nl();
                        }
                        if (isNot(interfaceGen) || isNot(frameworkGen) ||
                            isNot(genFpi)) {
                            print("  /**");
                            nl();
                            print("   * Checks whether there is an element with the given name in ");
                            print(roleText);
                            print(".");
                            nl();
                            print("   */");
                            nl();
                            print("  public boolean hasIn");
                            print(roleMethodName);
                            print("(");
                            print(roleModelClassName);
                            print(" o)");
                            if (interfaceGen) {
                                print(";");
                            } else {
                                print(" {");
                                nl();
                                print("    return hasRelatedObject(\"");
                                print(roleName);
                                print("\", o);");
                                nl();
                                print("  }");
                            }
                            print("  ");
                            nl();
                            print("  ");
                            nl();
                        }
                        // For aggregations both the name-based lookups and the create and delete
                        // members are implemented here, since every guard in this branch holds in
                        // this pass.
                        if (helper.getOtherRole(role).getAggregate()) {
                            targetModelClass = role.getModelClass();
                            targetInternalModelClassName =
                                    helper.getFPIName(targetModelClass);
                            if (isNot(interfaceGen) || isNot(frameworkGen) ||
                                isNot(genFpi)) {
                                print("  /**");
                                nl();
                                print("   * Getter for element with given name in ");
                                print(roleText);
                                print(".");
                                nl();
                                print("   */");
                                nl();
                                print("  public ");
                                print(roleModelClassName);
                                print(" findIn");
                                print(roleMethodName);
                                print("(java.lang.String name)");
                                if (interfaceGen) {
                                    print(";");
                                } else {
                                    print(" {");
                                    nl();
                                    print("    return (");
                                    print(roleModelClassName);
                                    print(")getRelatedModelObject(\"");
                                    print(roleName);
                                    print("\", name);");
                                    nl();
                                    print("  }");
                                }
                                print("  ");
                                nl();
                                print("  ");
                                nl();
                                print("  /**");
                                nl();
                                print("   * Checks whether there is an element with the given name in ");
                                print(roleText);
                                print(".");
                                nl();
                                print("   */");
                                nl();
                                print("  public boolean hasIn");
                                print(roleMethodName);
                                print("(java.lang.String name)");
                                if (interfaceGen) {
                                    print(";");
                                } else {
                                    print(" {");
                                    nl();
                                    print("    return hasRelatedObject(\"");
                                    print(roleName);
                                    print("\", name);");
                                    nl();
                                    print("  }");
                                }
                                print("  ");
                                nl();
                                print("  ");
                                nl();
                            }
                            if (frameworkGen || isNot(genFpi)) {
                                print("  /**");
                                nl();
                                print("   * Creates a new child object for ");
                                print(roleText);
                                print(".");
                                nl();
                                if (frameworkGen) {
                                    print("   * This method is not part of the API. Application code must not use it.");
                                    nl();
                                }
                                print("   * @param name The name of the child object to create");
                                nl();
                                print("   * @return the newly created child object");
                                nl();
                                print("   */");
                                nl();
                                print("  public ");
                                print(roleInternalModelClassName);
                                print(" createIn");
                                print(roleMethodName);
                                if (genFpi) {
                                    print("Internal");
                                }
                                print("(java.lang.String name)");
                                if (interfaceGen) {
                                    print(";");
                                } else {
                                    print(" {");
                                    nl();
                                    print("    return (");
                                    print(roleInternalModelClassName);
                                    print(")createRelatedModelObject(\"");
                                    print(roleName);
                                    print("\", name);");
                                    nl();
                                    print("  }");
                                }
                                nl();
                                nl();
                                print("  /**");
                                nl();
                                print("   * Creates a new child object for ");
                                print(roleText);
                                print(".");
                                nl();
                                if (frameworkGen) {
                                    print("   * This method is not part of the API. Application code must not use it.");
                                    nl();
                                }
                                print("   * @param name The name of the child object to create");
                                nl();
                                print("   * @param objectInfo The repository info the new child should be an instance of");
                                nl();
                                print("   * @return the newly created child object");
                                nl();
                                print("   */");
                                nl();
                                print("  public ");
                                print(roleInternalModelClassName);
                                print(" createIn");
                                print(roleMethodName);
                                if (genFpi) {
                                    print("Internal");
                                }
                                print("(java.lang.String name, java.lang.Class objectInfo)");
                                if (interfaceGen) {
                                    print(";");
                                } else {
                                    print(" {");
                                    nl();
                                    print("    return (");
                                    print(roleInternalModelClassName);
                                    print(")createRelatedModelObject(\"");
                                    print(roleName);
                                    print("\", name, objectInfo);");
                                    nl();
                                    print("  }");
                                }
                                nl();
                                nl();
                                print("  /**");
                                nl();
                                print("   * Deletes a child object from ");
                                print(roleText);
                                print(".");
                                nl();
                                if (frameworkGen) {
                                    print("   * This method is not part of the API. Application code must not use it.");
                                    nl();
                                }
                                print("   * @param o The child to be deleted");
                                nl();
                                print("   * @return true if the child existed in this aggregation and was deleted");
                                nl();
                                print("   */");
                                nl();
                                print("  public boolean deleteFrom");
                                print(roleMethodName);
                                if (genFpi) {
                                    print("Internal");
                                }
                                print("(");
                                print(roleInternalModelClassName);
                                print(" o)");
                                if (interfaceGen) {
                                    print(";");
                                } else {
                                    print(" {");
                                    nl();
                                    print("    return deleteRelatedModelObject(\"");
                                    print(roleName);
                                    print("\", (com.sap.tc.webdynpro.repository.api.IWDRepositoryModelClass)o);");
                                    nl();
                                    print("  }");
                                }
                                nl();
                                nl();
                            }
                        } else {
                            // For associations the add and remove members are implemented whenever
                            // this side of the role is not aggregate.
                            if (isNot(role.getAggregate()) &&
                                (frameworkGen || isNot(genFpi))) {
                                print("  /**");
                                nl();
                                print("   * Adds an element to ");
                                print(roleText);
                                print("\\");
                                print(".");
                                nl();
                                print("   * The element must be of type ");
                                print(roleInternalModelClassName);
                                print("\\");
                                print(".");
                                nl();
                                if (frameworkGen) {
                                    print("   * This method is not part of the API. Application code must not use it.");
                                    nl();
                                }
                                print("   * @param o object to be added to the elements of the Relation Role");
                                nl();
                                print("   * @return true if element was added");
                                nl();
                                print("   */");
                                nl();
                                print("  public boolean addTo");
                                print(roleMethodName);
                                if (genFpi) {
                                    print("Internal");
                                }
                                print("(");
                                print(roleInternalModelClassName);
                                print(" o)");
                                if (interfaceGen) {
                                    print(";");
                                } else {
                                    print(" {");
                                    nl();
                                    print("    return addRelatedModelObject(\"");
                                    print(roleName);
                                    print("\", (com.sap.tc.webdynpro.repository.api.IWDRepositoryModelClass)o);");
                                    nl();
                                    print("  }");
                                }
                                nl();
                                nl();
                                print("  /**");
                                nl();
                                print("   * Removes the given element from ");
                                print(roleText);
                                print(".");
                                nl();
                                if (frameworkGen) {
                                    print("   * This method is not part of the API. Application code must not use it.");
                                    nl();
                                }
                                print("   *  @param o object to be removed from the elements of the Relation Role");
                                nl();
                                print("   *  @return true if element existed and was removed");
                                nl();
                                print("   */");
                                nl();
                                print("  public boolean removeFrom");
                                print(roleMethodName);
                                if (genFpi) {
                                    print("Internal");
                                }
                                print("(");
                                print(roleInternalModelClassName);
                                print(" o)");
                                if (interfaceGen) {
                                    print(";");
                                } else {
                                    print(" {");
                                    nl();
                                    print("    return removeRelatedModelObject(\"");
                                    print(roleName);
                                    print("\", (com.sap.tc.cmi.model.ICMIGenericModelClass)o);");
                                    nl();
                                    print("  }");
                                }
                                nl();
                                nl();
                                print("  /**");
                                nl();
                                print("   * Removes the given element from ");
                                print(roleText);
                                print(".");
                                nl();
                                if (frameworkGen) {
                                    print("   * This method is not part of the API. Application code must not use it.");
                                    nl();
                                }
                                print("   *  @param o object to be removed from the elements of the Relation Role");
                                nl();
                                print("   *  @return true if element existed and was removed");
                                nl();
                                print("   */");
                                nl();
                                print("  public void removeAll");
                                print(roleMethodName);
                                if (genFpi) {
                                    print("Internal");
                                }
                                print("()");
                                if (interfaceGen) {
                                    print(";");
                                } else {
                                    print(" {");
                                    nl();
                                    print("    removeAll(\"");
                                    print(roleName);
                                    print("\");");
                                    nl();
                                    print("  }");
                                }
                                nl();
                                nl();
                            }
                        }
                    }
                    // Declared methods with bodies; no javadoc region precedes them, since
                    // interfaceGen is false.
                    if (isNot(interfaceGen) || isNot(frameworkGen)) {
                        Iterator methodIterator3 =
                            iterate(modelClass.getMethods());
                        while (methodIterator3.hasNext()) {
                            method = (Method)methodIterator3.next();
                            if (interfaceGen) {
                                print("  //@@begin javadoc:");
                                print(method.getName());
                                print("()");
                                nl();
                                print("  /** declared method */");
                                nl();
                                print("  //@@end");
                                nl();
                            }
                            print("  public ");
                            print(helper.getReturnTypeName(method));
                            print(" ");
                            print(method.getName());
                            print("(");
                            Iterator parameterIterator3 =
                                iterate(method.getParameters());
                            while (parameterIterator3.hasNext()) {
                                param = (Parameter)parameterIterator3.next();
                                if (isGT(_velocityCount, 0)) {
                                    print(",");
                                }
                                print(" ");
                                print(helper.getQualifiedJavaClassName(param.getType()));
                                print(" ");
                                print(param.getName());
                            }
                            print(" )");
                            if (interfaceGen) {
                                print(";");
                            } else {
                                print(" {");
                                nl();
                                // With FPI each body is an empty editable region named after the
                                // method, otherwise a warning comment.
                                if (genFpi) {
                                    print("    //@@begin ");
                                    print(method.getName());
                                    print("()");
                                    nl();
                                    print("    //@@end");
                                    nl();
                                } else {
                                    print("    // Warning: Methods are currently not supported");
                                    nl();
                                }
                                print("  }");
                            }
                            nl();
                            nl();
                        }
                    }
                    // Closes the Implementation class; interfaceGen is false, so the first branch
                    // prints the brace.
                    if (isNot(interfaceGen)) {
                        print("}");
                        nl();
                    } else if (frameworkGen) {
                        print("}");
                        nl();
                    }
                    nl();
                    // Info class, a sibling of Implementation inside the outer interface. Its
                    // constructor registers the class, its optional superclass and its attributes
                    // with the RepositoryObjectInfo base, and its createInstance builds
                    // Implementation objects.
                    print("/**");
                    nl();
                    print(" * This class is not part of the API. Application code must not use it.");
                    nl();
                    print(" * @deprecated This class is not part of the API. Application code must not use it.");
                    nl();
                    if (genFpi) {
                        print(" * @SAPWebDynproPart 5");
                        nl();
                    }
                    print(" */");
                    nl();
                    // Info is final, and its Javadoc gets the same internal-use note and optional
                    // part tag as the Implementation class.
                    print("public final class Info extends com.sap.tc.webdynpro.repository.RepositoryObjectInfo {     ");
                    nl();
                    print("      ");
                    nl();
                    // The constructor takes the model's RepositoryInfo and passes it as the first
                    // super argument.
                    print("  public Info(com.sap.tc.webdynpro.repository.RepositoryInfo modelInfo) {                        ");
                    nl();
                    // The third super argument names the superclass as model name, colon,
                    // qualified class name. The model part is empty when isNE finds the superclass
                    // in the same model, so p.Base there gives ":p.Base"; from another model it
                    // gives that model's qualified name before ":p.Base". Without a superclass
                    // null is passed. isMro prints as true or false.
                    if (modelClass.hasSuperClass()) {
                        modelSuperClass = (ModelClass)modelClass.getSuperClass();
                        if (isNE(modelSuperClass.getModel(), model)) {
                            modelSuperClassModelName = literals.modelQualifiedName(modelSuperClass);
                        } else {
                            modelSuperClassModelName = "";
                        }
                        print("    super(modelInfo, \"");
                        print(qualifiedClassName);
                        print("\", \"");
                        print(modelSuperClassModelName);
                        print(":");
                        print(modelSuperClass.getQualifiedName());
                        print("\", ");
                        print(isMro);
                        print(");");
                        nl();
                    } else {
                        print("    super(modelInfo, \"");
                        print(qualifiedClassName);
                        print("\", null, ");
                        print(isMro);
                        print(");");
                        nl();
                    }
                    nl();
                    print("    // Attributes");
                    nl();
                    Iterator infoPropIterator =
                        iterate(helper.getProperties(modelClass));
                    // One registerAttributeInfo call per property, in the same order as the
                    // getters: the name, helper.getQualifiedTypeName of its type and the readonly
                    // flag printed as is, for example registerAttributeInfo("title", "T", false)
                    // for a writable property.
                    while (infoPropIterator.hasNext()) {
                        prop = (ModelClassProperty)infoPropIterator.next();
                        print("    registerAttributeInfo(\"");
                        print(prop.getName());
                        print("\", \"");
                        print(helper.getQualifiedTypeName(prop.getType()));
                        print("\", ");
                        print(prop.getReadonly());
                        print("); ");
                        nl();
                    }
                    print("    ");
                    nl();
                    print("  } ");
                    nl();
                    print("  ");
                    nl();
                    // createInstance returns a new Implementation built with the qualified model
                    // class name and its own arguments.
                    print("  public com.sap.tc.webdynpro.repository.RepositoryObject createInstance(com.sap.tc.webdynpro.repository.RepositoryRoot repository, com.sap.tc.webdynpro.repository.GUID guid, java.lang.String qualifiedName, com.sap.tc.webdynpro.repository.RepositoryObject parent, java.lang.String rolenameInParent ) {");
                    nl();
                    // For an abstract model class the Implementation is abstract and cannot be
                    // created, so the body throws RepositoryRuntimeException instead.
                    if (modelClass.getIsAbstract()) {
                        print("    throw new com.sap.tc.webdynpro.repository.RepositoryRuntimeException(\"Cannot create instances of an abstract class\");");
                        nl();
                    } else {
                        print("    return new Implementation(repository, \"");
                        print(qualifiedClassName);
                        print("\", guid, qualifiedName, parent, rolenameInParent);");
                        nl();
                    }
                    print("  }      ");
                    nl();
                    print("}");
                    nl();
                }
            }
            // Closes the outer interface opened after the extends list; it is printed for
            // interface and non-interface model classes alike.
            print("}");
            nl();
        }
    }

    /**
     * Builder for the short strings used in doGenerate. Each method calls clear, prints its pieces
     * into the inherited buffer and returns toString, so every call starts from an empty buffer
     * whatever was built before.
     */
    private static class Literals
        extends CompiledTemplateBase.Literals {

        /**
         * Returns the list so far followed by a comma and a space, for example "p.A" gives "p.A,
         * "; an empty list would give ", " alone.
         */
        private String appendSeparator(final String interfaces) {
            clear();
            print(interfaces);
            print(", ");
            return this.toString();
        }

        /**
         * Appends the interface's qualified name directly with no separator, so callers add the
         * comma first with appendSeparator; "p.A, " and p.B give "p.A, p.B".
         */
        private String appendInterfaceName(final String interfaces,
                                           final ModelClass modelInterfaceClass) {
            clear();
            print(interfaces);
            print(modelInterfaceClass.getQualifiedName());
            return this.toString();
        }

        /**
         * The parameters come as name then list, but the output is list then name, for example
         * ("Base", "p.A, ") gives "p.A, Base".
         */
        private String appendSuperClassName(final String modelSuperClassName,
                                            final String interfaces) {
            clear();
            print(interfaces);
            print(modelSuperClassName);
            return this.toString();
        }

        /**
         * Qualified name of the superclass's nested Implementation, from its package and name, for
         * example p and Base give "p.Base.Implementation".
         */
        private String implementationClassName(final ModelClass modelSuperClass) {
            clear();
            print(modelSuperClass.getPackage());
            print(".");
            print(modelSuperClass.getName());
            print(".Implementation");
            return this.toString();
        }

        /**
         * Qualified name of the superclass's nested IFramework, built like the Implementation
         * name, for example "p.Base.IFramework".
         */
        private String frameworkInterfaceName(final ModelClass modelSuperClass) {
            clear();
            print(modelSuperClass.getPackage());
            print(".");
            print(modelSuperClass.getName());
            print(".IFramework");
            return this.toString();
        }

        /**
         * Javadoc phrase for a read-only property, for example "read only property title".
         */
        private String readOnlyPropertyText(final String propName) {
            clear();
            print("read only property ");
            print(propName);
            return this.toString();
        }

        /**
         * Javadoc phrase for a writable property, for example "writable property title".
         */
        private String writablePropertyText(final String propName) {
            clear();
            print("writable property ");
            print(propName);
            return this.toString();
        }

        /**
         * Prefixes an existing phrase, so "writable property title" becomes "translatable writable
         * property title".
         */
        private String translatableText(final String propText) {
            clear();
            print("translatable ");
            print(propText);
            return this.toString();
        }

        /**
         * Getter expression with the name between two copies of the quote argument, for example
         * getAttributeValue("title") when doubleQuote is a double quote.
         */
        private String getterValueExpression(final String propName,
                                             final String doubleQuote) {
            clear();
            print("getAttributeValue(");
            print(doubleQuote);
            print(propName);
            print(doubleQuote);
            print(")");
            return this.toString();
        }

        /**
         * Like getterValueExpression but with the locale argument, for example
         * getAttributeValue("title", locale).
         */
        private String localeGetterValueExpression(final String propName,
                                                   final String doubleQuote) {
            clear();
            print("getAttributeValue(");
            print(doubleQuote);
            print(propName);
            print(doubleQuote);
            print(", locale)");
            return this.toString();
        }

        /**
         * Javadoc phrase for a 1:1 role whose opposite role is aggregate, for example "1:1
         * aggregation address".
         */
        private String aggregationText1to1(final String roleName) {
            clear();
            print("1:1 aggregation ");
            print(roleName);
            return this.toString();
        }

        /**
         * Javadoc phrase for a 1:1 role whose opposite role is not aggregate, for example "1:1
         * association address".
         */
        private String associationText1to1(final String roleName) {
            clear();
            print("1:1 association ");
            print(roleName);
            return this.toString();
        }

        /**
         * Javadoc phrase for a 1:n aggregation, for example "1:n aggregation items".
         */
        private String aggregationText1toN(final String roleName) {
            clear();
            print("1:n aggregation ");
            print(roleName);
            return this.toString();
        }

        /**
         * Javadoc phrase for a 1:n association, for example "1:n association items".
         */
        private String associationText1toN(final String roleName) {
            clear();
            print("1:n association ");
            print(roleName);
            return this.toString();
        }

        /**
         * Qualified name of the superclass's model, printed before the colon in the Info super
         * call when the superclass belongs to another model.
         */
        private String modelQualifiedName(final ModelClass modelSuperClass) {
            clear();
            print(modelSuperClass.getModel().getQualifiedName());
            return this.toString();
        }
    }
}
