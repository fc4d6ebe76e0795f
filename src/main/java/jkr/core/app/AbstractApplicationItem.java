/*
 * Builds a GridBagLayout panel from a panel XML and keeps each of its Swing components by id,
 * followed by any components made elsewhere. The current values of those components are read back
 * as parameters. They are also read and written as attributes keyed by XPath paths into the same
 * XML, and every write tells the attribute change listeners. runApplicationItem shows the panel as
 * an internal frame on ApplicationFactory's desktop. setPanelComponents, setListeners and the
 * tooltip should be set before setApplicationItem, which must run before runApplicationItem or any
 * parameter or attribute lookup.
 */
package jkr.core.app;

import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import jkr.core.iApp.IAbstractApplication;
import jkr.core.iApp.IAbstractApplicationAction;
import jkr.core.iApp.IAbstractApplicationItem;
import jkr.core.iLib.IAttributeChangeListener;
import jkr.core.iLib.IAttributeHolder;
import jkr.core.iLib.IComponentHolder;
import jkr.core.lib.AttributeChangeEvent;
import jkr.core.utils.Properties;
import jkr.core.utils.resolver.PathResolver;
import jkr.guibuilder.iLib.panel.IComponentKR09;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * An application item: a panel built from a panel XML such as
 * {@code <panel title="Options" width="400" height="200"><component id="FOLDER_PATH" type="text" label="Folder" value="."/></panel>}
 * (types text, textarea, checkbox, button, label, combo with comma separated values, slider with min and max),
 * shown as an internal frame of the desktop, with the actions its buttons start.
 */
public class AbstractApplicationItem implements IAbstractApplicationItem {

	/**
	 * When null, setApplicationItem leaves the panel empty and no component or XPath lookup finds
	 * anything.
	 */
	protected String panelXmlFilePath;
	protected String propertiesFilePath;
	protected String id, name, title, tooltip;
	/**
	 * Defaults that the panel XML's width and height attributes override; they are used only when
	 * a frame is made.
	 */
	protected int width = 400, height = 300;
	/**
	 * Used as the visibility only until a frame exists.
	 */
	protected boolean isVisible = true;
	protected IAbstractApplication application;
	protected IAbstractApplicationItem parent;
	protected Properties properties;
	protected Element panelElement;
	protected JPanel panel;
	protected JInternalFrame frame;
	protected Image imageBackground;
	/**
	 * Holds the panel XML's components, then panelComponents; a repeated id keeps only the later
	 * component here.
	 */
	protected Map<String, JComponent> components = new LinkedHashMap<String, JComponent>();
	protected Map<String, IAbstractApplicationItem> childs = new LinkedHashMap<String, IAbstractApplicationItem>();
	protected Map<String, IAbstractApplicationAction> actions = new LinkedHashMap<String, IAbstractApplicationAction>();
	protected Map<String, JComponent> panelComponents = new LinkedHashMap<String, JComponent>();
	protected Map<String, ActionListener> listeners = new LinkedHashMap<String, ActionListener>();
	/**
	 * Values set through setField, kept apart from the parameters read off the components.
	 */
	protected Map<String, Object> fields = new LinkedHashMap<String, Object>();
	protected Map<String, Object> parameters = new LinkedHashMap<String, Object>();
	/**
	 * Values written to keys that do not resolve to a text component of the panel.
	 */
	protected Map<Object, Object> attributes = new LinkedHashMap<Object, Object>();
	protected List<IAttributeHolder> attributeHolders = new ArrayList<IAttributeHolder>();
	protected List<IComponentHolder> componentHolders = new ArrayList<IComponentHolder>();
	protected List<IAttributeChangeListener> attributeChangeListeners = new ArrayList<IAttributeChangeListener>();

	public void setPanelXmlFilePath(String panelXmlFilePath) {
		this.panelXmlFilePath = panelXmlFilePath;
	}

	/**
	 * The keys are the action names, which are also the ids of the buttons that start them.
	 */
	public void setActions(Map<String, IAbstractApplicationAction> actions) {
		// Adds to the current actions instead of replacing the map, so an action with the same
		// name is overwritten and the others stay.
		for (String key : actions.keySet()) {
			addAction(key, actions.get(key));
		}
	}

	/**
	 * Components made elsewhere (a canvas, a table container), shown below the panel XML's ones under their ids
	 */
	public void setPanelComponents(Map<String, JComponent> panelComponents) {
		this.panelComponents = panelComponents;
	}

	/**
	 * Plain ActionListeners, each bound to the button whose id is its key
	 */
	public void setListeners(Map<String, ActionListener> listeners) {
		this.listeners = listeners;
	}

	@Override
	public void setApplication(IAbstractApplication application) {
		this.application = application;
	}

	@Override
	public void setParent(IAbstractApplicationItem parent) {
		this.parent = parent;
	}

	@Override
	public void setVisible(boolean isVisible) {
		this.isVisible = isVisible;
		if (frame != null) frame.setVisible(isVisible);
	}

	@Override
	public void setId(String id) {
		this.id = id;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
		// Before the panel exists, setApplicationItem applies the stored tooltip.
		if (panel != null) panel.setToolTipText(tooltip);
	}

	@Override
	public void setMessage(String msg, boolean isError) {
		(isError ? System.err : System.out).println(msg);
	}

	@Override
	public void setTabPaneSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/**
	 * @param imageName an image icon name of the application, else an image file path
	 */
	@Override
	public void setImgBackground(String imageName) {
		// The application's icon of this name is tried first, and only then is the name loaded as
		// an image file.
		ImageIcon icon = application == null ? null : application.getImageIcon(imageName);
		setImageBackground((icon != null ? icon : new ImageIcon(imageName)).getImage());
	}

	@Override
	public void setImageBackground(Image image) {
		this.imageBackground = image;
		repaint();
	}

	/**
	 * Reads the current values of the input components: text, selection state, selected item, slider value.
	 */
	@Override
	public void setParameters() {
		// Text fields and areas give a String, checkboxes a Boolean, combos the selected item and
		// sliders an Integer; buttons and labels are skipped.
		for (String key : components.keySet()) {
			JComponent c = components.get(key);
			if (c instanceof JTextComponent) parameters.put(key, ((JTextComponent) c).getText());
			else if (c instanceof JCheckBox) parameters.put(key, ((JCheckBox) c).isSelected());
			else if (c instanceof JComboBox) parameters.put(key, ((JComboBox<?>) c).getSelectedItem());
			else if (c instanceof JSlider) parameters.put(key, ((JSlider) c).getValue());
		}
	}

	@Override
	public void setField(String name, Object value) {
		fields.put(name, value);
	}

	@Override
	public void setProperties(String filePath) {
		properties = new Properties();
		try {
			properties.load(filePath);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void addAttributeHolder(IAttributeHolder attObj) {
		attributeHolders.add(attObj);
	}

	@Override
	public void addComponentHolder(IComponentHolder comObj) {
		componentHolders.add(comObj);
	}

	@Override
	public void addChild(String name, IAbstractApplicationItem child) {
		childs.put(name, child);
		child.setParent(this);
	}

	@Override
	public void addAction(String name, IAbstractApplicationAction action) {
		actions.put(name, action);
	}

	@Override
	public void addAttributeChangeListener(IAttributeChangeListener listener) {
		attributeChangeListeners.add(listener);
	}

	/**
	 * Loads the properties and builds the panel from the panel XML.
	 */
	@Override
	public void setApplicationItem() {
		// The properties are loaded before the panel is made, so a failed load still leaves a
		// panel.
		if (propertiesFilePath != null) setProperties(propertiesFilePath);
		panel = new JPanel(new GridBagLayout()) {
			private static final long serialVersionUID = 1L;
			@Override
			protected void paintComponent(Graphics g) {
				super.paintComponent(g);
				// The background is drawn after the normal painting and scaled to the panel's
				// current size.
				if (imageBackground != null) g.drawImage(imageBackground, 0, 0, getWidth(), getHeight(), this);
			}
		};
		panel.setToolTipText(tooltip);
		if (panelXmlFilePath == null) return;
		try {
			String path = PathResolver.getResourcePath(panelXmlFilePath, getClass());
			// On a parse failure panelElement stays null and the panel stays empty.
			panelElement = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(path).getDocumentElement();
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		// A title set before this call wins over the XML title.
		if (title == null && panelElement.hasAttribute("title")) title = panelElement.getAttribute("title");
		width = intAttribute(panelElement, "width", width);
		height = intAttribute(panelElement, "height", height);

		// getElementsByTagName also finds nested component elements, in document order.
		NodeList nodes = panelElement.getElementsByTagName("component");
		JPanel buttonRow = null;
		int row = 0;
		// Records whether some row takes extra height, so that no filler is needed.
		boolean isFilled = false;
		for (int i = 0; i < nodes.getLength(); i++) {
			Element e = (Element) nodes.item(i);
			String label = e.getAttribute("label");
			// An unknown type throws IllegalArgumentException out of this method, and the
			// components after it are not built.
			JComponent c = createComponent(e.getAttribute("type"), e.getAttribute("id"), label, e);
			c.setName(e.getAttribute("id"));
			components.put(e.getAttribute("id"), c);
			// consecutive buttons share one row
			if (c instanceof JButton) {
				if (buttonRow == null) {
					buttonRow = new JPanel(new FlowLayout(FlowLayout.LEFT));
					buttonRow.setOpaque(false);
					panel.add(buttonRow, constraints(0, row++, 2, false));
				}
				buttonRow.add(c);
				continue;
			}
			// Any other component ends the run, so the next button opens a new row.
			buttonRow = null;
			boolean isArea = c instanceof JTextArea;
			isFilled |= isArea;
			GridBagConstraints gc = constraints(0, row, 2, isArea);
			// A label goes in column 0 with the component beside it in column 1. Checkboxes and
			// buttons show their label on themselves, so they span both columns.
			if (label.length() > 0 && !(c instanceof AbstractButton)) {
				panel.add(new JLabel(label), constraints(0, row, 1, false));
				gc.gridx = 1;
				gc.gridwidth = 1;
			}
			// The scroll pane goes into the panel, but the components map keeps the text area
			// itself, so its text is read directly.
			panel.add(isArea ? new JScrollPane(c) : c, gc);
			row++;
		}
		for (String id : panelComponents.keySet()) {
			components.put(id, panelComponents.get(id));
			// Each of these components takes a full-width row that grows both ways.
			panel.add(panelComponents.get(id), constraints(0, row++, 2, true));
			isFilled = true;
		}
		// Each listener key must be the id of a button already in components.
		for (String id : listeners.keySet()) {
			((AbstractButton) components.get(id)).addActionListener(listeners.get(id));
		}
		// An empty label with vertical weight takes the spare height, which keeps the rows at the
		// top.
		if (!isFilled) panel.add(new JLabel(), constraints(0, row, 2, true));
	}

	@Override
	public void runApplicationItem() {
		// A frame is made on the first run and again after the previous one was closed; otherwise
		// the existing frame is brought back to the front.
		if (frame == null || frame.isClosed()) {
			frame = ApplicationFactory.displayPanelOnDesktop(getPanel(), getTitle(), width, height);
		} else {
			frame.setVisible(true);
			frame.toFront();
		}
	}

	@Override
	public void repaint() {
		if (panel != null) {
			panel.revalidate();
			panel.repaint();
		}
	}

	@Override
	public boolean isVisible() {
		// Once a frame exists its visibility is reported, not the stored flag.
		return frame != null ? frame.isVisible() : isVisible;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getTitle() {
		// Falls back to the name when neither a set title nor an XML title exists.
		return title != null ? title : name;
	}

	@Override
	public String getTooltip() {
		return tooltip;
	}

	@Override
	public Properties getProperties() {
		return properties;
	}

	@Override
	public IAbstractApplicationItem getParent() {
		return parent;
	}

	@Override
	public Map<String, IAbstractApplicationItem> getChilds() {
		return childs;
	}

	@Override
	public Map<String, IAbstractApplicationAction> getActions() {
		return actions;
	}

	@Override
	public IAbstractApplicationAction getAction(String name) {
		return actions.get(name);
	}

	/**
	 * @return the current values of the input components, by component id
	 */
	@Override
	public Map<String, Object> getParameters() {
		// Reads the components again on every call, so the values are current.
		setParameters();
		return parameters;
	}

	@Override
	public Object getField(String name) {
		return fields.get(name);
	}

	@Override
	public JPanel getPanel() {
		return panel;
	}

	/**
	 * @return the component with this id, of this item or else of an added component holder
	 */
	@Override
	public JComponent getComponent(String name) {
		JComponent c = components.get(name);
		// Component holders are asked in the order they were added, and only when this item has no
		// component with that id.
		for (int i = 0; c == null && i < componentHolders.size(); i++) {
			c = componentHolders.get(i).getComponent(name);
		}
		return c;
	}

	/**
	 * The components are plain Swing ones; none is an IComponentKR09.
	 */
	@Override
	public Collection<IComponentKR09> getComponents() {
		return new ArrayList<IComponentKR09>();
	}

	/**
	 * Sets a text component's text, or else stores the value; the listeners are told.
	 */
	@Override
	public <X, Y> void setAttribute(X xKey, Y yId) {
		// The old value is taken before the change; the event carries both as strings, so a
		// missing value becomes "null".
		Object old = getAttribute(xKey);
		JComponent c = getPanelComponent(String.valueOf(xKey));
		// Only text components take the value. For any other component the value is stored, but
		// getAttribute still returns the component itself, because the panel lookup comes first.
		if (c instanceof JTextComponent) {
			((JTextComponent) c).setText(String.valueOf(yId));
		} else {
			attributes.put(xKey, yId);
		}
		AttributeChangeEvent event = new AttributeChangeEvent(this, String.valueOf(xKey), String.valueOf(old), String.valueOf(yId));
		for (IAttributeChangeListener listener : attributeChangeListeners) {
			listener.attributeChanged(event);
		}
	}

	/**
	 * @param xKey a path in the panel XML such as "component[@id='x']" (a leading '/' is allowed), or an attribute name
	 * @return a text component's text, any other component itself, else the stored attribute or an attribute holder's
	 */
	@SuppressWarnings("unchecked")
	@Override
	public <X, Y> Y getAttribute(X xKey) {
		JComponent c = getPanelComponent(String.valueOf(xKey));
		if (c != null) {
			return (Y) (c instanceof JTextComponent ? ((JTextComponent) c).getText() : c);
		}
		Object value = attributes.get(xKey);
		// Attribute holders are asked in order only while the stored value is null.
		for (int i = 0; value == null && i < attributeHolders.size(); i++) {
			value = attributeHolders.get(i).getAttribute(xKey);
		}
		return (Y) value;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <X, Y> Map<X, Y> getPathToAttributeMap() {
		// Starts with the stored attributes, then adds one "component[@id='...']" path per
		// component id, giving the text of text components and the component itself otherwise.
		Map<Object, Object> map = new LinkedHashMap<Object, Object>(attributes);
		for (String key : components.keySet()) {
			String path = "component[@id='" + key + "']";
			map.put(path, getAttribute(path));
		}
		return (Map<X, Y>) map;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// The property name is used as the attribute key, so it must be a component path or a
		// plain attribute name.
		setAttribute(evt.getPropertyName(), evt.getNewValue());
	}

	private JComponent getPanelComponent(String path) {
		if (panelElement == null) return null;
		try {
			// The path is evaluated with the panel root as context after leading slashes are
			// stripped, so "/component[@id='x']" means the root's child with that id.
			Object node = XPathFactory.newInstance().newXPath().evaluate(path.replaceFirst("^/+", ""), panelElement, XPathConstants.NODE);
			// The matched element's id attribute picks the component; a match that is not an
			// element, or no match, gives null.
			return node instanceof Element ? components.get(((Element) node).getAttribute("id")) : null;
		} catch (XPathExpressionException e) {
			return null;
		}
	}

	private JComponent createComponent(String type, String id, String label, Element e) {
		// DOM returns "" for a missing attribute, so an absent value gives empty text, an
		// unchecked box or a combo with no items.
		String value = e.getAttribute("value");
		switch (type) {
		case "text":
			return new JTextField(value);
		case "textarea":
			return new JTextArea(value);
		case "checkbox":
			// Only "true", in any letter case, gives a checked box.
			return new JCheckBox(label, Boolean.parseBoolean(value));
		case "button":
			return new JButton(label.length() > 0 ? label : id);
		case "label":
			return new JLabel(value);
		case "combo":
			// "a,b,c" gives three items; the parts are not trimmed, so "a, b" gives " b".
			return new JComboBox<String>(value.length() > 0 ? value.split(",") : new String[0]);
		case "slider":
			// Without attributes the range is 0 to 100; min="10" max="20" with no value starts the
			// slider at 10.
			int min = intAttribute(e, "min", 0), max = intAttribute(e, "max", 100);
			return new JSlider(min, max, intAttribute(e, "value", min));
		default:
			throw new IllegalArgumentException("Unknown component type '" + type + "' of " + id);
		}
	}

	private static int intAttribute(Element e, String name, int defaultValue) {
		// A value that is not an integer throws NumberFormatException.
		return e.hasAttribute(name) ? Integer.parseInt(e.getAttribute(name)) : defaultValue;
	}

	private static GridBagConstraints constraints(int x, int y, int width, boolean isFilled) {
		// Width 1 is the label column, with no horizontal weight and no fill. Width 2 takes
		// horizontal weight and fills across. isFilled adds vertical weight and fills both ways.
		return new GridBagConstraints(x, y, width, 1, width == 1 ? 0 : 1, isFilled ? 1 : 0, GridBagConstraints.NORTHWEST,
				isFilled ? GridBagConstraints.BOTH : (width == 1 ? GridBagConstraints.NONE : GridBagConstraints.HORIZONTAL),
				new Insets(2, 4, 2, 4), 0, 0);
	}
}
