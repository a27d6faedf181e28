/*
 * Builds a model whose property Number carries two settings: a translatable label with an English
 * master text and a stored German text, and a non-translatable width. It then runs two generators
 * on one parameter map. With the language left empty, the resource generator writes the properties
 * bundle. With the language set to "de", the S2X generator writes the text document. Both outputs
 * are checked to contain the label and to leave the width out.
 */
package com.sap.ide.cmi.generation.runtime;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.framework.ModelClassPropertySettingDefintion;
import com.sap.ide.metamodel.webdynpro.framework.ModelType;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelClassProperty;
import com.sap.ide.metamodel.webdynpro.model.ModelClassPropertySetting;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

/**
 * The translatable "sap.wd.config.meta" settings of a model's properties go into its resource
 * bundle (master texts) and its S2X text document (a translation); other settings stay out.
 */
public class RuntimeRepositoryResourceTest {
    private File dir;
    private Metamodel mm;

    @After
    public void tearDown() throws Exception {
        mm.shutDown();
        Files.walk(dir.toPath()).sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
    }

    @Test
    public void writesTranslatableSettings() throws Exception {
        dir = Files.createTempDirectory("rr-resources").toFile();
        mm = new Metamodel("rr-resources", dir.getPath(), "en");
        WebDynproRoot root = (WebDynproRoot) mm.createRoot(WebDynproRoot.class);
        ModelType type = root.createModelType("com.sap.ide.webdynpro.modeltypes", "RuntimeRepository");
        // Only the label definition is marked translatable. The width definition keeps the
        // default, so its setting is expected in neither output.
        ModelClassPropertySettingDefintion label = type.createModelClassPropertySettingDefinition("sap.wd.config.meta.label");
        label.setTranslatable(true);
        ModelClassPropertySettingDefintion width = type.createModelClassPropertySettingDefinition("sap.wd.config.meta.width");
        Model model = root.createModel("com.test", "Shop");
        model.setModelType(type);
        ModelClass order = model.createModelClass("Order");
        ModelClassProperty number = order.createProperty("Number");
        ModelClassPropertySetting text = number.createSetting("sap.wd.config.meta.label");
        // Linking the setting to its definition is what lets the generators see that it is
        // translatable.
        text.setSettingDefinition(label);
        text.setTranslatableValue("Order number");
        TranslatableText translatable = text.getTranslatableValueAsTranslatableText();
        ((TextPoolProxy) translatable.getTextPool()).setTextData(translatable.getKey(), "de", "Auftragsnummer", "label", "255");
        ModelClassPropertySetting size = number.createSetting("sap.wd.config.meta.width");
        size.setSettingDefinition(width);
        size.setValue("20");

        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("language", "");
        // Both generators read the model and the language from this same map, so changing
        // "language" later switches the output language.
        parameters.put("model", model);
        File bundle = new File(dir, "Shop.properties");
        RuntimeRepositoryModelResourceGenerator.generate(parameters, bundle.getPath());
        // Properties files are conventionally ISO-8859-1, so the bundle is decoded with that
        // charset.
        String properties = new String(Files.readAllBytes(bundle.toPath()), "ISO-8859-1");
        // The key is the qualified class name, the property name and the last segment of the
        // setting name, joined by single backslashes (written doubled in the Java literal). The
        // value is the master text.
        assertTrue(properties, properties.contains("com.test.Order\\Number\\label=Order number\n"));
        assertFalse(properties, properties.contains("Number\\width"));

        parameters.put("language", "de");
        File s2x = new File(dir, "Shop_de.xlf");
        RuntimeRepositoryModelS2XGenerator.generate(parameters, s2x.getPath());
        String texts = new String(Files.readAllBytes(s2x.toPath()), "UTF-8");
        // The S2X document carries the German translation that was stored in the text pool.
        assertTrue(texts, texts.contains("Auftragsnummer"));
        assertFalse(texts, texts.contains("Number\\width"));
    }
}
