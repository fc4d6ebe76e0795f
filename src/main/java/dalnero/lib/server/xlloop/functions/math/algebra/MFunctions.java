/*
 * Exposes matrix algebra to spreadsheet calls through the XLLoop function annotation. Each method
 * is a thin static adapter that forwards its arguments to one of four calculator objects held in
 * static fields. Matrices arrive as lists of rows, and results go back as lists, scalars or
 * arrays. A few methods first convert integer flags or arrays. The calculators are created once at
 * class load and shared by every call, so all callers work through the same instances.
 */
package dalnero.lib.server.xlloop.functions.math.algebra;

import java.util.List;

import jbridge.excel.org.boris.xlloop.reflect.XLFunction;

import jkr.parser.lib.server.exception.ServerException;
import jkr.parser.lib.server.utils.ServerObjectConverter;

import dalnero.iLib.math.calculator.algebra.matrix.dbl.IMatrixCalculator;
import dalnero.iLib.math.calculator.algebra.matrix.dbl.IMatrixDecomposition;
import dalnero.iLib.math.calculator.algebra.matrix.dbl.IMatrixFunctionCalculator;
import dalnero.iLib.math.calculator.algebra.matrix.dbl.IMatrixStructureCalculator;
import dalnero.lib.math.calculator.algebra.matrix.dbl.MatrixCalculator;
import dalnero.lib.math.calculator.algebra.matrix.dbl.MatrixDecomposition;
import dalnero.lib.math.calculator.algebra.matrix.dbl.MatrixFunctionCalculator;
import dalnero.lib.math.calculator.algebra.matrix.dbl.MatrixStructureCalculator;
import dalnero.lib.server.xlloop.functions.JMathFunctions;

public class MFunctions extends JMathFunctions {

	/**
	 * Shared by every static method below. No method creates its own calculator, so any state
	 * these objects hold is common to all calls.
	 */
	private static IMatrixCalculator matrixCalculator = new MatrixCalculator();
	private static IMatrixDecomposition  matrixDecomposition = new MatrixDecomposition();
	private static IMatrixFunctionCalculator matrixFunctionCalculator= new MatrixFunctionCalculator();
	private static IMatrixStructureCalculator matrixStructureCalculator = new MatrixStructureCalculator();	
								
	@XLFunction( category="AC.math.M",
		help = "calculate linear sum z = ax+by",
		argHelp={"a", "x", "b", "y"}
		)
	public static<E> List<E> linsum(
			Double a, List<E> x, Double b, List<E> y
			) throws ServerException{		
		// Forwards the coefficients and both operands unchanged to build z = a*x + b*y. Element
		// typing is left to the calculator.
		return matrixCalculator.linsum(a, x, b, y);		
	}
	
	@XLFunction( category="AC.math.M" )
	public static<E> Object times(
			Double c, List<E> X, List<E> Y
			) throws ServerException{		
		return matrixCalculator.times(c, X, Y);		
	}	
	
	@XLFunction( category="AC.math.M" )
	public static List<List<Double>> linseq(List<List<Double>> A, List<Double> x0, List<Double> c,
			int n) throws ServerException {		
		return matrixCalculator.linseq(A,x0,c,n);
	}	
	
	@XLFunction( category="AC.math.M" )
	public static List<List<Double>> linseq(
			List<List<Double>> A, List<Double> x0,
			List<List<Double>> B, List<List<Double>> Y, List<Double> c, int n) throws ServerException {
		return matrixCalculator.linseq(A, x0, B, Y, c, n);
	}	
	
	@XLFunction( category="AC.math.M" )
	public static List<List<Double>> sublist(
			List<List<Double>> A, int r0, int c0, int r1, int c1
			) throws ServerException{		
		// The caller gives the corners as (r0, c0) and (r1, c1), and they are passed on rows
		// first, then columns. For example, sublist(A,1,2,3,4) calls subList_X(A,1,3,2,4).
		return matrixStructureCalculator.subList_X(A, r0, r1, c0, c1);		
	}
	
	@XLFunction( category="AC.math.M" )
	public static List linear(List<List<Double>> A, List x, List c) throws ServerException {
		// The raw lists x and c are passed through without element conversion.
		return matrixFunctionCalculator.linear(A, x, c);
	}
	
	@XLFunction( category="AC.math.M" )
	public static List<List<Double>> pow(List<List<Double>> A, int n) throws ServerException {
		return matrixFunctionCalculator.pow_A(A, n);
	}
	
	@XLFunction( category="AC.math.M" )
	public static List<List<Double>> series(List<List<Double>> A, Double[] x, Integer[] c) throws ServerException {
		// Spreadsheet arrays arrive as Double[] and Integer[]. They are turned into lists because
		// the series calculator takes List arguments.
		List<Double> _x = ServerObjectConverter.toList(x);
		List<Integer> _c= ServerObjectConverter.toList(c);
		return matrixFunctionCalculator.series(A, _x, _c);
	}
	
	@XLFunction( category="AC.math.M" )
	public static List<List<Double>> sort(List<List<Double>> A, 
			int colIndex, int isAscending) throws ServerException {
		// Any positive flag sorts ascending. Zero or a negative value passes false.
		return matrixCalculator.sortByColumn(A, colIndex, isAscending>0);
	}
	
	@XLFunction( category="AC.math.M" )
	public static List<List<Double>> reverse(List<List<Double>> A, 
			int rows, int cols) throws ServerException {
		// Each flag becomes true only when positive. For example, reverse(A,1,0) sets only the row
		// flag.
		return matrixCalculator.reverseOrder(A, rows>0, cols>0);
	}
		
	@XLFunction( category="AC.math.M" )
	public static List<List<Double>> XXT(List<List<Double>> A, double c, int transpose) throws ServerException {
		// A transpose argument of zero or below selects times_AAT, and any positive value selects
		// times_ATA. The scale c is forwarded unchanged to either one.
		return (transpose<=0) ?					
				matrixCalculator.times_AAT(A,c) : matrixCalculator.times_ATA(A,c);		
	}
	
	@XLFunction( category="AC.math.M" )
	public static List<List<Double>> project(List<List<Double>> A) throws ServerException{
		// The single-matrix form. The overload below also takes B.
		return matrixDecomposition.projection(A);
	}
	
	@XLFunction( category="AC.math.M" )
	public static List<List<Double>> project(List<List<Double>> A, List<List<Double>> B)
			throws ServerException {
		return matrixDecomposition.projection(A, B);
	}		
	
	@XLFunction( category="AC.math.M" )
	public static List<List<Double>> transpose(List<List<Double>> A) throws ServerException{
	    return matrixCalculator.transpose_A(A);
	}
	
	@XLFunction( category="AC.math.M" )
	public static List<List<Double>> inv(List<List<Double>> A) throws ServerException{		
		return matrixCalculator.inverse_A(A);
	}
	
	@XLFunction( category="AC.math.M" )
	public static Double det(List<List<Double>> A) throws ServerException{
		return matrixCalculator.det_A(A);
	}
	
	@XLFunction( category="AC.math.M" )
	public static Integer rank(List<List<Double>> A) throws ServerException {
		return matrixCalculator.rank_A(A);
	}
	
	@XLFunction( category="AC.math.M" )
	public static Double[][] eig(List<List<Double>> M) throws ServerException {
		// Eigenvalues may be complex, so each one is read as a real part and an imaginary part.
		List<IMatrixDecomposition.IEigenVectorZ> eigs = matrixDecomposition.eigZ_A(M);
		int n = eigs.size();
		// One row per returned eigenvalue: column 0 holds the real part and column 1 the imaginary
		// part. For example, three eigenvalues give a 3x2 array, in the order of the returned
		// list.
		Double[][] out = new Double[n][2];
		int i = 0;
		for(IMatrixDecomposition.IEigenVectorZ eig : eigs){
			out[i][0] = eig.getEigenValueRe();
			out[i][1] = eig.getEigenValueIm();
			i++;
		}
		return out;
	}
	
}
