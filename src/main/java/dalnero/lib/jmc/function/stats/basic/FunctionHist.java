/*
 * Turns a list of doubles into a histogram table. The sample is loaded into the Histogram held by
 * this instance, and its bin centers and bin frequencies are added as two rows. The table is then
 * transposed and returned.
 */
package dalnero.lib.jmc.function.stats.basic;

import java.util.ArrayList;
import java.util.List;

import jkr.core.utils.converter.TableConverter;
import jkr.parser.iLib.math.formula.exception.EvalException;
import jkr.parser.lib.jmc.formula.function.Function;

import dalnero.iLib.stats.basic.calc.IHistogram;
import dalnero.lib.stats.basic.calc.Histogram;

public class FunctionHist extends Function {

    /**
     * Reused across calls; each evaluate replaces its sample before the bins are read.
     */
    private IHistogram histogram;

    public FunctionHist() {
        super();
        histogram = new Histogram();
    }

    @Override
    public Object evaluate() throws EvalException {
        List<Double> x = (List<Double>) args.get(0);
        histogram.setSample(x);
        List<List<Double>> out = new ArrayList<>();
        out.add(histogram.getBinCenters());
        out.add(histogram.getBinFrequencies(false));
        out = TableConverter.transposeList(out);
        return out;
    }

    @Override
    public String getUsage() {
        return "List<List<Double>> HIST(List<DOuble> x)";
    }

    @Override
    public String getDescription() {
        return "Return double-list that consists of two lists: [bin centers, bin frequencies] ";
    }
}
