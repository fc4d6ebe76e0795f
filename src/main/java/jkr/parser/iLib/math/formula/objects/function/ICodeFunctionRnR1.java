package jkr.parser.iLib.math.formula.objects.function;

import java.util.List;

import jkr.datalink.iLib.data.math.function.IConstraintX;

/**
 * Code function Rn -> R used as a constraint: x belongs to the set if the value is >= 0.
 */
public interface ICodeFunctionRnR1 extends ICodeFunctionX<List<Double>, Double>, IConstraintX<List<Double>> {

}
