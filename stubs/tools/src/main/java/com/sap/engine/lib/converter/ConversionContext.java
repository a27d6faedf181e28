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
  private final EntityResolver resolver;
  private final boolean validate;
  private final Map inputs = new LinkedHashMap();
  private final Map converted = new HashMap();

  /**
   * @param resolver resolves the descriptors' DTDs and schemas (null: none are read)
   * @param validate whether the descriptors are validated while read
   */
  public ConversionContext(EntityResolver resolver, boolean validate) {
    this.resolver = resolver;
    this.validate = validate;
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

  EntityResolver getResolver() {
    return resolver;
  }

  boolean isValidate() {
    return validate;
  }
}
