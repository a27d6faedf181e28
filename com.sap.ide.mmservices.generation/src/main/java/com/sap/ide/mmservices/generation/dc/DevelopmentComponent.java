package com.sap.ide.mmservices.generation.dc;

import com.sap.ide.generationfwk.util.xml.NodeAccess;
import com.sap.ide.generationfwk.util.xml.NodeReadAccessStaticI;

import org.w3c.dom.Node;

/**
 * Meta class for representing development components.
 */
public class DevelopmentComponent implements IDCDependencyInfoXML {
  /**
   * Read access object for nodes.
   */
  private static final NodeReadAccessStaticI mReadAccess = NodeAccess.getNodeReadAccessStatic();
  /**
   * Name of DC.
   */
  private String  mName;
  /**
   * Type of DC.
   */
  private String  mType;
  /**
   * Sub type of DC.
   */
  private String  mSubType;
  /**
   * Vendor of DC.
   */
  private String  mVendor;
  /**
   * Runtime type.
   */
  private String  mRuntimeType;
  /**
   * "At build time" attribute.
   */
  private boolean mAtBuildTime;
  /**
   * "At deploy time" attribute.
   */
  private boolean mAtDeployTime;
  /**
   * "At runtime" attribute.
   */
  private boolean mAtRunTime;
  /**
   * DOM node representing development component.
   */
  private Node    mNode;

  /**
   * Every field starts at "" or false so the getters never return null, even before
   * parseDevelopmentComponent runs.
   */
  public DevelopmentComponent(final Node pNode) {
    mName = "";
    mType = "";
    mSubType = "";
    mVendor = "";
    mRuntimeType = "";
    mAtBuildTime = false;
    mAtDeployTime = false;
    mAtRunTime = false;
    mNode = null;

    // store node
    setNode(pNode);
  }

  /**
   * This method parses the development component node and updates the class members.
   * 
   */
  final void parseDevelopmentComponent() {
    // Uses the node given at construction; fields keep their defaults until this method is called.
    Node lNode = getNode();

    // get name of DC
    Node lNameNode = getReadAccess().getChildNode(lNode, TAG_name);
    // A missing child node is passed straight to getValue; the setters below map a null result to
    // "".
    setName(getReadAccess().getValue(lNameNode));

    // get vendor of DC
    Node lVendorNode = getReadAccess().getChildNode(lNode, TAG_vendor);
    setVendor(getReadAccess().getValue(lVendorNode));

    // get type of DC
    Node lTypeNode = getReadAccess().getChildNode(lNode, TAG_type);
    setType(getReadAccess().getValue(lTypeNode));

    // get sub type of DC
    Node lSubTypeNode = getReadAccess().getChildNode(lNode, TAG_subType);
    setSubType(getReadAccess().getValue(lSubTypeNode));

    // get "at build time" of DC
    Node lBuildTimeNode = getReadAccess().getChildNode(lNode, TAG_atBuildTime);
    // Only the exact, case-sensitive text "true" sets the flag; whitespace or "TRUE" gives false.
    // Unlike the string setters, there is no trim.
    setAtBuildTime(getReadAccess().getValue(lBuildTimeNode));

    // get "at deploy time" of DC
    Node lDeployTimeNode = getReadAccess().getChildNode(lNode, TAG_atDeployTime);
    setAtDeployTime(getReadAccess().getValue(lDeployTimeNode));

    // get "at runtime" of DC
    Node lRunTimeNode = getReadAccess().getChildNode(lNode, TAG_atRunTime);
    setAtRunTime(getReadAccess().getValue(lRunTimeNode));
    
    // get "runtime type" of DC
    Node lRunTimeTypeNode = getReadAccess().getChildNode(lNode, TAG_runtimeType);
    setRuntimeType(getReadAccess().getValue(lRunTimeTypeNode));
  }

  /**
   * Returns a {@link NodeReadAccessStaticI} to read access nodes and attributes.
   * 
   * @return a {@link NodeReadAccessStaticI} to read access nodes and attributes
   */
  private static NodeReadAccessStaticI getReadAccess() {
    // Static and shared by all instances.
    return mReadAccess;
  }

  /**
   * Returns sub type of DC.
   * 
   * @return sub type of DC
   */
  public final String getSubType() {
    return mSubType;
  }

  /**
   * Returns type of DC.
   * 
   * @return type of DC
   */
  public final String getType() {
    return mType;
  }

  /**
   * Returns name of DC.
   * 
   * @return name of DC
   */
  public final String getName() {
    return mName;
  }

  /**
   * Returns vendor of DC.
   * 
   * @return vendor of DC
   */
  public final String getVendor() {
    return mVendor;
  }
  
  /**
   * Returns runtime type of DC.
   * 
   * @return runtime type of DC
   */
  public final String getRuntimeType() {
    return mRuntimeType;
  }

  /**
   * Sets sub type of DC.
   * 
   * @param pSubType
   *          [in] sub type to set
   */
  private void setSubType(String pSubType) {
    if (pSubType == null) {
      pSubType = "";
    }

    // Values are trimmed so that whitespace around element text in the XML does not change
    // comparisons.
    mSubType = pSubType.trim();
  }

  /**
   * Sets type of DC.
   * 
   * @param pType
   *          [in] type to set
   */
  private void setType(String pType) {
    if (pType == null) {
      pType = "";
    }

    mType = pType.trim();
  }

  /**
   * Sets name of DC.
   * 
   * @param pName
   *          [in] name to set
   */
  private void setName(String pName) {
    if (pName == null) {
      pName = "";
    }

    mName = pName.trim();
  }

  /**
   * Sets vendor of DC.
   * 
   * @param pVendor
   *          [in] Vendor to set
   */
  private void setVendor(String pVendor) {
    if (pVendor == null) {
      pVendor = "";
    }

    mVendor = pVendor.trim();
  }
  
  /**
   * Sets runtime type of DC.
   * 
   * @param pRuntimeType
   *          [in] runtime type to set
   */
  private void setRuntimeType(String pRuntimeType) {
    if (pRuntimeType == null) {
      pRuntimeType = "";
    }

    mRuntimeType = pRuntimeType.trim();
  }

  /**
   * Returns whether DC is required at build time.
   * 
   * @return whether DC is required at build time
   */
  public final boolean isAtBuildTime() {
    return mAtBuildTime;
  }

  /**
   * Sets whether DC is required at build time.
   * 
   * @param pAtBuildTime
   *          whether DC is required at build time
   */
  private void setAtBuildTime(final String pAtBuildTime) {
    // A null or absent value means false.
    if ((pAtBuildTime != null) && pAtBuildTime.equals(VALUE_true)) {
      mAtBuildTime = true;

    } else {
      mAtBuildTime = false;
    }
  }

  /**
   * Sets whether DC is required at deploy time.
   * 
   * @param pAtDeployTime
   *          whether DC is required at deploy time
   */
  private void setAtDeployTime(final String pAtDeployTime) {
    if ((pAtDeployTime != null) && pAtDeployTime.equals(VALUE_true)) {
      mAtDeployTime = true;

    } else {
      mAtDeployTime = false;
    }
  }

  /**
   * Sets whether DC is required at runtime.
   * 
   * @param pAtRunTime
   *          whether DC is required at runtime
   */
  private void setAtRunTime(final String pAtRunTime) {
    if ((pAtRunTime != null) && pAtRunTime.equals(VALUE_true)) {
      mAtRunTime = true;

    } else {
      mAtRunTime = false;
    }
  }

  /**
   * Returns whether DC is required at deploy time.
   * 
   * @return whether DC is required at deploy time
   */
  public final boolean isAtDeployTime() {
    return mAtDeployTime;
  }

  /**
   * Returns whether DC is required at runtime.
   * 
   * @return whether DC is required at runtime
   */
  public final boolean isAtRunTime() {
    return mAtRunTime;
  }

  /**
   * Returns DOM node representing development component.
   * 
   * @return DOM node representing development component
   */
  private Node getNode() {
    return mNode;
  }

  /**
   * Sets DOM node representing development component.
   * 
   * @param pNode
   *          [in] DOM node representing development component to set
   */
  private void setNode(final Node pNode) {
    mNode = pNode;
  }

}
