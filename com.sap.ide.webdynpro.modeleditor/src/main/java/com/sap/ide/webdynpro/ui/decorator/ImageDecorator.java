package com.sap.ide.webdynpro.ui.decorator;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.DecorationOverlayIcon;
import org.eclipse.jface.viewers.IDecoration;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/**
 * Decorates images with overlays (warning sign at the bottom left). Each decorated image is
 * created once per base image and kept for the session.
 */
public class ImageDecorator {

    private static ImageDecorator instance;

    /**
     * Keys are base images and values their decorated copies. Entries are never removed, so the
     * map grows with each distinct base image.
     */
    private final Map warningImages = new HashMap();

    private ImageDecorator() {
    }

    /**
     * Synchronized lazy creation gives one instance for all callers.
     */
    public static synchronized ImageDecorator getInstance() {
        if (instance == null) {
            instance = new ImageDecorator();
        }
        return instance;
    }

    /**
     * @return the image with a warning overlay; null for a null image
     */
    public synchronized Image decorateWithWarning(Image image) {
        if (image == null) {
            return null;
        }
        Image decorated = (Image) warningImages.get(image);
        // A cached image that was disposed is rebuilt, and the new one replaces the entry.
        if (decorated == null || decorated.isDisposed()) {
            ImageDescriptor warning = PlatformUI.getWorkbench().getSharedImages()
                .getImageDescriptor(ISharedImages.IMG_DEC_FIELD_WARNING);
            // The returned image is shared through the cache. Disposing it makes the next call
            // build a new one.
            decorated = new DecorationOverlayIcon(image, warning, IDecoration.BOTTOM_LEFT).createImage();
            warningImages.put(image, decorated);
        }
        return decorated;
    }
}
