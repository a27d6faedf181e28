/*
 * Stand-in for the maker's diagram framework (com.tssap.selena): the diagrams of a model's entities, one an entity, made when first asked for,
 * each showing what the rule of its kind says; an entity of a kind of diagram names its diagram in its property "DiagramUIN".
 */
package com.tssap.selena.gde.internal;

import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.Property;
import com.tssap.selena.model.elements.Reference;
import com.tssap.selena.model.elements.ReferenceCollection;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.enum_.PropertyEnumeration;
import com.tssap.selena.model.extension.PropertyGetProvider;
import com.tssap.selena.model.extension.ReferenceCollectionProvider;
import com.tssap.selena.model.util.EnumerationConverter;
import com.tssap.selena.model.util.PropertyAdapter;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DiagramProvider implements ReferenceCollectionProvider, PropertyGetProvider {

  public static final String DIAGRAM_UIN = "DiagramUIN";

  private final Map diagrams = new LinkedHashMap();

  public synchronized List referenceCollections(Entity entity) {
    DiagramImpl diagram = (DiagramImpl) diagrams.get(entity.getUniqueName());
    if (diagram == null) {
      diagram = new DiagramImpl(entity, DiagramRules.ruleOf(entity));
      diagrams.put(entity.getUniqueName(), diagram);
    }
    return Collections.singletonList(diagram);
  }

  public synchronized ReferenceCollection findReferenceCollection(UniqueName name) {
    for (Object d : diagrams.values()) {
      if (((DiagramImpl) d).getUniqueName().equals(name)) return (ReferenceCollection) d;
    }
    return null;
  }

  public Reference createReferenceTemplate() {
    return DiagramElement.createTemplate();
  }

  public boolean isPropertyProviderApplicable(Element element, String propertyName) {
    return DIAGRAM_UIN.equals(propertyName) && element instanceof Entity && !(element instanceof Reference)
        && element.getPropertyValue(DiagramRules.KIND_PROPERTY) != null;
  }

  public Property getProperty(Element element, String propertyName) {
    return new PropertyAdapter(propertyName,
        ((Element) referenceCollections((Entity) element).get(0)).getUniqueName().toString(), element);
  }

  public boolean hasProperty(Element element, String propertyName) {
    return isPropertyProviderApplicable(element, propertyName);
  }

  public boolean hasPropertyValue(Element element, String propertyName, String value) {
    return hasProperty(element, propertyName) && getProperty(element, propertyName).getValue().equals(value);
  }

  public PropertyEnumeration properties(Element element, String propertyName) {
    return properties(element);
  }

  public PropertyEnumeration properties(Element element) {
    List list = isPropertyProviderApplicable(element, DIAGRAM_UIN)
        ? Collections.singletonList(getProperty(element, DIAGRAM_UIN)) : Collections.EMPTY_LIST;
    return EnumerationConverter.toPropertyEnumeration(list.iterator());
  }
}
