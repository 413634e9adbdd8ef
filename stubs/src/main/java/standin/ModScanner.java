// Part of the stand-in host: finds the mod's classes and data files on the class path (directories and jars holding them).
package standin;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

/**
 * Lists the class names under a package prefix in every class-path root that holds it, then loads them
 * without initialising them. Classes are loaded through the given loader, so a transforming loader (or a
 * -javaagent, for the later Mixin step) sees every mod class as it is defined.
 */
public final class ModScanner {
    private ModScanner() {
    }

    public static List<String> classNames(ClassLoader loader, String packagePrefix) throws IOException {
        TreeSet<String> names = new TreeSet<>();
        for (String n : resourceNames(loader, packagePrefix.replace('.', '/')))
            if (n.endsWith(".class")) names.add(n.substring(0, n.length() - 6).replace('/', '.'));
        return new ArrayList<>(names);
    }

    /** The names of the files under a folder (path from the class-path root), in every class-path root that holds it. */
    public static List<String> resourceNames(ClassLoader loader, String path) throws IOException {
        TreeSet<String> names = new TreeSet<>();
        Enumeration<URL> roots = loader.getResources(path);
        while (roots.hasMoreElements()) {
            URL url = roots.nextElement();
            if ("file".equals(url.getProtocol())) {
                Path dir = Paths.get(URLDecoder.decode(url.getPath(), StandardCharsets.UTF_8));
                Path base = dir;
                for (int i = 0; i < path.split("/").length; i++) base = base.getParent();
                try (Stream<Path> walk = Files.walk(dir)) {
                    for (Path p : (Iterable<Path>) walk::iterator) {
                        String rel = base.relativize(p).toString().replace(File.separatorChar, '/');
                        if (Files.isRegularFile(p)) names.add(rel);
                    }
                }
            } else if ("jar".equals(url.getProtocol())) {
                JarURLConnection conn = (JarURLConnection) url.openConnection();
                conn.setUseCaches(false);
                try (JarFile jar = conn.getJarFile()) {
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        String n = e.nextElement().getName();
                        if (n.startsWith(path + "/") && !n.endsWith("/")) names.add(n);
                    }
                }
            }
        }
        return new ArrayList<>(names);
    }

    /** Loads a class without running its static initialiser; null when it cannot be loaded. */
    public static Class<?> load(ClassLoader loader, String name) {
        try {
            return Class.forName(name, false, loader);
        } catch (Throwable t) {
            return null;
        }
    }
}
