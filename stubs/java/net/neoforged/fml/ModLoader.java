/*
 * Stand-in for the host: NeoForge's mod loading (not served here). For the mods of each
 * META-INF/neoforge.mods.toml on the class path (their mixins already applied by the loader), it
 * constructs each @Mod class and registers each @EventBusSubscriber class on the client.
 */
package net.neoforged.fml;

import java.lang.reflect.Constructor;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.ModMixinService;
import net.neoforged.neoforge.common.NeoForge;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

public final class ModLoader {
    private ModLoader() {
    }

    public static void loadMods() throws Exception {
        List<String> modIds = ModMixinService.modsTomlEntries("mods", "modId");
        List<Class<?>> annotated = new ArrayList<>();
        for (URL url : Collections.list(ClassLoader.getSystemResources("META-INF/neoforge.mods.toml"))) {
            // The mod's classes are the folder that holds its META-INF.
            try (Stream<Path> files = Files.walk(Path.of(url.toURI()).getParent().getParent())) {
                for (Path file : (Iterable<Path>) files.filter(path -> path.toString().endsWith(".class"))::iterator) {
                    String name = annotatedClass(Files.readAllBytes(file));
                    if (name != null) {
                        annotated.add(Class.forName(name, false, ClassLoader.getSystemClassLoader()));
                    }
                }
            }
        }
        for (Class<?> type : annotated) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && modIds.contains(mod.value())) {
                construct(type);
            }
        }
        for (Class<?> type : annotated) {
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && modIds.contains(subscriber.modid())
                    && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                NeoForge.EVENT_BUS.register(type);
            }
        }
    }

    private static void construct(Class<?> type) throws Exception {
        // A mod's constructor may ask for the side it runs on.
        Constructor<?> constructor = type.getConstructors()[0];
        Object[] arguments = new Object[constructor.getParameterCount()];
        for (int i = 0; i < arguments.length; i++) {
            if (constructor.getParameterTypes()[i] == Dist.class) {
                arguments[i] = Dist.CLIENT;
            }
        }
        constructor.newInstance(arguments);
    }

    /**
     * Reads the class file without loading it (a mixin class must never be loaded) and returns
     * its name when it carries @Mod or @EventBusSubscriber.
     */
    private static String annotatedClass(byte[] bytes) {
        ClassReader reader = new ClassReader(bytes);
        String[] found = new String[1];
        reader.accept(new ClassVisitor(Opcodes.ASM9) {
            @Override
            public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                if (descriptor.equals("Lnet/neoforged/fml/common/Mod;")
                        || descriptor.equals("Lnet/neoforged/fml/common/EventBusSubscriber;")) {
                    found[0] = reader.getClassName().replace('/', '.');
                }
                return null;
            }
        }, ClassReader.SKIP_CODE);
        return found[0];
    }
}
