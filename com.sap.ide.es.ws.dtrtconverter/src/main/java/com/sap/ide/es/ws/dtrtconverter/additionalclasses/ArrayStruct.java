/*
 * Describes an array type for schema generation: its Java class name with brackets, its schema
 * complex type name and namespace, and the name and namespace of its item type. Each constructor
 * works out a base Java class, a dimension count and, where one exists, the component's model
 * type, then calls init, which derives every name from those three values. The copy constructor
 * removes one dimension, so nested array types can be built one level at a time.
 */
package com.sap.ide.es.ws.dtrtconverter.additionalclasses;

import com.sap.engine.services.webservices.runtime.wsdl.WSDLCreationException;
import com.sap.ide.es.ws.dtrtconverter.converters.provider.SchemaConvertorParis;
import com.sap.ide.es.ws.mm.libs.types.ComplexTypeReference;
import com.sap.ide.es.ws.mm.libs.types.ConvertedTableReference;
import com.sap.ide.es.ws.mm.libs.types.ConvertedTypeReference;
import com.sap.ide.es.ws.mm.libs.types.Table;
import com.sap.ide.es.ws.mm.libs.types.Type;
import com.sap.ide.es.ws.mm.libs.types.TypeReference;

/**
 * An array type as the schema generator writes it: "ArrayOf" + component name (+ "_" + dimension
 * for more than one dimension), in the component's namespace, with "item" elements of the
 * component type (for more dimensions, of the array type one dimension lower).
 */
public class ArrayStruct {

	/**
	 * Base class plus one [] per dimension, for example int[][].
	 */
	public String javaClassName;

	public String complexTypeName;

	public String namespace;

	/**
	 * Model type of the component; null when the component is not a model type, and then every
	 * name is derived from the Java class alone.
	 */
	public Type component;

	public String componentJavaClass;

	public String componentComplexTypeName;

	public String componentComplexTypeNS;

	public int dimention;

	/**
	 * Starts at the converter's default item name; nothing in this class changes it.
	 */
	public String itemName = SchemaConvertorParis.DEFAULT_ITEM_VALUE;

	private Type[] allTypes;

	/**
	 * Component class without brackets, kept so the copy constructor can rebuild the array one
	 * dimension lower.
	 */
	private String baseJavaClass;

	public ArrayStruct(Table table, Type[] allTypes) throws ConversionException, WSDLCreationException {
		this.allTypes = allTypes;
		// lineType is the lines' model type, or null when the line is not a complex type
		// reference; in that case the class name comes from a converted reference's original type,
		// or else from the line's plain name.
		Type lineType = SchemaInfo.getArrayComponent(table, allTypes);
		TypeReference line = table.getLineType();
		String lineClass;
		if (lineType != null) {
			lineClass = SchemaConvertorParis.getOriginalType(lineType);
		} else if (line instanceof ConvertedTypeReference) {
			lineClass = ((ConvertedTypeReference) line).getOriginalType();
		} else {
			lineClass = line.getName();
		}
		// A table is always described with exactly one dimension.
		init(lineClass, 1, lineType);
		// These overrides run after init because init resets namespace and complexTypeName. An
		// empty namespace is ignored, but any non-null local name replaces the derived one. The
		// item type names set by init stay unchanged.
		if (table.getSoapExtensionType() != null) {
			if (table.getSoapExtensionType().getNamespace() != null && table.getSoapExtensionType().getNamespace().length() > 0) {
				namespace = table.getSoapExtensionType().getNamespace();
			}
			if (table.getSoapExtensionType().getLocalname() != null) {
				complexTypeName = table.getSoapExtensionType().getLocalname();
			}
		}
	}

	public ArrayStruct(ComplexTypeReference reference, Type[] allTypes) throws ConversionException, WSDLCreationException {
		this.allTypes = allTypes;
		String name = reference.getName();
		// For example, com.acme.Quote[][] gives the base com.acme.Quote and two dimensions, and
		// the component model type is looked up by that base name.
		String base = stripDimensions(name);
		init(base, dimensions(name), SchemaConvertorParis.findTypeByOriginalName(base, allTypes));
	}

	public ArrayStruct(ConvertedTypeReference reference, Type[] allTypes) throws ConversionException, WSDLCreationException {
		this.allTypes = allTypes;
		String name = reference.getOriginalType();
		// No component model type is looked up, so all names come from the Java class.
		init(stripDimensions(name), dimensions(name), null);
	}

	public ArrayStruct(ConvertedTableReference reference) throws ConversionException, WSDLCreationException {
		// allTypes stays null here; init does not read it because the component passed is null.
		init(reference.getLineType().getOriginalType(), reference.getDimension(), null);
	}

	/** The same array with one dimension less. */
	public ArrayStruct(ArrayStruct array) throws ConversionException, WSDLCreationException {
		this.allTypes = array.allTypes;
		// Keeps the same base and component with one dimension fewer; from a one-dimensional array
		// this yields dimension 0, where javaClassName equals the base class.
		init(array.baseJavaClass, array.dimention - 1, array.component);
	}

	public ArrayStruct(String componentJavaClass, int dimension, Type component) throws ConversionException, WSDLCreationException {
		init(componentJavaClass, dimension, component);
	}

	private static String stripDimensions(String name) {
		// Cuts at the first [], so int[][] becomes int; a name without brackets is returned
		// unchanged.
		return name.indexOf("[]") < 0 ? name : name.substring(0, name.indexOf("[]"));
	}

	private static int dimensions(String name) {
		int dimensions = 0;
		// Counts non-overlapping [] pairs: for int[][] the search finds 3, then 5, then nothing
		// from 7, giving 2. A name without brackets still counts as one dimension.
		for (int i = name.indexOf("[]"); i >= 0; i = name.indexOf("[]", i + 2)) {
			dimensions++;
		}
		return Math.max(dimensions, 1);
	}

	private void init(String base, int dimension, Type componentType) throws ConversionException, WSDLCreationException {
		baseJavaClass = base;
		dimention = dimension;
		component = componentType;
		// For base int and dimension 2, javaClassName is int[][] and componentJavaClass is int[].
		javaClassName = base + brackets(dimension);
		componentJavaClass = base + brackets(dimension - 1);
		String localName;
		String baseNamespace;
		// A model type supplies its own schema name and namespace; otherwise both come from the
		// Java class name, and a class without a package lands in urn:java.lang.
		if (componentType != null) {
			localName = SchemaConvertorParis.getComplexTypeName(componentType, allTypes);
			baseNamespace = SchemaInfo.getUriFromType(componentType, allTypes, null);
		} else {
			localName = SchemaConvertorParis.getJavaClassName(base);
			baseNamespace = SchemaInfo.getUriFromClass(base);
		}
		namespace = baseNamespace;
		complexTypeName = arrayName(localName, dimension);
		// Items of a multi-dimensional array are the array type one dimension lower, in the same
		// namespace. Items of a one-dimensional array of a standard type use the built-in schema
		// type: base int maps to xs:int, which is stored as local name int in the XML Schema
		// namespace.
		if (dimension > 1) {
			componentComplexTypeName = arrayName(localName, dimension - 1);
			componentComplexTypeNS = namespace;
		} else if (StandardTypes.isStandardType(base)) {
			String mapType = StandardTypes.getMapType(base);
			componentComplexTypeName = mapType.substring(mapType.indexOf(':') + 1);
			componentComplexTypeNS = StandardTypes.SCHEMA_NS;
		} else {
			componentComplexTypeName = localName;
			componentComplexTypeNS = baseNamespace;
		}
	}

	private static String brackets(int dimension) {
		StringBuffer result = new StringBuffer();
		for (int i = 0; i < dimension; i++) {
			result.append("[]");
		}
		return result.toString();
	}

	private static String arrayName(String localName, int dimension) {
		// Capitalizes the first character, so localName must not be empty; only dimensions above 1
		// get the postfix and the number, so names for dimensions 0 and 1 are identical.
		String name = SchemaConvertorParis.ARRAY_PREFIX + Character.toUpperCase(localName.charAt(0)) + localName.substring(1);
		return dimension > 1 ? name + SchemaConvertorParis.ARRAY_DIMENTION_POSTFIX + dimension : name;
	}

	public boolean equals(Object o) {
		// Two arrays are equal when both Java class name and namespace match; hashCode uses only
		// the class name, which equal objects share, so the two methods stay consistent.
		return o instanceof ArrayStruct && ((ArrayStruct) o).javaClassName.equals(javaClassName) && ((ArrayStruct) o).namespace.equals(namespace);
	}

	public int hashCode() {
		return javaClassName.hashCode();
	}
}
