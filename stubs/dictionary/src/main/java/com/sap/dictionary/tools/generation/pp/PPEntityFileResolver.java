/*
 * Stand-in for the dictionary tools' public part resolver (com.sap.dictionary.tools.generation.pp):
 * lists the files that dictionary objects contribute to a public part.
 */
package com.sap.dictionary.tools.generation.pp;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import com.sap.dictionary.tools.generation.dependency.DependencyService;
import com.sap.dictionary.tools.generation.naming.NamingService;
import com.sap.ide.generationfwk.pp.File;
import com.sap.ide.generationfwk.pp.IPublicPartXML;
import com.sap.ide.generationfwk.pp.PublicPart;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.metamodel.general.MainDevelopmentObject;

public class PPEntityFileResolver {

  /**
   * A compilation public part gets the objects' source files; an assembly public part gets the
   * generated schemas of the simple types the objects use, and in debug the source files as well.
   *
   * @return set of {@link File}, each file once
   */
  public Set resolveMainDevObjects(NamingService namingService, DependencyService dependencyService,
      MainDevelopmentObject[] objects, PublicPart publicPart, boolean isDebug) {
    Map<String, File> files = new LinkedHashMap<String, File>();
    boolean assembly = IPublicPartXML.VALUE_assembly.equals(publicPart.getPurpose());
    for (int i = 0; objects != null && i < objects.length; i++) {
      if (!assembly || isDebug) {
        add(files, sourceFileName(objects[i]), IPublicPartXML.VALUE_src);
      }
      if (assembly) {
        for (Iterator<DtSimpleType> it = dependencyService.getUsedSimpleTypes(objects[i]).iterator(); it.hasNext();) {
          add(files, namingService.getSchemaFileName(it.next()), namingService.getGenerationSource());
        }
      }
    }
    return new LinkedHashSet<File>(files.values());
  }

  private static void add(Map<String, File> files, String name, String source) {
    files.put(source + ':' + name, new File(name, IPublicPartXML.VALUE_relative, source));
  }

  /** <qualified name as path>.<file extension of its kind>, as the object is stored below the source folder. */
  private static String sourceFileName(MainDevelopmentObject object) {
    return object.getQualifiedName().replace('.', '/') + '.' + object.getMetaClass().getFileExtension();
  }
}
