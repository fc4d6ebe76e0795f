package dalnero.lib.jmc.function.math.calculus.set.fractals;

import java.util.ArrayList;
import java.util.List;

import jkr.datalink.iLib.data.math.sets.ISetDiscreteRn;
import jkr.datalink.iLib.data.math.sets.factory.IFactorySetDiscreteRn;
import jkr.datalink.iLib.data.math.sets.node.ITreeNode;
import jkr.parser.iLib.math.code.ICodeBlock;
import jkr.parser.iLib.math.formula.INode;
import jkr.parser.iLib.math.formula.exception.EvalException;
import jkr.parser.lib.jmc.formula.function.Function;

import dalnero.iLib.math.algebra.matrix.dbl.IVectorDbl;
import dalnero.lib.jmc.objects.math.set.OutputSetR2;
import dalnero.lib.math.algebra.matrix.dbl.VectorDbl;
import dalnero.lib.math.calculus.set.factory.FactorySetDiscreteRn;

/**
 * Refines a 2-D point set n times. On each pass, every pair of consecutive, unequal points is
 * replaced by the points of list z, evaluated with x set to the earlier point and y to the later
 * one (each point a list of coordinates).
 */
public class FunctionFractalR2 extends Function {

    private IFactorySetDiscreteRn<ITreeNode<List<Double>>> factorySetDiscreteRn;

    public FunctionFractalR2() {
        super();
        factorySetDiscreteRn = new FactorySetDiscreteRn<>();
    }

    @Override
    public Object evaluate(INode node) throws EvalException {
        // The argument nodes are kept as well as the values, because x, y and z are used through
        // their code blocks rather than as evaluated values.
        argNodes = getArgNodeList(node);
        args = getArgumentList(node);
        return this.evaluate();
    }

    @Override
    public Object evaluate() throws EvalException {
        ISetDiscreteRn<ITreeNode<List<Double>>> set =
                (ISetDiscreteRn<ITreeNode<List<Double>>>) args.get(0);
        ICodeBlock x = argNodes.get(1).getCodeBlock();
        ICodeBlock y = argNodes.get(2).getCodeBlock();
        ICodeBlock z = argNodes.get(3).getCodeBlock();
        int n = ((Number) args.get(4)).intValue();

        // x and y are disabled while the loop assigns their values directly. They are enabled
        // again once all passes finish.
        x.setEnabled(false);
        y.setEnabled(false);
        List<List<Double>> points = set.getListRn();

        List<IVectorDbl> vpoints = new ArrayList<>();
        for (List<Double> point : points) {
            IVectorDbl vpoint = new VectorDbl(point);
            vpoints.add(vpoint);
        }

        // With n <= 0 the input points go back unchanged. Each pass over k points forms k-1 pairs.
        // For example, if z yields 4 rows per pair, 2 points become 4 after one pass and 12 after
        // the second.
        for (int i = 0; i < n; i++) {
            List<IVectorDbl> _vpoints = new ArrayList<>();
            int j = 0;
            // An empty set, or a pass that produced no points, gives no points.
            IVectorDbl vprev = vpoints.isEmpty() ? null : vpoints.get(0);
            for (IVectorDbl vnext : vpoints) {
                // The first point only seeds vprev, so pairs start at the second point.
                if (j > 0) {
                    // Neighbouring points that compare equal produce no output, but vprev still
                    // moves forward.
                    if (!vnext.equals(vprev)) {
                        x.setValue(vprev.getVectorDbl());
                        y.setValue(vnext.getVectorDbl());
                        // z is recalculated for each pair. Its value must be a list with one new
                        // point (a list of coordinates) per element.
                        calculator.recalculate(z);
                        List<List<Double>> X = (List<List<Double>>) z.getValue();
                        for (List<Double> Xi : X) {
                            IVectorDbl v = new VectorDbl(Xi);
                            _vpoints.add(v);
                        }
                    }
                    vprev = vnext;
                }

                j++;
            }
            vpoints = _vpoints;
        }
        x.setEnabled(true);
        y.setEnabled(true);

        points = new ArrayList<>();
        for (IVectorDbl vpoint : vpoints) {
            List<Double> point = vpoint.getVectorDbl();
            points.add(point);
        }
        // The input set object itself is rebuilt from the final points and then wrapped, so the
        // caller's set is modified.
        factorySetDiscreteRn.buildSet(set, points);
        return new OutputSetR2(set);
    }

    @Override
    public String getUsage() {
        return "OutputSetR2" + " FRACTALR2(ISetDiscreteRn setR2, IVariable x, IVariable y, IVariable z, int n);";
    }

    @Override
    public String getDescription() {
        return "The function takes a given two-dimensional set and transforms any two set points stored in "
                + "'x' and 'y' varibles into  sequence of points stored in 'z' varible.";
    }

}
