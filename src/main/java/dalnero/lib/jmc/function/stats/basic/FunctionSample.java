/*
 * Builds one SampleMultiVar from argument 0, and only the first element is checked to choose how.
 * If it is a List, the whole argument goes to FactorySample.sampleList to be made into samples.
 * Otherwise the elements are used as samples as they are.
 */
package dalnero.lib.jmc.function.stats.basic;

import java.util.List;

import jkr.parser.iLib.math.formula.exception.EvalException;
import jkr.parser.lib.jmc.formula.function.Function;

import dalnero.iLib.stats.basic.sample.ISample;
import dalnero.lib.stats.basic.factory.FactorySample;
import dalnero.lib.stats.basic.sample.SampleMultiVar;

/**
 * SAMPLE combines a list of single- or multi-variable samples, or of value lists (each a sample
 * keyed 0, 1, ...), into one SampleMultiVar.
 */
public class FunctionSample extends Function {

    @Override
    public Object evaluate() throws EvalException {
        // An empty list fails at get(0) with IndexOutOfBoundsException.
        List<ISample> sampleList = (List<ISample>) args.get(0);
        if (sampleList.get(0) instanceof List)
            sampleList = new FactorySample().sampleList((List) sampleList);
        return new SampleMultiVar(sampleList);
    }

    @Override
    public String getUsage() {
        return "ISampleMultiVar X = SAMPLE(List<ISample> x);";
    }

    @Override
    public String getDescription() {
        return "The function creates a multi-variable sample from a list of single or multi-variable samples or of value lists.";
    }
}
