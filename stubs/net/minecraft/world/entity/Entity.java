// Stand-in for Minecraft 1.21.1's Entity: position, motion and the states the mod reads.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    public int tickCount;

    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    private final RandomSource random = RandomSource.create();
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private Entity vehicle;
    private boolean onGround;
    private boolean removed;
    private boolean swimming;
    private boolean underWater;

    protected Entity(Level level) {
        this.level = level;
    }

    /** One game tick: the entity moves by its motion. */
    public void tick() {
        tickCount++;
        // Motion is added straight onto the position, with none of Minecraft's collision, gravity
        // or drag.
        position = position.add(deltaMovement);
    }

    public Level level() {
        return level;
    }

    public UUID getUUID() {
        return uuid;
    }

    public RandomSource getRandom() {
        return random;
    }

    public double getX() {
        return position.x;
    }

    public double getY() {
        return position.y;
    }

    public double getZ() {
        return position.z;
    }

    public Vec3 position() {
        return position;
    }

    public BlockPos blockPosition() {
        return new BlockPos((int) Math.floor(getX()), (int) Math.floor(getY()), (int) Math.floor(getZ()));
    }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(double x, double y, double z) {
        deltaMovement = new Vec3(x, y, z);
    }

    public AABB getBoundingBox() {
        // Always a 0.6 by 1.8 box at the feet; Minecraft sizes it by entity type and pose.
        return new AABB(getX() - 0.3, getY(), getZ() - 0.3, getX() + 0.3, getY() + 1.8, getZ() + 0.3);
    }

    public double distanceToSqr(Entity other) {
        Vec3 offset = position.subtract(other.position);
        return offset.x * offset.x + offset.y * offset.y + offset.z * offset.z;
    }

    public boolean onGround() {
        return onGround;
    }

    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void discard() {
        removed = true;
    }

    public boolean isAlive() {
        return !removed;
    }

    public boolean startRiding(Entity vehicle) {
        // Always succeeds and adds no passenger to the vehicle, unlike Minecraft, which can refuse
        // and links both sides.
        this.vehicle = vehicle;
        return true;
    }

    public boolean isPassenger() {
        return vehicle != null;
    }

    public boolean isSwimming() {
        return swimming;
    }

    public void setSwimming(boolean swimming) {
        this.swimming = swimming;
    }

    public boolean isUnderWater() {
        return underWater;
    }

    /** Stand-in control: puts the entity's eyes under water or back above it. */
    public void setUnderWater(boolean underWater) {
        this.underWater = underWater;
    }
}
