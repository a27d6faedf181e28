/*
 * Holds one node of a category tree: a name, child categories created through addSubcategory, and
 * an insertion-ordered map from data ID to provider. The getters return the live list and key set,
 * so changes made through them change this category.
 */
package com.sap.ide.support.internal.collector;

import com.sap.ide.support.collector.IInformationProvider;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A folder of the ZIP file: its data IDs with their providers and its subcategories.
 */
class Category {

	private final String name;

	private final List<Category> subcategories = new ArrayList<>();

	private final Map<String, IInformationProvider> data = new LinkedHashMap<>();

	Category(String name) {
		this.name = name;
	}

	String getName() {
		return name;
	}

	List<Category> getSubcategories() {
		return subcategories;
	}

	Category addSubcategory(String subcategoryName) {
		Category subcategory = new Category(subcategoryName);
		subcategories.add(subcategory);
		return subcategory;
	}

	void addData(String dataId, IInformationProvider provider) {
		// A repeated data ID replaces the earlier provider but keeps its first position in the
		// iteration order.
		data.put(dataId, provider);
	}

	Set<String> getDataIds() {
		return data.keySet();
	}

	IInformationProvider getInformationProvider(String dataId) {
		return data.get(dataId);
	}
}
