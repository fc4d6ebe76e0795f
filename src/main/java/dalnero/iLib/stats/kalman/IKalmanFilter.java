/*
 * Declares a Kalman filter that is given rows of measurements and the Phi, H, Q and R model
 * matrices, and has an estimate step. Prior and posterior state rows can be read back, along with
 * the gain and covariance matrices mapped by time interval.
 */
package dalnero.iLib.stats.kalman;

import java.util.List;
import java.util.Map;

public interface IKalmanFilter {

	public void setMeasurements(List<List<Double>> measurements);
	
	public void setModelParameters(
			List<List<Double>> Phi, 
			List<List<Double>> H, 
			List<List<Double>> Q, 
			List<List<Double>> R); 
	
	public void estimate();

	public List<List<Double>> getStatesPrior();
	public List<List<Double>> getStatesPosterior();
	
	public Map<Integer, List<List<Double>>> getKalmanGain();
	
	/**
	 * 
	 * @return Map keys are time intervals, values are matrices.
	 */
	public Map<Integer, List<List<Double>>> getCovPrior(); 
	public Map<Integer, List<List<Double>>> getCovPosterior(); 

}
