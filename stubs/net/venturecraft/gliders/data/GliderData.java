// Stand-in for the Gliders mod's GliderData: each entity's lightning timer, as the server syncs it.
package net.venturecraft.gliders.data;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;

public class GliderData {
    private static final Map<LivingEntity, Integer> LIGHTNING_TIMERS = new WeakHashMap<>();

    public static int getLightningTimer(LivingEntity entity) {
        return LIGHTNING_TIMERS.getOrDefault(entity, 0);
    }

    public static void setLightningTimer(LivingEntity entity, int ticks) {
        LIGHTNING_TIMERS.put(entity, ticks);
    }
}
