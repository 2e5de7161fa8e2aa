/*
 * Client-side glider effects that run for every player whose glider is open in the loaded level:
 * each client tick computes wing-tip positions, emits gust trails while the player moves, and,
 * when storm warnings are enabled and it rains at the player, advances a per-player StormWarning
 * that drives sparks, arcs and pulse sounds which escalate with urgency. STORM_WARNINGS is shared
 * by the tick handler and the lightning-join handler; whichever first sees a bolt near a charged
 * player marks that warning discharged, so the final thunder plays once. Particles are spawned for
 * all gliding players, but sounds only for the local player.
 */
package com.belderen.gliderstweaks.client;

import com.belderen.gliderstweaks.GliderState;
import com.belderen.gliderstweaks.config.ClientConfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

@EventBusSubscriber(modid = "gliders_tweaks", value = Dist.CLIENT)
public final class GliderWeatherEffects {
    /**
     * Charge ticks at which urgency reaches 1.0; only past this count does the tick check for
     * nearby bolts.
     */
    private static final int LIGHTNING_DANGER_TICKS = 200;
    /**
     * Offset from the wing center to each tip along the horizontal side axis, so the tips sit 2.7
     * blocks apart.
     */
    private static final double HALF_WING_SPAN = 1.35;
    /**
     * Keyed by player UUID; holds an entry only while that player glides in rain with warnings
     * enabled, and is touched only from these client event handlers.
     */
    private static final Map<UUID, StormWarning> STORM_WARNINGS = new HashMap<>();

    private GliderWeatherEffects() {
    }

    @SubscribeEvent
    public static void afterClientTick(ClientTickEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();
        ClientLevel level = minecraft.level;
        // Clearing here drops all charge progress, so pausing or leaving the world restarts every
        // warning from zero.
        if (level == null || minecraft.isPaused()) {
            STORM_WARNINGS.clear();
            return;
        }

        // Players that got a warning tick this pass; the retainAll below uses it to drop entries
        // for players who left level.players() and were never visited by the loop.
        Set<UUID> activeWarnings = new HashSet<>();
        for (AbstractClientPlayer player : level.players()) {
            if (!GliderState.isOpen(player)) {
                STORM_WARNINGS.remove(player.getUUID());
                continue;
            }

            WingTips tips = wingTips(player);
            spawnWingTrails(level, player, tips);

            // Leaving the rain or disabling warnings removes the entry, so returning later starts
            // a fresh warning.
            if (ClientConfig.STORM_WARNING_ENABLED.get() && level.isRainingAt(player.blockPosition())) {
                activeWarnings.add(player.getUUID());
                tickStormWarning(level, player, tips, player == minecraft.player);
            } else {
                STORM_WARNINGS.remove(player.getUUID());
            }
        }
        STORM_WARNINGS.keySet().retainAll(activeWarnings);
    }

    @SubscribeEvent
    public static void onLightningAdded(EntityJoinLevelEvent event) {
        // Only bolts joining a client level matter, since the warning map lives on the client.
        if (!(event.getEntity() instanceof LightningBolt lightning) || !(event.getLevel() instanceof ClientLevel level)) {
            return;
        }
        Minecraft minecraft = Minecraft.getInstance();
        // 16.0 is a squared distance, so only bolts within 4 blocks of the local player count.
        if (minecraft.player == null || lightning.distanceToSqr(minecraft.player) > 16.0) {
            return;
        }

        StormWarning warning = STORM_WARNINGS.get(minecraft.player.getUUID());
        // The discharged flag keeps the thunder to one play per warning, whether this handler or
        // the bounding-box check in tickStormWarning fires first.
        if (warning != null && !warning.discharged) {
            warning.discharged = true;
            playFinalLightning(level, minecraft.player);
        }
    }

    private static void spawnWingTrails(ClientLevel level, AbstractClientPlayer player, WingTips tips) {
        // Trails appear only on ticks where the player's own tickCount is a multiple of the
        // configured interval.
        if (!ClientConfig.WING_TRAILS_ENABLED.get() || player.tickCount % ClientConfig.WING_TRAILS_INTERVAL_TICKS.get() != 0) {
            return;
        }

        Vec3 movement = player.getDeltaMovement();
        double horizontalSpeed = movement.horizontalDistance();
        // Below 0.025 blocks per tick of horizontal speed the glider is treated as hovering and
        // leaves no trail.
        if (horizontalSpeed < 0.025) {
            return;
        }

        // Particles drift opposite to motion at 30 percent, so they stream behind; moving +0.5 on
        // x gives a drift of -0.15.
        double driftX = -movement.x * 0.3;
        double driftZ = -movement.z * 0.3;
        addTrailParticle(level, tips.left(), driftX, driftZ);
        addTrailParticle(level, tips.right(), driftX, driftZ);
    }

    private static void addTrailParticle(ClientLevel level, Vec3 tip, double driftX, double driftZ) {
        // The small negative y velocity makes each gust sink slightly.
        level.addParticle(ParticleTypes.SMALL_GUST, tip.x, tip.y, tip.z, driftX, -0.004, driftZ);
    }

    /**
     * Advances this player's charge by one tick, keeps it in step with the timer GliderState
     * reports, then decides discharge, ambient sparks and timed pulses in that order.
     */
    private static void tickStormWarning(
            ClientLevel level,
            AbstractClientPlayer player,
            WingTips tips,
            boolean localPlayer
    ) {
        StormWarning warning = STORM_WARNINGS.computeIfAbsent(player.getUUID(), ignored -> new StormWarning());
        warning.localLightningTimer++;

        int reportedTimer = GliderState.lightningTimer(player);
        // A fall in a positive reported timer means a new charge cycle: last 180, now 5 resets the
        // warning, and the lines below then set the local timer to max(0, 5) = 5.
        if (reportedTimer > 0 && warning.lastReportedTimer > 0 && reportedTimer < warning.lastReportedTimer) {
            warning.reset();
        }
        if (reportedTimer > 0) {
            warning.lastReportedTimer = reportedTimer;
            // The local count never lags the reported one but keeps rising on its own between
            // reports.
            warning.localLightningTimer = Math.max(warning.localLightningTimer, reportedTimer);
        }

        int lightningTimer = warning.localLightningTimer;
        // Once past the danger count, any bolt inside the player's box grown by 2 blocks ends the
        // warning; the flag is set for every player but thunder plays only for the local one.
        if (!warning.discharged && lightningTimer > LIGHTNING_DANGER_TICKS) {
            if (!level.getEntitiesOfClass(LightningBolt.class, player.getBoundingBox().inflate(2.0)).isEmpty()) {
                warning.discharged = true;
                if (localPlayer) {
                    playFinalLightning(level, player);
                }
            }
        }
        // A discharged warning stays silent and spark-free until a timer drop resets it.
        if (warning.discharged) {
            return;
        }

        // Urgency runs 0 to 1; with timer 100 it is 0.5, floor(2.5) = 2, so sparks come every 4
        // ticks, and at 200 or more every tick.
        float urgency = Mth.clamp(lightningTimer / (float) LIGHTNING_DANGER_TICKS, 0.0F, 1.0F);
        int ambientSparkInterval = Math.max(1, 6 - Mth.floor(urgency * 5.0F));
        if (lightningTimer % ambientSparkInterval == 0) {
            spawnAmbientSparks(level, player, tips, urgency);
        }

        // Counts down from 20 on a new warning, so the first pulse comes on the twentieth call.
        warning.ticksUntilPulse--;
        if (warning.ticksUntilPulse > 0) {
            return;
        }

        if (localPlayer) {
            playWarningPulse(level, player, urgency);
        }
        spawnWarningArc(level, player, tips, urgency);

        // Pulse gap shrinks from 20 ticks at urgency 0 to 3 at urgency 1; at 0.5 the lerp gives
        // 11.5, which rounds to 12.
        warning.ticksUntilPulse = Mth.clamp(
                Math.round(Mth.lerp(urgency, 20.0F, 3.0F)),
                3,
                20
        );
    }

    /**
     * Layers a charge hum and a higher crackle, both scaled by the configured volume; at volume
     * 1.0 and urgency 0.5 the hum plays at 0.32 with pitch 1.05.
     */
    private static void playWarningPulse(ClientLevel level, AbstractClientPlayer player, float urgency) {
        float configuredVolume = ClientConfig.STORM_WARNING_VOLUME.get().floatValue();
        float volume = configuredVolume * Mth.lerp(urgency, 0.18F, 0.46F);
        float pitch = Mth.lerp(urgency, 0.70F, 1.40F);
        level.playLocalSound(
                player.getX(),
                player.getY() + 1.5,
                player.getZ(),
                SoundEvents.RESPAWN_ANCHOR_CHARGE,
                SoundSource.PLAYERS,
                volume,
                pitch,
                false
        );

        // The crackle sits 0.75 blocks above the hum and is quieter but higher pitched.
        float crackleVolume = configuredVolume * Mth.lerp(urgency, 0.10F, 0.28F);
        float cracklePitch = Mth.lerp(urgency, 1.05F, 1.65F);
        level.playLocalSound(
                player.getX(),
                player.getY() + 2.25,
                player.getZ(),
                SoundEvents.LIGHTNING_BOLT_IMPACT,
                SoundSource.PLAYERS,
                crackleVolume,
                cracklePitch,
                false
        );
    }

    private static void playFinalLightning(ClientLevel level, AbstractClientPlayer player) {
        // Plays at 90 percent of the configured warning volume with a fixed pitch, independent of
        // urgency.
        float volume = ClientConfig.STORM_WARNING_VOLUME.get().floatValue() * 0.90F;
        level.playLocalSound(
                player.getX(),
                player.getY() + 2.0,
                player.getZ(),
                SoundEvents.LIGHTNING_BOLT_THUNDER,
                SoundSource.PLAYERS,
                volume,
                0.95F,
                false
        );
    }

    private static void spawnAmbientSparks(
            ClientLevel level,
            AbstractClientPlayer player,
            WingTips tips,
            float urgency
    ) {
        RandomSource random = player.getRandom();
        // A coin flip picks which wing tip emits the spark.
        Vec3 tip = random.nextBoolean() ? tips.left() : tips.right();
        // Sparks scatter wider around the tip as urgency grows, from 0.04 to 0.18 blocks.
        double spread = Mth.lerp(urgency, 0.04, 0.18);
        level.addParticle(
                ParticleTypes.ELECTRIC_SPARK,
                tip.x + centeredRandom(random, spread),
                tip.y + centeredRandom(random, spread),
                tip.z + centeredRandom(random, spread),
                centeredRandom(random, 0.035),
                0.015 + random.nextDouble() * 0.035,
                centeredRandom(random, 0.035)
        );
    }

    private static void spawnWarningArc(
            ClientLevel level,
            AbstractClientPlayer player,
            WingTips tips,
            float urgency
    ) {
        RandomSource random = player.getRandom();
        // The charge point hovers above the wing center, rising from 0.55 to 0.90 blocks with
        // urgency, and both arcs meet there.
        Vec3 chargePoint = tips.center().add(
                centeredRandom(random, 0.18),
                Mth.lerp(urgency, 0.55, 0.90),
                centeredRandom(random, 0.18)
        );
        // Arcs use 5 segments at urgency 0 and 9 at urgency 1.
        int segments = 5 + Mth.floor(urgency * 4.0F);
        spawnArc(level, tips.left(), chargePoint, random, segments, urgency);
        spawnArc(level, tips.right(), chargePoint, random, segments, urgency);

        // The burst at the charge point grows from 2 to 7 sparks.
        int burstParticles = 2 + Mth.floor(urgency * 5.0F);
        for (int i = 0; i < burstParticles; i++) {
            level.addParticle(
                    ParticleTypes.ELECTRIC_SPARK,
                    chargePoint.x + centeredRandom(random, 0.22),
                    chargePoint.y + centeredRandom(random, 0.16),
                    chargePoint.z + centeredRandom(random, 0.22),
                    centeredRandom(random, 0.08),
                    random.nextDouble() * 0.07,
                    centeredRandom(random, 0.08)
            );
        }
    }

    private static void spawnArc(
            ClientLevel level,
            Vec3 start,
            Vec3 end,
            RandomSource random,
            int segments,
            float urgency
    ) {
        Vec3 delta = end.subtract(start);
        double jitter = Mth.lerp(urgency, 0.06, 0.16);
        // Places segments + 1 sparks from start to end inclusive; the endpoints get no jitter so
        // each arc stays pinned to the tip and the charge point.
        for (int i = 0; i <= segments; i++) {
            double progress = i / (double) segments;
            double pointJitter = i == 0 || i == segments ? 0.0 : jitter;
            Vec3 point = start.add(delta.scale(progress)).add(
                    centeredRandom(random, pointJitter),
                    centeredRandom(random, pointJitter),
                    centeredRandom(random, pointJitter)
            );
            level.addParticle(ParticleTypes.ELECTRIC_SPARK, point.x, point.y, point.z, 0.0, 0.01, 0.0);
        }
    }

    private static WingTips wingTips(AbstractClientPlayer player) {
        // Body yaw, not head yaw, orients the wings, so looking around does not swing them.
        float yawRadians = player.yBodyRot * Mth.DEG_TO_RAD;
        Vec3 forward = new Vec3(-Mth.sin(yawRadians), 0.0, Mth.cos(yawRadians));
        Vec3 right = new Vec3(Mth.cos(yawRadians), 0.0, Mth.sin(yawRadians));
        // Center is 2.25 blocks above the feet, nudged 0.12 forward; the tips lie on either side
        // along the perpendicular axis.
        Vec3 center = player.position().add(0.0, 2.25, 0.0).add(forward.scale(0.12));
        return new WingTips(
                center,
                center.add(right.scale(-HALF_WING_SPAN)),
                center.add(right.scale(HALF_WING_SPAN))
        );
    }

    /**
     * Returns a uniform value in [-radius, radius), centered on zero.
     */
    private static double centeredRandom(RandomSource random, double radius) {
        return (random.nextDouble() * 2.0 - 1.0) * radius;
    }

    /**
     * Wing center and both tips in world coordinates, recomputed each tick.
     */
    private record WingTips(Vec3 center, Vec3 left, Vec3 right) {
    }

    /**
     * Mutable per-player warning state, created on first rainy glide tick and reset when the
     * reported timer restarts.
     */
    private static final class StormWarning {
        /**
         * Starts at 20, the slowest pulse gap, so a new warning waits as long as a calm pulse
         * would.
         */
        private int ticksUntilPulse = 20;
        private int localLightningTimer;
        /**
         * Last positive timer from GliderState, kept only to spot a restart.
         */
        private int lastReportedTimer;
        private boolean discharged;

        private void reset() {
            ticksUntilPulse = 20;
            localLightningTimer = 0;
            lastReportedTimer = 0;
            discharged = false;
        }
    }
}
