/*
 * Stand-in for the maker's UI utilities (com.tssap.util.action): the standard menu groups and displayable sub-groups.
 */
package com.tssap.util.action;

import org.eclipse.swt.graphics.Image;

import com.tssap.util.ui.action.IDisplayableCategory;

public class Category implements IDisplayableCategory {

  /** The top of the standard groups: every action's group has a parent (the Explorer's filter asks it). */
  public static final ICategory ROOT = new Category(null, "root", "Root", "", null, false, 0);
  public static final ICategory DEFAULT = new Category(ROOT, "default", "Default", "", null, false, 0);
  public static final ICategory REFRESH = new Category(ROOT, "refresh", "Refresh", "", null, false, 1);
  public static final ICategory PROPERTIES = new Category(ROOT, "properties", "Properties", "", null, false, 2);

  private final ICategory parent;
  private final String id;
  private final String name;
  private final String description;
  private final Image image;
  private final boolean subCategory;
  private final int preferredPosition;

  protected Category(ICategory parent, String id, String name, String description, Image image, boolean subCategory,
      int preferredPosition) {
    this.parent = parent;
    this.id = id;
    this.name = name;
    this.description = description;
    this.image = image;
    this.subCategory = subCategory;
    this.preferredPosition = preferredPosition;
  }

  public static ICategory createDisplayableCategory(ICategory parent, String id, String name, String description,
      Image image) {
    return createDisplayableCategory(parent, id, name, description, image, false);
  }

  public static ICategory createDisplayableCategory(ICategory parent, String id, String name, String description,
      Image image, boolean subCategory) {
    return createDisplayableCategory(parent, id, name, description, image, subCategory, Integer.MAX_VALUE);
  }

  public static ICategory createDisplayableCategory(ICategory parent, String id, String name, String description,
      Image image, boolean subCategory, int preferredPosition) {
    return new Category(parent, id, name, description, image, subCategory, preferredPosition);
  }

  public ICategory getParent() { return parent; }
  public String getId() { return id; }
  public String getName() { return name; }
  public String getDescription() { return description; }
  public Image getImage() { return image; }
  public boolean isSubCategory() { return subCategory; }
  public int getPreferredPosition() { return preferredPosition; }
}
