/*
 * Builds the figure for a child node in the data view and registers the edit-policy adapter that
 * decides how such a node can be dragged. The constructor registers the adapter with the Eclipse
 * adapter manager for the runtime class. createFigure nests an invisible content rectangle,
 * holding the name label, inside a rounded outer figure. The nested adapter installs a primary
 * drag policy after the default policies. The adapter interface class is cached in a static field
 * shared by all instances.
 */
package com.sap.ide.webdynpro.tsmodel.application.viewmaps.dataview;

import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.editpolicies.ResizeMoveEntityEditPolicy;
import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.editpolicies.dataview.ModelUsageEditPolicy;
import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.figures.RoundedEntityFigure;
import com.tssap.selena.draw2d.InvisibleRectangle;
import com.tssap.selena.gde.DefaultNodeViewMap;
import com.tssap.selena.gde.ModelElementEditPart;
import com.tssap.selena.gde.ModelNodeEditPart;
import com.tssap.selena.gde.figures.GridBagConstraints;
import com.tssap.selena.gde.figures.GridBagLayout;
import com.tssap.selena.gde.viewmap.DefaultNodeEditPolicyAdapter;
import com.tssap.selena.gde.viewmap.DefaultViewMapAdapterFactory;
import com.tssap.selena.gde.viewmap.IViewMapParameters;
import com.tssap.selena.internal.viewmaps.figures.TextLabel;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.Reference;

import org.eclipse.core.runtime.Platform;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.gef.EditPart;
import org.eclipse.swt.graphics.Color;

/**
 * Base view map for child nodes: rounded figure with a label inside a content pane, plus drag
 * policies chosen by entity subdomain.
 */
public class DataViewChildViewMap extends DataViewEntityViewMap {

    public DataViewChildViewMap() {

        // On the first construction the IEditPolicyAdapter interface is looked up by name and
        // cached in the static field; later constructions reuse it, and a missing class is
        // rethrown by classForName as NoClassDefFoundError.
        Class editPolicyAdapterType = editPolicyAdapterClass == null
                ? editPolicyAdapterClass = classForName("com.tssap.selena.gde.IElementViewMap$IEditPolicyAdapter")
                : editPolicyAdapterClass;

        // Registers a fresh edit policy adapter for this runtime class on every construction.
        DefaultViewMapAdapterFactory defaultViewMapAdapterFactory = new DefaultViewMapAdapterFactory(
                editPolicyAdapterType, new DataViewEditPolicyAdapter());

        // The key is getClass(), so a subclass instance registers for its own runtime class rather
        // than for DataViewChildViewMap.
        Platform.getAdapterManager().registerAdapters(defaultViewMapAdapterFactory,
                getClass());
    }

    public IFigure createFigure(ModelElementEditPart editPart, IViewMapParameters parameters) {
        // The superclass figure is discarded; only its side effects are kept.
        super.createFigure(editPart, parameters);
        ModelNodeEditPart nodeEditPart = (ModelNodeEditPart) editPart;

        // Values from the parameters override these defaults: dark blue for the foreground and
        // light gray for the background.
        Color mainForegroundColor = getRGBColor(editPart, parameters, "foreground_color",
                ColorConstants.darkBlue);
        Color mainBackgroundColor = getRGBColor(editPart, parameters, "background_color",
                ColorConstants.lightGray);

        RoundedEntityFigure child = new RoundedEntityFigure(mainBackgroundColor, mainForegroundColor);

        child.setLayoutManager(new GridBagLayout());

        InvisibleRectangle childContentFigure = new InvisibleRectangle();
        childContentFigure.setLayoutManager(new GridBagLayout());

        // The same colors handed to the RoundedEntityFigure constructor are also set as the
        // figure's standard foreground and background.
        child.setBackgroundColor(mainBackgroundColor);
        child.setForegroundColor(mainForegroundColor);

        TextLabel componentNodeLabel = createNameLabel(editPart);

        // The label falls back to the resolved foreground color rather than a fixed constant, so a
        // node that sets only foreground_color gets a matching label.
        Color labelColor = getRGBColor(editPart, parameters, "label_color", mainForegroundColor);
        componentNodeLabel.setForegroundColor(labelColor);

        // Unlike the component map, the label is added with vertically(true), with a 5-pixel
        // margin on every side.
        GridBagConstraints gbc = vertically(true);
        gbc.insets = new Insets(5, 5, 5, 5);
        childContentFigure.add(componentNodeLabel, gbc);

        child.add(childContentFigure, vertically(true));
        // The content pane is the inner rectangle, so children are laid out below the label in the
        // same grid bag.
        nodeEditPart.setContentPane(childContentFigure);
        // Sizes from the parameters are applied to the outer rounded figure, not to the content
        // pane.
        DefaultNodeViewMap.setupSizes(child, parameters);

        return child;
    }

    /**
     * Installs the primary drag policy by the referenced entity's subdomain; models that are not
     * references get only the default policies.
     */
    private static class DataViewEditPolicyAdapter extends DefaultNodeEditPolicyAdapter {
        /**
         * The defaults go in first; under GEF rules, installing a policy below under a role the
         * defaults already used replaces that policy.
         */
        public void createEditPolicies(ModelElementEditPart editPart, IViewMapParameters parameters) {
            super.createEditPolicies(editPart, parameters);

            Entity genericElement = null;

            // Only Reference models are examined. A Reference whose getEntity() returns null also
            // leaves genericElement null and skips the drag policy.
            if (((EditPart) editPart).getModel() instanceof Reference) {
                genericElement = ((Reference) ((EditPart) editPart).getModel()).getEntity();
            }

            if (genericElement != null) {
                // The subdomain of the entity's unique name selects the policy, e.g. "ModelUsage"
                // gets ModelUsageEditPolicy, and any unlisted subdomain gets the one-argument
                // ResizeMoveEntityEditPolicy.
                String type = ((Element) genericElement).getUniqueName().getSubDomain();

                // Special policies for ModelUsage and for non-resizable controller types
                if (type.equals("ModelUsage")) {
                    ((EditPart) editPart).installEditPolicy("PrimaryDrag Policy",
                            new ModelUsageEditPolicy(editPart));
                } else if (type.equals("ComponentUsageInterfaceController")
                        || type.equals("ComponentUsageConfigurationController")
                        || type.equals("InterfaceController") || type.equals("ConfigurationController")) {
                    ((EditPart) editPart).installEditPolicy("PrimaryDrag Policy",
                            new ResizeMoveEntityEditPolicy(editPart, false));
                } else {
                    ((EditPart) editPart).installEditPolicy("PrimaryDrag Policy",
                            new ResizeMoveEntityEditPolicy(editPart));
                }
            }
        }

    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked error, so it can be called inside
     * the constructor's conditional expression.
     */
    static Class classForName(String x0) {
        try {
            return Class.forName(x0);
        } catch (ClassNotFoundException x1) {
            throw new NoClassDefFoundError(x1.getMessage());
        }
    }

    // Lazily resolved adapter interface class
    static Class editPolicyAdapterClass = null;

}
