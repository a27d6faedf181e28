/*
 * Draws data links as connections ending in a polygon arrowhead, with colors taken from view-map
 * parameters. getColor turns a parameter value into an RGB through a property marshaler and caches
 * one SWT Color per distinct RGB; finalize disposes the cached colors. createFigure attaches a
 * mouse listener to each link's edit part, and on double-click that listener runs
 * EditDataLinkAction for the link's entity.
 */
package com.sap.ide.webdynpro.tsmodel.application.viewmaps.dataview;

import com.sap.ide.webdynpro.tsmodel.application.actions.datalink.EditDataLinkAction;
import com.tssap.selena.gde.DefaultLinkViewMap;
import com.tssap.selena.gde.GdeListener;
import com.tssap.selena.gde.ModelElementEditPart;
import com.tssap.selena.gde.ModelLinkEditPart;
import com.tssap.selena.gde.viewmap.IViewMapParameters;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.Reference;
import com.tssap.selena.ui.IPropertyMarshaler;
import com.tssap.selena.ui.internal.ChromePlugin;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolygonDecoration;
import org.eclipse.draw2d.RotatableDecoration;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;

public class DataLinkViewMap extends DefaultLinkViewMap {
    
    /**
     * Maps each RGB to the Color made for it, so repeated lookups of the same RGB reuse one Color
     * instead of allocating another.
     */
    private Map mColors = new Hashtable();
    

    protected RotatableDecoration getTargetDecoration(ModelLinkEditPart editPart, IViewMapParameters parameters) 
    {
        return new PolygonDecoration();
    }

    protected Color getForegroundColor(IViewMapParameters parameters) {
        return this.getColor(parameters, "foreground_color");
    }

    protected Color getBackgroundColor(IViewMapParameters parameters) {
        return this.getColor(parameters, "background_color");
    }

    /**
     * Every figure created gets its own listener, bound to the entity of the edit part's reference
     * at creation time.
     */
    public IFigure createFigure(ModelElementEditPart editPart, IViewMapParameters parameters) {
        IFigure newFigure =  super.createFigure(editPart, parameters);
        Reference ref = getReference(editPart);
        Entity dataLink =  ref.getEntity();
        GdeListener newListener = new DataLinkMouseListener(dataLink);
        editPart.addGdeListener(newListener);
        return newFigure;
    }
    
    private final class DataLinkMouseListener extends GdeListener.Stub  {
           
        public DataLinkMouseListener(Entity pDataLink){
            mDataLink = pDataLink;
        }



        /**
         * The edit action runs only when it reports itself enabled for this link; the stub's
         * result is returned either way.
         */
        public boolean mouseDoubleClick(MouseEvent me) {
            EditDataLinkAction action = new EditDataLinkAction();  
            action.setSelectedEntity(mDataLink);
            if(action.isEnabled(mDataLink))
                action.run();
            return super.mouseDoubleClick(me);
        }
        
   
        private Entity mDataLink = null;
        
    }

    /**
     * With no parameters or no value for the kind, the color comes from the superclass for the two
     * known kinds and is null for any other kind.
     */
    private Color getColor(IViewMapParameters parameters, String kind) {
        Color color = null;

        if (parameters != null && parameters.get(kind) != null) {
            // The marshaler is chosen by the RGB class's name, so it reads the stored parameter
            // back as an RGB.
            IPropertyMarshaler marshaler = ChromePlugin.getInstance().getPropertyMarshaler(
                    classForName("org.eclipse.swt.graphics.RGB").getName());
            RGB rgb = (RGB) marshaler.unmarshal(parameters.get(kind));

            // Cache lookup uses RGB equality, so two equal RGB values from separate unmarshal
            // calls share one Color.
            if (mColors.containsKey(rgb)) {
                color = (Color) mColors.get(rgb);
            } else {
                color = new Color(null, rgb);
                mColors.put(rgb, color);
            }

        }

        if (color == null) {
            if (kind.equals("foreground_color")) {
                color = super.getForegroundColor(parameters);
            } else if (kind.equals("background_color")) {
                color = super.getBackgroundColor(parameters);
            }
        }

        return color;
    }

    /**
     * Disposes every cached Color when this view map is collected, because SWT colors hold
     * resources outside the Java heap.
     */
    protected void finalize() throws Throwable {
        super.finalize();

        Iterator iter = mColors.values().iterator();

        while (iter.hasNext())
            ((Color) iter.next()).dispose();
    }

    /**
     * A class name that cannot be found surfaces as NoClassDefFoundError, not
     * ClassNotFoundException.
     */
    static Class classForName(String x0) {
        try {
            return Class.forName(x0);
        } catch (ClassNotFoundException x1) {
            throw new NoClassDefFoundError(x1.getMessage());
        }
    }

   

}
