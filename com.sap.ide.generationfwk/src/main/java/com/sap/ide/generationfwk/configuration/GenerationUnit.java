package com.sap.ide.generationfwk.configuration;

/**
 *  GenerationUnit contains configuration data for Templates and Methods
 */
public abstract class GenerationUnit implements IGenerationUnit {
  
  /** Id of template/method */
  private String mId = "";
  /** Type of unit */
  private String mType = "";
  /** output encoding */
  private String mOutputEncoding = "";


  /**
   * Constructor for GenerationUnit
   * @param type type of unit
   * @param id id of template/method
   * @param outputEncoding output encoding
   */
  public GenerationUnit(String type, String id, String outputEncoding) {
    // Values are stored as given, with no null or empty check.
    setType(type);
    setId(id);
    setOutputEncoding(outputEncoding);
  }
  
  /**
   * @see IGenerationUnit#getId()
   */
  public final String getId() {
    return this.mId;
  }

  /**
   * Sets the mId.
   * @param id The mId to set.
   */
  protected final void setId(String id) {
    this.mId = id;
  }
  
  /**
   * Sets the outputEncoding
   * @param outputEncoding The outputEncoding to set
   */
  protected final void setOutputEncoding(String outputEncoding) {
    this.mOutputEncoding = outputEncoding;
  }

  /**
   * Gets the outputEncoding
   * @see IGenerationUnit#getOutputEncoding() 
   */
  public final String getOutputEncoding() {
    return this.mOutputEncoding;
  }
  
  /**
   * @see IGenerationUnit#getType()
   */
  public final String getType() {
    return this.mType;
  }

  /**
   * Sets the mType.
   * @param type The mType to set.
   */
  protected final void setType(String type) {
    this.mType = type;
  }
  
}
