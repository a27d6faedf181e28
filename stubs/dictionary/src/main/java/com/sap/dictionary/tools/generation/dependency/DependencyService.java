/*
 * Stand-in for the dictionary tools' dependency service (com.sap.dictionary.tools.generation.dependency):
 * finds the simple types a dictionary object rests on.
 */
package com.sap.dictionary.tools.generation.dependency;

import java.util.LinkedHashSet;
import java.util.Set;

import com.sap.ide.metamodel.dictionary.datatype.DtDataType;
import com.sap.ide.metamodel.dictionary.datatype.DtField;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.metamodel.dictionary.datatype.DtStructure;
import com.sap.ide.metamodel.dictionary.datatype.DtStructureElement;
import com.sap.ide.metamodel.general.MainDevelopmentObject;

public class DependencyService {

  /** @param targetPath the generation target; dependencies are read from the loaded objects, not from it */
  public DependencyService(String targetPath) {
  }

  /** The object itself if it is a simple type, else the simple types its fields (and nested structures' fields) refer to. */
  public Set<DtSimpleType> getUsedSimpleTypes(MainDevelopmentObject object) {
    Set<DtSimpleType> types = new LinkedHashSet<DtSimpleType>();
    addUsedSimpleTypes(object, types, new LinkedHashSet<Object>());
    return types;
  }

  private static void addUsedSimpleTypes(Object type, Set<DtSimpleType> types, Set<Object> visited) {
    if (type == null || !visited.add(type)) {
      return;
    }
    if (type instanceof DtSimpleType) {
      types.add((DtSimpleType) type);
    } else if (type instanceof DtStructure) {
      DtStructureElement[] elements = ((DtStructure) type).getStructureElements();
      for (int i = 0; elements != null && i < elements.length; i++) {
        if (elements[i] instanceof DtField && ((DtField) elements[i]).hasReferencedType()) {
          DtDataType referenced = ((DtField) elements[i]).getReferencedType();
          addUsedSimpleTypes(referenced, types, visited);
        }
      }
    }
  }
}
