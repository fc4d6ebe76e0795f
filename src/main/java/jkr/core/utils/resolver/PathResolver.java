package jkr.core.utils.resolver;

import java.io.File;
import java.net.URL;

/**
 * Resolves file paths given relative to the working directory or to the classpath.
 */
public class PathResolver {

	/**
	 * Return a readable file path for the given path: the path itself when the file exists, else
	 * the file of the classpath resource of that name. A path that resolves to nothing comes back
	 * unchanged, so resolving a resolved path gives it back.
	 */
	public static String getResourcePath(String path, Class<?> cls) {
		if (path == null || path.isEmpty() || new File(path).exists())
			return path;
		String name = path.replace('\\', '/');
		name = name.startsWith("/") ? name.substring(1) : name;
		ClassLoader loader = cls != null && cls.getClassLoader() != null ? cls.getClassLoader() : ClassLoader.getSystemClassLoader();
		URL url = loader.getResource(name);
		if (url != null && "file".equals(url.getProtocol())) {
			try {
				return new File(url.toURI()).getPath();
			} catch (Exception e) {
				return path;
			}
		}
		return path;
	}

	/**
	 * Join a folder path and a file name; an empty folder gives the file name.
	 */
	public static String concatPaths(String folderPath, String fileName) {
		if (folderPath == null || folderPath.isEmpty())
			return fileName;
		return new File(folderPath, fileName).getPath();
	}
}
