/*
 * Static console and log4j helpers that keep no state of their own. The output helpers render
 * lists, maps and stack frames as plain text. The configuration helpers read a log4j properties
 * file whose path is resolved through PathResolver, and change the root logger's level.
 */
package jkr.core.utils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import jkr.core.utils.resolver.PathResolver;

import org.apache.log4j.Level;
import org.apache.log4j.PropertyConfigurator;

/**
 * Loggerクラス
 */
public class Logger {

	/**
	 * 標準出力にメッセージを表示する。
	 * @param msg
	 */
	public static void print(Object msg){
		// Recurses into list elements and map values, so nested collections are flattened. For
		// example, {a=[1,2]} prints "a:\t1" on one line and "2" on the next.
		if(msg instanceof List){
			List<?> list = (List<?>)msg;
			for(Object xi: list){
				print(xi);
			}
		}else if(msg instanceof Map){
			Map<?, ?> map = (Map<?, ?>)msg;
			for(Object key: map.keySet()){
				System.out.print(key + ":\t");
				print(map.get(key));
			}
		}else{
			System.out.println(msg);
		}
	}

	/**
	 * Log4jの設定ファイル（.properties）を読み込む
	 * @param filePath
	 */
	public static void loadLog4jProperties(String filePath){
		filePath = PathResolver.getResourcePath(filePath, Logger.class);
		java.util.Properties props = new java.util.Properties();
		try (FileInputStream in = new FileInputStream(filePath)) {
			props.load(in);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// If the file cannot be read, the error is only printed and log4j is configured from
		// whatever was loaded, possibly no properties at all.
		PropertyConfigurator.configure(props);
	}
	/**
	 * ルートロガーのログレベルを設定する
	 * @param level
	 */
	public static void setLog4jLevel(Level level){
		org.apache.log4j.Logger logger = org.apache.log4j.Logger.getRootLogger();
		logger.setLevel(level);
	}

	/**
	 * For example, nLines 3 on a 10-frame trace gives three lines, and nLines 0 or below gives an
	 * empty string.
	 */
	public static String stackTraceToString(Throwable e, int nLines) {
		StringBuilder sb = new StringBuilder();
		// The first nLines frames are appended, one per line; the exception message and cause are
		// left out.
		StackTraceElement[] trace = e.getStackTrace();
		for (int i = 0; i < Math.min(nLines, trace.length); i++) {
			sb.append(trace[i].toString());
			sb.append("\n");
		}
		return sb.toString();

	}
}
