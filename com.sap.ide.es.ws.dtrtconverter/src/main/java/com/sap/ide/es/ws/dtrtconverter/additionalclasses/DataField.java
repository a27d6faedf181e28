package com.sap.ide.es.ws.dtrtconverter.additionalclasses;

import com.sap.ide.es.ws.mm.libs.types.Type;

/**
 * One field of a structure as the schema generator sees it: its name, Java type, the type it is
 * written as, and (for a complex field) the model type; arrays carry their array description.
 */
public class DataField {

	/**
	 * Public flags start false and are set after construction; the constructor never touches them.
	 */
	public boolean isAttribute = false;

	public boolean isUnbounded = false;

	private String fieldName;

	private String originalTypeName;

	private String virtualTypeName;

	private Type type;

	/**
	 * Null until setArrayHolder is called; hasArrayHolder tests exactly that.
	 */
	private ArrayStruct arrayHolder;

	public DataField(String fieldName, String originalTypeName, String virtualTypeName, Type type) {
		this.fieldName = fieldName;
		this.originalTypeName = originalTypeName;
		this.virtualTypeName = virtualTypeName;
		this.type = type;
	}

	public String getFieldName() {
		return fieldName;
	}

	public String getOriginalTypeName() {
		return originalTypeName;
	}

	public String getVirtualTypeName() {
		return virtualTypeName;
	}

	public Type getType() {
		return type;
	}

	public ArrayStruct getArrayHolder() {
		return arrayHolder;
	}

	public void setArrayHolder(ArrayStruct arrayHolder) {
		this.arrayHolder = arrayHolder;
	}

	public boolean hasArrayHolder() {
		return arrayHolder != null;
	}
}
