package com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.figures;

import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.editpolicies.TLayoutEditPolicy;
import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.layouts.SplitLayoutManager;
import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.layouts.TLayoutManager;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;

/**
 * Figure whose children are arranged by a TLayoutManager, restoring a stored sash position from
 * the model.
 */
public class TLayoutRectangle extends AbstractFigureWithProperties {

    /**
     * Same key as Grid2x2Rectangle's policy; both install a TLayoutEditPolicy.
     */
    private static final String EDIT_POLICY = "TLAYOUT_EDIT_POLICY";

    /**
     * T-layout rectangle with the given orientation and an empty id.
     * 
     * @param aContainerObject The edit part displaying the container
     * @param aSplitOrientation The orientation of split
     */
    public TLayoutRectangle(EditPart aContainerObject, int aSplitOrientation) {
        // Delegates with an empty id so all constructors share the three-argument setup.
        this(aContainerObject, aSplitOrientation, "");
    }

    /**
     * T-layout rectangle with orientation 0.
     * 
     * @param aContainerObject The edit part displaying the container
     * @param aID The id of the container that will be represented by this figure
     */
    public TLayoutRectangle(EditPart aContainerObject, String aID) {
        // Orientation 0 is the default used by the shorter constructors.
        this(aContainerObject, SplitLayoutManager.TOP_ORIENTATION, aID);

    }

    /**
     * T-layout rectangle with orientation 0 and an empty id.
     * 
     * @param aContainerObject The edit part displaying the container
     */
    public TLayoutRectangle(EditPart aContainerObject) {
        this(aContainerObject, "");
    }

    /**
     * T-layout rectangle for splitting the drawing area. A previously stored sash position
     * (property "SashPoint") is restored.
     * 
     * @param aContainerObject The edit part displaying the container
     * @param aSplitOrientation The orientation of the split
     * @param aID The id of the container
     */
    public TLayoutRectangle(EditPart aContainerObject, int aSplitOrientation, String aID) {
        // Runs first so the model Reference is set before getPointProperty reads it.
        super(aContainerObject, aID);

        // Set the default color
        this.setBackgroundColor(ColorConstants.yellow);

        // Install the layout manager
        SplitLayoutManager splitter = new TLayoutManager(aSplitOrientation);
        // The layout must be installed before the stored sash point is applied.
        this.setLayoutManager(splitter);

        // Check if the splitposition has been set already
        Point p = getPointProperty("SashPoint");
        // Without a stored "SashPoint" the layout keeps its own initial sash position.
        if (p != null) {
            splitter.setSashPoint(p);
        }
        // Installed last, after the layout and sash position are set.
        aContainerObject.installEditPolicy(EDIT_POLICY, new TLayoutEditPolicy(
                this));
    }
}
