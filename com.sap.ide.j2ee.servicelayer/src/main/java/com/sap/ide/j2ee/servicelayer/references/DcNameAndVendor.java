package com.sap.ide.j2ee.servicelayer.references;

/**
 * This class represent the name and vendor of a DC object.
 */
public class DcNameAndVendor implements Comparable
{

   private String name;
   private String vendor;

   /**
    * 
    * Default constructor.
    */
   public DcNameAndVendor()
   {
      name = null;
      vendor = null;
   }

   /**
    * 
    * 
    * @param dcName
    *           the name of the DC.
    * @param dcVendor
    *           the vendor of the DC.
    */
   public DcNameAndVendor(String dcName, String dcVendor)
   {
      this.name = dcName;
      this.vendor = dcVendor;
   }

   /**
    * 
    * 
    * @param vendor
    *           the Vendor
    */
   public void setVendor(String vendor)
   {
      this.vendor = vendor;
   }

   /**
    * 
    * 
    * @return the Vendor
    */
   public String getVendor()
   {
      return vendor;
   }

   /**
    * set the dc name.
    * 
    * @param name
    */
   public void setName(String name)
   {
      this.name = name;
   }

   /**
    * get the dc name.
    * 
    * @return dc name.
    */
   public String getName()
   {
      return name;
   }

   /**
    * check the equality between the two objects.
    */
   public boolean equals(Object obj)
   {
      if (obj == this)
      {
         return true;
      }
      if (!(obj instanceof DcNameAndVendor))
      {
         return false;
      }
      return _dataEqual((DcNameAndVendor) obj);
   }

   /**
    * Checks equality of arguments.
    * 
    * @param dcname
    * 
    * @return true if the two objects are equal, and false otherwise.
    */
   protected boolean _dataEqual(DcNameAndVendor dcname)
   {
      // Two instances are equal only when both name and vendor match, where two nulls count as a
      // match; this must stay in step with hashCode, which hashes the same two fields.
      return (this.name != null ? this.name.equals(dcname.name) : dcname.name == null) && (this.vendor != null ? this.vendor.equals(dcname.vendor) : dcname.vendor == null);
   }

   /**
    * get the name and vendor. formatted as name followed by a space and the vendor.
    */
   public String toString()
   {
      // A null field prints as "null", so a default-constructed instance gives "null null".
      return name + (" ") + vendor;
   }

   /**
    * get the hash code of the DC;.
    */
   public int hashCode()
   {
      int code = 17;
      // Vendor is mixed in before name with the 17/37 scheme, and a null field adds 0, so equal
      // objects by _dataEqual always give equal codes.
      code = code * 37 + (this.vendor == null ? 0 : this.vendor.hashCode());
      code = code * 37 + (this.name == null ? 0 : this.name.hashCode());
      return code;
   }

   /**
    * compares two objects.
    * 
    * @return returns -1 if the current object is less than the
    *         comparedObject, returns 0 if equal otherwise returns 1.
    */
   public int compareTo(Object o)
   {

      if (this == o)
      {
         return 0;
      }

      // Unlike equals, this dereferences name and vendor directly, so a null field here or in the
      // argument throws NullPointerException, and a non-DcNameAndVendor argument throws
      // ClassCastException.
      boolean t = (this.name).equals(((DcNameAndVendor) o).name) && (this.vendor).equals(((DcNameAndVendor) o).vendor);
      if (t)
      {
         return 0;
      }
      // Orders by name length, then vendor length, then name text, then vendor text, so
      // a.compareTo(b) and b.compareTo(a) always have opposite signs for unequal pairs.
      DcNameAndVendor other = (DcNameAndVendor) o;
      int c = this.name.length() - other.name.length();
      if (c == 0)
      {
         c = this.vendor.length() - other.vendor.length();
      }
      if (c == 0)
      {
         c = this.name.compareTo(other.name);
      }
      if (c == 0)
      {
         c = this.vendor.compareTo(other.vendor);
      }
      return c < 0 ? -1 : 1;
   }

}
