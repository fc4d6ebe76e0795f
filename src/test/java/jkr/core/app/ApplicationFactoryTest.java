/*
 * Tests of the application framework. One builds an application from a Spring bean file in which
 * the Child item refers to a Parent declared after it, and counts set-up calls. The other loads a
 * panel description from XML into an AbstractApplicationItem and checks attribute lookups,
 * components and the parameter map.
 */
package jkr.core.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ApplicationFactoryTest {

	/** An item that counts its set-ups. */
	public static class CountingItem extends AbstractApplicationItem {
		/**
		 * Static, so it counts set-ups across both CountingItem beans; the test resets it before
		 * building.
		 */
		static int setUps;

		@Override
		public void setApplicationItem() {
			setUps++;
			super.setApplicationItem();
		}
	}

	@Test
	void buildApplicationSetsUpAChildListedFirstOnce(@TempDir Path dir) throws Exception {
		// Child is listed first and refers to Parent. Expecting 2 set-ups means each of the two
		// items is set up exactly once.
		Path xml = Files.writeString(dir.resolve("app.xml"), "<beans xmlns=\"http://www.springframework.org/schema/beans\""
				+ " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://www.springframework.org/schema/beans"
				+ " http://www.springframework.org/schema/beans/spring-beans.xsd\">"
				+ "<bean id=\"app\" class=\"jkr.core.app.AbstractApplication\"/>"
				+ "<bean id=\"Child\" class=\"jkr.core.app.ApplicationFactoryTest$CountingItem\"><property name=\"parent\" ref=\"Parent\"/></bean>"
				+ "<bean id=\"Parent\" class=\"jkr.core.app.ApplicationFactoryTest$CountingItem\"/></beans>");
		CountingItem.setUps = 0;
		ApplicationFactory.buildApplication(xml.toUri().toString());
		assertEquals(2, CountingItem.setUps);
	}

	@Test
	void itemAttributesAndParametersFollowThePanel(@TempDir Path dir) throws Exception {
		// The combo value 'x,y' gives two entries; the text field starts as 'a'.
		Path xml = Files.writeString(dir.resolve("panel.xml"), "<panel title=\"T\">"
				+ "<component id=\"NAME\" type=\"text\" label=\"Name\" value=\"a\"/>"
				+ "<component id=\"BOX\" type=\"combo\" value=\"x,y\"/>"
				+ "<component id=\"CHK\" type=\"checkbox\" label=\"Check\"/></panel>");
		AbstractApplicationItem item = new AbstractApplicationItem();
		item.setPanelXmlFilePath(xml.toString());
		item.setApplicationItem();

		// The path works with or without a leading '/'. A text component yields its value and a
		// combo yields the component itself.
		assertEquals("a", item.getAttribute("component[@id='NAME']"));
		assertTrue(item.<String, Object>getAttribute("/component[@id='BOX']") instanceof JComboBox);
		((JTextField) item.getComponent("NAME")).setText("b");
		((JCheckBox) item.getComponent("CHK")).setSelected(true);
		// The parameters show the edits just made: text 'b' and checkbox true.
		assertEquals("b", item.getParameters().get("NAME"));
		assertEquals(true, item.getParameters().get("CHK"));
		// Index 1 holds 'y', the second part of 'x,y'.
		assertEquals("y", ((JComboBox<?>) item.getComponent("BOX")).getItemAt(1));
	}
}
