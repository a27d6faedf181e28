package com.sap.ide.es.ws.mm.libs.variant;

import com.sap.ide.es.ws.mm.libs.WebServicesObject;

/**
 * A variant UDDI T model publication element contains the URLs to the UDDI registry this model has been published to.
 * 
 * A UDDI T model publication contains one inquiry URL and one publish URL.
 */
public interface UDDITModelPublication extends WebServicesObject {

  /**
   * Set the inquiry URL.
   * 
   * @param inquiryUrl the inquiry URL.
   */
  public void setInquiryUrl(String inquiryUrl);

  /**
   * Get the inquiry URL.
   * 
   * @return the inquiry URL.
   */
  public String getInquiryUrl();

  /**
   * Set the publish URL.
   * 
   * @param publishUrl the publish URL.
   */
  public void setPublishUrl(String publishUrl);

  /**
   * Get the publish URL.
   * 
   * @return the publish URL.
   */
  public String getPublishUrl();
}
