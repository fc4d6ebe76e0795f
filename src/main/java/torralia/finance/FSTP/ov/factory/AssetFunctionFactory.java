/*
 * Supplies the three functions a tree calculator needs: a terminal payoff clipped to a slice of
 * the asset value, a constant discount factor for each step, and a coupon paid on every
 * frequency-th step. Each reads positional List<Object> arguments, which must be Double for the
 * casts to unbox; setParameter ignores every key, and getParameter answers only "xdim".
 */
package torralia.finance.FSTP.ov.factory;

import java.util.List;

import jkr.datalink.iLib.data.math.function.IFunctionX;

/**
 * Asset functions for the calculator.
 * 
 */
public class AssetFunctionFactory {
	
	// ---- subclasses
	/**
	 * Terminal payoff: the part of x that falls within the range [xmin, xmax].
	 *
	 */
	private static class RangeLinearFunction implements IFunctionX<List<Object>, Double>{
		
		private double xmin,xmax;
		
		RangeLinearFunction(double xmin, double xmax){
			super();
			
			this.xmin = xmin;
			this.xmax = xmax;
			
		}
		
		@Override
		public Double value(final List<Object> args) {
			// Argument 0 is the mode and argument 1 the asset value x. The payoff is the amount of
			// x above xmin, capped at the range width: with xmin 2 and xmax 5, x of 1 gives 0, x
			// of 4 gives 2 and x of 7 gives 3. An infinite xmax removes the cap.
			double mode = (double) args.get(0);
			double x = (double) args.get(1);

			// mode 1.0 (exercised) pays nothing
			return((mode == 1.0) ? 0.0
					: Math.max(0.0, Math.min(x - xmin, xmax - xmin)));
		}
		
		@Override
		public void setParameter(String key, Object value) throws ClassCastException {

			
		}
		
		@Override
		public Object getParameter(String key) {
			if(key.equals("xdim")){
				return Integer.valueOf(2);

			} else {
				return(null);
			}

		}

	}

	/**
	 * Discount function.
	 *
	 */
	private static class DiscountFunction implements IFunctionX<List<Object>, Double>{
		
		private double rf,dt;
		
		DiscountFunction(double rf, double dt){
			super();
			
			this.rf = rf;
			this.dt = dt;
			
		}
		
		@Override
		public Double value(final List<Object> args) {
			// The arguments are ignored, so every node gets the same simple-interest factor for
			// one step: rf 0.05 and dt 0.5 give 1/1.025, about 0.9756.
			return(1.0 / (1.0 + rf * dt));
		}
		
		@Override
		public void setParameter(String key, Object value) throws ClassCastException {

			
		}
		
		@Override
		public Object getParameter(String key) {
			if(key.equals("xdim")){
				return Integer.valueOf(2);

			} else {
				return(null);
			}

		}

	}

	/**
	 * Coupon/dividend function
	 *
	 */
	private static class CouponFunction implements IFunctionX<List<Object>, Double>{
		
		private double coupon, dt;
		private int frequency;
		
		CouponFunction(double coupon, int frequency, double dt){
			super();

			this.coupon = coupon;
			this.frequency = frequency;
			this.dt = dt;
			
		}
		
		@Override
		public Double value(final List<Object> args) {
			// Only arguments 0, 1 and 3 are read: time, state action and mode. Arguments 2 and 4
			// of the five that xdim declares go unused.
			double t = (double) args.get(0);
			double action = (double) args.get(1);
			
			double mode = (double) args.get(3);

			Double fx = 0.0;
			
			// no coupon once exercised (action or mode 1.0)
			if((action == 1.0) || (mode == 1.0)) {
				return(0.0);
			}
			
			// Rounding t/dt to a step count absorbs floating-point error in t. A payment falls on
			// each step whose count is a multiple of frequency, but never at t = 0. With dt 0.25
			// and frequency 2, t 0.5 is step 2 and pays; t 0.75 is step 3 and pays nothing. A
			// frequency of 0 makes the modulo throw ArithmeticException.
			int nt = (int) Math.round(t/dt);
			int ct = nt % frequency;
			
			fx = ct == 0 && t > 0 ? this.coupon : 0.0;

			return(fx);
		}
		
		@Override
		public void setParameter(String key, Object value) throws ClassCastException {

			
		}
		
		@Override
		public Object getParameter(String key) {
			if(key.equals("xdim")){
				return Integer.valueOf(5);

			} else {
				return(null);
			}

		}

	}

	
	public AssetFunctionFactory() {
		super();
	}
	
	public IFunctionX<List<Object>, Double> getRangeLinearFunction(final double xmin, final double xmax) {
		return(new RangeLinearFunction(xmin, xmax));
	}

	public IFunctionX<List<Object>, Double> getDiscountFunction(final double rf, final double dt) {
		return(new DiscountFunction(rf, dt));
	}
	
	public IFunctionX<List<Object>, Double> getCouponFunction(final double coupon, final int frequency, final double dt) {
		return(new CouponFunction(coupon, frequency, dt));
	}
	
}
