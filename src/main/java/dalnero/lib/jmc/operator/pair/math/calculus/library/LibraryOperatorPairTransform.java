/*
 * Builds the arithmetic and transform operator library for sets, Fourier screens and wavelet
 * functions. Each operator class holds handlers keyed by the pair of operand classes. One symbol
 * such as plus can thus act on a set and a number, a set and a vector, or a wavelet and a number.
 * registerOperators creates the classes, adds the handlers, then stores every class in the library
 * under its symbol.
 */
package dalnero.lib.jmc.operator.pair.math.calculus.library;

import jkr.datalink.iLib.data.math.sets.ISetDiscreteRn;
import jkr.parser.iLib.math.formula.operator.pair.IOperatorPairClass;
import jkr.parser.lib.jmc.formula.operator.pair.general.ConcatClass;
import jkr.parser.lib.jmc.formula.operator.pair.general.DivideClass;
import jkr.parser.lib.jmc.formula.operator.pair.general.MinusClass;
import jkr.parser.lib.jmc.formula.operator.pair.general.MultiplyClass;
import jkr.parser.lib.jmc.formula.operator.pair.general.PlusClass;
import jkr.parser.lib.jmc.formula.operator.pair.general.PowerClass;
import jkr.parser.lib.jmc.formula.operator.pair.general.ScaleClass;
import jkr.parser.lib.jmc.formula.operator.pair.general.ShiftLeftClass;
import jkr.parser.lib.jmc.formula.operator.pair.general.ShiftRightClass;
import jkr.parser.lib.jmc.formula.operator.pair.library.LibraryOperatorPair;

import dalnero.iLib.math.algebra.matrix.dbl.IVectorDbl;
import dalnero.iLib.math.calculus.wavelet.function.IWavFunction;
import dalnero.lib.jmc.objects.math.calculus.transform.OutputScreenFT;
import dalnero.lib.jmc.operator.pair.math.calculus.transform.fourier.screen.MultiplyScreenFT;
import dalnero.lib.jmc.operator.pair.math.calculus.transform.set.MinusSet;
import dalnero.lib.jmc.operator.pair.math.calculus.transform.set.MinusSetNum;
import dalnero.lib.jmc.operator.pair.math.calculus.transform.set.MultiplySet;
import dalnero.lib.jmc.operator.pair.math.calculus.transform.set.PlusSet;
import dalnero.lib.jmc.operator.pair.math.calculus.transform.set.PlusSetNum;
import dalnero.lib.jmc.operator.pair.math.calculus.transform.wavelet.AddNumWav;
import dalnero.lib.jmc.operator.pair.math.calculus.transform.wavelet.AddWavNum;
import dalnero.lib.jmc.operator.pair.math.calculus.transform.wavelet.ConcatWavNum;
import dalnero.lib.jmc.operator.pair.math.calculus.transform.wavelet.ScaleWavNum;
import dalnero.lib.jmc.operator.pair.math.calculus.transform.wavelet.ShiftLeftWavNum;
import dalnero.lib.jmc.operator.pair.math.calculus.transform.wavelet.ShiftRightWavNum;
import dalnero.lib.jmc.operator.pair.math.calculus.transform.wavelet.TimesNumWav;
import dalnero.lib.jmc.operator.pair.math.calculus.transform.wavelet.TimesWavNum;

public class LibraryOperatorPairTransform extends LibraryOperatorPair{

	protected IOperatorPairClass plus;
	protected IOperatorPairClass minus;
	protected IOperatorPairClass mult;
	protected IOperatorPairClass divide;
	protected IOperatorPairClass power;
	
	protected IOperatorPairClass scale;
	protected IOperatorPairClass shiftL;
	protected IOperatorPairClass shiftR;
	
	protected IOperatorPairClass concat;
	
	@Override
	protected void registerOperators() {
		
		plus = new PlusClass();
		minus = new MinusClass();
		mult = new MultiplyClass();
		divide = new DivideClass();
		power = new PowerClass();
		
		scale = new ScaleClass();
		shiftL = new ShiftLeftClass();
		shiftR = new ShiftRightClass();
		
		concat = new ConcatClass();
		
		// Adding a number to a set and adding a vector to a set use separate handlers, chosen by
		// the right operand's class.
		plus.addOperator(ISetDiscreteRn.class, Number.class, new PlusSetNum());
		plus.addOperator(ISetDiscreteRn.class, IVectorDbl.class, new PlusSet());
		
		// Operand order is part of the key, so wavelet plus number and number plus wavelet each
		// need their own entry. Without the second entry, 2 + w would have no handler registered
		// here.
		plus.addOperator(IWavFunction.class, Number.class, new AddWavNum());
		plus.addOperator(Number.class, IWavFunction.class, new AddNumWav());

		
		// Subtraction is registered only with the set on the left; no number-minus-set or wavelet
		// pair is added.
		minus.addOperator(ISetDiscreteRn.class, Number.class, new MinusSetNum());
		minus.addOperator(ISetDiscreteRn.class, IVectorDbl.class, new MinusSet());

		
		// Multiplication covers set by set, screen by screen, and wavelet with number in both
		// orders.
		mult.addOperator(ISetDiscreteRn.class, ISetDiscreteRn.class, new MultiplySet());
		
		mult.addOperator(OutputScreenFT.class, OutputScreenFT.class, new MultiplyScreenFT());
		
		mult.addOperator(IWavFunction.class, Number.class, new TimesWavNum());
		mult.addOperator(Number.class, IWavFunction.class, new TimesNumWav());
		
		// Scaling, shifting and concatenation accept only a wavelet on the left and a number on
		// the right.
		scale.addOperator(IWavFunction.class, Number.class, new ScaleWavNum());
		
		shiftL.addOperator(IWavFunction.class, Number.class, new ShiftLeftWavNum());
		shiftR.addOperator(IWavFunction.class, Number.class, new ShiftRightWavNum());
		
		concat.addOperator(IWavFunction.class, Number.class, new ConcatWavNum());
		
		// Divide and power receive no handlers in this method but are still stored under their
		// symbols, alongside the other seven classes.
		this.library.put(plus.getSymbol(), plus);
		this.library.put(minus.getSymbol(), minus);
		this.library.put(mult.getSymbol(), mult);
		this.library.put(divide.getSymbol(), divide);
		this.library.put(power.getSymbol(), power);
		
		this.library.put(scale.getSymbol(), scale);
		this.library.put(shiftL.getSymbol(), shiftL);
		this.library.put(shiftR.getSymbol(), shiftR);
		
		this.library.put(concat.getSymbol(), concat);
	}

}
