// Stand-in for Forge's mod file discovery: walks the classpath for mod classes (by the annotation named in their bytes) and data files.
package net.minecraftforge.fml.loading;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.AbstractMap;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

public final class ModScanner {
    private static List<Path> roots;

    /** The classpath entries: java.class.path and the context class loader's URLs. */
    public static synchronized List<Path> roots() {
        if (roots == null) {
            Set<Path> found = new LinkedHashSet<>();
            for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator))
                if (!entry.isEmpty())
                    found.add(Paths.get(entry).toAbsolutePath().normalize());
            for (ClassLoader cl = Thread.currentThread().getContextClassLoader(); cl != null; cl = cl.getParent())
                if (cl instanceof URLClassLoader ucl)
                    for (URL url : ucl.getURLs())
                        try {
                            found.add(Paths.get(url.toURI()).toAbsolutePath().normalize());
                        } catch (URISyntaxException | IllegalArgumentException e) {
                            // not a file entry
                        }
            roots = new ArrayList<>(found);
        }
        return roots;
    }

    /** Names of the classes in classpath folders whose class file holds the given text, such as an annotation descriptor. */
    public static List<String> classesNaming(String text) {
        // This is a plain byte search, unlike Forge's discovery, which reads annotations with ASM.
        // So a class file that merely mentions the text, in a string constant say, also matches.
        // Jar roots are skipped here, though resources reads them.
        byte[] marker = text.getBytes(StandardCharsets.UTF_8);
        List<String> names = new ArrayList<>();
        for (Path root : roots())
            if (Files.isDirectory(root))
                try (Stream<Path> files = Files.walk(root)) {
                    files.filter(p -> p.toString().endsWith(".class")).sorted().forEach(p -> {
                        if (contains(read(p), marker)) {
                            String rel = root.relativize(p).toString().replace(File.separatorChar, '.');
                            names.add(rel.substring(0, rel.length() - ".class".length()));
                        }
                    });
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
        return names;
    }

    /** Every file under the given folder prefix (such as "data/"), in classpath order, as its relative path and URL. */
    public static List<Map.Entry<String, URL>> resources(String prefix) {
        List<Map.Entry<String, URL>> found = new ArrayList<>();
        for (Path root : roots())
            try {
                if (Files.isDirectory(root)) {
                    Path dir = root.resolve(prefix);
                    if (Files.isDirectory(dir))
                        try (Stream<Path> files = Files.walk(dir)) {
                            for (Path p : files.filter(Files::isRegularFile).sorted().toList())
                                found.add(new AbstractMap.SimpleEntry<>(root.relativize(p).toString().replace(File.separatorChar, '/'), p.toUri().toURL()));
                        }
                } else if (root.toString().endsWith(".jar") && Files.isRegularFile(root))
                    try (JarFile jar = new JarFile(root.toFile())) {
                        for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements();) {
                            JarEntry entry = e.nextElement();
                            if (!entry.isDirectory() && entry.getName().startsWith(prefix))
                                found.add(new AbstractMap.SimpleEntry<>(entry.getName(), new URL("jar:" + root.toUri() + "!/" + entry.getName())));
                        }
                    }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        return found;
    }

    private static byte[] read(Path p) {
        try {
            return Files.readAllBytes(p);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static boolean contains(byte[] data, byte[] marker) {
        outer:
        for (int i = 0; i <= data.length - marker.length; i++) {
            for (int j = 0; j < marker.length; j++)
                if (data[i + j] != marker[j])
                    continue outer;
            return true;
        }
        return false;
    }

    private ModScanner() {
    }
}
