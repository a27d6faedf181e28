/*
 * Builds the diagram figure for a component: a rectangle with a grid-bag layout that holds a name
 * label above a grid figure, and that grid becomes the edit part's content pane. addChildFigure
 * then places each child's figure into that grid at fixed cells chosen by the child's metaclass
 * property, so createFigure must have set the content pane before children are added. Default cell
 * sizes come from one static map shared by all instances and filled on first use. The constructor
 * registers this view map with the Eclipse adapter manager through a DefaultViewMapAdapterFactory.
 */
package com.sap.ide.webdynpro.tsmodel.application.viewmaps.dataview;

import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.figures.ExtendedGridFigure;
import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.layouts.ExtendedGridLayoutConstraints;
import com.tssap.selena.gde.DefaultNodeViewMap;
import com.tssap.selena.gde.ModelElementEditPart;
import com.tssap.selena.gde.ModelNodeEditPart;
import com.tssap.selena.gde.figures.GridBagConstraints;
import com.tssap.selena.gde.figures.GridBagLayout;
import com.tssap.selena.gde.viewmap.DefaultViewMapAdapterFactory;
import com.tssap.selena.gde.viewmap.IViewMapParameters;
import com.tssap.selena.internal.viewmaps.figures.TextLabel;
import com.tssap.selena.model.elements.PropertyMap;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.Platform;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.swt.graphics.Color;

public class ComponentViewMap extends DataViewEntityViewMap {

    /**
     * Shared by every instance of this class; getDefaultSizes fills it once and hands the same map
     * to each grid figure.
     */
    private static Map mDefaultSizes = new HashMap();

    public ComponentViewMap() {

        // The adapter interface class is looked up by name on first construction and cached in the
        // static field, so later constructions skip the lookup.
        Class figureAdapterType = iFigureAdapterClass == null
                ? iFigureAdapterClass = classForName("com.tssap.selena.gde.IElementViewMap$IFigureAdapter")
                : iFigureAdapterClass;

        DefaultViewMapAdapterFactory defaultViewMapAdapterFactory = new DefaultViewMapAdapterFactory(
                figureAdapterType, this);

        // getClass() is the runtime class, so a subclass instance registers the factory for the
        // subclass, not for ComponentViewMap.
        Platform.getAdapterManager().registerAdapters(defaultViewMapAdapterFactory,
                getClass());
    }

    public IFigure createFigure(ModelElementEditPart editPart, IViewMapParameters parameters) {
        // The figure returned by the superclass is not kept; only the rectangle built below is
        // returned.
        super.createFigure(editPart, parameters);
        ModelNodeEditPart nodeEditPart = (ModelNodeEditPart) editPart;
        getReference(editPart);

        RectangleFigure componentFigure = new RectangleFigure();

        componentFigure.setLayoutManager(new GridBagLayout());
        componentFigure.setOpaque(true);

        // Each color is read from the view-map parameters under the given key, with the
        // ColorConstants value passed as the default.
        Color mainForegroundColor = getRGBColor(editPart, parameters, "foreground_color",
                ColorConstants.darkBlue);
        Color mainBackgroundColor = getRGBColor(editPart, parameters, "background_color",
                ColorConstants.lightBlue);
        componentFigure.setBackgroundColor(mainBackgroundColor);
        componentFigure.setForegroundColor(mainForegroundColor);

        // The grid gets the shared default-size map, whose keys name column, row and width or
        // height, such as col2row2width.
        ExtendedGridFigure componentContentFigure = new ExtendedGridFigure(editPart, 3, 3,
                getDefaultSizes());
        componentContentFigure.setPreferredSize(new Dimension(832, 540));

        TextLabel componentUsageNameLabel = createNameLabel(editPart);

        Color labelColor = getRGBColor(editPart, parameters, "label_color", ColorConstants.lightGray);
        componentUsageNameLabel.setForegroundColor(labelColor);

        // The label is added before the grid, and its 5-pixel insets on every side keep it off the
        // rectangle's border.
        GridBagConstraints gbc = vertically(false);
        gbc.insets = new Insets(5, 5, 5, 5);
        componentFigure.add(componentUsageNameLabel, gbc);

        componentFigure.add(componentContentFigure, vertically(true));
        // Setting the content pane is what makes getContentPane() in addChildFigure return this
        // grid rather than the outer rectangle.
        nodeEditPart.setContentPane(componentContentFigure);
        DefaultNodeViewMap.setupSizes(componentFigure, parameters);
        return componentFigure;
    }

    /**
     * A child with any metaclass other than the five listed, including a missing one, is not added
     * to the content pane. For example, a WDViews child goes in with constraints (2, 1, 2, 2) and
     * a WDCustomControllers child with (2, 2).
     */
    public void addChildFigure(ModelElementEditPart parent, ModelElementEditPart child, int index) {

        ((PropertyMap) child.getElement()).getPropertyValue("$name");
        // The child's element must be a PropertyMap, or this cast throws ClassCastException.
        String childMeta = ((PropertyMap) child.getElement())
                .getPropertyValue("$metaclass");

        // The literal is the receiver of equals, so a null metaclass falls through every branch
        // without an exception.
        if ("WDComponentUsages".equals(childMeta)) {
            ((GraphicalEditPart) parent).getContentPane().add(((GraphicalEditPart) child).getFigure(),
                    new ExtendedGridLayoutConstraints(1, 1, 3, 1));
        } else if ("WDViews".equals(childMeta)) {
            ((GraphicalEditPart) parent).getContentPane().add(((GraphicalEditPart) child).getFigure(),
                    new ExtendedGridLayoutConstraints(2, 1, 2, 2));
        } else if ("WDCustomControllers".equals(childMeta)) {
            ((GraphicalEditPart) parent).getContentPane().add(((GraphicalEditPart) child).getFigure(),
                    new ExtendedGridLayoutConstraints(2, 2));
        } else if ("WDComponentInterface".equals(childMeta)) {
            ((GraphicalEditPart) parent).getContentPane().add(((GraphicalEditPart) child).getFigure(),
                    new ExtendedGridLayoutConstraints(3, 2));
        } else if ("WDModelUsages".equals(childMeta)) {
            ((GraphicalEditPart) parent).getContentPane().add(((GraphicalEditPart) child).getFigure(),
                    new ExtendedGridLayoutConstraints(2, 3, 2, 2));
        }
    }

    /**
     * The map is filled only while it is empty, so the first call adds five entries and every
     * later call returns the same map object unchanged.
     */
    private static Map getDefaultSizes() {
        if (mDefaultSizes.isEmpty()) {
            mDefaultSizes.put("col1row1width", new Integer(182));
            mDefaultSizes.put("col1row1height", new Integer(530));
            mDefaultSizes.put("col2row1height", new Integer(190));
            mDefaultSizes.put("col2row2width", new Integer(504));
            mDefaultSizes.put("col2row2height", new Integer(220));

        }

        return mDefaultSizes;
    }

    /**
     * Converts a missing class into NoClassDefFoundError, an unchecked Error, so the constructor
     * needs no checked-exception handling.
     */
    static Class classForName(String x0) {
        try {
            return Class.forName(x0);
        } catch (ClassNotFoundException x1) {
            throw new NoClassDefFoundError(x1.getMessage());
        }
    }

    // Lazily resolved adapter interface class
    static Class iFigureAdapterClass = null;

}
