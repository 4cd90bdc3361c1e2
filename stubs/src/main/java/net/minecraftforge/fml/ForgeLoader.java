// Stand-in for Forge's mod loader and event bus: reads mods.toml, constructs the @Mod class, registers the client subscribers.
package net.minecraftforge.fml;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import org.tomlj.Toml;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public final class ForgeLoader
{
    private static final List<Method> LISTENERS = new ArrayList<>();

    public static void start() throws Exception
    {
        URL toml = ForgeLoader.class.getResource("/META-INF/mods.toml");
        String modId;
        try (InputStream in = toml.openStream())
        {
            // Only the first mods entry is read, whereas Forge loads each mod the file lists.
            modId = Toml.parse(in).getArray("mods").getTable(0).getString("modId");
        }
        // The mod's classes lie in the classpath folder that holds META-INF/mods.toml.
        Path root = Path.of(toml.toURI()).getParent().getParent();
        try (Stream<Path> files = Files.walk(root))
        {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator)
            {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                Class<?> type = Class.forName(name.substring(0, name.length() - ".class".length()), false, ForgeLoader.class.getClassLoader());
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(modId))
                {
                    type.getDeclaredConstructor().newInstance();
                }
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                // The modid and bus are ignored here, so all client listeners share one list;
                // Forge filters by mod id and keeps separate buses.
                if (subscriber != null && List.of(subscriber.value()).contains(Dist.CLIENT))
                {
                    for (Method method : type.getMethods())
                    {
                        if (method.isAnnotationPresent(SubscribeEvent.class))
                        {
                            LISTENERS.add(method);
                        }
                    }
                }
            }
        }
    }

    public static void post(Object event)
    {
        for (Method listener : LISTENERS)
        {
            if (listener.getParameterTypes()[0].isInstance(event))
            {
                try
                {
                    listener.invoke(null, event);
                }
                catch (ReflectiveOperationException e)
                {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
