// Stands in for the Java Dictionary design-time library (com.sap.dictionary.designtime):
// a simple type seen with what it inherits from its chain of base types.
package com.sap.dictionary.designtime;

import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DtSimpleTypeExpanded {

	static final String HINT_JAVA = "java";

	/** The type followed by its base types, nearest first. */
	private final List<DtSimpleType> mChain = new ArrayList<DtSimpleType>();

	/**
	 * @param strict if true, a base type that cannot be resolved or a cycle of base types throws an
	 *            IllegalStateException; otherwise the expansion stops there
	 */
	public DtSimpleTypeExpanded(DtSimpleType simpleType, boolean strict) {
		DtSimpleType type = simpleType;
		while (type != null) {
			if (mChain.contains(type)) {
				if (strict) {
					throw new IllegalStateException("Cycle in the base types of " + simpleType.getName());
				}
				break;
			}
			mChain.add(type);
			if (type.getBaseTypeName() == null) {
				break;
			}
			DtSimpleType baseType = type.hasBaseType() ? type.getBaseType() : null;
			if (baseType == null && strict) {
				throw new IllegalStateException("Base type " + type.getBaseTypePrefix() + "." + type.getBaseTypeName()
					+ " of " + type.getName() + " not found");
			}
			type = baseType;
		}
	}

	/** The built-in type of the nearest type in the chain that names one, or null. */
	public String getBuiltInType() {
		for (DtSimpleType type : mChain) {
			if (type.getBuiltInType() != null) {
				return type.getBuiltInType();
			}
		}
		return null;
	}

	/**
	 * The JDBC type set on the nearest type in the chain, else the one its built-in type and length
	 * map to; null if there is no built-in type.
	 */
	public String getJdbcTypeName() {
		for (DtSimpleType type : mChain) {
			if (type.hasDbProperty() && type.getDbProperty().getJdbcTypeName() != null) {
				return type.getDbProperty().getJdbcTypeName();
			}
		}
		String builtInType = getBuiltInType();
		return builtInType == null ? null : DdMapping.getJdbcTypeName(builtInType, getLength());
	}

	private int getLength() {
		for (DtSimpleType type : mChain) {
			if (type.hasSchemaType()) {
				int length = type.getSchemaType().getLength() > 0 ? type.getSchemaType().getLength()
					: type.getSchemaType().getMaxLength();
				if (length > 0) {
					return length;
				}
			}
		}
		return 0;
	}

	/**
	 * The hints of a simple type whose values form a generated class: software language to the
	 * name of that class in the language.
	 */
	public static HashMap getHintInfo(DtSimpleType simpleType) {
		HashMap<String, String> result = new HashMap<String, String>();
		result.put(HINT_JAVA, simpleType.getPackage() + "." + simpleType.getName());
		return result;
	}
}
