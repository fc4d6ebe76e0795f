/*
 * Builds real-valued functions as IFunctionX objects through static factory methods, each
 * returning a private nested implementation. Elementary functions take either a single Double or a
 * List<Double> weighted by coefficient lists. Combinators (composite, list, reverse, divide,
 * times, linsum) call their inner functions on the same input and combine the results. Wrappers
 * adapt list inputs to other functions. Every function answers getParameter("xdim") with its input
 * dimension: TemplateFunction defaults to 1, coefficient-based functions report their coefficient
 * count, and combinators forward the value of an inner function.
 */
package jkr.datalink.lib.data.math.factory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import jkr.datalink.iLib.data.math.function.IFunctionX;

/**
 * Factory for utility functions defined on X domain
 */
public class FactoryFunctionX {

	/**
	 * Convenient wrapper of F(List<Double>) function
	 * @param F
	 * @return
	 */
	public static <V> IFunctionX<List<Object>, V> getWrapFX(IFunctionX<List<Double>, V> F)
	{
		// The wrapper turns each list element into a double before calling F, so callers can pass
		// mixed or untyped lists.
		return new WrapperFX<V>(F);
	}
	
	
	/**
	 * Wrap a 1D function into a list-based function
	 * @param F
	 * @return
	 */
	public static <X,V> IFunctionX<List<X>, V> getWrapFRn(IFunctionX<X, V> F)
	{
		// The wrapper first hands F the whole list and falls back to the first element only if
		// that call throws.
		return new WrapperFRn<X,V>(F);
	}
	
	/**
	 * Extract coordinate(index) for a list of variables
	 * @param index
	 * @return
	 */
	public static <X> IFunctionX<List<X>, X> getCoord(int index)
	{
		// The index is clamped into the list's bounds on each call, so an out-of-range index
		// selects the first or last element.
		return new Coord<X>(index);
	}
	
	/**
	 * Return a list of function it corresponds to piecing function in a sequence
	 * @param <X>
	 * @param <V>
	 * @param F
	 * @return
	 */
	public static <X, V> IFunctionX<X, List<V>> getList(List<IFunctionX<X, V>> F)
	{
		// The functions are evaluated in list order on the same input, and the results are
		// collected into a new list on each call.
		return new FList<X,V>(F);
	}
	
	/**
	 * 
	 * @param Fa Outer function, evaluated second
	 * @param Fb Inner function, evaluated first
	 * @return Evaluates the value using the inner function Fb, then the outer function Fa.
	 */
	public static <X,Y,V> IFunctionX<X,V> getComposite(IFunctionX<Y,V> Fa, IFunctionX<X,Y> Fb)
	{
		// The composite reports the xdim of Fb, because Fb is the function that receives the
		// caller's input.
		return new Composite<X, Y, V>(Fa, Fb);
	}
	
	/**
	 *  a/f(x) 
	 * @param a
	 * @param Fa
	 * @return
	 */
	public static <X> IFunctionX<X, Double> getReverse(Double a, IFunctionX<X, Double> Fa)
	{
		// Plain double arithmetic applies, so a=2 with f(x)=0 gives Infinity, and a=0 with f(x)=0
		// gives NaN.
		return new Reverse<X>(a,Fa);
	}
	/**
	 * a*f(x)/g(x)
	 * @param a
	 * @param Fa
	 * @param Fb
	 * @return
	 */
	public static <X> IFunctionX<X, Double> getDivide(Double a, IFunctionX<X, Double> Fa, IFunctionX<X, Double> Fb)
	{
		return new Divide<X>(a, Fa, Fb);
	}
	/**
	 * a*f(x)*g(x)
	 * @param a
	 * @param Fa
	 * @param Fb
	 * @return
	 */
	public static <X> IFunctionX<X, Double> getTimes(Double a, IFunctionX<X, Double> Fa, IFunctionX<X, Double> Fb)
	{
		return new Times<X>(a,Fa,Fb);
	}
	/**
	 * a*f(x)+b*g(x)+c
	 * @param a
	 * @param Fa
	 * @param b
	 * @param Fb
	 * @param c
	 * @return
	 */
	public static <X> IFunctionX<X, Double> getLinsum(Double a, IFunctionX<X, Double> Fa, Double b, IFunctionX<X, Double> Fb, Double c)
	{
		return new Linsum<X>(a,Fa,b,Fb,c);
	}
	/**
	 * Maximum
	 * @return
	 */
	public static IFunctionX<List<Double>, Double> getMax()
	{
		// Max over an empty list returns negative infinity, and Min returns positive infinity.
		return new Max();
	}
	/**
	 * Minimum
	 * @return
	 */
	public static IFunctionX<List<Double>, Double> getMin()
	{
		return new Min();
	}
	/**
	 * Standard Gaussian random value
	 * @return
	 */
	public static IFunctionX<List<Double>, Double> getE()
	{
		// The input list is ignored, and each call draws a fresh standard normal value.
		return new Rng();
	}
	
	/**
	 * Return a list of function, stored in a map.
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static <X> Map<String, IFunctionX<X,Double>> getFxMap()
	{
		// The unchecked casts put scalar and list-based functions under one type. The caller must
		// give each entry its real input type: Double for sin, cos, log, exp, sqrt, linear and
		// pow, and a list for const, rng, min and max. Otherwise the value call fails at runtime
		// with a ClassCastException.
		Map<String, IFunctionX<X,Double>> fxList = new HashMap<String, IFunctionX<X,Double>>();
		
		// The entries use neutral parameters: const returns 0, linear is 0+1*x, and pow uses
		// exponent 1. As a result, linear and pow return x unchanged.
		fxList.put("const", (IFunctionX<X,Double>) new Const(0d,1));
		fxList.put("sin", (IFunctionX<X,Double>) new Sin());
		fxList.put("cos", (IFunctionX<X,Double>) new Cos());
		fxList.put("log", (IFunctionX<X,Double>) new Log1());
		fxList.put("exp", (IFunctionX<X,Double>) new Exp1());
		fxList.put("sqrt", (IFunctionX<X,Double>) new Sqrt1());
		fxList.put("linear", (IFunctionX<X,Double>) new Linear1(0d,1d));
		fxList.put("rng", (IFunctionX<X,Double>) new Rng());
		fxList.put("min", (IFunctionX<X,Double>) new Min());
		fxList.put("max", (IFunctionX<X,Double>) new Max());
		fxList.put("pow", (IFunctionX<X,Double>) new Pow1(1.0d));
		
		return fxList;
	}
	
	/**
	 * The constant ignores its input, and xdim only records the dimension that getParameter
	 * reports.
	 */
	public static IFunctionX<List<Double>, Double> getConst(Double c, int xdim)
	{
		return new Const(c,xdim);
	}

	public static IFunctionX<Double, Double> getSin()
	{
		return new Sin();
	}
	
	public static IFunctionX<Double, Double> getCos()
	{
		return new Cos();
	}
	
	public static IFunctionX<Double, Double> getLog()
	{
		return new Log1();
	}
	
	public static IFunctionX<List<Double>, Double> getLog(List<Double> b)
	{
		return new Log(b);
	}
	
	public static IFunctionX<Double, Double> getExp()
	{
		return new Exp1();
	}
	
	public static IFunctionX<List<Double>, Double> getExp(List<Double> b)
	{
		return new Exp(b);
	}
	
	public static IFunctionX<Double, Double> getSqrt()
	{
		return new Sqrt1();
	}
	
	public static IFunctionX<List<Double>, Double> getSqrt(Double a, List<Double> b)
	{
		return new Sqrt(a, b);
	}

	public static IFunctionX<Double, Double> getPow(Double alpha)
	{
		return new Pow1(alpha);
	}
	
	public static  IFunctionX<List<Double>, Double> getPow(List<Double> alpha)
	{
		return new Pow(alpha);
	}
	
	public static IFunctionX<Double, Double> getLinear(Double a, Double b)
	{
		return new Linear1(a,b);
	}
	
	public static IFunctionX<List<Double>, Double> getLinear(Double a, List<Double> b)
	{
		return new Linear(a,b);
	}
	

	/**
	 * The result sums a_i*x^b_i over the shorter of the two lists. For a=[1,2], b=[0,2] and x=3,
	 * this gives 1+2*9=19.
	 */
	public static IFunctionX<Double, Double> getPolynom(List<Double> a, List<Double> b)
	{
		return new Polynom(a,b);
	}
	
	/**
	 * The result is the negated weighted L1 sum. For a=[1,2] and x=[-3,1], this gives -(3+2)=-5.
	 */
	public static IFunctionX<List<Double>, Double> getNormL1(List<Double> a)
	{
		return new NormL1(a);
	}
	
	/**
	 * The result is the negated square root of the weighted sum of squares. For a=[1,1] and
	 * x=[3,4], this gives -5.
	 */
	public static IFunctionX<List<Double>, Double> getNormL2(List<Double> a)
	{
		return new NormL2(a);
	}
	
	private static class WrapperFRn<X,V> implements IFunctionX<List<X>, V>
	{
		private IFunctionX<X, V> F;
		
		private WrapperFRn(IFunctionX<X, V> F)
		{
			this.F=F;
		}
		
		@SuppressWarnings("unchecked")
		@Override
		public V value(List<X> x) {
			// The cast is unchecked, so a wrong input type only surfaces inside F. Any exception
			// from F triggers the retry with the first element. On an empty list, the retry throws
			// IndexOutOfBoundsException.
			V v =null;
			try {
				v = F.value((X)x);
			} catch (Exception e) {
				v = F.value(x.get(0));
			}
			
			return v;
		}
		@Override
		public void setParameter(String name, Object value)
				throws ClassCastException {
			// Parameters pass straight through, so the wrapper reports and changes the wrapped
			// function's xdim.
			F.setParameter(name, value);	
		}
		@Override
		public Object getParameter(String name) {
			return F.getParameter(name);
		}
	}
	
	private static class WrapperFX<V> implements IFunctionX<List<Object>, V>
	{
		private IFunctionX<List<Double>, V> F;
		
		private WrapperFX(IFunctionX<List<Double>, V> F)
		{
			this.F=F;
		}
		
		@Override
		public V value(List<Object> x) {
			//Convert into list of doubles, non-numbers become NaN
			List<Double> _x =new ArrayList<Double>();
			// A null element or any element that is not a Number becomes NaN. For example, [1,
			// "a", 2.5f] becomes [1.0, NaN, 2.5].
			for(Object xi : x)
			{
				_x.add(xi instanceof Number?((Number) xi).doubleValue():Double.NaN);
			}
			
			//Evaluate
			return F.value(_x);
		}
		
		@Override
		public void setParameter(String name, Object value)
				throws ClassCastException {
			F.setParameter(name, value);	
		}
		@Override
		public Object getParameter(String name) {
			return F.getParameter(name);
		}
	}
	
	private static class Composite<X,  Y, V> extends TemplateFunction<X,V>
	{
		private IFunctionX<Y,V> Fa;
		private IFunctionX<X,Y> Fb;
		
		private Composite(IFunctionX<Y,V> Fa, IFunctionX<X,Y> Fb)
		{
			this.Fa=Fa;
			this.Fb=Fb;
		}
		@Override
		public V value(X x) {
			// The inner function must run first, because its output is the outer function's input.
			Y y=Fb.value(x);
			return Fa.value(y);
		}
		
		@Override
		public Object getParameter(String name) {
			return name.equals("xdim")?Fb.getParameter("xdim"):null;
		}
	}
	
	private static class FList<X, V> extends TemplateFunction<X,List<V>>
	{
		private List<IFunctionX<X, V>> F;	
		
		private FList(List<IFunctionX<X, V>> F)
		{
			this.F=F;
		}
		
		
		@Override
		public List<V> value(X x) {
			List<V> v=new ArrayList<V>();
			
			for(IFunctionX<X,V> Fi : F)
			{
				V vi=Fi.value(x);
				v.add(vi);
			}
			
			return v;
		}
		

		@Override
		public Object getParameter(String name) {
			return name.equals("xdim")?F.get(0).getParameter("xdim"):null;
		}
	}
	
	private static class Coord<X> extends TemplateFunction<List<X>, X>
	{
		private int index;
		private Coord(int index)
		{
			this.index=index;
		}
		@Override
		public X value(List<X> x) {
			// For index 5 on a list of size 3, i is 2, and a negative index gives 0. An empty list
			// still gives i=0, so get throws IndexOutOfBoundsException.
			int i=Math.max(0, Math.min(index,x.size()-1));
			return x.get(i);
		}
	}
	
	private static class Const extends TemplateFunction<List<Double>, Double>
	{
		private double c;
		private int xdim;
		private Const(double c, int xdim)
		{
			this.c=c;
			this.xdim=xdim;
		}
		@Override
		public Double value(List<Double> x) {
			return c;
		}
		@Override
		public Object getParameter(String name) {

			return name.equals("xdim")?xdim:null;
		}
	}
	
	private static class Linear1 extends TemplateFunction<Double, Double>
	{
		private double a=0;
		private double b=1;
		public Linear1(Double a, Double b)
		{
			this.a=a;
			this.b=b;
		}
		
		@Override
		public Double value(Double x) {
			// The constructor's arguments replace the field defaults, so the result is exactly
			// a+b*x.
			return a+b*x;
		}
	}
	
	private static class Linear extends TemplateFunction<List<Double>, Double>
	{
		private double a=0;
		private List<Double> b = Arrays.asList(1d);
		private Linear(Double a, List<Double> b)
		{
			this.a=a;
			this.b=b;
		}
		
		@Override
		public Object getParameter(String name) {
			// The dimension is the number of coefficients, since only that many input entries are
			// used.
			return name.equals("xdim")?b.size():null;
		}
		
		@Override
		public Double value(List<Double> x) {
			Iterator<Double> xit=x.iterator();
			Iterator<Double> bit=b.iterator();

			double v=0d;
			// Pairs are consumed until either list ends, so extra entries on either side are
			// ignored. For a=1, b=[2,3] and x=[4,5,6], the result is 1+8+15=24.
			while(xit.hasNext() && bit.hasNext())
			{
				v+=bit.next()*xit.next();
			}
			return a+v;
		}
	}
	
	private static class Divide<X> extends TemplateFunction<X, Double>
	{
		private Double a;
		private IFunctionX<X, Double> Fa;
		private IFunctionX<X, Double> Fb;
		
		private Divide(Double a, IFunctionX<X, Double> Fa, IFunctionX<X, Double> Fb)
		{
			this.a=a;
			this.Fa=Fa;
			this.Fb=Fb;
		}
		@Override
		public Double value(X x) {
			Double fa=Fa.value(x);
			Double fb=Fb.value(x);
			// Both functions are evaluated on the same x. A zero fb yields Infinity or NaN instead
			// of an exception.
			return a*fa/fb;
		}

		@Override
		public Object getParameter(String name) {
			// Only Fa's xdim is reported, so Fa and Fb are expected to share one input dimension;
			// the same holds for Reverse, Linsum and Times.
			return name.equals("xdim")?Fa.getParameter("xdim"):null;
		}
	}
	
	private static class Reverse<X> extends TemplateFunction<X, Double>
	{
		private Double a;
		private IFunctionX<X, Double> Fa;
		
		private Reverse(Double a, IFunctionX<X, Double> Fa)
		{
			this.a=a;
			this.Fa=Fa;
		}
		@Override
		public Double value(X x) {
			Double fa=Fa.value(x);
			return a/fa;
		}

		@Override
		public Object getParameter(String name) {
			return name.equals("xdim")?Fa.getParameter("xdim"):null;
		}
	}
	
	private static class Linsum<X> extends TemplateFunction<X, Double>
	{
		private Double a;
		private Double b;
		private Double c;
		private IFunctionX<X, Double> Fa;
		private IFunctionX<X, Double> Fb;
		
		private Linsum(Double a, IFunctionX<X, Double> Fa, Double b, IFunctionX<X, Double> Fb, Double c)
		{
			this.a=a;
			this.b=b;
			this.c=c;
			this.Fa=Fa;
			this.Fb=Fb;
		}
		@Override
		public Double value(X x) {
			Double fa=Fa.value(x);
			Double fb=Fb.value(x);
			
			// For a=2, fa=3, b=-1, fb=4 and c=1, the result is 6-4+1=3.
			return a*fa+b*fb+c;
		}
		
		@Override
		public Object getParameter(String name) {
			return name.equals("xdim")?Fa.getParameter("xdim"):null;
		}
	}
	
	private static class Times<X> extends TemplateFunction<X, Double>
	{
		private Double a;
		private IFunctionX<X, Double> Fa;
		private IFunctionX<X, Double> Fb;
		
		private Times(Double a, IFunctionX<X, Double> Fa, IFunctionX<X, Double> Fb)
		{
			this.a=a;
			this.Fa=Fa;
			this.Fb=Fb;
		}
		@Override
		public Double value(X x) {
			Double fa=Fa.value(x);
			Double fb=Fb.value(x);
			return a*fa*fb;
		}
		
		@Override
		public Object getParameter(String name) {
			return name.equals("xdim")?Fa.getParameter("xdim"):null;
		}
	}
	
	private static class Sin extends TemplateFunction<Double, Double>
	{
		@Override
		public Double value(Double x) {
			return Math.sin(x);
		}
	}
	
	private static class Cos extends TemplateFunction<Double, Double>
	{
		@Override
		public Double value(Double x) {
			return Math.cos(x);
		}
	}
	
	private static class Pow1 extends TemplateFunction<Double, Double>
	{
		private Double alpha=1d;
		
		private Pow1(Double alpha)
		{
			super();
			this.alpha=alpha;
		}
		@Override
		public Double value(Double x) {
			// x^alpha: x<0 gives NaN only for a non-integer alpha, and 0^0 is 1. For x=4 and
			// alpha=0.5, the result is 2.
			return Math.pow(x, alpha);
		}
	}
	
	private static class Pow extends TemplateFunction<List<Double>, Double>
	{
		private List<Double> alpha;
		
		private Pow(List<Double> alpha)
		{
			super();
			this.alpha=alpha;
		}
		
		@Override
		public Object getParameter(String name) {
			// The xdim is the exponent count, because only that many inputs are raised and
			// multiplied.
			return name.equals("xdim")?alpha.size():null;
		}
		
		@Override
		public Double value(List<Double> x) {
			Iterator<Double> xit=x.iterator();
			Iterator<Double> ait=alpha.iterator();
			
			// The product starts at 1, so an empty input or an empty exponent list returns 1.
			double v=1d;
			while(xit.hasNext() && ait.hasNext())
			{
				// This gives the product of x_i^alpha_i over the shorter list. For x=[2,3] and
				// alpha=[1,2], the result is 2*9=18. An x_i<0 makes it NaN only for a non-integer
				// alpha_i.
				v*=Math.pow(xit.next(), ait.next());
			}
			
			return v;
		}
	}
	
	private static class Sqrt1 extends TemplateFunction<Double, Double>
	{
		@Override
		public Double value(Double x) {
			return Math.sqrt(x);
		}
	}
	
	private static class Sqrt extends TemplateFunction<List<Double>, Double>
	{
		private double a=1d;
		private List<Double> b = Arrays.asList(1d);
		
		private Sqrt(double a, List<Double> b)
		{
			this.a=a;
			this.b=b;
		}
		
		@Override
		public Object getParameter(String name) {
			return name.equals("xdim")?b.size():null;
		}
		@Override
		public Double value(List<Double> x) {
			Iterator<Double> xit=x.iterator();
			Iterator<Double> ait=b.iterator();
			
			double v=0d;
			while(xit.hasNext() && ait.hasNext())
			{
				v+=ait.next()*xit.next();
			}
			// The result is the scaled square root of the weighted sum, and a negative sum gives
			// NaN. For a=2, b=[1,1] and x=[3,6], the result is 2*3=6.
			return a*Math.sqrt(v);
		}
	}
	
	private static class Log1 extends TemplateFunction<Double, Double>
	{
		@Override
		public Double value(Double x) {
			return Math.log(x);
		}
	}
	
	private static class Log extends TemplateFunction<List<Double>, Double>
	{
		private List<Double> alpha = Arrays.asList(1d);
		
		private Log(List<Double> alpha)
		{
			super();
			this.alpha=alpha;
		}

		@Override
		public Object getParameter(String name) {
			return name.equals("xdim")?alpha.size():null;
		}
		
		@Override
		public Double value(List<Double> x) {
			Iterator<Double> xit=x.iterator();
			Iterator<Double> ait=alpha.iterator();
			
			double v=0d;
			while(xit.hasNext() && ait.hasNext())
			{
				// The result is the weighted sum of logarithms. An x_i of 0 contributes negative
				// infinity, and a negative x_i makes the sum NaN.
				v+=ait.next()*Math.log(xit.next());
			}
			return v;
		}
	}

	private static class Exp1 extends TemplateFunction<Double, Double>
	{
		@Override
		public Double value(Double x) {
			return Math.exp(x);
		}
	}
	
	private static class Exp extends TemplateFunction<List<Double>, Double>
	{
		private List<Double> alpha=Arrays.asList(1d);
		
		private Exp(List<Double> alpha)
		{
			super();
			this.alpha=alpha;
		}

		@Override
		public Object getParameter(String name) {
			return name.equals("xdim")?alpha.size():null;
		}
		
		@Override
		public Double value(List<Double> x) {
			Iterator<Double> xit=x.iterator();
			Iterator<Double> ait=alpha.iterator();
			
			double v=0d;
			while(xit.hasNext() && ait.hasNext())
			{
				v+=ait.next()*xit.next();
			}
			// The exponential is taken of the weighted sum. For alpha=[1,2] and x=[1,0], the
			// result is e, and empty lists give exp(0)=1.
			return Math.exp(v);
		}
	}
	
	private static class Polynom extends TemplateFunction<Double, Double>
	{
		private List<Double> alpha;
		private List<Double> beta;
		
		private Polynom(List<Double> alpha, List<Double> beta)
		{
			super();
			this.alpha=alpha;
			this.beta=beta;
		}
		@Override
		public Double value(Double x) {
			// The sum starts at 0, so empty coefficient lists give 0 for any x.
			Double v=0d;
			Iterator<Double> _alpha=this.alpha.iterator();
			Iterator<Double> _beta=this.beta.iterator();
			
			while(_alpha.hasNext() && _beta.hasNext())
			{
				Double ai=_alpha.next();
				Double bi=_beta.next();
				Double vi=ai*Math.pow(x, bi);
				v = v+vi;
			}
			return v;
		}
	}
	
	private static class NormL1 extends TemplateFunction<List<Double>, Double>
	{
		private List<Double> a;
		
		private NormL1(List<Double> a)
		{
			super();
			this.a=a;
		}
		
		@Override
		public Double value(List<Double> x) {
			Iterator<Double> _x=x.iterator();
			Iterator<Double> _a=a.iterator();
			
			double v=0d;
			while( _x.hasNext() && _a.hasNext())
			{
				Double ai=_a.next();
				Double xi=_x.next();
				
				v+=ai*Math.abs(xi);
			}
			
			// The weighted sum is negated before it is returned, so larger inputs give smaller
			// results. Negative weights can make the result positive.
			return -v;
		}

		@Override
		public Object getParameter(String name) {
			return name.equals("xdim")?a.size():null;
		}
	}
	
	private static class NormL2 extends TemplateFunction<List<Double>, Double>
	{
		private List<Double> a;
		
		private NormL2(List<Double> a)
		{
			super();
			this.a=a;
		}
		
		@Override
		public Double value(List<Double> x) {
			Iterator<Double> _x=x.iterator();
			Iterator<Double> _a=a.iterator();
			
			double v=0d;
			while( _x.hasNext() && _a.hasNext())
			{
				Double ai=_a.next();
				Double xi=_x.next();
				
				v+=ai*xi*xi;
			}
			
			return -Math.sqrt(v);
		}
		

		@Override
		public Object getParameter(String name) {
			return name.equals("xdim")?a.size():null;
		}
	}
	
	private static class Min extends TemplateFunction<List<Double>, Double>
	{
		/**
		 * The dimension is -1 until the first value call, and after that it is the size of the
		 * last input. Its xdim therefore depends on the most recent evaluation by this instance.
		 */
		private int dim=-1;
		
		@Override
		public Object getParameter(String name) {
			return name.equals("xdim")?dim:null;
		}
		
		@Override
		public Double value(List<Double> x) {
			// Each evaluation overwrites dim, so one Min or Max instance shared across inputs of
			// different sizes reports whichever size came last.
			dim=x.size();
			double v=Double.POSITIVE_INFINITY;
			
			for(Double xi : x)
			{
				v=Math.min(v, xi);
			}
			return v;
		}
	}

	private static class Max extends TemplateFunction<List<Double>,Double>
	{
		private int dim=-1;
		@Override
		public Object getParameter(String name) {
			return name.equals("xdim")?dim:null;
		}
		@Override
		public Double value(List<Double> x) {
			dim=x.size();
			double v=Double.NEGATIVE_INFINITY;
			
			for(Double xi : x)
			{
				v=Math.max(v,xi);
			}
			return v;
		}
		
	}

	private static class Rng extends TemplateFunction<List<Double>,Double>
	{
		/**
		 * Each instance owns its own unseeded generator, so separate instances give independent,
		 * non-reproducible sequences.
		 */
		private Random rnd=new Random();
		
	
		
		@Override
		public Double value(List<Double> x) {
			return rnd.nextGaussian();
		}
	}

	/**
	 * Abstract function pre-implementing small features of IFunctionX
	 */
	public abstract static class TemplateFunction<X,V> implements IFunctionX<X,V>
	{
		/**
		 * Parameters are ignored by default, so setParameter has no effect on any subclass in this
		 * file.
		 */
		@Override
		public void setParameter(String name, Object value) throws ClassCastException {
		}

		@Override
		public Object getParameter(String name) {
			// By default a function reports a scalar input, xdim 1, and null for any other name.
			// Subclasses override this where the dimension comes from coefficients or inner
			// functions.
			return name.equals("xdim")?1:null;
		}

	};
}
