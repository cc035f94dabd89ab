/*
 * Stand-in for the host: NeoForge's loader (not served by any registry here). The JVM's system
 * class loader (-Djava.system.class.loader): it defines the game's and the mods' classes itself,
 * child-first, and passes each through the Mixin transformer, started before the first of them.
 */
package net.neoforged.fml.loading;

import java.io.IOException;
import java.io.InputStream;

import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class MixinClassLoader extends ClassLoader {
    private static final String[] PARENT_FIRST = {"java.", "javax.", "jdk.", "sun.", "com.sun.",
            "org.spongepowered.", "org.objectweb.asm.", "net.neoforged.fml.loading."};
    static IMixinTransformer transformer;
    private static boolean started;

    static {
        registerAsParallelCapable();
    }

    public MixinClassLoader(ClassLoader parent) {
        super(parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        for (String prefix : PARENT_FIRST) {
            if (name.startsWith(prefix)) {
                return super.loadClass(name, resolve);
            }
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded == null) {
                if (!started) {
                    started = true;
                    ModMixinService.start();
                }
                byte[] bytes = classBytes(getParent(), name);
                if (bytes == null) {
                    throw new ClassNotFoundException(name);
                }
                if (transformer != null) {
                    bytes = transformer.transformClassBytes(name, name, bytes);
                }
                loaded = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) {
                resolveClass(loaded);
            }
            return loaded;
        }
    }

    static byte[] classBytes(ClassLoader loader, String name) {
        try (InputStream in = loader.getResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException exception) {
            return null;
        }
    }
}
