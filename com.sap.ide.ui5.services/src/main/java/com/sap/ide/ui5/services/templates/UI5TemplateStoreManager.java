/*
 * Keeps the JavaScript and XML template stores of the JFace text framework in sync with UI5
 * templates. addStore must be called for a type first: it registers that plugin's store and
 * records its existing entries. Templates are then added per comma-separated alias, replacing a
 * recorded entry with the same id. Removal and lookup go through the same registered stores, and
 * saveStores writes all of them back.
 */
package com.sap.ide.ui5.services.templates;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.jface.text.templates.Template;
import org.eclipse.jface.text.templates.persistence.TemplatePersistenceData;
import org.eclipse.jface.text.templates.persistence.TemplateStore;
import org.eclipse.wst.jsdt.internal.ui.JavaScriptPlugin;
import org.eclipse.wst.xml.ui.internal.XMLUIPlugin;

public class UI5TemplateStoreManager {

	/**
	 * Holds only the types passed to addStore; getStore returns null for any other type, so
	 * adding, removing or looking up templates of that type fails.
	 */
	private HashMap<UI5TemplateType, TemplateStore> stores = new HashMap<UI5TemplateType, TemplateStore>();
	/**
	 * Existing entries of the JavaScript store, keyed by name#description and filled once when
	 * that store is added.
	 */
	private Map<String, TemplatePersistenceData> existingJSTemplateMap = new HashMap<String, TemplatePersistenceData>();
	private Map<String, TemplatePersistenceData> existingXMLTemplateMap = new HashMap<String, TemplatePersistenceData>();

	public void addStore(UI5TemplateType type) throws UnknownTemplateTypeException{
		if (type == UI5TemplateType.JAVASCRIPT) {
			TemplateStore jsTemplateStore = JavaScriptPlugin.getDefault().getTemplateStore();
			readTemplateStore(jsTemplateStore, existingJSTemplateMap);
			stores.put(type, jsTemplateStore);
		} else if (type == UI5TemplateType.XML){
			TemplateStore xmlTemplateStore = XMLUIPlugin.getDefault().getTemplateStore();
			readTemplateStore(xmlTemplateStore, existingXMLTemplateMap);
			stores.put(type, xmlTemplateStore);
		}
		else {
			// JSON and any other type land here, so only JavaScript and XML stores can be
			// registered.
			throw new UnknownTemplateTypeException("A template of type " + type.toString() + " is unknown.");
		}
	}

	public TemplateStore getStore(UI5TemplateType type) {
		return stores.get(type);
	}


	public void addAllTemplatesToTheirStores(Map<String, UI5Template> templateMap) throws UnknownTemplateTypeException{
		for (Iterator iterator = templateMap.keySet().iterator(); iterator.hasNext();) {
			String aliases =  (String) iterator.next();
			UI5Template t = templateMap.get(aliases);
			addTemplate(t);
		}
	}
	
	public void addTemplate(UI5Template t) throws UnknownTemplateTypeException{
		// The split does not trim, so "a, b" gives the aliases "a" and " b". Each alias is added
		// to the JavaScript store, the XML store or both, depending on the patterns the template
		// has.
		final String[] aliases = t.getAlias().split(",");
		for (String alias : aliases) {
			if (t.hasPatternOfType(UI5TemplateType.JAVASCRIPT)){
				addToStore(t, UI5TemplateType.JAVASCRIPT, alias);		
			}
			if (t.hasPatternOfType(UI5TemplateType.XML)){
				addToStore(t, UI5TemplateType.XML, alias);	
			}
		}
	}

	private void addToStore(UI5Template t, UI5TemplateType type, String alias) throws UnknownTemplateTypeException {
		TemplatePersistenceData data = t.generateTemplatePersistenceData(type, alias);
		// For alias "btn" and name "Button" the id is "btn#Button". This id is looked up in the
		// map of recorded entries.
		String id = alias + "#" + t.getName();
		Map<String, TemplatePersistenceData> tmpMap = null;
		if (type == UI5TemplateType.JAVASCRIPT){
			tmpMap = existingJSTemplateMap;
		}
		else if (type == UI5TemplateType.XML){
			tmpMap = existingXMLTemplateMap;
		}
		else {
			throw new UnknownTemplateTypeException("Template type unknown.");
		}
		TemplateStore store = getStore(type);
		// When the id was recorded, the old entry is deleted before the new data is added, so the
		// store does not hold both.
		if (!tmpMap.containsKey(id)){
			store.add(data);
		}
		else{
			store.delete(tmpMap.get(id));
			store.add(data);
		}
	}

	public void readTemplateStore(TemplateStore templateStore, Map<String, TemplatePersistenceData> existingTemplateMap) {
		// Passing false leaves out entries already marked deleted, so only live templates are
		// recorded.
		fillExistingTemplateMap(templateStore.getTemplateData(false), existingTemplateMap);
	}

	private void fillExistingTemplateMap(TemplatePersistenceData[] templatePersistenceDatas, Map<String, TemplatePersistenceData> existingTemplateMap) {
		for (TemplatePersistenceData tpd: templatePersistenceDatas){
			Template template = tpd.getTemplate();
			String id = template.getName() + "#" + template.getDescription();
			// A later entry with the same name and description overwrites an earlier one in the
			// map.
			existingTemplateMap.put(id, tpd);
		}
	}

	public void saveStores() throws IOException {
		// An IOException from one store stops the loop, so the stores after it are not saved.
		for (UI5TemplateType ui5TemplateType : stores.keySet()) {
			TemplateStore templateStore = stores.get(ui5TemplateType);
			saveStore(templateStore);
		}
	}

	public void saveStore(TemplateStore templateStore) throws IOException {
		templateStore.save();
		
	}
	
	public void removeTemplateFromStoreOfType(UI5Template t, UI5TemplateType type){
		TemplateStore templateStore = stores.get(type);
		for (String alias: t.getAlias().split(",")){
			// Each alias is looked up by the id the template builds for it; aliases with no entry
			// are skipped.
			TemplatePersistenceData templateData = templateStore.getTemplateData(t.getId(alias));
			if (templateData != null) {
				templateStore.delete(templateData);
			}
		}
		
	}

	public boolean containsTemplate(UI5Template t, UI5TemplateType type) {
		for (String alias : t.getAlias().split(",")){
			TemplateStore templateStore = stores.get(type);
			// The store is searched by template name, so a match on any one alias is enough to
			// return true.
			Template template = templateStore.findTemplate(alias);
			if (template != null){
				return true;
			}
		}
		return false;
	}

	public boolean containsTemplate(UI5Template t) {
		List<UI5TemplateType> types = t.getTemplateTypes();
		for ( UI5TemplateType ui5TemplateType: types){
			if (containsTemplate(t, ui5TemplateType)){
				return true;
			}
		}
		return false;
	}
	
	public void removeExistingTemplates(Map<String, UI5Template> templateMap) throws UI5TemplateException {
		Set<Map.Entry<String, UI5Template>> templateSet = templateMap.entrySet();
		for (Map.Entry<String, UI5Template> entry : templateSet) {
			UI5Template ui5Template = entry.getValue();
			// JavaScript takes precedence: a template with both patterns is removed only from the
			// JavaScript store here.
			if (ui5Template.hasPatternOfType(UI5TemplateType.JAVASCRIPT)){
				removeTemplateFromStoreOfType(ui5Template, UI5TemplateType.JAVASCRIPT);
			}else if (ui5Template.hasPatternOfType(UI5TemplateType.XML)){
				removeTemplateFromStoreOfType(ui5Template, UI5TemplateType.XML);
			}
		}
		
	}

	public void removeTemplate(UI5Template ui5Template) {
		List<UI5TemplateType> types = ui5Template.getTemplateTypes();
		// Unlike removeExistingTemplates, this removes the template from the store of every type
		// it reports.
		for ( UI5TemplateType type : types ){
			removeTemplateFromStoreOfType(ui5Template, type);
		}
	}
}
