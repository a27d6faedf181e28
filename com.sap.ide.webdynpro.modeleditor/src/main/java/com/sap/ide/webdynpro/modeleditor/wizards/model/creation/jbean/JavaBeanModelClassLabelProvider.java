/*
 * Supplies icons and names for JavaBeanModelClass and JavaBeanModelProperty elements in the import
 * view. Classes get the Web Dynpro model class or model interface icon, chosen by whether their
 * type class is an interface. A warning overlay is added when the owning page is a
 * PageAddJavaBeanDetails and the class has relations that still need resolving. Properties get a
 * read-only or a public property icon. Text is the element's name, and any other element gets no
 * image and empty text.
 */
package com.sap.ide.webdynpro.modeleditor.wizards.model.creation.jbean;

import com.sap.ide.metamodel.importers.javabean.JavaBeanModelClass;
import com.sap.ide.metamodel.importers.javabean.JavaBeanModelProperty;
import com.sap.ide.webdynpro.ui.decorator.ImageDecorator;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.graphics.Image;

/**
 * Provides images and text for the import view
 */
public class JavaBeanModelClassLabelProvider extends LabelProvider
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
    public JavaBeanModelClassLabelProvider(IWizardPage pWizardPage)
    {
        this.mWizardPage = pWizardPage;
        // Each constructor obtains the decorator, so the warning overlay works whichever one was
        // used.
        mImageDecorator = ImageDecorator.getInstance();
    }

    /**
     * Constructor.
     * @param pWizardPage
     * @param pTreeViewer
     */
    public JavaBeanModelClassLabelProvider(IWizardPage pWizardPage, CheckboxTreeViewer pTreeViewer)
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
            // A null type class counts as a class, so it gets the model class icon.
            if (typeClass != null && typeClass.isInterface())
            {
                image = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_MODEL_INTERFACE);
            }
            else
            {
                image = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_MODEL_CLASS);
            }
            // The overlay depends on the page given at construction. A null page or any page other
            // than PageAddJavaBeanDetails leaves the icon undecorated.
            if (this.mWizardPage instanceof PageAddJavaBeanDetails)
            {
                // All three checks must pass. Relations that are null or of length zero, or a
                // class for which needToResolveRelations returns false, keep the plain icon.
                if (modelClass.getRelations() != null && modelClass.getRelations().length > 0
                        && modelClass.needToResolveRelations())
                {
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
        // Any element that is neither a model class nor a property returns null here.
        return image;
    }

    /**
     * Gets the displayed name for the object
     * @param pElement
     * @return String
     */
    public String getText(Object pElement)
    {
        // This empty default is what null and unrecognised elements display.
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
