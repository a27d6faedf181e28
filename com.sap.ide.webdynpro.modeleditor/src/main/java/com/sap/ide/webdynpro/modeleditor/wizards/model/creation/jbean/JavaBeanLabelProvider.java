/*
 * Supplies the icon and the label text for each JavaBeanModelClass or JavaBeanModelProperty node
 * in a tree of JavaBean model elements. getImage gives classes a JDT shared class or interface
 * image. It adds a warning overlay only when the owning page is a PageAddJavaBeanDetails and the
 * class still has relations to resolve. Properties get a read-only or a public property icon, and
 * getText returns the element's name.
 */
package com.sap.ide.webdynpro.modeleditor.wizards.model.creation.jbean;

import com.sap.ide.metamodel.importers.javabean.JavaBeanModelClass;
import com.sap.ide.metamodel.importers.javabean.JavaBeanModelProperty;
import com.sap.ide.webdynpro.ui.decorator.ImageDecorator;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.graphics.Image;

/**
 * Provides images and text for the selection tree viewer of JavaBeanContentProvider.java.
 * Based on the kind of the class (class or interface) it assigns images to the classes.
 * It assigns images for properties also.
 * 
 */
public class JavaBeanLabelProvider extends LabelProvider
{
    private ImageDecorator mImageDecorator;

    private CheckboxTreeViewer mTreeViewer;

    /* Wizard page in which the label provider 
     * has been used for the JavaBeanContentProvider.java 
     */
    private IWizardPage mWizardPage;

    /**
     * Constructor. 
     * @param pWizardPage
     */
    public JavaBeanLabelProvider(IWizardPage pWizardPage)
    {
        this.mWizardPage = pWizardPage;
        // Both constructors set the decorator, so getImage can add the warning overlay whichever
        // constructor was used.
        mImageDecorator = ImageDecorator.getInstance();
    }

    /**
     * Constructor.
     * @param pWizardPage
     * @param pTreeViewer
     */
    public JavaBeanLabelProvider(IWizardPage pWizardPage, CheckboxTreeViewer pTreeViewer)
    {
        this.mWizardPage = pWizardPage;
        this.mTreeViewer = pTreeViewer;

        mImageDecorator = ImageDecorator.getInstance();
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ILabelProvider#getImage(java.lang.Object)
     */
    public Image getImage(Object pElement)
    {
        Image image = null;

        if (pElement instanceof JavaBeanModelClass)
        {
            JavaBeanModelClass modelClass = (JavaBeanModelClass) pElement;
            Class typeClass = modelClass.getTypeClass();
            // A class whose type class is null falls through to the plain class image, not the
            // interface image.
            if (typeClass != null && typeClass.isInterface())
            {
                image = JavaUI.getSharedImages().getImage("org.eclipse.jdt.ui.int_obj.gif");
            }
            else
            {
                image = JavaUI.getSharedImages().getImage("org.eclipse.jdt.ui.class_obj.gif");
            }
            
            // Only PageAddJavaBeanDetails shows the warning overlay. On any other page, or when
            // the page passed in was null, the undecorated image is returned.
            if (this.mWizardPage instanceof PageAddJavaBeanDetails)
            {
                // All three conditions must hold. A null or empty relations array gives no
                // warning, and so does a class with two relations for which needToResolveRelations
                // returns false.
                if (modelClass.getRelations() != null && modelClass.getRelations().length > 0
                        && modelClass.needToResolveRelations())
                {
                    // The decorated image replaces the base image chosen above, so the class or
                    // interface kind still shows beneath the warning.
                    image = mImageDecorator.decorateWithWarning(image);
                }
            }
        }
        else if (pElement instanceof JavaBeanModelProperty)
        {
            JavaBeanModelProperty property = (JavaBeanModelProperty) pElement;
            if (property.isReadOnly())
            {
                image = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_MODEL_PROPERTY_PUBLIC_READ_ONLY);
            }
            else
            {
                image = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_MODEL_PROPERTY_PUBLIC);
            }
        }
        // Elements of any other type get a null image, so the tree shows no icon for them.
        return image;
    }

    /**
     * Gets the displayed name for the object
     * @param pElement
     * @return String
     */
    public String getText(Object pElement)
    {
        // Null elements and elements of any other type keep this empty text and show a blank
        // label.
        String text = "";
        if (pElement != null)
        {
            if (pElement instanceof JavaBeanModelClass)
            {
                text = ((JavaBeanModelClass) pElement).getName();
            }
            else if (pElement instanceof JavaBeanModelProperty)
            {
                text = ((JavaBeanModelProperty) pElement).getName();
            }
        }
        return text;
    }
}
