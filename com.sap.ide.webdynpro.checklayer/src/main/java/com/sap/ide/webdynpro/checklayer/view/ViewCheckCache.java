/*
 * Per-check cache shared across views. It hands out one ViewElementCheckCache per View, created on
 * first request, and remembers the aggregation definitions and default aggregation of each element
 * definition. cleanup empties both lookup maps, cleans each per-view cache and then drops them.
 */
package com.sap.ide.webdynpro.checklayer.view;

import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.framework.uielib.ViewElementAggregationDef;
import com.sap.ide.metamodel.webdynpro.framework.uielib.ViewElementDefinition;
import com.sap.ide.mmservices.core.checklayer.ICheckCache;
import com.sap.ide.mmservices.wd.view.ViewElementService;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class ViewCheckCache implements ICheckCache {
	
	private Map<View, ViewElementCheckCache> mCachesForView;
	
	private final Map<ViewElementDefinition, Collection<ViewElementAggregationDef>> mAggrDefsForElementDef;
	private final Map<ViewElementDefinition, ViewElementAggregationDef> mDefaultAggrDefForElementDef;
	
	public ViewCheckCache() {
		mCachesForView = new HashMap<View, ViewElementCheckCache>();
		mAggrDefsForElementDef = new HashMap<ViewElementDefinition, Collection<ViewElementAggregationDef>>();
		mDefaultAggrDefForElementDef =  new HashMap<ViewElementDefinition, ViewElementAggregationDef>();
	}

	/**
	 * Repeated calls for the same view return the same instance until cleanup.
	 */
	ViewElementCheckCache getElementCache(View view) {
		ViewElementCheckCache cache = mCachesForView.get(view);
		if (cache == null) {
			cache =new ViewElementCheckCache(view);
			mCachesForView.put(view, cache);
		}
		return cache;
	}
	
	Collection<ViewElementAggregationDef> getAllAggregationDefinitions(ViewElementDefinition definition) {
		// containsKey rather than a null check decides whether to compute, so the service is asked
		// only once per definition.
		if (!mAggrDefsForElementDef.containsKey(definition)) {
			Map<String, ViewElementAggregationDef> allAggrsByName = ViewElementService.getAllAggregationDefinitions(definition);
			mAggrDefsForElementDef.put(definition, allAggrsByName.values());
		}
		return mAggrDefsForElementDef.get(definition);
	}

	ViewElementAggregationDef getDefaultAggregation(ViewElementDefinition definition) {
		// Because containsKey is used, a null default aggregation is cached too, and a definition
		// without one is looked up only once.
		if (!mDefaultAggrDefForElementDef.containsKey(definition)) {
			ViewElementAggregationDef defAggr = ViewElementService.getDefaultAggregation(definition);
			mDefaultAggrDefForElementDef.put(definition, defAggr);
		}
		return mDefaultAggrDefForElementDef.get(definition);
	}

	@Override
	public void cleanup() {
		mAggrDefsForElementDef.clear();
		mDefaultAggrDefForElementDef.clear();

		// cleanup sub caches.
		Collection<ViewElementCheckCache> caches = mCachesForView.values();
		// Each per-view cache is cleaned before the map is cleared, so each one drops its view and
		// collections.
		for (ICheckCache cache : caches) {
			cache.cleanup();
		}
		mCachesForView.clear();
	}

}
