/*
 * Describes metaclasses of the "Common" model: the constructor passes every descriptor unchanged
 * to MetaClassImpl, and name lookup turns a class name into its metaclass. "Common" resolves to
 * CommonRootImpl's metaclass. Any other name is resolved by reflection on a class in this package
 * named after it with a "Proxy" suffix, through that class's static _getMetaClass method.
 */
package com.sap.ide.metamodel.common.implementation;

import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;

import java.lang.reflect.Method;

public class CommonMetaClass extends MetaClassImpl {
	public CommonMetaClass(String className,
						   String superClassName,
						   String[] subClassNames,
						   boolean isAbstract,
						   boolean isMDO,
						   boolean isCommon,
						   String[][] properties,
						   String[][] overriddenDefaultValues,
						   String[][] outgoingAggregations,
						   String[][] incomingAggregations,
						   String[][] outgoingAssociations,
						   String[][] incomingAssociations,
						   String fileExtension,
						   String foreignModelName) {
		super(className,
			  superClassName,
			  subClassNames,
			  isAbstract,
			  isMDO,
			  isCommon,
			  properties,
			  overriddenDefaultValues,
			  outgoingAggregations,
			  incomingAggregations,
			  outgoingAssociations,
			  incomingAssociations,
			  fileExtension,
			  foreignModelName);
	}

	public String getModelName() {
		return "Common";
	}
	/**
	 * Forwards to the static lookup so the same resolution also works where no instance is at
	 * hand.
	 */
	protected MetaClassImpl getMetaClassForName(String className) {
		return _getMetaClassForName(className);
	}
	protected static MetaClassImpl _getMetaClassForName(String className) {
		String[][] lTwoDimensionalEmptyStringArray = new String[0][];
		String[] lOneDimensionalEmptyStringArray = new String[0];

		if (className.equals("Common"))
			return CommonRootImpl._getMetaClass();

		// For example, "EmbeddedDiagram" loads
		// com.sap.ide.metamodel.common.implementation.EmbeddedDiagramProxy; passing the class as
		// the target is ignored because _getMetaClass is called as a static method.
		try {
			Class lProxyClass = Class.forName("com.sap.ide.metamodel.common.implementation." + className + "Proxy");
			Method lMethod = lProxyClass.getMethod("_getMetaClass");
			return (MetaClassImpl)lMethod.invoke(lProxyClass);
		} catch (Exception e) {
		}
		return null;
	}
}
