/*
 * Stand-in for the maker's component library: DC and public-part metadata (com.sap.tc.complib).
 * A build variant of a compartment, with the build options its <build-variant> element names.
 */
package com.sap.tc.complib;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

public class BuildVariant {
  private final Map<String, List<String>> options = new LinkedHashMap<String, List<String>>();

  /** Reads the <build-option name=".."><value>..</value></build-option> children of a <build-variant>. */
  static BuildVariant read(Element e) {
    BuildVariant v = new BuildVariant();
    for (Element o : Xml.children(e, "build-option")) {
      List<String> values = new ArrayList<String>();
      for (Element value : Xml.children(o, "value")) {
        values.add(value.getTextContent());
      }
      v.options.put(Xml.attr(o, "name"), values);
    }
    return v;
  }

  public java.util.List getBuildOptionNames() {
    return new ArrayList<String>(options.keySet());
  }

  /** The values of the named build option; null if the variant has no such option. */
  public java.util.List getBuildOptionValues(String optionName) {
    return options.get(optionName);
  }
}
