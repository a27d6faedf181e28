/*
 * Runs the advanced page of an add/edit entity wizard that edits a source entity, a class entity,
 * or both. The constructor copies each given entity into a separate working copy, and every view
 * adapter reads from those copies. Caption, description and include/exclude edits arriving through
 * handleTextViewChange change only the copies. performFinish writes the copies back onto the
 * entities passed in. Include or exclude text that ends in a comma is held as pending text instead
 * of being applied, and refresh() turns any pending text into an error message and blocks
 * finishing until every pending field is completed.
 */
package com.sap.ide.eclipse.component.dcmetadata.controller;

import com.sap.ide.eclipse.component.dcmdcommons.controller.IWizardController;
import com.sap.ide.eclipse.component.dcmdcommons.resources.MessageUtil;
import com.sap.ide.eclipse.component.dcmdcommons.view.ComponentWizardPage;
import com.sap.ide.eclipse.component.dcmdcommons.view.IButtonViewModelAdapter;
import com.sap.ide.eclipse.component.dcmdcommons.view.IComboViewModelAdapter;
import com.sap.ide.eclipse.component.dcmdcommons.view.IListViewModelAdapter;
import com.sap.ide.eclipse.component.dcmdcommons.view.ITableModelAdapter;
import com.sap.ide.eclipse.component.dcmdcommons.view.ITextViewModelAdapter;
import com.sap.ide.eclipse.component.dcmdcommons.view.ITreeModelAdapter;
import com.sap.ide.eclipse.component.dcmdcommons.view.IView;
import com.sap.ide.eclipse.component.dcmetadata.model.IPPModel;
import com.sap.tc.complib.ComponentFactory;
import com.sap.tc.complib.Entity;
import com.sap.tc.complib.FileSet;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Only text and button adapters are registered, so the list, tree, combo and table lookups never
 * return a usable adapter for this page.
 */
public class AddEditAdvancedEntityWizardController implements
	IWizardController {

    /*
     * ============================================================ Page
     * Attributes ============================================================
     */

    public final static int ENTITIES_ADD_EDIT_ADVANCED_WIZARD = 2000;

    /*
     * ============================================================ Entities
     * Add-Edit Wizard Controller ============================================================
     */
    public final static int ENTITIES_ADD_EDIT_WIZARD_ADVANCED_PAGE = ENTITIES_ADD_EDIT_ADVANCED_WIZARD + 1;

    /*
     * The View Keys
     */

    /**
     * @element-type Text
     */
    public final static int ENTITIES_ADD_EDIT_WIZARD_ADVANCED_PAGE_NAME_TEXT_KEY = 7;

    /**
     * @element-type Text
     */
    public final static int ENTITIES_ADD_EDIT_WIZARD_ADVANCED_PAGE_TYPE_TEXT_KEY = 8;

    /**
     * @element-type Button
     */
    public final static int ENTITIES_ADD_EDIT_WIZARD_ADVANCED_PAGE_AS_CLASS_BUTTON_KEY = 9;

    /**
     * @element-type Button
     */
    public final static int ENTITIES_ADD_EDIT_WIZARD_ADVANCED_PAGE_AS_SOURCE_BUTTON_KEY = 10;

    /**
     * @element-type Text
     */
    public final static int ENTITIES_ADD_EDIT_WIZARD_ADVANCED_PAGE_CLASS_CAPTION_TEXT_KEY = 11;

    /**
     * @element-type Text
     */
    public final static int ENTITIES_ADD_EDIT_WIZARD_ADVANCED_PAGE_SOURCE_CAPTION_TEXT_KEY = 12;

    /**
     * @element-type Text
     */
    public final static int ENTITIES_ADD_EDIT_WIZARD_ADVANCED_PAGE_CLASS_DESCRIPTION_TEXT_KEY = 13;

    /**
     * @element-type Text
     */
    public final static int ENTITIES_ADD_EDIT_WIZARD_ADVANCED_PAGE_SOURCE_DESCRIPTION_TEXT_KEY = 14;

    /**
     * @element-type Text
     */
    public final static int ENTITIES_ADD_EDIT_WIZARD_ADVANCED_PAGE_CLASS_INCLUDES_TEXT_KEY = 15;

    /**
     * @element-type Text
     */
    public final static int ENTITIES_ADD_EDIT_WIZARD_ADVANCED_PAGE_SOURCE_INCLUDES_TEXT_KEY = 16;

    /**
     * @element-type Text
     */
    public final static int ENTITIES_ADD_EDIT_WIZARD_ADVANCED_PAGE_CLASS_EXCLUDES_TEXT_KEY = 17;

    /**
     * @element-type Text
     */
    public final static int ENTITIES_ADD_EDIT_WIZARD_ADVANCED_PAGE_SOURCE_EXCLUDES_TEXT_KEY = 18;

    /**
     * this array registers the controlls suscribing as modellistener to the
     * controller
     */
    private static int theControllIDs[] = { ENTITIES_ADD_EDIT_ADVANCED_WIZARD,
	    ENTITIES_ADD_EDIT_WIZARD_ADVANCED_PAGE,	ENTITIES_ADD_EDIT_WIZARD_ADVANCED_PAGE_AS_CLASS_BUTTON_KEY,
	    ENTITIES_ADD_EDIT_WIZARD_ADVANCED_PAGE_AS_SOURCE_BUTTON_KEY, ENTITIES_ADD_EDIT_WIZARD_ADVANCED_PAGE_CLASS_CAPTION_TEXT_KEY,
	    ENTITIES_ADD_EDIT_WIZARD_ADVANCED_PAGE_SOURCE_CAPTION_TEXT_KEY, ENTITIES_ADD_EDIT_WIZARD_ADVANCED_PAGE_CLASS_DESCRIPTION_TEXT_KEY, 
	    ENTITIES_ADD_EDIT_WIZARD_ADVANCED_PAGE_SOURCE_DESCRIPTION_TEXT_KEY, ENTITIES_ADD_EDIT_WIZARD_ADVANCED_PAGE_CLASS_INCLUDES_TEXT_KEY, 
	    ENTITIES_ADD_EDIT_WIZARD_ADVANCED_PAGE_SOURCE_INCLUDES_TEXT_KEY, ENTITIES_ADD_EDIT_WIZARD_ADVANCED_PAGE_CLASS_EXCLUDES_TEXT_KEY, 
	    ENTITIES_ADD_EDIT_WIZARD_ADVANCED_PAGE_SOURCE_EXCLUDES_TEXT_KEY };
    
    /**
     * The view receives updateView() after every handled text change, so what it shows follows the
     * working copies and the pending texts.
     */
    private IView theView;
    
	/**
	 * Working copy of the source entity that all page edits go to. It stays null when no source
	 * entity was passed in, and that null disables or blanks every source control.
	 */
	private Entity thePPEntitySelectionClone = null;
    
	/**
	 * The source entity passed in by the caller. Nothing changes it until performFinish copies the
	 * working copy back onto it.
	 */
	private Entity thePPEntitySelection = null;
	
	/**
	 * Raw includes text for the source entity that ended in a comma and was not applied. A
	 * non-null value means the input is incomplete, so refresh() reports an error and clears
	 * canFinish until the text is completed.
	 */
	private String					thePPEntitySelectionCloneTempIncludes = null;
	/**
	 * Same role as the pending includes text, but for excludes. refresh() checks it only when no
	 * includes text is pending.
	 */
	private String					thePPEntitySelectionCloneTempExcludes = null;
	
	/**
	 * Working copy of the class entity. It is null when no class entity was given, and then every
	 * class control is disabled or empty.
	 */
	private Entity thePPEntityClassSelectionClone = null;
    
	/**
	 * The class entity passed in by the caller. Only performFinish writes to it.
	 */
	private Entity thePPEntityClassSelection = null;
	
	/**
	 * Pending, comma-terminated includes text for the class entity. It takes priority over the
	 * stored file set when the view asks for data.
	 */
	private String					thePPEntityClassSelectionCloneTempIncludes = null;
	/**
	 * Pending, comma-terminated excludes text for the class entity. It is cleared once a value
	 * without a trailing comma is entered.
	 */
	private String					thePPEntityClassSelectionCloneTempExcludes = null;

    /* ========================= state attributes ========================== */
	
    private boolean canFinish = true;

    private int canFinishCounter;

    /**
     * Resolves every message key this page shows, and is also handed out to callers through
     * getMessageUtil.
     */
    private MessageUtil theMessageUtil;

    /**
     * Message returned by getCurrentMessage for every key. The constructor sets it, and
     * handleTextViewChange and refresh replace it.
     */
    private String theMessage;

    /**
     * An IMessageProvider severity constant that matches theMessage: INFORMATION while the input
     * is complete and ERROR while text is pending.
     */
    private int theIcon;

    private HashMap theEnabledState = new HashMap();

    /**
     * maps keys of the controls to the corresponding model adapters (see
     * getXxxViewModelAdapter(aKey) method)
     */
    private HashMap theModelAdapters = new HashMap();
    
	private TracerI theTracer = TracingManager.getTracer(getClass());

    /*
     * ============================================================ General
     * methods ============================================================
     */

    /**
     * CTOR
     */
    public AddEditAdvancedEntityWizardController(final IView aView, Entity pCurrentSource, Entity pCurrentClass,
    	final MessageUtil aMessageUtil) {
        // The entities passed in are not edited here. Each non-null one is copied field by field
        // into a new entity from ComponentFactory, so that cancelling leaves the originals as they
        // were.
        theView = aView;
        
        /*
         * initialize the pp entity model
         */
        thePPEntitySelection = pCurrentSource;
        // Either entity may be null. Each null entity leaves its working copy null, which drives
        // the enabled state and the empty strings returned by the adapters.
        thePPEntityClassSelection = pCurrentClass;
        
        if(thePPEntitySelection != null) {
        	// The copy gets caption, description, file set, name, package name, sub-type and type.
        	// Any other entity data is left behind.
        	thePPEntitySelectionClone = ComponentFactory.createEntity();
        	thePPEntitySelectionClone.setCaption(thePPEntitySelection.getCaption());
        	thePPEntitySelectionClone.setDescription(thePPEntitySelection.getDescription());
        	// A new FileSet is built, not shared, so edits to the copy's patterns cannot reach the
        	// original before finish.
        	FileSet aFileSet = thePPEntitySelection.getFileSet();
        	if(aFileSet != null) {
        		FileSet aClone = new FileSet();
        		List aList = aFileSet.getExcludes();
        		if(aList != null) {
        			StringBuffer aBuffer = new StringBuffer ();
        			for (Iterator anIter = aList.iterator(); anIter.hasNext();) {
        				aBuffer.append(anIter.next());
        				// A separator goes in only when another element follows, so the joined
        				// text never ends in a comma. A trailing comma is what
        				// handleTextViewChange treats as incomplete input.
        				if(anIter.hasNext()) {
        					aBuffer.append(",");
        				}	
  					}	
        			aClone.setExcludes(aBuffer.toString());
        		}
        		// Includes are joined in the same way as excludes, and their null and empty cases
        		// behave the same.
        		aList = aFileSet.getIncludes();
        		if(aList != null) {
        			StringBuffer aBuffer = new StringBuffer ();
        			for (Iterator anIter = aList.iterator(); anIter.hasNext();) {
        				aBuffer.append(anIter.next());
        				if(anIter.hasNext()) {
        					aBuffer.append(",");
        				}	
  					}	
        			aClone.setIncludes(aBuffer.toString());
        		}
        		// The cloned FileSet is attached only when the original had one. Otherwise the
        		// copy has no file set until a valid include or exclude edit creates one.
        		thePPEntitySelectionClone.setFileSet(aClone);
        	}
        	thePPEntitySelectionClone.setName(thePPEntitySelection.getName());
        	thePPEntitySelectionClone.setPackageName(thePPEntitySelection.getPackageName());
        	thePPEntitySelectionClone.setSubType(thePPEntitySelection.getSubType());
        	thePPEntitySelectionClone.setType(thePPEntitySelection.getType());
        }
        
        // The class entity is copied exactly as the source entity is, giving two independent
        // working copies that the page edits side by side.
        if(thePPEntityClassSelection != null) {
        	thePPEntityClassSelectionClone = ComponentFactory.createEntity();
        	thePPEntityClassSelectionClone.setCaption(thePPEntityClassSelection.getCaption());
        	thePPEntityClassSelectionClone.setDescription(thePPEntityClassSelection.getDescription());
        	FileSet aFileSet = thePPEntityClassSelection.getFileSet();
        	if(aFileSet != null) {
        		FileSet aClone = new FileSet();
        		List aList = aFileSet.getExcludes();
        		if(aList != null) {
        			StringBuffer aBuffer = new StringBuffer ();
        			for (Iterator anIter = aList.iterator(); anIter.hasNext();) {
        				aBuffer.append(anIter.next());
        				if(anIter.hasNext()) {
        					aBuffer.append(",");
        				}	
  					}	
        			aClone.setExcludes(aBuffer.toString());
        		}
        		aList = aFileSet.getIncludes();
        		if(aList != null) {
        			StringBuffer aBuffer = new StringBuffer ();
        			for (Iterator anIter = aList.iterator(); anIter.hasNext();) {
        				aBuffer.append(anIter.next());
        				if(anIter.hasNext()) {
        					aBuffer.append(",");
        				}	
  					}	
        			aClone.setIncludes(aBuffer.toString());
        		}
        		thePPEntityClassSelectionClone.setFileSet(aClone);
        	}
        	thePPEntityClassSelectionClone.setName(thePPEntityClassSelection.getName());
        	thePPEntityClassSelectionClone.setPackageName(thePPEntityClassSelection.getPackageName());
        	thePPEntityClassSelectionClone.setSubType(thePPEntityClassSelection.getSubType());
        	thePPEntityClassSelectionClone.setType(thePPEntityClassSelection.getType());
        }
        
        // The message util must be non-null, because it is used at once to load the initial
        // message.
        theMessageUtil = aMessageUtil;
        // The page starts in the informational state with finishing allowed, because no text can
        // be pending yet.
        theMessage = theMessageUtil.getString("Entities.InputHelp.Title.Edit");
        theIcon = IMessageProvider.INFORMATION;
        canFinish = true;
        // Adapters are registered last. They are closures over the working-copy fields, so they
        // always read the current copies.
        initModelAdapters();
    }

    /**
     * Maps each view key to an anonymous adapter that works out its value on every call from the
     * working copies and the pending texts. No values are cached here, so after any change the
     * view's next updateView shows current data.
     */
    private void initModelAdapters() {
    	theModelAdapters.put(new Integer(ENTITIES_ADD_EDIT_WIZARD_ADVANCED_PAGE_NAME_TEXT_KEY),
    		new ITextViewModelAdapter() {
    		public String getData() {
    			// Name and type belong to both entities. The source copy wins when both exist, and
    			// the class copy is used only when there is no source copy.
    			Entity anEnt = thePPEntitySelectionClone == null ? thePPEntityClassSelectionClone : thePPEntitySelectionClone;		
    			if (anEnt != null) {
    		        return anEnt.getName();
    		    }
    		    return "";
    		}
    	});
        theModelAdapters.put(new Integer(ENTITIES_ADD_EDIT_WIZARD_ADVANCED_PAGE_TYPE_TEXT_KEY),
        	new ITextViewModelAdapter() {
        	public String getData() {
        		Entity anEnt = thePPEntitySelectionClone == null ? thePPEntityClassSelectionClone : thePPEntitySelectionClone;		
        		if (anEnt != null) {
        	        return anEnt.getType();
        	    }
        	    return "";
        	}
        });
        // The class radio button counts as selected exactly when a class working copy exists.
        theModelAdapters.put(new Integer(ENTITIES_ADD_EDIT_WIZARD_ADVANCED_PAGE_AS_CLASS_BUTTON_KEY), new IButtonViewModelAdapter() {
			public boolean getSelection() {
				if(thePPEntityClassSelectionClone == null) {
					return false;
				}
				return true;
			}

			public boolean isVisible() {
				return true;
			}
		});
        theModelAdapters.put(new Integer(ENTITIES_ADD_EDIT_WIZARD_ADVANCED_PAGE_AS_SOURCE_BUTTON_KEY), new IButtonViewModelAdapter() {
			public boolean isVisible() {
				return true;
			}

			// The source radio button is selected only when a source copy exists and its type
			// lists SOURCE among its sub-types. A source copy whose type lacks that sub-type shows
			// as unselected.
			public boolean getSelection() {
				if(thePPEntitySelectionClone == null) {
					return false;
				}
				boolean result = false;
				// The type string is turned into an EntityType through toType, and its declared
				// sub-types are then searched one by one until SOURCE is found.
				IPPModel.EntityType theType = IPPModel.EntityType.toType(thePPEntitySelectionClone.getType());
				IPPModel.EntitySubType[] theSubTypes = theType.getSubTyps();
				int size = theSubTypes.length;
				// check if it has the source subtype
				for(int i = 0; i < size; i++) {
					if(theSubTypes[i] == IPPModel.EntitySubType.SOURCE) {
						result = true;
						break;
					}
				}
				if(!result) {
					return false;
				}
				return result;
			} 
        });
        // Caption and description adapters return "" rather than null when their copy is absent,
        // so the text control always gets a string.
        theModelAdapters.put(new Integer(ENTITIES_ADD_EDIT_WIZARD_ADVANCED_PAGE_CLASS_CAPTION_TEXT_KEY),
                new ITextViewModelAdapter() {
            public String getData() {
                if (thePPEntityClassSelectionClone != null) {
                    return thePPEntityClassSelectionClone.getCaption();
                }
                return "";
            }
        });
        theModelAdapters.put(new Integer(ENTITIES_ADD_EDIT_WIZARD_ADVANCED_PAGE_CLASS_DESCRIPTION_TEXT_KEY),
        		new ITextViewModelAdapter() {
            public String getData() {
                if (thePPEntityClassSelectionClone != null) {
                    return thePPEntityClassSelectionClone.getDescription();
                }
                return "";
            }
        });
        theModelAdapters.put(new Integer(ENTITIES_ADD_EDIT_WIZARD_ADVANCED_PAGE_SOURCE_CAPTION_TEXT_KEY),
                new ITextViewModelAdapter() {
            public String getData() {
                if (thePPEntitySelectionClone != null) {
                    return thePPEntitySelectionClone.getCaption();
                }
                return "";
            }
        });
        theModelAdapters.put(new Integer(ENTITIES_ADD_EDIT_WIZARD_ADVANCED_PAGE_SOURCE_DESCRIPTION_TEXT_KEY),
        		new ITextViewModelAdapter() {
            public String getData() {
                if (thePPEntitySelectionClone != null) {
                    return thePPEntitySelectionClone.getDescription();
                }
                return "";
            }
        });
        // Excludes shown for the source entity. Pending comma-terminated text comes first, so the
        // user keeps seeing what they typed and not the last accepted value.
        theModelAdapters.put(new Integer(ENTITIES_ADD_EDIT_WIZARD_ADVANCED_PAGE_SOURCE_EXCLUDES_TEXT_KEY),
        		new ITextViewModelAdapter() {
            public String getData() {
            	if(thePPEntitySelectionCloneTempExcludes != null) {
            		return thePPEntitySelectionCloneTempExcludes;
            	}
            	// Without pending text, the stored exclude list is joined with commas, for example
            	// [a, b] gives "a,b". A missing copy, file set or list gives "".
            	String result = "";
            	if (thePPEntitySelectionClone != null) {
            		FileSet aFileSet = thePPEntitySelectionClone.getFileSet();
            		if(aFileSet != null) {
            			List aList = aFileSet.getExcludes();
                		if(aList != null) {
                			StringBuffer aBuffer = new StringBuffer ();
                			for (Iterator anIter = aList.iterator(); anIter.hasNext();) {
                				aBuffer.append(anIter.next());
                				if(anIter.hasNext()) {
                					aBuffer.append(",");
                				}	
          					}	
                			result = aBuffer.toString();
                			return result;
                		}	
            		}
            	}
                return result;
            }
        });
        // Includes for the source entity follow the same rules: pending text first, then the
        // joined stored list, then "".
        theModelAdapters.put(new Integer(ENTITIES_ADD_EDIT_WIZARD_ADVANCED_PAGE_SOURCE_INCLUDES_TEXT_KEY),
        		new ITextViewModelAdapter() {
            public String getData() {
            	if(thePPEntitySelectionCloneTempIncludes != null) {
            		return thePPEntitySelectionCloneTempIncludes;
            	}
            	String result = "";
            	if (thePPEntitySelectionClone != null) {
            		FileSet aFileSet = thePPEntitySelectionClone.getFileSet();
            		if(aFileSet != null) {
            			List aList = aFileSet.getIncludes();
                		if(aList != null) {
                			StringBuffer aBuffer = new StringBuffer ();
                			for (Iterator anIter = aList.iterator(); anIter.hasNext();) {
                				aBuffer.append(anIter.next());
                				if(anIter.hasNext()) {
                					aBuffer.append(",");
                				}	
          					}	
                			result = aBuffer.toString();
                			return result;
                		}	
            		}
            	}
                return result;
            }
        });
        // Excludes for the class entity, built from the class working copy and its pending
        // excludes text.
        theModelAdapters.put(new Integer(ENTITIES_ADD_EDIT_WIZARD_ADVANCED_PAGE_CLASS_EXCLUDES_TEXT_KEY),
        		new ITextViewModelAdapter() {
            public String getData() {
            	if(thePPEntityClassSelectionCloneTempExcludes != null) {
            		return thePPEntityClassSelectionCloneTempExcludes;
            	}
            	String result = "";
            	if (thePPEntityClassSelectionClone != null) {
            		FileSet aFileSet = thePPEntityClassSelectionClone.getFileSet();
            		if(aFileSet != null) {
            			List aList = aFileSet.getExcludes();
                		if(aList != null) {
                			StringBuffer aBuffer = new StringBuffer ();
                			for (Iterator anIter = aList.iterator(); anIter.hasNext();) {
                				aBuffer.append(anIter.next());
                				if(anIter.hasNext()) {
                					aBuffer.append(",");
                				}	
          					}	
                			result = aBuffer.toString();
                			return result;
                		}	
            		}
            	}
                return result;
            }
        });
        // Includes for the class entity, built from the class working copy and its pending
        // includes text.
        theModelAdapters.put(new Integer(ENTITIES_ADD_EDIT_WIZARD_ADVANCED_PAGE_CLASS_INCLUDES_TEXT_KEY),
        		new ITextViewModelAdapter() {
            public String getData() {
            	if(thePPEntityClassSelectionCloneTempIncludes != null) {
            		return thePPEntityClassSelectionCloneTempIncludes;
            	}
            	String result = "";
            	if (thePPEntityClassSelectionClone != null) {
            		FileSet aFileSet = thePPEntityClassSelectionClone.getFileSet();
            		if(aFileSet != null) {
            			List aList = aFileSet.getIncludes();
                		if(aList != null) {
                			StringBuffer aBuffer = new StringBuffer ();
                			for (Iterator anIter = aList.iterator(); anIter.hasNext();) {
                				aBuffer.append(anIter.next());
                				if(anIter.hasNext()) {
                					aBuffer.append(",");
                				}	
          					}	
                			result = aBuffer.toString();
                			return result;
                		}	
            		}
            	}
                return result;
            }
        });
    }

    /**
     * @see com.sap.ide.eclipse.component.dcmdcommons.controller.IWizardController#getSuscribedContollIDs()
     */
    public int[] getSuscribedContollIDs() {
        // Returns the shared static key array, so the same array object is handed to every caller.
        return theControllIDs;
    }

    /**
     * Returns the attached adapter for the selected control or null.
     * 
     * @see com.sap.ide.eclipse.component.dcmdcommons.controller.IWizardController#getListViewModelAdapter(int)
     */
    public IListViewModelAdapter getListViewModelAdapter(final int pViewKey) {
        // No list adapter is registered, so this returns null for every key. A key mapped to
        // another adapter type would fail the cast.
        return (IListViewModelAdapter) theModelAdapters
                .get(new Integer(pViewKey));
    }

    /**
     * Returns the attached adapter for the selected control or null.
     * 
     * @see com.sap.ide.eclipse.component.dcmdcommons.controller.IWizardController#getTreeViewModelAdapter(int)
     */
    public ITreeModelAdapter getTreeViewModelAdapter(int pViewKey) {
        // The map holds only text and button adapters, so this yields null for unknown keys, and
        // any registered key would fail the cast.
        return (ITreeModelAdapter) theModelAdapters.get(new Integer(pViewKey));
    }

    /**
     * @see com.sap.ide.eclipse.component.dcmdcommons.controller.IWizardController#getComboViewModelAdapter(int)
     */
    public IComboViewModelAdapter getComboViewModelAdapter(int pViewKey) {
        // The page has no combo controls, so no combo adapter is ever offered.
        return null;
    }

    /**
     * @see com.sap.ide.eclipse.component.dcmdcommons.controller.IWizardController#getButtonViewModelAdapter(int)
     */
    public IButtonViewModelAdapter getButtonViewModelAdapter(int pViewKey) {
        // Only the two radio-button keys hold button adapters. A text key passed here would throw
        // ClassCastException.
        return (IButtonViewModelAdapter) theModelAdapters
                .get(new Integer(pViewKey));
    }

    /**
     * @see com.sap.ide.eclipse.component.dcmdcommons.controller.IWizardController#getTableViewModelAdapter(int)
     */
    public ITableModelAdapter getTableViewModelAdapter(int pViewKey) {
        // The page has no table controls, so no table adapter is ever offered.
        return null;
    }

    /**
     * @see com.sap.ide.eclipse.component.dcmdcommons.controller.IWizardController#getTextViewModelAdapter(int)
     */
    public ITextViewModelAdapter getTextViewModelAdapter(int pViewKey) {
        // Returns the text adapter for the key, or null for keys that were never registered. The
        // two button keys would fail the cast.
        return (ITextViewModelAdapter) theModelAdapters
                .get(new Integer(pViewKey));
    }

    /**
     * @see com.sap.ide.eclipse.component.dcmdcommons.controller.IWizardController#isEnabled(int)
     */
    public boolean isEnabled(final int pViewKey) {
        // Keys not listed below, such as the wizard and page keys, fall to the empty default and
        // count as enabled.
        boolean result = true;
        switch (pViewKey) {
	        // Name and type can only be seen, never changed. handleTextViewChange has no case for
	        // them, so edits to them would be ignored anyway.
	        case ENTITIES_ADD_EDIT_WIZARD_ADVANCED_PAGE_NAME_TEXT_KEY:
	    		result = false;
	    		break;
	    	case ENTITIES_ADD_EDIT_WIZARD_ADVANCED_PAGE_TYPE_TEXT_KEY:
	    		result = false;
	    		break;
	    	// Both radio buttons only show which entities are being edited.
	    	// handleButtonViewPressed does nothing, so they are always disabled.
	    	case ENTITIES_ADD_EDIT_WIZARD_ADVANCED_PAGE_AS_CLASS_BUTTON_KEY:
	    		result = false;
	    		break;
	    	case ENTITIES_ADD_EDIT_WIZARD_ADVANCED_PAGE_AS_SOURCE_BUTTON_KEY:
	    		result = false;
	    		break;    		
	    	// Caption and description controls are enabled only when the matching working copy
	    	// exists, which keeps edits from reaching a null copy.
	    	case ENTITIES_ADD_EDIT_WIZARD_ADVANCED_PAGE_CLASS_CAPTION_TEXT_KEY:
	    		result = thePPEntityClassSelectionClone != null;
	    		break;
	    	case ENTITIES_ADD_EDIT_WIZARD_ADVANCED_PAGE_CLASS_DESCRIPTION_TEXT_KEY:
	    		result = thePPEntityClassSelectionClone != null;
	    		break;
	    	case ENTITIES_ADD_EDIT_WIZARD_ADVANCED_PAGE_SOURCE_CAPTION_TEXT_KEY:
	    		result = thePPEntitySelectionClone != null;
	    		break;
	    	case ENTITIES_ADD_EDIT_WIZARD_ADVANCED_PAGE_SOURCE_DESCRIPTION_TEXT_KEY:
	    		result = thePPEntitySelectionClone != null;
	    		break;
	    	// Include and exclude patterns apply only to some entity types. The field is enabled
	    	// only when the copy exists and hasIncludesExcludes accepts its type.
	    	case ENTITIES_ADD_EDIT_WIZARD_ADVANCED_PAGE_CLASS_INCLUDES_TEXT_KEY:
	    	case ENTITIES_ADD_EDIT_WIZARD_ADVANCED_PAGE_CLASS_EXCLUDES_TEXT_KEY:
	    		result = false;
	    		if(thePPEntityClassSelectionClone != null) {
	    			IPPModel.EntityType aType = IPPModel.EntityType.toType(thePPEntityClassSelectionClone.getType());
	    			result = hasIncludesExcludes(aType);
	    		}
	    		break;
	    	// The source include and exclude fields use the same rule as the class ones, checked
	    	// against the source working copy's type.
	    	case ENTITIES_ADD_EDIT_WIZARD_ADVANCED_PAGE_SOURCE_INCLUDES_TEXT_KEY:
	    	case ENTITIES_ADD_EDIT_WIZARD_ADVANCED_PAGE_SOURCE_EXCLUDES_TEXT_KEY:
	    		result = false;
	    		if(thePPEntitySelectionClone != null) {
	    			IPPModel.EntityType aType = IPPModel.EntityType.toType(thePPEntitySelectionClone.getType());
	    			result = hasIncludesExcludes(aType);
	    		}
	    		break;
	    	default:
        }
        return result;
    }

    /**
     * Returns true for the folder, folder-tree, Java-package and Java-package-tree types, and
     * false for every other type, including a null result from toType.
     */
    private boolean hasIncludesExcludes(IPPModel.EntityType aType) {
    	boolean result = false;
    	if(aType == IPPModel.EntityType.FOLDER) {
    		return true;
    	}
    	else if (aType == IPPModel.EntityType.FOLDER_TREE) {
    		return true;
    	}
    	else if (aType == IPPModel.EntityType.JAVA_PACKAGE) {
    		return true;
    	}
    	else if (aType  == IPPModel.EntityType.JAVA_PACKAGE_TREE) {
    		return true;
    	}
    	else if (aType  == IPPModel.EntityType.JAVA_PACKAGE_TREE) {
    		return true;
    	}
    	return result;
	}

	/**
     * @see com.sap.ide.eclipse.component.dcmdcommons.controller.IWizardController#isEditable(int)
     */
    public boolean isEditable(final int pViewKey) {
        // Editability is the same as enablement. Every enabled control is editable, and every
        // disabled control is read-only.
        if (!isEnabled(pViewKey)) {
            return false;
        }
        return true;
    }

    /**
     * @see com.sap.ide.eclipse.component.dcmdcommons.controller.IWizardController#getMessageUtil()
     */
    public MessageUtil getMessageUtil() {
        return theMessageUtil;
    }

    /**
     * @see com.sap.ide.eclipse.component.dcmdcommons.controller.IController#canFinish()
     */
    public boolean canFinish() {
        // Reflects only pending include or exclude text. It is recomputed by refresh() after each
        // text change.
        return canFinish;
    }

    /**
     * The page is complete under the same condition as finishing, so pending comma-terminated text
     * blocks both.
     */
    public boolean isPageComplete(int pKey) {
    	return canFinish();
    }
    
    /**
     * Single-page wizard: moving to a next page is never offered.
     */
    public boolean canFlipToNextPage(int pKey) {
    	return false;
    }
    
    /**
     * Returns null because no page follows this one.
     */
    public ComponentWizardPage getNextPage(int pKey) {
    	return null;
    }
    
    /**
     * @see com.sap.ide.eclipse.component.dcmdcommons.controller.IController#performFinish()
     */
    public boolean performFinish() {
    	// Always reports success. Each working copy that exists is written back onto its original,
    	// and an entity that was passed in as null is skipped.
    	boolean aResult = true;
    	// A working copy exists only when its original was non-null in the constructor, so the
    	// original can safely be written to here.
    	if(thePPEntitySelectionClone != null) {
    		// update
        	thePPEntitySelection.setCaption(thePPEntitySelectionClone.getCaption());
        	thePPEntitySelection.setDescription(thePPEntitySelectionClone.getDescription());
        	// Pending comma-terminated text is not in the copy's file set, but canFinish is false
        	// while any such text exists, so finish should not run with input still pending.
        	FileSet aFileSet = thePPEntitySelectionClone.getFileSet();
        	if(aFileSet != null) {
        		// The original gets a new FileSet built from the copy's joined lists, so the
        		// original and the copy do not share a file set object afterwards.
        		FileSet aClone = new FileSet();
        		List aList = aFileSet.getExcludes();
        		if(aList != null) {
        			StringBuffer aBuffer = new StringBuffer ();
        			for (Iterator anIter = aList.iterator(); anIter.hasNext();) {
        				aBuffer.append(anIter.next());
        				if(anIter.hasNext()) {
        					aBuffer.append(",");
        				}	
  					}	
        			aClone.setExcludes(aBuffer.toString());
        		}
        		aList = aFileSet.getIncludes();
        		if(aList != null) {
        			StringBuffer aBuffer = new StringBuffer ();
        			for (Iterator anIter = aList.iterator(); anIter.hasNext();) {
        				aBuffer.append(anIter.next());
        				if(anIter.hasNext()) {
        					aBuffer.append(",");
        				}	
  					}	
        			aClone.setIncludes(aBuffer.toString());
        		}
        		// When the copy has no file set, this assignment is skipped and the original keeps
        		// the file set it already had.
        		thePPEntitySelection.setFileSet(aClone);
        	}
        	// Name, package name, sub-type and type are copied back even though the page never
        	// changes them, so they end up as they were read in.
        	thePPEntitySelection.setName(thePPEntitySelectionClone.getName());
        	thePPEntitySelection.setPackageName(thePPEntitySelectionClone.getPackageName());
        	thePPEntitySelection.setSubType(thePPEntitySelectionClone.getSubType());
        	thePPEntitySelection.setType(thePPEntitySelectionClone.getType());
    	} 
    	// The class entity is written back the same way, independently of whether a source entity
    	// exists.
    	if(thePPEntityClassSelectionClone != null) {
    		// update
        	thePPEntityClassSelection.setCaption(thePPEntityClassSelectionClone.getCaption());
        	thePPEntityClassSelection.setDescription(thePPEntityClassSelectionClone.getDescription());
        	FileSet aFileSet = thePPEntityClassSelectionClone.getFileSet();
        	if(aFileSet != null) {
        		FileSet aClone = new FileSet();
        		List aList = aFileSet.getExcludes();
        		if(aList != null) {
        			StringBuffer aBuffer = new StringBuffer ();
        			for (Iterator anIter = aList.iterator(); anIter.hasNext();) {
        				aBuffer.append(anIter.next());
        				if(anIter.hasNext()) {
        					aBuffer.append(",");
        				}	
  					}	
        			aClone.setExcludes(aBuffer.toString());
        		}
        		aList = aFileSet.getIncludes();
        		if(aList != null) {
        			StringBuffer aBuffer = new StringBuffer ();
        			for (Iterator anIter = aList.iterator(); anIter.hasNext();) {
        				aBuffer.append(anIter.next());
        				if(anIter.hasNext()) {
        					aBuffer.append(",");
        				}	
  					}	
        			aClone.setIncludes(aBuffer.toString());
        		}
        		thePPEntityClassSelection.setFileSet(aClone);
        	}
        	thePPEntityClassSelection.setName(thePPEntityClassSelectionClone.getName());
        	thePPEntityClassSelection.setPackageName(thePPEntityClassSelectionClone.getPackageName());
        	thePPEntityClassSelection.setSubType(thePPEntityClassSelectionClone.getSubType());
        	thePPEntityClassSelection.setType(thePPEntityClassSelectionClone.getType());
    	}
		// The result stays true because no step here reports failure.
		return aResult;
    }

    /**
     * @see com.sap.ide.eclipse.component.dcmdcommons.controller.IController#performCancel()
     */
    public boolean performCancel() {
        // Cancelling needs no cleanup, since only the working copies were changed and the
        // originals were never touched.
        return true;
    }

    /**
     * @see com.sap.ide.eclipse.component.dcmdcommons.controller.IWizardController#getCurrentMessage(int)
     */
    public String getCurrentMessage(int pKey) {
        // The same message is returned for every page key, because the page keeps one message
        // state.
        return theMessage;
    }

    /**
     * @see com.sap.ide.eclipse.component.dcmdcommons.controller.IWizardController#getCurrentIcon(int)
     */
    public int getCurrentIcon(int pKey) {
        // The icon follows the message, so an error message is always paired with the ERROR icon.
        return theIcon;
    }

    /**
     * does nothing
     * 
     * @see com.sap.ide.eclipse.component.dcmdcommons.controller.IWizardController#handleTableViewSelectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent,
     *      int)
     */
    public void handleTableViewSelectionChanged(
            SelectionChangedEvent aSelectionChangedEvent, int pKey) {
    }

    /**
     * does nothing
     * 
     * @see com.sap.ide.eclipse.component.dcmdcommons.controller.IWizardController#handleTreeViewSelectionChange(org.eclipse.jface.viewers.SelectionChangedEvent,
     *      int)
     */
    public void handleTreeViewSelectionChange(
            SelectionChangedEvent pSelectionChangedEvent, int pKey) {
    }

    /**
     * does nothing
     * 
     * @see com.sap.ide.eclipse.component.dcmdcommons.controller.IWizardController#handleTreeViewCheckChange(org.eclipse.jface.viewers.CheckStateChangedEvent,
     *      int)
     */
    public void handleTreeViewCheckChange(
            CheckStateChangedEvent pCheckChangedEvent, int pKey) {
    }

    /**
     * @see com.sap.ide.eclipse.component.dcmdcommons.controller.IWizardController#handleTextViewChange(java.lang.String,
     *      int)
     */
    public void handleTextViewChange(String text, int pKey) {
	
    	// Routes each text edit to the matching working copy. For the include and exclude keys the
    	// text must be non-null, since endsWith is called on it. Keys with no case here, such as
    	// name and type, change nothing, but they still trigger refresh() and a view update.
    	switch(pKey) {
			// A caption or description edit is stored straight into the working copy and is never
			// checked.
			case AddEditAdvancedEntityWizardController.ENTITIES_ADD_EDIT_WIZARD_ADVANCED_PAGE_CLASS_CAPTION_TEXT_KEY:
				if(thePPEntityClassSelectionClone != null) {
					thePPEntityClassSelectionClone.setCaption(text);
				}
				break;
			case AddEditAdvancedEntityWizardController.ENTITIES_ADD_EDIT_WIZARD_ADVANCED_PAGE_CLASS_DESCRIPTION_TEXT_KEY:
				if(thePPEntityClassSelectionClone != null) {
					thePPEntityClassSelectionClone.setDescription(text);
				}
				break;
			case AddEditAdvancedEntityWizardController.ENTITIES_ADD_EDIT_WIZARD_ADVANCED_PAGE_SOURCE_CAPTION_TEXT_KEY:
				if(thePPEntitySelectionClone != null) {
					thePPEntitySelectionClone.setCaption(text);
				}
				break;
			case AddEditAdvancedEntityWizardController.ENTITIES_ADD_EDIT_WIZARD_ADVANCED_PAGE_SOURCE_DESCRIPTION_TEXT_KEY:
				if(thePPEntitySelectionClone != null) {
					thePPEntitySelectionClone.setDescription(text);
				}
				break;
			case AddEditAdvancedEntityWizardController.ENTITIES_ADD_EDIT_WIZARD_ADVANCED_PAGE_CLASS_INCLUDES_TEXT_KEY:
				if(thePPEntityClassSelectionClone != null) {
					if(text.endsWith(",")) {
						theMessage = theMessageUtil.getString("Entities.InputHelp.Includes.Not.Complete");
				        theIcon = IMessageProvider.ERROR;
				        canFinish = false;
				        // The pending text is what the includes adapter hands back to the view, so
				        // the user's partial input is not replaced by the stored value.
				        thePPEntityClassSelectionCloneTempIncludes = text;
				        break;
					}
					thePPEntityClassSelectionCloneTempIncludes = null;
					FileSet aFileSet = thePPEntityClassSelectionClone.getFileSet();
					// A copy that had no file set gets a new one on its first valid edit, so the
					// text is kept and performFinish will write a file set back.
					if(aFileSet == null) {
						aFileSet = new FileSet();
						thePPEntityClassSelectionClone.setFileSet(aFileSet);
					}
					// The comma-separated text is handed to FileSet as is. This class does not
					// split or trim it.
					aFileSet.setIncludes(text);
				}
				break;
			case AddEditAdvancedEntityWizardController.ENTITIES_ADD_EDIT_WIZARD_ADVANCED_PAGE_SOURCE_INCLUDES_TEXT_KEY:
				if(thePPEntitySelectionClone != null) {
					// Source includes follow the same rules: a trailing comma keeps the text
					// pending and blocks finishing, and any other text clears the pending state
					// and is applied.
					if(text.endsWith(",")) {
						theMessage = theMessageUtil.getString("Entities.InputHelp.Includes.Not.Complete");
				        theIcon = IMessageProvider.ERROR;
				        canFinish = false;
				        thePPEntitySelectionCloneTempIncludes = text;
				        break;
					}
					thePPEntitySelectionCloneTempIncludes = null;
					FileSet aFileSet = thePPEntitySelectionClone.getFileSet();
					if(aFileSet == null) {
						aFileSet = new FileSet();
						thePPEntitySelectionClone.setFileSet(aFileSet);
					}
					aFileSet.setIncludes(text);
				}
				break;
			case AddEditAdvancedEntityWizardController.ENTITIES_ADD_EDIT_WIZARD_ADVANCED_PAGE_CLASS_EXCLUDES_TEXT_KEY:
				if(thePPEntityClassSelectionClone != null) {
					// Class excludes follow the same rules, using the excludes message and the
					// class copy's pending excludes field.
					if(text.endsWith(",")) {
						theMessage = theMessageUtil.getString("Entities.InputHelp.Excludes.Not.Complete");
				        theIcon = IMessageProvider.ERROR;
				        canFinish = false;
				        thePPEntityClassSelectionCloneTempExcludes = text;
				        break;
					}
					thePPEntityClassSelectionCloneTempExcludes = null;
					FileSet aFileSet = thePPEntityClassSelectionClone.getFileSet();
					if(aFileSet == null) {
						aFileSet = new FileSet();
						thePPEntityClassSelectionClone.setFileSet(aFileSet);
					}
					aFileSet.setExcludes(text);
				}
				break;
			case AddEditAdvancedEntityWizardController.ENTITIES_ADD_EDIT_WIZARD_ADVANCED_PAGE_SOURCE_EXCLUDES_TEXT_KEY:
				if(thePPEntitySelectionClone != null) {
					// Source excludes follow the same rules, using the source copy's pending
					// excludes field and its file set.
					if(text.endsWith(",")) {
						theMessage = theMessageUtil.getString("Entities.InputHelp.Excludes.Not.Complete");
				        theIcon = IMessageProvider.ERROR;
				        canFinish = false;
				        thePPEntitySelectionCloneTempExcludes = text;
				        break;
					}
					thePPEntitySelectionCloneTempExcludes = null;
					FileSet aFileSet = thePPEntitySelectionClone.getFileSet();
					if(aFileSet == null) {
						aFileSet = new FileSet();
						thePPEntitySelectionClone.setFileSet(aFileSet);
					}
					aFileSet.setExcludes(text);
				}
				break;	
			default:
				
    	}
		// refresh() recomputes the message, icon and canFinish from all four pending fields. This
		// overrides whatever a case above set, so an error shown earlier for another field is
		// still reported after this one is fixed.
		refresh();
		// The view reloads through the adapters only after refresh(), so controls, message and
		// enabled state all reflect the updated state together.
		theView.updateView();
    }

    /**
     * does nothing
     * 
     * @see com.sap.ide.eclipse.component.dcmdcommons.controller.IWizardController#handleComboViewChange(java.lang.String,
     *      int)
     */
    public void handleComboViewChange(String text, int pKey) {
    }

    /**
     * does nothing
     * 
     * @see com.sap.ide.eclipse.component.dcmdcommons.controller.IWizardController#handleListSelection(org.eclipse.swt.events.SelectionEvent,
     *      int)
     */
    public void handleListSelection(SelectionEvent aListSelection, int pKey) {
    }

    /**
     * Works out the page state from the four pending fields alone. Pending includes are checked
     * first, so if both an includes field and an excludes field are pending, only the includes
     * message is shown.
     */
    public void refresh() {
    	// If any includes text is pending, whether for the class or the source entity, the page
    	// shows the includes error and cannot finish.
    	if(thePPEntityClassSelectionCloneTempIncludes != null || thePPEntitySelectionCloneTempIncludes != null) {
    		theMessage = theMessageUtil.getString("Entities.InputHelp.Includes.Not.Complete");
        	theIcon = IMessageProvider.ERROR;
        	canFinish = false;
    	}
    	else if (thePPEntityClassSelectionCloneTempExcludes != null || thePPEntitySelectionCloneTempExcludes != null) {
    		theMessage = theMessageUtil.getString("Entities.InputHelp.Excludes.Not.Complete");
        	theIcon = IMessageProvider.ERROR;
        	canFinish = false;
    	}
    	else {
    		// With nothing pending, the page goes back to the state the constructor set up: the
    		// edit title message, the information icon and finishing allowed.
    		theMessage = theMessageUtil.getString("Entities.InputHelp.Title.Edit");
            theIcon = IMessageProvider.INFORMATION;
            canFinish = true;
    	}
    }

    /**
     * @see com.sap.ide.eclipse.component.dcmdcommons.controller.IWizardController#handleButtonViewPressed(boolean, int)
     */
    public void handleButtonViewPressed(boolean pValue, int pKey) {
    }

    /**
     * null implementation
     */
    public void handleWizardClosed(int pKey) {
    }

    /*
     * ============================================================
     * Utillities
     * ============================================================
     */

    public static void main(String[] args) {
        System.out.println("0xyz4xyz89xyz".indexOf("xyz", 10));
    }

    /**
     * null implementation
     */
    public void handleWizardCanceled(int pKey) {
    }
}
