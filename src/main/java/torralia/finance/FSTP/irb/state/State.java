/*
 * Diffusion-control state whose setState also copies the number into the inherited value field.
 */
package torralia.finance.FSTP.irb.state;

import dalnero.lib.stats.markov.diffusion.state.R1.StateDiffusionCtrlR1;

public class State extends StateDiffusionCtrlR1 {
	// constructor
	
	public State() {
		super();		
	}
	
	@Override
	public void setState(Double x) {
		super.setState(x);
		this.value = x;
	}

	
}
