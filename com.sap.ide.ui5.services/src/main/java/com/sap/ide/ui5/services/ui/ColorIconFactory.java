package com.sap.ide.ui5.services.ui;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Device;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

/**
 * Creates images for RGB colors 
 * 
 */
public class ColorIconFactory
{
    /**
     * Returns the single instance 
     */
    public static final ColorIconFactory getInstance()
    {
        // One shared instance, so all callers share the same image cache.
        return INSTANCE;
    }

    /**
     * the single instance 
     */
    private static final ColorIconFactory INSTANCE= new ColorIconFactory();
    
    /**
     * Palette index 0 is made transparent below, so this colour never shows.
     */
    private final RGB mTransparentColor= new RGB(160, 0, 160);
    private final RGB mBorderColor= new RGB(160, 160, 160);
    private final RGB mFillerColor= new RGB(0, 0, 0);

    /**
     * Convenience method, which works on the default display.
     * 
     * @see #createIcon(Device, RGB)
     */
    public Image createIcon(RGB color)
    {
        return createIcon(Display.getDefault(), color);
    }

    /**
     * Returns an 16x16 image for the given color.
     * 
     * @param device
     *            the device
     * @param color
     *            the RGB color
     * @return the 16x16 image.
     */
    private Image createIcon(Device device, RGB color)
    {
        // One image per RGB; cached images are never disposed, so callers must not dispose them
        // either.
        Image result= CACHED_IMAGES.get(color);
        
        if (result == null)
        {
            /*
             * Create custom palette data
             * rgb[0] = transparent color
             * rgb[1] = gray border
             * rgb[2] = desired RGB color
             * rgb[3] = black filler
             * palette.transparent=0x00
             */
            PaletteData palette= new PaletteData(
            		new RGB[] { mTransparentColor, mBorderColor, color, mFillerColor });
            // 16x16 image at 2 bits per pixel: each row is 16 pixels x 2 bits = 4 bytes, which
            // meets the scanline pad of 4, so IMAGE_DATA needs 16 x 4 = 64 bytes.
            ImageData imageData= new ImageData(
            		16,
            		16,
            		2,
            		palette,
            		IMAGE_DATA_SCANLINE_PAD,
            		IMAGE_DATA);
            // Pixels with palette index 0 are drawn transparent.
            imageData.transparentPixel= 0;
            
            result= new Image(device, imageData);

            CACHED_IMAGES.put(color, result);
        }
        return result;
    }

    /**
     * Keyed by RGB, so the same colour returns the same image on any device once cached.
     */
    final static Map<RGB,Image> CACHED_IMAGES= new HashMap< RGB, Image>();
    private final static int IMAGE_DATA_SCANLINE_PAD= 4;

    /**
     * The raw image bit data: 16 rows of 2-bit palette indices, a square
     * with a gray border filled with the desired color, surrounded by a
     * transparent margin.
     */
    private static final byte[] IMAGE_DATA= new byte[] {0x00, 0x00, 0x00, 0x00, 
    													0x00, 0x00, 0x00, 0x00, 
    													0x05, 0x55, 0x55, 0x50, 
    													0x06, (byte) 0xAA, (byte) 0xAA, (byte) 0x90,
    	                                                0x06, (byte) 0xAA, (byte) 0xAA, (byte) 0x90,
    	                                                0x06, (byte) 0xAA, (byte) 0xAA, (byte) 0x90,
    	                                                0x06, (byte) 0xAA, (byte) 0xAA, (byte) 0x90,
    	                                                0x06, (byte) 0xAA, (byte) 0xAA, (byte) 0x90,
    	                                                0x06, (byte) 0xAA, (byte) 0xAA, (byte) 0x90,
    	                                                0x06, (byte) 0xAA, (byte) 0xAA, (byte) 0x90,
    	                                                0x06, (byte) 0xAA, (byte) 0xAA, (byte) 0x90,
    	                                                0x06, (byte) 0xAA, (byte) 0xAA, (byte) 0x90,
    	                                                0x06, (byte) 0xAA, (byte) 0xAA, (byte) 0x90,
    	                                                0x05, 0x55, 0x55, 0x50,
    	                                                0x00, 0x00, 0x00, 0x00,
    	                                                0x00, 0x00, 0x00, 0x00
    													};
}
