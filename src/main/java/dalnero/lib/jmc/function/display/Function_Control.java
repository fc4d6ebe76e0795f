/*
 * Binds a combo box and a slider to formula variables so that changing them reruns the whole
 * calculation. The first evaluate reads the variables and their bounds from its arguments and
 * finds the UI pieces among the calculator's attribute holders. It then wires the listeners; later
 * calls do nothing, and every call returns null. Each recalculation maps the slider into the
 * chosen variable's range, pins all set variables, recomputes, then refreshes the table view and
 * the output text.
 */
package dalnero.lib.jmc.function.display;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import jkr.core.iLib.IAttributeHolder;
import jkr.core.utils.data.FormatUtils;
import jkr.datalink.iApp.input.IParametersItem;
import jkr.parser.iLib.math.code.ICodeBlock;
import jkr.parser.iLib.math.formula.exception.EvalException;
import jkr.parser.lib.jmc.formula.function.Function;

import dalnero.app.jmc.ViewDataItem;
import dalnero.iAction.jmc.IRunEcolabCodeAction;
import dalnero.iAction.jmc.IViewDataAction;

public class Function_Control extends Function{


	private Map<String, ICodeBlock> vars;
	/**
	 * These maps are keyed by variable name. xlast holds null for a variable until a recalculation
	 * runs while it is selected.
	 */
	private Map<String, Double> xmin, xmax, xlast;
	
	private JComboBox<String> box;// combo box for variable
	private JSlider slider; // slider for param value
	private JLabel label; //param value
	private double v; // parameter value
	
	private boolean controlSet = false;


	private ViewDataItem viewDataItem;
	private IParametersItem calculatorItem;
	private IRunEcolabCodeAction runCodeAction;
	private JTextArea execOutputArea;

	@SuppressWarnings("unchecked")
	@Override
	public Object evaluate() throws EvalException {

		if(!controlSet){

			// xmin, xmax, xlast, vars
			setVariables();

			List<IAttributeHolder> attributeHolders = calculator.getAttributeHolders();
			// Every holder is tested for every role, so if several holders match, the last one in
			// list order wins.
			for(IAttributeHolder attrHolder : attributeHolders){
				if(attrHolder instanceof ViewDataItem){
					viewDataItem = (ViewDataItem)attrHolder;
				}
				else if(attrHolder instanceof IParametersItem){
					calculatorItem = (IParametersItem)attrHolder;
				}

				if(attrHolder.getAttribute("/component[@id='variableBox']")!=null)
					box = (JComboBox<String>)attrHolder.getAttribute("/component[@id='variableBox']");
				if(attrHolder.getAttribute("/component[@id='variableSlider']")!=null)
					slider = (JSlider)attrHolder.getAttribute("/component[@id='variableSlider']");
				if(attrHolder.getAttribute("/component[@id='variableLabel']")!=null)
					label = (JLabel)attrHolder.getAttribute("/component[@id='variableLabel']");
			}

			if(box != null && slider!=null)
				setControls();				

			runCodeAction = (IRunEcolabCodeAction)calculator.getObjectRef("runCodeAction");
			execOutputArea = (JTextArea)calculator.getComponentRef("execOutputArea");


			controlSet = true;


			return null;
		}
		else{
			return null;
		}
	}


	@Override
	public String getUsage() {
		return "String _CONTROL(List<IVariable> vars, List<Number> xmin, List<Number> xmax)";
	}

	@Override
	public String getDescription() {
		return "Using control elements, recalculate the code as the control actions are triggered.";
	}

	private void recalculate(){
		// update variable list for recalculation
		String name = (String)box.getSelectedItem();
		// The slider is read as a fraction of 100, and v interpolates linearly between the bounds.
		// For example, position 25 with range 2 to 10 gives x=0.25 and v=0.25*10+0.75*2=4.0.
		double x = slider.getValue()/100.;
		double a = xmin.get(name);
		double b = xmax.get(name);
		v = x*b+(1-x)*a;
		xlast.put(name, v);
		// Each variable with a stored value is set to it and disabled during the recalculation.
		// Variables still null in xlast are left as they are.
		for(String _name:vars.keySet()){
			Double vi = xlast.get(_name);
			if(vi!=null){
				vars.get(_name).setValue(vi);
				vars.get(_name).setEnabled(false);
			}
		}

		// recalculate
		calculator.recalculateAll();

		// reset values
		for(ICodeBlock var:vars.values())
			var.setEnabled(true);
		
		// update view panel:
		IViewDataAction viewDataAction = viewDataItem.getViewDataAction();
		
		// final call to populate container. Prevents from recalculating and populating multiple times
		viewDataAction.populateTableContainer();

		
		// full output related values
		boolean isFullOutput = calculatorItem.getAttribute("/component[@id='isFullOutput']").equals("1");
		boolean addTypeOutput = calculatorItem.getAttribute("/component[@id='addTypeOutput']").equals("1");
		// The digit count is parsed from trimmed attribute text, so non-numeric text throws
		// NumberFormatException.
		int numDigits = Integer.parseInt(((String) calculatorItem.getAttribute("/component[@id='numDigits']")).trim());
		String out = runCodeAction.displayOutput(isFullOutput, addTypeOutput, numDigits);
		execOutputArea.setText(out);

	}

	private void setParamValue(){
		// The label is updated on the Swing event thread with whatever v was last set by
		// recalculate or the combo box listener.
		SwingUtilities.invokeLater(new Runnable(){
			@Override
			public void run(){
				label.setText(FormatUtils.format(v));
			}
		});
	}

	private void setVariables(){
		// LinkedHashMap keeps argument order, and that order later fixes the order of the combo
		// box items.
		vars = new LinkedHashMap<String, ICodeBlock>();
		xmin = new LinkedHashMap<String, Double>();
		xmax = new LinkedHashMap<String, Double>();
		xlast = new LinkedHashMap<String, Double>();
		@SuppressWarnings("unchecked")
		List<ICodeBlock> _vars = (List<ICodeBlock>)args.get(0);
		@SuppressWarnings("unchecked")
		List<Double> _xmin = (List<Double>)args.get(1);
		@SuppressWarnings("unchecked")
		List<Double> _xmax = (List<Double>)args.get(2);
		// Bounds are matched to variables by position, so the three argument lists must line up
		// index by index. A repeated variable name overwrites its earlier entry in each map.
		int i=0;
		for(ICodeBlock _var:_vars){
			String name = _var.getName();
			vars.put(name, _var);
			xmin.put(name, _xmin.get(i));
			xmax.put(name, _xmax.get(i));
			xlast.put(name, null);
			i++;
		}
	}

	private void setControls(){

		// remove all listeners
		for(MouseListener l:slider.getMouseListeners()){
			if(l instanceof SetSliderParamListener)
				slider.removeMouseListener(l);
		}
		for(ItemListener l:box.getItemListeners()){
			box.removeItemListener(l);
		}
		box.removeAllItems();


		for(String name:vars.keySet()){
			box.addItem(name);
		}


		// add listener for combo box
		box.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent e) {
				String name = (String)box.getSelectedItem();
				// A variable that already has a value moves the slider back to its position, the
				// inverse of recalculate: v=4 with range 2 to 10 gives 100*(4-2)/8=25. A variable
				// without a value is recalculated from the current slider position instead.
				if(xlast.get(name)!=null){
					v = xlast.get(name);
					double a = xmin.get(name);
					double b = xmax.get(name);
					slider.setValue((int) (100.*(v-a)/(b-a)));
				}
				else{
					recalculate();
				}
				setParamValue();
			}
		});
		// add listener for slider
		slider.addMouseListener(new SetSliderParamListener());

	}

	/**
	 * Recalculation runs only when the mouse button is released on the slider, not for each value
	 * passed while dragging.
	 */
	private class SetSliderParamListener extends MouseAdapter{
		@Override
		public void mouseReleased(MouseEvent e){
			recalculate();
			setParamValue();
		}
	}




}
