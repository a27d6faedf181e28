package com.sap.ide.webdynpro.tsmodel.application.viewmaps;

import com.tssap.selena.gde.DefaultNodeViewMap;
import com.tssap.selena.gde.ModelElementEditPart;
import com.tssap.selena.gde.internal.GdePlugin;
import com.tssap.selena.gde.viewmap.IViewMapParameters;
import com.tssap.selena.internal.model.ui.navigator.ModelLabelProvider;
import com.tssap.selena.internal.viewmaps.figures.TextLabel;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.PropertyMap;
import com.tssap.selena.model.elements.Reference;
import com.tssap.selena.ui.IPropertyMarshaler;
import com.tssap.selena.ui.internal.ChromePlugin;
import com.tssap.selena.ui.multipageview.MultiPageViewPart;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Widget;

/**
 * Base view map for diagram nodes: draws a name label and caches SWT colors that are disposed when
 * the diagram container goes away.
 */
public abstract class DefaultWDProViewmap extends DefaultNodeViewMap {

    protected static ModelLabelProvider myLabelProvider = new ModelLabelProvider();

    /**
     * Colors keyed by RGB, so each distinct RGB value allocates only one Color.
     */
    private Map mColors = new HashMap();
    private final DisposeListener mDisposeListener = new DiagramDisposeListener();

    public IFigure createFigure(ModelElementEditPart editPart, IViewMapParameters parameters) {
        IFigure f = super.createFigure(editPart, parameters);
        // Every figure creation schedules the dispose hook; the hook removes the listener before
        // adding it, so it stays registered once.
        hookDisposeListener();
        return f;
    }

    protected TextLabel createNameLabel(final ModelElementEditPart ep) {
        // Label that only updates its icon and text when they actually change.
        TextLabel result = new TextLabel(getDecorationText(ep), getDecorationImage(ep)) {

            /**
             * @see IFigure#validate()
             */
            public void validate() {
                super.validate();
                Image mayBeNewImage = getDecorationImage(ep);
                // Text and icon are only set when they differ, avoiding needless figure updates on
                // every validation.
                if (!equalsExt(mayBeNewImage, getIcon())) {
                    setIcon(getDecorationImage(ep));
                }
                String mayBeNewText = getDecorationText(ep);
                if (!equalsExt(mayBeNewText, getText())) {
                    setText(getDecorationText(ep));
                }
            }

            private boolean equalsExt(Object ob1, Object ob2) {
                return ob1 == null ? ob2 == null : ob1.equals(ob2);
            }

            public String toString() {
                return "[" + hashCode() + "]:" + getText();
            }
        };
        return result;
    }

    /* attribute is supposed to be in SWT RGB format */
    static Class rgbClass;

    /**
     * Reads an RGB-valued parameter and returns a cached Color for it, or defaultValue when
     * parameters or the entry is null.
     */
    protected Color getRGBColor(
        final ModelElementEditPart editPart,
        final IViewMapParameters parameters,
        final String parameterName,
        final Color defaultValue) {
        Color color = null;
        if (parameters != null && parameters.get(parameterName) != null) {

            final IPropertyMarshaler marshaler =
                ChromePlugin.getInstance().getPropertyMarshaler(
                    (rgbClass == null ? (rgbClass = classForName("org.eclipse.swt.graphics.RGB")) : rgbClass).getName());
            final RGB rgb = (RGB) marshaler.unmarshal(parameters.get(parameterName));
            if (mColors.containsKey(rgb)) {
                color = (Color) mColors.get(rgb);
            } else {
                // Colors created here are owned by this view map and freed only by the dispose
                // listener; callers must not dispose them.
                color = new Color(null, rgb);
                mColors.put(rgb, color);
            }
        }
        if (color == null) {
            color = defaultValue;
        }

        return color;
    }

    /**
     * Return image for <code>editPart</code> Element, which is resolved
     * using resolve() method.
     *
     * @param editPart GraphicalEditPart
     * @return image for resolved model element
     */
    protected Image getDecorationImage(GraphicalEditPart editPart) {
        Element modelElement = resolve(editPart);
        return myLabelProvider.getImage(modelElement);
    }

    /**
     * Returns the UML representation of the <code>editPart.getModel()</code> entity,
     * or else its alias value, if present, or else its name.
     *
     * @param editPart EditPart represents model element that owns coresponding label text
     * @return the name of element represented by <code>editPart</code>
     */
    protected String getDecorationText(GraphicalEditPart editPart) {
        Element modelElement = resolve(editPart);
        // Fallback order: "$uml_representation", then "@alias" if present, then "$name". Assumes
        // the resolved element is a PropertyMap.
        String text = ((PropertyMap)modelElement).getPropertyValue("$uml_representation");
        if (text == null){
            if (((PropertyMap)modelElement).hasProperty("@alias")) {
                text = ((PropertyMap)modelElement).getPropertyValue("@alias");
            } else {
                text = ((PropertyMap)modelElement).getPropertyValue("$name");
            }
        }
        return text;
    }

    /**
     * Return the font.
     *
     * @return the font
     */
    protected Font getDecorationFont() {
        return JFaceResources.getDefaultFont();
    }

    /**
    * Resolves <code>ep</code> to a model element.
    * Returns the entity of the reference which is the model object of <code>ep</code>.
    *
    * @param ep the EditPart to resolve
    * @return Entity entity representaion of this <code>ep</code>
    */
    protected static Entity resolve(GraphicalEditPart ep) {
        // The edit part's model must be a Reference, or the cast fails.
        Reference reference = (Reference) ep.getModel();
        return reference.getEntity();
    }

    /**
     * adds a <code>DisposeListener</code> to the parent composite of the
     * current diagram.
     * This <code>DisposeListener</code> is responsible to dispose all SWT
     * resources (like colors e.g.), which are only used in this diagram.
     */
    final protected void hookDisposeListener() {
        // Runs later on the UI thread, because the container is only reachable through the
        // workbench view and widgets must be touched from that thread.
        Display.getDefault().asyncExec(new Runnable() {
            public void run() {
                MultiPageViewPart multiPageViewPart = GdePlugin.getDefault().getMultiPageViewPart();

                if (multiPageViewPart != null) {
                    Widget container = multiPageViewPart.getContainer();
                    if (container != null) {
                        // maybe the listener was added before ...
                        // remove it to be sure it's only added once ...
                        container.removeDisposeListener(mDisposeListener);
                        // now add the listener ...
                        container.addDisposeListener(mDisposeListener);
                    }
                }
            }
        });
    }

    /**
     * The listener for disposing SWT resources, which are only used in
     * this diagram.
     */
    private final class DiagramDisposeListener implements DisposeListener {

        /**
         * @see org.eclipse.swt.events.DisposeListener#widgetDisposed(org.eclipse.swt.events.DisposeEvent)
         */
        public void widgetDisposed(DisposeEvent e) {

            // dispose all allocated colors ..
            for (Iterator iter = mColors.values().iterator(); iter.hasNext();) {
                ((Color) iter.next()).dispose();
            }
            // Clearing the cache keeps disposed colors from being handed out again by getRGBColor.
            mColors.clear();
        }
    }

    static Class classForName(String className){
    	try{
    		return Class.forName(className);	
    	}
    	catch(ClassNotFoundException e){
    		// A missing class is rethrown as an Error, so callers need no checked exception
    		// handling.
    		throw new NoClassDefFoundError(e.getMessage());	
    	}
    }
}
