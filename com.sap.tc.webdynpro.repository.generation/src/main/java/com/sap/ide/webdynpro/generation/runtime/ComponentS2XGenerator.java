package com.sap.ide.webdynpro.generation.runtime;

import com.sap.ide.cmi.generation.s2x.S2XDocumentProxy;
import com.sap.ide.metamodel.general.i18n.TextPool;
import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.Window;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.view.View;

import java.util.Map;

/**
 * Generator for S2X of a component.<br>
 *
 *  The following input parameters are expected:<ul>
 *   <li><strong>component</strong>: the component's metamodel object
 *   <li><strong>language</strong>: the language of the text pool (if empty,
 *   the master language of the component is used)
 *  </ul>
 */
public class ComponentS2XGenerator {


  /**
   * Entry point of the generator.
   * @param parameters
   *          named parameter map defined in the generator's configuration file
   * @param outputPath
   *          absolute path to the generated output
   */
  public void generate(Map parameters, String outputPath) {
    Component component = (Component)parameters.get("component");
    String language = (String)parameters.get("language");
    this.generate(component, language, outputPath);
  }


  /**
   * Generates the S2X for a component
   * @param component the component metamodel object
   * @param language the language of the text pool (if empty, master language is used)
   * @param outputPath output path for generated file
   */
  private void generate(Component component, String language, String outputPath) {
    ComponentTemplateHelper helper = new ComponentTemplateHelper();
    // The language parameter must be non-null; an empty value selects the component's master
    // language.
    S2XDocumentProxy document = new S2XDocumentProxy(
        (language.length() == 0) ?
          component.getMasterLanguage() :
          language);

    if (component.hasMessagePool()) {

      /*
       * Dump component message pool key-value list
       */
      this.dumpTextPool(document, component.getMessagePool().getTextPool(), "", language, helper);
    }

    for (Controller controller: component.getControllers()) {

      /*
       * Dump controller message pool key-value list
       */
      this.dumpTextPool(document, controller.getTextPool(), controller.getName(), language, helper);
    }

    for (View view: component.getViews()) {

      /*
       * Dump view message pool key-value list
       */
      this.dumpTextPool(document, view.getTextPool(), view.getName(), language, helper);
    }

    for (Window window: component.getWindows()) {

      /*
       * Dump window message pool key-value list
       */
      this.dumpTextPool(document, window.getTextPool(), window.getName(), language, helper);
    }

    // Everything is collected into one document and written in a single save at the end.
    document.save(outputPath);
  }


  /**
   * Dumps the texts of a text pool
   * @param document the output document
   * @param textPool the text pool object
   * @param baseName the base name of the java key (e.g. controller)
   * @param language the language (if empty, master language is used)
   * @param helper template helper object
   */
  private void dumpTextPool(S2XDocumentProxy document, TextPool textPool, String baseName, String language, ComponentTemplateHelper helper) {
    // Texts that are empty in the requested language are left out of the document.
    for (TranslatableText translatableText: textPool.getTexts()) {
      String text = translatableText.getText(language);
      if (text.length() > 0) {
        String key = helper.convertTextKey(baseName, translatableText.getKey());
        document.addText(key, translatableText, text);
      }
    }
  }

}
