/*
 * Lets the user move Java bean classes found in jar files from a left tree into a right model
 * tree, with one shared JavaBeanModelData object as the state that both trees show. createControl
 * builds three side-by-side panes (jar classes, buttons, model classes) and the viewers and
 * listeners inside them. Each add or remove path changes the model data first, then resets the jar
 * viewer's input from getJarClasses, refreshes the model viewer and calls updateButtonsVisibility.
 * When the related-classes check box is on, adding a class also moves referenced classes and their
 * hierarchies that are still in the jar list, and can list them in a dialog. The page counts as
 * complete once the model data holds at least one model class.
 */
package com.sap.ide.webdynpro.modeleditor.wizards.model.creation.jbean;

import com.sap.ide.metamodel.importers.javabean.JavaBeanAnalyser;
import com.sap.ide.metamodel.importers.javabean.JavaBeanModelClass;
import com.sap.ide.metamodel.importers.javabean.JavaBeanModelData;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.util.ui.image.SapIdeUtilImages;
import com.tssap.util.ui.pane.IBasicPane;
import com.tssap.util.ui.pane.ICompoundPane;
import com.tssap.util.ui.pane.IGridLayoutData;
import com.tssap.util.ui.pane.IGridLayoutPane;
import com.tssap.util.ui.pane.ISashPane;
import com.tssap.util.ui.pane.PaneFactory;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseTrackAdapter;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;

public class PageSelectJavaBeansJar extends WizardPage
{

	/**
	 * Viewer for displaying wizard Java Beans.
	 */
	TreeViewer mJavaBeanListViewer;

	/**
	 * Viewer for displaying Jar classes.
	 */
	TreeViewer mJarListViewer;

	/**
	 * Add button.
	 */
	Button mAddButton;

	/**
	 * Remove button.
	 */
	Button mRemoveButton;

	/**
	 * Add All button.
	 */
	Button mAddAllButton;

	/**
	 * Remove All button.
	 */
	Button mRemoveAllButton;
	
	/**
	 * Button introduced to include related classes.
	 */
	Button mBehaviourButton;

	private Label modelLabel;
	private IGridLayoutPane mGLP; 

	/**
	 * Holds the three panes in the order createControl adds them: jar classes, buttons, model
	 * classes.
	 */
	private ISashPane mMainSashPane;

	private Composite mJarComposite;

	private Composite mButtonComposite;

	private Composite mModelClassComposite;

	private IGridLayoutPane buttonPane;

	private WebDynproRoot mWebDynproRoot;

	/**
	 * Shared state passed in by the wizard: jar classes, chosen model classes, the add-hierarchy
	 * flag and the notify flag. Every handler on this page reads and changes it.
	 */
	JavaBeanModelData mJavaBeanModelData;

	/**
	 * Constructor for PageSelectJavaBeansJar.
	 */
	public PageSelectJavaBeansJar(WebDynproRoot root, JavaBeanModelData mData)
	{
		// The same text serves as both the page name and the title.
		super("Choose Java Bean Classes", "Choose Java Bean Classes",
            SapIdeUtilImages.getSapImageDescriptor(WebDynproImage.IMG_MODEL_BANNER));
		setDescription("Add Java Bean classes to be imported as model");
		mWebDynproRoot = root;
		mJavaBeanModelData = mData;
	}

	/**
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent)
	{
		Composite childComposite = new Composite(parent, SWT.NONE);

		// FillLayout makes the single grid pane below take up the whole page.
		childComposite.setLayout(new FillLayout());

		IGridLayoutPane layoutPane = PaneFactory.createGridLayoutPane(childComposite, 1);
        IGridLayoutData layoutData = layoutPane.createGridLayoutData(GridData.FILL, GridData.FILL, true, true, 1, 1);

		mMainSashPane = layoutPane.addHorizontalSashPane(layoutData);

        // Java Bean classes
        mJarComposite = ((IBasicPane)((ICompoundPane)mMainSashPane).addGridLayoutPane("Java Bean Classes:", 1, true)).getComposite();

        // Buttons
        buttonPane = ((ICompoundPane)mMainSashPane).addGridLayoutPane(1);
		// The ten placeholders go into this one-column pane before createButtonComposite adds the
		// buttons, so they come first and the buttons appear below them.
		mButtonComposite = ((IBasicPane)buttonPane).getComposite();
		((ICompoundPane)buttonPane).addPlaceholder();
		((ICompoundPane)buttonPane).addPlaceholder();
		((ICompoundPane)buttonPane).addPlaceholder();
		((ICompoundPane)buttonPane).addPlaceholder();
		((ICompoundPane)buttonPane).addPlaceholder();
		((ICompoundPane)buttonPane).addPlaceholder();
		((ICompoundPane)buttonPane).addPlaceholder();
		((ICompoundPane)buttonPane).addPlaceholder();
		((ICompoundPane)buttonPane).addPlaceholder();
		((ICompoundPane)buttonPane).addPlaceholder();
		
        // Selected Java Bean classes
        mModelClassComposite = ((IBasicPane)((ICompoundPane)mMainSashPane).addGridLayoutPane(
				"Model:" + mJavaBeanModelData.getModelName(), 1, 
			true)).getComposite();
        
		// One weight per child in add order, so the jar and model columns each get 5/12 of the
		// width and the button column gets 2/12.
		mMainSashPane.setWeights(new int[]{5, 2, 5});

		// Order matters: createButtonComposite adds a listener to mJarListViewer, so the jar
		// viewer must already exist. The model viewer gets its input later, in setVisible.
		createJarComposite();
		createButtonComposite();
		createModelClassComposite();
		setControl(childComposite);
	}

	private void createJarComposite()
	{
		String jarPath = null;
		String jarName = "";
		
		HashMap mJars = mJavaBeanModelData.getJars();

		if (mJars != null)
		{
			Set set = mJars.keySet();
		
			Iterator iterate = set.iterator();

			while (iterate.hasNext())
			{
				jarPath = (String)iterate.next();
				
				File file = null;
		
	            file = new File(jarPath);

				if ((file != null) && (file.exists()))
				{
					jarName = jarName + file.getName() + "; " ;
				}
			}
		}

		// Multi-selection tree whose input is the array that getJarClasses returns. Every later
		// change resets the input from that call.
		mJarListViewer = new TreeViewer(mJarComposite, SWT.MULTI
			| SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER);

		GridData grid = new GridData (GridData.FILL_BOTH);
		grid.widthHint = 100;
		grid.heightHint = 200;
		mJarListViewer.getControl().setLayoutData(grid);

		mJarListViewer.setContentProvider(new JavaBeanContentProvider());
		mJarListViewer.setLabelProvider(new JavaBeanLabelProvider(this));
		mJarListViewer.setInput(mJavaBeanModelData.getJarClasses());
		mJarListViewer.setSorter(new TreeViewerSorter(this)); 


		// On hover, the tree-wide tooltip becomes the fully qualified class name of the model
		// class under the pointer. Hovering over other items leaves the last tip in place.
		mJarListViewer.getTree().addMouseTrackListener(new MouseTrackAdapter()
		{
			public void mouseHover(MouseEvent e)
			{
				TreeItem item = null;
				
				if (e.widget instanceof Tree)
					item = ((Tree)e.widget).getItem(new Point(e.x,e.y));
				else if (e.widget instanceof TreeItem)
					item = (TreeItem)e.widget;
				
				if (item != null)
				{
					Object data = item.getData();

					if (data instanceof JavaBeanModelClass)
					{
						JavaBeanModelClass modelClass = ((JavaBeanModelClass)data);
				
						mJarListViewer.getTree().setToolTipText(modelClass.getTypeClass().getName());  
					}
				}
			}
		});

		mBehaviourButton = new Button(mJarComposite, SWT.CHECK);
		mBehaviourButton.setText("Add Related Classes and Interfaces");
		// The box starts checked and the data flag is set to true to match, so the UI and the
		// model data agree before any click.
		mBehaviourButton.setSelection(true);
		mJavaBeanModelData.setAddHierarchy(true);


		mBehaviourButton.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent event)
			{
				// A non-null message means the change needs confirmation. If the user cancels, the
				// box is reset to the flag still stored in the model data, which undoes the click.
				String message = mJavaBeanModelData.canChangeAddHierarchy();
				
				if (message != null)
				{
					boolean status = MessageDialog.openConfirm(getShell(), "Change in behaviour", message);
					
					if (status)
						mJavaBeanModelData.setAddHierarchy(mBehaviourButton.getSelection());
					else
						mBehaviourButton.setSelection(mJavaBeanModelData.getAddHierarchy());
				}
				else
				{
					mJavaBeanModelData.setAddHierarchy(mBehaviourButton.getSelection());
				}
			}
		});

		// A double click adds the current jar selection through the same path as the Add button,
		// but leaves Add enabled.
		mJarListViewer.addDoubleClickListener(
		new IDoubleClickListener()
		{
			public void doubleClick(DoubleClickEvent event)
			{
				IStructuredSelection sel =
					(IStructuredSelection)mJarListViewer.getSelection();

				Object[] selObjects = sel.toArray();

				addSelectedJavaBeans(selObjects);

				updateButtonsVisibility();
			}
		});
	}
	
	private void createButtonComposite()
	{
    	mAddButton = new Button(mButtonComposite, SWT.NULL);
		mAddButton.setText("Add -->");
		mAddButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Add stays disabled until the jar viewer's selection changes.
		mAddButton.setEnabled(false);

		mAddAllButton = new Button(mButtonComposite, SWT.NULL);
		mAddAllButton.setText("Add All -->");
		mAddAllButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// Disable add all button for this project source option
		if (mJavaBeanModelData.getProjectSourceOption() == 8)
		{
			mAddAllButton.setEnabled(false);
		}
		
		((ICompoundPane)buttonPane).addPlaceholder();
		

		mRemoveButton = new Button(mButtonComposite, SWT.NULL);
		mRemoveButton.setText("<-- Remove");
		mRemoveButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));


		mRemoveAllButton = new Button(mButtonComposite, SWT.NULL);
		mRemoveAllButton.setText("<-- Remove All");
		mRemoveAllButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		mAddButton.setSize(mRemoveAllButton.getSize());
		mAddAllButton.setSize(mRemoveAllButton.getSize());
		mRemoveButton.setSize(mRemoveAllButton.getSize());

		// Runs on mouse press. It adds the selected jar classes, then disables Add until the jar
		// selection changes again.
		mAddButton.addMouseListener(new MouseAdapter()
		{
			public void mouseDown(MouseEvent e)
			{
				IStructuredSelection sel =
					(IStructuredSelection)mJarListViewer.getSelection();

				Object[] selObjects = sel.toArray();

				addSelectedJavaBeans(selObjects);

				updateButtonsVisibility();
				mAddButton.setEnabled(false);
			}
		});

		// Moves each selected model class back into the jar list and resets the jar viewer's input
		// after each one. Selected objects that are not model classes are skipped.
		mRemoveButton.addMouseListener(new MouseAdapter()
		{
			public void mouseDown(MouseEvent e)
			{
				JavaBeanModelClass modelClass = null;
				
				IStructuredSelection sel = (IStructuredSelection)mJavaBeanListViewer.getSelection();

				Object[] selObjects = sel.toArray();

				for (int i = 0; i < selObjects.length; i++)
				{
					Object obj = selObjects[i];

					if (obj instanceof JavaBeanModelClass)
					{
						modelClass = (JavaBeanModelClass) obj;
				    
						mJavaBeanModelData.removeModelClass(modelClass);
						mJavaBeanListViewer.refresh();
						mJavaBeanModelData.addJarClass(modelClass);
						mJarListViewer.setInput(mJavaBeanModelData.getJarClasses());
						mJarListViewer.refresh();
						setPageComplete(true);
					}

					setErrorMessage(null);

					// This check runs after each selected item. The last pass therefore sets
					// completion to false when no model classes remain.
					if ((mJavaBeanModelData.getModelClasses() == null) || (mJavaBeanModelData.getModelClasses().length == 0))
					{
						setPageComplete(false);
					}
				}

				updateButtonsVisibility();
				mRemoveButton.setEnabled(false);
			}
		});

		// Moves every class in the jar viewer's current input one by one, without consulting the
		// hierarchy flag. Classes whose isModelClassExisting is true are counted and left behind.
		// For example, with 5 jar classes of which 2 already exist, 3 are moved, count is 2, the
		// error is shown and 2 stay in the jar list.
		mAddAllButton.addMouseListener(new MouseAdapter()
		{
			public void mouseDown(MouseEvent e)
			{
				int count = 0;
				
				Object[] elements = (Object[])mJarListViewer.getInput();
				
				JavaBeanModelClass modelClass = null;
				
				if (elements != null)
				{
					for (int i = 0; i < elements.length; i++)
					{
						if ((elements[i] instanceof JavaBeanModelClass))
						{
							modelClass = (JavaBeanModelClass)elements[i];
				
							if (!modelClass.isModelClassExisting())
							{
								mJavaBeanModelData.addModelClass(modelClass);
								mJavaBeanModelData.removeJarClass(modelClass);
							}
							else
							{
								count++;
							}
						}
					}
				}
                
				mJavaBeanListViewer.refresh();
				mJarListViewer.setInput(mJavaBeanModelData.getJarClasses());
				mJarListViewer.refresh();
				
				if (count > 0)
				{
					setErrorMessage("One or more Jar Classes could not be added as they already exist as Model Classes");
				}

				updateButtonsVisibility();
				mAddAllButton.setEnabled(false);
				mRemoveAllButton.setEnabled(true);
					
				setPageComplete(true);
			}
		});

		// Remove All is handled by a separate listener class that receives this page.
		mRemoveAllButton.addMouseListener(new PageSelectJavaBeansJarRemoveAllButtonListener(this));
		// Any change in the jar selection enables Add. The Add handler disables it again after
		// use.
		mJarListViewer.addSelectionChangedListener(
		new ISelectionChangedListener()
		{
			public void selectionChanged(SelectionChangedEvent event)
			{
				mAddButton.setEnabled(true);
			}
		});
	}
	
	private void createModelClassComposite()
	{
		// Uses the same content provider as the jar viewer but a different label provider. Its
		// input is the model data object itself, which setVisible sets.
		mJavaBeanListViewer = new TreeViewer(mModelClassComposite, SWT.MULTI
			| SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER);
    
		GridData grid = new GridData (GridData.FILL_BOTH);
		grid.widthHint = 100;
		grid.heightHint = 200;
		mJavaBeanListViewer.getControl().setLayoutData(grid);
		
		mJavaBeanListViewer.setContentProvider(new JavaBeanContentProvider());
		mJavaBeanListViewer.setLabelProvider(new JavaBeanModelClassLabelProvider(this));
		mJavaBeanListViewer.setSorter(new TreeViewerSorter(this));
		
		mJavaBeanListViewer.getTree().addMouseTrackListener(new PageSelectJavaBeansJarToolTipListener(this));
		
		// Any change in the model selection enables Remove. The Remove handler disables it again
		// after use.
		mJavaBeanListViewer.addSelectionChangedListener(
		new ISelectionChangedListener()
		{
			public void selectionChanged(SelectionChangedEvent event)
			{
				mRemoveButton.setEnabled(true);
			}
		});

	}

	/**
	 * Completion comes only from the model data. The setPageComplete calls elsewhere therefore
	 * serve mainly to make the wizard re-check its buttons, not to decide the value.
	 */
	public boolean isPageComplete()
	{
		if  ( (mJavaBeanModelData.getModelClasses() != null) && (mJavaBeanModelData.getModelClasses().length > 0) )
		{
			return true;
		}
		
		return false;
	}


	/**
	 * @see org.eclipse.jface.dialogs.IDialogPage#setVisible(boolean)
	 */
	public void setVisible(boolean visible)
	{
		String error = null;
        
		if (visible)
		{
			// The null check covers a call made before createControl, when no viewers exist yet.
			if ( mJarListViewer != null )
			{
				// Update Jar classes to viewer
				mJarListViewer.setInput(mJavaBeanModelData.getJarClasses());
				mJarListViewer.refresh();

				// Update selected list with refreshed model
				mJavaBeanListViewer.setInput(mJavaBeanModelData);
				mJavaBeanListViewer.refresh();
				
				// Update button visibility
				updateButtonsVisibility();
	        }
        }
		
		setErrorMessage(error);

		// When there are no model classes, the completion flag is left as it was.
		if (error != null)
		{
			setPageComplete(false);
		}
		else if  ( (mJavaBeanModelData.getModelClasses() != null) && (mJavaBeanModelData.getModelClasses().length > 0) )
		{	
			setPageComplete(true);
		}

		super.setVisible(visible);
	}
	
	/* 
	* Logic for adding model class and it's related classes (means super classes, implemented interfaces)
	* from jar viewer to model viewer.
	* We need only model classes, so before adding the class to model class list, check whether 
	* it is already available in Jar class list 
	*/
	private void addBeanClass(JavaBeanModelClass beanClass)
	{
		// Without hierarchy, only the given class moves. With hierarchy, the given class moves
		// only if openReferences returns its type among the references. Each reference that
		// resolves to a jar class entry moves, followed by the resolvable classes in that
		// reference's hierarchy. Each moved class other than the given class, and each hierarchy
		// class other than its own reference, is listed in the buffer.
		if (beanClass != null)
		{			
			//interfaces and super class which are added to model.
			StringBuffer buffer = new StringBuffer(); 
			
			//Add Model Classes anyway
			if (!mJavaBeanModelData.getAddHierarchy())
			{
				//not required to add hierarchy, so add only main class
				mJavaBeanModelData.addModelClass(beanClass);
				
				mJavaBeanModelData.removeJarClass(beanClass);
			}
			else
			{
				// Required to add hierarchy
				
				// Add all referenced classes also
				Class[] classReferences = JavaBeanAnalyser.openReferences(beanClass.getTypeClass());
	        	
				// With no references, nothing moves, but the viewers below are still refreshed and
				// the page is marked complete.
				if (classReferences != null)
				{
					JavaBeanModelClass modelReferencedClass = null;
	        		
					for (int i = 0; i < classReferences.length; i++)
					{
						// A null result means the referenced class has no entry in the jar list,
						// so it is skipped.
						modelReferencedClass = mJavaBeanModelData.getJarBeanClass(classReferences[i]);
	        			
						if (modelReferencedClass != null)
						{
							mJavaBeanModelData.addModelClass(modelReferencedClass);
		        			
							mJavaBeanModelData.removeJarClass(modelReferencedClass);
		        			
							// Add the referenced class hierarchy classes also
							Class[] classHierarchy = JavaBeanAnalyser.openHierarchy(modelReferencedClass.getTypeClass());
							
							JavaBeanModelClass modelClass = null;
						
							if (classHierarchy != null)
							{
								for (int j = 0; j < classHierarchy.length; j++)
								{
									modelClass = mJavaBeanModelData.getJarBeanClass(classHierarchy[j]);
							
									if (modelClass != null)
									{
										mJavaBeanModelData.addModelClass(modelClass);
										mJavaBeanModelData.removeJarClass(modelClass);
		          			
		 								// Example: bean A has references [A, B], and B's hierarchy
		 								// is [B, C], all in the jar list. A, B and C all move, and
		 								// the buffer ends up as "C\nB\n".
		 								if (!modelReferencedClass.getTypeClass().equals(classHierarchy[j]))
										{
											buffer.append(modelClass.getName() +"\n");
										}
									}
								}
							}
							
							if (!beanClass.getTypeClass().equals(classReferences[i]))
							{
								buffer.append(modelReferencedClass.getName() +"\n");
	 						}
						}
					}
				}
			}

			mJavaBeanListViewer.refresh();
			mJarListViewer.setInput(mJavaBeanModelData.getJarClasses());
			mJarListViewer.refresh();
			
			setErrorMessage(null);
			setPageComplete(true);
			
			// Nothing extra was moved when the buffer is blank. The dialog is also suppressed once
			// the user has asked not to be notified.
			if (buffer.toString().trim().length() > 0)
			{
				//display message
				String message = "Additional Beans added due to '" + 
					beanClass.getName() + "':\n" + buffer.toString();
				
				if (mJavaBeanModelData.getNotifyHierarchyStatus())
				{
					displayMessage(message);
				}
			}
		}
	}

	/**
	* Display message dialog with toggle
	*/
	private void displayMessage(String message)
	{
		if (message != null && message.trim().length() > 0)
		{
			// The toggle starts unchecked and has no label text. Checking it stores false as the
			// notify status, which stops later hierarchy dialogs.
			MessageDialogWithToggle dialog = MessageDialogWithToggle.openInformation(getShell(), 
				"Hierarchy", message, null, false, null, null);

			mJavaBeanModelData.setNotifyHierarchyStatus(!dialog.getToggleState());
		}
	}

	public boolean canFlipToNextPage()
	{
		return super.canFlipToNextPage();
	}


	/**
	 * Adds the array of object selected in the jar classes list to Model list.
	 * @param objects
	 */
	public void addSelectedJavaBeans(Object[] objects)
	{
		// Each model class goes through addBeanClass on its own, so the viewers refresh and a
		// dialog can appear once per selected class. Objects that are not model classes are
		// ignored.
		for (int i = 0; i < objects.length; i++)
		{
			Object obj = objects[i];
			if (obj instanceof JavaBeanModelClass)
			{
				JavaBeanModelClass modelClass = (JavaBeanModelClass) obj;

				// Just add the model class and we are done
				addBeanClass(modelClass);
	        }
		}
	}
	/**
	 * Add and Add All are only disabled here when the jar list is empty, never re-enabled. Remove
	 * All is enabled whenever model classes exist, while Remove is left as it is.
	 */
	protected void updateButtonsVisibility()
	{
		if (mJavaBeanModelData.getJarClasses().length < 1)
		{
			mAddButton.setEnabled(false);
			mAddAllButton.setEnabled(false);
		}
	        
		if (((JavaBeanModelData)mJavaBeanListViewer.getInput()).getModelClasses().length < 1)
		{
			mRemoveButton.setEnabled(false);
			mRemoveAllButton.setEnabled(false);
        }
        else
        {
        	mRemoveAllButton.setEnabled(true);
        }
	}
	
	/**
	 * Keeps a reference to the page but overrides no comparison, so ViewerSorter's default
	 * label-based ordering applies to both trees.
	 */
	public static class TreeViewerSorter extends ViewerSorter
	{
		private final PageSelectJavaBeansJar owner;

		public TreeViewerSorter(PageSelectJavaBeansJar owner)
		{
			this.owner = owner;
		}	
	}
}
