package com.sap.ide.metamodel.composition.implementation;
import com.sap.ide.metamodel.core.marshalling.ModelXMLMarshaller;
import com.sap.ide.metamodel.core.service.ReferenceManager;

import java.util.Iterator;

public class CompositionXMLMarshaller extends ModelXMLMarshaller {


private void serializeCheckBox(CheckBoxState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);			
			buf.append("<CheckBox");	
			if (state.hasAction()) {
				buf.append(" action=\"");
				escapeXML(buf, state.getAction());
				buf.append("\"");
			}	
			if (state.hasColspan()) {
				buf.append(" colspan=\"" + state.getColspan() + "\"");
			}	
			if (state.hasDataType()) {
				buf.append(" dataType=\"");
				escapeXML(buf, state.getDataType());
				buf.append("\"");
			}	
			if (state.hasDisable()) {
				buf.append(" disable=\"");
				escapeXML(buf, state.getDisable());
				buf.append("\"");
			}	
			if (state.hasExplanation()) {
				buf.append(" explanation=\"");
				escapeXML(buf, state.getExplanation());
				buf.append("\"");
			}	
			if (state.hasForceSync()) {
				buf.append(" forceSync=\"" + state.getForceSync() + "\"");
			}	
			if (state.hasGmlRealClass()) {
				buf.append(" gmlRealClass=\"");
				escapeXML(buf, state.getGmlRealClass());
				buf.append("\"");
			}	
			if (state.hasHasCRLF()) {
				buf.append(" hasCRLF=\"" + state.getHasCRLF() + "\"");
			}	
			if (state.hasHide()) {
				buf.append(" hide=\"");
				escapeXML(buf, state.getHide());
				buf.append("\"");
			}	
			if (state.hasId()) {
				buf.append(" id=\"");
				escapeXML(buf, state.getId());
				buf.append("\"");
			}	
			if (state.hasIndex()) {
				buf.append(" index=\"" + state.getIndex() + "\"");
			}	
			if (state.hasLabel()) {
				buf.append(" label=\"");
				escapeXML(buf, state.getLabel());
				buf.append("\"");
			}	
			if (state.hasMandatory()) {
				buf.append(" mandatory=\"");
				escapeXML(buf, state.getMandatory());
				buf.append("\"");
			}	
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");	
			if (state.hasNotes()) {
				buf.append(" notes=\"");
				escapeXML(buf, state.getNotes());
				buf.append("\"");
			}	
			if (state.hasPos()) {
				buf.append(" pos=\"");
				escapeXML(buf, state.getPos());
				buf.append("\"");
			}	
			if (state.hasReadOnly()) {
				buf.append(" readOnly=\"");
				escapeXML(buf, state.getReadOnly());
				buf.append("\"");
			}	
			if (state.hasRoleName()) {
				buf.append(" roleName=\"");
				escapeXML(buf, state.getRoleName());
				buf.append("\"");
			}	
			if (state.hasRowspan()) {
				buf.append(" rowspan=\"" + state.getRowspan() + "\"");
			}	
			if (state.hasSize()) {
				buf.append(" size=\"");
				escapeXML(buf, state.getSize());
				buf.append("\"");
			}	
			if (state.hasSortAllowed()) {
				buf.append(" sortAllowed=\"" + state.getSortAllowed() + "\"");
			}	
			if (state.hasTab()) {
				buf.append(" tab=\"");
				escapeXML(buf, state.getTab());
				buf.append("\"");
			}	
			if (state.hasTags()) {
				buf.append(" tags=\"");
				escapeXML(buf, state.getTags());
				buf.append("\"");
			}	
			if (state.hasTooltip()) {
				buf.append(" tooltip=\"");
				escapeXML(buf, state.getTooltip());
				buf.append("\"");
			}	
			if (state.hasValue()) {
				buf.append(" value=\"");
				escapeXML(buf, state.getValue());
				buf.append("\"");
			}	
			if (state.hasWidth()) {
				buf.append(" width=\"");
				escapeXML(buf, state.getWidth());
				buf.append("\"");
			}	
			if (state.hasWrap()) {
				buf.append(" wrap=\"" + state.getWrap() + "\"");
			}	
			buf.append(">\n");
			pushIndent();
		}
		serializeSelectionControl(state, buf, false);
		if(withEnclosingElements) {
			popIndent();
			indent(buf);		
			buf.append("</CheckBox>\n");
		}
	}

	
private void serializeComponent(ComponentState state, StringBuilder buf, boolean withEnclosingElements) {
		serializeUnit(state, buf, false);
		{
		  // Configuration
		  if (state.getConfiguration() != null) {
		  	ConfigurationState lConfigurationState = state.getConfiguration();
		   	indent(buf);
		    buf.append("<Component.Configuration>\n");
		    pushIndent();

		    if (lConfigurationState.getClass() == BOInfoshapeState.class) {
		    	serializeBOInfoshape((BOInfoshapeState) lConfigurationState, buf, true);
		    } else if (lConfigurationState.getClass() == ConfigurationState.class) {
		    	serializeConfiguration(lConfigurationState, buf, true);
		    } else if (lConfigurationState.getClass() == ControlSetState.class) {
		    	serializeControlSet((ControlSetState) lConfigurationState, buf, true);
		    } else if (lConfigurationState.getClass() == InfoshapeState.class) {
		    	serializeInfoshape((InfoshapeState) lConfigurationState, buf, true);
		    } else if (lConfigurationState.getClass() == RefInfoshapeState.class) {
		    	serializeRefInfoshape((RefInfoshapeState) lConfigurationState, buf, true);
		    }

		    popIndent();
		    indent(buf);
		    buf.append("</Component.Configuration>\n");
		  }
		}
		
	}

	
private void serializeComponentUsage(ComponentUsageState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);			
			buf.append("<ComponentUsage");	
			if (state.hasGmlRealClass()) {
				buf.append(" gmlRealClass=\"");
				escapeXML(buf, state.getGmlRealClass());
				buf.append("\"");
			}	
			if (state.hasId()) {
				buf.append(" id=\"");
				escapeXML(buf, state.getId());
				buf.append("\"");
			}	
			if (state.hasIsPrimary()) {
				buf.append(" isPrimary=\"" + state.getIsPrimary() + "\"");
			}	
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");	
			if (state.hasNotes()) {
				buf.append(" notes=\"");
				escapeXML(buf, state.getNotes());
				buf.append("\"");
			}	
			if (state.hasRoleName()) {
				buf.append(" roleName=\"");
				escapeXML(buf, state.getRoleName());
				buf.append("\"");
			}	
			if (state.hasTags()) {
				buf.append(" tags=\"");
				escapeXML(buf, state.getTags());
				buf.append("\"");
			}	
			buf.append(">\n");
			pushIndent();
		}
		serializeUsage(state, buf, false);
		if(withEnclosingElements) {
			popIndent();
			indent(buf);		
			buf.append("</ComponentUsage>\n");
		}
	}

	
private void serializeCompositeState(CompositeStateState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);			
			buf.append("<CompositeState");	
			if (state.hasGmlRealClass()) {
				buf.append(" gmlRealClass=\"");
				escapeXML(buf, state.getGmlRealClass());
				buf.append("\"");
			}	
			if (state.hasId()) {
				buf.append(" id=\"");
				escapeXML(buf, state.getId());
				buf.append("\"");
			}	
			if (state.hasIndex()) {
				buf.append(" index=\"" + state.getIndex() + "\"");
			}	
			if (state.hasLayoutReadonly()) {
				buf.append(" layoutReadonly=\"" + state.getLayoutReadonly() + "\"");
			}	
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");	
			if (state.hasNotes()) {
				buf.append(" notes=\"");
				escapeXML(buf, state.getNotes());
				buf.append("\"");
			}	
			if (state.hasPos()) {
				buf.append(" pos=\"");
				escapeXML(buf, state.getPos());
				buf.append("\"");
			}	
			if (state.hasRoleName()) {
				buf.append(" roleName=\"");
				escapeXML(buf, state.getRoleName());
				buf.append("\"");
			}	
			if (state.hasShowInLayout()) {
				buf.append(" showInLayout=\"" + state.getShowInLayout() + "\"");
			}	
			if (state.hasSize()) {
				buf.append(" size=\"");
				escapeXML(buf, state.getSize());
				buf.append("\"");
			}	
			if (state.hasTags()) {
				buf.append(" tags=\"");
				escapeXML(buf, state.getTags());
				buf.append("\"");
			}	
			buf.append(">\n");
			pushIndent();
		}
		serializeState(state, buf, false);
		{
		  // Members
		  if (state.hasMember()) {
		    indent(buf);
		    buf.append("<CompositeState.Members>\n");
		    pushIndent();          

		    Iterator it = state.getMembersCollection().iterator();
		    
		    while(it.hasNext()) {
		      ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
		      indent(buf);
		      
		      buf.append("<Core.Reference");
		  
			if (!lReference.getMDOName().equals(mMDOName)
				    || !lReference.getMDOPackage().equals(mMDOPackage)
				    || lReference.getMDOType() != mMDOType
				    || lReference.refersToMDO())
		      {
			  buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
			  buf.append(" name=\"" + lReference.getMDOName() + "\"");
			  buf.append(" type=\"" + lReference.getMDOType() + "\"");
			}
			
			if (!lReference.refersToMDO()) {
			      buf.append(" path=\"" + lReference.getPath() + "\"");	    
			}
			
		      buf.append("/>\n");
		    }

		    popIndent();
		    indent(buf);
		    buf.append("</CompositeState.Members>\n");
		  }
		}
		if(withEnclosingElements) {
			popIndent();
			indent(buf);		
			buf.append("</CompositeState>\n");
		}
	}

	
private void serializeConfigurable(ConfigurableState state, StringBuilder buf, boolean withEnclosingElements) {
		serializeConnectable(state, buf, false);
		{
		  // Configuration
		  if (state.getConfiguration() != null) {
		    ReferenceManager.Reference lReference = state.getConfiguration();
		    indent(buf);
		    buf.append("<Configurable.Configuration>\n");
		    pushIndent();
		
		    indent(buf);
		    
		    buf.append("<Core.Reference");
		  
			 if (!lReference.getMDOName().equals(mMDOName)
			     || !lReference.getMDOPackage().equals(mMDOPackage)
			     || lReference.getMDOType() != mMDOType
			     || lReference.refersToMDO()) {
			  buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
			  buf.append(" name=\"" + lReference.getMDOName() + "\"");
			  buf.append(" type=\"" + lReference.getMDOType() + "\"");
			}
			
			if (!lReference.refersToMDO()) {
			      buf.append(" path=\"" + lReference.getPath() + "\"");	    
			}
		    
		    buf.append("/>\n");
		    
		    popIndent();
		    indent(buf);
		    buf.append("</Configurable.Configuration>\n");
		  }
		}
		
	}

	
private void serializeConfiguration(ConfigurationState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);			
			buf.append("<Configuration");	
			if (state.hasGmlRealClass()) {
				buf.append(" gmlRealClass=\"");
				escapeXML(buf, state.getGmlRealClass());
				buf.append("\"");
			}	
			if (state.hasId()) {
				buf.append(" id=\"");
				escapeXML(buf, state.getId());
				buf.append("\"");
			}	
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");	
			if (state.hasNotes()) {
				buf.append(" notes=\"");
				escapeXML(buf, state.getNotes());
				buf.append("\"");
			}	
			if (state.hasRoleName()) {
				buf.append(" roleName=\"");
				escapeXML(buf, state.getRoleName());
				buf.append("\"");
			}	
			if (state.hasTags()) {
				buf.append(" tags=\"");
				escapeXML(buf, state.getTags());
				buf.append("\"");
			}	
			buf.append(">\n");
			pushIndent();
		}
		serializeElement(state, buf, false);
		{
		  // Items
		  if (state.hasItem()) {
		    indent(buf);
		    buf.append("<Configuration.Items>\n");
		    pushIndent();
		
		    Iterator it = state.getItemsCollection().iterator();
		    while(it.hasNext()) {
		      Object lObject = it.next();
		      if (lObject.getClass() == ButtonState.class) {
		      	serializeButton((ButtonState) lObject, buf, true);
		      } else if (lObject.getClass() == CheckBoxState.class) {
		      	serializeCheckBox((CheckBoxState) lObject, buf, true);
		      } else if (lObject.getClass() == ConfigurationItemState.class) {
		      	serializeConfigurationItem((ConfigurationItemState) lObject, buf, true);
		      } else if (lObject.getClass() == ControlState.class) {
		      	serializeControl((ControlState) lObject, buf, true);
		      } else if (lObject.getClass() == ControlGroupState.class) {
		      	serializeControlGroup((ControlGroupState) lObject, buf, true);
		      } else if (lObject.getClass() == ControlPropertiesState.class) {
		      	serializeControlProperties((ControlPropertiesState) lObject, buf, true);
		      } else if (lObject.getClass() == DatePickerState.class) {
		      	serializeDatePicker((DatePickerState) lObject, buf, true);
		      } else if (lObject.getClass() == DropDownState.class) {
		      	serializeDropDown((DropDownState) lObject, buf, true);
		      } else if (lObject.getClass() == FieldState.class) {
		      	serializeField((FieldState) lObject, buf, true);
		      } else if (lObject.getClass() == HyperlinkState.class) {
		      	serializeHyperlink((HyperlinkState) lObject, buf, true);
		      } else if (lObject.getClass() == ImageLoaderState.class) {
		      	serializeImageLoader((ImageLoaderState) lObject, buf, true);
		      } else if (lObject.getClass() == InputControlState.class) {
		      	serializeInputControl((InputControlState) lObject, buf, true);
		      } else if (lObject.getClass() == InputFieldState.class) {
		      	serializeInputField((InputFieldState) lObject, buf, true);
		      } else if (lObject.getClass() == MeltingGroupState.class) {
		      	serializeMeltingGroup((MeltingGroupState) lObject, buf, true);
		      } else if (lObject.getClass() == PlainTextState.class) {
		      	serializePlainText((PlainTextState) lObject, buf, true);
		      } else if (lObject.getClass() == ProgressBarState.class) {
		      	serializeProgressBar((ProgressBarState) lObject, buf, true);
		      } else if (lObject.getClass() == RadioGrpState.class) {
		      	serializeRadioGrp((RadioGrpState) lObject, buf, true);
		      } else if (lObject.getClass() == RangeControlState.class) {
		      	serializeRangeControl((RangeControlState) lObject, buf, true);
		      } else if (lObject.getClass() == ReadonlyControlState.class) {
		      	serializeReadonlyControl((ReadonlyControlState) lObject, buf, true);
		      } else if (lObject.getClass() == SectionState.class) {
		      	serializeSection((SectionState) lObject, buf, true);
		      } else if (lObject.getClass() == SelectionControlState.class) {
		      	serializeSelectionControl((SelectionControlState) lObject, buf, true);
		      } else if (lObject.getClass() == SimpleControlState.class) {
		      	serializeSimpleControl((SimpleControlState) lObject, buf, true);
		      } else if (lObject.getClass() == TextEditState.class) {
		      	serializeTextEdit((TextEditState) lObject, buf, true);
		      } else if (lObject.getClass() == ToolbarState.class) {
		      	serializeToolbar((ToolbarState) lObject, buf, true);
		      } else if (lObject.getClass() == UnboundControlState.class) {
		      	serializeUnboundControl((UnboundControlState) lObject, buf, true);
		      }
		    }
		
		    popIndent();
		    indent(buf);
		    buf.append("</Configuration.Items>\n");
		  }
		}
		if(withEnclosingElements) {
			popIndent();
			indent(buf);		
			buf.append("</Configuration>\n");
		}
	}

	
private void serializeConfigurationItem(ConfigurationItemState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);			
			buf.append("<ConfigurationItem");	
			if (state.hasGmlRealClass()) {
				buf.append(" gmlRealClass=\"");
				escapeXML(buf, state.getGmlRealClass());
				buf.append("\"");
			}	
			if (state.hasId()) {
				buf.append(" id=\"");
				escapeXML(buf, state.getId());
				buf.append("\"");
			}	
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");	
			if (state.hasNotes()) {
				buf.append(" notes=\"");
				escapeXML(buf, state.getNotes());
				buf.append("\"");
			}	
			if (state.hasRoleName()) {
				buf.append(" roleName=\"");
				escapeXML(buf, state.getRoleName());
				buf.append("\"");
			}	
			if (state.hasTags()) {
				buf.append(" tags=\"");
				escapeXML(buf, state.getTags());
				buf.append("\"");
			}	
			buf.append(">\n");
			pushIndent();
		}
		serializeElement(state, buf, false);
		{
		  // Element
		  if (state.getElement() != null) {
		    ReferenceManager.Reference lReference = state.getElement();
		    indent(buf);
		    buf.append("<ConfigurationItem.Element>\n");
		    pushIndent();
		
		    indent(buf);
		    
		    buf.append("<Core.Reference");
		  
			 if (!lReference.getMDOName().equals(mMDOName)
			     || !lReference.getMDOPackage().equals(mMDOPackage)
			     || lReference.getMDOType() != mMDOType
			     || lReference.refersToMDO()) {
			  buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
			  buf.append(" name=\"" + lReference.getMDOName() + "\"");
			  buf.append(" type=\"" + lReference.getMDOType() + "\"");
			}
			
			if (!lReference.refersToMDO()) {
			      buf.append(" path=\"" + lReference.getPath() + "\"");	    
			}
		    
		    buf.append("/>\n");
		    
		    popIndent();
		    indent(buf);
		    buf.append("</ConfigurationItem.Element>\n");
		  }
		}
		if(withEnclosingElements) {
			popIndent();
			indent(buf);		
			buf.append("</ConfigurationItem>\n");
		}
	}

	
private void serializeConnectable(ConnectableState state, StringBuilder buf, boolean withEnclosingElements) {
		serializeElement(state, buf, false);
		{
		  // Plugs
		  if (state.hasPlug()) {
		    indent(buf);
		    buf.append("<Connectable.Plugs>\n");
		    pushIndent();
		
		    Iterator it = state.getPlugsCollection().iterator();
		    while(it.hasNext()) {
		      Object lObject = it.next();
		      if (lObject.getClass() == DirectPlugState.class) {
		      	serializeDirectPlug((DirectPlugState) lObject, buf, true);
		      } else if (lObject.getClass() == InplugState.class) {
		      	serializeInplug((InplugState) lObject, buf, true);
		      } else if (lObject.getClass() == OutplugState.class) {
		      	serializeOutplug((OutplugState) lObject, buf, true);
		      }
		    }
		
		    popIndent();
		    indent(buf);
		    buf.append("</Connectable.Plugs>\n");
		  }
		}
		
	}

	
}
