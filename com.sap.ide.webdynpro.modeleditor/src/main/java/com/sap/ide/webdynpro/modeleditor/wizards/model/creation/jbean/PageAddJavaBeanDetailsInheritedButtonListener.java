/*
 * Keeps the bean class selected in the tree in step with the inherited checkbox. The handler
 * records the checkbox state in the shared model data, then walks the selected bean's class
 * hierarchy. Each ancestor found as a model class or as a jar bean class has its properties added
 * to the selected class when the box is checked, and removed when it is unchecked. The property
 * viewer is then refilled, and the relation table gets a new class instance whose inherited
 * relations are stripped when the box is unchecked. With no bean selected, only the flag and the
 * property viewer change.
 */
package com.sap.ide.webdynpro.modeleditor.wizards.model.creation.jbean;

import com.sap.ide.metamodel.importers.javabean.JavaBeanAnalyser;
import com.sap.ide.metamodel.importers.javabean.JavaBeanModelClass;
import com.sap.ide.metamodel.importers.javabean.JavaBeanModelProperty;
import com.sap.ide.metamodel.importers.javabean.JavaBeanModelRelation;

import java.util.ArrayList;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/*
 * Adds or removes inherited properties and relations of the selected bean
 * depending on the state of the "inherited" button.
 */
class PageAddJavaBeanDetailsInheritedButtonListener extends SelectionAdapter
{
  private final PageAddJavaBeanDetails page;

  PageAddJavaBeanDetailsInheritedButtonListener(PageAddJavaBeanDetails page)
  {
    this.page = page;
  }

  public void widgetSelected(SelectionEvent event)
  {
    // The list is reset on every click, so it holds only properties copied in by this event. It is
    // filled only from ancestors that are model classes, not from jar bean classes.
    this.page.mInheritedProperties = new ArrayList();
    JavaBeanModelClass mSelectedModelClass = null;
    StructuredSelection selection = (StructuredSelection)this.page.mtreeViewer.getSelection();
    if ((!selection.isEmpty()) && ((selection.getFirstElement() instanceof JavaBeanModelClass)))
    {
      mSelectedModelClass = (JavaBeanModelClass)selection.getFirstElement();
    }
    // The flag is set before the hierarchy walk, and it is set even when nothing is selected in
    // the tree.
    if (this.page.mInheritedButton.getSelection())
    {
      this.page.mJavaBeanModelData.setInherited(true);
      if (mSelectedModelClass != null)
      {
        // Entries equal to the selected class are skipped in the model-class branch, so the
        // class's own properties are never added back to itself.
        Class[] classHierarchy = JavaBeanAnalyser.openHierarchy(mSelectedModelClass.getTypeClass());
        JavaBeanModelClass modelClass = null;
        if (classHierarchy != null) {
          for (int i = 0; i < classHierarchy.length; i++)
          {
            // Each hierarchy entry is looked up among the model classes first, and among the jar
            // bean classes only when that lookup returns null. An ancestor present in both lists
            // therefore contributes once, from the model-class list.
            modelClass = this.page.mJavaBeanModelData.getModelClass(classHierarchy[i]);
            if (modelClass != null)
            {
              if (!mSelectedModelClass.getTypeClass().equals(classHierarchy[i]))
              {
                JavaBeanModelProperty[] properties = new JavaBeanModelProperty[modelClass.getProperties().length];
                properties = modelClass.getProperties();
                if (properties != null) {
                  for (int j = 0; j < properties.length; j++)
                  {
                    mSelectedModelClass.addProperty(properties[j]);
                    this.page.mInheritedProperties.add(properties[j]);
                  }
                }
              }
            }
            else
            {
              modelClass = this.page.mJavaBeanModelData.getJarBeanClass(classHierarchy[i]);
              if (modelClass != null)
              {
                JavaBeanModelProperty[] properties = new JavaBeanModelProperty[modelClass.getProperties().length];
                properties = modelClass.getProperties();
                if (properties != null) {
                  for (int j = 0; j < properties.length; j++)
                  {
                    mSelectedModelClass.addProperty(properties[j]);
                  }
                }
              }
            }
          }
        }
      }
    }
    else
    {
      // Unchecked: the same walk removes each ancestor property from the selected class, which
      // undoes the additions made in the checked branch.
      this.page.mJavaBeanModelData.setInherited(false);
      if (mSelectedModelClass != null)
      {
        Class[] classHierarchy = JavaBeanAnalyser.openHierarchy(mSelectedModelClass.getTypeClass());
        JavaBeanModelClass modelClass = null;
        if (classHierarchy != null) {
          for (int i = 0; i < classHierarchy.length; i++)
          {
            modelClass = this.page.mJavaBeanModelData.getModelClass(classHierarchy[i]);
            if (modelClass != null)
            {
              if (!mSelectedModelClass.getTypeClass().equals(classHierarchy[i]))
              {
                JavaBeanModelProperty[] properties = new JavaBeanModelProperty[modelClass.getProperties().length];
                properties = modelClass.getProperties();
                if (properties != null) {
                  for (int j = 0; j < properties.length; j++) {
                    mSelectedModelClass.removeProperty(properties[j]);
                  }
                }
              }
            }
            else
            {
              modelClass = this.page.mJavaBeanModelData.getJarBeanClass(classHierarchy[i]);
              if (modelClass != null)
              {
                JavaBeanModelProperty[] properties = new JavaBeanModelProperty[modelClass.getProperties().length];
                properties = modelClass.getProperties();
                if (properties != null) {
                  for (int j = 0; j < properties.length; j++)
                  {
                    mSelectedModelClass.removeProperty(properties[j]);
                  }
                }
              }
            }
          }
        }
      }
    }
    // The possibly null selection is set as input before the early return, so the viewer shows
    // nothing when no bean is selected.
    this.page.mPropertyViewer.setInput(mSelectedModelClass);
    if (mSelectedModelClass == null) {
      this.page.mPropertyViewer.refresh();
      return;
    }
    // Check marks are applied from each property's own selected flag. Properties whose flag is
    // unset are not unchecked here.
    JavaBeanModelProperty[] properties = new JavaBeanModelProperty[mSelectedModelClass.getProperties().length];
    properties = mSelectedModelClass.getProperties();
    if (properties != null) {
      for (int i = 0; i < properties.length; i++)
      {
        if (properties[i].isSelected()) {
          this.page.mPropertyViewer.setChecked(properties[i], true);
        }
      }
    }
    this.page.mPropertyViewer.refresh();
    mSelectedModelClass = null;
    JavaBeanModelClass newModelClass = null;
    // The tree selection is read again, this time to fill the relation table.
    selection = (StructuredSelection)this.page.mtreeViewer.getSelection();
    if ((!selection.isEmpty()) && ((selection.getFirstElement() instanceof JavaBeanModelClass)))
    {
      mSelectedModelClass = (JavaBeanModelClass)selection.getFirstElement();
    }
    if (mSelectedModelClass == null) {
      return;
    }
    // Relation removal below is applied to this new instance rather than to the selected class
    // itself.
    newModelClass = new JavaBeanModelClass(mSelectedModelClass.getTypeClass(), mSelectedModelClass.getProperties(), mSelectedModelClass.getRelations());

    // When the box is checked, no relations are added, and the table shows the relations passed to
    // the constructor.
    if (this.page.mInheritedButton.getSelection())
    {
      this.page.mJavaBeanModelData.setInherited(true);
    }
    else
    {
      // Unchecked: each ancestor's relations are removed from the new instance, using the same
      // model-class-then-jar-class lookup as the property walk.
      this.page.mJavaBeanModelData.setInherited(false);
      if (newModelClass != null)
      {
        Class[] classHierarchy = JavaBeanAnalyser.openHierarchy(newModelClass.getTypeClass());
        JavaBeanModelClass modelClass = null;
        if (classHierarchy != null) {
          for (int i = 0; i < classHierarchy.length; i++)
          {
            modelClass = this.page.mJavaBeanModelData.getModelClass(classHierarchy[i]);
            if (modelClass != null)
            {
              if (!newModelClass.getTypeClass().equals(classHierarchy[i]))
              {
                JavaBeanModelRelation[] relations = modelClass.getRelations();
                if (relations != null) {
                  for (int j = 0; j < relations.length; j++)
                  {
                    newModelClass.removeRelation(relations[j]);
                  }
                }
              }
            }
            else
            {
              modelClass = this.page.mJavaBeanModelData.getJarBeanClass(classHierarchy[i]);
              if (modelClass != null)
              {
                JavaBeanModelRelation[] relations = modelClass.getRelations();
                if (relations != null) {
                  for (int j = 0; j < relations.length; j++)
                  {
                    newModelClass.removeRelation(relations[j]);
                  }
                }
              }
            }
          }
        }
      }
    }
    this.page.mTableViewer.setInput(newModelClass);
    this.page.mTableViewer.refresh();
  }
}
