package com.sap.ide.es.ws.mm.libs.variant;

import com.sap.ide.metamodel.general.exception.CreateException;

/**
 * A design time variant.
 */
public interface DtVariant extends Variant {

  /**
   * Create a member <em>udditModelPublication</em> with the given owned element <em>id</em>.
   * 
   * @param id id of the UDDITModelPublication.
   *        The <em>DtVariant</em> owns this element.
   * @return the new member element <em>udditModelPublication</em> with the given id.
   * @throws CreateException Thrown if the member element can't be created.
   */
  public UDDITModelPublication createUDDITModelPublication(String id) throws CreateException;

  /**
   * Check the existence of a member <em>udditModelPublication</em> with the given id.
   * 
   * @param id the member element <em>udditModelPublication</em> for check of existence.
   * @return <em>true</em>: the member element exists with this id.
   *         <em>false</em>: the member element doesn't exist with this id.
   */
  public boolean hasUDDITModelPublication(String id);

  /**
   * Get the count of member elements <em>udditModelPublication</em>.
   * 
   * @return the count of member elements <em>udditModelPublication</em>.
   */
  public int getUDDITModelPublicationCount();

  /**
   * Get a member <em>udditModelPublication</em> with the given id.
   * 
   * @param id the member element <em>udditModelPublication</em> to retrieve
   * @return the member element <em>udditModelPublication</em> with this id.
   */
  public UDDITModelPublication getUDDITModelPublication(String id);

  /**
   * Get all member elements <em>udditModelPublication</em>.
   * 
   * @return an array of all member elements of <em>udditModelPublication</em>.
   */
  public UDDITModelPublication[] getUDDITModelPublications();
}
