package com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.figures;

import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.editpolicies.TLayoutEditPolicy;
import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.layouts.Grid2x2LayoutManager;
import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.layouts.SplitLayoutManager;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;

/**
 * Figure whose children are arranged by a Grid2x2LayoutManager, restoring a stored sash position
 * from the model.
 */
public class Grid2x2Rectangle extends AbstractFigureWithProperties {

    /**
     * Same key as TLayoutRectangle's policy, and the same TLayoutEditPolicy class is installed
     * under it.
     */
    private static final String EDIT_POLICY = "TLAYOUT_EDIT_POLICY";

    /**
     * 2x2 grid rectangle with the given orientation and an empty id.
     * 
     * @param aContainerObject The edit part displaying the container
     * @param aSplitOrientation The orientation of split
     */
    public Grid2x2Rectangle(EditPart aContainerObject, int aSplitOrientation) {
        // Delegates with an empty id so all constructors share the three-argument setup.
        this(aContainerObject, aSplitOrientation, "");
    }

    /**
     * 2x2 grid rectangle with orientation 0.
     * 
     * @param aContainerObject The edit part displaying the container
     * @param aID The id of the container that will be represented by this figure
     */
    public Grid2x2Rectangle(EditPart aContainerObject, String aID) {
        // Orientation 0 is the default used by the shorter constructors.
        this(aContainerObject, 0, aID);

    }

    /**
     * 2x2 grid rectangle with orientation 0 and an empty id.
     * 
     * @param aContainerObject The edit part displaying the container
     */
    public Grid2x2Rectangle(EditPart aContainerObject) {
        this(aContainerObject, "");
    }

    /**
     * 2x2 grid rectangle for splitting the drawing area. A previously stored sash position
     * (property "SashPoint") is restored.
     * 
     * @param aContainerObject The edit part displaying the container
     * @param aSplitOrientation The orientation of the split
     * @param aID The id of the container
     */
    public Grid2x2Rectangle(EditPart aContainerObject, int aSplitOrientation, String aID) {
        // The super constructor must run first so the model Reference is available to
        // getPointProperty below.
        super(aContainerObject, aID);

        // Set the default color
        this.setBackgroundColor(ColorConstants.yellow);

        // Install the layout manager
        SplitLayoutManager splitter = new Grid2x2LayoutManager(aSplitOrientation);
        // The layout must be installed before the sash point is applied to it.
        this.setLayoutManager(splitter);

        // Check if the splitposition has been set already
        Point p = getPointProperty("SashPoint");
        // Without a stored "SashPoint" the layout manager keeps its own initial sash position.
        if (p != null) {
            splitter.setSashPoint(p);
        }
        // Installed last, once the layout and sash position are set.
        aContainerObject.installEditPolicy(EDIT_POLICY, new TLayoutEditPolicy(
                this));
    }

}
