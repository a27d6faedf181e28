package com.sap.ide.es.ws.dtrtconverter.additionalclasses;

import com.sap.ide.es.ws.mm.libs.types.Type;

import java.util.ArrayList;

/**
 * The fields of one model type, in order, with the way the type is written: as sequence or all
 * (unordered), or as simple content.
 */
public class DataFieldList {

	/**
	 * Both flags start false and are set by the code that fills the list.
	 */
	public boolean isSimpleContent = false;

	public boolean isUnordered = false;

	private Type type;

	/**
	 * Keeps insertion order. item and remove take positions in it and throw
	 * IndexOutOfBoundsException outside 0..size()-1.
	 */
	private ArrayList<DataField> fields = new ArrayList<DataField>();

	public DataFieldList(Type type) {
		this.type = type;
	}

	public Type getType() {
		return type;
	}

	public void add(DataField field) {
		fields.add(field);
	}

	public DataField item(int index) {
		return fields.get(index);
	}

	public void remove(int index) {
		fields.remove(index);
	}

	public int size() {
		return fields.size();
	}
}
