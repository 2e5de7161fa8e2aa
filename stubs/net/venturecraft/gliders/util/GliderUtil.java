// Stand-in for the Gliders mod's GliderUtil: reads the worn glider's state, and opens or closes it.
package net.venturecraft.gliders.util;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.venturecraft.gliders.common.compat.trinket.CuriosTrinketsUtil;

public class GliderUtil {
    private static final ResourceLocation WIND = ResourceLocation.fromNamespaceAndPath("gliders", "glider_wind");
    private static final Set<ItemStack> OPEN = Collections.newSetFromMap(new WeakHashMap<>());

    public static boolean hasGliderEquipped(LivingEntity entity) {
        return !glider(entity).isEmpty();
    }

    public static boolean isGliderActive(LivingEntity entity) {
        return OPEN.contains(glider(entity));
    }

    public static boolean isGlidingWithActiveGlider(LivingEntity entity) {
        return isGliderActive(entity) && !entity.onGround();
    }

    /** A glider opens while falling through the air. */
    public static boolean canDeployHere(LivingEntity entity) {
        return !entity.onGround() && entity.getDeltaMovement().y < 0.0;
    }

    /** Stand-in control: opens or closes the worn glider, as the Gliders deploy key does; an opening glider starts its own wind loop on the client. */
    public static void setGlide(LivingEntity entity, boolean open) {
        ItemStack glider = glider(entity);
        if (glider.isEmpty() || !open) {
            OPEN.remove(glider);
            return;
        }
        OPEN.add(glider);
        if (entity.level().isClientSide() && entity instanceof Player player) {
            ClientUtil.playGliderSound(player, WIND, SoundSource.PLAYERS, true,
                    () -> !isGliderActive(player), 1.0F, player.getRandom());
        }
    }

    private static ItemStack glider(LivingEntity entity) {
        return CuriosTrinketsUtil.getInstance().getFirstFoundGlider(entity);
    }
}
