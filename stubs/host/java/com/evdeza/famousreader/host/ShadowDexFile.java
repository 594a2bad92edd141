/*
 * Constructors and close() do nothing here, and entries() ignores the named file: instead of the
 * classes inside that dex file, as with Android's DexFile, it returns the dotted names of the
 * classes found on the class path under the routes package.
 */
package com.evdeza.famousreader.host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.jar.JarEntry;

import dalvik.system.DexFile;

/**
 * Stands in for the device's dex files under Robolectric: ARouter finds its generated route tables
 * by listing the classes of a dex file, and on the JVM the same classes are found on the class path.
 */
@Implements(value = DexFile.class, isInAndroidSdk = false)
public class ShadowDexFile {
    private static final String ROUTES = "com/alibaba/android/arouter/routes";

    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected void __constructor__(File file) {
    }

    @Implementation
    protected static DexFile loadDex(String sourcePathName, String outputPathName, int flags) throws IOException {
        return new DexFile(sourcePathName);
    }

    @Implementation
    protected void close() {
    }

    @Implementation
    protected Enumeration<String> entries() throws IOException {
        Set<String> names = new LinkedHashSet<>();
        Enumeration<URL> urls = ShadowDexFile.class.getClassLoader().getResources(ROUTES);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if ("file".equals(url.getProtocol())) {
                File[] files = new File(URLDecoder.decode(url.getPath(), "UTF-8")).listFiles();
                for (File file : files == null ? new File[0] : files) {
                    add(names, ROUTES + "/" + file.getName());
                }
            } else if ("jar".equals(url.getProtocol())) {
                for (JarEntry entry : Collections.list(((JarURLConnection) url.openConnection()).getJarFile().entries())) {
                    if (entry.getName().startsWith(ROUTES + "/")) {
                        add(names, entry.getName());
                    }
                }
            }
        }
        return Collections.enumeration(names);
    }

    private static void add(Set<String> names, String path) {
        if (path.endsWith(".class")) {
            names.add(path.substring(0, path.length() - ".class".length()).replace('/', '.'));
        }
    }
}
