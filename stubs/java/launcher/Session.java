// Stand-in for the Minecraft client: the mod's entrypoints, particle sprites, a world, then commands from standard input.
package launcher;

import com.google.gson.*;
import com.mojang.blaze3d.systems.RenderSystem;

import io.netty.buffer.Unpooled;

import java.io.*;
import java.util.*;

import net.fabricmc.api.*;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.*;

public final class Session {
    private static final ClassLoader GAME = Session.class.getClassLoader();

    public static void run(JsonObject mod) throws Exception {
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        for (JsonElement main : entrypoints.getAsJsonArray("main")) ((ModInitializer) create(main)).onInitialize();
        for (JsonElement c : entrypoints.getAsJsonArray("client")) ((ClientModInitializer) create(c)).onInitializeClient();
        class_310 client = class_310.method_1551();
        client.field_1687 = new class_638();
        client.field_1713 = new class_702(new class_1060());
        ParticleFactoryRegistry.getInstance().pending.forEach((type, factory) ->
                client.field_1713.field_3835.put(type, factory.create(sprites(class_7923.field_41180.method_10221(type)))));

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] a = line.trim().split("\\s+");
            try {
                switch (a[0]) {
                    case "" -> { }
                    case "particle" -> {
                        class_2400 type = class_7923.field_41180.method_10223(id(a[1]));
                        class_707<class_2400> factory = client.field_1713.field_3835.get(type);
                        if (factory == null) throw new IllegalArgumentException("unknown particle type " + a[1]);
                        double[] v = new double[6];
                        for (int i = 2; i < a.length; i++) v[i - 2] = Double.parseDouble(a[i]);
                        client.field_1713.method_3058(factory.method_3090(type, client.field_1687, v[0], v[1], v[2], v[3], v[4], v[5]));
                    }
                    case "payload" -> payload(client, a);
                    case "tick" -> {
                        for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) client.method_1574();
                        print(client.field_1713);
                    }
                    case "render" -> {
                        client.field_1713.method_3049(new class_765(), new class_4184(), a.length > 1 ? Float.parseFloat(a[1]) : 1);
                        System.out.println("after frame: " + RenderSystem.state());
                    }
                    default -> System.out.println("error: unknown command " + line);
                }
            } catch (RuntimeException | InterruptedException e) {
                System.out.println("error: " + e);
            }
        }
    }

    private static Object create(JsonElement name) throws Exception {
        return Class.forName(name.getAsString(), true, GAME).getConstructor().newInstance();
    }

    private static class_2960 id(String text) {
        int colon = text.indexOf(':');
        return class_2960.method_60655(text.substring(0, colon), text.substring(colon + 1));
    }

    // Frame i of n spans U from i/n to (i+1)/n of the sheet.
    private static class_4002 sprites(class_2960 type) {
        JsonArray textures = new JsonParser().parse(new InputStreamReader(GAME.getResourceAsStream(
                "assets/" + type.ns() + "/particles/" + type.path() + ".json"))).getAsJsonObject().getAsJsonArray("textures");
        List<class_1058> sprites = new ArrayList<>();
        float n = textures.size();
        for (int i = 0; i < n; i++) {
            class_2960 texture = id(textures.get(i).getAsString());
            if (GAME.getResource("assets/" + texture.ns() + "/textures/particle/" + texture.path() + ".png") == null) {
                System.out.println("warning: missing texture " + texture);
            }
            sprites.add(new class_1058(i / n, (i + 1) / n, 0, 1));
        }
        return new class_4002(sprites);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void payload(class_310 client, String[] a) throws InterruptedException {
        class_8710.class_9154<?> id = new class_8710.class_9154<>(id(a[1]));
        class_9139<class_2540, ?> codec = PayloadTypeRegistry.playS2C().codecs.get(id);
        ClientPlayNetworking.PlayPayloadHandler handler = ClientPlayNetworking.RECEIVERS.get(id);
        if (codec == null || handler == null) {
            System.out.println("warning: unknown payload " + a[1]);
            return;
        }
        Object payload = codec.decode(new class_2540(Unpooled.wrappedBuffer(HexFormat.of().parseHex(a[2]))));
        // Received on a network thread, as the receiver expects.
        Thread network = new Thread(() -> handler.receive((class_8710) payload, new ClientPlayNetworking.Context(client)));
        network.start();
        network.join();
    }

    private static void print(class_702 manager) {
        System.out.println("particles: " + manager.field_3830.values().stream().mapToInt(Collection::size).sum());
        manager.field_3830.forEach((sheet, queue) -> queue.forEach(p -> System.out.printf("  %s age %d/%d at %.3f %.3f %.3f%n",
                sheet == class_3999.field_17829 ? "translucent" : sheet.getClass().getSimpleName(),
                p.field_3866, p.field_3847, p.field_3874, p.field_3854, p.field_3871)));
    }
}
