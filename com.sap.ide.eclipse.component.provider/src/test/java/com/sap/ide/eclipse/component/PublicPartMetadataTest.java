/*
 * Checks the DC metadata models against files and edits. The first test needs no framework: it
 * writes a DC definition and a public part file into a temporary folder and reads them back, once
 * through the configuration factory and once through PPModel. The other two hand a static method
 * name and a LocalDevelopment folder to WorkbenchBundles.run. That method creates the DC project
 * shop/cart and edits its DC or public part model, checking that an edited dependency keeps its
 * position and that cancelled edit wizards leave the stored values alone.
 */
package com.sap.ide.eclipse.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.eclipse.core.resources.ResourcesPlugin;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sap.ide.eclipse.component.dcmdcommons.resources.MessageUtil;
import com.sap.ide.eclipse.component.dcmdcommons.view.IView;
import com.sap.ide.eclipse.component.dcmetadata.controller.AccessListWizardController;
import com.sap.ide.eclipse.component.dcmetadata.controller.EditEntityWizardController;
import com.sap.ide.eclipse.component.dcmetadata.model.DCModel;
import com.sap.ide.eclipse.component.dcmetadata.model.PPModel;
import com.sap.ide.eclipse.component.dcmetadata.model.PublicPartInputProvider;
import com.sap.tc.complib.Component;
import com.sap.tc.complib.ComponentFactory;
import com.sap.tc.complib.DCReference;
import com.sap.tc.complib.Dependency;
import com.sap.tc.complib.Entity;
import com.sap.tc.complib.FileSet;
import com.sap.tc.devconf.DevelopmentConfigurationFactory;
import com.sap.tc.devconf.IDCProxy;

public class PublicPartMetadataTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Name, caption and component type are asserted back after reading.
     */
    private static final String DC = "<development-component><name>shop/cart</name><vendor>example.com</vendor>"
        + "<caption>Cart</caption><component-type vendor=\"sap.com\" type=\"Java\"/></development-component>";

    /**
     * One public part "api" with purpose COMPILATION and a single entity in package
     * com.example.cart.
     */
    private static final String PP = "<public-part><name>api</name><caption>Cart API</caption>"
        + "<purpose>COMPILATION</purpose><entities><entity><name>Cart</name><type>Java Class</type>"
        + "<package>com.example.cart</package></entity></entities></public-part>";

    @Test
    public void readsAComponentAndItsPublicPartFromTheirFiles() throws Exception {
        // The DC definition sits at the DC folder's .dcdef and the public part at def/api.pp; the
        // public part "api" is found from this layout.
        File dcFolder = tmp.newFolder("cart");
        Files.write(new File(dcFolder, ".dcdef").toPath(), DC.getBytes(StandardCharsets.UTF_8));
        File ppFile = new File(new File(dcFolder, "def"), "api.pp");
        // Files.write does not create parent folders, so def must be made first.
        ppFile.getParentFile().mkdirs();
        Files.write(ppFile.toPath(), PP.getBytes(StandardCharsets.UTF_8));

        IDCProxy proxy = DevelopmentConfigurationFactory.getInstance().getDCFromFile(new File(dcFolder, ".dcdef"));
        assertEquals("shop/cart", proxy.getName());
        assertEquals("Cart", ((Component) proxy.getComponent()).getCaption());
        assertEquals("Java", proxy.getComponent().getComponentType().getType());
        assertTrue(proxy.getComponent().getPublicParts().containsKey("api"));

        // The DC model is null because this model is filled only from the bytes passed below.
        PPModel model = new PPModel((DCModel) null, MessageUtil.getInstance("com.sap.ide.eclipse.component.dcmdcommons.resources.messages"));
        // readModelFrom reports success as true.
        assertTrue(model.readModelFrom(new PublicPartInputProvider(Files.readAllBytes(ppFile.toPath()))));
        assertEquals("api", model.getName());
        assertEquals("COMPILATION", model.getPurpose());
        assertEquals(1, model.getEntitiesLength());
        assertEquals("com.example.cart", model.getEntity(0).getPackageName());
    }

    @Test
    public void editingADependencyKeepsTheOthersInPlace() throws Exception {
        WorkbenchBundles.run(tmp, "com.sap.ide.eclipse.component.provider", "com.sap.ide.eclipse.component.provider.ComponentProviderPlugin",
            DCModel.class, PublicPartMetadataTest.class, "editDependency", tmp.newFolder("LocalDevelopment").getPath());
    }

    /** Runs inside the framework, loaded from the bundle of this part. */
    public static void editDependency(String root) throws Throwable {
        // The project name below is what createProjectName gives for configuration
        // LocalDevelopment, DC shop/cart and vendor example.com.
        DCProjectCreationTest.fill(DCProjectCreationTest.configuration(root), "shop/cart");
        DCModel model = new DCModel(ResourcesPlugin.getWorkspace().getRoot().getProject("LocalDevelopment_shop~cart_example.com"),
            MessageUtil.getInstance("com.sap.ide.eclipse.component.dcmdcommons.resources.messages"));
        // The dependencies land in order: shop/a at index 0, shop/b at 1, shop/c at 2.
        for (String name : new String[] { "shop/a", "shop/b", "shop/c" }) {
            Dependency dependency = ComponentFactory.createDependency();
            dependency.setComponent(new DCReference(name, "example.com"));
            model.addDependency(dependency);
        }
        // a dependency edited as it is stored, in the middle and at the end
        assertTrue(model.editDependency(1, model.getDependency(1)).getStatus());
        assertTrue(model.editDependency(2, model.getDependency(2)).getStatus());
        // Still three: an edit must replace the dependency, not add or drop one.
        assertEquals(3, model.getDependenciesLength());
        for (int i = 0; i < 3; i++) {
            // "abc".charAt(i) gives a, b, c, so each name must still be at its original index.
            assertEquals("shop/" + "abc".charAt(i), model.getDependency(i).getComponent().getName());
        }
    }

    @Test
    public void editWizardsCancelledLeaveThePublicPartAsItWas() throws Exception {
        WorkbenchBundles.run(tmp, "com.sap.ide.eclipse.component.provider", "com.sap.ide.eclipse.component.provider.ComponentProviderPlugin",
            DCModel.class, PublicPartMetadataTest.class, "cancelEdits", tmp.newFolder("LocalDevelopment").getPath());
    }

    /** Runs inside the framework, loaded from the bundle of this part. */
    public static void cancelEdits(String root) throws Throwable {
        DCProjectCreationTest.fill(DCProjectCreationTest.configuration(root), "shop/cart");
        MessageUtil util = MessageUtil.getInstance("com.sap.ide.eclipse.component.dcmdcommons.resources.messages");
        // Public part "api" of the shop/cart DC model.
        PPModel model = new PPModel("api", new DCModel(ResourcesPlugin.getWorkspace().getRoot().getProject("LocalDevelopment_shop~cart_example.com"), util), util);
        // The only access control entry, so it is at index 0.
        assertTrue(model.addAccessControl(new DCReference("shop/checkout", "example.com")).getStatus());
        Entity entity = ComponentFactory.createEntity();
        entity.setName("Cart");
        entity.setType("Java Class");
        // The file set is set first because the next line reads it back through getFileSet.
        entity.setFileSet(new FileSet());
        entity.getFileSet().setIncludes("com/example/**");
        assertTrue(model.addEntity(entity).getStatus());
        // Each call on this view returns null, so only the model's state is checked.
        IView view = (IView) Proxy.newProxyInstance(IView.class.getClassLoader(), new Class[] { IView.class }, (proxy, method, args) -> null);

        // a grant's name and an entity's includes changed in their edit wizards, which are then cancelled
        AccessListWizardController grant = new AccessListWizardController(model, true, 0, view, util);
        // Controller for the access control at index 0.
        grant.handleTextViewChange("shop/payment", AccessListWizardController.ACCESSCONTROLLIST_INPUTHELP_MANDATORY_COMPONENTREF_NAME_TEXT_KEY);
        // performCancel must report true for the cancel to count.
        assertTrue(grant.performCancel());
        EditEntityWizardController edit = new EditEntityWizardController(model, null, null, true, 0, view, util);
        edit.handleTextViewChange("com/example/cart/**", EditEntityWizardController.ENTITIES_INPUTHELP_OPTIONAL_INCLUDES_TEXT_KEY);
        assertTrue(edit.performCancel());

        // After both cancels the grant keeps its first name and the entity keeps only its first
        // include pattern.
        assertEquals("shop/checkout", model.getAccessControl(0).getName());
        assertEquals(Arrays.asList("com/example/**"), model.getEntity(0).getFileSet().getIncludes());
    }
}
