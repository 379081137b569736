package ignis.votiveparticles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.ByteBuffer;
import java.util.HexFormat;
import java.util.List;

import org.junit.jupiter.api.Test;

// Sessions of the stand-in client, a JVM each: Mixin's state is global to its JVM.
class VotiveParticlesTest {
    private static String session(String... commands) throws Exception {
        Process client = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-cp", System.getProperty("java.class.path"), "launcher.Main").redirectErrorStream(true).start();
        client.getOutputStream().write(String.join("\n", commands).getBytes());
        client.getOutputStream().close();
        return new String(client.getInputStream().readAllBytes());
    }

    // A version 2 spawn payload at 0,64,0 as DataOutputStream writes it; scale 1 has no spread.
    private static String spawn(String name, float scale, int count, int lifetime, boolean flat, boolean glow, int tint, float vy, int frametime) {
        ByteBuffer body = ByteBuffer.allocate(99).put((byte) 2).putShort((short) name.length()).put(name.getBytes())
                .putDouble(0).putDouble(64).putDouble(0).putFloat(scale).putInt(count).putFloat(scale == 1 ? 0 : .5f).putInt(lifetime)
                .put((byte) (flat ? 1 : 0)).put((byte) (glow ? 1 : 0)).putInt(tint).putFloat(0).putFloat(vy).putFloat(0).putInt(frametime);
        return "payload votiveparticles:spawn " + HexFormat.of().formatHex(body.array(), 0, body.position());
    }

    private static String spawn(int count, int lifetime, int tint, int frametime) {
        return spawn("custom_smoke", 1, count, lifetime, false, false, tint, 0, frametime);
    }

    private static long count(String out, String part) {
        return out.lines().filter(l -> l.contains(part)).count();
    }

    @Test
    void commonStartRegistersParticlesUnderTheModNamespace() throws Exception {
        String out = session("particle votiveparticles:custom_smoke 0 0 0", "tick");
        // 14 frames of 3 ticks.
        assertTrue(out.contains("registered 1 particle type(s)") && out.contains("particles: 1\n  translucent age 1/42 "), out);
    }

    @Test
    void clientStartWiresFactoriesAndPayloads() throws Exception {
        String out = session(spawn(1, 0, -1, 0), "tick");
        assertTrue(out.contains("client initialized") && out.contains("particles: 1\n"), out);
    }

    @Test
    void spawnByTypeIsDefaultBillboardAnimatedByAge() throws Exception {
        String out = session("particle votiveparticles:custom_smoke 1 2 3", "tick 4", "render", "tick 38");
        assertTrue(out.contains("translucent age 4/42 at 1.000 2.000 3.000"), out);
        // Frame 1 of 14; gone at 42 ticks.
        assertTrue(out.contains("draw 4 vertices") && out.contains("pos 1.200 1.800 3.000 uv 0.143 1.000 rgba 1.000 1.000 1.000 1.000"), out);
        assertTrue(out.contains("pos 0.800 2.200 3.000 uv 0.071 0.000") && out.endsWith("particles: 0\n"), out);
    }

    @Test
    void spawnByPayloadAppliesItsFields() throws Exception {
        String out = session(spawn("custom_smoke", 2, 2, 10, false, false, -1, .25f, 2), "tick 2", "render");
        // Spread 0.5 from the world's seeded random around 0,64.5,0 after 2 ticks.
        assertTrue(out.contains("particles: 2\n  translucent age 2/10 at 0.401 64.049 1.040\n"), out);
        // Half size 0.2 times scale 2; frame 1 at 2 ticks a frame.
        assertTrue(out.contains("pos 0.801 63.649 1.040 uv 0.143 1.000"), out);
    }

    @Test
    void flatParticleIsTwoSidedQuadAtInterpolatedHeight() throws Exception {
        String out = session(spawn("custom_smoke", 1, 1, 0, true, false, -1, 1, 0), "tick", "render .25");
        List<String> v = out.lines().filter(l -> l.startsWith("  pos ")).map(l -> l.substring(6, l.indexOf(" rgba"))).toList();
        assertEquals(List.of("0.200 64.250 -0.200 uv 0.071 1.000", "0.200 64.250 0.200 uv 0.071 0.000",
                "-0.200 64.250 0.200 uv 0.000 0.000", "-0.200 64.250 -0.200 uv 0.000 1.000"), v.subList(0, 4), out);
        assertEquals(List.of(v.get(3), v.get(2), v.get(1), v.get(0)), v.subList(4, 8), out);
    }

    @Test
    void glowParticlesDrawInAdditivePassThatRestoresState() throws Exception {
        String out = session(spawn("custom_smoke", 1, 2, 0, true, true, -1, 0, 0), "tick", "render");
        assertEquals(2, count(out, "AdditiveParticleSheet age 1/42"), out);
        assertTrue(out.contains("draw 16 vertices: shader particle, texture minecraft:textures/atlas/particles.png, blend SRC_ALPHA/ONE"
                + ", depth mask false, lightmap on\n") && out.endsWith("blend off, depth mask true, lightmap off\n"), out);
    }

    @Test
    void badPayloadsSpawnNothing() throws Exception {
        String out = session(spawn(1, 0, -1, 0).replace("spawn 02", "spawn 03"), "payload votiveparticles:spawn 0200",
                spawn("none", 1, 1, 0, false, false, -1, 0, 0), "tick");
        assertTrue(out.contains("particles: 0") && out.contains("bad spawn packet") && out.contains("unknown particle id: none"), out);
        // The other version is dropped without a word.
        assertEquals(2, count(out, "WARN"), out);
    }

    @Test
    void payloadFieldRules() throws Exception {
        String out = session(spawn(0, 0, 0x80FF8000, 5), spawn(600, 5000, -1, 3), spawn(1, 0, -1, 0), "tick", "render");
        // Count 0 gives 1 and 600 gives 512; lifetime 0 plays the frames once, frametime 0 counts as 3.
        assertTrue(out.contains("particles: 514\n"), out);
        assertEquals(List.of(1L, 512L, 1L), List.of(count(out, "age 1/70 "), count(out, "age 1/1200 "), count(out, "age 1/42 ")), out);
        // The tint's alpha byte is ignored; -1 keeps white.
        assertEquals(List.of(4L, 4L * 513), List.of(count(out, "rgba 1.000 0.502 0.000 1.000"), count(out, "rgba 1.000 1.000 1.000 1.000")));
    }

    @Test
    void lastFrameIsHeld() throws Exception {
        String out = session(spawn(1, 100, -1, 3), "tick 60", "render");
        assertTrue(out.contains("age 60/100") && out.contains("uv 0.929 1.000"), out);
    }

    @Test
    void missingOrNonPositiveFrameCountIsOne() {
        ParticleRegistryHolder.putFrameCount("empty", 0);
        assertEquals(1, ParticleRegistryHolder.getFrameCount("empty"));
        assertEquals(1, ParticleRegistryHolder.getFrameCount("absent"));
    }
}
