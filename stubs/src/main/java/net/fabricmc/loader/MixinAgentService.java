// Stand-in for the Fabric loader's Mixin service: through it the real Mixin reads and transforms the game's classes.
package net.fabricmc.loader;

import java.io.IOException;
import java.io.InputStream;
import java.lang.instrument.ClassFileTransformer;
import java.net.URL;
import java.security.ProtectionDomain;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.logging.LoggerAdapterConsole;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.IPropertyKey;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinService;
import org.spongepowered.asm.service.MixinServiceAbstract;
import org.spongepowered.asm.util.IConsumer;

public class MixinAgentService extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {

   private static IConsumer<Phase> phaseConsumer;

   static ClassFileTransformer transformer() {
      IMixinTransformer transformer = ((MixinAgentService) MixinService.getService()).getInternal(IMixinTransformerFactory.class).createTransformer();
      return new ClassFileTransformer() {
         @Override
         public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
            // The mixins here target the game's classes only.
            if (name == null || !name.startsWith("net/minecraft/")) {
               return null;
            }
            try {
               return transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
            } catch (Throwable e) {
               // A failing transform prints its trace and returns null, which the JVM takes as no
               // change, so the class loads without its mixins; Fabric's loader stops with an
               // error instead.
               e.printStackTrace();
               return null;
            }
         }
      };
   }

   static void enterDefaultPhase() {
      phaseConsumer.accept(Phase.DEFAULT);
   }

   @Override
   public void wire(Phase phase, IConsumer<Phase> phaseConsumer) {
      super.wire(phase, phaseConsumer);
      MixinAgentService.phaseConsumer = phaseConsumer;
   }

   @Override
   public String getName() {
      return "stand-in";
   }

   @Override
   public boolean isValid() {
      return true;
   }

   @Override
   public IClassProvider getClassProvider() {
      return this;
   }

   @Override
   public IClassBytecodeProvider getBytecodeProvider() {
      return this;
   }

   @Override
   public ITransformerProvider getTransformerProvider() {
      return null;
   }

   @Override
   public IClassTracker getClassTracker() {
      return null;
   }

   @Override
   public IMixinAuditTrail getAuditTrail() {
      return null;
   }

   @Override
   public Collection<String> getPlatformAgents() {
      return List.of();
   }

   @Override
   public IContainerHandle getPrimaryContainer() {
      return new ContainerHandleVirtual(getName());
   }

   @Override
   public InputStream getResourceAsStream(String name) {
      return ClassLoader.getSystemResourceAsStream(name);
   }

   @Override
   protected ILogger createLogger(String name) {
      return new LoggerAdapterConsole(name);
   }

   @Override
   public URL[] getClassPath() {
      return new URL[0];
   }

   @Override
   public Class<?> findClass(String name) throws ClassNotFoundException {
      return findClass(name, true);
   }

   @Override
   public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
      // Classes load through the system class loader here; Fabric's service uses its own launch
      // class loader.
      return Class.forName(name, initialize, ClassLoader.getSystemClassLoader());
   }

   @Override
   public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
      return findClass(name, initialize);
   }

   @Override
   public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException {
      return getClassNode(name, true);
   }

   @Override
   public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
      return getClassNode(name, runTransformers, 0);
   }

   @Override
   public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException, IOException {
      // runTransformers is ignored: the node always comes from the untransformed class file on the
      // system classpath, whereas Fabric's service can hand back transformed bytes.
      try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
         if (in == null) {
            throw new ClassNotFoundException(name);
         }
         ClassNode node = new ClassNode();
         new ClassReader(in).accept(node, readerFlags);
         return node;
      }
   }

   public static class GlobalProperties implements IGlobalPropertyService {

      private final Map<IPropertyKey, Object> properties = new HashMap<>();

      @Override
      public IPropertyKey resolveKey(String name) {
         return new Key(name);
      }

      @Override
      public <T> T getProperty(IPropertyKey key) {
         return getProperty(key, null);
      }

      @Override
      public void setProperty(IPropertyKey key, Object value) {
         properties.put(key, value);
      }

      @Override
      @SuppressWarnings("unchecked")
      public <T> T getProperty(IPropertyKey key, T defaultValue) {
         return (T) properties.getOrDefault(key, defaultValue);
      }

      @Override
      public String getPropertyString(IPropertyKey key, String defaultValue) {
         return (String) properties.getOrDefault(key, defaultValue);
      }

      private record Key(String name) implements IPropertyKey {
      }
   }
}
