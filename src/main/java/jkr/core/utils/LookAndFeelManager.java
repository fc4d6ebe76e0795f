/*
 * Installs a Swing look-and-feel chosen by a short name. Names containing "nimrod" use NimROD with
 * the theme at the URL stored by setThemeFileUrl, so that setter has to be called first. Any other
 * name is mapped to a class name, and that class is instantiated by reflection.
 */
package jkr.core.utils;

import com.nilo.plaf.nimrod.NimRODLookAndFeel;
import com.nilo.plaf.nimrod.NimRODTheme;

import java.net.URL;

import javax.swing.LookAndFeel;
import javax.swing.UIManager;

public class LookAndFeelManager {

	private static URL themeFileUrl;

	public static void setThemeFileUrl(URL themeFileUrl){
		LookAndFeelManager.themeFileUrl = themeFileUrl;
	}

	public static void setLookAndFeel(String lfClassName){
		try {
			if(lfClassName.contains("nimrod")){
				NimRODTheme nt = new NimRODTheme(themeFileUrl);
		        NimRODLookAndFeel nf = new NimRODLookAndFeel();
		        NimRODLookAndFeel.setCurrentTheme(nt);
				UIManager.setLookAndFeel(nf);
			}else{
				@SuppressWarnings("unchecked")
				Class<LookAndFeel> lafClass = (Class<LookAndFeel>) Class.forName(getLafFullClassName(lfClassName));
				LookAndFeel laf = lafClass.newInstance();
				UIManager.setLookAndFeel(laf);
			}
		} catch (Exception e) {
			// Any failure, including a null name or a class missing from the classpath, is printed
			// and not rethrown.
			e.printStackTrace();
		}
	}

	/**
	 * Matching is by case-sensitive substring, so "Napkin" maps to napkin.NapkinLookAndFeel; a
	 * name matching neither rule falls back to the Plastic3D look-and-feel.
	 */
	private static String getLafFullClassName(String lafName){
		if(lafName.contains("Liquid")){
			return "jkr.appitem.webLib.LnF.liquid.LiquidLookAndFeel";
		}else if(lafName.contains("Napkin")){
			return "napkin.NapkinLookAndFeel";
		}else{
			return "com.jgoodies.looks.plastic.Plastic3DLookAndFeel";
		}
	}
}
