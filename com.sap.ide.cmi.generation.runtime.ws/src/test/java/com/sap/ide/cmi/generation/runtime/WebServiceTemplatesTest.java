/*
 * Builds a web service model with a ServiceImpl setting and one Request class, then checks the
 * generated model class and request class. The model is expected to instantiate the configured
 * service implementation. The request is expected to call the configured method with its
 * properties in the order given by the ordered-parameter setting. tearDown shuts the metamodel
 * down and deletes the temporary directory.
 */
package com.sap.ide.cmi.generation.runtime;

import static org.junit.Assert.assertTrue;

import com.sap.ide.cmi.generation.naming.NamingService;
import com.sap.ide.cmi.generation.service.GenerationService;
import com.sap.ide.generationfwk.velocity.runtime.CompiledTemplateBase;
import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.framework.ModelType;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

/**
 * The web-service templates write the model class and a request class whose call passes the
 * parameters in the order its setting lists them.
 */
public class WebServiceTemplatesTest {
    private File dir;
    private Metamodel mm;

    @After
    public void tearDown() throws Exception {
        mm.shutDown();
        Files.walk(dir.toPath()).sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
    }

    @Test
    public void writesModelAndRequestClass() throws Exception {
        dir = Files.createTempDirectory("ws-templates").toFile();
        mm = new Metamodel("ws-templates", dir.getPath(), "en");
        WebDynproRoot root = (WebDynproRoot) mm.createRoot(WebDynproRoot.class);
        DtDictionaryRoot dictionary = (DtDictionaryRoot) mm.createRoot(DtDictionaryRoot.class);
        DtSimpleType text = dictionary.createSimpleType("com.test.types", "Text");
        text.setBuiltInType("string");
        ModelType type = root.createModelType("com.sap.ide.webdynpro.modeltypes", "WebService");
        // The setting definitions are created on the model type before any model or class creates
        // settings with these names.
        type.createModelSettingDefinition("ServiceImpl");
        String[] classSettings = { "ModelClassType", "WebServiceMethodName", "WebServiceMethodOrderedParameterList" };
        for (int i = 0; i < classSettings.length; i++) {
            type.createModelClassSettingDefinition(classSettings[i]);
        }
        Model model = root.createModel("com.test", "Quotes");
        model.setModelType(type);
        // The model class is expected to create its service implementation from this qualified
        // class name.
        model.createSetting("ServiceImpl").setValue("com.test.proxy.QuoteService");
        ModelClass request = model.createModelClass("Request_GetQuote");
        request.createProperty("Symbol").setType(text);
        // The properties are declared Symbol first, then Market. The ordered list below reverses
        // this, so the assertion shows that the setting decides the call's argument order.
        request.createProperty("Market").setType(text);
        // Marks the class as a Request, whose output contains the call to WebServiceMethodName on
        // the logical port.
        request.createSetting("ModelClassType").setValue("Request");
        request.createSetting("WebServiceMethodName").setValue("getQuote");
        request.createSetting("WebServiceMethodOrderedParameterList").setValue("Market,Symbol");

        String modelCode = generate(new WebServiceModel(), model, "Quotes");
        assertTrue(modelCode, modelCode.contains("public class Quotes"));
        assertTrue(modelCode, modelCode.contains("serviceImpl = new com.test.proxy.QuoteService();"));

        String requestCode = generate(new WebServiceModelClass(), request, "Request_GetQuote");
        // The arguments must appear as this.Market, this.Symbol, following the comma-separated
        // setting.
        assertTrue(requestCode, requestCode.contains("logicalPort.getQuote(") && requestCode.contains("this.Market, this.Symbol"));
        assertTrue(requestCode, requestCode.contains("public java.lang.String getSymbol()"));
    }

    /**
     * Creates a default generation context rooted at the temporary directory with UTF-8 encoding,
     * writes out/<name>.java and returns its content.
     */
    private String generate(CompiledTemplateBase template, MainDevelopmentObject object, String name) throws Exception {
        Map<String, Object> context = GenerationService.getDefaultGenerationContext(object, new NamingService(dir.getPath()), "com.test", name, null);
        context.put("encoding", "UTF-8");
        File file = new File(dir, "out/" + name + ".java");
        template.generate(context, file.getPath());
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }
}
