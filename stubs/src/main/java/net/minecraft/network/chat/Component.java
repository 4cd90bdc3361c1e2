// Stand-in for Minecraft's Component: text looked up in assets/<namespace>/lang/en_us.json on the classpath.
package net.minecraft.network.chat;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

public record Component(String text) {

   public static Component translatable(String key) {
      // A key names its namespace in one of its segments, as in tooltip.inventorytrash.trash.
      for (String namespace : key.split("\\.")) {
         try (InputStream in = Component.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
            if (in != null) {
               JsonObject lang = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
               if (lang.has(key)) {
                  return new Component(lang.get(key).getAsString());
               }
            }
         } catch (IOException e) {
            throw new UncheckedIOException(e);
         }
      }
      return new Component(key);
   }
}
