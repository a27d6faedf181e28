/*
 * Builds Web Dynpro models in a metamodel stored in a temporary folder and runs the checker chosen
 * for each model, asserting the exact findings. setUp makes a fresh metamodel and root per test;
 * tearDown shuts the metamodel down and then deletes the folder. check() collects findings into a
 * CheckResult, and lines() turns each into a comparable string of check id, kind and message.
 */
package com.sap.ide.cmi.checklayer;

import static org.junit.Assert.assertEquals;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.enums.CardinalityEnum;
import com.sap.ide.metamodel.webdynpro.framework.ModelType;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelRelation;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRole;
import com.sap.ide.mmservices.cmi.model.ModelCreation;
import com.sap.ide.mmservices.cmi.modelclass.ModelClassCreation;
import com.sap.ide.mmservices.core.checklayer.CheckResult;
import com.sap.ide.mmservices.core.checklayer.CheckResultEntry;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The model checker run over a model with one fault per rule it checks.
 */
public class ModelCheckTest {
    /**
     * An anonymous subclass with no members, passed wherever the creation helpers ask for a source
     * path identifier.
     */
    private static final SourcePathIdentifier SOURCE = new SourcePathIdentifier() {
    };

    private File dir;
    private Metamodel mm;
    private WebDynproRoot root;

    @Before
    public void setUp() throws Exception {
        dir = Files.createTempDirectory("cmicheck").toFile();
        mm = new Metamodel("cmi-check-test", dir.getPath(), "en");
        root = (WebDynproRoot) mm.createRoot(WebDynproRoot.class);
    }

    @After
    public void tearDown() throws Exception {
        // Runs after shutdown. Paths are deleted in reverse sorted order so that files go before
        // the folders that contain them.
        mm.shutDown();
        Files.walk(dir.toPath()).sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
    }

    private static CheckResult check(Model model) {
        CheckResult result = new CheckResult();
        // The checker is picked for the model and run with null as its first argument and true as
        // its third; findings accumulate in result.
        CmiCheckerProvider.getChecker(model).check(null, model, true, result);
        return result;
    }

    private static List<String> lines(CheckResult result) {
        List<String> lines = new ArrayList<String>();
        // Ids without the cmi. prefix are dropped so the expected strings stay stable. The kind
        // prints as a number: 0 for the errors and 1 for the warning in the test below.
        for (CheckResultEntry entry : result) {
            // entries added without a check id get a random one
            lines.add((entry.getCheckId().startsWith("cmi.") ? entry.getCheckId() + " " : "") + entry.getKind() + " " + entry.getMessage());
        }
        return lines;
    }

    @Test
    public void modelFaultsAreReported() throws Exception {
        Model model = ModelCreation.createModel(root, "com.test", "Sales", SOURCE);
        // A bare model has a single fault: its missing model type.
        assertEquals("[cmi.model.MissingModelType 0 Inconsistent metadata: the model type is missing]", lines(check(model)).toString());

        // a type that binds structures without a logical dictionary, a relation navigable from
        // neither side, a method parameter and a property without type
        ModelType type = root.createModelType("com.test", "Adaptive");
        // With structure binding, the model type needs a logical dictionary, which the model
        // lacks; this gives MissingLogicalDictionary.
        type.setStructureBindingEnabled(true);
        model.setModelType(type);
        ModelClass order = ModelClassCreation.createModelClass(model, "Order", "com.test", SOURCE, false, false);
        ModelClass item = ModelClassCreation.createModelClass(model, "Item", "com.test", SOURCE, false, false);
        // Each role gets false for both of its flags, and the check reports that no role is
        // navigable; this is the only warning (kind 1).
        ModelCreation.createModelRelation("OrderItems", "order", order, CardinalityEnum._1_1, false, false,
            "items", item, CardinalityEnum._0_N, false, false);
        // The untyped parameter and the untyped property give the last two errors. The property
        // message has an empty type name between "type" and "is".
        order.createMethod("cancel").createParameter("reason");
        order.createProperty("note");

        CheckResult result = check(model);
        // Three errors and one warning match the four lines below, whose kinds are 0, 1, 0, 0.
        assertEquals(3, result.getErrorCount());
        assertEquals(1, result.getWarningCount());
        assertEquals("[cmi.model.MissingLogicalDictionary 0 Inconsistent metadata: the model has no logical dictionary, although its model type needs one, "
            + "cmi.model.relation.role.NoRoleNavigable 1 At least one role of the model relation must be navigable, "
            + "cmi.modelclass.property.MissingType 0 The dictionary simple type  is missing, "
            + "0 A parameter of method cancel has no type]", lines(result).toString());
    }

    @Test
    public void aggregatingRoleWithoutClassIsReportedInRuntimeRepositoryModel() throws Exception {
        Model model = ModelCreation.createModel(root, "com.test", "Config", SOURCE);
        ModelType type = root.createModelType("com.test", "RuntimeRepository");
        // The setting definition lets Entry carry isVersionable, set to true below, which makes
        // Entry versionable.
        type.createModelClassSettingDefinition("isVersionable");
        model.setModelType(type);
        ModelClass entry = ModelClassCreation.createModelClass(model, "Entry", "com.test", SOURCE, false, false);
        entry.createSetting("isVersionable").setValue("true");
        ModelRelation relation = model.createModelRelation("Entries");
        // The owner role aggregates but has no model class. This gives MissingModelClass, and the
        // class name in the second message is empty.
        relation.createModelRelationRole("owner").setAggregate(true);
        ModelRelationRole entries = relation.createModelRelationRole("entries");
        entries.setModelClass(entry);
        entries.setNavigable(true);

        assertEquals("[cmi.model.relation.role.MissingModelClass 0 Inconsistent metadata: the model type is missing, "
            + "0 Model class  aggregates the model class of role entries, which is versionable; versionable model classes cannot be aggregated]",
            lines(check(model)).toString());
    }
}
