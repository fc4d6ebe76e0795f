/*
 * Builds a one-dimensional diffusion Markov tree from positional arguments: 0 id, 1 T, 2 dt, 3 the
 * initial condition, 4 a map of sets, 5 and 6 the model, then optionally a map of maps and a map
 * of parameters. evaluate first runs setProcessParameters, which fills the protected fields and
 * four flags from the argument count and from the keys the maps hold. The flags then pick one of
 * eight factory overloads. Controlled builds use factoryDiffusionCtrlR1, which is constructed
 * around the plain factoryDiffusionR1. After a build, the messages gathered by the plain factory's
 * converter go to the console.
 */
package dalnero.lib.jmc.function.stats.process.markov;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jkr.datalink.iLib.data.math.function.IFunctionX;
import jkr.parser.iLib.math.formula.exception.EvalException;
import jkr.parser.lib.jmc.formula.function.Function;

import dalnero.iLib.stats.markov.diffusion.state.R1.IStateDiffusionCtrlR1;
import dalnero.iLib.stats.markov.diffusion.tree.R1.ITreeDiffusionR1;
import dalnero.iLib.stats.markov.factory.diffusion.R1.IFactoryDiffusionCtrlR1;
import dalnero.iLib.stats.markov.factory.diffusion.R1.IFactoryDiffusionR1;
import dalnero.iLib.stats.markov.factory.diffusion.R1.model.IDiffusionModel;
import dalnero.iLib.stats.markov.factory.diffusion.R1.model.IDiffusionModelLibrary;
import dalnero.lib.stats.markov.exception.MarkovException;
import dalnero.lib.stats.markov.factory.diffusion.R1.FactoryDiffusionCtrlR1;
import dalnero.lib.stats.markov.factory.diffusion.R1.FactoryDiffusionR1;
import dalnero.lib.stats.markov.factory.diffusion.R1.model.DiffusionModel;
import dalnero.lib.stats.markov.factory.diffusion.R1.model.DiffusionModelLibrary;

public class FunctionDiffusionR1<N extends IStateDiffusionCtrlR1> extends Function {

    /**
     * Builds uncontrolled trees; its converter also supplies the messages shown by
     * displayExceptions.
     */
    protected IFactoryDiffusionR1<N> factoryDiffusionR1;

    /**
     * Builds controlled trees; it is created with factoryDiffusionR1 passed in.
     */
    protected IFactoryDiffusionCtrlR1<N> factoryDiffusionCtrlR1;

    protected IDiffusionModelLibrary diffusionModelLibrary;

    // keys of key-arguments
    protected String KEY_STATE = "STATE";
    protected String KEY_STATES = "STATES";
    protected String KEY_MODE = "MODE";
    protected String KEY_MODES = "MODES";
    protected String KEY_MODE_TYPES = "MODE-TYPES";
    protected String KEY_STATE_ACTION = "STATE-ACTION";
    protected String KEY_STATE_ACTIONS = "STATE-ACTIONS";
    protected String KEY_MODE_ACTION = "MODE-ACTION";
    protected String KEY_MODE_ACTIONS = "MODE-ACTIONS";
    protected String KEY_MU = "MU";
    protected String KEY_SIGMA = "SIGMA";
    protected String KEY_STATE_MAP = "STATE-MAP";
    protected String KEY_MODE_MAP = "MODE-MAP";
    protected String KEY_PARAMS = "PARAMS";

    /**
     * The flags are recomputed at the start of each evaluate, so these initial values never reach
     * a build.
     */
    protected boolean isTreeStructure = true;
    protected boolean isModeStructure = false;
    protected boolean isControlled = false;
    protected boolean hasParameters = false;

    protected String id;
    protected Double T;
    protected Double dt;
    protected Double x0;
    /**
     * Taken unchanged from the STATES entry of argument 4; null when that key is missing.
     */
    protected Object states;
    /**
     * modeDefault, modeActionDefault and y0 are set only from a map in argument 3. Otherwise they
     * are 0, 0 and null, whatever an earlier call set.
     */
    protected int modeDefault;
    protected int modeActionDefault;
    protected Double y0;
    protected List<Double> stateActions;
    protected List<Integer> modes;
    protected List<Integer> modeActions;
    protected Map<Integer, Boolean> isAbsorbingMode;
    protected IDiffusionModel model;
    /**
     * Qx is null unless argument 7 has a STATE-MAP entry. Qm is never null after
     * setProcessParameters.
     */
    protected Map<Double, Double> Qx;
    protected Object Qm;
    protected Map<String, Object> params;
    /**
     * Argument count of the current call. It is set first in setProcessParameters because
     * isTreeStructure and hasParameters read it.
     */
    protected int nargs;

    public FunctionDiffusionR1() {
        super();
        factoryDiffusionR1 = new FactoryDiffusionR1<>();
        factoryDiffusionCtrlR1 = new FactoryDiffusionCtrlR1<>(factoryDiffusionR1);
        diffusionModelLibrary = new DiffusionModelLibrary();
    }

    @Override
    public Object evaluate() throws EvalException {
        setProcessParameters();

        // A MarkovException is raised as an EvalException with its message.
        ITreeDiffusionR1<N> tree = null;
        // Qx is passed only when isTreeStructure, and the mode fields and Qm only when
        // isModeStructure. y0 and stateActions are passed only when isControlled, and the
        // mode-action fields need both flags.
        if (isControlled) {
            try {
                if (isModeStructure) {
                    tree = isTreeStructure ?
                            factoryDiffusionCtrlR1.buildMarkovTree(
                                    id, T, dt,
                                    x0, states,
                                    modeDefault, modes, isAbsorbingMode,
                                    y0, stateActions,
                                    modeActionDefault, modeActions,
                                    model, Qx, Qm, params) :
                            factoryDiffusionCtrlR1.buildMarkovTree(
                                    id, T, dt,
                                    x0, states,
                                    modeDefault, modes, isAbsorbingMode,
                                    y0, stateActions,
                                    modeActionDefault, modeActions,
                                    model, Qm, params);
                } else {
                    tree = isTreeStructure ?
                            factoryDiffusionCtrlR1.buildMarkovTree(
                                    id, T, dt,
                                    x0, states,
                                    y0, stateActions,
                                    model, Qx, params) :
                            factoryDiffusionCtrlR1.buildMarkovTree(
                                    id, T, dt,
                                    x0, states,
                                    y0, stateActions,
                                    model, params);
                }
            } catch (MarkovException e) {
                // When this is thrown, displayExceptions below is not reached.
                throw new EvalException(e.getMessage());
            }
        } else {
            try {
                if (isModeStructure) {
                    tree = isTreeStructure ?
                            factoryDiffusionR1.buildMarkovTree(
                                    id, T, dt,
                                    x0, states,
                                    modeDefault, modes, isAbsorbingMode,
                                    model, Qx, Qm, params) :
                            factoryDiffusionR1.buildMarkovTree(
                                    id, T, dt,
                                    x0, states,
                                    modeDefault, modes, isAbsorbingMode,
                                    model, Qm, params);
                } else {
                    tree = isTreeStructure ?
                            factoryDiffusionR1.buildMarkovTree(
                                    id, T, dt,
                                    x0, states,
                                    model, Qx, params) :
                            factoryDiffusionR1.buildMarkovTree(
                                    id, T, dt,
                                    x0, states,
                                    model, params);
                }
            } catch (MarkovException e) {
                throw new EvalException(e.getMessage());
            }
        }
        // Converter messages are reported here rather than thrown, so a tree is returned even when
        // some were recorded.
        displayExceptions();
        return tree;
    }

    @Override
    public String getUsage() {
        return "MarkovProcess DIFFUSIONR1(id As String, T As Number, dt As Double, mu as IFunctionX, sigma As IFunctionX)";
    }

    @Override
    public String getDescription() {
        return "Construct and return a diffusion process object (as a special case of a Markov process)";
    }

    /**
     * Reads the exception list of factoryDiffusionR1's converter and writes each message to the
     * console; nothing here clears that list.
     */
    protected void displayExceptions() {
        List<MarkovException> exceptions = factoryDiffusionR1.getConverter().getExceptionList();
        for (MarkovException e : exceptions)
            console.setText(e.getMessage(), true);
    }

    protected void setProcessParameters() {
        nargs = args.size();
        // hasParameters reads the other three flags, so it must run after them, and all four need
        // nargs set just above.
        isTreeStructure = isTreeStructure();
        isModeStructure = isModeStructure();
        isControlled = isControlled();
        hasParameters = hasParameters();

        id = (String) args.get(0);
        T = ((Number) args.get(1)).doubleValue();
        dt = ((Number) args.get(2)).doubleValue();

        modeDefault = 0;
        modeActionDefault = 0;
        y0 = null;
        // Argument 3 is either a plain number used as x0, or a map whose STATE, MODE, STATE-ACTION
        // and MODE-ACTION entries give x0, the default mode, y0 and the default mode action. A map
        // without STATE leaves x0 null.
        if (args.get(3) instanceof Number)
            x0 = ((Number) args.get(3)).doubleValue();
        else {
            Map<String, Double> initialCondition = (Map<String, Double>) args.get(3);
            x0 = initialCondition.get(KEY_STATE);
            if (initialCondition.containsKey(KEY_MODE))
                modeDefault = initialCondition.get(KEY_MODE).intValue();
            y0 = initialCondition.get(KEY_STATE_ACTION);
            if (initialCondition.containsKey(KEY_MODE_ACTION))
                modeActionDefault = initialCondition.get(KEY_MODE_ACTION).intValue();
        }


        Map<String, Object> sets = (Map<String, Object>) args.get(4);
        states = sets.get(KEY_STATES);
        // The MODES key is also what sets isModeStructure, so the one-element fallback
        // [modeDefault] is never handed to a build; it only keeps the field non-null.
        if (sets.containsKey(KEY_MODES))
            modes = convertType((List<Number>) sets.get(KEY_MODES));
        else
            modes = Arrays.asList(modeDefault);
        // Likewise, STATE-ACTIONS sets isControlled, so the [0.0] fallback never reaches a
        // controlled build.
        if (sets.containsKey(KEY_STATE_ACTIONS))
            stateActions = (List<Double>) sets.get(KEY_STATE_ACTIONS);
        else
            stateActions = Arrays.asList(0.0);
        // Mode actions reach a build only when both MODES and STATE-ACTIONS are present.
        if (sets.containsKey(KEY_MODE_ACTIONS))
            modeActions = convertType((List<Number>) sets.get(KEY_MODE_ACTIONS));
        else
            modeActions = Arrays.asList(modeActionDefault);

        isAbsorbingMode = new LinkedHashMap<>();
        // Any positive type marks a mode absorbing, e.g. {1: 1, 2: 0} gives {1=true, 2=false}.
        // Without MODE-TYPES, only modeDefault is listed, as non-absorbing.
        Map<Integer, Number> modeTypes = (Map<Integer, Number>) sets.get(KEY_MODE_TYPES);
        if (modeTypes != null) {
            for (Number mode : modeTypes.keySet()) {
                Number type = modeTypes.get(mode);
                isAbsorbingMode.put(mode.intValue(), type.doubleValue() > 0);
            }
        } else
            isAbsorbingMode.put(modeDefault, false);


        String modelName = null;
        Map<String, Double> modelParams = null;
        IFunctionX<List<Double>, Double> mu = null;
        IFunctionX<List<Double>, Double> sigma = null;
        // A name followed by a parameter map selects a library model; any other pair is cast to
        // the functions mu and sigma.
        if (args.get(5) instanceof String && args.get(6) instanceof Map) {
            modelName = (String) args.get(5);
            modelParams = (Map<String, Double>) args.get(6);
        } else {
            mu = (IFunctionX<List<Double>, Double>) args.get(5);
            sigma = (IFunctionX<List<Double>, Double>) args.get(6);
        }
        // When the library returns null, e.g. for a name it does not hold, a DiffusionModel is
        // built from mu and sigma, which are both null if a name was given. The parameter map is
        // still applied to that model.
        model = diffusionModelLibrary.getDiffusionModel(modelName);
        if (model == null)
            model = new DiffusionModel(mu, sigma);
        if (modelParams != null)
            model.setParameters(modelParams);


        // With exactly eight arguments and no tree, mode or control, argument 7 is read here as
        // the maps and again below as params.
        Map<String, Object> maps = args.size() >= 8 ?
                (LinkedHashMap<String, Object>) args.get(7) :
                new LinkedHashMap<>();

        Qx = (Map<Double, Double>) maps.get(KEY_STATE_MAP);
        // Keys of the mode map, and of any nested maps, become ints. Without MODE-MAP, Qm maps
        // modeDefault to itself.
        if (maps.containsKey(KEY_MODE_MAP))
            Qm = convertType((Map<String, Object>) maps.get(KEY_MODE_MAP));
        else {
            Qm = new LinkedHashMap<>();
            ((Map) Qm).put(modeDefault, modeDefault);
        }

        // Parameters are always the last argument, whether that is index 7 or 8.
        params = hasParameters ? (LinkedHashMap<String, Object>) args.get(nargs - 1) : new LinkedHashMap<>();
    }

    protected boolean isTreeStructure() {
        // A tree structure needs argument 7 and a STATE-MAP entry in it, so with seven arguments
        // or fewer this is false.
        if (nargs <= 7)
            return false;

        Map<String, Object> maps = (Map<String, Object>) args.get(7);
        return maps.containsKey(KEY_STATE_MAP);
    }

    protected boolean isModeStructure() {
        return ((Map<String, Object>) args.get(4)).containsKey(KEY_MODES);
    }

    protected boolean isControlled() {
        return ((Map<String, Object>) args.get(4)).containsKey(KEY_STATE_ACTIONS);
    }

    protected boolean hasParameters() {
        // && binds before ||. Nine arguments always mean a trailing parameter map, and eight mean
        // one only when tree, mode and control are all false; e.g. eight arguments with MODES in
        // argument 4 give no parameters.
        return nargs == 9 || nargs == 8 && !(isTreeStructure || isModeStructure || isControlled);
    }

    /**
     * Truncates each number, e.g. [0.0, 1.9] becomes [0, 1].
     */
    protected List<Integer> convertType(List<Number> x) {
        List<Integer> _x = new ArrayList<>();
        for (Number xi : x)
            _x.add(xi.intValue());
        return _x;
    }

    /**
     * Rebuilds the map in key order, with each key truncated to an int and nested maps converted
     * the same way, e.g. {1.0: {2.0: 0.5}} becomes {1: {2: 0.5}}. A key that is not a Number
     * raises ClassCastException.
     */
    protected Map convertType(Map x) {
        Map _x = new LinkedHashMap<>();
        for (Object xi : x.keySet()) {
            Object vi = x.get(xi);
            if (vi instanceof Map)
                vi = convertType((Map) vi);
            _x.put(((Number) xi).intValue(), vi);
        }
        return _x;
    }

}
