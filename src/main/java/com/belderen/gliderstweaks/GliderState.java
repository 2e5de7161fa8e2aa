/*
 * Answers glider questions about a living entity by calling another mod's methods through
 * reflection. The methods are looked up once, when this class loads, and any that cannot be found
 * are left as null handles with an error logged. Each query runs its reflective call under a
 * per-thread guard, so a query that re-enters this class during that call gets its fallback
 * instead of recursing. The fallbacks differ by query: boolean checks read false, the broken check
 * reads true, and the lightning timer reads 0. Only the first invocation failure is logged.
 */
package com.belderen.gliderstweaks;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class GliderState {
    private static final Logger LOGGER = LoggerFactory.getLogger("gliders_tweaks");
    /**
     * Set while a reflective call is in progress on this thread. Any query reached again from
     * inside that call returns its fallback at once.
     */
    private static final ThreadLocal<Boolean> CHECKING = ThreadLocal.withInitial(() -> false);

    /**
     * Each handle is null when its class or method could not be resolved, and every caller checks
     * for null before invoking.
     */
    private static final Method OPEN_CHECK = findUtilityMethod("isGlidingWithActiveGlider");
    private static final Method ACTIVE_CHECK = findUtilityMethod("isGliderActive");
    private static final Method EQUIPPED_CHECK = findUtilityMethod("hasGliderEquipped");
    private static final Method DEPLOY_CHECK = findUtilityMethod("canDeployHere");
    private static final Method LIGHTNING_TIMER = findMethod(
            "net.venturecraft.gliders.data.GliderData", "getLightningTimer", LivingEntity.class);
    private static final Method TRINKET_INSTANCE = findMethod(
            "net.venturecraft.gliders.common.compat.trinket.CuriosTrinketsUtil", "getInstance");
    private static final Method EQUIPPED_GLIDER = findMethod(
            "net.venturecraft.gliders.common.compat.trinket.CuriosTrinketsUtil", "getFirstFoundGlider", LivingEntity.class);
    private static final Method BROKEN_CHECK = findMethod(
            "net.venturecraft.gliders.common.item.GliderItem", "isBroken", ItemStack.class);

    /**
     * Becomes true after the first invocation failure, which keeps later failures out of the log
     * for the life of the class.
     */
    private static boolean failureLogged;

    private GliderState() {
    }

    public static boolean isOpen(LivingEntity entity) {
        // The local movement checks run first, so the reflective call is skipped for riders,
        // swimmers, elytra flyers and ability flyers.
        return canActuallyGlide(entity) && invokeCheck(OPEN_CHECK, entity);
    }

    public static boolean isActive(LivingEntity entity) {
        return invokeCheck(ACTIVE_CHECK, entity);
    }

    public static boolean hasGliderEquipped(LivingEntity entity) {
        return invokeCheck(EQUIPPED_CHECK, entity);
    }

    /**
     * True when {@code entity} is alive, has no glider already open, has a working glider
     * equipped, and Gliders reports that it can deploy here.
     */
    public static boolean canOpen(LivingEntity entity) {
        // Failed lookups resolve differently here. A failed active check reads false, which does
        // not block. A failed equipped or deploy check reads false, and a failed broken lookup
        // reads broken, and both of those block.
        return entity != null
                && entity.isAlive()
                && !isActive(entity)
                && hasGliderEquipped(entity)
                && !isBroken(entity)
                && invokeCheck(DEPLOY_CHECK, entity);
    }

    /**
     * True when the entity's equipped glider item is broken. Conservative on failure: a state
     * that cannot be inspected reads as broken.
     */
    public static boolean isBroken(LivingEntity entity) {
        // If this is reached from inside another reflective call on the same thread, it also reads
        // as broken.
        if (TRINKET_INSTANCE == null || EQUIPPED_GLIDER == null || BROKEN_CHECK == null
                || entity == null || CHECKING.get()) {
            return true;
        }

        CHECKING.set(true);
        try {
            // getInstance is called with a null receiver, and the object it returns becomes the
            // receiver for the glider lookup.
            Object trinketUtility = TRINKET_INSTANCE.invoke(null);
            ItemStack glider = (ItemStack) EQUIPPED_GLIDER.invoke(trinketUtility, entity);
            // An absent or empty stack reads as not broken, unlike the failure paths, which read
            // as broken.
            return glider != null
                    && !glider.isEmpty()
                    && (boolean) BROKEN_CHECK.invoke(null, glider);
        } catch (IllegalAccessException | InvocationTargetException exception) {
            logInvocationFailure(exception);
            return true;
        } finally {
            // Clearing the flag in finally keeps it from staying set after an exception, which
            // would make every later query on this thread return its fallback.
            CHECKING.set(false);
        }
    }

    /**
     * The entity's lightning timer as stored by Gliders. 0 when unknown.
     */
    public static int lightningTimer(LivingEntity entity) {
        if (LIGHTNING_TIMER == null || entity == null || CHECKING.get()) {
            return 0;
        }

        CHECKING.set(true);
        try {
            // The boxed result is unboxed by the cast, so the reflected method must yield an
            // Integer.
            return (int) LIGHTNING_TIMER.invoke(null, entity);
        } catch (IllegalAccessException | InvocationTargetException exception) {
            logInvocationFailure(exception);
            return 0;
        } finally {
            CHECKING.set(false);
        }
    }

    /**
     * Shared by every boolean query. Each looked-up method is invoked with a null receiver and the
     * entity as its only argument.
     */
    private static boolean invokeCheck(Method method, LivingEntity entity) {
        if (method == null || entity == null || CHECKING.get()) {
            return false;
        }

        CHECKING.set(true);
        try {
            return (boolean) method.invoke(null, entity);
        } catch (IllegalAccessException | InvocationTargetException exception) {
            logInvocationFailure(exception);
            return false;
        } finally {
            CHECKING.set(false);
        }
    }

    /**
     * Rules out states in which an open glider cannot actually glide: riding, underwater,
     * swimming, elytra flight, or ability flight.
     */
    private static boolean canActuallyGlide(LivingEntity entity) {
        if (entity == null
                || !entity.isAlive()
                || entity.isPassenger()
                || entity.isUnderWater()
                || entity.isSwimming()
                || entity.isFallFlying()) {
            return false;
        }

        // Non-players pass. A player passes only when not flying through abilities, such as
        // creative flight.
        return !(entity instanceof Player player) || !player.getAbilities().flying;
    }

    private static Method findUtilityMethod(String name) {
        return findMethod("net.venturecraft.gliders.util.GliderUtil", name, LivingEntity.class);
    }

    private static Method findMethod(String className, String name, Class<?>... parameterTypes) {
        try {
            // getMethod finds public methods only, including inherited ones.
            return Class.forName(className).getMethod(name, parameterTypes);
        } catch (ReflectiveOperationException exception) {
            LOGGER.error("Gliders 1.21.1 method {}.{} was not found", className, name, exception);
            return null;
        }
    }

    private static void logInvocationFailure(Exception exception) {
        if (!failureLogged) {
            failureLogged = true;
            LOGGER.error("Could not read the glider state; Gliders Tweaks will stay inactive", exception);
        }
    }
}
