/*
 * Sets up the inherited calculator item with this package's panel layout file, its properties file
 * and a Java3D drawable, all assigned in the constructor.
 */
package torralia.calculator;

import jbase.imagelab.lib.draw.Java3D;

public class CalculatorItem extends dalnero.app.jedit.plugins.calculator.CalculatorItem {

  //---------------------------------------------------------------------------
  public CalculatorItem() {

    panelXmlFilePath = "resources/torralia/calculator/app/Calculator.xml";
    propertiesFilePath = "resources/torralia/calculator/app/Calculator.properties";
    myDrawable3D = new Java3D();

  }
  
//---------------------------------------------------------------------------
}
