// Stand-in for Minecraft 1.21.1's Level: holds entities and rain, and records the particles and sounds made in it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

public abstract class Level {
    public final List<Particle> particles = new ArrayList<>();
    public final List<Sound> sounds = new ArrayList<>();
    protected final List<Entity> entities = new ArrayList<>();

    private final boolean isClientSide;
    private float rainLevel;

    protected Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }

    public boolean isClientSide() {
        return isClientSide;
    }

    public void setRainLevel(float strength) {
        rainLevel = strength;
    }

    public boolean isRainingAt(BlockPos pos) {
        // Pos is ignored: Minecraft also needs open sky and a biome with rain there, while this
        // stub tests only the level-wide strength.
        return rainLevel > 0.2F;
    }

    public boolean addFreshEntity(Entity entity) {
        if (NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this)).isCanceled()) {
            return false;
        }
        return entities.add(entity);
    }

    public void tickEntities() {
        List.copyOf(entities).forEach(Entity::tick);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area) {
        return entities.stream()
                .filter(entity -> type.isInstance(entity) && entity.getBoundingBox().intersects(area))
                .map(type::cast)
                .toList();
    }

    public void addParticle(ParticleOptions particle, double x, double y, double z,
            double xSpeed, double ySpeed, double zSpeed) {
        particles.add(new Particle(particle, x, y, z));
    }

    public void playSound(Player player, double x, double y, double z, SoundEvent sound, SoundSource source,
            float volume, float pitch) {
        // Recorded for everyone; Minecraft's server leaves out the given player.
        sounds.add(new Sound(sound, x, y, z, volume, pitch));
    }

    /** A particle spawned in this level. */
    public record Particle(ParticleOptions type, double x, double y, double z) {
    }

    /** A sound played in this level. */
    public record Sound(SoundEvent sound, double x, double y, double z, float volume, float pitch) {
    }
}
