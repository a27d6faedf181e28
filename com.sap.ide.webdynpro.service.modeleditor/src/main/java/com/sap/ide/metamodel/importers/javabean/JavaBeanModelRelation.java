/*
 * Editable description of one relation from a source bean class to a target model class, derived
 * from a bean property. The two-argument constructor derives the relation name and both roles from
 * the source class name and property name. It starts with 0..1 cardinality at both ends, no
 * aggregation, selected and valid. The target is held as a chosen name plus a list of candidate
 * names, and the index-based accessors map between the two.
 */
package com.sap.ide.metamodel.importers.javabean;

import com.sap.ide.metamodel.webdynpro.enums.CardinalityEnum;

public class JavaBeanModelRelation {
  
  private String mRelationName;
  private JavaBeanModelClass mParent;
  private JavaBeanModelClass mSourceClass;
  private JavaBeanModelClass mTargetClass;
  private JavaBeanModelProperty mProperty;
  private String mSourceRole;
  private String mTargetRole;
  private String[] mModelClassNames;
  private String mTargetClassName;
  private boolean mIsNavigable;
  private CardinalityEnum mSourceCardinality;
  private CardinalityEnum mTargetCardinality;
  private boolean mSourceAggregation;
  private boolean mTargetAggregation;
  private boolean mIsSelected;
  private boolean mIsResolved;
  private boolean mIsValid;
  
  public JavaBeanModelRelation() {
  }
  
  /**
   * With source class Order and property item, this gives relation Order.Item, source role
   * Order.Item.untitled and target role Item. If either argument is null, no names are set, and
   * the role getters then need both to derive them.
   */
  public JavaBeanModelRelation(JavaBeanModelClass sClass, JavaBeanModelProperty property) {
    
    mSourceClass = sClass;
    mProperty = property;
    if ((mSourceClass != null) && (mProperty != null)) {
      mRelationName = mSourceClass.getName()
          + "."
          + toHungarianNotation(mProperty.getName());
      mSourceRole = mRelationName
          + "." + "untitled";  //$NON-NLS-1$
      mTargetRole = toHungarianNotation(mProperty.getName());
    }
    mSourceCardinality = CardinalityEnum.valueOf("_0_1");
    mTargetCardinality = CardinalityEnum.valueOf("_0_1");
    mSourceAggregation = false;
    mTargetAggregation = false;
    mIsSelected = true;
    mIsValid = true;
  }
  
  public void setParent(JavaBeanModelClass parent) {
    mParent = parent;
  }
  
  public JavaBeanModelClass getParent() {
    return mParent;
  }
  
  public JavaBeanModelClass getSourceClass() {
    return mSourceClass;
  }
  
  public void setSourceClass(JavaBeanModelClass sourceClass) {
    mSourceClass = sourceClass;
  }
  
  public JavaBeanModelClass getTargetClass() {
    return mTargetClass;
  }
  
  public void setTargetClass(JavaBeanModelClass targetClass) {
    mTargetClass = targetClass;
  }
  
  public JavaBeanModelProperty getProperty() {
    return mProperty;
  }
  
  public void setProperty(JavaBeanModelProperty property) {
    mProperty = property;
  }
  
  /**
   * A lazily derived source role has no .untitled suffix, unlike the one the constructor sets. It
   * needs a non-null source class and property.
   */
  public String getSourceRole() {
    if (mSourceRole == null) {
      mSourceRole = mSourceClass.getName()
          + "."
          + toHungarianNotation(mProperty.getName());
    }
    return mSourceRole;
  }
  
  public void setSourceRole(String sourceRole) {
    mSourceRole = sourceRole;
  }
  
  public String getTargetRole() {
    if (mTargetRole == null) {
      mTargetRole = toHungarianNotation(mProperty.getName());
    }
    return mTargetRole;
  }
  
  public void setTargetRole(String targetRole) {
    mTargetRole = targetRole;
  }
  
  public CardinalityEnum getSourceCardinality() {
    return mSourceCardinality;
  }
  
  public void setSourceCardinality(CardinalityEnum mSourceCardinality) {
    this.mSourceCardinality = mSourceCardinality;
  }
  
  public CardinalityEnum getTargetCardinality() {
    return mTargetCardinality;
  }
  
  public void setTargetCardinality(CardinalityEnum mTargetCardinality) {
    this.mTargetCardinality = mTargetCardinality;
  }
  
  public boolean getSourceAggregation() {
    return mSourceAggregation;
  }
  
  public void setSourceAggregation(boolean isAggregation) {
    this.mSourceAggregation = isAggregation;
  }
  
  public boolean getTargetAggregation() {
    return mTargetAggregation;
  }
  
  public void setTargetAggregation(boolean isAggregation) {
    this.mTargetAggregation = isAggregation;
  }
  
  public String getRelationName() {
    if (mRelationName == null) {
      mRelationName = ""; //$NON-NLS-1$
    }
    return mRelationName;
  }
  
  public void setRelationName(String relationName) {
    this.mRelationName = relationName;
  }
  
  public String[] getModelClassNames() {
    if (mModelClassNames == null) {
      return new String[0];
    }
    return mModelClassNames;
  }
  
  public void setModelClassNames(String[] names) {
    this.mModelClassNames = names;
  }
  
  public boolean isSelected() {
    return mIsSelected;
  }
  
  public void setSelected(boolean selected) {
    this.mIsSelected = selected;
  }
  
  public boolean isResolved() {
    return mIsResolved;
  }
  
  /**
   * Setting the resolved state, either way, also marks the relation valid again.
   */
  public void setResolved(boolean resolved) {
    mIsResolved = resolved;
    mIsValid = true;
  }
  
  public boolean isValid() {
    return mIsValid;
  }
  
  public void setValid(boolean valid) {
    mIsValid = valid;
  }
  
  public boolean isNavigable() {
    return mIsNavigable;
  }
  
  public void setNavigable(boolean navigability) {
    mIsNavigable = navigability;
  }
  
  /**
   * When no target name is set, the first candidate is stored as the target, so later calls keep
   * it even if the candidate list changes. Returns an empty string when neither exists.
   */
  public String getModelClassName() {
    if ((mTargetClassName == null) && (mModelClassNames != null) && (mModelClassNames.length > 0)) {
      mTargetClassName = mModelClassNames[0];
    }
    if (mTargetClassName != null) {
      return mTargetClassName;
    }
    return ""; //$NON-NLS-1$
  }
  
  /**
   * Returns the target's position among the candidates, or 0 when there is no target, no list or
   * no match, so 0 also means a match at the first slot.
   */
  public int getModelClassNameIndex() {
    if ((mTargetClassName != null) && (mModelClassNames != null) && (mModelClassNames.length > 0)) {
      for (int i = 0; i < mModelClassNames.length; i++) {
        if (mModelClassNames[i].equals(mTargetClassName)) {
          return i;
        }
      }
    } else {
      return 0;
    }
    return 0;
  }
  
  public void setModelClassName(String name) {
    mTargetClassName = name;
  }
  
  /**
   * An out-of-range index or a missing list leaves the current target unchanged.
   */
  public void setModelClassName(int index) {
    if ((mModelClassNames != null)
   && (index >= 0) && (index < mModelClassNames.length)) {
      mTargetClassName = mModelClassNames[index];
    }
  }
  
  /**
   * Trims the name and upper-cases only its first character, so " item " gives Item. A
   * one-character name is upper-cased whole, and a blank or null name yields an empty string.
   */
  private String toHungarianNotation(String name) {
    if (name != null) {
      name = name.trim();
      if (name.length() > 1) {
        char fChar = name.charAt(0);
        fChar = Character.toUpperCase(fChar);
        name = name.substring(1);
        name = fChar + name;
      } else {
        name = name.toUpperCase();
      }
      return name;
    }
    return "";
  }
}
