package com.sap.ide.j2ee.servicelayer.creation.descriptors;

import com.sap.ide.j2ee.adapter.ext.ejb.descriptor.IPassivationDescriptor;

/**
 * Both values are boxed, so null means "not set". The no-argument constructor leaves both null.
 */
public class PassivationDescriptor implements IPassivationDescriptor {

   /**
    * passiveTimeout
    */
   private Integer passiveTimeout;

   /**
    * limit of the LRU Buffer, if non-LRU is used, thislimit is
    * irrelevant.
    */
   private Integer lrulimit;
   

   /**
    * Constructor for PassivationDescriptor
    * 
    * @param passiveTimeout
    * @param lrulimit
    */
   public PassivationDescriptor(Integer passiveTimeout, Integer lrulimit) {
      this.passiveTimeout = passiveTimeout;
      this.lrulimit = lrulimit;
   }

	/**
	 * Constructor for PassivationDescriptor
	 *
	 */
	public PassivationDescriptor() {
	}

	/**
    * Method getPassiveTimeout
    *
    * @return Integer
    */
   public Integer getPassiveTimeout() {
      return this.passiveTimeout;
   }

   /**
    * Only matters when LRU passivation is used.
    */
   public Integer getLrulimit() {
      return this.lrulimit;
   }

	public void setLrulimit(Integer i) {
		lrulimit = i;
	}

	public void setPassiveTimeout(Integer i) {
		passiveTimeout = i;
	}

}
