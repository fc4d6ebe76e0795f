/*
 * Gives subclasses shared tools: four string keys naming calculation types, plus the protected
 * fields below. Each field is created when an instance is constructed, so every instance owns its
 * own objects. The class has no calculation methods of its own.
 */
package torralia.finance.FSTP.calculator;

import jkr.datalink.iLib.data.stats.distribution.R1.standard.IDistributionNormalR1;

import dalnero.iLib.math.calculator.algebra.matrix.dbl.IMatrixCalculator;
import dalnero.iLib.math.calculator.algebra.matrix.dbl.IMatrixStructureCalculator;
import dalnero.lib.math.calculator.algebra.matrix.dbl.MatrixCalculator;
import dalnero.lib.math.calculator.algebra.matrix.dbl.MatrixStructureCalculator;
import dalnero.lib.stats.distribution.R1.standard.apache.DistributionNormalR1;

public class CalculatorFSTP {

  //===========================================================================
  public static final String TYPE_MKT_STATE_PRICE     = "market-state-price";
  public static final String TYPE_FIRM_STATE_PRICE    = "firm-state-price";
  public static final String TYPE_MKT_INDEX           = "market-index";
  public static final String TYPE_DEBT_PRICE          = "debt-price";
  //===========================================================================
  protected IMatrixCalculator matrixCalculator                      = new MatrixCalculator();
  /**
   * Typed by interface and protected, so subclasses call these calculators directly and could
   * replace them with other implementations.
   */
  protected IMatrixStructureCalculator matrixStructureCalculator    = new MatrixStructureCalculator();
  //---------------------------------------------------------------------------
  protected IDistributionNormalR1 N                                 = new DistributionNormalR1();

  //===========================================================================
  public CalculatorFSTP() {

    // Only calls Object's constructor; the field initializers above run as part of this
    // construction.
    super();
    
  }

  //===========================================================================

}
