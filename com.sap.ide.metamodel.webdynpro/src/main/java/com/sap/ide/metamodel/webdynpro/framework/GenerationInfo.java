package com.sap.ide.metamodel.webdynpro.framework;

import com.sap.ide.metamodel.webdynpro.WebDynproObject;
import com.sap.ide.metamodel.webdynpro.enums.ImplementationLanguageEnum;

/**
 * object GenerationInfo.<br>
 * 
 * Entity to define where target-type-specific generation information is to be found. 
 * 
 * <p>
 * <b>Metamodel documentation of GenerationInfo</b><br>
 * <br>
 * Entity to define where target-type-specific generation information is to be found. <br>
 * <br>
 * <br>
 *
 */
public interface GenerationInfo
  extends WebDynproObject
{

  /**
   * setGenerationInfoProvider method for "GenerationInfoProvider" attribute:<br>
   * A reference to the endpoint where the reader can find the Information relevant for the generation. By default, this information provided by name space of the model-type. 
   *
   * @param    GenerationInfoProvider  String 
   */
  public void setGenerationInfoProvider (String GenerationInfoProvider);

  /**
   * getGenerationInfoProvider method for "GenerationInfoProvider" attribute:<br>
   * A reference to the endpoint where the reader can find the Information relevant for the generation. By default, this information provided by name space of the model-type. 
   *
   * @return  String
   */
  public String getGenerationInfoProvider ();

  /**
   * setImplementationLanguage method for "ImplementationLanguage" attribute:<br>
   * The implementation language is used to reflect the available implementation languages supported by a target-type. A target-type may support the generation of code of different types (e.g. Java, C###, ABAP or HRI). This information can be utilized by different reader to grab the relevant code.
   * 
   * For instance: A WebApplicationTemplate can provide sections of code in:
   * 
   * * HTML
   * * JS
   * * Java
   * 
   * As different readers have to be implemented to extract the code side specific, not all languages are supported - e.g. a java-template is not interesting for WebDynpro by itself. This information is typically used by real target-types.
   *
   * @param    ImplementationLanguage  ImplementationLanguageEnum 
   */
  public void setImplementationLanguage (ImplementationLanguageEnum ImplementationLanguage);

  /**
   * getImplementationLanguage method for "ImplementationLanguage" attribute:<br>
   * The implementation language is used to reflect the available implementation languages supported by a target-type. A target-type may support the generation of code of different types (e.g. Java, C###, ABAP or HRI). This information can be utilized by different reader to grab the relevant code.
   * 
   * For instance: A WebApplicationTemplate can provide sections of code in:
   * 
   * * HTML
   * * JS
   * * Java
   * 
   * As different readers have to be implemented to extract the code side specific, not all languages are supported - e.g. a java-template is not interesting for WebDynpro by itself. This information is typically used by real target-types.
   *
   * @return  ImplementationLanguageEnum
   */
  public ImplementationLanguageEnum getImplementationLanguage ();

}
