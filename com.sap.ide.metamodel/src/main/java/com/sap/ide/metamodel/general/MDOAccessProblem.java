package com.sap.ide.metamodel.general;

/**
 * Specifies a problem when trying to access an MDO on the filesystem,
 * e.g. when an MDO is about to be deleted and additional MDOs should
 * be deleted as well.
 *
 * NOTE that on-demand loading of translatable objects is also considered an MDO access problem.
 */
public interface MDOAccessProblem
{
	/**
	 * Referencing problem, i.e. MDO needs to be loaded from filesystem.
	 */
	public static final int CANNOT_LOAD    = 1;
	
	/**
	 * Referencing problem, i.e. MDO needs to be saved to filesystem.
	 */
	public static final int CANNOT_SAVE    = 2;
	
	/**
	 * Referencing problem, i.e. MDO needs to be deleted from filesystem.
	 */
	public static final int CANNOT_DELETE  = 3;
	
	/**
	 * Referencing problem, i.e. MDO cannot be modified.
	 */
	public static final int CANNOT_MODIFY  = 4;
	
	/**
	 * Reasons for MDO access problems, continuing the numbering of the codes above; getReason
	 * returns one of these values.
	 */
	public static final int CANNOT_RELOAD = 5;
	
	/**
	 * Language variants of the save, delete, modify and reload reasons, numbered 6 to 9;
	 * getLanguage names the language concerned.
	 */
	public static final int CANNOT_SAVE_LANGUAGE = 6;
	public static final int CANNOT_DELETE_LANGUAGE = 7;
	public static final int CANNOT_MODIFY_LANGUAGE = 8;
	public static final int CANNOT_RELOAD_LANGUAGE = 9;
	
	/**
	 * Returns the MDO which cannot be accessed.
	 *
	 * @return the MDO.
	 */
	public MainDevelopmentObject getMDO();
	
	/**
	 * Returns the language which cannot be accessed.
	 *
	 * @return the language.
	 */
	public String getLanguage();
	
	/**
	 * Returns the reason why this MDO cannot be accessed.
	 *
	 * @return the reason.
	 */
	public int getReason();
	
	/**
	 * Returns the absolute path of the MDO that cannot be accessed.
	 *
	 * @return the path.
	 */
	public String getAbsolutePath();
}
