package com.sap.ide.es.ws.mm.libs.variant;

/**
 * A runtime variant.
 */
public interface RtVariant extends Variant {

  /**
   * Set the design time variant, which is related to this RuntimeVariant.
   * 
   * @param dtVariant the design time variant, which is related to this <em>RuntimeVariant</em>.
   */
  public void setDtVariant(DtVariant dtVariant);

  /**
   * Get the design time variant, which is related to this <em>RuntimeVariant</em>.
   * 
   * @return the design time variant, which is related to this <em>RuntimeVariant</em>.
   */
  public DtVariant getDtVariant();

  /**
   * Does a related design time variant exist ?
   * 
   * @return <em>true</em>: a related design time variant exists.
   *         <em>false</em>: a related design time variant doesn't exist
   */
  public boolean hasDtVariant();
}
