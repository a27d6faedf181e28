package com.sap.ide.metamodel.webdynpro.event;

import com.sap.ide.metamodel.webdynpro.WebDynproObject;
import com.sap.ide.metamodel.webdynpro.base.Parameter;

/**
 * object ParameterMapping
 * 
 */
public interface ParameterMapping
  extends WebDynproObject
{

  /**
   * setConstantValue method for "ConstantValue" attribute:<br>
   * Gets or sets an optional constant value for the parameter mapping. 
   *
   * @param    ConstantValue  String 
   */
  public void setConstantValue (String ConstantValue);

  /**
   * getConstantValue method for "ConstantValue" attribute:<br>
   * Gets or sets an optional constant value for the parameter mapping. 
   *
   * @return  String
   */
  public String getConstantValue ();

  /**
   * Association getEventBinding.
   * 
   * <ul>
   * <i>Multiplicity: 1</i><br>
   * <i>Qualification: eventBindingId: id &rarr; parameterMappings</i>
   * 
   * @return EventBinding 
  */
  public EventBinding getEventBinding ();

  /**
   * setFrom method for "From" association:<br>
   * The Parameter of the event source that is used/ needs to be mapped. If this value is
   * not defined in combination with a 'to' value, the mapping is NOT considered to be valid.
   *            
   * <ul>
   * <i>Multiplicity: 0..1</i>
   * 
   * @param from Parameter
   */
  public void setFrom (Parameter from);

  /**
   * getFrom method for "From" association:<br>
   * The Parameter of the event source that is used/ needs to be mapped. If this value is
   * not defined in combination with a 'to' value, the mapping is NOT considered to be valid.
   *            
   * <ul>
   * <i>Multiplicity: 0..1</i>
   *
   * @return Parameter 
   */
  public Parameter getFrom ();

  /**
   * Association hasFrom.
   * 
   * <ul>
   * <i>Multiplicity: 0..1</i>
   * 
   * @return true if association From is set, false else
  */
  public boolean hasFrom ();

  /**
   * setTo method for "To" association:<br>
   * The Parameter of the event handler that is used/ needs to be mapped. If this value is
   * not defined in combination with a 'from' value, the mapping is NOT considered to be valid.
   *            
   * <ul>
   * <i>Multiplicity: 0..1</i>
   * 
   * @param to Parameter
   */
  public void setTo (Parameter to);

  /**
   * getTo method for "To" association:<br>
   * The Parameter of the event handler that is used/ needs to be mapped. If this value is
   * not defined in combination with a 'from' value, the mapping is NOT considered to be valid.
   *            
   * <ul>
   * <i>Multiplicity: 0..1</i>
   *
   * @return Parameter
   */
  public Parameter getTo ();

  /**
   * Association hasTo.
   * 
   * <ul>
   * <i>Multiplicity: 0..1</i>
   * 
   * @return true if association To is set, false else
  */
  public boolean hasTo ();

}
