package dalnero.lib.stats.kalman;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import dalnero.iLib.math.calculator.algebra.matrix.dbl.IMatrixCalculator;
import dalnero.iLib.math.calculator.algebra.matrix.dbl.IMatrixStructureCalculator;
import dalnero.iLib.stats.kalman.IKalmanFilter;
import dalnero.iLib.stats.regression.linear.IRegressionLinear;
import dalnero.lib.math.calculator.algebra.matrix.dbl.MatrixCalculator;
import dalnero.lib.math.calculator.algebra.matrix.dbl.MatrixStructureCalculator;
import dalnero.lib.stats.regression.linear.OLS;

/**
 * Linear Kalman filter. Step 0 is initialised by OLS on the first measurement, then each later
 * measurement gets one predict and one update step.
 */
public class KalmanFilter implements IKalmanFilter {

	protected int									n;
	protected int									T;

	protected List<List<Double>>					measurements;

	protected List<List<Double>>					Phi;		// State transition matrix
	protected List<List<Double>>					PhiT;

	protected List<List<Double>>					H;			// Observation matrix
	protected List<List<Double>>					HT;

	protected List<List<Double>>					Q;			// Model error covariance matrix

	protected List<List<Double>>					R;			// Observation error covariance matrix

	protected List<List<Double>>					statesPrior;		// predicted states a priori
	protected List<List<Double>>					statesPosterior;	// predicted states a posteriori
	protected Map<Integer, List<List<Double>>>		kalmanGain;
	protected Map<Integer, List<List<Double>>>		covPrior;
	protected Map<Integer, List<List<Double>>>		covPosterior;

	protected List<List<Double>>					I;		// Identity matrix

	protected IRegressionLinear						regressionLinear;

	protected IMatrixCalculator						matrixCalculator			= new MatrixCalculator();
	private IMatrixStructureCalculator				matrixStructureCalculator	= new MatrixStructureCalculator();

	public KalmanFilter() {
		super();

		statesPrior			= new ArrayList<>();
		statesPosterior		= new ArrayList<>();
		kalmanGain			= new LinkedHashMap<>();
		covPrior			= new LinkedHashMap<>();
		covPosterior		= new LinkedHashMap<>();

		I = matrixStructureCalculator.eye(n);		
	}

	@Override
	public void setMeasurements(List<List<Double>> measurements) {
		this.measurements = measurements;
		// Each element is the measurement vector for one time step, so T is the number of steps.
		T = measurements.size();
	}

	@Override
	public void setModelParameters(List<List<Double>> Phi, List<List<Double>> H, List<List<Double>> Q, List<List<Double>> R) {
		// The state size n is the row count of Phi. The transposes and the identity are cached
		// here, so this must run before estimate.
		n = Phi.size();
		this.Phi	= Phi;
		this.H		= H;
		this.Q		= Q;
		this.R		= R;

		PhiT		= matrixCalculator.transpose_A(Phi);
		HT			= matrixCalculator.transpose_A(H);		
		I			= matrixStructureCalculator.eye(n);
	}

	@Override
	public void estimate() {
		// Step 0 must exist first, since the loop reads the posterior state and covariance at
		// index t. Results are appended, not cleared, so a second call lengthens the state lists
		// while the maps are overwritten by index.
		runInitialValues();
		runSequentialValues();
	}

	@Override
	public List<List<Double>> getStatesPrior() {
		return statesPrior;
	}

	@Override
	public List<List<Double>> getStatesPosterior() {
		return statesPosterior;
	}

	@Override
	public Map<Integer, List<List<Double>>> getKalmanGain() {
		return kalmanGain;
	}

	@Override
	public Map<Integer, List<List<Double>>> getCovPrior() {
		return covPrior;
	}

	@Override
	public Map<Integer, List<List<Double>>> getCovPosterior() {
		return covPosterior;
	}

	protected void runInitialValues() {
		// Assign initial coefficients and error
		regressionLinear = new OLS(n);
		// Regressing the first measurement on H gives the initial state; its variance matrix seeds
		// the covariance. Prior and posterior at step 0 share the same objects.
		regressionLinear.setX(H);
		regressionLinear.setY(measurements.get(0));
		regressionLinear.set();
		regressionLinear.estimate();

		List<Double> beta = regressionLinear.getSlope();
		statesPrior.add(beta);
		statesPosterior.add(beta);

		List<List<Double>> cov = regressionLinear.getVar();
		covPrior.put(0, cov);
		covPosterior.put(0, cov);

		// No gain is computed at step 0; an n by n zero matrix keeps the map filled from index 0.
		List<List<Double>> K0 = matrixStructureCalculator.zeros(n, n);
		kalmanGain.put(0, K0);
	}

	protected void runSequentialValues() {
		// Step t produces step t+1 from measurement t+1, so there are T-1 iterations.
		for(int t=0; t<T-1; t++) {
			// State extrapolation equation (TIME UPDATE)
			List<Double> xk = statesPosterior.get(t);									// x_[k] = Phi * x^[k-1]
			List<Double> x_ = matrixCalculator.times_cAx(1.0, Phi, xk);
			statesPrior.add(x_);														// Add prediction (x_[k]) to states priori collection

			List<List<Double>> Pk	= covPosterior.get(t);								// P_[k] = Phi * P^[k-1] * Phi' + Q
			List<List<Double>> P_	= matrixCalculator.times_ABc(Phi, matrixCalculator.times_ABc(Pk, PhiT, 1.0), 1.0);		
			P_	= matrixCalculator.linsum_AB(1.0, P_, 1.0, Q);
			covPrior.put(t+1, P_);														// Add error (P_[k]) to the collection

			List<List<Double>> K_	= matrixCalculator.times_ABc(H, matrixCalculator.times_ABc(P_, HT, 1.0), 1.0);		// Calculate the Kalman gain K_[k]						
			K_	= matrixCalculator.linsum_AB(1.0, K_, 1.0, R);
			// The inverted matrix H*P_*H' + R must be nonsingular.
			K_	= matrixCalculator.inverse_A(K_);
			K_	= matrixCalculator.times_ABc(matrixCalculator.times_ABc(P_, HT, 1.0), K_, 1.0);	
			kalmanGain.put(t+1, K_);													// Add Kalman gain K_[k] to the collection

			List<Double> z_ = measurements.get(t+1);									// Read the observation z[k]
			List<Double> i_ = matrixCalculator.linsum_xy(1.0, z_, -1.0, matrixCalculator.times_cAx(1.0, H, x_));	// Calculate the innovation vector i[k] = z[k] - H*x_[k]

			// State update equation (MEASUREMENT UPDATE)
			List<Double> xk_ = matrixCalculator.linsum_xy(1.0, x_, 1.0, matrixCalculator.times_cAx(1.0, K_, i_));	// Calculate the updated state estimate x^[k] = x_[k] + K_[k] * i[k]						
			statesPosterior.add(xk_);																				// Add posterior to the collection

			List<List<Double>> Pk_ = matrixCalculator.linsum_AB(1.0, I, -1.0, matrixCalculator.times_ABc(K_, H, 1.0));	// Calculate the error P^[k] = (I - K_[k]*H)* P_[k]
			Pk_ = matrixCalculator.times_ABc(Pk_, P_, 1.0);
			covPosterior.put(t+1, Pk_);																				// Add error P^[k] to the collection
		}
	}
}
