/*
 * Writes the Java source of one model class as text through the inherited print and nl calls, in
 * one of three shapes chosen from the model. For a non-CIM model, an MBean class becomes a
 * management interface with a nested Impl that forwards operations and attribute access to an
 * MBeanServerConnection. Any other non-CIM class becomes a value-object interface over
 * CompositeData, with a nested Intf from which its CompositeType is derived and an Impl that wraps
 * the data. For a CIM model the class becomes a typed subclass of JMXAbstractModelClass,
 * optionally with a nested metadata class. doGenerate unpacks the root context and hands
 * everything to v_main, which asks JMXModelTemplateHelper for type names, member lists and flags
 * at each step.
 */
package com.sap.ide.cmi.generation.runtime;

import com.sap.ide.cmi.generation.runtime.jmx.JMXModelTemplateHelper;
import com.sap.ide.generationfwk.velocity.runtime.CompiledTemplateBase;
import com.sap.ide.metamodel.webdynpro.base.Method;
import com.sap.ide.metamodel.webdynpro.base.Parameter;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelClassProperty;
import com.sap.ide.metamodel.webdynpro.model.ModelClassPropertySetting;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRole;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

/**
 * Each generated file comes from one v_main run; the output calls print, nl and iterate and the
 * comparison helpers isNot, isGT, isNE and isEQ are inherited from CompiledTemplateBase, not
 * defined here.
 */
public class ModelClassJMX extends CompiledTemplateBase {

	/**
	 * Creates a top-level template by passing a null parent to the other constructor.
	 */
	public ModelClassJMX() {
		this(null);
	}

	/**
	 * The parent template goes straight to CompiledTemplateBase; nothing else is stored in this
	 * class.
	 */
	public ModelClassJMX(CompiledTemplateBase parentTemplate) {
		super(parentTemplate);
	}

	/**
	 * Supplies a helper object for the template, but v_main uses the helper found under "helper"
	 * in the root context, cast to JMXModelTemplateHelper, so that entry must hold an instance of
	 * that type.
	 */
	protected Object doCreateTemplateHelper() {
		return new JMXModelTemplateHelper();
	}

	/**
	 * Unpacks four root-context entries by key: "package" and "className" as strings, "helper" and
	 * "modelClass". A value of another type fails here with ClassCastException; a missing
	 * modelClass arrives as null and fails at its first use in v_main, while a missing package is
	 * handed to helper.isEmpty to decide on the package line.
	 */
	protected void doGenerate(Map rootContext) throws IOException {
		v_main((String) rootContext.get("package"), (String) rootContext.get("className"), (JMXModelTemplateHelper) rootContext.get("helper"), (ModelClass) rootContext.get("modelClass"));
	}

	/**
	 * Generates the whole source in one pass, top to bottom: banner, optional package line,
	 * imports section, then one of three class bodies. className is spliced unchanged into type
	 * declarations, class literals and string keys, so it must be a valid simple Java identifier;
	 * packageName is written verbatim into the package statement.
	 */
	public void v_main(String packageName, String className, JMXModelTemplateHelper helper, ModelClass modelClass) throws IOException {
		// These locals are declared once and reassigned by every loop below, so a value left in
		// prop, role or method by one loop is always overwritten before it is read again.
		Model model = null;
		Parameter param = null;
		ModelClass modelInterfaceClass = null;
		ModelClassProperty prop = null;
		ModelClassPropertySetting propertySetting = null;
		String returnType = null;
		String propType = null;
		ModelRelationRole role = null;
		String roleType = null;
		Method method = null;
		initialize();
		nl();
		// The banner tells readers of the generated file that only text between @@begin and @@end
		// is kept on regeneration, so every //@@begin and //@@end pair printed further down marks
		// a region covered by that promise.
		print("// ---------------------------------------------------------------------------");
		nl();
		print("// This file has been generated partially by the Web Dynpro Code Generator.");
		nl();
		print("// MODIFY CODE ONLY IN SECTIONS ENCLOSED BY @@begin AND @@end.");
		nl();
		print("// ALL OTHER CHANGES WILL BE LOST IF THE FILE IS REGENERATED.");
		nl();
		print("// ---------------------------------------------------------------------------");
		nl();
		// The owning model is fetched once because several helper decisions depend on it: whether
		// the CIM branch runs, how parameter types become signature strings, whether return and
		// property types count as CompositeData, and whether the PCM metadata class is added.
		model = modelClass.getModel();
		// When the helper reports the package name as empty, no package statement is written and
		// the generated type lands in the default package.
		if (isNot(helper.isEmpty(packageName))) {
			print("package ");
			print(packageName);
			print(";");
			nl();
		}
		nl();
		// Imports sit inside a marked section so that imports added by hand fall under the
		// banner's rule; only java.lang.String is written by default.
		print("//@@begin imports");
		nl();
		print("import java.lang.String;");
		nl();
		print("//@@end");
		nl();
		nl();
		// A non-CIM model goes to one of the two JMX shapes, picked by helper.isMBean; a CIM model
		// skips both and goes to the typed-proxy branch at the end.
		if (isNot(helper.isCimModel(model))) {
			if (helper.isMBean(modelClass)) {
				// MBean management interface with a nested JMX proxy implementation
				print("//@@begin documentation");
				nl();
				print("/**");
				nl();
				print(" * Title:        Web Dynpro Version 7.00");
				nl();
				print(" * Description:  ");
				print(className);
				print(" JMX MBean management interface");
				nl();
				print(" * Copyright:    Copyright (c) 2004. All rights reserved.");
				nl();
				print(" * Company:      Example Company");
				nl();
				print(" * @author       File created by Web Dynpro code generator");
				nl();
				print(" */");
				nl();
				print("//@@end");
				nl();
				// The management interface is named exactly className; the nested Impl below
				// implements it and passes className.class to its super constructor.
				print("public interface ");
				print(className);
				nl();
				// The branch writes the keyword extends when _velocityCount is not greater than
				// zero and a comma plus newline otherwise, so with counts 0 and then 1, interfaces
				// A and B come out as extends A, B over separate lines. With no interfaces the
				// declaration has no extends clause at all.
				Iterator interfaceIt = iterate(modelClass.getInterfaces());
				while (interfaceIt.hasNext()) {
					modelInterfaceClass = (ModelClass) interfaceIt.next();
					if (isGT(_velocityCount, 0)) {
						print(",");
						nl();
						print("    ");
						print(modelInterfaceClass.getQualifiedName());
						nl();
					} else {
						print("  extends");
						nl();
						print("    ");
						print(modelInterfaceClass.getQualifiedName());
						nl();
					}
				}
				print("  {");
				nl();
				nl();
				// Operations declared on the interface come from modelClass.getMethods, while the
				// Impl implements helper.getAllMethods; each becomes an abstract method whose
				// return type text comes from helper.getReturnTypeName.
				Iterator methodIt = iterate(modelClass.getMethods());
				while (methodIt.hasNext()) {
					method = (Method) methodIt.next();
					print("  //@@begin javadoc:");
					print(method.getName());
					print("()");
					nl();
					print("  /** MBean operation ");
					print(method.getName());
					print(" */");
					nl();
					print("  //@@end");
					nl();
					print("  public ");
					print(helper.getReturnTypeName(method));
					print(" ");
					print(method.getName());
					print("(");
					// Parameters are printed as qualified type then name, with ", " written only
					// when _velocityCount is greater than zero; a method without parameters gets
					// an empty list. The same separator rule is used by every parameter, signature
					// and params loop below.
					Iterator paramIt = iterate(method.getParameters());
					while (paramIt.hasNext()) {
						param = (Parameter) paramIt.next();
						if (isGT(_velocityCount, 0)) {
							print(", ");
						}
						print(helper.getQualifiedJavaClassName(param.getType()));
						print(" ");
						print(param.getName());
					}
					print(");");
					nl();
					nl();
				}
				// Each attribute gets a getter named get plus the property name exactly as stored,
				// with no change of case: property Count yields getCount, while property count
				// yields getcount. The setter follows only for writable properties.
				Iterator propIt = iterate(helper.getProperties(modelClass));
				while (propIt.hasNext()) {
					prop = (ModelClassProperty) propIt.next();
					propType = helper.getPropertyType(prop);
					print("  //@@begin javadoc:get");
					print(prop.getName());
					print("()");
					nl();
					print("  /** Getter for MBean attribute ");
					print(prop.getName());
					print(" ");
					nl();
					print("   *  @return value of MBean attribute ");
					print(prop.getName());
					print(" */");
					nl();
					print("  //@@end");
					nl();
					print("  public ");
					print(propType);
					print(" get");
					print(prop.getName());
					print("();");
					nl();
					nl();
					// isNE against true means a setter is emitted unless the readonly flag equals
					// true, so a property whose flag is false gets both accessors.
					if (isNE(prop.getReadonly(), true)) {
						print("  //@@begin javadoc:set");
						print(prop.getName());
						print("()");
						nl();
						print("  /** Setter for MBean attribute ");
						print(prop.getName());
						print(" ");
						nl();
						print("   *  @param value new value for the MBean attribute ");
						print(prop.getName());
						print(" */");
						nl();
						print("  //@@end");
						nl();
						print("  public void set");
						print(prop.getName());
						print("(");
						print(propType);
						print(" value);");
						nl();
						nl();
					}
				}
				// To-one target roles become getters typed with the related class name from
				// helper.getQualifiedModelClassName; this interface declares no setters for roles.
				Iterator targetToOneIt = iterate(helper.getTargetRolesTo1(modelClass));
				while (targetToOneIt.hasNext()) {
					role = (ModelRelationRole) targetToOneIt.next();
					roleType = helper.getQualifiedModelClassName(role);
					print("  //@@begin javadoc:get");
					print(role.getName());
					print("()");
					nl();
					print("  /** Getter for target role ");
					print(role.getName());
					print(" of relation ");
					print(helper.getQualifiedModelRelationName(role));
					nl();
					print("   *  @return the related instance of role ");
					print(role.getName());
					print(" */");
					nl();
					print("  //@@end");
					nl();
					print("  public ");
					print(roleType);
					print(" get");
					print(role.getName());
					print("();");
					nl();
					nl();
				}
				// To-many roles are declared as raw java.util.List getters; the element type
				// appears only in the generated Javadoc, so callers cast each element themselves.
				Iterator targetToManyIt = iterate(helper.getTargetRolesToN(modelClass));
				while (targetToManyIt.hasNext()) {
					role = (ModelRelationRole) targetToManyIt.next();
					roleType = helper.getQualifiedModelClassName(role);
					print("  //@@begin javadoc:get");
					print(role.getName());
					print("()");
					nl();
					print("  /** Getter for target role ");
					print(role.getName());
					print(" of relation ");
					print(helper.getQualifiedModelRelationName(role));
					nl();
					print("   *  @return the related instances of role ");
					print(role.getName());
					print(" as List of ");
					print(roleType);
					print(" */");
					nl();
					print("  //@@end");
					nl();
					print("  public java.util.List get");
					print(role.getName());
					print("();");
					nl();
					nl();
				}
				print("  //@@begin documentation");
				nl();
				print("  /**");
				nl();
				print("   * Title:        Web Dynpro Version 7.00");
				nl();
				print("   * Description:  JMX MBean proxy - implements management interface ");
				print(className);
				nl();
				print("   * Copyright:    Copyright (c) 2004. All rights reserved.");
				nl();
				print("   * Company:      Example Company");
				nl();
				print("   * @author       File created by Web Dynpro code generator");
				nl();
				print("   */");
				nl();
				print("  //@@end");
				nl();
				// Impl is a static nested class of the interface, so the generated file holds one
				// top-level type; it extends the runtime ModelClass and implements the interface,
				// and the two braces printed at the end of this branch close Impl and then the
				// interface.
				print("  public static class Impl extends com.sap.tc.webdynpro.progmodel.model.core.ModelClass implements ");
				print(className);
				print(" {");
				nl();
				print("  ");
				nl();
				print("    /** The proxy factory to be used for creating proxies for related MBeans. */");
				nl();
				print("    com.sap.jmx.modelhelper.MBeanProxyFactory proxyFactory;");
				nl();
				nl();
				print("    /** MBean server the MBean is registered with */");
				nl();
				print("    private javax.management.MBeanServerConnection mbsc;");
				nl();
				nl();
				print("    /** ObjectName of the MBean in the MBean server */");
				nl();
				print("    private javax.management.ObjectName objectName;");
				nl();
				nl();
				print("    /** Creates a proxy for an MBean registered with the given name at the MBean server */");
				nl();
				// Construction in the generated Impl has two stages: the proxyFactory-only
				// constructor passes className.class to the ModelClass super constructor, and init
				// attaches the connection and ObjectName; this three-argument form chains both.
				// Until init runs, mbsc and objectName are null and every generated accessor that
				// calls mbsc fails with NullPointerException.
				print("    public Impl(com.sap.jmx.modelhelper.MBeanProxyFactory proxyFactory, javax.management.MBeanServerConnection mbsc, javax.management.ObjectName objectName) {");
				nl();
				print("      this(proxyFactory);");
				nl();
				print("      init(mbsc, objectName);");
				nl();
				print("    }");
				nl();
				nl();
				print("    /** Creates a proxy for an MBean, MBeanServerConnection and ObjectName have to be set later on. */");
				nl();
				print("    public Impl(com.sap.jmx.modelhelper.MBeanProxyFactory proxyFactory) {");
				nl();
				print("      super(");
				print(className);
				print(".class);");
				nl();
				print("      this.proxyFactory = proxyFactory;");
				nl();
				print("    }");
				nl();
				nl();
				print("    /** Initializes this proxy for an MBean registered with the given name at the MBean server */");
				nl();
				print("    public void init(javax.management.MBeanServerConnection mbsc, javax.management.ObjectName objectName) {");
				nl();
				print("      this.mbsc = mbsc;");
				nl();
				print("      this.objectName = objectName;");
				nl();
				print("    }");
				nl();
				nl();
				print("    /** Returns the MBeanServerConnection that is currently used by the proxy. */");
				nl();
				print("    public javax.management.MBeanServerConnection _getMBeanServerConnection() {");
				nl();
				print("      return mbsc;");
				nl();
				print("    }");
				nl();
				nl();
				print("    /** Returns the ObjectName that is currently used by the proxy. */");
				nl();
				print("    public javax.management.ObjectName _getObjectName() {");
				nl();
				print("      return objectName;");
				nl();
				print("    }");
				nl();
				nl();
				print("    /*");
				nl();
				print("     * @see com.sap.tc.webdynpro.progmodel.model.core.ModelClass");
				print("#indexOfAttributeForName");
				print("(java.lang.String)");
				nl();
				print("     */");
				nl();
				// indexOfAttributeForName here and indexOfRoleForName below are generated to
				// return 0 for any name; the proxy keeps no local attribute table and reads every
				// value from the MBean instead.
				print("    protected int indexOfAttributeForName(String attributeName) {");
				nl();
				print("      return 0;");
				nl();
				print("    }");
				nl();
				nl();
				print("    /*");
				nl();
				print("     * @see com.sap.tc.webdynpro.progmodel.model.core.ModelClass");
				print("#indexOfRoleForName");
				print("(java.lang.String)");
				nl();
				print("     */");
				nl();
				print("    protected int indexOfRoleForName(String roleName) {");
				nl();
				print("      return 0;");
				nl();
				print("    }");
				nl();
				nl();
				// Each operation body packs its arguments into a signature array of type-name
				// strings and a params array of objects, then calls mbsc.invoke with the operation
				// name. JMX uses the signature to select the operation, so the strings from
				// helper.getParameterTypeAsString must match the MBean's declared parameter types.
				Iterator allMethodIt = iterate(helper.getAllMethods(modelClass));
				while (allMethodIt.hasNext()) {
					method = (Method) allMethodIt.next();
					returnType = helper.getReturnTypeName(method);
					print("    public ");
					print(returnType);
					print(" ");
					print(method.getName());
					print("(");
					Iterator paramIt = iterate(method.getParameters());
					while (paramIt.hasNext()) {
						param = (Parameter) paramIt.next();
						if (isGT(_velocityCount, 0)) {
							print(", ");
						}
						print(helper.getQualifiedJavaClassName(param.getType()));
						print(" ");
						print(param.getName());
					}
					print(") {");
					nl();
					print("      String[] signature = new String[] { ");
					Iterator signatureIt = iterate(method.getParameters());
					while (signatureIt.hasNext()) {
						param = (Parameter) signatureIt.next();
						if (isGT(_velocityCount, 0)) {
							print(", ");
						}
						print("\"");
						print(helper.getParameterTypeAsString(model, param));
						print("\"");
					}
					print(" };");
					nl();
					// Because params holds Objects, a primitive argument is boxed by writing new
					// W(name), W being the wrapper name from helper.getJavaClassForPrimitive;
					// other arguments go in as they are. The same qualified type name is first
					// tested for primitiveness and then mapped.
					print("      Object[] params = new Object[] { ");
					Iterator paramsIt = iterate(method.getParameters());
					while (paramsIt.hasNext()) {
						param = (Parameter) paramsIt.next();
						if (isGT(_velocityCount, 0)) {
							print(", ");
						}
						if (helper.isJavaPrimitive(helper.getQualifiedJavaClassName(param.getType()))) {
							print("new ");
							print(helper.getJavaClassForPrimitive(helper.getQualifiedJavaClassName(param.getType())));
							print("(");
							print(param.getName());
							print(")");
						} else {
							print(param.getName());
						}
					}
					print(" };");
					nl();
					print("      try {");
					nl();
					// For a primitive return the result is cast to the wrapper class and unwrapped
					// by appending Value() to the type name, so return type int produces return
					// result.intValue(); and boolean produces booleanValue().
					if (helper.isJavaPrimitive(returnType)) {
						print("        ");
						print(helper.getJavaClassForPrimitive(returnType));
						print(" result = (");
						print(helper.getJavaClassForPrimitive(returnType));
						print(") mbsc.invoke(objectName, \"");
						print(method.getName());
						print("\", params, signature);");
						nl();
						print("        return result.");
						print(returnType);
						print("Value();");
						nl();
					} else if (returnType.equals("void")) {
						print("        mbsc.invoke(objectName, \"");
						print(method.getName());
						print("\", params, signature);");
						nl();
					} else {
						print("        Object result = mbsc.invoke(objectName, \"");
						print(method.getName());
						print("\", params, signature);");
						nl();
						// When the helper classes the declared return type as CompositeData-based,
						// the raw result is rewrapped in the generated value-object Impl;
						// otherwise it is cast directly.
						if (helper.isReturnTypeCompositeData(model, method)) {
							// For an array return, a null result returns null; otherwise it is
							// cast to CompositeData[] and each element is wrapped in the Impl of
							// the element type from getReturnTypeNameDeep. Three CompositeData
							// entries yield a new array of length 3 holding three wrappers in the
							// same order.
							if (helper.isReturnTypeArray(method)) {
								print("        if (result == null) {");
								nl();
								print("          return null;");
								nl();
								print("        }");
								nl();
								print("        javax.management.openmbean.CompositeData[] cDataArray = (javax.management.openmbean.CompositeData[]) result;  ");
								nl();
								print("        ");
								print(returnType);
								print(" convertedArray = new ");
								print(helper.getReturnTypeNameDeep(method));
								print("[cDataArray.length];");
								nl();
								print("        for (int i = 0; i < cDataArray.length; i++) {");
								nl();
								print("          convertedArray[i] = new ");
								print(helper.getReturnTypeNameDeep(method));
								print(".Impl(cDataArray[i]);");
								nl();
								print("        }");
								nl();
								print("        return convertedArray;");
								nl();
							} else {
								print("        if (result == null) {");
								nl();
								print("          return null;");
								nl();
								print("        }");
								nl();
								print("        return new ");
								print(returnType);
								print(".Impl((javax.management.openmbean.CompositeData) result);");
								nl();
							}
						} else {
							// Non-composite, non-primitive results are cast straight to the
							// declared type, so a mismatch between what the MBean returns and the
							// declared type shows up as ClassCastException at run time.
							print("        return (");
							print(returnType);
							print(") result;");
							nl();
						}
					}
					print("      }");
					nl();
					// The generated catches unwrap JMX failures: MBeanException and
					// ReflectionException become UndeclaredThrowableException around their target,
					// the runtime wrappers rethrow their target exception or error, and other
					// JMException and IOException cases are wrapped whole. The first two are
					// JMException subclasses, so their clauses must stay ahead of the JMException
					// clause or Java rejects the generated code.
					print("      catch (javax.management.MBeanException e) {");
					nl();
					print("        throw new java.lang.reflect.UndeclaredThrowableException(e.getTargetException());");
					nl();
					print("      }");
					nl();
					print("      catch (javax.management.ReflectionException e) {");
					nl();
					print("        throw new java.lang.reflect.UndeclaredThrowableException(e.getTargetException());");
					nl();
					print("      }");
					nl();
					print("      catch (javax.management.RuntimeOperationsException e) {");
					nl();
					print("        throw e.getTargetException();");
					nl();
					print("      }");
					nl();
					print("      catch (javax.management.RuntimeMBeanException e) {");
					nl();
					print("        throw e.getTargetException();");
					nl();
					print("      }");
					nl();
					print("      catch (javax.management.RuntimeErrorException e) {");
					nl();
					print("        throw e.getTargetError();");
					nl();
					print("      }    ");
					nl();
					print("      catch (javax.management.JMException e) {");
					nl();
					print("        throw new java.lang.reflect.UndeclaredThrowableException(e);");
					nl();
					print("      }    ");
					nl();
					print("      catch (java.io.IOException e) {");
					nl();
					print("        throw new java.lang.reflect.UndeclaredThrowableException(e);");
					nl();
					print("      }    ");
					nl();
					print("    }");
					nl();
					nl();
				}
				// Attribute getters follow the operation pattern but call mbsc.getAttribute with
				// the property name as attribute name, so the stored property name must match the
				// MBean attribute name exactly, including case.
				Iterator allPropIt = iterate(helper.getAllProperties(modelClass));
				while (allPropIt.hasNext()) {
					prop = (ModelClassProperty) allPropIt.next();
					propType = helper.getPropertyType(prop);
					print("    public ");
					print(propType);
					print(" get");
					print(prop.getName());
					print("() {");
					nl();
					print("      try {");
					nl();
					// Primitive attributes are unwrapped like primitive returns: a long property
					// gives return result.longValue();.
					if (helper.isJavaPrimitive(propType)) {
						print("        ");
						print(helper.getJavaClassForPrimitive(propType));
						print(" result = (");
						print(helper.getJavaClassForPrimitive(propType));
						print(") mbsc.getAttribute(objectName, \"");
						print(prop.getName());
						print("\");");
						nl();
						print("        return result.");
						print(propType);
						print("Value();");
						nl();
					} else {
						print("        Object result = mbsc.getAttribute(objectName, \"");
						print(prop.getName());
						print("\");");
						nl();
						// Properties the helper classes as CompositeData are rewrapped in Impl
						// objects; for array properties getPropertyTypeDeep supplies the element
						// type used for both the new array and each wrapper.
						if (helper.isPropertyCompositeData(model, prop)) {
							if (helper.isPropertyArray(prop)) {
								print("        if (result == null) {");
								nl();
								print("          return null;");
								nl();
								print("        }");
								nl();
								print("        javax.management.openmbean.CompositeData[] cDataArray = (javax.management.openmbean.CompositeData[]) result;  ");
								nl();
								print("        ");
								print(propType);
								print(" convertedArray = new ");
								print(helper.getPropertyTypeDeep(prop));
								print("[cDataArray.length];");
								nl();
								print("        for (int i = 0; i < cDataArray.length; i++) {");
								nl();
								print("          convertedArray[i] = new ");
								print(helper.getPropertyTypeDeep(prop));
								print(".Impl(cDataArray[i]);");
								nl();
								print("        }");
								nl();
								print("        return convertedArray;");
								nl();
							} else {
								print("        if (result == null) {");
								nl();
								print("          return null;");
								nl();
								print("        }");
								nl();
								print("        return new ");
								print(propType);
								print(".Impl((javax.management.openmbean.CompositeData) result);");
								nl();
							}
						} else {
							print("        return (");
							print(propType);
							print(") result;");
							nl();
						}
					}
					print("      }");
					nl();
					print("      catch (javax.management.MBeanException e) {");
					nl();
					print("        throw new java.lang.reflect.UndeclaredThrowableException(e.getTargetException());");
					nl();
					print("      }");
					nl();
					print("      catch (javax.management.ReflectionException e) {");
					nl();
					print("        throw new java.lang.reflect.UndeclaredThrowableException(e.getTargetException());");
					nl();
					print("      }");
					nl();
					print("      catch (javax.management.RuntimeOperationsException e) {");
					nl();
					print("        throw e.getTargetException();");
					nl();
					print("      }");
					nl();
					print("      catch (javax.management.RuntimeMBeanException e) {");
					nl();
					print("        throw e.getTargetException();");
					nl();
					print("      }");
					nl();
					print("      catch (javax.management.RuntimeErrorException e) {");
					nl();
					print("        throw e.getTargetError();");
					nl();
					print("      }");
					nl();
					print("      catch (javax.management.JMException e) {");
					nl();
					print("        throw new java.lang.reflect.UndeclaredThrowableException(e);");
					nl();
					print("      }    ");
					nl();
					print("      catch (java.io.IOException e) {");
					nl();
					print("        throw new java.lang.reflect.UndeclaredThrowableException(e);");
					nl();
					print("      }    ");
					nl();
					print("    }");
					nl();
					nl();
					// Writable properties get a setter that wraps the value in a
					// javax.management.Attribute, boxing primitives first, and sends it with
					// setAttribute under the same catch chain; the property list here comes from
					// getAllProperties, not the list the interface declarations used.
					if (isNE(prop.getReadonly(), true)) {
						print("    public void set");
						print(prop.getName());
						print("(");
						print(propType);
						print(" value) {");
						nl();
						if (helper.isJavaPrimitive(propType)) {
							print("      javax.management.Attribute attribute = new javax.management.Attribute(\"");
							print(prop.getName());
							print("\", new ");
							print(helper.getJavaClassForPrimitive(propType));
							print("(value));");
							nl();
						} else {
							print("      javax.management.Attribute attribute = new javax.management.Attribute(\"");
							print(prop.getName());
							print("\", value);");
							nl();
						}
						print("      try {");
						nl();
						print("        mbsc.setAttribute(objectName, attribute);");
						nl();
						print("      }");
						nl();
						print("      catch (javax.management.MBeanException e) {");
						nl();
						print("        throw new java.lang.reflect.UndeclaredThrowableException(e.getTargetException());");
						nl();
						print("      }");
						nl();
						print("      catch (javax.management.ReflectionException e) {");
						nl();
						print("        throw new java.lang.reflect.UndeclaredThrowableException(e.getTargetException());");
						nl();
						print("      }");
						nl();
						print("      catch (javax.management.RuntimeOperationsException e) {");
						nl();
						print("        throw e.getTargetException();");
						nl();
						print("      }");
						nl();
						print("      catch (javax.management.RuntimeMBeanException e) {");
						nl();
						print("        throw e.getTargetException();");
						nl();
						print("      }");
						nl();
						print("      catch (javax.management.RuntimeErrorException e) {");
						nl();
						print("        throw e.getTargetError();");
						nl();
						print("      }");
						nl();
						print("      catch (javax.management.JMException e) {");
						nl();
						print("        throw new java.lang.reflect.UndeclaredThrowableException(e);");
						nl();
						print("      }    ");
						nl();
						print("      catch (java.io.IOException e) {");
						nl();
						print("        throw new java.lang.reflect.UndeclaredThrowableException(e);");
						nl();
						print("      }        ");
						nl();
						print("    }");
						nl();
						nl();
					}
				}
				// To-one roles find the related MBean through RelationHelper.getRelatedMBean,
				// passing the relation name, the opposite role's name and this role's name, then
				// ask proxyFactory for a proxy typed as the role's class; a null ObjectName
				// returns null instead of a proxy.
				Iterator allTargetToOneIt = iterate(helper.getAllTargetRolesTo1(modelClass));
				while (allTargetToOneIt.hasNext()) {
					role = (ModelRelationRole) allTargetToOneIt.next();
					roleType = helper.getQualifiedModelClassName(role);
					print("    public ");
					print(roleType);
					print(" get");
					print(role.getName());
					print("() {");
					nl();
					print("      try {");
					nl();
					print("        javax.management.ObjectName relatedName = com.sap.jmx.modelhelper.RelationHelper.getRelatedMBean(mbsc, objectName, \"");
					print(role.getModelRelation().getName());
					print("\", \"");
					print(helper.getOtherRole(role).getName());
					print("\", \"");
					print(role.getName());
					print("\");");
					nl();
					print("        if (relatedName != null) {");
					nl();
					print("          return (");
					print(roleType);
					print(") proxyFactory.getProxyFor(mbsc, relatedName, ");
					print(roleType);
					print(".class);");
					nl();
					print("        }");
					nl();
					print("        else {");
					nl();
					print("          return null;");
					nl();
					print("        }");
					nl();
					print("      }");
					nl();
					print("      catch (com.sap.jmx.modelhelper.MBeanProxyFactoryException e) {");
					nl();
					print("        throw new java.lang.reflect.UndeclaredThrowableException(e);      ");
					nl();
					print("      }");
					nl();
					print("    }");
					nl();
					nl();
				}
				// To-many roles fetch a Set of ObjectNames and turn it into a proxy List; a null
				// Set returns null rather than an empty list. These role getters catch only
				// MBeanProxyFactoryException.
				Iterator allTargetToManyIt = iterate(helper.getAllTargetRolesToN(modelClass));
				while (allTargetToManyIt.hasNext()) {
					role = (ModelRelationRole) allTargetToManyIt.next();
					roleType = helper.getQualifiedModelClassName(role);
					print("    public java.util.List get");
					print(role.getName());
					print("() {");
					nl();
					print("      try {");
					nl();
					print("        java.util.Set relatedNames = com.sap.jmx.modelhelper.RelationHelper.getRelatedMBeans(mbsc, objectName, \"");
					print(role.getModelRelation().getName());
					print("\", \"");
					print(helper.getOtherRole(role).getName());
					print("\", \"");
					print(role.getName());
					print("\");");
					nl();
					print("        if (relatedNames != null) {");
					nl();
					print("          return proxyFactory.getProxyListFor(mbsc, relatedNames, ");
					print(roleType);
					print(".class);");
					nl();
					print("        }");
					nl();
					print("        else {");
					nl();
					print("          return null;");
					nl();
					print("        }");
					nl();
					print("      }");
					nl();
					print("      catch (com.sap.jmx.modelhelper.MBeanProxyFactoryException e) {");
					nl();
					print("        throw new java.lang.reflect.UndeclaredThrowableException(e);      ");
					nl();
					print("      }");
					nl();
					print("    }");
					nl();
					nl();
				}
				// Closes Impl, then the management interface.
				print("}");
				nl();
				print("}");
				nl();
			} else {
				// value object interface backed by CompositeData
				print("//@@begin documentation");
				nl();
				print("/**");
				nl();
				print(" * Title:        Web Dynpro Version 7.00");
				nl();
				print(" * Description:  ");
				print(className);
				print(" JMX value object interface");
				nl();
				print(" * Copyright:    Copyright (c) 2004. All rights reserved.");
				nl();
				print(" * Company:      Example Company");
				nl();
				print(" * @author       File created by Web Dynpro code generator");
				nl();
				print(" */");
				nl();
				print("//@@end");
				nl();
				// The value-object interface extends CompositeData, so any implementing object can
				// be stored directly wherever open-type data is expected, including as an item
				// inside another value object's data.
				print("public interface ");
				print(className);
				print(" extends javax.management.openmbean.CompositeData {");
				nl();
				nl();
				// Property accessors follow the MBean interface rules: a getter for each property
				// and a setter only when readonly is not true.
				Iterator propIt = iterate(helper.getProperties(modelClass));
				while (propIt.hasNext()) {
					prop = (ModelClassProperty) propIt.next();
					propType = helper.getPropertyType(prop);
					print("  //@@begin javadoc:get");
					print(prop.getName());
					print("()");
					nl();
					print("  /** Getter for value object attribute ");
					print(prop.getName());
					print(" ");
					nl();
					print("   *  @return value of attribute ");
					print(prop.getName());
					print(" */");
					nl();
					print("  //@@end");
					nl();
					print("  public ");
					print(propType);
					print(" get");
					print(prop.getName());
					print("();");
					nl();
					print("  ");
					nl();
					if (isNE(prop.getReadonly(), true)) {
						print("  //@@begin javadoc:set");
						print(prop.getName());
						print("()");
						nl();
						print("  /** Setter for value object attribute ");
						print(prop.getName());
						print(" ");
						nl();
						print("   *  @param value new value for attribute ");
						print(prop.getName());
						print(" */");
						nl();
						print("  //@@end");
						nl();
						print("  public void set");
						print(prop.getName());
						print("(");
						print(propType);
						print(" value);");
						nl();
						nl();
					}
				}
				// To-one roles are exposed like attributes, typed with the related class.
				Iterator targetToOneIt = iterate(helper.getTargetRolesTo1(modelClass));
				while (targetToOneIt.hasNext()) {
					role = (ModelRelationRole) targetToOneIt.next();
					roleType = helper.getQualifiedModelClassName(role);
					print("  //@@begin javadoc:get");
					print(role.getName());
					print("()");
					nl();
					print("  /** Getter for value object attribute ");
					print(role.getName());
					print(" ");
					nl();
					print("   *  @return value of attribute ");
					print(role.getName());
					print(" */");
					nl();
					print("  //@@end");
					nl();
					print("  public ");
					print(roleType);
					print(" get");
					print(role.getName());
					print("();");
					nl();
					nl();
					// Here canBeChanged is compared with isEQ against true, whereas the CIM branch
					// uses it directly as the condition.
					if (isEQ(helper.canBeChanged(role), true)) {
						print("  //@@begin javadoc:set");
						print(role.getName());
						print("()");
						nl();
						print("  /** Setter for value object attribute ");
						print(role.getName());
						print(" ");
						nl();
						print("   *  @param value new value for attribute ");
						print(role.getName());
						print(" */");
						nl();
						print("  //@@end");
						nl();
						print("  public void set");
						print(role.getName());
						print("(");
						print(roleType);
						print(" value);");
						nl();
						print("    ");
						nl();
					}
				}
				// Each to-many role gets two getters: get plus the name returning a raw List, and
				// _get plus the name returning a typed array of the role's class; a List setter is
				// declared only for changeable roles.
				Iterator targetToManyIt = iterate(helper.getTargetRolesToN(modelClass));
				while (targetToManyIt.hasNext()) {
					role = (ModelRelationRole) targetToManyIt.next();
					roleType = helper.getQualifiedModelClassName(role);
					print("  //@@begin javadoc:get");
					print(role.getName());
					print("()");
					nl();
					print("  /** Getter for value object attribute ");
					print(role.getName());
					print(" ");
					nl();
					print("   *  @return List of ");
					print(roleType);
					print(" */");
					nl();
					print("  //@@end");
					nl();
					print("  public java.util.List get");
					print(role.getName());
					print("();");
					nl();
					nl();
					roleType = helper.getQualifiedModelClassName(role);
					print("  //@@begin javadoc:_get");
					print(role.getName());
					print("()");
					nl();
					print("  /** Array getter for value object attribute ");
					print(role.getName());
					print(" ");
					nl();
					print("   *  @return array of ");
					print(roleType);
					print(" */");
					nl();
					print("  //@@end");
					nl();
					print("  public ");
					print(roleType);
					print("[] _get");
					print(role.getName());
					print("();");
					nl();
					nl();
					if (isEQ(helper.canBeChanged(role), true)) {
						print("  //@@begin javadoc:set");
						print(role.getName());
						print("()");
						nl();
						print("  /** Setter for value object attribute ");
						print(role.getName());
						print(" ");
						nl();
						print("   *  @param value new value for attribute ");
						print(role.getName());
						print(" */");
						nl();
						print("  //@@end");
						nl();
						print("  public void set");
						print(role.getName());
						print("(java.util.List value);");
						nl();
						print("    ");
						nl();
					}
				}
				print("  //@@begin documentation");
				nl();
				print("  /**");
				nl();
				print("   * Title:        Web Dynpro Version 7.00");
				nl();
				print("   * Description:  JMX value object helper interface, used to create CompositeType via reflection");
				nl();
				print("   * Copyright:    Copyright (c) 2004. All rights reserved.");
				nl();
				print("   * Company:      Example Company");
				nl();
				print("   * @author       File created by Web Dynpro code generator");
				nl();
				print("   */");
				nl();
				print("  //@@end");
				nl();
				// Intf repeats the getters with types suited to deriving an open type: to-one
				// roles return the related class's Intf, and to-many roles return an Intf array
				// under the plain get name rather than _get. The no-argument Impl constructor
				// passes className.Intf.class to OpenTypeFactory, so new data gets the
				// CompositeType derived from this nested interface.
				print("  public static interface Intf extends javax.management.openmbean.CompositeData {");
				nl();
				Iterator intfPropIt = iterate(helper.getProperties(modelClass));
				while (intfPropIt.hasNext()) {
					prop = (ModelClassProperty) intfPropIt.next();
					propType = helper.getPropertyType(prop);
					print("    //@@begin javadoc:get");
					print(prop.getName());
					print("()");
					nl();
					print("    /** Getter for value object attribute ");
					print(prop.getName());
					print(" ");
					nl();
					print("     *  @return value of attribute ");
					print(prop.getName());
					print(" */");
					nl();
					print("    //@@end");
					nl();
					print("    public ");
					print(propType);
					print(" get");
					print(prop.getName());
					print("();");
					nl();
					nl();
				}
				Iterator intfTargetToOneIt = iterate(helper.getTargetRolesTo1(modelClass));
				while (intfTargetToOneIt.hasNext()) {
					role = (ModelRelationRole) intfTargetToOneIt.next();
					roleType = helper.getQualifiedModelClassName(role);
					print("    //@@begin javadoc:get");
					print(role.getName());
					print("()");
					nl();
					print("    /** Getter for value object attribute ");
					print(role.getName());
					print(" ");
					nl();
					print("     *  @return value of attribute ");
					print(role.getName());
					print(" */");
					nl();
					print("    //@@end");
					nl();
					print("    public ");
					print(roleType);
					print(".Intf get");
					print(role.getName());
					print("();");
					nl();
					nl();
				}
				// Intf declares getters only; readonly flags and canBeChanged are not consulted
				// for it.
				Iterator intfTargetToManyIt = iterate(helper.getTargetRolesToN(modelClass));
				while (intfTargetToManyIt.hasNext()) {
					role = (ModelRelationRole) intfTargetToManyIt.next();
					roleType = helper.getQualifiedModelClassName(role);
					print("    //@@begin javadoc:_get");
					print(role.getName());
					print("()");
					nl();
					print("    /** Array getter for value object attribute ");
					print(role.getName());
					nl();
					print("     *  @return array of ");
					print(roleType);
					print(" */");
					nl();
					print("    //@@end");
					nl();
					print("    public ");
					print(roleType);
					print(".Intf[] get");
					print(role.getName());
					print("();");
					nl();
					nl();
				}
				print("  }");
				nl();
				print("  ");
				nl();
				print("  //@@begin documentation");
				nl();
				print("  /**");
				nl();
				print("   * Title:        Web Dynpro Version 7.00");
				nl();
				print("   * Description:  JMX CompositeData wrapper - implements value object interface ");
				print(className);
				nl();
				print("   * Copyright:    Copyright (c) 2004. All rights reserved.");
				nl();
				print("   * Company:      Example Company");
				nl();
				print("   * @author       File created by Web Dynpro code generator");
				nl();
				print("   */");
				nl();
				print("  //@@end");
				nl();
				// Impl keeps two views of one data object: rData for reads and cData, a
				// ChangeableCompositeData, for writes. Once cData is set, rData refers to the same
				// object, so reads see earlier writes.
				print("  public static class Impl implements ");
				print(className);
				print(" {");
				nl();
				nl();
				print("    /** The wrapped CompositeData */");
				nl();
				print("    private com.sap.jmx.modelhelper.ChangeableCompositeData cData;");
				nl();
				print("    private javax.management.openmbean.CompositeData rData;");
				nl();
				nl();
				print("    /** Wraps given CompositeData and provides a ");
				print(className);
				print(" interface on top */");
				nl();
				// Wrapping existing data reuses it: if it already is a ChangeableCompositeData it
				// becomes cData too, otherwise cData stays null until the first update.
				print("    public Impl(javax.management.openmbean.CompositeData data) {");
				nl();
				print("      rData = data;");
				nl();
				print("      if (data instanceof com.sap.jmx.modelhelper.ChangeableCompositeData) {");
				nl();
				print("        cData = (com.sap.jmx.modelhelper.ChangeableCompositeData) rData;");
				nl();
				print("      }");
				nl();
				print("    }");
				nl();
				nl();
				print("    /** Creates a new CompositeData object */");
				nl();
				// A fresh instance builds a ChangeableCompositeData of the CompositeType derived
				// from className.Intf and uses it for both views; an OpenDataException while
				// building it propagates to the caller.
				print("    public Impl() throws javax.management.openmbean.OpenDataException {");
				nl();
				print("      cData = new com.sap.jmx.modelhelper.ChangeableCompositeData(com.sap.jmx.modelhelper.OpenTypeFactory.getFactory().getCompositeType(");
				print(className);
				print(".Intf.class));");
				nl();
				print("      rData = cData;");
				nl();
				print("    }");
				nl();
				print("   ");
				nl();
				// Both data accessors are synchronized on the Impl, so a reader cannot run while
				// getDataForUpdate is swapping the two fields.
				print("    private synchronized javax.management.openmbean.CompositeData getDataForRead() {");
				nl();
				print("      return rData;");
				nl();
				print("    }");
				nl();
				nl();
				// The first setter call wraps the read view in a new ChangeableCompositeData and
				// makes that the read view as well; later calls reuse it. An Impl built over a
				// plain CompositeData has cData null, so the first setX creates the wrapper once
				// and every later get reads through it.
				print("    private synchronized com.sap.jmx.modelhelper.ChangeableCompositeData getDataForUpdate() {");
				nl();
				print("      if (cData == null) {");
				nl();
				print("        cData = new com.sap.jmx.modelhelper.ChangeableCompositeData(rData);");
				nl();
				print("        rData = cData;");
				nl();
				print("      }");
				nl();
				print("      return cData;");
				nl();
				print("    }");
				nl();
				nl();
				// Each property gets both a getter and a setter in Impl, whatever its readonly
				// flag, reading and writing the data item whose key is the property name.
				Iterator allPropIt = iterate(helper.getAllProperties(modelClass));
				while (allPropIt.hasNext()) {
					prop = (ModelClassProperty) allPropIt.next();
					propType = helper.getPropertyType(prop);
					print("    public ");
					print(propType);
					print(" get");
					print(prop.getName());
					print("() {");
					nl();
					// Primitive items are stored boxed, so the getter casts to the wrapper and
					// unwraps it; a null item of a primitive type would throw NullPointerException
					// on unwrapping.
					if (helper.isJavaPrimitive(propType)) {
						print("      ");
						print(helper.getJavaClassForPrimitive(propType));
						print(" result = (");
						print(helper.getJavaClassForPrimitive(propType));
						print(") getDataForRead().get(\"");
						print(prop.getName());
						print("\");");
						nl();
						print("      return result.");
						print(propType);
						print("Value();");
						nl();
					} else {
						print("      return (");
						print(propType);
						print(") getDataForRead().get(\"");
						print(prop.getName());
						print("\");");
						nl();
					}
					print("    }");
					nl();
					nl();
					print("    public void set");
					print(prop.getName());
					print("(");
					print(propType);
					print(" value) {");
					nl();
					if (helper.isJavaPrimitive(propType)) {
						print("      getDataForUpdate().set(\"");
						print(prop.getName());
						print("\", new ");
						print(helper.getJavaClassForPrimitive(propType));
						print("(value));");
						nl();
					} else {
						print("      getDataForUpdate().set(\"");
						print(prop.getName());
						print("\", value);");
						nl();
					}
					print("    }");
					nl();
					nl();
				}
				// To-one getters read the item and return null when it is null, otherwise they
				// wrap the stored CompositeData in the role type's Impl. The setter stores the
				// value object itself, which works because it is itself CompositeData.
				Iterator allTargetToOneIt = iterate(helper.getAllTargetRolesTo1(modelClass));
				while (allTargetToOneIt.hasNext()) {
					role = (ModelRelationRole) allTargetToOneIt.next();
					roleType = helper.getQualifiedModelClassName(role);
					print("    public ");
					print(roleType);
					print(" get");
					print(role.getName());
					print("() {");
					nl();
					print("      return getDataForRead().get(\"");
					print(role.getName());
					print("\") == null ? null : new ");
					print(roleType);
					print(".Impl((javax.management.openmbean.CompositeData) getDataForRead().get(\"");
					print(role.getName());
					print("\"));");
					nl();
					print("    }");
					nl();
					print("    ");
					nl();
					print("    public void set");
					print(role.getName());
					print("(");
					print(roleType);
					print(" value) {");
					nl();
					print("      getDataForUpdate().set(\"");
					print(role.getName());
					print("\", value);");
					nl();
					print("    }");
					nl();
					print("    ");
					nl();
				}
				// The List getter returns a new empty ArrayList when the item is null, so it never
				// returns null, and otherwise wraps each element in the role type's Impl; the list
				// is built fresh, so changing it does not change the stored data.
				Iterator allTargetToManyIt = iterate(helper.getAllTargetRolesToN(modelClass));
				while (allTargetToManyIt.hasNext()) {
					role = (ModelRelationRole) allTargetToManyIt.next();
					roleType = helper.getQualifiedModelClassName(role);
					print("    public java.util.List get");
					print(role.getName());
					print("() {");
					nl();
					print("      javax.management.openmbean.CompositeData[] cDataArray = (javax.management.openmbean.CompositeData[]) getDataForRead().get(\"");
					print(role.getName());
					print("\");");
					nl();
					print("      if (cDataArray == null) {");
					nl();
					print("        return new java.util.ArrayList();");
					nl();
					print("      }");
					nl();
					print("      java.util.List resultList = new java.util.ArrayList(cDataArray.length);");
					nl();
					print("      for (int i = 0; i < cDataArray.length; i++) {");
					nl();
					print("        resultList.add(new ");
					print(roleType);
					print(".Impl((javax.management.openmbean.CompositeData) cDataArray[i]));");
					nl();
					print("      }");
					nl();
					print("      return resultList;");
					nl();
					print("    }");
					nl();
					print("    ");
					nl();
					// The List setter copies the list into an array of the role type before
					// storing it; every element must be an instance of that type or toArray throws
					// ArrayStoreException, and an empty list stores a zero-length array.
					print("    public void set");
					print(role.getName());
					print("(java.util.List value) {");
					nl();
					print("      ");
					print(roleType);
					print("[] array = (");
					print(roleType);
					print("[]) value.toArray(new ");
					print(roleType);
					print("[value.size()]);");
					nl();
					print("      getDataForUpdate().set(\"");
					print(role.getName());
					print("\", array);");
					nl();
					print("    }");
					nl();
					print("    ");
					nl();
					// _get mirrors the List getter but returns a typed array, with a zero-length
					// array standing in for a null item.
					roleType = helper.getQualifiedModelClassName(role);
					print("    public ");
					print(roleType);
					print("[] _get");
					print(role.getName());
					print("() {");
					nl();
					print("      javax.management.openmbean.CompositeData[] cDataArray = (javax.management.openmbean.CompositeData[]) getDataForRead().get(\"");
					print(role.getName());
					print("\");");
					nl();
					print("      if (cDataArray == null) {");
					nl();
					print("        return new ");
					print(roleType);
					print("[0];");
					nl();
					print("      }");
					nl();
					print("      ");
					print(roleType);
					print("[] result = new ");
					print(roleType);
					print("[cDataArray.length];");
					nl();
					print("      for (int i = 0; i < cDataArray.length; i++) {");
					nl();
					print("        result[i] = new ");
					print(roleType);
					print(".Impl((javax.management.openmbean.CompositeData) cDataArray[i]);");
					nl();
					print("      }");
					nl();
					print("      return result;");
					nl();
					print("    }");
					nl();
					nl();
					// _set stores the given array as it is, without converting the elements.
					print("    public void _set");
					print(role.getName());
					print("(");
					print(roleType);
					print("[] value) {");
					nl();
					print("      getDataForUpdate().set(\"");
					print(role.getName());
					print("\", value);");
					nl();
					print("    }");
					nl();
					nl();
				}
				// The remaining CompositeData methods delegate to the current read view, so after
				// an update they see the changeable wrapper rather than the original data.
				print("    public boolean containsKey(String arg0) {");
				nl();
				print("      return getDataForRead().containsKey(arg0);");
				nl();
				print("    }");
				nl();
				nl();
				print("    public boolean containsValue(Object arg0) {");
				nl();
				print("      return getDataForRead().containsValue(arg0);");
				nl();
				print("    }");
				nl();
				nl();
				// equals and hashCode both delegate to the wrapped data, so the two stay
				// consistent with each other.
				print("    public boolean equals(Object obj) {");
				nl();
				print("      return getDataForRead().equals(obj);");
				nl();
				print("    }");
				nl();
				nl();
				print("    public Object get(String arg0) {");
				nl();
				print("      return getDataForRead().get(arg0);");
				nl();
				print("    }");
				nl();
				nl();
				print("    public Object[] getAll(String[] arg0) {");
				nl();
				print("      return getDataForRead().getAll(arg0);");
				nl();
				print("    }");
				nl();
				nl();
				print("    public javax.management.openmbean.CompositeType getCompositeType() {");
				nl();
				print("      return getDataForRead().getCompositeType();");
				nl();
				print("    }");
				nl();
				nl();
				print("    public int hashCode() {");
				nl();
				print("      return getDataForRead().hashCode();");
				nl();
				print("    }");
				nl();
				nl();
				print("    public String toString() {");
				nl();
				print("      return getDataForRead().toString();");
				nl();
				print("    }");
				nl();
				nl();
				print("    public java.util.Collection values() {");
				nl();
				print("      return getDataForRead().values();");
				nl();
				print("    }");
				nl();
				print("  }");
				nl();
				print("}");
				nl();
			}
		} else {
			// CIM models: typed proxy on top of the generic JMX model class
			print(" //@@begin documentation");
			nl();
			print("  /**");
			nl();
			print("   * Title:        Web Dynpro Version 7.00");
			nl();
			print("   * Description:  JMX Typed proxy ");
			nl();
			print("   * Copyright:    Copyright (c) 2004. All rights reserved.");
			nl();
			print("   * Company:      Example Company");
			nl();
			print("   * @author       File created by Web Dynpro code generator");
			nl();
			print("   */");
			nl();
			print("  //@@end");
			nl();
			// The typed proxy is named className and extends JMXAbstractModelClass; all attribute,
			// operation and relation access below goes through inherited calls such as
			// getAttributeValue and invokeOperation, with the member name as a string key.
			print("  public class ");
			print(className);
			print(" extends com.sap.tc.lm.itsam.ui.proxy.JMXAbstractModelClass {");
			nl();
			print("  ");
			nl();
			print("   ");
			nl();
			print("/**");
			nl();
			print(" * private constructor used by the model class factory below");
			nl();
			print(" * @param genericModelClass");
			nl();
			print(" */");
			nl();
			// The constructor is private, so instances are created only by the factory from
			// _createModelClassFactory, which receives the generic model class and wraps it.
			print("  \t private ");
			print(className);
			print("(com.sap.tc.lm.itsam.ui.proxy.JMXGenericModelClass genericModelClass) {");
			nl();
			print("   \t super(genericModelClass);");
			nl();
			print(" \t }");
			nl();
			nl();
			print(" /**");
			nl();
			print("   * used by the abstract model implementation to create instances of this model class");
			nl();
			print("   * @return");
			nl();
			print("   */");
			nl();
			print("  private static com.sap.tc.lm.itsam.ui.proxy.IJMXModelClassFactory _createModelClassFactory() {");
			nl();
			print("    return new com.sap.tc.lm.itsam.ui.proxy.IJMXModelClassFactory() {");
			nl();
			print("      public com.sap.tc.lm.itsam.ui.proxy.JMXAbstractModelClass createModelClass(com.sap.tc.lm.itsam.ui.proxy.JMXGenericModelClass genericModelClass) {");
			nl();
			print("        return new ");
			print(className);
			print("(genericModelClass);");
			nl();
			print("      }");
			nl();
			print("    };");
			nl();
			print("  }");
			nl();
			nl();
			print(" /**");
			nl();
			print("   * used by the generated model implementation to build the model info");
			nl();
			print("   * @param info");
			nl();
			print("   * @return");
			nl();
			print("   */");
			nl();
			// Registers this class in the model info under className together with its factory,
			// then marks it as an MBean or CompositeData class with the same isMBean test the
			// non-CIM branches use.
			print("  public static void _createModelClassInfo(com.sap.tc.lm.itsam.ui.proxy.metadata.IJMXModelInfo modelInfo) {");
			nl();
			print("    com.sap.tc.lm.itsam.ui.proxy.metadata.IJMXModelClassInfo modelClassInfo = modelInfo.createModelClassInfo(\"");
			print(className);
			print("\", _createModelClassFactory());");
			nl();
			print("    modelClassInfo.setSetting(com.sap.tc.lm.itsam.ui.proxy.metadata.JMXSettingDefinition.CLASS_TYPE_SETTING_DEF,");
			if (helper.isMBean(modelClass)) {
				print(" com.sap.tc.lm.itsam.ui.proxy.metadata.JMXSettingDefinition.CLASS_TYPE_SETTING_MBEAN");
			} else {
				print(" com.sap.tc.lm.itsam.ui.proxy.metadata.JMXSettingDefinition.CLASS_TYPE_SETTING_CDATA");
			}
			print(");");
			nl();
			print("    ");
			nl();
			// For each property a local named propertyInfo plus the property name is declared, so
			// property Port gives propertyInfoPort; the data type comes from modelInfo.getDataType
			// on the property type's class literal, and the readonly flag is printed as a literal
			// argument.
			Iterator propIt = iterate(helper.getAllProperties(modelClass));
			while (propIt.hasNext()) {
				prop = (ModelClassProperty) propIt.next();
				print("    com.sap.tc.lm.itsam.ui.proxy.metadata.IJMXModelClassPropertyInfo propertyInfo");
				print(prop.getName());
				print(" = modelClassInfo.createModelClassPropertyInfo(\"");
				print(prop.getName());
				print("\",modelInfo.getDataType(");
				print(helper.getPropertyType(prop));
				print(".class),");
				print(prop.getReadonly());
				print(");");
				nl();
				// Each property setting becomes a setSetting call whose key is the
				// JMXSettingDefinition constant named exactly like the setting and whose value is
				// written inside quotes from helper.getPropertySettingValue.
				Iterator settingIt = iterate(helper.getPropertySettings(prop));
				while (settingIt.hasNext()) {
					propertySetting = (ModelClassPropertySetting) settingIt.next();
					print("    propertyInfo");
					print(prop.getName());
					print(".setSetting(com.sap.tc.lm.itsam.ui.proxy.metadata.JMXSettingDefinition.");
					print(propertySetting.getName());
					print(",\"");
					print(helper.getPropertySettingValue(propertySetting));
					print("\");");
					nl();
				}
			}
			nl();
			// Operations are registered the same way, as methodInfo plus the method name, with
			// parameter infos named method name, parameterInfo, parameter name, so method stop
			// with parameter level gives stopparameterInfolevel. Parameters here come from
			// helper.getAllParameters, while the method bodies below use method.getParameters.
			Iterator methodIt = iterate(helper.getAllMethods(modelClass));
			while (methodIt.hasNext()) {
				method = (Method) methodIt.next();
				print("    com.sap.tc.lm.itsam.ui.proxy.metadata.IJMXModelClassMethodInfo methodInfo");
				print(method.getName());
				print(" = modelClassInfo.createModelClassMethodInfo(\"");
				print(method.getName());
				print("\",modelInfo.getDataType(");
				print(helper.getReturnTypeName(method));
				print(".class));");
				nl();
				Iterator paramIt = iterate(helper.getAllParameters(method));
				while (paramIt.hasNext()) {
					param = (Parameter) paramIt.next();
					print("    com.sap.tc.lm.itsam.ui.proxy.metadata.IJMXModelClassMethodParameterInfo ");
					print(method.getName());
					print("parameterInfo");
					print(param.getName());
					print(" = methodInfo");
					print(method.getName());
					print(".createParameterInfo(\"");
					print(param.getName());
					print("\",modelInfo.getDataType(");
					print(helper.getParameterType(param));
					print(".class));");
					nl();
				}
			}
			nl();
			print("  }");
			nl();
			nl();
			nl();
			nl();
			// Operation bodies build the same signature and params arrays as the MBean proxy but
			// call the inherited invokeOperation, and the generated code catches nothing, so
			// exceptions from invokeOperation pass straight to the caller.
			Iterator allMethodIt = iterate(helper.getAllMethods(modelClass));
			while (allMethodIt.hasNext()) {
				method = (Method) allMethodIt.next();
				returnType = helper.getReturnTypeName(method);
				print("//@@begin javadoc:");
				print(method.getName());
				print("()");
				nl();
				print("      /** MBean operation ");
				print(method.getName());
				print(" */");
				nl();
				print("      //@@end");
				nl();
				print("    public ");
				print(returnType);
				print(" ");
				print(method.getName());
				print("(");
				Iterator paramIt = iterate(method.getParameters());
				while (paramIt.hasNext()) {
					param = (Parameter) paramIt.next();
					if (isGT(_velocityCount, 0)) {
						print(", ");
					}
					print(helper.getQualifiedJavaClassName(param.getType()));
					print(" ");
					print(param.getName());
				}
				print(") {");
				nl();
				print("      String[] signature = new String[] { ");
				Iterator signatureIt = iterate(method.getParameters());
				while (signatureIt.hasNext()) {
					param = (Parameter) signatureIt.next();
					if (isGT(_velocityCount, 0)) {
						print(", ");
					}
					print("\"");
					print(helper.getParameterTypeAsString(model, param));
					print("\"");
				}
				print(" };      ");
				nl();
				print("      Object[] params = new Object[] { ");
				Iterator paramsIt = iterate(method.getParameters());
				while (paramsIt.hasNext()) {
					param = (Parameter) paramsIt.next();
					if (isGT(_velocityCount, 0)) {
						print(", ");
					}
					if (helper.isJavaPrimitive(helper.getQualifiedJavaClassName(param.getType()))) {
						print("new ");
						print(helper.getJavaClassForPrimitive(helper.getQualifiedJavaClassName(param.getType())));
						print("(");
						print(param.getName());
						print(")");
					} else {
						print(param.getName());
					}
				}
				print(" };");
				nl();
				print("      ");
				nl();
				// Primitive results are unwrapped through the type name plus Value, as in the
				// proxy; other results return null for null and are otherwise cast, with no
				// CompositeData rewrapping in this branch.
				if (helper.isJavaPrimitive(returnType)) {
					print("        ");
					print(helper.getJavaClassForPrimitive(returnType));
					print(" result = (");
					print(helper.getJavaClassForPrimitive(returnType));
					print(") invokeOperation(\"");
					print(method.getName());
					print("\", params, signature);");
					nl();
					print("        return result.");
					print(returnType);
					print("Value();");
					nl();
				} else if (returnType.equals("void")) {
					print("        invokeOperation(\"");
					print(method.getName());
					print("\", params, signature);");
					nl();
				} else {
					print("        Object result = invokeOperation(\"");
					print(method.getName());
					print("\", params, signature);");
					nl();
					print("        if (result == null) {");
					nl();
					print("          return null;");
					nl();
					print("        }");
					nl();
					print("        return (");
					print(returnType);
					print(") result;");
					nl();
				}
				print("    }");
				nl();
			}
			nl();
			// Attribute accessors use getAttributeValue and setAttributeValue with the property
			// name; setters again appear only when readonly is not true, with primitives boxed
			// before the call.
			Iterator allPropIt = iterate(helper.getAllProperties(modelClass));
			while (allPropIt.hasNext()) {
				prop = (ModelClassProperty) allPropIt.next();
				propType = helper.getPropertyType(prop);
				print("   //@@begin javadoc:get");
				print(prop.getName());
				print("()");
				nl();
				print("   /** Getter for MBean attribute ");
				print(prop.getName());
				print(" ");
				nl();
				print("     *  @return value of MBean attribute ");
				print(prop.getName());
				print(" */");
				nl();
				print("   //@@end");
				nl();
				print("	public ");
				print(propType);
				print(" get");
				print(prop.getName());
				print("() {");
				nl();
				print("      ");
				nl();
				if (helper.isJavaPrimitive(propType)) {
					print("        ");
					print(helper.getJavaClassForPrimitive(propType));
					print(" result = (");
					print(helper.getJavaClassForPrimitive(propType));
					print(") getAttributeValue(\"");
					print(prop.getName());
					print("\");");
					nl();
					print("        return result.");
					print(propType);
					print("Value();");
					nl();
				} else {
					print("        Object result = getAttributeValue(\"");
					print(prop.getName());
					print("\");");
					nl();
					print("        if (result == null) {");
					nl();
					print("          return null;");
					nl();
					print("        }");
					nl();
					nl();
					print("       return (");
					print(propType);
					print(") result;");
					nl();
				}
				print("    }");
				nl();
				if (isNE(prop.getReadonly(), true)) {
					print("  //@@begin javadoc:set");
					print(prop.getName());
					print("()");
					nl();
					print("  /** Setter for MBean attribute ");
					print(prop.getName());
					print(" ");
					nl();
					print("   *  @param value new value for the MBean attribute ");
					print(prop.getName());
					print(" */");
					nl();
					print("  //@@end");
					nl();
					print("    public void set");
					print(prop.getName());
					print("(");
					print(propType);
					print(" value) {");
					nl();
					if (helper.isJavaPrimitive(propType)) {
						print("       setAttributeValue(\"");
						print(prop.getName());
						print("\", new ");
						print(helper.getJavaClassForPrimitive(propType));
						print("(value));");
						nl();
					} else {
						print("	setAttributeValue(\"");
						print(prop.getName());
						print("\", value);");
						nl();
					}
					print("     }");
					nl();
				}
			}
			nl();
			// To-one roles read through getRelatedModelObject and cast to the role's class; a
			// setter forwarding to setRelatedModelObject is added when helper.canBeChanged holds.
			Iterator allTargetToOneIt = iterate(helper.getAllTargetRolesTo1(modelClass));
			while (allTargetToOneIt.hasNext()) {
				role = (ModelRelationRole) allTargetToOneIt.next();
				roleType = helper.getQualifiedModelClassName(role);
				print("  //@@begin javadoc:get");
				print(role.getName());
				print("()");
				nl();
				print("  /** Getter for target role ");
				print(role.getName());
				print(" of relation ");
				print(helper.getQualifiedModelRelationName(role));
				nl();
				print("   *  @return the related instance of role ");
				print(role.getName());
				print(" */");
				nl();
				print("  //@@end");
				nl();
				print("    public ");
				print(roleType);
				print(" get");
				print(role.getName());
				print("() {");
				nl();
				print("     ");
				nl();
				print("	      return (");
				print(roleType);
				print(") getRelatedModelObject(\"");
				print(role.getName());
				print("\");");
				nl();
				print("          ");
				nl();
				print("     }");
				nl();
				if (helper.canBeChanged(role)) {
					nl();
					print("  //@@begin javadoc:set");
					print(role.getName());
					print("(");
					print(roleType);
					print(")");
					nl();
					print("  /** Setter for target role ");
					print(role.getName());
					print(" of relation ");
					print(helper.getQualifiedModelRelationName(role));
					print(" ");
					nl();
					print("   *  @param relatedObject the new related instance to be set for role ");
					print(role.getName());
					print(" */");
					nl();
					print("  //@@end");
					nl();
					print("    public void set");
					print(role.getName());
					print("(");
					print(roleType);
					print(" relatedObject) {");
					nl();
					print("     ");
					nl();
					print("	      setRelatedModelObject(\"");
					print(role.getName());
					print("\", relatedObject);");
					nl();
					print("          ");
					nl();
					print("     }");
					nl();
				}
			}
			nl();
			// To-many roles return the List from getRelatedModelObjects; changeable roles also get
			// set, add and remove methods forwarding to the matching inherited calls, with the
			// setter taking any Collection of the role's type.
			Iterator allTargetToManyIt = iterate(helper.getAllTargetRolesToN(modelClass));
			while (allTargetToManyIt.hasNext()) {
				role = (ModelRelationRole) allTargetToManyIt.next();
				roleType = helper.getQualifiedModelClassName(role);
				print("  //@@begin javadoc:get");
				print(role.getName());
				print("()");
				nl();
				print("  /** Getter for target role ");
				print(role.getName());
				print(" of relation ");
				print(helper.getQualifiedModelRelationName(role));
				print(".");
				nl();
				print("   *  @return the related instances of role ");
				print(role.getName());
				print(" as List of ");
				print(roleType);
				print(" */");
				nl();
				print("  //@@end");
				nl();
				print("    public java.util.List get");
				print(role.getName());
				print("() {");
				nl();
				print("      ");
				nl();
				print("        return (java.util.List)getRelatedModelObjects(\"");
				print(role.getName());
				print("\");");
				nl();
				print("        ");
				nl();
				print("    }");
				nl();
				if (helper.canBeChanged(role)) {
					nl();
					print("  //@@begin javadoc:set");
					print(role.getName());
					print("(java.util.Collection)");
					nl();
					print("  /** Setter for target role ");
					print(role.getName());
					print(" of relation ");
					print(helper.getQualifiedModelRelationName(role));
					print(". ");
					nl();
					print("   *  @param relatedObjects Collection of new related instances to be set for role ");
					print(role.getName());
					print(",");
					nl();
					print("   *           the Collection exclusively contains objects of type ");
					print(roleType);
					print(". */");
					nl();
					print("  //@@end");
					nl();
					print("    public void set");
					print(role.getName());
					print("(java.util.Collection relatedObjects) {");
					nl();
					print("     ");
					nl();
					print("	      setRelatedModelObjects(\"");
					print(role.getName());
					print("\", relatedObjects);");
					nl();
					print("          ");
					nl();
					print("     }");
					nl();
					nl();
					print("  //@@begin javadoc:add");
					print(role.getName());
					print("(");
					print(roleType);
					print(")");
					nl();
					print("  /** Adds an additional related instance for target role ");
					print(role.getName());
					print(" of relation ");
					print(helper.getQualifiedModelRelationName(role));
					print(". ");
					nl();
					print("   *  @param relatedObject the new related instance to be added for role ");
					print(role.getName());
					print(" */");
					nl();
					print("  //@@end");
					nl();
					print("    public void add");
					print(role.getName());
					print("(");
					print(roleType);
					print(" relatedObject) {");
					nl();
					print("     ");
					nl();
					print("	      addRelatedModelObject(\"");
					print(role.getName());
					print("\", relatedObject);");
					nl();
					print("          ");
					nl();
					print("     }");
					nl();
					nl();
					print("  //@@begin javadoc:remove");
					print(role.getName());
					print("(");
					print(roleType);
					print(")");
					nl();
					print("  /** Removes a related instance from target role ");
					print(role.getName());
					print(" of relation ");
					print(helper.getQualifiedModelRelationName(role));
					print(".");
					nl();
					print("   *  @param relatedObject the related instance to be removed from role ");
					print(role.getName());
					print(" */");
					nl();
					print("  //@@end");
					nl();
					print("    public void remove");
					print(role.getName());
					print("(");
					print(roleType);
					print(" relatedObject) {");
					nl();
					print("     ");
					nl();
					print("	      removeRelatedModelObject(\"");
					print(role.getName());
					print("\", relatedObject);");
					nl();
					print("          ");
					nl();
					print("     }");
					nl();
				}
			}
			nl();
			// A PCM model also gets a nested CIMPCMObjectMetaData class, extending the MBean or
			// the CompositeData metadata base according to isMBean; its constructor passes
			// className both as a string and as a class literal.
			if (helper.isPCMModel(model)) {
				if (helper.isMBean(modelClass)) {
					print(" public static class CIMPCMObjectMetaData extends com.sap.portal.itsam.cimpcm.md.CIMMBeanObjectMetaData");
					nl();
				} else {
					print(" public static class CIMPCMObjectMetaData extends com.sap.portal.itsam.cimpcm.md.CIMCompositeObjectMetaData");
					nl();
				}
				print("  {");
				nl();
				// attributesList is static, so one list is shared by every instance of the
				// generated metadata class, and entries added by addGeneratedAttributes on one
				// instance are visible through all of them.
				print("	protected static java.util.List attributesList = new java.util.ArrayList(); ");
				nl();
				nl();
				print("      public CIMPCMObjectMetaData()");
				nl();
				print("              throws com.sap.portal.pcm.extension.jndi.TargetFailureException");
				nl();
				print("      {");
				nl();
				print("          super(\"");
				print(className);
				print("\", ");
				print(className);
				print(".class);");
				nl();
				print("      }");
				nl();
				nl();
				print("  protected void addGeneratedAttributes() throws com.sap.portal.pcm.extension.jndi.TargetFailureException");
				nl();
				print("      {");
				nl();
				Iterator pcmPropIt = iterate(helper.getAllProperties(modelClass));
				while (pcmPropIt.hasNext()) {
					prop = (ModelClassProperty) pcmPropIt.next();
					// Only properties that are not CompositeData-based and that the helper reports
					// as configurable get an attribute entry; the rest are left out of the
					// metadata.
					if (isNot(helper.isPropertyCompositeData(model, prop)) && helper.isPropertyConfigurable(prop)) {
						propType = helper.getPropertyType(prop);
						print("		this.attributesList.add(");
						nl();
						print("			com.sap.portal.itsam.cimpcm.md.attribute.CIMAttributeFactory.createCIMAttributeMetaData(");
						nl();
						print("				\"");
						print(prop.getName());
						print("\",");
						nl();
						// The second argument is a key made of ATTRNAME_, the class name, an
						// underscore and the property name, so class Server with property Port
						// gives ATTRNAME_Server_Port.
						print("				\"ATTRNAME_");
						print(className);
						print("_");
						print(prop.getName());
						print("\",");
						// The type argument is a class literal, with a primitive type replaced by
						// its wrapper class from getJavaClassForPrimitive.
						if (helper.isJavaPrimitive(propType)) {
							print(" ");
							print(helper.getJavaClassForPrimitive(propType));
							print(".class");
						} else {
							print(" ");
							print(propType);
							print(".class");
						}
						print(",");
						nl();
						print("				com.sap.portal.itsam.cimpcm.ICIMPCMConstants.AttributesCategory.GENERATED,");
						// The printed flags are, in order, true when the property is writable
						// (readonly not true) and true when the helper reports an array property;
						// the last argument is always false.
						if (isNE(prop.getReadonly(), true)) {
							print("true ");
						} else {
							print(" false ");
						}
						print(",");
						if (helper.isPropertyArray(prop)) {
							print("true ");
						} else {
							print(" false ");
						}
						print(",false)); ");
						nl();
					}
				}
				// This brace closes addGeneratedAttributes; getAttributeList then returns the
				// shared static list.
				print("}");
				nl();
				print(" protected java.util.List getAttributeList()");
				nl();
				print("      {");
				nl();
				print("          return attributesList;");
				nl();
				print("      }");
				nl();
				print("	");
				nl();
				print("}");
				nl();
				nl();
			}
			nl();
			// Closes the typed proxy class opened above, after any nested metadata class.
			print("  }");
			nl();
		}
		nl();
	}

}
