/*
 * Stand-in for the application server's descriptor converter (com.sap.engine.lib.converter): the
 * descriptors to convert, by their name ("WEB-INF/web.xml"), and the converted documents.
 */
package com.sap.engine.lib.converter;

import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.w3c.dom.Document;
import org.xml.sax.EntityResolver;

public class ConversionContext {
  private final Map inputs = new LinkedHashMap();
  private final Map converted = new HashMap();

  /**
   * The callers pass no resolver and no validation: the descriptors are read unvalidated, their
   * DTDs and schemas not read.
   */
  public ConversionContext(EntityResolver resolver, boolean validate) {
  }

  public void setInputStream(String name, InputStream in) {
    inputs.put(name, in);
  }

  public Document getConvertedDocument(String name) {
    return (Document) converted.get(name);
  }

  Map getInputs() {
    return inputs;
  }

  void setConvertedDocument(String name, Document document) {
    converted.put(name, document);
  }
}
