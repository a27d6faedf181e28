package com.sap.ide.ui5.services.templates;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.text.templates.Template;
import org.eclipse.jface.text.templates.persistence.TemplatePersistenceData;

/**
 * A UI5 code template: a name, a comma-separated list of aliases (the names typed in the editor)
 * and one pattern for each editor type (JavaScript, XML) it is offered in.
 */
public class UI5Template {

	/** Context type of the JavaScript editor's templates. */
	private static final String JS_CONTEXT_TYPE = "javaScript";
	/** Context type of the XML editor's tag templates. */
	private static final String XML_CONTEXT_TYPE = "xml_tag";

	private final String name;
	private final String alias;
	private final Map<UI5TemplateType, String> patterns;

	public UI5Template(String name, String alias, Map<UI5TemplateType, String> patterns) {
		this.name = name;
		this.alias = alias;
		// A copy, so later changes to the caller's map do not reach this template; LinkedHashMap
		// keeps the caller's iteration order for getTemplateTypes.
		this.patterns = new LinkedHashMap<UI5TemplateType, String>(patterns);
	}

	public String getName() {
		return name;
	}

	public String getAlias() {
		return alias;
	}

	/** The id of the stored entry for one alias, "alias#name". */
	public String getId(String anAlias) {
		// Takes one alias of the comma-separated list: alias "btn" and name "Button" give
		// "btn#Button".
		return anAlias + "#" + name;
	}

	public List<UI5TemplateType> getTemplateTypes() {
		// A copy; changing the list leaves the patterns as they are.
		return new ArrayList<UI5TemplateType>(patterns.keySet());
	}

	public boolean hasPatternOfType(UI5TemplateType type) {
		return patterns.containsKey(type);
	}

	/**
	 * The store entry for one alias: a template named by the alias and described by the name, so
	 * that the store manager finds it again under "alias#name".
	 */
	public TemplatePersistenceData generateTemplatePersistenceData(UI5TemplateType type, String anAlias) throws UnknownTemplateTypeException {
		String contextType;
		// Only JAVASCRIPT and XML map to a context type; any other type fails here even if it has
		// a pattern.
		if (type == UI5TemplateType.JAVASCRIPT) {
			contextType = JS_CONTEXT_TYPE;
		} else if (type == UI5TemplateType.XML) {
			contextType = XML_CONTEXT_TYPE;
		} else {
			throw new UnknownTemplateTypeException("A template of type " + type.toString() + " is unknown.");
		}
		if (!hasPatternOfType(type)) {
			throw new UnknownTemplateTypeException("Template " + name + " has no pattern of type " + type.toString() + ".");
		}
		// The alias becomes the template name, so it is what the user types; true makes it
		// auto-insertable.
		Template template = new Template(anAlias, name, contextType, patterns.get(type), true);
		// Stored enabled, under the same id that getId gives for this alias.
		return new TemplatePersistenceData(template, true, getId(anAlias));
	}
}
