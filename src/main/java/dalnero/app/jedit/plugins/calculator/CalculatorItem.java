/*
 * Wires the LOAD and RUN buttons of a JMC code console to two injected actions. LOAD puts the text
 * of a file into the code area, and RUN hands that text to the load action, parses it, runs it
 * through the run action and writes the formatted variables to the output area. The calculator
 * from the load action is shared: this item and its children are registered on it as attribute
 * holders, and each ViewDataItem child is refreshed from it after the run.
 */
package dalnero.app.jedit.plugins.calculator;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.AbstractButton;
import javax.swing.JTextArea;

import jkr.core.app.AbstractApplicationItem;
import jkr.core.iApp.IAbstractApplicationItem;
import jkr.datalink.iApp.input.IParametersItem;
import jkr.graphics.iLib.draw3d.MyDrawable3D;
import jkr.parser.iAction.math.equation.ILoadCodeAction;
import jkr.parser.iLib.math.calculator.ICalculator;

import dalnero.app.jmc.ViewDataItem;
import dalnero.iAction.jmc.IRunEcolabCodeAction;

/**
 * Console of JMC code. LOAD reads the file named in codeFilePath into codeArea; RUN runs the code
 * of codeArea and lists its variables in execOutputArea (as isFullOutput, addTypeOutput and
 * numDigits say) and in the data views of the child items, which are shown at the right.
 */
public class CalculatorItem extends AbstractApplicationItem implements IParametersItem {

	protected MyDrawable3D myDrawable3D;
	protected ILoadCodeAction loadCodeAction;
	protected IRunEcolabCodeAction runCodeAction;

	public void setLoadCodeAction(ILoadCodeAction loadCodeAction) {
		this.loadCodeAction = loadCodeAction;
	}

	public void setRunCodeAction(IRunEcolabCodeAction runCodeAction) {
		this.runCodeAction = runCodeAction;
	}

	@Override
	public void setApplicationItem() {
		super.setApplicationItem();
		((AbstractButton) getComponent("LOAD")).addActionListener(e -> loadCode());
		((AbstractButton) getComponent("RUN")).addActionListener(e -> runCode());
		for (IAbstractApplicationItem child : childs.values()) {
			// Each child panel goes into grid column 2 from row 0, spans the remaining rows and
			// fills its cell both ways, so all children share that column.
			panel.add(child.getPanel(), new GridBagConstraints(2, 0, 1, GridBagConstraints.REMAINDER, 1, 1,
					GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(2, 4, 2, 4), 0, 0));
		}
	}

	/**
	 * Reads the code file into the code area
	 */
	public void loadCode() {
		try {
			String path = getAttribute("component[@id='codeFilePath']");
			// The whole file is read at once and decoded as UTF-8.
			setAttribute("component[@id='codeArea']", new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
		} catch (IOException e) {
			// A read failure is shown in the output area rather than thrown.
			setAttribute("component[@id='execOutputArea']", "Error: " + e);
		}
	}

	/**
	 * Parses and runs the code of the code area, then shows its variables
	 */
	public void runCode() {
		JTextArea execOutputArea = (JTextArea) getComponent("execOutputArea");
		// Clearing first means a failed load leaves only its error text.
		execOutputArea.setText("");
		try {
			loadCodeAction.loadCode(getAttribute("component[@id='codeArea']"));
		} catch (IOException e) {
			execOutputArea.setText("Error: " + e);
			// Returning here skips parsing and running on code that could not be loaded.
			return;
		}
		loadCodeAction.parseEquationList();
		ICalculator calculator = loadCodeAction.getCalculator();
		// Registration happens only on the first run against a given calculator object, so holders
		// are not added twice.
		if (!calculator.getAttributeHolders().contains(this)) {
			calculator.addAttributeHolder(this);
			for (IAbstractApplicationItem child : childs.values()) {
				calculator.addAttributeHolder(child);
			}
		}
		// These references are set before runCalculator so the running code can reach them.
		calculator.setObjectRef("runCodeAction", runCodeAction);
		calculator.setComponentRef("execOutputArea", execOutputArea);
		runCodeAction.setCalculator(calculator);
		runCodeAction.runCalculator();
		// The views are refreshed after the run so they read the variables it computed.
		for (IAbstractApplicationItem child : childs.values()) {
			if (child instanceof ViewDataItem) {
				((ViewDataItem) child).getViewDataAction().setCalculator(calculator);
				((ViewDataItem) child).getViewDataAction().populateTableContainer();
			}
		}
		// A flag is on only when its attribute is exactly "1"; any other value, null included,
		// turns it off.
		boolean isFullOutput = "1".equals(getAttribute("component[@id='isFullOutput']"));
		boolean addTypeOutput = "1".equals(getAttribute("component[@id='addTypeOutput']"));
		// Surrounding spaces are trimmed, so " 4 " gives 4 digits.
		int numDigits = Integer.parseInt(((String) getAttribute("component[@id='numDigits']")).trim());
		execOutputArea.append(runCodeAction.displayOutput(isFullOutput, addTypeOutput, numDigits));
	}
}
