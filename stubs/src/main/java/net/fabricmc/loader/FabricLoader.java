// Stand-in for the Fabric loader: a java agent that has Mixin apply the configs fabric.mod.json names, then a start that calls its entrypoints.
package net.fabricmc.loader;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.instrument.Instrumentation;
import java.nio.charset.StandardCharsets;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

public final class FabricLoader {

   public static void premain(String args, Instrumentation instrumentation) throws IOException {
      MixinBootstrap.init();
      MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
      for (JsonElement config : mod().getAsJsonArray("mixins")) {
         Mixins.addConfiguration(config.getAsString());
      }
      MixinAgentService.enterDefaultPhase();
      instrumentation.addTransformer(MixinAgentService.transformer());
   }

   public static void start() throws Exception {
      JsonObject entrypoints = mod().getAsJsonObject("entrypoints");
      // Each entrypoint here must be a plain class name with a no-argument constructor this class
      // can reach; Fabric also accepts objects naming an adapter.
      for (JsonElement main : entrypoints.getAsJsonArray("main")) {
         ((ModInitializer) instance(main)).onInitialize();
      }
      for (JsonElement client : entrypoints.getAsJsonArray("client")) {
         ((ClientModInitializer) instance(client)).onInitializeClient();
      }
   }

   private static JsonObject mod() throws IOException {
      try (Reader in = new InputStreamReader(FabricLoader.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
         return new Gson().fromJson(in, JsonObject.class);
      }
   }

   private static Object instance(JsonElement entrypoint) throws ReflectiveOperationException {
      return Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance();
   }
}
